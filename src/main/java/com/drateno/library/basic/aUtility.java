/*
 * Registers an aUtility as the shared aUtilityBase instance; its URL and ID lookups all return
 * null.
 */
package com.drateno.library.basic;

public class aUtility extends aUtilityBase{
	public static void createInstance(){
		aUtilityBase._util = new aUtility();
	}
	
	public static String getAppliURL(){
		return null;
	}
	
	@Override
	public String getID(){
		
		return null;
	}

	
	@Override
	protected String getLinkURL(String stringID, String numericID){
		
		return null;
	}
}
