/*
 * Sale schedule that adds a list of target ints to the common ServerData fields, read from an
 * adapter struct or a text stream.
 */
package com.drateno.battlecats;

import com.drateno.bclibrary.BCDataAdapter;
import com.drateno.library.basic.io.aTextStream;

public class ServerSaleData extends ServerData {
	private int mCount;
	private int[] mTarget;

	public ServerSaleData() {
	}
	public void release() {
	}
	/**
	 * データの個数を返します。
	 * 
	 */
	public int getCount() {
		return mCount;
	}

	/**
	 * ターゲットの種類を返します。
	 * 
	 * @param index
	 *            データのインデックス。
	 */
	public int getTarget(int index) {
		return mTarget[index];
	}

	/**
	 * データを読み込みます。
	 * 
	 * @param buffer
	 *            入力バッファ。
	 */
	public void readData(BCDataAdapter.BCSaleData buffer) {
		super.readData(buffer.commonData);
		mCount = buffer.count;
		// The array length equals count; buffer.target must hold at least that many values.
		mTarget = new int[mCount];
		for (int i = 0; i < mCount; ++i) {
			mTarget[i] = buffer.target[i];
		}
	}
	
	@Override
	public void readData(aTextStream buffer) {
		super.readData(buffer);
		
		mCount = buffer.getInt(9);
		mTarget = new int[mCount];
		for (int i = 0; i < mCount; ++i) {
			// Targets follow the count at index 9. For example, a count of 3 reads indices 10, 11
			// and 12.
			mTarget[i] = buffer.getInt(10 + i);
		}
	}
}
