/*
 * Holds one server-supplied schedule and tests it against a timestamp in epoch seconds. Dates are
 * packed as yyyymmdd ints and times as hhmm ints, which the getters split with division and
 * modulo. mFlag packs a 7-bit weekday mask, a 3-bit week-of-month number and a 5-bit day-of-month.
 * isActive checks the date range, the daily time window, the app version from the
 * ServerDataManager singleton's delegate, then the weekday, week number and specific day.
 * getRemainingTime takes the earliest of the end date and the next boundary that each of those
 * rules implies. A readData overload must fill the fields before any query.
 */
package com.drateno.battlecats;

import android.util.Log;

import com.drateno.bclibrary.BCDataAdapter;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.io.aTextStream;

import java.util.Calendar;
import java.util.Date;

public class ServerData {
	/** 開始日付 */
	protected int mBeginDate;
	/** 開始時間 */
	protected int mBeginTime;
	/** 終了日付 */
	protected int mEndDate;
	/** 終了時間 */
	protected int mEndTime;
	/** 時間帯有効 #1 */
	protected int mTime1;
	/** 時間帯有効 #2 */
	protected int mTime2;
	/** 対象バージョン最小値 */
	protected int mVersion1;
	/** 対象バージョン最大値 */
	protected int mVersion2;
	/** flag */
	protected int mFlag;
	/**
	 * 開始日を返します。
	 *
	 */
	public int getBeginDateDay(){
		// The day is the last two decimal digits of the packed yyyymmdd value.
		return (mBeginDate) % 100;
	}
	/**
	 * 開始月を返します。
	 *
	 */
	public int getBeginDateMonth(){
		// Dropping the day digits and keeping the next two gives the 1-based month.
		return  (mBeginDate / 100) % 100;
	}
	/**
	 * 開始日時(タイムスタンプ)を返します。
	 *
	 */
	public double getBeginDateTimestamp(){
		// Epoch seconds as a double, so the result compares directly with the timestamps passed to
		// isActive and getRemainingTime. getDate takes a 1-based month and uses the default time
		// zone.
		return ServerDataManager.getDate(getBeginDateYear(), getBeginDateMonth(), getBeginDateDay(), getBeginTimeHour(), getBeginTimeMinute()).getTimeInMillis() / 1000.0;
	}
	/**
	 * 開始年を返します。
	 *
	 */
	public int getBeginDateYear(){
		// Everything above the last four digits is the year.
		return mBeginDate / 10000;
	}
	/**
	 * 開始時を返します。
	 *
	 */
	public int getBeginTimeHour(){
		// mBeginTime is hhmm, so 1430 gives hour 14 here and minute 30 below.
		return mBeginTime / 100;
	}
	/**
	 * 開始分を返します。
	 *
	 */
	public int getBeginTimeMinute(){
		return mBeginTime % 100;
	}
	/**
	 * 終了日を返します。
	 *
	 */
	public int getEndDateDay(){
		return (mEndDate) % 100;
	}
	/**
	 * 終了月を返します。
	 *
	 */
	public int getEndDateMonth(){
		return  (mEndDate / 100) % 100;
	}
	/**
	 * 終了日時(タイムスタンプ)を返します。
	 *
	 */
	public double getEndDateTimestamp(){
		return ServerDataManager.getDate(getEndDateYear(), getEndDateMonth(), getEndDateDay(), getEndTimeHour(), getEndTimeMinute()).getTimeInMillis() / 1000.0;
	}
	/**
	 * 終了年を返します。
	 *
	 */
	public int getEndDateYear(){
		return mEndDate / 10000;
	}
	/**
	 * 終了時を返します。
	 *
	 */
	public int getEndTimeHour(){
		return mEndTime / 100;
	}
	/**
	 * 終了分を返します。
	 *
	 */
	public int getEndTimeMinute(){
		return mEndTime % 100;
	}
	/**
	 * 有効バージョンフラグを返します。
	 *
	 */
	public boolean getMaxVersionFlag(){
		// Inclusive upper bound. Needs setInstance and setDelegate on ServerDataManager to have
		// been called first.
		return ServerDataManager.getInstance().getDelegate().getVersion() <= mVersion2;
	}
	/**
	 * 有効バージョンフラグを返します。
	 *
	 */
	public boolean getMinVersionFlag(){
		// Inclusive lower bound, read from the same singleton delegate.
		return mVersion1 <= ServerDataManager.getInstance().getDelegate().getVersion();
	}
	/**
	 * 残り時間を返します。
	 *
	 */
	public double getRemainingTime(double timestamp){
		// The result is the number of seconds from timestamp to the earliest limit. It starts at
		// the end date, and each active rule below can only lower it.
		Calendar calendarNow = Calendar.getInstance();
		calendarNow.setTimeInMillis((long)(timestamp * 1000.0));
		Calendar calendarTarget;
		//入力した時間から比較対象を計算する
		//終了日付
		double endTime = getEndDateTimestamp();
		// isActive compares hhmm values that never reach 2400, so a limit of 2400 never cuts the
		// day. Any other value caps the end at today's mTime2, for example 1800 gives today at
		// 18:00.
		if(mTime2 != 2400){
			calendarTarget = ServerDataManager.getDate(calendarNow.get(Calendar.YEAR), calendarNow.get(Calendar.MONTH) + 1, calendarNow.get(Calendar.DATE), getTimeZoneHour2(), getTimeZoneMinute2());
			double newValue = calendarTarget.getTimeInMillis() / 1000.0;
			if(endTime > newValue){
				endTime = newValue;
				Log.e("aLog", "時間帯の判定に引っかかりました。");
			}
		}
		if (getWeekFlag() != 0) 
		{
			// DAY_OF_WEEK runs from 1 for Sunday, so day is 0 to 6, matching the bit order of the
			// weekday mask.
			int day = calendarNow.get(Calendar.DAY_OF_WEEK) - 1;

			for (int i = 1; i < 7; ++i) 
			{
				// Scans up to six days ahead for the first disallowed weekday and caps the end at
				// that day's midnight. Example: today is Friday (5) and only Friday and Saturday
				// are allowed. i=1 gives 6 (allowed), then i=2 gives 0 (Sunday, disallowed), so
				// the cap is today's midnight plus two days. If all seven bits are set, nothing is
				// capped.
				int date = (day + i) % 7;
				if (getWeekFlag(date) == 0) 
				{
					double newValue = (double)ServerDataManager.getDate(calendarNow.get(Calendar.YEAR), calendarNow.get(Calendar.MONTH) + 1, calendarNow.get(Calendar.DATE)).getTimeInMillis() / 1000.0 + (double)(3600 * 24 * i);
					if(endTime > newValue){
						endTime = newValue;
						Log.e("aLog", "曜日の判定に引っかかりました。");
					}
					break;
				}
			}
		}
		// Walks forward from today's midnight to the first day whose week of month,
		// ((date-1)/7)+1, differs from the required number, and caps the end at that day's
		// midnight.
		if(getWeekNumber() != 0){
			for (int i = 1; i < 7; ++i) 
			{
				//本日から翌日以降へ移る
				calendarTarget = ServerDataManager.getDate(calendarNow.get(Calendar.YEAR), calendarNow.get(Calendar.MONTH) + 1, calendarNow.get(Calendar.DATE));
				//次の日の時刻を作成する
				Date nextDay = new Date(calendarTarget.getTimeInMillis() + (3600 * 24 * i * 1000));
				//週を決定するための日付セットを作成する
				Calendar nextDayCalendar = Calendar.getInstance();
				nextDayCalendar.setTime(nextDay);
				//本日の週と指定の週が異なる時に指定の週の残りの時間とする
				if (getWeekNumber() != (((nextDayCalendar.get(Calendar.DATE) - 1) / 7) + 1)) 
				{
					double newValue = nextDay.getTime() / 1000.0;
					if(endTime > newValue){
						endTime = newValue;
						Log.e("aLog", "週番号の判定に引っかかりました。");
					}
					break;
				}
			}
		}
		//現在から次の日移る
		if(getSpecificDay() != 0){
			//本日から翌日以降へ移る
			calendarTarget = ServerDataManager.getDate(calendarNow.get(Calendar.YEAR), calendarNow.get(Calendar.MONTH) + 1, calendarNow.get(Calendar.DATE));
			//次の日の時刻を作成する
			Date nextDay = new Date(calendarTarget.getTimeInMillis() + (3600L * 24L * 1000L));
			// A specific-day rule matches only one calendar date, so the window cannot go past the
			// next midnight.
			double newValue = nextDay.getTime() / 1000.0;
			if(endTime > newValue){
				endTime = newValue;
				Log.e("aLog", "特定日の判定に引っかかりました。");
			}
		}
		
		//指定時刻-現在時刻
		return endTime - timestamp;
	}
	/**
	 * 特定日フラグを返します。
	 *
	 */
	public int getSpecificDay(){
		// Bits 10 to 14 hold a day of the month; 0 means no day restriction.
		return (mFlag >> 10) & 0x1F;
	}
	/**
	 * 時間帯有効 #1時を返します。
	 *
	 */
	public int getTimeZoneHour1(){
		return mTime1 / 100;
	}
	/**
	 * 時間帯有効 #2時を返します。
	 *
	 */
	public int getTimeZoneHour2(){
		return mTime2 / 100;
	}
	/**
	 * 時間帯有効 #1分を返します。
	 *
	 */
	public int getTimeZoneMinute1(){
		return mTime1 % 100;
	}
	/**
	 * 時間帯有効 #2分を返します。
	 *
	 */
	public int getTimeZoneMinute2(){
		return mTime2 % 100;
	}
	/**
	 * 曜日フラグを返します。
	 *
	 */
	public int getWeekFlag()
	{
		// -1 selects the whole weekday mask.
		return getWeekFlag(-1);
	}
	/**
	 * 曜日フラグを返します。
	 *
	 */
	public int getWeekFlag(int i)
	{
		if (i == -1) {
			// Bits 0 to 6 hold the mask; 0 means any weekday is allowed.
			return mFlag & (0x7F);
		}
		// Returns the bit's own value, not 1. For example, i=3 gives 8 when set, so callers test
		// against 0.
		return mFlag & (0x7F) & (1 << i);
	}
	/**
	 * 週番号を返します。
	 *
	 */
	public int getWeekNumber()
	{
		// Bits 7 to 9 hold the week of the month; 0 disables the check.
		return (mFlag >> 7) & 0x7;
	}
	/**
	 * 有効かどうかを返します。
	 *
	 */
	public boolean isActive(double timestamp)
	{
		// Checks the version by default. ServerItemData overrides only this one-argument form.
		return isActive(timestamp, true);
	}
	/**
	 * 有効かどうかを返します。
	 *
	 */
	public boolean isActive(double timestamp, boolean checkVersion)
	{
		//開始
		double start = getBeginDateTimestamp();
		//終了
		double end = getEndDateTimestamp();
		//時間
		Calendar calendar;
		//現在から作成する
		calendar = Calendar.getInstance();
		// Seconds are turned into milliseconds, and fields are read in the default time zone.
		calendar.setTimeInMillis((long)(timestamp * 1000));
		//期間内かどうか
		if (timestamp < start || timestamp >= end) {
			//期間外である
			Log.e("aLog", String.format("不在扭蛋有效期间内。 %d/%02d/%02d %02d:%02d?%d/%02d/%02d %02d:%02d 現在:%d/%02d/%02d %02d:%02d"
					, getBeginDateYear()
					, getBeginDateMonth()
					, getBeginDateDay()
					, getBeginTimeHour()
					, getBeginTimeMinute()
					, getEndDateYear()
					, getEndDateMonth()
					, getEndDateDay()
					, getEndTimeHour()
					, getEndTimeMinute()
					, calendar.get(Calendar.YEAR)
					, calendar.get(Calendar.MONTH) + 1
					, calendar.get(Calendar.DATE)
					, calendar.get(Calendar.HOUR_OF_DAY)
					, calendar.get(Calendar.MINUTE)
					)
			);
			// The range is half-open: a timestamp equal to the end is already outside.
			return false;
		}
		
		//当日内の時間帯を判定する
		if(calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE) < mTime1 || (calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE)) >= mTime2){
			//期間外である
			Log.e("aLog", String.format("不在扭蛋有效时间内。 %02d:%02d～%02d:%02d 現在:%02d:%02d"
					, getTimeZoneHour1()
					, getTimeZoneMinute1()
					, getTimeZoneHour2()
					, getTimeZoneMinute2()
					, calendar.get(Calendar.HOUR_OF_DAY)
					, calendar.get(Calendar.MINUTE)
					)
			);
			// Times compare as hhmm numbers, so 14:30 is 1430 and passes when mTime1 <= 1430 <
			// mTime2. A window where mTime1 >= mTime2 therefore never passes.
			return false;
		}
		//バージョン判定
		if(checkVersion && (ServerDataManager.getInstance().getDelegate().getVersion() < mVersion1 || ServerDataManager.getInstance().getDelegate().getVersion() > mVersion2)){
			Log.e("aLog", "不在有效版本范围内");
			// Both version bounds are inclusive; this check is skipped when checkVersion is false.
			return false;
		}
		//曜日が指定されている
		if (getWeekFlag() != 0) 
		{
			//曜日指定があれば、ちゃんと本日が日程内にあるかどうか
			if (getWeekFlag(calendar.get(Calendar.DAY_OF_WEEK) - 1) == 0) 
			{
				//範囲外である
				Log.e("aLog", "不在规定周X内");
				return false;
			}
		}
		//月の中での週の位置が指定されている
		if (getWeekNumber() != 0) 
		{
			// Days 1 to 7 are week 1 and days 8 to 14 are week 2. For example, the 15th gives
			// (14/7)+1 = 3.
			if(getWeekNumber() != ((calendar.get(Calendar.DATE) - 1) / 7) + 1){
				//週指定外である
				Log.e("aLog", aString.format("周号码在范围外 第%d周 现在：第%d周", getWeekNumber(), ((calendar.get(Calendar.DATE) - 1) / 7) + 1));
				return false;
			}
		}
		//数字（日付）が指定されている
		if (getSpecificDay() != 0) {
			//数字（日付）が一致しない
			if (getSpecificDay() != calendar.get(Calendar.DAY_OF_MONTH)) {
				//日付指定外である
				Log.e("aLog", aString.format("日期在范围外 第%d日 现在：%d/%02d/%02d", getSpecificDay(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
				return false;
			}
		}
		// Reached only when every rule that is set has matched.
		return true;
	}
	/** 共通データを読み込みます。 */
	public void readData(BCDataAdapter.BCCommonData buffer) {
		// A null buffer leaves the previous values in place.
		if(buffer != null){
			mBeginDate = buffer.beginDate;
			mBeginTime = buffer.beginTime;
			mEndDate = buffer.endDate;
			mEndTime = buffer.endTime;
			mTime1 = buffer.time1;
			mTime2 = buffer.time2;
			mVersion1 = buffer.version1;
			mVersion2 = buffer.version2;
			mFlag = buffer.flag;
		}
	}
	/** テキストストリームから共通データを読み込みます。 */
	public void readData(aTextStream buffer) {
		
		// The common fields occupy indices 0 to 8 in a fixed order, and subclasses continue
		// reading at index 9.
		mBeginDate = buffer.getInt(0);
		mBeginTime = buffer.getInt(1);
		mEndDate = buffer.getInt(2);
		mEndTime = buffer.getInt(3);
		mTime1 = buffer.getInt(4);
		mTime2 = buffer.getInt(5);
		mVersion1 = buffer.getInt(6);
		mVersion2 = buffer.getInt(7);
		mFlag = buffer.getInt(8);

	}
}
