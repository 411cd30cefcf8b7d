package com.drateno.library.basic.io;

// The common base of the text readers: lines split into columns, read back by index.
public abstract class aTextStream {

	public abstract void close();

	public abstract byte getByte(int nKey);

	public abstract int getCount();

	public abstract double getDouble(int nKey);

	public abstract float getFloat(int nKey);

	public abstract int getInt(int nKey);

	public abstract short getShort(int nKey);

	public abstract String getString(int nKey);

	public abstract boolean openRead(String strFileName);

	public abstract String[] readCSVLine();

	public abstract String[] readDelimitedLine(String strDelimiter);

	public abstract String readLine();

	public abstract String[] readTSVLine();

	public abstract String readToEnd();

}
