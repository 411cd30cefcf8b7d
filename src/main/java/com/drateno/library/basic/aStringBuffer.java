/*
 * Wraps a StringBuffer that can be appended to and then read out with toString.
 */
package com.drateno.library.basic;

public class aStringBuffer
{
	StringBuffer _buf;
	
	public aStringBuffer()
	{
		_buf = new StringBuffer();
	}
	
	public aStringBuffer(String str)
	{
		_buf = new StringBuffer(str);
	}
	public void append(String str)
	{
		_buf.append(str);
	}
	@Override
	public String toString()
	{
		return _buf.toString();
	}
}
