package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.util.Log;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aModel;
import com.drateno.library.basic.aModelAnimation;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aFileStream;
import com.drateno.library.basic.io.aPackFile;
import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.umeng.YgOnlineConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage {
	public void onCreate() {
		super.onCreate();
		init();
		m_iFriendLimit.set(4);
		m_unitsave.set(0);
		m_iSpecialUnitFlag.set(0);
		m_iFirstGodUse.set(0);
		browser_txt = 0;
		stageLvLSelect = 0;
		blueBallValueSave = 0;
		g_timestamp = 0d;
		g_servertimestamp = 0d;
		m_gettimesave = 0d;
		nekoBaseTimestampSave = 0d;
		foxLineStampSave = false;
		// These resets are the state that remains when no save can be loaded. A successful load()
		// may overwrite them afterwards.
		for (int i = 0;i < arraySize(stageLvLPositionSave);i ++){
			for (int j = 0;j < arraySize(stageLvLPositionSave[i]);j ++){
				stageLvLPositionSave[i][j] = 0;
			}
		}
		for (int i = 0;i < arraySize(godCountSave);i ++){
			godCountSave[i] = 0;
		}
		for (int i = 0;i < arraySize(loseCountSave);i ++){
			loseCountSave[i] = 0;
		}
		for (int i = 0;i < arraySize(continueCountSave);i ++){
			continueCountSave[i] = 0;
		}
		// Each pack_name row passes its column 0 and column 1 to addFile. This registration
		// happens before any text file below is opened.
		for (int i = 0; i < arraySize(pack_name); i++) {
			aPackFile.getInstance().addFile(pack_name[i][0], pack_name[i][1]);
		}
		for (int i = 0;i < arraySize(organizationPlusSave);i ++){
			organizationPlusSave[i] = false;
		}
		// Every friend selection slot starts at -1. Only the first-run branch below then puts 2
		// into slot [0][0].
		for (int i = 0; i < arraySize(m_iFriendSelectSave); i++) {
			for (int i2 = 0; i2 < arraySize(m_iFriendSelectSave[i]); i2++) {
				m_iFriendSelectSave[i][i2] = -1;
			}
		}
		friendSelectTypeSave = 0;
		transactionlist = null;
		// The synchronized wrapper guards each single call. Iterating over either list still needs
		// a lock on the list itself.
		transactionlist = Collections.synchronizedList(new ArrayList<>());
		productList = null;
		productList = Collections.synchronizedList(new ArrayList<>());
		gatyaRareSallOSave = false;
		gatyaRareSallTSave = false;
		errMessageTime = 108000;
		storageUseFlag = false;
		m_bFirstCatFoodSave = false;
		// A single Calendar snapshot feeds the IT, ITO and gatya timestamps, so they all hold the
		// same instant. Calendar.MONTH is zero-based: January is 0.
		m_Cal = Calendar.getInstance();
		m_bMapItemKeyFlagSave = false;
		for (int i = 0; i < arraySize(m_bMapItemSelectFlagSave); i++) {
			m_bMapItemSelectFlagSave[i] = false;
		}
		m_iITYearSave = m_Cal.get(Calendar.YEAR);
		m_iITMonthSave = m_Cal.get(Calendar.MONTH);
		m_iITDaySave = m_Cal.get(Calendar.DATE);
		m_iITHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
		m_iITMinuteSave = m_Cal.get(Calendar.MINUTE);
		m_iITSecondSave = m_Cal.get(Calendar.SECOND);
		for (int i = 0; i < arraySize(m_iTCHoldTimeSave); i++) {
			m_iTCHoldTimeSave[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iTCSessionTimeSave); i++) {
			m_iTCSessionTimeSave[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iTCFlagSave); i++) {
			m_iTCFlagSave[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iTCStageNumberSave); i++) {
			m_iTCStageNumberSave[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iTCViewSave); i++) {
			m_iTCViewSave[i] = 0;
		}
		m_iITOYearSave = m_Cal.get(Calendar.YEAR);
		m_iITOMonthSave = m_Cal.get(Calendar.MONTH);
		m_iITODaySave = m_Cal.get(Calendar.DATE);
		m_iITOHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
		m_iITOMinuteSave = m_Cal.get(Calendar.MINUTE);
		m_iITOSecondSave = m_Cal.get(Calendar.SECOND);
		m_iFriendMessageFlagSave = 0;
		m_iNewMessageFlagSave = 0;
		m_iEDMessageFlagSave = 0;
		m_iEDCNumberSave = 0;
		m_iSPYearSave = 0;
		m_iSPMonthSave = 0;
		m_iSPDaySave = 0;
		m_sHashSave = "";
		for (int i = 0; i < arraySize(m_iKerihimeSave); i++) {
			m_iKerihimeSave[i] = 0;
		}
		m_iKerihimeFirstSave = 0;
		m_bFDFlagSave = false;
		for (int i = 0;i < arraySize(m_iUnitFreeGiftSave);i ++){
			m_iUnitFreeGiftSave[i] = 0;
		}
		m_iTicketNSave.set(0);
		m_iTicketRSave.set(0);
		for (int i = 0;i < arraySize(m_iGatyaUnitFlagSave);i ++){
			m_iGatyaUnitFlagSave[i] = 0;
		}
		for (int i = 0;i < arraySize(m_iGatyaAbilityFlagSave);i ++){
			m_iGatyaAbilityFlagSave[i] = 0;
		}
		for (int i = 0;i < arraySize(m_iGatyaBoxSave);i ++){
			m_iGatyaBoxSave[i] = 0;
		}
		for (int i = 0;i < arraySize(m_iGatyaBoxFlagSave);i ++){
			m_iGatyaBoxFlagSave[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iRMPLSave); i++) {
			for (int i2 = 0; i2 < arraySize(m_iRMPLSave[i]); i2++) {
				for (int i3 = 0;i3 < arraySize(m_iRMPLSave[i][i2]);i3 ++){
					m_iRMPLSave[i][i2][i3] = 0;
				}
			}
		}
		for (int i = 0; i < arraySize(m_iRMCSave); i++) {
			for (int i2 = 0; i2 < arraySize(m_iRMCSave[i]); i2++) {
				for (int i3 = 0;i3 < arraySize(m_iRMCSave[i][i2]);i3 ++){
					m_iRMCSave[i][i2][i3] = 0;
				}
			}
		}
		for (int i = 0; i < arraySize(m_iRMVSave); i++) {
			for (int i2 = 0; i2 < arraySize(m_iRMVSave[i]); i2++) {
				for (int i3 = 0;i3 < arraySize(m_iRMVSave[i][i2]);i3 ++){
					for (int i4 = 0;i4 < arraySize(m_iRMVSave[i][i2][i3]);i4 ++){
						m_iRMVSave[i][i2][i3][i4] = 0;
					}
				}
			}
		}
		for (int i = 0;i < arraySize(m_iRMNFlagSave);i ++){
			for (int i2 = 0;i2 < arraySize(m_iRMNFlagSave[i]);i2 ++){
				for (int i3 = 0;i3 < arraySize(m_iRMNFlagSave[i][i2]);i3 ++){
					m_iRMNFlagSave[i][i2][i3] = 0;
				}
			}
		}
		m_iROPSave = 0;
		m_iDDSave = 0;
		cloud_save = false;
		serverdata = null;
		for (int i = 0;i < arraySize(achievement);i ++){
			achievement[i] = false;
		}
		loadAchievement = false;
		for (int i = 0;i < arraySize(m_iMessageFlagSave);i ++){
			m_iMessageFlagSave[i] = 0;
		}
		for (int i = 0;i < arraySize(m_iUnitFreeGift2Save);i ++){
			m_iUnitFreeGift2Save[i] = 0;
		}
		// Both random seeds are drawn fresh on every start.
		rand_r_seed = aMath.rand();
		rand_n_seed = aMath.rand();
		m_bFirstCatFoodSave = false;
		m_iTypesFlagSave = 2;
		m_bStopFlag = false;
		m_bSignedInStopFlag = false;
		for (int i = 0;i < arraySize(stage_sp_flag);i ++){
			stage_sp_flag[i] = false;
		}
		for (int i = 0;i < arraySize(stage_sp);i ++){
			stage_sp[i] = 0d;
		}
		for (int i = 0;i < arraySize(stage_co_flag);i ++){
			stage_co_flag[i] = false;
		}
		for (int i = 0;i < arraySize(stage_co);i ++){
			stage_co[i] = 0d;
		}
		m_bWarningMessage = true;
		// -1 is the value before any save is read, and it stays -1 when load() fails. After a
		// load, versions 8 and below and versions 32 and below trigger the migrations further
		// down.
		m_iSave_Ver = -1;
		m_bSndOkFlag = true;
		m_bTCFlag = false;
		m_bTFFlag = false;
		for (int i = 0;i < arraySize(present_use);i ++){
			present_use[i] = false;
		}
		player_id = null;
		setApplication();
		
		// Only "ja" and "en" set these fields. _Ja_And_En_ decides how most text files below are
		// split: 0 reads CSV lines, 1 reads lines split on '*'. For any other language both fields
		// keep their earlier values.
		if (aString.isEqual(aUtilityBase.localize("lang"),"ja")){
			ALPHABET_LENGTH = 30;
			_Ja_And_En_ = 0;
		} else if (aString.isEqual(aUtilityBase.localize("lang"),"en")){
			ALPHABET_LENGTH = 15;
			_Ja_And_En_ = 1;
		}
		gatyaYMDHMSSave[0] = m_Cal.get(Calendar.YEAR);
		gatyaYMDHMSSave[1] = m_Cal.get(Calendar.MONTH);
		gatyaYMDHMSSave[2] = m_Cal.get(Calendar.DATE);
		gatyaYMDHMSSave[3] = m_Cal.get(Calendar.HOUR_OF_DAY);
		gatyaYMDHMSSave[4] = m_Cal.get(Calendar.MINUTE);
		gatyaYMDHMSSave[5] = m_Cal.get(Calendar.SECOND);
		gatyaMillionTimeSave = 0;
		gatyaCNSave = -1;
		gatyaCNTypeSave = -1;
		gatyaCRSave = -1;
		gatyaCRTypeSave = -1;
		gatyaRollSave = false;
		aSound.getInstance().setAttributes(snd_attr, 47);

		// 言語別テキストの読み込み
		aResourceTextFileStream2 textFile = new aResourceTextFileStream2();
		// One stream object is reused for every text file. If a file fails to open, its array
		// keeps its current contents. The number of rows read comes from the array size, not from
		// the file length.
		if (textFile.openRead(aString.format("OP_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sOpLangue); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					// The Java literal "\\*" is the two characters backslash and asterisk, which
					// as a regular expression match one literal asterisk.
					textFile.readDelimitedLine("\\*");
				}
				m_sOpLangue[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("OP2_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sOpLangue); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				m_sOp2Langue[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("ED_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sEdLangue); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				m_sEdLangue[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("EnemyPictureBook_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sEnemyPictureBookText); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sEnemyPictureBookText[i]); i2++) {
					m_sEnemyPictureBookText[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("EnemyPictureBookQuestion_%s.csv", aUtilityBase.localize("lang")))) {
			// This file is a single line: column i fills element i, instead of one row per
			// element.
			textFile.readCSVLine();
			for (int i = 0; i < arraySize(m_sEnemyPictureBookQuestionText); i++) {
				m_sEnemyPictureBookQuestionText[i] = textFile.getString(i);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("StageName_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sStageName); i++) {
				textFile.readCSVLine();
				m_sStageName[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("StageName_RN_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sStageName_RN); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sStageName_RN[i]); i2++) {
					m_sStageName_RN[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("StageName_RS_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sStageName_RS); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sStageName_RS[i]); i2++) {
					m_sStageName_RS[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("StageName_RC_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sStageName_RC); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sStageName_RC[i]); i2++) {
					m_sStageName_RC[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Treasure1_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sTreasure1); i++) {
				textFile.readCSVLine();
				m_sTreasure1[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Treasure2_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sTreasure2); i++) {
				textFile.readCSVLine();
				m_sTreasure2[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Treasure3_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sTreasure3); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sTreasure3[i]); i2++) {
					m_sTreasure3[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Warning1_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sWarning1); i++) {
				textFile.readCSVLine();
				m_sWarning1[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Warning2_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sWarning2); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sWarning2[i]); i2++) {
					m_sWarning2[i][i2] = textFile.getString(i2);
				}
			}
		}
		if (textFile.openRead(aString.format("MainMenuW_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sMainMenuW); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sMainMenuW[i]); i2++) {
					m_sMainMenuW[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("MainMenuP_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sMainMenuP); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sMainMenuP[i]); i2++) {
					m_sMainMenuP[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("MainMenuU_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sMainMenuU); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sMainMenuU[i]); i2++) {
					m_sMainMenuU[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("MainMenuT_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sMainMenuT); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sMainMenuT[i]); i2++) {
					m_sMainMenuT[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("MainMenuB_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sMainMenuB); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sMainMenuB[i]); i2++) {
					m_sMainMenuB[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Unit_Explanation_Off_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sUnit_Explanation_Off); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sUnit_Explanation_Off[i]); i2++) {
					m_sUnit_Explanation_Off[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		// There are 140 unit slots and the files are numbered from 1. For example, i = 0 reads
		// Unit_Explanation1_<lang>.csv. Units reported deleted are skipped, so their entries are
		// left untouched.
		for (int i = 0; i < 140; i++) {
			if (!MyApplication.isUnitDelete(i + 1) && textFile.openRead(aString.format("Unit_Explanation%d_%s.csv", i + 1,
					aUtilityBase.localize("lang")))) {
				for (int i2 = 0; i2 < arraySize(m_sUnit_Explanation[i]); i2++) {
					textFile.readCSVLine();
					for (int i3 = 0; i3 < arraySize(m_sUnit_Explanation[i][i2]); i3++) {
						m_sUnit_Explanation[i][i2][i3] = textFile.getString(i3);
					}
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("God_Explanation_%s.csv", aUtilityBase.localize("lang")))) {
			textFile.readCSVLine();
			for (int i = 0; i < arraySize(m_sGod_Explanation); i++) {
				m_sGod_Explanation[i] = textFile.getString(i);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("StageFirstMessage_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sStageFirstMessage); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sStageFirstMessage[i]); i2++) {
					m_sStageFirstMessage[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		for (int i = 0; i < arraySize(m_sCat_Explanation); i++) {
			// File numbers are 1-based here too: element i comes from Cat_Explanation(i+1).
			if (textFile.openRead(aString.format("Cat_Explanation%d_%s.csv", i + 1, aUtilityBase.localize("lang")))) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sCat_Explanation[i]); i2++) {
					m_sCat_Explanation[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("ChallengeMode_%s.csv", aUtilityBase.localize("lang")))) {
			textFile.readCSVLine();
			for (int i = 0; i < arraySize(m_sChallengeMode); i++) {
				m_sChallengeMode[i] = textFile.getString(i);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("PageName_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sPageName); i++) {
				textFile.readCSVLine();
				m_sPageName[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("FirstLose_%s.csv", aUtilityBase.localize("lang")))) {
			textFile.readCSVLine();
			for (int i = 0; i < arraySize(m_sFirstLose); i++) {
				m_sFirstLose[i] = textFile.getString(i);
			}
		}
		textFile.close();
		for (int i = 0; i < arraySize(m_sLose); i++) {
			// Lose files are numbered from 1. Each one that opens is logged at error level with
			// its file name before it is read.
			if (textFile.openRead(aString.format("Lose%d_%s.csv", i + 1, aUtilityBase.localize("lang")))) {
				Log.e("lose1", aString.format("Lose%d_%s.csv", i + 1, aUtilityBase.localize("lang")));
				for (int i2 = 0; i2 < arraySize(m_sLose[i]); i2++) {
					if (_Ja_And_En_ == 0) {
						textFile.readCSVLine();
					} else if (_Ja_And_En_ == 1) {
						textFile.readDelimitedLine("\\*");
					}
					for (int i3 = 0; i3 < arraySize(m_sLose[i][i2]); i3++) {
						m_sLose[i][i2][i3] = textFile.getString(i3);
					}
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Option_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sOption); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sOption[i]); i2++) {
					m_sOption[i][i2] = textFile.getString(i2);
				}
			}
		}
		if (textFile.openRead(aString.format("ItemName_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sItemName); i++) {
				textFile.readCSVLine();
				m_sItemName[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Item_Explanation_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sItemExplanation); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sItemExplanation[i]); i2++) {
					m_sItemExplanation[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("MainMenuPopUp_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sMainMenuPop); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sMainMenuPop[i]); i2++) {
					m_sMainMenuPop[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Tutorial_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sTutorial); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sTutorial[i]); i2++) {
					m_sTutorial[i][i2] = textFile.getString(i2);
					if (_Ja_And_En_ == 0) {}
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("God1_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sGod1); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sGod1[i]); i2++) {
					m_sGod1[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("God2_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sGod2); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sGod2[i]); i2++) {
					m_sGod2[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("God3_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sGod3); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sGod3[i]); i2++) {
					m_sGod3[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("God4_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sGod4); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sGod4[i]); i2++) {
					m_sGod4[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("GodName_%s.csv", aUtilityBase.localize("lang")))) {
			textFile.readCSVLine();
			m_sGodName = textFile.getString(0);
		}
		textFile.close();
		if (textFile.openRead(aString.format("GodItemName_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sGodItemName); i++) {
				textFile.readCSVLine();
				m_sGodItemName[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("GodItemExplanation_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sGodItemExplanation); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sGodItemExplanation[i]); i2++) {
					m_sGodItemExplanation[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("ED_Message_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sED_Message); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sED_Message[i]); i2++) {
					m_sED_Message[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("PopUpMessage_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sPopUpMessage); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sPopUpMessage[i]); i2++) {
					m_sPopUpMessage[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Category_Explanation_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sCategory_Explanation); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sCategory_Explanation[i]); i2++) {
					m_sCategory_Explanation[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("StampMessage_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sStampMessage); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				m_sStampMessage[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("GiftMessage_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sGiftMessage); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sGiftMessage[i]); i2++) {
					m_sGiftMessage[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("MainMenuRS_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sMainMenuRS); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sMainMenuRS[i]); i2++) {
					m_sMainMenuRS[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();

		// The calendar is read again after text loading, so m_iYear reflects the time after the
		// file reads, not the earlier snapshot.
		m_Cal = Calendar.getInstance();
		m_iYear = m_Cal.get(Calendar.YEAR);

		for (int i = 0; i < arraySize(m_iFlag1); i++) {
			m_iFlag1[i] = 0;
		}

		enableMultiTouch(true);
		zoom_value = 10000;
		m_iHash = -1;
		// The vertical offset is 40 on iPad and 0 elsewhere.
		if (aUtilityBase.isiPad()) {
			m_iiPad_Y = 40;
		} else {
			m_iiPad_Y = 0;
		}

		m_bPopUpFlag = false;
		m_iPopUpType = 0;
		for (int i = 0; i < arraySize(m_iPopUpTime); i++) {
			m_iPopUpTime[i] = 0;
		}

		// Every slot gets its own new texture or model object, so no entry in these arrays is left
		// null once onCreate gets this far.
		for (int i = 0; i < arraySize(text); i++) {
			text[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(img); i++) {
			img[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(img2); i++) {
			img2[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(img3); i++) {
			img3[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(img4); i++) {
			img4[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(fimg); i++) {
			fimg[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(cimg); i++) {
			cimg[i] = new aTexture();
		}
		for (int i = 0; i < arraySize(sfimg); i++) {
			sfimg[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(eimg); i++) {
			eimg[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(gimg); i++) {
			gimg[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(simg); i++) {
			simg[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(imgSU); i++) {
			imgSU[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(oimg); i++) {
			oimg[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(stampimg); i++) {
			stampimg[i] = new aTexture();
		}
		for (int i = 0; i < arraySize(giftimg); i++) {
			giftimg[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(m_oModel); i++) {
			m_oModel[i] = new aModel();
		}

		for (int i = 0; i < arraySize(m_fModel); i++) {
			m_fModel[i] = new aModel();
		}

		for (int i = 0; i < arraySize(m_eModel); i++) {
			m_eModel[i] = new aModel();
		}

		for (int i = 0; i < arraySize(m_gModel); i++) {
			for (int i2 = 0; i2 < arraySize(m_gModel[i]); i2++) {
				m_gModel[i][i2] = new aModel();
			}
		}

		for (int i = 0; i < arraySize(m_sModel); i++) {
			m_sModel[i] = new aModel();
		}
		for (int i = 0; i < arraySize(m_StampModel); i++) {
			m_StampModel[i] = new aModel();
		}
		m_giftModel = new aModel();
		for (int i = 0; i < arraySize(m_oAnim); i++) {
			m_oAnim[i] = new aModelAnimation();
		}

		for (int i = 0; i < arraySize(m_fAnim); i++) {
			for (int i2 = 0; i2 < arraySize(m_fAnim[i]); i2++) {
				m_fAnim[i][i2] = new aModelAnimation();
			}
		}
		for (int i = 0; i < arraySize(m_eAnim); i++) {
			for (int i2 = 0; i2 < arraySize(m_eAnim[i]); i2++) {
				m_eAnim[i][i2] = new aModelAnimation();
			}
		}

		for (int i = 0; i < arraySize(m_gAnim); i++) {
			for (int i2 = 0; i2 < arraySize(m_gAnim[i]); i2++) {
				m_gAnim[i][i2] = new aModelAnimation();
			}
		}

		for (int i = 0; i < arraySize(m_sAnim); i++) {
			for (int i2 = 0; i2 < arraySize(m_sAnim[i]); i2++) {
				m_sAnim[i][i2] = new aModelAnimation();
			}
		}
		for (int i = 0; i < arraySize(m_StampAnim); i++) {
			m_StampAnim[i] = new aModelAnimation();
		}

		for (int i = 0; i < arraySize(m_giftAnim); i++) {
			m_giftAnim[i] = new aModelAnimation();
		}

		for (int i = 0; i < arraySize(m_bgModel); i++) {
			m_bgModel[i] = new aModel();
		}
		for (int i = 0; i < arraySize(m_bgAnim); i++) {
			m_bgAnim[i] = new aModelAnimation();
		}

		// Only element 0 of each of these arrays is allocated here.
		m_bgSlowModel[0] = new aModel();
		m_bgSlowAnim[0] = new aModelAnimation();
		m_bgStopModel[0] = new aModel();
		m_bgStopAnim[0] = new aModelAnimation();
		m_bgSlowEnemyModel[0] = new aModel();
		m_bgSlowEnemyAnim[0] = new aModelAnimation();
		m_bgStopEnemyModel[0] = new aModel();
		m_bgStopEnemyAnim[0] = new aModelAnimation();
		imgPopUP = new aTexture();
		imgNew = new aTexture();
		imgArrow = new aTexture();
		imgLock = new aTexture();
		imgLockable = new aTexture();
		buyGridText = new aTexture();
		imgShareBg = new aTexture();
		imgSharePNG = new aTexture();
		imgIAPCommon = new aTexture();
		imgIAPPop_1 = new aTexture();
		imgIAPPop_2 = new aTexture();
		for (int i = 0; i < arraySize(textgw); i++) {
			textgw[i] = new aTexture();
		}
		for (int i = 0; i < arraySize(textpop); i++) {
			textpop[i] = new aTexture();
		}
		for (int i = 0; i < arraySize(texttutorial); i++) {
			texttutorial[i] = new aTexture();
		}
		for (int i = 0; i < arraySize(textstagename); i++) {
			textstagename[i] = new aTexture();
		}
		textVer = new aTexture();

		// The manager is registered as the shared instance and given its delegate before load() is
		// called, so the delegate is already in place while loading runs.
		serverDataManager =new ServerDataManager();
		serverDataDelegate =new MyServerDataDelegate();
		
		ServerDataManager.setInstance(serverDataManager);
		ServerDataManager.getInstance().setDelegate(serverDataDelegate);
		// サーバーデータ読み込み
		ServerDataManager.getInstance().load();
		
		// Any leftover SAVE_DATA8 file is removed before load() runs.
		if (aFileStream.isExists("SAVE_DATA8")) {
			aFileStream.remove("SAVE_DATA8");
		}
		// If load() returns false, only load_cnt is reset, and the method ends with the defaults
		// set above. The ads, stage, stamp, gatya, map and unit data are then never read, and none
		// of the online config flags are set.
		if (!load()) {
			load_cnt = 0;
		}else {
			// load4 runs only after load() succeeds. For saves of version 8 or lower, m_iDDSave is
			// taken from the value load4 read into m_iDDSave4.
			load4();
			if (m_iSave_Ver <= 8){
				m_iDDSave = m_iDDSave4;
			}
			// A zero m_iDDSave, whether loaded or copied from the older field, triggers
			// discontinuationDatainit before the first-run check.
			if (m_iDDSave == 0) {
				discontinuationDatainit();
			}
			// m_iTypesFlagSave is forced to 2 after every successful load, whatever value the save
			// held.
			m_iTypesFlagSave = 2;
			// First-run defaults apply only when the loaded m_iFirstSave is 0. Nothing in this
			// block sets it to a nonzero value, so the block runs again on every launch until
			// other code changes the saved flag.
			if (m_iFirstSave == 0){
				//初めて
				m_iStampValueSave = 2;
				m_iLeaderShipSave = 100;
				m_Cal = Calendar.getInstance();
				// Both date slots get today's date, but slot 1 is then zeroed, so only index 0
				// keeps the real date.
				for (int i = 0;i < 2;i ++){
					m_iYearSave[i] = m_Cal.get(Calendar.YEAR);
					m_iMonthSave[i] = m_Cal.get(Calendar.MONTH);
					m_iDaySave[i] = m_Cal.get(Calendar.DATE);
				}
				m_iYearSave[1] = 0;
				m_iMonthSave[1] = 0;
				m_iDaySave[1] = 0;
				m_iHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
				m_iMinuteSave = m_Cal.get(Calendar.MINUTE);
				m_iSecondSave = m_Cal.get(Calendar.SECOND);
				m_bMapItemKeyFlagSave = false;
				for (int i = 0; i < arraySize(m_bMapItemSelectFlagSave); i++) {
					m_bMapItemSelectFlagSave[i] = false;
				}
				m_iITYearSave = m_Cal.get(Calendar.YEAR);
				m_iITMonthSave = m_Cal.get(Calendar.MONTH);
				m_iITDaySave = m_Cal.get(Calendar.DATE);
				m_iITHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
				m_iITMinuteSave = m_Cal.get(Calendar.MINUTE);
				m_iITSecondSave = m_Cal.get(Calendar.SECOND);
				for (int i = 0; i < arraySize(m_iTCHoldTimeSave); i++) {
					m_iTCHoldTimeSave[i] = 0;
				}
				for (int i = 0; i < arraySize(m_iTCSessionTimeSave); i++) {
					m_iTCSessionTimeSave[i] = 0;
				}
				for (int i = 0; i < arraySize(m_iTCFlagSave); i++) {
					m_iTCFlagSave[i] = 0;
				}
				for (int i = 0; i < arraySize(m_iTCStageNumberSave); i++) {
					m_iTCStageNumberSave[i] = 0;
				}
				for (int i = 0; i < arraySize(m_iTCViewSave); i++) {
					m_iTCViewSave[i] = 0;
				}
				m_iITOYearSave = m_Cal.get(Calendar.YEAR);
				m_iITOMonthSave = m_Cal.get(Calendar.MONTH);
				m_iITODaySave = m_Cal.get(Calendar.DATE);
				m_iITOHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
				m_iITOMinuteSave = m_Cal.get(Calendar.MINUTE);
				m_iITOSecondSave = m_Cal.get(Calendar.SECOND);
				m_iStampCountSave = 0;
				for (int i = 0;i < arraySize(m_iStampFlagSave);i ++){
					m_iStampFlagSave[i] = 0;
				}
				m_iStampFirstFruitionSave = 0;
				m_iStampFlagDaySave = 0;
				m_iHiScoreSave = 0;
				m_iSendScoreSave = 0;
				m_iModePlusSave = 0;
				m_iExperiencePointSave.set(0);
				m_iFirstSave = 0;
				m_iFirstLoseSave = 0;
				for (int i = 0;i < arraySize(m_iUnitMessageSave);i ++){
					m_iUnitMessageSave[i] = 0;
				}
				m_iGodFlagSave = 0;
				m_iItemShopFlag = 0;
				m_iCatFoodFlagSave = 0;
				// These loops use fixed bounds (10 stages, 131 enemy book entries, 140 units)
				// rather than arraySize. Each array must be at least that long.
				for (int i = 0;i < 10;i ++){
					m_iStagePresentLocationSave[i] = 0;
				}
				for (int i = 0;i < 10;i ++){
					m_iStageCourseSave[i] = 0;
				}
				for (int i = 0;i < 10;i ++){
					for (int i2 = 0;i2 < arraySize(m_iStageValueSave[i]);i2 ++){
						m_iStageValueSave[i][i2] = 0;
					}
				}
				for (int i = 0;i < 10;i ++){
					for (int i2 = 0;i2 < arraySize(m_iTreasureSave[i]);i2 ++){
						m_iTreasureSave[i][i2] = 0;
					}
				}
				for (int i = 0; i < 131; i++) {
					m_iEnemyPictureBookSave[i] = 0;
				}
				for (int i = 0;i < 140;i ++){
					m_iFriendBuySave[i] = 0;
				}
				// On first run, unit 0 is the only one marked bought, and slot [0][0] of the
				// selection is set to 2.
				m_iFriendBuySave[0] = 1;
				for (int i = 0;i < 140;i ++){
					m_iFriendLvSave[i] = 0;
				}
				for (int i = 0;i < arraySize(m_iFriendSelectSave);i ++){
					for (int i2 = 0;i2 < arraySize(m_iFriendSelectSave[i]);i2 ++){
						m_iFriendSelectSave[i][i2] = -1;
					}
				}
				m_iFriendSelectSave[0][0] = 2;
				for (int i = 0;i< 140;i ++){
					m_iClassChangeSave[i] = 0;
				}
				for (int i = 0;i < arraySize(m_iCatLvSave);i ++){
					m_iCatLvSave[i] = 0;
				}
				m_iOrganizationSave = 0;
				// A fresh game starts with a level cap of 10.
				m_iMaxLvSave = 10;
				m_iFirstEDSave = 0;
				for (int i = 0;i < arraySize(m_iMainMenuItemSave);i ++){
					m_iMainMenuItemSave[i] = 0;
				}
				for (int i = 0;i < arraySize(m_iMainMenuTextFlagSave);i ++){
					m_iMainMenuTextFlagSave[i] = 0;
				}
				for (int i = 0;i < arraySize(m_iTutorialSave);i ++){
					m_iTutorialSave[i] = 0;
				}
				m_iStageSelectLastSave = 0;
			}
			review_show = false;
			// Saves of version 32 or lower drop m_dGetTimeSave and reset the ad state. This
			// happens before the ad delegate is set and ads are loaded.
			if (m_iSave_Ver <= 32){
				m_dGetTimeSave = 0d;
				aAd.getInstance().reset();
			}
			
			// The delegate is set before load() is called, and the load request carries the
			// language as "l=<lang>".
			aAd.getInstance().setDelegate(mAdDelegate);
			aAd.getInstance().load(aString.format("l=%s",aUtilityBase.localize("lang")));
			m_bCorrection = false;
			TreasureValue();
			// load_cnt is 2 while the data tables are read. Each failure path below sets it back
			// to 0, switches to scene 4 and returns, so none of the later steps run.
			load_cnt = 2;
			aResourceTextFileStream2 csvFile	= new aResourceTextFileStream2();
			// One row per element. Column 0 holds the stage point value, and a missing file leaves
			// the array unchanged.
			if (csvFile.openRead(aString.format("stage.csv"))) {
				for (int i = 0; i < arraySize(m_iStagePoint); i++) {
					csvFile.readCSVLine();
					m_iStagePoint[i] = csvFile.getInt(0);
				}
			}
			
			csvFile.close();

			// Each row fills one stamp entry column by column, with integers parsed from the CSV.
			if (csvFile.openRead(aString.format("StampData.csv"))) {
				for (int i = 0; i < arraySize(m_iStampData); i++) {
					csvFile.readCSVLine();
					for (int i2 = 0; i2 < arraySize(m_iStampData[i]); i2++) {
						m_iStampData[i][i2] = csvFile.getInt(i2);
					}
				}
				
			}
			csvFile.close();
			
			if (!gatyaReadData()) {
				load_cnt = 0;
	    	    setScene(4);
				return;
			}
			
			// All 16 maps must read successfully. The first failure aborts startup the same way as
			// a gatya failure.
			for (int i = 0; i < 16; i++) {
				if (!MapReadData(i)) {
					load_cnt = 0;
		    	    setScene(4);
					return;
				}
			}
			m_iStageLv = 0;
			
			// Every Unit_ReadBuy call finishes before any Unit_Read1 call starts. Deleted unit
			// numbers are skipped in both passes.
			for (int i = 0; i < 140; i++) {
				if (!MyApplication.isUnitDelete(i + 1)){
					Unit_ReadBuy(i);
				}
			}
			for (int i = 0; i < 140; i++) {
				if (!MyApplication.isUnitDelete(i + 1)){
					Unit_Read1(i);
				}
			}
			
			Unit_Read2();

			// mapDataFlag is false only while stage data for 3 map types × 50 stages is read.
			// m_iMSType selects the type during the reads and is reset to 0 afterwards.
			mapDataFlag = false;
			for (int i = 0; i < 3; i++) {
				int i2;
				m_iMSType = i;
				for (i2 = 0; i2 < 50; i2++) {
					MapStageReadData(i2, false);
				}
			}
			m_iMSType = 0;

			mapDataFlag = true;

			mGameServicesDelegate = new MyGameServicesDelegate();

			firstFlag = false;

			// Twelve entries. The value doubles from 20 up to 160 by the fourth entry, then stays
			// at 160.
			CONTINUE_CAT_FOODS = new int[]{20, 40, 80, 160, 160, 160, 160, 160, 160, 160, 160, 160};

			// Six entries, doubling from 5 to 160.
			BUY_UNIT = new int[]{5, 10, 20, 40, 80, 160};

			ChannelName = Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext());

			// Only the exact, case-sensitive string "on" enables a switch. Any other value,
			// including an empty one, gives false.
			isShowIAPALL_telecom3 = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "ShowIAPAll_1_1_0").equals("on") ? true:false;
			isShowIAP_telecom3 = true;
			String INTERVAL_STAGE_1_1_0 = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "INTERVAL_STAGE_1_1_0");
			// An empty value falls back to 5. Any other value must parse as a decimal int, or
			// Integer.parseInt throws.
			if (! "".equals(INTERVAL_STAGE_1_1_0) && INTERVAL_STAGE_1_1_0.length() != 0){
				interval_stage = Integer.parseInt(INTERVAL_STAGE_1_1_0);
			} else {
				interval_stage = 5;
			}
			isShowInterval_stage = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "ShowInterval_stage_1_1_0").equals("on") ? true:false;
			isShowFirstStage = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "ShowFirstStage_1_1_0").equals("on") ? true:false;
			isShowNotGold_stage = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "ShowNotGold_1_1_0").equals("on") ? true:false;

			// The two extra ad switches are read only for the "4399" channel. Every other channel
			// gets both set to false.
			if (ChannelName.equals("4399")) {
				isShowAds_4399 = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "AdsTime_4399_1.1.0").equals("on") ? true:false;
				isShowExitAds_4399 = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "Exit_jptj_4399_1.1.0").equals("on") ? true:false;
				
				String AdsTime_4399_t = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "INTERVAL_STAGE_1_1_0");
				if (! "".equals(AdsTime_4399_t) && AdsTime_4399_t.length() != 0){
					AdsTime_4399 = (float)Integer.parseInt(AdsTime_4399_t);
				} else {
					AdsTime_4399 = 120f;
				}
			} else {
				isShowAds_4399 = isShowExitAds_4399 = false;
			}
			
			// The event picture is turned on only when course slot 0 has reached 48 or more. It is
			// never turned off here.
			if (m_iStageCourseSave[0] >= 48){
				isShowEventpic = true;
				Yodo1Downloader.getInstance().isShowEventpic = true;
			}

			isCheckVersion = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "CheckVersion_1.1.0").equals("on") ? true:false;
			isOpenActivity = true;
			// isDebug is true only when the localized "debug" string is exactly "true".
			isDebug = ("true".equals(aUtilityBase.localize("debug")))?true:false;
		}
	}
}
