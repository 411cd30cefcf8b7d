/*
 * Runs the game's main menu in three steps that share inherited state. MainMenuinit resets that
 * state for a visit: it lays out touch rectangles, renders the panel text, reloads images, rolls
 * the saved day, grants daily server rewards through itemData, builds the map list and saves.
 * MainMenuUpdate advances one tick: it reads touches, steps the press counters in m_iBAC and
 * m_iNMBAC, and slides rows through m_iMenuBarX and m_iNMMBX. When an action completes, it sets
 * popup, fade or title-select fields and returns false. MainMenuDraw renders those same fields.
 * Most presses move a counter from 0 to 1, and the action runs once the counter passes the last
 * index of m_iButtonAnimation.
 */
package com.drateno.battlecats;
import android.app.Activity;
import com.drateno.attach.utils.Drateno4AttachUtils;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aString;
import com.drateno.sdk.game.Drateno4GameBasic;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.purchase3.aPurchase;
import com.drateno.sdk.game.Drateno4GameAnalytics;
import com.drateno.library.ad.aAd;
import java.util.Calendar;


/**
 * Adds the main menu's init, per-tick update and draw steps on top of MyApplication_Title. Nearly
 * every field these methods read or write, such as the m_i* and m_b* arrays, images, touch helpers
 * and save values, is not declared here. Changes to their meaning therefore affect other screens
 * as well.
 */
public class MyApplication_MainMenu extends MyApplication_Title
{
	/**
	 * Armed by the countdown at the top of MainMenuUpdate and cleared by MainMenuDraw just before
	 * it requests an interstitial. One armed countdown therefore produces at most one request. The
	 * countdown does not run again while this flag is still set.
	 */
	private boolean isShowAds4399;

	/**
	 * Seconds in one day, 60 * 60 * 24 = 86400.
	 */
	private final int daySecond = 60*60*24;

	/**
	 * Starts with no interstitial pending. Only the countdown in MainMenuUpdate can set the flag
	 * later.
	 */
	public MyApplication_MainMenu()
	{
		isShowAds4399 = false;
	}

