package com.tencent.msdk.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Compares the installed version of a package with a dotted version number.
 */
public class VersionHelper {
	/** null when the package is not installed. */
	private String mVersionName;

	public VersionHelper(Context context, String packageName) {
		try {
			mVersionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			mVersionName = null;
		}
	}

	/**
	 * Positive if the installed version is newer than version, 0 if equal, negative if older. A
	 * package that is not installed counts as older; missing parts count as 0, so "4.5" equals
	 * "4.5.0".
	 */
	public int compareVersion(String version) {
		if (mVersionName == null) {
			return -1;
		}
		String[] installed = mVersionName.split("\\.");
		String[] other = version.split("\\.");
		for (int i = 0; i < Math.max(installed.length, other.length); i++) {
			int diff = part(installed, i) - part(other, i);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	/** The leading digits of part i, or 0 where there are none. */
	private static int part(String[] parts, int i) {
		String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}
}
