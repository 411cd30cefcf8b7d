/*
 * Adds pack-aware lookups to aFileStream. getHash returns the MD5 of a file's bytes, trying in
 * turn the pack table, a raw resource by base name and the assets folder. Only when
 * DOWNLOADER2_ENABLE is set does it go on to downloaded pack data and then a plain file in the
 * external files directory, and it returns null if every source fails. openRead serves pack bytes
 * from memory and otherwise opens the asset of that name.
 */
package com.drateno.library.basic.io;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aResourceManager;
import com.drateno.library.basic.aSettings;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

public class aResourceFileStream extends aFileStream {
	public static String getHash(String aFileName) {
		String rValue = null;
		OUT: {
			try {
				aFileStream rStream = new aFileStream();
				byte[] rData = aPackFile.getInstance().getData(aFileName);
				if (rData != null) {
					rValue = aUtilityBase.md5(rData, rData.length);
				} else {
					int rResourceId = aResourceManager.getInstance().getRaw(
							aString.getFileNameWithoutExtension(aFileName));
					if (rResourceId != -1) {
						rStream.dependentOpenRead(aGlobal.getInstance()
								.getContext().getResources()
								.openRawResource(rResourceId));
						byte[] sData = rStream.readData();
						rStream.close();
						rValue = aUtilityBase.md5(sData, sData.length);
					} else {
						// Assets use the full file name, unlike raw resources, which drop the
						// extension.
						try {
							rStream.dependentOpenRead(aGlobal.getInstance()
									.getContext().getAssets().open(aFileName));
							rData = rStream.readData();
							rStream.close();
							rValue = aUtilityBase.md5(rData, rData.length);
						} catch (Exception e) {
							// Without the downloader setting, a missing asset leaves the result
							// null.
							if (aSettings.getInstance().DOWNLOADER2_ENABLE) {
								rData = aPackFile.getInstance()
										.getDataFromDownloadData(aFileName);
								if (rData != null) {
									rValue = aUtilityBase.md5(rData,
											rData.length);
								} else {
									rStream.dependentOpenRead(new FileInputStream(
											aGlobal.getInstance().getContext()
													.getExternalFilesDir(null)
													.getAbsolutePath()
													+ File.separator
													+ aFileName));
									byte[] sData = rStream.readData();
									rStream.close();
									rValue = aUtilityBase
											.md5(sData, sData.length);
								}
							}
						}
						;
					}
				}
			} catch (Exception e) {
			}
		}
		;
		return rValue;
	}

	/**
	 * Returns false when the asset cannot be opened; nothing is read until the caller reads.
	 */
	@Override
	public boolean openRead(String aFileName) {
		boolean rValue = false;
		OUT: {
			try {
				byte[] rData = aPackFile.getInstance().getData(aFileName);
				if (rData != null) {
					mDataInputStream = new DataInputStream(
							new ByteArrayInputStream(rData));
				} else {
					mDataInputStream = new DataInputStream(aGlobal.getInstance()
							.getContext().getAssets().open(aFileName));
				}
				rValue = true;
			} catch (Exception e) {
			}
			;
		}
		;
		return rValue;
	}

}
