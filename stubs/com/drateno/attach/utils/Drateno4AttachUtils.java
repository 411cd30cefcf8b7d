package com.drateno.attach.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Set;

// Stand-in for the channel add-ons (push tags, channel ads, channel exit and more-games pages),
// which are not rebuilt here: each call does nothing.
public class Drateno4AttachUtils {

	public static void setTagsAndAlias(Context context, Set<String> tags, String alias) {
	}

	public static void showAd(Activity activity) {
	}

	public static void ads4399Interstitial(Activity activity) {
	}

	public static void exitGame(Activity activity) {
	}

	public static void exitGame4399(Activity activity) {
	}

	public static void showMoreGame4399(Activity activity) {
	}

}
