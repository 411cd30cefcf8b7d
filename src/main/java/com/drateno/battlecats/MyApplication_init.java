package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aHttpRequest;
import com.drateno.library.basic.aModel;
import com.drateno.library.basic.aTexture;
import java.util.Calendar;
import java.util.List;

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
	 * The string ends with an empty "version=" query parameter, so the version value is appended
	 * after it.
	 */
	static final String Yodo1URL = "http://203.0.113.10:8806/checkVersion/index?version=";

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

	/**
	 * None of these tables is allocated here. Each stays null until assigned, and reading one
	 * earlier throws NullPointerException.
	 */
	static int m_iCatExperiencePoint[][];
	static int m_iCatDefaultValue[];
	static int m_iGodNumber[];
	static int m_iMapCord[][];
	static int m_iStageNumber[];
	static int m_iStageBGM[];
	static int m_iBackTable1[];
	static int m_iBackTable2[];
	static int m_iWin_Table[];
	static int m_iStart_Table[];
	static int m_iLose_Table[];
	static int m_iCatAnimation1[];
	static int m_iCatAnimation2[];
	static int m_iCatFire;
	static int m_iCatFireTable[];
	static int m_iTreasure1[];
	static int m_iTreasure2[][];
	static int m_iTreasure3[];
	static int m_iTreasure4[];
	static int m_iChangeOver[];
	static int m_iTitleLogY[];
	static int m_iEnemyPictureBook1[];
	static int m_iQuestionAnimation[];
	static int m_iButtonAnimation[];
	static int m_iPopUpAnimation[];
	static int m_iDeathAnimation[];
	static int m_iUnitSelectX[];
	static int m_iEnemyCastle[][];
	static int m_iREnemyCastle[][];
	static int m_iDoor1[];
	static int m_iDoor2[];
	static int m_iDoor3[];
	static int m_iGodMoney;
	static int m_iStorageHouseCategoryNumber[];
	static int m_iTitleMenuNumber[];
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
	boolean review_flag, item_flag, m_bPFlag, kerihime_flag, treasure_flag, gatya_rare_flag, gatya_normal_flag,
			connecting_flag, firstFlag, m_bSndOkFlag, m_bSignedInStopFlag, facebook_flag, reporting_flag,
			networkPosterFlag;
	boolean loadAchievement;
	double item_ts, kerihime_ts, treasure_ts, gatya_rare_ts, gatya_normal_ts;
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
			m_iDDSave, m_iLeaderShipSave, m_iDDSave4, m_iSendScoreSave,
			m_iMinuteSave, m_iValueSPTmp, m_iAttackCount, m_iMaxLvSave,
			m_iAuto, m_iHiScoreSave, m_iSecondSave, m_iAutoFlag,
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
			m_iItemTimeSaleFlag, m_iItemTimeSaleSessionTime,m_iOpTextY,
			m_iLoseCatFoodFlag, m_iStorageValue, m_iGodFlagSave;

	double m_gettimesave;
	long rand_n_seed, rand_r_seed;
	int m_iOPType, m_iOpTime, m_iOpBgR, m_iMapFlag;
	int m_iMapSize; //地图放大レベル
	int m_iSPYearSave, m_iSPMonthSave, m_iSPDaySave, m_iSPFadeFlag,
			m_iSPFlag, m_iGatyaSetType, m_iGatyaCount, m_iTitleSelect,
			m_iGatyaFlag, m_iOrganizationSave;
	int m_iTitleOptionSelect, m_iNMBSFlag, m_iGameStartFlag;
	int m_iGatyaMessageFlag; //扭蛋时窗口的动画变化
	int m_iPrice; //购入物品之价格
	int m_iItemSelect; //选择道具
	int m_iLineY, m_iLineX,
			m_iMainMenuTextType, m_iStampTxtFlag, m_iGatyaType;
	boolean m_bTFFlag;
	String m_sBanpurestoSave;
	int m_iRetina4inchX;
	int m_iFirstSave, m_iFirstTreasureSave, m_iFirstEDSave;

	boolean settleFlag;
	int m_iITYearSave, m_iITMonthSave, m_iITDaySave, m_iITHourSave,
			m_iITMinuteSave; //制限時間
	int m_iITSecondSave;
	int m_iTFSessionTime;

	//道具店を開くか
	int m_iITOYearSave, m_iITOMonthSave, m_iITODaySave, m_iITOHourSave,
			m_iITOMinuteSave; //制限時間
	int m_iITOSecondSave;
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
	int errMessageFlag, errMessageTime;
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
	int gatya10Count, gatyaCNSave, gatyaCNTypeSave, gatyaCRSave,
			gatyaCRTypeSave, gatyaMillionTimeSave;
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
			m_bGiftFlag, m_bItemFlag, m_bKerihimeFlag, m_bKerihimeMainMenuFlag,
			m_bKerihimeMessageFlag, m_bKerihimePopFlag, m_bKerihimePopPageFlag,
			m_bKerihimePowerUpFlag, m_bKerihimeSelectFlag, m_bKerihimeStageType,
			m_bMapDeleteFlag, m_bMapItemKeyFlagSave, m_bMapItemSelectFlag,
			m_bNetworkFlag, m_bOptionAbout, m_bOptionBackUpFlag, m_bOptionFlag,
			m_bPopUpFlag, m_bSPopCFlag, m_bShotCatFlag, m_bShotSmokeFlag,
			m_bStorageCPFlag, m_bStorageFlag, m_bStoragePageFlag,
			m_bStroageUnitMoveFlag, m_bStroageUnitStopFlag, m_bTCFlag,
			m_bTRFlag, m_bTextFlag, m_bTutorialFlag, m_bUnitExplanationFlag,
			m_bWarningMessage;

	int m_iAutoMoney, m_iAutoMoneyConfig, m_iAutoMoneyFlag,
			m_iAutoMoneyStandHigh, m_iAutoSelect, m_iAutoSelectUnit,
			m_iChangeOverTime, m_iChangeOverX, m_iDoorX, m_iDoubleSpeed,
			m_iEDCNumberSave, m_iEdFadeTime, m_iEdFlag, m_iEdTextY,
			m_iEnemyFlag1, m_iFadeTime, m_iFadeType, m_iFirstLoseSave,
			m_iFirstTutorial, m_iFrameCount, m_iGNSessionTime,
			m_iGRSessionTime, m_iGameFlag, m_iGodItemSelect, m_iHash,
			m_iImagePushX, m_iImagePushY, m_iIntervalX, m_iKRSessionTime,
			m_iKerihimePopType, m_iLeaderShipLvSave, m_iLoseSelect,
			m_iLoseText, m_iMSType, m_iMainMenuSelect, m_iMainMenuText,
			m_iMainMenuType, m_iMainMenuValue, m_iMapCatFlag,
			m_iMapDataNumber1, m_iMapDataNumber2, m_iMapStageSelect,
			m_iNMMBY, m_iOneMinuteCount, m_iOpFlag, m_iPopUpCount,
			m_iPopUpNumber, m_iPopUpType, m_iPosterCount, m_iShotTimer,
			m_iStageLv, m_iStageMoney, m_iStageSelect, m_iStageSelectLastSave,
			m_iTFFlag, m_iTutorialCount, m_iUnitAdoptionMoveSelect,
			m_iUnitExplanationTime, m_iUnitPopNumber, m_iUnitValue,
			m_iValueSPType, m_iWACount, m_iWarningTime, m_iXPValue;
	//日期
	int m_iYear, m_iMonth, m_iHour, m_iMinute, m_iHourSave;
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

}
