/*
 * A WebView JavaScript bridge exposes one method, debug, which takes a numeric string and rewrites
 * fields of the SaveData singleton to put the game into a chosen state. Codes 0–3 and 47–59 share
 * one recipe. They force chapter 0 progress to 7, roll a treasure award for one stage, and set
 * several first-time and menu flags. Except for code 3, they then write per-code chapter progress,
 * recompute plus mode and the level cap, and call save(). The other codes set currencies, tickets,
 * treasure rows, unit levels and collection flags directly on the same SaveData instance, and the
 * class's index field is the shared loop counter for every loop.
 */
package com.drateno.battlecats;

import android.webkit.JavascriptInterface;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aJSInterfaceBase;
import com.drateno.library.basic.aMath;

class MyDebugJSInterface extends aJSInterfaceBase {
    /**
     * Loop counter shared by every loop in debug. Each loop sets it to 0 before use, and its last
     * value stays in the field after the call returns.
     */
    int index;
    int spareIndex;
    int tempFlag;



    // Debug command entry point: the numeric parameter selects a save-data preset to apply.
    @JavascriptInterface
    public void debug(String param) {
        // Integer.parseInt throws NumberFormatException for an empty or non-numeric param, so
        // nothing is changed in that case. A number with no matching case leaves the save
        // untouched. The inner switches parse the same string again, so they always agree with
        // this one.
        switch (Integer.parseInt(param)) {
            case 0:
            case 47:
            case 50:
            case 51:
            case 53:
            case 54:
            case 55:
            case 57:
            case 58:
            case 59:
                // Chapter 0 progress is forced to 7 before the roll, and the per-code value is
                // written only after it. The progress checks in the roll therefore see 7, not the
                // value stored before the call.
                SaveData.getInstance().m_iStageCourseSave[0] = 7;
                // A zero first-treasure state is promoted to 1, which later forces the threshold
                // to 100 and the award to 3. A state of 2 or more is left as is, so a second run
                // of the same code gets the normal odds.
                if(SaveData.getInstance().m_iFirstTreasureSave==0) {
                    SaveData.getInstance().m_iFirstTreasureSave = 1;
                }
                // The award slot is cleared first, so a failed roll leaves 0 in it rather than a
                // value from an earlier call.
                SaveData.getInstance().m_iFlag1[18] = 0;
                SaveData.getInstance().m_iFlag1[19] = -1;
                SaveData.getInstance().m_iFlag1[0] = 6;
                // Stage slot 6 is looked up in MyApplication_init.m_iStageNumber, and the result
                // becomes the column of treasure row 0 that may be raised below.
                SaveData.getInstance().m_iFlag1[20] = MyApplication_init.m_iStageNumber[SaveData.getInstance().m_iFlag1[0]];
                // Every m_iTPercent slot is cleared so values from an earlier call don't linger.
                // Slot 0 then holds the threshold, slot 1 the first roll and slot 2 the tier roll.
                for (index = 0; index < SaveData.getInstance().m_iTPercent.length; ++index) {
                    SaveData.getInstance().m_iTPercent[index] = 0;
                }
                // The base threshold is 35. Each following check can overwrite it, and the later
                // one wins: battle item flag 1 gives 100, and the first-treasure check at the end
                // overrides everything before it.
                SaveData.getInstance().m_iTPercent[0] = 35;
                // Lifting the threshold to 70 needs all of the following: m_bTCFlag, chapter 0
                // progress of at least 25, a first-treasure state of at least 1, and stage slot 6
                // equal to m_iTCStageNumberSave[0].
                if (SaveData.getInstance().m_bTCFlag) {
                    if (SaveData.getInstance().m_iStageCourseSave[0] >= 25 && SaveData.getInstance().m_iFirstTreasureSave >= 1) {
                        if (SaveData.getInstance().m_iFlag1[0] == SaveData.getInstance().m_iTCStageNumberSave[0]) {
                            SaveData.getInstance().m_iTPercent[0] = 70;
                        }
                    }
                }
                // The second route to 70 needs m_bTFFlag, chapter 0 progress of at least 48 and
                // m_iFirstEDSave of at least 1.
                if (SaveData.getInstance().m_bTFFlag) {
                    if (SaveData.getInstance().m_iStageCourseSave[0] >= 48 && SaveData.getInstance().m_iFirstEDSave >= 1) {
                        SaveData.getInstance().m_iTPercent[0] = 70;
                    }
                }
                if (SaveData.getInstance().m_iBattleItemFlag[1] == 1) {
                    SaveData.getInstance().m_iTPercent[0] = 100;
                }
                // This check runs last, so a first-treasure state of 1 always ends with threshold
                // 100, whatever the earlier checks chose.
                if (SaveData.getInstance().m_iFirstTreasureSave == 0) {
                    SaveData.getInstance().m_iTPercent[0] = 0;
                } else if (SaveData.getInstance().m_iFirstTreasureSave == 1) {
                    SaveData.getInstance().m_iTPercent[0] = 100;
                }
                // The award happens only when the threshold is strictly greater than the roll.
                // With threshold 35, a roll of 34 awards and a roll of 35 does not.
                SaveData.getInstance().m_iTPercent[1] = aMath.rand(100);
                if (SaveData.getInstance().m_iTPercent[0] > SaveData.getInstance().m_iTPercent[1]) {
                    tempFlag = 0;
                    // The tier roll maps to award 1 below 45, to 2 from 45 to 74, and to 3 from 75
                    // upward. For example, a roll of 60 gives 2.
                    SaveData.getInstance().m_iTPercent[2] = aMath.rand(100);

                    if (SaveData.getInstance().m_iTPercent[2] < 45) {
                        SaveData.getInstance().m_iFlag1[18] = 1;
                    } else if (SaveData.getInstance().m_iTPercent[2] < 75) {
                        SaveData.getInstance().m_iFlag1[18] = 2;
                    } else {
                        SaveData.getInstance().m_iFlag1[18] = 3;
                    }
                    // Battle item flag 1 forces the top tier regardless of the tier roll.
                    if (SaveData.getInstance().m_iBattleItemFlag[1] == 1) {
                        SaveData.getInstance().m_iFlag1[18] = 3;
                    }
                    // State 1 also forces tier 3 and advances the state to 2. Only the first award
                    // after promotion is guaranteed this way.
                    if (SaveData.getInstance().m_iFirstTreasureSave == 1) {
                        SaveData.getInstance().m_iFlag1[18] = 3;
                        SaveData.getInstance().m_iFirstTreasureSave = 2;
                    }
                    // The stored value only ever rises. A stored 2 with a new 1 stays 2, and a
                    // stored 1 with a new 3 becomes 3. The column from the stage lookup must lie
                    // inside row 0.
                    if (SaveData.getInstance().m_iTreasureSave[0][SaveData.getInstance().m_iFlag1[20]] < SaveData.getInstance().m_iFlag1[18]) {
                        SaveData.getInstance().m_iTreasureSave[0][SaveData.getInstance().m_iFlag1[20]] = SaveData.getInstance().m_iFlag1[18];
                    }
                }
                // These flags are set whatever the roll's outcome.
                SaveData.getInstance().m_iItemShopFlagSave = 1;
                SaveData.getInstance().m_iFirstSave = 1;
                SaveData.getInstance().m_iCatFoodFlagSave = 1;
                SaveData.getInstance().m_iMainMenuTextFlagSave[3] = 2;
                SaveData.getInstance().m_iMainMenuItemSave[3] = 1;
                // The per-code chapter 0 progress is written after the roll, so it is the value
                // that gets saved. Codes 0 and 47 produce the same progress.
                switch (Integer.parseInt(param)) {
                    case 0:
                        SaveData.getInstance().m_iStageCourseSave[0] = 47;
                        break;
                    case 47:
                        SaveData.getInstance().m_iStageCourseSave[0] = 47;
                        break;
                    case 50:
                        SaveData.getInstance().m_iStageCourseSave[0] = 5;
                        break;
                    case 51:
                        SaveData.getInstance().m_iStageCourseSave[0] = 6;
                        break;
                    case 53:
                        SaveData.getInstance().m_iStageCourseSave[0] = 10;
                        break;
                    case 54:
                        SaveData.getInstance().m_iStageCourseSave[0] = 31;
                        break;
                    case 55:
                        SaveData.getInstance().m_iStageCourseSave[0] = 46;
                        break;
                    case 57:
                        // Codes 57, 58 and 59 mark the first element of slots 0–5, 0–8 and 0–12 of
                        // m_iRMNFlagSave[0]. Each writes one m_iRMCSave entry for its last marked
                        // slot and sets chapter 0 to 48.
                        SaveData.getInstance().m_iRMNFlagSave[0][0][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][1][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][2][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][3][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][4][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][5][0] = 1;
                        // Only the last marked slot gets an m_iRMCSave value: 6 here, 5 at slot 8
                        // for code 58, and 6 at slot 12 for code 59.
                        SaveData.getInstance().m_iRMCSave[0][5][0] = 6;
                        SaveData.getInstance().m_iStageCourseSave[0] = 48;
                        break;
                    case 58:
                        SaveData.getInstance().m_iRMNFlagSave[0][0][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][1][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][2][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][3][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][4][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][5][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][6][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][7][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][8][0] = 1;
                        SaveData.getInstance().m_iRMCSave[0][8][0] = 5;
                        SaveData.getInstance().m_iStageCourseSave[0] = 48;
                        break;
                    case 59:
                        SaveData.getInstance().m_iRMNFlagSave[0][0][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][1][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][2][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][3][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][4][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][5][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][6][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][7][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][8][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][9][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][10][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][11][0] = 1;
                        SaveData.getInstance().m_iRMNFlagSave[0][12][0] = 1;
                        SaveData.getInstance().m_iRMCSave[0][12][0] = 6;
                        SaveData.getInstance().m_iStageCourseSave[0] = 48;
                        break;
                }
                {
                    SaveData.getInstance();
                    // Only chapters 0 and 1 are scanned. Each chapter at 48 or more sets plus mode
                    // to its index + 1 and sets m_iFirstEDSave, so chapter 1 overrides chapter 0.
                    // In this group, codes 57–59 give plus mode 1 unless chapter 1 already holds
                    // 48 or more. Codes with chapter 0 below 48 keep the stored plus mode unless
                    // chapter 1 matches.
                    for (index = 0; index < 2; ++index) {
                        if (SaveData.getInstance().m_iStageCourseSave[index] >= 48) {
                            SaveData.getInstance().m_iModePlusSave = index + 1;

                            SaveData.getInstance().m_iFirstEDSave = 1;
                        }
                    }
                    SaveData.getInstance();
                    // The scan can only produce 1 or 2, so this cap only lowers a larger plus-mode
                    // value that was already stored when no chapter matched.
                    if (SaveData.getInstance().m_iModePlusSave >= 2) {
                        SaveData.getInstance();
                        SaveData.getInstance().m_iModePlusSave = 2;
                    }
                    // Plus mode 2 gives a level cap of 10 + (2 − 1) × 10 = 20. Any value below 2,
                    // including 0 and 1, gives 10.
                    if (SaveData.getInstance().m_iModePlusSave >= 2) {
                        SaveData.getInstance().m_iMaxLvSave = 10 + ((SaveData.getInstance().m_iModePlusSave - 1) * 10);
                    } else {
                        SaveData.getInstance().m_iMaxLvSave = 10;
                    }
                    // All changes made by this preset are persisted in this single call. An
                    // exception thrown earlier, such as an out-of-range index, means nothing is
                    // saved.
                    SaveData.getInstance().save();
                }
                break;
            case 1:
            case 48:
            case 56:
                // Codes 1, 48 and 56 run the same reset, roll and flag steps as the first group.
                // They differ only in the chapter progress written afterwards.
                SaveData.getInstance().m_iStageCourseSave[0] = 7;
                if(SaveData.getInstance().m_iFirstTreasureSave==0) {
                    SaveData.getInstance().m_iFirstTreasureSave = 1;
                }
                SaveData.getInstance().m_iFlag1[18] = 0;
                SaveData.getInstance().m_iFlag1[19] = -1;
                SaveData.getInstance().m_iFlag1[0] = 6;
                SaveData.getInstance().m_iFlag1[20] = MyApplication_init.m_iStageNumber[SaveData.getInstance().m_iFlag1[0]];
                for (index = 0; index < SaveData.getInstance().m_iTPercent.length; ++index) {
                    SaveData.getInstance().m_iTPercent[index] = 0;
                }
                SaveData.getInstance().m_iTPercent[0] = 35;
                if (SaveData.getInstance().m_bTCFlag) {
                    if (SaveData.getInstance().m_iStageCourseSave[0] >= 25 && SaveData.getInstance().m_iFirstTreasureSave >= 1) {
                        if (SaveData.getInstance().m_iFlag1[0] == SaveData.getInstance().m_iTCStageNumberSave[0]) {
                            SaveData.getInstance().m_iTPercent[0] = 70;
                        }
                    }
                }
                if (SaveData.getInstance().m_bTFFlag) {
                    if (SaveData.getInstance().m_iStageCourseSave[0] >= 48 && SaveData.getInstance().m_iFirstEDSave >= 1) {
                        SaveData.getInstance().m_iTPercent[0] = 70;
                    }
                }
                if (SaveData.getInstance().m_iBattleItemFlag[1] == 1) {
                    SaveData.getInstance().m_iTPercent[0] = 100;
                }
                if (SaveData.getInstance().m_iFirstTreasureSave == 0) {
                    SaveData.getInstance().m_iTPercent[0] = 0;
                } else if (SaveData.getInstance().m_iFirstTreasureSave == 1) {
                    SaveData.getInstance().m_iTPercent[0] = 100;
                }
                SaveData.getInstance().m_iTPercent[1] = aMath.rand(100);
                if (SaveData.getInstance().m_iTPercent[0] > SaveData.getInstance().m_iTPercent[1]) {
                    tempFlag = 0;
                    SaveData.getInstance().m_iTPercent[2] = aMath.rand(100);

                    if (SaveData.getInstance().m_iTPercent[2] < 45) {
                        SaveData.getInstance().m_iFlag1[18] = 1;
                    } else if (SaveData.getInstance().m_iTPercent[2] < 75) {
                        SaveData.getInstance().m_iFlag1[18] = 2;
                    } else {
                        SaveData.getInstance().m_iFlag1[18] = 3;
                    }
                    if (SaveData.getInstance().m_iBattleItemFlag[1] == 1) {
                        SaveData.getInstance().m_iFlag1[18] = 3;
                    }
                    if (SaveData.getInstance().m_iFirstTreasureSave == 1) {
                        SaveData.getInstance().m_iFlag1[18] = 3;
                        SaveData.getInstance().m_iFirstTreasureSave = 2;
                    }
                    if (SaveData.getInstance().m_iTreasureSave[0][SaveData.getInstance().m_iFlag1[20]] < SaveData.getInstance().m_iFlag1[18]) {
                        SaveData.getInstance().m_iTreasureSave[0][SaveData.getInstance().m_iFlag1[20]] = SaveData.getInstance().m_iFlag1[18];
                    }
                }
                SaveData.getInstance().m_iItemShopFlagSave = 1;
                SaveData.getInstance().m_iFirstSave = 1;
                SaveData.getInstance().m_iCatFoodFlagSave = 1;
                SaveData.getInstance().m_iMainMenuTextFlagSave[3] = 2;
                SaveData.getInstance().m_iMainMenuItemSave[3] = 1;
                // All three codes set chapter 0 to 48. Only code 1 also puts chapter 1 at 48;
                // codes 48 and 56 leave it below.
                switch (Integer.parseInt(param)) {
                    case 1:
                        SaveData.getInstance().m_iStageCourseSave[0] = 48;
                        SaveData.getInstance().m_iStageCourseSave[1] = 48;
                        break;
                    case 48:
                        SaveData.getInstance().m_iStageCourseSave[0] = 48;
                        SaveData.getInstance().m_iStageCourseSave[1] = 47;
                        break;
                    case 56:
                        SaveData.getInstance().m_iStageCourseSave[0] = 48;
                        SaveData.getInstance().m_iStageCourseSave[1] = 46;
                        break;
                }
                {
                    SaveData.getInstance();
                    // For code 1, index 0 sets plus mode 1 and index 1 raises it to 2, giving a
                    // level cap of 20. For codes 48 and 56, only index 0 matches, so plus mode is
                    // 1 and the cap is 10.
                    for (index = 0; index < 2; ++index) {
                        if (SaveData.getInstance().m_iStageCourseSave[index] >= 48) {
                            SaveData.getInstance().m_iModePlusSave = index + 1;

                            SaveData.getInstance().m_iFirstEDSave = 1;
                        }
                    }
                    SaveData.getInstance();
                    if (SaveData.getInstance().m_iModePlusSave >= 2) {
                        SaveData.getInstance();
                        SaveData.getInstance().m_iModePlusSave = 2;
                    }
                    if (SaveData.getInstance().m_iModePlusSave >= 2) {
                        SaveData.getInstance().m_iMaxLvSave = 10 + ((SaveData.getInstance().m_iModePlusSave - 1) * 10);
                    } else {
                        SaveData.getInstance().m_iMaxLvSave = 10;
                    }
                    SaveData.getInstance().save();
                }
                break;
            case 2:
            case 49:
            case 52:
                // Codes 2, 49 and 52 repeat the shared reset and treasure roll, then set chapters
                // 0 and 1 to 48 and vary only chapter 2.
                SaveData.getInstance().m_iStageCourseSave[0] = 7;
                if(SaveData.getInstance().m_iFirstTreasureSave==0) {
                    SaveData.getInstance().m_iFirstTreasureSave = 1;
                }
                SaveData.getInstance().m_iFlag1[18] = 0;
                SaveData.getInstance().m_iFlag1[19] = -1;
                SaveData.getInstance().m_iFlag1[0] = 6;
                SaveData.getInstance().m_iFlag1[20] = MyApplication_init.m_iStageNumber[SaveData.getInstance().m_iFlag1[0]];
                for (index = 0; index < SaveData.getInstance().m_iTPercent.length; ++index) {
                    SaveData.getInstance().m_iTPercent[index] = 0;
                }
                SaveData.getInstance().m_iTPercent[0] = 35;
                if (SaveData.getInstance().m_bTCFlag) {
                    if (SaveData.getInstance().m_iStageCourseSave[0] >= 25 && SaveData.getInstance().m_iFirstTreasureSave >= 1) {
                        if (SaveData.getInstance().m_iFlag1[0] == SaveData.getInstance().m_iTCStageNumberSave[0]) {
                            SaveData.getInstance().m_iTPercent[0] = 70;
                        }
                    }
                }
                if (SaveData.getInstance().m_bTFFlag) {
                    if (SaveData.getInstance().m_iStageCourseSave[0] >= 48 && SaveData.getInstance().m_iFirstEDSave >= 1) {
                        SaveData.getInstance().m_iTPercent[0] = 70;
                    }
                }
                if (SaveData.getInstance().m_iBattleItemFlag[1] == 1) {
                    SaveData.getInstance().m_iTPercent[0] = 100;
                }
                if (SaveData.getInstance().m_iFirstTreasureSave == 0) {
                    SaveData.getInstance().m_iTPercent[0] = 0;
                } else if (SaveData.getInstance().m_iFirstTreasureSave == 1) {
                    SaveData.getInstance().m_iTPercent[0] = 100;
                }
                SaveData.getInstance().m_iTPercent[1] = aMath.rand(100);
                if (SaveData.getInstance().m_iTPercent[0] > SaveData.getInstance().m_iTPercent[1]) {
                    tempFlag = 0;
                    SaveData.getInstance().m_iTPercent[2] = aMath.rand(100);

                    if (SaveData.getInstance().m_iTPercent[2] < 45) {
                        SaveData.getInstance().m_iFlag1[18] = 1;
                    } else if (SaveData.getInstance().m_iTPercent[2] < 75) {
                        SaveData.getInstance().m_iFlag1[18] = 2;
                    } else {
                        SaveData.getInstance().m_iFlag1[18] = 3;
                    }
                    if (SaveData.getInstance().m_iBattleItemFlag[1] == 1) {
                        SaveData.getInstance().m_iFlag1[18] = 3;
                    }
                    if (SaveData.getInstance().m_iFirstTreasureSave == 1) {
                        SaveData.getInstance().m_iFlag1[18] = 3;
                        SaveData.getInstance().m_iFirstTreasureSave = 2;
                    }
                    if (SaveData.getInstance().m_iTreasureSave[0][SaveData.getInstance().m_iFlag1[20]] < SaveData.getInstance().m_iFlag1[18]) {
                        SaveData.getInstance().m_iTreasureSave[0][SaveData.getInstance().m_iFlag1[20]] = SaveData.getInstance().m_iFlag1[18];
                    }
                }
                SaveData.getInstance().m_iItemShopFlagSave = 1;
                SaveData.getInstance().m_iFirstSave = 1;
                SaveData.getInstance().m_iCatFoodFlagSave = 1;
                SaveData.getInstance().m_iMainMenuTextFlagSave[3] = 2;
                SaveData.getInstance().m_iMainMenuItemSave[3] = 1;
                // Chapter 2 gets 48, 47 or 46 depending on the code. Chapters 0 and 1 are 48 in
                // every case.
                switch (Integer.parseInt(param)) {
                    case 2:
                        SaveData.getInstance().m_iStageCourseSave[0] = 48;
                        SaveData.getInstance().m_iStageCourseSave[1] = 48;
                        SaveData.getInstance().m_iStageCourseSave[2] = 48;
                        break;
                    case 49:
                        SaveData.getInstance().m_iStageCourseSave[0] = 48;
                        SaveData.getInstance().m_iStageCourseSave[1] = 48;
                        SaveData.getInstance().m_iStageCourseSave[2] = 47;
                        break;
                    case 52:
                        SaveData.getInstance().m_iStageCourseSave[0] = 48;
                        SaveData.getInstance().m_iStageCourseSave[1] = 48;
                        SaveData.getInstance().m_iStageCourseSave[2] = 46;
                        break;
                }
                {
                    SaveData.getInstance();
                    // The scan covers only chapters 0 and 1, so chapter 2's value has no effect on
                    // plus mode. With both at 48, every code in this group ends with plus mode 2
                    // and cap 20.
                    for (index = 0; index < 2; ++index) {
                        if (SaveData.getInstance().m_iStageCourseSave[index] >= 48) {
                            SaveData.getInstance().m_iModePlusSave = index + 1;

                            SaveData.getInstance().m_iFirstEDSave = 1;
                        }
                    }
                    SaveData.getInstance();
                    if (SaveData.getInstance().m_iModePlusSave >= 2) {
                        SaveData.getInstance();
                        SaveData.getInstance().m_iModePlusSave = 2;
                    }
                    if (SaveData.getInstance().m_iModePlusSave >= 2) {
                        SaveData.getInstance().m_iMaxLvSave = 10 + ((SaveData.getInstance().m_iModePlusSave - 1) * 10);
                    } else {
                        SaveData.getInstance().m_iMaxLvSave = 10;
                    }
                    SaveData.getInstance().save();
                }
                break;
            // Code 3 runs only the shared reset, roll and flags, then saves. Chapter 0 is stored
            // at 7, and plus mode and the level cap keep their stored values.
            case 3:
                SaveData.getInstance().m_iStageCourseSave[0] = 7;
                if(SaveData.getInstance().m_iFirstTreasureSave==0) {
                    SaveData.getInstance().m_iFirstTreasureSave = 1;
                }
                SaveData.getInstance().m_iFlag1[18] = 0;
                SaveData.getInstance().m_iFlag1[19] = -1;
                SaveData.getInstance().m_iFlag1[0] = 6;
                SaveData.getInstance().m_iFlag1[20] = MyApplication_init.m_iStageNumber[SaveData.getInstance().m_iFlag1[0]];
                for (index = 0; index < SaveData.getInstance().m_iTPercent.length; ++index) {
                    SaveData.getInstance().m_iTPercent[index] = 0;
                }
                SaveData.getInstance().m_iTPercent[0] = 35;
                if (SaveData.getInstance().m_bTCFlag) {
                    if (SaveData.getInstance().m_iStageCourseSave[0] >= 25 && SaveData.getInstance().m_iFirstTreasureSave >= 1) {
                        if (SaveData.getInstance().m_iFlag1[0] == SaveData.getInstance().m_iTCStageNumberSave[0]) {
                            SaveData.getInstance().m_iTPercent[0] = 70;
                        }
                    }
                }
                if (SaveData.getInstance().m_bTFFlag) {
                    if (SaveData.getInstance().m_iStageCourseSave[0] >= 48 && SaveData.getInstance().m_iFirstEDSave >= 1) {
                        SaveData.getInstance().m_iTPercent[0] = 70;
                    }
                }
                if (SaveData.getInstance().m_iBattleItemFlag[1] == 1) {
                    SaveData.getInstance().m_iTPercent[0] = 100;
                }
                if (SaveData.getInstance().m_iFirstTreasureSave == 0) {
                    SaveData.getInstance().m_iTPercent[0] = 0;
                } else if (SaveData.getInstance().m_iFirstTreasureSave == 1) {
                    SaveData.getInstance().m_iTPercent[0] = 100;
                }
                SaveData.getInstance().m_iTPercent[1] = aMath.rand(100);
                if (SaveData.getInstance().m_iTPercent[0] > SaveData.getInstance().m_iTPercent[1]) {
                    tempFlag = 0;
                    SaveData.getInstance().m_iTPercent[2] = aMath.rand(100);

                    if (SaveData.getInstance().m_iTPercent[2] < 45) {
                        SaveData.getInstance().m_iFlag1[18] = 1;
                    } else if (SaveData.getInstance().m_iTPercent[2] < 75) {
                        SaveData.getInstance().m_iFlag1[18] = 2;
                    } else {
                        SaveData.getInstance().m_iFlag1[18] = 3;
                    }
                    if (SaveData.getInstance().m_iBattleItemFlag[1] == 1) {
                        SaveData.getInstance().m_iFlag1[18] = 3;
                    }
                    if (SaveData.getInstance().m_iFirstTreasureSave == 1) {
                        SaveData.getInstance().m_iFlag1[18] = 3;
                        SaveData.getInstance().m_iFirstTreasureSave = 2;
                    }
                    if (SaveData.getInstance().m_iTreasureSave[0][SaveData.getInstance().m_iFlag1[20]] < SaveData.getInstance().m_iFlag1[18]) {
                        SaveData.getInstance().m_iTreasureSave[0][SaveData.getInstance().m_iFlag1[20]] = SaveData.getInstance().m_iFlag1[18];
                    }
                }
                SaveData.getInstance().m_iItemShopFlagSave = 1;
                SaveData.getInstance().m_iFirstSave = 1;
                SaveData.getInstance().m_iCatFoodFlagSave = 1;
                SaveData.getInstance().m_iMainMenuTextFlagSave[3] = 2;
                SaveData.getInstance().m_iMainMenuItemSave[3] = 1;
                SaveData.getInstance().save();
                break;
            case 4:
                // The amount is written through the holder's set method, not by direct assignment,
                // and is persisted straight away.
                SaveData.getInstance().m_iCatFoodSave.set(999999);
                SaveData.getInstance().save();
                break;
            case 5:
                SaveData.getInstance().m_iExperiencePointSave.set(99999999);
                SaveData.getInstance().save();
                break;
            case 6:
                // The stored time value is cleared to 0.0 and the aAd singleton is reset before
                // saving, so both changes are persisted together.
                SaveData.getInstance().m_dGetTimeSave = 0.00000;
                aAd.getInstance().reset();
                SaveData.getInstance().save();
                break;
            case 7:
                // From this code onward, no case calls save(). The changes stay only in the
                // SaveData instance until save() is next called.
                SaveData.getInstance().m_iStampWeekSave[0] = 1;
                SaveData.getInstance().m_iStampFirstFruitionSave = 1;
                break;
            case 8:
                // Codes 8–10 fill rows 0–2 of m_iTreasureSave with 3, and codes 11–13 fill them
                // with 0. The bound of length − 1 leaves each row's last element as it was; a row
                // of 49 elements gets indices 0 to 47 written.
                for (index = 0; index < SaveData.getInstance().m_iTreasureSave[0].length - 1; ++index) {
                    SaveData.getInstance().m_iTreasureSave[0][index] = 3;
                }
                break;
            case 9:
                for (index = 0; index < SaveData.getInstance().m_iTreasureSave[1].length - 1; ++index) {
                    SaveData.getInstance().m_iTreasureSave[1][index] = 3;
                }
                break;
            case 10:
                for (index = 0; index < SaveData.getInstance().m_iTreasureSave[2].length - 1; ++index) {
                    SaveData.getInstance().m_iTreasureSave[2][index] = 3;
                }
                break;
            case 11:
                for (index = 0; index < SaveData.getInstance().m_iTreasureSave[0].length - 1; ++index) {
                    SaveData.getInstance().m_iTreasureSave[0][index] = 0;
                }
                break;
            case 12:
                for (index = 0; index < SaveData.getInstance().m_iTreasureSave[1].length - 1; ++index) {
                    SaveData.getInstance().m_iTreasureSave[1][index] = 0;
                }
                break;
            case 13:
                for (index = 0; index < SaveData.getInstance().m_iTreasureSave[2].length - 1; ++index) {
                    SaveData.getInstance().m_iTreasureSave[2][index] = 0;
                }
                break;
            case 14:
                // Each m_iKerihimeSave entry is cleared together with the matching unit at offset
                // 138. Index 0 clears unit 138, so a length of 2 touches units 138 and 139, and
                // the three unit arrays need at least 140 elements.
                for (index = 0; index < SaveData.getInstance().m_iKerihimeSave.length; ++index) {
                    SaveData.getInstance().m_iKerihimeSave[index] = 0;
                    SaveData.getInstance().m_iFriendBuySave[index + 138] = 0;

                    SaveData.getInstance().m_iFriendLvSave[index + 138] = 0;


                    SaveData.getInstance().m_iClassChangeSave[index + 138] = 0;
                }
                break;
            case 15:
                // Codes 15–19 each set one flag to 1; code 20 sets all five together.
                SaveData.getInstance().m_iFriendIntroductionSave[0] = 1;
                break;
            case 16:
                SaveData.getInstance().m_iKerihimeSave[0] = 1;
                break;
            case 17:
                SaveData.getInstance().m_iKerihimeSave[1] = 1;
                break;
            case 18:
                SaveData.getInstance().m_iUnitFreeGiftSave[0] = 1;
                break;
            case 19:
                SaveData.getInstance().m_iUnitFreeGiftSave[1] = 1;
                break;
            case 20:
                SaveData.getInstance().m_iFriendIntroductionSave[0] = 1;
                SaveData.getInstance().m_iKerihimeSave[0] = 1;
                SaveData.getInstance().m_iKerihimeSave[1] = 1;
                SaveData.getInstance().m_iUnitFreeGiftSave[0] = 1;
                SaveData.getInstance().m_iUnitFreeGiftSave[1] = 1;
                // Every entry of m_iFriendBuySave is set to 1, with no exceptions by index.
                for (index = 0; index < SaveData.getInstance().m_iFriendBuySave.length; ++index) {
                    SaveData.getInstance().m_iFriendBuySave[index] = 1;
                }
                SaveData.getInstance().m_iMainMenuItemSave[2] = 1;
                for (index = 0; index < SaveData.getInstance().m_iUnitFreeGift2Save.length; ++index) {
                    // Entries get descending values: index 0 gets 9999, index 1 gets 9998, and so
                    // on.
                    SaveData.getInstance().m_iUnitFreeGift2Save[index] = 9999 - index;
                }
                break;
            case 21:
                // Code 21 first marks every unit as bought, then sets its level, so the level pass
                // covers every entry of m_iFriendLvSave.
                for (index = 0; index < SaveData.getInstance().m_iFriendBuySave.length; ++index) {
                    SaveData.getInstance().m_iFriendBuySave[index] = 1;
                }
                for (index = 0; index < SaveData.getInstance().m_iFriendLvSave.length; ++index) {
                    // A -1 in column 20 of the unit's m_iUnitBuy row selects the cap-based level.
                    // For example, a cap of 20 gives 19. Otherwise columns 18 and 19 are added and
                    // 1 is subtracted, so 10 and 5 give 14. m_iUnitBuy needs a row for every index
                    // of m_iFriendLvSave.
                    if (SaveData.getInstance().m_iUnitBuy[index][20] == -1) {
                        SaveData.getInstance().m_iFriendLvSave[index] = SaveData.getInstance().m_iMaxLvSave - 1;
                    } else {
                        SaveData.getInstance().m_iFriendLvSave[index] = SaveData.getInstance().m_iUnitBuy[index][18] + SaveData.getInstance().m_iUnitBuy[index][19] - 1;
                    }
                }
                // Cat levels use the current m_iMaxLvSave, so the result depends on the cap left
                // by an earlier preset: a cap of 10 gives 9, and a cap of 20 gives 19.
                for (index = 0; index <SaveData.getInstance().m_iCatLvSave.length; ++index) {
                    SaveData.getInstance().m_iCatLvSave[index] = SaveData.getInstance().m_iMaxLvSave - 1;
                }
                // This assignment comes after the loop, so index 2 always ends at 9 whatever the
                // cap is.
                SaveData.getInstance().m_iCatLvSave[2] = 9;
                SaveData.getInstance().m_iMainMenuItemSave[2] = 1;
                break;
            case 22:
                // Codes 22 and 23 add one ticket to the current count, and codes 27 and 28 add
                // 100, unlike code 60, which replaces the count.
                SaveData.getInstance().m_iTicketNSave.add(1);
                break;
            case 23:

                SaveData.getInstance().m_iTicketRSave.add(1);
                break;
            case 24:

                // Every entry of m_iEnemyPictureBookSave is set to 1.
                for (index = 0; index < SaveData.getInstance().m_iEnemyPictureBookSave.length; ++index) {
                    SaveData.getInstance().m_iEnemyPictureBookSave[index] = 1;
                }
                break;
            case 25:
                // Code 25 marks the first element of every slot in m_iRMNFlagSave[0], like codes
                // 57–59 but for all slots. It changes neither chapter progress nor m_iRMCSave.
                for (index = 0; index < SaveData.getInstance().m_iRMNFlagSave[0].length; ++index) {
                    SaveData.getInstance().m_iRMNFlagSave[0][index][0] = 1;
                }
                break;
            case 26:
                // Every m_iItemValueSave entry is overwritten with 9999, whatever its current
                // value.
                for (index = 0; index < SaveData.getInstance().m_iItemValueSave.length; ++index) {
                    SaveData.getInstance().m_iItemValueSave[index] = 9999;
                }
                break;
            case 27:
                SaveData.getInstance().m_iTicketNSave.add(100);
                break;
            case 28:
                SaveData.getInstance().m_iTicketRSave.add(100);
                break;
            case 60:
                // Code 60 writes 9999 through set, replacing the current count instead of adding
                // to it.
                SaveData.getInstance().m_iTicketRSave.set(9999);
                break;
        }


    }

}
