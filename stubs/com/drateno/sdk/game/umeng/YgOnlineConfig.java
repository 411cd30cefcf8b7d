package com.drateno.sdk.game.umeng;

import android.content.Context;

// Stand-in for the channel SDK's remote switches, which are not rebuilt here: every key answers
// "" (off), unless a system property "online.<key>" gives it a value on this machine.
public class YgOnlineConfig {

	static YgOnlineConfig _instance = new YgOnlineConfig();

	public static YgOnlineConfig getInstance() {
		return _instance;
	}

	public String getOnlineConfigInfo(Context context, String key) {
		return System.getProperty("online." + key, "");
	}

}
