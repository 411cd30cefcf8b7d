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
 * Main menu frame logic layered on MyApplication_Title. Most state lives in inherited flag and
 * counter arrays.
 */
public class MyApplication_MainMenu extends MyApplication_Title
{

	/**
	 * Countdown in frames. When it runs out it is refilled with AdsTime_4399*20 and isShowAds4399
	 * is set, which stops the countdown until it is cleared again.
	 */
	private float Ads4399Tiem;
	private boolean isShowAds4399;

	// Runs one frame of the main menu.
	@SuppressLint("WrongCall")
	boolean MainMenuUpdate()
    {
		//广告倒计时
		if(isShowAds_4399){
			if(!isShowAds4399){
				// The countdown runs only while isShowAds4399 is false. Example: AdsTime_4399 = 30
				// gives 600 frames.
				Ads4399Tiem--;
				if(Ads4399Tiem<=0){
					Ads4399Tiem=AdsTime_4399*20.0f;
					isShowAds4399 = true;
				}
			}
		}
		
		if (m_iPosterFlag[0]==1&&m_bFadeFlag==false&&m_bFlag[2]==false&&m_bFlag[1]==false) {
			m_iPosterFlag[0]=2;
		}
		
		if (m_iPosterFlag[0]==2 || m_iPosterFlag[1]==2) {
			m_iPosterCount++;
		}
		// m_iPosterCount is clamped to 10 further down, so it equals exactly 9 on one frame only.
		// The network alert or the mini browser therefore opens once per poster, not every frame.
		if (m_iPosterCount==9) {
			if (!aUtilityBase.isNetworkAvailable()) {
				String s = aUtilityBase.localize("network_unavailable");
				String[] ss = { aUtilityBase.localize("ok_txt") };
				aUtilityBase.getInstance().showAlertView(s, ss, 1, m_Astate);
				networkPosterFlag = true;
			}else {
				aUtilityBase.getInstance().showMiniBrowser(m_sSPComment[0]);	
			}
		}
		if (m_iPosterCount>=9 && m_Astate.getSelectedIndex()==0 && networkPosterFlag) {
			// These resets write to the SaveData instance, not to this object's fields.
			if (SaveData.getInstance().m_iPosterFlag[0]>=2) {
				SaveData.getInstance().m_iPosterFlag[0]=0;
			}
			if (SaveData.getInstance().m_iPosterFlag[1]>=2) {
				SaveData.getInstance().m_iPosterFlag[1]=1;
			}
			SaveData.getInstance().m_iPosterCount=0;
			networkPosterFlag = false;
			onDraw();
			return false;
		}else {
			// The clamp keeps the counter from growing without bound. It also keeps the ==9
			// trigger above from firing again. Example: 8, 9 (opens), 10, then 10 forever.
			if (m_iPosterCount>=10) {
				m_iPosterCount=10;
			}
		}
		// While any poster is in state 2, only the poster handling above runs.
		if (m_iPosterFlag[0]!=2 && m_iPosterFlag[1]!=2) {
		
		//动画用
		if (!stageLvLMFlag[2]) {
			m_iCount[11]++;
		}
		
		//地图
		if (m_iNMMP[0]>=5) {
			m_iNMMBY+=m_iSpeed[0];
			m_iSpeed[0]*=0.9;
			// The scroll offset is kept within -92*(n-5)..92, in steps of 92 per row. With n
			// capped at 5 in the map setup, the range is 0..92.
			if (m_iNMMBY<=-92*(m_iNMMP[0]-5)) {
				m_iNMMBY=-92*(m_iNMMP[0]-5);
			}
			if (m_iNMMBY>=92) {
				m_iNMMBY=92;
			}
			// m_iNMMP[1] caches the row (m_iNMMBY/92, integer division) so name images are
			// reloaded only when the visible row changes. Example: 50/92 = 0, 92/92 = 1.
			if (m_iNMMP[1]!=m_iNMMBY/92) {
				m_iNMMP[1]=m_iNMMBY/92;
				for (int i = 0; i < arraySize(img4); i++) {
					int m_iNYNMS=m_iNMMBY/92;
					// A positive row offset is treated as 0, so the top clamp of 92 shows the same
					// entries as 0.
					if (m_iNYNMS>=1) {
						m_iNYNMS=0;
					}
					// The list is indexed from the end. With 5 entries and offset 0, slot 0 shows
					// m_iMSNumber[4] and slot 4 shows m_iMSNumber[0].
					if (m_iNMMP[0]-1-i+m_iNYNMS>=0) {
						// Map ids use three ranges: 0..999 normal (_n_), 1000..1039 (_s_, id%1000)
						// and 2000..2008 (_c_, id%2000). Other ids load nothing. Example: 1012
						// loads "mapname012_s_<lang>.png".
						if (m_iMSNumber[m_iNMMP[0]-1-i+m_iNYNMS]<=999) {
							img4[i].load(aUtilityBase.localize(aString.format("mapname%03d_n_%s.png", m_iMSNumber[m_iNMMP[0]-1-i+m_iNYNMS],aUtilityBase.localize("lang"))));
						}else if(m_iMSNumber[m_iNMMP[0]-1-i+m_iNYNMS]>=1000 && m_iMSNumber[m_iNMMP[0]-1-i+m_iNYNMS]<=1039){
							img4[i].load(aUtilityBase.localize(aString.format("mapname%03d_s_%s.png",m_iMSNumber[m_iNMMP[0]-1-i+m_iNYNMS]%1000,aUtilityBase.localize("lang"))));
						}else if(m_iMSNumber[m_iNMMP[0]-1-i+m_iNYNMS]>=2000 && m_iMSNumber[m_iNMMP[0]-1-i+m_iNYNMS]<=2008){
							img4[i].load(aUtilityBase.localize(aString.format("mapname%03d_c_%s.png",m_iMSNumber[m_iNMMP[0]-1-i+m_iNYNMS]%2000,aUtilityBase.localize("lang"))));
						}
					}
				}
			}
		}
		if (m_bKerihimeSelectFlag) {
			if (m_bKerihimeFlag==false && m_bFlag[0]==false && m_bFlag[2]==false && m_bFadeFlag==false) {
				if (m_Astate.getSelectedIndex() == 0) {
					m_bKerihimeFlag = true;
					m_iCatFlag[0] = 0;
					m_bKerihimeSelectFlag = false;
					m_bKerihimeStageType = false;
					aSound.getInstance().play(7);
				}else if (m_Astate.getSelectedIndex() == 1) {
					if (m_iKerihimeSave[1] == 0) {
						m_bPopUpFlag = true;
						m_iPopUpType = 20001;
						m_bKerihimeSelectFlag = false;
						return false;
					}else {
						m_bKerihimeFlag = true;
						m_iCatFlag[0] = 0;
						m_bKerihimeSelectFlag = false;
						m_bKerihimeStageType = true;
						aSound.getInstance().play(7);
					}
				}
			}
		}
		//place menu
		if (stageLvLMFlag[2]) {
			stageLvLMCount[1]++;
			stageLvLMCount[0]+=stageLvLMCount[2];
			// The pulse counts between 0 and 12 by stageLvLMCount[2]. On the way down, 1 snaps to
			// 0 so the lower bound is exactly 0 before the direction flips.
			if (stageLvLMCount[2]==-1 && stageLvLMCount[0]<=1) {
				stageLvLMCount[0]=0;
			}
			if (stageLvLMCount[0]>=12 || stageLvLMCount[0]<=0) {
				stageLvLMCount[2] = -stageLvLMCount[2];
			}
			
			// Each row's offset halves only once the row before it is at 9 or less, so the rows
			// settle one after another. Example from 40: 20, 10, 5, then the next row starts
			// moving.
			for (int i = 0; i < arraySize(stageLvLMY); i++) {
				if (i==0) {
					stageLvLMY[i]*=0.5;
				}else {
					if (stageLvLMY[i-1]<=9) {
						stageLvLMY[i]*=0.5;
					}
				}
				// Clamped at 0 so the offsets never go negative.
				if (stageLvLMY[i]<=0) {
					stageLvLMY[i]=0;
				}
			}
			
			//place menu------------------------------
			if (m_iBAC[5]>=1) {
				m_iBAC[5]++;
				if (m_iBAC[5]>arraySize(m_iButtonAnimation)-1) {
					m_iBAC[5]=0;
					stageLvLMFlag[2] = false;
					stageLvLMFlag[3] = false;
				}
			}else if (m_iBAC[7]>=1) {
				m_iBAC[7]++;
				if (m_iBAC[7]>arraySize(m_iButtonAnimation)-1) {
					m_iBAC[7]=0;
					int m_iNYNMS=m_iNMMP[0]-1-m_iNyankoMapSelect;
					// Level 0 is always allowed. Level N requires the stored count for level N-1
					// to reach the map's threshold; otherwise popup type 0, number 0 opens and the
					// place menu stays open.
					if (stageLvLMSelect[2] >0) {
						if (m_iMSNumber[m_iNYNMS]<=999) {
							if (m_iRMCSave[0][m_iMSNumber[m_iNYNMS]][stageLvLMSelect[2]-1] < m_iMapData1[mapData1[0][m_iMSNumber[m_iNYNMS]]][mapData2[0][m_iMSNumber[m_iNYNMS]]]) {
								m_bPopUpFlag = true;
								m_iPopUpType = 0;
								m_iPopUpNumber=0;
								m_bKerihimeSelectFlag=false;
								return false;
							}
						}else if(m_iMSNumber[m_iNYNMS]>=1000 && m_iMSNumber[m_iNYNMS]<=1039){
							if (m_iRMCSave[1][m_iMSNumber[m_iNYNMS]%1000][stageLvLMSelect[2]-1] < m_iMapData1[mapData1[1][m_iMSNumber[m_iNYNMS]%1000]][mapData2[1][m_iMSNumber[m_iNYNMS]%1000]]) {
								m_bPopUpFlag = true;
								m_iPopUpType = 0;
								m_iPopUpNumber=0;
								m_bKerihimeSelectFlag=false;
								return false;
							}
						}else if(m_iMSNumber[m_iNYNMS]>=2000 && m_iMSNumber[m_iNYNMS]<=2008){
							if (m_iRMCSave[2][m_iMSNumber[m_iNYNMS]%2000][stageLvLMSelect[2]-1] < m_iMapData1[mapData1[2][m_iMSNumber[m_iNYNMS]%2000]][mapData2[2][m_iMSNumber[m_iNYNMS]%2000]]) {
								m_bPopUpFlag = true;
								m_iPopUpType = 0;
								m_iPopUpNumber=0;
								m_bKerihimeSelectFlag=false;
								return false;
							}
						}
					}
					// stageLvLMFlag[3] marks the level choice as confirmed. The stage entry code
					// below then uses stageLvLMSelect[2] instead of level 0.
					stageLvLMFlag[2] = false;
					stageLvLMFlag[3] = true;
					// 当Place关闭触发的代码 
					m_bFlag[1] = true;
					m_bFlag[12] = true;
					m_bFlag[13] = true;
				}
			}else if (m_iBAC[8]>=1) {
				m_iBAC[8]++;
				if (m_iBAC[8]>arraySize(m_iButtonAnimation)-1) {
					m_iBAC[8]=0;
					stageLvLMSelect[2]-=1;
					for (int i = 0; i < arraySize(stageLvLMY); i++) {
						// Changing level restarts the staggered slide-in from 40.
						stageLvLMY[i]=40;
					}
				}
			}else if (m_iBAC[9]>=1) {
				m_iBAC[9]++;
				if (m_iBAC[9]>arraySize(m_iButtonAnimation)-1) {
					m_iBAC[9]=0;
					stageLvLMSelect[2]+=1;
					for (int i = 0; i < arraySize(stageLvLMY); i++) {
						stageLvLMY[i]=40;
					}
				}
			}else if (isTouchUp() && m_iNMBSFlag==0 && m_bFlag[11]==false && (SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3]))) {
				m_iBAC[5]++;
				aSound.getInstance().play(11);
			}else if (isTouchUp() && (SquareCollision(m_iPushButton[7][0],m_iPushButton[7][1],m_iPushButton[7][2],m_iPushButton[7][3]))) {
				m_iBAC[7]++;
				aSound.getInstance().play(11);
			}else if (isTouchUp() && (SquareCollision(m_iPushButton[8][0],m_iPushButton[8][1],m_iPushButton[8][2],m_iPushButton[8][3])) && stageLvLMSelect[2]>0) {
				m_iBAC[8]++;
				aSound.getInstance().play(11);
			}else if (isTouchUp() && (SquareCollision(m_iPushButton[9][0],m_iPushButton[9][1],m_iPushButton[9][2],m_iPushButton[9][3]))) {
				// The up arrow only works below 1 and the down arrow only above 0, so the
				// selectable level is 0 or 1.
				if (stageLvLMSelect[2]<1) {
					m_iBAC[9]++;
					aSound.getInstance().play(11);
				}
			}
		}
		
