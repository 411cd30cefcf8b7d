package com.drateno.battlecats;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.sdk.game.Drateno4GameBasic;

/**
 * Hit tests, the pop-ups and the tutorial drawn over every scene, and the battle's deploy bar.
 */
public class MyApplication_PopUp extends MyApplication_Fade {

	// m_sWarning2 row of each pop-up type that takes its text there. 40002 reads row 62 +
	// m_iGatyaMessageFlag (1-5), 60000 row 70 + ShowState; type 0 and 60002 read their own tables.
	static final int[][] POPUP_WARNING_ROW = {
		{1, 3}, {2, 4}, {3, 5}, {4, 6}, {5, 7}, {6, 8}, {7, 9}, {8, 10}, {10, 11}, {11, 12}, {12, 13}, {99, 14},
		{1234, 16}, {9999, 17}, {10000, 18}, {20000, 20}, {20001, 21}, {20002, 22}, {20005, 23},
		{30000, 40}, {30001, 41}, {30002, 42}, {30003, 43}, {30004, 44}, {30006, 46}, {30008, 48},
		{40000, 50}, {40001, 51}, {40003, 53}, {40004, 54}, {40005, 55},
		{50000, 56}, {50001, 57}, {50002, 58}, {100000, 59}};

	// Buttons of the open pop-up (x, y, w, h): yes/OK first, then no; 60000 has the 18 and 30
	// offers and a close button. The back key presses the last one.
	int[][] m_iPopUpButton = new int[3][4];
	int m_iPopUpButtonValue;
	int m_iPopUpLineValue;
	int m_iTutorialLineValue;
	aTexture[] texttutorial = {new aTexture(), new aTexture(), new aTexture(), new aTexture()};

	/** Whether the latched touch point lies in the rectangle, edges included. */
	boolean SquareCollision(int x, int y, int w, int h) {
		return getTouchX() >= x && getTouchX() <= x + w && getTouchY() >= y && getTouchY() <= y + h;
	}

