package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import android.view.MotionEvent;

import com.drateno.library.basic.aSound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The battle (scene 300) played through the start, the map and the shipped stages.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1136dp-h640dp-land")
public class BattleTest {

	// Taps the middle of a rectangle the game stored, until the test holds (a screen may still be opening).
	static void tapUntil(Game g, int[] r, BooleanSupplier test) {
		for (int i = 0; i < 30 && !test.getAsBoolean(); i++) {
			g.tap(r);
			g.until(100, test);
		}
		assertTrue(g.status(), test.getAsBoolean());
	}

	// A new save from the title to the map, then the map's start into its stage (the course
	// stage), past the stage's first message. course and played stand for a saved player's
	// progress (stages cleared and the map standing at the next, first battle over); item, unless -1,
	// for one item of that kind bought in the item shop, switched on at the map.
	static Game fight(int course, boolean played) {
		return fight(course, played, -1);
	}

	static Game fight(int course, boolean played, int item) {
		Game g = Game.start();
		MyApplication a = g.app();
		a.m_iStageCourseSave[0] = a.m_iStagePresentLocationSave[0] = course;
		if (item >= 0) {
			a.m_iItemShopFlagSave = 2;
			a.m_iItemValueSave[item] = 1;
		}
		tapUntil(g, a.m_iPushButton[0], () -> a.getScene() == 100 && a.m_iTitleSelect == 9 && !a.m_bFadeFlag);
		if (item >= 0) tapUntil(g, a.m_iItemPushButton[item], () -> a.m_bOnOFFFlag[item]);
		if (played) a.m_iFirstSave = 1;
		tapUntil(g, a.m_iPushButton[0], () -> a.getScene() == 300 && !a.m_bFadeFlag);
		assertEquals(course, a.m_iStageSelect);
		tapUntil(g, new int[] {400, 300, 0, 0}, () -> a.m_iFlag1[14] == 0);
		return g;
	}

	// Taps the deploy bar's icon k (row 0).
	static void deploy(Game g, int k) {
		g.tap(MyApplication_init.m_iUnitSelectX[k] + g.app().m_iRetina4inchX / 2 + 55, 580 + g.app().m_iiPad_Y);
	}

	@Test
	public void aStageIsWonByDeployingCatsAndStaysWon() {
		Game g = fight(0, true);
		MyApplication a = g.app();
		assertEquals(1, a.m_iDDSave);
		int xp = a.m_iExperiencePointSave.get();
		for (int i = 0; i < 200 && a.m_iFlag1[14] == 0; i++) {
			deploy(g, 0);
			g.frames(20);
		}
		assertEquals(1, a.m_iFlag1[14]);
		assertEquals(0, a.m_iUnit[1][0][8]);
		assertTrue(g.units(0) > 0);
		assertEquals(1, a.m_iEnemyPictureBookSave[2 - 2]);
		assertTrue(a.m_iFlag1[17] > 0);
		assertEquals(xp + a.m_iFlag1[17], a.m_iExperiencePointSave.get());
		assertEquals(1, a.m_iStageValueSave[0][0]);
		assertEquals(1, a.m_iStageCourseSave[0]);
		g.restart();
		assertEquals(g.status(), 100, g.app().getScene());
		assertEquals(1, g.app().m_iStageCourseSave[0]);
		assertEquals(0, g.app().m_iDDSave);
	}

	// Stage 7 (its course set: chapter.txt plays there) won: the first treasure drops at grade 3,
	// the add-food buttons open, and the shop's message after the win opens the item shop.
	@Test
	public void stageSevensWinOpensTheFirstTreasureTheAddFoodButtonsAndTheShop() {
		Game g = fight(6, true);
		MyApplication a = g.app();
		assertEquals(1, ShopJobsTest.fight(g));
		assertEquals(2, a.m_iFirstTreasureSave);
		assertEquals(3, a.m_iTreasureSave[0][6]);
		assertEquals(1, a.m_iCatFoodFlagSave);
		ShopJobsTest.winOk(g);
		assertTrue(g.status(), g.until(100, () -> a.m_bPopUpFlag && a.m_iPopUpNumber == 4));
		tapUntil(g, a.m_iPopUpButton[0], () -> a.m_iItemShopFlagSave == 1);
	}

	@Test
	public void aStrongEnemyWinsThenContinueIsRefusedWithoutCatFoodAndGivingUpLeadsToTheMenu() {
		Game g = fight(2, true);
		MyApplication a = g.app();
		assertTrue(g.until(6000, () -> a.m_iFlag1[14] != 0));
		assertEquals(2, a.m_iFlag1[14]);
		assertEquals(0, a.m_iUnit[0][0][8]);
		assertEquals(0, a.m_iCatFoodSave.get());
		tapUntil(g, a.m_iPushButton[1], () -> a.m_bPopUpFlag);
		assertEquals(1, a.m_iPopUpType);
		g.frames(30);
		g.back();
		assertFalse(a.m_bPopUpFlag);
		assertEquals(2, a.m_iFlag1[14]);
		tapUntil(g, a.m_iPushButton[0], () -> a.m_iFlag1[15] == 4);
		// the right button pressed and the finger slid off it: the popup stays, and OK still works
		int[] r = a.m_iPPushButton[1];
		g.touch(MotionEvent.ACTION_DOWN, r[0] + r[2] / 2, r[1] + r[3] / 2);
		g.frames(3);
		g.touch(MotionEvent.ACTION_MOVE, 400, 100);
		g.touch(MotionEvent.ACTION_UP, 400, 100);
		g.frames(2);
		assertEquals(4, a.m_iFlag1[15]);
		tapUntil(g, a.m_iPPushButton[0], () -> a.getScene() == 100 && !a.m_bFadeFlag);
		assertEquals(5, a.m_iTitleSelect);
	}

