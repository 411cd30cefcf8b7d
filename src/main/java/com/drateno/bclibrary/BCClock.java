/*
 * Gives the current time as milliseconds since the epoch, from Date, as a long, a decimal string,
 * or a Number wrapper.
 */
package com.drateno.bclibrary;

import java.util.Date;

public class BCClock {
	public static Number getTimeStampNumberSince1970() {
		// Only floatValue reads the clock, and it does so on each call; the other accessors always
		// return 0.
		Number number = new Number() {

			@Override
			public double doubleValue() {
				return 0;
			}

			@Override
			public float floatValue() {
				// NSNumberを浮動小数にして取り出す。
				return BCClock.getTimeStampSince1970();

			}

			@Override
			public int intValue() {
				return 0;
			}

			@Override
			public long longValue() {
				return 0;
			}
		};
		return number;
	}

	public static long getTimeStampSince1970() {
		return new Date().getTime();// msec.
	}

	public static String getTimeStampStringSince1970() {
		return getTimeStampStringSince1970FromLongValue(getTimeStampSince1970());
	}

	public static String getTimeStampStringSince1970FromLongValue(
			long longValue) {
		return String.valueOf(longValue);
	}
}