	boolean getCircleAndCircleCollision(int x1, int y1, int r1, int x2, int y2, int r2) {
		return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) <= (r1 + r2) * (r1 + r2);
	}

	/** Grants a unit as bought, as the power-up screen does. */
	void addSoldier(int unit) {
		if (m_iFriendBuySave[unit] == 0) {
			m_unitsave.add(1);
		}
		m_iFriendBuySave[unit] = 1;
		m_iMainMenuItemSave[1] = 1;
		m_iPageNewFlagSave[m_iUnitBuy[unit][13]] = 0;
		m_iPageNewFlagSave[10] = 0;
	}

	/**
	 * Runs instead of the screen while m_bPopUpFlag is set: the pop-up grows, then waits for a
	 * button (or the back key, which presses the last one) and closes before its action runs.
	 */
	boolean PopUpUpdate() {
		// (a pop-up restored from the battle save comes in past 0)
		if (m_iPopUpTime[0] == 0 || m_iPopUpButtonValue == 0) {
			PopUpText();
		}
		if (m_iPopUpTime[0] < arraySize(m_iPopUpAnimation) - 1) {
			m_iPopUpTime[0]++;
			return true;
		}
		int b = -1;
		for (int i = 0; i < m_iPopUpButtonValue; i++) {
			if (isTouchUp() && SquareCollision(m_iPopUpButton[i][0], m_iPopUpButton[i][1], m_iPopUpButton[i][2], m_iPopUpButton[i][3])) {
				b = i;
			}
		}
		if (isBackKeyPressed()) {
			b = m_iPopUpButtonValue - 1;
		}
		if (b == -1) {
			return true;
		}
		aSound.getInstance().play(b == m_iPopUpButtonValue - 1 && b >= 1 ? SE_CANCEL : SE_SEL);
		m_bPopUpFlag = false;
		m_iPopUpTime[0] = 0;
		if (m_iPopUpType == 0) {
			// The message's seen flag, as its setters expect
			if (m_iPopUpNumber == 2) {
				m_iMainMenuTextFlagSave[3] = 1;
			} else if (m_iPopUpNumber == 3) {
				m_iMainMenuTextFlagSave[4] = 1;
			} else if (m_iPopUpNumber == 4) {
				m_iItemShopFlagSave = 1;
			} else if (m_iPopUpNumber == 1000) {
				m_iFlag1[32] = -1;
			} else if (m_iPopUpNumber == 0 && (getScene() == 98 || getScene() == 99)) {
				// the ending's chain: mode messages (5, 6), then the unit message (7)
				if (m_iEdFlag == 5 || m_iEdFlag == 6) {
					m_iEdFlag++;
				} else {
					m_iUnitMessageSave[2] = 1;
				}
			}
			save();
		} else if (m_iPopUpType == 2 && b == 0) {
			PopUpBuy();
		} else if ((m_iPopUpType == 3 || m_iPopUpType == 4) && b == 0) {
			// energy refilled with cat food
			if (m_iCatFoodSave.get() >= LEADER_CAT_FOOD) {
				int a = 0;
				for (int i = 0; i < 10; i++) {
					a += m_iTreasure4[10] * m_iTreasureValue[i][3] / 100;
				}
				m_iCatFoodSave.sub(LEADER_CAT_FOOD);
				m_iLeaderShipSave = m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + a;
				save();
			} else {
				m_bPopUpFlag = true;
				m_iPopUpType = 1;
			}
		} else if (m_iPopUpType == 12 && b == 0) {
			finish();
		} else if (m_iPopUpType == 20000 || m_iPopUpType == 20002 || m_iPopUpType == 20005) {
			// the gift unit can be bought; the power-up screen opens on it next time
			if (m_iPopUpType == 20000) {
				m_iKerihimeSave[0] = 1;
			} else if (m_iPopUpType == 20002) {
				m_iUnitFreeGift2Save[6] = 1;
			}
			m_bKerihimePowerUpFlag = true;
			save();
		} else if ((m_iPopUpType == 30000 || m_iPopUpType == 30001) && b == 0) {
			StorageUse(m_iStroageUnitSelect);
		} else if ((m_iPopUpType == 30004 || m_iPopUpType == 30006) && b == 0) {
			for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
				if (!storageHouseCategoryC(i) && m_iGatyaBoxFlagSave[i] >= 1) {
					StorageUse(i);
				}
			}
		} else if (m_iPopUpType == 40000 || m_iPopUpType == 40004) {
			// the gacha's result was kept back for this message; now it fades out
			m_bFadeFlag = true;
			m_iFadeType = 1;
		} else if (m_iPopUpType == 60000 && b <= 1) {
			SharedPreferences preferences = aGlobal.getInstance().getContext().getSharedPreferences("umengStateSave", Context.MODE_PRIVATE);
			Activity activity = (Activity) aGlobal.getInstance().getContext();
			if (b == 0) {
				Drateno4GameBasic.getInstance().smsPay(activity, "iap_18rmb", new Buy18Listener(this, preferences, preferences.edit()));
			} else {
				Drateno4GameBasic.getInstance().smsPay(activity, "iap_30rmb", new Buy30Listener(this, preferences, preferences.edit()));
			}
		}
		return true;
	}

	/** Yes on pop-up 2: the cat food payment the screen asked for. */
	void PopUpBuy() {
		if (m_iTitleSelect == NYANKOGATYA) {
			roulette();
		} else if (m_iTitleSelect == ITEM_SHOP) {
			int s = m_iItemShopSelect[2];
			m_iCatFoodSave.sub(m_iCatFoodIMoney[s] <= 0 ? 500 : m_iCatFoodIMoney[s] / (m_iItemTimeSaleNumber[s] + 1));
			if (s < m_iBreakUp[0]) {
				m_iItemValueSave[s] = Math.min(m_iItemValueSave[s] + m_iCatFoodIValue[s], ITEM_MAX1);
			} else {
				m_iExperiencePointSave.add(m_iCatFoodIValue[s]);
				if (m_iExperiencePointSave.get() >= XP_MAX1) {
					m_iExperiencePointSave.set(XP_MAX1);
				}
			}
			save();
		} else if (m_iTitleSelect == UNITADOPTION) {
			m_iCatFoodSave.sub(ORGANIZATION_PRICE);
			organizationPlusSave[friendSelectTypeSave] = true;
			save();
		} else if (m_iTitleSelect == POWERUP) {
			int u = m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]];
			m_iCatFoodSave.sub(m_iUnitBuy[u][1]);
			addSoldier(u);
			save();
		}
	}

	/** Opens storage box i (a unit or a level-up) and empties it. */
	void StorageUse(int i) {
		popUpPowerUp2(i);
		m_iGatyaBoxFlagSave[i] = 0;
		storageUseFlag = true;
		if (m_iTitleSelect == STORAGE) {
			m_iTitleinit = -1;
		}
		save();
	}

	/** The open pop-up's lines. */
	String[] PopUpMessage() {
		if (m_iPopUpType == 60002) {
			return m_sMainMenuPop[0];
		} else if (m_iPopUpType == 0) {
			if (m_iPopUpNumber == 0 && (getScene() == 98 || getScene() == 99)) {
				return m_sMainMenuPop[Math.max(5, Math.min(7, m_iEdFlag))];
			} else if (getScene() == 100 && m_iTitleSelect == UNITADOPTION) {
				// an empty formation (its setters leave the number as it was)
				return m_sWarning2[24];
			} else if (m_iPopUpNumber == 0 && m_iTitleSelect == MAINMENU) {
				// a map level not yet reached
				return m_sWarning2[25];
			} else if (m_iPopUpNumber <= 4) {
				return m_sMainMenuPop[m_iPopUpNumber];
			} else if (m_iPopUpNumber >= 13 && m_iPopUpNumber <= 16) {
				return m_sPopUpMessage[m_iPopUpNumber - 13];
			} else if (m_iPopUpNumber == 999) {
				return m_sPopUpMessage[4];
			}
			return m_sED_Message[m_iFlag1[32] == 1 ? 1 : 0];
		} else if (m_iPopUpType == 40002) {
			return m_sWarning2[62 + Math.max(1, Math.min(5, m_iGatyaMessageFlag))];
		} else if (m_iPopUpType == 60000) {
			return m_sWarning2[70 + ShowState];
		}
		for (int[] r : POPUP_WARNING_ROW) {
			if (r[0] == m_iPopUpType) {
				return m_sWarning2[r[1]];
			}
		}
		return null;
	}

	/** Makes the open pop-up's line and button textures and places its buttons. */
	void PopUpText() {
		String[] s = PopUpMessage();
		m_iPopUpLineValue = 0;
		while (s != null && m_iPopUpLineValue < arraySize(s) && m_iPopUpLineValue < 12 && s[m_iPopUpLineValue] != null && !aString.isEqual(s[m_iPopUpLineValue], "＠")) {
			SetText(textpop[m_iPopUpLineValue], s[m_iPopUpLineValue]);
			m_iPopUpLineValue++;
		}
		int c = getWidth() / 2;
		int t = m_iPopUpType;
		if (t == 60000) {
			m_iPopUpButtonValue = 3;
			SetButton(0, c - 229, 382, "18");
			SetButton(1, c + 61, 382, "30");
			SetButton(2, c - 84, 490, aUtilityBase.localize("no_txt"));
		} else if (t == 2 || t == 3 || t == 4 || t == 12 || t == 30000 || t == 30001 || t == 30004 || t == 30006) {
			m_iPopUpButtonValue = 2;
			SetButton(0, c - 229, 382, aUtilityBase.localize("yes_txt"));
			SetButton(1, c + 61, 382, aUtilityBase.localize("no_txt"));
		} else {
			m_iPopUpButtonValue = 1;
			SetButton(0, c - 84, 382, aUtilityBase.localize("ok_txt"));
		}
	}

	void SetButton(int i, int x, int y, String label) {
		m_iPopUpButton[i][0] = x;
		m_iPopUpButton[i][1] = y;
		m_iPopUpButton[i][2] = 168;
		m_iPopUpButton[i][3] = 72;
		SetText(textpop[12 + i], label);
	}

	void SetText(aTexture t, String s) {
		if (t.isCreated()) {
			t.release();
		}
		t.setText(s, "FONT_SYSTEM_BOLD", 30, 1);
	}

	/** The box grows with m_iPopUpAnimation, centred on y 364; lines and buttons once full size. */
	void PopUpDraw(aGraphics g) {
		if (!m_bPopUpFlag) {
			m_iPopUpTime[0] = 0;
			return;
		}
		int a = m_iPopUpAnimation[Math.min(m_iPopUpTime[0], arraySize(m_iPopUpAnimation) - 1)];
		g.setColor(0, 0, 0);
		g.setAlpha(178);
		g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
		g.setAlpha(255);
		g.drawScaledImage(imgPopUP, getWidth() / 2 - a * 690 / 100 / 2, 364 - a * 229 / 100 / 2, a * 690 / 100, a * 229 / 100, 0);
		if (m_iPopUpTime[0] < arraySize(m_iPopUpAnimation) - 1) {
			return;
		}
		g.setColor(255, 255, 255);
		for (int i = 0; i < m_iPopUpLineValue; i++) {
			g.drawString(textpop[i], getWidth() / 2, 306 + (i * 2 - m_iPopUpLineValue + 1) * 18, 1);
		}
		for (int i = 0; i < m_iPopUpButtonValue; i++) {
			int[] r = m_iPopUpButton[i];
			aTexture t = m_iPopUpType == 60000 && i <= 1 ? (i == 0 ? imgIAPPop_2 : imgIAPPop_1) : imgPopUP;
			if (t.isCreated()) {
				g.drawScaledImage(t, r[0], r[1], r[2], r[3], 0);
			}
			g.drawString(textpop[12 + i], r[0] + r[2] / 2, r[1] + 20, 1);
		}
	}

	/** The tutorial m_iTutorialSave marks as showing (1), or -1. */
	int TutorialNumber() {
		for (int i = 0; i < arraySize(m_iTutorialSave); i++) {
			if (m_iTutorialSave[i] == 1) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Runs instead of the screen while m_bTutorialFlag is set: page m_iTutorialCount shows four
	 * lines of the Tutorial_ row; a tap turns the page; past the last it ends, marks the tutorial
	 * seen (2) and saves.
	 */
	boolean TutorialUpdate() {
		int k = TutorialNumber();
		if (m_iTutorialTime[0] == 0) {
			m_iTutorialLineValue = 0;
			while (k >= 0 && m_iTutorialLineValue < 4 && m_iTutorialCount * 4 + m_iTutorialLineValue < arraySize(m_sTutorial[k])) {
				String s = m_sTutorial[k][m_iTutorialCount * 4 + m_iTutorialLineValue];
				if (s == null || aString.isEqual(s, "＠")) {
					break;
				}
				SetText(texttutorial[m_iTutorialLineValue], s);
				m_iTutorialLineValue++;
			}
			if (m_iTutorialLineValue == 0) {
				m_bTutorialFlag = false;
				m_iTutorialCount = 0;
				if (k >= 0) {
					m_iTutorialSave[k] = 2;
				}
				aSound.getInstance().setBGMVolume(100);
				save();
				return true;
			}
		}
		if (m_iTutorialTime[0] < arraySize(m_iPopUpAnimation) - 1) {
			m_iTutorialTime[0]++;
		} else if (isTouchUp() || isBackKeyPressed()) {
			aSound.getInstance().play(SE_SEL);
			m_iTutorialCount++;
			m_iTutorialTime[0] = 0;
		}
		return true;
	}

	void TutorialDraw(aGraphics g) {
		int a = m_iPopUpAnimation[Math.min(m_iTutorialTime[0], arraySize(m_iPopUpAnimation) - 1)];
		g.drawScaledImage(imgPopUP, getWidth() / 2 - a * 690 / 100 / 2, 364 - a * 229 / 100 / 2, a * 690 / 100, a * 229 / 100, 0);
		if (m_iTutorialTime[0] < arraySize(m_iPopUpAnimation) - 1) {
			return;
		}
		g.setColor(255, 255, 255);
		for (int i = 0; i < m_iTutorialLineValue; i++) {
			g.drawString(texttutorial[i], getWidth() / 2, 364 + (i * 2 - m_iTutorialLineValue + 1) * 18, 1);
		}
	}

	/** Screen 4 has no code that selects it. */
	void MilitaryPotentialDraw(aGraphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
	}

	/**
	 * The deploy bar: the five slots of row m_iCharacterChange[0], slot i at
	 * x = m_iUnitSelectX[i] + m_iRetina4inchX/2, y = 520 + m_iiPad_Y, 110 x 120 (the rectangle the
	 * battle step taps), with the battle cost and the cool-down; a mark per row at the left.
	 */
	void CharacterChangeDraw(aGraphics g) {
		for (int k = 0; k < 5; k++) {
			int i = m_iCharacterChange[0] * 5 + k;
			int x = m_iUnitSelectX[i] + m_iRetina4inchX / 2;
			int y = 520 + m_iiPad_Y;
			if (img[5 + i].isCreated()) {
				g.drawScaledImage(img[5 + i], x, y, 110, 120, 0);
			}
			if (i >= m_iFriendLimit.get() || m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
				continue;
			}
			int c = m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChange[i]][6];
			c += c * m_iStageMoney * 50 / 100;
			MakeUnitMoney(g, c / 100, x + 91, y + 61, m_iFlag1[10] >= c ? 0 : 1, 0, 0);
			if (m_iFriendOutPutWait[i] > 0) {
				PutWait(g, i, 0, 0);
			}
		}
		for (int j = 0; j < 2; j++) {
			g.setColor(255, 255, m_iCharacterChange[0] == j ? 0 : 255);
			g.fillRect(m_iRetina4inchX / 2 + 8, 560 + j * 30 + m_iiPad_Y, 16, 16);
		}
	}

}
