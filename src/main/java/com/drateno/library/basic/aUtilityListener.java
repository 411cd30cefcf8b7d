/*
 * Default browser callbacks for subclasses to override. The back key goes back when the browser
 * can and closes it otherwise, and link clicks return true.
 */
package com.drateno.library.basic;

public abstract class aUtilityListener{
	public void browserBackKeyClicked(String url) {
		if (aUtilityBase.getInstance().browserCanGoBack()) {
			aUtilityBase.getInstance().browserBack();			
		}else {
			aUtilityBase.getInstance().browserClose();
		}
	}
	
	public void browserButtonClicked(int btn){
	}
	
	public void browserClosed(){
		
	}
	
	public void browserFunction(aHashtable param){
		
	}
	
	public void browserLoadCompleted(String url){
		
	}
	
	public void miniBrowserClosed(){
		
	}
	
	public boolean miniBrowserLinkClicked(String url){
		
		return true;
	}
}
