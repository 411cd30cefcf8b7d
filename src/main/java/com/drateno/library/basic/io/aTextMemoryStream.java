/*
 * Holds text in memory: reading decodes a String or byte array through a BufferedReader, and
 * writing appends to a StringBuffer whose contents getString() returns. Row reads split a line
 * into mArray, and the typed getters index and parse its columns, as the file-backed stream does.
 * Errors are swallowed, with open methods returning false and reads returning null.
 */
package com.drateno.library.basic.io;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

public class aTextMemoryStream extends aTextStream
{
	String[] mArray;
	BufferedReader mBufferedReader;
	/**
	 * Write target created by openWrite; write and writeLine do nothing before that call.
	 */
	StringBuffer mStringBuffer;
	
	/**
	 * Only the reader is released; the write buffer and its text stay available to getString().
	 */
	public void close()
	{
		try
		{
			if (mBufferedReader != null)
			{
				mBufferedReader.close();
				mBufferedReader = null;
			}
		}
		catch (Exception e)
		{
			
		}
	}
	
	public byte getByte(int nKey)
	{
		return Byte.parseByte(mArray[nKey]);
	}

	public int getCount()
	{
		return mArray.length;
	}
	
	public double getDouble(int nKey)
	{
		return Double.parseDouble(mArray[nKey]);
	}
	
	public float getFloat(int nKey)
	{
		return Float.parseFloat(mArray[nKey]);
	}
	
	public int getInt(int nKey)
	{
		return Integer.parseInt(mArray[nKey]);
	}
	
	public short getShort(int nKey)
	{
		return Short.parseShort(mArray[nKey]);
	}
	
	/**
	 * Package-private; returns everything written since the last openWrite.
	 */
	String getString()
	{
		return mStringBuffer.toString();
	}
	
	public String getString(int nKey)
	{
		return mArray[nKey];
	}
	
	public boolean openRead(String strContent)
	{
		boolean bRunResult = false;
		
		try
		{
			// getBytes and InputStreamReader both use the platform default charset.
			mBufferedReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(strContent.getBytes())));
			
			bRunResult = true;
		}
		catch(Exception e)
		{
			
		}
		
		return bRunResult;
	}

	public boolean openRead(byte[] buffer)
	{
		boolean bRunResult = false;

		try
		{
			// The bytes are decoded with the platform default charset, not a fixed one.
			mBufferedReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(buffer)));

			bRunResult = true;
		}
		catch(Exception e)
		{

		}

		return bRunResult;
	}

	public boolean openWrite()
	{
		boolean bRunResult = false;
		
		try
		{
			// Starts a new empty buffer, discarding anything written before.
			mStringBuffer = new StringBuffer();
			
			bRunResult = true;
		}
		catch (Exception e)
		{
			
		}
		
		return bRunResult;
	}
	
	public String[] readCSVLine()
	{
		String []retarray = null;
		try
		{
			// At end of input readLine returns null and split throws, so null comes back and
			// mArray still holds the previous row; the -1 limit keeps trailing empty fields.
			mArray = mBufferedReader.readLine().split(",", -1);
			
			retarray = mArray;
		}
		catch (Exception e)
		{
		}
		
		return retarray;
	}
	
	public String[] readDelimitedLine(String strDelimiter)
	{
		String []retarray = null;
		try
		{
			// strDelimiter is a regular expression, so "\\|" is needed to split on a literal bar.
			mArray = mBufferedReader.readLine().split(strDelimiter, -1);
			
			retarray = mArray;
		}
		catch (Exception e)
		{
		}
		
		return retarray;
	}

	public String readLine()
	{
		String strResult = null;
		
		try
		{
			strResult = mBufferedReader.readLine();
		}
		catch (Exception e)
		{
			
		}
		
		return strResult;
	}

	public String[] readTSVLine()
	{
		String []retarray = null;
		try
		{
			mArray = mBufferedReader.readLine().split("\t", -1);
			
			retarray = mArray;
		}
		catch (Exception e)
		{
		}
		
		return retarray;
	}

	public String readToEnd()
	{
		String strResult = null;
		
		try
		{
			char[] chBuffer = new char[1024];
			StringBuffer stringBuffer = new StringBuffer();
			
			while (true)
			{
				// Loops in 1024-char chunks until -1; appending only readStatus chars avoids
				// copying leftovers from the previous chunk.
				int readStatus = mBufferedReader.read(chBuffer);
				
				if (readStatus == -1)
				{
					break;
				}
				
				stringBuffer.append(chBuffer, 0, readStatus);
			}
			
			strResult = stringBuffer.toString();
		}
		catch (Exception e)
		{
			
		}
		
		return strResult;
	}

	public void write(String strText)
	{
		try
		{
			mStringBuffer.append(strText);
		}
		catch (Exception e)
		{
			
		}
	}

	public void writeLine(String strText)
	{
		try
		{
			mStringBuffer.append(strText);
			// Lines always end in a single '\n', whatever the platform line separator.
			mStringBuffer.append('\n');
		}
		catch (Exception e)
		{
			
		}
	}

}
