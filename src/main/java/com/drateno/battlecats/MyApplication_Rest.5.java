package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;

/**
 * Draws and updates the gift screen and resets its state and images.
 */
@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage {

	//------------------------------------------------------------
	//	購入後特典描画
	//------------------------------------------------------------
	void GiftDraw(aGraphics g) {

		int count = m_iCount[2];

		//=====================
		//	背景
		//=====================
		g.drawScaledImage(img[0],0, -40, getWidth(), 720, 0);

		//=====================
		//	モデル
		//=====================
		if(m_iStageLv >= 1) {
			if(m_iCount[1] == 0) {
				m_giftModel.setAction(m_giftAnim[0], m_iCount[0]);
			}
			else {
				m_giftModel.setAction(m_giftAnim[1], m_iCount[0]);
			}

			m_giftModel.getCollision(0).getData().transform(m_giftModel, m_giftModel.getCollision(0).getX(), m_giftModel.getCollision(0).getY(), result);
			g.drawModel(m_giftModel, 425 - result.x + m_iRetina4inchX / 2, 320 - result.y + 90);
		}

		//=====================
		//	ポップアップ
		//=====================
		g.drawScaledImage(imgPopUP, 480 - 690 * m_iPopUpAnimation[count] / 100 / 2 + m_iRetina4inchX / 2, 529 - 179 * m_iPopUpAnimation[count] / 100 / 2, 690 * m_iPopUpAnimation[count] / 100, 179 * m_iPopUpAnimation[count] / 100, 0);

		// Messages once the popup animation has finished
		if(count >= arraySize(m_iPopUpAnimation)-1 && m_iStageLv >= 1) {
			// Stage levels start at 1, so messages and textures use index m_iStageLv - 1.
			for(int i = 0; i < arraySize(m_sGiftMessage[m_iStageLv - 1]); i++) {
				if(i == 0) {
					// Blinks every two updates: m_iCount[4] % 4 / 2 gives 0 for counts 0 and 1 and
					// 1 for counts 2 and 3, so the first line turns yellow, then magenta, and so
					// on.
					if(m_iCount[4] % (2 * 2) / 2 == 0)
						g.setColor(255, 255, 0);
					else
						g.setColor(255, 0, 255);
				}
				else {
					g.setColor(255, 255, 255);
				}
				g.drawString(text[i], getWidth() / 2, 439 + 36 * i - 72 + 90, 1);
			}
		}

		// Button
		if(m_iCount[3] >= 10) {

			// Subtracting half the growth keeps the button centred while it scales.
			g.drawScaledImage(img2[2], 657 - m_iButtonAnimation[m_iBAC[0]] / 2 + m_iRetina4inchX / 2, 360 - m_iButtonAnimation[m_iBAC[0]] / 2, 168 + m_iButtonAnimation[m_iBAC[0]], 72 + m_iButtonAnimation[m_iBAC[0]], 0);
			g.drawScaledImage(img[1], 693 - m_iButtonAnimation[m_iBAC[0]] / 2 + m_iRetina4inchX / 2, 368 - m_iButtonAnimation[m_iBAC[0]] / 2, 97 + m_iButtonAnimation[m_iBAC[0]], 55 + m_iButtonAnimation[m_iBAC[0]], 20);

			//=====================
			//	押下中
			//=====================
			if(!m_bFadeFlag) {
				if(isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])) {
					// Uses the same two-update blink to switch between frames 1 and 2 of the
					// pressed button image.
					g.drawScaledImage(img2[2], 657 + m_iRetina4inchX / 2, 360, 168, 72, (m_iCount[4] % (2 * 2) / 2) + 1);
				}
			}
		}
	}

	boolean GiftUpdate() {

		//=====================
		//	アニメ回数加算
		//=====================
		m_iCount[0]++;

		//=====================
		//	カウント回数加算(色画像の点滅カウント)
		//=====================
		m_iCount[4]++;

		// 待機アニメ
		if(m_iCount[1] == 0) {
			// The idle animation loops four intervals, then the jump plays once and returns to
			// idle.
			if(m_iCount[0] >= m_giftAnim[0].getInterval() * 4) {
				m_iCount[0] = 0;
				m_iCount[1] = 1;
			}
		}
		// ジャンプアニメ
		else if(m_iCount[1] == 1) {
			if(m_iCount[0] >= m_giftAnim[1].getInterval()) {
				m_iCount[0] = 0;
				m_iCount[1] = 0;
			}
		}

		if(!m_bFadeFlag) {
			m_iCount[2]++;
			// Plays only on the first popup update, because Giftinit clears m_iCount.
			if(m_iCount[2] == 1) {
				aSound.getInstance().play(42);
			}

			// Holds the popup on its last frame. m_iCount[3] then counts held updates, and the
			// button appears and accepts touches after 10.
			if(m_iCount[2] > arraySize(m_iPopUpAnimation)-1) {
				m_iCount[2] = arraySize(m_iPopUpAnimation)-1;
				m_iCount[3]++;
			}

			if(m_iCount[3] >= 10) {
				m_iCount[3] = 10;
				//==============================
				//	遷移中
				//==============================
				if(m_iBAC[0] >= 1) {
					// A nonzero m_iBAC[0] means the button was released and its press animation is
					// running. Once it passes the last frame, the screen is drawn once more, the
					// fade starts and false ends the screen.
					m_iBAC[0]++;
					if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1) {
						m_iBAC[0] = 0;
						onDraw();
						m_bFadeFlag = true;
						m_iFadeType = 0;
						return false;
					}
				}
				else {
					//=====================
					//	タッチ
					//=====================
					if(isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])) {
						// 効果音
						if(!m_bSndPushFlag[0]) {
							aSound.getInstance().play(10);
							m_bSndPushFlag[0] = true;
						}
					}
					else {
						m_bSndPushFlag[0]=false;
					}

					// 離した場合
					if(isTouchUp() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])) {
						aSound.getInstance().play(11);
						m_iBAC[0]++;
					}
				}
			}
		}

		return true;
	}

	void Giftinit() {

		for(int i = 0; i < arraySize(m_bSndPushFlag); i++) m_bSndPushFlag[i] = false;

		ImagesRelease();
		for(int i = 0; i < arraySize(img); i++) {
			if(img[i].isCreated()) img[i].release();
		}
		for(int i = 0; i < arraySize(text); i++) {
			if(text[i].isCreated()) text[i].release();
		}

		//=====================
		//	アニメ用変数の0クリア
		//=====================
		for(int i = 0; i < arraySize(m_iBAC); i++) {
			m_iBAC[i] = 0;
		}
		for(int i = 0; i < arraySize(m_iIBAC); i++) {
			m_iIBAC[i] = 0;
		}
		for(int i = 0; i < arraySize(m_iGBAC); i++) {
			m_iGBAC[i] = 0;
		}
		for(int i = 0; i < arraySize(m_iOBAC); i++) {
			m_iOBAC[i] = 0;
		}
		for(int i = 0; i < arraySize(m_iUBAC); i++) {
			m_iUBAC[i] = 0;
		}

		for(int i = 0; i < arraySize(m_iCount); i++) {
			m_iCount[i] = 0;
		}


		//=====================
		//	ボタン座標の設定
		//=====================
		m_iPushButton[0][0] = m_iRetina4inchX / 2 + 657;
		// The hit box is 88 high from 352, which reaches 8 pixels past each edge of the 72-high
		// button drawn at 360.
		m_iPushButton[0][1] = 352;
		m_iPushButton[0][2] = 168;
		m_iPushButton[0][3] = 72 + 16;

		//=====================
		//	画像の読み込み
		//=====================
		if(!img[0].isCreated()) img[0].load(									aUtilityBase.localize(										aString.format("img_%03d_intro.png", 45										)									), 									aUtilityBase.localize(										aString.format("img_%03d_intro.imgcut", 45										)									)								);
		if(!img[1].isCreated()) img[1].load(									aUtilityBase.localize(										aString.format("img%03d.png", 6										)									), 									aUtilityBase.localize(										aString.format("img%03d.imgcut", 6										)									)								);


		//=====================
		//	ステージ公開されている時
		//=====================
		if(m_iStageLv >= 1) {

			if(!giftimg[m_iStageLv - 1].isCreated()) giftimg[m_iStageLv - 1].load(									aUtilityBase.localize(										aString.format("%03d_p.png", m_iStageLv - 1)									), 									aUtilityBase.localize(										aString.format("%03d_p.imgcut", m_iStageLv - 1)									)								);

			m_giftModel.load(aString.format("%03d_p.mamodel", (m_iStageLv - 1)));
			for(int i = 0; i < arraySize(m_giftAnim); i++) {
				m_giftAnim[i].load(aString.format("%03d_p%02d.maanim", (m_iStageLv - 1), i));
			}
			m_giftModel.setTextureArray(giftimg);
			m_giftModel.setAction();

			for(int i = 0; i < arraySize(m_sGiftMessage[m_iStageLv - 1]); i++) {
				text[i].setText(m_sGiftMessage[m_iStageLv - 1][i], "FONT_SYSTEM_BOLD", 30, 1);
			}
		}
	}
}
