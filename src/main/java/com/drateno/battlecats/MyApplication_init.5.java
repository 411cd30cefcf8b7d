package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aModel;
import com.drateno.library.basic.aModelAnimation;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;
import java.util.Random;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase{
	public ObfuscatedInt m_iFriendLimit = new ObfuscatedInt();
	
	static int[]					m_iCatDefaultValue;
	int								m_iAuto;
	
	
	
	int								friendSelectTypeSave;
	int								m_iSniperTarget;
	int								m_iShotCatTimer;
	int								m_iShotCatY;
	int								m_iShotTimer;
	
	
	
	int								m_iKerihimeMessageType;
	boolean							m_bKerihimeMessageFlag;
	boolean							m_bItemFlag;
	int								showFlag;
	
	int								m_iLoseText;
	int								m_iGodFlagSave;
	int								m_iDoubleSpeed;
	//奖励信息
	String  						m_sGodName;
	int								m_iEnemyFlag1;
	int								m_iOneMinuteCount;
	int								m_iNyankoMapFlag;
	int								m_iTutorialCount;
	int								m_iStageSelect;
	int								m_iStageMoney;
	int								m_iAutoMoneyConfig;
	int								m_iPopUpCount;
	static int						reviveTime = 0;

	static int						m_iTreasure4[];
	boolean							god_twinkle_flag	= false;
	ObfuscatedInt                   m_unitsave = new ObfuscatedInt();
	int								stageLvLSelect;
	int								stageCount = 0;
	int								zoom_value;
	aTexture						img[];
	aTexture						img2[];
	aTexture						text[];
	aTexture						textgw[];
	aModel							m_bgModel[];
	aModelAnimation					m_bgAnim[];
	aModel							m_bgSlowModel[];
	aModelAnimation					m_bgSlowAnim[];
	aModel							m_bgStopModel[];
	aModelAnimation					m_bgStopAnim[];
	aModel							m_bgSlowEnemyModel[];
	aModelAnimation					m_bgSlowEnemyAnim[];
	aModel							m_bgStopEnemyModel[];
	aModelAnimation					m_bgStopEnemyAnim[];
	aTexture						fimg[];
	aTexture						cimg[];
	aTexture						sfimg[];
	aModel							m_fModel[];
	aModelAnimation					m_fAnim[][];
	aTexture						eimg[];
	aModel							m_eModel[];
	aModelAnimation					m_eAnim[][];
	aTexture						gimg[];
	aModel							m_gModel[][];
	aModelAnimation					m_gAnim[][];
	aTexture						simg[];
	aModel							m_sModel[];
	aModelAnimation					m_sAnim[][];
	/**
	 * Per team type, ten slots: -1 means empty, otherwise the unit index plus 2.
	 */
	int								m_iFriendSelectSave[][];
	int								m_iStagePresentLocationSave[];
	int								m_iClassChangeSave[];
	int								m_iCatLvSave[];
	int								m_iItemValueSave[];
	int								m_iFlag1[];
	int								m_iJobCat[];
	int								m_iTreasureValue[][];
	int								m_iEnemyFlag2[][];
	int								m_iUnit[][][];
	int								m_iEffect1[][][];
	int								m_iEffect2[][];
	int								m_iEffect3[][];
	int								m_iMapStageSelect;
	int								m_iWarning_Dai[];
	int								m_iData1[];
	int								m_iData2[][];
	int								m_iStar[][];
	int								m_iSnow[][];
	/**
	 * Fade state: [0] mode, where only 1 is stepped; [1] step; [2] length; [3] next track, or -1
	 * for none.
	 */
	int								m_iBGMFade[];
	static int						m_iStageNumber[];
	/**
	 * Three entries per stage; Stage_init plays the first of each group.
	 */
	static int						m_iStageBGM[];
	String							m_sWarning1[];
	String							m_sWarning2[][];
	String							m_sStageFirstMessage[][];
	String							m_sOption[][];
	String							m_sGod1[][];
	String							m_sGod4[][];

	int								GOD_UNLOCK_FLAG;
	/*
	 * m_iGodFlagSave:奖励第一次触发开关     m_bGodFlag：第n个触发开关
	 */
	int								m_iX[];
	int								m_iY[];
	int								m_iSpeed[];
	int								m_iValue[];
	int								m_iSniperX[];
	int								m_iSniperY[];
	float							m_fSniperAngle[];
	int								m_iShotX[];
	int								m_iShotY[];
	int								m_iShotTarget[];
	boolean							m_bShotFlag[];
	int								m_iShotV[];
	int								m_iShotAngle[];
	int								m_iShotSmoke[][];
	int								m_iShotEffect[][][];
	int								m_iCharacterChange[];
	
	boolean							m_bFlag[];
	boolean							m_bTRFlag;
	int								m_iTmp[];
	int								m_iMSType;
	int								m_iLoseCatFoodFlag;
	int								m_iFirstSave;
	int								m_iFirstTutorial;
	int                             m_iDDSave;
	int                             m_iDDSave4;
	int                             m_iRetina4inchX;
	int                             m_iiPad_Y;
	boolean                         m_bCorrection;
	boolean							m_bLoseRightFlag;
	int								m_iLoseSelect;
	int								m_iWinOrLose[];
	boolean							m_bShotSmokeFlag;
	boolean							m_bShotCatFlag;
	boolean							m_bOptionFlag;
	boolean							m_bOptionBackUpFlag;
	int								m_iMilitaryPotentialFlag;
	int								m_iItemPushButton[][];
	int								m_iItemSelect;
	int								m_iStageLv;
	/**
	 * Rows are x, y, width and height; a reset sets every entry to -1000.
	 */
	int								m_iPushButton[][];
	boolean							m_bOnOFFFlag[];
	int								m_iIBAC[];
	int								m_iBattleItemFlag[];
	int								m_iEnemySelect[];
	int								m_iClassChange[];
	boolean							m_bCharacterChangeFlag;
	boolean							m_bKerihimeFlag;

	
	/**
	 * Prepares a battle stage: analytics, state reset, resource loading and button layout.
	 */
	void Stage_init() {
		
		/** 友盟应用统计 第一次通过关卡 **/
		Context context = aGlobal.getInstance().getContext();
	    aGlobal.getInstance().getContext();
		SharedPreferences preferences = context.getSharedPreferences("umengStateSave",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
	    // The first-clear event goes out once per stage number. Its marker lives in private
	    // preferences, which are committed on every call.
	    int temp = preferences.getInt("FIRST_STAGE_"+m_iStageSelect, 0);
	    if(temp==0){
	    	com.drateno.sdk.game.Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "FIRST_STAGE_"+m_iStageSelect);
	    	editor.putInt("FIRST_STAGE_"+m_iStageSelect, 1);
	    }
		editor.commit();
		/** 友盟应用统计 **/
		stageCount++;

		/** 友盟应用统计 使用道具 **/
		for (int x = 0; x < 6; x++) {
			if (m_bOnOFFFlag[x]) {
				com.drateno.sdk.game.Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(),"USE_ITEM_"+x);
				Log.e("use_item", "USE_ITEM_"+x);
			}
		}
		
		god_twinkle_flag = false;

		showFlag = 0;
		
		// m_iGodFlagSave is only ever raised to 1 here, never cleared.
		if(m_iStageSelect > GOD_UNLOCK_FLAG-1){
			m_iGodFlagSave = 1;
		}
		reviveTime = 0;
		aSound.getInstance().setAttribute(5, 5);
		m_bTRFlag = false;
		
		// Levels 0 to 2 use their own level as the money setting; all map levels use 1.
		if(m_iStageLv < 3){
			m_iStageMoney = m_iStageLv; 
		}else{
			m_iStageMoney = 1;
		}
		m_iNyankoMapFlag = 0;
			
		for(int i = 0;i < arraySize(m_iTmp);i++){
			m_iTmp[i] =	0;
		}
		
		// Every block guarded by m_iDDSave == 0 resets per-battle state. Once m_iDDSave is
		// nonzero, as set at the end of this method, those blocks are skipped and the earlier
		// values stay, while textures, models, texts and button layout are still rebuilt.
		if(m_iDDSave == 0){
			for (int i = 0; i < arraySize(m_iUnitWave1); i++) {
				for (int j = 0; j < arraySize(m_iUnitWave1[i]); j++) {
					m_iUnitWave1[i][j] = 0;
				}
			}
			
			for (int i = 0; i < arraySize(m_iUnitWave2); i++) {
				for (int j = 0; j < arraySize(m_iUnitWave2[i]); j++) {
					for (int k = 0; k < arraySize(m_iUnitWave2[i][j]); k++) {
						m_iUnitWave2[i][j][k] = 0;
					}
				}
			}

			for (int i = 0; i < arraySize(m_bUnitWaveFlag); i++) {
				for (int j = 0; j < arraySize(m_bUnitWaveFlag[i]); j++) {
					m_bUnitWaveFlag[i][j] = false;
				}
			}
			m_iOneMinuteCount = 0;
			m_bCorrection = false;
			for (int i = 0; i < arraySize(m_iBGMFade); i++) {
				m_iBGMFade[i] = 0;
			}
			
			// Each enabled item is deducted from the saved count once per fresh start; a call with
			// m_iDDSave nonzero does not deduct again.
			for (int i = 0; i < 6; i++) {
				if(m_bOnOFFFlag[i] == true){
					m_iItemValueSave[i]--;
					m_iBattleItemFlag[i] = 1;
				}else{
					m_iBattleItemFlag[i] = 0;
				}
			}
			
			m_iMilitaryPotentialFlag = 0;
			
			for (int i = 0; i < 10; i++) {
				// Saved team entries use -1 for an empty slot and value-2 as the unit index. Only
				// entries of 2 or more read a class change; the rest get 0.
				if(m_iFriendSelectSave[friendSelectTypeSave][i]-2 >= 0){
					m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i]-2];
				}else{
					m_iClassChange[i] = 0;
				}
			}
			
			int dsts = 0;
			for (int i = 0; i < 10; i++) {
				if(m_iFriendSelectSave[friendSelectTypeSave][i] != -1){
					dsts++;
				}
			}
			// Six or more filled slots out of ten turn on m_bCharacterChangeFlag.
			if(dsts >= 6){
				m_bCharacterChangeFlag = true;
			}else{
				m_bCharacterChangeFlag = false;
			}
			m_bOptionFlag = false;
			m_bOptionBackUpFlag = false;
			for (int i = 0; i < arraySize(m_bGodFlag); i++) {
				m_bGodFlag[i] = false;
			}
			for (int i = 0; i < arraySize(m_iGBAC); i++) {
				m_iGBAC[i] = 0;
			}
			for (int i = 0; i < arraySize(m_bSndPushFlag); i++) {
				m_bSndPushFlag[i] = false;
			}
			for (int i = 0; i < arraySize(m_iFlag1); i++) {
				m_iFlag1[i] = 0;
			}
			
			for (int i = 0; i < arraySize(m_iData1); i++) {
				m_iData1[i] = 0;
			}
			for (int i = 0; i < arraySize(m_iData2); i++) {
				for (int j = 0; j < arraySize(m_iData2[i]); j++) {
					m_iData2[i][j] = 0;
				}
			}
			m_iEnemyFlag1 = 0;
			for (int i = 0; i < arraySize(m_iEnemyFlag2); i++) {
				for (int j = 0; j < arraySize(m_iEnemyFlag2[i]); j++) {
					m_iEnemyFlag2[i][j] = 0;
				}
			}
			
			for (int i = 0; i < arraySize(m_iCatCannonAnimation); i++) {
				m_iCatCannonAnimation[i] = 0;
			}
			
			for (int i = 0; i < arraySize(m_iCatDistantAnimation); i++) {
				m_iCatDistantAnimation[i] = 0;
			}
			
			TreasureValue();
			
			m_iLoseCatFoodFlag = 0;
			
			m_iPopUpCount = 0;
			for (int i = 0; i < arraySize(m_iPushButton); i++) {
				for (int j = 0; j < arraySize(m_iPushButton[i]); j++) {
					// -1000 marks each rectangle as unset until the layout below fills the rows it
					// uses.
					m_iPushButton[i][j] = -1000;
				}
			}
			for (int i = 0; i < arraySize(m_iBAC); i++) {
				m_iBAC[i] = 0;
			}
			
			for (int i = 0; i < arraySize(m_iUBAC); i++) {
				m_iUBAC[i] = 0;
			}
			
			for (int i = 0; i < arraySize(m_iIBAC); i++) {
				m_iIBAC[i] = 0;
			}
			
			for (int i = 0; i < arraySize(m_iPBAC); i++) {
				m_iPBAC[i] = 0;
			}
			
			for (int i = 0; i < arraySize(m_iTBAC); i++) {
				m_iTBAC[i] = 0;
			}
			
			for (int i = 0; i < arraySize(m_iWinOrLose); i++) {
				m_iWinOrLose[i] = 0;
			}
			
			if(m_iStageLv < 3){
				// Stages 48, 49 and 50 never overwrite the saved present location.
				if (m_iStageSelect != 48 && m_iStageSelect != 49 && m_iStageSelect !=50) {
					m_iStagePresentLocationSave[m_iStageLv] = m_iStageSelect;
				}
			}else{
				m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] = m_iStageSelect;
			}
			m_iFlag1[0] = m_iStageSelect;
			if(m_iStageLv < 3){
				int stageOffset = 0;
				if(m_iStageLv == 1){
					if (m_iFlag1[0] == 47) {
						stageOffset = 2;
						} 
				} else if(m_iStageLv == 2){
					if (m_iFlag1[0] == 47) {
						stageOffset = 3;
						} 
				}
				if((m_iFlag1[0] == 49 || m_iFlag1[0]==50) && (m_bKerihimeFlag == true)){
					stageOffset = 2;
                }
				// Stage 47 reads entry 49 at level 1 and entry 50 at level 2, and stages 49 and 50
				// read 51 and 52 when m_bKerihimeFlag is set. A false result ends setup here,
				// after the counters above were reset but before any texture, layout or save work
				// below.
				if (Stage_Read(m_iFlag1[0]+stageOffset) == false) {
					return;
					}
			}else{
				if (Stage_Read(m_iFlag1[0]) == false) {
					return;
					}
			}
			if(m_iStageLv < 3){
				m_iFlag1[20] = m_iStageNumber[m_iFlag1[0]];
				
				// 48 means pick one at random
				if (m_iFlag1[20] == 48) {
					Random rnd = new Random();
					// Random.nextInt(48) returns 0 to 47, so the marker value 48 can never be the
					// result.
					m_iFlag1[20] = rnd.nextInt(48);
				}
			}else{
				m_iFlag1[20] = m_iFlag1[0];
			}
			m_iFlag1[5] = m_iData1[0]-9600;
			m_iFlag1[15] = 0;
			
			// smallest zoom percentage at which the stage width reaches 9600
			for(int i = 100; i >= 0; i--){
				if(m_iData1[0]*i/100 < 9600){
					m_iFlag1[28] = i+1;
					break;
				}
			}
			zoom_value = 10000;
			m_iFlag1[10] = 0;
			for (int i = 0; i < arraySize(m_iFriendOutPutWait); i++) {
				m_iFriendOutPutWait[i] = 0;
			}
			m_iFlag1[14] = 3;

			m_iFlag1[11] = m_iCatLvSave[4];
			m_iFlag1[6] = m_iCatDefaultValue[4]+(m_iFlag1[11]*10);
			m_iFlag1[7] = m_iCatDefaultValue[5]+(m_iCatLvSave[5]*10000);
			for (int i = 0; i < arraySize(m_iJobCat); i++) {
				m_iJobCat[i] = 0;
			}
			if(this.m_iBattleItemFlag[2]==1){
				m_iJobCat[0] = 7;
			}
			// Item 2 sets m_iJobCat[0] to 7, raising the multiplier from 10/10 to 45/10, e.g. 1000
			// becomes 4500. Each treasure row then adds its share with the division done per row,
			// so remainders below 1 are lost row by row.
			m_iFlag1[9] = m_iFlag1[7]*((m_iJobCat[0]*5)+10)/10;
			for (int i = 0; i < 10; i++) {
				m_iFlag1[9] += m_iTreasure4[1]*m_iTreasureValue[i][1]/100;
			}
			// Same pattern with the factor (7+10)/10: 1000 becomes 1700 when item 2 is on.
			m_iFlag1[8] = m_iFlag1[6]*(m_iJobCat[0]+10)/10;
			for (int i = 0; i < 10; i++) {
				m_iFlag1[8] += m_iTreasure4[0]*m_iTreasureValue[i][0]/100;
			}
			
			for (int i = 0; i < arraySize(m_iUnit); i++) {
				for (int j = 0; j < arraySize(m_iUnit[i]); j++) {
					for (int j2 = 0; j2 < arraySize(m_iUnit[i][j]); j2++) {
						m_iUnit[i][j][j2] = 0;
					}
				}
			}
			m_iUnit[0][0][0] = 1;
			m_iUnit[0][0][1] = 0;
			m_iUnit[0][0][2] = 0;
			// The first unit is placed 3200 short of the stage width and the second at 3200, e.g.
			// width 12000 gives 8800 and 3200.
			m_iUnit[0][0][3] = m_iData1[0]-3200;
			m_iUnit[0][0][4] = 4400;
			m_iUnit[0][0][5] = 0;
			m_iUnit[0][0][6] = m_iCatDefaultValue[2]+(m_iCatLvSave[2]*1);
			m_iUnit[0][0][7] = m_iCatDefaultValue[6]+(m_iCatLvSave[6]*1000);
			
			// Levels 4 to 7, and levels 8 and up, replace the linear formula. Level 4 gives 6000,
			// level 7 gives 12000, level 8 gives 15000 and level 10 gives 21000. Levels below 4
			// keep the default plus 1000 per level.
			if(m_iCatLvSave[6] >= 4 && m_iCatLvSave[6] <= 7){
				m_iUnit[0][0][7] = 6000+((m_iCatLvSave[6]-4)*2000);
			}else if(m_iCatLvSave[6] >= 8){
				m_iUnit[0][0][7] = 15000+((m_iCatLvSave[6]-8)*3000);
			}
			
			for (int i = 0; i < 10; i++) {
				m_iUnit[0][0][7] += m_iTreasure4[4]*m_iTreasureValue[i][4]/100;
			}
			// Field 8 starts equal to field 7 only after all bonuses are added. The same copy is
			// made from field 11 to field 12, and for the second unit below.
			m_iUnit[0][0][8] = m_iUnit[0][0][7];
			m_iUnit[0][0][9] = 0;
			m_iUnit[0][0][10] = 0;
			// Each level of entry 1 adds 50, each level of entry 3 subtracts 50, and each stage
			// level adds 450; treasure then subtracts. The result never goes below 60.
			m_iUnit[0][0][11] = m_iCatDefaultValue[1]+(m_iCatLvSave[1]*50)-(m_iCatDefaultValue[3]+(m_iCatLvSave[3]*50))+(m_iStageLv*450);
			for (int i = 0; i < 10; i++) {
				m_iUnit[0][0][11] -= m_iTreasure4[9]*m_iTreasureValue[i][9]/100;
			}
			if(m_iUnit[0][0][11] <= 60){
				m_iUnit[0][0][11] = 60;
			}
			m_iUnit[0][0][12] = m_iUnit[0][0][11];
			m_iUnit[0][0][13] = 0;
			m_iUnit[0][0][14] = 0;
			m_iUnit[0][0][15] = 1800;
			m_iUnit[0][0][16] = m_iCatDefaultValue[0]+(m_iCatLvSave[0]*50);
			for (int i = 0; i < 10; i++) {
				m_iUnit[0][0][16] += m_iTreasure4[8]*m_iTreasureValue[i][8]/100;
			}
			
			m_iUnit[1][0][0] = 1;
			m_iUnit[1][0][1] = 0;
			m_iUnit[1][0][2] = 0;
			m_iUnit[1][0][3] = 3200;
			m_iUnit[1][0][4] = 4400;
			m_iUnit[1][0][5] = 0;
			if (m_iStageLv < 3) {
				// Below level 3, the second unit's value scales with the level: level 2 triples
				// m_iData1[1].
				m_iUnit[1][0][7] = m_iData1[1]*(m_iStageLv+1);
			} else {
				m_iUnit[1][0][7] = m_iData1[1];
			}
			m_iUnit[1][0][8] = m_iUnit[1][0][7];
			m_iUnit[1][0][14] = 0;
			m_iUnit[1][0][15] = 1800;
			// Random draw over a span of m_iData1[3]-m_iData1[2]+1 values, offset by m_iData1[2].
			m_iEnemyFlag1 = aMath.rand(m_iData1[3]-m_iData1[2]+1)+m_iData1[2];
			for (int i = 0; i < arraySize(m_iData2); i++) {
				if(m_iData2[i][0] != 0){
					m_iEnemyFlag2[i][0] = m_iData2[i][2];
				}else{
					m_iEnemyFlag2[i][0] = 0;
				}
			}

			for (int i = 0; i < arraySize(m_iEffect1); i++) {
				for (int j = 0; j < arraySize(m_iEffect1[i]); j++) {
					for (int j2 = 0; j2 < arraySize(m_iEffect1[i][j]); j2++) {
						m_iEffect1[i][j][j2] = 0;
					}
				}
			}
			
			for (int i = 0; i < arraySize(m_iEffect2); i++) {
				for (int j = 0; j < arraySize(m_iEffect2[i]); j++) {
					m_iEffect2[i][j] = 0;
				}
			}
			
			for (int i = 0; i < arraySize(m_iEffect3); i++) {
				for (int j = 0; j < arraySize(m_iEffect3[i]); j++) {
					m_iEffect3[i][j] = 0;
				}
			}
			
			for (int i = 0; i < arraySize(m_iWarning_Dai); i++) {
				m_iWarning_Dai[i] = 0;
			}
			if (m_iData1[4] == 2) {
				for (int i = 0; i < arraySize(m_iStar); i++) {
					// Each star gets one 192-wide slot with a random position inside it, wrapped
					// at a tenth of the stage width plus four times m_iRetina4inchX. Star 3 starts
					// between 576 and 767 before wrapping.
					m_iStar[i][0] = ((i*192)+aMath.rand(192))%((m_iData1[0]/10)+m_iRetina4inchX*4);
					// The height range grows as m_iFlag1[28] shrinks. At 80 the shift is
					// (100-80)*20 = 400, so the draw over 600 values is moved down by 400.
					m_iStar[i][1] = aMath.rand((100-m_iFlag1[28])*20+200)-((100-m_iFlag1[28])*20);
					m_iStar[i][2] = 0;
					m_iStar[i][3] = aMath.rand(20)+5;
					m_iStar[i][4] = aMath.rand(7);
				}
			} else if (m_iData1[4] == 3) {
				for (int i = 0; i < arraySize(m_iSnow); i++) {
					// Snow uses 56-wide slots and, unlike the stars, stores positions multiplied
					// by 100.
					m_iSnow[i][0] = ((((i*56)+aMath.rand(56))%(m_iData1[0]/10))+m_iRetina4inchX*4)*100;
					m_iSnow[i][1] = (aMath.rand((100-m_iFlag1[28])*20+640)-((100-m_iFlag1[28])*20))*100;
					m_iSnow[i][2] = 175-aMath.rand(85);
					m_iSnow[i][3] = aMath.rand(600)+200;
				}
			}
		}

		// Each texture below is released first, so the isCreated check that follows is false and
		// the file is loaded fresh for this stage.
		if(img2[1].isCreated()){
			img2[1].release();
		}
		if(!img2[1].isCreated())
		{
			img2[1].load(aUtilityBase.localize(aString.format("img%03d.png", 103)), aUtilityBase.localize(aString.format("img%03d.imgcut", 103)));
		}
		

		if(img[0].isCreated()){
			img[0].release();
		}
		if(!img[0].isCreated()){
			img[0].load(aString.format("bg%03d.png", 0+m_iData1[4]), aString.format("bg.imgcut"));
		}
		
		for (int i = 0; i < 2; i++) {
			m_bgModel[i].load(aString.format("bg_%02d.mamodel", i+1));
		}
		for (int i = 0; i < 2; i++) {
			m_bgAnim[i].load(aString.format("bg_%02d.maanim", i+1));
		}
		for (int i = 0; i < 2; i++) {
			m_bgModel[i].setTextureArray(img);
			m_bgModel[i].setAction();
		}
		
		m_bgSlowModel[0].load(aString.format("bg_slow.mamodel"));
		m_bgSlowAnim[0].load(aString.format("bg_slow.maanim"));
		for (int i = 0; i < 1; i++) {
			m_bgSlowModel[0].setTextureArray(img);
			m_bgSlowModel[0].setAction();
		}
		
		m_bgStopModel[0].load(aString.format("bg_stop.mamodel"));
		m_bgStopAnim[0].load(aString.format("bg_stop.maanim"));
		for (int i = 0; i < 1; i++) {
			m_bgStopModel[0].setTextureArray(img);
			m_bgStopModel[0].setAction();
		}
		
		m_bgSlowEnemyModel[0].load(aString.format("bg_slow_e.mamodel"));
		m_bgSlowEnemyAnim[0].load(aString.format("bg_slow_e.maanim"));
		for (int i = 0; i < 1; i++) {
			m_bgSlowEnemyModel[0].setTextureArray(img);
			m_bgSlowEnemyModel[0].setAction();
		}
		
		m_bgStopEnemyModel[0].load(aString.format("bg_stop_e.mamodel"));
		m_bgStopEnemyAnim[0].load(aString.format("bg_stop_e.maanim"));
		for (int i = 0; i < 1; i++) {
			m_bgStopEnemyModel[0].setTextureArray(img);
			m_bgStopEnemyModel[0].setAction();
		}

		if(img[1].isCreated()){
			img[1].release();
		}
		if(!img[1].isCreated()){
			img[1].load(aUtilityBase.localize(aString.format("fc%03d.png", 0)), 
					aUtilityBase.localize(aString.format("fc%03d.imgcut", 0)));
		}
		if(img[2].isCreated()){
			img[2].release();
		}
		if(!img[2].isCreated()){
			// Map stages take the image number from m_iFlag1[34] and the rc files; other levels
			// use m_iFlag1[20] and the ec files.
			if (m_iStageLv < 3) {
				img[2].load(aUtilityBase.localize(aString.format("ec%03d.png", m_iFlag1[20])), 
					aUtilityBase.localize(aString.format("ec%03d.imgcut", m_iFlag1[20])));
			} else {
				img[2].load(aUtilityBase.localize(aString.format("rc%03d.png", m_iFlag1[34])),
					aUtilityBase.localize(aString.format("rc%03d.imgcut", m_iFlag1[34])));
			}
		}
		if(simg[0].isCreated()){
			simg[0].release();
		}
		if(!simg[0].isCreated()){
			simg[0].load(aUtilityBase.localize(aString.format("%03d_a.png", 0)), 
					aUtilityBase.localize(aString.format("%03d_a.imgcut", 0)));
			m_sModel[0].load(aUtilityBase.localize(aString.format("%03d_a.mamodel", 0)));
			for (int i = 0; i < 1; i++) {
				m_sAnim[0][i].load(aUtilityBase.localize(aString.format("%03d_a%02d.maanim", 0, i)));
			}
			m_sModel[1].load(aUtilityBase.localize(aString.format("%03d_a.mamodel", 1)));
			for (int i = 0; i < 2; i++) {
				m_sAnim[1][i].load(aUtilityBase.localize(aString.format("%03d_a%02d.maanim", 1, i)));
			}
			m_sModel[2].load(aUtilityBase.localize(aString.format("boss_welcome.mamodel")));
			for (int i = 0; i < 1; i++) {
				m_sAnim[2][i].load(aUtilityBase.localize(aString.format("boss_welcome.maanim")));
			}
			m_sModel[3].load(aUtilityBase.localize(aString.format("critical.mamodel")));
			for (int i = 0; i < 1; i++) {
				m_sAnim[3][i].load(aUtilityBase.localize(aString.format("critical.maanim")));
			}
			for (int i = 0; i < 4; i++) {
				m_sModel[i].setTextureArray(simg);
				m_sModel[i].setAction();
			}
		}

		if(img[4].isCreated()){
			img[4].release();
		}
		if(!img[4].isCreated()){
			img[4].load(aUtilityBase.localize(aString.format("img%03d.png", 1)), aUtilityBase.localize(aString.format("img%03d.imgcut", 1)));
		}
		
		if(img[15].isCreated()){
			img[15].release();
		}
		if(!img[15].isCreated()){
			img[15].load(aUtilityBase.localize(aString.format("img%03d.png", 2)), aUtilityBase.localize(aString.format("img%03d.imgcut", 2)));
		}

		if(img[17].isCreated()){
			img[17].release();
		}
		if(!img[17].isCreated()){
			if(m_iStageLv < 3){
				// m_iMSType 0, 1 and 2 pick the _n, _s and _c name images; any other map type
				// leaves img[17] unloaded.
				img[17].load(aUtilityBase.localize(aString.format("ec%03d_n_%s.png",m_iFlag1[20],aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("ec%03d_n_%s.imgcut",m_iFlag1[20],aUtilityBase.localize("lang"))));
			}else if(m_iMSType == 0){
				img[17].load(aUtilityBase.localize(aString.format("mapsn%03d_%02d_n_%s.png",m_iMapStageSelect,m_iFlag1[20],aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("mapsn%03d_%02d_n_%s.imgcut",m_iMapStageSelect,m_iFlag1[20],aUtilityBase.localize("lang"))));
			}else if(m_iMSType == 1){	
				img[17].load(aUtilityBase.localize(aString.format("mapsn%03d_%02d_s_%s.png",m_iMapStageSelect,m_iFlag1[20],aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("mapsn%03d_%02d_s_%s.imgcut",m_iMapStageSelect,m_iFlag1[20],aUtilityBase.localize("lang"))));
			}else if(m_iMSType == 2){
				img[17].load(aUtilityBase.localize(aString.format("mapsn%03d_%02d_c_%s.png",m_iMapStageSelect,m_iFlag1[20],aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("mapsn%03d_%02d_c_%s.imgcut",m_iMapStageSelect,m_iFlag1[20],aUtilityBase.localize("lang"))));
			}
		}

		if(img[18].isCreated()){
			img[18].release();
		}
		if(!img[18].isCreated()){
			img[18].load(aUtilityBase.localize(aString.format("img%03d.png", 3)), aUtilityBase.localize(aString.format("img%03d.imgcut", 3)));
		}
		
		if(img[19].isCreated()){
			img[19].release();
		}
		if(!img[19].isCreated()){
			img[19].load(aUtilityBase.localize(aString.format("img%03d.png", 4)), aUtilityBase.localize(aString.format("img%03d.imgcut", 4)));
		}
		
		if(img[20].isCreated()){
			img[20].release();
		}
		if(!img[20].isCreated()){
			img[20].load(aUtilityBase.localize(aString.format("img%03d.png", 43)), aUtilityBase.localize(aString.format("img%03d.imgcut", 43)));
		}
		
		if(img[21].isCreated()){
			img[21].release();
		}
		if(!img[21].isCreated()){
			img[21].load(aUtilityBase.localize(aString.format("img%03d.png", 6)), aUtilityBase.localize(aString.format("img%03d.imgcut", 6)));
		}
		
		if(img[23].isCreated()){
			img[23].release();
		}
		if(!img[23].isCreated()){
			img[23].load(aUtilityBase.localize(aString.format("img%03d.png", 40)), aUtilityBase.localize(aString.format("img%03d.imgcut", 40)));
		}
		
		if(img[24].isCreated()){
			img[24].release();
		}
		if(!img[24].isCreated()){
			img[24].load(aUtilityBase.localize(aString.format("img%03d.png", 41)), aUtilityBase.localize(aString.format("img%03d.imgcut", 41)));
		}
		
		if(img[25].isCreated()){
			img[25].release();
		}
		if(!img[25].isCreated()){
			img[25].load(aUtilityBase.localize(aString.format("img%03d.png", 42)), aUtilityBase.localize(aString.format("img%03d.imgcut", 42)));
		}
		
		if(gimg[0].isCreated()){
			gimg[0].release();
		}
		if(!gimg[0].isCreated())
		{
			gimg[0].load(aUtilityBase.localize(aString.format("%03d_g.png", 0)), 
					aUtilityBase.localize(aString.format("%03d_g.imgcut", 0)));
		}
		m_gModel[0][0].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.mamodel", 0, 0, 1)));
		m_gAnim[0][0].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.maanim", 0, 0, 1)));
		m_gModel[0][0].setTextureArray(gimg);
		m_gModel[0][0].setAction();
		
		m_gModel[0][1].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.mamodel", 0, 0, 2)));
		m_gAnim[0][1].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.maanim", 0, 0, 2)));
		m_gModel[0][1].setTextureArray(gimg);
		m_gModel[0][1].setAction();
		
		m_gModel[1][0].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.mamodel", 0, 1, 1)));
		m_gAnim[1][0].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.maanim", 0, 1, 1)));
		m_gModel[1][0].setTextureArray(gimg);
		m_gModel[1][0].setAction();
		
		m_gModel[1][1].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.mamodel", 0, 1, 2)));
		m_gAnim[1][1].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.maanim", 0, 1, 2)));
		m_gModel[1][1].setTextureArray(gimg);
		m_gModel[1][1].setAction();
		
		m_gModel[2][0].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.mamodel", 0, 2, 1)));
		m_gAnim[2][0].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.maanim", 0, 2, 1)));
		m_gModel[2][0].setTextureArray(gimg);
		m_gModel[2][0].setAction();
		
		m_gModel[2][1].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.mamodel", 0, 2, 2)));
		m_gAnim[2][1].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.maanim", 0, 2, 2)));
		m_gModel[2][1].setTextureArray(gimg);
		m_gModel[2][1].setAction();
		
		m_gModel[3][0].load(aUtilityBase.localize(aString.format("%03d_g%02d.mamodel", 0, 3)));
		m_gAnim[3][0].load(aUtilityBase.localize(aString.format("%03d_g%02d.maanim", 0, 3)));
		m_gModel[3][0].setTextureArray(gimg);
		m_gModel[3][0].setAction();
		
		for (int i = 0; i < arraySize(fimg); i++) {
			if(fimg[i].isCreated()){
				fimg[i].release();
			}
		}
		for (int i = 0; i < arraySize(cimg); i++) {
			if(cimg[i].isCreated()){
				cimg[i].release();
			}
		}
		for (int i = 0; i < arraySize(sfimg); i++) {
			if(sfimg[i].isCreated()){
				sfimg[i].release();
			}
		}
		for (int i = 0; i < 10; i++) {
			if(img[5+i].isCreated()){
				img[5+i].release();
			}
			
		}
		for (int i = 0; i < 10; i++) {
			// Slot icon rules, checked in this order. A slot at or past m_iFriendLimit with
			// m_unitsave 4 or more gets the lock. Empty slots from index 4 get the transparent
			// icon and empty slots below 4 the blank one. A filled slot exactly at the limit gets
			// the lock. Filled slots below the limit get the f, c or s icon for class change 0, 1
			// or 2. Filled slots past the limit load nothing while m_unitsave is below 4.
			if(i >= m_iFriendLimit.get() && m_unitsave.get() >= 4){
				img[5+i].load(aUtilityBase.localize(aString.format("unit_lock.png")),
						aUtilityBase.localize(aString.format("unit_lock.imgcut")));
			}else{
				if(m_iFriendSelectSave[friendSelectTypeSave][i] == -1 && i>=4 ){
					img[5+i].load(aUtilityBase.localize(aString.format("unit_transparent.png")),
							aUtilityBase.localize(aString.format("unit_transparent.imgcut")));
				}else{
					if(m_iFriendSelectSave[friendSelectTypeSave][i] == -1){
						img[5+i].load(aUtilityBase.localize(aString.format("uni.png")),
								aUtilityBase.localize(aString.format("uni.imgcut")));
					}else{
						if(i == m_iFriendLimit.get()){
							img[5+i].load(aUtilityBase.localize(aString.format("unit_lock.png")),
									aUtilityBase.localize(aString.format("unit_lock.imgcut")));
						}else{
							if(m_iClassChange[i] == 0 && i < m_iFriendLimit.get()){
								if(!img[5+i].isCreated()){
									img[5+i].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", m_iFriendSelectSave[friendSelectTypeSave][i]-2, 0)),
											aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][i]-2, 0)));
								}
								
							}else if(m_iClassChange[i] == 1 && i < m_iFriendLimit.get()){
								if(!img[5+i].isCreated()){
									img[5+i].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", m_iFriendSelectSave[friendSelectTypeSave][i]-2, 0)),
											aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][i]-2, 0)));
								}
							}else if(m_iClassChange[i] == 2 && i < m_iFriendLimit.get()){
								if(!img[5+i].isCreated()){
									img[5+i].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", m_iFriendSelectSave[friendSelectTypeSave][i]-2, 0)),
											aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][i]-2, 0)));
								}
							}
						}
					}
				}
			}
		}
		for (int i = 0; i < 10; i++) {
			if(m_iFriendSelectSave[friendSelectTypeSave][i] != -1){
				if(m_iClassChange[i] == 0){
					// Textures are indexed by unit number, but models and animations by slot.
					// Because of the check on the texture, a second slot holding the same unit
					// index finds it created and skips its own model and animation loads.
					if(!fimg[m_iFriendSelectSave[friendSelectTypeSave][i]-2].isCreated())
					{
						fimg[m_iFriendSelectSave[friendSelectTypeSave][i]-2].load(aUtilityBase.localize(aString.format("%03d_f.png", m_iFriendSelectSave[friendSelectTypeSave][i]-2)), 
								aUtilityBase.localize(aString.format("%03d_f.imgcut", m_iFriendSelectSave[friendSelectTypeSave][i]-2)));
						m_fModel[i].load(aUtilityBase.localize(aString.format("%03d_f.mamodel", m_iFriendSelectSave[friendSelectTypeSave][i]-2)));
						for (int j = 0; j < arraySize(m_fAnim[i]); j++) {
							m_fAnim[i][j].load(aUtilityBase.localize(aString.format("%03d_f%02d.maanim", m_iFriendSelectSave[friendSelectTypeSave][i]-2, j)));
						}
						m_fModel[i].setTextureArray(fimg);
						m_fModel[i].setAction();
					}
				}else if(m_iClassChange[i] == 1){
					if(!cimg[m_iFriendSelectSave[friendSelectTypeSave][i]-2].isCreated())
					{
						cimg[m_iFriendSelectSave[friendSelectTypeSave][i]-2].load(aUtilityBase.localize(aString.format("%03d_c.png", m_iFriendSelectSave[friendSelectTypeSave][i]-2)), 
								aUtilityBase.localize(aString.format("%03d_c.imgcut", m_iFriendSelectSave[friendSelectTypeSave][i]-2)));
						m_fModel[i].load(aUtilityBase.localize(aString.format("%03d_c.mamodel", m_iFriendSelectSave[friendSelectTypeSave][i]-2)));
						for (int j = 0; j < arraySize(m_fAnim[i]); j++) {
							m_fAnim[i][j].load(aUtilityBase.localize(aString.format("%03d_c%02d.maanim", m_iFriendSelectSave[friendSelectTypeSave][i]-2, j)));
						}
						m_fModel[i].setTextureArray(cimg);
						m_fModel[i].setAction();
					}
				}else if(m_iClassChange[i] == 2){
					if(!sfimg[m_iFriendSelectSave[friendSelectTypeSave][i]-2].isCreated())
					{
						sfimg[m_iFriendSelectSave[friendSelectTypeSave][i]-2].load(aUtilityBase.localize(aString.format("%03d_s.png", m_iFriendSelectSave[friendSelectTypeSave][i]-2)), 
								aUtilityBase.localize(aString.format("%03d_s.imgcut", m_iFriendSelectSave[friendSelectTypeSave][i]-2)));
						m_fModel[i].load(aUtilityBase.localize(aString.format("%03d_s.mamodel", m_iFriendSelectSave[friendSelectTypeSave][i]-2)));
						for (int j = 0; j < arraySize(m_fAnim[i]); j++) {
							m_fAnim[i][j].load(aUtilityBase.localize(aString.format("%03d_s%02d.maanim", m_iFriendSelectSave[friendSelectTypeSave][i]-2, j)));
						}
						m_fModel[i].setTextureArray(sfimg);
						m_fModel[i].setAction();
					}
				}
			}
		}
		
		if(m_iDDSave == 0){
			for (int i = 0; i < 10; i++) {
				this.m_iEnemySelect[i] = -1;
			}

			// Collects up to ten distinct nonzero enemy ids from m_iData2 column 0, in order of
			// first appearance. Rows with id 0 are skipped, an id already listed is not added
			// twice, and ids past the tenth distinct one are dropped.
			for (int i = 0; i < arraySize(m_iData2); i++) {
				for (int j = 0; j < 10; j++) {
					if(m_iData2[i][0] != 0){
						if(m_iData2[i][0] == this.m_iEnemySelect[j]){
							break;
						}
						if(this.m_iEnemySelect[j] == -1){
							this.m_iEnemySelect[j] = m_iData2[i][0];
							break;
						}
					}else{
						break;
					}
				}
			}
		}	
		for (int i = 0; i < arraySize(eimg); i++) {
			if(eimg[i].isCreated()){
				eimg[i].release();
			}
		}
		for (int i = 0; i < 10; i++) {
			if(m_iEnemySelect[i] != -1){
				if(m_iEnemySelect[i]>0){
					if(!eimg[m_iEnemySelect[i]-2].isCreated()){
						// Enemy texture index 21 uses a file with the _ja suffix; its model and
						// animations still use the plain names.
						if ((m_iEnemySelect[i]-2) == 21) {
						eimg[m_iEnemySelect[i]-2].load(aUtilityBase.localize(aString.format("%03d_e_ja.png", m_iEnemySelect[i]-2)), 
								aUtilityBase.localize(aString.format("%03d_e_ja.imgcut", m_iEnemySelect[i]-2)));
						} else {
							eimg[m_iEnemySelect[i]-2].load(aUtilityBase.localize(aString.format("%03d_e.png", m_iEnemySelect[i]-2)), 
									aUtilityBase.localize(aString.format("%03d_e.imgcut", m_iEnemySelect[i]-2)));
						}
						m_eModel[i].load(aUtilityBase.localize(aString.format("%03d_e.mamodel", m_iEnemySelect[i]-2)));
						for (int j = 0; j < arraySize(m_eAnim[i]); j++) {
							m_eAnim[i][j].load(aUtilityBase.localize(aString.format("%03d_e%02d.maanim", m_iEnemySelect[i]-2, j)));
						}
						m_eModel[i].setTextureArray(eimg);
						m_eModel[i].setAction();
					}
				}
			}
		}
				
		for (int i = 0; i < arraySize(text); i++) {
			if(text[i].isCreated()){
				text[i].release();
			}
		}
		for (int i = 0; i < arraySize(textgw); i++) {
			if(textgw[i].isCreated()){
				textgw[i].release();
			}
		}
		for (int i = 0; i < arraySize(m_iTextCount); i++) {
			m_iTextCount[i] = 0;
		}

		textgw[0].setText(m_sWarning1[5], "FONT_SYSTEM_BOLD", 30, 1);
		for (int i = 0; i < 4; i++) {
			text[i+1].setText(m_sStageFirstMessage[0][i], "FONT_SYSTEM_BOLD", 30, 1);
		}	
		for (int i = 0; i < arraySize(m_sOption[1]); i++) {
			text[i+10].setText(m_sOption[1][i], "FONT_SYSTEM_BOLD", 30, 1);
		}

		m_iPushButton[0][0] = 814+m_iRetina4inchX;
		m_iPushButton[0][1] = 510+m_iiPad_Y;
		m_iPushButton[0][2] = 146;
		m_iPushButton[0][3] = 130;
		m_iPushButton[1][0] = 0;
		m_iPushButton[1][1] = 515+m_iiPad_Y;
		m_iPushButton[1][2] = 146;
		m_iPushButton[1][3] = 125;
		m_iPushButton[3][0] = 0;
		m_iPushButton[3][1] = 0-m_iiPad_Y;
		m_iPushButton[3][2] = 88;
		m_iPushButton[3][3] = 88;
		// Enabled items are packed from the right. The last enabled one gets x = 432+5*88 = 872
		// plus m_iRetina4inchX, the next one 784, and so on. Disabled items keep whatever
		// rectangle they held before.
		int buCount = 5;
		for (int i = 5; i >= 0; i--) {
			if(m_bOnOFFFlag[i] == true){
				m_iItemPushButton[i][0] = 432+(buCount*88)+m_iRetina4inchX;
				m_iItemPushButton[i][1] = 43-m_iiPad_Y;
				m_iItemPushButton[i][2] = 88;
				m_iItemPushButton[i][3] = 88;
				buCount--;
			}
		}
		if(m_iDDSave == 0){
			m_iTextCount[0] = 20;
			for (int i = 0; i < arraySize(m_iCharacterChange); i++) {
				m_iCharacterChange[i] = 0;
			}
			for (int i = 0; i < arraySize(m_iFlashButtonAlpha); i++) {
				m_iFlashButtonAlpha[i] = 0;
			}
			for (int i = 0; i < arraySize(m_iFlashButtonSize); i++) {
				m_iFlashButtonSize[i] = 0;
			}
			for (int i = 0; i < arraySize(m_iFlashButtonX); i++) {
				m_iFlashButtonX[i] = 0;
			}
			for (int i = 0; i < arraySize(m_iFlashButtonY); i++) {
				m_iFlashButtonY[i] = 0;
			}
			for (int i = 0; i < arraySize(m_iSpeed); i++) {
				m_iSpeed[i] = 0;
			}
			for (int i = 0; i < arraySize(m_bFlag); i++) {
				m_bFlag[i] = false;
			}
			for (int i = 0; i < arraySize(m_iValue); i++) {
				m_iValue[i] = 0;
			}
			m_iFlag1[12] = 0;
			m_iDoubleSpeed = 1;
			m_bLoseRightFlag = false;
			m_iLoseSelect = 0;
			m_iAuto = 0;
			m_iLoseText = 0;
			for (int i = 0; i < arraySize(m_iTutorialTime); i++) {
				m_iTutorialTime[i] = 0;
			}
			
			m_iTutorialCount = 0;
			
			// Draws against m_iFlag1[9], which must already be final, including item and treasure
			// bonuses.
			m_iAutoMoneyConfig = aMath.rand(m_iFlag1[9]);
		}
		aSound.getInstance().stop(-1);
		m_iTmp[0] = 0;

		// Rebuilds the same offset that stageOffset applied to Stage_Read, so the music row
		// matches the stage data read. Stage 47 gives 0 at level 0, 1+1 = 2 at level 1 and 2+1 = 3
		// at level 2; stage 49 or 50 with m_bKerihimeFlag gives 2. If these rules change, change
		// both places together.
		for (int i = 0; i < 10; i++) {
			if (m_iStageLv == i) {
				if (m_iFlag1[0] == 47) {
					m_iTmp[0] = i;
					break;
				}
			}
		}
		if(m_iTmp[0] >= 1){
			m_iTmp[0]++;
		}
		if((m_iFlag1[0] == 49 || m_iFlag1[0] == 50) && (m_bKerihimeFlag == true)){
			m_iTmp[0] = 2;
        }
		
		if (m_iLoseCatFoodFlag == 0) {
			if (m_iStageLv < 3) {
				// m_iStageBGM holds three entries per stage and only the first is played here,
				// e.g. stage 47 at level 1 plays entry (47+2)*3 = 147. Map stages use column
				// (m_iTmp[0]*3)+2 of their m_iMapStageData row instead.
				aSound.getInstance().play(m_iStageBGM[((m_iFlag1[0]+m_iTmp[0])*3)]);
			} else {
				aSound.getInstance().play(m_iMapStageData[m_iFlag1[0]][(m_iTmp[0]*3)+2]);
			}
		}
		
		// Runs one step of a pending music fade per call. m_iBGMFade[1] counts up to
		// m_iBGMFade[2]; then the music stops and track m_iBGMFade[3] starts unless it is -1.
		// Between those, the volume is the remaining share in percent, e.g. length 60 at step 15
		// gives 45*100/60 = 75. A state of 0 clears all four entries; states other than 0 and 1
		// are left untouched.
		if (m_iDDSave >= 1) {
			if(m_iLoseCatFoodFlag == 0){
				if(m_iBGMFade[0]!=0){
					if (m_iBGMFade[0] == 1) {
						m_iBGMFade[1]++;
						if(m_iBGMFade[1] == m_iBGMFade[2]){
							aSound.getInstance().stop(-1);
							if(m_iBGMFade[3]!=-1){
								aSound.getInstance().play(m_iBGMFade[3]);
							}
							
							m_iBGMFade[0] = 0;
							m_iBGMFade[1] = 0;
							m_iBGMFade[2] = 0;
							m_iBGMFade[3] = -1;
						}else{
							if(((m_iBGMFade[2]-m_iBGMFade[1])*100)/m_iBGMFade[2] <= 0){
								aSound.getInstance().setBGMVolume(0);
							}else{
								aSound.getInstance().setBGMVolume(((m_iBGMFade[2]-m_iBGMFade[1])*100)/m_iBGMFade[2]);
							}
						}
					}
				}else{
					m_iBGMFade[0] = 0;
					m_iBGMFade[1] = 0;
					m_iBGMFade[2] = 0;
					m_iBGMFade[3] = -1;
				}
			}
			
			if (m_bGodFlag[0] == true) {
				aSound.getInstance().play(34);
			}
		}
		// m_iTmp[0] was used above as the music row offset; it is cleared here only on a fresh
		// start.
		if(m_iDDSave == 0){
			m_iTmp[0] = 0;
			for (int i = 0; i < arraySize(m_iOPushButton); i++) {
				for (int j = 0; j < arraySize(m_iOPushButton[i]); j++) {
					m_iOPushButton[i][j] = 0;
				}
			}
			for (int i = 0; i < arraySize(m_iOBAC); i++) {
				m_iOBAC[i] = 0;
			}
			for (int i = 0; i < arraySize(m_fGodAngle); i++) {
				m_fGodAngle[i] = 0;
			}

			for (int i = 0; i < arraySize(m_iSniperX); i++) {
				m_iSniperX[i] = 0;
			}
			for (int i = 0; i < arraySize(m_iSniperY); i++) {
				m_iSniperY[i] = 0;
			}
			m_iSniperTarget = 0;
			for (int i = 0; i < arraySize(m_fSniperAngle); i++) {
				m_fSniperAngle[i] = 0;
			}

			for (int i = 0; i < arraySize(m_iShotX); i++) {
				m_iShotX[i] = 0;
			}
			for (int i = 0; i < arraySize(m_iShotY); i++) {
				m_iShotY[i] = 0;
			}
			for (int i = 0; i < arraySize(m_iShotTarget); i++) {
				m_iShotTarget[i] = 0;
			}
			for (int i = 0; i < arraySize(m_bShotFlag); i++) {
				m_bShotFlag[i] = false;
			}

			for (int i = 0; i < arraySize(m_iShotV); i++) {
				m_iShotV[i] = 0;
			}
			for (int i = 0; i < arraySize(m_iShotAngle); i++) {
				m_iShotAngle[i] = 0;
			}
			m_iShotTimer = 0;
			for (int i = 0; i < arraySize(m_iShotAngle); i++) {
				m_iShotAngle[i] = 0;
			}
			
			m_bShotCatFlag = false;
			m_iShotCatTimer = 0;
			m_iShotCatY = 0;
			
			for (int i = 0; i < arraySize(m_iShotSmoke); i++) {
				for (int j = 0; j < arraySize(m_iShotSmoke[i]); j++) {
					m_iShotSmoke[i][j] = 0;
				}
			}
			for (int i = 0; i < arraySize(m_iShotEffect); i++) {
				for (int j = 0; j < arraySize(m_iShotEffect[i]); j++) {
					for (int j2 = 0; j2 < arraySize(m_iShotEffect[i][j]); j2++) {
						m_iShotEffect[i][j][j2] = 0;
					}
				}
			}
			
			for (int i = 0; i < arraySize(m_iX); i++) {
				m_iX[i] = 0;
			}
			for (int i = 0; i < arraySize(m_iY); i++) {
				m_iY[i] = 0;
			}
			
			for (int i = 0; i < arraySize(m_iCount); i++) {
				m_iCount[i] = 0;
			}
			
			m_bShotSmokeFlag = false;
			m_bItemFlag = false;
			m_iItemSelect = 0;
			m_iFirstTutorial = 0;
		}
		
		// Each row holds x, y, width and height. These rectangles add only half of
		// m_iRetina4inchX, while the battle buttons above add all of it.
		m_iOPushButton[0][0] = (m_iRetina4inchX/2)+280;
		m_iOPushButton[0][1] = 80;
		m_iOPushButton[0][2] = 88;
		m_iOPushButton[0][3] = 88;
		m_iOPushButton[1][0] = 0;
		m_iOPushButton[1][1] = 0;
		m_iOPushButton[1][2] = 0;
		m_iOPushButton[1][3] = 0;
		m_iOPushButton[2][0] = (m_iRetina4inchX/2)+535;
		m_iOPushButton[2][1] = 276;
		m_iOPushButton[2][2] = 106;
		m_iOPushButton[2][3] = 88;
		m_iOPushButton[3][0] = (m_iRetina4inchX/2)+148+252-2;
		m_iOPushButton[3][1] = 241;
		m_iOPushButton[3][2] = 88;
		m_iOPushButton[3][3] = 88;
		m_iOPushButton[4][0] = (m_iRetina4inchX/2)+148+356-2;
		m_iOPushButton[4][1] = 241;
		m_iOPushButton[4][2] = 88;
		m_iOPushButton[4][3] = 88;
		m_iOPushButton[5][0] = (m_iRetina4inchX/2)+248+40;
		m_iOPushButton[5][1] = 356;
		m_iOPushButton[5][2] = 381;
		m_iOPushButton[5][3] = 88;
		m_iOPushButton[6][0] = (m_iRetina4inchX/2)+248+40;
		m_iOPushButton[6][1] = 456;
		m_iOPushButton[6][2] = 381;
		m_iOPushButton[6][3] = 88;
		m_iOPushButton[7][0] = (m_iRetina4inchX/2)+248+40;
		m_iOPushButton[7][1] = 189;
		m_iOPushButton[7][2] = 168;
		m_iOPushButton[7][3] = 88;
		m_iOPushButton[8][0] = (m_iRetina4inchX/2)+309;
		m_iOPushButton[8][1] = 284;
		m_iOPushButton[8][2] = 131;
		m_iOPushButton[8][3] = 131;
		
		/** GOD确认 **/
		m_iOPushButton[9][0] = (m_iRetina4inchX/2)+288;
		m_iOPushButton[9][1] = 363;
		m_iOPushButton[9][2] = 168;
		m_iOPushButton[9][3] = 88;
		
		m_iOPushButton[10][0] = (m_iRetina4inchX/2)+251;
		m_iOPushButton[10][1] = 374;
		m_iOPushButton[10][2] = 168;
		m_iOPushButton[10][3] = 88;
		
		/** 商人 **/
		m_iOPushButton[11][0] = (m_iRetina4inchX/2)+541;
		m_iOPushButton[11][1] = 374;
		m_iOPushButton[11][2] = 168;
		m_iOPushButton[11][3] = 88;
		
		/** 有効にする／有効？無効？ **/
		m_iOPushButton[12][0] = (m_iRetina4inchX/2)+500;
		m_iOPushButton[12][1] = 191;
		m_iOPushButton[12][2] = 172;
		m_iOPushButton[12][3] = 88;
		
		/** GOD確認 **/
		m_iGodPushButton[0][0] = (m_iRetina4inchX/2)+246;
		m_iGodPushButton[0][1] = 0-m_iiPad_Y;
		m_iGodPushButton[0][2] = 131;
		m_iGodPushButton[0][3] = 107;
		
		m_iGodPushButton[1][0] = (m_iRetina4inchX/2)+246;
		m_iGodPushButton[1][1] = 345;
		m_iGodPushButton[1][2] = 96;
		m_iGodPushButton[1][3] = 96;
		
		m_iGodPushButton[2][0] = (m_iRetina4inchX/2)+426;
		m_iGodPushButton[2][1] = 335;
		m_iGodPushButton[2][2] = 96;
		m_iGodPushButton[2][3] = 96;
		
		m_iGodPushButton[3][0] = (m_iRetina4inchX/2)+606;
		m_iGodPushButton[3][1] = 345;
		m_iGodPushButton[3][2] = 96;
		m_iGodPushButton[3][3] = 96;
		
		m_iGodPushButton[4][0] = (m_iRetina4inchX/2)+786;
		m_iGodPushButton[4][1] = 335;
		m_iGodPushButton[4][2] = 96;
		m_iGodPushButton[4][3] = 96;
		
		/** GOD受け取るボタン **/
		m_iGodPushButton[5][0] = 4;
		m_iGodPushButton[5][1] = 541;
		m_iGodPushButton[5][2] = 95;
		m_iGodPushButton[5][3] = 95;
		
		/** GOD确认ボタン LOOK MORE**/
		m_iGodPushButton[6][0] = (m_iRetina4inchX/2)+422;
		m_iGodPushButton[6][1] = 313;
		m_iGodPushButton[6][2] = 381;
		m_iGodPushButton[6][3] = 88;
		
		m_iGodPushButton[7][0] = (m_iRetina4inchX/2)+803;
		m_iGodPushButton[7][1] = 173;
		m_iGodPushButton[7][2] = 95;
		m_iGodPushButton[7][3] = 95;
		
		m_iGodPushButton[8][0] = 580;
		m_iGodPushButton[8][1] = 547;
		m_iGodPushButton[8][2] = 88;
		m_iGodPushButton[8][3] = 88;

		
		//you lose
		m_iPushButton[10][0] = 701+m_iRetina4inchX;
		m_iPushButton[10][1] = 578+m_iiPad_Y;
		m_iPushButton[10][2] = 88;
		m_iPushButton[10][3] = 88;
		m_iPushButton[11][0] = 799+m_iRetina4inchX;
		m_iPushButton[11][1] = 578+m_iiPad_Y;
		m_iPushButton[11][2] = 88;
		m_iPushButton[11][3] = 88;
		
		//you win
		m_iPushButton[13][0] = 197;
		m_iPushButton[13][1] = 552;
		m_iPushButton[13][2] = 214;
		m_iPushButton[13][3] = 88;
		m_iPushButton[14][0] = 680+m_iRetina4inchX;
		m_iPushButton[14][1] = 552;
		m_iPushButton[14][2] = 88;
		m_iPushButton[14][3] = 88;
		
		// Runs only when state was kept. A fresh start leaves m_iFlag1[14] at 3, so the warning
		// branch needs a value set elsewhere.
		if (m_iDDSave >= 1) {
		if (m_iFlag1[14] == 2) {
			for (int i = 0; i < arraySize(m_sWarning2[2]); i++) {
				text[i].setText(m_sWarning2[2][i], "FONT_SYSTEM_BOLD", 30, 1);
			}
		} else {
			if (m_bGodFlag[0] == true) {
				// Text textures are released again so the reward lines replace the stage messages.
				// When m_iGodCount[1] is 4, the first two lines switch to the m_sGod4 wording.
				for (int i = 0; i < arraySize(text); i++) {
					if (text[i].isCreated()) {
						text[i].release();
					}
				}
				m_iGodCount[3] = 300;
				
				text[0].setText(m_sGod1[0][0], "FONT_SYSTEM_BOLD", 30, 1);
				text[1].setText(m_sGod1[0][1], "FONT_SYSTEM_BOLD", 30, 1);
	
				text[2].setText(m_sGodName, "FONT_SYSTEM_BOLD", 30, 1);
				
				if (m_iGodCount[1] == 4) {
					text[0].setText(m_sGod4[0][0], "FONT_SYSTEM_BOLD", 30, 1);
					text[1].setText(m_sGod4[0][1], "FONT_SYSTEM_BOLD", 30, 1);
				}
			}
		}
		}
		// Stage 48 never reaches this save. For other stages with m_iFirstSave at 1 or more,
		// m_iDDSave becomes 1 before save4(), so the next call skips the reset blocks.
		if (m_iStageSelect != 48) {
			if (m_iFirstSave >= 1) {
				m_iDDSave = 1;
				m_iDDSave4 = 1;
				save4();
			}
		}
		// Cleared on every call, whether or not the reset blocks ran.
		m_iKerihimeMessageType = 0;
		m_bKerihimeMessageFlag = false;
	}
}
