package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aFile;
import com.drateno.library.basic.io.aFileStream;

/**
 * Gacha rolling for premium and normal draws. It charges tickets or cat food, picks items by rank
 * tier, records new acquisitions and box slots, reloads preview images and saves.
 */
@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase
{
	// ガチャ処理に関する変数
	// ガチャ内補助処理に関する変数
	boolean gatya10Flag;					// 10連ガチャフラグ
	/**
	 * This is set on the first cat-food roll and never cleared here.
	 */
	boolean gatyaRollSave;					// 最初の場合の処理フラグ
	// レア被り防止処理に関する変数
	int gatyaCRSave;						// 前回ガチャレアユニット番号
	int gatyaCRTypeSave;					// 前回ガチャレア選出キャラタイプ	0:キャラ,1:特性
	int gatyaCNSave;						// 前回ガチャノーマルユニット番号
	int gatyaCNTypeSave;					// 前回ガチャノーマル選出キャラタイプ	0:キャラ,1:特性
	// 確定枠処理に関する変数
	boolean gatyaRareSallOSave;				// 1回ガチャ確定枠使用済み判定
	boolean gatyaRareSallTSave;				// 10回ガチャ確定枠使用済み判定
	
	aTexture img3[];
	
	ObfuscatedInt m_iTicketRSave;
	ObfuscatedInt m_iTicketNSave;
	ObfuscatedInt m_iCatFoodSave;
	int m_iGatyaType;	// ガチャタイプ	0:プレミアムガチャ,1:ノーマルガチャ
	int m_iGatyaFlag;	// 大判宣言フラグ	0:まだ確認してない,1:確認済み
	int m_iGatyaSetType;			// ガチャ種類設定
	/**
	 * This is indexed [set type][tier] with five tier weights out of 10000. m_iGatyaCatFood is
	 * indexed the other way, [row][set type].
	 */
	int[][] m_iGatyaProbability;	// ガチャ種類別大当たり確率
	int[][] m_iGatyaCatFood;		// ガチャ種類別ネコ缶数
	int[] m_iGatyaBoxSave;			// ネコBOX内保存データ
	int[] m_iGatyaUnitFlagSave;		// ユニット獲得済みフラグ保存データ
	int[] m_iGatyaAbilityFlagSave;	// 特性獲得済みフラグ保存データ
	int[] m_iGatyaBoxFlagSave;		// ネコBOX内種類保存データ	0:空き,1:キャラ,2:特性
	/**
	 * A value of -1 means the set type has no data set, and no item is drawn from the lists.
	 */
	int[] m_iGatyaSelectNumber; // ガチャごとの選択番号
	int[][] m_iGatyaDataSetR1;	// ガチャ用データ
	int[][] m_iGatyaDataSetR2;
	int[][] m_iGatyaDataSetN1;
	int[][] m_iGatyaDataSetN2;
	int[] nyankoUnitSelect;			// ネコBOX内のネコ番号保持
	boolean nyankoUnitUseFlag[];	// ネコBOX内のネコ選択フラグ
	int[] m_iGatyaSelectCount;	// ガチャ内抽選の個数
	int[] m_iGatyaUnitNumber;
	int[] m_iGatyaAbilityNumber;
	int[] m_iGatyaItemType;
	int[] m_iGatyaItemSelect;
	boolean[] m_bNewFlag;
	int[] m_iUnitBuy[];
	int[][] m_iAbilityData;
	int[][] gatyaKakutei;	// ガチャ確定枠{レア確定枠数,激レア確定枠数}
	/**
	 * There is one entry per 10-roll slot: 0 is none, 1 is a forced rare and 2 is a forced
	 * super-rare. It is indexed by roll number, so it needs at least 10 entries.
	 */
	int[] gatyaKakuteiValue;
	
	// ガチャ処理
	void roulette() {
		// Rolls once or ten times for the current gacha type and set type. Nothing is charged or
		// saved when funds are short.
		int kakuteiID = 0;
		for(int i=0; i<arraySize(gatyaKakuteiValue); i++) { gatyaKakuteiValue[i] = 0; }	// 一旦初期化
		// 確定枠（毎回確定枠の場合は判別の必要なし）
		if(! gatya10Flag) {
			// kakuteiID picks the price row of m_iGatyaCatFood: 0 is normal, 1 is the one-time
			// single-roll slot and 2 is the one-time 10-roll slot. A slot row is used only while
			// it is unused and has a price above 0.
			if(! gatyaRareSallOSave && m_iGatyaCatFood[1][m_iGatyaSetType] > 0) { kakuteiID = 1; }
		}
		else {
			if(! gatyaRareSallTSave && m_iGatyaCatFood[2][m_iGatyaSetType] > 0) { kakuteiID = 2; }
		}
		
		// プレミアムガチャ
		if(m_iGatyaType == 0) {
			// 1回ガチャ
			if(! gatya10Flag) {
				// レアチケット所持数1以上
				if(m_iTicketRSave.get() >= 1)
				{
					// A ticket is spent before cat food. A ticket roll neither uses the guaranteed
					// slot nor sets gatyaRollSave.
					m_iTicketRSave.sub(1);
				}
				else if (m_iCatFoodSave.get() >= m_iGatyaCatFood[kakuteiID][m_iGatyaSetType]) {
					// 確定枠の場合
					if (kakuteiID != 0) {
						gatyaRareSallOSave = true;
					}
					// ネコ缶消費
					m_iCatFoodSave.sub(m_iGatyaCatFood[kakuteiID][m_iGatyaSetType]);
					if (! gatyaRollSave) {
						gatyaRollSave = true;
					}
				}
				else {
					return;
				}
			}
			// 10回ガチャ
			else {
				// ネコ缶消費（10回ガチャは8回分）
				if(m_iCatFoodSave.get() >= m_iGatyaCatFood[kakuteiID][m_iGatyaSetType] * 8) {
					// A 10-roll costs 8 times the per-roll price of the chosen row, for example
					// 150 becomes 1200. The balance is checked first, so it never goes below zero.
					m_iCatFoodSave.sub(m_iGatyaCatFood[kakuteiID][m_iGatyaSetType] * 8);
				}
				else {
					return;
				}
				// 確定枠の場合
				if(kakuteiID != 0) { gatyaRareSallTSave = true; }

				if(! gatyaRollSave) {
					gatyaRollSave = true;
				}

				// 2重の確定枠
				// 激レア確定枠
				int ppp = gatyaKakutei[m_iGatyaSetType][1];
				// Slots are filled from the end, with super-rare before rare, so the last slots
				// hold the guarantees. With 10 slots, 1 super-rare and 2 rare, index 9 gets 2 and
				// indexes 8 and 7 get 1. Counts beyond the array size are dropped. This runs on
				// every premium 10-roll, whether or not kakuteiID is set.
				for(int i = arraySize(gatyaKakuteiValue)-1; i>=0; i--) {
					if(ppp <= 0) { break; }
					if(gatyaKakuteiValue[i] == 0) {
						gatyaKakuteiValue[i] = 2;	// 激レア確定フラグ
						ppp--;
					}
				}

				// レア確定枠
				int qqq = gatyaKakutei[m_iGatyaSetType][0];
				for(int k = arraySize(gatyaKakuteiValue)-1; k>=0; k--) {
					if(qqq <= 0) { break; }
					if(gatyaKakuteiValue[k] == 0) {
						gatyaKakuteiValue[k] = 1;	// レア確定フラグ
						qqq--;
					}
				}
			}
		}
		// ノーマルガチャ
		else if(m_iGatyaType == 1) {
			// 1回ガチャ
			if(! gatya10Flag) {
				// ガチャチケット所持数1以上
				if(m_iTicketNSave.get() >= 1) {
					m_iTicketNSave.sub(1);
				}
				else {
					return;
				}
			}
			// 10回ガチャ
			else {
				// ガチャチケット所持数10以上
				if(m_iTicketNSave.get() >= 10) {
					m_iTicketNSave.sub(10);
				}
				else {
					return;
				}
			}
		}
		// This is reached only after payment succeeds. Every early return leaves the balances and
		// flags untouched and skips save().
		m_iGatyaFlag = 1;
		
		// ガチャ選択判定
		// 初期化
		for(int i=0;i<arraySize(m_iGatyaItemType);i++) { m_iGatyaItemType[i] = 0; }
		for(int i=0;i<arraySize(m_iGatyaItemSelect);i++) { m_iGatyaItemSelect[i] = 0; }
		// 新規判定用		
		for(int k=0;k<arraySize(m_bNewFlag);k++) {
			m_bNewFlag[k] = false; }
		
		// 1回ガチャか10回ガチャか判定
		// 1回転
		int count = 1;
		// 10回転
		if(gatya10Flag) { count = 10; }
		
		for(int i=0; i<count; i++) {
			int rnd = 0;
			// プレミアムガチャ
			if(m_iGatyaType == 0) {
				// 1回ガチャ
				if(! gatya10Flag) { rnd = gatyaRRand(10000); }
				// 10回ガチャ
				else {
					// 特別枠　1
					if(gatyaKakuteiValue[i] == 1) rnd = m_iGatyaProbability[m_iGatyaSetType][0]+m_iGatyaProbability[m_iGatyaSetType][1];
					// 激レア枠 2
					else if(gatyaKakuteiValue[i] == 2) rnd = m_iGatyaProbability[m_iGatyaSetType][0]+m_iGatyaProbability[m_iGatyaSetType][1]+m_iGatyaProbability[m_iGatyaSetType][2];
					// 通常枠から引き当て
					else rnd = gatyaRRand(10000);
					// A forced value of 10000 or more lies outside every tier, for example when
					// tiers 0 and 1 already sum to 10000. It is replaced by an ordinary roll.
					if(rnd >= 10000) { rnd = gatyaRRand(10000); }
				}
			}
			// ノーマルガチャ
			else {
				rnd = gatyaNRand(10000);
			}
			
			// 大当たり宣言
			int tankaNumber = 0;
			int sumRatio = 0;
			
			// Tiers are tested in order against running totals, and the first tier with rnd below
			// its total wins. With {7000,2500,400,100,0}, 0-6999 is tier 0, 7000-9499 is tier 1,
			// 9500-9899 is tier 2 and 9900-9999 is tier 3. If rnd is at or above the total of all
			// five, no tier is chosen.
			for(int h=0; h<5; h++) {
				switch (h) {
				
				case 0:
					tankaNumber = m_iGatyaProbability[m_iGatyaSetType][0];
					break;
				case 1:
					tankaNumber = m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1];
					break;
				case 2:
					tankaNumber = m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1] + 
					m_iGatyaProbability[m_iGatyaSetType][2];
					break;
				case 3:
					tankaNumber = m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1] + 
					m_iGatyaProbability[m_iGatyaSetType][2] + m_iGatyaProbability[m_iGatyaSetType][3];
					break;
				case 4:
					tankaNumber = m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1] + 
					m_iGatyaProbability[m_iGatyaSetType][2] + m_iGatyaProbability[m_iGatyaSetType][3] + 
					m_iGatyaProbability[m_iGatyaSetType][4];
					break;
				default:
					break;
				}
				
				// 初期化
				for (int j = 0; j < arraySize(m_iGatyaSelectCount); j++) { m_iGatyaSelectCount[j] = 0; }
				for (int j = 0; j < arraySize(m_iGatyaUnitNumber); j++) { m_iGatyaUnitNumber[j] = -1; }
				for (int j = 0; j < arraySize(m_iGatyaAbilityNumber); j++) { m_iGatyaAbilityNumber[j] = -1; }
				sumRatio = 0;

				if(rnd < tankaNumber) {
					// プレミアムガチャ
					if(m_iGatyaType == 0) {
						// プレミアムガチャデータセット
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for(int j = 0; j < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); j++) {
								// 終了
								if(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == -1) break;
								// Column 17 of a unit row and column 1 of an ability row hold the
								// rank compared with h. A -1 in a data set ends the list.
								if(m_iUnitBuy[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][j]][17] == h) {
									// ユニットリスト登録
									m_iGatyaUnitNumber[m_iGatyaSelectCount[0]] = m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][j];
									m_iGatyaSelectCount[0]++;
								}
							}
							for(int j = 0; j < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]); j++) {
								// 終了
								if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == -1) break;
								if(m_iAbilityData[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j]][1] == h) {
									// ネコ秘伝書リスト登録
									m_iGatyaAbilityNumber[m_iGatyaSelectCount[1]] = m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j];
									m_iGatyaSelectCount[1]++;
								}
							}
							for(int j=0; j<arraySize(m_iGatyaSelectCount); j++){ sumRatio += m_iGatyaSelectCount[j]; }
							
							// 排他集合で抽選
							if(sumRatio >= 1) {
								// Units and abilities share one index range: [0, count0) picks a
								// unit and [count0, sum) picks an ability. With 3 units and 2
								// abilities, random 4 means ability list index 1.
								int random = gatyaRRand(sumRatio);
								int k = 0;
								
								// 連続抽選回避処理(レア)
								int randomH = -1;
								int randomS = 0;
								for(int j=0; j<2; j++) {	// j<=1の間
									k += m_iGatyaSelectCount[j];
									if(random < k) {
										// ユニット部分
										if(j == 0) {
											// リロール条件 ランク0,1かつ前回選出と同じ場合のみ
											if((h == 0 || h == 1) && gatyaCRTypeSave == 0 && gatyaCRSave == m_iGatyaUnitNumber[random]) {
												// 再抽選
												for(int l=random; l>=0; l--) {
													if(m_iGatyaUnitNumber[l] != -1 && gatyaCRSave != m_iGatyaUnitNumber[l]) {
														randomS = 1;
														randomH = l;
														break;
													}
												}
												// 見つからなければ末尾から探す
												if(randomS == 0) {
													for(int l = arraySize(m_iGatyaUnitNumber)-1; l>=0; l--) {
														if(m_iGatyaUnitNumber[l] != -1 && gatyaCRSave != m_iGatyaUnitNumber[l]) {
															randomS = 1;
															randomH = l;
															break;
														}
													}
												}
												// リロールを選択した場合
												if(randomS != 0 && randomH != -1) {
													random = randomH;
												}
											}
											
											// This is kept across rolls and calls, so the next
											// draw from premium data can avoid repeating it.
											// Normal draws use the separate gatyaCNSave pair.
											gatyaCRSave = m_iGatyaUnitNumber[random];
											gatyaCRTypeSave = 0;
											
											m_iGatyaItemSelect[i] = m_iGatyaUnitNumber[random];
											m_iGatyaItemType[i] = 0;
										}
										// ネコ秘伝書部分
										else if(j == 1) {
											// リロール条件 ランク0,1かつ前回選出と同じ場合のみ
											if((h == 0 || h == 1) && gatyaCRTypeSave == 1 && gatyaCRSave == m_iGatyaAbilityNumber[random-m_iGatyaSelectCount[0]]) {
												// 再抽選
												for(int l=random-m_iGatyaSelectCount[0]; l>=0; l--) {
													if(m_iGatyaAbilityNumber[l] != -1 && gatyaCRSave != m_iGatyaAbilityNumber[l]) {
														randomS = 1;
														randomH = l;
														break;
													}
												}
												// 見つからなければ末尾から探す
												if(randomS == 0) {
													for(int l=arraySize(m_iGatyaAbilityNumber)-1; l>=0; l--) {
														if(m_iGatyaAbilityNumber[l] != -1 && gatyaCRSave != m_iGatyaAbilityNumber[l]) {
															randomS = 1;
															randomH = l;
															break;
														}
													}
												}
												// リロールを選択した場合
												if(randomS != 0 && randomH != -1) {
													random = randomH + m_iGatyaSelectCount[0];
												}
											}
											
											gatyaCRSave = m_iGatyaAbilityNumber[random-m_iGatyaSelectCount[0]];
											gatyaCRTypeSave = 1;
											
											m_iGatyaItemSelect[i] = m_iGatyaAbilityNumber[random-m_iGatyaSelectCount[0]];
											m_iGatyaItemType[i] = 1;
										}
	                                    break;  
									}
								}
							}
							else {
								// ユニット枠
								if(m_iGatyaSelectCount[0] >= 1) { m_iGatyaItemSelect[i] = m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][0]; m_iGatyaItemType[i] = 0; }
								// 特性枠
								else if(m_iGatyaSelectCount[1] >= 1) { m_iGatyaItemSelect[i] = m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][0]; m_iGatyaItemType[i] = 1; }
							}
						}
					}
					
					// ノーマルガチャ
					else {
						// ノーマルガチャデータセット
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for(int j = 0; j < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); j++) {
								// 終了
								if(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == -1) break;
								if(m_iUnitBuy[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][j]][17] == h) {
									// ユニットリスト登録
									m_iGatyaUnitNumber[m_iGatyaSelectCount[0]] = m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][j];
									m_iGatyaSelectCount[0]++;
								}
							}
							for(int j = 0; j < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); j++) {
								// 終了
								if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == -1) break;
								if(m_iAbilityData[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j]][1] == h) {
									// ネコ秘伝書リスト登録
									m_iGatyaAbilityNumber[m_iGatyaSelectCount[1]] = m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j];
									m_iGatyaSelectCount[1]++;
								}
							}
							for(int j=0; j<arraySize(m_iGatyaSelectCount); j++) { sumRatio += m_iGatyaSelectCount[j]; }
							// 排他集合で抽選
							if(sumRatio >= 1) {
								int random = gatyaNRand(sumRatio);
								int k = 0;
								
								// 連続抽選回避処理(ノーマル)
								int randomH = -1;
								int randomS = 0;
								for(int j=0; j<2; j++) {
									k += m_iGatyaSelectCount[j];
									if(random < k) {
										// ユニット部分
										if(j == 0) {
											// リロール条件 ランク0,1かつ前回選出と同じ場合のみ
											if((h == 0 || h == 1) && gatyaCNTypeSave == 0 && gatyaCNSave == m_iGatyaUnitNumber[random]) {
												// 再抽選
												for(int l=random; l>=0; l--) {
													if(m_iGatyaUnitNumber[l] != -1 && gatyaCNSave != m_iGatyaUnitNumber[l]) {
														randomS = 1;
														randomH = l;
														break;
													}
												}
												// 見つからなければ末尾から探す
												if(randomS == 0) {
													for(int l=arraySize(m_iGatyaUnitNumber)-1; l>=0; l--) {
														if(m_iGatyaUnitNumber[l] != -1 && gatyaCNSave != m_iGatyaUnitNumber[l]) {
															randomS = 1;
															randomH = l;
															break;
														}
													}
												}
												// リロールを選択した場合
												if(randomS != 0 && randomH != -1) {
													random = randomH;
												}
											}
											
											gatyaCNSave = m_iGatyaUnitNumber[random];
											gatyaCNTypeSave = 0;
											
											m_iGatyaItemSelect[i] = m_iGatyaUnitNumber[random];
											m_iGatyaItemType[i] = 0;
										}
										// 特性部分
										else if(j==1) {
											// リロール条件 ランク0,1かつ前回選出と同じ場合のみ
											if((h == 0 || h == 1) && gatyaCNTypeSave == 1 && gatyaCNSave == m_iGatyaAbilityNumber[random-m_iGatyaSelectCount[0]]) {
												// 再抽選
												for(int l=random-m_iGatyaSelectCount[0]; l>=0; l--) {
													if(m_iGatyaAbilityNumber[l] != -1 && gatyaCNSave != m_iGatyaAbilityNumber[l]) {
														randomS = 1;
														randomH = l;
														break;
													}
												}
												// 見つからなければ末尾から探す
												if(randomS == 0) {
													for(int l=arraySize(m_iGatyaAbilityNumber)-1; l>=0; l--) {
														if(m_iGatyaAbilityNumber[l] != -1 && gatyaCNSave != m_iGatyaAbilityNumber[l]) {
															randomS = 1;
															randomH = l;
															break;
														}
													}
												}
												// リロールを選択した場合
												if(randomS != 0 && randomH != -1) {
													random = randomH + m_iGatyaSelectCount[0];
												}
											}
											
											gatyaCNSave = m_iGatyaAbilityNumber[random-m_iGatyaSelectCount[0]];
											gatyaCNTypeSave = 1;
											
											m_iGatyaItemSelect[i] = m_iGatyaAbilityNumber[random-m_iGatyaSelectCount[0]];
											m_iGatyaItemType[i] = 1;
										}
										break;
									}
								}
							}
							else {
								// ユニット枠
								if(m_iGatyaSelectCount[0] >= 1) { m_iGatyaItemSelect[i] = m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][0]; m_iGatyaItemType[i] = 0; }
								// 特性枠
								else if(m_iGatyaSelectCount[1] >= 1) { m_iGatyaItemSelect[i] = m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][0]; m_iGatyaItemType[i] = 1; }
							}
						}
					}
					// Only the first matching tier is drawn. If its lists are empty, the item
					// stays at the reset value 0 with type 0.
					break;
				}
			}
			// 新規判定
			if(m_iGatyaItemSelect[i] >= 0) {
				// ユニット
				if(m_iGatyaItemType[i] == 0) {
					// Only the first copy of an item marks new, including repeats within the same
					// 10-roll.
					if(m_iGatyaUnitFlagSave[m_iGatyaItemSelect[i]] == 0) {
						m_iGatyaUnitFlagSave[m_iGatyaItemSelect[i]] = 1;
						// 新規設定
						m_bNewFlag[i] = true;
					}
				}
				// 特性
				else if(m_iGatyaItemType[i] == 1) {
					if(m_iGatyaAbilityFlagSave[m_iGatyaItemSelect[i]] == 0) {
						m_iGatyaAbilityFlagSave[m_iGatyaItemSelect[i]] = 1;
						// 新規設定
						m_bNewFlag[i] = true;
					}
				}
			}
			else {
				if(m_iGatyaItemType[i] == 0) {
					if(m_iGatyaUnitFlagSave[0] == 0) {
						m_iGatyaUnitFlagSave[0] = 1;
						m_bNewFlag[i] = true;
					}
				}
				else if(m_iGatyaItemType[i] == 1){
					if(m_iGatyaAbilityFlagSave[0] == 0) {
						m_iGatyaAbilityFlagSave[0] = 1;
						m_bNewFlag[i] = true;
					}
				}
			}
			// ネコBOX保存
			for(int k=0; k<arraySize(m_iGatyaBoxFlagSave); k++) {
				// 使用中の場合
				if(m_iGatyaBoxFlagSave[k] != 0) { continue; }
				m_iGatyaBoxSave[k] = m_iGatyaItemSelect[i];
				nyankoUnitSelect[i] = k;
				nyankoUnitUseFlag[i] = true;
				// 1：ユニット
				if(m_iGatyaItemType[i] == 0) {
					m_iGatyaBoxFlagSave[k] = 1;
				}
				// 2：特性
				else if(m_iGatyaItemType[i] == 1){
					m_iGatyaBoxFlagSave[k] = 2;
				}
				break;
			}
			// 写真の切り替え
			for(int j=0;j<arraySize(img3);j++) {
				if (img3[j].isCreated()) {
					img3[j].release();
				}
			}
			int ccc = 0;
			
			// プレミアムガチャ
			if(m_iGatyaType == 0) {
				// ユニット画像
				for(int j = 0; j < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); j++) {
					// 終了
					if(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == -1) break;
					// 未取得
					if(m_iGatyaUnitFlagSave[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][j]] == 0) {
						// 黒猫画像
						img3[ccc].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png",m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][j])));
					}
					// 取得済み
					else {
						// フラッシュ画像
						img3[ccc].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png",m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][j])));
					}
					ccc++;
				}
								
				// ネコ秘伝書画像
				for(int j = 0; j < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]); j++) {
					// 終了
					if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == -1) break;
					// 言語別画像を使う番号
					if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 0 ||
							m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 2 ||
							m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 3 ||
							m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 4 ||
							m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 5) {
						// 未取得
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j]] == 0) {
							// 黒猫画像
							img3[ccc].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png",m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j], aUtilityBase.localize("lang"))));
						}
						// 取得済み
						else {
							// フラッシュ画像
							img3[ccc].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png",m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j], aUtilityBase.localize("lang"))));
						}
					}
					// 通常選択
					else {
						// 未取得
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j]] == 0) {
							// 黒猫画像
							img3[ccc].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png",m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j])));
						}
						// 取得済み
						else {
							// フラッシュ画像
							img3[ccc].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png",m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][j])));
						}
					}
					ccc++;
				}
			}
			// ノーマルガチャ
			else {
				// ユニット画像
				for(int j = 0; j < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); j++) {
					// 終了
					if(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == -1) break;
					// 未取得
					if(m_iGatyaUnitFlagSave[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][j]] == 0) {
						// 黒猫画像
						img3[ccc].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png",m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][j])));
					}
					// 取得済み
					else {
						// フラッシュ画像
						img3[ccc].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png",m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][j])));
					}
					ccc++;
				}
								
				// ネコ秘伝書画像
				for(int j = 0; j < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); j++) {
					// 終了
					if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == -1) break;
					// 言語別画像を使う番号
					if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 0 ||
							m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 2 ||
							m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 3 ||
							m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 4 ||
							m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j] == 5) {
						// 未取得
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j]] == 0) {
							// 黒猫画像
							img3[ccc].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png",m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j], aUtilityBase.localize("lang"))));
						}
						// 取得済み
						else {
							// フラッシュ画像
							img3[ccc].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png",m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j], aUtilityBase.localize("lang"))));
						}
					}
					// 通常選択
					else {
						// 未取得
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j]] == 0) {
							// 黒猫画像
							img3[ccc].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png",m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j])));
						}
						// 取得済み
						else {
							// フラッシュ画像
							img3[ccc].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png",m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][j])));
						}
					}
					ccc++;
				}
			}
		}
		// データ保存
		save();
	}
	
	
	/**
	 * セーブデータ保存メソッド
	 */
	synchronized void save() {
		// Nothing is written or renamed when openWrite fails. The method is synchronized, so only
		// one save runs at a time.
		aFileStream fs = new aFileStream();
		if (fs.openWrite("SAVE_DATA")) {
			fs.enableMD5();
			asave(fs);
			fs.close();
			// 書き込んだデータをバックアップ名に変更
			if (aFile.isExists("SAVE_DATA")) aFile.rename("SAVE_DATA", "SAVE_DATA_BACKUP");
		}
	}

}
