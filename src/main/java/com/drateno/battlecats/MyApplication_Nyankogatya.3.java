package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.util.Log;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

@SuppressLint("WrongCall")
public class MyApplication_Nyankogatya extends MyApplication_Stamp {

	/*
	 * Resets the gatya (capsule draw) screen state, sets up its buttons, models, images and
	 * texts, and shows any pending gatya alert.
	 */
	void Nyankogatyainit(){
		
		m_iStorageHouseCategory = 0;
		
		settleFlag = false;
		
		m_iCatFlag[0] = 0;
		gatyaMillionFlag[0] = false;
		if(gatyaMillionTimeSave >= 1){
			gatyaMillionFlag[0] = false;
		}
		
		for(int i=0;i<arraySize(m_iCount);i++){
			m_iCount[i] = 0;
		}
		// The cat animation counter starts at its last frame only on a fresh entry, meaning not
		// from power-up, the item shop or storage.
		if(nyankogatyaPowerUpFlag == false && m_iItemShopFlag == 0 && m_bStorageFlag == false){
			m_iCount[0] = arraySize(m_iCatAnimation1)-1;
		}
		
		for(int i=0;i<arraySize(m_iX);i++){
			m_iX[i] = 0;
		}
		for(int i=0;i<arraySize(m_iY);i++){
			m_iY[i] = 0;
		}
		for(int i=0;i<arraySize(m_iPageValue);i++){
			m_iPageValue[i] = 0;
		}
		for(int i=0;i<arraySize(m_iSpeed);i++){
			m_iSpeed[i] = 0;
		}
		for(int i=0;i<arraySize(m_iMenuNameX);i++){
			m_iMenuNameX[i] = 0;
					
		}
		// This must come after the zeroing loop, or the loop would overwrite it.
		m_iMenuNameX[1] = 297;
		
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
		// Buttons 0 and 7 swap x positions by gatya type. Type 0 puts button 0 at +457 and button
		// 7 at +701, other types do the reverse, and button 7's y also changes (487 vs 476).
		if(m_iGatyaType == 0){
			m_iPushButton[0][0] = m_iRetina4inchX+457;
			m_iPushButton[0][1] = 476;
			m_iPushButton[0][2] = 241;
			m_iPushButton[0][3] = 94;
		}else{
			m_iPushButton[0][0] = m_iRetina4inchX+701;
			m_iPushButton[0][1] = 476;
			m_iPushButton[0][2] = 241;
			m_iPushButton[0][3] = 94;
		}
		m_iPushButton[1][0] = 104;
		m_iPushButton[1][1] = 444;
		m_iPushButton[1][2] = 128;
		m_iPushButton[1][3] = 118;
		
		m_iPushButton[2][0] = 5;
		m_iPushButton[2][1] = 45;
		m_iPushButton[2][2] = 88;
		m_iPushButton[2][3] = 88;
		
		m_iPushButton[3][0] = 140;
		m_iPushButton[3][1] = 45;
		m_iPushButton[3][2] = 88;
		m_iPushButton[3][3] = 88;
		
		m_iPushButton[5][0] = 4;
		m_iPushButton[5][1] = 541;
		m_iPushButton[5][2] = 95;
		m_iPushButton[5][3] = 95;
		
		// This reduces to getWidth()/2 + 260. For example, a width of 1136 gives x = 828.
		m_iPushButton[6][0] = (getWidth()/2-215)+215+220+40;
		m_iPushButton[6][1] = 492;
		m_iPushButton[6][2] = 168;
		m_iPushButton[6][3] = 88;
		if(m_iGatyaType == 0){
			m_iPushButton[7][0] = m_iRetina4inchX+701;
			m_iPushButton[7][1] = 487;
			m_iPushButton[7][2] = 241;
			m_iPushButton[7][3] = 94;
		}else{
			m_iPushButton[7][0] = m_iRetina4inchX+457;
			m_iPushButton[7][1] = 476;
			m_iPushButton[7][2] = 241;
			m_iPushButton[7][3] = 94;
		}
		
		m_iPushButton[9][0] = 14;
		m_iPushButton[9][1] = 475;
		m_iPushButton[9][2] = 110;
		m_iPushButton[9][3] = 110;
		m_iPushButton[10][0] = 129;
		m_iPushButton[10][1] = 475;
		m_iPushButton[10][2] = 110;
		m_iPushButton[10][3] = 110;
		
		m_iPushButton[14][0] = m_iRetina4inchX+680;
		m_iPushButton[14][1] = 552;
		m_iPushButton[14][2] = 88;
		m_iPushButton[14][3] = 88;
		m_iPushButton[15][0] = m_iRetina4inchX+626;
		m_iPushButton[15][1] = 0;
		m_iPushButton[15][2] = 88;
		m_iPushButton[15][3] = 88;
		
		m_iPushButton[16][0] = m_iRetina4inchX+708;
		m_iPushButton[16][1] = 401;
		m_iPushButton[16][2] = 248;
		m_iPushButton[16][3] = 88;
		m_iPushButton[17][0] = m_iRetina4inchX+711;
		m_iPushButton[17][1] = 401;
		m_iPushButton[17][2] = 242;
		m_iPushButton[17][3] = 88;
		
		// During power-up, the gatya flag and count keep their values so the current draw can
		// continue.
		if(nyankogatyaPowerUpFlag == false){
			m_iGatyaFlag = 0;
			m_iGatyaCount = 0;
			
		}
		// The stamp image is always released and then loaded again, so a change of gatya type
		// picks up the matching rare or normal sheet.
		if(stampimg[0].isCreated()){
			stampimg[0].release();
		}
		
		if(!stampimg[0].isCreated()){
			if(m_iGatyaType == 0){
				stampimg[0].load(aUtilityBase.localize(aString.format("000_gatya_rare.png")), aUtilityBase.localize(aString.format("000_gatya_rare.imgcut")));
			}else{
				stampimg[0].load(aUtilityBase.localize(aString.format("000_gatya.png")), aUtilityBase.localize(aString.format("000_gatya.imgcut")));
			}
		}
			m_StampModel[0].load(aUtilityBase.localize(aString.format("%03d_gatya%02d.mamodel",m_iGatyaType,0)));
			m_StampAnim[0].load(aUtilityBase.localize(aString.format("%03d_gatya%02d.maanim",m_iGatyaType,1)));
			m_StampModel[0].setTextureArray(stampimg);
			m_StampModel[0].setAction();
			m_StampModel[1].load(aString.format("%03d_gatya%02d.mamodel",m_iGatyaType,1));
			m_StampAnim[1].load(aString.format("%03d_gatya%02d.maanim",m_iGatyaType,1));
			m_StampModel[1].setTextureArray(stampimg);
			m_StampModel[1].setAction();
			m_StampModel[2].load(aUtilityBase.localize(aString.format("%03d_get.mamodel",2)));
			m_StampAnim[2].load(aString.format("%03d_get.maanim",2));
			m_StampModel[2].setTextureArray(stampimg);
			m_StampModel[2].setAction();
			m_StampModel[3].load(aUtilityBase.localize(aString.format("%03d_get.mamodel",3)));
			m_StampAnim[3].load(aString.format("%03d_get.maanim",3));
			m_StampModel[3].setTextureArray(stampimg);
			m_StampModel[3].setAction();
			m_StampModel[4].load(aUtilityBase.localize(aString.format("%03d_get.mamodel",4)));
			m_StampAnim[4].load(aString.format("%03d_get.maanim",4));
			m_StampModel[4].setTextureArray(stampimg);
			m_StampModel[4].setAction();
			m_StampModel[5].load(aUtilityBase.localize(aString.format("%03d_get.mamodel",5)));
			m_StampAnim[5].load(aString.format("%03d_get.maanim",5));
			m_StampModel[5].setTextureArray(stampimg);
			m_StampModel[5].setAction();
			// The ten-draw model and animation files depend on the gatya type, and they share the
			// stamp texture array.
			if(m_iGatyaType == 0){
				m_StampModel[6].load(aUtilityBase.localize(aString.format("000_gatya01_10ren.mamodel")));
				m_StampAnim[6].load(aString.format("000_gatya01_10ren.maanim"));
				m_StampModel[6].setTextureArray(stampimg);
				m_StampModel[6].setAction();
			}else{
				m_StampModel[6].load(aUtilityBase.localize(aString.format("000_gatya01_10ren_normal.mamodel")));
				m_StampAnim[6].load(aString.format("000_gatya01_10ren_normal.maanim"));
				m_StampModel[6].setTextureArray(stampimg);
				m_StampModel[6].setAction();
			}

		if(img2[1].isCreated()){
			img2[1].release();
		}
		if(!img2[1].isCreated()){
			img2[1].load(aUtilityBase.localize(aString.format("img%03d.png",100)), aUtilityBase.localize(aString.format("img%03d.imgcut",100)));
		}
		if(img[10].isCreated()){
			img[10].release();
		}
		if(!img[10].isCreated()){
			img[10].load(aUtilityBase.localize(aString.format("003_gatya_tuika01.png")), aUtilityBase.localize(aString.format("003_gatya_tuika01.imgcut")));
		}
		
		if(img[11].isCreated()){
			img[11].release();
		}
		if(!img[11].isCreated()){
			img[11].load(aUtilityBase.localize(aString.format("004_gatya_tuika02.png")), aUtilityBase.localize(aString.format("004_gatya_tuika02.imgcut")));
		}
		
		// All texts are released here. Only the else branch at 272 sets text[0] again in this
		// method, and text[1] is set only on the power-up path.
		for(int i=0;i<arraySize(text);i++){
			if(text[i].isCreated()){
				text[i].release();
			}
		}
		if(img2[5].isCreated()){
			img2[5].release();
		}
		if(!img2[5].isCreated()){
			img2[5].load(aUtilityBase.localize(aString.format("img%03d.png",50)), aUtilityBase.localize(aString.format("img%03d.imgcut",50)));
		}
		
		// The draw tables are rebuilt only on a fresh entry. When coming back from power-up or the
		// storage page, the previous results stay, and only the caption is re-set from the kept
		// m_sGatyatxt.
		if(nyankogatyaPowerUpFlag == false && m_bStoragePageFlag == false){
			m_iGatyaMessageFlag = 0;

			for(int i=0;i<arraySize(m_iGatyaNumber);i++){
				m_iGatyaNumber[i] = 0;
			}
			for(int i=0;i<arraySize(m_iGatyaCatFood);i++){
				for(int j=0;j<arraySize(m_iGatyaCatFood[i]);j++){
					m_iGatyaCatFood[i][j] = 0;
				}
			}
			for(int i=0;i<arraySize(m_sGatyatxt);i++){
				// Captions start as a single space rather than an empty string.
				m_sGatyatxt[i] = " ";
			}
			
			for(int i=0;i<arraySize(m_iGatyaProbability);i++){
				for(int j=0;j<arraySize(m_iGatyaProbability[i]);j++){
					m_iGatyaProbability[i][j] = 0;
				}
			}
			for(int i=0;i<arraySize(m_iGatyaSelectNumber);i++){
				// -1 is the "no set selected" marker that the preview loading below tests for.
				m_iGatyaSelectNumber[i] = -1;
			}
			
			m_iGatyaSetType = 0;
			for(int i=0;i<arraySize(m_iGatyaItemSelect);i++){
				m_iGatyaItemSelect[i] = 0;
			}
			for(int i=0;i<arraySize(gatyaKakutei);i++){
				for(int j=0;j<arraySize(gatyaKakutei[i]);j++){
					gatyaKakutei[i][j] = 0;
				}
			}
			for(int i=0;i<arraySize(gatyaKakuteiValue);i++){
				gatyaKakuteiValue[i] = 0;
			}

			getGatya();
		}else{
			text[0].setText(m_sGatyatxt[m_iGatyaSetType], "FONT_SYSTEM_BOLD", 24,0);
		}
		
		m_bStoragePageFlag = false;
		// This is set after the m_iCount reset at the top, which it would otherwise undo.
		m_iCount[6] = 126;
		
		for(int i=0;i<arraySize(m_bFlag);i++){
			m_bFlag[i] = false;
		}
		// After all flags are cleared, only flag 0 starts as true.
		m_bFlag[0] = true;
		
		m_bCorrection = false;
		
		m_bTCFlag = false;
		m_bTFFlag = false;
		// Only views in state 1 move to state 2, and other values are kept.
		for(int i=0;i<arraySize(m_iTCViewSave);i++){
			if(m_iTCViewSave[i] == 1){
				m_iTCViewSave[i] = 2;
			}
		}
		
		// The previews are rebuilt from index 0 each time, so stale images from an earlier set are
		// released first.
		for(int i=0;i<arraySize(img3);i++){
			if(img3[i].isCreated()){
				img3[i].release();
			}
		}
		int num = 0;
		if(m_iGatyaType == 0){
			
			// A select number of -1 means no set is chosen for the current set type. In that case
			// no preview images are loaded and img3 stays empty after the release loop above.
			if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
				// Each list ends at its first -1 or at the array's end. num carries on from the
				// character list into the item list, so img3 must hold the two lists' combined
				// length.
				for(int i=0;i<arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1;i++){				
					if(m_iGatyaUnitFlagSave[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
						img3[num].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png",m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
					}else{
						img3[num].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png",m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
					}
					num += 1;
				}
				for(int i=0;i<arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1;i++){					
					
					//Items 0, 2, 3, 4 and 5 use language-specific images
					if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 0 && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 2 && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 3 && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 4 && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 5){
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
							img3[num].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png",m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
						}else{
							img3[num].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png",m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
						}
					}else{
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
							img3[num].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png",m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],aUtilityBase.localize("lang"))));
						}else{
							img3[num].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png",m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],aUtilityBase.localize("lang"))));
						}
					}
					num += 1;
				}
			}
			
		}else{
			//第2引数に番号がまだ入っていなければploadはしない
			if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
				for(int i=0;i<arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1;i++){					
					if(m_iGatyaUnitFlagSave[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
						img3[num].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png",m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
					}else{
						img3[num].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png",m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
					}
					num += 1;
				}
				for(int i=0;i<arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1;i++){					
					
					//Items 0, 2, 3, 4 and 5 use language-specific images
					if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 0 && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 2 && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 3 && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 4 && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 5){
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
							img3[num].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png",m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
						}else{
							img3[num].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png",m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
						}
					}else{
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
							img3[num].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png",m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],aUtilityBase.localize("lang"))));
						}else{
							img3[num].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png",m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],aUtilityBase.localize("lang"))));
						}
					}
					num += 1;
				}
			}
		}
		
		
		// The draw position, the new flags and the unit selections are kept during power-up and
		// cleared otherwise.
		if(nyankogatyaPowerUpFlag == false){
			for(int i=0;i<arraySize(m_bNewFlag);i++){
				m_bNewFlag[i] = false;
			}
			gatya10Count = 0;
			gatya10Flag = false;
			m_iStroageUnitSelect = 0;
			for(int i=0;i<arraySize(nyankoUnitSelect);i++){
				nyankoUnitSelect[i] = 0;
			}
			for(int i=0;i<arraySize(nyankoUnitUseFlag);i++){
				nyankoUnitUseFlag[i] = false;
			}
			
		}
		// Every fimg slot is released before the power-up branch loads only the slots it needs.
		for(int i=0;i<arraySize(fimg);i++){
			if(fimg[i].isCreated()){
				fimg[i].release();
			}
		}
			
		// This is the power-up path, so gatya10Count was not reset above. It still points at the
		// result being shown, and it indexes the item type, the item selection and the explanation
		// tables.
		if(nyankogatyaPowerUpFlag){
			if(m_iGatyaItemType[gatya10Count] == 0){
					// fimg was fully released just above, so this check only skips loading if
					// release left the slot marked as created.
					if(!fimg[m_iGatyaItemSelect[gatya10Count]].isCreated()){
						fimg[m_iGatyaItemSelect[gatya10Count]].load(aUtilityBase.localize(aString.format("%03d_f.png", m_iGatyaItemSelect[gatya10Count])), aUtilityBase.localize(aString.format("%03d_f.imgcut", m_iGatyaItemSelect[gatya10Count])));
						m_fModel[0].load(aUtilityBase.localize(aString.format("%03d_f.mamodel", m_iGatyaItemSelect[gatya10Count])));
						for(int j=0;j<arraySize(m_fAnim[0]);j++){
							m_fAnim[0][j].load(aUtilityBase.localize(aString.format("%03d_f%02d.maanim", m_iGatyaItemSelect[gatya10Count],j)));
						}
						m_fModel[0].setTextureArray(fimg);
						m_fModel[0].setAction();
					}
			}else if(m_iGatyaItemType[gatya10Count] == 1){
				if(m_iGatyaItemSelect[gatya10Count] == 0 || m_iGatyaItemSelect[gatya10Count] == 2 || m_iGatyaItemSelect[gatya10Count] == 3 || m_iGatyaItemSelect[gatya10Count] == 4 || m_iGatyaItemSelect[gatya10Count] == 5){
					fimg[0].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaItemSelect[gatya10Count], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("gatyaitem_000_f.imgcut")));
					// The shadow goes into slot 10 of the same array that the model gets as its
					// texture array, so the slot must not collide with the slot-0 item image.
					fimg[10].load(aUtilityBase.localize(aString.format("gatyaitem_shadow.png")), aUtilityBase.localize(aString.format("gatyaitem_010_shadow.imgcut")));
					m_fModel[0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.mamodel")));
					m_fAnim[0][0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.maanim")));
					m_fModel[0].setTextureArray(fimg);
					m_fModel[0].setAction();
				}else{
					fimg[0].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaItemSelect[gatya10Count])), aUtilityBase.localize(aString.format("gatyaitem_000_f.imgcut")));
					fimg[10].load(aUtilityBase.localize(aString.format("gatyaitem_shadow.png")), aUtilityBase.localize(aString.format("gatyaitem_010_shadow.imgcut")));
					m_fModel[0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.mamodel")));
					m_fAnim[0][0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.maanim")));
					m_fModel[0].setTextureArray(fimg);
					m_fModel[0].setAction();
				}
			}
			// Unit explanations are indexed by unit and then [0][0], while item explanations are
			// indexed by item and then [0].
			if(m_iGatyaItemType[gatya10Count] == 0){
				text[1].setText(m_sUnit_Explanation[m_iGatyaItemSelect[gatya10Count]][0][0], "FONT_SYSTEM_BOLD", 30,1);
			}else if(m_iGatyaItemType[gatya10Count] == 1){
				text[1].setText(m_sCat_Explanation[m_iGatyaItemSelect[gatya10Count]][0], "FONT_SYSTEM_BOLD", 30,1);
			}
		}
		
		for(int i=0;i<arraySize(m_iPosterFlag);i++){
			m_iPosterFlag[i] = 0;
		}
		// On a fresh entry this flag was zeroed at 234, so an alert only shows if it was set after
		// that reset. Flags 10, 11 and 12 map to warning rows 61, 62 and 60.
		if(m_iGatyaMessageFlag == 10){
			aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s", m_sWarning2[61][0], m_sWarning2[61][1], m_sWarning2[61][2], m_sWarning2[61][3])));
		}else if(m_iGatyaMessageFlag == 11){
			Log.e("niudan", aUtilityBase.localize(aString.format("%s%s%s\n%s", m_sWarning2[61][0], m_sWarning2[61][1], m_sWarning2[61][2], m_sWarning2[61][3])));
			aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s", m_sWarning2[62][0], m_sWarning2[62][1], m_sWarning2[62][2], m_sWarning2[62][3])));
		}else if(m_iGatyaMessageFlag == 12){
			aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s", m_sWarning2[60][0], m_sWarning2[60][1], m_sWarning2[60][2], m_sWarning2[60][3])));
		}
		
	}
	
}
