package com.drateno.battlecats;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

public class MyApplication_PowerUp extends MyApplication_Map {

    /**
     * Rebuilds all state for the power-up screen from the save fields. The steps depend on order:
     * selection overrides come before the page count, unit lists come before text, and text slots
     * come before the preload at the end. When m_bPageFlag[0] is set, the previous visit's
     * selection is kept; otherwise the screen starts fresh.
     */
    void PowerUpinit(){
        m_iWarningTime = 0;
        for(int i=0; i<arraySize(m_bSndPushFlag); i++) {
            m_bSndPushFlag[i] = false;
        }

        // Released so it is built again for this visit.
        if(text_god.isCreated())
            text_god.release();

        for(int i=0; i<10; i++) {
            // -1 marks an empty slot, and an empty slot gets class 0.
            if(m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
                m_iClassChange[i] = 0;
            }
            else {
                // A slot value v reads m_iClassChangeSave[v-2], so a used slot must hold 2 or
                // more. Example: a slot holding 5 reads entry 3.
                m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i]-2];
            }
        }

        m_bSndPushFlag[3] = true;

        for(int i=0; i<arraySize(m_iPushButton); i++) {
            for(int j=0; j<arraySize(m_iPushButton[i]); j++) {
                m_iPushButton[i][j] = 0;
            }
        }

        for(int i=0; i<arraySize(m_iWhiteNumber); i++) {
            m_iWhiteNumber[i] = 0;
        }

        for(int i=0; i<arraySize(m_iTextCount); i++) {
            m_iTextCount[i] = 0;
        }
        // Each m_iPushButton row holds four values, and only rows 0, 1, 5, 13, 14 and 15 get
        // non-zero values.
        m_iPushButton[0][0] = 4;
        m_iPushButton[0][1] = 365;
        m_iPushButton[0][2] = 98+285;
        m_iPushButton[0][3] = 89;

        // Example: a width of 960 gives 480-164+285-10 = 591.
        m_iPushButton[1][0] = getWidth()/2 - 164 + 285 - 10;
        m_iPushButton[1][1] = 294;
        m_iPushButton[1][2] = 89;
        m_iPushButton[1][3] = 89;

        m_iPushButton[5][0] = 4;
        m_iPushButton[5][1] = 541;
        m_iPushButton[5][2] = 95;
        m_iPushButton[5][3] = 95;

        m_iPushButton[13][0] = 344 + m_iRetina4inchX;
        m_iPushButton[13][1] = 560;
        m_iPushButton[13][2] = 247;
        m_iPushButton[13][3] = 88;

        m_iPushButton[14][0] = 680 + m_iRetina4inchX;
        m_iPushButton[14][1] = 560 - 8;
        m_iPushButton[14][2] = 88;
        m_iPushButton[14][3] = 88;

        m_iPushButton[15][0] = 626 + m_iRetina4inchX;
        m_iPushButton[15][1] = 0;
        m_iPushButton[15][2] = 88;
        m_iPushButton[15][3] = 88;

        m_iPageNewFlagSave[0] = 1;

        // -1 marks an empty slot in m_iUnitNumber, and the sorts and scans below all skip it.
        for(int i=0; i<arraySize(m_iUnitNumber); i++){
            m_iUnitNumber[i] = -1;
        }

        if(!m_bPageFlag[0]){
            for(int i=0; i<arraySize(m_iMenuNameX); i++){
                m_iMenuNameX[i] = 0;
            }
            m_iMenuNameX[1] = 297;

            m_iCatFlag[0] = 0;

            for(int i=0; i<arraySize(m_iCount); i++) {
                m_iCount[i] = 0;
            }
            if(m_iItemShopFlag == 0) {
                m_iCount[0]  = arraySize(m_iCatAnimation1)-1;
            }
            for(int i=0; i<arraySize(m_bFlag); i++) {
                m_bFlag[i] = false;
            }
            m_bFlag[0] = true;

            for(int i=0; i<arraySize(m_iPowerUpSelect); i++) {
                m_iPowerUpSelect[i] = 0;
            }
        }
        else {
            m_bPageFlag[1] = true;
            if(m_iPowerUpSelect[2]+m_iPowerUpSelect[5] <= -1) {
                // The sum ran past the start of the unit pages. A sum of -1 picks m_iPageNumber[0]
                // and -3 picks m_iPageNumber[2]. m_iPageNumber and m_iPageValue still hold the
                // previous visit's values here, because both are rebuilt further down.
                m_iPowerUpSelect[3] = m_iPageNumber[-(m_iPowerUpSelect[2]+m_iPowerUpSelect[5])-1];
                m_iPageNewFlagSave[m_iPageNumber[-(m_iPowerUpSelect[2]+m_iPowerUpSelect[5])-1]] = 1;
            }
            else if(m_iPowerUpSelect[2]+m_iPowerUpSelect[5]-(m_iPageValue[1]+1) >= 0){
                // The sum ran past the last page. Example: with m_iPageValue[1]=20, a sum of 22
                // gives index 22-20-1 = 1.
                m_iPowerUpSelect[3] = m_iPageNumber[m_iPowerUpSelect[2]+m_iPowerUpSelect[5]-m_iPageValue[1]-1];
                m_iPageNewFlagSave[m_iPageNumber[m_iPowerUpSelect[2]+m_iPowerUpSelect[5]-m_iPageValue[1]-1]] = 1;
            }
            else {
                m_iPowerUpSelect[3] = 0;
                m_iPageNewFlagSave[0] = 1;
            }
            // Cleared once used so the next return does not apply the same offset twice.
            m_iPowerUpSelect[5] = 0;

            m_bFlag[11] = false;
        }

        // Every text slot is released here, so the later !isCreated() guards only skip slots
        // filled earlier in this call. Without this release, text from the previous visit would
        // stay on screen.
        for(int i=0; i<arraySize(text); i++) {
            if(text[i].isCreated())
                text[i].release();
        }

        for(int i=0;i<arraySize(m_iX); i++) {
            m_iX[i] = 0;
        }
        for(int i=0;i<arraySize(m_iY); i++) {
            m_iY[i] = 0;
        }

        for(int i=0;i<arraySize(m_iUnitBuyNumber); i++) {
            m_iUnitBuyNumber[i] = 0;
        }

        for(int i=0; i<140; i++) {
            // isUnitDelete takes a 1-based unit number, hence i+1.
            if(!MyApplication.isUnitDelete(i+1)){
                // A unit counts once stage progress reaches column 0, column 12 is not 2 or the
                // unit was bought through m_iFriendBuySave, and, for the listed units, their
                // m_iUnitFreeGift2Save entry is set.
                if(m_iStageCourseSave[m_iUnitBuy[i][15]]>=m_iUnitBuy[i][0] && (m_iUnitBuy[i][12] != 2 || m_iFriendBuySave[i] != 0) && !(i == 53 && (m_iUnitFreeGift2Save[2] == 0)) && !(i == 60 && (m_iUnitFreeGift2Save[3] == 0)) && !(i == 63 && (m_iUnitFreeGift2Save[5] == 0)) && !(i == 69 && (m_iUnitFreeGift2Save[6] == 0)) && !(i == 70 && (m_iUnitFreeGift2Save[7] == 0)) && !(i == 74 && (m_iUnitFreeGift2Save[8] == 0)) && !(i == 77 && (m_iUnitFreeGift2Save[9] == 0)) && !(i == 79 && (m_iUnitFreeGift2Save[10] == 0)) && !(i == 80 && (m_iUnitFreeGift2Save[11] == 0)) && !(i == 81 && (m_iUnitFreeGift2Save[12] == 0)) && !(i == 82 && (m_iUnitFreeGift2Save[13] == 0)) && !(i == 78 && (m_iUnitFreeGift2Save[14] == 0)) && !(i == 88 && (m_iUnitFreeGift2Save[15] == 0)) && !(i == 91 && (m_iUnitFreeGift2Save[16] == 0)) && !(i == 92 && (m_iUnitFreeGift2Save[17] == 0)) && !(i == 93 && (m_iUnitFreeGift2Save[18] == 0)) && !(i == 94 && (m_iUnitFreeGift2Save[19] == 0)) && !(i == 95 && (m_iUnitFreeGift2Save[20] == 0)) && !(i == 96 && (m_iUnitFreeGift2Save[21] == 0)) && !(i == 97 && (m_iUnitFreeGift2Save[22] == 0)) && !(i == 98 && (m_iUnitFreeGift2Save[23] == 0)) && !(i == 99 && (m_iUnitFreeGift2Save[24] == 0)) && !(i == 100 && (m_iUnitFreeGift2Save[25] == 0)) && !(i == 101 && (m_iUnitFreeGift2Save[26] == 0)) && !(i == 102 && (m_iUnitFreeGift2Save[27] == 0)) && !(i == 103 && (m_iUnitFreeGift2Save[28] == 0)) && !(i == 104 && (m_iUnitFreeGift2Save[29] == 0)) && !(i == 108 && (m_iUnitFreeGift2Save[30] == 0)) && !(i == 109 && (m_iUnitFreeGift2Save[31] == 0)) && !(i == 121 && (m_iUnitFreeGift2Save[32] == 0)) && !(i == 120 && (m_iUnitFreeGift2Save[33] == 0)) && !(i == 123 && (m_iUnitFreeGift2Save[34] == 0)) && !(i == 127 && (m_iUnitFreeGift2Save[35] == 0)) && !(i == 122 && (m_iUnitFreeGift2Save[36] == 0)) && !(i == 126 && (m_iUnitFreeGift2Save[37] == 0)) && !(i == 128 && (m_iUnitFreeGift2Save[38] == 0)) && !(i == 130 && (m_iUnitFreeGift2Save[39] == 0)) &&
                        !(i == 132 && (m_iUnitFreeGift2Save[40] == 0)) && !(i == 133 && (m_iUnitFreeGift2Save[41] == 0)) && !(i == 139 && (m_iUnitFreeGift2Save[42] == 0))
                        ) {
                    m_iUnitBuyNumber[i] = m_iUnitBuy[i][13];
                }
            }
        }

        // If every listed unit has category 0, entry 0 is forced to 1. This guarantees at least
        // one non-zero category for the page scan.
        boolean isAllZero = true;
        for(int i=0;i<140;i++)
            if(!MyApplication.isUnitDelete(i+1))
                if(m_iUnitBuyNumber[i] != 0)
                    isAllZero	= false;

        if(isAllZero)
            m_iUnitBuyNumber[0] = 1;

        // Sorts m_iUnitBuyNumber ascending with a bubble sort. The scan at 191 counts distinct
        // values by watching for a new maximum, and that only works on sorted input.
        for(int i=0; i<arraySize(m_iUnitBuyNumber); i++) {
            for(int j=arraySize(m_iUnitBuyNumber)-1; j>i; j--) {
                if(m_iUnitBuyNumber[j]<m_iUnitBuyNumber[j-1]) {
                    int a = m_iUnitBuyNumber[j];
                    m_iUnitBuyNumber[j] = m_iUnitBuyNumber[j-1];
                    m_iUnitBuyNumber[j-1] = a;
                }
            }
        }

        if(m_bKerihimePowerUpFlag) {
            if(m_iKerihimePopType == 0) {
                m_iPowerUpSelect[3] = 1;
            }
            else if(m_iKerihimePopType == 1) {
                m_iPowerUpSelect[3] = m_iUnitBuy[69][13];
            }
            else if(m_iKerihimePopType == 2) {
                m_iPowerUpSelect[3] = m_iUnitBuy[121][13];
            }
            else if(m_iKerihimePopType == 3) {
                m_iPowerUpSelect[3] = m_iUnitBuy[127][13];
            }
        }

        if(m_iStoragePowerFlag >= 1) {
            if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 1) {
                m_iPowerUpSelect[3] = m_iUnitBuy[m_iGatyaBoxSave[m_iStroageUnitSelect]][13];
            }
            else if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2) {
                m_iPowerUpSelect[3] = 0;
            }
        }

        // a is the largest value seen so far, b counts distinct values including 0, and d counts
        // distinct values other than the selected one. Example: sorted {0,0,1,1,3} with
        // m_iPowerUpSelect[3]=0 gives b=3, d=2 and m_iPageNumber=[1,3]. Entries are stored only
        // when m_iItemShopFlag is 0.
        int a = -1;
        int b = 0;
        int d =0;
        for(int i=0; i<arraySize(m_iUnitBuyNumber); i++) {
            if(m_iUnitBuyNumber[i]>a) {///ゼロ=>レア=>新たなキャラ=>第二形態=>第三形態
                a = m_iUnitBuyNumber[i];
                if(m_iPowerUpSelect[3] != m_iUnitBuyNumber[i]) {
                    if(m_iItemShopFlag == 0) {
                        m_iPageNumber[d] = m_iUnitBuyNumber[i];
                    }
                    d++;
                }
                b++;
            }
        }

        // Category 10 is appended at position d. Unlike 196, it is written even when
        // m_iItemShopFlag is set.
        if(m_iStageCourseSave[1]>=48) {
            m_iPageNumber[d] = 10;
            b++;
        }

        if(m_iItemShopFlag>=1) {
            int a1 = 0;
            // a1 ends equal to the length of m_iPowerUpSelect. m_iItemShopTmpValue must hold one
            // more entry, which carries the saved m_iX[0].
            for(int i=0; i<arraySize(m_iPowerUpSelect); i++) {
                m_iPowerUpSelect[i] = m_iItemShopTmpValue[i];
                a1 = i+1;
            }

            m_iX[0] = m_iItemShopTmpValue[a1];
        }

        // With any category of 1 or more selected, the leading page count is fixed at 2, whatever
        // the count above gave.
        if(m_iPowerUpSelect[3] >= 1) {
            b = 2;
        }
        m_iIntervalX = 200;

        m_iPageValue[0] = b;
        m_iPageValue[2] = b-1;
        // Pages are m_iIntervalX apart, so page p sits at x = -(200*p).
        m_iX[0] = -(m_iIntervalX*m_iPageValue[0]);
        m_iPowerUpSelect[0] = m_iPageValue[0];
        m_iPowerUpSelect[2] = 0;
        // Example: with b=3, m_iX[0] = -600 and this value is 20000 + (-600/200) = 19997.
        m_iPowerUpSelect[1] = m_iIntervalX*100+(m_iX[0]/m_iIntervalX);

        if(m_iItemShopFlag>=1) {
            int a1 = 0;
            for(int i=0; i<arraySize(m_iPowerUpSelect); i++) {
                m_iPowerUpSelect[i] = m_iItemShopTmpValue[i];
                a1 = i+1;
            }

            m_iX[0] = m_iItemShopTmpValue[a1];
        }

        // This repeats the override at 164 because the item shop restore just above replaces
        // m_iPowerUpSelect wholesale. When both flags are set, this override wins over the
        // restored value.
        if(m_bKerihimePowerUpFlag) {
            if(m_iKerihimePopType == 0) {
                m_iPowerUpSelect[3] = 1;
            }
            else if(m_iKerihimePopType == 1) {
                m_iPowerUpSelect[3] = m_iUnitBuy[69][13];
            }
            else if(m_iKerihimePopType == 2) {
                m_iPowerUpSelect[3] = m_iUnitBuy[121][13];
            }
            else if(m_iKerihimePopType == 3) {
                m_iPowerUpSelect[3] = m_iUnitBuy[127][13];
            }
        }

        if(m_iStoragePowerFlag >= 1) {
            if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 1) {
                m_iPowerUpSelect[3] = m_iUnitBuy[m_iGatyaBoxSave[m_iStroageUnitSelect]][13];
            }
            else if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2) {
                m_iPowerUpSelect[3] = 0;
            }
        }

        for(int i=0; i<140; i++) {
            if(!MyApplication.isUnitDelete(i+1)){
                if((m_iUnitBuy[i][13] == m_iPowerUpSelect[3]) || m_iPowerUpSelect[3] == 10) {
                    // The unit is listed if m_iFriendBuySave is set. In storage mode it is also
                    // listed when the box flag is not 1 or the box holds this unit. Otherwise the
                    // normal unlock checks decide.
                    if(m_iFriendBuySave[i] != 0 || ((m_iStoragePowerFlag >= 1)
                            ? (m_iGatyaBoxFlagSave[m_iStroageUnitSelect] != 1 || m_iGatyaBoxSave[m_iStroageUnitSelect] == i || ((m_iUnitBuy[i][12] != 2 || m_iFriendBuySave[i] != 0) && m_iStageCourseSave[m_iUnitBuy[i][15]]>=m_iUnitBuy[i][0] && !(i == 17 && (m_iStampFirstFruitionSave == 0)) && !(i == 16 && (m_iFriendIntroductionSave[0] == 0)) && !(i == 26 && (m_iKerihimeSave[0] == 0)) && !(i == 27 && (m_iKerihimeSave[1] == 0)) && !(i == 28 && (m_iUnitFreeGiftSave[0] == 0)) && !(i == 29 && (m_iUnitFreeGiftSave[1] == 0)) && !(i == 45 && (m_iUnitFreeGift2Save[0] == 0)) && !(i == 53 && (m_iUnitFreeGift2Save[2] == 0)) && !(i == 54 && (m_iUnitFreeGift2Save[1] == 0)) && !(i == 60 && (m_iUnitFreeGift2Save[3] == 0)) && !(i == 62 && (m_iUnitFreeGift2Save[4] == 0)) && !(i == 63 && (m_iUnitFreeGift2Save[5] == 0)) && !(i == 69 && (m_iUnitFreeGift2Save[6] == 0)) && !(i == 70 && (m_iUnitFreeGift2Save[7] == 0)) && !(i == 74 && (m_iUnitFreeGift2Save[8] == 0)) && !(i == 77 && (m_iUnitFreeGift2Save[9] == 0)) && !(i == 79 && (m_iUnitFreeGift2Save[10] == 0)) && !(i == 80 && (m_iUnitFreeGift2Save[11] == 0)) && !(i == 81 && (m_iUnitFreeGift2Save[12] == 0)) && !(i == 82 && (m_iUnitFreeGift2Save[13] == 0)) && !(i == 78 && (m_iUnitFreeGift2Save[14] == 0)) && !(i == 88 && (m_iUnitFreeGift2Save[15] == 0)) && !(i == 91 && (m_iUnitFreeGift2Save[16] == 0)) && !(i == 92 && (m_iUnitFreeGift2Save[17] == 0)) && !(i == 93 && (m_iUnitFreeGift2Save[18] == 0)) && !(i == 94 && (m_iUnitFreeGift2Save[19] == 0)) && !(i == 95 && (m_iUnitFreeGift2Save[20] == 0)) && !(i == 96 && (m_iUnitFreeGift2Save[21] == 0)) && !(i == 97 && (m_iUnitFreeGift2Save[22] == 0)) && !(i == 98 && (m_iUnitFreeGift2Save[23] == 0)) && !(i == 99 && (m_iUnitFreeGift2Save[24] == 0)) && !(i == 100 && (m_iUnitFreeGift2Save[25] == 0)) && !(i == 101 && (m_iUnitFreeGift2Save[26] == 0)) && !(i == 102 && (m_iUnitFreeGift2Save[27] == 0)) && !(i == 103 && (m_iUnitFreeGift2Save[28] == 0)) && !(i == 104 && (m_iUnitFreeGift2Save[29] == 0)) && !(i == 108 && (m_iUnitFreeGift2Save[30] == 0)) && !(i == 109 && (m_iUnitFreeGift2Save[31] == 0)) && !(i == 121 && (m_iUnitFreeGift2Save[32] == 0)) && !(i == 120 && (m_iUnitFreeGift2Save[33] == 0)) && !(i == 123 && (m_iUnitFreeGift2Save[34] == 0)) && !(i == 127 && (m_iUnitFreeGift2Save[35] == 0)) && !(i == 122 && (m_iUnitFreeGift2Save[36] == 0)) && !(i == 126 && (m_iUnitFreeGift2Save[37] == 0)) && !(i == 128 && (m_iUnitFreeGift2Save[38] == 0)) && !(i == 130 && (m_iUnitFreeGift2Save[39] == 0)) && !(i == 132 && (m_iUnitFreeGift2Save[40] == 0)) && !(i == 133 && (m_iUnitFreeGift2Save[41] == 0)) && !(i == 139 && (m_iUnitFreeGift2Save[42] == 0))))
                            : ((m_iUnitBuy[i][12] != 2 || m_iFriendBuySave[i] != 0) && m_iStageCourseSave[m_iUnitBuy[i][15]]>=m_iUnitBuy[i][0] && !(i == 17 && (m_iStampFirstFruitionSave == 0)) && !(i == 16 && (m_iFriendIntroductionSave[0] == 0)) && !(i == 26 && (m_iKerihimeSave[0] == 0)) && !(i == 27 && (m_iKerihimeSave[1] == 0)) && !(i == 28 && (m_iUnitFreeGiftSave[0] == 0)) && !(i == 29 && (m_iUnitFreeGiftSave[1] == 0)) && !(i == 45 && (m_iUnitFreeGift2Save[0] == 0)) && !(i == 53 && (m_iUnitFreeGift2Save[2] == 0)) && !(i == 54 && (m_iUnitFreeGift2Save[1] == 0)) && !(i == 60 && (m_iUnitFreeGift2Save[3] == 0)) && !(i == 62 && (m_iUnitFreeGift2Save[4] == 0)) && !(i == 63 && (m_iUnitFreeGift2Save[5] == 0)) && !(i == 69 && (m_iUnitFreeGift2Save[6] == 0)) && !(i == 70 && (m_iUnitFreeGift2Save[7] == 0)) && !(i == 74 && (m_iUnitFreeGift2Save[8] == 0)) && !(i == 77 && (m_iUnitFreeGift2Save[9] == 0)) && !(i == 79 && (m_iUnitFreeGift2Save[10] == 0)) && !(i == 80 && (m_iUnitFreeGift2Save[11] == 0)) && !(i == 81 && (m_iUnitFreeGift2Save[12] == 0)) && !(i == 82 && (m_iUnitFreeGift2Save[13] == 0)) && !(i == 78 && (m_iUnitFreeGift2Save[14] == 0)) && !(i == 88 && (m_iUnitFreeGift2Save[15] == 0)) && !(i == 91 && (m_iUnitFreeGift2Save[16] == 0)) && !(i == 92 && (m_iUnitFreeGift2Save[17] == 0)) && !(i == 93 && (m_iUnitFreeGift2Save[18] == 0)) && !(i == 94 && (m_iUnitFreeGift2Save[19] == 0)) && !(i == 95 && (m_iUnitFreeGift2Save[20] == 0)) && !(i == 96 && (m_iUnitFreeGift2Save[21] == 0)) && !(i == 97 && (m_iUnitFreeGift2Save[22] == 0)) && !(i == 98 && (m_iUnitFreeGift2Save[23] == 0)) && !(i == 99 && (m_iUnitFreeGift2Save[24] == 0)) && !(i == 100 && (m_iUnitFreeGift2Save[25] == 0)) && !(i == 101 && (m_iUnitFreeGift2Save[26] == 0)) && !(i == 102 && (m_iUnitFreeGift2Save[27] == 0)) && !(i == 103 && (m_iUnitFreeGift2Save[28] == 0)) && !(i == 104 && (m_iUnitFreeGift2Save[29] == 0)) && !(i == 108 && (m_iUnitFreeGift2Save[30] == 0)) && !(i == 109 && (m_iUnitFreeGift2Save[31] == 0)) && !(i == 121 && (m_iUnitFreeGift2Save[32] == 0)) && !(i == 120 && (m_iUnitFreeGift2Save[33] == 0)) && !(i == 123 && (m_iUnitFreeGift2Save[34] == 0)) && !(i == 127 && (m_iUnitFreeGift2Save[35] == 0)) && !(i == 122 && (m_iUnitFreeGift2Save[36] == 0)) && !(i == 126 && (m_iUnitFreeGift2Save[37] == 0)) && !(i == 128 && (m_iUnitFreeGift2Save[38] == 0)) && !(i == 130 && (m_iUnitFreeGift2Save[39] == 0)) && !(i == 132 && (m_iUnitFreeGift2Save[40] == 0)) && !(i == 133 && (m_iUnitFreeGift2Save[41] == 0)) && !(i == 139 && (m_iUnitFreeGift2Save[42] == 0))))) {
                        // Takes the first free slot. When no slot is free the unit is left out
                        // without notice.
                        for(int j=0; j<arraySize(m_iUnitNumber); j++) {
                            if(m_iUnitNumber[j]==-1) {
                                m_iUnitNumber[j] = i;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Bubble sort ascending on column 14. Filled slots sit at the front, so the -1 check keeps
        // empty slots at the tail. Only strictly smaller keys swap, so units with equal keys keep
        // their index order.
        for(int j=0; j<arraySize(m_iUnitNumber)-1; j++) {
            for(int i=arraySize(m_iUnitNumber)-1; i>j; i--) {
                if(m_iUnitNumber[i]!=-1 && m_iUnitNumber[i-1]!=-1) {
                    if(m_iUnitBuy[m_iUnitNumber[i]][14]<m_iUnitBuy[m_iUnitNumber[i-1]][14]) {
                        int a1 = m_iUnitNumber[i];
                        m_iUnitNumber[i] = m_iUnitNumber[i-1];
                        m_iUnitNumber[i-1] = a1;
                    }
                }
            }
        }

        // In mode 10 the list is re-sorted by category. The sort is stable, so the column-14 order
        // holds within each category. The pageJump scan at 835 needs units of one category to be
        // contiguous.
        if(m_iPowerUpSelect[3] == 10) {
            for(int j=0; j<arraySize(m_iUnitNumber)-1; j++) {
                for(int i=arraySize(m_iUnitNumber)-1; i>j; i--) {
                    if(m_iUnitNumber[i]!=-1 && m_iUnitNumber[i-1]!=-1) {
                        if(m_iUnitBuy[m_iUnitNumber[i]][13]<m_iUnitBuy[m_iUnitNumber[i-1]][13]) {
                            int a1 = m_iUnitNumber[i];
                            m_iUnitNumber[i] = m_iUnitNumber[i-1];
                            m_iUnitNumber[i-1] = a1;
                        }
                    }
                }
            }
        }

        if(m_bKerihimePowerUpFlag) {
            for(int i=0; i<140; i++) {
                if(!MyApplication.isUnitDelete(i+1)){
                    if(m_iKerihimePopType == 0) {
                        if(m_iUnitNumber[i] == 26) {
                            // Type 0 always adds 1 to skip the leading page. The other types add
                            // it only in category 1, which is the only category with a leading
                            // page. Example: m_iPageValue[0]=2, unit at slot 4, category 1 gives
                            // page 7 and m_iX[0] = -1400.
                            m_iPowerUpSelect[0] = m_iPageValue[0]+1+i;
                            break;
                        }
                    }
                    else if(m_iKerihimePopType == 1) {
                        if(m_iUnitNumber[i] == 69) {
                            if(m_iPowerUpSelect[3] == 1) {
                                m_iPowerUpSelect[0] = m_iPageValue[0]+1+i;
                            }
                            else {
                                m_iPowerUpSelect[0] = m_iPageValue[0]+i;
                            }
                            break;
                        }
                    }
                    else if(m_iKerihimePopType == 2) {
                        if(m_iUnitNumber[i] == 121) {
                            if(m_iPowerUpSelect[3] == 1) {
                                m_iPowerUpSelect[0] = m_iPageValue[0]+1+i;
                            }
                            else {
                                m_iPowerUpSelect[0] = m_iPageValue[0]+i;
                            }
                            break;
                        }
                    }
                    else if(m_iKerihimePopType == 3) {
                        if(m_iUnitNumber[i] == 127) {
                            if(m_iPowerUpSelect[3] == 1) {
                                m_iPowerUpSelect[0] = m_iPageValue[0]+1+i;
                            }
                            else {
                                m_iPowerUpSelect[0] = m_iPageValue[0]+i;
                            }
                            break;
                        }
                    }
                }
            }
            m_iX[0] = -(m_iIntervalX*m_iPowerUpSelect[0]);
        }

        if(m_iStoragePowerFlag >= 1) {
            if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 1) {
                // Unlike the block above there is no break, so the last matching slot decides the
                // page.
                for(int i=0; i<140; i++) {
                    if(!MyApplication.isUnitDelete(i+1)){
                        if(m_iPowerUpSelect[3] == 1) {
                            if(m_iUnitNumber[i] == m_iGatyaBoxSave[m_iStroageUnitSelect]) {
                                m_iPowerUpSelect[0] = m_iPageValue[0]+1+i;
                            }
                        }
                        else {
                            if(m_iUnitNumber[i] == m_iGatyaBoxSave[m_iStroageUnitSelect]) {
                                m_iPowerUpSelect[0] = m_iPageValue[0]+i;
                            }
                        }
                    }
                }
            }
            else if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2) {
                m_iPowerUpSelect[0] = m_iPageValue[0];
            }
            m_iX[0] = -(m_iIntervalX*m_iPowerUpSelect[0]);
        }

        // Page numbering for the unit area: category 1 gets a leading page 0 (m_iBreakUp[1]=1) and
        // its units start at page 1. m_iBreakUp[0] ends one past the last unit page. Titles are
        // built only for pages within 5 of m_iPowerUpSelect[2].
        int a1 = 0;
        if(m_iPowerUpSelect[3] == 1) {
            m_iBreakUp[1] = 1;
            a1 = 1;
            m_iBreakUp[0] = 0;
            m_iTextCount[0] = a1;
            m_iPageValue[1] = m_iBreakUp[0];
        }
        else {
            m_iBreakUp[1] = 0;
        }
        for(int i=0; i<140; i++) {
            if(!MyApplication.isUnitDelete(i+1)){
                if(m_iUnitNumber[i]!=-1) {
                    if(a1>=m_iPowerUpSelect[2]-5 && a1<=m_iPowerUpSelect[2]+5) {
                        if(m_iClassChangeSave[m_iUnitNumber[i]] == 0) {
                            text[a1].setText(m_sUnit_Explanation[m_iUnitNumber[i]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iClassChangeSave[m_iUnitNumber[i]] == 1) {
                            text[a1].setText(m_sUnit_Explanation[m_iUnitNumber[i]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iClassChangeSave[m_iUnitNumber[i]] == 2) {
                            text[a1].setText(m_sUnit_Explanation[m_iUnitNumber[i]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                    }
                    m_iBreakUp[0] = a1+1;
                    if(m_iPowerUpSelect[3]>=1) {
                        m_iTextCount[0] = a1+1;
                        m_iPageValue[1] = m_iBreakUp[0]-1;
                    }
                    a1++;
                }
            }
        }
        // In category 0, special pages follow the units, one per m_sCat_Explanation entry.
        // Example: 5 units and 6 entries give m_iTextCount[0]=11 and m_iPageValue[1]=10. With no
        // entries, the unit-only values stay.
        if(m_iPowerUpSelect[3] == 0) {
            for(int i=a1; i<arraySize(m_sCat_Explanation)+a1; i++) {
                m_iTextCount[0] = i+1;
                m_iPageValue[1] = i;
            }
        }

        if(m_iStoragePowerFlag >= 1) {
            if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2) {
                // Jumps past the unit pages to a special page. Example: m_iPageValue[0]=2,
                // m_iBreakUp[0]=8 and box value 3 give page 13.
                m_iPowerUpSelect[0] = m_iPageValue[0]+m_iBreakUp[0]+m_iGatyaBoxSave[m_iStroageUnitSelect];
            }
            m_iX[0] = -(m_iIntervalX*m_iPowerUpSelect[0]);
        }

        // Text slot layout: page titles in [0, m_iTextCount[0]), then the m_sWarning1 lines, then
        // three description lines from m_iTextCount[3], the page name at m_iTextCount[4],
        // m_sWarning1[6] at m_iTextCount[5], and the count line at m_iTextCount[5]+1.
        m_iTextCount[2] = m_iTextCount[1] = m_iTextCount[0];
        // Converts the absolute page into a page relative to the unit area. Negative values are
        // the leading category pages.
        m_iPowerUpSelect[2] = m_iPowerUpSelect[0]-m_iPageValue[0];
        for(int i=m_iTextCount[2]; i<arraySize(m_sWarning1)+m_iTextCount[2]; i++) {
            text[i].setText(m_sWarning1[i-m_iTextCount[2]], "FONT_SYSTEM_BOLD", 30, 1);
            m_iTextCount[3] = i+1;
        }

        if(m_iPowerUpSelect[3] == 0) {
            if(m_iPowerUpSelect[2]>-1 && m_iPowerUpSelect[2]<m_iPageValue[1]+1) {
                if(m_iPowerUpSelect[2]>=m_iBreakUp[1] && m_iPowerUpSelect[2]<m_iBreakUp[0]) {
                    for(int i=m_iTextCount[3]; i<m_iTextCount[3]+3; i++) {
                        if(m_iClassChangeSave[m_iPowerUpSelect[2]] == 0) {
                            if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<=m_iPageValue[1]) {
                                if(!text[i].isCreated())
                                    text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][0][i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                        }
                        else if(m_iClassChangeSave[m_iPowerUpSelect[2]] == 1) {
                            if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<=m_iPageValue[1]) {
                                if(!text[i].isCreated())
                                    text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][1][i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                        }
                        else if(m_iClassChangeSave[m_iPowerUpSelect[2]] == 2) {
                            if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<=m_iPageValue[1]) {
                                if(!text[i].isCreated())
                                    text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][2][i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                        }
                        m_iTextCount[4] = i+1;
                    }
                }
                else if(m_iPowerUpSelect[2]-m_iBreakUp[0]>=0) {
                    for(int i=m_iTextCount[3]; i<m_iTextCount[3]+3; i++) {
                        if(!text[i].isCreated())
                            text[i].setText(m_sCat_Explanation[m_iPowerUpSelect[2]-m_iBreakUp[0]][i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
                        m_iTextCount[4] = i+1;
                    }
                }
                else {
                    m_iTextCount[4] = m_iTextCount[3]+2;
                }
            }
            else {
                if(m_iPowerUpSelect[3] == 0) {
                    for(int i=m_iTextCount[3]; i<m_iTextCount[3]+3; i++) {
                        if(m_iPowerUpSelect[2] == -1) {
                            // Page -k reads category entry m_iPageNumber[k-1]. Only page -1 reads
                            // one entry lower, m_iPageNumber[0]-1.
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[0]-1][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iPowerUpSelect[2] == -2) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iPowerUpSelect[2] == -3) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iPowerUpSelect[2] == -4) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iPowerUpSelect[2] == -5) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iPowerUpSelect[2]-m_iPageValue[1] == 1) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[0]-1][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iPowerUpSelect[2]-m_iPageValue[1] == 2) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iPowerUpSelect[2]-m_iPageValue[1] == 3) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iPowerUpSelect[2]-m_iPageValue[1] == 4) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iPowerUpSelect[2]-m_iPageValue[1] == 5) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        m_iTextCount[4] = i+1;
                    }
                }
                else {
                    for(int i=m_iTextCount[3]; i<m_iTextCount[3]+3; i++) {
                        text[i].setText(m_sCategory_Explanation[1][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        m_iTextCount[4] = i+1;
                    }
                }
            }
        }
        else if(m_iPowerUpSelect[3] >= 1) {
            if(m_iPowerUpSelect[2]>-1 && m_iPowerUpSelect[2]<m_iPageValue[1]+1) {
                if(m_iPowerUpSelect[2]<m_iBreakUp[1]) {
                    for(int i=m_iTextCount[3]; i<m_iTextCount[3]+3; i++) {
                        if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<=m_iPageValue[1]) {
                            if(!text[i].isCreated())
                                text[i].setText(m_sGod_Explanation[i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        m_iTextCount[4] = i+1;
                    }
                }
                else if(m_iPowerUpSelect[2]<m_iBreakUp[0]) {
                    for(int i=m_iTextCount[3]; i<m_iTextCount[3]+3; i++) {
                        if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<=m_iPageValue[1]) {
                            if(m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] == 0) {
                                if(!text[i].isCreated())
                                    text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][0][i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                            else if(m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] == 1) {
                                if(!text[i].isCreated())
                                    text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][1][i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                            else if(m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] == 2) {
                                if(!text[i].isCreated())
                                    text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][2][i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                        }
                        m_iTextCount[4] = i+1;
                    }
                }
                else {
                    m_iTextCount[4] = m_iTextCount[3]+2;
                }
            }
            else {
                if(m_iPowerUpSelect[3] == 0) {
                    for(int i=m_iTextCount[3]; i<m_iTextCount[3]+3; i++) {
                        text[i].setText(m_sCategory_Explanation[0][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        m_iTextCount[4] = i+1;
                    }
                }
                else {
                    // Outside the page range in this branch, category text 1 is shown.
                    for(int i=m_iTextCount[3]; i<m_iTextCount[3]+3; i++) {
                        text[i].setText(m_sCategory_Explanation[1][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        m_iTextCount[4] = i+1;
                    }
                }
            }
        }

        if(!text[m_iTextCount[4]].isCreated()) {
            // In category 0 the label depends on the page: unit pages use name 0, special offsets
            // 0-2 use name 1, offsets 3-4 use name 2, offset 5 uses name 3, and later pages use
            // name 4.
            if(m_iPowerUpSelect[3] == 0) {
                if(m_iPowerUpSelect[2]<m_iBreakUp[0]) {
                    text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(m_iPowerUpSelect[2]-m_iBreakUp[0] >= 0 && m_iPowerUpSelect[2]-m_iBreakUp[0] <= 2) {
                    text[m_iTextCount[4]].setText(m_sPageName[1], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(m_iPowerUpSelect[2]-m_iBreakUp[0] >= 3 && m_iPowerUpSelect[2]-m_iBreakUp[0] <= 4) {
                    text[m_iTextCount[4]].setText(m_sPageName[2], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(m_iPowerUpSelect[2]-m_iBreakUp[0] == 5) {
                    text[m_iTextCount[4]].setText(m_sPageName[3], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else {
                    text[m_iTextCount[4]].setText(m_sPageName[4], "FONT_SYSTEM_BOLD", 30, 1);
                }
            }
            else {
                // Category 1 or more: the leading page uses name 7. Categories 1 to 4 map to names
                // 5, 9, 10 and 11, and any other category gets an empty label.
                if(m_iPowerUpSelect[2]<m_iBreakUp[1]) {
                    text[m_iTextCount[4]].setText(m_sPageName[7], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(m_iPowerUpSelect[3]==1) {
                    text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(m_iPowerUpSelect[3]==2) {
                    text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(m_iPowerUpSelect[3]==3) {
                    text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(m_iPowerUpSelect[3]==4) {
                    text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else {
                    text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
                }
            }
        }
        m_iTextCount[5] = m_iTextCount[4]+1;
        if(!text[m_iTextCount[5]].isCreated())
            text[m_iTextCount[5]].setText(m_sWarning1[6], "FONT_SYSTEM_BOLD", 30, 1);

        // Only on a unit page whose column 20 is not -1. The line shows column 20 minus column 18.
        // Example: 50 and 30 show 20 between the two m_sWarning2[33] parts.
        if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<m_iBreakUp[0]&&m_iPowerUpSelect[2]-m_iBreakUp[1]>=0&&m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]>=0) {
            if(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][20]!=-1) {
                text[m_iTextCount[5]+1].setText(aString.format("%s%d%s",m_sWarning2[33][0],m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][20] - m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][18], m_sWarning2[33][1]), "FONT_SYSTEM_BOLD", 26, 2);
            }
        }

        m_iWarningTime = 0;

        for(int i=0; i<arraySize(m_iSpeed); i++) {
            m_iSpeed[i] = 0;
        }
        for(int i=0; i<arraySize(m_iBAC); i++) {
            m_iBAC[i] = 0;
        }
        for(int i=0; i<arraySize(m_iIBAC); i++) {
            m_iIBAC[i] = 0;
        }
        for(int i=0; i<arraySize(m_iGBAC); i++) {
            m_iGBAC[i] = 0;
        }
        for(int i=0; i<arraySize(m_iOBAC); i++) {
            m_iOBAC[i] = 0;
        }
        for(int i=0; i<arraySize(m_iUBAC); i++) {
            m_iUBAC[i] = 0;
        }
        for(int i=0; i<arraySize(m_iPBAC); i++) {
            m_iPBAC[i] = 0;
        }
        for(int i=0; i<arraySize(m_iTBAC); i++) {
            m_iTBAC[i] = 0;
        }

        // Only columns 0 and 1 of each row are set. Row 0 then gets its own pair.
        for(int i=0; i<arraySize(m_iSelectIcon); i++) {
            for(int j=0; j<arraySize(m_iSelectIcon[i]); j++) {
                if(j==0) {
                    m_iSelectIcon[i][j] = 229;
                }
                else if(j==1) {
                    m_iSelectIcon[i][j] = 184;
                }
            }
        }
        m_iSelectIcon[0][0] = 328;
        m_iSelectIcon[0][1] = 263;

        if(!m_bPageFlag[0]) {
            // The release comes first, so the following isCreated() check always leads to a fresh
            // load.
            if(img[6].isCreated())
                img[6].release();
            if(!img[6].isCreated())
                img[6].load(aUtilityBase.localize(aString.format("img%03d.png",21)), aUtilityBase.localize(aString.format("img%03d.imgcut",21)));
        }
        // Category 0 and categories of 1 or more load different file numbers into img[7] and
        // img[8]. A negative category loads neither.
        if(m_iPowerUpSelect[3] ==0) {
            if(img[7].isCreated())
                img[7].release();
            if(!img[7].isCreated())
                img[7].load(aUtilityBase.localize(aString.format("img%03d.png",22)), aUtilityBase.localize(aString.format("img%03d.imgcut",22)));
            if(img[8].isCreated())
                img[8].release();
            if(!img[8].isCreated())
                img[8].load(aUtilityBase.localize(aString.format("img%03d.png",23)), aUtilityBase.localize(aString.format("img%03d.imgcut",23)));
        }
        else if(m_iPowerUpSelect[3] >=1) {
            if(img[7].isCreated())
                img[7].release();
            if(!img[7].isCreated())
                img[7].load(aUtilityBase.localize(aString.format("img%03d.png",26)), aUtilityBase.localize(aString.format("img%03d.imgcut",26)));
            if(img[8].isCreated())
                img[8].release();
            if(!img[8].isCreated())
                img[8].load(aUtilityBase.localize(aString.format("img%03d.png",27)), aUtilityBase.localize(aString.format("img%03d.imgcut",27)));
        }
        if(!m_bPageFlag[0]) {
            if(img[9].isCreated())
                img[9].release();
            if(!img[9].isCreated()) {
                img[9].load(aUtilityBase.localize(aString.format("img%03d.png",28)), aUtilityBase.localize(aString.format("img%03d.imgcut",28)));
            }
            if(img[10].isCreated())
                img[10].release();
            if(!img[10].isCreated()) {
                img[10].load(aUtilityBase.localize(aString.format("img%03d.png",25)), aUtilityBase.localize(aString.format("img%03d.imgcut",25)));
            }
        }
        // Releases each page image so the preload below builds them again for the new page list.
        for(int i=0; i<m_iPageValue[1]+1; i++) {
            if(img[i+11].isCreated())
                img[i+11].release();
        }

        m_iPrice = 0;
        // Cleared so the next call takes the fresh-entry branch unless the flag is set again
        // before it.
        m_bPageFlag[0] = false;
        m_bCorrection = false;
        m_bTCFlag = false;
        m_bTFFlag = false;
        checkSale();

        // Entries marked 1 move to 2, and other values are left as they are.
        for(int i=0; i<arraySize(m_iTCViewSave); i++) {
            if(m_iTCViewSave[i]==1) {
                m_iTCViewSave[i] = 2;
            }
        }

        // One-shot flag: it only affects this call.
        m_bKerihimePowerUpFlag = false;

        backLoad = m_iPowerUpSelect[2];
        backLoadFlag = false;
        backLoadThread = false;
        backLoadStop = false;
        m_iStoragePowerWaitTime = 0;
        powerUpCount = 0;
        powerUpImageini = 0;

        if(!backLoadThread) {
            backLoadThread = true;

            backLoad = m_iPowerUpSelect[2];
            // This block runs only when SaveData's m_iTitleSelect is 7 and its backLoadStop is
            // false. If the check fails, backLoadThread stays true, because it is cleared only at
            // 824.
            if(SaveData.getInstance().m_iTitleSelect == 7 && !SaveData.getInstance().backLoadStop) {
                int loadIndex = 0;

                if(SaveData.getInstance().m_iPowerUpSelect[3] == 1) {
                    if((loadIndex>=SaveData.getInstance().backLoad-5&&loadIndex<=SaveData.getInstance().backLoad+5)) {
                        if(!SaveData.getInstance().text[loadIndex].isCreated())
                            SaveData.getInstance().text[loadIndex].setTextToMemory(SaveData.getInstance().m_sGod_Explanation[0], "FONT_SYSTEM_BOLD", 30, 1);
                    }
                    loadIndex = 1;
                }

                // loadIndex follows the same numbering as 378-411, so page i here matches title
                // slot i.
                for(int i=0; i<140; i++) {
                    if(!MyApplication.isUnitDelete(i+1)){
                        if(SaveData.getInstance().m_iUnitNumber[i]!=-1) {
                            if((loadIndex>=SaveData.getInstance().backLoad-5&&loadIndex<=SaveData.getInstance().backLoad+5)) {
                                if(!SaveData.getInstance().text[loadIndex].isCreated()){
                                    if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 0) {
                                        SaveData.getInstance().text[loadIndex].setTextToMemory(SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
                                    }
                                    else if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 1) {
                                        SaveData.getInstance().text[loadIndex].setTextToMemory(SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
                                    }
                                    else if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 2) {
                                        SaveData.getInstance().text[loadIndex].setTextToMemory(SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
                                    }
                                }
                            }
                            loadIndex++;
                        }
                    }
                }

                if(SaveData.getInstance().m_iPowerUpSelect[3] == 0){
                    for(int i=loadIndex; i<arraySize(SaveData.getInstance().m_sCat_Explanation)+loadIndex; i++) {
                        if(!SaveData.getInstance().text[i].isCreated()){
                            if(i>=SaveData.getInstance().backLoad-5&&i<=SaveData.getInstance().backLoad+5) {
                                SaveData.getInstance().text[i].setTextToMemory(SaveData.getInstance().m_sCat_Explanation[i-loadIndex][0], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                        }
                    }
                }

                // Only pages within 5 of backLoad are loaded into memory. img[i+11] holds page i.
                for(int i=0; i<SaveData.getInstance().m_iPageValue[1]+1; i++){
                    if(i>=SaveData.getInstance().backLoad-5&&i<=SaveData.getInstance().backLoad+5){

                        if(i<SaveData.getInstance().m_iBreakUp[1]){
                            if(!SaveData.getInstance().img[i+11].isCreated()){
                                SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_g.png",0)), aUtilityBase.localize(aString.format("udi%03d_g.imgcut",0)));
                            }
                        }
                        else if(i<SaveData.getInstance().m_iBreakUp[0]){
                            if(!SaveData.getInstance().img[i+11].isCreated()){
                                if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i-SaveData.getInstance().m_iBreakUp[1]]] == 0) {
                                    SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_f.png",SaveData.getInstance().m_iUnitNumber[i-SaveData.getInstance().m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_f.imgcut",SaveData.getInstance().m_iUnitNumber[i-SaveData.getInstance().m_iBreakUp[1]])));
                                }
                                else if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i-SaveData.getInstance().m_iBreakUp[1]]] == 1) {
                                    SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_c.png",SaveData.getInstance().m_iUnitNumber[i-SaveData.getInstance().m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_c.imgcut",SaveData.getInstance().m_iUnitNumber[i-SaveData.getInstance().m_iBreakUp[1]])));
                                }
                                else if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i-SaveData.getInstance().m_iBreakUp[1]]] == 2) {
                                    SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s.png",SaveData.getInstance().m_iUnitNumber[i-SaveData.getInstance().m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_s.imgcut",SaveData.getInstance().m_iUnitNumber[i-SaveData.getInstance().m_iBreakUp[1]])));
                                }
                            }
                        }
                        else if(i-SaveData.getInstance().m_iBreakUp[0] == 0){///special0～2
                            // The "_s_" image is used while level+1 is below the cap, or when it
                            // is at least 11 and below m_iAbilityData[..][2]. Otherwise the "_sg_"
                            // image is used. Example: level 4 with cap 10 gives 5<10, so "_s_".
                            if((SaveData.getInstance().m_iCatLvSave[0]+1<SaveData.getInstance().m_iMaxLvSave) || ((SaveData.getInstance().m_iCatLvSave[0]+1>=11)&&(SaveData.getInstance().m_iCatLvSave[0]+1<SaveData.getInstance().m_iAbilityData[0][2]))){
                                if(!SaveData.getInstance().img[i+11].isCreated()){
                                    SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s_%s.png",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))));
                                }
                            }
                            else if(i-SaveData.getInstance().m_iBreakUp[0] == 0){
                                if(!SaveData.getInstance().img[i+11].isCreated()){
                                    SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))));
                                }
                            }
                        }
                        else if(i-SaveData.getInstance().m_iBreakUp[0] == 1){///special0～2
                            if((SaveData.getInstance().m_iCatLvSave[2]+1<10) || ((SaveData.getInstance().m_iCatLvSave[2]+1>=11)&&(SaveData.getInstance().m_iCatLvSave[2]+1<SaveData.getInstance().m_iAbilityData[1][2]))){
                                if(!SaveData.getInstance().img[i+11].isCreated()){
                                    SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s_%s.png",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))));
                                }
                            }
                            else if(i-SaveData.getInstance().m_iBreakUp[0] == 1){
                                if(!SaveData.getInstance().img[i+11].isCreated()){
                                    SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))));
                                }
                            }
                        }
                        else{
                            // Special page k (k of 2 or more) reads level slot k+1 and ability row
                            // k. Page 0 reads slot 0 and page 1 reads slot 2, as above. Example:
                            // page 3 uses m_iCatLvSave[4] and m_iAbilityData[3].
                            if((SaveData.getInstance().m_iCatLvSave[i-SaveData.getInstance().m_iBreakUp[0]+1]+1<SaveData.getInstance().m_iMaxLvSave) || ((SaveData.getInstance().m_iCatLvSave[i-SaveData.getInstance().m_iBreakUp[0]+1]+1>=11)&&(SaveData.getInstance().m_iCatLvSave[i-SaveData.getInstance().m_iBreakUp[0]+1]+1<SaveData.getInstance().m_iAbilityData[i-SaveData.getInstance().m_iBreakUp[0]][2]))){
                                if(!SaveData.getInstance().img[i+11].isCreated()){
                                    SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s_%s.png",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))));
                                }
                            }
                            else{
                                if(!SaveData.getInstance().img[i+11].isCreated()){
                                    SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))));
                                }
                            }
                        }
                    }
                }
                SaveData.getInstance().backLoadFlag = true;
                SaveData.getInstance().backLoadThread = false;
            }
        }

        for(int i=0; i<arraySize(pageJump); i++) {
            pageJump[i] = 0;
        }

        int a2 = 0;///計算
        int a3 = 0;

        // pageJump[k] is the first slot of the k-th category change, and k starts at 1, so
        // pageJump[0] stays 0. a2 starts at 0, so leading category-0 units add no jump. Example:
        // categories [1,1,2,2,2,4] give pageJump[1]=0, [2]=2, [3]=5. pageJump needs one slot per
        // distinct category plus one.
        for(int i=0; i<arraySize(m_iUnitNumber); i++) {
            if(m_iUnitNumber[i] != -1){
                if(m_iUnitBuy[m_iUnitNumber[i]][13] != a2) {
                    a2 = m_iUnitBuy[m_iUnitNumber[i]][13];
                    a3++;
                    pageJump[a3] = i;
                }
            }
        }

        // -1 means there is no single unit category: the mode is not 10 or no unit page is
        // selected.
        unitCategory = -1;

        // Mode 10 mixes categories and has no leading page, so the page index is the slot index.
        // The label follows the selected unit's own category with the same mapping as 582-598,
        // overwriting the label set earlier.
        if(m_iPowerUpSelect[3] == 10 && m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
            unitCategory = m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]]][13];
            if(unitCategory == 0) {
                text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
            }
            else if(unitCategory == 1) {
                text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
            }
            else if(unitCategory == 2) {
                text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
            }
            else if(unitCategory == 3) {
                text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
            }
            else if(unitCategory == 4) {
                text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
            }
            else {
                text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
            }
        }
    }

}
