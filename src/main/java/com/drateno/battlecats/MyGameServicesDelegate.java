package com.drateno.battlecats;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.services.CloudSaveService;

// The game-services delegate: the device transfer (MyJSInterface cloudsave_*) signs in and moves
// the save through the service's cloud store. Each answer takes down the indicator and clears the
// busy flag, so the page can go on.
public class MyGameServicesDelegate implements CloudSaveService.Listener {

	void signIn() {
		CloudSaveService.signIn(this);
	}

	void save(byte[] data) {
		CloudSaveService.save(aGlobal.getInstance().getContext(), data, this);
	}

	// Fetches the save kept in the service into serverdata, which cloudsave_load2 reads.
	void load() {
		CloudSaveService.load(aGlobal.getInstance().getContext(), this);
	}

	void done() {
		aUtilityBase.getInstance().hideIndicatorView();
		SaveData.getInstance().m_bStopFlag = false;
	}

	@Override
	public void onSignedIn() {
		done();
	}

	@Override
	public void onSaved() {
		done();
	}

	@Override
	public void onLoaded(byte[] data) {
		SaveData.getInstance().serverdata = data;
		done();
	}

}
