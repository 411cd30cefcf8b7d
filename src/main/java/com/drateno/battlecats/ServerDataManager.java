/*
 * Process-wide store of sale, gatya and item schedules rebuilt from BCLocalStorage's JSON. The
 * instance lives in a static field set by setInstance, and ServerData's version checks also read
 * the delegate set here. load runs under mLockObject: it releases and drops the old arrays, sizes
 * new ones from the storage counts, then parses one JSON object per key into ServerGatyaData,
 * ServerSaleData and ServerItemData. The count and index getters take the same lock, so a reader
 * never sees a count from one load paired with arrays from another. When a JSONException ends a
 * loop, the count becomes the number of entries parsed before it.
 */
package com.drateno.battlecats;

import android.util.Log;

import com.drateno.bclibrary.BCDataAdapter;
import com.drateno.bclibrary.BCJSONParser;
import com.drateno.bclibrary.BCLocalStorage;
import com.drateno.library.basic.io.aFileStream;
import com.drateno.library.basic.io.aTextMemoryStream;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ServerDataManager {

	/**
	 * Null until setInstance is called; getInstance callers depend on that having happened.
	 */
	private static ServerDataManager sInstance;
	/**
	 * Guards the three counts and arrays together.
	 */
	Object mLockObject = new Object();
	/** デリゲートオブジェクト */
	private ServerDataDelegate mDelegate = null;
	/** セールデータ件数 */
	private int mSaleDataCount = 0;
	/** セールデータ配列 */
	private ServerSaleData[] mSaleData = null;
	/** ガチャデータ件数 */
	private int mGatyaDataCount = 0;
	/** ガチャデータ配列 */
	private ServerGatyaData[] mGatyaData = null;
	/** アイテムデータ件数 */
	private int mItemDataCount = 0;
	/** アイテムデータ配列 */
	private ServerItemData[] mItemData = null;
	/**
	 * ServerDataManagerを初期化します。
	 * 
	 */
	public ServerDataManager() {
	}
	/**
	 * 指定された年月日の Calendar オブジェクトを返します。
	 * 
	 * @param year
	 *            年。
	 * @param month
	 *            月。 1～12まで。
	 * @param date
	 *            日。 1～31まで。
	 */
	public static Calendar getDate(final int year, final int month, final int date) {
		// Hour and minute are zero, giving midnight of that date.
		return getDate(year, month, date, 0, 0);
	}
	
	/**
	 * 指定された年月日の Calendar オブジェクトを返します。
	 * 
	 * @param year 年。
	 * @param month 月。 1～12まで。
	 * @param date 日。 1～31まで。
	 * @param hour 時間。 0～23まで。
	 * @param minute 分。 0～59まで。
	 */
	public static Calendar getDate(final int year, final int month, final int date, int hour, int minute) {
		final Calendar calendar = Calendar.getInstance();
		// Calendar months are 0-based, hence month - 1; seconds are zeroed and the default time
		// zone applies.
		calendar.set(year, month - 1, date, hour, minute, 0);
		return calendar;
	}

	/**
	 * グローバルオブジェクトを返します。
	 * 
	 */
	public static ServerDataManager getInstance() {
		return sInstance;
	}
	/**
	 * グローバルオブジェクトを設定します。
	 * 
	 */
	public static void setInstance(ServerDataManager instance) {
		sInstance = instance;
	}
	/**
	 * デリゲートを返します。
	 * 
	 */
	public ServerDataDelegate getDelegate() {
		return mDelegate;
	}
	/**
	 * ガチャデータを取得します。
	 * 
	 * @param index
	 *            ガチャデータのインデックス。
	 */
	public ServerGatyaData getGatyaData(int index) {
		synchronized (mLockObject) {
			// index must be below getGatyaDataCount(); slots past the count may be null when
			// parsing stopped early.
			return mGatyaData[index];
		}
	}
	/**
	 * ガチャデータ件数を取得します。
	 * 
	 */
	public int getGatyaDataCount() {
		synchronized (mLockObject) {
			return mGatyaDataCount;
		}
	}
	/**
	 * アイテムデータを取得します。
	 * 
	 * @param index
	 *            アイテムデータのインデックス。
	 */
	public ServerItemData getItemData(int index) {
		synchronized (mLockObject) {
			return mItemData[index];
		}
	}
	/**
	 * アイテムデータ件数を取得します。
	 * 
	 */
	public int getItemDataCount() {
		synchronized (mLockObject) {
			return mItemDataCount;
		}
		
	}
	/**
	 * セールデータを取得します。
	 * 
	 * @param index
	 *            セールデータのインデックス。
	 */
	public ServerSaleData getSaleData(int index) {
		synchronized (mLockObject) {
			return mSaleData[index];
		}
	}
	/**
	 * セールデータ件数を取得します。
	 * 
	 */
	public int getSaleDataCount() {
		synchronized (mLockObject) {
			return mSaleDataCount;
		}
	}
	/**
	 * データをロードします。
	 * 
	 */
	public void load() {
		// The whole reload holds the lock, so concurrent getters wait until it finishes.
		synchronized (mLockObject) {
			//イベントコール
			MyApplication.gameEventCallback(MyApplication.BCGameEvent.BCEVENT_SERVERDATAMANAGER_WILL_LOAD_DATA, null);

			//入力ストリーム
			new aFileStream();
			//テキストストリーム
			new aTextMemoryStream();
			//ストリーム配列
			String[] u8keys = {
				"s.dat",
				"g.dat",
				"i.dat"
			};
			//データをリリースする
			for (int i = 0; i < mSaleDataCount; ++i) {
				// Releases use the old counts, so this must happen before they are reset.
				mSaleData[i].release();
			}
			for (int i = 0; i < mGatyaDataCount; ++i) {
				mGatyaData[i].release();
			}
			for (int i = 0; i < mItemDataCount; ++i) {
				mItemData[i].release();
			}
			mItemDataCount = 0;
			mGatyaDataCount = 0;
			mSaleDataCount = 0;
			mSaleData = null;
			mGatyaData = null;
			mItemData = null;
			//ローカルストレージから配列で取得
			BCLocalStorage localStorage = BCLocalStorage.getInstance();
			{
				// These storage counts only size the arrays; the loops below replace them with the
				// number actually parsed.
				mSaleDataCount = localStorage.getSaleDataCount();
				mGatyaDataCount = localStorage.getGatyaDataCount();
				mItemDataCount = localStorage.getItemDataCount();
				
				mSaleData = new ServerSaleData[mSaleDataCount];
				mGatyaData = new ServerGatyaData[mGatyaDataCount];
				mItemData = new ServerItemData[mItemDataCount];
				
				JSONObject objSale = localStorage.getAllSaleData();
				JSONObject objGatya = localStorage.getAllGatyaData();
				JSONObject objItem = localStorage.getAllItemData();
				
				JSONArray arrSale = null;
				JSONArray arrGatya = null;
				JSONArray arrItem = null;
				
				// JSONObject.names() is null for an empty object, which the loops treat as no
				// entries.
				if(objSale != null) arrSale = objSale.names();
				if(objGatya != null) arrGatya = objGatya.names();
				if(objItem != null) arrItem = objItem.names();
				
				BCDataAdapter.BCGatyaData bcGatyaData;
				// Gatya entries with no JSON object are skipped, and index advances only on a
				// stored entry, so the filled slots stay contiguous.
				int index = 0;
				try{
					if(arrGatya != null){
						for(int i = 0; i < arrGatya.length(); i++){
							String objKey = arrGatya.getString(i);
							JSONObject obj = objGatya.getJSONObject(objKey);
							if(obj != null){
								bcGatyaData = BCJSONParser.parseObjectToGatyaData(obj);
								assert(bcGatyaData != null) : "buffer is null";
								mGatyaData[index] = new ServerGatyaData();
								mGatyaData[index].readData(bcGatyaData);
								index += 1;
							}else{
								Log.e("JSON", "no data for key:" + objKey);
							}
						}
					}
					mGatyaDataCount = index;
				}catch(JSONException e){
					// Entries parsed before the exception stay usable.
					mGatyaDataCount = index;
					e.printStackTrace();
				}
				// Sale and item entries are read the same way.
				index = 0;
				try{
					if(arrSale != null){
						for(int i = 0; i < arrSale.length(); i++){
							// Sale and item keys have no null check; a parse failure throws to the
							// catch, keeping the earlier entries.
							mSaleData[index] = new ServerSaleData();
							mSaleData[index].readData(BCJSONParser.parseObjectToSaleData(objSale.getJSONObject(arrSale.getString(i))));
							index += 1;
						}
					}
					mSaleDataCount = index;
				}catch(JSONException e){
					mSaleDataCount = index;
					e.printStackTrace();
				}
				index = 0;
				try{
					if(arrItem != null){
						for(int i = 0; i < arrItem.length(); i++){
							mItemData[index] = new ServerItemData();
							mItemData[index].readData(BCJSONParser.parseObjectToItemData(objItem.getJSONObject(arrItem.getString(i))));
							index += 1;
						}
					}
					mItemDataCount = index;
				}catch(JSONException e){
					mItemDataCount = index;
					e.printStackTrace();
				}
				
			}
		}
	}
	/**
	 * ServerDataManagerのデリゲートを設定します。
	 * 
	 */
	public void setDelegate(ServerDataDelegate delegate) {
		// Must be set before any ServerData version check runs, since those dereference it.
		mDelegate = delegate;
	}
}
