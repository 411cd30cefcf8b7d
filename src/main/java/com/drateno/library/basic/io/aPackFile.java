/*
 * Keeps a shared table from entry names to where their bytes sit inside a larger container file,
 * and reads those bytes back. addFile and the last method load an index file, decrypt it with
 * aUtilityBase.decrypt2 and parse its CSV lines: first a count, then rows of name, offset and
 * length. Each entry stores the offset, the length and the container's base name with a .jpg
 * extension. getData and both openFile methods read the container as an app raw resource, while
 * getDataFromDownloadData reads it from the app's external files directory.
 */
package com.drateno.library.basic.io;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aResourceManager;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;

public class aPackFile {
	/**
	 * Process-wide instance used by the resource stream classes; as a Hashtable, the table
	 * synchronizes each single get or put.
	 */
	static aPackFile mInstance = new aPackFile();
	/**
	 * Each value array is {Integer offset, Integer length, String container name}.
	 */
	Hashtable<String, Object[]> mPackList;

	public static aPackFile getInstance() {
		return mInstance;
	}

	public aPackFile() {
		mPackList = new Hashtable<String, Object[]>();
	}

	public void addFile(String aPackFileList, String aPackFileData) {
		aFileStream rFileStream = new aFileStream();
		aTextMemoryStream rTextMemoryStream = new aTextMemoryStream();
		String str = aString.getFileNameWithoutExtension(aPackFileList);
		// Raw resources are looked up by base name, so "list.csv" is found as "list"; if none
		// exists, the index is read from the external files directory under its full name.
		int rID = aResourceManager.getInstance().getRaw(str);
		boolean rValue = false;
		OUT: {
			if (rID != -1) {
				rFileStream
						.dependentOpenRead(aGlobal.getInstance().getContext()
								.getResources().openRawResource(rID));
				rValue = true;
			} else {
				try {
					rFileStream
							.dependentOpenRead(new FileInputStream(aGlobal
									.getInstance().getContext()
									.getExternalFilesDir(null).getAbsolutePath()
									+ File.separator + aPackFileList));
					rValue = true;
				} catch (Exception e) {
				}
				;
			}
			;

			// If neither source opens, nothing is registered.
			if (!rValue) {
				break OUT;
			}

			// The whole index is decrypted in memory; the first field of the first CSV line holds
			// the entry count.
			rTextMemoryStream.openRead(aUtilityBase.decrypt2(aUtilityBase.md5("pack"), rFileStream.readData()));
			rTextMemoryStream.readCSVLine();
			int count = rTextMemoryStream.getInt(0);
			Object[] rObject;
			for (int i = 0; i < count; i++) {
				rTextMemoryStream.readCSVLine();
				// The first registration of a name wins, and later index files cannot replace it.
				if (!mPackList.containsKey(rTextMemoryStream.getString(0))) {
					rObject = new Object[3];
					rObject[0] = rTextMemoryStream.getInt(1);
					rObject[1] = rTextMemoryStream.getInt(2);
					// Example: aPackFileData "data.bin" stores "data.jpg". Readers either strip
					// this back to raw resource "data" or open "data.jpg" on external storage.
					rObject[2] = aString.getFileNameWithoutExtension(aPackFileData)+".jpg";
					mPackList.put(rTextMemoryStream.getString(0), rObject);
				}
			}

			rTextMemoryStream.close();
			rFileStream.close();
		}
		;
	}
	
	/**
	 * Returns null for unknown names and for any failure, such as a missing raw resource.
	 */
	public byte[] getData(String data) {
		try {
			byte[] rValue = null;
			aFileStream rFileStream;

			rFileStream = new aFileStream();
			Object[] object = mPackList.get(data);
			if (object == null) {
				return null;
			}
			String name = object[2].toString();
			name = aString.getFileNameWithoutExtension(name);
			int id = aResourceManager.getInstance()
					.getRaw(name);
			rFileStream
					.dependentOpenRead(aGlobal
							.getInstance().getContext()
							.getResources()
							.openRawResource(id));

			// Offset and length are unboxed from the stored Integers, and only the length bytes
			// after the offset are returned.
			rFileStream.skip((int) object[0]);
			rValue = rFileStream
					.readData((int) object[1]);
			rFileStream.close();
			return rValue;

		} catch (Exception e) {
		}
		return null;
		
	}

