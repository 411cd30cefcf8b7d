package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

/**
 * Map screen layer over the main menu. Mapinit resets the map screen's state and reloads its
 * images each time it is entered.
 */
@SuppressLint("WrongCall")
public class MyApplication_Map extends MyApplication_MainMenu {
	/**
	 * Returns false only when m_iStageLv is 3 or above and MapStageReadData fails. Even then, the
	 * two purchase pop-up images have already been reloaded.
	 */
	boolean Mapinit(){
		if(imgIAPCommon.isCreated()){
			imgIAPCommon.release();
		}
		// The image is released first, so it is always reloaded from file, even if it was loaded
		// before.
		if(!imgIAPCommon.isCreated()){
			imgIAPCommon.load(aUtilityBase.localize("iap_common.png"), aUtilityBase.localize(aString.format("iap_common.imgcut")));
		}
		SharedPreferences mStageState = aGlobal.getInstance().getContext().getSharedPreferences("umengStateSave", Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mStageState.edit();

		if(imgIAPPop_1.isCreated()){
			imgIAPPop_1.release();
		}
		if(!imgIAPPop_1.isCreated()){
			// A stored 0 (or a missing key) picks the first artwork. Any other value picks the _2
			// variant.
			if(mStageState.getInt("buy_30", 0) == 0)
				imgIAPPop_1.load(aUtilityBase.localize("iap_30rmb.png"), aUtilityBase.localize(aString.format("iap_30rmb.imgcut")));
			else
				imgIAPPop_1.load(aUtilityBase.localize("iap_30rmb_2.png"), aUtilityBase.localize(aString.format("iap_30rmb_2.imgcut")));
		}
		if(imgIAPPop_2.isCreated()){
			imgIAPPop_2.release();
		}
		if(!imgIAPPop_2.isCreated()){
			if(mStageState.getInt("buy_18", 0)==0)
				imgIAPPop_2.load(aUtilityBase.localize("iap_18rmb.png"), aUtilityBase.localize(aString.format("iap_18rmb.imgcut")));
			else
				imgIAPPop_2.load(aUtilityBase.localize("iap_18rmb_2.png"), aUtilityBase.localize(aString.format("iap_18rmb_2.imgcut")));
		}
		mEditor.commit(); //提交修改
		// Short-circuit: MapStageReadData is called only for m_iStageLv 3 and above.
		if(m_iStageLv < 3 || MapStageReadData(m_iMapStageSelect, true)){

			for(int i=0;i<arraySize(m_iRMNFlagSave);i++){
				for(int j=0;j<arraySize(m_iRMNFlagSave[i]);j++){
					for(int k=0;k<arraySize(m_iRMNFlagSave[i][j]);k++){
						// Entries of 2 or more collapse to 3. Entries of 0 and 1 are left as they
						// are.
						if(m_iRMNFlagSave[i][j][k] >= 2){
							m_iRMNFlagSave[i][j][k] = 3;
						}
					}
				}
			}
			
			m_bChangeOverFlag = false;
			aAd.getInstance().hide();
			zoom_value = 10000;
			
			for(int i=0;i<arraySize(m_iSpeed);i++){
				m_iSpeed[i] = 0;
			}
			for(int i=0;i<arraySize(m_bSndPushFlag);i++){
				m_bSndPushFlag[i] = false;
			}
			// This must follow the clearing loop, or it would be reset to false.
			m_bSndPushFlag[6] = true; //サウンド側用
			for(int i=0;i<arraySize(m_iPushButton);i++){
				for(int j=0;j<arraySize(m_iPushButton[i]);j++){
					// Any button slot not reassigned further down keeps -1000.
					m_iPushButton[i][j] = -1000;
				}
			}
			ImagesRelease();
			// Only indices 6 to length-7 are released. The first six and last six images survive.
			// The slots needed here are reloaded below.
			for(int i=6;i<arraySize(img)-6;i++){
				if(img[i].isCreated()){
					img[i].release();
				}
			}
			
			for(int i=0;i<arraySize(text);i++){
				if(text[i].isCreated()){
					text[i].release();
				}
			}
			
			for(int i=0;i<arraySize(m_iTextCount);i++){
				m_iTextCount[i] = 0;
			}
			
			for(int i=0;i<arraySize(m_sWarning2[1]);i++){
				// text[10] onward must have room for every entry of m_sWarning2[1].
				text[i+10].setText(m_sWarning2[1][i], "FONT_SYSTEM_BOLD", 30, 1);
			}
			
			// Fills text[40..52] from m_sWarning1[15..27]. For _Ja_And_En_ 1 the last entry uses
			// size 18. Any other language value leaves these texts unset after the release above.
			for(int i=0;i<13;i++){
				if(_Ja_And_En_ == 0){
					text[i+40].setText(m_sWarning1[i+15], "FONT_SYSTEM_BOLD", 24, 0);
				}else if(_Ja_And_En_ == 1){
					if(i == 12){
						text[i+40].setText(m_sWarning1[i+15], "FONT_SYSTEM_BOLD", 18, 0);
					}else{
						text[i+40].setText(m_sWarning1[i+15], "FONT_SYSTEM_BOLD", 24, 0);
					}
				}
			}
			
			if(_Ja_And_En_ == 0){
				for(int i=0;i<arraySize(textstagename);i++){
					textstagename[i].setText(m_sStageName[m_iStageNumber[i]],"FONT_SYSTEM_BOLD", 24, 0);
				}	
			}else if(_Ja_And_En_ == 1){
				
				for(int i=0;i<arraySize(textstagename);i++){
					// Names for _Ja_And_En_ 1 sit 49 entries after the _Ja_And_En_ 0 names in
					// m_sStageName.
					textstagename[i].setText(m_sStageName[m_iStageNumber[i]+49],"FONT_SYSTEM_BOLD", 24, 0);
				}
			}
			
			// Below 3 the images are fixed files. Otherwise names are built from map numbers, e.g.
			// m_iMapDataNumber1 = 5 gives "map005_00.png" and "map005_01.png".
			if(m_iStageLv < 3){
				
				if(img[7].isCreated()){
					img[7].release();
				}
				if(!img[7].isCreated()){
					img[7].load(aUtilityBase.localize(aString.format("img%03d.png", 19)), aUtilityBase.localize(aString.format("img%03d.imgcut", 19)));
				}
				
				if(img[50].isCreated()){
					img[50].release();
				}
				if(!img[50].isCreated()){
					img[50].load("China_SE_01.png", "China_SE_01.imgcut", 0);
				}
				
				if(img[51].isCreated()){
					img[51].release();
				}
				if(!img[51].isCreated()){
					img[51].load("China_NE_02.png", "China_NE_02.imgcut", 0);
				}
				
				if(img[52].isCreated()){
					img[52].release();
				}
				if(!img[52].isCreated()){
					img[52].load("China_NW_03.png", "China_NW_03.imgcut", 0);
				}
				
				if(img[53].isCreated()){
					img[53].release();
				}
				if(!img[53].isCreated()){
					img[53].load("China_SW_04.png", "China_SW_04.imgcut", 0);
				}
				
				if(img[9].isCreated()){
					img[9].release();
				}
				if(!img[9].isCreated()){
					img[9].load(aUtilityBase.localize(aString.format("img%03d.png", 31)), aUtilityBase.localize(aString.format("img%03d.imgcut", 31)));
				}
			}else{
				if(img[6].isCreated()){
					img[6].release();
				}
				
				if(!img[6].isCreated()){
					img[6].load(aUtilityBase.localize(aString.format("map%03d_%02d.png", m_iMapDataNumber1,0)), aUtilityBase.localize(aString.format("map%03d_%02d.imgcut", m_iMapDataNumber1,0)));
				}
			
				if(img[7].isCreated()){
					img[7].release();
				}
				
				if(!img[7].isCreated()){
					// Only types 0, 1 and 2 (suffix n, s, c) load img[7]. Another value leaves it
					// unloaded.
					if(m_iMSType == 0){
						img[7].load(aUtilityBase.localize(aString.format("mapsn%03d_n_%s.png",m_iMapStageSelect, aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("mapsn%03d_n_%s.imgcut",m_iMapStageSelect, aUtilityBase.localize("lang"))));
					}else if(m_iMSType == 1){
						img[7].load(aUtilityBase.localize(aString.format("mapsn%03d_s_%s.png",m_iMapStageSelect, aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("mapsn%03d_s_%s.imgcut",m_iMapStageSelect, aUtilityBase.localize("lang"))));	
					}else if(m_iMSType == 2){
						img[7].load(aUtilityBase.localize(aString.format("mapsn%03d_c_%s.png",m_iMapStageSelect, aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("mapsn%03d_c_%s.imgcut",m_iMapStageSelect, aUtilityBase.localize("lang"))));	
					}
				}
				
				if(img[11].isCreated()){
					img[11].release();
				}
				
				if(!img[11].isCreated()){
					img[11].load(aUtilityBase.localize(aString.format("map%03d_%02d.png", m_iMapDataNumber1,1)), aUtilityBase.localize(aString.format("map%03d_%02d.imgcut", m_iMapDataNumber1,1)));
				}
			
				if(img[9].isCreated()){
					img[9].release();
				}
				
				if(!img[9].isCreated()){
					img[9].load(aUtilityBase.localize(aString.format("img%03d.png", 31)), aUtilityBase.localize(aString.format("img%03d.imgcut", 31)));
				}

				if(img[14].isCreated()){
					img[14].release();
				}
				if(!img[14].isCreated()){
					img[14].load(aUtilityBase.localize(aString.format("mapicon.png")), aUtilityBase.localize(aString.format("mapicon.imgcut")));
				}

			}
			if(img[10].isCreated()){
				img[10].release();
			}
			if(!img[10].isCreated()){
				img[10].load(aUtilityBase.localize(aString.format("img%03d.png", 25)), aUtilityBase.localize(aString.format("img%03d.imgcut", 25)));
			}
			
			if(img[12].isCreated()){
				img[12].release();
			}
				
			if(!img[12].isCreated()){
				img[12].load(aUtilityBase.localize(aString.format("img%03d.png", 33)), aUtilityBase.localize(aString.format("img%03d.imgcut", 33)));
			}
			
			if(img[13].isCreated()){
				img[13].release();
			}
				
			if(!img[13].isCreated()){
				img[13].load(aUtilityBase.localize(aString.format("img%03d.png", 1)), aUtilityBase.localize(aString.format("img%03d.imgcut", 1)));
			}
			
			if(img2[7].isCreated()){
				img2[7].release();
			}
				
			if(!img2[7].isCreated()){
				img2[7].load(aUtilityBase.localize(aString.format("clear01.png")));
			}
			// Right-side buttons are shifted by m_iRetina4inchX. Left-edge buttons are not.
			m_iPushButton[0][0] = (640+m_iRetina4inchX);
			m_iPushButton[0][1] = 411;
			m_iPushButton[0][2] = 304;
			m_iPushButton[0][3] = 88;
			
			m_iPushButton[5][0] = 4;
			m_iPushButton[5][1] = 541;
			m_iPushButton[5][2] = 95;
			m_iPushButton[5][3] = 95;
			m_iPushButton[13][0] = (344+m_iRetina4inchX);
			m_iPushButton[13][1] = 560;
			m_iPushButton[13][2] = 247;
			m_iPushButton[13][3] = 88;
			m_iPushButton[14][0] = (680+m_iRetina4inchX);
			m_iPushButton[14][1] = 552;
			m_iPushButton[14][2] = 88;
			m_iPushButton[14][3] = 88;
			m_iPushButton[15][0] = (626+m_iRetina4inchX);
			m_iPushButton[15][1] = 0;
			m_iPushButton[15][2] = 88;
			m_iPushButton[15][3] = 88;
			
			m_iPushButton[16][0] = (667+m_iRetina4inchX);
			m_iPushButton[16][1] = 318;
			m_iPushButton[16][2] = 272;
			m_iPushButton[16][3] = 88;
			m_iPushButton[17][0] = 7;
			m_iPushButton[17][1] = 368;
			m_iPushButton[17][2] = 277;
			m_iPushButton[17][3] = 174;
			m_iPushButton[18][0] = 7;
			m_iPushButton[18][1] = 361;
			m_iPushButton[18][2] = 282;
			m_iPushButton[18][3] = 197;
			
			m_Yodo1Button[1][0] = 131;
			m_Yodo1Button[1][1] = 541;
			m_Yodo1Button[1][2] = 95;
			m_Yodo1Button[1][3] = 95;
			
			for(int i=0;i<arraySize(m_iItemPushButton);i++){
				// Item buttons step 88 apart from 340, e.g. i = 2 gives 516 + m_iRetina4inchX.
				// Entries 6 and 10 are overwritten after this loop, so the array needs at least 11
				// rows.
				m_iItemPushButton[i][0] = (i*88+340+m_iRetina4inchX);
				m_iItemPushButton[i][1] = 502;
				m_iItemPushButton[i][2] = 88;
				m_iItemPushButton[i][3] = 88;
			}
			m_iItemPushButton[6][0] = 736;
			m_iItemPushButton[6][1] = 247;
			m_iItemPushButton[6][2] = 95;
			m_iItemPushButton[6][3] = 95;
			
			
			m_iItemPushButton[10][0] = (m_iRetina4inchX+863);
			m_iItemPushButton[10][1] = 485;
			m_iItemPushButton[10][2] = 88;
			m_iItemPushButton[10][3] = 88;
			
			for(int i=0;i<arraySize(m_iCount);i++){
				m_iCount[i] = 0;
			}
				
			
			if(m_iFirstSave == 0){
				if(m_iMilitaryPotentialFlag ==1 ){
					for(int i=0;i<arraySize(m_iMenuNameX);i++){
						m_iMenuNameX[i] = 0;
					}
					m_iMenuNameX[1] = 297;
				}else{
					for(int i=0;i<arraySize(m_iMenuNameX);i++){
						m_iMenuNameX[i] = 0;
					}
					m_iMenuNameX[0] = 297;
					m_iDoorX = getWidth();
				}
			}else{
				for(int i=0;i<arraySize(m_iMenuNameX);i++){
					m_iMenuNameX[i] = 0;
				}
				m_iMenuNameX[1] = 297;
			}

			for(int i=0;i<arraySize(m_iBAC);i++){
				m_iBAC[i] = 0;
			}
			for(int i=0;i<arraySize(m_iIBAC);i++){
				m_iIBAC[i] = 0;
			}
			for(int i=0;i<arraySize(m_iGBAC);i++){
				m_iGBAC[i] = 0;
			}
			for(int i=0;i<arraySize(m_iOBAC);i++){
				m_iOBAC[i] = 0;
			}
			for(int i=0;i<arraySize(m_iUBAC);i++){
				m_iUBAC[i] = 0;
			}
			for(int i=0;i<arraySize(m_iPBAC);i++){
				m_iPBAC[i] = 0;
			}
			for(int i=0;i<arraySize(m_iTBAC);i++){
				m_iTBAC[i] = 0;
			}
			
			for(int i=0;i<arraySize(m_iTmp);i++){
				m_iTmp[i] = 0;
			}
		
			for(int i=0;i<arraySize(m_bFlag);i++){
				m_bFlag[i] = false;
			}
			// The same flag is also set on the item-shop return path.
			if(m_iFirstSave != 0){
				m_bFlag[0] = true;
			}
			for(int i=0;i<arraySize(m_iX);i++){
				m_iX[i] = 0;
			}
			for(int i=0;i<arraySize(m_iY);i++){
				m_iY[i] = 0;
			}
			
			
			
			// 0 computes the scroll position from saved progress. Otherwise the position stored
			// when entering the item shop is restored.
			if(m_iItemShopFlag == 0){
				for(int i=0;i<arraySize(m_iX);i++){
					m_iX[i] = 0;
				}
				for(int i=0;i<arraySize(m_iY);i++){
					m_iY[i] = 0;
				}
				m_iCatFlag[0] = 0;
				// The animation counter starts at the last frame index of m_iCatAnimation1.
				m_iCount[0] = (arraySize(m_iCatAnimation1) - 1);

				m_iIntervalX = 200;

				m_iPageValue[0] = 2; //アイコンの位置
				if(m_iStageLv < 3){
					// Progress is capped at 48 stages. Once saved progress + 1 reaches 49, the
					// page end is fixed at 48.
					if((m_iStageCourseSave[m_iStageLv]+1) >= 49){
						if((m_iStageSelect != (m_iStageCourseSave[m_iStageLv]-1)) && (m_iStageSelect < 48)){
							if((m_iStageCourseSave[m_iStageLv]+1) >= 49){
								m_iPageValue[1] = 48;
							}else{
								m_iPageValue[1] = m_iStageCourseSave[m_iStageLv] + 1;
							}
							
							// Scroll offset is -(2 + stage) * 200, e.g. stage 5 gives -1400.
							m_iX[0] = -(m_iPageValue[0]*m_iIntervalX + m_iStageSelect*m_iIntervalX);
							m_iMapSelect[0] = m_iPageValue[0]; //一個目～
							m_iMapSelect[2] = m_iStagePresentLocationSave[m_iStageLv];
							// Precedence makes this m_iX[0]/200 + 20000, e.g. -1400 gives 19993.
							m_iMapSelect[1] = m_iX[0]/m_iIntervalX+1*m_iIntervalX*100;
						}else{
							m_iPageValue[1] = 48;
							m_iX[0] = -(m_iPageValue[0]*m_iIntervalX + 47*m_iIntervalX);
							m_iMapSelect[0] = m_iPageValue[0]; //一個目～
							m_iMapSelect[2] = m_iStagePresentLocationSave[m_iStageLv];
							m_iMapSelect[1] = m_iX[0]/m_iIntervalX+1*m_iIntervalX*100;
						}
						
					}else{
						// The selection snaps to the saved course when it equals it, or is one
						// behind it with m_iMapPointinit at -1.
						if((m_iStageSelect == (m_iStageCourseSave[m_iStageLv]-1) && m_iMapPointinit == -1) 
								||  
							(m_iStageSelect == (m_iStageCourseSave[m_iStageLv])) ){
							m_iPageValue[1] = m_iStageCourseSave[m_iStageLv] + 1;
							m_iX[0] = -(m_iPageValue[0]*m_iIntervalX + m_iStageCourseSave[m_iStageLv]*m_iIntervalX);
							m_iMapSelect[0] = m_iPageValue[0]; //一個目～
							m_iMapSelect[2] = m_iStagePresentLocationSave[m_iStageLv];
							m_iMapSelect[1] = m_iX[0]/m_iIntervalX+1*m_iIntervalX*100;
							// The selection is moved so later code sees the snapped stage.
							m_iStageSelect = m_iStageCourseSave[m_iStageLv];
						}else{
							m_iPageValue[1] = m_iStageCourseSave[m_iStageLv] + 1;
							m_iX[0] = -(m_iPageValue[0]*m_iIntervalX + m_iStageSelect*m_iIntervalX);
							m_iMapSelect[0] = m_iPageValue[0]; //一個目～
							m_iMapSelect[2] = m_iStagePresentLocationSave[m_iStageLv];
							m_iMapSelect[1] = m_iX[0]/m_iIntervalX+1*m_iIntervalX*100;
						}
					}
				}else{
					// Same rules as above, but the cap is this map's own stage count from
					// m_iMapData1 instead of 48.
					if((m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]+1) >= (m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2]+1)){
						if((m_iStageSelect != (m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]-1)) && (m_iStageSelect < (m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2]+1))){
							if((m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]+1) >= (m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2]+1)){
								m_iPageValue[1] = m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2];
							}else{
								m_iPageValue[1] = m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] + 1;
							}
							
							m_iX[0] = -(m_iPageValue[0]*m_iIntervalX + m_iStageSelect*m_iIntervalX);
							m_iMapSelect[0] = m_iPageValue[0]; //一個目～
							m_iMapSelect[2] = m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
							m_iMapSelect[1] = m_iX[0]/m_iIntervalX+1*m_iIntervalX*100;
						}else{
							m_iPageValue[1] = m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2];
							// Scrolls to the last stage, index count - 1.
							m_iX[0] = -(m_iPageValue[0]*m_iIntervalX + (m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2]-1)*m_iIntervalX);
							m_iMapSelect[0] = m_iPageValue[0]; //一個目～
							m_iMapSelect[2] = m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
							m_iMapSelect[1] = m_iX[0]/m_iIntervalX+1*m_iIntervalX*100;
						}
						
					}else{
						if((m_iStageSelect == (m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]-1) && m_iMapPointinit == -1) 
								||  
							(m_iStageSelect == (m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect])) ){
							m_iPageValue[1] = m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] + 1;
							m_iX[0] = -(m_iPageValue[0]*m_iIntervalX + m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]*m_iIntervalX);
							m_iMapSelect[0] = m_iPageValue[0]; //一個目～
							m_iMapSelect[2] = m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
							m_iMapSelect[1] = m_iX[0]/m_iIntervalX+1*m_iIntervalX*100;
							m_iStageSelect = m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
						}else{
							m_iPageValue[1] = m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] + 1;
							m_iX[0] = -(m_iPageValue[0]*m_iIntervalX + m_iStageSelect*m_iIntervalX);
							m_iMapSelect[0] = m_iPageValue[0]; //一個目～
							m_iMapSelect[2] = m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
							m_iMapSelect[1] = m_iX[0]/m_iIntervalX+1*m_iIntervalX*100;
						}
					}
				}
				
				for(int i=0;i<arraySize(m_iSelectIcon);i++){
					for(int j=0;j<arraySize(m_iSelectIcon[i]);j++){
						if(j==0){
							m_iSelectIcon[i][j] = 194;
						}else if(j==1){
							m_iSelectIcon[i][j] = 64;
						}
					}
				}
				m_iLineX = 0;
				m_iLineY = 0;
				for(int i=0;i<arraySize(m_iMapX);i++){
					m_iMapX[i] = 0;
				}
				for(int i=0;i<arraySize(m_iMapY);i++){
					m_iMapY[i] = 0;
				}
				
			}else{
				m_iIntervalX = 200;
				m_iPageValue[0] = 2;
				int k = 0;
				// k ends equal to m_iMapSelect's length, so m_iItemShopTmpValue holds the
				// m_iMapSelect values followed by m_iX[0]. It must be at least one entry longer.
				for(int i=0;i<arraySize(m_iMapSelect);i++){
					m_iMapSelect[i] = m_iItemShopTmpValue[i];
					k+=1;
				}
				m_iX[0] = m_iItemShopTmpValue[k];

				for(int i=0;i<arraySize(m_iPageValue);i++){
					m_iPageValue[i] = m_iPageValueTmp[i];
				}
				m_bFlag[0] = true;
				m_iDoorX = getWidth()/2;
				m_iMenuNameX[0] = 0;
				m_iMenuNameX[1] = 297;
			}
			
			
		
			// Reset only after the branches above have read the -1 marker.
			m_iMapPointinit = 0;
			
			// Only results 0 to 3 set a starting pan. The target is the stage point centred at
			// getWidth()/2 - 80, offset by 200 each way.
			int random = aMath.rand(4);
			if(m_iStageLv < 3){
				if(random == 0){ //左上
					m_iMapX[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]+(getWidth()/2-80)-200;
					m_iMapY[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]+200;
					m_iMapX[1] = -200;
					m_iMapY[1] = -200;
				}else if(random == 1){ //左下
					m_iMapX[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]+(getWidth()/2-80)+200;
					m_iMapY[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]+600;
					m_iMapX[1] = 200;
					m_iMapY[1] = 200;
				}else if(random == 2){ //右下
					m_iMapX[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]+(getWidth()/2-80)-200;
					m_iMapY[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]+600;
					m_iMapX[1] = -200;
					m_iMapY[1] = 200;
				}else if(random == 3){ //右上
					m_iMapX[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]+(getWidth()/2-80)+200;
					m_iMapY[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]+200;
					m_iMapX[1] = 200;
					m_iMapY[1] = -200;
				}
			}else{
				if(random == 0){ //左上
					m_iMapX[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]+(getWidth()/2-80)-200;
					m_iMapY[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]+200;
					m_iMapX[1] = -200;
					m_iMapY[1] = -200;
				}else if(random == 1){ //左下
					m_iMapX[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]+(getWidth()/2-80)+200;
					m_iMapY[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]+600;
					m_iMapX[1] = 200;
					m_iMapY[1] = 200;
				}else if(random == 2){ //右下
					m_iMapX[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]+(getWidth()/2-80)-200;
					m_iMapY[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]+600;
					m_iMapX[1] = -200;
					m_iMapY[1] = 200;
				}else if(random == 3){ //右上
					m_iMapX[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]+(getWidth()/2-80)+200;
					m_iMapY[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]+200;
					m_iMapX[1] = 200;
					m_iMapY[1] = -200;
				}
			}
		
			// The flag has been read when placing menu names above, and is consumed here.
			if(m_iMilitaryPotentialFlag == 1){
				m_iMilitaryPotentialFlag = 0;
			}
			

			for(int i=0;i<arraySize(m_iMapCatX);i++){
				m_iMapCatX[i] = 0;
			}
			for(int i=0;i<arraySize(m_iMapCatY);i++){
				m_iMapCatY[i] = 0;
			}
			for(int i=0;i<arraySize(m_iMapCatR);i++){
				m_iMapCatR[i] = 0;
			}
			
			for(int i=0;i<arraySize(m_iMapCatSpan);i++){
				m_iMapCatSpan[i] = 0;
			}
			m_iMapCatFlag = 0;
			m_iMapCatAngle = 0;
			m_iMapCatSpeed = 0;
			m_bMapDeleteFlag = false;
			m_iGameStartFlag = 0;
			m_iMapCatCount = 0;
			// The map cat starts at the selected stage point.
			m_iMapCatPoint = m_iMapSelect[2];

			m_iWarningTime = 0;
			
			int LeaderShipTmp = 0;
			for(int i=0;i<10;i++){
				// Each of the 10 terms is truncated on its own, e.g. m_iTreasure4[10] = 30 and a
				// value of 50 add 15 per row.
				LeaderShipTmp += (m_iTreasure4[10]*m_iTreasureValue[i][3]/100);
			}
			// Leadership is clamped to default + level*10 + treasure bonus, e.g. 100 + 3*10 + 15 =
			// 145.
			if(m_iLeaderShipSave >= (m_iCatDefaultValue[10]+m_iCatLvSave[10]*10 + LeaderShipTmp)){
				m_iLeaderShipSave = (m_iCatDefaultValue[10]+m_iCatLvSave[10]*10 + LeaderShipTmp);
			}
			
			if(m_iLeaderShipLvSave <= 0){
				m_iLeaderShipLvSave = 0;
			}

			//アイコン作成
			for(int i=0;i<arraySize(m_iSelectIcon);i++){
				for(int j=0;j<arraySize(m_iSelectIcon[i]);j++){
						
					if(j==0){
						if(i == m_iMapSelect[0]){
							// Icon width eases between 194 and 243 by scroll fraction. Java %
							// keeps the sign, so m_iX[0] = -1450 gives -50 → -25 → -12, making
							// this icon 231 and the next one 206. The clamp below keeps both
							// widths in range.
							m_iSelectIcon[i][j] = 243+(m_iX[0]%m_iIntervalX)*100/m_iIntervalX*(243-194)/100;
							if(m_iX[0] > 0)
								m_iSelectIcon[i][j] = 243-(m_iX[0]%m_iIntervalX)*100/m_iIntervalX*(243-194)/100;
						}else if(i == (m_iMapSelect[0]+1)){
							m_iSelectIcon[i][j] = 194-(m_iX[0]%m_iIntervalX)*100/m_iIntervalX*(243-194)/100;
						}else{
							m_iSelectIcon[i][j] = 194;
						}
						
						if(m_iSelectIcon[i][j] >= 243)
							m_iSelectIcon[i][j] = 243;
						else if(m_iSelectIcon[i][j] <= 194)
							m_iSelectIcon[i][j] = 194;
					}else if(j==1){
					
						if(i == m_iMapSelect[0]){
							// Height eases between 64 and 81 the same way.
							m_iSelectIcon[i][j] = 81+(m_iX[0]%m_iIntervalX)*100/m_iIntervalX*(81-64)/100;
							if(m_iX[0] > 0)
								m_iSelectIcon[i][j] = 81-(m_iX[0]%m_iIntervalX)*100/m_iIntervalX*(81-64)/100;
						}else if(i == (m_iMapSelect[0]+1)){
							m_iSelectIcon[i][j] = 64-(m_iX[0]%m_iIntervalX)*100/m_iIntervalX*(81-64)/100;
						}else{
							m_iSelectIcon[i][j] = 64;
						}
						
						if(m_iSelectIcon[i][j] >= 81)
							m_iSelectIcon[i][j] = 81;
						else if(m_iSelectIcon[i][j] <= 64)
							m_iSelectIcon[i][j] = 64;
					}
				}
			}
			
			// Saved item toggles come back only for items still in stock. An empty stock clears
			// both the toggle and the saved choice. Toggles already on are not touched.
			if(m_bMapItemKeyFlagSave){ 
				for(int i=0;i<arraySize(m_bMapItemSelectFlagSave);i++){
					if(!m_bOnOFFFlag[i]){
						if(m_iItemValueSave[i] > 0){
							m_bOnOFFFlag[i] = m_bMapItemSelectFlagSave[i];
						}else{
							m_bOnOFFFlag[i] = false;
							m_bMapItemSelectFlagSave[i] = false;
						}
					}
				}
			}
			
			m_bCorrection = false;
			m_bTCFlag = false;
			m_bTFFlag = false;
			
			checkSale();
		
			// Marks entries shown on the previous visit (1) as seen (2).
			for(int i=0;i<arraySize(m_iTCViewSave);i++){
				if(m_iTCViewSave[i] == 1){
					m_iTCViewSave[i] = 2;
				}
			}

			// Any value of 1 or less, negatives included, is reset to 0.
			if(m_iTutorialSave[7] <= 1)
				m_iTutorialSave[7] = 0;
			return true;
		}else{
			return false;
		}
	}
}
