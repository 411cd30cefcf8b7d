package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {
	int m_iCatLvSave[];
	int m_iFriendLvSave[];
	int m_iFriendBuySave[];

	int m_iUnitBuy[][];

	int m_iAbilityData[][];

	
	int m_iGatyaBoxSave[];
	int m_iGatyaBoxFlagSave[];
	
	int m_iStorageHouseCategory;
	static int m_iStorageHouseCategoryNumber[];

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
