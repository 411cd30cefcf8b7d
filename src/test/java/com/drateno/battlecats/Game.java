package com.drateno.battlecats;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.drateno.gl.StubGL10;
import com.drateno.library.basic.aSettings;

import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

// The start under Robolectric: MyActivity on a landscape 1136x640 screen, and the GL thread's part
// (onSurfaceCreated once after layout; each frame the main looper advances 1000/FPS ms, then
// onDrawFrame). Touches go through the view in view pixels.
class Game {

	static final int START_FRAMES = 4000;

	ActivityController<MyActivity> m_Controller;
	GL10 m_Gl = StubGL10.create();
	// Where scene and sub-screen changes are told, one line each (Play sets it).
	PrintStream trace;
	int m_iScene = -2, m_iSelect = -2;
	// The sniper's bullets fired and hits (a bullet gone with its impact showing), counted each frame.
	int m_iShots, m_iHits;
	boolean[] m_bShot = new boolean[50];

	static Game start() {
		return start(null);
	}

	static Game start(PrintStream trace) {
		RuntimeEnvironment.setQualifiers("w1136dp-h640dp-land");
		Game game = new Game();
		game.trace = trace;
		game.create();
		return game;
	}

	void create() {
		m_Controller = Robolectric.buildActivity(MyActivity.class).setup();
		idle(0);
		activity().glview.renderer.onSurfaceCreated(m_Gl, null);
		for (int i = 0; i < START_FRAMES && !started(); i++) {
			// The opening's skip button and its messages' first button, pressed as a player would.
			MyApplication a = app();
			if (a.getScene() == 98 && a.m_bPopUpFlag && i % 30 == 29) {
				tap(a.m_iPopUpButton[0]);
			} else if (a.getScene() == 98 && a.m_iOpFlag <= 1 && !a.m_bFadeFlag && i % 60 == 59) {
				tap(a.m_iPushButton[0]);
			} else {
				frames(1);
			}
		}
		// Then until the first screen has run its init and its entrance (the title's logo drop)
		// has settled.
		frames(1);
		until(120, () -> !app().m_bFlag[0] && !app().m_bFadeFlag);
	}

	boolean started() {
		int scene = app().getScene();
		return scene == 100 || scene == 300 || scene == 4 || scene == 5 || app().load_cnt != 2;
	}

	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			idle(1000 / aSettings.getInstance().FPS);
			activity().glview.renderer.onDrawFrame(m_Gl);
			for (int k = 0; k < m_bShot.length && app().getScene() == 300; k++) {
				if (app().m_bShotFlag[k] && !m_bShot[k]) m_iShots++;
				if (!app().m_bShotFlag[k] && m_bShot[k] && app().m_iShotEffect[k][0][0] > 0) m_iHits++;
				m_bShot[k] = app().m_bShotFlag[k];
			}
			if (trace != null && (app().getScene() != m_iScene || app().m_iTitleSelect != m_iSelect)) {
				m_iScene = app().getScene();
				m_iSelect = app().m_iTitleSelect;
				trace.println("-> " + (m_iScene == 100 ? "scene 100 sel " + m_iSelect : "scene " + m_iScene));
			}
		}
	}

	// Runs frames one at a time until done holds, at most maxFrames; whether it holds.
	boolean until(int maxFrames, BooleanSupplier done) {
		for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++) frames(1);
		return done.getAsBoolean();
	}

	// done, tested after 5 ms of real time: for waits on a server's thread, as until(n, served(...)).
	static BooleanSupplier served(BooleanSupplier done) {
		return () -> {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return done.getAsBoolean();
		};
	}

	void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		activity().glview.dispatchTouchEvent(e);
		e.recycle();
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(3);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	// Taps the middle of a button rectangle {x, y, w, h} as the game's SquareCollision reads it.
	void tap(int[] r) {
		tap(r[0] + r[2] / 2, r[1] + r[3] / 2);
	}

	// The message of the latest alert dialog, null if none was shown.
	static String alert() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		return alert == null ? null : String.valueOf(shadowOf(alert).getMessage());
	}

	void back() {
		activity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(2);
	}

	void url(String uri) {
		m_Controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
		frames(2);
	}

	Game restart() {
		m_Controller.pause().stop().destroy();
		m_iScene = m_iSelect = -2;
		create();
		return this;
	}

	MyApplication app() {
		return SaveData.getInstance();
	}

	MyActivity activity() {
		return m_Controller.get();
	}

	String status() {
		MyApplication a = app();
		String s = "scene " + a.getScene() + " sel " + a.m_iTitleSelect;
		if (a.m_bPopUpFlag) s += " popup " + a.m_iPopUpType + "/" + a.m_iPopUpNumber;
		if (a.getScene() == 300) {
			s += " state " + a.m_iFlag1[14] + " money " + a.m_iFlag1[10]
					+ " hp " + a.m_iUnit[0][0][8] + "/" + a.m_iUnit[1][0][8]
					+ " units " + units(0) + "/" + units(1);
			if (a.m_iBattleItemFlag[5] >= 1) s += " sniper " + m_iShots + "/" + m_iHits;
		}
		return s;
	}

	int units(int team) {
		int n = 0;
		for (int i = 1; i < app().m_iUnit[team].length; i++) if (app().m_iUnit[team][i][0] != 0) n++;
		return n;
	}

}
