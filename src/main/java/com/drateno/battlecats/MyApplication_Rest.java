package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;

@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage
{
	static public boolean isrun = false;

	void	ChallengeLoseDraw(aGraphics	g)
	{
		if(m_iFlag1[15] >= 1)
		{
			int	num = m_iFlag1[16];

			// During phase 1 the banner follows the table by frame. Later phases pin it at the
			// last entry.
			if(m_iFlag1[15] != 1){
				num = arraySize(m_iLose_Table)-1;
			}
			else if(num > arraySize(m_iLose_Table)-1){
				num = arraySize(m_iLose_Table)-1;
			}

			g.drawImage(img[19],	getWidth()/2-152,	m_iLose_Table[num]-50,	3);
		}

		if(m_iFlag1[15] >= 2)
		{
    		g.setRenderMode(3);
    		g.setColor(40, 40, 77);
    		g.fillRect(0,315,getWidth(),55);
    		g.setRenderMode(0);

    		int c=10;
    		int pos =0;

    		// Counts the extra digits: score 345 runs c 10 -> 100 -> 1000 with pos = -2, then
    		// digits are drawn from c/10 = 100 down. Score 0 draws a single "0".
    		while(c <= m_iFlag1[22])
    		{
    			c *= 10;
    			pos--;
    		}

    		int	 x = getWidth()/2 - 14 - 9*16 + pos*14 -20;

    		g.drawImage(img[19], x,	324,	5);

    		if(m_iFlag1[23] == 1)
    		{
    		}

    		// Each digit advances pos by 2, so the step is 28 pixels per digit.
    		for(c=c/10;c >= 1;c/=10)
    		{
    			x = getWidth()/2 - 14 + pos*14;

    			g.drawImage(img[4], x,	321,	( m_iFlag1[22]/c)%10);
    			pos +=2;
    		}

    		x = getWidth()/2 - 16 + pos*16 +20;

    		g.drawImage(img[19], x,	323,	4);
		}
	}

	boolean	ChallengeLoseUpdate()
	{
		m_iDoubleSpeed = 1;
		// m_iFlag1[15] is the phase and m_iFlag1[16] counts frames within it. It is reset to 0 on
		// each phase change.
		m_iFlag1[16]++;

		if(m_iFlag1[15] == 0)
		{
			m_iWinOrLose[0]+=10;
			
			zoom_value+=800;
			
			// Phase 0 lasts 20 frames, and only when m_iFlag1[12] is 0.
			if(m_iFlag1[12] == 0 && m_iFlag1[16] >= 20)
			{
				m_iFlag1[15] = 1;
				m_iFlag1[16] = 0;
				
				m_iWinOrLose[0]=1000;
			}
		}
		else if(m_iFlag1[15] == 1)
		{
			if(m_iFlag1[16] >= arraySize(m_iLose_Table))
			{
				m_iFlag1[15] = 2;
				m_iFlag1[16] = 0;
			}
		}
		else if(m_iFlag1[15] == 2)
		{
        	if(m_iFlag1[16] >= 20)
        	{
        		m_iFlag1[15] = 3;
        		m_iFlag1[16] = 0;
        	}
		}
		else if(m_iFlag1[15] == 3)
		{
	    	if(isTouch())
	    	{
	    		// The current frame is drawn once before the fade is started. Returning false ends
	    		// this state.
	    		onDraw();

	    		m_bFadeFlag = true;
	    		m_iFadeType = 1;
	    		return false;
	    	}
		}

		return true;
	}

	
	void	ChallengeWinDraw(aGraphics	g)
	{
		if(m_iFlag1[15] >= 1)
		{
			int	num = m_iFlag1[16];

			if(m_iFlag1[15] != 1){
				num = arraySize(m_iWin_Table)-1;
			}
			else if(num > arraySize(m_iWin_Table)-1){
				num = arraySize(m_iWin_Table)-1;
			}

			g.drawImage(img[19],	getWidth()/2-239 - m_iWin_Table[num],	190,	0);
		}
		
		if(m_iFlag1[15] >= 2)
		{
			int	num = m_iFlag1[16];

			if(m_iFlag1[15] != 2){
				num = arraySize(m_iWin_Table)-1;
			}
			else if(num > arraySize(m_iWin_Table)-1){
				num = arraySize(m_iWin_Table)-1;
			}

    		g.setRenderMode(3);
    		g.setColor(40, 40, 77);
    		g.fillRect(0- m_iWin_Table[num],315,getWidth(),55);
    		g.setRenderMode(0);

    		int		score = m_iFlag1[22];
    		int c=10;
    		int pos =0;

    		while(c <= score)
    		{
    			c *= 10;
    			pos--;
    		}

    		int	 x = getWidth()/2 - 14 - 9*16 + pos*14 -20 - m_iWin_Table[num];

    		g.drawImage(img[19], x,	324,	5);

			
    		for(c=c/10;c >= 1;c/=10)
    		{
    			x = getWidth()/2 - 14 + pos*14 - m_iWin_Table[num];

    			g.drawImage(img[4], x,	321,	( m_iFlag1[22]/c)%10);
    			pos +=2;
    		}

    		x = getWidth()/2 - 16 + pos*16 - m_iWin_Table[num]+20;

    		g.drawImage(img[19], x,	323,	4);
    		
    		if(m_iFlag1[15] >= 3)
    		{
    			if(m_iFlag1[23] == 1)
    			{
    			}
    			
    		}
		}
	}
	
	boolean	ChallengeWinUpdate()
	{
		m_iDoubleSpeed = 1;

		// The camera can be scrolled and zoomed only after phase 0.
		if(m_iFlag1[15] != 0)
		{
			GameKey();
		}
		else
		{
			m_iSpeed[0] = 0;
		}

    	m_iFlag1[16]++;

		if( m_iFlag1[15] == 0)
		{
			zoom_value+=800;
			
			m_iWinOrLose[0]+=10;
			
			if(m_iFlag1[12] == 0 && m_iFlag1[16] >= 20)
			{
				m_iFlag1[15] = 1;
				m_iFlag1[16] = 0;
				
				m_iWinOrLose[0]=1000;
			}
			
		}
    	else if( m_iFlag1[15] >= 1 && m_iFlag1[15] <= 2)
    	{
    		// Phases 1 and 2 each last one frame per table entry.
    		if(m_iFlag1[16] >= arraySize(m_iWin_Table))
    		{
    			m_iFlag1[15]++;
    			m_iFlag1[16] = 0;
    		}
    	}
		else if( m_iFlag1[15] == 3)
		{
			m_iPushButton[4][0] = getWidth() / 2 - 190;
			m_iPushButton[4][1] = 640;
			m_iPushButton[4][2] = 381;
			m_iPushButton[4][3] = 88;
			
			m_iWinOrLose[1] += 20;
			
			// The button slides up 20 per frame and is clamped at 96 after 5 frames. Its final y
			// is 536 + m_iiPad_Y.
			if(m_iWinOrLose[1] >= 96)
			{
				m_iWinOrLose[1] = 96;
				m_iFlag1[15] = 7;
			}
			m_iPushButton[4][1] = 640 - m_iWinOrLose[1] -8 + m_iiPad_Y;
		}
		else if( m_iFlag1[15] == 7)
		{
			if(isTouch() )
			{
				// A touch that started a swipe or drag blocks the button. The block stays through
				// the release frame and clears on the next idle frame.
				if(m_bFlag[0] || m_bFlag[4])
      			{
					m_bFlag[1] = true;
      			}
			}
			else if( !isTouchUp() )
      		{
				m_bFlag[1] = false;
			}

    		// m_iBAC[0] is the press animation frame. Once it runs past the table the result
    		// screen fades out.
    		if(m_iBAC[0] >= 1)
    		{
    			m_iBAC[0]++;
    			if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1)
    			{
    				m_iBAC[0] = 0;

    				onDraw();

    				m_bFadeFlag = true;
    				m_iFadeType = 1;
    				return false;
    			}
    		}
    		else if(m_iBAC[10] >= 1)
    		{

    		}

    		else if(m_iBAC[11] >= 1)
    		{
    			m_iBAC[11]++;
    			if(m_iBAC[11] > arraySize(m_iButtonAnimation)-1)
    			{
    				my_zoom.clear();
    				m_iBAC[11] = 0;
    			}
    		}


			else if(!m_bFlag[0] && m_iSpeed[0] == 0 && !m_bFlag[1] && !m_bFlag[2] && !m_bFlag[3])
			{
        		if(isTouch() && SquareCollision(m_iPushButton[4][0],m_iPushButton[4][1],m_iPushButton[4][2],m_iPushButton[4][3]))
        		{
        			// The press sound plays once per touch, not every frame.
        			if(!m_bSndPushFlag[4])
        			{
        				{
    						aSound.getInstance().play(10);
    						m_bSndPushFlag[4] = true;
        				}
    				}
        		}
        		else
        		{
        			m_bSndPushFlag[4] = false;
        		}
        		
        		if(isTouch() && SquareCollision(m_iPushButton[10][0],m_iPushButton[10][1],m_iPushButton[10][2],m_iPushButton[10][3]))
        		{
        		}
        		else
        		{
        			m_bSndPushFlag[10] = false;
        		}
				
				if(isTouchUp() && SquareCollision(m_iPushButton[4][0],m_iPushButton[4][1],m_iPushButton[4][2],m_iPushButton[4][3]))
				{
					{
						m_iBAC[0]++;
						aSound.getInstance().play(11);
    				}
				}
				else if(isTouchUp() && SquareCollision(m_iPushButton[10][0],m_iPushButton[10][1],m_iPushButton[10][2],m_iPushButton[10][3]))
				{
					
				}
				else if(isTouchUp() && SquareCollision(m_iPushButton[11][0],m_iPushButton[11][1],m_iPushButton[11][2],m_iPushButton[11][3]))
				{
				}
			}
		}

		return true;
	}

	void	GameKey()
	{
		if(!m_bFlag[4])
		{
			if(my_zoom.isEnabled())
			{
				m_iSpeed[0] = 0;

				// Zoom is handled in whole percent (zoom_value/100), e.g. 5000 -> 50 -> zoom_f1
				// 0.5. m_iTmp[1] keeps the old percent to count the steps.
				m_iTmp[0] = (zoom_value/100);
				m_iTmp[1] = (zoom_value/100);

				float	zoom_f1 = m_iTmp[0]/100.0f;

				zoom_value += my_zoom.getDelta()*20;

				// zoom_value stays between m_iFlag1[28]*100 and 10000 (100 percent).
				if(zoom_value < m_iFlag1[28]*100)
				{
					zoom_value = m_iFlag1[28]*100;
				}
				else if(zoom_value > 10000)
				{
					zoom_value = 10000;
				}

				m_iTmp[0] = (zoom_value/100);
				m_iTmp[2] = (zoom_value/100);
				m_iTmp[0] = m_iTmp[1] - m_iTmp[2];

				float	zoom_x = 0, zoom_f_x=0;

				// Step the zoom one hundredth at a time, keeping the screen centre in place
				do
				{
					if(m_iTmp[0] > 0)
					{
						m_iTmp[0]--;

						// zoom_f_x skips the first step, so it always trails zoom_x by one
						// hundredth and each pass covers exactly one step.
						if(zoom_x != 0)
						{
							zoom_f_x -= 0.01f;
						}
                        zoom_x -= 0.01f;

					}
					else if(m_iTmp[0] != 0)
					{
						m_iTmp[0]++;

						if(zoom_x != 0)
						{
							zoom_f_x += 0.01f;
						}
                        zoom_x += 0.01f;
					}

					// Each pass maps the screen centre from the previous scale (zoom_f1+zoom_f_x)
					// to the next (zoom_f1+zoom_x), so m_iFlag1[5] stays centred. offset is
					// m_iFlag1[5] (kept in tenths) rounded to whole units, e.g. 123 -> -12.
					int	offset = -((m_iFlag1[5]+5)/10);
					int	x = (int)(getWidth()/2/(zoom_f1+zoom_x)-offset);
					m_iFlag1[5] = (int)-((x + offset)*(zoom_f1+zoom_f_x)/(zoom_f1+zoom_x)-x)*10;

					// Camera position is never allowed below 0 after a zoom step.
					if(m_iFlag1[5] < 0)
					{
						m_iFlag1[5] = 0;
					}
				}while(m_iTmp[0] != 0);

				m_bFlag[3] = true;
			}
			else
			{
				// The pinch flag is cleared only once every touch state is idle, so fingers
				// lifting after a pinch do not start a drag.
				if(!isTouch() && !isTouchUp() && !isTouchDown())
				{
					m_bFlag[3] = false;
				}
			}
		}

		if(isTouch())
    	{
			if(!m_bFlag[2] && !m_bFlag[3])
			{
				// Swipe direction uses raw pixel delta plus angle. Screen y grows downward, so dy
				// <= -25 with angle 225..315 is an upward swipe.
				m_iY[0] = (int)(getTouchY()-getTouchDownY());


			  	m_iAngle[0] = (int)	aMath.atan2(getTouchY()-getTouchDownY(),getTouchX()-getTouchDownX());

					if(m_bCharacterChangeFlag && !m_bFlag[4])
					{
						if(m_iY[0] <= -25 && m_iAngle[0] >= 225 && m_iAngle[0] <= 315)
						{
							m_iSpeed[0]=0;
			    				if(!m_bFlag[0])
			    				{
			    					m_iValue[0] = 1;
			    					m_iCharacterChange[6] =0;
			    				}
			    				else
			    				{
			    					// Swiping the other way while m_bFlag[0] is already set flips
			    					// m_iValue[0] to -1; swiping back restores 1.
			    					if(m_iValue[0] ==1)
			    					{
			    						if(m_iCharacterChange[6] == 1)
			    						{
			    							m_iValue[0] = -1;

			    						}
			    					}
			    					else if(m_iValue[0] ==-1)
			    					{
			    						if(m_iCharacterChange[6] == 0)
			    						{
			    							m_iValue[0] = 1;

			    						}
							    	}
			    				}

								// m_bFlag[2] latches until release, so one touch gives at least
								// one swipe.
								m_bFlag[0] = true;
								m_bFlag[2] = true;
						}
						else if(m_iY[0] >= 25 && m_iAngle[0] >= 45 && m_iAngle[0] <= 135)
						{

				    			if(!m_bFlag[0])
				    			{
				    				m_iValue[0] = 1;
				    				m_iCharacterChange[6] =1;
				    			}
				    			else
				    			{
				    				if(m_iValue[0] ==1)
				    				{
				    					if(m_iCharacterChange[6] == 0)
				    					{
				    						m_iValue[0] = -1;

				    					}
				    				}
				    				else if(m_iValue[0] ==-1)
				    				{
				    					if(m_iCharacterChange[6] == 1)
				    					{
				    						m_iValue[0] = 1;

				    					}
						    		}
				    			}

								m_iSpeed[0]=0;
								m_bFlag[0] = true;
								m_bFlag[2] = true;
						}
					}

				if(m_bFlag[4] || ((!m_bFlag[0] || m_bAutoFlag) && ((m_iAngle[0] >= 135 && m_iAngle[0] <= 225) || m_iAngle[0] >= 315 || m_iAngle[0] <= 45)))
				{
					// Dead zone: moves under 10 pixels per frame are ignored until m_bCorrection
					// latches, and then every move counts until release.
					if(getTouchX() - getTouchPreviousX() > -10 && getTouchX() - getTouchPreviousX() < 10 && !m_bCorrection)
					{
						m_iSpeed[0]=0;
					}
					else
					{
						m_bCorrection=true;
					}

					if(m_bCorrection)
					{
						m_iSpeed[0] = (int)(getTouchX() - getTouchPreviousX());
						
						if(zoom_value/100 > m_iFlag1[28])
						{
							// Dragging moves the camera 10 tenths per pixel, and only when zoomed
							// in past the minimum.
							m_iFlag1[5] -= (getTouchX() - getTouchPreviousX())*10;
						}
						
						if(m_iSpeed[0] != 0)
						{
							m_bFlag[4] = true;
						}
					}
				}
			}
    	}
    	else
    	{
    		m_bFlag[2] = false;
    		m_bFlag[4] = false;
    		m_bCorrection = false;
    	}

		// After release the last drag speed keeps scrolling the camera at 5 tenths per pixel of
		// speed each frame.
		if(zoom_value/100 > m_iFlag1[28] && !m_bFlag[4])
		{
			m_iFlag1[5] -= m_iSpeed[0]*5;
		}

	}
	
	
	void	GameLoseDraw(aGraphics  g)
	{
		if(m_iFlag1[15] >= 2)
		{
			  int d = 80;
			  if(m_iFlag1[15] == 2)
			  {
				  d = m_iFlag1[16];
			  }
			  int count =0;
			  if(d <= 80)
			  {
				  count = d;
			  }
			  else
			  {
				  count = 80;
			  }
			  
			  // Phase 2 darkens over 80 frames, e.g. frame 40 -> k1 127 -> grey 128. Later phases
			  // stay fully dark.
			  int k1 = 255*count/80;
			  
			  g.setRenderMode(3);
			  g.setColor(255-k1,255-k1,255-k1);
			  g.fillRect(0,-m_iiPad_Y,getWidth(),getHeight());
			  g.setRenderMode(0);
		}
		
		g.setAlpha(255);
		
		if(m_iFlag1[15] >= 1)
		{
			int	num = m_iFlag1[16];

			if(m_iFlag1[15] != 1){
				num = arraySize(m_iLose_Table)-1;
			}
			else if(num > arraySize(m_iLose_Table)-1){
				num = arraySize(m_iLose_Table)-1;
			}

			g.drawImage(img[19],	getWidth()/2-152,	m_iLose_Table[num]+m_iY[2],	3);
		}
		
		if(m_iFlag1[15] == 3)
		{
			if(!m_bFadeFlag)
			{
				
				// Popup is sized by the animation percent and centred on (width/2, 462), e.g. 50
				// -> 345 x 114.
				g.drawScaledImage(this.imgPopUP, getWidth()/2 - ((m_iPopUpAnimation[m_iPopUpCount]*690/100))/2, 462 -((m_iPopUpAnimation[m_iPopUpCount]*229/100))/2, ((m_iPopUpAnimation[m_iPopUpCount]*690/100)), ((m_iPopUpAnimation[m_iPopUpCount]*229/100)),0);

				if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1)
				{
					int k = 0;

					g.setColor(255,255,255);

				    int	count = 0;

				    // count is minus the index of the last line before the "＠" marker. With 36
				    // pixel spacing this centres the block, e.g. 3 lines draw at 368, 404, 440.
				    for(int j=0;j <4;j++)
				    {
				        if(aString.isEqual(m_sWarning2[2][j], "＠"))
				        {
				            break;
				        }
				        count = -j;
				    }
				    k = count;
				    
				    for(int j=0;j < arraySize(m_sWarning2[2]);j++)
				    {
				        if(aString.isEqual(m_sWarning2[2][j], "＠"))
				        {
				            break;
				        }
				        g.drawString(text[j], getWidth()/2, 404 + k*18,1);
				        
				        k+=2;
				        
				    }

				    // reviveTime is capped so the price table is read at index 11 at most.
				    if(reviveTime >= 12)
				    {
				    	reviveTime = 11;
				    }

				    int am = CONTINUE_CAT_FOODS[reviveTime];
				    int c =0;

				    // Cost digits are drawn right to left, 29 pixels apart, and at least one digit
				    // is drawn.
				    do
				    {
				    	g.drawImage(img[4],825-(c)*29-30 + m_iRetina4inchX/2,306, (am)%10);
				    	am /=10;
				    	c++;
				    }while(am >0);
				    // The icons move left only for prices of 5 or more digits, one step per extra
				    // digit.
				    if(c >=5)
				    {
				    	c -=4;
				    }
				    else
				    {
				    	c =0;
				    }
				    g.drawScaledImage(img[21], 642 - c*29 + m_iRetina4inchX/2,306,55,42,21);

				    g.drawScaledImagef(img[15], 593 - c*29 + m_iRetina4inchX/2,320,47,28,43);

				    g.drawScaledImage(img[21], getWidth()/2-345+116 - m_iButtonAnimation[m_iBAC[1]]/2 ,480 - m_iButtonAnimation[m_iBAC[1]]/2, 168 + m_iButtonAnimation[m_iBAC[1]], 72 + m_iButtonAnimation[m_iBAC[1]], 25);
				    g.drawScaledImage(img[21], getWidth()/2-345+406 - m_iButtonAnimation[m_iBAC[0]]/2 ,480 - m_iButtonAnimation[m_iBAC[0]]/2, 168 + m_iButtonAnimation[m_iBAC[0]], 72 + m_iButtonAnimation[m_iBAC[0]], 2);
				    g.drawScaledImage(img[21], getWidth()/2-345+125 - m_iButtonAnimation[m_iBAC[1]]/2 ,488 - m_iButtonAnimation[m_iBAC[1]]/2, 150 + m_iButtonAnimation[m_iBAC[1]], 55 + m_iButtonAnimation[m_iBAC[1]], 5);
				    g.drawScaledImage(img[21], getWidth()/2-345+415 - m_iButtonAnimation[m_iBAC[0]]/2 ,488 - m_iButtonAnimation[m_iBAC[0]]/2, 150 + m_iButtonAnimation[m_iBAC[0]], 55 + m_iButtonAnimation[m_iBAC[0]], 4);

				    // Blinking highlight on the pressed button
				    if(m_iBAC[0] == 0 && m_iBAC[1] == 0 && (m_iPopUpType != 1 || m_iPopUpType != 99) && !m_bPopUpFlag && !m_bPopUpFlag && !m_bTutorialFlag && isTouch()
				    		&& (SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])
				    		|| SquareCollision(m_iPushButton[1][0],m_iPushButton[1][1],m_iPushButton[1][2],m_iPushButton[1][3])))
				    {
				    	// Highlight alternates frames every two ticks: frames 2 and 3 of each 4
				    	// use image 7, and the rest use image 6.
				    	if(m_iFlag1[16]%4 != 0 && m_iFlag1[16]%4 != 1)
				    	{
				    		if(m_iLoseSelect == 0)
				    		{
				    			g.drawScaledImage(img[21], getWidth()/2-345+115, 479, 170, 75, 7);
				    		}
				    		else if(m_iLoseSelect == 1)
				    		{
				    			g.drawScaledImage(img[21], getWidth()/2-345+405, 479, 170, 75, 7);
				    		}
				    	}
				    	else
				    	{
				    		if(m_iLoseSelect == 0)
				    		{
				    			g.drawScaledImage(img[21], getWidth()/2-345+115, 479, 170, 75, 6);
				    		}
				    		else if(m_iLoseSelect == 1)
				    		{
				    			g.drawScaledImage(img[21], getWidth()/2-345+405, 479, 170, 75, 6);
				    		}
				    	}
				    }

				    g.drawScaledImage(img[21], m_iRetina4inchX + 688 - m_iButtonAnimation[m_iBAC[14]]/2, 593 - m_iButtonAnimation[m_iBAC[14]]/2, 55 + m_iButtonAnimation[m_iBAC[14]], 42 + m_iButtonAnimation[m_iBAC[14]], 21);
				    g.drawScaledImage(img[21], m_iRetina4inchX + 733 - m_iButtonAnimation[m_iBAC[14]]/2, 610 - m_iButtonAnimation[m_iBAC[14]]/2, 27 + m_iButtonAnimation[m_iBAC[14]], 26 + m_iButtonAnimation[m_iBAC[14]], 18);

				    int food = m_iCatFoodSave.get();
				    int n = 0;

				    do
				    {
				    	g.drawImage(img[4], 924 - n*29 + m_iRetina4inchX, 592, food%10);
				    	food /= 10;
				    	n++;
				    }while(food > 0);

				    g.drawScaledImage(img[21], m_iRetina4inchX + 610, 607, 76, 25, 24);
				}
			}
		}
		else if(m_iFlag1[15] == 4)
		{
			if(m_iFlag1[24] == 1)
			{
				LosePopDraw(g);
				
				if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1)
				{
					int k = 0;

					g.setColor(255,255,255);

				    int	count = 0;

				    for(int j=0;j <arraySize(m_sLose[m_iStageLv][m_iLoseText]);j++){
				        if(aString.isEqual(m_sLose[m_iStageLv][m_iLoseText][j], "＠")){
				            break;
				        }count = -(j-1);
				    }
				    k = count;
				    
				    k--;
				    
				    for(int j=0;j < arraySize(m_sLose[m_iStageLv][m_iLoseText]);j++)
				    {
				        if(aString.isEqual(m_sLose[m_iStageLv][m_iLoseText][j], "＠")){
				            break;
				        }
				        k+=2;
				    }
				}
			}
		}
	}
}
