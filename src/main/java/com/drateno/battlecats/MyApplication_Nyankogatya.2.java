package com.drateno.battlecats;

import android.annotation.SuppressLint;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.purchase3.aPurchase;
import com.drateno.sdk.game.Drateno4GameAnalytics;

/**
 * WrongCall is suppressed because onDraw() is called directly to draw a frame before a popup or
 * scene change takes over.
 */
@SuppressLint("WrongCall")
public class MyApplication_Nyankogatya extends MyApplication_Stamp {

	/**
	 * Runs one frame of this screen's logic. It returns false as soon as it raises a popup, starts
	 * a scene change or hands over to the tutorial or network flag. The later steps of that frame
	 * (door movement, counters, the button 5 highlight) are then skipped. It returns true only
	 * after a full pass.
	 */
	boolean NyankogatyaUpdate(){
		
		// m_iPosterCount advances while either poster is in state 2 and is held at 10.
		if(m_iPosterFlag[0] == 2 || m_iPosterFlag[1] == 2){
			m_iPosterCount++;
		}
		if(m_iPosterCount == 9){
		}
		if(m_iPosterCount >= 10){
			m_iPosterCount = 10;
		}
		// Buttons act on a delay. A release starts m_iBAC[n] at 1, and each frame advances it.
		// Only when it passes the last index of m_iButtonAnimation does the action run and the
		// counter go back to 0. The else-if chain lets only one button animation advance per
		// frame, and nothing here runs while a poster is up, a door moves or a fade plays.
		if(m_iPosterFlag[0] != 2 && m_iPosterFlag[1] != 2 && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bFadeFlag){
			if(m_iBAC[0] >= 1){
				m_iBAC[0]++;
				if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
					m_iBAC[0] = 0;
					gatya10Count = 0;
					gatya10Flag  = false;
					m_iStroageUnitSelect = 0;
					for(int i = 0; i < arraySize(nyankoUnitSelect); i++){
						nyankoUnitSelect[i] = 0;
					}
					for(int i = 0; i < arraySize(nyankoUnitUseFlag); i++){
						nyankoUnitUseFlag[i] = false;
					}
					
					// A type 1 pull becomes a 10-pull only when at least 10 N tickets are held.
					if(m_iGatyaType == 1){
						if(m_iTicketNSave.get() >= 10){
							gatya10Flag = true;
						}
					}
								
					int iGatya = 0;
					if(m_iGatyaType == 0){
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
							// Each data set list ends at its first -1 or at the array end. iGatya
							// is the total entry count of both lists.
							for(int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								iGatya++;
							}
							for(int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								iGatya++;
							}
						}
					}
					else{
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
							for(int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								iGatya++;
							}
							for(int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								iGatya++;
							}
						}
					}
					// An empty selected set (no entry before the -1 end marker in either list)
					// forces message 5, unless another message is already pending.
					if(iGatya == 0 && m_iGatyaMessageFlag == 0){
						m_iGatyaMessageFlag = 5;
					}
					// Messages 1 to 5 abort with popup 40002. Messages 10, 11 and 12 show alerts
					// from warning rows 61, 62 and 60 and do not return, but they also keep
					// roulette() from running this time.
					if(m_iGatyaMessageFlag >= 1 && m_iGatyaMessageFlag <= 5){
						onDraw();
						m_bPopUpFlag = true;
						m_iPopUpType = 40002;
						return false;
					}
					if (m_iGatyaMessageFlag == 10) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format(
								"%s%s%s\n%s",
								m_sWarning2[61][0],
								m_sWarning2[61][1],
								m_sWarning2[61][2],
								m_sWarning2[61][3]
						)));
					}
					else if (m_iGatyaMessageFlag == 11) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format(
								"%s%s%s\n%s",
								m_sWarning2[62][0],
								m_sWarning2[62][1],
								m_sWarning2[62][2],
								m_sWarning2[62][3]
						)));
					}
					else if (m_iGatyaMessageFlag == 12) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format(
								"%s%s%s\n%s",
								m_sWarning2[60][0],
								m_sWarning2[60][1],
								m_sWarning2[60][2],
								m_sWarning2[60][3]
						)));
					}
					else if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
									
						// iGatyaFlag counts occupied box slots. A single pull needs fewer than 64,
						// a 10-pull fewer than 55. For example, 54 occupied plus 10 results is 64.
						int iGatyaFlag = 0;
						for(int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++){
							if(m_iGatyaBoxFlagSave[i] >= 1){
								iGatyaFlag++;
							}
						}
						// Price row t is 0 by default. It is 1 only when gatyaRareSallOSave is
						// false and row 1 holds a positive price, so a zero or negative row 1
						// falls back to row 0.
						int t = 0;
						if(!gatyaRareSallOSave){
							t = 1;
							if(m_iGatyaCatFood[1][m_iGatyaSetType] <= 0){
								t = 0;
							}
						}
						// For type 0 a pull is refused only when there is no R ticket and the food
						// is below the chosen price. Popup 60000 with ShowState 1 needs all three
						// isShow flags; otherwise popup 1 is used.
						if(m_iGatyaType == 0 && m_iTicketRSave.get() < 1 && m_iCatFoodSave.get() < m_iGatyaCatFood[t][m_iGatyaSetType]){
							m_bPopUpFlag = true;
							if (isShowNotGold_stage && isShowIAPALL_telecom3 && isShowIAP_telecom3) {
								m_iPopUpType = 60000;
								ShowState = 1;
							}else {
								m_iPopUpType = 1;
							}
							return false;
						}
						else if(m_iGatyaType != 1 || m_iTicketNSave.get() >= 1){
							if((gatya10Flag == false && iGatyaFlag >= 64) || (gatya10Flag == true && iGatyaFlag >= 55)){
								onDraw();
								m_bPopUpFlag = true;
								m_iPopUpType = 40001;
								return false;
							}
							else if(iGatyaFlag >= 64){
								onDraw();
								m_bPopUpFlag = true;
								m_iPopUpType = 40001;
								return false;
							}
							else{
			
								// When the pull would be paid with food because no R ticket is
								// held, confirmation popup 2 comes first. roulette() runs directly
								// only when a ticket is used.
								if(m_iGatyaType == 0 && m_iTicketRSave.get() == 0 && m_iCatFoodSave.get() >= m_iGatyaCatFood[t][m_iGatyaSetType]){
									onDraw();
									m_bPopUpFlag = true;
									m_iPopUpType = 2;
									return false;
								}
								roulette();
							}
						}
					}
				}
			}
			else if(m_iBAC[1] >= 1){
				if(m_iBAC[1] >= 1){
					m_iBAC[1]++;
					if(m_iBAC[1] > arraySize(m_iButtonAnimation)-1){
						m_iBAC[1] = 0;
						m_bFlag[13] = true;
						m_bStorageFlag = true;
					}
				}
			}
			else if(m_iBAC[2] >= 1){
				m_iBAC[2]++;
				if(m_iBAC[2] > arraySize(m_iButtonAnimation)-1){
					m_iBAC[2] = 0;
					// Stepping back below 0 wraps to the highest index of m_iGatyaSelectNumber
					// whose entry is not -1.
					m_iGatyaSetType--;
					if(m_iGatyaSetType <= -1){
						for(int i = arraySize(m_iGatyaSelectNumber) - 1; i >= 0; i--){
							if(m_iGatyaSelectNumber[i] != -1){
								m_iGatyaSetType = i;
								break;
							}
						}
					}
					
					// The previous set's images are released so the img3 slots can be refilled
					// from 0. Entries of list 1 come first, then list 2, in the same order as the
					// counts used elsewhere.
					for(int i = 0; i < arraySize(img3); i++){
						if(img3[i].isCreated()){
							img3[i].release();
						}
					}
					int iGatya = 0;
					if(m_iGatyaType == 0){
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
							for(int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								// The image variant follows the save flag: "_z" when the flag is
								// 0, "_f" otherwise.
								if(m_iGatyaUnitFlagSave[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
									img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png", m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								else{
									img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png", m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								iGatya++;
							}
							for(int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								// Items 0, 2, 3, 4 and 5 use language-specific images, suffixed
								// with localize("lang"). All other items share one image.
								if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 0 || m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 2 || m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 3 || m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 4 || m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 5){
									if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
									}
									else{
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
									}
								}
								else{
									if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
									else{
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
								}
								iGatya++;
							}
							text[0].setText(m_sGatyatxt[m_iGatyaSetType], "FONT_SYSTEM_BOLD", 24, 0);
						}
					}
					else{
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
							for(int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								if(m_iGatyaUnitFlagSave[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
									img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png", m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								else{
									img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png", m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								iGatya++;
							}
							for(int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 0 || m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 2 || m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 3 || m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 4 || m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 5){
									if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
									}
									else{
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
									}
								}
								else{
									if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
									else{
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
								}
								iGatya++;
							}
							text[0].setText(m_sGatyatxt[m_iGatyaSetType], "FONT_SYSTEM_BOLD", 24, 0);
						}
					}
				}
			}
			else if(m_iBAC[3] >= 1){
				m_iBAC[3]++;
				if(m_iBAC[3] > arraySize(m_iButtonAnimation)-1){
					m_iBAC[3] = 0;
					m_iGatyaSetType++;
					// Stepping forward wraps to 0 at the last index of m_iGatyaSelectNumber or at
					// any -1 entry.
					if(m_iGatyaSetType >= arraySize(m_iGatyaSelectNumber)-1 || (m_iGatyaSelectNumber[m_iGatyaSetType] == -1)){
						m_iGatyaSetType = 0;
					}
					for(int i = 0; i < arraySize(img3); i++){
						if(img3[i].isCreated()){
							img3[i].release();
						}
					}
					int iGatya = 0;
					if(m_iGatyaType == 0){
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
							for(int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								if(m_iGatyaUnitFlagSave[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
									img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png", m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								else{
									img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png", m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								iGatya++;
							}
							for(int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 0 || m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 2 || m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 3 || m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 4 || m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 5){
									if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
									}
									else{
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
									}
								}
								else{
									if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
									else{
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
								}
								iGatya++;
							}
							text[0].setText(m_sGatyatxt[m_iGatyaSetType], "FONT_SYSTEM_BOLD", 24, 0);
						}
					}
					else{
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
							for(int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								if(m_iGatyaUnitFlagSave[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
									img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png", m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								else{
									img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png", m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								iGatya++;
							}
							for(int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 0 || m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 2 || m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 3 || m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 4 || m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 5){
									if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
									}
									else{
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
									}
								}
								else{
									if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
									else{
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
								}
								iGatya++;
							}
							text[0].setText(m_sGatyatxt[m_iGatyaSetType], "FONT_SYSTEM_BOLD", 24, 0);
						}
					}
				}
			}
			else if(m_iBAC[5] >= 1){
				// m_bFlag[10] stays set for the whole button 5 animation, so the highlight cannot
				// drop before m_bFlag[1] starts the exit.
				m_iBAC[5]++;
				m_bFlag[10] = true;
				if(m_iBAC[5] > arraySize(m_iButtonAnimation)-1){
					m_iBAC[5] = 0;
					m_bFlag[1] = true;
				}
			}
			else if(m_iBAC[7] >= 1){
				m_iBAC[7]++;
				if(m_iBAC[7] > arraySize(m_iButtonAnimation)-1){
					m_iBAC[7] = 0;
					
					// Button 7 sets gatya10Flag for type 0 and clears it for type 1. The counter
					// and selection state are reset before any check, the same way as for button
					// 0.
					gatya10Count = 0;
					if(m_iGatyaType == 0){
						gatya10Flag = true;
					}
					else if(m_iGatyaType == 1){
						gatya10Flag = false;
					}
					m_iStroageUnitSelect = 0;
					for(int i = 0; i < arraySize(nyankoUnitSelect); i++){
						nyankoUnitSelect[i] = 0;
					}
					for(int i = 0; i < arraySize(nyankoUnitUseFlag); i++){
						nyankoUnitUseFlag[i] = false;
					}
								
					int iGatya = 0;
					if(m_iGatyaType == 0){
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
							for(int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								iGatya++;
							}
							for(int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								iGatya++;
							}
						}
					}
					else{
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
							for(int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								iGatya++;
							}
							for(int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								iGatya++;
							}
						}
					}
					if(iGatya == 0 && m_iGatyaMessageFlag == 0){
						m_iGatyaMessageFlag = 5;
					}

					if(m_iGatyaMessageFlag >= 1 && m_iGatyaMessageFlag <= 5){
						onDraw();
						m_bPopUpFlag = true;
						m_iPopUpType = 40002;
						return false;
					}
					if (m_iGatyaMessageFlag == 10) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format(
								"%s%s%s\n%s",
								m_sWarning2[61][0],
								m_sWarning2[61][1],
								m_sWarning2[61][2],
								m_sWarning2[61][3]
						)));
					}
					else if (m_iGatyaMessageFlag == 11) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format(
								"%s%s%s\n%s",
								m_sWarning2[62][0],
								m_sWarning2[62][1],
								m_sWarning2[62][2],
								m_sWarning2[62][3]
						)));
					}
					else if (m_iGatyaMessageFlag == 12) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format(
								"%s%s%s\n%s",
								m_sWarning2[60][0],
								m_sWarning2[60][1],
								m_sWarning2[60][2],
								m_sWarning2[60][3]
						)));
					}
					else if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){

						int iGatyaFlag = 0;
						for(int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++){
							if(m_iGatyaBoxFlagSave[i] >= 1){
								iGatyaFlag++;
							}
						}
						
						// The 10-pull price row c is 0, or 2 when gatyaRareSallTSave is false and
						// row 2 is positive.
						int c = 0;
						if(!gatyaRareSallTSave){
							c = 2;
							if(m_iGatyaCatFood[2][m_iGatyaSetType] <= 0){
								c = 0;
							}
						}
						
						// A type 0 10-pull needs eight times the row price. For example, a price
						// of 150 needs 1200 food. Unlike the single pull, only two isShow flags
						// decide between popup 60000 and popup 1.
						if(m_iGatyaType == 0 && m_iCatFoodSave.get() < m_iGatyaCatFood[c][m_iGatyaSetType]*8){
							m_bPopUpFlag = true;
							if (isShowNotGold_stage && isShowIAP_telecom3) {
								m_iPopUpType = 60000;
								ShowState = 1;
							}else {
								m_iPopUpType = 1;
							}
							
							return false;
						}
						else if(m_iGatyaType != 1 || m_iTicketNSave.get() >= 1){
							if((gatya10Flag == false && iGatyaFlag >= 64) || (gatya10Flag == true && iGatyaFlag >= 55)){
								onDraw();
								m_bPopUpFlag = true;
								m_iPopUpType = 40001;
								return false;
							}
							else{
			
								// For type 0, food is the only payment here, so confirmation popup
								// 2 is raised before any roll. Type 1 rolls straight away.
								if(m_iGatyaType == 0 && m_iCatFoodSave.get() >= m_iGatyaCatFood[c][m_iGatyaSetType]){
									m_bPopUpFlag = true;
									m_iPopUpType = 2;
									return false;
								}
								roulette();
							}
						}
					}
				}
			}
			else if(m_iBAC[14] >= 1){
				m_iBAC[14]++;
				if(m_iBAC[14] > arraySize(m_iButtonAnimation)-1){
					m_iBAC[14] = 0;
					// The first press runs tutorial 8 once. It marks it as seen in the save,
					// restarts all tutorial timers and lowers BGM volume to 50.
					if(m_iTutorialSave[8] == 0){
						onDraw();
						m_iTutorialSave[8] = 1;
						m_bTutorialFlag = true;
						for(int i = 0; i < arraySize(m_iTutorialTime); i++){
							m_iTutorialTime[i] = 0;
						}
						
						aSound.getInstance().setBGMVolume(50);
						return false;
					}
					else if(m_iCatFoodSave.get() >= 900000){
						onDraw();
						m_bPopUpFlag = true;
						m_iPopUpType = 10000;
						return false;
					}
					else{
						onDraw();
						browser_tag = 0;
						m_bNetworkFlag = true;

						return false;
					}
				}
			}
			else if(m_iBAC[15] >= 1){
				m_iBAC[15]++;
				if(m_iBAC[15] > arraySize(m_iButtonAnimation)-1){
					m_iBAC[15] = 0;
					my_scene = 1;
					browser_tag = 0;
					// The new listener is installed before requestProducts, so the product
					// response is delivered to it. The indicator stays up until that listener
					// removes it.
					MyUtilityListener mu = new MyUtilityListener();
					aUtilityBase.getInstance().setListener(mu);
					aPurchase.getInstance().requestProducts(MyCatFood.nekokan_product_id);
					aUtilityBase.getInstance().showIndicatorView();
				}
			}
			else if(m_iBAC[16] >= 1){
				m_iBAC[16]++;
				if(m_iBAC[16] > arraySize(m_iButtonAnimation)-1){
					m_iBAC[16] = 0;
					onDraw();
					m_bPopUpFlag = true;
					m_iPopUpType = 40003;
					return false;
				}
			}
			else if(m_iBAC[17] >= 1){
				m_iBAC[17]++;
				if(m_iBAC[17] > arraySize(m_iButtonAnimation)-1){
					m_iBAC[17] = 0;
					m_bPopUpFlag = true;
					m_iPopUpType = 40005;
					onDraw();
					return false;
				}
			}
			else{
				if(m_iGatyaFlag == 0){
					
					int iGatyaNumber = 0;
					for(int i = 0; i < arraySize(m_iGatyaNumber); i++){
						if(m_iGatyaNumber[i] == 1){
							iGatyaNumber++;
						}
					}

					// The press sound (10) plays once per hold. m_bSndPushFlag latches it until
					// the touch leaves the button. Buttons 2 and 3 stay silent with fewer than two
					// available sets.
					for(int i = 0; i < 4; i++){
						if(isTouch() && SquareCollision(m_iPushButton[i][0],m_iPushButton[i][1],m_iPushButton[i][2],m_iPushButton[i][3])){
							if(!m_bFlag[9]){
								if(!m_bSndPushFlag[i]){
									// the set-switch buttons only sound when at least two sets are available
									if(!((i == 2 && iGatyaNumber < 2) || (i == 3 && iGatyaNumber < 2))){
										aSound.getInstance().play(10);
										m_bSndPushFlag[i] = true;
									}
								}
							}
						}
						else{
							m_bSndPushFlag[i] = false;
						}
					}
					if(isTouch() && SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
						if(!m_bFlag[9]){
							if(!m_bSndPushFlag[5]){
								aSound.getInstance().play(10);
								m_bSndPushFlag[5] = true;
							}
						}
					}
					else{
						m_bSndPushFlag[5] = false;
					}
					for(int i = 0; i < 2; i++){
						// Buttons 7 and 8 respond only for type 0, or when more than 9 N tickets
						// are held.
						if(m_iGatyaType != 1 || m_iTicketNSave.get() > 9){
							if(isTouch() && SquareCollision(m_iPushButton[i+7][0],m_iPushButton[i+7][1],m_iPushButton[i+7][2],m_iPushButton[i+7][3])){
								if(!m_bFlag[9]){
									if(!m_bSndPushFlag[i+7]){
										aSound.getInstance().play(10);
										m_bSndPushFlag[i+7] = true;
									}
								}
							}
							else{
								m_bSndPushFlag[i+7] = false;
							}
						}
					}
					if(!m_bStroageUnitMoveFlag && isTouch() && SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3])){
						if(!m_bSndPushFlag[14]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[14] = true;
						}
					}
					else{
						m_bSndPushFlag[14] = false;
					}
					if(!m_bStroageUnitMoveFlag && isTouch() && SquareCollision(m_iPushButton[15][0],m_iPushButton[15][1],m_iPushButton[15][2],m_iPushButton[15][3])){
						if(!m_bSndPushFlag[15]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[15] = true;
						}
					}
					else{
						m_bSndPushFlag[15] = false;
					}
					if(m_iGatyaType == 0 && gatyaMillionFlag[0] == true && isTouch() && SquareCollision(m_iPushButton[16][0],m_iPushButton[16][1],m_iPushButton[16][2],m_iPushButton[16][3])){
						if(!m_bSndPushFlag[16]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[16] = true;
						}
					}
					else{
						m_bSndPushFlag[16] = false;
					}
					// Button 17 needs gatyaKakutei[set][1] of at least 1. Its hit box moves up by
					// 61 when gatyaMillionFlag[0] is set, and the release check further down uses
					// the same two boxes.
					if(m_iGatyaType == 0 && ((gatyaMillionFlag[0] == false && gatyaKakutei[m_iGatyaSetType][1] >= 1 && isTouch() && SquareCollision(m_iPushButton[17][0],m_iPushButton[17][1],m_iPushButton[17][2],m_iPushButton[17][3])) || (gatyaMillionFlag[0] == true && gatyaKakutei[m_iGatyaSetType][1] >= 1 && isTouch() && SquareCollision(m_iPushButton[17][0],m_iPushButton[17][1]-61,m_iPushButton[17][2],m_iPushButton[17][3])))){
						if(!m_bSndPushFlag[17]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[17] = true;
						}
					}
					else{
						m_bSndPushFlag[17] = false;
					}
				
					// Releases form an else-if chain, so at most one button acts per frame. The
					// back key is only looked at when no earlier button was hit.
					if(isTouchUp() && SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])){
						if(!m_bFlag[9]){
							// The sound only signals the outcome: 15 rejected, 11 food
							// confirmation, 14 roll. m_iBAC[0] is started in every case, and the
							// checks at its end repeat these conditions and raise the matching
							// popup.
							if(m_iGatyaType == 0){
								m_LegendFlag1 = 1;
								if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
									int t2 = 0;
									if(!gatyaRareSallOSave){
										t2 = 1;
										if(m_iGatyaCatFood[1][m_iGatyaSetType] <= 0){
											t2 = 0;
										}
									}
									if(m_iTicketRSave.get() < 1 && m_iCatFoodSave.get() < m_iGatyaCatFood[t2][m_iGatyaSetType]){
										aSound.getInstance().play(15);
									}
									else{
										int iGatyaFlag = 0;
										for(int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++){
											if(m_iGatyaBoxFlagSave[i] >= 1){
												iGatyaFlag++;
											}
										}
										if(m_iGatyaType == 0 && m_iTicketRSave.get() < 1 && m_iCatFoodSave.get() < m_iGatyaCatFood[t2][m_iGatyaSetType]){
											aSound.getInstance().play(15);
										}
										else if(m_iGatyaType == 1 && m_iTicketNSave.get() < 1){
											aSound.getInstance().play(15);
										}
										else{
											if(iGatyaFlag >= 64){
												aSound.getInstance().play(15);
											}
											else{
												int iGatya = 0;
												for(int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
													iGatya++;
												}
												for(int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
													iGatya++;
												}
												if(iGatya == 0){
													aSound.getInstance().play(15);
												}
												else if(m_iGatyaType == 0 && m_iTicketRSave.get() == 0 && m_iCatFoodSave.get() >= m_iGatyaCatFood[t2][m_iGatyaSetType]){
													aSound.getInstance().play(11);
												}
												else{
													aSound.getInstance().play(14);
												}
											}
										}
									}
								}
								else{
									aSound.getInstance().play(15);
								}
								m_iBAC[0]++;
							}
							else{
								if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
									int iGatyaFlag = 0;
									for(int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++){
										if(m_iGatyaBoxFlagSave[i] >= 1){
											iGatyaFlag++;
										}
									}
									// Type 1 with 10 or more N tickets takes the 10-pull path,
									// which logs "NOMAL_CAPSULE_10" and uses the 55-slot limit.
									if(m_iTicketNSave.get() < 10){
										if(m_iGatyaType == 1 && m_iTicketNSave.get() < 1){
											aSound.getInstance().play(15);
										}
										else if(m_iGatyaType == 1 && m_iTicketNSave.get() < 1){
											aSound.getInstance().play(15);
										}
										else{
											if(iGatyaFlag >= 64){
												aSound.getInstance().play(15);
											}
											else{
												Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "NOMAL_CAPSULE_1");
												int iGatya = 0;
												for(int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
													iGatya++;
												}
												for(int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
													iGatya++;
												}
												if(iGatya == 0){
													aSound.getInstance().play(15);
												}
												else{
													aSound.getInstance().play(14);
												}
											}
										}
									}
									else{
										Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "NOMAL_CAPSULE_10");
										
										if(m_iGatyaType == 1 && m_iTicketNSave.get() < 10){
											aSound.getInstance().play(15);
										}
										else{
											if(iGatyaFlag >= 55){
												aSound.getInstance().play(15);
											}
											else{
												int iGatya = 0;
												for(int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
													iGatya++;
												}
												for(int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
													iGatya++;
												}
												if(iGatya == 0){
													aSound.getInstance().play(15);
												}
												else{
													aSound.getInstance().play(14);
												}
											}
										}
									}
								}
								else{
									aSound.getInstance().play(15);
								}
								m_iBAC[0]++;
							}
						}
					}
					else if(isTouchUp() && SquareCollision(m_iPushButton[1][0],m_iPushButton[1][1],m_iPushButton[1][2],m_iPushButton[1][3])){
						if(!m_bFlag[9]){
							aSound.getInstance().play(11);
							m_iBAC[1]++;
						}
					}
					else if(isTouchUp() && SquareCollision(m_iPushButton[2][0],m_iPushButton[2][1],m_iPushButton[2][2],m_iPushButton[2][3])){
						int iGatyaNumber2 = 0;
						for(int i = 0; i < arraySize(m_iGatyaNumber); i++){
							if(m_iGatyaNumber[i] == 1){
								iGatyaNumber2++;
							}
						}
							
						if(!m_bFlag[9]){
							if(iGatyaNumber2 >= 2 && m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
								aSound.getInstance().play(11);
								m_iBAC[2]++;
							}
						}
					}
					else if(isTouchUp() && SquareCollision(m_iPushButton[3][0],m_iPushButton[3][1],m_iPushButton[3][2],m_iPushButton[3][3])){
						int iGatyaNumber2 = 0;
						for(int i = 0; i < arraySize(m_iGatyaNumber); i++){
							if(m_iGatyaNumber[i] == 1){
								iGatyaNumber2++;
							}
						}
							
						if(!m_bFlag[9]){
							if(iGatyaNumber2 >= 2 && m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
								aSound.getInstance().play(11);
								m_iBAC[3]++;
							}
						}
					}
					else if(isTouchUp() && SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
						if(!m_bFlag[9]){
							aSound.getInstance().play(11);
							m_iBAC[5]++;
						}
					}
					else if(isBackKeyPressed()){
						m_bFlag[10] = true;
						m_bFlag[1] = true;
					}
					else if(isTouchUp() && SquareCollision(m_iPushButton[7][0],m_iPushButton[7][1],m_iPushButton[7][2],m_iPushButton[7][3])){
						if(!m_bFlag[9]){
							if(m_iGatyaType == 0){
								m_LegendFlag10 = 1;
								if(!m_bFlag[9]){
									if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
										int t2 = 0;
										if(!gatyaRareSallOSave){
											t2 = 1;
											if(m_iGatyaCatFood[1][m_iGatyaSetType] <= 0){
												t2 = 0;
											}
										}
										if(m_iCatFoodSave.get() >= m_iGatyaCatFood[t2][m_iGatyaSetType]){
											int iGatyaFlag = 0;
											for(int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++){
												if(m_iGatyaBoxFlagSave[i] >= 1){
													iGatyaFlag++;
												}
											}
											if(m_iCatFoodSave.get() < m_iGatyaCatFood[t2][m_iGatyaSetType]){
												aSound.getInstance().play(15);
											}
											else{
												if(iGatyaFlag >= 55){
													aSound.getInstance().play(15);
												}
												else{
													int iGatya = 0;
													for(int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
														iGatya++;
													}
													for(int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
														iGatya++;
													}
													if(iGatya == 0){
														aSound.getInstance().play(15);
													}
													else{
														aSound.getInstance().play(11);
													}
												}
											}
										}
										else{
											aSound.getInstance().play(15);
										}
									}
									else{
										aSound.getInstance().play(15);
									}
									m_iBAC[7]++;
								}
							}
							else if(m_iGatyaType == 1){
								if(m_iTicketNSave.get() >= 10){
									if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
										int iGatyaFlag = 0;
										for(int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++){
											if(m_iGatyaBoxFlagSave[i] >= 1){
												iGatyaFlag++;
											}
										}
										if(m_iGatyaType == 1 && m_iTicketNSave.get() < 1){
											aSound.getInstance().play(15);
										}
										else{
											if(iGatyaFlag >= 64){
												aSound.getInstance().play(15);
											}
											else{
												int iGatya = 0;
												for(int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
													iGatya++;
												}
												for(int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
													iGatya++;
												}
												if(iGatya == 0){
													aSound.getInstance().play(15);
												}
												else{
													aSound.getInstance().play(14);
												}
											}
										}
									}
									else{
										aSound.getInstance().play(15);
									}
									m_iBAC[7]++;
	
									Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "NOMAL_CAPSULE_1");
								}
							}
						}
					}
					else if(isTouchUp() && SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3])){
						if(m_iCatFoodFlagSave >= 1){
							aSound.getInstance().play(11);
							m_iBAC[14]++;
						}
					}
					else if(isTouchUp() && SquareCollision(m_iPushButton[15][0],m_iPushButton[15][1],m_iPushButton[15][2],m_iPushButton[15][3])
					&& !m_bItemFlag){
						if(m_iItemShopFlagSave >= 1){
							aSound.getInstance().play(11);
							m_iBAC[15]++;
							m_iTextCount[0] = 0;
							m_iItemShopOrXP = 1;
						}
					}
					else if(m_iGatyaType == 0 && gatyaMillionFlag[0] == true && isTouchUp() && SquareCollision(m_iPushButton[16][0],m_iPushButton[16][1],m_iPushButton[16][2],m_iPushButton[16][3])
					&& !m_bItemFlag){
							aSound.getInstance().play(11);
							m_iBAC[16]++;
					}
					else if(m_iGatyaType == 0 && ((gatyaMillionFlag[0] == false && gatyaKakutei[m_iGatyaSetType][1] >= 1 && isTouchUp() && SquareCollision(m_iPushButton[17][0],m_iPushButton[17][1],m_iPushButton[17][2],m_iPushButton[17][3])) || (gatyaMillionFlag[0] == true && gatyaKakutei[m_iGatyaSetType][1] >= 1 && isTouchUp() && SquareCollision(m_iPushButton[17][0],m_iPushButton[17][1]-61,m_iPushButton[17][2],m_iPushButton[17][3])))){
							aSound.getInstance().play(11);
							m_iBAC[17]++;
					}
				}
			}
		}
		// m_iGatyaFlag: 0 idle with buttons live, 1 capsule animation, 2 result reveal. State 1
		// moves to 2 below. State 2 returns to 1 for the next result of a 10-pull.
		if(m_iGatyaFlag == 1){
			m_iGatyaCount++;
			
			if(m_iGatyaCount == 7){
				aSound.getInstance().play(43);
			}
			
			// A single pull waits for animation 1, a 10-pull for animation 6.
			if((gatya10Flag == false && m_iGatyaCount >= m_StampAnim[1].getLength()) || (gatya10Flag == true && m_iGatyaCount >= m_StampAnim[6].getLength())){
				// All fimg slots are released before loading, so no texture from the previous
				// result remains. A unit result loads its own model and animations. An item result
				// uses the shared item model, with the item texture in slot 0 and the shadow in
				// slot 10.
				for(int i = 0; i < arraySize(fimg); i++){
					if(fimg[i].isCreated()){
						fimg[i].release();
					}
				}
				
				if(m_iGatyaItemType[gatya10Count] == 0){
					if(!fimg[m_iGatyaItemSelect[gatya10Count]].isCreated()){
						fimg[m_iGatyaItemSelect[gatya10Count]].load(aUtilityBase.localize(aString.format("%03d_f.png", m_iGatyaItemSelect[gatya10Count])), aUtilityBase.localize(aString.format("%03d_f.imgcut", m_iGatyaItemSelect[gatya10Count])));
						m_fModel[0].load(aUtilityBase.localize(aString.format("%03d_f.mamodel", m_iGatyaItemSelect[gatya10Count])));
						for(int i = 0; i < arraySize(m_fAnim[0]); i++){
							m_fAnim[0][i].load(aUtilityBase.localize(aString.format("%03d_f%02d.maanim", m_iGatyaItemSelect[gatya10Count], i)));
						}
						m_fModel[0].setTextureArray(fimg);
						m_fModel[0].setAction();
					}
				}
				else if(m_iGatyaItemType[gatya10Count] == 1){
					if(m_iGatyaItemSelect[gatya10Count] == 0 || m_iGatyaItemSelect[gatya10Count] == 2 || m_iGatyaItemSelect[gatya10Count] == 3 || m_iGatyaItemSelect[gatya10Count] == 4 || m_iGatyaItemSelect[gatya10Count] == 5){
						fimg[0].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaItemSelect[gatya10Count], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("gatyaitem_000_f.imgcut")));
						fimg[10].load(aUtilityBase.localize(aString.format("gatyaitem_shadow.png")), aUtilityBase.localize(aString.format("gatyaitem_010_shadow.imgcut")));
						m_fModel[0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.mamodel")));
						m_fAnim[0][0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.maanim")));
						m_fModel[0].setTextureArray(fimg);
						m_fModel[0].setAction();
					}
					else{
						fimg[0].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaItemSelect[gatya10Count])), aUtilityBase.localize(aUtilityBase.localize("gatyaitem_000_f.imgcut")));
						fimg[10].load(aUtilityBase.localize(aString.format("gatyaitem_shadow.png")), aUtilityBase.localize(aString.format("gatyaitem_010_shadow.imgcut")));
						m_fModel[0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.mamodel")));
						m_fAnim[0][0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.maanim")));
						m_fModel[0].setTextureArray(fimg);
						m_fModel[0].setAction();
					}
				}
				if(m_iGatyaItemType[gatya10Count] == 0){
					text[1].setText(m_sUnit_Explanation[m_iGatyaItemSelect[gatya10Count]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
				}
				else if(m_iGatyaItemType[gatya10Count] == 1){
					text[1].setText(m_sCat_Explanation[m_iGatyaItemSelect[gatya10Count]][0], "FONT_SYSTEM_BOLD", 30, 1);
				}

				m_iGatyaCount = 0;
				m_iGatyaFlag = 2;
				
				m_iUnit[0][0][2] = 0;
			}
		}
		else if(m_iGatyaFlag == 2){
			m_iUnit[0][0][2]++;

			m_iGatyaCount++;
			
			if(m_iGatyaCount == 40){
				aSound.getInstance().play(29);
			}
						
			if(!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bPopUpFlag && !m_bFadeFlag){
				int iCount = 0;
				if(m_iGatyaItemType[gatya10Count] == 0){
					// Reveal length comes from m_StampAnim at field 17 of the unit data plus 2, or
					// field 1 of the ability data plus 2. Once reached, the count is held at that
					// length.
					if(m_iGatyaCount >= m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2].getLength()){
						iCount = 1;
					}
				}
				else if(m_iGatyaItemType[gatya10Count] == 1){
					if(m_iGatyaCount >= m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2].getLength()){
						iCount = 2;
					}
				}
				if(iCount == 1){
					m_iGatyaCount = m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2].getLength();
				}
				else if(iCount == 2){
					m_iGatyaCount = m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2].getLength();
				}
				if(iCount >= 1){
					if(m_iBAC[6] >= 1){
						m_iBAC[6]++;
						if(m_iBAC[6] > arraySize(m_iButtonAnimation)-1){
							m_iBAC[6] = 0;
							// After a single pull, a result with nyankoUnitUseFlag set raises
							// popup 40000 instead of fading out.
							if(!gatya10Flag){
								if(nyankoUnitUseFlag[gatya10Count]){
									m_bPopUpFlag = true;
									m_iPopUpType = 40000;
									onDraw();
									return false;
								}
								m_bFadeFlag = true;
								m_iFadeType = 1;
							}
							else{
								// A 10-pull advances gatya10Count through 0 to 9, so 10 results.
								// After the last one, popup 40004 is raised when
								// gatyaMillionFlag[1] is set; otherwise the screen fades.
								if(gatya10Count < 9){
									gatya10Count++;
									m_iGatyaFlag = 1;
									// Later results of a 10-pull start state 1 with the count
									// already at the length of animation 6. The next frame's
									// increment then exceeds it, so the capsule animation is
									// skipped and the next result loads at once.
									m_iGatyaCount = m_StampAnim[6].getLength();
								}
								else{
									if(gatyaMillionFlag[1]){
										m_bPopUpFlag = true;
										m_iPopUpType = 40004;
										onDraw();
										return false;
									}
									m_bFadeFlag = true;
									m_iFadeType = 1;
								}
							}
						}
					}
					else if(m_iBAC[9] >= 1){
						m_iBAC[9]++;
						if(m_iBAC[9] > arraySize(m_iButtonAnimation)-1){
							m_iBAC[9] = 0;
		
							// Power-up is refused with popup 30003 when level+1 reaches the sum of
							// the two cap fields. For example, caps of 20 and 10 refuse at level
							// 29. Box kind 2 reads m_iCatLvSave at id+1, except id 0, which reads
							// index 0.
							m_iStroageUnitSelect = nyankoUnitSelect[gatya10Count];
							if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 1){
								if(m_iFriendLvSave[m_iGatyaBoxSave[m_iStroageUnitSelect]]+1 >= (m_iUnitBuy[m_iGatyaBoxSave[m_iStroageUnitSelect]][18] + m_iUnitBuy[m_iGatyaBoxSave[m_iStroageUnitSelect]][19])){
									m_iSBAC[1] = 0;
									m_iPopUpType = 30003;
									m_bPopUpFlag = true;
									onDraw();
									return false;
								}
							}
							else if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2){
								if(m_iGatyaBoxSave[m_iStroageUnitSelect] == 0){
									if(m_iCatLvSave[m_iGatyaBoxSave[m_iStroageUnitSelect]]+1 >= (m_iAbilityData[m_iGatyaBoxSave[m_iStroageUnitSelect]][2] + m_iAbilityData[m_iGatyaBoxSave[m_iStroageUnitSelect]][3])){
										m_iSBAC[1] = 0;
										m_iPopUpType = 30003;
										m_bPopUpFlag = true;
										onDraw();
										return false;
									}
								}
								else{
									if(m_iCatLvSave[m_iGatyaBoxSave[m_iStroageUnitSelect]+1]+1 >= (m_iAbilityData[m_iGatyaBoxSave[m_iStroageUnitSelect]][2] + m_iAbilityData[m_iGatyaBoxSave[m_iStroageUnitSelect]][3])){
										m_iSBAC[1] = 0;
										m_iPopUpType = 30003;
										m_bPopUpFlag = true;
										onDraw();
										return false;
									}
								}
							}
							nyankogatyaPowerUpFlag = true;
							m_bFlag[13] = true;
							m_iStoragePowerFlag = 1;
						}
					}
					else if(m_iBAC[10] >= 1){
						m_iBAC[10]++;
						if(m_iBAC[10] > arraySize(m_iButtonAnimation)-1){
							m_iBAC[10] = 0;
							m_iPopUpType = 30001;
							m_bPopUpFlag = true;
							
							m_iStroageUnitSelect = nyankoUnitSelect[gatya10Count];
							return false;
						}
					}
					else{
						if(isTouch() && SquareCollision(m_iPushButton[6][0],m_iPushButton[6][1],m_iPushButton[6][2],m_iPushButton[6][3])){
							if(!m_bSndPushFlag[6]){
								aSound.getInstance().play(10);
								m_bSndPushFlag[6] = true;
							}
						}
						else{
							m_bSndPushFlag[6] = false;
						}
						if(isTouch() && SquareCollision(m_iPushButton[9][0],m_iPushButton[9][1],m_iPushButton[9][2],m_iPushButton[9][3])){
							if(!m_bSndPushFlag[9]){
								aSound.getInstance().play(10);
								m_bSndPushFlag[9] = true;
							}
						}
						else{
							m_bSndPushFlag[9] = false;
						}
						if(isTouch() && SquareCollision(m_iPushButton[10][0],m_iPushButton[10][1],m_iPushButton[10][2],m_iPushButton[10][3])){
							if(!m_bSndPushFlag[10]){
								aSound.getInstance().play(10);
								m_bSndPushFlag[10] = true;
							}
						}
						else{
							m_bSndPushFlag[10] = false;
						}
						if(isTouchUp() && SquareCollision(m_iPushButton[6][0],m_iPushButton[6][1],m_iPushButton[6][2],m_iPushButton[6][3])){
							aSound.getInstance().play(11);
							m_iBAC[6]++;
						}
						else if(isTouchUp() && SquareCollision(m_iPushButton[9][0],m_iPushButton[9][1],m_iPushButton[9][2],m_iPushButton[9][3])){
							aSound.getInstance().play(11);
							m_iBAC[9]++;
						}
						else if(isTouchUp() && SquareCollision(m_iPushButton[10][0],m_iPushButton[10][1],m_iPushButton[10][2],m_iPushButton[10][3])){
							aSound.getInstance().play(11);
							m_iBAC[10]++;
						}
					}
				}
			}
			// A release during the reveal jumps m_iGatyaCount to the end of the reveal animation,
			// unless m_bNewFlag marks this result. The jump passes frame 40, so sound 29 is played
			// here when it has not yet fired.
			if(m_iGatyaFlag == 2 && isTouchUp()){
				// a tap skips the reveal animation to its end
				if(!m_bNewFlag[gatya10Count]){
					if(m_iGatyaCount < 40){
						aSound.getInstance().play(29);
					}
					if(m_iGatyaItemType[gatya10Count] == 0){
						m_iGatyaCount = m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2].getLength();
					}
					else if(m_iGatyaItemType[gatya10Count] == 1){
						m_iGatyaCount = m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2].getLength();
					}
				}
			}
		}
		
		// Opening: m_iMenuNameX[0] grows as x*2+1 (0, 1, 3, 7 ... 255, 511) and is clamped to 297.
		// Only then is the other name halved toward 0.
		if(m_bFlag[0]){
			m_iCount[2]++;
			
			m_iMenuNameX[0] = m_iMenuNameX[0]*2+1;
			if(m_iMenuNameX[0] >= 297){
				m_iMenuNameX[0] = 297;
				m_iMenuNameX[1] = m_iMenuNameX[1]/2;
				m_iCount[6] = m_iCount[6]/2;
			}
			// The door index is clamped to the last frame. The opening ends only after
			// m_iMenuNameX[1] has shrunk to 0 or below.
			if(m_iCount[2] > arraySize(m_iDoor1)-1){
				m_iCount[2] = arraySize(m_iDoor1)-1;
				m_iDoorX = getWidth();
				if(m_iMenuNameX[1] <= 0){
					m_bFlag[0] = false;
					m_iCount[2] = 0;
					m_iItemShopFlag = 0;
					m_bStorageFlag = false;
					// Returning from a power-up continues the result sequence exactly as button 6
					// does.
					if(nyankogatyaPowerUpFlag && !nyankoUnitUseFlag[gatya10Count]){
						if(!gatya10Flag){
							if(nyankoUnitUseFlag[gatya10Count]){
								m_bPopUpFlag = true;
								m_iPopUpType = 40000;
								onDraw();
								m_iStoragePowerFlag = 0;
								nyankogatyaPowerUpFlag = false;
								return false;
							}
							m_bFadeFlag = true;
							m_iFadeType = 1;
						}
						else{
							if(gatya10Count < 9){
								gatya10Count++;
								m_iGatyaFlag = 1;
								m_iGatyaCount = m_StampAnim[6].getLength();
							}
							else{
								if(gatyaMillionFlag[1]){
									m_bPopUpFlag = true;
									m_iPopUpType = 40004;
									onDraw();
									m_iStoragePowerFlag = 0;
									nyankogatyaPowerUpFlag = false;
									return false;
								}
								m_bFadeFlag = true;
								m_iFadeType = 1;
							}
						}
					}
					// Power-up state is cleared on every path that completes the opening.
					m_iStoragePowerFlag = 0;
					nyankogatyaPowerUpFlag = false;
				}
			}
			else{
				m_iDoorX = m_iDoor1[m_iCount[2]];
			}
		}
		else if(m_bFlag[1]){
			m_iCount[2]++;
			
			m_iMenuNameX[1] = m_iMenuNameX[1]*2+1;
			
			m_iCount[6] = m_iCount[6]*2+1;
			if(m_iMenuNameX[1] >= 297){
				m_iMenuNameX[1] = 297;
				m_iCount[6] = 126;
				m_iMenuNameX[0] = m_iMenuNameX[0]/2;
			}
			if(m_iCount[2] > arraySize(m_iDoor1)-1){
				m_iCount[2] = arraySize(m_iDoor1)-1;
				m_iDoorX = 0;
				if(m_iMenuNameX[0] <= 0){
					onDraw();
					m_iTitleSelect = 5;
					m_iTitleinit = -1;
					
					m_iCount[2] = 0;
					m_bFlag[1] = false;

					return false;
				}
			}
			else{
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1)-1-m_iCount[2]];
			}
		}
		// The door closes in reverse order. It stays at 0 for one extra frame before the switch,
		// because the switch needs a count above the array size. The targets are checked in order:
		// power-up first, then storage, else title 999 with item shop flag 6.
		if(m_bFlag[13]){
			m_iCount[2]++;
			if(m_iCount[2] > arraySize(m_iDoor1)-1){
				m_iDoorX = 0;
			}
			else{
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1)-1-m_iCount[2]];
			}
			if(m_iCount[2] > arraySize(m_iDoor1)){
				m_iDoorX = 0;
				m_iCount[2] = 0;
				
				onDraw();
				if(nyankogatyaPowerUpFlag){
					m_iTitleSelect = 7;
					m_iTitleinit = -1;
				}
				else if(m_bStorageFlag){
					m_iTitleSelect = 100002;
					m_iTitleinit = -1;
				}
				else if(m_bFlag[13]){
					m_iTitleSelect = 999;
					m_iTitleinit = -1;
					m_iItemShopFlag = 6;
				}
				return false;
			}
		}
		
		// m_iCount[0] counts down and never goes below 0.
		m_iCount[0]--;
		if(m_iCount[0] <= 0){
			m_iCount[0] = 0;
		}

		// Counters 3 to 5 pause while poster 0 is shown.
		if(m_iPosterFlag[0] != 2){
			m_iCount[3]++;
			m_iCount[4]++;
			m_iCount[5]++;
		}
		
		// m_bFlag[10] tracks the button 5 highlight. It is set while touched. It is cleared only
		// when no button 5 animation or exit is running, so both of those keep it lit.
		if(!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag && !m_bChangeOverFlag && !m_bFlag[9]){
			if((isTouch() || isTouchUp()) && SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
				m_bFlag[10] = true;
			}
			else{
				if(m_iBAC[5] == 0 && !m_bFlag[1]){
					m_bFlag[10] = false;
				}
			}
		}
		else{
			if(m_iBAC[5] == 0 && !m_bFlag[1]){
				m_bFlag[10] = false;
			}
		}
		return true;
	}

}
