/*
 * Runs the chest storage screen. Storageinit loads the images and animation models, sets the
 * button rectangles and scatters the chests, and it has to run first. StorageUpdate then handles
 * each frame's popups, button presses, chest dragging and physics, door and title transitions, and
 * timers. StorageDraw paints the state StorageUpdate leaves behind. Most of that state lives in
 * m_iStorageC, one row per chest: columns 0 and 1 hold the position in hundredths of a pixel, 2
 * the rotation, 3 and 4 the velocity, 5 the spin and 6 the press animation. StorageUpdate returns
 * false on frames where it hands control to a popup, the tutorial, the network browser or another
 * screen.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

public class MyApplication_Storage extends MyApplication_Nyankogatya {

	//------------------//
	//	宝箱画面描画	//
	//------------------//
	void StorageDraw(aGraphics g) {
		// Layers are painted back to front: background frame 0, ambient bubbles, chests, chest
		// bubbles, overlay frame 1, doors, beckoning cat, frame strips, titles, buttons and
		// counters. Each call covers the ones before it, so reordering them changes what hides
		// what.
		g.drawScaledImage(stampimg[2], 0, 0, getWidth(), getHeight(), 0);
		// 吹き出しの描画
		for (int i = 0; i < 12; i++) {
			// m_iBubbleCount is used as the animation frame and is advanced by StorageUpdate. Each
			// model is shifted left by half the screen width from the slot's x. Slots of type 2
			// draw nothing.
			if (m_bBubbleFlag[i]) {
				if (m_iBubbleType[i] == 0) {
					m_StampModel[0].setAction(m_StampAnim[0], m_iBubbleCount[i]);
					g.drawModel(m_StampModel[0], m_iBubbleX[i] - getWidth()
							/ 2, 0);
				} else if (m_iBubbleType[i] == 1) {
					m_StampModel[1].setAction(m_StampAnim[1], m_iBubbleCount[i]);
					g.drawModel(m_StampModel[1], m_iBubbleX[i] - getWidth()
							/ 2, 0);
				} else if (m_iBubbleType[i] == 2) {

				} else if (m_iBubbleType[i] == 3) {
					m_StampModel[3].setAction(m_StampAnim[0], m_iBubbleCount[i]);
					g.drawModel(m_StampModel[3], m_iBubbleX[i] - getWidth()
							/ 2, 0);
				}
			}
		}
		// 宝箱の描画
		for (int i = m_iStorageValue - 1; i >= 0; i--) {
			if (!storageHouseCategoryC(i) && m_iGatyaBoxFlagSave[i] >= 1) {
				// Positions are divided by 100 to get pixels. The press-animation entry grows the
				// 128-pixel image and shifts it back by half the growth so it swells around its
				// centre. For example, a growth of 10 draws it 138 wide at x − 5. Column 2 divided
				// by 100 gives the rotation.
				g.drawRotatedScaledImage(
						img3[i],
						m_iStorageC[i][0] / 100
								- (m_iButtonAnimation[m_iStorageC[i][6]] / 2),
						m_iStorageC[i][1] / 100
								- (m_iButtonAnimation[m_iStorageC[i][6]] / 2),
						128 + m_iButtonAnimation[m_iStorageC[i][6]],
						128 + m_iButtonAnimation[m_iStorageC[i][6]], 0, 0, 0,
						5, m_iStorageC[i][2] / (float) 100);
			}
		}
		// 宝箱から出る吹き出しの描画
		for (int i = 0; i < arraySize(m_iSUBubble); i++) {
			// Column 0 marks a bubble slot as in use, column 1 picks model 4, 5 or 6, columns 2
			// and 3 are the screen position, and column 4 is the age, used as the animation frame.
			if (m_iSUBubble[i][0] == 1) {
				if (m_iSUBubble[i][1] == 0) {

					m_StampModel[4].setAction(m_StampAnim[4], m_iSUBubble[i][4]);
					g.drawModel(m_StampModel[4], m_iSUBubble[i][2],
							m_iSUBubble[i][3]);
				} else if (m_iSUBubble[i][1] == 1) {

					m_StampModel[5].setAction(m_StampAnim[5], m_iSUBubble[i][4]);
					g.drawModel(m_StampModel[5], m_iSUBubble[i][2],
							m_iSUBubble[i][3]);
				} else if (m_iSUBubble[i][1] == 2) {

					m_StampModel[6].setAction(m_StampAnim[6], m_iSUBubble[i][4]);
					g.drawModel(m_StampModel[6], m_iSUBubble[i][2],
							m_iSUBubble[i][3]);
				}
			}
		}

		// Overlay frame 1 is drawn after the chests so it covers them.
		g.drawScaledImage(stampimg[2], 0, 0, getWidth(), getHeight(), 1);
		// m_iDoorX is how far each panel has slid out from the centre. At 0 the doors meet in the
		// middle; getWidth(), set when the entry transition ends, pushes both panels off screen.
		g.drawScaledImage(img2[0], (getWidth() / 2) - 572 - m_iDoorX, 0, 572,
				637, 0);// 左襖
		g.drawScaledImage(img2[0], (getWidth() / 2) + m_iDoorX, 0, 572, 637,
				1);// 右襖
		// sr is the cat's vertical offset. It comes from one of two bounce tables indexed by
		// m_iCount[0], which StorageUpdate counts down toward 0. Flag value 2 keeps it at 0.
		int sr = 0;
		if (m_iCatFlag[0] == 0) {
			sr = m_iCatAnimation1[m_iCount[0]];
		} else if (m_iCatFlag[0] == 1) {
			sr = m_iCatAnimation2[m_iCount[0]];
		} else if (m_iCatFlag[0] == 2) {
			sr = 0;
		}
		// 招き猫
		g.drawScaledImage(img[1], 659 + m_iRetina4inchX, sr, 355, 355, 0);
		// The reflection layer is drawn only when m_iCount[1] is 1, 2, 4 or 5.
		if (m_iCount[1] == 1 || m_iCount[1] == 2 || m_iCount[1] == 4
				|| m_iCount[1] == 5) {
			// 招き猫反射
			g.drawScaledImage(img[1], 659 + m_iRetina4inchX, sr, 355, 191, 2);
		}
		// 額縁縁
		g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);// 上
		g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);// 下
		g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
		// The bottom strip is drawn flipped. Flip mode is reset to 0 straight away so later images
		// are not mirrored.
		g.setFlipMode(2);
		g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);
		g.setFlipMode(0);

		// タイトル背景（パワーアップ）
		if (m_iMenuNameX[0] < 297) {
			// A title is skipped once its slide offset reaches 297, which StorageUpdate treats as
			// fully out. The power-up title's frame depends on m_iStoragePowerFlag and
			// m_iGatyaType.
			if (m_iStoragePowerFlag == 0) {
				if (m_iGatyaType == 0) {
					g.drawImage(img2[5], 8 - m_iMenuNameX[0], 3, 1);
				} else if (m_iGatyaType == 1) {
					g.drawImage(img2[5], 8 - m_iMenuNameX[0], 3, 0);
				}
			} else {
				g.drawImage(img[2], 8 - m_iMenuNameX[0], 3, 2);
			}
		}
		// タイトル背景（宝箱）
		if (m_iMenuNameX[1] < 297) {
			g.drawImage(img2[5], 8 - m_iMenuNameX[1], 3, 2);
		}
		
		//-----------------//
		// 左下,戻るボタン  | 
		//-----------------//
		g.drawScaledImage(
				img[0],
				m_iPushButton[5][0]
						- (m_iButtonAnimation[m_iBAC[5]] / 2),
				m_iPushButton[5][1]
						- (m_iButtonAnimation[m_iBAC[5]] / 2),
				m_iPushButton[5][2] + m_iButtonAnimation[m_iBAC[5]],
				m_iPushButton[5][3] + m_iButtonAnimation[m_iBAC[5]], 9);
		// The icon on the back button takes the same growth offset as the button, so the two stay
		// aligned while it pulses.
		g.drawScaledImage(img[0], m_iPushButton[5][0] + 4
				- (m_iButtonAnimation[m_iBAC[5]] / 2), m_iPushButton[5][1] + 17
				- (m_iButtonAnimation[m_iBAC[5]] / 2), 84 + m_iButtonAnimation[m_iBAC[5]],
				60 + m_iButtonAnimation[m_iBAC[5]], 3);
		
		//--------------------------//
		// チュートリアル・ヌコ 	| 
		//--------------------------//
		if (!m_bStroageUnitStopFlag) {
			// The walking cat appears only when no transition or fade is running and flag 10 is
			// set. Flag 10 is set while the back button is touched or animating. The frame
			// alternates between 12 and 13 every two ticks of m_iCount[3].
			if (!m_bFlag[0]&&!m_bFlag[1]&&!m_bFlag[2]&&!m_bFadeFlag&&m_bFlag[10]&&!m_bFlag[13]) {
				// ヌコ移動
				g.drawScaledImage(img[0], 3, 540, 96, 96, 12 + (m_iCount[3] % 4)
						/ 2);
			}
		}
		
		//----------//
		// エネ値   | 
		//----------//
		g.drawImage(img[5], 670 + m_iRetina4inchX, 0, 11);
		g.drawImage(img[5], (570 + 50) + m_iRetina4inchX, 17, 10);
		// Digits are drawn right to left in 29-pixel steps from x 924. The do-while draws a single
		// "0" when the value is zero. For example, 305 draws 5 at 924, 0 at 895 and 3 at 866.
		int exp = m_iExperiencePointSave.get();
		int k = 0;
		do {
			g.drawImage(img[5], 924 - (k * 29) + m_iRetina4inchX, 6, exp % 10);
			exp /= 10;
			k++;
		} while (exp > 0);

		//--------------//
		// 右上ボタン   |
		//--------------//
		g.drawScaledImage(img[0],
				633 - (m_iButtonAnimation[m_iBAC[15]] / 2) + m_iRetina4inchX
						+ 50, 8 - (m_iButtonAnimation[m_iBAC[15]] / 2) - 5,
				44 + m_iButtonAnimation[m_iBAC[15]],
				45 + m_iButtonAnimation[m_iBAC[15]], 23);
		
		//----------------//
		// 補充ボタン     |
		//----------------//
		g.setFlipMode(2);
		// A vertically flipped copy of the same plate is drawn at the bottom, then flip mode is
		// restored.
		g.drawImage(img[5], 670 + m_iRetina4inchX, 585, 11);
		g.setFlipMode(0);
		
		//---------------//
		// 下部ボタン    |
		//---------------//
		g.drawScaledImage(stampimg[2],
				344 - (m_iButtonAnimation[m_iBAC[13]] / 2) + m_iRetina4inchX,
				590 - (m_iButtonAnimation[m_iBAC[13]] / 2),
				259 + m_iButtonAnimation[m_iBAC[13]],
				48 + m_iButtonAnimation[m_iBAC[13]], 5);
		g.drawScaledImage(stampimg[2],
				126 - (m_iButtonAnimation[m_iBAC[0]] / 2) + m_iRetina4inchX,
				590 - (m_iButtonAnimation[m_iBAC[0]] / 2),
				213 + m_iButtonAnimation[m_iBAC[0]],
				48 + m_iButtonAnimation[m_iBAC[0]], 8);

		// downapple becomes true when at least one chest passes the same test used to draw chests.
		// StorageUpdate applies the same test before the bottom buttons open anything.
		boolean downapple = false;
		for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
			if (!storageHouseCategoryC(i) && m_iGatyaBoxFlagSave[i] >= 1) {
				downapple = true;
			}
		}

		// 開けられるアイテムが無い場合はボタンを暗くする
		if (!downapple) {
			// With nothing openable, both bottom buttons are redrawn under a half-transparent
			// black tint so they look disabled. In category 11 the left one is skipped here
			// because the next block dims it anyway.
			g.setImageColor(0, 0, 0, 127);
			g.drawScaledImage(
					stampimg[2],
					344 - (m_iButtonAnimation[m_iBAC[13]] / 2)
							+ m_iRetina4inchX,
					590 - (m_iButtonAnimation[m_iBAC[13]] / 2),
					259 + m_iButtonAnimation[m_iBAC[13]],
					48 + m_iButtonAnimation[m_iBAC[13]], 5);
            
            if (m_iStorageHouseCategoryNumber[m_iStorageHouseCategory]!=11){
				g.drawScaledImage(
						stampimg[2],
						126 - (m_iButtonAnimation[m_iBAC[0]] / 2)
						+ m_iRetina4inchX,
						590 - (m_iButtonAnimation[m_iBAC[0]] / 2),
						213 + m_iButtonAnimation[m_iBAC[0]],
						48 + m_iButtonAnimation[m_iBAC[0]], 8);
            }

		}
		
		{
			// In category 11 the left-bottom button is dimmed whether or not anything is openable,
			// matching StorageUpdate, which ignores that button in category 11.
			g.setImageColor(0, 0, 0, 127);
			if (m_iStorageHouseCategoryNumber[m_iStorageHouseCategory]==11){
				g.drawScaledImage(
						stampimg[2],
						126 - (m_iButtonAnimation[m_iBAC[0]] / 2)
						+ m_iRetina4inchX,
						590 - (m_iButtonAnimation[m_iBAC[0]] / 2),
						213 + m_iButtonAnimation[m_iBAC[0]],
						48 + m_iButtonAnimation[m_iBAC[0]], 8);			
			}
		}
		
		// Restores opaque white so the remaining images draw untinted.
		g.setImageColor(255, 255, 255, 255);
		// 猫缶
		if (m_iCatFoodFlagSave >= 1) {
			// Each cancan value is the extra width or height that scaling adds. Subtracting half
			// of it keeps the pulsing icon centred. For example, scaleXX 1.1 gives cancan 5.5,
			// moving x left by 2.75, which the int cast truncates.
			float cancan = (55 * scaleXX) - 55;
			float cancan1 = (42 * scaleXX) - 42;
			float cancan2 = ((27 + (m_iButtonAnimation[m_iBAC[15]]))
					* scaleXX - (27 + (m_iButtonAnimation[m_iBAC[15]])));
			float cancan3 = ((26 + (m_iButtonAnimation[m_iBAC[15]]))
					* scaleXX - (26 + (m_iButtonAnimation[m_iBAC[15]])));
			// scaleXX bounces between the two limits as _step flips sign. It advances once per
			// StorageDraw call, between the two icon draws, so the second image already uses the
			// new scale.
			if (scaleXX > 1.2) {
				_step = -0.02f;
			}
			if (scaleXX < 0.9) {
				_step = 0.02f;
			}
			g.drawScaledImage(
					img[0],
					(int) (688 - (m_iButtonAnimation[m_iBAC[14]] / 2) + m_iX[2]
							+ m_iRetina4inchX - cancan / 2),
					(int) (593 - (m_iButtonAnimation[m_iBAC[14]] / 2) - cancan1 / 2),
					(int) ((55 + (m_iButtonAnimation[m_iBAC[14]])) * scaleXX),
					(int) ((42 + (m_iButtonAnimation[m_iBAC[14]])) * scaleXX),
					21);
			scaleXX += _step;
			g.drawScaledImage(
					img[0],
					(int) ((733 - (m_iButtonAnimation[m_iBAC[14]] / 2) + m_iX[2]
							+ m_iRetina4inchX - cancan2 / 2) + cancan / 2),
					(int) ((610 - (m_iButtonAnimation[m_iBAC[14]] / 2) - cancan3 / 2) + cancan1 / 2),
					(int) ((27 + (m_iButtonAnimation[m_iBAC[14]])) * scaleXX),
					(int) ((26 + (m_iButtonAnimation[m_iBAC[14]])) * scaleXX),
					18);
		} else {
			// Without the cat food flag the icon is drawn static, with no pulse and no m_iX[2]
			// offset.
			g.drawScaledImage(img[0],
					688 - (m_iButtonAnimation[m_iBAC[14]] / 2)
							+ m_iRetina4inchX
							,
					593 - (m_iButtonAnimation[m_iBAC[14]] / 2),
					55 + m_iButtonAnimation[m_iBAC[14]],
					42 + m_iButtonAnimation[m_iBAC[14]], 21);
		}
		g.drawImage(img[0], 610 + m_iRetina4inchX, 607, 24);
		
		// 所持猫缶数
		int nekokann = m_iCatFoodSave.get();
		k = 0;
		do {
			g.drawImage(img[5], 924 - (k * 29) + m_iRetina4inchX, 592,
					nekokann % 10);
			nekokann /= 10;
			k++;
		} while (nekokann > 0);
	}
    
	//-----------------//
	// 宝箱画面Update  |
	//-----------------//
	boolean StorageUpdate() {
		// Stays true for an ordinary frame. Every early return gives false and skips the chest
		// physics and timers for that frame.
		boolean repaintFlag = true;

		// Input and popups are handled only while no entry or exit transition (flags 0, 1, 13) and
		// no fade is running.
		if (!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bFadeFlag) {
			// ポップアップ画面集中
			for (int i = 0; i < 3; i++) {// スロット数だけ更新
				if (storagePopUpFlag[i] == true) {
					m_bPopUpFlag = true;
					m_iPopUpType = storagePopUpType[i];
					m_iPopUpNumber = storagePopUpNumber[i];
					storagePopUpFlag[i] = false;
					storagePopUpType[i] = 0;
					storagePopUpNumber[i] = 0;
					break;
				}
			}
			// The storageUseFlag popup is shown only when no queued popup was taken this frame.
			if (m_bPopUpFlag == false && storageUseFlag == true) {
				m_iPopUpType = 30008;
				m_bPopUpFlag = true;
				m_iPopUpNumber = 0;
				storageUseFlag = false;
			}

			// While a popup is open everything below is skipped, so the chests freeze.
			if (m_bPopUpFlag) {
				return false;
			}

			// A nonzero m_iBAC[n] means button n's press animation is running. It counts up each
			// frame and the action fires once it passes the last entry of m_iButtonAnimation. Only
			// the first running animation in this chain is handled, and new input is read only
			// when none is running.
			if (m_iBAC[0] >= 1) {
				// 【左下】ボタン
				m_iBAC[0]++;
				if (m_iBAC[0] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[0] = 0;
					// Openable contents are checked again when the animation ends; with none, the
					// animation simply stops.
					boolean hasOpenable = false;
					for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
						if (!storageHouseCategoryC(i)
								&& m_iGatyaBoxFlagSave[i] >= 1) {
							hasOpenable = true;// 開けられるアイテムが入っている
						}
					}
					if (hasOpenable == true) {
						m_bPopUpFlag = true;
						m_iPopUpType = 30006;
						m_bStroageUnitStopFlag = false;
						m_bStroageUnitMoveFlag = false;
						return false;
					}
				}
			} else if (m_iBAC[5] >= 1) {
				// 【左下】戻るボタン
				m_iBAC[5]++;
				// Keeps the tutorial cat visible while the back animation plays.
				m_bFlag[10] = true;
				// 前の画面へ
				if (m_iBAC[5] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[5] = 0;
					// Flag 13 starts the door-closing exit handled further down.
					m_bFlag[13] = true;
				}
			} else if (m_iBAC[13] >= 1) {
				// 【下】ボタン
				m_iBAC[13]++;
				// Uses >=, so this button fires one frame earlier than the others. m_iBAC[13] is
				// reset on both outcomes.
				if (m_iBAC[13] >= arraySize(m_iButtonAnimation) - 1) {
					boolean hasOpenable = false;
					for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
						if (!storageHouseCategoryC(i)
								&& m_iGatyaBoxFlagSave[i] >= 1) {
							hasOpenable = true;
						}
					}
					if (hasOpenable == true) {
						m_bPopUpFlag = true;
						m_iPopUpType = 30004;
						m_iBAC[13] = 0;
						m_bStroageUnitStopFlag = false;
						m_bStroageUnitMoveFlag = false;
						return false;
					} else {
						m_iBAC[13] = 0;
					}
				}
			} else if (m_iBAC[14] >= 1) {
				// 猫缶ボタン
				m_iBAC[14]++;
				if (m_iBAC[14] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[14] = 0;
					// The first cat food tap counts as the tutorial message. It marks entry 8
					// seen, zeroes the tutorial timers, lowers the BGM volume and returns without
					// opening the browser.
					if (m_iTutorialSave[8] == 0) {

						//１回目メッセージとみなす
						onDraw();
						m_iTutorialSave[8] = 1;
						m_bTutorialFlag = true;
						for (int ii = 0; ii < arraySize(m_iTutorialTime); ii++) {
							m_iTutorialTime[ii] = 0;
						}
						aSound.getInstance().setBGMVolume(50);
						return false;
					}
					// 所持数が多すぎる場合
					if (m_iCatFoodSave.get() >= 900000) {
						onDraw();
						m_bPopUpFlag = true;
						m_iPopUpType = 10000;
						return false;
					}
					onDraw();
					browser_tag = 0;
					m_bNetworkFlag = true;
					return false;
				}
			} else if (m_iBAC[17] >= 1) {

			} else if (m_iBAC[18] >= 1) {
				// 所持数順移動
				m_iBAC[18]++;
				// Moves to the next category index, wrapping to 0 after the last entry of
				// m_iStorageHouseCategoryNumber.
				if (m_iBAC[18] >= arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[18] = 0;
					m_iStorageHouseCategory++;
					if (m_iStorageHouseCategory >= arraySize(m_iStorageHouseCategoryNumber)) {
						m_iStorageHouseCategory = 0;
					}
				}
			} else if (m_bStorageCPFlag == true) {
				// 宝箱押し込み
				for (int i = 0; i < m_iStorageValue; i++) {
					// Column 6 counts like a button animation. When it finishes, popup 30000 opens
					// for that chest, with m_iStroageUnitSelect set to its index.
					if (m_iStorageC[i][6] >= 1) {
						m_iStorageC[i][6]++;
						if (m_iStorageC[i][6] > arraySize(m_iButtonAnimation) - 1) {
							m_iStorageC[i][6] = 0;
							m_bStorageCPFlag = false;
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 30000;
							m_iStroageUnitSelect = i;
							m_bStroageUnitStopFlag = false;
							m_bStroageUnitMoveFlag = false;
							return false;
						}

					}
				}
			}else {

				// 【左下】ボタン
				if (m_iStorageHouseCategoryNumber[m_iStorageHouseCategory]!=11 && isTouch()
						&& SquareCollision(m_iPushButton[0][0],
								m_iPushButton[0][1], m_iPushButton[0][2],
								m_iPushButton[0][3])) {
					// While the finger is held on a button, the click sound plays once per press.
					// m_bSndPushFlag stays latched until the finger leaves the button or lifts.
					if (!m_bSndPushFlag[0]) {
						m_bSndPushFlag[0] = true;
						aSound.getInstance().play(10);
					}
				} else {
					m_bSndPushFlag[0] = false;
				}

				// 【左下】戻るボタン
				if (!m_bStroageUnitStopFlag && isTouch()
						&& SquareCollision(m_iPushButton[5][0],
								m_iPushButton[5][1], m_iPushButton[5][2],
								m_iPushButton[5][3])) {
					if (!m_bFlag[9] && !m_bSndPushFlag[5]) {
						aSound.getInstance().play(10);
						m_bSndPushFlag[5] = true;
					}
				} else {
					m_bSndPushFlag[5] = false;
				}
				// 【下】ボタン
				if (isTouch()
						&& SquareCollision(m_iPushButton[13][0],
								m_iPushButton[13][1], m_iPushButton[13][2],
								m_iPushButton[13][3])) {
					if (!m_bSndPushFlag[13]) {
						m_bSndPushFlag[13] = true;
						aSound.getInstance().play(10);
					}
				} else {
					m_bSndPushFlag[13] = false;
				}
				// 猫缶ボタン
				if (!m_bStroageUnitMoveFlag && isTouch()
						&& SquareCollision(m_iPushButton[14][0],
								m_iPushButton[14][1], m_iPushButton[14][2],
								m_iPushButton[14][3])) {
					if (!m_bSndPushFlag[14]) {
						aSound.getInstance().play(10);
						m_bSndPushFlag[14] = true;
					}
				} else {
					m_bSndPushFlag[14] = false;
				}

				// 【左上】ボタン
				if (!m_bStroageUnitStopFlag && isTouch()
						&& SquareCollision(m_iPushButton[17][0],
								m_iPushButton[17][1], m_iPushButton[17][2],
								m_iPushButton[17][3])) {
				} else {
					m_bSndPushFlag[17] = false;
				}

				// 【左上】ボタン
				if (!m_bStroageUnitStopFlag && isTouch()
						&& SquareCollision(m_iPushButton[18][0],
								m_iPushButton[18][1], m_iPushButton[18][2],
								m_iPushButton[18][3])) {
				} else {
					m_bSndPushFlag[18] = false;
				}
				
				// 【左下】ボタン
				if (m_iStorageHouseCategoryNumber[m_iStorageHouseCategory]!=11&&isTouchUp()
						&& SquareCollision(m_iPushButton[0][0],
								m_iPushButton[0][1], m_iPushButton[0][2],
								m_iPushButton[0][3])) {
					// The first matching touch-up wins. The left-bottom button starts its
					// animation even with nothing openable; only the sound differs (15 versus 11),
					// and the animation's end decides whether anything opens.
					boolean hasOpenable = false;
					for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
						if (!storageHouseCategoryC(i)
								&& m_iGatyaBoxFlagSave[i] >= 1) {
							hasOpenable = true;// 開けられるアイテムが入っている
						}
					}
					// 開けられるアイテムが入っていない場合は別の音
					if (hasOpenable == false) {
						aSound.getInstance().play(15);
					} else {
						aSound.getInstance().play(11);
					}
					m_iBAC[0]++;
				} else if (!m_bStroageUnitStopFlag && isTouchUp()
						&& SquareCollision(m_iPushButton[5][0],
								m_iPushButton[5][1], m_iPushButton[5][2],
								m_iPushButton[5][3])) {// 【左下】戻るボタン
					if (!m_bFlag[9]) {
						aSound.getInstance().play(11);
						m_iBAC[5]++;
					}
				} else if (isBackKeyPressed()) {
					// The hardware back key skips the button animation and starts the exit at
					// once.
					m_bFlag[13] = true;
				} else if (isTouchUp()
						&& SquareCollision(m_iPushButton[13][0],
								m_iPushButton[13][1], m_iPushButton[13][2],
								m_iPushButton[13][3])) {// 【下】ボタン
					boolean hasOpenable = false;
					for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
						if (!storageHouseCategoryC(i)
								&& m_iGatyaBoxFlagSave[i] >= 1) {
							hasOpenable = true;// 開けられるアイテムが入っている
						}
					}
					// 開けられるアイテムが入っていない場合は別の音
					if (hasOpenable == false) {
						m_iBAC[13]++;
						aSound.getInstance().play(15);
					} else {
						m_iBAC[13]++;
						aSound.getInstance().play(11);
					}
				} else if (!m_bStroageUnitMoveFlag && isTouchUp()
						&& SquareCollision(m_iPushButton[14][0],
								m_iPushButton[14][1], m_iPushButton[14][2],
								m_iPushButton[14][3])) {
					// The cat food tap is ignored while m_iCatFoodFlagSave is below 1.
					if (m_iCatFoodFlagSave>=1){
						aSound.getInstance().play(11);
						m_iBAC[14]++;
					}
				} else if (!m_bStroageUnitStopFlag && isTouchUp()
						&& SquareCollision(m_iPushButton[17][0],
								m_iPushButton[17][1], m_iPushButton[17][2],
								m_iPushButton[17][3])) {// 【左上】ボタン
				} else if (!m_bStroageUnitStopFlag && isTouchUp()
						&& SquareCollision(m_iPushButton[18][0],
								m_iPushButton[18][1], m_iPushButton[18][2],
								m_iPushButton[18][3])) {// 【左上】ボタン
				} else {
					// 宝箱のつかみ・移動
					boolean hit = false;
					// Grab radius is 64 pixels around each chest's centre, which is its stored
					// corner plus 64, half of the 128-pixel image.
					int dis = 64;
					if (!m_bStroageUnitStopFlag) {
						for (int i = 0; i < m_iStorageValue; i++) {
							if (!storageHouseCategoryC(i) && m_iGatyaBoxFlagSave[i] >= 1) {
								// A touch-down on the back, cat food, 17 or 18 button never grabs
								// a chest lying under it.
								if (!isTouchDown()
										|| !SquareCollision(m_iPushButton[5][0],
												m_iPushButton[5][1],
												m_iPushButton[5][2],
												m_iPushButton[5][3])) {
									if (!isTouchDown()
											|| !SquareCollision(
													m_iPushButton[14][0],
													m_iPushButton[14][1],
													m_iPushButton[14][2],
													m_iPushButton[14][3])) {
										if (!isTouchDown()
												|| !SquareCollision(
														m_iPushButton[17][0],
														m_iPushButton[17][1],
														m_iPushButton[17][2],
														m_iPushButton[17][3])) {
											if (!isTouchDown()
													|| !SquareCollision(
															m_iPushButton[18][0],
															m_iPushButton[18][1],
															m_iPushButton[18][2],
															m_iPushButton[18][3])) {
												// Takes the first chest, in index order, whose
												// circle contains the touch-down point.
												if (isTouchDown()
														&& getCircleAndCircleCollision(
																m_iStorageC[i][0]
																		/ 100
																		+ 64,
																m_iStorageC[i][1]
																		/ 100
																		+ 64,
																dis,
																getTouchX(),
																getTouchY(), 1)) {

													m_iStroageUnitStopNumber = i;
													hit = true;
													break;
												}
											}
										}
									}
								}
							}
						}
					}
					// No chest was grabbed and none is held, so both holding flags are cleared.
					if (!hit && m_bStroageUnitStopFlag == false) {
						m_bStroageUnitStopFlag = false;
						m_bStroageUnitMoveFlag = false;
					} else {
						if (m_bStroageUnitMoveFlag == false) {
							if (isTouch()
									&& getCircleAndCircleCollision(
											m_iStorageC[m_iStroageUnitStopNumber][0]
													/ 100 + 64,
											m_iStorageC[m_iStroageUnitStopNumber][1]
													/ 100 + 64, dis,
											getTouchX(), getTouchY(), 1)) {
								if (m_bStroageUnitStopFlag == false) {
									// A held chest keeps its place because the physics loop skips
									// moving it.
									m_bStroageUnitStopFlag = true;
								}
							}
							if (m_bStroageUnitStopFlag == true) {
								// Dragging starts only once the finger is more than 20 pixels from
								// where it went down. The gap between chest and finger, both in
								// hundredths, is saved so the chest does not jump. For example,
								// chest x 30000 with finger at 320 stores −2000.
								if ((isTouch() || isTouchUp())
										&& !getCircleAndCircleCollision(
												getTouchDownX(), getTouchDownY(),
												20, getTouchX(), getTouchY(), 1)) {
									if (m_bStroageUnitMoveFlag == false) {
										m_bStroageUnitMoveFlag = true;
										m_iStroageUnitMoveX = m_iStorageC[m_iStroageUnitStopNumber][0]
												- (getTouchX() * 100);
										m_iStroageUnitMoveY = m_iStorageC[m_iStroageUnitStopNumber][1]
												- (getTouchY() * 100);
									}
								}

								if (m_bStroageUnitMoveFlag == true) {
									m_iStorageC[m_iStroageUnitStopNumber][0] = (getTouchX() * 100)
											+ m_iStroageUnitMoveX;
									m_iStorageC[m_iStroageUnitStopNumber][1] = (getTouchY() * 100)
											+ m_iStroageUnitMoveY;
									// Velocity is set to the finger's movement over the last frame
									// in hundredths, so releasing throws the chest. For example, a
									// finger moving from 300 to 306 gives 600, which is 6 pixels
									// per frame.
									m_iStorageC[m_iStroageUnitStopNumber][3] = 0
											- ((getTouchPreviousX() * 100) - (getTouchX() * 100));
									m_iStorageC[m_iStroageUnitStopNumber][4] = 0
											- ((getTouchPreviousY() * 100) - (getTouchY() * 100));

								// On each frame the finger moved, a bubble spawns in the first
								// free slot when aMath.rand(50) returns 0. With no free slot, none
								// appears.
								if((((getTouchPreviousY() * 100) - (getTouchY() * 100)) != 0||
											 (((getTouchPreviousX() * 100) - (getTouchX() * 100))!=0
											 ))&& (aMath.rand(50)) == 0)
									{
										for (int i = 0; i < arraySize(m_iSUBubble); i++) {
											if (m_iSUBubble[i][0] == 0) {
												m_iSUBubble[i][0] = 1;
												m_iSUBubble[i][1] = aMath.rand(3);// キャラ
												m_iSUBubble[i][2] = (m_iStorageC[m_iStroageUnitStopNumber][0] / 100) + 64;// x
												m_iSUBubble[i][3] = (m_iStorageC[m_iStroageUnitStopNumber][1] / 100) + 64;// y
												m_iSUBubble[i][4] = 0;// 時間
												break;
											}
										}
									}
								}
							}
							// A tap with no drag, lifted inside the circle, starts the chest's
							// press animation. The chest-press branch near the top of this method
							// completes it on later frames.
							if (m_bStroageUnitMoveFlag == false
									&& isTouchUp()
									&& getCircleAndCircleCollision(
											m_iStorageC[m_iStroageUnitStopNumber][0]
													/ 100 + 64,
											m_iStorageC[m_iStroageUnitStopNumber][1]
													/ 100 + 64, dis,
											getTouchX(), getTouchY(), 1)) {
								aSound.getInstance().play(11);
								m_bStorageCPFlag = true;
								m_iStorageC[m_iStroageUnitStopNumber][6] = 1;
								m_bStroageUnitStopFlag = false;
								m_bStroageUnitMoveFlag = false;
							}
						} else if (m_bStroageUnitMoveFlag == true
								&& (isTouch() || isTouchUp())) {
							// The position follows the finger only while it is down. On the lift
							// frame the last velocity stays, producing the throw.
							if(isTouch()){
							m_iStorageC[m_iStroageUnitStopNumber][0] = (getTouchX() * 100) + m_iStroageUnitMoveX;
							m_iStorageC[m_iStroageUnitStopNumber][1] = (getTouchY() * 100) + m_iStroageUnitMoveY;
							m_iStorageC[m_iStroageUnitStopNumber][3] = 0 - ((getTouchPreviousX() * 100) - (getTouchX() * 100));
							m_iStorageC[m_iStroageUnitStopNumber][4] = 0 - ((getTouchPreviousY() * 100) - (getTouchY() * 100));
							}
							if((((getTouchPreviousY() * 100) - (getTouchY() * 100)) != 0||
									 (((getTouchPreviousX() * 100) - (getTouchX() * 100))!=0
											 ))&& (aMath.rand(50)) == 0)
									{
								for (int i = 0; i < arraySize(m_iSUBubble); i++) {
									if (m_iSUBubble[i][0] == 0) {
										m_iSUBubble[i][0] = 1;
										m_iSUBubble[i][1] = aMath.rand(3);// キャラ
										m_iSUBubble[i][2] = (m_iStorageC[m_iStroageUnitStopNumber][0] / 100) + 64;// x
										m_iSUBubble[i][3] = (m_iStorageC[m_iStroageUnitStopNumber][1] / 100) + 64;// y
										m_iSUBubble[i][4] = 0;// 時間
										break;
									}
								}
							}
						} else {
							// Any other touch state releases the hold.
							m_bStroageUnitStopFlag = false;
							m_bStroageUnitMoveFlag = false;
						}
					}
				}
			}
		}

		// タイトル背景移動（取得）
		if (m_bFlag[0] == true) {
			m_iCount[2]++;
			// The offset grows as 2x+1 each frame: 0, 1, 3, 7 … 255, then 511, which is clamped to
			// 297 on the ninth frame. From then on the other title halves each frame (297, 148, 74
			// … 0) and slides in.
			m_iMenuNameX[0] = (m_iMenuNameX[0] * 2) + 1;
			if (m_iMenuNameX[0] >= 297) {
				m_iMenuNameX[0] = 297;
				m_iMenuNameX[1] = m_iMenuNameX[1] / 2;
				m_iCount[6] = m_iCount[6] / 2;
			}
			// After the m_iDoor1 table runs out, the doors stay fully open. The transition ends
			// only when the second title has reached 0.
			if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
				m_iCount[2] = arraySize(m_iDoor1) - 1;
				m_iDoorX = getWidth();
				if (m_iMenuNameX[1] <= 0) {
					m_bFlag[0] = false;
					m_iCount[2] = 0;
					m_iStoragePowerFlag = 0;
				}
			} else {
				m_iDoorX = m_iDoor1[m_iCount[2]];
			}
		} else if (m_bFlag[1] == true) {
			// タイトル背景移動（宝箱）
			m_iCount[2]++;
			// This mirrors the entry: the chest title slides out while the other slides back, and
			// the doors close by reading m_iDoor1 backwards.
			m_iMenuNameX[1] = (m_iMenuNameX[1] * 2) + 1;
			m_iCount[6] = (m_iCount[6] * 2) + 1;
			if (m_iMenuNameX[1] >= 297) {
				m_iMenuNameX[1] = 297;
				// m_iCount[6] doubles alongside the title and is pinned at 126 when the title
				// clamps.
				m_iCount[6] = (int) (126);
				m_iMenuNameX[0] = m_iMenuNameX[0] / 2;
			}
			if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
				m_iCount[2] = arraySize(m_iDoor1) - 1;
				m_iDoorX = 0;
				if (m_iMenuNameX[0] <= 0) {
					// Once both finish, control switches to screen 100001 with m_iTitleinit −1,
					// and the method returns false.
					onDraw();
					m_iDoorX = 0;
					m_iCount[2] = 0;
					m_iTitleSelect = 100001;
					m_iTitleinit = -1;
					m_bFlag[1] = false;
					return false;
				}
			} else {
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
			}
		}
		// The exit closes the doors by reading the table backwards. The switch happens one frame
		// after the count passes the last index, so the closed doors are drawn once. The
		// destination is 100001 or 7, depending on m_iStoragePowerFlag.
		if (m_bFlag[13] == true) {
			// 戻るボタン
			m_iCount[2]++;
			if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
				m_iDoorX = 0;
			} else {
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
			}
			if (m_iCount[2] > arraySize(m_iDoor1)) {
				m_iDoorX = 0;
				m_iCount[2] = 0;
				onDraw();
				if (m_iStoragePowerFlag == 0) {
					m_iTitleSelect = 100001;
					m_iTitleinit = -1;
				} else {
					m_iTitleSelect = 7;
					m_iTitleinit = -1;
				}
				m_bFlag[1] = false;
				return false;
			}
		}

		// 宝箱
		for (int i = 0; i < m_iStorageValue; i++) {
			// Velocity components beyond ±1000 are cut to 60% per frame, and those beyond ±50 to
			// 88%. The int compound assignment truncates toward zero: 2000 → 1200 → 720 → 633 →
			// 557. Below ±50 there is no damping, so chests keep drifting.
			if (m_iStorageC[i][3] < -1000 || m_iStorageC[i][3] > 1000
					|| m_iStorageC[i][4] < -1000 || m_iStorageC[i][4] > 1000) {
				m_iStorageC[i][3] *= 0.6;
				m_iStorageC[i][4] *= 0.6;

				// Hard throws spawn a bubble when aMath.rand(2) returns 0, gentler motion only
				// when aMath.rand(50) does. Neither spawns while a chest is being dragged.
				if (m_bStroageUnitMoveFlag == false && aMath.rand(2) == 0) {
					for (int ii = 0; ii < arraySize(m_iSUBubble); ii++) {
						if (m_iSUBubble[ii][0] == 0) {
							m_iSUBubble[ii][0] = 1;
							m_iSUBubble[ii][1] = aMath.rand(3);// キャラ
							m_iSUBubble[ii][2] = (m_iStorageC[i][0] / 100) + 64;// x
							m_iSUBubble[ii][3] = (m_iStorageC[i][1] / 100) + 64;// y
							m_iSUBubble[ii][4] = 0;// 時間
							break;
						}
					}
				}
			} else{
			if (m_iStorageC[i][3] < -50 || m_iStorageC[i][3] > 50
					|| m_iStorageC[i][4] < -50 || m_iStorageC[i][4] > 50) {
				m_iStorageC[i][3] *= 0.88;
				m_iStorageC[i][4] *= 0.88;
				if (m_bStroageUnitMoveFlag == false && aMath.rand(50) == 0) {
					for (int ii = 0; ii < arraySize(m_iSUBubble); ii++) {
						if (m_iSUBubble[ii][0] == 0) {
							m_iSUBubble[ii][0] = 1;
							m_iSUBubble[ii][1] = aMath.rand(3);// キャラ
							m_iSUBubble[ii][2] = (m_iStorageC[i][0] / 100) + 64;// x
							m_iSUBubble[ii][3] = (m_iStorageC[i][1] / 100) + 64;// y
							m_iSUBubble[ii][4] = 0;// 時間
							break;
						}
					}
				}
			}
			}
			// A zero component is bumped to 1, so no chest ever comes to a complete stop.
			if (m_iStorageC[i][3] == 0) {
				m_iStorageC[i][3] = 1;
			}
			if (m_iStorageC[i][4] == 0) {
				m_iStorageC[i][4] = 1;
			}
			// The held chest is skipped so it stays under the finger.
			if (m_bStroageUnitStopFlag != true
					|| m_iStroageUnitStopNumber != i) {
				m_iStorageC[i][0] += m_iStorageC[i][3];
				m_iStorageC[i][1] += m_iStorageC[i][4];
				m_iStorageC[i][2] += m_iStorageC[i][5];
			}
			// x is kept between −6400 and (width − 64) × 100, so at most half of the 128-pixel
			// image goes off either side. y is kept between −900 and 52100. Hitting a limit
			// reverses that velocity component and keeps its size.
			if (m_iStorageC[i][0] <= -64 * 100) {
				m_iStorageC[i][0] = -64 * 100;
				m_iStorageC[i][3] = -m_iStorageC[i][3];
			}
			if (m_iStorageC[i][0] >= (getWidth() - 64) * 100) {
				m_iStorageC[i][0] = (getWidth() - 64) * 100;
				m_iStorageC[i][3] = -m_iStorageC[i][3];
			}
			if (m_iStorageC[i][1] <= -900) {
				m_iStorageC[i][1] = -900;
				m_iStorageC[i][4] = -m_iStorageC[i][4];
			}
			if (m_iStorageC[i][1] >= 521 * 100) {
				m_iStorageC[i][1] = 521 * 100;
				m_iStorageC[i][4] = -m_iStorageC[i][4];
			}

		}

		// m_iCount[0] counts down to 0 and drives the cat's bounce frame in StorageDraw.
		m_iCount[0]--;
		if (m_iCount[0] <= 0) {
			m_iCount[0] = 0;
		}

		// ページのアイコン（餌の画面）
		for (int i = 0; i < arraySize(m_iSelectIcon); i++) {
			for (int ii = 0; ii < arraySize(m_iSelectIcon[i]); ii++) {
				if (ii == 0) {
					if (i == m_iItemShopSelect[0]) {
						// 左スライド
						m_iSelectIcon[i][ii] = 328
								+ ((((m_iX[0] % m_iIntervalX) * 100) / m_iIntervalX) * 99)
								/ 100;
						if (m_iX[0] > 0) {
							m_iSelectIcon[i][ii] = 328
									- ((((m_iX[0] % m_iIntervalX) * 100) / m_iIntervalX) * 99)
									/ 100;
						}
					} else if (i == m_iItemShopSelect[0] + 1) {
						// 右スライド
						m_iSelectIcon[i][ii] = 229
								- ((((m_iX[0] % m_iIntervalX) * 100) / m_iIntervalX) * 99)
								/ 100;
					} else {
						m_iSelectIcon[i][ii] = 229;
					}
					// Clamping keeps each value inside its range. A positive scroll would
					// otherwise push the next icon below 229, to 205 in the example above.
					if (m_iSelectIcon[i][ii] >= 328) {
						m_iSelectIcon[i][ii] = 328;
					} else if (m_iSelectIcon[i][ii] <= 229) {
						m_iSelectIcon[i][ii] = 229;
					}
				}
				else if (ii == 1) {
					if (i == m_iItemShopSelect[0]) {
						// 左スライド
						m_iSelectIcon[i][ii] = 263
								+ ((((m_iX[0] % m_iIntervalX) * 100) / m_iIntervalX) * 79)
								/ 100;
						if (m_iX[0] > 0) {
							m_iSelectIcon[i][ii] = 263
									- ((((m_iX[0] % m_iIntervalX) * 100) / m_iIntervalX) * 79)
									/ 100;
						}
					} else if (i == m_iItemShopSelect[0] + 1) {
						// 右スライド
						m_iSelectIcon[i][ii] = 184
								- ((((m_iX[0] % m_iIntervalX) * 100) / m_iIntervalX) * 79)
								/ 100;
					} else {
						m_iSelectIcon[i][ii] = 184;
					}
					if (m_iSelectIcon[i][ii] >= 263) {
						m_iSelectIcon[i][ii] = 263;
					} else if (m_iSelectIcon[i][ii] <= 184) {
						m_iSelectIcon[i][ii] = 184;
					}
				}

			}
		}

		// タイマー
		m_iCount[3]++;// 移動アニメカウント
		m_iCount[4]++;
		// Falls by 10 per frame. Once it reaches 0, m_iWhiteNumber is zeroed on every frame.
		m_iCount[5] -= 10;
		if (m_iCount[5] <= 0) {
			m_iCount[5] = 0;
			for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
				m_iWhiteNumber[i] = 0;
			}
		}
		// 課金処理(餌画面)
		if (m_iItemShopSelect[2] >= 0 && m_iItemShopSelect[2] <= m_iPageValue[1]) {
			if (m_iCatFoodIMoney[m_iItemShopSelect[2]] <= 0) {
				m_iPrice = 500;
			} else {
				m_iPrice = m_iCatFoodIMoney[m_iItemShopSelect[2]]
						/ ((m_iItemTimeSaleNumber[m_iItemShopSelect[2]])
								+ 1);
			}
		}

		// Ambient bubbles age each frame and retire at 600.
		for (int i = 0; i < arraySize(m_bBubbleFlag); i++) {
			if (m_bBubbleFlag[i] == true) {
				m_iBubbleCount[i]++;
			}
			if (m_iBubbleCount[i] >= 600) {
				m_bBubbleFlag[i] = false;
			}
		}
		// 吹き出しの間隔
		for (int i = 0; i < arraySize(m_iBubblePlay); i++) {
			// Each type has its own countdown. At zero or below, the first idle slot of that type
			// restarts from frame 0 with a new x and a new countdown. If none is idle, the
			// countdown stays at zero or below and tries again next frame.
			m_iBubblePlay[i]--;
			if (m_iBubblePlay[i] <= 0) {
				for (int ii = 0; ii < arraySize(m_bBubbleFlag); ii++) {
					if (m_bBubbleFlag[ii] == false && m_iBubbleType[ii] == i) {
						m_bBubbleFlag[ii] = true;
						m_iBubbleCount[ii] = 0;
						// Type 3 takes x from aMath.rand(200) − 100 and a countdown base of
						// aMath.rand(300) instead of aMath.rand(200).
						if (i == 3) {
							m_iBubbleX[ii] = aMath.rand(200) - 100;
							m_iBubblePlay[i] = aMath.rand(300) + 100;
						} else {
							m_iBubbleX[ii] = aMath.rand(getWidth());
							m_iBubblePlay[i] = aMath.rand(200) + 100;
						}
						break;
					}
				}
			}
		}

		// Chest bubbles age each frame and free their slot at 400 for reuse.
		for (int i = 0; i < arraySize(m_iSUBubble); i++) {
			if (m_iSUBubble[i][0] == 1) {

				m_iSUBubble[i][4]++;

				if (m_iSUBubble[i][4] >= 400) {
					m_iSUBubble[i][0] = 0;
					m_iSUBubble[i][4] = 0;
				}
			}
		}
		// 戻るボタンに触れている間はヌコを表示する
		if (!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13]
				&& !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag
				&& !m_bChangeOverFlag&&!m_bFlag[9]) {
			// && binds tighter than ||, so flag 10 is set only while the finger is down or lifting
			// inside the back button. Otherwise it is cleared, unless the back animation is
			// running or flag 1 is set.
			if (!isTouch() && !isTouchUp()|| !SquareCollision(m_iPushButton[5][0],
									m_iPushButton[5][1],
									m_iPushButton[5][2],
									m_iPushButton[5][3])) {
				if (m_iBAC[5] == 0&&!m_bFlag[1]) {
					m_bFlag[10] = false;
				}
			} else {
				m_bFlag[10] = true;
			}

		} else {
			if (m_iBAC[5] == 0&&!m_bFlag[1]) {
				m_bFlag[10] = false;
			}
		}
		return repaintFlag;
	}
	
	//----------------------//
	//	   宝箱側初期化		|
	//----------------------//
	void Storageinit(){
		// Must run before the first StorageUpdate or StorageDraw. It sets the rectangles, images
		// and models both rely on, and it sets m_bFlag[0] to start the entry transition.
		m_bStoragePageFlag = true;
		for (int i = 0; i < arraySize(m_iMenuNameX); i++) {
			m_iMenuNameX[i] = 0;
		}
		// Title 0 starts visible at 0 and title 1 hidden at 297; the entry transition swaps them.
		m_iMenuNameX[1] = 297;
		
		// Rectangles are x, y, width and height as passed to SquareCollision. Right-side buttons
		// are shifted by m_iRetina4inchX, just as they are when drawn.
		m_iPushButton[0][0] = 126+m_iRetina4inchX;
		m_iPushButton[0][1] = 560;
		m_iPushButton[0][2] = 213;
		m_iPushButton[0][3] = 88;

		m_iPushButton[5][0] = 4;
		m_iPushButton[5][1] = 541;
		m_iPushButton[5][2] = 95;
		m_iPushButton[5][3] = 95;
		// 右下【ねこかんボタン】
		m_iPushButton[14][0] = 680+m_iRetina4inchX;
		m_iPushButton[14][1] = 552;
		m_iPushButton[14][2] = 88;
		m_iPushButton[14][3] = 88;
		// 下【ボタン】
		m_iPushButton[13][0] = 344+m_iRetina4inchX;
		m_iPushButton[13][1] = 560;
		m_iPushButton[13][2] = 259;
		m_iPushButton[13][3] = 88;
		// 【左上】ボタン
		m_iPushButton[17][0] = 5;
		m_iPushButton[17][1] = 42;
		m_iPushButton[17][2] = 96;
		m_iPushButton[17][3] = 88;
		// 【左上】ボタン
		m_iPushButton[18][0] = 101;
		m_iPushButton[18][1] = 42;
		m_iPushButton[18][2] = 96;
		m_iPushButton[18][3] = 88;

		ImagesRelease();
		for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
			// Flag 1 loads a character image by id. Flag 2 loads an item image, with ids 0, 2, 3,
			// 4 and 5 using a language-suffixed filename. Other flag values load nothing into that
			// slot.
			if (m_iGatyaBoxFlagSave[i] == 1) {
				img3[i].load(aUtilityBase.localize(
						aString.format("gatyachara_%03d_f.png",
								m_iGatyaBoxSave[i])));
			} else if (m_iGatyaBoxFlagSave[i] == 2) {
				if (m_iGatyaBoxSave[i] == 0 || m_iGatyaBoxSave[i] == 2
						|| m_iGatyaBoxSave[i] == 3 || m_iGatyaBoxSave[i] == 4
						|| m_iGatyaBoxSave[i] == 5) {
					img3[i].load(aUtilityBase.localize(
							aString.format("gatyaitem_%02d_f_%s.png",
									m_iGatyaBoxSave[i],
									aUtilityBase.localize("lang"))));
				} else {
					img3[i].load(aUtilityBase.localize(
							aString.format("gatyaitem_%02d_f.png",
									m_iGatyaBoxSave[i])));
				}
			}
		}

		// Capping m_iStorageValue at the row count of m_iStorageC keeps every loop bounded by it
		// inside the array.
		m_iStorageValue = arraySize(m_iGatyaBoxFlagSave);
		if (m_iStorageValue >= arraySize(m_iStorageC)) {
			m_iStorageValue = arraySize(m_iStorageC);
		}
		// Every row is randomised, including rows beyond m_iStorageValue. Values are in hundredths
		// of a pixel, and each velocity or spin of 0 is replaced by 1.
		for (int i = 0; i < arraySize(m_iStorageC); i++) {
			m_iStorageC[i][0] = aMath.rand(getWidth() - 128) * 100;
			m_iStorageC[i][1] = aMath.rand(477) * 100 - 900;
			m_iStorageC[i][2] = aMath.rand(1024) * 100;
			m_iStorageC[i][3] = aMath.rand(100) - 50;
			m_iStorageC[i][4] = aMath.rand(100) - 50;
			m_iStorageC[i][5] = aMath.rand(100) - 50;
			if (m_iStorageC[i][3] == 0) {
				m_iStorageC[i][3] = 1;
			}
			if (m_iStorageC[i][4] == 0) {
				m_iStorageC[i][4] = 1;
			}
			if (m_iStorageC[i][5] == 0) {
				m_iStorageC[i][5] = 1;
			}
		}
 
		
		if (stampimg[0].isCreated()) {
			stampimg[0].release();
		}
		if (stampimg[2].isCreated()) {
			stampimg[2].release();
		}
		if (stampimg[2].isCreated() == false) {
			stampimg[2].load(
					aUtilityBase.localize(
							aString.format("%03d_bank.png",
									2)), aUtilityBase.localize(
							aString.format("%03d_bank.imgcut", 2)));
		}
		 
		
		// Models 0 to 3 are the bank animations and models 4 to 6 the chest-bubble characters. All
		// share stampimg as their texture array.
		m_StampModel[0].load(aUtilityBase.localize(
				aString.format("%03d_bank%d.mamodel", 2, 1)));
		m_StampAnim[0].load(aString.format("%03d_bank%d.maanim", 2, 1));
		m_StampModel[0].setTextureArray(stampimg);
		m_StampModel[0].setAction();		
		m_StampModel[1].load(aUtilityBase.localize(
				aString.format("%03d_bank%d.mamodel", 3, 2)));
		m_StampAnim[1].load(aString.format("%03d_bank%d.maanim", 3, 2));
		m_StampModel[1].setTextureArray(stampimg);
		m_StampModel[1].setAction();

		m_StampModel[2].load(aUtilityBase.localize(
				aString.format("%03d_bank%d.mamodel", 4, 3)));
		m_StampAnim[2].load(aString.format("%03d_bank%d.maanim", 4, 3));
		m_StampModel[2].setTextureArray(stampimg);
		m_StampModel[2].setAction();
		m_StampModel[3].load(aUtilityBase.localize(
				aString.format("%03d_bank%d.mamodel", 5, 4)));
		m_StampAnim[3].load(aString.format("%03d_bank%d.maanim", 5, 4));
		m_StampModel[3].setTextureArray(stampimg);
		m_StampModel[3].setAction();

		m_StampModel[4].load(aUtilityBase.localize(
				aString.format("%03d_charaawa.mamodel", 6)));
		m_StampAnim[4].load(aString.format("%03d_charaawa.maanim", 6));
		m_StampModel[4].setTextureArray(stampimg);
		m_StampModel[4].setAction();
		m_StampModel[5].load(aUtilityBase.localize(
				aString.format("%03d_charaawa.mamodel", 7)));
		m_StampAnim[5].load(aString.format("%03d_charaawa.maanim", 7));
		m_StampModel[5].setTextureArray(stampimg);
		m_StampModel[5].setAction();
		m_StampModel[6].load(aUtilityBase.localize(
				aString.format("%03d_charaawa.mamodel", 8)));
		m_StampAnim[6].load(aString.format("%03d_charaawa.maanim", 8));
		m_StampModel[6].setTextureArray(stampimg);
		m_StampModel[6].setAction();
		
		

		if (img2[1].isCreated()) {
			img2[1].release();
		}
		if (img2[1].isCreated() == false) {
			img2[1].load(aUtilityBase.localize(
					aString.format("img%03d.png", 100)),
					aUtilityBase.localize(aString.format("img%03d.imgcut",
							100)));
		}
		if (img2[5].isCreated()) {
			img2[5].release();
		}
		if (img2[5].isCreated() == false) {
			img2[5].load(aUtilityBase.localize(
					aString.format("img%03d.png", 50)),
					aUtilityBase.localize(aString.format("img%03d.imgcut",
							50)));
		}
		
		// 吹き出しのAnim
		for (int i = 0; i < arraySize(m_iBubbleType); i++) {
			// Integer division gives six consecutive slots the same type: slots 0–5 get type 0 and
			// slots 6–11 type 1.
			m_iBubbleType[i] = i / 6;
		}

		// 吹き出し間隔
		for (int i = 0; i < arraySize(m_iBubblePlay); i++) {
			if (i == 3) {
				m_iBubblePlay[i] = aMath.rand(300) + 100;
			} else {
				m_iBubblePlay[i] = aMath.rand(200) + 100;
			}
		}
		// 吹き出し座標,画角
		for (int i = 0; i < arraySize(m_iBubbleCount); i++) {
			if (m_iBubbleType[i] == 3) {
				m_iBubbleX[i] = aMath.rand(200) - 100;
				// Starting frames scale with i + 1, so later slots start further into their
				// animation. For example, aMath.rand(200) returning 150 in slot 2 gives 250 × 3 =
				// 750, so that slot starts inactive.
				m_iBubbleCount[i] = (aMath.rand(300) + 100) * (i + 1);
			} else {
				m_iBubbleX[i] = aMath.rand(getWidth());
				m_iBubbleCount[i] = (aMath.rand(200) + 100) * (i + 1);
			}
		}
		// 吹き出し
		for (int i = 0; i < arraySize(m_bBubbleFlag); i++) {
			m_bBubbleFlag[i] = true;
			if (m_iBubbleCount[i] >= 600) {
				m_bBubbleFlag[i] = false;
			}
		}

		// Every m_bFlag is cleared, then only flag 0 is set to begin the entry transition.
		for (int i = 0; i < arraySize(m_bFlag); i++) {
			m_bFlag[i] = false;
		}
		m_bFlag[0] = true;
		m_bCorrection = false;

		// チュートリアル用area
		m_bTCFlag = false;
		m_bTFFlag = false;
		// Tutorial view entries marked 1 are promoted to 2.
		for (int i = 0; i < arraySize(m_iTCViewSave); i++) {
			if (m_iTCViewSave[i] == 1) {
				m_iTCViewSave[i] = 2;
			}
		}
		// Every chest-bubble slot is cleared, so none carries over from a previous visit.
		for (int i = 0; i < arraySize(m_iSUBubble); i++) {
			for (int ii = 0; ii < arraySize(m_iSUBubble[i]); ii++) {
				m_iSUBubble[i][ii] = 0;
			}
		}

	}
}
