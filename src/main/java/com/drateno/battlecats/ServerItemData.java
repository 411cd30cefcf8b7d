/*
 * Item schedule whose mGameFlag bits gate isActive on the delegate's progress flags before the
 * inherited date, time, version and calendar rules run. Fields come from an adapter struct or from
 * text indices 9 to 14.
 */
package com.drateno.battlecats;

import com.drateno.bclibrary.BCDataAdapter;
import com.drateno.library.basic.io.aTextStream;

class ServerItemData extends ServerData {
	int mEventNumber;
	int mGameFlag;
	int mItemNumber;
	int mItemUnit;
	String mTitle;
	String mMessage;

	/**
	 * アイテム データを初期化します。
	 * 
	 */
	public ServerItemData() {	
	}
	public void release(){};
	/**
	 * すべてのスタンプフラグを返します。
	 * 
	 */
	public boolean getAllStampFlag() {
		// Flag bits are 0x1 every day, 0x2 all stamps, 0x4, 0x8 and 0x10 for clear 1 to 3, and
		// 0x20 kyushu.
		return (mGameFlag & 0x2) != 0;
	}
	/**
	 * 達成度フラグを返します。
	 */
	public boolean getClear1Flag() {
		return (mGameFlag & 0x4) != 0;
	}

	/**
	 * 達成度フラグを返します。
	 */
	public boolean getClear2Flag() {
		return (mGameFlag & 0x8) != 0;
	}

	/**
	 * 達成度フラグを返します。
	 */
	public boolean getClear3Flag() {
		return (mGameFlag & 0x10) != 0;
	}

	/**
	 * イベント番号を返します。
	 */
	public int getEventNumber() {
		return mEventNumber;
	}

	/**
	 * 毎日フラグを返します。
	 * 
	 */
	public boolean getEveryDayFlag() {
		return (mGameFlag & 0x1) != 0;
	}

	/**
	 * アイテムの番号を返します。
	 * 
	 */
	public int getItemNumber() {
		return mItemNumber;
	}

	/**
	 * アイテムの数量を返します。
	 * 
	 */
	public int getItemUnit() {
		return mItemUnit;
	}

	/**
	 * 九州フラグを返します。
	 * 
	 */
	public boolean getKyushuFlag() {
		return (mGameFlag & 0x20) != 0;
	}
	

	/**
	 * 文例を返します。
	 * 
	 */
	public String getMessage() {
		return mMessage;
	}

	/**
	 * 文例を返します。
	 * 
	 */
	public String[] getMessageArray() {
		// Splits on the literal "<br>"; mMessage must not be null.
		return mMessage.split("<br>");
	}

	/**
	 * アイテムの名前を返します。
	 * 
	 */
	public String getTitle() {
		return mTitle;
	}

	@Override
	public boolean isActive(double timestamp) {
		// Each set bit requires the matching delegate flag; unset bits impose nothing. Bit 0x1 is
		// not checked here.
		if (getAllStampFlag()) {
			if (!ServerDataManager.getInstance().getDelegate().getAllStampFlag()) {
				return false;
			}
		}
		if (getClear1Flag()) {
			if (!ServerDataManager.getInstance().getDelegate().getClear1Flag()) {
				return false;
			}
		}
		if (getClear2Flag()) {
			if (!ServerDataManager.getInstance().getDelegate().getClear2Flag()) {
				return false;
			}
		}
		if (getClear3Flag()) {
			if (!ServerDataManager.getInstance().getDelegate().getClear3Flag()) {
				return false;
			}
		}
		if (getKyushuFlag()) {
			if (!ServerDataManager.getInstance().getDelegate().getKyushuFlag()) {
				return false;
			}
		}
		// Only the one-argument form adds these checks; isActive(timestamp, false) goes straight
		// to the base rules.
		return super.isActive(timestamp);
	}
	public void readData(BCDataAdapter.BCItemData buffer) {
		// Unlike the gatya reader, a null buffer is not guarded here.
		super.readData(buffer.commonData);
		
		mEventNumber = buffer.eventNumber;
		mGameFlag = buffer.gameFlag;
		mItemNumber = buffer.itemNumber;
		mItemUnit = buffer.itemUnit;
		mTitle = buffer.title;
		mMessage = buffer.message;
	}
	
	@Override
	public void readData(aTextStream buffer) {
		super.readData(buffer);

		// Item fields follow the nine common ones.
		mEventNumber = buffer.getInt(9);
		mGameFlag = buffer.getInt(10);
		mItemNumber = buffer.getInt(11);
		mItemUnit = buffer.getInt(12);
		mTitle = buffer.getString(13);
		mMessage = buffer.getString(14);
	}
}
