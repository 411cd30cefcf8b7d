/*
 * Routes WebView URLs with the battlecats scheme to Java callbacks registered by action name, so
 * page script can run native code by navigating to such a URL. One shared instance serves as the
 * WebViewClient of every registered WebView and holds the action-to-callback map.
 */
package com.drateno.bclibrary;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

public class BCJavaScriptBridge extends WebViewClient{
	private static BCJavaScriptBridge instance = null;
	private static String apischeme = "battlecats";
	private HashMap<String, CallBack> dictionary;
	
	private BCJavaScriptBridge(){
		dictionary = new HashMap<String, CallBack>();
	}
	
	synchronized static BCJavaScriptBridge getInstance(){
        if (instance == null) {
            instance = new BCJavaScriptBridge();
        }
		return instance;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean preventLoading = false;
		
		Uri uri = Uri.parse(url);
		
		if (uri.getScheme().equals(apischeme)) {		
			preventLoading = true;
			String action = Uri.parse(url).getHost();
			Log.v(apischeme, "detected scheme: " + apischeme);
			
			if (dictionary.containsKey(action)) {
				String opts = Uri.parse(url).getQuery();
				dictionary.get(action).onCalled(opts);
				Log.v(apischeme, "detected action: " + action);
			}
		}
		
		return preventLoading;
	}
	
	/**
	 * Registering an action a second time replaces its callback.
	 */
	public void registerJavaScriptCallback(String action, WebView webView, BCJavaScriptBridge.CallBack cb){
		webView.setWebViewClient(instance);
		dictionary.put(action, cb);
	}
		
	public static interface CallBack {
		void onCalled(String options);
	}

}
