package com.drateno.battlecats;

import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

/*
 * Per-frame update logic for the unit adoption screen: scrolling, touch handling, page and unit selection,
 * texture loading, and the friend-slot drag handling.
 */
public class MyApplication_UnitAdoption extends MyApplication_PowerUp {

	/**
	 * Per-frame update of the unit adoption screen. It returns false when it has drawn and handed
	 * over to a popup, a tutorial, the network step or another screen; the rest of that frame is
	 * then skipped. It returns true otherwise. The order matters: scrolling and snapping come
	 * first, so the page indexes computed afterwards and the hit tests that depend on them see
	 * this frame's position.
	 */
	boolean UnitAdoptionUpdate() {
		// Fling momentum. The speed loses 10% per frame and the int cast truncates toward zero, so
		// it always reaches 0. Example: 12, 10, 9, 8, 7, ... 1, 0.
		m_iX[0] += m_iSpeed[0];
		m_iSpeed[0] = (int) (m_iSpeed[0] * 0.9);
		// Right end stop at -m_iIntervalX/2 - 20. With an interval of 300 that is -170. Hitting
		// either end stop kills the momentum.
		if (m_iX[0] >= m_iIntervalX / 2 - m_iIntervalX - 20) {
			m_iX[0] = m_iIntervalX / 2 - m_iIntervalX - 20;
			m_iX[1] = m_iIntervalX * 100;
			m_iSpeed[0] = 0;
		} else if (m_iX[0] < -(m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2]) + m_iIntervalX / 2 - 20)) {
			m_iX[0] = -(m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2]) + m_iIntervalX / 2 - 20);
			m_iSpeed[0] = 0;
			m_iX[1] = m_iIntervalX * 100;
		}
		// The first visit shows the tutorial once: m_iTutorialSave[6] records it, and returning
		// false after onDraw skips the rest of this frame.
		if (!m_bFlag[0] && m_iTutorialSave[6] == 0) {
			onDraw();
			m_iTutorialSave[6] = 1;
			m_bTutorialFlag = true;
			for (int i = 0; i < arraySize(m_iTutorialTime); i++) {
				m_iTutorialTime[i] = 0;
			}
			return false;
		}
		int iStageCountSave = 0;
		int iChkSave = 0;
		// Counts runs of equal category values (column 13 of m_iUnitBuy) in list order, which
		// gives one marker per category block in category mode. iChkSave starts at 0, so a leading
		// run of category 0 is not counted. Example: categories 0,0,1,1,2 give 2. Entries of -1
		// are skipped.
		for (int i = 0; i < arraySize(m_iUnitNumber); i++) {
			if (m_iUnitNumber[i] != -1) {
				if (m_iUnitBuy[m_iUnitNumber[i]][13] != iChkSave) {
					iChkSave = m_iUnitBuy[m_iUnitNumber[i]][13];
					iStageCountSave++;
				}
			}
		}
		// Any running button press animation blocks the page marker bar.
		boolean bBackLoad = false;
		for (int i = 0; i < arraySize(m_iBAC); i++) {
			if (m_iBAC[i] >= 1) {
				bBackLoad = true;
			}
		}
		if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] && m_iUnitAdoptionMoveSelect == 0 && !m_bChangeFlag && !m_bFlag[6] && !m_bFlag[11] && m_iBAC[10] == 0 && m_iBAC[11] == 0 && m_iBAC[12] == 0 && !m_bChangeOverFlag && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[5] && !m_bFlag[13] && !m_bFadeFlag && !m_bUnitExplanationFlag && !m_bPageFlag[0] && !m_bPageFlag[1] && !bBackLoad) {
			if (m_iUnitAdoptionSelect[3] != 10) {
				int iSaveX = -m_iPageValue[1];
				int iSaveCount = m_iPageValue[1];
				int iSaveValue = 0;
				int iCount = 1;
				// This runs m_iPageValue[1] + 1 times, so iSaveX ends at m_iPageValue[1] + 2. That
				// value is used below as the marker spacing step.
				do {
					iSaveX += 2;
					iSaveCount--;
					iSaveValue++;
				} while (iSaveCount >= 0);
				// iCount is the largest multiplier below 11 that keeps the outermost marker left
				// of x = 785. Example: width 960 and 20 unit pages give a step of 22, and 474 + 22
				// * i < 785 holds up to i = 14, so iCount is capped at 10.
				for (int i = 0; i < 11; i++) {
					if (getWidth() / 2 - 6 + iSaveX * i < 785) {
						iCount = i;
					}
				}
				iSaveX = -m_iPageValue[1];
				iSaveCount = m_iPageValue[1];
				iSaveValue = 0;
				// One marker per unit page. iSaveX runs from -P to +P in steps of 2, so the
				// markers are symmetric about the screen centre. A touch-down on a marker arms
				// m_bFlag[12]. While the finger is held or released over a marker, the list jumps
				// to that page. When the finger is neither touching nor releasing, the flag is
				// cleared. The break limits the handling to one marker per frame.
				do {
					if (isTouchDown() && SquareCollision(getWidth() / 2 - 6 + iSaveX * iCount - 4, -10, 20, 88)) {
						m_bFlag[12] = true;
					}
					if (m_bFlag[12]) {
						if (isTouch() || isTouchUp()) {
							if (SquareCollision(getWidth() / 2 - 6 + iSaveX * iCount - 4, -10, 20, 88)) {
								if (m_iUnitAdoptionSelect[2] != iSaveValue) {
									m_iSpeed[0] = 0;
									// Page i sits at scroll position -(interval * (number of pages
									// before the unit pages + i)). The same form is used for the
									// category jump below.
									m_iX[0] = -(m_iIntervalX * (m_iPageValue[0] + iSaveValue));
									m_iX[1] = m_iIntervalX * 100;
									aSound.getInstance().play(10);
								}
								break;
							}
						} else {
							m_bFlag[12] = false;
						}
					}
					iSaveX += 2;
					iSaveCount--;
					iSaveValue++;
				} while (iSaveCount >= 0);
			} else {
				// Category mode. There is one marker per category run, spaced 30 px apart, with a
				// 60 px wide hit box. pageJump maps the marker index to the unit page to scroll
				// to. The jump and the sound happen only when that page's category differs from
				// the one currently shown.
				int iSaveX = -iStageCountSave;
				int iSaveCount = iStageCountSave;
				int iSaveValue = 0;
				do {
					if (isTouchDown() && SquareCollision(getWidth() / 2 - 6 + iSaveX * 30 - 4 - 20, -10, 60, 88)) {
						m_bFlag[12] = true;
					}
					if (m_bFlag[12]) {
						if (isTouch() || isTouchUp()) {
							if (SquareCollision(getWidth() / 2 - 6 + iSaveX * 30 - 4 - 20, -10, 60, 88)) {
								if (unitCategory != m_iUnitBuy[m_iUnitNumber[pageJump[iSaveValue]]][13]) {
									m_iSpeed[0] = 0;
									m_iX[0] = -(m_iIntervalX * (pageJump[iSaveValue] + m_iPageValue[0]));
									m_iX[1] = m_iIntervalX * 100;
									aSound.getInstance().play(10);
								}
								break;
							}
						} else {
							m_bFlag[12] = false;
						}
					}
					iSaveX += 2;
					iSaveCount--;
					iSaveValue++;
				} while (iSaveCount >= 0);
			}
		} else {
			m_bFlag[12] = false;
		}
		if (!m_bFlag[12] && isTouch() && m_iUnitAdoptionMoveSelect == 0 && !m_bChangeFlag && !m_bFlag[6] && !m_bFlag[11] && m_iBAC[10] == 0 && m_iBAC[11] == 0 && m_iBAC[12] == 0 && !m_bChangeOverFlag && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bFadeFlag && !m_bUnitExplanationFlag && !m_bPageFlag[0] && !m_bPageFlag[1]) {
			// Finger movement within ±9 px is treated as a tap and scrolling stays off. Once the
			// movement reaches 10 px, m_bCorrection latches for the rest of the touch. From then
			// on the speed follows the finger delta every frame, including small moves.
			if (getTouchX() - getTouchPreviousX() > -10 && getTouchX() - getTouchPreviousX() < 10 && !m_bCorrection) {
				m_iSpeed[0] = 0;
			} else {
				m_bCorrection = true;
			}
			if (m_bCorrection) {
				m_iSpeed[0] = getTouchX() - getTouchPreviousX();
				if (m_iSpeed[0] != 0 && !m_bFlag[5]) {
					m_bFlag[5] = true;
				}
			}
		} else {
			m_bCorrection = false;
			// This condition reduces to |speed| < 8, so a release that still has speed 8 or more
			// keeps coasting under the 0.9 decay before the snap starts.
			if (m_iSpeed[0] >= 0 && m_iSpeed[0] < 8 || m_iSpeed[0] > -8 && m_iSpeed[0] <= 0) {
				m_iSpeed[0] = 0;
				if (m_iX[0] % m_iIntervalX != 0) {
					// Java's % keeps the sign of the dividend, and m_iX[0] is normally negative,
					// so -m_iX[0] % m_iIntervalX is how far the list sits past the last page
					// boundary. At half an interval or more the list snaps forward to the next
					// boundary, otherwise back. Each frame it moves about a quarter of the
					// remaining offset. Example with an interval of 300 and x = -500: the offset
					// is 200, the step is (-200 + 304) / 4 = 26, and x becomes -526, heading for
					// -600.
					if (-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2) {
						m_iX[0] = m_iX[0] - (m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4;
						// When the quarter step rounds to zero near the target, the position jumps
						// straight to the next boundary down, so the snap always ends exactly on a
						// multiple of the interval.
						if ((m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4 == 0) {
							m_iX[0] = (m_iX[0] / m_iIntervalX - 1) * m_iIntervalX;
						}
					} else {
						// Backward snap. Example with an interval of 300 and x = -400: x % 300 =
						// -100, the step is (-100 - 4) / 4 = -26, and x becomes -374, heading for
						// -300.
						m_iX[0] = m_iX[0] - (m_iX[0] % m_iIntervalX - 4) / 4;
						if ((m_iX[0] % m_iIntervalX - 4) / 4 == 0) {
							// Integer division truncates toward zero, so for negative x this lands
							// on the boundary nearer zero. For example, -301 / 300 * 300 = -300.
							m_iX[0] = m_iX[0] / m_iIntervalX * m_iIntervalX;
						}
					}
				}
			}
			// m_bFlag[5] survives through the release frame. This lets release handlers later in
			// this frame see that the touch was a drag and ignore it.
			if (!isTouchUp()) {
				m_bFlag[5] = false;
			}
		}
		if (!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bFadeFlag) {
			if (m_iSpeed[0] < 0) {
				if (m_iUnitAdoptionSelect[0] != -(m_iX[0] / m_iIntervalX)) {
					aSound.getInstance().play(10);
				}
				m_bSndPushFlag[0] = false;
			} else if (m_iSpeed[0] > 0) {
				if (m_iUnitAdoptionSelect[1] != (m_iIntervalX * 100 + m_iX[0]) / m_iIntervalX) {
					aSound.getInstance().play(10);
				}
				m_bSndPushFlag[0] = false;
			} else if (m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bSndPushFlag[0]) {
				aSound.getInstance().play(10);
				m_bSndPushFlag[0] = true;
			}
		}
		// m_iUnitAdoptionSelect[0] truncates toward zero, while m_iUnitAdoptionSelect[1] adds 100
		// intervals so its dividend stays positive and it rounds down. Mid-page they differ. With
		// an interval of 300 and x = -450, [0] is 1 and [1] is 98, which is 100 + floor(-1.5). The
		// sound checks above compare against the index that matches the scroll direction.
		if (m_iUnitAdoptionSelect[0] != -(m_iX[0] / m_iIntervalX)) {
			m_iUnitAdoptionSelect[0] = -(m_iX[0] / m_iIntervalX);
		}
		if (m_iUnitAdoptionSelect[1] != (m_iIntervalX * 100 + m_iX[0]) / m_iIntervalX) {
			m_iUnitAdoptionSelect[1] = (m_iIntervalX * 100 + m_iX[0]) / m_iIntervalX;
		}
		// Set by the preload below. Text and images more than 4 pages away from the saved
		// selection are released. Text indexes count only present units, so they are compact and
		// differ from page indexes.
		if (backLoadFlag) {
			int iCount = 0;
			for (int i2 = 0; i2 < 140; i2++) {
				if (!MyApplication.isUnitDelete(i2 + 1) && m_iUnitNumber[i2] != -1) {
					iCount++;
				}
			}
			for (int i2 = 0; i2 < iCount; i2++) {
				if (i2 < SaveData.getInstance().m_iUnitAdoptionSelect[2] - 4 || i2 > SaveData.getInstance().m_iUnitAdoptionSelect[2] + 4) {
					if (text[i2].isCreated()) {
						text[i2].release();
					}
				}
			}
			for (int i2 = 0; i2 < SaveData.getInstance().m_iPageValue[1] + 1; i2++) {
				if (i2 < SaveData.getInstance().m_iUnitAdoptionSelect[2] - 4 || i2 > SaveData.getInstance().m_iUnitAdoptionSelect[2] + 4) {
					if (SaveData.getInstance().img[i2 + 11].isCreated()) {
						SaveData.getInstance().img[i2 + 11].release();
					}
				}
			}
			backLoadFlag = false;
		}
		int iCount = 0;
		for (int i = 0; i < 140; i++) {
			if (!MyApplication.isUnitDelete(i + 1) && m_iUnitNumber[i] != -1) {
				iCount++;
			}
		}
		// Entries filled by setTextToMemory or loadToMemory report _load_state 1 and are bound
		// here, on the frame update.
		for (int i = 0; i < iCount; i++) {
			if (text[i]._load_state == 1) {
				text[i].bindTexture();
			}
		}
		for (int i = 0; i < m_iPageValue[1] + 1; i++) {
			if (img[i + 11]._load_state == 1) {
				img[i + 11].bindTexture();
			}
		}
		// Past half an interval, the text follows the next page. m_iUnitAdoptionSelect[2] is
		// counted from the first unit page. Values below 0 or above m_iPageValue[1] are non-unit
		// pages, which show the category text chosen by m_iUnitAdoptionSelect[3].
		if (-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2) {
			if (m_iUnitAdoptionSelect[0] + 1 - m_iPageValue[0] != m_iUnitAdoptionSelect[2]) {
				m_iUnitAdoptionSelect[2] = m_iUnitAdoptionSelect[0] + 1 - m_iPageValue[0];
				if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
					for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
						if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
							if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
					}
				} else if (m_iUnitAdoptionSelect[3] == 0) {
					for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
						text[i].setText(m_sCategory_Explanation[0][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					}
				} else {
					for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
						text[i].setText(m_sCategory_Explanation[1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					}
				}
			}
		} else {
			if (m_iUnitAdoptionSelect[0] - m_iPageValue[0] != m_iUnitAdoptionSelect[2]) {
				m_iUnitAdoptionSelect[2] = m_iUnitAdoptionSelect[0] - m_iPageValue[0];
				if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
					for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
						if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
				} else if (m_iUnitAdoptionSelect[3] == 0) {
					for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
						text[i].setText(m_sCategory_Explanation[0][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					}
				} else {
					for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
						text[i].setText(m_sCategory_Explanation[1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					}
				}
			}
		}
		// In category mode the header at slot m_iTextCount[4] changes only when the category
		// changes. Categories 0 to 4 map to page names 0, 5, 9, 10 and 11, and any other category
		// shows a blank header.
		if (m_iUnitAdoptionSelect[3] == 10) {
			if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] && m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][13] != unitCategory) {
				unitCategory = m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][13];
				if (unitCategory == 0) {
					text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
				} else if (unitCategory == 1) {
					text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
				} else if (unitCategory == 2) {
					text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
				} else if (unitCategory == 3) {
					text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
				} else if (unitCategory == 4) {
					text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
				} else {
					text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
				}
			}
		}
		// Preloading runs once per change of the selected page and covers text and images within 5
		// pages of backLoad, a wider window than the ±4 kept by the release above. Row 0 of the
		// explanation table is the unit name, and rows 1 to 3 are the description lines.
		if (!backLoadThread && backLoad != m_iUnitAdoptionSelect[2]) {
			backLoadThread = true;
			backLoad = m_iUnitAdoptionSelect[2];
			if (SaveData.getInstance().m_iTitleSelect == 3) {
				// Preload the names and images of the units near the selected page
				int iTextIndex = 0;
				for (int i = 0; i < 140; i++) {
					if (SaveData.getInstance().m_iUnitNumber[i] != -1) {
						if (iTextIndex >= SaveData.getInstance().backLoad - 5 && iTextIndex <= SaveData.getInstance().backLoad + 5 && !SaveData.getInstance().text[iTextIndex].isCreated()) {
							if (SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 0) {
								SaveData.getInstance().text[iTextIndex].setTextToMemory(SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 1) {
								SaveData.getInstance().text[iTextIndex].setTextToMemory(SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 2) {
								SaveData.getInstance().text[iTextIndex].setTextToMemory(SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
						iTextIndex++;
					}
				}
				for (int i = 0; i < SaveData.getInstance().m_iPageValue[1] + 1; i++) {
					if (i >= SaveData.getInstance().backLoad - 5 && i <= SaveData.getInstance().backLoad + 5 && !SaveData.getInstance().img[i + 11].isCreated()) {
						if (SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 0) {
							SaveData.getInstance().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_f.png", SaveData.getInstance().m_iUnitNumber[i])), aUtilityBase.localize(aString.format("udi%03d_f.imgcut", SaveData.getInstance().m_iUnitNumber[i])));
						} else if (SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 1) {
							SaveData.getInstance().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_c.png", SaveData.getInstance().m_iUnitNumber[i])), aUtilityBase.localize(aString.format("udi%03d_c.imgcut", SaveData.getInstance().m_iUnitNumber[i])));
						} else if (SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 2) {
							SaveData.getInstance().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s.png", SaveData.getInstance().m_iUnitNumber[i])), aUtilityBase.localize(aString.format("udi%03d_s.imgcut", SaveData.getInstance().m_iUnitNumber[i])));
						}
					}
				}
				SaveData.getInstance().backLoadFlag = true;
				SaveData.getInstance().backLoadThread = false;
			}
		}
		// Each m_iBAC counter runs a button press animation. Once started, it counts frames, and
		// when it passes the end of m_iButtonAnimation the button's action fires. The else-if
		// chain lets only one animation advance per frame, in this priority order.
		if (!m_bFlag[12] && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bFlag[5] && !m_bFadeFlag && !m_bPageFlag[0] && !m_bPageFlag[1]) {
			if (m_iBAC[2] >= 1) {
				m_iBAC[2]++;
				if (m_iBAC[2] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[2] = 0;
					m_bPageFlag[0] = true;
				}
			} else if (m_iBAC[11] >= 1) {
				m_iBAC[11]++;
				if (m_iBAC[11] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[11] = 0;
					if (!m_bUnitExplanationFlag) {
						m_bUnitExplanationFlag = true;
						m_iUnitExplanationTime = 0;
						aSound.getInstance().play(42);
					} else {
						m_bUnitExplanationFlag = false;
					}
				}
			} else if (m_iBAC[12] >= 1) {
				m_iBAC[12]++;
				if (m_iBAC[12] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[12] = 0;
					m_bChangeOverFlag = true;
				}
			} else if (m_iBAC[10] >= 1) {
				m_iBAC[10]++;
				m_bFlag[10] = true;
				if (m_iBAC[10] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[10] = 0;
					boolean bFlag = false;
					if (m_iUnitAdoptionSelect[3] != 0) {
						m_bPageFlag[0] = true;
					} else {
						// Leaving requires at least one slot holding a unit (a value of 2 or
						// more). Otherwise popup type 0 is shown and the frame ends.
						for (int i = 0; i < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); i++) {
							if (m_iFriendSelectSave[friendSelectTypeSave][i] >= 2) {
								bFlag = true;
							}
						}
						if (!bFlag) {
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 0;
							return false;
						} else if (bFlag) {
							m_bFlag[1] = true;
						}
					}
				}
			} else if (m_iBAC[13] >= 1) {
				m_iBAC[13]++;
				if (m_iBAC[13] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[13] = 0;
					if (m_iItemShopFlagSave >= 1) {
						boolean bFlag = false;
						for (int i = 0; i < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); i++) {
							if (m_iFriendSelectSave[friendSelectTypeSave][i] >= 2) {
								bFlag = true;
							}
						}
						if (!bFlag) {
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 0;
							return false;
						} else if (bFlag) {
							m_bFlag[13] = true;
						}
					}
				}
			} else if (m_iBAC[14] >= 1) {
				m_iBAC[14]++;
				if (m_iBAC[14] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[14] = 0;
					if (m_iTutorialSave[8] == 0) {
						onDraw();
						m_iTutorialSave[8] = 1;
						m_bTutorialFlag = true;
						for (int i = 0; i < arraySize(m_iTutorialTime); i++) {
							m_iTutorialTime[i] = 0;
						}
						// The BGM volume is lowered to 50 while the tutorial is shown.
						aSound.getInstance().setBGMVolume(50);
						return false;
					} else if (!m_bFlag[5] && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0) {
						boolean bFlag = false;
						for (int i = 0; i < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); i++) {
							if (m_iFriendSelectSave[friendSelectTypeSave][i] >= 2) {
								bFlag = true;
							}
						}
						if (!bFlag) {
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 0;
							return false;
						} else if (m_iCatFoodSave.get() >= 900000) {
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 10000;
							return false;
						} else {
							onDraw();
							browser_tag = 0;
							m_bNetworkFlag = true;
							return false;
						}
					}
				}
			} else if (m_iBAC[17] >= 1) {
				m_iBAC[17]++;
				if (m_iBAC[17] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[17] = 0;
					// Moving to the previous formation. Class values are recomputed and all ten
					// slot images are reloaded. Empty slots load the "uni" placeholder. The others
					// load by unit number and class suffix; for example, unit 7 in class 0 loads
					// uni007_f00.png.
					friendSelectTypeSave--;
					for (int i2 = 0; i2 < 10; i2++) {
						if (m_iFriendSelectSave[friendSelectTypeSave][i2] - 2 <= -1) {
							m_iClassChange[i2] = 0;
						} else {
							m_iClassChange[i2] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i2] - 2];
						}
					}
					for (int i2 = 0; i2 < 10; i2++) {
						if (imgSU[i2].isCreated()) {
							imgSU[i2].release();
						}
					}
					for (int i2 = 0; i2 < 10; i2++) {
						if (!imgSU[i2].isCreated()) {
							if (m_iFriendSelectSave[friendSelectTypeSave][i2] == -1) {
								imgSU[i2].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
							} else if (m_iClassChange[i2] == 0) {
								imgSU[i2].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][i2] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][i2] - 2), 0)));
							} else if (m_iClassChange[i2] == 1) {
								imgSU[i2].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][i2] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][i2] - 2), 0)));
							} else if (m_iClassChange[i2] == 2) {
								imgSU[i2].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][i2] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][i2] - 2), 0)));
							}
						}
					}
				}
			} else if (m_iBAC[18] >= 1) {
				m_iBAC[18]++;
				if (m_iBAC[18] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[18] = 0;
					// A formation that is not unlocked opens popup 2 when m_iCatFoodSave is at
					// least 40, and popup 1 otherwise. In either case the index does not change.
					if (!organizationPlusSave[friendSelectTypeSave]) {
						if (m_iCatFoodSave.get() >= 40) {
							m_bPopUpFlag = true;
							m_iPopUpType = 2;
							return false;
						} else {
							m_bPopUpFlag = true;
							m_iPopUpType = 1;
							return false;
						}
					} else {
						friendSelectTypeSave++;
						for (int i = 0; i < 10; i++) {
							if (m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
								m_iClassChange[i] = 0;
							} else {
								m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i] - 2];
							}
						}
						for (int x4 = 0; x4 < 10; x4++) {
							if (imgSU[x4].isCreated()) {
								imgSU[x4].release();
							}
						}
						for (int x4 = 0; x4 < 10; x4++) {
							if (!imgSU[x4].isCreated()) {
								if (m_iFriendSelectSave[friendSelectTypeSave][x4] == -1) {
									imgSU[x4].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
								} else if (m_iClassChange[x4] == 0) {
									imgSU[x4].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][x4] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][x4] - 2), 0)));
								} else if (m_iClassChange[x4] == 1) {
									imgSU[x4].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][x4] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][x4] - 2), 0)));
								} else if (m_iClassChange[x4] == 2) {
									imgSU[x4].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][x4] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][x4] - 2), 0)));
								}
							}
						}
					}
				}
			} else {
				// The press sound for the centred icon plays only on non-unit pages with the list
				// at rest. m_bSndPushFlag[2] keeps it from repeating while the finger is held.
				if (m_iUnitAdoptionSelect[2] > -1 && m_iUnitAdoptionSelect[2] < m_iPageValue[1] + 1 || m_bFlag[5] || m_iX[0] % m_iIntervalX != 0 || m_iSpeed[0] != 0 || !isTouch() || !SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][0] / 2 + m_iIntervalX * m_iUnitAdoptionSelect[0] + m_iX[0] - (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][1], m_iSelectIcon[m_iUnitAdoptionSelect[0]][0], m_iSelectIcon[m_iUnitAdoptionSelect[0]][1])) {
					m_bSndPushFlag[2] = false;
				} else if (!m_bSndPushFlag[2]) {
					aSound.getInstance().play(10);
					m_bSndPushFlag[2] = true;
				}
				if (!m_bUnitExplanationFlag && !m_bChangeOverFlag && !m_bChangeFlag && !m_bFlag[6] && m_iUnitAdoptionMoveSelect == 0) {
					if (isTouch() && SquareCollision(m_iPushButton[11][0], m_iPushButton[11][1], m_iPushButton[11][2], m_iPushButton[11][3])) {
						if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] && !m_bFlag[5] && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bSndPushFlag[11]) {
							aSound.getInstance().play(10);
							m_bSndPushFlag[11] = true;
						}
					} else {
						m_bSndPushFlag[11] = false;
					}
					// Button 12 responds only when m_iStageCourseSave[0] is at least 48, and its
					// sound only when the stored level plus one is at least 10. The release
					// handler below checks the same conditions.
					if (m_iStageCourseSave[0] >= 48) {
						if (isTouch() && SquareCollision(m_iPushButton[12][0], m_iPushButton[12][1], m_iPushButton[12][2], m_iPushButton[12][3])) {
							if (!m_bSndPushFlag[12] && m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] && !m_bFlag[5] && m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] + 1 >= 10 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[12] = true;
							}
						} else {
							m_bSndPushFlag[12] = false;
						}
					}
					if (isTouch() && SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1], m_iPushButton[10][2], m_iPushButton[10][3])) {
						if (!m_bFlag[5]) {
							if (!m_bSndPushFlag[10]) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[10] = true;
							}
						}
					} else {
						m_bSndPushFlag[10] = false;
					}
					// Taps on a neighbouring icon from a boundary page set the direction in
					// m_iUnitAdoptionSelect[5] (-1, +1 or 0) and start the m_iBAC[2] animation.
					// When that animation ends, m_bPageFlag[0] is raised.
					if (m_iBAC[2] == 0 && m_iUnitAdoptionSelect[0] - 2 >= 0 && m_iUnitAdoptionSelect[2] <= 0 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9] && isTouchUp() && SquareCollision((int) (getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0] / 2 + m_iIntervalX * (m_iUnitAdoptionSelect[0] - 1) + m_iX[0] - (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0] + (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1 + 1][0]) / 2.0f)), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1])) {
						m_iBAC[2]++;
						m_iUnitAdoptionSelect[5] = -1;
						m_bFlag[11] = true;
						aSound.getInstance().play(11);
					}
					if (m_iBAC[2] == 0 && m_iUnitAdoptionSelect[0] - 2 >= -1 && m_iUnitAdoptionSelect[2] <= -2 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9] && isTouchUp() && SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0] / 2 + m_iIntervalX * (m_iUnitAdoptionSelect[0] + 1) + m_iX[0] + (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1])) {
						m_iBAC[2]++;
						m_iUnitAdoptionSelect[5] = 1;
						m_bFlag[11] = true;
						aSound.getInstance().play(11);
					}
					if (m_iBAC[2] == 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] + (m_iPageValue[2] - 1) && m_iUnitAdoptionSelect[2] >= m_iPageValue[1] && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9] && isTouchUp() && SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0] / 2 + m_iIntervalX * (m_iUnitAdoptionSelect[0] + 1) + m_iX[0] + (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1])) {
						m_iBAC[2]++;
						m_iUnitAdoptionSelect[5] = 1;
						aSound.getInstance().play(11);
						m_bFlag[11] = true;
					}
					if (m_iBAC[2] == 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] + m_iPageValue[2] && m_iUnitAdoptionSelect[2] >= m_iPageValue[1] && m_iUnitAdoptionSelect[2] >= m_iPageValue[1] + 2 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9] && isTouchUp() && SquareCollision((int) (getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0] / 2 + m_iIntervalX * (m_iUnitAdoptionSelect[0] - 1) + m_iX[0] - (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0] + (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1 + 1][0]) / 2.0f)), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1])) {
						m_iBAC[2]++;
						m_iUnitAdoptionSelect[5] = -1;
						m_bFlag[11] = true;
						aSound.getInstance().play(11);
					}
					// An else-if chain, so a release triggers at most one of these actions.
					if (m_iBAC[2] == 0 && (m_iUnitAdoptionSelect[2] <= -1 || m_iUnitAdoptionSelect[2] >= m_iPageValue[1] + 1) && !m_bFlag[5] && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && isTouchUp() && SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][0] / 2 + m_iIntervalX * m_iUnitAdoptionSelect[0] + m_iX[0] - (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][1], m_iSelectIcon[m_iUnitAdoptionSelect[0]][0], m_iSelectIcon[m_iUnitAdoptionSelect[0]][1])) {
						m_iBAC[2]++;
						aSound.getInstance().play(11);
						m_iUnitAdoptionSelect[5] = 0;
						m_bFlag[11] = true;
					} else if (!m_bFlag[11] && isTouchUp() && SquareCollision(m_iPushButton[11][0], m_iPushButton[11][1], m_iPushButton[11][2], m_iPushButton[11][3])) {
						if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] && !m_bFlag[5] && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bUnitExplanationFlag) {
							aSound.getInstance().play(11);
							m_iBAC[11]++;
						}
					} else if (!m_bFlag[11] && isTouchUp() && SquareCollision(m_iPushButton[12][0], m_iPushButton[12][1], m_iPushButton[12][2], m_iPushButton[12][3])) {
						if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] && !m_bFlag[5] && m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] + 1 >= 10 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_iStageCourseSave[0] >= 48) {
							aSound.getInstance().play(11);
							m_iBAC[12]++;
						}
					} else if (!m_bFlag[11] && isTouchUp() && SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1], m_iPushButton[10][2], m_iPushButton[10][3])) {
						if (!m_bFlag[5]) {
							aSound.getInstance().play(11);
							m_iBAC[10]++;
							m_bFlag[10] = true;
						}
					} else if (isBackKeyPressed()) {
						m_bFlag[10] = true;
						boolean bFlag = false;
						for (int i = 0; i < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); i++) {
							if (m_iFriendSelectSave[friendSelectTypeSave][i] >= 2) {
								bFlag = true;
							}
						}
						if (!bFlag) {
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 0;
							return false;
						} else if (bFlag) {
							m_bFlag[1] = true;
						}
					} else if (isTouchUp() && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3])) {
						if (m_iCatFoodFlagSave >= 1) {
							aSound.getInstance().play(11);
							m_iBAC[14]++;
						}
					} else if (isTouchUp() && m_iStageCourseSave[2] >= 48 && SquareCollision(m_iPushButton[17][0], m_iPushButton[17][1], m_iPushButton[17][2], m_iPushButton[17][3])) {
						if (friendSelectTypeSave >= 1) {
							aSound.getInstance().play(11);
							m_iBAC[17]++;
						}
					} else if (isTouchUp() && m_iStageCourseSave[2] >= 48 && SquareCollision(m_iPushButton[18][0], m_iPushButton[18][1], m_iPushButton[18][2], m_iPushButton[18][3])) {
						// The upper bound is the number of formations in m_iFriendSelectSave.
						if (friendSelectTypeSave < arraySize(m_iFriendSelectSave) - 1) {
							aSound.getInstance().play(11);
							m_iBAC[18]++;
						}
					}
					if (isTouch() && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3]) && m_iCatFoodFlagSave >= 1) {
						if (!m_bSndPushFlag[14]) {
							m_bSndPushFlag[14] = true;
							aSound.getInstance().play(10);
						}
					} else {
						m_bSndPushFlag[14] = false;
					}
				}
				if (m_bUnitExplanationFlag) {
					if (isTouchUp()) {
						// The explanation popup closes only after its open animation has reached
						// its last frame.
						if (m_iUnitExplanationTime >= arraySize(m_iPopUpAnimation) - 1) {
							aSound.getInstance().play(11);
							m_iBAC[11]++;
						}
					} else if (isBackKeyPressed()) {
						m_bUnitExplanationFlag = false;
					}
				}
			}
		}
		// m_iTmp[0] picks the current or the next icon as the centred one. m_iTmp[1] is its
		// horizontal offset: positive for the next icon, negative for the current one.
		if (-m_iX[0] % m_iIntervalX != 0) {
			if (-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2) {
				m_iTmp[0] = 1;
				m_iTmp[1] = 328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0];
			} else {
				m_iTmp[0] = 0;
				m_iTmp[1] = -(328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0]);
			}
		} else {
			m_iTmp[0] = 0;
			m_iTmp[1] = -(328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0]);
		}
		boolean bFlag = false;
		for (int i = 0; i < 10; i++) {
			// bFlag blocks the long press that drags from the list. It is set when the unit is
			// already in the current formation, when the page is not a unit page, or when the unit
			// has not been bought (m_iFriendBuySave is 0).
			if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] && m_iFriendSelectSave[friendSelectTypeSave][i] - 2 == m_iUnitNumber[m_iUnitAdoptionSelect[2]]) {
				bFlag = true;
			}
		}
		if (m_iUnitAdoptionSelect[2] <= -1 || m_iUnitAdoptionSelect[2] >= m_iPageValue[1] + 1) {
			bFlag = true;
		}
		if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] && m_iFriendBuySave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0) {
			bFlag = true;
		}
		if (!m_bFlag[12] && !bFlag && !m_bUnitExplanationFlag && !m_bChangeOverFlag && isTouch() && !m_bFlag[4] && SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] / 2 + m_iIntervalX * (m_iUnitAdoptionSelect[0] + m_iTmp[0]) + m_iX[0] + m_iTmp[1], 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1])) {
			// A long press needs 3 consecutive frames on the centred icon with the list at rest.
			// Any scroll speed resets the count.
			if (m_iSpeed[0] == 0) {
				m_iUnitAdoptionWaitTime[10]++;
			} else {
				m_iUnitAdoptionWaitTime[10] = 0;
			}
			if (m_iUnitAdoptionWaitTime[10] >= 3 && m_iUnitAdoptionMoveSelect == 0 && !m_bFlag[6]) {
				m_iChange[0] = 55;
				m_iChange[1] = 55;
				m_bFlag[6] = true;
			}
		} else {
			m_iUnitAdoptionWaitTime[10] = 0;
		}
		if (!m_bFlag[12] && !m_bUnitExplanationFlag && !m_bChangeOverFlag && isTouch() && !m_bFlag[4] && m_bFlag[6]) {
			if (!m_bFlag[3] && SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] / 2 + m_iIntervalX * (m_iUnitAdoptionSelect[0] + m_iTmp[0]) + m_iX[0] + m_iTmp[1], 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1])) {
				m_bChangeFlag = true;
			}
			m_iY[1] = getTouchY();
			m_iX[1] = getTouchX();
			// Dragging the list icon into the band at y 80 to 280 drops the unit into the first
			// empty slot below m_iFriendLimit. The move index is 1-based, and 0 means nothing is
			// being moved. Slots store the unit number + 2, and -1 means empty, so the subtraction
			// by 2 restores the unit number.
			if (m_bChangeFlag && !m_bFlag[3] && SquareCollision(0, 80, getWidth(), 200)) {
				for (int i = 0; i < m_iFriendLimit.get(); i++) {
					if (m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
						m_iImagePushX = 55;
						m_iImagePushY = 42;
						m_iUnitAdoptionMoveSelect = i + 1;
						if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
							m_iFriendSelectSave[friendSelectTypeSave][i] = m_iUnitNumber[m_iUnitAdoptionSelect[2]] + 2;
						}
						m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i] - 2];
						m_bFlag[3] = true;
						if (imgSU[i].isCreated()) {
							imgSU[i].release();
						}
						if (!imgSU[i].isCreated()) {
							if (m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
								imgSU[i].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
							} else if (m_iClassChange[i] == 0) {
								imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)));
							} else if (m_iClassChange[i] == 1) {
								imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)));
							} else if (m_iClassChange[i] == 2) {
								imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)));
							}
						}
						break;
					}
				}
			}
			if (m_bFlag[3]) {
				if (!SquareCollision(0, 80, getWidth(), 200)) {
					if (m_bChangeFlag) {
						// Outside the band the drag icon grows by doubling plus 1, capped at 75.
						// From 55: 111, which is capped to 75. Inside the band it shrinks by 0.6
						// per frame: 75, 45, 27, 16, 9, 5, 3, 1, 0.
						m_iChange[0] = m_iChange[0] * 2 + 1;
						m_iChange[1] = m_iChange[1] * 2 + 1;
						if (m_iChange[0] >= 75) {
							m_iChange[0] = 75;
						}
						if (m_iChange[1] >= 75) {
							m_iChange[1] = 75;
						}
						m_bFlag[7] = true;
					}
				} else if (m_bChangeFlag) {
					m_iChange[0] = (int) (m_iChange[0] * 0.6);
					m_iChange[1] = (int) (m_iChange[1] * 0.6);
					if (m_iChange[0] <= 0) {
						m_iChange[0] = 0;
					}
					if (m_iChange[1] <= 0) {
						m_iChange[1] = 0;
					}
					m_bFlag[7] = false;
				}
			} else {
				bFlag = false;
				// Hovering over a slot for 15 frames arms it for replacement and shrinks the icon.
				// On release over that slot, the branch below writes the unit into the slot.
				for (int i = 0; i < m_iFriendLimit.get(); i++) {
					if (SquareCollision(m_iPushButton[i][0], m_iPushButton[i][1], m_iPushButton[i][2], m_iPushButton[i][3])) {
						m_iChangeWaitTime[i]++;
						if (m_iChangeWaitTime[i] >= 15) {
							m_iChangeWaitTime[i] = 15;
							m_iChange[0] = (int) (m_iChange[0] * 0.6);
							m_iChange[1] = (int) (m_iChange[1] * 0.6);
							if (m_iChange[0] <= 0) {
								m_iChange[0] = 0;
							}
							if (m_iChange[1] <= 0) {
								m_iChange[1] = 0;
							}
							m_bFlag[7] = false;
							bFlag = true;
						}
					} else {
						m_iChangeWaitTime[i] = 0;
					}
				}
				if (!bFlag) {
					m_iChange[0] = m_iChange[0] * 2 + 1;
					m_iChange[1] = m_iChange[1] * 2 + 1;
					if (m_iChange[0] >= 75) {
						m_iChange[0] = 75;
					}
					if (m_iChange[1] >= 75) {
						m_iChange[1] = 75;
					}
					m_bFlag[7] = true;
				}
			}
		} else {
			for (int i = 0; i < 10; i++) {
				if (SquareCollision(m_iPushButton[i][0], m_iPushButton[i][1], m_iPushButton[i][2], m_iPushButton[i][3])) {
					if (m_iChangeWaitTime[i] >= 15) {
						if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
							m_iFriendSelectSave[friendSelectTypeSave][i] = m_iUnitNumber[m_iUnitAdoptionSelect[2]] + 2;
						}
						m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i] - 2];
						if (imgSU[i].isCreated()) {
							imgSU[i].release();
						}
						if (!imgSU[i].isCreated()) {
							if (m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
								imgSU[i].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
							} else if (m_iClassChange[i] == 0) {
								imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)));
							} else if (m_iClassChange[i] == 1) {
								imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)));
							} else if (m_iClassChange[i] == 2) {
								imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)));
							}
						}
					}
					m_iChangeWaitTime[i] = 0;
				}
			}
			if (!m_bFlag[7]) {
				m_bChangeFlag = false;
			}
			if (m_bFlag[7]) {
				m_bFlag[4] = true;
			} else {
				m_bFlag[4] = false;
			}
			// A release while the icon is enlarged, outside the band, shrinks it by 20 per frame
			// to -45. Any slot filled automatically during this drag is then emptied again, which
			// cancels the drop.
			if (m_bChangeFlag) {
				m_iChange[0] -= 20;
				m_iChange[1] -= 20;
				if (m_iChange[0] <= -45) {
					m_iChange[0] = -45;
				}
				if (m_iChange[1] <= -45) {
					m_iChange[1] = -45;
				}
				if (m_iChange[0] <= -45 && m_iChange[1] <= -45) {
					m_bChangeFlag = false;
					m_iChange[0] = 0;
					m_iChange[1] = 0;
					m_bFlag[4] = false;
					m_bFlag[7] = false;
					if (m_iUnitAdoptionMoveSelect >= 1) {
						m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = -100;
						m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = -100;
						m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1] = -1;
					}
				}
			} else {
				m_bChangeFlag = false;
				m_iChange[0] = 0;
				m_iChange[1] = 0;
				m_bFlag[4] = false;
				m_bFlag[7] = false;
			}
			m_bFlag[6] = false;
		}
		for (int i = 0; i < 10; i++) {
			if (m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
				m_iUnitAdoptionWaitTime[i] = 0;
			} else {
				// Holding a filled slot for 5 frames picks it up for reordering and records the
				// grab offset. Shorter presses count as taps instead. Two touch-downs within 10
				// frames (doubleTouchTime) raise m_bPageFlag[0], with doubleTouchValue naming the
				// slot. On a unit page, the double tap only counts when the slot holds a different
				// unit than the one shown.
				if (!m_bFlag[12] && !m_bUnitExplanationFlag && !m_bChangeOverFlag && (isTouch() || isTouchDown()) && SquareCollision(m_iPushButton[i][0], m_iPushButton[i][1], m_iPushButton[i][2], m_iPushButton[i][3]) && !m_bFlag[5] && !m_bChangeFlag) {
					m_iUnitAdoptionWaitTime[i]++;
					if (m_iUnitAdoptionWaitTime[i] >= 5) {
						if (m_iUnitAdoptionMoveSelect == 0) {
							m_iUnitAdoptionMoveSelect = i + 1;
							m_iImagePushX = getTouchX() - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1][0];
							m_iImagePushY = getTouchY() - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1][1];
							m_bFlag[3] = true;
							doubleTouch[i] = 0;
						}
					} else if (isTouchDown()) {
						if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
							if (doubleTouch[i] == 0 && m_iFriendSelectSave[friendSelectTypeSave][i] - 2 != m_iUnitNumber[m_iUnitAdoptionSelect[2]]) {
								doubleTouch[i] = 1;
							} else if (doubleTouch[i] == 1 && m_iFriendSelectSave[friendSelectTypeSave][i] - 2 != m_iUnitNumber[m_iUnitAdoptionSelect[2]]) {
								doubleTouch[i] = 0;
								m_bPageFlag[0] = true;
								doubleTouchFlag = true;
								doubleTouchValue = i;
								aSound.getInstance().play(11);
							}
						} else {
							if (doubleTouch[i] == 0) {
								doubleTouch[i] = 1;
							} else if (doubleTouch[i] == 1) {
								doubleTouch[i] = 0;
								m_bPageFlag[0] = true;
								doubleTouchFlag = true;
								doubleTouchValue = i;
								aSound.getInstance().play(11);
							}
						}
					}
				} else {
					m_iUnitAdoptionWaitTime[i] = 0;
				}
				if (doubleTouch[i] == 1) {
					doubleTouchTime[i]++;
					if (doubleTouchTime[i] >= 10) {
						doubleTouchTime[i] = 0;
						doubleTouch[i] = 0;
					}
				}
			}
		}
		if (!m_bFlag[12] && !m_bUnitExplanationFlag && !m_bChangeOverFlag && isTouch() && m_iUnitAdoptionMoveSelect >= 1 && m_bFlag[3] && !m_bFlag[8]) {
			// Alpha rises by 20 per frame, capped at 127. The scale grows by doubling plus 1,
			// capped at 40: 0, 1, 3, 7, 15, 31, 40.
			m_iUnitAdoptionMoveAlpha += 20;
			if (m_iUnitAdoptionMoveAlpha >= 127) {
				m_iUnitAdoptionMoveAlpha = 127;
			}
			m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] * 2 + 1;
			m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] * 2 + 1;
			if (m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] >= 40) {
				m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = 40;
			}
			if (m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] >= 40) {
				m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = 40;
			}
			m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] += getTouchX() - getTouchPreviousX();
			m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] += getTouchY() - getTouchPreviousY();
			for (int i = 0; i < 10; i++) {
				if (m_iUnitAdoptionMoveSelect - 1 != i && m_iFriendSelectSave[friendSelectTypeSave][i] != -1) {
					if (SquareCollision(m_iPushButton[i][0], m_iPushButton[i][1], m_iPushButton[i][2], m_iPushButton[i][3])) {
						// Dragging over another occupied slot shifts the dragged unit one step at
						// a time toward that slot. Each step swaps adjacent formation entries,
						// their image objects and their scale. This keeps the order of the units
						// in between. imgSU[10] is the swap temporary, so imgSU needs 11 entries.
						// After the loop the dragged slot index follows the finger.
						m_iTmp[0] = i - (m_iUnitAdoptionMoveSelect - 1);
						int iSaveCount = 0;
						while (m_iTmp[0] != 0) {
							if (m_iTmp[0] > 0) {
								m_iTmp[0]--;
								m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + 1 + iSaveCount][2] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iSaveCount][2];
								m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + 1 + iSaveCount][3] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iSaveCount][3];
								m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iSaveCount][2] = 0;
								m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iSaveCount][3] = 0;
								m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + 1 + iSaveCount][0] = m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 + 1 + iSaveCount][0] - (getTouchX() - m_iImagePushX);
								m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + 1 + iSaveCount][1] = m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 + 1 + iSaveCount][1] - (getTouchY() + m_iImagePushY);
								m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iSaveCount][0] = m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 + 1 + iSaveCount][0] - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 + iSaveCount][0];
								m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iSaveCount][1] = m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 + 1 + iSaveCount][1] - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 + iSaveCount][1];
								imgSU[10] = imgSU[m_iUnitAdoptionMoveSelect - 1 + 1 + iSaveCount];
								imgSU[m_iUnitAdoptionMoveSelect - 1 + 1 + iSaveCount] = imgSU[m_iUnitAdoptionMoveSelect - 1 + iSaveCount];
								imgSU[m_iUnitAdoptionMoveSelect - 1 + iSaveCount] = imgSU[10];
								m_iTmp[1] = m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1 + 1 + iSaveCount];
								m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1 + 1 + iSaveCount] = m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1 + iSaveCount];
								m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1 + iSaveCount] = m_iTmp[1];
								iSaveCount++;
							} else {
								m_iTmp[0]++;
								m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 - 1 + iSaveCount][2] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iSaveCount][2];
								m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 - 1 + iSaveCount][3] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iSaveCount][3];
								m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iSaveCount][2] = 0;
								m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iSaveCount][3] = 0;
								m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 - 1 + iSaveCount][0] = m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 - 1 + iSaveCount][0] - (getTouchX() - m_iImagePushX);
								m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 - 1 + iSaveCount][1] = m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 - 1 + iSaveCount][1] - (getTouchY() + m_iImagePushY);
								m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iSaveCount][0] = m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 - 1 + iSaveCount][0] - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 + iSaveCount][0];
								m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iSaveCount][1] = m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 - 1 + iSaveCount][1] - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 + iSaveCount][1];
								imgSU[10] = imgSU[m_iUnitAdoptionMoveSelect - 1 - 1 + iSaveCount];
								imgSU[m_iUnitAdoptionMoveSelect - 1 - 1 + iSaveCount] = imgSU[m_iUnitAdoptionMoveSelect - 1 + iSaveCount];
								imgSU[m_iUnitAdoptionMoveSelect - 1 + iSaveCount] = imgSU[10];
								m_iTmp[1] = m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1 - 1 + iSaveCount];
								m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1 - 1 + iSaveCount] = m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1 + iSaveCount];
								m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1 + iSaveCount] = m_iTmp[1];
								iSaveCount--;
							}
						}
						m_iUnitAdoptionMoveSelect = i + 1;
					}
					// Offsets of slots that are not being dragged halve each frame, easing them
					// back to their home positions.
					m_iUnitAdoptionMove[i][0] /= 2;
					m_iUnitAdoptionMove[i][1] /= 2;
				}
			}
			m_iY[0] = getTouchY();
		} else {
			if (m_bFlag[3]) {
				// On release the slot offset is set so the unit is drawn at the finger position
				// minus the grab offset, and then it eases from there.
				m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] = getTouchX() - m_iImagePushX - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1][0];
				m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] = getTouchY() - m_iImagePushY - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1][1];
			}
			m_bFlag[3] = false;
			if (m_iUnitAdoptionMoveSelect >= 1) {
				// A release inside the formation band (y 80 to 280) halves the offset and the
				// scale each frame until both offsets are 0, then ends the drag. A release outside
				// shrinks the scale by 20 per frame down to -100, and then the unit is removed.
				if (m_iY[0] >= 80 && m_iY[0] <= 280) {
					m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] /= 2;
					m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] /= 2;
					m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] /= 2;
					m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] /= 2;
					m_bFlag[8] = true;
					if (m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] == 0 && m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] == 0) {
						m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = 0;
						m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = 0;
						m_iUnitAdoptionMoveSelect = 0;
						m_iUnitAdoptionMoveAlpha = 0;
						m_bFlag[8] = false;
					}
				} else {
					m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] -= 20;
					m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] -= 20;
					if (m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] <= -100) {
						m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = -100;
					}
					if (m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] <= -100) {
						m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = -100;
					}
					m_bFlag[8] = true;
				}
				if (!(m_iY[0] >= 80 && m_iY[0] <= 280) && m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] <= -100 && m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] <= -100) {
					m_bFlag[8] = false;
					m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] = 0;
					m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] = 0;
					m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = 0;
					m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = 0;
					m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1] = -1;
					if (imgSU[m_iUnitAdoptionMoveSelect - 1].isCreated()) {
						imgSU[m_iUnitAdoptionMoveSelect - 1].release();
					}
					// The emptied slot is moved to index 9 by adjacent swaps, so later slots close
					// up by one place. 9 - index is never negative here, because slot indices go
					// up to 9.
					m_iTmp[0] = 9 - (m_iUnitAdoptionMoveSelect - 1);
					int iTmpValue = 0;
					while (m_iTmp[0] != 0) {
						if (m_iTmp[0] > 0) {
							m_iTmp[0]--;
							m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + 1 + iTmpValue][2] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iTmpValue][2];
							m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + 1 + iTmpValue][3] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iTmpValue][3];
							m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iTmpValue][2] = 0;
							m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iTmpValue][3] = 0;
							m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + 1 + iTmpValue][0] = m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 + 1 + iTmpValue][0] - (getTouchX() - m_iImagePushX);
							m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + 1 + iTmpValue][1] = m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 + 1 + iTmpValue][1] - (getTouchY() + m_iImagePushY);
							m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iTmpValue][0] = m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 + 1 + iTmpValue][0] - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 + iTmpValue][0];
							m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iTmpValue][1] = m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 + 1 + iTmpValue][1] - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 + iTmpValue][1];
							imgSU[10] = imgSU[m_iUnitAdoptionMoveSelect - 1 + 1 + iTmpValue];
							imgSU[m_iUnitAdoptionMoveSelect - 1 + 1 + iTmpValue] = imgSU[m_iUnitAdoptionMoveSelect - 1 + iTmpValue];
							imgSU[m_iUnitAdoptionMoveSelect - 1 + iTmpValue] = imgSU[10];
							m_iTmp[1] = m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1 + 1 + iTmpValue];
							m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1 + 1 + iTmpValue] = m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1 + iTmpValue];
							m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1 + iTmpValue] = m_iTmp[1];
							iTmpValue++;
						} else {
							m_iTmp[0]++;
							m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 - 1 + iTmpValue][2] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iTmpValue][2];
							m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 - 1 + iTmpValue][3] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iTmpValue][3];
							m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iTmpValue][2] = 0;
							m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iTmpValue][3] = 0;
							m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 - 1 + iTmpValue][0] = m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 - 1 + iTmpValue][0] - (getTouchX() - m_iImagePushX);
							m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 - 1 + iTmpValue][1] = m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 - 1 + iTmpValue][1] - (getTouchY() + m_iImagePushY);
							m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iTmpValue][0] = m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 - 1 + iTmpValue][0] - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 + iTmpValue][0];
							m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1 + iTmpValue][1] = m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 - 1 + iTmpValue][1] - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1 + iTmpValue][1];
							imgSU[10] = imgSU[m_iUnitAdoptionMoveSelect - 1 - 1 + iTmpValue];
							imgSU[m_iUnitAdoptionMoveSelect - 1 - 1 + iTmpValue] = imgSU[m_iUnitAdoptionMoveSelect - 1 + iTmpValue];
							imgSU[m_iUnitAdoptionMoveSelect - 1 + iTmpValue] = imgSU[10];
							m_iTmp[1] = m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1 - 1 + iTmpValue];
							m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1 - 1 + iTmpValue] = m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1 + iTmpValue];
							m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1 + iTmpValue] = m_iTmp[1];
							iTmpValue--;
						}
					}
					m_iUnitAdoptionMoveSelect = 0;
				}
			} else {
				m_bFlag[8] = false;
			}
			for (int i = 0; i < 10; i++) {
				if (m_iUnitAdoptionMoveSelect - 1 != i) {
					m_iUnitAdoptionMove[i][0] /= 2;
					m_iUnitAdoptionMove[i][1] /= 2;
				}
			}
		}
		// Opening: m_iMenuNameX[0] grows by doubling plus 1 up to 297, and then m_iMenuNameX[1]
		// halves. The animation ends once the door table is exhausted and m_iMenuNameX[1] reaches
		// 0. The branch for m_bFlag[1] plays it in reverse and then switches to title 5.
		if (m_bFlag[0]) {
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
				}
			} else {
				m_iDoorX = m_iDoor1[m_iCount[2]];
			}
		} else if (m_bFlag[1]) {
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
			} else {
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
			}
		} else {
			// m_bPageFlag[0] leaves immediately to title 3 and sets backLoadStop.
			if (m_bPageFlag[0]) {
				m_iCount[6] = 0;
				backLoadStop = true;
				m_iTitleSelect = 3;
				m_iTitleinit = -1;
				onDraw();
				return false;
			}
			// Slide-in: the offset starts at the screen height and shrinks by 0.6 per frame. From
			// 640: 384, 230, 138, 82, 49, 29, 17, 10, 6, 3, 1, 0.
			if (m_bPageFlag[1]) {
				m_iCount[6]++;
				if (m_iCount[6] == 1) {
					m_iCount[11] = getHeight();
				} else {
					m_iCount[11] = (int) (m_iCount[11] * 0.6);
				}
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1];
				if (m_iCount[11] <= 0) {
					m_bPageFlag[1] = false;
					m_iCount[11] = 0;
					m_iCount[6] = 0;
				}
			}
		}
		// The counter stops at 0 rather than going negative.
		m_iCount[0]--;
		if (m_iCount[0] <= 0) {
			m_iCount[0] = 0;
		}
		if (!m_bUnitExplanationFlag) {
			m_iCount[3]++;
			m_iCount[4]++;
		}
		// Closes the door over the frames of m_iDoor1 plus one, then switches to title 999 with
		// item shop flag 3.
		if (m_bFlag[13]) {
			m_iCount[2]++;
			if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
				m_iDoorX = 0;
			} else {
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
			}
			if (m_iCount[2] > arraySize(m_iDoor1)) {
				m_iDoorX = 0;
				m_iCount[2] = 0;
				onDraw();
				m_iTitleSelect = 999;
				m_iTitleinit = -1;
				m_iItemShopFlag = 3;
				// Keep the selection state and the scroll position for the return from the item shop
				int iNextIndex = 0;
				// The selection values are saved followed by the scroll position, so
				// m_iItemShopTmpValue needs one more entry than m_iUnitAdoptionSelect. Example:
				// with 6 selection values, the scroll position goes to index 6.
				for (int i = 0; i < arraySize(m_iUnitAdoptionSelect); i++) {
					m_iItemShopTmpValue[i] = m_iUnitAdoptionSelect[i];
					iNextIndex = i + 1;
				}
				m_iItemShopTmpValue[iNextIndex] = m_iX[0];
				return false;
			}
		}
		for (int i = 0; i < arraySize(m_iSelectIcon); i++) {
			for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
				if (j == 0) {
					if (i == m_iUnitAdoptionSelect[0]) {
						// The centred icon width blends between 328 and 229 by the scroll fraction
						// in percent, and 99 is exactly 328 - 229. Example with an interval of 300
						// and x = -450: the fraction is -150 * 100 / 300 = -50, so the current
						// icon is 328 - 49 = 279 wide and the next one is 229 + 49 = 278. For
						// positive x the remainder is positive, so the sign is flipped.
						m_iSelectIcon[i][j] = 328 + ((m_iX[0] % m_iIntervalX * 100 / m_iIntervalX) * 99 / 100);
						if (m_iX[0] > 0) {
							m_iSelectIcon[i][j] = 328 - (m_iX[0] % m_iIntervalX * 100 / m_iIntervalX) * 99 / 100;
						}
					} else if (i == m_iUnitAdoptionSelect[0] + 1) {
						m_iSelectIcon[i][j] = (229 - (m_iX[0] % m_iIntervalX * 100 / m_iIntervalX) * 99 / 100);
					} else {
						m_iSelectIcon[i][j] = 229;
					}
					if (m_iSelectIcon[i][j] >= 328) {
						m_iSelectIcon[i][j] = 328;
					} else if (m_iSelectIcon[i][j] <= 229) {
						m_iSelectIcon[i][j] = 229;
					}
				} else if (j == 1) {
					if (i == m_iUnitAdoptionSelect[0]) {
						// Same blend for the height, between 263 and 184 (79 = 263 - 184).
						m_iSelectIcon[i][j] = 263 + ((m_iX[0] % m_iIntervalX * 100 / m_iIntervalX) * 79 / 100);
						if (m_iX[0] > 0) {
							m_iSelectIcon[i][j] = 263 - (m_iX[0] % m_iIntervalX * 100 / m_iIntervalX) * 79 / 100;
						}
					} else if (i == m_iUnitAdoptionSelect[0] + 1) {
						m_iSelectIcon[i][j] = (184 - (m_iX[0] % m_iIntervalX * 100 / m_iIntervalX) * 79 / 100);
					} else {
						m_iSelectIcon[i][j] = 184;
					}
					if (m_iSelectIcon[i][j] >= 263) {
						m_iSelectIcon[i][j] = 263;
					} else if (m_iSelectIcon[i][j] <= 184) {
						m_iSelectIcon[i][j] = 184;
					}
				}
			}
		}
		// The popup timer stays on the last animation frame, which is the value the close check
		// above waits for.
		if (m_bUnitExplanationFlag) {
			m_iUnitExplanationTime++;
			if (m_iUnitExplanationTime > arraySize(m_iPopUpAnimation) - 1) {
				m_iUnitExplanationTime = arraySize(m_iPopUpAnimation) - 1;
			}
		}
		if (m_bChangeOverFlag) {
			m_iChangeOverTime++;
			if (m_iChangeOverTime > arraySize(m_iChangeOver) - 1) {
				m_iChangeOverTime = 0;
				m_bChangeOverFlag = false;
			}
			// The class flips on the frame whose m_iChangeOver value is 100. Class 0 becomes 1.
			// Class 1 becomes 2 only when column 20 of m_iUnitBuy is not -1 and the stored level
			// plus one reaches it; otherwise it becomes 0. Class 2 becomes 0. After the flip, the
			// name text, the three description lines, the matching formation slot images and the
			// large image are all reloaded for the new class.
			if (m_iChangeOver[m_iChangeOverTime] == 100 && m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
				if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0) {
					m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] = 1;
					if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0) {
						text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1) {
						text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2) {
						text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
					}
					for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
						if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
					for (int i = 0; i < 10; i++) {
						if (m_iFriendSelectSave[friendSelectTypeSave][i] - 2 == m_iUnitNumber[m_iUnitAdoptionSelect[2]]) {
							m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i] - 2];
							if (imgSU[i].isCreated()) {
								imgSU[i].release();
							}
							if (!imgSU[i].isCreated()) {
								if (m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
									imgSU[i].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
								} else if (m_iClassChange[i] == 0) {
									imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)));
								} else if (m_iClassChange[i] == 1) {
									imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)));
								} else if (m_iClassChange[i] == 2) {
									imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)));
								}
							}
						}
					}
				} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1) {
					if (m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][20] != -1 && m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] + 1 >= m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][20]) {
						m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] = 2;
					} else {
						m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] = 0;
					}
					if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0) {
						text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1) {
						text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2) {
						text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
					}
					for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
						if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
					for (int i = 0; i < 10; i++) {
						if (m_iFriendSelectSave[friendSelectTypeSave][i] - 2 == m_iUnitNumber[m_iUnitAdoptionSelect[2]]) {
							m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i] - 2];
							if (imgSU[i].isCreated()) {
								imgSU[i].release();
							}
							if (!imgSU[i].isCreated()) {
								if (m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
									imgSU[i].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
								} else if (m_iClassChange[i] == 0) {
									imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)));
								} else if (m_iClassChange[i] == 1) {
									imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)));
								} else if (m_iClassChange[i] == 2) {
									imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)));
								}
							}
						}
					}
				} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2) {
					m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] = 0;
					if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0) {
						text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1) {
						text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2) {
						text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
					}
					for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
						if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
					for (int i = 0; i < 10; i++) {
						if (m_iFriendSelectSave[friendSelectTypeSave][i] - 2 == m_iUnitNumber[m_iUnitAdoptionSelect[2]]) {
							m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i] - 2];
							if (imgSU[i].isCreated()) {
								imgSU[i].release();
							}
							if (!imgSU[i].isCreated()) {
								if (m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
									imgSU[i].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
								} else if (m_iClassChange[i] == 0) {
									imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)));
								} else if (m_iClassChange[i] == 1) {
									imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)));
								} else if (m_iClassChange[i] == 2) {
									imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", (m_iFriendSelectSave[friendSelectTypeSave][i] - 2), 0)));
								}
							}
						}
					}
				}
				if (img[m_iUnitAdoptionSelect[2] + 11].isCreated()) {
					img[m_iUnitAdoptionSelect[2] + 11].release();
				}
				if (img[m_iUnitAdoptionSelect[2] + 11].isCreated()) {
					img[m_iUnitAdoptionSelect[2] + 11].release();
				}
				if (!img[m_iUnitAdoptionSelect[2] + 11].isCreated()) {
					if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0) {
						img[m_iUnitAdoptionSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_f.png", m_iUnitNumber[m_iUnitAdoptionSelect[2]])), aUtilityBase.localize(aString.format("udi%03d_f.imgcut", m_iUnitNumber[m_iUnitAdoptionSelect[2]])));
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1) {
						img[m_iUnitAdoptionSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_c.png", m_iUnitNumber[m_iUnitAdoptionSelect[2]])), aUtilityBase.localize(aString.format("udi%03d_c.imgcut", m_iUnitNumber[m_iUnitAdoptionSelect[2]])));
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2) {
						img[m_iUnitAdoptionSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_s.png", m_iUnitNumber[m_iUnitAdoptionSelect[2]])), aUtilityBase.localize(aString.format("udi%03d_s.imgcut", m_iUnitNumber[m_iUnitAdoptionSelect[2]])));
					}
				}
			}
		}
		// Every frame, the class of each slot is refreshed from the saved class. Empty slots (-1,
		// so -3 after the subtraction) get class 0.
		for (int i = 0; i < 10; i++) {
			if (m_iFriendSelectSave[friendSelectTypeSave][i] - 2 <= -1) {
				m_iClassChange[i] = 0;
			} else {
				m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i] - 2];
			}
		}
		// m_bFlag[10] stays set while button 10 is held or released, or while its press animation
		// is running.
		if (!m_bFlag[12] && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag && !m_bChangeOverFlag && !m_bFlag[9]) {
			if ((isTouch() || isTouchUp()) && SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1], m_iPushButton[10][2], m_iPushButton[10][3])) {
				m_bFlag[10] = true;
			} else if (m_iBAC[10] == 0 && !m_bFlag[1]) {
				m_bFlag[10] = false;
			}
		} else if (m_iBAC[10] == 0 && !m_bFlag[1]) {
			m_bFlag[10] = false;
		}
		// Slots from m_iFriendLimit up to 9 are locked. A release over one of them, using the size
		// of the lock image, opens popup 1234.
		if (isTouchUp()) {
			for (int i = m_iFriendLimit.get(); i < 10; i++) {
				if (SquareCollision(m_iUnitAdoptionUnit[i][0] + m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1] + m_iUnitAdoptionMove[i][1], imgLock.getWidth(), imgLock.getHeight())) {
					m_bPopUpFlag = true;
					m_iPopUpType = 1234;
				}
			}
		}
		return true;
	}
}
