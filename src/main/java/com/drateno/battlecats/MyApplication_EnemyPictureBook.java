/*
 * Draws and runs a sideways-paged gallery of enemy entries, one page per screen width, moved by
 * dragging with momentum and snapping or by tapping the indicator dots. EnemyPictureBookinit has
 * to run first: it resets the shared counters, button boxes and flags, loads images into slots 6
 * to 9, and sets m_bFlag[0] so the screen opens with the door animation. On each frame
 * EnemyPictureBookUpdate moves the scroll offset m_iX[0] and derives the page indices in
 * m_iPictureBookSelect. It also steps the shown entry's state machine in m_iUnit[1][0] and
 * advances the door and button counters. EnemyPictureBookDraw then paints from that same state.
 * Update returns false when it hands control to another screen.
 */
package com.drateno.battlecats;

import android.annotation.SuppressLint;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;

public class MyApplication_EnemyPictureBook extends MyApplication_Treasure{
	/**
	 * Paints back to front: background, page frames, text, dots, arrows, bars, the entry, the
	 * doors, then counters and buttons. While a door flag is set, the header pieces are drawn a
	 * second time after the doors so that they stay above them.
	 */
	void EnemyPictureBookDraw(aGraphics g) {
    	g.drawScaledImage(img[6], 0, 0, getWidth(), 640, 0);
		// The 115*cos+140 alpha gives 25 to 255 when the cosine stays within -1..1, so the overlay
		// pulses as m_iCount[5] advances.
		g.setImageAlpha((int)(115*aMath.cos(m_iCount[5]))+140);
    	g.drawScaledImage(img[7], 0, 0, getWidth(), 816, 0);
    	g.setImageAlpha(255);
    	for (int i = 0;i < m_iPageValue[1];i++) {
    		// A page frame whose x is more than 5000 px from the origin is skipped, but every page
    		// still costs this bounds test.
    		if (m_iX[0]+112+m_iIntervalX*i+m_iRetina4inchX/2 > -5000 && m_iX[0]+112+m_iIntervalX*i+m_iRetina4inchX/2<5000) {
    			g.drawScaledImage(img[6], 112+m_iX[0]+m_iIntervalX*i+m_iRetina4inchX/2, 359, 738, 218, 1);
    		}
		}

		g.setColor(255, 255, 255);
		// Text is placed at the selected page's x, so it slides along with that page. The first
		// line starts 83 px left of the others, and lines are 36 px apart.
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				g.drawString(text[i], 128+m_iX[0]+m_iPictureBookSelect[2]*m_iIntervalX+m_iRetina4inchX/2, 378+i*36);
			}
			else {
				g.drawString(text[i], 211+m_iX[0]+m_iPictureBookSelect[2]*m_iIntervalX+m_iRetina4inchX/2, 378+i*36);
			}
		}
		
		// spacing of the page indicator dots
		int iEnd = -(arraySize(m_iEnemyPictureBook1)-1);
		// The loop runs once for each entry, from n-1 down to 0, so iEnd ends as n+1. For 5
		// entries it goes from -4 to 6.
		for (int j = arraySize(m_iEnemyPictureBook1)-1;true;j--) {
			iEnd += 2;
			if (j <= 0) {break;}
		}
		int iWidth = 1;
		// iWidth becomes the largest i1 up to 10 that keeps the rightmost dot step left of x 930.
		// With a width of 960 and iEnd 6, 474+60 stays below 930, so iWidth is 10 and the dots sit
		// 20 px apart.
		for (int i1 = 0;i1 < 11;i1++) {
			if (getWidth()/2-6+iEnd*i1 < 930) {
				iWidth = i1;
			}
		}
		// i steps by 2 from -(n-1) to n-1 while k counts pages from 0, which centres n dots on
		// getWidth()/2-6. For 5 entries and iWidth 10 the dots land at 434, 454, 474, 494 and 514.
		// The break on j comes after the draw, so a single entry still gets one dot.
		for (int i = -(arraySize(m_iEnemyPictureBook1)-1),j = arraySize(m_iEnemyPictureBook1)-1,k = 0;true;i+=2,j--,k++) {
			g.setImageColor(0, 0, 0);
			g.setImageAlpha(200);
			g.drawImage(img[9], getWidth()/2-6+i*iWidth, 60, 0);
			if (j <= 0) {break;}
		}
		// This uses the same positions as the dark pass; only the dot whose k equals the selected
		// page is drawn again in opaque white.
		for (int i = -(arraySize(m_iEnemyPictureBook1)-1),j = arraySize(m_iEnemyPictureBook1)-1,k = 0;true;i+=2,j--,k++) {
			if (m_iPictureBookSelect[2] == k) {
				g.setImageColor(255, 255, 255);
				g.setImageAlpha(255);
				g.drawImage(img[9], getWidth()/2-6+i*iWidth, 60, 0);
			}
			if (j <= 0) {break;}
		}
		g.setImageColor(255, 255, 255);
		g.setImageAlpha(255);
		g.setImageAlpha(127);
		// The left arrow shows only if a page exists before this one, and the flipped right arrow
		// only if one exists after. Both wobble 10 px with the sine of m_iCount[4]*30.
		if (m_iPictureBookSelect[2] > 0) {
			g.drawImage(img[0], (int)(49+10*aMath.sin(m_iCount[4]*30)), 171, 8);
		}
		g.setFlipMode(1);
		if (m_iPictureBookSelect[2] < m_iPageValue[1]-1) {
			g.drawImage(img[0], (int)(849-10*aMath.sin(m_iCount[4]*30))+m_iRetina4inchX, 171, 8);
		}
		g.setFlipMode(0);
		g.setImageAlpha(255);

		g.setFlipMode(0);
		g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);
		g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);
		
		g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
		g.setFlipMode(2);
		g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);

		g.setFlipMode(0);
		// Each menu label slides left as its m_iMenuNameX grows, and it is skipped once the value
		// reaches 297, the clamp used by the door code in update. m_iItemShopFlag picks frame 8
		// instead of frame 1.
		if (m_iMenuNameX[0] < 297) {
			if (m_iItemShopFlag == 0) {
				g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 1);
			}
			else {
				g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 8);
			}
		}
		if (m_iMenuNameX[1] < 297) {
			g.drawImage(img[2], 8-m_iMenuNameX[1], 3, 5);
		}
		
		// The pressed highlight of the back button shows only while m_bFlag[10] is set and no
		// door, drag or fade is running. The frame alternates between 12 and 13 every two ticks of
		// m_iCount[4].
		if (!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[9] && !m_bFlag[13] && !m_bFlag[2] 
			&& !m_bFadeFlag && m_bFlag[10]) {
			g.drawScaledImage(img[0], 3, 540, 96, 96, 12+(m_iCount[4]%4)/2);
		}
		
		g.drawImage(img[5], m_iRetina4inchX+670, 0, 11);
		g.drawImage(img[5], m_iRetina4inchX+570+50, 17, 10);
		// Digits are drawn right to left from x 924, 29 px apart, with each digit used as its
		// frame. The stop test comes after the draw, so a value of 0 still shows one digit. For
		// 305 the 5 is at 924, the 0 at 895 and the 3 at 866.
		for (int i = 0,tmp = m_iExperiencePointSave.get();true;i++) {
			g.drawImage(img[5], 924-i*29+m_iRetina4inchX, 6, tmp%10);
			tmp /= 10;
			if (tmp <= 0) {
				break;
			}
		}
		// The icon grows by the current m_iButtonAnimation entry and shifts back by half of it, so
		// it stays centred while pressed.
		g.drawScaledImage(img[0], 633-m_iButtonAnimation[m_iBAC[15]]/2+m_iRetina4inchX+50, 
				8-m_iButtonAnimation[m_iBAC[15]]/2-5, 44+m_iButtonAnimation[m_iBAC[15]]
					, 45+m_iButtonAnimation[m_iBAC[15]], 23);
		
		if (m_iPictureBookSelect[2] >= 0) {
			// A save value of 0 shows a bobbing question mark, driven by m_iQuestionAnimation at
			// m_iCount[3]. Any other value draws the entry in its current state. The save is
			// indexed by the table value minus 2.
			if (m_iEnemyPictureBookSave[m_iEnemyPictureBook1[m_iPictureBookSelect[2]]-2] == 0) {
				g.drawImage(img[6], 430+m_iX[0]+m_iPictureBookSelect[2]*m_iIntervalX+m_iRetina4inchX/2, 
						132-m_iQuestionAnimation[m_iCount[3]], 2);
				g.drawImage(img[6], 440+m_iX[0]+m_iPictureBookSelect[2]*m_iIntervalX+m_iRetina4inchX/2, 
						340, 3);
			}
			else {
				//unit 1 Draw
				if (m_iUnit[1][0][1] == 0 || m_iUnit[1][0][1] == 1 || m_iUnit[1][0][1] == 2 
						|| m_iUnit[1][0][1] == 3 || m_iUnit[1][0][1] == 5) {
					// States 0 to 3 select m_eAnim[0][state], and state 5 reuses the set of state
					// 3. m_iUnit[1][0][2] is the frame counter passed as the action time.
					if (m_iUnit[1][0][1] == 0) {
						m_eModel[0].setAction(m_eAnim[0][0], m_iUnit[1][0][2]);
					}else if (m_iUnit[1][0][1] == 1) {
						m_eModel[0].setAction(m_eAnim[0][1], m_iUnit[1][0][2]);
					}else if (m_iUnit[1][0][1] == 2) {
						m_eModel[0].setAction(m_eAnim[0][2], m_iUnit[1][0][2]);
					}else if (m_iUnit[1][0][1] == 3) {
						m_eModel[0].setAction(m_eAnim[0][3], m_iUnit[1][0][2]);
					}else if (m_iUnit[1][0][1] == 5) {
						m_eModel[0].setAction(m_eAnim[0][3], m_iUnit[1][0][2]);
					}
					// The first collision box is transformed into result. Its x is halved to
					// centre the model on the screen's half width, and its y lifts the model to
					// stand on y 348. The offsets [3] and [4] are kept in tenths of a pixel, hence
					// the /10.
					m_eModel[0].getCollision(0).getData().transform(m_eModel[0], m_eModel[0].getCollision(0).getX(), 
							m_eModel[0].getCollision(0).getY(), result);
					m_iTmp[1] = getWidth()/2;
					m_iTmp[2] = 348+m_iUnit[1][0][4]/10;
					g.drawModel(m_eModel[0], m_iTmp[1]-result.x/2+m_iUnit[1][0][3]/10+m_iX[0]
							+m_iPictureBookSelect[2]*m_iIntervalX, m_iTmp[2]-result.y);
				}
				else if (m_iUnit[1][0][1] == 4) {//유닛 폭사
					// State 4 draws an 85x100 burst sprite 42 px left of and 97 px above the stand
					// point. Its frame comes from m_iDeathAnimation at the counter mod 8, its x
					// sways by [27]*sin([29]), and alpha [25] fades it out.
					m_iTmp[1] = getWidth()/2-42;
					m_iTmp[2] = 348+m_iUnit[1][0][4]/10-97;
							
					m_iTmp[3] = m_iDeathAnimation[m_iUnit[1][0][2]%8];
					//폭발 감기는 부분
					m_iTmp[1] += m_iUnit[1][0][27]*aMath.sin(m_iUnit[1][0][29]);
					g.setImageAlpha(m_iUnit[1][0][25]);
					g.drawScaledImage(img[8], m_iTmp[1]+m_iX[0]+m_iPictureBookSelect[2]*m_iIntervalX, m_iTmp[2], 85, 100, 
							13+m_iTmp[3]);
					g.setImageAlpha(255);
				}
			}
		}

		// The two door halves meet at the screen centre and are pushed apart by m_iDoorX: 0 closes
		// them and getWidth() leaves them fully open.
		g.drawScaledImage(img2[0], getWidth()/2-572-m_iDoorX, 0, 572, 637, 0);
		g.drawScaledImage(img2[0], getWidth()/2+m_iDoorX, 0, 572, 637, 1);

		// iCatY stays 0 when m_iCatFlag[0] is 2 or any other value.
		int iCatY = 0;
		if (m_iCatFlag[0] == 0) {
			iCatY = m_iCatAnimation1[m_iCount[0]];
		}else if (m_iCatFlag[0] == 1) {
			iCatY = m_iCatAnimation2[m_iCount[0]];
		}else if (m_iCatFlag[0] == 2) {
		}
		
		// During a door transition the cat and the top bar are drawn again so that they sit on top
		// of the doors.
		if (m_bFlag[0] || m_bFlag[1] || m_bFlag[13]) {
			g.drawScaledImage(img[1], 659+m_iRetina4inchX, iCatY, 355, 355, 0);
			if (m_iCount[1] == 1 || m_iCount[1] == 2 || m_iCount[1] == 4 || m_iCount[1] == 5) {
				g.drawScaledImage(img[1], 659+m_iRetina4inchX, iCatY, 355, 191, 2);
			}
			
			g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);
			g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);

			g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
			if (m_iMenuNameX[0] < 297) {
				if (m_iItemShopFlag == 0) {
					g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 1);
				}
				else {
					g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 8);
				}
			}
			if (m_iMenuNameX[1] < 297) {
				g.drawImage(img[2], 8-m_iMenuNameX[1], 3, 5);
			}
		}
		
		g.setFlipMode(2);
		g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);
		g.setFlipMode(0);
		
		g.drawScaledImage(img[0], m_iPushButton[5][0]-(m_iButtonAnimation[m_iBAC[5]]/2), 
				m_iPushButton[5][1]-(m_iButtonAnimation[m_iBAC[5]]/2), m_iPushButton[5][2]+m_iButtonAnimation[m_iBAC[5]], 
				m_iPushButton[5][3]+m_iButtonAnimation[m_iBAC[5]], 
				9);
		g.drawScaledImage(img[0], 4-(m_iButtonAnimation[m_iBAC[5]]/2)+m_iPushButton[5][0], 17-(m_iButtonAnimation[m_iBAC[5]]/2)+m_iPushButton[5][1], 84+m_iButtonAnimation[m_iBAC[5]], 
				60+m_iButtonAnimation[m_iBAC[5]], 3);

		if (!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[9] && !m_bFlag[13] && !m_bFlag[2] 
			&& !m_bFadeFlag && m_bFlag[10]) {
			g.drawScaledImage(img[0], 3, 540, 96, 96, 12+(m_iCount[4]%4)/2);
		}
		
		if (m_bFlag[0] || m_bFlag[1] || m_bFlag[13]) {
			g.drawImage(img[5], m_iRetina4inchX+670, 0, 11);
			g.drawImage(img[5], m_iRetina4inchX+570+50, 17, 10);
			for (int i = 0,tmp = m_iExperiencePointSave.get();true;i++) {
				g.drawImage(img[5], 924-i*29+m_iRetina4inchX, 6, tmp%10);
				tmp /= 10;
				if (tmp <= 0) {
					break;
				}
			}
			g.drawScaledImage(img[0], 633-m_iButtonAnimation[m_iBAC[15]]/2+m_iRetina4inchX+50, 
					8-m_iButtonAnimation[m_iBAC[15]]/2-5, 44+m_iButtonAnimation[m_iBAC[15]]
						, 45+m_iButtonAnimation[m_iBAC[15]], 23);
		}

		g.setFlipMode(2);
		g.drawImage(img[5], m_iRetina4inchX+670, 585, 11);
		g.setFlipMode(0);
		
		//밥
		if (m_iCatFoodFlagSave >= 1) {
			// These are the extra pixels the scale adds. Half of each is subtracted from the
			// position so the icon and badge grow around their centres.
			float iconGrowW = 55*scaleXX-55;
			float iconGrowH = 42*scaleXX-42;
			float badgeGrowW = (m_iButtonAnimation[m_iBAC[15]]+27)*scaleXX-(m_iButtonAnimation[m_iBAC[15]]+27);
			float badgeGrowH = (m_iButtonAnimation[m_iBAC[15]]+26)*scaleXX-(m_iButtonAnimation[m_iBAC[15]]+26);
			
			// _step flips sign once scaleXX passes 1.2 or 0.9, so the scale bounces by 0.02 per
			// frame. scaleXX only changes inside this branch, so the pulse pauses while
			// m_iCatFoodFlagSave is below 1.
			if (scaleXX > 1.2) {
				_step = -0.02f;
			}
			if (scaleXX < 0.9) {
				_step = 0.02f;
			}
			
			g.drawScaledImage(img[0], (int)(688-m_iButtonAnimation[m_iBAC[14]]/2+m_iX[2]+m_iRetina4inchX-iconGrowW/2), 
					(int)(593-m_iButtonAnimation[m_iBAC[14]]/2-iconGrowH/2), 
					(int)((55+m_iButtonAnimation[m_iBAC[14]])*scaleXX), 
					(int)((42+m_iButtonAnimation[m_iBAC[14]])*scaleXX), 
					21);
	
			scaleXX += _step;

			g.drawScaledImage(img[0], (int)(733-m_iButtonAnimation[m_iBAC[14]]/2+m_iX[2]+m_iRetina4inchX-badgeGrowW/2+iconGrowW/2), 
					(int)(610-m_iButtonAnimation[m_iBAC[14]]/2-badgeGrowH/2+iconGrowH/2), 
					(int)((27+m_iButtonAnimation[m_iBAC[14]])*scaleXX), 
					(int)((26+m_iButtonAnimation[m_iBAC[14]])*scaleXX), 
					18);
			
		}
		else {
			g.drawScaledImage(img[0], 688-m_iButtonAnimation[m_iBAC[14]]/2+m_iRetina4inchX, 593-m_iButtonAnimation[m_iBAC[14]]/2, 55+m_iButtonAnimation[m_iBAC[14]]
					, 42+m_iButtonAnimation[m_iBAC[14]], 21);
		}
			
		g.drawImage(img[0], m_iRetina4inchX+610, 607, 24);
		// This is the same right-to-left digit routine as the experience counter, drawn at y 592.
		for (int i = 0,tmp = m_iCatFoodSave.get();true;i++) {
			g.drawImage(img[5], 924-i*29+m_iRetina4inchX, 592, tmp%10);
			tmp /= 10;
			if (tmp <= 0) {
				break;
			}
		}
	}

	/**
	 * Runs once per frame. Scrolling and taps are handled only while no door, fade or shop
	 * transition runs, and the entry animation and door counters advance every frame. Returns
	 * false right after a final onDraw when control passes to the tutorial, a popup, the network
	 * view or another title screen; otherwise returns true.
	 */
	@SuppressLint({ "WrongCall", "WrongCall" }) boolean EnemyPictureBookUpdate() {
		if (!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bFadeFlag) {
			// m_iX[1] moves opposite to m_iX[0] and is reset to m_iIntervalX*100 at either clamp.
			m_iX[0] += m_iSpeed[0];
			m_iX[1] -= m_iSpeed[0];
			
			// Friction removes 10% of the speed each frame.
			m_iSpeed[0] *= 0.9;
			
			// The left clamp allows half a page minus 20 px of overscroll. The right clamp, for 5
			// pages and an interval of 960, is -(4800-960+480-20) = -4300, which is 460 px past
			// the last page at -3840.
			if (m_iX[0] >= m_iIntervalX/2-20) {
				m_iX[0] = m_iIntervalX/2-20;
				m_iX[1] = m_iIntervalX*100;
				m_iSpeed[0] = 0;
			}
			else if (m_iX[0] < -(m_iIntervalX*(m_iPageValue[0]+m_iPageValue[1]+m_iPageValue[2])-m_iIntervalX+m_iIntervalX/2-20)) {
				m_iX[0] = -(m_iIntervalX*(m_iPageValue[0]+m_iPageValue[1]+m_iPageValue[2])-m_iIntervalX+m_iIntervalX/2-20);
				m_iSpeed[0] = 0;
				m_iX[1] = m_iIntervalX*100;
			}
			
			// spacing of the page indicator dots
			int iEnd = -(arraySize(m_iEnemyPictureBook1)-1);
			for (int j = arraySize(m_iEnemyPictureBook1)-1;true;j--) {
				iEnd += 2;
				if (j <= 0) {break;}
			}
			int iWidth = 1;
			for (int i1 = 0;i1 < 11;i1++) {
				if (getWidth()/2-6+iEnd*i1 < 930) {
					iWidth = i1;
				}
			}
			// Touching down inside the 20x88 box at y 16 around a dot arms m_bFlag[5]. While it is
			// armed, holding or releasing over dot k jumps straight to x = -m_iIntervalX*k with no
			// snapping, and the break stops checking further dots. When there is neither a touch
			// nor a release, the flag is cleared.
			for (int i = -(arraySize(m_iEnemyPictureBook1)-1),j = arraySize(m_iEnemyPictureBook1)-1,k = 0;true;i+=2,j--,k++) {
				if (isTouchDown() && SquareCollision(getWidth()/2-6+i*iWidth-4, 16, 20, 88)) {
					m_bFlag[5] = true;
				}
				if (m_bFlag[5]) {
					if (isTouch() || isTouchUp()) {
						if (SquareCollision(getWidth()/2-6+i*iWidth-4, 16, 20, 88)) {
							if (m_iPictureBookSelect[2] != k) {
								m_iSpeed[0] = 0;
								m_iX[0] = -(m_iIntervalX*k);
								m_iX[1] = 0;
								m_iPictureBookSelect[2] = k;
								m_iPictureBookinit = -1;
								aSound.getInstance().play(10);
							}
							break;
						} 
					}
					else {
						m_bFlag[5] = false;
					}
				}
				if (j <= 0) {break;}
			}
			// Dragging is handled only when no dot tap is armed. Moves under 10 px keep the speed
			// at 0 until the first larger move latches m_bCorrection. After that the speed copies
			// the finger's per-frame delta, so letting go keeps the momentum. m_bFlag[9] marks the
			// drag and blocks entry and button taps.
			if (isTouch() && !m_bFadeFlag && !m_bFlag[5]) {
				// 드레그
				if ((getTouchX() - getTouchPreviousX()) > -10 && (getTouchX() - getTouchPreviousX()) < 10 && !m_bCorrection) {
					m_iSpeed[0] = 0;
				}
				else {
					m_bCorrection = true;
				}
				if (m_bCorrection) {
					m_iSpeed[0] = getTouchX() - getTouchPreviousX();
					if (m_iSpeed[0] != 0 && !m_bFlag[9]) {
						m_bFlag[9] = true;
					}
				}
			}
			else {
				m_bCorrection = false;
				
				if ((m_iSpeed[0] >= 0 && m_iSpeed[0] < 8) || (m_iSpeed[0] > -8 && m_iSpeed[0] <= 0)) {
					m_iSpeed[0] = 0;
					
					if (m_iX[0]%m_iIntervalX != 0) {
						if (-(m_iX[0]) >= 0) {
							if (-(m_iX[0])%m_iIntervalX >= m_iIntervalX/2) {
								// Past the halfway point, the step (x%I+I+4)/4 heads for the next
								// page. With I 960 and x -600 this is (-600+964)/4 = 91, giving
								// -691. The +4 guarantees at least 1 px per frame, so x ends
								// exactly on -960.
								m_iX[0] = m_iX[0]-((m_iX[0]%m_iIntervalX+m_iIntervalX+4)/4);
								if ((m_iX[0]%m_iIntervalX+m_iIntervalX+4)/4 == 0) {
									m_iX[0] = (m_iX[0]/m_iIntervalX-1)*m_iIntervalX;
								}
							}
							else {
								// Before the halfway point, with x -300: (-304)/4 truncates to
								// -76, giving -224, which heads back toward the page boundary at
								// 0. At -1, (-5)/4 is -1, which lands on 0.
								m_iX[0] = m_iX[0]-((m_iX[0]%m_iIntervalX-4)/4);
								if ((m_iX[0]%m_iIntervalX-4)/4 == 0) {
									m_iX[0] = (m_iX[0]/m_iIntervalX)*m_iIntervalX;
								}
							}
						}
						else {
							if (-(m_iX[0])%m_iIntervalX >= m_iIntervalX/2) {
									m_iX[0] = m_iX[0]-((m_iX[0]%m_iIntervalX+m_iIntervalX-4)/4);
									if ((m_iX[0]%m_iIntervalX+m_iIntervalX-4)/4 == 0) {
										m_iX[0] = (m_iX[0]/m_iIntervalX-1)*m_iIntervalX;
									}
							}
							else {
								// For positive overscroll, with x 400: 404/4 = 101, giving 299, so
								// x creeps back to 0.
								m_iX[0] = m_iX[0]-((m_iX[0]%m_iIntervalX+4)/4);
								if ((m_iX[0]%m_iIntervalX+4)/4 == 0) {
									m_iX[0] = (m_iX[0]/m_iIntervalX)*m_iIntervalX;
								}
							}
						}
					}
					// m_bFlag[9] stays set on the release frame, so lifting the finger after a
					// drag is not also taken as a tap on the entry or a button.
					if (!isTouchUp()) {
						m_bFlag[9] = false;
					}
				}
			}
			// A tick plays when the page index changes while moving. Leftward uses -(x/I).
			// Rightward uses (I*100+x)/I, which keeps the dividend positive so truncating division
			// acts as a floor: with x -1000 and I 960 the two give 1 and 98. Settling exactly on a
			// boundary plays the tick once, latched by m_bSndPushFlag[3].
			if (m_iSpeed[0] < 0) {
	    		if (m_iPictureBookSelect[0] != -(m_iX[0]/m_iIntervalX)) {
	    			aSound.getInstance().play(10);
	    		}
	    		m_bSndPushFlag[3] = false;
	    	}
	    	else if (m_iSpeed[0] > 0) {
	    		if (m_iPictureBookSelect[1] != (m_iIntervalX*100+m_iX[0])/m_iIntervalX) {
	    			aSound.getInstance().play(10);
	    		}
	    		m_bSndPushFlag[3] = false;
	    	}
	    	else if (m_iX[0]%(m_iIntervalX) == 0 && m_iSpeed[0] == 0  && !m_bSndPushFlag[3]) {
	    		aSound.getInstance().play(10);
	    		m_bSndPushFlag[3] = true;
	    	}
			
			if (m_iPictureBookSelect[0] != -(m_iX[0]/m_iIntervalX) && -(m_iX[0]/m_iIntervalX) >= 0) {
				m_iPictureBookSelect[0] = -(m_iX[0]/m_iIntervalX);
			}
			if (m_iPictureBookSelect[1] != (m_iIntervalX*100+m_iX[0])/m_iIntervalX) {
				m_iPictureBookSelect[1] = (m_iIntervalX*100+m_iX[0])/m_iIntervalX;
			}
			// This rounds to the nearest page. With I 960, x -400 gives 880/960 = 0 and x -500
			// gives 980/960 = 1. A change sets m_iPictureBookinit to -1 before the
			// PictureBookLoadinit call below.
			if (-(m_iX[0]-m_iIntervalX/2)/m_iIntervalX != m_iPictureBookSelect[2]) {
				m_iPictureBookSelect[2] = -(m_iX[0]-m_iIntervalX/2)/m_iIntervalX;
				m_iPictureBookinit = -1;
			}
		}
		
		// Only an unlocked entry animates. m_iUnit[1][0][1] is the state and [2] its frame
		// counter.
		if (m_iPictureBookSelect[2] >= 0) {
			if (m_iEnemyPictureBookSave[m_iEnemyPictureBook1[m_iPictureBookSelect[2]]-2] != 0) {
				// In state 0, [3] moves by [10] and is capped at 0, which pulls a displaced entry
				// back to rest. After 4 intervals of animation 0 the state becomes 1.
				if (m_iUnit[1][0][1] == 0) {
					m_iUnit[1][0][2]++;
					m_iUnit[1][0][3] += m_iUnit[1][0][10];
					if (m_iUnit[1][0][3] >= 0) {
						m_iUnit[1][0][3] = 0;
					}
					if (m_iUnit[1][0][2]/m_eAnim[0][0].getInterval() >= 4) {
						m_iUnit[1][0][1] = 1;
					}
				}else if (m_iUnit[1][0][1] == 1) {
					// An interval of 0 would divide by zero, so %1 is used instead and keeps the
					// counter at 0.
					if (m_eAnim[0][1].getInterval() == 0) {
						m_iUnit[1][0][2] = (m_iUnit[1][0][2]+1)%1;
					}else {
						m_iUnit[1][0][2] = (m_iUnit[1][0][2]+1)%m_eAnim[0][1].getInterval();
					}
				}else if (m_iUnit[1][0][1] == 2) {
					if (m_eAnim[0][2].getLength() == -1) {
						m_iUnit[1][0][2] = (m_iUnit[1][0][2]+1)%m_eAnim[0][2].getInterval();
					}
					else {
						m_iUnit[1][0][2] = (m_iUnit[1][0][2]+1)%m_eAnim[0][2].getLength();
					}
				}else if (m_iUnit[1][0][1] == 3) {
					// State 3 runs a 24-frame cycle. It adds m_iBackTable1 to the vertical offset
					// and moves the entry 6 px left per frame, since [3] is in tenths.
					m_iUnit[1][0][2] = (m_iUnit[1][0][2]+1)%24;
					m_iUnit[1][0][4] += m_iBackTable1[m_iUnit[1][0][2]];
					m_iUnit[1][0][3] -= 60;
				}else if (m_iUnit[1][0][1] == 4) {
					//유닛 폭사
					m_iUnit[1][0][2] = (m_iUnit[1][0][2]+1)%arraySize(m_iDeathAnimation);
					m_iUnit[1][0][4] -= m_iUnit[1][0][10];
					if (m_iUnit[1][0][4] <= m_iUnit[1][0][24]) {
						m_iUnit[1][0][25] -= m_iUnit[1][0][26];
						if (m_iUnit[1][0][25] <= 0) {
							m_iUnit[1][0][25] = 0;
						}
					}
					m_iUnit[1][0][29] += m_iUnit[1][0][28];
					
					if (m_iUnit[1][0][25] <= 0) {
						m_iUnit[1][0][1] = 0;
						m_iUnit[1][0][2] = 0;
						m_iUnit[1][0][27] = 0;
						m_iUnit[1][0][28] = 0;
						m_iUnit[1][0][29] = 0;
						m_iUnit[1][0][4] = 0;
						m_iUnit[1][0][8] = 10;
					}
				}else if (m_iUnit[1][0][1] == 5) {
					m_iUnit[1][0][2] = (m_iUnit[1][0][2]+1)%12;
				}else if (m_iUnit[1][0][1] == 6) {
					m_iUnit[1][0][2] = (m_iUnit[1][0][2]+1)%12;
				}
				
				// A counter that wraps to 0 advances the state: 1 goes to 2 and 2 back to 0. State
				// 3 returns to 0 while [8] is positive. Otherwise it enters state 4 with a random
				// rise speed, a fade step derived from that speed, and a random sway amplitude and
				// rate.
				if (m_iUnit[1][0][2] == 0) {
					if (m_iUnit[1][0][1] == 1) {
						m_iUnit[1][0][1] = 2;
						
					}else if (m_iUnit[1][0][1] == 2) {
						m_iUnit[1][0][1] = 0;
						
					}else if (m_iUnit[1][0][1] == 3) {
						if (m_iUnit[1][0][8] > 0) {
							m_iUnit[1][0][1] = 0;
							m_iPictureBookAnimationCount = 0;
						}
						else {
							m_iUnit[1][0][1] = 4;
							m_iUnit[1][0][2] = 0;
							m_iUnit[1][0][10] = (aMath.rand(12)+10)*10;
							
							m_iUnit[1][0][24] = -2000;
							m_iUnit[1][0][25] = 255;
							m_iUnit[1][0][26] = m_iUnit[1][0][10]/10+aMath.rand(10);
														
							m_iUnit[1][0][27] = aMath.rand(40)+20;
							m_iUnit[1][0][28] = aMath.rand(10)+5;
							m_iUnit[1][0][29] = 0;
						}
						
					}
				}
			}
		}
		
		// Taps and buttons are handled only while idle and not dragging.
		if (!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bFlag[9] && !m_bFadeFlag) {			
			// A release inside a 400x280 box that follows the entry's x offset starts state 3,
			// unless the entry is already in state 3 or 4.
			if (m_iEnemyPictureBookSave[m_iEnemyPictureBook1[m_iPictureBookSelect[0]]-2] != 0) {
				if (isTouchUp() && SquareCollision(getWidth()/2-200+m_iUnit[1][0][3]/10, 100, 400, 280)) {
					if (m_iUnit[1][0][1] != 3 && m_iUnit[1][0][1] != 4) {
						m_iUnit[1][0][1] = 3;
						m_iUnit[1][0][2] = 0;
					}
				}
			}
			
			// A nonzero BAC counter plays the press animation across m_iButtonAnimation and runs
			// its action when it finishes. The else-if chain runs one press at a time, and new
			// presses are read only when all three counters are 0.
			if (m_iBAC[5] >= 1) {
				m_iBAC[5]++;
				if (m_iBAC[5] > arraySize(m_iButtonAnimation)-1) {
					m_iBAC[5] = 0;
					m_bFlag[1] = true;
				}
			}
			else if (m_iBAC[13] >= 1) {
				m_iBAC[13]++;
				if (m_iBAC[13] > arraySize(m_iButtonAnimation)-1) {
					m_iBAC[13] = 0;
					if (m_iItemShopFlagSave >= 1) {
						m_bFlag[13] = true;
					}
				}
			}
			else if (m_iBAC[14] >= 1) {
				//to tutorial and shop
				m_iBAC[14]++;
				if (m_iBAC[14] > arraySize(m_iButtonAnimation)-1) {
					m_iBAC[14] = 0;
					//tutorial 관련
					if (m_iTutorialSave[8] == 0) {
						onDraw();
						m_iTutorialSave[8] = 1;
						m_bTutorialFlag = true;
						for (int i = 0;i < arraySize(m_iTutorialTime);i++) {
							m_iTutorialTime[i] = 0;
						}
						aSound.getInstance().setBGMVolume(50);
						return false;
					}
					//shop 관련
					else {
						if (m_iCatFoodSave.get() >= 900000) {
							onDraw();				
							m_bPopUpFlag = true;
							m_iPopUpType = 10000;							
							return false;	
						}
						else {
							onDraw();
							browser_tag = 0;
							m_bNetworkFlag = true;
							return false;
						}
					}
				}
			}
			else {
				// The click sound plays once per press while the finger is inside the box, and
				// rearms when it leaves.
				if (isTouch() && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])) {
		    		if (!m_bSndPushFlag[5]) {
		    			aSound.getInstance().play(10);
	    				m_bSndPushFlag[5] = true;
		    		}
		        }
				else {
		    		m_bSndPushFlag[5] = false;
		    	}
				if (isTouchUp() && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])) {
					aSound.getInstance().play(11);
					m_iBAC[5]++;
				}
				else if (isBackKeyPressed()) {
					m_iBAC[5] = 0;
					m_bFlag[1] = true;
				}
				else if (isTouchUp() && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3]) 
						&& m_iCatFoodFlagSave >= 1) {
					aSound.getInstance().play(11);
					m_iBAC[14]++;
				}
				if (isTouch() && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3]) 
						&& m_iCatFoodFlagSave >= 1) {
					if (!m_bSndPushFlag[14]) {
						m_bSndPushFlag[14] = true;
						aSound.getInstance().play(10);
					}
				}
				else {
					m_bSndPushFlag[14] = false;
				}
			}
		}
		// Called every frame with the selected page; m_iPictureBookinit is set to -1 wherever the
		// page changes.
		PictureBookLoadinit(1, m_iPictureBookSelect[2]);
		
		//문 동작 관련
		if (m_bFlag[0]) {
			m_iCount[2]++;
			m_iMenuNameX[0] = m_iMenuNameX[0]*2+1;
			if (m_iMenuNameX[0] >= 297) {
				m_iMenuNameX[0] = 297;
				m_iMenuNameX[1] = m_iMenuNameX[1]/2;
				m_iCount[6] = m_iCount[6]/2;
			}
			if (m_iCount[2] > arraySize(m_iDoor1)-1) {
				m_iCount[2] = arraySize(m_iDoor1)-1;
				m_iDoorX = getWidth();
				if (m_iMenuNameX[1] <= 0) {
					m_bFlag[0] = false;
					m_iCount[2] = 0;
					m_iItemShopFlag = 0;
				}
			}
			else {
				m_iDoorX = m_iDoor1[m_iCount[2]];
			}
		}
		else if (m_bFlag[1]) {			
			m_iCount[2]++;
			m_iMenuNameX[1] = m_iMenuNameX[1]*2+1;
			m_iCount[6] = m_iCount[6]*2+1;
			if (m_iMenuNameX[1] >= 297) {
				m_iMenuNameX[1] = 297;
				m_iCount[6] = 126;
				m_iMenuNameX[0] = m_iMenuNameX[0]/2;
			}
			
			if (m_iCount[2] > arraySize(m_iDoor1)-1) {
				m_iCount[2] = arraySize(m_iDoor1)-1;
				m_iDoorX = 0;
				if (m_iMenuNameX[0] <= 0) {
					onDraw();
					m_iTitleSelect = 5;
					m_iTitleinit = -1;
					m_iCount[2] = 0;
					m_bFlag[1] = false;
					return false;
				}
			}
			else {
				m_iDoorX = m_iDoor1[(arraySize(m_iDoor1)-1)-m_iCount[2]];
			}
		}		
		
		// Going to the item shop closes the door. The counter runs one step past the table length
		// before switching to title select 999 with m_iItemShopFlag set to 5.
		if (m_bFlag[13]) {
			m_iCount[2]++;

			if (m_iCount[2] > arraySize(m_iDoor1)-1) {
				m_iDoorX = 0;
			}
			else {
				m_iDoorX = m_iDoor1[(arraySize(m_iDoor1)-1)-m_iCount[2]];
			}
			
			if (m_iCount[2] > arraySize(m_iDoor1)) {
				m_iDoorX = 0;
				m_iCount[2] = 0;
				onDraw();
				m_iTitleSelect = 999;
				m_iTitleinit = -1;
				m_iItemShopFlag = 5;
				return false;
			}
		}
		
		// m_iCount[0] counts the cat animation down to 0, m_iCount[3] wraps over
		// m_iQuestionAnimation, and [4] and [5] run freely to drive the wobble and the pulse.
		m_iCount[0]--;
		if (m_iCount[0] <= 0) {
			m_iCount[0] = 0;
		}
		m_iCount[3]++;
		if (m_iCount[3] > arraySize(m_iQuestionAnimation)-1) {
			m_iCount[3] = 0;
		}
		m_iCount[4]++;
		m_iCount[5]++;
		
		// m_bFlag[10] drives the back-button highlight. It is set while the back button is
		// touched, and held during its press animation or the exit.
		if (!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag && !m_bChangeOverFlag && !m_bFlag[9]) {
			if ((isTouch() || isTouchUp()) && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])) {
				m_bFlag[10] = true;
			}
			else {
				if (m_iBAC[5] == 0 && !m_bFlag[1]) {
					m_bFlag[10] = false;
				}
			}
		}
		else {
			if (m_iBAC[5] == 0 && !m_bFlag[1]) {
				m_bFlag[10] = false;
			}
		}
		return true;
	}

	/**
	 * Must run before update and draw. It clears the shared screen state, reloads this screen's
	 * images and starts the opening door.
	 */
	void EnemyPictureBookinit() {
		for (int i = 0;i < arraySize(m_bSndPushFlag);i++) {
			m_bSndPushFlag[i] = false;
		}
	  	aAd.getInstance().hide();
	  	ImagesRelease();
	  	// Releases image slots 6 through arraySize(img)-7; slots 6 to 9 are loaded again below.
	  	for (int i = 6;i < arraySize(img)-6;i++) {
	  		if (img[i].isCreated()) {
	  			img[i].release();
	  		}
	  	}
	    // Setting this after the clear stops the "settled on a page" tick from firing on the first
	    // frame at page 0.
	    m_bSndPushFlag[3] = true;
	    
	    // Every button box is first set to -1000; only boxes 5, 13, 14 and 15 get real positions
	    // below.
	    for (int i = 0;i < arraySize(m_iPushButton);i++) {
	    	for (int i1 = 0;i1 < arraySize(m_iPushButton[i]);i1++) {
	    		m_iPushButton[i][i1] = -1000;
	    	}
	    }
	    for (int i = 0;i < arraySize(m_iWhiteNumber);i++) {
	    	m_iWhiteNumber[i] = 0;
	    }
	    for (int i = 0;i < arraySize(m_iPictureBookSelect);i++) {
	    	m_iPictureBookSelect[i] = 0;
	    }
	    for (int i = 0;i < arraySize(m_iX);i++) {
	    	m_iX[i] = 0;
	    }
	    for (int i = 0;i < arraySize(m_iY);i++) {
	    	m_iY[i] = 0;
	    }
	    for (int i = 0;i < arraySize(m_iPageValue);i++) {
	    	m_iPageValue[i] = 0;
	    }
	    for (int i = 0;i < arraySize(m_iSpeed);i++) {
	    	m_iSpeed[i] = 0;
	    }
	    
	    m_iPushButton[5][0] = 4;
	    m_iPushButton[5][1] = 541;
	    m_iPushButton[5][2] = 95;
	    m_iPushButton[5][3] = 95;
	    
	    m_iPushButton[13][0] = m_iRetina4inchX+344;
	    m_iPushButton[13][1] = 560;
	    m_iPushButton[13][2] = 247;
	    m_iPushButton[13][3] = 88;
	    
	    m_iPushButton[14][0] = m_iRetina4inchX+680;
	    m_iPushButton[14][1] = 552;
	    m_iPushButton[14][2] = 88;
	    m_iPushButton[14][3] = 88;
	    
	    m_iPushButton[15][0] = m_iRetina4inchX+626;
	    m_iPushButton[15][1] = 0;
	    m_iPushButton[15][2] = 88;
	    m_iPushButton[15][3] = 88;
	    
	    m_iCatFlag[0] = 0;

	    for (int i = 0;i < arraySize(m_iCount);i++) {
	    	m_iCount[i] = 0;
	    }
	    // Unless this is a return from the item shop, the cat animation starts at its last frame,
	    // and update counts it down.
	    if (m_iItemShopFlag == 0) {
	    	m_iCount[0] = arraySize(m_iCatAnimation1)-1;
	    }
	    
	    for (int i = 0;i < arraySize(m_iMenuNameX);i++) {
	    	m_iMenuNameX[i] = 0;
	    }
	    // Label 1 starts at 297, which is hidden, and slides in once label 0 has left.
	    m_iMenuNameX[1] = 297;

	    for (int i = 0;i < arraySize(m_iBAC);i++) {
	    	m_iBAC[i] = 0;
	    }
	    for (int i = 0;i < arraySize(m_iIBAC);i++) {
	    	m_iIBAC[i] = 0;
	    }
	    for (int i = 0;i < arraySize(m_iGBAC);i++) {
	    	m_iGBAC[i] = 0;
	    }
	    for (int i = 0;i < arraySize(m_iOBAC);i++) {
	    	m_iOBAC[i] = 0;
	    }
	    for (int i = 0;i < arraySize(m_iUBAC);i++) {
	    	m_iUBAC[i] = 0;
	    }
	    for (int i = 0;i < arraySize(m_iPBAC);i++) {
	    	m_iPBAC[i] = 0;
	    }
	    for (int i = 0;i < arraySize(m_iTBAC);i++) {
	    	m_iTBAC[i] = 0;
	    }
	    
	    // Each page is one screen width wide. The page counts before and after are 0, so only the
	    // entries make pages, and m_iX[0] starts at page 0.
	    m_iIntervalX = getWidth();
	    m_iPageValue[0] = 0;
	    m_iPageValue[2] = 0;
		m_iX[0] = -(m_iIntervalX*m_iPageValue[0]);
		m_iPageValue[1] = arraySize(m_iEnemyPictureBook1);
		m_iPictureBookinit = -1;
		PictureBookLoadinit(1, m_iPictureBookSelect[2]);
		
		// Each slot is released before loading, so the image is always loaded fresh.
		if (img[6].isCreated()) {
			img[6].release();
		}
		if (!img[6].isCreated()) {
			img[6].load(aUtilityBase.localize(aString.format("img%03d.png", 15)), 
					aUtilityBase.localize(aString.format("img%03d.imgcut", 15)));
		}
		if (img[7].isCreated()) {
			img[7].release();
		}
		if (!img[7].isCreated()) {
			img[7].load(aUtilityBase.localize(aString.format("img%03d.png", 16)), 
					aUtilityBase.localize(aString.format("img%03d.imgcut", 16)));
		}
		if (img[8].isCreated()) {
			img[8].release();
		}
		if (!img[8].isCreated()) {
			img[8].load(aUtilityBase.localize(aString.format("img%03d.png", 0)), 
					aUtilityBase.localize(aString.format("img%03d.imgcut", 0)));
		}
		if (img[9].isCreated()) {
			img[9].release();
		}
		if (!img[9].isCreated()) {
			img[9].load(aUtilityBase.localize(aString.format("img%03d.png", 21)), 
					aUtilityBase.localize(aString.format("img%03d.imgcut", 21)));
		}
		
		m_iCount[6] = 126;
	    for (int i = 0;i < arraySize(m_bFlag);i++) {
	    	m_bFlag[i] = false;
	    }
		// All flags are cleared, then m_bFlag[0] starts the door opening; scrolling and taps stay
		// locked until it ends.
		m_bFlag[0] = true;
		
		m_bCorrection = false;
		m_bTCFlag = false;
		m_bTFFlag = false;
		// Every m_iTCViewSave entry equal to 1 becomes 2.
		for (int i = 0;i < arraySize(m_iTCViewSave);i++) {
			if (m_iTCViewSave[i] == 1) {
				m_iTCViewSave[i] = 2;
			}
		}
	}

}
