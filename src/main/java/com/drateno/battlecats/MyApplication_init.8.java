package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.io.aStream;
import java.util.Calendar;
import java.util.List;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {
    public ObfuscatedInt m_iFriendLimit = new ObfuscatedInt();
    ObfuscatedInt m_iSpecialUnitFlag = new ObfuscatedInt();
    ObfuscatedInt m_unitsave = new ObfuscatedInt();
    ObfuscatedInt m_iFirstGodUse = new ObfuscatedInt();
    /**
     * Static tables, so they are shared by all instances. The recalculation for versions 0 to 2
     * reads index 10 of both.
     */
    static int[] m_iTreasure4;
    static int[] m_iCatDefaultValue;
    int[] m_iYearSave;
    int[] m_iMonthSave;
    int[] m_iDaySave;
    ObfuscatedInt m_iExperiencePointSave;
    int[] m_iUnitMessageSave;
    int[][] m_iFriendSelectSave;
    int[] m_iStampFlagSave;
    int[] m_iStagePresentLocationSave;
    int[] m_iStageCourseSave;
    int[][] m_iStageValueSave;
    int[][] m_iTreasureSave;
    int[] m_iEnemyPictureBookSave;
    int[] m_iFriendBuySave;
    int[] m_iFriendLvSave;
    int[] m_iClassChangeSave;
    int[] m_iCatLvSave;
    int[] m_iMainMenuItemSave;
    int[] m_iMainMenuTextFlagSave;
    int[] m_iItemValueSave;
    int[] m_iTutorialSave;
    int[] m_iPageNewFlagSave;
    int[] m_iFriendIntroductionSave;
    int[] m_iStampWeekSave;
    boolean[] present_use;
    int[][] m_iTreasureValue;
    boolean[] m_bMapItemSelectFlagSave;
    int[] m_iTCHoldTimeSave;
    int[] m_iTCSessionTimeSave;
    int[] m_iTCFlagSave;
    int[] m_iTCStageNumberSave;
    int[] m_iTCViewSave;
    String m_sHashSave;
    int[] m_iKerihimeSave;
    int[] m_iUnitFreeGiftSave;
    ObfuscatedInt m_iTicketNSave;
    ObfuscatedInt m_iTicketRSave;
    int[] m_iGatyaUnitFlagSave;
    int[] m_iGatyaAbilityFlagSave;
    int[] m_iGatyaBoxSave;
    int[] m_iGatyaBoxFlagSave;
    int[][][] m_iRMPLSave;
    int[][][] m_iRMCSave;
    int[][][][] m_iRMVSave;
    int[][][] m_iRMNFlagSave;
    int[] m_iMessageFlagSave;
    int[] m_iUnitFreeGift2Save;
    boolean[] achievement;
    int m_iSave_Ver;
    double m_dGetTimeSave;
    int m_iHourSave;
    int m_iMinuteSave;
    int m_iSecondSave;
    int m_iHiScoreSave;
    int m_iStampValueSave;
    int m_iSendScoreSave;
    int m_iModePlusSave;
    int m_iFirstSave;
    int m_iOrganizationSave;
    int m_iMaxLvSave;
    int m_iFirstEDSave;
    int m_iStampCountSave;
    int m_iStampFlagDaySave;
    int m_iCatFoodFlagSave;
    int m_iSPYearSave;
    int m_iSPMonthSave;
    int m_iSPDaySave;
    int m_iStampFirstFruitionSave;
    int m_iITMinuteSave;
    int m_iItemShopFlagSave;
    int m_iFriendMessageFlagSave;
    int m_iITYearSave;
    int m_iITDaySave;
    int m_iITHourSave;
    int m_iKerihimeFirstSave;
    int m_iROPSave;
    int m_iTypesFlagSave;
    int m_iEDCNumberSave;
    int m_iDDSave;
    int m_iFirstTreasureSave;
    int m_iFirstLoseSave;
    int m_iITSecondSave;
    int m_iITMonthSave;
    int m_iLeaderShipSave;
    boolean m_bFirstCatFoodSave;
    int m_iITODaySave;
    int m_iITOHourSave;
    int m_iITOMinuteSave;
    int m_iITOSecondSave;
    int m_iITOYearSave;
    int m_iITOMonthSave;
    int m_iEDMessageFlagSave;
    int m_iNewMessageFlagSave;
    int m_iGodFlagSave;
    ObfuscatedInt m_iCatFoodSave;
    int m_iStageSelectLastSave;
    boolean review_flag;
    boolean cloud_save;
    boolean gatyaRollSave;
    int gatyaCRSave;
    int gatyaCNSave;
    Calendar m_Cal;
    boolean m_bMapItemKeyFlagSave;
    double g_timestamp;
    double g_servertimestamp;
    double m_gettimesave;
    List<String> transactionlist;
    int gatyaCNTypeSave;
    int gatyaCRTypeSave;
    long rand_n_seed;
    long rand_r_seed;
    int friendSelectTypeSave;
    int[] gatyaYMDHMSSave;
    double nekoBaseTimestampSave;
    boolean foxLineStampSave;
    int blueBallValueSave;
    boolean m_bFDFlagSave;
    boolean gatyaRareSallOSave;
    boolean gatyaRareSallTSave;
    int gatyaMillionTimeSave;

    /**
     * Reads one save record field by field in a fixed order that must match the writer exactly.
     * Nothing marks where a field starts, so one extra or missing read shifts every value after
     * it. Returns true only when the leading version is 0 to 33. For any other version only
     * m_iSave_Ver is overwritten, every other field keeps its old value, and the method returns
     * false.
     */
    boolean aload(aStream aStream){
        boolean result = false;
        // The version must be read first, because it decides which fields follow and how many
        // values each array holds.
        m_iSave_Ver = aStream.readInt();
        // Only save format versions 0 to 33 are readable
        if(m_iSave_Ver == 0 || m_iSave_Ver == 1 || m_iSave_Ver == 2  || m_iSave_Ver == 3|| m_iSave_Ver == 4|| m_iSave_Ver == 5|| m_iSave_Ver == 6|| m_iSave_Ver == 7 || m_iSave_Ver == 8|| m_iSave_Ver == 9 || m_iSave_Ver == 10 || m_iSave_Ver == 11 || m_iSave_Ver == 12|| m_iSave_Ver == 13|| m_iSave_Ver == 14 || m_iSave_Ver == 15 || m_iSave_Ver == 16 || m_iSave_Ver == 17 || m_iSave_Ver == 18 || m_iSave_Ver == 19 || m_iSave_Ver == 20 || m_iSave_Ver == 21 || m_iSave_Ver == 22 || m_iSave_Ver == 23 || m_iSave_Ver == 24 || m_iSave_Ver == 25 || m_iSave_Ver == 26 || m_iSave_Ver == 27 || m_iSave_Ver == 28 || m_iSave_Ver == 29 || m_iSave_Ver == 30 || m_iSave_Ver == 31 || m_iSave_Ver == 32|| m_iSave_Ver == 33) {
            int i;
            // From version 18 the cloud-save flag is the first field after the version. Older
            // saves begin directly with the two mute flags.
            if(m_iSave_Ver >= 18) cloud_save = aStream.readBoolean();
            // The mute flags are not kept in fields. They go straight to the shared sound
            // instance, so the mute state changes while the rest of the record is still being
            // read.
            aSound.getInstance().muteBGM(aStream.readBoolean());
            aSound.getInstance().muteSE(aStream.readBoolean());
            m_iFriendLimit.set(aStream.readInt());
            m_unitsave.set(aStream.readInt());
            m_iSpecialUnitFlag.set(aStream.readInt());
            m_iFirstGodUse.set(aStream.readInt());
            m_iCatFoodSave.set(aStream.readInt());
            m_iLeaderShipSave = aStream.readInt();
            for (i = 0; i < arraySize(m_iYearSave); i++) {
                m_iYearSave[i] = aStream.readInt();
            }
            for (i = 0; i < arraySize(m_iMonthSave); i++) {
                m_iMonthSave[i] = aStream.readInt();
            }
            for (i = 0; i < arraySize(m_iDaySave); i++) {
                m_iDaySave[i] = aStream.readInt();
            }
            m_dGetTimeSave = aStream.readDouble();
            m_iHourSave = aStream.readInt();
            m_iMinuteSave = aStream.readInt();
            m_iSecondSave = aStream.readInt();
            m_iHiScoreSave = aStream.readInt();
            m_iStampValueSave = aStream.readInt();
            m_iSendScoreSave = aStream.readInt();
            m_iModePlusSave = aStream.readInt();
            m_iExperiencePointSave.set(aStream.readInt());
            m_iFirstSave = aStream.readInt();
            m_iFirstLoseSave = aStream.readInt();
            m_iFirstTreasureSave = aStream.readInt();
            for (i = 0; i < arraySize(m_iUnitMessageSave); i++) {
                m_iUnitMessageSave[i] = aStream.readInt();
            }
            m_iGodFlagSave = aStream.readInt();
            m_iItemShopFlagSave = aStream.readInt();
            m_iCatFoodFlagSave = aStream.readInt();
            review_flag = aStream.readBoolean();
            m_iStageSelectLastSave = aStream.readInt();
            m_iOrganizationSave = aStream.readInt();
            m_iMaxLvSave = aStream.readInt();
            m_iFirstEDSave = aStream.readInt();
            int i2;
            int i3;
            if(m_iSave_Ver <= 27){
                // Saves up to version 27 hold only the first friend-select row. The other rows are
                // not read and keep their previous contents.
                for (i2 = 0; i2 < arraySize(m_iFriendSelectSave[0]); i2++) {
                    m_iFriendSelectSave[0][i2] = aStream.readInt();
                }
            }else if(m_iSave_Ver >= 28){
                for (i = 0; i < arraySize(m_iFriendSelectSave); i++) {
                    for (i2 = 0; i2 < arraySize(m_iFriendSelectSave[i]); i2++) {
                        m_iFriendSelectSave[i][i2] = aStream.readInt();
                    }
                }
            }
            m_iStampCountSave = aStream.readInt();
            for (i = 0; i < arraySize(m_iStampFlagSave); i++) {
                m_iStampFlagSave[i] = aStream.readInt();
            }
            m_iStampFirstFruitionSave = aStream.readInt();
            m_iStampFlagDaySave = aStream.readInt();
            for (i = 0; i < arraySize(m_iStagePresentLocationSave); i++) {
                m_iStagePresentLocationSave[i] = aStream.readInt();
            }
            for (i = 0; i < arraySize(m_iStageCourseSave); i++) {
                m_iStageCourseSave[i] = aStream.readInt();
            }
            // Up to version 6 each stage-value row holds 49 ints. Later saves hold full rows.
            // Every row is read in both cases, so each row must have at least 49 entries.
            if (m_iSave_Ver <= 6) {
                for (i = 0; i < arraySize(m_iStageValueSave); i++) {
                    for (i2 = 0; i2 < 49; i2++) {
                        m_iStageValueSave[i][i2] = aStream.readInt();
                    }
                }
            } else if (m_iSave_Ver == 7 || m_iSave_Ver == 8|| m_iSave_Ver == 9 || m_iSave_Ver == 10 || m_iSave_Ver == 11 || m_iSave_Ver == 12|| m_iSave_Ver == 13|| m_iSave_Ver == 14 || m_iSave_Ver == 15 || m_iSave_Ver == 16 || m_iSave_Ver == 17 || m_iSave_Ver == 18 || m_iSave_Ver == 19 || m_iSave_Ver == 20 || m_iSave_Ver == 21 || m_iSave_Ver == 22 || m_iSave_Ver == 23 || m_iSave_Ver == 24 || m_iSave_Ver == 25 || m_iSave_Ver == 26 || m_iSave_Ver == 27 || m_iSave_Ver == 28 || m_iSave_Ver == 29 || m_iSave_Ver == 30 || m_iSave_Ver == 31 || m_iSave_Ver == 32|| m_iSave_Ver == 33) {
                for (i = 0; i < arraySize(m_iStageValueSave); i++) {
                    for (i2 = 0; i2 < arraySize(m_iStageValueSave[i]); i2++) {
                        m_iStageValueSave[i][i2] = aStream.readInt();
                    }
                }
            }
            for (i = 0; i < arraySize(m_iTreasureSave); i++) {
                for (i2 = 0; i2 < arraySize(m_iTreasureSave[i]); i2++) {
                    m_iTreasureSave[i][i2] = aStream.readInt();
                }
            }
            // The number of enemy picture-book entries depends on the version: 30 up to version 6,
            // 31 for versions 7 and 8, and the full array length from version 9.
            if (m_iSave_Ver <= 6) {
                for (i2 = 0; i2 < 30; i2++) {
                    m_iEnemyPictureBookSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 7 || m_iSave_Ver == 8) {
                for (i2 = 0; i2 < 31; i2++) {
                    m_iEnemyPictureBookSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 9 || m_iSave_Ver == 10 || m_iSave_Ver == 11 || m_iSave_Ver == 12|| m_iSave_Ver == 13|| m_iSave_Ver == 14 || m_iSave_Ver == 15 || m_iSave_Ver == 16 || m_iSave_Ver == 17 || m_iSave_Ver == 18 || m_iSave_Ver == 19 || m_iSave_Ver == 20 || m_iSave_Ver == 21 || m_iSave_Ver == 22 || m_iSave_Ver == 23 || m_iSave_Ver == 24 || m_iSave_Ver == 25 || m_iSave_Ver == 26  || m_iSave_Ver == 27|| m_iSave_Ver == 28 || m_iSave_Ver == 29 || m_iSave_Ver == 30 || m_iSave_Ver == 31|| m_iSave_Ver == 32|| m_iSave_Ver == 33) {
                for (i2 = 0; i2 < arraySize(m_iEnemyPictureBookSave); i2++) {
                    m_iEnemyPictureBookSave[i2] = aStream.readInt();
                }
            }
            // This per-version count table (26, 28, 30, 54, 55, 64, 71, 75, 78, 80, 81, 88, 101,
            // 103, 105, 108, 110, 122, 128, 131, 132, 133, 134) is repeated with the same values
            // for m_iFriendLvSave, m_iClassChangeSave and, from version 9, m_iGatyaUnitFlagSave. A
            // new format version needs the same entry in all four chains. Each array must be at
            // least as long as the largest fixed count, or the loop throws
            // ArrayIndexOutOfBoundsException.
            if (m_iSave_Ver <= 6) {
                for (i2 = 0; i2 < 26; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 7) {
                for (i2 = 0; i2 < 28; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 8) {
                for (i2 = 0; i2 < 30; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 9 || m_iSave_Ver == 10 || m_iSave_Ver == 11) {
                for (i2 = 0; i2 < 54; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 12) {
                for (i2 = 0; i2 < 55; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 13 || m_iSave_Ver == 14) {
                for (i2 = 0; i2 < 64; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 15 || m_iSave_Ver == 16) {
                for (i2 = 0; i2 < 71; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 17) {
                for (i2 = 0; i2 < 75; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 18) {
                for (i2 = 0; i2 < 78; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 19) {
                for (i2 = 0; i2 < 80; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 20) {
                for (i2 = 0; i2 < 81; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 21) {
                for (i2 = 0; i2 < 88; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 22) {
                for (i2 = 0; i2 < 101; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 23) {
                for (i2 = 0; i2 < 103; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 24) {
                for (i2 = 0; i2 < 105; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 25) {
                for (i2 = 0; i2 < 108; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 26) {
                for (i2 = 0; i2 < 110; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 27) {
                for (i2 = 0; i2 < 122; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 28) {
                for (i2 = 0; i2 < 128; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 29) {
                for (i2 = 0; i2 < 131; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 30) {
                for (i2 = 0; i2 < 132; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 31) {
                for (i2 = 0; i2 < 133; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 32) {
                for (i2 = 0; i2 < 134; i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 33) {
                // For the newest version the count is the current array length, so that length is
                // part of the format. Growing the array without adding a new version misreads
                // every save written before the change and misaligns all later fields.
                for (i2 = 0; i2 < arraySize(m_iFriendBuySave); i2++) {
                    m_iFriendBuySave[i2] = aStream.readInt();
                }
            }
            if (m_iSave_Ver <= 6) {
                for (i2 = 0; i2 < 26; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 7) {
                for (i2 = 0; i2 < 28; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 8) {
                for (i2 = 0; i2 < 30; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 9 || m_iSave_Ver == 10 || m_iSave_Ver == 11) {
                for (i2 = 0; i2 < 54; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 12) {
                for (i2 = 0; i2 < 55; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 13 || m_iSave_Ver == 14) {
                for (i2 = 0; i2 < 64; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 15 || m_iSave_Ver == 16) {
                for (i2 = 0; i2 < 71; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 17) {
                for (i2 = 0; i2 < 75; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 18) {
                for (i2 = 0; i2 < 78; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 19) {
                for (i2 = 0; i2 < 80; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 20) {
                for (i2 = 0; i2 < 81; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 21) {
                for (i2 = 0; i2 < 88; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 22) {
                for (i2 = 0; i2 < 101; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 23) {
                for (i2 = 0; i2 < 103; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 24) {
                for (i2 = 0; i2 < 105; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 25) {
                for (i2 = 0; i2 < 108; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 26) {
                for (i2 = 0; i2 < 110; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 27) {
                for (i2 = 0; i2 < 122; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 28) {
                for (i2 = 0; i2 < 128; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 29) {
                for (i2 = 0; i2 < 131; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 30) {
                for (i2 = 0; i2 < 132; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 31) {
                for (i2 = 0; i2 < 133; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 32) {
                for (i2 = 0; i2 < 134; i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 33) {
                for (i2 = 0; i2 < arraySize(m_iFriendLvSave); i2++) {
                    m_iFriendLvSave[i2] = aStream.readInt();
                }
            }
            if (m_iSave_Ver <= 6) {
                for (i2 = 0; i2 < 26; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 7) {
                for (i2 = 0; i2 < 28; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 8) {
                for (i2 = 0; i2 < 30; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 9 || m_iSave_Ver == 10 || m_iSave_Ver == 11) {
                for (i2 = 0; i2 < 54; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 12) {
                for (i2 = 0; i2 < 55; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 13 || m_iSave_Ver == 14) {
                for (i2 = 0; i2 < 64; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 15 || m_iSave_Ver == 16) {
                for (i2 = 0; i2 < 71; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 17) {
                for (i2 = 0; i2 < 75; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 18) {
                for (i2 = 0; i2 < 78; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 19) {
                for (i2 = 0; i2 < 80; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 20) {
                for (i2 = 0; i2 < 81; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 21) {
                for (i2 = 0; i2 < 88; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 22) {
                for (i2 = 0; i2 < 101; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 23) {
                for (i2 = 0; i2 < 103; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 24) {
                for (i2 = 0; i2 < 105; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 25) {
                for (i2 = 0; i2 < 108; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 26) {
                for (i2 = 0; i2 < 110; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 27) {
                for (i2 = 0; i2 < 122; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 28) {
                for (i2 = 0; i2 < 128; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 29) {
                for (i2 = 0; i2 < 131; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 30) {
                for (i2 = 0; i2 < 132; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 31) {
                for (i2 = 0; i2 < 133; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 32) {
                for (i2 = 0; i2 < 134; i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver == 33) {
                for (i2 = 0; i2 < arraySize(m_iClassChangeSave); i2++) {
                    m_iClassChangeSave[i2] = aStream.readInt();
                }
            }
            for (i2 = 0; i2 < arraySize(m_iCatLvSave); i2++) {
                m_iCatLvSave[i2] = aStream.readInt();
            }
            for (i2 = 0; i2 < arraySize(m_iMainMenuItemSave); i2++) {
                m_iMainMenuItemSave[i2] = aStream.readInt();
            }
            for (i2 = 0; i2 < arraySize(m_iMainMenuTextFlagSave); i2++) {
                m_iMainMenuTextFlagSave[i2] = aStream.readInt();
            }
            for (i2 = 0; i2 < arraySize(m_iItemValueSave); i2++) {
                m_iItemValueSave[i2] = aStream.readInt();
            }
            // Saves up to version 8 hold 10 tutorial ints. The rest of m_iTutorialSave keeps its
            // previous values.
            if (m_iSave_Ver <= 8) {
                for (i2 = 0; i2 < 10; i2++) {
                    m_iTutorialSave[i2] = aStream.readInt();
                }
            } else if (m_iSave_Ver >= 9) {
                for (i2 = 0; i2 < arraySize(m_iTutorialSave); i2++) {
                    m_iTutorialSave[i2] = aStream.readInt();
                }
            }
            for (i2 = 0; i2 < arraySize(m_iPageNewFlagSave); i2++) {
                m_iPageNewFlagSave[i2] = aStream.readInt();
            }
            for (i2 = 0; i2 < arraySize(m_iFriendIntroductionSave); i2++) {
                m_iFriendIntroductionSave[i2] = aStream.readInt();
            }
            for (i2 = 0; i2 < arraySize(m_iStampWeekSave); i2++) {
                m_iStampWeekSave[i2] = aStream.readInt();
            }
            // None of these branches covers version 0, so a version 0 save reads no present_use
            // flags and leaves the array as it was.
            if (m_iSave_Ver >= 1 && m_iSave_Ver <= 7) {
                for (i2 = 0; i2 < 11; i2++) {
                    present_use[i2] = aStream.readBoolean();
                }
            } else if (m_iSave_Ver == 8 || m_iSave_Ver == 9 || m_iSave_Ver == 10 || m_iSave_Ver == 11) {
                for (i2 = 0; i2 < 13; i2++) {
                    present_use[i2] = aStream.readBoolean();
                }
            } else if (m_iSave_Ver == 12 || m_iSave_Ver == 13 || m_iSave_Ver == 14 || m_iSave_Ver == 15 || m_iSave_Ver == 16 || m_iSave_Ver == 17) {
                for (i2 = 0; i2 < 16; i2++) {
                    present_use[i2] = aStream.readBoolean();
                }
            } else if (m_iSave_Ver == 18 || m_iSave_Ver == 19 || m_iSave_Ver == 20) {
                for (i2 = 0; i2 < 26; i2++) {
                    present_use[i2] = aStream.readBoolean();
                }
            } else if (m_iSave_Ver == 21) {
                for (i2 = 0; i2 < 27; i2++) {
                    present_use[i2] = aStream.readBoolean();
                }
            } else if (m_iSave_Ver == 22) {
                for (i2 = 0; i2 < 28; i2++) {
                    present_use[i2] = aStream.readBoolean();
                }
            } else if (m_iSave_Ver == 23) {
                for (i2 = 0; i2 < 29; i2++) {
                    present_use[i2] = aStream.readBoolean();
                }
            } else if (m_iSave_Ver == 24 || m_iSave_Ver == 25) {
                for (i2 = 0; i2 < 30; i2++) {
                    present_use[i2] = aStream.readBoolean();
                }
            } else if (m_iSave_Ver == 26 || m_iSave_Ver == 27) {
                for (i2 = 0; i2 < 41; i2++) {
                    present_use[i2] = aStream.readBoolean();
                }
            } else if (m_iSave_Ver == 28 || m_iSave_Ver == 29 || m_iSave_Ver == 30 || m_iSave_Ver == 31) {
                for (i2 = 0; i2 < 45; i2++) {
                    present_use[i2] = aStream.readBoolean();
                }
            } else if (m_iSave_Ver == 32|| m_iSave_Ver == 33) {
                for (i2 = 0; i2 < arraySize(present_use); i2++) {
                    present_use[i2] = aStream.readBoolean();
                }
            }
            // Map-item, IT/ITO time and TC fields exist only from version 4. Older saves get
            // defaults instead: flags false, TC arrays zero, and both time sets taken from the
            // current local time.
            if (m_iSave_Ver >= 4) {
                m_bMapItemKeyFlagSave = aStream.readBoolean();
                for (i2 = 0; i2 < arraySize(m_bMapItemSelectFlagSave); i2++) {
                    m_bMapItemSelectFlagSave[i2] = aStream.readBoolean();
                }
                m_iITYearSave = aStream.readInt();
                m_iITMonthSave = aStream.readInt();
                m_iITDaySave = aStream.readInt();
                m_iITHourSave = aStream.readInt();
                m_iITMinuteSave = aStream.readInt();
                m_iITSecondSave = aStream.readInt();
                for (i2 = 0; i2 < arraySize(m_iTCHoldTimeSave); i2++) {
                    m_iTCHoldTimeSave[i2] = aStream.readInt();
                }
                for (i2 = 0; i2 < arraySize(m_iTCSessionTimeSave); i2++) {
                    m_iTCSessionTimeSave[i2] = aStream.readInt();
                }
                for (i2 = 0; i2 < arraySize(m_iTCFlagSave); i2++) {
                    m_iTCFlagSave[i2] = aStream.readInt();
                }
                for (i2 = 0; i2 < arraySize(m_iTCStageNumberSave); i2++) {
                    m_iTCStageNumberSave[i2] = aStream.readInt();
                }
                for (i2 = 0; i2 < arraySize(m_iTCViewSave); i2++) {
                    m_iTCViewSave[i2] = aStream.readInt();
                }


                m_iITOYearSave = aStream.readInt();
                m_iITOMonthSave = aStream.readInt();
                m_iITODaySave = aStream.readInt();
                m_iITOHourSave = aStream.readInt();
                m_iITOMinuteSave = aStream.readInt();
                m_iITOSecondSave = aStream.readInt();

            } else {
                m_Cal = Calendar.getInstance();
                m_bMapItemKeyFlagSave = false;
                for (i2 = 0; i2 < arraySize(m_bMapItemSelectFlagSave); i2++) {
                    m_bMapItemSelectFlagSave[i2] = false;
                }
                m_iITYearSave = m_Cal.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so January is stored as 0.
                m_iITMonthSave = m_Cal.get(Calendar.MONTH);
                m_iITDaySave = m_Cal.get(Calendar.DAY_OF_MONTH);
                m_iITHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
                m_iITMinuteSave = m_Cal.get(Calendar.MINUTE);
                m_iITSecondSave = m_Cal.get(Calendar.SECOND);
                for (i2 = 0; i2 < arraySize(m_iTCHoldTimeSave); i2++) {
                    m_iTCHoldTimeSave[i2] = 0;
                }
                for (i2 = 0; i2 < arraySize(m_iTCSessionTimeSave); i2++) {
                    m_iTCSessionTimeSave[i2] = 0;
                }
                for (i2 = 0; i2 < arraySize(m_iTCFlagSave); i2++) {
                    m_iTCFlagSave[i2] = 0;
                }
                for (i2 = 0; i2 < arraySize(m_iTCStageNumberSave); i2++) {
                    m_iTCStageNumberSave[i2] = 0;
                }
                for (i2 = 0; i2 < arraySize(m_iTCViewSave); i2++) {
                    m_iTCViewSave[i2] = 0;
                }


                m_iITOYearSave = m_Cal.get(Calendar.YEAR);
                m_iITOMonthSave = m_Cal.get(Calendar.MONTH);
                m_iITODaySave = m_Cal.get(Calendar.DAY_OF_MONTH);
                m_iITOHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
                m_iITOMinuteSave = m_Cal.get(Calendar.MINUTE);
                m_iITOSecondSave = m_Cal.get(Calendar.SECOND);

            }
            // From version 5 the record holds the four message and ED fields. Older saves get
            // zeros.
            if (m_iSave_Ver >= 5) {
                m_iFriendMessageFlagSave = aStream.readInt();
                m_iNewMessageFlagSave = aStream.readInt();
                m_iEDMessageFlagSave = aStream.readInt();
                m_iEDCNumberSave = aStream.readInt();
            } else {
                m_iFriendMessageFlagSave = 0;
                m_iNewMessageFlagSave = 0;
                m_iEDMessageFlagSave = 0;
                m_iEDCNumberSave = 0;
            }
            // From version 6 the record holds the SP date, the hash string and the sale bonus
            // data. Older saves get zero dates and an empty hash, and the sale data is not
            // touched.
            if (m_iSave_Ver >= 6) {
                m_iSPYearSave = aStream.readInt();
                m_iSPMonthSave = aStream.readInt();
                m_iSPDaySave = aStream.readInt();
                m_sHashSave = aStream.readString();
                // my_sale is handed the stream at this point. Anything it reads is part of this
                // record, so this call must stay between the hash string and the Kerihime block.
                my_sale.loadBonusHash(aStream);
            } else {
                m_iSPYearSave = 0;
                m_iSPMonthSave = 0;
                m_iSPDaySave = 0;
                m_sHashSave = "";
            }
            // The Kerihime values and the FD flag exist only from version 7. Older saves get zeros
            // and false.
            if (m_iSave_Ver >= 7) {
                for (i2 = 0; i2 < arraySize(m_iKerihimeSave); i2++) {
                    m_iKerihimeSave[i2] = aStream.readInt();
                }
                m_iKerihimeFirstSave = aStream.readInt();
                m_bFDFlagSave = aStream.readBoolean();
            } else {
                for (i2 = 0; i2 < arraySize(m_iKerihimeSave); i2++) {
                    m_iKerihimeSave[i2] = 0;
                }
                m_iKerihimeFirstSave = 0;
                m_bFDFlagSave = false;
            }
            // The free-gift array exists only from version 8. Older saves get zeros.
            if (m_iSave_Ver >= 8) {
                for (i2 = 0; i2 < arraySize(m_iUnitFreeGiftSave); i2++) {
                    m_iUnitFreeGiftSave[i2] = aStream.readInt();
                }
            } else {
                for (i2 = 0; i2 < arraySize(m_iUnitFreeGiftSave); i2++) {
                    m_iUnitFreeGiftSave[i2] = 0;
                }
            }
            // Tickets, gatya, RM tables, ROP, DD, message flags and the second free-gift array all
            // arrive together from version 9.
            if (m_iSave_Ver >= 9) {
                m_iTicketNSave.set(aStream.readInt());
                m_iTicketRSave.set(aStream.readInt());
                if (m_iSave_Ver == 9 || m_iSave_Ver == 10 || m_iSave_Ver == 11) {
                    for (i2 = 0; i2 < 54; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 12) {
                    for (i2 = 0; i2 < 55; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 13 || m_iSave_Ver == 14) {
                    for (i2 = 0; i2 < 64; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 15 || m_iSave_Ver == 16) {
                    for (i2 = 0; i2 < 71; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 17) {
                    for (i2 = 0; i2 < 75; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 18) {
                    for (i2 = 0; i2 < 78; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 19) {
                    for (i2 = 0; i2 < 80; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 20) {
                    for (i2 = 0; i2 < 81; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 21) {
                    for (i2 = 0; i2 < 88; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 22) {
                    for (i2 = 0; i2 < 101; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 23) {
                    for (i2 = 0; i2 < 103; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 24) {
                    for (i2 = 0; i2 < 105; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 25) {
                    for (i2 = 0; i2 < 108; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 26) {
                    for (i2 = 0; i2 < 110; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 27) {
                    for (i2 = 0; i2 < 122; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 28) {
                    for (i2 = 0; i2 < 128; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 29) {
                    for (i2 = 0; i2 < 131; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 30) {
                    for (i2 = 0; i2 < 132; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 31) {
                    for (i2 = 0; i2 < 133; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 32) {
                    for (i2 = 0; i2 < 134; i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                } else if (m_iSave_Ver == 33) {
                    for (i2 = 0; i2 < arraySize(m_iGatyaUnitFlagSave); i2++) {
                        m_iGatyaUnitFlagSave[i2] = aStream.readInt();
                    }
                }
                for (i2 = 0; i2 < arraySize(m_iGatyaAbilityFlagSave); i2++) {
                    m_iGatyaAbilityFlagSave[i2] = aStream.readInt();
                }
                for (i2 = 0; i2 < arraySize(m_iGatyaBoxSave); i2++) {
                    m_iGatyaBoxSave[i2] = aStream.readInt();
                }
                for (i2 = 0; i2 < arraySize(m_iGatyaBoxFlagSave); i2++) {
                    m_iGatyaBoxFlagSave[i2] = aStream.readInt();
                }
                // Up to version 28 each RM table holds only one int per cell. The innermost index
                // 0 is filled and the other innermost slots keep their previous contents. Example:
                // for a [3][4][5] table, version 28 reads 12 ints and version 29 reads 60.
                if (m_iSave_Ver <= 28){
                    for (i = 0; i < arraySize(m_iRMPLSave); i++) {
                        for (i2 = 0; i2 < arraySize(m_iRMPLSave[i]); i2++) {
                            for (i3 = 0; i3 < 1; i3++) {
                                m_iRMPLSave[i][i2][i3] = aStream.readInt();
                            }
                        }
                    }

                    for (i = 0; i < arraySize(m_iRMCSave); i++) {
                        for (i2 = 0; i2 < arraySize(m_iRMCSave[i]); i2++) {
                            for (i3 = 0; i3 < 1; i3++) {
                                m_iRMCSave[i][i2][i3] = aStream.readInt();
                            }
                        }
                    }

                    for (i = 0; i < arraySize(m_iRMVSave); i++) {
                        for (i2 = 0; i2 < arraySize(m_iRMVSave[i]); i2++) {
                            // m_iRMVSave has one more dimension than the other RM tables. In old
                            // saves its third level is read in full and only the fourth level is
                            // cut to index 0.
                            for (int i4 = 0; i4 < arraySize(m_iRMVSave[i][i2]); i4++) {
                                for (int i5 = 0; i5 < 1; i5++) {
                                    m_iRMVSave[i][i2][i4][i5] = aStream.readInt();
                                }
                            }
                        }
                    }

                    for (i = 0; i < arraySize(m_iRMNFlagSave); i++) {
                        for (i2 = 0; i2 < arraySize(m_iRMNFlagSave[i]); i2++) {
                            for (i3 = 0; i3 < 1; i3++) {
                                m_iRMNFlagSave[i][i2][i3] = aStream.readInt();
                            }
                        }
                    }
                }else if(m_iSave_Ver >= 29){
                    for (i = 0; i < arraySize(m_iRMPLSave); i++) {
                        for (i2 = 0; i2 < arraySize(m_iRMPLSave[i]); i2++) {
                            for (i3 = 0; i3 < arraySize(m_iRMPLSave[i][i2]); i3++) {
                                m_iRMPLSave[i][i2][i3] = aStream.readInt();
                            }
                        }
                    }

                    for (i = 0; i < arraySize(m_iRMCSave); i++) {
                        for (i2 = 0; i2 < arraySize(m_iRMCSave[i]); i2++) {
                            for (i3 = 0; i3 < arraySize(m_iRMCSave[i][i2]); i3++) {
                                m_iRMCSave[i][i2][i3] = aStream.readInt();
                            }
                        }
                    }

                    for (i = 0; i < arraySize(m_iRMVSave); i++) {
                        for (i2 = 0; i2 < arraySize(m_iRMVSave[i]); i2++) {
                            for (i3 = 0; i3 < arraySize(m_iRMVSave[i][i2]); i3++) {
                                for(int i4 = 0; i4 < arraySize(m_iRMVSave[i][i2][i3]); i4++) {
                                    m_iRMVSave[i][i2][i3][i4] = aStream.readInt();
                                }
                            }
                        }
                    }

                    for (i = 0; i < arraySize(m_iRMNFlagSave); i++) {
                        for (i2 = 0; i2 < arraySize(m_iRMNFlagSave[i]); i2++) {
                            for (i3 = 0; i3 < arraySize(m_iRMNFlagSave[i][i2]); i3++) {
                                m_iRMNFlagSave[i][i2][i3] = aStream.readInt();
                            }
                        }
                    }
                }

                m_iROPSave = aStream.readInt();
                m_iDDSave = aStream.readInt();
                // The number of message flags depends on the version: 3 up to version 25, 4 for
                // versions 26 and 27, and the full array length from version 28.
                if (m_iSave_Ver <= 25) {
                    for (i2 = 0; i2 < 3; i2++) {
                        m_iMessageFlagSave[i2] = aStream.readInt();
                    }
                }else if(m_iSave_Ver == 26 || m_iSave_Ver == 27){
                    for (i2 = 0; i2 < 4; i2++) {
                        m_iMessageFlagSave[i2] = aStream.readInt();
                    }
                }else if(m_iSave_Ver >= 28){
                    for (i2 = 0; i2 < arraySize(m_iMessageFlagSave); i2++) {
                        m_iMessageFlagSave[i2] = aStream.readInt();
                    }
                }
                // This whole section is read only from version 9, so this branch covers versions 9
                // to 18, which hold 10 entries.
                if (m_iSave_Ver <= 18) {
                    for (i2 = 0; i2 < 10; i2++) {
                        m_iUnitFreeGift2Save[i2] = aStream.readInt();
                    }
                }else if(m_iSave_Ver == 19 || m_iSave_Ver == 20|| m_iSave_Ver == 21|| m_iSave_Ver == 22|| m_iSave_Ver == 23|| m_iSave_Ver == 24|| m_iSave_Ver == 25|| m_iSave_Ver == 26|| m_iSave_Ver == 27|| m_iSave_Ver == 28|| m_iSave_Ver == 29|| m_iSave_Ver == 30|| m_iSave_Ver == 31|| m_iSave_Ver == 32|| m_iSave_Ver == 33){
                    for (i2 = 0; i2 < arraySize(m_iUnitFreeGift2Save); i2++) {
                        m_iUnitFreeGift2Save[i2] = aStream.readInt();
                    }
                }
            } else {
                // For saves older than version 9, every array in this section is zeroed at every
                // level of nesting, not only the slots that newer saves would read.
                m_iTicketNSave.set(0);
                m_iTicketRSave.set(0);
                for (i2 = 0; i2 < arraySize(m_iGatyaUnitFlagSave); i2++) {
                    m_iGatyaUnitFlagSave[i2] = 0;
                }
                for (i2 = 0; i2 < arraySize(m_iGatyaAbilityFlagSave); i2++) {
                    m_iGatyaAbilityFlagSave[i2] = 0;
                }
                for (i2 = 0; i2 < arraySize(m_iGatyaBoxSave); i2++) {
                    m_iGatyaBoxSave[i2] = 0;
                }
                for (i2 = 0; i2 < arraySize(m_iGatyaBoxFlagSave); i2++) {
                    m_iGatyaBoxFlagSave[i2] = 0;
                }
                for (i = 0; i < arraySize(m_iRMPLSave); i++) {
                    for (i2 = 0; i2 < arraySize(m_iRMPLSave[i]); i2++) {
                        for (i3 = 0; i3 < arraySize(m_iRMPLSave[i][i2]); i3++) {
                            m_iRMPLSave[i][i2][i3] = 0;
                        }
                    }
                }
                for (i = 0; i < arraySize(m_iRMCSave); i++) {
                    for (i2 = 0; i2 < arraySize(m_iRMCSave[i]); i2++) {
                        for (i3 = 0; i3 < arraySize(m_iRMCSave[i][i2]); i3++) {
                            m_iRMCSave[i][i2][i3] = 0;
                        }
                    }
                }
                for (i = 0; i < arraySize(m_iRMVSave); i++) {
                    for (i2 = 0; i2 < arraySize(m_iRMVSave[i]); i2++) {
                        for (i3 = 0; i3 < arraySize(m_iRMVSave[i][i2]); i3++) {
                            for (int i4 = 0; i4 < arraySize(m_iRMVSave[i][i2][i3]); i4++) {
                                m_iRMVSave[i][i2][i3][i4] = 0;
                            }
                        }
                    }
                }
                for (i = 0; i < arraySize(m_iRMNFlagSave); i++) {
                    for (i2 = 0; i2 < arraySize(m_iRMNFlagSave[i]); i2++) {
                        for (i3 = 0; i3 < arraySize(m_iRMNFlagSave[i][i2]); i3++) {
                            m_iRMNFlagSave[i][i2][i3] = 0;
                        }
                    }
                }
                m_iROPSave = 0;
                m_iDDSave = 0;
                for (i2 = 0; i2 < arraySize(m_iMessageFlagSave); i2++) {
                    m_iMessageFlagSave[i2] = 0;
                }
                for (i2 = 0; i2 < arraySize(m_iUnitFreeGift2Save); i2++) {
                    m_iUnitFreeGift2Save[i2] = 0;
                }
            }

            // Unlike the blocks above, the reads from here on have no else branch. For older saves
            // these fields keep whatever value they held before the load instead of being reset.
            if (m_iSave_Ver >= 14) {
                rand_r_seed = aStream.readLong();
                rand_n_seed = aStream.readLong();
            }
            if (m_iSave_Ver >= 17) {
                m_bFirstCatFoodSave = aStream.readBoolean();
            }

            if (m_iSave_Ver >= 18) {
                for (i2 = 0; i2 < arraySize(achievement); i2++) {
                    achievement[i2] = aStream.readBoolean();
                }
                m_iTypesFlagSave = aStream.readInt();
            }

            if (m_iSave_Ver >= 21) {
                for (i2 = 0; i2 < arraySize(gatyaYMDHMSSave); i2++) gatyaYMDHMSSave[i2] = aStream.readInt();
                gatyaMillionTimeSave = aStream.readInt();
                gatyaCNSave = aStream.readInt();
                gatyaCNTypeSave = aStream.readInt();
                gatyaCRSave = aStream.readInt();
                gatyaCRTypeSave = aStream.readInt();
                gatyaRollSave = aStream.readBoolean();
            }

            if (m_iSave_Ver >= 24) {
                gatyaRareSallOSave = aStream.readBoolean();
                gatyaRareSallTSave = aStream.readBoolean();
            }

            if (m_iSave_Ver >= 27) {
                // The number of transaction strings comes from the stream, followed by that many
                // strings.
                int tmp = aStream.readInt();
                // The list is cleared before it is filled, so loading replaces the entries instead
                // of appending to them. A count of zero or less reads no strings and leaves the
                // list empty.
                transactionlist.clear();
                for (i2 = 0; i2 < tmp; i2++) transactionlist.add(aStream.readString());
            }

            if (m_iSave_Ver >= 28) {
                friendSelectTypeSave = aStream.readInt();
                for (i2 = 0; i2 < arraySize(organizationPlusSave); i2++) organizationPlusSave[i2] = aStream.readBoolean();
            }

            // The stage position and the god, lose and continue counters are read only from
            // version 29, each array in full.
            if (m_iSave_Ver >= 29) {
                for (i2 = 0; i2 < arraySize(stageLvLPositionSave); i2++)
                    for (i3 = 0; i3 < arraySize(stageLvLPositionSave[i2]); i3++)
                        stageLvLPositionSave[i2][i3] = aStream.readInt();
                for (i2 = 0; i2 < arraySize(godCountSave); i2++) godCountSave[i2] = aStream.readInt();
                for (i2 = 0; i2 < arraySize(loseCountSave); i2++) loseCountSave[i2] = aStream.readInt();
                for (i2 = 0; i2 < arraySize(continueCountSave); i2++) continueCountSave[i2] = aStream.readInt();
            }
            // These four timestamps are stored as doubles, from version 30.
            if (m_iSave_Ver >= 30) {
                g_timestamp = aStream.readDouble();
                g_servertimestamp = aStream.readDouble();
                m_gettimesave = aStream.readDouble();
                nekoBaseTimestampSave = aStream.readDouble();
                foxLineStampSave = aStream.readBoolean();
            }

            if (m_iSave_Ver >= 31) blueBallValueSave = aStream.readInt();

            // Used only by the recalculation for versions 0 to 2 below.
            int m_iPlayerAttack = 0;

            // For versions 0 to 2, index 0 of the year, month and day arrays and the hour, minute
            // and second fields are overwritten with the current local time. This runs after all
            // reads, so it replaces the loaded values.
            if (m_iSave_Ver == 0 || m_iSave_Ver == 1 || m_iSave_Ver == 2) {
                // Called before the loop below, which reads m_iTreasureValue.
                TreasureValue();
                m_Cal = Calendar.getInstance();
                m_iYearSave[0] = m_Cal.get(Calendar.YEAR);
                m_iMonthSave[0] = m_Cal.get(Calendar.MONTH);
                m_iDaySave[0] = m_Cal.get(Calendar.DAY_OF_MONTH);
                m_iHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
                m_iMinuteSave = m_Cal.get(Calendar.MINUTE);
                m_iSecondSave = m_Cal.get(Calendar.SECOND);
                for(i3=0; i3<10; i3++){
                    // The division by 100 is integer division on each of the 10 terms, so each
                    // term is truncated on its own before it is added. If m_iTreasure4[10] is 50
                    // and every m_iTreasureValue[i3][3] is 3, each term is 150 / 100 = 1, so the
                    // sum is 10. Dividing the total 1500 once would give 15. Keep the division
                    // inside the loop or the recomputed value changes.
                    m_iPlayerAttack += (m_iTreasure4[10]*m_iTreasureValue[i3][3])/100;
                }
                // Worked example for saves of versions 0 to 2. If m_iCatDefaultValue[10] is 100,
                // m_iCatLvSave[10] is 5 and m_iPlayerAttack came to 10, the result is 100 + 5 * 10
                // + 10 = 160. This replaces whatever m_iLeaderShipSave was read from the stream
                // earlier.
                m_iLeaderShipSave = m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + m_iPlayerAttack;
            }
            // Reached only for a recognised version. Success means every read for that version ran
            // in order.
            result = true;
        }
        return result;
    }

}
