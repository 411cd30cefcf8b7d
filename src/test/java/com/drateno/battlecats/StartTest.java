package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1136dp-h640dp-land")
public class StartTest {

	// Waits for a sub-screen: its init has run, its entrance and any fade are over, and the
	// pop-ups and tutorials it opens on entry are closed.
	static void open(Game g, int sel) {
		MyApplication a = g.app();
		g.until(600, () -> a.m_iTitleSelect == sel && !a.m_bFadeFlag);
		for (int i = 0; i < 5; i++) {
			g.frames(2);
			g.until(600, () -> !a.m_bFadeFlag && !a.m_bFlag[0] && !a.m_bFlag[1] && !a.m_bFlag[2]);
			g.frames(2);
			if (!a.m_bPopUpFlag && !a.m_bTutorialFlag) break;
			closePopUps(g);
		}
		assertEquals(100, a.getScene());
		assertEquals(sel, a.m_iTitleSelect);
	}

	// Answers open pop-ups with their first button and reads tutorials to their end.
	static void closePopUps(Game g) {
		MyApplication a = g.app();
		for (int i = 0; i < 20 && (a.m_bPopUpFlag || a.m_bTutorialFlag); i++) {
			g.frames(10);
			if (a.m_bPopUpFlag) {
				g.tap(a.m_iPopUpButton[0]);
			} else {
				g.tap(568, 320);
			}
		}
		g.frames(10);
	}

	// The main menu of a player who has won stages and has every menu unlocked, without the stamp
	// card (which opens first on a new day): play/chapter.txt wins stage 7 (the shop) and buys the
	// fourth cat (the formation); stage 14's win opens the enemy book.
	static Game mainMenu() {
		Game g = Game.start();
		MyApplication a = g.app();
		a.m_iFirstSave = 1;
		a.m_iStageCourseSave[0] = 7;
		a.m_iItemShopFlagSave = 1;
		a.m_iStampValueSave = 0;
		for (int i = 0; i < 5; i++) a.m_iMainMenuItemSave[i] = 1;
		g.tap(a.m_iPushButton[0]);
		open(g, 5);
		return g;
	}

	@Test
	public void reachesTheTitle() {
		Game g = Game.start();
		assertEquals(100, g.app().getScene());
		assertEquals(0, g.app().m_iTitleSelect);
		assertFalse(g.app().m_bPopUpFlag);
	}

	@Test
	public void titleToMainMenuToMapAndBack() {
		Game g = mainMenu();
		MyApplication a = g.app();
		g.tap(a.m_iPushButton[0]);
		open(g, 9);
		g.back();
		open(g, 5);
	}

	@Test
	public void eachMenuScreenOpensAndReturns() {
		Game g = mainMenu();
		MyApplication a = g.app();
		// power-up, formation, treasure, enemy book, item shop, gacha
		int[][] buttons = { { 1, 7 }, { 2, 3 }, { 3, 6 }, { 4, 8 }, { 13, 999 }, { 17, 100001 } };
		for (int[] b : buttons) {
			g.tap(a.m_iPushButton[b[0]]);
			open(g, b[1]);
			g.back();
			open(g, 5);
		}
		// storage, from the gacha screen
		g.tap(a.m_iPushButton[17]);
		open(g, 100001);
		g.tap(a.m_iPushButton[1]);
		open(g, 100002);
		g.back();
		open(g, 100001);
		g.back();
		open(g, 5);
	}

	@Test
	public void backKeyOpensTheExitPopUp() {
		Game g = Game.start();
		g.back();
		assertTrue(g.app().m_bPopUpFlag);
		assertEquals(12, g.app().m_iPopUpType);
	}

	@Test
	public void theStampCardOpensOnANewDayAndASaveSurvivesARestart() {
		Game g = Game.start();
		MyApplication a = g.app();
		a.m_iFirstSave = 1;
		g.tap(a.m_iPushButton[0]);
		open(g, 9999);
		g.until(600, () -> a.m_bPopUpFlag);
		closePopUps(g);
		assertEquals(1, a.m_iStampCountSave);
		g.tap(a.m_iPushButton[0]);
		open(g, 5);
		g.restart();
		assertEquals(1, g.app().m_iFirstSave);
		assertEquals(1, g.app().m_iStampCountSave);
		// the same day brings no second stamp
		g.tap(g.app().m_iPushButton[0]);
		open(g, 5);
		g.frames(60);
		assertEquals(5, g.app().m_iTitleSelect);
	}

	@Test
	public void aBattleLeftOpenIsResumedAfterARestart() {
		Game g = Game.start();
		MyApplication a = g.app();
		g.tap(a.m_iPushButton[0]);
		open(g, 9);
		a.m_iFirstSave = 1;
		g.tap(a.m_iPushButton[0]);
		g.until(600, () -> a.getScene() == 300 && !a.m_bFadeFlag);
		assertEquals(300, a.getScene());
		g.restart();
		g.until(600, () -> g.app().getScene() == 300 && !g.app().m_bFadeFlag);
		assertEquals(300, g.app().getScene());
		assertEquals(1, g.app().m_iDDSave);
	}

	// The game's link schemes, as the manifest declares them (…2, …3, …4).
	static String scheme(int n) {
		ComponentName c = new ComponentName(RuntimeEnvironment.getApplication(), MyActivity.class);
		for (IntentFilter f : shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getIntentFiltersForActivity(c)) {
			for (int i = 0; i < f.countDataSchemes(); i++) {
				if (f.getDataScheme(i).endsWith("" + n)) return f.getDataScheme(i);
			}
		}
		throw new AssertionError("no scheme " + n);
	}

	// Opens a link and answers the gift pop-up it brings up in the main menu; false if none came.
	static boolean gift(Game g, String url, int type) {
		MyApplication a = g.app();
		g.url(url);
		g.until(600, () -> a.m_bPopUpFlag);
		if (!a.m_bPopUpFlag) return false;
		assertEquals(type, a.m_iPopUpType);
		closePopUps(g);
		return true;
	}

	@Test
	public void eachLinkGrantsItsGiftOnce() {
		Game g = mainMenu();
		MyApplication a = g.app();
		String vendor = scheme(4).substring(0, scheme(4).indexOf('-'));
		assertTrue(gift(g, scheme(2) + "://kerihime", 20000));
		assertEquals(1, a.m_iKerihimeSave[0]);
		assertFalse(gift(g, scheme(2) + "://kerihime", 20000));
		assertFalse(gift(g, scheme(4) + "://" + vendor + "/kerihime1", 20000));
		assertTrue(gift(g, scheme(4) + "://" + vendor + "/kerihime2", 20002));
		assertEquals(1, a.m_iUnitFreeGift2Save[6]);
		assertFalse(gift(g, scheme(4) + "://" + vendor + "/kerihime2/", 20002));
		// the third scheme only stores its argument; nothing in the game reads it back to grant
		assertFalse(gift(g, scheme(3) + "://card01", 0));
		assertEquals("card01", a.load6());
	}

}
