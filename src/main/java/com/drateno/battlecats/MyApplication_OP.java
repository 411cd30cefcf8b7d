/*
 * Runs the opening sequence: OpUpdate advances its state once per frame and OpDraw paints the
 * current state from the same fields. Before any animation runs, OpUpdate may raise a one-time
 * pop-up or walk the m_iEdFlag chain from 4 up to 7, and it returns early without animating while
 * that happens. The animation moves through three phases in m_iOpFlag: 0 fades in over 100 frames,
 * 1 scrolls the text, and 2 fades out over 160 frames before calling setScene(100). A skip button
 * or the back key can start a fade at any point during phases 0 and 1.
 */
package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.sdk.game.Drateno4GameAnalytics;
import com.drateno.sdk.game.Drateno4GameBasic;

@SuppressLint("WrongCall")
public class MyApplication_OP extends MyApplication_PopUp
{

	public void OpDraw(aGraphics g)
	{
		/*******************************
		 * オープニングの描画
		 ********************************/

		int rate = getWidth() * 720 / 960;
		// Centres the background vertically. For example, a width of 960 gives rate 720 and
		// position (720 - 640) / 2 = 40, so the model is drawn 40 px higher.
		int position = (rate - 640) / 2;

		int i, k, l;

		g.setColor(0, 0, 0);

		g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
		g.setColor(0, 0, 0);

		// 海バック
		g.setImageAlpha(255);
		m_oModel[0].setAction(m_oAnim[0], m_iCount[0]);
		m_oModel[0].getData()
		.setScale(m_oModel[0].getScaleUnit() * getWidth() / 960,
				(int) (m_oModel[0].getScaleUnit() * ((float) getWidth() / 960)));

		g.drawModel(m_oModel[0], 0, (int)-(position));
		if (m_iOpFlag >= 1)
		{
		}
		// 泡
		for (k = 0; k < 50; k++)
		{
			for (l = 0; l < 8; l++)
			{
				// Bubble coordinates are stored times 100, so the sum is divided by 100. The x
				// value also sways by amplitude m_iSpark2[k][2] with phase m_iSpark2[k][0] *
				// m_iSpark2[k][3]. The eight vertices sit at angles 0, 45 ... 315 on a radius of 8
				// around the centre.
				m_iSparkTmp[k][0][l] = (int) ((m_iSpark1[k][0][l] + m_iSpark2[k][2] * aMath.cos(m_iSpark2[k][0]
						* m_iSpark2[k][3] % 360)) / 100 + 8 * aMath.cos(l * 45));
				m_iSparkTmp[k][1][l] = (int) (m_iSpark1[k][1][l] / 100 + 8 * aMath.sin(l * 45));
			}
			g.setRenderMode(1);
			g.setColor(255, 0, 0, 35);

			g.fillPolygon(m_iSparkTmp[k][0], m_iSparkTmp[k][1], 8);

			g.setRenderMode(0);
		}

		g.setColor(255, 255, 255);
		g.setAlpha(255);
		g.setColor(255, 255, 255);

		// テキスト表示

		for (i = 0; i < 73; i++)
		{
			// Line i is drawn i * 40 px below the bottom edge, minus the scroll offset, so it
			// reaches the bottom edge when m_iOpTextY equals i * 40.
			g.drawString(text[i], getWidth() / 2, getHeight() + i * 40 - m_iOpTextY, 1);
		}

		m_iOpGX[1] = m_iOpGX[0] = 0;
		m_iOpGX[2] = m_iOpGX[3] = getWidth();
		m_iOpGY[3] = m_iOpGY[0] = 100;
		m_iOpGY[2] = m_iOpGY[1] = 300;
		// The corners run (0,100), (0,300), (w,300), (w,100). Opaque black at y 100 fades to
		// transparent at y 300, which softens the text as it scrolls under the black bar.
		m_iOpGC[3] = m_iOpGC[0] = 0xFF000000;
		m_iOpGC[2] = m_iOpGC[1] = 0x00000000;

		g.fillPolygon(m_iOpGX, m_iOpGY, m_iOpGC, 4);

		// 真っ黒部品
		g.setColor(0, 0, 0);
		g.setAlpha(255);
		// Covers y 0 to 100 plus the top padding, hiding text that has scrolled past the gradient.
		g.fillRect(0, 0 - m_iiPad_Y, getWidth(), 100 + m_iiPad_Y);

		if (m_iOpFlag == 0)
		{
			g.setRenderMode(3);
			// During phase 0 the colour ramps from 0 to 255 over 100 frames; for example,
			// m_iOpTime 50 gives 127.
			g.setColor(m_iOpTime * 255 / 100, m_iOpTime * 255 / 100, m_iOpTime * 255 / 100);
			g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
			g.setRenderMode(0);
		}
		// スキップ
		g.drawScaledImage(img2[2], 788 + m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]] / 2), 564 + m_iiPad_Y
				- (m_iButtonAnimation[m_iBAC[0]] / 2), 168 + m_iButtonAnimation[m_iBAC[0]], 72
				+ m_iButtonAnimation[m_iBAC[0]], 0);
		// スキップ文字

		g.drawScaledImage(img[2], 797 + m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]] / 2), 572 + m_iiPad_Y
				- (m_iButtonAnimation[m_iBAC[0]] / 2), 150 + m_iButtonAnimation[m_iBAC[0]], 55
				+ m_iButtonAnimation[m_iBAC[0]], 10);

		if (m_bPopUpFlag == false)
		{
			if (isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2],
					m_iPushButton[0][3]) && m_iOpFlag <= 1 && m_bFadeFlag == false)
			{
				// While the button is held, the frame index m_iCount[5] % 4 / 2 + 1 alternates
				// between frames 1 and 2 every two counts.
				g.drawScaledImage(img2[2], 788 + m_iRetina4inchX, 564 + m_iiPad_Y, 168, 72, m_iCount[5] % 4 / 2 + 1);
			}
		}
		if (m_iOpFlag == 2)
		{
			g.setRenderMode(3);
			// During phase 2 the colour falls from 255 at time 0 to 96 at time 100 and to 1 at
			// time 160.
			g.setColor(255 - m_iOpTime * 159 / 100, 255 - m_iOpTime * 159 / 100, 255 - m_iOpTime * 159 / 100);
			g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
			g.setRenderMode(0);
		}

		FadeDraw(g,m_iFadeType);
	}

	// オープニング

	public boolean OpUpdate()
	{
		int i, k, l;
		// Stays false on every early return and is set to true only when FadeUpdate reports true.
		boolean bRet = false;

		/*******************************
		 * オープニングの制御
		 ********************************/

		if ("cmcc".equals(Drateno4GameBasic.getInstance().getPublishChannelName(Drateno4GameBasic.getInstance().getCurrentActivity()))) {
			// Only when the publish channel name equals the literal above, both mute settings
			// follow isMusicAvailable and are saved.
			if (Drateno4GameBasic.getInstance().isMusicAvailable(Drateno4GameBasic.getInstance().getCurrentActivity())) {
				if(aSound.getInstance().isMuteBGM())
					aSound.getInstance().muteBGM(false);
				if(aSound.getInstance().isMuteSE())
					aSound.getInstance().muteSE(false);
				save();
			}
			else{
				if(!aSound.getInstance().isMuteBGM())
					aSound.getInstance().muteBGM(true);
				if(!aSound.getInstance().isMuteSE())
					aSound.getInstance().muteSE(true);
				save();
			}
		}

		// While the condition holds, pop-up 2 is raised on every frame, because nothing here sets
		// m_iMainMenuTextFlagSave[3].
		if(m_iStageCourseSave[0] >= 7 && m_iMainMenuTextFlagSave[3]==0){
			onDraw();
			m_bPopUpFlag = true;
			m_iPopUpType = 0;
			m_iPopUpNumber = 2;
		}else{

			if(m_iMainMenuTextFlagSave[1]==0){
				m_iMainMenuTextFlagSave[1]=1;
			}
			if(m_iStageCourseSave[0] >= 14 && m_iMainMenuTextFlagSave[4]==0){
				m_bPopUpFlag = true;
				m_iPopUpType = 0;
				m_iPopUpNumber = 3;
				onDraw();
			}else if(m_iStageCourseSave[0] >= 7 && m_iItemShopFlagSave==0){
				m_bPopUpFlag = true;
				m_iPopUpType = 0;
				m_iPopUpNumber = 4;
				onDraw();
			}else if(m_iNewMessageFlagSave == 1){
				m_bPopUpFlag = true;
				m_iPopUpType = 0;
				m_iPopUpNumber = 999;
				m_iFlag1[31] = -1;

				m_iMainMenuItemSave[1] = 1;
				m_iNewMessageFlagSave = 0;
			}
			else{
				if(m_iStageCourseSave[0] >= 7 && m_iFriendMessageFlagSave == 1){

				}
				// m_iEdFlag moves 4 to 5 to 6 to 7. Each step either raises a pop-up and returns,
				// or advances; when the title option is not 0 or no ending message is pending, it
				// skips ahead to 7.
				if(m_iEdFlag == 4){

					if(m_iTitleOptionSelect==0 && m_iEDMessageFlagSave>=1){
						if(m_iFlag1[32] != -1){
							m_bPopUpFlag = true;
							m_iPopUpType = 0;
							m_iPopUpNumber = 1000;

							m_iMainMenuItemSave[1] = 1;
							return bRet;
						}else if(m_iNewMessageFlagSave == 1){
							m_bPopUpFlag = true;
							m_iPopUpType = 0;
							m_iPopUpNumber = 999;
							m_iFlag1[31] = -1;

							m_iMainMenuItemSave[1] = 1;
							m_iNewMessageFlagSave = 0;
							return bRet;
						}else if(m_iStageCourseSave[0] >= 7 && m_iMessageFlagSave[2]== 0){
							m_bPopUpFlag = true;
							m_iPopUpType = 0;
							m_iPopUpNumber = 14;
							// Setting the message flag to 1 keeps pop-up 14 from repeating;
							// pop-ups 15 and 16 below use the same rule.
							m_iMessageFlagSave[2] = 1;
							onDraw();
							return bRet;
						}else if(m_iStageCourseSave[1] >= 48 && m_iMessageFlagSave[3]== 0){
							m_bPopUpFlag = true;
							m_iPopUpType = 0;
							m_iPopUpNumber = 15;
							m_iMessageFlagSave[3] = 1;
							onDraw();
							return bRet;
						}else if(m_iStageCourseSave[2] >= 48 && m_iMessageFlagSave[4]== 0){
							m_bPopUpFlag = true;
							m_iPopUpType = 0;
							m_iPopUpNumber = 16;
							m_iMessageFlagSave[4] = 1;
							onDraw();
							return bRet;
						}
						else{
							m_iPopUpNumber = 0;
							m_iEdFlag = 5;
						}}
					else{
						m_iEdFlag = 5;
					}
				}
				else if(m_iEdFlag == 5){
					if(m_iTitleOptionSelect==0 && m_iEDMessageFlagSave>=1){
						if(m_iModePlusSave < 2){
							m_bPopUpFlag = true;
							m_iPopUpType = 0;
							m_iPopUpNumber = 0;
							return bRet;
						}else{
							m_iEdFlag = 6;}}
					else{
						m_iEdFlag = 7;
					}
				}
				else if(m_iEdFlag == 6){
					if(m_iTitleOptionSelect==0  && m_iEDMessageFlagSave>=1){
						if(m_iModePlusSave >= 1 && m_iModePlusSave < 2){
							m_bPopUpFlag = true;
							m_iPopUpType = 0;
							m_iPopUpNumber = 0;
							return bRet;
						}else{
							m_iEdFlag = 7;}}
					else{
						m_iEdFlag = 7;
					}
				}
				else if(m_iEdFlag == 7 && m_iUnitMessageSave[2] == 0 && m_iTitleOptionSelect==0 && m_iEDMessageFlagSave>=1){
					if(m_iUnitMessageSave[2] == 0){
						m_bPopUpFlag = true;
						m_iPopUpType = 0;
						return bRet;
					}
				}
				else if(m_iEdFlag >= 7){

					if(m_iTitleOptionSelect==0){
						// The last course index in 0..1 that reaches 48 wins. For example, if both
						// reach 48, m_iModePlusSave becomes 2 and m_iMaxLvSave becomes (2 - 1) *
						// 10 + 10 = 20. If neither reaches 48, m_iModePlusSave keeps its value.
						for(i = 0;i < 2;i++){
							if(m_iStageCourseSave[i] >= 48){
								m_iModePlusSave = i + 1;
								m_iFirstEDSave = 1;
							}
						}

						if(m_iModePlusSave >= 2){
							m_iModePlusSave = 2;
						}

						if(m_iModePlusSave >= 2){
							m_iMaxLvSave = ((m_iModePlusSave - 1) * 10) + 10;
						}else{
							m_iMaxLvSave = 10;
						}
					}
					// Clearing this flag ends the chain above, because every pop-up in it requires
					// a value of 1 or more.
					m_iEDMessageFlagSave = 0;
				}

				if(m_iStageCourseSave[0] >= 7 && m_iMessageFlagSave[2] == 0){
					m_bPopUpFlag = true;
					m_iPopUpType = 0;
					m_iPopUpNumber = 14;
					m_iMessageFlagSave[2] = 1;
					onDraw();
				}else if(m_iStageCourseSave[1] >= 48 && m_iMessageFlagSave[3] == 0){
					m_bPopUpFlag = true;
					m_iPopUpType = 0;
					m_iPopUpNumber = 15;
					m_iMessageFlagSave[3] = 1;
					onDraw();
				}else if(m_iStageCourseSave[2] >= 48 && m_iMessageFlagSave[4] == 0){
					m_bPopUpFlag = true;
					m_iPopUpType = 0;
					m_iPopUpNumber = 16;
					m_iMessageFlagSave[4] = 1;
					onDraw();
				}else{

					m_iCount[0]++;
					// 海光
					if (m_iOpFlag >= 1)
					{
						// The light level steps by m_iOpBgA[1] each frame. At 0 or below it gets a
						// new random step and peak; once the level divided by 10 passes m_iOpBgR,
						// the step reverses.
						m_iOpBgA[0] += m_iOpBgA[1];
						if (m_iOpBgA[0] <= 0)
						{
							m_iOpBgA[1] = aMath.rand(10) + 3;
							m_iOpBgA[0] = 0;
							m_iOpBgR = aMath.rand(30) + 15;
						}

						if (m_iOpBgA[0] / 10  > m_iOpBgR)
						{
							m_iOpBgA[1] = -m_iOpBgA[1];
						}

					}

					// 泡の移動と再配置
					for (k = 0; k < 50; k++)
					{
						m_iSpark2[k][0]++;
						for (l = 0; l < 8; l++)
						{
							// Bubbles rise by m_iSpark2[k][1] hundredths of a pixel per frame. A
							// bubble respawns once its first vertex climbs to y 50 px (5000 /
							// 100).
							m_iSpark1[k][1][l] -= m_iSpark2[k][1];
						}
						if (m_iSpark1[k][1][0] <= 5000)
						{
							for (l = 0; l < 8; l++)
							{
								if (l == 0)
								{
									// Bubble k respawns in its own 48 px column, from k*48 to
									// k*48+47, wrapped to the screen width.
									m_iSpark1[k][0][l] = ((k * 48 + aMath.rand(48)) % getWidth()) * 100;
									m_iSpark1[k][1][l] = (aMath.rand(50) + 640) * 100;
								}
								else
								{
									// Every vertex copies vertex 0, so the whole bubble respawns
									// at one point; OpDraw adds the octagon offsets.
									m_iSpark1[k][0][l] = m_iSpark1[k][0][0];
									m_iSpark1[k][1][l] = m_iSpark1[k][1][0];
								}
							}
							m_iSpark2[k][0] = 0;
							// New random rise speed, sway amplitude and sway rate, with the phase
							// restarting at 0.
							m_iSpark2[k][1] = (aMath.rand(50) + 3) * 10;
							m_iSpark2[k][2] = (aMath.rand(18) + 3) * 100;
							m_iSpark2[k][3] = aMath.rand(8) + 1;
						}
					}
					// 文字送り
					if (m_iOpFlag == 0)
					{
						m_iOpTime++;
						if (m_iOpTime >= 100)
						{
							m_iOpFlag = 1;
							m_iOpTime = 0;
							m_iOpTextY = 0;
						}
					}
					else
					{
						m_iOpTextY++;
						if (m_iOpFlag == 1)
						{
							// Phase 2 begins once m_iOpTextY reaches 3275, because 3560 - 3275 =
							// 285.
							if (3560 - m_iOpTextY <= 285)
							{
								m_iOpFlag = 2;
								m_iOpTime = 0;
							}
						}
						else if (m_iOpFlag == 2)
						{
							m_iOpTime++;
							if (m_iOpTime >= 160)
							{
								setScene(100);

								// Entries marked 1 are promoted to 2 when the opening ends; other
								// values are left as they are.
								for(i = 0;i < arraySize(m_iTCViewSave);i++){
									if(m_iTCViewSave[i] == 1){
										m_iTCViewSave[i] = 2;
									}
								}

								// This path goes straight to title selection 5 and loads its
								// images itself. For example, m_iStageLv 3 loads "img009_6.png"
								// into img2[0]. All other cases set selection 0.
								if (m_iStageLv >= 3 && m_iOPType >= 2)
								{
									m_iTitleSelect = 5;
									m_iTitleinit = -1;

									// 画像を解放
									for (i = 0; i < arraySize(img); i++)
									{
										img[i].release();
									}

									if (img[0].isCreated())
									{
										img[0].release();
									}
									if (!img[0].isCreated())
									{
										img[0].load(aUtilityBase.localize(aString.format("img%03d.png", 6)),
												aUtilityBase.localize(aString.format("img%03d.imgcut", 6)));
									}

									if (img[1].isCreated())
									{
										img[1].release();
									}
									if (!img[1].isCreated())
									{
										img[1].load(aUtilityBase.localize(aString.format("img%03d.png", 7)),
												aUtilityBase.localize(aString.format("img%03d.imgcut", 7)));
									}

									if (img[2].isCreated())
									{
										img[2].release();
									}
									if (!img[2].isCreated())
									{
										img[2].load(aUtilityBase.localize(aString.format("img%03d.png", 8)),
												aUtilityBase.localize(aString.format("img%03d.imgcut", 8)));
									}

									if (img[3].isCreated())
									{
										img[3].release();
									}
									if (!img[3].isCreated())
									{
										img[3].load(aUtilityBase.localize(aString.format("img%03d.png", 9)),
												aUtilityBase.localize(aString.format("img%03d.imgcut", 9)));
									}

									if (img[4].isCreated())
									{
										img[4].release();
									}
									if (!img[4].isCreated())
									{
										img[4].load(aUtilityBase.localize(aString.format("img%03d.png", 10)),
												aUtilityBase.localize(aString.format("img%03d.imgcut", 10)));
									}

									if (img[5].isCreated())
									{
										img[5].release();
									}
									if (!img[5].isCreated())
									{
										img[5].load(aUtilityBase.localize(aString.format("img%03d.png", 24)),
												aUtilityBase.localize(aString.format("img%03d.imgcut", 24)));
									}
									if (img2[0].isCreated())
										img2[0].release();
									if (!img2[0].isCreated())
									{
										img2[0].load(
												aUtilityBase.localize(aString.format("img%03d_%d.png", 9, m_iStageLv + 3)),
												aUtilityBase.localize(aString.format("img%03d_%d.imgcut", 9, m_iStageLv + 3)));
									}
									if (img2[4].isCreated())
										img2[4].release();
									if (!img2[4].isCreated())
									{
										img2[4].load(aUtilityBase.localize(aString.format("img%03d.png", 1)),
												aUtilityBase.localize(aString.format("img%03d.imgcut", 1)));
									}
									aSound.getInstance().stop(-1);
									aSound.getInstance().play(2);
									// Clears every on/off flag before the new screen starts.
									for (i = 0; i < arraySize(m_bOnOFFFlag); i++)
									{
										m_bOnOFFFlag[i] = false;
									}

								}
								else
								{
									m_iTitleSelect = 0;
									m_iTitleinit = -1;
								}
								return bRet;
							}
						}
					}
					if (m_iBAC[0] >= 1)
					{
						// After a skip release, the counter steps once per frame through
						// m_iButtonAnimation. When it runs past the last index, the fade starts
						// and the counter returns to 0.
						m_iBAC[0]++;
						if (m_iBAC[0] > arraySize(m_iButtonAnimation) - 1)
						{
							m_bFadeFlag = true;
							m_iFadeType = 0;
							m_iBAC[0] = 0;

							// 初回スキップを一度だけ記録する
							Context ctx = aGlobal.getInstance().getContext();
							ctx = aGlobal.getInstance().getContext();
							SharedPreferences savePreference = ctx.getSharedPreferences("umengStateSave",
									Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = savePreference.edit();
							// The stored value makes the analytics event fire only while
							// FIRST_SKIP is still 0 in the private preferences file.
							if (savePreference.getInt("FIRST_SKIP", 0) == 0)
							{
								Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "FIRST_SKIP");
								editor.putInt("FIRST_SKIP", 1);
								editor.apply();
							}
						}
					}
					else
					{
						// ボタン制御
						if (m_iOpFlag <= 1 && m_bFadeFlag == false)
						{
							if (isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1],
									m_iPushButton[0][2], m_iPushButton[0][3]))
							{
								// m_bSndPushFlag[0] plays press sound 10 once per touch. It is
								// reset when the touch leaves the button.
								if (!m_bSndPushFlag[0] && m_bFadeFlag == false)
								{
									aSound.getInstance().play(10);
									m_bSndPushFlag[0] = true;
								}
							}
							else
							{
								m_bSndPushFlag[0] = false;
							}
						}
						if (m_iOpFlag <= 1 && m_bFadeFlag == false)
						{
							if (isTouchUp() == true && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1],
									m_iPushButton[0][2], m_iPushButton[0][3]))
							{
								aSound.getInstance().play(11);
								// Moving m_iBAC[0] to 1 starts the button animation above, so the
								// fade begins only after that animation ends. The back key skips
								// the animation and fades at once.
								m_iBAC[0]++;
							}
							else if(isBackKeyPressed()){
								m_bFadeFlag = true;
								m_iFadeType = 0;
								m_iBAC[0] = 0;
							}
						}
					}
					// FadeUpdate runs on every animating frame, and its true result is what makes
					// OpUpdate return true.
					if (FadeUpdate(m_iFadeType))
					{
						m_iCount[5]++;
						bRet = true;
					}

				}
			}}
		return bRet;
	}
	
	
	
}
