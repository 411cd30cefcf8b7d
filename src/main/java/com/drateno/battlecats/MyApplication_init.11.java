package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Build;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.io.aFileStream;

/**
 * Suppresses the lint check that flags direct calls to framework drawing and layout callbacks. The
 * class holds game state and the loaders that fill it from the SAVE_DATA4 to SAVE_DATA7 files.
 */
@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase{
	
	
	/**
	 * load4 reads nothing while this is 0, even when a valid SAVE_DATA4 exists.
	 */
	int m_iFirstSave;
	int m_iDDSave4;
	int m_iMapPointinit;
	int m_iTitleinit;
	int m_iUnitValue;				// 所持金
	int m_iStageLv; 				// ステージレベル
	int m_iStageSelect;
	int m_iLoseCatFoodFlag;			// 途中でやめた場合にネコ缶を消費させるフラグ
	
	boolean[]	m_bFlag;
	
	
	int m_iWarningTime;

	boolean m_bOptionFlag;
	boolean m_bOptionBackUpFlag;

	
	int m_iTitleMenu;

	int[] kiri; //背景霧のアニメ

	int[] m_iEnemySelect;




	int m_iTitleSelect;
	int[] m_iTitleMenuType;

	boolean m_bAutoFlag;



	int m_iAuto;
	int m_iAutoFlag;		// 自動発動フラグ
	int m_iAutoSelectUnit;
	int[] m_iAutoUnitNumber;
	int m_iAutoMoneyStandHigh;
	int m_iAutoMoney;
	int m_iAutoMoneyConfig;
	int m_iAutoSelect;
	int m_iAutoCatCannonFlag;
	int[] m_iAutoCatCannonTime;
	int m_iAutoMoneyFlag;
	int[] m_iAutoOutPutUnitNumber;
	
	
	
	int[] m_iMenuBarX;
	int[] m_iSquareX;

	
	int[][] m_iZTable;
	
	int zoom_value; // 現在のズーム値
	
	
	int[] m_iUnitNumber;
	int[] m_iUnitBuyNumber;	// ユニットの所持数
	int[] m_iFlag1;
	int[]	m_iJobCat;
	
	int[][]	m_iTreasureValue;
	
	int[]	m_iData1;
	int[][] m_iData2;
	int[][] m_iAttack;
	int m_iAttackCount;
	int m_iEnemyFlag1;
	int[][]	m_iEnemyFlag2;

	
	/**
	 * For saves older than version 21, only the first 38 (versions 0 to 2) or 66 (versions 3 to
	 * 20) entries of each innermost row come from the file. The rest keep whatever they held
	 * before load4 ran.
	 */
	int[][][]	m_iUnit;
	int[][][] m_iEffect1;
	int[][] m_iEffect2;

	int[] m_iWarning_Dai;

	int[][] m_iStar;	// 背景の星

	int[][] m_iShootingStar;	// 流れ星

	int[][] m_iSnow;

	int[][][] m_iSnowTmp;


	int[][][] m_iSpark1;

	int[][][] m_iSparkTmp;
	
	

	int[][] m_iSpark2;
	
	
	

	int[]	m_iBGMFade;
	int[]	m_iMapSelect;	// マップ選択関係でのフラグ
	
	int[] m_iX;
	int[] m_iY;
	int[] m_iAngle;
	int[] m_iSpeed;
	int[] m_iValue;
	int[] m_iSniperX;
	int[] m_iSniperY;
	int m_iSniperTarget;
	float[] m_fSniperAngle;

	
	int[]	m_iShotX;
	int[]	m_iShotY;
	int[]	m_iShotTarget;
	boolean[]	m_bShotFlag;
	int[]	m_iShotV;
	int[]	m_iShotAngle;
	int		m_iShotTimer;
	
	boolean m_bShotCatFlag;
	int		m_iShotCatTimer;
	int		m_iShotCatY;

	int[][] m_iShotSmoke;
	int[][][] m_iShotEffect;
	
	boolean	m_bShotSmokeFlag;
	
	int[] 	m_iCharacterChange;
	
	

	int[]	m_iUnitPopFlag;

	int		m_iUnitPopNumber;
	int		m_iDoubleSpeed;

	int[] m_iTmp;
	int[] m_iWinOrLose;

	

	int[][] m_iItemPushButton;
	
	int[] m_iIBAC;
	
	int[] m_iBattleItemFlag;

	boolean[]	m_bOnOFFFlag;

	int m_iRushTime;
	int m_iOneMinuteCount;

	int m_iPopUpCount;
	int m_iLoseSelect;
	int m_iLoseText;

	int[]	m_iClassChange;
	int[]	m_iFriendOutPutWait;

	
	
	int[]	m_iCatCannonAnimation;
	int[]	m_iCatDistantAnimation;
	
	int[]	m_iUnitAdoptionSelect;
	int[][]	m_iUnitAdoptionUnit;
	int		m_iUnitAdoptionMoveSelect;
	int		m_iUnitAdoptionMoveAlpha;
	int[][]	m_iUnitAdoptionMove;
	int[]	m_iUnitAdoptionWaitTime;
	boolean	m_bLoseRightFlag;

	int		m_iImagePushX;
	int		m_iImagePushY;

	boolean	m_bChangeFlag;
	int[]	m_iChange;
	int[]	m_iChangeWaitTime;
	
	int[][] m_iPushButton;
	
	int[] m_iBAC;
	int[] m_iUBAC;
	int[] m_iPBAC;
	
	int[][] m_iPPushButton;
	
	int[][] m_iOPushButton;
	
	int[] m_iOBAC;
	
	
	int[] 	m_iTitleMenuSelect;
	int[][]	m_iEffect3;

	boolean m_bKerihimeFlag;
	int		m_iMapStageSelect;
	int		m_iNyankoMapSelect;
	int		m_iNyankoMapFlag;
	int		m_iNMMBY;
	int		m_iMSType;
	int		stageLvLSelect;
	
	
	boolean m_bPopUpFlag;
	int		m_iPopUpType;
	int		m_iPopUpNumber;
	int 	m_iIntervalX;
	
	
	boolean m_bTCFlag;
	boolean m_bTFFlag;
	
	boolean m_bCharacterChangeFlag;
	
	
	boolean m_bTutorialFlag;
	int 	m_iTutorialCount;
	
	
	int		m_iGodItemSelect;
	


	@Override
	public void onCreate() {
		// The dialog is built from the global context held by aGlobal, so that context must
		// already be set when onCreate runs.
		progressDialog = new ProgressDialog(aGlobal.getInstance().getContext());
		progressDialog.setMessage("更新资源中...");
		progressDialog.setIndeterminate(false);
		// setProgressNumberFormat exists only from API level 11. Older devices keep the default
		// counter, with the maximum set to 100.
		if (Build.VERSION.SDK_INT >= 11) {
			// Formats the progress and maximum values, so progress 512 of 2048 shows as "512
			// kb/2048 kb".
			progressDialog.setProgressNumberFormat("%1d kb/%2d kb");
		} else {
			progressDialog.setMax(100);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The user can dismiss the dialog with the back key.
		progressDialog.setCancelable(true);

		// The version check starts as not done on every creation.
		isCheckVersion = false;
	}
	
	
	
	ProgressDialog progressDialog;

	boolean isCheckVersion;
	 
	
	
	
	@Override
	public void onDestroy() {
	}




	@Override
	public void onProcess() {
	
	
	}

	@Override
	public void onDraw() {
	}
	
	

	@Override
	public void onResume() {}
	
	@Override
	public void onActive() {
	}

	@Override
	public void onNonActive() {}
	




	@Override
	public void onTouchEvent(int action, int pointerCount, int x, int y) {
	}

	@Override
	public void onScreenRotate() {
	}

	
	@Override
	public void onPause() {}
	
	

	/**
	 * Restores battle and menu state from SAVE_DATA4. The file has no field tags, so every read
	 * below must come in exactly the order and count the writer used. One int too many or too few
	 * shifts every later field.
	 */
	void load4(){
		aFileStream SAVE_DATA4 = new aFileStream();

    		// Continues only when the file is absent or its hash equals m_sHashSave. A file that
    		// exists with a different hash is never opened, and all fields keep their current
    		// values. When the file is absent, openRead below is expected to fail, so nothing is
    		// read in that case either.
    		if (!aFileStream.isExists("SAVE_DATA4")|| aString.isEqual(aFileStream.getHash("SAVE_DATA4"), m_sHashSave)) {
    			if (m_iFirstSave != 0) {
    				// If the file cannot be opened, nothing is read and there is nothing to close.
    				if (SAVE_DATA4.openRead("SAVE_DATA4")) {
    					// The MD5 check must be enabled before verifyMD5 is called. No field is
    					// read until the check passes.
    					SAVE_DATA4.enableMD5();

    					if (SAVE_DATA4.verifyMD5()) {
    						int iVersion = SAVE_DATA4.readInt();
    						
    						// The bulk of the layout is read only for versions 0 to 24. Each later
    						// version-specific branch handles one of these values.
    						if ((iVersion == 0) || (iVersion == 1) || (iVersion == 2) || (iVersion == 3) || (iVersion == 4) || (iVersion == 5)
    							|| (iVersion == 6) || (iVersion == 7) || (iVersion == 8) || (iVersion == 9) || (iVersion == 10) || (iVersion == 11)
    							|| (iVersion == 12) || (iVersion == 13) || (iVersion == 14) || (iVersion == 15) || (iVersion == 16) || (iVersion == 17)
    							|| (iVersion == 18) || (iVersion == 19) || (iVersion == 20) || (iVersion == 21) || (iVersion == 22) || (iVersion == 23)
    							|| (iVersion == 24)) {
    						
    						
    						m_iDDSave4 = SAVE_DATA4.readInt();
    						
    						
    						// Read directly after m_iDDSave4, the first field following the
    						// version int.
    						zoom_value = SAVE_DATA4.readInt();
    						// Both dimensions come from the current table size, so resizing
    						// m_iZTable changes how many ints are consumed and shifts everything
    						// after it.
    						for (int i = 0; i < arraySize(m_iZTable); i++) {
    							for (int j = 0; j < arraySize(m_iZTable[i]); j++) {
    								m_iZTable[i][j] = SAVE_DATA4.readInt();
    							}
    						}
    						m_iMapPointinit = SAVE_DATA4.readInt();
    						
    						// 古いバージョンのセーブほど保存されている要素数が少ない
    						if (iVersion == 0) {
    							// Element counts stored per version for the unit arrays: v0 26, v1
    							// 28, v2 30, v3 and v4 54, v5 55, v6 64, v7 71, v8 75, v9 78, v10
    							// 80, v11 81, v12 88, v13 101, v14 103, v15 105, v16 108, v17 110,
    							// v18 122, v19 128, v20 131, v21 132, v22 133, v23 134. Entries
    							// past the stored count are not touched.
    							for (int i = 0; i < 26; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 1) {
    							for (int i = 0; i < 28; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 2) {
    							for (int i = 0; i < 30; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}
    							
    						} else if (iVersion == 3 || iVersion == 4) {
    							for (int i = 0; i < 54; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 5) {
    							for (int i = 0; i < 55; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 6) {
    							for (int i = 0; i < 64; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}
    							
    						} else if (iVersion == 7) {
    							for (int i = 0; i < 71; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 8) {
    							for (int i = 0; i < 75; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}
    							
    						} else if (iVersion == 9) {
    							for (int i = 0; i < 78; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 10) {
    							for (int i = 0; i < 80; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 11) {
    							for (int i = 0; i < 81; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 12) {
    							for (int i = 0; i < 88; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 13) {
    							for (int i = 0; i < 101; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 14) {
    							for (int i = 0; i < 103; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 15) {
    							for (int i = 0; i < 105; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 16) {
    							for (int i = 0; i < 108; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 17) {
    							for (int i = 0; i < 110; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 18) {
    							for (int i = 0; i < 122; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 19) {
    							for (int i = 0; i < 128; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 20) {
    							for (int i = 0; i < 131; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 21) {
    							for (int i = 0; i < 132; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 22) {
    							for (int i = 0; i < 133; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 23) {
    							for (int i = 0; i < 134; i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 24) {
    							// Only version 24 reads the whole current array. Growing
    							// m_iUnitNumber therefore changes the version 24 layout; older
    							// saves stay readable only through their fixed counts.
    							for (int i = 0; i < arraySize(m_iUnitNumber); i++) {
    								m_iUnitNumber[i] = SAVE_DATA4.readInt();
    							}
    							
    						}
    						
    						// ループ後の添字を下の削除ユニット判定で使う
    						int iBuyCount = 0;
    						// The counter is declared outside the loops so that, afterwards, it
    						// holds the number of entries read. For example, a version 5 save
    						// leaves it at 55.
    						if (iVersion == 0) {
    							for (iBuyCount = 0; iBuyCount < 26; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 1) {
    							for (iBuyCount = 0; iBuyCount < 28; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}
    							
    						} else if (iVersion == 2) {
    							for (iBuyCount = 0; iBuyCount < 30; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}
    							
    						} else if (iVersion == 3 || iVersion == 4) {
    							for (iBuyCount = 0; iBuyCount < 54; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 5) {
    							for (iBuyCount = 0; iBuyCount < 55; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 6) {
    							for (iBuyCount = 0; iBuyCount < 64; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 7) {
    							for (iBuyCount = 0; iBuyCount < 71; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 8) {
    							for (iBuyCount = 0; iBuyCount < 75; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 9) {
    							for (iBuyCount = 0; iBuyCount < 78; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}
    							
    						} else if (iVersion == 10) {
    							for (iBuyCount = 0; iBuyCount < 80; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 11) {
    							for (iBuyCount = 0; iBuyCount < 81; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}
    							
    						} else if (iVersion == 12) {
    							for (iBuyCount = 0; iBuyCount < 88; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}
    							
    						} else if (iVersion == 13) {
    							for (iBuyCount = 0; iBuyCount < 101; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}
    							
    						} else if (iVersion == 14) {
    							for (iBuyCount = 0; iBuyCount < 103; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}
    							
    						} else if (iVersion == 15) {
    							for (iBuyCount = 0; iBuyCount < 105; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}
    							
    						} else if (iVersion == 16) {
    							for (iBuyCount = 0; iBuyCount < 108; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}
    							
    						} else if (iVersion == 17) {
    							for (iBuyCount = 0; iBuyCount < 110; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}
    							
    						} else if (iVersion == 18) {
    							for (iBuyCount = 0; iBuyCount < 122; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}
    							
    						} else if (iVersion == 20) {
    							for (iBuyCount = 0; iBuyCount < 131; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}
    							
    						} else if (iVersion == 19) {
    							for (iBuyCount = 0; iBuyCount < 128; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}
    							
    						} else if (iVersion == 21) {
    							for (iBuyCount = 0; iBuyCount < 132; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 22) {
    							for (iBuyCount = 0; iBuyCount < 133; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 23) {
    							for (iBuyCount = 0; iBuyCount < 134; iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}

    						} else if (iVersion == 24) {
    							for (iBuyCount = 0; iBuyCount < arraySize(m_iUnitBuyNumber); iBuyCount++) {
    								m_iUnitBuyNumber[iBuyCount] = SAVE_DATA4.readInt();
    							}
    						}
    						
    						// m_iUnitBuyNumber[iBuyCount] is the first slot not read from the
    						// file, so it still holds its value from before the load. If
    						// isUnitDelete reports true for that value plus one, the slot is set
    						// to -1. The check is skipped when the counter stopped at 140.
    						if (iBuyCount != 140 && MyApplication.isUnitDelete(m_iUnitBuyNumber[iBuyCount] + 1)) {
    							m_iUnitBuyNumber[iBuyCount] = -1;
    						}
    						
    						m_iUnitValue = SAVE_DATA4.readInt();	// お金
    						
    					// Versions 0 to 2 stored 34 entries of m_iFlag1. Versions 3 to 24 store
    					// the full current array.
    					if (iVersion == 0 || iVersion == 1 || iVersion == 2) {
    						for (int i = 0; i < 34; i++) {
								m_iFlag1[i] = SAVE_DATA4.readInt();
							}
    					
    					} else if ((iVersion == 3) || (iVersion == 4) || (iVersion == 5) || (iVersion == 6) || (iVersion == 7) || (iVersion == 8) || (iVersion == 9) || (iVersion == 10) ||
    						(iVersion == 11) || (iVersion == 12) || (iVersion == 13) || (iVersion == 14) || (iVersion == 15) || (iVersion == 16) || (iVersion == 17) || (iVersion == 18) || (iVersion == 19) || (iVersion == 20) ||
    						(iVersion == 21) || (iVersion == 22) || (iVersion == 23) || (iVersion == 24)) {
    						for (int i = 0; i < arraySize(m_iFlag1); i++) {
								m_iFlag1[i] = SAVE_DATA4.readInt();
							}
    					}
    						
    						for (int i = 0; i < arraySize(m_iJobCat); i++) {
								m_iJobCat[i] = SAVE_DATA4.readInt();
							}
    						
    						for (int i = 0; i < arraySize(m_iTreasureValue); i++) {
    							for (int j = 0; j < arraySize(m_iTreasureValue[i]); j++) {
    								m_iTreasureValue[i][j] = SAVE_DATA4.readInt();
    							}
    						}
    						
    						m_iEnemyFlag1 = SAVE_DATA4.readInt();
    						for (int i = 0; i < arraySize(m_iEnemyFlag2); i++) {
    							for (int j = 0; j < arraySize(m_iEnemyFlag2[i]); j++) {
    								m_iEnemyFlag2[i][j] = SAVE_DATA4.readInt();
    							}
    						}
    						
    						// Per-row element counts differ by version: 38 for versions 0 to 2, 66
    						// for versions 3 to 20, and the full current row for versions 21 to
    						// 24.
    						if (iVersion == 0 || iVersion == 1 || iVersion == 2) {
	                       		for (int i = 0; i < arraySize(m_iUnit); i++) {
	    							for (int j = 0; j < arraySize(m_iUnit[i]); j++) {
	    								for (int k = 0; k < 38; k++) {
	    									m_iUnit[i][j][k] = SAVE_DATA4.readInt();
	    								}
	    							}
	    						}
    					} else if ((iVersion == 3) || (iVersion == 4) || (iVersion == 5) || (iVersion == 6) || (iVersion == 7) || (iVersion == 8) || (iVersion == 9) || (iVersion == 10) ||
    							(iVersion == 11) || (iVersion == 12) || (iVersion == 13) || (iVersion == 14) || (iVersion == 15) || (iVersion == 16) || (iVersion == 17) || (iVersion == 18) || (iVersion == 19) || (iVersion == 20)) {
    						for (int i = 0; i < arraySize(m_iUnit); i++) {
    							for (int j = 0; j < arraySize(m_iUnit[i]); j++) {
    								for (int k = 0; k < 66; k++) {
    									m_iUnit[i][j][k] = SAVE_DATA4.readInt();
    								}
    							}
    						}

    					} else if (iVersion == 21 || iVersion == 22 || iVersion == 23 || iVersion == 24) {
    						for (int i = 0; i < arraySize(m_iUnit); i++) {
    							for (int j = 0; j < arraySize(m_iUnit[i]); j++) {
    								for (int k = 0; k < arraySize(m_iUnit[i][j]); k++) {
    									m_iUnit[i][j][k] = SAVE_DATA4.readInt();
    								}
    							}
    						}
    					}
                      		
                      		// m_iEffect1
                      		for (int i = 0; i < arraySize(m_iEffect1); i++) {
    							for (int j = 0; j < arraySize(m_iEffect1[i]); j++) {
    								for (int k = 0; k < arraySize(m_iEffect1[i][j]); k++) {
    									m_iEffect1[i][j][k] = SAVE_DATA4.readInt();
    								}
    							}
    						}
                      		
                      		// m_iEffect2
                      		for (int i = 0; i < arraySize(m_iEffect2); i++) {
    							for (int j = 0; j < arraySize(m_iEffect2[i]); j++) {
    								m_iEffect2[i][j] = SAVE_DATA4.readInt();
    							}
    						}
                      		
                      		// m_iWarning_Dai
                      		for (int i = 0; i < arraySize(m_iWarning_Dai); i++) {
								m_iWarning_Dai[i] = SAVE_DATA4.readInt();
							}
                      		
                      		// m_iData1
                      		for (int i = 0; i < arraySize(m_iData1); i++) {
								m_iData1[i] = SAVE_DATA4.readInt();
							}
                      		
                      		
                            // Versions 0 to 2 stored 8 entries per row. Later versions store each
                            // full row.
                            if (iVersion == 0 || iVersion == 1 || iVersion == 2) {	// m_iData2
                           		for (int i = 0; i < arraySize(m_iData2); i++) {
        							for (int j = 0; j < 8; j++) {
        								m_iData2[i][j] = SAVE_DATA4.readInt();
        							}
        						}
            		} else if ((iVersion == 3) || (iVersion == 4) || (iVersion == 5) || (iVersion == 6) || (iVersion == 7) || (iVersion == 8) || (iVersion == 9) || (iVersion == 10) ||
            						(iVersion == 11) || (iVersion == 12) || (iVersion == 13) || (iVersion == 14) || (iVersion == 15) || (iVersion == 16) || (iVersion == 17) || (iVersion == 18) || (iVersion == 19) || (iVersion == 20) ||
            						(iVersion == 21) || (iVersion == 22) || (iVersion == 23) || (iVersion == 24)){
            					for (int i = 0; i < arraySize(m_iData2); i++) {
        							for (int j = 0; j < arraySize(m_iData2[i]); j++) {
        								m_iData2[i][j] = SAVE_DATA4.readInt();
        							}
        						}
        					}
                      		
                      		// m_iAttack
                      		
                      		for (int i = 0; i < arraySize(m_iAttack); i++) {
    							for (int j = 0; j < arraySize(m_iAttack[i]); j++) {
    								m_iAttack[i][j] = SAVE_DATA4.readInt();
    							}
    						}
                      		m_iAttackCount = SAVE_DATA4.readInt();
	                      		
	                        
                      		// kiri
                      		for (int i = 0; i < arraySize(kiri); i++) {
    							kiri[i] = SAVE_DATA4.readInt();
    						}
                      		
                      		// m_iStar
                      		
                      		for (int i = 0; i < arraySize(m_iStar); i++) {
    							for (int j = 0; j < arraySize(m_iStar[i]); j++) {
    								m_iStar[i][j] = SAVE_DATA4.readInt();
    							}
    						}
                      		
                      		
                      		// m_iShootingStar
                      		for (int i = 0; i < arraySize(m_iShootingStar); i++) {
    							for (int j = 0; j < arraySize(m_iShootingStar[i]); j++) {
    								m_iShootingStar[i][j] = SAVE_DATA4.readInt();
    							}
    						}
                      		
                      		// m_iSnow
                      		for (int i = 0; i < arraySize(m_iSnow); i++) {
    							for (int j = 0; j < arraySize(m_iSnow[i]); j++) {
    								m_iSnow[i][j] = SAVE_DATA4.readInt();
    							}
    						}
                      		
                      		for (int i = 0; i < arraySize(m_iSnowTmp); i++) {
    							for (int j = 0; j < arraySize(m_iSnowTmp[i]); j++) {
    								for (int k = 0; k < arraySize(m_iSnowTmp[i][j]); k++) {
    									m_iSnowTmp[i][j][k] = SAVE_DATA4.readInt();
    								}
    							}
    						}
                      		
                      		
                      		for (int i = 0; i < arraySize(m_iSpark1); i++) {
    							for (int j = 0; j < arraySize(m_iSpark1[i]); j++) {
    								for (int k = 0; k < arraySize(m_iSpark1[i][j]); k++) {
    									m_iSpark1[i][j][k] = SAVE_DATA4.readInt();
    								}
    							}
    						}
                      		
                      		for (int i = 0; i < arraySize(m_iSparkTmp); i++) {
    							for (int j = 0; j < arraySize(m_iSparkTmp[i]); j++) {
    								for (int k = 0; k < arraySize(m_iSparkTmp[i][j]); k++) {
    									m_iSparkTmp[i][j][k] = SAVE_DATA4.readInt();
    								}
    							}
    						}
                      		
                      		for (int i = 0; i < arraySize(m_iSpark2); i++) {
    							for (int j = 0; j < arraySize(m_iSpark2[i]); j++) {
    								m_iSpark2[i][j] = SAVE_DATA4.readInt();
    							}
    						}
                      		
                      		
                      		
                      		
                      		
                      		for (int i = 0; i < arraySize(m_iBGMFade); i++) {
								m_iBGMFade[i] = SAVE_DATA4.readInt();
							}
                      		
                      		
                      		m_iWarningTime = SAVE_DATA4.readInt();
                      		
                      		m_iStageSelect = SAVE_DATA4.readInt();	// ステージ番号
                      		
                            
                            for (int i = 0; i < arraySize(m_iMapSelect); i++) {
    							m_iMapSelect[i] = SAVE_DATA4.readInt();
    						}
                            
                            m_bOptionFlag = SAVE_DATA4.readBoolean();
                            m_bOptionBackUpFlag = SAVE_DATA4.readBoolean();
                            
                            // m_iX
                            for (int i = 0; i < arraySize(m_iX); i++) {
								m_iX[i] = SAVE_DATA4.readInt();
							}
                            
                            // m_iY
                            for (int i = 0; i < arraySize(m_iY); i++) {
								m_iY[i] = SAVE_DATA4.readInt();
							}
                            
                            // m_iAngle
                            for (int i = 0; i < arraySize(m_iAngle); i++) {
								m_iAngle[i] = SAVE_DATA4.readInt();
							}
                            
                            // m_iSpeed
                            for (int i = 0; i < arraySize(m_iSpeed); i++) {
								m_iSpeed[i] = SAVE_DATA4.readInt();
							}
                            
                            // m_iValue
                            for (int i = 0; i < arraySize(m_iValue); i++) {
								m_iValue[i] = SAVE_DATA4.readInt();
							}
                            
                            // m_iSniper X,Y
                            for (int i = 0; i < arraySize(m_iSniperX); i++) {
								m_iSniperX[i] = SAVE_DATA4.readInt();
							}
                            
                            for (int i = 0; i < arraySize(m_iSniperY); i++) {
								m_iSniperY[i] = SAVE_DATA4.readInt();
							}
                            
                            m_iSniperTarget = SAVE_DATA4.readInt();
                             // m_fSniperAngle  
                            
                            
                            for (int i = 0; i < arraySize(m_fSniperAngle); i++) {
								// Stored as floats, so the read type must stay readFloat. An int
								// read here would consume the same bytes with a different meaning.
								m_fSniperAngle[i] = SAVE_DATA4.readFloat();
							}
                            
                            for (int i = 0; i < arraySize(m_iShotX); i++) {
								m_iShotX[i] = SAVE_DATA4.readInt();
							}
                            
                            for (int i = 0; i < arraySize(m_iShotY); i++) {
								m_iShotY[i] = SAVE_DATA4.readInt();
							}
                            
                            for (int i = 0; i < arraySize(m_iShotTarget); i++) {
								m_iShotTarget[i] = SAVE_DATA4.readInt();
							}
                            
                            for (int i = 0; i < arraySize(m_bShotFlag); i++) {
								// Boolean arrays are read with readBoolean. Changing a field's
								// type changes how many bytes the writer produced and
								// desynchronises every later read.
								m_bShotFlag[i] = SAVE_DATA4.readBoolean();
							}
                            
                            for (int i = 0; i < arraySize(m_iShotV); i++) {
								m_iShotV[i] = SAVE_DATA4.readInt();
							}
                            
                            for (int i = 0; i < arraySize(m_iShotAngle); i++) {
								m_iShotAngle[i] = SAVE_DATA4.readInt();
							}
                            
                            m_iShotTimer = SAVE_DATA4.readInt();
                            
                            m_bShotCatFlag = SAVE_DATA4.readBoolean();
                            m_iShotCatTimer = SAVE_DATA4.readInt();
                            m_iShotCatY = SAVE_DATA4.readInt();
                            
                            for (int i = 0; i < arraySize(m_iShotSmoke); i++) {
    							for (int j = 0; j < arraySize(m_iShotSmoke[i]); j++) {
    								m_iShotSmoke[i][j] = SAVE_DATA4.readInt();
    							}
    						}
                            
                            for (int i = 0; i < arraySize(m_iShotEffect); i++) {
    							for (int j = 0; j < arraySize(m_iShotEffect[i]); j++) {
    								for (int k = 0; k < arraySize(m_iShotEffect[i][j]); k++) {
    									m_iShotEffect[i][j][k] = SAVE_DATA4.readInt();
    								}
    							}
    						}
                            
                            m_bShotSmokeFlag = SAVE_DATA4.readBoolean();
                            
                         // m_iCharacterChange
                            for (int i = 0; i < arraySize(m_iCharacterChange); i++) {
								m_iCharacterChange[i] = SAVE_DATA4.readInt();
							}
                          // m_bFlag
                            for (int i = 0; i < arraySize(m_bFlag); i++) {
								m_bFlag[i] = SAVE_DATA4.readBoolean();
							}
                            
                            // m_iUnitPopFlag
                            if (iVersion == 0) {
                            	// Uses the same per-version element counts as m_iUnitNumber and
                            	// m_iUnitBuyNumber. The three tables must change together.
                            	for (int i = 0; i < 26; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}

                            } else if (iVersion == 1) {
                            	for (int i = 0; i < 28; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}
                            	
                            } else if (iVersion == 2) {
                                for (int i = 0; i < 30; i++) {
                                	m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                        		}
                                
                            } else if (iVersion == 3 || iVersion == 4) {
                            	for (int i = 0; i < 54; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}

                            } else if (iVersion == 5) {
                            	for (int i = 0; i < 55; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}
                            	
                            } else if (iVersion == 6) {
                            	for (int i = 0; i < 64; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}

                            } else if (iVersion == 7) {
                            	for (int i = 0; i < 71; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}
                            	
                            } else if (iVersion == 8) {
                            	for (int i = 0; i < 75; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}
                            	
                            } else if (iVersion == 9) {
                            	for (int i = 0; i < 78; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}
                            	
                            } else if (iVersion == 10) {
                            	for (int i = 0; i < 80; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}
                            	
                            } else if (iVersion == 11) {
                            	for (int i = 0; i < 81; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}

                            } else if (iVersion == 12) {
                            	for (int i = 0; i < 88; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}
                            	
                            } else if (iVersion == 13) {
                            	for (int i = 0; i < 101; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}

                            } else if (iVersion == 14) {
                            	for (int i = 0; i < 103; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}
                            	
                            } else if (iVersion == 15) {
                            	for (int i = 0; i < 105; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}

                            } else if (iVersion == 16) {
                            	for (int i = 0; i < 108; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}

                            } else if (iVersion == 17) {
                            	for (int i = 0; i < 110; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}

                            } else if (iVersion == 18) {
                            	for (int i = 0; i < 122; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}
                            	
                            } else if (iVersion == 19) {
                            	for (int i = 0; i < 128; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}
                            	
                            } else if (iVersion == 20) {
                            	for (int i = 0; i < 131; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}

                            } else if (iVersion == 21) {
                            	for (int i = 0; i < 132; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}

                            } else if (iVersion == 22) {
                            	for (int i = 0; i < 133; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}

                            } else if (iVersion == 23) {
                            	for (int i = 0; i < 134; i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}

                            } else if (iVersion == 24) {
                            	// As with the other unit arrays, only version 24 is sized from the
                            	// live array.
                            	for (int i = 0; i < arraySize(m_iUnitPopFlag); i++) {
                            		m_iUnitPopFlag[i] = SAVE_DATA4.readInt();
                    			}
                            }

							
                            
                            
                            
                            
                            
                            m_iUnitPopNumber = SAVE_DATA4.readInt();

                            
                            m_iDoubleSpeed = SAVE_DATA4.readInt();
                            
                            
                            
                            for (int i = 0; i < arraySize(m_iTmp); i++) {
								m_iTmp[i] = SAVE_DATA4.readInt();
							}
                            
                            for (int i = 0; i < arraySize(m_iWinOrLose); i++) {
								m_iWinOrLose[i] = SAVE_DATA4.readInt();
							}
                            
                            
                            
                            
                            
                            for (int i = 0; i < arraySize(m_iItemPushButton); i++) {
    							for (int j = 0; j < arraySize(m_iItemPushButton[i]); j++) {
    								m_iItemPushButton[i][j] = SAVE_DATA4.readInt();
    							}
    						}
                            
                            
                            for (int i = 0; i < arraySize(m_iIBAC); i++) {
								m_iIBAC[i] = SAVE_DATA4.readInt();
							}
                            
                            
                            for (int i = 0; i < arraySize(m_iBattleItemFlag); i++) {
								m_iBattleItemFlag[i] = SAVE_DATA4.readInt();
							}
                            
                            
                            
                            for (int i = 0; i < arraySize(m_bOnOFFFlag); i++) {
								m_bOnOFFFlag[i] = SAVE_DATA4.readBoolean();
							}
                            
                            
                            m_iRushTime = SAVE_DATA4.readInt();
                            
                            m_iPopUpCount = SAVE_DATA4.readInt();
                            
                            
                            m_iStageLv = SAVE_DATA4.readInt();
                            m_iLoseCatFoodFlag = SAVE_DATA4.readInt();
                            m_iLoseText = SAVE_DATA4.readInt();
                            
                            
                            for (int i = 0; i < arraySize(m_iEnemySelect); i++) {
								m_iEnemySelect[i] = SAVE_DATA4.readInt();
							}

                            for (int i = 0; i < arraySize(m_iClassChange); i++) {
								m_iClassChange[i] = SAVE_DATA4.readInt();
							}

                            for (int i = 0; i < arraySize(m_iFriendOutPutWait); i++) {
								m_iFriendOutPutWait[i] = SAVE_DATA4.readInt();
							}

                            
                            m_bLoseRightFlag = SAVE_DATA4.readBoolean();
                            m_iLoseSelect = SAVE_DATA4.readInt();
                            
                            
                            
                            for (int i = 0; i < arraySize(m_iCatCannonAnimation); i++) {
								m_iCatCannonAnimation[i] = SAVE_DATA4.readInt();
							}

                            for (int i = 0; i < arraySize(m_iCatDistantAnimation); i++) {
								m_iCatDistantAnimation[i] = SAVE_DATA4.readInt();
							}

                            
                            for (int i = 0; i < arraySize(m_iUnitAdoptionSelect); i++) {
								m_iUnitAdoptionSelect[i] = SAVE_DATA4.readInt();
							}

                            
                            for (int i = 0; i < arraySize(m_iUnitAdoptionUnit); i++) {
    							for (int j = 0; j < arraySize(m_iUnitAdoptionUnit[i]); j++) {
    								m_iUnitAdoptionUnit[i][j] = SAVE_DATA4.readInt();
    							}
    						}

                            m_iUnitAdoptionMoveSelect = SAVE_DATA4.readInt();
                            m_iUnitAdoptionMoveAlpha = SAVE_DATA4.readInt();
                            
                            for (int i = 0; i < arraySize(m_iUnitAdoptionMove); i++) {
    							for (int j = 0; j < arraySize(m_iUnitAdoptionMove[i]); j++) {
    								m_iUnitAdoptionMove[i][j] = SAVE_DATA4.readInt();
    							}
    						}
                            

	                        for (int i = 0; i < arraySize(m_iUnitAdoptionWaitTime); i++) {
								m_iUnitAdoptionWaitTime[i] = SAVE_DATA4.readInt();
							}
	                    	
	                        
	                        m_iImagePushX = SAVE_DATA4.readInt();
	                        m_iImagePushY = SAVE_DATA4.readInt();
	                        
	                        
	                        m_bChangeFlag = SAVE_DATA4.readBoolean();
	                        

	                        for (int i = 0; i < arraySize(m_iChange); i++) {
								m_iChange[i] = SAVE_DATA4.readInt();
							}
	                        
	                        
	                        for (int i = 0; i < arraySize(m_iChangeWaitTime); i++) {
								m_iChangeWaitTime[i] = SAVE_DATA4.readInt();
							}
	                        
	                        
	                        for (int i = 0; i < arraySize(m_iPushButton); i++) {
    							for (int j = 0; j < arraySize(m_iPushButton[i]); j++) {
    								m_iPushButton[i][j] = SAVE_DATA4.readInt();
    							}
    						}
	                        
	                        
	                        for (int i = 0; i < arraySize(m_iBAC); i++) {
								m_iBAC[i] = SAVE_DATA4.readInt();
							}
	                        
	                        
	                        for (int i = 0; i < arraySize(m_iUBAC); i++) {
								m_iUBAC[i] = SAVE_DATA4.readInt();
							}
	                        
	                        
	                        
	                        for (int i = 0; i < arraySize(m_iPBAC); i++) {
								m_iPBAC[i] = SAVE_DATA4.readInt();
							}
	                        
	                        
	                        for (int i = 0; i < arraySize(m_iPPushButton); i++) {
    							for (int j = 0; j < arraySize(m_iPPushButton[i]); j++) {
    								m_iPPushButton[i][j] = SAVE_DATA4.readInt();
    							}
    						}
	                        
	                        
	                        
	                        for (int i = 0; i < arraySize(m_iOPushButton); i++) {
    							for (int j = 0; j < arraySize(m_iOPushButton[i]); j++) {
    								m_iOPushButton[i][j] = SAVE_DATA4.readInt();
    							}
    						}
	                        
	                        
	                        for (int i = 0; i < arraySize(m_iOBAC); i++) {
								m_iOBAC[i] = SAVE_DATA4.readInt();
							}
	                        
	                        
	                        
	                        
	                        m_iTitleSelect = SAVE_DATA4.readInt();
	                        m_iTitleMenu = SAVE_DATA4.readInt();
	                        m_iTitleinit = SAVE_DATA4.readInt();
	                        
	                        
	                        for (int i = 0; i < arraySize(m_iTitleMenuSelect); i++) {
	    						m_iTitleMenuSelect[i] = SAVE_DATA4.readInt();
	    					}
	                        
	                        
	                        for (int i = 0; i < arraySize(m_iTitleMenuType); i++) {
								m_iTitleMenuType[i] = SAVE_DATA4.readInt();
							}
	                        
	                        
	                        
	                        m_bAutoFlag = SAVE_DATA4.readBoolean();
	                        m_iAuto = SAVE_DATA4.readInt();
	                        
	                        
	                        m_iAutoFlag = SAVE_DATA4.readInt();		
	                        m_iAutoSelectUnit = SAVE_DATA4.readInt();
	                        
	                        for (int i = 0; i < arraySize(m_iAutoUnitNumber); i++) {
	    						m_iAutoUnitNumber[i] = SAVE_DATA4.readInt();
	    					}

	                        
	                        m_iAutoMoneyStandHigh = SAVE_DATA4.readInt();
	                        m_iAutoMoney = SAVE_DATA4.readInt();
	                        m_iAutoMoneyConfig = SAVE_DATA4.readInt();
	                        m_iAutoSelect = SAVE_DATA4.readInt();
	                        
	                        m_iAutoCatCannonFlag = SAVE_DATA4.readInt();
	                        
	                        for (int i = 0; i < arraySize(m_iAutoCatCannonTime); i++) {
								m_iAutoCatCannonTime[i] = SAVE_DATA4.readInt();
							}
	                        
	                        
	                        m_iAutoMoneyFlag = SAVE_DATA4.readInt();

	                        for (int i = 0; i < arraySize(m_iAutoOutPutUnitNumber); i++) {
								m_iAutoOutPutUnitNumber[i] = SAVE_DATA4.readInt();
							}
	                        
	                        
	                        
	                        
	                        for (int i = 0; i < arraySize(m_iMenuBarX); i++) {
                            	// Fields from here to m_iTBAC are not declared in this class, but
                            	// their reads are still part of the fixed sequence and cannot be
                            	// reordered.
                            	m_iMenuBarX[i] = SAVE_DATA4.readInt();
                                }
		 
	                        
	                        for (int i = 0; i < arraySize(m_iFlashButtonAlpha); i++) {
	                        	m_iFlashButtonAlpha[i] = SAVE_DATA4.readInt();
	                            }
	                        
	                        for (int i = 0; i < arraySize(m_iFlashButtonSize); i++) {
	                        	m_iFlashButtonSize[i] = SAVE_DATA4.readInt();
	                            }
	                        
	                        for (int i = 0; i < arraySize(m_iFlashButtonX); i++) {
	                        	m_iFlashButtonX[i] = SAVE_DATA4.readInt();
	                            }
	                        
	                        for (int i = 0; i < arraySize(m_iFlashButtonY); i++) {
	                        	m_iFlashButtonY[i] = SAVE_DATA4.readInt();
	                            }
	                        
	                        for (int i = 0; i < arraySize(m_iSquareX); i++) {
	                        	m_iSquareX[i] = SAVE_DATA4.readInt();
	                            }
	                        
	                        for (int i = 0; i < arraySize(m_iSquareY); i++) {
	                        	m_iSquareY[i] = SAVE_DATA4.readInt();
	                            }
	                        
	                        
	                        for (int i = 0; i < arraySize(m_iSquareColor); i++) {
	                        	m_iSquareColor[i] = SAVE_DATA4.readInt();
	                            }
	                        
	                        
	                        
	                        for (int i = 0; i < arraySize(m_iTriangle); i++) {
    							for (int j = 0; j < arraySize(m_iTriangle[i]); j++) {
    								m_iTriangle[i][j] = SAVE_DATA4.readInt();
    							}
    						}
	                        
	                        
	                        
	                        for (int i = 0; i < arraySize(m_iOctagon); i++) {
    							for (int j = 0; j < arraySize(m_iOctagon[i]); j++) {
    								m_iOctagon[i][j] = SAVE_DATA4.readInt();
    							}
    						}
	                        
	                        
	                        
	                        for (int i = 0; i < arraySize(m_iMenuNameX); i++) {
	                        	m_iMenuNameX[i] = SAVE_DATA4.readInt();
	                            }
	                        
	                        
	                        for (int i = 0; i < arraySize(m_iCircle); i++) {
    							for (int j = 0; j < arraySize(m_iCircle[i]); j++) {
    								m_iCircle[i][j] = SAVE_DATA4.readInt();
    							}
    						}
	                        
	                        
	                        
	                        // Row counts stored for m_iSelectIcon: up to v16 60, v17 154, v18 166,
	                        // v19 172, v20 175, v21 176, v22 177, v23 178; v24 uses the full
	                        // current array. Rows past the stored count keep their previous
	                        // values.
	                        if (iVersion <= 16) {
	                        	for (int i = 0; i < 60; i++) {
	    							for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
	    								m_iSelectIcon[i][j] = SAVE_DATA4.readInt();
	    							}
	    						}
	                        
	                        }else if (iVersion == 17) {
	                        	for (int i = 0; i < 154; i++) {
	    							for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
	    								m_iSelectIcon[i][j] = SAVE_DATA4.readInt();
	    							}
	    						}
	                        }else if (iVersion == 18) {
	                        	for (int i = 0; i < 166; i++) {
	    							for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
	    								m_iSelectIcon[i][j] = SAVE_DATA4.readInt();
	    							}
	    						}
	                        }else if (iVersion == 19) {
	                        	for (int i = 0; i < 172; i++) {
	    							for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
	    								m_iSelectIcon[i][j] = SAVE_DATA4.readInt();
	    							}
	    						}
	                        } else if (iVersion == 20) {
	                        	for (int i = 0; i < 175; i++) {
	    							for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
	    								m_iSelectIcon[i][j] = SAVE_DATA4.readInt();
	    							}
	    						}

	                        } else if (iVersion == 21) {
	                        	for (int i = 0; i < 176; i++) {
	    							for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
	    								m_iSelectIcon[i][j] = SAVE_DATA4.readInt();
	    							}
	    						}

	                        } else if (iVersion == 22) {
	                        	for (int i = 0; i < 177; i++) {
	    							for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
	    								m_iSelectIcon[i][j] = SAVE_DATA4.readInt();
	    							}
	    						}

	                        } else if (iVersion == 23) {
	                        	for (int i = 0; i < 178; i++) {
	    							for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
	    								m_iSelectIcon[i][j] = SAVE_DATA4.readInt();
	    							}
	    						}

	                        } else if (iVersion == 24) {
	                        	for (int i = 0; i < arraySize(m_iSelectIcon); i++) {
	    							for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
	    								m_iSelectIcon[i][j] = SAVE_DATA4.readInt();
	    							}
	    						}
	                        }

	                        
	                        // m_bSndPushFlag
	                        for (int i = 0; i < arraySize(m_bSndPushFlag); i++) {
								m_bSndPushFlag[i] = SAVE_DATA4.readBoolean();
							}
	                        
	                        for (int i = 0; i < arraySize(m_bISndPushFlag); i++) {
								m_bISndPushFlag[i] = SAVE_DATA4.readBoolean();
							}

	                        for (int i = 0; i < arraySize(m_bGSndPushFlag); i++) {
								m_bGSndPushFlag[i] = SAVE_DATA4.readBoolean();
							}
	                        
	                        
	                        for (int i = 0; i < arraySize(m_bPSndPushFlag); i++) {
								m_bPSndPushFlag[i] = SAVE_DATA4.readBoolean();
							}
	                        
	                        
	                        for (int i = 0; i < arraySize(m_bTSndPushFlag); i++) {
								m_bTSndPushFlag[i] = SAVE_DATA4.readBoolean();
							}
	                        
	                        // The flag is read before the m_iPopUpTime array, matching the
	                        // writer's order.
	                        m_bPopUpFlag = SAVE_DATA4.readBoolean();
	                        for (int i = 0; i < arraySize(m_iPopUpTime); i++) {
								m_iPopUpTime[i] = SAVE_DATA4.readInt();
							}
	                        m_iPopUpType = SAVE_DATA4.readInt();
	                        m_iPopUpNumber = SAVE_DATA4.readInt();
	                        m_iIntervalX = SAVE_DATA4.readInt();
	                        m_bCharacterChangeFlag = SAVE_DATA4.readBoolean();
	                        m_bTutorialFlag = SAVE_DATA4.readBoolean();
	                        
	                        
	                        for (int i = 0; i < arraySize(m_iTutorialTime); i++) {
								m_iTutorialTime[i] = SAVE_DATA4.readInt();
							}
	                        
	                        m_iTutorialCount = SAVE_DATA4.readInt();
	                        
	                        for (int i = 0; i < arraySize(m_iTPushButton); i++) {
    							for (int j = 0; j < arraySize(m_iTPushButton[i]); j++) {
    								m_iTPushButton[i][j] = SAVE_DATA4.readInt();
    							}
    						}
	                        
	                        for (int i = 0; i < arraySize(m_iTutorialTimer); i++) {
								m_iTutorialTimer[i] = SAVE_DATA4.readInt();
							}
	                        
	                        for (int i = 0; i < arraySize(m_iTBAC); i++) {
								m_iTBAC[i] = SAVE_DATA4.readInt();
							}
	                        
	                        
	                        for (int i = 0; i < arraySize(m_bGodFlag); i++) {
	                        	m_bGodFlag[i] = SAVE_DATA4.readBoolean();
							}
	                        
	                        for (int i = 0; i < arraySize(m_fGodAngle); i++) {
	                        	m_fGodAngle[i] = SAVE_DATA4.readFloat();
							}
	                        
	                        for (int i = 0; i < arraySize(m_iGodCount); i++) {
								m_iGodCount[i] = SAVE_DATA4.readInt();
							}
	                        
	                        for (int i = 0; i < arraySize(m_iGodX); i++) {
								m_iGodX[i] = SAVE_DATA4.readInt();
							}
	                        
	                        for (int i = 0; i < arraySize(m_iGodY); i++) {
								m_iGodY[i] = SAVE_DATA4.readInt();
							}

	                        for (int i = 0; i < arraySize(m_iGodVX); i++) {
								m_iGodVX[i] = SAVE_DATA4.readInt();
							}

	                        for (int i = 0; i < arraySize(m_iGodVY); i++) {
								m_iGodVY[i] = SAVE_DATA4.readInt();
							}

	                        for (int i = 0; i < arraySize(m_iGodEX); i++) {
								m_iGodEX[i] = SAVE_DATA4.readInt();
							}

	                        for (int i = 0; i < arraySize(m_iGodEY); i++) {
								m_iGodEY[i] = SAVE_DATA4.readInt();
							}

	                        
	                        for (int i = 0; i < arraySize(m_iGodPushButton); i++) {
    							for (int j = 0; j < arraySize(m_iGodPushButton[i]); j++) {
    								m_iGodPushButton[i][j] = SAVE_DATA4.readInt();
    							}
    						}
	                        
	                        
	                        for (int i = 0; i < arraySize(m_iGBAC); i++) {
								m_iGBAC[i] = SAVE_DATA4.readInt();
							}
	                        
	                        
	                        m_iGodItemSelect = SAVE_DATA4.readInt();
	                        
	                        for (int i = 0; i < arraySize(m_iGodItemFlag); i++) {
								m_iGodItemFlag[i] = SAVE_DATA4.readInt();
							}
	                        
	                        m_iOneMinuteCount = SAVE_DATA4.readInt();
	                        
	                        
	                        m_bTCFlag = SAVE_DATA4.readBoolean();
	                        m_bTFFlag = SAVE_DATA4.readBoolean();
	                        
							}

							// This flag exists only from version 1 on. Version 0 saves get false
							// explicitly, so a value from an earlier load cannot carry over.
							if (iVersion >= 1) {
								m_bKerihimeFlag = SAVE_DATA4.readBoolean();
							} else {
								m_bKerihimeFlag = false;
							}
							// These fields were added in version 3. Older saves have them zeroed
							// rather than left as they were.
							if (iVersion >= 3) {
    							for (int i = 0; i < arraySize(m_iUnitWave1); i++) {
    								for (int j = 0; j < arraySize(m_iUnitWave1[i]); j++) {
    									m_iUnitWave1[i][j] = SAVE_DATA4.readInt();
    								}
    							}
    							for (int i = 0; i < arraySize(m_iUnitWave2); i++) {
    								for (int j = 0; j < arraySize(m_iUnitWave2[i]); j++) {
    									for (int k = 0; k < arraySize(m_iUnitWave2[i][j]); k++) {
    										m_iUnitWave2[i][j][k] = SAVE_DATA4.readInt();
    									}
    								}
    							}
    							for (int i = 0; i < arraySize(m_bUnitWaveFlag); i++) {
    								for (int j = 0; j < arraySize(m_bUnitWaveFlag[i]); j++) {
    									m_bUnitWaveFlag[i][j] = SAVE_DATA4.readBoolean();
    								}
    							}
    							m_iMapStageSelect = SAVE_DATA4.readInt();
    							m_iNyankoMapSelect = SAVE_DATA4.readInt();
    							m_iNyankoMapFlag = SAVE_DATA4.readInt();
    							m_iNMMBY = SAVE_DATA4.readInt();
    							m_iMSType = SAVE_DATA4.readInt();

    							for (int i = 0; i < arraySize(m_iEffect3); i++) {
    								for (int j = 0; j < arraySize(m_iEffect3[i]); j++) {
    									m_iEffect3[i][j] = SAVE_DATA4.readInt();
    								}
    							}
								
							} else {
								// Resets every wave, map-selection and effect field written by the
								// branch above. The two branches must cover the same set of
								// fields.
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
								m_iMapStageSelect = 0;
								m_iNyankoMapSelect = 0;
								m_iNyankoMapFlag = 0;
								m_iNMMBY = 0;
								m_iMSType = 0;

								for (int i = 0; i < arraySize(m_iEffect3); i++) {
									for (int j = 0; j < arraySize(m_iEffect3[i]); j++) {
										m_iEffect3[i][j] = 0;
									}
								}
							}

							// m_iMSNumberC exists from version 4. Earlier saves get all zeros.
							if (iVersion >= 4) {
								for (int i = 0; i < arraySize(m_iMSNumberC); i++) {
									m_iMSNumberC[i] = SAVE_DATA4.readInt();
								}
							} else {
								for (int i = 0; i < arraySize(m_iMSNumberC); i++) {
									m_iMSNumberC[i] = 0;
								}
							}

							// Unlike the other additions, an older save leaves stageLvLSelect at
							// its current value rather than resetting it.
							if (iVersion >= 20) {
								stageLvLSelect = SAVE_DATA4.readInt();
							}
							
	                        // Closed on the success path. The else branch below closes the file
	                        // when the MD5 check fails, so an opened file is always closed.
	                        SAVE_DATA4.close();
    					} else {
    						SAVE_DATA4.close();
    						
    					}
    				}
    			}
    			
    		}


	}

	
	/**
	 * Returns true only when SAVE_DATA5 opens, passes its MD5 check and stores a non-negative
	 * version. Nothing after the version is read. A missing file returns false.
	 */
	boolean load5(){
		aFileStream SAVE_DATA5 = new aFileStream();
		if (SAVE_DATA5.openRead("SAVE_DATA5")) {
			SAVE_DATA5.enableMD5();
			if (SAVE_DATA5.verifyMD5()) {
				int iVersion = SAVE_DATA5.readInt();
				if (iVersion >= 0) {
					// Closed before returning so that the early return does not skip the close
					// below.
					SAVE_DATA5.close();
					return true;


				}
			}
			SAVE_DATA5.close();
		}

		return false;
	}
	
	/**
	 * Returns the string stored after the version in SAVE_DATA6. Returns null when the file is
	 * missing, fails the MD5 check or has a negative version, so callers must handle null.
	 */
	String load6(){
		aFileStream SAVE_DATA6 = new aFileStream();
		if (SAVE_DATA6.openRead("SAVE_DATA6")){
			SAVE_DATA6.enableMD5();
			if (SAVE_DATA6.verifyMD5()) {
				int iVersion = SAVE_DATA6.readInt();
				if (iVersion >= 0){

					String s_Name = SAVE_DATA6.readString();
					
					// The string is read before closing, because the stream cannot be read after
					// close.
					SAVE_DATA6.close();
					return s_Name;
				}
			}
			SAVE_DATA6.close();			
		}
		
		
		return null;
	}
	
	/**
	 * Same check as load5, against SAVE_DATA7: true only for an opened, MD5-verified file whose
	 * version is at least 0.
	 */
	boolean load7(){
		aFileStream SAVE_DATA7 = new aFileStream();
		if (SAVE_DATA7.openRead("SAVE_DATA7")){
			SAVE_DATA7.enableMD5();
			if (SAVE_DATA7.verifyMD5()) {
				int iVersion = SAVE_DATA7.readInt();
				if (iVersion >= 0){
					
					SAVE_DATA7.close();
					return true;
				}
				
			}
			SAVE_DATA7.close();			
		}
		
		
		return false;
	}




	/**
	 * Overload that passes 0 as the argument.
	 */
	boolean popUpPowerUp() {
		return popUpPowerUp(0);
	}
}
