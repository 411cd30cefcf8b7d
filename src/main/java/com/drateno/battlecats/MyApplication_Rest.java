package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.sdk.game.Drateno4GameAnalytics;
import com.drateno.library.basic.aTexture;
import javax.microedition.khronos.opengles.GL10;
import android.util.Log;
import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aModel;
import com.drateno.library.basic.aModelAnimation;
import com.drateno.library.basic.io.aFileStream;
import com.drateno.library.basic.io.aPackFile;
import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.umeng.YgOnlineConfig;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage
{
	static public boolean isrun = false;

	/**
	 * Draws the challenge-mode loss overlay from the phase that ChallengeLoseUpdate sets in
	 * m_iFlag1[15]. From phase 1 the banner takes its y offset from m_iLose_Table. From phase 2 a
	 * dark band shows the score m_iFlag1[22] between two bracket images. Nothing is drawn in phase
	 * 0, while the camera zooms.
	 */
	void	ChallengeLoseDraw(aGraphics	g)
	{
		if(m_iFlag1[15] >= 1)
		{
			// While the banner phase runs, the frame count m_iFlag1[16] indexes m_iLose_Table,
			// clamped to the last entry. Every later phase uses the last entry, so the banner
			// stays where its slide ended. With a 12-entry table, frame 15 of phase 1 and any
			// frame of phase 2 both use entry 11.
			int	num = m_iFlag1[16];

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
    		// Render mode 3 is set only for the band and reset to 0 right after it, so the bracket
    		// and digit images that follow draw in mode 0.
    		g.setRenderMode(3);
    		g.setColor(40, 40, 77);
    		g.fillRect(0,315,getWidth(),55);
    		g.setRenderMode(0);

    		// c and pos size the number. c starts at 10 and is multiplied by 10 while it does not
    		// exceed the score, and pos drops by one each time. A score of 345 ends with c at 1000
    		// and pos at -2, so the left bracket and the digits start two 14 px steps further
    		// left, which keeps the number centred.
    		int c=10;
    		int pos =0;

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

    		// Digits are drawn most significant first. c restarts one power lower, 100 for 345,
    		// giving (345/100)%10 = 3, then 4, then 5, each 28 px right of the last as pos grows
    		// by 2. A score of 0 still draws one digit, because c then starts at 1.
    		for(c=c/10;c >= 1;c/=10)
    		{
    			x = getWidth()/2 - 14 + pos*14;

    			g.drawImage(img[4], x,	321,	( m_iFlag1[22]/c)%10);
    			pos +=2;
    		}

    		// The right bracket uses 16 px per pos step rather than 14. After three digits pos is
    		// 4, so the bracket sits 68 px right of the centre.
    		x = getWidth()/2 - 16 + pos*16 +20;

    		g.drawImage(img[19], x,	323,	4);
		}
	}

	/**
	 * Advances the challenge loss sequence by one frame. Phase 0 zooms the camera for at least 20
	 * frames, phase 1 lasts one frame per m_iLose_Table entry, phase 2 waits 20 frames and phase 3
	 * waits for a touch. The method returns false only on that touch, after drawing the frame and
	 * starting fade type 1; every other call returns true.
	 */
	boolean	ChallengeLoseUpdate()
	{
		// m_iDoubleSpeed is held at 1 for the whole sequence, as in the other end-sequence
		// updates.
		m_iDoubleSpeed = 1;
		// The frame counter is bumped before the phase tests. The first frame of each phase
		// therefore sees 1, and a wait of 20 ends on that phase's twentieth call.
		m_iFlag1[16]++;

		if(m_iFlag1[15] == 0)
		{
			// Each zoom frame adds 10 to m_iWinOrLose[0] and 800 to zoom_value, so 20 frames add
			// 200 and 16000.
			m_iWinOrLose[0]+=10;
			
			zoom_value+=800;
			
			// Phase 0 ends only when m_iFlag1[12] is 0; while it is not, the zoom keeps growing
			// past 20 frames. m_iWinOrLose[0] is then set to exactly 1000, whatever value it had
			// reached.
			if(m_iFlag1[12] == 0 && m_iFlag1[16] >= 20)
			{
				m_iFlag1[15] = 1;
				m_iFlag1[16] = 0;
				
				m_iWinOrLose[0]=1000;
			}
		}
		else if(m_iFlag1[15] == 1)
		{
			// Phase 1 lasts exactly as many frames as m_iLose_Table has entries, the same count
			// ChallengeLoseDraw indexes, so the last entry is drawn on the final frame.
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
	    	// onDraw runs before the fade flags are set, so the handover frame is drawn in its
	    	// current state, and the false return marks the handover.
	    	if(isTouch())
	    	{
	    		onDraw();

	    		m_bFadeFlag = true;
	    		m_iFadeType = 1;
	    		return false;
	    	}
		}

		return true;
	}

	
	/**
	 * Draws the challenge-mode win overlay. The banner (from phase 1) and the score band (from
	 * phase 2) both slide sideways by the m_iWin_Table offset, which is subtracted from every x,
	 * so band, brackets and digits move together. The score m_iFlag1[22] is centred the same way
	 * as in ChallengeLoseDraw.
	 */
	void	ChallengeWinDraw(aGraphics	g)
	{
		if(m_iFlag1[15] >= 1)
		{
			// The banner slides while phase 1 runs and the band while phase 2 runs. Each index is
			// the frame count clamped to the last entry, and after its own phase each one stays at
			// the last entry.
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

    		// For a score of 7 the loop never runs: c stays 10 and pos 0, and one digit is drawn
    		// 14 px left of the centre, less the slide offset.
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
	
	/**
	 * Advances the challenge win sequence. Phase 0 zooms for at least 20 frames, phases 1 and 2
	 * each last one frame per m_iWin_Table entry, phase 3 raises the next button and phase 7 waits
	 * for it. The camera can be dragged from phase 1 on. The method returns false only when the
	 * next button's press animation has finished and the fade has started.
	 */
	boolean	ChallengeWinUpdate()
	{
		m_iDoubleSpeed = 1;

		// GameKey runs only after the zoom phase, so camera input is ignored while the camera
		// zooms in; during that phase any leftover scroll speed is cleared instead.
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
    		// One test serves phases 1 and 2: when the count reaches the table length the phase
    		// steps to the next, so 1 goes to 2 and 2 goes to 3.
    		if(m_iFlag1[16] >= arraySize(m_iWin_Table))
    		{
    			m_iFlag1[15]++;
    			m_iFlag1[16] = 0;
    		}
    	}
		else if( m_iFlag1[15] == 3)
		{
			// The next button's hit box is 381 by 88 px, centred on half the width. It is rebuilt
			// on each frame of phase 3 because its y follows the rise below.
			m_iPushButton[4][0] = getWidth() / 2 - 190;
			m_iPushButton[4][1] = 640;
			m_iPushButton[4][2] = 381;
			m_iPushButton[4][3] = 88;
			
			// The button rises 20 px a frame: 20, 40, 60, 80, then 100 is clamped to 96 on the
			// fifth frame, which also switches to phase 7. The box ends at y 640 - 96 - 8 = 536,
			// plus the iPad offset.
			m_iWinOrLose[1] += 20;
			
			if(m_iWinOrLose[1] >= 96)
			{
				m_iWinOrLose[1] = 96;
				m_iFlag1[15] = 7;
			}
			m_iPushButton[4][1] = 640 - m_iWinOrLose[1] -8 + m_iiPad_Y;
		}
		else if( m_iFlag1[15] == 7)
		{
			// m_bFlag[1] marks a touch that is or was a drag or row swipe, so the release that
			// ends it is not taken as a button tap. It is cleared only on a frame with neither a
			// touch nor a release.
			if(isTouch() )
			{
				if(m_bFlag[0] || m_bFlag[4])
      			{
					m_bFlag[1] = true;
      			}
			}
			else if( !isTouchUp() )
      		{
				m_bFlag[1] = false;
			}

    		// m_iBAC[0] counts the next button's press animation, one m_iButtonAnimation entry a
    		// frame. Once it passes the last entry, the method draws the frame and starts the
    		// fade, so the action follows the animation rather than the tap.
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
    			// m_iBAC[11] runs its own press animation and then clears the pinch tracker
    			// my_zoom.
    			m_iBAC[11]++;
    			if(m_iBAC[11] > arraySize(m_iButtonAnimation)-1)
    			{
    				my_zoom.clear();
    				m_iBAC[11] = 0;
    			}
    		}


			else if(!m_bFlag[0] && m_iSpeed[0] == 0 && !m_bFlag[1] && !m_bFlag[2] && !m_bFlag[3])
			{
        		// Buttons react only when no row swipe, scroll speed, drag flag, swipe lock or
        		// pinch is active, so the release after a camera drag never presses a button.
        		if(isTouch() && SquareCollision(m_iPushButton[4][0],m_iPushButton[4][1],m_iPushButton[4][2],m_iPushButton[4][3]))
        		{
        			// m_bSndPushFlag[4] makes the press sound play once per hold. It is set on the
        			// first frame the touch is inside the box and cleared on any frame it is not.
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
				
				// A release inside the box starts the press animation with sound 11; the action
				// itself runs on a later frame, when m_iBAC[0] finishes.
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

	/**
	 * Turns touch input into camera moves and row swipes. A pinch from my_zoom changes zoom_value
	 * between m_iFlag1[28]*100 and 10000 and shifts the camera's left edge m_iFlag1[5], kept in
	 * tenths of a pixel, so the screen centre stays fixed. A vertical swipe, when
	 * m_bCharacterChangeFlag allows it, queues a change of unit row. A near-horizontal drag
	 * scrolls m_iFlag1[5] and stores the per-frame speed in m_iSpeed[0], which keeps scrolling
	 * after release until the caller damps it.
	 */
	void	GameKey()
	{
		// Pinch zoom is skipped while a horizontal drag (m_bFlag[4]) is in progress, so one
		// gesture cannot both scroll and zoom.
		if(!m_bFlag[4])
		{
			if(my_zoom.isEnabled())
			{
				m_iSpeed[0] = 0;

				// m_iTmp[1] keeps the old zoom in whole percent, zoom_value/100, so 10000 reads as
				// 100 and zoom_f1 as 1.00.
				m_iTmp[0] = (zoom_value/100);
				m_iTmp[1] = (zoom_value/100);

				float	zoom_f1 = m_iTmp[0]/100.0f;

				// The pinch delta is scaled by 20 and the result clamped: below m_iFlag1[28]*100
				// it is raised to that minimum, and above 10000 it is cut to 10000.
				zoom_value += my_zoom.getDelta()*20;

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
				// m_iTmp[0] becomes the change in whole percent, old minus new. It is positive
				// when zooming out, negative when zooming in, and 0 when the clamp or a small
				// delta leaves the percent unchanged.
				m_iTmp[0] = m_iTmp[1] - m_iTmp[2];

				float	zoom_x = 0, zoom_f_x=0;

				// Step the zoom one hundredth at a time, keeping the screen centre in place
				do
				{
					// zoom_x accumulates the total change in steps of 0.01. zoom_f_x follows one
					// step behind, because it moves only once zoom_x is non-zero, so each pass
					// rescales from the previous factor to the current one. From 1.00 to 0.98, the
					// first pass goes from 1.00 to 0.99 and the second from 0.99 to 0.98. With no
					// change the loop still runs once, with both at 0.
					if(m_iTmp[0] > 0)
					{
						m_iTmp[0]--;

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

					// offset is minus the left edge in whole pixels, rounded by adding 5 before
					// dividing the tenths by 10. x is the world x, in pixels, of the screen centre
					// at the current factor.
					int	offset = -((m_iFlag1[5]+5)/10);
					int	x = (int)(getWidth()/2/(zoom_f1+zoom_x)-offset);
					// The left edge is recomputed from that centre point and the ratio of the
					// previous factor to the current one, then stored back in tenths. A result
					// below 0 is clamped, so the camera never moves left of the stage start.
					m_iFlag1[5] = (int)-((x + offset)*(zoom_f1+zoom_f_x)/(zoom_f1+zoom_x)-x)*10;

					if(m_iFlag1[5] < 0)
					{
						m_iFlag1[5] = 0;
					}
				}while(m_iTmp[0] != 0);

				// m_bFlag[3] marks a pinch. It blocks the swipes and drags below and is cleared
				// only on a frame with no touch, release or press, so a drag cannot start until
				// all input has stopped for a frame.
				m_bFlag[3] = true;
			}
			else
			{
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
				// m_iY[0] is the vertical distance from the press point, and m_iAngle[0] is the
				// direction from it in degrees, as the range tests use it: 225 to 315 is upward on
				// a screen whose y grows downward, and 45 to 135 is downward.
				m_iY[0] = (int)(getTouchY()-getTouchDownY());


			  	m_iAngle[0] = (int)	aMath.atan2(getTouchY()-getTouchDownY(),getTouchX()-getTouchDownX());

					if(m_bCharacterChangeFlag && !m_bFlag[4])
					{
						// An upward swipe of at least 25 px targets row 0 and a downward one
						// targets row 1. The first swipe sets m_iValue[0] to 1 and records the
						// target in m_iCharacterChange[6]. If a swipe is already pending
						// (m_bFlag[0]), one toward the other row flips m_iValue[0] to -1 and one
						// back flips it to 1. m_bFlag[2] then locks swiping until release, when
						// BattleUpdate applies the row only if m_iValue[0] is 1.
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

				// A drag scrolls when one is already under way. It also scrolls when no swipe is
				// pending (or m_bAutoFlag is set) and the direction is within 45 degrees of
				// horizontal: 135 to 225, 315 and up, or 45 and below.
				if(m_bFlag[4] || ((!m_bFlag[0] || m_bAutoFlag) && ((m_iAngle[0] >= 135 && m_iAngle[0] <= 225) || m_iAngle[0] >= 315 || m_iAngle[0] <= 45)))
				{
					// This is a dead zone. While m_bCorrection is unset, moves under 10 px a frame
					// keep the speed at 0. The first larger move sets m_bCorrection, and from then
					// on every move counts, even a small one.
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
						
						// The camera scrolls only when zoomed in beyond the minimum. Multiplying x
						// moves by 10 converts pixels to tenths, and the sign makes the view
						// follow the finger, so dragging 12 px right lowers m_iFlag1[5] by 120.
						if(zoom_value/100 > m_iFlag1[28])
						{
							m_iFlag1[5] -= (getTouchX() - getTouchPreviousX())*10;
						}
						
						if(m_iSpeed[0] != 0)
						{
							// Any non-zero speed marks a horizontal drag, which then skips pinch
							// zoom and keeps this branch open for the rest of the touch.
							m_bFlag[4] = true;
						}
					}
				}
			}
    	}
    	else
    	{
    		// Releasing ends the swipe lock, the drag and the dead-zone state, so the next touch
    		// starts fresh.
    		m_bFlag[2] = false;
    		m_bFlag[4] = false;
    		m_bCorrection = false;
    	}

		// Without an active drag, the leftover m_iSpeed[0] keeps scrolling at five times its value
		// in tenths, 60 for a speed of 12. BattleUpdate damps the speed on each untouched frame,
		// so this coasts to a stop.
		if(zoom_value/100 > m_iFlag1[28] && !m_bFlag[4])
		{
			m_iFlag1[5] -= m_iSpeed[0]*5;
		}

	}
	
	
	/**
	 * Draws the normal loss sequence from the phases GameLoseUpdate sets: a screen tint from phase
	 * 2, the falling banner from phase 1, and in phase 3 the continue popup with its price,
	 * buttons and cat food count. In phase 4, when m_iFlag1[24] is 1, it draws the LosePopDraw
	 * confirm popup.
	 */
	void	GameLoseDraw(aGraphics  g)
	{
		if(m_iFlag1[15] >= 2)
		{
			  // The tint runs over the first 80 frames of phase 2 and keeps its end value in later
			  // phases. k1 = 255*count/80, so frame 40 gives 127 and a grey of 128. The grey goes
			  // from white at frame 0 to black at frame 80 and is drawn in render mode 3 over the
			  // whole screen, the iPad band included.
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

			// m_iY[2] lifts the banner once phase 2 has waited its 80 frames; GameLoseUpdate
			// lowers it by 10 a frame down to -100.
			g.drawImage(img[19],	getWidth()/2-152,	m_iLose_Table[num]+m_iY[2],	3);
		}
		
		if(m_iFlag1[15] == 3)
		{
			// The popup is drawn only while no fade runs. m_iPopUpAnimation gives its size in
			// percent: the full popup is 690 by 229 px, centred on (half width, 462), so an entry
			// of 50 draws it 345 by 114 px around the same point.
			if(!m_bFadeFlag)
			{
				
				g.drawScaledImage(this.imgPopUP, getWidth()/2 - ((m_iPopUpAnimation[m_iPopUpCount]*690/100))/2, 462 -((m_iPopUpAnimation[m_iPopUpCount]*229/100))/2, ((m_iPopUpAnimation[m_iPopUpCount]*690/100)), ((m_iPopUpAnimation[m_iPopUpCount]*229/100)),0);

				// Text, price and buttons appear only once the popup animation has reached its
				// last entry.
				if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1)
				{
					int k = 0;

					g.setColor(255,255,255);

				    int	count = 0;

				    // count becomes minus the index of the last line before the "＠" terminator,
				    // checked over the first four lines. With three lines it ends at -2, so the
				    // lines are drawn at y 404 + k*18 for k = -2, 0 and 2, that is 368, 404 and
				    // 440, centred on 404.
				    for(int j=0;j <4;j++)
				    {
				        if(aString.isEqual(m_sWarning2[2][j], "＠"))
				        {
				            break;
				        }
				        count = -j;
				    }
				    k = count;
				    
				    // The lines come from the text slots GameLoseUpdate fills, one slot per line
				    // in order, and drawing stops at the same terminator.
				    for(int j=0;j < arraySize(m_sWarning2[2]);j++)
				    {
				        if(aString.isEqual(m_sWarning2[2][j], "＠"))
				        {
				            break;
				        }
				        g.drawString(text[j], getWidth()/2, 404 + k*18,1);
				        
				        k+=2;
				        
				    }

				    // reviveTime counts the continues taken and is capped at 11, the last index of
				    // the twelve-entry CONTINUE_CAT_FOODS set in onCreate, so every continue from
				    // the twelfth on costs the last price.
				    if(reviveTime >= 12)
				    {
				    	reviveTime = 11;
				    }

				    int am = CONTINUE_CAT_FOODS[reviveTime];
				    int c =0;

				    // The price is drawn right to left, 29 px a digit, starting at x 795 plus half
				    // of m_iRetina4inchX. The do-while draws a price of 0 as one digit, and c ends
				    // as the digit count.
				    do
				    {
				    	g.drawImage(img[4],825-(c)*29-30 + m_iRetina4inchX/2,306, (am)%10);
				    	am /=10;
				    	c++;
				    }while(am >0);
				    // The icons move left only for prices of five or more digits, by one digit
				    // width for each digit beyond four. With prices up to 160, c is reset to 0 and
				    // the icons stay put.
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

				    // Each button is a frame image plus a label image, both grown around their
				    // centre by m_iButtonAnimation. m_iBAC[1] sizes the left (return) button and
				    // m_iBAC[0] the right (continue) one, matching the counters GameLoseUpdate
				    // starts.
				    g.drawScaledImage(img[21], getWidth()/2-345+116 - m_iButtonAnimation[m_iBAC[1]]/2 ,480 - m_iButtonAnimation[m_iBAC[1]]/2, 168 + m_iButtonAnimation[m_iBAC[1]], 72 + m_iButtonAnimation[m_iBAC[1]], 25);
				    g.drawScaledImage(img[21], getWidth()/2-345+406 - m_iButtonAnimation[m_iBAC[0]]/2 ,480 - m_iButtonAnimation[m_iBAC[0]]/2, 168 + m_iButtonAnimation[m_iBAC[0]], 72 + m_iButtonAnimation[m_iBAC[0]], 2);
				    g.drawScaledImage(img[21], getWidth()/2-345+125 - m_iButtonAnimation[m_iBAC[1]]/2 ,488 - m_iButtonAnimation[m_iBAC[1]]/2, 150 + m_iButtonAnimation[m_iBAC[1]], 55 + m_iButtonAnimation[m_iBAC[1]], 5);
				    g.drawScaledImage(img[21], getWidth()/2-345+415 - m_iButtonAnimation[m_iBAC[0]]/2 ,488 - m_iButtonAnimation[m_iBAC[0]]/2, 150 + m_iButtonAnimation[m_iBAC[0]], 55 + m_iButtonAnimation[m_iBAC[0]], 4);

				    // Blinking highlight on the pressed button
				    if(m_iBAC[0] == 0 && m_iBAC[1] == 0 && (m_iPopUpType != 1 || m_iPopUpType != 99) && !m_bPopUpFlag && !m_bPopUpFlag && !m_bTutorialFlag && isTouch()
				    		&& (SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])
				    		|| SquareCollision(m_iPushButton[1][0],m_iPushButton[1][1],m_iPushButton[1][2],m_iPushButton[1][3])))
				    {
				    	// The highlight on the held button alternates between cells 7 and 6 every
				    	// two frames of m_iFlag1[16]: counts 2 and 3 of every four use cell 7,
				    	// counts 0 and 1 use cell 6. m_iLoseSelect, set by GameLoseUpdate, picks
				    	// which button gets it.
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

				    // Bottom right: the add-food button, grown by m_iBAC[14], and the player's cat
				    // food from m_iCatFoodSave. The food is drawn right to left, 29 px a digit
				    // from x 924, so for 1234 the 4 is at 924 and the 1 at 837.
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
			// Phase 4 shows the LosePopDraw confirm only after the return button has set
			// m_iFlag1[24] to 1; GameLoseUpdate's first-loss path enters phase 4 without setting
			// it.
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


	/**
	 * One step of the fight (m_iFlag1[14] == 0): timers, money, input, spawns, effects and sky,
	 * units, sniper, cannon and the end test. False when it has drawn or handed the frame over.
	 */
	boolean BattleUpdate(){
		//---------------------------pause menu: a release starts a button's animation, its action runs after it
		if(m_bOptionFlag){
			// m_iCount[5] keeps counting frames while paused, as it does outside the menu.
			m_iCount[5]++;
			int[][] buttons={{3,3},{4,4},{5,5},{6,6},{10,11},{11,10}};	// {rectangle, animation}: the confirm's left box [10] animates m_iOBAC[11]
			// Only one button animation is served at a time. The first running counter in the list
			// advances, and while it has not passed the last m_iButtonAnimation entry the method
			// returns at once, so no other menu input is read until that button's action has run.
			for(int[] b:buttons){
				if(m_iOBAC[b[1]]<1)continue;
				if(++m_iOBAC[b[1]]<=arraySize(m_iButtonAnimation)-1)return true;
				m_iOBAC[b[1]]=0;
				// The first rectangle toggles BGM mute and resumes playback if it ends up unmuted;
				// the second toggles sound effects; both save at once. Closing the menu restores
				// BGM volume 100, the fourth rectangle opens the retreat confirm, and the
				// confirm's left box closes it again.
				if(b[0]==3){aSound.getInstance().muteBGM(!aSound.getInstance().isMuteBGM());if(!aSound.getInstance().isMuteBGM())aSound.getInstance().resume();save();}
				else if(b[0]==4){aSound.getInstance().muteSE(!aSound.getInstance().isMuteSE());save();}
				else if(b[0]==5){m_bOptionFlag=false;aSound.getInstance().setBGMVolume(100);}
				else if(b[0]==6){m_bOptionBackUpFlag=true;}
				else if(b[0]==10){m_bOptionBackUpFlag=false;}
				else{	// retreat: the fade's m_iFlag1[14]==0 exit refunds the energy inside the first minute
					onDraw();
					m_bOptionFlag=false;
					m_bOptionBackUpFlag=false;
					m_bFadeFlag=true;
					m_iFadeType=1;
					return false;
				}
				return true;
			}
			// A release starts an animation only for boxes in the visible layer: rectangles 10 and
			// 11 while the confirm is open, 3 to 6 otherwise. A tap on a covered menu button does
			// nothing.
			for(int[] b:buttons){
				if(isTouchUp()&&(b[0]>=10)==m_bOptionBackUpFlag&&SquareCollision(m_iOPushButton[b[0]][0],m_iOPushButton[b[0]][1],m_iOPushButton[b[0]][2],m_iOPushButton[b[0]][3])){
					m_iOBAC[b[1]]=1;
					aSound.getInstance().play(11);
				}
			}
			// back closes the confirm first, then the menu
			if(isBackKeyPressed()){
				if(m_bOptionBackUpFlag){m_bOptionBackUpFlag=false;}
				else{m_bOptionFlag=false;aSound.getInstance().setBGMVolume(100);}
			}
			return true;
		}
		//---------------------------timers
		m_iFlag1[1]++;
		// m_iFlag1[1] counts battle frames and feeds the challenge score at the end of this
		// method; m_iOneMinuteCount is the count the retreat refund checks.
		m_iOneMinuteCount++;
		m_iCount[0]++;
		m_iCount[5]++;
		m_iCatDistantAnimation[0]++;
		if(m_iFlag1[25]>0)m_iFlag1[25]--;
		if(m_iWarningTime>0)m_iWarningTime--;
		// The rush from god item 3 ends 1800 frames after m_iRushTime was reset. That is one
		// minute at the 30 frames a second that the challenge score's five-minute count assumes.
		if(m_iGodItemFlag[3]==1 && ++m_iRushTime>=1800)m_iGodItemFlag[3]=0;
		//---------------------------money, cool-downs, cannon charge
		m_iFlag1[10]+=m_iFlag1[8];
		// Money rises by the income m_iFlag1[8] every frame and is capped at the wallet
		// m_iFlag1[9]. At 10 a frame, an empty wallet of 1500 fills in 150 frames.
		if(m_iFlag1[10]>m_iFlag1[9])m_iFlag1[10]=m_iFlag1[9];
		// Each deploy slot's cool-down and the cannon's count down to 0 here. UnitPush refuses a
		// slot whose count is not 0, and the cannon needs m_iUnit[0][0][12] at 0.
		for(int i=0;i<arraySize(m_iFriendOutPutWait);i++){
			if(m_iFriendOutPutWait[i]>0)m_iFriendOutPutWait[i]--;
		}
		if(m_iUnit[0][0][12]>0)m_iUnit[0][0][12]--;
		//---------------------------input (a drag or a row swipe is no tap; a button acts once its press animation has played)
		if(isTouchUp()&&SquareCollision(m_iPushButton[3][0],m_iPushButton[3][1],m_iPushButton[3][2],m_iPushButton[3][3])){
			m_iBAC[3]=1;
			aSound.getInstance().play(11);
		}else if(isBackKeyPressed()||m_iBAC[3]>=1&&++m_iBAC[3]>arraySize(m_iButtonAnimation)-1){
			if(m_iBAC[3]==0)aSound.getInstance().play(11);
			m_iBAC[3]=0;
			aSound.getInstance().setBGMVolume(50);
			m_bOptionFlag=true;
			return true;
		}
		//god: the icon twinkles through its press animation
		if(m_iGBAC[0]>=1){
			// While the god icon's press animation runs, m_iCatCannonAnimation[1] alternates
			// between 0 and 1 each frame. When the animation ends, the god scene flag
			// m_bGodFlag[0] is raised with sound 34 and the frame ends.
			m_iCatCannonAnimation[1]=m_iGBAC[0]%2;
			if(++m_iGBAC[0]>arraySize(m_iButtonAnimation)-1){
				m_iGBAC[0]=0;
				god_twinkle_flag=false;
				m_bGodFlag[0]=true;
				aSound.getInstance().play(34);
				return true;
			}
		}
		// Taps are read only on a release that ended neither a row swipe (m_bFlag[0]) nor a drag
		// (m_bFlag[4]).
		if(isTouchUp()&&!m_bFlag[0]&&!m_bFlag[4]){
			for(int k=0;k<5;k++){
				// The visible row m_iCharacterChange[0] shows five deploy slots, row*5 to row*5+4.
				// Slots at or past m_iFriendLimit are skipped, so with a limit of 4, row 0 offers
				// four. Each box is 110 by 120 px at its m_iUnitSelectX, y 520.
				if(m_iCharacterChange[0]*5+k<m_iFriendLimit.get()&&SquareCollision(m_iUnitSelectX[m_iCharacterChange[0]*5+k]+m_iRetina4inchX/2,520+m_iiPad_Y,110,120))
					UnitPush(m_iCharacterChange[0]*5+k);
			}
			//worker level-up
			if(SquareCollision(m_iPushButton[1][0],m_iPushButton[1][1],m_iPushButton[1][2],m_iPushButton[1][3])){
				// The worker level stops at 7, and each level-up costs JOB_CAT_0 + level*JOB_CAT_1
				// from the money; without enough money the fail sound 15 plays.
				if(m_iJobCat[0]<7&&m_iFlag1[10]>=JOB_CAT_0+m_iJobCat[0]*JOB_CAT_1){
					m_iFlag1[10]-=JOB_CAT_0+m_iJobCat[0]*JOB_CAT_1;
					m_iJobCat[0]++;
					// The wallet becomes the base m_iFlag1[7] times (level*5+10)/10, and the
					// income becomes the base m_iFlag1[6] times (level+10)/10, each plus the
					// treasure bonuses. At level 2 that is twice the base and 1.2 times the base,
					// before integer truncation.
					m_iFlag1[9]=m_iFlag1[7]*(m_iJobCat[0]*5+10)/10;
					for(int i=0;i<10;i++)m_iFlag1[9]+=m_iTreasure4[1]*m_iTreasureValue[i][1]/100;
					m_iFlag1[8]=m_iFlag1[6]*(m_iJobCat[0]+10)/10;
					for(int i=0;i<10;i++)m_iFlag1[8]+=m_iTreasure4[0]*m_iTreasureValue[i][0]/100;
					// m_iFlag1[25] counts 14 frames down from the level-up, one a frame at the top
					// of this method.
					m_iFlag1[25]=14;
					aSound.getInstance().play(19);
				}else{
					aSound.getInstance().play(15);
				}
			}
			//cannon
			if(SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])){
				// The cannon fires only when its cool-down is 0. State 1 starts the charge at
				// frame 0, and the cool-down restarts from its full length m_iUnit[0][0][11].
				if(m_iUnit[0][0][12]==0){
					m_iUnit[0][0][9]=1;
					m_iUnit[0][0][10]=0;
					m_iUnit[0][0][12]=m_iUnit[0][0][11];
					aSound.getInstance().play(19);
				}else{
					aSound.getInstance().play(15);
				}
			}
			//god
			if(m_iStageSelect!=48&&m_iStageLv<3&&m_iGodFlagSave>=1&&m_iGBAC[0]==0&&SquareCollision(m_iGodPushButton[0][0],m_iGodPushButton[0][1],m_iGodPushButton[0][2],m_iGodPushButton[0][3])){
				// The god button works only outside stage 48, only on stage levels 0 to 2, only
				// once m_iGodFlagSave is set, and only while its own press animation is idle.
				m_iGBAC[0]=1;
				god_twinkle_flag=true;
				aSound.getInstance().play(11);
			}
		}
		//item buttons: a release plays the press animation; the hint is held until release (the draw clears it)
		for(int i=0;i<6;i++){
			// Each item's press animation advances and returns to 0 after its last entry. An item
			// reacts only while its m_bOnOFFFlag is on.
			if(m_iIBAC[i]>=1&&++m_iIBAC[i]>arraySize(m_iButtonAnimation)-1)m_iIBAC[i]=0;
			if(m_bOnOFFFlag[i]&&isTouchUp()&&SquareCollision(m_iItemPushButton[i][0],m_iItemPushButton[i][1],m_iItemPushButton[i][2],m_iItemPushButton[i][3]))m_iIBAC[i]=1;
			// A press on an item raises m_bItemFlag and writes its name and three explanation
			// lines into the four text slots starting at m_iTextCount[0].
			if(m_bOnOFFFlag[i]&&isTouchDown()&&SquareCollision(m_iItemPushButton[i][0],m_iItemPushButton[i][1],m_iItemPushButton[i][2],m_iItemPushButton[i][3])){
				m_bItemFlag=true;
				m_iItemSelect=i;
				text[m_iTextCount[0]].setText(m_sItemName[i],"FONT_SYSTEM_BOLD",30,1);
				for(int j=0;j<3;j++)text[m_iTextCount[0]+1+j].setText(m_sItemExplanation[i][j],"FONT_SYSTEM_BOLD",30,1);
			}
		}
		//---------------------------camera: drag, clamp, slowing; a swipe switches the row on release
		GameKey();
		// zoom_k is the zoom factor, 1.00 for zoom_value 10000. The right limit for the left edge
		// is the stage width m_iData1[0] scaled by that factor, minus 9600 tenths (960 px), then
		// divided back by the factor: a stage of 40000 at 1.00 allows 30400.
		float zoom_k=(zoom_value/100)/100f;
		if(m_iFlag1[5]<0){
			m_iFlag1[5]=0;
			m_iFlag1[12]=0;
		}else if(m_iFlag1[5]>(int)((m_iData1[0]*zoom_k-9600)/zoom_k)){
			m_iFlag1[5]=(int)((m_iData1[0]*zoom_k-9600)/zoom_k);
			m_iFlag1[12]=0;
		}
		// While untouched, the speed is multiplied by nine tenths and truncated each frame, so 20
		// runs 18, 16, 14, 12, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, and the coasting in GameKey
		// stops.
		if(!isTouch())m_iSpeed[0]*=0.9;
		if(m_bFlag[0]&&!isTouch()){
			// A finished row swipe takes effect on the first untouched frame. The target row
			// replaces the shown one only if m_iValue[0] is still 1, and both swipe fields are
			// cleared either way.
			if(m_iValue[0]==1)m_iCharacterChange[0]=m_iCharacterChange[6];
			m_bFlag[0]=false;
			m_iValue[0]=0;
		}
		//---------------------------enemy spawns: [1] count (0 = no limit), [2] first delay, [3]-[4] interval
		for(int i=0;i<arraySize(m_iData2);i++){
			// An entry with no enemy type is skipped, and so is one whose count [1] is set and
			// already reached in m_iEnemyFlag2[i][1]. A count of 0 spawns without end.
			if(m_iData2[i][0]==0||m_iData2[i][1]!=0&&m_iEnemyFlag2[i][1]>=m_iData2[i][1])continue;
			// The countdown m_iEnemyFlag2[i][0] drops each frame. When Unit_PutOut finds no free
			// slot, it is left at or below 0, so the spawn is retried on every following frame.
			if(--m_iEnemyFlag2[i][0]>0)continue;
			if(Unit_PutOut(1,m_iData2[i][0],0,m_iData2[i][5],m_iData2[i][6],0,i)>=0){
				m_iEnemyFlag2[i][1]++;
				// The next wait is [3] plus aMath.rand over the span up to [4], inclusive, reading
				// aMath.rand(n) as 0 to n-1 the way the percent rolls use it. [3] = 60 and [4] =
				// 90 give a wait of 60 to 90 frames, and [4] not above [3] waits exactly [3].
				m_iEnemyFlag2[i][0]=m_iData2[i][3]+aMath.rand(Math.max(1,m_iData2[i][4]-m_iData2[i][3]+1));
				// Enemy type n marks entry n-2 of the picture book as seen.
				m_iEnemyPictureBookSave[m_iData2[i][0]-2]=1;
			}
		}
		//---------------------------effects: sparks and sniper impacts count 10 to 0, cannon impacts run up m_iCatFireTable
		for(int[][] f:m_iEffect1)for(int[] e:f)if(e[0]>0)e[0]--;
		for(int[][] f:m_iShotEffect)for(int[] e:f)if(e[0]>0)e[0]--;
		for(int[] e:m_iEffect2)if(e[0]>0&&++e[0]>=arraySize(m_iCatFireTable))e[0]=0;
		//---------------------------sky: a star's counter climbs by [3] (shown up to 400, as long unseen); snow falls [3]/100 px a frame at [2] degrees
		if(m_iData1[4]==2){
			// Each star's counter advances by its speed and wraps at 800.
			for(int[] e:m_iStar)e[2]=(e[2]+e[3])%800;
		}else if(m_iData1[4]==3){
			for(int[] e:m_iSnow){
				// Snow moves [3] units along angle [2]. x wraps right by the stage width times 10
				// once it falls left of the screen's start, and y wraps up once it passes 64000,
				// by an amount that grows as the minimum zoom m_iFlag1[28] shrinks.
				e[0]+=(int)(e[3]*aMath.cos(e[2]));
				e[1]+=(int)(e[3]*aMath.sin(e[2]));
				if(e[0]<m_iRetina4inchX*400)e[0]+=m_iData1[0]*10;
				if(e[1]>64000)e[1]-=((100-m_iFlag1[28])*20+640)*100;
			}
		}
		//---------------------------units: friends walk to -x, enemies to +x
		for(int t=0;t<2;t++){
			// Slot 0 of each team is its base, so units start at slot 1; a slot whose type [0] is
			// not positive is empty.
			for(int i=1;i<arraySize(m_iUnit[t]);i++){
				int[] u=m_iUnit[t][i];
				if(u[0]<=0)continue;
				// nearest opponent in reach, the base included
				int target=-1;
				for(int j=0;j<arraySize(m_iUnit[1-t]);j++){
					// The target is the closest, by x, of the opposing slots that Range accepts,
					// with the base in slot 0 included; -1 means nothing is in reach.
					if(Range(t,i,j)==1&&(target<0||Math.abs(m_iUnit[1-t][j][3]-u[3])<Math.abs(m_iUnit[1-t][target][3]-u[3])))target=j;
				}
				// A unit acts while walking (state 0), or when idle once its wait [18] runs out;
				// an idle unit with wait left does nothing this frame.
				if(u[1]==0||u[1]==1&&--u[18]<=0){
					if(target>=0){
						// An attack starts the attack pose and deals u[11] at once through
						// UnitDamage. The pose then runs until its frame wraps to 0.
						u[1]=2;
						u[2]=0;
						UnitDamage(1-t,target,u[11]);
						// a spark on the target
						for(int[] e:m_iEffect1[t]){
							if(e[0]>0)continue;
							e[0]=10;
							e[1]=m_iUnit[1-t][target][3]-685;
							e[2]=m_iUnit[1-t][target][4]+m_iUnit[1-t][target][5]*40-1170;
							break;
						}
					}else{
						// With nothing in reach the unit walks: u[3] moves by (t*2-1)*u[10], so
						// friends (t 0) go down by their speed and enemies go up.
						if(u[1]==1)u[2]=0;
						u[1]=0;
						u[3]+=(t*2-1)*u[10];
					}
				}else if(u[1]==3){
					// Knockback moves the unit 60 a frame against its walking direction and adds
					// m_iBackTable1[u[2]] to its height u[4], frame by frame.
					u[3]-=(t*2-1)*60;
					u[4]+=m_iBackTable1[u[2]];
				}else if(u[1]==4){
					// A dying unit rises by u[10] a frame. Once past u[24] it loses u[26] of its
					// alpha u[25] each frame, and its wobble phase advances by u[28]. At alpha 0
					// or below its whole slot is zeroed, which frees it for Unit_PutOut.
					u[4]-=u[10];
					if(u[4]<=u[24]){
						u[25]-=u[26];
					}
					u[29]+=u[28];
					if(u[25]<=0){
						for(int j=0;j<arraySize(u);j++)u[j]=0;
						continue;
					}
				}
				// The per-team animation method advances the frame u[2]. The checks after it rely
				// on the attack and knockback frames wrapping to 0 at the end of their loop.
				if(t==0)UnitAnimation1(i);
				else UnitAnimation2(i);
				// a boss's arrival plays once at the castle
				if(t==1&&u[64]>=1&&u[65]<=m_sAnim[2][0].getInterval())u[65]++;
				// A wrap to frame 0 ends the current pose. An attack turns into idle with the wait
				// u[12]; a knockback with HP left goes back to walking, and one at 0 HP goes into
				// the death state set up below.
				if(u[2]==0){
					if(u[1]==2){
						u[1]=1;
						u[18]=u[12];
					}else if(u[1]==3&&u[8]>0){
						u[1]=0;
					}else if(u[1]==3){
						// death: rise at [10], fade from [24] by [26], wobble [27]*sin([29])
						u[1]=4;
						// The rise speed is 100 to 210 units a frame, and fading starts 2000 above
						// the point of death. u[26] is a tenth of the speed plus up to 9, so
						// faster risers fade faster.
						u[10]=(aMath.rand(12)+10)*10;
						u[24]=u[4]-2000;
						u[25]=255;
						u[26]=u[10]/10+aMath.rand(10);
						u[27]=aMath.rand(40)+20;
						u[28]=aMath.rand(10)+5;
						u[29]=0;
					}
				}
			}
			// a hit base shakes for 8 frames
			if(m_iUnit[t][0][1]!=0&&++m_iUnit[t][0][2]>=8)m_iUnit[t][0][1]=0;
		}
		//---------------------------sniper (item 5): aims at the enemy nearest the cat base within the cannon's
		// reach and fires every 60 frames; a bullet flies at its target. The code gives the sniper no attack
		// power or reach of its own, so a hit does the least the battle's rules do: a knockback without
		// damage, as the cannon's beam knocks back, and it covers the cannon's reach. In 1/10 px, as drawn:
		// the barrel turns 2020 right of and 3690 above the base's point, a bullet's top left is 265 off
		// its centre, and it flies at the target's body, 300 above its feet.
		int reach=m_iUnit[0][0][3]+270-(m_iUnit[0][0][6]*m_iCatFire-92)*10;	// the far end of the cannon's beam
		// The sniper block runs only while item 5 is active; m_fSniperAngle[0] turns 6 a frame for
		// its display.
		if(m_iBattleItemFlag[5]>=1){
			m_fSniperAngle[0]+=6;
			//recoil, the cat's pose and the smoke
			if(m_iSniperX[0]>0)m_iSniperX[0]--;
			// The recoil m_iSniperX[0] counts down from 10 after a shot. While it runs the cat is
			// shown in its shooting pose, lowered by half the count, and the smoke puffs drift by
			// their own steps until the first one reaches 10 frames.
			m_bShotCatFlag=m_iSniperX[0]>0;
			m_iShotCatY=m_iSniperX[0]/2;
			if(m_bShotSmokeFlag){
				for(int[] e:m_iShotSmoke){e[0]+=e[3];e[1]+=e[4];e[2]++;}
				m_bShotSmokeFlag=m_iShotSmoke[0][2]<10;
			}
			// Slot 0 stands for no target, so the search starts at 1 and keeps the enemy with the
			// largest x at or beyond the reach.
			m_iSniperTarget=0;
			for(int j=1;j<arraySize(m_iUnit[1]);j++){
				if(m_iUnit[1][j][0]>0&&m_iUnit[1][j][1]<=2&&m_iUnit[1][j][3]>=reach&&(m_iSniperTarget==0||m_iUnit[1][j][3]>m_iUnit[1][m_iSniperTarget][3]))m_iSniperTarget=j;
			}
			int[] e=m_iUnit[1][m_iSniperTarget];
			// With no target, e is the enemy base's row, and the aim angle is left as it was.
			if(m_iSniperTarget>0)m_fSniperAngle[1]=aMath.atan2(m_iUnit[0][0][4]-3955-(e[4]+e[5]*40-560),m_iUnit[0][0][3]+1755-(e[3]-265));
			// The shot timer fills to 60 and then waits there until a target exists, so the sniper
			// fires on the first frame one appears.
			if(m_iShotTimer<60){
				m_iShotTimer++;
			}else if(m_iSniperTarget>0){
				// A shot uses the first free bullet slot. If every slot is in flight, no bullet is
				// added, yet the timer, recoil and smoke still restart.
				for(int k=0;k<arraySize(m_bShotFlag);k++){
					if(m_bShotFlag[k])continue;
					m_bShotFlag[k]=true;
					m_iShotX[k]=m_iUnit[0][0][3]+1755;
					m_iShotY[k]=m_iUnit[0][0][4]-3955;
					m_iShotTarget[k]=m_iSniperTarget;
					m_iShotV[k]=400;
					// The aim angle is computed from the barrel minus the target, so 180 is added
					// to point the bullet from the barrel toward the target.
					m_iShotAngle[k]=(int)m_fSniperAngle[1]+180;
					break;
				}
				m_iShotTimer=0;
				m_iSniperX[0]=10;
				m_bShotSmokeFlag=true;
				for(int[] s:m_iShotSmoke){s[0]=s[1]=s[2]=0;s[3]=aMath.rand(7)-3;s[4]=aMath.rand(7)-3;}
			}
			for(int k=0;k<arraySize(m_bShotFlag);k++){
				if(!m_bShotFlag[k])continue;
				// Each bullet rereads its target's row every frame; a target that has died or left
				// states 0 to 2 no longer steers it.
				e=m_iUnit[1][m_iShotTarget[k]];
				int dx=e[3]-265-m_iShotX[k],dy=e[4]+e[5]*40-560-m_iShotY[k];
				if(e[0]>0&&e[1]<=2){
					// A hit is a bullet within one step, 400, of the target on both axes. The
					// bullet ends, a 10-frame impact starts at its spot, and the target is put
					// into knockback, state 3 at frame 0, losing no HP.
					if(Math.abs(dx)<=m_iShotV[k]&&Math.abs(dy)<=m_iShotV[k]){
						m_bShotFlag[k]=false;
						m_iShotEffect[k][0][0]=10;
						m_iShotEffect[k][0][1]=m_iShotX[k]-420;
						m_iShotEffect[k][0][2]=m_iShotY[k]-320;
						e[1]=3;
						e[2]=0;
						continue;
					}
					// Otherwise the bullet turns toward the target's current position every frame,
					// so it follows a walking enemy.
					m_iShotAngle[k]=(int)aMath.atan2(dy,dx);
				}
				// a bullet whose target is gone flies on and leaves the screen
				m_iShotX[k]+=(int)(m_iShotV[k]*aMath.cos(m_iShotAngle[k]));
				m_iShotY[k]+=(int)(m_iShotV[k]*aMath.sin(m_iShotAngle[k]));
				if(m_iShotY[k]>6400)m_bShotFlag[k]=false;
			}
		}
		//---------------------------cannon: at frame 16 the beam hits every enemy in its reach, its impact at the beam's end
		if(m_iUnit[0][0][9]==1&&++m_iUnit[0][0][10]>=16){
			// The beam strikes on the sixteenth frame of state 1. Every living enemy in states 0
			// to 2 between the reach and the base's x plus 270 takes m_iUnit[0][0][16] and is
			// knocked back, unless UnitDamage has already done so.
			for(int j=1;j<arraySize(m_iUnit[1]);j++){
				if(m_iUnit[1][j][0]>0&&m_iUnit[1][j][1]<=2&&m_iUnit[1][j][3]<=m_iUnit[0][0][3]+270&&m_iUnit[1][j][3]>=reach){
					UnitDamage(1,j,m_iUnit[0][0][16]);
					if(m_iUnit[1][j][1]!=3){m_iUnit[1][j][1]=3;m_iUnit[1][j][2]=0;}
				}
			}
			// One impact effect starts in the first idle slot, placed at the far end of the beam;
			// with every slot busy, none is shown.
			for(int[] e:m_iEffect2){
				if(e[0]!=0)continue;
				e[0]=1;
				e[1]=reach-925;
				break;
			}
			m_iUnit[0][0][9]=2;
			m_iUnit[0][0][10]=0;
		}else if(m_iUnit[0][0][9]==2&&++m_iUnit[0][0][10]>=8){
			m_iUnit[0][0][9]=0;
			m_iUnit[0][0][10]=0;
		}
		//---------------------------end: the enemy base first
		if(m_iUnit[1][0][8]<=0||m_iUnit[0][0][8]<=0){
			// m_iFlag1[14] becomes 1 for a win and 2 for a loss, or 4 and 5 on the challenge stage
			// 48. A frame on which both bases fall therefore counts as a win.
			m_iFlag1[14]=(m_iUnit[1][0][8]<=0?1:2)+(m_iStageSelect==48?3:0);
			m_iFlag1[15]=0;
			m_iFlag1[16]=0;
			m_iPopUpCount=0;
			// The end sequences start at phase 0, frame 0, with the popup closed and the buttons
			// idle, so no press animation from the fight carries over.
			for(int i=0;i<arraySize(m_iBAC);i++)m_iBAC[i]=0;
			if(m_iStageSelect==48){
				//challenge score, "as fast as you can": the enemy base's damage in tenths of a percent,
				//plus on a win one point for each frame left of five minutes; the best is kept
				m_iFlag1[22]=(m_iUnit[1][0][7]-m_iUnit[1][0][8])*1000/m_iUnit[1][0][7]+(m_iFlag1[14]==4?Math.max(0,30*300-m_iFlag1[1]):0);
				// m_iFlag1[23] is 1 only for a strictly higher score, which then replaces the
				// saved best.
				m_iFlag1[23]=m_iFlag1[22]>m_iHiScoreSave?1:0;
				if(m_iFlag1[23]==1)m_iHiScoreSave=m_iFlag1[22];
			}
			if(m_iFlag1[14]==1){
				//treasure roll: 35%, 70% in a campaign, 100% with the radar item or the first treasure
				m_iFlag1[18]=0;
				// m_iFlag1[18] is the rolled treasure quality, 0 for none, and m_iFlag1[19] is the
				// completed treasure group, -1 for none; GameWinUpdate reads both.
				m_iFlag1[19]=-1;
				for(int i=0;i<arraySize(m_iTPercent);i++)m_iTPercent[i]=0;
				if(m_iStageLv<3){
					//stage 7's win opens the add-food buttons and the first treasure
					if(m_iFlag1[0]==6){m_iCatFoodFlagSave=1;if(m_iFirstTreasureSave==0)m_iFirstTreasureSave=1;}
					m_iTPercent[0]=35;
					if(m_bTCFlag&&m_iStageCourseSave[0]>=25&&m_iFirstTreasureSave>=1&&m_iFlag1[0]==m_iTCStageNumberSave[0])m_iTPercent[0]=70;
					if(m_bTFFlag&&m_iStageCourseSave[0]>=48&&m_iFirstEDSave>=1)m_iTPercent[0]=70;
					if(m_iBattleItemFlag[1]==1||m_iFirstTreasureSave==1)m_iTPercent[0]=100;
					// Until the first treasure is unlocked, no roll can succeed. On its first roll
					// the chance is 100 and the quality 3, and the unlock state moves from 1 to 2.
					if(m_iFirstTreasureSave==0)m_iTPercent[0]=0;
					m_iTPercent[1]=aMath.rand(100);
					// A roll succeeds when the chance is above a draw of 0 to 99, so a chance of
					// 35 succeeds on 35 of the 100 values.
					if(m_iTPercent[0]>m_iTPercent[1]){
						m_iTPercent[2]=aMath.rand(100);
						// Quality is 1 for draws 0 to 44, 2 for 45 to 74 and 3 for 75 to 99; the
						// radar item or the first treasure forces 3.
						m_iFlag1[18]=m_iTPercent[2]<45?1:m_iTPercent[2]<75?2:3;
						if(m_iBattleItemFlag[1]==1||m_iFirstTreasureSave==1)m_iFlag1[18]=3;
						if(m_iFirstTreasureSave==1)m_iFirstTreasureSave=2;
						// Only an improvement is saved: the stored quality for treasure
						// m_iFlag1[20] on this stage level keeps the highest value reached.
						if(m_iTreasureSave[m_iStageLv][m_iFlag1[20]]<m_iFlag1[18])m_iTreasureSave[m_iStageLv][m_iFlag1[20]]=m_iFlag1[18];
					}
				}else{
					//event map: the stage's reward (code [6], amount [7]) at its chance in percent [8]
					m_iTPercent[0]=m_iMapStageData[m_iFlag1[0]][8];
					// The event chance in m_iMapStageData row [8] is compared the same way, and
					// MapStageReward applies the reward on success.
					m_iTPercent[1]=aMath.rand(100);
					if(m_iTPercent[0]>m_iTPercent[1])MapStageReward();
				}
				//XP: the stage's m_iData1[5]
				m_iFlag1[17]=m_iData1[5];
				m_iExperiencePointSave.add(m_iFlag1[17]);
				// Experience adds the stage's value and is capped at 99999999.
				if(m_iExperiencePointSave.get()>=99999999)m_iExperiencePointSave.set(99999999);
				//stage progress
				if(m_iStageLv<3){
					// The stage's clear count rises. Clearing the furthest open stage also moves
					// the course on by one and sets m_iMapPointinit to -1.
					m_iStageValueSave[m_iStageLv][m_iStageSelect]++;
					if(m_iStageSelect==m_iStageCourseSave[m_iStageLv]){
						m_iStageCourseSave[m_iStageLv]++;
						m_iMapPointinit=-1;
					}
				}else if(m_iStageSelect==m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]){
					m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]++;
					m_iMapPointinit=-1;
				}
				// A win marks the save as past its first clear, clears the m_iDDSave flags that a
				// paid continue sets, and saves.
				m_iFirstSave=1;
				m_iDDSave=0;
				m_iDDSave4=0;
				save();
			}
		}
		return true;
	}

	// The m_iUnitFreeGift2Save flag that MyApplication_PowerUp reads for the unit an event reward
	// names: codes 1000-1017, then 1100-1114 (code 1002 names unit 27, whose flag is m_iKerihimeSave[1]).
	static final int[] MAP_REWARD_GIFT={1,5,-1,7,8,3,9,10,11,12,25,28,29,31,36,38,40,42,3,14,15,16,17,18,19,20,21,22,23,24,33,39,37};

	// Grants the event stage's reward as GameWinUpdate names it: an item up to 5 adds to its count,
	// a unit sets its flag. Codes 6, 11 and 12 name items that nothing holds: they are only shown.
	void MapStageReward(){
		int code=m_iMapStageData[m_iFlag1[0]][6];
		// With m_bTRFlag, every unit code (1000 and up) gives one of item 1 instead. Otherwise
		// item codes add the amount [7], code 1002 sets m_iKerihimeSave[1], and the other unit
		// codes index MAP_REWARD_GIFT: 1000 + k uses entry k and 1100 + k uses entry 18 + k, so
		// 1105 sets m_iUnitFreeGift2Save[18].
		if(m_bTRFlag&&code>=1000)m_iItemValueSave[1]++;
		else if(code<=5)m_iItemValueSave[code]+=m_iMapStageData[m_iFlag1[0]][7];
		else if(code==1002)m_iKerihimeSave[1]=1;
		else if(code>=1000&&code<=1017)m_iUnitFreeGift2Save[MAP_REWARD_GIFT[code-1000]]=1;
		else if(code>=1100&&code<=1114)m_iUnitFreeGift2Save[MAP_REWARD_GIFT[code-1100+18]]=1;
	}

	// Deals dmg to slot j of team t. A base shakes; a unit at 0 HP, or crossing one of its [9]
	// knockback steps of max HP, is knocked back. A killed enemy pays its point [56].
	void UnitDamage(int t,int j,int dmg){
		// hp keeps the value from before the hit, so the knockback test can compare both sides.
		int hp=m_iUnit[t][j][8];
		m_iUnit[t][j][8]-=dmg;
		if(j==0){
			m_iUnit[t][0][1]=1;
			m_iUnit[t][0][2]=0;
			// A base never drops below 0 HP; it is shaken instead of knocked back, state 1 at
			// frame 0.
			if(m_iUnit[t][0][8]<0)m_iUnit[t][0][8]=0;
		}else if(m_iUnit[t][j][8]<=0||m_iUnit[t][j][9]>0&&(hp-1)*m_iUnit[t][j][9]/m_iUnit[t][j][7]!=(m_iUnit[t][j][8]-1)*m_iUnit[t][j][9]/m_iUnit[t][j][7]){
			if(t==1&&m_iUnit[t][j][8]<=0){
				// Only enemies pay out, and only when the hit kills; the money stays capped at the
				// wallet.
				m_iFlag1[10]+=m_iUnit[t][j][56];
				if(m_iFlag1[10]>m_iFlag1[9])m_iFlag1[10]=m_iFlag1[9];
			}
			m_iUnit[t][j][1]=3;
			m_iUnit[t][j][2]=0;
		}
	}

	/**
	 * Advances the normal loss sequence. Phase 0 zooms and records the loss, and phase 1 plays the
	 * banner. Phase 2 tints for 80 frames, then either jumps to phase 4 with the first-loss
	 * warning or lifts the banner and opens phase 3, the continue offer, whose buttons continue,
	 * give up or buy food. Phase 4 waits for the confirm. The method returns false whenever it
	 * hands the frame over, and also when the second confirm button is released; otherwise the
	 * trailing else sets isGoToPool to true.
	 */
	boolean GameLoseUpdate(){
		//--是否以2倍速來執行
		int sX = 1;
		boolean isGoToPool = false;
		// sX scales the counters below; it is 1, so each frame counts once.
		m_iDoubleSpeed = sX;
//---------------------------失敗時遊戲更新
		m_iFlag1[16]+=sX;
//-----淡色入
		if(m_iFlag1[15] == 0){
			
			// Loss bookkeeping runs once, on the first frame of phase 0. The per-save, per-stage
			// and per-difficulty loss counters each cap at 999999999, then the continue flags are
			// cleared and the save is written.
			if(m_iFlag1[16] <= 1){
				//===失敗次數
				if(m_iFirstSave == 0){
					loseCountSave[0]++;
					if(loseCountSave[0]>=999999999) loseCountSave[0]=999999999;
				}

				if(m_iStageLv == 0){
					if(m_iFlag1[0] == 5){
						loseCountSave[1]++;
						if(loseCountSave[1]>=999999999) loseCountSave[1]=999999999;
					}else if(m_iFlag1[0] == 6){
						loseCountSave[2]++;
						if(loseCountSave[2]>=999999999) loseCountSave[2]=999999999;
					}
				}
				if(m_iStageLv == 2 && m_iFlag1[0] == 46){
					loseCountSave[3]++;
					if(loseCountSave[3]>=999999999) loseCountSave[3]=999999999;
				}
				if(m_iStageLv == 0 && m_iFlag1[0] == 47){
					loseCountSave[4]++;
					if(loseCountSave[4]>=999999999) loseCountSave[4]=999999999;
				}else if(m_iStageLv == 1 && m_iFlag1[0] == 47){
					loseCountSave[5]++;
					if(loseCountSave[5]>=999999999) loseCountSave[5]=999999999;
				}else if(m_iStageLv == 2 && m_iFlag1[0] == 47){
					loseCountSave[6]++;
					if(loseCountSave[6]>=999999999) loseCountSave[6]=999999999;
				}
				// m_iDDSave and m_iDDSave4 are set to 0 here and to 1 on a paid continue; onCreate
				// calls discontinuationDatainit when a loaded save has m_iDDSave at 0.
				m_iDDSave = 0;
				m_iDDSave4 = 0;
				save();
			}
			
			m_iWinOrLose[0]+=10*sX;
			zoom_value+=800*sX;
			if(m_iFlag1[12] == 0 && m_iFlag1[16]>=20){
				m_iFlag1[15] = 1;
				m_iFlag1[16] = 0;
				m_iWinOrLose[0] = 1000;
			}
//-----陣列播放戰敗動畫
		}else if(m_iFlag1[15] == 1){
			if(m_iFlag1[16] >= arraySize(m_iLose_Table)){
				m_iFlag1[15] = 2;
				m_iFlag1[16] = 0;
			}
//------大圖卡神移動歸位
		}else if(m_iFlag1[15] == 2){
			// Phase 2 waits 80 frames, the span of the tint in GameLoseDraw, before anything else
			// happens.
			if(m_iFlag1[16] >= 80){
				
				//如果是第一場戰敗直接換成戰敗警語(m_iFirstSave=0-----)
				if(m_iFirstSave==0){
					{
						if(m_iFirstSave==0)
							m_iFlag1[15] = 4;
						else
							m_iFlag1[15] = 3;
						m_iFlag1[16] = 0;
						{
							// The warning lines go into text slots 0 onward, the slots
							// GameLoseDraw draws in order.
							for(int i=0;i<arraySize(m_sWarning2[2]);i++){
								text[i].setText(m_sWarning2[2][i],"FONT_SYSTEM_BOLD",30,1);
							}
						}
					}
				}else{
					// After a first clear, the banner rises 10 px a frame and reaches -100 in 10
					// frames; only then does phase 3 begin with its texts set.
					m_iY[2]-=10*sX;
					if(m_iY[2]<=-100){
						m_iY[2] = -100;
						if(m_iFirstSave==0)
							m_iFlag1[15] = 4;
						else
							m_iFlag1[15] = 3;
						m_iFlag1[16] = 0;
						
//------緊急召喚^^
						int check = 0;
						int boss_per=0;
						// first living boss unit and its remaining HP in percent
						for(int i=0;i<arraySize(m_iUnit[1]);i++){
							if(m_iUnit[1][i][64] >= 1 && m_iUnit[1][i][8] >= 1){
								check = 1;
								// The boss HP is shown as a truncated percent: 1234 of 5000 shows
								// 24, and a living boss under 1 percent shows 1 rather than 0.
								boss_per = (int)((float)m_iUnit[1][i][8]/(float)m_iUnit[1][i][7]*100f);
								if(boss_per == 0)
									boss_per = 1;
								break;
							}
						}
						// With no living boss, the first "30" in the warning is replaced by the
						// current continue cost. m_sWarning2 itself keeps the placeholder.
						if(check == 0){
							String[] warn = new String[arraySize(m_sWarning2[2])];
							for(int i=0;i<arraySize(m_sWarning2[2]);i++)
								warn[i] = m_sWarning2[2][i].replaceFirst("30", ""+CONTINUE_CAT_FOODS[reviveTime]);
							
							for(int i=0;i<arraySize(m_sWarning2[2]);i++)
								text[i].setText(warn[i],"FONT_SYSTEM_BOLD",30,1);
						}else{
							
							// In the Japanese layout, the third line gets the localized boss_hp
							// label and the percent appended in brackets.
							if(_Ja_And_En_ == 0){
								for(int i=0;i<arraySize(m_sWarning2[2]);i++){
									if(i==2){
										text[i].setText(aString.format("%s%s%d%s", m_sWarning2[2][i], 
												("("+aUtilityBase.localize("boss_hp")), boss_per, "%)"), "FONT_SYSTEM_BOLD",30,1);
										
									}else
										text[i].setText(m_sWarning2[2][i],"FONT_SYSTEM_BOLD",30,1);
								}
							}else if(_Ja_And_En_ == 1){
								
							}
						}
					}
				}
			}
//------輔助按鈕彈入
		}else if(m_iFlag1[15] == 3){
			// m_iPopUpCount drives the popup's growth. The popup sound plays on its first frame
			// only after a first clear, and the two button boxes, 168 by 89 px, are set on that
			// frame.
			m_iPopUpCount+=1;
			if(m_iPopUpCount == 1 && m_iFirstSave >= 1)
				aSound.getInstance().play(42);
			if(m_iPopUpCount == 1){
				m_iPushButton[0][0] = getWidth()/2-345+116;
				m_iPushButton[0][1] = 472;
				m_iPushButton[0][2] = 168;
				m_iPushButton[0][3] = 89;
				
				m_iPushButton[1][0] = getWidth()/2-345+406;
				m_iPushButton[1][1] = 472;
				m_iPushButton[1][2] = 168;
				m_iPushButton[1][3] = 89;
			}
			
			// The count stops at the last m_iPopUpAnimation entry, and input is read only from
			// then on.
			if(m_iPopUpCount>arraySize(m_iPopUpAnimation)-1)
				m_iPopUpCount = arraySize(m_iPopUpAnimation)-1;
			if(m_iPopUpCount>=arraySize(m_iPopUpAnimation)-1){
				// Only one press animation is served at a time, checked in the order continue
				// (m_iBAC[0]), return (m_iBAC[1]), add food (m_iBAC[14]). Buttons are read only
				// while all three are idle.
				if(m_iBAC[0]>=1){
					m_iBAC[0]++;
					if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
						m_iBAC[0] = 0;
						//---------------------------
						if(m_iCatFoodSave.get()>=CONTINUE_CAT_FOODS[reviveTime]){
							onDraw();
							m_iCatFoodSave.sub(CONTINUE_CAT_FOODS[reviveTime]);
							if(reviveTime == 0){
								//	廣告統計第一次 REVIVE 的來源
								Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "FIRST_REVIVE_STAGE", ""+m_iStageSelect);
							}
							reviveTime++;
							m_bFadeFlag = true;
							m_iFadeType = 1;
							
							m_iLoseCatFoodFlag = 1;
							m_iPopUpCount = 0;
							//	廣告統計 REVIVE 點擊次數
							Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "REVIVE_TIMES");
							//===復活次數
							if(m_iFirstSave == 0){
								continueCountSave[0]++;
								if(continueCountSave[0]>=999999999) continueCountSave[0]=999999999;
							}
							if(m_iStageLv == 0){
								if(m_iFlag1[0] == 5){
									continueCountSave[1]++;
									if(continueCountSave[1]>=999999999) continueCountSave[1]=999999999;
								}else if(m_iFlag1[0] == 6){
									continueCountSave[2]++;
									if(continueCountSave[2]>=999999999) continueCountSave[2]=999999999;
								}
							}
							if(m_iStageLv == 2 && m_iFlag1[0] == 46){
								continueCountSave[3]++;
								if(continueCountSave[3]>=999999999) continueCountSave[3]=999999999;
							}
							if(m_iStageLv == 0 && m_iFlag1[0] == 47){
								continueCountSave[4]++;
								if(continueCountSave[4]>=999999999) continueCountSave[4]=999999999;
							}else if(m_iStageLv == 1 && m_iFlag1[0] == 47){
								continueCountSave[5]++;
								if(continueCountSave[5]>=999999999) continueCountSave[5]=999999999;
							}else if(m_iStageLv == 2 && m_iFlag1[0] == 47){
								continueCountSave[6]++;
								if(continueCountSave[6]>=999999999) continueCountSave[6]=999999999;
							}
							
							// The continue flags are set to 1 and written by save4 before the
							// fade.
							m_iDDSave = 1;
							m_iDDSave4 = 1;
							save4();
							return isGoToPool;
						}
						// Without enough food, a popup opens instead: type 60000, with gameScence
						// and ShowState set, when the three online switches are on, and type 1
						// otherwise.
						onDraw();
						
						m_bPopUpFlag = true;

						
						if(isShowNotGold_stage && isShowIAPALL_telecom3 && isShowIAP_telecom3){
							gameScence = 1;
							m_iPopUpType = 60000;
							ShowState=1;
						}else
							m_iPopUpType = 1;
						
						return isGoToPool;
					}
				}else if(m_iBAC[1]>=1){
					m_iBAC[1]++;
					if(m_iBAC[1]>arraySize(m_iButtonAnimation)-1){
						m_iBAC[1] = 0;
						// Giving up moves to phase 4 with the confirm popup (m_iFlag1[24] = 1).
						// m_iFirstLoseSave is set only when both the stage level and the stage
						// number are non-zero.
						m_iFlag1[15] = 4;
						m_iPopUpCount = 0;
						//在不是第一關whiteTiger的戰敗
						if(m_iStageLv != 0 && m_iFlag1[0] != 0){
							if(m_iFirstLoseSave == 0)
								m_iFirstLoseSave = 1;
						}
						m_iFlag1[24] = 1;
						//換一張戰敗的文字圖
						int loseTextMax = 0;
						// The loss message is picked at random among the entries before the first
						// "＠" terminator in this stage level's list.
						for(int i_ = 0;i_<arraySize(m_sLose[m_iStageLv]);i_++){
							if(aString.isEqual(m_sLose[m_iStageLv][i_][0], "\uff20"))
								break;
							loseTextMax++;
						}
						m_iLoseText = aMath.rand(loseTextMax);
						

						m_iDDSave = 0;
						m_iDDSave4 = 0;
						save();
						
					}
				}else if(m_iBAC[14]>=1){
					m_iBAC[14]++;
					if(m_iBAC[14]>arraySize(m_iButtonAnimation)-1){
						m_iBAC[14] = 0;
//------教學
						if(m_iTutorialSave[8]==0){
							// The first add-food press opens tutorial 8 instead, at half BGM
							// volume. Later presses open popup 10000 when food is 900000 or more,
							// and otherwise set m_bNetworkFlag with browser_tag 0.
							onDraw();
							m_iTutorialSave[8] = 1;
							m_bTutorialFlag = true;
							for(int i=0;i<arraySize(m_iTutorialTime);i++)
								m_iTutorialTime[i] = 0;
							aSound.getInstance().setBGMVolume(50);
							return isGoToPool;
						}
//---------------------------
						if(m_iCatFoodSave.get()>=900000){
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 10000;
							return isGoToPool;
						}
//---------------------------
						onDraw();
						browser_tag = 0;
						m_bNetworkFlag = true;
						return isGoToPool;
					}

				}else{
					// m_iLoseSelect remembers which button is held, for the highlight GameLoseDraw
					// blinks.
					if(isTouch() && 	//RETURN
						SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3]))
						m_iLoseSelect = 0;
					else if(isTouch() && 	//號召
					SquareCollision(m_iPushButton[1][0],m_iPushButton[1][1],m_iPushButton[1][2],m_iPushButton[1][3]))
						m_iLoseSelect = 1;
					
					if(isTouch() && 	//RETURN
					SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])){
						if(!m_bSndPushFlag[0]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[0] = true;
						}
					}else
						m_bSndPushFlag[0] = false;
					if(isTouch() && 	//號召
						SquareCollision(m_iPushButton[1][0],m_iPushButton[1][1],m_iPushButton[1][2],m_iPushButton[1][3])){
						if(!m_bSndPushFlag[1]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[1] = true;
						}
					}else
						m_bSndPushFlag[1] = false;
					
					// A release starts at most one animation per frame, with return taking
					// priority; the action runs when that animation ends.
					if(isTouchUp() && 	//RETURN
						SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])){
						m_iBAC[1]++;
						aSound.getInstance().play(11);
						
					}else if(isTouchUp() && 	//號召
						SquareCollision(m_iPushButton[1][0],m_iPushButton[1][1],m_iPushButton[1][2],m_iPushButton[1][3])){
						m_iBAC[0]++;
						aSound.getInstance().play(11);
					}
					
					if(isTouch() && //教學***************
						SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3])){
						if(!m_bSndPushFlag[14]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[14] = true;
						}
					}else
						m_bSndPushFlag[14] = false;
					if(isTouchUp() && 	//教學***************
						SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3])){
						// The add-food button reacts only once m_iCatFoodFlagSave is set, which
						// BattleUpdate does on the win of stage 7 of the main levels.
						if(m_iCatFoodFlagSave>=1){
							aSound.getInstance().play(11);
							m_iBAC[14]++;
						}
					}
					
				}
			}
		
	//------ok
		}else if(m_iFlag1[15] == 4){
			
			m_iPopUpCount+=1;
			if(m_iPopUpCount == 1 && m_iFirstSave >= 1)
				aSound.getInstance().play(42);
			// Phase 4 input waits until the popup has finished growing; the count is then held at
			// its last entry.
			if(m_iPopUpCount>arraySize(m_iPopUpAnimation)-1){
				m_iPopUpCount = arraySize(m_iPopUpAnimation)-1;
		// ok 按的下去
				if(isTouchUp() && 
						SquareCollision(m_iPPushButton[0][0],m_iPPushButton[0][1],m_iPPushButton[0][2],m_iPPushButton[0][3])){
					
					aSound.getInstance().play(11);
					onDraw();
					// OK ends the loss with a fade and clears m_iLoseCatFoodFlag. With no confirm
					// popup (m_iFlag1[24] = 0), any release does the same.
					m_iLoseCatFoodFlag = 0;
					m_bFadeFlag = true;
					m_iFadeType = 1;
					return isGoToPool;
			// ok 按不下去
				}else if(isTouchUp() && m_iFlag1[24] == 0){
					aSound.getInstance().play(11);
					onDraw();

					m_iLoseCatFoodFlag = 0;
					m_bFadeFlag = true;
					m_iFadeType = 1;
					return isGoToPool;
				}
			}
		}
			
			
		// The second confirm button, 541 px from the left in LosePopDraw, sets showFlag to 1,
		// fades out as well and sends an analytics event.
		if(m_iFlag1[15]==4 && m_iFlag1[24]==1 && isTouchUp() && 
			SquareCollision(m_iPPushButton[1][0]-0, m_iPPushButton[1][1], m_iPPushButton[1][2], m_iPPushButton[1][3])){
			aSound.getInstance().play(11);
			onDraw();
			showFlag = 1;
			m_iLoseCatFoodFlag = 0;
			m_bFadeFlag = true;
			m_iFadeType = 1;
			Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "REVIVE_TO_ABILITY");
		}else{
			// Every frame that reaches this point without that release returns true, with
			// isDrawGridText cleared.
			isDrawGridText=false;
			isGoToPool = true;
		}
		return isGoToPool;
	}


    /**
     * Draws the normal win sequence from the phases GameWinUpdate sets: the banner from phase 1,
     * and from phase 2 a band with the experience gained, m_iFlag1[17], in brackets. Phase 4 shows
     * the treasure or event reward popup, and phase 5 the treasure-set or clear popup. The texts
     * come from the slots GameWinUpdate fills; here only their widths are measured, to centre
     * them.
     */
    void GameWinDraw(aGraphics g) {
        int i;
        int k;
        int iTmpNumWidth;
        int iTmpDiffWidth;

        if (m_iFlag1[15] >= 1) {
            i = m_iFlag1[16];
            if (m_iFlag1[15] != 1) {
                i = arraySize(m_iWin_Table) - 1;
            } else if (i > arraySize(m_iWin_Table) - 1) {
                i = arraySize(m_iWin_Table) - 1;
            }

            g.drawImage(img[19], getWidth() / 2 - 239 - m_iWin_Table[i], 190, 0);
        }

        if (m_iFlag1[15] >= 2) {
            i = m_iFlag1[16];
            if (m_iFlag1[15] != 2) {
                i = arraySize(m_iWin_Table) - 1;
            } else if (i > arraySize(m_iWin_Table) - 1) {
                i = arraySize(m_iWin_Table) - 1;
            }

            g.setRenderMode(3);
            g.setColor(40, 40, 77);
            g.fillRect(0 - m_iWin_Table[i], 315, getWidth(), 55);
            g.setRenderMode(0);

            /* shift the number left by one step per extra digit */
            k = 0;
            iTmpNumWidth = 10;
            // With 1200 experience, iTmpNumWidth runs 10, 100, 1000, 10000 and k ends at -3,
            // pushing the bracket and digits three 14 px steps left.
            while (iTmpNumWidth <= m_iFlag1[17]) {
                iTmpNumWidth *= 10;
                k--;
            }

            /* left bracket */
            iTmpDiffWidth = getWidth() / 2 - 14 - 99 + k * 14 - m_iWin_Table[i] - 20;
            g.drawImage(img[19], iTmpDiffWidth, 322, 1);

            /* digits, most significant first */
            iTmpDiffWidth = iTmpNumWidth / 10;
            while (iTmpDiffWidth >= 1) {
                iTmpNumWidth = getWidth() / 2 - 14 + k * 14 - m_iWin_Table[i];
                g.drawImage(img[4], iTmpNumWidth, 321, m_iFlag1[17] / iTmpDiffWidth % 10);
                k += 2;
                iTmpDiffWidth /= 10;
            }

            /* right bracket */
            iTmpDiffWidth = getWidth() / 2 - 14 + k * 14 - m_iWin_Table[i] + 20;
            g.drawImage(img[19], iTmpDiffWidth, 324, 2);
        }

        if (m_iFlag1[15] == 4) {
            if (m_iStageLv < 3) {
                if (m_iFlag1[18] >= 1) {
                    // At full size the reward popup is 690 by 179 px, centred on (half width,
                    // 490), and it is scaled by m_iPopUpAnimation; its text appears once that
                    // animation has ended.
                    g.drawScaledImage(imgPopUP, getWidth() / 2 - m_iPopUpAnimation[m_iPopUpCount] * 690 / 100 / 2, 490 - m_iPopUpAnimation[m_iPopUpCount] * 179 / 100 / 2, m_iPopUpAnimation[m_iPopUpCount] * 690 / 100, m_iPopUpAnimation[m_iPopUpCount] * 179 / 100, 0);
                    if (m_iPopUpCount >= arraySize(m_iPopUpAnimation) - 1) {
                        g.setColor(255, 255, 0);
                        if (m_bKerihimeFlag == false) {
                            if (m_iFlag1[0] != 50) {
                                if (_Ja_And_En_ == 0) {
                                    // The first line is the prefix, a 15 px gap, the quality and
                                    // the treasure name. Its total width centres the prefix, and
                                    // the second text starts after the prefix and the gap, so both
                                    // halves read as one centred line.
                                    int iWidth = aTexture.getTextWidth(m_sTreasure2[3], 30) + 15 + aTexture.getTextWidth(m_sTreasure2[m_iFlag1[18] - 1], 30) + aTexture.getTextWidth(m_sTreasure1[m_iFlag1[20]], 30);
                                    g.drawString(text[0], getWidth() / 2 - iWidth / 2, 444, 0);
                                    iWidth = getWidth() / 2 - iWidth / 2 + (aTexture.getTextWidth(m_sTreasure2[3], 30) + 15);
                                    g.setColor(255, 255, 255);
                                    g.drawString(text[1], iWidth, 444, 0);

                                    // The bottom line blinks between yellow and magenta every two
                                    // frames of m_iFlag1[16].
                                    if (m_iFlag1[16] % 4 == 0 || m_iFlag1[16] % 4 == 1) {
                                        g.setColor(255, 255, 0);
                                    } else {
                                        g.setColor(255, 0, 255);
                                    }
                                    iWidth = aTexture.getTextWidth(m_sTreasure2[6], 30);
                                    g.drawString(text[2], getWidth() / 2 - iWidth / 2, 492, 0);
                                } else if (_Ja_And_En_ == 1) {
                                    // The English layout puts the blinking heading on the first
                                    // line and the quality and treasure name, centred, on the
                                    // second.
                                    if (m_iFlag1[16] % 4 == 0 || m_iFlag1[16] % 4 == 1) {
                                        g.setColor(255, 255, 0);
                                    } else {
                                        g.setColor(255, 0, 255);
                                    }
                                    int iWidth = aTexture.getTextWidth(m_sTreasure2[6], 30) + 15 + aTexture.getTextWidth(m_sTreasure2[9], 30);
                                    g.drawString(text[0], getWidth() / 2 - iWidth / 2, 444, 0);
                                    iWidth = getWidth() / 2 - iWidth / 2;
                                    g.setColor(255, 255, 255);
                                    iWidth = aTexture.getTextWidth(m_sTreasure2[m_iFlag1[18] - 1], 30) + 15 + aTexture.getTextWidth(m_sTreasure1[m_iFlag1[20]], 30);
                                    g.drawString(text[1], getWidth() / 2 - iWidth / 2, 492, 0);
                                }
                            }
                        }
                    }
                }
                // With m_bKerihimeFlag on stage 50, the texts are drawn centred, so no widths are
                // measured.
                if (m_bKerihimeFlag == true && m_iFlag1[0] == 50) {
                    g.drawScaledImage(imgPopUP, getWidth() / 2 - m_iPopUpAnimation[m_iPopUpCount] * 690 / 100 / 2, 490 - m_iPopUpAnimation[m_iPopUpCount] * 179 / 100 / 2, m_iPopUpAnimation[m_iPopUpCount] * 690 / 100, m_iPopUpAnimation[m_iPopUpCount] * 179 / 100, 0);
                    if (m_iPopUpCount >= arraySize(m_iPopUpAnimation) - 1) {
                        if (m_iFlag1[16] % 4 == 0 || m_iFlag1[16] % 4 == 1) {
                            g.setColor(255, 255, 0);
                        } else {
                            g.setColor(255, 0, 255);
                        }
                        g.drawString(text[0], getWidth() / 2, 444, 1);
                        g.setColor(255, 255, 255);
                        g.drawString(text[1], getWidth() / 2, 492, 1);
                    }
                }
            } else {
                g.drawScaledImage(imgPopUP, getWidth() / 2 - m_iPopUpAnimation[m_iPopUpCount] * 690 / 100 / 2, 490 - m_iPopUpAnimation[m_iPopUpCount] * 179 / 100 / 2, m_iPopUpAnimation[m_iPopUpCount] * 690 / 100, m_iPopUpAnimation[m_iPopUpCount] * 179 / 100, 0);
                if (m_iPopUpCount >= arraySize(m_iPopUpAnimation) - 1) {
                    g.setColor(255, 255, 0);
                    if (_Ja_And_En_ == 0) {
                        int iWidth = 0;
                        // Each reward code measures the same pieces GameWinUpdate joined into its
                        // texts, so the left-aligned first line comes out centred. Code 6 has no
                        // prefix, and unit codes without m_bTRFlag measure the unit message
                        // instead.
                        if (m_iMapStageData[m_iFlag1[0]][6] <= 5) {
                            iWidth = aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[m_iMapStageData[m_iFlag1[0]][6]], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", m_iMapStageData[m_iFlag1[0]][7]), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6] == 6) {
                            iWidth = aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[13], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", m_iMapStageData[m_iFlag1[0]][7]), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6] == 11) {
                            iWidth = aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[11], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", m_iMapStageData[m_iFlag1[0]][7]), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6] == 12) {
                            iWidth = aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[12], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", m_iMapStageData[m_iFlag1[0]][7]), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6] == 1000) {
                            if(m_bTRFlag==false){
                                iWidth = aTexture.getTextWidth(m_sWarning2[45][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[54][0][0], 30) + aTexture.getTextWidth(m_sWarning2[45][1], 30);
                            }else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6] == 1001){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[46][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[63][0][0], 30) + aTexture.getTextWidth(m_sWarning2[46][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6] == 1002){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[45][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[27][0][0], 30) + aTexture.getTextWidth(m_sWarning2[45][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1003){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[70][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[70][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[70][13]+45-1][1], 30);
                            else  iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);

                        }else if (m_iMapStageData[m_iFlag1[0]][6]==1004){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[74][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[74][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[74][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1005){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[60][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[60][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[60][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1006){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[77][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[77][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[77][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1007){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[79][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[79][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[79][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1008){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[80][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[80][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[80][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1009){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[81][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[81][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[81][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1010){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[100][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[100][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[100][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1011){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[103][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[103][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[103][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1012){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[104][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[104][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[104][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        }else if (m_iMapStageData[m_iFlag1[0]][6]==1013){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[109][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[109][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[109][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);

                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1014){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[122][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[122][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[122][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        }else if (m_iMapStageData[m_iFlag1[0]][6]==1015){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[128][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[128][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[128][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);

                        } else if (m_iMapStageData[m_iFlag1[0]][6]==1016){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[132][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[132][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[132][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        }else if (m_iMapStageData[m_iFlag1[0]][6]==1017){
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[139][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[139][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[139][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        } else if (m_iMapStageData[m_iFlag1[0]][6]>=1100&&m_iMapStageData[m_iFlag1[0]][6]<=1114){
                            // unit index for reward codes 1100-1114
                            int star=60;
                            if(m_iMapStageData[m_iFlag1[0]][6]-1100==0) star=60;
                            else if(m_iMapStageData[m_iFlag1[0]][6]-1100==1) star=78;
                            else if(m_iMapStageData[m_iFlag1[0]][6]-1100==2) star=88;
                            else if(m_iMapStageData[m_iFlag1[0]][6]-1100>=3&&m_iMapStageData[m_iFlag1[0]][6]-1100<=11){
                                star=16+m_iMapStageData[m_iFlag1[0]][6]-1100-3;
                                // For codes 1103 to 1111 the unit index is 91 plus the offset
                                // minus 3, so 1105 shows unit 93. The same table appears in
                                // GameWinUpdate, and both must change together.
                                star=91+m_iMapStageData[m_iFlag1[0]][6]-1100-3;
                            } else if(m_iMapStageData[m_iFlag1[0]][6]-1100==12) star=120;
                            else if(m_iMapStageData[m_iFlag1[0]][6]-1100==13) star=130;
                            else if(m_iMapStageData[m_iFlag1[0]][6]-1100==14) star=126;
                            if(m_bTRFlag==false)
                                iWidth = aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[star][13]+45-1][0], 30) + aTexture.getTextWidth(m_sUnit_Explanation[star][0][0], 30) + aTexture.getTextWidth(m_sWarning2[m_iUnitBuy[star][13]+45-1][1], 30);
                            else iWidth =aTexture.getTextWidth(m_sTreasure2[11], 30) + 15 + aTexture.getTextWidth("「", 30) + aTexture.getTextWidth(m_sItemName[1], 30) + aTexture.getTextWidth("+", 30) + aTexture.getTextWidth(aString.format("%d", 1), 30) + aTexture.getTextWidth("」", 30);
                        }

                        g.drawString(text[0], getWidth() / 2 - iWidth / 2, 444, 0);
                        iWidth = getWidth() / 2 - iWidth / 2;
                        // skip the prefix text, except for unit rewards shown as items (m_bTRFlag)
                        if (!((m_iMapStageData[m_iFlag1[0]][6] == 6) || (m_iMapStageData[m_iFlag1[0]][6] == 1000)|| (m_iMapStageData[m_iFlag1[0]][6] == 1001)|| (m_iMapStageData[m_iFlag1[0]][6] == 1002)|| (m_iMapStageData[m_iFlag1[0]][6]==1003)|| (m_iMapStageData[m_iFlag1[0]][6]==1004)|| (m_iMapStageData[m_iFlag1[0]][6]==1005)|| (m_iMapStageData[m_iFlag1[0]][6]==1006)|| (m_iMapStageData[m_iFlag1[0]][6]==1007)|| (m_iMapStageData[m_iFlag1[0]][6]==1008)|| (m_iMapStageData[m_iFlag1[0]][6]==1009)|| (m_iMapStageData[m_iFlag1[0]][6]==1010)|| (m_iMapStageData[m_iFlag1[0]][6]==1011)|| (m_iMapStageData[m_iFlag1[0]][6]==1012)|| (m_iMapStageData[m_iFlag1[0]][6]==1013)|| (m_iMapStageData[m_iFlag1[0]][6]==1014)|| (m_iMapStageData[m_iFlag1[0]][6]==1015)|| (m_iMapStageData[m_iFlag1[0]][6]==1016)|| (m_iMapStageData[m_iFlag1[0]][6]==1017)  || (m_iMapStageData[m_iFlag1[0]][6]>=1100&&m_iMapStageData[m_iFlag1[0]][6]<=1114))) {
                            // The second text starts after the prefix and gap when the first text
                            // is the prefix: for item rewards, and for unit rewards turned into
                            // items by m_bTRFlag. Code 6 and the unit messages start at the line's
                            // left edge.
                            iWidth = iWidth + aTexture.getTextWidth(m_sTreasure2[11], 30) + 15;
                        } else if(  ((m_iMapStageData[m_iFlag1[0]][6] == 1000)&&(m_bTRFlag==true)) || ((m_iMapStageData[m_iFlag1[0]][6] == 1001)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] == 1002)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1003)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1004)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1005)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1006)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1007)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1008)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1009)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1010)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1011)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1012)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1013)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1014)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1015)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1016)&&(m_bTRFlag==true))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1017)&&(m_bTRFlag==true)) || ((m_iMapStageData[m_iFlag1[0]][6]>=1100&&m_iMapStageData[m_iFlag1[0]][6]<=1114)&&(m_bTRFlag==true))  ) {
                            iWidth = iWidth + aTexture.getTextWidth(m_sTreasure2[11], 30) + 15;
                        }
                        g.setColor(255, 255, 255);
                        g.drawString(text[1], iWidth, 444, 0);

                        if (m_iFlag1[16] % 4 == 0 || m_iFlag1[16] % 4 == 1) {
                            g.setColor(255, 255, 0);
                        } else {
                            g.setColor(255, 0, 255);
                        }
                        // The bottom line's width comes from m_sWarning2[45][2] for unit rewards
                        // without m_bTRFlag and from the usual footer otherwise, matching what
                        // GameWinUpdate put in text slot 2.
                        iWidth = (((m_iMapStageData[m_iFlag1[0]][6] == 1000)&&(m_bTRFlag==false)) || ((m_iMapStageData[m_iFlag1[0]][6] == 1001)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] == 1002)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1003)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1004)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1005)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1006)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1007)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1008)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1009)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1010)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1011)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1012)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1013)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1014)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1015)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1016)&&(m_bTRFlag==false))|| ((m_iMapStageData[m_iFlag1[0]][6] ==1017)&&(m_bTRFlag==false)) || ((m_iMapStageData[m_iFlag1[0]][6]>=1100&&m_iMapStageData[m_iFlag1[0]][6]<=1114)&&(m_bTRFlag==false)) ) ? aTexture.getTextWidth(m_sWarning2[45][2], 30) : aTexture.getTextWidth(m_sTreasure2[6], 30);
                        g.drawString(text[2], getWidth() / 2 - iWidth / 2, 492, 0);
                    }
                }
            }
        }

        if(m_iFlag1[15]==5) {
            g.drawScaledImage(imgPopUP, getWidth() / 2 - m_iPopUpAnimation[m_iPopUpCount] * 690 / 100 / 2, 490 - m_iPopUpAnimation[m_iPopUpCount] * 179 / 100 / 2, m_iPopUpAnimation[m_iPopUpCount] * 690 / 100, m_iPopUpAnimation[m_iPopUpCount] * 179 / 100, 0);
            // On the main stage levels, phase 5 shows the completed treasure group's text and the
            // footer; the English layout swaps their rows.
            if(m_iStageLv<3) {
                if (m_iPopUpCount >= arraySize(m_iPopUpAnimation) - 1) {
                    if (_Ja_And_En_ == 0) {
                        int iWidth = aTexture.getTextWidth(m_sTreasure3[m_iFlag1[19]][0],30);
                        g.setColor(255, 255, 255);
                        g.drawString(text[0], getWidth() / 2 - iWidth / 2, 444, 0);

                        if(m_iFlag1[16]%4==0||m_iFlag1[16]%4==1){
                            g.setColor(255, 255, 0);
                        }else{
                            g.setColor(255, 0, 255);
                        }

                        iWidth = aTexture.getTextWidth(m_sTreasure2[5],30);
                        g.drawString(text[1], getWidth() / 2 - iWidth / 2, 492, 0);
                    }else if(_Ja_And_En_==1){
                        int iWidth = aTexture.getTextWidth(m_sTreasure3[m_iFlag1[19]][0],30);
                        g.setColor(255, 255, 255);
                        g.drawString(text[0], getWidth() / 2 - iWidth / 2, 492, 0);

                        if(m_iFlag1[16]%4==0||m_iFlag1[16]%4==1){
                            g.setColor(255, 255, 0);
                        }else{
                            g.setColor(255, 0, 255);
                        }

                        iWidth = aTexture.getTextWidth(m_sTreasure2[5],30);
                        g.drawString(text[1], getWidth() / 2 - iWidth / 2, 444, 0);
                    }
                }
            }else{
                // On event maps, phase 5 shows the localized clear_1 and clear_2 strings as one
                // centred line above a blinking footer.
                if (m_iPopUpCount >= arraySize(m_iPopUpAnimation) - 1) {
                    g.setColor(255, 255, 0);
                    int iWidth = aTexture.getTextWidth(aUtilityBase.localize("clear_1"), 30) + 15+aTexture.getTextWidth(aUtilityBase.localize("clear_2"), 30);
                    g.drawString(text[0], getWidth() / 2 - iWidth / 2, 444, 0);
                    iWidth = getWidth() / 2 - iWidth / 2 + (aTexture.getTextWidth(aUtilityBase.localize("clear_1"), 30) + 15);
                    g.setColor(255, 255, 255);
                    g.drawString(text[1], iWidth, 444, 0);

                    if(m_iFlag1[16]%4==0||m_iFlag1[16]%4==1){
                        g.setColor(255, 255, 0);
                    }else{
                        g.setColor(255, 0, 255);
                    }
                    g.drawString(text[2], getWidth() / 2, 492, 1);
                }
            }
        }
    }

	
	// Win-sequence update step: advances the stage-clear states (m_iFlag1[15]) and sets up the result texts.
	boolean GameWinUpdate()
	{	m_iDoubleSpeed=1;
		// Camera input is read from phase 1 on; during the zoom phase any leftover scroll speed is
		// cleared instead.
		if(m_iFlag1[15]!=0){GameKey();}else{m_iSpeed[0]=0;}//重置m_iSpeed[];
		// m_iFlag1[16] counts frames of the current phase and is reset to 0 at each change, so
		// every wait below counts from the phase's first frame.
		m_iFlag1[16]++;//累积时间
		// The chapter's last stage, won for the first time, leads to the ending (scene 99).
		if(m_iFlag1[16]==1&&m_iFlag1[15]==0&&m_iStageLv<3&&m_iFlag1[0]==47&&m_iStageValueSave[m_iStageLv][47]==1){m_iFlag1[21]=1;}
		if(m_iFlag1[15]==0)//相机放大脚本
		{	zoom_value+=800;//放大
			m_iWinOrLose[0]+=10;
			// The zoom phase ends after 20 frames only while m_iFlag1[12] is 0, as in the other
			// end sequences, and then sets m_iWinOrLose[0] to 1000.
			if(m_iFlag1[12]!=0){}else if(m_iFlag1[16]<20){}else
			{	m_iFlag1[15]=1;
				m_iFlag1[16]=0;
				m_iWinOrLose[0]=1000;
			}
		}else if(m_iFlag1[15]>=1&&m_iFlag1[15]<=2)
		{	if(m_iFlag1[16]<arraySize(m_iWin_Table)){}else
			{	m_iFlag1[15]++;
				m_iFlag1[16]=0;
			}
		}else if(m_iFlag1[15]==3)
		{	if(m_iFlag1[16]<30){}else
			{	if(m_iStageLv<3)
				{	if(!m_bKerihimeFlag&&m_iFlag1[0]!=49&&m_iFlag1[0]!=50&&m_iTPercent[0]>m_iTPercent[1])
					{	int treasure1_index=-1;
						// Phase 3 waits 30 frames and then picks what follows: a treasure or
						// reward popup (phase 4), the clear popup (phase 5), or straight to the
						// next button (phase 6). The group holding treasure m_iFlag1[20] is found
						// by scanning the first m_iTreasure1[i] members listed in m_iTreasure2[i];
						// -1 means none.
						for(int i=0;i<arraySize(m_iTreasure1);i++)
						{	for(int j=0;j<m_iTreasure1[i];j++){if(m_iTreasure2[i][j]==m_iFlag1[20]){treasure1_index=i;break;}}
							if(treasure1_index!=-1){break;}
						}//查寶物
						// A group not yet complete on this stage level is recomputed with
						// TreasureValue. If it has become complete, m_iFlag1[19] records it, and
						// phase 4 later leads to the set-complete popup of phase 5.
						if(treasure1_index>=0&&m_iTreasureValue[m_iStageLv][treasure1_index]==0)
						{	TreasureValue();//m_iTreasureValue[][]
							if(m_iTreasureValue[m_iStageLv][treasure1_index]!=0)
							{	m_iFlag1[19]=treasure1_index;
							}else{TreasureValue();}
						}
						m_iFlag1[15]=4;
						m_iFlag1[16]=0;
						// Treasure texts are built only for quality 1 or more, and every created
						// text slot is released first, so no earlier line lingers.
						if(m_iFlag1[18]>=1)
						{	for(int i=0;i<arraySize(text);i++){if(text[i].isCreated()){text[i].release();}}
							if(_Ja_And_En_==0)//日文說明格式
							{	text[0].setText(m_sTreasure2[3],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s",m_sTreasure2[m_iFlag1[18]-1],m_sTreasure1[m_iFlag1[20]]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}else if(_Ja_And_En_==1)//英文說明格式
							{	text[0].setText(aString.format("%s %s",m_sTreasure2[6],m_sTreasure2[9]),"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s %s",m_sTreasure2[m_iFlag1[18]-1],m_sTreasure1[m_iFlag1[20]]),"FONT_SYSTEM_BOLD",30,0);
							}
						}
						aSound.getInstance().play(29);
					}else if(m_bKerihimeFlag&&m_iFlag1[0]==50&&m_iTPercent[0]>m_iTPercent[1]&&m_iTPercent[2]==1)
					{	text[0].setText(aString.format("%s",m_sWarning2[21][0]),"FONT_SYSTEM_BOLD",30,1);
						// On stage 50 with m_bKerihimeFlag, the popup shows the fixed message pair
						// from m_sWarning2[21] when the roll's third value is 1.
						text[1].setText(aString.format("%s",m_sWarning2[21][1]),"FONT_SYSTEM_BOLD",30,1);
						m_iFlag1[15]=4;
						m_iFlag1[16]=0;
						aSound.getInstance().play(29);
					}else
					{	m_iFlag1[15]=6;
						m_iFlag1[16]=0;
					}
				}else if(m_iTPercent[0]>m_iTPercent[1])
				{ m_iFlag1[15]=4;
					m_iFlag1[16]=0;
					// On event maps, a successful roll fills the three text slots by reward code.
					// Items up to 5 and codes 11 and 12 get prefix, name and amount; code 6 gets
					// no prefix; unit codes appear either as item 1, with m_bTRFlag, or as the
					// unit message.
					if(m_iMapStageData[m_iFlag1[0]][6]<=5)
					{	text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[m_iMapStageData[m_iFlag1[0]][6]],"+",m_iMapStageData[m_iFlag1[0]][7],"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else if(m_iMapStageData[m_iFlag1[0]][6]==6)
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[13],"+",m_iMapStageData[m_iFlag1[0]][7],"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else if(m_iMapStageData[m_iFlag1[0]][6]==11)
					{	text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[11],"+",m_iMapStageData[m_iFlag1[0]][7],"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else if(m_iMapStageData[m_iFlag1[0]][6]==12)
					{	text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[12],"+",m_iMapStageData[m_iFlag1[0]][7],"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1000)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45][0],m_sUnit_Explanation[54][0][0],m_sWarning2[45][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
					}}else if(m_iMapStageData[m_iFlag1[0]][6]==1001)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[46][0],m_sUnit_Explanation[63][0][0],m_sWarning2[46][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1002)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45][0],m_sUnit_Explanation[27][0][0],m_sWarning2[45][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1003)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[70][13]-1][0],m_sUnit_Explanation[70][0][0],m_sWarning2[45+m_iUnitBuy[70][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1004)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[74][13]-1][0],m_sUnit_Explanation[74][0][0],m_sWarning2[45+m_iUnitBuy[74][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1005)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[60][13]-1][0],m_sUnit_Explanation[60][0][0],m_sWarning2[45+m_iUnitBuy[60][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1006)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[77][13]-1][0],m_sUnit_Explanation[77][0][0],m_sWarning2[45+m_iUnitBuy[77][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1007)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[79][13]-1][0],m_sUnit_Explanation[79][0][0],m_sWarning2[45+m_iUnitBuy[79][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1008)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[80][13]-1][0],m_sUnit_Explanation[80][0][0],m_sWarning2[45+m_iUnitBuy[80][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1009)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[81][13]-1][0],m_sUnit_Explanation[81][0][0],m_sWarning2[45+m_iUnitBuy[81][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1010)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[100][13]-1][0],m_sUnit_Explanation[100][0][0],m_sWarning2[45+m_iUnitBuy[100][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1011)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[103][13]-1][0],m_sUnit_Explanation[103][0][0],m_sWarning2[45+m_iUnitBuy[103][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1012)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[104][13]-1][0],m_sUnit_Explanation[104][0][0],m_sWarning2[45+m_iUnitBuy[104][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1013)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[109][13]-1][0],m_sUnit_Explanation[109][0][0],m_sWarning2[45+m_iUnitBuy[109][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1014)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[122][13]-1][0],m_sUnit_Explanation[122][0][0],m_sWarning2[45+m_iUnitBuy[122][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1015)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[128][13]-1][0],m_sUnit_Explanation[128][0][0],m_sWarning2[45+m_iUnitBuy[128][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1016)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[132][13]-1][0],m_sUnit_Explanation[132][0][0],m_sWarning2[45+m_iUnitBuy[132][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1017)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[139][13]-1][0],m_sUnit_Explanation[139][0][0],m_sWarning2[45+m_iUnitBuy[139][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]>=1100&&m_iMapStageData[m_iFlag1[0]][6]<=1114)
					{	int unit_number=60;
						// Unit codes 1100 to 1114 map to a unit index: 60, 78 and 88 for the first
						// three, 91 onward for 1103 to 1111, then 120, 130 and 126.
						if(m_iMapStageData[m_iFlag1[0]][6]-1100==0){unit_number=60;}
						else if(m_iMapStageData[m_iFlag1[0]][6]-1100==1){unit_number=78;}
						else if(m_iMapStageData[m_iFlag1[0]][6]-1100==2){unit_number=88;}
						else if(m_iMapStageData[m_iFlag1[0]][6]-1100>=3&&m_iMapStageData[m_iFlag1[0]][6]-1100<=11){int story_index=m_iMapStageData[m_iFlag1[0]][6]-1100+16-3;unit_number=m_iMapStageData[m_iFlag1[0]][6]-1100+91-3;}
						else if(m_iMapStageData[m_iFlag1[0]][6]-1100==12){unit_number=120;}
						else if(m_iMapStageData[m_iFlag1[0]][6]-1100==13){unit_number=130;}
						else if(m_iMapStageData[m_iFlag1[0]][6]-1100==14){unit_number=126;}
						if(m_bTRFlag){
							text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
							text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
							text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
						}else
						{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
							text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[unit_number][13]-1][0],m_sUnit_Explanation[unit_number][0][0],m_sWarning2[45+m_iUnitBuy[unit_number][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
							text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}
					aSound.getInstance().play(29);
				}else if(m_iFlag1[19]==0){m_iCount[10]=0;m_iPopUpCount=0;m_iFlag1[15]=5;m_iFlag1[16]=0;//弹视窗
					for(int i=0;i<arraySize(text);i++){if(text[i].isCreated()){text[i].release();}}
					text[0].setText(aUtilityBase.localize("clear_1"),"FONT_SYSTEM_BOLD",30,0);
					text[1].setText(aUtilityBase.localize("clear_2"),"FONT_SYSTEM_BOLD",30,0);
					text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,1);
					aSound.getInstance().play(29);
				}else
				{	m_iFlag1[15]=6;
					m_iFlag1[16]=0;
				}
			}
		}else if(m_iFlag1[15]==4)
		{	if(m_iStageLv<3)
			{	if(m_iFlag1[19]!=-1)
				{	m_iPopUpCount++;
					// Phase 4 grows the popup, then m_iCount[10] counts 30 more frames before a
					// release or back press is accepted, so a release within 30 frames of the
					// popup finishing is ignored.
					if(m_iPopUpCount>(arraySize(m_iPopUpAnimation)-1)){m_iPopUpCount=(arraySize(m_iPopUpAnimation)-1);}
					if(m_iPopUpCount>=(arraySize(m_iPopUpAnimation)-1))//轉場動畫
					{	m_iCount[10]++;
						if(m_iCount[10]>=30)
						{	m_iCount[10]=30;//暫停動畫
							if( isTouchUp()||isBackKeyPressed() )
							{	m_iCount[10]=0;
								// On stage 7 while m_iMainMenuTextFlagSave[3] is 0, a popup of
								// type 0, number 2, takes over. m_iCount[10] is already 0, so
								// after it this phase waits 30 frames again.
								if(m_iFlag1[0]==6&&m_iMainMenuTextFlagSave[3]==0){onDraw();m_bPopUpFlag=true;m_iPopUpType=0;m_iPopUpNumber=2;return false;}
								m_iPopUpCount=0;
								// With a completed group the sequence moves to phase 5, showing
								// the group's text and the footer; without one it goes to phase 6
								// with sound 11.
								m_iFlag1[15]=5;
								m_iFlag1[16]=0;
								for(int i=0;i<arraySize(text);i++){if(text[i].isCreated()){text[i].release();}}
								text[0].setText(m_sTreasure3[m_iFlag1[19]][0],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(m_sTreasure2[5],"FONT_SYSTEM_BOLD",30,0);
								aSound.getInstance().play(29);
							}
						}
					}
				}else
				{	m_iPopUpCount++;
					if(m_iPopUpCount>(arraySize(m_iPopUpAnimation)-1)){m_iPopUpCount=(arraySize(m_iPopUpAnimation)-1);}
					if(m_iPopUpCount>=(arraySize(m_iPopUpAnimation)-1))//轉場動畫
					{	m_iCount[10]++;
						if(m_iCount[10]>=30)
						{	m_iCount[10]=30;//暫停動畫
							if( isTouchUp()||isBackKeyPressed() )
							{	m_iCount[10]=0;
								if(m_iFlag1[0]==6&&m_iMainMenuTextFlagSave[3]==0){m_bPopUpFlag=true;m_iPopUpType=0;m_iPopUpNumber=2;onDraw();return false;}
								m_iPopUpCount=0;
								m_iFlag1[15]=6;
								m_iFlag1[16]=0;
								aSound.getInstance().play(11);
							}
						}
					}
				}
			}else
			{	if(m_iFlag1[19]!=-1){m_iPopUpCount++;
					if(m_iPopUpCount>(arraySize(m_iPopUpAnimation)-1)){m_iPopUpCount=(arraySize(m_iPopUpAnimation)-1);}
					if(m_iPopUpCount>=(arraySize(m_iPopUpAnimation)-1))//轉場動畫
					{	m_iCount[10]++;
						if(m_iCount[10]>=30)
						{	m_iCount[10]=30;//暫停動畫
							if( isTouchUp()||isBackKeyPressed() )
							{	m_iCount[10]=0;
								// On event maps, the completed-group branch shows the clear popup
								// texts in phase 5 instead.
								m_iPopUpCount=0;
								m_iFlag1[15]=5;
								m_iFlag1[16]=0;
								for(int i=0;i<arraySize(text);i++){if(text[i].isCreated()){text[i].release();}}
								text[0].setText(aUtilityBase.localize("clear_1"),"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aUtilityBase.localize("clear_2"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,1);
								aSound.getInstance().play(29);
							}
						}
					}
				}else{
					m_iPopUpCount++;
					if(m_iPopUpCount>(arraySize(m_iPopUpAnimation)-1)){m_iPopUpCount=(arraySize(m_iPopUpAnimation)-1);}
					if(m_iPopUpCount>=(arraySize(m_iPopUpAnimation)-1))//轉場動畫
					{	m_iCount[10]++;
						if(m_iCount[10]>=30)
						{	m_iCount[10]=30;//暫停動畫
							if(isTouchUp()||isBackKeyPressed())
							{	m_iPopUpCount=0;
								m_iFlag1[15]=6;
								m_iFlag1[16]=0;
								aSound.getInstance().play(11);
							}
						}
					}
				}
			}
		}else if(m_iFlag1[15]==5)
		{	m_iPopUpCount++;
			// Phase 5 repeats the same pattern of growing, waiting 30 frames and taking a release,
			// then goes to phase 6.
			if(m_iPopUpCount>(arraySize(m_iPopUpAnimation)-1)){m_iPopUpCount=(arraySize(m_iPopUpAnimation)-1);}
			if(m_iPopUpCount>=(arraySize(m_iPopUpAnimation)-1))//轉場動畫
			{	m_iCount[10]++;
				if(m_iCount[10]>=30)
				{	m_iCount[10]=30;//暫停動畫
					if( isTouchUp()||isBackKeyPressed() )
					{	m_iCount[10]=0;
						if(m_iFlag1[0]==6&&m_iMainMenuTextFlagSave[3]==0){onDraw();m_bPopUpFlag=true;m_iPopUpType=0;m_iPopUpNumber=2;return false;}
						m_iPopUpCount=0;
						m_iFlag1[15]=6;
						m_iFlag1[16]=0;
						aSound.getInstance().play(11);
					}
				}
			}
		}else if(m_iFlag1[15]==6)
		{	m_iPushButton[4][0]=(getWidth()/2)-190;//下一步按鈕
			m_iPushButton[4][1]=640;
			m_iPushButton[4][2]=381;m_iPushButton[4][3]=88;
			m_iWinOrLose[1]+=20;//up
			if(m_iWinOrLose[1]>=82){m_iWinOrLose[1]=82;m_iFlag1[15]=7;}
			m_iPushButton[4][1]=(640-m_iWinOrLose[1])-8+m_iiPad_Y;
		}else if(m_iFlag1[15]==7)
		{	if(isTouch()){if(m_bFlag[0]||m_bFlag[4]){m_bFlag[1]=true;}}else if(isTouchUp()){}else{m_bFlag[1]=false;}
			if(m_iBAC[0]>=1)
			{	m_iBAC[0]++;
				// The next button's action runs when its press animation passes the last entry:
				// the frame is drawn and fade type 1 starts.
				if(m_iBAC[0]>(arraySize(m_iButtonAnimation)-1)){m_iBAC[0]=0;onDraw();m_bFadeFlag=true;m_iFadeType=1;return false;}
			}else if(m_iBAC[10]>=1)
			{
			}else if(m_iBAC[11]>=1)
			{	m_iBAC[11]++;
				if(m_iBAC[11]>(arraySize(m_iButtonAnimation)-1)){m_iBAC[11]=0;my_zoom.clear();}
			}else
			{	if(m_bFlag[0])
				{
				}else if(m_iSpeed[0]!=0)
				{
				}else if(m_bFlag[1])
				{
				}else if(m_bFlag[2])
				{
				}else if(m_bFlag[3])
				{
				}else
				{	if( isTouch()&&SquareCollision(m_iPushButton[4][0],m_iPushButton[4][1],m_iPushButton[4][2],m_iPushButton[4][3]) )
					{	if(m_bSndPushFlag[4]==false){aSound.getInstance().play(10);m_bSndPushFlag[4]=true;}
					}else{m_bSndPushFlag[4]=false;}
					if( !(isTouch()&&SquareCollision(m_iPushButton[10][0],m_iPushButton[10][1],m_iPushButton[10][2],m_iPushButton[10][3])) ){m_bSndPushFlag[10]=false;}
				}
				// As in ChallengeWinUpdate, the release test is gated by the swipe, speed, drag,
				// swipe-lock and pinch flags, and a touch that dragged has set m_bFlag[1]. A
				// release inside the next button starts m_iBAC[0] with sound 11.
				if(m_bFlag[0])
				{
				}else if(m_iSpeed[0]!=0)
				{
				}else if(m_bFlag[1])
				{
				}else if(m_bFlag[2])
				{
				}else if(m_bFlag[3])
				{
				}else
				{	if( isTouchUp()&&SquareCollision(m_iPushButton[4][0],m_iPushButton[4][1],m_iPushButton[4][2],m_iPushButton[4][3]) )
					{	m_iBAC[0]++;
						aSound.getInstance().play(11);
					}else if( (isTouchUp()&&SquareCollision(m_iPushButton[10][0],m_iPushButton[10][1],m_iPushButton[10][2],m_iPushButton[10][3])) ||!isTouchUp()||!SquareCollision(m_iPushButton[11][0],m_iPushButton[11][1],m_iPushButton[11][2],m_iPushButton[11][3])){}
				}
			}
		}
		isDrawGridText=false;
		if(m_iStageSelect==8){m_iSpecialUnitFlag.add(1);}
		
		return true;
	}


	//------------------------------------------------------------
	//	購入後特典描画
	//------------------------------------------------------------
	void GiftDraw(aGraphics g) {

		// count is the popup frame m_iCount[2], which GiftUpdate advances and clamps to the last
		// m_iPopUpAnimation entry.
		int count = m_iCount[2];

		//=====================
		//	背景
		//=====================
		g.drawScaledImage(img[0],0, -40, getWidth(), 720, 0);

		//=====================
		//	モデル
		//=====================
		if(m_iStageLv >= 1) {
			// The gift model plays the idle animation while m_iCount[1] is 0 and the jump while it
			// is 1, at frame m_iCount[0]. It is drawn only for stage levels 1 and up, which have
			// gift assets.
			if(m_iCount[1] == 0) {
				m_giftModel.setAction(m_giftAnim[0], m_iCount[0]);
			}
			else {
				m_giftModel.setAction(m_giftAnim[1], m_iCount[0]);
			}

			// The model's first collision point is transformed into result and subtracted from the
			// draw position, so that point lands at (425, 410), plus half the 4-inch offset.
			m_giftModel.getCollision(0).getData().transform(m_giftModel, m_giftModel.getCollision(0).getX(), m_giftModel.getCollision(0).getY(), result);
			g.drawModel(m_giftModel, 425 - result.x + m_iRetina4inchX / 2, 320 - result.y + 90);
		}

		//=====================
		//	ポップアップ
		//=====================
		g.drawScaledImage(imgPopUP, 480 - 690 * m_iPopUpAnimation[count] / 100 / 2 + m_iRetina4inchX / 2, 529 - 179 * m_iPopUpAnimation[count] / 100 / 2, 690 * m_iPopUpAnimation[count] / 100, 179 * m_iPopUpAnimation[count] / 100, 0);

		// Messages once the popup animation has finished
		if(count >= arraySize(m_iPopUpAnimation)-1 && m_iStageLv >= 1) {
			for(int i = 0; i < arraySize(m_sGiftMessage[m_iStageLv - 1]); i++) {
				if(i == 0) {
					// The first message line blinks between yellow and magenta every two frames of
					// m_iCount[4]; the other lines are white, spaced 36 px apart from y 457.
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

			// The button appears ten frames after the popup has finished, and both of its images
			// grow with the press animation m_iBAC[0].
			g.drawScaledImage(img2[2], 657 - m_iButtonAnimation[m_iBAC[0]] / 2 + m_iRetina4inchX / 2, 360 - m_iButtonAnimation[m_iBAC[0]] / 2, 168 + m_iButtonAnimation[m_iBAC[0]], 72 + m_iButtonAnimation[m_iBAC[0]], 0);
			g.drawScaledImage(img[1], 693 - m_iButtonAnimation[m_iBAC[0]] / 2 + m_iRetina4inchX / 2, 368 - m_iButtonAnimation[m_iBAC[0]] / 2, 97 + m_iButtonAnimation[m_iBAC[0]], 55 + m_iButtonAnimation[m_iBAC[0]], 20);

			//=====================
			//	押下中
			//=====================
			if(!m_bFadeFlag) {
				// A held touch on the button adds a highlight that alternates between cells 1 and
				// 2 every two frames, except during a fade.
				if(isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])) {
					g.drawScaledImage(img2[2], 657 + m_iRetina4inchX / 2, 360, 168, 72, (m_iCount[4] % (2 * 2) / 2) + 1);
				}
			}
		}
	}

	/**
	 * Advances the gift scene. The model loops idle for four intervals and then jumps once; the
	 * popup grows when no fade runs; ten frames after that the OK button goes live. When its press
	 * animation finishes, the method starts fade type 0 and returns false.
	 */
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
			// The idle animation plays for four times its interval before one jump; then the
			// counter resets and idle resumes.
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
			// Popup and button wait while a fade runs, and the popup sound 42 plays on the popup's
			// first frame.
			m_iCount[2]++;
			if(m_iCount[2] == 1) {
				aSound.getInstance().play(42);
			}

			// Once the popup is full size, m_iCount[3] counts frames up to 10, and the button is
			// drawn and read only from then on.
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
					m_iBAC[0]++;
					if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1) {
						// The OK button hands over with fade type 0, where the battle screens use
						// 1.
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

	/**
	 * Prepares the gift scene: clears the press-sound flags, releases images and texts, and zeroes
	 * every press-animation and counter array. It then sets the OK box and loads the background
	 * and button images, plus, for stage levels 1 and up, that level's gift texture, model,
	 * animations and message texts. GiftUpdate and GiftDraw rely on the counters starting at 0.
	 */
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
		// The OK box is 168 by 88 px at y 352, reaching 8 px above and below the 72 px image drawn
		// at y 360.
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

			// Gift assets are indexed by stage level minus 1. The texture is loaded only if it is
			// not already created, and the model is given the texture array before its action is
			// set.
			if(!giftimg[m_iStageLv - 1].isCreated()) giftimg[m_iStageLv - 1].load(									aUtilityBase.localize(										aString.format("%03d_p.png", m_iStageLv - 1)									), 									aUtilityBase.localize(										aString.format("%03d_p.imgcut", m_iStageLv - 1)									)								);

			m_giftModel.load(aString.format("%03d_p.mamodel", (m_iStageLv - 1)));
			for(int i = 0; i < arraySize(m_giftAnim); i++) {
				m_giftAnim[i].load(aString.format("%03d_p%02d.maanim", (m_iStageLv - 1), i));
			}
			m_giftModel.setTextureArray(giftimg);
			m_giftModel.setAction();

			// Each message line goes into its own centred text slot, the slots GiftDraw draws in
			// order.
			for(int i = 0; i < arraySize(m_sGiftMessage[m_iStageLv - 1]); i++) {
				text[i].setText(m_sGiftMessage[m_iStageLv - 1][i], "FONT_SYSTEM_BOLD", 30, 1);
			}
		}
	}


    /**
     * Draws the god event from the phase m_iGodCount[1] that GodUpdate advances: a dark overlay
     * with alpha m_iGodCount[0], and from phase 2 the god panel with item icons and prices. From
     * phase 3 it adds the speech box and, until phase 4, the back and add-food buttons. The
     * purchase dialog shows while m_bGodFlag[1] is set, and phase 5 shows the chosen item's
     * effect.
     */
    void GodDraw(aGraphics g)
    {
		g.setColor(0, 0, 0, m_iGodCount[0]);
		g.fillRect(0, -m_iiPad_Y-100, getWidth(), getHeight()+200);

		// m_iGodY[1] slides the panel, and m_iGodY[2] bobs the god picture.
		if(m_iGodCount[1] >= 2)
		{
			g.drawScaledImage(gimg[0], m_iRetina4inchX/2+29, m_iGodY[1]+16+m_iGodY[2], 548, 508, 0);
			g.drawScaledImage(img[23], m_iRetina4inchX/2+172, m_iGodY[1]+283, 768, 256, 0);

			// In phase 3 all four items are shown with their press animations; from phase 4 only
			// the chosen m_iGodItemSelect remains.
			if(m_iGodCount[1] <= 3)
			{
				g.drawScaledImage(img[25], m_iRetina4inchX/2+246-m_iButtonAnimation[m_iGBAC[1]]/2, m_iGodY[1]+345-m_iButtonAnimation[m_iGBAC[1]]/2, m_iButtonAnimation[m_iGBAC[1]]+96, m_iButtonAnimation[m_iGBAC[1]]+96, 0);
				g.drawScaledImage(img[25], m_iRetina4inchX/2+426-m_iButtonAnimation[m_iGBAC[2]]/2, m_iGodY[1]+345-m_iButtonAnimation[m_iGBAC[2]]/2-10, m_iButtonAnimation[m_iGBAC[2]]+96, m_iButtonAnimation[m_iGBAC[2]]+96, 1);
				g.drawScaledImage(img[25], m_iRetina4inchX/2+606-m_iButtonAnimation[m_iGBAC[3]]/2, m_iGodY[1]+345-m_iButtonAnimation[m_iGBAC[3]]/2, m_iButtonAnimation[m_iGBAC[3]]+96, m_iButtonAnimation[m_iGBAC[3]]+96, 2);
				// During tutorial step 2, an arrow bobs over the fourth item and its hint text is
				// drawn in yellow; the arrow is hidden while the dialog is open.
				if(!m_bGodFlag[1] && m_iTutorialSave[9] == 2)
					g.drawScaledImage(imgArrow, m_iRetina4inchX/2 + 786, (int)(235 + 10.f*aMath.sin(m_iGodCount[28]*30)), 96, 96, 0);
				if(m_iTutorialSave[9] == 2){
					g.setColor(255, 255, 0);
					g.drawString(text[6], m_iRetina4inchX/2+834, m_iGodY[1]+505, 1);
					g.setColor(255, 255, 255);
				}
				g.drawScaledImage(img[25], m_iRetina4inchX/2+786-m_iButtonAnimation[m_iGBAC[4]]/2, m_iGodY[1]+345-m_iButtonAnimation[m_iGBAC[4]]/2-10, m_iButtonAnimation[m_iGBAC[4]]+96, m_iButtonAnimation[m_iGBAC[4]]+96, 3);
			}

			else
			{
				if(m_iGodItemSelect == 0)
					g.drawScaledImage(img[25], m_iRetina4inchX/2+246-m_iButtonAnimation[m_iGBAC[1]]/2, m_iGodY[1]+345-m_iButtonAnimation[m_iGBAC[1]]/2, m_iButtonAnimation[m_iGBAC[1]]+96, m_iButtonAnimation[m_iGBAC[1]]+96, 0);
				else if(m_iGodItemSelect == 1)
					g.drawScaledImage(img[25], m_iRetina4inchX/2+426-m_iButtonAnimation[m_iGBAC[2]]/2, m_iGodY[1]+345-m_iButtonAnimation[m_iGBAC[2]]/2-10, m_iButtonAnimation[m_iGBAC[2]]+96, m_iButtonAnimation[m_iGBAC[2]]+96, 1);
				else if(m_iGodItemSelect == 2)
					g.drawScaledImage(img[25], m_iRetina4inchX/2+606-m_iButtonAnimation[m_iGBAC[3]]/2, m_iGodY[1]+345-m_iButtonAnimation[m_iGBAC[3]]/2, m_iButtonAnimation[m_iGBAC[3]]+96, m_iButtonAnimation[m_iGBAC[3]]+96, 2);
				else if(m_iGodItemSelect == 3)
					g.drawScaledImage(img[25], m_iRetina4inchX/2+786-m_iButtonAnimation[m_iGBAC[4]]/2, m_iGodY[1]+345-m_iButtonAnimation[m_iGBAC[4]]/2-10, m_iButtonAnimation[m_iGBAC[4]]+96, m_iButtonAnimation[m_iGBAC[4]]+96, 3);
			}

			if(m_iGodCount[1] <= 3)
			{
				// Each price is drawn after a food icon, using the digit count as elsewhere. For
				// 300, temp2 ends at 1000 and temp3 at -2, and subtracting 2 more puts the icon
				// four 14 px steps left; the digits then start at temp3 = 0, 28 px apart. Items
				// are 180 px apart, and odd ones sit 10 px higher.
				for(int p=0; p<arraySize(m_iCatFoodGMoney); p++)
				{
					int temp2, temp3;
					temp2 = 10; temp3 = 0;
					while(temp2 <= m_iCatFoodGMoney[p])
					{
	                    temp2 *= 10; temp3--;
					}
					temp3-=2;
					if(p%2 == 0)
						g.drawScaledImage(img[21], m_iRetina4inchX/2+294+p*180+temp3*14-27, m_iGodY[1]+463, 55, 42, 21); // 돈 표시
					else
						g.drawScaledImage(img[21], m_iRetina4inchX/2+294+p*180+temp3*14-27, m_iGodY[1]+453, 55, 42, 21); // 돈 표시
					temp3+=4;
					while(temp2/10 >= 1)
					{
						if(p%2 == 0)
							g.drawImage(img[4], m_iRetina4inchX/2+294+p*180+temp3*14-27, m_iGodY[1]+462, m_iCatFoodGMoney[p]/(temp2/10)%10);
						else
							g.drawImage(img[4], m_iRetina4inchX/2+294+p*180+temp3*14-27, m_iGodY[1]+452, m_iCatFoodGMoney[p]/(temp2/10)%10);
						temp3+=2;
						temp2/=10;
					}
				}
			}
			else
			{
				for(int p=0; p<arraySize(m_iCatFoodGMoney); p++)
				{
					// From phase 4 only the chosen item's price is drawn, at the same spot.
					if(m_iGodItemSelect == p){
						int temp2, temp3;
						temp2 = 10; temp3 = 0;
						while(temp2 <= m_iCatFoodGMoney[p])
						{
		                    temp2 *= 10; temp3--;
						}
						temp3-=2;
						if(p%2 == 0)
							g.drawScaledImage(img[21], m_iRetina4inchX/2+294+p*180+temp3*14-27, m_iGodY[1]+463, 55, 42, 21); // 돈 표시
						else
							g.drawScaledImage(img[21], m_iRetina4inchX/2+294+p*180+temp3*14-27, m_iGodY[1]+453, 55, 42, 21); // 돈 표시
						temp3+=4;
						while(temp2/10 >= 1)
						{
							if(p%2 == 0)
								g.drawImage(img[4], m_iRetina4inchX/2+294+p*180+temp3*14-27, m_iGodY[1]+462, m_iCatFoodGMoney[p]/(temp2/10)%10);
							else
								g.drawImage(img[4], m_iRetina4inchX/2+294+p*180+temp3*14-27, m_iGodY[1]+452, m_iCatFoodGMoney[p]/(temp2/10)%10);
							temp3+=2;
							temp2/=10;
						}
					}
				}
			}
		}

		if(m_iGodCount[1] >= 3)
		{
			// The speech box is drawn at alpha 165, and alpha is reset to 255 before the texts:
			// god lines in slots 0 and 1 and the god's name in slot 2.
			g.setImageAlpha(165);
			g.drawScaledImage(img[24], m_iRetina4inchX/2+212, m_iGodY[1]+33, 700, 112, 1);

			g.setImageAlpha(255);
			g.setColor(255, 255, 255);
			g.drawString(text[0], m_iRetina4inchX/2+579, m_iGodY[1]+55, 1);
			g.drawString(text[1], m_iRetina4inchX/2+579, m_iGodY[1]+91, 1);
			g.drawString(text[2], m_iRetina4inchX/2+555, m_iGodY[1]+299, 1);

			if(m_iGodCount[1] <= 3)
			{
				g.drawScaledImage(img[21], 4-m_iButtonAnimation[m_iGBAC[5]]/2, 541-m_iButtonAnimation[m_iGBAC[5]]/2, m_iButtonAnimation[m_iGBAC[5]]+95, m_iButtonAnimation[m_iGBAC[5]]+95, 9);
				g.drawScaledImage(img[21], 8-m_iButtonAnimation[m_iGBAC[5]]/2, 558-m_iButtonAnimation[m_iGBAC[5]]/2, m_iButtonAnimation[m_iGBAC[5]]+84, m_iButtonAnimation[m_iGBAC[5]]+60, 3);
				// The back button's pressed highlight appears only from tutorial step 3, and never
				// while a popup or fade is up.
				if(m_iTutorialSave[9] >= 3)
				{
					if(isTouch() && SquareCollision(m_iGodPushButton[5][0], m_iGodPushButton[5][1], m_iGodPushButton[5][2], m_iGodPushButton[5][3]) && !m_bPopUpFlag && !m_bFadeFlag)
						g.drawScaledImage(img[21], 3, 540, 96, 96, m_iGodCount[2]%4/2+12);
				}

				g.drawScaledImage(img[21], m_iRetina4inchX+688-m_iButtonAnimation[m_iBAC[14]]/2, 593-m_iButtonAnimation[m_iBAC[14]]/2, m_iButtonAnimation[m_iBAC[14]]+55, m_iButtonAnimation[m_iBAC[14]]+42, 21); // 돈 표시
				g.drawScaledImage(img[21], m_iRetina4inchX+733-m_iButtonAnimation[m_iBAC[14]]/2, 610-m_iButtonAnimation[m_iBAC[14]]/2, m_iButtonAnimation[m_iBAC[14]]+27, m_iButtonAnimation[m_iBAC[14]]+26, 18); // 돈 표시
				// Cat food is drawn right to left from x 924, as in GameLoseDraw.
				int temp = m_iCatFoodSave.get();
				int temp3 = 0;
				do{
					g.drawImage(img[4], m_iRetina4inchX+924-temp3*29, 592, temp%10);
					temp/=10;
					temp3++;
				}while(temp>0);

				g.drawScaledImage(img[21], m_iRetina4inchX+610, 607, 76, 25, 24);
			}

		}

		// The purchase dialog shows the chosen item's icon, name, two explanation lines, its price
		// and the buy button. From tutorial step 3, when buying starts to cost food, a
		// half-transparent black copy covers the button whenever the food is below the price.
		if(m_bGodFlag[1])
		{
			g.drawScaledImage(img[23], m_iRetina4inchX/2+113, 197, 768, 384, 0);
			g.drawScaledImage(img[21], m_iRetina4inchX/2+803-m_iButtonAnimation[m_iGBAC[7]]/2, 173-m_iButtonAnimation[m_iGBAC[7]]/2-16, m_iButtonAnimation[m_iGBAC[7]]+95, m_iButtonAnimation[m_iGBAC[7]]+95, 9);
			g.drawScaledImage(img[21], m_iRetina4inchX/2+808-m_iButtonAnimation[m_iGBAC[7]]/2, 190-m_iButtonAnimation[m_iGBAC[7]]/2-16, m_iButtonAnimation[m_iGBAC[7]]+84, m_iButtonAnimation[m_iGBAC[7]]+60, 11);
			if(m_iTutorialSave[9] >= 3)
			{
				if(isTouch() && SquareCollision(m_iGodPushButton[7][0], m_iGodPushButton[7][1], m_iGodPushButton[7][2], m_iGodPushButton[7][3]) && !m_bPopUpFlag && !m_bFadeFlag)
					g.drawScaledImage(img[21], m_iRetina4inchX/2+802, 156, 96, 96, m_iGodCount[2]%4/2+12);
			}
			g.drawScaledImage(img[25], m_iRetina4inchX/2+220, 284, 96, 96, m_iGodItemSelect);

			g.drawScaledImage(img2[2], m_iRetina4inchX/2+422-m_iButtonAnimation[m_iGBAC[6]]/2, 321-m_iButtonAnimation[m_iGBAC[6]]/2, m_iButtonAnimation[m_iGBAC[6]]+381, m_iButtonAnimation[m_iGBAC[6]]+72, 3);
			g.drawScaledImage(img[24], m_iRetina4inchX/2+485-m_iButtonAnimation[m_iGBAC[6]]/2, 329-m_iButtonAnimation[m_iGBAC[6]]/2, m_iButtonAnimation[m_iGBAC[6]]+254, m_iButtonAnimation[m_iGBAC[6]]+55, 0);
			if(m_iTutorialSave[9] >= 3)
			{
				if(m_iCatFoodSave.get() < m_iCatFoodGMoney[m_iGodItemSelect]){
					g.setImageColor(0, 0, 0);
					g.setImageAlpha(127);
					g.drawScaledImage(img2[2], m_iRetina4inchX/2+422-m_iButtonAnimation[m_iGBAC[6]]/2, 321-m_iButtonAnimation[m_iGBAC[6]]/2, m_iButtonAnimation[m_iGBAC[6]]+381, m_iButtonAnimation[m_iGBAC[6]]+72, 3);
					g.setImageColor(255, 255, 255);
					g.setImageAlpha(255);
				}
			}
			g.setColor(255, 255, 255);

			if(isTouch() && SquareCollision(m_iGodPushButton[6][0], m_iGodPushButton[6][1], m_iGodPushButton[6][2], m_iGodPushButton[6][3]) && !m_bPopUpFlag && !m_bFadeFlag)
				g.drawScaledImage(img2[2], m_iRetina4inchX/2+422, 321, 381, 72, m_iCount[5]%4/2+4);

			// The price sits in the dialog at x 268, with the same digit layout as the item row.
			int temp2, temp3;
			temp2 = 10; temp3 = 0;
			while(temp2 <= m_iCatFoodGMoney[m_iGodItemSelect])
			{
	            temp2 *= 10; temp3--;
			}
			temp3-=2;
			g.drawScaledImage(img[21], m_iRetina4inchX/2+268+temp3*14-27, m_iGodY[1]+389, 55, 42, 21); // 돈 표시
			temp3+=4;
			while(temp2/10 >= 1)
			{
				g.drawImage(img[4], m_iRetina4inchX/2+268+temp3*14-27, m_iGodY[1]+388, m_iCatFoodGMoney[m_iGodItemSelect]/(temp2/10)%10);
				temp3+=2;
				temp2/=10;
			}

			g.drawString(text[3], m_iRetina4inchX/2+500, 230, 1);
            g.drawString(text[4], m_iRetina4inchX/2+499, 468, 1);
            g.drawString(text[5], m_iRetina4inchX/2+499, 504, 1);

			// At tutorial step 2 the arrow points at the buy button.
			if(m_iTutorialSave[9] == 2)
				g.drawScaledImage(imgArrow, m_iRetina4inchX/2+564, (int)(211 + 10.f*aMath.sin(m_iGodCount[28]*30)), 96, 96, 0);
		}

		if(m_iGodCount[1] == 5)
		{
			// Item 0 plays its main animation, then the second model up to three times: 300 px
			// left, 300 px right and centred, each drawn while its counter is between 1 and the
			// animation length.
			if(m_iGodItemSelect == 0){
				if(m_iGodCount[6] < m_gAnim[1][0].getLength())
				{
					m_gModel[1][0].setAction(m_gAnim[1][0], m_iGodCount[6]);
					g.drawModel(m_gModel[1][0], 0, 0);
				}
				if(m_iGodCount[7]>=1 && m_iGodCount[7] < m_gAnim[1][1].getLength())
				{
					m_gModel[1][1].setAction(m_gAnim[1][1], m_iGodCount[7]);
					g.drawModel(m_gModel[1][1], m_iRetina4inchX/2-300, 0);
				}
				if(m_iGodCount[8]>=1 && m_iGodCount[8] < m_gAnim[1][1].getLength())
				{
					m_gModel[1][1].setAction(m_gAnim[1][1], m_iGodCount[8]);
					g.drawModel(m_gModel[1][1], m_iRetina4inchX/2+300, 0);
				}
				if(m_iGodCount[9]>=1 && m_iGodCount[9] < m_gAnim[1][1].getLength())
				{
					m_gModel[1][1].setAction(m_gAnim[1][1], m_iGodCount[9]);
					g.drawModel(m_gModel[1][1], 0, 0);
				}
			}
			else if(m_iGodItemSelect == 1){
				if(m_iGodCount[6] < m_gAnim[2][0].getLength())
				{
					m_gModel[2][0].setAction(m_gAnim[2][0], m_iGodCount[6]);
					g.drawModel(m_gModel[2][0], m_iRetina4inchX/2+0, 0);
				}
				if(m_iGodCount[7] >= 1 && m_iGodCount[7] < m_gAnim[2][1].getLength())
				{
					m_gModel[2][1].setAction(m_gAnim[2][1], m_iGodCount[7]);
					g.drawModel(m_gModel[2][1], m_iRetina4inchX/2+0, 0);
				}
				// Item 1 darkens the screen with alpha m_iGodCount[8] - m_iGodCount[9].
				g.setColor(0, 0, 0, m_iGodCount[8]-m_iGodCount[9]);
				g.fillRect(0, 0-m_iiPad_Y, getWidth(), getHeight());
			}
			else if(m_iGodItemSelect == 2){
				if(m_iGodCount[6] < m_gAnim[0][0].getLength())
				{
					m_gModel[0][0].setAction(m_gAnim[0][0], m_iGodCount[6]);
					g.drawModel(m_gModel[0][0], m_iRetina4inchX/2+0, 0);
				}
				// Item 2 draws up to ten strikes, each at its random m_iGodEX offset times 40 px
				// and m_iGodEY offset times 30 px.
				for(int i=0; i<10; i++)
				{
					if(m_iGodCount[7+i]>=1 && m_iGodCount[7+i] < m_gAnim[0][1].getLength())
					{
						m_gModel[0][1].setAction(m_gAnim[0][1], m_iGodCount[7+i]);
						g.drawModel(m_gModel[0][1], m_iRetina4inchX/2+m_iGodEX[0+i]*40, m_iGodEY[0+i]*30);
					}
				}
			}
			else if(m_iGodItemSelect == 3){
				m_gModel[3][0].setAction(m_gAnim[3][0], m_iGodCount[6]);
				g.drawModel(m_gModel[3][0], m_iRetina4inchX/2+0, 0);

				m_iTmp[1] = m_iGodX[0]+8;	// 쪽지 글자 표시
				m_iTmp[2] = m_iGodY[2]+64;
				// The value shown is fixed at 6000, so the three parts come out as 01, 00 and 00.
				// 6000/6000 is 1; 6000 divides evenly, so the middle part keeps the leftover 0;
				// and 6000 itself yields two 0 digits. All are faded in by alpha m_iGodCount[7],
				// and a value under 1000 would tint them red.
				m_iTmp[3] = 6000;
				if(m_iTmp[3] < 1000)
					g.setImageColor(255, 0, 0);
				else
					g.setImageColor(255, 255, 255);
				g.setImageAlpha(m_iGodCount[7]);
				// two digits drawn right to left, then the separator
				int temp = m_iTmp[3]/6000;
				int temp2 = 2;
				m_iTmp[1] += 24;
				while(true)
				{
					g.drawScaledImage(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y, 24, 46, (temp%10)+83);
					temp/=10;
					if(--temp2 <= 0)
						break;
					m_iTmp[1]-=24;
				}
				m_iTmp[1]+=48;
				g.drawScaledImage(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y, 27, 46, 93);
				m_iTmp[1]+=27;
				if(m_iTmp[3]%6000 != 0){
					temp = m_iTmp[3]/100;
				}
				temp2 = 2;
				m_iTmp[1] += 24;
				while(true)
				{
					g.drawScaledImage(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y, 24, 46, (temp%10)+83);
					temp/=10;
					if(--temp2 <= 0)
						break;
					m_iTmp[1]-=24;
				}
				m_iTmp[1]+=48;
				g.drawScaledImagef(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y+46-38.333332f, 22.5f, 38.333332f, 93);
				m_iTmp[1]+=22;
				temp = m_iTmp[3];
				temp2 = 2;
				m_iTmp[1]+=20;
				do
				{
					g.drawScaledImagef(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y+46-38.333332f, 20.0f, 38.333332f, (temp%10)+83);
					temp/=10;
					temp2--;
					m_iTmp[1]-=20;
				}while(temp2>0);
				g.setImageAlpha(255);
				g.setImageColor(255, 255, 255);
			}
		}
	}

	
	// Per-frame update of the god event: intro animation, item selection, the chosen item's effect
	// and the camera zoom. Returns false when the frame should stop after this call.
	boolean GodUpdate(GL10 gl){
    	// Phase 0 spins the god: the spin speed m_fGodAngle[1] grows by 0.5 a frame, and phase 1
    	// starts when it reaches 30, after 60 frames, with the message timer at 300 and the god
    	// texts set.
    	if(m_iGodCount[1]==0){
    		m_fGodAngle[1]+=0.5f;
    		m_fGodAngle[0]+=m_fGodAngle[1];
    		m_iGodY[0]-=1;
    		if(m_fGodAngle[1]>=30){
    			m_iGodCount[1]=1;
    			m_iGodY[0]=-100;
    			
	    		for(int i=0;i<arraySize(text);i++){
	                if(text[i].isCreated())text[i].release();
	            }
	            m_iGodCount[3]=300;
	            text[0].setText(m_sGod1[0][0], "FONT_SYSTEM_BOLD", 30, 1);
	            text[1].setText(m_sGod1[0][1], "FONT_SYSTEM_BOLD", 30, 1);
	            text[2].setText(m_sGodName, "FONT_SYSTEM_BOLD", 30, 1);
	            
	            
	            text[6].setText(m_sGod1[2][0], "FONT_SYSTEM_BOLD", 20, 1);
    		}
    	}
    	else if(m_iGodCount[1]==1){
    		// Phase 1 drops the god with a gravity of 40 a frame while the overlay darkens by 20 a
    		// frame. Once past 178 the overlay is held at 178, on the ninth frame, and the panel
    		// starts 600 px above for phase 2.
    		m_iGodVY[0]+=40;
    		m_iGodY[0]+=m_iGodVY[0];
    		
    		m_iGodCount[0] += 20;
    		
    		if(m_iGodCount[0]>178){
    			m_iGodCount[0]=178;
    			
    			m_iGodCount[1]=2;
    			m_iGodY[1]=-600;
    			m_fGodAngle[0]=0;
    			
    		}
    	}
    	else if(m_iGodCount[1]==2){
    		m_iGodY[1] *= 0.7;
    		
    		if(m_iGodY[1]>=0){
    			m_iGodY[1]=0;
    			
    			m_iGodCount[1]=3;
    		}
    	}
    	else if(m_iGodCount[1]==3){
    		m_fGodAngle[0]+=6;
    		m_iGodY[2] = (int) (10*aMath.sin(m_fGodAngle[0]));
    		
    		if(m_iTutorialSave[9]==0){
    			m_iGodCount[27]++;
    			
    			if(m_iGodCount[27]>=60){
    				onDraw();
    				m_iGodCount[27]=0;
    				m_iTutorialSave[9]=1;
    				m_bTutorialFlag=true;
    				for(int i=0;i<arraySize(m_iTutorialTime);i++)m_iTutorialTime[i]=0;
    				
    				return false;
    			}
    		}
    		
    		if(m_iTutorialSave[9]>=2){
    			m_iGodCount[28]++;
    			
    			if(m_iGBAC[1]>=1){
        			m_iGBAC[1]++;
        			if(m_iGBAC[1]>arraySize(m_iButtonAnimation)-1){
        				m_iGBAC[1]=0;
        				
        				m_iGodItemSelect=0;
        				m_bGodFlag[1]=true;
        				
        				if(m_iTutorialSave[9]>=3 && m_iCatFoodSave.get()<m_iCatFoodGMoney[m_iGodItemSelect]){
        					m_iGodCount[3]=300;
        		            text[0].setText(m_sGod3[0][0], "FONT_SYSTEM_BOLD", 30, 1);
        		            text[1].setText(m_sGod3[0][1], "FONT_SYSTEM_BOLD", 30, 1);
        				}
        				
        				text[3].setText(m_sGodItemName[m_iGodItemSelect], "FONT_SYSTEM_BOLD", 30, 1);
        	            text[4].setText(m_sGodItemExplanation[m_iGodItemSelect][0], "FONT_SYSTEM_BOLD", 30, 1);
        	            text[5].setText(m_sGodItemExplanation[m_iGodItemSelect][1], "FONT_SYSTEM_BOLD", 30, 1);
        			}
        		}
        		else if(m_iGBAC[2]>=1){
        			m_iGBAC[2]++;
        			if(m_iGBAC[2]>arraySize(m_iButtonAnimation)-1){
        				m_iGBAC[2]=0;
        				
        				m_iGodItemSelect=1;
        				m_bGodFlag[1]=true;
        				if(m_iTutorialSave[9]>=3 && m_iCatFoodSave.get()<m_iCatFoodGMoney[m_iGodItemSelect]){
        					m_iGodCount[3]=300;
        		            text[0].setText(m_sGod3[0][0], "FONT_SYSTEM_BOLD", 30, 1);
        		            text[1].setText(m_sGod3[0][1], "FONT_SYSTEM_BOLD", 30, 1);
        				}
        				text[3].setText(m_sGodItemName[m_iGodItemSelect], "FONT_SYSTEM_BOLD", 30, 1);
        	            text[4].setText(m_sGodItemExplanation[m_iGodItemSelect][0], "FONT_SYSTEM_BOLD", 30, 1);
        	            text[5].setText(m_sGodItemExplanation[m_iGodItemSelect][1], "FONT_SYSTEM_BOLD", 30, 1);
        			}
        		}
        		else if(m_iGBAC[3]>=1){
        			m_iGBAC[3]++;
        			if(m_iGBAC[3]>arraySize(m_iButtonAnimation)-1){
        				m_iGBAC[3]=0;
        				
        				m_iGodItemSelect=2;
        				m_bGodFlag[1]=true;
        				if(m_iTutorialSave[9]>=3 && m_iCatFoodSave.get()<m_iCatFoodGMoney[m_iGodItemSelect]){
        					m_iGodCount[3]=300;
        		            text[0].setText(m_sGod3[0][0], "FONT_SYSTEM_BOLD", 30, 1);
        		            text[1].setText(m_sGod3[0][1], "FONT_SYSTEM_BOLD", 30, 1);
        				}
        				text[3].setText(m_sGodItemName[m_iGodItemSelect], "FONT_SYSTEM_BOLD", 30, 1);
        	            text[4].setText(m_sGodItemExplanation[m_iGodItemSelect][0], "FONT_SYSTEM_BOLD", 30, 1);
        	            text[5].setText(m_sGodItemExplanation[m_iGodItemSelect][1], "FONT_SYSTEM_BOLD", 30, 1);
        			}
        		}
        		else if(m_iGBAC[4]>=1){
        			m_iGBAC[4]++;
        			if(m_iGBAC[4]>arraySize(m_iButtonAnimation)-1){
        				m_iGBAC[4]=0;
        				
        				m_iGodItemSelect=3;
        				m_bGodFlag[1]=true;
        				if(m_iTutorialSave[9]>=3 && m_iCatFoodSave.get()<m_iCatFoodGMoney[m_iGodItemSelect]){
        					m_iGodCount[3]=300;
        		            text[0].setText(m_sGod3[0][0], "FONT_SYSTEM_BOLD", 30, 1);
        		            text[1].setText(m_sGod3[0][1], "FONT_SYSTEM_BOLD", 30, 1);
        				}
        				text[3].setText(m_sGodItemName[m_iGodItemSelect], "FONT_SYSTEM_BOLD", 30, 1);
        	            text[4].setText(m_sGodItemExplanation[m_iGodItemSelect][0], "FONT_SYSTEM_BOLD", 30, 1);
        	            text[5].setText(m_sGodItemExplanation[m_iGodItemSelect][1], "FONT_SYSTEM_BOLD", 30, 1);
        			}
        		}
        		else if(m_iGBAC[5]>=1){
        			m_iGBAC[5]++;
        			if(m_iGBAC[5]>arraySize(m_iButtonAnimation)-1){
        				m_iGBAC[5]=0;
        				
        				onDraw();
        				for(int i=0;i<arraySize(m_bGodFlag);i++)m_bGodFlag[i]=false;
        				
        				for(int i=0;i<arraySize(m_iGodCount);i++)m_iGodCount[i]=0;
        				for(int i=0;i<arraySize(m_iGodX);i++)m_iGodX[i]=0;
        				for(int i=0;i<arraySize(m_iGodVX);i++)m_iGodVX[i]=0;
        				for(int i=0;i<arraySize(m_iGodY);i++)m_iGodY[i]=0;
        				for(int i=0;i<arraySize(m_iGodVY);i++)m_iGodVY[i]=0;
        				for(int i=0;i<arraySize(m_iGodEX);i++)m_iGodEX[i]=0;
        				for(int i=0;i<arraySize(m_iGodEY);i++)m_iGodEY[i]=0;
        				for(int i=0;i<arraySize(m_fGodAngle);i++)m_fGodAngle[i]=0;
        				
        				for(int i=0;i<arraySize(text);i++){
        	                if(text[i].isCreated())text[i].release();
        	            }
        				
        				text[0].setText(m_sWarning1[5], "FONT_SYSTEM_BOLD", 30, 1);
    	            	for(int i=0;i<4;i++)text[i+1].setText(m_sStageFirstMessage[0][i], "FONT_SYSTEM_BOLD", 30, 1);
    	            	for(int i=0;i<arraySize(m_sOption[1]);i++)text[i+10].setText(m_sOption[1][i], "FONT_SYSTEM_BOLD", 30, 1);
    	            	
    	            	m_iTmp[0]=0;
    	            	for(int i=0;i<10;i++){
    	            		if(m_iStageLv==i){
    	            			if(m_iFlag1[0]==47){
    	            				m_iTmp[0]=i;
    	            				break;
    	            			}
    	            		}
    	            	}
    	            	
    	            	if(m_iTmp[0]>=1)m_iTmp[0]++;
    	            	
    	            	if(m_bKerihimeFlag==true && (m_iFlag1[0]==49 || m_iFlag1[0]==50))m_iTmp[0]=2;
    	                
    	            	if(m_iBGMFade[4]==0){
    						aSound.getInstance().stop(-1);
    						if(m_iStageLv<3){
    							aSound.getInstance().play(m_iStageBGM[(m_iFlag1[0]+m_iTmp[0])*3+0]);
    						}
    						else{
    							aSound.getInstance().play(m_iMapStageData[m_iFlag1[0]][m_iTmp[0]*3+2]);
    						}
    	    			}
    	    			else{
    	    				aSound.getInstance().stop(-1);
    	    				if(m_iStageLv<3){
    							aSound.getInstance().play(m_iStageBGM[(m_iFlag1[0]+m_iTmp[0])*3+2]);
    						}
    						else{
    							aSound.getInstance().play(m_iMapStageData[m_iFlag1[0]][m_iTmp[0]*3+2+2]);
    						}
    	    			}
    	            	
    	            	return false;
        			}
        		}
        		else if(m_iGBAC[6]>=1){
        			m_iGBAC[6]++;
        			if(m_iGBAC[6]>arraySize(m_iButtonAnimation)-1){
        				m_iGBAC[6]=0;
        				
        				if(m_iTutorialSave[9]>=3){
        					// 资源不足
        	            	if(m_iCatFoodSave.get()<m_iCatFoodGMoney[m_iGodItemSelect]){
								onDraw();
        						m_bPopUpFlag=true;
								if(isShowNotGold_stage && isShowIAP_telecom3) {
									m_iPopUpType=60000;
									ShowState = 1;
								} else {
									m_iPopUpType=1;
								}
        						
        						return false;
        					}
							else{
        						m_iCatFoodSave.sub(m_iCatFoodGMoney[m_iGodItemSelect]);
        						
        						if(m_iFirstGodUse.get()==0){
        							Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "FIRST_GOD_STAGE", "" + m_iStageSelect);
        							m_iFirstGodUse.add(1);
        						}
        						
        						Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "GOD_" + m_iGodItemSelect + "_TIMES");
        	            	
        	            	
        	            	if(m_iFirstSave==0){
        						godCountSave[0]++;
        						if(godCountSave[0]>=999999999)godCountSave[0]=999999999;
        					}
        	            	if(m_iStageLv==0){
    	            			if(m_iFlag1[0]==5){
    	            				godCountSave[1]++;
    	            				if(godCountSave[1]>=999999999)godCountSave[1]=999999999;
    	            			}
    	            			else if(m_iFlag1[0]==6){
    	            				godCountSave[2]++;
    	            				if(godCountSave[2]>=999999999)godCountSave[2]=999999999;
    	            			}
    	            		}
        	            	if(m_iStageLv==2){
    	            			if(m_iFlag1[0]==46){
    	            				godCountSave[3]++;
    	            				if(godCountSave[3]>=999999999)godCountSave[3]=999999999;
    	            			}
    	            		}
        	            	if(m_iStageLv==0){
    	            			if(m_iFlag1[0]==47){
    	            				godCountSave[4]++;
    	            				if(godCountSave[4]>=999999999)godCountSave[4]=999999999;
    	            			}
    	            		}
    	            		else if(m_iStageLv==1){
    	            			if(m_iFlag1[0]==47){
    	            				godCountSave[5]++;
    	            				if(godCountSave[5]>=999999999)godCountSave[5]=999999999;
    	            			}
    	            		}
    	            		else if(m_iStageLv==2){
    	            			if(m_iFlag1[0]==47){
    	            				godCountSave[6]++;
    	            				if(godCountSave[6]>=999999999)godCountSave[6]=999999999;
    	            			}
    	            		}
        						
        						text[0].setText(m_sGod4[0][0], "FONT_SYSTEM_BOLD", 30, 1);
        			            text[1].setText(m_sGod4[0][1], "FONT_SYSTEM_BOLD", 30, 1);
        						
        			            m_bGodFlag[1]=false;
        						    m_iGodCount[1]=4;
        			            save4();
        					}
        				}
        				else{
        					text[0].setText(m_sGod4[0][0], "FONT_SYSTEM_BOLD", 30, 1);
        		            text[1].setText(m_sGod4[0][1], "FONT_SYSTEM_BOLD", 30, 1);
        					m_iTutorialSave[9]=3;
        		            
        		            m_bGodFlag[1]=false;
    						    m_iGodCount[1]=4;
        		            save4();
        				}
        			}
        		}
        		else if(m_iGBAC[7]>=1){
        			m_iGBAC[7]++;
        			if(m_iGBAC[7]>arraySize(m_iButtonAnimation)-1){
        				m_iGBAC[7]=0;
        				
        				m_bGodFlag[1]=false;
        				if(m_iTutorialSave[9]>=3 && m_iCatFoodSave.get()<m_iCatFoodGMoney[m_iGodItemSelect]){
        					int iSelect=aMath.rand(arraySize(m_sGod2));
        		            
        		            text[0].setText(m_sGod2[iSelect][0], "FONT_SYSTEM_BOLD", 30, 1);
        		            text[1].setText(m_sGod2[iSelect][1], "FONT_SYSTEM_BOLD", 30, 1);
        				}
        			}
        		}
        		else if(m_iBAC[14]>=1){
        			m_iBAC[14]++;
        			if(m_iBAC[14]>arraySize(m_iButtonAnimation)-1){
        				m_iBAC[14]=0;
        				
        				if(m_iTutorialSave[8]==0){
        					onDraw();
        					m_iTutorialSave[8]=1;
    						m_bTutorialFlag=true;
    						for(int i=0;i<arraySize(m_iTutorialTime);i++)m_iTutorialTime[i]=0;
    						
    						aSound.getInstance().setBGMVolume(50);
        					
        					return false;
        				}
        				else{
        					if(m_iCatFoodSave.get()>=900000){
        						onDraw();
        						m_bPopUpFlag=true;
        						m_iPopUpType=10000;
        						
    							return false;
    						}
    						else{
    							onDraw();
    							browser_tag=0;
    							m_bNetworkFlag=true;
    	    					
    	    					return false;
    						}
        				}
        				
        				
        			}
        		}
        		else{
        			if(m_bGodFlag[1]==false){
        				if(m_iTutorialSave[9]>=3){
							if(isTouch() && SquareCollision(m_iGodPushButton[1][0],m_iGodPushButton[1][1],m_iGodPushButton[1][2],m_iGodPushButton[1][3])){
								if(m_bGSndPushFlag[1]==false){
									aSound.getInstance().play(10);
									m_bGSndPushFlag[1]=true;
								}
							}
							else
								m_bGSndPushFlag[1]=false;
							if(isTouch() && SquareCollision(m_iGodPushButton[2][0],m_iGodPushButton[2][1],m_iGodPushButton[2][2],m_iGodPushButton[2][3])){
								if(m_bGSndPushFlag[2]==false){
									aSound.getInstance().play(10);
									m_bGSndPushFlag[2]=true;
								}
							}
							else
								m_bGSndPushFlag[2]=false;
							if(isTouch() && SquareCollision(m_iGodPushButton[3][0],m_iGodPushButton[3][1],m_iGodPushButton[3][2],m_iGodPushButton[3][3])){
								if(m_bGSndPushFlag[3]==false){
									aSound.getInstance().play(10);
									m_bGSndPushFlag[3]=true;
								}
							}
							else
								m_bGSndPushFlag[3]=false;
        				}
            			if(m_iTutorialSave[9]>=2){
            				if(isTouch() && SquareCollision(m_iGodPushButton[4][0],m_iGodPushButton[4][1],m_iGodPushButton[4][2],m_iGodPushButton[4][3])){
    							if(m_bGSndPushFlag[4]==false){
    								aSound.getInstance().play(10);
    								m_bGSndPushFlag[4]=true;
    							}
    						}
    						else
    							m_bGSndPushFlag[4]=false;
            			}
        				
        				
        				if(m_iTutorialSave[9]>=3){
        					if(isTouchUp() && SquareCollision(m_iGodPushButton[1][0],m_iGodPushButton[1][1],m_iGodPushButton[1][2],m_iGodPushButton[1][3])){
        						aSound.getInstance().play(11);
        		            	m_iGBAC[1]++;
        					}
        					if(isTouchUp() && SquareCollision(m_iGodPushButton[2][0],m_iGodPushButton[2][1],m_iGodPushButton[2][2],m_iGodPushButton[2][3])){
        						aSound.getInstance().play(11);
        		            	m_iGBAC[2]++;
        					}
        					if(isTouchUp() && SquareCollision(m_iGodPushButton[3][0],m_iGodPushButton[3][1],m_iGodPushButton[3][2],m_iGodPushButton[3][3])){
        						aSound.getInstance().play(11);
        		            	m_iGBAC[3]++;
        					}
        				}
        				if(m_iTutorialSave[9]>=2){
        					if(isTouchUp() && SquareCollision(m_iGodPushButton[4][0],m_iGodPushButton[4][1],m_iGodPushButton[4][2],m_iGodPushButton[4][3])){
        						aSound.getInstance().play(11);
        		            	m_iGBAC[4]++;
        					}
        				}
        	        }
            		else{
            			if(isTouch() && SquareCollision(m_iGodPushButton[6][0],m_iGodPushButton[6][1],m_iGodPushButton[6][2],m_iGodPushButton[6][3])){
            				if(m_bGSndPushFlag[6]==false){
								aSound.getInstance().play(10);
								m_bGSndPushFlag[6]=true;
							}
            			}
            			else
            				m_bGSndPushFlag[6]=false;
            			
            			if(m_iTutorialSave[9]>=3){
            				if(isTouch() && SquareCollision(m_iGodPushButton[7][0],m_iGodPushButton[7][1],m_iGodPushButton[7][2],m_iGodPushButton[7][3])){
            					if(m_bGSndPushFlag[7]==false){
    								aSound.getInstance().play(10);
    								m_bGSndPushFlag[7]=true;
    							}
            				}
	        				else
	        					m_bGSndPushFlag[7]=false;
            			}
            			
	        			if(isTouchUp() && SquareCollision(m_iGodPushButton[6][0],m_iGodPushButton[6][1],m_iGodPushButton[6][2],m_iGodPushButton[6][3])){
	        				if(m_iTutorialSave[9]>=3){
	        					if(m_iCatFoodSave.get()>=m_iCatFoodGMoney[m_iGodItemSelect])aSound.getInstance().play(14);
	        					else
									aSound.getInstance().play(15);
	        				}
	        				else
	        					aSound.getInstance().play(14);
	        				
	        		    	m_iGBAC[6]++;
	        			}
	        			else if(isTouchUp() && SquareCollision(m_iGodPushButton[7][0],m_iGodPushButton[7][1],m_iGodPushButton[7][2],m_iGodPushButton[7][3])){
	        				if(m_iTutorialSave[9]>=3){
	        					aSound.getInstance().play(11);
	        		    		m_iGBAC[7]++;
	        				}
	        			}
            		}
            		if(m_iTutorialSave[9]>=3){
            			if(isTouch() && SquareCollision(m_iGodPushButton[5][0],m_iGodPushButton[5][1],m_iGodPushButton[5][2],m_iGodPushButton[5][3])){
							if(m_bGSndPushFlag[5]==false){
								aSound.getInstance().play(10);
								m_bGSndPushFlag[5]=true;
							}
						}
						else
							m_bGSndPushFlag[5]=false;
	            		if(isTouch() && SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3])){
	            			if(m_bSndPushFlag[14]==false){
								aSound.getInstance().play(10);
								m_bSndPushFlag[14]=true;
							}
	            		}
						else
							m_bSndPushFlag[14]=false;
						
	            		
	            		if(isTouchUp() && SquareCollision(m_iGodPushButton[5][0],m_iGodPushButton[5][1],m_iGodPushButton[5][2],m_iGodPushButton[5][3])){
					    	aSound.getInstance().play(11);
						    m_iGBAC[5]++;
						}
	            		else if(isBackKeyPressed() && m_bGodFlag[1]==false){
	            			m_iGBAC[5]=0;
	            			
	            			onDraw();
	    					for(int i=0;i<arraySize(m_bGodFlag);i++)m_bGodFlag[i]=false;
	    					
	    					for(int i=0;i<arraySize(m_iGodCount);i++)m_iGodCount[i]=0;
	    					for(int i=0;i<arraySize(m_iGodX);i++)m_iGodX[i]=0;
	    					for(int i=0;i<arraySize(m_iGodVX);i++)m_iGodVX[i]=0;
	    					for(int i=0;i<arraySize(m_iGodY);i++)m_iGodY[i]=0;
	    					for(int i=0;i<arraySize(m_iGodVY);i++)m_iGodVY[i]=0;
	    					for(int i=0;i<arraySize(m_iGodEX);i++)m_iGodEX[i]=0;
	    					for(int i=0;i<arraySize(m_iGodEY);i++)m_iGodEY[i]=0;
	    					for(int i=0;i<arraySize(m_fGodAngle);i++)m_fGodAngle[i]=0;
	    					
	    					for(int i=0;i<arraySize(text);i++){
	    		                if(text[i].isCreated())text[i].release();
	    		            }
	    					
	    					text[0].setText(m_sWarning1[5], "FONT_SYSTEM_BOLD", 30, 1);
	    	            	for(int i=0;i<4;i++)text[i+1].setText(m_sStageFirstMessage[0][i], "FONT_SYSTEM_BOLD", 30, 1);
	    	            	for(int i=0;i<arraySize(m_sOption[1]);i++)text[i+10].setText(m_sOption[1][i], "FONT_SYSTEM_BOLD", 30, 1);
	    	            	
	    	            	m_iTmp[0]=0;
	    	            	for(int i=0;i<10;i++){
	    	            		if(m_iStageLv==i){
	    	            			if(m_iFlag1[0]==47){
	    	            				m_iTmp[0]=i;
	    	            				break;
	    	            			}
	    	            		}
	    	            	}
	    	            	
	    	            	if(m_iTmp[0]>=1)m_iTmp[0]++;
	    	            	
	    	            	if(m_bKerihimeFlag==true && (m_iFlag1[0]==49 || m_iFlag1[0]==50))m_iTmp[0]=2;
	                        
	    	            	if(m_iBGMFade[4]==0){
	    						aSound.getInstance().stop(-1);
	    						if(m_iStageLv<3){
	    							aSound.getInstance().play(m_iStageBGM[(m_iFlag1[0]+m_iTmp[0])*3+0]);
	    						}
	    						else{
	    							aSound.getInstance().play(m_iMapStageData[m_iFlag1[0]][m_iTmp[0]*3+2]);
	    						}
	    	    			}
	    	    			else{
	    	    				aSound.getInstance().stop(-1);
	    	    				if(m_iStageLv<3){
	    							aSound.getInstance().play(m_iStageBGM[(m_iFlag1[0]+m_iTmp[0])*3+2]);
	    						}
	    						else{
	    							aSound.getInstance().play(m_iMapStageData[m_iFlag1[0]][m_iTmp[0]*3+2+2]);
	    						}
	    	    			}
	    	            	
	    	            	return false;
	            		}
	            		else if(isBackKeyPressed() && m_bGodFlag[1]==true){
	            			if(m_iTutorialSave[9]>=3){
	            				m_iGBAC[7]=0;
		        				m_bGodFlag[1]=false;
		        				if(m_iCatFoodSave.get()<m_iCatFoodGMoney[m_iGodItemSelect]){
		        					int iSelect=aMath.rand(arraySize(m_sGod2));
			        		        text[0].setText(m_sGod2[iSelect][0], "FONT_SYSTEM_BOLD", 30, 1);
			        		        text[1].setText(m_sGod2[iSelect][1], "FONT_SYSTEM_BOLD", 30, 1);
		        				}
	            			}
	            		}
	            		else if(isTouchUp() && SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3])){
	            			aSound.getInstance().play(11);
							m_iBAC[14]++;
	            		}
            		}
            	}
        		// Swap in a random god message every 300 frames
    			if(m_bGodFlag[1]==false){
    				m_iGodCount[3]--;
                	if(m_iGodCount[3]<=0){
                		int i = aMath.rand(arraySize(m_sGod2));
                        text[0].setText(m_sGod2[i][0], "FONT_SYSTEM_BOLD", 30, 1);
                        text[1].setText(m_sGod2[i][1], "FONT_SYSTEM_BOLD", 30, 1);
                        m_iGodCount[3]=300;       
                	}
        		}
    			else if(m_iTutorialSave[9]>=3)
    			{
    				if(m_iCatFoodSave.get()>=m_iCatFoodGMoney[m_iGodItemSelect]){
		    			m_iGodCount[3]--;
		            	if(m_iGodCount[3]<=0){
		            		int i = aMath.rand(arraySize(m_sGod2));
		                    text[0].setText(m_sGod2[i][0], "FONT_SYSTEM_BOLD", 30, 1);
		                    text[1].setText(m_sGod2[i][1], "FONT_SYSTEM_BOLD", 30, 1);
		                    m_iGodCount[3]=300;               	
		            	}
	            	}
    			}
    			else
    			{
    				m_iGodCount[3]--;
                	if(m_iGodCount[3]<=0){
                		int i = aMath.rand(arraySize(m_sGod2));
                        text[0].setText(m_sGod2[i][0], "FONT_SYSTEM_BOLD", 30,  1);
                        text[1].setText(m_sGod2[i][1], "FONT_SYSTEM_BOLD", 30,  1);
                        m_iGodCount[3]=300;       
                	}
    			}
    			
    		}
    	}
    	else if(m_iGodCount[1]==4){
    		m_iGodCount[5]++;
    		if(m_iGodCount[5]==1){
    			m_iGodY[1]=0;
    			m_iGodVY[1]=-2;
    		}
    		else if(m_iGodCount[5]<=50){
    			if(m_iGodCount[5]/10<=2){
    				if(m_iGodCount[5]%3==0)m_iGodY[1]-=1;
    			}
    			else if(m_iGodCount[5]/10<=3){
    				if(m_iGodCount[5]%2==0)m_iGodY[1]-=1;
    			}
    			else if(m_iGodCount[5]/10<=4){
    				m_iGodY[1]-=1;
    			}
    			else if(m_iGodCount[5]/10<=5){
    				m_iGodY[1]-=2;
    			}
    		}
    		else{
    			m_iGodY[1]+=m_iGodVY[1];
        		m_iGodVY[1]+=m_iGodVY[1];
    		}
    		
    		if(m_iGodY[1]<=-2000){
    			m_iGodCount[1]=5;
    		}
    	}
    	
    	if(m_iGodCount[1]==4 || m_iGodCount[1]==5){

    	    if(m_iGodCount[26]==0){
    	    	m_iGodCount[21]++;
	    		if(m_iGodCount[21]==1){
	    			m_iGodCount[20]=zoom_value-m_iFlag1[28]*100;
	    			m_iGodCount[22]=zoom_value;
	    			m_iGodCount[23]=m_iFlag1[5];
	    		}
	    		// Zoom out step by step, keeping the screen centre in place
		    	{
		    		m_iTmp[0] = zoom_value/100;
			    	m_iTmp[1] = zoom_value/100;
			    	float zoom_k = m_iTmp[0] / 100.0f;
			    	float OFFSET = 0.01f;
			    	float offset_k = 0;
			    	float addend_k = 0;
			    	
			    	zoom_value-=m_iGodCount[20]/200;
		            if(zoom_value<m_iFlag1[28]*100)zoom_value=m_iFlag1[28]*100;
		            else if(zoom_value>10000)zoom_value=10000;
		            m_iTmp[0] = zoom_value/100;
		            m_iTmp[2] = zoom_value/100;
		            
		            m_iTmp[0] = m_iTmp[1]-m_iTmp[2];
		            do{
		            	if(m_iTmp[0]>0){
		    	    		m_iTmp[0]--;
		    	    		if(offset_k!=0)addend_k -= OFFSET;
		    	    		offset_k -= OFFSET;
		    	    	} else if(m_iTmp[0]!=0){
		    	    		m_iTmp[0]++;
		    	    		if(offset_k!=0)addend_k += OFFSET;
		    	    		offset_k += OFFSET;
		    	    	}
		            	
		            	int iLeft = -((m_iFlag1[5]+5)/10);
                		int iCenter = (int) ((getWidth()/2/(zoom_k+offset_k)-iLeft));
               			m_iFlag1[5]=(int) -(((iCenter+iLeft)*(zoom_k+addend_k)/(zoom_k+offset_k)-iCenter)*10);
        	            if(m_iFlag1[5]<0)m_iFlag1[5]=0;
		            }while(m_iTmp[0]!=0);
		            
		            if(zoom_value<m_iFlag1[28]*100)zoom_value=m_iFlag1[28]*100;
		            else if(zoom_value>10000)zoom_value=10000;
		            m_iTmp[1] = zoom_value/100;
		            zoom_k = m_iTmp[1] / 100.0f;
		            
		            if(m_iFlag1[5]<0){
		            	m_iFlag1[5]=0;
		            	if(m_iFlag1[14]==0){
		            		m_iFlag1[12]=0;
		            	}
		            }
		            else if(m_iFlag1[5]>(int)((m_iData1[0]*zoom_k-9600)/zoom_k)){
		            	m_iFlag1[5]=(int)((m_iData1[0]*zoom_k-9600)/zoom_k);
		        		if(m_iFlag1[14]==0){
		            		m_iFlag1[12]=0;
		            	}
		            }
		    	}
    	    }
    	}
    	
    	if(m_iGodCount[1]==5){
    		m_iGodCount[6]++;
    		
    		int iTemp=0;
    		if(m_iGodItemSelect==0)iTemp=40;
    		
    		if(m_iGodCount[6]==1){
	        	if(m_iGodItemSelect==0){
	        		aSound.getInstance().play(35);
	        	}
	        	if(m_iGodItemSelect==1){
	        		aSound.getInstance().play(38);
	        	}
	        	if(m_iGodItemSelect==2){
	        		aSound.getInstance().play(39);
	        	}
	        	if(m_iGodItemSelect==3){
	        		aSound.getInstance().play(40);
	        	}
    		}
    		
    		if(m_iGodCount[6]>=m_gAnim[m_iGodNumber[m_iGodItemSelect]][0].getLength()-iTemp || (m_iGodNumber[m_iGodItemSelect]==3 && m_iGodCount[6]>=380)){
    			m_iGodCount[6]=m_gAnim[m_iGodNumber[m_iGodItemSelect]][0].getLength();
    			
    			boolean b=false;
    			if(m_iGodItemSelect==0){
    				m_iGodCount[7]++;
    				if(m_iGodCount[7]==1)aSound.getInstance().play(36);
    				if(m_iGodCount[7]==1+31)aSound.getInstance().play(37);
    				if(m_iGodCount[7]>=2+28){
    					m_iGodCount[8]++;
    					if(m_iGodCount[7]>=m_gAnim[1][1].getLength()){
    						m_iGodCount[7]=m_gAnim[1][1].getLength();
    					}
    				}
    				if(m_iGodCount[8]==1){
    					aSound.getInstance().play(36);
    				}
    				if(m_iGodCount[8]==1+31){
    					aSound.getInstance().play(37);
    				}
    				if(m_iGodCount[8]>=2+28){
    					m_iGodCount[9]++;
    					if(m_iGodCount[8]>=m_gAnim[1][1].getLength()){
    						m_iGodCount[8]=m_gAnim[1][1].getLength();
    					}
    				}
    				if(m_iGodCount[9]==1){
    					aSound.getInstance().play(36);
    				}
    				if(m_iGodCount[9]==1+31){
    					aSound.getInstance().play(37);
    				}
    				if(m_iGodCount[9]>=m_gAnim[1][1].getLength()){
    					m_iGodCount[9]=m_gAnim[1][1].getLength();
    					b=true;
    				}
    			}
    			else if(m_iGodItemSelect==1){
    				int iEnemy=0;
    				m_iGodCount[7]++;
    				if(m_iGodCount[7]==1){
    					m_iGodItemFlag[2]=1;
    					
    					if(m_iGodItemFlag[2]==1){
	    					for(int i=1;i<arraySize(m_iUnit[1]);i++){
	    						if(m_iUnit[1][i][0]!=0 && m_iUnit[1][i][1]!=4){
	    				            for(int j=0;j<10;j++){
	    				            	if(m_iEnemySelect[j]==m_iUnit[1][i][0]){
	    				            		iEnemy=j;
	    				            		break;
	    				            	}
	    				            }
	    				        	
	    				        	m_eModel[iEnemy].getCollision(0).getData().transform(m_eModel[iEnemy], m_eModel[iEnemy].getCollision(0).getX(), m_eModel[iEnemy].getCollision(0).getY(), result);
	    				        	
	    				        	// lowest HP the drain below may bring the unit to
	    				        	m_iUnit[1][i][30]=((result.x*10)+0);
	    				        	
	    				        	m_iUnit[1][i][32]=10;
	    				        	m_iUnit[1][i][31]=0;
	    				        	m_iUnit[1][i][33]=aMath.rand(60)+10;
	    						}
	    				    }
    					}
    				}
    				if(m_iGodCount[7]>=1){
    					for(int i=1;i<arraySize(m_iUnit[1]);i++){
    						if(m_iUnit[1][i][0]!=0 && m_iUnit[1][i][1]!=4){
	    						if(m_iUnit[1][i][31]>=m_iUnit[1][i][33]){
			    					m_iUnit[1][i][3]-=m_iUnit[1][i][32];
			    					m_iUnit[1][i][32]+=m_iUnit[1][i][32];
			    					if(m_iUnit[1][i][32]>=100000)m_iUnit[1][i][32]=1000000;
			    				}
			    				else
			    					m_iUnit[1][i][3]-=1;
			    				m_iUnit[1][i][31]++;
			    				
			    				if(m_iUnit[1][i][30]>=m_iUnit[1][i][3]){
	                    			m_iUnit[1][i][3]=m_iUnit[1][i][30];
	                    		}
    						}
    		            }
    				}
    				if(m_iGodCount[7]>=m_gAnim[2][1].getLength()){
    					m_iGodCount[7]=m_gAnim[2][1].getLength();
    					
    					if(m_iGodItemFlag[2]==1){
    						for(int i=1;i<arraySize(m_iUnit[1]);i++){
    							if(m_iUnit[1][i][0]!=0 && m_iUnit[1][i][1]!=4){
	    				            for(int j=0;j<10;j++){
	    				            	if(m_iEnemySelect[j]==m_iUnit[1][i][0]){
	    				            		iEnemy=j;
	    				            		break;
	    				            	}
	    				            }
	    				        	
	    				        	m_eModel[iEnemy].getCollision(0).getData().transform(m_eModel[iEnemy], m_eModel[iEnemy].getCollision(0).getX(), m_eModel[iEnemy].getCollision(0).getY(), result);
	    				        	
	    				        	m_iUnit[1][i][3]=((result.x*10)+0);
    							}
	    				    }
    						
    						m_iGodItemFlag[2]=0;
    					}
    					
    					b=true;
    				}
    			}
    			else if(m_iGodItemSelect==2){
    				m_iGodCount[7]++;
    				if(m_iGodCount[7]==1){
    					m_iGodEX[0] = aMath.rand(20)-10;
    					m_iGodEY[0] = aMath.rand(20)-5;
    				}
    				for(int i=0;i<9;i++){
    					if(m_iGodCount[i+7]>=6){
    						m_iGodCount[i+8]++;
    						
    						if(m_iGodCount[i+8]==1){
    							do{
    								m_iGodEX[i+1] = aMath.rand(20)-10;
    								m_iGodEY[i+1] = aMath.rand(20)-5;
    							}while(m_iGodEX[i+0]==m_iGodEX[i+1] && m_iGodEY[i+0]==m_iGodEY[i+1]);
        					}
    					}
    				}
    				for(int i=0;i<10;i++){
    					if(i<=8){
    						if(m_iGodCount[i+7]>=m_gAnim[0][1].getLength()){
    		    				m_iGodCount[i+7]=m_gAnim[0][1].getLength();
    		    			}
    					}
    					else{
    						if(m_iGodCount[i+7]>=m_gAnim[0][1].getLength()){
    		    				m_iGodCount[i+7]=m_gAnim[0][1].getLength();
    		    				
    		    				b=true;
    		    			}
    					}
    				}
    			}
    			else if(m_iGodItemSelect==3){
    				if(m_iGodCount[7]==0){
    					m_iGodX[0]=(getWidth()/2-82  -4);
    					m_iGodY[2]=(getHeight()/2-23 -64 -60);
    				}
    				m_iGodCount[7]+= 10;
    				if(m_iGodCount[7]>=255){
    					m_iGodCount[7]=255;
    					m_iGodX[0] /= 2;
    					m_iGodY[2] /= 2;
    					
    					if(m_iGodX[0]<=0 && m_iGodY[2]<=0){
    						m_iRushTime=0;
    						
    						b=true;
    					}
    				}
    			}
    			else{
    				b=true;
    			}
    			
    			if(b){
    				
    				m_iGodCount[0]-=20;
    				m_iGodCount[26]=1;
    				if(m_iGodCount[0]<=0)m_iGodCount[0]=0;
    				
    				m_iGodCount[21]=0;
    				m_iGodCount[24]++;
    				if(m_iGodCount[24]==1){
    					m_iGodCount[25]=m_iGodCount[20]/5*2;
    				}
    				// Zoom back in step by step, keeping the screen centre in place
    				{
	    		    	m_iTmp[0] = zoom_value/100;
				    	m_iTmp[1] = zoom_value/100;
				    	float zoom_k = m_iTmp[0] / 100.0f;
				    	float OFFSET = 0.01f;
				    	float offset_k = 0;
				    	float addend_k = 0;
				    	
				    	zoom_value+=m_iGodCount[20]/10;
			            if(zoom_value<m_iFlag1[28]*100)zoom_value=m_iFlag1[28]*100;
			            else if(zoom_value>10000)zoom_value=10000;
			            m_iTmp[0] = zoom_value/100;
			            m_iTmp[2] = zoom_value/100;
			            
			            m_iTmp[0] = m_iTmp[1]-m_iTmp[2];
			            do{
			            	if(m_iTmp[0]>0){
			    	    		m_iTmp[0]--;
			    	    		if(offset_k!=0)addend_k -= OFFSET;
			    	    		offset_k -= OFFSET;
			    	    	} else if(m_iTmp[0]!=0){
			    	    		m_iTmp[0]++;
			    	    		if(offset_k!=0)addend_k += OFFSET;
			    	    		offset_k += OFFSET;
			    	    	}
			            	
			            	int iLeft = -((m_iFlag1[5]+5)/10);
	                		int iCenter = (int) ((getWidth()/2/(zoom_k+offset_k)-iLeft));
	               			m_iFlag1[5]=(int) -(((iCenter+iLeft)*(zoom_k+addend_k)/(zoom_k+offset_k)-iCenter)*10);
	        	            if(m_iFlag1[5]<0)m_iFlag1[5]=0;
			            }while(m_iTmp[0]!=0);
			            
			            if(zoom_value<m_iFlag1[28]*100)zoom_value=m_iFlag1[28]*100;
			            else if(zoom_value>m_iGodCount[22])zoom_value=m_iGodCount[22];
			            m_iTmp[1] = zoom_value/100;
			            zoom_k = m_iTmp[1] / 100.0f;
			            
			            if(m_iFlag1[5]<0){
			            	m_iFlag1[5]=0;
			            	if(m_iFlag1[14]==0){
			            		m_iFlag1[12]=0;
			            	}
			            }
			            else if(m_iFlag1[5]>(int)((m_iData1[0]*zoom_k-9600)/zoom_k)){
			            	m_iFlag1[5]=(int)((m_iData1[0]*zoom_k-9600)/zoom_k);
			        		if(m_iFlag1[14]==0){
			            		m_iFlag1[12]=0;
			            	}
			            }
    				}
    				
    				aSound.getInstance().setBGMVolume(100-m_iGodCount[24]*10);
    				if(m_iGodCount[24]>=10)m_iGodCount[24]=10;
    				
    				if(m_iGodCount[0]<=0 && zoom_value>=m_iGodCount[22]){
	            	
	            	if(m_iGodItemSelect==3){
		            	if(m_iJobCat[0]!=7){
			            	if(m_iFlag1[11]+1>=8){
			            		m_iAuto=0;
			            		
			            		m_iJobCat[0]=7;
			            		m_iJobCat[1]=0;
			            		m_iJobCat[2]=0;
			            		m_iFlag1[9]=(m_iFlag1[7]*(m_iJobCat[0]*5+10)/10);
			        			for(int i=0;i<10;i++){
			        				m_iFlag1[9]+=(m_iTreasure4[1]*m_iTreasureValue[i][1]/100);
			        			}
			        			m_iFlag1[8]=(m_iFlag1[6]*(m_iJobCat[0]*1+10)/10);
			        			for(int i=0;i<10;i++){
			        				m_iFlag1[8]+=(m_iTreasure4[0]*m_iTreasureValue[i][0]/100);
			        			}
			        			
			        			m_iFlag1[25]=14;
			            	}
			            	else{
			            		m_iAuto=0;
			            		
			            		m_iJobCat[0]=7;
			            		m_iJobCat[1]=0;
			            		m_iJobCat[2]=0;
			            		m_iFlag1[9]=(m_iFlag1[7]*(m_iJobCat[0]*5+10)/10);
			        			for(int i=0;i<10;i++){
			        				m_iFlag1[9]+=(m_iTreasure4[1]*m_iTreasureValue[i][1]/100);
			        			}
			        			m_iFlag1[8]=(m_iFlag1[6]*(m_iJobCat[0]*1+10)/10);
			        			for(int i=0;i<10;i++){
			        				m_iFlag1[8]+=(m_iTreasure4[0]*m_iTreasureValue[i][0]/100);
			        			}
			        			
			        			m_iFlag1[25]=14;
			            	}
		            	}
		            	
		            	m_iFlag1[10]=m_iFlag1[9];
		            }
    				
    				for(int i=0;i<arraySize(m_bGodFlag);i++)m_bGodFlag[i]=false;
    				
    				for(int i=0;i<arraySize(m_iGodCount);i++)m_iGodCount[i]=0;
    				for(int i=0;i<arraySize(m_iGodX);i++)m_iGodX[i]=0;
    				for(int i=0;i<arraySize(m_iGodVX);i++)m_iGodVX[i]=0;
    				for(int i=0;i<arraySize(m_iGodY);i++)m_iGodY[i]=0;
    				for(int i=0;i<arraySize(m_iGodVY);i++)m_iGodVY[i]=0;
    				for(int i=0;i<arraySize(m_fGodAngle);i++)m_fGodAngle[i]=0;
    				for(int i=0;i<arraySize(m_iGodEX);i++)m_iGodEX[i]=0;
    				for(int i=0;i<arraySize(m_iGodEY);i++)m_iGodEY[i]=0;
	
    				for(int i=0;i<arraySize(text);i++){
	 	                if(text[i].isCreated())text[i].release();
	 	            }
    				//Text out
					for(int i=0;i<4;i++)text[i+1].setText(m_sStageFirstMessage[0][i], "FONT_SYSTEM_BOLD", 30, 1);
					for(int i=0;i<arraySize(m_sOption[1]);i++)text[i+10].setText(m_sOption[1][i], "FONT_SYSTEM_BOLD", 30, 1);
			    	
			    	if(m_iGodNumber[m_iGodItemSelect]==0 || m_iGodNumber[m_iGodItemSelect]==1 || m_iGodNumber[m_iGodItemSelect]==3){
			    		m_iGodItemFlag[m_iGodNumber[m_iGodItemSelect]]=1;
			    	}
			    	
			    	m_iTmp[0]=0;
			    	for(int i=0;i<10;i++){
	            		if(m_iStageLv==i){
	            			if(m_iFlag1[0]==47){
	            				m_iTmp[0]=i;
	            				break;
	            			}
	            		}
	            	}
					if(m_iTmp[0]>=1)m_iTmp[0]++;
					if(m_bKerihimeFlag==true && (m_iFlag1[0]==49 || m_iFlag1[0]==50))m_iTmp[0]=2;
					// Restart the stage BGM
					if(m_iBGMFade[4]==0){
						aSound.getInstance().stop(-1);
						if(m_iStageLv<3){
							aSound.getInstance().play(m_iStageBGM[(m_iFlag1[0]+m_iTmp[0])*3+0]);
						}
						else{
							aSound.getInstance().play(m_iMapStageData[m_iFlag1[0]][m_iTmp[0]*3+2]);
						}
	    			}
	    			else{
	    				aSound.getInstance().stop(-1);
	    				if(m_iStageLv<3){
							aSound.getInstance().play(m_iStageBGM[(m_iFlag1[0]+m_iTmp[0])*3+2]);
						}
						else{
							aSound.getInstance().play(m_iMapStageData[m_iFlag1[0]][m_iTmp[0]*3+2+2]);
						}
	    			}
    				}
	            	
    			}
    		}
    	}
		m_iGodCount[2]++;

        MyApplication.gameEventCallback(MyApplication.BCGameEvent.BCEVENT_SHOOT_SKILL, gl);

    	return true;
    }

	void LosePopDraw(aGraphics g){
		g.setColor(0, 0,0);
		g.setAlpha(178);
		g.fillRect(0,-m_iiPad_Y, getWidth(), getHeight());
		g.drawScaledImage(imgPopUP, 480-m_iPopUpAnimation[m_iPopUpCount]*690/100/2+m_iRetina4inchX/2,364-m_iPopUpAnimation[m_iPopUpCount]*229/100/2,m_iPopUpAnimation[m_iPopUpCount]*690/100,m_iPopUpAnimation[m_iPopUpCount]*229/100,0);
		g.setColor(255,255,255);
		// Texts are set before drawing; text needs at least two more slots than m_sWarning2[80] has entries.
		for(int i=0;i<arraySize(m_sWarning2[80]);i++){
			text[i+2].setText(m_sWarning2[80][i], "FONT_SYSTEM_BOLD",30, 1);
		}
		// lines run until the "＠" terminator; start offset centres them vertically
		int y=0;
		for(int i=0;i<4 && !aString.isEqual(m_sWarning2[80][i], "＠");i++)
			y = -i;
		for(int i=0;i<4 && !aString.isEqual(m_sWarning2[80][i], "＠");i++){
			g.drawString(text[i+2],getWidth()/2,306+(y*18), 1);
			y+=2;
		}
		g.drawScaledImage(img[21],251-m_iButtonAnimation[m_iPBAC[1]]/2+m_iRetina4inchX/2,382-m_iButtonAnimation[m_iPBAC[1]]/2,m_iButtonAnimation[m_iPBAC[1]]+168,m_iButtonAnimation[m_iPBAC[1]]+72,25);
		g.drawScaledImage(img[21],541-m_iButtonAnimation[m_iPBAC[0]]/2+m_iRetina4inchX/2,382-m_iButtonAnimation[m_iPBAC[0]]/2,m_iButtonAnimation[m_iPBAC[0]]+168,m_iButtonAnimation[m_iPBAC[0]]+72,2);
		g.drawScaledImage(img[21],260-m_iButtonAnimation[m_iPBAC[1]]/2+m_iRetina4inchX/2,390-m_iButtonAnimation[m_iPBAC[1]]/2,m_iButtonAnimation[m_iPBAC[1]]+150,m_iButtonAnimation[m_iPBAC[1]]+55,5);
		g.drawScaledImage(img[21],550-m_iButtonAnimation[m_iPBAC[0]]/2+m_iRetina4inchX/2,390-m_iButtonAnimation[m_iPBAC[0]]/2,m_iButtonAnimation[m_iPBAC[0]]+150,m_iButtonAnimation[m_iPBAC[0]]+55,4);
		if(!m_bTutorialFlag && isTouch() && SquareCollision(m_iPPushButton[0][0],m_iPPushButton[0][1],m_iPPushButton[0][2],m_iPPushButton[0][3]) && !m_bFadeFlag){
			g.drawScaledImage(img2[2], 251+m_iRetina4inchX/2, 382, 168, 72, m_iPopUpTime[2]%4/2+1);
		}
		else if(!m_bTutorialFlag && isTouch() && SquareCollision(m_iPPushButton[1][0],m_iPPushButton[1][1],m_iPPushButton[1][2],m_iPPushButton[1][3]) && !m_bFadeFlag)
			g.drawScaledImage(img2[2], 541+m_iRetina4inchX/2, 382, 168, 72, m_iPopUpTime[2]%4/2+1);
		if(0>=5){
			int k = 0-4;
		}
		m_iPPushButton[0][0]=251+m_iRetina4inchX/2;
		m_iPPushButton[0][1]=374;
		m_iPPushButton[0][2]=168;
		m_iPPushButton[0][3]=88;
		m_iPPushButton[1][0]=541+m_iRetina4inchX/2;
		m_iPPushButton[1][1]=374;
		m_iPPushButton[1][2]=168;
		m_iPPushButton[1][3]=88;
	}
	
	int Range(int Num,int Pos1,int Pos2){
	    int Tag = 0,range_min1,range_min2,range_max1,range_max2;
	        if(Num == 0){
	            Tag = 1;
	        }else{
	            Tag = 0;
	        }
	        if(Num == 0){
	            range_min1 = m_iUnit[0][Pos1][3]-m_iUnit[0][Pos1][13];
	            range_max1 = m_iUnit[0][Pos1][3];
	        }
	        else{
	            range_min1 = m_iUnit[1][Pos1][3];
	            range_max1 = m_iUnit[1][Pos1][3]+m_iUnit[1][Pos1][13];
	        }
	        if(m_iUnit[Tag][Pos2][0] > 0 && m_iUnit[Tag][Pos2][1] <= 2){
	            if(Num == 0){
	                range_min2 = m_iUnit[Tag][Pos2][3]-m_iUnit[Tag][Pos2][14];
	                range_max2 = m_iUnit[Tag][Pos2][3]-m_iUnit[Tag][Pos2][15];
	            }else{
	                range_min2 = m_iUnit[Tag][Pos2][3]+m_iUnit[Tag][Pos2][15];
	                range_max2 = m_iUnit[Tag][Pos2][3]+m_iUnit[Tag][Pos2][14];
	            }
	            if((range_min1 <= range_min2 && range_max1 >= range_max2) == false)
	                return 0;
	        }
	        else{
	            return 0;
	        }
	    return 1;
	}
	void SpecialPresentDraw(aGraphics g){
		//背景
		for(int i=0;i<3;i++) {
			g.drawScaledImage(stampimg[1], 0+((i-1)*(480+m_iRetina4inchX)), 0, 484+m_iRetina4inchX, 640,21);
		}
		g.setColor(255, 255, 255);
		//タイトル
		g.drawString(text[0], 31, 118, 0);
		for(int i=0;i<m_iCount[0];i++){
			g.drawString(text[i+1], 74, 168+(i*28), 0);
		}
		g.drawScaledImage(stampimg[1],  (getWidth()/2)-99, 244,198, 199, 18);
		if(m_iSPType == 0){
			g.drawScaledImage(stampimg[1],  (getWidth()/2)-99+14, 311,165, 113, 11);
		}else if(m_iSPType == 1){
			g.drawScaledImage(stampimg[1],  (getWidth()/2)-99+14, 311,165, 113, 14);
		}else if(m_iSPType == 2){
			
		}else if(m_iSPType == 3){
			g.drawScaledImage(stampimg[1],  (getWidth()/2)-99+14, 311,165, 113, 12);
		}else if(m_iSPType == 4){
			g.drawScaledImage(stampimg[1],  (getWidth()/2)-99+14, 311,165, 113, 13);
		}else if(m_iSPType == 5){
		}else if(m_iSPType == 6){
			g.drawScaledImage(stampimg[1],  (getWidth()/2)-99+14, 311,165, 113, 15);
		}else if(m_iSPType == 7){
			g.drawScaledImage(stampimg[1],  (getWidth()/2)-99+14, 311,165, 113, 15);
		}else if(m_iSPType == 8){
			g.drawScaledImage(stampimg[1],  (getWidth()/2)-99+14, 311,165, 113, 15);
		}else if(m_iSPType == 9){
			g.drawScaledImage(stampimg[1],  (getWidth()/2)-99+14, 311,165, 113, 15);
		}else if(m_iSPType == 10){
			g.drawScaledImage(stampimg[1],  (getWidth()/2)-99+14, 311,165, 113, 15);
		}else if(m_iSPType == 200){
			g.drawScaledImage(stampimg[1],  (getWidth()/2)-99+14, 311,165, 113, 10);
		}else if(m_iSPType == 201){
			g.drawScaledImage(stampimg[1],  (getWidth()/2)-99+14, 311,165, 113, 15);
		}else if(m_iSPType == 202){
			g.drawScaledImage(stampimg[1],  (getWidth()/2)-99+14, 311,165, 113, 17);
		}else if(m_iSPType == 203){
			g.drawScaledImage(stampimg[1],  (getWidth()/2)-99+14, 311,165, 113, 16);
		}
		g.setColor(0, 0, 0);
		g.drawString(text[20], (getWidth()/2)-99+99, 267, 1);
		if(m_iSPFlag >= 1)
			g.drawImage(stampimg[1],  (getWidth()/2)-99+21, 293, 19);
		g.drawScaledImage(img[2], 0, -42, getWidth(), 44,10);
		g.drawScaledImage(img[2], 0, 638, getWidth(), 44,10);
		g.drawScaledImage(img[2], 0, 0, getWidth(), 55,0);
		g.setFlipMode(2);
		g.drawScaledImage(img[2], 0, 585, getWidth(), 55,0);
		g.setFlipMode(0);
		g.drawScaledImage(img2[2], getWidth()/2-190-m_iButtonAnimation[m_iBAC[0]]/2, 493-m_iButtonAnimation[m_iBAC[0]]/2, 381+m_iButtonAnimation[m_iBAC[0]], 72+m_iButtonAnimation[m_iBAC[0]], 3);
		g.drawScaledImage(img[0], getWidth()/2-127-m_iButtonAnimation[m_iBAC[0]]/2, 502-m_iButtonAnimation[m_iBAC[0]]/2, 254+m_iButtonAnimation[m_iBAC[0]], 55+m_iButtonAnimation[m_iBAC[0]], 1);
		if(!m_bPopUpFlag && m_iCount[1] >= m_StampAnim[1].getLength())
			g.drawScaledImage(img2[2], getWidth()/2-190-m_iButtonAnimation[m_iBAC[0]]/2, 493-m_iButtonAnimation[m_iBAC[0]]/2, 381+m_iButtonAnimation[m_iBAC[0]], 72+m_iButtonAnimation[m_iBAC[0]], m_iCount[4]%4/2+4);
		//数字
		g.drawImage(img[2], 8, 3, 1);
		g.drawImage(img[5], 670+m_iRetina4inchX, 0, 11);
		g.drawImage(img[5], 570+m_iRetina4inchX, 17, 10);
		int value;
		if(m_iValueSPType == 1)
			value = m_iValueSPTmp;
		else
			value = m_iExperiencePointSave.get();
		int k = 0;
		do{
			g.drawImage(img[5], 924-k*29+m_iRetina4inchX, 6, value %10);
			value /= 10;
			k++;
		}while(value > 0);
		g.drawScaledImage(img[0], 633-m_iButtonAnimation[m_iBAC[15]]/2+m_iRetina4inchX, 8-m_iButtonAnimation[m_iBAC[15]]/2, 44+m_iButtonAnimation[m_iBAC[15]], 45+m_iButtonAnimation[m_iBAC[15]],23);
		g.setFlipMode(2);
		g.drawImage(img[5], 670+m_iRetina4inchX, 585, 11);
		g.setFlipMode(0);
		g.drawScaledImage(img[0], 688-m_iButtonAnimation[m_iBAC[14]]/2+m_iRetina4inchX, 593-m_iButtonAnimation[m_iBAC[14]]/2, 55+m_iButtonAnimation[m_iBAC[14]], 42+m_iButtonAnimation[m_iBAC[14]],21);
		g.drawImage(img[0], 610+m_iRetina4inchX, 607, 24);
		int value2;
		if(m_iValueSPType == 2)
			value2 = m_iValueSPTmp;
		else
			value2 = m_iCatFoodSave.get();
		int k2 = 0;
		do{
			g.drawImage(img[5], 924-k2*29+m_iRetina4inchX, 592, value2 %10);
			value2 /= 10;
			k2++;
		}while(value2 > 0);
		if(m_iSPFlag == 0){
			m_StampModel[1].setAction(m_StampAnim[1], m_iCount[1]);
			g.drawModel(m_StampModel[1],  (getWidth()/2)-99+21, 293);
		}
	}
	
	boolean SpecialPresentUpdate(){
		if(!m_bFadeFlag){
			m_iCount[1]++;
			m_iCount[4]++;
		}
		if(m_iCount[1] == 60){
			aSound.getInstance().play(41);
		}
		if(m_iCount[1] >= m_StampAnim[1].getLength()){
			if(!m_bPopUpFlag && !m_bFadeFlag && m_iSPFlag == 0){
				onDraw();
				m_bPopUpFlag = true;
				m_iPopUpType = 100000;
				m_iSPFlag = 1;
			}
			if(!m_bPopUpFlag && !m_bFadeFlag){
				if(m_iBAC[0] >= 1){
					m_iBAC[0]++;
					if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
						m_iBAC[0] = 0;
						onDraw();
						m_bFadeFlag = true;
						m_iFadeType = 1;
						return false;
					}
				}else{
					if(isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])){
						if(!m_bSndPushFlag[0]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[0] = true;
						}
					}
					else{
						m_bSndPushFlag[0] = false;
					}
					if(isTouchUp() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])){
						aSound.getInstance().play(11);
						m_iBAC[0]++;
					}
				}
			}
		}
		return true;
	}
	
	void SpecialPresentinit(){
		ImagesRelease();
		for(int i=6;i<arraySize(img)-6;i++){
			if(img[i].isCreated()==true)img[i].release();
		}
		for(int i=0;i<arraySize(m_iCatFlag);i++)
			m_iCatFlag[i] = 0;
		for(int i=0;i<arraySize(m_iCount);i++)
			m_iCount[i] = 0;
		for(int i=0;i<arraySize(m_iX);i++)
			m_iX[i] = 0;
		for(int i=0;i<arraySize(m_bFlag);i++)
			m_bFlag[i] = false;
		for(int i=0;i<arraySize(m_bSndPushFlag);i++){
			m_bSndPushFlag[i] = false;
		}
		text[0].setText(m_sSPTitle, "FONT_SYSTEM_BOLD",46, 0);
		for(int i=0;i<m_iSPCommentLength && i<m_sSPComment.length;i++){
			text[i+1].setText(m_sSPComment[i], "FONT_SYSTEM_BOLD",24, 0);
			m_iCount[0]++;
		}
		text[20].setText(m_sWarning1[28], "FONT_SYSTEM_BOLD",24, 1);
		m_iPushButton[0][0] = getWidth()/2-190;
		m_iPushButton[0][1] = 485;
		m_iPushButton[0][2] = 381;
		m_iPushButton[0][3] = 88;
		if(stampimg[0].isCreated()==true)stampimg[0].release();
		if(stampimg[0].isCreated()==false)
			stampimg[0].load(aUtilityBase.localize(aString.format("%03d_stamp_f.png", 0)),aUtilityBase.localize(aString.format("%03d_stamp_f.imgcut", 0)));
		m_StampModel[0].load(aUtilityBase.localize(aString.format("%03d_stamp_f.mamodel", 0)));
		m_StampAnim[0].load(aUtilityBase.localize(aString.format("%03d_stamp_f00.maanim", 0)));
		m_StampModel[0].setTextureArray(stampimg);
		m_StampModel[0].setAction();
		if(stampimg[1].isCreated()==true)stampimg[1].release();
		if(stampimg[1].isCreated()==false)
			stampimg[1].load(aUtilityBase.localize(aString.format("i%03d_img045.png", 1)),aUtilityBase.localize(aString.format("i%03d_img045.imgcut", 1)));
		m_StampModel[1].load(aUtilityBase.localize(aString.format("%03d_img044.mamodel", 1)));
		m_StampAnim[1].load(aUtilityBase.localize(aString.format("stamp.maanim")));
		m_StampModel[1].setTextureArray(stampimg);
		m_StampModel[1].setAction();
		if(img[10].isCreated()==true)img[10].release();
		if(img[10].isCreated()==false)img[10].load(aUtilityBase.localize(aString.format("img%03d.png", 25)),aUtilityBase.localize(aString.format("img%03d.imgcut", 25)));
		if(m_iStampCountSave>=29)
			m_bFlag[0] = true;
		else
			m_bFlag[0] = false;
		m_iX[2] = getWidth()/2;
		m_bCorrection = false;
		m_bTCFlag = false;
		m_bTFFlag = false;
		for(int i=0;i<arraySize(m_iTCViewSave);i++){
			if(m_iTCViewSave[i]==1)
				m_iTCViewSave[i]=2;
		}
		m_iSPFlag = 0;
	}

	void Start(aGraphics g){}

	void UnitAnimation1(int Num){
		int i=0,k;
		for(k=0;k<10;k++){
			if(m_iFriendSelectSave[friendSelectTypeSave][k]==m_iUnit[0][Num][0]){
				i = k;
				break;
			}
		}
		if(m_iUnit[0][Num][1] == 0)
			m_iUnit[0][Num][2]++;
		else if(m_iUnit[0][Num][1] == 1){
			if(m_fAnim[i][1].getInterval() == 0)
				m_iUnit[0][Num][2] = (m_iUnit[0][Num][2]+1)%1;
			else
				m_iUnit[0][Num][2]++;
		}
		else if(m_iUnit[0][Num][1] == 2){
			if(m_fAnim[i][2].getLength() == -1)
				m_iUnit[0][Num][2] = (m_iUnit[0][Num][2]+1)%m_fAnim[i][2].getInterval();
			else
				m_iUnit[0][Num][2] = (m_iUnit[0][Num][2]+1)%m_fAnim[i][2].getLength();
		}
		else if(m_iUnit[0][Num][1] == 3)
			m_iUnit[0][Num][2] = (m_iUnit[0][Num][2]+1)%24;	
		else if(m_iUnit[0][Num][1] == 4)
			m_iUnit[0][Num][2]++;
		else if(m_iUnit[0][Num][1] == 5)
			m_iUnit[0][Num][2] = (m_iUnit[0][Num][2]+1)%12;	
		else if(m_iUnit[0][Num][1] == 6)
			m_iUnit[0][Num][2] = (m_iUnit[0][Num][2]+1)%12;
		else if(m_iUnit[0][Num][1] == 7)
			m_iUnit[0][Num][2] = (m_iUnit[0][Num][2]+1)%48;
	}

	
	void UnitAnimation2(int i) {
		int Select = 0;
		for(int j=0;j<10;j++){
			if(m_iEnemySelect[j]==m_iUnit[1][i][0]){
				Select = j;
				break;
			}
		}
		if(m_iUnit[1][i][1]==0){			// walk
			m_iUnit[1][i][2]++;
		}else if(m_iUnit[1][i][1]==1){		// idle
			if(m_eAnim[Select][1].getInterval()==0){
				m_iUnit[1][i][2]=(m_iUnit[1][i][2]+1)%1;
			}else{
				m_iUnit[1][i][2]++;
			}
		}else if(m_iUnit[1][i][1]==2){		// attack
			if(m_eAnim[Select][2].getLength()==-1)
				m_iUnit[1][i][2]=(m_iUnit[1][i][2]+1)%m_eAnim[Select][2].getInterval();
			else
				m_iUnit[1][i][2]=(m_iUnit[1][i][2]+1)%m_eAnim[Select][2].getLength();
		}else if(m_iUnit[1][i][1]==3){		// special
			m_iUnit[1][i][2]=(m_iUnit[1][i][2]+1)%24;
		}else if(m_iUnit[1][i][1]==4){		// dead
			m_iUnit[1][i][2]++;
		}else if(m_iUnit[1][i][1]==5){		// down
			m_iUnit[1][i][2]=(m_iUnit[1][i][2]+1)%12;
		}else if(m_iUnit[1][i][1]==6){		// up
			m_iUnit[1][i][2]=(m_iUnit[1][i][2]+1)%12;
		}
	}
	
	void UnitPush(int i){
		int UnitMoney=0;
		if(m_iFriendSelectSave[friendSelectTypeSave][i]==-1){
			aSound.getInstance().play(15);
		}else if(m_iFriendOutPutWait[i]!=0){
			aSound.getInstance().play(15);
		}else if(m_iFlag1[10]<(m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChange[i]][6]+m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChange[i]][6]*m_iStageMoney*50/100)){
			aSound.getInstance().play(15);
		}else if(Unit_PutOut(0,m_iFriendSelectSave[friendSelectTypeSave][i],m_iFriendLvSave[m_iFriendSelectSave[friendSelectTypeSave][i]-2],m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChange[i]][14],m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChange[i]][15],m_iClassChange[i],0)>=0) {
			m_iAuto = 0;
			// money use
			UnitMoney=m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChange[i]][6]+(m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChange[i]][6]*m_iStageMoney*50/100);
			m_iFlag1[10]-=UnitMoney;
			m_iFriendOutPutWait[i]=m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChange[i]][7];	//cool time
			m_iFriendOutPutWait[i]-=m_iCatDefaultValue[7] + m_iCatLvSave[7] * 6;
			//treasure 2
			for(int iLoop=0;iLoop<10;iLoop++){
				m_iFriendOutPutWait[i]-=m_iTreasure4[2]*m_iTreasureValue[iLoop][2]/100;
			}
			if(m_iFriendOutPutWait[i]<=60){
				m_iFriendOutPutWait[i]=60;
			}
			//god treasure
			if(m_iGodItemFlag[3]==1){
				m_iFriendOutPutWait[i]=0;
			}
			
			aSound.getInstance().play(19);
		} else {
			aSound.getInstance().play(15);
		}

	}

	
	// Returns the slot used, -1 if no slot is free, -2 if n is -1
	int Unit_PutOut(int team,int n,int Lv,int Width,int Height,int js,int stage) {
		int n_index=-2;
		if(n!=-1) {
			n_index = -1;
			for(int i=1;i<arraySize(m_iUnit[team]);i++){
				if(m_iUnit[team][i][0]==0&&m_iUnit[team][i][0]==0){
					n_index=i;
					m_iUnit[team][i][0]=n;
					m_iUnit[team][i][1]=0;
					m_iUnit[team][i][2]=0;
					m_iUnit[team][i][4]=4480;
					m_iUnit[team][i][5]=Width;
					int Range = (Height-Width+1);
					if(Range<=0){
						Range=1;
					}
					m_iUnit[team][i][5]+=aMath.rand(Range);
					m_iUnit[team][i][6]=Lv;
					m_iUnit[team][i][18]=0;
					m_iUnit[team][i][19]=0;
					m_iUnit[team][i][22]=0;	//map change delay
					m_iUnit[team][i][23]=0;	//treasure basic 4
					if(team==0) {
						m_iUnit[team][i][3]=m_iData1[0]-2800;
						m_iUnit[team][i][7]=(m_iUnit_Data1[n][js][0]*((m_iUnit[team][i][6]*2)+10)+5)/10;
						//treasure 6
						int iWaluSum=0;
						for(int iLoop=0;iLoop<10;iLoop++){
							iWaluSum+=m_iTreasure4[6]*m_iTreasureValue[iLoop][6]/100;
						}
						m_iUnit[team][i][7]=m_iUnit[team][i][7]+(m_iUnit[team][i][7]*iWaluSum/100);
						m_iUnit[team][i][8]=m_iUnit[team][i][7];
						m_iUnit[team][i][9]=m_iUnit_Data1[n][js][1];
						m_iUnit[team][i][10]=m_iUnit_Data1[n][js][2];
						m_iUnit[team][i][11]=(m_iUnit_Data1[n][js][3]*((m_iUnit[team][i][6]*2)+10)+5)/10;
						//treasure 7
						iWaluSum=0;
						for(int iLoop=0;iLoop<10;iLoop++){
							iWaluSum+=m_iTreasure4[7]*m_iTreasureValue[iLoop][7]/100;
						}
						m_iUnit[team][i][11]=m_iUnit[team][i][11]+(m_iUnit[team][i][11]*iWaluSum/100);
						m_iUnit[team][i][12]=m_iUnit_Data1[n][js][4];
						m_iUnit[team][i][13]=m_iUnit_Data1[n][js][5];
						m_iUnit[team][i][14]=m_iUnit_Data1[n][js][8];
						m_iUnit[team][i][15]=m_iUnit_Data1[n][js][9];
						m_iUnit[team][i][16]=m_iUnit_Data1[n][js][10];
						m_iUnit[team][i][17]=m_iUnit_Data1[n][js][11];
						m_iUnit[team][i][20]=m_iUnit_Data1[n][js][12];
						m_iUnit[team][i][21]=m_iUnit_Data1[n][js][13];
						m_iUnit[team][i][38]=0;
						m_iUnit[team][i][39]=m_iUnit_Data1[n][js][35];
						m_iUnit[team][i][40]=m_iUnit_Data1[n][js][36];
						m_iUnit[team][i][41]=m_iUnit_Data1[n][js][16];
						m_iUnit[team][i][42]=m_iUnit_Data1[n][js][17];
						m_iUnit[team][i][43]=m_iUnit_Data1[n][js][18];
						m_iUnit[team][i][44]=m_iUnit_Data1[n][js][19];
						m_iUnit[team][i][45]=m_iUnit_Data1[n][js][20];
						m_iUnit[team][i][46]=m_iUnit_Data1[n][js][21];
						m_iUnit[team][i][47]=m_iUnit_Data1[n][js][22];
						m_iUnit[team][i][48]=m_iUnit_Data1[n][js][23];
						m_iUnit[team][i][49]=m_iUnit_Data1[n][js][24];
						m_iUnit[team][i][50]=m_iUnit_Data1[n][js][25];
						m_iUnit[team][i][51]=m_iUnit_Data1[n][js][26];
						m_iUnit[team][i][52]=m_iUnit_Data1[n][js][27];
						m_iUnit[team][i][53]=m_iUnit_Data1[n][js][28];
						m_iUnit[team][i][54]=m_iUnit_Data1[n][js][29];
						m_iUnit[team][i][55]=m_iUnit_Data1[n][js][30];
						m_iUnit[team][i][56]=m_iUnit_Data1[n][js][31];
						m_iUnit[team][i][57]=m_iUnit_Data1[n][js][32];
						m_iUnit[team][i][58]=m_iUnit_Data1[n][js][33];
						m_iUnit[team][i][59]=m_iUnit_Data1[n][js][34];
						m_iUnit[team][i][60]=0;		//special 0
						m_iUnit[team][i][61]=0;		//special 0
						m_iUnit[team][i][62]=0;		//special 0
						m_iUnit[team][i][63]=0;		//special 0
						m_iUnit[team][i][64]=0;		//special 0, none
						m_iUnit[team][i][65]=0;		//special 0
						m_iUnit[team][i][66]=0;		//special 0
						m_iUnit[team][i][67]=0;		//special 0
					} else {
						m_iUnit[team][i][3]=2800;
						if(m_iStageLv<3) {
							m_iUnit[team][i][7]=(m_iUnit_Data2[n][0]*(ENEMY_POWER[m_iStageLv]+10)+5)/10;		//hp
						} else {
							m_iUnit[team][i][7]=(((m_iUnit_Data2[n][0]*m_iData2[stage][9]+50)/100)*stage_lv[stageLvLSelect]/100);
						}
						m_iUnit[team][i][8]=m_iUnit[team][i][7];
						m_iUnit[team][i][9]=m_iUnit_Data2[n][1];	//range
						m_iUnit[team][i][10]=m_iUnit_Data2[n][2];	//delay
						if(m_iStageLv<3) {
							m_iUnit[team][i][11]=(m_iUnit_Data2[n][3]*(ENEMY_POWER[m_iStageLv]+10)+5)/10;	// attack
						} else {
							m_iUnit[team][i][11]=(((m_iUnit_Data2[n][3]*m_iData2[stage][9]+50)/100)*stage_lv[stageLvLSelect]/100);
						}
						m_iUnit[team][i][12]=m_iUnit_Data2[n][4];
						m_iUnit[team][i][13]=m_iUnit_Data2[n][5];
						m_iUnit[team][i][14]=m_iUnit_Data2[n][7];
						m_iUnit[team][i][15]=m_iUnit_Data2[n][8];
						m_iUnit[team][i][16]=m_iUnit_Data2[n][9];
						m_iUnit[team][i][17]=m_iUnit_Data2[n][10];
						m_iUnit[team][i][20]=m_iUnit_Data2[n][11];
						m_iUnit[team][i][21]=m_iUnit_Data2[n][12];
						m_iUnit[team][i][38]=0;
						m_iUnit[team][i][39]=m_iUnit_Data2[n][27];
						m_iUnit[team][i][40]=m_iUnit_Data2[n][28];
						m_iUnit[team][i][41]=m_iUnit_Data2[n][13];
						m_iUnit[team][i][42]=m_iUnit_Data2[n][14];
						m_iUnit[team][i][43]=m_iUnit_Data2[n][15];
						m_iUnit[team][i][44]=m_iUnit_Data2[n][16];
						m_iUnit[team][i][45]=m_iUnit_Data2[n][17];
						m_iUnit[team][i][46]=m_iUnit_Data2[n][18];
						m_iUnit[team][i][47]=m_iUnit_Data2[n][19];
						m_iUnit[team][i][49]=m_iUnit_Data2[n][20];	//ice time
						m_iUnit[team][i][50]=m_iUnit_Data2[n][21];	//poison time
						m_iUnit[team][i][51]=m_iUnit_Data2[n][22];	//boss shield
						m_iUnit[team][i][52]=m_iUnit_Data2[n][23];	//slow
						m_iUnit[team][i][53]=m_iUnit_Data2[n][24];	//knock back
						m_iUnit[team][i][56]=m_iUnit_Data2[n][25];	//point
						m_iUnit[team][i][59]=m_iUnit_Data2[n][26];	//special
						m_iUnit[team][i][60]=0;		//special 0
						m_iUnit[team][i][61]=0;		//special 0
						m_iUnit[team][i][62]=0;		//special 0
						m_iUnit[team][i][63]=0;		//special 0
						m_iUnit[team][i][64]=m_iData2[stage][8];		//special warp
						if(m_iUnit[team][i][64]>=1){
							m_iUnit[team][i][3]=m_iUnit[1][0][3]-(m_iREnemyCastle[m_iFlag1[34]][2]*1180/100-m_iREnemyCastle[m_iFlag1[34]][0]*m_iREnemyCastle[m_iFlag1[34]][2]/10-(m_iREnemyCastle[m_iFlag1[34]][2]*(127)/10)-m_iUnit[1][i][30]);	// special enemy knock back
						}
						m_iUnit[team][i][65]=0;		//special 0
						m_iUnit[team][i][66]=0;		//special 0
						m_iUnit[team][i][67]=0;		//special 0
					}
					break;
				}
			}
		}
		return n_index;
	}
	
	@Override
	public void onActive() {
		m_bPFlag=true;
		aSound.getInstance().initResource();
		for(int i=0;i<47;i++){
			aSound.getInstance().load(i);
		}
		aSound.getInstance().resume();
		
		my_zoom.clear();
		_touch_down	 = false;
		_touch_down_tmp	 = false;
		_touch_up_tmp	 = false;
		_touch_up	 = false;
		_touch		 = false;
		m_bSignedInStopFlag=false;
	}

	public void onCreate() {
		super.onCreate();
		init();
		m_iFriendLimit.set(4);
		m_unitsave.set(0);
		m_iSpecialUnitFlag.set(0);
		m_iFirstGodUse.set(0);
		browser_txt = 0;
		stageLvLSelect = 0;
		blueBallValueSave = 0;
		g_timestamp = 0d;
		g_servertimestamp = 0d;
		m_gettimesave = 0d;
		nekoBaseTimestampSave = 0d;
		foxLineStampSave = false;
		for (int i = 0;i < arraySize(stageLvLPositionSave);i ++){
			for (int j = 0;j < arraySize(stageLvLPositionSave[i]);j ++){
				stageLvLPositionSave[i][j] = 0;
			}
		}
		for (int i = 0;i < arraySize(godCountSave);i ++){
			godCountSave[i] = 0;
		}
		for (int i = 0;i < arraySize(loseCountSave);i ++){
			loseCountSave[i] = 0;
		}
		for (int i = 0;i < arraySize(continueCountSave);i ++){
			continueCountSave[i] = 0;
		}
		for (int i = 0; i < arraySize(pack_name); i++) {
			aPackFile.getInstance().addFile(pack_name[i][0], pack_name[i][1]);
		}
		for (int i = 0;i < arraySize(organizationPlusSave);i ++){
			organizationPlusSave[i] = false;
		}
		for (int i = 0; i < arraySize(m_iFriendSelectSave); i++) {
			for (int i2 = 0; i2 < arraySize(m_iFriendSelectSave[i]); i2++) {
				m_iFriendSelectSave[i][i2] = -1;
			}
		}
		friendSelectTypeSave = 0;
		transactionlist = null;
		transactionlist = Collections.synchronizedList(new ArrayList<>());
		productList = null;
		productList = Collections.synchronizedList(new ArrayList<>());
		gatyaRareSallOSave = false;
		gatyaRareSallTSave = false;
		errMessageTime = 108000;
		storageUseFlag = false;
		m_bFirstCatFoodSave = false;
		m_Cal = Calendar.getInstance();
		m_bMapItemKeyFlagSave = false;
		for (int i = 0; i < arraySize(m_bMapItemSelectFlagSave); i++) {
			m_bMapItemSelectFlagSave[i] = false;
		}
		m_iITYearSave = m_Cal.get(Calendar.YEAR);
		m_iITMonthSave = m_Cal.get(Calendar.MONTH);
		m_iITDaySave = m_Cal.get(Calendar.DATE);
		m_iITHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
		m_iITMinuteSave = m_Cal.get(Calendar.MINUTE);
		m_iITSecondSave = m_Cal.get(Calendar.SECOND);
		for (int i = 0; i < arraySize(m_iTCHoldTimeSave); i++) {
			m_iTCHoldTimeSave[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iTCSessionTimeSave); i++) {
			m_iTCSessionTimeSave[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iTCFlagSave); i++) {
			m_iTCFlagSave[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iTCStageNumberSave); i++) {
			m_iTCStageNumberSave[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iTCViewSave); i++) {
			m_iTCViewSave[i] = 0;
		}
		m_iITOYearSave = m_Cal.get(Calendar.YEAR);
		m_iITOMonthSave = m_Cal.get(Calendar.MONTH);
		m_iITODaySave = m_Cal.get(Calendar.DATE);
		m_iITOHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
		m_iITOMinuteSave = m_Cal.get(Calendar.MINUTE);
		m_iITOSecondSave = m_Cal.get(Calendar.SECOND);
		m_iFriendMessageFlagSave = 0;
		m_iNewMessageFlagSave = 0;
		m_iEDMessageFlagSave = 0;
		m_iEDCNumberSave = 0;
		m_iSPYearSave = 0;
		m_iSPMonthSave = 0;
		m_iSPDaySave = 0;
		m_sHashSave = "";
		for (int i = 0; i < arraySize(m_iKerihimeSave); i++) {
			m_iKerihimeSave[i] = 0;
		}
		m_iKerihimeFirstSave = 0;
		m_bFDFlagSave = false;
		for (int i = 0;i < arraySize(m_iUnitFreeGiftSave);i ++){
			m_iUnitFreeGiftSave[i] = 0;
		}
		m_iTicketNSave.set(0);
		m_iTicketRSave.set(0);
		for (int i = 0;i < arraySize(m_iGatyaUnitFlagSave);i ++){
			m_iGatyaUnitFlagSave[i] = 0;
		}
		for (int i = 0;i < arraySize(m_iGatyaAbilityFlagSave);i ++){
			m_iGatyaAbilityFlagSave[i] = 0;
		}
		for (int i = 0;i < arraySize(m_iGatyaBoxSave);i ++){
			m_iGatyaBoxSave[i] = 0;
		}
		for (int i = 0;i < arraySize(m_iGatyaBoxFlagSave);i ++){
			m_iGatyaBoxFlagSave[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iRMPLSave); i++) {
			for (int i2 = 0; i2 < arraySize(m_iRMPLSave[i]); i2++) {
				for (int i3 = 0;i3 < arraySize(m_iRMPLSave[i][i2]);i3 ++){
					m_iRMPLSave[i][i2][i3] = 0;
				}
			}
		}
		for (int i = 0; i < arraySize(m_iRMCSave); i++) {
			for (int i2 = 0; i2 < arraySize(m_iRMCSave[i]); i2++) {
				for (int i3 = 0;i3 < arraySize(m_iRMCSave[i][i2]);i3 ++){
					m_iRMCSave[i][i2][i3] = 0;
				}
			}
		}
		for (int i = 0; i < arraySize(m_iRMVSave); i++) {
			for (int i2 = 0; i2 < arraySize(m_iRMVSave[i]); i2++) {
				for (int i3 = 0;i3 < arraySize(m_iRMVSave[i][i2]);i3 ++){
					for (int i4 = 0;i4 < arraySize(m_iRMVSave[i][i2][i3]);i4 ++){
						m_iRMVSave[i][i2][i3][i4] = 0;
					}
				}
			}
		}
		for (int i = 0;i < arraySize(m_iRMNFlagSave);i ++){
			for (int i2 = 0;i2 < arraySize(m_iRMNFlagSave[i]);i2 ++){
				for (int i3 = 0;i3 < arraySize(m_iRMNFlagSave[i][i2]);i3 ++){
					m_iRMNFlagSave[i][i2][i3] = 0;
				}
			}
		}
		m_iROPSave = 0;
		m_iDDSave = 0;
		cloud_save = false;
		serverdata = null;
		for (int i = 0;i < arraySize(achievement);i ++){
			achievement[i] = false;
		}
		loadAchievement = false;
		for (int i = 0;i < arraySize(m_iMessageFlagSave);i ++){
			m_iMessageFlagSave[i] = 0;
		}
		for (int i = 0;i < arraySize(m_iUnitFreeGift2Save);i ++){
			m_iUnitFreeGift2Save[i] = 0;
		}
		rand_r_seed = aMath.rand();
		rand_n_seed = aMath.rand();
		m_bFirstCatFoodSave = false;
		m_iTypesFlagSave = 2;
		m_bStopFlag = false;
		m_bSignedInStopFlag = false;
		for (int i = 0;i < arraySize(stage_sp_flag);i ++){
			stage_sp_flag[i] = false;
		}
		for (int i = 0;i < arraySize(stage_sp);i ++){
			stage_sp[i] = 0d;
		}
		for (int i = 0;i < arraySize(stage_co_flag);i ++){
			stage_co_flag[i] = false;
		}
		for (int i = 0;i < arraySize(stage_co);i ++){
			stage_co[i] = 0d;
		}
		m_bWarningMessage = true;
		m_iSave_Ver = -1;
		m_bSndOkFlag = true;
		m_bTCFlag = false;
		m_bTFFlag = false;
		for (int i = 0;i < arraySize(present_use);i ++){
			present_use[i] = false;
		}
		player_id = null;
		setApplication();
		
		if (aString.isEqual(aUtilityBase.localize("lang"),"ja")){
			ALPHABET_LENGTH = 30;
			_Ja_And_En_ = 0;
		} else if (aString.isEqual(aUtilityBase.localize("lang"),"en")){
			ALPHABET_LENGTH = 15;
			_Ja_And_En_ = 1;
		}
		gatyaYMDHMSSave[0] = m_Cal.get(Calendar.YEAR);
		gatyaYMDHMSSave[1] = m_Cal.get(Calendar.MONTH);
		gatyaYMDHMSSave[2] = m_Cal.get(Calendar.DATE);
		gatyaYMDHMSSave[3] = m_Cal.get(Calendar.HOUR_OF_DAY);
		gatyaYMDHMSSave[4] = m_Cal.get(Calendar.MINUTE);
		gatyaYMDHMSSave[5] = m_Cal.get(Calendar.SECOND);
		gatyaMillionTimeSave = 0;
		gatyaCNSave = -1;
		gatyaCNTypeSave = -1;
		gatyaCRSave = -1;
		gatyaCRTypeSave = -1;
		gatyaRollSave = false;
		aSound.getInstance().setAttributes(snd_attr, 47);

		// 言語別テキストの読み込み
		aResourceTextFileStream2 textFile = new aResourceTextFileStream2();
		if (textFile.openRead(aString.format("OP_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sOpLangue); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				m_sOpLangue[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("OP2_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sOpLangue); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				m_sOp2Langue[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("ED_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sEdLangue); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				m_sEdLangue[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("EnemyPictureBook_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sEnemyPictureBookText); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sEnemyPictureBookText[i]); i2++) {
					m_sEnemyPictureBookText[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("EnemyPictureBookQuestion_%s.csv", aUtilityBase.localize("lang")))) {
			textFile.readCSVLine();
			for (int i = 0; i < arraySize(m_sEnemyPictureBookQuestionText); i++) {
				m_sEnemyPictureBookQuestionText[i] = textFile.getString(i);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("StageName_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sStageName); i++) {
				textFile.readCSVLine();
				m_sStageName[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("StageName_RN_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sStageName_RN); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sStageName_RN[i]); i2++) {
					m_sStageName_RN[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("StageName_RS_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sStageName_RS); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sStageName_RS[i]); i2++) {
					m_sStageName_RS[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("StageName_RC_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sStageName_RC); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sStageName_RC[i]); i2++) {
					m_sStageName_RC[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Treasure1_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sTreasure1); i++) {
				textFile.readCSVLine();
				m_sTreasure1[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Treasure2_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sTreasure2); i++) {
				textFile.readCSVLine();
				m_sTreasure2[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Treasure3_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sTreasure3); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sTreasure3[i]); i2++) {
					m_sTreasure3[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Warning1_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sWarning1); i++) {
				textFile.readCSVLine();
				m_sWarning1[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Warning2_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sWarning2); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sWarning2[i]); i2++) {
					m_sWarning2[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("MainMenuW_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sMainMenuW); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sMainMenuW[i]); i2++) {
					m_sMainMenuW[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("MainMenuP_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sMainMenuP); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sMainMenuP[i]); i2++) {
					m_sMainMenuP[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("MainMenuU_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sMainMenuU); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sMainMenuU[i]); i2++) {
					m_sMainMenuU[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("MainMenuT_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sMainMenuT); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sMainMenuT[i]); i2++) {
					m_sMainMenuT[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("MainMenuB_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sMainMenuB); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sMainMenuB[i]); i2++) {
					m_sMainMenuB[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Unit_Explanation_Off_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sUnit_Explanation_Off); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sUnit_Explanation_Off[i]); i2++) {
					m_sUnit_Explanation_Off[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		for (int i = 0; i < 140; i++) {
			if (!MyApplication.isUnitDelete(i + 1) && textFile.openRead(aString.format("Unit_Explanation%d_%s.csv", i + 1,
					aUtilityBase.localize("lang")))) {
				for (int i2 = 0; i2 < arraySize(m_sUnit_Explanation[i]); i2++) {
					textFile.readCSVLine();
					for (int i3 = 0; i3 < arraySize(m_sUnit_Explanation[i][i2]); i3++) {
						m_sUnit_Explanation[i][i2][i3] = textFile.getString(i3);
					}
				}
				textFile.close();
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("God_Explanation_%s.csv", aUtilityBase.localize("lang")))) {
			textFile.readCSVLine();
			for (int i = 0; i < arraySize(m_sGod_Explanation); i++) {
				m_sGod_Explanation[i] = textFile.getString(i);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("StageFirstMessage_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sStageFirstMessage); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sStageFirstMessage[i]); i2++) {
					m_sStageFirstMessage[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		for (int i = 0; i < arraySize(m_sCat_Explanation); i++) {
			if (textFile.openRead(aString.format("Cat_Explanation%d_%s.csv", i + 1, aUtilityBase.localize("lang")))) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sCat_Explanation[i]); i2++) {
					m_sCat_Explanation[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("ChallengeMode_%s.csv", aUtilityBase.localize("lang")))) {
			textFile.readCSVLine();
			for (int i = 0; i < arraySize(m_sChallengeMode); i++) {
				m_sChallengeMode[i] = textFile.getString(i);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("PageName_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sPageName); i++) {
				textFile.readCSVLine();
				m_sPageName[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("FirstLose_%s.csv", aUtilityBase.localize("lang")))) {
			textFile.readCSVLine();
			for (int i = 0; i < arraySize(m_sFirstLose); i++) {
				m_sFirstLose[i] = textFile.getString(i);
			}
		}
		textFile.close();
		for (int i = 0; i < arraySize(m_sLose); i++) {
			if (textFile.openRead(aString.format("Lose%d_%s.csv", i + 1, aUtilityBase.localize("lang")))) {
				Log.e("lose1", aString.format("Lose%d_%s.csv", i + 1, aUtilityBase.localize("lang")));
				for (int i2 = 0; i2 < arraySize(m_sLose[i]); i2++) {
					if (_Ja_And_En_ == 0) {
						textFile.readCSVLine();
					} else if (_Ja_And_En_ == 1) {
						textFile.readDelimitedLine("\\*");
					}
					for (int i3 = 0; i3 < arraySize(m_sLose[i][i2]); i3++) {
						m_sLose[i][i2][i3] = textFile.getString(i3);
					}
				}
				textFile.close();
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Option_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sOption); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sOption[i]); i2++) {
					m_sOption[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("ItemName_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sItemName); i++) {
				textFile.readCSVLine();
				m_sItemName[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Item_Explanation_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sItemExplanation); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sItemExplanation[i]); i2++) {
					m_sItemExplanation[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("MainMenuPopUp_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sMainMenuPop); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sMainMenuPop[i]); i2++) {
					m_sMainMenuPop[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Tutorial_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sTutorial); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sTutorial[i]); i2++) {
					m_sTutorial[i][i2] = textFile.getString(i2);
					if (_Ja_And_En_ == 0) {}
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("God1_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sGod1); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sGod1[i]); i2++) {
					m_sGod1[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("God2_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sGod2); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				for (int i2 = 0; i2 < arraySize(m_sGod2[i]); i2++) {
					m_sGod2[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("God3_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sGod3); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sGod3[i]); i2++) {
					m_sGod3[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("God4_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sGod4); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sGod4[i]); i2++) {
					m_sGod4[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("GodName_%s.csv", aUtilityBase.localize("lang")))) {
			textFile.readCSVLine();
			m_sGodName = textFile.getString(0);
		}
		textFile.close();
		if (textFile.openRead(aString.format("GodItemName_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sGodItemName); i++) {
				textFile.readCSVLine();
				m_sGodItemName[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("GodItemExplanation_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sGodItemExplanation); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sGodItemExplanation[i]); i2++) {
					m_sGodItemExplanation[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("ED_Message_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sED_Message); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sED_Message[i]); i2++) {
					m_sED_Message[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("PopUpMessage_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sPopUpMessage); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sPopUpMessage[i]); i2++) {
					m_sPopUpMessage[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("Category_Explanation_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sCategory_Explanation); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sCategory_Explanation[i]); i2++) {
					m_sCategory_Explanation[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("StampMessage_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sStampMessage); i++) {
				if (_Ja_And_En_ == 0) {
					textFile.readCSVLine();
				} else if (_Ja_And_En_ == 1) {
					textFile.readDelimitedLine("\\*");
				}
				m_sStampMessage[i] = textFile.getString(0);
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("GiftMessage_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sGiftMessage); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sGiftMessage[i]); i2++) {
					m_sGiftMessage[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();
		if (textFile.openRead(aString.format("MainMenuRS_%s.csv", aUtilityBase.localize("lang")))) {
			for (int i = 0; i < arraySize(m_sMainMenuRS); i++) {
				textFile.readCSVLine();
				for (int i2 = 0; i2 < arraySize(m_sMainMenuRS[i]); i2++) {
					m_sMainMenuRS[i][i2] = textFile.getString(i2);
				}
			}
		}
		textFile.close();

		m_Cal = Calendar.getInstance();
		m_iYear = m_Cal.get(Calendar.YEAR);

		for (int i = 0; i < arraySize(m_iFlag1); i++) {
			m_iFlag1[i] = 0;
		}

		enableMultiTouch(true);
		zoom_value = 10000;
		m_iHash = -1;
		if (aUtilityBase.isiPad()) {
			m_iiPad_Y = 40;
		} else {
			m_iiPad_Y = 0;
		}

		m_bPopUpFlag = false;
		m_iPopUpType = 0;
		for (int i = 0; i < arraySize(m_iPopUpTime); i++) {
			m_iPopUpTime[i] = 0;
		}

		for (int i = 0; i < arraySize(text); i++) {
			text[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(img); i++) {
			img[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(img2); i++) {
			img2[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(img3); i++) {
			img3[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(img4); i++) {
			img4[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(fimg); i++) {
			fimg[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(cimg); i++) {
			cimg[i] = new aTexture();
		}
		for (int i = 0; i < arraySize(sfimg); i++) {
			sfimg[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(eimg); i++) {
			eimg[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(gimg); i++) {
			gimg[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(simg); i++) {
			simg[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(imgSU); i++) {
			imgSU[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(oimg); i++) {
			oimg[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(stampimg); i++) {
			stampimg[i] = new aTexture();
		}
		for (int i = 0; i < arraySize(giftimg); i++) {
			giftimg[i] = new aTexture();
		}

		for (int i = 0; i < arraySize(m_oModel); i++) {
			m_oModel[i] = new aModel();
		}

		for (int i = 0; i < arraySize(m_fModel); i++) {
			m_fModel[i] = new aModel();
		}

		for (int i = 0; i < arraySize(m_eModel); i++) {
			m_eModel[i] = new aModel();
		}

		for (int i = 0; i < arraySize(m_gModel); i++) {
			for (int i2 = 0; i2 < arraySize(m_gModel[i]); i2++) {
				m_gModel[i][i2] = new aModel();
			}
		}

		for (int i = 0; i < arraySize(m_sModel); i++) {
			m_sModel[i] = new aModel();
		}
		for (int i = 0; i < arraySize(m_StampModel); i++) {
			m_StampModel[i] = new aModel();
		}
		m_giftModel = new aModel();
		for (int i = 0; i < arraySize(m_oAnim); i++) {
			m_oAnim[i] = new aModelAnimation();
		}

		for (int i = 0; i < arraySize(m_fAnim); i++) {
			for (int i2 = 0; i2 < arraySize(m_fAnim[i]); i2++) {
				m_fAnim[i][i2] = new aModelAnimation();
			}
		}
		for (int i = 0; i < arraySize(m_eAnim); i++) {
			for (int i2 = 0; i2 < arraySize(m_eAnim[i]); i2++) {
				m_eAnim[i][i2] = new aModelAnimation();
			}
		}

		for (int i = 0; i < arraySize(m_gAnim); i++) {
			for (int i2 = 0; i2 < arraySize(m_gAnim[i]); i2++) {
				m_gAnim[i][i2] = new aModelAnimation();
			}
		}

		for (int i = 0; i < arraySize(m_sAnim); i++) {
			for (int i2 = 0; i2 < arraySize(m_sAnim[i]); i2++) {
				m_sAnim[i][i2] = new aModelAnimation();
			}
		}
		for (int i = 0; i < arraySize(m_StampAnim); i++) {
			m_StampAnim[i] = new aModelAnimation();
		}

		for (int i = 0; i < arraySize(m_giftAnim); i++) {
			m_giftAnim[i] = new aModelAnimation();
		}

		for (int i = 0; i < arraySize(m_bgModel); i++) {
			m_bgModel[i] = new aModel();
		}
		for (int i = 0; i < arraySize(m_bgAnim); i++) {
			m_bgAnim[i] = new aModelAnimation();
		}

		m_bgSlowModel[0] = new aModel();
		m_bgSlowAnim[0] = new aModelAnimation();
		m_bgStopModel[0] = new aModel();
		m_bgStopAnim[0] = new aModelAnimation();
		m_bgSlowEnemyModel[0] = new aModel();
		m_bgSlowEnemyAnim[0] = new aModelAnimation();
		m_bgStopEnemyModel[0] = new aModel();
		m_bgStopEnemyAnim[0] = new aModelAnimation();
		imgPopUP = new aTexture();
		imgNew = new aTexture();
		imgArrow = new aTexture();
		imgLock = new aTexture();
		imgLockable = new aTexture();
		buyGridText = new aTexture();
		imgShareBg = new aTexture();
		imgSharePNG = new aTexture();
		imgIAPCommon = new aTexture();
		imgIAPPop_1 = new aTexture();
		imgIAPPop_2 = new aTexture();
		for (int i = 0; i < arraySize(textgw); i++) {
			textgw[i] = new aTexture();
		}
		for (int i = 0; i < arraySize(textpop); i++) {
			textpop[i] = new aTexture();
		}
		for (int i = 0; i < arraySize(texttutorial); i++) {
			texttutorial[i] = new aTexture();
		}
		for (int i = 0; i < arraySize(textstagename); i++) {
			textstagename[i] = new aTexture();
		}
		textVer = new aTexture();

		serverDataManager =new ServerDataManager();
		serverDataDelegate =new MyServerDataDelegate();
		
		ServerDataManager.setInstance(serverDataManager);
		ServerDataManager.getInstance().setDelegate(serverDataDelegate);
		// サーバーデータ読み込み
		ServerDataManager.getInstance().load();
		
		if (aFileStream.isExists("SAVE_DATA8")) {
			aFileStream.remove("SAVE_DATA8");
		}
		if (!load()) {
			load_cnt = 0;
		}else {
			load4();
			if (m_iSave_Ver <= 8){
				m_iDDSave = m_iDDSave4;
			}
			if (m_iDDSave == 0) {
				discontinuationDatainit();
			}
			m_iTypesFlagSave = 2;
			if (m_iFirstSave == 0){
				//初めて
				m_iStampValueSave = 2;
				m_iLeaderShipSave = 100;
				m_Cal = Calendar.getInstance();
				for (int i = 0;i < 2;i ++){
					m_iYearSave[i] = m_Cal.get(Calendar.YEAR);
					m_iMonthSave[i] = m_Cal.get(Calendar.MONTH);
					m_iDaySave[i] = m_Cal.get(Calendar.DATE);
				}
				m_iYearSave[1] = 0;
				m_iMonthSave[1] = 0;
				m_iDaySave[1] = 0;
				m_iHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
				m_iMinuteSave = m_Cal.get(Calendar.MINUTE);
				m_iSecondSave = m_Cal.get(Calendar.SECOND);
				m_bMapItemKeyFlagSave = false;
				for (int i = 0; i < arraySize(m_bMapItemSelectFlagSave); i++) {
					m_bMapItemSelectFlagSave[i] = false;
				}
				m_iITYearSave = m_Cal.get(Calendar.YEAR);
				m_iITMonthSave = m_Cal.get(Calendar.MONTH);
				m_iITDaySave = m_Cal.get(Calendar.DATE);
				m_iITHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
				m_iITMinuteSave = m_Cal.get(Calendar.MINUTE);
				m_iITSecondSave = m_Cal.get(Calendar.SECOND);
				for (int i = 0; i < arraySize(m_iTCHoldTimeSave); i++) {
					m_iTCHoldTimeSave[i] = 0;
				}
				for (int i = 0; i < arraySize(m_iTCSessionTimeSave); i++) {
					m_iTCSessionTimeSave[i] = 0;
				}
				for (int i = 0; i < arraySize(m_iTCFlagSave); i++) {
					m_iTCFlagSave[i] = 0;
				}
				for (int i = 0; i < arraySize(m_iTCStageNumberSave); i++) {
					m_iTCStageNumberSave[i] = 0;
				}
				for (int i = 0; i < arraySize(m_iTCViewSave); i++) {
					m_iTCViewSave[i] = 0;
				}
				m_iITOYearSave = m_Cal.get(Calendar.YEAR);
				m_iITOMonthSave = m_Cal.get(Calendar.MONTH);
				m_iITODaySave = m_Cal.get(Calendar.DATE);
				m_iITOHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
				m_iITOMinuteSave = m_Cal.get(Calendar.MINUTE);
				m_iITOSecondSave = m_Cal.get(Calendar.SECOND);
				m_iStampCountSave = 0;
				for (int i = 0;i < arraySize(m_iStampFlagSave);i ++){
					m_iStampFlagSave[i] = 0;
				}
				m_iStampFirstFruitionSave = 0;
				m_iStampFlagDaySave = 0;
				m_iHiScoreSave = 0;
				m_iSendScoreSave = 0;
				m_iModePlusSave = 0;
				m_iExperiencePointSave.set(0);
				m_iFirstSave = 0;
				m_iFirstLoseSave = 0;
				for (int i = 0;i < arraySize(m_iUnitMessageSave);i ++){
					m_iUnitMessageSave[i] = 0;
				}
				m_iGodFlagSave = 0;
				m_iItemShopFlag = 0;
				m_iCatFoodFlagSave = 0;
				for (int i = 0;i < 10;i ++){
					m_iStagePresentLocationSave[i] = 0;
				}
				for (int i = 0;i < 10;i ++){
					m_iStageCourseSave[i] = 0;
				}
				for (int i = 0;i < 10;i ++){
					for (int i2 = 0;i2 < arraySize(m_iStageValueSave[i]);i2 ++){
						m_iStageValueSave[i][i2] = 0;
					}
				}
				for (int i = 0;i < 10;i ++){
					for (int i2 = 0;i2 < arraySize(m_iTreasureSave[i]);i2 ++){
						m_iTreasureSave[i][i2] = 0;
					}
				}
				for (int i = 0; i < 131; i++) {
					m_iEnemyPictureBookSave[i] = 0;
				}
				for (int i = 0;i < 140;i ++){
					m_iFriendBuySave[i] = 0;
				}
				m_iFriendBuySave[0] = 1;
				for (int i = 0;i < 140;i ++){
					m_iFriendLvSave[i] = 0;
				}
				for (int i = 0;i < arraySize(m_iFriendSelectSave);i ++){
					for (int i2 = 0;i2 < arraySize(m_iFriendSelectSave[i]);i2 ++){
						m_iFriendSelectSave[i][i2] = -1;
					}
				}
				m_iFriendSelectSave[0][0] = 2;
				for (int i = 0;i< 140;i ++){
					m_iClassChangeSave[i] = 0;
				}
				for (int i = 0;i < arraySize(m_iCatLvSave);i ++){
					m_iCatLvSave[i] = 0;
				}
				m_iOrganizationSave = 0;
				m_iMaxLvSave = 10;
				m_iFirstEDSave = 0;
				for (int i = 0;i < arraySize(m_iMainMenuItemSave);i ++){
					m_iMainMenuItemSave[i] = 0;
				}
				for (int i = 0;i < arraySize(m_iMainMenuTextFlagSave);i ++){
					m_iMainMenuTextFlagSave[i] = 0;
				}
				for (int i = 0;i < arraySize(m_iTutorialSave);i ++){
					m_iTutorialSave[i] = 0;
				}
				m_iStageSelectLastSave = 0;
			}
			review_show = false;
			if (m_iSave_Ver <= 32){
				m_dGetTimeSave = 0d;
				aAd.getInstance().reset();
			}
			
			aAd.getInstance().setDelegate(mAdDelegate);
			aAd.getInstance().load(aString.format("l=%s",aUtilityBase.localize("lang")));
			m_bCorrection = false;
			TreasureValue();
			load_cnt = 2;
			aResourceTextFileStream2 csvFile	= new aResourceTextFileStream2();
			if (csvFile.openRead(aString.format("stage.csv"))) {
				for (int i = 0; i < arraySize(m_iStagePoint); i++) {
					csvFile.readCSVLine();
					m_iStagePoint[i] = csvFile.getInt(0);
				}
			}
			
			csvFile.close();

			if (csvFile.openRead(aString.format("StampData.csv"))) {
				for (int i = 0; i < arraySize(m_iStampData); i++) {
					csvFile.readCSVLine();
					for (int i2 = 0; i2 < arraySize(m_iStampData[i]); i2++) {
						m_iStampData[i][i2] = csvFile.getInt(i2);
					}
				}
				
			}
			csvFile.close();
			
			if (!gatyaReadData()) {
				load_cnt = 0;
	    	    setScene(4);
				return;
			}
			
			for (int i = 0; i < 16; i++) {
				if (!MapReadData(i)) {
					load_cnt = 0;
		    	    setScene(4);
					return;
				}
			}
			m_iStageLv = 0;
			
			for (int i = 0; i < 140; i++) {
				if (!MyApplication.isUnitDelete(i + 1)){
					Unit_ReadBuy(i);
				}
			}
			for (int i = 0; i < 140; i++) {
				if (!MyApplication.isUnitDelete(i + 1)){
					Unit_Read1(i);
				}
			}
			
			Unit_Read2();

			mapDataFlag = false;
			for (int i = 0; i < 3; i++) {
				int i2;
				m_iMSType = i;
				for (i2 = 0; i2 < 50; i2++) {
					MapStageReadData(i2, false);
				}
			}
			m_iMSType = 0;

			mapDataFlag = true;

			mGameServicesDelegate = new MyGameServicesDelegate();

			firstFlag = false;

			CONTINUE_CAT_FOODS = new int[]{20, 40, 80, 160, 160, 160, 160, 160, 160, 160, 160, 160};

			BUY_UNIT = new int[]{5, 10, 20, 40, 80, 160};

			ChannelName = Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext());

			isShowIAPALL_telecom3 = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "ShowIAPAll_1_1_0").equals("on") ? true:false;
			isShowIAP_telecom3 = true;
			String INTERVAL_STAGE_1_1_0 = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "INTERVAL_STAGE_1_1_0");
			if (! "".equals(INTERVAL_STAGE_1_1_0) && INTERVAL_STAGE_1_1_0.length() != 0){
				interval_stage = Integer.parseInt(INTERVAL_STAGE_1_1_0);
			} else {
				interval_stage = 5;
			}
			isShowInterval_stage = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "ShowInterval_stage_1_1_0").equals("on") ? true:false;
			isShowFirstStage = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "ShowFirstStage_1_1_0").equals("on") ? true:false;
			isShowNotGold_stage = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "ShowNotGold_1_1_0").equals("on") ? true:false;

			if (ChannelName.equals("4399")) {
				isShowAds_4399 = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "AdsTime_4399_1.1.0").equals("on") ? true:false;
				isShowExitAds_4399 = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "Exit_jptj_4399_1.1.0").equals("on") ? true:false;
				
				String AdsTime_4399_t = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "INTERVAL_STAGE_1_1_0");
				if (! "".equals(AdsTime_4399_t) && AdsTime_4399_t.length() != 0){
					AdsTime_4399 = (float)Integer.parseInt(AdsTime_4399_t);
				} else {
					AdsTime_4399 = 120f;
				}
			} else {
				isShowAds_4399 = isShowExitAds_4399 = false;
			}
			
			if (m_iStageCourseSave[0] >= 48){
				isShowEventpic = true;
				Yodo1Downloader.getInstance().isShowEventpic = true;
			}

			isCheckVersion = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "CheckVersion_1.1.0").equals("on") ? true:false;
			isOpenActivity = true;
			isDebug = ("true".equals(aUtilityBase.localize("debug")))?true:false;
		}
	}


	@Override
	public void onDestroy() {
		int i;

		for (i = 0; i < arraySize(img); i++) {
			if (img[i] != null) {
				if (img[i].isCreated()) {
					img[i].release();
				}
				img[i] = null;
			}
		}
		for (i = 0; i < arraySize(img2); i++) {
			if (img2[i] != null) {
				if (img2[i].isCreated()) {
					img2[i].release();
				}
				img2[i] = null;
			}
		}
		for (i = 0; i < arraySize(text); i++) {
			if (text[i] != null) {
				if (text[i].isCreated()) {
					text[i].release();
				}
				text[i] = null;
			}
		}
		for (i = 0; i < arraySize(fimg); i++) {
			if (fimg[i] != null) {
				if (fimg[i].isCreated()) {
					fimg[i].release();
				}
				fimg[i] = null;
			}
		}
		for (i = 0; i < arraySize(cimg); i++) {
			if (cimg[i] != null) {
				if (cimg[i].isCreated()) {
					cimg[i].release();
				}
				cimg[i] = null;
			}
		}
		for (i = 0; i < arraySize(sfimg); i++) {
			if (sfimg[i] != null) {
				if (sfimg[i].isCreated()) {
					sfimg[i].release();
				}
				sfimg[i] = null;
			}
		}
		for (i = 0; i < arraySize(eimg); i++) {
			if (eimg[i] != null) {
				if (eimg[i].isCreated()) {
					eimg[i].release();
				}
				eimg[i] = null;
			}
		}
		for (i = 0; i < arraySize(gimg); i++) {
			if (gimg[i] != null) {
				if (gimg[i].isCreated()) {
					gimg[i].release();
				}
				gimg[i] = null;
			}
		}
		for (i = 0; i < arraySize(simg); i++) {
			if (simg[i] != null) {
				if (simg[i].isCreated()) {
					simg[i].release();
				}
				simg[i] = null;
			}
		}
		for (i = 0; i < arraySize(imgSU); i++) {
			if (imgSU[i].isCreated()) {
				imgSU[i].release();
			}
			imgSU[i] = null;
		}
		for (i = 0; i < arraySize(oimg); i++) {
			if (oimg[i].isCreated()) {
				oimg[i].release();
			}
			oimg[i] = null;
		}
		for (i = 0; i < arraySize(stampimg); i++) {
			if (stampimg[i].isCreated()) {
				stampimg[i].release();
			}
			stampimg[i] = null;
		}
		for (i = 0; i < arraySize(giftimg); i++) {
			if (giftimg[i].isCreated()) {
				giftimg[i].release();
			}
			giftimg[i] = null;
		}
		if (imgPopUP.isCreated()) {
			imgPopUP.release();
		}
		imgPopUP = null;
		if (imgNew.isCreated()) {
			imgNew.release();
		}
		imgNew = null;
		if (imgArrow.isCreated()) {
			imgArrow.release();
		}
		imgArrow = null;
		if (imgLock.isCreated()) {
			imgLock.release();
		}
		if (imgIAPCommon.isCreated()) {
			imgIAPCommon.release();
		}
		if (imgIAPPop_1.isCreated()) {
			imgIAPPop_1.release();
		}
		if (imgIAPPop_2.isCreated()) {
			imgIAPPop_2.release();
		}
		if (imgLockable.isCreated()) {
			imgLockable.release();
		}
		if (buyGridText.isCreated()) {
			buyGridText.release();
		}
		if (imgShareBg.isCreated()) {
			imgShareBg.release();
		}
		if (imgSharePNG.isCreated()) {
			imgSharePNG.release();
		}
		for (i = 0; i < arraySize(textgw); i++) {
			if (textgw[i].isCreated()) {
				textgw[i].release();
			}
			textgw[i] = null;
		}
		for (i = 0; i < arraySize(textpop); i++) {
			if (textpop[i].isCreated()) {
				textpop[i].release();
			}
			textpop[i] = null;
		}
		for (i = 0; i < arraySize(texttutorial); i++) {
			if (texttutorial[i].isCreated()) {
				texttutorial[i].release();
			}
			texttutorial[i] = null;
		}
	}

	@Override
	public void onNonActive() {
		m_bPFlag = false;
		aSound.getInstance().pause(); // 현재 플레이 중인 모든 사운드 일시 정지.
		for (int i = 0; i < 47; i++) {
			aSound.getInstance().unload(i); // 프리로드된 사운드 해제.
		}
		aSound.getInstance().releaseResource(); // 프리로드된 사운드 메모리 해제.
		my_zoom.clear();
		_touch_down = _touch_down_tmp = _touch_up_tmp = _touch_up = _touch = false;

		if (getScene() == 300) { // 게임중
			if (!m_bOptionFlag && !m_bTutorialFlag && !m_bGodFlag[0] &&
					m_iFlag1[14] != 1 &&
					m_iFlag1[14] != 2 &&
					m_iFlag1[14] != 3 &&
					m_iFlag1[14] != 4 &&
					m_iFlag1[14] != 5)
			{
				m_bOptionFlag = true;
				if (m_iBGMFade[0] == 0) {
					aSound.getInstance().setBGMVolume(50);
				}
			}
		}
	}

	@Override
	public void onPause() {
		int i;

		for (i = 0; i < arraySize(img); i++) {
			if (img[i].isCreated()) {
				img[i].release();
			}
		}
		for (i = 0; i < arraySize(img2); i++) {
			if (img2[i].isCreated()) {
				img2[i].release();
			}
		}
		for (i = 0; i < arraySize(img3); i++) {
			if (img3[i].isCreated()) {
				img3[i].release();
			}
		}
		for (i = 0; i < arraySize(img4); i++) {
			if (img4[i].isCreated()) {
				img4[i].release();
			}
		}
		for (i = 0; i < arraySize(fimg); i++) {
			if (fimg[i].isCreated()) {
				fimg[i].release();
			}
		}
		for (i = 0; i < arraySize(cimg); i++) {
			if (cimg[i].isCreated()) {
				cimg[i].release();
			}
		}
		for (i = 0; i < arraySize(sfimg); i++) {
			if (sfimg[i].isCreated()) {
				sfimg[i].release();
			}
		}
		for (i = 0; i < arraySize(eimg); i++) {
			if (eimg[i].isCreated()) {
				eimg[i].release();
			}
		}
		for (i = 0; i < arraySize(gimg); i++) {
			if (gimg[i].isCreated()) {
				gimg[i].release();
			}
		}
		for (i = 0; i < arraySize(simg); i++) {
			if (simg[i].isCreated()) {
				simg[i].release();
			}
		}
		for (i = 0; i < arraySize(imgSU); i++) {
			if (imgSU[i].isCreated()) {
				imgSU[i].release();
			}
		}
		for (i = 0; i < arraySize(oimg); i++) {
			if (oimg[i].isCreated()) {
				oimg[i].release();
			}
		}
		for (i = 0; i < arraySize(stampimg); i++) {
			if (stampimg[i].isCreated()) {
				stampimg[i].release();
			}
		}
		for (i = 0; i < arraySize(giftimg); i++) {
			if (giftimg[i].isCreated()) {
				giftimg[i].release();
			}
		}
		if (imgPopUP.isCreated()) {
			imgPopUP.release();
		}
		if (imgNew.isCreated()) {
			imgNew.release();
		}
		if (imgArrow.isCreated()) {
			imgArrow.release();
		}
		if (imgLock.isCreated()) {
			imgLock.release();
		}
		if (imgLockable.isCreated()) {
			imgLockable.release();
		}
		if (imgIAPCommon.isCreated()) {
			imgIAPCommon.release();
		}
		if (imgIAPPop_1.isCreated()) {
			imgIAPPop_1.release();
		}
		if (imgIAPPop_2.isCreated()) {
			imgIAPPop_2.release();
		}
	}

	@Override
	public void onResume() {
		if (load_cnt != 2) {
			load_cnt = 3;
		}
		aAd.getInstance().load(
				aString.format("l=%s", aUtilityBase.localize("lang")));
		if (getScene() != 300) {
			checkSale();
			for (int i = 0; i < arraySize(m_iTCViewSave); i++) {
				if (m_iTCViewSave[i] == 1) {
					m_iTCViewSave[i] = 2;
				}
			}
		}
	}

	@Override
	public void onScreenRotate() {
		my_zoom.clear();
	}

	@Override
	public void onTouchEvent(int action, int x, int y, int hash) {
		int tempX = aUtilityBase.transCoordWindowToGLViewX(x);
		int tempY = aUtilityBase.transCoordWindowToGLViewY(y);

		if (aUtilityBase.isiPad() == true) {
			tempY -= 40;
		}
		if (tempX < 0) {
			tempX = 0;
		} else if (tempX > getWidth()) {
			tempX = getWidth();
		}
		if (tempY < 0) {
			tempY = 0;
		} else if (tempY > 639) {
			tempY = 639;
		}

		my_zoom.onTouchEvent(action, tempX, tempY, hash);

		switch (action) {
		case 0: {
			m_iHash = hash;
			_touch_down_tmp = true;
			_touch_x_tmp = tempX;
			_touch_y_tmp = tempY;
			break;
		}
		case 1: {
			if (hash == m_iHash) {
				_touch_x_tmp = tempX;
				_touch_y_tmp = tempY;
			}
			break;
		}
		case 2: {
			if (hash == m_iHash) {
				_touch_up_tmp = true;
				_touch_x_tmp = tempX;
				_touch_y_tmp = tempY;
			}
			break;
		}
		default:
			break;
		}
	}

	void unitSlowDraw(aGraphics g, int x, int y, int anim, int bg) {
		// 슬로우 모델 그리기.
		if (bg == 0) {
			m_bgSlowModel[0].setAction(m_bgSlowAnim[0], anim);
			g.drawModel(m_bgSlowModel[0], x, y);
		} else {
			m_bgSlowEnemyModel[0].setAction(m_bgSlowEnemyAnim[0], anim);
			g.drawModel(m_bgSlowEnemyModel[0], x, y);
		}
	}

	void unitStopDraw(aGraphics g, int x, int y, int anim, int bg) {
		// 스톱 모델 그리기.
		if (bg == 0) {
			m_bgStopModel[0].setAction(m_bgStopAnim[0], anim);
			g.drawModel(m_bgStopModel[0], x, y);
		} else {
			m_bgStopEnemyModel[0].setAction(m_bgStopEnemyAnim[0], anim);
			g.drawModel(m_bgStopEnemyModel[0], x, y);
		}
	}

	void unitWaveDraw(aGraphics g, int y, int frame, int bg) {
		// 웨이브 모델 그리기.
		int x2, anim;

		for (int i = 0; i < arraySize(m_iUnitWave2); i++) {
			for (int j = 0; j < arraySize(m_iUnitWave2[i]); j++) {
				if (m_iUnitWave2[i][j][0] != 0 && m_iUnitWave1[i][4] == frame
						&& m_iUnitWave1[i][9] == bg) {
					x2 = (m_iUnitWave2[i][j][1] - m_iFlag1[5]) / 10;
					anim = arraySize(m_iCatFireTable) - m_iUnitWave2[i][j][0];
					m_bgModel[bg - 1].setAction(m_bgAnim[bg - 1], anim);
					g.drawModel(m_bgModel[bg - 1], x2 + m_iRetina4inchX / 2, y
							+ 460);
				}
			}
		}
	}
}
