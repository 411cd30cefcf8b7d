package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.purchase3.aPurchase;
import com.drateno.sdk.game.Drateno4GameAnalytics;

/**
 * The lint suppression is there because this method calls onDraw() directly, once each time it
 * hands control to a popup, tutorial or other screen.
 */
@SuppressLint("WrongCall")
public class MyApplication_Map extends MyApplication_MainMenu{
	
	/**
	 * Runs once per call and returns false as soon as control passes to a popup, tutorial, browser
	 * or another title screen. It returns true when the map screen carries on. Button actions are
	 * delayed: a press bumps an m_iBAC or m_iIBAC counter, and the action fires once that counter
	 * passes arraySize(m_iButtonAnimation)-1.
	 */
	boolean MapUpdate(){
		if(m_iItemShopFlagSave>=1&&!m_bFlag[0]&&m_iTutorialSave[7]==0){
			onDraw();
			m_iTutorialSave[7] = 1;
			// Tutorial timers are zeroed so the tutorial starts from its first step.
			// m_iTutorialSave[7] makes this happen once.
			m_bTutorialFlag = true;//チュートリアルフラグ
			for(int i=0;i<arraySize(m_iTutorialTime);i++){
				m_iTutorialTime[i] = 0;
			}
			return false;
		}
		
		m_iX[0] += m_iSpeed[0];
		m_iX[1] -= m_iSpeed[0];
		// The speed shrinks to 90% each call, so a fling slows until it drops below the snap
		// threshold of 8 further down.
		m_iSpeed[0] *= 0.9;
		// Clamp at the first page. m_iX[1] is parked 100 intervals out and the fling is stopped.
		if(m_iX[0]>m_iIntervalX/2-m_iIntervalX*m_iPageValue[0]-20){
			m_iX[0] = m_iIntervalX/2-m_iIntervalX*m_iPageValue[0]-20;
			m_iX[1] = m_iIntervalX*100;
			m_iSpeed[0] = 0;
		}else if(m_iX[0]<-(m_iIntervalX*(m_iPageValue[0]-1)+m_iIntervalX*m_iPageValue[1]+m_iIntervalX/2-20)){
			m_iX[0] = -(m_iIntervalX*(m_iPageValue[0]-1)+m_iIntervalX*m_iPageValue[1]+m_iIntervalX/2-20);
			m_iSpeed[0] = 0;
			m_iX[1] = m_iIntervalX*100;
		}
		// Scrolling is accepted only while no animation, fade, item panel or start-button press is
		// in progress.
		if(isTouch()&&!m_bFlag[0]&&!m_bFlag[1]&&!m_bFlag[2]&&!m_bFlag[3]&&!m_bFlag[13]&&m_iGameStartFlag == 0&&!m_bFadeFlag&&!m_bItemFlag&&m_iBAC[0]==0){
			// Finger movement under 10 pixels per call is treated as a tap and does not scroll.
			// Once a larger move is seen, m_bCorrection latches, and every delta scrolls until the
			// finger is released.
			if(getTouchX()-getTouchPreviousX()>-10&&getTouchX()-getTouchPreviousX()<10&&!m_bCorrection){
				m_iSpeed[0] = 0;
			}else{
				m_bCorrection = true;
			}
			if(m_bCorrection){
				m_iSpeed[0] = getTouchX()-getTouchPreviousX();
				if(m_iSpeed[0]!=0&&!m_bFlag[9]){
					m_iWarningTime = 0;
					m_iTextCount[0] = 0;
					m_bFlag[9] = true;
				}
			}
		}else{
			m_bCorrection = false;
			//速度が小さくなったら最寄りのページ位置へ寄せる
			if(m_iSpeed[0]>=0&&m_iSpeed[0]<8||m_iSpeed[0]>-8&&m_iSpeed[0]<=0){
				m_iSpeed[0] = 0;
				if(m_iX[0]%m_iIntervalX!=0){
					if(-m_iX[0]%m_iIntervalX>=m_iIntervalX/2){
						// Moves a quarter of the way toward the next page boundary, and the +4
						// guarantees a step of at least one pixel. Example with an interval of
						// 200: -130 steps by (−130+200+4)/4 = 18 to -148.
						m_iX[0] = m_iX[0]-((m_iX[0]%m_iIntervalX+m_iIntervalX+4)/4);
						if(((m_iX[0]%m_iIntervalX+m_iIntervalX+4)/4)==0){
							// If the rounded step came out as zero, it jumps straight to the
							// boundary so the snap always ends.
							m_iX[0] = (m_iX[0]/m_iIntervalX-1)*m_iIntervalX;
						}
					}else{
						// Moves back toward the nearer boundary, and the -4 guarantees at least a
						// one-pixel step. Example: -60 steps by 16 to -44, then -32, and so on
						// down to 0.
						m_iX[0] = m_iX[0]-((m_iX[0]%m_iIntervalX-4)/4);
						if(((m_iX[0]%m_iIntervalX-4)/4)==0){
							m_iX[0] = (m_iX[0]/m_iIntervalX)*m_iIntervalX;
						}
					}
				}
			}
			if(!isTouchUp()){
				// The flag stays set on the touch-up call itself, so lifting a finger after a drag
				// does not also count as a button release below, which requires !m_bFlag[9].
				m_bFlag[9] = false;
			}
		}
		if(m_iSpeed[0]<0){
			if(m_iMapSelect[0]!=-(m_iX[0]/m_iIntervalX)){
				aSound.getInstance().play(10);
			}
			m_bSndPushFlag[6] = false;
		}else if(m_iSpeed[0]>0){
			if(m_iMapSelect[1]!=(m_iIntervalX*100+m_iX[0])/m_iIntervalX){
				aSound.getInstance().play(10);
			}
			m_bSndPushFlag[6] = false;
		}else if(m_iX[0]%m_iIntervalX==0&&m_iSpeed[0]==0&&!m_bSndPushFlag[6]){
			aSound.getInstance().play(10);
			m_bSndPushFlag[6] = true;
		}
		// These updates must come after the sound checks above, which compare the new position
		// with the previous call's page indices. Moving them earlier would silence the page tick.
		if(m_iMapSelect[0]!=-(m_iX[0]/m_iIntervalX)){m_iMapSelect[0] = -(m_iX[0]/m_iIntervalX);}
		// The 100-page bias keeps the numerator positive, so integer division rounds the same way
		// on both sides of zero. Example with an interval of 200 and m_iX[0] = -130: index [0] =
		// -(-130/200) = 0, while index [1] = (20000-130)/200 = 99.
		if(m_iMapSelect[1]!=(m_iIntervalX*100+m_iX[0])/m_iIntervalX){m_iMapSelect[1] = ((m_iIntervalX*100+m_iX[0])/m_iIntervalX);}
		
		//選択中のステージへマップをスクロールさせる
		if(m_iStageLv<3){
			// Past the halfway point of a page, the next page's stage becomes the target.
			// m_iPageValue[0] converts a page index into a stage index.
			if(-m_iX[0]%m_iIntervalX>=m_iIntervalX/2){
				if(m_iMapSelect[0]+1-m_iPageValue[0]!=m_iMapSelect[2]){
					m_iMapSelect[2] = m_iMapSelect[0]+1-m_iPageValue[0];
					// Places the selected stage's map coordinate at (getWidth()/2 - 80, 400) on
					// screen. m_iMapX[1] and m_iMapY[1] hold the remaining distance that the
					// easing below works off.
					m_iTmp[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]+(getWidth()/2-(160/2));
					m_iTmp[1] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]+(320+(160/2));
					m_iMapX[1] = m_iMapX[0]-m_iTmp[0];
					m_iMapY[1] = m_iMapY[0]-m_iTmp[1];
				}
			}else{
				if(m_iMapSelect[0]-m_iPageValue[0]!=m_iMapSelect[2]){
					m_iMapSelect[2] = m_iMapSelect[0]-m_iPageValue[0];
					m_iTmp[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]+(getWidth()/2-(160/2));
					m_iTmp[1] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]+(320+(160/2));
					m_iMapX[1] = m_iMapX[0]-m_iTmp[0];
					m_iMapY[1] = m_iMapY[0]-m_iTmp[1];
				}
			}
		}else{
			if(-m_iX[0]%m_iIntervalX>=m_iIntervalX/2){
				if(m_iMapSelect[0]+1-m_iPageValue[0]!=m_iMapSelect[2]){
					m_iMapSelect[2] = m_iMapSelect[0]+1-m_iPageValue[0];
					m_iTmp[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]+(getWidth()/2-(160/2));
					m_iTmp[1] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]+(320+(160/2));
					m_iMapX[1] = m_iMapX[0]-m_iTmp[0];
					m_iMapY[1] = m_iMapY[0]-m_iTmp[1];
				}
			}else{
				if(m_iMapSelect[0]-m_iPageValue[0]!=m_iMapSelect[2]){
					m_iMapSelect[2] = m_iMapSelect[0]-m_iPageValue[0];
					m_iTmp[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]+(getWidth()/2-(160/2));
					m_iTmp[1] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]+(320+(160/2));
					m_iMapX[1] = m_iMapX[0]-m_iTmp[0];
					m_iMapY[1] = m_iMapY[0]-m_iTmp[1];
				}
			}
		}
		if(m_iMapX[1]>0){
			m_iMapX[0] -= ((m_iMapX[1])/6);
			m_iMapY[0] -= ((m_iMapY[1])/6);
			m_iMapX[1] -= ((m_iMapX[1])/6);
			// Eases the map by one sixth of the remaining offset per call. Example: 120 becomes
			// 100, then 84, then 70. Integer division means the step becomes zero once less than 6
			// pixels remain.
			m_iMapY[1] -= ((m_iMapY[1])/6);
		}
		else{
			m_iMapX[0] -= ((m_iMapX[1])/6);
			m_iMapY[0] -= ((m_iMapY[1])/6);
			m_iMapX[1] -= ((m_iMapX[1])/6);
			m_iMapY[1] -= ((m_iMapY[1])/6);
		}
		
		if(!m_bFlag[0]&&!m_bFlag[1]&&!m_bFlag[2]&&!m_bFlag[3]&&!m_bFlag[13]&&m_iGameStartFlag == 0&&!m_bFlag[9]&&!m_bFadeFlag){//処理をしていない時
			if(m_iBAC[0]>=1){//一つのボタンを押した状態で次のボタンを押せないようにする
				m_iBAC[0]++;
				if(m_iFirstSave==0){
					int cost;
					if(m_iStageLv<3){
						cost = m_iStagePoint[m_iMapSelect[2]]+ENERGY_STAGE[m_iStageLv];
					}else{
						cost = m_iMapStageData[m_iMapSelect[2]][0];
					}
					if(m_iLeaderShipSave>=cost){
						// The map-delete flag is set one call before the press completes.
						if(m_iBAC[0]>arraySize(m_iButtonAnimation)-2){
							m_bMapDeleteFlag = true;
						}
						if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
							m_iBAC[0] = 0;
							m_iStageSelect = m_iMapSelect[2];
							m_bFlag[2] = true;
							m_iX[2] = 0;//ステージセレクトX座標
							m_iX[3] = 960;
							aSound.getInstance().play(7);
							m_iTextCount[0] = 0;
							m_iWarningTime = 0;
							// The cost is deducted only after m_iBAC[0] is reset, so each press
							// charges at most once.
							m_iLeaderShipSave-=cost;
						}
					}else if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
						m_iBAC[0] = 0;
					}
				}else{
					int cost;
					if(m_iStageLv<3){
						cost = m_iStagePoint[m_iMapSelect[2]]+ENERGY_STAGE[m_iStageLv];
					}else{
						cost = m_iMapStageData[m_iMapSelect[2]][0];
					}
					if(m_iLeaderShipSave>=cost){
						if(m_iStageLv<3){
							if(m_iBAC[0]>arraySize(m_iButtonAnimation)-2){
								m_bMapDeleteFlag = true;
							}
							if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
								m_iBAC[0] = 0;
								m_iStageSelect = m_iMapSelect[2];
								m_bFlag[2] = true;
								m_iX[2] = 0;//ステージセレクトX座標
								m_iX[3] = 960;
								aSound.getInstance().play(7);
								m_iTextCount[0] = 0;
								m_iWarningTime = 0;
								m_iLeaderShipSave-=cost;
							}
						}else{
							// This runs on every call while the press counter is running, not only
							// when it completes. The stored key keeps the analytics event to one
							// per map-and-stage pair. commit() writes synchronously.
							Context context = aGlobal.getInstance().getContext();
							SharedPreferences pref = context.getSharedPreferences("umengStateSave",
									Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = pref.edit();
							String key = "mapname"+m_iMapStageSelect+"_n_"+m_iMapSelect[2];
							if (pref.getInt(key, 0) == 0) {
								Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), key);
								editor.putInt(key, 1);
								editor.commit();
							}
							// For map types 1 and 2, a stage whose flag is false shows popup 50000
							// instead, and nothing is deducted.
							if(m_iMSType==1){
								if(!stage_sp_flag[m_iMapStageSelect]){
									if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
										m_iBAC[0] = 0;
										onDraw();
										m_bPopUpFlag = true;//ポップアップフラグ
										m_iPopUpType = 50000;
										return false;
									}
								}else{
									if(m_iBAC[0]>arraySize(m_iButtonAnimation)-2){
										m_bMapDeleteFlag = true;
									}
									if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
										m_iBAC[0] = 0;
										m_iStageSelect = m_iMapSelect[2];
										m_bFlag[2] = true;
										m_iX[2] = 0;//ステージセレクトX座標
										m_iX[3] = 960;
										aSound.getInstance().play(7);
										m_iTextCount[0] = 0;
										m_iWarningTime = 0;
										m_iLeaderShipSave-=cost;
									}
								}
							}else if(m_iMSType==2){
								if(!stage_co_flag[m_iMapStageSelect]){
									if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
										m_iBAC[0] = 0;
										onDraw();
										m_bPopUpFlag = true;//ポップアップフラグ
										m_iPopUpType = 50000;
										return false;
									}
								}else{
									if(m_iBAC[0]>arraySize(m_iButtonAnimation)-2){
										m_bMapDeleteFlag = true;
									}
									if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
										m_iBAC[0] = 0;
										m_iStageSelect = m_iMapSelect[2];
										m_bFlag[2] = true;
										m_iX[2] = 0;//ステージセレクトX座標
										m_iX[3] = 960;
										aSound.getInstance().play(7);
										m_iTextCount[0] = 0;
										m_iWarningTime = 0;
										m_iLeaderShipSave-=cost;
									}
								}
							}else{
								if(m_iBAC[0]>arraySize(m_iButtonAnimation)-2){
									m_bMapDeleteFlag = true;
								}
								if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
									m_iBAC[0] = 0;
									m_iStageSelect = m_iMapSelect[2];
									m_bFlag[2] = true;
									m_iX[2] = 0;//ステージセレクトX座標
									m_iX[3] = 960;
									aSound.getInstance().play(7);
									m_iTextCount[0] = 0;
									m_iWarningTime = 0;
									m_iLeaderShipSave-=cost;
								}
							}
						}
					}else{
						// Every term uses m_iTreasure4[10] against a different m_iTreasureValue
						// row, with truncation per term. Example: 50*3/100 = 1 for each of the 10
						// rows, giving a bonus of 10.
						int bonus = 0;
						for(int i=0;i<10;i++){
							bonus += m_iTreasure4[10]*m_iTreasureValue[i][3]/100;
						}
						if(m_iStageLv<3){
							// If the capacity built from the [10] entries could cover the cost,
							// popup 4 is shown; otherwise popup 5.
							if(m_iCatDefaultValue[10]+m_iCatLvSave[10]*10+bonus>=cost){
								if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
									m_iBAC[0] = 0;
									onDraw();
									m_bPopUpFlag = true;//ポップアップフラグ
									m_iPopUpType = 4;
									return false;
								}
							}else if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
								m_iBAC[0] = 0;
								onDraw();
								m_bPopUpFlag = true;//ポップアップフラグ
								m_iPopUpType = 5;
								return false;
							}
						}else{
							// The locked-map popup takes precedence over the shortage popups 4 and
							// 5 below.
							if(m_iMSType==1){
								if(!stage_sp_flag[m_iMapStageSelect]&&m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
									m_iBAC[0] = 0;
									onDraw();
									m_bPopUpFlag = true;//ポップアップフラグ
									m_iPopUpType = 50000;
									return false;
								}
							}else if(m_iMSType==2&&!stage_co_flag[m_iMapStageSelect]&&m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
								m_iBAC[0] = 0;
								onDraw();
								m_bPopUpFlag = true;//ポップアップフラグ
								m_iPopUpType = 50000;
								return false;
							}
							if(m_iCatDefaultValue[10]+m_iCatLvSave[10]*10+bonus>=cost){
								if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
									m_iBAC[0] = 0;
									onDraw();
									m_bPopUpFlag = true;//ポップアップフラグ
									m_iPopUpType = 4;
									return false;
								}
							}else if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
								m_iBAC[0] = 0;
								onDraw();
								m_bPopUpFlag = true;//ポップアップフラグ
								m_iPopUpType = 5;
								return false;
							}
						}
					}
				}
			}else if(m_iBAC[5]>=1){//同上
				m_iBAC[5]++;
				if(m_iBAC[5]>arraySize(m_iButtonAnimation)-1){
					m_iBAC[5] = 0;
					if(m_iFirstSave==0){
						onDraw();
						m_bPopUpFlag = true;//ポップアップフラグ
						m_iPopUpType = 7;
						return false;
					}else{
						m_bFlag[1] = true;
						m_iTextCount[0] = 0;
						m_iWarningTime = 0;
					}
				}
			}else if(m_iBAC[13]>=1){
				m_iBAC[13]++;
				if(m_iBAC[13]>arraySize(m_iButtonAnimation)-1){
					m_iBAC[13] = 0;
					if(m_iItemShopFlagSave>=1){
						m_bFlag[13] = true;
					}
					m_iTextCount[0] = 0;
					m_iWarningTime = 0;
				}
			}else if(m_iBAC[14]>=1){
				m_iBAC[14]++;
				if(m_iBAC[14]>arraySize(m_iButtonAnimation)-1){
					m_iBAC[14] = 0;
					m_iTextCount[0] = 0;
					m_iWarningTime = 0;
					if(m_iTutorialSave[8]==0){
						onDraw();
						m_iTutorialSave[8] = 1;
						m_bTutorialFlag = true;//チュートリアルフラグ
						for(int i=0;i<arraySize(m_iTutorialTime);i++){
							m_iTutorialTime[i] = 0;
						}
						aSound.getInstance().setBGMVolume(50);
						return false;
					}
					// At 900000 or more of this stock, popup 10000 is shown instead of opening the
					// browser.
					if(m_iCatFoodSave.get()>=900000){
						onDraw();
						m_bPopUpFlag = true;//ポップアップフラグ
						m_iPopUpType = 10000;
						return false;
					}
					onDraw();
					browser_tag = 0;
					m_bNetworkFlag = true;
					return false;
				}
			}else if(m_iBAC[15]>=1){
				m_iBAC[15]++;
				if(m_iBAC[15]>arraySize(m_iButtonAnimation)-1){
					m_iBAC[15] = 0;
					if(m_iCatFoodFlagSave>=1){
						my_scene = 1;
						browser_tag = 0;
					    MyUtilityListener listener = new MyUtilityListener();
					    // The listener is registered before the product request so that the result
					    // has a receiver. The indicator stays up while the request runs.
					    aUtilityBase.getInstance().setListener(listener);
						aPurchase.getInstance().requestProducts(MyCatFood.nekokan_product_id);
						aUtilityBase.getInstance().showIndicatorView();
						m_iTextCount[0] = 0;
						m_iWarningTime = 0;
					}
				}
			}else if(m_iBAC[16]>=1){
				m_iBAC[16]++;
				if(m_iBAC[16]>arraySize(m_iButtonAnimation)-1){
					int bonus = 0;
					for(int i=0;i<10;i++){
						bonus += m_iTreasure4[10]*m_iTreasureValue[i][3]/100;
					}
					if(m_iLeaderShipSave>=m_iCatDefaultValue[10]+m_iCatLvSave[10]*10+bonus){
						m_iBAC[16] = 0;
						onDraw();
						m_bPopUpFlag = true;//ポップアップフラグ
						m_iPopUpType = 6;
						return false;
					}
					m_iBAC[16] = 0;
					onDraw();
					m_bPopUpFlag = true;//ポップアップフラグ
					m_iPopUpType = 3;
					return false;
				}
			}else if(m_iBAC[17]>=1){
				m_iBAC[17]++;
				if(m_iBAC[17]>arraySize(m_iButtonAnimation)-1){
					m_iBAC[17] = 0;
					onDraw();
					return false;
				}
			}else if(m_iBAC[18]>=1){
				m_iBAC[18]++;
				if(m_iBAC[18]>arraySize(m_iButtonAnimation)-1){
					m_iBAC[18] = 0;
					onDraw();
					return false;
				}
			}else if(m_iIBAC[0]>=1){
				m_iIBAC[0]++;
				if(m_iIBAC[0]>arraySize(m_iButtonAnimation)-1){
					m_iIBAC[0] = 0;
					if(!m_bOnOFFFlag[0]){
						// An item can be switched on only with at least one in stock, but
						// switching it off is always allowed.
						if(m_iItemValueSave[0]>=1){
							m_bOnOFFFlag[0] = true;
						}
					}else{
						m_bOnOFFFlag[0] = false;
					}
					// The choice is stored in the saved selection only while the key flag is on.
					if(m_bMapItemKeyFlagSave)m_bMapItemSelectFlagSave[0] = m_bOnOFFFlag[0];
				}
			}else if(m_iIBAC[1]>=1){
				m_iIBAC[1]++;
				if(m_iIBAC[1]>arraySize(m_iButtonAnimation)-1){
					m_iIBAC[1] = 0;
					// Item 1 also requires m_iFirstTreasureSave of at least 1 before it can be
					// toggled.
					if(m_iFirstTreasureSave>=1){
						if(!m_bOnOFFFlag[1]){
							if(m_iItemValueSave[1]>=1){
								m_bOnOFFFlag[1] = true;
							}
						}else{
							m_bOnOFFFlag[1] = false;
						}
						if(m_bMapItemKeyFlagSave)m_bMapItemSelectFlagSave[1] = m_bOnOFFFlag[1];
					}
				}
			}else if(m_iIBAC[2]>=1){
				m_iIBAC[2]++;
				if(m_iIBAC[2]>arraySize(m_iButtonAnimation)-1){
					m_iIBAC[2] = 0;
					if(!m_bOnOFFFlag[2]){
						if(m_iItemValueSave[2]>=1){
							m_bOnOFFFlag[2] = true;
						}
					}else{
						m_bOnOFFFlag[2] = false;
					}
					if(m_bMapItemKeyFlagSave)m_bMapItemSelectFlagSave[2] = m_bOnOFFFlag[2];
				}
			}else if(m_iIBAC[3]>=1){
				m_iIBAC[3]++;
				if(m_iIBAC[3]>arraySize(m_iButtonAnimation)-1){
					m_iIBAC[3] = 0;
					if(!m_bOnOFFFlag[3]){
						if(m_iItemValueSave[3]>=1){
							m_bOnOFFFlag[3] = true;
						}
					}else{
						m_bOnOFFFlag[3] = false;
					}
					if(m_bMapItemKeyFlagSave)m_bMapItemSelectFlagSave[3] = m_bOnOFFFlag[3];
				}
			}else if(m_iIBAC[4]>=1){
				m_iIBAC[4]++;
				if(m_iIBAC[4]>arraySize(m_iButtonAnimation)-1){
					m_iIBAC[4] = 0;
					if(!m_bOnOFFFlag[4]){
						if(m_iItemValueSave[4]>=1){
							m_bOnOFFFlag[4] = true;
						}
					}else{
						m_bOnOFFFlag[4] = false;
					}
					if(m_bMapItemKeyFlagSave)m_bMapItemSelectFlagSave[4] = m_bOnOFFFlag[4];
				}
			}else if(m_iIBAC[5]>=1){
				m_iIBAC[5]++;
				if(m_iIBAC[5]>arraySize(m_iButtonAnimation)-1){
					m_iIBAC[5] = 0;
					if(!m_bOnOFFFlag[5]){
						if(m_iItemValueSave[5]>=1){
							m_bOnOFFFlag[5] = true;
						}
					}else{
						m_bOnOFFFlag[5] = false;
					}
					if(m_bMapItemKeyFlagSave)m_bMapItemSelectFlagSave[5] = m_bOnOFFFlag[5];
				}
			}else if(m_iIBAC[6]>=1){
				m_iIBAC[6]++;
				if(m_iIBAC[6]>arraySize(m_iButtonAnimation)-1){
					m_iIBAC[6] = 0;
					m_bItemFlag = false;
					aSound.getInstance().setBGMVolume(100);
				}
			}else if(m_iIBAC[10]>=1){
				m_iIBAC[10]++;
				if(m_iIBAC[10]>arraySize(m_iButtonAnimation)-1){
					m_iIBAC[10] = 0;
					// Turning the key on copies the current on/off states into the save. Turning
					// it off leaves the saved states as they are.
					if(!m_bMapItemKeyFlagSave){
						m_bMapItemKeyFlagSave = true;
						for(int i=0;i<arraySize(m_bMapItemSelectFlagSave);i++){
							if(m_bOnOFFFlag[i])m_bMapItemSelectFlagSave[i] = true;
							else m_bMapItemSelectFlagSave[i] = false;
						}
					}else{
						m_bMapItemKeyFlagSave = false;
					}
				}
			}else{
				// A press sound plays once on entering a button's area. The flag resets when the
				// finger leaves, so re-entering plays it again.
				if(isTouch()&&SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])){
					if(!m_bSndPushFlag[0]){
						aSound.getInstance().play(10);
						m_bSndPushFlag[0] = true;
					}
				}else{
					m_bSndPushFlag[0] = false;
				}
				if(isTouch()&&SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
					if(!m_bSndPushFlag[5]){
						aSound.getInstance().play(10);
						m_bSndPushFlag[5] = true;
					}
				}else{
					m_bSndPushFlag[5] = false;
				}
				if(m_iStageLv<3){
					if(isTouch()&&SquareCollision(m_iPushButton[17][0],m_iPushButton[17][1],m_iPushButton[17][2],m_iPushButton[17][3])&&!m_bItemFlag&&(m_iTFFlag==2&&m_iFirstTreasureSave>=2&&(m_iStageCourseSave[0]>=48))){
						if(!m_bSndPushFlag[17]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[17] = true;
						}
					}else{
						m_bSndPushFlag[17] = false;
					}
					if(isTouch()&&SquareCollision(m_iPushButton[18][0],m_iPushButton[18][1],m_iPushButton[18][2],m_iPushButton[18][3])&&!m_bItemFlag&&(m_iTCFlagSave[m_iStageLv]>=2&&m_iTCViewSave[m_iStageLv]>=2&&(m_iStageCourseSave[m_iStageLv]>=25)&&m_iFirstTreasureSave>=1&&m_iFirstTreasureSave>=2)){
						if(!m_bSndPushFlag[18]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[18] = true;
						}
					}else{
						m_bSndPushFlag[18] = false;
					}
				}
				if(m_iItemShopFlagSave>=1){
					if(isTouch()&&SquareCollision(m_iItemPushButton[0][0],m_iItemPushButton[0][1],m_iItemPushButton[0][2],m_iItemPushButton[0][3])){
						// Counts calls with the finger held on an item button. Moving to a
						// different item clears m_bItemFlag so the panel text is rebuilt. The
						// button at index 10 selects item 6.
						m_iMapItemCount++;
						if(m_iItemSelect!=0)m_bItemFlag = false;
						m_iItemSelect = 0;
					}else
					if(isTouch()&&SquareCollision(m_iItemPushButton[1][0],m_iItemPushButton[1][1],m_iItemPushButton[1][2],m_iItemPushButton[1][3])){
						m_iMapItemCount++;
						if(m_iItemSelect!=1)m_bItemFlag = false;
						m_iItemSelect = 1;
					}else
					if(isTouch()&&SquareCollision(m_iItemPushButton[2][0],m_iItemPushButton[2][1],m_iItemPushButton[2][2],m_iItemPushButton[2][3])){
						m_iMapItemCount++;
						if(m_iItemSelect!=2)m_bItemFlag = false;
						m_iItemSelect = 2;
					}else
					if(isTouch()&&SquareCollision(m_iItemPushButton[3][0],m_iItemPushButton[3][1],m_iItemPushButton[3][2],m_iItemPushButton[3][3])){
						m_iMapItemCount++;
						if(m_iItemSelect!=3)m_bItemFlag = false;
						m_iItemSelect = 3;
					}else
					if(isTouch()&&SquareCollision(m_iItemPushButton[4][0],m_iItemPushButton[4][1],m_iItemPushButton[4][2],m_iItemPushButton[4][3])){
						m_iMapItemCount++;
						if(m_iItemSelect!=4)m_bItemFlag = false;
						m_iItemSelect = 4;
					}else
					if(isTouch()&&SquareCollision(m_iItemPushButton[5][0],m_iItemPushButton[5][1],m_iItemPushButton[5][2],m_iItemPushButton[5][3])){
						m_iMapItemCount++;
						if(m_iItemSelect!=5)m_bItemFlag = false;
						m_iItemSelect = 5;
					}else
					if(isTouch()&&SquareCollision(m_iItemPushButton[10][0],m_iItemPushButton[10][1],m_iItemPushButton[10][2],m_iItemPushButton[10][3])){
						m_iMapItemCount++;
						if(m_iItemSelect!=6)m_bItemFlag = false;
						m_iItemSelect = 6;
					}else{
						m_iMapItemCount = 0;
					}
				}
				if(m_iMapItemCount>=1&&!m_bItemFlag){
					m_iWarningTime = 0;
					m_bItemFlag = true;
					// Every created text object is released before the fixed slots are reused: 0–3
					// for the item, 10 and up, 20 and up, and 40–52.
					for(int i=0;i<arraySize(text);i++){
						if(text[i].isCreated()){
							text[i].release();
						}
					}	
					if(m_iItemSelect!=6){
						text[0].setText(m_sItemName[m_iItemSelect], "FONT_SYSTEM_BOLD", 30, 1);
						for(int i=0;i<3;i++){
							text[i+1].setText(m_sItemExplanation[m_iItemSelect][i], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}else{
						for(int i=0;i<4;i++){
							// Stops at the first line equal to the marker string, so fewer than
							// four lines may be set.
							if(aString.isEqual(m_sWarning2[19][i], "\uff20"))break;
							text[i].setText(m_sWarning2[19][i], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
					for(int i=0;i<arraySize(m_sWarning2[1]);i++){
						text[i+10].setText(m_sWarning2[1][i], "FONT_SYSTEM_BOLD", 30, 1);
					}
					for(int i=0;i<arraySize(m_sWarning2[15]);i++){
						text[i+20].setText(m_sWarning2[15][i], "FONT_SYSTEM_BOLD", 30, 1);
					}
					for(int i=0;i<13;i++){
						// When _Ja_And_En_ is 1, the thirteenth line uses size 18. With any value
						// other than 0 or 1, slots 40–52 stay empty.
						if(_Ja_And_En_ == 0){
							text[i+40].setText(m_sWarning1[i+15], "FONT_SYSTEM_BOLD", 24, 0);
						}else if(_Ja_And_En_ == 1){
							if(i==12){
								text[i+40].setText(m_sWarning1[i+15], "FONT_SYSTEM_BOLD", 18, 0);
							}else{
								text[i+40].setText(m_sWarning1[i+15], "FONT_SYSTEM_BOLD", 24, 0);
							}
						}
					}
					// Keeps the panel for five more calls, since m_iTextCount[0] drops by one per
					// call below.
					m_iTextCount[0] = 5;
				}
				if(isTouchUp()&&SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])&&!m_bItemFlag){//ゲーム開始
					Context context = aGlobal.getInstance().getContext();
					SharedPreferences pref = context.getSharedPreferences("umengStateSave",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					if (pref.getInt("FIRST_GAME", 0) == 0) {
						Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(),
								"FIRST_GAME");
						editor.putInt("FIRST_GAME", 1);
					}
					editor.commit();
					
					// The start button counts only while the page is at rest exactly on a
					// boundary. m_iBAC[0] is bumped even when the cost cannot be paid, and the
					// counter branch above decides what follows.
					if(m_iX[0]%m_iIntervalX==0&&m_iSpeed[0]==0){
						int cost;
						if(m_iStageLv<3){
							cost = m_iStagePoint[m_iMapSelect[2]]+ENERGY_STAGE[m_iStageLv];
						}else{
							cost = m_iMapStageData[m_iMapSelect[2]][0];
						}
						if(m_iFirstSave==0){
							// Only players with m_iFirstSave equal to 0 hear sound 15 when short
							// of the cost.
							if(m_iLeaderShipSave<cost){
								aSound.getInstance().play(15);
							}else{
								aSound.getInstance().play(11);
							}
						}else{
							aSound.getInstance().play(11);
						}
						if(m_iLeaderShipSave>=cost){
							if(m_iTFFlag>=2){
								m_bTFFlag = true;
							}
							if((m_iTCFlagSave[m_iStageLv]>=2&&m_iTCViewSave[m_iStageLv]>=2&&(m_iStageCourseSave[m_iStageLv]>=25)&&m_iFirstTreasureSave>=1)){
								m_bTCFlag = true;
							}
						}else{
							m_bTCFlag = false;
							m_bTFFlag = false;
						}
						
						m_iBAC[0]++;
						m_iTextCount[0] = 0;
						m_iWarningTime = 0;
					}
				}else if(isTouchUp()&&SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])&&!m_bItemFlag){
					aSound.getInstance().play(11);
					m_iBAC[5]++;
					m_iTextCount[0] = 0;
					m_iWarningTime = 0;
				}else if(isTouchUp()&&SquareCollision(m_iPushButton[13][0],m_iPushButton[13][1],m_iPushButton[13][2],m_iPushButton[13][3])&&!m_bItemFlag){//アイテム屋選択
					if(m_iItemShopFlagSave>=1){
						aSound.getInstance().play(11);
						m_iBAC[13]++;
						m_iTextCount[0] = 0;
						m_iWarningTime = 0;
						m_iItemShopOrXP = 0;
					}
				}else if(isTouchUp()&&SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3])&&!m_bItemFlag){
					if(m_iCatFoodFlagSave>=1){
						aSound.getInstance().play(11);
						m_iBAC[14]++;
						m_iTextCount[0] = 0;
						m_iWarningTime = 0;
					}
				}else if(isTouchUp()&&SquareCollision(m_iPushButton[15][0],m_iPushButton[15][1],m_iPushButton[15][2],m_iPushButton[15][3])&&!m_bItemFlag){//ネコカン課金
					if(m_iCatFoodFlagSave>=1){
						aSound.getInstance().play(11);
						m_iBAC[15]++;
						m_iTextCount[0] = 0;
						m_iWarningTime = 0;
						m_iItemShopOrXP = 1;
					}
				}else if(isTouchUp()&&SquareCollision(m_iPushButton[16][0],m_iPushButton[16][1],m_iPushButton[16][2],m_iPushButton[16][3])&&!m_bItemFlag){
					if(m_iFirstSave!=0){
						aSound.getInstance().play(11);
						m_iBAC[16]++;
					}
				}else if(m_iStageLv<3&&isTouchUp()&&SquareCollision(m_iPushButton[17][0],m_iPushButton[17][1],m_iPushButton[17][2],m_iPushButton[17][3])&&!m_bItemFlag&&(m_iTFFlag==2&&m_iFirstTreasureSave>=2&&(m_iStageCourseSave[0]>=48))&&m_iStageLv<3){
					aSound.getInstance().play(11);
					m_iBAC[17]++;
				}else if(m_iStageLv<3&&isTouchUp()&&SquareCollision(m_iPushButton[18][0],m_iPushButton[18][1],m_iPushButton[18][2],m_iPushButton[18][3])&&!m_bItemFlag&&(m_iTCFlagSave[m_iStageLv]>=2&&m_iTCViewSave[m_iStageLv]>=2&&(m_iStageCourseSave[m_iStageLv]>=25)&&m_iFirstTreasureSave>=1&&m_iFirstTreasureSave>=2&&m_iStageLv<3)){
					aSound.getInstance().play(11);
					m_iBAC[18]++;
				}else if(isTouchUp()&&SquareCollision(m_iItemPushButton[0][0],m_iItemPushButton[0][1],m_iItemPushButton[0][2],m_iItemPushButton[0][3])){
					if(m_iItemShopFlagSave>=1){
						if(m_iItemValueSave[0]>=1){
							aSound.getInstance().play(11);
							m_iIBAC[0]++;
						}else{
							// An item without stock still runs the press animation, but with sound
							// 15, and the toggle above then leaves it off.
							aSound.getInstance().play(15);
							m_iIBAC[0]++;
						}
					}
				}else if(isTouchUp()&&SquareCollision(m_iItemPushButton[1][0],m_iItemPushButton[1][1],m_iItemPushButton[1][2],m_iItemPushButton[1][3])){
					if(m_iItemShopFlagSave>=1){
						if(m_iItemValueSave[1]>=1&&(m_iFirstTreasureSave>=1)){
							aSound.getInstance().play(11);
							m_iIBAC[1]++;
						}else{
							aSound.getInstance().play(15);
							m_iIBAC[1]++;
						}
					}
				}else if(isTouchUp()&&SquareCollision(m_iItemPushButton[2][0],m_iItemPushButton[2][1],m_iItemPushButton[2][2],m_iItemPushButton[2][3])){
					if(m_iItemShopFlagSave>=1){
						if(m_iItemValueSave[2]>=1){
							aSound.getInstance().play(11);
							m_iIBAC[2]++;
						}else{
							aSound.getInstance().play(15);
							m_iIBAC[2]++;
						}
					}
				}else if(isTouchUp()&&SquareCollision(m_iItemPushButton[3][0],m_iItemPushButton[3][1],m_iItemPushButton[3][2],m_iItemPushButton[3][3])){
					if(m_iItemShopFlagSave>=1){
						if(m_iItemValueSave[3]>=1){
							aSound.getInstance().play(11);
							m_iIBAC[3]++;
						}else{
							aSound.getInstance().play(15);
							m_iIBAC[3]++;
						}
					}
				}else if(isTouchUp()&&SquareCollision(m_iItemPushButton[4][0],m_iItemPushButton[4][1],m_iItemPushButton[4][2],m_iItemPushButton[4][3])){
					if(m_iItemShopFlagSave>=1){
						if(m_iItemValueSave[4]>=1){
							aSound.getInstance().play(11);
							m_iIBAC[4]++;
						}else{
							aSound.getInstance().play(15);
							m_iIBAC[4]++;
						}
					}
				}else if(isTouchUp()&&SquareCollision(m_iItemPushButton[5][0],m_iItemPushButton[5][1],m_iItemPushButton[5][2],m_iItemPushButton[5][3])){
					if(m_iItemShopFlagSave>=1){
						if(m_iItemValueSave[5]>=1){
							aSound.getInstance().play(11);
							m_iIBAC[5]++;
						}else{
							aSound.getInstance().play(15);
							m_iIBAC[5]++;
						}
					}
				}else if(isTouchUp()&&SquareCollision(m_iItemPushButton[10][0],m_iItemPushButton[10][1],m_iItemPushButton[10][2],m_iItemPushButton[10][3])){
					if(m_iItemShopFlagSave>=1){
						aSound.getInstance().play(11);
						m_iIBAC[10]++;
					}
				}else if(isBackKeyPressed()){//戻る機能
					if(m_iFirstSave==0){
						onDraw();
						m_bPopUpFlag = true;//ポップアップフラグ
						m_iPopUpType = 7;
						return false;
					}else{
						m_bFlag[1] = true;
						m_iTextCount[0] = 0;
						m_iWarningTime = 0;
					}
				}
				
				if(isTouch()&&SquareCollision(m_iPushButton[13][0],m_iPushButton[13][1],m_iPushButton[13][2],m_iPushButton[13][3])&&m_iItemShopFlagSave>=1){//アイテム屋選択
					if(!m_bSndPushFlag[13]){
						m_bSndPushFlag[13] = true;
						aSound.getInstance().play(10);
					}
				}else{
					m_bSndPushFlag[13] = false;
				}
				if(isTouch()&&SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3])&&m_iCatFoodFlagSave>=1){
					if(!m_bSndPushFlag[14]){
						m_bSndPushFlag[14] = true;
						aSound.getInstance().play(10);
					}
				}else{
					m_bSndPushFlag[14] = false;
				}
			}
		}

		// While the panel is up, sliding across item buttons switches the item and rebuilds its
		// text. Lifting the finger clears the panel state.
		if(m_iItemShopFlagSave>=1&&(m_bItemFlag||m_iTextCount[0]>=1)){//アイテムを選択中は
			for(int i=0;i<7;i++){
				if(isTouch()&&SquareCollision(m_iItemPushButton[i][0],m_iItemPushButton[i][1],m_iItemPushButton[i][2],m_iItemPushButton[i][3])&&m_iItemSelect!=i){
					m_iItemSelect = i;
					for(int j=0;j<arraySize(text);j++){
						if(text[j].isCreated()){
							text[j].release();
						}
					}	
					if(m_iItemSelect!=6){
						text[0].setText(m_sItemName[m_iItemSelect], "FONT_SYSTEM_BOLD", 30, 1);
						for(int j=0;j<3;j++){
							text[j+1].setText(m_sItemExplanation[m_iItemSelect][j], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}else{
						for(int j=0;j<4;j++){
							if(aString.isEqual(m_sWarning2[19][j], "\uff20"))break;
							text[j].setText(m_sWarning2[19][j], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
					for(int j=0;j<arraySize(m_sWarning2[1]);j++){
						text[j+10].setText(m_sWarning2[1][j], "FONT_SYSTEM_BOLD", 30, 1);
					}
					for(int j=0;j<arraySize(m_sWarning2[15]);j++){
						text[j+20].setText(m_sWarning2[15][j], "FONT_SYSTEM_BOLD", 30, 1);
					}
					for(int j=0;j<13;j++){
						if(_Ja_And_En_ == 0){
								text[j+40].setText(m_sWarning1[j+15], "FONT_SYSTEM_BOLD", 24, 0);
						}else if(_Ja_And_En_ == 1){
							if(j==12){
								text[j+40].setText(m_sWarning1[j+15], "FONT_SYSTEM_BOLD", 18, 0);
							}else{
								text[j+40].setText(m_sWarning1[j+15], "FONT_SYSTEM_BOLD", 24, 0);
							}
						}
					}
				}
			}
			if(!isTouch()){
				m_bItemFlag = false;
				m_iMapItemCount = 0;
			}
		}
		
			//-----------　アニメーション　-----------//
		
			if(m_bFlag[0]){//開く時アニメーション
				m_iCount[2]++;
				// The label offset grows as x*2+1: 0, 1, 3, 7, … 255, 511. It is capped at 297
				// after nine calls, after which the other offset halves toward 0.
				m_iMenuNameX[0] = m_iMenuNameX[0]*2+1;
				if(m_iMenuNameX[0]>=297){
					m_iMenuNameX[0] = 297;
					m_iMenuNameX[1] = m_iMenuNameX[1]/2;
					m_iMilitaryPotentialFlag = 0;
				}
				// The door holds the last table entry until the other label has shrunk to 0.
				if(m_iCount[2]>arraySize(m_iDoor1)-1){
					m_iCount[2] = arraySize(m_iDoor1)-1;
					m_iDoorX = getWidth();
					if(m_iMenuNameX[1]<=0){
						m_bFlag[0] = false;
						m_iCount[2] = 0;
						m_iItemShopFlag = 0;
					}
				}else m_iDoorX = m_iDoor1[m_iCount[2]];
			}else if(m_bFlag[1]){//閉じる時アニメーション
				m_iCount[2]++;
				m_iMenuNameX[1] = m_iMenuNameX[1]*2+1;
				if(m_iMenuNameX[1]>=297){
					m_iMenuNameX[1] = 297;
					m_iMenuNameX[0] = m_iMenuNameX[0]/2;
				}
				if(m_iCount[2]>arraySize(m_iDoor1)-1){
					m_iCount[2] = arraySize(m_iDoor1)-1;
					m_iDoorX = 0;
					if(m_iMenuNameX[0]<=0){
						m_iCount[2] = 0;
						onDraw();
						m_iTitleSelect = 5;
						m_iTitleinit = -1;
						m_bFlag[1] = false;	
						return false;
					}
				}else m_iDoorX = m_iDoor1[arraySize(m_iDoor1)-1-m_iCount[2]];
			}else if(m_bFlag[2]){
				// The stage-select panel slides in by doubling plus one each call, capped at the
				// screen width. The game start flag is set once m_iCatAnimation1 has played
				// through.
				m_iX[2] = m_iX[2]*2+1;
				m_iY[0] = m_iY[0]*2+1;
				if(m_iX[2]>=getWidth()){
					m_iX[2] = getWidth();//ステージセレクトX座標
					m_iY[0] = getHeight();
					m_iX[3] = m_iX[3]/2;
					if(m_iX[3]>=getWidth()){
						m_iX[3] = getWidth();
					}
					m_iCount[0]++;
					if(m_iCount[0]>=arraySize(m_iCatAnimation1)){
						m_iCatFlag[0] = 1;
						m_iGameStartFlag = 1;
						m_bFlag[2] = false;
						m_iCount[0] = 0;
					}
				}
			}
			
		if(m_iGameStartFlag == 1){
			m_iCount[1]++;
			if(m_iCount[1]>=10){//10フレーム後にイベントカウンターを進める
				m_iCount[0]++;
				if(m_iCount[0]>=60){//60フレームでフェード状態移行
					m_bFadeFlag = true;
					m_iFadeType = 1;
				}
			}	
		}
		if(m_bFlag[13]){//ドア（アイテムショップ移行）
			m_iCount[2]++;
			if(m_iCount[2]>arraySize(m_iDoor1)-1){
				m_iDoorX = 0;
			}else m_iDoorX = m_iDoor1[arraySize(m_iDoor1)-1-m_iCount[2]];
			// Switches screens one call after the door table runs out, with the door already drawn
			// at 0.
			if(m_iCount[2]>arraySize(m_iDoor1)){
				m_iCount[2] = 0;
				onDraw();
				//マップの選択状態とスクロール位置を退避
				int i;
				// The selection array fills slots 0..n-1 and the scroll position goes into slot n.
				// m_iItemShopTmpValue must therefore be at least one element longer than
				// m_iMapSelect.
				for(i=0;i<arraySize(m_iMapSelect);i++){m_iItemShopTmpValue[i] = m_iMapSelect[i];}
				m_iItemShopTmpValue[i] = m_iX[0];
				for(int j=0;j<arraySize(m_iPageValue);j++){m_iPageValueTmp[j] = m_iPageValue[j];}
				m_iDoorX = 0;
				m_iTitleSelect = 999;
				m_iTitleinit = -1;
				m_iItemShopFlag = 1;
				return false;
			}
		}


		for(int i=0;i<arraySize(m_iSelectIcon);i++){
			for(int j=0;j<arraySize(m_iSelectIcon[i]);j++){
				if(j==0){
					if(i==m_iMapSelect[0]){
						// Interpolates between 243 and 194 as the page scrolls, and the second
						// value between 81 and 64, then clamps. Example with an interval of 200
						// and m_iX[0] = -50: -25*49/100 = -12, so the current icon gets 231 and
						// the next gets 206.
						m_iSelectIcon[i][j] = 243+((m_iX[0]%m_iIntervalX)*100/m_iIntervalX)*(243-194)/100;
						if(m_iX[0]>0){
							m_iSelectIcon[i][j] = 243-((m_iX[0]%m_iIntervalX)*100/m_iIntervalX)*(243-194)/100;
						}
					}else if(i==m_iMapSelect[0]+1){
						m_iSelectIcon[i][j] = 194-((m_iX[0]%m_iIntervalX)*100/m_iIntervalX)*(243-194)/100;
					}else{
						m_iSelectIcon[i][j] = 194;
					}
					if(m_iSelectIcon[i][j]>=243){
						m_iSelectIcon[i][j] = 243;
					}else if(m_iSelectIcon[i][j]<=194){
						m_iSelectIcon[i][j] = 194;
					}
				}else if(j==1){
					if(i==m_iMapSelect[0]){
						m_iSelectIcon[i][j] = 81+((m_iX[0]%m_iIntervalX)*100/m_iIntervalX)*(81-64)/100;
						if(m_iX[0]>0){
							m_iSelectIcon[i][j] = 81-((m_iX[0]%m_iIntervalX)*100/m_iIntervalX)*(81-64)/100;
						}
					}else if(i==m_iMapSelect[0]+1){
						m_iSelectIcon[i][j] = 64-((m_iX[0]%m_iIntervalX)*100/m_iIntervalX)*(81-64)/100;
					}else{
						m_iSelectIcon[i][j] = 64;
					}
					if(m_iSelectIcon[i][j]>=81){
						m_iSelectIcon[i][j] = 81;
					}else if(m_iSelectIcon[i][j]<=64){
						m_iSelectIcon[i][j] = 64;
					}
				}
			}
		}

		if(!m_bFlag[2]&&m_iGameStartFlag==0){
			m_iCount[0]--;
			if(m_iCount[0]<=0){
				m_iCount[0] = 0;
			}
		}
		
		m_iLineX+=2;
		m_iLineY+=2;
		
		m_iCount[3]++;
	
		if(m_iStageLv<3){
			if(m_iMapCatPoint==m_iMapSelect[2]&&m_iMapCatCount==0){
				// The speed is reset only when the marker rests on the selected stage. Consecutive
				// legs therefore carry the speed over and start faster.
				m_iMapCatSpeed = 0;
				m_iMapCatCount = 0;
				// (8+20)*2/2 = 28 is subtracted so the sprite is offset from the stage point
				// rather than placed by its corner. The same offset is added back in the arrival
				// test.
				m_iMapCatX[0] = m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]-((8+20)*2/2);
				m_iMapCatY[0] = m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]-((8+20)*2/2);
			}else{
				if(m_iMapCatCount==0){
					if(m_iMapCatPoint>=m_iMapSelect[2]){
						m_iMapCatSpan[0] = m_iStageNumber[m_iMapCatPoint];
						// The case where the marker is already on the target was handled above, so
						// here the point is strictly above the target. point-1 therefore stays a
						// valid index whenever the target is not negative.
						m_iMapCatSpan[1] = m_iStageNumber[m_iMapCatPoint-1];
						m_iMapCatFlag = 0;
					}else{
						m_iMapCatSpan[0] = m_iStageNumber[m_iMapCatPoint];
						m_iMapCatSpan[1] = m_iStageNumber[m_iMapCatPoint+1];
						m_iMapCatFlag = 1;
					}
					float angle = aMath.atan2((float)m_iMapCord[m_iMapCatSpan[1]][1]-m_iMapCord[m_iMapCatSpan[0]][1],(float)m_iMapCord[m_iMapCatSpan[1]][0]-m_iMapCord[m_iMapCatSpan[0]][0]);
					//進行方向で向きを決める
					if(angle>=270.0f||angle>=0.0f&&angle<=90.0f){
						m_iMapCatAngle = 0;
					}else{
						m_iMapCatAngle = 1;
					}
					
					//後続のラインの位置を計算しておく
					for(int i=0;i<200;i++){
						if(i%(1)==0){m_iMapCatSpeed+=1;}
						if(m_iMapCatSpeed>400){
							m_iMapCatSpeed = 400;
						}
						if(getCircleAndCircleCollision((int)(m_iMapCord[m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*i/2)*aMath.cos(angle)),(int)(m_iMapCord[m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*i/2)*aMath.sin(angle)),m_iMapCatSpeed/2+1,m_iMapCord[m_iMapCatSpan[1]][0],m_iMapCord[m_iMapCatSpan[1]][1],m_iMapCatSpeed/2+1)){
							m_iMapCatX[i] = (int)(m_iMapCord[m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*i/2)*aMath.cos(angle)-(8+20)*2/2);
							m_iMapCatY[i] = (int)(m_iMapCord[m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*i/2)*aMath.sin(angle)-(8+20)*2/2);
							m_iMapCatR[i] = m_iMapCatSpeed;
							break;
						}else{
							m_iMapCatX[i] = (int)(m_iMapCord[m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*i/2)*aMath.cos(angle)-(8+20)*2/2);
							m_iMapCatY[i] = (int)(m_iMapCord[m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*i/2)*aMath.sin(angle)-(8+20)*2/2);
							m_iMapCatR[i] = m_iMapCatSpeed;
						}
					}
				}
				// Each call advances one precomputed position. On arrival, the count resets to 0
				// so the next call plans the next leg from the new point.
				if(getCircleAndCircleCollision(m_iMapCatX[m_iMapCatCount]+(8+20)*2/2,m_iMapCatY[m_iMapCatCount]+(8+20)*2/2,(m_iMapCatR[m_iMapCatCount]/2)+1,m_iMapCord[m_iMapCatSpan[1]][0],m_iMapCord[m_iMapCatSpan[1]][1],m_iMapCatSpeed/2+1)){
					if(m_iMapCatFlag==0){
							m_iMapCatPoint--;
					}else{
							m_iMapCatPoint++;
					}						
					m_iMapCatCount = 0;
					m_iMapCatX[0] = m_iMapCord[m_iStageNumber[m_iMapCatPoint]][0]-((8+20)*2/2);
					m_iMapCatY[0] = m_iMapCord[m_iStageNumber[m_iMapCatPoint]][1]-((8+20)*2/2);
				}else{
					m_iMapCatCount++;
				}
			}
		}else{
			if(m_iMapCatPoint==m_iMapSelect[2]&&m_iMapCatCount==0){
				m_iMapCatSpeed = 0;
				m_iMapCatCount = 0;
				m_iMapCatX[0] = m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]-((8+20)*2/2);
				m_iMapCatY[0] = m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]-((8+20)*2/2);
			}else{
				if(m_iMapCatCount==0){
					if(m_iMapCatPoint>=m_iMapSelect[2]){
						// At this level, stage indices are used directly in m_iMapData2, whereas
						// the branch above maps them through m_iStageNumber first.
						m_iMapCatSpan[0] = m_iMapCatPoint;
						m_iMapCatSpan[1] = m_iMapCatPoint-1;
						m_iMapCatFlag = 0;
					}else{
						m_iMapCatSpan[0] = m_iMapCatPoint;
						m_iMapCatSpan[1] = m_iMapCatPoint+1;
						m_iMapCatFlag = 1;
					}
					float angle = aMath.atan2((float)m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][1]-m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][1],(float)m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][0]-m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][0]);
					//進行方向で向きを決める
					if(angle>=270.0f||angle>=0.0f&&angle<=90.0f){
						m_iMapCatAngle = 0;
					}else{
						m_iMapCatAngle = 1;
					}
					
					//後続のラインの位置を計算しておく
					for(int i=0;i<200;i++){
						if(i%(1)==0){m_iMapCatSpeed+=1;}
						if(m_iMapCatSpeed>400){
							m_iMapCatSpeed = 400;
						}
						if(getCircleAndCircleCollision((int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*i/2)*aMath.cos(angle)),(int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*i/2)*aMath.sin(angle)),m_iMapCatSpeed/2+1,m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][0],m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][1],m_iMapCatSpeed/2+1)){
							m_iMapCatX[i] = (int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*i/2)*aMath.cos(angle)-(8+20)*2/2);
							m_iMapCatY[i] = (int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*i/2)*aMath.sin(angle)-(8+20)*2/2);
							m_iMapCatR[i] = m_iMapCatSpeed;
							break;
						}else{
							m_iMapCatX[i] = (int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*i/2)*aMath.cos(angle)-(8+20)*2/2);
							m_iMapCatY[i] = (int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*i/2)*aMath.sin(angle)-(8+20)*2/2);
							m_iMapCatR[i] = m_iMapCatSpeed;
						}
					}
				}
				if(getCircleAndCircleCollision(m_iMapCatX[m_iMapCatCount]+(8+20)*2/2,m_iMapCatY[m_iMapCatCount]+(8+20)*2/2,(m_iMapCatR[m_iMapCatCount]/2)+1,m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][0],m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][1],m_iMapCatSpeed/2+1)){
					if(m_iMapCatFlag==0){
							m_iMapCatPoint--;
					}else{
							m_iMapCatPoint++;
					}						
					m_iMapCatCount = 0;
					m_iMapCatX[0] = m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatPoint][0]-((8+20)*2/2);
					m_iMapCatY[0] = m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatPoint][1]-((8+20)*2/2);
				}else{
					m_iMapCatCount++;
				}
			}
		}
	
		if(!m_bFlag[0]&&!m_bFlag[1]&&!m_bFlag[13]&&!m_bPageFlag[0]&&!m_bPageFlag[1]&&!m_bFadeFlag&&!m_bFlag[9]){
			if((isTouch()||isTouchUp())&&SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
				m_bFlag[10] = true;
			}else{
				if(m_iFirstSave==0){
					// The [10] flag is held while the finger is on button 5. Otherwise it is
					// cleared, except during a fade (when m_iFirstSave is 0) or while button 5's
					// animation or the close is running.
					m_bFlag[10] = m_bFadeFlag?m_bFlag[10]:false;
				}else{
					m_bFlag[10] = m_iBAC[5]==0&&!(m_bFlag[1])?false:m_bFlag[10];
				}
			}
		}else{
			if(m_iFirstSave==0){
				m_bFlag[10] = m_bFadeFlag?m_bFlag[10]:false;
			}else{
				m_bFlag[10] = m_iBAC[5]==0&&!(m_bFlag[1])?false:m_bFlag[10];
			}
		}
		
		// Both counters go down once per call and never fall below 0.
		m_iWarningTime--;
		if(m_iWarningTime<=0){
			m_iWarningTime = 0;
		}

		m_iTextCount[0]--;
		if(m_iTextCount[0]<=0){
			m_iTextCount[0] = 0;
		}
		
		if(isShowIAPALL_telecom3&&!m_bMapDeleteFlag&&isTouchUp()&&SquareCollision(m_Yodo1Button[1][0],m_Yodo1Button[1][1],m_Yodo1Button[1][2],m_Yodo1Button[1][3])){
			m_drateno[0]++;
			aSound.getInstance().play(11);
		}
		
		// The button counter advances only while both flags are true. When it completes, popup
		// 60000 opens.
		if(isShowIAPALL_telecom3&&isShowIAP_telecom3){
		    if(m_drateno[0]>=1){
				m_drateno[0]++;
				if(m_drateno[0]>arraySize(m_iButtonAnimation)-1){
					m_drateno[0] = 0;
					onDraw();
			    	m_bPopUpFlag = true;//ポップアップフラグ
					m_iPopUpType = 60000;
				    ShowState = 0;
				}
		    }
		}

		// These checks run in order, so at most one popup opens per call. The first two are not
		// cleared here and fire again on every call until their flags change. The third marks its
		// own flag and reinitialises the map.
		if(m_iStageCourseSave[0]>=7&&m_iMainMenuTextFlagSave[3]==0){//ワールドで7までいっていたら
			m_iPopUpTime[0] = 0;
			onDraw();
			m_bPopUpFlag = true;//ポップアップフラグ
			m_iPopUpType = 0;
			m_iPopUpNumber = 2;
			return false;
		}else if(m_iStageCourseSave[0]>=7&&m_iItemShopFlagSave==0){//ワールドで7までいっていたら
			m_iPopUpTime[0] = 0;
			m_bPopUpFlag = true;//ポップアップフラグ
			m_iPopUpType = 0;
			m_iPopUpNumber = 4;
			onDraw();
			return false;
		}else if(m_iStageCourseSave[0]>=7&&m_iMessageFlagSave[2]==0){
			m_iPopUpTime[0] = 0;
			m_bPopUpFlag = true;//ポップアップフラグ
			m_iPopUpType = 0;
			m_iPopUpNumber = 14;
			m_iMessageFlagSave[2] = 1;
			onDraw();
			// Mapinit() follows the message popup so the map is rebuilt before control returns.
			Mapinit();
			return false;
		}
		return true;
	}
}