		// While any overlay, transition or the place menu is active, the whole button and touch
		// section is skipped.
		if (m_bKerihimeSelectFlag || m_bKerihimeFlag || m_bFlag[0] || m_bFlag[2] || m_bFadeFlag || stageLvLMFlag[2]) {
			
		}else if (m_iMessageFlagSave[0]==2 && m_iMessageFlagSave[1]<=2 ||m_iMessageFlagSave[1]==2 && m_iMessageFlagSave[0]<=2) {
			m_bPopUpFlag = true;
			m_iPopUpType = 50001;
			// Moving 2 to 3 makes popup 50001 appear once; on later frames neither flag equals 2.
			if (m_iMessageFlagSave[0]==2) {
				m_iMessageFlagSave[0]=3;
			}
			if (m_iMessageFlagSave[1]==2) {
				m_iMessageFlagSave[1]=3;
			}
			return false;
		}else {
		if (m_iMessageFlagSave[0]==2) {
			m_iMessageFlagSave[0]=3;
		}
		if (m_iMessageFlagSave[1]==2) {
			m_iMessageFlagSave[1]=3;
		}
		if (m_bKerihimePopFlag) {
			// The two popups are checked in order, and at most one opens per frame.
			if (load5() && m_iKerihimeSave[0] == 0) {
				m_bPopUpFlag = true;
				m_iPopUpType = 20000;
				m_bKerihimePopFlag = false;
				m_iKerihimePopType = 0;
				onDraw();
				return false;
			}
			if (load7()&&m_iUnitFreeGift2Save[6]==0) {
				m_bPopUpFlag = true;
				m_iPopUpType = 20002;
				m_bKerihimePopFlag = false;
				m_iKerihimePopType = 1;
				onDraw();
				return false;
        	}
		}

    	if (fusumaTime>=1) {
			fusumaTime++;
		}

    	// This check comes before the 1800-frame timeout, so a 100th pull made on the timeout
    	// frame still counts. Writing gift slot 35 and calling save() keeps the reward from being
    	// offered again.
    	if(fusumaCount>=100 && m_iUnitFreeGift2Save[35]==0){
				fusumaTime=0;
				fusumaCount=0;
				m_bPopUpFlag = true;
				m_iPopUpType = 20005;
				m_bKerihimePopFlag = false;
				m_iKerihimePopType = 3;
				m_iUnitFreeGift2Save[35]=1;
				save();
				return false;
			}
    	// fusumaTime counts frames from the first pull. After 1800 frames the pull count starts
    	// over, so 100 pulls must fit inside one window.
    	if(fusumaTime>=1800){
    		fusumaTime=0;
			fusumaCount=0;
			fusumaFlag=false;
    	}
    	if(fusumaTime==0){
			fusumaCount=0;
			fusumaFlag=false;
		}
		
		// An animating map button keeps m_bFlag[13] set, which selects the map-button branch
		// below.
		for (int i = 0; i < arraySize(m_iNMBAC); i++) {
			if (m_iNMBAC[i]>=1) {
				// 当Place关闭触发的代码
				m_bFlag[13] = true;
			}
		}
		
		if (m_iBAC[0]>=1) {
			m_iBAC[0]++;
			if (m_iBAC[0]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[0]=arraySize(m_iButtonAnimation)-1;
				m_iCount[4]++;
				// m_iCount[4] must reach 0 before the menu starts closing. A negative value in it
				// therefore delays the exit by that many frames.
				if (m_iCount[4]>=0) {
					m_bFlag[1] = true;
				}
			}
		}else if (m_iBAC[1]>=1) {
			m_iBAC[1]++;
			if (m_iBAC[1]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[1]=arraySize(m_iButtonAnimation)-1;
				m_iCount[4]++;
				if (m_iCount[4]>=0) {
					// The analytics event fires on the single frame where the counter has just
					// reached the last animation index. Every later frame clamps to the last index
					// and then steps past it again, so the equality never repeats.
					m_bFlag[1] = true;
				}
			}else if (m_iBAC[1]==arraySize(m_iButtonAnimation)-1) {
				Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "ABILITY_UP_TIMES");
			}
		}else if (m_iBAC[2]>=1) {
			m_iBAC[2]++;
			if (m_iBAC[2]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[2]=arraySize(m_iButtonAnimation)-1;
				m_iCount[4]++;
				if (m_iCount[4]>=0) {
					m_bFlag[1] = true;
				}
			}else if (m_iBAC[2]==arraySize(m_iButtonAnimation)-1) {
				Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "EDIT_TEAM_TIMES");
			}
		}else if (m_iBAC[3]>=1) {
			m_iBAC[3]++;
			if (m_iBAC[3]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[3]=arraySize(m_iButtonAnimation)-1;
				m_iCount[4]++;
				if (m_iCount[4]>=0) {
					m_bFlag[1] = true;
				}
			}else if (m_iBAC[3]==arraySize(m_iButtonAnimation)-1) {
				Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "TREASURE_TIMES");
			}
		}else if (m_iBAC[4]>=1) {
			m_iBAC[4]++;
			if (m_iBAC[4]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[4]=arraySize(m_iButtonAnimation)-1;
				m_iCount[4]++;
				if (m_iCount[4]>=0) {
					m_bFlag[1] = true;
				}
			}
		}else if (m_iBAC[5]>=1) {
			m_iBAC[5]++;
			if (m_iBAC[5]>arraySize(m_iButtonAnimation)-1) {
				isGoTo = false;
				if (m_iNyankoMapFlag==1) {
					m_iBAC[5]=arraySize(m_iButtonAnimation)-1;
					m_iCount[4]++;
					if (m_iCount[4]>=0) {
						m_bFlag[1] = true;
					}
				}else {
					// Leaving the menu requires m_iStageCourseSave[0] of at least 48. Below that,
					// popup 7 opens and the button animation is reset so it can be pressed again.
					if (m_iStageCourseSave[0]<48) {
						m_iBAC[5]=0;
						onDraw();
						m_bPopUpFlag = true;
						m_iPopUpType = 7;
						return false;
					}
					m_iBAC[5]=arraySize(m_iButtonAnimation)-1;
					m_iCount[4]++;
					if (m_iCount[4]>=0) {
						m_bFadeFlag = true;
						m_iFadeType = 0;
						m_iTitleMenu = 5;
					}
				}
			}
		}else if (m_iBAC[10]>=1) {
			m_iBAC[10]++;
			if (m_iBAC[10]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[10]=0;
				if (m_iPosterFlag[1]==1) {
					m_iPosterFlag[1]=2;
				}
			}
		}else if (m_iBAC[13]>=1) {
			m_iBAC[13]++;
			if (m_iBAC[13]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[13]=arraySize(m_iButtonAnimation)-1;
			   	m_iCount[4]++;
			   	// Without m_iItemShopFlagSave the counter stays on the last frame and m_iCount[4]
			   	// keeps rising, but the menu never closes.
			   	if (m_iItemShopFlagSave>=1) {
					if (m_iCount[4]>=0) {
						m_bFlag[1] = true;
					}
				}
			}
		}else if (m_iBAC[14]>=1) {
			m_iBAC[14]++;
			if (m_iBAC[14]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[14]=0;
				// The first press runs the tutorial once, since m_iTutorialSave[8] is set to 1
				// here. Later presses open popup 10000 at 900000 or more cat food, and otherwise
				// set m_bNetworkFlag.
				if (m_iTutorialSave[8]==0) {
					onDraw();
					m_iTutorialSave[8]=1;
			        m_bTutorialFlag=true;
					for (int i = 0; i < arraySize(m_iTutorialTime); i++) {
						m_iTutorialTime[i]=0;
					}
					aSound.getInstance().setBGMVolume(50);
					return false;
				}else if(m_iCatFoodSave.get()>=900000) {
					onDraw();
					m_bPopUpFlag = true;
			        m_iPopUpType=10000;
			        return false;
				}else {
					onDraw();
					browser_tag = 0;
					m_bNetworkFlag = true;
					return false;
				}
			}
		}else if (m_iBAC[15]>=1) {
			m_iBAC[15]++;
			if (m_iBAC[15]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[15]=0;
				my_scene = 1;
				browser_tag = 0;
				// The listener is installed before the product request is sent.
				MyUtilityListener Listener = new MyUtilityListener();
				aUtilityBase.getInstance().setListener(Listener);
				aPurchase.getInstance().requestProducts(MyCatFood.nekokan_product_id);
				aUtilityBase.getInstance().showIndicatorView();
			}
		}else if (m_iBAC[16]>=1) {
			m_iBAC[16]++;
			if (m_iBAC[16]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[16]=0;
				// The first press starts directly. Later presses show a two-choice alert, and the
				// select block at the top of this method reads the answer from m_Astate on later
				// frames.
				if (m_iKerihimeFirstSave==0) {
					m_iKerihimeFirstSave=1;
					m_bKerihimeFlag = true;
					m_iCatFlag[0] = 0;
					m_bKerihimeSelectFlag = false;
					m_bKerihimeStageType = false;
					aSound.getInstance().play(7);
					onDraw();
					return false;
				}else{
					String s = aString.format(aUtilityBase.localize("kerihime_txt4"));
					String[] ss = { aString.format(aUtilityBase.localize("kerihime_txt5")), aString.format(aUtilityBase.localize("kerihime_txt6")) };
					aUtilityBase.getInstance().showAlertView(s, ss, 2, m_Astate);
					m_bKerihimeSelectFlag = true;
					onDraw();
					return false;
				}
			}
		}else if (m_iBAC[17]>=1) {
			m_iBAC[17]++;
			if (m_iBAC[17]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[17]=arraySize(m_iButtonAnimation)-1;
			   	m_iCount[4]++;
			   	if (m_iCount[4]>=0) {
					m_bFlag[1] = true;
				}
				Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "NOMAL_CAPSULE_TIMES");
			}
		}else if (m_iBAC[18]>=1) {
			m_iBAC[18]++;
			if (m_iBAC[18]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[18]=0;
			   	m_iBAC[18]=arraySize(m_iButtonAnimation)-1;
			   	m_iCount[4]++;
			 	if (m_iCount[4]>=0) {
					m_bFlag[1] = true;
				}
			 	Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "LEGEND_CAPSULE_TIMES");
			}
		//drateno
		}else if(isShowIAPALL_telecom3 && isShowIAP_telecom3 && m_drateno[0]>=1){
			m_drateno[0]++;
			if (m_drateno[0]>arraySize(m_iButtonAnimation)-1) {
				m_drateno[0]=0;
	        	onDraw();
	        	m_bPopUpFlag = true;
	        	m_iPopUpType = 60000;
	        	ShowState=0;
			}
		}else if (m_drateno[1]>=1) {
				m_drateno[1]++;
				if (m_drateno[1]>arraySize(m_iButtonAnimation)-1) {
					Context context = aGlobal.getInstance().getContext();
					Context c = aGlobal.getInstance().getContext();
					SharedPreferences sharedPreferences = context.getSharedPreferences("umengStateSave", c.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					// The stored key limits this analytics event to the first press recorded in
					// these preferences.
					if (sharedPreferences.getInt("BCS_EVENT_PRESS_GOTO",0) == 0) {
						Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "BCS_EVENT_PRESS_GOTO");
						editor.putInt("BCS_EVENT_PRESS_GOTO",1);
						editor.commit();
					}
				 	m_drateno[1]=0;
				 	isGoTo = true;
				 	// The GOTO button finishes by starting the exit-button animation.
				 	m_iBAC[5]++;
				}
		} else if (m_bFlag[13]) {
			for (int i = 0; i < arraySize(m_iNMBAC); i++) {
				if (m_iNMBAC[i]>=1) {
					m_iNMBAC[i]++;
					if (m_iNMBAC[i]>arraySize(m_iButtonAnimation)-1) {
						if (m_iNyankoMapFlag==1) {
							// The list index is m_iNMMP[0]-1-m_iNyankoMapSelect because rows are
							// shown in reverse. Example: 5 entries with row 0 chosen gives index
							// 4.
							int m_iNYNMS=m_iNMMP[0]-1-m_iNyankoMapSelect;
							if (m_iMSNumber[m_iNYNMS]>=1000 && m_iMSNumber[m_iNYNMS]<=1039) {
								// An _s_ or _c_ map whose stage flag is clear cannot be entered.
								// Popup 50002 opens and the map-button state is cleared.
								if (stage_sp_flag[m_iMSNumber[m_iNYNMS]%1000]==false) {
									m_iNMBAC[i]=0;
									m_iCount[4]=0;
									onDraw();
									m_bPopUpFlag = true;
									m_iPopUpType = 50002;
									m_bFlag[13] = false;
									return false;
								}
							}else if (m_iMSNumber[m_iNYNMS]>=2000 && m_iMSNumber[m_iNYNMS]<=2008) {
								if (stage_co_flag[m_iMSNumber[m_iNYNMS]%2000]==false) {
									m_iNMBAC[i]=0;
									m_iCount[4]=0;
									onDraw();
									m_bPopUpFlag = true;
									m_iPopUpType = 50002;
									m_bFlag[13] = false;
									return false;
								}
							}
						}
						m_iNMBAC[i]=arraySize(m_iButtonAnimation)-1;
						m_iCount[4]++;
						if (m_iCount[4]>=0) {
							m_bFlag[1] = true;
							// 当Place主菜单关闭的时候开始触发的代码段
							m_bFlag[12] = true;
							m_bFlag[13] = false;
						}
					}
				}
			}
		}else {
				if (m_iNyankoMapFlag==0) {
					if (m_bFlag[11]) {
						
					}else {
						for (int i = 0; i < m_iMainMenuValue; i++) {
							if (isTouch() && (SquareCollision(m_iPushButton[i][0],m_iPushButton[i][1],m_iPushButton[i][2],m_iPushButton[i][3]))) {
								if (i != m_iMainMenuSelect) {
									aSound.getInstance().play(10);
									// Precedence makes this (m_iStageLv>=3 && i==3) ||
									// m_iMainMenuItemSave[i]<1. Either case plays the sound but
									// keeps the old selection.
									if (m_iStageLv>=3 && i==3 || m_iMainMenuItemSave[i]<1) {
									}else {
										m_iMainMenuSelect = i;
									}
								}
							}
						}
					}
				}
       		 if (m_iPosterFlag[1]==1 && isTouch() && m_iNMBSFlag==0 && m_bFlag[11]==false && (SquareCollision(m_iPushButton[10][0],m_iPushButton[10][1],m_iPushButton[10][2],m_iPushButton[10][3]))) {
       			 // The latch plays the press sound once per touch and re-arms when the button is
       			 // no longer touched.
       			 if (m_bSndPushFlag[10]==false) {
       				aSound.getInstance().play(10);
       				m_bSndPushFlag[10]=true;
				}
			}else {
				m_bSndPushFlag[10]=false;
			}
       		 if (m_iNMBSFlag==0 && m_bFlag[11]==false && isTouch() && (SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3]))) {
       			 if (m_bSndPushFlag[5]==false) {
       				aSound.getInstance().play(10);
       				m_bSndPushFlag[5]=true;
				}
			}else {
				m_bSndPushFlag[5]=false;
			}
       		 if (m_iNMBSFlag==0 && m_bFlag[11]==false && _Ja_And_En_ ==0 && m_bKerihimeMainMenuFlag && isTouch() && (SquareCollision(m_iPushButton[16][0],m_iPushButton[16][1],m_iPushButton[16][2],m_iPushButton[16][3]))) {
       			 if (m_bSndPushFlag[16]==false) {
       				aSound.getInstance().play(10);
	       			 m_bSndPushFlag[16]=true;
				}
			}else {
				m_bSndPushFlag[16]=false;
			}
       		 if (m_iNyankoMapFlag==0) {
       			if (m_iStageCourseSave[0]>=7 && m_iNMBSFlag==0 && m_bFlag[11]==false && isTouch() && (SquareCollision(m_iPushButton[17][0],m_iPushButton[17][1],m_iPushButton[17][2],m_iPushButton[17][3]))) {
       				 if (m_bSndPushFlag[17]==false) {
       					aSound.getInstance().play(10);
       					m_bSndPushFlag[17]=true;
       				}
       			}else {
       				m_bSndPushFlag[17]=false;
       			}
       			if (m_iStageCourseSave[0]>=7 && m_iNMBSFlag==0 && m_bFlag[11]==false && isTouch() && (SquareCollision(m_iPushButton[18][0],m_iPushButton[18][1],m_iPushButton[18][2],m_iPushButton[18][3]))) {
       				 if (m_bSndPushFlag[18]==false) {
       					aSound.getInstance().play(10);
       					m_bSndPushFlag[18]=true;
       				}
       			}else {
       				m_bSndPushFlag[18]=false;
       			}
       		 }
       		 if (m_iNyankoMapFlag==1 && m_bFlag[11]==false) {
				if (isTouch() || isTouchUp()) {
					if (SquareCollision(0, 0, getWidth(), getHeight())) {
						// When the touch leaves the 30-radius circle around the touch-down point,
						// the gesture becomes a scroll for the rest of the touch. The Y delta then
						// becomes the scroll speed.
						if (getCircleAndCircleCollision(getTouchDownX(), getTouchDownY(), 30, getTouchX(), getTouchY(), 1)) {
						}else {
							m_iNMBSFlag=1;
						}
						if (m_iNMBSFlag==1) {
							m_iSpeed[0]=getTouchY()-getTouchPreviousY();
						}
					}
				}else {
					m_iNMBSFlag=0;
				}
				if (m_iNMBSFlag==0) {
					if (isTouch()) {
						for (int i = 0; i < m_iNMMP[0]; i++) {
							if (isTouch() && (SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3]))) {
								
							}else {
								if (isTouchDown() && (SquareCollision(m_iNMPushButton[i][0],m_iNMPushButton[i][1]+m_iNMMBY,m_iNMPushButton[i][2],m_iNMPushButton[i][3]))) {
									// A row can be pressed only inside the visible band (55..513).
									// It is chosen only when down and up land on the same row.
									if (m_iNMPushButton[i][1]+m_iNMMBY>55 && m_iNMPushButton[i][1]+m_iNMMBY<513) {
										aSound.getInstance().play(10);
										m_iNyankoMapSelect = i;
									}
								}
							}
						}
					}
				}
				if (m_iNMBSFlag==0) {
					for (int i = 0; i < m_iNMMP[0]; i++) {
						if (isTouchUp() && (SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3]))) {
							
						}else{
							if (isTouchUp() && (SquareCollision(m_iNMPushButton[i][0],m_iNMPushButton[i][1]+m_iNMMBY,m_iNMPushButton[i][2],m_iNMPushButton[i][3]))) {
								if (m_iNyankoMapSelect == i) {
									if (m_iNMPushButton[i][1]+m_iNMMBY>=55 && m_iNMPushButton[i][1]+m_iNMMBY<=513) {
										m_iMainMenuSelect = i;
										aSound.getInstance().play(11);
										m_iNMBAC[i]++;
									}
								}
							}
						}
					}
				}
			}
       		 if (isTouchUp() && m_iNyankoMapFlag==0 && m_bFlag[11]==false && (SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])) && m_iMainMenuSelect==0) {
				m_iBAC[0]++;
				aSound.getInstance().play(11);
			}else if (isTouchUp() && m_iNyankoMapFlag==0 && m_bFlag[11]==false && (SquareCollision(m_iPushButton[1][0],m_iPushButton[1][1],m_iPushButton[1][2],m_iPushButton[1][3])) && m_iMainMenuSelect==1) {
				m_iBAC[1]++;
				aSound.getInstance().play(11);
			}else if (isTouchUp() && m_iNyankoMapFlag==0 && m_bFlag[11]==false && (SquareCollision(m_iPushButton[2][0],m_iPushButton[2][1],m_iPushButton[2][2],m_iPushButton[2][3])) && m_iMainMenuSelect==2) {
				m_iBAC[2]++;
				aSound.getInstance().play(11);
			}else if (isTouchUp() && m_iNyankoMapFlag==0 && m_bFlag[11]==false && (SquareCollision(m_iPushButton[3][0],m_iPushButton[3][1],m_iPushButton[3][2],m_iPushButton[3][3])) && m_iMainMenuSelect==3) {
				m_iBAC[3]++;
				aSound.getInstance().play(11);
			}else if (isTouchUp() && m_iNyankoMapFlag==0 && m_bFlag[11]==false && (SquareCollision(m_iPushButton[4][0],m_iPushButton[4][1],m_iPushButton[4][2],m_iPushButton[4][3])) && m_iMainMenuSelect==4) {
				m_iBAC[4]++;
				aSound.getInstance().play(11);
			}else if (isTouchUp() && m_iNMBSFlag==0 && m_bFlag[11]==false && (SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3]))) {
				if (m_iNyankoMapFlag==1) {
					// 10000 means leave the map list back to the main menu; 9999, set below, means
					// go to the shop.
					m_iMainMenuSelect=10000;
					m_iNyankoMapSelect = 10000;
				}
				m_iBAC[5]++;
				aSound.getInstance().play(11);
			}else if (m_iPosterFlag[1]==1 && isTouchUp() && m_iNMBSFlag==0 && m_bFlag[11]==false && (SquareCollision(m_iPushButton[10][0],m_iPushButton[10][1],m_iPushButton[10][2],m_iPushButton[10][3])) && _Ja_And_En_ ==0) {
				m_iBAC[10]++;
				aSound.getInstance().play(11);
			}else if (isTouchUp() && m_iNMBSFlag==0 && m_bFlag[11]==false && (SquareCollision(m_iPushButton[13][0],m_iPushButton[13][1],m_iPushButton[13][2],m_iPushButton[13][3]))) {
				if (m_iItemShopFlagSave>=1) {
					m_iBAC[13]++;
					if (m_iNyankoMapFlag == 1) {
						m_iMainMenuSelect=9999;
						m_iNyankoMapSelect = 9999;
					}else {
						m_iMainMenuSelect=13;
					}
					aSound.getInstance().play(11);
					m_iItemShopOrXP=0;
				}
			}else if (isTouchUp() && m_iNMBSFlag==0 && m_bFlag[11]==false && (SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3]))) {
				if (m_iCatFoodFlagSave>=1) {
					aSound.getInstance().play(11);
					m_iBAC[14]++;
				}
			}else if (isTouchUp() && m_iNMBSFlag==0 && m_bFlag[11]==false && (SquareCollision(m_iPushButton[15][0],m_iPushButton[15][1],m_iPushButton[15][2],m_iPushButton[15][3]))) {
				aSound.getInstance().play(11);
				m_iBAC[15]++;
				if (m_iNyankoMapFlag == 1) {
					m_iMainMenuSelect=9999;
					m_iNyankoMapSelect = 9999;
				}else {
					m_iMainMenuSelect=13;
				}
				m_iItemShopOrXP=1;
			}else if (m_iStageLv<3 && _Ja_And_En_ ==0 && m_bFlag[11]==false && m_bKerihimeMainMenuFlag && isTouchUp() && (SquareCollision(m_iPushButton[16][0],m_iPushButton[16][1],m_iPushButton[16][2],m_iPushButton[16][3]))) {
				aSound.getInstance().play(11);
				m_iBAC[16]++;
			}else if (m_iStageCourseSave[0]>=7 && m_bFlag[11]==false && isTouchUp() && m_iNyankoMapFlag==0 && (SquareCollision(m_iPushButton[17][0],m_iPushButton[17][1],m_iPushButton[17][2],m_iPushButton[17][3]))) {
				m_iBAC[17]++;
				aSound.getInstance().play(11);
				m_iMainMenuSelect = 99;
				m_iGatyaType = 1;
			}else if (m_iStageCourseSave[0]>=7 && m_bFlag[11]==false && isTouchUp() && m_iNyankoMapFlag==0 && (SquareCollision(m_iPushButton[18][0],m_iPushButton[18][1],m_iPushButton[18][2],m_iPushButton[18][3]))) {
				m_iBAC[18]++;
				aSound.getInstance().play(11);
				m_iMainMenuSelect = 100;
				m_iGatyaType = 0;
			}else if (isBackKeyPressed()) {
				isGoTo = false;
				if (m_iNyankoMapFlag == 1) {
					m_iMainMenuSelect=10000;
					m_iNyankoMapSelect = 10000;
				}
				if (m_iNyankoMapFlag==1) {
					 m_iBAC[5]=arraySize(m_iButtonAnimation)-1;
					 m_iCount[4]++;
					 if (m_iCount[4]>=0) {
					     m_bFlag[1] = true;
					 }
				}else {
					if (m_iStageCourseSave[0]<48) {
						m_iBAC[5]=0;
						onDraw();
						m_bPopUpFlag = true;
						m_iPopUpType = 7;
						return false;
					}
					m_iBAC[5]=arraySize(m_iButtonAnimation)-1;
					m_iCount[4]++;
					if (m_iCount[4]>=0) {
						m_bFadeFlag = true;
						m_iFadeType = 0;
						m_iTitleMenu = 5;
					}
				}
			}
       		 if (isTouch() && m_iNMBSFlag==0 && m_bFlag[11]==false && (SquareCollision(m_iPushButton[13][0],m_iPushButton[13][1],m_iPushButton[13][2],m_iPushButton[13][3])) && m_iItemShopFlagSave>=1) {
       			if (m_bSndPushFlag[13]==false) {
       				m_bSndPushFlag[13]=true;
					aSound.getInstance().play(10);
				}
			}else {
       			m_bSndPushFlag[13]=false;
			}
       		 if (isTouch() && m_iNMBSFlag==0 && m_bFlag[11]==false && (SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3])) && m_iCatFoodFlagSave>=1) {
       			if (m_bSndPushFlag[14]==false) {
       				m_bSndPushFlag[14]=true;
					aSound.getInstance().play(10);
				}
			}else {
       			m_bSndPushFlag[14]=false;
			}
       		 if (isTouch() && m_iNMBSFlag==0 && m_bFlag[11]==false && (SquareCollision(m_iPushButton[15][0],m_iPushButton[15][1],m_iPushButton[15][2],m_iPushButton[15][3])) && m_iCatFoodFlagSave>=1) {
       			if (m_bSndPushFlag[15]==false) {
       				m_bSndPushFlag[15]=true;
					aSound.getInstance().play(10);
				}
			}else {
       			m_bSndPushFlag[15]=false;
			}
       		 //drateno
	   		 if ((isShowIAPALL_telecom3) && (isTouchUp()) && (SquareCollision(m_Yodo1Button[1][0],m_Yodo1Button[1][1],m_Yodo1Button[1][2],m_Yodo1Button[1][3]))) {
	   			m_drateno[0]++;
				aSound.getInstance().play(11);
	   		 }else if (m_iStageCourseSave[0]>=48 && m_iStageLv<3 && isTouch() && (SquareCollision(m_Yodo1Button[2][0],m_Yodo1Button[2][1],m_Yodo1Button[2][2],m_Yodo1Button[2][3]))) {
		   		m_drateno[1]++;
				aSound.getInstance().play(11);
			}
			 //更多
       		if(isTouch()&&(SquareCollision(m_iPushButton[6][0],m_iPushButton[6][1],m_iPushButton[6][2],m_iPushButton[6][3]))&&!m_bFlag[5]){
       			m_bFlag[9]=true;
       		}else if(isTouch()){
       			m_bFlag[5]=true;
       		}else{
       			m_bFlag[5]=false;
       			m_bFlag[9]=false;
       		}
       		//抽的那一條東西
        	if(isTouch()&&(SquareCollision(m_iPushButton[6][0],m_iPushButton[6][1],m_iPushButton[6][2]+60,m_iPushButton[6][3]))&&!m_bFlag[4]&&m_bFlag[9]){
    				m_bFlag[11] = true;//不能按其他按钮
    				m_iX[0]=getTouchX()-getTouchDownX();
    			 	if(fusumaTime==0){
	    			 	 fusumaTime++;
	    			}
    				if(m_iX[0]<=0){
    					m_iX[0] = 0;
    					fusumaFlag=false;
    				}
    				// A pull is counted only when the offset reaches 60 while fusumaFlag is clear.
    				// The flag clears when the offset drops back to 0 or the touch ends, so
    				// holding at 60 counts once.
    				if(fusumaFlag==false && fusumaTime>=1){
    					if(m_iX[0]>=60){
    			        	fusumaCount++;
    			        	fusumaFlag=true;
    						aSound.getInstance().play(46);
    			        }
    				}
    				if (m_iX[0]>=60) {
    					m_iX[0] = 60;
    				}
            }else if(isTouch()){
            	m_iX[0]=0;
            	m_bFlag[4] = true;
            	fusumaFlag=false;
            }else{
            	m_iX[0]=0;
            	m_bFlag[4] = false;
            	m_bFlag[11] = false;
            	fusumaFlag=false;
            }
       }
		}
			if (stageLvLMFlag[2]) {
						
			}else {
				if (m_bKerihimeFlag) {
					m_iCount[0]++;
					// After the intro animation, m_iCatAnimation2 loops. m_iCount[1] is refilled
					// with aMath.rand(120)+30 each time it runs out.
					if (m_iCount[0]>=arraySize(m_iCatAnimation2)) {
						m_iCount[0] = 0;
					}
					m_iCount[1]--;
					if (m_iCount[1]<=0) {
						m_iCount[1] = aMath.rand(120)+30;
					}
				}else {
					if (m_bFadeFlag) {
						
					}else {
						if (m_iCatFlag[0] == 0) {
								m_iCount[0]++;
								if (m_iCount[0]>=arraySize(m_iCatAnimation1)) {
									m_iCatFlag[0] = 1;
									m_iCount[0] = 0;
								}
						}
					}
					if (m_iCatFlag[0] == 1) {
						m_iCount[0]++;
						if (m_iCount[0]>=arraySize(m_iCatAnimation2)) {
							m_iCount[0] = 0;
						}
						m_iCount[1]--;
						if (m_iCount[1]<=0) {
							m_iCount[1] = aMath.rand(120)+30;
						}
					}
				}
			}
			if (m_bKerihimeFlag == false) {
				if (!m_bFlag[1]) {
					if (m_bFadeFlag) {
						
					}else {
						if (m_iNyankoMapFlag==0) {
							for (int i = 0; i < arraySize(m_iMenuBarX)-1; i++) {
								// Each bar is halved. The loop stops after halving the first bar
								// still at 450 or more, so bars slide in one per frame. Example:
								// 450, 225, 112, 56, 28, 14, 7, 3, 1, 0.
								if (m_iMenuBarX[i]>=450) {
									m_iMenuBarX[i]=(m_iMenuBarX[i]*100/200);
									break;
								}else {
									m_iMenuBarX[i]=(m_iMenuBarX[i]*100/200);
								}
							}
							// m_bFlag[2] stays true while the intro animation or any bar is still
							// moving. The fade checks below run only on the first settled frame.
							if (m_iCatFlag[0]==0 || m_iMenuBarX[0]>=1 || m_iMenuBarX[1]>=1 || m_iMenuBarX[2]>=1 || m_iMenuBarX[3]>=1 || m_iMenuBarX[4]>=1) {
								m_bFlag[2] = true;
							}else {
								if (m_bFlag[2]) {
									if (m_iStampFlagDaySave==1) {
										onDraw();
										m_bFadeFlag = true;
										m_iFadeType = 1;
										return false;
									}else if (m_iSPFadeFlag==1) {
										onDraw();
										m_bFadeFlag = true;
										m_iFadeType = 1;
										return false;
									}
								}
								m_bFlag[2] = false;
							}
						}else {
							for (int i = 0; i < arraySize(m_iNMMBX); i++) {
								if (m_iNMMBX[i]>=450) {
									m_iNMMBX[i]=(m_iNMMBX[i]*100/200);
								}else {
									m_iNMMBX[i]=(m_iNMMBX[i]*100/200);
								}
							}
							boolean m_bNMMBXB=false;
							for (int i = 0; i < arraySize(m_iNMMBX); i++) {
								if (m_iNMMBX[i]>=1) {
									m_bNMMBXB=true;
								}
							}
							if (m_iCatFlag[0]==0 || m_bNMMBXB) {
								m_bFlag[2] = true;
							}else {
								if (m_bFlag[2]) {
									if (m_iStampFlagDaySave==1) {
										onDraw();
										m_bFadeFlag = true;
										m_iFadeType = 1;
										return false;
									}else if (m_iSPFadeFlag==1) {
										onDraw();
										m_bFadeFlag = true;
										m_iFadeType = 1;
										return false;
									}
								}
								m_bFlag[2] = false;
								m_bFlag[13] = false;
							}
						}
					}
				}else {
					if (m_iNyankoMapFlag==0) {
						// Bars leave from the last to the first. A bar at 0 is bumped to 1 and the
						// loop stops; moving bars double up to 800. Example: 1, 2, 4, … 512, then
						// 800.
						for (int i = arraySize(m_iMenuBarX)-1; i>=0; i--) {
							if (m_iMenuBarX[i]<=0) {
								m_iMenuBarX[i]=1;
								break;
							}else {
								m_iMenuBarX[i]*=2;
								if (m_iMenuBarX[i]>=800) {
									m_iMenuBarX[i]=800;
								}
							}
						}
						// Only when all five bars are off screen does the selected action run.
						if (m_iMenuBarX[0]>=800 && m_iMenuBarX[1]>=800 && m_iMenuBarX[2]>=800 && m_iMenuBarX[3]>=800 && m_iMenuBarX[4]>=800) {
							if (m_iMainMenuSelect==0) {
							    m_iBAC[0]=0;
							    // When the last stage choice is not 3, stage select opens
							    // directly; otherwise the map list is built.
							    if (m_iStageSelectLastSave!=3) {
							    	onDraw();
								    m_iTitleSelect = 9;
								    m_iTitleinit = -1;
								    m_bFlag[0] = true;
								    m_bFlag[1] = false;
								    if (m_iMainMenuItemSave[0]==1) {
										m_iMainMenuItemSave[0]=2;
									}
								    return false;
								}else{
									//召唤地图
									for (int i = 0; i < arraySize(m_iMSNumber); i++) {
										m_iMSNumber[i]=0;
									}
									for (int i = 0; i < arraySize(m_iMenuBarX); i++) {
										m_iMenuBarX[i]=450;
									}
									for (int i = 0; i < arraySize(m_iNMMBX); i++) {
										m_iNMMBX[i]=450;
									}
									for (int i = 0; i < arraySize(m_iSpeed); i++) {
										m_iSpeed[i]=0;
									}
									m_iCount[4]=0;
									m_iNyankoMapFlag = 1;
									m_bFlag[13]=true;
									m_bFlag[1]=false;
									errMessageFlag=0;
									checkSale();
									int m_iNYNMT=0;
									// Normal maps are listed only from course 48 on, and at most
									// 18 of them. Special maps are appended as 1000+i and the rest
									// as 2000+i.
									if (m_iStageCourseSave[0]>=48) {
										for (int i = 0; i < arraySize(m_iRMNFlagSave[0]); i++) {
											if (m_iRMNFlagSave[0][i][0]>=1) {
												if (m_iNYNMT<18) {
													m_iMSNumber[m_iNYNMT]=i;
													m_iNYNMT++;
												}
											}
										}
									}
									for (int i = 0; i < arraySize(stage_sp_flag); i++) {
										if (stage_sp_flag[i]==true) {
											m_iMSNumber[m_iNYNMT]=i+1000;
											m_iNYNMT++;
										}
									}
									for (int i = 0; i < arraySize(stage_co_flag); i++) {
										if (stage_co_flag[i]==true) {
											m_iMSNumber[m_iNYNMT]=i+2000;
											m_iNYNMT++;
										}
									}
									// At most 5 rows are shown.
									m_iNMMP[0]=m_iNYNMT;
									if (m_iNMMP[0]>=5) {
										m_iNMMP[0]=5;
									}
									boolean m_bCNYNMT=false;
									// Scrolling resets to the top only when the map list differs
									// from the cached copy. Both arrays must hold at least 200
									// entries.
									for (int i = 0; i < 200; i++) {
										if (m_iMSNumberC[i]!=m_iMSNumber[i]) {
											m_bCNYNMT=true;
										}
									}
									if (m_bCNYNMT) {
										for (int i = 0; i < 200; i++) {
											m_iMSNumberC[i]=m_iMSNumber[i];
										}
										m_iNMMBY=92;
									}
									m_iNMMP[1] = m_iNMMBY/92;
									//地图名字
									for (int i = 0; i < arraySize(img4); i++) {
										// The loop stops at the row count, so no image is loaded
										// for an empty row.
										if (m_iNMMP[0]==i) {
											break;
										}
										int m_iNYNMS=m_iNMMBY/92;
										if (m_iNYNMS>=1) {
											m_iNYNMS=0;
										}
										if (m_iNMMP[0]-1-i+m_iNYNMS>=0) {
											if (m_iMSNumber[m_iNMMP[0]-1-i+m_iNYNMS]<=999) {
												img4[i].load(aUtilityBase.localize(aString.format("mapname%03d_n_%s.png", m_iMSNumber[m_iNMMP[0]-1-i+m_iNYNMS],aUtilityBase.localize("lang"))));
											}else if(m_iMSNumber[m_iNMMP[0]-1-i+m_iNYNMS]>=1000 && m_iMSNumber[m_iNMMP[0]-1-i+m_iNYNMS]<=1039){
												img4[i].load(aUtilityBase.localize(aString.format("mapname%03d_s_%s.png",m_iMSNumber[m_iNMMP[0]-1-i+m_iNYNMS]%1000,aUtilityBase.localize("lang"))));
											}else if(m_iMSNumber[m_iNMMP[0]-1-i+m_iNYNMS]>=2000 && m_iMSNumber[m_iNMMP[0]-1-i+m_iNYNMS]<=2008){
												img4[i].load(aUtilityBase.localize(aString.format("mapname%03d_c_%s.png",m_iMSNumber[m_iNMMP[0]-1-i+m_iNYNMS]%2000,aUtilityBase.localize("lang"))));
											}
										}
									}
									// 72000*1.5 = 108000. errMessageFlag was zeroed just before
									// checkSale(), so it is compared after that call.
									if (errMessageTime>=72000*1.5) {
										if (errMessageFlag==12) {
											aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s", m_sWarning2[60][0], m_sWarning2[60][1], m_sWarning2[60][2], m_sWarning2[60][3])));
										}
										errMessageTime=0;
									}
								}
							}else if (m_iMainMenuSelect==1) {
								m_iBAC[1]=0;
								onDraw();
							    m_iTitleSelect = 7;
							    m_iTitleinit = -1;
							    m_bFlag[0] = true;
							    m_bFlag[1] = false;
							    if (m_iMainMenuItemSave[1]==1) {
									m_iMainMenuItemSave[1]=2;
								}
							    return false;
							}else if (m_iMainMenuSelect==2) {
								m_iBAC[2]=0;
								onDraw();
							    m_iTitleSelect = 3;
							    m_iTitleinit = -1;
							    m_bFlag[0] = true;
							    m_bFlag[1] = false;
							    if (m_iMainMenuItemSave[2]==1) {
									m_iMainMenuItemSave[2]=2;
								}
							    return false;
							}else if (m_iMainMenuSelect==3) {
								m_iBAC[3]=0;
								onDraw();
							    m_iTitleSelect = 6;
							    m_iTitleinit = -1;
							    m_bFlag[0] = true;
							    m_bFlag[1] = false;
							    if (m_iMainMenuItemSave[3]==1) {
									m_iMainMenuItemSave[3]=2;
								}
							    return false;
							}else if (m_iMainMenuSelect==4) {
								m_iBAC[4]=0;
								onDraw();
							    m_iTitleSelect = 8;
							    m_iTitleinit = -1;
							    m_bFlag[0] = true;
							    m_bFlag[1] = false;
							    if (m_iMainMenuItemSave[4]==1) {
									m_iMainMenuItemSave[4]=2;
								}
							    return false;
							}else if (m_iMainMenuSelect==13) {
								onDraw();
							    m_iTitleSelect = 999;
							    m_iTitleinit = -1;
							    m_bFlag[0] = true;
							    m_bFlag[1] = false;
							    return false;
							}else if (m_iMainMenuSelect==99) {
								onDraw();
							    m_iTitleSelect = 100001;
							    m_iTitleinit = -1;
							    m_bFlag[0] = true;
							    m_bFlag[1] = false;
							    return false;
							}else if (m_iMainMenuSelect==100) {
								onDraw();
							    m_iTitleSelect = 100001;
							    m_iTitleinit = -1;
							    m_bFlag[0] = true;
							    m_bFlag[1] = false;
							    return false;
							}
						}
					}else {
						boolean m_iNMNA=false;
						// All map bars double together with no cap. The exit waits until every bar
						// reaches 800.
						if (m_iMainMenuSelect==9999 || m_iMainMenuSelect==10000) {
							for (int i = arraySize(m_iNMMBX)-1; i>=0; i--) {
								if (m_iNMMBX[i]<=0) {
									m_iNMMBX[i]=1;
								}else {
									m_iNMMBX[i]*=2;
								}
							}
							m_iNMNA=false;
							for (int i = 0; i < arraySize(m_iNMMBX); i++) {
								if(m_iNMMBX[i]<800){
									m_iNMNA=true;
								}
							}
						}else {
							int m_iNYNMS=m_iNMMP[0]-1-m_iNyankoMapSelect;
							m_iMapStageSelect = 0;
							// Until a level is confirmed, normal maps other than 17 and special
							// map 38 open the place menu instead of starting. The place menu
							// starts at the level saved for that map.
							if (stageLvLMFlag[3]==false) {
								if (m_iMSNumber[m_iNYNMS]<=999) {
									if (m_iMSNumber[m_iNYNMS]!=17 && m_iRMCSave[0][m_iMSNumber[m_iNYNMS]][0] >= m_iMapData1[mapData1[0][m_iMSNumber[m_iNYNMS]]][mapData2[0][m_iMSNumber[m_iNYNMS]]]) {
										onDraw();
										m_iMapStageSelect = m_iMSNumber[m_iNYNMS];
										m_bFlag[1] = false;
										m_bFlag[12] = false;
										m_bFlag[13] = false;
										//清理Place
										for (int i = 0; i < arraySize(m_iNMBAC); i++) {
											m_iNMBAC[i]=0;
										}
										m_iCount[4]=0;
										stageLvLMFlag[2] = true;
										stageLvLMSelect[2] = stageLvLPositionSave[0][m_iMapStageSelect];
										for (int i = 0; i < arraySize(stageLvLMY); i++) {
											stageLvLMY[i]=40;
										}
										return false;
									}
								}else if(m_iMSNumber[m_iNYNMS]>=1000 && m_iMSNumber[m_iNYNMS]<=1039){
									if (m_iMSNumber[m_iNYNMS]-1000==38) {
										if (m_iRMCSave[1][m_iMSNumber[m_iNYNMS]%1000][0] >= m_iMapData1[mapData1[1][m_iMSNumber[m_iNYNMS]%1000]][mapData2[1][m_iMSNumber[m_iNYNMS]%1000]]) {
											onDraw();
											m_iMapStageSelect = m_iMSNumber[m_iNYNMS]%1000;
											m_bFlag[1] = false;
											m_bFlag[12] = false;
											m_bFlag[13] = false;
											//清理Place
											for (int i = 0; i < arraySize(m_iNMBAC); i++) {
												m_iNMBAC[i]=0;
											}
											m_iCount[4]=0;
											stageLvLMFlag[2] = true;
											stageLvLMSelect[2] = stageLvLPositionSave[1][m_iMapStageSelect];
											for (int i = 0; i < arraySize(stageLvLMY); i++) {
												stageLvLMY[i]=40;
											}
											return false;
										}
									}
								}
							}
							for (int i = arraySize(m_iNMMBX)-1; i>=0; i--) {
								if (m_iNMMBX[i]<=0) {
									m_iNMMBX[i]=1;
								}else {
									m_iNMMBX[i]*=2;
								}
							}
							m_iNMNA=false;
							for (int i = 0; i < arraySize(m_iNMMBX); i++) {
								if(m_iNMMBX[i]<800){
									m_iNMNA=true;
								}
							}
						}
						if (!m_iNMNA) {
							if (m_iMainMenuSelect==9999) {
								m_iBAC[13]=0;
								m_iBAC[15]=0;
								onDraw();
								m_iTitleSelect = 999;
								m_iTitleinit = -1;
								m_bFlag[0] = true;
								m_bFlag[1] = false;
								return false;
							}else if (m_iMainMenuSelect==10000) {
								// Bars are reset to 450 so the main menu slides back in.
								for (int i = 0; i < arraySize(m_iMenuBarX); i++) {
									m_iMenuBarX[i]=450;
								}
								for (int i = 0; i < arraySize(m_iNMMBX); i++) {
									m_iNMMBX[i]=450;
								}
								m_iCount[4]=0;
								m_iNyankoMapFlag = 0;
								m_bFlag[1] = false;
								m_bFlag[2] = true;
								m_iBAC[5]=0;
							}else {
								onDraw();
								m_iTitleSelect = 9;
								m_iTitleinit = -1;
								m_bFlag[0] = true;
								m_bFlag[1] = false;
								if (m_iMainMenuItemSave[0]==1) {
									m_iMainMenuItemSave[0]=2;
								}
								//地图选择
								int m_iNYNMS=m_iNMMP[0]-1-m_iNyankoMapSelect;
								m_iMapStageSelect = 0;
								if (m_iMSNumber[m_iNYNMS]<=999) {
									m_iMSType = 0;
									m_iMapStageSelect = m_iMSNumber[m_iNYNMS];
									if (stageLvLMFlag[3]) {
										stageLvLSelect= stageLvLMSelect[2];
									}else {
										stageLvLSelect = 0;
									}
									// The level comes from the place menu only when confirmed, and
									// is 0 otherwise.
									m_iStageSelect = m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
									// The value is raised to 2 when it is 2 or less; higher values
									// are kept.
									if (m_iRMNFlagSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]<=2) {
			    	        			m_iRMNFlagSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] = 2;
			    	        		}
									stageLvLPositionSave[0][m_iMapStageSelect]=stageLvLSelect;
								}else if(m_iMSNumber[m_iNYNMS]>=1000 && m_iMSNumber[m_iNYNMS]<=1039){
									m_iMSType = 1;
									m_iMapStageSelect = m_iMSNumber[m_iNYNMS]%1000;
									if (stageLvLMFlag[3]) {
										stageLvLSelect= stageLvLMSelect[2];
									}else {
										stageLvLSelect = 0;
									}
									m_iStageSelect = m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
									if (m_iRMNFlagSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]<=2) {
			    	        			m_iRMNFlagSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] = 2;
			    	        		}
									stageLvLPositionSave[1][m_iMapStageSelect]=stageLvLSelect;
								}else if(m_iMSNumber[m_iNYNMS]>=2000 && m_iMSNumber[m_iNYNMS]<=2008){
									m_iMSType = 2;
									m_iMapStageSelect = m_iMSNumber[m_iNYNMS]%2000;
									if (stageLvLMFlag[3]) {
										stageLvLSelect= stageLvLMSelect[2];
									}else {
										stageLvLSelect = 0;
									}
									m_iStageSelect = m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
									if (m_iRMNFlagSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]<=2) {
			    	        			m_iRMNFlagSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] = 2;
			    	        		}
									stageLvLPositionSave[2][m_iMapStageSelect]=stageLvLSelect;
								}
								return false;
							}
						}
					}
				}
			}
			if (stageLvLMFlag[2]) {
								
			}else {
				// The frame counter pauses while the place menu is open.
				m_iCount[3]++;
			}
			if (m_bFlag[2] == false) {
				int m_ICTRim=0;
	      		if (m_bKerihimeFlag) {
					m_ICTRim = m_iCatAnimation2[m_iCount[0]];
				}else {
					if (m_iCatFlag[0] == 0) {
						m_ICTRim = m_iCatAnimation1[m_iCount[0]];
					}else if (m_iCatFlag[0] == 1) {
						m_ICTRim = m_iCatAnimation2[m_iCount[0]];
					}else if (m_iCatFlag[0] == 2) {
						
					}
				}
				if (isTouch()) {
	      			m_bFlag[6] = true;
	      			m_bFlag[3] = false;
	      			m_iCount[2] = 0;
				}else {
					m_bFlag[6] = false;
	      			m_bFlag[3] = false;
	      			m_iCount[2] = 0;
				}
				if (m_bKerihimeFlag) {
					if (m_bFlag[10] == false) {
						if (m_iCatFlag[0]==0) {
								m_iCount[7]++;
								if (m_iCount[7]>=arraySize(m_iCatAnimation1)) {
									m_iCatFlag[0] = 1;
									m_iCount[7] = 0;
									m_bFlag[10] = true;
								}
						}
					}
					// The value grows as x*2+1 (0, 1, 3, 7, 15…) until it reaches the screen
					// width.
					m_iX[4] = (m_iX[4]*2)+1;
					if (m_iX[4]>=getWidth()) {
						m_iX[4] = getWidth();
					}
				}
				if (m_bFlag[10]) {
					m_iCount[8]++;
					if (m_iCount[8]>=10) {
						m_iCount[7]++;
						if (m_iCount[7]>=arraySize(m_iCatAnimation2)) {
							m_iCatFlag[0] = 2;
						}
						// Once m_iCount[8] passes 10, m_iCount[7] counts frames. At 60 the fade
						// starts and every m_bOnOFFFlag is cleared.
						if (m_iCount[7]>=60) {
							m_bFadeFlag = true;
							m_iFadeType = 1;
							for (int i = 0; i < arraySize(m_bOnOFFFlag); i++) {
								m_bOnOFFFlag[i] = false;
							}
						}
					}
				}
			}
		}
			// The popups are checked in priority order, and at most one opens per frame. The story
			// popup records its flag, so it appears once.
			if (m_iStageCourseSave[0]>=7 && m_iMainMenuTextFlagSave[3]==0) {	
				m_iPopUpTime[0] = 0;
		        m_bPopUpFlag = true;
		        m_iPopUpType = 0;
		        m_iPopUpNumber = 2;
				onDraw();
			}else if (m_iStageCourseSave[0]>=7 && m_iItemShopFlagSave==0) {		
				m_iPopUpTime[0] = 0;
		        m_bPopUpFlag = true;
		        m_iPopUpType = 0;
		        m_iPopUpNumber = 4;
				onDraw();
			//剧情
			}else if (m_iStageCourseSave[0]>=7 && m_iMessageFlagSave[2]==0) {
					m_iPopUpTime[0] = 0;
			        m_bPopUpFlag = true;
			        m_iPopUpType = 0;
			        m_iPopUpNumber = 14;
					m_iMessageFlagSave[2]=1;
					onDraw();
					MainMenuinit();
	        }else{
	        	if(powerUpInit_UnitAdoption) {
					MainMenuinit();
					powerUpInit_UnitAdoption=false;
				}
	        	// true is returned only when no popup or screen change was started this frame.
	        	return true;
	        }
        return false;
    }	
	
}
