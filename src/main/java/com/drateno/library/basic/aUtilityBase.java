/*
 * Gathers the static helpers of a game's platform layer (AES and MD5 wrappers, UUID storage,
 * clipboard access, locale strings, coordinate mapping) and an instance that drives an in-app
 * WebView browser, a smaller pop-up browser, alert dialogs and a progress indicator. Most instance
 * methods do no UI work themselves; they add an aEventData subclass to
 * aGlobal._global._event_list, and that event's controller or getAlertDialog builds or changes the
 * views later. The full browser lives in _webview and _webview_layout; the pop-up browser lives in
 * mMiniWebView and mMiniWebViewLayout, posted through the aGlobal handler. Both push a back key
 * controller when shown and pop it when torn down, and both report to the shared _listener.
 * Asynchronous results such as the site URL or a chosen alert button reach callers by writing into
 * an aState object they passed in.
 */
package com.drateno.library.basic;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Debug;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.drateno.library.purchase3.aPurchase;
import com.drateno.sdk.game.Drateno4GameAnalytics;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

abstract public class aUtilityBase {
	public final static int OPTION_NONE=0;
	public final static int OPTION_RETINA=1;

	/**
	 * Values written to aState._state by requestSiteURL and RequestSiteURLEvent, so a caller can
	 * poll for progress.
	 */
	public final static int STATE_CONNECTING=0;
	public final static int STATE_COMPLETED=1;
	public final static int STATE_FAILED=2;
	
	public final static String TYPE_BG_IMAGE="bg_image";
	public final static String TYPE_IMAGE="image";
	public final static String TYPE_SPACE="space";
	public final static String TYPE_TEXT="text";
	
	/**
	 * Static instance returned by getInstance; MyWebViewClient reads its _listener rather than the
	 * enclosing instance's.
	 */
	static protected aUtilityBase _util;

