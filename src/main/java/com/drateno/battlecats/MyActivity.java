/*
 * Hosts the game on one activity: onCreate installs the shared library singletons, builds a
 * full-screen frame layout holding a GL surface and passes any launching deep link to handleUrl. A
 * private Handler runs a tick loop that drains the global event list, shows a dialog for each
 * event whose controller returns false, requests one render and reschedules itself. The loop runs
 * only while SaveData is active. onPause turns it off, and onResume turns it back on unless the
 * lock screen is up; in that case a USER_PRESENT receiver restarts it after unlock. Lifecycle
 * callbacks are also forwarded to the game SDK and the purchase library.
 */
package com.drateno.battlecats;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.drateno.attach.utils.Drateno4AttachUtils;
import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aEventData;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aResourceManager;
import com.drateno.library.basic.aSettings;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTextureList;
import com.drateno.library.basic.aUtility;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.downloader2.aDownloader;
import com.drateno.library.purchase3.aPurchase;
import com.drateno.sdk.game.Drateno4GameBasic;

import java.util.HashSet;
import java.util.Set;

public class MyActivity extends Activity {
	MySurfaceView glview;
	Handler handler;
	MyHandler handler2;
	
	FrameLayout layout;
	
	boolean resume_flag=false;
		
	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}
	
	/**
	 * Acts only when onResume deferred activation because of the keyguard. It repeats the
	 * activation steps onResume would have run, then clears the flag so later unlocks do nothing.
	 */
	BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        	if(resume_flag==true) {
        		resume_flag=false;
				SaveData.getInstance().setActive(true);
	    		handler2.sleep(0);
	    		SaveData.getInstance().onActive();
        	}
        }
    };   
	
	@Override 
 	public void onActivityResult(int requestCode, int resultCode, 
 			Intent data) {
 		super.onActivityResult(requestCode, resultCode, data);
 		// Forwards results to the purchase library so purchase flows launched from this activity
 		// can finish.
 		aPurchase.getInstance().onActivityResult(requestCode, resultCode, data);
 	}
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // aGlobal gets this activity as its context before the other singletons are installed; the
        // rest of this class reads them all back through getInstance().
        aGlobal.setInstance(new aGlobal());
        aGlobal.getInstance().setContext(this);
        aSettings.setInstance(new MySettings());
        aResourceManager.setInstance(new MyResourceManager());
        aApplicationBase.setInstance(new MyApplication());

        aGlobal.getInstance().setDefaultBackKeyController(new MyBackKeyController());
        
        aUtility.createInstance();
        aUtilityBase.getInstance().setJSInterface(new MyJSInterface());
        
        aGraphics.createInstance();
        aSound.createInstance();
        
        aTextureList.createInstance();

        // MySettings must already be installed above, since these flags decide whether the ad and
        // downloader singletons exist at all.
        if(aSettings.getInstance().AD_ENABLE) {
        	aAd.createInstance();
        	aAd.getInstance().init();
        }
        if(aSettings.getInstance().DOWNLOADER2_ENABLE) {
        	aDownloader.createInstance();
        	aDownloader.getInstance().setDelegate(new MyDownloaderDelegate());
        }
    	Yodo1Downloader.createInstance();
    	Yodo1Downloader.getInstance().setDelegate(new Yodo1DownloaderDelegate());

    	// The purchase library is created unconditionally; onStart, onStop, onDestroy and
    	// onActivityResult all call into it.
    	aPurchase.createInstance();
        aPurchase.getInstance().setDelegate(new MyPurchaseDelegate());
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This has to come before setContentView below, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Hardware volume keys then adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        handler = new Handler();
        handler2 = new MyHandler();
        aGlobal.getInstance().setHandler(handler);

        layout = new FrameLayout(this);
        aGlobal.getInstance().setLayout(layout);
        
        glview = new MySurfaceView(this);

        glview.setFocusableInTouchMode(true);    
        // A frame is drawn only when requestRender is called, so the tick loop's schedule sets the
        // frame rate.
        glview.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);	
        layout.addView(glview);
        
   	 	setContentView(layout);
   	
        IntentFilter screenOnFilter=new IntentFilter(Intent.ACTION_USER_PRESENT);
		// A RuntimeException from registration is ignored and onCreate carries on.
		try{
			registerReceiver(receiver, screenOnFilter);
		}catch(RuntimeException e){
	
		}
		
		value=0;		
		
		Intent intent=getIntent();
		String action=intent.getAction();
		// Only ACTION_VIEW launches are checked for a URI; onNewIntent handles links that arrive
		// later.
		if(Intent.ACTION_VIEW.equals(action)){
			Uri uri=intent.getData();
			if(uri!=null){
				String url=uri.toString();
				
				handleUrl(url);
			}
		}
			
		SaveData.getInstance().onCreate();
    }  

    /**
     * Maps deep-link URLs to save actions; unmatched URLs do nothing. The first scheme must match
     * exactly. The third scheme is acted on only under its fixed path prefix, and only the next
     * path segment is used: a URL ending in that prefix plus "kerihime2/x" yields "kerihime2".
     */
    void handleUrl(String url) {
        if(url.equals("ponos-battlecats2://kerihime")) {
        	SaveData.getInstance().save5();
        	// After save5 runs, the popup flag is raised only while element 0 of m_iKerihimeSave
        	// is still 0.
        	if(SaveData.getInstance().m_iKerihimeSave[0]==0) {
        		SaveData.getInstance().m_bKerihimePopFlag=true;
        	}
        }else if (url.startsWith("ponos-battlecats3://")) {
        	SaveData.getInstance().save6(url.substring(20));
        }else if (aString.indexOf(url, "ponos-battlecats4://") == 0) {
        	if (aString.indexOf(url, "ponos-battlecats4://ponos/") == 0) {
            	// The remainder starts right after the prefix, whose length comes from
            	// aString.getCount.
            	String sSubUrl = url.substring(aString.getCount("ponos-battlecats4://ponos/"));
            	
            	//取得指定字段
            	int nIndex = aString.indexOf(sSubUrl, "/");
            	// Without a slash the whole remainder is kept, so a URL ending in "kerihime1"
            	// still matches below.
            	if (nIndex != -1) {
            		sSubUrl = aString.subString(sSubUrl, 0, nIndex);
            	}
            	
            	//处理
            	if (aString.isEqual(sSubUrl, "kerihime1")) {
            		SaveData.getInstance().save5();
                	if(SaveData.getInstance().m_iKerihimeSave[0]==0) {
                		SaveData.getInstance().m_bKerihimePopFlag=true;
                	}
            	}else if (aString.isEqual(sSubUrl, "kerihime2")) {
            		// This branch checks element 6 of m_iUnitFreeGift2Save instead of the kerihime
            		// save array.
            		SaveData.getInstance().save7();
                	if(SaveData.getInstance().m_iUnitFreeGift2Save[6]==0) {
                		SaveData.getInstance().m_bKerihimePopFlag=true;
                	}
            	}
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Unlike onCreate, the action is not checked; any intent that carries data is passed to
        // handleUrl.
        final Uri uri = intent.getData();
        if (uri != null) {
            handleUrl(uri.toString());
        }
        
        // make sure our new intent is what we get on the next onResume
        setIntent(intent);
    }
     
	int value;
	
	int dialogId;
	
	/**
	 * sleep(t) cancels any pending tick message and posts one after t ms. This keeps at most one
	 * tick queued, even when onResume and the receiver both call sleep(0).
	 */
	class MyHandler extends Handler {
		
		@Override
		public void handleMessage(Message msg) {
			onTick();
		}
		
		void sleep(int time) {
			
			removeMessages(0);
			
			sendMessageDelayed(obtainMessage(0), time);
			
		}
	};
	
	/**
	 * Returning here skips rescheduling, so the loop stops until onResume or the receiver calls
	 * sleep again.
	 */
	void onTick() {
		if(SaveData.getInstance().isActive()==false) return;
		
		// This local shadows the field and restarts at 0 on every tick, so dialogs shown within
		// one tick get ids 0, 1, 2 and so on.
		int dialogId = 0;
    	while(aGlobal.getInstance().getEventList().size()>0){
    		if(((aEventData) aGlobal.getInstance().getEventList().get(0)).controller()==false) {
    			// Dropping the cached dialog for this id makes showDialog call onCreateDialog
    			// again. The dialog is then built from the current head event, which is why
    			// remove(0) must come after showDialog.
    			removeDialog(dialogId);
    			showDialog(dialogId);
    			dialogId++;
    		}
    		aGlobal.getInstance().getEventList().remove(0);
    	}
		
		glview.requestRender();

	    // Integer division: with FPS 30 the delay is 33 ms. FPS must be positive, since 0 throws
	    // ArithmeticException.
	    handler2.sleep(1000/aSettings.getInstance().FPS);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// The dialog comes from the head event's builder; null is returned when the list is empty
		// or the head has no dialog.
		if(aGlobal.getInstance().getEventList().size()>0) {
			if(((aEventData) aGlobal.getInstance().getEventList().get(0)).getAlertDialog() != null) {
				return ((aEventData) aGlobal.getInstance().getEventList().get(0)).getAlertDialog().create();
			}
			return null;
		}
		return null;
	}

	@Override
    public void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(receiver); 
		aPurchase.getInstance().dispose();
        Drateno4GameBasic.getInstance().destroy();
    }
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    
        // Only the first press of back (repeat count 0) goes to the current back-key controller,
        // and a true result consumes it. Held keys, other keys and unconsumed back presses fall
        // through to default handling.
        switch (event.getRepeatCount()) {
            case 0:
            	switch(keyCode) {
	            	case KeyEvent.KEYCODE_BACK:
	            		if(aGlobal.getInstance().getCurrentBackKeyController().onKeyDown()) { return true; }
	            		break;
            	}
                break;
        }
		return super.onKeyDown(keyCode,event);
    }
    
    @Override
    public void onPause()
    {
        super.onPause();

		Drateno4GameBasic.getInstance().onPause(this);
		// Once inactive, the next onTick returns without rescheduling, which ends the loop.
		SaveData.getInstance().setActive(false);
		SaveData.getInstance().onNonActive();
        glview.onPause();
    }
    
    @Override
    public void onRestart()
    {
        super.onRestart();
        Drateno4GameBasic.getInstance().onRestart(this);
    }
    
    @Override
    public void onResume()
    {
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    	KeyguardManager keyguardManager = (KeyguardManager)aGlobal.getInstance().getContext().getSystemService(Context.KEYGUARD_SERVICE);
        // Activation waits while the lock screen is up; resume_flag tells the USER_PRESENT
        // receiver to do it after unlock.
        if (!keyguardManager.inKeyguardRestrictedInputMode()) {
        	resume_flag=false;
			SaveData.getInstance().setActive(true);
    		handler2.sleep(0);
    		SaveData.getInstance().onActive();
        }
        else {
        	resume_flag=true;
        }
        super.onResume();
        glview.onResume();
		Drateno4GameBasic.getInstance().onResume(this);

    	String publishChannel = Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext());
		// For this one publish channel, push tags and an alias are sent on every resume.
		if ("qihu360".equals(publishChannel)) {
			Set<String> tags = new HashSet<String>();
			tags.add("体育");
			tags.add("跑酷");
			tags.add("竞速");
			tags.add("休闲");
			tags.add("搞笑");
			Drateno4AttachUtils.setTagsAndAlias(aGlobal.getInstance().getContext(), tags, "明星游戏");
		}
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        // Paired with unregister in onStop, so the purchase library is registered only while the
        // activity is started.
        aPurchase.getInstance().register();
		Drateno4GameBasic.getInstance().onStart(this);
    }
    
    @Override
    public void onStop()
    {
       super.onStop();
       aPurchase.getInstance().unregister();
	   Drateno4GameBasic.getInstance().onStop(this);
    }
}
