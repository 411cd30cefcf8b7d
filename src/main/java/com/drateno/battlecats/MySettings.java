package com.drateno.battlecats;

import com.drateno.library.basic.aSettings;

public class MySettings extends aSettings {

	// The version code of each download pack, by index; index 0 is the one shipped with the app.
	static int[] DOWNLOADER2_VERSION = {1, 1};
	// The version check's server (on this machine: the stand-in in stubs/com/drateno/server).
	static String VERSION_CHECK_URL = "http://127.0.0.1:8806";
	static String PRESENT_URL = "http://127.0.0.1:8806/present"; // present codes, on the same server

	public MySettings() {
		FPS = 30;
		AD_ENABLE = true;
		LANDSCAPE_MODE = true;
		DOWNLOADER_SOUND = false;
		DOWNLOADER2_ENABLE = false;
		PROJECT_NAME = "battlecats";
	}

}
