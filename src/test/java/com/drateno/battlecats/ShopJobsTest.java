package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drateno.library.basic.aUtilityBase;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The shop, stamp, gift, gacha, storage, ending, resume and challenge jobs, each followed from the
// title as a new player would (taps on the SquareCollision rectangles of each screen). What would
// take long to play to is set on the game's saved fields at the title, as each test says.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1136dp-h640dp-land")
public class ShopJobsTest {

	// The title with its logo settled (the opening skipped with the back key if still running).
	static Game title(Game g) {
		MyApplication a = g.app();
		if (a.getScene() == 98) g.back();
		assertTrue(g.status(), g.until(900, () -> a.getScene() == 100 && a.m_iTitleSelect == 0 && !a.m_bFadeFlag));
		g.until(300, () -> !a.m_bFlag[0]);
		g.frames(10);
		return g;
	}

	// The title's start, then the main menu at rest: pop-ups answered, today's stamp taken.
	static void menu(Game g) {
		MyApplication a = g.app();
		g.tap(a.m_iPushButton[0]);
		int idle = 0;
		for (int i = 0; i < 300 && idle < 6; i++) {
			g.frames(10);
			idle++;
			if (a.m_bFadeFlag) idle = 0;
			else if (a.m_bPopUpFlag) { g.tap(a.m_iPopUpButton[0]); idle = 0; }
			else if (a.m_iTitleSelect == 9999 && a.m_iStampFlagDaySave == 0) { g.tap(a.m_iPushButton[0]); idle = 0; }
			else if (a.m_iTitleSelect != 5) idle = 0;
		}
		assertEquals(g.status(), 5, a.m_iTitleSelect);
	}

	// The title's start slides to the cards (the event picture closed), focused on the last
	// chapter played; a drag of move cards to the right, then a tap on the focused card.
	static void card(Game g, int move) {
		MyApplication a = g.app();
		g.tap(a.m_iPushButton[0]);
		g.frames(120);
		g.tap(a.m_Yodo1Button[3]);
		g.frames(10);
		for (int i = 0; i < move; i++) MenuJobsTest.drag(g, 700, 380, -200);
		g.tap(a.getWidth() / 2, 380);
	}

	// The saved fields set, then a restart: the title as a player comes back to it.
	static MyApplication restart(Game g) {
		g.app().save();
		return title(g.restart()).app();
	}

	// Main menu, map, the chosen stage's start, then the battle past its first message.
	static void battle(Game g) {
		MyApplication a = g.app();
		g.tap(a.m_iPushButton[0]);
		g.until(600, () -> a.m_iTitleSelect == 9 && !a.m_bFadeFlag);
		g.frames(60);
		for (int i = 0; i < 5 && a.m_bTutorialFlag; i++) { g.tap(500, 300); g.frames(20); }
		g.tap(a.m_iPushButton[0]);
		assertTrue(g.status(), g.until(600, () -> a.getScene() == 300 && !a.m_bFadeFlag));
	}

	// Deploys every slot of the deploy bar until the battle ends; the end's state.
	static int fight(Game g) {
		MyApplication a = g.app();
		for (int i = 0; i < 30 && a.m_iFlag1[14] == 3; i++) { g.tap(500, 300); g.frames(10); }
		for (int i = 0; i < 1500 && a.m_iFlag1[14] == 0; i++) {
			for (int k = 0; k < 5; k++) g.tap(MyApplication.m_iUnitSelectX[k] + a.m_iRetina4inchX / 2 + 55, 580);
			g.frames(5);
		}
		return a.m_iFlag1[14];
	}

	// The win screen's OK once it has come up (the treasure message tapped away).
	static void winOk(Game g) {
		MyApplication a = g.app();
		for (int i = 0; i < 100 && !a.m_bFadeFlag && a.getScene() == 300; i++) {
			g.frames(10);
			if (a.m_bPopUpFlag) g.tap(a.m_iPopUpButton[0]);
			else if (a.m_iFlag1[15] == 7) g.tap(a.m_iPushButton[4]);
			else if (a.m_iFlag1[15] >= 4) g.tap(500, 300);
		}
	}

