package com.talaya.share.android.utils;

import android.content.Context;

// Stand-in for the share SDK's resource helper: a raw resource's id by name, 0 when absent.
public class RR {

	public static int raw(Context context, String name) {
		return context.getResources().getIdentifier(name, "raw", context.getPackageName());
	}

}
