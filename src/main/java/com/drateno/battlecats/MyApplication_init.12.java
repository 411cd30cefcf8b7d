package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {
    static int[] m_iTreasure4;
    static int[] m_iCatDefaultValue;
    boolean settleFlag;
    boolean m_bPopUpFlag;
    int m_iPopUpNumber;
    int m_iPopUpType;
    int[] m_iTmp;
    aTexture[] img;
    aTexture[] text;
    int[][] m_iAbilityData;
    int[] m_iCount;
    int m_iLeaderShipSave;
    int m_iLeaderShipLvSave;
    int[] m_iCatLvSave;
    int[][] m_iFriendSelectSave;
    int friendSelectTypeSave;
    int[] m_iTextCount;
    int[] m_iBreakUp;
    int[][] m_iUnitBuy;
    int[] m_iFriendBuySave;
    int[] m_iFriendLvSave;
    int[] m_iClassChangeSave;
    int[] m_iPageNewFlagSave;
    int[] m_iUnitMessageSave;
    ObfuscatedInt m_iCatFoodSave;
    int m_iMaxLvSave;
    int m_iOrganizationSave;
    int m_iGodFlagSave;
    int[][] m_iTreasureValue;
    int[] m_iUnitNumber;
    int[] m_iPageValue;
    int[] m_iWhiteNumber;
    int[] m_iPowerUpSelect;
    String[][][] m_sUnit_Explanation;
    boolean[] powerUpPpopUpFlag;
    int[] powerUpPpopUpNumber;
    int[] powerUpPpopUpType;

    /**
     * 強化ポップアップ表示
     */
    boolean popUpPowerUp(int con) {
        // The selection s = m_iPowerUpSelect[2] falls into one of three bands. The first is below
        // m_iBreakUp[1]. The second runs from m_iBreakUp[1] to below m_iBreakUp[0] and holds
        // units, with u = m_iUnitNumber[s - m_iBreakUp[1]]. The third runs from m_iBreakUp[0] up
        // to and including m_iPageValue[1]. A selection outside these bands changes nothing. The
        // method returns false when a popup is raised or the unit is deleted, and true otherwise.
        if (m_iPowerUpSelect[2] < 0 || m_iPowerUpSelect[2] > m_iPageValue[1]) {
        } else if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
            //強化
            if (m_iGodFlagSave == 0) {
                onDraw();
                for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
                    m_iWhiteNumber[i] = 0;
                }
                // After this, only the selected slot of m_iWhiteNumber is 1, and m_iCount[5]
                // restarts at 255.
                m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
                m_iCount[5] = 255;
                m_iPopUpNumber = 1;
                m_bPopUpFlag = true;
                m_iPopUpType = 0;
                return false;
            }
        } else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
            //強化
            if (MyApplication.isUnitDelete(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]] + 1)) {
                return false;
            }
            if (m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {

                // When m_iPowerUpSelect[3] is 0, the unit is bought at once. Otherwise column 12
                // of its m_iUnitBuy row decides.
                if (m_iPowerUpSelect[3] == 0) {
                    m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
                    SaveData.getInstance().m_iMainMenuItemSave[1] = 1;
                    // Column 13 of the unit's m_iUnitBuy row selects which page new-flag is
                    // cleared.
                    SaveData.getInstance().m_iPageNewFlagSave[SaveData.getInstance().m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][13]] = 0;
                    m_iPageNewFlagSave[10] = 0;
                    //編成先頭
                    if (m_iOrganizationSave == 0) {
                        for (int j = 0; j < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); j++) {
                            if (m_iFriendSelectSave[friendSelectTypeSave][j] == -1) {
                                // Formation entries store the unit number plus 2, and -1 marks an
                                // empty slot. If no slot is -1, the unit is bought but not placed.
                                m_iFriendSelectSave[friendSelectTypeSave][j] = m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]] + 2;
                                break;
                            }
                        }

                        //編成を昇順に並べ替え
                        for (int j = 0; j < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); j++) {
                            // Only entries other than -1 are compared and swapped. Empty slots
                            // keep their positions, and the used entries are put in ascending
                            // order.
                            if (m_iFriendSelectSave[friendSelectTypeSave][j] != -1) {
                                for (int k = 0; k < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); k++) {
                                    if (m_iFriendSelectSave[friendSelectTypeSave][k] == -1 || j == k)
                                        continue;
                                    if (j < k && m_iFriendSelectSave[friendSelectTypeSave][j] > m_iFriendSelectSave[friendSelectTypeSave][k]) {
                                        m_iTmp[0] = m_iFriendSelectSave[friendSelectTypeSave][k];
                                        m_iFriendSelectSave[friendSelectTypeSave][k] = m_iFriendSelectSave[friendSelectTypeSave][j];
                                        m_iFriendSelectSave[friendSelectTypeSave][j] = m_iTmp[0];
                                        j = 0;
                                        break;
                                    }
                                }
                            }

                        }
                    }

                    for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
                        m_iWhiteNumber[i] = 0;
                    }
                    m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
                    m_iCount[5] = 255;
                    int oFlag = 0;
                    // Popup 8 is raised only when all of the first nine units are bought.
                    for (int k = 0; k < 9; k++) {
                        if (m_iFriendBuySave[k] == 0) {
                            oFlag = 1;
                        }
                    }
                    if (oFlag == 0) {
                        onDraw();
                        m_bPopUpFlag = true;
                        m_iPopUpType = 8;
                        return false;
                    }
                } else {
                    // Types 0 and 2 are bought the same way. If m_iOrganizationSave is still 0,
                    // the purchase also sets it to 1 and raises popup 0.
                    if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] == 0) {
                        if (m_iOrganizationSave == 0) {
                            onDraw();
                            m_bPopUpFlag = true;
                            m_iPopUpType = 0;
                            m_iOrganizationSave = 1;
                            m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
                            SaveData.getInstance().m_iMainMenuItemSave[1] = 1;
                            SaveData.getInstance().m_iPageNewFlagSave[SaveData.getInstance().m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][13]] = 0;
                            m_iPageNewFlagSave[10] = 0;
                            m_iPopUpNumber = 0;
                            for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
                                m_iWhiteNumber[i] = 0;
                            }
                            m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
                            m_iCount[5] = 255;
                            return false;
                        } else {
                            m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
                            SaveData.getInstance().m_iMainMenuItemSave[1] = 1;
                            SaveData.getInstance().m_iPageNewFlagSave[SaveData.getInstance().m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][13]] = 0;
                            m_iPageNewFlagSave[10] = 0;
                            for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
                                m_iWhiteNumber[i] = 0;
                            }
                            m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
                            m_iCount[5] = 255;
                        }
                    }
                    else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] == 1) {
                        // Type 1 buys nothing here. It raises popup 2 when m_iCatFoodSave covers
                        // m_iUnitBuy[u][1], and popup 1 when it does not.
                        if (m_iCatFoodSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]) {
                            onDraw();
                            m_bPopUpFlag = true;
                            m_iPopUpType = 2;
                            return false;
                        } else {
                            onDraw();
                            m_bPopUpFlag = true;
                            m_iPopUpType = 1;
                            return false;
                        }
                    } else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] == 2) {
                        if (m_iOrganizationSave == 0) {
                            onDraw();
                            m_bPopUpFlag = true;
                            m_iPopUpType = 0;
                            m_iOrganizationSave = 1;
                            m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
                            SaveData.getInstance().m_iMainMenuItemSave[1] = 1;
                            SaveData.getInstance().m_iPageNewFlagSave[SaveData.getInstance().m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][13]] = 0;
                            m_iPageNewFlagSave[10] = 0;
                            m_iPopUpNumber = 0;
                            for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
                                m_iWhiteNumber[i] = 0;
                            }
                            m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
                            m_iCount[5] = 255;
                            return false;
                        } else {
                            m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
                            SaveData.getInstance().m_iMainMenuItemSave[1] = 1;
                            SaveData.getInstance().m_iPageNewFlagSave[SaveData.getInstance().m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][13]] = 0;
                            m_iPageNewFlagSave[10] = 0;
                            for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
                                m_iWhiteNumber[i] = 0;
                            }
                            m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
                            m_iCount[5] = 255;
                        }
                    }
                }

                } else {
                    //ランクアップ
                    m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]]++;
                    // Stored levels are zero-based, and the displayed level is stored + 1. The
                    // rank-change branch is taken on reaching display level 10. It is also taken
                    // on reaching m_iUnitBuy[u][20], when that value is not -1.
                    if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 != 10 && (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] == -1 || m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 != m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20])) {
                        for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
                            m_iWhiteNumber[i] = 0;
                        }
                        m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
                        m_iCount[5] = 255;
                        if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= m_iMaxLvSave) {
                            if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 == 11) {
                                m_bPopUpFlag = true;
                                m_iPopUpType = 11;
                                return false;
                            }
                        }
                    } else {
                        //レアランク変更
                        if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 == 10) {
                            m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
                        } else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] != -1 && m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 == m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20]) {
                            m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 2;
                        }
                        // The slot is released first because the load below runs only when the
                        // slot is not created. Class 0, 1 or 2 picks the _f, _c or _s sheet.
                        if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
                            img[m_iPowerUpSelect[2] + 11].release();
                        }
                        if (!MyApplication.isUnitDelete(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]] + 1) && !img[m_iPowerUpSelect[2] + 11].isCreated()) {
                            if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
                                // %03d zero-pads the unit number, so unit 7 gives udi007_f.png and
                                // udi007_f.imgcut.
                                img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_f.png", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_f.imgcut", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])));
                                text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
                            } else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
                                img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_c.png", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_c.imgcut", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])));
                                text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
                            } else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
                                img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_s.png", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_s.imgcut", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])));
                                text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
                            }

                        }
                        // The three description lines go to text[m_iTextCount[3]] through
                        // text[m_iTextCount[3] + 2]. They come from explanation entries 1 to 3.
                        // Entry 0 is the name, set above in text[s].
                        for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
                            if (!MyApplication.isUnitDelete(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]] + 1)) {
                                if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
                                    text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                                } else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
                                    text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                                } else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
                                    text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                                }
                            }
                        }
                        for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
                            m_iWhiteNumber[i] = 0;
                        }
                        m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
                        m_iCount[5] = 255;
                        if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= m_iMaxLvSave) {
                            if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 == 11) {
                                m_bPopUpFlag = true;
                                m_iPopUpType = 11;
                                return false;
                            }
                        }
                        // The rank-change message pops up only once, and m_iUnitMessageSave[1]
                        // records that it was shown.
                        if (m_iUnitMessageSave[1] == 0) {
                            onDraw();
                            m_bPopUpFlag = true;
                            m_iPopUpType = 10;
                            m_iUnitMessageSave[1] = 1;
                            return false;
                        }

                    }
                }
        } else {
            // Offset d = s - m_iBreakUp[0]. Offset 0 raises m_iCatLvSave[0] and m_iCatLvSave[1]
            // together, while an offset d of 1 or more uses m_iCatLvSave[d + 1].
            if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 0) {
                m_iCatLvSave[0]++;
                m_iCatLvSave[1]++;
                if (m_iCatLvSave[0] + 1 >= m_iMaxLvSave) {
                    // At or above the max level, display levels from 11 up to but not including
                    // m_iAbilityData[d][2] use the _s_ sheet. All other levels use _sg_.
                    if (m_iCatLvSave[0] + 1 >= 11 && m_iCatLvSave[0] + 1 < m_iAbilityData[0][2]) {
                        if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
                            img[m_iPowerUpSelect[2] + 11].release();
                        }
                        if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
                            // The localized "lang" string follows the number in the sheet name, so
                            // the file chosen depends on locale.
                            img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_s_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))));
                        }
                    } else {
                        if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
                            img[m_iPowerUpSelect[2] + 11].release();
                        }
                        if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
                            img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))));
                        }
                    }
                }
                for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
                    m_iWhiteNumber[i] = 0;
                }
                m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
                m_iCount[5] = 255;
                if (m_iCatLvSave[0] + 1 >= m_iMaxLvSave) {
                    // Exactly display level 11 raises popup 11 and loads the _s_ sheet into the
                    // same slot.
                    if (m_iCatLvSave[0] + 1 == 11) {
                        m_bPopUpFlag = true;
                        m_iPopUpType = 11;
                        img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_s_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))));
                        return false;
                    }
                }

            } else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 1) {
                if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 1) {
                    //上限はレベル10
                    if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= 10) {
                    } else {
                        m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1]++;
                        // The _sg_ sheet is loaded once the cap is reached.
                        if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= 10) {
                            if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
                                img[m_iPowerUpSelect[2] + 11].release();
                            }
                            if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
                                img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))));
                            }
                        }

                        for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
                            m_iWhiteNumber[i] = 0;
                        }
                        m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
                        m_iCount[5] = 255;
                    }
                } else {
                    m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1]++;
                    if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= m_iMaxLvSave) {
                        if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= 11 && m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < m_iAbilityData[m_iPowerUpSelect[2] - m_iBreakUp[0]][2]) {
                            if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
                                img[m_iPowerUpSelect[2] + 11].release();
                            }
                            if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
                                img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_s_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))));
                            }
                        } else {
                            if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
                                img[m_iPowerUpSelect[2] + 11].release();
                            }
                            if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
                                img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))));
                            }
                        }
                    }
                    int a = 0;
                    for (int i = 0; i < 10; i++) {
                        // Integer division truncates each term before the sum. With
                        // m_iTreasure4[10] = 50 and every m_iTreasureValue[i][3] = 3, each term is
                        // 150 / 100 = 1, so a is 10, not 15.
                        a += (m_iTreasure4[10] * (m_iTreasureValue[i][3])) / 100;
                    }
                    //統率力を上限までに抑える
                    if (m_iPowerUpSelect[2] - m_iBreakUp[0] + 1 == 10) {
                        // Only offset 9, which is slot 10, raises m_iLeaderShipSave, by 10 per
                        // level.
                        m_iLeaderShipSave += 10;
                        // The cap uses m_iCatLvSave[10] after the increment. With
                        // m_iCatDefaultValue[10] = 100, level 3 and a = 10, the cap is 100 + 30 +
                        // 10 = 140.
                        if (m_iLeaderShipSave >= m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + a) {
                            m_iLeaderShipSave = m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + a;
                        }
                        if (m_iLeaderShipLvSave <= 0) {
                            m_iLeaderShipLvSave = 0;
                        }
                    }
                    for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
                        m_iWhiteNumber[i] = 0;
                    }
                    m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
                    m_iCount[5] = 255;
                    if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= m_iMaxLvSave) {
                        if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 == 11) {
                            m_bPopUpFlag = true;
                            m_iPopUpType = 11;
                            img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_s_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))));
                            return false;
                        }
                    }
                }

            }
        }

        // Only paths that return true reach this point. When settleFlag is set, the pending popup
        // number, type and flag move into slot con of the powerUpPpopUp arrays, and the fields are
        // reset to 0 and false.
        if (settleFlag) {
            powerUpPpopUpNumber[con] = m_iPopUpNumber;
            powerUpPpopUpType[con] = m_iPopUpType;
            powerUpPpopUpFlag[con] = m_bPopUpFlag;
            m_iPopUpNumber = 0;
            m_iPopUpType = 0;
            m_bPopUpFlag = false;
        }
        return true;
    }

}
