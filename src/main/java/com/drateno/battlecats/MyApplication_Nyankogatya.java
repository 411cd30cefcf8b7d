/*
 * Runs the capsule-draw screen as three steps that share state with the superclass chain.
 * Nyankogatyainit resets counters, sets the touch rectangles in m_iPushButton, and loads the
 * images, models and thumbnail list for the chosen draw type. After that, NyankogatyaUpdate and
 * NyankogatyaDraw run once per frame. Update reads touches and advances the m_iBAC press counters.
 * When a counter finishes, it starts a draw through roulette(), raises a popup through
 * m_iPopUpType, or slides the doors closed to leave. m_iGatyaFlag holds the phase: 0 is the
 * selection page, 1 the capsule animation, 2 the reveal of the item at gatya10Count (up to ten
 * slots per ten-draw). Draw renders that state and also advances the scaleXX pulse.
 */
package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.purchase3.aPurchase;
import com.drateno.sdk.game.Drateno4GameAnalytics;
import android.util.Log;

/**
 * The unprefixed fields and helpers used here (images, models, flags, SquareCollision, arraySize,
 * onDraw) come from the superclass chain. The lint suppression covers the direct onDraw() calls
 * that the update path makes before handing off to a popup or another screen.
 */
@SuppressLint("WrongCall")
public class MyApplication_Nyankogatya extends MyApplication_Stamp {


