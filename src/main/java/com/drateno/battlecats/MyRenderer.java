/*
 * Drives the game from the GL thread: each frame is handed to SaveData while it is active. On
 * surface creation it registers GL, fixes the logical screen size once, then rebuilds the graphics
 * state and every registered texture for the new context.
 */
package com.drateno.battlecats;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aSettings;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aTextureList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class MyRenderer implements GLSurfaceView.Renderer 
{
	MyRenderer(Context context) {}
	
	@Override
	public void onDrawFrame(GL10 gl) 
	{
		// Frames are skipped entirely while SaveData reports itself inactive.
		if(SaveData.getInstance().isActive()) 
			SaveData.getInstance().onProcess(gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) 
	{
		
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{
		aGlobal.getInstance().setGL(gl);
		
		// The logical size is set only while the view width is still 0, so later surface
		// recreations keep it.
		if(aGlobal.getInstance().getViewWidth() == 0) 
		{
			if(aSettings.getInstance().LANDSCAPE_MODE == false)
			{
				
				// Height is fixed at 640 and width follows the aspect ratio, clamped to 960 to
				// 1136. A 1920x1080 view gives 1137, clamped to 1136; 1024x768 gives 853, raised
				// to 960.
				int width = (640 * ((MyActivity)aGlobal.getInstance().getContext()).glview.getWidth()) /
							((MyActivity)aGlobal.getInstance().getContext()).glview.getHeight();
				if(width < 960)
					width = 960;
				else if(width > 1136)
					width = 1136;
				aGlobal.getInstance().setSize(width, 640, 
					((MyActivity)aGlobal.getInstance().getContext()).glview.getWidth(),
					((MyActivity)aGlobal.getInstance().getContext()).glview.getHeight());
			}
			else
			{
				int width = (640 * ((MyActivity)aGlobal.getInstance().getContext()).glview.getWidth()) /
						((MyActivity)aGlobal.getInstance().getContext()).glview.getHeight();
			if(width < 960)
				width = 960;
			else if(width > 1136)
				width = 1136;
				aGlobal.getInstance().setSize(width, 640,
					((MyActivity)aGlobal.getInstance().getContext()).glview.getWidth(),
					((MyActivity)aGlobal.getInstance().getContext()).glview.getHeight());
			}
		}
 
		// This runs on every surface creation, so the graphics state and every non-null texture
		// are rebuilt for the new GL context.
		aGraphics.getInstance().init();
		for(aTexture texture : aTextureList.getInstance().getList()) if(texture != null) 
			texture.remake();
	}
}
