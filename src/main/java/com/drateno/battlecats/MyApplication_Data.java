package com.drateno.battlecats;

import com.drateno.library.basic.aString;

/**
 * Game set-up and the data readers: the tables the rest of the game reads, filled once at start.
 */
public class MyApplication_Data extends MyApplication_init {

	/**
	 * One-time set-up, run first in onCreate: the packs, the deleted units and the constant tables
	 * that the screens and the battle read.
	 */
	void init() {
		// res/raw list and blob of the data pack; the download unpacks its own pair into the
		// external files dir
		pack_name = new String[][] {{"datalist.lst", "datapack.jpg"}};
		server_pack_name = new String[][] {{"serverlist.lst", "serverpack.jpg"}};
		m_iUnitNumberDelete = new int[0];

		// stage level: extra energy, enemy strength (+x/10), map-stage strength in percent
		ENERGY_STAGE = new int[] {0, 10, 20, 30, 40, 50, 60, 70, 80, 90};
		ENEMY_POWER = new int[] {0, 5, 10, 15, 20, 25, 30, 35, 40, 45};
		stage_lv = new int[] {100, 150};
		// shop: price in cat food (0: the shop's 500 offer) and what one purchase gives, six
		// battle items then five XP packs
		m_iCatFoodIMoney = new int[] {30, 30, 30, 30, 30, 30, 30, 60, 120, 250, 0};
		m_iCatFoodIValue = new int[] {1, 1, 1, 1, 1, 1, 5000, 10000, 30000, 100000, 500000};
		m_iCatFoodGMoney = new int[] {30, 30, 30, 30};
		// XP for the next level of each base skill: [skill][level % 10]
		for (int i = 0; i < arraySize(m_iCatExperiencePoint); i++) {
			for (int j = 0; j < arraySize(m_iCatExperiencePoint[i]); j++) {
				m_iCatExperiencePoint[i][j] = 200 + j * 200;
			}
		}
		// cannon damage, cannon charge, cannon range level, charge cut, income, wallet, base HP,
		// cooldown cut, -, -, energy max
		m_iCatDefaultValue = new int[] {50, 1500, 3, 0, 50, 50000, 1000, 0, 0, 0, 100};
		m_iGodNumber = new int[] {0, 1, 2, 3};
		// the chapter's 48 stages wind over the 2048x1460 world map, 8 to a row
		for (int i = 0; i < arraySize(m_iMapCord); i++) {
			m_iMapCord[i][0] = (i / 8 % 2 == 0) ? 200 + i % 8 * 230 : 1810 - i % 8 * 230;
			m_iMapCord[i][1] = 200 + i / 8 * 200;
		}
		// stage -> map point, castle and treasure row; the challenge and the harder copies of
		// the last stage use the last stage's
		for (int i = 0; i < arraySize(m_iStageNumber); i++) {
			m_iStageNumber[i] = (i < 48) ? i : 47;
		}
		// per stage: BGM, -, boss BGM
		for (int i = 0; i < arraySize(m_iStageBGM); i++) {
			m_iStageBGM[i] = (i % 3 == 2) ? 2 : 1;
		}
		// knockback hop (1/10 px a frame), up then down to the ground
		for (int i = 0; i < arraySize(m_iBackTable1); i++) {
			m_iBackTable1[i] = (i < 12) ? -60 + i * 5 : (i - 11) * 5;
		}
		m_iWin_Table = new int[] {120, 100, 80, 60, 45, 30, 20, 10, 5, 0, -3, 0, 0};
		for (int i = 0; i < arraySize(m_iLose_Table); i++) {
			m_iLose_Table[i] = (i < 20) ? -100 + i * 19 : 280;
		}
		m_iCatAnimation1 = new int[] {0, -4, -8, -11, -13, -14, -14, -13, -11, -8, -4, 0, 0, 0, 0};
		for (int i = 0; i < arraySize(m_iCatAnimation2); i++) {
			m_iCatAnimation2[i] = (i < 17) ? -i * (16 - i) / 8 : 0;
		}
		m_iCatFireTable = new int[] {0, 1, 2, 2, 2, 2, 2, 2, 2, 1, 0, 0};
		// treasure groups over the 48 stages: stage count, stages (-1 ends a list), art number
		m_iTreasure1 = new int[] {4, 4, 4, 4, 4, 4, 4, 4, 5, 5, 6};
		for (int i = 0, stage = 0; i < arraySize(m_iTreasure1); i++) {
			for (int j = 0; j < arraySize(m_iTreasure2[i]); j++) {
				m_iTreasure2[i][j] = (j < m_iTreasure1[i]) ? stage++ : -1;
			}
			m_iTreasure3[i] = i;
		}
		// full bonus of each treasure kind: income, wallet, cooldown, -, base HP, -, HP %,
		// attack %, cannon damage, cannon charge, energy
		m_iTreasure4 = new int[] {20, 20000, 30, 10, 5000, 10, 10, 10, 50, 300, 50};
		// shrink to nothing and back (flip)
		m_iChangeOver = new int[] {0, 20, 40, 60, 80, 100, 80, 60, 40, 20, 0};
		// title logo drops in and bounces
		for (int i = 0; i < arraySize(m_iTitleLogY); i++) {
			m_iTitleLogY[i] = (i < 16) ? -300 + i * 20 : (i < 20) ? -(i - 16) * 6 : -(23 - i) * 6;
		}
		// picture book entry -> enemy id
		for (int i = 0; i < arraySize(m_iEnemyPictureBook1); i++) {
			m_iEnemyPictureBook1[i] = i + 2;
		}
		m_iQuestionAnimation = new int[] {0, 3, 6, 8, 10, 11, 12, 12, 11, 10, 8, 6, 3, 0};
		m_iButtonAnimation = new int[] {0, -6, -12, -12, -6, 0};
		m_iPopUpAnimation = new int[] {20, 60, 100, 110, 100};
		m_iDeathAnimation = new int[] {0, 1, 2, 3, 4, 5, 6, 7};
		// the five deploy buttons, two rows
		for (int i = 0; i < arraySize(m_iUnitSelectX); i++) {
			m_iUnitSelectX[i] = 205 + i % 5 * 110;
		}
		// castle art offset x, y and scale in percent
		for (int i = 0; i < arraySize(m_iEnemyCastle); i++) {
			m_iEnemyCastle[i] = new int[] {0, 0, 100};
		}
		for (int i = 0; i < arraySize(m_iREnemyCastle); i++) {
			m_iREnemyCastle[i] = new int[] {0, 0, 100};
		}
		// door opening, closed to fully apart
		m_iDoor1 = new int[] {0, 20, 60, 120, 200, 300, 420, 560, 720, 880, 1040, 1136};
		// storage pages: all, category 0, category 1, abilities
		m_iStorageHouseCategoryNumber = new int[] {10, 0, 1, 11};
		// title cards -> stage level: card 0 is the event card (event maps, 3), card L+1 chapter L
		m_iTitleMenuNumber = new int[] {3, 0, 1, 2};
	}

