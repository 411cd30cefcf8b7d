/*
 * Holds the process-wide state the library shares: the GL handle, context, layout, handler, active
 * flag, random generator, event list, screen sizes and a stack of back-key controllers. setSize()
 * fits the drawable size into the window while keeping its aspect ratio, and the view fields it
 * computes are what getViewWidth() and getViewHeight() return. The instance must be set through
 * setInstance() before other classes call getInstance().
 */
package com.drateno.library.basic;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class aGlobal {

    static aGlobal  _global;
    public static aGlobal getInstance() {
        return _global;
    }
    public static void setInstance( aGlobal g) {
        _global = g;
    }


    GL10                _gl;
    Context             _context;
    FrameLayout         _layout;
    Handler             _handler;
    boolean             _active_flag;
    Vector<aEventData>  _event_list = new Vector<aEventData>();
    int _window_w;
    int _window_h;
    int _drawable_w;
    int _drawable_h;
    int _view_x;
    int _view_y;
    int _view_w;
    int _view_h;

    
    public void setGL(GL10 v) {
        _gl = v;
    }
    public void setContext( Context v) {
        _context = v;
    }
    public void setLayout( FrameLayout v) {
        _layout = v;
    }
    public void setHandler(Handler h){
        _handler = h;
    }
    /**
     * dw and dh are the drawable size and ww and wh the window size; dw must not be 0, and integer
     * division truncates each result.
     */
    public void setSize(int dw, int dh, int ww, int wh) {
        _window_w = ww;
        _window_h = wh;
        _drawable_w = dw;
        _drawable_h = dh;
        
        // Example: a 480x800 drawable in a 720x1280 window gives 720*800/480 = 1200, which fits,
        // so the view is 720x1200 with a 40-pixel band above and below.
        if (_window_w * _drawable_h / _drawable_w <= _window_h) {
            // 幅基準
            _view_x = 0;
            _view_w = _window_w;
            _view_h = _view_w * _drawable_h / _drawable_w;
            _view_y = (_window_h - _view_h)/2;
        }
        else {
            // 長さ基準
            _view_h = _window_h;
            // Example: a 480x800 drawable in a 1080x1280 window gives 1800, which is too tall, so
            // the view is 768x1280 and starts at x 156.
            _view_w = _view_h * _drawable_w / _drawable_h;
            _view_y = 0;
            _view_x = (_window_w - _view_w)/2;
        }
    }

    
    public Context getContext() {
        return _context;
    }
    public FrameLayout getLayout() {
        return _layout;
    }
    public Handler getHandler(){
        return _handler;
    }


    /**
     * One generator shared by all aMath random calls.
     */
    Random  _rand = new Random();
    
    public int getViewWidth(){
        return _view_w;
    }
    public int getViewHeight(){
        return _view_h;
    }
    public Vector<aEventData>  getEventList() {
        return _event_list;
    }

    /**
     * Used as a stack, with the newest controller at index 0.
     */
    ArrayList<aBackKeyController> mBackKeyController = new ArrayList<aBackKeyController>();
    public void addBackKeyController(aBackKeyController c) {
        mBackKeyController.add(0, c);
    }
    /**
     * Falls back to the default when the stack is empty; that default is null if it was never set.
     */
    public aBackKeyController getCurrentBackKeyController() {
        return (mBackKeyController.size() == 0) ? mDefaultBackKeyController : mBackKeyController.get(0);
    }
    /**
     * Pops the newest entry and does nothing when the stack is empty.
     */
    public void removeBackKeyController() {
        if (mBackKeyController.size() > 0) {
            mBackKeyController.remove(0);
        }
    }
    
    aBackKeyController mDefaultBackKeyController;
    public void setDefaultBackKeyController(aBackKeyController d) {
        mDefaultBackKeyController = d;
    }
    

    
}