	/**
	 * Draws one full frame, back to front. The order is: background and decor, the title sprite,
	 * the message panel, the item list or map list, ticket and currency counters, the top and
	 * bottom bars, the m_bKerihimeFlag overlay, the level overlay, the poster dimming and the IAP
	 * button. Touch state is read only to pick pressed frames. The method also has side effects:
	 * it advances scaleXX and m_iCount[5], may raise popup 60000, and may request an interstitial.
	 * Calling it more than once per tick therefore changes state.
	 */
	void MainMenuDraw(aGraphics g)
	{
		g.setColor(0, 0, 0);
		// Clears to black. The fill starts m_iiPad_Y above the origin, so the area above y 0 is
		// covered as well.
		g.fillRect(0, 0 - m_iiPad_Y, getWidth(), getHeight());

		// Elements centred on screen add m_iRetina4inchX / 2 to their x. Right-side elements
		// elsewhere add the whole m_iRetina4inchX, so both stay in place when the width changes.
		g.drawScaledImage(img[1], 490 + m_iRetina4inchX / 2, 430, 100, 100, 0);
		g.drawScaledImage(img[1], 490 + m_iRetina4inchX / 2, 360, 100, 100, 0);
		// The flip mode stays on g until it is reset. Every flipped draw in this method is
		// therefore followed by setFlipMode(0), or later draws would come out mirrored too.
		g.setFlipMode(1);
		g.drawScaledImage(img[1], 430 + m_iRetina4inchX / 2, 480, 100, 100, 0);
		g.setFlipMode(0);

		// Builds a full-width quad with vertices at (0,0), (0,640), (width,640) and (width,0). The
		// top corners are opaque black and the bottom corners black at alpha 0x32, giving a
		// vertical fade. It is filled twice, which darkens the gradient more than one pass would.
		m_iSquareX[0] = m_iSquareX[1] = 0;
		m_iSquareX[2] = m_iSquareX[3] = getWidth();
		m_iSquareY[0] = m_iSquareY[3] = 0;
		m_iSquareY[1] = m_iSquareY[2] = 640;
		m_iSquareColor[0] = m_iSquareColor[3] = 0xff000000;
		m_iSquareColor[1] = m_iSquareColor[2] = 0x32000000;
		g.fillPolygon(m_iSquareX, m_iSquareY, m_iSquareColor, 4);
		g.fillPolygon(m_iSquareX, m_iSquareY, m_iSquareColor, 4);

		// Render mode 1 is active only for the six red octagons below and is set back to 0 after
		// the last one.
		g.setRenderMode(1);
		g.setColor(255, 0, 0);
		g.setAlpha(255);

		// Each pair of loops writes the 8 vertices of a radius-5 octagon into the scratch array
		// m_iOctagon. The angle i * 45 runs 0, 45 up to 315, one full turn. The six centres are
		// (523,465), (548,465), (548,395), (523,395), (497,515) and (472,515), with x shifted by
		// half of m_iRetina4inchX. For vertex 2 of the first one, sin 90 = 1 gives x = 528 plus
		// the shift.
		for(int i = 0; i < arraySize(m_iOctagon[0]); i++)
		{
			m_iOctagon[0][i] = (int)(523 + 5 * aMath.sin(i * 45)) + m_iRetina4inchX / 2;
		}
		for(int i = 0; i < arraySize(m_iOctagon[0]); i++)
		{
			m_iOctagon[1][i] = (int)(465 + 5 * aMath.cos(i * 45));
		}
		// The x and y arrays are filled again before every polygon. Reordering these blocks must
		// keep each fill in front of its draw, or the previous octagon's vertices are reused.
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
		
		// Two halves of img2[0], each 572 px wide, meet at the screen centre. A larger m_iDoorX
		// moves the left half left and the right half right. The right half also moves by m_iX[0],
		// which MainMenuUpdate sets from a horizontal drag on button 6, clamped to 0..60.
		g.drawScaledImage(img2[0], getWidth() / 2 - 572 - m_iDoorX, 0, 572, 637, 0);
		g.drawScaledImage(img2[0], getWidth() / 2 + m_iDoorX + m_iX[0], 0, 572, 637, 1);
	
		// _fc is the y position of the title sprite, read from an animation table at step
		// m_iCount[0]. The m_bKerihimeFlag sequence and state 1 use m_iCatAnimation2, state 0 uses
		// m_iCatAnimation1, and state 2 pins it at y 0. MainMenuUpdate keeps m_iCount[0] inside
		// the table that matches the state.
		int _fc = 0;
		//タイトル機体
		if(m_bKerihimeFlag)
		{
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

		// Overlays a second frame on the sprite while m_iCount[1] is 1, 2, 4 or 5. MainMenuUpdate
		// counts m_iCount[1] down and refills it with aMath.rand(120) + 30 when it reaches 0. The
		// overlay therefore appears on four of the last five ticks before each refill, and never
		// while the menu is leaving.
		if(!m_bFlag[1] && (m_iCount[1] == 1 || m_iCount[1] == 2 || m_iCount[1] == 4 || m_iCount[1] == 5))
		{
			g.drawScaledImage(img[1], 659 + m_iRetina4inchX, _fc, 355, 191, 2);
		}

		// Button sizes grow by m_iButtonAnimation[m_iBAC[n]] and shift left and up by half of it,
		// so the press animation scales a button about its centre. With an offset of 10, this
		// 84x60 image is drawn 94x70, 5 px up and to the left.
		g.drawScaledImage(img[0], 8 - m_iButtonAnimation[m_iBAC[5]] / 2, 558 - m_iButtonAnimation[m_iBAC[5]] / 2, 84 + m_iButtonAnimation[m_iBAC[5]], 60 + m_iButtonAnimation[m_iBAC[5]], 3);


		// Draws the held highlight of button 5. It appears only when no menu exit, slide-in, fade,
		// popup, m_bKerihimeFlag sequence or item animation is running. (m_iCount[3] % 4) / 2
		// gives 0, 0, 1, 1, so frames 12 and 13 alternate every two ticks.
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
                            g.drawScaledImage(img[0], 0 + 3, 540, 96, 96, 12 + (m_iCount[3] % 4) / 2);
						}
					}
				}
			}
		}
		
		// The panel block runs when neither m_bFlag[1] nor m_bFlag[2] is set. Because && binds
		// tighter than ||, it also runs in the longer listed cases, but only while
		// m_iStageSelectLastSave is 3 and m_bFlag[12] is clear. The last case, m_iMainMenuSelect
		// 10000, comes from the back button in map mode.
		if((!m_bFlag[2] && !m_bFlag[1]) || m_iStageSelectLastSave == 3 && !m_bFlag[12] && ((m_iCatFlag[0] == 0 && arraySize(m_iCatAnimation1) - 1 == m_iCount[0]) || (m_iCatFlag[0] == 1 && !m_bFlag[1] && m_iNyankoMapFlag == 1) || (m_iNyankoMapFlag == 0 && m_iBAC[0] >= arraySize(m_iButtonAnimation) - 1 && (m_iCount[4] >= 1 || m_iCount[4] <= 10)) || (m_iNyankoMapFlag == 1 && m_iBAC[5] >= arraySize(m_iButtonAnimation) - 1 && (m_iCount[4] >= 1 || m_iCount[4] <= 10)) || m_iMainMenuSelect == 10000))
		{
			//パートフラグ
			if(m_iStageLv < 3 && m_iStageCourseSave[0] >= 7)
			{
				// The button 16 entry is shown only for m_iStageLv below 3 once
				// m_iStageCourseSave[0] reaches 7, and its images only for _Ja_And_En_ 0.
				// MainMenuinit lays out its touch rectangle under the same conditions, and
				// MainMenuUpdate requires _Ja_And_En_ 0 and m_bKerihimeMainMenuFlag before
				// pressing it.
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

			// Draws the message panel background. The text lines below are positioned relative to
			// its centre line at y 223.
			g.drawScaledImage(img[3], 422 + m_iRetina4inchX, 114, 512, 280, 2);

			g.setColor(255, 255, 255);

			// flag decides what the panel shows. Any m_iMSNumber code of 1000 or more (x / 1000 >=
			// 1), item mode (m_iNyankoMapFlag 0), or m_iStageCourseSave[0] of 48 or more selects
			// the menu message. Otherwise the yellow text from m_sWarning2[36] is shown.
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
                    // _pSize counts lines until the first "＠" marker, at most five, in the table
                    // chosen by m_iMainMenuTextType. Types 0 to 4 always read entry 0 of W, P, U,
                    // T or B. Type 5 treats W, P, U, T and B as one list indexed by
                    // m_iMainMenuText, leaving out the last two W entries when m_iModePlusSave is
                    // 0. With 10 W entries (8 counted) and 4 P entries, index 9 maps to P[1].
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
					// w = 180 * (_pSize - 1), and each line is lifted by w / 10, which is 18 px
					// per extra line. A block of n lines at 36 px spacing is therefore centred on
					// y 223: three lines give w 360 and rows at 187, 223 and 259.
					int w = 0;
					for(int i = 0; i < _pSize - 1; i++)
					{
						w += 180;
					}

					g.setColor(255, 255, 255);
					for(int i = 0; i < _pSize; i++)
					{
                        // Draws the text objects that MainMenuinit rendered. The strings above are
                        // used here only to count lines, so the text and the count must come from
                        // the same message for the block to be centred.
                        g.drawString(text[i], 678 + m_iRetina4inchX, 223 + i * 36 - w / 10, 1);
                    }

					// The position of this image matches the m_Yodo1Button[2] rectangle that
					// MainMenuinit lays out at width - 300 + m_iRetina4inchX and height / 2 - 60.
					// MainMenuUpdate reads that rectangle to start m_drateno[1] under the same
					// course-48 and m_iStageLv below 3 conditions. Only its size pulse follows
					// m_iBAC[13].
					if(m_iStageCourseSave[0] >= 48)
					{
						g.drawScaledImage(img[0], 0 - 300 - m_iButtonAnimation[m_iBAC[13]] / 2 + getWidth() + m_iRetina4inchX, 0 + getHeight() / 2 - 60 - m_iButtonAnimation[m_iBAC[13]] / 2, 90 + m_iButtonAnimation[m_iBAC[13]], 90 + m_iButtonAnimation[m_iBAC[13]], 27);
					}
				}
				else if(m_iStageCourseSave[0] >= 48)
				{
					// At m_iStageLv 3 and above, the panel shows m_sMainMenuRS[m_iMainMenuText].
					// MainMenuinit chose that index and rendered its first five lines into
					// text[0..4]. The line count and centring work the same way as in the branch
					// above.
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
				// Entry 36 of m_sWarning2 is rendered by MainMenuinit into text[10] onward, which
				// is why the drawing below reads text[i + 10].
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
					g.drawString(text[i + 10], 678 + m_iRetina4inchX, 223 + i * 36 - w / 10, 1);
				}
			}
			
			//プレゼント
			if(m_iPosterFlag[1] >= 1)
			{
				// Shown while m_iPosterFlag[1] is 1 or more. MainMenuinit sets it to 1 when an
				// active item 300 carries a message. Pressing it (button 10) sets the flag to 2,
				// which opens the poster.
				g.drawScaledImage(img[1], 901 + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[10]] / 2, 59 - m_iButtonAnimation[m_iBAC[10]] / 2, 53 + m_iButtonAnimation[m_iBAC[10]], 53 + m_iButtonAnimation[m_iBAC[10]], 23);
			}
		}

		//機体選択
		if(m_iNyankoMapFlag == 0)
		{
			// j counts only the rows actually shown. Hidden items leave no gap: item 3 at
			// m_iStageLv 3 or above, and any item whose m_iMainMenuItemSave is below 1. Row j is
			// drawn at y j * 92 + 75, which lines up with the rectangles MainMenuinit lays out at
			// j * 92 + 67 with height 88, in the same order.
			int j = 0;//リストを作成
			for(int i = 0; i < m_iMainMenuValue; i++)
			{
				if(!(m_iStageLv >= 3 && i == 3))
				{
					if(m_iMainMenuItemSave[i] >= 1)
					{
						// m_iMenuBarX[j] moves row j left off its place. MainMenuUpdate halves it
						// toward 0 to slide the row in and doubles it up to 800 to slide it out.
						g.drawScaledImage(img2[2], 20 - m_iMenuBarX[j] - m_iButtonAnimation[m_iBAC[i]] / 2, j * 72 + 75 + j * 20 - m_iButtonAnimation[m_iBAC[i]] / 2, 381 + m_iButtonAnimation[m_iBAC[i]], 72 + m_iButtonAnimation[m_iBAC[i]], 3);
						// The label frame is 2 + i, so label images follow the item index while
						// the position follows the visible row j.
						g.drawScaledImage(img[4], 20 - m_iMenuBarX[j] + 63 - m_iButtonAnimation[m_iBAC[i]] / 2, j * 72 + 75 + j * 20 + 8 - m_iButtonAnimation[m_iBAC[i]] / 2, 254 + m_iButtonAnimation[m_iBAC[i]], 55 + m_iButtonAnimation[m_iBAC[i]], 2 + i);

                        // Highlight while the selected item is held. It appears only with no drag
                        // on button 6 (m_bFlag[11]), no back-button animation, no popup, no level
                        // overlay and no open poster. The frame alternates 4 and 5 every two
                        // ticks, and only before the press counter has started.
                        if(!m_bKerihimeFlag && !m_bFlag[0] && !m_bFlag[11] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[5] == 0)//ボタンが離されたとき
                        {
                            if(!m_bPopUpFlag && !stageLvLMFlag[2] && m_iPosterFlag[0] != 2 && m_iPosterFlag[1] != 2)
                            {
                                if(isTouch() && SquareCollision(m_iPushButton[i][0], m_iPushButton[i][1], m_iPushButton[i][2], m_iPushButton[i][3]) && m_iMainMenuSelect == i)
                                {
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

						// Once the press counter has started (m_iBAC[i] >= 1) or the menu is
						// leaving (m_bFlag[1]), the selected row keeps flashing. This keeps
						// feedback visible during the slide-out.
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

						// A value of exactly 1 in m_iMainMenuItemSave marks an item that has not
						// been entered yet; MainMenuUpdate raises it to 2 when the item is
						// entered. The badge blinks, visible while m_iCount[3] % 8 is below 4, and
						// never shows on item 0.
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
			// Map list. Row i shows m_iMSNumber[m_iNMMP[0] - i - 1], so the entry built last is on
			// top. A row is drawn only when its top, i * 92 + 75 + m_iNMMBY, lies between -17 and
			// 585. The background frame follows the code range: 3 for 0..999, 7 for 1000..1039,
			// and 8 for 2000..2008.
			for(int i = 0; i < m_iNMMP[0]; i++)
			{
				if(!(i * 72 + 75 + i * 20 + m_iNMMBY < -17) && !(i * 72 + 75 + i * 20 + m_iNMMBY > 585))
				{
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

			// img4 holds the name images loaded for the rows in view. When m_iNMMBY / 92 is 1, the
			// index m_iNMMP[0] - (m_iNMMP[0] - i - 1 + 1) is i. When it is 0, the else branch's
			// m_iNMMP[0] - 1 - (m_iNMMP[0] - i - 1) is also i. In both cases name i moves and
			// scales with row i's slide and press counters.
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

			// Highlight for a held map row, drawn in its own pass so it sits over the names. Only
			// rows whose rectangle top, shifted by m_iNMMBY, lies within 55..513 react. This is
			// the same window MainMenuUpdate uses for the release.
			for(int i = 0; i < m_iNMMP[0]; i++)
			{
				if(!(i * 72 + 75 + i * 20 + m_iNMMBY < -17) && !(i * 72 + 75 + i * 20 + m_iNMMBY > 585))//ボタンが離されたとき
				{
					if(!m_bFlag[13])
					{
						if(!m_bKerihimeFlag && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[5] == 0)
						{
							// The negated term hides row highlights while the back-button
							// rectangle is held and no poster is open. A finger on that button
							// therefore never lights a row underneath.
							if(!m_bPopUpFlag && !(m_iPosterFlag[0] != 2 && m_iPosterFlag[1] != 2 && isTouch() && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])))
							{
								if(!stageLvLMFlag[2] && m_iPosterFlag[0] != 2 && m_iPosterFlag[1] != 2)
								{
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

			// Per-row overlays: the held flash, the remaining time, the blinking badge, the clear
			// marks and the range tags. Rows outside the -17..585 window are skipped, as in the
			// passes above.
			for(int i = 0; i < m_iNMMP[0]; i++)
			{
				if(!(i * 72 + 75 + i * 20 + m_iNMMBY < -17) && !(i * 72 + 75 + i * 20 + m_iNMMBY > 585))//ボタンが離されたとき
				{
					// The held flash only appears for the row chosen on touch-down
					// (m_iNyankoMapSelect), and not while the list is being dragged (m_iNMBSFlag
					// 1).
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

					// w is the remaining time of a timed map from m_iRMTTime, treated as seconds
					// by the digit maths below. Maps whose stage_sp_flag or stage_co_flag is set
					// get at least 60, so they never read 00:00. Maps without the flag show 0.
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
						// At 86400 or more, the day layout (frame 11) shows days only. w / 24 / 60
						// / 60 is whole days, and a tens digit appears from 864000 (10 days). For
						// 900000 that is 10 days, drawn as 1 and 0. Digit glyphs are frames 57 +
						// digit of img2[4], and _Ja_And_En_ only changes x offsets.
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
							// Under a day, frame 10 shows hours and minutes. w / 3600 gives hours,
							// and minutes split into w / 60 / 10 % 6 and w / 60 % 10. For 5000 the
							// digits are 0, 1, 2 and 3, which reads 01:23. The hours tens digit
							// can only be 0..2 here, because w is below 86400.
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
					else if(m_iMSNumber[m_iNMMP[0] - i - 1] >= 2000 && m_iMSNumber[m_iNMMP[0] - i - 1] <= 2008)
					{
						// Same day and hour layouts for the 2000..2008 range, using stage_co_flag
						// and m_iRMTTime[1] indexed by code % 2000.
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

					// The badge blinks with m_iCount[3]. Regular maps show it when the first
					// m_iRMNFlagSave entry is 1 or 2. The 1000 and 2000 ranges show it for 0 to 2,
					// so a map there that was never entered still gets the badge.
					if(m_iCount[3] % 8 / 4 == 0)
					{
						if(m_iMSNumber[m_iNMMP[0] - i - 1] <= 999)
						{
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

					// A map counts as cleared at a level when its m_iRMCSave value reaches the
					// threshold m_iMapData1[mapData1[..]][mapData2[..]]. Regular map 17 checks
					// level 0 only. Other regular maps get the clear image only when every level
					// is cleared, plus a row of per-level icons, 30 px apart, once level 0 is
					// cleared: frame 13 for cleared, 12 for not.
					if(m_iMSNumber[m_iNMMP[0] - i - 1] <= 999)
					{
						if(m_iMSNumber[m_iNMMP[0] - i - 1] == 17)
						{
							if(m_iRMCSave[0][m_iMSNumber[m_iNMMP[0] - i - 1]][0] >= m_iMapData1[mapData1[0][m_iMSNumber[m_iNMMP[0] - i - 1]]][mapData2[0][m_iMSNumber[m_iNMMP[0] - i - 1]]])
							{
								g.drawImage(img2[7], 20 - m_iNMMBX[i], i * 72 + 75 + i * 20 - 40 + 58 + 30 + m_iNMMBY - 2);
							}
						}
						else
						{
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
						// In the 1000..1039 range the roles are reversed. Only code 1038 gets the
						// all-levels test and the per-level icon row, and every other code checks
						// level 0 only.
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
						// The 2000..2008 range checks level 0 only and has no per-level icon row.
						if(m_iRMCSave[2][m_iMSNumber[m_iNMMP[0] - i - 1] % 2000][0] >= m_iMapData1[mapData1[2][m_iMSNumber[m_iNMMP[0] - i - 1] % 2000]][mapData2[2][m_iMSNumber[m_iNMMP[0] - i - 1] % 2000]])
						{
							g.drawImage(img2[7], 20 - m_iNMMBX[i], i * 72 + 75 + i * 20 - 40 + 58 + 30 + m_iNMMBY - 2);
						}
					}

					// Range tags on the row's top-left corner: frame 6 for the 1000 range, frame 7
					// for the 2000 range, none for regular maps.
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
			
			// Scroll hints appear only when m_iNMMP[0] is 5 or more. The list builders cap it at
			// 5, where the lower scroll bound -92 * (5 - 5) is 0. At m_iNMMBY 0 or below only the
			// top arrow shows, from 1 to 91 both show, and at 92 only the bottom one. The arrows
			// bob by 10 * sin(m_iCount[11] * 30) at half alpha.
			if(!m_bFlag[13])
			{
				if(!m_bKerihimeFlag && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[5] == 0)
				{
					if(!m_bPopUpFlag && m_iNMMP[0] >= 5)
					{
						g.setImageAlpha(127);
						if(m_iNMMBY <= -92 * (m_iNMMP[0] - 5))
						{
							g.setFlipMode(5);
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
		
		// Two buttons, 17 and 18, with counters appear once m_iStageCourseSave[0] reaches 7. Their
		// y follows m_iMenuBarX[0], so they slide in and out with the first row.
		if(m_iStageCourseSave[0] >= 7)
		{
			g.drawImage(img[1], 409 + m_iRetina4inchX / 2, m_iMenuBarX[0] + 469, 7);
			g.drawScaledImage(img[1], 432 + m_iRetina4inchX / 2 - m_iButtonAnimation[m_iBAC[17]] / 2, 482 - m_iButtonAnimation[m_iBAC[17]] / 2 + m_iMenuBarX[0], 92 + m_iButtonAnimation[m_iBAC[17]], 84 + m_iButtonAnimation[m_iBAC[17]], 8);
			
			// When itemData has just added to m_iTicketNSave, m_iValueSPType 3 makes this show
			// m_iValueSPTmp, the count from before the grant. The new value only appears once
			// MainMenuinit resets the type to 0. Type 4 does the same for m_iTicketRSave below.
			int x = 0;
			if(m_iValueSPType == 3)
			{
				x = m_iValueSPTmp;
			}
			else
			{
				x = m_iTicketNSave.get();
			}
			if(x >= 1)
			{
				g.drawScaledImage(img[1], 498 + m_iRetina4inchX / 2, 488 + m_iMenuBarX[0], 34, 29, 20);
				// Counts above 99 show as 99. One digit is drawn at x 509; two digits split at 504
				// and 515 into tens and units, using glyph frame 10 + digit. For 42 the frames are
				// 14 and 12.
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
			// Same counter logic as above for m_iTicketRSave, placed 109 px further right.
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

		// Bars drawn over the list, so rows sliding under the top and bottom edges are covered.
		// The mirrored copy at y 585 uses flip mode 2.
		g.drawScaledImage(img[2], 0, 0 - 42, getWidth(), 44, 10);
		g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);

		g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
		g.setFlipMode(2);
		g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);
		g.setFlipMode(0);
		g.drawImage(img[2], 8, 3, 1);
		
		// The back button is drawn again on top of the bars. Its held highlight is likewise drawn
		// again below, with m_bFlag[11] also excluded.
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
		
		// The m_iExperiencePointSave number is drawn right to left from x 924 in 29 px steps. The
		// do-while prints a single 0 when the value is 0. m_iValueSPType 1 shows the value held
		// from before a grant.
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
        // h and t are the extra size of a second icon whose base is the press offset plus 27 by
        // 26. Subtracting half of each keeps its centre fixed while scaleXX grows or shrinks.
        float h = (m_iButtonAnimation[m_iBAC[15]] + 27) * scaleXX - (m_iButtonAnimation[m_iBAC[15]] + 27);
        float t = (m_iButtonAnimation[m_iBAC[15]] + 26) * scaleXX - (m_iButtonAnimation[m_iBAC[15]] + 26);
        // scaleXX bounces between about 0.9 and 1.2 in steps of 0.02, and _step flips sign past
        // each bound. scaleXX is advanced between the two icon draws, so the second icon and every
        // later use in this frame see the new value. At scaleXX 1.1, u is about 4.4 and the first
        // icon starts 2.2 px further left.
        if(scaleXX > 1.2)
        {
            _step = -0.02f;
        }
        if(scaleXX < 0.9)
        {
            _step = 0.02f;
        }
        g.drawScaledImage(img[0], (int)(633 - m_iButtonAnimation[m_iBAC[15]] / 2 + m_iX[2] + m_iRetina4inchX + 50 - u / 2.0f), (int)(8 - m_iButtonAnimation[m_iBAC[15]] / 2 - 5 - w / 2.0f), (int)(44 * scaleXX), (int)(45 * scaleXX), 23);
        scaleXX += _step;
        g.drawScaledImage(img[0], (int)(681 - m_iButtonAnimation[m_iBAC[15]] / 2 + m_iX[2] + m_iRetina4inchX + 40 - h / 2.0f + u / 2.0f), (int)(23 - m_iButtonAnimation[m_iBAC[15]] / 2 - t / 2.0f + w / 2.0f), (int)((m_iButtonAnimation[m_iBAC[15]] + 27) * scaleXX), (int)((m_iButtonAnimation[m_iBAC[15]] + 26) * scaleXX), 18);

        g.setFlipMode(2);
		g.drawImage(img[5], 670 + m_iRetina4inchX, 585, 11);
		g.setFlipMode(0);

		//タイムセール
		if(m_iItemShopFlagSave >= 1)
		{
			// Shown once m_iItemShopFlagSave is 1 or more. The timer panel below needs
			// m_iItemTimeSaleFlag of 2 or more.
			g.drawScaledImage(img[0], 344 - m_iButtonAnimation[m_iBAC[13]] / 2 + m_iRetina4inchX, 590 - m_iButtonAnimation[m_iBAC[13]] / 2, 247 + m_iButtonAnimation[m_iBAC[13]], 48 + m_iButtonAnimation[m_iBAC[13]], 22);
			if(m_iItemTimeSaleFlag >= 2)
			{
				g.drawScaledImage(img[3], 154 + m_iRetina4inchX, 574, 205, 65, 8);

				// The remaining time is clamped to 60..359940 before display. 359940 is 99 * 3600
				// + 59 * 60, the largest HH:MM value, and the minimum of 60 keeps it from reading
				// 00:00. For 7500 the digits read 02:05.
				int time = m_iItemTimeSaleSessionTime;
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
			// A value of exactly 1 adds the blinking badge; MainMenuUpdate's first-run popup 4
			// runs while the value is still 0.
			if(m_iItemShopFlagSave == 1 && m_iCount[3] % 8 / 4 == 0)
			{
				g.drawScaledImage(imgNew, 312 + m_iRetina4inchX, 550, 80, 80, 0);
			}
		}

		//CATFOOD
		float s = 55 * scaleXX - 55;
		float v = 42 * scaleXX - 42;
		// s and v give the pulse offsets for the 55x42 m_iCatFoodSave button, which is centred the
		// same way as the icons above. It also grows with the press counter of button 14.
		g.drawScaledImage(img[0], (int)(688 - m_iButtonAnimation[m_iBAC[14]] / 2 + m_iX[2] + m_iRetina4inchX - s / 2.0f), (int)(593 - m_iButtonAnimation[m_iBAC[14]] / 2 - v / 2.0f), (int)((m_iButtonAnimation[m_iBAC[14]] + 55) * scaleXX), (int)((m_iButtonAnimation[m_iBAC[14]] + 42) * scaleXX), 21);
		
		// The small badge on this button uses the h and t offsets computed earlier in the frame.
		if(m_iCatFoodFlagSave >= 1)
		{
			g.drawScaledImage(img[0], (int)(733 - m_iButtonAnimation[m_iBAC[14]] / 2 + m_iX[2] + m_iRetina4inchX - h / 2.0f + s / 2.0f), (int)(610 - m_iButtonAnimation[m_iBAC[14]] / 2 - t / 2.0f + v / 2.0f), (int)((m_iButtonAnimation[m_iBAC[14]] + 27) * scaleXX), (int)((m_iButtonAnimation[m_iBAC[14]] + 26) * scaleXX), 18);
		}
		g.drawImage(img[0], 610 + m_iRetina4inchX, 607, 24);

		// The m_iCatFoodSave number is drawn right to left at x 924 in the bottom bar.
		// m_iValueSPType 2 shows the value from before the grant.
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
			// The m_bKerihimeFlag overlay. A blue band is drawn, centred horizontally, with
			// half-width m_iX[4]. MainMenuUpdate sets that half-width to 2x + 1 each tick, capped
			// at the screen width, so it widens as 0, 1, 3, 7, 15 and so on.
			g.setColor(0, 159, 214);
			g.fillRect(getWidth() / 2 - m_iX[4], 0 - m_iiPad_Y, m_iX[4] + m_iX[4], getHeight());
			
			// x becomes the sprite's y offset from the animation table at step m_iCount[7]. It is
			// the same mapping as for the title sprite, but on the separate counter m_iCount[7].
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
			
			// After the intro (m_bFlag[10]), the sprite sits at y offset 312, or 308 on ticks 2–3,
			// 6–7, 10–11, 14–15 and 18–19; the last pair applies to _Ja_And_En_ 0 only. Those
			// ticks match the first two steps of each effect image below.
			if(m_bFlag[10])
			{
				//エフェクト
				x = 312;

				if(_Ja_And_En_ == 0) {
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

				// Each effect image enters at tick 2 + 4k and shrinks over four ticks from 504 to
				// 378, 252 and 126 px. It shifts 63 px right and down at each step, half of the
				// 126 px lost, so its centre stays fixed: for the first one x goes -28, 35, 98,
				// 161. It then stays at the smallest size.
				if(m_iCount[7] >= 2)
				{
					if(_Ja_And_En_ == 0) {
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
						// For _Ja_And_En_ 1 the images are wider but shrink by the same quarters.
						// For example, 980x504 becomes 735x378, 490x252 and 245x126, with x moving
						// by half the width lost.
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
			// Draws the sprite over the band. The y includes m_iiPad_Y, unlike the title sprite
			// drawn earlier.
			g.drawScaledImage(img[1], 659 + m_iRetina4inchX, 0 + 55 + x + m_iiPad_Y, 355, 355, 0);
		}

		// Level overlay, active while stageLvLMFlag[2] is set. It dims everything drawn so far,
		// then works out which img4 entry names the chosen map.
		if(stageLvLMFlag[2])
		{
			g.setColor(0, 0, 0, 200);
			g.fillRect(0, 0 - m_iiPad_Y, getWidth(), getHeight());
			g.setColor(0, 0, 0, 255);
			// For each name slot, top = m_iNMMP[0] - i - 1 + m_iNMMBY / 92, and last is m_iNMMP[0]
			// or m_iNMMP[0] - 1, so last - top equals i. a = i - (i - m_iNyankoMapSelect) then
			// equals m_iNyankoMapSelect whenever a slot passes the check. If none passes, a stays
			// 0, and the range check below still guards the lookup.
			int a = 0;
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
			
			// The panel and its two side caps shrink inward by the press offset of button 7, the
			// panel's own rectangle. Tapping the panel therefore squeezes it before the action
			// runs.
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

			// mapIndex inverts the row order: row r shows m_iMSNumber[m_iNMMP[0] - r - 1]. The
			// clear image appears when the shown level stageLvLMSelect[2] has reached its
			// threshold.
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
			
			// One icon per level up to the chosen one, centred: the first starts 30 px further
			// left per chosen level, and icons step 60 px. stageLvLMY[k] is a drop-in offset that
			// MainMenuUpdate halves toward 0 after resetting it to 40. An icon still at exactly 40
			// has not started falling and is skipped.
			for(k = 0; k < stageLvLMSelect[2] + 1; k++)
			{
				if(40 != stageLvLMY[k])
				{
					g.drawScaledImage(img2[3], getWidth() / 2 - 24 - stageLvLMSelect[2] * 30 + k * 60, 352 - stageLvLMY[k], 51, 48, 14);
					// stageLvLMCount[0] moves between 0 and 12 in MainMenuUpdate. From 2 upward, a
					// second copy is drawn with alpha (count - 2) * 10, rising to 100 at 12. This
					// gives a pulsing glow.
					if(stageLvLMCount[0] >= 2)
					{
						g.setRenderMode(1);
						g.setImageAlpha((stageLvLMCount[0] - 2) * 5 * 2);
						g.drawScaledImage(img2[3], getWidth() / 2 - 24 - stageLvLMSelect[2] * 30 + k * 60, 352 - stageLvLMY[k], 51, 48, 14);
						g.setImageAlpha(255);
						g.setRenderMode(0);
					}
				}
			}

			mapIndex = m_iNMMP[0] - 1 - m_iNyankoMapSelect;

			// When the level before the chosen one is not cleared, a dark cover at alpha 85 is
			// drawn over the panel. MainMenuUpdate applies the same test when the panel is tapped
			// and opens popup 0 instead of accepting the level.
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

			// Panel highlight while held. stageLvLMCount[1] % 4 / 2 * 2 gives 0, 0, 2, 2, so
			// frames 20/19 and 22/21 alternate.
			if(isTouch())
			{
				if(!m_bPopUpFlag)
				{
					if(SquareCollision(m_iPushButton[7][0], m_iPushButton[7][1], m_iPushButton[7][2], m_iPushButton[7][3]))
					{
						g.drawScaledImage(img2[3], getWidth() / 2 - 379 + 40 - 2 + 20, 172, 636, 298, stageLvLMCount[1] % 4 / 2 * 2 + 20);
						g.drawScaledImage(img2[3], getWidth() / 2 - 379 + 20, 172, 48, 298, stageLvLMCount[1] % 4 / 2 * 2 + 19);
						g.setFlipMode(1);
						g.drawScaledImage(img2[3], getWidth() / 2 - 379 + 40 + 672 - 20, 172, 48, 298, stageLvLMCount[1] % 4 / 2 * 2 + 19);
						g.setFlipMode(0);
					}
				}
			}

			if(stageLvLMSelect[2] > 0)
			{
				// margin is half the horizontal space beyond 718 px. For example, a width of 1136
				// gives margin 209, and the arrows sit in the middle of each side margin.
				int margin = (getWidth() - 718) / 2;
				// The left arrow appears only above level 0. Its x uses the same margin formula as
				// the m_iPushButton[8] rectangle set in MainMenuinit.
				g.drawScaledImage(img[0], margin / 2 - 31 - m_iButtonAnimation[m_iBAC[8]] / 2, 262 - m_iButtonAnimation[m_iBAC[8]] / 2, 74 + m_iButtonAnimation[m_iBAC[8]], 116 + m_iButtonAnimation[m_iBAC[8]], 8);

				if(isTouch() || isTouchUp())
				{
					if(SquareCollision(m_iPushButton[8][0], m_iPushButton[8][1], m_iPushButton[8][2], m_iPushButton[8][3]))
					{
                        g.drawScaledImage(img[0], margin / 2 - 31, 262, 74, 116, 14 + (stageLvLMCount[1] % 4) / 2);
					}
				}
			}
			// The right arrow appears only at level 0, so the overlay covers two levels, 0 and 1.
			// MainMenuUpdate uses the same limit before accepting a press.
			if(stageLvLMSelect[2] < 1)
			{
				g.setFlipMode(1);
				int margin = (getWidth() - 718) / 2;
				g.drawScaledImage(img[0], getWidth() - margin / 2 - 37 - m_iButtonAnimation[m_iBAC[9]] / 2, 262 - m_iButtonAnimation[m_iBAC[9]] / 2, 74 + m_iButtonAnimation[m_iBAC[9]], 116 + m_iButtonAnimation[m_iBAC[9]], 8);
				if(isTouch() || isTouchUp())
				{
					if(SquareCollision(m_iPushButton[9][0], m_iPushButton[9][1], m_iPushButton[9][2], m_iPushButton[9][3]))
					{
                        g.drawScaledImage(img[0], getWidth() - margin / 2 - 37, 262, 74, 116, 14 + (stageLvLMCount[1] % 4) / 2);
					}
				}
				g.setFlipMode(0);
			}
			
			// The back button is drawn again over the dimming, because the overlay covers the copy
			// drawn earlier.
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

		// While a poster is open (flag 2), black fades in by 20 alpha per m_iPosterCount step.
		// MainMenuUpdate holds the count at 10, so the alpha settles at 200.
		if(m_iPosterFlag[0] == 2 || m_iPosterFlag[1] == 2)
		{
			g.setColor(0, 0, 0, m_iPosterCount * 20);
			g.fillRect(0, 0 - m_iiPad_Y, getWidth(), getHeight());
		}

		// IAP button, shown only when isShowIAPALL_telecom3 is set and m_iStageCourseSave[0] is
		// above 0. m_drateno[0] is its press counter and is range-checked before indexing
		// m_iButtonAnimation. While it is held, m_iCount[5] advances in this draw call, adding
		// frame 5 or 6 on two of every four calls over base frame 4.
		if(isShowIAPALL_telecom3)
		{
			if(SaveData.getInstance().m_iStageCourseSave[0] > 0)
			{
				if(isTouch() && SquareCollision(m_Yodo1Button[1][0], m_Yodo1Button[1][1], m_Yodo1Button[1][2], m_Yodo1Button[1][3]) && m_drateno[0] >= 0 && m_drateno[0] < m_iButtonAnimation.length)
				{
					g.drawScaledImage(imgIAPCommon, 4 - m_iButtonAnimation[m_drateno[0]] / 2 + 127, 541, 95 + m_iButtonAnimation[m_drateno[0]], 95 + m_iButtonAnimation[m_drateno[0]], 4);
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
					// These bounds repeat the flip of _step used by the earlier icons. scaleXX
					// itself is not advanced here, so this button pulses with the value already
					// stepped this frame.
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

		// Opens popup 60000 with ShowState 0 once: iapIsShow stays true afterwards. It needs
		// isShowFirstStage and both IAP flags, no fade, and m_iStageLv below 3. onDraw() is called
		// before the popup fields are set.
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

		// Opens the same popup each time stageCount equals interval_stage, outside fades and below
		// m_iStageLv 3. Resetting stageCount to 0 means the count has to build up again before the
		// next one.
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

		// Only for one specific publish channel, and only after the countdown in MainMenuUpdate
		// has armed isShowAds4399. The flag is cleared before the request, so each arming yields
		// one request.
		if("4399".equals(Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext())) && isShowAds4399)
		{
			isShowAds4399 = false;
			Drateno4AttachUtils.ads4399Interstitial((Activity)aGlobal.getInstance().getContext());
		}
	}




	// Runs one frame of the main menu.
	@SuppressLint("WrongCall")
	boolean MainMenuUpdate()
    {
		//广告倒计时
		if(isShowAds_4399){
			// Countdown to the next interstitial. It runs only while isShowAds_4399 is on and no
			// request is pending. On reaching 0 it reloads to AdsTime_4399 * 20 ticks and arms
			// isShowAds4399 for MainMenuDraw. MainMenuinit also reloads it, restarting the wait on
			// every visit.
			if(!isShowAds4399){
				Ads4399Tiem--;
				if(Ads4399Tiem<=0){
					Ads4399Tiem=AdsTime_4399*20.0f;
					isShowAds4399 = true;
				}
			}
		}
		
		// A poster armed by MainMenuinit (slot 0 at 1) opens, becoming 2, only once no fade, menu
		// exit or slide-in is running. It therefore never cuts into a transition.
		if (m_iPosterFlag[0]==1&&m_bFadeFlag==false&&m_bFlag[2]==false&&m_bFlag[1]==false) {
			m_iPosterFlag[0]=2;
		}
		
		// m_iPosterCount counts up while either poster slot is open. It is held at 10 below, so 9
		// is reached on one tick per opening.
		if (m_iPosterFlag[0]==2 || m_iPosterFlag[1]==2) {
			m_iPosterCount++;
		}
		if (m_iPosterCount==9) {
			// On that tick, with no network an alert with one button is shown and
			// networkPosterFlag remembers it; otherwise m_sSPComment[0], the message taken from
			// item 300, is opened in the mini browser.
			if (!aUtilityBase.isNetworkAvailable()) {
				String s = aUtilityBase.localize("network_unavailable");
				String[] ss = { aUtilityBase.localize("ok_txt") };
				aUtilityBase.getInstance().showAlertView(s, ss, 1, m_Astate);
				networkPosterFlag = true;
			}else {
				aUtilityBase.getInstance().showMiniBrowser(m_sSPComment[0]);	
			}
		}
		// After that alert's button is chosen, the SaveData poster slots are closed: slot 0
		// returns to 0, slot 1 returns to 1 so its button stays, and the SaveData count resets.
		// The tick then ends with false.
		if (m_iPosterCount>=9 && m_Astate.getSelectedIndex()==0 && networkPosterFlag) {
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
			if (m_iPosterCount>=10) {
				m_iPosterCount=10;
			}
		}
		// Everything from here to the first-run popups runs only while no poster is open, so an
		// open poster freezes the menu.
		if (m_iPosterFlag[0]!=2 && m_iPosterFlag[1]!=2) {
		
		//动画用
		if (!stageLvLMFlag[2]) {
			// m_iCount[11] drives the scroll-arrow bobbing. It stops while the level overlay is
			// open.
			m_iCount[11]++;
		}
		
		//地图
		if (m_iNMMP[0]>=5) {
			// Inertial scroll. m_iSpeed[0] adds to m_iNMMBY and decays by 10% each tick, then
			// m_iNMMBY is clamped to -92 * (m_iNMMP[0] - 5)..92. One row is 72 px plus a 20 px
			// gap, hence 92.
			m_iNMMBY+=m_iSpeed[0];
			m_iSpeed[0]*=0.9;
			if (m_iNMMBY<=-92*(m_iNMMP[0]-5)) {
				m_iNMMBY=-92*(m_iNMMP[0]-5);
			}
			if (m_iNMMBY>=92) {
				m_iNMMBY=92;
			}
			// Name images are reloaded only when the whole-row offset m_iNMMBY / 92 changes, not
			// on every tick. The row offset is forced to 0 when it is 1 or more. The file name
			// depends on the range: _n_ with the code, _s_ with code % 1000, _c_ with code % 2000,
			// plus the localized lang value. Code 1005 gives mapname005_s_<lang>.png.
			if (m_iNMMP[1]!=m_iNMMBY/92) {
				m_iNMMP[1]=m_iNMMBY/92;
				for (int i = 0; i < arraySize(img4); i++) {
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
			}
		}
		// Reads the answer to the two-button alert opened by button 16. While neither index 0 nor
		// 1 is reported, the flag stays set and this is checked again next tick. Button 0 starts
		// the sequence with m_bKerihimeStageType false. Button 1 starts it with true if
		// m_iKerihimeSave[1] is non-zero, and otherwise opens popup 20001.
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
			// stageLvLMCount[1] is a free-running blink clock. stageLvLMCount[0] moves by
			// stageLvLMCount[2], which MainMenuinit starts at 1. The direction flips at 12 and at
			// 0, giving the 0..12 triangle wave the glow reads.
			stageLvLMCount[1]++;
			stageLvLMCount[0]+=stageLvLMCount[2];
			// While falling, a value of 1 or less snaps to 0 first, so the flip below always
			// happens at 0.
			if (stageLvLMCount[2]==-1 && stageLvLMCount[0]<=1) {
				stageLvLMCount[0]=0;
			}
			if (stageLvLMCount[0]>=12 || stageLvLMCount[0]<=0) {
				stageLvLMCount[2] = -stageLvLMCount[2];
			}
			
			// stageLvLMY[0] halves every tick. Each later icon starts halving only once the icon
			// before it is at 9 or below, so the icons drop in one after another rather than
			// together.
			for (int i = 0; i < arraySize(stageLvLMY); i++) {
				if (i==0) {
					stageLvLMY[i]*=0.5;
				}else {
					if (stageLvLMY[i-1]<=9) {
						stageLvLMY[i]*=0.5;
					}
				}
				if (stageLvLMY[i]<=0) {
					stageLvLMY[i]=0;
				}
			}
			
			//place menu------------------------------
			if (m_iBAC[5]>=1) {
				// Back button (5) in the overlay: when its animation ends, the overlay closes
				// without a choice. stageLvLMFlag[3] false makes the next map tap open it again.
				m_iBAC[5]++;
				if (m_iBAC[5]>arraySize(m_iButtonAnimation)-1) {
					m_iBAC[5]=0;
					stageLvLMFlag[2] = false;
					stageLvLMFlag[3] = false;
				}
			}else if (m_iBAC[7]>=1) {
				// Panel tap (button 7): when its animation ends, a level above 0 whose previous
				// level is not cleared opens popup 0 and leaves the overlay open. Otherwise the
				// overlay closes with stageLvLMFlag[3] true, so the later exit uses
				// stageLvLMSelect[2] as the level. m_bFlag[1], [12] and [13] start that exit.
				m_iBAC[7]++;
				if (m_iBAC[7]>arraySize(m_iButtonAnimation)-1) {
					m_iBAC[7]=0;
					int m_iNYNMS=m_iNMMP[0]-1-m_iNyankoMapSelect;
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
					stageLvLMFlag[2] = false;
					stageLvLMFlag[3] = true;
					// 当Place关闭触发的代码 
					m_bFlag[1] = true;
					m_bFlag[12] = true;
					m_bFlag[13] = true;
				}
			}else if (m_iBAC[8]>=1) {
				// Arrow buttons step the level by one when their animation ends and reset every
				// icon offset to 40, so the icons drop in again for the new level.
				m_iBAC[8]++;
				if (m_iBAC[8]>arraySize(m_iButtonAnimation)-1) {
					m_iBAC[8]=0;
					stageLvLMSelect[2]-=1;
					for (int i = 0; i < arraySize(stageLvLMY); i++) {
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
				if (stageLvLMSelect[2]<1) {
					m_iBAC[9]++;
					aSound.getInstance().play(11);
				}
			}
		}
		
		// While the alert answer is pending, or the m_bKerihimeFlag sequence, a title transition
		// (m_bFlag[0]), a slide-in, a fade or the level overlay is active, no input, button
		// counter or popup is handled here.
		if (m_bKerihimeSelectFlag || m_bKerihimeFlag || m_bFlag[0] || m_bFlag[2] || m_bFadeFlag || stageLvLMFlag[2]) {
			
		}else if (m_iMessageFlagSave[0]==2 && m_iMessageFlagSave[1]<=2 ||m_iMessageFlagSave[1]==2 && m_iMessageFlagSave[0]<=2) {
			// Popup 50001 opens when one message flag is 2 and the other at most 2. Any flag at 2
			// then moves to 3, so the popup is raised only once.
			m_bPopUpFlag = true;
			m_iPopUpType = 50001;
			if (m_iMessageFlagSave[0]==2) {
				m_iMessageFlagSave[0]=3;
			}
			if (m_iMessageFlagSave[1]==2) {
				m_iMessageFlagSave[1]=3;
			}
			return false;
		}else {
		// Reached with a flag at 2 only when the other flag is above 2. The flag is still moved to
		// 3, but without a popup.
		if (m_iMessageFlagSave[0]==2) {
			m_iMessageFlagSave[0]=3;
		}
		if (m_iMessageFlagSave[1]==2) {
			m_iMessageFlagSave[1]=3;
		}
		// Gift popups armed by MainMenuinit: 20000 when load5() holds and m_iKerihimeSave[0] is 0,
		// otherwise 20002 when load7() holds and m_iUnitFreeGift2Save[6] is 0. The pending flag
		// clears once one of them is shown.
		if (m_bKerihimePopFlag) {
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

    	// fusumaTime becomes 1 on the first tick of a drag on button 6 and then counts up every
    	// tick.
    	if (fusumaTime>=1) {
			fusumaTime++;
		}

    	// Reaching 100 completed drags (fusumaCount) before the timer hits 1800 opens popup 20005
    	// once. The grant is recorded in m_iUnitFreeGift2Save[35] and saved immediately, so it
    	// cannot repeat.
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
    	// At 1800 ticks the attempt expires and both the count and the latch reset, so 100 drags
    	// must fit inside one window.
    	if(fusumaTime>=1800){
    		fusumaTime=0;
			fusumaCount=0;
			fusumaFlag=false;
    	}
    	if(fusumaTime==0){
			fusumaCount=0;
			fusumaFlag=false;
		}
		
		// Any started map-row counter forces m_bFlag[13]. That routes the button chain below into
		// the map-row branch and keeps the row highlight passes in MainMenuDraw disabled.
		for (int i = 0; i < arraySize(m_iNMBAC); i++) {
			if (m_iNMBAC[i]>=1) {
				// 当Place关闭触发的代码
				m_bFlag[13] = true;
			}
		}
		
		// Items 0..4: when the counter passes the last index, it is held there and m_iCount[4]
		// increments. m_iCount[4] is reset to 0 elsewhere, so m_bFlag[1] is set on that same tick,
		// starting the slide-out that picks the destination from m_iMainMenuSelect.
		if (m_iBAC[0]>=1) {
			m_iBAC[0]++;
			if (m_iBAC[0]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[0]=arraySize(m_iButtonAnimation)-1;
				m_iCount[4]++;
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
			// Back button counter done. In map mode the rows slide out toward the item list;
			// m_iMainMenuSelect 10000 was set on press. In item mode, m_iStageCourseSave[0] below
			// 48 cancels with popup 7; otherwise a fade starts with m_iTitleMenu 5.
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
			// Button 10: when its animation ends, poster slot 1 goes from 1 to 2, which opens the
			// poster through the count logic at the top of this method.
			m_iBAC[10]++;
			if (m_iBAC[10]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[10]=0;
				if (m_iPosterFlag[1]==1) {
					m_iPosterFlag[1]=2;
				}
			}
		}else if (m_iBAC[13]>=1) {
			// m_bFlag[1] is only set when m_iItemShopFlagSave is 1 or more. The destination, 13 in
			// item mode or 9999 in map mode, was chosen on press.
			m_iBAC[13]++;
			if (m_iBAC[13]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[13]=arraySize(m_iButtonAnimation)-1;
			   	m_iCount[4]++;
			   	if (m_iItemShopFlagSave>=1) {
					if (m_iCount[4]>=0) {
						m_bFlag[1] = true;
					}
				}
			}
		}else if (m_iBAC[14]>=1) {
			// Button 14 when done: on the first use (m_iTutorialSave[8] 0) it starts tutorial mode
			// with BGM volume 50. With 900000 or more in m_iCatFoodSave it opens popup 10000.
			// Otherwise it sets m_bNetworkFlag with browser_tag 0.
			m_iBAC[14]++;
			if (m_iBAC[14]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[14]=0;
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
			// Button 15 when done: sets my_scene 1 and browser_tag 0, installs a new
			// MyUtilityListener on aUtilityBase, requests the product MyCatFood.nekokan_product_id
			// and shows the indicator view. The press also set m_iItemShopOrXP to 1.
			m_iBAC[15]++;
			if (m_iBAC[15]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[15]=0;
				my_scene = 1;
				browser_tag = 0;
				MyUtilityListener Listener = new MyUtilityListener();
				aUtilityBase.getInstance().setListener(Listener);
				aPurchase.getInstance().requestProducts(MyCatFood.nekokan_product_id);
				aUtilityBase.getInstance().showIndicatorView();
			}
		}else if (m_iBAC[16]>=1) {
			// Button 16 when done: the very first press starts the m_bKerihimeFlag sequence
			// directly and records m_iKerihimeFirstSave. Later presses open a two-button alert and
			// set m_bKerihimeSelectFlag, so the answer is read near the top of later ticks.
			m_iBAC[16]++;
			if (m_iBAC[16]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[16]=0;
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
			// Buttons 17 and 18 set m_iGatyaType and m_iMainMenuSelect 99 or 100 on press. Both
			// lead to title select 100001 after the slide-out, each with its own analytics event.
			m_iBAC[17]++;
			if (m_iBAC[17]>arraySize(m_iButtonAnimation)-1) {
				m_iBAC[17]=arraySize(m_iButtonAnimation)-1;
			   	m_iCount[4]++;
			   	if (m_iCount[4]>=0) {
					m_bFlag[1] = true;
				}
			}else if (m_iBAC[17]==arraySize(m_iButtonAnimation)-1) {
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
			}else if (m_iBAC[18]==arraySize(m_iButtonAnimation)-1) {
			 	Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "LEGEND_CAPSULE_TIMES");
			}
		//drateno
		}else if(isShowIAPALL_telecom3 && isShowIAP_telecom3 && m_drateno[0]>=1){
			// IAP button counter: when it passes the last index, it resets and opens popup 60000
			// with ShowState 0. This branch only runs while both IAP flags are set.
			m_drateno[0]++;
			if (m_drateno[0]>arraySize(m_iButtonAnimation)-1) {
				m_drateno[0]=0;
	        	onDraw();
	        	m_bPopUpFlag = true;
	        	m_iPopUpType = 60000;
	        	ShowState=0;
			}
		}else if (m_drateno[1]>=1) {
				// m_drateno[1] finishes like a button: it then presses back (m_iBAC[5]) with
				// isGoTo set, and the back-button branch carries on next tick.
				m_drateno[1]++;
				if (m_drateno[1]>arraySize(m_iButtonAnimation)-1) {
					Context context = aGlobal.getInstance().getContext();
					Context c = aGlobal.getInstance().getContext();
					SharedPreferences sharedPreferences = context.getSharedPreferences("umengStateSave", c.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					// The event is sent only while the stored int is 0, and the value is then
					// committed as 1. It is therefore sent once for as long as that stored value
					// persists.
					if (sharedPreferences.getInt("BCS_EVENT_PRESS_GOTO",0) == 0) {
						Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "BCS_EVENT_PRESS_GOTO");
						editor.putInt("BCS_EVENT_PRESS_GOTO",1);
						editor.commit();
					}
				 	m_drateno[1]=0;
				 	isGoTo = true;
				 	m_iBAC[5]++;
				}
		} else if (m_bFlag[13]) {
			// Map-row counter done. A 1000- or 2000-range map whose time flag is off opens popup
			// 50002 and cancels the press. Otherwise the row holds its last frame, and m_bFlag[1]
			// and [12] start the exit while [13] clears.
			for (int i = 0; i < arraySize(m_iNMBAC); i++) {
				if (m_iNMBAC[i]>=1) {
					m_iNMBAC[i]++;
					if (m_iNMBAC[i]>arraySize(m_iButtonAnimation)-1) {
						if (m_iNyankoMapFlag==1) {
							int m_iNYNMS=m_iNMMP[0]-1-m_iNyankoMapSelect;
							if (m_iMSNumber[m_iNYNMS]>=1000 && m_iMSNumber[m_iNYNMS]<=1039) {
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
				// Item-mode hold: touching a different item always clicks. The selection moves
				// only to an item that is shown and unlocked; item 3 at m_iStageLv 3 and above, or
				// an item saved below 1, is skipped.
				if (m_iNyankoMapFlag==0) {
					if (m_bFlag[11]) {
						
					}else {
						for (int i = 0; i < m_iMainMenuValue; i++) {
							if (isTouch() && (SquareCollision(m_iPushButton[i][0],m_iPushButton[i][1],m_iPushButton[i][2],m_iPushButton[i][3]))) {
								if (i != m_iMainMenuSelect) {
									aSound.getInstance().play(10);
									if (m_iStageLv>=3 && i==3 || m_iMainMenuItemSave[i]<1) {
									}else {
										m_iMainMenuSelect = i;
									}
								}
							}
						}
					}
				}
       		 // Press sounds. m_bSndPushFlag[n] latches while the button is held, so the click
       		 // plays once per hold. It clears on release or when the finger leaves the rectangle.
       		 if (m_iPosterFlag[1]==1 && isTouch() && m_iNMBSFlag==0 && m_bFlag[11]==false && (SquareCollision(m_iPushButton[10][0],m_iPushButton[10][1],m_iPushButton[10][2],m_iPushButton[10][3]))) {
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
       		 // Map-mode drag. Once the finger leaves a 30 px circle around its touch-down point,
       		 // m_iNMBSFlag marks a drag, and the finger's vertical move per tick becomes
       		 // m_iSpeed[0]. Releasing clears the mark, which is how taps are told from scrolls.
       		 if (m_iNyankoMapFlag==1 && m_bFlag[11]==false) {
				if (isTouch() || isTouchUp()) {
					if (SquareCollision(0, 0, getWidth(), getHeight())) {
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
				// Without a drag, touch-down on a row whose top lies strictly inside 55..513
				// chooses it with a click. A finger on the back button's rectangle is excluded, so
				// it never chooses a row below.
				if (m_iNMBSFlag==0) {
					if (isTouch()) {
						for (int i = 0; i < m_iNMMP[0]; i++) {
							if (isTouch() && (SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3]))) {
								
							}else {
								if (isTouchDown() && (SquareCollision(m_iNMPushButton[i][0],m_iNMPushButton[i][1]+m_iNMMBY,m_iNMPushButton[i][2],m_iNMPushButton[i][3]))) {
									if (m_iNMPushButton[i][1]+m_iNMMBY>55 && m_iNMPushButton[i][1]+m_iNMMBY<513) {
										aSound.getInstance().play(10);
										m_iNyankoMapSelect = i;
									}
								}
							}
						}
					}
				}
				// A release on the row chosen at touch-down, with the inclusive 55..513 window,
				// starts its press counter. It also copies the row into m_iMainMenuSelect, which
				// the exit later compares with 9999 and 10000.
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
       		 // At most one release action starts per tick, tested in the order listed. Items 0..4
       		 // start only for the item currently selected, which the hold handling above keeps up
       		 // to date.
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
       		 // Sound latches for buttons 13..15. Each requires the flag that unlocks its button:
       		 // 13 needs m_iItemShopFlagSave, while 14 and 15 both check m_iCatFoodFlagSave.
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
	   			// A release on m_Yodo1Button[1] starts the IAP button counter. m_Yodo1Button[2]
	   			// starts m_drateno[1] on touch rather than release, and only from course 48 and
	   			// below m_iStageLv 3.
	   			m_drateno[0]++;
				aSound.getInstance().play(11);
	   		 }else if (m_iStageCourseSave[0]>=48 && m_iStageLv<3 && isTouch() && (SquareCollision(m_Yodo1Button[2][0],m_Yodo1Button[2][1],m_Yodo1Button[2][2],m_Yodo1Button[2][3]))) {
		   		m_drateno[1]++;
				aSound.getInstance().play(11);
			}
			 //更多
       		if(isTouch()&&(SquareCollision(m_iPushButton[6][0],m_iPushButton[6][1],m_iPushButton[6][2],m_iPushButton[6][3]))&&!m_bFlag[5]){
       			// m_bFlag[9] marks a touch on button 6 that has not yet left it during this hold.
       			// Once a held finger is outside, m_bFlag[5] latches and blocks re-entry. Both
       			// clear on release.
       			m_bFlag[9]=true;
       		}else if(isTouch()){
       			m_bFlag[5]=true;
       		}else{
       			m_bFlag[5]=false;
       			m_bFlag[9]=false;
       		}
       		//抽的那一條東西
        	if(isTouch()&&(SquareCollision(m_iPushButton[6][0],m_iPushButton[6][1],m_iPushButton[6][2]+60,m_iPushButton[6][3]))&&!m_bFlag[4]&&m_bFlag[9]){
    				// Dragging right from button 6, whose rectangle is widened by 60 px, moves the
    				// right half of img2[0] by the finger's x minus its touch-down x, clamped to
    				// 0..60. m_bFlag[11] blocks the other buttons meanwhile.
    				m_bFlag[11] = true;//不能按其他按钮
    				m_iX[0]=getTouchX()-getTouchDownX();
    			 	if(fusumaTime==0){
	    			 	 fusumaTime++;
	    			}
    				if(m_iX[0]<=0){
    					m_iX[0] = 0;
    					fusumaFlag=false;
    				}
    				// Each time the drag reaches 60 after having been back at 0, fusumaCount
    				// increments and sound 46 plays. fusumaFlag latches until the drag returns to
    				// 0 or the finger lifts, so holding at 60 counts once.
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
            	// A hold that started outside the drag area latches m_bFlag[4], and no drag starts
            	// until release, even if the finger moves onto button 6.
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
			// Sprite animation, paused while the level overlay is open. State 0 plays
			// m_iCatAnimation1 once, and not during a fade, then switches to state 1. State 1
			// loops m_iCatAnimation2 and runs the m_iCount[1] countdown that MainMenuDraw uses for
			// its overlay frame.
			if (stageLvLMFlag[2]) {
						
			}else {
				if (m_bKerihimeFlag) {
					m_iCount[0]++;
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
			// Slide-in. Each m_iMenuBarX entry halves toward 0 using integer *100/200: 450, 225,
			// 112, 56, 28, 14, 7, 3, 1, 0. The loop stops after the first entry still at 450 or
			// more, so row k starts only once row k-1 has moved. The last array entry is left out
			// of this loop.
			if (m_bKerihimeFlag == false) {
				if (!m_bFlag[1]) {
					if (m_bFadeFlag) {
						
					}else {
						if (m_iNyankoMapFlag==0) {
							for (int i = 0; i < arraySize(m_iMenuBarX)-1; i++) {
								if (m_iMenuBarX[i]>=450) {
									m_iMenuBarX[i]=(m_iMenuBarX[i]*100/200);
									break;
								}else {
									m_iMenuBarX[i]=(m_iMenuBarX[i]*100/200);
								}
							}
							// m_bFlag[2] stays true while any of rows 0..4 is still moving or the
							// state-0 animation is still playing. MainMenuDraw and the input
							// checks read it as "slide-in running".
							if (m_iCatFlag[0]==0 || m_iMenuBarX[0]>=1 || m_iMenuBarX[1]>=1 || m_iMenuBarX[2]>=1 || m_iMenuBarX[3]>=1 || m_iMenuBarX[4]>=1) {
								m_bFlag[2] = true;
							}else {
								// On the tick the slide-in completes (m_bFlag[2] still true from
								// before), a pending daily stamp (m_iStampFlagDaySave 1) or a
								// server reward from itemData (m_iSPFadeFlag 1) starts fade type
								// 1, and the tick ends.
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
							// Map rows halve together, not in cascade. m_bFlag[13] also clears
							// once they are all at 0, which re-enables the map-row highlights.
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
						// Slide-out from the bottom up. Each tick, a row at 0 becomes 1 and ends
						// the pass, while rows already moving double up to 800. Rows therefore
						// leave one after another, starting with the last.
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
						// When rows 0..4 reach 800, the target in m_iMainMenuSelect runs. Each
						// target ends the tick with false.
						if (m_iMenuBarX[0]>=800 && m_iMenuBarX[1]>=800 && m_iMenuBarX[2]>=800 && m_iMenuBarX[3]>=800 && m_iMenuBarX[4]>=800) {
							if (m_iMainMenuSelect==0) {
							    m_iBAC[0]=0;
							    // Item 0 normally goes to title select 9. With
							    // m_iStageSelectLastSave 3, the map list is built and shown in
							    // this screen instead.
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
										// Rebuilds the map list and restarts the slide-in for map
										// mode. Rows and map rows go back to 450 and scroll speeds
										// to 0.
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
									// From course 48, regular maps whose first m_iRMNFlagSave
									// entry is 1 or more are added, up to 18. Every flagged
									// 1000-range and 2000-range map follows, with 1000 or 2000
									// added to its index.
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
									// Only five entries are shown, taken from the end of the list,
									// because row i shows entry m_iNMMP[0] - i - 1.
									m_iNMMP[0]=m_iNYNMT;
									if (m_iNMMP[0]>=5) {
										m_iNMMP[0]=5;
									}
									// Compares the new list with the 200-entry copy in
									// m_iMSNumberC. Any difference stores the new list and resets
									// the scroll to 92, while an unchanged list keeps the previous
									// scroll.
									boolean m_bCNYNMT=false;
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
										// Loads one name image per shown row, using the same
										// file-name rules as the reload during scrolling.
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
									// checkSale() just above may set errMessageFlag. When
									// errMessageTime reaches 108000 (72000 * 1.5) and the flag is
									// 12, an alert built from the four lines of m_sWarning2[60] is
									// shown. The timer resets whenever the threshold is passed.
									if (errMessageTime>=72000*1.5) {
										if (errMessageFlag==12) {
											aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s", m_sWarning2[60][0], m_sWarning2[60][1], m_sWarning2[60][2], m_sWarning2[60][3])));
										}
										errMessageTime=0;
									}
								}
							}else if (m_iMainMenuSelect==1) {
								// Items 1..4 lead to title selects 7, 3, 6 and 8. Each also raises
								// an unopened item's m_iMainMenuItemSave from 1 to 2, which
								// removes its badge.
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
								// Target 13 leads to title select 999, and targets 99 and 100 both
								// lead to 100001. The reset counters are left for MainMenuinit.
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
						// Map-mode exit. For 9999 and 10000 all map rows slide out together, each
						// doubling from 1. m_iNMNA stays true while any row is below 800.
						boolean m_iNMNA=false;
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
							// A chosen map opens the level overlay instead of leaving, unless the
							// overlay was just closed with a choice (stageLvLMFlag[3]). This
							// applies to regular maps other than 17 with level 0 cleared, and to
							// code 1038 with level 0 cleared. The overlay starts at the level
							// saved in stageLvLPositionSave.
							int m_iNYNMS=m_iNMMP[0]-1-m_iNyankoMapSelect;
							m_iMapStageSelect = 0;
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
							// Maps that do not open the overlay slide out directly, the same way
							// as for 9999 and 10000.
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
						// When every row is out: 9999 goes to title select 999. 10000 rebuilds
						// item mode, with rows back at 450, m_bFlag[2] set and the back counter
						// cleared. Anything else enters title select 9 for the chosen map.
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
								// m_iMSType (0, 1 or 2) records the range and m_iMapStageSelect
								// the index within it. The level is the overlay's choice when one
								// was made, else 0. m_iStageSelect comes from m_iRMPLSave, that
								// level's m_iRMNFlagSave entry is set to 2 when it is 2 or less,
								// and the level is stored in stageLvLPositionSave for the next
								// visit.
								m_iMapStageSelect = 0;
								if (m_iMSNumber[m_iNYNMS]<=999) {
									m_iMSType = 0;
									m_iMapStageSelect = m_iMSNumber[m_iNYNMS];
									if (stageLvLMFlag[3]) {
										stageLvLSelect= stageLvLMSelect[2];
									}else {
										stageLvLSelect = 0;
									}
									m_iStageSelect = m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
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
			// m_iCount[3] is the blink clock for highlights and badges. It stops while the level
			// overlay is open.
			if (stageLvLMFlag[2]) {
								
			}else {
				m_iCount[3]++;
			}
			// After the slide-in: touch bookkeeping in m_bFlag[6] and m_iCount[2], and the
			// m_bKerihimeFlag sequence.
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
					// Sequence intro: m_iCount[7] plays m_iCatAnimation1. At its end, state 1
					// begins, m_iCount[7] restarts and m_bFlag[10] is set. The blue band widens
					// every tick meanwhile.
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
					m_iX[4] = (m_iX[4]*2)+1;
					if (m_iX[4]>=getWidth()) {
						m_iX[4] = getWidth();
					}
				}
				// After the intro, m_iCount[8] waits 10 ticks, then m_iCount[7] advances every
				// tick. Past the table length the sprite state becomes 2. At 60 fade type 1 starts
				// and every m_bOnOFFFlag entry clears.
				if (m_bFlag[10]) {
					m_iCount[8]++;
					if (m_iCount[8]>=10) {
						m_iCount[7]++;
						if (m_iCount[7]>=arraySize(m_iCatAnimation2)) {
							m_iCatFlag[0] = 2;
						}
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
			// Reached when no branch above returned. First-run popups come in a fixed order: 2
			// while m_iMainMenuTextFlagSave[3] is 0 and 4 while m_iItemShopFlagSave is 0, both
			// from course 7. Popup 14 also marks m_iMessageFlagSave[2] and reruns MainMenuinit.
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
	        	// With no popup due, the tick returns true, after one MainMenuinit when
	        	// powerUpInit_UnitAdoption is set. Every other path in this method returns false.
	        	if(powerUpInit_UnitAdoption) {
					MainMenuinit();
					powerUpInit_UnitAdoption=false;
				}
	        	return true;
	        }
        return false;
    }


    /**
     * Ticks left before the next interstitial request. It counts down in MainMenuUpdate and is
     * reloaded in MainMenuinit and when it reaches 0.
     */
    private float Ads4399Tiem =0;

    /**
     * Resets the menu for a visit. It also runs from MainMenuUpdate after popup 14 and when
     * powerUpInit_UnitAdoption is set. In order: restart the countdown, clear per-visit state, lay
     * out rectangles, build the panel text, reload images, roll the day, apply daily server
     * grants, rebuild the map list, reset the level overlay, then save(). Later steps rely on
     * m_iStageLv, m_iStageCourseSave and the text flags being loaded already.
     */
    void MainMenuinit() {

        Ads4399Tiem = AdsTime_4399 * 20.0F;

        // Loads the ad with the localized lang value as its l parameter; it is hidden again
        // further down.
        aAd.getInstance().load(aString.format("l=%s", aUtilityBase.localize("lang")));

        // Records the current timestamp in nekoBaseTimestampSave each time the menu is entered.
        nekoBaseTimestampSave = aUtilityBase.getTimeStamp();

        // Clears the drag attempt, so the 100-drag window always starts fresh on entry.
        fusumaTime = 0;
        fusumaCount = 0;
        fusumaFlag = false;
        for (int i = 0; i < arraySize(m_iPosterFlag); i++)
        {
            m_iPosterFlag[i] = 0;
        }
        for (int i = 0; i < arraySize(gatyaMillionFlag); i++)
        {
            gatyaMillionFlag[i] = false;
        }

        m_bStoragePageFlag = false;

        // Negative m_iExperiencePointSave values are raised to 0 before anything draws them.
        if(m_iExperiencePointSave.get()<=0)
        {
            m_iExperiencePointSave.set(0);
        }

        m_iValueSPType = 0;
        m_iValueSPTmp = 0;

        // m_iStageMoney mirrors m_iStageLv below 3 and is 1 from level 3 upward.
        if(m_iStageLv < 3)
        {
            m_iStageMoney = m_iStageLv;
        }else
        {
            m_iStageMoney = 1;
        }

        m_iMapStageSelect = 0;

        aAd.getInstance().hide();

        int i = 0;
        // Loop that initializes push button values
        for (i = 0; i < arraySize(m_iPushButton); i++) {
            for (int k = 0; k < arraySize(m_iPushButton[i]); k++) {
                // Every rectangle starts at -1000, so buttons not laid out below sit outside the
                // screen and cannot be hit.
                m_iPushButton[i][k] = -1000;
            }
        }

        {
            m_iItemShopFlag = 0;
        }

            // Button 5 matches its drawn image at (4, 541), size 95x95.
            m_iPushButton[5][0] = 4;		// x
            m_iPushButton[5][1] = 541;		// y
            m_iPushButton[5][2] = 95;		// x1
            m_iPushButton[5][3] = 95;		// y1

               // Button 6 is the drag handle for the right half of img2[0]. The drag test in
               // MainMenuUpdate widens it by 60 px.
               m_iPushButton[6][0] = m_iRetina4inchX/2+546;    // x
            m_iPushButton[6][1] = 331;     // y
            m_iPushButton[6][2] = 100;     // x1
            m_iPushButton[6][3] = 88;      // y1

            m_iPushButton[13][0] = m_iRetina4inchX+344;	// x
            m_iPushButton[13][1] = 560;	// y
            m_iPushButton[13][2] = 247;	// x1
            m_iPushButton[13][3] = 88;	// y1

        m_iPushButton[14][0] = m_iRetina4inchX+680;	// x
        m_iPushButton[14][1] = 552;	// y
        m_iPushButton[14][2] = 88;	// x1
        m_iPushButton[14][3] = 88;	// y1

        m_iPushButton[15][0] = m_iRetina4inchX+626;	// x
        m_iPushButton[15][1] = -30;	// y
        m_iPushButton[15][2] = 88;	// x1
        m_iPushButton[15][3] = 88;	// y1

        m_iPushButton[10][0] = m_iRetina4inchX+884;	// x
        m_iPushButton[10][1] = 59;	// y
        m_iPushButton[10][2] = 88;	// x1
        m_iPushButton[10][3] = 88;	// y1

        // The IAP button rectangle, 127 px right of the back button, matching where MainMenuDraw
        // places imgIAPCommon.
        m_Yodo1Button[1][0] = 131;
        m_Yodo1Button[1][1] = 541;
        m_Yodo1Button[1][2] = 95;
        m_Yodo1Button[1][3] = 95;

            // Matches the image MainMenuDraw places at width - 300 and height / 2 - 60.
            m_Yodo1Button[2][0] = getWidth()-300+m_iRetina4inchX;
            m_Yodo1Button[2][1] = getHeight()/2-60;
            m_Yodo1Button[2][2] = 95;
            m_Yodo1Button[2][3] = 95;

        // Rows start 450 px out, so the cascade in MainMenuUpdate slides them in.
        for(int i1 = 0; i1< arraySize(m_iMenuBarX); i1++)
        {
            m_iMenuBarX[i1] = 450;
        }

        for(int i1 = 0; i1< arraySize(m_iNMMBX); i1++)
        {
            m_iNMMBX[i1] = 450;
        }

        for(int i2 = 0; i2< arraySize(m_iNMPushButton); i2++)
        {
            m_iNMPushButton[i2][0] = -1000;
        }

        for(int i1 = 0; i1< arraySize(m_iNMBAC); i1++)
        {
            m_iNMBAC[i1] = 0;
        }

        int sub = 0;

        for(int i2 = 0; i2< arraySize(m_iNMPushButton); i2++)
        {
            // Map-row rectangles one row (92 px) apart: y 67, 159, 251, 343 and 435 for five rows.
            // Touch tests add m_iNMMBY to the y.
            m_iNMPushButton[i2][0] = 20; //x
            m_iNMPushButton[i2][1] = ((sub*72)+(67))+(sub*20); //y
            m_iNMPushButton[i2][2] = 381;	//x1
            m_iNMPushButton[i2][3] = 88;	//y1
            sub++;
        }

        // Releases every text object, so the setText calls below only create fresh ones. setText
        // is skipped for an object that is still created.
        for (i = 0; i < arraySize(text); i++)
        {
            if(text[i].isCreated())
            {
                text[i].release();
            }
        }

        // Once m_iOrganizationSave is 1 or more, message group 2 (U) is queued for its first
        // showing by moving its flag from 0 to 1.
        if(m_iOrganizationSave >= 1)
        {
            if(m_iMainMenuTextFlagSave[2] == 0)
            {
                m_iMainMenuTextFlagSave[2] = 1;
            }
        }

        // When any group has been shown (flag 2), a random message is drawn from the shown groups.
        // number counts their entries, with W two shorter when m_iModePlusSave is 0. The pick is
        // then shifted past unshown groups. With 8 usable W entries, 4 unshown P entries and 3
        // shown U entries, number is 11, and a pick of 9 becomes 13, which is U[1].
        if(m_iMainMenuTextFlagSave[0] >= 2 || m_iMainMenuTextFlagSave[1] >= 2 || m_iMainMenuTextFlagSave[2] >= 2
                || m_iMainMenuTextFlagSave[3] >= 2 || m_iMainMenuTextFlagSave[4] >= 2)
        {
            m_iMainMenuTextType = 5;
            int number = 0;
            if(m_iMainMenuTextFlagSave[0] >= 2)
            {
                int sub2 = 0;
                if(m_iModePlusSave == 0)
                {
                    sub2 = 2;
                }
                number += arraySize(m_sMainMenuW)-sub2;
            }
            if(m_iMainMenuTextFlagSave[1] >= 2)
            {
                number += arraySize(m_sMainMenuP);
            }
            if(m_iMainMenuTextFlagSave[2] >= 2)
            {
                number += arraySize(m_sMainMenuU);
            }
            if(m_iMainMenuTextFlagSave[3] >= 2)
            {
                number += arraySize(m_sMainMenuT);
            }
            if(m_iMainMenuTextFlagSave[4] >= 2)
            {
                number += arraySize(m_sMainMenuB);
            }
            m_iMainMenuText = aMath.rand(number);
            int iNumb3 = 0;

            if(m_iModePlusSave == 0)
            {
                iNumb3 = 2;
            }

            if(m_iMainMenuText >= 0 && m_iMainMenuTextFlagSave[0] == 0)
            {
                m_iMainMenuText += arraySize(m_sMainMenuW)-iNumb3;
            }

            if(m_iMainMenuText >= arraySize(m_sMainMenuW)-iNumb3 && m_iMainMenuTextFlagSave[1] == 0)
            {
                m_iMainMenuText += arraySize(m_sMainMenuP);
            }

            if(m_iMainMenuText >= arraySize(m_sMainMenuW)-iNumb3+arraySize(m_sMainMenuP) && m_iMainMenuTextFlagSave[2] == 0)
            {
                m_iMainMenuText += arraySize(m_sMainMenuU);
            }

            if(m_iMainMenuText >= arraySize(m_sMainMenuW)-iNumb3+arraySize(m_sMainMenuP)+arraySize(m_sMainMenuU) && m_iMainMenuTextFlagSave[3] == 0)
            {
                m_iMainMenuText += arraySize(m_sMainMenuT);
            }

            sub = 0;
            if(m_iModePlusSave == 0)
            {
                sub = 2;
            }
            // Only the first five lines of the picked message are rendered, into text[0..4].
            for (i = 0; i < 5; i++)
            {
                if(!text[i].isCreated())
                {
                    if(m_iMainMenuText < arraySize(m_sMainMenuW)-sub)
                    {
                        text[i].setText(m_sMainMenuW[m_iMainMenuText][i], "FONT_SYSTEM_BOLD", 30, 1);
                    }else
                    if(m_iMainMenuText < (arraySize(m_sMainMenuW)-sub)+arraySize(m_sMainMenuP))
                    {
                        text[i].setText(m_sMainMenuP[m_iMainMenuText-(arraySize(m_sMainMenuW)-sub)][i], "FONT_SYSTEM_BOLD", 30, 1);
                    }else
                    if(m_iMainMenuText < arraySize(m_sMainMenuW)-sub+arraySize(m_sMainMenuP)+arraySize(m_sMainMenuU))
                    {
                        text[i].setText(m_sMainMenuU[m_iMainMenuText-(arraySize(m_sMainMenuW)-sub)-arraySize(m_sMainMenuP)][i], "FONT_SYSTEM_BOLD", 30, 1);
                    }else
                    if(m_iMainMenuText < arraySize(m_sMainMenuW)-sub+arraySize(m_sMainMenuP)+arraySize(m_sMainMenuU)+arraySize(m_sMainMenuT))
                    {
                        text[i].setText(m_sMainMenuT[m_iMainMenuText-(arraySize(m_sMainMenuW)-sub)-arraySize(m_sMainMenuP)-arraySize(m_sMainMenuU)][i], "FONT_SYSTEM_BOLD", 30, 1);
                    }else
                    {
                        text[i].setText(m_sMainMenuB[m_iMainMenuText-(arraySize(m_sMainMenuW)-sub)-arraySize(m_sMainMenuP)-arraySize(m_sMainMenuU)-arraySize(m_sMainMenuT)][i], "FONT_SYSTEM_BOLD", 30, 1);

                    }

                }

            }

        }

        // Groups show their first message once: W on the first visit (flag 0), the others when
        // their flag is 1. Each then moves to 2, joining the random pool, and its item is marked
        // unopened (0 to 1). Later blocks release and overwrite the text, so the last group
        // handled is the one shown.
        if(m_iMainMenuTextFlagSave[0] == 0)
        {
            m_iMainMenuTextType = 0;
            m_iMainMenuTextFlagSave[0] = 2;

            if(m_iMainMenuItemSave[0] == 0)
            {
                m_iMainMenuItemSave[0] = 1;
            }

            for (i = 0; i < arraySize(text); i++)
            {
                if(text[i].isCreated())
                {
                    text[i].release();
                }
            }

            // W's first message renders as many lines as the entry holds; the other groups render
            // five.
            for (i = 0; i < arraySize(m_sMainMenuW[0]); i++)
            {
                if(!text[i].isCreated())
                {
                    text[i].setText(m_sMainMenuW[0][i], "FONT_SYSTEM_BOLD", 30, 1);
                }
            }
        }
        if(m_iMainMenuTextFlagSave[1] == 1)
        {
            m_iMainMenuTextType = 1;
            m_iStampTxtFlag = 1;

            for (i = 0; i < arraySize(text); i++)
            {
                if(text[i].isCreated())
                {
                    text[i].release();
                }
            }

            for (i = 0; i < 5; i++)
            {
                if(!text[i].isCreated())
                {
                    text[i].setText(m_sMainMenuP[0][i], "FONT_SYSTEM_BOLD", 30, 1);
                }
            }
            m_iMainMenuTextFlagSave[1] = 2;

            if(m_iMainMenuItemSave[1] == 0)
            {
                m_iMainMenuItemSave[1] = 1;
            }
        }
        if(m_iMainMenuTextFlagSave[2] == 1)
        {
            m_iMainMenuTextType = 2;
            m_iStampTxtFlag = 2;

            for (i = 0; i < arraySize(text); i++)
            {
                if(text[i].isCreated())
                {
                    text[i].release();
                }
            }

            for (i = 0; i < 5; i++)
            {
                if(!text[i].isCreated())
                {
                    text[i].setText(m_sMainMenuU[0][i], "FONT_SYSTEM_BOLD", 30, 1);
                }
            }
            m_iMainMenuTextFlagSave[2] = 2;

            if(m_iMainMenuItemSave[2] == 0)
            {
                m_iMainMenuItemSave[2] = 1;
            }
        }
        if(m_iMainMenuTextFlagSave[3] == 1)
        {
            m_iStampTxtFlag = 3;
            m_iMainMenuTextType = 3;

            for (i = 0; i < arraySize(text); i++)
            {
                if(text[i].isCreated())
                {
                    text[i].release();
                }
            }

            for (i = 0; i < 5; i++)
            {
                if(!text[i].isCreated())
                {
                    text[i].setText(m_sMainMenuT[0][i], "FONT_SYSTEM_BOLD", 30, 1);
                }
            }
            m_iMainMenuTextFlagSave[3] = 2;

            if(m_iMainMenuItemSave[3] == 0)
            {
                m_iMainMenuItemSave[3] = 1;
            }
        }
        if(m_iMainMenuTextFlagSave[4] == 1)
        {
            m_iStampTxtFlag = 4;
            m_iMainMenuTextType = 4;

            for (i = 0; i < arraySize(text); i++)
            {
                if(text[i].isCreated())
                {
                    text[i].release();
                }
            }

            for (i = 0; i < 5; i++)
            {
                if(!text[i].isCreated())
                {
                    text[i].setText(m_sMainMenuB[0][i], "FONT_SYSTEM_BOLD", 30, 1);
                }
            }
            m_iMainMenuTextFlagSave[4] = 2;

           if(m_iMainMenuItemSave[4] == 0)
            {
                m_iMainMenuItemSave[4] = 1;
            }
        }

        // The m_sWarning2[36] lines go into text[10] onward, where MainMenuDraw reads them.
        for (i = 0; i < arraySize(m_sWarning2[36]); i++)
        {
            if(!text[i+10].isCreated())
            {
                text[i+10].setText(m_sWarning2[36][i], "FONT_SYSTEM_BOLD", 30, 1);
            }
        }

        for(int i1=0; i1< arraySize(m_iX); i1++)
        {
            m_iX[i1] = 0;
        }

        // Clears every m_bFlag, then sets m_bFlag[2], so each visit begins in the slide-in state.
        for(int i3=0; i3< arraySize(m_bFlag); i3++)
        {
            m_bFlag[i3] = false;
        }
        m_bFlag[2] = true;

        for(int i3=0; i3< arraySize(m_iCount); i3++)
        {
            m_iCount[i3] = 0;
        }

        for(int i4=0; i4< arraySize(m_iMenuNameX); i4++)
        {
            m_iMenuNameX[i4] = 0;
        }

        for(int i1=0; i1< arraySize(m_iBAC); i1++)
        {
            m_iBAC[i1] = 0;
        }

        for(int i1=0; i1< arraySize(m_iIBAC); i1++)
        {
            m_iIBAC[i1] = 0;
        }

        for(int i1=0; i1< arraySize(m_iGBAC); i1++)
        {
            m_iGBAC[i1] = 0;
        }

        for(int i1=0; i1< arraySize(m_iOBAC); i1++)
        {
            m_iOBAC[i1] = 0;
        }

        for(int i1=0; i1< arraySize(m_iUBAC); i1++)
        {
            m_iUBAC[i1] = 0;
        }

        for(int i1=0; i1< arraySize(m_iPBAC); i1++)
        {
            m_iPBAC[i1] = 0;
        }

        for(int i1=0; i1< arraySize(m_iTBAC); i1++)
        {
            m_iTBAC[i1] = 0;
        }

        // Releases img entries from 6 up to six before the end; the entries needed here are
        // reloaded below.
        for(int i5=6; i5< arraySize(img)-6; i5++)
        {
            if(img[i5].isCreated())
            {
                img[i5].release();
            }
        }

        for(int i6=0; i6< arraySize(m_iSpeed); i6++)
        {
            m_iSpeed[i6] = 0;
        }

        for(int i7=0; i7< arraySize(m_drateno); i7++)
        {
            m_drateno[i7] = 0;
        }

        ImagesRelease();

        // img[10], img[11] and img2[7] are released and then loaded again, so every visit reloads
        // them from the localized files.
        if(img[10].isCreated())
        {
            img[10].release();
        }

        if(!img[10].isCreated())
        {
            img[10].load(aUtilityBase.localize(aString.format("img%03d.png", 33)), aUtilityBase.localize(aString.format("img%03d.imgcut", 33)));
        }

        if(img[11].isCreated())
        {
            img[11].release();
        }

        if(!img[11].isCreated())
        {
            img[11].load(aUtilityBase.localize(aString.format("img%03d.png", 25)), aUtilityBase.localize(aString.format("img%03d.imgcut", 25)));
        }

        if(img2[7].isCreated())
        {
            img2[7].release();
        }

        if(!img2[7].isCreated())
        {
            img2[7].load(aUtilityBase.localize(aString.format("clear01.png")));
        }

        for(int i1=0; i1< arraySize(m_bSndPushFlag); i1++)
        {
            m_bSndPushFlag[i1] = false;
        }

        m_iMainMenuValue = 0;

        for(i = 0; i< arraySize(m_iMainMenuItemSave); i++)
        {
            if(m_iMainMenuItemSave[i] >= 1)
            {

            }
        }

        // The item menu always has five items. Items that are hidden or locked get no rectangle
        // and stay at -1000.
        m_iMainMenuValue = 5;
        int sub2 = 0;
        // Lays out item rectangles in the same order as MainMenuDraw's visible row counter j:
        // shown items get consecutive rows at 92 px steps, and skipped items leave no gap.
        for(i = 0; i< arraySize(m_iMainMenuItemSave); i++)
        {
            if(m_iStageLv>=3&&i==3)
            {

            }else
            {
                if(m_iMainMenuItemSave[i] >= 1)
                {
                    m_iPushButton[i][0] = 20; //x
                    m_iPushButton[i][1] = ((sub2*72)+(67))+(sub2*20); //y
                    m_iPushButton[i][2] = 381;	//x1
                    m_iPushButton[i][3] = 88;	//y1
                    sub2++;
                }
            }
        }

        // Initialization
        m_Cal = Calendar.getInstance();

        // The saved value of the date
        int iSavedTime =0;
        // All-zero saved fields mean no date is stored. The saved month is kept 0-based, as
        // Calendar.MONTH returns it, hence the + 1 here and for the current date.
        if(m_iYearSave[1] == 0 && m_iMonthSave[1] == 0 && m_iDaySave[1] == 0)
        {
            iSavedTime = 0;
        }else
        {
            iSavedTime = differenceDays(m_iYearSave[1], m_iMonthSave[1]+1, m_iDaySave[1], 0, 0, 0);
        }

        // The current date
        int iCurTime = differenceDays(m_Cal.get(Calendar.YEAR), m_Cal.get(Calendar.MONTH)+1, m_Cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // Take the difference of the day
        int iTmp = iCurTime-iSavedTime;

        // Every filled week stamp clears the daily stamp flag; the first empty one checks for a day change
        for(i =0; i<arraySize(m_iStampWeekSave); i++)
        {
            if(m_iStampWeekSave[i]!=0)
            {
                m_iStampFlagDaySave = 0;
                continue;
            }
            // When the difference reaches 60*60*24, the saved date rolls to today, every server
            // item's free flag clears, and, if m_iStampValueSave is 1 or more, m_iStampFlagDaySave
            // is raised. That makes MainMenuUpdate start a fade after the slide-in.
            if(iTmp >= 60*60*24)
            {
                m_iYearSave[1] = m_Cal.get(Calendar.YEAR);
                m_iMonthSave[1] = m_Cal.get(Calendar.MONTH);
                m_iDaySave[1] = m_Cal.get(Calendar.DAY_OF_MONTH);
                for(int i2 = 0; i2< ServerDataManager.getInstance().getItemDataCount(); i2++)
                {
                    ServerItemData sData = ServerDataManager.getInstance().getItemData(i2);
                    my_sale.setFreeFlag(sData.getEventNumber(), false);
                }

                if(m_iStampValueSave >=1)
                {
                    m_iStampFlagDaySave = 1;
                }
            }
            break;
        }

        // The same roll outside the stamp loop, so free flags also reset when every stamp slot is
        // already filled and the loop never reaches its check.
        if(iTmp >= 60*60*24)
        {
            m_iYearSave[1] = m_Cal.get(Calendar.YEAR);
            m_iMonthSave[1] = m_Cal.get(Calendar.MONTH);
            m_iDaySave[1] = m_Cal.get(Calendar.DAY_OF_MONTH);
            for(int i2 = 0; i2< ServerDataManager.getInstance().getItemDataCount(); i2++)
            {
                ServerItemData sData = ServerDataManager.getInstance().getItemData(i2);
                my_sale.setFreeFlag(sData.getEventNumber(), false);
            }
        }
        // If Day comes back behind
        if(iTmp <= -1)
        {
            // When the date has gone back by more than 60*60*24*3, the stamp value resets,
            // every-day bonus counters are zeroed, and the saved date moves to three days after
            // today.
            if(iTmp < -60*60*24*3)
            {
                m_iStampValueSave =0;
                for(int i2 = 0; i2< ServerDataManager.getInstance().getItemDataCount(); i2++)
                {
                    ServerItemData sData = ServerDataManager.getInstance().getItemData(i2);
                    if(sData.getEveryDayFlag())
                    {
                        my_sale.setBonusFlag(sData.getEventNumber(), 0);
                    }
                }
                Calendar cal = Calendar.getInstance();
                m_Cal = Calendar.getInstance();
                cal.set(m_Cal.get(Calendar.YEAR), m_Cal.get(Calendar.MONTH),m_Cal.get(Calendar.DAY_OF_MONTH),m_Cal.get(Calendar.HOUR_OF_DAY),m_Cal.get(Calendar.MINUTE), m_Cal.get(Calendar.SECOND));
                cal.add(Calendar.DAY_OF_MONTH, 3);
                m_iYearSave[1] = cal.get(Calendar.YEAR);
                m_iMonthSave[1] = cal.get(Calendar.MONTH);
                m_iDaySave[1] = cal.get(Calendar.DAY_OF_MONTH);
            }
        }

        m_iSPFadeFlag = 0;
        // saved data
        if(m_iSPYearSave == 0 && m_iSPMonthSave == 0 && m_iSPDaySave == 0)
        {
            iSavedTime = 0;
        }else
        {
            iSavedTime = differenceDays(m_iSPYearSave, m_iSPMonthSave+1, m_iSPDaySave, 0, 0, 0);
        }
        // current time
        iCurTime = differenceDays(m_Cal.get(Calendar.YEAR), m_Cal.get(Calendar.MONTH)+1, m_Cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // day difference
        iTmp = iCurTime-iSavedTime;

        // tmp is the current timestamp used to test which server items are active.
        double tmp = aUtilityBase.getTimeStamp();
        // Daily reward grant. It runs only with no stamp fade pending, when m_dGetTimeSave lies
        // between 600 units ahead of now and 60*60*36 behind, and when the SP date is not ahead of
        // today. Otherwise m_bFirstCatFoodSave is dropped.
        if(m_iStampFlagDaySave ==0)
        if(aUtilityBase.getTimeStamp() - m_dGetTimeSave >= -600 && aUtilityBase.getTimeStamp() - m_dGetTimeSave <= 60*60*36 && iTmp >= 0)
        {

            for(int i1 = 0; i1< ServerDataManager.getInstance().getItemDataCount(); i1++)
            {
                ServerDataManager.getInstance().getItemData(i1);
                // m_bFirstCatFoodSave is dropped when no server item carries event number 1.
                if(m_bFirstCatFoodSave)
                {
                    int iFlag = 0;
                    for(int i2 = 0; i2< ServerDataManager.getInstance().getItemDataCount(); i2++)
                    {
                        ServerItemData sData = ServerDataManager.getInstance().getItemData(i2);
                        if(sData.getEventNumber() == 1)
                        {
                            iFlag = 1;
                            break;
                        }
                    }
                    if(iFlag == 0)
                    {
                        m_bFirstCatFoodSave = false;
                    }
                }

                // An active item with event number 1 is skipped once m_bFirstCatFoodSave is false.
                boolean bRet = true;
                ServerItemData sData = ServerDataManager.getInstance().getItemData(i1);
                if(ServerDataManager.getInstance().getItemData(i1).isActive(tmp))
                {

                    if(sData.getEventNumber() == 1)
                    {
                        if(!m_bFirstCatFoodSave)
                        {
                            bRet = false;
                        }
                    }

                    // Process of preferential product
                    if(bRet)
                    {
                        // Every-day items grant while their bonus counter is above 0 and decrement
                        // it. Other items grant only at exactly 1 and then set it to 2. The free
                        // flag blocks a second grant until the next day roll. Only item numbers
                        // that itemData handles qualify, and the loop stops at the first grant.
                        int iVal = my_sale.getBonusFlag(sData.getEventNumber());
                        if(sData.getEveryDayFlag())
                        {
                            if(iVal > 0 && !my_sale.getFreeFlag(sData.getEventNumber()))
                            {
                                if(sData.getItemNumber() == 0 || sData.getItemNumber() == 1 || sData.getItemNumber() == 3 || sData.getItemNumber() == 4
                                        || sData.getItemNumber() == 6 || sData.getItemNumber() == 7 || sData.getItemNumber() == 8
                                        || sData.getItemNumber() == 9 || sData.getItemNumber() == 10
                                        || sData.getItemNumber() == 200 || sData.getItemNumber() == 201 || sData.getItemNumber() == 202 || sData.getItemNumber() == 203)
                                {
                                    my_sale.setBonusFlag(sData.getEventNumber(), iVal - 1);
                                    my_sale.setFreeFlag(sData.getEventNumber(), true);
                                    itemData(sData);
                                    break;
                                }
                            }
                        }else
                        {
                            if(iVal == 1 && !my_sale.getFreeFlag(sData.getEventNumber()))
                            {
                                if(sData.getItemNumber() == 0 || sData.getItemNumber() == 1 || sData.getItemNumber() == 3 || sData.getItemNumber() == 4
                                        || sData.getItemNumber() == 6 || sData.getItemNumber() == 7 || sData.getItemNumber() == 8
                                        || sData.getItemNumber() == 9 || sData.getItemNumber() == 10
                                        || sData.getItemNumber() == 200 || sData.getItemNumber() == 201 || sData.getItemNumber() == 202 || sData.getItemNumber() == 203)
                                {
                                    my_sale.setBonusFlag(sData.getEventNumber(), 2);
                                    my_sale.setFreeFlag(sData.getEventNumber(), true);
                                    itemData(sData);
                                    break;
                                }
                            }
                        }
                    }
                }else
                {
                    // An inactive event-1 item also drops m_bFirstCatFoodSave.
                    if(sData.getEventNumber() == 1)
                    {
                        m_bFirstCatFoodSave = false;
                    }
                }
            }
        }else
        {
            m_bFirstCatFoodSave = false;
        }

        // Items 301 and 302 consume their bonus the same way and clear gatyaRareSallOSave or
        // gatyaRareSallTSave. Each pass stops at the first active item with that number. After an
        // itemData grant m_iSPFadeFlag is 1, so these passes change nothing.
        if(aUtilityBase.getTimeStamp() - m_dGetTimeSave >= -600 && aUtilityBase.getTimeStamp() - m_dGetTimeSave <= 60*60*36 && iTmp >= 0)
        {

            for(int i1 = 0; i1< ServerDataManager.getInstance().getItemDataCount(); i1++)
            {

                ServerItemData sData = ServerDataManager.getInstance().getItemData(i1);


                // Process of preferential product
                if(ServerDataManager.getInstance().getItemData(i1).isActive(tmp))
                {
                    int iVal = my_sale.getBonusFlag(sData.getEventNumber());
                    if(sData.getEveryDayFlag())
                    {
                        if(sData.getItemNumber() == 301)
                        {
                            if(m_iSPFadeFlag == 0 && m_iStampFlagDaySave == 0)
                            {
                                m_iSPCount = 0;
                                if(iVal > 0 && !my_sale.getFreeFlag(sData.getEventNumber()))
                                {
                                    my_sale.setBonusFlag(sData.getEventNumber(), iVal - 1);
                                    my_sale.setFreeFlag(sData.getEventNumber(), true);
                                    gatyaRareSallOSave = false;
                                }
                            }
                                                    break;
                        }
                    }else
                    {
                        if(sData.getItemNumber() == 301)
                        {
                            if(m_iSPFadeFlag == 0 && m_iStampFlagDaySave == 0)
                            {
                                m_iSPCount = 0;
                                if(iVal == 1 && !my_sale.getFreeFlag(sData.getEventNumber()))
                                {
                                    my_sale.setBonusFlag(sData.getEventNumber(), 2);
                                    my_sale.setFreeFlag(sData.getEventNumber(), true);
                                    gatyaRareSallOSave = false;
                                }

                                                        }
                            break;
                        }
                    }
                }
            }

            for(int i1 = 0; i1< ServerDataManager.getInstance().getItemDataCount(); i1++) {

                ServerItemData sData = ServerDataManager.getInstance().getItemData(i1);
                // Process of preferential product
                if(ServerDataManager.getInstance().getItemData(i1).isActive(tmp))
                {
                    int iVal = my_sale.getBonusFlag(sData.getEventNumber());
                    if(sData.getEveryDayFlag())
                    {
                        if(sData.getItemNumber() == 302)
                        {
                            if(m_iSPFadeFlag == 0 && m_iStampFlagDaySave == 0)
                            {
                                m_iSPCount = 0;
                                if(iVal > 0 && !my_sale.getFreeFlag(sData.getEventNumber()))
                                {
                                    my_sale.setBonusFlag(sData.getEventNumber(), iVal - 1);
                                    my_sale.setFreeFlag(sData.getEventNumber(), true);
                                    gatyaRareSallTSave = false;
                                }
                            }
                            break;
                        }
                    }else
                    {
                        if(sData.getItemNumber() == 302)
                        {
                            if(m_iSPFadeFlag == 0 && m_iStampFlagDaySave == 0)
                            {
                                m_iSPCount = 0;
                                if(iVal == 1 && !my_sale.getFreeFlag(sData.getEventNumber()))
                                {
                                    my_sale.setBonusFlag(sData.getEventNumber(), 2);
                                    my_sale.setFreeFlag(sData.getEventNumber(), true);
                                    gatyaRareSallTSave = false;
                                }

                            }
                            break;
                        }
                    }
                }
            }

            for(int i1 = 0; i1< ServerDataManager.getInstance().getItemDataCount(); i1++) {
                ServerItemData sData = ServerDataManager.getInstance().getItemData(i1);
                if(ServerDataManager.getInstance().getItemData(i1).isActive(tmp))
                {
                    int iVal = my_sale.getBonusFlag(sData.getEventNumber());
                    if(sData.getEveryDayFlag())
                    {

                        // Free Msg Frist Slot
                        if(sData.getItemNumber() == 300)
                        {
                            // Item 300 arms the poster: slot 0, which opens by itself, only when
                            // the bonus is available, and slot 1, the button, always. The message
                            // goes to m_sSPComment[0]. A null message clears both slots. Either
                            // way the pass stops at the first active item 300.
                            if (m_iSPFadeFlag == 0 && m_iStampFlagDaySave == 0) {
                                m_iSPCount = 0;
                                if (iVal > 0 && !my_sale.getFreeFlag(sData.getEventNumber())) {
                                    m_iPosterFlag[0] = 1;
                                }
                                m_iPosterFlag[1] = 1;

                                for(int i2 = 0; i2< arraySize(m_sSPComment); i2++) {
                                    m_sSPComment[i2] = " ";
                                }
                                m_sSPComment[0] = sData.getMessage();

                                if (m_sSPComment[0] != null) {
                                    if (iVal > 0 && !my_sale.getFreeFlag(sData.getEventNumber())) {
                                        my_sale.setBonusFlag(sData.getEventNumber(), iVal - 1);
                                        my_sale.setFreeFlag(sData.getEventNumber(), true);
                                    }
                                    break;
                                } else {
                                    m_iPosterFlag[0] = 0;
                                    m_iPosterFlag[1] = 0;
                                }
                            }
                            break;
                        }
                    }else
                    {

                        // Free Msg Frist Slot
                        if(sData.getItemNumber() == 300)
                        {
                            if(m_iSPFadeFlag == 0 && m_iStampFlagDaySave == 0)
                            {
                                m_iSPCount = 0;
                                if(iVal == 1 && !my_sale.getFreeFlag(sData.getEventNumber()))
                                {
                                    m_iPosterFlag[0] = 1;
                                }
                                m_iPosterFlag[1] = 1;

                                for(int i2 = 0; i2< arraySize(m_sSPComment); i2++)
                                {
                                    m_sSPComment[i2] = " ";
                                }
                                m_sSPComment[0] = sData.getMessage();

                                if(m_sSPComment[0] != null)
                                {
                                    if(iVal == 1 && !my_sale.getFreeFlag(sData.getEventNumber()))
                                    {
                                        my_sale.setBonusFlag(sData.getEventNumber(), 2);
                                        my_sale.setFreeFlag(sData.getEventNumber(), true);
                                    }
                                    break;
                                }else
                                {
                                    m_iPosterFlag[0] = 0;
                                    m_iPosterFlag[1] = 0;
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }

        // errMessageFlag is reset before checkSale(), so only this visit's check can set it.
        errMessageFlag = 0;

        checkSale();

        // Viewed entries move from 1 to 2 on each visit.
        for(int i2 = 0; i2< arraySize(m_iTCViewSave); i2++)
        {
            if(m_iTCViewSave[i2] == 1)
            {
                m_iTCViewSave[i2] = 2;
            }
        }

            m_bTCFlag = false;
            m_bTFFlag = false;

            // At 30 or more stamps, every stamp flag and the count reset.
            if(m_iStampCountSave >= 30)
            {
                for(int i1 = 0; i1< arraySize(m_iStampFlagSave); i1++)
                {
                    m_iStampFlagSave[i1] = 0;
                }

                m_iStampCountSave = 0;
            }

        // Entering while the m_bKerihimeFlag sequence was active restores m_iStageSelect from the
        // saved present location. The sequence flags are then cleared.
        if(m_bKerihimeFlag)
        {
            m_iStageSelect = m_iStagePresentLocationSave[m_iStageLv];
        }
        m_bKerihimeFlag = false;
        m_bKerihimeSelectFlag = false;
        m_bKerihimeStageType = false;

        // Button 16 gets a rectangle under the same conditions MainMenuDraw uses to show it.
        // Otherwise it stays at -1000.
        if(_Ja_And_En_ == 0)
        {
            if(m_iStageLv < 3 && m_iStageCourseSave[0] >= 7)
            {
                m_iPushButton[16][0] = m_iRetina4inchX + 596;
                m_iPushButton[16][1] = 60;
                m_iPushButton[16][2] = 254;
                m_iPushButton[16][3] = 88;
            }
        }

        m_bKerihimePopFlag = false;

        // Arms the gift popups that MainMenuUpdate shows after the slide-in. The first assignment
        // goes through SaveData.getInstance().
        if(load5())
        {
            if(SaveData.getInstance().m_iKerihimeSave[0] == 0)
            {
                SaveData.getInstance().m_bKerihimePopFlag = true;
            }
        }

        if(load7())
        {
            if(m_iUnitFreeGift2Save[6] == 0)
            {
                m_bKerihimePopFlag = true;
            }
        }

        // Buttons 17 and 18 sit under the images MainMenuDraw places at 432 and 542 plus half of
        // m_iRetina4inchX.
        m_iPushButton[17][0] = m_iRetina4inchX/2+425;	//x
        m_iPushButton[17][1] = 474;	//y
        m_iPushButton[17][2] = 92;	//x1
        m_iPushButton[17][3] = 88;	//y1

        m_iPushButton[18][0] = m_iRetina4inchX/2+542;	//x
        m_iPushButton[18][1] = 480;	//y
        m_iPushButton[18][2] = 92;	//x1
        m_iPushButton[18][3] = 88;	//y1

        {

            for(i = 0; i < arraySize(m_iNMMP); i++)
            {
                m_iNMMP[i] = 0;
            }

            for(i = 0; i < arraySize(m_iMSNumber); i++)
            {
                m_iMSNumber[i] = 0;
            }

            // Map 0's first flag is raised to at least 1, so from course 48 the list always holds
            // regular map 0.
            if(m_iRMNFlagSave[0][0][0] == 0)
            {
            m_iRMNFlagSave[0][0][0]=1;
            }

            // Builds the same list as the map branch of MainMenuUpdate: up to 18 regular maps from
            // course 48, then every flagged 1000- and 2000-range map, with five shown.
            int iCount = 0;
            if(m_iStageCourseSave[0] >= 48) {
                for (i = 0; i < arraySize(m_iRMNFlagSave[0]); i++) {
                    if (m_iRMNFlagSave[0][i][0] >= 1) {
                        if (iCount < 18) {
                            m_iMSNumber[iCount] = i;
                            iCount++;
                        }
                    }
                }
            }

                    for (i = 0; i < arraySize(stage_sp_flag); i++) {
                        if(stage_sp_flag[i]) {
                                m_iMSNumber[iCount] = i+1000;
                                iCount++;
                        }
                    }

                    for (i = 0; i < arraySize(stage_co_flag); i++) {
                        if(stage_co_flag[i]) {
                                m_iMSNumber[iCount] = i+2000;
                                iCount++;
                        }
                    }

            m_iNMMP[0] = iCount;
            if(m_iNMMP[0] >= 5)
            {
                m_iNMMP[0] = 5;
            }


            // A list that differs from the stored 200-entry copy replaces it and resets the scroll
            // to 92. An unchanged list keeps the previous scroll.
            int ax = 0;
            for(int i2 = 0; i2< 200; i2++)
            {
                if(m_iMSNumberC[i2] != m_iMSNumber[i2])
                {
                    ax = 1;
                }
            }

            if(ax == 1)
            {
                for(int i2 = 0; i2< 200; i2++)
                {
                    m_iMSNumberC[i2] = m_iMSNumber[i2];
                }
                m_iNMMBY = 92;
            }
            m_iNMMP[1] = m_iNMMBY/92;

            // One name image per shown row, stopping at the row count.
            for(i=0; i<arraySize(img4); i++)
            {
                if(m_iNMMP[0] == i)
                {
                    break;
                }
                int y = m_iNMMBY/92;
                if(y >=1)
                {
                    y=0;
                }

                if((m_iNMMP[0]-1)-i+y >= 0) {
                    if (m_iMSNumber[(m_iNMMP[0]-1)-i+y] <= 999) {
                        img4[i].load(aUtilityBase.localize(aString.format("mapname%03d_n_%s.png", m_iMSNumber[(m_iNMMP[0]-1)-i+y], aUtilityBase.localize("lang"))));
                    } else if (m_iMSNumber[(m_iNMMP[0]-1)-i+y] >= 1000 && m_iMSNumber[(m_iNMMP[0]-1)-i+y] <= 1039) {
                        img4[i].load(aUtilityBase.localize(aString.format("mapname%03d_s_%s.png", m_iMSNumber[(m_iNMMP[0]-1)-i+y]%1000, aUtilityBase.localize("lang"))));
                    } else if (m_iMSNumber[(m_iNMMP[0]-1)-i+y] >= 2000 && m_iMSNumber[(m_iNMMP[0]-1)-i+y] <= 2008) {
                        img4[i].load(aUtilityBase.localize(aString.format("mapname%03d_c_%s.png", m_iMSNumber[(m_iNMMP[0]-1)-i+y]%2000, aUtilityBase.localize("lang"))));

                    }
                }
            }
            // From m_iStageLv 3 and course 48 the panel uses m_sMainMenuRS. m_iMessageFlagSave[1]
            // at 1 or 2 pins message 0 and sets the flag to 2. Otherwise a random message is
            // picked from those before the first "＠" row. With none, the previous m_iMainMenuText
            // is kept.
            if(m_iStageLv >=3 && m_iStageCourseSave[0] >= 48) {

                if(m_iMessageFlagSave[1]==1||m_iMessageFlagSave[1]==2)
                {
                    m_iMainMenuText=0;
                    m_iMessageFlagSave[1] = 2;
                }
                else
                {
                    // Count the messages before the "＠" end marker
                    int iSize = 0;
                    for (i = 0; i < arraySize(m_sMainMenuRS); i++) {
                        if(aString.isEqual(m_sMainMenuRS[i][0], "＠"))
                        {
                            break;
                        }
                        iSize++;
                    }
                    if(iSize >= 1)
                    {
                        m_iMainMenuText = aMath.rand(iSize);
                    }
                }

                for (i = 0; i < 5; i++)
                {
                        text[i].setText(m_sMainMenuRS[m_iMainMenuText][i], "FONT_SYSTEM_BOLD", 30, 1);
                }
            }

                // The IAP image is released and loaded again on each visit.
                if(imgIAPCommon.isCreated())
                {
                    imgIAPCommon.release();
                }

                if(!imgIAPCommon.isCreated())
                {
                    imgIAPCommon.load(aUtilityBase.localize("iap_common.png"), aUtilityBase.localize(aString.format("iap_common.imgcut")));
                }

            {
                String key = "umengStateSave";

                // read
                SharedPreferences preferences = aGlobal.getInstance().getContext().getSharedPreferences(key, Context.MODE_PRIVATE);

                // write
                SharedPreferences.Editor editor = preferences.edit();

                if(imgIAPPop_1.isCreated())
                {
                    imgIAPPop_1.release();
                }

                if(!imgIAPPop_1.isCreated())
                {
                    // A stored non-zero buy_30 or buy_18 selects the _2 variant of the matching
                    // image.
                    if(preferences.getInt("buy_30", 0) == 0)
                    {
                        imgIAPPop_1.load(aUtilityBase.localize("iap_30rmb.png"), aUtilityBase.localize(aString.format("iap_30rmb.imgcut")));
                    }else
                    {
                        imgIAPPop_1.load(aUtilityBase.localize("iap_30rmb_2.png"), aUtilityBase.localize(aString.format("iap_30rmb_2.imgcut")));

                    }
                }

                if(imgIAPPop_2.isCreated())
                {
                    imgIAPPop_2.release();
                }

                if(!imgIAPPop_2.isCreated())
                {
                    if(preferences.getInt("buy_18", 0) == 0)
                    {
                        imgIAPPop_2.load(aUtilityBase.localize("iap_18rmb.png"), aUtilityBase.localize(aString.format("iap_18rmb.imgcut")));
                    }else
                    {
                        imgIAPPop_2.load(aUtilityBase.localize("iap_18rmb_2.png"), aUtilityBase.localize(aString.format("iap_18rmb_2.imgcut")));
                    }
                }

                // should commit
                editor.commit();
            }

        }

        {

            // Resets the level overlay and the poster count. stageLvLMCount[2] starts at 1, so the
            // glow first counts up.
            m_iPosterCount = 0;
            networkPosterFlag = false;

            for(i = 0; i < arraySize(stageLvLMSelect); i++)
            {
                stageLvLMSelect[i] = 0;
            }

            for(i = 0; i < arraySize(stageLvLMY); i++)
            {
                stageLvLMY[i] = 0;
            }

            for(i = 0; i < arraySize(stageLvLMFlag); i++)
            {
                stageLvLMFlag[i] = false;
            }

            for(i = 0; i < arraySize(stageLvLMCount); i++)
            {
                stageLvLMCount[i] = 0;
            }
            stageLvLMCount[2] = 1;


            stageNameNumber = 0;
        }

        // Show the channel ad once on the wandoujia channel
        if("wandoujia".equals(Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext())))
        {
            // Values 0 and 1 mean the ad has not been requested. Setting -1 before the request
            // means it runs at most once.
            if(showWan1dou1jia1Ad == 0 || showWan1dou1jia1Ad == 1)
            {
                showWan1dou1jia1Ad = -1;
                Drateno4AttachUtils.showAd((Activity) aGlobal.getInstance().getContext());
            }
        }

                // The level panel rectangle is centred: x is width / 2 - 379 + 20, size 718x298,
                // matching the panel image.
                m_iPushButton[7][0] = getWidth()/2-379+20; //x
                m_iPushButton[7][1] = 172;	//y
                m_iPushButton[7][2] = 718;	//x1
                m_iPushButton[7][3] = 298;	//y1

            // iSubb is half the width left beside the 718 px panel. For width 1136 it is 209,
            // putting the left arrow at x 104 - 31 = 73 and the right arrow at 1136 - 104 - 37 =
            // 995, the same spots MainMenuDraw uses.
            int iSubb =  (getWidth()-718)/2;

            m_iPushButton[8][0] = (int)((iSubb / 2*1) -31); //x
            m_iPushButton[8][1] = 172+90;	//y
            m_iPushButton[8][2] = 74;	//x1
            m_iPushButton[8][3] = 116;	//y1

            m_iPushButton[9][0] = getWidth() - iSubb / 2 - 37; //x
            m_iPushButton[9][1] = 172+90;	//y
            m_iPushButton[9][2] = 74;	//x1
            m_iPushButton[9][3] = 116;	//y1

        // Persists everything changed above, including rolled dates, bonus counters and granted
        // items.
        save();
    }

	/**
	 * Applies one server reward. Item numbers 0, 1, 3 and 4 add the unit to m_iItemValueSave,
	 * capped at 9999. Items 6 to 10 add a fixed m_iCatFoodIValue amount to m_iExperiencePointSave.
	 * 200, 201, 202 and 203 add the unit to m_iCatFoodSave, experience, m_iTicketNSave or
	 * m_iTicketRSave. The value from before the grant is kept in m_iValueSPTmp for display.
	 * Finally it stores title and message lines and sets m_iSPFadeFlag.
	 */
	void 		itemData(ServerItemData Data)
	{
		// m_iSPCount is the granted amount; it stays 0 for unknown item numbers and negative
		// units.
		m_iSPCount = 0;

		//-----
		// Item数の計算
		//-----

		if (Data.getItemNumber() == 0)
		{
			// Negative units are ignored, and the total is capped: 9990 plus 20 ends at 9999.
			if (Data.getItemUnit() >= 0) {
				m_iSPCount = Data.getItemUnit();

				m_iItemValueSave[0] += Data.getItemUnit();

				if (m_iItemValueSave[0] >= 9999)
				{
					m_iItemValueSave[0] = 9999;
				}
			}
		}
		else if (Data.getItemNumber() == 1) {

			if (Data.getItemUnit() >= 0) {
				m_iSPCount = Data.getItemUnit();

				m_iItemValueSave[1] += Data.getItemUnit();

				if (m_iItemValueSave[1] >= 9999) {
					m_iItemValueSave[1] = 9999;
				}
			}
		}
		else if (Data.getItemNumber() == 3) {
			if (Data.getItemUnit() >= 0) {
				m_iSPCount = Data.getItemUnit();

				m_iItemValueSave[3] += Data.getItemUnit();

				if (m_iItemValueSave[3] >= 9999) {
					m_iItemValueSave[3] = 9999;
				}
			}
		}
		else if (Data.getItemNumber() == 4) {
			if (Data.getItemUnit() >= 0) {
				m_iSPCount = Data.getItemUnit();

				m_iItemValueSave[4] += Data.getItemUnit();

				if (m_iItemValueSave[4] >= 9999) {
					m_iItemValueSave[4] = 9999;
				}
			}
		}
		//固定値の経験値 (6～10)
		else if (Data.getItemNumber() == 6) {
			// Items 6 to 10 ignore getItemUnit. The amount comes from m_iCatFoodIValue at the item
			// number, and the total is capped at 99999999.
			m_iValueSPType = 1;
			m_iValueSPTmp = m_iExperiencePointSave.get();

			m_iExperiencePointSave.add(m_iCatFoodIValue[6]);
			m_iSPCount = m_iCatFoodIValue[6];

			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}
		else if (Data.getItemNumber() == 7) {
			m_iValueSPType = 1;
			m_iValueSPTmp = m_iExperiencePointSave.get();

			m_iExperiencePointSave.add(m_iCatFoodIValue[7]);
			m_iSPCount = m_iCatFoodIValue[7];

			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}
		else if (Data.getItemNumber() == 8) {
			m_iValueSPType = 1;
			m_iValueSPTmp = m_iExperiencePointSave.get();

			m_iExperiencePointSave.add(m_iCatFoodIValue[8]);
			m_iSPCount = m_iCatFoodIValue[8];

			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}
		else if (Data.getItemNumber() == 9) {
			m_iValueSPType = 1;
			m_iValueSPTmp = m_iExperiencePointSave.get();

			m_iExperiencePointSave.add(m_iCatFoodIValue[9]);
			m_iSPCount = m_iCatFoodIValue[9];

			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}
		else if (Data.getItemNumber() == 10) {
			m_iValueSPType = 1;
			m_iValueSPTmp = m_iExperiencePointSave.get();

			m_iExperiencePointSave.add(m_iCatFoodIValue[10]);
			m_iSPCount = m_iCatFoodIValue[10];

			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}
		//ネコカン
		else if (Data.getItemNumber() == 200){
			// m_iValueSPType 2 makes MainMenuDraw show the value from before the grant until
			// MainMenuinit resets the type. The total is capped at 999999.
			if (Data.getItemUnit() >= 0) {
				m_iValueSPType = 2;
				m_iValueSPTmp = m_iCatFoodSave.get();

				m_iSPCount = Data.getItemUnit();

				m_iCatFoodSave.add(Data.getItemUnit());

				if (m_iCatFoodSave.get() >= 999999) {
					m_iCatFoodSave.set(999999);
				}
			}
		}
		//経験値
		else if (Data.getItemNumber() == 201) {
			if (Data.getItemUnit() >= 0) {
				m_iValueSPType = 1;
				m_iValueSPTmp = m_iExperiencePointSave.get();

				m_iSPCount = Data.getItemUnit();

				m_iExperiencePointSave.add(Data.getItemUnit());

				if (m_iExperiencePointSave.get() >= 99999999) {
					m_iExperiencePointSave.set(99999999);
				}
			}
		}
		//チケット(N)
		else if (Data.getItemNumber() == 202) {
			if (Data.getItemUnit() >= 0) {
				m_iValueSPType = 3;
				m_iValueSPTmp = m_iTicketNSave.get();

				m_iSPCount = Data.getItemUnit();

				m_iTicketNSave.add(Data.getItemUnit());

				if (m_iTicketNSave.get() >= 9999) {
					m_iTicketNSave.set(9999);
				}
			}
		}
		//チケット(R)
		else if (Data.getItemNumber() == 203) {
			if (Data.getItemUnit() >= 0) {
				m_iValueSPType = 4;
				m_iValueSPTmp = m_iTicketRSave.get();

				m_iSPCount = Data.getItemUnit();

				m_iTicketRSave.add(Data.getItemUnit());

				if (m_iTicketRSave.get() >= 9999) {
					m_iTicketRSave.set(9999);
				}
			}
		}
		//イベント番号1の時のみ実行される
		if((Data.getEventNumber() == 1) && m_bFirstCatFoodSave)
		{
			// The first-use flag for event 1 clears once that event's item is granted, so later
			// visits skip it.
			m_bFirstCatFoodSave = false;
		}

		//------
		// Title
		//------
		m_iSPType = Data.getItemNumber();
		// Title and item number are stored for whatever displays the reward after the fade.
		m_sSPTitle = Data.getTitle();

		//------
		//コメント
		//------
		String sTmp[] = Data.getMessageArray();
		// The length records the whole server array, while the copy stops at whichever of the two
		// arrays is shorter. Entries past the copied ones keep their earlier values.
		m_iSPCommentLength = sTmp.length;
		
		for (int i = 0; i < sTmp.length && i < m_sSPComment.length; i++)
		{
			m_sSPComment[i] = sTmp[i];
		}
		//------
		//フェードフラグを１(開始)　に
		//------
		m_iSPFadeFlag = 1;
	}
}