	/**
	 * Renders one frame from the current state. Layer order matters, because later draws cover
	 * earlier ones: backdrop, phase-specific models and buttons, doors, cat, bars, menu names,
	 * counters, then the poster fade. A pressed button grows by m_iButtonAnimation[m_iBAC[k]]
	 * pixels and shifts left and up by half that, so it stays centred. For example, a value of 8
	 * turns a 251×94 button into 259×102, drawn 4 pixels up and 4 pixels left.
	 */
	void NyankogatyaDraw(aGraphics g)
	{
		// The backdrop is stretched over the whole screen first, so every other layer draws over
		// it.
		g.drawScaledImage(stampimg[0],0, 0, getWidth(), getHeight(), 37);

		// In phase 0 the idle machine model is drawn. Phases 1 and 2 replace it with an animated
		// model whose frame is set from m_iGatyaCount on every draw.
		if(m_iGatyaFlag==0)	g.drawModel(m_StampModel[0], m_iRetina4inchX/2+480,468);
		else if(m_iGatyaFlag == 1)
		{
			// A single draw plays model 1 and a ten-draw plays model 6. Both read m_iGatyaCount,
			// which Update compares against the length of whichever animation is active to decide
			// when phase 1 ends.
			if(gatya10Flag==false)
			{
				m_StampModel[1].setAction(m_StampAnim[1],m_iGatyaCount);
				g.drawModel(m_StampModel[1], m_iRetina4inchX/2+480,468);
			}
			else
			{
				// Model 6 keeps being drawn at its last frame between ten-draw slots, because
				// Update sets m_iGatyaCount to this animation's length when it moves to the next
				// slot.
				m_StampModel[6].setAction(m_StampAnim[6],m_iGatyaCount);
				g.drawModel(m_StampModel[6], m_iRetina4inchX/2+480,468);
			}
		}
		else if(m_iGatyaFlag == 2)
		{
			// Everything in the reveal, including the item model and its stamp, is drawn only
			// while nyankoUnitUseFlag holds for the current slot gatya10Count.
			if (nyankoUnitUseFlag[gatya10Count])
			{
				// The caption and buttons wait for the reveal stamp to finish. The stamp slot is
				// column 17 of m_iUnitBuy for a unit (type 0) or column 1 of m_iAbilityData for an
				// item (type 1), plus 2. The +2 is needed because slots 2–5 hold the reveal
				// animations loaded by Nyankogatyainit, so the column value is used as 0–3.
				if((m_iGatyaItemType[gatya10Count]==0
						&& m_iGatyaCount>= m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2].getLength())
						|| (m_iGatyaItemType[gatya10Count]==1
						&& m_iGatyaCount>= m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2].getLength()))
				{
					// The caption plate is drawn as two halves side by side, starting 215 pixels
					// left of centre. The item name from text[1] is then centred on it at y 535.
					g.drawImage(imgPopUP, getWidth()/2 - 215, 504, 1);
					g.drawImage(imgPopUP, (getWidth()/2 - 215) + 215, 504, 2);

					g.setColor(255, 255, 255);
					g.drawString(text[1], getWidth()/2, 535, 5);

					// This badge marks a newly obtained item. The same m_bNewFlag entry stops
					// Update's tap-to-skip for this slot.
					if(m_bNewFlag[gatya10Count])
					g.drawScaledImage(imgNew, (getWidth() / 2) - 215 - 40 + 10, 454, 80, 80, 0);

					// The buttons are hidden while a popup or fade runs. This matches Update,
					// which ignores these buttons while either is active.
					if (m_bPopUpFlag  == false && m_bFadeFlag  == false)
					{
						//소겟챠
						g.drawScaledImage(img2[2], (getWidth() / 2) - 215 + 215 + 220 + 40 - m_iButtonAnimation[m_iBAC[6]] / 2,
								500 - m_iButtonAnimation[m_iBAC[6]] / 2,
								168 + m_iButtonAnimation[m_iBAC[6]],
								72 + m_iButtonAnimation[m_iBAC[6]],
								0);
						// The label is drawn with the same grow-and-centre offsets as its plate,
						// so both scale together while m_iBAC[6] animates.
						g.drawScaledImage(img[0], (getWidth() / 2) - 215 + 215 + 220 + 40 + 36 - m_iButtonAnimation[m_iBAC[6]] / 2,
								508 - m_iButtonAnimation[m_iBAC[6]] / 2,
								97 + m_iButtonAnimation[m_iBAC[6]],
								55 + m_iButtonAnimation[m_iBAC[6]],
								20);

						// Blinking overlay: m_iCount[3] % 4 / 2 gives 0, 0, 1, 1, 0, ... as the
						// counter rises, so the chosen image changes every two frames.
						g.drawScaledImage(img2[2], (getWidth() / 2) - 215 + 215 + 220 + 40 - 1,
								499,
								168,
								72,
								m_iCount[3] % 4 / 2 + 1);

						//돌아가기
						g.drawScaledImage(img[0], 21 - m_iButtonAnimation[m_iBAC[9]] / 2,
								482 - m_iButtonAnimation[m_iBAC[9]] / 2,
								95 + m_iButtonAnimation[m_iBAC[9]],
								95 + m_iButtonAnimation[m_iBAC[9]],
								9);
						// The pressed highlight shows only while a finger is on the button
						// rectangle and no poster is in state 2.
						if (m_iPosterFlag[0] != 2 && (isTouch() || isTouchUp())) {
							if (SquareCollision(m_iPushButton[9][0], m_iPushButton[9][1], m_iPushButton[9][2], m_iPushButton[9][3]))
								g.drawScaledImage(img[0], 20, 481, 96, 96, m_iCount[5] % 4 / 2 + 12);
						}
						g.drawScaledImage(stampimg[0], 29 - m_iButtonAnimation[m_iBAC[9]] / 2,
								495 - m_iButtonAnimation[m_iBAC[9]] / 2,
								77 + m_iButtonAnimation[m_iBAC[9]],
								71 + m_iButtonAnimation[m_iBAC[9]],
								66);

						//제자리뽑기
						g.drawScaledImage(img[0], 136 - m_iButtonAnimation[m_iBAC[10]] / 2,
								482 - m_iButtonAnimation[m_iBAC[10]] / 2,
								95 + m_iButtonAnimation[m_iBAC[10]],
								95 + m_iButtonAnimation[m_iBAC[10]],
								9);
						if (m_iPosterFlag[0] != 2 && (isTouch() || isTouchUp())) {
							if (SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1], m_iPushButton[10][2], m_iPushButton[10][3]))
								g.drawScaledImage(img[0], 135, 481, 96, 96, m_iCount[5] % 4 / 2 + 12);
						}
						g.drawScaledImage(stampimg[0], 144 - m_iButtonAnimation[m_iBAC[10]] / 2,
								505 - m_iButtonAnimation[m_iBAC[10]] / 2,
								83 + m_iButtonAnimation[m_iBAC[10]],
								55 + m_iButtonAnimation[m_iBAC[10]],
								67);
					}

				}
				// A unit is positioned by its collision box 1. The box is transformed into model
				// space into result, and the model is drawn offset by it, so that point lands at
				// the screen centre and y 468. An item has no such anchor and is drawn at a fixed
				// point at the centre, y 448.
				if(m_iGatyaItemType[gatya10Count]==0)
				{
					// m_iUnit[0][0][2] is this model's frame counter. Update resets it to 0 on
					// entering phase 2 and adds one every frame after that.
					m_fModel[0].setAction(m_fAnim[0][0],m_iUnit[0][0][2]);
					m_fModel[0].getCollision(1).getData().transform(m_fModel[0], m_fModel[0].getCollision(1).getX(), m_fModel[0].getCollision(1).getY(), result);
					g.drawModel(m_fModel[0], getWidth()/2 - result.x, 468-result.y);
				}
				else if(m_iGatyaItemType[gatya10Count]==1)
				{
					m_fModel[0].setAction(m_fAnim[0][0],m_iUnit[0][0][2]);
					// Items reuse animation 0 of the shared item model that Update loads for every
					// item type.
					g.drawModel(m_fModel[0], getWidth()/2, 448);
				}

				if(m_iGatyaItemType[gatya10Count]==0)
				{
					// The reveal stamp is drawn above the item at y 320. It is driven by the same
					// m_iGatyaCount that gates the caption and buttons, so they appear together
					// when it ends.
					m_StampModel[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2].setAction(m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2],m_iGatyaCount);
					g.drawModel(m_StampModel[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2], m_iRetina4inchX/2+480,320);
				}
				else if(m_iGatyaItemType[gatya10Count]==1)
				{
					m_StampModel[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2].setAction(m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2],m_iGatyaCount);
					g.drawModel(m_StampModel[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2], m_iRetina4inchX/2+480,320);
				}

			}
		}
		// Selection page: sale timer, set title, item thumbnails, then the draw buttons with their
		// prices and dimmed states.
		if(m_iGatyaFlag == 0)
		{

			// num is the remaining sale time in seconds for the current draw type. The timer shows
			// only while that type's flag is set and the current slot holds a set (not -1).
			int num = 0;
			boolean gatyaFlag;
			if(m_iGatyaType == 0)
			{
				num = m_iGRSessionTime;
				gatyaFlag = gatya_rare_flag;
			}
			else
			{
				gatyaFlag = gatya_normal_flag;
				num = m_iGNSessionTime;
			}

			if(gatyaFlag == true && m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
			{
				// Anything under a minute is shown as one minute, so a running timer never reads
				// 00:00. For example, 45 seconds displays as hours 00, minutes 01.
				if(num <= 59) num = 60;

				// Counts the sets marked 1 in m_iGatyaNumber. With one set the timer sits at the
				// left. With two or more it moves right, leaving room for the set-type icon drawn
				// at the end of this phase.
				int _iTempGatya = 0;
				for(int i=0;i<arraySize(m_iGatyaNumber);i++)
				{
					if(m_iGatyaNumber[i]==1) _iTempGatya++;
				}

				// The timer is drawn only for set slot 0, and only when its selected set number is
				// nonzero.
				if(m_iGatyaSetType==0)
				{
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=0)
					{
						// At a day or more, only the day count is drawn, and only when two or more
						// sets exist. Days are num / 86400, with a tens digit added from 10 days
						// (864000 s). For example, 950400 s is 11 days, drawn as digits 1 and 1.
						if(num>=86400)
						{
							if(_iTempGatya>=2)
							{
								// _Ja_And_En_ 0 and 1 place the same digits at different x
								// positions.
								if(_Ja_And_En_ == 0)	//일본어
								{
									if(num>=864000)
									{
										// Each digit image is picked by adding the digit value
										// (0–9) to a fixed base index in the sheet.
										g.drawImage(stampimg[0], 294, 93, 26 + (num / 86400 / 10) % 10);
										g.drawImage(stampimg[0], 308, 93, 26 + (num / 86400) % 10);
									}
									else g.drawImage(stampimg[0], 308, 93, 26 + (num / 86400) % 10);
								}
								else	//영어
								{
									if(num>=864000)
									{
										g.drawImage(stampimg[0], 309, 93, 26 + (num / 86400 / 10) % 10);
										g.drawImage(stampimg[0], 323, 93, 26 + (num / 86400) % 10);
									}
									else g.drawImage(stampimg[0], 323, 93, 26 + (num / 86400) % 10);
								}
							}
						}
						else
						{
							// Under a day, the time shows as two-digit hours and two-digit
							// minutes. Minute tens use (num / 60 / 10) % 6, the tens of minutes
							// within the hour. For example, 5430 s is 90 minutes, giving hours 01
							// and minutes 30. Hour tens use % 10, so hours below 24 always fit.
							if(_iTempGatya==1)
							{
								g.drawImage(stampimg[0],10,90,36);	//남은 판매기간

								if(_Ja_And_En_ == 0)	//일본어
								{
									g.drawImage(stampimg[0], 65, 93, 26 + ((num / 60) / 60 / 10) % 10);
									g.drawImage(stampimg[0], 79, 93, 26 + ((num / 60) / 60) % 10);

									g.drawImage(stampimg[0], 130, 93, 26 + (num / 60 / 10) % 6);
									g.drawImage(stampimg[0], 144, 93, 26 + (num / 60) % 10);
								}
								else if(_Ja_And_En_ == 1)	//영어
								{
									g.drawImage(stampimg[0], 106, 93, 26 + ((num / 60) / 60 / 10) % 10);
									g.drawImage(stampimg[0], 120, 93, 26 + ((num / 60) / 60) % 10);

									g.drawImage(stampimg[0], 145, 93, 26 + (num / 60 / 10) % 6);
									g.drawImage(stampimg[0], 159, 93, 26 + (num / 60) % 10);
								}
							}
							else if(_iTempGatya>=2)
							{
								g.drawImage(stampimg[0],240,90,36);	//남은 판매기간

								if(_Ja_And_En_ == 0)	//일본어
								{
									g.drawImage(stampimg[0], 295, 93, 26 + ((num / 60) / 60 / 10) % 10);
									g.drawImage(stampimg[0], 309, 93, 26 + ((num / 60) / 60) % 10);

									g.drawImage(stampimg[0], 360, 93, 26 + (num / 60 / 10) % 6);
									g.drawImage(stampimg[0], 374, 93, 26 + (num / 60) % 10);
								}
								else if(_Ja_And_En_ == 1)	//영어
								{
									g.drawImage(stampimg[0], 336, 93, 26 + ((num / 60) / 60 / 10) % 10);
									g.drawImage(stampimg[0], 350, 93, 26 + ((num / 60) / 60) % 10);

									g.drawImage(stampimg[0], 375, 93, 26 + (num / 60 / 10) % 6);
									g.drawImage(stampimg[0], 389, 93, 26 + (num / 60) % 10);
								}
							}
						}
					}
				}
			}

			// _iTempSeed counts the entries of the selected set: the first list (character images)
			// plus the second list (item images). Each list stops at its first -1 or at the array
			// end.
			int _iTempSeed = 0;

			if(m_iGatyaType == 0)
			{
				if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
				{
					for(int i=0;i<arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]);i++)
					{
						if(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1)
						{
							_iTempSeed++;
						}
						else break;
					}

					for(int i=0;i<arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]);i++)
					{
						if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1)
						{
							_iTempSeed++;
						}
						else break;
					}
				}
			}
			else
			{
				if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
				{
					for(int i=0;i<arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]);i++)
					{
						if(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1)
						{
							_iTempSeed++;
						}
						else break;
					}

					for(int i=0;i<arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]);i++)
					{
						if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1)
						{
							_iTempSeed++;
						}
						else break;
					}
				}
			}

			// Thumbnails are drawn only for sets of at most 26 entries, which is two rows of 13.
			// They also need m_bGatyaSelectSFlag for this slot and at least one marked set.
			if(_iTempSeed <= 26)
			{
				if(m_bGatyaSelectSFlag[m_iGatyaSetType] == true)
				{
					if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
					{
						_iTempSeed = 0;
						for(int i=0;i<arraySize(m_iGatyaNumber);i++)
						{
							if(m_iGatyaNumber[i]==1) _iTempSeed++;
						}

						if(_iTempSeed >= 1)
						{
							if(m_iGatyaType == 0)	//레어 rare
							{
								// Slot i goes in the first row at x 25 + 71·i when i < 13. Later
								// slots go in the second row at x 25 + 71·(i − 13), y 188. For
								// example, i = 15 lands at x 167. Slots with nothing loaded are
								// skipped.
								for(int i=0;i<arraySize(img3);i++)
								{
									if(img3[i].isCreated())
									{
										if(i >= 13)
										{
											g.drawScaledImage(img3[i], 25+((i-13)*71), 188, 70, 70);
										}
										else
										{
											g.drawScaledImage(img3[i], 25+(i*71), 117, 70, 70);
										}
									}
								}
							}
							else if(m_iGatyaType == 1)	//노말 normal
							{
								for(int i=0;i<arraySize(img3);i++)
								{
									if(img3[i].isCreated())
									{
										if(i >= 13)
										{
											g.drawScaledImage(img3[i], 25+((i-13)*71), 188, 70, 70);
										}
										else
										{
											g.drawScaledImage(img3[i], 25+(i*71), 117, 70, 70);
										}
									}
								}
							}
						}
					}
				}
			}

			// The title colour alternates between yellow and magenta every two frames, using the
			// same m_iCount[3] % 4 / 2 blink as the buttons.
			if(m_iCount[3]%4/2 == 0)
			{
				g.setColor(255, 255, 0);
			}
			else
			{
				g.setColor(255, 0, 255);
			}

			int _iTempGatya = 0;
			for(int i=0;i<arraySize(m_iGatyaNumber);i++)
			{
				if(m_iGatyaNumber[i]==1) _iTempGatya++;
			}

			// The title moves right when two or more sets are marked, matching the timer
			// placement. With no set marked it is not drawn.
			if(_iTempGatya == 1)
			{
				g.drawString(text[0], 10, 60);
			}
			else if(_iTempGatya >= 2)
			{
				g.drawString(text[0], 240, 60);
			}

			// Button 1 uses the rectangle set in Nyankogatyainit and grows with m_iBAC[1]. When
			// its press finishes, Update leads to the storage screen.
			g.drawScaledImage(stampimg[0], 104-m_iButtonAnimation[m_iBAC[1]]/2, 444-m_iButtonAnimation[m_iBAC[1]]/2,
					128+m_iButtonAnimation[m_iBAC[1]], 144+m_iButtonAnimation[m_iBAC[1]],
					18);
			g.drawImage(stampimg[0], 192, 529, 19);

			// Rare single-draw plate: when no ticket is held and a sale price applies, the sale
			// plate from img[10] replaces the usual plate.
			if(m_iGatyaType == 0)	//레어 rare
			{
				int _iSaleNum = 0;

				// _iSaleNum picks the price row of m_iGatyaCatFood. Row 0 is the usual price. Row
				// 1 is the single-draw sale price, used only while gatyaRareSallOSave is false,
				// that price is positive, and a set is selected.
				if(gatyaRareSallOSave == false && m_iGatyaCatFood[1][m_iGatyaSetType]>0 && m_iGatyaSelectNumber[m_iGatyaSetType]!=-1) _iSaleNum = 1;


				if(m_iTicketRSave.get()<=0 && _iSaleNum!=0)
				{
					g.drawScaledImage(img[10], m_iRetina4inchX+434-m_iButtonAnimation[m_iBAC[0]]/2, 487-m_iButtonAnimation[m_iBAC[0]]/2,
							254+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]],
							0);
				}
				else
				{
					//레어 뽑기
					g.drawScaledImage(stampimg[0], m_iRetina4inchX+436-m_iButtonAnimation[m_iBAC[0]]/2, 487-m_iButtonAnimation[m_iBAC[0]]/2,
							251+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]],
							59);
				}
			}
			else //노말 normal
			{
				//노말 뽑기
				g.drawScaledImage(stampimg[0], m_iRetina4inchX+701-m_iButtonAnimation[m_iBAC[0]]/2, 487-m_iButtonAnimation[m_iBAC[0]]/2,
						251+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]],
						59);
			}


			// Rare draw: the single-draw button is redrawn tinted black at alpha 128 to dim it.
			// This happens when no set is selected, or when neither a ticket nor enough cat food
			// is held. The ticket or cat-food icon and the price digits follow.
			if(m_iGatyaType == 0) //레어 rare
			{
				num = 0;

				for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++)
				{
					if(m_iGatyaBoxFlagSave[i] >= 1) num++;
				}

				int _iSaleNum = 0;


				if(gatyaRareSallOSave == false && m_iGatyaCatFood[1][m_iGatyaSetType]>0 && m_iGatyaSelectNumber[m_iGatyaSetType]!=-1) _iSaleNum = 1;

				if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1)
				{
					g.setImageColor(0,0,0,128);
					g.drawScaledImage(stampimg[0], m_iRetina4inchX+436-m_iButtonAnimation[m_iBAC[0]]/2, 487-m_iButtonAnimation[m_iBAC[0]]/2,
							251+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]],
							59);
				}
				else
				{
					if(m_iGatyaType == 0)	//레어 rare
					{
						if(m_iTicketRSave.get()<=0 && m_iCatFoodSave.get() < m_iGatyaCatFood[_iSaleNum][m_iGatyaSetType])
						{
							g.setImageColor(0,0,0,128);
							if(_iSaleNum==0)
							{
								g.drawScaledImage(stampimg[0], m_iRetina4inchX+436-m_iButtonAnimation[m_iBAC[0]]/2, 487-m_iButtonAnimation[m_iBAC[0]]/2,
										251+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]],
										59);
							}
							else
							{
								g.drawScaledImage(img[10], m_iRetina4inchX+434-m_iButtonAnimation[m_iBAC[0]]/2, 487-m_iButtonAnimation[m_iBAC[0]]/2,
										254+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]],
										0);
							}
						}
					}
				}

				// Restores opaque white so the following draws are not dimmed as well. Every
				// dimmed pass in this method ends with this reset.
				g.setImageColor(255, 255, 255, 255);


				// Highlight for button 0 while it is touched. It is suppressed during posters, the
				// tutorial and popups, the same conditions under which its press would be ignored.
				if(m_iPosterFlag[0] != 2 && m_bTutorialFlag == false && m_bPopUpFlag == false)
				{
					if(isTouch())
					{
						if(SquareCollision( m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3]) == true)
						{
							g.drawScaledImage(stampimg[0], m_iRetina4inchX+436, 487, 251, 94, m_iCount[3]%4/2+60);
						}
					}
				}

				// With a rare ticket, the ticket icon replaces the price. Without a ticket and
				// without a sale, the cat-food icon is drawn instead.
				if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
				{
					if(m_iTicketRSave.get()>=1)
					{
						/* 고양이 표 1장 */
						g.drawScaledImage(stampimg[0], m_iRetina4inchX+515-m_iButtonAnimation[m_iBAC[0]]/2, 519-m_iButtonAnimation[m_iBAC[0]]/2,
								69+m_iButtonAnimation[m_iBAC[0]], 53+m_iButtonAnimation[m_iBAC[0]],
								21);
					}
					else if(_iSaleNum==0)
					{
						g.drawScaledImage(stampimg[0], m_iRetina4inchX+515-m_iButtonAnimation[m_iBAC[0]]/2, 519-m_iButtonAnimation[m_iBAC[0]]/2,
								64+m_iButtonAnimation[m_iBAC[0]], 53+m_iButtonAnimation[m_iBAC[0]],
								20);
					}
				}
				if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
				{
					if(_iSaleNum==0)
					{
						if(m_iGatyaType == 0)	//레어 rare
						{
							if(m_iTicketRSave.get()<=0 && m_iCatFoodSave.get() < m_iGatyaCatFood[_iSaleNum][m_iGatyaSetType])
							{
								g.setImageColor(0,0,0,128);
								g.drawScaledImage(stampimg[0], m_iRetina4inchX+515-m_iButtonAnimation[m_iBAC[0]]/2, 519-m_iButtonAnimation[m_iBAC[0]]/2,
										64+m_iButtonAnimation[m_iBAC[0]], 53+m_iButtonAnimation[m_iBAC[0]],
										20);
							}
						}
					}
				}
				g.setImageColor(255, 255, 255, 255);
				// Digits are drawn right to left from x 642, 28 pixels apart, taking num % 10 on
				// each pass. The do-while draws at least one digit, so 0 still shows. For example,
				// 150 draws 0 at 642, 5 at 614 and 1 at 586, plus m_iRetina4inchX. With a ticket
				// the figure is 1.
				if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
				{
					if(m_iTicketRSave.get()>= 1)
					{
						num = 1;
					}
					else
					{
						num = 0;

						if(_iSaleNum != 0)
						{
							num = m_iGatyaCatFood[0][m_iGatyaSetType];

							int n = 0;
							do
							{
								// During a sale the usual price is also drawn in smaller 22-pixel
								// digits from x 549, beside the sale price drawn below.
								g.drawScaledImage(img[5], m_iRetina4inchX+(549-((n)*22)), 536, 22, 31, num%10);
								n++;
							} while ((num /= 10) > 0);
						}

						num = m_iGatyaCatFood[_iSaleNum][m_iGatyaSetType];
					}
					int n = 0;
					do
					{
						g.drawImage(img[5], 642-((n)*28)+m_iRetina4inchX, 528, num%10);
						n++;
					} while ((num /= 10) > 0);
				}


				// When the draw cannot be paid, the same digits are drawn a second time under the
				// dark tint, so the price dims along with the button.
				if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
				{
					if(m_iGatyaType == 0)	//고양이표 cat ticket
					{
						if(m_iTicketRSave.get()<=0 && m_iCatFoodSave.get() < m_iGatyaCatFood[_iSaleNum][m_iGatyaSetType])
						{
							g.setImageColor(0,0,0,128);
							if(m_iGatyaType == 0)
							{
								if(m_iTicketRSave.get()>= 1)
								{
									num = 1;
								}
								else
								{
									num = 0;
									if(_iSaleNum != 0)
									{
										num = m_iGatyaCatFood[0][m_iGatyaSetType];

										int n = 0;
										do
										{
											g.drawScaledImage(img[5], m_iRetina4inchX+(549-((n)*22)), 536, 22, 31, num%10);
											n++;
										} while ((num /= 10) > 0);
									}
									num = m_iGatyaCatFood[_iSaleNum][m_iGatyaSetType];
								}
							}
							int n = 0;
							do
							{
								g.drawImage(img[5], 642-((n)*28)+m_iRetina4inchX, 528, num%10);
								n++;
							} while ((num /= 10) > 0);
						}
					}

				}
				g.setImageColor(255, 255, 255, 255);
				num = 0;
				for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++)
				{
					if(m_iGatyaBoxFlagSave[i] >= 1) num++;
				}
				// Label above the single-draw button: the sale label from img[10] plus a marker
				// from img[11] when a sale applies and no ticket is held, otherwise the standard
				// label.
				if(m_iTicketRSave.get()<1 && _iSaleNum!=0)
				{
					g.drawImage(img[11], m_iRetina4inchX+502, 536, 0);

					g.drawScaledImage(img[10], m_iRetina4inchX+434-m_iButtonAnimation[m_iBAC[0]]/2, 477-m_iButtonAnimation[m_iBAC[0]]/2,
							254+m_iButtonAnimation[m_iBAC[0]], 54+m_iButtonAnimation[m_iBAC[0]],
							2);
				}
				else
				{
					g.drawScaledImage(stampimg[0], m_iRetina4inchX+457-m_iButtonAnimation[m_iBAC[0]]/2, 476-m_iButtonAnimation[m_iBAC[0]]/2,
							207+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]],
							62);
				}
				if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1)
				{
					g.setImageColor(0,0,0,128);
					g.drawScaledImage(stampimg[0], m_iRetina4inchX+457-m_iButtonAnimation[m_iBAC[0]]/2, 476-m_iButtonAnimation[m_iBAC[0]]/2,
							207+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]],
							62);
				}
				else
				{
					if(m_iGatyaType == 0)	//레어 rare
					{
						if(m_iTicketRSave.get()<=0 && m_iCatFoodSave.get() < m_iGatyaCatFood[_iSaleNum][m_iGatyaSetType])
						{
							g.setImageColor(0,0,0,128);
							if(_iSaleNum==0)
							{
								g.drawScaledImage(stampimg[0], m_iRetina4inchX+457-m_iButtonAnimation[m_iBAC[0]]/2, 476-m_iButtonAnimation[m_iBAC[0]]/2,
										207+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]],
										62);
							}
							else
							{
								g.drawImage(img[11], m_iRetina4inchX+502, 536, 0);

								g.drawScaledImage(img[10], m_iRetina4inchX+434-m_iButtonAnimation[m_iBAC[0]]/2, 477-m_iButtonAnimation[m_iBAC[0]]/2,
										254+m_iButtonAnimation[m_iBAC[0]], 54+m_iButtonAnimation[m_iBAC[0]],
										2);
							}
						}
					}
				}
				g.setImageColor(255, 255, 255, 255);
			}
			else //노말 normal
			{
				// Normal draws are paid only with normal tickets, so their button dims when none
				// are held or no set is selected.
				num = 0;
				for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++)
				{
					if(m_iGatyaBoxFlagSave[i] >= 1) num++;
				}


				if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1)
				{
					g.setImageColor(0,0,0,128);
					g.drawScaledImage(stampimg[0], m_iRetina4inchX+701-m_iButtonAnimation[m_iBAC[0]]/2, 487-m_iButtonAnimation[m_iBAC[0]]/2,
							251+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]],
							59);
				}
				else
				{
					if(m_iGatyaType == 1 && m_iTicketNSave.get()<1)
					{
						g.setImageColor(0,0,0,128);
						g.drawScaledImage(stampimg[0], m_iRetina4inchX+701-m_iButtonAnimation[m_iBAC[0]]/2, 487-m_iButtonAnimation[m_iBAC[0]]/2,
								251+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]],
								59);
					}
				}
				g.setImageColor(255, 255, 255, 255);


				if(m_iPosterFlag[0] != 2 && m_bTutorialFlag == false && m_bPopUpFlag == false)
				{
					if(isTouch())
					{
						if(SquareCollision( m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3]) == true)
						{
							g.drawScaledImage(stampimg[0], m_iRetina4inchX+701, 487, 251, 94, m_iCount[3]%4/2+60);
						}
					}
				}
				// The count reads 10 from ten tickets upward, because this button then performs a
				// ten-draw; otherwise it reads 1. The ticket icon is placed left of the digits
				// using n, the number of digits drawn. One digit puts it at 834 − 28 = 806, two
				// digits at 778.
				if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
				{
					if(m_iTicketNSave.get()<10) num = 1;
					else num = 10;

					int n = 0;
					do
					{
						// The same right-to-left digit loop as the rare price, anchored at x 907.
						g.drawImage(img[5], 907-((n)*28)+m_iRetina4inchX, 528, num%10);
						n++;
					} while ((num /= 10) > 0);

					if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
					{
						if(m_iGatyaType == 1)	//고양이표 cat ticket
						{
							// The icon's x depends on n after the loop, so it moves left as the
							// digit count grows.
							g.drawScaledImage(stampimg[0], 834-((n)*28)+m_iRetina4inchX-m_iButtonAnimation[m_iBAC[0]]/2, 519-m_iButtonAnimation[m_iBAC[0]]/2,
									69+m_iButtonAnimation[m_iBAC[0]], 53+m_iButtonAnimation[m_iBAC[0]],
									21);
						}
					}
				}

				if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
				{
					if(m_iGatyaType == 1)	//고양이표 cat ticket
					{
						if(m_iTicketNSave.get()<1)
						{
							g.setImageColor(0,0,0,128);
							num = 1;
							int n = 0;
							do
							{
								g.drawImage(img[5], 907-((n)*29)+m_iRetina4inchX, 528, num%10);
								n++;
							} while ((num /= 10) > 0);

							g.drawScaledImage(stampimg[0], 834-((n)*28)+m_iRetina4inchX-m_iButtonAnimation[m_iBAC[0]]/2, 519-m_iButtonAnimation[m_iBAC[0]]/2,
									69+m_iButtonAnimation[m_iBAC[0]], 53+m_iButtonAnimation[m_iBAC[0]],
									21);
						}
					}
				}

				g.setImageColor(255, 255, 255, 255);


				num = 0;
				for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++)
				{
					if(m_iGatyaBoxFlagSave[i] >= 1) num++;
				}

				// Label above the normal button: a narrower form below ten tickets and a wider one
				// from ten upward. Each is dimmed when no set is selected or no ticket is held.
				if(m_iTicketNSave.get()<10)
				{
					//고양이표가 10개 미만일때
					g.drawScaledImage(stampimg[0], m_iRetina4inchX+726-m_iButtonAnimation[m_iBAC[0]]/2, 476-m_iButtonAnimation[m_iBAC[0]]/2,
							207+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]],
							62);
					if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1)
					{
						g.setImageColor(0,0,0,128);
						g.drawScaledImage(stampimg[0], m_iRetina4inchX+726-m_iButtonAnimation[m_iBAC[0]]/2, 476-m_iButtonAnimation[m_iBAC[0]]/2,
								207+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]],
								62);
					}
					else
					{
						if(m_iGatyaType == 1 && m_iTicketNSave.get()<1)
						{
							g.setImageColor(0,0,0,128);
							g.drawScaledImage(stampimg[0], m_iRetina4inchX+726-m_iButtonAnimation[m_iBAC[0]]/2, 476-m_iButtonAnimation[m_iBAC[0]]/2,
									207+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]],
									62);
						}
					}
				}
				else
				{
					//고양이표가 10개 이상일때
					g.drawScaledImage(stampimg[0], m_iRetina4inchX+688-m_iButtonAnimation[m_iBAC[0]]/2, 476-m_iButtonAnimation[m_iBAC[0]]/2,
							251+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]],
							63);
					if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1)
					{
						g.setImageColor(0,0,0,128);
						g.drawScaledImage(stampimg[0], m_iRetina4inchX+688-m_iButtonAnimation[m_iBAC[0]]/2, 476-m_iButtonAnimation[m_iBAC[0]]/2,
								251+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]],
								63);
					}
					else
					{
						if(m_iGatyaType == 1 && m_iTicketNSave.get()<1)
						{
							g.setImageColor(0,0,0,128);
							g.drawScaledImage(stampimg[0], m_iRetina4inchX+688-m_iButtonAnimation[m_iBAC[0]]/2, 476-m_iButtonAnimation[m_iBAC[0]]/2,
									251+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]],
									63);
						}
					}
				}
				g.setImageColor(255, 255, 255, 255);

				// With ten or more normal tickets, a second button appears on the left for a
				// single draw, showing a cost of 1 ticket. Nyankogatyainit places button 7 at this
				// slot for normal draws.
				if(m_iTicketNSave.get()>= 10)
				{
					/* 고양이 표 10장 */
					g.drawScaledImage(stampimg[0], m_iRetina4inchX+436-m_iButtonAnimation[m_iBAC[7]]/2, 487-m_iButtonAnimation[m_iBAC[7]]/2,
							251+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]],
							59);

					num = 0;
					for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++)
					{
						if(m_iGatyaBoxFlagSave[i] >= 1) num++;
					}

					if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1)
					{
						g.setImageColor(0,0,0,128);
						g.drawScaledImage(stampimg[0], m_iRetina4inchX+436-m_iButtonAnimation[m_iBAC[7]]/2, 487-m_iButtonAnimation[m_iBAC[7]]/2,
								251+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]],
								59);
					}
					else
					{
						if(m_iGatyaType == 1 && m_iTicketNSave.get()<1)
						{
							g.setImageColor(0,0,0,128);
							g.drawScaledImage(stampimg[0], m_iRetina4inchX+436-m_iButtonAnimation[m_iBAC[7]]/2, 487-m_iButtonAnimation[m_iBAC[7]]/2,
									251+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]],
									59);
						}
					}

					g.setImageColor(255, 255, 255, 255);

					if(m_iPosterFlag[0] != 2 && m_bTutorialFlag == false && m_bPopUpFlag == false)
					{
						if(isTouch())
						{
							if(SquareCollision( m_iPushButton[7][0], m_iPushButton[7][1], m_iPushButton[7][2], m_iPushButton[7][3]) == true)
							{
								g.drawScaledImage(stampimg[0], m_iRetina4inchX+436, 487, 251, 94, m_iCount[3]%4/2+60);
							}
						}
					}
					if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
					{
						num = 1;

						int n = 0;
						do
						{
							g.drawImage(img[5], 642-((n)*28)+m_iRetina4inchX, 528, num%10);
							n++;
						} while ((num /= 10) > 0);

						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
						{
							if(m_iGatyaType == 1)	//고양이표 cat ticket
							{
								g.drawScaledImage(stampimg[0], 569-((n)*28)+m_iRetina4inchX-m_iButtonAnimation[m_iBAC[7]]/2, 519-m_iButtonAnimation[m_iBAC[7]]/2,
										69+m_iButtonAnimation[m_iBAC[7]], 53+m_iButtonAnimation[m_iBAC[7]],
										21);
							}
						}
					}
					if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
					{
						if(m_iGatyaType == 1)	//고양이표 cat ticket
						{
							if(m_iTicketNSave.get()<1)
							{
								g.setImageColor(0,0,0,128);
								num = 1;
								int n = 0;
								do
								{
									g.drawImage(img[5], 907-((n)*29)+m_iRetina4inchX, 528, num%10);
									n++;
								} while ((num /= 10) > 0);

								g.drawScaledImage(stampimg[0], 834-((n)*28)+m_iRetina4inchX-m_iButtonAnimation[m_iBAC[7]]/2, 519-m_iButtonAnimation[m_iBAC[7]]/2,
										69+m_iButtonAnimation[m_iBAC[7]], 53+m_iButtonAnimation[m_iBAC[7]],
										21);
							}
						}
					}
					g.setImageColor(255, 255, 255, 255);

					num = 0;
					for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++)
					{
						if(m_iGatyaBoxFlagSave[i] >= 1) num++;
					}
					g.drawScaledImage(stampimg[0], m_iRetina4inchX+457-m_iButtonAnimation[m_iBAC[7]]/2, 476-m_iButtonAnimation[m_iBAC[7]]/2,
							207+m_iButtonAnimation[m_iBAC[7]], 45+m_iButtonAnimation[m_iBAC[7]],
							62);
					if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1)
					{
						g.setImageColor(0,0,0,128);
						g.drawScaledImage(stampimg[0], m_iRetina4inchX+457-m_iButtonAnimation[m_iBAC[7]]/2, 476-m_iButtonAnimation[m_iBAC[7]]/2,
								207+m_iButtonAnimation[m_iBAC[7]], 45+m_iButtonAnimation[m_iBAC[7]],
								62);
					}
					else
					{
						if(m_iGatyaType == 1 && m_iTicketNSave.get()<1)
						{
							g.setImageColor(0,0,0,128);
							g.drawScaledImage(stampimg[0], m_iRetina4inchX+457-m_iButtonAnimation[m_iBAC[7]]/2, 476-m_iButtonAnimation[m_iBAC[7]]/2,
									207+m_iButtonAnimation[m_iBAC[7]], 45+m_iButtonAnimation[m_iBAC[7]],
									62);
						}
					}

				}
			}

			// Rare ten-draw on the right. _iSaleNum becomes 2 to pick the ten-draw sale row while
			// gatyaRareSallTSave is false and that row is positive. The cost shown and checked is
			// eight times the chosen row's price.
			if(m_iGatyaType == 0)
			{
				int _iSaleNum = 0;

				if(gatyaRareSallTSave == false && m_iGatyaCatFood[2][m_iGatyaSetType]>0 && m_iGatyaSelectNumber[m_iGatyaSetType]!=-1) _iSaleNum = 2;


				// gatyaMillionTimeSave is a remaining time in seconds. Values of 1–59 show as one
				// minute and non-positive values as zero. Only the minute digits are drawn, with
				// the tens taken modulo 6.
				num = gatyaMillionTimeSave;

				if(num>=1 && num<= 59) num = 60;

				if(num<=0) num = 0;

				// While gatyaMillionFlag[0] holds, button 16 is drawn at y 410 and button 17 sits
				// above it at y 349. Otherwise button 17 takes the y 410 spot. In the first case
				// Update tests button 17's rectangle 61 pixels higher to match.
				if(gatyaMillionFlag[0] == true)
				{

					if(gatyaKakutei[m_iGatyaSetType][1] >= 1)
					{
						g.drawScaledImage(stampimg[0], m_iRetina4inchX+711-m_iButtonAnimation[m_iBAC[17]]/2, 349-m_iButtonAnimation[m_iBAC[17]]/2,
								242+m_iButtonAnimation[m_iBAC[17]], 62+m_iButtonAnimation[m_iBAC[17]],
								68);	//가챠 선택 앞에 놓이는 확정 눈금 좌
					}
					g.drawScaledImage(stampimg[0], m_iRetina4inchX+708-m_iButtonAnimation[m_iBAC[16]]/2, 410-m_iButtonAnimation[m_iBAC[16]]/2,
							248+m_iButtonAnimation[m_iBAC[16]], 70+m_iButtonAnimation[m_iBAC[16]],
							64);	//100연 활성

					// Two minute digits, tens then units, offset from the same digit base as the
					// sale timer.
					g.drawImage(stampimg[0], m_iRetina4inchX+908, 414, 26 + ((num / 60/10) % 6));
					g.drawImage(stampimg[0], m_iRetina4inchX+920, 414, 26 + (num / 60 % 10));
				}
				else
				{
					if(gatyaKakutei[m_iGatyaSetType][1] >= 1) g.drawScaledImage(stampimg[0], m_iRetina4inchX+711-m_iButtonAnimation[m_iBAC[17]]/2, 410-m_iButtonAnimation[m_iBAC[17]]/2,
							242+m_iButtonAnimation[m_iBAC[17]], 62+m_iButtonAnimation[m_iBAC[17]],
							68);
				}



				if(_iSaleNum==0)
				{
					//레어 뽑기
					g.drawScaledImage(stampimg[0], m_iRetina4inchX+701-m_iButtonAnimation[m_iBAC[7]]/2, 487-m_iButtonAnimation[m_iBAC[7]]/2,
							251+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]],
							59);
				}
				else
				{
					g.drawScaledImage(img[10], m_iRetina4inchX+701-m_iButtonAnimation[m_iBAC[7]]/2, 487-m_iButtonAnimation[m_iBAC[7]]/2,
							254+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]],
							1);
				}


				num = 0;

				for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++)
				{
					if(m_iGatyaBoxFlagSave[i] >= 1) num++;
				}


				if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1)
				{
					g.setImageColor(0,0,0,128);
					g.drawScaledImage(stampimg[0], m_iRetina4inchX+701-m_iButtonAnimation[m_iBAC[7]]/2, 487-m_iButtonAnimation[m_iBAC[7]]/2,
							251+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]],
							59);
				}
				else
				{
					// The ten-draw button dims when cat food is below eight times the chosen
					// price. For example, a price of 150 needs 1200.
					if(m_iCatFoodSave.get() < m_iGatyaCatFood[_iSaleNum][m_iGatyaSetType]*8)
					{
						g.setImageColor(0,0,0,128);
						if(_iSaleNum==0)
						{
							g.drawScaledImage(stampimg[0], m_iRetina4inchX+701-m_iButtonAnimation[m_iBAC[7]]/2, 487-m_iButtonAnimation[m_iBAC[7]]/2,
									251+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]],
									59);
						}
						else
						{
							g.drawScaledImage(img[10], m_iRetina4inchX+701-m_iButtonAnimation[m_iBAC[7]]/2, 487-m_iButtonAnimation[m_iBAC[7]]/2,
									254+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]],
									1);
						}
					}
				}
				g.setImageColor(255, 255, 255, 255);


				if(m_iPosterFlag[0] != 2 && m_bTutorialFlag == false && m_bPopUpFlag == false)
				{
					if(isTouch())
					{
						if(SquareCollision( m_iPushButton[7][0], m_iPushButton[7][1],
								m_iPushButton[7][2], m_iPushButton[7][3]) == true)
						{
							g.drawScaledImage(stampimg[0], m_iRetina4inchX+701, 487, 251, 94,
									m_iCount[3]%4/2+60);
						}
					}
				}
				if(_iSaleNum==0)
				{
					if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
					{
						g.drawScaledImage(stampimg[0], m_iRetina4inchX+751-m_iButtonAnimation[m_iBAC[7]]/2, 519-m_iButtonAnimation[m_iBAC[7]]/2,
								64+m_iButtonAnimation[m_iBAC[7]], 53+m_iButtonAnimation[m_iBAC[7]],
								20);
					}
					if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
					{
						if(m_iCatFoodSave.get() < m_iGatyaCatFood[_iSaleNum][m_iGatyaSetType]*8)
						{
							g.setImageColor(0,0,0,128);
							g.drawScaledImage(stampimg[0], m_iRetina4inchX+751-m_iButtonAnimation[m_iBAC[7]]/2, 519-m_iButtonAnimation[m_iBAC[7]]/2,
									64+m_iButtonAnimation[m_iBAC[7]], 53+m_iButtonAnimation[m_iBAC[7]],
									20);
						}
					}
				}

				g.setImageColor(255, 255, 255, 255);
				// Ten-draw cost digits. During a sale, ten times the usual price is drawn in
				// 15-pixel digits from x 804, and the sale cost (eight times the sale price) is
				// drawn from x 916. For example, a usual price of 150 gives 1500 small; a sale
				// price of 120 gives 960 large.
				if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
				{
					if(_iSaleNum != 0)
					{
						num = m_iGatyaCatFood[0][m_iGatyaSetType]*10;

						int n = 0;
						do
						{
							g.drawScaledImage(img[5], m_iRetina4inchX+(804-((n)*15)), 543, 15, 21, num%10);
							n++;
						} while ((num /= 10) > 0);
					}
					num = m_iGatyaCatFood[_iSaleNum][m_iGatyaSetType]*8;

					int n = 0;
					do
					{
						if(_iSaleNum==0) g.drawImage(img[5], 907-((n)*28)+m_iRetina4inchX, 528, num%10);
						else g.drawImage(img[5], 916-((n)*28)+m_iRetina4inchX, 528, num%10);
						n++;
					} while ((num /= 10) > 0);
				}


				if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
				{
					if(m_iCatFoodSave.get() < m_iGatyaCatFood[_iSaleNum][m_iGatyaSetType]*8)
					{
						g.setImageColor(0,0,0,128);
						if(_iSaleNum != 0)
						{
							num = m_iGatyaCatFood[0][m_iGatyaSetType]*10;

							int n = 0;
							do
							{
								g.drawScaledImage(img[5], m_iRetina4inchX+(804-((n)*15)), 543, 15, 21, num%10);
								n++;
							} while ((num /= 10) > 0);
						}
						num = m_iGatyaCatFood[_iSaleNum][m_iGatyaSetType]*8;

						int n = 0;
						do
						{
							if(_iSaleNum==0) g.drawImage(img[5], 907-((n)*28)+m_iRetina4inchX, 528, num%10);
							else  g.drawImage(img[5], 916-((n)*28)+m_iRetina4inchX, 528, num%10);
							n++;
						} while ((num /= 10) > 0);
					}
				}
				g.setImageColor(255, 255, 255, 255);
				num = 0;
				for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++)
				{
					if(m_iGatyaBoxFlagSave[i] >= 1) num++;
				}
				if(_iSaleNum==0)
				{
					g.drawScaledImage(stampimg[0], m_iRetina4inchX+688-m_iButtonAnimation[m_iBAC[7]]/2, 476-m_iButtonAnimation[m_iBAC[7]]/2,
							251+m_iButtonAnimation[m_iBAC[7]], 45+m_iButtonAnimation[m_iBAC[7]],
							63);
				}
				else
				{
					// The sale label for the ten-draw uses the img[11] marker and a taller img[10]
					// plate raised to y 462.
					g.drawImage(img[11], m_iRetina4inchX+758, 539, 0);

					g.drawScaledImage(img[10], m_iRetina4inchX+701-m_iButtonAnimation[m_iBAC[7]]/2, 462-m_iButtonAnimation[m_iBAC[7]]/2,
							254+m_iButtonAnimation[m_iBAC[7]], 67+m_iButtonAnimation[m_iBAC[7]],
							3);
				}
				if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1)
				{
					g.setImageColor(0,0,0,128);
					g.drawImage(stampimg[0], m_iRetina4inchX+688, 476,63);
				}
				else
				{
					if(m_iCatFoodSave.get() < m_iGatyaCatFood[_iSaleNum][m_iGatyaSetType]*8)
					{
						g.setImageColor(0,0,0,128);
						if(_iSaleNum==0)
						{
							g.drawScaledImage(stampimg[0], m_iRetina4inchX+688-m_iButtonAnimation[m_iBAC[7]]/2, 476-m_iButtonAnimation[m_iBAC[7]]/2,
									251+m_iButtonAnimation[m_iBAC[7]], 45+m_iButtonAnimation[m_iBAC[7]],
									63);
						}
						else
						{
							g.drawImage(img[11], m_iRetina4inchX+758, 539, 0);
							g.drawScaledImage(img[10], m_iRetina4inchX+701-m_iButtonAnimation[m_iBAC[7]]/2, 462-m_iButtonAnimation[m_iBAC[7]]/2,
									254+m_iButtonAnimation[m_iBAC[7]], 67+m_iButtonAnimation[m_iBAC[7]],
									3);
						}
					}
				}

			}


			g.setImageColor(255, 255, 255, 255);

			// Set-type icon in the top-left, taken from the selected set's entry in the rare or
			// normal type table. It is shown only when two or more sets are marked.
			_iTempGatya = 0;
			for(int i=0;i<arraySize(m_iGatyaNumber);i++)
			{
				if(m_iGatyaNumber[i]==1) _iTempGatya++;
			}



			if(_iTempGatya >= 2)
			{
				if(m_iGatyaType == 0)	//레어 rare
				{
					// This indexes by m_iGatyaSelectNumber without a -1 check. The icon appears
					// only when two or more sets are marked.
					g.drawImage(stampimg[0], 5, 63, m_iGatyaDataSetRType[m_iGatyaSelectNumber[m_iGatyaSetType]]);
				}
				else
				{
					g.drawImage(stampimg[0], 5, 63, m_iGatyaDataSetNType[m_iGatyaSelectNumber[m_iGatyaSetType]]);
				}
			}
		}

		// Doors: the left half ends m_iDoorX left of centre and the right half starts m_iDoorX
		// right of it. At 0 they meet in the middle; at getWidth() both are fully off screen.
		// Update animates m_iDoorX from the m_iDoor1 table.
		g.drawScaledImage(img2[0], ((getWidth()/2))-572-m_iDoorX, 0, 572,637,	0);
		g.drawScaledImage(img2[0], (getWidth()/2)+m_iDoorX, 0, 572, 637,	1);

		int _iCatY = 0;

		// m_iCatFlag[0] picks which table drives the cat's y. The table is indexed by m_iCount[0],
		// which Update counts down to 0. State 2 leaves y at 0.
		if(m_iCatFlag[0] == 0) //내려가기
		{
			// m_iCount[0] must stay within the table, which holds because Nyankogatyainit starts
			// it at the last index of m_iCatAnimation1 and Update only lowers it.
			_iCatY = m_iCatAnimation1[m_iCount[0]];
		}
		else if(m_iCatFlag[0] == 1) //올라가기
		{
			_iCatY = m_iCatAnimation2[m_iCount[0]];
		}
		else if(m_iCatFlag[0] == 2) //눈감고 있기
		{
		}

		// The overlay below redraws part of the same sheet when m_iCount[1] is 1, 2, 4 or 5.
		g.drawScaledImage(img[1], m_iRetina4inchX+659, _iCatY, 355, 355, 0);
		if(m_iCount[1]==1|| m_iCount[1]==2|| m_iCount[1]==4|| m_iCount[1]==5)
		{
			g.drawScaledImage(img[1], m_iRetina4inchX+659, _iCatY, 355, 191, 2);
		}

		g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);	//상단바
		
		g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);	//하단바
		
		g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);	//상단바
		
		// The bottom bar reuses the top-bar image flipped vertically. Flip mode is reset right
		// after, so later draws are upright.
		g.setFlipMode(2);	//수직 여부로 반전
		g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);	//하단바
		g.setFlipMode(0);	//반전해제

		//메뉴이름
		if(m_iMenuNameX[0] < 297)
		{
			// Menu name 0 slides left by m_iMenuNameX[0]. It is drawn only below 297, the value
			// Update clamps it to once hidden. Its image depends on the shop section, the storage
			// flag and m_iStoragePowerFlag.
			if(m_bStorageFlag == false)
			{
				if(m_iItemShopFlag == 0)	//가챠
				{
					// After a power-up visit, m_iStoragePowerFlag selects a different name image
					// while the name slides out.
					if(m_iStoragePowerFlag >= 1) g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 2);	//가챠 img[2]
					else g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 1);	//가챠 img[2]
				}
				else if(m_iItemShopFlag == 1)	//장비
				{
					g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 6);
				}
				else if(m_iItemShopFlag == 2)	//가챠장비
				{
					g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 2);
				}
				else if(m_iItemShopFlag == 3)	//가챠약초
				{
					g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 3);
				}
				else if(m_iItemShopFlag == 4)	//재료
				{
					g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 4);
				}
				else if(m_iItemShopFlag == 5)	//보석
				{
					g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 5);
				}
				else if(m_iItemShopFlag == 6)	//캣츠아이
				{
					g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 8);
				}
			}
			else
			{
				g.drawImage(img2[5], 8-m_iMenuNameX[0], 3, 2);
			}
		}

		// Menu name 1 slides in as Update halves m_iMenuNameX[1] from 297 toward 0 (297, 148, 74,
		// ..., 1, 0). It shows the rare or normal label over a shared backing.
		if(m_iMenuNameX[1] < 297) g.drawImage(img[2], 8-m_iMenuNameX[1], 3, 8);
		if(m_iMenuNameX[1] < 297)
		{
			if(m_iGatyaType==0)	//레어 rare
			{
				g.drawImage(img2[5], 8-m_iMenuNameX[1], 3, 1);
			}
			else if(m_iGatyaType==1)	//노말 normal
			{
				g.drawImage(img2[5], 8-m_iMenuNameX[1], 3, 0);
			}
		}

		// 가챠라면
		if(m_iGatyaFlag == 0)
		{
			//고무도장
			g.drawScaledImage(img[0], m_iPushButton[5][0]-m_iButtonAnimation[m_iBAC[5]]/2, m_iPushButton[5][1]-m_iButtonAnimation[m_iBAC[5]]/2,
					m_iPushButton[5][2]+m_iButtonAnimation[m_iBAC[5]],
					m_iPushButton[5][3]+m_iButtonAnimation[m_iBAC[5]]
					, 9);
			// Button 5's look is built from its own m_iPushButton rectangle, so its drawing and
			// hit area share coordinates. Its press closes the doors and leaves for title state 5.
			g.drawScaledImage(img[0], 4+m_iPushButton[5][0]-m_iButtonAnimation[m_iBAC[5]]/2, 17+m_iPushButton[5][1]-m_iButtonAnimation[m_iBAC[5]]/2, 84+m_iButtonAnimation[m_iBAC[5]], 60+m_iButtonAnimation[m_iBAC[5]], 3);
			// Highlight for button 5 while m_bFlag[10] is set. Update sets that flag while button
			// 5 is touched or animating, and the highlight shows only when no door, fade or poster
			// is active.
			if(m_iPosterFlag[0] != 2 && m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[2] == false && m_bFadeFlag == false && m_bFlag[10] == true && m_bFlag[13] == false)
			{
				g.drawScaledImage(img[0], 3, 540, 96, 96,	12+m_iCount[3]%4/2);
			}
		}
		g.drawImage(img[5], m_iRetina4inchX+670, 0, 11);	//XP 말풍선
		g.drawImage(img[5], m_iRetina4inchX+570 + 50,17, 10);	//XP

		// While gatyaMillionFlag[1] holds, experiencePointTmp is shown instead of the saved
		// experience total.
		int num;
		if(gatyaMillionFlag[1]==false)
			num = m_iExperiencePointSave.get();
		else
			num = experiencePointTmp;

		int n = 0;
		do
		{
			// XP digits are drawn right to left from x 924, 29 pixels apart, with no cap on the
			// digit count.
			g.drawImage(img[5], 924-((n)*29)+m_iRetina4inchX, 6, num%10);	//XP 숫자
			n++;
		} while ((num /= 10) > 0);

		// fmd_W and fmd_H are how much the scaled icon exceeds its base size, and subtracting half
		// of that keeps it centred. At scaleXX 1.1, the 44-wide icon is drawn 48 wide (48.4
		// truncated) and shifted 2.2 pixels left. _step flips sign above 1.2 and below 0.9, so the
		// scale bounces between those bounds.
		float fmd_W, fmd_H, fbmd_W, fbmd_H;

		fmd_W = (44*scaleXX) - 44;
		fmd_H = (45*scaleXX) - 45;
		fbmd_W = ((27+m_iButtonAnimation[m_iBAC[15]])*scaleXX) - (27+m_iButtonAnimation[m_iBAC[15]]);
		fbmd_H = ((26+m_iButtonAnimation[m_iBAC[15]])*scaleXX) - (26+m_iButtonAnimation[m_iBAC[15]]);
		if (scaleXX > 1.2)  { _step = -0.02f; }
		if (scaleXX < 0.9) { _step = 0.02f; }

		//가챠 말풍선 뽑기 말풍선
		if(m_iGatyaFlag == 0)
		{
			g.drawScaledImage(img[0],(int)(633-m_iButtonAnimation[m_iBAC[15]]/2 + m_iX[2]+m_iRetina4inchX+50 - fmd_W / 2), (int)(8-m_iButtonAnimation[m_iBAC[15]]/2 + - 5 - fmd_H / 2), (int)( 44*scaleXX ), (int)( 45*scaleXX ), 23);
			// scaleXX advances here, once per draw call in phase 0. The pulse speed therefore
			// follows the draw rate, and the pulse holds still in other phases.
			scaleXX += _step;
			g.drawScaledImage(img[0], (int)(681-m_iButtonAnimation[m_iBAC[15]]/2 + m_iX[2]+m_iRetina4inchX+40 - fbmd_W / 2 + fmd_W / 2), (int)(23-m_iButtonAnimation[m_iBAC[15]]/2 - fbmd_H / 2 + fmd_H / 2), (int)( (27+m_iButtonAnimation[m_iBAC[15]])*scaleXX ), (int)( (26+m_iButtonAnimation[m_iBAC[15]])*scaleXX ), 18);
		}
		else
		{
			g.drawScaledImage(img[0],633-m_iButtonAnimation[m_iBAC[15]]/2 + m_iRetina4inchX+50, 8-m_iButtonAnimation[m_iBAC[15]]/2 + - 5, 44+m_iButtonAnimation[m_iBAC[15]], 45+m_iButtonAnimation[m_iBAC[15]], 23);
		}

		g.setFlipMode(2);	//수직 여부로 반전
		// The cat-food bubble is the XP bubble image flipped vertically, placed at the bottom bar.
		g.drawImage(img[5], m_iRetina4inchX+670, 585, 11);	//고양이 푸드양 말풍선. 하단바
		g.setFlipMode(0);	//반전해제

		//고양이표 표시
		if(m_iGatyaFlag == 0)
		{
			// The ticket count shows for normal draws, and for rare draws only while at least one
			// rare ticket is held. It is capped at 999 for display, so at most three digits are
			// drawn.
			if((m_iGatyaType==0 && m_iTicketRSave.get()>=1)||m_iGatyaType != 0)
			{
				g.drawImage(stampimg[0], m_iRetina4inchX+432, 594, 22);	//고양이 표

				num = 0;
				if(m_iGatyaType == 0)	//레어 rare
				{
					num = m_iTicketRSave.get();
				}
				else	//노말 normal
				{
					num = m_iTicketNSave.get();
				}
				if(num >= 999) num = 999;

				n = 0;
				do
				{
					g.drawImage(img[5], 556-((n)*28)+m_iRetina4inchX, 594, num%10);	//고양이 표 숫자
					n++;
				} while ((num /= 10) > 0);
			}
		}

		//고양이밥 표시
		if(m_iCatFoodFlagSave >= 1 && m_iGatyaFlag == 0)
		{
			// The cat-food button pulses with scaleXX only in phase 0 and only when
			// m_iCatFoodFlagSave enables it. Otherwise it is drawn at base size plus its press
			// growth.
			fmd_W = (55*scaleXX) - 55;
			fmd_H = (42*scaleXX) - 42;
			fbmd_W = ((27+m_iButtonAnimation[m_iBAC[15]])*scaleXX) - (27+m_iButtonAnimation[m_iBAC[15]]);
			fbmd_H = ((26+m_iButtonAnimation[m_iBAC[15]])*scaleXX) - (26+m_iButtonAnimation[m_iBAC[15]]);
			g.drawScaledImage(img[0],(int)(688-m_iButtonAnimation[m_iBAC[14]]/2 + m_iX[2]+m_iRetina4inchX - fmd_W / 2), (int)(593-m_iButtonAnimation[m_iBAC[14]]/2 - fmd_H / 2), (int)((55+m_iButtonAnimation[m_iBAC[14]])*scaleXX), (int)((42+m_iButtonAnimation[m_iBAC[14]])*scaleXX), 21);

			// The second icon is centred on its own growth and then shifted by half the first
			// icon's growth, keeping it pinned to the first icon's corner.
			g.drawScaledImage(img[0], (int)(733-m_iButtonAnimation[m_iBAC[14]]/2 + m_iX[2]+m_iRetina4inchX - fbmd_W / 2 + fmd_W / 2), (int)(610-m_iButtonAnimation[m_iBAC[14]]/2 - fbmd_H / 2 + fmd_H / 2), (int)((27+m_iButtonAnimation[m_iBAC[14]])*scaleXX), (int)((26+m_iButtonAnimation[m_iBAC[14]])*scaleXX), 18);
		}
		else
		{
			g.drawScaledImage(img[0],688-m_iButtonAnimation[m_iBAC[14]]/2 +m_iRetina4inchX, 593-m_iButtonAnimation[m_iBAC[14]]/2, 55+m_iButtonAnimation[m_iBAC[14]], 42+m_iButtonAnimation[m_iBAC[14]], 21);
		}

		g.drawImage(img[0], m_iRetina4inchX+610, 607, 24);

		// The cat-food total is drawn right to left from x 924, 29 pixels apart, with no cap. For
		// example, 900000 takes six digits, reaching x 779.
		int _iTemp = m_iCatFoodSave.get();
		n = 0;
		do
		{
			g.drawImage(img[5], 924-((n)*29)+m_iRetina4inchX, 592, _iTemp%10);	//고양이 푸드양 글씨
			n++;
		} while ((_iTemp /= 10) > 0);
		// 보이지 않도록 함
		if(m_iPosterFlag[0] == 2 || m_iPosterFlag[1] == 2)
		{
			// Poster fade: alpha rises by 20 per step of m_iPosterCount, which Update holds at 10,
			// so the overlay darkens to 200 of 255. The fill is shifted up by m_iiPad_Y.
			g.setColor(0, 0, 0, m_iPosterCount*20);
			g.fillRect(0,0-m_iiPad_Y, getWidth(), getHeight());
		}
	}


	/**
	 * Advances one frame. Returns true to keep this screen, or false after handing off to a popup,
	 * the tutorial, the network flag or another title state. When no poster, door or fade is
	 * active, only one pending press counter is advanced per frame, checked in the order 0, 1, 2,
	 * 3, 5, 7, 14, 15, 16, 17; with none pending, touches are read. A release sets a counter to 1,
	 * and the action fires only after the counter passes the last index of m_iButtonAnimation, so
	 * each button animates fully before acting.
	 */
	boolean NyankogatyaUpdate(){
		
		// While a poster is in state 2, the fade counter climbs and stops at 10. This caps Draw's
		// overlay alpha at 200.
		if(m_iPosterFlag[0] == 2 || m_iPosterFlag[1] == 2){
			m_iPosterCount++;
		}
		if(m_iPosterCount == 9){
		}
		if(m_iPosterCount >= 10){
			m_iPosterCount = 10;
		}
		// Press handling runs only when no poster is in state 2, no door animation runs (m_bFlag
		// 0, 1 and 13) and no fade is active.
		if(m_iPosterFlag[0] != 2 && m_iPosterFlag[1] != 2 && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bFadeFlag){
			if(m_iBAC[0] >= 1){
				m_iBAC[0]++;
				// Button 0 finished: clear the ten-draw position and slot selections before
				// deciding the outcome. For a normal draw with ten or more tickets, the press
				// becomes a ten-draw.
				if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
					m_iBAC[0] = 0;
					gatya10Count = 0;
					gatya10Flag  = false;
					m_iStroageUnitSelect = 0;
					for(int i = 0; i < arraySize(nyankoUnitSelect); i++){
						nyankoUnitSelect[i] = 0;
					}
					for(int i = 0; i < arraySize(nyankoUnitUseFlag); i++){
						nyankoUnitUseFlag[i] = false;
					}
					
					if(m_iGatyaType == 1){
						if(m_iTicketNSave.get() >= 10){
							gatya10Flag = true;
						}
					}
								
					// iGatya counts the selected set's entries. An empty set with no pending
					// message raises message 5. Any message from 1 to 5 opens popup 40002 instead
					// of drawing.
					int iGatya = 0;
					if(m_iGatyaType == 0){
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
							for(int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								iGatya++;
							}
							for(int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								iGatya++;
							}
						}
					}
					else{
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
							for(int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								iGatya++;
							}
							for(int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								iGatya++;
							}
						}
					}
					// A message already set by getGatya takes precedence. The empty-set message is
					// only added when the flag is still 0.
					if(iGatya == 0 && m_iGatyaMessageFlag == 0){
						m_iGatyaMessageFlag = 5;
					}
					if(m_iGatyaMessageFlag >= 1 && m_iGatyaMessageFlag <= 5){
						onDraw();
						m_bPopUpFlag = true;
						m_iPopUpType = 40002;
						return false;
					}
					// Messages 10, 11 and 12 show an alert joined from four strings of rows 61, 62
					// and 60 of m_sWarning2. In those cases no draw starts.
					if (m_iGatyaMessageFlag == 10) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format(
								"%s%s%s\n%s",
								m_sWarning2[61][0],
								m_sWarning2[61][1],
								m_sWarning2[61][2],
								m_sWarning2[61][3]
						)));
					}
					else if (m_iGatyaMessageFlag == 11) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format(
								"%s%s%s\n%s",
								m_sWarning2[62][0],
								m_sWarning2[62][1],
								m_sWarning2[62][2],
								m_sWarning2[62][3]
						)));
					}
					else if (m_iGatyaMessageFlag == 12) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format(
								"%s%s%s\n%s",
								m_sWarning2[60][0],
								m_sWarning2[60][1],
								m_sWarning2[60][2],
								m_sWarning2[60][3]
						)));
					}
					else if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
									
						// iGatyaFlag counts occupied box slots, meaning entries of
						// m_iGatyaBoxFlagSave that are 1 or more.
						int iGatyaFlag = 0;
						for(int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++){
							if(m_iGatyaBoxFlagSave[i] >= 1){
								iGatyaFlag++;
							}
						}
						// t selects the price row: 1 for the single-draw sale while
						// gatyaRareSallOSave is false and that sale price is positive, else 0.
						int t = 0;
						if(!gatyaRareSallOSave){
							t = 1;
							if(m_iGatyaCatFood[1][m_iGatyaSetType] <= 0){
								t = 0;
							}
						}
						// A rare draw without a ticket and without enough cat food opens a popup.
						// It is type 60000 with ShowState 1 when all three display flags are set,
						// otherwise type 1.
						if(m_iGatyaType == 0 && m_iTicketRSave.get() < 1 && m_iCatFoodSave.get() < m_iGatyaCatFood[t][m_iGatyaSetType]){
							m_bPopUpFlag = true;
							if (isShowNotGold_stage && isShowIAPALL_telecom3 && isShowIAP_telecom3) {
								m_iPopUpType = 60000;
								ShowState = 1;
							}else {
								m_iPopUpType = 1;
							}
							return false;
						}
						else if(m_iGatyaType != 1 || m_iTicketNSave.get() >= 1){
							// Capacity check: a single draw needs fewer than 64 occupied slots,
							// and a ten-draw fewer than 55. With 54 occupied, ten new entries fill
							// exactly 64.
							if((gatya10Flag == false && iGatyaFlag >= 64) || (gatya10Flag == true && iGatyaFlag >= 55)){
								onDraw();
								m_bPopUpFlag = true;
								m_iPopUpType = 40001;
								return false;
							}
							else if(iGatyaFlag >= 64){
								onDraw();
								m_bPopUpFlag = true;
								m_iPopUpType = 40001;
								return false;
							}
							else{
			
								// A rare draw paid in cat food (no ticket) stops at popup type 2
								// instead of calling roulette(). Ticket-paid rare draws and normal
								// draws go straight to roulette().
								if(m_iGatyaType == 0 && m_iTicketRSave.get() == 0 && m_iCatFoodSave.get() >= m_iGatyaCatFood[t][m_iGatyaSetType]){
									onDraw();
									m_bPopUpFlag = true;
									m_iPopUpType = 2;
									return false;
								}
								roulette();
							}
						}
					}
				}
			}
			else if(m_iBAC[1] >= 1){
				// Button 1 finished: m_bFlag[13] starts the closing doors. Because m_bStorageFlag
				// is set, they lead to title state 100002.
				if(m_iBAC[1] >= 1){
					m_iBAC[1]++;
					if(m_iBAC[1] > arraySize(m_iButtonAnimation)-1){
						m_iBAC[1] = 0;
						m_bFlag[13] = true;
						m_bStorageFlag = true;
					}
				}
			}
			else if(m_iBAC[2] >= 1){
				m_iBAC[2]++;
				if(m_iBAC[2] > arraySize(m_iButtonAnimation)-1){
					m_iBAC[2] = 0;
					// Button 2 steps back one set slot, wrapping from -1 to the highest slot whose
					// set number is not -1. The press is accepted only when the current slot holds
					// a set, so such a slot exists.
					m_iGatyaSetType--;
					if(m_iGatyaSetType <= -1){
						for(int i = arraySize(m_iGatyaSelectNumber) - 1; i >= 0; i--){
							if(m_iGatyaSelectNumber[i] != -1){
								m_iGatyaSetType = i;
								break;
							}
						}
					}
					
					// Thumbnails are released and reloaded for the new set, in the order Draw lays
					// them out. First-list entries load character images, then second-list entries
					// load item images. A _z file is used while that entry's save flag is 0, and
					// _f otherwise.
					for(int i = 0; i < arraySize(img3); i++){
						if(img3[i].isCreated()){
							img3[i].release();
						}
					}
					int iGatya = 0;
					if(m_iGatyaType == 0){
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
							for(int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								if(m_iGatyaUnitFlagSave[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
									img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png", m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								else{
									img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png", m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								iGatya++;
							}
							for(int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								// Items 0, 2, 3, 4 and 5 load an image with the language code from
								// localize("lang") appended, as Nyankogatyainit does.
								if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 0 || m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 2 || m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 3 || m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 4 || m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 5){
									if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
									}
									else{
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
									}
								}
								else{
									if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
									else{
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
								}
								iGatya++;
							}
							// The set title is refreshed for the new slot in bold 24.
							text[0].setText(m_sGatyatxt[m_iGatyaSetType], "FONT_SYSTEM_BOLD", 24, 0);
						}
					}
					else{
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
							for(int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								if(m_iGatyaUnitFlagSave[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
									img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png", m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								else{
									img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png", m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								iGatya++;
							}
							for(int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 0 || m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 2 || m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 3 || m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 4 || m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 5){
									if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
									}
									else{
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
									}
								}
								else{
									if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
									else{
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
								}
								iGatya++;
							}
							text[0].setText(m_sGatyatxt[m_iGatyaSetType], "FONT_SYSTEM_BOLD", 24, 0);
						}
					}
				}
			}
			else if(m_iBAC[3] >= 1){
				m_iBAC[3]++;
				if(m_iBAC[3] > arraySize(m_iButtonAnimation)-1){
					m_iBAC[3] = 0;
					m_iGatyaSetType++;
					// Stepping forward wraps to 0 past the last index of m_iGatyaSelectNumber or at
					// any -1 entry.
					if(m_iGatyaSetType >= arraySize(m_iGatyaSelectNumber) || (m_iGatyaSelectNumber[m_iGatyaSetType] == -1)){
						m_iGatyaSetType = 0;
					}
					// After stepping forward, the same release-and-reload of thumbnails and title
					// as for button 2.
					for(int i = 0; i < arraySize(img3); i++){
						if(img3[i].isCreated()){
							img3[i].release();
						}
					}
					int iGatya = 0;
					if(m_iGatyaType == 0){
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
							for(int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								if(m_iGatyaUnitFlagSave[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
									img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png", m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								else{
									img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png", m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								iGatya++;
							}
							for(int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 0 || m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 2 || m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 3 || m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 4 || m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 5){
									if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
									}
									else{
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
									}
								}
								else{
									if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
									else{
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
								}
								iGatya++;
							}
							text[0].setText(m_sGatyatxt[m_iGatyaSetType], "FONT_SYSTEM_BOLD", 24, 0);
						}
					}
					else{
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
							for(int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								if(m_iGatyaUnitFlagSave[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
									img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png", m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								else{
									img3[iGatya].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png", m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								iGatya++;
							}
							for(int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 0 || m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 2 || m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 3 || m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 4 || m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 5){
									if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
									}
									else{
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
									}
								}
								else{
									if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
									else{
										img3[iGatya].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
								}
								iGatya++;
							}
							text[0].setText(m_sGatyatxt[m_iGatyaSetType], "FONT_SYSTEM_BOLD", 24, 0);
						}
					}
				}
			}
			else if(m_iBAC[5] >= 1){
				// During button 5's animation, m_bFlag[10] stays set so Draw keeps its highlight.
				// When the animation ends, m_bFlag[1] starts the closing doors that lead to title
				// state 5.
				m_iBAC[5]++;
				m_bFlag[10] = true;
				if(m_iBAC[5] > arraySize(m_iButtonAnimation)-1){
					m_iBAC[5] = 0;
					m_bFlag[1] = true;
				}
			}
			else if(m_iBAC[7] >= 1){
				// Button 7 finished. For rare draws it is the ten-draw. For normal draws (shown
				// only with ten or more tickets) it is a single draw, hence the opposite
				// gatya10Flag settings.
				m_iBAC[7]++;
				if(m_iBAC[7] > arraySize(m_iButtonAnimation)-1){
					m_iBAC[7] = 0;
					
					gatya10Count = 0;
					if(m_iGatyaType == 0){
						gatya10Flag = true;
					}
					else if(m_iGatyaType == 1){
						gatya10Flag = false;
					}
					m_iStroageUnitSelect = 0;
					for(int i = 0; i < arraySize(nyankoUnitSelect); i++){
						nyankoUnitSelect[i] = 0;
					}
					for(int i = 0; i < arraySize(nyankoUnitUseFlag); i++){
						nyankoUnitUseFlag[i] = false;
					}
								
					int iGatya = 0;
					if(m_iGatyaType == 0){
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
							for(int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								iGatya++;
							}
							for(int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								iGatya++;
							}
						}
					}
					else{
						if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
							for(int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								iGatya++;
							}
							for(int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
								iGatya++;
							}
						}
					}
					if(iGatya == 0 && m_iGatyaMessageFlag == 0){
						m_iGatyaMessageFlag = 5;
					}

					// Same message handling as for button 0: messages 1–5 open popup 40002, and
					// 10–12 show alerts.
					if(m_iGatyaMessageFlag >= 1 && m_iGatyaMessageFlag <= 5){
						onDraw();
						m_bPopUpFlag = true;
						m_iPopUpType = 40002;
						return false;
					}
					if (m_iGatyaMessageFlag == 10) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format(
								"%s%s%s\n%s",
								m_sWarning2[61][0],
								m_sWarning2[61][1],
								m_sWarning2[61][2],
								m_sWarning2[61][3]
						)));
					}
					else if (m_iGatyaMessageFlag == 11) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format(
								"%s%s%s\n%s",
								m_sWarning2[62][0],
								m_sWarning2[62][1],
								m_sWarning2[62][2],
								m_sWarning2[62][3]
						)));
					}
					else if (m_iGatyaMessageFlag == 12) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format(
								"%s%s%s\n%s",
								m_sWarning2[60][0],
								m_sWarning2[60][1],
								m_sWarning2[60][2],
								m_sWarning2[60][3]
						)));
					}
					else if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){

						int iGatyaFlag = 0;
						for(int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++){
							if(m_iGatyaBoxFlagSave[i] >= 1){
								iGatyaFlag++;
							}
						}
						
						// c selects the ten-draw sale row 2 while gatyaRareSallTSave is false and
						// that row is positive, else 0. The cost is eight times that price, so a
						// price of 150 needs 1200 cat food.
						int c = 0;
						if(!gatyaRareSallTSave){
							c = 2;
							if(m_iGatyaCatFood[2][m_iGatyaSetType] <= 0){
								c = 0;
							}
						}
						
						if(m_iGatyaType == 0 && m_iCatFoodSave.get() < m_iGatyaCatFood[c][m_iGatyaSetType]*8){
							m_bPopUpFlag = true;
							// The popup choice here needs two display flags, where the single-draw
							// path checks three.
							if (isShowNotGold_stage && isShowIAP_telecom3) {
								m_iPopUpType = 60000;
								ShowState = 1;
							}else {
								m_iPopUpType = 1;
							}
							
							return false;
						}
						else if(m_iGatyaType != 1 || m_iTicketNSave.get() >= 1){
							if((gatya10Flag == false && iGatyaFlag >= 64) || (gatya10Flag == true && iGatyaFlag >= 55)){
								onDraw();
								m_bPopUpFlag = true;
								m_iPopUpType = 40001;
								return false;
							}
							else{
			
								// Once the eight-times check has passed, a rare ten-draw with a
								// non-negative price also passes this one, so it ends at popup
								// type 2. Only normal draws reach roulette() here.
								if(m_iGatyaType == 0 && m_iCatFoodSave.get() >= m_iGatyaCatFood[c][m_iGatyaSetType]){
									m_bPopUpFlag = true;
									m_iPopUpType = 2;
									return false;
								}
								roulette();
							}
						}
					}
				}
			}
			else if(m_iBAC[14] >= 1){
				m_iBAC[14]++;
				if(m_iBAC[14] > arraySize(m_iButtonAnimation)-1){
					m_iBAC[14] = 0;
					// Cat-food button finished. On first use it starts tutorial entry 8 at BGM
					// volume 50. At 900000 or more cat food it opens popup 10000. Otherwise it
					// raises m_bNetworkFlag with browser_tag 0.
					if(m_iTutorialSave[8] == 0){
						onDraw();
						m_iTutorialSave[8] = 1;
						m_bTutorialFlag = true;
						for(int i = 0; i < arraySize(m_iTutorialTime); i++){
							m_iTutorialTime[i] = 0;
						}
						
						aSound.getInstance().setBGMVolume(50);
						return false;
					}
					else if(m_iCatFoodSave.get() >= 900000){
						onDraw();
						m_bPopUpFlag = true;
						m_iPopUpType = 10000;
						return false;
					}
					else{
						onDraw();
						browser_tag = 0;
						m_bNetworkFlag = true;

						return false;
					}
				}
			}
			else if(m_iBAC[15] >= 1){
				m_iBAC[15]++;
				if(m_iBAC[15] > arraySize(m_iButtonAnimation)-1){
					// Button 15 finished: installs a new utility listener, asks the purchase
					// library for the cat-food products and shows the busy indicator. This path
					// does not return early.
					m_iBAC[15] = 0;
					my_scene = 1;
					browser_tag = 0;
					MyUtilityListener mu = new MyUtilityListener();
					aUtilityBase.getInstance().setListener(mu);
					aPurchase.getInstance().requestProducts(MyCatFood.nekokan_product_id);
					aUtilityBase.getInstance().showIndicatorView();
				}
			}
			else if(m_iBAC[16] >= 1){
				m_iBAC[16]++;
				if(m_iBAC[16] > arraySize(m_iButtonAnimation)-1){
					m_iBAC[16] = 0;
					onDraw();
					// Button 16 opens popup 40003 and button 17 opens popup 40005. Both return
					// false right away.
					m_bPopUpFlag = true;
					m_iPopUpType = 40003;
					return false;
				}
			}
			else if(m_iBAC[17] >= 1){
				m_iBAC[17]++;
				if(m_iBAC[17] > arraySize(m_iButtonAnimation)-1){
					m_iBAC[17] = 0;
					m_bPopUpFlag = true;
					m_iPopUpType = 40005;
					onDraw();
					return false;
				}
			}
			else{
				// No press is pending. In phase 0, play the press sound on touch and start a
				// button's counter on release.
				if(m_iGatyaFlag == 0){
					
					int iGatyaNumber = 0;
					for(int i = 0; i < arraySize(m_iGatyaNumber); i++){
						if(m_iGatyaNumber[i] == 1){
							iGatyaNumber++;
						}
					}

					// m_bSndPushFlag[i] latches, so the press sound plays once per touch on a
					// button and clears when the finger leaves it.
					for(int i = 0; i < 4; i++){
						if(isTouch() && SquareCollision(m_iPushButton[i][0],m_iPushButton[i][1],m_iPushButton[i][2],m_iPushButton[i][3])){
							if(!m_bFlag[9]){
								if(!m_bSndPushFlag[i]){
									// the set-switch buttons only sound when at least two sets are available
									if(!((i == 2 && iGatyaNumber < 2) || (i == 3 && iGatyaNumber < 2))){
										aSound.getInstance().play(10);
										m_bSndPushFlag[i] = true;
									}
								}
							}
						}
						else{
							m_bSndPushFlag[i] = false;
						}
					}
					if(isTouch() && SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
						if(!m_bFlag[9]){
							if(!m_bSndPushFlag[5]){
								aSound.getInstance().play(10);
								m_bSndPushFlag[5] = true;
							}
						}
					}
					else{
						m_bSndPushFlag[5] = false;
					}
					// Buttons 7 and 8 respond for rare draws, and for normal draws only above nine
					// tickets, matching when Draw shows the second button.
					for(int i = 0; i < 2; i++){
						if(m_iGatyaType != 1 || m_iTicketNSave.get() > 9){
							if(isTouch() && SquareCollision(m_iPushButton[i+7][0],m_iPushButton[i+7][1],m_iPushButton[i+7][2],m_iPushButton[i+7][3])){
								if(!m_bFlag[9]){
									if(!m_bSndPushFlag[i+7]){
										aSound.getInstance().play(10);
										m_bSndPushFlag[i+7] = true;
									}
								}
							}
							else{
								m_bSndPushFlag[i+7] = false;
							}
						}
					}
					// The cat-food and shop buttons stay silent while m_bStroageUnitMoveFlag is
					// set.
					if(!m_bStroageUnitMoveFlag && isTouch() && SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3])){
						if(!m_bSndPushFlag[14]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[14] = true;
						}
					}
					else{
						m_bSndPushFlag[14] = false;
					}
					if(!m_bStroageUnitMoveFlag && isTouch() && SquareCollision(m_iPushButton[15][0],m_iPushButton[15][1],m_iPushButton[15][2],m_iPushButton[15][3])){
						if(!m_bSndPushFlag[15]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[15] = true;
						}
					}
					else{
						m_bSndPushFlag[15] = false;
					}
					// Button 16 exists only for rare draws while gatyaMillionFlag[0] holds. Button
					// 17 exists only when gatyaKakutei marks the current slot. Its rectangle is
					// tested 61 pixels higher while 16 is shown, matching Draw's layout.
					if(m_iGatyaType == 0 && gatyaMillionFlag[0] == true && isTouch() && SquareCollision(m_iPushButton[16][0],m_iPushButton[16][1],m_iPushButton[16][2],m_iPushButton[16][3])){
						if(!m_bSndPushFlag[16]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[16] = true;
						}
					}
					else{
						m_bSndPushFlag[16] = false;
					}
					if(m_iGatyaType == 0 && ((gatyaMillionFlag[0] == false && gatyaKakutei[m_iGatyaSetType][1] >= 1 && isTouch() && SquareCollision(m_iPushButton[17][0],m_iPushButton[17][1],m_iPushButton[17][2],m_iPushButton[17][3])) || (gatyaMillionFlag[0] == true && gatyaKakutei[m_iGatyaSetType][1] >= 1 && isTouch() && SquareCollision(m_iPushButton[17][0],m_iPushButton[17][1]-61,m_iPushButton[17][2],m_iPushButton[17][3])))){
						if(!m_bSndPushFlag[17]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[17] = true;
						}
					}
					else{
						m_bSndPushFlag[17] = false;
					}
				
					// A release on button 0 picks a sound for the outcome Update will reach when
					// the press ends: 15 if refused, 11 for the cat-food confirm popup, 14 for a
					// draw that goes ahead. m_iBAC[0] starts whenever m_bFlag[9] is clear, so the
					// same checks run again when the counter finishes.
					if(isTouchUp() && SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])){
						if(!m_bFlag[9]){
							if(m_iGatyaType == 0){
								m_LegendFlag1 = 1;
								if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
									int t2 = 0;
									if(!gatyaRareSallOSave){
										t2 = 1;
										if(m_iGatyaCatFood[1][m_iGatyaSetType] <= 0){
											t2 = 0;
										}
									}
									if(m_iTicketRSave.get() < 1 && m_iCatFoodSave.get() < m_iGatyaCatFood[t2][m_iGatyaSetType]){
										aSound.getInstance().play(15);
									}
									else{
										int iGatyaFlag = 0;
										for(int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++){
											if(m_iGatyaBoxFlagSave[i] >= 1){
												iGatyaFlag++;
											}
										}
										if(m_iGatyaType == 0 && m_iTicketRSave.get() < 1 && m_iCatFoodSave.get() < m_iGatyaCatFood[t2][m_iGatyaSetType]){
											aSound.getInstance().play(15);
										}
										else if(m_iGatyaType == 1 && m_iTicketNSave.get() < 1){
											aSound.getInstance().play(15);
										}
										else{
											if(iGatyaFlag >= 64){
												aSound.getInstance().play(15);
											}
											else{
												int iGatya = 0;
												for(int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
													iGatya++;
												}
												for(int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
													iGatya++;
												}
												if(iGatya == 0){
													aSound.getInstance().play(15);
												}
												else if(m_iGatyaType == 0 && m_iTicketRSave.get() == 0 && m_iCatFoodSave.get() >= m_iGatyaCatFood[t2][m_iGatyaSetType]){
													aSound.getInstance().play(11);
												}
												else{
													aSound.getInstance().play(14);
												}
											}
										}
									}
								}
								else{
									aSound.getInstance().play(15);
								}
								m_iBAC[0]++;
							}
							else{
								if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
									int iGatyaFlag = 0;
									for(int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++){
										if(m_iGatyaBoxFlagSave[i] >= 1){
											iGatyaFlag++;
										}
									}
									// Below ten normal tickets, button 0 is a single draw limited
									// at 64 slots. From ten upward it is a ten-draw limited at 55
									// slots. Each path records its own analytics event name.
									if(m_iTicketNSave.get() < 10){
										if(m_iGatyaType == 1 && m_iTicketNSave.get() < 1){
											aSound.getInstance().play(15);
										}
										else if(m_iGatyaType == 1 && m_iTicketNSave.get() < 1){
											aSound.getInstance().play(15);
										}
										else{
											if(iGatyaFlag >= 64){
												aSound.getInstance().play(15);
											}
											else{
												Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "NOMAL_CAPSULE_1");
												int iGatya = 0;
												for(int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
													iGatya++;
												}
												for(int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
													iGatya++;
												}
												if(iGatya == 0){
													aSound.getInstance().play(15);
												}
												else{
													aSound.getInstance().play(14);
												}
											}
										}
									}
									else{
										Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "NOMAL_CAPSULE_10");
										
										if(m_iGatyaType == 1 && m_iTicketNSave.get() < 10){
											aSound.getInstance().play(15);
										}
										else{
											if(iGatyaFlag >= 55){
												aSound.getInstance().play(15);
											}
											else{
												int iGatya = 0;
												for(int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
													iGatya++;
												}
												for(int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
													iGatya++;
												}
												if(iGatya == 0){
													aSound.getInstance().play(15);
												}
												else{
													aSound.getInstance().play(14);
												}
											}
										}
									}
								}
								else{
									aSound.getInstance().play(15);
								}
								m_iBAC[0]++;
							}
						}
					}
					else if(isTouchUp() && SquareCollision(m_iPushButton[1][0],m_iPushButton[1][1],m_iPushButton[1][2],m_iPushButton[1][3])){
						if(!m_bFlag[9]){
							aSound.getInstance().play(11);
							m_iBAC[1]++;
						}
					}
					else if(isTouchUp() && SquareCollision(m_iPushButton[2][0],m_iPushButton[2][1],m_iPushButton[2][2],m_iPushButton[2][3])){
						// Set switching is accepted only with two or more marked sets and a set in
						// the current slot. m_iBAC[2] or m_iBAC[3] then performs the switch.
						int iGatyaNumber2 = 0;
						for(int i = 0; i < arraySize(m_iGatyaNumber); i++){
							if(m_iGatyaNumber[i] == 1){
								iGatyaNumber2++;
							}
						}
							
						if(!m_bFlag[9]){
							if(iGatyaNumber2 >= 2 && m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
								aSound.getInstance().play(11);
								m_iBAC[2]++;
							}
						}
					}
					else if(isTouchUp() && SquareCollision(m_iPushButton[3][0],m_iPushButton[3][1],m_iPushButton[3][2],m_iPushButton[3][3])){
						int iGatyaNumber2 = 0;
						for(int i = 0; i < arraySize(m_iGatyaNumber); i++){
							if(m_iGatyaNumber[i] == 1){
								iGatyaNumber2++;
							}
						}
							
						if(!m_bFlag[9]){
							if(iGatyaNumber2 >= 2 && m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
								aSound.getInstance().play(11);
								m_iBAC[3]++;
							}
						}
					}
					else if(isTouchUp() && SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
						if(!m_bFlag[9]){
							aSound.getInstance().play(11);
							m_iBAC[5]++;
						}
					}
					else if(isBackKeyPressed()){
						// The back key skips the press animation and starts the closing doors
						// right away, as when button 5's press finishes.
						m_bFlag[10] = true;
						m_bFlag[1] = true;
					}
					else if(isTouchUp() && SquareCollision(m_iPushButton[7][0],m_iPushButton[7][1],m_iPushButton[7][2],m_iPushButton[7][3])){
						// For rare draws, button 7's counter always starts once a set is selected
						// or not, and the sound only previews the result. For normal draws,
						// nothing happens below ten tickets.
						if(!m_bFlag[9]){
							if(m_iGatyaType == 0){
								m_LegendFlag10 = 1;
								if(!m_bFlag[9]){
									if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
										int t2 = 0;
										if(!gatyaRareSallOSave){
											t2 = 1;
											if(m_iGatyaCatFood[1][m_iGatyaSetType] <= 0){
												t2 = 0;
											}
										}
										if(m_iCatFoodSave.get() >= m_iGatyaCatFood[t2][m_iGatyaSetType]){
											int iGatyaFlag = 0;
											for(int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++){
												if(m_iGatyaBoxFlagSave[i] >= 1){
													iGatyaFlag++;
												}
											}
											if(m_iCatFoodSave.get() < m_iGatyaCatFood[t2][m_iGatyaSetType]){
												aSound.getInstance().play(15);
											}
											else{
												if(iGatyaFlag >= 55){
													aSound.getInstance().play(15);
												}
												else{
													int iGatya = 0;
													for(int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
														iGatya++;
													}
													for(int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
														iGatya++;
													}
													if(iGatya == 0){
														aSound.getInstance().play(15);
													}
													else{
														aSound.getInstance().play(11);
													}
												}
											}
										}
										else{
											aSound.getInstance().play(15);
										}
									}
									else{
										aSound.getInstance().play(15);
									}
									m_iBAC[7]++;
								}
							}
							else if(m_iGatyaType == 1){
								if(m_iTicketNSave.get() >= 10){
									if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
										int iGatyaFlag = 0;
										for(int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++){
											if(m_iGatyaBoxFlagSave[i] >= 1){
												iGatyaFlag++;
											}
										}
										if(m_iGatyaType == 1 && m_iTicketNSave.get() < 1){
											aSound.getInstance().play(15);
										}
										else{
											if(iGatyaFlag >= 64){
												aSound.getInstance().play(15);
											}
											else{
												int iGatya = 0;
												for(int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
													iGatya++;
												}
												for(int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1; i++){
													iGatya++;
												}
												if(iGatya == 0){
													aSound.getInstance().play(15);
												}
												else{
													aSound.getInstance().play(14);
												}
											}
										}
									}
									else{
										aSound.getInstance().play(15);
									}
									m_iBAC[7]++;
	
									// The normal single draw on button 7 records the same
									// single-capsule event name as button 0.
									Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "NOMAL_CAPSULE_1");
								}
							}
						}
					}
					else if(isTouchUp() && SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3])){
						// The cat-food button responds only when m_iCatFoodFlagSave enables it.
						// The shop button needs m_iItemShopFlagSave and a clear m_bItemFlag; it
						// also resets m_iTextCount[0] and sets m_iItemShopOrXP to 1.
						if(m_iCatFoodFlagSave >= 1){
							aSound.getInstance().play(11);
							m_iBAC[14]++;
						}
					}
					else if(isTouchUp() && SquareCollision(m_iPushButton[15][0],m_iPushButton[15][1],m_iPushButton[15][2],m_iPushButton[15][3])
					&& !m_bItemFlag){
						if(m_iItemShopFlagSave >= 1){
							aSound.getInstance().play(11);
							m_iBAC[15]++;
							m_iTextCount[0] = 0;
							m_iItemShopOrXP = 1;
						}
					}
					else if(m_iGatyaType == 0 && gatyaMillionFlag[0] == true && isTouchUp() && SquareCollision(m_iPushButton[16][0],m_iPushButton[16][1],m_iPushButton[16][2],m_iPushButton[16][3])
					&& !m_bItemFlag){
							aSound.getInstance().play(11);
							m_iBAC[16]++;
					}
					else if(m_iGatyaType == 0 && ((gatyaMillionFlag[0] == false && gatyaKakutei[m_iGatyaSetType][1] >= 1 && isTouchUp() && SquareCollision(m_iPushButton[17][0],m_iPushButton[17][1],m_iPushButton[17][2],m_iPushButton[17][3])) || (gatyaMillionFlag[0] == true && gatyaKakutei[m_iGatyaSetType][1] >= 1 && isTouchUp() && SquareCollision(m_iPushButton[17][0],m_iPushButton[17][1]-61,m_iPushButton[17][2],m_iPushButton[17][3])))){
							aSound.getInstance().play(11);
							m_iBAC[17]++;
					}
				}
			}
		}
		// Phase 1: m_iGatyaCount drives the capsule animation, with sound 43 at frame 7. When the
		// count reaches the end of animation 1 (single) or 6 (ten-draw), the model for the item at
		// gatya10Count is loaded and the phase moves to 2.
		if(m_iGatyaFlag == 1){
			m_iGatyaCount++;
			
			if(m_iGatyaCount == 7){
				aSound.getInstance().play(43);
			}
			
			if((gatya10Flag == false && m_iGatyaCount >= m_StampAnim[1].getLength()) || (gatya10Flag == true && m_iGatyaCount >= m_StampAnim[6].getLength())){
				// fimg is released first so each revealed item starts from empty textures. A unit
				// loads its own cut sheet into slot m_iGatyaItemSelect and every animation of
				// m_fAnim[0]. An item uses one shared model, with its image in slot 0 and a shadow
				// in slot 10.
				for(int i = 0; i < arraySize(fimg); i++){
					if(fimg[i].isCreated()){
						fimg[i].release();
					}
				}
				
				if(m_iGatyaItemType[gatya10Count] == 0){
					if(!fimg[m_iGatyaItemSelect[gatya10Count]].isCreated()){
						fimg[m_iGatyaItemSelect[gatya10Count]].load(aUtilityBase.localize(aString.format("%03d_f.png", m_iGatyaItemSelect[gatya10Count])), aUtilityBase.localize(aString.format("%03d_f.imgcut", m_iGatyaItemSelect[gatya10Count])));
						m_fModel[0].load(aUtilityBase.localize(aString.format("%03d_f.mamodel", m_iGatyaItemSelect[gatya10Count])));
						for(int i = 0; i < arraySize(m_fAnim[0]); i++){
							m_fAnim[0][i].load(aUtilityBase.localize(aString.format("%03d_f%02d.maanim", m_iGatyaItemSelect[gatya10Count], i)));
						}
						m_fModel[0].setTextureArray(fimg);
						m_fModel[0].setAction();
					}
				}
				else if(m_iGatyaItemType[gatya10Count] == 1){
					// Items 0, 2, 3, 4 and 5 use the language-suffixed image, matching the
					// thumbnails.
					if(m_iGatyaItemSelect[gatya10Count] == 0 || m_iGatyaItemSelect[gatya10Count] == 2 || m_iGatyaItemSelect[gatya10Count] == 3 || m_iGatyaItemSelect[gatya10Count] == 4 || m_iGatyaItemSelect[gatya10Count] == 5){
						fimg[0].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaItemSelect[gatya10Count], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("gatyaitem_000_f.imgcut")));
						fimg[10].load(aUtilityBase.localize(aString.format("gatyaitem_shadow.png")), aUtilityBase.localize(aString.format("gatyaitem_010_shadow.imgcut")));
						m_fModel[0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.mamodel")));
						m_fAnim[0][0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.maanim")));
						m_fModel[0].setTextureArray(fimg);
						m_fModel[0].setAction();
					}
					else{
						fimg[0].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaItemSelect[gatya10Count])), aUtilityBase.localize(aUtilityBase.localize("gatyaitem_000_f.imgcut")));
						fimg[10].load(aUtilityBase.localize(aString.format("gatyaitem_shadow.png")), aUtilityBase.localize(aString.format("gatyaitem_010_shadow.imgcut")));
						m_fModel[0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.mamodel")));
						m_fAnim[0][0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.maanim")));
						m_fModel[0].setTextureArray(fimg);
						m_fModel[0].setAction();
					}
				}
				// The caption text comes from the unit's explanation entry or the item's, set in
				// bold 30.
				if(m_iGatyaItemType[gatya10Count] == 0){
					text[1].setText(m_sUnit_Explanation[m_iGatyaItemSelect[gatya10Count]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
				}
				else if(m_iGatyaItemType[gatya10Count] == 1){
					text[1].setText(m_sCat_Explanation[m_iGatyaItemSelect[gatya10Count]][0], "FONT_SYSTEM_BOLD", 30, 1);
				}

				m_iGatyaCount = 0;
				m_iGatyaFlag = 2;
				
				// Restarts the frame counter that Draw uses for the revealed model.
				m_iUnit[0][0][2] = 0;
			}
		}
		else if(m_iGatyaFlag == 2){
			// Phase 2: the model frame and the reveal counter advance every frame, with sound 29
			// at frame 40.
			m_iUnit[0][0][2]++;

			m_iGatyaCount++;
			
			if(m_iGatyaCount == 40){
				aSound.getInstance().play(29);
			}
						
			if(!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bPopUpFlag && !m_bFadeFlag){
				// iCount is 1 for a finished unit reveal and 2 for a finished item reveal. The
				// counter is then held at the animation length, so the caption and buttons stay
				// visible.
				int iCount = 0;
				if(m_iGatyaItemType[gatya10Count] == 0){
					if(m_iGatyaCount >= m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2].getLength()){
						iCount = 1;
					}
				}
				else if(m_iGatyaItemType[gatya10Count] == 1){
					if(m_iGatyaCount >= m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2].getLength()){
						iCount = 2;
					}
				}
				if(iCount == 1){
					m_iGatyaCount = m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2].getLength();
				}
				else if(iCount == 2){
					m_iGatyaCount = m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2].getLength();
				}
				if(iCount >= 1){
					// Button 6 finished. After a single draw it opens popup 40000 if the slot's
					// use flag is set, else starts fade type 1. After a ten-draw it moves to the
					// next slot and sets m_iGatyaCount to the end of animation 6, so phase 1 hands
					// over on its next frame without replaying the capsule. After slot 9 it opens
					// popup 40004 when gatyaMillionFlag[1] holds, else fades.
					if(m_iBAC[6] >= 1){
						m_iBAC[6]++;
						if(m_iBAC[6] > arraySize(m_iButtonAnimation)-1){
							m_iBAC[6] = 0;
							if(!gatya10Flag){
								if(nyankoUnitUseFlag[gatya10Count]){
									m_bPopUpFlag = true;
									m_iPopUpType = 40000;
									onDraw();
									return false;
								}
								m_bFadeFlag = true;
								m_iFadeType = 1;
							}
							else{
								if(gatya10Count < 9){
									gatya10Count++;
									m_iGatyaFlag = 1;
									m_iGatyaCount = m_StampAnim[6].getLength();
								}
								else{
									if(gatyaMillionFlag[1]){
										m_bPopUpFlag = true;
										m_iPopUpType = 40004;
										onDraw();
										return false;
									}
									m_bFadeFlag = true;
									m_iFadeType = 1;
								}
							}
						}
					}
					else if(m_iBAC[9] >= 1){
						// Button 9 finished. Popup 30003 opens if the boxed unit's friend level
						// plus one already reaches columns 18 plus 19 of m_iUnitBuy, or an item's
						// level reaches columns 2 plus 3 of m_iAbilityData. Otherwise the closing
						// doors lead to title state 7 with nyankogatyaPowerUpFlag set.
						m_iBAC[9]++;
						if(m_iBAC[9] > arraySize(m_iButtonAnimation)-1){
							m_iBAC[9] = 0;
		
							m_iStroageUnitSelect = nyankoUnitSelect[gatya10Count];
							if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 1){
								if(m_iFriendLvSave[m_iGatyaBoxSave[m_iStroageUnitSelect]]+1 >= (m_iUnitBuy[m_iGatyaBoxSave[m_iStroageUnitSelect]][18] + m_iUnitBuy[m_iGatyaBoxSave[m_iStroageUnitSelect]][19])){
									m_iSBAC[1] = 0;
									m_iPopUpType = 30003;
									m_bPopUpFlag = true;
									onDraw();
									return false;
								}
							}
							else if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2){
								// Item 0 reads m_iCatLvSave at its own index, while other items
								// read it at index plus one.
								if(m_iGatyaBoxSave[m_iStroageUnitSelect] == 0){
									if(m_iCatLvSave[m_iGatyaBoxSave[m_iStroageUnitSelect]]+1 >= (m_iAbilityData[m_iGatyaBoxSave[m_iStroageUnitSelect]][2] + m_iAbilityData[m_iGatyaBoxSave[m_iStroageUnitSelect]][3])){
										m_iSBAC[1] = 0;
										m_iPopUpType = 30003;
										m_bPopUpFlag = true;
										onDraw();
										return false;
									}
								}
								else{
									if(m_iCatLvSave[m_iGatyaBoxSave[m_iStroageUnitSelect]+1]+1 >= (m_iAbilityData[m_iGatyaBoxSave[m_iStroageUnitSelect]][2] + m_iAbilityData[m_iGatyaBoxSave[m_iStroageUnitSelect]][3])){
										m_iSBAC[1] = 0;
										m_iPopUpType = 30003;
										m_bPopUpFlag = true;
										onDraw();
										return false;
									}
								}
							}
							nyankogatyaPowerUpFlag = true;
							m_bFlag[13] = true;
							m_iStoragePowerFlag = 1;
						}
					}
					else if(m_iBAC[10] >= 1){
						// Button 10 finished: it opens popup 30001 for this slot's box entry
						// without a door animation.
						m_iBAC[10]++;
						if(m_iBAC[10] > arraySize(m_iButtonAnimation)-1){
							m_iBAC[10] = 0;
							m_iPopUpType = 30001;
							m_bPopUpFlag = true;
							
							m_iStroageUnitSelect = nyankoUnitSelect[gatya10Count];
							return false;
						}
					}
					else{
						// Waiting for input: the same latched press sound as on the selection page
						// for buttons 6, 9 and 10. A release then starts that button's counter.
						if(isTouch() && SquareCollision(m_iPushButton[6][0],m_iPushButton[6][1],m_iPushButton[6][2],m_iPushButton[6][3])){
							if(!m_bSndPushFlag[6]){
								aSound.getInstance().play(10);
								m_bSndPushFlag[6] = true;
							}
						}
						else{
							m_bSndPushFlag[6] = false;
						}
						if(isTouch() && SquareCollision(m_iPushButton[9][0],m_iPushButton[9][1],m_iPushButton[9][2],m_iPushButton[9][3])){
							if(!m_bSndPushFlag[9]){
								aSound.getInstance().play(10);
								m_bSndPushFlag[9] = true;
							}
						}
						else{
							m_bSndPushFlag[9] = false;
						}
						if(isTouch() && SquareCollision(m_iPushButton[10][0],m_iPushButton[10][1],m_iPushButton[10][2],m_iPushButton[10][3])){
							if(!m_bSndPushFlag[10]){
								aSound.getInstance().play(10);
								m_bSndPushFlag[10] = true;
							}
						}
						else{
							m_bSndPushFlag[10] = false;
						}
						if(isTouchUp() && SquareCollision(m_iPushButton[6][0],m_iPushButton[6][1],m_iPushButton[6][2],m_iPushButton[6][3])){
							aSound.getInstance().play(11);
							m_iBAC[6]++;
						}
						else if(isTouchUp() && SquareCollision(m_iPushButton[9][0],m_iPushButton[9][1],m_iPushButton[9][2],m_iPushButton[9][3])){
							aSound.getInstance().play(11);
							m_iBAC[9]++;
						}
						else if(isTouchUp() && SquareCollision(m_iPushButton[10][0],m_iPushButton[10][1],m_iPushButton[10][2],m_iPushButton[10][3])){
							aSound.getInstance().play(11);
							m_iBAC[10]++;
						}
					}
				}
			}
			// A newly obtained item cannot be skipped. On a skip, sound 29 still plays once if the
			// tap comes before frame 40, where it would otherwise sound.
			if(m_iGatyaFlag == 2 && isTouchUp()){
				// a tap skips the reveal animation to its end
				if(!m_bNewFlag[gatya10Count]){
					if(m_iGatyaCount < 40){
						aSound.getInstance().play(29);
					}
					if(m_iGatyaItemType[gatya10Count] == 0){
						m_iGatyaCount = m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2].getLength();
					}
					else if(m_iGatyaItemType[gatya10Count] == 1){
						m_iGatyaCount = m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2].getLength();
					}
				}
			}
		}
		
		// Opening doors, set by Nyankogatyainit. Menu name 0 slides out as x·2+1 each frame (0, 1,
		// 3, 7, ..., 255, then clamped at 297), and menu name 1 then halves toward 0. The phase
		// ends once the door table is used up and name 1 is fully in; m_iDoorX is then held at
		// getWidth().
		if(m_bFlag[0]){
			m_iCount[2]++;
			
			m_iMenuNameX[0] = m_iMenuNameX[0]*2+1;
			if(m_iMenuNameX[0] >= 297){
				m_iMenuNameX[0] = 297;
				m_iMenuNameX[1] = m_iMenuNameX[1]/2;
				m_iCount[6] = m_iCount[6]/2;
			}
			if(m_iCount[2] > arraySize(m_iDoor1)-1){
				m_iCount[2] = arraySize(m_iDoor1)-1;
				m_iDoorX = getWidth();
				if(m_iMenuNameX[1] <= 0){
					m_bFlag[0] = false;
					m_iCount[2] = 0;
					m_iItemShopFlag = 0;
					m_bStorageFlag = false;
					// Back from the power-up screen with the slot not flagged: continue as if
					// button 6 had finished, moving to the next ten-draw slot or fading out. Both
					// power-up flags are cleared whichever way this goes.
					if(nyankogatyaPowerUpFlag && !nyankoUnitUseFlag[gatya10Count]){
						if(!gatya10Flag){
							if(nyankoUnitUseFlag[gatya10Count]){
								m_bPopUpFlag = true;
								m_iPopUpType = 40000;
								onDraw();
								m_iStoragePowerFlag = 0;
								nyankogatyaPowerUpFlag = false;
								return false;
							}
							m_bFadeFlag = true;
							m_iFadeType = 1;
						}
						else{
							if(gatya10Count < 9){
								gatya10Count++;
								m_iGatyaFlag = 1;
								m_iGatyaCount = m_StampAnim[6].getLength();
							}
							else{
								if(gatyaMillionFlag[1]){
									m_bPopUpFlag = true;
									m_iPopUpType = 40004;
									onDraw();
									m_iStoragePowerFlag = 0;
									nyankogatyaPowerUpFlag = false;
									return false;
								}
								m_bFadeFlag = true;
								m_iFadeType = 1;
							}
						}
					}
					m_iStoragePowerFlag = 0;
					nyankogatyaPowerUpFlag = false;
				}
			}
			else{
				m_iDoorX = m_iDoor1[m_iCount[2]];
			}
		}
		else if(m_bFlag[1]){
			// Closing doors to leave: the door table is read backwards while menu name 1 slides
			// out and menu name 0 halves back in. When both finish, the title state becomes 5 with
			// m_iTitleinit -1 and the method returns false.
			m_iCount[2]++;
			
			m_iMenuNameX[1] = m_iMenuNameX[1]*2+1;
			
			// m_iCount[6] grows with the same x·2+1 step and is set to 126 once the name is
			// hidden.
			m_iCount[6] = m_iCount[6]*2+1;
			if(m_iMenuNameX[1] >= 297){
				m_iMenuNameX[1] = 297;
				m_iCount[6] = 126;
				m_iMenuNameX[0] = m_iMenuNameX[0]/2;
			}
			if(m_iCount[2] > arraySize(m_iDoor1)-1){
				m_iCount[2] = arraySize(m_iDoor1)-1;
				m_iDoorX = 0;
				if(m_iMenuNameX[0] <= 0){
					onDraw();
					m_iTitleSelect = 5;
					m_iTitleinit = -1;
					
					m_iCount[2] = 0;
					m_bFlag[1] = false;

					return false;
				}
			}
			else{
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1)-1-m_iCount[2]];
			}
		}
		// Closing doors to another screen. This finishes when m_iCount[2] passes the table size,
		// one frame after m_iDoorX reaches 0. The destination is title 7 after a power-up press,
		// 100002 for storage, and otherwise 999 with shop section 6.
		if(m_bFlag[13]){
			m_iCount[2]++;
			if(m_iCount[2] > arraySize(m_iDoor1)-1){
				m_iDoorX = 0;
			}
			else{
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1)-1-m_iCount[2]];
			}
			if(m_iCount[2] > arraySize(m_iDoor1)){
				m_iDoorX = 0;
				m_iCount[2] = 0;
				
				onDraw();
				if(nyankogatyaPowerUpFlag){
					m_iTitleSelect = 7;
					m_iTitleinit = -1;
				}
				else if(m_bStorageFlag){
					m_iTitleSelect = 100002;
					m_iTitleinit = -1;
				}
				else if(m_bFlag[13]){
					m_iTitleSelect = 999;
					m_iTitleinit = -1;
					m_iItemShopFlag = 6;
				}
				return false;
			}
		}
		
		// The cat animation index counts down to 0 and stays there.
		m_iCount[0]--;
		if(m_iCount[0] <= 0){
			m_iCount[0] = 0;
		}

		// The blink and highlight counters pause while a poster is in state 2.
		if(m_iPosterFlag[0] != 2){
			m_iCount[3]++;
			m_iCount[4]++;
			m_iCount[5]++;
		}
		
		// m_bFlag[10] follows touch on button 5 while the screen is idle. It is kept while button
		// 5's press animation runs or the exit doors close, so Draw's highlight does not drop out.
		if(!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag && !m_bChangeOverFlag && !m_bFlag[9]){
			if((isTouch() || isTouchUp()) && SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
				m_bFlag[10] = true;
			}
			else{
				if(m_iBAC[5] == 0 && !m_bFlag[1]){
					m_bFlag[10] = false;
				}
			}
		}
		else{
			if(m_iBAC[5] == 0 && !m_bFlag[1]){
				m_bFlag[10] = false;
			}
		}
		return true;
	}


	/*
	 * Resets the gatya (capsule draw) screen state, sets up its buttons, models, images and
	 * texts, and shows any pending gatya alert.
	 */
	void Nyankogatyainit(){
		
		// Returning from the power-up screen (nyankogatyaPowerUpFlag) or the storage page keeps
		// the loaded draw data and the current phase. Otherwise the sets are cleared and
		// getGatya() refills them.
		m_iStorageHouseCategory = 0;
		
		settleFlag = false;
		
		// gatyaMillionFlag[0] ends false whatever gatyaMillionTimeSave holds.
		m_iCatFlag[0] = 0;
		gatyaMillionFlag[0] = false;
		if(gatyaMillionTimeSave >= 1){
			gatyaMillionFlag[0] = false;
		}
		
		for(int i=0;i<arraySize(m_iCount);i++){
			m_iCount[i] = 0;
		}
		// The cat animation plays only on a fresh entry. m_iCount[0] starts at the last table
		// index and Update counts it down.
		if(nyankogatyaPowerUpFlag == false && m_iItemShopFlag == 0 && m_bStorageFlag == false){
			m_iCount[0] = arraySize(m_iCatAnimation1)-1;
		}
		
		for(int i=0;i<arraySize(m_iX);i++){
			m_iX[i] = 0;
		}
		for(int i=0;i<arraySize(m_iY);i++){
			m_iY[i] = 0;
		}
		for(int i=0;i<arraySize(m_iPageValue);i++){
			m_iPageValue[i] = 0;
		}
		for(int i=0;i<arraySize(m_iSpeed);i++){
			m_iSpeed[i] = 0;
		}
		for(int i=0;i<arraySize(m_iMenuNameX);i++){
			m_iMenuNameX[i] = 0;
					
		}
		// Menu name 1 starts hidden at 297 and name 0 starts shown at 0. The opening doors swap
		// them.
		m_iMenuNameX[1] = 297;
		
		// Clearing every press counter drops any press still animating when the screen was last
		// left.
		for(int i=0;i<arraySize(m_iBAC);i++){
			m_iBAC[i] = 0;
		}
		
		for(int i=0;i<arraySize(m_iIBAC);i++){
			m_iIBAC[i] = 0;
		}
		for(int i=0;i<arraySize(m_iGBAC);i++){
			m_iGBAC[i] = 0;
		}
		for(int i=0;i<arraySize(m_iOBAC);i++){
			m_iOBAC[i] = 0;
		}
		for(int i=0;i<arraySize(m_iUBAC);i++){
			m_iUBAC[i] = 0;
		}
		for(int i=0;i<arraySize(m_iPBAC);i++){
			m_iPBAC[i] = 0;
		}
		for(int i=0;i<arraySize(m_iTBAC);i++){
			m_iTBAC[i] = 0;
		}
		// The rectangles for buttons 0 and 7 swap sides by draw type, matching Draw. For rare
		// draws, button 0 is the left single draw and 7 the right ten-draw. For normal draws,
		// button 0 is on the right and 7 on the left.
		if(m_iGatyaType == 0){
			m_iPushButton[0][0] = m_iRetina4inchX+457;
			m_iPushButton[0][1] = 476;
			m_iPushButton[0][2] = 241;
			m_iPushButton[0][3] = 94;
		}else{
			m_iPushButton[0][0] = m_iRetina4inchX+701;
			m_iPushButton[0][1] = 476;
			m_iPushButton[0][2] = 241;
			m_iPushButton[0][3] = 94;
		}
		m_iPushButton[1][0] = 104;
		m_iPushButton[1][1] = 444;
		m_iPushButton[1][2] = 128;
		m_iPushButton[1][3] = 118;
		
		m_iPushButton[2][0] = 5;
		m_iPushButton[2][1] = 45;
		m_iPushButton[2][2] = 88;
		m_iPushButton[2][3] = 88;
		
		m_iPushButton[3][0] = 140;
		m_iPushButton[3][1] = 45;
		m_iPushButton[3][2] = 88;
		m_iPushButton[3][3] = 88;
		
		m_iPushButton[5][0] = 4;
		m_iPushButton[5][1] = 541;
		m_iPushButton[5][2] = 95;
		m_iPushButton[5][3] = 95;
		
		// Button 6 matches the reveal's continue button and is computed from the screen width the
		// same way: width/2 − 215 + 215 + 220 + 40 = width/2 + 260.
		m_iPushButton[6][0] = (getWidth()/2-215)+215+220+40;
		m_iPushButton[6][1] = 492;
		m_iPushButton[6][2] = 168;
		m_iPushButton[6][3] = 88;
		if(m_iGatyaType == 0){
			m_iPushButton[7][0] = m_iRetina4inchX+701;
			m_iPushButton[7][1] = 487;
			m_iPushButton[7][2] = 241;
			m_iPushButton[7][3] = 94;
		}else{
			m_iPushButton[7][0] = m_iRetina4inchX+457;
			m_iPushButton[7][1] = 476;
			m_iPushButton[7][2] = 241;
			m_iPushButton[7][3] = 94;
		}
		
		m_iPushButton[9][0] = 14;
		m_iPushButton[9][1] = 475;
		m_iPushButton[9][2] = 110;
		m_iPushButton[9][3] = 110;
		m_iPushButton[10][0] = 129;
		m_iPushButton[10][1] = 475;
		m_iPushButton[10][2] = 110;
		m_iPushButton[10][3] = 110;
		
		m_iPushButton[14][0] = m_iRetina4inchX+680;
		m_iPushButton[14][1] = 552;
		m_iPushButton[14][2] = 88;
		m_iPushButton[14][3] = 88;
		m_iPushButton[15][0] = m_iRetina4inchX+626;
		m_iPushButton[15][1] = 0;
		m_iPushButton[15][2] = 88;
		m_iPushButton[15][3] = 88;
		
		m_iPushButton[16][0] = m_iRetina4inchX+708;
		m_iPushButton[16][1] = 401;
		m_iPushButton[16][2] = 248;
		m_iPushButton[16][3] = 88;
		// Button 17 shares y 401 with button 16. While 16 is shown, Update tests 17 at 401 − 61 =
		// 340.
		m_iPushButton[17][0] = m_iRetina4inchX+711;
		m_iPushButton[17][1] = 401;
		m_iPushButton[17][2] = 242;
		m_iPushButton[17][3] = 88;
		
		// A fresh entry restarts at the selection phase. After a power-up, the reveal phase and
		// counter are kept so the result resumes.
		if(nyankogatyaPowerUpFlag == false){
			m_iGatyaFlag = 0;
			m_iGatyaCount = 0;
			
		}
		// The draw sheet is reloaded for the current type. Load runs only when isCreated is false,
		// so releasing first makes a type change take effect. Every stamp model below uses this
		// sheet for its textures.
		if(stampimg[0].isCreated()){
			stampimg[0].release();
		}
		
		if(!stampimg[0].isCreated()){
			if(m_iGatyaType == 0){
				stampimg[0].load(aUtilityBase.localize(aString.format("000_gatya_rare.png")), aUtilityBase.localize(aString.format("000_gatya_rare.imgcut")));
			}else{
				stampimg[0].load(aUtilityBase.localize(aString.format("000_gatya.png")), aUtilityBase.localize(aString.format("000_gatya.imgcut")));
			}
		}
			// Models 0 and 1 are the machine models for this draw type. Models 2–5 are the reveal
			// animations, picked by a data column plus 2 in Draw and Update. Model 6 is this
			// type's ten-draw animation.
			m_StampModel[0].load(aUtilityBase.localize(aString.format("%03d_gatya%02d.mamodel",m_iGatyaType,0)));
			m_StampAnim[0].load(aUtilityBase.localize(aString.format("%03d_gatya%02d.maanim",m_iGatyaType,1)));
			m_StampModel[0].setTextureArray(stampimg);
			m_StampModel[0].setAction();
			m_StampModel[1].load(aString.format("%03d_gatya%02d.mamodel",m_iGatyaType,1));
			m_StampAnim[1].load(aString.format("%03d_gatya%02d.maanim",m_iGatyaType,1));
			m_StampModel[1].setTextureArray(stampimg);
			m_StampModel[1].setAction();
			m_StampModel[2].load(aUtilityBase.localize(aString.format("%03d_get.mamodel",2)));
			m_StampAnim[2].load(aString.format("%03d_get.maanim",2));
			m_StampModel[2].setTextureArray(stampimg);
			m_StampModel[2].setAction();
			m_StampModel[3].load(aUtilityBase.localize(aString.format("%03d_get.mamodel",3)));
			m_StampAnim[3].load(aString.format("%03d_get.maanim",3));
			m_StampModel[3].setTextureArray(stampimg);
			m_StampModel[3].setAction();
			m_StampModel[4].load(aUtilityBase.localize(aString.format("%03d_get.mamodel",4)));
			m_StampAnim[4].load(aString.format("%03d_get.maanim",4));
			m_StampModel[4].setTextureArray(stampimg);
			m_StampModel[4].setAction();
			m_StampModel[5].load(aUtilityBase.localize(aString.format("%03d_get.mamodel",5)));
			m_StampAnim[5].load(aString.format("%03d_get.maanim",5));
			m_StampModel[5].setTextureArray(stampimg);
			m_StampModel[5].setAction();
			// Rare and normal draws load different ten-draw animations, whose lengths decide when
			// phase 1 ends for a ten-draw.
			if(m_iGatyaType == 0){
				m_StampModel[6].load(aUtilityBase.localize(aString.format("000_gatya01_10ren.mamodel")));
				m_StampAnim[6].load(aString.format("000_gatya01_10ren.maanim"));
				m_StampModel[6].setTextureArray(stampimg);
				m_StampModel[6].setAction();
			}else{
				m_StampModel[6].load(aUtilityBase.localize(aString.format("000_gatya01_10ren_normal.mamodel")));
				m_StampAnim[6].load(aString.format("000_gatya01_10ren_normal.maanim"));
				m_StampModel[6].setTextureArray(stampimg);
				m_StampModel[6].setAction();
			}

		if(img2[1].isCreated()){
			img2[1].release();
		}
		if(!img2[1].isCreated()){
			// Each image is released and reloaded on every entry, because load is skipped while
			// isCreated is true.
			img2[1].load(aUtilityBase.localize(aString.format("img%03d.png",100)), aUtilityBase.localize(aString.format("img%03d.imgcut",100)));
		}
		if(img[10].isCreated()){
			img[10].release();
		}
		if(!img[10].isCreated()){
			img[10].load(aUtilityBase.localize(aString.format("003_gatya_tuika01.png")), aUtilityBase.localize(aString.format("003_gatya_tuika01.imgcut")));
		}
		
		if(img[11].isCreated()){
			img[11].release();
		}
		if(!img[11].isCreated()){
			img[11].load(aUtilityBase.localize(aString.format("004_gatya_tuika02.png")), aUtilityBase.localize(aString.format("004_gatya_tuika02.imgcut")));
		}
		
		// Text objects are released here. text[0] is set again when returning from another screen,
		// and text[1] when a result is restored.
		for(int i=0;i<arraySize(text);i++){
			if(text[i].isCreated()){
				text[i].release();
			}
		}
		if(img2[5].isCreated()){
			img2[5].release();
		}
		if(!img2[5].isCreated()){
			img2[5].load(aUtilityBase.localize(aString.format("img%03d.png",50)), aUtilityBase.localize(aString.format("img%03d.imgcut",50)));
		}
		
		// Fresh entry: clear the message flag, set markers, prices, titles, the probability table,
		// results and guarantee counters, then call getGatya() to fill them.
		if(nyankogatyaPowerUpFlag == false && m_bStoragePageFlag == false){
			m_iGatyaMessageFlag = 0;

			for(int i=0;i<arraySize(m_iGatyaNumber);i++){
				m_iGatyaNumber[i] = 0;
			}
			for(int i=0;i<arraySize(m_iGatyaCatFood);i++){
				for(int j=0;j<arraySize(m_iGatyaCatFood[i]);j++){
					m_iGatyaCatFood[i][j] = 0;
				}
			}
			for(int i=0;i<arraySize(m_sGatyatxt);i++){
				m_sGatyatxt[i] = " ";
			}
			
			for(int i=0;i<arraySize(m_iGatyaProbability);i++){
				for(int j=0;j<arraySize(m_iGatyaProbability[i]);j++){
					m_iGatyaProbability[i][j] = 0;
				}
			}
			for(int i=0;i<arraySize(m_iGatyaSelectNumber);i++){
				// -1 marks a slot with no set. Draw and Update test it before indexing the set
				// tables.
				m_iGatyaSelectNumber[i] = -1;
			}
			
			m_iGatyaSetType = 0;
			for(int i=0;i<arraySize(m_iGatyaItemSelect);i++){
				m_iGatyaItemSelect[i] = 0;
			}
			for(int i=0;i<arraySize(gatyaKakutei);i++){
				for(int j=0;j<arraySize(gatyaKakutei[i]);j++){
					gatyaKakutei[i][j] = 0;
				}
			}
			for(int i=0;i<arraySize(gatyaKakuteiValue);i++){
				gatyaKakuteiValue[i] = 0;
			}

			getGatya();
		}else{
			// When returning, the title for the kept set slot is restored in bold 24.
			text[0].setText(m_sGatyatxt[m_iGatyaSetType], "FONT_SYSTEM_BOLD", 24,0);
		}
		
		// m_bStoragePageFlag protects only one entry and is cleared here. m_iCount[6] starts at
		// 126, the value Update gives it while name 1 is hidden.
		m_bStoragePageFlag = false;
		m_iCount[6] = 126;
		
		// All screen flags are cleared and then m_bFlag[0] is set, so the first Update frames run
		// the opening doors.
		for(int i=0;i<arraySize(m_bFlag);i++){
			m_bFlag[i] = false;
		}
		m_bFlag[0] = true;
		
		m_bCorrection = false;
		
		m_bTCFlag = false;
		m_bTFFlag = false;
		// Entries of m_iTCViewSave at 1 are advanced to 2.
		for(int i=0;i<arraySize(m_iTCViewSave);i++){
			if(m_iTCViewSave[i] == 1){
				m_iTCViewSave[i] = 2;
			}
		}
		
		// Thumbnails for the current set are loaded the same way as when switching sets in Update.
		// num indexes img3 consecutively and ends at the number of entries.
		for(int i=0;i<arraySize(img3);i++){
			if(img3[i].isCreated()){
				img3[i].release();
			}
		}
		int num = 0;
		if(m_iGatyaType == 0){
			
			if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
				for(int i=0;i<arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1;i++){				
					if(m_iGatyaUnitFlagSave[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
						img3[num].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png",m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
					}else{
						img3[num].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png",m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
					}
					num += 1;
				}
				// This item test is written as the negation of the five-item list used in Update.
				// Both select the same language-suffixed images.
				for(int i=0;i<arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1;i++){					
					
					//Items 0, 2, 3, 4 and 5 use language-specific images
					if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 0 && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 2 && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 3 && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 4 && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 5){
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
							img3[num].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png",m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
						}else{
							img3[num].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png",m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
						}
					}else{
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
							img3[num].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png",m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],aUtilityBase.localize("lang"))));
						}else{
							img3[num].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png",m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],aUtilityBase.localize("lang"))));
						}
					}
					num += 1;
				}
			}
			
		}else{
			//第2引数に番号がまだ入っていなければploadはしない
			if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1){
				for(int i=0;i<arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1;i++){					
					if(m_iGatyaUnitFlagSave[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
						img3[num].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png",m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
					}else{
						img3[num].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png",m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
					}
					num += 1;
				}
				for(int i=0;i<arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != -1;i++){					
					
					//Items 0, 2, 3, 4 and 5 use language-specific images
					if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 0 && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 2 && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 3 && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 4 && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 5){
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
							img3[num].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png",m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
						}else{
							img3[num].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png",m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
						}
					}else{
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0){
							img3[num].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png",m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],aUtilityBase.localize("lang"))));
						}else{
							img3[num].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png",m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],aUtilityBase.localize("lang"))));
						}
					}
					num += 1;
				}
			}
		}
		
		
		// A fresh entry clears the new-item marks and the ten-draw position. After a power-up they
		// are kept, so a ten-draw resumes at the same slot.
		if(nyankogatyaPowerUpFlag == false){
			for(int i=0;i<arraySize(m_bNewFlag);i++){
				m_bNewFlag[i] = false;
			}
			gatya10Count = 0;
			gatya10Flag = false;
			m_iStroageUnitSelect = 0;
			for(int i=0;i<arraySize(nyankoUnitSelect);i++){
				nyankoUnitSelect[i] = 0;
			}
			for(int i=0;i<arraySize(nyankoUnitUseFlag);i++){
				nyankoUnitUseFlag[i] = false;
			}
			
		}
		for(int i=0;i<arraySize(fimg);i++){
			if(fimg[i].isCreated()){
				fimg[i].release();
			}
		}
			
		// Restoring a result after a power-up reloads the item's model and textures exactly as
		// phase 1's hand-over does, since fimg was just released.
		if(nyankogatyaPowerUpFlag){
			if(m_iGatyaItemType[gatya10Count] == 0){
					if(!fimg[m_iGatyaItemSelect[gatya10Count]].isCreated()){
						fimg[m_iGatyaItemSelect[gatya10Count]].load(aUtilityBase.localize(aString.format("%03d_f.png", m_iGatyaItemSelect[gatya10Count])), aUtilityBase.localize(aString.format("%03d_f.imgcut", m_iGatyaItemSelect[gatya10Count])));
						m_fModel[0].load(aUtilityBase.localize(aString.format("%03d_f.mamodel", m_iGatyaItemSelect[gatya10Count])));
						for(int j=0;j<arraySize(m_fAnim[0]);j++){
							m_fAnim[0][j].load(aUtilityBase.localize(aString.format("%03d_f%02d.maanim", m_iGatyaItemSelect[gatya10Count],j)));
						}
						m_fModel[0].setTextureArray(fimg);
						m_fModel[0].setAction();
					}
			}else if(m_iGatyaItemType[gatya10Count] == 1){
				if(m_iGatyaItemSelect[gatya10Count] == 0 || m_iGatyaItemSelect[gatya10Count] == 2 || m_iGatyaItemSelect[gatya10Count] == 3 || m_iGatyaItemSelect[gatya10Count] == 4 || m_iGatyaItemSelect[gatya10Count] == 5){
					fimg[0].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaItemSelect[gatya10Count], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("gatyaitem_000_f.imgcut")));
					fimg[10].load(aUtilityBase.localize(aString.format("gatyaitem_shadow.png")), aUtilityBase.localize(aString.format("gatyaitem_010_shadow.imgcut")));
					m_fModel[0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.mamodel")));
					m_fAnim[0][0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.maanim")));
					m_fModel[0].setTextureArray(fimg);
					m_fModel[0].setAction();
				}else{
					fimg[0].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaItemSelect[gatya10Count])), aUtilityBase.localize(aString.format("gatyaitem_000_f.imgcut")));
					fimg[10].load(aUtilityBase.localize(aString.format("gatyaitem_shadow.png")), aUtilityBase.localize(aString.format("gatyaitem_010_shadow.imgcut")));
					m_fModel[0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.mamodel")));
					m_fAnim[0][0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.maanim")));
					m_fModel[0].setTextureArray(fimg);
					m_fModel[0].setAction();
				}
			}
			if(m_iGatyaItemType[gatya10Count] == 0){
				text[1].setText(m_sUnit_Explanation[m_iGatyaItemSelect[gatya10Count]][0][0], "FONT_SYSTEM_BOLD", 30,1);
			}else if(m_iGatyaItemType[gatya10Count] == 1){
				text[1].setText(m_sCat_Explanation[m_iGatyaItemSelect[gatya10Count]][0], "FONT_SYSTEM_BOLD", 30,1);
			}
		}
		
		// Posters are reset, and then any pending message from 10 to 12 is shown as an alert on
		// entry.
		for(int i=0;i<arraySize(m_iPosterFlag);i++){
			m_iPosterFlag[i] = 0;
		}
		if(m_iGatyaMessageFlag == 10){
			aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s", m_sWarning2[61][0], m_sWarning2[61][1], m_sWarning2[61][2], m_sWarning2[61][3])));
		}else if(m_iGatyaMessageFlag == 11){
			Log.e("niudan", aUtilityBase.localize(aString.format("%s%s%s\n%s", m_sWarning2[61][0], m_sWarning2[61][1], m_sWarning2[61][2], m_sWarning2[61][3])));
			aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s", m_sWarning2[62][0], m_sWarning2[62][1], m_sWarning2[62][2], m_sWarning2[62][3])));
		}else if(m_iGatyaMessageFlag == 12){
			aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s", m_sWarning2[60][0], m_sWarning2[60][1], m_sWarning2[60][2], m_sWarning2[60][3])));
		}
		
	}
}
