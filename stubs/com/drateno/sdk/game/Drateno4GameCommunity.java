package com.drateno.sdk.game;

import android.app.Activity;

// Stand-in for the channel SDK's community page, which is not rebuilt here: it shows nothing.
public class Drateno4GameCommunity {

	static Drateno4GameCommunity _instance = new Drateno4GameCommunity();

	public static Drateno4GameCommunity getInstance() {
		return _instance;
	}

	public void showMoreGamesPage(Activity activity) {
	}

}
