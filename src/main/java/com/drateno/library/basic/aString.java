/*
 * Static helpers that wrap standard String and Integer calls.
 */
package com.drateno.library.basic;

import java.util.Locale;

public class aString 
{
	public static int getCount(String str)
	{
		return str.length();
	}
	public static int  indexOf(String src, String str)
	{
		return src.indexOf(str);
	}
	public static String format(String f, Object... val)
	{
		// Formatting uses the English locale so output does not depend on the device settings; for
		// example, "snd%03d" with 7 gives "snd007".
		return String.format(Locale.ENGLISH, f, val);
	}

	public static String  subString(String str, int start, int len)
	{
		// The second argument is a length, not an end index.
		return str.substring(start, start + len);
	}
	
	public static int  parseInt(String str)
	{
		return Integer.parseInt(str);
	}


	public static String getFileNameWithoutExtension(String filename) {
		// Only the last dot is cut, so "a.tar.gz" gives "a.tar", and a name with no dot comes back
		// unchanged.
		int index = filename.lastIndexOf(".");
		if(index != -1) {
			return filename.substring(0, index);
		}
		return filename;     
	}
	
	public static boolean isEqual(String str1, String str2) {
		// Two nulls count as equal.
		if( str1 == null ) {
			return str2 == null;
		}
		return str1.equals(str2);
	}
}
