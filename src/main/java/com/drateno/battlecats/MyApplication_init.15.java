package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.io.aFileStream;

// save4 writes the game's saved state to SAVE_DATA4 and then stores the file's hash.
@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {
	
	int m_iDDSave4;
	
	//セーブデータ用配列
	int[][] m_iZTable;
	int zoom_value;
	int m_iMapPointinit;
	
	int[] m_iUnitNumber; //開発済みユニット
	int[] m_iUnitBuyNumber; //購入可能ユニット
	int m_iUnitValue;

	int[] m_iFlag1;
	int[] m_iJobCat;
	int[][] m_iTreasureValue;

	int m_iEnemyFlag1;
	int[][] m_iEnemyFlag2;

	
	int[][][] m_iUnit;
	int[][][] m_iEffect1;
	int[][] m_iEffect2;
	int[][] m_iEffect3;
	int[] m_iWarning_Dai;

	int[] m_iData1;
	int[][] m_iData2;
	int[][] m_iAttack;
	int m_iAttackCount;
	

	int[] kiri;
	int[][] m_iStar;
	int[][] m_iShootingStar;
	int[][] m_iSnow;
	int[][][] m_iSnowTmp;
	int[][][] m_iSpark1;
	int[][][] m_iSparkTmp;
	int[][] m_iSpark2;
	int[] m_iBGMFade;
	int[] m_iMapSelect;

	int m_iWarningTime;
	int m_iStageSelect;	

	//オプション変数
	boolean m_bOptionFlag;
	boolean m_bOptionBackUpFlag;
	
	int[] m_iX;
	int[] m_iY;
	int[] m_iAngle;
	int[] m_iSpeed;

	int[] m_iValue;
	
	int[] m_iSniperX;
	int[] m_iSniperY;
	int m_iSniperTarget;
	
	float[] m_fSniperAngle;
	int[] m_iShotX;
	int[] m_iShotY;
	int[] m_iShotTarget;
	boolean[] m_bShotFlag;
	int[] m_iShotV;
	int[] m_iShotAngle;

	int m_iShotTimer;
	boolean m_bShotCatFlag;
	int m_iShotCatTimer;
	int m_iShotCatY;
	int[][] m_iShotSmoke;
	int[][][] m_iShotEffect;
	boolean m_bShotSmokeFlag;
	
	int m_iUnitPopNumber;
	
	int m_iDoubleSpeed;

	int m_iOneMinuteCount;
	
    boolean m_bTCFlag;
    boolean m_bTFFlag;
    boolean m_bKerihimeFlag;

	int m_iMapStageSelect;
    
	int m_iNyankoMapSelect;
	int m_iNyankoMapFlag;
    int m_iNMMBY;	
    int m_iMSType;

	int stageLvLSelect;
	
	int[] m_iIBAC;
	int m_iGodItemSelect;
	int[] m_iAutoUnitNumber;

	int[] m_iCharacterChange;
	boolean[] m_bFlag;
	int[] m_iUnitPopFlag;
	int[] m_iTmp;
	int[] m_iWinOrLose;
	int[][] m_iItemPushButton;
	int[] m_iBattleItemFlag;
	boolean[] m_bOnOFFFlag;
	int m_iRushTime;
	int m_iPopUpCount;
	int m_iStageLv;
	int m_iLoseCatFoodFlag;
	int m_iLoseText;
	int[] m_iEnemySelect;
	int[] m_iClassChange;
	int[] m_iFriendOutPutWait;
	boolean m_bLoseRightFlag;
	int m_iLoseSelect;
	int[] m_iCatCannonAnimation;
	int[] m_iCatDistantAnimation;
	int[] m_iUnitAdoptionSelect;
	int[][] m_iUnitAdoptionUnit;
	int m_iUnitAdoptionMoveSelect;
	int m_iUnitAdoptionMoveAlpha;
	int[][] m_iUnitAdoptionMove;
	int[] m_iUnitAdoptionWaitTime;
	int m_iImagePushX;
	int m_iImagePushY;
	boolean m_bChangeFlag;
	int[] m_iChange;
	int[] m_iChangeWaitTime;
	int[][] m_iPushButton;
	int[] m_iBAC;
	int[] m_iUBAC;
	int[] m_iPBAC;
	int[][] m_iPPushButton;
	int[][] m_iOPushButton;
	int[] m_iOBAC;
	int m_iTitleSelect;
	int m_iTitleMenu;
	int m_iTitleinit;
	int[] m_iTitleMenuSelect;
	int[] m_iTitleMenuType;
	boolean m_bAutoFlag;
	int m_iAuto;
	int m_iAutoFlag;
	int m_iAutoSelectUnit;
	int m_iAutoMoneyStandHigh;
	int m_iAutoMoney;
	int m_iAutoMoneyConfig;
	int m_iAutoSelect;
	int m_iAutoCatCannonFlag;
	int[] m_iAutoCatCannonTime;
	int m_iAutoMoneyFlag;
	int[] m_iAutoOutPutUnitNumber;
	int[] m_iMenuBarX;
	int[] m_iFlashButtonAlpha;
	boolean m_bPopUpFlag;
	int m_iPopUpType;
	int m_iPopUpNumber;
	int m_iIntervalX;
	boolean m_bCharacterChangeFlag;
	boolean m_bTutorialFlag;
	int m_iTutorialCount;


	
	/**
	 * Writes every field in one fixed order with no names or lengths in between, so whatever reads
	 * SAVE_DATA4 must read the same fields, with the same types, in the same order. Being
	 * synchronized keeps two saves on this object from running at once.
	 */
	synchronized void save4() {

		//初変数
		int i;
		int j;
		int k;
		
		aFileStream stream = new aFileStream();
		if (stream.openWrite("SAVE_DATA4") == true) {
			// MD5 is enabled before the first write, so every value below passes through the
			// stream with it already on.
			stream.enableMD5();
			
			// This fixed value comes before all fields. A reader must take it before m_iDDSave4,
			// or every later value shifts by one.
			stream.write(24);
			
			// First real field, read right after the leading constant.
			stream.write(m_iDDSave4);
			
			// zoom_value is written before the m_iZTable block. That is the opposite of their
			// declaration order, and it is the file order that counts.
			stream.write(zoom_value);
			// 2-D arrays are written row by row, using each row's own length and writing no
			// lengths at all. A 3x4 table gives 12 ints, row 0 first. Resizing any array here
			// moves every later value in the file.
			for(i = 0;i < arraySize(m_iZTable);i++){
				for(j = 0;j < arraySize(m_iZTable[i]);j++){
					stream.write(m_iZTable[i][j]);
				}
			}
			
			stream.write(m_iMapPointinit);

			
			// Each 1-D array writes exactly arraySize entries, so a longer or shorter array
			// changes the layout for every field after it.
			for(i = 0;i < arraySize(m_iUnitNumber);i++){
				stream.write(m_iUnitNumber[i]);
			}

			for(i = 0;i < arraySize(m_iUnitBuyNumber);i++){
				stream.write(m_iUnitBuyNumber[i]);
			}
			
			stream.write(m_iUnitValue);
			
			for(i = 0;i < arraySize(m_iFlag1);i++){
				stream.write(m_iFlag1[i]);
			}
			for(i = 0;i < arraySize(m_iJobCat);i++){
				stream.write(m_iJobCat[i]);
			}
			for(i = 0;i < arraySize(m_iTreasureValue);i++){
				for(j = 0;j < arraySize(m_iTreasureValue[i]);j++){
					stream.write(m_iTreasureValue[i][j]);
				}
			}
			stream.write(m_iEnemyFlag1);
			for(i = 0;i < arraySize(m_iEnemyFlag2);i++){
				for(j = 0;j < arraySize(m_iEnemyFlag2[i]);j++){
					stream.write(m_iEnemyFlag2[i][j]);
				}
			}
			// 3-D arrays are written with k changing fastest, then j, then i. A 2x3x4 array gives
			// 24 values, starting [0][0][0], [0][0][1].
			for(i = 0;i < arraySize(m_iUnit);i++){
				for(j = 0;j < arraySize(m_iUnit[i]);j++){
					for(k = 0;k < arraySize(m_iUnit[i][j]);k++){
						stream.write(m_iUnit[i][j][k]);
					}
				}
			}
			for(i = 0;i < arraySize(m_iEffect1);i++){
				for(j = 0;j < arraySize(m_iEffect1[i]);j++){
					for(k = 0;k < arraySize(m_iEffect1[i][j]);k++){
						stream.write(m_iEffect1[i][j][k]);
					}
				}
			}
			for(i = 0;i < arraySize(m_iEffect2);i++){
				for(j = 0;j < arraySize(m_iEffect2[i]);j++){
					stream.write(m_iEffect2[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_iWarning_Dai);i++){
				stream.write(m_iWarning_Dai[i]);
			}
			
			for(i = 0;i < arraySize(m_iData1);i++){
				stream.write(m_iData1[i]);
			}
			for(i = 0;i < arraySize(m_iData2);i++){
				for(j = 0;j < arraySize(m_iData2[i]);j++){
					stream.write(m_iData2[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_iAttack);i++){
				for(j = 0;j < arraySize(m_iAttack[i]);j++){
					stream.write(m_iAttack[i][j]);
				}
			}
			stream.write(m_iAttackCount);
			for(i = 0;i < arraySize(kiri);i++){
				stream.write(kiri[i]);
			}
			for(i = 0;i < arraySize(m_iStar);i++){
				for(j = 0;j < arraySize(m_iStar[i]);j++){
					stream.write(m_iStar[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_iShootingStar);i++){
				for(j = 0;j < arraySize(m_iShootingStar[i]);j++){
					stream.write(m_iShootingStar[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_iSnow);i++){
				for(j = 0;j < arraySize(m_iSnow[i]);j++){
					stream.write(m_iSnow[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_iSnowTmp);i++){
				for(j = 0;j < arraySize(m_iSnowTmp[i]);j++){
					for(k = 0;k < arraySize(m_iSnowTmp[i][j]);k++){
						stream.write(m_iSnowTmp[i][j][k]);
					}
				}
			}
			for(i = 0;i < arraySize(m_iSpark1);i++){
				for(j = 0;j < arraySize(m_iSpark1[i]);j++){
					for(k = 0;k < arraySize(m_iSpark1[i][j]);k++){
						stream.write(m_iSpark1[i][j][k]);
					}
				}
			}
			for(i = 0;i < arraySize(m_iSparkTmp);i++){
				for(j = 0;j < arraySize(m_iSparkTmp[i]);j++){
					for(k = 0;k < arraySize(m_iSparkTmp[i][j]);k++){
						stream.write(m_iSparkTmp[i][j][k]);
					}
				}
			}
			for(i = 0;i < arraySize(m_iSpark2);i++){
				for(j = 0;j < arraySize(m_iSpark2[i]);j++){
					stream.write(m_iSpark2[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_iBGMFade);i++){
				stream.write(m_iBGMFade[i]);
			}
			stream.write(m_iWarningTime);
			stream.write(m_iStageSelect);
			for(i = 0;i < arraySize(m_iMapSelect);i++){
				stream.write(m_iMapSelect[i]);
			}
			// Booleans go through the boolean overload of write. Changing one of these fields to
			// an int would change which overload runs for that value.
			stream.write(m_bOptionFlag);
			stream.write(m_bOptionBackUpFlag);
		
			for(i = 0;i < arraySize(m_iX);i++){
				stream.write(m_iX[i]);
			}
			for(i = 0;i < arraySize(m_iY);i++){
				stream.write(m_iY[i]);
			}
			for(i = 0;i < arraySize(m_iAngle);i++){
				stream.write(m_iAngle[i]);
			}
			for(i = 0;i < arraySize(m_iSpeed);i++){
				stream.write(m_iSpeed[i]);
			}

			for(i = 0;i < arraySize(m_iValue);i++){
				stream.write(m_iValue[i]);
			}
		
			for(i = 0;i < arraySize(m_iSniperX);i++){
				stream.write(m_iSniperX[i]);
			}
			for(i = 0;i < arraySize(m_iSniperY);i++){
				stream.write(m_iSniperY[i]);
			}
			stream.write(m_iSniperTarget);
			// m_fSniperAngle is a float array, so the float overload of write is used for each
			// entry. A reader must read floats at this point.
			for(i = 0;i < arraySize(m_fSniperAngle);i++){
				stream.write(m_fSniperAngle[i]);
			}
			for(i = 0;i < arraySize(m_iShotX);i++){
				stream.write(m_iShotX[i]);
			}
			for(i = 0;i < arraySize(m_iShotY);i++){
				stream.write(m_iShotY[i]);
			}
			for(i = 0;i < arraySize(m_iShotTarget);i++){
				stream.write(m_iShotTarget[i]);
			}
			// Boolean array: each entry uses the boolean overload, like the single flags.
			for(i = 0;i < arraySize(m_bShotFlag);i++){
				stream.write(m_bShotFlag[i]);
			}
			for(i = 0;i < arraySize(m_iShotV);i++){
				stream.write(m_iShotV[i]);
			}
			for(i = 0;i < arraySize(m_iShotAngle);i++){
				stream.write(m_iShotAngle[i]);
			}
			stream.write(m_iShotTimer);
			stream.write(m_bShotCatFlag);
			stream.write(m_iShotCatTimer);
			stream.write(m_iShotCatY);
			for(i = 0;i < arraySize(m_iShotSmoke);i++){
				for(j = 0;j < arraySize(m_iShotSmoke[i]);j++){
					stream.write(m_iShotSmoke[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_iShotEffect);i++){
				for(j = 0;j < arraySize(m_iShotEffect[i]);j++){
					for(k = 0;k < arraySize(m_iShotEffect[i][j]);k++){
						stream.write(m_iShotEffect[i][j][k]);
					}
				}
			}
			stream.write(m_bShotSmokeFlag);
			for(i = 0;i < arraySize(m_iCharacterChange);i++){
				stream.write(m_iCharacterChange[i]);
			}
			for(i = 0;i < arraySize(m_bFlag);i++){
				stream.write(m_bFlag[i]);
			}
			for(i = 0;i < arraySize(m_iUnitPopFlag);i++){
				stream.write(m_iUnitPopFlag[i]);
			}
			stream.write(m_iUnitPopNumber);
			stream.write(m_iDoubleSpeed);
			for(i = 0;i < arraySize(m_iTmp);i++){
				stream.write(m_iTmp[i]);
			}
			for(i = 0;i < arraySize(m_iWinOrLose);i++){
				stream.write(m_iWinOrLose[i]);
			}
			for(i = 0;i < arraySize(m_iItemPushButton);i++){
				for(j = 0;j < arraySize(m_iItemPushButton[i]);j++){
					stream.write(m_iItemPushButton[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_iIBAC);i++){
				stream.write(m_iIBAC[i]);
			}
			for(i = 0;i < arraySize(m_iBattleItemFlag);i++){
				stream.write(m_iBattleItemFlag[i]);
			}
			for(i = 0;i < arraySize(m_bOnOFFFlag);i++){
				stream.write(m_bOnOFFFlag[i]);
			}
			stream.write(m_iRushTime);
			stream.write(m_iPopUpCount);
			stream.write(m_iStageLv);
			stream.write(m_iLoseCatFoodFlag);
			stream.write(m_iLoseText);
			for(i = 0;i < arraySize(m_iEnemySelect);i++){
				stream.write(m_iEnemySelect[i]);
			}
			for(i = 0;i < arraySize(m_iClassChange);i++){
				stream.write(m_iClassChange[i]);
			}
			for(i = 0;i < arraySize(m_iFriendOutPutWait);i++){
				stream.write(m_iFriendOutPutWait[i]);
			}
			stream.write(m_bLoseRightFlag);
			stream.write(m_iLoseSelect);
			for(i = 0;i < arraySize(m_iCatCannonAnimation);i++){
				stream.write(m_iCatCannonAnimation[i]);
			}
			for(i = 0;i < arraySize(m_iCatDistantAnimation);i++){
				stream.write(m_iCatDistantAnimation[i]);
			}
			for(i = 0;i < arraySize(m_iUnitAdoptionSelect);i++){
				stream.write(m_iUnitAdoptionSelect[i]);
			}
			for(i = 0;i < arraySize(m_iUnitAdoptionUnit);i++){
				for(j = 0;j < arraySize(m_iUnitAdoptionUnit[i]);j++){
					stream.write(m_iUnitAdoptionUnit[i][j]);
				}
			}
			stream.write(m_iUnitAdoptionMoveSelect);
			stream.write(m_iUnitAdoptionMoveAlpha);
			for(i = 0;i < arraySize(m_iUnitAdoptionMove);i++){
				for(j = 0;j < arraySize(m_iUnitAdoptionMove[i]);j++){
					stream.write(m_iUnitAdoptionMove[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_iUnitAdoptionWaitTime);i++){
				stream.write(m_iUnitAdoptionWaitTime[i]);
			}
			stream.write(m_iImagePushX);
			stream.write(m_iImagePushY);
			stream.write(m_bChangeFlag);
			for(i = 0;i < arraySize(m_iChange);i++){
				stream.write(m_iChange[i]);
			}
			for(i = 0;i < arraySize(m_iChangeWaitTime);i++){
				stream.write(m_iChangeWaitTime[i]);
			}
			for(i = 0;i < arraySize(m_iPushButton);i++){
				for(j = 0;j < arraySize(m_iPushButton[i]);j++){
					stream.write(m_iPushButton[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_iBAC);i++){
				stream.write(m_iBAC[i]);
			}
			for(i = 0;i < arraySize(m_iUBAC);i++){
				stream.write(m_iUBAC[i]);
			}
			for(i = 0;i < arraySize(m_iPBAC);i++){
				stream.write(m_iPBAC[i]);
			}
			for(i = 0;i < arraySize(m_iPPushButton);i++){
				for(j = 0;j < arraySize(m_iPPushButton[i]);j++){
					stream.write(m_iPPushButton[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_iOPushButton);i++){
				for(j = 0;j < arraySize(m_iOPushButton[i]);j++){
					stream.write(m_iOPushButton[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_iOBAC);i++){
				stream.write(m_iOBAC[i]);
			}
			stream.write(m_iTitleSelect);
			stream.write(m_iTitleMenu);
			stream.write(m_iTitleinit);
			for(i = 0;i < arraySize(m_iTitleMenuSelect);i++){
				stream.write(m_iTitleMenuSelect[i]);
			}
			for(i = 0;i < arraySize(m_iTitleMenuType);i++){
				stream.write(m_iTitleMenuType[i]);
			}
			stream.write(m_bAutoFlag);
			stream.write(m_iAuto);
			stream.write(m_iAutoFlag);
			stream.write(m_iAutoSelectUnit);
			for(i = 0;i < arraySize(m_iAutoUnitNumber);i++){
				stream.write(m_iAutoUnitNumber[i]);
			}
			stream.write(m_iAutoMoneyStandHigh);
			stream.write(m_iAutoMoney);
			stream.write(m_iAutoMoneyConfig);
			stream.write(m_iAutoSelect);
			stream.write(m_iAutoCatCannonFlag);
			for(i = 0;i < arraySize(m_iAutoCatCannonTime);i++){
				stream.write(m_iAutoCatCannonTime[i]);
			}
			stream.write(m_iAutoMoneyFlag);
			for(i = 0;i < arraySize(m_iAutoOutPutUnitNumber);i++){
				stream.write(m_iAutoOutPutUnitNumber[i]);
			}
			for(i = 0;i < arraySize(m_iMenuBarX);i++){
				stream.write(m_iMenuBarX[i]);
			}
			for(i = 0;i < arraySize(m_iFlashButtonAlpha);i++){
				stream.write(m_iFlashButtonAlpha[i]);
			}
			for(i = 0;i < arraySize(m_iFlashButtonSize);i++){
				stream.write(m_iFlashButtonSize[i]);
			}
			for(i = 0;i < arraySize(m_iFlashButtonX);i++){
				stream.write(m_iFlashButtonX[i]);
			}
			for(i = 0;i < arraySize(m_iFlashButtonY);i++){
				stream.write(m_iFlashButtonY[i]);
			}
			for(i = 0;i < arraySize(m_iSquareX);i++){
				stream.write(m_iSquareX[i]);
			}
			for(i = 0;i < arraySize(m_iSquareY);i++){
				stream.write(m_iSquareY[i]);
			}
			for(i = 0;i < arraySize(m_iSquareColor);i++){
				stream.write(m_iSquareColor[i]);
			}
			for(i = 0;i < arraySize(m_iTriangle);i++){
				for(j = 0;j < arraySize(m_iTriangle[i]);j++){
					stream.write(m_iTriangle[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_iOctagon);i++){
				for(j = 0;j < arraySize(m_iOctagon[i]);j++){
					stream.write(m_iOctagon[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_iMenuNameX);i++){
				stream.write(m_iMenuNameX[i]);
			}
			for(i = 0;i < arraySize(m_iCircle);i++){
				for(j = 0;j < arraySize(m_iCircle[i]);j++){
					stream.write(m_iCircle[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_iSelectIcon);i++){
				for(j = 0;j < arraySize(m_iSelectIcon[i]);j++){
					stream.write(m_iSelectIcon[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_bSndPushFlag);i++){
				stream.write(m_bSndPushFlag[i]);
			}
			for(i = 0;i < arraySize(m_bISndPushFlag);i++){
				stream.write(m_bISndPushFlag[i]);
			}
			for(i = 0;i < arraySize(m_bGSndPushFlag);i++){
				stream.write(m_bGSndPushFlag[i]);
			}
			for(i = 0;i < arraySize(m_bPSndPushFlag);i++){
				stream.write(m_bPSndPushFlag[i]);
			}
			for(i = 0;i < arraySize(m_bTSndPushFlag);i++){
				stream.write(m_bTSndPushFlag[i]);
			}
			stream.write(m_bPopUpFlag);
			for(i = 0;i < arraySize(m_iPopUpTime);i++){
				stream.write(m_iPopUpTime[i]);
			}
			stream.write(m_iPopUpType);
			stream.write(m_iPopUpNumber);
			stream.write(m_iIntervalX);
			stream.write(m_bCharacterChangeFlag);
			stream.write(m_bTutorialFlag);
			for(i = 0;i < arraySize(m_iTutorialTime);i++){
				stream.write(m_iTutorialTime[i]);
			}
			stream.write(m_iTutorialCount);
			for(i = 0;i < arraySize(m_iTPushButton);i++){
				for(j = 0;j < arraySize(m_iTPushButton[i]);j++){
					stream.write(m_iTPushButton[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_iTutorialTimer);i++){
				stream.write(m_iTutorialTimer[i]);
			}
			for(i = 0;i < arraySize(m_iTBAC);i++){
				stream.write(m_iTBAC[i]);
			}
			for(i = 0;i < arraySize(m_bGodFlag);i++){
				stream.write(m_bGodFlag[i]);
			}
			// Float array again; entries are written through the float overload.
			for(i = 0;i < arraySize(m_fGodAngle);i++){
				stream.write(m_fGodAngle[i]);
			}
			for(i = 0;i < arraySize(m_iGodCount);i++){
				stream.write(m_iGodCount[i]);
			}
			for(i = 0;i < arraySize(m_iGodX);i++){
				stream.write(m_iGodX[i]);
			}
			for(i = 0;i < arraySize(m_iGodY);i++){
				stream.write(m_iGodY[i]);
			}
			for(i = 0;i < arraySize(m_iGodVX);i++){
				stream.write(m_iGodVX[i]);
			}
			for(i = 0;i < arraySize(m_iGodVY);i++){
				stream.write(m_iGodVY[i]);
			}
			for(i = 0;i < arraySize(m_iGodEX);i++){
				stream.write(m_iGodEX[i]);
			}
			for(i = 0;i < arraySize(m_iGodEY);i++){
				stream.write(m_iGodEY[i]);
			}
			for(i = 0;i < arraySize(m_iGodPushButton);i++){
				for(j = 0;j < arraySize(m_iGodPushButton[i]);j++){
					stream.write(m_iGodPushButton[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_iGBAC);i++){
				stream.write(m_iGBAC[i]);
			}
			stream.write(m_iGodItemSelect);
			for(i = 0;i < arraySize(m_iGodItemFlag);i++){
				stream.write(m_iGodItemFlag[i]);
			}
			stream.write(m_iOneMinuteCount);
			
			stream.write(m_bTCFlag);
			stream.write(m_bTFFlag);
			stream.write(m_bKerihimeFlag);
			
			// The unit-wave blocks come after the three flags above and before m_iMapStageSelect.
			// Their sizes fix where the map-selection values land.
			for(i = 0;i < arraySize(m_iUnitWave1);i++) {
				for(j = 0;j < arraySize(m_iUnitWave1[i]);j++) {
					stream.write(m_iUnitWave1[i][j]);
				}
			}
			
			for(i = 0;i < arraySize(m_iUnitWave2);i++) {
				for(j = 0;j < arraySize(m_iUnitWave2[i]);j++) {
					for(k = 0;k < arraySize(m_iUnitWave2[i][j]);k++) {
						stream.write(m_iUnitWave2[i][j][k]);
					}
				}
			}

			// Boolean 2-D block, written row by row like the int tables.
			for(i = 0;i < arraySize(m_bUnitWaveFlag);i++) {
				for(j = 0;j < arraySize(m_bUnitWaveFlag[i]);j++) {
					stream.write(m_bUnitWaveFlag[i][j]);
				}
			}
			
			stream.write(m_iMapStageSelect);
			
			stream.write(m_iNyankoMapSelect);
			stream.write(m_iNyankoMapFlag);
			stream.write(m_iNMMBY);
			stream.write(m_iMSType);
			// m_iEffect3 is written here, not next to m_iEffect1 and m_iEffect2. Its place is part
			// of the layout, so moving it would reorder the file.
			for(i = 0;i < arraySize(m_iEffect3);i++){
				for(j = 0;j < arraySize(m_iEffect3[i]);j++){
					stream.write(m_iEffect3[i][j]);
				}
			}
			for(i = 0;i < arraySize(m_iMSNumberC);i++){
				stream.write(m_iMSNumberC[i]);
			}
			
			// This is the last value. A field appended after it leaves every earlier value at the
			// same position, but a field inserted anywhere above shifts them all.
			stream.write(stageLvLSelect);
			
			// close runs before getHash is asked for the file's hash, so the hash is taken from
			// the finished file rather than one still being written.
			stream.close();
		}
		// This hash step runs even when openWrite fails and nothing new was written. A null hash
		// becomes an empty string, so m_sHashSave is never left null here.
		if (aFileStream.getHash("SAVE_DATA4") == null) {
			m_sHashSave = "";
		}
		else {
			m_sHashSave = aFileStream.getHash("SAVE_DATA4");
		}
		// Runs only after m_sHashSave has been set. Anything save() writes from it therefore sees
		// the new value, and save() is reached whether or not the open succeeded.
		save();
	}

	
}
