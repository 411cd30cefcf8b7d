/*
 * Runs a unit lineup screen: a sideways-scrolling carousel of unit cards with category cards on
 * either side, and ten lineup slots above it that units are dragged into, reordered within or
 * dragged out of. UnitAdoptioninit builds the unit list in m_iUnitNumber, sets the page counts in
 * m_iPageValue, places the lineup slots and button rectangles, and loads images and text near the
 * selection. UnitAdoptionUpdate then runs once per frame: it turns touches into scroll speed,
 * snaps to the nearest card, advances button-press counters in m_iBAC and carries out each
 * button's action when its counter runs out. UnitAdoptionDraw renders everything from the same
 * shared state. The scroll offset m_iX[0] is negative, m_iUnitAdoptionSelect[0] and [2] are
 * derived from it, and a lineup slot holds -1 when empty or a unit number plus two.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.ad.aAd;

/**
 * The class declares no fields. The three methods share state only through inherited arrays and
 * flags, so any change to what an index or flag means has to be made in all three.
 */
public class MyApplication_UnitAdoption extends MyApplication_PowerUp {

    /*
     * #########################################} UnitAdoption Draw {######################################
     */

    // Draws the unit adoption screen: its background, the scrolling unit icons, their prices and levels,
    // the explanation pop-up and the buttons.
    void UnitAdoptionDraw(aGraphics imgGC) {
        // Frame 0 of img[7] is stretched over the band from y 48 to 590. The overlays are shifted
        // by half of m_iRetina4inchX, so they stay centred as that extra width grows.
        imgGC.drawScaledImage(img[7], 0, 48, getWidth(), 542, 0);
        imgGC.drawImage(img[7], m_iRetina4inchX / 2 + 45, 62, 5);
        imgGC.drawImage(img[7], m_iRetina4inchX / 2 + 86, 110, 7);
        imgGC.drawImage(img[7], m_iRetina4inchX / 2 + 86, 205, 8);
        imgGC.drawImage(img[7], m_iRetina4inchX / 2 + 176, 90, 11);

        // The arrows that move between lineup sets (the first index of m_iFriendSelectSave) only
        // appear once m_iStageCourseSave[2] reaches 48. The same threshold guards the taps on
        // buttons 17 and 18 in UnitAdoptionUpdate.
        if (m_iStageCourseSave[2] >= 48) {
            if (friendSelectTypeSave >= 1) {
                // The size grows by m_iButtonAnimation[m_iBAC[17]] while half of that growth is
                // taken off x and y, so the press animation scales the arrow about its centre. At
                // rest m_iBAC[17] is 0, which uses entry 0 of the table.
                imgGC.drawScaledImage(img[0], 11 - m_iButtonAnimation[m_iBAC[17]] / 2 + m_iRetina4inchX / 4, 134 - m_iButtonAnimation[m_iBAC[17]] / 2, 62 + m_iButtonAnimation[m_iBAC[17]], 97 + m_iButtonAnimation[m_iBAC[17]], 8);
            }
            // The right arrow appears only while a set exists after the current one, which matches
            // the bounds check made before m_iBAC[18] starts in UnitAdoptionUpdate.
            if (friendSelectTypeSave < arraySize(m_iFriendSelectSave) - 1) {
                imgGC.setFlipMode(1);

                // If organizationPlusSave marks the next set as not yet available, the arrow and
                // its frame-22 overlay are drawn at half alpha. In that case UnitAdoptionUpdate
                // opens pop-up 2 or 1 instead of switching sets.
                if (!organizationPlusSave[friendSelectTypeSave] == true) {
                    imgGC.setImageAlpha(127);

                    imgGC.drawScaledImage(img[0], 885 - m_iButtonAnimation[m_iBAC[18]] / 2 + m_iRetina4inchX - m_iRetina4inchX / 4, 134 - m_iButtonAnimation[m_iBAC[18]] / 2, 62 + m_iButtonAnimation[m_iBAC[18]], 97 + m_iButtonAnimation[m_iBAC[18]], 8);
                    imgGC.drawScaledImage(img[7], 894 - m_iButtonAnimation[m_iBAC[18]] / 2 + m_iRetina4inchX - m_iRetina4inchX / 4, 162 - m_iButtonAnimation[m_iBAC[18]] / 2, 28 + m_iButtonAnimation[m_iBAC[18]], 38 + m_iButtonAnimation[m_iBAC[18]], 22);

                    imgGC.setImageAlpha(255);
                } else {
                    imgGC.setImageAlpha(255);

                    imgGC.drawScaledImage(img[0], 885 - m_iButtonAnimation[m_iBAC[18]] / 2 + m_iRetina4inchX - m_iRetina4inchX / 4, 134 - m_iButtonAnimation[m_iBAC[18]] / 2, 62 + m_iButtonAnimation[m_iBAC[18]], 97 + m_iButtonAnimation[m_iBAC[18]], 8);
                }
                // Flip mode 1 reuses the left-arrow frame for the right arrow. Resetting it to 0
                // here keeps later draws unflipped.
                imgGC.setFlipMode(0);
            }
            // The set label frame is friendSelectTypeSave modulo 10 plus 12, so sets 0 to 9 use
            // frames 12 to 21.
            imgGC.drawImage(img[7], m_iRetina4inchX / 2 + 149, 58, friendSelectTypeSave % 10 + 12);
        }

        imgGC.drawImage(img[8], 0, 287, 48);

        // テキスト
        if ((m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])) {
            // The category title text only shows on unit cards, that is while
            // m_iUnitAdoptionSelect[2] lies between 0 and the last unit index m_iPageValue[1].
            imgGC.drawString(text[m_iTextCount[4]], 146, 291, 1);
        }

