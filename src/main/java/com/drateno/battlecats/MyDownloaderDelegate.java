/*
 * Reacts to the downloader's state codes. Codes 5, 8 and 4 show a localized alert with one OK
 * button, handled by MyDownloadState(1). Codes 0 and 3 advance SaveData's mDownloadIndex and start
 * the next package listed in MySettings.DOWNLOADER2_VERSION. After the last package, sounds 0 to
 * 46 are loaded if needed, the server pack files are registered and m_bSndOkFlag is set. All other
 * codes are ignored.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aPackFile;
import com.drateno.library.downloader2.aDownloader;
import com.drateno.library.downloader2.aDownloaderDelegate;

public class MyDownloaderDelegate extends aDownloaderDelegate
{
	int arraySize(String[] strings){return strings.length;}
	int arraySize(String[][] strings){return strings.length;}

	@Override
	public void stateChanged(int i)
	{
		switch(i){
		case 5:
			aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("download_err"),new String[]{"OK"}, 1, new MyDownloadState(1));
			break;

		case 8:
			aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("download_wrn_sdcard"),new String[]{"OK"}, 1, new MyDownloadState(1));
			break;

		case 4:
			aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("download_err_unzip"),new String[]{"OK"}, 1, new MyDownloadState(1));
			break;

		case 0:
		case 3:
			SaveData.getInstance().mDownloadIndex++;
			// Incrementing before the check makes each finished package start the one after it.
			if(SaveData.getInstance().mDownloadIndex < MySettings.DOWNLOADER2_VERSION.length)
			{
				int j = aDownloader.getInstance().prepare("download_"+SaveData.getInstance().mDownloadIndex+".tsv");
				// The download starts only when prepare returns 6; any other result ends the chain
				// here without an alert.
				if(j == 6)
				{
					SaveData.getInstance().mDownloadThrobberFrame = 0;
					aDownloader.getInstance().download(MySettings.DOWNLOADER2_VERSION[SaveData.getInstance().mDownloadIndex], SaveData.getInstance().mDownloadIndex);
				}
			}else
			{
				for(int i1=0; i1<47; i1++)
				{
					if(!aSound.getInstance().isLoaded(i1))
					{
						aSound.getInstance().load(i1);
					}
				}
				for(int j1=0; j1<arraySize(MyApplication_init.server_pack_name); j1++)
				{
					aPackFile.getInstance().addFile(MyApplication_init.server_pack_name[j1][0],MyApplication_init.server_pack_name[j1][1]);
				}
				SaveData.getInstance().m_bSndOkFlag = true;
			}
			break;

		default:
			break;
		}
	}
}
