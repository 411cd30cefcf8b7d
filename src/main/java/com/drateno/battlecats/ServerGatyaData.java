/*
 * Gatya schedule that adds a rarity flag and a list of ServerGatyaSet entries to the common
 * ServerData fields. Both readData forms load the common part first, then build exactly mCount
 * sets.
 */
package com.drateno.battlecats;

import android.util.Log;

import com.drateno.bclibrary.BCDataAdapter;
import com.drateno.library.basic.io.aTextStream;

public class ServerGatyaData extends ServerData {
	private ServerGatyaSet[] mData;
	private int mRareFlag;
	private int mCount;

	public ServerGatyaData() {
	}
	public void release() {
	}
	/**
	 * 入力枠数を返します。
	 * 
	 */
	public int getCount() {
		return mCount;
	}

	/**
	 * データを返します。
	 * 
	 * @param index
	 *            ゲーム内で用いるインデックス。
	 */
	public ServerGatyaSet getData(int index) {
		return mData[index];
	}

	/**
	 * 大当たりフラグを返します。
	 * 
	 */
	public boolean getFirstRare10Flag() {
		// A flag of 3 selects this method and 2 selects getFirstRareFlag. Any nonzero value,
		// including these, makes getRareFlag true.
		return mRareFlag == 3;
	}

	/**
	 * 当たりフラグを返します。
	 * 
	 */
	public boolean getFirstRareFlag() {
		return mRareFlag == 2;
	}

	/**
	 * 当たりフラグを返します。
	 * 
	 */
	public boolean getRareFlag() {
		return mRareFlag != 0;
	}

	/**
	 * データを読み込みます。
	 * 
	 * @param buffer
	 *            入力バッファ。
	 */
	public void readData(BCDataAdapter.BCGatyaData buffer) {
		if(buffer == null){
			Log.e("ServerGatyaData","input buffer is null!");
			return;
		}
		super.readData(buffer.commonData);
		mRareFlag = buffer.rareFlag;
		mCount = buffer.count;
		// The buffer must hold at least mCount sets, each with five percents.
		mData = new ServerGatyaSet[mCount];
		for (int i = 0; i < mCount; ++i) {
			mData[i] = new ServerGatyaSet();
			mData[i].mNumber = buffer.serverGatyaSets[i].number;
			mData[i].mSilhouette = buffer.serverGatyaSets[i].silhouette;
			mData[i].mCatFood = buffer.serverGatyaSets[i].catfood;
			for(int iPer =0; iPer < 5; iPer++){
				mData[i].mPercent[iPer] = buffer.serverGatyaSets[i].percent[iPer];
			}
			mData[i].mMessage = buffer.serverGatyaSets[i].message;
		}
	}

	@Override
	public void readData(aTextStream buffer) {
		super.readData(buffer);

		mRareFlag = buffer.getInt(9);
		mCount = buffer.getInt(10);
		mData = new ServerGatyaSet[mCount];
		// Text layout: index 9 is the rare flag and index 10 the count. From index 11, each set
		// takes nine values: number, silhouette, cat food, five percents and a message. For
		// example, the second set starts at 20.
		int iCopy = 11;
		for (int i = 0; i < mCount; ++i) {
			mData[i] = new ServerGatyaSet();
			mData[i].mNumber = buffer.getInt(iCopy++);
			mData[i].mSilhouette = buffer.getInt(iCopy++);
			mData[i].mCatFood = buffer.getInt(iCopy++);
			for(int iPer =0; iPer < 5; iPer++){
				mData[i].mPercent[iPer] = buffer.getInt(iCopy++);
			}
			mData[i].mMessage = buffer.getString(iCopy++);
		}
	}
}