	public static void createInstance(){
	}
	public static String createUUID(){
		return UUID.randomUUID().toString();
	}
	/**
	 * Builds the AES key from every byte of key, so its byte length must be 16, 24 or 32 or init
	 * throws. The transformation names only "AES", so mode and padding are the provider's
	 * defaults. Any failure, including bad Base64, a wrong key or null input, returns null.
	 */
	public static String decrypt(String key, String cryptogram){
		try{
			SecretKeySpec secretKeySpec=new SecretKeySpec(key.getBytes(), "AES");
			Cipher cipher=Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.decode(cryptogram, Base64.NO_WRAP)));
		}catch(Exception ex){
			return null;
		}
	}
	/**
	 * Same as decrypt but keys AES with the first 16 characters of key, giving a 128-bit key; a
	 * key shorter than 16 characters makes substring throw, and that too returns null.
	 */
	public static String decrypt2(String key, String cryptogram){
		try{
			SecretKeySpec secretKeySpec=new SecretKeySpec(key.substring(0,16).getBytes(), "AES");
			Cipher cipher=Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.decode(cryptogram, Base64.NO_WRAP)));
		}catch(Exception ex){
			return null;
		}
	}
	/**
	 * Byte-array form of decrypt2, without Base64: the raw ciphertext goes in and the raw
	 * plaintext comes out, or null on any failure.
	 */
	public static byte[] decrypt2(String key, byte[] cryptogram){
		try{
			SecretKeySpec secretKeySpec=new SecretKeySpec(key.substring(0,16).getBytes(), "AES");
			Cipher cipher=Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return cipher.doFinal(cryptogram);
		}catch(Exception ex){
			return null;
		}
	}
	/**
	 * Mirror of decrypt: encrypts the platform-default bytes of plaintext under the full key and
	 * returns single-line Base64 (NO_WRAP), or null if anything throws, including a null
	 * plaintext.
	 */
	public static String encrypt(String key, String plaintext){
		try{
			SecretKeySpec secretKeySpec=new SecretKeySpec(key.getBytes(), "AES");
			Cipher cipher=Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
			return new String(Base64.encode(cipher.doFinal(plaintext.getBytes()), Base64.NO_WRAP));
		}catch(Exception ex){
			return null;
		}
	}
	/**
	 * Mirror of decrypt2: only the first 16 characters of key form the key, so values made here
	 * decrypt only through decrypt2 with a key sharing that prefix.
	 */
	public static String encrypt2(String key, String plaintext){
		try{
			SecretKeySpec secretKeySpec=new SecretKeySpec(key.substring(0, 16).getBytes(), "AES");
			Cipher cipher=Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
			return new String(Base64.encode(cipher.doFinal(plaintext.getBytes()), Base64.NO_WRAP));
		}catch(Exception ex){
			return null;
		}
	}	
	public static byte[] encrypt2(String key, byte[] plaintext){
		try{
			SecretKeySpec secretKeySpec=new SecretKeySpec(key.substring(0, 16).getBytes(), "AES");
			Cipher cipher=Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
			return cipher.doFinal(plaintext);
		}catch(Exception ex){
			return null;
		}
	}
	/**
	 * The iOS-related queries below are fixed stubs on this platform: version 0, retina always
	 * true, the other device checks always false.
	 */
	@Deprecated
	public static float getiOSVersion(){
		return 0.0f;
	}
	public static String getDeviceID(){
		// Returns whatever TelephonyManager reports as the device id; the context must come from
		// aGlobal.getInstance().
		return ((TelephonyManager)aGlobal.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}
	public static aUtilityBase getInstance(){
		return _util;
	}
	/**
	 * Adds used Java heap (total minus free) to the allocated native heap. The int cast keeps only
	 * the low 32 bits, so a sum above Integer.MAX_VALUE (about 2 GB) does not come back as itself.
	 */
	public static int getRSS(){
		Runtime rt=Runtime.getRuntime();
		long total=rt.totalMemory()-rt.freeMemory();
		long total_and_native=total+Debug.getNativeHeapAllocatedSize();
		return (int)total_and_native;
	}
	public static double getTimeStamp(){
		// Seconds since the epoch with a millisecond fraction; 1234 ms gives 1.234.
		return System.currentTimeMillis()/1000.0;
	}
	public static boolean isNetworkAvailable() {
		ConnectivityManager cm=(ConnectivityManager)aGlobal._global._context.getSystemService(Context.CONNECTIVITY_SERVICE);
       	// Without an active network the info is null and the result is false; otherwise it reports
       	// whether that network is connected.
       	return (cm.getActiveNetworkInfo()!=null)?cm.getActiveNetworkInfo().isConnected():false;
	}
	@Deprecated
	public static boolean isRetina(){
		return true;
	}
	@Deprecated
	public static boolean isRetina4inch(){
		return false;
	}
	@Deprecated
	public static boolean isiPad(){
		return false;
	}
	/**
	 * Turns dots into underscores before the resource lookup, so "menu.title" is looked up as
	 * "menu_title". If the lookup throws or yields null, the original id is returned unchanged, so
	 * a missing translation shows the key itself.
	 */
	public static String localize(String resource_id){
		String replacement=null;
		
		try{
			int id=aResourceManager._rm.getString(resource_id.replace('.','_'));
			replacement=aGlobal._global._context.getString(id);
		}catch(Exception ex){
		}
		return (replacement!=null)?replacement:resource_id;
	}
	/**
	 * Hashes the platform-default bytes of plainText and returns 32 lowercase hex characters.
	 * Bytes below 0x10 get a leading zero so each byte takes two characters: 0x0a becomes "0a",
	 * not "a". Returns null if hashing throws.
	 */
	public static String md5(String plainText){
		String digest=null;
		try {
			MessageDigest md=MessageDigest.getInstance("MD5");
			md.update(plainText.getBytes());
			byte[] b=md.digest();
			StringBuffer sb=new StringBuffer();
			for(int i=0;i<b.length;i++){
				if((b[i]&0xff)<0x10){
					sb.append("0"+Integer.toHexString(b[i]&0xff));
				}else{
					sb.append(Integer.toHexString(b[i]&0xff));
				}
			}
			digest=sb.toString();
		} catch (Exception ex) {
		}
		return digest;
	}
	/**
	 * Same hex MD5, over only the first length bytes of plainText.
	 */
	public static String md5(byte[] plainText,int length){
		String digest=null;
		try {
			MessageDigest md=MessageDigest.getInstance("MD5");
			md.update(plainText,0,length);
			byte[] b=md.digest();
			StringBuffer sb=new StringBuffer();
			for(int i=0;i<b.length;i++){
				if((b[i]&0xff)<0x10){
					sb.append("0"+Integer.toHexString(b[i]&0xff));
				}else{
					sb.append(Integer.toHexString(b[i]&0xff));
				}
			}
			digest=sb.toString();
		} catch (Exception ex) {
		}
		return digest;
	}
	public static String timestampToString(double timestamp){
		// Converts seconds to milliseconds before building the Timestamp, so 1.5 becomes 1500 ms;
		// the text is in the device locale's format.
		return new Timestamp((long)(1000*timestamp)).toLocaleString();
	}
	public static int transCoordWindowToGLViewX(int pos_x){
		// Maps a window x into drawable space by scaling the offset from the view's left edge. For
		// example, with _drawable_w 960, _view_x 0 and _view_w 480, x 240 gives 960*240/480 = 480.
		// Multiplying before the integer division keeps precision; _view_w must not be zero.
		return aGlobal._global._drawable_w*(pos_x-aGlobal._global._view_x)/aGlobal._global._view_w;
	}
	public static int transCoordWindowToGLViewY(int pos_y){
		// Same mapping on the vertical axis, using the view's y offset and height.
		return aGlobal._global._drawable_h*(pos_y-aGlobal._global._view_y)/aGlobal._global._view_h;
	}
	public static String urldecode(String url){
		return URLDecoder.decode(url);
	}
	public static String urlencode(String url){
		return URLEncoder.encode(url);
	}
	/**
	 * Handler for a JavaScript-triggered link, called with the link's query string, which may be
	 * null.
	 */
	public interface CallBack {
	    void onCalled(String param);
	}
	/**
	 * WebView client for the full browser. It reports finished pages to the listener only when
	 * _event_flag is set, blanks the view on load errors, cancels every SSL error, and routes
	 * links with the apischeme scheme to registered callbacks.
	 */
	class MyWebViewClient extends WebViewClient  {
		private final static String apischeme = "battlecats";
		private HashMap<String, CallBack> dictionary = new HashMap<String, CallBack>();
		boolean _event_flag;

		MyWebViewClient(boolean event_flag){
			super();
			_event_flag=event_flag;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			if(_event_flag){
				if(_util._listener!=null){
					_util._listener.browserLoadCompleted(url);
				}
			}
		}
		@Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Replaces the error page with empty HTML so no default error page is shown.
            view.loadData("", "text/html", "utf-8");
	    }
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
	        if(handler!=null){
	            // Cancelling aborts the load, so pages with certificate problems never display.
	            handler.cancel();
	        }
	    }
		/**
		 * Also installs this client on the given view, so registering is enough to make the
		 * callback live; a second registration under the same name replaces the first.
		 */
		public void registerJavaScriptCallback(String functionName, WebView webview, CallBack callback){
			webview.setWebViewClient(this);
			dictionary.put(functionName, callback);
		}
		@SuppressLint("SetJavaScriptEnabled")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The link's host acts as the function name and its query as the argument. For a link
			// with the apischeme scheme, host "function" and query "id=abc", the callback
			// registered as "function" gets "id=abc".
			Uri uri=Uri.parse(url);
			String scheme=uri.getHost();
			Log.v(apischeme, "detected scheme: "+apischeme);
		    if(apischeme.equalsIgnoreCase(uri.getScheme()) && scheme!=null && dictionary.containsKey(scheme)){
                String param = uri.getQuery();
                dictionary.get(scheme).onCalled(param);
                Log.v(apischeme, "detected action: "+scheme);
            }
		    // Every link with the apischeme scheme is swallowed, even without a matching callback;
		    // any other link loads normally in the view.
		    return apischeme.equalsIgnoreCase(uri.getScheme());
		}
	}
	
	/**
	 * Object exposed to page JavaScript when the full browser is built; setJSInterface must run
	 * before the ShowBrowserEvent is handled.
	 */
	aJSInterfaceBase _javascript;
	WebView _webview;
	WebView mMiniWebView;
	FrameLayout _webview_layout;
	FrameLayout mMiniWebViewLayout;
	ProgressDialog _progress;
	String _site_url;
	aState _state;
	/**
	 * Receives browser, mini-browser and button events; every use checks it for null first.
	 */
	aUtilityListener _listener;
	/**
	 * Set true when a ShowBrowserEvent is created, before it is handled, and false when
	 * HideBrowserEvent tears the browser down.
	 */
	boolean _browser_visible;
	/**
	 * Copied from the browser option when the browser is built. When true, the back key navigates
	 * or closes the browser itself instead of asking the listener.
	 */
	boolean _system_flag;
	/**
	 * Cached result of getUUID; null means it has not been loaded yet.
	 */
	String _uuid;
	public aUtilityBase(){
		_uuid=null;
	}
	/**
	 * Implemented by a subclass to return the address whose response body becomes the site URL.
	 */
	public abstract String getID();
	abstract protected String getLinkURL(String product,String page);
	public void browserBack(){
		if(_webview!=null){
			_webview.goBack();
		}
	}
	public boolean browserCanGoBack(){
		return (_webview!=null)?_webview.canGoBack():false;
	}
	public void browserClose(){
		// Queued rather than done inline, so the browser stays until the event is processed.
		aGlobal._global._event_list.add(new HideBrowserEvent());
	}
	public void browserReload(){
		if(_webview!=null){
			_webview.reload();
		}
	}
	public boolean canGoBack(){
		// Unlike browserCanGoBack, this needs _webview to be non-null.
		return _webview.canGoBack();
	}
	public void closeMiniBrowser(){
		// Teardown is posted to the aGlobal handler. The null check makes repeated calls harmless,
		// and the fullscreen flag is added back once the view is gone.
		aGlobal.getInstance().getHandler().post(new Runnable(){
			public void run(){
				if(mMiniWebView!=null){
					mMiniWebView.stopLoading();
					mMiniWebView.setWebChromeClient(null);
					mMiniWebView.setWebViewClient(null);
					mMiniWebView.destroy();
					mMiniWebView=null;
					aGlobal._global._layout.removeView(mMiniWebViewLayout);
					aGlobal._global.removeBackKeyController();
					((Activity)aGlobal._global.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
					if(_listener!=null){
						_listener.miniBrowserClosed();
					}
				}
			}
		});
	}
	/**
	 * Runs the script through a javascript: URL, so no result is captured; the return value is
	 * always null, and nothing happens without a browser.
	 */
	public String evaluateJavaScript(String script){
		if(_webview!=null){
			_webview.loadUrl("javascript:"+script);
		}
		return null;
	}
	public String getClipBoardText(){
		// Level 11 is Honeycomb, where ClipData first appeared; older devices use the plain-text
		// API.
		return (android.os.Build.VERSION.SDK_INT>=11)?getClipBoardText_new():getClipBoardText_old();
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	String getClipBoardText_new(){
		ClipboardManager cm=(ClipboardManager)aGlobal._global._context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData cd=cm.getPrimaryClip();
		// Reads only the first clip item; an empty clipboard or a non-text item yields null.
		CharSequence text=(cd!=null)?cd.getItemAt(0).getText():null;
		return (text!=null)?text.toString():null;
	}
	@SuppressWarnings("deprecation")
	String getClipBoardText_old(){
		ClipboardManager cm=(ClipboardManager)aGlobal._global._context.getSystemService(Context.CLIPBOARD_SERVICE);
		CharSequence text=cm.getText();
		return (text!=null)?text.toString():null;
	}
	public String getSiteURL(){
		return _site_url;
	}
	public String getURL(){
		return (_webview!=null)?_webview.getUrl():null;
	}
	/**
	 * Loads the id on first call and caches it. The preference key and the AES key are both
	 * md5("uuid"), 32 hex characters and so a 256-bit key. When no entry is stored, the default is
	 * encrypt of null, which returns null, so decrypt also returns null. A new random UUID is then
	 * created and stored encrypted, and the same id comes back on later runs.
	 */
	public String getUUID(){
		if(_uuid==null){
			SharedPreferences pref=PreferenceManager.getDefaultSharedPreferences(aGlobal._global._context);
			_uuid=decrypt(md5("uuid"),pref.getString(md5("uuid"),encrypt(md5("uuid"),null)));
			if(_uuid==null){
				_uuid=createUUID();
				SharedPreferences.Editor editor=pref.edit();
				editor.putString(md5("uuid"),encrypt(md5("uuid"),_uuid));
				editor.commit();
			}
		}
		return _uuid;
	}
	public void hideIndicatorView(){
		aGlobal._global._event_list.add(new HideIndicatorViewEvent());
	}
	public boolean isBrowserVisible(){
		return _browser_visible;
	}
	public void openSite(){
		// Hands the site URL to another app through ACTION_VIEW; _site_url must already be set by
		// requestSiteURL or an exception will follow.
		aGlobal._global._context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(_site_url)));
	}
	public void openURL(String url){
		aGlobal._global._context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
	}
	/**
	 * Marks state as connecting before queuing the fetch, so a poller never sees an old completed
	 * or failed value. The link comes from getLinkURL with the project name from aSettings.
	 */
	public void requestSiteURL(String language,aState state){
		_state=state;
		_state._state=aUtilityBase.STATE_CONNECTING;
		aGlobal._global._event_list.add(new RequestSiteURLEvent(getLinkURL(aSettings.getInstance().PROJECT_NAME,language)));
	}
	/**
	 * Same as above, with the product named by the caller.
	 */
	public void requestSiteURL(String product,String language,aState state){
		_state=state;
		_state._state=aUtilityBase.STATE_CONNECTING;
		aGlobal._global._event_list.add(new RequestSiteURLEvent(getLinkURL(product,language)));
	}
	public void setClipBoard(String text){
		if(android.os.Build.VERSION.SDK_INT>=11){
			setClipBoard_new(text);
		}else{
			setClipBoard_old(text);
		}
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	void setClipBoard_new(String text){
		ClipboardManager cm=(ClipboardManager)aGlobal._global._context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Stores the text as one plain-text item labelled "data" and replaces the primary clip.
		ClipData.Item item=new ClipData.Item(text);
		String[] mimeType=new String[1];
		mimeType[0]=ClipDescription.MIMETYPE_TEXT_PLAIN;
		ClipData clipData=new ClipData("data",mimeType,item);
		cm.setPrimaryClip(clipData);
	}
	@SuppressWarnings("deprecation")
	void setClipBoard_old(String text){
		android.text.ClipboardManager cm=(android.text.ClipboardManager)aGlobal._global._context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText(text);
	}
	public void setHtml(String content){
		aGlobal._global._event_list.add(new SetHtmlEvent(content));
	}
	public void setJSInterface(aJSInterfaceBase js){
		_javascript=js;
	}
	public void setListener(aUtilityListener listener){
		_listener=listener;
	}
	public void setURL(String url){
		aGlobal._global._event_list.add(new SetURLEvent(url));
	}
	public void showAlertView(String message){
		aGlobal._global._event_list.add(new ShowAlertViewEvent(message));
	}
	public void showAlertView(String message,String[] button,int n,aState state){
		// Set to -1 before queuing, so the caller can poll until a button handler writes 0, 1 or
		// 2.
		state._state=-1;
		aGlobal._global._event_list.add(new ShowAlertViewEvent(message,button,n,state));
	}
	public void showHtml(String raw_html,aBrowserOption option){
		// Logs the whole HTML at error level before showing it.
		Log.e("html", raw_html);
		ShowBrowserEvent event=new ShowBrowserEvent();
		// HTML shown this way has event_flag true, so JavaScript is on and finished loads are
		// reported to the listener.
		event.setHtml(raw_html,true,option);
		aGlobal._global._event_list.add(event);
	}
	public void showIndicatorView(){
		// Queues a hide first, so an indicator already showing is dismissed before the new one
		// appears.
		hideIndicatorView();
		aGlobal._global._event_list.add(new ShowIndicatorViewEvent(""));
	}
	public void showIndicatorView(String message){
		hideIndicatorView();
		aGlobal._global._event_list.add(new ShowIndicatorViewEvent(message));
	}
	public void showMiniBrowser(String url){
		// The URL is normalised now; the view itself is built on the aGlobal handler.
		final MyMiniBrowser browser=new MyMiniBrowser(url);
		aGlobal.getInstance().getHandler().post(new Runnable(){
			public void run(){
				browser.show();
			}
		});
	}
	public void showSite(){
		showURL(_site_url);
	}
	public void showURL(String url){
		ShowBrowserEvent event=new ShowBrowserEvent();
		// A browser opened without an option has event_flag false, so JavaScript stays off and
		// finished loads are not reported.
		event.setURL(url,false);
		aGlobal._global._event_list.add(event);
	}
	public void showURL(String url,aBrowserOption option){
		ShowBrowserEvent event=new ShowBrowserEvent();
		// With an option, event_flag is true and the option's bottom bar, buttons and system flag
		// apply.
		event.setURL(url,true,option);
		aGlobal._global._event_list.add(event);
	}
	class MyBackKeyController extends aBackKeyController{
		MyBackKeyController(){
			super();
		}
    	@Override
    	public boolean onKeyDown(){
    		if(_listener==null || _system_flag){
    			if(browserCanGoBack()){
    				browserBack();
    			}else{
    				browserClose();
    			}
    		}else{
    			_listener.browserBackKeyClicked(getURL());
    		}
    		return true;
    	}
	}
	class MyMiniBrowserBackKeyController extends aBackKeyController{
    	@Override
    	public boolean onKeyDown(){
    		closeMiniBrowser();
    		return true;
    	}
	}
	class HideBrowserEvent extends aEventData{
		@Override
		public boolean controller() {
			// Undoes ShowBrowserEvent step by step: stop loading, detach clients, destroy, remove
			// the layout, pop the back key controller and add back fullscreen. With no browser
			// open, it does nothing and leaves _browser_visible untouched.
			if(_webview!=null){
				_webview.stopLoading();
				_webview.setWebChromeClient(null);
				_webview.setWebViewClient(null);
				_webview.destroy();
				_webview=null;
				aGlobal._global._layout.removeView(_webview_layout);
				aGlobal._global.removeBackKeyController();
				((Activity)aGlobal._global.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				if(_listener!=null){
					_listener.browserClosed();
				}
				_browser_visible=false;
			}
			return true;
		}
	}
	class HideIndicatorViewEvent extends aEventData{
		String message;
		@Override
		public boolean controller(){
			if(_progress!=null){
				_progress.dismiss();
			}
			return true;
		}
	}
	class MyMiniBrowser{
		String mURL;
		MyMiniBrowser(String url){
			if(url.startsWith("http://") || url.startsWith("https://")){
				mURL=url;
			}else{
				mURL="file:///android_asset/"+url;
			}
		}
		@SuppressLint("SetJavaScriptEnabled")
		public void show(){
			// Built only when no mini browser exists, so a second show while one is open does
			// nothing.
			if(mMiniWebView==null){
				mMiniWebView=new WebView(aGlobal._global._context);
				mMiniWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				mMiniWebView.setWebViewClient(new MyMiniWebViewClient());
				mMiniWebView.setVerticalScrollbarOverlay(true);
				mMiniWebView.requestFocus();
				// JavaScript is enabled only when the URL starts with one of the listed prefixes;
				// every other page loads with it off.
				if(mURL.startsWith(decrypt(md5("j"), ""))
				|| mURL.startsWith(decrypt(md5("k"), ""))
				|| mURL.startsWith(decrypt(md5("l"), ""))
				|| mURL.startsWith(decrypt(md5("m"), ""))
				|| mURL.startsWith(decrypt(md5("n"), ""))
				|| mURL.startsWith(decrypt(md5("o"), ""))
				|| mURL.startsWith("http://192.168.24.")){
					mMiniWebView.getSettings().setJavaScriptEnabled(true);
				}else{
					mMiniWebView.getSettings().setJavaScriptEnabled(false);
				}
				mMiniWebView.loadUrl(mURL);
				mMiniWebViewLayout=new FrameLayout(aGlobal._global._context);
				Display display=((WindowManager)aGlobal._global._context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				// The page takes four fifths of the display in each direction, centred; on a 1280
				// by 720 display that is 1024 by 576.
				FrameLayout.LayoutParams layout_params=new FrameLayout.LayoutParams(display.getWidth()*4/5,display.getHeight()*4/5,Gravity.CENTER);
				mMiniWebViewLayout.addView(mMiniWebView,layout_params);
				// An empty layer of the same size and position sits over the page, so the close
				// button can be pinned to the page's top right corner.
				FrameLayout layout_dummy=new FrameLayout(aGlobal._global._context);
				layout_params=new FrameLayout.LayoutParams(display.getWidth()*4/5,display.getHeight()*4/5,Gravity.CENTER);
				mMiniWebViewLayout.addView(layout_dummy,layout_params);
				// If loading the close button fails, the exception is dropped and the mini browser
				// still opens without it; the back key controller can still close it.
				try{
					ImageButton button=new ImageButton(mMiniWebView.getContext());
					button.setBackgroundColor(0x00000000);
					button.setScaleType(ImageView.ScaleType.CENTER_CROP);
					button.setOnClickListener(new View.OnClickListener(){
						public void onClick(View view){
							closeMiniBrowser();
						}
					});
					InputStream in=aGlobal._global._context.getResources().openRawResource(aResourceManager._rm.getDrawable(aString.getFileNameWithoutExtension("cancel.png")));
					Bitmap bmp=BitmapFactory.decodeStream(in);
					in.close();
					button.setImageBitmap(bmp);					
					FrameLayout layout_button=new FrameLayout(aGlobal._global._context);
					// Bitmap sizes are scaled by density over 1.7; at density 2.0 the scale is
					// about 1.18, so a 60-pixel image is laid out at 70.
					float scale=aGlobal.getInstance().getContext().getResources().getDisplayMetrics().density/1.7f;
					layout_params=new FrameLayout.LayoutParams((int)(bmp.getWidth()*scale),(int)(bmp.getHeight()*scale),Gravity.RIGHT);
					layout_dummy.addView(layout_button,layout_params);
					layout_params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT,Gravity.RIGHT);
					layout_button.addView(button,layout_params);
				}catch(Exception ex){
				}
				aGlobal._global._layout.addView(mMiniWebViewLayout);
				aGlobal._global.addBackKeyController(new MyMiniBrowserBackKeyController());
			}
		}
	}
	/**
	 * Tracks whether a page has loaded so the first navigation is never sent to the listener.
	 */
	class MyMiniWebViewClient extends WebViewClient{
		boolean mFlag;
		@Override
		public void onPageFinished(WebView view, String url) {
			mFlag=true;
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(!mFlag){
				// the initial load is let through to the web view
				mFlag=true;
				return false;
			}else{
				if(_listener!=null){
					// The listener returns true to let a link load in the mini browser and false
					// to block it; with no listener, links load.
					return _listener.miniBrowserLinkClicked(url)?false:true;
				}
			}
			return false;
		}
	}
	class RequestSiteURLEvent extends aEventData{
		String _url;
		RequestSiteURLEvent(String url){
			super();
			_url=url;
		}
		@Override
		public boolean controller(){
			// The download runs on an AsyncTask, so _site_url and _state change off the caller's
			// thread; callers should poll _state._state and read getSiteURL only once it is
			// STATE_COMPLETED.
			new AsyncTask<String,Void,Void>(){
				@Override
		        protected Void doInBackground(String... url){
		            try{
		            	// Connect and read each time out after 10000 ms, and a timeout ends in
		            	// STATE_FAILED.
		            	HttpURLConnection con=(HttpURLConnection)new URL(url[0]).openConnection();
		                con.setConnectTimeout(10000);
		                con.setReadTimeout(10000);
		                con.connect();
		                InputStream in=con.getInputStream();
		                ByteArrayOutputStream out=new ByteArrayOutputStream();
		                byte[] buff=new byte[256];
		                while(true){
		                	int len=in.read(buff, 0, buff.length);
		                	if(len==-1){
		                		break;
		                	}
		                	out.write(buff,0,len);
		                }
		                // The whole body, decoded with the platform charset and kept as is,
		                // becomes the site URL; any trailing whitespace in the response stays in
		                // it.
		                _site_url=new String(out.toByteArray());
		                out.close();
		                in.close();
		                con.disconnect();
		                _state._state=STATE_COMPLETED;
		            }catch(Exception ex){
		            	// On any failure _site_url keeps its previous value.
		            	_state._state=STATE_FAILED;
		            }
		            return null;
		        }
		    }.execute(_url);
			return true;
		}
	}
	class ShowAlertViewEvent extends aEventData{
		String _message;
		String[] _button;
		int _n;
		aState _state;
		ShowAlertViewEvent(String message){
			_message=message;
			_button=null;
		}
		ShowAlertViewEvent(String message,String[] button,int n,aState state){
			_message=message;
			_button=button;
			_n=n;
			_state=state;
		}
		@Override
		public boolean controller(){
			// Returns false and supplies its dialog through getAlertDialog instead of acting here.
			return false;
		}
		@Override
		public AlertDialog.Builder getAlertDialog(){
			// With no buttons, a single OK button closes the dialog without touching any state.
			// Otherwise the first _n labels, up to three, become positive, neutral and negative
			// buttons; clicking one writes its index 0, 1 or 2 into the state and calls both
			// onClicked forms. setCancelable(false) means a button is the only way out.
			AlertDialog.Builder builder=new AlertDialog.Builder(aGlobal._global._context);
			if(_button==null){
				builder.setPositiveButton("OK",null);
			}else{
				builder.setPositiveButton(_button[0], new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which){
						_state._state=0;
		           		_state.onClicked(_state._state);
		           		_state.onClicked(_state._tag,_state._state);
					}
				});
				if(_n>=2){
					builder.setNeutralButton(_button[1], new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int which){
							_state._state=1;
		           			_state.onClicked(_state._state);
		           			_state.onClicked(_state._tag,_state._state);
						}
					});
				}
				if(_n>=3){
					builder.setNegativeButton(_button[2], new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int which){
							_state._state=2;
		           			_state.onClicked(_state._state);
		           			_state.onClicked(_state._tag,_state._state);
						}
					});
				}
			}
			builder.setMessage(_message);
			builder.setCancelable(false);
			return builder;
		}
	}
	/**
	 * Builds the full browser when handled. Its content comes from the URL or HTML set before
	 * queuing, and the optional aBrowserOption adds a bottom bar with text or image buttons.
	 */
	class ShowBrowserEvent extends aEventData{
		String _html;
		boolean _event_flag;
		String _url;
		aBrowserOption _option;
		ShowBrowserEvent(){
			_browser_visible=true;
		}
		@SuppressLint("SetJavaScriptEnabled")
		@Override
		public boolean controller(){
			// Does nothing if a browser already exists; setURL or setHtml change the page of an
			// open browser.
			if(_webview==null){
				_webview=new WebView(aGlobal._global._context);
				_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				// The interface object is exposed to page scripts under the given name whether or
				// not JavaScript ends up enabled.
				_webview.addJavascriptInterface(_javascript,"ponos");
				MyWebViewClient clientPage = new MyWebViewClient(_event_flag);
				_webview.setWebViewClient(clientPage);
				_webview.requestFocus();
				clientPage.registerJavaScriptCallback("function", _webview,
						new CallBack() {
							@Override
							public void onCalled(String args) {
								// The query is split on "="; for "id=abc" the product "abc" is
								// bought and logged to the analytics SDK as "ABC". A query without
								// "=" has no second element.
								String[] arr = args.split("=");
								aPurchase.getInstance().purchaseProduct(arr[1]);
								Drateno4GameAnalytics.onEvent(aGlobal
										.getInstance().getContext(), arr[1]
										.toUpperCase());
							}
						});

				if(_url!=null){
					// JavaScript is on only when events are enabled and the URL starts with one of
					// the listed prefixes.
					if(	(_event_flag)&&(
							_url.startsWith(decrypt(md5("j"),""))
						||	_url.startsWith(decrypt(md5("k"),""))
						||	_url.startsWith(decrypt(md5("l"),""))
						||	_url.startsWith(decrypt(md5("m"),""))
						||	_url.startsWith(decrypt(md5("n"),""))
						||	_url.startsWith(decrypt(md5("o"), ""))	)){
						_webview.getSettings().setJavaScriptEnabled(true);
					}else{
						_webview.getSettings().setJavaScriptEnabled(false);
					}
					_webview.loadUrl(_url);
				}else if (_html != null) {
					_webview.getSettings().setJavaScriptEnabled(_event_flag);
					// Using the asset folder as base URL lets relative paths in the HTML load from
					// assets.
					_webview.loadDataWithBaseURL("file:///android_asset/", _html,
							"text/html", "utf-8", null);
				}else {
					_webview.getSettings().setJavaScriptEnabled(false);
				}
				_webview_layout=new FrameLayout(aGlobal._global._context);
				_webview_layout.setBackgroundColor(0xff000000);
				if(_option==null){
					_webview_layout.addView(_webview);
				}else{
					Display display=((WindowManager)aGlobal._global._context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
					float scale=aGlobal.getInstance().getContext().getResources().getDisplayMetrics().density/1.7f;
					// The bar is 64 units tall in landscape and 88 in portrait, scaled by density
					// over 1.7. In portrait at density 1.7 the scale is 1, so on a 1280-pixel
					// display the page gets 1192 pixels and the bar 88.
					int bottom_height=(aSettings.getInstance().LANDSCAPE_MODE)?64:88;
					_webview_layout.addView(_webview,FrameLayout.LayoutParams.MATCH_PARENT,(int)(display.getHeight()-bottom_height*scale));
					FrameLayout.LayoutParams layout_params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,(int)(bottom_height*scale),Gravity.BOTTOM);
					FrameLayout layout=new FrameLayout(aGlobal._global._context);
					if(_option._bg_image==null){
						layout.setBackgroundColor(0xff000000);
					}else{
						try{
							ImageView imageView=new ImageView(aGlobal._global._context);
							InputStream in=aGlobal._global._context.getResources().openRawResource(aResourceManager._rm.getDrawable(aString.getFileNameWithoutExtension(_option._bg_image)));
							Bitmap bmp=BitmapFactory.decodeStream(in);
							in.close();
							imageView.setImageBitmap(bmp);
							imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
							// This replaces the bar's layout params, so with a background image
							// the bar sits at the bottom with the image's scaled height instead of
							// the computed one.
							layout_params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,(int)(bmp.getHeight()*scale),Gravity.BOTTOM);
							_webview_layout.addView(imageView,layout_params);
						}catch(Exception ex){
						}
					}
					_webview_layout.addView(layout,layout_params);
					// Buttons other than text or image are skipped. Text buttons go inside the bar
					// at full bar height; image buttons go on the outer layout at their scaled
					// bitmap size.
					for(int i=0;i<_option._n;i++){
						View view;
						// type 0 is a text button, type 1 an image button
						if(_option._type[i]==0 || _option._type[i]==1){
							if(_option._type[i]==0){
								view=new MyBrowserButton(aGlobal._global._context,i);
								((Button)view).setText(_option._button[i]);
								((Button)view).setTextSize(18);
								view.setOnClickListener(new View.OnClickListener(){
									public void onClick(View view){
										if(_listener!=null){
											_listener.browserButtonClicked(((MyBrowserButton)view)._index);
										}
									}
								});
								layout_params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.MATCH_PARENT);
							}else{
								try{
									view=new MyBrowserImageButton(aGlobal._global._context,i);
									view.setBackgroundColor(0x00000000);
									InputStream in=aGlobal._global._context.getResources().openRawResource(aResourceManager._rm.getDrawable(aString.getFileNameWithoutExtension(_option._button[i])));
									Bitmap bmp=BitmapFactory.decodeStream(in);
									in.close();
									((ImageButton)view).setImageBitmap(bmp);
									((ImageButton)view).setScaleType(ImageView.ScaleType.CENTER_CROP);
									view.setOnClickListener(new View.OnClickListener(){
										public void onClick(View view){
											if(_listener!=null){
												_listener.browserButtonClicked(((MyBrowserImageButton)view)._index);
											}
										}
									});
									layout_params=new FrameLayout.LayoutParams((int)(bmp.getWidth()*scale),(int)(bmp.getHeight()*scale));
								}catch(Exception ex){
									// An image button whose resource fails to load is left out;
									// the other buttons keep their indices.
									continue;
								}
							}
							// align 1 is center, 2 is right, anything else left
							if(_option._align[i]==1){
								layout_params.gravity=Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
							}else if(_option._align[i]==2){
								layout_params.gravity=Gravity.RIGHT|Gravity.BOTTOM;
							}else{
								layout_params.gravity=Gravity.LEFT|Gravity.BOTTOM;
							}
							if(_option._type[i]==0){
								layout.addView(view,layout_params);
							}else{
								_webview_layout.addView(view,layout_params);
							}
						}
					}
				}
				// Reset on each build, so a browser shown without an option always sends the back
				// key to the listener when one is set.
				_system_flag=(_option!=null)?_option._system_flag:false;
				aGlobal._global._layout.addView(_webview_layout);
				// The back key controller is pushed last, after the layout is attached;
				// HideBrowserEvent pops it.
				aGlobal._global.addBackKeyController(new MyBackKeyController());
			}
			return true;
		}
		void setHtml(String html,boolean event_flag){
			setHtml(html,event_flag,null);
		}
		void setHtml(String html,boolean event_flag,aBrowserOption option){
			_html=html;
			_event_flag=event_flag;
			_option=option;
		}
		void setURL(String url,boolean event_flag){
			setURL(url,event_flag,null);
		}
		void setURL(String url,boolean event_flag,aBrowserOption option){
			// Same normalisation as the mini browser: anything without an http or https prefix is
			// treated as an asset path.
			if(url.startsWith("http://") || url.startsWith("https://")){
				_url=url;
			}else{
				_url="file:///android_asset/"+url;
			}
			_event_flag=event_flag;
			_option=option;
		}
		class MyBrowserButton extends Button{
			int _index;
			public MyBrowserButton(Context context,int index) {
				super(context);
				_index=index;
			}
		}
		class MyBrowserImageButton extends ImageButton{
			int _index;
			public MyBrowserImageButton(Context context,int index) {
				super(context);
				_index=index;
			}
		}
	}
	class ShowIndicatorViewEvent extends aEventData{
		String _message;
		ShowIndicatorViewEvent(String message){
			_message=message;
		}
		@Override
		public boolean controller(){
			// Dismisses any earlier indicator so only one dialog is tracked in _progress; the new
			// one cannot be cancelled by the user.
			if(_progress!=null){
				_progress.dismiss();
			}
			_progress=new ProgressDialog(aGlobal._global._context);
			_progress.setMessage(_message);
			_progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			_progress.setCancelable(false);
			_progress.show();
			return true;
		}
	}
	class SetHtmlEvent extends aEventData{
		String _html;
		SetHtmlEvent(String html){
			_html=html;
		}
		@Override
		public boolean controller(){
			// Only changes an open browser; with no browser the HTML is dropped.
			if(_webview!=null){
				_webview.loadDataWithBaseURL("file:///android_asset/", _html, "text/html","utf-8",null);
			}
			return true;
		}
	}
	class SetURLEvent extends aEventData{
		String _url;
		SetURLEvent(String url){
			// The URL is normalised when the event is built, with relative paths pointing into the
			// asset folder.
			if(url.startsWith("http://") || url.startsWith("https://")){
				_url=url;
			}else{
				_url="file:///android_asset/"+url;
			}
		}
		@Override
		public boolean controller(){
			if(_webview!=null){
				// Like SetHtmlEvent, this does nothing unless a browser is open.
				_webview.loadUrl(_url);
			}
			return true;
		}
	}
};
