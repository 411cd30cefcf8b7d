package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aModel;
import com.drateno.library.basic.aModelAnimation;
import com.drateno.library.basic.aPoint;
import com.drateno.library.basic.aState;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aTransform;

/**
 * Suppresses Android lint's WrongCall check, which flags direct calls to framework callbacks such
 * as onDraw or onLayout. Calls made here are not checked for that.
 */
@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase
{

	int m_LegendFlag10 = 0;
	
	/**
	 * Field initializers run before the constructor body, so text_god already holds an aTexture
	 * when the constructor starts. Each instance gets its own texture.
	 */
	aTexture text_god = new aTexture();
	float scaleXX=0.7f;
	float _step=0.1f;
	int stageCount = 0;
	/**
	 * This field starts at -1, not at the 0 that the other int fields without initializers get. A
	 * check against 0 would therefore not match its starting state.
	 */
	int showWan1dou1jia1Ad = -1;
		
		// 以下のフィールドはコンストラクタで初期化する
		final float iapButtonScaleMin;
		/**
		 * These bounds are blank finals, so Java requires every constructor to assign each of them
		 * exactly once, and they cannot change afterwards. iapButtonScale is not final and may be
		 * reassigned at any time.
		 */
		final float iapButtonScaleMax;
		float iapButtonScale;
		
		float m_autoScale;

	int ShowState;
	float AdsTime_4399;

	// 4399_Drateno
	boolean isGoTo;
	boolean isGoTo1;

	boolean isShowEventpic;
	boolean isDownloading;
	
	boolean isDebug;

	Yodo1RequestListener yodo1RequestListener;

	/**
	 * MaxMap is a blank final, so each constructor must assign it exactly once. Code that runs
	 * before that assignment sees it only as the compile-time error it would cause.
	 */
	final int MaxMap;

	boolean isCheckVersion;
	String ERR_MESSAGE;
	int ERR_DATA;

	aState m_Astate;

	boolean m_bShowFlag;

	boolean m_bMoneyFlag;
	int m_iSave_Ver;

	String version;
	
	String[] nekokan_price_str;
	aState state;

	aState state2;
	
	aPoint result;


	MyZoom my_zoom;

	aTransform trans1;
	aTransform trans2;

	MyGameCenterListener my_gamecenterlistener;

	/*
	 * ◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆
	変数宣言
	◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆
	*/
	/*
	 * ◆画像データ格納用
	ゲーム中に使われる画像
	◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆
	 */
	// 共通画像
	aTexture[] img;
	/**
	 * Array fields without an initializer stay null until something assigns them. Reading an
	 * element before that throws NullPointerException.
	 */
	aTexture[] img2;

	// PICTURE2読み込み用
	aTexture[] img3;

	// 広告
	aTexture[] img4;

	// テキスト
	aTexture[] text;
	aTexture[] textstagename;
	aTexture[] textpop;
	aTexture[] texttutorial;
	aTexture[] textgw;
	
	// ステータス文字読み込み用
	aTexture[] imgSU;

	/*
	 * ◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆
	3Dモデル読み込み用
	◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆
	 */
	// 背景
	aModel[] m_bgModel;
	aModelAnimation[] m_bgAnim;
	aModel[] m_bgSlowModel;
	aModelAnimation[] m_bgSlowAnim;
	aModel[] m_bgStopModel;
	aModelAnimation[] m_bgStopAnim;
	


	aModel[] m_bgSlowEnemyModel;
	aModelAnimation[] m_bgSlowEnemyAnim;
	aModel[] m_bgStopEnemyModel;
	aModelAnimation[] m_bgStopEnemyAnim;

	// オブジェクト
	aTexture[] oimg;
	aModel[] m_oModel;
	aModelAnimation[] m_oAnim;

	// 味方
	aTexture[] fimg;
	aTexture[] cimg;
	aTexture[] sfimg;

	aModel[] m_fModel;
	aModelAnimation[][] m_fAnim;

	// 敵
	aTexture[] eimg;
	aModel[] m_eModel;
	aModelAnimation[][] m_eAnim;

	// 魔王の城
	aTexture[] gimg;
	aModel[][] m_gModel;
	aModelAnimation[][] m_gAnim;

	// 城
	aTexture[] simg;
	aModel[] m_sModel;
	aModelAnimation[][] m_sAnim;

	
	aTexture[] stampimg;
	aModel[] m_StampModel;
	aModelAnimation[] m_StampAnim;
	
	aTexture[] giftimg;
	aModelAnimation[] m_giftAnim;


	/*
	 * ◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆
	セーブデータ
	◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆
	*/

	// 所持ねこ缶
	ObfuscatedInt m_iCatFoodSave;

	//＜ゲームセーブ＞
	int[] m_iYearSave;
	int[] m_iMonthSave;
	int[] m_iDaySave;

	// 累計経験値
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

	/**
	 * The C-style brackets give the same type as boolean[]. Like the other arrays, it is null
	 * until assigned.
	 */
	boolean present_use[];
	
	/*
	 * ◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆
	ゲーム中に使う変数（Saveデータに関係なし）
	◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆
	*/

	static int[][] m_iCatExperiencePoint = new int[10][10];
	/**
	 * Static arrays are allocated and zero-filled once, when the class is initialized, and every
	 * instance shares them. A write through one instance is seen by all of them. The lengths are
	 * fixed, so an index at or past the length throws ArrayIndexOutOfBoundsException.
	 */
	static int[] m_iCatDefaultValue = new int[11];
	static int[] m_iGodNumber = new int[4];
	/**
	 * All 48 rows are allocated here, each holding 4 ints. No row is null, so m_iMapCord[i][j] is
	 * valid for i from 0 to 47 and j from 0 to 3.
	 */
	static int[][] m_iMapCord = new int[48][4];

	//	画像の振り分け用
	static int[] m_iStageNumber = new int[51];
	static int[] m_iStageBGM = new int[159];

	static int[] m_iBackTable1 = new int[24];
	static int[] m_iBackTable2 = new int[12];
	static int[] m_iWin_Table = new int[13];
	static int[] m_iStart_Table = new int[35];
	static int[] m_iLose_Table = new int[44];
	static int[] m_iCatAnimation1 = new int[15];
	static int[] m_iCatAnimation2 = new int[34];
	/**
	 * This field is static but not final, so it is one mutable value shared by every instance. The
	 * 160 is assigned only once, at class initialization, not again for each new object.
	 */
	static int m_iCatFire = 160;
	static int[] m_iCatFireTable = new int[12];
	static int[] m_iTreasure1 = new int[11];
	/**
	 * Every one of the 11 rows is allocated with 7 zeroed ints, so no row needs a null check.
	 */
	static int[][] m_iTreasure2 = new int[11][7];
	static int[] m_iTreasure3 = new int[11];
	static int[] m_iTreasure4 = new int[11];
	static int[] m_iChangeOver = new int[11];
	static int[] m_iTitleLogY = new int[24];
	static int[] m_iEnemyPictureBook1 = new int[56];
	static int[] m_iQuestionAnimation = new int[14];
	static int[] m_iButtonAnimation = new int[6];
	static int[] m_iPopUpAnimation = new int[5];
	static int[] m_iDeathAnimation = new int[8];
	static int[] m_iUnitSelectX = new int[10];
	static int[][] m_iEnemyCastle = new int[51][3];
	static int[] m_iDoor1 = new int[12];
	static int[] m_iDoor2 = new int[7];
	static int[] m_iDoor3 = new int[7];
	/**
	 * Like m_iCatFire, this is a shared mutable static. The 2000 is set once per class
	 * initialization, and a change made through any instance stays in place for every later
	 * instance.
	 */
	static int m_iGodMoney = 2000;

	static int[] m_iStorageHouseCategoryNumber = new int[4];

	static int[] m_iTitleMenuNumber = new int[4];
	static int[][] m_iREnemyCastle = new int[39][3];

	int[] m_iStagePoint;
	int[][] m_iZTable;
	int[][] m_iUnitBuy;
	int[] m_iUnitNumber;
	int[] m_iUnitBuyNumber;
	int[] m_iFlag1;
	int[] m_iJobCat;
	int[][] m_iTreasureValue;
	int[][] m_iEnemyFlag2;
	int[][][] m_iUnit;
	int[][][] m_iEffect1;
	int[][] m_iEffect2;
	int[][] m_iEffect3;
	int[] m_iWarning_Dai;
	int[] m_iData1;
	int[][] m_iData2;
	int[][][] m_iUnit_Data1;
	int[][] m_iUnit_Data2;
	int[][] m_iAttack;
	int[] kiri;
	int[][] m_iStar;
	int[][] m_iShootingStar;
	int[][] m_iSnow;
	int[][][] m_iSnowTmp;
	int[][][] m_iSpark1;
	int[][][] m_iSparkTmp;
	int[][] m_iSpark2;
	int[] m_iBGMFade;
	String[] m_sWarning1;
	String[][] m_sWarning2;
	String[] m_sStageName;
	String[] m_sTreasure1;
	String[] m_sTreasure2;
	String[][] m_sTreasure3;
	String[] m_sOpLangue;
	String[] m_sOp2Langue;
	String[] m_sEdLangue;
	String[][] m_sMainMenuW;
	String[][] m_sMainMenuP;
	String[][] m_sMainMenuU;
	String[][] m_sMainMenuT;
	String[][] m_sMainMenuB;
	String[][] m_sEnemyPictureBookText;
	String[] m_sEnemyPictureBookQuestionText;
	String[][] m_sUnit_Explanation_Off;
	String[][][] m_sUnit_Explanation;
	String[] m_sGod_Explanation;
	String[][] m_sCat_Explanation;
	String[][] m_sStageFirstMessage;
	String[] m_sChallengeMode;
	String[] m_sPageName;
	String[] m_sFirstLose;
	String[][][] m_sLose;
	String[][] m_sOption;
	String[] m_sItemName;
	String[][] m_sItemExplanation;
	String[][] m_sMainMenuPop;
	String[][] m_sTutorial;
	String[][] m_sED_Message;
	String[][] m_sGod1;
	String[][] m_sGod2;
	String[][] m_sGod3;
	String[][] m_sGod4;
	String[] m_sGodItemName;
	String[][] m_sGodItemExplanation;
	String[][] m_sPopUpMessage;
	String[][] m_sCategory_Explanation;
	String[] m_sStampMessage;
	String[][] m_sGiftMessage;
	String[][] m_sStageName_RN;
	String[][] m_sStageName_RS;
	String[][] m_sStageName_RC;
	String[][] m_sMainMenuRS;
	int[] m_iOpBgA;
	int[] m_iOpGX;
	int[] m_iOpGY;
	int[] m_iOpGC;
	int GOD_UNLOCK_FLAG;
	int[] m_iMapSelect;
	int[] m_iMapX;
	int[] m_iMapY;
	int[] m_iMapS;
	int[] m_iMapCatX;
	int[] m_iMapCatY;
	int[] m_iMapCatR;
	int[] m_iMapCatSpan;
	boolean m_bOptionService;
	int[] m_iX;
	int[] m_iY;
	int[] m_iAngle;
	int[] m_iSpeed;
	int[] m_iValue;
	int[] m_iSniperX;
	int[] m_iSniperY;
	float[] m_fSniperAngle;
	int[] m_iShotX;
	int[] m_iShotY;
	int[] m_iShotTarget;
	boolean[] m_bShotFlag;
	int[] m_iShotV;
	int[] m_iShotAngle;
	int[][] m_iShotSmoke;
	int[][][] m_iShotEffect;
	int[] m_iCharacterChange;
	boolean[] m_bFlag;
	int[] m_iUnitPopFlag;
	int[] m_iTmp;
	int[] m_iWinOrLose;
	int[][] m_iItemPushButton;
	int[] m_iIBAC;
	int[] m_iBattleItemFlag;
	boolean[] m_bOnOFFFlag;
	int[] m_iEnemySelect;
	int[] m_iClassChange;
	int[] m_iFriendOutPutWait;
	int[] m_iCatCannonAnimation;
	int[] m_iCatDistantAnimation;
	int[] m_iUnitAdoptionSelect;
	int[][] m_iUnitAdoptionUnit;
	int[][] m_iUnitAdoptionMove;
	int[] m_iUnitAdoptionWaitTime;
	int[] m_iChange;
	int[] m_iChangeWaitTime;
	int[] m_iTreasureSelect;
	int[] m_iPictureBookSelect;
	int[] m_iSecond;
	int[][] m_iPushButton;
	int[][] m_Yodo1Button;
	int[] m_iBAC;
	int[] m_drateno;
	int[] m_iUBAC;
	int[] m_iPBAC;
	int[][] m_iPPushButton;
	int[][] m_iOPushButton;
	int[] m_iOBAC;
	int[] m_iTitleMenuSelect;
	int[] m_iTitleMenuType;
	int[] m_iCount;
	int[] m_iCatFlag;
	int[] m_iPowerUpSelect;
	int[] m_iAutoUnitNumber;
	int[] m_iAutoCatCannonTime;
	int[] m_iAutoOutPutUnitNumber;
	int[] m_iMenuBarX;
	int[] m_iFlashButtonAlpha;
	int[] m_iFlashButtonSize;
	int[] m_iFlashButtonX;
	int[] m_iFlashButtonY;
	int[] m_iSquareX;
	int[] m_iSquareY;
	int[] m_iSquareColor;
	int[][] m_iTriangle;
	int[][] m_iOctagon;
	int[] m_iMenuNameX;
	int[][] m_iCircle;
	int[][] m_iSelectIcon;
	boolean[] m_bSndPushFlag;
	boolean[] m_bISndPushFlag;
	boolean[] m_bGSndPushFlag;
	boolean[] m_bPSndPushFlag;
	boolean[] m_bTSndPushFlag;
	int[] m_iPopUpTime;
	int[] m_iTextCount;
	int[] m_iBreakUp;
	int[] m_iPageValue;
	int[] m_iPageValueTmp;
	int[] m_iPageNumber;
	boolean[] m_bPageFlag;
	int[] m_iWhiteNumber;
	int[] m_iItemShopSelect;
	int[] m_iItemShopItemValue;
	int[] m_iItemShopTmpValue;
	int[] m_iTutorialTime;
	int[][] m_iTPushButton;
	int[] m_iTutorialTimer;
	int[] m_iTBAC;
	boolean[] m_bGodFlag;
	float[] m_fGodAngle;
	int[] m_iGodCount;
	int[] m_iGodX;
	int[] m_iGodY;
	int[] m_iGodVX;
	int[] m_iGodVY;
	int[] m_iGodEX;
	int[] m_iGodEY;
	int[][] m_iGodPushButton;
	int[] m_iGBAC;
	int[] m_iGodItemFlag;
	int[][] m_iStampData;
	int[] m_iStampSelect;
	boolean[] m_bMapItemSelectFlagSave;
	int[] m_iTCHoldTimeSave;
	int[] m_iTCSessionTimeSave;
	int[] m_iTCFlagSave;
	int[] m_iTCStageNumberSave;
	int[] m_iTCViewSave;
	int[] m_iTimeTmp;
	int[] m_iItemTimeSaleNumber;
	int[] m_iStageRand;
	int[] m_iTPercent;
	int[] index;
	String m_sHashSave;
	String m_sSPTitle;
	String[] m_sSPComment;
	int[] m_iKerihimeSave;
	int[] m_iUnitFreeGiftSave;
	int mDownloadThrobberFrame;
	int mDownloadIndex;
	aTexture dummy;
	ObfuscatedInt m_iTicketNSave;
	ObfuscatedInt m_iTicketRSave;
	int[] m_iGatyaUnitFlagSave;
	int[] m_iGatyaAbilityFlagSave;
	int[] m_iGatyaBoxSave;
	int[] m_iGatyaBoxFlagSave;
	int[] m_iATmp;
	int[][] m_iGatyaProbability;
	int[][] m_iGatyaCatFood;
	String[] m_sGatyatxt;
	int[] m_iGatyaNumber;
	int[] m_iGatyaSelectNumber;
	boolean[] m_bGatyaSelectSFlag;
	int[] m_iGatyaItemSelect;
	int[] m_iGatyaItemType;
	boolean[] m_bBubbleFlag;
	int[] m_iBubbleCount;
	int[] m_iBubbleType;
	int[] m_iBubbleX;
	int[] m_iBubblePlay;
	int[][] m_iStorageC;
	int[] m_iSBAC;
	int[][] m_iSPushButton;
	boolean[] m_bSSndPushFlag;
	int[][] m_iGatyaDataSetN1;
	int[][] m_iGatyaDataSetR1;
	int[][] m_iGatyaDataSetN2;
	int[][] m_iGatyaDataSetR2;
	int[] m_iGatyaDataSetRType;
	int[] m_iGatyaDataSetNType;
	int[] m_iGatyaUnitNumber;
	int[] m_iGatyaAbilityNumber;
	int[][] m_iSUBubble;
	int[][] m_iUnitWave1;
	int[][][] m_iUnitWave2;
	int[] m_iNMMBX;
	int[][] m_iNMPushButton;
	int[] m_iNMBAC;
	int[] m_iNMMP;
	int[][] m_iMapData1;
	int[][][][] m_iMapData2;
	int[][] m_iMapData3;
	int[][][] m_iRMPLSave;
	int[][][] m_iRMCSave;
	int[][][][] m_iRMVSave;
	int[][][] m_iRMNFlagSave;
	int[][] m_iRMTTime;
	int[] m_iMSNumber;
	int[] m_iMSNumberC;
	int[][] m_iMapStageData;
	int[] m_iSKillTmp;
	boolean[][] m_bUnitWaveFlag;
	int[][] m_iAbilityData;
	int[] m_iGatyaSelectCount;
	boolean[] m_bNewFlag;
	int[] m_iMessageFlagSave;
	int[] m_iUnitFreeGift2Save;
	int[] m_iPosterFlag;
	boolean[] achievement;
	boolean[] send_flag;
	int[] nyankoUnitSelect;
	boolean[] nyankoUnitUseFlag;
	int[] gatyaYMDHMSSave;
	boolean[] gatyaMillionFlag;
	int[] powerUpPpopUpNumber;
	int[] powerUpPpopUpType;
	boolean[] powerUpPpopUpFlag;
	int[][] mapData1;
	int[][] mapData2;
	boolean[] storagePopUpFlag;
	int[] storagePopUpNumber;
	int[] storagePopUpType;
	int[] pageJump;
	boolean[] organizationPlusSave;
	int[] doubleTouch;
	int[] doubleTouchTime;
	int[] stageLvLMSelect;
	int[] stageLvLMY;
	boolean[] stageLvLMFlag;
	int[] stageLvLMCount;
	int[][] stageLvLPositionSave;
	int[] godCountSave;
	int[] loseCountSave;
	int[] continueCountSave;
	int[][] gatyaKakutei;
	int[] gatyaKakuteiValue;
	int[] bluePushButton;
	int[] snd_attr;
	MyAdDelegate mAdDelegate;
	MySale my_sale;
	double[] stage_sp;
	double[] stage_co;
	boolean[] stage_sp_flag;
	boolean[] stage_co_flag;

}
