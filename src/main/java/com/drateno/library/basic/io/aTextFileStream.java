/*
 * Reads and writes UTF-8 text files in the app's private storage, or reads UTF-8 from any given
 * InputStream. A reader is opened with openRead or dependentOpenRead, then rows are pulled with
 * readCSVLine, readTSVLine or readDelimitedLine. Each of these stores its fields in mArray, which
 * the typed getters index by column and parse. Writing goes through a PrintWriter opened by
 * openWrite. Failures are swallowed: open methods return false and read methods return null.
 */
package com.drateno.library.basic.io;

import com.drateno.library.basic.aGlobal;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class aTextFileStream extends aTextStream {

	/**
	 * Fields of the last row split by a read*Line call; the getters and getCount need a row to
	 * have been read first.
	 */
	String[] mArray;
	BufferedReader mBufferedReader;
	PrintWriter mPrintWriter;
	
	/**
	 * Closes the reader if one is open, else the writer, and nulls that field so a later open
	 * starts fresh.
	 */
	public void close() {
		
		try {
			
			if (mBufferedReader != null) {
				
				mBufferedReader.close();
				mBufferedReader = null;
				
			} else if (mPrintWriter != null) {
				
				mPrintWriter.close();
				mPrintWriter = null;
			}
			
		} catch (Exception e) {
			
		}
		
	}

	/**
	 * Wraps a caller-supplied stream decoded as UTF-8; closing the BufferedReader in close() also
	 * closes that stream.
	 */
	public boolean dependentOpenRead(InputStream inputStream) {
		
		boolean bRunResult = false;
		
		try {
			
			mBufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
			bRunResult = true;
			
		} catch (Exception e) {
			
		}
		return bRunResult;
	}

	public byte getByte(int nKey) {
		
		// Throws NumberFormatException for text outside -128..127, for example "200".
		return Byte.parseByte(mArray[nKey]);
		
	}

	public int getCount() {
		
		return mArray.length;
		
	}

	public double getDouble(int nKey) {
		
		return Double.parseDouble(mArray[nKey]);
		
	}
	
	public float getFloat(int nKey) {
		
		return Float.parseFloat(mArray[nKey]);
		
	}

	public int getInt(int nKey) {
		
		return Integer.parseInt(mArray[nKey]);
		
	}
	
	public short getShort(int nKey) {
		
		return Short.parseShort(mArray[nKey]);
		
	}

	public String getString(int nKey) {
		
		return mArray[nKey];
		
	}

	/**
	 * Opens a file in the app's private files through the shared context from aGlobal; returns
	 * false if it does not exist or cannot be opened.
	 */
	public boolean openRead(String strFileName) {
		
		boolean bRunResult = false;
		
		try {
			
			mBufferedReader = new BufferedReader(new InputStreamReader(aGlobal.getInstance().getContext().openFileInput(strFileName), "utf-8"));
			bRunResult = true;
			
		} catch (Exception e) {
			
		}
		
		return bRunResult;
		
	}

	public boolean openWrite(String strFileName) {
		
		boolean bRunResult = false;
		
		try {
			
			// Mode 0 is Context.MODE_PRIVATE, so an existing file of that name is replaced rather
			// than appended to.
			mPrintWriter = new PrintWriter(aGlobal.getInstance().getContext().openFileOutput(strFileName, 0));
			bRunResult = true;
			
		} catch (Exception e) {
			
		}
		
		return bRunResult;
		
	}

	public String[] readCSVLine() {
		
		String []retarray = null;
		try {
			
			// The -1 limit keeps trailing empty fields, so "a,b," gives three fields, not two. At
			// end of input readLine returns null and split throws, so the method returns null
			// while mArray keeps the previous row.
			mArray = mBufferedReader.readLine().split(",", -1);
			
			retarray = mArray;
		} catch (Exception e) {
			
		}
		
		return retarray;
		
	}
	
	public String[] readDelimitedLine(String strDelimiter) {
		
		String []retarray = null;
		try {
			
			// The delimiter is a regular expression, so characters such as "|" or "." must be
			// escaped to split on them literally.
			mArray = mBufferedReader.readLine().split(strDelimiter, -1);
			
			retarray = mArray;
		} catch (Exception e) {
			
		}
		
		return retarray;
		
	}

	public String readLine() {
		
		String strResult = null;
		
		try {
			
			// Null at end of input, or when no reader was opened.
			strResult = mBufferedReader.readLine();
			
		} catch (Exception e) {
			
		}
		
		return strResult;
		
	}

	public String[] readTSVLine() {

		String []retarray = null;
		try {
			
			// Tab-separated; "x\t\t" yields ["x", "", ""] because of the -1 limit.
			mArray = mBufferedReader.readLine().split("\t", -1);
			
			retarray = mArray;
		} catch (Exception e) {
			
		}

		return retarray;
		
	}

	public String readToEnd() {
		
		String strResult = null;
		
		try {
			
			// Reads in 1024-char chunks until read returns -1; only readStatus chars are appended,
			// so a short final chunk adds no leftover characters.
			char[] chBuffer = new char[1024];
			
			StringBuffer stringBuffer = new StringBuffer();
			
			while (true) {
				
				int readStatus = mBufferedReader.read(chBuffer);
				
				if (readStatus == -1) {
					
					break;
					
				}
				
				stringBuffer.append(chBuffer, 0, readStatus);
								
			}
			
			strResult = stringBuffer.toString();
			
		} catch (Exception e) {
			
		}
		
		return strResult;
		
	}

	public void write(String strText) {
		
		try {
			
			// PrintWriter does not throw on I/O errors, so this catch only covers a writer that
			// was never opened.
			mPrintWriter.print(strText);
			
		} catch (Exception e) {
			
		}
		
	}

	public void writeLine(String strText) {
		
		try {
			
			mPrintWriter.println(strText);
			
		} catch (Exception e) {
			
		}
		
	}

}
