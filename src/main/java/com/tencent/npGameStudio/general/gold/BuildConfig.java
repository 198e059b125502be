package com.tencent.npGameStudio.general.gold;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
