package com.drateno.battlecats;

import com.drateno.library.basic.aBackKeyController;

// The game's back key: flags it for the next frame, which isBackKeyPressed() then reports.
public class MyBackKeyController extends aBackKeyController {

	@Override
	public boolean onKeyDown() {
		SaveData.getInstance()._back_press_tmp = true;
		return true;
	}

}
