package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drateno.library.basic.aSound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The menu jobs, each followed from the title as a new player would (tap positions are the
// SquareCollision rectangles of each screen's XxxUpdate).
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1136dp-h640dp-land")
public class MenuJobsTest {

	// Runs frames until the sub-screen is reached and has opened (its fade and door or logo
	// animation, m_bFlag[0], are over), at most n frames, and taps through a first-visit tutorial.
	static void open(Game game, int select, int n) {
		MyApplication app = game.app();
		game.until(n, () -> app.getScene() == 100 && app.m_iTitleSelect == select && !app.m_bFadeFlag && app.m_iTitleinit != -1);
		game.frames(2);
		game.until(n, () -> !app.m_bFlag[0]);
		for (int i = 0; i < 30 && (app.m_bTutorialFlag || i == 0); i++) {
			game.frames(10);
			if (app.m_bTutorialFlag) game.tap(568, 364);
		}
	}

	// Plays the opening through to the title, and waits for its logo to drop in.
	static Game title(Game game) {
		open(game, 0, 4000);
		return game;
	}

	// The title's start on a later run (m_iFirstSave is set by the first win: set here, not
	// played) leads to the main menu.
	static Game menu() {
		Game game = title(Game.start());
		game.app().m_iFirstSave = 1;
		game.tap(480, 385);
		toMenu(game);
		return game;
	}

	// Goes on to the main menu as a player would: each pop-up is closed with the back key, and
	// the day's stamp screen (its pop-up first) is left by its button.
	static void toMenu(Game game) {
		MyApplication app = game.app();
		for (int i = 0, calm = 0; i < 100 && calm < 3; i++) {
			game.frames(20);
			calm = (app.m_iTitleSelect == 5 && !app.m_bPopUpFlag && !app.m_bFadeFlag) ? calm + 1 : 0;
			if (app.m_bPopUpFlag) {
				game.back();
			} else if (app.m_iTitleSelect == 9999 && !app.m_bFadeFlag) {
				game.tap(415, 529);
			}
		}
	}

	// A drag of dx pixels at (x, y), a step a frame.
	static void drag(Game game, int x, int y, int dx) {
		game.touch(android.view.MotionEvent.ACTION_DOWN, x, y);
		game.frames(2);
		for (int i = 1; i <= 10; i++) {
			game.touch(android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10, y);
			game.frames(1);
		}
		game.touch(android.view.MotionEvent.ACTION_UP, x + dx, y);
		game.frames(60);
	}

	// Presses at (x, y), holds, moves to (x2, y2) a step a frame and lets go there.
	static void hold(Game game, int x, int y, int x2, int y2) {
		game.touch(android.view.MotionEvent.ACTION_DOWN, x, y);
		game.frames(10);
		for (int i = 1; i <= 10; i++) {
			game.touch(android.view.MotionEvent.ACTION_MOVE, x + (x2 - x) * i / 10, y + (y2 - y) * i / 10);
			game.frames(1);
		}
		game.frames(5);
		game.touch(android.view.MotionEvent.ACTION_UP, x2, y2);
		game.frames(40);
	}

	// Turns the power-up screen's pages to the given one.
	static void page(Game game, int target) {
		for (int i = 0; i < 12 && game.app().m_iPowerUpSelect[2] != target; i++) {
			drag(game, 700, 250, game.app().m_iPowerUpSelect[2] < target ? -130 : 130);
		}
		assertEquals(target, game.app().m_iPowerUpSelect[2]);
	}

	@Test
	public void titleOptionsBackKeyAndStart() {
		Game game = title(Game.start());
		MyApplication app = game.app();
		// options: the BGM and SE switches, then close
		game.tap(480, 477);
		game.frames(10);
		assertTrue(app.m_bOptionFlag);
		game.tap(542, 285);
		game.frames(10);
		game.tap(646, 285);
		game.frames(10);
		assertTrue(aSound.getInstance().isMuteBGM());
		assertTrue(aSound.getInstance().isMuteSE());
		game.tap(480, 500);
		game.frames(10);
		assertFalse(app.m_bOptionFlag);
		// the back key asks first (pop-up 12); back again answers no
		game.back();
		game.frames(20);
		assertTrue(app.m_bPopUpFlag);
		assertEquals(12, app.m_iPopUpType);
		game.back();
		game.frames(30);
		assertFalse(app.m_bPopUpFlag);
		// a first run starts on the map
		game.tap(480, 385);
		open(game, 9, 300);
		assertEquals(9, app.m_iTitleSelect);
		// later runs (m_iFirstSave is set by the first win, set here rather than played) start on
		// the main menu, and the switches come back from the save
		app.m_iFirstSave = 1;
		app.save();
		aSound.getInstance().muteBGM(false);
		aSound.getInstance().muteSE(false);
		title(game.restart());
		app = game.app();
		assertTrue(aSound.getInstance().isMuteBGM());
		assertTrue(aSound.getInstance().isMuteSE());
		game.tap(480, 385);
		open(game, 5, 300);
		assertEquals(5, app.m_iTitleSelect);
	}

	// The title's start on a later run (m_iFirstSave is set by the first win: set here, not
	// played) leads to the main menu.

	@Test
	public void mainMenuButtonsReachTheirScreensAndComeBack() {
		Game game = menu();
		MyApplication app = game.app();
		// the menu items, the shop and the gacha are unlocked by clearing stages 1, 7 and 14 and by
		// the fourth cat bought (play/chapter.txt wins stage 7 and buys it): set here rather than
		// played
		for (int i = 0; i < 5; i++) app.m_iMainMenuItemSave[i] = 2;
		app.m_iItemShopFlagSave = 1;
		app.m_iStageCourseSave[0] = 7;
		app.m_iTitleinit = -1;
		// the messages of stage 7 come first
		toMenu(game);
		// map, power-up, formation, treasure, enemy book, item shop, gacha
		int[][] buttons = {{200, 111}, {200, 203}, {200, 295}, {200, 387}, {200, 479}, {467, 604}, {471, 518}};
		int[] screens = {9, 7, 3, 6, 8, 999, 100001};
		for (int i = 0; i < buttons.length; i++) {
			game.tap(buttons[i][0], buttons[i][1]);
			open(game, screens[i], 300);
			assertEquals(screens[i], app.m_iTitleSelect);
			game.tap(50, 588);
			open(game, 5, 300);
			assertEquals(5, app.m_iTitleSelect);
		}
	}

	@Test
	public void mapChoosesAChapterAndStagePaysItsEnergyOrRefuses() {
		Game game = title(Game.start());
		// chapter 1 cleared and its ending seen (48 battles, each won by sending cats levelled with
		// the XP won), one stage of chapter 2 cleared: set here rather than played, then a restart
		// as a player comes back to it
		game.app().m_iFirstSave = 1;
		game.app().m_iStageCourseSave[0] = 48;
		game.app().m_iStageCourseSave[1] = 1;
		game.app().m_iModePlusSave = 1;
		MyApplication app = ShopJobsTest.restart(game);
		// start opens the cards (under the event picture, closed first) at chapter 1's; chapter 2's
		// is the next, whose first visit shows its gift, then the main menu (its messages and the
		// day's stamp)
		ShopJobsTest.card(game, 1);
		open(game, 99999, 300);
		assertEquals(1, app.m_iStageLv);
		game.tap(741, 396);
		toMenu(game);
		// the map of chapter 2: the second stage is chosen
		game.tap(200, 111);
		open(game, 9, 300);
		drag(game, 700, 200, -300);
		assertEquals(1, app.m_iMapSelect[2]);
		int cost = app.m_iStagePoint[1] + MyApplication.ENERGY_STAGE[1];
		// energy spent down below the cost (it takes battles): refused with pop-up 4, nothing paid
		app.m_iLeaderShipSave = cost - 1;
		game.tap(792, 455);
		game.frames(20);
		assertTrue(app.m_bPopUpFlag);
		assertEquals(4, app.m_iPopUpType);
		assertEquals(cost - 1, app.m_iLeaderShipSave);
		game.back();
		game.frames(30);
		// with the energy back the stage is paid for and its battle starts
		app.m_iLeaderShipSave = 100;
		game.tap(792, 455);
		game.until(300, () -> app.getScene() == 300);
		assertEquals(300, app.getScene());
		assertEquals(1, app.m_iStageLv);
		assertEquals(1, app.m_iStageSelect);
		assertEquals(100 - cost, app.m_iLeaderShipSave);
	}

	@Test
	public void formationBuysACatPlacesItAndChangesClass() {
		Game game = menu();
		MyApplication app = game.app();
		// seven stages cleared (battles, as play/chapter.txt wins them) bring cats 1-4 to the shop:
		// set here rather than played
		app.m_iStageCourseSave[0] = 7;
		app.m_iTitleinit = -1;
		game.frames(30);
		StartTest.closePopUps(game);
		// the power-up screen sells cat 1 for the 500 XP a new player has; cat 2 (1000) is refused
		game.tap(200, 203);
		open(game, 7, 300);
		page(game, 1);
		game.tap(195, 409);
		game.frames(20);
		assertEquals(1, app.m_iFriendBuySave[1]);
		assertEquals(0, app.m_iExperiencePointSave.get());
		page(game, 2);
		game.tap(195, 409);
		game.frames(20);
		assertTrue(app.m_bPopUpFlag);
		assertEquals(99, app.m_iPopUpType);
		assertEquals(0, app.m_iFriendBuySave[2]);
		game.back();
		game.frames(30);
		// with the XP those battles pay (set), cats 2-4 bought: the fourth opens the formation
		app.m_iExperiencePointSave.set(4500);
		for (int p = 2; p <= 4; p++) {
			page(game, p);
			game.tap(195, 409);
			game.frames(20);
		}
		assertTrue(app.m_bPopUpFlag);
		assertEquals(0, app.m_iPopUpNumber);
		game.tap(app.m_iPopUpButton[0]);
		game.frames(30);
		game.tap(50, 588);
		open(game, 5, 300);
		// the bought cats joined the formation; the first cat is dragged off the band and back
		game.tap(200, 295);
		open(game, 3, 300);
		int[] slots = app.m_iFriendSelectSave[app.friendSelectTypeSave];
		assertEquals(3, slots[1]);
		hold(game, 231, 132, 231, 450);
		assertEquals("[3, 4, 5, -1]", java.util.Arrays.toString(java.util.Arrays.copyOf(slots, 4)));
		hold(game, 568, 450, 568, 180);
		assertEquals("[3, 4, 5, 2]", java.util.Arrays.toString(java.util.Arrays.copyOf(slots, 4)));
		// class change: a cat at level 10 once chapter 1 is cleared (levels and 48 stages: set)
		app.m_iFriendLvSave[0] = 9;
		app.m_iStageCourseSave[0] = 48;
		game.tap(723, 550);
		game.frames(60);
		assertEquals(1, app.m_iClassChangeSave[0]);
	}

	// Turns the power-up screen's pages to the given one.

	@Test
	public void powerUpLevelsACatAndTheBaseOrRefuses() {
		Game game = menu();
		MyApplication app = game.app();
		game.tap(200, 203);
		open(game, 7, 300);
		// XP is won in battles (100 + 200 a stage number each win): set here rather than played
		app.m_iExperiencePointSave.set(23200);
		// the cat's nine levels (400 + 700 + ... + 5600 XP); the last one changes its class
		for (int i = 0; i < 9; i++) {
			game.tap(195, 409);
			game.frames(20);
		}
		assertEquals(9, app.m_iFriendLvSave[0]);
		assertEquals(1, app.m_iClassChangeSave[0]);
		assertEquals(400, app.m_iExperiencePointSave.get());
		game.back();
		game.frames(30);
		// the level cap (m_iMaxLvSave) refuses a tenth
		game.tap(195, 409);
		game.frames(20);
		assertEquals(9, app.m_iFriendLvSave[0]);
		assertEquals(400, app.m_iExperiencePointSave.get());
		// the base's first ability (the page after the cats) takes the last 400 XP, then too little
		// XP is refused with pop-up 99
		page(game, app.m_iBreakUp[0]);
		game.tap(195, 409);
		game.frames(20);
		assertEquals(1, app.m_iCatLvSave[0]);
		assertEquals(0, app.m_iExperiencePointSave.get());
		game.tap(195, 409);
		game.frames(20);
		assertEquals(1, app.m_iCatLvSave[0]);
		assertTrue(app.m_bPopUpFlag);
		assertEquals(99, app.m_iPopUpType);
	}

	@Test
	public void treasureShowsTheWonTreasuresWithTheirBonus() {
		Game game = menu();
		MyApplication app = game.app();
		// the treasure item (stage 7) and the treasures are won in battles (the first at stage 7,
		// then a 35 % chance a win): set here rather than played. Group 0 (stages 0-3) is complete
		// at grade 1, group 1 has one grade-2 treasure.
		app.m_iMainMenuItemSave[3] = 1;
		for (int i = 0; i < 4; i++) app.m_iTreasureSave[0][i] = 1;
		app.m_iTreasureSave[0][4] = 2;
		app.m_iTitleinit = -1;
		game.frames(30);
		game.tap(200, 295);
		open(game, 6, 300);
		assertEquals(6, app.m_iTitleSelect);
		// the complete group shows its bonus line: four grade-1 treasures of 3 give 4*100/12 %
		assertEquals(33, app.m_iTreasureValue[0][0]);
		assertTrue(app.text[3].isCreated());
		// a treasure tapped is the one described
		game.tap(505, 380);
		assertEquals(1, app.m_iTreasureSelect[3]);
		// the next group is not complete: no bonus
		drag(game, 800, 250, -600);
		assertEquals(1, app.m_iTreasureSelect[2]);
		assertEquals(0, app.m_iTreasureValue[0][1]);
		assertFalse(app.text[3].isCreated());
	}

	@Test
	public void enemyBookShowsMetEnemiesOnly() {
		Game game = menu();
		MyApplication app = game.app();
		// the enemy book item (stage 14's win) and meeting enemy 2 take battles: set here rather
		// than played (a battle marks each enemy it spawns, as m_iEnemyPictureBookSave[id-2] = 1)
		app.m_iMainMenuItemSave[4] = 1;
		app.m_iEnemyPictureBookSave[0] = 1;
		app.m_iTitleinit = -1;
		game.frames(30);
		game.tap(200, 295);
		open(game, 8, 300);
		assertEquals(8, app.m_iTitleSelect);
		// the met enemy is shown (its art loaded) and reacts to a tap with a knockback
		assertEquals(0, app.m_iPictureBookSelect[2]);
		assertTrue(app.eimg[0].isCreated());
		game.tap(568, 240);
		assertEquals(3, app.m_iUnit[1][0][1]);
		// the next one was never met: no art, no reaction
		drag(game, 800, 250, -600);
		assertEquals(1, app.m_iPictureBookSelect[2]);
		assertFalse(app.eimg[1].isCreated());
		game.tap(568, 240);
		assertEquals(0, app.m_iUnit[1][0][1]);
	}

}
