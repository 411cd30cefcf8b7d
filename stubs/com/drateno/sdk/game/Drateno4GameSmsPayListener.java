package com.drateno.sdk.game;

// Stand-in for the channel SDK's SMS payment callback.
public interface Drateno4GameSmsPayListener {

	void onSuccess();

	void onFailed();

	void onCanceled();

}
