/*
 * Base class that a game extends to receive lifecycle, frame and touch callbacks, with one
 * registered instance held statically through setInstance() and getInstance(). Its helpers read
 * and write the shared aGlobal singleton, so that singleton must be set first.
 */
package com.drateno.library.basic;

import android.app.Activity;

public abstract class aApplicationBase {

    public abstract void onProcess();
    public abstract void onDraw();
    public abstract void onResume();
    public abstract void onPause();
    public abstract void onDestroy();
    public abstract void onCreate();
    public abstract void onActive();
    public abstract void onNonActive();
    public abstract void onScreenRotate();
    public abstract void onTouchEvent(int action, int x, int y, int id);
    /**
     * Casts the stored context to Activity, so this works only when aGlobal holds an Activity
     * context; any other context throws ClassCastException.
     */
    public void finish(){
        ((Activity)aGlobal.getInstance().getContext()).finish();
    }


    /**
     * Drawable size as last passed to aGlobal.setSize(); it is 0 before that call.
     */
    public int getWidth() {
        return aGlobal.getInstance()._drawable_w;
    }
    public int getHeight() {
        return aGlobal.getInstance()._drawable_h;
    }
    /**
     * Reads and writes the aGlobal flag, so every user sees one shared active state.
     */
    public boolean isActive() {
        return aGlobal.getInstance()._active_flag;
    }
    public void setActive(boolean active) {
        aGlobal.getInstance()._active_flag = active;
    }
    public void setApplication(){
        
    }
    public void enableMultiTouch(boolean value){
    }

    
    /**
     * Null until setInstance() is called.
     */
    public static aApplicationBase getInstance() {
        return aApplicationBase._app;
    }
    public static void setInstance(aApplicationBase app) {
        aApplicationBase._app = app;
    }
    static aApplicationBase _app;

    
    static public final int EVENT_TOUCH_DOWN = 0;
    static public final int EVENT_TOUCH_MOVE = 1;
    static public final int EVENT_TOUCH_UP   = 2;
}
