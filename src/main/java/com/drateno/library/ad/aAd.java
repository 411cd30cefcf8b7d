/*
 * Decides whether a banner ad should be shown, using rules fetched from a server at most once per
 * 86400 timestamp units and cached in the default shared preferences under md5-hashed keys. load()
 * either starts a background fetch that parses a binary reply into the rule fields, or restores
 * those fields from the cache; both paths end in update(). show() and hide() record what the
 * caller wants and also run update(). update() applies the percent or count rule and the limit,
 * writes the running counters back to preferences, and posts the banner toggle to the main
 * handler. One shared instance is created by createInstance() and read through getInstance().
 */
package com.drateno.library.ad;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSettings;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtility;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class aAd{

    /**
     * Values of mPriority; update() posts a show only for AD_ADMOB, and a priority of 0 makes
     * update() treat the ad as disabled.
     */
    static final int AD_NONE  = 0;
    static final int AD_ADMOB = 1;
    
    /**
     * Values of mType; any other value makes update() show the ad on every request that is within
     * the limit.
     */
    final static int TYPE_PERCENT = 0;
    final static int TYPE_COUNT   = 1;

    
    /**
     * Set by show() and cleared by hide(); update() never shows an ad while it is false.
     */
    boolean mShowRequestFlag;
    
    /**
     * Rule fields, filled either from the server reply or from the cached preference values in
     * load().
     */
    int mPriority;
    int mType;
    int mTypePercent;
    int mTypeCount;
    int mLimit;
    int mLimitCount;
    int mFormatVersion;
    
    /**
     * Set only when a reply of format version 1 or more is parsed; load() clears it and both
     * timestamps before each fetch.
     */
    boolean mReceivedFlag;
    double mServerTimestamp;
    double mDeviceTimestamp;
    
    /**
     * Tracks whether the banner is marked shown, so repeated show or hide posts change this state
     * only once.
     */
    boolean mAdMobFlag;
    
    
    /**
     * Running counters kept across launches in preferences; load() reads them and update() writes
     * them back on every call.
     */
    int mTypeCountValue;
    int mLimitCountValue;
    
    
    /**
     * mReset comes from the server and mResetValue is the last value seen; any difference between
     * them zeroes both counters.
     */
    int mReset;
    int mResetValue;


    /**
     * Receives option data from replies of format version 2 or more; may stay null.
     */
    aAdDelegate mDelegate;
    
    
    static aAd sInstance;
    
    
    /**
     * True while a fetch is in flight; load() then does nothing at all, including the cached
     * branch.
     */
    boolean mConnectingFlag;
    /**
     * Must run before getInstance() is used, since getInstance() returns null until then.
     */
    static public void createInstance() {
        sInstance = new aAd();
    }
    public static aAd getInstance() {
        return sInstance;
    }
    public void setDelegate(aAdDelegate delegate) {
        mDelegate = delegate;
    }

    public aAd() {
    }
    public void init() {
    }
    public void release() {
    }

    public boolean isReceived() {
        return mReceivedFlag;
    }
    @Deprecated
    public double getServerTimeStamp() {
        return getServerTimestamp();
    }
    @Deprecated
    public double getDeviceTimeStamp() {
        return getDeviceTimestamp();
    }
    public double getServerTimestamp() {
        return mServerTimestamp;
    }
    public double getDeviceTimestamp() {
        return mDeviceTimestamp;
    }

    /**
     * Same as load(null), with no extra query parameters.
     */
    public void load()
    {
        load(null);
    }
    /**
     * aGlobal's instance and context must be set, because the preferences are read through that
     * context. A non-null post_text is appended after "&", so it must already be in key=value
     * form.
     */
    public void load(String post_text)
    {
        if(!mConnectingFlag)
        {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(aGlobal.getInstance().getContext());

            mTypeCountValue  = pref.getInt(  aUtility.md5("adltcv"), 0);
            mLimitCountValue = pref.getInt( aUtility.md5("adllcv"), 0);
            mResetValue      = pref.getInt( aUtility.md5("adlrv"), 0);
            
            // Float copy of the last successful fetch time; the default of 0 means no fetch has
            // been stored.
            float time = pref.getFloat( aUtility.md5("adlts"), 0);
            
            // Fetches when the stored time is at least 86400 away from now in either direction, so
            // a stored time in the future also triggers a fetch.
            if (Math.abs(aUtility.getTimeStamp() - time)>=24*60*60) {
                
                // The URL template is decrypted at run time and filled with the app URL, an ID and
                // the project name with "2" appended.
                String url = aString.format(
                        aUtility.decrypt(aUtility.md5("i"), "01nccgw5/njpsGWAR6MtPvYpivOd2L0b2Nfpp3xKavU="),
                        aUtility.getAppliURL(),
                        aUtility.getInstance().getID(),
                        aSettings.getInstance().PROJECT_NAME + "2");

                if (post_text != null) {
                    url += "&" + post_text;
                }
                
                mReceivedFlag = false;
                mServerTimestamp = 0;
                mDeviceTimestamp = 0;
                
                // Set before the task starts so that a second load() during the fetch is ignored;
                // it is cleared at the end of doInBackground whatever the outcome.
                mConnectingFlag = true;
                new AsyncTask<Object, Void, Void>() {
                    @Override
                    protected Void doInBackground(Object... urls) {
                        HttpURLConnection con = null;
                        InputStream stream = null;
                        try {
                            URL        url = new URL((String)urls[0]);
                            con = (HttpURLConnection)url.openConnection();
                            // Ten-second limits for connecting and for reading.
                            con.setConnectTimeout(10000);
                            con.setReadTimeout(10000);
                            con.connect();
                            stream = con.getInputStream();
                            int data = stream.read();
                            // A first byte of '1' marks a usable reply. Any other first byte
                            // leaves the fields and the cache untouched and skips update().
                            if (data == '1') {
                                // Each field is a 32-bit little-endian int: bytes 02 00 00 00 give
                                // 2, and 10 27 00 00 give 0x2710 = 10000. If the stream ends
                                // early, read() returns -1, and OR-ing -1 makes that field -1.
                                mFormatVersion = (stream.read()<<0) |
                                                 (stream.read()<<8) |
                                                 (stream.read()<<16) |
                                                 (stream.read()<<24);
                                mPriority = (stream.read()<<0) |
                                            (stream.read()<<8) |
                                            (stream.read()<<16) |
                                            (stream.read()<<24);
                                mType = (stream.read()<<0) |
                                        (stream.read()<<8) |
                                        (stream.read()<<16) |
                                        (stream.read()<<24);
                                mTypePercent = (stream.read()<<0) |
                                               (stream.read()<<8) |
                                               (stream.read()<<16) |
                                               (stream.read()<<24);
                                mTypeCount = (stream.read()<<0) |
                                             (stream.read()<<8) |
                                             (stream.read()<<16) |
                                             (stream.read()<<24);
                                mLimit = (stream.read()<<0) |
                                         (stream.read()<<8) |
                                         (stream.read()<<16) |
                                         (stream.read()<<24);
                                mLimitCount = (stream.read()<<0) |
                                              (stream.read()<<8) |
                                              (stream.read()<<16) |
                                              (stream.read()<<24);
                                mReset = (stream.read()<<0) |
                                         (stream.read()<<8) |
                                         (stream.read()<<16) |
                                         (stream.read()<<24);

                                // The cache and the fetch time are committed before the
                                // version-dependent tail is read, so a failure in the tail still
                                // keeps this rule set for the next 86400 units. mReset is not
                                // cached here.
                                SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(aGlobal.getInstance().getContext()).edit();
                                pref.putInt(  aUtility.md5("adsf"), 1);                     // save format
                                pref.putInt(  aUtility.md5("adsfv"), mFormatVersion);
                                pref.putInt(  aUtility.md5("adsp"), mPriority);             // save priority
                                pref.putInt(  aUtility.md5("adst"), mType);                 // save type (percent or count)
                                pref.putInt(  aUtility.md5("adstp"), mTypePercent);         // save percent
                                pref.putInt(  aUtility.md5("adstc"), mTypeCount);           // save count
                                pref.putInt(  aUtility.md5("adsl"), mLimit);                // save limit
                                pref.putInt(  aUtility.md5("adslc"), mLimitCount);          // save limit_count
                                pref.putFloat( aUtility.md5("adlts"), (float)aUtility.getTimeStamp());
                                pref.commit();
                                
                                // Version 1 adds a server timestamp, and the device timestamp is
                                // taken just before it is read.
                                if (mFormatVersion >= 1) {
                                    mReceivedFlag = true;
                                    mDeviceTimestamp = aUtility.getTimeStamp();
                                    mServerTimestamp = (stream.read()<<0) |
                                                       (stream.read()<<8) |
                                                       (stream.read()<<16) |
                                                       (stream.read()<<24);
                                }
                                // Version 2 adds a length-prefixed block of option data after the
                                // server timestamp.
                                if (mFormatVersion >= 2) {
                                    int optiondata_length = (stream.read()<<0) |
                                                            (stream.read()<<8) |
                                                            (stream.read()<<16) |
                                                            (stream.read()<<24);
                                    ByteArrayOutputStream optiondata = new ByteArrayOutputStream();
                                    int i;
                                    // Stops early at end of stream, which leaves i below the
                                    // declared length; a negative length skips the loop entirely.
                                    for (i = 0; i<optiondata_length; i++) {
                                        int v = stream.read();
                                        if (v == -1) {
                                            break;
                                        }
                                        optiondata.write(v);
                                    }
                                    // only hand over option data that was read completely
                                    if (optiondata_length >= 0 && i == optiondata_length){
                                        if (mDelegate != null) {
                                            mDelegate.optionDataReceived(optiondata.toByteArray());
                                        }
                                    }
                                }
                            
                                // Locks on the same object as update(), so the counters are not
                                // zeroed halfway through an update() running on another thread.
                                synchronized (aAd.this) {
                                    // Example: a cached mResetValue of 3 and a reply with mReset 4
                                    // zero both counters and record 4, and update() then persists
                                    // that.
                                    if (mReset != mResetValue) {
                                        mResetValue = mReset;
                                        mLimitCountValue = mTypeCountValue = 0;
                                    }
                                }
                            
                                // Runs on the background thread; the banner change itself still
                                // goes through the handler posts.
                                update();
                            }
                        }
                        catch (Exception e) {
                        }
                        finally {
                            try {
                                if (stream != null) {
                                    stream.close();
                                }
                            }
                            catch (Exception e) {
                            }
                            if (con != null) {
                                con.disconnect();
                            }
                        }
                        // Reached after success or failure, so a later load() can try again;
                        // because the stored fetch time moves only on a parsed reply, a failed
                        // fetch is retried on the next call.
                        mConnectingFlag = false;
                        return null;
                    }
                }.execute(url);
            }
            else {
                // The "adsf" flag is 1 after any parsed reply and 0 after reset(); when it is 0,
                // nothing is restored and update() is not run.
                int us_flag = pref.getInt( aUtility.md5("adsf"), 0);
                if (us_flag != 0) {
                    // The server timestamp, mReset and mReceivedFlag are not part of the cache and
                    // keep their current values.
                    mFormatVersion = pref.getInt( aUtility.md5("adsfv"), 0);
                    mPriority  = pref.getInt(  aUtility.md5("adsp"), 0);
                    mType      = pref.getInt(  aUtility.md5("adst"), 0);
                    mTypePercent = pref.getInt(   aUtility.md5("adstp"), 0);
                    mTypeCount   = pref.getInt(   aUtility.md5("adstc"), 0);
                    mLimit     = pref.getInt(  aUtility.md5("adsl"), 0);
                    mLimitCount = pref.getInt(  aUtility.md5("adslc"), 0);
                    
                    update();
                }
            }
        }
    }
    
    
    /**
     * Clears the cache flag and the fetch time, so a cached restore finds nothing and the next
     * load() fetches whenever the current timestamp is 86400 or more. The counters are left as
     * they are.
     */
    public void reset()
    {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(aGlobal.getInstance().getContext()).edit();
        pref.putInt(  aUtility.md5("adsf"), 0);
        pref.putFloat(  aUtility.md5("adlts"), 0);
        pref.commit();
    }
    
    public void animation()
    {
    }
    /**
     * Each call counts as a request: in count mode it advances the counter, and in percent mode it
     * rolls again.
     */
    public void show()
    {
        mShowRequestFlag = true;
        
        update();
    }
    /**
     * Still persists the counters through update(), but with the flag false no rule is applied and
     * the banner is hidden.
     */
    public void hide()
    {
        mShowRequestFlag = false;
        
        update();
    }
    
    /**
     * Decides and applies visibility once per call. The limit test passes when mLimit is 0 or when
     * fewer than mLimitCount ads have been counted.
     */
    synchronized void update()
    {
        boolean show_ad = false;
    
        if(mPriority != 0 && mShowRequestFlag)
        {
            if ((mLimit == 0) || (mLimitCountValue < mLimitCount)) {
                if (mType == TYPE_PERCENT) {
                    // rand()%100 gives 0 to 99, so an mTypePercent of 30 shows on about 30 of 100
                    // calls, 0 never shows, and 100 or more shows every time.
                    if (aMath.rand()%100 < mTypePercent) {
                        show_ad = true;
                        // The limit counter stops at mLimitCount and is raised even when mLimit is
                        // 0.
                        if (mLimitCountValue < mLimitCount) {
                            mLimitCountValue++;
                        }
                    }
                }
                else if(mType == TYPE_COUNT) {
                    // Example with mTypeCount 3: the counter goes 1, 2, 3, and on the third call
                    // it resets to 0 and the ad shows; a count of 0 or 1 shows on every call.
                    mTypeCountValue++;
                    if (mTypeCountValue >= mTypeCount) {
                        mTypeCountValue = 0;
                        show_ad = true;
                        if (mLimitCountValue < mLimitCount) {
                            mLimitCountValue++;
                        }
                    }
                }
                else {
                    show_ad = true;
                }
            }
        }
    
        // The counters are saved on every call, whether or not an ad shows, so progress survives
        // restarts.
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(aGlobal.getInstance().getContext()).edit();
        pref.putInt( aUtility.md5("adltcv"), mTypeCountValue );
        pref.putInt( aUtility.md5("adllcv"), mLimitCountValue );
        pref.putInt( aUtility.md5("adlrv"), mResetValue );
        pref.commit();

        // When show_ad is true but mPriority is not AD_ADMOB, neither a show nor a hide is posted,
        // and the banner stays as it was.
        if (show_ad) {
            if (mPriority == AD_ADMOB) {
                showAdMob();
            }
        }
        else {
            hideAdMob();
        }
    }

    
    /**
     * Runs on aGlobal's handler; the gravity is chosen from aSettings AD_POS_BOTTOM, bottom-left
     * when it is true and top-left otherwise.
     */
    void showAdMob()
    {
        aGlobal.getInstance().getHandler().post(new Runnable(){
            public void run() {
                if (!mAdMobFlag) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                    if(aSettings.getInstance().AD_POS_BOTTOM == true) {
                        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    }
                    else {
                        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    }
                    
                    
                    mAdMobFlag = true;
                }
            }
        });
    }
    
    /**
     * Only clears mAdMobFlag, and does so on aGlobal's handler.
     */
    void hideAdMob()
    {
        aGlobal.getInstance().getHandler().post(new Runnable(){
            public void run() {
                if (mAdMobFlag) {
                    mAdMobFlag = false;
                }
            }
        });
    }


}
