package com.fenrelia.util;

import android.os.Environment;

public class FileUtils {
	/**
	 * True when the external storage is mounted for writing.
	 */
	public static boolean isSdcardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	private FileUtils() {
	}
}
