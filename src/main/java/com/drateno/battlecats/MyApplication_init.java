package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aHttpRequest;
import com.drateno.library.basic.aModel;
import com.drateno.library.basic.aSettings;
import com.drateno.library.basic.aTexture;
import java.util.Calendar;
import java.util.List;
import com.drateno.library.basic.aModelAnimation;
import com.drateno.library.basic.aPoint;
import com.drateno.library.basic.aState;
import com.drateno.library.basic.aTransform;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import java.util.Random;
import com.drateno.library.basic.io.aStream;
import com.drateno.library.basic.io.aFile;
import com.drateno.library.basic.io.aFileStream;
import com.drateno.library.basic.io.aFileStream2;
import android.os.Build;
import com.drateno.library.ad.aAd;
import com.drateno.library.basic.io.aPackFile;
import com.drateno.library.downloader2.aDownloader;
import com.drateno.library.purchase3.aPurchase;
import java.io.File;

/**
 * Turns off Android lint's WrongCall check for this whole class. That check flags direct calls to
 * view callbacks such as onDraw or onLayout.
 */
@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {

	/**
	 * These arrays have no allocation here, so they stay null until assigned.
	 */
	public static int[] BUY_UNIT;
	public static int[] CONTINUE_CAT_FOODS;
	static int[] m_iUnitNumberDelete;

//ANDROIDの時の判定
	static final int ANDROID_FLAG = 2;
//时间管理
	static final int TC_TIME_L = 18000; //3x60x100
	/**
	 * Both values follow the comment's form: 0.3 x 60 x 100 = 1800, one tenth of TC_TIME_L (3 x 60
	 * x 100 = 18000). TC_TIME_S and TC_TIME_END are equal but separate, so changing one leaves the
	 * other as it is.
	 */
	static final int TC_TIME_S = 1800; //0.3x60x100
	static final int TC_TIME_END = 1800; //0.3x60x100
//各种画面编号
	static final int SCN_T_WM = 90; //世界地图
	static final int SCN_T_CLOUD = 94; //CLOUD画面
	static final int SCN_T_OP = 98;
	static final int SCN_T_DL = 97;
	static final int SCN_T_ED = 99;
	/**
	 * Screen numbers must be unique. SCN_T_DD 999, SCN_T_CATFOOD 1000 and SCN_T_PS 1001 are
	 * consecutive, and SCN_G_CFG 351 falls between SCN_G_MENU 350 and SCN_G_MENU2 352, so check
	 * the whole list before adding a number.
	 */
	static final int SCN_T_CATFOOD = 1000;
	static final int SCN_T_PS = 1001;
	static final int SCN_T_MAIN = 100;
	static final int SCN_T_DD = 999;
	static final int SCN_G_MAIN = 300; //游戏主界面
	static final int SCN_G_MENU = 350; //游戏menu
	static final int SCN_G_MENU2 = 352; //游戏menu
	static final int SCN_G_CFG = 351; //游戏设定画面
	static final int SCN_K_1 = 400;
	static final int SCN_K_2 = 401;
	static final int SCN_K_3 = 402;
	static final int SCN_O_1 = 500;
	static final int SCN_O_2 = 501;
	static final int SCN_O_3 = 502;
	static final int SCN_V_ERR = 5; //ErrMSG画面
	static final int SCN_L_ERR = 4; //ErrMSG画面

	//起始画面
	static final int TITLE = 0;
	static final int OPTION = 1;
	static final int SELF_POWER = 2;
	static final int UNITADOPTION = 3;
	static final int MILITARYPOTENTIAL = 4;
	static final int MAINMENU = 5;
	static final int TREASURE = 6;
	static final int POWERUP = 7;
	static final int ENEMYPICTUREBOOK = 8;
	static final int MAP = 9;
	static final int LVM = 10;
	/**
	 * NYANKOGATYA and STORAGE are far above the 0 to 10 range, so they cannot clash with the other
	 * start-screen numbers. Any new entry must stay distinct from all of them.
	 */
	static final int NYANKOGATYA = 100001;
	static final int STORAGE = 100002;
	//其他常数
	public static final int SOUND_N = 47;
	/**
	 * MST matches SOUND_N (47) only by value; they are not linked.
	 */
	static final int MST = 47;
	static final int MAX = 51;
	static final String SITE_URL = "url";
	static final int ZBUF = 200;
	/**
	 * Each MAX1/MAX2 pair is a top value and a lower one: 99999999 and 90000000, 9999 and 9000,
	 * 999999 and 900000. All fit in an int, whose limit is 2147483647. Even 99999999 + 99999999 =
	 * 199999998 still fits.
	 */
	static final int XP_MAX1 = 99999999;
	static final int XP_MAX2 = 90000000;
	static final int ITEM_MAX1 = 9999;
	static final int ITEM_MAX2 = 9000;
	static final int CAT_FOOD_MAX1 = 999999;
	static final int CAT_FOOD_MAX2 = 900000;
	static final int NT_MAX = 9999;
	static final int BG_SCALED = 520;
	static final int BG_FLOOR = 400;
	static final int GET_HEIGHT = 640;
	static final int STORAGE_VALUE = 64; //猫咪的保管数量
	/**
	 * The version check's path, after MySettings.VERSION_CHECK_URL. The string ends with an empty
	 * "version=" query parameter, so the version value is appended after it.
	 */
	static final String Yodo1URL = "/checkVersion/index?version=";

	//效果音
	static final int SE_CUR = 10;
	static final int SE_SEL = 11;
	static final int SE_CANCEL = 12;

//首页常数
	static final int BLUE_BALL_VALUE = 5;
	static final int CAT_PUSH_UP_0 = 50;
	static final int CAT_PUSH_UP_1 = 50;
	static final int CAT_PUSH_UP_2 = 1;
	static final int CAT_PUSH_UP_3 = 50;
	static final int CAT_PUSH_UP_4 = 10;
	static final int CAT_PUSH_UP_5 = 10000;
	static final int CAT_PUSH_UP_6 = 1000;
	static final int CAT_PUSH_UP_7 = 6;
	static final int CAT_PUSH_UP_8 = 5;
	static final int CAT_PUSH_UP_9 = 5;
	static final int CAT_PUSH_UP_10 = 2000;
	static final int CAT_PUSH_UP_11 = 3000;
	static final int CAT_PUSH_UP_12 = 10;
	static final int JOB_CAT_0 = 1000;
	static final int JOB_CAT_1 = 2000;
	static final int JOB_CAT_DEFAULT_0 = 3000;
	static final int JOB_CAT_DEFAULT_1 = 10000;
	static final int ATTACK_WAIT = 1;
	static final int MAX_STAGE = 18; //ステージ数のマックス
	static final int MAX_STAGE_C = 8; //ステージ数のマックス
	static final int MAX_STAGE_MAKE = 50; //ステージ数のマックス
	static final int MAX_STAGE_S = 39; //ステージ数のマックス
	static final int MAX_STAGE_LV = 2; //ステージレベル数のマックス
	static final int MAX_STAGE_TYPE = 3; //ステージタイプのマックス
	//その他/其他
	static final int SAVE_VER = 33; //セーブするバージョン
	static final int SAVE_VER2 = 0;
	static final int SAVE_VER4 = 24;
	static final int SAVE_VER5 = 0;
	static final int SAVE_VER6 = 0;
	static final int SAVE_VER7 = 0;
	static final int BACKUP1 = 24;
	static final int BACKUP2 = 12;
	static final int BACKUP3 = 12;
	static final int MAX1 = 10;
	static final int CONTINUE_CAT_FOOD = 30; //コンテニューのネコ缶
	static final int LEADER_CAT_FOOD = 30; //リーダー交代のネコ缶量
	static final int SP = 100000;
	static final int VER_NUMBER = 20700; //版本号
	static final int TXT_WEEK2 = 2;
	static final int STAGE_VALUE = 10;
	static final int TUTORIAL_VALUE = 12;
	static final int STAR_Y = 40;
	static final int SPARK_VALUE = 50;
	static final int SHOT_VALUE = 50;
	static final int STAR_VALUE = 100;
	static final int SNOW_VALUE = 100;
	static final int ORGANIZATION_PRICE = 40;
	static final int UNIT1_VALUE = 140;
	static final int UNIT2_VALUE = 131;
	static final int GATYA_SET_VALUE = 18; //扭蛋SELECT
	static final int GATYA_SELECT_VALUE = 27; //扭蛋SELECT
	static final int PAGE_VALUE = 20;
	static final int PAGE_SELECT_VALUE = 44;
	static final int ITEM_PAGE_VALUE = 11;
	/**
	 * FLAG1, FLAG2 and the other static final constants here are compile-time constants. javac
	 * copies such primitive and String values into every class that reads them, so changing one
	 * means rebuilding those classes as well.
	 */
	static final boolean FLAG1 = false;
	static final boolean FLAG2 = false;
	static final int ENEMY_MAX = 10; //虚拟敌MAX
	static final int ENEMY_CASTLE_SIZE = 118;
	/**
	 * FRIEND_MAX and ENEMY_MAX are both 10 but are separate constants.
	 */
	static final int FRIEND_MAX = 10;
	static final int OP_JAPAN = 73; //日本标记
	static final int ED_ja = 77; //日本标记
	/**
	 * GIFT 99999, ITEM_SHOP 999 and STAMP 9999 are distinct values and must stay distinct from
	 * each other.
	 */
	static final int GIFT = 99999;
	static final int ITEM_SHOP = 999;
	static final int STAMP = 9999;
	static final int FOX_LINE_STAMP = 3355;
	static final int FOX_PURCHASE = 2002;
	static final int FOX_TUTORIAL_COMPLETED = 1781;
	/**
	 * The length 2 equals MAX_STAGE_LV, but the two are not tied together. Changing MAX_STAGE_LV
	 * does not resize this array.
	 */
	static int[] stage_lv = new int[2];
	static int reviveTime = 0;
	static String pack1[];
	static String pack2[];
	static String pack3[];
	static String pack_name[][];
	public static String server_pack_name[][];
	int ALPHABET_LENGTH;

	static final int FORMATION_VALUE = 3; //编成画面位置调整
	static final int m_iUnitSelectY = 544; //编成画面位置调整
	static final int STAGE_ACCESSION = 2;
	static final int STAGE_LV_POWER = 0;
	static final int STAGE_ITEMSHOP = 6;
	static final int STAGE_DATA_MAX = 200;
	static final int STAGE_TREASURE = 6;
	static final int STAGE_FRIEND_INTRODUCTION = 6;
	static final int STAGE_PICTUREBOOK = 13;
	/**
	 * ENERGY_STAGE and ENEMY_POWER have 10 entries each, so valid indexes are 0 to 9.
	 */
	static int[] ENERGY_STAGE = new int[10]; //ステージ毎のエネルギー設定
	static int[] ENEMY_POWER = new int[10];

	/**
	 * m_iCatFoodIMoney and m_iCatFoodIValue both have 11 entries (indexes 0 to 10).
	 * m_iCatFoodGMoney below has 4 (indexes 0 to 3).
	 */
	static int m_iCatFoodIMoney[] = new int[11];
	static int m_iCatFoodIValue[] = new int[11];
	static int m_iCatFoodGMoney[] = new int[4];



































	public ObfuscatedInt m_iFriendLimit = new ObfuscatedInt();
	int m_LegendFlag1 = 0;
	ObfuscatedInt m_iSpecialUnitFlag = new ObfuscatedInt();
	boolean god_twinkle_flag = false;
	ObfuscatedInt m_unitsave = new ObfuscatedInt();
	ObfuscatedInt m_iFirstGodUse = new ObfuscatedInt();
	MyGameServicesDelegate mGameServicesDelegate;
	MyServerDataDelegate serverDataDelegate;
	ServerDataManager serverDataManager;
	byte serverdata[];
	double g_timestamp, g_servertimestamp;

	String player_id;
	boolean review_flag, m_bPFlag, 
			connecting_flag, firstFlag, m_bSndOkFlag, m_bSignedInStopFlag, facebook_flag, reporting_flag,
			networkPosterFlag;
	boolean loadAchievement;

	int review_cnt;
	boolean m_bLoseRightFlag;
	boolean m_bStopFlag;
	boolean doubleTouchFlag;
	int doubleTouchValue;
	int my_scene, m_iItemShopFlag,
			m_iItemShopFlagSave, m_iItemShopOrXP, m_iShotCatTimer,
			m_iShotCatY, m_iRushTime, m_iSniperTarget, m_iStroageUnitSelect,
			m_iStroageUnitMoveX, m_iStroageUnitMoveY, m_iUnitAdoptionMoveAlpha,
			m_iStroageUnitStopNumber, m_iSPCommentLength, m_iSPType,
			m_iSPCount, m_iStorageHouseCategory, m_iStoragePowerFlag,
			m_iStoragePowerWaitTime, m_iStoragePowerType, m_iStampFlagDaySave,
			m_iStampValueSave, m_iStampCountSave, m_iStampFirstFruitionSave,
			m_iDDSave, m_iDDSave4, m_iSendScoreSave,
			m_iValueSPTmp, m_iAttackCount, m_iMaxLvSave,
			m_iAuto, m_iHiScoreSave, m_iAutoFlag,
			m_iAutoCatCannonFlag, m_iFriendMessageFlagSave,
			m_iNewMessageFlagSave, m_iEDMessageFlagSave,
			m_iKerihimeFirstSave, m_iKerihimeMessageType,
			m_iMapItemCount, m_iMapItemPopUpCount, m_iCatFoodFlagSave,
			m_iiPad_Y,m_iROPSave, m_iMapSizeCount, m_iMilitaryPotentialFlag, m_iPictureFlag,
			m_iMapPointinit, m_iMapStageNameX, m_iPictureBookinit,
			m_iTitleinit, m_iPictureBookX, m_iTreasureLoadinit, m_iTitleMenu,
			m_iPictureBookAnimationCount, m_iNyankoMapFlag, m_iTypesFlagSave,
			m_iNyankoMapSelect, m_iMapCatAngle, m_iMapCatPoint,
			m_iMapCatSpeed, m_iMapCatCount, m_iModePlusSave,
			m_iOpTextY,
			m_iLoseCatFoodFlag, m_iStorageValue, m_iGodFlagSave;

	double m_gettimesave;
	long rand_n_seed, rand_r_seed;
	int m_iOPType, m_iOpTime, m_iOpBgR, m_iMapFlag;
	int m_iMapSize; //地图放大レベル
	int m_iSPYearSave, m_iSPMonthSave, m_iSPDaySave, m_iSPFadeFlag,
			m_iSPFlag, m_iGatyaCount, 
			m_iGatyaFlag, m_iOrganizationSave;
	int m_iTitleOptionSelect, m_iNMBSFlag, m_iGameStartFlag;
 //扭蛋时窗口的动画变化
	int m_iPrice; //购入物品之价格
	int m_iItemSelect; //选择道具
	int m_iLineY, m_iLineX,
			m_iMainMenuTextType, m_iStampTxtFlag, m_iGatyaType;

	String m_sBanpurestoSave;
	int m_iRetina4inchX;
	int m_iFirstSave, m_iFirstEDSave;

	boolean settleFlag;





	String ChannelName;
	aHttpRequest request;
	int browser_tag;
	int browser_txt;
	int zoom_value;
	boolean review_show;
	String inv_code; // 招待码
	int interval_stage;
	boolean m_bCharacterChangeFlag;
	/**
	 * pd and progressDialog are two separate ProgressDialog references; setting or dismissing one
	 * does not affect the other.
	 */
	ProgressDialog pd;
	ProgressDialog progressDialog;
	int bPBC;
	List<String> transactionlist;
	List<String> productList;

	//触摸状态
	boolean _touch, _touch_down, _touch_down_tmp, _touch_up, _touch_up_tmp,
			_back_press, _back_press_tmp;
	int _touch_x, _touch_x_down, _touch_x_prev, _touch_x_tmp,
			_touch_y, _touch_y_down, _touch_y_prev, _touch_y_tmp;
	//画面状态
	int _current_scene, _prev_scene, _current_draw_scene, _prev_draw_scene;
	int _Ja_And_En_;
	int gameScence;
	int showFlag;
	int load_cnt;

	int backLoad;
	boolean backLoadFlag, backLoadStop, backLoadThread;
	int blueBallCount, blueBallValueSave;
	boolean bsndPushFlag, canShowContinue, cloud_save, foxLineStampSave;
	int errMessageTime;
	int experiencePointTmp;
	int friendSelectTypeSave;
	int fusumaCount, fusumaTime;
	boolean fusumaFlag;
	double checkSaleTimestamp, m_dGetTimeSave, nekoBaseTimestampSave;
	/**
	 * Not created here; null until assigned.
	 */
	Calendar m_Cal;

	//扭蛋
	int gatya10Count;
	//日期
	int m_iYear, m_iMonth, m_iHour, m_iMinute;

	boolean gatya10Flag, gatyaLvMaxFlag, gatyaRareSallOSave,
			gatyaRareSallTSave, gatyaRollSave;

	boolean iapIsShow, isDrawGridText, isOpenActivity, isShowAds_4399,
			isShowExitAds_4399, isShowFirstStage, isShowIAPALL_telecom3,
			isShowIAP_telecom3, isShowInterval_stage, isShowNotGold_stage;

	//图像
	aTexture buyGridText, imgArrow, imgIAPCommon, imgIAPPop_1, imgIAPPop_2,
			imgLock, imgLockable, imgNew, imgPopUP, imgShageBgLight,
			imgShareBg, imgSharePNG, powerUpText, textVer;
	aModel m_giftModel;

	boolean m_bAutoFlag, m_bChallengeFlag, m_bChangeFlag, m_bChangeOverFlag,
			m_bCorrection, m_bFDFlagSave, m_bFadeFlag, m_bFirstCatFoodSave,
			m_bGiftFlag, m_bItemFlag, 
			m_bKerihimeMessageFlag, m_bKerihimePopFlag, m_bKerihimePopPageFlag,
			m_bKerihimePowerUpFlag, m_bKerihimeSelectFlag, m_bKerihimeStageType,
			m_bMapDeleteFlag, m_bMapItemKeyFlagSave, m_bMapItemSelectFlag,
			m_bNetworkFlag, m_bOptionAbout, m_bOptionBackUpFlag, m_bOptionFlag,
			m_bPopUpFlag, m_bSPopCFlag, m_bShotCatFlag, m_bShotSmokeFlag,
			m_bStorageCPFlag, m_bStorageFlag, m_bStoragePageFlag,
			m_bStroageUnitMoveFlag, m_bStroageUnitStopFlag, 
			m_bTRFlag, m_bTextFlag, m_bTutorialFlag, m_bUnitExplanationFlag,
			m_bWarningMessage;

	int m_iAutoMoney, m_iAutoMoneyConfig, m_iAutoMoneyFlag,
			m_iAutoMoneyStandHigh, m_iAutoSelect, m_iAutoSelectUnit,
			m_iChangeOverTime, m_iChangeOverX, m_iDoorX, m_iDoubleSpeed,
			m_iEDCNumberSave, m_iEdFadeTime, m_iEdFlag, m_iEdTextY,
			m_iEnemyFlag1, m_iFadeTime, m_iFadeType, m_iFirstLoseSave,
			m_iFirstTutorial, m_iFrameCount, 
			m_iGameFlag, m_iGodItemSelect, m_iHash,
			m_iImagePushX, m_iImagePushY, m_iIntervalX, 
			m_iKerihimePopType, m_iLeaderShipLvSave, m_iLoseSelect,
			m_iLoseText, m_iMSType, m_iMainMenuSelect, m_iMainMenuText,
			m_iMainMenuType, m_iMainMenuValue, m_iMapCatFlag,
			m_iMapDataNumber1, m_iMapDataNumber2, m_iMapStageSelect,
			m_iNMMBY, m_iOneMinuteCount, m_iOpFlag, m_iPopUpCount,
			m_iPopUpNumber, m_iPopUpType, m_iPosterCount, m_iShotTimer,
			m_iStageLv, m_iStageMoney, m_iStageSelect, m_iStageSelectLastSave,
			m_iTutorialCount, m_iUnitAdoptionMoveSelect,
			m_iUnitExplanationTime, m_iUnitPopNumber, m_iUnitValue,
			m_iValueSPType, m_iWACount, m_iWarningTime, m_iXPValue;

	String m_sGodName;
	boolean mapDataFlag;

	//强化
	boolean nyankogatyaPowerUpFlag, popUpPowerUpCountFlag, powerUpInit_18,
			powerUpInit_30, powerUpInit_UnitAdoption, powerUpMaxFlag;
	int powerUpCount, powerUpImageini;

	int stageLvLSelect, stageNameNumber, unitCategory;
	boolean storageUseFlag;
	/**
	 * All three type arguments are Void: the task takes no input, reports no progress and returns
	 * no result.
	 */
	AsyncTask<Void, Void, Void> task;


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

	/**
	 * iapButtonScale starts at iapButtonScaleMin. Covering the 0.2 gap to the maximum at the
	 * m_autoScale step of 0.02 takes 10 steps.
	 */
	final float iapButtonScaleMin = 1.0f;
	final float iapButtonScaleMax = 1.2f;
	float iapButtonScale = 1;
	float m_autoScale = 0.02f;
	int ShowState = 0;
	float AdsTime_4399 = 120.0f;
	boolean isGoTo = false;
	boolean isGoTo1 = false;
	boolean isShowEventpic = true;
	boolean isDownloading = false;
	Yodo1RequestListener yodo1RequestListener = new Yodo1RequestListener();
    final int MaxMap=5;
    boolean isDebug = false;
    boolean isCheckVersion = false;
    String ERR_MESSAGE = "G99";
    int ERR_DATA = 99;
    aState m_Astate = new aState();
    boolean m_bShowFlag = false;
  	boolean m_bMoneyFlag = false;
    int m_iSave_Ver = -1;
    String version = "Version 1.1.0";
    /**
     * Sized from MyCatFood.productInfo when this object is built, with one slot per product.
     * productInfo must already be non-null at that point, or construction throws
     * NullPointerException. Products added to it later do not grow this array.
     */
    String[] nekokan_price_str = new String[MyCatFood.productInfo.length];
    aState state = new aState();
    aState state2 = new aState();
    aPoint result = new aPoint();
    MyZoom my_zoom = new MyZoom();
    aTransform trans1 = new aTransform();
    aTransform trans2 = new aTransform();
    MyGameCenterListener my_gamecenterlistener = new MyGameCenterListener();
    /**
     * Every slot of these texture arrays starts null until something fills it. Drawing from a slot
     * that was never filled hits a null reference.
     */
    aTexture[] img = new aTexture[220];
    aTexture[] img2 = new aTexture[8];
    aTexture[] img3 = new aTexture[128];
    aTexture[] img4 = new aTexture[8];
    aTexture[] text = new aTexture[340];
    aTexture[] textstagename = new aTexture[49];
    aTexture[] textpop = new aTexture[15];
    aTexture[] texttutorial = new aTexture[8];
    aTexture[] textgw = new aTexture[1];
    aTexture[] imgSU = new aTexture[11];
    aModel[] m_bgModel = new aModel[2];
    aModelAnimation[] m_bgAnim = new aModelAnimation[2];
    aModel[] m_bgSlowModel = new aModel[1];
    aModelAnimation[] m_bgSlowAnim = new aModelAnimation[1];
    aModel[] m_bgStopModel = new aModel[1];
    aModelAnimation[] m_bgStopAnim = new aModelAnimation[1];
    aModel[] m_bgSlowEnemyModel = new aModel[1];
    aModelAnimation[] m_bgSlowEnemyAnim = new aModelAnimation[1];
    aModel[] m_bgStopEnemyModel = new aModel[1];
    aModelAnimation[] m_bgStopEnemyAnim = new aModelAnimation[1];
    aTexture[] oimg = new aTexture[1];
    aModel[] m_oModel = new aModel[1];
    aModelAnimation[] m_oAnim = new aModelAnimation[1];
    aTexture[] fimg = new aTexture[140];
    aTexture[] cimg = new aTexture[140];
    aTexture[] sfimg = new aTexture[140];
    aModel[] m_fModel = new aModel[10];
    /**
     * Ten rows of four, the same count as the ten slots of m_fModel. m_eModel and m_eAnim below
     * repeat the same 10 and 10 x 4 shapes.
     */
    aModelAnimation[][] m_fAnim = new aModelAnimation[10][4];
    /**
     * Same count, 131, as m_iEnemyPictureBookSave and m_sEnemyPictureBookText. Keep the three
     * sizes equal.
     */
    aTexture[] eimg = new aTexture[131];
    aModel[] m_eModel = new aModel[10];
    aModelAnimation[][] m_eAnim = new aModelAnimation[10][4];
    aTexture[] gimg = new aTexture[1];
    /**
     * Two-level, in the same 4 x 2 shape as m_gAnim, unlike the one-level model arrays around it.
     */
    aModel[][] m_gModel = new aModel[4][2];
    aModelAnimation[][] m_gAnim = new aModelAnimation[4][2];
    aTexture[] simg = new aTexture[1];
    aModel[] m_sModel = new aModel[4];
    aModelAnimation[][] m_sAnim = new aModelAnimation[4][3];
    aTexture[] stampimg = new aTexture[3];
    aModel[] m_StampModel = new aModel[8];
    aModelAnimation[] m_StampAnim = new aModelAnimation[8];
    aTexture[] giftimg = new aTexture[2];
    aModelAnimation[] m_giftAnim = new aModelAnimation[2];
    ObfuscatedInt m_iCatFoodSave=new ObfuscatedInt();
    int m_iYearSave[]=new int[2];
    int m_iMonthSave[]=new int[2];
    int m_iDaySave[]=new int[2];
    ObfuscatedInt m_iExperiencePointSave=new ObfuscatedInt();
    int[] m_iUnitMessageSave=new int[3];
    int[][] m_iFriendSelectSave=new int[3][10];
    int[] m_iStampFlagSave=new int[30];
    int[] m_iStagePresentLocationSave=new int[10];
    int[] m_iStageCourseSave=new int[10];
    int[][] m_iStageValueSave=new int[10][51];
    /**
     * Forty-nine slots per row, the same count as textstagename, m_sTreasure1 and m_iStageRand.
     */
    int[][] m_iTreasureSave=new int[10][49];
    int[] m_iEnemyPictureBookSave=new int[131];
    /**
     * The count 140 recurs across the per-unit arrays here and in the constructor, such as fimg,
     * cimg, sfimg, m_iUnitBuy and m_iGatyaUnitFlagSave. An index is only known to fit all of them
     * while these sizes stay equal.
     */
    int[] m_iFriendBuySave=new int[140];
    int[] m_iFriendLvSave=new int[140];
    int[] m_iClassChangeSave=new int[140];
    int[] m_iCatLvSave=new int[11];
    int[] m_iMainMenuItemSave=new int[5];
    int[] m_iMainMenuTextFlagSave=new int[5];
    int[] m_iItemValueSave=new int[6];
    int[] m_iTutorialSave=new int[12];//教學記錄
    int[] m_iPageNewFlagSave=new int[20];
    int[] m_iFriendIntroductionSave=new int[1];
    int[] m_iStampWeekSave=new int[1];
    /**
     * Sixty-four entries, the same count as the powerUpPpopUp arrays and the rows of mapData1 and
     * mapData2.
     */
    boolean[] present_use=new boolean[64];
    int[] m_iStagePoint=new int[48];
    int[][] m_iZTable=new int[201][3];
    int[][] m_iUnitBuy=new int[140][21];
    int[] m_iUnitNumber=new int[140];
    int[] m_iUnitBuyNumber=new int[140];
    int[] m_iFlag1=new int[35];
    int[] m_iJobCat=new int[3];
    int[][] m_iTreasureValue=new int[10][11];
    int[][] m_iEnemyFlag2=new int[20][2];
    /**
     * 2 x 51 x 68 = 6,936 ints, allocated in full here like every other table in this class.
     */
    int[][][] m_iUnit=new int[2][51][68];
    int[][][] m_iEffect1=new int[2][56][3];
    int[][] m_iEffect2=new int[6][5];
    int[][] m_iEffect3=new int[200][4];
    int[] m_iWarning_Dai=new int[2];
    int[] m_iData1=new int[6];
    int[][] m_iData2=new int[20][10];
    /**
     * 142 x 3 x 37 = 15,762 ints. The first size, 142, differs from the 140 used by the per-unit
     * save arrays.
     */
    int[][][] m_iUnit_Data1=new int[142][3][37];
    int[][] m_iUnit_Data2=new int[133][29];
    int[][] m_iAttack=new int[52][2];
    int[] kiri=new int[2];
    int[][] m_iStar=new int[100][5];
    int[][] m_iShootingStar=new int[10][5];
    int[][] m_iSnow=new int[100][4];
    int[][][] m_iSnowTmp=new int[100][2][8];
    int[][][] m_iSpark1=new int[50][2][8];
    int[][][] m_iSparkTmp=new int[50][2][8];
    int[][] m_iSpark2=new int[50][4];
    int[] m_iBGMFade=new int[5];
    
    
    /*================文字文字文字====================*/
    String[] m_sWarning1=new String[30];
    String[][] m_sWarning2=new String[83][4];
    String[] m_sStageName=new String[100];
    String[] m_sTreasure1=new String[49];
    String[] m_sTreasure2=new String[12];
    String[][] m_sTreasure3=new String[23][3];
    String[] m_sOpLangue=new String[73];
    String[] m_sOp2Langue=new String[73];
    String[] m_sEdLangue=new String[77];
    
    String[][] m_sMainMenuW=new String[11][5];
    String[][] m_sMainMenuP=new String[2][5];
    String[][] m_sMainMenuU=new String[5][5];
  	/*IAP变量*/
  	int[] index=new int[MyCatFood.productInfo.length];

    /*初始化游戏中使用的数组和对象*/
    public MyApplication_init()
    {
        // The fields assigned in this body are not declared in this class, so they come from
        // aApplicationBase. This body runs after the superclass constructor and after the field
        // initializers above, so nothing the superclass constructor does can see the values set
        // here.
        m_sMainMenuT=new String[2][5];
        m_sMainMenuB=new String[4][5];
        m_sEnemyPictureBookText=new String[131][5];
        m_sEnemyPictureBookQuestionText=new String[5];
        m_sUnit_Explanation_Off=new String[2][4];
        m_sUnit_Explanation=new String[140][3][4];
        m_sGod_Explanation=new String[4];
        m_sCat_Explanation=new String[10][4];
        m_sStageFirstMessage=new String[3][4];
        m_sChallengeMode=new String[4];
        m_sPageName=new String[12];
        m_sFirstLose=new String[2];
        m_sLose=new String[4][1][4];
        m_sOption=new String[3][3];
        m_sItemName=new String[14];
        m_sItemExplanation=new String[11][3];
        m_sMainMenuPop=new String[8][4];
        m_sTutorial=new String[12][12];
        m_sED_Message=new String[2][4];
        m_sGod1=new String[3][2];
        m_sGod2=new String[33][2];
        m_sGod3=new String[1][2];
        m_sGod4=new String[1][2];
        m_sGodItemName=new String[4];
        m_sGodItemExplanation=new String[4][2];
        m_sPopUpMessage=new String[5][10];
        m_sCategory_Explanation=new String[20][4];
        m_sStampMessage=new String[21];
        m_sGiftMessage=new String[2][4];
        m_sStageName_RN=new String[27][8];
        m_sStageName_RS=new String[40][12];
        m_sStageName_RC=new String[9][12];
        m_sMainMenuRS=new String[40][5];
        m_iOpBgA=new int[2];
        m_iOpGX=new int[4];
        m_iOpGY=new int[4];
        m_iOpGC=new int[4];
        GOD_UNLOCK_FLAG=3;
        m_iMapSelect=new int[4];
        m_iMapX=new int[3];
        m_iMapY=new int[3];
        m_iMapS=new int[2];
        m_iMapCatX=new int[200];
        m_iMapCatY=new int[200];
        m_iMapCatR=new int[200];
        m_iMapCatSpan=new int[2];
        m_bOptionService=false;
        m_iX=new int[5];
        m_iY=new int[3];
        m_iAngle=new int[1];
        m_iSpeed=new int[3];
        m_iValue=new int[1];
        m_iSniperX=new int[4];
        m_iSniperY=new int[4];
        m_fSniperAngle=new float[3];
        m_iShotX=new int[50];
        m_iShotY=new int[50];
        m_iShotTarget=new int[50];
        m_bShotFlag=new boolean[50];
        m_iShotV=new int[50];
        m_iShotAngle=new int[50];
        m_iShotSmoke=new int[4][5];
        m_iShotEffect=new int[50][2][3];
        m_iCharacterChange=new int[7];
        m_bFlag=new boolean[14];
        m_iUnitPopFlag=new int[140];
        m_iTmp=new int[10];
        m_iWinOrLose=new int[2];
        m_iItemPushButton=new int[11][4];
        m_iIBAC=new int[11];
        m_iBattleItemFlag=new int[10];
        m_bOnOFFFlag=new boolean[10];
        m_iEnemySelect=new int[10];
        m_iClassChange=new int[10];
        m_iFriendOutPutWait=new int[10];
        m_iCatCannonAnimation=new int[2];
        m_iCatDistantAnimation=new int[2];
        m_iUnitAdoptionSelect=new int[6];
        m_iUnitAdoptionUnit=new int[10][2];
        m_iUnitAdoptionMove=new int[10][4];
        m_iUnitAdoptionWaitTime=new int[11];
        m_iChange=new int[3];
        m_iChangeWaitTime=new int[10];
        m_iTreasureSelect=new int[4];
        m_iPictureBookSelect=new int[3];
        m_iSecond=new int[2];
        m_iPushButton=new int[19][4];
        m_Yodo1Button = new int[5][4];
        m_iBAC=new int[19];
        m_drateno = new int[10];
        m_iUBAC=new int[10];
        m_iPBAC=new int[2];
        m_iPPushButton=new int[2][4];
        m_iOPushButton=new int[13][4];
        m_iOBAC=new int[13];
        m_iTitleMenuSelect=new int[4];
        m_iTitleMenuType=new int[3];
        m_iCount=new int[12];
      	m_iCatFlag=new int[2];
      	m_iPowerUpSelect=new int[6];
      	m_iAutoUnitNumber=new int[10];
      	m_iAutoCatCannonTime=new int[2];
      	m_iAutoOutPutUnitNumber=new int[10];
      	m_iMenuBarX=new int[6];
      	m_iFlashButtonAlpha=new int[2];
      	m_iFlashButtonSize=new int[2];
      	m_iFlashButtonX=new int[2];
      	m_iFlashButtonY=new int[2];
      	m_iSquareX=new int[4];
      	m_iSquareY=new int[4];
      	m_iSquareColor=new int[4];
      	m_iTriangle=new int[2][3];
      	m_iOctagon=new int[2][8];
      	m_iMenuNameX=new int[2];
      	m_iCircle=new int[2][3];
      	// 184 rows, the same count as m_iWhiteNumber.
      	m_iSelectIcon=new int[184][2];
      	m_bSndPushFlag=new boolean[19];
      	m_bISndPushFlag=new boolean[15];
      	m_bGSndPushFlag=new boolean[15];
      	m_bPSndPushFlag=new boolean[2];
      	m_bTSndPushFlag=new boolean[1];
      	m_iPopUpTime=new int[3];
      	m_iTextCount=new int[6];
      	m_iBreakUp=new int[5];
      	m_iPageValue=new int[4];
      	m_iPageValueTmp=new int[4];
      	m_iPageNumber=new int[20];
      	m_bPageFlag=new boolean[2];
      	m_iWhiteNumber=new int[184];
      	m_iItemShopSelect=new int[4];
      	m_iItemShopItemValue=new int[11];
      	m_iItemShopTmpValue=new int[11];
      	m_iTutorialTime=new int[4];
      	m_iTPushButton=new int[1][4];
      	m_iTutorialTimer=new int[6];
      	m_iTBAC=new int[1];
      	m_bGodFlag=new boolean[2];
      	m_fGodAngle=new float[3];
      	m_iGodCount=new int[29];
      	m_iGodX=new int[2];
      	m_iGodY=new int[3];
      	m_iGodVX=new int[2];
      	m_iGodVY=new int[2];
      	m_iGodEX=new int[20];
      	m_iGodEY=new int[20];
      	m_iGodPushButton=new int[10][4];
      	m_iGBAC=new int[10];
      	m_iGodItemFlag=new int[4];
      	m_iStampData=new int[31][2];
      	m_iStampSelect=new int[4];
      	m_bMapItemSelectFlagSave=new boolean[6];
      	m_iTCHoldTimeSave=new int[10];
      	m_iTCSessionTimeSave=new int[10];
      	m_iTCFlagSave=new int[10];
      	m_iTCStageNumberSave=new int[10];
      	m_iTCViewSave=new int[10];
      	m_iTimeTmp=new int[10];
      	m_iItemTimeSaleNumber=new int[11];
      	m_iStageRand=new int[49];
      	m_iTPercent=new int[3];
    	// These start as empty strings rather than null, so length() or equals() on them cannot
    	// throw before a saved value replaces them. The entries of m_sSPComment below start null
    	// instead.
    	m_sHashSave="";
    	m_sSPTitle="";
    	m_sSPComment=new String[20];
    	m_iKerihimeSave=new int[2];
    	m_iUnitFreeGiftSave=new int[2];
    	mDownloadThrobberFrame = 0;
        mDownloadIndex=1;
        dummy = new aTexture();
        m_iTicketNSave=new ObfuscatedInt();
        m_iTicketRSave=new ObfuscatedInt();
        m_iGatyaUnitFlagSave=new int[140];
      	m_iGatyaAbilityFlagSave=new int[10];
      	m_iGatyaBoxSave=new int[100];
      	m_iGatyaBoxFlagSave=new int[100];
      	m_iATmp=new int[10];
      	m_iGatyaProbability=new int[27][5];
     	m_iGatyaCatFood=new int[3][27];
     	m_sGatyatxt=new String[27];
     	m_iGatyaNumber=new int[27];
     	m_iGatyaSelectNumber=new int[27];
     	m_bGatyaSelectSFlag=new boolean[27];
     	m_iGatyaItemSelect=new int[10];
     	m_iGatyaItemType=new int[10];
     	m_bBubbleFlag=new boolean[24];
     	m_iBubbleCount=new int[24];
     	m_iBubbleType=new int[24];
     	m_iBubbleX=new int[24];
     	m_iBubblePlay=new int[4];
     	m_iStorageC=new int[128][7];
     	m_iSBAC=new int[4];
     	m_iSPushButton=new int[4][4];
     	m_bSSndPushFlag=new boolean[4];
     	// 141 columns, one more than the 140 of m_iGatyaUnitNumber. N1 and R1 share the 18 x 141
     	// shape, and N2 and R2 share the 18 x 10 shape.
     	m_iGatyaDataSetN1=new int[18][141];
     	m_iGatyaDataSetR1=new int[18][141];
     	m_iGatyaDataSetN2=new int[18][10];
     	m_iGatyaDataSetR2=new int[18][10];
     	m_iGatyaDataSetRType=new int[18];
     	m_iGatyaDataSetNType=new int[18];
     	m_iGatyaUnitNumber=new int[140];
     	m_iGatyaAbilityNumber=new int[10];
    	m_iSUBubble=new int[30][5];
    	m_iUnitWave1=new int[200][10];
    	m_iUnitWave2=new int[200][6][2];
    	m_iNMMBX=new int[200];
    	m_iNMPushButton=new int[200][4];
    	m_iNMBAC=new int[200];
    	m_iNMMP=new int[2];
    	m_iMapData1=new int[20][4];
    	// 4 x 20 x 12 x 2 = 1,920 ints held in one four-level array.
    	m_iMapData2=new int[4][20][12][2];
    	m_iMapData3=new int[20][4];
    	m_iRMPLSave=new int[3][50][2];
    	m_iRMCSave=new int[3][50][2];
    	// 3 x 50 x 12 x 2 = 3,600 ints.
    	m_iRMVSave=new int[3][50][12][2];
    	m_iRMNFlagSave=new int[3][50][2];
    	m_iRMTTime=new int[2][50];
    	m_iMSNumber = new int[200] ;
    	m_iMSNumberC = new int[200] ;
    	m_iMapStageData = new int[12][9];
    	m_iSKillTmp=new int[10];
    	m_bUnitWaveFlag= new boolean[51][200];
    	m_iAbilityData = new int[10][4];
    	m_iGatyaSelectCount = new int[10];
    	m_bNewFlag = new boolean[10];
    	m_iMessageFlagSave = new int[5];
    	m_iUnitFreeGift2Save=new int[110];
    	m_iPosterFlag = new int[2];
    	achievement  = new boolean[7];
    	send_flag  = new boolean[7];
    	nyankoUnitSelect = new int[10];
    	nyankoUnitUseFlag = new boolean[10];
    	gatyaYMDHMSSave = new int[6];
    	gatyaMillionFlag = new boolean[2];
    	powerUpPpopUpNumber = new int[64];
    	powerUpPpopUpType = new int[64];
    	powerUpPpopUpFlag = new boolean[64];
    	mapData1 = new int[3][64];
    	mapData2 = new int[3][64];
    	storagePopUpFlag = new boolean[3];
    	storagePopUpNumber = new int[3];
    	storagePopUpType = new int[3];
    	pageJump = new int[20];
    	organizationPlusSave = new boolean[3];
    	doubleTouch = new int[10];
    	doubleTouchTime = new int[10];
    	stageLvLMSelect = new int[3];
        stageLvLMY = new int[50];
        stageLvLMFlag = new boolean[4];
     	stageLvLMCount = new int[3];
     	stageLvLPositionSave = new int[3][50];
        godCountSave=new int[7];
        loseCountSave=new int[7];
        continueCountSave=new int[7];
        gatyaKakutei = new int[27][3];
        gatyaKakuteiValue = new int[10];
        bluePushButton = new int[4];
        // Forty-seven entries (20 + 20 + 7), fixed by this literal. Reading index 47 or above
        // throws ArrayIndexOutOfBoundsException.
        snd_attr = new int[]{5,5,5,5,5,1,5,1,1,1,2,2,2,2,2,2,2,2,2,2,
                2,2,2,2,2,2,2,2,2,2,5,5,5,5,5,2,2,2,2,2,
                2,2,2,2,2,2,2};
        mAdDelegate = new MyAdDelegate();
        my_sale = new MySale();
        // Four parallel arrays of 50 entries each. The doubles start at 0.0 and the flags at
        // false, as Java fills new arrays.
        stage_sp = new double[50];
        stage_co = new double[50];
        stage_sp_flag = new boolean[50];
        stage_co_flag = new boolean[50];
    }








































	void ImagesRelease(){
		// Only textures that are created get released, so this can run more than once.
		for(int i=0;i<arraySize(fimg);i++){
			if(fimg[i].isCreated()){fimg[i].release();}
		}
		for(int i=0;i<arraySize(cimg);i++){
			if(cimg[i].isCreated()){cimg[i].release();}
		}
		for(int i=0;i<arraySize(eimg);i++){		//敵キャラ
			if(eimg[i].isCreated()){eimg[i].release();}
		}
		for(int i=0;i<arraySize(gimg);i++){
			if(gimg[i].isCreated()){gimg[i].release();}
		}
		for(int i=0;i<arraySize(simg);i++){
			if(simg[i].isCreated()){simg[i].release();}
		}

		for(int i=0;i<arraySize(imgSU);i++){
			if(imgSU[i].isCreated()){imgSU[i].release();}
		}

		for(int i=0;i<arraySize(oimg);i++){
			if(oimg[i].isCreated()){oimg[i].release();}
		}

		for(int i=0;i<arraySize(textgw);i++){
			if(textgw[i].isCreated()){textgw[i].release();}
		}

		for(int i=0;i<arraySize(stampimg);i++){		//スタンプ画像
			if(stampimg[i].isCreated()){stampimg[i].release();}
		}
		for(int i=0;i<arraySize(giftimg);i++){		//ギフト画像
			if(giftimg[i].isCreated()){giftimg[i].release();}
		}
		for(int i=0;i<arraySize(textstagename);i++){	//戦場の名前
			if(textstagename[i].isCreated()){textstagename[i].release();}
		}
		if(textVer.isCreated()){
			textVer.release();
		}

			// img2[0] and img2[4] stay loaded for the listed title selections.
			if(m_iTitleSelect!=5 && m_iTitleSelect!=4 && m_iTitleSelect!=9 && m_iTitleSelect!=7 && m_iTitleSelect!=3 && m_iTitleSelect!=6 && m_iTitleSelect!=8 && m_iTitleSelect!=999 && m_iTitleSelect!=9999 && m_iTitleSelect!=100000 && m_iTitleSelect!=100001 && m_iTitleSelect!=100002){
					if(img2[0].isCreated()){img2[0].release();}
					if(img2[4].isCreated()){img2[4].release();}
			}

			// img2[1] stays loaded in scene 300 and for title selections 0, 100001 and 100002.
			if(getScene()!=300 && m_iTitleSelect!=0 && m_iTitleSelect!=100002 && m_iTitleSelect!=100001){
					if(img2[1].isCreated()){img2[1].release();}
			}

			for(int i=0;i<img3.length;i++){
					if(img3[i].isCreated()){img3[i].release();}
				
			}
			for(int i=0;i<img4.length;i++){
					if(img4[i].isCreated()){img4[i].release();}
				
			}
	}

	void MakeUnitMoney(aGraphics g,int iUnitCost,int x,int y,int m,int iiSize,int iNyanchuFlag){
		
		if(iNyanchuFlag==0){
			if(m==0 || m==1){
				x+=4;
				y+=12;
				// Sizes shrink by iiSize percent: at iiSize 0 the currency mark is 22x26, at
				// iiSize 50 it is 11x13, centred in the 22x26 cell.
				int size=(100-iiSize)*22/100;
				int size2=(100-iiSize)*26/100;
				if(m==0)g.drawScaledImage(img[4],x+(22-size)/2, y+(26-size2)/2,size,size2, 45);
				else if(m==1)g.drawScaledImage(img[4],x+(22-size)/2, y+(26-size2)/2,size,size2, 56);
				x-=(100-iiSize)*15/100;
				size=(100-iiSize)*18/100;
				size2=(100-iiSize)*26/100;
				//下の桁から左へ描画
				do{
					// Frame 35+digit (or 46+digit when m is 1) picks the digit glyph; each step
					// moves 15 px left at full size.
					if(m==0)g.drawScaledImage(img[4],x+(18-size)/2, y+(26-size2)/2,size,size2, 35 + iUnitCost%10);
					else if(m==1)g.drawScaledImage(img[4],x+(18-size)/2, y+(26-size2)/2,size,size2, 46 + iUnitCost%10);
					iUnitCost/=10;x-=(100-iiSize)*15/100;
				}while(iUnitCost>0);
			}
			else if(m==2 || m==3){
		        // Counts the digits to move x right first so the number ends at the given x; a
		        // cost of 350 makes b go 10, 100, 1000, three shifts.
		        int b=1;
		        //桁数分だけ右へずらす
		        while(b<=iUnitCost){
		        	b=b*10;
		        	x+=(100-iiSize)*15/100;
		        }
		        int size=(100-iiSize)*22/100;
			    int size2=(100-iiSize)*26/100;
		        if(m==2)g.drawScaledImage(img[4],x, y+(26-size2)/2,size,size2, 45);
		        else if(m==3)g.drawScaledImage(img[4],x, y+(26-size2)/2,size,size2, 56);
		        size=(100-iiSize)*18/100;
			    size2=(100-iiSize)*26/100;
		        x-=(100-iiSize)*15/100;
		        do{
		        	if(m==2)g.drawScaledImage(img[4],x+(18-size)/2, y+(26-size2)/2, size,size2, 35 + iUnitCost%10);
		        	else if(m==3)g.drawScaledImage(img[4],x+(18-size)/2, y+(26-size2)/2, size,size2, 46 + iUnitCost%10);
		          iUnitCost/=10;x-=(100-iiSize)*15/100;
		        }while(iUnitCost>0);
			}
		}
		else if(iNyanchuFlag==1){
			// Same layout as m 0/1 but with img[8] glyphs, frame 70 as the mark and 60+digit for
			// digits.
			int size=(100-iiSize)*22/100;
		    int size2=(100-iiSize)*26/100;
			g.drawScaledImage(img[8],x+(22-size)/2, y+(26-size2)/2, size,size2,70);		//通貨のマーク
			x-=(100-iiSize)*15/100;
			size=(100-iiSize)*18/100;size2=(100-iiSize)*26/100;
			do{
		  		g.drawScaledImage(img[8],x+(18-size)/2, y+(26-size2)/2, size,size2,60 + iUnitCost%10);
		   	iUnitCost/=10;x-=(100-iiSize)*15/100;
			}while(iUnitCost>0);
		}
	}
	void PictureBookLoadinit(int iF,int iN){
		// Runs once; m_iPictureBookinit must be set back to -1 before another entry loads.
		if(m_iPictureBookinit==-1){
			if(m_iPictureBookinit==-1){
				if(iF==1){
					for(int i=0;i<arraySize(m_iUnit);i++){
						for(int b=0;b<arraySize(m_iUnit[i]);b++){
		                	for(int v=0;v<arraySize(m_iUnit[i][b]);v++){
		                		m_iUnit[i][b][v]=0;
		                	}
		                }
		    		}
					// Clears every unit slot and then fills slot [1][0] for the shown enemy.
					m_iUnit[1][0][8]=10;
					m_iUnit[1][0][10]=m_iUnit_Data2[m_iEnemyPictureBook1[iN]][2];

					for(int i=0;i<arraySize(eimg);i++){
						if(eimg[i].isCreated()){eimg[i].release();}
					}
					for(int i=0;i<arraySize(text);i++){
						if(text[i].isCreated()){text[i].release();}
					}

					if(iN>=0){
						// File and save indices are the picture book entry minus 2; an unseen
						// enemy (save 0) shows the question text instead of the model.
						if(m_iEnemyPictureBookSave[m_iEnemyPictureBook1[iN]-2]==0){
							for(int i=0;i<arraySize(m_sEnemyPictureBookQuestionText);i++){
								if(!text[i].isCreated()){text[i].setText(m_sEnemyPictureBookQuestionText[i],"FONT_SYSTEM_BOLD",30,0);}
							}
						}
						else if(iN>=0){
							if(!eimg[m_iEnemyPictureBook1[iN]-2].isCreated()){
								// Enemy 21 uses the _ja image and cut files.
								if(m_iEnemyPictureBook1[iN]-2==21){
									eimg[m_iEnemyPictureBook1[iN]-2].load(aUtilityBase.localize(aString.format("%03d_e_ja.png",m_iEnemyPictureBook1[iN]-2)) ,aUtilityBase.localize(aString.format("%03d_e_ja.imgcut",m_iEnemyPictureBook1[iN]-2)));
								}
								else{eimg[m_iEnemyPictureBook1[iN]-2].load(aUtilityBase.localize(aString.format("%03d_e.png",m_iEnemyPictureBook1[iN]-2)) ,aUtilityBase.localize(aString.format("%03d_e.imgcut",m_iEnemyPictureBook1[iN]-2)));}
								m_eModel[0].load(aString.format("%03d_e.mamodel",m_iEnemyPictureBook1[iN]-2));
								for(int i=0;i< arraySize(m_eAnim[0]);i++){
									m_eAnim[0][i].load(aString.format("%03d_e%02d.maanim",m_iEnemyPictureBook1[iN]-2,i));
								}
								m_eModel[0].setTextureArray(eimg);
								m_eModel[0].setAction();
							}
							for(int i=0;i<arraySize(m_sEnemyPictureBookText[m_iEnemyPictureBook1[iN]-2]);i++){
								if(!text[i].isCreated()){text[i].setText(m_sEnemyPictureBookText[m_iEnemyPictureBook1[iN]-2][i],"FONT_SYSTEM_BOLD",30,0);}
							}
						}
					}
				}
			}
			m_iPictureBookinit=1;
		}
	}
	void PutWait(aGraphics g,int m,int iF,int iiSize){
	  m_iTmp[2]=m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][m]][m_iClassChange[m]][7];
	  // Wait is reduced by the default value, 6 per level, and each of the ten treasure bonuses as
	  // a percentage.
	  m_iTmp[2]-=(m_iCatDefaultValue[7]+m_iCatLvSave[7]*6);
	  for(int BB=0;BB<10;BB++){
	    	m_iTmp[2]-=(   (( (m_iTreasure4[2]) * (m_iTreasureValue[BB][2])) /100));
	  }
	  // Floor of 60 frames; it also keeps the divisor below from being zero.
	  if(m_iTmp[2]<=60){m_iTmp[2]=60;}
	  // Filled width is the elapsed share of the wait: wait 300 with 150 left gives 150*93/300 =
	  // 46.
	  m_iTmp[3]=((m_iTmp[2]-m_iFriendOutPutWait[m])*93)/m_iTmp[2];//93はゲージの最大幅
	  if(m_iTmp[3]>93){m_iTmp[3]=93;}
	  
	  // Black frame is 97x14 and the bar 10 px high at full size, shrunk by iiSize percent.
	  m_iTmp[4]=97*(100-iiSize)/100;
	  m_iTmp[5]=14*(100-iiSize)/100;
	  
	  m_iTmp[6]=m_iTmp[3]*(100-iiSize)/100;
	  m_iTmp[7]=10*(100-iiSize)/100;
	  
	  // iF 0 draws at full size; other values also offset y by m_iCharacterChange[iF] and centre
	  // the shrunk bars.
	  if(iF==0){
		g.setColor(0, 0, 0);
		g.fillRect(m_iUnitSelectX[m]+2+4+m_iRetina4inchX/2, m_iWinOrLose[0]+606+4-4+m_iiPad_Y,97,14);
		g.setColor(0, 255, 255);
		g.fillRect(m_iUnitSelectX[m]+4+4+m_iRetina4inchX/2, (m_iWinOrLose[0]+608+4-4)+m_iiPad_Y,m_iTmp[3],10);
	  }
	  else{
		g.setColor(0, 0, 0);
		g.fillRect(m_iUnitSelectX[m]+2+4+(97-m_iTmp[4])/2+m_iRetina4inchX/2, m_iWinOrLose[0]+606+4+m_iCharacterChange[iF]-(14-m_iTmp[5])/2+m_iiPad_Y,m_iTmp[4],m_iTmp[5]);
		g.setColor(0, 255, 255);
		g.fillRect(m_iUnitSelectX[m]+4+4+(93-(100-iiSize)*93/100)/2+m_iRetina4inchX/2, (m_iWinOrLose[0]+608+4+m_iCharacterChange[iF]-(10-m_iTmp[7])/2)+m_iiPad_Y,m_iTmp[6],m_iTmp[7]);
	  }
	}
	void RepetPicScaledAnimation(){
		// Swings the scale between 1.0 and 1.2 by 0.01 per call; the direction flips only after a
		// bound is crossed, so it goes one step past each.
		if(iapButtonScale>1.2f){
			m_autoScale=-0.01f;
		}
		else if(iapButtonScale<1.0f){
			m_autoScale=0.01f;
		}
		iapButtonScale+=m_autoScale;
		
	}

	boolean Stage_Read(int iStage){
	aResourceTextFileStream2 file=new aResourceTextFileStream2();
		// Stage levels below 3 read stageNN.csv: one line for m_iData1, then one line per m_iData2
		// row, of which only the first 9 columns are read and the rest zeroed.
		if(m_iStageLv<3)
		{
				file.openRead(aString.format( "stage%02d.csv",iStage));
				file.readCSVLine();
				for(int i=0;i<arraySize(m_iData1);i++){
					m_iData1[i]=file.getInt(i);
				}
				for(int i=0;i<arraySize(m_iData2);i++){
					file.readCSVLine();
					for(int a=0;a<arraySize(m_iData2[i]);a++){
						if(a<9){
							m_iData2[i][a]=file.getInt(a);
						}
						else{
							m_iData2[i][a]=0;
						}
						
					}
				}
				file.close();
				// Both branches scale after reading: the first m_iData1 value by 4 and columns 2
				// to 4 of every enemy row by 2.
				m_iData1[0]=m_iData1[0]*4;
				for(int i=0;i<arraySize(m_iData2);i++){
					for(int a=0;a<arraySize(m_iData2[i]);a++){
						if(a<9 && (a==2 || a==3 || a==4)){
							m_iData2[i][a]*=2;
						}
					}
				}
		}
		else{
			// Map stage files have an extra first line whose first value goes to m_iFlag1[34].
			if(m_iMSType==0)//RN
				file.openRead(aString.format("stageRN%03d_%02d.csv",m_iMapStageSelect,iStage));
			else if(m_iMSType==1)//RS
				file.openRead(aString.format("stageRS%03d_%02d.csv",m_iMapStageSelect,iStage));
			else if(m_iMSType==2)//RC
				file.openRead(aString.format("stageRC%03d_%02d.csv",m_iMapStageSelect,iStage));
			file.readCSVLine();
			m_iFlag1[34]=file.getInt(0);
			file.readCSVLine();
			for(int i=0;i<arraySize(m_iData1);i++){
				m_iData1[i]=file.getInt(i);
			}
			for(int i=0;i<arraySize(m_iData2);i++){
				file.readCSVLine();
				for(int a=0;a<arraySize(m_iData2[i]);a++){
					m_iData2[i][a]=file.getInt(a);
				}
			}

				file.close();
				 m_iData1[0]=m_iData1[0]*4;
				 for(int i=0;i<arraySize(m_iData2);i++){
						for(int a=0;a<arraySize(m_iData2[i]);a++){
							if(a==2 || a==3 || a==4){
								m_iData2[i][a]*=2;
							}
						}
					}
		}
	return true;
	}




	
	
	

	




































































































	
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

	int m_iTFSessionTime = 0;
	int m_iTFFlag = 0;
	int m_iKRSessionTime = 0;
	boolean m_bKerihimeMainMenuFlag = false;
	boolean m_bKerihimeFlag = false;
	int m_iGNSessionTime = 0;
	int m_iGRSessionTime = 0;
	int errMessageFlag = 0;
	int m_iGatyaMessageFlag = 0;
	int m_iTitleSelect = 0;
	int m_iITSecondSave = 0;
	int m_iITMinuteSave = 0;
	int m_iITHourSave = 0;
	int m_iITDaySave = 0;
	int m_iITMonthSave = 0;
	int m_iITYearSave = 0;


	int m_iLeaderShipSave = 0;

	boolean m_bTCFlag = false;
	
	boolean treasure_flag = false;
	double treasure_ts = 0.0;
	
	boolean m_bTFFlag = false;

	boolean kerihime_flag = false;
	double kerihime_ts = 0.0;

	boolean gatya_normal_flag = false;
	double gatya_normal_ts = 0.0;

	boolean gatya_rare_flag = false;
	double gatya_rare_ts = 0.0;





	boolean item_flag = false;
	double item_ts = 0.0;











	int m_iGatyaSetType = 0;






	int m_iFirstTreasureSave = 0;
	int gatyaMillionTimeSave = 0;

	int m_iItemTimeSaleFlag = 0;

	int m_iItemTimeSaleSessionTime = 0;
	int m_iHourSave = 0;
	int m_iMinuteSave = 0;
	int m_iSecondSave = 0;



	int m_iITOSecondSave = 0;
	int m_iITOMinuteSave = 0;
	int m_iITOHourSave = 0;
	int m_iITODaySave = 0;
	int m_iITOMonthSave = 0;
	int m_iITOYearSave = 0;




    // Advances the saved timers (leadership, sales, treasure chances, gatya) to the given current date and time.
    boolean TimerComparing(int year, int month, int day, int hour, int minute, int second) {
        // Months are stored 0-based as Calendar returns them, so both sides add one before calling
        // differenceDays. The difference is treated as seconds: 60 per leadership point, 86400 per
        // day, and 8553600 is 99 days.
        int m_iITTmp = differenceDays(m_iYearSave[0], (m_iMonthSave[0] + 1), m_iDaySave[0], m_iHourSave, m_iMinuteSave, m_iSecondSave);
        int m_iITOTmp = differenceDays(year, (month + 1), day, hour, minute, second);
        int m_iITAddTime = m_iITOTmp - m_iITTmp;
        if (m_iITAddTime >= 60) {
            m_iYearSave[0] = year;
            m_iMonthSave[0] = month;
            m_iDaySave[0] = day;
            m_iHourSave = hour;
            m_iMinuteSave = minute;
            m_iSecondSave = second;
            // Only whole minutes count, and the saved stamp jumps to now, so any remainder is
            // dropped. For example, 150 elapsed adds 2 and the other 30 is not carried into the
            // next call.
            int m_iAddValue = m_iITAddTime / 60;
            m_iLeaderShipSave += m_iAddValue;
            int m_iAbility4 = 0;
            int i;
            for (i = 0; i < 10; i++) {
                // Integer division applies per term and the term is summed over all 10 rows. For
                // example, with m_iTreasure4[10]=50 and a row value of 30, that row adds 15.
                m_iAbility4 += (m_iTreasure4[10] * m_iTreasureValue[i][3] / 100);
            }
            // Caps leadership at the default plus 10 per level plus the treasure bonus. For
            // example, default 100, level 3 and bonus 15 give a cap of 145.
            if (m_iLeaderShipSave >= (m_iCatDefaultValue[10]) + (m_iCatLvSave[10] * 10) + (m_iAbility4)) {
                m_iLeaderShipSave = (m_iCatDefaultValue[10]) + (m_iCatLvSave[10] * 10) + (m_iAbility4);
            }
        } else if (m_iITAddTime <= -1) {
            // A backward jump of up to one day leaves the saved stamp alone, so nothing accrues
            // until the clock passes it again. A larger jump moves the stamp one day past now,
            // which delays any further gain by a day.
            if (m_iITAddTime < -86400) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day, hour, minute, second);
                calendar.add(Calendar.DATE, 1);
                m_iYearSave[0] = calendar.get(Calendar.YEAR);	//年
                m_iMonthSave[0] = calendar.get(Calendar.MONTH);	//月
                m_iDaySave[0] = calendar.get(Calendar.DAY_OF_MONTH);	//日
                m_iHourSave = calendar.get(Calendar.HOUR_OF_DAY);	//時
                m_iMinuteSave = calendar.get(Calendar.MINUTE);	//分
                m_iSecondSave = calendar.get(Calendar.SECOND);	//秒
            }
        }
        m_iITTmp = differenceDays(m_iITOYearSave, (m_iITOMonthSave + 1), m_iITODaySave, m_iITOHourSave, m_iITOMinuteSave, m_iITOSecondSave);
        m_iITOTmp = differenceDays(year, (month + 1), day, hour, minute, second);
        m_iITAddTime = m_iITOTmp - m_iITTmp;

        // Each remaining time is the stored end timestamp minus the current timestamp. The shared
        // stamp is advanced only while a timer is still running, except for the two gatya timers,
        // which always advance it.
        if (m_iITAddTime >= 0) {
            if (item_flag) {
                m_iItemTimeSaleSessionTime = (int) (item_ts - aUtilityBase.getTimeStamp());
                if (m_iItemTimeSaleSessionTime >= 0) {
                    m_iITOYearSave = year;
                    m_iITOMonthSave = month;
                    m_iITODaySave = day;
                    m_iITOHourSave = hour;
                    m_iITOMinuteSave = minute;
                    m_iITOSecondSave = second;
                    m_iItemTimeSaleFlag = 2;
                }
            }
            if (treasure_flag) {
                aUtilityBase.getInstance();
                m_iTFSessionTime = (int) (treasure_ts - aUtilityBase.getTimeStamp());
                if (m_iTFSessionTime >= 0) {
                    m_iITOYearSave = year;
                    m_iITOMonthSave = month;
                    m_iITODaySave = day;
                    m_iITOHourSave = hour;
                    m_iITOMinuteSave = minute;
                    m_iITOSecondSave = second;
                    m_iTFFlag = 2;
                }
            }

            if (kerihime_flag) {
                m_iKRSessionTime = (int) (kerihime_ts - aUtilityBase.getTimeStamp());
                if (m_iKRSessionTime >= 0) {
                    m_iITOYearSave = year;
                    m_iITOMonthSave = month;
                    m_iITODaySave = day;
                    m_iITOHourSave = hour;
                    m_iITOMinuteSave = minute;
                    m_iITOSecondSave = second;
                    m_bKerihimeMainMenuFlag = true;
                }
            }

            if (gatya_normal_flag) {
                // Remaining gatya and stage times are capped at 99 days. The item, treasure and
                // kerihime timers have no cap.
                if ((gatya_normal_ts - aUtilityBase.getTimeStamp()) >= 8553600) {
                    m_iGNSessionTime = 8553600;//99日0時間
                } else {
                    m_iGNSessionTime = (int) (gatya_normal_ts - aUtilityBase.getTimeStamp());
                }
                m_iITOYearSave = year;
                m_iITOMonthSave = month;
                m_iITODaySave = day;
                m_iITOHourSave = hour;
                m_iITOMinuteSave = minute;
                m_iITOSecondSave = second;
            }

            if (gatya_rare_flag) {
                if ((gatya_rare_ts - aUtilityBase.getTimeStamp()) >= 8553600) {
                    m_iGRSessionTime = 8553600;//99日0時間
                } else {
                    m_iGRSessionTime = (int) (gatya_rare_ts - aUtilityBase.getTimeStamp());
                }
                m_iITOYearSave = year;
                m_iITOMonthSave = month;
                m_iITODaySave = day;
                m_iITOHourSave = hour;
                m_iITOMinuteSave = minute;
                m_iITOSecondSave = second;
            }

            for (int i = 0; i < arraySize(stage_sp_flag); i++) {
                if (stage_sp_flag[i]) {
                    if (stage_sp[i] - aUtilityBase.getTimeStamp() >= 8553600) {
                        m_iRMTTime[0][i] = 8553600;//99日0時間
                    } else {
                        m_iRMTTime[0][i] = (int) (stage_sp[i] - aUtilityBase.getTimeStamp());
                    }
                    if (m_iRMTTime[0][i] >= 0) {
                        m_iITOYearSave = year;
                        m_iITOMonthSave = month;
                        m_iITODaySave = day;
                        m_iITOHourSave = hour;
                        m_iITOMinuteSave = minute;
                        m_iITOSecondSave = second;
                    }
                }
            }

            for (int i = 0; i < arraySize(stage_co_flag); i++) {
                if (stage_co_flag[i]) {
                    if (stage_co[i] - aUtilityBase.getTimeStamp() >= 8553600) {
                        m_iRMTTime[1][i] = 8553600;//99日0時間
                    } else {
                        m_iRMTTime[1][i] = (int) (stage_co[i] - aUtilityBase.getTimeStamp());
                    }
                    if (m_iRMTTime[1][i] >= 0) {
                        m_iITOYearSave = year;
                        m_iITOMonthSave = month;
                        m_iITODaySave = day;
                        m_iITOHourSave = hour;
                        m_iITOMinuteSave = minute;
                        m_iITOSecondSave = second;
                    }
                }
            }
        } else if (m_iITAddTime <= -1) {
            // On any backward clock change, every sale, treasure, kerihime, gatya and stage timer
            // is cancelled. A rollback of more than two days also moves the stamp two days ahead.
            if (m_iITAddTime < -172800) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day, hour, minute, second);
                calendar.add(Calendar.DATE, 2);
                m_iITOYearSave = calendar.get(Calendar.YEAR);	//年
                m_iITOMonthSave = calendar.get(Calendar.MONTH);	//月
                m_iITODaySave = calendar.get(Calendar.DAY_OF_MONTH);	//日
                m_iITOHourSave = calendar.get(Calendar.HOUR_OF_DAY);	//時
                m_iITOMinuteSave = calendar.get(Calendar.MINUTE);	//分
                m_iITOSecondSave = calendar.get(Calendar.SECOND);	//秒
            }

            item_flag = false;
            m_iItemTimeSaleSessionTime = 0;
            m_iItemTimeSaleFlag = 0;
            for (int i = 0; i < arraySize(m_iItemTimeSaleNumber); i++) {
                m_iItemTimeSaleNumber[i] = 0;
            }

            treasure_flag = false;
            m_iTFSessionTime = 0;
            m_iTFFlag = 0;
            m_bTFFlag = false;

            kerihime_flag = false;
            m_iKRSessionTime = 0;
            m_bKerihimeMainMenuFlag = false;

            m_iGNSessionTime = 0;
            gatya_normal_flag = false;
            m_iGRSessionTime = 0;
            gatya_rare_flag = false;

            for (int i = 0; i < arraySize(stage_sp_flag); i++) {
                stage_sp_flag[i] = false;
                m_iRMTTime[0][i] = 0;
            }
            for (int i = 0; i < arraySize(stage_co_flag); i++) {
                stage_co_flag[i] = false;
                m_iRMTTime[1][i] = 0;
            }

            // The gatya tables are wiped only under this flag and title combination. Select
            // numbers become -1, not 0.
            if (m_iGatyaMessageFlag == 0 &&
                    m_iTitleSelect == 100001) {
                for (int i = 0; i < arraySize(m_iGatyaNumber); i++) {
                    m_iGatyaNumber[i] = 0;
                }
                for (int i = 0; i < arraySize(m_iGatyaCatFood); i++) {
                    for (int j = 0; j < arraySize(m_iGatyaCatFood[i]); j++) {
                        m_iGatyaCatFood[i][j] = 0;
                    }
                }
                for (int i = 0; i < arraySize(m_sGatyatxt); i++) {
                    m_sGatyatxt[i] = " ";
                }
                for (int i = 0; i < arraySize(m_iGatyaProbability); i++) {
                    for (int j = 0; j < arraySize(m_iGatyaProbability[i]); j++) {
                        m_iGatyaProbability[i][j] = 0;
                    }
                }
                for (int i = 0; i < arraySize(m_iGatyaSelectNumber); i++) {
                    m_iGatyaSelectNumber[i] = -1;
                }
                m_iGatyaSetType = 0;
            }
            // Raises message 12 only if no other message is pending, so an earlier error is never
            // overwritten.
            if (errMessageFlag == 0) {
                errMessageFlag = 12;
            }
        }

        // This sweep runs on every call, including after a rollback. It clears any timer whose
        // remaining time is zero or negative or whose flag is off.
        if (m_iItemTimeSaleFlag >= 2) {
            if (m_iItemTimeSaleSessionTime <= 0 ||
                    !item_flag) {
                m_iItemTimeSaleSessionTime = 0;
                m_iItemTimeSaleFlag = 0;
                item_flag = false;
            }
        }

        if (m_iTFFlag >= 2) {
            if (m_iTFSessionTime <= 0 ||
                    !treasure_flag) {
                m_iTFSessionTime = 0;
                m_iTFFlag = 0;
                treasure_flag = false;
            }
        }

        // This block clears m_bKerihimeFlag and leaves m_bKerihimeMainMenuFlag set.
        if (m_bKerihimeMainMenuFlag) {
            if (m_iKRSessionTime <= 0 ||
                    !kerihime_flag) {
                m_iKRSessionTime = 0;
                m_bKerihimeFlag = false;
                kerihime_flag = false;
            }
        }

        if (m_iGNSessionTime <= 0 ||
                !gatya_normal_flag) {
            m_iGNSessionTime = 0;
            gatya_normal_flag = false;
        }
        if (m_iGRSessionTime <= 0 ||
                !gatya_rare_flag) {
            m_iGRSessionTime = 0;
            gatya_rare_flag = false;
        }

        for (int i = 0; i < arraySize(stage_sp_flag); i++) {
            if (m_iRMTTime[0][i] <= 0 ||
                    !stage_sp_flag[i]) {
                m_iRMTTime[0][i] = 0;
                stage_sp_flag[i] = false;
            }
        }
        for (int i = 0; i < arraySize(stage_co_flag); i++) {
            if (m_iRMTTime[1][i] <= 0 ||
                    !stage_co_flag[i]) {
                m_iRMTTime[1][i] = 0;
                stage_co_flag[i] = false;
            }
        }

        m_iITTmp = differenceDays(m_iITYearSave, (m_iITMonthSave + 1), m_iITDaySave, m_iITHourSave, m_iITMinuteSave, m_iITSecondSave);
        m_iITOTmp = differenceDays(year, (month + 1), day, hour, minute, second);
        m_iITAddTime = m_iITOTmp - m_iITTmp;

        if (m_iITAddTime >= 1) {
            m_iITYearSave = year;
            m_iITMonthSave = month;
            m_iITDaySave = day;
            m_iITHourSave = hour;
            m_iITMinuteSave = minute;
            m_iITSecondSave = second;
            for (int i = 0; i < 10; i++) {
                m_iTimeTmp[i] = 0;
            }
            for (int i = 0; i < 10; i++) {
                // m_iTimeTmp holds how far this step went past zero on the hold countdown. For
                // example, hold 100 with 130 elapsed gives 30. That overshoot is then taken off
                // the session countdown.
                if (m_iTCHoldTimeSave[i] - m_iITAddTime <= 0) {
                    m_iTimeTmp[i] = -(m_iTCHoldTimeSave[i] - m_iITAddTime);
                }
                m_iTCHoldTimeSave[i] -= m_iITAddTime;
                if (m_iTCHoldTimeSave[i] <= 0) {
                    m_iTCHoldTimeSave[i] = 0;
                    // A chance in state 1 becomes active (2) when its hold time runs out. The
                    // exception is while the treasure festival flag is 2 or more and course 0 has
                    // reached 48; then it stays as it is.
                    if (((m_iTFFlag >= 2 &&
                            m_iStageCourseSave[0] >= 48)) ||
                            m_iTCFlagSave[i] != 1) {
                    }
                    else {
                        m_iTCFlagSave[i] = 2;
                    }
                }
            }
            for (int i = 0; i < 10; i++) {
                if (m_iTCFlagSave[i] >= 2) {
                    if (m_iTCViewSave[i] == 0) {
                        m_iTCViewSave[i] = 1;
                    }
                    // Once the hold time is already 0, later calls count the whole elapsed time
                    // here, because the overshoot equals m_iITAddTime.
                    m_iTCSessionTimeSave[i] -= m_iTimeTmp[i];
                    // While the festival is running with course 0 at 48 or more, any active chance
                    // is ended at once.
                    if ((m_iTFFlag >= 2 &&
                            m_iStageCourseSave[0] >= 48)) {
                        m_iTCSessionTimeSave[i] = 0;
                        m_iTCFlagSave[i] = 0;
                        m_iTCViewSave[i] = 0;
                    }
                    if (m_iTCSessionTimeSave[i] <= 0) {
                        m_iTCSessionTimeSave[i] = 0;
                        m_iTCFlagSave[i] = 0;
                        m_iTCViewSave[i] = 0;
                    }
                }
            }
            for (int i = 0; i < 10; i++) {
                if (m_iTCHoldTimeSave[i] <= 0 &&
                        m_iTCSessionTimeSave[i] <= 0) {
                    // No new chance is drawn while the scene is 300; the countdowns are only held
                    // at zero.
                    if (getScene() == 300) {
                        m_iTCHoldTimeSave[i] = 0;
                        m_iTCSessionTimeSave[i] = 0;
                    } else {
                        // A new chance needs an idle slot, at least 25 cleared stages in that
                        // course, and m_iFirstTreasureSave set.
                        if (m_iTCFlagSave[i] == 0 &&
                                m_iStageCourseSave[i] >= 25 &&
                                m_iFirstTreasureSave >= 1) {
                            // The candidates are stage indices among the first min(course, 48)
                            // whose treasure value is not 3. m_iStageRand is zeroed first, so with
                            // no candidates the pick below falls on index 0.
                            for (int j = 0; j < arraySize(m_iStageRand); j++) {
                                m_iStageRand[j] = 0;
                            }
                            int m_iTmp = 0;
                            if (m_iStageCourseSave[i] >= 48) {
                                for (int j = 0; j < 48; j++) {
                                    if (m_iTreasureSave[i][m_iStageNumber[j]] != 3) {
                                        m_iStageRand[m_iTmp] = j;
                                        m_iTmp++;
                                    }
                                }
                                if (m_iTmp >= 1) {
                                    m_iTmp = aMath.rand(m_iTmp);
                                } else {
                                    m_iTmp = 0;
                                }
                            } else {
                                for (int j = 0; j < m_iStageCourseSave[i]; j++) {
                                    if (m_iTreasureSave[i][m_iStageNumber[j]] != 3) {
                                        m_iStageRand[m_iTmp] = j;
                                        m_iTmp++;
                                    }
                                }
                                if (m_iTmp >= 1) {
                                    m_iTmp = aMath.rand(m_iTmp);
                                } else {
                                    m_iTmp = 0;
                                }
                            }
                            // This catches the case with no candidates, where index 0 was chosen.
                            // It takes the first stage of all 48 not at 3. If every stage is at 3,
                            // no chance is scheduled.
                            if (m_iTreasureSave[i][m_iStageNumber[m_iStageRand[m_iTmp]]] == 3) {
                                for (int j = 0; j < 48; j++) {
                                    if (m_iTreasureSave[i][m_iStageNumber[j]] != 3) {
                                        // The hold time is 1800 plus aMath.rand(16200), and the
                                        // chance then lasts 1800.
                                        m_iTCHoldTimeSave[i] = 1800 + aMath.rand(16200);
                                        m_iTCSessionTimeSave[i] = 1800;
                                        m_iTCFlagSave[i] = 1;
                                        m_iTCStageNumberSave[i] = j;
                                        break;
                                    }
                                }
                            } else {
                                m_iTCHoldTimeSave[i] = 1800 + aMath.rand(16200);
                                m_iTCSessionTimeSave[i] = 1800;
                                m_iTCFlagSave[i] = 1;
                                m_iTCStageNumberSave[i] = m_iStageRand[m_iTmp];
                            }
                        }
                    }
                }
            }
        } else if (m_iITAddTime <= -1) {
            // Rolling back the clock cancels all treasure chances. A rollback of more than a day
            // also pushes the stamp a day ahead.
            if (m_iITAddTime < -86400) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day, hour, minute, second);
                calendar.add(Calendar.DATE, 1);
                m_iITYearSave = calendar.get(Calendar.YEAR);	//年
                m_iITMonthSave = calendar.get(Calendar.MONTH);	//月
                m_iITDaySave = calendar.get(Calendar.DAY_OF_MONTH);	//日
                m_iITHourSave = calendar.get(Calendar.HOUR_OF_DAY);	//時
                m_iITMinuteSave = calendar.get(Calendar.MINUTE);	//分
                m_iITSecondSave = calendar.get(Calendar.SECOND);	//秒
            }
            m_bTCFlag = false;
            for (int i = 0; i < arraySize(m_iTCHoldTimeSave); i++) {
                m_iTCHoldTimeSave[i] = 0;
            }
            for (int i = 0; i < arraySize(m_iTCSessionTimeSave); i++) {
                m_iTCSessionTimeSave[i] = 0;
            }
            for (int i = 0; i < arraySize(m_iTCFlagSave); i++) {
                m_iTCFlagSave[i] = 0;
            }
        }

        int gatyaTimerTmp = differenceDays(gatyaYMDHMSSave[0], (gatyaYMDHMSSave[1] + 1), gatyaYMDHMSSave[2], gatyaYMDHMSSave[3], gatyaYMDHMSSave[4], gatyaYMDHMSSave[5]);
        int gatyaTimerAddTime = differenceDays(year, (month + 1), day, hour, minute, second) - gatyaTimerTmp;
        if (gatyaTimerAddTime >= 1) {
            gatyaYMDHMSSave[0] = year;
            gatyaYMDHMSSave[1] = month;
            gatyaYMDHMSSave[2] = day;
            gatyaYMDHMSSave[3] = hour;
            gatyaYMDHMSSave[4] = minute;
            gatyaYMDHMSSave[5] = second;
            // The gatya countdown drops by the elapsed time and stops at 0.
            gatyaMillionTimeSave -= gatyaTimerAddTime;
            if (gatyaMillionTimeSave <= 0) {
                gatyaMillionTimeSave = 0;
            }
        } else if (gatyaTimerAddTime <= -1) {
            if (gatyaTimerAddTime < -86400) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day, hour, minute, second);
                calendar.add(Calendar.DATE, 1);
                gatyaYMDHMSSave[0] = calendar.get(Calendar.YEAR); //年
                gatyaYMDHMSSave[1] = calendar.get(Calendar.MONTH);//月
                gatyaYMDHMSSave[2] = calendar.get(Calendar.DAY_OF_MONTH); //日
                gatyaYMDHMSSave[3] = calendar.get(Calendar.HOUR_OF_DAY); //時
                gatyaYMDHMSSave[4] = calendar.get(Calendar.MINUTE); //分
                gatyaYMDHMSSave[5] = calendar.get(Calendar.SECOND); //秒
            }
            // Any backward clock change ends the gatya countdown immediately.
            gatyaMillionTimeSave = 0;
        }
        // Always returns true.
        return true;
    }
















	/**
	 * Builds the detail view for one treasure group into img[7] and text[]. It runs only while
	 * m_iTreasureLoadinit is -1.
	 */
	void TreasureLoadinit(int treasure)
	{

		if (m_iTreasureLoadinit == -1)
		{
			//全部揃っていれば1、ひとつでも未取得なら0
			int complete = 1;
			// m_iTreasure2[treasure] lists item indices and ends at the first -1. complete stays 1
			// only if every listed item has a nonzero save value at m_iStageLv.
			for (int i = 0; i < arraySize(m_iTreasure2[treasure]); i++)
			{
				if (m_iTreasure2[treasure][i] == -1) break;
				if (m_iTreasureSave[m_iStageLv][m_iTreasure2[treasure][i]] == 0)complete = 0;
			}

			// Releasing first means the load below always follows the current completion state:
			// "_c" files when incomplete, "_o" files when complete.
			if (img[7].isCreated())img[7].release();
			if (complete == 0)
			{
				if (img[7].isCreated() == false)img[7].load(aUtilityBase.localize(aString.format("ot%03d_c.png", m_iTreasure3[treasure])), aUtilityBase.localize(aString.format("ot%03d_c.imgcut", m_iTreasure3[treasure])));
			}
			else
			{
				if (img[7].isCreated() == false)img[7].load(aUtilityBase.localize(aString.format("ot%03d_o.png", m_iTreasure3[treasure])), aUtilityBase.localize(aString.format("ot%03d_o.imgcut", m_iTreasure3[treasure])));
			}

			for (int i = 0; i < arraySize(text); i++)if (text[i].isCreated())text[i].release();
			// Incomplete groups take their three lines from row treasure + 12 of m_sTreasure3.
			// Complete ones take them from row treasure.
			for (int i = 0; i < 3; i++)
			{
				if (complete == 0)
				{
					if (text[i].isCreated() == false)
					{
						text[i].setText(m_sTreasure3[treasure + 12][i], "FONT_SYSTEM_BOLD", 30, 1);
					}
				}
				else
				{
					if (text[i].isCreated() == false)
					{
						if (i == 0)
						{
							text[i].setText(m_sTreasure3[treasure][i], "FONT_SYSTEM_BOLD", 30, 0);
						}
						else
						{
							text[i].setText(m_sTreasure3[treasure][i], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}

				}

			}
			// text[3] gets the group's value only when the group is complete. The two language
			// branches differ only in where the number sits among the labels.
			if (complete != 0)
			{
				if (_Ja_And_En_ == 0)
				{
					if (text[3].isCreated() == false)
					{
						text[3].setText(aString.format("%d%s%s", m_iTreasureValue[m_iStageLv][treasure], m_sTreasure2[8], m_sTreasure2[7]), "FONT_SYSTEM_BOLD", 30, 0);
					}
				}
				else if (_Ja_And_En_ == 1)
				{
					if (text[3].isCreated() == false)
					{
						text[3].setText(aString.format("%s%d%s", m_sTreasure2[7], m_iTreasureValue[m_iStageLv][treasure], m_sTreasure2[8]), "FONT_SYSTEM_BOLD", 30, 0);
					}
				}
			}
			// Item i owns three slots starting at text[i * 3 + 4], so item 0 uses 4 to 6 and item
			// 2 uses 10 to 12. text[] must be long enough for the longest item list.
			for (int i = 0; i < arraySize(m_iTreasure2[treasure]); i++)
			{
				if (m_iTreasure2[treasure][i] == -1) break;

				// Save value 0 shows m_sTreasure1[48]. Values 1, 2 and 3 pick the prefix
				// m_sTreasure2[0], [1] or [2] before the item's own name.
				if (m_iTreasureSave[m_iStageLv][m_iTreasure2[treasure][i]] == 0)
				{
					if (_Ja_And_En_ == 0)
					{
						if (text[i * 3 + 4 + 0].isCreated() == false)text[i * 3 + 4 + 0].setText(m_sTreasure2[3], "FONT_SYSTEM_BOLD", 30, 0);
						if (text[i * 3 + 4 + 1].isCreated() == false)text[i * 3 + 4 + 1].setText(m_sTreasure1[48], "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 2].setText(aString.format("%s%s", m_sStageName[m_iTreasure2[treasure][i]], m_sTreasure2[9]), "FONT_SYSTEM_BOLD", 30, 0);
					}
					else if (_Ja_And_En_ == 1)
					{
						if (text[i * 3 + 4 + 0].isCreated() == false)text[i * 3 + 4 + 0].setText(m_sTreasure2[3], "FONT_SYSTEM_BOLD", 30, 0);
						if (m_iTreasureSelect[2] != 10)
						{
							if (text[i * 3 + 4 + 1].isCreated() == false)text[i * 3 + 4 + 1].setText(aString.format(" %s", m_sTreasure1[48]), "FONT_SYSTEM_BOLD", 30, 0);
						}
						else
						{
							if (text[i * 3 + 4 + 1].isCreated() == false)text[i * 3 + 4 + 1].setText(aString.format(" %s", m_sTreasure1[48]), "FONT_SYSTEM_BOLD", 30, 0);
						}
						// When _Ja_And_En_ is 1, stage names are read 49 entries further on in
						// m_sStageName.
						text[i * 3 + 4 + 2].setText(aString.format("%s %s", m_sTreasure2[4], m_sStageName[m_iTreasure2[treasure][i] + 49]), "FONT_SYSTEM_BOLD", 30, 0);
					}
				}
				else if (m_iTreasureSave[m_iStageLv][m_iTreasure2[treasure][i]] == 1)
				{
					if (_Ja_And_En_ == 0)
					{
						text[i * 3 + 4 + 0].setText(m_sTreasure2[3], "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 1].setText(aString.format("%s%s", m_sTreasure2[0], m_sTreasure1[m_iTreasure2[treasure][i]]), "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 2].setText(aString.format("%s%s", m_sStageName[m_iTreasure2[treasure][i]], m_sTreasure2[4]), "FONT_SYSTEM_BOLD", 30, 0);
					}
					else if (_Ja_And_En_ == 1)
					{
						text[i * 3 + 4 + 0].setText(aString.format("%s", m_sTreasure2[10]), "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 1].setText(aString.format("%s %s", m_sTreasure2[0], m_sTreasure1[m_iTreasure2[treasure][i]]), "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 2].setText(aString.format("%s %s", m_sTreasure2[4], m_sStageName[m_iTreasure2[treasure][i] + 49]), "FONT_SYSTEM_BOLD", 30, 0);
					}
				}
				else if (m_iTreasureSave[m_iStageLv][m_iTreasure2[treasure][i]] == 2)
				{
					if (_Ja_And_En_ == 0)
					{
						text[i * 3 + 4 + 0].setText(m_sTreasure2[3], "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 1].setText(aString.format("%s%s", m_sTreasure2[1], m_sTreasure1[m_iTreasure2[treasure][i]]), "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 2].setText(aString.format("%s%s", m_sStageName[m_iTreasure2[treasure][i]], m_sTreasure2[4]), "FONT_SYSTEM_BOLD", 30, 0);
					}
					else if (_Ja_And_En_ == 1)
					{
						text[i * 3 + 4 + 0].setText(aString.format("%s", m_sTreasure2[10]), "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 1].setText(aString.format("%s %s", m_sTreasure2[1], m_sTreasure1[m_iTreasure2[treasure][i]]), "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 2].setText(aString.format("%s %s", m_sTreasure2[4], m_sStageName[m_iTreasure2[treasure][i] + 49]), "FONT_SYSTEM_BOLD", 30, 0);
					}
				}
				else if (m_iTreasureSave[m_iStageLv][m_iTreasure2[treasure][i]] == 3)
				{
					if (_Ja_And_En_ == 0)
					{
						text[i * 3 + 4 + 0].setText(m_sTreasure2[3], "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 1].setText(aString.format("%s%s", m_sTreasure2[2], m_sTreasure1[m_iTreasure2[treasure][i]]), "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 2].setText(aString.format("%s%s", m_sStageName[m_iTreasure2[treasure][i]], m_sTreasure2[4]), "FONT_SYSTEM_BOLD", 30, 0);
					}
					else if (_Ja_And_En_ == 1)
					{
						text[i * 3 + 4 + 0].setText(aString.format("%s", m_sTreasure2[10]), "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 1].setText(aString.format("%s %s", m_sTreasure2[2], m_sTreasure1[m_iTreasure2[treasure][i]]), "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 2].setText(aString.format("%s %s", m_sTreasure2[4], m_sStageName[m_iTreasure2[treasure][i] + 49]), "FONT_SYSTEM_BOLD", 30, 0);
					}
				}
			}
			// Marks the view as built, so later calls do nothing until the flag is set back to -1.
			m_iTreasureLoadinit = 1;
		}
	}
	/**
	 * Fills m_iTreasureValue for levels 0 to 9. It needs 10 rows and one column per group in
	 * m_iTreasure2.
	 */
	void TreasureValue()
	{
		for (int lv = 0; lv < 10; lv++)
		{
			for (int group = 0; group < arraySize(m_iTreasure2); group++)
			{
				m_iTreasureValue[lv][group] = 0;
				//ひとつでも未取得なら0
				int total = 0;
				for (int i = 0; i < arraySize(m_iTreasure2[group]); i++)
				{
					if (m_iTreasure2[group][i] == -1) break;
					// The list ends at the first -1. An item with a save value of 0 or less makes
					// the whole group's value 0.
					if (m_iTreasureSave[lv][m_iTreasure2[group][i]] > 0)
					{
						total += m_iTreasureSave[lv][m_iTreasure2[group][i]];
					}
					else
					{
						total = 0;
						break;
					}

				}
				// Integer division against m_iTreasure1[group] * 3. With m_iTreasure1[group] = 3
				// and saves 3, 2, 1, the total of 6 gives 600 / 9 = 66.
				if (total != 0) m_iTreasureValue[lv][group] = total * 100 / (m_iTreasure1[group] * 3);
			}
		}
	}
	void achievementSend()
	{
	}















































































    int gatyaCRSave;
    int gatyaCNSave;




    int gatyaCNTypeSave;
    int gatyaCRTypeSave;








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































































































	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(int[] p) {
		// Every arraySize overload returns only the first dimension. For example, an int[3][5]
		// gives 3, and the callers ask each row for its own length. A null argument throws a
		// NullPointerException, so every array passed from asave must already be allocated.
		return p.length; // int[]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(int[][] p) {
		return p.length; // int[][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(int[][][] p) {
		return p.length; // int[][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(int[][][][] p) {
		return p.length; // int[][][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(float[] p) {
		return p.length; // float[]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(float[][] p) {
		return p.length; // float[][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(float[][][] p) {
		return p.length; // float[][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(float[][][][] p) {
		return p.length; // float[][][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(String[] p) {
		return p.length; // String[]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(String[][] p) {
		return p.length; // String[][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(String[][][] p) {
		return p.length; // String[][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(double[] p) {
		return p.length; // double[]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(double[][] p) {
		return p.length; // double[][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(double[][][] p) {
		return p.length; // double[][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(double[][][][] p) {
		return p.length; // double[][][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(boolean[] p) {
		return p.length; // boolean[]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(boolean[][] p) {
		return p.length; // boolean[][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(boolean[][][] p) {
		return p.length; // boolean[][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(aModel[] p) {
		return p.length; // aModel[]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(aTexture[] p) {
		return p.length; // aTexture[]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(aModelAnimation[] p) {
		return p.length; // aModelAnimation[]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(aModel[][] p) {
		return p.length; // aModel[][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(aTexture[][] p) {
		return p.length; // aTexture[][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(aModelAnimation[][] p) {
		return p.length; // aModelAnimation[][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(aModel[][][] p) {
		return p.length; // aModel[][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(aTexture[][][] p) {
		return p.length; // aTexture[][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(aModelAnimation[][][] p) {
		return p.length; // aModelAnimation[][][]
	}

	/**
	 * セーブ
	 * 
	 * @param s
	 *            書き込み先ストリーム
	 */
	void asave(aStream s) {
		// The stream begins with the fixed value 33. Any change to it alters the first value of
		// every file this method writes.
		s.write(33);

		// The two mute flags come from the aSound singleton, not from fields, so they reflect the
		// sound state at save time.
		s.write(cloud_save);
		s.write(aSound.getInstance().isMuteBGM());
		s.write(aSound.getInstance().isMuteSE());

		// Only the value returned by get() is written, never the wrapper object.
		s.write( m_iFriendLimit.get() );
		s.write( m_unitsave.get() );
		s.write( m_iSpecialUnitFlag.get() );
		s.write( m_iFirstGodUse.get() );
		s.write( m_iCatFoodSave.get() );


		s.write(m_iLeaderShipSave);

		// Arrays go out with no length prefix. The reader must already know every array size. For
		// example, a 3 by 48 stage table writes 144 ints back to back, and a size change on either
		// side shifts every value after it.
		for (int i = 0; i < arraySize(m_iYearSave); i++) {
			s.write(m_iYearSave[i]);
		}
		for (int i = 0; i < arraySize(m_iMonthSave); i++) {
			s.write(m_iMonthSave[i]);
		}
		for (int i = 0; i < arraySize(m_iDaySave); i++) {
			s.write(m_iDaySave[i]);
		}
		s.write(m_dGetTimeSave);

		s.write(m_iHourSave);

		s.write(m_iMinuteSave);

		s.write(m_iSecondSave);

		s.write(m_iHiScoreSave);

		s.write(m_iStampValueSave);
		s.write(m_iSendScoreSave);

		s.write(m_iModePlusSave);
		s.write(m_iExperiencePointSave.get());
		s.write(m_iFirstSave);
		s.write(m_iFirstLoseSave);
		s.write(m_iFirstTreasureSave);

		for (int i = 0; i < arraySize(m_iUnitMessageSave); i++) {
			s.write(m_iUnitMessageSave[i]);
		}

		s.write(m_iGodFlagSave);
		s.write(m_iItemShopFlagSave);
		s.write(m_iCatFoodFlagSave);

		s.write(review_flag);
		s.write(m_iStageSelectLastSave);
		s.write(m_iOrganizationSave);
		s.write(m_iMaxLvSave);

		s.write(m_iFirstEDSave);

		for (int i = 0; i < arraySize(m_iFriendSelectSave); i++) {
			for (int t = 0; t < arraySize(m_iFriendSelectSave[i]); t++) {
				s.write(m_iFriendSelectSave[i][t]);
			}
		}
		s.write(m_iStampCountSave);

		for (int i = 0; i < arraySize(m_iStampFlagSave); i++) {
			s.write(m_iStampFlagSave[i]);
		}
		s.write(m_iStampFirstFruitionSave);
		s.write(m_iStampFlagDaySave);

		for (int i = 0; i < arraySize(m_iStagePresentLocationSave); i++) {
			s.write(m_iStagePresentLocationSave[i]);
		}
		for (int i = 0; i < arraySize(m_iStageCourseSave); i++) {
			s.write(m_iStageCourseSave[i]);
		}
		// The inner bound is read per row, so rows of different lengths are each written in full.
		// The reader then needs each row's own length, not just the row count.
		for (int i = 0; i < arraySize(m_iStageValueSave); i++) {
			for (int t = 0; t < arraySize(m_iStageValueSave[i]); t++) {
				s.write(m_iStageValueSave[i][t]);
			}
		}
		for (int i = 0; i < arraySize(m_iTreasureSave); i++) {
			for (int t = 0; t < arraySize(m_iTreasureSave[i]); t++) {
				s.write(m_iTreasureSave[i][t]);
			}
		}
		for (int i = 0; i < arraySize(m_iEnemyPictureBookSave); i++) {
			s.write(m_iEnemyPictureBookSave[i]);
		}
		for (int i = 0; i < arraySize(m_iFriendBuySave); i++) {
			s.write(m_iFriendBuySave[i]);
		}
		for (int i = 0; i < arraySize(m_iFriendLvSave); i++) {
			s.write(m_iFriendLvSave[i]);
		}
		for (int i = 0; i < arraySize(m_iClassChangeSave); i++) {
			s.write(m_iClassChangeSave[i]);
		}
		for (int i = 0; i < arraySize(m_iCatLvSave); i++) {
			s.write(m_iCatLvSave[i]);
		}
		for (int i = 0; i < arraySize(m_iMainMenuItemSave); i++) {
			s.write(m_iMainMenuItemSave[i]);
		}
		for (int i = 0; i < arraySize(m_iMainMenuTextFlagSave); i++) {
			s.write(m_iMainMenuTextFlagSave[i]);
		}
		for (int i = 0; i < arraySize(m_iItemValueSave); i++) {
			s.write(m_iItemValueSave[i]);
		}
		for (int i = 0; i < arraySize(m_iTutorialSave); i++) {
			s.write(m_iTutorialSave[i]);
		}
		for (int i = 0; i < arraySize(m_iPageNewFlagSave); i++) {
			s.write(m_iPageNewFlagSave[i]);
		}
		for (int i = 0; i < arraySize(m_iFriendIntroductionSave); i++) {
			s.write(m_iFriendIntroductionSave[i]);
		}
		for (int i = 0; i < arraySize(m_iStampWeekSave); i++) {
			s.write(m_iStampWeekSave[i]);
		}
		for (int i = 0; i < arraySize(present_use); i++) {
			s.write(present_use[i]);
		}
		s.write(m_bMapItemKeyFlagSave);
		for (int i = 0; i < arraySize(m_bMapItemSelectFlagSave); i++) {
			s.write(m_bMapItemSelectFlagSave[i]);
		}
		s.write(m_iITYearSave);
		s.write(m_iITMonthSave);

		s.write(m_iITDaySave);

		s.write(m_iITHourSave);

		s.write(m_iITMinuteSave);

		s.write(m_iITSecondSave);

		for (int i = 0; i < arraySize(m_iTCHoldTimeSave); i++) {
			s.write(m_iTCHoldTimeSave[i]);
		}
		for (int i = 0; i < arraySize(m_iTCSessionTimeSave); i++) {
			s.write(m_iTCSessionTimeSave[i]);
		}
		for (int i = 0; i < arraySize(m_iTCFlagSave); i++) {
			s.write(m_iTCFlagSave[i]);
		}
		for (int i = 0; i < arraySize(m_iTCStageNumberSave); i++) {
			s.write(m_iTCStageNumberSave[i]);
		}
		for (int i = 0; i < arraySize(m_iTCViewSave); i++) {
			s.write(m_iTCViewSave[i]);
		}

		s.write(m_iITOYearSave);

		s.write(m_iITOMonthSave);

		s.write(m_iITODaySave);

		s.write(m_iITOHourSave);

		s.write(m_iITOMinuteSave);

		s.write(m_iITOSecondSave);

		s.write(m_iFriendMessageFlagSave);
		s.write(m_iNewMessageFlagSave);
		s.write(m_iEDMessageFlagSave);
		s.write(m_iEDCNumberSave);

		s.write(m_iSPYearSave);
		s.write(m_iSPMonthSave);

		s.write(m_iSPDaySave);

		// saveBonusHash writes into the same stream at this point. Whatever it writes sits between
		// the hash string and the m_iKerihimeSave values, so it has to be read back at this exact
		// position.
		s.write(m_sHashSave);
		my_sale.saveBonusHash(s);

		for (int i = 0; i < arraySize(m_iKerihimeSave); i++) {
			s.write(m_iKerihimeSave[i]);
		}
		s.write(m_iKerihimeFirstSave);

		s.write(m_bFDFlagSave);

		for (int i = 0; i < arraySize(m_iUnitFreeGiftSave); i++) {
			s.write(m_iUnitFreeGiftSave[i]);
		}

		s.write(m_iTicketNSave.get());
		s.write(m_iTicketRSave.get());

		for (int i = 0; i < arraySize(m_iGatyaUnitFlagSave); i++) {
			s.write(m_iGatyaUnitFlagSave[i]);
		}
		for (int i = 0; i < arraySize(m_iGatyaAbilityFlagSave); i++) {
			s.write(m_iGatyaAbilityFlagSave[i]);
		}
		for (int i = 0; i < arraySize(m_iGatyaBoxSave); i++) {
			s.write(m_iGatyaBoxSave[i]);
		}
		for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
			s.write(m_iGatyaBoxFlagSave[i]);
		}

		// Three- and four-level arrays are flattened with the last index changing fastest. For
		// example, [i][t][s2] writes s2 = 0..n before t advances.
		for (int i = 0; i < arraySize(m_iRMPLSave); i++) {
			for (int t = 0; t < arraySize(m_iRMPLSave[i]); t++) {
				for (int s2 = 0; s2 < arraySize(m_iRMPLSave[i][t]); s2++) {
					s.write(m_iRMPLSave[i][t][s2]);
				}
			}
		}
		for (int i = 0; i < arraySize(m_iRMCSave); i++) {
			for (int t = 0; t < arraySize(m_iRMCSave[i]); t++) {
				for (int s2 = 0; s2 < arraySize(m_iRMCSave[i][t]); s2++) {
					s.write(m_iRMCSave[i][t][s2]);
				}
			}
		}
		for (int i = 0; i < arraySize(m_iRMVSave); i++) {
			for (int t = 0; t < arraySize(m_iRMVSave[i]); t++) {
				for (int s2 = 0; s2 < arraySize(m_iRMVSave[i][t]); s2++) {
					for (int s3 = 0; s3 < arraySize(m_iRMVSave[i][t][s2]); s3++) {
						s.write(m_iRMVSave[i][t][s2][s3]);
					}
				}
			}
		}

		for (int i = 0; i < arraySize(m_iRMNFlagSave); i++) {
			for (int t = 0; t < arraySize(m_iRMNFlagSave[i]); t++) {
				for (int s2 = 0; s2 < arraySize(m_iRMNFlagSave[i][t]); s2++) {
					s.write(m_iRMNFlagSave[i][t][s2]);
				}
			}
		}

		s.write(m_iROPSave);

		s.write(m_iDDSave);


		for (int i = 0; i < arraySize(m_iMessageFlagSave); i++) {
			s.write(m_iMessageFlagSave[i]);
		}
		for (int i = 0; i < arraySize(m_iUnitFreeGift2Save); i++) {
			s.write(m_iUnitFreeGift2Save[i]);
		}

		// Both seeds are longs, so they take the long overload of write rather than the int one.
		s.write(rand_r_seed);
		s.write(rand_n_seed);

		s.write(m_bFirstCatFoodSave);

		for (int i = 0; i < arraySize(achievement); i++) {
			s.write(achievement[i]);
		}

		s.write(m_iTypesFlagSave);

		for (int i = 0; i < arraySize(gatyaYMDHMSSave); i++) {
			s.write(gatyaYMDHMSSave[i]);
		}

		s.write( gatyaMillionTimeSave );
		s.write( gatyaCNSave );
		s.write( gatyaCNTypeSave );
		s.write( gatyaCRSave );
		s.write( gatyaCRTypeSave );
		s.write( gatyaRollSave ) ;
		s.write( gatyaRareSallOSave ) ;
		s.write( gatyaRareSallTSave ) ;

		// This list is the only collection stored with a count. An empty list writes just 0. A
		// null list throws before anything after this point is written.
		s.write(transactionlist.size());
		for(int i = 0 ; i < transactionlist.size() ; i++){
			s.write(transactionlist.get(i));
		}
		s.write( friendSelectTypeSave );
		for (int i = 0; i < arraySize(organizationPlusSave); i++) {
			s.write(organizationPlusSave[i]);
		}
		for (int i = 0; i < arraySize(stageLvLPositionSave); i++) {
			for (int t = 0; t < arraySize(stageLvLPositionSave[i]); t++) {
				s.write(stageLvLPositionSave[i][t]);
			}
		}
		for (int i = 0; i < arraySize(godCountSave); i++) {
			s.write(godCountSave[i]);
		}
		for (int i = 0; i < arraySize(loseCountSave); i++) {
			s.write(loseCountSave[i]);
		}
		for (int i = 0; i < arraySize(continueCountSave); i++) {
			s.write(continueCountSave[i]);
		}
		// The timestamps are doubles written near the end, after the per-stage count arrays.
		s.write(g_timestamp);
		s.write(g_servertimestamp);
		s.write(m_gettimesave);
		s.write( nekoBaseTimestampSave );
		s.write( foxLineStampSave );
		s.write( blueBallValueSave );
	}
	/** ゲーム内通貨の加算 **/
	void catFoodPlus () {
		{
			// The choice in m_Astate decides the action. Index 0 grants 100 units and index 1
			// closes the activity. Any other index changes nothing and leaves m_bShowFlag as it
			// was.
			if ( m_Astate.getSelectedIndex() == 0 ) {
				m_iCatFoodSave.add(100);
				// save() runs before the scene change, so the added 100 is stored even if the next
				// scene never returns here.
				save();

				setScene(97);

				// Clearing the flag after setScene closes the prompt only on the branch that
				// grants the currency.
				m_bShowFlag = false;
			} else
			if ( m_Astate.getSelectedIndex() == 1 ) {
				((MyActivity)aGlobal.getInstance().getContext()).finish();

				m_bShowFlag = false;
			}

		}
	}


	

	
	
	













 		// 期間限定ガチャ用（獲得）











	
	
	void checkSale() {
		// 全てセール状況初期化
		kerihime_flag = false;
		treasure_flag = false;
		item_flag = false;
		// Every sale flag is reset first, so a sale that has ended disappears on the next call.
		for (int i = 0; i < arraySize(m_iItemTimeSaleNumber); i++) {
			m_iItemTimeSaleNumber[i] = 0;
		}
		for (int i = 0; i < arraySize(stage_sp_flag); i++) {
			stage_sp_flag[i] = false;
		}
		for (int i = 0; i < arraySize(stage_co_flag); i++) {
			stage_co_flag[i] = false;
		}
		
		// Sale data is used only while the current time lies no more than 600 seconds before and
		// 129600 seconds (36 hours) after the save time. Outside that window error 10 or 11 is
		// raised, but an error already pending is kept.
		if(aUtilityBase.getTimeStamp() - m_dGetTimeSave < -600. || aUtilityBase.getTimeStamp() - m_dGetTimeSave > 129600){
			if(aUtilityBase.getTimeStamp() - m_dGetTimeSave <= -600.){
				// セーブ時間より前
				if(errMessageFlag == 0){
					errMessageFlag = 10;
				}
			}else{
				// 閲覧期間終了
				if(errMessageFlag == 0){
					errMessageFlag = 11;
				}
			}
		}else{

		// セーブ時間から一定時間内
		
		// 最初にタイムスタンプ取得
		double timeStamp = aUtilityBase.getTimeStamp();

		for (int i = 0; i < ServerDataManager.getInstance().getSaleDataCount(); i++) {
			if (!ServerDataManager.getInstance().getSaleData(i).isActive(timeStamp))
				continue;

			for (int j = 0; j < ServerDataManager.getInstance().getSaleData(i).getCount(); j++) {
				ServerSaleData saleData = ServerDataManager.getInstance().getSaleData(i);
				// Targets 0..10 index m_iItemTimeSaleNumber, 1000..1039 index stage_sp by 0..39,
				// and 2000..2008 index stage_co by 0..8. Those arrays and their flag arrays
				// therefore need 11, 40 and 9 entries. Other targets are ignored.
				if ((saleData.getTarget(j) >= 0 && saleData.getTarget(j) <= 10)) {
					// 餌・猫缶セール
					m_iItemTimeSaleNumber[saleData.getTarget(j)] = 1;
					item_flag = true;

					// End times are capped at 100 days ahead, 86400 * 100 = 8640000 seconds. The
					// test is the same as remaining time >= 8640000.
					if ((saleData.getRemainingTime(timeStamp) + timeStamp) >= (timeStamp + 86400 * 100)) {
						item_ts = timeStamp + 86400 * 100;
					} else {
						item_ts = saleData.getRemainingTime(timeStamp) + timeStamp;
					}
				} else if (ServerDataManager.getInstance().getSaleData(i).getTarget(j) == 100) {
					// お宝セール
					treasure_flag = true;
					if ((saleData.getRemainingTime(timeStamp) + timeStamp) >= (timeStamp + 86400 * 100)) {
						treasure_ts = timeStamp + 86400 * 100;
					} else {
						treasure_ts = saleData.getRemainingTime(timeStamp) + timeStamp;
					}
				} else if (ServerDataManager.getInstance().getSaleData(i).getTarget(j) == 101) {
					// けりひめセール
					kerihime_flag = true;
					if ((saleData.getRemainingTime(timeStamp) + timeStamp) >= (timeStamp + 86400 * 100)) {
						kerihime_ts = timeStamp + 86400 * 100;
					} else {
						kerihime_ts = saleData.getRemainingTime(timeStamp) + timeStamp;
					}
				} else if (saleData.getTarget(j) >= 1000 && saleData.getTarget(j) <= 1039) {
					// variables are sales related
					stage_sp_flag[saleData.getTarget(j) % 1000] = true;
					if ((saleData.getRemainingTime(timeStamp) + timeStamp) >= (timeStamp + 86400 * 100)) {
						stage_sp[saleData.getTarget(j) % 1000] = timeStamp + 86400 * 100;
					} else {
						stage_sp[saleData.getTarget(j) % 1000] = saleData.getRemainingTime(timeStamp) + timeStamp;
					}
				} else if (saleData.getTarget(j) >= 2000 && saleData.getTarget(j) <= 2008) {
					// variables are sales related
					stage_co_flag[saleData.getTarget(j) % 2000] = true;
					if ((saleData.getRemainingTime(timeStamp) + timeStamp) >= (timeStamp + 86400 * 100)) {
						stage_co[saleData.getTarget(j) % 2000] = timeStamp + 86400 * 100;
					} else {
						stage_co[saleData.getTarget(j) % 2000] = saleData.getRemainingTime(timeStamp) + timeStamp;
					}
				}
			}
		}

		// 時間取得
		m_Cal = Calendar.getInstance();

		if (!m_bPopUpFlag && !TimerComparing(m_Cal.get(Calendar.YEAR), m_Cal.get(Calendar.MONTH), m_Cal.get(Calendar.DATE),
				m_Cal.get(Calendar.HOUR_OF_DAY), m_Cal.get(Calendar.MINUTE), m_Cal.get(Calendar.SECOND))) {
		}
		}

	}
	
	/**
	 * month is 1-based here and is shifted to Calendar's 0-based field. clear() also zeroes
	 * milliseconds, so the result is whole seconds in the default time zone. The int cast holds
	 * values only up to 2147483647.
	 */
	int differenceDays(int year, int month, int day, int hour, int minute,
			int second) {

		Calendar calendar = Calendar.getInstance();
		// Calendarを初期化する
		calendar.clear();

		// 日時をセット
		calendar.set(year, month - 1, day, hour, minute, second);

		// エポックからの経過秒数を返す
		return (int) (calendar.getTime().getTime() / 1000);
	}



	int gatyaNRand(int num) {
		// Linear congruential step with multiplier 214013 and increment 2531011. Bits 16 to 30
		// give 0..32767 before the modulo. From seed 0 the seed becomes 2531011, those bits give
		// 38, and gatyaNRand(10) returns 8. num must not be 0.
		rand_n_seed = rand_n_seed * 214013 + 2531011;
		return (int) Math.abs(((rand_n_seed >> 16) & 0x7fff) % num);
	}
	
	int gatyaRRand(int num) {
		rand_r_seed = rand_r_seed * 214013 + 2531011;
		return (int) Math.abs(((rand_r_seed >> 16) & 0x7fff) % num);
	}








 //ガチャが稼動しているかの番号管理
	
	void getGatya() {

		boolean is_gatya_active = false; //有効なガチャがあるかどうかを判断するフラグ

		gatya_rare_flag = false; // true ならガチャ時間
		gatya_normal_flag = false; // true ならガチャ時間

		// 現タイムタンプを保存する
		double timeStamp = aUtilityBase.getTimeStamp();
		// Records when gatya data was last read.
		checkSaleTimestamp = timeStamp;
		
		int r_gatya_cnt = 0; //レアガチャの総数
		int n_gatya_cnt = 0; //通常ガチャの総数
		
		int gatya_cnt = ServerDataManager.getInstance().getGatyaDataCount();
		if (gatya_cnt >= 1) {
			//まずガチャの数を数える
			for (int i = 0; i < gatya_cnt; i++) {
				ServerGatyaData data = ServerDataManager.getInstance().getGatyaData(i);

				if (!data.isActive(timeStamp)) {
					Log.e("扭蛋", "gatya not active timestamp:"+timeStamp);
					continue; // ガチャの時間ではない
				}else{
					if(data.getRareFlag()){ //レアガチャ
						r_gatya_cnt ++;
					}else{ // 通常ガチャ
						n_gatya_cnt ++;
					}
				}
			} 
			
			//ガチャの種類とガチャの数が一致するかどうかの判定
			if((m_iGatyaType == 0 && r_gatya_cnt > 0) || (m_iGatyaType >= 1 && n_gatya_cnt > 0)){
				is_gatya_active = true;
			}else{
				Log.e("扭蛋", "稀有标志rareFlag不匹配");
			}
		}else{
			Log.e("JSON", "gatya count < 1");
		}

		// 有効なガチャがない場合
		if (!is_gatya_active  && m_iGatyaMessageFlag == 0) {
			m_iGatyaMessageFlag = 1;
		}
		
		// ガチャの情報を取得
		if (ServerDataManager.getInstance().getGatyaDataCount() >= 1) {

			for (int i = 0; i < ServerDataManager.getInstance().getGatyaDataCount(); i++) {

				if (!(ServerDataManager.getInstance().getGatyaData(i)
						.isActive(timeStamp))) {
					continue; // ガチャの時間ではない
				}

				for (int j = 0; j < ServerDataManager.getInstance().getGatyaData(i).getCount(); j++) {

					ServerGatyaSet data = ServerDataManager.getInstance().getGatyaData(i).getData(j);
					
					if (m_iGatyaType == 0
							&& ServerDataManager.getInstance().getGatyaData(i)
									.getRareFlag()
							|| m_iGatyaType == 1
							&& !ServerDataManager.getInstance().getGatyaData(i)
									.getRareFlag()) {

						// With a message pending the text is cleared and the rest of this entry's
						// sets is skipped.
						if (m_iGatyaMessageFlag != 0) {
							// 文言をクリア
							text[0].setText("","FONT_SYSTEM_BOLD",24,0);
							break;
						}
						// 缶詰数
						if (ServerDataManager.getInstance().getGatyaData(i)
								.getFirstRareFlag()) {
							// First-rare entries fill only row 1 of m_iGatyaCatFood, and
							// first-rare x10 entries only row 2. Other entries fill slot j of
							// every per-set array, and a later active entry overwrites the same
							// slot. The arrays need a row per set, five probability columns and
							// three kakutei columns.
							m_iGatyaCatFood[1][j] = data.getCatFood();
						} else if (ServerDataManager.getInstance()
								.getGatyaData(i).getFirstRare10Flag()) {
							m_iGatyaCatFood[2][j] = data.getCatFood();
							
							System.out.println("10回ガチャセール = "+m_iGatyaCatFood[2][j]);
						} else {
							// 缶詰数
							m_iGatyaCatFood[0][j] = data.getCatFood();

							// m_iGatyaNumber設定
							m_iGatyaNumber[j] = 1;

							// 文章
							m_sGatyatxt[j] = data.getMessage();

							// 各レアの確率
							m_iGatyaProbability[j][0] = data.getPercent(0);
							m_iGatyaProbability[j][1] = data.getPercent(1);
							m_iGatyaProbability[j][2] = data.getPercent(2);
							m_iGatyaProbability[j][3] = data.getPercent(3);
							m_iGatyaProbability[j][4] = data.getPercent(4);

							// レア番号取得
							m_iGatyaSelectNumber[j] = data.getNumber();

							// シルエットフラグ取得
							m_bGatyaSelectSFlag[j] = data.getSilhouetteFlag();
							
							// 確定化対象フラグ取得
							gatyaKakutei[j][0] = data.getKakutei1Value();
							gatyaKakutei[j][1] = data.getKakutei2Value();
							gatyaKakutei[j][2] = data.getKakutei3Value();

							if (m_iGatyaType == 0) {
								// レアガチャ使用時のタイムスタンプ
								if ((ServerDataManager.getInstance()
										.getGatyaData(i).getRemainingTime(
												timeStamp)
										+ timeStamp) >= (timeStamp + 86400 * 100)) {
									gatya_rare_ts = timeStamp + 86400 * 100;
								} else {
									gatya_rare_ts = ServerDataManager
											.getInstance().getGatyaData(i)
											.getRemainingTime(timeStamp)
											+ timeStamp;
								}

								gatya_rare_flag = true;
							} else {
								// 通常ガチャ使用時のタイムスタンプ
								if ((ServerDataManager.getInstance()
										.getGatyaData(i).getRemainingTime(
												timeStamp)
										+ timeStamp) >= (timeStamp + 86400 * 100)) {
									gatya_normal_ts = timeStamp + 86400 * 100;
								} else {
									gatya_normal_ts = ServerDataManager
											.getInstance().getGatyaData(i)
											.getRemainingTime(timeStamp)
											+ timeStamp;
								}

								gatya_normal_flag = true;
							}
						}
					}
				}
				// 先頭ガチャの文言を表示
				text[0].setText(m_sGatyatxt[0],"FONT_SYSTEM_BOLD",24,0);
			}
		}else{
			text[0].setText("","FONT_SYSTEM_BOLD",24,0);
			
			if(m_iGatyaType == 0 && m_iGatyaMessageFlag != 1){
			}else if(m_iGatyaType != 1 || m_iGatyaMessageFlag == 1){
			}
		}

		// 時間取得
		m_Cal = Calendar.getInstance();

		if (!m_bPopUpFlag && !TimerComparing(m_Cal.get(Calendar.YEAR), m_Cal.get(Calendar.MONTH), m_Cal.get(Calendar.DATE),
				m_Cal.get(Calendar.HOUR_OF_DAY), m_Cal.get(Calendar.MINUTE), m_Cal.get(Calendar.SECOND))) {
		}
	}

	/**
	 * An existing SAVE_DATA is read with aFileStream2. Otherwise aFileStream tries it, and a
	 * failed open means there is no save, so the first-time flags are set and true is returned.
	 */
	boolean load() {
		aFileStream a_file = null;
		boolean b_new_load = false;
		
		if (aFile.isExists("SAVE_DATA")) {
			a_file = new aFileStream2();
			b_new_load = true;
		} else {
			a_file = new aFileStream();
			b_new_load = false;
		}
		
		if (b_new_load) {
			// Each failure closes the file, stores a G code, switches to scene 4 and zeroes
			// load_cnt before returning false.
			if (!a_file.openRead("SAVE_DATA")) {
				ERR_DATA = 10;
				a_file.close();
				ERR_MESSAGE = "G10";
				setScene(4);
				
				// 终了フラグ
				load_cnt = 0;
				
				return false;
			}
			// MD5を検証する
			a_file.enableMD5();
			if (!a_file.verifyMD5()) {
				// Only this MD5 failure also resets the save version.
				m_iSave_Ver = 0;
				ERR_DATA = 6;
				a_file.close();

				// エラー表示
				ERR_MESSAGE = "G06";
				setScene(4);

				// 終了フラグ
				load_cnt = 0;

				return false;
			}
		} else {
			if (!a_file.openRead("SAVE_DATA")) {
				// セーブデータなし
				m_bFDFlagSave = true;
				m_bFirstCatFoodSave = true;
				return true;
			}
			a_file.enableMD5();
			if (!a_file.verifyMD5()) {
				ERR_DATA = 98;
				a_file.close();

				// エラー表示
				ERR_MESSAGE = "G98";
				setScene(4);

				// 終了フラグ
				load_cnt = 0;

				return false;
			}
		}
		// セーブデータ読み込み
		if(!aload(a_file)) {
			a_file.close();
			setScene(5);
			return false;
		}
		a_file.close();
		return true;
	} 

	int getDrawScene()
	{
		return _current_draw_scene;
	}

	int getPreviousDrawScene()
	{
		return _prev_draw_scene;
	}
	
	int getScene()
	{
		return _current_scene;
	}

	int getPreviousScene()
	{
		return _prev_scene;
	}

	boolean isTouch()
	{
		return _touch;
	}

	boolean isTouchDown()
	{
		return _touch_down;
	}

	boolean isTouchUp()
	{
		return _touch_up;
	}

	boolean isBackKeyPressed()
	{
		return _back_press;
	}

	int getTouchX()
	{
		return _touch_x;
	}

	int getTouchY()
	{
		return _touch_y;
	}

	int getTouchDownX()
	{
		return _touch_x_down;
	}
	
	int getTouchDownY()
	{
		return _touch_y_down;
	}

	int getTouchPreviousX()
	{
		return _touch_x_prev;
	}
	
	int getTouchPreviousY()
	{
		return _touch_y_prev;
	}







	
	



	









































































































	
	

	
	
	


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



















	void popUpPowerUp2(int prev_scene){
		if(m_iGatyaBoxFlagSave[prev_scene] == 1){// the box holds a unit
			
			// A first pull marks the unit as bought, and a repeat pull raises its level instead.
			if(m_iFriendBuySave[m_iGatyaBoxSave[prev_scene]] == 0){
				
				m_iFriendBuySave[m_iGatyaBoxSave[prev_scene]] = 1;
				SaveData.getInstance().m_iMainMenuItemSave[1] = 1;
				SaveData.getInstance().m_iPageNewFlagSave[SaveData.getInstance().m_iUnitBuy[m_iGatyaBoxSave[prev_scene]][13]] = 0;
				m_iPageNewFlagSave[10] = 0;
				
				if(m_iGatyaBoxSave[prev_scene] <= 8){ // units 0 ~ 8
					
					if(m_iOrganizationSave == 0){
						
						// put the new unit into the first empty slot (-1)
						for(int i=0;i < arraySize(m_iFriendSelectSave[friendSelectTypeSave]);i++){
							if(m_iFriendSelectSave[friendSelectTypeSave][i] == -1){
								// Slots hold the box value plus 2, so box value 3 is stored as 5.
								// The -1 entries are empty slots, and the sort below skips them.
								m_iFriendSelectSave[friendSelectTypeSave][i] = (m_iGatyaBoxSave[prev_scene]+2);
								break;
							}
						}
						
						// sort the filled slots in ascending order
						for(int i=0;i < arraySize(m_iFriendSelectSave[friendSelectTypeSave]);i++){
							
							
							if(m_iFriendSelectSave[friendSelectTypeSave][i] == -1)continue;
							
							for(int j=0;j < arraySize(m_iFriendSelectSave[friendSelectTypeSave]);j++){
								if(m_iFriendSelectSave[friendSelectTypeSave][j] == -1) continue;
								if(i == j) continue;
								if(i < j)
									if(m_iFriendSelectSave[friendSelectTypeSave][i] > m_iFriendSelectSave[friendSelectTypeSave][j]){
										
										m_iTmp[0] = m_iFriendSelectSave[friendSelectTypeSave][j];
										m_iFriendSelectSave[friendSelectTypeSave][j] = m_iFriendSelectSave[friendSelectTypeSave][i];
										m_iFriendSelectSave[friendSelectTypeSave][i] = m_iTmp[0];
										i = 0;
										break;
									}
							}
						}
						
					}
					
					boolean flag = false;
					
					for(int i=0;i < 9;i++){// units 0 ~ 8
						
						if(m_iFriendBuySave[i] == 0)flag = true;
						
					}
					
					// Pop-up slot 0 is queued once every unit 0 to 8 is bought.
					if(!flag){
						
						storagePopUpFlag[0] = true;
						storagePopUpType[0] = 8;
						storagePopUpNumber[0] = 0;
						
					}
					
				}else{
					
					if(m_iOrganizationSave == 0){
						
						onDraw();
						
						m_iOrganizationSave = 1;
						m_iFriendBuySave[m_iGatyaBoxSave[prev_scene]] = 1;
						SaveData.getInstance().m_iMainMenuItemSave[1] = 1;
						SaveData.getInstance().m_iPageNewFlagSave[SaveData.getInstance().m_iUnitBuy[m_iGatyaBoxSave[prev_scene]][13]] = 0;
						m_iPageNewFlagSave[10] = 0;
						
						storagePopUpFlag[1] = true;
						storagePopUpType[1] = 0;
						storagePopUpNumber[1] = 0;
						
					}else{
						
						m_iFriendBuySave[m_iGatyaBoxSave[prev_scene]] = 1;
						SaveData.getInstance().m_iMainMenuItemSave[1] = 1;
						SaveData.getInstance().m_iPageNewFlagSave[SaveData.getInstance().m_iUnitBuy[m_iGatyaBoxSave[prev_scene]][13]] = 0;
						m_iPageNewFlagSave[10] = 0;
					}
				}
				
			}else{
				
				m_iFriendLvSave[m_iGatyaBoxSave[prev_scene]]++;
				
				// Levels are stored one below the shown level, so stored 9 (9+1 == 10) grants
				// class change 1. Column 20 of m_iUnitBuy is the level for class change 2, and -1
				// means the unit has none.
				if(m_iFriendLvSave[m_iGatyaBoxSave[prev_scene]]+1 == 10 || (m_iUnitBuy[m_iGatyaBoxSave[prev_scene]][20] != -1 && m_iFriendLvSave[m_iGatyaBoxSave[prev_scene]]+1 == m_iUnitBuy[m_iGatyaBoxSave[prev_scene]][20])){
					
					if(m_iFriendLvSave[m_iGatyaBoxSave[prev_scene]]+1 == 10)m_iClassChangeSave[m_iGatyaBoxSave[prev_scene]] = 1; //1段
					else if(m_iUnitBuy[m_iGatyaBoxSave[prev_scene]][20] != -1 && m_iFriendLvSave[m_iGatyaBoxSave[prev_scene]]+1 == m_iUnitBuy[m_iGatyaBoxSave[prev_scene]][20])m_iClassChangeSave[m_iGatyaBoxSave[prev_scene]] = 2; //2段
					
					// The message flag lets this pop-up be queued only once per save.
					if(m_iUnitMessageSave[1] == 0){
						
						storagePopUpFlag[2] = true;
						storagePopUpType[2] = 10;
						storagePopUpNumber[2] = 0;
						
						m_iUnitMessageSave[1] = 1;
					}
					
				}
			}
			
		}else if(m_iGatyaBoxFlagSave[prev_scene] == 2){// the box holds a cat level up
			
			if(m_iGatyaBoxSave[prev_scene] == 0){
				
				m_iCatLvSave[0]++;
				m_iCatLvSave[1]++;
				
			}else if(m_iGatyaBoxSave[prev_scene] >= 1){
				
				if(m_iGatyaBoxSave[prev_scene] == 1){
					
					// Box value 1 levels m_iCatLvSave[2] only while its shown level stays below
					// 10.
					if(m_iCatLvSave[1+1] + 1 < 10){
						
						m_iCatLvSave[m_iGatyaBoxSave[prev_scene] + 1]++;
						
					}
					
				}else{
					
					m_iCatLvSave[m_iGatyaBoxSave[prev_scene] + 1]++;
					
					int iGatyaBoxTreasure = 0;
					
					for(int i=0;i < 10;i++){
						// Each of the 10 treasures adds m_iTreasure4[10] percent of its value,
						// truncated per term. For example, 50*30/100 = 15.
						iGatyaBoxTreasure += (m_iTreasure4[10]*m_iTreasureValue[i][3])/100;
					}
					
					// Box value 9 raises m_iCatLvSave[10], which caps leadership: it gains 10 but
					// is clamped to default + level*10 + treasure bonus. For example, 100 + 3*10 +
					// 15 = 145.
					if(m_iGatyaBoxSave[prev_scene] + 1 == 10){
						
						m_iLeaderShipSave +=10;
						
						if(m_iLeaderShipSave >= m_iCatDefaultValue[10] + (m_iCatLvSave[10]*10) + iGatyaBoxTreasure){
							m_iLeaderShipSave = m_iCatDefaultValue[10] + (m_iCatLvSave[10]*10) + iGatyaBoxTreasure;
						}
						
						if(m_iLeaderShipLvSave <= 0)m_iLeaderShipLvSave = 0;
						
					}
					
				}
				
			}
			
		}
		
	}
	
	void previousScene(){
		// Only one step of history is kept, so a second call restores the same scene.
		_current_scene = _prev_scene;
		_current_draw_scene = _prev_draw_scene;
	}

	// ガチャ処理に関する変数
	// ガチャ内補助処理に関する変数











	// ガチャタイプ	0:プレミアムガチャ,1:ノーマルガチャ
























	
	// ガチャ処理
	void roulette() {
		// Rolls once or ten times for the current gacha type and set type. Nothing is charged or
		// saved when funds are short.
		int kakuteiID = 0;
		for(int i=0; i<arraySize(gatyaKakuteiValue); i++) { gatyaKakuteiValue[i] = 0; }	// 一旦初期化
		// 確定枠（毎回確定枠の場合は判別の必要なし）
		if(! gatya10Flag) {
			// kakuteiID picks the price row of m_iGatyaCatFood: 0 is normal, 1 is the one-time
			// single-roll slot and 2 is the one-time 10-roll slot. A slot row is used only while
			// it is unused and has a price above 0.
			if(! gatyaRareSallOSave && m_iGatyaCatFood[1][m_iGatyaSetType] > 0) { kakuteiID = 1; }
		}
		else {
			if(! gatyaRareSallTSave && m_iGatyaCatFood[2][m_iGatyaSetType] > 0) { kakuteiID = 2; }
		}
		
		// プレミアムガチャ
		if(m_iGatyaType == 0) {
			// 1回ガチャ
			if(! gatya10Flag) {
				// レアチケット所持数1以上
				if(m_iTicketRSave.get() >= 1)
				{
					// A ticket is spent before cat food. A ticket roll neither uses the guaranteed
					// slot nor sets gatyaRollSave.
					m_iTicketRSave.sub(1);
				}
				else if (m_iCatFoodSave.get() >= m_iGatyaCatFood[kakuteiID][m_iGatyaSetType]) {
					// 確定枠の場合
					if (kakuteiID != 0) {
						gatyaRareSallOSave = true;
					}
					// ネコ缶消費
					m_iCatFoodSave.sub(m_iGatyaCatFood[kakuteiID][m_iGatyaSetType]);
					if (! gatyaRollSave) {
						gatyaRollSave = true;
					}
				}
				else {
					return;
				}
			}
			// 10回ガチャ
			else {
				// ネコ缶消費（10回ガチャは8回分）
				if(m_iCatFoodSave.get() >= m_iGatyaCatFood[kakuteiID][m_iGatyaSetType] * 8) {
					// A 10-roll costs 8 times the per-roll price of the chosen row, for example
					// 150 becomes 1200. The balance is checked first, so it never goes below zero.
					m_iCatFoodSave.sub(m_iGatyaCatFood[kakuteiID][m_iGatyaSetType] * 8);
				}
				else {
					return;
				}
				// 確定枠の場合
				if(kakuteiID != 0) { gatyaRareSallTSave = true; }

				if(! gatyaRollSave) {
					gatyaRollSave = true;
				}

				// 2重の確定枠
				// 激レア確定枠
				int superRareCount = gatyaKakutei[m_iGatyaSetType][1];
				// Slots are filled from the end, with super-rare before rare, so the last slots
				// hold the guarantees. With 10 slots, 1 super-rare and 2 rare, index 9 gets 2 and
				// indexes 8 and 7 get 1. Counts beyond the array size are dropped. This runs on
				// every premium 10-roll, whether or not kakuteiID is set.
				for(int i = arraySize(gatyaKakuteiValue)-1; i>=0; i--) {
					if(superRareCount <= 0) { break; }
					if(gatyaKakuteiValue[i] == 0) {
						gatyaKakuteiValue[i] = 2;	// 激レア確定フラグ
						superRareCount--;
					}
				}

				// レア確定枠
				int rareCount = gatyaKakutei[m_iGatyaSetType][0];
				for(int k = arraySize(gatyaKakuteiValue)-1; k>=0; k--) {
					if(rareCount <= 0) { break; }
					if(gatyaKakuteiValue[k] == 0) {
						gatyaKakuteiValue[k] = 1;	// レア確定フラグ
						rareCount--;
					}
				}
			}
		}
		// ノーマルガチャ
		else if(m_iGatyaType == 1) {
			// 1回ガチャ
			if(! gatya10Flag) {
				// ガチャチケット所持数1以上
				if(m_iTicketNSave.get() >= 1) {
					m_iTicketNSave.sub(1);
				}
				else {
					return;
				}
			}
			// 10回ガチャ
			else {
				// ガチャチケット所持数10以上
				if(m_iTicketNSave.get() >= 10) {
					m_iTicketNSave.sub(10);
				}
				else {
					return;
				}
			}
		}
		// This is reached only after payment succeeds. Every early return leaves the balances and
		// flags untouched and skips save().
		m_iGatyaFlag = 1;
		
		// ガチャ選択判定
		// 初期化
		for(int i=0;i<arraySize(m_iGatyaItemType);i++) { m_iGatyaItemType[i] = 0; }
		for(int i=0;i<arraySize(m_iGatyaItemSelect);i++) { m_iGatyaItemSelect[i] = 0; }
		// 新規判定用		
		for(int k=0;k<arraySize(m_bNewFlag);k++) {
			m_bNewFlag[k] = false; }
		
		// 1回ガチャか10回ガチャか判定
		// 1回転
		int count = 1;
		// 10回転
		if(gatya10Flag) { count = 10; }
		
		for(int i=0; i<count; i++) {
			int rnd = 0;
			// プレミアムガチャ
			if(m_iGatyaType == 0) {
				// 1回ガチャ
				if(! gatya10Flag) { rnd = gatyaRRand(10000); }
				// 10回ガチャ
				else {
					// 特別枠　1
					if(gatyaKakuteiValue[i] == 1) rnd = m_iGatyaProbability[m_iGatyaSetType][0]+m_iGatyaProbability[m_iGatyaSetType][1];
					// 激レア枠 2
					else if(gatyaKakuteiValue[i] == 2) rnd = m_iGatyaProbability[m_iGatyaSetType][0]+m_iGatyaProbability[m_iGatyaSetType][1]+m_iGatyaProbability[m_iGatyaSetType][2];
					// 通常枠から引き当て
					else rnd = gatyaRRand(10000);
					// A forced value of 10000 or more lies outside every tier, for example when
					// tiers 0 and 1 already sum to 10000. It is replaced by an ordinary roll.
					if(rnd >= 10000) { rnd = gatyaRRand(10000); }
				}
			}
			// ノーマルガチャ
			else {
				rnd = gatyaNRand(10000);
			}
			
			// 大当たり宣言
			int tankaNumber = 0;
			int sumRatio = 0;
			
			// Tiers are tested in order against running totals, and the first tier with rnd below
			// its total wins. With {7000,2500,400,100,0}, 0-6999 is tier 0, 7000-9499 is tier 1,
			// 9500-9899 is tier 2 and 9900-9999 is tier 3. If rnd is at or above the total of all
			// five, no tier is chosen.
			for(int h=0; h<5; h++) {
				switch (h) {
				
				case 0:
					tankaNumber = m_iGatyaProbability[m_iGatyaSetType][0];
					break;
				case 1:
					tankaNumber = m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1];
					break;
				case 2:
					tankaNumber = m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1] + 
					m_iGatyaProbability[m_iGatyaSetType][2];
					break;
				case 3:
					tankaNumber = m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1] + 
					m_iGatyaProbability[m_iGatyaSetType][2] + m_iGatyaProbability[m_iGatyaSetType][3];
					break;
				case 4:
					tankaNumber = m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1] + 
					m_iGatyaProbability[m_iGatyaSetType][2] + m_iGatyaProbability[m_iGatyaSetType][3] + 
					m_iGatyaProbability[m_iGatyaSetType][4];
					break;
				default:
					break;
				}
				
				// 初期化
				for (int j = 0; j < arraySize(m_iGatyaSelectCount); j++) { m_iGatyaSelectCount[j] = 0; }
				for (int j = 0; j < arraySize(m_iGatyaUnitNumber); j++) { m_iGatyaUnitNumber[j] = -1; }
				for (int j = 0; j < arraySize(m_iGatyaAbilityNumber); j++) { m_iGatyaAbilityNumber[j] = -1; }
				sumRatio = 0;

				if(rnd < tankaNumber) {
					// プレミアムガチャ
					if(m_iGatyaType == 0) {
						// プレミアムガチャデータセット
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for(int j = 0; j < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); j++) {
								// 終了
								if(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == -1) break;
								// Column 17 of a unit row and column 1 of an ability row hold the
								// rank compared with h. A -1 in a data set ends the list.
								if(m_iUnitBuy[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][j]][17] == h) {
									// ユニットリスト登録
									m_iGatyaUnitNumber[m_iGatyaSelectCount[0]] = m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][j];
									m_iGatyaSelectCount[0]++;
								}
							}
							for(int j = 0; j < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]); j++) {
								// 終了
								if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == -1) break;
								if(m_iAbilityData[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j]][1] == h) {
									// ネコ秘伝書リスト登録
									m_iGatyaAbilityNumber[m_iGatyaSelectCount[1]] = m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j];
									m_iGatyaSelectCount[1]++;
								}
							}
							for(int j=0; j<arraySize(m_iGatyaSelectCount); j++){ sumRatio += m_iGatyaSelectCount[j]; }
							
							// 排他集合で抽選
							if(sumRatio >= 1) {
								// Units and abilities share one index range: [0, count0) picks a
								// unit and [count0, sum) picks an ability. With 3 units and 2
								// abilities, random 4 means ability list index 1.
								int random = gatyaRRand(sumRatio);
								int k = 0;
								
								// 連続抽選回避処理(レア)
								int randomH = -1;
								int randomS = 0;
								for(int j=0; j<2; j++) {	// j<=1の間
									k += m_iGatyaSelectCount[j];
									if(random < k) {
										// ユニット部分
										if(j == 0) {
											// リロール条件 ランク0,1かつ前回選出と同じ場合のみ
											if((h == 0 || h == 1) && gatyaCRTypeSave == 0 && gatyaCRSave == m_iGatyaUnitNumber[random]) {
												// 再抽選
												for(int l=random; l>=0; l--) {
													if(m_iGatyaUnitNumber[l] != -1 && gatyaCRSave != m_iGatyaUnitNumber[l]) {
														randomS = 1;
														randomH = l;
														break;
													}
												}
												// 見つからなければ末尾から探す
												if(randomS == 0) {
													for(int l = arraySize(m_iGatyaUnitNumber)-1; l>=0; l--) {
														if(m_iGatyaUnitNumber[l] != -1 && gatyaCRSave != m_iGatyaUnitNumber[l]) {
															randomS = 1;
															randomH = l;
															break;
														}
													}
												}
												// リロールを選択した場合
												if(randomS != 0 && randomH != -1) {
													random = randomH;
												}
											}
											
											// This is kept across rolls and calls, so the next
											// draw from premium data can avoid repeating it.
											// Normal draws use the separate gatyaCNSave pair.
											gatyaCRSave = m_iGatyaUnitNumber[random];
											gatyaCRTypeSave = 0;
											
											m_iGatyaItemSelect[i] = m_iGatyaUnitNumber[random];
											m_iGatyaItemType[i] = 0;
										}
										// ネコ秘伝書部分
										else if(j == 1) {
											// リロール条件 ランク0,1かつ前回選出と同じ場合のみ
											if((h == 0 || h == 1) && gatyaCRTypeSave == 1 && gatyaCRSave == m_iGatyaAbilityNumber[random-m_iGatyaSelectCount[0]]) {
												// 再抽選
												for(int l=random-m_iGatyaSelectCount[0]; l>=0; l--) {
													if(m_iGatyaAbilityNumber[l] != -1 && gatyaCRSave != m_iGatyaAbilityNumber[l]) {
														randomS = 1;
														randomH = l;
														break;
													}
												}
												// 見つからなければ末尾から探す
												if(randomS == 0) {
													for(int l=arraySize(m_iGatyaAbilityNumber)-1; l>=0; l--) {
														if(m_iGatyaAbilityNumber[l] != -1 && gatyaCRSave != m_iGatyaAbilityNumber[l]) {
															randomS = 1;
															randomH = l;
															break;
														}
													}
												}
												// リロールを選択した場合
												if(randomS != 0 && randomH != -1) {
													random = randomH + m_iGatyaSelectCount[0];
												}
											}
											
											gatyaCRSave = m_iGatyaAbilityNumber[random-m_iGatyaSelectCount[0]];
											gatyaCRTypeSave = 1;
											
											m_iGatyaItemSelect[i] = m_iGatyaAbilityNumber[random-m_iGatyaSelectCount[0]];
											m_iGatyaItemType[i] = 1;
										}
	                                    break;  
									}
								}
							}
							else {
								// ユニット枠
								if(m_iGatyaSelectCount[0] >= 1) { m_iGatyaItemSelect[i] = m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][0]; m_iGatyaItemType[i] = 0; }
								// 特性枠
								else if(m_iGatyaSelectCount[1] >= 1) { m_iGatyaItemSelect[i] = m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][0]; m_iGatyaItemType[i] = 1; }
							}
						}
					}
					
					// ノーマルガチャ
					else {
						// ノーマルガチャデータセット
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for(int j = 0; j < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); j++) {
								// 終了
								if(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == -1) break;
								if(m_iUnitBuy[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][j]][17] == h) {
									// ユニットリスト登録
									m_iGatyaUnitNumber[m_iGatyaSelectCount[0]] = m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][j];
									m_iGatyaSelectCount[0]++;
								}
							}
							for(int j = 0; j < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); j++) {
								// 終了
								if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == -1) break;
								if(m_iAbilityData[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j]][1] == h) {
									// ネコ秘伝書リスト登録
									m_iGatyaAbilityNumber[m_iGatyaSelectCount[1]] = m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j];
									m_iGatyaSelectCount[1]++;
								}
							}
							for(int j=0; j<arraySize(m_iGatyaSelectCount); j++) { sumRatio += m_iGatyaSelectCount[j]; }
							// 排他集合で抽選
							if(sumRatio >= 1) {
								int random = gatyaNRand(sumRatio);
								int k = 0;
								
								// 連続抽選回避処理(ノーマル)
								int randomH = -1;
								int randomS = 0;
								for(int j=0; j<2; j++) {
									k += m_iGatyaSelectCount[j];
									if(random < k) {
										// ユニット部分
										if(j == 0) {
											// リロール条件 ランク0,1かつ前回選出と同じ場合のみ
											if((h == 0 || h == 1) && gatyaCNTypeSave == 0 && gatyaCNSave == m_iGatyaUnitNumber[random]) {
												// 再抽選
												for(int l=random; l>=0; l--) {
													if(m_iGatyaUnitNumber[l] != -1 && gatyaCNSave != m_iGatyaUnitNumber[l]) {
														randomS = 1;
														randomH = l;
														break;
													}
												}
												// 見つからなければ末尾から探す
												if(randomS == 0) {
													for(int l=arraySize(m_iGatyaUnitNumber)-1; l>=0; l--) {
														if(m_iGatyaUnitNumber[l] != -1 && gatyaCNSave != m_iGatyaUnitNumber[l]) {
															randomS = 1;
															randomH = l;
															break;
														}
													}
												}
												// リロールを選択した場合
												if(randomS != 0 && randomH != -1) {
													random = randomH;
												}
											}
											
											gatyaCNSave = m_iGatyaUnitNumber[random];
											gatyaCNTypeSave = 0;
											
											m_iGatyaItemSelect[i] = m_iGatyaUnitNumber[random];
											m_iGatyaItemType[i] = 0;
										}
										// 特性部分
										else if(j==1) {
											// リロール条件 ランク0,1かつ前回選出と同じ場合のみ
											if((h == 0 || h == 1) && gatyaCNTypeSave == 1 && gatyaCNSave == m_iGatyaAbilityNumber[random-m_iGatyaSelectCount[0]]) {
												// 再抽選
												for(int l=random-m_iGatyaSelectCount[0]; l>=0; l--) {
													if(m_iGatyaAbilityNumber[l] != -1 && gatyaCNSave != m_iGatyaAbilityNumber[l]) {
														randomS = 1;
														randomH = l;
														break;
													}
												}
												// 見つからなければ末尾から探す
												if(randomS == 0) {
													for(int l=arraySize(m_iGatyaAbilityNumber)-1; l>=0; l--) {
														if(m_iGatyaAbilityNumber[l] != -1 && gatyaCNSave != m_iGatyaAbilityNumber[l]) {
															randomS = 1;
															randomH = l;
															break;
														}
													}
												}
												// リロールを選択した場合
												if(randomS != 0 && randomH != -1) {
													random = randomH + m_iGatyaSelectCount[0];
												}
											}
											
											gatyaCNSave = m_iGatyaAbilityNumber[random-m_iGatyaSelectCount[0]];
											gatyaCNTypeSave = 1;
											
											m_iGatyaItemSelect[i] = m_iGatyaAbilityNumber[random-m_iGatyaSelectCount[0]];
											m_iGatyaItemType[i] = 1;
										}
										break;
									}
								}
							}
							else {
								// ユニット枠
								if(m_iGatyaSelectCount[0] >= 1) { m_iGatyaItemSelect[i] = m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][0]; m_iGatyaItemType[i] = 0; }
								// 特性枠
								else if(m_iGatyaSelectCount[1] >= 1) { m_iGatyaItemSelect[i] = m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][0]; m_iGatyaItemType[i] = 1; }
							}
						}
					}
					// Only the first matching tier is drawn. If its lists are empty, the item
					// stays at the reset value 0 with type 0.
					break;
				}
			}
			// 新規判定
			if(m_iGatyaItemSelect[i] >= 0) {
				// ユニット
				if(m_iGatyaItemType[i] == 0) {
					// Only the first copy of an item marks new, including repeats within the same
					// 10-roll.
					if(m_iGatyaUnitFlagSave[m_iGatyaItemSelect[i]] == 0) {
						m_iGatyaUnitFlagSave[m_iGatyaItemSelect[i]] = 1;
						// 新規設定
						m_bNewFlag[i] = true;
					}
				}
				// 特性
				else if(m_iGatyaItemType[i] == 1) {
					if(m_iGatyaAbilityFlagSave[m_iGatyaItemSelect[i]] == 0) {
						m_iGatyaAbilityFlagSave[m_iGatyaItemSelect[i]] = 1;
						// 新規設定
						m_bNewFlag[i] = true;
					}
				}
			}
			else {
				if(m_iGatyaItemType[i] == 0) {
					if(m_iGatyaUnitFlagSave[0] == 0) {
						m_iGatyaUnitFlagSave[0] = 1;
						m_bNewFlag[i] = true;
					}
				}
				else if(m_iGatyaItemType[i] == 1){
					if(m_iGatyaAbilityFlagSave[0] == 0) {
						m_iGatyaAbilityFlagSave[0] = 1;
						m_bNewFlag[i] = true;
					}
				}
			}
			// ネコBOX保存
			for(int k=0; k<arraySize(m_iGatyaBoxFlagSave); k++) {
				// 使用中の場合
				if(m_iGatyaBoxFlagSave[k] != 0) { continue; }
				m_iGatyaBoxSave[k] = m_iGatyaItemSelect[i];
				nyankoUnitSelect[i] = k;
				nyankoUnitUseFlag[i] = true;
				// 1：ユニット
				if(m_iGatyaItemType[i] == 0) {
					m_iGatyaBoxFlagSave[k] = 1;
				}
				// 2：特性
				else if(m_iGatyaItemType[i] == 1){
					m_iGatyaBoxFlagSave[k] = 2;
				}
				break;
			}
			// 写真の切り替え
			for(int j=0;j<arraySize(img3);j++) {
				if (img3[j].isCreated()) {
					img3[j].release();
				}
			}
			int iGatya = 0;
			
			// プレミアムガチャ
			if(m_iGatyaType == 0) {
				// ユニット画像
				for(int j = 0; j < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); j++) {
					// 終了
					if(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == -1) break;
					// 未取得
					if(m_iGatyaUnitFlagSave[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][j]] == 0) {
						// 黒猫画像
						img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png",m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][j])));
					}
					// 取得済み
					else {
						// フラッシュ画像
						img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png",m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][j])));
					}
					iGatya++;
				}
								
				// ネコ秘伝書画像
				for(int j = 0; j < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]); j++) {
					// 終了
					if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == -1) break;
					// 言語別画像を使う番号
					if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 0 ||
							m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 2 ||
							m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 3 ||
							m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 4 ||
							m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 5) {
						// 未取得
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j]] == 0) {
							// 黒猫画像
							img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png",m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j], aUtilityBase.localize("lang"))));
						}
						// 取得済み
						else {
							// フラッシュ画像
							img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png",m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j], aUtilityBase.localize("lang"))));
						}
					}
					// 通常選択
					else {
						// 未取得
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j]] == 0) {
							// 黒猫画像
							img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png",m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j])));
						}
						// 取得済み
						else {
							// フラッシュ画像
							img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png",m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j])));
						}
					}
					iGatya++;
				}
			}
			// ノーマルガチャ
			else {
				// ユニット画像
				for(int j = 0; j < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); j++) {
					// 終了
					if(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == -1) break;
					// 未取得
					if(m_iGatyaUnitFlagSave[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][j]] == 0) {
						// 黒猫画像
						img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png",m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][j])));
					}
					// 取得済み
					else {
						// フラッシュ画像
						img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png",m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][j])));
					}
					iGatya++;
				}
								
				// ネコ秘伝書画像
				for(int j = 0; j < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); j++) {
					// 終了
					if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == -1) break;
					// 言語別画像を使う番号
					if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 0 ||
							m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 2 ||
							m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 3 ||
							m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 4 ||
							m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 5) {
						// 未取得
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j]] == 0) {
							// 黒猫画像
							img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png",m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j], aUtilityBase.localize("lang"))));
						}
						// 取得済み
						else {
							// フラッシュ画像
							img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png",m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j], aUtilityBase.localize("lang"))));
						}
					}
					// 通常選択
					else {
						// 未取得
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j]] == 0) {
							// 黒猫画像
							img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png",m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j])));
						}
						// 取得済み
						else {
							// フラッシュ画像
							img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png",m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j])));
						}
					}
					iGatya++;
				}
			}
		}
		// データ保存
		save();
	}
	
	
	/**
	 * セーブデータ保存メソッド
	 */
	synchronized void save() {
		// Nothing is written or renamed when openWrite fails. The method is synchronized, so only
		// one save runs at a time.
		aFileStream fs = new aFileStream();
		if (fs.openWrite("SAVE_DATA")) {
			fs.enableMD5();
			asave(fs);
			fs.close();
			// 書き込んだデータをバックアップ名に変更
			if (aFile.isExists("SAVE_DATA")) aFile.rename("SAVE_DATA", "SAVE_DATA_BACKUP");
		}
	}











































































































































	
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



	void setDrawScene(int drawScene) {
		// The draw scene is kept apart from the logic scene; setScene always sets both to the same
		// value.
		_current_draw_scene = drawScene;
	}


    /**
     * Clears m_iTmp on every scene change, sets both the logic and draw scene, then runs the setup
     * for the new scene. Scene ids with no case only get the reset.
     */
    void setScene(int scene) {
        for (int i = 0; i < arraySize(m_iTmp); i++) {
            m_iTmp[i] = 0;
        }
        _current_scene = scene;
        setDrawScene(scene);
        // Switches on getScene() after _current_scene has already been replaced.
        switch (getScene()) {
            case 4:
                // m_bShowFlag is shared by scenes 4, 999 and 1000, and nothing in this method
                // resets it. Once any of them has shown its alert, the others skip theirs until it
                // is cleared elsewhere.
                if (!m_bShowFlag) {
                    // Error codes 6 and 7 get the two-button save-data dialog, whose result goes
                    // to m_Astate. Every other code gets a plain alert with ERR_MESSAGE after a
                    // full-width space.
                    if (ERR_DATA == 6 || ERR_DATA == 7) {
                        if (_Ja_And_En_ == 0) {
                            String[] buttons = {
                                    "はじめから",
                                    "キャンセル"
                            };
                            aUtilityBase.getInstance().showAlertView("セーブデータの破損が確認されました。\nゲームをはじめから開始します。\n\nセーブデータ破損の補填として\n次回ゲームスタート時、\n1000ネコカンを付与します。", buttons, 2, m_Astate);
                        } else {
                            String[] buttons = {
                                    "Start",
                                    "Cancel"
                            };
                            aUtilityBase.getInstance().showAlertView("Save data is broken,\ntherefore a new game will start from the beginning.\n1000 Cat Food will be given as compensation for the loss.\n", buttons, 2, m_Astate);
                        }
                    } else {
                        // The busy indicator is hidden before the alert so the two are not shown
                        // together.
                        aUtilityBase.getInstance().hideIndicatorView();
                        aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("err_txt") + "　" + ERR_MESSAGE);
                    }
                    aSound.getInstance().stop(-1);
                    m_bShowFlag = true;
                }
                break;

            case 5: {
                aUtilityBase.getInstance().hideIndicatorView();

                // Only the last three decimal digits of the save version are shown, zero-padded:
                // 1234 gives "[20700-234]" and 57 gives "[20700-057]".
                String message = aUtilityBase.localize("err_v_txt") + " \n[20700-" + ((m_iSave_Ver / 100) % 10) + ((m_iSave_Ver / 10) % 10) + (m_iSave_Ver % 10) + "]";
                String[] buttons = {
                        aUtilityBase.localize("nyanko_update")
                };
                aUtilityBase.getInstance().showAlertView(message, buttons, 1, m_Astate);
                break;
            }

            case 98:
                // a downloaded update waits to be unpacked: scene 97 does it, then comes back here
                if (aGlobal.getInstance().getContext().getSharedPreferences("umengStateSave", Context.MODE_PRIVATE).getInt("unPackAssets", 0) == 1) {
                    setScene(97);
                    break;
                }
                /*------------ 共通画像ロード（初回のみ） ------------*/
                if (!firstFlag) {
                    if (imgPopUP.isCreated()) {
                        imgPopUP.release();
                    }
                    if (!imgPopUP.isCreated()) {
                        imgPopUP.load(aUtilityBase.localize(aString.format("img%03d.png", 5)), aUtilityBase.localize(aString.format("img%03d.imgcut", 5)));
                    }
                    if (imgNew.isCreated()) {
                        imgNew.release();
                    }
                    if (!imgNew.isCreated()) {
                        imgNew.load(aUtilityBase.localize(aString.format("img%03d.png", 34)), aUtilityBase.localize(aString.format("img%03d.imgcut", 34)));
                    }
                    if (imgArrow.isCreated()) {
                        imgArrow.release();
                    }
                    if (!imgArrow.isCreated()) {
                        imgArrow.load(aUtilityBase.localize(aString.format("img%03d.png", 39)), aUtilityBase.localize(aString.format("img%03d.imgcut", 39)));
                    }
                    // the common button sheet and the main menu's sheet, which every screen draws
                    if (!img2[2].isCreated()) {
                        img2[2].load(aUtilityBase.localize(aString.format("img%03d.png", 14)), aUtilityBase.localize(aString.format("img%03d.imgcut", 14)));
                    }
                    if (!img2[3].isCreated()) {
                        img2[3].load(aUtilityBase.localize(aString.format("img%03d.png", 18)), aUtilityBase.localize(aString.format("img%03d.imgcut", 18)));
                    }
                    firstFlag = true;
                }

                // Order of precedence: the cloud save scene first, then the warning scene until
                // m_bWarningMessage is set, then scene 999 when m_iDDSave is 1 or more. Only after
                // those does the opening get set up. Each redirect re-enters setScene, which
                // clears m_iTmp again and replaces the scene.
                if (cloud_save) {
                    setScene(94);
                } else if (!m_bWarningMessage) {
                    setScene(90);
                } else {

                    // m_bMoneyFlag keeps the purchase start to a single call, however often scene
                    // 98 is entered.
                    if (!m_bMoneyFlag) {
                        aPurchase.getInstance().start();
                        m_bMoneyFlag = true;
                    }

                    if (m_iDDSave >= 1) {
                        setScene(999);
                    } else {

                        /*------------ 広告非表示 ------------*/
                        aAd.getInstance().hide();


                        /*------------ チュートリアルメッセージ ------------*/
                        if (m_iStageCourseSave[0] >= 48 && m_iMessageFlagSave[0] == 0)
                        {
                            m_iMessageFlagSave[0] = 1;
                        }


                        /*------------ プレス判定変換 ------------*/
                        for (int i = 0; i < m_bSndPushFlag.length; i++) {
                            m_bSndPushFlag[i] = false;
                        }
                        for (int i = 0; i < m_iPushButton.length; i++) {
                            for (int j = 0; j < m_iPushButton[i].length; j++) {
                                m_iPushButton[i][j] = -1000;
                            }
                        }

                        /*------------ イメージリリース ------------*/
                        for (int i = 0; i < text.length; i++) {
                            if (text[i].isCreated()) {
                                text[i].release();
                            }
                        }
                        /*------------ ロード ------------*/
                        if (m_iOPType >= 2)
                        {
                            /*------------ テキストロード ------------*/
                            for (int i = 0; i < m_sOp2Langue.length; i++) {
                                if (!text[i].isCreated()) {
                                    text[i].setText(m_sOp2Langue[i], "FONT_SYSTEM_BOLD", 30, 1);
                                }
                            }
                        } else {
                            /*------------ テキストロード ------------*/
                            for (int i = 0; i < m_sOpLangue.length; i++) {
                                // With _Ja_And_En_ 0, the year is prefixed to entry 0. With 1,
                                // entry 2 is used as a format string with the year as its
                                // argument. Any other value leaves these slots empty.
                                if (!text[i].isCreated()) {
                                    if (_Ja_And_En_ == 0) {
                                        if (i == 0) {
                                            text[i].setText(aString.format("%d%s", m_iYear, m_sOpLangue[i]), "FONT_SYSTEM_BOLD", 30, 1);
                                        } else {
                                            text[i].setText(m_sOpLangue[i], "FONT_SYSTEM_BOLD", 30, 1);
                                        }
                                    } else if (_Ja_And_En_ == 1) {
                                        if (i == 2) {
                                            String year3 = aString.format(m_sOpLangue[i], m_iYear);
                                            text[i].setText(aString.format("%s", year3), "FONT_SYSTEM_BOLD", 30, 1);
                                        } else {
                                            text[i].setText(m_sOpLangue[i], "FONT_SYSTEM_BOLD", 30, 1);
                                        }
                                    }
                                }
                            }
                        }

                        /*------------ BGのアルファ値設定 ------------*/
                        for (int i = 0; i < m_iOpBgA.length; i++) {
                            m_iOpBgA[i] = 0;
                        }

                        m_iOpTextY = 0;
                        m_iOpFlag = 0;
                        m_iOpTime = 0;

                        /*------------ キラメキ設定 ------------*/
                        for (int j = 0; j < 50; j++) {
                            for (int i = 0; i < 8; i++) {
                                if (i == 0) {
                                    // Spark j starts in its own 48-pixel column, wrapped to the
                                    // screen width. Positions are kept times 100: j = 10 with
                                    // rand 20 gives (480 + 20) * 100 = 50000.
                                    m_iSpark1[j][0][i] = ((j * 48 + aMath.rand(48)) % getWidth()) * 100;
                                    // The start height is also times 100, e.g. rand 7 gives 100 *
                                    // 647 = 64700. Slots 1 to 7 below copy slot 0, so all eight
                                    // points of a spark begin at one spot.
                                    m_iSpark1[j][1][i] = 100 * (640 + aMath.rand(50));
                                } else {
                                    m_iSpark1[j][0][i] = m_iSpark1[j][0][0];
                                    m_iSpark1[j][1][i] = m_iSpark1[j][1][0];
                                }
                            }
                            m_iSpark2[j][0] = 0;
                            // The values come from rand steps: [1] = 10 * (3 + r), so r = 0 gives
                            // 30. [2] = 100 * (3 + r), so r = 0 gives 300. [3] is rand(8) + 1,
                            // never 0.
                            m_iSpark2[j][1] = 10 * (3 + aMath.rand(50));
                            m_iSpark2[j][2] = 100 * (3 + aMath.rand(15));
                            m_iSpark2[j][3] = (aMath.rand(8) + 1);
                        }


                        /*------------ プレス判定変換 ------------*/
                        for (int i = 0; i < m_iPushButton.length; i++) {
                            for (int j = 0; j < m_iPushButton[i].length; j++) {
                                m_iPushButton[i][j] = -1000;
                            }
                        }

                        // The position shifts by the device offsets; with both offsets 0 the start
                        // button sits at (788, 556) with size 168 by 88.
                        m_iPushButton[0][0] = 768 + 20 + m_iRetina4inchX;    //スタートボタン
                        m_iPushButton[0][1] = 576 - 20 + m_iiPad_Y;
                        m_iPushButton[0][2] = 168;
                        m_iPushButton[0][3] = 88;

                        /*------------ タイトル移動初期化 ------------*/
                        m_iTitleinit = -1;
                        m_iTitleSelect = 0;

                        /*------------ リセット ------------*/
                        for (int i = 0; i < m_iCount.length; i++) {
                            m_iCount[i] = 0;
                        }
                        /*------------ 拡大縮小カウント ------------*/
                        for (int i = 0; i < m_iBAC.length; i++) {
                            m_iBAC[i] = 0;
                        }

                        /*------------ イメージリリース ------------*/
                        for (int i = 0; i < img.length; i++) {
                            if (img[i].isCreated()) {
                                img[i].release();
                            }
                        }

                        /*------------ ロード ------------*/
                        ImagesRelease();    //（ミーニュー画像解放）

                        if (!oimg[0].isCreated()) {
                            oimg[0].release();
                        }

                        if (!oimg[0].isCreated()) {
                            oimg[0].load(aUtilityBase.localize(aString.format("img%03d.png", 13)), aUtilityBase.localize(aString.format("000_img%03d.imgcut", 13)));
                        }

                        m_oModel[0].load(aUtilityBase.localize(aString.format("opening.mamodel")));
                        m_oAnim[0].load(aUtilityBase.localize(aString.format("opening.maanim")));

                        /*------------ 画像設定 ------------*/
                        m_oModel[0].setTextureArray(oimg);

                        /*------------ アクション設定 ------------*/
                        m_oModel[0].setAction();

                        if (!img[2].isCreated()) {
                            img[2].release();
                        }

                        if (!img[2].isCreated()) {
                            img[2].load(aUtilityBase.localize(aString.format("img%03d.png", 6)), aUtilityBase.localize(aString.format("img%03d.imgcut", 6)));
                        }

                        zoom_value = 10000;

                        /*------------ BGM流し ------------*/
                        aSound.getInstance().stop(-1);
                        aSound.getInstance().play(0);

                        // When the save says the ending message was reached, m_iEdFlag becomes 4
                        // and the saved ending number goes into m_iFlag1[32].
                        if (m_iEDMessageFlagSave >= 1) {
                            m_iEdFlag = 4;
                            m_iFlag1[32] = m_iEDCNumberSave;
                        }


                        // Tutorial entries at 0 or 1 go back to 0; values of 2 or more are kept.
                        for (int i = 0; i < m_iTutorialSave.length; i++) {
                            if (m_iTutorialSave[i] <= 1) {
                                m_iTutorialSave[i] = 0;
                            }
                        }

                    }
                }
                break;

            case 99:
                /*------------ 広告非表示 ------------*/
                aAd.getInstance().hide();
                /*------------ プレス判定変換 ------------*/
                for (int i = 0; i < m_bSndPushFlag.length; i++) {
                    m_bSndPushFlag[i] = false;
                }

                /*------------ イメージリリース ------------*/
                for (int i = 0; i < text.length; i++) {
                    if (text[i].isCreated()) {
                        text[i].release();
                    }
                }
                /*------------ テキストロード ------------*/
                for (int i = 0; i < m_sEdLangue.length; i++) {
                    if (!text[i].isCreated()) {
                        text[i].setText(m_sEdLangue[i], "FONT_SYSTEM_BOLD", 30, 1);
                    }
                }

                /*------------ リセット ------------*/
                for (int i = 0; i < m_iCount.length; i++) {
                    m_iCount[i] = 0;
                }
                /*------------ 拡大縮小カウント ------------*/
                for (int i = 0; i < m_iBAC.length; i++) {
                    m_iBAC[i] = 0;
                }

                /*------------ 変数初期化 ------------*/
                for (int i = 0; i < m_bFlag.length; i++) {
                    m_bFlag[i] = false;
                }
                /*------------ キラメキ数値 ------------*/
                for (int j = 0; j < 50; j++) {
                    for (int i = 0; i < 8; i++) {
                        if (i == 0) {
                            m_iSpark1[j][0][i] = ((j * 48 + aMath.rand(48)) % getWidth()) * 100;
                            m_iSpark1[j][1][i] = 100 * (640 + aMath.rand(50));
                        } else {
                            m_iSpark1[j][0][i] = m_iSpark1[j][0][0];
                            m_iSpark1[j][1][i] = m_iSpark1[j][1][0];
                        }
                    }
                    m_iSpark2[j][0] = 0;
                    m_iSpark2[j][1] = 10 * (3 + aMath.rand(50));
                    m_iSpark2[j][2] = 100 * (3 + aMath.rand(15));
                    m_iSpark2[j][3] = (aMath.rand(8) + 1);
                }

                /*------------ イメージリリース ------------*/
                for (int i = 0; i < img.length; i++) {
                    if (img[i].isCreated()) {
                        img[i].release();
                    }
                }
                /*------------ ロード ------------*/
                ImagesRelease();    //（ミーニュー画像解放）
                if (img[0].isCreated()) {
                    img[0].release();
                }
                if (!img[0].isCreated()) {
                    img[0].load(aUtilityBase.localize(aString.format("img%03d.png", 35)), aUtilityBase.localize(aString.format("img%03d.imgcut", 35)));
                }
                if (img[1].isCreated()) {
                    img[1].release();
                }
                if (!img[1].isCreated()) {
                    img[1].load(aUtilityBase.localize(aString.format("img%03d.png", 7)), aUtilityBase.localize(aString.format("img%03d.imgcut", 7)));
                }
                if (img[2].isCreated()) {
                    img[2].release();
                }
                if (!img[2].isCreated()) {
                    img[2].load(aUtilityBase.localize(aString.format("img%03d.png", 6)), aUtilityBase.localize(aString.format("img%03d.imgcut", 6)));
                }
                if (img[3].isCreated()) {
                    img[3].release();
                }
                if (!img[3].isCreated()) {
                    img[3].load(aUtilityBase.localize(aString.format("img%03d.png", 36)), aUtilityBase.localize(aString.format("img%03d.imgcut", 36)));
                }

                /*------------ フェード ------------*/
                m_iEdFlag = 0;
                m_iEdFadeTime = 0;
                m_iEdTextY = 0;

                /*------------ タイトル移動初期化 ------------*/
                m_iTitleinit = -1;
                m_iTitleSelect = 0;

                m_iPushButton[0][0] = 768 + 20 + m_iRetina4inchX;    //スタートボタン
                m_iPushButton[0][1] = 576 - 20 + m_iiPad_Y;
                m_iPushButton[0][2] = 168;
                m_iPushButton[0][3] = 88;

                zoom_value = 10000;

                /*------------ BGM設定 ------------*/
                aSound.getInstance().setAttribute(5, 1);

                /*------------ BGM流し ------------*/
                aSound.getInstance().stop(-1);
                aSound.getInstance().play(5);

                break;
            case 100:
                /*------------ プレス判定変換 ------------*/
                for (int i = 0; i < m_bSndPushFlag.length; i++) {
                    m_bSndPushFlag[i] = false;
                }

                // Every unit value is zeroed before a new stage, across all three levels of the
                // array.
                for (int i = 0; i < m_iUnit.length; i++) {
                    for (int j = 0; j < m_iUnit[i].length; j++) {
                        for (int k = 0; k < m_iUnit[i][j].length; k++) {
                            m_iUnit[i][j][k] = 0;
                        }
                    }
                }

                /*------------ プレス判定変換 ------------*/
                for (int i = 0; i < m_iPushButton.length; i++) {
                    for (int j = 0; j < m_iPushButton[i].length; j++) {
                        m_iPushButton[i][j] = -1000;
                    }
                }

                zoom_value = 10000;


                break;
            case 300:
                Stage_init();
                break;

            case 999:
                if (!m_bShowFlag) {
                    if (_Ja_And_En_ == 0) {
                        String message = aUtilityBase.localize("pause_1") + "\n"+aUtilityBase.localize("pause_2");
                        String[] buttons = {
                                aUtilityBase.localize("yes_txt"),
                                aUtilityBase.localize("no_txt")
                        };
                    } else {
                        String message = aUtilityBase.localize("pause_1") + "\n"+ aUtilityBase.localize("pause_2");
                        String[] buttons = {
                                aUtilityBase.localize("yes_txt"),
                                aUtilityBase.localize("no_txt")
                        };
                    }
                    m_bShowFlag = true;
                    aSound.getInstance().stop(-1);
                }
                break;

            case 1000:
                if (!m_bShowFlag) {
                    if (_Ja_And_En_ == 0) {
                        String[] buttons = {
                                "ＯＫ",
                                "アプリ終了"
                        };
                        aUtilityBase.getInstance().showAlertView("2/1(金)に発生した統率力の不具合により、ご迷惑をおかけしましたことをお詫び申し上げます。運営より「100ネコカン」をお送りさせて頂きます。", buttons, 2, m_Astate);
                    } else {
                        String[] buttons = {
                                "OK",
                                "Finish the app"
                        };
                        aUtilityBase.getInstance().showAlertView("We apologize for the ENERGY trouble on Feb 1.Please accept 100 Cat Food from us.", buttons, 2, m_Astate);
                    }
                    m_bShowFlag = true;
                    aSound.getInstance().stop(-1);
                }
                break;

            case 90:
                /*------------ リセット ------------*/
                for (int i = 0; i < m_iCount.length; i++) {
                    m_iCount[i] = 0;
                }

                for (int i = 0; i < text.length; i++) {
                    if (text[i].isCreated()) {
                        text[i].release();
                    }

                }

                // Only slots 0 and 1 get new text, after every slot is released.
                text[0].setText(aUtilityBase.localize("warning_text1"), "FONT_SYSTEM", 24, 1);
                text[1].setText(aUtilityBase.localize("warning_text2"), "FONT_SYSTEM", 24, 1);


                break;

            case 94:
                for (int i = 0; i < m_iCount.length; i++) {
                    m_iCount[i] = 0;
                }
                break;

            case 97:
                if (img[0].isCreated()) {
                    img[0].release();
                }
                if (!img[0].isCreated()) {
                    img[0].load("download.png", "download.imgcut");
                    text[0].setText(aUtilityBase.localize("downloading"), "FONT_SYSTEM", 24, 1);
                }


                //準備
                if (aSettings.getInstance().DOWNLOADER2_ENABLE && aDownloader.getInstance().prepare("download_" + mDownloadIndex + ".tsv") == 6) {
                    aDownloader.getInstance().download(MySettings.DOWNLOADER2_VERSION[mDownloadIndex]);
                }

                Context context = aGlobal.getInstance().getContext();
                aGlobal.getInstance().getContext();
                SharedPreferences prefs = context.getSharedPreferences("umengStateSave", Context.MODE_PRIVATE);
                // The flag is reset and committed before unpacking starts, so the unpack and the
                // file registration run at most once per flag set to 1, even if unpacking fails
                // partway.
                if (prefs.getInt("unPackAssets", 0) == 1) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("unPackAssets", 0);
                    editor.commit();
                    Yodo1Downloader.getInstance().unPackAssets(aGlobal.getInstance().getContext().getExternalCacheDir().getAbsolutePath() + File.separator, aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator, "download.zip");
                    // Each row is passed as a pair, so every row needs at least two entries. The
                    // static array must be assigned before this scene runs with the flag at 1.
                    for (int i = 0; i < server_pack_name.length; i++) {
                        aPackFile.getInstance().yodo1AddFile(server_pack_name[i][0], server_pack_name[i][1]);
                    }
                }

                break;

            default:
                break;
        }
    }







































	


	// Whether storage box slot n is shown under the currently selected category
	boolean storageHouseCategoryC(int n){
		boolean category = false;
		if (m_iGatyaBoxFlagSave[n] < 1) {
			category = true;
		}else{
			// Category 12 shows bought friend units and all flag-2 slots; 10 and 11 split flags 1
			// and 2 by level; other categories show only flag-below-1 slots.
			if (m_iStorageHouseCategoryNumber[m_iStorageHouseCategory] ==12) {
			category = (m_iFriendBuySave[m_iGatyaBoxSave[n]] != 0) || m_iGatyaBoxFlagSave[n]==2 ;
			}else if (m_iStorageHouseCategoryNumber[m_iStorageHouseCategory] ==10){
			if(m_iGatyaBoxFlagSave[n]==1){
				// Level plus one against columns 18 and 19 summed: level 9 with 4 and 6 gives 10
				// >= 10, so shown.
				category = (m_iFriendLvSave[m_iGatyaBoxSave[n]]+1)>=(m_iUnitBuy[m_iGatyaBoxSave[n]][18]+m_iUnitBuy[m_iGatyaBoxSave[n]][19]);
			}else if(m_iGatyaBoxFlagSave[n]==2 ){
				if (m_iGatyaBoxSave[n]==0) {
					category = (m_iCatLvSave[m_iGatyaBoxSave[n]]+1)>=(m_iAbilityData[m_iGatyaBoxSave[n]][2]+m_iAbilityData[m_iGatyaBoxSave[n]][3]);
				}else{
					// Non-zero ids read their level one slot later.
					category = (m_iCatLvSave[m_iGatyaBoxSave[n]+1]+1)>=(m_iAbilityData[m_iGatyaBoxSave[n]][2]+m_iAbilityData[m_iGatyaBoxSave[n]][3]);
				}
			}
		}else if(m_iStorageHouseCategoryNumber[m_iStorageHouseCategory] ==11 ){
			// Exact complement of category 10.
			if(m_iGatyaBoxFlagSave[n]==1){
			category = (m_iFriendLvSave[m_iGatyaBoxSave[n]]+1)<(m_iUnitBuy[m_iGatyaBoxSave[n]][18]+m_iUnitBuy[m_iGatyaBoxSave[n]][19]);
			}else if(m_iGatyaBoxFlagSave[n]==2 ){
				if (m_iGatyaBoxSave[n]==0) {
					category = (m_iCatLvSave[m_iGatyaBoxSave[n]]+1)<(m_iAbilityData[m_iGatyaBoxSave[n]][2]+m_iAbilityData[m_iGatyaBoxSave[n]][3]);
				}else{
					category = (m_iCatLvSave[m_iGatyaBoxSave[n]+1]+1)<(m_iAbilityData[m_iGatyaBoxSave[n]][2]+m_iAbilityData[m_iGatyaBoxSave[n]][3]);
				}
			}
		}
		
		}

		return category;
	}
}
