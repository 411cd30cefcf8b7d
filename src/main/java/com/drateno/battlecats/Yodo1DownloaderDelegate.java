/*
 * Turns downloader state codes into localized alerts with a single OK button, for SD card
 * unavailable, unpack failure and general failure.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.downloader2.aDownloaderDelegate;

public class Yodo1DownloaderDelegate extends aDownloaderDelegate {
	@Override
	public void stateChanged(int state) {
		switch (state) {
		case Yodo1Downloader.STATE_SDCARD_UNAVAILABLE:
			aUtilityBase.getInstance().showAlertView(
					aUtilityBase.localize("download_wrn_sdcard"),
					new String[] { "OK" }, 1, new MyDownloadState(1));

			break;
		case Yodo1Downloader.STATE_UNPACK_FAILED:
			aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("download_err_unzip"), new String[] { "OK" }, 1, new MyDownloadState(1));
			break;
		case Yodo1Downloader.STATE_FAILED:
			aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("download_err"), new String[] { "OK" }, 1, new MyDownloadState(1));
			break;
		// Other codes, such as STATE_UNPACK_SUCCEEDED or STATE_COMPLETED, show nothing.
		default:
			break;
		}

	}
}
