package com.drateno.battlecats;

import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.aUtilityListener;

// The shop browser's callbacks: its close button and the back key close it, as the page's own
// close does.
public class MyUtilityListener extends aUtilityListener {

	void close() {
		aUtilityBase.getInstance().browserClose();
		SaveData.getInstance().my_scene = 0;
		SaveData.getInstance().browser_tag = -1;
	}

	@Override
	public void browserButtonClicked(int btn) {
		close();
	}

	@Override
	public void browserBackKeyClicked(String url) {
		close();
	}

}
