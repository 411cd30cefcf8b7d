/*
 * Reads a text resource fully into an in-memory aTextMemoryStream, and every read and close call
 * is passed to it. openRead must succeed before any other method is used; until openRead runs,
 * mStream is null.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.io.aPackFile;
import com.drateno.library.basic.io.aResourceFileStream;
import com.drateno.library.basic.io.aResourceTextFileStream;
import com.drateno.library.basic.io.aTextMemoryStream;

public class aResourceTextFileStream2 extends aResourceTextFileStream {
	aTextMemoryStream mStream;

	@Override
	public void close() {
		mStream.close();
	}

	@Override
	public byte getByte(int index) {
		return mStream.getByte(index);
	}

	@Override
	public int getCount() {
		return mStream.getCount();
	}

	@Override
	public double getDouble(int index) {
		return mStream.getDouble(index);
	}

	@Override
	public float getFloat(int index) {
		return mStream.getFloat(index);
	}

	@Override
	public int getInt(int index) {
		return mStream.getInt(index);
	}

	@Override
	public short getShort(int index) {
		return mStream.getShort(index);
	}

	@Override
	public String getString(int length) {
		return mStream.getString(length);
	}

	/**
	 * Tries the pack file first. The resource file stream is used only when the pack has no data
	 * for the name, not when pack data fails to parse. A fresh memory stream replaces any earlier
	 * one on each call.
	 */
	@Override
	public boolean openRead(String fileName) {
		byte[] data = aPackFile.getInstance().getData(fileName);
		mStream = new aTextMemoryStream();
		if (data != null) {
			if (mStream.openRead(data)) {
				return true;
			}
		} else {
			aResourceFileStream stream = new aResourceFileStream();
			if (stream.openRead(fileName)) {
				if (mStream.openRead(stream.readData())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public String[] readCSVLine() {
		return mStream.readCSVLine();
	}

	@Override
	public String[] readDelimitedLine(String delimiter) {
		return mStream.readDelimitedLine(delimiter);
	}

	@Override
	public String readLine() {
		return mStream.readLine();
	}

	@Override
	public String[] readTSVLine() {
		return mStream.readTSVLine();
	}

	@Override
	public String readToEnd() {
		return mStream.readToEnd();
	}

}
