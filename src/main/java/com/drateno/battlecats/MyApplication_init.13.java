package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase{
	
	int _prev_scene, _current_scene;
	int _prev_draw_scene, _current_draw_scene;
	
	int[] m_iTmp; 
	int[][] m_iUnitBuy, m_iFriendSelectSave;
	int[] m_iFriendLvSave, m_iFriendBuySave;
	int[] m_iPageNewFlagSave;
	int[] m_iGatyaBoxSave, m_iGatyaBoxFlagSave;
	int m_iLeaderShipSave, m_iLeaderShipLvSave;
	int[] m_iClassChangeSave;
	int friendSelectTypeSave, m_iOrganizationSave;
	int[] m_iCatLvSave;
	static int[] m_iCatDefaultValue;
	int[] m_iUnitMessageSave;
	static int[] m_iTreasure4;
	int[][] m_iTreasureValue;
	
	boolean storagePopUpFlag[];
	int storagePopUpType[];
	int storagePopUpNumber[];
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
}
