package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGraphics;

@SuppressLint("WrongCall")
public class MyApplication_Nyankogatya extends MyApplication_Stamp {


	void NyankogatyaDraw(aGraphics g)
	{
		// The backdrop is drawn first and stretched to the full screen, so everything after it
		// paints on top.
		g.drawScaledImage(stampimg[0],0, 0, getWidth(), getHeight(), 37);

		// m_iGatyaFlag 0 shows the idle stamp model, 1 plays the pull animation at frame
		// m_iGatyaCount, and 2 shows the result for entry gatya10Count.
		if(m_iGatyaFlag==0)	g.drawModel(m_StampModel[0], m_iRetina4inchX/2+480,468);
		else if(m_iGatyaFlag == 1)
		{
			if(gatya10Flag==false)
			{
				// setAction sets the frame before each draw so the model follows m_iGatyaCount.
				// The gatya10Flag case uses model 6 instead of model 1.
				m_StampModel[1].setAction(m_StampAnim[1],m_iGatyaCount);
				g.drawModel(m_StampModel[1], m_iRetina4inchX/2+480,468);
			}
			else
			{
				m_StampModel[6].setAction(m_StampAnim[6],m_iGatyaCount);
				g.drawModel(m_StampModel[6], m_iRetina4inchX/2+480,468);
			}
		}
		else if(m_iGatyaFlag == 2)
		{
			if (nyankoUnitUseFlag[gatya10Count])
			{
				// The result popup and its buttons appear only after the pull animation has run
				// for its full length. The stamp animation is chosen from the item's unit or
				// ability data plus 2, depending on the item type.
				if((m_iGatyaItemType[gatya10Count]==0
						&& m_iGatyaCount>= m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2].getLength())
						|| (m_iGatyaItemType[gatya10Count]==1
						&& m_iGatyaCount>= m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2].getLength()))
				{
					g.drawImage(imgPopUP, getWidth()/2 - 215, 504, 1);
					g.drawImage(imgPopUP, (getWidth()/2 - 215) + 215, 504, 2);

					g.setColor(255, 255, 255);
					g.drawString(text[1], getWidth()/2, 535, 5);

					if(m_bNewFlag[gatya10Count])
					g.drawScaledImage(imgNew, (getWidth() / 2) - 215 - 40 + 10, 454, 80, 80, 0);

					if (m_bPopUpFlag  == false && m_bFadeFlag  == false)
					{
						//소겟챠
						g.drawScaledImage(img2[2], (getWidth() / 2) - 215 + 215 + 220 + 40 - m_iButtonAnimation[m_iBAC[6]] / 2,
								500 - m_iButtonAnimation[m_iBAC[6]] / 2,
								168 + m_iButtonAnimation[m_iBAC[6]],
								72 + m_iButtonAnimation[m_iBAC[6]],
								0);
						g.drawScaledImage(img[0], (getWidth() / 2) - 215 + 215 + 220 + 40 + 36 - m_iButtonAnimation[m_iBAC[6]] / 2,
								508 - m_iButtonAnimation[m_iBAC[6]] / 2,
								97 + m_iButtonAnimation[m_iBAC[6]],
								55 + m_iButtonAnimation[m_iBAC[6]],
								20);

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
						// The pressed highlight is drawn only while a touch or a touch release
						// falls inside the button rectangle, and never while poster flag 0 is 2.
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
				if(m_iGatyaItemType[gatya10Count]==0)
				{
					m_fModel[0].setAction(m_fAnim[0][0],m_iUnit[0][0][2]);
					// Transforms collision point 1 of the model into result so the model can be
					// drawn with that point at the screen centre and y = 468. The result field is
					// overwritten on every call.
					m_fModel[0].getCollision(1).getData().transform(m_fModel[0], m_fModel[0].getCollision(1).getX(), m_fModel[0].getCollision(1).getY(), result);
					g.drawModel(m_fModel[0], getWidth()/2 - result.x, 468-result.y);
				}
				else if(m_iGatyaItemType[gatya10Count]==1)
				{
					m_fModel[0].setAction(m_fAnim[0][0],m_iUnit[0][0][2]);
					g.drawModel(m_fModel[0], getWidth()/2, 448);
				}

				if(m_iGatyaItemType[gatya10Count]==0)
				{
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
		if(m_iGatyaFlag == 0)
		{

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

			// The countdown is drawn only while the selected sale type is flagged and a set is
			// selected (-1 means none).
			if(gatyaFlag == true && m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
			{
				// Any remaining time under a minute, including zero or negative, is raised to 60
				// seconds so the countdown reads one minute and never shows 00 while the sale is
				// still flagged.
				if(num <= 59) num = 60;

				// Counts the entries equal to 1. One entry uses the left-hand layout at x = 10,
				// and two or more use the right-hand layout at x = 240.
				int _iTempGatya = 0;
				for(int i=0;i<arraySize(m_iGatyaNumber);i++)
				{
					if(m_iGatyaNumber[i]==1) _iTempGatya++;
				}

				if(m_iGatyaSetType==0)
				{
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=0)
					{
						// Times here are in seconds and 86400 is one day. At a day or more, only a
						// day count is drawn, and only when two or more entries are active. At
						// 864000 (ten days) or more, a second digit is drawn 14 px to the left.
						if(num>=86400)
						{
							if(_iTempGatya>=2)
							{
								if(_Ja_And_En_ == 0)	//일본어
								{
									if(num>=864000)
									{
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
							if(_iTempGatya==1)
							{
								g.drawImage(stampimg[0],10,90,36);	//남은 판매기간

								if(_Ja_And_En_ == 0)	//일본어
								{
									// Hours and minutes come from the seconds count. 5000 s gives
									// 5000/3600 = 1 hour, drawn as tens 0 and ones 1, and 5000/60
									// = 83 minutes, drawn as tens (83/10)%6 = 2 and ones 83%10 =
									// 3, so "01" and "23". The hour tens digit fits because this
									// branch only runs below one day.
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

			// Counts the leading entries of both data sets up to the first -1 sentinel. The icon
			// grid below is only drawn when the total is 26 or fewer, which is the two rows of 13
			// it has room for.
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

			// m_iGatyaSelectNumber of -1 skips both loops, so the count stays 0 and the grid check
			// still passes. The selection is checked again before anything is drawn.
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
								for(int i=0;i<arraySize(img3);i++)
								{
									if(img3[i].isCreated())
									{
										// Icons are laid out 13 per row at a 71 px stride. Index
										// 12 lands at x = 25+12*71 = 877, and index 13 wraps to x
										// = 25 on the second row at y = 188.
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

			// Alternates the text colour every two counts of m_iCount[3]: counts 0 and 1 use
			// yellow, counts 2 and 3 use magenta.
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

			if(_iTempGatya == 1)
			{
				g.drawString(text[0], 10, 60);
			}
			else if(_iTempGatya >= 2)
			{
				g.drawString(text[0], 240, 60);
			}

			// Every animated button grows by the animation value and moves left and up by half of
			// it, so it scales about a fixed centre. A value of 10 draws a 128x144 sprite as
			// 138x154, 5 px further up and left.
			g.drawScaledImage(stampimg[0], 104-m_iButtonAnimation[m_iBAC[1]]/2, 444-m_iButtonAnimation[m_iBAC[1]]/2,
					128+m_iButtonAnimation[m_iBAC[1]], 144+m_iButtonAnimation[m_iBAC[1]],
					18);
			g.drawImage(stampimg[0], 192, 529, 19);

			if(m_iGatyaType == 0)	//레어 rare
			{
				int _iSaleNum = 0;

				// _iSaleNum picks the row of m_iGatyaCatFood used as the price. Row 0 is the
				// default. Row 1 is used only when the saved sale flag is false, that row holds a
				// positive price and a set is selected.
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


			if(m_iGatyaType == 0) //레어 rare
			{
				num = 0;

				for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++)
				{
					if(m_iGatyaBoxFlagSave[i] >= 1) num++;
				}

				int _iSaleNum = 0;


				if(gatyaRareSallOSave == false && m_iGatyaCatFood[1][m_iGatyaSetType]>0 && m_iGatyaSelectNumber[m_iGatyaSetType]!=-1) _iSaleNum = 1;

				// With no set selected, the button is always drawn dimmed, whatever the tickets or
				// food.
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
						// The button is dimmed by setting a half-transparent black tint and
						// drawing the same sprite again on top of it. The tint stays on for every
						// later draw until it is reset to opaque white, so a reset must follow
						// every dimmed block.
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

				// Resets the tint. Without this, the dimming from above would carry over into the
				// highlight and price digits drawn next.
				g.setImageColor(255, 255, 255, 255);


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
							// The do-while always runs at least once, so a price of 0 still draws
							// a single "0" digit. Digits go from right to left, one cell further
							// left per pass: 1500 draws 0, 0, 5 and 1 at x offsets 0, -22, -44 and
							// -66.
							do
							{
								g.drawScaledImage(img[5], m_iRetina4inchX+(549-((n)*22)), 536, 22, 31, num%10);
								n++;
							} while ((num /= 10) > 0);
						}

						num = m_iGatyaCatFood[_iSaleNum][m_iGatyaSetType];
					}
					// n ends as the number of digits drawn, 1 for num = 1. The digits run leftward
					// from x = 642 at 28 px steps.
					int n = 0;
					do
					{
						g.drawImage(img[5], 642-((n)*28)+m_iRetina4inchX, 528, num%10);
						n++;
					} while ((num /= 10) > 0);
				}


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
				// The sale layout, with the extra sprite and the taller label, is used only when
				// no ticket is held and a sale row is active. A ticket overrides the sale display.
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
				if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
				{
					// The normal button shows a count of 1 below 10 tickets and 10 otherwise.
					if(m_iTicketNSave.get()<10) num = 1;
					else num = 10;

					int n = 0;
					do
					{
						g.drawImage(img[5], 907-((n)*28)+m_iRetina4inchX, 528, num%10);
						n++;
					} while ((num /= 10) > 0);

					if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
					{
						if(m_iGatyaType == 1)	//고양이표 cat ticket
						{
							// The ticket icon sits left of the digits drawn just above, shifted 28
							// px per digit. With num = 10, n is 2 and x = 834-56 = 778.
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

				// The ten-ticket button is drawn only at 10 tickets or more, so its dim check for
				// fewer than 1 ticket can never pass here.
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

			if(m_iGatyaType == 0)
			{
				int _iSaleNum = 0;

				// This button's price uses row 2 of m_iGatyaCatFood when the second saved sale
				// flag is false and that row is positive. Otherwise it uses row 0.
				if(gatyaRareSallTSave == false && m_iGatyaCatFood[2][m_iGatyaSetType]>0 && m_iGatyaSelectNumber[m_iGatyaSetType]!=-1) _iSaleNum = 2;


				num = gatyaMillionTimeSave;

				// The million timer rounds 1 to 59 seconds up to one minute and clamps zero or
				// negative to 0. A finished timer therefore reads 00 instead of jumping to one
				// minute.
				if(num>=1 && num<= 59) num = 60;

				if(num<=0) num = 0;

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
					// This button is priced at eight times the single price of the selected row,
					// and it is dimmed when the saved cat food is below that.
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
				if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1)
				{
					if(_iSaleNum != 0)
					{
						// On a sale, row 0 times 10 is drawn small at 15 px steps next to the main
						// price. If row 0 holds 250, this reads 2500.
						num = m_iGatyaCatFood[0][m_iGatyaSetType]*10;

						int n = 0;
						do
						{
							g.drawScaledImage(img[5], m_iRetina4inchX+(804-((n)*15)), 543, 15, 21, num%10);
							n++;
						} while ((num /= 10) > 0);
					}
					// The main figure is the chosen row times 8. A sale shifts it 9 px right, to x
					// = 916 instead of 907.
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

			_iTempGatya = 0;
			for(int i=0;i<arraySize(m_iGatyaNumber);i++)
			{
				if(m_iGatyaNumber[i]==1) _iTempGatya++;
			}



			if(_iTempGatya >= 2)
			{
				if(m_iGatyaType == 0)	//레어 rare
				{
					g.drawImage(stampimg[0], 5, 63, m_iGatyaDataSetRType[m_iGatyaSelectNumber[m_iGatyaSetType]]);
				}
				else
				{
					g.drawImage(stampimg[0], 5, 63, m_iGatyaDataSetNType[m_iGatyaSelectNumber[m_iGatyaSetType]]);
				}
			}
		}

		// The two door halves sit symmetrically about the screen centre, each pushed m_iDoorX
		// outward. At 0 they meet in the middle.
		g.drawScaledImage(img2[0], ((getWidth()/2))-572-m_iDoorX, 0, 572,637,	0);
		g.drawScaledImage(img2[0], (getWidth()/2)+m_iDoorX, 0, 572, 637,	1);

		int _iCatY = 0;

		// m_iCatFlag[0] picks which y-table m_iCount[0] indexes. State 2 leaves the cat at y = 0.
		if(m_iCatFlag[0] == 0) //내려가기
		{
			_iCatY = m_iCatAnimation1[m_iCount[0]];
		}
		else if(m_iCatFlag[0] == 1) //올라가기
		{
			_iCatY = m_iCatAnimation2[m_iCount[0]];
		}
		else if(m_iCatFlag[0] == 2) //눈감고 있기
		{
		}

		g.drawScaledImage(img[1], m_iRetina4inchX+659, _iCatY, 355, 355, 0);
		// The second layer of the cat sprite is drawn only when m_iCount[1] is 1, 2, 4 or 5.
		if(m_iCount[1]==1|| m_iCount[1]==2|| m_iCount[1]==4|| m_iCount[1]==5)
		{
			g.drawScaledImage(img[1], m_iRetina4inchX+659, _iCatY, 355, 191, 2);
		}

		g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);	//상단바
		
		g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);	//하단바
		
		g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);	//상단바
		
		// Flip mode 2 draws the top-bar sprite mirrored as the bottom bar. It must be reset to 0
		// right after, or every later draw would be flipped too.
		g.setFlipMode(2);	//수직 여부로 반전
		g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);	//하단바
		g.setFlipMode(0);	//반전해제

		//메뉴이름
		if(m_iMenuNameX[0] < 297)
		{
			if(m_bStorageFlag == false)
			{
				if(m_iItemShopFlag == 0)	//가챠
				{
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

		// The frame-8 panel is drawn under the rare or normal title so the title sits on top of
		// it.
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
			g.drawScaledImage(img[0], 4+m_iPushButton[5][0]-m_iButtonAnimation[m_iBAC[5]]/2, 17+m_iPushButton[5][1]-m_iButtonAnimation[m_iBAC[5]]/2, 84+m_iButtonAnimation[m_iBAC[5]], 60+m_iButtonAnimation[m_iBAC[5]], 3);
			// The highlight frame flickers between 12 and 13 every two counts. It only shows when
			// poster flag 0 is not 2, flag 10 is set, flags 0, 1, 2 and 13 are clear, and no fade
			// is running.
			if(m_iPosterFlag[0] != 2 && m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[2] == false && m_bFadeFlag == false && m_bFlag[10] == true && m_bFlag[13] == false)
			{
				g.drawScaledImage(img[0], 3, 540, 96, 96,	12+m_iCount[3]%4/2);
			}
		}
		g.drawImage(img[5], m_iRetina4inchX+670, 0, 11);	//XP 말풍선
		g.drawImage(img[5], m_iRetina4inchX+570 + 50,17, 10);	//XP

		// The XP figure comes from experiencePointTmp while gatyaMillionFlag[1] is set, and from
		// the saved value otherwise.
		int num;
		if(gatyaMillionFlag[1]==false)
			num = m_iExperiencePointSave.get();
		else
			num = experiencePointTmp;

		int n = 0;
		do
		{
			g.drawImage(img[5], 924-((n)*29)+m_iRetina4inchX, 6, num%10);	//XP 숫자
			n++;
		} while ((num /= 10) > 0);

		float fmd_W, fmd_H, fbmd_W, fbmd_H;

		// The extra width and height that scaling adds to each sprite. Half of it is subtracted
		// from the position so the sprite grows about its centre. At scaleXX = 1.1, 44 px becomes
		// 48.4, fmd_W is 4.4, and x moves 2.2 px left.
		fmd_W = (44*scaleXX) - 44;
		fmd_H = (45*scaleXX) - 45;
		fbmd_W = ((27+m_iButtonAnimation[m_iBAC[15]])*scaleXX) - (27+m_iButtonAnimation[m_iBAC[15]]);
		fbmd_H = ((26+m_iButtonAnimation[m_iBAC[15]])*scaleXX) - (26+m_iButtonAnimation[m_iBAC[15]]);
		// _step flips sign past 1.2 and below 0.9, so scaleXX swings back and forth between about
		// those bounds one step per frame.
		if (scaleXX > 1.2)  { _step = -0.02f; }
		if (scaleXX < 0.9) { _step = 0.02f; }

		//가챠 말풍선 뽑기 말풍선
		if(m_iGatyaFlag == 0)
		{
			g.drawScaledImage(img[0],(int)(633-m_iButtonAnimation[m_iBAC[15]]/2 + m_iX[2]+m_iRetina4inchX+50 - fmd_W / 2), (int)(8-m_iButtonAnimation[m_iBAC[15]]/2 + - 5 - fmd_H / 2), (int)( 44*scaleXX ), (int)( 45*scaleXX ), 23);
			// scaleXX advances between the two bubble draws, and only on this screen state. The
			// second sprite still uses the offsets computed from the value before the step.
			scaleXX += _step;
			g.drawScaledImage(img[0], (int)(681-m_iButtonAnimation[m_iBAC[15]]/2 + m_iX[2]+m_iRetina4inchX+40 - fbmd_W / 2 + fmd_W / 2), (int)(23-m_iButtonAnimation[m_iBAC[15]]/2 - fbmd_H / 2 + fmd_H / 2), (int)( (27+m_iButtonAnimation[m_iBAC[15]])*scaleXX ), (int)( (26+m_iButtonAnimation[m_iBAC[15]])*scaleXX ), 18);
		}
		else
		{
			g.drawScaledImage(img[0],633-m_iButtonAnimation[m_iBAC[15]]/2 + m_iRetina4inchX+50, 8-m_iButtonAnimation[m_iBAC[15]]/2 + - 5, 44+m_iButtonAnimation[m_iBAC[15]], 45+m_iButtonAnimation[m_iBAC[15]], 23);
		}

		g.setFlipMode(2);	//수직 여부로 반전
		g.drawImage(img[5], m_iRetina4inchX+670, 585, 11);	//고양이 푸드양 말풍선. 하단바
		g.setFlipMode(0);	//반전해제

		//고양이표 표시
		if(m_iGatyaFlag == 0)
		{
			// On the rare screen the ticket counter appears only when at least one ticket is held.
			// On the normal screen it always appears.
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
				// Capped at 999 so the counter never takes more than three digit cells.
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
			// The offsets are recomputed for the food bubble's own 55x42 size. scaleXX is not
			// advanced again here.
			fmd_W = (55*scaleXX) - 55;
			fmd_H = (42*scaleXX) - 42;
			fbmd_W = ((27+m_iButtonAnimation[m_iBAC[15]])*scaleXX) - (27+m_iButtonAnimation[m_iBAC[15]]);
			fbmd_H = ((26+m_iButtonAnimation[m_iBAC[15]])*scaleXX) - (26+m_iButtonAnimation[m_iBAC[15]]);
			g.drawScaledImage(img[0],(int)(688-m_iButtonAnimation[m_iBAC[14]]/2 + m_iX[2]+m_iRetina4inchX - fmd_W / 2), (int)(593-m_iButtonAnimation[m_iBAC[14]]/2 - fmd_H / 2), (int)((55+m_iButtonAnimation[m_iBAC[14]])*scaleXX), (int)((42+m_iButtonAnimation[m_iBAC[14]])*scaleXX), 21);

			g.drawScaledImage(img[0], (int)(733-m_iButtonAnimation[m_iBAC[14]]/2 + m_iX[2]+m_iRetina4inchX - fbmd_W / 2 + fmd_W / 2), (int)(610-m_iButtonAnimation[m_iBAC[14]]/2 - fbmd_H / 2 + fmd_H / 2), (int)((27+m_iButtonAnimation[m_iBAC[14]])*scaleXX), (int)((26+m_iButtonAnimation[m_iBAC[14]])*scaleXX), 18);
		}
		else
		{
			g.drawScaledImage(img[0],688-m_iButtonAnimation[m_iBAC[14]]/2 +m_iRetina4inchX, 593-m_iButtonAnimation[m_iBAC[14]]/2, 55+m_iButtonAnimation[m_iBAC[14]], 42+m_iButtonAnimation[m_iBAC[14]], 21);
		}

		g.drawImage(img[0], m_iRetina4inchX+610, 607, 24);

		// Copied into a local because the digit loop divides its value down to zero.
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
			// Covers the whole screen with black whose alpha grows by 20 per poster step. For
			// example, m_iPosterCount = 10 gives alpha 200. The rectangle starts at -m_iiPad_Y so
			// the top offset area is covered as well.
			g.setColor(0, 0, 0, m_iPosterCount*20);
			g.fillRect(0,0-m_iiPad_Y, getWidth(), getHeight());
		}
	}

}