	/**
	 * Resets the battle-resume block (the state save4 writes), so no half battle is offered.
	 */
	void discontinuationDatainit() {
		m_iDDSave4 = 0;
		m_iEnemyFlag1 = 0;
		m_iAttackCount = 0;
		for (int i = 0; i < arraySize(m_iFlag1); i++) {
			m_iFlag1[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iJobCat); i++) {
			m_iJobCat[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iEnemyFlag2); i++) {
			for (int j = 0; j < arraySize(m_iEnemyFlag2[i]); j++) {
				m_iEnemyFlag2[i][j] = 0;
			}
		}
		for (int i = 0; i < arraySize(m_iUnit); i++) {
			for (int j = 0; j < arraySize(m_iUnit[i]); j++) {
				for (int k = 0; k < arraySize(m_iUnit[i][j]); k++) {
					m_iUnit[i][j][k] = 0;
				}
			}
		}
		for (int i = 0; i < arraySize(m_iData1); i++) {
			m_iData1[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iData2); i++) {
			for (int j = 0; j < arraySize(m_iData2[i]); j++) {
				m_iData2[i][j] = 0;
			}
		}
	}

	/**
	 * Reads the ability table (ability.csv, 10 rows: -, rarity, max level, max plus) and has
	 * the gacha sets filled from gatyadata.json. False when the table is missing.
	 */
	boolean gatyaReadData() {
		aResourceTextFileStream2 file = new aResourceTextFileStream2();
		if (!file.openRead("ability.csv")) {
			return false;
		}
		for (int i = 0; i < arraySize(m_iAbilityData); i++) {
			file.readCSVLine();
			for (int j = 0; j < arraySize(m_iAbilityData[i]); j++) {
				m_iAbilityData[i][j] = file.getInt(j);
			}
		}
		file.close();
		MyApplication.gameEventCallback(MyApplication.BCGameEvent.BCEVENT_SHOULD_READ_GATYASET_DATA, null);
		return true;
	}

