package com.drateno.sdk.game;

import android.app.Activity;
import android.content.Context;

import com.drateno.library.basic.aGlobal;

// Stand-in for the channel SDK's core, which is not rebuilt here. It names a neutral channel that
// none of the game's channel tests match, keeps music on, answers the exit dialog as the user
// chose, does nothing on lifecycle calls, and answers every SMS payment unpaid (onFailed).
public class Drateno4GameBasic {

	public static final String CHANNEL = "local";

	public interface Drateno4GameExitListener {
		void onGameExit(boolean isExit);
	}

	static Drateno4GameBasic _instance = new Drateno4GameBasic();

	// What the player answers in the exit dialog.
	public static boolean exitChoice = true;

	public static Drateno4GameBasic getInstance() {
		return _instance;
	}

	public String getPublishChannelName(Context context) {
		return CHANNEL;
	}

	public String getPayChannelName(Context context) {
		return CHANNEL;
	}

	public Activity getCurrentActivity() {
		return (Activity) aGlobal.getInstance().getContext();
	}

	public boolean isMusicAvailable(Activity activity) {
		return true;
	}

	public void exitGame(Activity activity, Drateno4GameExitListener listener) {
		listener.onGameExit(exitChoice);
	}

	public void smsPay(Activity activity, String productId, Drateno4GameSmsPayListener listener) {
		listener.onFailed();
	}

	public void destroy() {
	}

	public void onPause(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

}