	/**
	 * Reads the same entry from a container downloaded to the external files directory, using the
	 * stored name with its .jpg extension; it returns null if the file is absent or reading fails.
	 */
	public byte[] getDataFromDownloadData(String data) {
		byte[] rValue = null;
		OUT: {
			aFileStream rFileStream = new aFileStream();
			Object[] object = mPackList.get(data);
			if (object == null) {
				return null;
			}
			File rFile = new File(aGlobal.getInstance().getContext()
					.getExternalFilesDir(null).getAbsolutePath()
					+ File.separator + object[2]);
			if (!rFile.exists()) {
				return null;
			}

			try {
				rFileStream.dependentOpenRead(new FileInputStream(aGlobal
						.getInstance().getContext().getExternalFilesDir(null)
						.getAbsolutePath()
						+ File.separator + object[2]));

				rFileStream.skip((int) object[0]);
				rValue = rFileStream.readData((int) object[1]);
				rFileStream.close();
			} catch (Exception e) {
				rValue = null;
			}
			;
		}
		;
		return rValue;
	}

	/**
	 * Loads the entry into memoryStream, which reopens it for reading, and returns false for
	 * unknown names. Nothing here catches exceptions, so a failing resource open reaches the
	 * caller.
	 */
	public boolean openFile(String data, aMemoryStream memoryStream) {
		boolean rValue = false;
		OUT: {
			aFileStream rFileStream = new aFileStream();

			Object[] object = mPackList.get(data);
			if (object == null) {
				break OUT;
			}

			String name = mPackList.get(data)[2].toString();
			name = aString.getFileNameWithoutExtension(name);
			int id = aResourceManager.getInstance().getRaw(name);
			rFileStream
					.dependentOpenRead(aGlobal.getInstance().getContext()
							.getResources().openRawResource(id));

			rFileStream.skip((int) object[0]);
			rValue = memoryStream.openRead(rFileStream
					.readData((int) object[1]));
			rFileStream.close();
		}
		;
		return rValue;
	}

	/**
	 * Same as the aMemoryStream overload, but loads the entry for text parsing.
	 */
	public boolean openFile(String data, aTextMemoryStream textMemoryStream) {
		boolean rValue = false;
		OUT: {
			aFileStream rFileStream = new aResourceFileStream();
			Object[] object = mPackList.get(data);
			if (object == null) {
				break OUT;
			}
			String name = mPackList.get(data)[2].toString();
			name = aString.getFileNameWithoutExtension(name);
			int id = aResourceManager.getInstance().getRaw(name);
			rFileStream
					.dependentOpenRead(aGlobal.getInstance().getContext()
							.getResources().openRawResource(id));

			rFileStream.skip((int) object[0]);
			rValue = textMemoryStream.openRead(rFileStream
					.readData((int) object[1]));
			rFileStream.close();
		}
		;
		return rValue;
	}

	/**
	 * Same as addFile, except that each row replaces any existing entry of that name, so the last
	 * registration wins.
	 */
	public void yodo1AddFile(String aPackFileList, String aPackFileData) {
		aFileStream rFileStream = new aFileStream();
		aTextMemoryStream rTextMemoryStream = new aTextMemoryStream();
		String str = aString.getFileNameWithoutExtension(aPackFileList);
		int rID = aResourceManager.getInstance().getRaw(str);
		boolean rValue = false;
		OUT: {
			if (rID != -1) {
				rFileStream
						.dependentOpenRead(aGlobal.getInstance().getContext()
								.getResources().openRawResource(rID));
				rValue = true;
			} else {
				try {
					rFileStream
							.dependentOpenRead(new FileInputStream(aGlobal
									.getInstance().getContext()
									.getExternalFilesDir(null).getAbsolutePath()
									+ File.separator + aPackFileList));
					rValue = true;
				} catch (Exception e) {
				}
				;
			}
			;

			if (!rValue) {
				break OUT;
			}

			rTextMemoryStream.openRead(aUtilityBase.decrypt2(aUtilityBase.md5("pack"), rFileStream.readData()));
			rTextMemoryStream.readCSVLine();
			int count = rTextMemoryStream.getInt(0);
			Object[] rObject;
			for (int i = 0; i < count; i++) {
				rTextMemoryStream.readCSVLine();
				rObject = new Object[3];
				rObject[0] = rTextMemoryStream.getInt(1);
				rObject[1] = rTextMemoryStream.getInt(2);
				rObject[2] = aString.getFileNameWithoutExtension(aPackFileData)+".jpg";
				mPackList.put(rTextMemoryStream.getString(0), rObject);
			}

			rTextMemoryStream.close();
			rFileStream.close();
		}
		;
	}
}
