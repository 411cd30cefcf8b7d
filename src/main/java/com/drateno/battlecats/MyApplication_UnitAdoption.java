package com.drateno.battlecats;

import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;

public class MyApplication_UnitAdoption extends MyApplication_PowerUp {

    /*
     * #########################################} UnitAdoption Draw {######################################
     */

    // Draws the unit adoption screen: its background, the scrolling unit icons, their prices and levels,
    // the explanation pop-up and the buttons.
    void UnitAdoptionDraw(aGraphics imgGC) {
        imgGC.drawScaledImage(img[7], 0, 48, getWidth(), 542, 0);
        imgGC.drawImage(img[7], m_iRetina4inchX / 2 + 45, 62, 5);
        imgGC.drawImage(img[7], m_iRetina4inchX / 2 + 86, 110, 7);
        imgGC.drawImage(img[7], m_iRetina4inchX / 2 + 86, 205, 8);
        imgGC.drawImage(img[7], m_iRetina4inchX / 2 + 176, 90, 11);

        // The lineup switch arrows appear only once m_iStageCourseSave[2] reaches 48. The left
        // arrow appears from lineup 1 on. The right arrow appears until the last lineup.
        if (m_iStageCourseSave[2] >= 48) {
            if (friendSelectTypeSave >= 1) {
                // Half of the button growth is subtracted from the position so the button grows
                // about its centre.
                imgGC.drawScaledImage(img[0], 11 - m_iButtonAnimation[m_iBAC[17]] / 2 + m_iRetina4inchX / 4, 134 - m_iButtonAnimation[m_iBAC[17]] / 2, 62 + m_iButtonAnimation[m_iBAC[17]], 97 + m_iButtonAnimation[m_iBAC[17]], 8);
            }
            if (friendSelectTypeSave < arraySize(m_iFriendSelectSave) - 1) {
                imgGC.setFlipMode(1);

                // When organizationPlusSave is not set for this lineup, the right arrow and its
                // overlay are drawn half transparent.
                if (!organizationPlusSave[friendSelectTypeSave] == true) {
                    imgGC.setImageAlpha(127);

                    imgGC.drawScaledImage(img[0], 885 - m_iButtonAnimation[m_iBAC[18]] / 2 + m_iRetina4inchX - m_iRetina4inchX / 4, 134 - m_iButtonAnimation[m_iBAC[18]] / 2, 62 + m_iButtonAnimation[m_iBAC[18]], 97 + m_iButtonAnimation[m_iBAC[18]], 8);
                    imgGC.drawScaledImage(img[7], 894 - m_iButtonAnimation[m_iBAC[18]] / 2 + m_iRetina4inchX - m_iRetina4inchX / 4, 162 - m_iButtonAnimation[m_iBAC[18]] / 2, 28 + m_iButtonAnimation[m_iBAC[18]], 38 + m_iButtonAnimation[m_iBAC[18]], 22);

                    imgGC.setImageAlpha(255);
                } else {
                    imgGC.setImageAlpha(255);

                    imgGC.drawScaledImage(img[0], 885 - m_iButtonAnimation[m_iBAC[18]] / 2 + m_iRetina4inchX - m_iRetina4inchX / 4, 134 - m_iButtonAnimation[m_iBAC[18]] / 2, 62 + m_iButtonAnimation[m_iBAC[18]], 97 + m_iButtonAnimation[m_iBAC[18]], 8);
                }
                imgGC.setFlipMode(0);
            }
            // The lineup number frame wraps every 10 lineups.
            imgGC.drawImage(img[7], m_iRetina4inchX / 2 + 149, 58, friendSelectTypeSave % 10 + 12);
        }

        imgGC.drawImage(img[8], 0, 287, 48);

        // テキスト
        if ((m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])) {
            imgGC.drawString(text[m_iTextCount[4]], 146, 291, 1);
        }

