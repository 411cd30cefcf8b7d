/*
 * One gatya entry. mSilhouette packs a flag in bit 0 and three 4-bit Kakutei values in bits 1 to
 * 4, 5 to 8 and 9 to 12.
 */
package com.drateno.battlecats;

public class ServerGatyaSet {
	int mNumber;
	int mSilhouette;
	int mCatFood;
	int[] mPercent = new int[5];
	String mMessage;

	/**
	 * ガチャ データを初期化します。
	 * 
	 */
	public ServerGatyaSet() {
	}

	/**
	 * ネコカンの数を返します。
	 * 
	 */
	public int getCatFood() {
		return mCatFood;
	}

	/**
	 * 確定#1の値を返します。
	 * 
	 */
	public int getKakutei1Value() {
		// Example: mSilhouette 35 gives (35>>1)&0xf = 1 here, (35>>5)&0xf = 1 for #2, and bit 0
		// set for the silhouette flag.
		return (mSilhouette >> 1) & 0xf;
	}

	/**
	 * 確定#2の値を返します。
	 * 
	 */
	public int getKakutei2Value() {
		return (mSilhouette >> 5) & 0xf;
	}

	/**
	 * 確定#3の値を返します。
	 * 
	 */
	public int getKakutei3Value() {
		return (mSilhouette >> 9) & 0xf;
	}

	/**
	 * 説明文を返します。
	 * 
	 */
	public String getMessage() {
		return mMessage;
	}

	/**
	 * ネコの番号を返します。
	 * 
	 */
	public int getNumber() {
		return mNumber;
	}

	/**
	 * 当せん確率を返します。
	 * 
	 * @param level
	 *            等級。
	 */
	public int getPercent(int level) {

		// level must be 0 to 4, the five slots filled by readData.
		return mPercent[level];
	}

	/**
	 * シルエットフラグを返します。
	 * 
	 */
	public boolean getSilhouetteFlag() {
		return (mSilhouette & 1) != 0;
	}

	/**
	 * 開放します。
	 * 
	 */
	public void release() {
	}
}
