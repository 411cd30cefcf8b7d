/*
 * Maps resource names to the integer ids in the generated R drawable, raw and string classes by
 * reflection, returning -1 when no field of that name can be read as an int.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aResourceManager;

class MyResourceManager extends aResourceManager {
	// ドローアブル
	com.yodo1tier1.battlecats.cmcc.R.drawable    drawable = new com.yodo1tier1.battlecats.cmcc.R.drawable();
	
	// raw
	com.yodo1tier1.battlecats.cmcc.R.raw         raw = new com.yodo1tier1.battlecats.cmcc.R.raw();
	
	// string
	com.yodo1tier1.battlecats.cmcc.R.string      strings = new com.yodo1tier1.battlecats.cmcc.R.string();
	
	@Override
	public int getDrawable( String _name ){
		int value = -1;
		
		try{
			// getField finds only public fields, and any lookup or read exception is swallowed,
			// leaving the -1 default.
			java.lang.reflect.Field field = drawable.getClass().getField(_name);
			
			value = field.getInt( raw );
		}
		catch( Exception e ){
		}
		
		return value;
	}
	
	@Override
	public int getRaw( String _name ){
		int value = -1;
		
		try{
			java.lang.reflect.Field field = raw.getClass().getField(_name);
			
			value = field.getInt( raw );
		}
		catch( Exception e ){
		}
		
		return value;
	}
	
	@Override
	public int getString( String _name ){
		int value = -1;
		
		try{
			java.lang.reflect.Field field = strings.getClass().getField(_name);
			
			value = field.getInt( strings );
		}
		catch( Exception e ){
		}
		
		return value;
	}
}
