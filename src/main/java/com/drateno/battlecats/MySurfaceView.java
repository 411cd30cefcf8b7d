/*
 * Hosts a GL surface drawn by MyRenderer and forwards multi-touch input to the SaveData singleton
 * as mode 0 for press, 1 for move and 2 for release, with integer coordinates and the pointer id.
 */
package com.drateno.battlecats;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.drateno.library.basic.aGlobal;

class MySurfaceView extends GLSurfaceView{
	MyRenderer renderer;

	MySurfaceView(Context context){
		super(context);
		renderer = new MyRenderer(context);
		setRenderer(renderer);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
        // Nothing is forwarded until the view width is nonzero.
        if (aGlobal.getInstance().getViewWidth() != 0) {
            switch( event.getAction() & MotionEvent.ACTION_MASK ){
                case	MotionEvent.ACTION_DOWN:
                case    MotionEvent.ACTION_POINTER_DOWN:
                    // Down and up report only the pointer that changed, found through the action
                    // index.
                    int index0 = event.getActionIndex();
                    SaveData.getInstance().onTouchEvent(0, (int)event.getX(index0), (int)event.getY(index0), event.getPointerId(index0));
                    break;
                case	MotionEvent.ACTION_UP:
                case    MotionEvent.ACTION_POINTER_UP:
                    int index1 = event.getActionIndex();
                    SaveData.getInstance().onTouchEvent(2, (int)event.getX(index1), (int)event.getY(index1), event.getPointerId(index1));
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move event batches all active pointers, so each one is reported.
                    for (int index2 = 0; index2 < event.getPointerCount(); index2++) {
                        SaveData.getInstance().onTouchEvent(1, (int)event.getX(index2), (int)event.getY(index2), event.getPointerId(index2));
                    }
                    break;
            }
        }
		// Returning true keeps the later events of each gesture coming to this view.
		return true;
	}
}
