package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.io.aFileStream;
import java.util.Calendar;
import java.util.List;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {
    int m_iFirstEDSave;
    int m_iFirstLoseSave;
    int m_iFirstSave;
    int m_iFirstTreasureSave;
    int m_iFriendMessageFlagSave;
    int m_iGodFlagSave;
    int m_iHiScoreSave;
    int m_iITODaySave;
    int m_iITOHourSave;
    int m_iITOMinuteSave;
    int m_iITOMonthSave;
    int m_iITOSecondSave;
    int m_iITOYearSave;
    int m_iItemShopFlagSave;
    int m_iKerihimeFirstSave;
    int m_iLeaderShipSave;
    int m_iMaxLvSave;
    int m_iMinuteSave;
    int m_iModePlusSave;
    int m_iNewMessageFlagSave;
    int m_iOrganizationSave;
    int m_iSecondSave;
    int m_iSendScoreSave;
    int m_iStageSelectLastSave;
    int m_iStampCountSave;
    int m_iStampFirstFruitionSave;
    int m_iStampFlagDaySave;
    int m_iStampValueSave;
    int m_iTypesFlagSave;
    List<String> transactionlist;
    boolean[] achievement;
    int[] gatyaYMDHMSSave;
    double m_dGetTimeSave;
    int m_iCatFoodFlagSave;
    int m_iEDMessageFlagSave;
    int m_iROPSave;
    int m_iSPDaySave;
    int m_iSPMonthSave;
    int m_iSPYearSave;
    int m_iDDSave;
    double nekoBaseTimestampSave;
    int blueBallValueSave;
    double g_servertimestamp;
    boolean review_flag;
    MySale my_sale;
    ObfuscatedInt m_iCatFoodSave;
    ObfuscatedInt m_iExperiencePointSave;
    ObfuscatedInt m_iTicketNSave;
    ObfuscatedInt m_iTicketRSave;
    boolean m_bFirstCatFoodSave;
    boolean m_bFDFlagSave;
    boolean m_bMapItemKeyFlagSave;
    boolean gatyaRollSave;
    boolean gatyaRareSallOSave;
    boolean gatyaRareSallTSave;
    int gatyaMillionTimeSave;
    long rand_r_seed;
    long rand_n_seed;
    String m_sHashSave;
    double g_timestamp;
    double m_gettimesave;
    boolean foxLineStampSave;
    Calendar m_Cal;
    int m_iItemShopFlag;
    int gatyaCNSave;
    int gatyaCNTypeSave;
    int gatyaCRSave;
    int gatyaCRTypeSave;
    int[] m_iYearSave;
    int[] m_iMonthSave;
    int[] m_iDaySave;
    int[] m_iItemValueSave;
    boolean[] m_bMapItemSelectFlagSave;
    int[] m_iTCHoldTimeSave;
    int[] m_iTCSessionTimeSave;
    int[] m_iTCFlagSave;
    int[] m_iTCStageNumberSave;
    int[] m_iTCViewSave;
    int[] m_iMainMenuItemSave;
    int[] m_iMainMenuTextFlagSave;
    int[] m_iTutorialSave;
    int[] m_iPageNewFlagSave;
    int[] m_iStampWeekSave;
    int[] m_iStampFlagSave;
    int[] m_iStagePresentLocationSave;
    int[] m_iStageCourseSave;
    int[] m_iEnemyPictureBookSave;
    int[] m_iFriendBuySave;
    int[] m_iFriendLvSave;
    int[] m_iClassChangeSave;
    int[] m_iCatLvSave;
    int[] m_iKerihimeSave;
    int[] m_iUnitFreeGiftSave;
    int[] m_iFriendIntroductionSave;
    int[] m_iGatyaUnitFlagSave;
    int[] m_iGatyaAbilityFlagSave;
    int[] m_iGatyaBoxSave;
    int[] m_iGatyaBoxFlagSave;
    int[] m_iMessageFlagSave;
    int[] m_iUnitMessageSave;
    int[] m_iUnitFreeGift2Save;
    int[] godCountSave;
    int[] loseCountSave;
    int[] continueCountSave;
    int[][] m_iTreasureSave;
    int[][] m_iFriendSelectSave;
    int[][] m_iStageValueSave;
    int[][][] m_iRMPLSave;
    int[][][] m_iRMCSave;
    int m_iITYearSave;
    int m_iITMonthSave;
    int m_iITDaySave;
    int m_iITHourSave;
    int m_iITMinuteSave;
    int m_iITSecondSave;
    boolean[] present_use;
    int[][][][] m_iRMVSave;
    int[][][] m_iRMNFlagSave;
    int friendSelectTypeSave;
    boolean[] organizationPlusSave;
    int m_iEDCNumberSave;
    int m_iHourSave;
    int[][] stageLvLPositionSave;


    void save5() {
        int i=0;
        aFileStream fs=new aFileStream();
        // When the open fails, nothing is written and the failure is not reported to the caller.
        if(fs.openWrite("SAVE_DATA5")==true) {
            // MD5 is switched on right after opening and before the first write. Any fields added
            // later go after this call.
            fs.enableMD5();
            // Writes a single int 0 as the whole content of SAVE_DATA5.
            fs.write(i);
            fs.close();
        }
    }

    /**
     * Writes an int 0 followed by the given string to SAVE_DATA6.
     */
    void save6(String TcardFlag) {
        int i=0;
        aFileStream fs=new aFileStream();
        if(fs.openWrite("SAVE_DATA6")==true) {
            fs.enableMD5();
            // The leading int 0 comes before the string, so a reader must take them in that same
            // order.
            fs.write(i);
            fs.write(TcardFlag);
            fs.close();
        }
    }

    /**
     * Writes a single int 0 as the whole content of SAVE_DATA7.
     */
    void save7() {
        int i=0;
        aFileStream fs=new aFileStream();
        if(fs.openWrite("SAVE_DATA7")==true) {
            fs.enableMD5();
            fs.write(i);
            fs.close();
        }
    }

    /**
     * Clears every save field first and then sets the starting values for a new game. Later
     * assignments override earlier ones: the stamp value ends at 2, leadership at 100, max level
     * at 10 and the types flag at 2. Every array and the list must already be allocated.
     */
    void saveReset() {
        g_timestamp=0;
        g_servertimestamp=0;
        m_gettimesave=0;
        nekoBaseTimestampSave=0;
        foxLineStampSave=false;
        blueBallValueSave=0;
        for (int i = 0; i < arraySize(stageLvLPositionSave); i++) {
            for (int j = 0; j < arraySize(stageLvLPositionSave[i]); j++) {
                stageLvLPositionSave[i][j] = 0;
            }
        }
        for (int i = 0; i < arraySize(godCountSave); i++) {
            godCountSave[i] = 0;
        }
        for (int i = 0; i < arraySize(loseCountSave); i++) {
            loseCountSave[i] = 0;
        }
        for (int i = 0; i < arraySize(continueCountSave); i++) {
            continueCountSave[i] = 0;
        }
        for (int i = 0; i < arraySize(organizationPlusSave); i++) {
            organizationPlusSave[i] = false;
        }
        friendSelectTypeSave=0;
        // The list is emptied in place, not replaced, so any holder of the same reference sees it
        // empty.
        transactionlist.clear();
        m_iCatFoodSave.set(0);
        m_iLeaderShipSave=0;
        for (int i = 0; i < arraySize(m_iYearSave); i++) {
            m_iYearSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iMonthSave); i++) {
            m_iMonthSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iDaySave); i++) {
            m_iDaySave[i] = 0;
        }
        m_dGetTimeSave=0;
        m_iHourSave=0;
        m_iMinuteSave=0;
        m_iSecondSave=0;
        m_iHiScoreSave=0;
        m_iStampValueSave=0;
        m_iSendScoreSave=0;
        m_iModePlusSave=0;
        m_iExperiencePointSave.set(0);
        m_iFirstSave=0;
        m_iFirstLoseSave=0;
        m_iFirstTreasureSave=0;
        for (int i = 0; i < arraySize(m_iUnitMessageSave); i++) {
            m_iUnitMessageSave[i] = 0;
        }
        m_iGodFlagSave=0;
        m_iItemShopFlagSave=0;
        m_iCatFoodFlagSave=0;
        review_flag=false;
        m_iStageSelectLastSave=0;
        m_iOrganizationSave=0;
        m_iMaxLvSave=0;
        m_iFirstEDSave=0;
        // Filled with -1, not 0. The other arrays in this method use 0.
        for (int j = 0; j < arraySize(m_iFriendSelectSave); j++) {
            for (int k = 0; k < arraySize(m_iFriendSelectSave[j]); k++) {
                m_iFriendSelectSave[j][k] = -1;
            }
        }
        m_iStampCountSave=0;
        for (int k = 0; k < arraySize(m_iStampFlagSave); k++) {
            m_iStampFlagSave[k] = 0;
        }
        m_iStampFirstFruitionSave=0;
        m_iStampFlagDaySave=0;
        for (int k = 0; k < arraySize(m_iStagePresentLocationSave); k++) {
            m_iStagePresentLocationSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iStageCourseSave); k++) {
            m_iStageCourseSave[k] = 0;
        }
        for (int j = 0; j < arraySize(m_iStageValueSave); j++) {
            for (int k = 0; k < arraySize(m_iStageValueSave[j]); k++) {
                m_iStageValueSave[j][k] = 0;
            }
        }
        for (int j = 0; j < arraySize(m_iTreasureSave); j++) {
            for (int k = 0; k < arraySize(m_iTreasureSave[j]); k++) {
                m_iTreasureSave[j][k] = 0;
            }
        }
        for (int k = 0; k < arraySize(m_iEnemyPictureBookSave); k++) {
            m_iEnemyPictureBookSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iFriendBuySave); k++) {
            m_iFriendBuySave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iFriendLvSave); k++) {
            m_iFriendLvSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iClassChangeSave); k++) {
            m_iClassChangeSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iCatLvSave); k++) {
            m_iCatLvSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iMainMenuItemSave); k++) {
            m_iMainMenuItemSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iMainMenuTextFlagSave); k++) {
            m_iMainMenuTextFlagSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iItemValueSave); k++) {
            m_iItemValueSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iTutorialSave); k++) {
            m_iTutorialSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iPageNewFlagSave); k++) {
            m_iPageNewFlagSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iFriendIntroductionSave); k++) {
            m_iFriendIntroductionSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iStampWeekSave); k++) {
            m_iStampWeekSave[k] = 0;
        }
        for (int k = 0; k < arraySize(present_use); k++) {
            present_use[k] = false;
        }
        m_bMapItemKeyFlagSave=false;
        for (int k = 0; k < arraySize(m_bMapItemSelectFlagSave); k++) {
            m_bMapItemSelectFlagSave[k] = false;
        }
        m_iITYearSave=0;
        m_iITMonthSave=0;
        m_iITDaySave=0;
        m_iITHourSave=0;
        m_iITMinuteSave=0;
        m_iITSecondSave=0;
        for (int k = 0; k < arraySize(m_iTCHoldTimeSave); k++) {
            m_iTCHoldTimeSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iTCSessionTimeSave); k++) {
            m_iTCSessionTimeSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iTCFlagSave); k++) {
            m_iTCFlagSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iTCStageNumberSave); k++) {
            m_iTCStageNumberSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iTCViewSave); k++) {
            m_iTCViewSave[k] = 0;
        }
        m_iITOYearSave=0;
        m_iITOMonthSave=0;
        m_iITODaySave=0;
        m_iITOHourSave=0;
        m_iITOMinuteSave=0;
        m_iITOSecondSave=0;
        m_iFriendMessageFlagSave=0;
        m_iNewMessageFlagSave=0;
        m_iEDMessageFlagSave=0;
        m_iEDCNumberSave=0;
        m_iSPYearSave=0;
        m_iSPMonthSave=0;
        m_iSPDaySave=0;
        // Clears the stored hash, and the sale object resets its own bonus hash at the same time.
        m_sHashSave="";
        my_sale.initBonusHash();
        for (int k = 0; k < arraySize(m_iKerihimeSave); k++) {
            m_iKerihimeSave[k] = 0;
        }
        m_iKerihimeFirstSave=0;
        m_bFDFlagSave=false;
        for (int k = 0; k < arraySize(m_iUnitFreeGiftSave); k++) {
            m_iUnitFreeGiftSave[k] = 0;
        }
        m_iTicketNSave.set(0);
        m_iTicketRSave.set(0);
        for (int k = 0; k < arraySize(m_iGatyaUnitFlagSave); k++) {
            m_iGatyaUnitFlagSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iGatyaAbilityFlagSave); k++) {
            m_iGatyaAbilityFlagSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iGatyaBoxSave); k++) {
            m_iGatyaBoxSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iGatyaBoxFlagSave); k++) {
            m_iGatyaBoxFlagSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iRMPLSave); k++) {
            for (int m = 0; m < arraySize(m_iRMPLSave[k]); m++) {
                for (int n = 0; n < arraySize(m_iRMPLSave[k][m]); n++) {
                    m_iRMPLSave[k][m][n] = 0;
                }
            }
        }
        for (int k = 0; k < arraySize(m_iRMCSave); k++) {
            for (int m = 0; m < arraySize(m_iRMCSave[k]); m++) {
                for (int n = 0; n < arraySize(m_iRMCSave[k][m]); n++) {
                    m_iRMCSave[k][m][n] = 0;
                }
            }
        }
        for (int k = 0; k < arraySize(m_iRMVSave); k++) {
            for (int m = 0; m < arraySize(m_iRMVSave[k]); m++) {
                for (int n = 0; n < arraySize(m_iRMVSave[k][m]); n++) {
                    for (int j = 0; j < arraySize(m_iRMVSave[k][m][n]); j++) {
                        m_iRMVSave[k][m][n][j] = 0;
                    }
                }
            }
        }
        for (int k = 0; k < arraySize(m_iRMNFlagSave); k++) {
            for (int m = 0; m < arraySize(m_iRMNFlagSave[k]); m++) {
                for (int n = 0; n < arraySize(m_iRMNFlagSave[k][m]); n++) {
                    m_iRMNFlagSave[k][m][n] = 0;
                }
            }
        }
        m_iROPSave=0;
        m_iDDSave=0;
        for (int k = 0; k < arraySize(m_iMessageFlagSave); k++) {
            m_iMessageFlagSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iUnitFreeGift2Save); k++) {
            m_iUnitFreeGift2Save[k] = 0;
        }
        // Each reset draws new seeds from aMath.rand(), so the random sequences differ from one
        // reset to the next.
        rand_r_seed=aMath.rand();
        rand_n_seed=aMath.rand();
        m_bFirstCatFoodSave=false;
        m_iTypesFlagSave=2;
        for (int k = 0; k < arraySize(achievement); k++) {
            achievement[k] = false;
        }
        // One Calendar snapshot feeds every date and time set below, so the date, IT, ITO and
        // gatya groups all record the same instant. Field 1 is YEAR, 2 is MONTH counted from 0
        // (January is 0), 5 is DAY_OF_MONTH, 11 is HOUR_OF_DAY on a 24-hour clock, 12 is MINUTE
        // and 13 is SECOND.
        m_Cal=Calendar.getInstance();
        m_iStampValueSave=2;
        m_iLeaderShipSave=100;
        // Writes today's date into slots 0 and 1, then slot 1 is zeroed just below. The net result
        // is slot 0 holding the current date and slot 1 holding zeros. The year, month and day
        // arrays need at least two entries.
        for (int k = 0; k < 2; k++) {
            m_iYearSave[k]=m_Cal.get(1);
            m_iMonthSave[k]=m_Cal.get(2);
            m_iDaySave[k]=m_Cal.get(5);
        }
        m_iYearSave[1]=0;
        m_iMonthSave[1]=0;
        m_iDaySave[1]=0;
        // The hour, minute and second come from the same snapshot as the date in slot 0.
        m_iHourSave=m_Cal.get(11);
        m_iMinuteSave=m_Cal.get(12);
        m_iSecondSave=m_Cal.get(13);
        m_bMapItemKeyFlagSave=false;
        for (int k = 0; k < arraySize(m_bMapItemSelectFlagSave); k++) {
            m_bMapItemSelectFlagSave[k] = false;
        }
        m_iITYearSave=m_Cal.get(1);
        m_iITMonthSave=m_Cal.get(2);
        m_iITDaySave=m_Cal.get(5);
        m_iITHourSave=m_Cal.get(11);
        m_iITMinuteSave=m_Cal.get(12);
        m_iITSecondSave=m_Cal.get(13);
        // Clears the TC arrays again, repeating the earlier pass, before the IT and ITO times are
        // set.
        for (int k = 0; k < arraySize(m_iTCHoldTimeSave); k++) {
            m_iTCHoldTimeSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iTCSessionTimeSave); k++) {
            m_iTCSessionTimeSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iTCFlagSave); k++) {
            m_iTCFlagSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iTCStageNumberSave); k++) {
            m_iTCStageNumberSave[k] = 0;
        }
        for (int k = 0; k < arraySize(m_iTCViewSave); k++) {
            m_iTCViewSave[k] = 0;
        }
        m_iITOYearSave=m_Cal.get(1);
        m_iITOMonthSave=m_Cal.get(2);
        m_iITODaySave=m_Cal.get(5);
        m_iITOHourSave=m_Cal.get(11);
        m_iITOMinuteSave=m_Cal.get(12);
        m_iITOSecondSave=m_Cal.get(13);
        m_iStampCountSave=0;
        for (int k = 0; k < arraySize(m_iStampFlagSave); k++) {
            m_iStampFlagSave[k] = 0;
        }
        m_iStampFirstFruitionSave=0;
        m_iStampFlagDaySave=0;
        m_iHiScoreSave=0;
        m_iSendScoreSave=0;
        m_iModePlusSave=0;
        m_iExperiencePointSave.set(0);
        m_iFirstSave=0;
        m_iFirstLoseSave=0;
        for (int k = 0; k < arraySize(m_iUnitMessageSave); k++) {
            m_iUnitMessageSave[k] = 0;
        }
        m_iGodFlagSave=0;
        m_iItemShopFlag=0;
        m_iCatFoodFlagSave=0;
        // These loops use fixed bounds rather than arraySize. The arrays must hold at least 10,
        // 131 and 140 entries, or the reset throws ArrayIndexOutOfBoundsException partway through
        // and leaves the fields half reset. Entries past these bounds keep the zeros from the
        // first pass.
        for (int k = 0; k < 10; k++) {
            m_iStagePresentLocationSave[k]=0;
        }
        for (int k = 0; k < 10; k++) {
            m_iStageCourseSave[k]=0;
        }
        for (int k = 0; k < 10; k++) {
            for (int j = 0; j < arraySize(m_iStageValueSave[k]); j++) {
                m_iStageValueSave[k][j] = 0;
            }
        }
        for (int k = 0; k < 10; k++) {
            for (int j = 0; j < arraySize(m_iTreasureSave[k]); j++) {
                m_iTreasureSave[k][j] = 0;
            }
        }
        for (int k = 0; k < 131; k++) {
            m_iEnemyPictureBookSave[k] = 0;
        }
        for (int i = 0; i < 140; i++) {
            m_iFriendBuySave[i] = 0;
        }
        // Slot 0 is the only one set to 1 after the reset.
        m_iFriendBuySave[0]=1;
        for (int i = 0; i < 140; i++) {
            m_iFriendLvSave[i]=0;
        }
        // Refills with -1, which is the same value the first pass wrote. The extra pass only
        // matters because [0][0] is set right after it.
        for (int j = 0; j < arraySize(m_iFriendSelectSave); j++) {
            for (int k = 0; k < arraySize(m_iFriendSelectSave[j]); k++) {
                m_iFriendSelectSave[j][k] = -1;
            }
        }
        // Every slot stays at -1 except [0][0], which is set to 2.
        m_iFriendSelectSave[0][0]=2;
        for (int i = 0; i < 140; i++) {
            m_iClassChangeSave[i]=0;
        }
        for (int i = 0; i < arraySize(m_iCatLvSave); i++) {
            m_iCatLvSave[i] = 0;
        }
        m_iOrganizationSave=0;
        m_iMaxLvSave=10;
        m_iFirstEDSave=0;
        for (int i = 0; i < arraySize(m_iMainMenuItemSave); i++) {
            m_iMainMenuItemSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iMainMenuTextFlagSave); i++) {
            m_iMainMenuTextFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTutorialSave); i++) {
            m_iTutorialSave[i] = 0;
        }
        m_iStageSelectLastSave=0;
        // Needs at least six entries, in the order year, month, day, hour, minute, second. The
        // month is counted from 0 here too.
        gatyaYMDHMSSave[0]=m_Cal.get(1);
        gatyaYMDHMSSave[1]=m_Cal.get(2);
        gatyaYMDHMSSave[2]=m_Cal.get(5);
        gatyaYMDHMSSave[3]=m_Cal.get(11);
        gatyaYMDHMSSave[4]=m_Cal.get(12);
        gatyaYMDHMSSave[5]=m_Cal.get(13);
        gatyaMillionTimeSave=0;
        // These four start at -1 rather than 0.
        gatyaCNSave=-1;
        gatyaCNTypeSave=-1;
        gatyaCRSave=-1;
        gatyaCRTypeSave=-1;
        gatyaRollSave=false;
        gatyaRareSallOSave=false;
        gatyaRareSallTSave=false;
    }
}
