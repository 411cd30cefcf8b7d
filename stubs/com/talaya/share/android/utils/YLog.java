package com.talaya.share.android.utils;

import android.util.Log;

// Stand-in for the share SDK's logger.
public class YLog {

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

}
