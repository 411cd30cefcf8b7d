package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.sdk.game.Drateno4GameAnalytics;

@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage {

	/**
	 * Per-frame update of the defeat sequence. m_iFlag1[15] is the phase (0 fade-in, 1 defeat
	 * animation, 2 card slide, 3 continue/return buttons, 4 OK screen) and m_iFlag1[16] counts
	 * frames within it. Early returns give false; other frames fall through to the end and usually
	 * return true.
	 */
	boolean GameLoseUpdate(){
		//--是否以2倍速來執行
		int sX = 1;
		boolean isGoToPool = false;
		m_iDoubleSpeed = sX;
//---------------------------失敗時遊戲更新
		m_iFlag1[16]+=sX;
//-----淡色入
		if(m_iFlag1[15] == 0){
			
			// The counter is raised before this check, so it passes only on the first frame of the
			// defeat. The loss counters are saved once per defeat.
			if(m_iFlag1[16] <= 1){
				//===失敗次數
				if(m_iFirstSave == 0){
					loseCountSave[0]++;
					// Clamp so the counter never exceeds 999999999 however many defeats pile up.
					if(loseCountSave[0]>=999999999) loseCountSave[0]=999999999;
				}

				if(m_iStageLv == 0){
					if(m_iFlag1[0] == 5){
						loseCountSave[1]++;
						if(loseCountSave[1]>=999999999) loseCountSave[1]=999999999;
					}else if(m_iFlag1[0] == 6){
						loseCountSave[2]++;
						if(loseCountSave[2]>=999999999) loseCountSave[2]=999999999;
					}
				}
				if(m_iStageLv == 2 && m_iFlag1[0] == 46){
					loseCountSave[3]++;
					if(loseCountSave[3]>=999999999) loseCountSave[3]=999999999;
				}
				if(m_iStageLv == 0 && m_iFlag1[0] == 47){
					loseCountSave[4]++;
					if(loseCountSave[4]>=999999999) loseCountSave[4]=999999999;
				}else if(m_iStageLv == 1 && m_iFlag1[0] == 47){
					loseCountSave[5]++;
					if(loseCountSave[5]>=999999999) loseCountSave[5]=999999999;
				}else if(m_iStageLv == 2 && m_iFlag1[0] == 47){
					loseCountSave[6]++;
					if(loseCountSave[6]>=999999999) loseCountSave[6]=999999999;
				}
				m_iDDSave = 0;
				m_iDDSave4 = 0;
				save();
			}
			
			m_iWinOrLose[0]+=10*sX;
			zoom_value+=800*sX;
			// The fade lasts 20 frames, and only while m_iFlag1[12] is 0. It then switches to
			// phase 1 with the counter reset.
			if(m_iFlag1[12] == 0 && m_iFlag1[16]>=20){
				m_iFlag1[15] = 1;
				m_iFlag1[16] = 0;
				m_iWinOrLose[0] = 1000;
			}
//-----陣列播放戰敗動畫
		}else if(m_iFlag1[15] == 1){
			// The defeat animation takes one frame per entry of m_iLose_Table.
			if(m_iFlag1[16] >= arraySize(m_iLose_Table)){
				m_iFlag1[15] = 2;
				m_iFlag1[16] = 0;
			}
//------大圖卡神移動歸位
		}else if(m_iFlag1[15] == 2){
			if(m_iFlag1[16] >= 80){
				
				//如果是第一場戰敗直接換成戰敗警語(m_iFirstSave=0-----)
				if(m_iFirstSave==0){
					{
						// On a first defeat the continue offer is skipped and it goes straight to
						// the OK screen.
						if(m_iFirstSave==0)
							m_iFlag1[15] = 4;
						else
							m_iFlag1[15] = 3;
						m_iFlag1[16] = 0;
						{
							for(int i=0;i<arraySize(m_sWarning2[2]);i++){
								text[i].setText(m_sWarning2[2][i],"FONT_SYSTEM_BOLD",30,1);
							}
						}
					}
				}else{
					// Slides up 10 per frame until it reaches -100, then opens the button phase.
					m_iY[2]-=10*sX;
					if(m_iY[2]<=-100){
						m_iY[2] = -100;
						if(m_iFirstSave==0)
							m_iFlag1[15] = 4;
						else
							m_iFlag1[15] = 3;
						m_iFlag1[16] = 0;
						
//------緊急召喚^^
						int check = 0;
						int boss_per=0;
						// first living boss unit and its remaining HP in percent
						for(int i=0;i<arraySize(m_iUnit[1]);i++){
							if(m_iUnit[1][i][64] >= 1 && m_iUnit[1][i][8] >= 1){
								check = 1;
								// The first living boss's HP percent: 150 of 1000 gives 15. It is
								// raised to 1 so a living boss never shows 0%.
								boss_per = (int)((float)m_iUnit[1][i][8]/(float)m_iUnit[1][i][7]*100f);
								if(boss_per == 0)
									boss_per = 1;
								break;
							}
						}
						// With no living boss, the first "30" in the warning is replaced by the
						// current continue cost. This rewrites m_sWarning2 itself.
						if(check == 0){
							for(int i=0;i<arraySize(m_sWarning2[2]);i++)
								m_sWarning2[2][i] = m_sWarning2[2][i].replaceFirst("30", ""+CONTINUE_CAT_FOODS[reviveTime]);
							
							for(int i=0;i<arraySize(m_sWarning2[2]);i++)
								text[i].setText(m_sWarning2[2][i],"FONT_SYSTEM_BOLD",30,1);
						}else{
							
							if(_Ja_And_En_ == 0){
								for(int i=0;i<arraySize(m_sWarning2[2]);i++){
									if(i==2){
										text[i].setText(aString.format("%s%s%d%s", m_sWarning2[2][i], 
												("("+aUtilityBase.localize("boss_hp")), boss_per, "%)"), "FONT_SYSTEM_BOLD",30,1);
										
									}else
										text[i].setText(m_sWarning2[2][i],"FONT_SYSTEM_BOLD",30,1);
								}
							}else if(_Ja_And_En_ == 1){
								
							}
						}
					}
				}
			}
//------輔助按鈕彈入
		}else if(m_iFlag1[15] == 3){
			m_iPopUpCount+=1;
			if(m_iPopUpCount == 1 && m_iFirstSave >= 1)
				aSound.getInstance().play(42);
			if(m_iPopUpCount == 1){
				// X is measured from the screen centre: at width 1280, 640-345+116 gives 411.
				m_iPushButton[0][0] = getWidth()/2-345+116;
				m_iPushButton[0][1] = 472;
				m_iPushButton[0][2] = 168;
				m_iPushButton[0][3] = 89;
				
				m_iPushButton[1][0] = getWidth()/2-345+406;
				m_iPushButton[1][1] = 472;
				m_iPushButton[1][2] = 168;
				m_iPushButton[1][3] = 89;
			}
			
			// Hold on the last pop-up frame; buttons react only after that.
			if(m_iPopUpCount>arraySize(m_iPopUpAnimation)-1)
				m_iPopUpCount = arraySize(m_iPopUpAnimation)-1;
			if(m_iPopUpCount>=arraySize(m_iPopUpAnimation)-1){
				// A nonzero m_iBAC entry means that button's press animation is playing. Its
				// action runs once the animation passes its last frame.
				if(m_iBAC[0]>=1){
					m_iBAC[0]++;
					if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
						m_iBAC[0] = 0;
						//---------------------------
						if(m_iCatFoodSave.get()>=CONTINUE_CAT_FOODS[reviveTime]){
							onDraw();
							m_iCatFoodSave.sub(CONTINUE_CAT_FOODS[reviveTime]);
							if(reviveTime == 0){
								//	廣告統計第一次 REVIVE 的來源
								Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "FIRST_REVIVE_STAGE", ""+m_iStageSelect);
							}
							reviveTime++;
							m_bFadeFlag = true;
							m_iFadeType = 1;
							
							m_iLoseCatFoodFlag = 1;
							m_iPopUpCount = 0;
							//	廣告統計 REVIVE 點擊次數
							Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "REVIVE_TIMES");
							//===復活次數
							if(m_iFirstSave == 0){
								continueCountSave[0]++;
								if(continueCountSave[0]>=999999999) continueCountSave[0]=999999999;
							}
							if(m_iStageLv == 0){
								if(m_iFlag1[0] == 5){
									continueCountSave[1]++;
									if(continueCountSave[1]>=999999999) continueCountSave[1]=999999999;
								}else if(m_iFlag1[0] == 6){
									continueCountSave[2]++;
									if(continueCountSave[2]>=999999999) continueCountSave[2]=999999999;
								}
							}
							if(m_iStageLv == 2 && m_iFlag1[0] == 46){
								continueCountSave[3]++;
								if(continueCountSave[3]>=999999999) continueCountSave[3]=999999999;
							}
							if(m_iStageLv == 0 && m_iFlag1[0] == 47){
								continueCountSave[4]++;
								if(continueCountSave[4]>=999999999) continueCountSave[4]=999999999;
							}else if(m_iStageLv == 1 && m_iFlag1[0] == 47){
								continueCountSave[5]++;
								if(continueCountSave[5]>=999999999) continueCountSave[5]=999999999;
							}else if(m_iStageLv == 2 && m_iFlag1[0] == 47){
								continueCountSave[6]++;
								if(continueCountSave[6]>=999999999) continueCountSave[6]=999999999;
							}
							
							m_iDDSave = 1;
							m_iDDSave4 = 1;
							save4();
							return isGoToPool;
						}
						// Not enough cat food: open a pop-up instead of reviving.
						onDraw();
						
						m_bPopUpFlag = true;

						
						if(isShowNotGold_stage && isShowIAPALL_telecom3 && isShowIAP_telecom3){
							gameScence = 1;
							m_iPopUpType = 60000;
							ShowState=1;
						}else
							m_iPopUpType = 1;
						
						return isGoToPool;
					}
				}else if(m_iBAC[1]>=1){
					m_iBAC[1]++;
					if(m_iBAC[1]>arraySize(m_iButtonAnimation)-1){
						m_iBAC[1] = 0;
						m_iFlag1[15] = 4;
						m_iPopUpCount = 0;
						//在不是第一關whiteTiger的戰敗
						if(m_iStageLv != 0 && m_iFlag1[0] != 0){
							if(m_iFirstLoseSave == 0)
								m_iFirstLoseSave = 1;
						}
						// Once Return is chosen, the OK screen accepts only the OK button.
						m_iFlag1[24] = 1;
						//換一張戰敗的文字圖
						int loseTextMax = 0;
						for(int i_ = 0;i_<arraySize(m_sLose[m_iStageLv]);i_++){
							if(aString.isEqual(m_sLose[m_iStageLv][i_][0], "\uff20"))
								break;
							loseTextMax++;
						}
						m_iLoseText = aMath.rand(loseTextMax);
						

						m_iDDSave = 0;
						m_iDDSave4 = 0;
						save();
						
					}
				}else if(m_iBAC[14]>=1){
					m_iBAC[14]++;
					if(m_iBAC[14]>arraySize(m_iButtonAnimation)-1){
						m_iBAC[14] = 0;
//------教學
						if(m_iTutorialSave[8]==0){
							onDraw();
							m_iTutorialSave[8] = 1;
							m_bTutorialFlag = true;
							for(int i=0;i<arraySize(m_iTutorialTime);i++)
								m_iTutorialTime[i] = 0;
							aSound.getInstance().setBGMVolume(50);
							return isGoToPool;
						}
//---------------------------
						if(m_iCatFoodSave.get()>=900000){
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 10000;
							return isGoToPool;
						}
//---------------------------
						onDraw();
						browser_tag = 0;
						m_bNetworkFlag = true;
						return isGoToPool;
					}

				}else{
					if(isTouch() && 	//RETURN
						SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3]))
						m_iLoseSelect = 0;
					else if(isTouch() && 	//號召
					SquareCollision(m_iPushButton[1][0],m_iPushButton[1][1],m_iPushButton[1][2],m_iPushButton[1][3]))
						m_iLoseSelect = 1;
					
					// Plays the press sound once per touch. The flag clears when the touch leaves
					// the button.
					if(isTouch() && 	//RETURN
					SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])){
						if(!m_bSndPushFlag[0]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[0] = true;
						}
					}else
						m_bSndPushFlag[0] = false;
					if(isTouch() && 	//號召
						SquareCollision(m_iPushButton[1][0],m_iPushButton[1][1],m_iPushButton[1][2],m_iPushButton[1][3])){
						if(!m_bSndPushFlag[1]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[1] = true;
						}
					}else
						m_bSndPushFlag[1] = false;
					
					// Release starts the button animation; the action waits for it to finish.
					if(isTouchUp() && 	//RETURN
						SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])){
						m_iBAC[1]++;
						aSound.getInstance().play(11);
						
					}else if(isTouchUp() && 	//號召
						SquareCollision(m_iPushButton[1][0],m_iPushButton[1][1],m_iPushButton[1][2],m_iPushButton[1][3])){
						m_iBAC[0]++;
						aSound.getInstance().play(11);
					}
					
					if(isTouch() && //教學***************
						SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3])){
						if(!m_bSndPushFlag[14]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[14] = true;
						}
					}else
						m_bSndPushFlag[14] = false;
					if(isTouchUp() && 	//教學***************
						SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3])){
						// The tutorial button reacts only when m_iCatFoodFlagSave is at least 1.
						if(m_iCatFoodFlagSave>=1){
							aSound.getInstance().play(11);
							m_iBAC[14]++;
						}
					}
					
				}
			}
		
	//------ok
		}else if(m_iFlag1[15] == 4){
			
			m_iPopUpCount+=1;
			if(m_iPopUpCount == 1 && m_iFirstSave >= 1)
				aSound.getInstance().play(42);
			if(m_iPopUpCount>arraySize(m_iPopUpAnimation)-1){
				m_iPopUpCount = arraySize(m_iPopUpAnimation)-1;
		// ok 按的下去
				if(isTouchUp() && 
						SquareCollision(m_iPPushButton[0][0],m_iPPushButton[0][1],m_iPPushButton[0][2],m_iPPushButton[0][3])){
					
					aSound.getInstance().play(11);
					onDraw();
					m_iLoseCatFoodFlag = 0;
					m_bFadeFlag = true;
					m_iFadeType = 1;
					return isGoToPool;
			// ok 按不下去
				}else if(isTouchUp() && m_iFlag1[24] == 0){
					aSound.getInstance().play(11);
					onDraw();

					m_iLoseCatFoodFlag = 0;
					m_bFadeFlag = true;
					m_iFadeType = 1;
					return isGoToPool;
				}
			}
		}
			
			
		if(m_iFlag1[15]==11 && isTouchUp() && 
			SquareCollision(m_iPPushButton[1][0]-0, m_iPPushButton[1][1], m_iPPushButton[1][2], m_iPPushButton[1][3])){
			aSound.getInstance().play(11);
			onDraw();
			showFlag = 1;
			m_iLoseCatFoodFlag = 0;
			m_bFadeFlag = true;
			m_iFadeType = 1;
			Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "REVIVE_TO_ABILITY");
		}else{
			isDrawGridText=false;
			isGoToPool = true;
		}
		return isGoToPool;
	}
}