	// The lost battle's texts exist when its return pop-up first draws, also when the battle
	// was resumed straight from the start.
	@Test
	public void aBattleResumedAfterARestartIsLostAndReturnsToTheMenu() {
		Game g = fight(1, true);
		g.restart();
		MyApplication a = g.app();
		assertEquals(300, a.getScene());
		tapUntil(g, new int[] {400, 300, 0, 0}, () -> a.m_iFlag1[14] == 0);
		assertTrue(g.until(6000, () -> a.m_iFlag1[14] == 2));
		tapUntil(g, a.m_iPushButton[0], () -> a.m_iFlag1[15] == 4);
		tapUntil(g, a.m_iPPushButton[0], () -> a.getScene() == 100 && !a.m_bFadeFlag);
		assertEquals(5, a.m_iTitleSelect);
	}

	@Test
	public void aDeployIsRefusedForLackOfMoney() {
		Game g = fight(0, false);
		MyApplication a = g.app();
		int cost = a.m_iUnit_Data1[2][0][6];
		assertTrue(a.m_iFlag1[10] + 5 * a.m_iFlag1[8] < cost);
		deploy(g, 0);
		assertEquals(0, g.units(0));
		assertTrue(g.until(1000, () -> a.m_iFlag1[10] >= cost));
		int money = a.m_iFlag1[10];
		deploy(g, 0);
		assertEquals(1, g.units(0));
		assertTrue(a.m_iFlag1[10] < money);
	}

	@Test
	public void theWorkerLevelUpRaisesIncomeAndWalletForItsCost() {
		Game g = fight(0, false);
		MyApplication a = g.app();
		int income = a.m_iFlag1[8], max = a.m_iFlag1[9];
		assertTrue(g.until(1000, () -> a.m_iFlag1[10] >= MyApplication_init.JOB_CAT_0));
		int money = a.m_iFlag1[10];
		tapUntil(g, a.m_iPushButton[1], () -> a.m_iJobCat[0] == 1);
		assertTrue(a.m_iFlag1[8] > income);
		assertTrue(a.m_iFlag1[9] > max);
		assertTrue(a.m_iFlag1[10] < money);
	}

	@Test
	public void theCannonHitsTheEnemiesInItsReach() {
		Game g = fight(0, false);
		MyApplication a = g.app();
		int[] e = a.m_iUnit[1][1];
		assertTrue(g.until(3000, () -> a.m_iUnit[0][0][12] == 0 && e[0] != 0 && e[1] <= 2 && e[3] > 6000));
		int hp = e[8];
		tapUntil(g, a.m_iPushButton[0], () -> a.m_iUnit[0][0][9] != 0);
		assertTrue(g.until(30, () -> e[8] < hp));
		assertEquals(hp - a.m_iUnit[0][0][16], e[8]);
		assertEquals(3, e[1]);
		assertTrue(a.m_iUnit[0][0][12] > 0);
	}

	@Test
	public void theSniperAimsAtTheEnemyAndItsHitKnocksItBack() {
		Game g = fight(0, false, 5);
		MyApplication a = g.app();
		assertEquals(1, a.m_iBattleItemFlag[5]);
		assertEquals(0, a.m_iItemValueSave[5]);
		int[] e = a.m_iUnit[1][1];
		assertTrue(g.until(600, () -> a.m_iSniperTarget == 1));
		int hp = e[8];
		assertTrue(g.until(120, () -> a.m_bShotFlag[0] && a.m_iShotTarget[0] == 1));
		assertTrue(g.until(60, () -> e[1] == 3));
		assertFalse(a.m_bShotFlag[0]);
		assertTrue(a.m_iShotEffect[0][0][0] > 0);
		assertEquals(hp, e[8]);
	}

	// The pause button's release starts its press animation; the menu opens once it has played.
	@Test
	public void pauseThenRetreatReturnsToTheMenu() {
		Game g = fight(0, false);
		MyApplication a = g.app();
		int energy = a.m_iLeaderShipSave;
		g.tap(a.m_iPushButton[3]);
		assertFalse(a.m_bOptionFlag);
		assertTrue(g.until(5, () -> a.m_bOptionFlag));
		g.back();
		assertFalse(a.m_bOptionFlag);
		g.back();
		assertTrue(a.m_bOptionFlag);
		int money = a.m_iFlag1[10];
		g.frames(30);
		assertEquals(money, a.m_iFlag1[10]);
		boolean se = aSound.getInstance().isMuteSE();
		tapUntil(g, a.m_iOPushButton[4], () -> aSound.getInstance().isMuteSE() != se);
		tapUntil(g, a.m_iOPushButton[6], () -> a.m_bOptionBackUpFlag);
		tapUntil(g, a.m_iOPushButton[11], () -> a.getScene() == 100 && !a.m_bFadeFlag);
		assertEquals(0, a.m_iTitleSelect);
		assertTrue(a.m_iLeaderShipSave > energy);
	}

}