	// Preconditions: the first stage won (m_iFirstSave), the shop opened by its message
	// (m_iItemShopFlagSave) and the add-food button on (m_iCatFoodFlagSave), both by stage 7's win
	// (play/chapter.txt plays there); later the cat food.
	@Test
	public void itemShopSellsForCatFoodRefusesTooLittleAndTheStoreEndsUnpaid() {
		Game g = title(Game.start());
		MyApplication a = g.app();
		a.m_iFirstSave = 1;
		a.m_iItemShopFlagSave = 1;
		a.m_iCatFoodFlagSave = 1;
		menu(g);
		g.tap(a.m_iPushButton[13]);
		g.until(300, () -> a.m_iTitleSelect == 999 && !a.m_bFlag[0]);
		int price = a.m_iPrice, item = a.m_iItemValueSave[0];
		assertEquals(0, a.m_iItemShopSelect[2]);
		// no food: refused with pop-up 1
		g.tap(a.m_iPushButton[0]);
		g.frames(20);
		assertEquals(g.status(), 1, a.m_iPopUpType);
		g.tap(a.m_iPopUpButton[0]);
		g.frames(10);
		assertEquals(item, a.m_iItemValueSave[0]);
		// enough: asked, then paid and given
		a.m_iCatFoodSave.set(price + 5);
		g.tap(a.m_iPushButton[0]);
		g.frames(20);
		assertEquals(g.status(), 2, a.m_iPopUpType);
		g.tap(a.m_iPopUpButton[0]);
		g.frames(10);
		assertEquals(5, a.m_iCatFoodSave.get());
		assertEquals(item + a.m_iCatFoodIValue[0], a.m_iItemValueSave[0]);
		// buying food: the first press shows its tutorial, the next asks the store, which fails
		g.tap(a.m_iPushButton[14]);
		g.frames(20);
		for (int i = 0; i < 10 && a.m_bTutorialFlag; i++) { g.tap(500, 300); g.frames(10); }
		g.tap(a.m_iPushButton[14]);
		g.frames(20);
		assertEquals(aUtilityBase.localize("nekokan_err"), Game.alert());
		assertEquals(5, a.m_iCatFoodSave.get());
	}