        // The explanation button uses label frame 3 while the pop-up is closed and frame 4 while
        // it is open. While closed, it is drawn only on unit cards.
        if (!m_bUnitExplanationFlag) {
            if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
                imgGC.drawScaledImage(img2[3], 652 - m_iButtonAnimation[m_iBAC[11]] / 2 + m_iRetina4inchX, 287 - m_iButtonAnimation[m_iBAC[11]] / 2, 304 + m_iButtonAnimation[m_iBAC[11]], 74 + m_iButtonAnimation[m_iBAC[11]], 0);
                imgGC.drawScaledImage(img[7], 690 - m_iButtonAnimation[m_iBAC[11]] / 2 + m_iRetina4inchX, 293 - m_iButtonAnimation[m_iBAC[11]] / 2, 231 + m_iButtonAnimation[m_iBAC[11]], 62 + m_iButtonAnimation[m_iBAC[11]], 3);

                if (!m_bFlag[5] && !m_bFlag[0] && !m_bFlag[1] && !m_bTutorialFlag && !m_bPopUpFlag) {
                    if (isTouch() && SquareCollision(m_iPushButton[11][0], m_iPushButton[11][1], m_iPushButton[11][2], m_iPushButton[11][3])) {
                        // The pressed overlay alternates between frames 1 and 2 every two frames:
                        // m_iCount[3] % 4 of 0 or 1 gives 1 + 0 = 1, and 2 or 3 gives 1 + 1 = 2.
                        imgGC.drawScaledImage(img2[3], 652 + m_iRetina4inchX, 287, 304, 74, 1 + m_iCount[3] % 4 / 2);
                    }
                }
            }
        } else {
            imgGC.drawScaledImage(img2[3], 652 - m_iButtonAnimation[m_iBAC[11]] / 2 + m_iRetina4inchX, 287 - m_iButtonAnimation[m_iBAC[11]] / 2, 304 + m_iButtonAnimation[m_iBAC[11]], 74 + m_iButtonAnimation[m_iBAC[11]], 0);
            imgGC.drawScaledImage(img[7], 690 - m_iButtonAnimation[m_iBAC[11]] / 2 + m_iRetina4inchX, 293 - m_iButtonAnimation[m_iBAC[11]] / 2, 231 + m_iButtonAnimation[m_iBAC[11]], 62 + m_iButtonAnimation[m_iBAC[11]], 4);

            if (!m_bFlag[0] && !m_bFlag[1] && !m_bTutorialFlag && !m_bPopUpFlag) {
                if (isTouch() && SquareCollision(m_iPushButton[11][0], m_iPushButton[11][1], m_iPushButton[11][2], m_iPushButton[11][3])) {
                    // UnitAdoptionUpdate stops advancing m_iCount[3] while the explanation is
                    // open. This separate counter, stepped in the draw, keeps the pressed overlay
                    // flickering during that time.
                    m_iCount[10]++;

                    imgGC.drawScaledImage(img2[3], 652 + m_iRetina4inchX, 287, 304, 74, 1 + m_iCount[10] % 4 / 2);
                }
            }
        }

        // Walks every carousel position in order: left category cards, unit cards, then right
        // category cards. Only the centred card, the two to its left and the three to its right
        // get past the branch below. Every other position reaches continue.
        for (int i = 1; i < m_iPageValue[0] + 1 + m_iPageValue[1] + m_iPageValue[2]; i++) {
            if (i >= m_iUnitAdoptionSelect[0] - 5 && i <= m_iUnitAdoptionSelect[0] + 5) {

                // x pushes the cards aside because the centred card is wider. At rest the centre
                // is 328 wide and the others 229, so the centre gets x = 0, the right neighbour 99
                // and the next one 99 + 99 / 2 = 148.5, while the left cards get -99 and -148.5.
                float x = 0; // ずれの値
                if (m_iUnitAdoptionSelect[0] == i) {
                    // m_iTmp is scratch shared with UnitAdoptionUpdate. [0] selects the
                    // m_iChangeOver step, which is nonzero only for the centred card, so only that
                    // card plays the class-change squeeze. [1] selects the press bounce, given
                    // only to the card that m_iUnitAdoptionSelect[5] names: 0 for the centre, 1
                    // for the right neighbour, -1 for the left.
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

                    x = -((328 - m_iSelectIcon[i][0]) + (328 - m_iSelectIcon[i + 1][0]) / 2.0f + (328 - m_iSelectIcon[i + 2][0]) / 2.0f);
                } else {
                    continue;
                }

                // Unit positions get the plain frame-0 card at full size. Category positions
                // instead get frame 53, which includes the tap bounce, plus a label chosen from
                // m_iPageNumber.
                if (i - m_iPageValue[0] > -1 && i - m_iPageValue[0] < m_iPageValue[1] + 1) {
                    // At rest m_iX[0] is -m_iIntervalX times the centred index, so that card sits
                    // at getWidth()/2 - 164. m_iChangeOver is a percentage of 328 taken off the
                    // width, with half of it added to x. For example, 50 narrows the card by 164
                    // and shifts it 82 right, squeezing it about its centre.
                    imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + m_iChangeOver[m_iTmp[0]] * 328 / 100.0f / 2.0f, 559 - m_iSelectIcon[i][1] + m_iCount[11], m_iSelectIcon[i][0] - m_iChangeOver[m_iTmp[0]] * 328 / 100.0f, m_iSelectIcon[i][1], 0);
                } else {
                    int page = 0;

                    imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + m_iChangeOver[m_iTmp[0]] * 328 / 100.0f / 2.0f - m_iButtonAnimation[m_iTmp[1]] / 2, 559 - m_iSelectIcon[i][1] - m_iButtonAnimation[m_iTmp[1]] / 2 + m_iCount[11], m_iSelectIcon[i][0] - m_iChangeOver[m_iTmp[0]] * 328 / 100.0f + m_iButtonAnimation[m_iTmp[1]], m_iSelectIcon[i][1] + m_iButtonAnimation[m_iTmp[1]], 53);

                    // The left side reads m_iPageNumber from its start going outward: the card
                    // just left of the first unit uses [0] and the next one [1]. The right side
                    // also starts at [0] just after the last unit, so both sides list the same
                    // categories.
                    if (i - m_iPageValue[0] <= -1) {
                        page = m_iPageNumber[-(i - m_iPageValue[0]) - 1];
                    } else if (i - m_iPageValue[0] >= m_iPageValue[1] + 1) {
                        page = m_iPageNumber[(i - m_iPageValue[0]) - m_iPageValue[1] - 1];
                    }

                    // The label frame depends on the page value. Page 10 uses frame 82, pages 0
                    // and 1 use 49, and any other page p uses p - 2 + 78, so page 2 gives 78 and
                    // page 4 gives 80.
                    if (page == 10) {
                        // Vertical offsets and sizes are scaled by height / 263 and horizontal
                        // ones by width / 328, so every part of a card shrinks with it.
                        // Multiplying and then dividing by 10000 or 100 cancels out in float
                        // arithmetic.
                        imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + m_iChangeOver[m_iTmp[0]] * 328 / 100.0f / 2.0f - m_iButtonAnimation[m_iTmp[1]] / 2, 559.0f - 162.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f - m_iButtonAnimation[m_iTmp[1]] / 2 + m_iCount[11], m_iSelectIcon[i][0] - m_iChangeOver[m_iTmp[0]] * 328 / 100.0f + m_iButtonAnimation[m_iTmp[1]], 60.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iButtonAnimation[m_iTmp[1]], 82);
                    } else if (page != 0 && page != 1) {
                        imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + m_iChangeOver[m_iTmp[0]] * 328 / 100.0f / 2.0f - m_iButtonAnimation[m_iTmp[1]] / 2, 559.0f - 162.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f - m_iButtonAnimation[m_iTmp[1]] / 2 + m_iCount[11], m_iSelectIcon[i][0] - m_iChangeOver[m_iTmp[0]] * 328 / 100.0f + m_iButtonAnimation[m_iTmp[1]], 60.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iButtonAnimation[m_iTmp[1]], page - 2 + 78);
                    } else {
                        imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + m_iChangeOver[m_iTmp[0]] * 328 / 100.0f / 2.0f - m_iButtonAnimation[m_iTmp[1]] / 2, 559.0f - 162.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f - m_iButtonAnimation[m_iTmp[1]] / 2 + m_iCount[11], m_iSelectIcon[i][0] - m_iChangeOver[m_iTmp[0]] * 328 / 100.0f + m_iButtonAnimation[m_iTmp[1]], 60.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iButtonAnimation[m_iTmp[1]], 49);
                    }
                }

                // The decorations below apply only to unit positions; i - m_iPageValue[0] is the
                // index into m_iUnitNumber and into the name texts.
                if (i - m_iPageValue[0] >= 0 && i - m_iPageValue[0] <= m_iPageValue[1]) {
                    // A unit counts as not yet available when it is unbought and the
                    // m_iStageCourseSave entry chosen by column 15 of m_iUnitBuy is below column
                    // 0. Such a card gets frames 56 and 57, and in category 0 its portrait is
                    // tinted black until the colour is reset after the portrait is drawn.
                    if ((m_iStageCourseSave[m_iUnitBuy[m_iUnitNumber[i - m_iPageValue[0]]][15]] < m_iUnitBuy[m_iUnitNumber[i - m_iPageValue[0]]][0] && m_iFriendBuySave[m_iUnitNumber[i - m_iPageValue[0]]] == 0)) {
                        imgGC.setColor(255, 255, 255);

                        // Names and portraits exist only within a few places of the selection,
                        // because the preload and release steps in UnitAdoptionUpdate keep just
                        // that window. isCreated therefore guards every use.
                        if (text[i - m_iPageValue[0]].isCreated()) {
                            final int width = text[i - m_iPageValue[0]].getWidth();
                            // The name is centred on the card as 328 * scale / 2 - width * scale /
                            // 2. It shrinks by the same m_iChangeOver percentage, so it squeezes
                            // along with the card.
                            imgGC.drawScaledImagef(text[i - m_iPageValue[0]], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 328.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f / 2.0f - width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f / 2.0f + width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f / 2.0f, 559.0f - 254.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iCount[11], width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 30.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f);
                        }

                        imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 6.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + 6.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f + 309.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f / 2.0f, 559.0f - 102.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iCount[11], 309.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - 309.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 92.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f, 56);

                        imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 180.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f, 559.0f - 138.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iCount[11], 138.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f, 34.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f, 57);

                        if (m_iUnitAdoptionSelect[3] == 0) {
                            imgGC.setImageColor(0, 0, 0);
                        }
                    } else {
                        // Unbought cards whose requirement is met get the same frames but no black
                        // tint. Bought cards show only the name here; their level and cost are
                        // drawn further down.
                        if (m_iFriendBuySave[m_iUnitNumber[i - m_iPageValue[0]]] == 0) {
                            imgGC.setColor(255, 255, 255);

                            if (text[i - m_iPageValue[0]].isCreated()) {
                                final int width = text[i - m_iPageValue[0]].getWidth();
                                imgGC.drawScaledImagef(text[i - m_iPageValue[0]], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 328.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f / 2.0f - width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f / 2.0f + width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f / 2.0f, 559.0f - 254.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iCount[11], width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - width * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 30.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f);
                            }

                            imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 6.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + 6.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f + 309.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f / 2.0f, 559.0f - 102.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iCount[11], 309.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - 309.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 92.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f, 56);

                            imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 180.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f, 559.0f - 138.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iCount[11], 138.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f, 34.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f, 57);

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

                    // Portraits live in img starting at index 11, one per unit index, and are
                    // loaded with the class-specific file in UnitAdoptioninit and the class-change
                    // step.
                    if (img[i + 11 - m_iPageValue[0]].isCreated()) {
                        imgGC.drawScaledImagef(img[i + 11 - m_iPageValue[0]], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 328.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f / 2.0f, 559.0f - 219.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f + m_iCount[11], 328.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f - 328.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 114.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, 0);
                    }

                    // Resets the tint that the not-yet-available branch may have set, so it does
                    // not carry over to later draws.
                    imgGC.setImageColor(255, 255, 255);

                    // The affordability marker (frame 58) needs an unbought unit and a balance at
                    // least equal to column 1 of m_iUnitBuy. Category 0 checks
                    // m_iExperiencePointSave with a 187-wide marker; every other category checks
                    // m_iCatFoodSave with a 225-wide one.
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

                    // Cards whose unit is already in the current set get the img[9] badge. A slot
                    // stores the unit number plus two, hence the + 2. The centred card loses its
                    // badge while its copy is being dragged (m_bChangeFlag), because continue then
                    // skips the draw.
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

                    // The level display uses k = m_iFriendLvSave + 1. When that reaches
                    // m_iMaxLvSave, and is either below 11 or at least column 18, frame 52
                    // replaces the digits. Anything above column 18 is then shown as an extra
                    // count.
                    if (m_iFriendBuySave[m_iUnitNumber[i - m_iPageValue[0]]] == 1) {
                        int k = m_iFriendLvSave[m_iUnitNumber[i - m_iPageValue[0]]] + 1;
                        int animation = 0;

                        if (m_iFriendLvSave[m_iUnitNumber[i - m_iPageValue[0]]] + 1 >= m_iMaxLvSave && (m_iFriendLvSave[m_iUnitNumber[i - m_iPageValue[0]]] + 1 < 11 || m_iFriendLvSave[m_iUnitNumber[i - m_iPageValue[0]]] + 1 >= m_iUnitBuy[m_iUnitNumber[i - m_iPageValue[0]]][18])) {
                            imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x - 1 * (43.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f) + 290.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + (-126.0f + 1 * (43.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f)) * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 559.0f - 144.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f + m_iCount[11], 58.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f - 58.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 35.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, 52);

                            k = m_iFriendLvSave[m_iUnitNumber[i - m_iPageValue[0]]] + 1;
                            animation = 0;

                            if (k > m_iUnitBuy[m_iUnitNumber[i - m_iPageValue[0]]][18]) {
                                // The count is the level above column 18. Its digits are drawn
                                // right to left, 14 px apart after scaling, and frame 103 goes one
                                // step further left. For example, level 23 with column 18 at 20
                                // gives count 3: one digit, then frame 103 at one step.
                                int count = (m_iFriendLvSave[m_iUnitNumber[i - m_iPageValue[0]]] + 1) - m_iUnitBuy[m_iUnitNumber[i - m_iPageValue[0]]][18];

                                do {
                                    imgGC.drawScaledImagef(img2[4], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x - animation * (14.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f) + 300.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + (-136.0f + animation * (14.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f)) * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 553.0f - 121.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f + m_iCount[11], 15.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f - 15.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 21.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, (count % 10));
                                    count /= 10;
                                    animation++;
                                } while (count > 0);

                                imgGC.drawScaledImagef(img2[4], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x - animation * (14.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f) + 300.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + (-136.0f + animation * (14.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f)) * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 553.0f - 121.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f + m_iCount[11], 16.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f - 16.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 21.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, 103);
                            }
                        } else {
                            // Otherwise the level digits from img[5] are drawn right to left, 29
                            // px apart. For example, k = 15 draws 5 at step 0 and 1 at step 1. The
                            // do-while makes a single digit print even when k is 0.
                            do {
                                imgGC.drawScaledImagef(img[5], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x - animation * (29.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f) + 281.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + (-117.0f + animation * (29.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f)) * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 559.0f - 152.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f + m_iCount[11], 30.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f - 30.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 42.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, (k % 10));
                                k /= 10;
                                animation++;
                            } while (k > 0);
                        }

                        // The cost is base / 100 plus base / 100 times m_iStageMoney times 50 /
                        // 100, where base is column 6 of m_iUnit_Data1 for the unit plus two and
                        // its saved class. For example, base 7500 and m_iStageMoney 2 give 75 + 75
                        // * 2 * 50 / 100 = 150. Truncation happens before the multiplication.
                        int moneytmp = m_iUnit_Data1[m_iUnitNumber[i - m_iPageValue[0]] + 2][m_iClassChangeSave[m_iUnitNumber[i - m_iPageValue[0]]]][6] / 100 + m_iUnit_Data1[m_iUnitNumber[i - m_iPageValue[0]] + 2][m_iClassChangeSave[m_iUnitNumber[i - m_iPageValue[0]]]][6] / 100 * m_iStageMoney * 50 / 100;
                        int count = 0;

                        do {
                            // Cost digits use img[8] frames 1 to 10, one more than the digit, and
                            // go right to left 13 px apart scaled. As with the level, a do-while
                            // prints 0 as a single digit.
                            imgGC.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x - count * (13.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f) + 282.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + (-118.0f + count * (13.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f)) * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 559.0f - 98.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f + m_iCount[11], 13.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f - 13.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 26.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, 1 + (moneytmp % 10));
                            moneytmp /= 10;
                            count++;
                        } while (moneytmp > 0);
                    }
                }

                imgGC.setColor(0, 0, 0);

                // The dark overlay fades with size. Alpha is (255 - (width * 100 / 328) * 255 /
                // 100) * 2, which is 0 at width 328 and 160 at width 229 (69 % gives 175, then 80
                // times 2). On the centred card during a class change it follows m_iChangeOver
                // instead.
                if (m_bChangeOverFlag && m_iUnitAdoptionSelect[0] == i) {
                    imgGC.setAlpha(m_iChangeOver[m_iTmp[0]] * 255 / 100);
                } else {
                    imgGC.setAlpha((255 - (m_iSelectIcon[i][0] * 100 / 328) * 255 / 100) * 2);
                }

                if (i - m_iPageValue[0] > -1 && i - m_iPageValue[0] < m_iPageValue[1] + 1) {
                    // The overlay covers unit positions only. It uses the same squeeze as the
                    // card, in integer arithmetic.
                    imgGC.fillRect((int) (getWidth() / 2 - m_iSelectIcon[i][0] / 2 + m_iIntervalX * (i) + m_iX[0] + x + m_iChangeOver[m_iTmp[0]] * 328 / 100 / 2), 559 - m_iSelectIcon[i][1] + m_iCount[11], m_iSelectIcon[i][0] - m_iChangeOver[m_iTmp[0]] * 328 / 100, m_iSelectIcon[i][1]);
                }
            }
        }

        // drawFlag records whether the centred unit is already in the current set and no copy of
        // it is being dragged. In that case the hint below is not shown.
        boolean drawFlag = false;

        for (int s = 0; s < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); s++) {
            if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] && m_iFriendSelectSave[friendSelectTypeSave][s] == m_iUnitNumber[m_iUnitAdoptionSelect[2]] + 2 && !m_bChangeFlag) {
                drawFlag = true;

                break;
            }
        }

        if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
            // Frames 31 and 32 alternate every two frames over a bought unit that is not in the
            // set. They show only at rest: m_iX[0] on a multiple of the spacing, speed 0, and no
            // swipe in progress (m_bFlag[5]).
            if (!drawFlag && m_iFriendBuySave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] >= 1 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[5]) {
                if (m_iCount[3] % 4 == 0 || m_iCount[3] % 4 == 1) {
                    imgGC.drawScaledImage(img[8], m_iRetina4inchX / 2 + 316, 297 + m_iCount[11], 324, 260, 31);
                } else {
                    imgGC.drawScaledImage(img[8], m_iRetina4inchX / 2 + 316, 297 + m_iCount[11], 324, 260, 32);
                }
            }
        } else {
            // On category cards the same alternating hint shows whenever the carousel is at rest.
            if ((m_iUnitAdoptionSelect[2] <= -1 || m_iUnitAdoptionSelect[2] >= m_iPageValue[1] + 1) && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[5]) {
                if (m_iCount[3] % 4 == 0 || m_iCount[3] % 4 == 1) {
                    imgGC.drawScaledImage(img[8], m_iRetina4inchX / 2 + 316, 297 + m_iCount[11], 324, 260, 31);
                } else {
                    imgGC.drawScaledImage(img[8], m_iRetina4inchX / 2 + 316, 297 + m_iCount[11], 324, 260, 32);
                }
            }
        }

        // A second pass over the same visible positions draws the "new" markers after the lineup
        // hints. x is local to the first loop, so it is worked out again here the same way.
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

                x = -((328 - m_iSelectIcon[i][0]) + (328 - m_iSelectIcon[i + 1][0]) / 2.0f + (328 - m_iSelectIcon[i + 2][0]) / 2.0f);
            } else {
                continue;
            }

            if (i - m_iPageValue[0] >= 0 && i - m_iPageValue[0] <= m_iPageValue[1]) {
                if ((m_iStageCourseSave[m_iUnitBuy[m_iUnitNumber[i - m_iPageValue[0]]][15]] >= m_iUnitBuy[m_iUnitNumber[i - m_iPageValue[0]]][0] && m_iFriendBuySave[m_iUnitNumber[i - m_iPageValue[0]]] == 0)) {
                    // m_iCount[3] % 8 / 4 is 0 for four frames and 1 for the next four, so the
                    // marker blinks with a period of eight frames.
                    if (m_iCount[3] % 8 / 4 == 0) {
                        imgGC.drawScaledImagef(imgNew, getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * (i) + m_iX[0] + x + 269.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f + -135.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f / 100.0f) * m_iChangeOver[m_iTmp[0]] / 100.0f, 559.0f - 303.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, 80.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f - 80.0f * (m_iSelectIcon[i][0] * 100.0f / 328.0f) / 100.0f * m_iChangeOver[m_iTmp[0]] / 100.0f, 80.0f * (m_iSelectIcon[i][1] * 100.0f / 263.0f) / 100.0f, 0);
                    }
                }
            }
        }

        // Draws each filled slot's image at its home position plus the animated offset in
        // m_iUnitAdoptionMove [0] and [1]. The slot being dragged is skipped.
        // m_iUnitAdoptionMoveSelect holds that slot's index plus one, and 0 means no slot is being
        // dragged.
        for (int i = 0; i < 10; i++) {
            if (m_iUnitAdoptionMoveSelect - 1 != i && m_iFriendSelectSave[friendSelectTypeSave][i] != -1) {
                if (imgSU[i].isCreated()) {
                    imgGC.drawScaledImage(imgSU[i], m_iUnitAdoptionUnit[i][0] + m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1] + m_iUnitAdoptionMove[i][1], 110, 85, 0);
                }
            }
        }

        // The dragged slot is drawn at 255 minus m_iUnitAdoptionMoveAlpha, which
        // UnitAdoptionUpdate caps at 127. Its size grows by the percentages in Move [2] and [3];
        // for example, 40 gives 154 by 119, with half of the growth taken off x and y.
        if (m_iUnitAdoptionMoveSelect >= 1) {
            imgGC.setImageAlpha(255 - m_iUnitAdoptionMoveAlpha);

            // While a carousel copy is being dragged, that copy is drawn further down instead. A
            // slot picked up from that drag stays hidden here.
            if (!m_bChangeFlag) {
                if (m_bFlag[3] == true) {
                    // While the finger is down (m_bFlag[3]) the image follows the touch, less the
                    // grab offset stored at pick-up. After release it is drawn from its home
                    // position plus an offset that UnitAdoptionUpdate eases back.
                    imgGC.drawScaledImage(imgSU[m_iUnitAdoptionMoveSelect - 1], getTouchX() - m_iImagePushX - m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] * 110 / 100 / 2, getTouchY() - m_iImagePushY - m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] * 85 / 100 / 2, 110 + m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] * 110 / 100, 85 + m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] * 85 / 100, 0);
                } else {
                    imgGC.drawScaledImage(imgSU[m_iUnitAdoptionMoveSelect - 1], m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1][0] + m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] - m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] * 110 / 100 / 2, m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1][1] + m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] - m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] * 85 / 100 / 2, 110 + m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] * 110 / 100, 85 + m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] * 85 / 100, 0);
                }
            }
        }

        imgGC.setImageAlpha(255);

        // Empty slots show a lock; the selected unit's slot blinks
        for (int i = 0; i < 10; i++) {
            // Of the empty slots, the one at index m_iFriendLimit gets imgLockable, higher ones
            // get imgLock, and those below the limit get nothing.
            if (m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
                if (i == m_iFriendLimit.get()) {
                    imgGC.drawScaledImage(imgLockable, m_iUnitAdoptionUnit[i][0] + m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1] + m_iUnitAdoptionMove[i][1], 110, 85, 0);
                } else if (i > m_iFriendLimit.get()) {
                    imgGC.drawScaledImage(imgLock, m_iUnitAdoptionUnit[i][0] + m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1] + m_iUnitAdoptionMove[i][1], 110, 85, 0);
                }
            } else {
                // A filled slot flashes frames 9 and 10 when it holds the centred unit, unless
                // that slot is the one being dragged.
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
            // Each filled slot shows its unit's cost, worked out as on the cards, but with the
            // class read from m_iClassChangeSave at the slot value minus two. The number is placed
            // from the slot's bottom-right corner.
            if (m_iUnitAdoptionMoveSelect - 1 != i && m_iFriendSelectSave[friendSelectTypeSave][i] != -1) {
                if (imgSU[i].isCreated()) {
                    MakeUnitMoney(imgGC, m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i] - 2]][6] / 100 + m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i] - 2]][6] / 100 * m_iStageMoney * 50 / 100, m_iUnitAdoptionUnit[i][0] + m_iUnitAdoptionMove[i][0] - 22 + 3 + 110, m_iUnitAdoptionUnit[i][1] + m_iUnitAdoptionMove[i][1] - 26 + 2 + 85, 0, 0, 1);
                }
            }
        }

        if (m_bUnitExplanationFlag) {
            // The pop-up scales about its centre by the percentage in m_iPopUpAnimation, up to 869
            // by 180 at 100.
            imgGC.drawScaledImage(img[7], getWidth() / 2 - m_iPopUpAnimation[m_iUnitExplanationTime] * 869 / 100 / 2, 183 - m_iPopUpAnimation[m_iUnitExplanationTime] * 180 / 100 / 2, m_iPopUpAnimation[m_iUnitExplanationTime] * 869 / 100, m_iPopUpAnimation[m_iUnitExplanationTime] * 180 / 100, 1);

            imgGC.setColor(255, 255, 255);

            // Text appears only once the open animation has reached its last frame. Units that are
            // not yet available show the second and third warning lines loaded by init. Bought
            // units show the three explanation lines at y 123, 159 and 195.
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

        // The class-change button (frame 46, rectangle 12) needs m_iStageCourseSave[0] of at least
        // 48, a carousel at rest and a displayed level of at least 10. The same conditions guard
        // its tap in UnitAdoptionUpdate.
        if (m_iStageCourseSave[0] >= 48 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0) {
            if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
                if (m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] + 1 >= 10) {
                    imgGC.drawScaledImage(img[8], getWidth() / 2 - 164 + 285 - m_iButtonAnimation[m_iBAC[12]] / 2, 516 - m_iButtonAnimation[m_iBAC[12]] / 2 + m_iCount[11], 69 + m_iButtonAnimation[m_iBAC[12]], 69 + m_iButtonAnimation[m_iBAC[12]], 46);
                }
            }
        }

        // Picks the card a drag refers to. Past half the spacing it is the next card, offset by
        // +(328 - width). For example, m_iX[0] = -1150 gives 1150 % 200 = 150, at least 100, so
        // the next card is used. UnitAdoptionUpdate uses the same choice for its hit test.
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

        // The dragged copy is drawn at half alpha centred on the touch point (m_iX[1], m_iY[1]).
        // Its size is the card size plus (m_iChange - 55) percent: 55 gives the natural size, 75
        // gives 120 %, 0 gives 45 % and -45 makes it vanish.
        if (m_bChangeFlag) {
            imgGC.setImageAlpha(127);

            imgGC.drawScaledImage(img[8], m_iX[1] - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * (m_iChange[0] - 55) / 100) / 2, m_iY[1] - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * (m_iChange[1] - 55) / 100) / 2, m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * (m_iChange[0] - 55) / 100, m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * (m_iChange[1] - 55) / 100, 0);

            // The name, portrait, level and cost on the copy repeat the card layout, but every
            // offset and size is scaled by the same (m_iChange - 55) percentage so they stay in
            // proportion.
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

            // On a category page the cost is 0, and the do-while still prints a single 0 digit.
            if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
                moneytmp = m_iUnit_Data1[m_iUnitNumber[m_iUnitAdoptionSelect[2]] + 2][m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]][6] / 100 + m_iUnit_Data1[m_iUnitNumber[m_iUnitAdoptionSelect[2]] + 2][m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]][6] / 100 * m_iStageMoney * 50 / 100;
            } else {
                moneytmp = 0;
            }

            int count = 0;

            do {
                imgGC.drawScaledImagef(img[8], m_iX[1] - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * (m_iChange[0] - 55) / 100.0f) / 2.0f + (282 - count * 13 + (282 - count * 13) * (m_iChange[0] - 55) / 100.0f), m_iY[1] + 165 + (m_iChange[1] - 55) * 165 / 100.0f - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] + m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * (m_iChange[1] - 55) / 100.0f) / 2.0f, 13.0f * (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] * 10000.0f / 328.0f) / 10000.0f + (m_iChange[0] - 55) * 13 / 100.0f, 26.0f * (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1] * 10000.0f / 263.0f) / 10000.0f + (m_iChange[1] - 55) * 26 / 100.0f, 1 + (moneytmp % 10));
                moneytmp /= 10;
                count++;
            } while (moneytmp > 0);
        }

        imgGC.setImageAlpha(255);
        imgGC.setImageAlpha(127);

        // The navigation arrows are half transparent and sway up to 10 px as m_iCount[4] advances.
        // The left arrow shows unless the selection is on a left category card; the right one
        // shows until the last right card.
        if (m_iUnitAdoptionSelect[2] >= 0) {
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

        for (int i = 0; i < arraySize(m_iUnitNumber); i++) {
            // Counts the changes of category along m_iUnitNumber, starting from category 0. For
            // example, categories 0,0,1,1,2 give mover = 2, and the loop below then draws mover +
            // 1 = 3 dots, the first for the category-0 run.
            if (m_iUnitNumber[i] != -1 && m_iUnitBuy[m_iUnitNumber[i]][13] != type) {
                type = m_iUnitBuy[m_iUnitNumber[i]][13];
                mover++;
            }
        }

        if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]) {
            if (m_iUnitAdoptionSelect[3] != 10) {
                int IntervalX = 1;
                // lastX starts at -m_iPageValue[1] and gains 2 per pass, m_iPageValue[1] + 1
                // times, so it ends at m_iPageValue[1] + 2. For example, with 40 as the last index
                // lastX is 42, and if getWidth()/2 - 6 were 474 the loop below picks a spacing of
                // 7.
                int lastX = -m_iPageValue[1];

                for (int j = m_iPageValue[1]; j >= 0; j--) {
                    lastX += 2;
                }

                // widest dot spacing that still keeps the last dot left of x = 785
                for (int k = 0; k < 11; k++) {
                    if (getWidth() / 2 - 6 + lastX * k < 785) {
                        IntervalX = k;
                    }
                }

                // Dots are centred on the screen at positions -m_iPageValue[1], -m_iPageValue[1] +
                // 2, up to +m_iPageValue[1] times the spacing, one per unit, all drawn dark at
                // alpha 200.
                for (int i = -m_iPageValue[1], j = m_iPageValue[1]; j >= 0; j--) {
                    imgGC.setImageColor(0, 0, 0);

                    imgGC.setImageAlpha(200);

                    imgGC.drawImage(img[6], getWidth() / 2 - 6 + i * IntervalX, 60, 0);

                    i += 2;
                }

                // A second pass redraws only the dot whose index k equals the selected unit, in
                // white at full alpha, on top of the dark one.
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
                // In the all-categories view (category 10) there is one dot per category run, 30
                // px apart. The lit dot is the one whose first unit, found through pageJump, has
                // the current unitCategory.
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

        // The cat's y offset comes from whichever animation table m_iCatFlag[0] selects, indexed
        // by m_iCount[0]. UnitAdoptionUpdate counts that index down to 0, and init starts it at
        // the last entry of m_iCatAnimation1.
        int m_iCat = 0;

        if (m_iCatFlag[0] == 0) {
            m_iCat = m_iCatAnimation1[m_iCount[0]];
        } else if (m_iCatFlag[0] == 1) {
            m_iCat = m_iCatAnimation2[m_iCount[0]];
        } else if (m_iCatFlag[0] == 2) {
            m_iCat = 0;
        }

        imgGC.drawScaledImage(img[1], m_iRetina4inchX + 659, m_iCat, 355, 355, 0);

        // Frame 2 is added on top when m_iCount[1] is 1, 2, 4 or 5.
        if (m_iCount[1] == 1 || m_iCount[1] == 2 || m_iCount[1] == 4 || m_iCount[1] == 5) {
            imgGC.drawScaledImage(img[1], m_iRetina4inchX + 659, m_iCat, 355, 191, 2);
        }

        // Frame 10 strips sit just past the top and bottom edges. The frame-0 bar is drawn at the
        // top and again at y 585 with flip mode 2, which reuses it for the bottom.
        imgGC.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);
        imgGC.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);
        imgGC.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
        imgGC.setFlipMode(2);
        imgGC.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);
        imgGC.setFlipMode(0);

        // メニュー名
        if (m_iMenuNameX[0] < 297) {
            if (m_iItemShopFlag == 0) {
                // Each menu title slides out to the left by m_iMenuNameX and is skipped once that
                // reaches 297. UnitAdoptionUpdate grows one value and halves the other while the
                // doors move, so one title replaces the other.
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

        // Button 10's icon sits inside its frame and grows with the same m_iBAC[10] press
        // animation.
        imgGC.drawScaledImage(img[0], m_iPushButton[10][0] + 4 - m_iButtonAnimation[m_iBAC[10]] / 2, m_iPushButton[10][1] + 17 - m_iButtonAnimation[m_iBAC[10]] / 2, 84 + m_iButtonAnimation[m_iBAC[10]], 60 + m_iButtonAnimation[m_iBAC[10]], 3);

        // Blinking hint icon, shown only while no icon is being touched
        {
            // trans56 and trans0 are true while a touch is on the left neighbour card from the
            // first unit or a left category card, or on the right neighbour from the last unit
            // onward. These are the same rectangles UnitAdoptionUpdate uses for page taps.
            final boolean trans56 = m_iBAC[2] == 0 && (m_iUnitAdoptionSelect[0] - 1 >= 0) && m_iUnitAdoptionSelect[2] <= 0 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_bFlag[9] == false && (isTouch() || isTouchUp()) && SquareCollision((int) (getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0] / 2 + m_iIntervalX * (m_iUnitAdoptionSelect[0] - 1) + m_iX[0] - ((328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0]) + (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1 + 1][0]) / 2.0f)), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1]) == true;
            final boolean trans0 = m_iBAC[2] == 0 && m_iUnitAdoptionSelect[2] >= m_iPageValue[1] && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_bFlag[9] == false && (isTouch() || isTouchUp()) && SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0] / 2 + m_iIntervalX * (m_iUnitAdoptionSelect[0] + 1) + m_iX[0] + (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1]) == true;

            // The flickering frames 12 and 13 sit over button 10's rectangle (4, 541, 95 by 95).
            // They need m_bFlag[10], which UnitAdoptionUpdate raises while that button is touched
            // or its press is animating, and they are withheld while a category card is being
            // tapped.
            if (!(m_iBAC[2] == 0 && (m_iUnitAdoptionSelect[2] > -1 && m_iUnitAdoptionSelect[2] < m_iPageValue[1] + 1) == false && m_bFlag[5] == false && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && (isTouch() || isTouchUp()) && SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][0] / 2 + m_iIntervalX * (m_iUnitAdoptionSelect[0]) + m_iX[0] - (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][1], m_iSelectIcon[m_iUnitAdoptionSelect[0]][0],
                            m_iSelectIcon[m_iUnitAdoptionSelect[0]][1]) == true) && m_bFlag[5] == false && m_iBAC[2] == 0 && trans56 == false && trans0 == false && m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[2] == false && m_bFadeFlag == false && m_bFlag[10] && !m_bUnitExplanationFlag) {
                imgGC.drawScaledImage(img[0], 3, 540, 96, 96, 12 + m_iCount[3] % 4 / 2);
            }
        }

        // 経験値
        imgGC.drawImage(img[5], m_iRetina4inchX + 670, 0, 11);
        // Frames 11 and 10 form the backing behind the m_iExperiencePointSave counter drawn next.
        imgGC.drawImage(img[5], m_iRetina4inchX + 570 + 50, 17, 10);

        {
            int dataNumber1 = m_iExperiencePointSave.get();
            int count = 0;

            // Digits are right-aligned at x 924 and step 29 px left. For example, 305 draws 5 at
            // 924, 0 at 895 and 3 at 866.
            do {
                imgGC.drawImage(img[5], 924 - count * 29 + m_iRetina4inchX, 6, dataNumber1 % 10);
                dataNumber1 /= 10;
                count++;
            } while (dataNumber1 > 0);
        }

        // Button 15's frame uses the m_iBAC[15] press animation like the other buttons.
        imgGC.drawScaledImage(img[0], 633 - m_iButtonAnimation[m_iBAC[15]] / 2 + m_iRetina4inchX + 50, 8 - m_iButtonAnimation[m_iBAC[15]] / 2 - 5, 44 + m_iButtonAnimation[m_iBAC[15]], 45 + m_iButtonAnimation[m_iBAC[15]], 23);

        {
            // The same backing frame is mirrored with flip mode 2 for the bottom counter.
            imgGC.setFlipMode(2);

            imgGC.drawImage(img[5], m_iRetina4inchX + 670, 585, 11);
            imgGC.setFlipMode(0);
        }

        // Pulsing cat food button
        if (m_iCatFoodFlagSave >= 1) {
            // The grow values are the extra size added by scaling. Half of each is subtracted from
            // the position so both layers pulse about their centres.
            float badgeGrowW = (m_iButtonAnimation[m_iBAC[15]] + 27) * scaleXX - (m_iButtonAnimation[m_iBAC[15]] + 27);
            float badgeGrowH = (m_iButtonAnimation[m_iBAC[15]] + 26) * scaleXX - (m_iButtonAnimation[m_iBAC[15]] + 26);
            float iconGrowW = 55 * scaleXX - 55;
            float iconGrowH = 42 * scaleXX - 42;

            // scaleXX moves 0.02 per drawn frame and reverses once it passes 1.2 or drops below
            // 0.9, so one sweep takes about 15 frames. _step persists between frames, which keeps
            // the direction going. The pulse is advanced here in the draw, so its speed follows
            // the draw rate.
            if (scaleXX > 1.2) {
                _step = -0.02f;
            }
            if (scaleXX < 0.9) {
                _step = 0.02f;
            }
            imgGC.drawScaledImage(img[0], (int) (688 - m_iButtonAnimation[m_iBAC[14]] / 2 + m_iX[2] + m_iRetina4inchX - iconGrowW / 2.0f), (int) (593 - m_iButtonAnimation[m_iBAC[14]] / 2 - iconGrowH / 2.0f), (int) ((m_iButtonAnimation[m_iBAC[14]] + 55) * scaleXX), (int) ((m_iButtonAnimation[m_iBAC[14]] + 42) * scaleXX), 21);
            // scaleXX is stepped between the two layers, so the second layer is drawn at a scale
            // one step ahead of the first.
            scaleXX += _step;
            imgGC.drawScaledImage(img[0], (int) (733 - m_iButtonAnimation[m_iBAC[14]] / 2 + m_iX[2] + m_iRetina4inchX - badgeGrowW / 2.0f + iconGrowW / 2.0f), (int) (610 - m_iButtonAnimation[m_iBAC[14]] / 2 - badgeGrowH / 2.0f + iconGrowH / 2.0f), (int) ((m_iButtonAnimation[m_iBAC[14]] + 27) * scaleXX), (int) ((m_iButtonAnimation[m_iBAC[14]] + 26) * scaleXX), 18);
        }

        // Frame 24 goes beside the m_iCatFoodSave counter, which is drawn right-aligned like the
        // experience counter.
        imgGC.drawImage(img[0], m_iRetina4inchX + 610, 607, 24);

        {
            int dataNumber1 = m_iCatFoodSave.get();
            int count = 0;

            do {
                imgGC.drawImage(img[5], 924 - count * 29 + m_iRetina4inchX, 592, dataNumber1 % 10);
                dataNumber1 /= 10;
                count++;
            } while (dataNumber1 > 0);
        }
    }


	/**
	 * Runs one frame of the screen's logic and returns false as soon as it hands control
	 * elsewhere: a tutorial, a pop-up, a network request or a screen change. Otherwise it returns
	 * true. Its order matters: scroll and snap first, then selection, text and loading, button
	 * animations, drags, door sequences and finally icon sizes, which the draw reads.
	 */
	boolean UnitAdoptionUpdate() {
		m_iX[0] += m_iSpeed[0];
		// Speed decays by 10 % per frame and is truncated toward zero, for example 25, 22, 19, 17.
		// The clamps pin m_iX[0] between -120 and -(200 * total positions + 80) when the spacing
		// is 200. Hitting either end also stops the motion and resets m_iX[1].
		m_iSpeed[0] = (int) (m_iSpeed[0] * 0.9);
		if (m_iX[0] >= m_iIntervalX / 2 - m_iIntervalX - 20) {
			m_iX[0] = m_iIntervalX / 2 - m_iIntervalX - 20;
			m_iX[1] = m_iIntervalX * 100;
			m_iSpeed[0] = 0;
		} else if (m_iX[0] < -(m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2]) + m_iIntervalX / 2 - 20)) {
			m_iX[0] = -(m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2]) + m_iIntervalX / 2 - 20);
			m_iSpeed[0] = 0;
			m_iX[1] = m_iIntervalX * 100;
		}
		// On the first visit, with the doors already open, the screen draws once, records tutorial
		// 6 as seen, clears the tutorial timers and stops for this frame.
		if (!m_bFlag[0] && m_iTutorialSave[6] == 0) {
			onDraw();
			m_iTutorialSave[6] = 1;
			m_bTutorialFlag = true;
			for (int i = 0; i < arraySize(m_iTutorialTime); i++) {
				m_iTutorialTime[i] = 0;
			}
			return false;
		}
		// Counts category changes exactly as the dot drawing does, so the tap zones below line up
		// with the drawn category dots.
		int iStageCountSave = 0;
		int iChkSave = 0;
		for (int i = 0; i < arraySize(m_iUnitNumber); i++) {
			if (m_iUnitNumber[i] != -1) {
				if (m_iUnitBuy[m_iUnitNumber[i]][13] != iChkSave) {
					iChkSave = m_iUnitBuy[m_iUnitNumber[i]][13];
					iStageCountSave++;
				}
			}
		}
		// Any running press animation in m_iBAC blocks the dot taps below.
		boolean bBackLoad = false;
		for (int i = 0; i < arraySize(m_iBAC); i++) {
			if (m_iBAC[i] >= 1) {
				bBackLoad = true;
			}
		}
		// Dot taps are allowed only on a unit card with nothing else going on: no drag, pop-up,
		// door sequence, page change or press animation.
		if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] && m_iUnitAdoptionMoveSelect == 0 && !m_bChangeFlag && !m_bFlag[6] && !m_bFlag[11] && m_iBAC[10] == 0 && m_iBAC[11] == 0 && m_iBAC[12] == 0 && !m_bChangeOverFlag && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[5] && !m_bFlag[13] && !m_bFadeFlag && !m_bUnitExplanationFlag && !m_bPageFlag[0] && !m_bPageFlag[1] && !bBackLoad) {
			if (m_iUnitAdoptionSelect[3] != 10) {
				// Repeats the draw's spacing calculation, leaving iSaveX at m_iPageValue[1] + 2
				// and iCount equal to the chosen spacing, so each 20 by 88 hit box sits over its
				// drawn dot.
				int iSaveX = -m_iPageValue[1];
				int iSaveCount = m_iPageValue[1];
				int iSaveValue = 0;
				int iCount = 1;
				do {
					iSaveX += 2;
					iSaveCount--;
					iSaveValue++;
				} while (iSaveCount >= 0);
				for (int i = 0; i < 11; i++) {
					if (getWidth() / 2 - 6 + iSaveX * i < 785) {
						iCount = i;
					}
				}
				iSaveX = -m_iPageValue[1];
				iSaveCount = m_iPageValue[1];
				iSaveValue = 0;
				do {
					// A touch must start on a dot to set m_bFlag[12]. After that, each frame the
					// finger is over a dot jumps straight to that unit, so sliding along the dots
					// scrubs through the list. Lifting away from any dot clears the flag.
					if (isTouchDown() && SquareCollision(getWidth() / 2 - 6 + iSaveX * iCount - 4, -10, 20, 88)) {
						m_bFlag[12] = true;
					}
					if (m_bFlag[12]) {
						if (isTouch() || isTouchUp()) {
							if (SquareCollision(getWidth() / 2 - 6 + iSaveX * iCount - 4, -10, 20, 88)) {
								if (m_iUnitAdoptionSelect[2] != iSaveValue) {
									m_iSpeed[0] = 0;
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
				// In the all-categories view the hit boxes are 60 wide and 30 px apart, matching
				// the drawn category dots. The jump target is the first unit of that category,
				// taken from pageJump.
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
		// While the finger is down and nothing else owns the touch, movement under 10 px per frame
		// is a dead zone. Once exceeded, m_bCorrection latches for the rest of the touch, speed
		// follows the finger's frame delta and m_bFlag[5] marks a swipe.
		if (!m_bFlag[12] && isTouch() && m_iUnitAdoptionMoveSelect == 0 && !m_bChangeFlag && !m_bFlag[6] && !m_bFlag[11] && m_iBAC[10] == 0 && m_iBAC[11] == 0 && m_iBAC[12] == 0 && !m_bChangeOverFlag && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bFadeFlag && !m_bUnitExplanationFlag && !m_bPageFlag[0] && !m_bPageFlag[1]) {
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
			// After release, once the speed is below 8 either way, the carousel eases toward the
			// nearest card by a quarter of the remaining distance each frame. For example, at
			// -1150 (150 past a card, spacing 200) the step is (-150 + 204) / 4 = 13, giving
			// -1163.
			if (m_iSpeed[0] >= 0 && m_iSpeed[0] < 8 || m_iSpeed[0] > -8 && m_iSpeed[0] <= 0) {
				m_iSpeed[0] = 0;
				if (m_iX[0] % m_iIntervalX != 0) {
					if (-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2) {
						m_iX[0] = m_iX[0] - (m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4;
						if ((m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4 == 0) {
							m_iX[0] = (m_iX[0] / m_iIntervalX - 1) * m_iIntervalX;
						}
					} else {
						// The nearer-card case steps by (remainder - 4) / 4, truncated toward
						// zero. For example, -1030 has remainder -30, so the step is -34 / 4 = -8
						// and x moves to -1022, toward -1000.
						m_iX[0] = m_iX[0] - (m_iX[0] % m_iIntervalX - 4) / 4;
						if ((m_iX[0] % m_iIntervalX - 4) / 4 == 0) {
							m_iX[0] = m_iX[0] / m_iIntervalX * m_iIntervalX;
						}
					}
				}
			}
			// m_bFlag[5] survives the release frame itself. A swipe that ends over a button
			// therefore does not count as a tap, since those taps require m_bFlag[5] to be false.
			if (!isTouchUp()) {
				m_bFlag[5] = false;
			}
		}
		if (!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bFadeFlag) {
			// Plays a tick each time the carousel moves onto another card, then once more when it
			// settles. m_bSndPushFlag[0] keeps that last sound from repeating; init sets it to
			// true, so there is no sound on the first frame.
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
		if (m_iUnitAdoptionSelect[0] != -(m_iX[0] / m_iIntervalX)) {
			// [0] is the negated truncated quotient, while [1] - 100 is the floored one. For
			// example, m_iX[0] = -1150 gives [0] = 5 and [1] = 18850 / 200 = 94, so the two cross
			// card boundaries at different points in each direction.
			m_iUnitAdoptionSelect[0] = -(m_iX[0] / m_iIntervalX);
		}
		if (m_iUnitAdoptionSelect[1] != (m_iIntervalX * 100 + m_iX[0]) / m_iIntervalX) {
			m_iUnitAdoptionSelect[1] = (m_iIntervalX * 100 + m_iX[0]) / m_iIntervalX;
		}
		// After a preload, texts and portraits more than four places from the selection are
		// released, which bounds memory while preloading covers five places either side.
		if (backLoadFlag) {
			int iCount = 0;
			for (int i2 = 0; i2 < 140; i2++) {
				if (!MyApplication.isUnitDelete(i2 + 1) && m_iUnitNumber[i2] != -1) {
					iCount++;
				}
			}
			// iCount is the number of list entries among the first 140 whose unit is not deleted,
			// and bounds the name texts checked.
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
		// Entries whose _load_state is 1 get bindTexture here. The preload fills entries with
		// setTextToMemory and loadToMemory instead of setText and load.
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
		// [2] rounds to the nearest card: past half the spacing it is one beyond [0]. The three
		// explanation lines are rebuilt only when [2] changes, from rows 1 to 3 of the unit's
		// explanation for its saved class. Row 0 is the name.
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
		// In the all-categories view the title follows the centred unit's category: 0, 1, 2, 3 and
		// 4 map to m_sPageName entries 0, 5, 9, 10 and 11, and anything else clears it.
		// unitCategory caches the shown value, so setText runs only on a change.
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
		// Preloads names and portraits within five places of the new selection whenever it moves,
		// but only while m_iTitleSelect is 3. backLoadThread is raised before and lowered after
		// the loading loops within this call, and backLoadFlag asks the next frame to release
		// distant entries.
		if (!backLoadThread && backLoad != m_iUnitAdoptionSelect[2]) {
			backLoadThread = true;
			backLoad = m_iUnitAdoptionSelect[2];
			if (SaveData.getInstance().m_iTitleSelect == 3) {
				// Preload the names and images of the units near the selected page
				int iTextIndex = 0;
				for (int i = 0; i < 140; i++) {
					if (SaveData.getInstance().m_iUnitNumber[i] != -1) {
						// iTextIndex counts only the filled entries of m_iUnitNumber, so it
						// matches the list positions used by the draw's text indices.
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
		// Only one press animation advances per frame, in the order 2, 11, 12, 10, 13, 14, 17, 18.
		// Each counter grows until it passes the last index of m_iButtonAnimation, then resets and
		// performs its action. New touches are taken only in the final else, so no other input is
		// read while any counter runs.
		if (!m_bFlag[12] && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bFlag[5] && !m_bFadeFlag && !m_bPageFlag[0] && !m_bPageFlag[1]) {
			if (m_iBAC[2] >= 1) {
				m_iBAC[2]++;
				if (m_iBAC[2] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[2] = 0;
					// A completed category-card tap raises m_bPageFlag[0], which re-enters the
					// screen further down. Init then uses m_iUnitAdoptionSelect[5] to choose the
					// new category.
					m_bPageFlag[0] = true;
				}
			} else if (m_iBAC[11] >= 1) {
				m_iBAC[11]++;
				if (m_iBAC[11] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[11] = 0;
					// The explanation button toggles: it opens with sound 42 and a restarted
					// pop-up animation, or closes if already open.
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
					// Starts the class-change squeeze; the class switch itself happens partway
					// through, in the m_bChangeOverFlag block.
					m_bChangeOverFlag = true;
				}
			} else if (m_iBAC[10] >= 1) {
				m_iBAC[10]++;
				// m_bFlag[10] stays raised for the whole press, so the draw keeps its pressed
				// overlay on the button.
				m_bFlag[10] = true;
				if (m_iBAC[10] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[10] = 0;
					boolean bFlag = false;
					// Outside category 0 this re-enters the screen. In category 0 the set must
					// hold at least one unit (a slot value of 2 or more) before the doors close;
					// otherwise pop-up 0 opens.
					if (m_iUnitAdoptionSelect[3] != 0) {
						m_bPageFlag[0] = true;
					} else {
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
					// Acts only when m_iItemShopFlagSave is at least 1. With an empty set it opens
					// pop-up 0; otherwise m_bFlag[13] runs the door sequence that leaves for
					// screen 999.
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
					// The first completed press shows tutorial 8 at half BGM volume. Later presses
					// act only at rest: pop-up 0 for an empty set, pop-up 10000 when
					// m_iCatFoodSave is 900000 or more, and otherwise a network request with
					// browser_tag 0. Moving presses do nothing.
					if (m_iTutorialSave[8] == 0) {
						onDraw();
						m_iTutorialSave[8] = 1;
						m_bTutorialFlag = true;
						for (int i = 0; i < arraySize(m_iTutorialTime); i++) {
							m_iTutorialTime[i] = 0;
						}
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
					// Steps back one set, then rebuilds every slot image from that set's classes,
					// because imgSU holds only the current set's ten images.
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
								// File names follow the slot's unit and class. For example, unit
								// 37 in class 1 loads uni037_c00.png and its imgcut; an empty slot
								// loads uni.png.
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
					// If the next set is not yet available, pop-up 2 opens when m_iCatFoodSave is
					// at least 40 and pop-up 1 otherwise. Only an available set is switched to and
					// reloaded.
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
				// Plays one tick when a touch rests on the centred category card while the
				// carousel is still. m_bSndPushFlag[2] resets as soon as any of those conditions
				// fails.
				if (m_iUnitAdoptionSelect[2] > -1 && m_iUnitAdoptionSelect[2] < m_iPageValue[1] + 1 || m_bFlag[5] || m_iX[0] % m_iIntervalX != 0 || m_iSpeed[0] != 0 || !isTouch() || !SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][0] / 2 + m_iIntervalX * m_iUnitAdoptionSelect[0] + m_iX[0] - (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][1], m_iSelectIcon[m_iUnitAdoptionSelect[0]][0], m_iSelectIcon[m_iUnitAdoptionSelect[0]][1])) {
					m_bSndPushFlag[2] = false;
				} else if (!m_bSndPushFlag[2]) {
					aSound.getInstance().play(10);
					m_bSndPushFlag[2] = true;
				}
				// Touch handling for buttons, taps and the back key runs only with no pop-up,
				// class change or drag active.
				if (!m_bUnitExplanationFlag && !m_bChangeOverFlag && !m_bChangeFlag && !m_bFlag[6] && m_iUnitAdoptionMoveSelect == 0) {
					// Buttons 11, 12 and 10 each tick once when first touched. Their
					// m_bSndPushFlag entries latch until the finger leaves, and the action itself
					// waits for the release below.
					if (isTouch() && SquareCollision(m_iPushButton[11][0], m_iPushButton[11][1], m_iPushButton[11][2], m_iPushButton[11][3])) {
						if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] && !m_bFlag[5] && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bSndPushFlag[11]) {
							aSound.getInstance().play(10);
							m_bSndPushFlag[11] = true;
						}
					} else {
						m_bSndPushFlag[11] = false;
					}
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
					// Category-card taps act on release and start m_iBAC[2] with a direction in
					// [5]. Here the left neighbour is tapped from the first unit or a left
					// category card, with at least two cards to the left. m_bFlag[11] then blocks
					// further taps until init clears it.
					if (m_iBAC[2] == 0 && m_iUnitAdoptionSelect[0] - 2 >= 0 && m_iUnitAdoptionSelect[2] <= 0 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9] && isTouchUp() && SquareCollision((int) (getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0] / 2 + m_iIntervalX * (m_iUnitAdoptionSelect[0] - 1) + m_iX[0] - (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0] + (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1 + 1][0]) / 2.0f)), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1])) {
						m_iBAC[2]++;
						m_iUnitAdoptionSelect[5] = -1;
						m_bFlag[11] = true;
						aSound.getInstance().play(11);
					}
					// The right neighbour, tapped from a left category card at least two places
					// before the units, moves one step right.
					if (m_iBAC[2] == 0 && m_iUnitAdoptionSelect[0] - 2 >= -1 && m_iUnitAdoptionSelect[2] <= -2 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9] && isTouchUp() && SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0] / 2 + m_iIntervalX * (m_iUnitAdoptionSelect[0] + 1) + m_iX[0] + (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1])) {
						m_iBAC[2]++;
						m_iUnitAdoptionSelect[5] = 1;
						m_bFlag[11] = true;
						aSound.getInstance().play(11);
					}
					// The right neighbour, tapped from the last unit up to the second-to-last
					// right card, moves one step right.
					if (m_iBAC[2] == 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] + (m_iPageValue[2] - 1) && m_iUnitAdoptionSelect[2] >= m_iPageValue[1] && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9] && isTouchUp() && SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0] / 2 + m_iIntervalX * (m_iUnitAdoptionSelect[0] + 1) + m_iX[0] + (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1])) {
						m_iBAC[2]++;
						m_iUnitAdoptionSelect[5] = 1;
						aSound.getInstance().play(11);
						m_bFlag[11] = true;
					}
					// The left neighbour, tapped from at least two right category cards past the
					// last unit, moves one step left.
					if (m_iBAC[2] == 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] + m_iPageValue[2] && m_iUnitAdoptionSelect[2] >= m_iPageValue[1] && m_iUnitAdoptionSelect[2] >= m_iPageValue[1] + 2 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9] && isTouchUp() && SquareCollision((int) (getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0] / 2 + m_iIntervalX * (m_iUnitAdoptionSelect[0] - 1) + m_iX[0] - (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0] + (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1 + 1][0]) / 2.0f)), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1])) {
						m_iBAC[2]++;
						m_iUnitAdoptionSelect[5] = -1;
						m_bFlag[11] = true;
						aSound.getInstance().play(11);
					}
					// Tapping the centred category card itself re-enters on that category, with
					// direction 0.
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
						if (friendSelectTypeSave < arraySize(m_iFriendSelectSave) - 1) {
							aSound.getInstance().play(11);
							m_iBAC[18]++;
						}
					}
					// Button 14's tick uses the same once-per-press latch as the other buttons,
					// and only while that button is offered.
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
					// While the explanation is open, any release after the open animation starts
					// m_iBAC[11] again, which closes it when the counter finishes. The back key
					// closes it at once.
					if (isTouchUp()) {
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
		// Repeats the draw's choice of card under the finger, so the long-press test below hits
		// the card the draw shows as centred.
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
		// bFlag marks a centred card that cannot be dragged into the set: its unit is already in
		// it, it is a category card, or the unit is unbought.
		boolean bFlag = false;
		for (int i = 0; i < 10; i++) {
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
		// Holding on a draggable card for three still frames starts a copy drag at natural size
		// (m_iChange 55). m_bFlag[4] blocks a new drag while an earlier drop is still animating.
		if (!m_bFlag[12] && !bFlag && !m_bUnitExplanationFlag && !m_bChangeOverFlag && isTouch() && !m_bFlag[4] && SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] / 2 + m_iIntervalX * (m_iUnitAdoptionSelect[0] + m_iTmp[0]) + m_iX[0] + m_iTmp[1], 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1])) {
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
			// When the finger enters the band y 80 to 280 and a slot below m_iFriendLimit is
			// empty, the first such slot takes the unit at once. The card drag then becomes a slot
			// drag with the grab point at 55, 42, the middle of the 110 by 85 image. A full set
			// leaves it a card drag.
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
			// During a slot drag the copy grows toward 75 outside the band (55, then 75 in one
			// step) and shrinks by 0.6 per frame inside it (75, 45, 27, 16, 9, ...). m_bFlag[7]
			// records the large state, which release reads as a cancel.
			if (m_bFlag[3]) {
				if (!SquareCollision(0, 80, getWidth(), 200)) {
					if (m_bChangeFlag) {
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
				// With no slot taken, hovering 15 frames over a slot's rectangle arms a replace:
				// the copy shrinks and m_iChangeWaitTime stays at 15 for the release to read.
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
			// On release, any slot under the finger that was hovered 15 frames gets the centred
			// unit in place of its old one, and its image is reloaded for the new class.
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
			// If the copy was large at release the drop is cancelled: it shrinks by 20 per frame
			// to -45, for example 75, 55, 35, 15, -5, -25, -45. A slot filled during this drag is
			// then emptied again. A small copy ends the drag at once and keeps the placement.
			if (!m_bFlag[7]) {
				m_bChangeFlag = false;
			}
			if (m_bFlag[7]) {
				m_bFlag[4] = true;
			} else {
				m_bFlag[4] = false;
			}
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
		// A filled slot held for five frames is picked up for reordering, with the grab offset
		// measured from its home position. Shorter presses are counted as taps.
		for (int i = 0; i < 10; i++) {
			if (m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
				m_iUnitAdoptionWaitTime[i] = 0;
			} else {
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
							// Two touch-downs on the same slot within ten frames re-enter the
							// screen through doubleTouchFlag, and init then centres that slot's
							// unit. On a unit card this does not apply to the slot holding the
							// centred unit.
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
		// While a slot is held, its alpha rises by 20 per frame to 127 and its growth doubles plus
		// one up to 40 %. It also moves with the finger's frame delta.
		if (!m_bFlag[12] && !m_bUnitExplanationFlag && !m_bChangeOverFlag && isTouch() && m_iUnitAdoptionMoveSelect >= 1 && m_bFlag[3] && !m_bFlag[8]) {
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
						// Over another filled slot, the held unit moves there by adjacent swaps of
						// image, lineup value and growth, so the units in between shift one place.
						// For example, dragging slot 1 onto slot 4 swaps 1 and 2, 2 and 3, then 3
						// and 4. imgSU[10] is the swap temporary.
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
					// Offsets of slots not under the finger halve each frame, so displaced images
					// ease back home, for example 40, 20, 10, 5, 2, 1, 0.
					m_iUnitAdoptionMove[i][0] /= 2;
					m_iUnitAdoptionMove[i][1] /= 2;
				}
			}
			m_iY[0] = getTouchY();
		} else {
			if (m_bFlag[3]) {
				// On release, the offset is set so the image starts where it was dropped. m_iY[0],
				// the last touch y, then decides whether the drop is kept or removes the unit.
				m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] = getTouchX() - m_iImagePushX - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1][0];
				m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] = getTouchY() - m_iImagePushY - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1][1];
			}
			m_bFlag[3] = false;
			if (m_iUnitAdoptionMoveSelect >= 1) {
				// Dropped inside the band y 80 to 280, the image eases home by halving. The drag
				// ends when both offsets reach 0, and m_bFlag[8] blocks a new pick-up until then.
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
					// Dropped outside the band, the growth falls by 20 per frame to -100, where
					// the draw size 110 + 110 * -100 / 100 is 0.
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
				// Once it has vanished, the slot is emptied and the -1 is carried to index 9 by
				// adjacent swaps, so the remaining units close the gap. For example, removing slot
				// 2 swaps 2 and 3 up to 8 and 9.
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
		// Door opening after a fresh entry: m_iDoorX follows m_iDoor1, and the first title slides
		// out while the second, started at 297 by init, halves back to 0. When both the table and
		// the title are done, m_iDoorX stays at the screen width.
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
			// The closing sequence plays the door table backwards and swaps the titles the other
			// way. When both finish it leaves for screen 5.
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
			// A category-card tap or slot double tap re-enters the screen with m_iTitleSelect 3.
			// UnitAdoptioninit reads m_bPageFlag[0] before clearing it, so it takes its re-entry
			// branches.
			if (m_bPageFlag[0]) {
				m_iCount[6] = 0;
				backLoadStop = true;
				m_iTitleSelect = 3;
				m_iTitleinit = -1;
				onDraw();
				return false;
			}
			if (m_bPageFlag[1]) {
				// After re-entry, m_iCount[11] starts at the screen height and falls by 0.6 per
				// frame. The draw adds it to card y, so the carousel rises into place. For
				// example, 640 becomes 384, 230, 138, 82 and so on down to 0.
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
		// m_iCount[0] counts down to 0 and is the index into the cat animation tables.
		m_iCount[0]--;
		if (m_iCount[0] <= 0) {
			m_iCount[0] = 0;
		}
		// Blinks and arrow sway pause while the explanation is open, because they are driven by
		// m_iCount[3] and [4].
		if (!m_bUnitExplanationFlag) {
			m_iCount[3]++;
			m_iCount[4]++;
		}
		// The doors close through the reversed table, stay shut for one more frame, and then the
		// screen switches to 999, saving the selection and scroll for init to restore.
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
				for (int i = 0; i < arraySize(m_iUnitAdoptionSelect); i++) {
					m_iItemShopTmpValue[i] = m_iUnitAdoptionSelect[i];
					iNextIndex = i + 1;
				}
				m_iItemShopTmpValue[iNextIndex] = m_iX[0];
				return false;
			}
		}
		// Card sizes come from the share of the current spacing scrolled. For example, m_iX[0] =
		// -1050 gives -25 %, so the centred card becomes 328 - 24 = 304 wide and the next 229 + 24
		// = 253. Heights use 79 % of the share. Clamps keep widths within 229 to 328 and heights
		// within 184 to 263.
		for (int i = 0; i < arraySize(m_iSelectIcon); i++) {
			for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
				if (j == 0) {
					if (i == m_iUnitAdoptionSelect[0]) {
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
		if (m_bUnitExplanationFlag) {
			m_iUnitExplanationTime++;
			// The pop-up animation index stops at the last frame, where the draw shows the text
			// and release closes the pop-up.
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
			// The class switches on the step where m_iChangeOver reaches 100, which makes the card
			// 328 - 328 = 0 wide, so the new art appears as it widens again. Class 0 goes to 1; 1
			// goes to 2 when column 20 is set and the level reaches it, otherwise to 0; 2 goes
			// back to 0.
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
					// Every slot in the current set holding this unit reloads its image for the
					// new class.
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
				// The portrait is released and reloaded from the udi file for the new class, so it
				// matches the name and slots.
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
		// Every frame, each slot's class is refreshed from the saved value. Empty slots, with
		// value -1, get class 0.
		for (int i = 0; i < 10; i++) {
			if (m_iFriendSelectSave[friendSelectTypeSave][i] - 2 <= -1) {
				m_iClassChange[i] = 0;
			} else {
				m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i] - 2];
			}
		}
		if (!m_bFlag[12] && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag && !m_bChangeOverFlag && !m_bFlag[9]) {
			// m_bFlag[10] follows touches on button 10 and stays raised while its press animation
			// or the door closing runs. The draw uses it for the pressed overlay.
			if ((isTouch() || isTouchUp()) && SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1], m_iPushButton[10][2], m_iPushButton[10][3])) {
				m_bFlag[10] = true;
			} else if (m_iBAC[10] == 0 && !m_bFlag[1]) {
				m_bFlag[10] = false;
			}
		} else if (m_iBAC[10] == 0 && !m_bFlag[1]) {
			m_bFlag[10] = false;
		}
		// Releasing a touch on a slot at or above m_iFriendLimit opens pop-up 1234. The hit size
		// is that of the lock image.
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


	// 兵士枠選択画面の初期化
	void UnitAdoptioninit()
	{
		// アラームの時間
		m_iWarningTime = 0;
		
		// サウンドフラグのリセット
		for(int i=0;i<arraySize(m_bSndPushFlag);i++){
			// Sets up the screen, both on a fresh entry and on re-entry after a category-card tap,
			// a slot double tap or a return from screen 999. All press-sound latches are cleared
			// here.
			m_bSndPushFlag[i] = false;
		}
		// [0] starts true, so the "settled" tick in UnitAdoptionUpdate does not play on the first
		// frame at rest.
		m_bSndPushFlag[0] = true;
		
		// 編成中ユニットのクラスフラグを取得
		for(int i=0;i<10;i++)
		{
			// Empty slots are -1, so value minus two is at most -1 and they get class 0. Filled
			// slots read their unit's saved class.
			if(m_iFriendSelectSave[friendSelectTypeSave][i] - 2 <= -1)
				m_iClassChange[i] = 0;
			else
				m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i] - 2];
		}
		
		// 広告非表示
		aAd.getInstance().hide();
		
		//========================================================================================
		// 変数初期化
		//========================================================================================
		// ボタンの判定値
		for(int i=0;i<arraySize(m_iPushButton);i++)
		{
			for(int j=0;j<arraySize(m_iPushButton[i]);j++)
			{
				// Every button rectangle starts at -1000, off-screen. Entries not set at the end
				// of init can then never be hit.
				m_iPushButton[i][j] = -1000;
			}
		}
		
		// 選択アイテム座標
		for(int i=0;i<arraySize(m_iSelectIcon);i++)
		{
			for(int j=0;j<arraySize(m_iSelectIcon[i]);j++)
			{
				if(j == 0){
					// All positions start at the small card size, 229 by 184, and position 0 at
					// full size, 328 by 263. From the first frame, UnitAdoptionUpdate recomputes
					// them from the scroll.
					m_iSelectIcon[i][j] = 229;
				}else if(j == 1){
					m_iSelectIcon[i][j] = 184;
				}
			}
		}
		
		m_iSelectIcon[0][0] = 328;
		m_iSelectIcon[0][1] = 263;
		
		
		for(int i=0;i<arraySize(m_iSpeed);i++)
			m_iSpeed[i] = 0;
		
		for(int i=0;i<arraySize(m_iX);i++)
			m_iX[i] = 0;
		
		for(int i=0;i<arraySize(m_iY);i++)
			m_iY[i] = 0;
		
		// 兵士情報
		for(int i=0;i<arraySize(m_iUnitNumber);i++)
			m_iUnitNumber[i] = -1;			// 入手したユニットの番号
		
		
		for(int i=0;i<arraySize(m_iBAC);i++) m_iBAC[i] = 0;
		for(int i=0;i<arraySize(m_iIBAC);i++) m_iIBAC[i] = 0;
		for(int i=0;i<arraySize(m_iGBAC);i++) m_iGBAC[i] = 0;
		for(int i=0;i<arraySize(m_iOBAC);i++) m_iOBAC[i] = 0;
		for(int i=0;i<arraySize(m_iUBAC);i++) m_iUBAC[i] = 0;
		for(int i=0;i<arraySize(m_iPBAC);i++) m_iPBAC[i] = 0;
		for(int i=0;i<arraySize(m_iTBAC);i++) m_iTBAC[i] = 0;
		for(int i=0;i<arraySize(doubleTouch);i++) doubleTouch[i] = 0;
		for(int i=0;i<arraySize(doubleTouchTime);i++) doubleTouchTime[i] = 0;
		
		m_iPageNewFlagSave[0] = 1;
		
		//========================================================================================
		// カテゴリー設定
		//========================================================================================
		if(!m_bPageFlag[0])
		{
			for(int i=0;i<arraySize(m_iMenuNameX);i++){
				m_iMenuNameX[i] = 0;
			}
			m_iMenuNameX[1] = 229 + 68;
			
			m_iCatFlag[0] = 0;
			
			
			for(int i=0;i<arraySize(m_iCount);i++) m_iCount[i] = 0;
			
			// The cat animation then plays from its last index down to 0, since UnitAdoptionUpdate
			// decrements m_iCount[0].
			if(m_iItemShopFlag == 0)
				m_iCount[0] = arraySize(m_iCatAnimation1) - 1;		// フレームカウント
			
			for(int i=0;i<arraySize(m_bFlag);i++) m_bFlag[i] = false;
			m_bFlag[0] = true;
			
			for(int i=0;i<arraySize(m_iUnitAdoptionSelect);i++){
				m_iUnitAdoptionSelect[i] = 0;
			}
		}
		// ユニット変更画面から来た場合
		else if(doubleTouchFlag){
			// A slot double tap switches to the category of that slot's unit. The all-categories
			// view (10) is kept only if m_iStageCourseSave[1] is at least 48. m_bPageFlag[1]
			// starts the slide-in.
			m_bPageFlag[1] = true;
			
			if((m_iStageCourseSave[1] >= 48) && (m_iUnitAdoptionSelect[3] == 10)){
				m_iUnitAdoptionSelect[3] = 10;
			}else{
				m_iUnitAdoptionSelect[3] = m_iUnitBuy[m_iFriendSelectSave[friendSelectTypeSave][doubleTouchValue] - 2][13];
			}
			
			m_bFlag[11] = false;
			m_iUnitAdoptionSelect[5] = 0;
		}
		// それ以外
		else
		{
			m_bPageFlag[1] = true;
			
			
			// A category-card tap moves to [2] + [5], measured from the previous selection. A
			// target at -1 or below reads m_iPageNumber[-target - 1], one past the last unit reads
			// it from index 0, and any other target gives category 0. For example, [2] = -1 and
			// [5] = -1 give m_iPageNumber[1].
			if(m_iUnitAdoptionSelect[2] + m_iUnitAdoptionSelect[5] <= -1)
			{
				m_iUnitAdoptionSelect[3] = m_iPageNumber[-(m_iUnitAdoptionSelect[2] + m_iUnitAdoptionSelect[5])-1];
			}
			else if((m_iUnitAdoptionSelect[2] + m_iUnitAdoptionSelect[5]) - (m_iPageValue[1]+1) >= 0)
			{
				m_iUnitAdoptionSelect[3] = m_iPageNumber[m_iUnitAdoptionSelect[2] + m_iUnitAdoptionSelect[5] - m_iPageValue[1] - 1];
			}
			else
			{
				m_iUnitAdoptionSelect[3] = 0;
			}
			
			m_bFlag[11] = false;
			m_iUnitAdoptionSelect[5] = 0;
		}
		
		// m_iUnitBuyNumber ends up holding each unit's category, column 13, for units whose
		// m_iFriendBuySave is nonzero, and 0 for the rest.
		for(int i=0;i<arraySize(m_iUnitBuyNumber);i++){
			m_iUnitBuyNumber[i] = 0;
		}
		
		// 各セット
		for(int i=0;i<arraySize(m_iUnitBuyNumber);i++)
		{
			if((m_iFriendBuySave[i] == 0) &&
				(m_iStageCourseSave[m_iUnitBuy[i][15]] < m_iUnitBuy[i][0])) continue;
			
			if(m_iFriendBuySave[i] == 0) continue;
			
			m_iUnitBuyNumber[i] = m_iUnitBuy[i][13];
		}
		// 並び替え
		for(int i=0;i<arraySize(m_iUnitBuyNumber);i++)
		{
			for(int j=arraySize(m_iUnitBuyNumber)-1;j>i;j--)
			{
				// Sorting the categories ascending lets the page count below treat each rise in
				// value as a new category.
				if(m_iUnitBuyNumber[j] < m_iUnitBuyNumber[j-1])
				{
					int tmp = m_iUnitBuyNumber[j];
					m_iUnitBuyNumber[j] = m_iUnitBuyNumber[j-1];
					m_iUnitBuyNumber[j-1] = tmp;
				}
			}
		}
		
		if(m_iUnitAdoptionSelect[3] == 10)
		{
			// 並び替え
			for(int i=0;i<arraySize(m_iUnitNumber)-1;i++)
			{
				for(int j=arraySize(m_iUnitNumber)-1;j>i;j--)
				{
					if((m_iUnitNumber[j] == -1) || (m_iUnitNumber[j-1] == -1)) continue;
					
					if(m_iUnitBuy[m_iUnitNumber[j]][13] < m_iUnitBuy[m_iUnitNumber[j-1]][13])
					{
						int tmpCat = m_iUnitNumber[j];
						m_iUnitNumber[j] = m_iUnitNumber[j-1];
						m_iUnitNumber[j-1] = tmpCat;
					}
				}
			}
		}
		
		// ページ数設定
		int pageNum = -1;		// ページ数
		int setNum = 0;		// セットナンバー
		int lastCat = -1;		// 直前のカテゴリ
		for(int i=0;i<arraySize(m_iUnitBuyNumber);i++)
		{
			// Each distinct category is counted in pageNum, and every category other than the
			// current one is recorded in m_iPageNumber as a side card. For example, categories 0,
			// 1 and 2 with current 0 give m_iPageNumber = 1, 2 and pageNum = 2.
			if(m_iUnitBuyNumber[i] > lastCat)
			{
				lastCat = m_iUnitBuyNumber[i];
				
				if(m_iUnitAdoptionSelect[3] != m_iUnitBuyNumber[i]){
					if(m_iItemShopFlag == 0){
						m_iPageNumber[setNum] = m_iUnitBuyNumber[i];
					}
					setNum++;
				}
				
				pageNum++;
			}
		}
		
		// With m_iStageCourseSave[1] at 48 or more, an extra page 10 is appended, the
		// all-categories card. Outside category 0 the count is forced to 1.
		if(m_iStageCourseSave[1] >= 48){
			m_iPageNumber[setNum] = 10;
			pageNum++;
		}
		
		if(m_iUnitAdoptionSelect[3] >= 1){
			pageNum = 1;
		}
		
		// m_iPageValue[0] puts the first unit at position pageNum + 1. m_iPageValue[2] gives the
		// same number of right-side positions, so both sides show the same cards.
		m_iPageValue[0] = pageNum + 1;				// 兵士枠選択画面のページ数
		m_iPageValue[2] = pageNum;					// 兵士枠選択画面のセットナンバー
		
		
		// Card spacing. Every scroll, snap and hit calculation in UnitAdoptionUpdate and the draw
		// divides by it.
		m_iIntervalX = 200;
		
		
		//========================================================================================
		// 画像削除
		//========================================================================================
		for(int i=0;i<10;i++)
		{
			if(imgSU[i].isCreated()) imgSU[i].release();
		}
		ImagesRelease();
		
		//========================================================================================
		// X座標設定
		//========================================================================================
		m_iX[0] = -(m_iIntervalX * m_iPageValue[0]);			// 現在のページ
		
		
		// The first unit starts centred. [1] gets a placeholder that UnitAdoptionUpdate recomputes
		// from m_iX[0] on its first frame.
		m_iUnitAdoptionSelect[0] = m_iPageValue[0];
		m_iUnitAdoptionSelect[2] = 0;
		m_iUnitAdoptionSelect[1] = m_iIntervalX * 100 + m_iX[0]/m_iIntervalX;				// 兵士枠選択画面のカレントナンバー
		
		//========================================================================================
		// アイテムショップ
		//========================================================================================
		if(m_iItemShopFlag >= 1){
			// Returning from screen 999 restores every selection entry and then the scroll offset,
			// in the order UnitAdoptionUpdate saved them.
			int tmpValue = 0;
			for(int i=0;i<arraySize(m_iUnitAdoptionSelect);i++){
				m_iUnitAdoptionSelect[i] = m_iItemShopTmpValue[i];
				tmpValue = i+1;
			}
			
			m_iX[0] = m_iItemShopTmpValue[tmpValue];
		}
		
		//========================================================================================
		// テキスト
		//========================================================================================
		for(int i=0;i<arraySize(m_iTextCount);i++) m_iTextCount[i] = 0;
		
		// テキスト削除
		for(int i=0;i<arraySize(text);i++){
			// All text textures are released; only those near the selection are rebuilt below.
			if(text[i].isCreated()) text[i].release();
		}
		
		// 入手済みユニットの登録
		for(int i=0;i<140;i++)
		{
			// The list takes every non-deleted unit in the current category (or in any category
			// for view 10) whose m_iFriendBuySave is nonzero. Each goes into the first free -1
			// entry.
			if(MyApplication.isUnitDelete(i + 1)) continue;
			
			if((m_iUnitBuy[i][13] != m_iUnitAdoptionSelect[3]) && (m_iUnitAdoptionSelect[3] != 10)) continue;
			
			if((m_iFriendBuySave[i] == 0) &&
					(m_iStageCourseSave[m_iUnitBuy[i][15]] < m_iUnitBuy[i][0])) continue;
			
			if(m_iFriendBuySave[i] == 0) continue;
			
			for(int j=0;j<arraySize(m_iUnitNumber);j++)
			{
				if(m_iUnitNumber[j] != -1) continue;
				
				m_iUnitNumber[j] = i;
				
				break;
			}
		}
		
		// 並び替え
		for(int i=0;i<arraySize(m_iUnitNumber)-1;i++)
		{
			for(int j=arraySize(m_iUnitNumber)-1;j>i;j--)
			{
				if((m_iUnitNumber[j] == -1) || (m_iUnitNumber[j-1] == -1)) continue;
				
				// Units are ordered by column 14.
				if(m_iUnitBuy[m_iUnitNumber[j]][14] < m_iUnitBuy[m_iUnitNumber[j-1]][14])
				{
					int tmpCat = m_iUnitNumber[j];
					m_iUnitNumber[j] = m_iUnitNumber[j-1];
					m_iUnitNumber[j-1] = tmpCat;
				}
			}
		}
		
		if(m_iUnitAdoptionSelect[3] == 10)
		{
			// 並び替え
			for(int i=0;i<arraySize(m_iUnitNumber)-1;i++)
			{
				for(int j=arraySize(m_iUnitNumber)-1;j>i;j--)
				{
					if((m_iUnitNumber[j] == -1) || (m_iUnitNumber[j-1] == -1)) continue;
					
					// In the all-categories view they are then ordered by category. This bubble
					// sort swaps only on strictly less, so the column-14 order is kept within each
					// category.
					if(m_iUnitBuy[m_iUnitNumber[j]][13] < m_iUnitBuy[m_iUnitNumber[j-1]][13])
					{
						int tmpCat = m_iUnitNumber[j];
						m_iUnitNumber[j] = m_iUnitNumber[j-1];
						m_iUnitNumber[j-1] = tmpCat;
					}
				}
			}
		}
		
		
		// ユニット変更画面から来た場合、選択中のユニットへ移動
		if(doubleTouchFlag)
		{
			for(int i=0;i<140;i++)
			{
				if(MyApplication.isUnitDelete(i + 1)) continue;
				
				// Finds the double-tapped unit's list position and centres it. The scan goes on to
				// the end, so the last match wins.
				if(m_iUnitNumber[i] == m_iFriendSelectSave[friendSelectTypeSave][doubleTouchValue] - 2){
					m_iUnitAdoptionSelect[0] = m_iPageValue[0] + i;
				}
			}
			m_iX[0] = -(m_iIntervalX * m_iUnitAdoptionSelect[0]);
		}
		
		int countID = 0;
		for(int i=0;i<arraySize(m_iUnitNumber);i++)
		{
			if(m_iUnitNumber[i] == -1) continue;
			
			// Names are created only for positions within five of the selection, matching the
			// preload window. The counters end as the unit count and the last index. With an empty
			// list neither counter is assigned here.
			if((countID >= SaveData.getInstance().m_iUnitAdoptionSelect[2] - 5) && (countID <= SaveData.getInstance().m_iUnitAdoptionSelect[2] + 5)){
				if(m_iClassChangeSave[m_iUnitNumber[i]] == 0)
					text[countID].setText(m_sUnit_Explanation[m_iUnitNumber[i]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
				else if(m_iClassChangeSave[m_iUnitNumber[i]] == 1)
					text[countID].setText(m_sUnit_Explanation[m_iUnitNumber[i]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
				else if(m_iClassChangeSave[m_iUnitNumber[i]] == 2)
					text[countID].setText(m_sUnit_Explanation[m_iUnitNumber[i]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
			}
			
			m_iTextCount[0] = countID + 1;			// 兵士枠選択画面のテキスト数
			
			m_iPageValue[1] = countID;						// カレントのナンバー
			countID++;
		}
		
		// Text layout: entries from 0 are unit names, the warnings start at the unit count
		// (m_iTextCount[2]), then come three explanation lines at m_iTextCount[3] and the category
		// title at m_iTextCount[4].
		m_iTextCount[1] = m_iTextCount[0];
		m_iTextCount[2] = m_iTextCount[0];
		
		
		// [2] is recomputed after any restore or double-tap centring, so it matches [0].
		m_iUnitAdoptionSelect[2] = m_iUnitAdoptionSelect[0] - m_iPageValue[0];		// 兵士枠選択画面のカレントナンバー
		
		// 警告文
		for(int i=m_iTextCount[2];i<arraySize(m_sWarning1)+m_iTextCount[2];i++)
		{
			text[i].setText(m_sWarning1[i - m_iTextCount[2]], "FONT_SYSTEM_BOLD",30, 1);
			
			m_iTextCount[3] = i+1;			// 兵士枠選択画面のテキスト数
		}
		
		// 説明文+ カテゴリ名
		for(int i=m_iTextCount[3];i<m_iTextCount[3]+1+2;i++)
		{
			// On category cards the inner loop reuses i and leaves it at m_iTextCount[3] + 3. The
			// outer loop then stops after this pass, and m_iTextCount[4] becomes m_iTextCount[3] +
			// 4.
			if((m_iUnitAdoptionSelect[2] < 0) || (m_iUnitAdoptionSelect[2] > m_iPageValue[1]))
			{
				if(m_iUnitAdoptionSelect[3] == 0)
				{
					for(i=m_iTextCount[3];i<m_iTextCount[3]+3;i++)
						text[i].setText(m_sCategory_Explanation[0][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
				}
				else
				{
					for(i=m_iTextCount[3];i<m_iTextCount[3]+3;i++)
						text[i].setText(m_sCategory_Explanation[1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
				}
			}
			else if(m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
			{
				// On unit cards each explanation line is created only if it does not exist yet,
				// from rows 1 to 3 for the unit's saved class.
				if(!text[i].isCreated()) text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
			}
			else if(m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
			{
				if(!text[i].isCreated()) text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
			}
			else if(m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
			{
				if(!text[i].isCreated()) text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
			}
			
			m_iTextCount[4] = i+1;			// 兵士枠選択画面のテキスト数
		}
		
		// カテゴリ名の変更
		if(!text[m_iTextCount[4]].isCreated())
		{
			// Categories 0 to 4 map to title entries 0, 5, 9, 10 and 11, the same as in
			// UnitAdoptionUpdate. View 10 starts with entry 0 until the centred unit's category
			// replaces it at the end of init.
			if(m_iUnitAdoptionSelect[3] == 0){
				text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
			}else if(m_iUnitAdoptionSelect[3] == 1){
				text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
			}else if(m_iUnitAdoptionSelect[3] == 2){
				text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
			}else if(m_iUnitAdoptionSelect[3] == 3){
				text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
			}else if(m_iUnitAdoptionSelect[3] == 4){
				text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
			}else if(m_iUnitAdoptionSelect[3] == 10){
				text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
			}else{
				text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
			}
		}
		
		
		for(int i=0;i<10;i++)
		{
			// Loads an image for each of the current set's slots: uni.png for an empty slot,
			// otherwise the unit's file for its class.
			if(!imgSU[i].isCreated())
			{
				// 上側のユニット
				if(m_iFriendSelectSave[friendSelectTypeSave][i] == -1)
					imgSU[i].load(aUtilityBase.localize(aString.format("uni.png")),
									aUtilityBase.localize(aString.format("uni.imgcut")));
				else if(m_iClassChange[i] == 0)
					imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", m_iFriendSelectSave[friendSelectTypeSave][i] - 2, 0)),
							aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][i] - 2, 0)));
				else if(m_iClassChange[i] == 1)
					imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", m_iFriendSelectSave[friendSelectTypeSave][i] - 2, 0)),
							aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][i] - 2, 0)));
				else if(m_iClassChange[i] == 2)
					imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", m_iFriendSelectSave[friendSelectTypeSave][i] - 2, 0)),
							aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][i] - 2, 0)));
			}
		}
		
		
		// 画像読み込み
		if(img[6].isCreated()) img[6].release();
		if(!img[6].isCreated()) img[6].load(aUtilityBase.localize(aString.format("img%03d.png", 21)),
				aUtilityBase.localize(aString.format("img%03d.imgcut", 21)));
		
		if(img[7].isCreated()) img[7].release();
		if(!img[7].isCreated()) img[7].load(aUtilityBase.localize(aString.format("img%03d.png", 29)),
				aUtilityBase.localize(aString.format("img%03d.imgcut", 29)));
		
		// The card sheet img[8] comes from image 23 in category 0 and image 27 in any other, so
		// the draw's img[8] frames index whichever sheet is loaded.
		if(m_iUnitAdoptionSelect[3] == 0)
		{
			// 画像読み込み
			if(img[8].isCreated()) img[8].release();
			if(!img[8].isCreated()) img[8].load(aUtilityBase.localize(aString.format("img%03d.png", 23)),
						aUtilityBase.localize(aString.format("img%03d.imgcut", 23)));
		}
		else if(m_iUnitAdoptionSelect[3] >= 1)
		{
			// 画像読み込み
			if(img[8].isCreated()) img[8].release();
			if(!img[8].isCreated()) img[8].load(aUtilityBase.localize(aString.format("img%03d.png", 27)),
					aUtilityBase.localize(aString.format("img%03d.imgcut", 27)));
		}
		
		if(img[9].isCreated()) img[9].release();
		if(!img[9].isCreated()) img[9].load(aUtilityBase.localize(aString.format("img%03d.png", 28)),
				aUtilityBase.localize(aString.format("img%03d.imgcut", 28)));
		
		if(img[10].isCreated()) img[10].release();
		if(!img[10].isCreated()) img[10].load(aUtilityBase.localize(aString.format("img%03d.png", 25)),
				aUtilityBase.localize(aString.format("img%03d.imgcut", 25)));
		
		// カギ
		if(imgLock.isCreated()) imgLock.release();
		if(!imgLock.isCreated()) imgLock.load(aUtilityBase.localize("unit_lock.png"),
				aUtilityBase.localize(aString.format("unit_lock.imgcut")));
		
		if(imgLockable.isCreated()) imgLockable.release();
		if(!imgLockable.isCreated()) imgLockable.load(aUtilityBase.localize("unit_lockable.png"),
				aUtilityBase.localize("unit_lockable.imgcut"));
		
		// All portraits are released, and only those within five of the selection are loaded
		// again.
		for(int i=0;i<m_iPageValue[1]+1;i++)
		{
			if(img[i+11].isCreated()) img[i+11].release();
			
			if((i < SaveData.getInstance().m_iUnitAdoptionSelect[2] - 5) || (i > SaveData.getInstance().m_iUnitAdoptionSelect[2] + 5)) continue;
			
			if(img[i+11].isCreated()) continue;
				
			if(m_iClassChangeSave[m_iUnitNumber[i]] == 0)
				img[i+11].load(aUtilityBase.localize(aString.format("udi%03d_f.png", m_iUnitNumber[i])),
										aUtilityBase.localize(aString.format("udi%03d_f.imgcut", m_iUnitNumber[i])));
			else if(m_iClassChangeSave[m_iUnitNumber[i]] == 1)
				img[i+11].load(aUtilityBase.localize(aString.format("udi%03d_c.png", m_iUnitNumber[i])),
						aUtilityBase.localize(aString.format("udi%03d_c.imgcut", m_iUnitNumber[i])));
			else if(m_iClassChangeSave[m_iUnitNumber[i]] == 2)
				img[i+11].load(aUtilityBase.localize(aString.format("udi%03d_s.png", m_iUnitNumber[i])),
						aUtilityBase.localize(aString.format("udi%03d_s.imgcut", m_iUnitNumber[i])));
		}
		// Clears all slot-drag and copy-drag state, so a drag cannot continue across re-entry.
		m_iUnitAdoptionMoveSelect = 0;
		m_iUnitAdoptionMoveAlpha = 0;
		for(int i=0;i<arraySize(m_iUnitAdoptionMove);i++)
			for(int j=0;j<arraySize(m_iUnitAdoptionMove[i]);j++)
				m_iUnitAdoptionMove[i][j] = 0;
		
		m_iUnitAdoptionMoveAlpha = 0;
		
		m_iImagePushX = 0;
		m_iImagePushY = 0;
		
		m_bChangeFlag = false;
		for(int i=0;i<arraySize(m_iChange);i++){
			m_iChange[i] = 0;
		}
		
		for(int i=0;i<arraySize(m_iChangeWaitTime);i++)
			m_iChangeWaitTime[i] = 0;
		
		
		// Slots form two rows of five, 146 px apart. Row 0 sits at y 90 and row 1 at 48 * 179 /
		// 100 + 10 + 90 = 185.
		for(int i=0;i<2;i++)
		{
			for(int j=0;j<5;j++)
			{
				// 176で編成
				m_iUnitAdoptionUnit[i*5 + j][0] = m_iRetina4inchX/2 + 176 + j * (75 + 71);
				m_iUnitAdoptionUnit[i*5 + j][1] = i * 48 * 179 / 100 + i * 10 + 90;
			}
		}
		
		// ボタンの設定
		for(int i=0;i<arraySize(m_iUnitAdoptionUnit);i++)
		{
			// Each slot's hit rectangle matches its image width, 110, and is 89 high, starting 2
			// px above the image.
			m_iPushButton[i][0] = m_iUnitAdoptionUnit[i][0];
			m_iPushButton[i][1] = m_iUnitAdoptionUnit[i][1] - 2;
			m_iPushButton[i][2] = 110;
			m_iPushButton[i][3] = 89;
		}
		// These rectangles must be kept in line with the draw coordinates by hand. For example,
		// rectangle 11 at m_iRetina4inchX + 652, y 280 covers the explanation button drawn there.
		m_iPushButton[10][0] = 4;
		m_iPushButton[10][1] = 541;
		m_iPushButton[10][2] = 95;
		m_iPushButton[10][3] = 95;
		
		m_iPushButton[11][0] = m_iRetina4inchX + 652;
		m_iPushButton[11][1] = 280;
		m_iPushButton[11][2] = 304;
		m_iPushButton[11][3] = 88;
		
		m_iPushButton[12][0] = getWidth()/2 - 164 + 285 - 10;
		m_iPushButton[12][1] = 506;
		m_iPushButton[12][2] = 89;
		m_iPushButton[12][3] = 89;
		
		m_iPushButton[13][0] = m_iRetina4inchX + 344;
		m_iPushButton[13][1] = 560;
		m_iPushButton[13][2] = 247;
		m_iPushButton[13][3] = 88;
		
		m_iPushButton[14][0] = m_iRetina4inchX + 680;
		m_iPushButton[14][1] = 552;
		m_iPushButton[14][2] = 88;
		m_iPushButton[14][3] = 88;
		
		m_iPushButton[15][0] = m_iRetina4inchX + 626;
		m_iPushButton[15][1] = 0;
		m_iPushButton[15][2] = 88;
		m_iPushButton[15][3] = 88;
		
		m_iPushButton[17][0] = m_iRetina4inchX/4 + 3;
		m_iPushButton[17][1] = 134;
		m_iPushButton[17][2] = 62;
		m_iPushButton[17][3] = 97;
		
		m_iPushButton[18][0] = m_iRetina4inchX+885-m_iRetina4inchX/4-8;
		m_iPushButton[18][1] = 134;
		m_iPushButton[18][2] = 62;
		m_iPushButton[18][3] = 88;
		
		// The explanation pop-up, the page-change request and any double tap start cleared on
		// every entry.
		m_bUnitExplanationFlag = false;				// 詳しい説明を表示させるフラグ
		m_iUnitExplanationTime = 0;
		
		m_bPageFlag[0] = false;
		
		doubleTouchFlag = false;
		doubleTouchValue = 0;
		
		m_bCorrection = false;
		
		m_bTCFlag = false;
		m_bTFFlag = false;
		
		for(int i=0;i<arraySize(m_iTCViewSave);i++)
		{
			// m_iTCViewSave entries at 1 are moved to 2.
			if(m_iTCViewSave[i] == 1){
				m_iTCViewSave[i] = 2;
			}
		}
		
		// 選択位置周辺のテキストと画像を先読み
		backLoad = m_iUnitAdoptionSelect[2];
		backLoadFlag = false;
		backLoadThread = false;
		backLoadStop = false;
		
		if(!backLoadThread){
			backLoadThread = true;
			
			backLoad = m_iUnitAdoptionSelect[2];
			
			if(SaveData.getInstance().m_iTitleSelect == 3){
				int loadID = 0;
				for(int i=0;i<140;i++)
				{
					// This version skips deleted units, and counts loadID only over filled
					// entries, so it matches the name indices.
					if(MyApplication.isUnitDelete(SaveData.getInstance().m_iUnitNumber[i] + 1)) continue;
					
					if(SaveData.getInstance().m_iUnitNumber[i] == -1) continue;
					
					if((loadID < SaveData.getInstance().backLoad - 5) || (loadID > SaveData.getInstance().backLoad + 5)){
					}
					else if(!SaveData.getInstance().text[loadID].isCreated())
					{
						if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 0)
							SaveData.getInstance().text[loadID].setTextToMemory(SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
						else if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 1)
							SaveData.getInstance().text[loadID].setTextToMemory(SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
						else if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 2)
							SaveData.getInstance().text[loadID].setTextToMemory(SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
					}
					
					loadID++;
				}
				
				
				for(int i=0;i<SaveData.getInstance().m_iPageValue[1]+1;i++)
				{
					if(MyApplication.isUnitDelete(SaveData.getInstance().m_iUnitNumber[i] + 1)) continue;
					
					if((i < SaveData.getInstance().backLoad - 5) || (i > SaveData.getInstance().backLoad + 5)) continue;
					
					if(SaveData.getInstance().img[i+11].isCreated()) continue;
						
					if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 0)
						SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_f.png", SaveData.getInstance().m_iUnitNumber[i])),
												aUtilityBase.localize(aString.format("udi%03d_f.imgcut", SaveData.getInstance().m_iUnitNumber[i])));
					else if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 1)
						SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_c.png", SaveData.getInstance().m_iUnitNumber[i])),
								aUtilityBase.localize(aString.format("udi%03d_c.imgcut", SaveData.getInstance().m_iUnitNumber[i])));
					else if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 2)
						SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s.png", SaveData.getInstance().m_iUnitNumber[i])),
								aUtilityBase.localize(aString.format("udi%03d_s.imgcut", SaveData.getInstance().m_iUnitNumber[i])));
				}
			
				SaveData.getInstance().backLoadFlag = true;
				SaveData.getInstance().backLoadThread = false;
			}
		}
		
		for(int i=0;i<arraySize(pageJump);i++) pageJump[i] = 0;
		int jumpID = 0;
		int jumpPageID = 0;
		// pageJump records the list index where each category run after the first begins, with
		// pageJump[0] left at 0. For example, categories 0,0,1,1,1,3 give 0, 2, 5. These are the
		// jump targets for the category dots.
		for(int i=0;i<arraySize(m_iUnitNumber);i++)
		{
			if((m_iUnitNumber[i] != -1) && (m_iUnitBuy[m_iUnitNumber[i]][13] != jumpID)){
				jumpID = m_iUnitBuy[m_iUnitNumber[i]][13];
				jumpPageID++;
				pageJump[jumpPageID] = i;
			}
		}
		
		// unitCategory starts at -1. In view 10 it is set from the centred unit at once, so the
		// title shows the right category on the first frame.
		unitCategory = -1;
		if(m_iUnitAdoptionSelect[3] == 10)
			if((m_iUnitAdoptionSelect[2] >= 0) && (m_iUnitAdoptionSelect[2] <= m_iPageValue[1]))
			{
				unitCategory = m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][13];
				
				if(unitCategory == 0)
					text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
				else if(unitCategory == 1)
					text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
				else if(unitCategory == 2)
					text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
				else if(unitCategory == 3)
					text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
				else if(unitCategory == 4)
					text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
				else{
					text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
				}
			}
		
		// +フラグ
		if(m_iStageCourseSave[2] >= 48)
		{
			// From m_iStageCourseSave[2] of 48 upward, sets 0 and 1 count as available, so the
			// right arrow from set 0 switches sets directly.
			organizationPlusSave[0] = true;
			organizationPlusSave[1] = true;
		}
	}
}
