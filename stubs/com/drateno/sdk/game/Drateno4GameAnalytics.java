package com.drateno.sdk.game;

import android.content.Context;
import android.util.Log;

// Stand-in for the channel SDK's analytics, which is not rebuilt here: events are only logged.
public class Drateno4GameAnalytics {

	public static void onEvent(Context context, String eventId) {
		Log.i("Analytics", eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.i("Analytics", eventId + " " + label);
	}

}
