package com.tencent.msdk.consts;

/**
 * The platform a player logged in with.
 */
public enum EPlatform {
	ePlatform_None(0);

	private final int value;

	EPlatform(int value) {
		this.value = value;
	}

	public int val() {
		return value;
	}
}
