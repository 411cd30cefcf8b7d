package com.drateno.sdk.game;

import android.content.Context;

import com.drateno.library.basic.aGlobal;

// Stand-in for the channel SDK's application helper: the game's context.
public class Drateno4GameApplication {

	public static Context getContext() {
		return aGlobal.getInstance().getContext();
	}

}