	/**
	 * Reads event map i (map%02d.csv): line 1 the stage count of each of its 4 variants and
	 * the background colour (r,g,b,route); then per variant one line of 12 stage icon x,y
	 * pairs. A map that is not shipped has no stages; that is no error.
	 */
	boolean MapReadData(int map) {
		aResourceTextFileStream2 file = new aResourceTextFileStream2();
		if (file.openRead(aString.format("map%02d.csv", map))) {
			file.readCSVLine();
			for (int i = 0; i < arraySize(m_iMapData1[map]); i++) {
				m_iMapData1[map][i] = file.getInt(i);
			}
			for (int i = 0; i < arraySize(m_iMapData3[map]); i++) {
				m_iMapData3[map][i] = file.getInt(4 + i);
			}
			for (int i = 0; i < arraySize(m_iMapData2); i++) {
				file.readCSVLine();
				for (int j = 0; j < arraySize(m_iMapData2[i][map]); j++) {
					m_iMapData2[i][map][j][0] = file.getInt(j * 2);
					m_iMapData2[i][map][j][1] = file.getInt(j * 2 + 1);
				}
			}
		}
		file.close();
		return true;
	}

	/**
	 * Reads the stage table of event map `map` of type m_iMSType (mapstageRN/RS/RC%03d.csv,
	 * 12 rows: energy, -, BGM, -, boss BGM, -, reward code, reward amount, reward chance %). At
	 * start-up (flag false) only the map row and variant are noted in mapData1/mapData2 from line 1.
	 */
	boolean MapStageReadData(int map, boolean flag) {
		aResourceTextFileStream2 file = new aResourceTextFileStream2();
		String[] type = {"RN", "RS", "RC"};
		if (!file.openRead(aString.format("mapstage%s%03d.csv", type[m_iMSType], map))) {
			file.close();
			return false;
		}
		file.readCSVLine();
		mapData1[m_iMSType][map] = file.getInt(0);
		mapData2[m_iMSType][map] = file.getInt(1);
		if (flag) {
			for (int i = 0; i < arraySize(m_iMapStageData); i++) {
				file.readCSVLine();
				for (int j = 0; j < arraySize(m_iMapStageData[i]); j++) {
					m_iMapStageData[i][j] = file.getInt(j);
				}
			}
		}
		file.close();
		return true;
	}

	/**
	 * Reads row `unit` of unitbuy.csv into m_iUnitBuy[unit]. Units past the end of the file
	 * get the last row (the reader keeps it at end of file).
	 */
	void Unit_ReadBuy(int unit) {
		aResourceTextFileStream2 file = new aResourceTextFileStream2();
		if (file.openRead("unitbuy.csv")) {
			for (int i = 0; i <= unit; i++) {
				file.readCSVLine();
			}
			for (int i = 0; i < arraySize(m_iUnitBuy[unit]); i++) {
				m_iUnitBuy[unit][i] = file.getInt(i);
			}
		}
		file.close();
	}

	/**
	 * Reads unit%03d.csv (numbered from 1) into m_iUnit_Data1[unit+2]: one line per form.
	 */
	void Unit_Read1(int unit) {
		aResourceTextFileStream2 file = new aResourceTextFileStream2();
		if (file.openRead(aString.format("unit%03d.csv", unit + 1))) {
			for (int i = 0; i < arraySize(m_iUnit_Data1[unit + 2]); i++) {
				file.readCSVLine();
				for (int j = 0; j < arraySize(m_iUnit_Data1[unit + 2][i]); j++) {
					m_iUnit_Data1[unit + 2][i][j] = file.getInt(j);
				}
			}
		}
		file.close();
	}

	/**
	 * Reads enemy.csv into m_iUnit_Data2, one row per enemy id (0 and 1 unused).
	 */
	void Unit_Read2() {
		aResourceTextFileStream2 file = new aResourceTextFileStream2();
		if (file.openRead("enemy.csv")) {
			for (int i = 0; i < arraySize(m_iUnit_Data2); i++) {
				file.readCSVLine();
				for (int j = 0; j < arraySize(m_iUnit_Data2[i]); j++) {
					m_iUnit_Data2[i][j] = file.getInt(j);
				}
			}
		}
		file.close();
	}

}
