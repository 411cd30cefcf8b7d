package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.drateno.bclibrary.BCLocalStorage;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The data readers on the shipped data set, through the real start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1136dp-h640dp-land")
public class DataTest {

	// filled from the server data or per shipped unit, not by a whole-table reader
	static final String[] NOT_TABLES = {"m_sGatyatxt", "m_sSPComment", "m_sUnit_Explanation"};

	@Test
	public void startReadsEveryTableAndReachesTheTitle() throws Exception {
		MyApplication app = boot();
		// no error scene: every reader answered
		assertEquals(2, app.load_cnt);
		assertEquals(-1, app.getScene());
		for (Field f : MyApplication_init.class.getDeclaredFields()) {
			if (f.getName().startsWith("m_s") && f.getType().isArray() && !java.util.Arrays.asList(NOT_TABLES).contains(f.getName())) {
				f.setAccessible(true);
				assertNoNull(f.getName(), f.get(app));
			}
		}
		for (int i = 0; i < 5; i++) {
			assertNoNull("m_sUnit_Explanation" + i, app.m_sUnit_Explanation[i]);
		}
		assertNotNull(app.m_sGodName);
		// tables init() fills: none a screen reads may stay all zero
		String[] tables = {"ENERGY_STAGE", "ENEMY_POWER", "stage_lv", "m_iCatFoodIMoney", "m_iCatFoodIValue", "m_iCatFoodGMoney",
				"m_iCatExperiencePoint", "m_iCatDefaultValue", "m_iGodNumber", "m_iMapCord", "m_iStageNumber", "m_iStageBGM",
				"m_iBackTable1", "m_iWin_Table", "m_iLose_Table", "m_iCatAnimation1", "m_iCatAnimation2", "m_iCatFireTable",
				"m_iTreasure1", "m_iTreasure2", "m_iTreasure3", "m_iTreasure4", "m_iChangeOver", "m_iTitleLogY",
				"m_iEnemyPictureBook1", "m_iQuestionAnimation", "m_iButtonAnimation", "m_iPopUpAnimation", "m_iDeathAnimation",
				"m_iUnitSelectX", "m_iEnemyCastle", "m_iREnemyCastle", "m_iDoor1", "m_iStorageHouseCategoryNumber",
				"m_iTitleMenuNumber", "m_iStagePoint", "m_iStampData", "m_iAbilityData"};
		for (String name : tables) {
			Field f = MyApplication_init.class.getDeclaredField(name);
			f.setAccessible(true);
			assertTrue(name, anyNonZero(f.get(app)));
		}
		// scales that end a pop-up or a flip must end at full size
		assertEquals(100, app.m_iPopUpAnimation[app.m_iPopUpAnimation.length - 1]);
		assertEquals(0, app.m_iChangeOver[app.m_iChangeOver.length - 1]);
		assertEquals(100, app.m_iEnemyCastle[50][2]);
	}

	// the activity's start (onCreate runs init() and every reader), without frames
	static MyApplication boot() {
		Robolectric.buildActivity(MyActivity.class).setup();
		return SaveData.getInstance();
	}

	static void assertNoNull(String name, Object o) {
		assertNotNull(name, o);
		if (o.getClass().isArray()) {
			for (int i = 0; i < Array.getLength(o); i++) {
				assertNoNull(name + "[" + i + "]", Array.get(o, i));
			}
		}
	}

	static boolean anyNonZero(Object o) {
		if (o instanceof int[]) {
			for (int v : (int[]) o) {
				if (v != 0) return true;
			}
			return false;
		}
		for (int i = 0; i < Array.getLength(o); i++) {
			if (anyNonZero(Array.get(o, i))) return true;
		}
		return false;
	}

	@Test
	public void aCatsStatsAndCostLandWhereTheBattleReadsThem() {
		MyApplication app = boot();
		// cat 0 is owned at first run and sits in slot 0 as id 2
		assertEquals(1, app.m_iFriendBuySave[0]);
		assertEquals(2, app.m_iFriendSelectSave[0][0]);
		assertEquals(5000, app.m_iUnit_Data1[2][0][6]);
		// class change: the second form costs more
		assertEquals(7500, app.m_iUnit_Data1[2][1][6]);
		// cat 1 costs 500 XP once stage 1 is cleared; cats past the file are hidden specials
		assertEquals(1, app.m_iUnitBuy[1][0]);
		assertEquals(500, app.m_iUnitBuy[1][1]);
		assertEquals(2, app.m_iUnitBuy[139][12]);
		app.m_iData1[0] = 12000;
		app.m_iFlag1[10] = 5000;
		app.UnitPush(0);
		assertEquals(0, app.m_iFlag1[10]);
		assertEquals(120, app.m_iFriendOutPutWait[0]);
		int slot = 1;
		assertEquals(2, app.m_iUnit[0][slot][0]);
		assertEquals(100, app.m_iUnit[0][slot][7]);
		assertEquals(8, app.m_iUnit[0][slot][11]);
		assertEquals(1400, app.m_iUnit[0][slot][13]);
		// not enough money: nothing is spent, no cat comes out
		app.m_iFriendOutPutWait[0] = 0;
		app.m_iFlag1[10] = 4999;
		app.UnitPush(0);
		assertEquals(4999, app.m_iFlag1[10]);
		assertEquals(0, app.m_iUnit[0][2][0]);
	}

