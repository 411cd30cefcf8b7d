/*
 * Opens a named file as an InputStream, either from the pack data or from the app's assets. Both
 * methods return null when the file cannot be read, so callers must check for null.
 */
package com.drateno.bclibrary;

import android.content.Context;
import android.content.res.AssetManager;

import com.drateno.library.basic.io.aPackFile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BCFileManager {

	public static InputStream streamFromEncryptedDataPackFile(String fileName){
			byte[] byteData = aPackFile.getInstance().getData(fileName);
			// A name with no data in the pack yields null rather than an empty stream.
			if (byteData == null) {
				return null;
			}
			InputStream inputStream = new ByteArrayInputStream(byteData);
			return inputStream;
	}

	public static InputStream streamFromFile(Context context, String fileName) {
		AssetManager am = context.getAssets();
		InputStream is = null;
		try {
			is = am.open(fileName);
		} catch (IOException e) {
			// The error is only logged, and null is returned to the caller.
			e.printStackTrace();
		}

		return is;
	}
}
