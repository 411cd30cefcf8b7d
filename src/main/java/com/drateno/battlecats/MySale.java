/*
 * Keeps two tables keyed by event number, one holding an int bonus flag and one holding a boolean
 * free flag. Flags can be set directly, refreshed from the server item list by updateBonusFlag, or
 * written to and read from an aStream in one fixed order. Loading adds into the current tables, so
 * initBonusHash is what empties them first.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.io.aStream;

import java.util.Hashtable;
import java.util.Map;

class MySale {
	/**
	 * The bonus values are distinct powers of two, 1 through 32.
	 */
	static final int BONUS_DAILY     = 1;
	static final int BONUS_STAMP_30  = 2;
	static final int BONUS_1_CLEAR   = 4;
	static final int BONUS_2_CLEAR   = 8;
	static final int BONUS_3_CLEAR   = 16;
	static final int BONUS_KYUSHU_CLEAR   = 32;

	static final int SP_SU    = 0;
	static final int SP_TR    = 1;
	static final int SP_NB    = 2;
	static final int SP_NP    = 3;
	static final int SP_OH    = 4;
	static final int SP_SN    = 5;
	static final int SP_XA    = 6;
	static final int SP_XB    = 7;
	static final int SP_XC    = 8;
	static final int SP_XD    = 9;
	static final int SP_XE    = 10;
	static final int SP_XF    = 201;

	static final int SP_NK    = 200;

	static final int SP_NTN   = 202;
	static final int SP_NTR   = 203;

	static final int SP_POSTER = 300;

	static final int SP_SALL_RESET_O = 301;
	static final int SP_SALL_RESET_T = 302;
	
	Hashtable< Integer, Integer > bonus_hash;
	Hashtable< Integer, Boolean > free_hash;
	
	MySale() {
		bonus_hash = new Hashtable< Integer, Integer >();
		free_hash = new Hashtable< Integer, Boolean >();
	}
	
	// フラグ取得
	int getBonusFlag( int _number ){
		int result;
		
		if( bonus_hash.containsKey( _number ) ){
			result = bonus_hash.get( _number );
		}
		else{
			// -1 marks an event with no stored flag and differs from every BONUS_ value.
			result = -1;
		}
		
		return result;
	}
	
	// フラグ取得
	boolean getFreeFlag( int _number ){
		boolean result;
		
		if( free_hash.containsKey( _number ) ){
			result = free_hash.get( _number );
		}
		else{
			result = false;
		}
		
		return result;
	}
	
	// ハッシュ初期化
	void initBonusHash(){
		bonus_hash = new Hashtable< Integer, Integer >();
		free_hash = new Hashtable< Integer, Boolean >();
	}
	
	// ロード
	void loadBonusHash( aStream _stream ){
		// Reads exactly what saveBonusHash writes: a count followed by key/value varint pairs,
		// then a second count followed by varint keys with booleans. Keys already present are
		// overwritten and other entries are kept.
		int size = _stream.readVariableLengthInt();
		
		for( int i = 0; i < size; ++i ){
			int _key = _stream.readVariableLengthInt();
			int _value = _stream.readVariableLengthInt();
			bonus_hash.put(_key, _value );
		}
		
		int freeSize = _stream.readVariableLengthInt();
		
		for( int i = 0; i < freeSize; ++i ){
			int _key = _stream.readVariableLengthInt();
			boolean _value = _stream.readBoolean();
			free_hash.put( _key, _value );
		}
	}
	
	// セーブ
	void saveBonusHash( aStream _stream ){
		_stream.writeVariableLengthInt( bonus_hash.size() );
		
		// Hashtable iteration order is unspecified, but loading does not depend on it because each
		// entry is written with its key.
		for (Map.Entry<Integer, Integer> entry : bonus_hash.entrySet()) {
			_stream.writeVariableLengthInt( entry.getKey() );
			_stream.writeVariableLengthInt( entry.getValue() );
		}
		
		_stream.writeVariableLengthInt( free_hash.size() );
		
		for (Map.Entry<Integer, Boolean> entry : free_hash.entrySet()) {
			_stream.writeVariableLengthInt( entry.getKey() );
			_stream.write( entry.getValue() );
		}
	}
	
	// フラグをセット
	void setBonusFlag( int _number, int _flag){
		bonus_hash.put( _number, _flag );
	}
	
	void setFreeFlag( int _number, boolean _flag ){
		free_hash.put( _number, _flag );
	}
	
	// サーバーのアイテムデータからボーナスフラグを更新
	void updateBonusFlag(){
		for( int i = 0; i < ServerDataManager.getInstance().getItemDataCount(); i++ ){
			ServerItemData item = ServerDataManager.getInstance().getItemData(i);
			
			// Every-day items are always reset to BONUS_STAMP_30, while other items get
			// BONUS_DAILY only when their event has no flag yet, so a stored value survives
			// repeated updates.
			if( item.getEveryDayFlag() ){
				setBonusFlag( item.getEventNumber(), MySale.BONUS_STAMP_30 );
			}
			else if( !bonus_hash.containsKey( item.getEventNumber() ) ){
				setBonusFlag( item.getEventNumber(), MySale.BONUS_DAILY );
			}
		}
	}
}
