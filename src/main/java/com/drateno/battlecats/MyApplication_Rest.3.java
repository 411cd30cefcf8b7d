package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;

/*
 * Draws the win-result overlay and its popup texts.
 */
@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage {

    /**
     * Draws the result screen in phases set by m_iFlag1[15]. Phase 1 and up show the img[19]
     * banner. Phase 2 and up add the band with the number m_iFlag1[17] in brackets. Phases 4 and 5
     * add the popup with reward text. m_iFlag1[16] is both the slide step of the phase just
     * entered and the blink counter. Earlier elements stay drawn in later phases, pinned at the
     * last m_iWin_Table offset.
     */
    void GameWinDraw(aGraphics g) {
        int i;
        int k;
        int iTmpNumWidth;
        int iTmpDiffWidth;

        // The banner slides only in phase 1. Step m_iFlag1[16] is clamped to the last m_iWin_Table
        // index, so a counter that runs past the table holds the final offset instead of indexing
        // out of range.
        if (m_iFlag1[15] >= 1) {
            i = m_iFlag1[16];
            if (m_iFlag1[15] != 1) {
                i = arraySize(m_iWin_Table) - 1;
            } else if (i > arraySize(m_iWin_Table) - 1) {
                i = arraySize(m_iWin_Table) - 1;
            }

            g.drawImage(img[19], getWidth() / 2 - 239 - m_iWin_Table[i], 190, 0);
        }

        // This is the same clamp as the banner, but the band and number slide during phase 2,
        // while the banner is already fixed at its final offset.
        if (m_iFlag1[15] >= 2) {
            i = m_iFlag1[16];
            if (m_iFlag1[15] != 2) {
                i = arraySize(m_iWin_Table) - 1;
            } else if (i > arraySize(m_iWin_Table) - 1) {
                i = arraySize(m_iWin_Table) - 1;
            }

            // Mode 3 is used only for the band. Mode 0 is set again before the brackets and digits
            // so they are not drawn in mode 3.
            g.setRenderMode(3);
            g.setColor(40, 40, 77);
            g.fillRect(0 - m_iWin_Table[i], 315, getWidth(), 55);
            g.setRenderMode(0);

            /* shift the number left by one step per extra digit */
            k = 0;
            // Counts digits: k ends at -(digits - 1) and iTmpNumWidth at 10^digits. For 123, k =
            // -2 and iTmpNumWidth = 1000. For 0 to 9 the loop does not run, so 0 still draws one
            // digit.
            iTmpNumWidth = 10;
            while (iTmpNumWidth <= m_iFlag1[17]) {
                iTmpNumWidth *= 10;
                k--;
            }

            /* left bracket */
            iTmpDiffWidth = getWidth() / 2 - 14 - 99 + k * 14 - m_iWin_Table[i] - 20;
            // The left bracket uses k before the digit loop changes it, which puts it 119 px left
            // of the first digit's x.
            g.drawImage(img[19], iTmpDiffWidth, 322, 1);

            /* digits, most significant first */
            iTmpDiffWidth = iTmpNumWidth / 10;
            // iTmpDiffWidth is taken from iTmpNumWidth before this loop reuses iTmpNumWidth as the
            // x position, so those two steps cannot swap. Digits are 28 px apart (k += 2) and sit
            // symmetric around getWidth() / 2 - 14. For 123 the offsets are -28, 0 and +28.
            while (iTmpDiffWidth >= 1) {
                iTmpNumWidth = getWidth() / 2 - 14 + k * 14 - m_iWin_Table[i];
                // The img[4] frame is the digit itself: 123 / 100 % 10 = 1, then 2, then 3.
                g.drawImage(img[4], iTmpNumWidth, 321, m_iFlag1[17] / iTmpDiffWidth % 10);
                k += 2;
                iTmpDiffWidth /= 10;
            }

            /* right bracket */
            iTmpDiffWidth = getWidth() / 2 - 14 + k * 14 - m_iWin_Table[i] + 20;
            // After the loop k is digits + 1 (4 for 123), so the right bracket lands 48 px right
            // of the last digit's x.
            g.drawImage(img[19], iTmpDiffWidth, 324, 2);
        }

        if (m_iFlag1[15] == 4) {
            // Below stage level 3 the popup shows treasure text; from level 3 up it shows the
            // stage reward from m_iMapStageData.
            if (m_iStageLv < 3) {
                // m_iFlag1[18] is at least 1 inside this block, so m_sTreasure2[m_iFlag1[18] - 1]
                // never reads index -1.
                if (m_iFlag1[18] >= 1) {
                    // The popup is scaled to m_iPopUpAnimation[m_iPopUpCount] percent of 690x179
                    // and centred on (getWidth() / 2, 490). At 50 it is 345x89, drawn at x =
                    // getWidth() / 2 - 172, y = 446.
                    g.drawScaledImage(imgPopUP, getWidth() / 2 - m_iPopUpAnimation[m_iPopUpCount] * 690 / 100 / 2, 490 - m_iPopUpAnimation[m_iPopUpCount] * 179 / 100 / 2, m_iPopUpAnimation[m_iPopUpCount] * 690 / 100, m_iPopUpAnimation[m_iPopUpCount] * 179 / 100, 0);
                    // Text is drawn only once the animation index has reached the last entry of
                    // m_iPopUpAnimation.
                    if (m_iPopUpCount >= arraySize(m_iPopUpAnimation) - 1) {
                        g.setColor(255, 255, 0);
                        // Stage 50 with m_bKerihimeFlag set is left out here and drawn by the
                        // block below.
                        if (m_bKerihimeFlag == false) {
                            if (m_iFlag1[0] != 50) {
                                if (_Ja_And_En_ == 0) {
                                    // The top line is text[0], a 15 px gap, then text[1], centred
                                    // as a whole. Widths come from m_sTreasure2[3] and the
                                    // treasure names, not from text[].
                                    int iWidth = aTexture.getTextWidth(m_sTreasure2[3], 30) + 15 + aTexture.getTextWidth(m_sTreasure2[m_iFlag1[18] - 1], 30) + aTexture.getTextWidth(m_sTreasure1[m_iFlag1[20]], 30);
                                    g.drawString(text[0], getWidth() / 2 - iWidth / 2, 444, 0);
                                    iWidth = getWidth() / 2 - iWidth / 2 + (aTexture.getTextWidth(m_sTreasure2[3], 30) + 15);
                                    g.setColor(255, 255, 255);
                                    g.drawString(text[1], iWidth, 444, 0);

                                    // Blinks every two counts of m_iFlag1[16]: 0 and 1 are yellow,
                                    // 2 and 3 magenta, then it repeats.
                                    if (m_iFlag1[16] % 4 == 0 || m_iFlag1[16] % 4 == 1) {
                                        g.setColor(255, 255, 0);
                                    } else {
                                        g.setColor(255, 0, 255);
                                    }
                                    iWidth = aTexture.getTextWidth(m_sTreasure2[6], 30);
                                    g.drawString(text[2], getWidth() / 2 - iWidth / 2, 492, 0);
                                } else if (_Ja_And_En_ == 1) {
                                    // In this branch the blinking line is text[0] at 444 and the
                                    // white one is text[1] at 492. text[2] is not drawn.
                                    if (m_iFlag1[16] % 4 == 0 || m_iFlag1[16] % 4 == 1) {
                                        g.setColor(255, 255, 0);
                                    } else {
                                        g.setColor(255, 0, 255);
                                    }
                                    int iWidth = aTexture.getTextWidth(m_sTreasure2[6], 30) + 15 + aTexture.getTextWidth(m_sTreasure2[9], 30);
                                    g.drawString(text[0], getWidth() / 2 - iWidth / 2, 444, 0);
                                    iWidth = getWidth() / 2 - iWidth / 2;
                                    g.setColor(255, 255, 255);
                                    iWidth = aTexture.getTextWidth(m_sTreasure2[m_iFlag1[18] - 1], 30) + 15 + aTexture.getTextWidth(m_sTreasure1[m_iFlag1[20]], 30);
                                    g.drawString(text[1], getWidth() / 2 - iWidth / 2, 492, 0);
                                }
                            }
                        }
                    }
                }
                // This block does not check m_iFlag1[18]. Both lines get getWidth() / 2 with a
                // last argument of 1, instead of a computed left edge.
                if (m_bKerihimeFlag == true && m_iFlag1[0] == 50) {
                    g.drawScaledImage(imgPopUP, getWidth() / 2 - m_iPopUpAnimation[m_iPopUpCount] * 690 / 100 / 2, 490 - m_iPopUpAnimation[m_iPopUpCount] * 179 / 100 / 2, m_iPopUpAnimation[m_iPopUpCount] * 690 / 100, m_iPopUpAnimation[m_iPopUpCount] * 179 / 100, 0);
                    if (m_iPopUpCount >= arraySize(m_iPopUpAnimation) - 1) {
                        if (m_iFlag1[16] % 4 == 0 || m_iFlag1[16] % 4 == 1) {
                            g.setColor(255, 255, 0);
                        } else {
                            g.setColor(255, 0, 255);
                        }
                        g.drawString(text[0], getWidth() / 2, 444, 1);
                        g.setColor(255, 255, 255);
                        g.drawString(text[1], getWidth() / 2, 492, 1);
                    }
                }
            } else {
                // From level 3 up, the popup is drawn with no m_iFlag1[18] or stage check.
                g.drawScaledImage(imgPopUP, getWidth() / 2 - m_iPopUpAnimation[m_iPopUpCount] * 690 / 100 / 2, 490 - m_iPopUpAnimation[m_iPopUpCount] * 179 / 100 / 2, m_iPopUpAnimation[m_iPopUpCount] * 690 / 100, m_iPopUpAnimation[m_iPopUpCount] * 179 / 100, 0);
                if (m_iPopUpCount >= arraySize(m_iPopUpAnimation) - 1) {
                    g.setColor(255, 255, 0);
                    if (_Ja_And_En_ == 0) {
                        int iWidth = 0;
                        // Reward code m_iMapStageData[stage][6] picks the layout, and [7] is the
                        // amount shown. Codes up to 5, 11 and 12 measure prefix, 15 px gap and
                        // 「name+amount」. Code 6 drops the prefix and uses item name 13. A code not
                        // listed leaves iWidth at 0, so text[0] starts at the screen centre.
                        if (m_iMapStageData[m_iFlag1[0]][6] <= 5) {
                            iWidth = aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[m_iMapStageData[m_iFlag1[0]][6]], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", m_iMapStageData[m_iFlag1[0]][7]), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6] == 6) {
                            iWidth = aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[13], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", m_iMapStageData[m_iFlag1[0]][7]), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6] == 11) {
                            iWidth = aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[11], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", m_iMapStageData[m_iFlag1[0]][7]), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6] == 12) {
                            iWidth = aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[12], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", m_iMapStageData[m_iFlag1[0]][7]), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6] == 1000) {
                            if(m_bTRFlag==false){
                                // For unit rewards without m_bTRFlag, the width is the opening
                                // text, the unit name and the closing text from m_sWarning2. With
                                // m_bTRFlag set, the line is measured as item 1 with amount 1.
                                iWidth = aTexture.getTextWidth(m_sWarning2[45][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[54][0][0], 30) + aTexture.getTextWidth(m_sWarning2[45][1], 30);
                            }else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6] == 1001){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[46][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[63][0][0], 30) + aTexture.getTextWidth(m_sWarning2[46][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6] == 1002){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[45][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[27][0][0], 30) + aTexture.getTextWidth(m_sWarning2[45][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1003){
                            // The m_sWarning2 row is m_iUnitBuy[unit][13] + 44: a value of 1 gives
                            // row 45, and 2 gives row 46. Codes 1000 to 1002 use fixed rows
                            // instead.
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[70][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[70][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[70][13]+45-1][1], 30);
                            else  iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);

                        }else if (m_iMapStageData[m_iFlag1[0]][6]==1004){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[74][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[74][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[74][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1005){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[60][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[60][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[60][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1006){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[77][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[77][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[77][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1007){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[79][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[79][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[79][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1008){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[80][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[80][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[80][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1009){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[81][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[81][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[81][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1010){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[100][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[100][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[100][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1011){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[103][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[103][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[103][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1012){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[104][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[104][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[104][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        }else if (m_iMapStageData[m_iFlag1[0]][6]==1013){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[109][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[109][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[109][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);

                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1014){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[122][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[122][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[122][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        }else if (m_iMapStageData[m_iFlag1[0]][6]==1015){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[128][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[128][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[128][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);

                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1016){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[132][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[132][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[132][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        }else if (m_iMapStageData[m_iFlag1[0]][6]==1017){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[139][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[139][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[139][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]>=1100&&m_iMapStageData[m_iFlag1[0]][6]<=1114){
                            // unit index for reward codes 1100-1114
                            int star=60;
                            // Mapping: 1100 gives 60, 1101 gives 78, 1102 gives 88, 1103 to 1111
                            // give 91 to 99, 1112 gives 120, 1113 gives 130, and 1114 gives 126.
                            // For 1105: 91 + 5 - 3 = 93.
                            if(m_iMapStageData[m_iFlag1[0]][6]-1100==0) star=60;
                            else if(m_iMapStageData[m_iFlag1[0]][6]-1100==1) star=78;
                            else if(m_iMapStageData[m_iFlag1[0]][6]-1100==2) star=88;
                            else if(m_iMapStageData[m_iFlag1[0]][6]-1100>=3&&m_iMapStageData[m_iFlag1[0]][6]-1100<=11){
                                star=16+m_iMapStageData[m_iFlag1[0]][6]-1100-3;
                                star=91+m_iMapStageData[m_iFlag1[0]][6]-1100-3;
                            } else if(m_iMapStageData[m_iFlag1[0]][6]-1100==12) star=120;
                            else if(m_iMapStageData[m_iFlag1[0]][6]-1100==13) star=130;
                            else if(m_iMapStageData[m_iFlag1[0]][6]-1100==14) star=126;
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[star][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[star][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[star][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        }

                        g.drawString(text[0], getWidth() / 2 - iWidth / 2, 444, 0);
                        // From here iWidth holds the line's left edge, not its width. text[1] is
                        // moved past the prefix and gap for every code except 6 and unit rewards
                        // without m_bTRFlag. For those it starts at the same x as text[0].
                        iWidth = getWidth() / 2 - iWidth / 2;
                        // skip the prefix text, except for unit rewards shown as items (m_bTRFlag)
                        if (!((m_iMapStageData[m_iFlag1[0]][6] == 6) || (m_iMapStageData[m_iFlag1[0]][6] == 1000)|| (m_iMapStageData[m_iFlag1[0]][6] == 1001)|| (m_iMapStageData[m_iFlag1[0]][6] == 1002)|| (m_iMapStageData[m_iFlag1[0]][6]==1003)|| (m_iMapStageData[m_iFlag1[0]][6]==1004)|| (m_iMapStageData[m_iFlag1[0]][6]==1005)|| (m_iMapStageData[m_iFlag1[0]][6]==1006)|| (m_iMapStageData[m_iFlag1[0]][6]==1007)|| (m_iMapStageData[m_iFlag1[0]][6]==1008)|| (m_iMapStageData[m_iFlag1[0]][6]==1009)|| (m_iMapStageData[m_iFlag1[0]][6]==1010)|| (m_iMapStageData[m_iFlag1[0]][6]==1011)|| (m_iMapStageData[m_iFlag1[0]][6]==1012)|| (m_iMapStageData[m_iFlag1[0]][6]==1013)|| (m_iMapStageData[m_iFlag1[0]][6]==1014)|| (m_iMapStageData[m_iFlag1[0]][6]==1015)|| (m_iMapStageData[m_iFlag1[0]][6]==1016)|| (m_iMapStageData[m_iFlag1[0]][6]==1017)  || (m_iMapStageData[m_iFlag1[0]][6]>=1100&&m_iMapStageData[m_iFlag1[0]][6]<=1114))) {
                            iWidth = iWidth + aTexture.getTextWidth(m_sTreasure2[11], 30) + 15;
                        } else if(  ((m_iMapStageData[m_iFlag1[0]][6] == 1000)&&(m_bTRFlag==true)) || ((m_iMapStageData[m_iFlag1[0]][6] == 1001)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] == 1002)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1003)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1004)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1005)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1006)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1007)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1008)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1009)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1010)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1011)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1012)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1013)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1014)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1015)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1016)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1017)&&(m_bTRFlag==true)) || ((m_iMapStageData[m_iFlag1[0]][6]>=1100&&m_iMapStageData[m_iFlag1[0]][6]<=1114)&&(m_bTRFlag==true))  ) {
                            iWidth = iWidth + aTexture.getTextWidth(m_sTreasure2[11], 30) + 15;
                        }
                        g.setColor(255, 255, 255);
                        g.drawString(text[1], iWidth, 444, 0);

                        if (m_iFlag1[16] % 4 == 0 || m_iFlag1[16] % 4 == 1) {
                            g.setColor(255, 255, 0);
                        } else {
                            g.setColor(255, 0, 255);
                        }
                        // Unit rewards without m_bTRFlag centre the second line on
                        // m_sWarning2[45][2], even when the first line used another row. All other
                        // codes centre it on m_sTreasure2[6].
                        iWidth = (((m_iMapStageData[m_iFlag1[0]][6] == 1000)&&(m_bTRFlag==false)) || ((m_iMapStageData[m_iFlag1[0]][6] == 1001)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] == 1002)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1003)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1004)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1005)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1006)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1007)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1008)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1009)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1010)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1011)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1012)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1013)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1014)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1015)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1016)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1017)&&(m_bTRFlag==false)) || ((m_iMapStageData[m_iFlag1[0]][6]>=1100&&m_iMapStageData[m_iFlag1[0]][6]<=1114)&&(m_bTRFlag==false)) ) ? aTexture.getTextWidth(m_sWarning2[45][2], 30) : aTexture.getTextWidth(m_sTreasure2[6], 30);
                        g.drawString(text[2], getWidth() / 2 - iWidth / 2, 492, 0);
                    }
                }
            }
        }

        // Phase 5 draws the popup at every stage level, without the m_iFlag1[18] check that phase
        // 4 uses.
        if(m_iFlag1[15]==5) {
            g.drawScaledImage(imgPopUP, getWidth() / 2 - m_iPopUpAnimation[m_iPopUpCount] * 690 / 100 / 2, 490 - m_iPopUpAnimation[m_iPopUpCount] * 179 / 100 / 2, m_iPopUpAnimation[m_iPopUpCount] * 690 / 100, m_iPopUpAnimation[m_iPopUpCount] * 179 / 100, 0);
            if(m_iStageLv<3) {
                if (m_iPopUpCount >= arraySize(m_iPopUpAnimation) - 1) {
                    if (_Ja_And_En_ == 0) {
                        // m_iFlag1[19] picks the m_sTreasure3 row. The white name is on top at
                        // 444, and the blinking m_sTreasure2[5] line is below at 492.
                        int iWidth = aTexture.getTextWidth(m_sTreasure3[m_iFlag1[19]][0],30);
                        g.setColor(255, 255, 255);
                        g.drawString(text[0], getWidth() / 2 - iWidth / 2, 444, 0);

                        if(m_iFlag1[16]%4==0||m_iFlag1[16]%4==1){
                            g.setColor(255, 255, 0);
                        }else{
                            g.setColor(255, 0, 255);
                        }

                        iWidth = aTexture.getTextWidth(m_sTreasure2[5],30);
                        g.drawString(text[1], getWidth() / 2 - iWidth / 2, 492, 0);
                    }else if(_Ja_And_En_==1){
                        // Same texts as the branch above with the rows swapped: the white name is
                        // at 492 and the blinking line at 444.
                        int iWidth = aTexture.getTextWidth(m_sTreasure3[m_iFlag1[19]][0],30);
                        g.setColor(255, 255, 255);
                        g.drawString(text[0], getWidth() / 2 - iWidth / 2, 492, 0);

                        if(m_iFlag1[16]%4==0||m_iFlag1[16]%4==1){
                            g.setColor(255, 255, 0);
                        }else{
                            g.setColor(255, 0, 255);
                        }

                        iWidth = aTexture.getTextWidth(m_sTreasure2[5],30);
                        g.drawString(text[1], getWidth() / 2 - iWidth / 2, 444, 0);
                    }
                }
            }else{
                if (m_iPopUpCount >= arraySize(m_iPopUpAnimation) - 1) {
                    g.setColor(255, 255, 0);
                    // From level 3 up, the localized "clear_1" and "clear_2" are centred as one
                    // line with a 15 px gap, and text[1] starts after clear_1 and the gap.
                    int iWidth = aTexture.getTextWidth(aUtilityBase.localize("clear_1"), 30) + 15+aTexture.getTextWidth(aUtilityBase.localize("clear_2"), 30);
                    g.drawString(text[0], getWidth() / 2 - iWidth / 2, 444, 0);
                    iWidth = getWidth() / 2 - iWidth / 2 + (aTexture.getTextWidth(aUtilityBase.localize("clear_1"), 30) + 15);
                    g.setColor(255, 255, 255);
                    g.drawString(text[1], iWidth, 444, 0);

                    if(m_iFlag1[16]%4==0||m_iFlag1[16]%4==1){
                        g.setColor(255, 255, 0);
                    }else{
                        g.setColor(255, 0, 255);
                    }
                    g.drawString(text[2], getWidth() / 2, 492, 1);
                }
            }
        }
    }
}
