/*
 * Drives the game from its title to the main menu with saved progress set on the way, then checks
 * the gacha's pop-ups, the edge of an OK button, the map tutorial's pages and an SMS offer left
 * unpaid. menu() is the shared start: it answers each pop-up with its first button and presses the
 * first push button while sub-screen 9999 idles. pull() builds on menu(), setting the food and
 * clearing the tickets only once the gacha is open.
 */
package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The pop-ups and the tutorial, reached from the title as a player past stage 7 would.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1136dp-h640dp-land")
public class PopUpTest {

	/**
	 * True only when the sub-screen is select and no pop-up, fade or first flag is active, so a
	 * tap lands on a screen at rest.
	 */
	static boolean idle(MyApplication app, int select) {
		return app.m_iTitleSelect == select && !app.m_bPopUpFlag && !app.m_bFadeFlag && !app.m_bFlag[0];
	}

	// Title -> main menu, answering its messages with OK and leaving the day's stamp card, for a
	// player who has won the first stage and reached stage 7 (play/chapter.txt plays there).
	static Game menu() {
		Game game = Game.start();
		MyApplication app = game.app();
		game.frames(200);
		app.m_iFirstSave = 1;
		app.m_iStageCourseSave[0] = 7;
		game.tap(app.m_iPushButton[0]);
		// done once the menu has stood idle for 100 frames
		for (int i = 0, n = 0; i < 200 && n < 5; i++) {
			game.frames(20);
			n = idle(app, 5) ? n + 1 : 0;
			if (app.m_bPopUpFlag) {
				// The 10 frames let the pop-up come in before its button is tapped.
				game.frames(10);
				game.tap(app.m_iPopUpButton[0]);
			} else if (idle(app, 9999)) {
				game.tap(app.m_iPushButton[0]);
			}
		}
		return game;
	}

	// Opens the gacha with this much cat food and presses its pull button.
	static Game pull(int food) {
		Game game = menu();
		MyApplication app = game.app();
		game.tap(app.m_iPushButton[18]);
		game.until(2000, () -> idle(app, MyApplication.NYANKOGATYA));
		game.frames(60);
		// Set after the gacha opens, with tickets at 0, so the food alone decides between pop-up 1
		// (refused) and 2 (asked).
		app.m_iCatFoodSave.set(food);
		app.m_iTicketRSave.set(0);
		game.tap(app.m_iPushButton[0]);
		game.frames(20);
		return game;
	}

	@Test
	public void paidPullIsAskedFirstAndRollsOnYes() {
		Game game = pull(10000);
		MyApplication app = game.app();
		assertTrue(app.m_bPopUpFlag);
		assertEquals(2, app.m_iPopUpType);
		game.frames(10);
		// Button 1 declines: no food is spent and no pull starts.
		game.tap(app.m_iPopUpButton[1]);
		assertFalse(app.m_bPopUpFlag);
		assertEquals(10000, app.m_iCatFoodSave.get());
		assertEquals(0, app.m_iGatyaFlag);

		game.tap(app.m_iPushButton[0]);
		game.frames(20);
		game.frames(10);
		game.tap(app.m_iPopUpButton[0]);
		assertFalse(app.m_bPopUpFlag);
		assertTrue(app.m_iCatFoodSave.get() < 10000);
		assertEquals(1, app.m_iGatyaFlag);
	}

	@Test
	public void notEnoughFoodIsToldAndItsOkButtonsEdgeCounts() {
		Game game = pull(0);
		MyApplication app = game.app();
		assertTrue(app.m_bPopUpFlag);
		assertEquals(1, app.m_iPopUpType);
		game.frames(10);
		int[] r = app.m_iPopUpButton[0];
		// r is x, y, width, height: x+width+1 misses, x+width still hits, so the right edge counts
		// as inside.
		game.tap(r[0] + r[2] + 1, r[1] + r[3]);
		assertTrue(app.m_bPopUpFlag);
		game.tap(r[0] + r[2], r[1] + r[3]);
		assertFalse(app.m_bPopUpFlag);
		assertEquals(0, app.m_iGatyaFlag);
	}

	@Test
	public void mapsFirstTutorialTurnsItsPagesToTheEnd() {
		Game game = menu();
		MyApplication app = game.app();
		game.tap(app.m_iPushButton[0]);
		game.until(2000, () -> app.m_bTutorialFlag);
		assertEquals(1, app.m_iTutorialSave[7]);
		// Each tap turns a page: the count reads 0, 1, 2, and after the third the tutorial closes
		// and its saved state goes from 1 to 2.
		for (int i = 0; i < 3; i++) {
			game.frames(10);
			assertTrue(app.m_bTutorialFlag);
			assertEquals(i, app.m_iTutorialCount);
			game.tap(480, 320);
		}
		game.frames(1);
		assertFalse(app.m_bTutorialFlag);
		assertEquals(2, app.m_iTutorialSave[7]);
	}

	@Test
	public void smsOfferAnsweredUnpaidGrantsNothing() {
		Game game = menu();
		MyApplication app = game.app();
		app.isShowIAPALL_telecom3 = true;
		app.isShowIAP_telecom3 = true;
		int food = app.m_iCatFoodSave.get();
		// With both offer flags on, this tap brings pop-up 60000.
		game.tap(app.m_Yodo1Button[1]);
		game.frames(20);
		assertTrue(app.m_bPopUpFlag);
		assertEquals(60000, app.m_iPopUpType);
		game.frames(10);
		game.tap(app.m_iPopUpButton[0]);
		assertFalse(app.m_bPopUpFlag);
		assertEquals(food, app.m_iCatFoodSave.get());
		assertEquals(0, app.m_iFriendBuySave[122]);
		assertEquals(0, app.m_iTicketRSave.get());
		assertEquals(0, game.activity().getSharedPreferences("umengStateSave", Context.MODE_PRIVATE).getInt("buy_18", 0));
	}

}
