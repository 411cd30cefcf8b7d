/*
 * Opens a text file for line reading, preferring bytes registered in aPackFile and falling back to
 * the assets folder.
 */
package com.drateno.library.basic.io;

import com.drateno.library.basic.aGlobal;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

public class aResourceTextFileStream extends aTextFileStream {
	@Override
	public boolean openRead(String aFileName) {
		boolean rValue = false;
		OUT: {
			try {
				byte[] rData = aPackFile.getInstance().getData(aFileName);
				// Pack bytes are decoded with the platform default charset, while assets are read
				// as UTF-8.
				if (rData != null) {
					mBufferedReader = new BufferedReader(
							new InputStreamReader(new ByteArrayInputStream(rData)));
				} else {
					mBufferedReader = new BufferedReader(new InputStreamReader(
							aGlobal.getInstance().getContext().getAssets()
									.open(aFileName), "utf-8"));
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