	@Test
	public void anEnemysStatsLandWhereTheBattleReadsThem() {
		MyApplication app = boot();
		app.m_iStageLv = 0;
		int slot = app.Unit_PutOut(1, 4, 0, 0, 9, 0, 0);
		assertEquals(20000, app.m_iUnit[1][slot][7]);
		assertEquals(500, app.m_iUnit[1][slot][11]);
		assertEquals(1600, app.m_iUnit[1][slot][13]);
		assertEquals(10000, app.m_iUnit[1][slot][56]);
		// the harder level scales by ENEMY_POWER
		app.m_iStageLv = 1;
		slot = app.Unit_PutOut(1, 2, 0, 0, 9, 0, 0);
		assertEquals(90, app.m_iUnit[1][slot][7]);
	}

	@Test
	public void stageReadOnShippedStages() {
		MyApplication app = boot();
		app.m_iStageLv = 0;
		assertTrue(app.Stage_Read(2));
		assertEquals(3200 * 4, app.m_iData1[0]);
		assertEquals(1000, app.m_iData1[1]);
		assertEquals(500, app.m_iData1[5]);
		assertEquals(3, app.m_iData2[0][0]);
		assertEquals(1, app.m_iData2[0][1]);
		assertEquals(40, app.m_iData2[0][2]);
		assertEquals(1, app.m_iData2[0][8]);
		assertEquals(2, app.m_iData2[1][0]);
		assertEquals(0, app.m_iData2[19][0]);
		// the last stage, the challenge and the harder copies of the last stage exist
		for (int stage : new int[] {47, 48, 49, 50}) {
			assertTrue(app.Stage_Read(stage));
			assertTrue(app.m_iData2[0][0] >= 2);
		}
	}

	@Test
	public void eventMapReadersReadAMapsStages() {
		MyApplication app = boot();
		assertTrue(app.MapReadData(0));
		assertEquals(2, app.m_iMapData1[0][0]);
		assertEquals(700, app.m_iMapData2[0][0][1][0]);
		assertEquals(200, app.m_iMapData3[0][0]);
		app.m_iMSType = 0;
		assertTrue(app.MapStageReadData(0, true));
		assertEquals(10, app.m_iMapStageData[1][0]);
		assertEquals(6, app.m_iMapStageData[1][6]);
		app.m_iStageLv = 3;
		app.m_iMapStageSelect = 0;
		assertTrue(app.Stage_Read(1));
		assertEquals(150, app.m_iData2[0][9]);
		// a map that is not shipped has no stages, and start-up goes on
		assertTrue(app.MapReadData(5));
		assertEquals(0, app.m_iMapData1[5][0]);
		assertFalse(app.MapStageReadData(7, true));
	}

	@Test
	public void gatyaReadDataFillsTheGachaSets() {
		MyApplication app = boot();
		app.m_iGatyaDataSetN1[0][0] = 0;
		app.m_iGatyaDataSetR1[0][0] = 0;
		app.m_iAbilityData[0][2] = 0;
		assertTrue(app.gatyaReadData());
		assertEquals(1, app.m_iGatyaDataSetN1[0][0]);
		assertEquals(-1, app.m_iGatyaDataSetN1[0][3]);
		assertEquals(2, app.m_iGatyaDataSetN2[0][2]);
		assertEquals(4, app.m_iGatyaDataSetR1[0][0]);
		assertEquals(10, app.m_iAbilityData[0][2]);
		// one rare and one normal set are active
		assertEquals(2, ServerDataManager.getInstance().getGatyaDataCount());
		assertTrue(ServerDataManager.getInstance().getGatyaData(0).isActive(com.drateno.library.basic.aUtilityBase.getTimeStamp()));
	}

	@Test
	public void storedSaleAndItemDataAreLoadedBesideTheGatya() throws Exception {
		boot();
		BCLocalStorage storage = BCLocalStorage.getInstance();
		try {
			storage.addSpecialLoginBonus(new JSONObject("{\"201\":3}"), 0);
			storage.saveToEventFile(new JSONObject().put("1", new JSONObject().put("commonData", storage.newDefaultCommonData())
					.put("targetCount", "1").put("targetData", new JSONArray().put(100))), 0);
			ServerDataManager.getInstance().load();
			assertEquals(1, ServerDataManager.getInstance().getItemDataCount());
			assertEquals(201, ServerDataManager.getInstance().getItemData(0).getItemNumber());
			assertEquals(3, ServerDataManager.getInstance().getItemData(0).getItemUnit());
			assertEquals(1, ServerDataManager.getInstance().getSaleDataCount());
			assertEquals(100, ServerDataManager.getInstance().getSaleData(0).getTarget(0));
		} finally {
			// the storage singleton lives on into other tests
			Field instance = BCLocalStorage.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	@Test
	public void discontinuationDatainitClearsTheBattleResumeBlock() {
		MyApplication app = boot();
		app.m_iDDSave4 = 1;
		app.m_iUnit[1][3][0] = 5;
		app.m_iData2[0][0] = 2;
		app.discontinuationDatainit();
		assertEquals(0, app.m_iDDSave4);
		assertEquals(0, app.m_iUnit[1][3][0]);
		assertEquals(0, app.m_iData2[0][0]);
	}

}
