package com.drateno.battlecats;

import com.drateno.library.basic.aSettings;

public class MySettings extends aSettings {

	// The version code of each download pack, by index; index 0 is the one shipped with the app.
	static int[] DOWNLOADER2_VERSION = {1, 1};

	public MySettings() {
		FPS = 30;
		AD_ENABLE = true;
		LANDSCAPE_MODE = true;
		DOWNLOADER_SOUND = false;
		DOWNLOADER2_ENABLE = false;
		PROJECT_NAME = "battlecats";
	}

}