        if (!m_bUnitExplanationFlag) {
            if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
                imgGC.drawScaledImage(img2[3], 652 - m_iButtonAnimation[m_iBAC[11]] / 2 + m_iRetina4inchX, 287 - m_iButtonAnimation[m_iBAC[11]] / 2, 304 + m_iButtonAnimation[m_iBAC[11]], 74 + m_iButtonAnimation[m_iBAC[11]], 0);
                imgGC.drawScaledImage(img[7], 690 - m_iButtonAnimation[m_iBAC[11]] / 2 + m_iRetina4inchX, 293 - m_iButtonAnimation[m_iBAC[11]] / 2, 231 + m_iButtonAnimation[m_iBAC[11]], 62 + m_iButtonAnimation[m_iBAC[11]], 3);

                // The pressed highlight is skipped while any overlay, tutorial or pop-up is
                // active. 1 + m_iCount[3] % 4 / 2 gives frames 1, 1, 2, 2.
                if (!m_bFlag[5] && !m_bFlag[0] && !m_bFlag[1] && !m_bTutorialFlag && !m_bPopUpFlag) {
                    if (isTouch() && SquareCollision(m_iPushButton[11][0], m_iPushButton[11][1], m_iPushButton[11][2], m_iPushButton[11][3])) {
                        imgGC.drawScaledImage(img2[3], 652 + m_iRetina4inchX, 287, 304, 74, 1 + m_iCount[3] % 4 / 2);
                    }
                }
            }
        } else {
            imgGC.drawScaledImage(img2[3], 652 - m_iButtonAnimation[m_iBAC[11]] / 2 + m_iRetina4inchX, 287 - m_iButtonAnimation[m_iBAC[11]] / 2, 304 + m_iButtonAnimation[m_iBAC[11]], 74 + m_iButtonAnimation[m_iBAC[11]], 0);
            imgGC.drawScaledImage(img[7], 690 - m_iButtonAnimation[m_iBAC[11]] / 2 + m_iRetina4inchX, 293 - m_iButtonAnimation[m_iBAC[11]] / 2, 231 + m_iButtonAnimation[m_iBAC[11]], 62 + m_iButtonAnimation[m_iBAC[11]], 4);

            if (!m_bFlag[0] && !m_bFlag[1] && !m_bTutorialFlag && !m_bPopUpFlag) {
                if (isTouch() && SquareCollision(m_iPushButton[11][0], m_iPushButton[11][1], m_iPushButton[11][2], m_iPushButton[11][3])) {
                    // In explanation mode the press animation advances its own counter here, so it
                    // moves only while the button is held.
                    m_iCount[10]++;

                    imgGC.drawScaledImage(img2[3], 652 + m_iRetina4inchX, 287, 304, 74, 1 + m_iCount[10] % 4 / 2);
                }
            }
        }

        // Only cards from two left to three right of the selected one are drawn. i -
        // m_iPageValue[0] from 0 to m_iPageValue[1] is a unit card, and anything outside that
        // range is a page card.
        for (int i = 1; i < m_iPageValue[0] + 1 + m_iPageValue[1] + m_iPageValue[2]; i++) {
            if (i >= m_iUnitAdoptionSelect[0] - 5 && i <= m_iUnitAdoptionSelect[0] + 5) {

                float x = 0; // ずれの値
                if (m_iUnitAdoptionSelect[0] == i) {
                    // Only the selected card reads m_iChangeOver at m_iChangeOverTime, so only it
                    // shrinks during a change-over. m_iTmp is shared scratch, overwritten for each
                    // card.
                    m_iTmp[0] = m_iChangeOverTime;

                    if (m_iUnitAdoptionSelect[5] == 0) {
                        m_iTmp[1] = m_iBAC[2];
                    } else {
                        m_iTmp[1] = 0;
                    }

                    // The selected card shifts left by the width it has lost from the full 328, to
                    // open room for its neighbours.
                    x = -(328 - m_iSelectIcon[i][0]);
                } else if (m_iUnitAdoptionSelect[0] + 1 == i) {
                    m_iTmp[0] = 0;

                    if (m_iUnitAdoptionSelect[5] == 1) {
                        m_iTmp[1] = m_iBAC[2];
                    } else {
                        m_iTmp[1] = 0;
                    }

                    x = (328 - m_iSelectIcon[i][0]);
                } else if (m_iUnitAdoptionSelect[0] + 2 == i) {
                    m_iTmp[0] = 0;
                    m_iTmp[1] = 0;

                    // Cards further out also add half the shrink of each card between them and the
                    // selected one. For example, widths 228 at i-1 and 128 at i give x = 200 + 100
                    // / 2 = 250.
                    x = (328 - m_iSelectIcon[i][0]) + (328 - m_iSelectIcon[i - 1][0]) / 2.0f;
                } else if (m_iUnitAdoptionSelect[0] + 3 == i) {
                    m_iTmp[0] = 0;
                    m_iTmp[1] = 0;

                    x = (328 - m_iSelectIcon[i][0]) + (328 - m_iSelectIcon[i - 1][0]) / 2.0f + (328 - m_iSelectIcon[i - 2][0]) / 2.0f;
                } else if (m_iUnitAdoptionSelect[0] - 1 == i) {
                    m_iTmp[0] = 0;

                    if (m_iUnitAdoptionSelect[5] == -1) {
                        m_iTmp[1] = m_iBAC[2];
                    } else {
                        m_iTmp[1] = 0;
                    }

                    x = -((328 - m_iSelectIcon[i][0]) + (328 - m_iSelectIcon[i + 1][0]) / 2.0f);
                } else if (m_iUnitAdoptionSelect[0] - 2 == i) {
                    m_iTmp[0] = 0;
                    m_iTmp[1] = 0;

                    x = -((328 - m_iSelectIcon[i][0]) + (328 - m_iSelectIcon[i + 1][0]) / 2.0f + (328 - m_iSelectIcon[i + 2][0]) / 2.0f);
                } else {
                    continue;
                }

                if (i - m_iPageValue[0] > -1 && i - m_iPageValue[0] < m_iPageValue[1] + 1) {
                    // m_iChangeOver is a percentage of the full width 328. The card loses that
                    // share and moves right by half of it, so it shrinks about its centre. At 50
                    // it loses 164 and moves by 82.
                    imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + m_iChangeOver[m_iTmp[0]] * 328 / 100.0f / 2.0f, 559 - m_iSelectIcon[i][1] + m_iCount[11], m_iSelectIcon[i][0] - m_iChangeOver[m_iTmp[0]] * 328 / 100.0f, m_iSelectIcon[i][1], 0);
                } else {
                    int page = 0;

                    // Page cards grow by m_iButtonAnimation[m_iTmp[1]], with half of the growth
                    // subtracted from x and y to keep them centred. m_iTmp[1] is non-zero only for
                    // the card that m_iUnitAdoptionSelect[5] points at (-1, 0 or +1).
                    imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + m_iChangeOver[m_iTmp[0]] * 328 / 100.0f / 2.0f - m_iButtonAnimation[m_iTmp[1]] / 2, 559 - m_iSelectIcon[i][1] - m_iButtonAnimation[m_iTmp[1]] / 2 + m_iCount[11], m_iSelectIcon[i][0] - m_iChangeOver[m_iTmp[0]] * 328 / 100.0f + m_iButtonAnimation[m_iTmp[1]], m_iSelectIcon[i][1] + m_iButtonAnimation[m_iTmp[1]], 53);

                    if (i - m_iPageValue[0] <= -1) {
                        // Page cards left of the unit cards map to m_iPageNumber from the nearest
                        // outward: offset -1 is entry 0 and -2 is entry 1. Right of the units,
                        // offset m_iPageValue[1] + 1 is entry 0. Page stays 0 if neither range
                        // applies.
                        page = m_iPageNumber[-(i - m_iPageValue[0]) - 1];
                    } else if (i - m_iPageValue[0] >= m_iPageValue[1] + 1) {
                        page = m_iPageNumber[(i - m_iPageValue[0]) - m_iPageValue[1] - 1];
                    }

                    // Page 10 has its own frame, 82. Pages 2 to 9 map to frames 78 to 85 through
                    // page - 2 + 78. Pages 0 and 1 share frame 49.
                    if (page == 10) {
                        // Offsets are authored for a full 328 x 263 card and scaled by the card's
                        // current size. The * 10000 and / 10000 cancel in float, so 162 on a card
                        // 131.5 high becomes 81.
                        imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + m_iChangeOver[m_iTmp[0]] * 328 / 100.0f / 2.0f - m_iButtonAnimation[m_iTmp[1]] / 2, 559.0f - 162.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f - m_iButtonAnimation[m_iTmp[1]] / 2 + m_iCount[11], m_iSelectIcon[i][0] - m_iChangeOver[m_iTmp[0]] * 328 / 100.0f + m_iButtonAnimation[m_iTmp[1]], 60.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iButtonAnimation[m_iTmp[1]], 82);
                    } else if (page != 0 && page != 1) {
                        imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + m_iChangeOver[m_iTmp[0]] * 328 / 100.0f / 2.0f - m_iButtonAnimation[m_iTmp[2]] / 2, 559.0f - 162.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f - m_iButtonAnimation[m_iTmp[2]] / 2 + m_iCount[11], m_iSelectIcon[i][0] - m_iChangeOver[m_iTmp[0]] * 328 / 100.0f + m_iButtonAnimation[m_iTmp[2]], 60.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iButtonAnimation[m_iTmp[2]], page - 2 + 78);
                    } else {
                        imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + m_iChangeOver[m_iTmp[0]] * 328 / 100.0f / 2.0f - m_iButtonAnimation[m_iTmp[1]] / 2, 559.0f - 162.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f - m_iButtonAnimation[m_iTmp[1]] / 2 + m_iCount[11], m_iSelectIcon[i][0] - m_iChangeOver[m_iTmp[0]] * 328 / 100.0f + m_iButtonAnimation[m_iTmp[1]], 60.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iButtonAnimation[m_iTmp[1]], 49);
                    }
                }

                if (i - m_iPageValue[0] >= 0 && i - m_iPageValue[0] <= m_iPageValue[1]) {
                    // A unit is locked while the save progress at course m_iUnitBuy[..][15] is
                    // below the requirement m_iUnitBuy[..][0] and the unit is not bought. Locked
                    // and unlocked-but-unbought cards get the name plus frames 56 and 57. Bought
                    // cards get only the name.
                    if ((m_iStageCourseSave[m_iUnitBuy[m_iUnitNumber[i - m_iPageValue[0]]][15]] < m_iUnitBuy[m_iUnitNumber[i - m_iPageValue[0]]][0] && m_iFriendBuySave[m_iUnitNumber[i - m_iPageValue[0]]] == 0)) {
                        imgGC.setColor(255, 255, 255);

                        if (text[i - m_iPageValue[0]].isCreated()) {
                            final int width = text[i - m_iPageValue[0]].getWidth();
                            // The name is centred in the card. The extra term moves it right by
                            // half of the width lost to the change-over.
                            imgGC.drawScaledImagef(text[i - m_iPageValue[0]], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 328.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f / 2.0f - width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f / 2.0f + width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f / 2.0f, 559.0f - 254.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iCount[11], width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 30.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f);
                        }

                        imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 6.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + 6.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f + 309.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f / 2.0f, 559.0f - 102.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iCount[11], 309.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - 309.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 92.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f, 56);

                        imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 180.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f, 559.0f - 138.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iCount[11], 138.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f, 34.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f, 57);

                        if (m_iUnitAdoptionSelect[3] == 0) {
                            imgGC.setImageColor(0, 0, 0);
                        }
                    } else {
                        if (m_iFriendBuySave[m_iUnitNumber[i - m_iPageValue[0]]] == 0) {
                            imgGC.setColor(255, 255, 255);

                            if (text[i - m_iPageValue[0]].isCreated()) {
                                final int width = text[i - m_iPageValue[0]].getWidth();
                                imgGC.drawScaledImagef(text[i - m_iPageValue[0]], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 328.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f / 2.0f - width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f / 2.0f + width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f / 2.0f, 559.0f - 254.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iCount[11], width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 30.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f);
                            }

                            imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 6.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + 6.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f + 309.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f / 2.0f, 559.0f - 102.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iCount[11], 309.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - 309.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 92.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f, 56);

                            imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 180.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f, 559.0f - 138.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iCount[11], 138.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f, 34.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f, 57);

                            // Unlocked units that are not yet bought also show as silhouettes
                            // while m_iUnitAdoptionSelect[3] is 0.
                            if (m_iUnitAdoptionSelect[3] == 0) {
                                imgGC.setImageColor(0, 0, 0);
                            }
                        } else {
                            imgGC.setColor(255, 255, 255);

                            if (text[i - m_iPageValue[0]].isCreated()) {
                                final int width = text[i - m_iPageValue[0]].getWidth();
                                imgGC.drawScaledImagef(text[i - m_iPageValue[0]], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 328.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f / 2.0f - width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f / 2.0f + width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f / 2.0f, 559.0f - 254.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iCount[11], width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 30.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f);
                            }
                        }
                    }

                    // Per-unit pictures start at img[11], in page order. The lower img slots hold
                    // screen art.
                    if (img[i + 11 - m_iPageValue[0]].isCreated()) {
                        imgGC.drawScaledImagef(img[i + 11 - m_iPageValue[0]], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 328.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f / 2.0f, 559.0f - 219.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f + m_iCount[11], 328.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f - 328.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 114.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, 0);
                    }

                    imgGC.setImageColor(255, 255, 255);

                    // The price plate, frame 58, is drawn only for an unbought unit the player can
                    // afford. Mode 0 tests experience points and uses the narrower plate (187).
                    // Other modes test cat food and use the 225 plate.
                    if (m_iFriendBuySave[m_iUnitNumber[i - m_iPageValue[0]]] == 0) {
                        if (m_iUnitAdoptionSelect[3] == 0) {
                            if (m_iExperiencePointSave.get() >= m_iUnitBuy[m_iUnitNumber[i - m_iPageValue[0]]][1]) {
                                imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 15.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f, 559.0f - 131.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iCount[11], 187.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f, 53.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f, 58);
                            }
                        } else {
                            if (m_iCatFoodSave.get() >= m_iUnitBuy[m_iUnitNumber[i - m_iPageValue[0]]][1]) {
                                imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 15.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f, 559.0f - 131.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iCount[11], 225.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f, 53.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f, 58);
                            }
                        }
                    }

                    // m_iFriendSelectSave stores unit number + 2, and -1 marks an empty slot. The
                    // "in lineup" badge is drawn for each matching slot, except on the selected
                    // unit while it is being dragged (m_bChangeFlag).
                    for (int j = 0; j < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); j++) {
                        if (m_iFriendSelectSave[friendSelectTypeSave][j] != m_iUnitNumber[i - m_iPageValue[0]] + 2)
                            continue;

                        if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
                            if (m_iUnitNumber[m_iUnitAdoptionSelect[2]] + 2 == m_iUnitNumber[i - m_iPageValue[0]] + 2) {
                                if (m_bChangeFlag)
                                    continue;

                                if (m_bFlag[3] == true) {
                                    imgGC.drawScaledImagef(img[9], getWidth() / 2 - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 223.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + -59.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f / 100.0f) * m_iChangeOver[m_iTmp[0]] / 100.0f, 559.0f - 217.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f + m_iCount[11], 80.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f - 80.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 80.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, 0);
                                } else {
                                    imgGC.drawScaledImagef(img[9], getWidth() / 2 - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 223.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + -59.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f / 100.0f) * m_iChangeOver[m_iTmp[0]] / 100.0f, 559.0f - 217.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f + m_iCount[11], 80.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f - 80.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 80.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, 0);
                                }
                            } else {
                                imgGC.drawScaledImagef(img[9], getWidth() / 2 - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 223.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + -59.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f / 100.0f) * m_iChangeOver[m_iTmp[0]] / 100.0f, 559.0f - 217.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f + m_iCount[11], 80.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f - 80.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 80.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, 0);
                            }
                        } else {
                            imgGC.drawScaledImagef(img[9], getWidth() / 2 - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 223.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + -59.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f / 100.0f) * m_iChangeOver[m_iTmp[0]] / 100.0f, 559.0f - 217.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f + m_iCount[11], 80.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f - 80.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 80.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, 0);
                        }
                    }

                    if (m_iFriendBuySave[m_iUnitNumber[i - m_iPageValue[0]]] == 1) {
                        int k = m_iFriendLvSave[m_iUnitNumber[i - m_iPageValue[0]]] + 1;
                        int animation = 0;

                        // The level is shown 1-based (saved level + 1). At or above m_iMaxLvSave,
                        // and either below 11 or at least m_iUnitBuy[..][18], frame 52 is drawn,
                        // and any excess over [18] follows as a plus figure. Otherwise the plain
                        // level digits are drawn.
                        if (m_iFriendLvSave[m_iUnitNumber[i - m_iPageValue[0]]] + 1 >= m_iMaxLvSave && (m_iFriendLvSave[m_iUnitNumber[i - m_iPageValue[0]]] + 1 < 11 || m_iFriendLvSave[m_iUnitNumber[i - m_iPageValue[0]]] + 1 >= m_iUnitBuy[m_iUnitNumber[i - m_iPageValue[0]]][18])) {
                            imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x - 1 * (43.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f) + 290.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + (-126.0f + 1 * (43.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f)) * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 559.0f - 144.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f + m_iCount[11], 58.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f - 58.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 35.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, 52);

                            k = m_iFriendLvSave[m_iUnitNumber[i - m_iPageValue[0]]] + 1;
                            animation = 0;

                            if (k > m_iUnitBuy[m_iUnitNumber[i - m_iPageValue[0]]][18]) {
                                // count is the part of the level above m_iUnitBuy[..][18]. For
                                // example, level 23 with [18] = 20 draws the digit 3 and then
                                // frame 103 to its left.
                                int count = (m_iFriendLvSave[m_iUnitNumber[i - m_iPageValue[0]]] + 1) - m_iUnitBuy[m_iUnitNumber[i - m_iPageValue[0]]][18];

                                // Digits are drawn right to left, each one step further left. The
                                // do-while ensures a value of 0 still draws a single digit.
                                do {
                                    imgGC.drawScaledImagef(img2[4], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x - animation * (14.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f) + 300.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + (-136.0f + animation * (14.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f)) * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 553.0f - 121.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f + m_iCount[11], 15.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f - 15.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 21.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, (count % 10));
                                    count /= 10;
                                    animation++;
                                } while (count > 0);

                                imgGC.drawScaledImagef(img2[4], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x - animation * (14.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f) + 300.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + (-136.0f + animation * (14.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f)) * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 553.0f - 121.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f + m_iCount[11], 16.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f - 16.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 21.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, 103);
                            }
                        } else {
                            do {
                                imgGC.drawScaledImagef(img[5], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x - animation * (29.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f) + 281.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + (-117.0f + animation * (29.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f)) * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 559.0f - 152.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f + m_iCount[11], 30.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f - 30.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 42.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, (k % 10));
                                k /= 10;
                                animation++;
                            } while (k > 0);
                        }

                        int moneytmp = m_iUnit_Data1[m_iUnitNumber[i - m_iPageValue[0]] + 2][m_iClassChangeSave[m_iUnitNumber[i - m_iPageValue[0]]]][6] / 100 + m_iUnit_Data1[m_iUnitNumber[i - m_iPageValue[0]] + 2][m_iClassChangeSave[m_iUnitNumber[i - m_iPageValue[0]]]][6] / 100 * m_iStageMoney * 50 / 100;
                        int count = 0;

                        do {
                            imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x - count * (13.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f) + 282.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + (-118.0f + count * (13.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f)) * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 559.0f - 98.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f + m_iCount[11], 13.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f - 13.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 26.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, 1 + (moneytmp % 10));
                            moneytmp /= 10;
                            count++;
                        } while (moneytmp > 0);
                    }
                }

                imgGC.setColor(0, 0, 0);

                if (m_bChangeOverFlag && m_iUnitAdoptionSelect[0] == i) {
                    // While the change-over runs, the shade over the selected card follows the
                    // m_iChangeOver percentage instead of the card width.
                    imgGC.setAlpha(m_iChangeOver[m_iTmp[0]] * 255 / 100);
                } else {
                    // The shade gets darker as the card shrinks. Width 328 gives 100 percent and
                    // alpha 0. Width 246 gives 75 percent and (255 - 191) * 2 = 128.
                    imgGC.setAlpha((255 - (m_iSelectIcon[i][0] * 100 / 328) * 255 / 100) * 2);
                }

                if (i - m_iPageValue[0] > -1 && i - m_iPageValue[0] < m_iPageValue[1] + 1) {
                    // The shade covers unit cards only, never page cards.
                    imgGC.fillRect((int) (getWidth() / 2 - m_iSelectIcon[i][0] / 2 + m_iIntervalX * (i) + m_iX[0] + x + m_iChangeOver[m_iTmp[0]] * 328 / 100 / 2), 559 - m_iSelectIcon[i][1] + m_iCount[11], m_iSelectIcon[i][0] - m_iChangeOver[m_iTmp[0]] * 328 / 100, m_iSelectIcon[i][1]);
                }
            }
        }

        // drawFlag is true when the selected unit already occupies a lineup slot and is not being
        // dragged.
        boolean drawFlag = false;

        for (int s = 0; s < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); s++) {
            if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] && m_iFriendSelectSave[friendSelectTypeSave][s] == m_iUnitNumber[m_iUnitAdoptionSelect[2]] + 2 && !m_bChangeFlag) {
                drawFlag = true;

                break;
            }
        }

        if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
            // The blinking hint (frames 31 and 32) needs the selected unit to be bought and not in
            // the lineup. The strip must also be at rest: m_iX[0] on a slot boundary and
            // m_iSpeed[0] equal to 0.
            if (!drawFlag && m_iFriendBuySave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] >= 1 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[5]) {
                if (m_iCount[3] % 4 == 0 || m_iCount[3] % 4 == 1) {
                    imgGC.drawScaledImage(img[8], m_iRetina4inchX / 2 + 316, 297 + m_iCount[11], 324, 260, 31);
                } else {
                    imgGC.drawScaledImage(img[8], m_iRetina4inchX / 2 + 316, 297 + m_iCount[11], 324, 260, 32);
                }
            }
        } else {
            // The same blink is shown at rest whenever a page card, rather than a unit card, is
            // selected.
            if ((m_iUnitAdoptionSelect[2] <= -1 || m_iUnitAdoptionSelect[2] >= m_iPageValue[1] + 1) && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[5]) {
                if (m_iCount[3] % 4 == 0 || m_iCount[3] % 4 == 1) {
                    imgGC.drawScaledImage(img[8], m_iRetina4inchX / 2 + 316, 297 + m_iCount[11], 324, 260, 31);
                } else {
                    imgGC.drawScaledImage(img[8], m_iRetina4inchX / 2 + 316, 297 + m_iCount[11], 324, 260, 32);
                }
            }
        }

        for (int i = 1; i < m_iPageValue[0] + 1 + m_iPageValue[1] + m_iPageValue[2]; i++) {
            float x = 0; // ずれの値

            if (m_iUnitAdoptionSelect[0] == i) {
                m_iTmp[0] = m_iChangeOverTime;

                if (m_iUnitAdoptionSelect[5] == 0) {
                    m_iTmp[1] = m_iBAC[2];
                } else {
                    m_iTmp[1] = 0;
                }

                x = -(328 - m_iSelectIcon[i][0]);
            } else if (m_iUnitAdoptionSelect[0] + 1 == i) {
                m_iTmp[0] = 0;

                if (m_iUnitAdoptionSelect[5] == 1) {
                    m_iTmp[1] = m_iBAC[2];
                } else {
                    m_iTmp[1] = 0;
                }

                x = (328 - m_iSelectIcon[i][0]);
            } else if (m_iUnitAdoptionSelect[0] + 2 == i) {
                m_iTmp[0] = 0;
                m_iTmp[1] = 0;

                x = (328 - m_iSelectIcon[i][0]) + (328 - m_iSelectIcon[i - 1][0]) / 2.0f;
            } else if (m_iUnitAdoptionSelect[0] + 3 == i) {
                m_iTmp[0] = 0;
                m_iTmp[1] = 0;

                x = (328 - m_iSelectIcon[i][0]) + (328 - m_iSelectIcon[i - 1][0]) / 2.0f + (328 - m_iSelectIcon[i - 2][0]) / 2.0f;
            } else if (m_iUnitAdoptionSelect[0] - 1 == i) {
                m_iTmp[0] = 0;

                if (m_iUnitAdoptionSelect[5] == -1) {
                    m_iTmp[1] = m_iBAC[2];
                } else {
                    m_iTmp[1] = 0;
                }

                x = -((328 - m_iSelectIcon[i][0]) + (328 - m_iSelectIcon[i + 1][0]) / 2.0f);
            } else if (m_iUnitAdoptionSelect[0] - 2 == i) {
                m_iTmp[0] = 0;
                m_iTmp[1] = 0;

                x = -((328 - m_iSelectIcon[i][0]) + (328 - m_iSelectIcon[i + 1][0]) / 2.0f);
            } else {
                continue;
            }

            if (i - m_iPageValue[0] >= 0 && i - m_iPageValue[0] <= m_iPageValue[1]) {
                if ((m_iStageCourseSave[m_iUnitBuy[m_iUnitNumber[i - m_iPageValue[0]]][15]] >= m_iUnitBuy[m_iUnitNumber[i - m_iPageValue[0]]][0] && m_iFriendBuySave[m_iUnitNumber[i - m_iPageValue[0]]] == 0)) {
                    // m_iCount[3] % 8 / 4 shows the badge for 4 counts, then hides it for 4.
                    if (m_iCount[3] % 8 / 4 == 0) {
                        imgGC.drawScaledImagef(imgNew, getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 269.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + -135.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f / 100.0f) * m_iChangeOver[m_iTmp[0]] / 100.0f, 559.0f - 303.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, 80.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f - 80.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 80.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, 0);
                    }
                }
            }
        }

        // The ten lineup slots. The slot being moved is skipped here and drawn separately
        // afterwards.
        for (int i = 0; i < 10; i++) {
            if (m_iUnitAdoptionMoveSelect - 1 != i && m_iFriendSelectSave[friendSelectTypeSave][i] != -1) {
                if (imgSU[i].isCreated()) {
                    imgGC.drawScaledImage(imgSU[i], m_iUnitAdoptionUnit[i][0] + m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1] + m_iUnitAdoptionMove[i][1], 110, 85, 0);
                }
            }
        }

        // m_iUnitAdoptionMoveSelect is 1-based, and 0 means no slot is being moved. The moved unit
        // is drawn after the other slots so it sits on top, and it grows by
        // m_iUnitAdoptionMove[..][2] and [3] percent of 110 x 85, centred.
        if (m_iUnitAdoptionMoveSelect >= 1) {
            imgGC.setImageAlpha(255 - m_iUnitAdoptionMoveAlpha);

            if (!m_bChangeFlag) {
                if (m_bFlag[3] == true) {
                    // While m_bFlag[3] is set, the unit follows the touch point minus the grab
                    // offset m_iImagePushX and m_iImagePushY. Otherwise it stays at its slot
                    // position plus the move offset.
                    imgGC.drawScaledImage(imgSU[m_iUnitAdoptionMoveSelect - 1], getTouchX() - m_iImagePushX - m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] * 110 / 100 / 2, getTouchY() - m_iImagePushY - m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] * 85 / 100 / 2, 110 + m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] * 110 / 100, 85 + m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] * 85 / 100, 0);
                } else {
                    imgGC.drawScaledImage(imgSU[m_iUnitAdoptionMoveSelect - 1], m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1][0] + m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] - m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] * 110 / 100 / 2, m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1][1] + m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] - m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] * 85 / 100 / 2, 110 + m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] * 110 / 100, 85 + m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] * 85 / 100, 0);
                }
            }
        }

        imgGC.setImageAlpha(255);

        // Empty slots show a lock; the selected unit's slot blinks
        for (int i = 0; i < 10; i++) {
            // An empty slot whose index equals m_iFriendLimit shows the unlockable image. Empty
            // slots past it show the lock. Empty slots before it draw nothing here.
            if (m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
                if (i == m_iFriendLimit.get()) {
                    imgGC.drawScaledImage(imgLockable, m_iUnitAdoptionUnit[i][0] + m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1] + m_iUnitAdoptionMove[i][1], 110, 85, 0);
                } else if (i > m_iFriendLimit.get()) {
                    imgGC.drawScaledImage(imgLock, m_iUnitAdoptionUnit[i][0] + m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1] + m_iUnitAdoptionMove[i][1], 110, 85, 0);
                }
            } else {
                // The slot being dragged never blinks. Any other slot blinks (frames 9 and 10)
                // when it holds the currently selected unit.
                if ((m_iUnitAdoptionMoveSelect - 1 == i) ? (false) : ((m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] && m_iFriendSelectSave[friendSelectTypeSave][i] - 2 == m_iUnitNumber[m_iUnitAdoptionSelect[2]]) ? (true) : (false))) {
                    if (m_iCount[3] % 4 == 0 || m_iCount[3] % 4 == 1) {
                        imgGC.drawScaledImage(img[7], m_iUnitAdoptionUnit[i][0] + m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1] + m_iUnitAdoptionMove[i][1], 110, 85, 9);
                    } else {
                        imgGC.drawScaledImage(img[7], m_iUnitAdoptionUnit[i][0] + m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1] + m_iUnitAdoptionMove[i][1], 110, 85, 10);
                    }
                }
            }
        }

        // 値段
        for (int i = 0; i < 10; i++) {
            if (m_iUnitAdoptionMoveSelect - 1 != i && m_iFriendSelectSave[friendSelectTypeSave][i] != -1) {
                if (imgSU[i].isCreated()) {
                    MakeUnitMoney(imgGC, m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i] - 2]][6] / 100 + m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i] - 2]][6] / 100 * m_iStageMoney * 50 / 100, m_iUnitAdoptionUnit[i][0] + m_iUnitAdoptionMove[i][0] - 22 + 3 + 110, m_iUnitAdoptionUnit[i][1] + m_iUnitAdoptionMove[i][1] - 26 + 2 + 85, 0, 0, 1);
                }
            }
        }

        if (m_bUnitExplanationFlag) {
            imgGC.drawScaledImage(img[7], getWidth() / 2 - m_iPopUpAnimation[m_iUnitExplanationTime] * 869 / 100 / 2, 183 - m_iPopUpAnimation[m_iUnitExplanationTime] * 180 / 100 / 2, m_iPopUpAnimation[m_iUnitExplanationTime] * 869 / 100, m_iPopUpAnimation[m_iUnitExplanationTime] * 180 / 100, 1);

            imgGC.setColor(255, 255, 255);

            // Text appears only once the pop-up animation reaches its last frame. Locked units get
            // two lines from m_iTextCount[0] + 1. Bought units get three lines from
            // m_iTextCount[3], 36 px apart. Unlocked but unbought units get none.
            if (m_iUnitExplanationTime >= arraySize(m_iPopUpAnimation) - 1) {
                if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
                    if ((m_iStageCourseSave[m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][15]] < m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0] && m_iFriendBuySave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)) {
                        imgGC.drawString(text[m_iTextCount[0] + 1], getWidth() / 2, 123, 1);
                        imgGC.drawString(text[m_iTextCount[0] + 2], getWidth() / 2, 159, 1);
                    } else if (m_iFriendBuySave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] != 0) {
                        for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
                            imgGC.drawString(text[i], getWidth() / 2, 128 + (i - m_iTextCount[3]) * 36 - 5, 1);
                        }
                    }
                }
            }
        }

        // The frame 46 button needs m_iStageCourseSave[0] of at least 48, a unit at level 10 or
        // higher, and the strip at rest.
        if (m_iStageCourseSave[0] >= 48 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0) {
            if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
                if (m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] + 1 >= 10) {
                    imgGC.drawScaledImage(img[8], getWidth() / 2 - 164 + 285 - m_iButtonAnimation[m_iBAC[12]] / 2, 516 - m_iButtonAnimation[m_iBAC[12]] / 2 + m_iCount[11], 69 + m_iButtonAnimation[m_iBAC[12]], 69 + m_iButtonAnimation[m_iBAC[12]], 46);
                }
            }
        }

        // Picks which card the dragged copy is sized from. -m_iX[0] % m_iIntervalX is how far the
        // strip has scrolled into the next slot. Past half a slot, the next card (m_iTmp[0] = 1)
        // is used. For example, with an interval of 400 and m_iX[0] of -250, 250 >= 200 selects
        // the next card. This overwrites the m_iTmp values left by the loops above.
        if (-m_iX[0] % m_iIntervalX != 0) {
            if (-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2) {
                m_iTmp[0] = 1;
                m_iTmp[1] = (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0]);
            } else {
                m_iTmp[0] = 0;
                m_iTmp[1] = -(328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0]);
            }
        } else {
            m_iTmp[0] = 0;
            m_iTmp[1] = -(328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0]);
        }

        if (m_bChangeFlag) {
            imgGC.setImageAlpha(127);

            // m_iChange values are percentages relative to 55. At 55 the copy is icon-sized, and
            // at 75 it is 20 percent larger, centred on m_iX[1] and m_iY[1].
            imgGC.drawScaledImage(img[8], m_iX[1] - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * (m_iChange[0] - 55) / 100) / 2, m_iY[1] - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * (m_iChange[1] - 55) / 100) / 2, m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * (m_iChange[0] - 55) / 100, m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * (m_iChange[1] - 55) / 100, 0);

            if (text[m_iUnitAdoptionSelect[2]].isCreated()) {
                final int width = text[m_iUnitAdoptionSelect[2]].getWidth();
                imgGC.drawScaledImagef(text[m_iUnitAdoptionSelect[2]], m_iX[1] - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * (m_iChange[0] - 55) / 100.0f) / 2.0f + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] / 2.0f + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] / 2.0f * (m_iChange[0] - 55) / 100.0f - (width / 2.0f + width / 2.0f * (m_iChange[0] - 55) / 100.0f), m_iY[1] + 9 + (m_iChange[1] - 55) * 9 / 100.0f - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * (m_iChange[1] - 55) / 100.0f) / 2.0f, width * (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * 10000.0f / 328.0f) / 10000.0f + (m_iChange[0] - 55) * width / 100.0f, 30.0f * (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * 10000.0f / 263.0f) / 10000.0f + (m_iChange[1] - 55) * 30 / 100.0f);
            }

            if (img[m_iUnitAdoptionSelect[2] + 11].isCreated()) {
                imgGC.drawScaledImagef(img[m_iUnitAdoptionSelect[2] + 11], m_iX[1] - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * (m_iChange[0] - 55) / 100.0f) / 2.0f, m_iY[1] + 44 + (m_iChange[1] - 55) * 44 / 100.0f - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * (m_iChange[1] - 55) / 100.0f) / 2.0f, m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * (m_iChange[0] - 55) / 100.0f, 114.0f * (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * 100 / 263.0f) / 100 + (m_iChange[1] - 55) * 114 / 100.0f, 0);
            }

            int k = m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] + 1;
            int animation = 0;

            if (m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] + 1 >= m_iMaxLvSave && (m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] + 1 < 11 || m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] + 1 >= m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][18])) {
                imgGC.drawScaledImagef(img[8], m_iX[1] - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * (m_iChange[0] - 55) / 100.0f) / 2.0f + (247 + (m_iChange[0] - 55) * 247 / 100.0f), m_iY[1] + 119 + (m_iChange[1] - 55) * 119 / 100.0f - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * (m_iChange[1] - 55) / 100.0f) / 2.0f, 58.0f * (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * 10000.0f / 328.0f) / 10000.0f + (m_iChange[0] - 55) * 58 / 100.0f, 35.0f * (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * 10000.0f / 263.0f) / 10000.0f + (m_iChange[1] - 55) * 35 / 100.0f, 52);

                k = m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] + 1;
                animation = 0;

                if (k > m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][18]) {
                    int count = (m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] + 1) - m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][18];

                    do {
                        imgGC.drawScaledImagef(img2[4], m_iX[1] - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * (m_iChange[0] - 55) / 100.0f) / 2.0f + (300 - animation * 14 + (300 - animation * 14) * (m_iChange[0] - 55) / 100.0f), m_iY[1] + 142 + (m_iChange[1] - 55) * 142 / 100.0f - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * (m_iChange[1] - 55) / 100.0f) / 2.0f, 15.0f * (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * 100.0f / 328.0f) / 100.0f + (m_iChange[0] - 55) * 15 / 100.0f, 21.0f * (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * 100.0f / 263.0f) / 100.0f + (m_iChange[1] - 55) * 21 / 100.0f, (count % 10));
                        count /= 10;
                        animation++;
                    } while (count > 0);

                    imgGC.drawScaledImagef(img2[4], m_iX[1] - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * (m_iChange[0] - 55) / 100.0f) / 2.0f + (300 - animation * 14 + (300 - animation * 14) * (m_iChange[0] - 55) / 100.0f), m_iY[1] + 142 + (m_iChange[1] - 55) * 142 / 100.0f - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * (m_iChange[1] - 55) / 100.0f) / 2.0f, 16.0f * (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * 100.0f / 328.0f) / 100.0f + (m_iChange[0] - 55) * 16 / 100.0f, 21.0f * (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * 100.0f / 263.0f) / 100.0f + (m_iChange[1] - 55) * 21 / 100.0f, 103);
                }
            } else {
                do {
                    imgGC.drawScaledImagef(img[5], m_iX[1] - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * (m_iChange[0] - 55) / 100.0f) / 2.0f + (281 - animation * 29 + (281 - animation * 29) * (m_iChange[0] - 55) / 100.0f), m_iY[1] + 111 + (m_iChange[1] - 55) * 111 / 100.0f - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * (m_iChange[1] - 55) / 100.0f) / 2.0f, 30.0f * (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * 100.0f / 328.0f) / 100.0f + (m_iChange[0] - 55) * 30 / 100.0f, 42.0f * (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * 100.0f / 263.0f) / 100.0f + (m_iChange[1] - 55) * 42 / 100.0f, (k % 10));
                    k /= 10;
                    animation++;
                } while (k > 0);
            }

            int moneytmp;

            // With a page card selected the cost is 0, so a single "0" digit is drawn.
            if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
                moneytmp = m_iUnit_Data1[m_iUnitNumber[m_iUnitAdoptionSelect[2]] + 2][m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]][6] / 100 + m_iUnit_Data1[m_iUnitNumber[m_iUnitAdoptionSelect[2]] + 2][m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]][6] / 100 * m_iStageMoney * 50 / 100;
            } else {
                moneytmp = 0;
            }

            int count = 0;

            do {
                // Digit frames are 1 + digit, so frame 1 draws zero.
                imgGC.drawScaledImagef(img[8], m_iX[1] - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * (m_iChange[0] - 55) / 100.0f) / 2.0f + (282 - count * 13 + (282 - count * 13) * (m_iChange[0] - 55) / 100.0f), m_iY[1] + 165 + (m_iChange[1] - 55) * 165 / 100.0f - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * (m_iChange[1] - 55) / 100.0f) / 2.0f, 13.0f * (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * 10000.0f / 328.0f) / 10000.0f + (m_iChange[0] - 55) * 13 / 100.0f, 26.0f * (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * 10000.0f / 263.0f) / 10000.0f + (m_iChange[1] - 55) * 26 / 100.0f, 1 + (moneytmp % 10));
                moneytmp /= 10;
                count++;
            } while (moneytmp > 0);
        }

        imgGC.setImageAlpha(255);
        imgGC.setImageAlpha(127);

        if (m_iUnitAdoptionSelect[2] >= 0) {
            // The left arrow shows whenever index 0 or more is selected. The right arrow shows
            // until the last page card. Both bob with aMath.sin, mirrored.
            imgGC.drawImage(img[10], (int) (49 + 10 * aMath.sin(m_iCount[4] * 30)), 391, 0);
        }
        if (m_iUnitAdoptionSelect[2] < m_iPageValue[1] + m_iPageValue[2]) {
            imgGC.setFlipMode(1);

            imgGC.drawImage(img[10], (int) (849 - 10 * aMath.sin(m_iCount[4] * 30) + m_iRetina4inchX), 391, 0);
        }
        imgGC.setFlipMode(0);
        imgGC.setImageAlpha(255);

        // Page indicator dots
        int mover = 0;
        int type = 0;

        // mover counts changes of category (m_iUnitBuy[..][13]) along m_iUnitNumber, skipping -1
        // entries. type starts at 0, so a leading run of category 0 adds nothing.
        for (int i = 0; i < arraySize(m_iUnitNumber); i++) {
            if (m_iUnitNumber[i] != -1 && m_iUnitBuy[m_iUnitNumber[i]][13] != type) {
                type = m_iUnitBuy[m_iUnitNumber[i]][13];
                mover++;
            }
        }

        if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
            if (m_iUnitAdoptionSelect[3] != 10) {
                // After the next loop, lastX is m_iPageValue[1] + 2. The dots sit at i = -P, -P+2,
                // ..., P, symmetric about the centre.
                int IntervalX = 1;
                int lastX = -m_iPageValue[1];

                for (int j = m_iPageValue[1]; j >= 0; j--) {
                    lastX += 2;
                }

                // widest dot spacing that still keeps the last dot left of x = 785
                for (int k = 0; k < 11; k++) {
                    // For example, with width 960 and P = 20, 474 + 22k < 785 holds up to k = 10.
                    // With P = 40, it holds only up to k = 7.
                    if (getWidth() / 2 - 6 + lastX * k < 785) {
                        IntervalX = k;
                    }
                }

                // All dots are first drawn dim. The loop below redraws only the selected one in
                // white on top, so the order matters.
                for (int i = -m_iPageValue[1], j = m_iPageValue[1]; j >= 0; j--) {
                    imgGC.setImageColor(0, 0, 0);

                    imgGC.setImageAlpha(200);

                    imgGC.drawImage(img[6], getWidth() / 2 - 6 + i * IntervalX, 60, 0);

                    i += 2;
                }

                // k counts dots in step with i. j is decremented in the body, not in the header.
                for (int i = -m_iPageValue[1], j = m_iPageValue[1], k = 0; j >= 0; k++) {
                    if (m_iUnitAdoptionSelect[2] == k) {
                        imgGC.setImageColor(255, 255, 255);

                        imgGC.setImageAlpha(255);

                        imgGC.drawImage(img[6], getWidth() / 2 - 6 + i * IntervalX, 60, 0);
                    }

                    i += 2;
                    j--;
                }
            } else {
                // Category mode (m_iUnitAdoptionSelect[3] == 10) draws mover + 1 dots, 60 px
                // apart. Dot k is lit when the category of the unit at pageJump[k] equals
                // unitCategory.
                for (int i = -mover, j = mover, k = 0; j >= 0; k++) {
                    if (unitCategory == m_iUnitBuy[m_iUnitNumber[pageJump[k]]][13]) {
                        imgGC.setImageColor(255, 255, 255);

                        imgGC.setImageAlpha(255);
                    } else {
                        imgGC.setImageColor(0, 0, 0);

                        imgGC.setImageAlpha(200);
                    }

                    imgGC.drawImage(img[6], getWidth() / 2 - 6 + i * 30, 60, 0);

                    i += 2;
                    j--;
                }
            }
        }
        imgGC.setImageColor(255, 255, 255);
        imgGC.setImageAlpha(255);

        // 左ドアを描く
        imgGC.drawScaledImage(img2[0], getWidth() / 2 - 572 - m_iDoorX, 0, 572, 637, 0);

        // 右ドアを描く
        imgGC.drawScaledImage(img2[0], getWidth() / 2 + m_iDoorX, 0, 572, 637, 1);

        int m_iCat = 0;

        // m_iCatFlag[0] picks the vertical animation table, and 2 pins the cat at y = 0. Frame 2
        // is overlaid on counts 1, 2, 4 and 5.
        if (m_iCatFlag[0] == 0) {
            m_iCat = m_iCatAnimation1[m_iCount[0]];
        } else if (m_iCatFlag[0] == 1) {
            m_iCat = m_iCatAnimation2[m_iCount[0]];
        } else if (m_iCatFlag[0] == 2) {
            m_iCat = 0;
        }

        imgGC.drawScaledImage(img[1], m_iRetina4inchX + 659, m_iCat, 355, 355, 0);

        if (m_iCount[1] == 1 || m_iCount[1] == 2 || m_iCount[1] == 4 || m_iCount[1] == 5) {
            imgGC.drawScaledImage(img[1], m_iRetina4inchX + 659, m_iCat, 355, 191, 2);
        }

        imgGC.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);
        imgGC.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);
        imgGC.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
        imgGC.setFlipMode(2);
        // The bottom bar reuses the top frame drawn with flip mode 2.
        imgGC.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);
        imgGC.setFlipMode(0);

        // メニュー名
        if (m_iMenuNameX[0] < 297) {
            if (m_iItemShopFlag == 0) {
                imgGC.drawImage(img[2], 8 - m_iMenuNameX[0], 3, 1);
            } else {
                imgGC.drawImage(img[2], 8 - m_iMenuNameX[0], 3, 8);
            }
        }
        if (m_iMenuNameX[1] < 297) {
            imgGC.drawImage(img[2], 8 - m_iMenuNameX[1], 3, 3);
        }

        // ボタン
        imgGC.drawScaledImage(img[0], m_iPushButton[10][0] - m_iButtonAnimation[m_iBAC[10]] / 2, m_iPushButton[10][1] - m_iButtonAnimation[m_iBAC[10]] / 2, m_iPushButton[10][2] + m_iButtonAnimation[m_iBAC[10]], m_iPushButton[10][3] + m_iButtonAnimation[m_iBAC[10]], 9);

        imgGC.drawScaledImage(img[0], m_iPushButton[10][0] + 4 - m_iButtonAnimation[m_iBAC[10]] / 2, m_iPushButton[10][1] + 17 - m_iButtonAnimation[m_iBAC[10]] / 2, 84 + m_iButtonAnimation[m_iBAC[10]], 60 + m_iButtonAnimation[m_iBAC[10]], 3);

        // Blinking hint icon, shown only while no icon is being touched
        {
            // trans56 is true while the left neighbour of the selected card is touched at rest,
            // when the selected index is 0 or less. trans0 is the same for the right neighbour
            // when the index is at least m_iPageValue[1].
            final boolean trans56 = m_iBAC[2] == 0 && (m_iUnitAdoptionSelect[0] - 1 >= 0) && m_iUnitAdoptionSelect[2] <= 0 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_bFlag[9] == false && (isTouch() || isTouchUp()) && SquareCollision((int) (getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0] / 2 + m_iIntervalX * (m_iUnitAdoptionSelect[0] - 1) + m_iX[0] - ((328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0]) + (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1 + 1][0]) / 2.0f)), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1]) == true;
            final boolean trans0 = m_iBAC[2] == 0 && m_iUnitAdoptionSelect[2] >= m_iPageValue[1] && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_bFlag[9] == false && (isTouch() || isTouchUp()) && SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0] / 2 + m_iIntervalX * (m_iUnitAdoptionSelect[0] + 1) + m_iX[0] + (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1]) == true;

            // The hint is hidden while a page card itself is touched at rest, while either
            // neighbour touch above holds, and while any overlay flag, fade or explanation is
            // active.
            if (!(m_iBAC[2] == 0 && (m_iUnitAdoptionSelect[2] > -1 && m_iUnitAdoptionSelect[2] < m_iPageValue[1] + 1) == false && m_bFlag[5] == false && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && (isTouch() || isTouchUp()) && SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][0] / 2 + m_iIntervalX * (m_iUnitAdoptionSelect[0]) + m_iX[0] - (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][1], m_iSelectIcon[m_iUnitAdoptionSelect[0]][0],
                            m_iSelectIcon[m_iUnitAdoptionSelect[0]][1]) == true) && m_bFlag[5] == false && m_iBAC[2] == 0 && trans56 == false && trans0 == false && m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[2] == false && m_bFadeFlag == false && m_bFlag[10] && !m_bUnitExplanationFlag) {
                imgGC.drawScaledImage(img[0], 3, 540, 96, 96, 12 + m_iCount[3] % 4 / 2);
            }
        }

        // 経験値
        imgGC.drawImage(img[5], m_iRetina4inchX + 670, 0, 11);
        imgGC.drawImage(img[5], m_iRetina4inchX + 570 + 50, 17, 10);

        {
            // Experience points are right-aligned at x 924, 29 px per digit. The do-while still
            // draws "0" for zero.
            int dataNumber1 = m_iExperiencePointSave.get();
            int count = 0;

            do {
                imgGC.drawImage(img[5], 924 - count * 29 + m_iRetina4inchX, 6, dataNumber1 % 10);
                dataNumber1 /= 10;
                count++;
            } while (dataNumber1 > 0);
        }

        imgGC.drawScaledImage(img[0], 633 - m_iButtonAnimation[m_iBAC[15]] / 2 + m_iRetina4inchX + 50, 8 - m_iButtonAnimation[m_iBAC[15]] / 2 - 5, 44 + m_iButtonAnimation[m_iBAC[15]], 45 + m_iButtonAnimation[m_iBAC[15]], 23);

        {
            imgGC.setFlipMode(2);

            imgGC.drawImage(img[5], m_iRetina4inchX + 670, 585, 11);
            imgGC.setFlipMode(0);
        }

        // Pulsing cat food button
        if (m_iCatFoodFlagSave >= 1) {
            // xx, yy, xxx and yyy are the extra size added by scaling. Half of each is subtracted
            // from the position so both layers pulse about their centres.
            float xx = (m_iButtonAnimation[m_iBAC[15]] + 27) * scaleXX - (m_iButtonAnimation[m_iBAC[15]] + 27);
            float yy = (m_iButtonAnimation[m_iBAC[15]] + 26) * scaleXX - (m_iButtonAnimation[m_iBAC[15]] + 26);
            float xxx = 55 * scaleXX - 55;
            float yyy = 42 * scaleXX - 42;

            // Each bound is checked before the step is applied, so the scale can pass 1.2 or 0.9
            // by up to one step of 0.02. It changes on every draw, so the pulse speed follows the
            // draw rate.
            if (scaleXX > 1.2) {
                _step = -0.02f;
            }
            if (scaleXX < 0.9) {
                _step = 0.02f;
            }
            imgGC.drawScaledImage(img[0], (int) (688 - m_iButtonAnimation[m_iBAC[14]] / 2 + m_iX[2] + m_iRetina4inchX - xxx / 2.0f), (int) (593 - m_iButtonAnimation[m_iBAC[14]] / 2 - yyy / 2.0f), (int) ((m_iButtonAnimation[m_iBAC[14]] + 55) * scaleXX), (int) ((m_iButtonAnimation[m_iBAC[14]] + 42) * scaleXX), 21);
            // scaleXX advances between the two layers, so the second layer is drawn one step ahead
            // of the first.
            scaleXX += _step;
            imgGC.drawScaledImage(img[0], (int) (733 - m_iButtonAnimation[m_iBAC[14]] / 2 + m_iX[2] + m_iRetina4inchX - xx / 2.0f + xxx / 2.0f), (int) (610 - m_iButtonAnimation[m_iBAC[14]] / 2 - yy / 2.0f + yyy / 2.0f), (int) ((m_iButtonAnimation[m_iBAC[14]] + 27) * scaleXX), (int) ((m_iButtonAnimation[m_iBAC[14]] + 26) * scaleXX), 18);
        }

        imgGC.drawImage(img[0], m_iRetina4inchX + 610, 607, 24);

        {
            // Cat food uses the same right-aligned digit layout, on the bottom bar.
            int dataNumber1 = m_iCatFoodSave.get();
            int count = 0;

            do {
                imgGC.drawImage(img[5], 924 - count * 29 + m_iRetina4inchX, 592, dataNumber1 % 10);
                dataNumber1 /= 10;
                count++;
            } while (dataNumber1 > 0);
        }
    }
}
