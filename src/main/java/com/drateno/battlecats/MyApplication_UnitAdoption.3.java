package com.drateno.battlecats;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

// Unit adoption screen setup: resets the screen state, rebuilds the unit and page lists, and loads
// the text and images for the current selection.
public class MyApplication_UnitAdoption extends MyApplication_PowerUp {

	// 兵士枠選択画面の初期化
	void UnitAdoptioninit()
	{
		// アラームの時間
		m_iWarningTime = 0;
		
		// サウンドフラグのリセット
		for(int i=0;i<arraySize(m_bSndPushFlag);i++){
			m_bSndPushFlag[i] = false;
		}
		// Only sound flag 0 starts set.
		m_bSndPushFlag[0] = true;
		
		// 編成中ユニットのクラスフラグを取得
		for(int i=0;i<10;i++)
		{
			// Slot values hold the unit index plus 2, and anything below 2, such as -1 for an
			// empty slot, gets class 0. Example: slot value 5 reads m_iClassChangeSave[3].
			if(m_iFriendSelectSave[friendSelectTypeSave][i] - 2 <= -1)
				m_iClassChange[i] = 0;
			else
				m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i] - 2];
		}
		
		// 広告非表示
		aAd.getInstance().hide();
		
		//========================================================================================
		// 変数初期化
		//========================================================================================
		// ボタンの判定値
		for(int i=0;i<arraySize(m_iPushButton);i++)
		{
			for(int j=0;j<arraySize(m_iPushButton[i]);j++)
			{
				// -1000 marks a button without a position. Entry 16 is not assigned below and
				// keeps this value.
				m_iPushButton[i][j] = -1000;
			}
		}
		
		// 選択アイテム座標
		for(int i=0;i<arraySize(m_iSelectIcon);i++)
		{
			for(int j=0;j<arraySize(m_iSelectIcon[i]);j++)
			{
				if(j == 0){
					m_iSelectIcon[i][j] = 229;
				}else if(j == 1){
					m_iSelectIcon[i][j] = 184;
				}
			}
		}
		
		// Entry 0 overrides the 229,184 default given to every other entry.
		m_iSelectIcon[0][0] = 328;
		m_iSelectIcon[0][1] = 263;
		
		
		for(int i=0;i<arraySize(m_iSpeed);i++)
			m_iSpeed[i] = 0;
		
		for(int i=0;i<arraySize(m_iX);i++)
			m_iX[i] = 0;
		
		for(int i=0;i<arraySize(m_iY);i++)
			m_iY[i] = 0;
		
		// 兵士情報
		for(int i=0;i<arraySize(m_iUnitNumber);i++)
			m_iUnitNumber[i] = -1;			// 入手したユニットの番号
		
		
		for(int i=0;i<arraySize(m_iBAC);i++) m_iBAC[i] = 0;
		for(int i=0;i<arraySize(m_iIBAC);i++) m_iIBAC[i] = 0;
		for(int i=0;i<arraySize(m_iGBAC);i++) m_iGBAC[i] = 0;
		for(int i=0;i<arraySize(m_iOBAC);i++) m_iOBAC[i] = 0;
		for(int i=0;i<arraySize(m_iUBAC);i++) m_iUBAC[i] = 0;
		for(int i=0;i<arraySize(m_iPBAC);i++) m_iPBAC[i] = 0;
		for(int i=0;i<arraySize(m_iTBAC);i++) m_iTBAC[i] = 0;
		for(int i=0;i<arraySize(doubleTouch);i++) doubleTouch[i] = 0;
		for(int i=0;i<arraySize(doubleTouchTime);i++) doubleTouchTime[i] = 0;
		
		m_iPageNewFlagSave[0] = 1;
		
		//========================================================================================
		// カテゴリー設定
		//========================================================================================
		if(!m_bPageFlag[0])
		{
			for(int i=0;i<arraySize(m_iMenuNameX);i++){
				m_iMenuNameX[i] = 0;
			}
			m_iMenuNameX[1] = 229 + 68;
			
			m_iCatFlag[0] = 0;
			
			
			for(int i=0;i<arraySize(m_iCount);i++) m_iCount[i] = 0;
			
			// The count starts at the last frame index of m_iCatAnimation1, but only outside the
			// item shop.
			if(m_iItemShopFlag == 0)
				m_iCount[0] = arraySize(m_iCatAnimation1) - 1;		// フレームカウント
			
			for(int i=0;i<arraySize(m_bFlag);i++) m_bFlag[i] = false;
			m_bFlag[0] = true;
			
			for(int i=0;i<arraySize(m_iUnitAdoptionSelect);i++){
				m_iUnitAdoptionSelect[i] = 0;
			}
		}
		// ユニット変更画面から来た場合
		else if(doubleTouchFlag){
			m_bPageFlag[1] = true;
			
			// Page 10 stays selected once stage course 1 reaches 48. Otherwise the page comes from
			// column 13 of the unit in the touched slot.
			if((m_iStageCourseSave[1] >= 48) && (m_iUnitAdoptionSelect[3] == 10)){
				m_iUnitAdoptionSelect[3] = 10;
			}else{
				m_iUnitAdoptionSelect[3] = m_iUnitBuy[m_iFriendSelectSave[friendSelectTypeSave][doubleTouchValue] - 2][13];
			}
			
			m_bFlag[11] = false;
			m_iUnitAdoptionSelect[5] = 0;
		}
		// それ以外
		else
		{
			m_bPageFlag[1] = true;
			
			
			if(m_iUnitAdoptionSelect[2] + m_iUnitAdoptionSelect[5] <= -1)
			{
				// A negative offset -k maps to m_iPageNumber[k-1], and an offset past the last
				// unit maps from index 0 upward. So both -1 and m_iPageValue[1]+1 give the first
				// stored page. At this point m_iPageValue[1] still holds the last unit index from
				// the previous call, because it is recomputed only further down.
				m_iUnitAdoptionSelect[3] = m_iPageNumber[-(m_iUnitAdoptionSelect[2] + m_iUnitAdoptionSelect[5])-1];
			}
			else if((m_iUnitAdoptionSelect[2] + m_iUnitAdoptionSelect[5]) - (m_iPageValue[1]+1) >= 0)
			{
				m_iUnitAdoptionSelect[3] = m_iPageNumber[m_iUnitAdoptionSelect[2] + m_iUnitAdoptionSelect[5] - m_iPageValue[1] - 1];
			}
			else
			{
				m_iUnitAdoptionSelect[3] = 0;
			}
			
			m_bFlag[11] = false;
			m_iUnitAdoptionSelect[5] = 0;
		}
		
		for(int i=0;i<arraySize(m_iUnitBuyNumber);i++){
			m_iUnitBuyNumber[i] = 0;
		}
		
		// 各セット
		for(int i=0;i<arraySize(m_iUnitBuyNumber);i++)
		{
			if((m_iFriendBuySave[i] == 0) &&
				(m_iStageCourseSave[m_iUnitBuy[i][15]] < m_iUnitBuy[i][0])) continue;
			
			if(m_iFriendBuySave[i] == 0) continue;
			
			// Only bought entries get their column 13 value. The rest stay 0 and sort together
			// with value 0.
			m_iUnitBuyNumber[i] = m_iUnitBuy[i][13];
		}
		// 並び替え
		for(int i=0;i<arraySize(m_iUnitBuyNumber);i++)
		{
			// This ascending sort puts equal values next to each other, which the page count below
			// relies on.
			for(int j=arraySize(m_iUnitBuyNumber)-1;j>i;j--)
			{
				if(m_iUnitBuyNumber[j] < m_iUnitBuyNumber[j-1])
				{
					int tmp = m_iUnitBuyNumber[j];
					m_iUnitBuyNumber[j] = m_iUnitBuyNumber[j-1];
					m_iUnitBuyNumber[j-1] = tmp;
				}
			}
		}
		
		if(m_iUnitAdoptionSelect[3] == 10)
		{
			// 並び替え
			for(int i=0;i<arraySize(m_iUnitNumber)-1;i++)
			{
				for(int j=arraySize(m_iUnitNumber)-1;j>i;j--)
				{
					if((m_iUnitNumber[j] == -1) || (m_iUnitNumber[j-1] == -1)) continue;
					
					if(m_iUnitBuy[m_iUnitNumber[j]][13] < m_iUnitBuy[m_iUnitNumber[j-1]][13])
					{
						int tmpCat = m_iUnitNumber[j];
						m_iUnitNumber[j] = m_iUnitNumber[j-1];
						m_iUnitNumber[j-1] = tmpCat;
					}
				}
			}
		}
		
		// ページ数設定
		int pageNum = -1;		// ページ数
		int setNum = 0;		// セットナンバー
		int lastCat = -1;		// 直前のカテゴリ
		// m_iUnitBuyNumber is sorted ascending, so each value above lastCat starts a new page.
		// pageNum ends at the distinct count minus one, and the selected value is left out of
		// m_iPageNumber. Example: values 0,0,1,3 with selection 1 store pages 0 and 3, giving
		// setNum 2 and pageNum 2.
		for(int i=0;i<arraySize(m_iUnitBuyNumber);i++)
		{
			if(m_iUnitBuyNumber[i] > lastCat)
			{
				lastCat = m_iUnitBuyNumber[i];
				
				if(m_iUnitAdoptionSelect[3] != m_iUnitBuyNumber[i]){
					// With the item shop flag set, setNum still advances but m_iPageNumber keeps
					// its old entries.
					if(m_iItemShopFlag == 0){
						m_iPageNumber[setNum] = m_iUnitBuyNumber[i];
					}
					setNum++;
				}
				
				pageNum++;
			}
		}
		
		if(m_iStageCourseSave[1] >= 48){
			// Page 10 is stored after the other pages, in the item shop case too.
			m_iPageNumber[setNum] = 10;
			pageNum++;
		}
		
		// Any selection from 1 up forces pageNum to 1, so two pages are counted whatever was found
		// above.
		if(m_iUnitAdoptionSelect[3] >= 1){
			pageNum = 1;
		}
		
		m_iPageValue[0] = pageNum + 1;				// 兵士枠選択画面のページ数
		m_iPageValue[2] = pageNum;					// 兵士枠選択画面のセットナンバー
		
		
		m_iIntervalX = 200;
		
		
		//========================================================================================
		// 画像削除
		//========================================================================================
		for(int i=0;i<10;i++)
		{
			// Releasing these here makes the loop further down reload all ten top-row images for
			// the current squad.
			if(imgSU[i].isCreated()) imgSU[i].release();
		}
		ImagesRelease();
		
		//========================================================================================
		// X座標設定
		//========================================================================================
		m_iX[0] = -(m_iIntervalX * m_iPageValue[0]);			// 現在のページ
		
		
		m_iUnitAdoptionSelect[0] = m_iPageValue[0];
		m_iUnitAdoptionSelect[2] = 0;
		// m_iX[0] is an exact multiple of 200, so this equals 20000 minus m_iPageValue[0].
		// Example: 2 pages give 19998.
		m_iUnitAdoptionSelect[1] = m_iIntervalX * 100 + m_iX[0]/m_iIntervalX;				// 兵士枠選択画面のカレントナンバー
		
		//========================================================================================
		// アイテムショップ
		//========================================================================================
		if(m_iItemShopFlag >= 1){
			// Returning from the item shop overwrites every selection value computed above. The
			// entry right after them in m_iItemShopTmpValue, at index
			// arraySize(m_iUnitAdoptionSelect), holds the saved m_iX[0].
			int tmpValue = 0;
			for(int i=0;i<arraySize(m_iUnitAdoptionSelect);i++){
				m_iUnitAdoptionSelect[i] = m_iItemShopTmpValue[i];
				tmpValue = i+1;
			}
			
			m_iX[0] = m_iItemShopTmpValue[tmpValue];
		}
		
		//========================================================================================
		// テキスト
		//========================================================================================
		for(int i=0;i<arraySize(m_iTextCount);i++) m_iTextCount[i] = 0;
		
		// テキスト削除
		for(int i=0;i<arraySize(text);i++){
			if(text[i].isCreated()) text[i].release();
		}
		
		// 入手済みユニットの登録
		for(int i=0;i<140;i++)
		{
			if(MyApplication.isUnitDelete(i + 1)) continue;
			
			// Page 10 lists units of every column-13 value. Other pages list only units whose
			// column 13 equals the selection.
			if((m_iUnitBuy[i][13] != m_iUnitAdoptionSelect[3]) && (m_iUnitAdoptionSelect[3] != 10)) continue;
			
			if((m_iFriendBuySave[i] == 0) &&
					(m_iStageCourseSave[m_iUnitBuy[i][15]] < m_iUnitBuy[i][0])) continue;
			
			if(m_iFriendBuySave[i] == 0) continue;
			
			// Each unit goes into the first -1 slot. When no slot is left, the unit is not listed.
			for(int j=0;j<arraySize(m_iUnitNumber);j++)
			{
				if(m_iUnitNumber[j] != -1) continue;
				
				m_iUnitNumber[j] = i;
				
				break;
			}
		}
		
		// 並び替え
		for(int i=0;i<arraySize(m_iUnitNumber)-1;i++)
		{
			for(int j=arraySize(m_iUnitNumber)-1;j>i;j--)
			{
				// Skipping pairs that hold -1 leaves no run unsorted, because units were packed
				// from index 0 and every -1 sits at the tail.
				if((m_iUnitNumber[j] == -1) || (m_iUnitNumber[j-1] == -1)) continue;
				
				if(m_iUnitBuy[m_iUnitNumber[j]][14] < m_iUnitBuy[m_iUnitNumber[j-1]][14])
				{
					int tmpCat = m_iUnitNumber[j];
					m_iUnitNumber[j] = m_iUnitNumber[j-1];
					m_iUnitNumber[j-1] = tmpCat;
				}
			}
		}
		
		// The bubble sort swaps only on a strict less-than, so it is stable. This second pass by
		// column 13 keeps the column-14 order inside each column-13 group.
		if(m_iUnitAdoptionSelect[3] == 10)
		{
			// 並び替え
			for(int i=0;i<arraySize(m_iUnitNumber)-1;i++)
			{
				for(int j=arraySize(m_iUnitNumber)-1;j>i;j--)
				{
					if((m_iUnitNumber[j] == -1) || (m_iUnitNumber[j-1] == -1)) continue;
					
					if(m_iUnitBuy[m_iUnitNumber[j]][13] < m_iUnitBuy[m_iUnitNumber[j-1]][13])
					{
						int tmpCat = m_iUnitNumber[j];
						m_iUnitNumber[j] = m_iUnitNumber[j-1];
						m_iUnitNumber[j-1] = tmpCat;
					}
				}
			}
		}
		
		
		// ユニット変更画面から来た場合、選択中のユニットへ移動
		if(doubleTouchFlag)
		{
			for(int i=0;i<140;i++)
			{
				if(MyApplication.isUnitDelete(i + 1)) continue;
				
				// The -2 turns the stored slot value back into a unit index. The selection lands
				// m_iPageValue[0] positions past the list index found.
				if(m_iUnitNumber[i] == m_iFriendSelectSave[friendSelectTypeSave][doubleTouchValue] - 2){
					m_iUnitAdoptionSelect[0] = m_iPageValue[0] + i;
				}
			}
			m_iX[0] = -(m_iIntervalX * m_iUnitAdoptionSelect[0]);
		}
		
		int countID = 0;
		for(int i=0;i<arraySize(m_iUnitNumber);i++)
		{
			if(m_iUnitNumber[i] == -1) continue;
			
			// Only names within five positions of SaveData's m_iUnitAdoptionSelect[2] are built,
			// at most 11. Slot numbers still count every listed unit, so text slot i matches list
			// position i.
			if((countID >= SaveData.getInstance().m_iUnitAdoptionSelect[2] - 5) && (countID <= SaveData.getInstance().m_iUnitAdoptionSelect[2] + 5)){
				if(m_iClassChangeSave[m_iUnitNumber[i]] == 0)
					text[countID].setText(m_sUnit_Explanation[m_iUnitNumber[i]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
				else if(m_iClassChangeSave[m_iUnitNumber[i]] == 1)
					text[countID].setText(m_sUnit_Explanation[m_iUnitNumber[i]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
				else if(m_iClassChangeSave[m_iUnitNumber[i]] == 2)
					text[countID].setText(m_sUnit_Explanation[m_iUnitNumber[i]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
			}
			
			m_iTextCount[0] = countID + 1;			// 兵士枠選択画面のテキスト数
			
			// With an empty list, m_iPageValue[1] keeps its earlier value and m_iTextCount[0]
			// stays 0.
			m_iPageValue[1] = countID;						// カレントのナンバー
			countID++;
		}
		
		m_iTextCount[1] = m_iTextCount[0];
		m_iTextCount[2] = m_iTextCount[0];
		
		
		// A result below 0 or above m_iPageValue[1] points at a page position rather than a unit.
		// The default path above gives 0, the first unit.
		m_iUnitAdoptionSelect[2] = m_iUnitAdoptionSelect[0] - m_iPageValue[0];		// 兵士枠選択画面のカレントナンバー
		
		// 警告文
		for(int i=m_iTextCount[2];i<arraySize(m_sWarning1)+m_iTextCount[2];i++)
		{
			text[i].setText(m_sWarning1[i - m_iTextCount[2]], "FONT_SYSTEM_BOLD",30, 1);
			
			m_iTextCount[3] = i+1;			// 兵士枠選択画面のテキスト数
		}
		
		// 説明文+ カテゴリ名
		for(int i=m_iTextCount[3];i<m_iTextCount[3]+1+2;i++)
		{
			if((m_iUnitAdoptionSelect[2] < 0) || (m_iUnitAdoptionSelect[2] > m_iPageValue[1]))
			{
				if(m_iUnitAdoptionSelect[3] == 0)
				{
					for(i=m_iTextCount[3];i<m_iTextCount[3]+3;i++)
						text[i].setText(m_sCategory_Explanation[0][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
				}
				else
				{
					for(i=m_iTextCount[3];i<m_iTextCount[3]+3;i++)
						text[i].setText(m_sCategory_Explanation[1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
				}
			}
			else if(m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
			{
				if(!text[i].isCreated()) text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
			}
			else if(m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
			{
				if(!text[i].isCreated()) text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
			}
			else if(m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
			{
				if(!text[i].isCreated()) text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
			}
			
			m_iTextCount[4] = i+1;			// 兵士枠選択画面のテキスト数
		}
		
		// カテゴリ名の変更
		if(!text[m_iTextCount[4]].isCreated())
		{
			// The selection maps to an m_sPageName index as follows: 0 and 10 to 0, 1 to 5, 2 to
			// 9, 3 to 10, 4 to 11. Any other value gets an empty name.
			if(m_iUnitAdoptionSelect[3] == 0){
				text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
			}else if(m_iUnitAdoptionSelect[3] == 1){
				text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
			}else if(m_iUnitAdoptionSelect[3] == 2){
				text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
			}else if(m_iUnitAdoptionSelect[3] == 3){
				text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
			}else if(m_iUnitAdoptionSelect[3] == 4){
				text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
			}else if(m_iUnitAdoptionSelect[3] == 10){
				text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
			}else{
				text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
			}
		}
		
		
		for(int i=0;i<10;i++)
		{
			// A -1 slot shows the generic uni image. Otherwise the unit index is the slot value
			// minus 2, and the file suffix f, c or s follows class 0, 1 or 2.
			if(!imgSU[i].isCreated())
			{
				// 上側のユニット
				if(m_iFriendSelectSave[friendSelectTypeSave][i] == -1)
					imgSU[i].load(aUtilityBase.localize(aString.format("uni.png")),
									aUtilityBase.localize(aString.format("uni.imgcut")));
				else if(m_iClassChange[i] == 0)
					imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", m_iFriendSelectSave[friendSelectTypeSave][i] - 2, 0)),
							aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][i] - 2, 0)));
				else if(m_iClassChange[i] == 1)
					imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", m_iFriendSelectSave[friendSelectTypeSave][i] - 2, 0)),
							aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][i] - 2, 0)));
				else if(m_iClassChange[i] == 2)
					imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", m_iFriendSelectSave[friendSelectTypeSave][i] - 2, 0)),
							aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][i] - 2, 0)));
			}
		}
		
		
		// 画像読み込み
		if(img[6].isCreated()) img[6].release();
		if(!img[6].isCreated()) img[6].load(aUtilityBase.localize(aString.format("img%03d.png", 21)),
				aUtilityBase.localize(aString.format("img%03d.imgcut", 21)));
		
		if(img[7].isCreated()) img[7].release();
		if(!img[7].isCreated()) img[7].load(aUtilityBase.localize(aString.format("img%03d.png", 29)),
				aUtilityBase.localize(aString.format("img%03d.imgcut", 29)));
		
		// A negative selection leaves img[8] as it was.
		if(m_iUnitAdoptionSelect[3] == 0)
		{
			// 画像読み込み
			if(img[8].isCreated()) img[8].release();
			if(!img[8].isCreated()) img[8].load(aUtilityBase.localize(aString.format("img%03d.png", 23)),
						aUtilityBase.localize(aString.format("img%03d.imgcut", 23)));
		}
		else if(m_iUnitAdoptionSelect[3] >= 1)
		{
			// 画像読み込み
			if(img[8].isCreated()) img[8].release();
			if(!img[8].isCreated()) img[8].load(aUtilityBase.localize(aString.format("img%03d.png", 27)),
					aUtilityBase.localize(aString.format("img%03d.imgcut", 27)));
		}
		
		if(img[9].isCreated()) img[9].release();
		if(!img[9].isCreated()) img[9].load(aUtilityBase.localize(aString.format("img%03d.png", 28)),
				aUtilityBase.localize(aString.format("img%03d.imgcut", 28)));
		
		if(img[10].isCreated()) img[10].release();
		if(!img[10].isCreated()) img[10].load(aUtilityBase.localize(aString.format("img%03d.png", 25)),
				aUtilityBase.localize(aString.format("img%03d.imgcut", 25)));
		
		// カギ
		if(imgLock.isCreated()) imgLock.release();
		if(!imgLock.isCreated()) imgLock.load(aUtilityBase.localize("unit_lock.png"),
				aUtilityBase.localize(aString.format("unit_lock.imgcut")));
		
		if(imgLockable.isCreated()) imgLockable.release();
		if(!imgLockable.isCreated()) imgLockable.load(aUtilityBase.localize("unit_lockable.png"),
				aUtilityBase.localize("unit_lockable.imgcut"));
		
		for(int i=0;i<m_iPageValue[1]+1;i++)
		{
			// Every detail image is released, but only those within five of SaveData's
			// m_iUnitAdoptionSelect[2] are loaded again. The img array needs at least 11 entries
			// plus one per unit.
			if(img[i+11].isCreated()) img[i+11].release();
			
			if((i < SaveData.getInstance().m_iUnitAdoptionSelect[2] - 5) || (i > SaveData.getInstance().m_iUnitAdoptionSelect[2] + 5)) continue;
			
			if(img[i+11].isCreated()) continue;
				
			if(m_iClassChangeSave[m_iUnitNumber[i]] == 0)
				img[i+11].load(aUtilityBase.localize(aString.format("udi%03d_f.png", m_iUnitNumber[i])),
										aUtilityBase.localize(aString.format("udi%03d_f.imgcut", m_iUnitNumber[i])));
			else if(m_iClassChangeSave[m_iUnitNumber[i]] == 1)
				img[i+11].load(aUtilityBase.localize(aString.format("udi%03d_c.png", m_iUnitNumber[i])),
						aUtilityBase.localize(aString.format("udi%03d_c.imgcut", m_iUnitNumber[i])));
			else if(m_iClassChangeSave[m_iUnitNumber[i]] == 2)
				img[i+11].load(aUtilityBase.localize(aString.format("udi%03d_s.png", m_iUnitNumber[i])),
						aUtilityBase.localize(aString.format("udi%03d_s.imgcut", m_iUnitNumber[i])));
		}
		m_iUnitAdoptionMoveSelect = 0;
		m_iUnitAdoptionMoveAlpha = 0;
		for(int i=0;i<arraySize(m_iUnitAdoptionMove);i++)
			for(int j=0;j<arraySize(m_iUnitAdoptionMove[i]);j++)
				m_iUnitAdoptionMove[i][j] = 0;
		
		m_iUnitAdoptionMoveAlpha = 0;
		
		m_iImagePushX = 0;
		m_iImagePushY = 0;
		
		m_bChangeFlag = false;
		for(int i=0;i<arraySize(m_iChange);i++){
			m_iChange[i] = 0;
		}
		
		for(int i=0;i<arraySize(m_iChangeWaitTime);i++)
			m_iChangeWaitTime[i] = 0;
		
		
		for(int i=0;i<2;i++)
		{
			for(int j=0;j<5;j++)
			{
				// 176で編成
				m_iUnitAdoptionUnit[i*5 + j][0] = m_iRetina4inchX/2 + 176 + j * (75 + 71);
				// Row 0 sits at y 90, and row 1 at 48*179/100 + 10 + 90 = 185 with integer
				// division. Columns step 146 from m_iRetina4inchX/2 + 176.
				m_iUnitAdoptionUnit[i*5 + j][1] = i * 48 * 179 / 100 + i * 10 + 90;
			}
		}
		
		// ボタンの設定
		for(int i=0;i<arraySize(m_iUnitAdoptionUnit);i++)
		{
			// Buttons 0 to 9 are the ten squad positions, with each hit box raised 2 pixels and
			// sized 110 by 89.
			m_iPushButton[i][0] = m_iUnitAdoptionUnit[i][0];
			m_iPushButton[i][1] = m_iUnitAdoptionUnit[i][1] - 2;
			m_iPushButton[i][2] = 110;
			m_iPushButton[i][3] = 89;
		}
		m_iPushButton[10][0] = 4;
		m_iPushButton[10][1] = 541;
		m_iPushButton[10][2] = 95;
		m_iPushButton[10][3] = 95;
		
		m_iPushButton[11][0] = m_iRetina4inchX + 652;
		m_iPushButton[11][1] = 280;
		m_iPushButton[11][2] = 304;
		m_iPushButton[11][3] = 88;
		
		m_iPushButton[12][0] = getWidth()/2 - 164 + 285 - 10;
		m_iPushButton[12][1] = 506;
		m_iPushButton[12][2] = 89;
		m_iPushButton[12][3] = 89;
		
		m_iPushButton[13][0] = m_iRetina4inchX + 344;
		m_iPushButton[13][1] = 560;
		m_iPushButton[13][2] = 247;
		m_iPushButton[13][3] = 88;
		
		m_iPushButton[14][0] = m_iRetina4inchX + 680;
		m_iPushButton[14][1] = 552;
		m_iPushButton[14][2] = 88;
		m_iPushButton[14][3] = 88;
		
		m_iPushButton[15][0] = m_iRetina4inchX + 626;
		m_iPushButton[15][1] = 0;
		m_iPushButton[15][2] = 88;
		m_iPushButton[15][3] = 88;
		
		m_iPushButton[17][0] = m_iRetina4inchX/4 + 3;
		m_iPushButton[17][1] = 134;
		m_iPushButton[17][2] = 62;
		m_iPushButton[17][3] = 97;
		
		m_iPushButton[18][0] = m_iRetina4inchX+885-m_iRetina4inchX/4-8;
		m_iPushButton[18][1] = 134;
		m_iPushButton[18][2] = 62;
		m_iPushButton[18][3] = 88;
		
		m_bUnitExplanationFlag = false;				// 詳しい説明を表示させるフラグ
		m_iUnitExplanationTime = 0;
		
		// Clearing these flags makes the next call take the last branch, so the touch jump applies
		// only once.
		m_bPageFlag[0] = false;
		
		doubleTouchFlag = false;
		doubleTouchValue = 0;
		
		m_bCorrection = false;
		
		m_bTCFlag = false;
		m_bTFFlag = false;
		
		for(int i=0;i<arraySize(m_iTCViewSave);i++)
		{
			// Entries at 1 become 2, and other values are left as they are.
			if(m_iTCViewSave[i] == 1){
				m_iTCViewSave[i] = 2;
			}
		}
		
		// 選択位置周辺のテキストと画像を先読み
		backLoad = m_iUnitAdoptionSelect[2];
		backLoadFlag = false;
		backLoadThread = false;
		backLoadStop = false;
		
		// backLoadThread was just cleared, so this block always runs. The prefetch itself happens
		// only when SaveData's m_iTitleSelect is 3.
		if(!backLoadThread){
			backLoadThread = true;
			
			backLoad = m_iUnitAdoptionSelect[2];
			
			if(SaveData.getInstance().m_iTitleSelect == 3){
				int loadID = 0;
				for(int i=0;i<140;i++)
				{
					if(MyApplication.isUnitDelete(SaveData.getInstance().m_iUnitNumber[i] + 1)) continue;
					
					if(SaveData.getInstance().m_iUnitNumber[i] == -1) continue;
					
					// Only the window of five positions on either side of SaveData's backLoad is
					// prepared.
					if((loadID < SaveData.getInstance().backLoad - 5) || (loadID > SaveData.getInstance().backLoad + 5)){
					}
					else if(!SaveData.getInstance().text[loadID].isCreated())
					{
						if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 0)
							SaveData.getInstance().text[loadID].setTextToMemory(SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
						else if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 1)
							SaveData.getInstance().text[loadID].setTextToMemory(SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
						else if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 2)
							SaveData.getInstance().text[loadID].setTextToMemory(SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
					}
					
					loadID++;
				}
				
				
				for(int i=0;i<SaveData.getInstance().m_iPageValue[1]+1;i++)
				{
					if(MyApplication.isUnitDelete(SaveData.getInstance().m_iUnitNumber[i] + 1)) continue;
					
					if((i < SaveData.getInstance().backLoad - 5) || (i > SaveData.getInstance().backLoad + 5)) continue;
					
					if(SaveData.getInstance().img[i+11].isCreated()) continue;
						
					if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 0)
						SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_f.png", SaveData.getInstance().m_iUnitNumber[i])),
												aUtilityBase.localize(aString.format("udi%03d_f.imgcut", SaveData.getInstance().m_iUnitNumber[i])));
					else if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 1)
						SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_c.png", SaveData.getInstance().m_iUnitNumber[i])),
								aUtilityBase.localize(aString.format("udi%03d_c.imgcut", SaveData.getInstance().m_iUnitNumber[i])));
					else if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 2)
						SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s.png", SaveData.getInstance().m_iUnitNumber[i])),
								aUtilityBase.localize(aString.format("udi%03d_s.imgcut", SaveData.getInstance().m_iUnitNumber[i])));
				}
			
				// This marks the prefetch as finished and frees backLoadThread for the next run.
				SaveData.getInstance().backLoadFlag = true;
				SaveData.getInstance().backLoadThread = false;
			}
		}
		
		for(int i=0;i<arraySize(pageJump);i++) pageJump[i] = 0;
		int jumpID = 0;
		int jumpPageID = 0;
		for(int i=0;i<arraySize(m_iUnitNumber);i++)
		{
			// pageJump[k] becomes the list index where the k-th change of column 13 begins.
			// pageJump[0] stays 0, and leading units with column 13 equal to 0 add no entry.
			// Example: values 0,0,2,2,3 give pageJump[1] = 2 and pageJump[2] = 4.
			if((m_iUnitNumber[i] != -1) && (m_iUnitBuy[m_iUnitNumber[i]][13] != jumpID)){
				jumpID = m_iUnitBuy[m_iUnitNumber[i]][13];
				jumpPageID++;
				pageJump[jumpPageID] = i;
			}
		}
		
		unitCategory = -1;
		if(m_iUnitAdoptionSelect[3] == 10)
			if((m_iUnitAdoptionSelect[2] >= 0) && (m_iUnitAdoptionSelect[2] <= m_iPageValue[1]))
			{
				// On page 10 the name slot shows the selected unit's own group, using the same
				// mapping as above.
				unitCategory = m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][13];
				
				if(unitCategory == 0)
					text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
				else if(unitCategory == 1)
					text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
				else if(unitCategory == 2)
					text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
				else if(unitCategory == 3)
					text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
				else if(unitCategory == 4)
					text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
				else{
					text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
				}
			}
		
		// +フラグ
		if(m_iStageCourseSave[2] >= 48)
		{
			// Both flags are set once stage course 2 reaches 48, and nothing here clears them.
			organizationPlusSave[0] = true;
			organizationPlusSave[1] = true;
		}
	}
	
	
}
