/*
 * Global app configuration for ads, downloaders, purchases, social features and frame rate, filled
 * in by a subclass and shared through a static instance set with setInstance.
 */
package com.drateno.library.basic;

public abstract class aSettings {
    public boolean LANDSCAPE_MODE;
    public String[] ADMOB_TEST_DEVICES;
    public String ADMOB_ID;
    public String PROJECT_NAME;
    public boolean AD_ENABLE;
    public boolean AD_POS_BOTTOM;
    public boolean AD_TESTING;
    public boolean DOWNLOADER_ENABLE;
    public boolean DOWNLOADER_SOUND;
    public int DOWNLOADER_VERSION;
    public int DOWNLOADER_FILESIZE;
    public String DOWNLOADER_PUBLIC_KEY;
    public boolean DOWNLOADER2_ENABLE;
    public int FPS;
    public boolean PURCHASE_ENABLE;
    public boolean PURCHASE_V3_ENABLE;
    public boolean GAMECENTER_ENABLE;
    public boolean FACEBOOK_ENABLE;
    public boolean TWITTER_ENABLE;
    public boolean DOWNLOADER2_CHECK_FILESIZE;

    /**
     * Returns the URL unchanged unless a subclass rewrites it.
     */
    public String convertURL(String url) {
        return url;
    }

    /**
     * Sets empty strings and downloader version 1; all other fields keep Java defaults (false, 0
     * or null).
     */
    public aSettings() {
        this.ADMOB_ID = "";
        this.DOWNLOADER_VERSION = 1;
        this.DOWNLOADER_FILESIZE = 0;
        this.DOWNLOADER_PUBLIC_KEY = "";
    }

    /**
     * Null until setInstance has been called.
     */
    public static aSettings getInstance() {
        return aSettings.sInstance;
    }

    public static void setInstance(final aSettings setting) {
        aSettings.sInstance = setting;
    }

    static aSettings sInstance;
}
