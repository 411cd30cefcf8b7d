package com.drateno.battlecats;
import android.app.Activity;

import com.drateno.attach.utils.Drateno4AttachUtils;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aString;
import com.drateno.sdk.game.Drateno4GameBasic;

/**
 * Main menu screen, built on MyApplication_Title's state and images.
 */
public class MyApplication_MainMenu extends MyApplication_Title
{
	private boolean isShowAds4399;

	private float Ads4399Tiem;
	/**
	 * 60*60*24 = 86400, the seconds in one day.
	 */
	private final int daySecond = 60*60*24;

	public MyApplication_MainMenu()
	{
		isShowAds4399 = false;
	}

	/**
	 * Draws the main menu frame. It also changes state: scaleXX/_step, m_iCount[5],
	 * stageNameNumber, popup flags, stageCount, iapIsShow and isShowAds4399.
	 */
	void MainMenuDraw(aGraphics g)
	{
		g.setColor(0, 0, 0);
		g.fillRect(0, 0 - m_iiPad_Y, getWidth(), getHeight());

		g.drawScaledImage(img[1], 490 + m_iRetina4inchX / 2, 430, 100, 100, 0);
		g.drawScaledImage(img[1], 490 + m_iRetina4inchX / 2, 360, 100, 100, 0);
		// Flip mode stays set on g until it is changed, so each flipped draw resets it to 0.
		g.setFlipMode(1);
		g.drawScaledImage(img[1], 430 + m_iRetina4inchX / 2, 480, 100, 100, 0);
		g.setFlipMode(0);

		m_iSquareX[0] = m_iSquareX[1] = 0;
		m_iSquareX[2] = m_iSquareX[3] = getWidth();
		m_iSquareY[0] = m_iSquareY[3] = 0;
		m_iSquareY[1] = m_iSquareY[2] = 640;
		m_iSquareColor[0] = m_iSquareColor[3] = 0xff000000;
		m_iSquareColor[1] = m_iSquareColor[2] = 0x32000000;
		// The translucent gradient is drawn twice, so its alpha compounds.
		g.fillPolygon(m_iSquareX, m_iSquareY, m_iSquareColor, 4);
		g.fillPolygon(m_iSquareX, m_iSquareY, m_iSquareColor, 4);

		g.setRenderMode(1);
		g.setColor(255, 0, 0);
		g.setAlpha(255);

		// Six red octagons of radius 5 share m_iOctagon. Each pair of loops must rewrite both rows
		// before its fill. fillPolygon always reads 8 points, so each row needs at least 8
		// entries.
		for(int i = 0; i < arraySize(m_iOctagon[0]); i++)
		{
			m_iOctagon[0][i] = (int)(523 + 5 * aMath.sin(i * 45)) + m_iRetina4inchX / 2;
		}
		for(int i = 0; i < arraySize(m_iOctagon[0]); i++)
		{
			m_iOctagon[1][i] = (int)(465 + 5 * aMath.cos(i * 45));
		}
		g.fillPolygon(m_iOctagon[0], m_iOctagon[1], 8);

		for(int i = 0; i < arraySize(m_iOctagon[0]); i++)
		{
			m_iOctagon[0][i] = (int)(548 + 5 * aMath.sin(i * 45)) + m_iRetina4inchX / 2;
		}
		for(int i = 0; i < arraySize(m_iOctagon[0]); i++)
		{
			m_iOctagon[1][i] = (int)(465 + 5 * aMath.cos(i * 45));
		}
		g.fillPolygon(m_iOctagon[0], m_iOctagon[1], 8);

		for(int i = 0; i < arraySize(m_iOctagon[0]); i++)
		{
			m_iOctagon[0][i] = (int)(548 + 5 * aMath.sin(i * 45)) + m_iRetina4inchX / 2;
		}
		for(int i = 0; i < arraySize(m_iOctagon[0]); i++)
		{
			m_iOctagon[1][i] = (int)(395 + 5 * aMath.cos(i * 45));
		}
		g.fillPolygon(m_iOctagon[0], m_iOctagon[1], 8);

		for(int i = 0; i < arraySize(m_iOctagon[0]); i++)
		{
			m_iOctagon[0][i] = (int)(523 + 5 * aMath.sin(i * 45)) + m_iRetina4inchX / 2;
		}
		for(int i = 0; i < arraySize(m_iOctagon[0]); i++)
		{
			m_iOctagon[1][i] = (int)(395 + 5 * aMath.cos(i * 45));
		}
		g.fillPolygon(m_iOctagon[0], m_iOctagon[1], 8);

		for(int i = 0; i < arraySize(m_iOctagon[0]); i++)
		{
			m_iOctagon[0][i] = (int)(497 + 5 * aMath.sin(i * 45)) + m_iRetina4inchX / 2;
		}
		for(int i = 0; i < arraySize(m_iOctagon[0]); i++)
		{
			m_iOctagon[1][i] = (int)(515 + 5 * aMath.cos(i * 45));
		}
		g.fillPolygon(m_iOctagon[0], m_iOctagon[1], 8);

		for(int i = 0; i < arraySize(m_iOctagon[0]); i++)
		{
			m_iOctagon[0][i] = (int)(472 + 5 * aMath.sin(i * 45)) + m_iRetina4inchX / 2;
		}
		for(int i = 0; i < arraySize(m_iOctagon[0]); i++)
		{
			m_iOctagon[1][i] = (int)(515 + 5 * aMath.cos(i * 45));
		}
		g.fillPolygon(m_iOctagon[0], m_iOctagon[1], 8);
		
		g.setRenderMode(0);
		
		// The door halves open symmetrically by m_iDoorX. The right half also shifts by m_iX[0].
		g.drawScaledImage(img2[0], getWidth() / 2 - 572 - m_iDoorX, 0, 572, 637, 0);
		g.drawScaledImage(img2[0], getWidth() / 2 + m_iDoorX + m_iX[0], 0, 572, 637, 1);
	
		int _fc = 0;
		//タイトル機体
		if(m_bKerihimeFlag)
		{
			// _fc is used as a y position. m_iCount[0] must stay within the chosen animation
			// array, and flag 2 pins the image at 0.
			_fc = m_iCatAnimation2[m_iCount[0]];
		}
		else if(m_iCatFlag[0] == 0)
		{
			_fc = m_iCatAnimation1[m_iCount[0]];
		}
		else if(m_iCatFlag[0] == 1)
		{
			_fc = m_iCatAnimation2[m_iCount[0]];
		}
		else if(m_iCatFlag[0] == 2)
		{
			_fc = 0;
		}
		g.drawScaledImage(img[1], 659 + m_iRetina4inchX, _fc, 355, 355, 0);

		if(!m_bFlag[1] && (m_iCount[1] == 1 || m_iCount[1] == 2 || m_iCount[1] == 4 || m_iCount[1] == 5))
		{
			g.drawScaledImage(img[1], 659 + m_iRetina4inchX, _fc, 355, 191, 2);
		}

		g.drawScaledImage(img[0], 8 - m_iButtonAnimation[m_iBAC[5]] / 2, 558 - m_iButtonAnimation[m_iBAC[5]] / 2, 84 + m_iButtonAnimation[m_iBAC[5]], 60 + m_iButtonAnimation[m_iBAC[5]], 3);


		if(!m_bKerihimeFlag && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[0] == 0 && m_iBAC[1] == 0 && m_iBAC[2] == 0 && m_iBAC[3] == 0 && m_iBAC[4] == 0 && m_iBAC[14] == 0 && m_iBAC[15] == 0)
		{
			if(!m_bFadeFlag && !m_bPopUpFlag)
			{
				if(m_iNMBSFlag == 0)
				{
					if(isTouch() || isTouchUp())
					{
						if(SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3]))
						{
                            // 12 + (tick%4)/2 gives frames 12, 12, 13, 13: the pressed frame
                            // changes every two ticks.
                            g.drawScaledImage(img[0], 0 + 3, 540, 96, 96, 12 + (m_iCount[3] % 4) / 2);
						}
					}
				}
			}
		}
		
		// && binds tighter than ||, so this is (!m_bFlag[2] && !m_bFlag[1]) OR the whole
		// m_iStageSelectLastSave == 3 chain.
		if((!m_bFlag[2] && !m_bFlag[1]) || m_iStageSelectLastSave == 3 && !m_bFlag[12] && ((m_iCatFlag[0] == 0 && arraySize(m_iCatAnimation1) - 1 == m_iCount[0]) || (m_iCatFlag[0] == 1 && !m_bFlag[1] && m_iNyankoMapFlag == 1) || (m_iNyankoMapFlag == 0 && m_iBAC[0] >= arraySize(m_iButtonAnimation) - 1 && (m_iCount[4] >= 1 || m_iCount[4] <= 10)) || (m_iNyankoMapFlag == 1 && m_iBAC[5] >= arraySize(m_iButtonAnimation) - 1 && (m_iCount[4] >= 1 || m_iCount[4] <= 10)) || m_iMainMenuSelect == 10000))
		{
			//パートフラグ
			if(m_iStageLv < 3 && m_iStageCourseSave[0] >= 7)
			{
				if(m_bKerihimeMainMenuFlag)
				{
					if(_Ja_And_En_ == 0) {
						g.drawScaledImage(img2[2], 594 + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[16]] / 2, 60 - m_iButtonAnimation[m_iBAC[16]] / 2, 254 + m_iButtonAnimation[m_iBAC[16]], 48 + m_iButtonAnimation[m_iBAC[16]], 3);
						g.drawScaledImage(img[1], 641 + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[16]] / 2, 71 - m_iButtonAnimation[m_iBAC[16]] / 2, 160 + m_iButtonAnimation[m_iBAC[16]], 29 + m_iButtonAnimation[m_iBAC[16]], 22);
					}

					if(!stageLvLMFlag[2] && !m_bKerihimeFlag && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[0] == 0 && m_iBAC[1] == 0 && m_iBAC[2] == 0 && m_iBAC[3] == 0 && m_iBAC[4] == 0 && m_iBAC[14] == 0 && m_iBAC[15] == 0)
					{
						if(!m_bFadeFlag && !m_bPopUpFlag && m_iPosterFlag[0] != 2 && m_iPosterFlag[1] != 2)
						{
							if(m_bKerihimeMainMenuFlag)
							{
								if(isTouch() || isTouchUp())
								{
									if(SquareCollision(m_iPushButton[16][0], m_iPushButton[16][1], m_iPushButton[16][2], m_iPushButton[16][3]))
									{
										if(_Ja_And_En_ == 0) {
											g.drawScaledImage(img2[2], 594 + m_iRetina4inchX, 60, 254, 48, 4 + (m_iCount[3] % 4) / 2);
										}
									}
								}
							}
						}
					}

					if(_Ja_And_En_ == 0) {
						g.drawImage(img[1], 452 + m_iRetina4inchX, 0, 21);
					}

				}
			}

			g.drawScaledImage(img[3], 422 + m_iRetina4inchX, 114, 512, 280, 2);

			g.setColor(255, 255, 255);

			// The list text shows when any map number is 1000 or more, when the plain menu is
			// active, or when the course is 48 or more. Otherwise warning row 36 is shown in
			// yellow.
			boolean flag = false;
			for(int i = 0; i < arraySize(m_iMSNumber); i++)
			{
				if(m_iMSNumber[i] / 1000 >= 1)
				{
					flag = true;
				}
			}
			if(m_iNyankoMapFlag == 0)
			{
				flag = true;
			}
			if(m_iStageCourseSave[0] >= 48)
			{
				flag = true;
			}
			if(flag)
			{
				int _pSize = 0;
				if(m_iStageLv < 3)
				{
                    // Counts the lines before the "＠" sentinel, at most five. _pSize is set only
                    // after a line passes the check, so a sentinel in slot 0 leaves it at 0, and a
                    // row without a sentinel gives 5. Types 0..4 always read row 0 of their table.
                    for(int i = 0; i < 5; i++) {
                        if (m_iMainMenuTextType == 0) {
                            if (aString.isEqual(m_sMainMenuW[0][i], "＠")) {
                                break;
                            }
                        } else if (m_iMainMenuTextType == 1) {
                            if (aString.isEqual(m_sMainMenuP[0][i], "＠")) {
                                break;
                            }
                        } else if (m_iMainMenuTextType == 2) {
                            if (aString.isEqual(m_sMainMenuU[0][i], "＠")) {
                                break;
                            }
                        } else if (m_iMainMenuTextType == 3) {
                            if (aString.isEqual(m_sMainMenuT[0][i], "＠")) {
                                break;
                            }
                        } else if (m_iMainMenuTextType == 4) {
                            if (aString.isEqual(m_sMainMenuB[0][i], "＠")) {
                                break;
                            }
                        } else {
                            int move = 0;
                            if(m_iModePlusSave == 0) move = 2;
                            // With m_iMainMenuTextType outside 0..4, m_iMainMenuText indexes the
                            // tables W, P, U, T and B laid end to end, and W counts two entries
                            // fewer while m_iModePlusSave is 0. For example, with 10 W rows, 5 P
                            // rows and move 2, indices 0..7 read W and indices 8..12 read P[index
                            // - 8].
                            if (m_iMainMenuText < arraySize(m_sMainMenuW) - move) {
                                if (aString.isEqual(m_sMainMenuW[m_iMainMenuText][i], "＠")) {
                                    break;
                                }
                            } else if (m_iMainMenuText < arraySize(m_sMainMenuW) - move + arraySize(m_sMainMenuP)) {
                                if (aString.isEqual(m_sMainMenuP[m_iMainMenuText - (arraySize(m_sMainMenuW) - move)][i], "＠")) {
                                    break;
                                }
                            } else if (m_iMainMenuText < arraySize(m_sMainMenuW) - move + arraySize(m_sMainMenuP) + arraySize(m_sMainMenuU)) {
                                if (aString.isEqual(m_sMainMenuU[m_iMainMenuText - (arraySize(m_sMainMenuW) - move + arraySize(m_sMainMenuP))][i], "＠")) {
                                    break;
                                }
                            } else if (m_iMainMenuText < arraySize(m_sMainMenuW) - move + arraySize(m_sMainMenuP) + arraySize(m_sMainMenuU) + arraySize(m_sMainMenuT)) {
                                if (aString.isEqual(m_sMainMenuT[m_iMainMenuText - (arraySize(m_sMainMenuW) - move + arraySize(m_sMainMenuP) + arraySize(m_sMainMenuU))][i], "＠")) {
                                    break;
                                }
                            } else {
                                if (aString.isEqual(m_sMainMenuB[m_iMainMenuText - (arraySize(m_sMainMenuW) - move + arraySize(m_sMainMenuP) + arraySize(m_sMainMenuU) + arraySize(m_sMainMenuT))][i], "＠")) {
                                    break;
                                }
                            }
                        }
                        _pSize = i + 1;
                    }
					// The block is centred on y 223. w is 180 per extra line, and w/10 moves the
					// text up 18 px, half the 36 px line pitch. For example, 3 lines give w = 360,
					// so the lines sit at 187, 223 and 259.
					int w = 0;
					for(int i = 0; i < _pSize - 1; i++)
					{
						w += 180;
					}

					g.setColor(255, 255, 255);
					for(int i = 0; i < _pSize; i++)
					{
                        // The tables only decide how many lines there are. The glyphs drawn come
                        // from text[i], so text must already hold the same lines in the same
                        // order.
                        g.drawString(text[i], 678 + m_iRetina4inchX, 223 + i * 36 - w / 10, 1);
                    }

					if(m_iStageCourseSave[0] >= 48)
					{
						g.drawScaledImage(img[0], 0 - 300 - m_iButtonAnimation[m_iBAC[13]] / 2 + getWidth() + m_iRetina4inchX, 0 + getHeight() / 2 - 60 - m_iButtonAnimation[m_iBAC[13]] / 2, 90 + m_iButtonAnimation[m_iBAC[13]], 90 + m_iButtonAnimation[m_iBAC[13]], 27);
					}
				}
				else if(m_iStageCourseSave[0] >= 48)
				{
					for(int i = 0; i < arraySize(m_sMainMenuRS[m_iMainMenuText]); i++)
					{
						if(aString.isEqual(m_sMainMenuRS[m_iMainMenuText][i], "＠"))
						{
							break;
						}
						_pSize = i + 1;
					}
					int w = 0;
					for(int i = 0; i < _pSize - 1; i++)
					{
						w += 180;
					}
					g.setColor(255, 255, 255);
					for(int i = 0; i < arraySize(m_sMainMenuRS[m_iMainMenuText]); i++)
					{
						if(aString.isEqual(m_sMainMenuRS[m_iMainMenuText][i], "＠"))
						{
							break;
						}
                        g.drawString(text[i], 678 + m_iRetina4inchX, 223 + i * 36 - w / 10, 1);
					}
				}
			}
			else
			{
				int _pSize = 0;
				int trNum = 36;
				for(int i = 0; i < arraySize(m_sWarning2[trNum]); i++)
				{
					if(aString.isEqual(m_sWarning2[trNum][i], "＠"))
					{
						break;
					}
					_pSize = i + 1;
				}
				int w = 0;
				for(int i = 0; i < _pSize - 1; i++)
				{
					w += 180;
				}

				g.setColor(255, 255, 0);
				for(int i = 0; i < arraySize(m_sWarning2[trNum]); i++)
				{
					if(aString.isEqual(m_sWarning2[trNum][i], "＠"))
					{
						break;
					}
					// The warning lines are read from text starting at slot 10, not slot 0.
					g.drawString(text[i + 10], 678 + m_iRetina4inchX, 223 + i * 36 - w / 10, 1);
				}
			}
			
			//プレゼント
			if(m_iPosterFlag[1] >= 1)
			{
				g.drawScaledImage(img[1], 901 + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[10]] / 2, 59 - m_iButtonAnimation[m_iBAC[10]] / 2, 53 + m_iButtonAnimation[m_iBAC[10]], 53 + m_iButtonAnimation[m_iBAC[10]], 23);
			}
		}

		//機体選択
		if(m_iNyankoMapFlag == 0)
		{
			// i indexes per-item data (m_iBAC, m_iPushButton, image frame 2 + i), while j counts
			// only the bars drawn. Hidden items therefore leave no gap, and the row pitch is 72 +
			// 20 = 92 px.
			int j = 0;//リストを作成
			for(int i = 0; i < m_iMainMenuValue; i++)
			{
				// Item 3 is never listed once m_iStageLv is 3 or more.
				if(!(m_iStageLv >= 3 && i == 3))
				{
					if(m_iMainMenuItemSave[i] >= 1)
					{
						g.drawScaledImage(img2[2], 20 - m_iMenuBarX[j] - m_iButtonAnimation[m_iBAC[i]] / 2, j * 72 + 75 + j * 20 - m_iButtonAnimation[m_iBAC[i]] / 2, 381 + m_iButtonAnimation[m_iBAC[i]], 72 + m_iButtonAnimation[m_iBAC[i]], 3);
						g.drawScaledImage(img[4], 20 - m_iMenuBarX[j] + 63 - m_iButtonAnimation[m_iBAC[i]] / 2, j * 72 + 75 + j * 20 + 8 - m_iButtonAnimation[m_iBAC[i]] / 2, 254 + m_iButtonAnimation[m_iBAC[i]], 55 + m_iButtonAnimation[m_iBAC[i]], 2 + i);

                        if(!m_bKerihimeFlag && !m_bFlag[0] && !m_bFlag[11] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[5] == 0)//ボタンが離されたとき
                        {
                            if(!m_bPopUpFlag && !stageLvLMFlag[2] && m_iPosterFlag[0] != 2 && m_iPosterFlag[1] != 2)
                            {
                                if(isTouch() && SquareCollision(m_iPushButton[i][0], m_iPushButton[i][1], m_iPushButton[i][2], m_iPushButton[i][3]) && m_iMainMenuSelect == i)
                                {
                                    // Ticks 0 and 1 of every 4 draw frame 4, and ticks 2 and 3
                                    // draw frame 5, a two-tick flash.
                                    if(m_iCount[3] % 4 == 0 || m_iCount[3] % 4 == 1)
                                    {
                                        if(m_iBAC[i] == 0)
                                        {
                                            g.drawScaledImage(img2[2], 20 - m_iMenuBarX[j], j * 72 + 75 + j * 20, 381, 72, 4);
                                        }
                                    }
                                    else
                                    {
                                        if(m_iBAC[i] == 0)
                                        {
                                            g.drawScaledImage(img2[2], 20 - m_iMenuBarX[j], j * 72 + 75 + j * 20, 381, 72, 5);
                                        }
                                    }
                                }
                            }
                        }

						if((m_bFlag[1] || m_iBAC[i] >= 1) && m_iMainMenuSelect == i)//ボタンが押されたとき
						{
							if(m_iCount[3] % 4 == 0 || m_iCount[3] % 4 == 1)
							{
								g.drawScaledImage(img2[2], 20 - m_iMenuBarX[j], j * 72 + 75 + j * 20, 381, 72, 4);
							}
							else
							{
								g.drawScaledImage(img2[2], 20 - m_iMenuBarX[j], j * 72 + 75 + j * 20, 381, 72, 5);
							}
						}

						// The New badge is only for a save value of exactly 1, and never for item
						// 0.
						if(m_iMainMenuItemSave[i] == 1 && m_iCount[3] % 8 / 4 == 0 && i >= 1)
						{
							g.drawScaledImage(imgNew, 20 - m_iMenuBarX[j] + 381 - 32 - 15, j * 72 + 75 + j * 20 - 40, 80, 80, 0);
						}

						j++;
					}
				}
			}
		}
		else
		{
			// List rows run in reverse: row i shows entry m_iNMMP[0] - 1 - i, so the last entry is
			// at the top. Rows whose top is above -17 or below 585 are skipped.
			for(int i = 0; i < m_iNMMP[0]; i++)
			{
				if(!(i * 72 + 75 + i * 20 + m_iNMMBY < -17) && !(i * 72 + 75 + i * 20 + m_iNMMBY > 585))
				{
					// Map number ranges: up to 999 is a plain map, 1000..1039 is set 1 indexed by
					// %1000, and 2000..2008 is set 2 indexed by %2000. A number outside these
					// ranges draws no bar.
					if(m_iMSNumber[m_iNMMP[0] - i - 1] <= 999)
					{
						g.drawScaledImage(img2[2], 381 + 20 - m_iNMMBX[i] - 381 - m_iButtonAnimation[m_iNMBAC[i]] / 2, i * 72 + 75 + i * 20 - 0 - m_iButtonAnimation[m_iNMBAC[i]] / 2 + m_iNMMBY, 381 + m_iButtonAnimation[m_iNMBAC[i]], 72 + m_iButtonAnimation[m_iNMBAC[i]], 3);
					}
					else if(m_iMSNumber[m_iNMMP[0] - i - 1] >= 1000 && m_iMSNumber[m_iNMMP[0] - i - 1] <= 1039)
					{
						g.drawScaledImage(img2[2], 381 + 20 - m_iNMMBX[i] - 381 - m_iButtonAnimation[m_iNMBAC[i]] / 2, i * 72 + 75 + i * 20 - 0 - m_iButtonAnimation[m_iNMBAC[i]] / 2 + m_iNMMBY, 381 + m_iButtonAnimation[m_iNMBAC[i]], 72 + m_iButtonAnimation[m_iNMBAC[i]], 7);
					}
					else if(m_iMSNumber[m_iNMMP[0] - i - 1] >= 2000 && m_iMSNumber[m_iNMMP[0] - i - 1] <= 2008)
					{
						g.drawScaledImage(img2[2], 381 + 20 - m_iNMMBX[i] - 381 - m_iButtonAnimation[m_iNMBAC[i]] / 2, i * 72 + 75 + i * 20 - 0 - m_iButtonAnimation[m_iNMBAC[i]] / 2 + m_iNMMBY, 381 + m_iButtonAnimation[m_iNMBAC[i]], 72 + m_iButtonAnimation[m_iNMBAC[i]], 8);
					}
				}
			}

			// m_iNMMBY / 92 is the number of whole 92 px rows scrolled, and it is 0 for any offset
			// from -91 to 91. The loop stops at the first of img4's end or i == m_iNMMP[0].
			for(int i = 0; i < arraySize(img4) && m_iNMMP[0] != i; i++)
			{
				if(m_iNMMBY / 92 >= 1)
				{
					if(!(m_iNMMP[0] - i - 1 + m_iNMMBY / 92 < 0) && !(m_iNMMP[0] - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92) < 0))
					{
						if(m_iNMMBY >= 0)
						{
							g.drawScaledImage(img4[i], 20 - m_iNMMBX[m_iNMMP[0] - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)] + 63 - m_iButtonAnimation[m_iNMBAC[m_iNMMP[0] - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)]] / 2, i * 72 + 75 + i * 20 + 8 - m_iButtonAnimation[m_iNMBAC[m_iNMMP[0] - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)]] / 2 + m_iNMMBY, 254 + m_iButtonAnimation[m_iNMBAC[m_iNMMP[0] - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)]], 55 + m_iButtonAnimation[m_iNMBAC[m_iNMMP[0] - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)]]);
						}
						else
						{
							// A negative scroll uses Java's truncating / and signed %. For
							// example, m_iNMMBY = -200 gives /92 = -2 and %92 = -16, so the label
							// index shifts by two rows and only the -16 remainder moves it on
							// screen.
							g.drawScaledImage(img4[i], 20 - m_iNMMBX[m_iNMMP[0] - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)] + 63 - m_iButtonAnimation[m_iNMBAC[m_iNMMP[0] - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)]] / 2, i * 72 + 75 + i * 20 + 8 - m_iButtonAnimation[m_iNMBAC[m_iNMMP[0] - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)]] / 2 + m_iNMMBY % 92, 254 + m_iButtonAnimation[m_iNMBAC[m_iNMMP[0] - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)]], 55 + m_iButtonAnimation[m_iNMBAC[m_iNMMP[0] - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)]]);
						}
					}
				}
				else
				{
					if(!(m_iNMMP[0] - i - 1 + m_iNMMBY / 92 < 0) && !(m_iNMMP[0] - 1 - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92) < 0))
					{
						if(m_iNMMBY >= 0)
						{
							g.drawScaledImage(img4[i], 20 - m_iNMMBX[m_iNMMP[0] - 1 - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)] + 63 - m_iButtonAnimation[m_iNMBAC[m_iNMMP[0] - 1 - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)]] / 2, i * 72 + 75 + i * 20 + 8 - m_iButtonAnimation[m_iNMBAC[m_iNMMP[0] - 1 - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)]] / 2 + m_iNMMBY, 254 + m_iButtonAnimation[m_iNMBAC[m_iNMMP[0] - 1 - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)]], 55 + m_iButtonAnimation[m_iNMBAC[m_iNMMP[0] - 1 - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)]]);
						}
						else
						{
							g.drawScaledImage(img4[i], 20 - m_iNMMBX[m_iNMMP[0] - 1 - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)] + 63 - m_iButtonAnimation[m_iNMBAC[m_iNMMP[0] - 1 - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)]] / 2, i * 72 + 75 + i * 20 + 8 - m_iButtonAnimation[m_iNMBAC[m_iNMMP[0] - 1 - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)]] / 2 + m_iNMMBY % 92, 254 + m_iButtonAnimation[m_iNMBAC[m_iNMMP[0] - 1 - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)]], 55 + m_iButtonAnimation[m_iNMBAC[m_iNMMP[0] - 1 - (m_iNMMP[0] - i - 1 + m_iNMMBY / 92)]]);
						}
					}
				}
			}

			for(int i = 0; i < m_iNMMP[0]; i++)
			{
				if(!(i * 72 + 75 + i * 20 + m_iNMMBY < -17) && !(i * 72 + 75 + i * 20 + m_iNMMBY > 585))//ボタンが離されたとき
				{
					if(!m_bFlag[13])
					{
						if(!m_bKerihimeFlag && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[5] == 0)
						{
							// The row highlight is suppressed while the touch is on the back
							// button (m_iPushButton[5]).
							if(!m_bPopUpFlag && !(m_iPosterFlag[0] != 2 && m_iPosterFlag[1] != 2 && isTouch() && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])))
							{
								if(!stageLvLMFlag[2] && m_iPosterFlag[0] != 2 && m_iPosterFlag[1] != 2)
								{
									// A row reacts only when its scrolled top is between 55 and
									// 513, inside the band left between the top and bottom bars.
									if(isTouch() && SquareCollision(m_iNMPushButton[i][0], m_iNMPushButton[i][1] + m_iNMMBY, m_iNMPushButton[i][2], m_iNMPushButton[i][3]) && m_iNMPushButton[i][1] + m_iNMMBY >= 55 && m_iNMPushButton[i][1] + m_iNMMBY <= 513 && m_iNMBSFlag == 0 && !m_bFlag[11])
									{
										if(m_iCount[3] % 4 == 0 || m_iCount[3] % 4 == 1)
										{
											if(m_iNMBAC[i] == 0)
											{
												g.drawScaledImage(img2[2], 20 - m_iNMMBX[i], i * 72 + 75 + i * 20 + m_iNMMBY, 381, 72, 4);
											}
										}
										else
										{
											if(m_iNMBAC[i] == 0)
											{
												g.drawScaledImage(img2[2], 20 - m_iNMMBX[i], i * 72 + 75 + i * 20 + m_iNMMBY, 381, 72, 5);
											}
										}
									}
								}
							}
						}
					}
				}
			}

			for(int i = 0; i < m_iNMMP[0]; i++)
			{
				if(!(i * 72 + 75 + i * 20 + m_iNMMBY < -17) && !(i * 72 + 75 + i * 20 + m_iNMMBY > 585))//ボタンが離されたとき
				{
					if((m_bFlag[1] || m_iNMBAC[i] >= 1) && m_iNyankoMapSelect == i && m_iNMBSFlag == 0 && !m_bFlag[11])//ボタンが押されたとき
					{
						if(m_iCount[3] % 4 == 0 || m_iCount[3] % 4 == 1)
						{
							g.drawScaledImage(img2[2], 20 - m_iNMMBX[i], i * 72 + 75 + i * 20 + m_iNMMBY, 381, 72, 4);
						}
						else
						{
							g.drawScaledImage(img2[2], 20 - m_iNMMBX[i], i * 72 + 75 + i * 20 + m_iNMMBY, 381, 72, 5);
						}
					}

					// w is a remaining time in seconds. It is 0 when the stage flag is off, and
					// otherwise it is raised to at least 60 so that under a minute still shows
					// 00:01.
					int w = 0;
					if(m_iMSNumber[m_iNMMP[0] - i - 1] >= 1000 && m_iMSNumber[m_iNMMP[0] - i - 1] <= 1039)
					{
						if(stage_sp_flag[m_iMSNumber[m_iNMMP[0] - i - 1] % 1000])
						{
							w = m_iRMTTime[0][m_iMSNumber[m_iNMMP[0] - i - 1] % 1000];
							if(w <= 59)
							{
								w = 60;
							}
						}
						else
						{
							w = 0;
						}
						// At one day (86400 s) or more, the row switches to a day-count layout.
						// From 864000 s, which is ten days, a tens digit is added. The digits
						// wrap, so 100 days reads as 00.
						if(w >= 86400)
						{
							g.drawImage(img2[2], 20 - m_iNMMBX[i] + 381 - 169, i * 72 + 75 + i * 20 + m_iNMMBY - 13, 11);
							if(_Ja_And_En_ == 0) {
								if(w >= 864000)
								{
									g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 135 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 24 / 60 / 60 / 10 % 10);
									g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 149 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 24 / 60 / 60 % 10);
								}
								else
								{
									g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 149 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 24 / 60 / 60 % 10);
								}
							}
							else
							{
								if(w >= 864000)
								{
									g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 150 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 24 / 60 / 60 / 10 % 10);
									g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 164 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 24 / 60 / 60 % 10);
								}
								else
								{
									g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 164 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 24 / 60 / 60 % 10);
								}
							}
						}
						else
						{
							g.drawImage(img2[2], 20 - m_iNMMBX[i] + 381 - 169, i * 72 + 75 + i * 20 + m_iNMMBY - 13, 10);
							if(_Ja_And_En_ == 0) {
								// Hours and minutes are drawn as glyph 57 + digit. For example, w
								// = 3725 gives 3725/3600 = 1 hour, shown as 0 and 1. Minutes are
								// 62, giving 62/10%6 = 0 and 62%10 = 2, so the display reads
								// 01:02.
								g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 70 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 60 / 60 / 10 % 10);
								g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 84 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 60 / 60 % 10);
								// %6 keeps the minute tens digit in the range 0..5.
								g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 135 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 60 / 10 % 6);
								g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 149 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 60 % 10);
							}
							else
							{
								g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 111 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 60 / 60 / 10 % 10);
								g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 125 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 60 / 60 % 10);
								g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 150 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 60 / 10 % 6);
								g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 164 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 60 % 10);
							}
						}
					}
					else if(m_iMSNumber[m_iNMMP[0] - i - 1] >= 2000 && m_iMSNumber[m_iNMMP[0] - i - 1] <= 2008)
					{
						if(stage_co_flag[m_iMSNumber[m_iNMMP[0] - i - 1] % 2000])
						{
							w = m_iRMTTime[1][m_iMSNumber[m_iNMMP[0] - i - 1] % 2000];
							if(w <= 59)
							{
								w = 60;
							}
						}
						else
						{
							w = 0;
						}
						if(w >= 86400)
						{
							g.drawImage(img2[2], 20 - m_iNMMBX[i] + 381 - 169, i * 72 + 75 + i * 20 + m_iNMMBY - 13, 11);
							if(_Ja_And_En_ == 0) {
								if(w >= 864000)
								{
									g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 135 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 24 / 60 / 60 / 10 % 10);
									g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 149 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 24 / 60 / 60 % 10);
								}
								else
								{
									g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 149 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 24 / 60 / 60 % 10);
								}
							}
							else
							{
								if(w >= 864000)
								{
									g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 150 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 24 / 60 / 60 / 10 % 10);
									g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 164 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 24 / 60 / 60 % 10);
								}
								else
								{
									g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 164 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 24 / 60 / 60 % 10);
								}
							}
						}
						else
						{
							g.drawImage(img2[2], 20 - m_iNMMBX[i] + 381 - 169, i * 72 + 75 + i * 20 + m_iNMMBY - 13, 10);
							if(_Ja_And_En_ == 0) {
								g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 70 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 60 / 60 / 10 % 10);
								g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 84 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 60 / 60 % 10);
								g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 135 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 60 / 10 % 6);
								g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 149 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 60 % 10);
							}
							else
							{
								g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 111 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 60 / 60 / 10 % 10);
								g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 125 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 60 / 60 % 10);
								g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 150 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 60 / 10 % 6);
								g.drawImage(img2[4], 20 - m_iNMMBX[i] + 381 - 169 + 164 - 10 - 5, i * 72 + 75 + i * 20 + m_iNMMBY - 13 + 3, 57 + w / 60 % 10);
							}
						}
					}

					// %8/4 is 0 for ticks 0..3 and 1 for ticks 4..7, so the badge blinks on and
					// off every four ticks.
					if(m_iCount[3] % 8 / 4 == 0)
					{
						if(m_iMSNumber[m_iNMMP[0] - i - 1] <= 999)
						{
							// The New badge for plain maps needs a flag value of 1 or 2. The two
							// sets also accept 0.
							if(m_iRMNFlagSave[0][m_iMSNumber[m_iNMMP[0] - i - 1]][0] >= 1 && m_iRMNFlagSave[0][m_iMSNumber[m_iNMMP[0] - i - 1]][0] <= 2)
							{
								g.drawScaledImage(imgNew, 20 - m_iNMMBX[i] + 381 - 32 - 15, i * 72 + 75 + i * 20 - 40 + 58 + m_iNMMBY - 2, 64, 64, 0);
							}
						}
						else if(m_iMSNumber[m_iNMMP[0] - i - 1] >= 1000 && m_iMSNumber[m_iNMMP[0] - i - 1] <= 1039)
						{
							if(m_iRMNFlagSave[1][m_iMSNumber[m_iNMMP[0] - i - 1] % 1000][0] >= 0 && m_iRMNFlagSave[1][m_iMSNumber[m_iNMMP[0] - i - 1] % 1000][0] <= 2)
							{
								g.drawScaledImage(imgNew, 20 - m_iNMMBX[i] + 381 - 32 - 15, i * 72 + 75 + i * 20 - 40 + 58 + m_iNMMBY - 2, 64, 64, 0);
							}
						}
						else if(m_iMSNumber[m_iNMMP[0] - i - 1] >= 2000 && m_iMSNumber[m_iNMMP[0] - i - 1] <= 2008)
						{
							if(m_iRMNFlagSave[2][m_iMSNumber[m_iNMMP[0] - i - 1] % 2000][0] >= 0 && m_iRMNFlagSave[2][m_iMSNumber[m_iNMMP[0] - i - 1] % 2000][0] <= 2)
							{
								g.drawScaledImage(imgNew, 20 - m_iNMMBX[i] + 381 - 32 - 15, i * 72 + 75 + i * 20 - 40 + 58 + m_iNMMBY - 2, 64, 64, 0);
							}
						}
					}

					if(m_iMSNumber[m_iNMMP[0] - i - 1] <= 999)
					{
						if(m_iMSNumber[m_iNMMP[0] - i - 1] == 17)
						{
							// Map 17 counts as complete once slot 0 reaches its threshold from
							// m_iMapData1[mapData1][mapData2].
							if(m_iRMCSave[0][m_iMSNumber[m_iNMMP[0] - i - 1]][0] >= m_iMapData1[mapData1[0][m_iMSNumber[m_iNMMP[0] - i - 1]]][mapData2[0][m_iMSNumber[m_iNMMP[0] - i - 1]]])
							{
								g.drawImage(img2[7], 20 - m_iNMMBX[i], i * 72 + 75 + i * 20 - 40 + 58 + 30 + m_iNMMBY - 2);
							}
						}
						else
						{
							// Other plain maps get the complete mark only when every slot reaches
							// the threshold. Per-level crowns (frame 13 reached, 12 not) are 30 px
							// apart and appear only once slot 0 is cleared.
							boolean nonFlag = true;
							for(int rb = 0; rb < arraySize(m_iRMCSave[0][m_iMSNumber[m_iNMMP[0] - i - 1]]); rb++)
							{
								if(m_iRMCSave[0][m_iMSNumber[m_iNMMP[0] - i - 1]][rb] < m_iMapData1[mapData1[0][m_iMSNumber[m_iNMMP[0] - i - 1]]][mapData2[0][m_iMSNumber[m_iNMMP[0] - i - 1]]])
								{
									nonFlag = false;
								}
							}
							if(nonFlag)
							{
								g.drawImage(img2[7], 20 - m_iNMMBX[i], i * 72 + 75 + i * 20 - 40 + 58 + 30 + m_iNMMBY - 2);
							}

							if(m_iRMCSave[0][m_iMSNumber[m_iNMMP[0] - i - 1]][0] >= m_iMapData1[mapData1[0][m_iMSNumber[m_iNMMP[0] - i - 1]]][mapData2[0][m_iMSNumber[m_iNMMP[0] - i - 1]]])
							{
								for(int rb = 0; rb < arraySize(m_iRMCSave[0][m_iMSNumber[m_iNMMP[0] - i - 1]]); rb++)
								{
									if(m_iRMCSave[0][m_iMSNumber[m_iNMMP[0] - i - 1]][rb] >= m_iMapData1[mapData1[0][m_iMSNumber[m_iNMMP[0] - i - 1]]][mapData2[0][m_iMSNumber[m_iNMMP[0] - i - 1]]])
									{
										int mb = 13;
										g.drawScaledImage(img2[3], 20 - m_iNMMBX[i] + 381 - 7 - 60 + rb * 30, i * 72 + 75 + i * 20 + 72 - 20 + m_iNMMBY, 31, 30, mb);
									}
									else
									{
										g.drawScaledImage(img2[3], 20 - m_iNMMBX[i] + 381 - 7 - 60 + rb * 30, i * 72 + 75 + i * 20 + 72 - 20 + m_iNMMBY, 31, 30, 12);
									}
								}
							}
						}
					}
					else if(m_iMSNumber[m_iNMMP[0] - i - 1] >= 1000 && m_iMSNumber[m_iNMMP[0] - i - 1] <= 1039)
					{
						// In set 1, only entry 38 uses the per-level check. Every other entry
						// looks at slot 0 only.
						if((m_iMSNumber[m_iNMMP[0] - i - 1] - 1000) != 38)
						{
							if(m_iRMCSave[1][m_iMSNumber[m_iNMMP[0] - i - 1] % 1000][0] >= m_iMapData1[mapData1[1][m_iMSNumber[m_iNMMP[0] - i - 1] % 1000]][mapData2[1][m_iMSNumber[m_iNMMP[0] - i - 1] % 1000]])
							{
								g.drawImage(img2[7], 20 - m_iNMMBX[i], i * 72 + 75 + i * 20 - 40 + 58 + 30 + m_iNMMBY - 2);
							}
						}
						else
						{
							boolean nonFlag = true;
							for(int rb = 0; rb < arraySize(m_iRMCSave[1][m_iMSNumber[m_iNMMP[0] - i - 1] % 1000]); rb++)
							{
								if(m_iRMCSave[1][m_iMSNumber[m_iNMMP[0] - i - 1] % 1000][rb] < m_iMapData1[mapData1[1][m_iMSNumber[m_iNMMP[0] - i - 1] % 1000]][mapData2[1][m_iMSNumber[m_iNMMP[0] - i - 1] % 1000]])
								{
									nonFlag = false;
								}
							}
							if(nonFlag)
							{
								g.drawImage(img2[7], 20 - m_iNMMBX[i], i * 72 + 75 + i * 20 - 40 + 58 + 30 + m_iNMMBY - 2);
							}

							if(m_iRMCSave[1][m_iMSNumber[m_iNMMP[0] - i - 1] % 1000][0] >= m_iMapData1[mapData1[1][m_iMSNumber[m_iNMMP[0] - i - 1] % 1000]][mapData2[1][m_iMSNumber[m_iNMMP[0] - i - 1] % 1000]])
							{
								for(int rb = 0; rb < arraySize(m_iRMCSave[1][m_iMSNumber[m_iNMMP[0] - i - 1] % 1000]); rb++)
								{
									if(m_iRMCSave[1][m_iMSNumber[m_iNMMP[0] - i - 1] % 1000][rb] >= m_iMapData1[mapData1[1][m_iMSNumber[m_iNMMP[0] - i - 1] % 1000]][mapData2[1][m_iMSNumber[m_iNMMP[0] - i - 1] % 1000]])
									{
										int mb = 13;
										g.drawScaledImage(img2[3], 20 - m_iNMMBX[i] + 381 - 7 - 60 + rb * 30, i * 72 + 75 + i * 20 + 72 - 20 + m_iNMMBY, 31, 30, mb);
									}
									else
									{
										g.drawScaledImage(img2[3], 20 - m_iNMMBX[i] + 381 - 7 - 60 + rb * 30, i * 72 + 75 + i * 20 + 72 - 20 + m_iNMMBY, 31, 30, 12);
									}
								}
							}
						}
					}
					else if(m_iMSNumber[m_iNMMP[0] - i - 1] >= 2000 && m_iMSNumber[m_iNMMP[0] - i - 1] <= 2008)
					{
						if(m_iRMCSave[2][m_iMSNumber[m_iNMMP[0] - i - 1] % 2000][0] >= m_iMapData1[mapData1[2][m_iMSNumber[m_iNMMP[0] - i - 1] % 2000]][mapData2[2][m_iMSNumber[m_iNMMP[0] - i - 1] % 2000]])
						{
							g.drawImage(img2[7], 20 - m_iNMMBX[i], i * 72 + 75 + i * 20 - 40 + 58 + 30 + m_iNMMBY - 2);
						}
					}

					if(m_iMSNumber[m_iNMMP[0] - i - 1] >= 1000 && m_iMSNumber[m_iNMMP[0] - i - 1] <= 1039)
					{
						g.drawImage(img2[3], 20 - m_iNMMBX[i], i * 72 + 75 + i * 20 - 13 + m_iNMMBY, 6);
					}
					else if(m_iMSNumber[m_iNMMP[0] - i - 1] >= 2000 && m_iMSNumber[m_iNMMP[0] - i - 1] <= 2008)
					{
						g.drawImage(img2[3], 20 - m_iNMMBX[i], i * 72 + 75 + i * 20 - 13 + m_iNMMBY, 7);
					}
				}
			}
			
			if(!m_bFlag[13])
			{
				if(!m_bKerihimeFlag && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[5] == 0)
				{
					// Arrows appear only with five or more rows. Scrolled to -92 * (rows - 5) or
					// further, only the copy at y 70 shows; for example, with 8 rows that point is
					// -276. Above 91, only the copy at y 510 shows.
					if(!m_bPopUpFlag && m_iNMMP[0] >= 5)
					{
						g.setImageAlpha(127);
						if(m_iNMMBY <= -92 * (m_iNMMP[0] - 5))
						{
							g.setFlipMode(5);
							// The arrow bobs ±10 px, with the sine stepping 30 per m_iCount[11]
							// tick.
							g.drawImage(img[11], 160, 70 - (int)(10 * aMath.sin(m_iCount[11] * 30)), 0);
						}
						else if(m_iNMMBY <= 91)
						{
							g.setFlipMode(5);
							g.drawImage(img[11], 160, 70 - (int)(10 * aMath.sin(m_iCount[11] * 30)), 0);
							g.setFlipMode(4);
							g.drawImage(img[11], 160, 510 + (int)(10 * aMath.sin(m_iCount[11] * 30)), 0);
						}
						else
						{
							g.setFlipMode(4);
							g.drawImage(img[11], 160, 510 + (int)(10 * aMath.sin(m_iCount[11] * 30)), 0);
						}
						g.setFlipMode(0);
						g.setImageAlpha(255);
					}
				}
			}
		}
		
		if(m_iStageCourseSave[0] >= 7)
		{
			g.drawImage(img[1], 409 + m_iRetina4inchX / 2, m_iMenuBarX[0] + 469, 7);
			g.drawScaledImage(img[1], 432 + m_iRetina4inchX / 2 - m_iButtonAnimation[m_iBAC[17]] / 2, 482 - m_iButtonAnimation[m_iBAC[17]] / 2 + m_iMenuBarX[0], 92 + m_iButtonAnimation[m_iBAC[17]], 84 + m_iButtonAnimation[m_iBAC[17]], 8);
			
			int x = 0;
			if(m_iValueSPType == 3)
			{
				// Type 3 shows m_iValueSPTmp in place of the saved count. Types 4, 1 and 2 do the
				// same for the other counters.
				x = m_iValueSPTmp;
			}
			else
			{
				x = m_iTicketNSave.get();
			}
			if(x >= 1)
			{
				g.drawScaledImage(img[1], 498 + m_iRetina4inchX / 2, 488 + m_iMenuBarX[0], 34, 29, 20);
				// Capped at 99 because only two digit glyphs are drawn. A single digit is drawn at
				// the centre instead.
				if(x >= 99)
				{
					x = 99;
				}
				if(x < 10)
				{
					g.drawImage(img[1], 509 + m_iRetina4inchX / 2, 494 + m_iMenuBarX[0], 10 + x);
				}
				else
				{
					g.drawImage(img[1], 504 + m_iRetina4inchX / 2, 494 + m_iMenuBarX[0], 10 + x / 10);
					g.drawImage(img[1], 515 + m_iRetina4inchX / 2, 494 + m_iMenuBarX[0], 10 + x % 10);
				}
			}
			
			g.drawScaledImage(img[1], 542 + m_iRetina4inchX / 2 - m_iButtonAnimation[m_iBAC[18]] / 2, 482 - m_iButtonAnimation[m_iBAC[18]] / 2 + m_iMenuBarX[0], 92 + m_iButtonAnimation[m_iBAC[18]], 84 + m_iButtonAnimation[m_iBAC[18]], 9);
			
			x = 0;
			if(m_iValueSPType == 4)
			{
				x = m_iValueSPTmp;
			}
			else
			{
				x = m_iTicketRSave.get();
			}
			if(x >= 1)
			{
				g.drawScaledImage(img[1], 607 + m_iRetina4inchX / 2, 488 + m_iMenuBarX[0], 34, 29, 20);
				if(x >= 99)
				{
					x = 99;
				}
				if(x < 10)
				{
					g.drawImage(img[1], 618 + m_iRetina4inchX / 2, 494 + m_iMenuBarX[0], 10 + x);
				}
				else
				{
					g.drawImage(img[1], 613 + m_iRetina4inchX / 2, 494 + m_iMenuBarX[0], 10 + x / 10);
					g.drawImage(img[1], 624 + m_iRetina4inchX / 2, 494 + m_iMenuBarX[0], 10 + x % 10);
				}
			}
		}

		g.drawScaledImage(img[2], 0, 0 - 42, getWidth(), 44, 10);
		g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);

		g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
		g.setFlipMode(2);
		g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);
		g.setFlipMode(0);
		g.drawImage(img[2], 8, 3, 1);
		
		// Redrawn after the frame bars so the back button sits on top of them.
		g.drawScaledImage(img[0], 4 - m_iButtonAnimation[m_iBAC[5]] / 2, 541 - m_iButtonAnimation[m_iBAC[5]] / 2, 95 + m_iButtonAnimation[m_iBAC[5]], 95 + m_iButtonAnimation[m_iBAC[5]], 9);
		g.drawScaledImage(img[0], 8 - m_iButtonAnimation[m_iBAC[5]] / 2, 558 - m_iButtonAnimation[m_iBAC[5]] / 2, 84 + m_iButtonAnimation[m_iBAC[5]], 60 + m_iButtonAnimation[m_iBAC[5]], 3);

		if(!stageLvLMFlag[2] && !m_bKerihimeFlag && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[0] == 0 && m_iBAC[1] == 0 && m_iBAC[2] == 0 && m_iBAC[3] == 0 && m_iBAC[4] == 0 && m_iBAC[14] == 0 && m_iBAC[15] == 0)
		{
			if(!m_bFadeFlag && !m_bPopUpFlag && m_iPosterFlag[0] != 2 && m_iPosterFlag[1] != 2)
			{
				if(m_iNMBSFlag == 0)
				{
					if(!m_bFlag[11])
					{
						if(isTouch() || isTouchUp())
						{
							if(SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3]))
							{
                                g.drawScaledImage(img[0], 0 + 3, 540, 96, 96, 12 + (m_iCount[3] % 4) / 2);
							}
						}
					}
				}
			}
		}

		g.drawImage(img[5], 670 + m_iRetina4inchX, 0, 11);
		g.drawImage(img[5], 570 + 50 + m_iRetina4inchX, 17, 10);
		
		int x = 0;
		if(m_iValueSPType == 1)
		{
			x = m_iValueSPTmp;
		}
		else
		{
			x = m_iExperiencePointSave.get();
		}
		int k = 0;
		// do/while always draws at least one digit, so 0 shows as 0. Digits are right-aligned from
		// x 924, stepping 29 px left.
		do
		{
			g.drawImage(img[5], 924 - k * 29 + m_iRetina4inchX, 6, x % 10);
			x /= 10;
			k++;
		}
		while(x > 0);

		// pulsing scale: offsets keep the scaled buttons centred
		float u = 44 * scaleXX - 44;
        float w = 45 * scaleXX - 45;
        float h = (m_iButtonAnimation[m_iBAC[15]] + 27) * scaleXX - (m_iButtonAnimation[m_iBAC[15]] + 27);
        float t = (m_iButtonAnimation[m_iBAC[15]] + 26) * scaleXX - (m_iButtonAnimation[m_iBAC[15]] + 26);
        // The direction flips only after scaleXX is already past a bound, and the flip is checked
        // before the step is added. With 0.02 steps the pulse overshoots slightly past 0.9 and 1.2
        // before it turns. scaleXX moves once per call, so the pulse speed follows the frame rate.
        if(scaleXX > 1.2)
        {
            _step = -0.02f;
        }
        if(scaleXX < 0.9)
        {
            _step = 0.02f;
        }
        g.drawScaledImage(img[0], (int)(633 - m_iButtonAnimation[m_iBAC[15]] / 2 + m_iX[2] + m_iRetina4inchX + 50 - u / 2.0f), (int)(8 - m_iButtonAnimation[m_iBAC[15]] / 2 - 5 - w / 2.0f), (int)(44 * scaleXX), (int)(45 * scaleXX), 23);
        // scaleXX advances between the two draws. The second image is therefore sized with the new
        // scale, while h, t, u and w still hold offsets from the old one. s and v below are
        // computed from the new value.
        scaleXX += _step;
        g.drawScaledImage(img[0], (int)(681 - m_iButtonAnimation[m_iBAC[15]] / 2 + m_iX[2] + m_iRetina4inchX + 40 - h / 2.0f + u / 2.0f), (int)(23 - m_iButtonAnimation[m_iBAC[15]] / 2 - t / 2.0f + w / 2.0f), (int)((m_iButtonAnimation[m_iBAC[15]] + 27) * scaleXX), (int)((m_iButtonAnimation[m_iBAC[15]] + 26) * scaleXX), 18);

        g.setFlipMode(2);
		g.drawImage(img[5], 670 + m_iRetina4inchX, 585, 11);
		g.setFlipMode(0);

		//タイムセール
		if(m_iItemShopFlagSave >= 1)
		{
			g.drawScaledImage(img[0], 344 - m_iButtonAnimation[m_iBAC[13]] / 2 + m_iRetina4inchX, 590 - m_iButtonAnimation[m_iBAC[13]] / 2, 247 + m_iButtonAnimation[m_iBAC[13]], 48 + m_iButtonAnimation[m_iBAC[13]], 22);
			if(m_iItemTimeSaleFlag >= 2)
			{
				g.drawScaledImage(img[3], 154 + m_iRetina4inchX, 574, 205, 65, 8);

				int time = m_iItemTimeSaleSessionTime;
				// 359940 s is 99 h 59 min, the largest value the two hour digits can show. The
				// lower clamp keeps the final minute showing 00:01.
				if(time >= 359940)
				{
					time = 359940;
				}
				if(time <= 59)
				{
					time = 60;
				}
				if(_Ja_And_En_ == 0) {
					g.drawImage(img2[4], 154 + m_iRetina4inchX + 70, 606, 57 + time / 60 / 60 / 10 % 10);
					g.drawImage(img2[4], 154 + m_iRetina4inchX + 84, 606, 57 + time / 60 / 60 % 10);
					g.drawImage(img2[4], 154 + m_iRetina4inchX + 139 - 4, 606, 57 + time / 60 / 10 % 6);
					g.drawImage(img2[4], 154 + m_iRetina4inchX + 153 - 4, 606, 57 + time / 60 % 10);
				}
				else
				{
					g.drawImage(img2[4], 154 + m_iRetina4inchX + 111, 606, 57 + time / 60 / 60 / 10 % 10);
					g.drawImage(img2[4], 154 + m_iRetina4inchX + 125, 606, 57 + time / 60 / 60 % 10);
					g.drawImage(img2[4], 154 + m_iRetina4inchX + 150, 606, 57 + time / 60 / 10 % 6);
					g.drawImage(img2[4], 154 + m_iRetina4inchX + 164, 606, 57 + time / 60 % 10);
				}
			}
			if(m_iItemShopFlagSave == 1 && m_iCount[3] % 8 / 4 == 0)
			{
				g.drawScaledImage(imgNew, 312 + m_iRetina4inchX, 550, 80, 80, 0);
			}
		}

		//CATFOOD
		float s = 55 * scaleXX - 55;
		float v = 42 * scaleXX - 42;
		g.drawScaledImage(img[0], (int)(688 - m_iButtonAnimation[m_iBAC[14]] / 2 + m_iX[2] + m_iRetina4inchX - s / 2.0f), (int)(593 - m_iButtonAnimation[m_iBAC[14]] / 2 - v / 2.0f), (int)((m_iButtonAnimation[m_iBAC[14]] + 55) * scaleXX), (int)((m_iButtonAnimation[m_iBAC[14]] + 42) * scaleXX), 21);
		
		if(m_iCatFoodFlagSave >= 1)
		{
			g.drawScaledImage(img[0], (int)(733 - m_iButtonAnimation[m_iBAC[14]] / 2 + m_iX[2] + m_iRetina4inchX - h / 2.0f + s / 2.0f), (int)(610 - m_iButtonAnimation[m_iBAC[14]] / 2 - t / 2.0f + v / 2.0f), (int)((m_iButtonAnimation[m_iBAC[14]] + 27) * scaleXX), (int)((m_iButtonAnimation[m_iBAC[14]] + 26) * scaleXX), 18);
		}
		g.drawImage(img[0], 610 + m_iRetina4inchX, 607, 24);

		x = 0;
		if(m_iValueSPType == 2)
		{
			x = m_iValueSPTmp;
		}
		else
		{
			x = m_iCatFoodSave.get();
		}
		k = 0;
		do
		{
			g.drawImage(img[5], 924 - k * 29 + m_iRetina4inchX, 592, x % 10);
			x /= 10;
			k++;
		}
		while(x > 0);
		
		//キリヒメ演出
		if(m_bKerihimeFlag)
		{
			g.setColor(0, 159, 214);
			// The band is 2 * m_iX[4] wide, centred on the screen, so it grows as m_iX[4] grows.
			g.fillRect(getWidth() / 2 - m_iX[4], 0 - m_iiPad_Y, m_iX[4] + m_iX[4], getHeight());
			
			x = 0;
			if(m_iCatFlag[0] == 0)
			{
				x = m_iCatAnimation1[m_iCount[7]];
			}
			else if(m_iCatFlag[0] == 1)
			{
				x = m_iCatAnimation2[m_iCount[7]];
			}
			else if(m_iCatFlag[0] == 2)
			{
				x = 0;
			}
			
			if(m_bFlag[10])
			{
				//エフェクト
				x = 312;

				if(_Ja_And_En_ == 0) {
					// The offset drops from 312 to 308 on two ticks out of every four, a 4 px bob.
					// When _Ja_And_En_ is 1, the bob stops after tick 15 and a fifth burst draws
					// nothing.
					if(m_iCount[7] == 2 || m_iCount[7] == 3 || m_iCount[7] == 6 || m_iCount[7] == 7 || m_iCount[7] == 10 || m_iCount[7] == 11 || m_iCount[7] == 14 || m_iCount[7] == 15 || m_iCount[7] == 18 || m_iCount[7] == 19)
					{
						x = 308;
					}
				}
				else if(_Ja_And_En_ == 1)
				{
					if(m_iCount[7] == 2 || m_iCount[7] == 3 || m_iCount[7] == 6 || m_iCount[7] == 7 || m_iCount[7] == 10 || m_iCount[7] == 11 || m_iCount[7] == 14 || m_iCount[7] == 15)
					{
						x = 308;
					}
				}

				if(m_iCount[7] >= 2)
				{
					if(_Ja_And_En_ == 0) {
						// Each burst starts four ticks after the previous one and shrinks 504,
						// 378, 252, 126 while moving 63 px per step, so its centre stays at 224 +
						// m_iRetina4inchX / 2. For example, -28 + 252 = 35 + 189 = 224.
						if(-2 + m_iCount[7] == 0)
						{
							g.drawScaledImage(img[10], -28 + m_iRetina4inchX / 2, -1, 504, 504, 0);
						}
						else if(-2 + m_iCount[7] == 1)
						{
							g.drawScaledImage(img[10], 35 + m_iRetina4inchX / 2, 62, 378, 378, 0);
						}
						else if(-2 + m_iCount[7] == 2)
						{
							g.drawScaledImage(img[10], 98 + m_iRetina4inchX / 2, 125, 252, 252, 0);
						}
						else if(-2 + m_iCount[7] >= 3)
						{
							g.drawScaledImage(img[10], 161 + m_iRetina4inchX / 2, 188, 126, 126, 0);
						}
					}
					else if(_Ja_And_En_ == 1)
					{
						if(-2 + m_iCount[7] == 0)
						{
							g.drawScaledImage(img[10], -244 + m_iRetina4inchX / 2, -1, 980, 504, 0);
						}
						else if(-2 + m_iCount[7] == 1)
						{
							g.drawScaledImage(img[10], -122 + m_iRetina4inchX / 2, 62, 735, 378, 0);
						}
						else if(-2 + m_iCount[7] == 2)
						{
							g.drawScaledImage(img[10], 1 + m_iRetina4inchX / 2, 125, 490, 252, 0);
						}
						else if(-2 + m_iCount[7] >= 3)
						{
							g.drawScaledImage(img[10], 123 + m_iRetina4inchX / 2, 188, 245, 126, 0);
						}
					}
				}
				if(m_iCount[7] >= 6)
				{
					if(_Ja_And_En_ == 0) {
						if(-6 + m_iCount[7] == 0)
						{
							g.drawScaledImage(img[10], 100 + m_iRetina4inchX / 2, -1, 504, 504, 1);
						}
						else if(-6 + m_iCount[7] == 1)
						{
							g.drawScaledImage(img[10], 163 + m_iRetina4inchX / 2, 62, 378, 378, 1);
						}
						else if(-6 + m_iCount[7] == 2)
						{
							g.drawScaledImage(img[10], 226 + m_iRetina4inchX / 2, 125, 252, 252, 1);
						}
						else if(-6 + m_iCount[7] >= 3)
						{
							g.drawScaledImage(img[10], 289 + m_iRetina4inchX / 2, 188, 126, 126, 1);
						}
					}
					else if(_Ja_And_En_ == 1)
					{
						if(-6 + m_iCount[7] == 0)
						{
							g.drawScaledImage(img[10], -191 + m_iRetina4inchX / 2, -1, 1500, 504, 1);
						}
						else if(-6 + m_iCount[7] == 1)
						{
							g.drawScaledImage(img[10], -4 + m_iRetina4inchX / 2, 62, 1125, 378, 1);
						}
						else if(-6 + m_iCount[7] == 2)
						{
							g.drawScaledImage(img[10], 184 + m_iRetina4inchX / 2, 125, 750, 252, 1);
						}
						else if(-6 + m_iCount[7] >= 3)
						{
							g.drawScaledImage(img[10], 371 + m_iRetina4inchX / 2, 188, 375, 126, 1);
						}
					}
				}
				if(m_iCount[7] >= 10)
				{
					if(_Ja_And_En_ == 0) {
						if(-10 + m_iCount[7] == 0)
						{
							g.drawScaledImage(img[10], 228 + m_iRetina4inchX / 2, -1, 504, 504, 2);
						}
						else if(-10 + m_iCount[7] == 1)
						{
							g.drawScaledImage(img[10], 291 + m_iRetina4inchX / 2, 62, 378, 378, 2);
						}
						else if(-10 + m_iCount[7] == 2)
						{
							g.drawScaledImage(img[10], 354 + m_iRetina4inchX / 2, 125, 252, 252, 2);
						}
						else if(-10 + m_iCount[7] >= 3)
						{
							g.drawScaledImage(img[10], 417 + m_iRetina4inchX / 2, 188, 126, 126, 2);
						}
					}
					else if(_Ja_And_En_ == 1)
					{
						if(-10 + m_iCount[7] == 0)
						{
							g.drawScaledImage(img[10], 683 + m_iRetina4inchX / 2, -1, 176, 504, 2);
						}
						else if(-10 + m_iCount[7] == 1)
						{
							g.drawScaledImage(img[10], 705 + m_iRetina4inchX / 2, 62, 132, 378, 2);
						}
						else if(-10 + m_iCount[7] == 2)
						{
							g.drawScaledImage(img[10], 727 + m_iRetina4inchX / 2, 125, 88, 252, 2);
						}
						else if(-10 + m_iCount[7] >= 3)
						{
							g.drawScaledImage(img[10], 749 + m_iRetina4inchX / 2, 188, 44, 126, 2);
						}
					}
				}
				if(m_iCount[7] >= 14)
				{
					if(_Ja_And_En_ == 0) {
						if(-14 + m_iCount[7] == 0)
						{
							g.drawScaledImage(img[10], 356 + m_iRetina4inchX / 2, -1, 504, 504, 3);
						}
						else if(-14 + m_iCount[7] == 1)
						{
							g.drawScaledImage(img[10], 419 + m_iRetina4inchX / 2, 62, 378, 378, 3);
						}
						else if(-14 + m_iCount[7] == 2)
						{
							g.drawScaledImage(img[10], 482 + m_iRetina4inchX / 2, 125, 252, 252, 3);
						}
						else if(-14 + m_iCount[7] >= 3)
						{
							g.drawScaledImage(img[10], 545 + m_iRetina4inchX / 2, 188, 126, 126, 3);
						}
					}
					else if(_Ja_And_En_ == 1)
					{
						if(-14 + m_iCount[7] == 0)
						{
							g.drawScaledImage(img[10], 727 + m_iRetina4inchX / 2, -1, 176, 504, 3);
						}
						else if(-14 + m_iCount[7] == 1)
						{
							g.drawScaledImage(img[10], 749 + m_iRetina4inchX / 2, 62, 132, 378, 3);
						}
						else if(-14 + m_iCount[7] == 2)
						{
							g.drawScaledImage(img[10], 771 + m_iRetina4inchX / 2, 125, 88, 252, 3);
						}
						else if(-14 + m_iCount[7] >= 3)
						{
							g.drawScaledImage(img[10], 793 + m_iRetina4inchX / 2, 188, 44, 126, 3);
						}
					}
				}
				if(m_iCount[7] >= 18)
				{
					if(_Ja_And_En_ == 0) {
						if(-18 + m_iCount[7] == 0)
						{
							g.drawScaledImage(img[10], 484 + m_iRetina4inchX / 2, -1, 504, 504, 4);
						}
						else if(-18 + m_iCount[7] == 1)
						{
							g.drawScaledImage(img[10], 547 + m_iRetina4inchX / 2, 62, 378, 378, 4);
						}
						else if(-18 + m_iCount[7] == 2)
						{
							g.drawScaledImage(img[10], 610 + m_iRetina4inchX / 2, 125, 252, 252, 4);
						}
						else if(-18 + m_iCount[7] >= 3)
						{
							g.drawScaledImage(img[10], 673 + m_iRetina4inchX / 2, 188, 126, 126, 4);
						}
					}
					else if(_Ja_And_En_ == 1)
					{
						
					}
				}
			}
			// x here is a vertical offset, placed below the 55 px top bar.
			g.drawScaledImage(img[1], 659 + m_iRetina4inchX, 0 + 55 + x + m_iiPad_Y, 355, 355, 0);
		}

		if(stageLvLMFlag[2])
		{
			// Alpha is reset to 255 after the dim fill so later fills are opaque.
			g.setColor(0, 0, 0, 200);
			g.fillRect(0, 0 - m_iiPad_Y, getWidth(), getHeight());
			g.setColor(0, 0, 0, 255);
			int a = 0;
			// a keeps the value from the last i whose row range is valid. It can still fall
			// outside img4, which is why stageNameNumber is bounds-checked before drawing.
			for(int i = 0; i < arraySize(img4) && m_iNMMP[0] != i; i++)
			{
				int top = m_iNMMP[0] - i - 1 + m_iNMMBY / 92;
				int last;
				if(m_iNMMBY / 92 >= 1)
				{
					last = m_iNMMP[0];
				}
				else
				{
					last = m_iNMMP[0] - 1;
				}
				if(top >= 0 && last - top >= 0)
				{
					a = i - (last - top - m_iNyankoMapSelect);
				}
			}
			stageNameNumber = a;
			
			g.drawScaledImage(img2[3], getWidth() / 2 - 379 + 43 - 2 + m_iButtonAnimation[m_iBAC[7]] / 2 + 20, m_iButtonAnimation[m_iBAC[7]] / 2 + 172, 676 - m_iButtonAnimation[m_iBAC[7]] - 40, 298 - m_iButtonAnimation[m_iBAC[7]], 16);
			g.drawScaledImage(img2[3], getWidth() / 2 - 379 + m_iButtonAnimation[m_iBAC[7]] + 20, m_iButtonAnimation[m_iBAC[7]] / 2 + 172, 43 - m_iButtonAnimation[m_iBAC[7]] / 2, 298 - m_iButtonAnimation[m_iBAC[7]], 15);
			g.setFlipMode(1);
			g.drawScaledImage(img2[3], getWidth() / 2 - 379 + 43 + 672 - m_iButtonAnimation[m_iBAC[7]] / 2 - 20, m_iButtonAnimation[m_iBAC[7]] / 2 + 172, 43 - m_iButtonAnimation[m_iBAC[7]], 298 - m_iButtonAnimation[m_iBAC[7]], 15);
			g.setFlipMode(0);
			g.drawScaledImage(img2[3], getWidth() / 2 - 276 + 40 - 2, 341, 476, 72, 18);
			g.drawImage(img2[3], getWidth() / 2 - 276, 341, 17);
			g.setFlipMode(1);
			g.drawImage(img2[3], getWidth() / 2 - 276 + 40 + 472, 341, 17);
			g.setFlipMode(0);

			if(stageNameNumber >= 0 && stageNameNumber < arraySize(img4))
			{
				g.drawScaledImage(img4[stageNameNumber], getWidth() / 2 - 190, 220, 381, 82);
			}

			g.drawImage(img2[3], getWidth() / 2 - 276, 326, 11);

			// This uses the same reversed order as the list, so selection 0 is the last
			// m_iMSNumber entry.
			int mapIndex = m_iNMMP[0] - 1 - m_iNyankoMapSelect;
			if(m_iMSNumber[mapIndex] <= 999)
			{
				if(m_iRMCSave[0][m_iMSNumber[mapIndex]][stageLvLMSelect[2]] >= m_iMapData1[mapData1[0][m_iMSNumber[mapIndex]]][mapData2[0][m_iMSNumber[mapIndex]]])
				{
					g.drawScaledImage(img2[7], getWidth() / 2 - 276 + 40 + 472 + 40 - 93, 390, 93, 48);
				}
			}
			else if(m_iMSNumber[mapIndex] >= 1000 && m_iMSNumber[mapIndex] <= 1039)
			{
				if(m_iRMCSave[1][m_iMSNumber[mapIndex] % 1000][stageLvLMSelect[2]] >= m_iMapData1[mapData1[1][m_iMSNumber[mapIndex] % 1000]][mapData2[1][m_iMSNumber[mapIndex] % 1000]])
				{
					g.drawScaledImage(img2[7], getWidth() / 2 - 276 + 40 + 472 + 40 - 93, 390, 93, 48);
				}
			}
			else if(m_iMSNumber[mapIndex] >= 2000 && m_iMSNumber[mapIndex] <= 2008)
			{
				if(m_iRMCSave[2][m_iMSNumber[mapIndex] % 2000][stageLvLMSelect[2]] >= m_iMapData1[mapData1[2][m_iMSNumber[mapIndex] % 2000]][mapData2[2][m_iMSNumber[mapIndex] % 2000]])
				{
					g.drawScaledImage(img2[7], getWidth() / 2 - 276 + 40 + 472 + 40 - 93, 390, 93, 48);
				}
			}
			
			for(k = 0; k < stageLvLMSelect[2] + 1; k++)
			{
				if(40 != stageLvLMY[k])
				{
					// Level buttons are 60 px apart and centred. With stageLvLMSelect[2] = 1, two
					// buttons sit at width/2 - 54 and width/2 + 6. A stageLvLMY value of exactly
					// 40 hides that button.
					g.drawScaledImage(img2[3], getWidth() / 2 - 24 - stageLvLMSelect[2] * 30 + k * 60, 352 - stageLvLMY[k], 51, 48, 14);
					if(stageLvLMCount[0] >= 2)
					{
						g.setRenderMode(1);
						// The fade-in alpha is (count - 2) * 10: 0 at count 2 and 250 at count 27.
						g.setImageAlpha((stageLvLMCount[0] - 2) * 5 * 2);
						g.drawScaledImage(img2[3], getWidth() / 2 - 24 - stageLvLMSelect[2] * 30 + k * 60, 352 - stageLvLMY[k], 51, 48, 14);
						g.setImageAlpha(255);
						g.setRenderMode(0);
					}
				}
			}

			mapIndex = m_iNMMP[0] - 1 - m_iNyankoMapSelect;

			// The dark overlay marks the selected level as locked while the previous level's clear
			// count is below the map threshold.
			if(stageLvLMSelect[2] > 0)
			{
				if(m_iMSNumber[mapIndex] <= 999)
				{
					if(m_iRMCSave[0][m_iMSNumber[mapIndex]][stageLvLMSelect[2] - 1] < m_iMapData1[mapData1[0][m_iMSNumber[mapIndex]]][mapData2[0][m_iMSNumber[mapIndex]]])
					{
						g.setImageColor(0, 0, 0);
						g.setImageAlpha(85);
						g.drawScaledImage(img2[3], getWidth() / 2 - 360 + m_iButtonAnimation[0], 172 + m_iButtonAnimation[0] / 2, 720, 300, 23);
						g.setImageColor(255, 255, 255);
						g.setImageAlpha(255);
					}
				}
				else if(m_iMSNumber[mapIndex] >= 1000 && m_iMSNumber[mapIndex] <= 1039)
				{
					if(m_iRMCSave[1][m_iMSNumber[mapIndex] % 1000][stageLvLMSelect[2] - 1] < m_iMapData1[mapData1[1][m_iMSNumber[mapIndex] % 1000]][mapData2[1][m_iMSNumber[mapIndex] % 1000]])
					{
						g.setImageColor(0, 0, 0);
						g.setImageAlpha(85);
						g.drawScaledImage(img2[3], getWidth() / 2 - 360 + m_iButtonAnimation[0], 172 + m_iButtonAnimation[0] / 2, 720, 300, 23);
						g.setImageColor(255, 255, 255);
						g.setImageAlpha(255);
					}
				}
				else if(m_iMSNumber[mapIndex] >= 2000 && m_iMSNumber[mapIndex] <= 2008)
				{
					if(m_iRMCSave[2][m_iMSNumber[mapIndex] % 2000][stageLvLMSelect[2] - 1] < m_iMapData1[mapData1[2][m_iMSNumber[mapIndex] % 2000]][mapData2[2][m_iMSNumber[mapIndex] % 2000]])
					{
						g.setImageColor(0, 0, 0);
						g.setImageAlpha(85);
						g.drawScaledImage(img2[3], getWidth() / 2 - 360 + m_iButtonAnimation[0], 172 + m_iButtonAnimation[0] / 2, 720, 300, 23);
						g.setImageColor(255, 255, 255);
						g.setImageAlpha(255);
					}
				}
			}

			if(isTouch())
			{
				if(!m_bPopUpFlag)
				{
					if(SquareCollision(m_iPushButton[7][0], m_iPushButton[7][1], m_iPushButton[7][2], m_iPushButton[7][3]))
					{
						// stageLvLMCount[1] % 4 / 2 * 2 alternates between 0 and 2 every two
						// ticks, flipping frames 20/22 and 19/21.
						g.drawScaledImage(img2[3], getWidth() / 2 - 379 + 40 - 2 + 20, 172, 636, 298, stageLvLMCount[1] % 4 / 2 * 2 + 20);
						g.drawScaledImage(img2[3], getWidth() / 2 - 379 + 20, 172, 48, 298, stageLvLMCount[1] % 4 / 2 * 2 + 19);
						g.setFlipMode(1);
						g.drawScaledImage(img2[3], getWidth() / 2 - 379 + 40 + 672 - 20, 172, 48, 298, stageLvLMCount[1] % 4 / 2 * 2 + 19);
						g.setFlipMode(0);
					}
				}
			}

			// The left arrow shows only above level 0 and the right arrow only below level 1, so
			// just levels 0 and 1 can be reached.
			if(stageLvLMSelect[2] > 0)
			{
				// clace is half the horizontal space beyond 718 px. For example, a width of 1136
				// gives clace 209, and the arrows sit in the middle of each side margin.
				int clace = (getWidth() - 718) / 2;
				g.drawScaledImage(img[0], clace / 2 - 31 - m_iButtonAnimation[m_iBAC[8]] / 2, 262 - m_iButtonAnimation[m_iBAC[8]] / 2, 74 + m_iButtonAnimation[m_iBAC[8]], 116 + m_iButtonAnimation[m_iBAC[8]], 8);

				if(isTouch() || isTouchUp())
				{
					if(SquareCollision(m_iPushButton[8][0], m_iPushButton[8][1], m_iPushButton[8][2], m_iPushButton[8][3]))
					{
                        g.drawScaledImage(img[0], clace / 2 - 31, 262, 74, 116, 14 + (stageLvLMCount[1] % 4) / 2);
					}
				}
			}
			if(stageLvLMSelect[2] < 1)
			{
				g.setFlipMode(1);
				int clace = (getWidth() - 718) / 2;
				g.drawScaledImage(img[0], getWidth() - clace / 2 - 37 - m_iButtonAnimation[m_iBAC[9]] / 2, 262 - m_iButtonAnimation[m_iBAC[9]] / 2, 74 + m_iButtonAnimation[m_iBAC[9]], 116 + m_iButtonAnimation[m_iBAC[9]], 8);
				if(isTouch() || isTouchUp())
				{
					if(SquareCollision(m_iPushButton[9][0], m_iPushButton[9][1], m_iPushButton[9][2], m_iPushButton[9][3]))
					{
                        g.drawScaledImage(img[0], getWidth() - clace / 2 - 37, 262, 74, 116, 14 + (stageLvLMCount[1] % 4) / 2);
					}
				}
				g.setFlipMode(0);
			}
			
			g.drawScaledImage(img[0], 4 - m_iButtonAnimation[m_iBAC[5]] / 2, 541 - m_iButtonAnimation[m_iBAC[5]] / 2, 95 + m_iButtonAnimation[m_iBAC[5]], 95 + m_iButtonAnimation[m_iBAC[5]], 9);
			g.drawScaledImage(img[0], 8 - m_iButtonAnimation[m_iBAC[5]] / 2, 558 - m_iButtonAnimation[m_iBAC[5]] / 2, 84 + m_iButtonAnimation[m_iBAC[5]], 60 + m_iButtonAnimation[m_iBAC[5]], 3);

			if(!m_bKerihimeFlag && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[0] == 0 && m_iBAC[1] == 0 && m_iBAC[2] == 0 && m_iBAC[3] == 0 && m_iBAC[4] == 0 && m_iBAC[14] == 0 && m_iBAC[15] == 0)
			{
				if(!m_bFadeFlag && !m_bPopUpFlag && m_iPosterFlag[0] != 2 && m_iPosterFlag[1] != 2)
				{
					if(m_iNMBSFlag == 0)
					{
						if(!m_bFlag[11])
						{
							if(isTouch())
							{
								if(SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3]))
								{
                                    g.drawScaledImage(img[0], 0 + 3, 540, 96, 96, 12 + (stageLvLMCount[1] % 4) / 2);
								}
							}
						}
					}
				}
			}
		}

		if(m_iPosterFlag[0] == 2 || m_iPosterFlag[1] == 2)
		{
			// For example, m_iPosterCount 10 gives alpha 200.
			g.setColor(0, 0, 0, m_iPosterCount * 20);
			g.fillRect(0, 0 - m_iiPad_Y, getWidth(), getHeight());
		}

		if(isShowIAPALL_telecom3)
		{
			if(SaveData.getInstance().m_iStageCourseSave[0] > 0)
			{
				if(isTouch() && SquareCollision(m_Yodo1Button[1][0], m_Yodo1Button[1][1], m_Yodo1Button[1][2], m_Yodo1Button[1][3]))
				{
					g.drawScaledImage(imgIAPCommon, 4 - m_iButtonAnimation[m_drateno[0]] / 2 + 127, 541, 95 + m_iButtonAnimation[m_drateno[0]], 95 + m_iButtonAnimation[m_drateno[0]], 4);
					// m_iCount[5] advances only while this button is held. Frames 5 and 6 overlay
					// on ticks 0 and 1 of every 4, and nothing overlays on ticks 2 and 3.
					m_iCount[5]++;
					if(m_iCount[5] % 4 == 0)
					{
						g.drawScaledImage(imgIAPCommon, 4 - m_iButtonAnimation[m_drateno[0]] / 2 + 127, 541, 95 + m_iButtonAnimation[m_drateno[0]], 95 + m_iButtonAnimation[m_drateno[0]], 5);
					} else if(m_iCount[5] % 4 == 1){
						g.drawScaledImage(imgIAPCommon, 4 - m_iButtonAnimation[m_drateno[0]] / 2 + 127, 541, 95 + m_iButtonAnimation[m_drateno[0]], 95 + m_iButtonAnimation[m_drateno[0]], 6);
					}
				} else {
					float dw = 0;
					float dh = 0;
					// m_drateno[0] is range-checked before indexing m_iButtonAnimation. Out of
					// range, nothing is drawn and the scale offsets stay 0.
					if(m_drateno[0] >= 0 && m_drateno[0] <m_iButtonAnimation.length) {
						dw = (int)((95 + m_iButtonAnimation[m_drateno[0]]) * scaleXX - (95 + m_iButtonAnimation[m_drateno[0]]));
						dh = (int)((95 + m_iButtonAnimation[m_drateno[0]]) * scaleXX - (95 + m_iButtonAnimation[m_drateno[0]]));
					}
					// This only reverses _step; scaleXX itself is advanced in the header draw
					// above.
					if(scaleXX > 1.2)
					{
						_step = -0.02f;
					}
					if(scaleXX < 0.9)
					{
						_step = 0.02f;
					}
					if(m_drateno[0] >= 0 && m_drateno[0] <m_iButtonAnimation.length) {
						g.drawScaledImage(imgIAPCommon, (int)(-m_iButtonAnimation[m_drateno[0]] / 2 + 127 - dw / 2.0f), (int)(541.0f - dh / 2.0f), (int)((95 + m_iButtonAnimation[m_drateno[0]]) * scaleXX), (int)((95 + m_iButtonAnimation[m_drateno[0]]) * scaleXX), 4);
					}
				}
			}
		}

		// iapIsShow is set before onDraw, so the latch already holds if that call re-enters this
		// method. This popup is shown only once.
		if(isShowFirstStage && isShowIAPALL_telecom3 && isShowIAP_telecom3)
		{
			if(!iapIsShow){
				if(!m_bFadeFlag)
				{
					if(m_iStageLv < 3)
					{
						iapIsShow = true;
						onDraw();

						m_bPopUpFlag = true;
						m_iPopUpType = 60000;
						ShowState = 0;
					}
				}
			}
		}

		// The popup fires only when stageCount equals interval_stage exactly. stageCount is reset
		// here so counting starts over.
		if(!m_bFadeFlag && isShowInterval_stage && isShowIAPALL_telecom3 && isShowIAP_telecom3 && stageCount == interval_stage)
		{
			if(m_iStageLv < 3)
			{
				stageCount = 0;
				onDraw();

				m_bPopUpFlag = true;
				m_iPopUpType = 60000;
				ShowState = 0;
			}
		}

		// The constant string is on the left, so a null channel name compares false instead of
		// throwing. The context must be an Activity for the cast.
		if("4399".equals(Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext())) && isShowAds4399)
		{
			// The flag is cleared before the call, so one request shows at most one interstitial.
			isShowAds4399 = false;
			Drateno4AttachUtils.ads4399Interstitial((Activity)aGlobal.getInstance().getContext());
		}
	}

}
