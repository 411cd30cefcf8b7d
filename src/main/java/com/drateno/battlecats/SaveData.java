package com.drateno.battlecats;

import com.drateno.library.basic.aApplicationBase;

// The game object that MyActivity registers; every part of the game reaches it through here.
public class SaveData {

	public static MyApplication getInstance() {
		return (MyApplication) aApplicationBase.getInstance();
	}

}
