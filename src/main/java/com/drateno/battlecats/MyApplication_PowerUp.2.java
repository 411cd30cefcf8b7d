package com.drateno.battlecats;

import android.util.Log;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.purchase3.aPurchase;

/**
 * Power-up screen logic on top of MyApplication_Map; it works only on inherited fields.
 */
public class MyApplication_PowerUp extends MyApplication_Map {

	/**
	 * Per-frame update of the power-up screen: scrolling, page texts, background loading, button
	 * clicks, purchases, level-ups and scene changes. Returns false when the frame stops early to
	 * open a popup or change scene, after one onDraw; true after a full update.
	 */
	boolean PowerUpUpdate() {
		int i, j, k;

		// After a storage run, queued popups (64 slots) show one per frame, each slot cleared as
		// it is shown, and the frame ends while one is open. Once the queue is empty, 30 frames
		// pass before the exit starts.
		if (!m_bFlag[1] && m_iStoragePowerFlag >= 1) // 警告視窗
		{
			for (i = 0; i < 64; i++) {
				if (powerUpPpopUpFlag[i]) {
					m_bPopUpFlag = true;
					m_iPopUpNumber = powerUpPpopUpNumber[i];
					m_iPopUpType = powerUpPpopUpType[i];
					powerUpPpopUpFlag[i] = false;
					powerUpPpopUpType[i] = 0;
					powerUpPpopUpNumber[i] = 0;
					break;
				}
			}
			if (m_bPopUpFlag) {
				return false;
			}
			m_iStoragePowerWaitTime++;
			if (m_iStoragePowerWaitTime >= 30) {
				m_bFlag[1] = true;
				settleFlag = false;
				m_iStoragePowerWaitTime = 0;
			}
		}

		int count = 0;
		int type = 0;
		boolean isHaveBonus = false;
		// m_iX[1] moves against m_iX[0]; m_iPowerUpSelect[1] is derived from m_iX[0] plus 100
		// intervals, not from m_iX[1].
		m_iX[0] += m_iSpeed[0];
		m_iX[1] -= m_iSpeed[0];
		// Fling decay: speed drops by a tenth each frame until the snap rule below takes over
		// under 8.
		m_iSpeed[0] *= 0.9;

		// Clamp the strip: m_iX[0] may not rise above -m_iIntervalX/2 - 20 (with 300, -170) nor
		// fall below the far end of the three page groups. Hitting either end stops the fling and
		// resets m_iX[1] to m_iIntervalX*100.
		if (m_iX[0] >= m_iIntervalX / 2 - m_iIntervalX - 20) {
			m_iX[0] = m_iIntervalX / 2 - m_iIntervalX - 20;
			m_iX[1] = m_iIntervalX * 100;
			m_iSpeed[0] = 0;
		} else if (m_iX[0] < -(m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2]) + m_iIntervalX
				/ 2 - 20)) {
			m_iX[0] = -(m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2]) + m_iIntervalX / 2 - 20);
			m_iSpeed[0] = 0;
			m_iX[1] = (m_iIntervalX) * 100;
		}

		// count is the number of category changes along m_iUnitNumber, starting from category 0;
		// the mode-10 strip draws count + 1 markers.
		for (i = 0; i < arraySize(m_iUnitNumber); i++) {
			if (m_iUnitNumber[i] != -1) {
				if (m_iUnitBuy[m_iUnitNumber[i]][13] != type) {
					type = m_iUnitBuy[m_iUnitNumber[i]][13];
					count++;
				}
			}
		}

		// Any running button animation blocks the marker strip below.
		for (i = 0; i < arraySize(m_iBAC); i++) {
			if (m_iBAC[i] >= 1) {
				isHaveBonus = true;
			}
		}

		// The marker strip listens only when no transition, popup, drag or button animation is
		// running; otherwise the hold is dropped.
		if (m_iStoragePowerFlag == 0 && m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1] && !m_bFlag[0]
				&& !m_bFlag[1] && !m_bFlag[9] && !m_bFlag[11] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1]
				&& !m_bFadeFlag && !m_bChangeOverFlag && !isHaveBonus) {
			if (m_iPowerUpSelect[3] != 10) {
				// Marker strip: i runs from -P to P in steps of 2 while k counts pages 0 to P, so
				// markers sit 20 px apart around the centre. Example P 3: offsets -30, -10, 10,
				// 30. Pressing a marker starts a hold; while held, touching marker k jumps
				// straight to page k.
				for (i = -m_iPageValue[1], j = m_iPageValue[1], k = 0; j >= 0; i += 2, j--, k++) {
					if (isTouchDown() && SquareCollision(getWidth() / 2 - 6 + i * 10 - 4, 56, 20, 88))// 中間標記按下事件
					{
						m_bFlag[5] = true;
					}
					if (m_bFlag[5])// 中間標記按住事件
					{
						if ((isTouch() || isTouchUp())
								&& SquareCollision(getWidth() / 2 - 6 + i * 10 - 4, 54, 20, 88))// 中間標記放開事件
						{
							if (m_iPowerUpSelect[2] != k) {
								m_iSpeed[0] = 0;
								m_iX[0] = -((k + m_iPageValue[0]) * m_iIntervalX);
								m_iX[1] = m_iIntervalX * 100;
								aSound.getInstance().play(10);
							}
							break;
						} else if (!isTouch() && !isTouchUp())
							m_bFlag[5] = false;
					}
				}
			} else {
				// Mode 10 groups by category: markers are 60 px wide and 60 px apart, and marker k
				// jumps to pageJump[k]. No jump or sound when that category is already shown.
				for (i = -count, j = count, k = 0; j >= 0; i += 2, j--, k++) {
					if (isTouchDown() && SquareCollision(getWidth() / 2 - 6 + i * 30 - 4 - 20, 54, 60, 88)) // 中間標記按下事件
					{
						m_bFlag[5] = true;
					}
					if (m_bFlag[5])// 中間標記按住事件
					{
						if ((isTouch() || isTouchUp())
								&& SquareCollision(getWidth() / 2 - 6 + i * 30 - 4 - 20, 54, 60, 88))// 中間標記放開事件
						{
							if (unitCategory != m_iUnitBuy[m_iUnitNumber[pageJump[k]]][13]) {
								m_iSpeed[0] = 0;
								m_iX[0] = -((pageJump[k] + m_iPageValue[0]) * m_iIntervalX);
								m_iX[1] = m_iIntervalX * 100;
								aSound.getInstance().play(10);
							}
							break;
						} else if (!isTouch() && !isTouchUp())
							m_bFlag[5] = false;
					}
				}
			}
		} else
			m_bFlag[5] = false;

		if (m_iStoragePowerFlag == 0 && !m_bFlag[5])
			/** 翻頁一 */
			if (isTouch() && m_iStoragePowerFlag == 0 && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[11] && !m_bFlag[13]
					&& !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bChangeOverFlag && m_iBAC[1] == 0 && !m_bFadeFlag
					&& m_iBAC[0] == 0) {
				// A drag starts only after the finger moves 10 px from where it went down; until
				// then the strip stays still. Once started, m_bCorrection keeps the drag going
				// even back inside those 10 px.
				if (getTouchX() - getTouchDownX() > -10 && getTouchX() - getTouchDownX() < 10 && !m_bCorrection) {
					m_iSpeed[0] = 0;
				} else {
					m_bCorrection = true;
				}

				if (m_bCorrection) {
					// Speed is the finger's movement since the previous frame, so on release it
					// carries into the fling.
					m_iSpeed[0] = (getTouchX() - getTouchPreviousX());

					if (m_iSpeed[0] != 0) {
						if (!m_bFlag[9]) {
							// m_bFlag[9] marks a drag; button releases below test it so a drag
							// ending on a button is not taken as a tap.
							m_bFlag[9] = true; // 是否觸摸點與之前不同
							m_iWarningTime = 0;
						}
					}
				}
			} else {
				m_bCorrection = false;
				/** 翻頁二 */
				if (m_iSpeed[0] >= 0 && m_iSpeed[0] < 8 || (m_iSpeed[0] > -8 && m_iSpeed[0] <= 0)) {
					m_iSpeed[0] = 0;
					if (m_iX[0] % m_iIntervalX != 0) {
						if (-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2) {
							m_iX[0] -= ((m_iX[0] % m_iIntervalX) + m_iIntervalX + 4) / 4;
							if (((((m_iX[0] % m_iIntervalX) + m_iIntervalX + 4) / 4)) == 0)
								m_iX[0] = (m_iX[0] / m_iIntervalX - 1) * m_iIntervalX;
						} else if (-m_iX[0] % m_iIntervalX < m_iIntervalX / 2) {
							m_iX[0] -= (m_iX[0] % m_iIntervalX - 4) / 4;
							if (((m_iX[0] % m_iIntervalX - 4) / 4) == 0)
								m_iX[0] = m_iX[0] / m_iIntervalX * m_iIntervalX;
						}
					}
				}
				// m_bFlag[9] survives the release frame itself and clears on the frame after, so
				// the release checks below still see that a drag happened.
				if (!isTouchUp())
					m_bFlag[9] = false;
			}

		// m_iPowerUpSelect[0] and [1] still hold last frame's values here, so a mismatch with the
		// recomputed page means the strip crossed a boundary this frame and the tick plays. At
		// rest on an exact boundary the tick plays once, latched by m_bSndPushFlag[3].
		if (!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag
				&& m_iBAC[0] == 0) {
			if (m_iSpeed[0] < 0) {
				if (m_iPowerUpSelect[0] != -(m_iX[0] / m_iIntervalX))
					aSound.getInstance().play(10);
				m_bSndPushFlag[3] = false;
			} else if (m_iSpeed[0] > 0) {
				if (m_iPowerUpSelect[1] != ((m_iIntervalX * 100) + m_iX[0]) / m_iIntervalX)
					aSound.getInstance().play(10);
				m_bSndPushFlag[3] = false;
			} else if (m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bSndPushFlag[3]) {
				aSound.getInstance().play(10);
				m_bSndPushFlag[3] = true;
			}
		}

		/** 翻頁三 */
		{
			// Runs after the scroll-sound check above, which compares against last frame's
			// m_iPowerUpSelect[0] and [1] to spot a page boundary being crossed; moving this
			// update earlier would silence those ticks.
			if (m_iPowerUpSelect[0] != -(m_iX[0] / m_iIntervalX)) {
				m_iPowerUpSelect[0] = -(m_iX[0] / m_iIntervalX);
			}
			if (m_iPowerUpSelect[1] != ((m_iIntervalX * 100) + m_iX[0]) / m_iIntervalX) {
				m_iPowerUpSelect[1] = ((m_iIntervalX * 100) + m_iX[0]) / m_iIntervalX;
			}

			// textload
			if (backLoadFlag) {
				// Text slot count: one slot for the God name in mode 1, one per listed,
				// non-deleted unit among the first 140, and in mode 0 one per cat explanation. The
				// preload below fills slots in this same order, so both counts must agree.
				int a = 0;
				if (m_iPowerUpSelect[3] == 1) {
					a = 1;
				}
				for (i = 0; i < 140; i++) {
					if (!MyApplication.isUnitDelete(i + 1) && m_iUnitNumber[i] != -1) {
						a++;
					}
				}
				if (m_iPowerUpSelect[3] == 0) {
					a += arraySize(m_sCat_Explanation);
				}
				// Frees text slots and page images more than 4 pages from the current page; img
				// holds page p at index p + 11.
				for (i = 0; i < a; i++) {
					if (i < SaveData.getInstance().m_iPowerUpSelect[2] - 4 || i > SaveData.getInstance().m_iPowerUpSelect[2] + 4)
						if (text[i].isCreated()) {
							text[i].release();
						}
				}
				for (i = 0; i < SaveData.getInstance().m_iPageValue[1] + 1; i++) {
					if (i < SaveData.getInstance().m_iPowerUpSelect[2] - 4 || i > SaveData.getInstance().m_iPowerUpSelect[2] + 4) {
						if (SaveData.getInstance().img[i + 11].isCreated())
							SaveData.getInstance().img[i + 11].release();
					}
				}
				backLoadFlag = false;
			}

			int a = 0;
			if (SaveData.getInstance().m_iPowerUpSelect[3] == 1) {
				a = 1;
			}
			for (i = 0; i < 140; i++) {
				if (!MyApplication.isUnitDelete(i + 1) && m_iUnitNumber[i] != -1) {
					a++;
				}
			}
			if (m_iPowerUpSelect[3] == 0) {
				a += arraySize(m_sCat_Explanation);
			}
			// Binds every text slot and page image whose _load_state is 1, over the same ranges
			// counted above.
			for (i = 0; i < a; i++) {
				if (text[i]._load_state == 1)
					text[i].bindTexture();
			}
			for (i = 0; i < m_iPageValue[1] + 1; i++) {
				if (img[i + 11]._load_state == 1) {
					img[i + 11].bindTexture();
				}
			}

			// Round to the nearest page: once more than half an interval past the page in
			// m_iPowerUpSelect[0], the next page counts as current. m_iPowerUpSelect[2] counts
			// from the first content page, so values below 0 or above m_iPageValue[1] are the
			// outer category pages. Example, interval 300, m_iX[0] -470: [0] is 1 and 170 >= 150,
			// so [2] becomes 2 - m_iPageValue[0]. Texts are rewritten only when [2] actually
			// changes.
			if (-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2) {
				if (m_iPowerUpSelect[0] + 1 - m_iPageValue[0] != m_iPowerUpSelect[2]) {
					m_iPowerUpSelect[2] = m_iPowerUpSelect[0] + 1 - m_iPageValue[0];

					if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] < m_iBreakUp[0]
							&& m_iPowerUpSelect[2] - m_iBreakUp[1] >= 0 && m_iUnitNumber[m_iPowerUpSelect[2]
							- m_iBreakUp[1]] >= 0) {
						// Shows column 20 minus column 18 of the unit's row between the two parts
						// of m_sWarning2[33]; for example 30 and 20 give 10.
						text[m_iTextCount[5] + 1].setText(aString.format(
								"%s%d%s",
								m_sWarning2[33][0],
								(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] - m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][18]), m_sWarning2[33][1]), "FONT_SYSTEM_BOLD", 26, 2);

					}

					// Content pages split by m_iBreakUp: below m_iBreakUp[1] the God page, up to
					// m_iBreakUp[0] unit pages (unit m_iUnitNumber[page - m_iBreakUp[1]]), beyond
					// that cat pages indexed by page - m_iBreakUp[0]. Explanation index 0 is the
					// name, so the three detail rows take indices 1 to 3.
					if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {

						if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
							for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
								text[i].setText(m_sGod_Explanation[i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							}
							text[m_iTextCount[4]].setText(m_sPageName[7], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
							for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
								if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
									if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
										text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD",
												30, 1);
									} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
										text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD",
												30, 1);
									} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
										text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD",
												30, 1);
									}
								}
							}
							if (m_iPowerUpSelect[3] != 10) {
								if (m_iPowerUpSelect[3] == 0)
									text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[3] == 1)
									text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[3] == 2)
									text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[3] == 3)
									text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[3] == 4)
									text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
								else
									text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
							}
						} else {
							for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
								text[i].setText(m_sCat_Explanation[m_iPowerUpSelect[2] - m_iBreakUp[0]][i
										- m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							}
							if (m_iPowerUpSelect[3] != 10) {
								// Cat slots 0 to 2, 3 to 4, 5, and the rest each share one page
								// name.
								if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 0
										&& m_iPowerUpSelect[2] - m_iBreakUp[0] <= 2)
									text[m_iTextCount[4]].setText(m_sPageName[1], "FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 3
										&& m_iPowerUpSelect[2] - m_iBreakUp[0] <= 4)
									text[m_iTextCount[4]].setText(m_sPageName[2], "FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 5)
									text[m_iTextCount[4]].setText(m_sPageName[3], "FONT_SYSTEM_BOLD", 30, 1);
								else
									text[m_iTextCount[4]].setText(m_sPageName[4], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}

					} else {
						// Outer pages map by distance from the content: -1 and m_iPageValue[1]+1
						// share a row, -2 and +2 the next, up to five on each side. Other modes
						// always show row 1.
						if (m_iPowerUpSelect[3] == 0) {
							for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
								if (m_iPowerUpSelect[2] == -1)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[0] - 1]
											[i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] == -2)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i - m_iTextCount[3]],
											"FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] == -3)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i - m_iTextCount[3]],
											"FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] == -4)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i - m_iTextCount[3]],
											"FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] == -5)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i - m_iTextCount[3]],
											"FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 1)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[0] - 1]
											[i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 2)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i - m_iTextCount[3]],
											"FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 3)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i - m_iTextCount[3]],
											"FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 4)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i - m_iTextCount[3]],
											"FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 5)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i - m_iTextCount[3]],
											"FONT_SYSTEM_BOLD", 30, 1);
							}
						} else {
							for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
								text[i].setText(m_sCategory_Explanation[1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD",
										30, 1);
							}
						}
					}
				}
			} else if (m_iPowerUpSelect[0] - m_iPageValue[0] != m_iPowerUpSelect[2]) {
				m_iPowerUpSelect[2] = m_iPowerUpSelect[0] - m_iPageValue[0];

				if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] < m_iBreakUp[0]
						&& m_iPowerUpSelect[2] - m_iBreakUp[1] >= 0
						&& m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]] >= 0) {
					text[m_iTextCount[5] + 1]
							.setText(
									aString.format(
											"%s%d%s",
											m_sWarning2[33][0],
											(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] - m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
													- m_iBreakUp[1]]][18]), m_sWarning2[33][1]), "FONT_SYSTEM_BOLD",
											26, 2);
				}

				if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {

					if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
						for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							text[i].setText(m_sGod_Explanation[i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
						text[m_iTextCount[4]].setText(m_sPageName[7], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
						for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
								if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								}
							}
						}
						if (m_iPowerUpSelect[3] != 10) {
							if (m_iPowerUpSelect[3] == 0)
								text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[3] == 1)
								text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[3] == 2)
								text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[3] == 3)
								text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[3] == 4)
								text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
							else
								text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
						}
					} else {
						for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							text[i].setText(
									m_sCat_Explanation[m_iPowerUpSelect[2] - m_iBreakUp[0]][i - m_iTextCount[3] + 1],
									"FONT_SYSTEM_BOLD", 30, 1);
						}
						if (m_iPowerUpSelect[3] != 10) {
							if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 0
									&& m_iPowerUpSelect[2] - m_iBreakUp[0] <= 2)
								text[m_iTextCount[4]].setText(m_sPageName[1], "FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 3
									&& m_iPowerUpSelect[2] - m_iBreakUp[0] <= 4)
								text[m_iTextCount[4]].setText(m_sPageName[2], "FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 5)
								text[m_iTextCount[4]].setText(m_sPageName[3], "FONT_SYSTEM_BOLD", 30, 1);
							else
								text[m_iTextCount[4]].setText(m_sPageName[4], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}

				} else {
					if (m_iPowerUpSelect[3] == 0) {
						for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							if (m_iPowerUpSelect[2] == -1)
								text[i].setText(
										m_sCategory_Explanation[m_iPageNumber[0] - 1][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] == -2)
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] == -3)
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] == -4)
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] == -5)
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 1)
								text[i].setText(
										m_sCategory_Explanation[m_iPageNumber[0] - 1][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 2)
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 3)
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 4)
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 5)
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
						}
					} else {
						for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							text[i].setText(m_sCategory_Explanation[1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
				}
			}

			// In mode 10 the title follows the current unit's category (column 13) and is
			// rewritten only when that category changes; the mode-10 paths above leave it alone.
			if (m_iPowerUpSelect[3] == 10 && m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
				if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]]][13] != unitCategory) {
					unitCategory = m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]]][13];
					if (unitCategory == 0)
						text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
					else if (unitCategory == 1)
						text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
					else if (unitCategory == 2)
						text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
					else if (unitCategory == 3)
						text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
					else if (unitCategory == 4)
						text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
					else
						text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
				}
			}

			// Background preload runs only when no pass is in flight and the page differs from the
			// last one loaded. It fills text slots and images within 5 pages of backLoad, then
			// sets backLoadFlag so the next frame frees what lies more than 4 pages from the
			// current page. It does nothing while backLoadStop is set or another title is active.
			if (!backLoadThread && backLoad != m_iPowerUpSelect[2]) {
				backLoadThread = true;
				backLoad = m_iPowerUpSelect[2];
				if (SaveData.getInstance().m_iTitleSelect == 7 && !SaveData.getInstance().backLoadStop) {
					a = 0;
					if (SaveData.getInstance().m_iPowerUpSelect[3] == 1) {
						if (a >= SaveData.getInstance().backLoad - 5 && a <= SaveData.getInstance().backLoad + 5) {
							if (!SaveData.getInstance().text[a].isCreated()) {
								SaveData.getInstance().text[a].setTextToMemory(SaveData.getInstance().m_sGod_Explanation[0],
										"FONT_SYSTEM_BOLD", 30, 1);
							}
						}
						a = 1;
					}
					for (i = 0; i < 140; i++) {
						if (!MyApplication.isUnitDelete(i + 1) && SaveData.getInstance().m_iUnitNumber[i] != -1) {
							if (a >= SaveData.getInstance().backLoad - 5 && a <= SaveData.getInstance().backLoad + 5) {
								if (!SaveData.getInstance().text[a].isCreated()) {
									if (SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 0) {
										SaveData.getInstance().text[a].setTextToMemory(
												SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][0][0],
												"FONT_SYSTEM_BOLD", 30, 1);
									} else if (SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 1) {
										SaveData.getInstance().text[a].setTextToMemory(
												SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][1][0],
												"FONT_SYSTEM_BOLD", 30, 1);
									} else if (SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 2) {
										SaveData.getInstance().text[a].setTextToMemory(
												SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][2][0],
												"FONT_SYSTEM_BOLD", 30, 1);
									}
								}
							}
							a++;
						}
					}
					if (SaveData.getInstance().m_iPowerUpSelect[3] == 0) {
						for (i = a; i < arraySize(SaveData.getInstance().m_sCat_Explanation) + a; i++) {
							if (!MyApplication.isUnitDelete(i - a + 1) && !SaveData.getInstance().text[i].isCreated()
									&& i >= SaveData.getInstance().backLoad - 5 && i <= SaveData.getInstance().backLoad + 5) {
								SaveData.getInstance().text[i].setTextToMemory(
										SaveData.getInstance().m_sCat_Explanation[i - a][0], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
					}

					for (i = 0; i < SaveData.getInstance().m_iPageValue[1] + 1; i++) {
						if (i >= SaveData.getInstance().backLoad - 5 && i <= SaveData.getInstance().backLoad + 5) {
							if (i < SaveData.getInstance().m_iBreakUp[1]) {
								if (!SaveData.getInstance().img[i + 11].isCreated()) {
									SaveData.getInstance().img[i + 11].loadToMemory(
											aUtilityBase.localize(aString.format("udi%03d_g.png", 0)),
											aUtilityBase.localize(aString.format("udi%03d_g.imgcut", 0)));
								}
							} else if (i < SaveData.getInstance().m_iBreakUp[0]) {
								if (!SaveData.getInstance().img[i + 11].isCreated()) {
									if (SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i
											- SaveData.getInstance().m_iBreakUp[1]]] == 0) {
										SaveData.getInstance().img[i + 11].loadToMemory(
												aUtilityBase.localize(aString.format("udi%03d_f.png",
														SaveData.getInstance().m_iUnitNumber[i - SaveData.getInstance().m_iBreakUp[1]])),
												aUtilityBase.localize(aString.format("udi%03d_f.imgcut",
														SaveData.getInstance().m_iUnitNumber[i - SaveData.getInstance().m_iBreakUp[1]])));
									} else if (SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i
											- SaveData.getInstance().m_iBreakUp[1]]] == 1) {
										SaveData.getInstance().img[i + 11].loadToMemory(
												aUtilityBase.localize(aString.format("udi%03d_c.png",
														SaveData.getInstance().m_iUnitNumber[i - SaveData.getInstance().m_iBreakUp[1]])),
												aUtilityBase.localize(aString.format("udi%03d_c.imgcut",
														SaveData.getInstance().m_iUnitNumber[i - SaveData.getInstance().m_iBreakUp[1]])));
									} else if (SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i
											- SaveData.getInstance().m_iBreakUp[1]]] == 2) {
										SaveData.getInstance().img[i + 11].loadToMemory(
												aUtilityBase.localize(aString.format("udi%03d_s.png",
														SaveData.getInstance().m_iUnitNumber[i - SaveData.getInstance().m_iBreakUp[1]])),
												aUtilityBase.localize(aString.format("udi%03d_s.imgcut",
														SaveData.getInstance().m_iUnitNumber[i - SaveData.getInstance().m_iBreakUp[1]])));
									}
								}
							} else {
								// Cat pictures: slot 0 and slots from 2 on use the _s file while
								// more levels are allowed and _sg once none are; slot 1 switches
								// at level 10. Example: slot 0 loads udi000_s_<lang>.png, with
								// <lang> the localized value of "lang".
								if (i - SaveData.getInstance().m_iBreakUp[0] == 0
										&& (SaveData.getInstance().m_iCatLvSave[0] + 1 < SaveData.getInstance().m_iMaxLvSave || (SaveData
												.getInstance().m_iCatLvSave[0] + 1 >= 11 && SaveData.getInstance().m_iCatLvSave[0] + 1 < SaveData
												.getInstance().m_iAbilityData[0][2]))) {
									if (!SaveData.getInstance().img[i + 11].isCreated()) {
										SaveData.getInstance().img[i + 11].loadToMemory(
												aUtilityBase.localize(aString.format("udi%03d_s_%s.png",
														i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))),
												aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut",
														i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))));
									}
								} else if (i - SaveData.getInstance().m_iBreakUp[0] == 0) {
									if (!SaveData.getInstance().img[i + 11].isCreated()) {
										SaveData.getInstance().img[i + 11].loadToMemory(
												aUtilityBase.localize(aString.format("udi%03d_sg_%s.png",
														i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))),
												aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut",
														i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))));
									}
								} else if (i - SaveData.getInstance().m_iBreakUp[0] == 1
										&& (SaveData.getInstance().m_iCatLvSave[2] + 1 < 10 || (SaveData.getInstance().m_iCatLvSave[2] + 1 >= 11 && SaveData
												.getInstance().m_iCatLvSave[2] + 1 < SaveData.getInstance().m_iAbilityData[1][2]))) {
									if (!SaveData.getInstance().img[i + 11].isCreated()) {
										SaveData.getInstance().img[i + 11].loadToMemory(
												aUtilityBase.localize(aString.format("udi%03d_s_%s.png",
														i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))),
												aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut",
														i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))));
									}
								} else if (i - SaveData.getInstance().m_iBreakUp[0] == 1) {
									if (!SaveData.getInstance().img[i + 11].isCreated()) {
										SaveData.getInstance().img[i + 11].loadToMemory(
												aUtilityBase.localize(aString.format("udi%03d_sg_%s.png",
														i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))),
												aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut",
														i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))));
									}
								} else {
									if (SaveData.getInstance().m_iCatLvSave[i - SaveData.getInstance().m_iBreakUp[0] + 1] + 1 >= SaveData
											.getInstance().m_iMaxLvSave
											&& (SaveData.getInstance().m_iCatLvSave[i - SaveData.getInstance().m_iBreakUp[0] + 1] + 1 < 11 || SaveData
													.getInstance().m_iCatLvSave[i - SaveData.getInstance().m_iBreakUp[0] + 1] + 1 >= SaveData
													.getInstance().m_iAbilityData[i - SaveData.getInstance().m_iBreakUp[0]][2])) {
										if (!SaveData.getInstance().img[i + 11].isCreated()) {
											SaveData.getInstance().img[i + 11].loadToMemory(
													aUtilityBase.localize(aString.format("udi%03d_sg_%s.png",
															i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))),
													aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut",
															i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									} else {
										if (!SaveData.getInstance().img[i + 11].isCreated()) {
											SaveData.getInstance().img[i + 11].loadToMemory(
													aUtilityBase.localize(aString.format("udi%03d_s_%s.png",
															i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))),
													aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut",
															i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									}
								}
							}
						}
					}
					SaveData.getInstance().backLoadFlag = true;
					SaveData.getInstance().backLoadThread = false;
				}
			}

		} // end

		// Purchase flash: set to 255 for the page marked in m_iWhiteNumber and faded by 10 per
		// frame, so it lasts 26 frames.
		m_iCount[5] -= 10;
		if (m_iCount[5] <= 0) {
			m_iCount[5] = 0;
		}

		if (!m_bFlag[5] && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bFlag[9] && !m_bPageFlag[0]
				&& !m_bPageFlag[1] && !m_bFadeFlag && !m_bChangeOverFlag) {
			// m_iBAC entries act as deferred clicks: a release sets one to 1, it counts up each
			// frame, and the action runs only after the last frame of m_iButtonAnimation. Only the
			// first active counter in this chain advances in a frame.
			if (m_iBAC[0] >= 1) {
				m_iBAC[0]++;
				if (m_iBAC[0] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[0] = 0;
					if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
						if (m_iPowerUpSelect[2] < m_iBreakUp[1])// 神龕
						{
							// Shortfall: popup 60000 with ShowState 2 when all three show flags
							// are set, otherwise popup 99; nothing is deducted.
							if (m_iExperiencePointSave.get() < m_iGodMoney) {
								onDraw();

								m_bPopUpFlag = true;
								if (isShowNotGold_stage && isShowIAPALL_telecom3 && isShowIAP_telecom3) {
									m_iPopUpType = 60000;//跳telecom付費畫面
									ShowState = 2;
								} else {
									m_iPopUpType = 99;//付款商店警告
								}

								return false;
							}
							if (m_iGodFlagSave == 0) {
							}
						} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) 
						{
							// Unbought unit. In mode 0 it is bought here for column 1 of its row;
							// in other modes column 12 decides: 0 charges column 1 at once, 1 only
							// compares m_iCatFoodSave and opens a popup.
							if (m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) 
							{
								if (m_iPowerUpSelect[3] == 0) 
								{
									if (m_iExperiencePointSave.get() < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]][1]) {
										onDraw();
										m_bPopUpFlag = true;
										if (isShowNotGold_stage && isShowIAP_telecom3) {
											m_iPopUpType = 60000;//跳telecom付費畫面
											ShowState = 2;
										} else {
											m_iPopUpType = 99;//付款商店警告
										}

										return false;
									} else {
										m_iExperiencePointSave.sub(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]);
										m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
										// m_unitsave counts purchases; at 4 with no formation
										// unlocked, m_iOrganizationSave is set and popup 0 opens,
										// which also skips the auto-fill below.
										m_unitsave.add(1);
										save();
										Log.e("unit_count",
												m_unitsave.get() + "=============");
										// 部隊編制
										if (m_unitsave.get() >= 4 && m_iOrganizationSave == 0)
										{
											m_iOrganizationSave = 1;
											m_iPopUpType = 1;
											for (i = 0; i < arraySize(m_iPopUpTime); i++) {
												m_iPopUpTime[i] = 0;
											}
											for (i = 0; i < arraySize(textpop); i++) {
												if (textpop[i].isCreated()) {
													textpop[i].release();
												}
											}

											m_bPopUpFlag = true;
											m_iPopUpType = 0;
											m_iOrganizationSave = 1;
											m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
											m_iPopUpNumber = 0;
											save();
											for (i = 0; i < arraySize(m_iWhiteNumber); i++) {
												m_iWhiteNumber[i] = 0;
											}
											m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
											m_iCount[5] = 255;

										}

										// Formation slots hold unit number + 2, with -1 for empty;
										// the new unit goes into the first empty slot of the
										// active formation. Class changes match slots by the same
										// +2 offset.
										if (m_iOrganizationSave == 0) {
											for (i = 0; i < arraySize(m_iFriendSelectSave
													[friendSelectTypeSave]); i++)// 如果有空格則 自動填入
											{
												if (m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
													m_iFriendSelectSave[friendSelectTypeSave][i] = ((m_iUnitNumber[m_iPowerUpSelect[2]
															- m_iBreakUp[1]]) + 2);
													break;
												}
											}

											// 排序
											for (j = 0; j < arraySize(m_iFriendSelectSave
													[friendSelectTypeSave]); j++)
											{
												if (m_iFriendSelectSave[friendSelectTypeSave][j] != -1) {
													for (i = 0; i < arraySize(m_iFriendSelectSave
															[friendSelectTypeSave]); i++)
													{
														if (m_iFriendSelectSave[friendSelectTypeSave][i] != -1
																&& (j != i)
																&& (j < i)
																&& (m_iFriendSelectSave[friendSelectTypeSave][j] > m_iFriendSelectSave[friendSelectTypeSave][i])) 
														{
															m_iTmp[0] = m_iFriendSelectSave[friendSelectTypeSave][i];
															m_iFriendSelectSave[friendSelectTypeSave][i] = m_iFriendSelectSave[friendSelectTypeSave][j];
															m_iFriendSelectSave[friendSelectTypeSave][j] = m_iTmp[0];
															j = 0;
															break;
														}
													}
												}
											}

										}

										for (i = 0; i < arraySize(m_iWhiteNumber); i++)// 歸零
										{
											m_iWhiteNumber[i] = 0;
										}
										m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
										m_iCount[5] = 255;

										// Popup 8 opens once every one of the first nine units
										// (indices 0 to 8) is bought; later m_iFriendBuySave
										// entries are not checked.
										boolean check = false;
										for (i = 0; i < 9; i++) {
											if (m_iFriendBuySave[i] == 0) {
												check = true;
											}
										}
										save();

										if (!check)//如果都集齊
										{
											onDraw();
											m_bPopUpFlag = true;
											m_iPopUpType = 8;
											return false;
										}
									}
								} 
								else {
									if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] == 0) 
									{
										m_iExperiencePointSave.sub(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]);
										if (m_iOrganizationSave == 0) {
											onDraw();
											m_bPopUpFlag = true;
											m_iPopUpType = 0;
											m_iOrganizationSave = 1;
											m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
											m_iPopUpNumber = 0;
											save();
											for (i = 0; i < arraySize(m_iWhiteNumber); i++) {
												m_iWhiteNumber[i] = 0;
											}
											m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
											m_iCount[5] = 255;
											return false;
										} else {
											m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
											save();
											for (i = 0; i < arraySize(m_iWhiteNumber); i++) {
												m_iWhiteNumber[i] = 0;
											}
											m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
											m_iCount[5] = 255;
										}
									} else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] == 1) {
										// Enough m_iCatFoodSave opens popup 2; too little opens 1,
										// or 60000 with ShowState 1. No m_iCatFoodSave is deducted
										// here.
										if (m_iCatFoodSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]][1]) {
											onDraw();
											m_bPopUpFlag = true;
											m_iPopUpType = 2;
											return false;
										} else {
											onDraw();
											m_bPopUpFlag = true;
											if (isShowNotGold_stage && isShowIAP_telecom3) {
												m_iPopUpType = 60000;
												ShowState = 1;
											} else {
												m_iPopUpType = 1;
											}
											return false;
										}
									}
								}
							} else {
								// Level cost is column ((lv+1) % 10) + 2 of the unit row times
								// ((lv+1) / 10 + 1). Example lv 12 gives column 5 times 2; lv 3
								// gives column 6 times 1. The same expression drives the release
								// sound, this check, the deduction and m_iPrice, so all must
								// change together.
								if (m_iExperiencePointSave.get() < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]] + 1) % 10 + 2]
										* ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1)
												/ 10 + 1)) {
									onDraw();
									m_bPopUpFlag = true;
									if (isShowNotGold_stage) {
										if (!isShowIAP_telecom3) {
											m_iPopUpType = 99;
										} else {
											m_iPopUpType = 60000;
											ShowState = 2;
										}
									} else {
										m_iPopUpType = 99;
									}

									return false;
								}

								m_iExperiencePointSave.sub(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]] + 1) % 10 + 2]
										* ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1)
												/ 10 + 1));
								m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]]++;

								// Class change is automatic at level 10 (class 1) or at the row's
								// column 20 when that is not -1 (class 2). The image and texts are
								// then reloaded with the _f, _c or _s set for class 0, 1 or 2.
								if ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) == 10
										|| (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] != -1 && (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]] + 1) == m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]][20])) {
									if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 == 10)
										m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
									else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] != -1
											&& (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) == m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
													- m_iBreakUp[1]]][20])
										m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 2;
									if (img[m_iPowerUpSelect[2] + 11].isCreated())
										img[m_iPowerUpSelect[2] + 11].release();
									if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
										if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
											// Example: unit 7 in class 0 loads udi007_f.png with
											// udi007_f.imgcut; the number is zero-padded to three
											// digits.
											img[m_iPowerUpSelect[2] + 11].load(
													aUtilityBase.localize(aString.format("udi%03d_f.png",
															(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))),
													aUtilityBase.localize(aString.format("udi%03d_f.imgcut",
															(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))));
											text[m_iPowerUpSelect[2]].setText(
													m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
															- m_iBreakUp[1]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);

										} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
											img[m_iPowerUpSelect[2] + 11].load(
													aUtilityBase.localize(aString.format("udi%03d_c.png",
															(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))),
													aUtilityBase.localize(aString.format("udi%03d_c.imgcut",
															(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))));
											text[m_iPowerUpSelect[2]].setText(
													m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
															- m_iBreakUp[1]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
										} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
											img[m_iPowerUpSelect[2] + 11].load(
													aUtilityBase.localize(aString.format("udi%03d_s.png",
															(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))),
													aUtilityBase.localize(aString.format("udi%03d_s.imgcut",
															(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))));
											text[m_iPowerUpSelect[2]].setText(
													m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
															- m_iBreakUp[1]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
										}
									}
									for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
										if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
											text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
													- m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD",
													30, 1);
										} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
											text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
													- m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD",
													30, 1);
										} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
											text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
													- m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD",
													30, 1);
										}
									}

									for (i = 0; i < arraySize(m_iWhiteNumber); i++)// 歸零
									{
										m_iWhiteNumber[i] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									m_iCount[5] = 255;
									// The first automatic class change shows popup 10 once,
									// tracked by m_iUnitMessageSave[1]; save() runs here because
									// the return skips the one below.
									if (m_iUnitMessageSave[1] == 0) {
										onDraw();
										m_bPopUpFlag = true;
										m_iPopUpType = 10;
										m_iUnitMessageSave[1] = 1;
										save();

										return false;
									}
								} else {
									for (i = 0; i < arraySize(m_iWhiteNumber); i++)// 歸零
									{
										m_iWhiteNumber[i] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									m_iCount[5] = 255;
								}
								save();

							}

						} else {
							if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 0) {
								// Cat cost uses the same ten-step cycle on m_iCatExperiencePoint.
								// Slot 0 reads m_iCatLvSave[0] and raises both [0] and [1]; slot n
								// from 1 up uses m_iCatLvSave[n + 1].
								if (m_iExperiencePointSave.get() < m_iCatExperiencePoint[0][(m_iCatLvSave[0] + 1) % 10]
										* ((m_iCatLvSave[0] + 1) / 10 + 1)) {
									onDraw();
									m_bPopUpFlag = true;
									if (isShowNotGold_stage && isShowIAP_telecom3) {
										m_iPopUpType = 60000;
										ShowState = 2;
									} else {
										m_iPopUpType = 99;
									}

									return false;
								}
								m_iExperiencePointSave.sub(m_iCatExperiencePoint[0][(m_iCatLvSave[0] + 1) % 10]
										* ((m_iCatLvSave[0] + 1) / 10 + 1));
								m_iCatLvSave[0]++;
								m_iCatLvSave[1]++;

								// Past m_iMaxLvSave the picture changes: the _s file while level+1
								// is from 11 and under m_iAbilityData[0][2], the _sg file
								// otherwise. The preloader applies the same rule when choosing
								// which file to load.
								if (m_iCatLvSave[0] + 1 >= m_iMaxLvSave) {
									if (m_iCatLvSave[0] + 1 >= 11 && m_iCatLvSave[0] + 1 < m_iAbilityData[0][2]) {
										if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
											img[m_iPowerUpSelect[2] + 11].release();
										}
										if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
											img[m_iPowerUpSelect[2] + 11].load(
													aUtilityBase.localize(aString.format("udi%03d_s_%s.png",
															m_iPowerUpSelect[2] - m_iBreakUp[0],
															aUtilityBase.localize("lang"))), aUtilityBase.localize(aString
															.format("udi%03d_s_%s.imgcut", m_iPowerUpSelect[2]
																	- m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									} else {
										if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
											img[m_iPowerUpSelect[2] + 11].release();
										}
										if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
											img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format(
													"udi%03d_sg_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0],
													aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format(
													"udi%03d_sg_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0],
													aUtilityBase.localize("lang"))));
										}
									}
								}
								for (i = 0; i < arraySize(m_iWhiteNumber); i++)// 歸零
								{
									m_iWhiteNumber[i] = 0;
								}
								m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
								m_iCount[5] = 255;
								save();
							} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 1)
							{
								if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 1) {
									// Slot 1 has a fixed cap: it rises only while level+1 is under
									// 10; at the cap the click changes nothing and nothing is
									// saved.
									if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < 10) {
										if (m_iExperiencePointSave.get() < m_iCatExperiencePoint[m_iPowerUpSelect[2]
												- m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0]
												+ 1] + 1) % 10]
												* ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10 + 1)) {
											onDraw();
											m_bPopUpFlag = true;
											if (isShowNotGold_stage && isShowIAP_telecom3) {
												m_iPopUpType = 60000;
												ShowState = 2;
											} else {
												m_iPopUpType = 99;
											}

											return false;
										}
										m_iExperiencePointSave
												.sub(m_iCatExperiencePoint[m_iPowerUpSelect[2] - m_iBreakUp[0]]
														[(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1)
																% 10]
														* ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10 + 1));
										m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1]++;
										if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= 10) {
											if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].release();
											}
											if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format(
														"udi%03d_sg_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0],
														aUtilityBase.localize("lang"))), aUtilityBase
														.localize(aString.format("udi%03d_sg_%s.imgcut",
																m_iPowerUpSelect[2] - m_iBreakUp[0],
																aUtilityBase.localize("lang"))));
											}
										}
										for (i = 0; i < arraySize(m_iWhiteNumber); i++)// 歸零
										{
											m_iWhiteNumber[i] = 0;
										}
										m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
										m_iCount[5] = 255;
										save();
									}
								} else {
									if (m_iExperiencePointSave.get() < m_iCatExperiencePoint[m_iPowerUpSelect[2]
											- m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1)
											% 10]
											* ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10 + 1)) {
										onDraw();
										m_bPopUpFlag = true;
										if (isShowNotGold_stage && isShowIAP_telecom3) {
											m_iPopUpType = 60000;
											ShowState = 2;
										} else {
											m_iPopUpType = 99;
										}

										return false;
									}
									m_iExperiencePointSave.sub(m_iCatExperiencePoint[m_iPowerUpSelect[2]
											- m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1]
											+ 1) % 10]
											* ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10 + 1));
									m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1]++;

									if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= m_iMaxLvSave) {
										if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= 11
												&& m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < m_iAbilityData[m_iPowerUpSelect[2]
														- m_iBreakUp[0]][2]) {
											if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].release();
											}
											if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format(
														"udi%03d_s_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0],
														aUtilityBase.localize("lang"))), aUtilityBase
														.localize(aString.format("udi%03d_s_%s.imgcut",
																m_iPowerUpSelect[2] - m_iBreakUp[0],
																aUtilityBase.localize("lang"))));
											}
										} else {
											if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].release();
											}
											if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format(
														"udi%03d_sg_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0],
														aUtilityBase.localize("lang"))), aUtilityBase
														.localize(aString.format("udi%03d_sg_%s.imgcut",
																m_iPowerUpSelect[2] - m_iBreakUp[0],
																aUtilityBase.localize("lang"))));
											}
										}
									}

									// Each term is divided by 100 before summing, so rounding
									// happens per treasure. Example: m_iTreasure4[10] 3 and every
									// m_iTreasureValue[i][3] 50 give 1 per term, 10 in total, not
									// 15.
									int treasureValue = 0;
									for (i = 0; i < 10; i++) {
										treasureValue += m_iTreasure4[10] * m_iTreasureValue[i][3] / 100;
									}

									// Slot 9 keeps its level in m_iCatLvSave[10]. Each level adds
									// 10 to m_iLeaderShipSave, capped at m_iCatDefaultValue[10]
									// plus 10 per level plus the treasure bonus, using the level
									// just raised.
									if (m_iPowerUpSelect[2] - m_iBreakUp[0] + 1 == 10) {
										m_iLeaderShipSave += 10;

										if (m_iLeaderShipSave >= (m_iCatDefaultValue[10] + (m_iCatLvSave[10] * 10) + treasureValue)) {
											m_iLeaderShipSave = (m_iCatDefaultValue[10] + (m_iCatLvSave[10] * 10) + treasureValue);
										}

										if (m_iLeaderShipLvSave <= 0) {
											m_iLeaderShipLvSave = 0;
										}
									}

									for (i = 0; i < arraySize(m_iWhiteNumber); i++)// 歸零
									{
										m_iWhiteNumber[i] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									m_iCount[5] = 255;
									save();
								}
							}
						}
					}
				}
			} else if (m_iBAC[1] >= 1) {
				m_iBAC[1]++;
				if (m_iBAC[1] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[1] = 0;
					m_bChangeOverFlag = true;
				}
			} else if (m_iBAC[2] >= 1) {
				m_iBAC[2]++;
				if (m_iBAC[2] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[2] = 0;
					// After the neighbour-tap animation, m_iPowerUpSelect[5] holds -1, 0 or +1;
					// only a target outside the content range reloads the screen.
					if ((m_iPowerUpSelect[2] + m_iPowerUpSelect[5] <= -1)
							|| (m_iPowerUpSelect[2] + m_iPowerUpSelect[5] >= (m_iPageValue[1] + 1))) {
						m_bPageFlag[0] = true;
					}
				}
			} else if (m_iBAC[5] >= 1) // 強制鍵
			{
				m_iBAC[5]++;
				m_bFlag[10] = true;
				if (m_iBAC[5] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[5] = 0;
					// Button 5: mode 0 leaves the screen, other modes reload it.
					if (m_iPowerUpSelect[3] != 0) {
						m_bPageFlag[0] = true;
					} else {
						m_bFlag[1] = true;
					}
				}
			} else if (m_iBAC[13] >= 1) // 道具商店
			{
				m_iBAC[13]++;
				if (m_iBAC[13] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[13] = 0;
					// Checked again at animation end: the shop opens only if still unlocked and
					// outside a storage run.
					if (m_iItemShopFlagSave >= 1 && m_iStoragePowerFlag == 0) {
						m_bFlag[13] = true;
					}
				}
			} else if (m_iBAC[14] >= 1)
			{
				m_iBAC[14]++;
				if (m_iBAC[14] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[14] = 0;
					// The first use of button 14 starts tutorial 8 instead and lowers the BGM
					// volume to 50.
					if (m_iTutorialSave[8] == 0) {
						onDraw();
						m_iTutorialSave[8] = 1;
						m_bTutorialFlag = true;
						for (i = 0; i < arraySize(m_iTutorialTime); i++) {
							m_iTutorialTime[i] = 0;
						}
						aSound.getInstance().setBGMVolume(50);
						return false;
					} else {
						// Once the tutorial has run, m_iCatFoodSave of 900000 or more opens popup
						// 10000 instead of the network view.
						if(m_iCatFoodSave.get()>=900000)
						{
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 10000;
							return false;
						}
						else
						{
							onDraw();
							browser_tag=0;
							m_bNetworkFlag = true;
							return false;
						}
					}
				}
			} else if (m_iBAC[15] >= 1) // 貓寶石購買
			{
				m_iBAC[15]++;
				if (m_iBAC[15] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[15] = 0;
					// Requests the product list for MyCatFood.nekokan_product_id through a new
					// MyUtilityListener and shows the busy indicator.
					my_scene=1;
					browser_tag=0;
					MyUtilityListener listener = new MyUtilityListener();
					aUtilityBase.getInstance().setListener(listener);
					aPurchase.getInstance().requestProducts(MyCatFood.nekokan_product_id);	
					aUtilityBase.getInstance().showIndicatorView();

				}
			} else {
				// Press sound once per hold while touching the centre icon of an outer page.
				if (((m_iPowerUpSelect[2] <= -1) || (m_iPowerUpSelect[2] >= (m_iPageValue[1] + 1))) && isTouch()
						&& m_iStoragePowerFlag == 0)
				{
					if (SquareCollision(((getWidth() / 2)
							- (m_iSelectIcon[m_iPowerUpSelect[0]][0] / 2)
							+ (m_iIntervalX * m_iPowerUpSelect[0])
							+ m_iX[0]
							- (328 - m_iSelectIcon[m_iPowerUpSelect[0]][0])),
							(347 - m_iSelectIcon[m_iPowerUpSelect[0]][1]),
							(m_iSelectIcon[m_iPowerUpSelect[0]][0]),
							(m_iSelectIcon[m_iPowerUpSelect[0]][1]))) {
						if (!m_bSndPushFlag[2]) {
							aSound.getInstance().play(10);
							m_bSndPushFlag[2] = true;
						}
					} else {
						m_bSndPushFlag[2] = false;
					}
				} else {
					m_bSndPushFlag[2] = false;
				}

				if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1],
						m_iPushButton[0][2], m_iPushButton[0][3])) {
					// Press sound for button 0 only on content pages past the God page that can
					// still level; m_bSndPushFlag[0] limits it to once per hold.
					if ((m_bSndPushFlag[0] || !((m_iPowerUpSelect[2] <= -1) || (m_iPowerUpSelect[2] >= (m_iPageValue[1] + 1))))
							&& !m_bSndPushFlag[0] && m_iPowerUpSelect[2] >= 0
							&& m_iPowerUpSelect[2] <= m_iPageValue[1] && m_iPowerUpSelect[2] >= m_iBreakUp[1])
					{
						if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
							if ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 < m_iMaxLvSave)
									|| (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= 11 && m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] + 1 < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]][18])) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[0] = true;
							}
						} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 0) {
							if (m_iCatLvSave[0] + 1 < m_iMaxLvSave) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[0] = true;
							}
						} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 1) {
							if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 1) {
								if ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) < 10) {
									aSound.getInstance().play(10);
									m_bSndPushFlag[0] = true;
								}
							} else {
								if ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) < m_iMaxLvSave) {
									aSound.getInstance().play(10);
									m_bSndPushFlag[0] = true;
								}
							}
						}
					}
				} else {
					m_bSndPushFlag[0] = false;
				}

				if (m_iStageCourseSave[0] >= 48) {
					if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[1][0],
							m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3])) {
						if (!m_bSndPushFlag[1] && m_iPowerUpSelect[2] >= m_iBreakUp[1]
								&& m_iPowerUpSelect[2] < m_iBreakUp[0] && m_iPowerUpSelect[2] >= 0
								&& m_iPowerUpSelect[2] <= m_iPageValue[1]
								&& m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= 10
								&& m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0) {
							aSound.getInstance().play(10);
							m_bSndPushFlag[1] = true;
						}
					} else {
						m_bSndPushFlag[1] = false;
					}
				}

				if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[5][0],
						m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])) {
					if (!m_bFlag[9] && !m_bSndPushFlag[5]) {
						aSound.getInstance().play(10);
						m_bSndPushFlag[5] = true;
					}
				} else {
					m_bSndPushFlag[5] = false;
				}

				// Taps on neighbouring icons count only on release, with the strip at rest and no
				// drag. They store the direction in m_iPowerUpSelect[5] and start m_iBAC[2]. The x
				// of the hit box is computed in float because of the /2.0f, then cast back.
				if (m_iBAC[2] == 0
						&& (m_iPowerUpSelect[0] - 1 - (1)) >= 0
						&& m_iPowerUpSelect[2] <= 0
						&& (m_iX[0] % m_iIntervalX) == 0
						&& (m_iSpeed[0] == 0)
						&& !m_bFlag[9]
						&& isTouchUp()
						&& m_iStoragePowerFlag == 0
						&& SquareCollision(
								(int) (getWidth() / 2
										- m_iSelectIcon[m_iPowerUpSelect[0] - 1][0] / 2
										+ m_iIntervalX * (m_iPowerUpSelect[0] - 1)
										+ m_iX[0] - ((328 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][0]) + (328 - m_iSelectIcon[(m_iPowerUpSelect[0] - 1) + 1][0]) / 2.0f)),
								(347 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][1]),
								(m_iSelectIcon[m_iPowerUpSelect[0] - 1][0]),
								(m_iSelectIcon[m_iPowerUpSelect[0] - 1][1]))) {
					m_iBAC[2] += 1;
					m_iPowerUpSelect[5] = -1;
					m_bFlag[11] = true;// 滑動事件
					aSound.getInstance().play(11);
				}

				if (m_iBAC[2] == 0
						&& (m_iPowerUpSelect[0] - 1 - (1)) >= 0
						&& m_iPowerUpSelect[2] <= 0
						&& (m_iX[0] % m_iIntervalX) == 0
						&& (m_iSpeed[0] == 0)
						&& !m_bFlag[9]
						&& isTouchUp()
						&& m_iStoragePowerFlag == 0
						&& SquareCollision(
								(int) (getWidth() / 2
										- m_iSelectIcon[m_iPowerUpSelect[0] - 1][0] / 2
										+ m_iIntervalX * (m_iPowerUpSelect[0] - 1)
										+ m_iX[0] - ((328 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][0]) + (328 - m_iSelectIcon[(m_iPowerUpSelect[0] - 1) + 1][0]) / 2.0f)),
								(347 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][1]),
								(m_iSelectIcon[m_iPowerUpSelect[0] - 1][0]),
								(m_iSelectIcon[m_iPowerUpSelect[0] - 1][1]))) {
					m_iBAC[2] += 1;
					m_iPowerUpSelect[5] = -1;
					m_bFlag[11] = true;// 滑動事件
					aSound.getInstance().play(11);

				}

				if (m_iBAC[2] == 0
						&& (m_iPowerUpSelect[0] - 1 - (1)) >= -1
						&& m_iPowerUpSelect[2] <= -2
						&& (m_iX[0] % m_iIntervalX) == 0
						&& (m_iSpeed[0] == 0)
						&& !m_bFlag[9]
						&& isTouchUp()
						&& m_iStoragePowerFlag == 0
						&& SquareCollision(
								(((getWidth() / 2)
										- (m_iSelectIcon[m_iPowerUpSelect[0] + 1][0]) / 2
										+ (m_iIntervalX * (m_iPowerUpSelect[0] + 1))
										+ m_iX[0] + (328 - m_iSelectIcon[m_iPowerUpSelect[0] + 1][0]))),
								(347 - m_iSelectIcon[m_iPowerUpSelect[0] + 1][1]),
								(m_iSelectIcon[m_iPowerUpSelect[0] + 1][0]),
								(m_iSelectIcon[m_iPowerUpSelect[0] + 1][1]))) {
					m_iBAC[2] += 1;
					m_iPowerUpSelect[5] = 1;
					m_bFlag[11] = true;// 滑動事件
					aSound.getInstance().play(11);

				}

				if (m_iBAC[2] == 0
						&& m_iPowerUpSelect[2] <= m_iPageValue[1] + (m_iPageValue[2] - 1)
						&& m_iPowerUpSelect[2] >= m_iPageValue[1]
						&& (m_iX[0] % m_iIntervalX) == 0
						&& (m_iSpeed[0] == 0)
						&& !m_bFlag[9]
						&& isTouchUp()
						&& m_iStoragePowerFlag == 0
						&& SquareCollision(
								(((getWidth() / 2)
										- (m_iSelectIcon[m_iPowerUpSelect[0] + 1][0]) / 2
										+ (m_iIntervalX * (m_iPowerUpSelect[0] + 1))
										+ m_iX[0] + (328 - m_iSelectIcon[m_iPowerUpSelect[0] + 1][0]))),
								(347 - m_iSelectIcon[m_iPowerUpSelect[0] + 1][1]),
								(m_iSelectIcon[m_iPowerUpSelect[0] + 1][0]),
								(m_iSelectIcon[m_iPowerUpSelect[0] + 1][1]))) {
					m_iBAC[2] += 1;
					m_iPowerUpSelect[5] = 1;
					aSound.getInstance().play(11);
					m_bFlag[11] = true;// 滑動事件
				}

				if (m_iBAC[2] == 0
						&& m_iPowerUpSelect[2] <= m_iPageValue[1] + (m_iPageValue[2])
						&& m_iPowerUpSelect[2] >= m_iPageValue[1]
						&& (m_iPowerUpSelect[2] >= m_iPageValue[1] + 2)
						&& (m_iX[0] % m_iIntervalX) == 0
						&& (m_iSpeed[0] == 0)
						&& !m_bFlag[9]
						&& isTouchUp()
						&& m_iStoragePowerFlag == 0
						&& SquareCollision(
								(int) (getWidth() / 2
										- m_iSelectIcon[m_iPowerUpSelect[0] - 1][0] / 2
										+ m_iIntervalX * (m_iPowerUpSelect[0] - 1)
										+ m_iX[0] - ((328 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][0]) + (328 - m_iSelectIcon[(m_iPowerUpSelect[0] - 1) + 1][0]) / 2.0f)),
								(347 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][1]),
								(m_iSelectIcon[m_iPowerUpSelect[0] - 1][0]),
								(m_iSelectIcon[m_iPowerUpSelect[0] - 1][1]))) {
					m_iBAC[2] += 1;
					m_iPowerUpSelect[5] = -1;
					m_bFlag[11] = true;// 滑動事件
					aSound.getInstance().play(11);
				}

				// On an outer page a tap on the centre icon means direction 0, so the animation
				// end reloads the screen.
				if (m_iBAC[2] == 0
						&& ((m_iPowerUpSelect[2] <= -1)
						|| (m_iPowerUpSelect[2] >= (m_iPageValue[1] + 1)))
						&& (m_iX[0] % m_iIntervalX) == 0
						&& (m_iSpeed[0] == 0)
						&& !m_bFlag[9]
						&& isTouchUp()
						&& m_iStoragePowerFlag == 0
						&& SquareCollision((((getWidth() / 2) - m_iSelectIcon[m_iPowerUpSelect[0]][0] / 2
								+ (m_iIntervalX * (m_iPowerUpSelect[0])) + m_iX[0]
								- ((328 - m_iSelectIcon[m_iPowerUpSelect[0]][0])))), (347 - m_iSelectIcon[m_iPowerUpSelect[0]][1]),
								(m_iSelectIcon[m_iPowerUpSelect[0]][0]), (m_iSelectIcon[m_iPowerUpSelect[0]][1]))) {
					m_iBAC[2] += 1;
					m_iPowerUpSelect[5] = 0;
					aSound.getInstance().play(11);
					m_bFlag[11] = true;// 滑動事件
				} else if (!m_bFlag[11] && isTouchUp() && m_iStoragePowerFlag == 0
						&& SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2],
								m_iPushButton[0][3])) // 監聽按鍵一是否放開
				{
					if (m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]
							&& (m_iPowerUpSelect[2] > -1) && (m_iPowerUpSelect[2] < (m_iPageValue[1] + 1))) {
						if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
							if (m_iGodFlagSave == 0) {
							}
						} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
							if (m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
								if (m_iPowerUpSelect[3] == 0) {
									if (m_iExperiencePointSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]) {
										aSound.getInstance().play(14);
									} else {
										aSound.getInstance().play(15);
										m_iWarningTime = 50;
									}
								} else {
									if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] == 0) {
										if (m_iExperiencePointSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]][1]) {
											aSound.getInstance().play(14);
										} else {
											aSound.getInstance().play(15);
											m_iWarningTime = 50;
										}
									} else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] >= 1) {
										if (m_iCatFoodSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]][1]) {
											aSound.getInstance().play(11);
										} else {
											aSound.getInstance().play(11);
										}
									}
								}
								// The animation starts even when the balance is short; the buy
								// branch above checks again when the animation ends and opens the
								// shortage popup instead.
								m_iBAC[0] += 1;
							} else {
								// A bought unit can still level while lv+1 is under m_iMaxLvSave,
								// or from 11 up while under its column 18; the press sound above
								// uses the same test.
								if ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 < m_iMaxLvSave)
										|| (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= 11 && m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]] + 1 < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]][18])) {
									if (m_iExperiencePointSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]][(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] + 1) % 10 + 2]
											* ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) / 10 + 1)) {
										aSound.getInstance().play(14);
									} else {
										aSound.getInstance().play(15);
										m_iWarningTime = 50;
									}
									m_iBAC[0] += 1;
								}
							}

						} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 0) {
							if ((m_iCatLvSave[0] + 1 < m_iMaxLvSave)
									|| (m_iCatLvSave[0] + 1 >= 11 && m_iCatLvSave[0] + 1 < m_iAbilityData[0][2])) {
								if (m_iExperiencePointSave.get() >= m_iCatExperiencePoint[0][(m_iCatLvSave[0] + 1) % 10]
										* ((m_iCatLvSave[0] + 1) / 10 + 1)) {
									aSound.getInstance().play(14);
								} else {
									aSound.getInstance().play(15);
									m_iWarningTime = 50;
								}
								m_iBAC[0] += 1;
							}
						} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 1) {
							if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 1) {
								if (((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) < 10)) {
									if (m_iExperiencePointSave.get() >= m_iCatExperiencePoint[m_iPowerUpSelect[2]
											- m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) % 10]
											* ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10 + 1)) {
										aSound.getInstance().play(14);
									} else {
										aSound.getInstance().play(15);
										m_iWarningTime = 50;
									}
									m_iBAC[0] += 1;
								}
							} else if ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < m_iMaxLvSave)
									|| (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= 11 && m_iCatLvSave[m_iPowerUpSelect[2]
											- m_iBreakUp[0] + 1] + 1 < m_iAbilityData[m_iPowerUpSelect[2]
											- m_iBreakUp[0]][2])) {
								if (m_iExperiencePointSave.get() >= m_iCatExperiencePoint[m_iPowerUpSelect[2]
										- m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) % 10]
										* ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10 + 1)) {
									aSound.getInstance().play(14);
								} else {
									aSound.getInstance().play(15);
									m_iWarningTime = 50;
								}
								m_iBAC[0] += 1;
							}
						}
					}

				} else if (m_iBAC[2] == 0 && isTouchUp() && m_iStoragePowerFlag == 0
						&& SquareCollision(m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2],
								m_iPushButton[1][3]))// 監聽按鍵二是否放開
				{
					// Button 1 works only once m_iStageCourseSave[0] reaches 48 and only for units
					// at level 10 or more; its animation end starts the class-change sequence.
					if (m_iStageCourseSave[0] >= 48) {
						if (m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]
								&& (m_iPowerUpSelect[2] >= 0) && (m_iPowerUpSelect[2] <= m_iPageValue[1])
								&& (m_iPowerUpSelect[2] >= m_iBreakUp[1]) && (m_iPowerUpSelect[2] < m_iBreakUp[0])
								&& m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= 10) {
							aSound.getInstance().play(11);
							m_iBAC[1] += 1;
						}
					}
				} else if (isTouchUp() && m_iStoragePowerFlag == 0
					&& SquareCollision(m_iPushButton[5][0],
							m_iPushButton[5][1], m_iPushButton[5][2],
							m_iPushButton[5][3]))// 監聽按鍵五是否放開 對應強制鍵
				{
					if (!m_bFlag[9]) {
						aSound.getInstance().play(11);
						m_iBAC[5] += 1;
						m_bFlag[10] = true;
					}
				} else if (isTouchUp() && m_iStoragePowerFlag == 0
						&& SquareCollision(m_iPushButton[13][0], m_iPushButton[13][1], m_iPushButton[13][2],
								m_iPushButton[13][3]))// 監聽道具商店
				{
					if (m_iItemShopFlagSave >= 1) {
						m_iBAC[13] += 1;
						aSound.getInstance().play(11);
						m_iItemShopOrXP = 0;
						m_iTextCount[0] = 0;
					}
				} else if (isTouchUp() && m_iStoragePowerFlag == 0
						&& SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2],
								m_iPushButton[14][3]))
				{
					if (m_iCatFoodFlagSave >= 1) {
						aSound.getInstance().play(11);
						m_iBAC[14] += 1;
					}
				} else if (isTouchUp() && m_iStoragePowerFlag == 0
						&& SquareCollision(m_iPushButton[15][0], m_iPushButton[15][1], m_iPushButton[15][2],
								m_iPushButton[15][3])&&!m_bItemFlag)
				{
					aSound.getInstance().play(11);
					m_iBAC[15] += 1;
					m_iTextCount[0] = 0;
				} else if (isBackKeyPressed() && m_iStoragePowerFlag == 0// 回到標題
						&& !m_bFlag[9]) {
					m_bFlag[10] = true;
					m_bFlag[1] = true;
				}

				if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[13][0], m_iPushButton[13][1],
						m_iPushButton[13][2], m_iPushButton[13][3]) && m_iItemShopFlagSave >= 1) {
					if (!m_bSndPushFlag[13]) {
						m_bSndPushFlag[13] = true;
						aSound.getInstance().play(10);
					}
				} else {
					m_bSndPushFlag[13] = false;
				}

				if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1],
						m_iPushButton[14][2], m_iPushButton[14][3]) && m_iCatFoodFlagSave >= 1) {
					if (!m_bSndPushFlag[14]) {
						m_bSndPushFlag[14] = true;
						aSound.getInstance().play(10);
					}
				} else {
					m_bSndPushFlag[14] = false;
				}

				if (m_iItemShopFlagSave >= 1 && m_iStoragePowerFlag == 0) {
					if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[15][0],
							m_iPushButton[15][1], m_iPushButton[15][2], m_iPushButton[15][3])
							&& m_iCatFoodFlagSave >= 1) {
						if (!m_bSndPushFlag[15]) {
							m_bSndPushFlag[15] = true;
							aSound.getInstance().play(10);
						}
					} else {
						m_bSndPushFlag[15] = false;
					}
				}
			}
		}

		// m_iPrice is rebuilt every frame from the current page, after any level-up above, so it
		// shows the next cost.
		if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
			if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
				if (m_iGodFlagSave == 0) {
				}
			} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
				if (m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
					m_iPrice = m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1];
				} else {
					m_iPrice = m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
							- m_iBreakUp[1]]] + 1) % 10 + 2]
							* ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) / 10 + 1);
				}
			} else if (m_iPowerUpSelect[2] - m_iBreakUp[1] - m_iBreakUp[0] == 0) {
				m_iPrice = m_iCatExperiencePoint[0][(m_iCatLvSave[0] + 1) % 10] * ((m_iCatLvSave[0] + 1) / 10 + 1);
			} else if (m_iPowerUpSelect[2] - m_iBreakUp[1] - m_iBreakUp[0] >= 1) {
				m_iPrice = m_iCatExperiencePoint[m_iPowerUpSelect[2] - m_iBreakUp[1] - m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2]
						- m_iBreakUp[1] - m_iBreakUp[0] + 1] + 1) % 10]
						* ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[1] - m_iBreakUp[0] + 1] + 1) / 10 + 1);
			}
		}

		// Class-change sequence: m_iChangeOverTime steps through m_iChangeOver and the class flips
		// on the frame whose value is 100. Cycle: 0 to 1; 1 to 2 if column 20 is not -1 and has
		// been reached, else back to 0; 2 to 0. Texts, the formation's m_iClassChange and the page
		// image follow the new class.
		if (m_bChangeOverFlag) {
			m_iChangeOverTime++;
			// Wrapped before indexing so m_iChangeOver is never read past its end.
			if (m_iChangeOverTime > arraySize(m_iChangeOver) - 1) {
				m_iChangeOverTime = 0;
				m_bChangeOverFlag = false;
			}

			if (m_iChangeOver[m_iChangeOverTime] == 100)
				if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
					if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
						m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
						if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0)
							text[m_iPowerUpSelect[2]].setText(
									m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][0],
									"FONT_SYSTEM_BOLD", 30, 1);
						else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1)
							text[m_iPowerUpSelect[2]].setText(
									m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][0],
									"FONT_SYSTEM_BOLD", 30, 1);
						else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2)
							text[m_iPowerUpSelect[2]].setText(
									m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][0],
									"FONT_SYSTEM_BOLD", 30, 1);
						for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							}

						}
						for (i = 0; i < 10; i++) {
							if (m_iFriendSelectSave[friendSelectTypeSave][i] == m_iUnitNumber[m_iPowerUpSelect[2]
									- m_iBreakUp[1]] + 2) {
								m_iClassChange[i] = 1;
							}
						}

					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
						if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] != -1
								&& (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][20])
							m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 2;
						else
							m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 0;
						if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0)
							text[m_iPowerUpSelect[2]].setText(
									m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][0],
									"FONT_SYSTEM_BOLD", 30, 1);
						else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1)
							text[m_iPowerUpSelect[2]].setText(
									m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][0],
									"FONT_SYSTEM_BOLD", 30, 1);
						else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2)
							text[m_iPowerUpSelect[2]].setText(
									m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][0],
									"FONT_SYSTEM_BOLD", 30, 1);
						for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							}

						}
						for (i = 0; i < 10; i++) {
							if (m_iFriendSelectSave[friendSelectTypeSave][i] == m_iUnitNumber[m_iPowerUpSelect[2]
									- m_iBreakUp[1]] + 2) {
								m_iClassChange[i] = 0;
							}
						}
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
						m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 0;
						if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0)
							text[m_iPowerUpSelect[2]].setText(
									m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][0],
									"FONT_SYSTEM_BOLD", 30, 1);
						else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1)
							text[m_iPowerUpSelect[2]].setText(
									m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][0],
									"FONT_SYSTEM_BOLD", 30, 1);
						else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2)
							text[m_iPowerUpSelect[2]].setText(
									m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][0],
									"FONT_SYSTEM_BOLD", 30, 1);
						for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							}

						}
					}

					if (img[m_iPowerUpSelect[2] + 11].isCreated())
						img[m_iPowerUpSelect[2] + 11].release();
					if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
						if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
							img[m_iPowerUpSelect[2] + 11].load(
									aUtilityBase.localize(aString.format("udi%03d_f.png",
											(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))),
									aUtilityBase.localize(aString.format("udi%03d_f.imgcut",
											(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))));
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
							img[m_iPowerUpSelect[2] + 11].load(
									aUtilityBase.localize(aString.format("udi%03d_c.png",
											(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))),
									aUtilityBase.localize(aString.format("udi%03d_c.imgcut",
											(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))));
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
							img[m_iPowerUpSelect[2] + 11].load(
									aUtilityBase.localize(aString.format("udi%03d_s.png",
											(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))),
									aUtilityBase.localize(aString.format("udi%03d_s.imgcut",
											(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))));
						}

					}

				}
			if (m_iChangeOverTime > arraySize(m_iChangeOver) - 1) {
				m_iChangeOverTime = 0;
				m_bChangeOverFlag = false;
			}
		}

		// Door opening: m_iMenuNameX[0] grows as x*2+1 (0, 1, 3, 7 ... 255, 511), so it hits the
		// 297 cap on the ninth frame; only then does m_iMenuNameX[1] start halving. The opening
		// ends when the door frames are used up and m_iMenuNameX[1] reaches 0.
		if (m_bFlag[0])
		{
			m_iCount[2]++;
			m_iMenuNameX[0] = m_iMenuNameX[0] * 2 + 1;
			if (m_iMenuNameX[0] >= 297) {
				m_iMenuNameX[0] = 297;
				m_iMenuNameX[1] = m_iMenuNameX[1] / 2;
			}
			if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
				m_iCount[2] = arraySize(m_iDoor1) - 1;
				m_iDoorX = getWidth();
				if (m_iMenuNameX[1] <= 0) {
					m_bFlag[0] = false;
					m_iCount[2] = 0;
					m_iItemShopFlag = 0;
					// A storage run moves m_iStoragePowerFlag from 1 to 2 when the opening
					// finishes, showing popup 30002.
					if (m_iStoragePowerFlag == 1) {
						m_bPopUpFlag = true;
						m_iPopUpType = 30002;
						m_iStoragePowerFlag = 2;
						onDraw();
						return false;
					}
				}
			} else
				m_iDoorX = m_iDoor1[m_iCount[2]];
		} else if (m_bFlag[1]) {
			// A normal exit plays the door backwards and goes to title 5; the storage exit goes to
			// 100001 or 100002 by nyankogatyaPowerUpFlag.
			if (m_iStoragePowerFlag == 0) {
				m_iCount[2]++;
				m_iMenuNameX[1] = m_iMenuNameX[1] * 2 + 1;
				if (m_iMenuNameX[1] >= 297) {
					m_iMenuNameX[1] = 297;
					m_iMenuNameX[0] = m_iMenuNameX[0] / 2;
				}
				if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
					m_iCount[2] = arraySize(m_iDoor1) - 1;
					m_iDoorX = 0;
					if (m_iMenuNameX[0] <= 0) {
						m_iCount[2] = 0;

						onDraw();

						m_iTitleSelect = 5;
						m_iTitleinit = -1;
						m_bFlag[1] = false;
						return false;
					}
				} else
					m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
			} else {
				m_iCount[2]++;

				if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
					m_iDoorX = 0;
				} else
					m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
				// The counter runs one step past the last door frame, holding m_iDoorX at 0 for a
				// frame before the scene switch.
				if (m_iCount[2] > arraySize(m_iDoor1)) {
					m_iDoorX = 0;
					m_iCount[2] = 0;

					onDraw();
					if(!nyankogatyaPowerUpFlag)
					{
						m_iTitleSelect = 100002;
					}
					else
					{
						m_iTitleSelect = 100001;}
					m_iTitleinit = -1;
					m_bFlag[1] = false;
					return false;
				}
			}
		} else if (m_bPageFlag[0]) {
			// Reload of this screen: backLoadStop halts the preloader before title 7 is entered
			// again.
			backLoadStop = true;
			m_iCount[6] = 0;
			backLoadStop = true;
			m_iTitleSelect = 7;
			m_iTitleinit = -1;
			onDraw();

			return false;
		} else if (m_bPageFlag[1]) {
			// Slide-in: m_iCount[11] starts at the screen height and is scaled by 0.6 each frame
			// until it reaches 0.
			m_iCount[6]++;
			if (m_iCount[6] == 1) {
				m_iCount[11] = getHeight();
			} else
				m_iCount[11] *= 0.6;
			m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1];
			if (m_iCount[11] <= 0) {
				m_bPageFlag[1] = false;
				m_iCount[11] = 0;
				m_iCount[6] = 0;
			}
		}

		if (m_bFlag[13]) {
			backLoadStop = true;
			m_iCount[2]++;
			if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
				m_iDoorX = 0;
			} else
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
			if (m_iCount[2] > arraySize(m_iDoor1)) {
				m_iDoorX = 0;
				m_iCount[2] = 0;
				onDraw();
				m_iTitleSelect = 999;
				m_iTitleinit = -1;
				// Page state is stashed for the return: m_iPowerUpSelect copied element by
				// element, then m_iX[0] in the next slot, so m_iItemShopTmpValue needs one entry
				// more than m_iPowerUpSelect.
				m_iItemShopFlag = 2;
				j = 0;
				for (i = 0; i < arraySize(m_iPowerUpSelect); i++) {
					m_iItemShopTmpValue[i] = m_iPowerUpSelect[i];
					j = i + 1;
				}
				m_iItemShopTmpValue[j] = m_iX[0];

				return false;
			}
		}
		// m_iCount[0] counts down to 0; [3] and [4] count frames without bound.
		m_iCount[0]--;
		if (m_iCount[0] <= 0)
			m_iCount[0] = 0;
		m_iCount[3]++;
		m_iCount[4]++;

		m_iWarningTime--;
		if (m_iWarningTime <= 0) {
			m_iWarningTime = 0;
		}

		{
			// Icon sizes follow the scroll: the current icon shrinks from 328x263 and the next
			// grows from 229x184 by the percent of the interval scrolled. Example interval 300,
			// m_iX[0] -150: percent -50, so widths become 328-49 = 279 and 229+49 = 278; all other
			// icons stay 229x184. Results are clamped to those bounds.
			for (i = 0; i < arraySize(m_iSelectIcon); i++) {
				for (j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
					if (j == 0)
					{
						if (i == (m_iPowerUpSelect[0]))
						{
							m_iSelectIcon[i][j] = 328 + (m_iX[0] % m_iIntervalX * 100 / m_iIntervalX) * 99 / 100;
							// Past the left end m_iX[0] is positive, so the sign flips to keep
							// shrinking the current icon.
							if (m_iX[0] > 0) {
								m_iSelectIcon[i][j] = 328 - (m_iX[0] % m_iIntervalX * 100 / m_iIntervalX) * 99 / 100;
							}
						} else if (i == (m_iPowerUpSelect[0] + 1)) {
							m_iSelectIcon[i][j] = 229 - (m_iX[0] % m_iIntervalX * 100 / m_iIntervalX) * 99 / 100;
						} else {
							m_iSelectIcon[i][j] = 229;
						}
						if (m_iSelectIcon[i][j] >= 328)
							m_iSelectIcon[i][j] = 328;
						else if (m_iSelectIcon[i][j] <= 229)
							m_iSelectIcon[i][j] = 229;
					} else if (j == 1)
					{
						if (i == (m_iPowerUpSelect[0]))
						{
							m_iSelectIcon[i][j] = 263 + (m_iX[0] % m_iIntervalX * 100 / m_iIntervalX) * 79 / 100;
							if (m_iX[0] > 0) {
								m_iSelectIcon[i][j] = 263 - (m_iX[0] % m_iIntervalX * 100 / m_iIntervalX) * 79 / 100;
							}
						} else if (i == (m_iPowerUpSelect[0] + 1)) {
							m_iSelectIcon[i][j] = 184 - (m_iX[0] % m_iIntervalX * 100 / m_iIntervalX) * 79 / 100;
						} else {
							m_iSelectIcon[i][j] = 184;
						}
						if (m_iSelectIcon[i][j] >= 263)
							m_iSelectIcon[i][j] = 263;
						else if (m_iSelectIcon[i][j] <= 184)
							m_iSelectIcon[i][j] = 184;
					}
				}
			}
		}

		// m_bFlag[10] stays on while button 5 is held or released, and during its animation or an
		// exit, so the pressed look does not flicker.
		if (!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag
				&& !m_bChangeOverFlag && !m_bFlag[9]) {
			if ((isTouch() || isTouchUp()) &&
					m_iStoragePowerFlag == 0
					&& SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2],
					m_iPushButton[5][3]))
			{
				m_bFlag[10] = true;
			} else if (m_iBAC[5] == 0 && !m_bFlag[1]) {
				m_bFlag[10] = false;
			}
		} else if (m_iBAC[5] == 0 && !m_bFlag[1]) {
			m_bFlag[10] = false;
		}

		// Either init request runs PowerUpinit once; both are then cleared.
		if (powerUpInit_18 || powerUpInit_30) {
			PowerUpinit();
			powerUpInit_18 = false;
			powerUpInit_30 = false;
		}

		return true;

	}

}
