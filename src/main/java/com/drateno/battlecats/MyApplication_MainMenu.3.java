package com.drateno.battlecats;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.drateno.attach.utils.Drateno4AttachUtils;
import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.sdk.game.Drateno4GameBasic;

import java.util.Calendar;

public class MyApplication_MainMenu extends MyApplication_Title {

    private float Ads4399Tiem =0;

    /**
     * Resets the main menu state and reloads its images and texts. It then runs the daily date and
     * stamp checks and the server sale grants, and saves.
     */
    void MainMenuinit() {

        Ads4399Tiem = AdsTime_4399 * 20.0F;

        aAd.getInstance().load(aString.format("l=%s", aUtilityBase.localize("lang")));

        nekoBaseTimestampSave = aUtilityBase.getTimeStamp();

        fusumaTime = 0;
        fusumaCount = 0;
        fusumaFlag = false;
        for (int i = 0; i < arraySize(m_iPosterFlag); i++)
        {
            m_iPosterFlag[i] = 0;
        }
        for (int i = 0; i < arraySize(gatyaMillionFlag); i++)
        {
            gatyaMillionFlag[i] = false;
        }

        m_bStoragePageFlag = false;

        // A non-positive experience value is stored as 0.
        if(m_iExperiencePointSave.get()<=0)
        {
            m_iExperiencePointSave.set(0);
        }

        m_iValueSPType = 0;
        m_iValueSPTmp = 0;

        // Stage levels 0 to 2 carry over as the money level, and any higher level uses 1.
        if(m_iStageLv < 3)
        {
            m_iStageMoney = m_iStageLv;
        }else
        {
            m_iStageMoney = 1;
        }

        m_iMapStageSelect = 0;

        // The ad is hidden right after loading, so it does not show over the menu as it opens.
        aAd.getInstance().hide();

        int i = 0;
        // Loop that initializes push button values
        for (i = 0; i < arraySize(m_iPushButton); i++) {
            for (int k = 0; k < arraySize(m_iPushButton[i]); k++) {
                // Every button starts at -1000 and stays there unless it is positioned below.
                // Item-menu and conditional buttons rely on this.
                m_iPushButton[i][k] = -1000;
            }
        }

        {
            m_iItemShopFlag = 0;
        }

            m_iPushButton[5][0] = 4;		// x
            m_iPushButton[5][1] = 541;		// y
            m_iPushButton[5][2] = 95;		// x1
            m_iPushButton[5][3] = 95;		// y1

               m_iPushButton[6][0] = m_iRetina4inchX/2+546;    // x
            m_iPushButton[6][1] = 331;     // y
            m_iPushButton[6][2] = 100;     // x1
            m_iPushButton[6][3] = 88;      // y1

            m_iPushButton[13][0] = m_iRetina4inchX+344;	// x
            m_iPushButton[13][1] = 560;	// y
            m_iPushButton[13][2] = 247;	// x1
            m_iPushButton[13][3] = 88;	// y1

        m_iPushButton[14][0] = m_iRetina4inchX+680;	// x
        m_iPushButton[14][1] = 552;	// y
        m_iPushButton[14][2] = 88;	// x1
        m_iPushButton[14][3] = 88;	// y1

        m_iPushButton[15][0] = m_iRetina4inchX+626;	// x
        m_iPushButton[15][1] = -30;	// y
        m_iPushButton[15][2] = 88;	// x1
        m_iPushButton[15][3] = 88;	// y1

        m_iPushButton[10][0] = m_iRetina4inchX+884;	// x
        m_iPushButton[10][1] = 59;	// y
        m_iPushButton[10][2] = 88;	// x1
        m_iPushButton[10][3] = 88;	// y1

        m_Yodo1Button[1][0] = 131;
        m_Yodo1Button[1][1] = 541;
        m_Yodo1Button[1][2] = 95;
        m_Yodo1Button[1][3] = 95;

            m_Yodo1Button[2][0] = getWidth()-300+m_iRetina4inchX;
            m_Yodo1Button[2][1] = getHeight()/2-60;
            m_Yodo1Button[2][2] = 95;
            m_Yodo1Button[2][3] = 95;

        for(int i1 = 0; i1< arraySize(m_iMenuBarX); i1++)
        {
            m_iMenuBarX[i1] = 450;
        }

        for(int i1 = 0; i1< arraySize(m_iNMMBX); i1++)
        {
            m_iNMMBX[i1] = 450;
        }

        for(int i2 = 0; i2< arraySize(m_iNMPushButton); i2++)
        {
            m_iNMPushButton[i2][0] = -1000;
        }

        for(int i1 = 0; i1< arraySize(m_iNMBAC); i1++)
        {
            m_iNMBAC[i1] = 0;
        }

        int sub = 0;

        // This loop overwrites every row that was set to -1000 just above.
        for(int i2 = 0; i2< arraySize(m_iNMPushButton); i2++)
        {
            m_iNMPushButton[i2][0] = 20; //x
            // Rows stack 92 apart (72+20), so y runs 67, 159, 251 and so on.
            m_iNMPushButton[i2][1] = ((sub*72)+(67))+(sub*20); //y
            m_iNMPushButton[i2][2] = 381;	//x1
            m_iNMPushButton[i2][3] = 88;	//y1
            sub++;
        }

        // Releases all texts so the !isCreated checks below load fresh text.
        for (i = 0; i < arraySize(text); i++)
        {
            if(text[i].isCreated())
            {
                text[i].release();
            }
        }

        // Once m_iOrganizationSave reaches 1, the U text flag becomes 1 so the U first-time block
        // below shows it once.
        if(m_iOrganizationSave >= 1)
        {
            if(m_iMainMenuTextFlagSave[2] == 0)
            {
                m_iMainMenuTextFlagSave[2] = 1;
            }
        }

        // Picks one random row from the tables W, P, U, T and B, treated as one list. Only tables
        // whose flag is at least 2 count toward the total. W drops its last two rows when
        // m_iModePlusSave is 0.
        if(m_iMainMenuTextFlagSave[0] >= 2 || m_iMainMenuTextFlagSave[1] >= 2 || m_iMainMenuTextFlagSave[2] >= 2
                || m_iMainMenuTextFlagSave[3] >= 2 || m_iMainMenuTextFlagSave[4] >= 2)
        {
            m_iMainMenuTextType = 5;
            int number = 0;
            if(m_iMainMenuTextFlagSave[0] >= 2)
            {
                int sub2 = 0;
                if(m_iModePlusSave == 0)
                {
                    sub2 = 2;
                }
                number += arraySize(m_sMainMenuW)-sub2;
            }
            if(m_iMainMenuTextFlagSave[1] >= 2)
            {
                number += arraySize(m_sMainMenuP);
            }
            if(m_iMainMenuTextFlagSave[2] >= 2)
            {
                number += arraySize(m_sMainMenuU);
            }
            if(m_iMainMenuTextFlagSave[3] >= 2)
            {
                number += arraySize(m_sMainMenuT);
            }
            if(m_iMainMenuTextFlagSave[4] >= 2)
            {
                number += arraySize(m_sMainMenuB);
            }
            // Maps the random pick into the combined index. Each shift below skips a table whose
            // flag is 0. For example, W has 10 rows, sub is 2, P has 4, U has 3, and the flags are
            // W=2, P=0, U=2. Then number is 8+3=11. A pick of 9 passes W, is pushed past P to 13,
            // and reads U row 13-8-4 = 1.
            m_iMainMenuText = aMath.rand(number);
            int iNumb3 = 0;

            if(m_iModePlusSave == 0)
            {
                iNumb3 = 2;
            }

            // Only a flag of exactly 0 shifts the index. The shifts run from W to T in order, and
            // each threshold includes the tables before it.
            if(m_iMainMenuText >= 0 && m_iMainMenuTextFlagSave[0] == 0)
            {
                m_iMainMenuText += arraySize(m_sMainMenuW)-iNumb3;
            }

            if(m_iMainMenuText >= arraySize(m_sMainMenuW)-iNumb3 && m_iMainMenuTextFlagSave[1] == 0)
            {
                m_iMainMenuText += arraySize(m_sMainMenuP);
            }

            if(m_iMainMenuText >= arraySize(m_sMainMenuW)-iNumb3+arraySize(m_sMainMenuP) && m_iMainMenuTextFlagSave[2] == 0)
            {
                m_iMainMenuText += arraySize(m_sMainMenuU);
            }

            if(m_iMainMenuText >= arraySize(m_sMainMenuW)-iNumb3+arraySize(m_sMainMenuP)+arraySize(m_sMainMenuU) && m_iMainMenuTextFlagSave[3] == 0)
            {
                m_iMainMenuText += arraySize(m_sMainMenuT);
            }

            sub = 0;
            if(m_iModePlusSave == 0)
            {
                sub = 2;
            }
            // Fills only the first five text slots, so every row of these tables needs at least
            // five entries.
            for (i = 0; i < 5; i++)
            {
                if(!text[i].isCreated())
                {
                    if(m_iMainMenuText < arraySize(m_sMainMenuW)-sub)
                    {
                        text[i].setText(m_sMainMenuW[m_iMainMenuText][i], "FONT_SYSTEM_BOLD", 30, 1);
                    }else
                    if(m_iMainMenuText < (arraySize(m_sMainMenuW)-sub)+arraySize(m_sMainMenuP))
                    {
                        text[i].setText(m_sMainMenuP[m_iMainMenuText-(arraySize(m_sMainMenuW)-sub)][i], "FONT_SYSTEM_BOLD", 30, 1);
                    }else
                    if(m_iMainMenuText < arraySize(m_sMainMenuW)-sub+arraySize(m_sMainMenuP)+arraySize(m_sMainMenuU))
                    {
                        text[i].setText(m_sMainMenuU[m_iMainMenuText-(arraySize(m_sMainMenuW)-sub)-arraySize(m_sMainMenuP)][i], "FONT_SYSTEM_BOLD", 30, 1);
                    }else
                    if(m_iMainMenuText < arraySize(m_sMainMenuW)-sub+arraySize(m_sMainMenuP)+arraySize(m_sMainMenuU)+arraySize(m_sMainMenuT))
                    {
                        text[i].setText(m_sMainMenuT[m_iMainMenuText-(arraySize(m_sMainMenuW)-sub)-arraySize(m_sMainMenuP)-arraySize(m_sMainMenuU)][i], "FONT_SYSTEM_BOLD", 30, 1);
                    }else
                    {
                        text[i].setText(m_sMainMenuB[m_iMainMenuText-(arraySize(m_sMainMenuW)-sub)-arraySize(m_sMainMenuP)-arraySize(m_sMainMenuU)-arraySize(m_sMainMenuT)][i], "FONT_SYSTEM_BOLD", 30, 1);

                    }

                }

            }

        }

        // The first-time blocks below run after the random pick and override it. Each block
        // releases every text and loads row 0 of its own table. If several flags are 1, the last
        // block wins the displayed text, but all of them move to 2.
        if(m_iMainMenuTextFlagSave[0] == 0)
        {
            m_iMainMenuTextType = 0;
            m_iMainMenuTextFlagSave[0] = 2;

            if(m_iMainMenuItemSave[0] == 0)
            {
                m_iMainMenuItemSave[0] = 1;
            }

            for (i = 0; i < arraySize(text); i++)
            {
                if(text[i].isCreated())
                {
                    text[i].release();
                }
            }

            for (i = 0; i < arraySize(m_sMainMenuW[0]); i++)
            {
                if(!text[i].isCreated())
                {
                    text[i].setText(m_sMainMenuW[0][i], "FONT_SYSTEM_BOLD", 30, 1);
                }
            }
        }
        // A flag of 1 means this table's row 0 has not been shown yet. After it is shown, the flag
        // becomes 2 and the table joins the random pool.
        if(m_iMainMenuTextFlagSave[1] == 1)
        {
            m_iMainMenuTextType = 1;
            m_iStampTxtFlag = 1;

            for (i = 0; i < arraySize(text); i++)
            {
                if(text[i].isCreated())
                {
                    text[i].release();
                }
            }

            for (i = 0; i < 5; i++)
            {
                if(!text[i].isCreated())
                {
                    text[i].setText(m_sMainMenuP[0][i], "FONT_SYSTEM_BOLD", 30, 1);
                }
            }
            m_iMainMenuTextFlagSave[1] = 2;

            if(m_iMainMenuItemSave[1] == 0)
            {
                m_iMainMenuItemSave[1] = 1;
            }
        }
        if(m_iMainMenuTextFlagSave[2] == 1)
        {
            m_iMainMenuTextType = 2;
            m_iStampTxtFlag = 2;

            for (i = 0; i < arraySize(text); i++)
            {
                if(text[i].isCreated())
                {
                    text[i].release();
                }
            }

            for (i = 0; i < 5; i++)
            {
                if(!text[i].isCreated())
                {
                    text[i].setText(m_sMainMenuU[0][i], "FONT_SYSTEM_BOLD", 30, 1);
                }
            }
            m_iMainMenuTextFlagSave[2] = 2;

            if(m_iMainMenuItemSave[2] == 0)
            {
                m_iMainMenuItemSave[2] = 1;
            }
        }
        if(m_iMainMenuTextFlagSave[3] == 1)
        {
            m_iStampTxtFlag = 3;
            m_iMainMenuTextType = 3;

            for (i = 0; i < arraySize(text); i++)
            {
                if(text[i].isCreated())
                {
                    text[i].release();
                }
            }

            for (i = 0; i < 5; i++)
            {
                if(!text[i].isCreated())
                {
                    text[i].setText(m_sMainMenuT[0][i], "FONT_SYSTEM_BOLD", 30, 1);
                }
            }
            m_iMainMenuTextFlagSave[3] = 2;

            if(m_iMainMenuItemSave[3] == 0)
            {
                m_iMainMenuItemSave[3] = 1;
            }
        }
        if(m_iMainMenuTextFlagSave[4] == 1)
        {
            m_iStampTxtFlag = 4;
            m_iMainMenuTextType = 4;

            for (i = 0; i < arraySize(text); i++)
            {
                if(text[i].isCreated())
                {
                    text[i].release();
                }
            }

            for (i = 0; i < 5; i++)
            {
                if(!text[i].isCreated())
                {
                    text[i].setText(m_sMainMenuB[0][i], "FONT_SYSTEM_BOLD", 30, 1);
                }
            }
            m_iMainMenuTextFlagSave[4] = 2;

           if(m_iMainMenuItemSave[4] == 0)
            {
                m_iMainMenuItemSave[4] = 1;
            }
        }

        // These texts go into slots 10 and up. Main-menu texts must stay below slot 10, and the W
        // row-0 loop uses the full row length.
        for (i = 0; i < arraySize(m_sWarning2[36]); i++)
        {
            if(!text[i+10].isCreated())
            {
                text[i+10].setText(m_sWarning2[36][i], "FONT_SYSTEM_BOLD", 30, 1);
            }
        }

        for(int i1=0; i1< arraySize(m_iX); i1++)
        {
            m_iX[i1] = 0;
        }

        for(int i3=0; i3< arraySize(m_bFlag); i3++)
        {
            m_bFlag[i3] = false;
        }
        // Index 2 is the only entry of m_bFlag that starts true.
        m_bFlag[2] = true;

        for(int i3=0; i3< arraySize(m_iCount); i3++)
        {
            m_iCount[i3] = 0;
        }

        for(int i4=0; i4< arraySize(m_iMenuNameX); i4++)
        {
            m_iMenuNameX[i4] = 0;
        }

        for(int i1=0; i1< arraySize(m_iBAC); i1++)
        {
            m_iBAC[i1] = 0;
        }

        for(int i1=0; i1< arraySize(m_iIBAC); i1++)
        {
            m_iIBAC[i1] = 0;
        }

        for(int i1=0; i1< arraySize(m_iGBAC); i1++)
        {
            m_iGBAC[i1] = 0;
        }

        for(int i1=0; i1< arraySize(m_iOBAC); i1++)
        {
            m_iOBAC[i1] = 0;
        }

        for(int i1=0; i1< arraySize(m_iUBAC); i1++)
        {
            m_iUBAC[i1] = 0;
        }

        for(int i1=0; i1< arraySize(m_iPBAC); i1++)
        {
            m_iPBAC[i1] = 0;
        }

        for(int i1=0; i1< arraySize(m_iTBAC); i1++)
        {
            m_iTBAC[i1] = 0;
        }

        // Releases every image except the first six and the last six.
        for(int i5=6; i5< arraySize(img)-6; i5++)
        {
            if(img[i5].isCreated())
            {
                img[i5].release();
            }
        }

        for(int i6=0; i6< arraySize(m_iSpeed); i6++)
        {
            m_iSpeed[i6] = 0;
        }

        for(int i7=0; i7< arraySize(m_drateno); i7++)
        {
            m_drateno[i7] = 0;
        }

        ImagesRelease();

        // Each image is released before loading, so it is reloaded with the current localization.
        if(img[10].isCreated())
        {
            img[10].release();
        }

        if(!img[10].isCreated())
        {
            img[10].load(aUtilityBase.localize(aString.format("img%03d.png", 33)), aUtilityBase.localize(aString.format("img%03d.imgcut", 33)));
        }

        if(img[11].isCreated())
        {
            img[11].release();
        }

        if(!img[11].isCreated())
        {
            img[11].load(aUtilityBase.localize(aString.format("img%03d.png", 25)), aUtilityBase.localize(aString.format("img%03d.imgcut", 25)));
        }

        if(img2[7].isCreated())
        {
            img2[7].release();
        }

        if(!img2[7].isCreated())
        {
            img2[7].load(aUtilityBase.localize(aString.format("clear01.png")));
        }

        for(int i1=0; i1< arraySize(m_bSndPushFlag); i1++)
        {
            m_bSndPushFlag[i1] = false;
        }

        m_iMainMenuValue = 0;

        for(i = 0; i< arraySize(m_iMainMenuItemSave); i++)
        {
            if(m_iMainMenuItemSave[i] >= 1)
            {

            }
        }

        // Lists the unlocked menu items top to bottom with y = 67+92*n, which gives 67, 159 and
        // 251. Item 3 is skipped once m_iStageLv reaches 3.
        m_iMainMenuValue = 5;
        int sub2 = 0;
        for(i = 0; i< arraySize(m_iMainMenuItemSave); i++)
        {
            if(m_iStageLv>=3&&i==3)
            {

            }else
            {
                if(m_iMainMenuItemSave[i] >= 1)
                {
                    m_iPushButton[i][0] = 20; //x
                    m_iPushButton[i][1] = ((sub2*72)+(67))+(sub2*20); //y
                    m_iPushButton[i][2] = 381;	//x1
                    m_iPushButton[i][3] = 88;	//y1
                    sub2++;
                }
            }
        }

        // Initialization
        m_Cal = Calendar.getInstance();

        // The saved value of the date
        int iSavedTime =0;
        // An all-zero saved date means no date has been stored yet, and it compares as 0. The
        // month is stored as Calendar.MONTH, which is 0-based, hence the +1 here.
        if(m_iYearSave[1] == 0 && m_iMonthSave[1] == 0 && m_iDaySave[1] == 0)
        {
            iSavedTime = 0;
        }else
        {
            iSavedTime = differenceDays(m_iYearSave[1], m_iMonthSave[1]+1, m_iDaySave[1], 0, 0, 0);
        }

        // The current date
        int iCurTime = differenceDays(m_Cal.get(Calendar.YEAR), m_Cal.get(Calendar.MONTH)+1, m_Cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // Take the difference of the day
        int iTmp = iCurTime-iSavedTime;

        // Every filled week stamp clears the daily stamp flag; the first empty one checks for a day change
        for(i =0; i<arraySize(m_iStampWeekSave); i++)
        {
            if(m_iStampWeekSave[i]!=0)
            {
                m_iStampFlagDaySave = 0;
                continue;
            }
            // 60*60*24 = 86400, compared in the units differenceDays returns. The saved date is
            // updated, but iTmp is not recomputed, so the check below still fires on the same
            // call.
            if(iTmp >= 60*60*24)
            {
                m_iYearSave[1] = m_Cal.get(Calendar.YEAR);
                m_iMonthSave[1] = m_Cal.get(Calendar.MONTH);
                m_iDaySave[1] = m_Cal.get(Calendar.DAY_OF_MONTH);
                for(int i2 = 0; i2< ServerDataManager.getInstance().getItemDataCount(); i2++)
                {
                    ServerItemData sData = ServerDataManager.getInstance().getItemData(i2);
                    my_sale.setFreeFlag(sData.getEventNumber(), false);
                }

                if(m_iStampValueSave >=1)
                {
                    m_iStampFlagDaySave = 1;
                }
            }
            break;
        }

        // Runs whether or not any stamp slot is empty. It stores today as the saved date and
        // clears every server item's free flag for the new day.
        if(iTmp >= 60*60*24)
        {
            m_iYearSave[1] = m_Cal.get(Calendar.YEAR);
            m_iMonthSave[1] = m_Cal.get(Calendar.MONTH);
            m_iDaySave[1] = m_Cal.get(Calendar.DAY_OF_MONTH);
            for(int i2 = 0; i2< ServerDataManager.getInstance().getItemDataCount(); i2++)
            {
                ServerItemData sData = ServerDataManager.getInstance().getItemData(i2);
                my_sale.setFreeFlag(sData.getEventNumber(), false);
            }
        }
        // If Day comes back behind
        if(iTmp <= -1)
        {
            // The clock went back more than three days. The stamp value and the bonus counters of
            // every-day items are reset.
            if(iTmp < -60*60*24*3)
            {
                m_iStampValueSave =0;
                for(int i2 = 0; i2< ServerDataManager.getInstance().getItemDataCount(); i2++)
                {
                    ServerItemData sData = ServerDataManager.getInstance().getItemData(i2);
                    if(sData.getEveryDayFlag())
                    {
                        my_sale.setBonusFlag(sData.getEventNumber(), 0);
                    }
                }
                Calendar cal = Calendar.getInstance();
                // m_Cal is replaced here, and the SP date comparison below reads this new
                // instance.
                m_Cal = Calendar.getInstance();
                cal.set(m_Cal.get(Calendar.YEAR), m_Cal.get(Calendar.MONTH),m_Cal.get(Calendar.DAY_OF_MONTH),m_Cal.get(Calendar.HOUR_OF_DAY),m_Cal.get(Calendar.MINUTE), m_Cal.get(Calendar.SECOND));
                // The saved date is set three days ahead. iTmp then stays below 86400, and the
                // daily reset above does not fire, until the clock is at least four days past
                // today.
                cal.add(Calendar.DAY_OF_MONTH, 3);
                m_iYearSave[1] = cal.get(Calendar.YEAR);
                m_iMonthSave[1] = cal.get(Calendar.MONTH);
                m_iDaySave[1] = cal.get(Calendar.DAY_OF_MONTH);
            }
        }

        m_iSPFadeFlag = 0;
        // saved data
        if(m_iSPYearSave == 0 && m_iSPMonthSave == 0 && m_iSPDaySave == 0)
        {
            iSavedTime = 0;
        }else
        {
            iSavedTime = differenceDays(m_iSPYearSave, m_iSPMonthSave+1, m_iSPDaySave, 0, 0, 0);
        }
        // current time
        iCurTime = differenceDays(m_Cal.get(Calendar.YEAR), m_Cal.get(Calendar.MONTH)+1, m_Cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // day difference
        iTmp = iCurTime-iSavedTime;

        double tmp = aUtilityBase.getTimeStamp();
        // This nested if has no braces, so the else further down belongs to the inner time-window
        // check. When m_iStampFlagDaySave is nonzero, neither branch runs and m_bFirstCatFoodSave
        // keeps its value.
        if(m_iStampFlagDaySave ==0)
        if(aUtilityBase.getTimeStamp() - m_dGetTimeSave >= -600 && aUtilityBase.getTimeStamp() - m_dGetTimeSave <= 60*60*36 && iTmp >= 0)
        {

            for(int i1 = 0; i1< ServerDataManager.getInstance().getItemDataCount(); i1++)
            {
                ServerDataManager.getInstance().getItemData(i1);
                // If no server item carries event number 1, the first-cat-food flag is cleared
                // before it is tested below.
                if(m_bFirstCatFoodSave)
                {
                    int iFlag = 0;
                    for(int i2 = 0; i2< ServerDataManager.getInstance().getItemDataCount(); i2++)
                    {
                        ServerItemData sData = ServerDataManager.getInstance().getItemData(i2);
                        if(sData.getEventNumber() == 1)
                        {
                            iFlag = 1;
                            break;
                        }
                    }
                    if(iFlag == 0)
                    {
                        m_bFirstCatFoodSave = false;
                    }
                }

                boolean bRet = true;
                ServerItemData sData = ServerDataManager.getInstance().getItemData(i1);
                if(ServerDataManager.getInstance().getItemData(i1).isActive(tmp))
                {

                    // Event 1 is granted only while m_bFirstCatFoodSave is still true.
                    if(sData.getEventNumber() == 1)
                    {
                        if(!m_bFirstCatFoodSave)
                        {
                            bRet = false;
                        }
                    }

                    // Process of preferential product
                    if(bRet)
                    {
                        int iVal = my_sale.getBonusFlag(sData.getEventNumber());
                        if(sData.getEveryDayFlag())
                        {
                            // Every-day items decrement their counter on each grant. The free flag
                            // limits them to one grant until the daily reset clears it.
                            if(iVal > 0 && !my_sale.getFreeFlag(sData.getEventNumber()))
                            {
                                // Only these item numbers are granted here. Numbers 300 to 302 are
                                // handled in the loops below.
                                if(sData.getItemNumber() == 0 || sData.getItemNumber() == 1 || sData.getItemNumber() == 3 || sData.getItemNumber() == 4
                                        || sData.getItemNumber() == 6 || sData.getItemNumber() == 7 || sData.getItemNumber() == 8
                                        || sData.getItemNumber() == 9 || sData.getItemNumber() == 10
                                        || sData.getItemNumber() == 200 || sData.getItemNumber() == 201 || sData.getItemNumber() == 202 || sData.getItemNumber() == 203)
                                {
                                    my_sale.setBonusFlag(sData.getEventNumber(), iVal - 1);
                                    my_sale.setFreeFlag(sData.getEventNumber(), true);
                                    itemData(sData);
                                    // Stops after the first granted item, so only one item in this
                                    // list is granted per call.
                                    break;
                                }
                            }
                        }else
                        {
                            // Other items grant only when the counter is exactly 1 and then set it
                            // to 2, so they are granted at most once.
                            if(iVal == 1 && !my_sale.getFreeFlag(sData.getEventNumber()))
                            {
                                if(sData.getItemNumber() == 0 || sData.getItemNumber() == 1 || sData.getItemNumber() == 3 || sData.getItemNumber() == 4
                                        || sData.getItemNumber() == 6 || sData.getItemNumber() == 7 || sData.getItemNumber() == 8
                                        || sData.getItemNumber() == 9 || sData.getItemNumber() == 10
                                        || sData.getItemNumber() == 200 || sData.getItemNumber() == 201 || sData.getItemNumber() == 202 || sData.getItemNumber() == 203)
                                {
                                    my_sale.setBonusFlag(sData.getEventNumber(), 2);
                                    my_sale.setFreeFlag(sData.getEventNumber(), true);
                                    itemData(sData);
                                    break;
                                }
                            }
                        }
                    }
                }else
                {
                    if(sData.getEventNumber() == 1)
                    {
                        m_bFirstCatFoodSave = false;
                    }
                }
            }
        }else
        {
            // Reached when the stamp day flag is 0 but the time window fails.
            m_bFirstCatFoodSave = false;
        }

        if(aUtilityBase.getTimeStamp() - m_dGetTimeSave >= -600 && aUtilityBase.getTimeStamp() - m_dGetTimeSave <= 60*60*36 && iTmp >= 0)
        {

            for(int i1 = 0; i1< ServerDataManager.getInstance().getItemDataCount(); i1++)
            {

                ServerItemData sData = ServerDataManager.getInstance().getItemData(i1);


                // Process of preferential product
                if(ServerDataManager.getInstance().getItemData(i1).isActive(tmp))
                {
                    int iVal = my_sale.getBonusFlag(sData.getEventNumber());
                    if(sData.getEveryDayFlag())
                    {
                        // The break below runs on the first active item numbered 301 even if
                        // nothing was granted. Later 301 items are never examined.
                        if(sData.getItemNumber() == 301)
                        {
                            if(m_iSPFadeFlag == 0 && m_iStampFlagDaySave == 0)
                            {
                                m_iSPCount = 0;
                                if(iVal > 0 && !my_sale.getFreeFlag(sData.getEventNumber()))
                                {
                                    my_sale.setBonusFlag(sData.getEventNumber(), iVal - 1);
                                    my_sale.setFreeFlag(sData.getEventNumber(), true);
                                    gatyaRareSallOSave = false;
                                }
                            }
                                                    break;
                        }
                    }else
                    {
                        if(sData.getItemNumber() == 301)
                        {
                            if(m_iSPFadeFlag == 0 && m_iStampFlagDaySave == 0)
                            {
                                m_iSPCount = 0;
                                if(iVal == 1 && !my_sale.getFreeFlag(sData.getEventNumber()))
                                {
                                    my_sale.setBonusFlag(sData.getEventNumber(), 2);
                                    my_sale.setFreeFlag(sData.getEventNumber(), true);
                                    gatyaRareSallOSave = false;
                                }

                                                        }
                            break;
                        }
                    }
                }
            }

            for(int i1 = 0; i1< ServerDataManager.getInstance().getItemDataCount(); i1++) {

                ServerItemData sData = ServerDataManager.getInstance().getItemData(i1);
                // Process of preferential product
                if(ServerDataManager.getInstance().getItemData(i1).isActive(tmp))
                {
                    int iVal = my_sale.getBonusFlag(sData.getEventNumber());
                    if(sData.getEveryDayFlag())
                    {
                        // Same rule as item 301, for item 302 and the flag gatyaRareSallTSave.
                        if(sData.getItemNumber() == 302)
                        {
                            if(m_iSPFadeFlag == 0 && m_iStampFlagDaySave == 0)
                            {
                                m_iSPCount = 0;
                                if(iVal > 0 && !my_sale.getFreeFlag(sData.getEventNumber()))
                                {
                                    my_sale.setBonusFlag(sData.getEventNumber(), iVal - 1);
                                    my_sale.setFreeFlag(sData.getEventNumber(), true);
                                    gatyaRareSallTSave = false;
                                }
                            }
                            break;
                        }
                    }else
                    {
                        if(sData.getItemNumber() == 302)
                        {
                            if(m_iSPFadeFlag == 0 && m_iStampFlagDaySave == 0)
                            {
                                m_iSPCount = 0;
                                if(iVal == 1 && !my_sale.getFreeFlag(sData.getEventNumber()))
                                {
                                    my_sale.setBonusFlag(sData.getEventNumber(), 2);
                                    my_sale.setFreeFlag(sData.getEventNumber(), true);
                                    gatyaRareSallTSave = false;
                                }

                            }
                            break;
                        }
                    }
                }
            }

            for(int i1 = 0; i1< ServerDataManager.getInstance().getItemDataCount(); i1++) {
                ServerItemData sData = ServerDataManager.getInstance().getItemData(i1);
                if(ServerDataManager.getInstance().getItemData(i1).isActive(tmp))
                {
                    int iVal = my_sale.getBonusFlag(sData.getEventNumber());
                    if(sData.getEveryDayFlag())
                    {

                        // Free Msg Frist Slot
                        if(sData.getItemNumber() == 300)
                        {
                            if (m_iSPFadeFlag == 0 && m_iStampFlagDaySave == 0) {
                                m_iSPCount = 0;
                                if (iVal > 0 && !my_sale.getFreeFlag(sData.getEventNumber())) {
                                    m_iPosterFlag[0] = 1;
                                }
                                m_iPosterFlag[1] = 1;

                                // Blank every comment slot first so no earlier message remains
                                // beside the new one.
                                for(int i2 = 0; i2< arraySize(m_sSPComment); i2++) {
                                    m_sSPComment[i2] = " ";
                                }
                                m_sSPComment[0] = sData.getMessage();

                                // A null message undoes both poster flags. The counter is consumed
                                // only when a message exists.
                                if (m_sSPComment[0] != null) {
                                    if (iVal > 0 && !my_sale.getFreeFlag(sData.getEventNumber())) {
                                        my_sale.setBonusFlag(sData.getEventNumber(), iVal - 1);
                                        my_sale.setFreeFlag(sData.getEventNumber(), true);
                                    }
                                    break;
                                } else {
                                    m_iPosterFlag[0] = 0;
                                    m_iPosterFlag[1] = 0;
                                }
                            }
                            break;
                        }
                    }else
                    {

                        // Free Msg Frist Slot
                        if(sData.getItemNumber() == 300)
                        {
                            if(m_iSPFadeFlag == 0 && m_iStampFlagDaySave == 0)
                            {
                                m_iSPCount = 0;
                                if(iVal == 1 && !my_sale.getFreeFlag(sData.getEventNumber()))
                                {
                                    m_iPosterFlag[0] = 1;
                                }
                                m_iPosterFlag[1] = 1;

                                for(int i2 = 0; i2< arraySize(m_sSPComment); i2++)
                                {
                                    m_sSPComment[i2] = " ";
                                }
                                m_sSPComment[0] = sData.getMessage();

                                if(m_sSPComment[0] != null)
                                {
                                    if(iVal == 1 && !my_sale.getFreeFlag(sData.getEventNumber()))
                                    {
                                        my_sale.setBonusFlag(sData.getEventNumber(), 2);
                                        my_sale.setFreeFlag(sData.getEventNumber(), true);
                                    }
                                    break;
                                }else
                                {
                                    m_iPosterFlag[0] = 0;
                                    m_iPosterFlag[1] = 0;
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }

        errMessageFlag = 0;

        checkSale();

        // A view flag of 1 is marked 2, so it counts as shown from now on.
        for(int i2 = 0; i2< arraySize(m_iTCViewSave); i2++)
        {
            if(m_iTCViewSave[i2] == 1)
            {
                m_iTCViewSave[i2] = 2;
            }
        }

            m_bTCFlag = false;
            m_bTFFlag = false;

            // The stamp card resets after 30 stamps.
            if(m_iStampCountSave >= 30)
            {
                for(int i1 = 0; i1< arraySize(m_iStampFlagSave); i1++)
                {
                    m_iStampFlagSave[i1] = 0;
                }

                m_iStampCountSave = 0;
            }

        // m_iStageLv is used as the index here, so it must be within the range of
        // m_iStagePresentLocationSave.
        if(m_bKerihimeFlag)
        {
            m_iStageSelect = m_iStagePresentLocationSave[m_iStageLv];
        }
        m_bKerihimeFlag = false;
        m_bKerihimeSelectFlag = false;
        m_bKerihimeStageType = false;

        if(_Ja_And_En_ == 0)
        {
            // Button 16 is placed only when _Ja_And_En_ is 0, m_iStageLv is below 3 and course 0
            // has reached 7. Otherwise it keeps -1000.
            if(m_iStageLv < 3 && m_iStageCourseSave[0] >= 7)
            {
                m_iPushButton[16][0] = m_iRetina4inchX + 596;
                m_iPushButton[16][1] = 60;
                m_iPushButton[16][2] = 254;
                m_iPushButton[16][3] = 88;
            }
        }

        m_bKerihimePopFlag = false;

        // The flag is set only when load5() returns true and the first entry of m_iKerihimeSave is
        // 0.
        if(load5())
        {
            if(SaveData.getInstance().m_iKerihimeSave[0] == 0)
            {
                SaveData.getInstance().m_bKerihimePopFlag = true;
            }
        }

        if(load7())
        {
            if(m_iUnitFreeGift2Save[6] == 0)
            {
                m_bKerihimePopFlag = true;
            }
        }

        m_iPushButton[17][0] = m_iRetina4inchX/2+425;	//x
        m_iPushButton[17][1] = 474;	//y
        m_iPushButton[17][2] = 92;	//x1
        m_iPushButton[17][3] = 88;	//y1

        m_iPushButton[18][0] = m_iRetina4inchX/2+542;	//x
        m_iPushButton[18][1] = 480;	//y
        m_iPushButton[18][2] = 92;	//x1
        m_iPushButton[18][3] = 88;	//y1

        {

            for(i = 0; i < arraySize(m_iNMMP); i++)
            {
                m_iNMMP[i] = 0;
            }

            for(i = 0; i < arraySize(m_iMSNumber); i++)
            {
                m_iMSNumber[i] = 0;
            }

            if(m_iRMNFlagSave[0][0][0] == 0)
            {
            m_iRMNFlagSave[0][0][0]=1;
            }

            int iCount = 0;
            // Entries below 1000 are plain indices, 1000 and up are sp stages, and 2000 and up are
            // co stages. The file-name branches below rely on these offsets.
            if(m_iStageCourseSave[0] >= 48) {
                for (i = 0; i < arraySize(m_iRMNFlagSave[0]); i++) {
                    if (m_iRMNFlagSave[0][i][0] >= 1) {
                        // The capacity limit of 18 applies only to the indices taken from
                        // m_iRMNFlagSave.
                        if (iCount < 18) {
                            m_iMSNumber[iCount] = i;
                            iCount++;
                        }
                    }
                }
            }

                    for (i = 0; i < arraySize(stage_sp_flag); i++) {
                        if(stage_sp_flag[i]) {
                                m_iMSNumber[iCount] = i+1000;
                                iCount++;
                        }
                    }

                    for (i = 0; i < arraySize(stage_co_flag); i++) {
                        if(stage_co_flag[i]) {
                                m_iMSNumber[iCount] = i+2000;
                                iCount++;
                        }
                    }

            m_iNMMP[0] = iCount;
            // At most five names are shown, even when more entries were collected.
            if(m_iNMMP[0] >= 5)
            {
                m_iNMMP[0] = 5;
            }


            // Compares the first 200 entries with the cached copy, so both arrays need at least
            // 200 entries. Any change refreshes the cache and resets m_iNMMBY to 92, which makes
            // m_iNMMP[1] equal 1.
            int ax = 0;
            for(int i2 = 0; i2< 200; i2++)
            {
                if(m_iMSNumberC[i2] != m_iMSNumber[i2])
                {
                    ax = 1;
                }
            }

            if(ax == 1)
            {
                for(int i2 = 0; i2< 200; i2++)
                {
                    m_iMSNumberC[i2] = m_iMSNumber[i2];
                }
                m_iNMMBY = 92;
            }
            m_iNMMP[1] = m_iNMMBY/92;

            for(i=0; i<arraySize(img4); i++)
            {
                if(m_iNMMP[0] == i)
                {
                    break;
                }
                // y is never above 0, because any quotient of 1 or more is forced to 0.
                int y = m_iNMMBY/92;
                if(y >=1)
                {
                    y=0;
                }

                // Loads the names newest first. With m_iNMMP[0] = 5 and y = 0, img4[0] gets
                // m_iMSNumber[4] and img4[4] gets m_iMSNumber[0].
                if((m_iNMMP[0]-1)-i+y >= 0) {
                    // Values from 1000 to 1039 and from 2000 to 2008 map to the _s_ and _c_ files.
                    // Values outside these ranges load nothing.
                    if (m_iMSNumber[(m_iNMMP[0]-1)-i+y] <= 999) {
                        img4[i].load(aUtilityBase.localize(aString.format("mapname%03d_n_%s.png", m_iMSNumber[(m_iNMMP[0]-1)-i+y], aUtilityBase.localize("lang"))));
                    } else if (m_iMSNumber[(m_iNMMP[0]-1)-i+y] >= 1000 && m_iMSNumber[(m_iNMMP[0]-1)-i+y] <= 1039) {
                        img4[i].load(aUtilityBase.localize(aString.format("mapname%03d_s_%s.png", m_iMSNumber[(m_iNMMP[0]-1)-i+y]%1000, aUtilityBase.localize("lang"))));
                    } else if (m_iMSNumber[(m_iNMMP[0]-1)-i+y] >= 2000 && m_iMSNumber[(m_iNMMP[0]-1)-i+y] <= 2008) {
                        img4[i].load(aUtilityBase.localize(aString.format("mapname%03d_c_%s.png", m_iMSNumber[(m_iNMMP[0]-1)-i+y]%2000, aUtilityBase.localize("lang"))));

                    }
                }
            }
            if(m_iStageLv >=3 && m_iStageCourseSave[0] >= 48) {

                // A message flag of 1 or 2 forces row 0 and marks the flag 2. Otherwise a random
                // row is chosen.
                if(m_iMessageFlagSave[1]==1||m_iMessageFlagSave[1]==2)
                {
                    m_iMainMenuText=0;
                    m_iMessageFlagSave[1] = 2;
                }
                else
                {
                    // Count the messages before the "＠" end marker
                    int iSize = 0;
                    for (i = 0; i < arraySize(m_sMainMenuRS); i++) {
                        if(aString.isEqual(m_sMainMenuRS[i][0], "＠"))
                        {
                            break;
                        }
                        iSize++;
                    }
                    // If "＠" is the first entry, iSize is 0 and m_iMainMenuText keeps its earlier
                    // value.
                    if(iSize >= 1)
                    {
                        m_iMainMenuText = aMath.rand(iSize);
                    }
                }

                for (i = 0; i < 5; i++)
                {
                        text[i].setText(m_sMainMenuRS[m_iMainMenuText][i], "FONT_SYSTEM_BOLD", 30, 1);
                }
            }

                if(imgIAPCommon.isCreated())
                {
                    imgIAPCommon.release();
                }

                if(!imgIAPCommon.isCreated())
                {
                    imgIAPCommon.load(aUtilityBase.localize("iap_common.png"), aUtilityBase.localize(aString.format("iap_common.imgcut")));
                }

            {
                String key = "umengStateSave";

                // read
                SharedPreferences preferences = aGlobal.getInstance().getContext().getSharedPreferences(key, Context.MODE_PRIVATE);

                // write
                SharedPreferences.Editor editor = preferences.edit();

                if(imgIAPPop_1.isCreated())
                {
                    imgIAPPop_1.release();
                }

                if(!imgIAPPop_1.isCreated())
                {
                    // A stored buy_30 of 0, which is also the default when the key is missing,
                    // selects the first image. Any other value selects the _2 variant.
                    if(preferences.getInt("buy_30", 0) == 0)
                    {
                        imgIAPPop_1.load(aUtilityBase.localize("iap_30rmb.png"), aUtilityBase.localize(aString.format("iap_30rmb.imgcut")));
                    }else
                    {
                        imgIAPPop_1.load(aUtilityBase.localize("iap_30rmb_2.png"), aUtilityBase.localize(aString.format("iap_30rmb_2.imgcut")));

                    }
                }

                if(imgIAPPop_2.isCreated())
                {
                    imgIAPPop_2.release();
                }

                if(!imgIAPPop_2.isCreated())
                {
                    // Same rule as buy_30, for the buy_18 key.
                    if(preferences.getInt("buy_18", 0) == 0)
                    {
                        imgIAPPop_2.load(aUtilityBase.localize("iap_18rmb.png"), aUtilityBase.localize(aString.format("iap_18rmb.imgcut")));
                    }else
                    {
                        imgIAPPop_2.load(aUtilityBase.localize("iap_18rmb_2.png"), aUtilityBase.localize(aString.format("iap_18rmb_2.imgcut")));
                    }
                }

                // should commit
                editor.commit();
            }

        }

        {

            m_iPosterCount = 0;
            networkPosterFlag = false;

            for(i = 0; i < arraySize(stageLvLMSelect); i++)
            {
                stageLvLMSelect[i] = 0;
            }

            for(i = 0; i < arraySize(stageLvLMY); i++)
            {
                stageLvLMY[i] = 0;
            }

            for(i = 0; i < arraySize(stageLvLMFlag); i++)
            {
                stageLvLMFlag[i] = false;
            }

            for(i = 0; i < arraySize(stageLvLMCount); i++)
            {
                stageLvLMCount[i] = 0;
            }
            // Index 2 is the only entry of stageLvLMCount that starts at 1.
            stageLvLMCount[2] = 1;


            stageNameNumber = 0;
        }

        // Show the channel ad once on the wandoujia channel
        if("wandoujia".equals(Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext())))
        {
            // The value is set to -1 before the ad is shown, so the ad appears once and never
            // again while the value stays -1.
            if(showWan1dou1jia1Ad == 0 || showWan1dou1jia1Ad == 1)
            {
                showWan1dou1jia1Ad = -1;
                Drateno4AttachUtils.showAd((Activity) aGlobal.getInstance().getContext());
            }
        }

                // Centers a panel 718 wide. For a width of 1136, x is 568-359 = 209.
                m_iPushButton[7][0] = getWidth()/2-379+20; //x
                m_iPushButton[7][1] = 172;	//y
                m_iPushButton[7][2] = 718;	//x1
                m_iPushButton[7][3] = 298;	//y1

            // iSubb is the empty margin on each side of the 718-wide panel. For a width of 1136,
            // iSubb = 209.
            int iSubb =  (getWidth()-718)/2;

            // Integer division applies. With iSubb = 209, x is 104-31 = 73. The mirror button
            // below gets 1136-104-37 = 995.
            m_iPushButton[8][0] = (int)((iSubb / 2*1) -31); //x
            m_iPushButton[8][1] = 172+90;	//y
            m_iPushButton[8][2] = 74;	//x1
            m_iPushButton[8][3] = 116;	//y1

            m_iPushButton[9][0] = getWidth() - iSubb / 2 - 37; //x
            m_iPushButton[9][1] = 172+90;	//y
            m_iPushButton[9][2] = 74;	//x1
            m_iPushButton[9][3] = 116;	//y1

        // Persists the flags, dates and counters changed above.
        save();
    }
}