	// Precondition: the first stage won (m_iFirstSave). The next day is made by putting the saved
	// date of the last stamp back a day, as the clock the code reads (Calendar) gives today.
	@Test
	public void stampIsTakenOnceADayWithItsReward() {
		Game g = title(Game.start());
		MyApplication a = g.app();
		a.m_iFirstSave = 1;
		g.tap(a.m_iPushButton[0]);
		assertTrue(g.status(), g.until(900, () -> a.m_iTitleSelect == 9999 && a.m_bPopUpFlag));
		assertEquals(1, a.m_iStampCountSave);
		assertEquals(2, a.m_iStampFlagSave[0]);
		assertEquals(a.m_iStampData[0][1], a.m_iExperiencePointSave.get());
		menu(g);
		g.frames(100);
		assertEquals(5, a.m_iTitleSelect);
		assertEquals(1, a.m_iStampCountSave);

		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -1);
		a.m_iYearSave[1] = c.get(Calendar.YEAR);
		a.m_iMonthSave[1] = c.get(Calendar.MONTH);
		a.m_iDaySave[1] = c.get(Calendar.DAY_OF_MONTH);
		a.save();
		g.restart();
		title(g);
		MyApplication b = g.app();
		g.tap(b.m_iPushButton[0]);
		assertTrue(g.status(), g.until(900, () -> b.m_iTitleSelect == 9999 && b.m_bPopUpFlag));
		assertEquals(2, b.m_iStampCountSave);
		assertEquals(b.m_iStampData[0][1] + b.m_iStampData[1][1], b.m_iExperiencePointSave.get());
	}

	// Preconditions: the first stage won and stage 7 reached (m_iFirstSave, m_iStageCourseSave:
	// the gacha buttons; play/chapter.txt plays there), later the cat food. The shipped rare set
	// holds cat 4 alone.
	@Test
	public void gachaGivesACatFromTheShippedSetAndRefusesTooLittleFood() {
		Game g = title(Game.start());
		MyApplication a = g.app();
		a.m_iFirstSave = 1;
		a.m_iStageCourseSave[0] = 7;
		menu(g);
		g.tap(a.m_iPushButton[18]);
		g.until(300, () -> a.m_iTitleSelect == 100001 && !a.m_bFlag[0]);
		g.tap(a.m_iPushButton[0]);
		g.frames(20);
		assertEquals(g.status(), 1, a.m_iPopUpType);
		g.tap(a.m_iPopUpButton[0]);
		g.frames(10);
		assertEquals(0, a.m_iGatyaFlag);

		a.m_iCatFoodSave.set(a.m_iGatyaCatFood[0][a.m_iGatyaSetType]);
		g.tap(a.m_iPushButton[0]);
		g.frames(20);
		assertEquals(g.status(), 2, a.m_iPopUpType);
		g.tap(a.m_iPopUpButton[0]);
		assertTrue(g.until(600, () -> a.m_iGatyaFlag == 2));
		assertEquals(0, a.m_iCatFoodSave.get());
		assertEquals(1, a.m_iGatyaBoxFlagSave[0]);
		assertEquals(4, a.m_iGatyaBoxSave[0]);
		// used at once: the new cat joins
		g.frames(150);
		g.tap(a.m_iPushButton[10]);
		g.frames(20);
		assertEquals(g.status(), 30001, a.m_iPopUpType);
		g.tap(a.m_iPopUpButton[0]);
		g.frames(10);
		assertEquals(1, a.m_iFriendBuySave[4]);
		assertEquals(0, a.m_iGatyaBoxFlagSave[0]);
	}

	// Preconditions: as for the gacha, and one gacha ticket (m_iTicketNSave).
	@Test
	public void storageHoldsATicketPullAndOpensIt() {
		Game g = title(Game.start());
		MyApplication a = g.app();
		a.m_iFirstSave = 1;
		a.m_iStageCourseSave[0] = 7;
		a.m_iTicketNSave.set(1);
		menu(g);
		g.tap(a.m_iPushButton[17]);
		g.until(300, () -> a.m_iTitleSelect == 100001 && !a.m_bFlag[0]);
		g.tap(a.m_iPushButton[0]);
		assertTrue(g.until(600, () -> a.m_iGatyaFlag == 2));
		assertEquals(0, a.m_iTicketNSave.get());
		// a cat (kind 1) or a skill (kind 2) of the shipped normal sets
		int kind = a.m_iGatyaBoxFlagSave[0], id = a.m_iGatyaBoxSave[0];
		assertTrue(kind + "/" + id, kind == 1 && id >= 1 && id <= 3 || kind == 2 && id >= 0 && id <= 2);
		g.frames(150);
		g.tap(a.m_iPushButton[6]);
		g.frames(20);
		if (a.m_bPopUpFlag) g.tap(a.m_iPopUpButton[0]);
		g.until(300, () -> a.m_iGatyaFlag == 0 && !a.m_bFadeFlag);
		g.tap(a.m_iPushButton[1]);
		g.until(300, () -> a.m_iTitleSelect == 100002 && !a.m_bFlag[0]);
		g.frames(30);
		assertEquals(kind, a.m_iGatyaBoxFlagSave[0]);
		int[] before = {a.m_iFriendBuySave[id], a.m_iFriendLvSave[id], a.m_iCatLvSave[id == 0 ? 0 : id + 1]};
		// open all: asked, then used up
		g.tap(a.m_iPushButton[0]);
		g.frames(20);
		assertEquals(g.status(), 30006, a.m_iPopUpType);
		g.tap(a.m_iPopUpButton[0]);
		g.frames(20);
		assertEquals(0, a.m_iGatyaBoxFlagSave[0]);
		assertEquals(g.status(), 30008, a.m_iPopUpType);
		int[] after = {a.m_iFriendBuySave[id], a.m_iFriendLvSave[id], a.m_iCatLvSave[id == 0 ? 0 : id + 1]};
		assertFalse(java.util.Arrays.equals(before, after));
	}

	// Preconditions: the first chapter won and its ending seen (m_iFirstSave, m_iStageCourseSave,
	// m_iModePlusSave; each stage is won by sending cats levelled with the XP won): the second
	// chapter's card, right of the first's.
	@Test
	public void giftIsReceivedOnEnteringTheNextChapter() {
		Game g = title(Game.start());
		g.app().m_iFirstSave = 1;
		g.app().m_iStageCourseSave[0] = 48;
		g.app().m_iModePlusSave = 1;
		MyApplication a = restart(g);
		card(g, 1);
		assertTrue(g.status(), g.until(300, () -> a.m_iTitleSelect == 99999 && a.m_iCount[3] >= 10));
		assertEquals(1, a.m_iStageLv);
		assertFalse(a.m_bGiftFlag);
		g.tap(a.m_iPushButton[0]);
		assertTrue(g.status(), g.until(300, () -> a.m_iTitleSelect == 5 && !a.m_bFadeFlag));
		assertEquals(1, a.m_iStageLv);
	}

	// Preconditions: the first chapter played to its last stage (m_iFirstSave, m_iStageCourseSave,
	// m_iStagePresentLocationSave) with four cats bought and levelled to the first chapter's cap,
	// level 10, with the XP won (m_iFriendBuySave, m_iFriendLvSave, m_iFriendSelectSave).
	@Test
	public void endingPlaysAfterTheChapterLastStageAndReturnsToTheTitle() {
		Game g = title(Game.start());
		MyApplication a = g.app();
		a.m_iFirstSave = 1;
		a.m_iStageCourseSave[0] = 47;
		a.m_iStagePresentLocationSave[0] = 47;
		for (int u = 0; u < 4; u++) {
			a.m_iFriendBuySave[u] = 1;
			a.m_iFriendLvSave[u] = 9;
			a.m_iFriendSelectSave[a.friendSelectTypeSave][u] = u + 2;
		}
		menu(g);
		battle(g);
		assertEquals(47, a.m_iStageSelect);
		assertEquals(g.status(), 1, fight(g));
		winOk(g);
		assertTrue(g.status(), g.until(100, () -> a.getScene() == 99));
		g.frames(30);
		g.tap(a.m_iPushButton[0]);
		for (int i = 0; i < 200 && a.getScene() == 99; i++) {
			g.frames(10);
			if (a.m_bPopUpFlag) g.tap(a.m_iPopUpButton[0]);
		}
		assertEquals(g.status(), 100, a.getScene());
		assertEquals(0, a.m_iTitleSelect);
		assertEquals(48, a.m_iStageCourseSave[0]);
		assertEquals(1, a.m_iFirstEDSave);
		assertEquals(1, a.m_iModePlusSave);
	}

	// Precondition: the first stage won (m_iFirstSave), from when battles are saved for resuming.
	@Test
	public void battleResumesAfterQuittingAndNotAfterAWinOrALoss() {
		Game g = title(Game.start());
		MyApplication a = g.app();
		a.m_iFirstSave = 1;
		menu(g);
		battle(g);
		ByteArrayOutputStream trace = new ByteArrayOutputStream();
		g.trace = new PrintStream(trace, true);
		g.restart();
		MyApplication b = g.app();
		assertTrue(trace.toString(), trace.toString().contains("-> scene 999\n-> scene 300"));
		assertEquals(0, b.m_iStageSelect);
		// won
		assertEquals(1, fight(g));
		winOk(g);
		assertTrue(g.status(), g.until(300, () -> b.getScene() == 100 && !b.m_bFadeFlag));
		trace.reset();
		g.restart();
		assertFalse(trace.toString(), trace.toString().contains("scene 999"));
		assertEquals(100, g.app().getScene());
		// lost: no cat sent out
		title(g);
		menu(g);
		battle(g);
		MyApplication c = g.app();
		for (int i = 0; i < 30 && c.m_iFlag1[14] == 3; i++) { g.tap(500, 300); g.frames(10); }
		assertTrue(g.until(6000, () -> c.m_iFlag1[14] == 2));
		g.frames(10);
		trace.reset();
		g.restart();
		assertFalse(trace.toString(), trace.toString().contains("scene 999"));
		assertEquals(100, g.app().getScene());
	}

	// Precondition: the first chapter won (m_iFirstSave, m_iStageCourseSave; each stage is won by
	// sending cats levelled with the XP won): the challenge card, the last, right of the chapters'
	// (its ending seen, the second chapter's too).
	@Test
	public void challengeStageIsPlayedItsScoreShownAndTheBestKept() {
		Game g = title(Game.start());
		g.app().m_iFirstSave = 1;
		g.app().m_iStageCourseSave[0] = 48;
		MyApplication a = restart(g);
		card(g, 2);
		assertTrue(g.status(), g.until(600, () -> a.getScene() == 300 && !a.m_bFadeFlag));
		assertEquals(48, a.m_iStageSelect);
		assertEquals(g.status(), 4, fight(g));
		// the result: the score and its OK button, which leads back to the cards
		assertTrue(a.m_iFlag1[22] > 0);
		assertEquals(a.m_iFlag1[22], a.m_iHiScoreSave);
		assertTrue(g.status(), g.until(300, () -> a.m_iFlag1[15] == 7));
		g.tap(a.m_iPushButton[4]);
		assertTrue(g.status(), g.until(300, () -> a.getScene() == 100 && !a.m_bFadeFlag));
		assertEquals(0, a.m_iTitleSelect);
		assertEquals(1, a.m_iTitleMenuSelect[0]);
		// a second run lost with no cat sent: a lower score, the best kept across a restart
		int best = a.m_iHiScoreSave;
		g.tap(a.getWidth() / 2, 380);
		assertTrue(g.status(), g.until(600, () -> a.getScene() == 300 && !a.m_bFadeFlag));
		for (int i = 0; i < 30 && a.m_iFlag1[14] == 3; i++) { g.tap(500, 300); g.frames(10); }
		assertTrue(g.until(9000, () -> a.m_iFlag1[14] == 5 && a.m_iFlag1[15] == 3));
		assertTrue(a.m_iFlag1[22] < best);
		g.tap(500, 300);
		assertTrue(g.status(), g.until(300, () -> a.getScene() == 100 && !a.m_bFadeFlag));
		assertEquals(best, g.restart().app().m_iHiScoreSave);
	}

	// Precondition: the first chapter won (m_iFirstSave, m_iStageCourseSave): the event picture's
	// button opens the event card, its maps' opening (skipped) and the main menu listing them.
	@Test
	public void eventStageWinShowsAndGrantsItsReward() {
		Game g = title(Game.start());
		g.app().m_iFirstSave = 1;
		g.app().m_iStageCourseSave[0] = 48;
		MyApplication a = restart(g);
		g.tap(a.m_iPushButton[0]);
		g.frames(120);
		VersionTest.check(g);
		assertTrue(g.status(), g.until(300, () -> a.getScene() == 98));
		assertEquals(3, a.m_iStageLv);
		menu(g);
		// the map button lists the event maps: the first, its stage 0 (1 sniper at 100 %)
		g.tap(a.m_iPushButton[0]);
		g.frames(60);
		int[] r = a.m_iNMPushButton[0];
		g.tap(r[0] + r[2] / 2, r[1] + a.m_iNMMBY + r[3] / 2);
		assertTrue(g.status(), g.until(300, () -> a.m_iTitleSelect == 9 && !a.m_bFadeFlag));
		for (int i = 0; i < 5 && !a.m_bTutorialFlag; i++) g.frames(20);
		for (int i = 0; i < 5 && a.m_bTutorialFlag; i++) { g.tap(500, 300); g.frames(20); }
		int items = a.m_iItemValueSave[5];
		g.tap(a.m_iPushButton[0]);
		assertTrue(g.status(), g.until(600, () -> a.getScene() == 300 && !a.m_bFadeFlag));
		assertEquals(g.status(), 1, fight(g));
		assertTrue(g.status(), g.until(300, () -> a.m_iFlag1[15] == 4));
		assertTrue(a.m_iTPercent[0] > a.m_iTPercent[1]);
		assertEquals(items + 1, a.m_iItemValueSave[5]);
	}

}
