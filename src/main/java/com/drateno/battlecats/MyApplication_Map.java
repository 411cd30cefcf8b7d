/*
 * Runs the stage-select map screen: MapDraw paints it, MapUpdate advances its input and animation
 * state by one step, and Mapinit loads its images and resets that state. The three methods share
 * state only through inherited fields. Mapinit must run before the other two, because MapDraw
 * draws from images that Mapinit loads into img, img2 and imgIAPCommon, and it reads the scroll,
 * selection and button layout that Mapinit sets. MapUpdate returns false after handing control to
 * a popup, a tutorial or another screen, and calls onDraw() first; otherwise it returns true. Two
 * kinds of map share the code: the fixed world map when m_iStageLv is below 3, and maps read from
 * the m_iMapData tables otherwise.
 */
package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aString;
import android.content.Context;
import android.content.SharedPreferences;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.purchase3.aPurchase;
import com.drateno.sdk.game.Drateno4GameAnalytics;
import com.drateno.library.ad.aAd;

/**
 * Extends the main-menu class and declares no fields of its own. Every m_ array, image slot, text
 * slot and helper used below (SquareCollision, isTouch, onDraw, arraySize) comes from the
 * superclass chain, so a change to how one method uses a field affects the others.
 */
@SuppressLint("WrongCall")
public class MyApplication_Map extends MyApplication_MainMenu {
	
	/**
	 * Paints the full map screen back to front: background and map tiles, routes and stage
	 * markers, the walking cat, the start button and energy counter, the stage carousel, the item
	 * bar and its panels, the doors, the top and bottom bars, and the counters. It mostly only
	 * reads state. The exceptions are m_iCount[5] and scaleXX, which change while the purchase
	 * button at the end is drawn.
	 */
	void MapDraw(aGraphics g) {
		// This m_iStageLv < 3 test recurs through all three methods. It picks the world-map tables
		// (m_iMapCord, m_iStageNumber, m_iStageValueSave) or the loaded-map tables
		// (m_iMapData1/2/3, m_iRMVSave, m_iRMCSave).
		if (m_iStageLv < 3) {
			g.setColor(220, 223, 209);
		} else {
			// For loaded maps, the first three entries of the m_iMapData3 row for the current map
			// give the fill colour behind the map art.
			g.setColor(m_iMapData3[m_iMapDataNumber1][0],m_iMapData3[m_iMapDataNumber1][1],m_iMapData3[m_iMapDataNumber1][2]);
		}
		
		g.fillRect(0, 0, getWidth(), getHeight());
		
		if (m_iStageLv < 3) {
			// Lays the world map out as four 1024x730 quadrants around the scroll origin
			// (m_iMapX[0], m_iMapY[0]): img[52] at (0,2), img[51] at (1022,0), img[53] at (0,730)
			// and img[50] at (1022,730). The right column sits 2 px left and the top-left tile 2
			// px down, so the seams overlap.
			g.drawScaledImage(img[50], m_iMapX[0]+1024-2, m_iMapY[0]+730, 1024, 730, 0);
			g.drawScaledImage(img[51], m_iMapX[0]+1024-2, m_iMapY[0]+0, 1024, 730, 0);
			g.drawScaledImage(img[52], m_iMapX[0]+0, m_iMapY[0]+2, 1024, 730, 0);
			g.drawScaledImage(img[53], m_iMapX[0]+0, m_iMapY[0]+730, 1024, 730, 0);
		}
		else {
			// Each map number has its own hand-placed offsets for img[6] frame 0, and some maps
			// also stack img[11] frames 0 and 1 vertically. Maps 5, 6, 7, 9 and 13 draw img[6]
			// only. Numbers outside 0 to 15 get only the colour fill, so a new map needs a branch
			// here.
			if(m_iMapDataNumber1==0) {
				g.drawImage(img[6],m_iMapX[0]+256+11,m_iMapY[0]+142+6,0);
				g.drawImage(img[11],m_iMapX[0]+1285,m_iMapY[0]+142+16,0);
				g.drawImage(img[11],m_iMapX[0]+1285,m_iMapY[0]+664,1);
			}
			else if(m_iMapDataNumber1==1) {
				g.drawImage(img[6],m_iMapX[0]+242+11,m_iMapY[0]+284,0);
				g.drawImage(img[11],m_iMapX[0]+1271,m_iMapY[0]+293,0);
				g.drawImage(img[11],m_iMapX[0]+1271,m_iMapY[0]+799,1);
			}
			else if(m_iMapDataNumber1==2) {
				g.drawImage(img[6],m_iMapX[0]+262,m_iMapY[0]+265,0);
				g.drawImage(img[11],m_iMapX[0]+1280,m_iMapY[0]+260+14,0);
				g.drawImage(img[11],m_iMapX[0]+1280,m_iMapY[0]+780,1);
			}
			else if(m_iMapDataNumber1==3) {
				g.drawImage(img[6],m_iMapX[0]+262,m_iMapY[0]+340,0);
				g.drawImage(img[11],m_iMapX[0]+1280,m_iMapY[0]+375+4,0);
				g.drawImage(img[11],m_iMapX[0]+1280,m_iMapY[0]+885,1);
			}
			else if(m_iMapDataNumber1==4) {
				g.drawImage(img[6],m_iMapX[0]+304,m_iMapY[0]+260,0);
				g.drawImage(img[11],m_iMapX[0]+1322,m_iMapY[0]+260,0);
				g.drawImage(img[11],m_iMapX[0]+1322,m_iMapY[0]+766,1);
			}
			//5
			else if(m_iMapDataNumber1==5) {
				g.drawImage(img[6],m_iMapX[0]+141,m_iMapY[0]+314+3,0);
			}
			//6
			else if(m_iMapDataNumber1==6) {
				g.drawImage(img[6],m_iMapX[0]+289+8,m_iMapY[0]+293+5,0);
			}//7
			else if(m_iMapDataNumber1==7) {
				g.drawImage(img[6],m_iMapX[0]+297+13,m_iMapY[0]+180+24,0);
			}
			//8
			else if(m_iMapDataNumber1==8) {
				g.drawImage(img[6],m_iMapX[0]+153+18,m_iMapY[0]+305+18,0);
				g.drawImage(img[11],m_iMapX[0]+1189,m_iMapY[0]+323,0);
				g.drawImage(img[11],m_iMapX[0]+1189,m_iMapY[0]+829,1);
			}//9
			else if(m_iMapDataNumber1==9) {
				g.drawImage(img[6],m_iMapX[0]+332+1,m_iMapY[0]+326+22,0);
			}//10
			else if(m_iMapDataNumber1==10) {
				g.drawImage(img[6],m_iMapX[0]+298+24,m_iMapY[0]+326+21,0);
				g.drawImage(img[11],m_iMapX[0]+1340,m_iMapY[0]+326+21,0);
				g.drawImage(img[11],m_iMapX[0]+1340,m_iMapY[0]+853,1);
			}//11
			else if(m_iMapDataNumber1==11) {
				g.drawImage(img[6],m_iMapX[0]+315+24,m_iMapY[0]+336+21,0);
				g.drawImage(img[11],m_iMapX[0]+1357,m_iMapY[0]+336+21,0);
				g.drawImage(img[11],m_iMapX[0]+1357,m_iMapY[0]+863,1);
			}//12
			else if(m_iMapDataNumber1==12) {
				g.drawImage(img[6],m_iMapX[0]+256+26,m_iMapY[0]+256+21,0);
				g.drawImage(img[11],m_iMapX[0]+1300,m_iMapY[0]+256+21,0);
				g.drawImage(img[11],m_iMapX[0]+1300,m_iMapY[0]+783,1);
			}//13
			else if(m_iMapDataNumber1==13) {
				g.drawImage(img[6],m_iMapX[0]+268+26,m_iMapY[0]+319+21,0);
			}//14
			else if(m_iMapDataNumber1==14) {
				g.drawImage(img[6],m_iMapX[0]+305+26,m_iMapY[0]+331+21,0);
				g.drawImage(img[11],m_iMapX[0]+1349,m_iMapY[0]+331+21,0);
				g.drawImage(img[11],m_iMapX[0]+1349,m_iMapY[0]+858,1);
			}//15
			else if(m_iMapDataNumber1==15) {
				g.drawImage(img[6],m_iMapX[0]+289+26,m_iMapY[0]+325+21,0);
				g.drawImage(img[11],m_iMapX[0]+1333,m_iMapY[0]+325+21,0);
				g.drawImage(img[11],m_iMapX[0]+1333,m_iMapY[0]+852,1);
			}
		}
		
		if (m_iStageLv < 3) {
			// Draws the route from each world stage with a saved value of at least 1 to the next
			// stage. m_iStageNumber maps a course position to a row of m_iMapCord. The bound 47
			// keeps i+1 within the 48 positions that the marker loop below draws.
			for(int i=0;i<47;i++) {
				if(m_iStageValueSave[m_iStageLv][i]>=1) {
					int x1 = m_iStageNumber[i];
					int x2 = m_iStageNumber[i+1];
					// Direction of the segment from the aMath.atan2 of the coordinate differences.
					// It is used only through aMath.cos and aMath.sin, so it stays in whatever
					// angle unit that library uses.
					float angle = aMath.atan2(m_iMapCord[x2][1] - m_iMapCord[x1][1], m_iMapCord[x2][0] - m_iMapCord[x1][0]);
									
					// Dot ii sits 24+20*ii px along the segment, and the -8 centres the 16 px
					// sprite: 24, 44, 64 and so on. The loop stops at the first dot whose 8 px
					// circle meets a 20 px circle round the next marker. It draws at most 200
					// dots, so any segment longer than about 4000 px is cut short.
					for(int ii=0;ii<200;ii++)
					{  	
						g.drawScaledImage(img[9],(int)(m_iMapCord[x1][0]+m_iMapX[0]+(ii*20+24)*aMath.cos(angle)-8),(int)(m_iMapCord[x1][1]+m_iMapY[0]+(ii*20+24)*aMath.sin(angle)-8),16,16,1);
						
						int a = (int)(m_iMapCord[x1][0]+m_iMapX[0]+(ii*20+24)*aMath.cos(angle));
						int b = (int)(m_iMapCord[x1][1]+m_iMapY[0]+(ii*20+24)*aMath.sin(angle));
														
						if(getCircleAndCircleCollision(a,b,8,m_iMapCord[x2][0]+m_iMapX[0],m_iMapCord[x2][1]+m_iMapY[0],20)==true)
						{
							break;
						}									
					}					
				}
			}
			
			// Draws a marker for every one of the 48 positions. The position equal to
			// m_iStageCourseSave[m_iStageLv] gets the 47 px frame 4. Other positions with a saved
			// value of at least 1 get the 41 px frame 2, and the rest get nothing. 47/2 is integer
			// 23, so sizes are centred to within a pixel.
			for(int i=0;i<48;i++) {
				int x3 = m_iStageNumber[i];	
				
				g.setImageAlpha(255);
				g.setFlipMode(0);
				
				if(i==m_iStageCourseSave[m_iStageLv]) {
					g.drawScaledImage(img[9], m_iMapCord[x3][0]+m_iMapX[0]-(47/2),m_iMapCord[x3][1]+m_iMapY[0]-(47/2),47,47,4);								
				}
				else 
				{
					if(m_iStageValueSave[m_iStageLv][i]>=1)
					{
						g.drawScaledImage(img[9], m_iMapCord[x3][0]+m_iMapX[0]-(41/2),m_iMapCord[x3][1]+m_iMapY[0]-(41/2),41,41,2);
						if(!m_bMapDeleteFlag)
						{
						}
						
						g.setFlipMode(0);
					}
				}							
			}
		}
		else {
			// Route drawing for a loaded map. A map of n stages has n-1 segments. The whole loop
			// ends at once when entry 3 of the map's m_iMapData3 row is 0, so such maps show
			// markers but no routes.
			for(int i=0;i<m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2]-1;i++) {
				if(m_iMapData3[m_iMapDataNumber1][3]==0) {
					break;
				}
				
				// Progress for loaded maps comes from m_iRMVSave, indexed by m_iMSType,
				// m_iMapStageSelect, stage and stageLvLSelect. Those four values must match
				// between this method, MapUpdate and Mapinit, or routes and markers will read
				// another map's progress.
				if(m_iRMVSave[m_iMSType][m_iMapStageSelect][i][stageLvLSelect]>=1) {
					int x1 = i;
					int x2 = i+1;
					float angle = aMath.atan2(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][x2][1] - m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][x1][1], m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][x2][0] - m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][x1][0]);
									
					for(int ii=0;ii<200;ii++)
					{  	
						g.drawScaledImage(img[9],(int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][x1][0]+m_iMapX[0]+(ii*20+24)*aMath.cos(angle)-8),(int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][x1][1]+m_iMapY[0]+(ii*20+24)*aMath.sin(angle)-8),16,16,1);
						
						int a = (int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][x1][0]+m_iMapX[0]+(ii*20+24)*aMath.cos(angle));
						int b = (int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][x1][1]+m_iMapY[0]+(ii*20+24)*aMath.sin(angle));
														
						if(getCircleAndCircleCollision(a,b,8,m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][x2][0]+m_iMapX[0],m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][x2][1]+m_iMapY[0],20)==true)
						{
							break;
						}									
					}					
				}
			}
			
			// Same marker rules as the world map, but the current position comes from m_iRMCSave
			// and the count comes from m_iMapData1.
			for(int i=0;i<m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2];i++) {
				int x3 = i;	
				
				g.setImageAlpha(255);
				g.setFlipMode(0);
				
				if(i==m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]) {
					g.drawScaledImage(img[9], m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][x3][0]+m_iMapX[0]-(47/2),m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][x3][1]+m_iMapY[0]-(47/2),47,47,4);								
				}
				else {
					if(m_iRMVSave[m_iMSType][m_iMapStageSelect][i][stageLvLSelect]>=1) {
						g.drawScaledImage(img[9], m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][x3][0]+m_iMapX[0]-(41/2),m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][x3][1]+m_iMapY[0]-(41/2),41,41,2);
						
						g.setFlipMode(0);
					}
				}
			}			
		}
		
		// The cat's shadow is img[1] frame 6 at quarter alpha, 40 px below the cat's top-left
		// corner. Both are read from the precomputed walk path at index m_iMapCatCount, which
		// MapUpdate fills and steps through.
		g.setImageAlpha(255/4);
		g.drawScaledImage(img[1],m_iMapCatX[m_iMapCatCount]+m_iMapX[0]-1, m_iMapCatY[m_iMapCatCount]+m_iMapY[0]+40, 59,26,6);		
		
		g.setImageAlpha(255);
		
		// m_iMapCatAngle is set by MapUpdate from the direction of the current walk leg: 0 draws
		// the sprite as is, and any other value draws it with flip mode 1.
		if(m_iMapCatAngle==0) {
			g.setFlipMode(0);
		}
		else {
			g.setFlipMode(1);
		}

		// m_iCount[3]%16/4 holds each value for 4 frames and gives the frame sequence 3, 4, 3, 5
		// over a 16-frame cycle. For example, m_iCount[3]=9 gives 9/4=2, which is frame 3.
		if(m_iCount[3]%16/4==0) {
			g.drawScaledImage(img[1], m_iMapX[0]+m_iMapCatX[m_iMapCatCount], m_iMapCatY[m_iMapCatCount]+m_iMapY[0], 57, 57, 3);
		}
		else if(m_iCount[3]%16/4==1) {
			g.drawScaledImage(img[1], m_iMapX[0]+m_iMapCatX[m_iMapCatCount], m_iMapCatY[m_iMapCatCount]+m_iMapY[0], 57, 57, 4);
		}
		else if(m_iCount[3]%16/4==2) {
			g.drawScaledImage(img[1], m_iMapX[0]+m_iMapCatX[m_iMapCatCount], m_iMapCatY[m_iMapCatCount]+m_iMapY[0], 57, 57, 3);
		}
		else if(m_iCount[3]%16/4==3) {
			g.drawScaledImage(img[1], m_iMapX[0]+m_iMapCatX[m_iMapCatCount], m_iMapCatY[m_iMapCatCount]+m_iMapY[0], 57, 57, 5);
		}
		else if(m_iCount[3]%16/4==3) {
			g.drawScaledImage(img[1], m_iMapX[0]+m_iMapCatX[m_iMapCatCount], m_iMapCatY[m_iMapCatCount]+m_iMapY[0], 57, 57, 3);
		}
			
		
		g.setFlipMode(0);
				
		// The start button, energy panel and related parts are drawn only while no stage start is
		// running (m_bFlag[2]) and the start sequence has not begun (m_iGameStartFlag 0).
		if(!m_bFlag[2] && m_iGameStartFlag==0) {
			// m_iButtonAnimation[m_iBAC[0]] is the extra size for the pressed button's current
			// animation step. Half of it is subtracted from x and y so the button grows about its
			// centre. While the button is idle m_iBAC[0] is 0, so the entry at index 0 applies.
			g.drawScaledImage(img[9], m_iRetina4inchX+640-(m_iButtonAnimation[m_iBAC[0]]/2),411-(m_iButtonAnimation[m_iBAC[0]]/2),304+m_iButtonAnimation[m_iBAC[0]],74+m_iButtonAnimation[m_iBAC[0]], 10);
			g.drawScaledImage(img[9], m_iRetina4inchX+678-(m_iButtonAnimation[m_iBAC[0]]/2),417-(m_iButtonAnimation[m_iBAC[0]]/2),231+m_iButtonAnimation[m_iBAC[0]],62+m_iButtonAnimation[m_iBAC[0]], 11);
			
			if(m_iFirstSave==0) {
				// The stage cost is the stage's m_iStagePoint plus the ENERGY_STAGE value for its
				// level on the world map, or column 0 of m_iMapStageData on loaded maps. It must
				// stay equal to the cost that MapUpdate deducts, or the dimmed button will
				// disagree with what a press does.
				int need_energy = (m_iStageLv < 3) ? m_iStagePoint[m_iMapSelect[2]] + ENERGY_STAGE[m_iStageLv] :  m_iMapStageData[m_iMapSelect[2]][0];
				
				// When the saved energy is below the cost, the button plate is drawn again in
				// black at half alpha over itself to dim it. The tint and alpha are restored at
				// once, so later draws are unaffected.
				if(m_iLeaderShipSave < need_energy) {
					g.setImageColor(0, 0, 0);
					g.setImageAlpha(255/2);
					g.drawScaledImage(img[9], m_iRetina4inchX+640-(m_iButtonAnimation[m_iBAC[0]]/2),411-(m_iButtonAnimation[m_iBAC[0]]/2),304+m_iButtonAnimation[m_iBAC[0]],74+m_iButtonAnimation[m_iBAC[0]], 10);
					g.setImageColor(255, 255, 255);
					g.setImageAlpha(255);
				}
			}
			// 5+m_iCount[3]%4/2 alternates between frames 5 and 6 every two frames.
			g.drawScaledImage(img[9], m_iRetina4inchX+640,411,304,74, 5+m_iCount[3]%4/2);
			g.drawScaledImage(img[9], m_iRetina4inchX+667-(m_iButtonAnimation[m_iBAC[16]]/2),362-(m_iButtonAnimation[m_iBAC[16]]/2),272+m_iButtonAnimation[m_iBAC[16]],44+m_iButtonAnimation[m_iBAC[16]], 39);
			
			if(m_iFirstSave!=0) {
				g.drawScaledImage(img[0], m_iRetina4inchX+899-(m_iButtonAnimation[m_iBAC[16]]/2),358-(m_iButtonAnimation[m_iBAC[16]]/2),27+m_iButtonAnimation[m_iBAC[16]],26+m_iButtonAnimation[m_iBAC[16]], 18);
			}
			
			// Bonus to the energy cap: ten terms of m_iTreasure4[10]*m_iTreasureValue[j][3]/100,
			// each truncated on its own. For example, 150*3/100 adds 4, not 4.5. The cap is
			// m_iCatDefaultValue[10]+m_iCatLvSave[10]*10 plus this sum, and MapUpdate and Mapinit
			// compute the same sum.
			int treasureValue = 0;
			for(int j=0;j<10;j++) {
				treasureValue += (m_iTreasure4[10]*m_iTreasureValue[j][3])/100;
			}
			
			int count = 0;
			int c = m_iLeaderShipSave;
			// The digits turn green when the saved energy has reached the cap.
			if (m_iLeaderShipSave >= m_iCatDefaultValue[10] + (m_iCatLvSave[10] * 10) + treasureValue) g.setImageColor(128, 255, 0);
			else g.setImageColor(255, 255, 255);
			// start the digits left of centre so the number stays centred
			while(true) {
				c /= 10;
				
				if(c <= 0) break;
				count -= 1;
			}

			// Draws the least significant digit first and steps 16 px left per digit. For 345 the
			// first loop leaves count at -2, so 5, 4 and 3 land at x offsets 868, 852 and 836,
			// centred on 852. A value of 0 draws a single digit at 852.
			c = m_iLeaderShipSave;
			while(true) {
				g.drawScaledImage(img[9], m_iRetina4inchX+861-(count*8)-9-(m_iButtonAnimation[m_iBAC[16]]/2), 371-(m_iButtonAnimation[m_iBAC[16]]/2),18+m_iButtonAnimation[m_iBAC[16]],27+m_iButtonAnimation[m_iBAC[16]], 14+c%10);
				c /= 10;
				count += 2;

				if(c <= 0) break;
			}
			
			g.setImageColor(255, 255, 255);
			if(m_iStageLv<3) {
			}
		}
		
		g.setImageColor(255, 255, 255);
		
		// Carousel of stage cards. Card slots start at m_iPageValue[0] (set to 2 by Mapinit), so
		// slot j shows stage j-2. Only the cards from two before to three after m_iMapSelect[0]
		// are drawn; the rest are skipped.
		for(int j=2;j<m_iPageValue[0]+m_iPageValue[1];j++) {
			float value3 = 0;
			
			// value3 pushes neighbours aside to make room for the enlarged centre card. When
			// settled, the centre card is 243 wide and shifts 0. The next card (194 wide) shifts
			// +49, the one after shifts 49+49/2.0=73.5, and the card before shifts -49.
			if(m_iMapSelect[0]==j) {
				value3 = -(243-m_iSelectIcon[j][0]);
			}
			else if(m_iMapSelect[0]+1==j) {
				value3 = 243-m_iSelectIcon[j][0];
			}
			else if(m_iMapSelect[0]+2==j) {
				value3 = (243-m_iSelectIcon[j][0])+(243-m_iSelectIcon[j-1][0])/2.0f;
			}
			else if(m_iMapSelect[0]+3==j) {
				value3 = (243-m_iSelectIcon[j][0])+(243-m_iSelectIcon[j-1][0])/2.0f+(243-m_iSelectIcon[j-2][0])/2.0f;
			}
			else if(m_iMapSelect[0]-1==j) {
				value3 = -((243-m_iSelectIcon[j][0])+(243-m_iSelectIcon[j+1][0])/2.0f);
			}
			else if(m_iMapSelect[0]-2==j) {
				value3 = -((243-m_iSelectIcon[j][0])+(243-m_iSelectIcon[j+1][0])/2.0f);
			}				
			else {
				continue;
			}
			
			// Fades cards by width. At the full width of 243: 100 percent, then 255, so alpha is
			// 255. At 194: 19400/243=79, 79*255/100=201, so alpha is 255-54*2=147.
			g.setImageAlpha(255-(255-m_iSelectIcon[j][0]*100/243*255/100)*2);

			// Card x is getWidth()/2 - w/2 + 200*j + m_iX[0] + value3. Mapinit sets m_iX[0] =
			// -(2*200 + s*200) for stage s, which cancels 200*j exactly for slot j=s+2 and centres
			// that card.
			g.drawScaledImagef(img[9],getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3, 66,m_iSelectIcon[j][0],m_iSelectIcon[j][1], 0);
			if(m_iStageLv<3) {
				// Every card part scales by w/243 horizontally and h/81 vertically, so its offsets
				// are written for a full 243x81 card. At w=194 the scale is about 79.8 percent:
				// the 224-wide name strip draws about 178.8 wide and its offset of 10 becomes
				// about 8. World cards take the name frame from m_iStageNumber, and loaded-map
				// cards use the stage index directly.
				g.drawScaledImagef(img[7], getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3+(((float)m_iSelectIcon[j][0]*100/243)*10)/100, 66+(((float)m_iSelectIcon[j][1]*100/81)*19)/100, (224*((float)m_iSelectIcon[j][0]*100/243))/100, (45*((float)m_iSelectIcon[j][1]*100/81))/100, m_iStageNumber[j-2]);
				
				// The img2[7] overlay marks every card before the current course position.
				if(m_iStageCourseSave[m_iStageLv]>j-2) {
					g.drawScaledImagef(img2[7],getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3-(10*((float)m_iSelectIcon[j][0]*100/243))/100, 66+(-11*((float)m_iSelectIcon[j][1]*100/81))/100, (64*((float)m_iSelectIcon[j][0]*100/243))/100, (32*((float)m_iSelectIcon[j][1]*100/81))/100);
				}
			}
			else {
				g.drawScaledImagef(img[7], getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3+(((float)m_iSelectIcon[j][0]*100/243)*10)/100, 66+(((float)m_iSelectIcon[j][1]*100/81)*19)/100, (224*((float)m_iSelectIcon[j][0]*100/243))/100, (45*((float)m_iSelectIcon[j][1]*100/81))/100, j-2);
				
				if(m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]>j-2) {
					g.drawScaledImagef(img2[7],getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3-(10*((float)m_iSelectIcon[j][0]*100/243))/100, 66+(-11*((float)m_iSelectIcon[j][1]*100/81))/100, (64*((float)m_iSelectIcon[j][0]*100/243))/100, (32*((float)m_iSelectIcon[j][1]*100/81))/100);
				}
			}
			g.setImageAlpha(255);
			g.drawScaledImagef(img[9], getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3+((37*((float)m_iSelectIcon[j][0]*100/243))/100), 66+((84*((float)m_iSelectIcon[j][1]*100/81))/100), (73*((float)m_iSelectIcon[j][0]*100/243))/100, (30*((float)m_iSelectIcon[j][1]*100/81))/100, 27);
			
			// Same cost formula as the start button, computed for each card's own stage.
			int point = (m_iStageLv<3) ? m_iStagePoint[j-2]+ENERGY_STAGE[m_iStageLv] : m_iMapStageData[j-2][0];
			
			int count_1 = 0;
			// Draws the cost right to left at 182-17*n in full-size units, then frame 28 one slot
			// further left. For a cost of 15: 5 at 182, 1 at 165 and frame 28 at 148.
			while(true) {
				g.drawScaledImagef(img[9], getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3+(((float)(182-count_1*17)*((float)m_iSelectIcon[j][0]*100/243))/100), 66+((84*((float)m_iSelectIcon[j][1]*100/81))/100), (18*((float)m_iSelectIcon[j][0]*100/243))/100, (27*((float)m_iSelectIcon[j][1]*100/81))/100, 29+point%10);
				
				point /= 10;
				count_1++;
				
				if(point<=0) {
					g.drawScaledImagef(img[9], getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3+(((float)(182-count_1*17)*((float)m_iSelectIcon[j][0]*100/243))/100), 66+((84*((float)m_iSelectIcon[j][1]*100/81))/100), (18*((float)m_iSelectIcon[j][0]*100/243))/100, (27*((float)m_iSelectIcon[j][1]*100/81))/100, 28);
					break;
				}
			}
			
			if(m_iStageLv<3) {
				if(!m_bFlag[2] && m_iGameStartFlag==0) {
					// Shows the saved value of the selected world stage when it is at least 1 and
					// the strip is not being dragged (m_bFlag[9]). The two language branches
					// differ only in the x offsets of the label (42 or 45) and of the first digit
					// (148 or 182).
					int a = m_iStageValueSave[m_iStageLv][j-2];
					
					if(j-2==m_iMapSelect[2] && !m_bFlag[9] && a>=1) {
						if(_Ja_And_En_==0) {						
							g.drawScaledImagef(img[9], getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3+(((float)42*((float)m_iSelectIcon[j][0]*100/243))/100), 66+(((float)116*((float)m_iSelectIcon[j][1]*100/81))/100), (64*((float)m_iSelectIcon[j][0]*100/243))/100, (29*((float)m_iSelectIcon[j][1]*100/81))/100, 12);
							g.drawScaledImagef(img[9], getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3+(((float)168*((float)m_iSelectIcon[j][0]*100/243))/100), 66+(((float)116*((float)m_iSelectIcon[j][1]*100/81))/100), (28*((float)m_iSelectIcon[j][0]*100/243))/100, (29*((float)m_iSelectIcon[j][1]*100/81))/100, 13);
							
							int count = 0;
							while(true) {
								g.drawScaledImagef(img[9], getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3+(((float)(148-count*17)*((float)m_iSelectIcon[j][0]*100/243))/100), 66+(((float)116*((float)m_iSelectIcon[j][1]*100/81))/100), (18*((float)m_iSelectIcon[j][0]*100/243))/100, (27*((float)m_iSelectIcon[j][1]*100/81))/100, 14+a%10);
								a /= 10;
								count++;					
								
								if(a<=0) {
									break;
								}
							}
						}
						else if(_Ja_And_En_==1) {
							g.drawScaledImagef(img[9], getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3+(((float)45*((float)m_iSelectIcon[j][0]*100/243))/100), 66+(((float)116*((float)m_iSelectIcon[j][1]*100/81))/100), (64*((float)m_iSelectIcon[j][0]*100/243))/100, (29*((float)m_iSelectIcon[j][1]*100/81))/100, 12);
							g.drawScaledImagef(img[9], getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3+(((float)168*((float)m_iSelectIcon[j][0]*100/243))/100), 66+(((float)116*((float)m_iSelectIcon[j][1]*100/81))/100), (28*((float)m_iSelectIcon[j][0]*100/243))/100, (29*((float)m_iSelectIcon[j][1]*100/81))/100, 13);
							
							int count = 0;
							while(true) {
								g.drawScaledImagef(img[9], getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3+(((float)(182-count*17)*((float)m_iSelectIcon[j][0]*100/243))/100), 66+(((float)116*((float)m_iSelectIcon[j][1]*100/81))/100), (18*((float)m_iSelectIcon[j][0]*100/243))/100, (27*((float)m_iSelectIcon[j][1]*100/81))/100, 14+a%10);
								a /= 10;
								count++;					
								
								if(a<=0) {
									break;
								}
							}
						}
					}
				}
			}
		}			
		
		if(m_iStageLv<3) {
			for(int j=2;j<m_iPageValue[0]+m_iPageValue[1];j++) {
				float value3 = 0;
								
				if(m_iMapSelect[0]==j) {
					value3 = -(243-m_iSelectIcon[j][0]);
				}
				else if(m_iMapSelect[0]+1==j) {
					value3 = 243-m_iSelectIcon[j][0];
				}
				else if(m_iMapSelect[0]+2==j) {
					value3 = (243-m_iSelectIcon[j][0])+(243-m_iSelectIcon[j-1][0])/2.0f;
				}
				else if(m_iMapSelect[0]+3==j) {
					value3 = (243-m_iSelectIcon[j][0])+(243-m_iSelectIcon[j-1][0])/2.0f+(243-m_iSelectIcon[j-2][0])/2.0f;
				}
				else if(m_iMapSelect[0]-1==j) {
					value3 = -((243-m_iSelectIcon[j][0])+(243-m_iSelectIcon[j+1][0])/2.0f);
				}
				else if(m_iMapSelect[0]-2==j) {
					value3 = -((243-m_iSelectIcon[j][0])+(243-m_iSelectIcon[j+1][0])/2.0f);
				}					
				else {
					continue;
				}
				
				// Once the world course has reached position 7, saved values 1, 2 and 3 in
				// m_iTreasureSave for the card's stage pick frames 7, 8 and 9 of the corner badge.
				// Any other value draws no badge.
				if(m_iStageCourseSave[0]>=7) {
					if(m_iTreasureSave[m_iStageLv][m_iStageNumber[j-2]]==1)
					{	
						g.drawScaledImagef(img[9], getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3+(((float)203*((float)m_iSelectIcon[j][0]*100/243))/100), 66+(((float)-9*((float)m_iSelectIcon[j][1]*100/81))/100), (47*((float)m_iSelectIcon[j][0]*100/243))/100, (47*((float)m_iSelectIcon[j][1]*100/81))/100, 7);
					}
					else if(m_iTreasureSave[m_iStageLv][m_iStageNumber[j-2]]==2)
					{	
						g.drawScaledImagef(img[9], getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3+(((float)203*((float)m_iSelectIcon[j][0]*100/243))/100), 66+(((float)-9*((float)m_iSelectIcon[j][1]*100/81))/100), (47*((float)m_iSelectIcon[j][0]*100/243))/100, (47*((float)m_iSelectIcon[j][1]*100/81))/100, 8);
					}
					else if(m_iTreasureSave[m_iStageLv][m_iStageNumber[j-2]]==3)
					{	
						g.drawScaledImagef(img[9], getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3+(((float)203*((float)m_iSelectIcon[j][0]*100/243))/100), 66+(((float)-9*((float)m_iSelectIcon[j][1]*100/81))/100), (47*((float)m_iSelectIcon[j][0]*100/243))/100, (47*((float)m_iSelectIcon[j][1]*100/81))/100, 9);
					}
				}
				
				g.setImageAlpha(255);
								
				g.setImageAlpha(255);
				
				if(!m_bFlag[2] && m_iGameStartFlag==0) {	
					// Only the selected card continues past this point.
					if(j-2!=m_iMapSelect[2]) continue;
					
					if (!m_bFlag[9]) {
					
						// This is the same test MapUpdate applies before button 17 reacts, so the
						// badge and the button stay in step. The inner repeat of the outer
						// conditions changes nothing.
						if(m_iTFFlag==2 && m_iFirstTreasureSave>=2 && m_iStageCourseSave[0]>=48)
						{
							if(!m_bFlag[2] && m_iGameStartFlag==0 && j-2==m_iMapSelect[2] && !m_bFlag[9])
							{
								g.drawScaledImagef(img[3],getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3+(((float)200*((float)m_iSelectIcon[j][0]*100/243))/100), 66+(((float)67*((float)m_iSelectIcon[j][1]*100/81))/100), 113*(((float)m_iSelectIcon[j][0]*100/243))/100, 97*(((float)m_iSelectIcon[j][1]*100/81))/100, 7);
							}
						}
						else 
						{
							// This matches the test MapUpdate uses to set m_bTCFlag when a stage
							// starts. The badge goes only on the card whose stage number equals
							// that of the saved position m_iTCStageNumberSave[m_iStageLv].
							if(m_iTCFlagSave[m_iStageLv]>=2 && m_iTCViewSave[m_iStageLv]>=2 && m_iStageCourseSave[m_iStageLv]>=25 && m_iFirstTreasureSave>=1)
							{
								if(m_iStageNumber[j-2]==m_iStageNumber[m_iTCStageNumberSave[m_iStageLv]])
								{
									g.drawScaledImagef(img[3],getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3+(((float)200*((float)m_iSelectIcon[j][0]*100/243))/100), 66+(((float)67*((float)m_iSelectIcon[j][1]*100/81))/100), 113*(((float)m_iSelectIcon[j][0]*100/243))/100, 97*(((float)m_iSelectIcon[j][1]*100/81))/100, 7);									
								}
							}
						}
					}
				}
			}
		}
		
		g.setImageAlpha(255/2);
		
		// Page arrows at half alpha. The left arrow shows from stage 1 on, and the right arrow
		// shows until the last page (m_iPageValue[1]-2). Both bob by up to 10 px through
		// aMath.sin(m_iCount[3]*30), and the right one is the same frame drawn flipped.
		if(!m_bMapDeleteFlag) {
			if(m_iMapSelect[2]>=1) g.drawImage(img[10], (int)(49+(10*aMath.sin(m_iCount[3]*30))), 58, 0);	
			if(m_iMapSelect[2]<=m_iPageValue[1]-2) {
				g.setFlipMode(1);
				g.drawImage(img[10], (int)(849-(10*aMath.sin(m_iCount[3]*30)))+m_iRetina4inchX, 58, 0);						
			}
		}
				
		g.setFlipMode(0);
		g.setImageAlpha(255);
		
		// Item bar, shown once the item shop is unlocked and hidden while the map is being left
		// (m_bMapDeleteFlag). The key toggle at x 881 picks frames 10 and 13 when
		// m_bMapItemKeyFlagSave is off, and 9 and 12 when it is on.
		if(m_iItemShopFlagSave>=1) {
			if(!m_bMapDeleteFlag) {
				if(!m_bMapItemKeyFlagSave) {
					g.drawScaledImage(img[3],m_iRetina4inchX+881-(m_iButtonAnimation[m_iIBAC[10]]/2),503-(m_iButtonAnimation[m_iIBAC[10]]/2),52+m_iButtonAnimation[m_iIBAC[10]],52+m_iButtonAnimation[m_iIBAC[10]], 10);
					
					g.setImageAlpha(255/4);
					g.drawScaledImage(img[3],m_iRetina4inchX+857,559,100,22, 11);
					g.setImageAlpha(255);
					g.drawScaledImage(img[3],m_iRetina4inchX+857,559,100,22, 13);
				}
				else {
					g.drawScaledImage(img[3],m_iRetina4inchX+881-(m_iButtonAnimation[m_iIBAC[10]]/2),503-(m_iButtonAnimation[m_iIBAC[10]]/2),52+m_iButtonAnimation[m_iIBAC[10]],52+m_iButtonAnimation[m_iIBAC[10]], 9);		
											
					g.setImageAlpha(255/4);
					g.drawScaledImage(img[3],m_iRetina4inchX+857,559,100,22, 11);
					g.setImageAlpha(255);
					g.drawScaledImage(img[3],m_iRetina4inchX+857,559,100,22, 12);		
				}			
			
				// Six item buttons 88 px apart from x 340, matching the hit boxes that Mapinit
				// places at 340+88*i. World maps use img[7] frames 56+j when off and 50+j when on;
				// loaded maps use img[14] frames 6+j and j.
				for(int j=0;j<6;j++) {
					if(m_iStageLv<3) {
						if(!m_bOnOFFFlag[j]) {
							g.drawScaledImage(img[7], m_iRetina4inchX+340+(88*j)-(m_iButtonAnimation[m_iIBAC[j]]/2),500-(m_iButtonAnimation[m_iIBAC[j]]/2),58+m_iButtonAnimation[m_iIBAC[j]],58+m_iButtonAnimation[m_iIBAC[j]], 56+j);
						}
						else {
							g.drawScaledImage(img[7], m_iRetina4inchX+340+(88*j)-(m_iButtonAnimation[m_iIBAC[j]]/2),500-(m_iButtonAnimation[m_iIBAC[j]]/2),58+m_iButtonAnimation[m_iIBAC[j]],58+m_iButtonAnimation[m_iIBAC[j]], 50+j);
						}
				
						g.setImageAlpha(255/4);
						g.drawScaledImage(img[7], m_iRetina4inchX+(340-11)+(88*j),559,80,22, 63);				
					}
					else {
						if(!m_bOnOFFFlag[j]) {
							g.drawScaledImage(img[14], m_iRetina4inchX+340+(88*j)-(m_iButtonAnimation[m_iIBAC[j]]/2),500-(m_iButtonAnimation[m_iIBAC[j]]/2),58+m_iButtonAnimation[m_iIBAC[j]],58+m_iButtonAnimation[m_iIBAC[j]], 6+j);
						}
						else {
							g.drawScaledImage(img[14], m_iRetina4inchX+340+(88*j)-(m_iButtonAnimation[m_iIBAC[j]]/2),500-(m_iButtonAnimation[m_iIBAC[j]]/2),58+m_iButtonAnimation[m_iIBAC[j]],58+m_iButtonAnimation[m_iIBAC[j]], j);
						}
						
						g.setImageAlpha(255/4);
						g.drawScaledImage(img[14], m_iRetina4inchX+(340-11)+(88*j),559,80,22, 13);													
					}
					
					g.setImageAlpha(255);
					
					// Draws the item count centred under its icon with 12 px per digit. While the
					// item is on, the count shown is one lower.
					int already_value = 10;
					int value = 1;
					int e = 0;
					
					if(!m_bOnOFFFlag[j]) {
						e = m_iItemValueSave[j];
					}
					else {
						e = m_iItemValueSave[j]-1;
					}
							
					// Each extra digit moves the start 6 px left. For e=7 the loop does not run,
					// the prefix frame 102 goes at offset -6 and the digit 7 at +6. For e=25,
					// value becomes 0, so the prefix sits at -12 and the digits 2 and 5 at 0 and
					// 12.
					while (e >= already_value)
					{
						already_value *= 10;
						value -= 1;
					}

					g.drawImage(img[13], m_iRetina4inchX+369+(88*j)+((value-2)*6)-7,561,102);
					
					already_value /= 10;
					
					while(true) {
						g.drawImage(img[13], m_iRetina4inchX+369+(88*j)+(value*6)-7,561,57+(e/already_value)%10);
						
						value += 2;
						already_value /= 10;

						if(already_value <= 0) break;
					}	
		
				}
			}			
		}
		
		// Item text panels. The first branch runs when no item is being held and the text timer
		// has expired, but m_iWarningTime is still at least 1.
		if(m_iItemShopFlagSave>=1) {
			if(!m_bItemFlag && m_iTextCount[0]<1) {
				if(m_iWarningTime>=1) {
					g.setColor(255, 255, 255,216);
					g.fillRect(m_iRetina4inchX+242, 323, 710, 159);
								
					g.setImageAlpha(216);
							
					if(m_iStageLv<3) {
						g.drawImage(img[7], m_iRetina4inchX+353+(m_iItemSelect*88), 482, 65);
					}
					else {
						g.drawImage(img[14], m_iRetina4inchX+353+(m_iItemSelect*88), 482, 15);
					}
								
					g.setImageAlpha(255);
								
					g.setColor(255, 255, 255);
					g.setColor(255, 0, 0);
								
					for(int i=0;i<arraySize(m_sWarning2[1]);i++) {
						if(aString.isEqual(m_sWarning2[1][i], "＠")) break;
						g.drawString(text[10+i],m_iRetina4inchX+597,i*36+421-108+21,1);
					}
				}
			}
			else {
				// While an item is held or its text timer runs, a red header row appears in two
				// cases. Item 1 with m_iFirstTreasureSave 0 uses slots 20+, and an item with no
				// stock uses slots 10+. Item 6 skips both checks.
				if(m_iItemSelect!=6 && m_iItemSelect==1 && m_iFirstTreasureSave==0) {
					g.setColor(0, 0, 0,216);
					g.fillRectf(242+m_iRetina4inchX, 281, 710, 42);
					g.setColor(255, 0, 0);
								
					for(int i=0;i<arraySize(m_sWarning2[15]);i++) {
						if(aString.isEqual(m_sWarning2[15][i], "＠")) break;
						g.drawString(text[20+i],m_iRetina4inchX+597,287,1);
					}									
				}
				else if(m_iItemSelect!=6 && m_iItemValueSave[m_iItemSelect]<=0) {
					g.setColor(0, 0, 0,216);
					g.fillRectf(242+m_iRetina4inchX, 281, 710, 42);
					g.setColor(255, 0, 0);
								
					for(int i=0;i<arraySize(m_sWarning2[1]);i++) {
						if(aString.isEqual(m_sWarning2[1][i], "＠")) break;
						g.drawString(text[10+i],m_iRetina4inchX+597,287,1);
					}
				}
							
				g.setColor(255, 255, 255,216);
				g.fillRectf(242+m_iRetina4inchX, 323, 710, 159);
				g.setImageAlpha(216);
				
				// Draws the pointer under the selected item at 353+88*index, or at 892 for item 6,
				// from img[7] on world maps or img[14] otherwise.
				if(m_iStageLv<3) {
					if(m_iItemSelect!=6) {
						g.drawImage(img[7], m_iRetina4inchX+353+(m_iItemSelect*88), 482, 65);
					}
					else {
						g.drawImage(img[7], m_iRetina4inchX+892, 482, 65);
					}
				}
				else {
					if(m_iItemSelect!=6) {
						g.drawImage(img[14], m_iRetina4inchX+353+(m_iItemSelect*88), 482, 15);
					}
					else {
						g.drawImage(img[14], m_iRetina4inchX+892, 482, 15);
					}
				}
						
				g.setImageAlpha(255);
				g.setColor(0, 0, 0);
							
				// Rows 0 to 3 come from text slots 0 to 3, which MapUpdate fills when an item is
				// opened. Row 0 is the name and always shows. Rows 1 to 3 show only when the
				// matching explanation entry is not the end marker. Item 6 uses m_sWarning2[19] up
				// to its marker.
				if(m_iItemSelect!=6) {

					for(int i=0;i<4;i++) {
						if(i==0) {
							g.drawString(text[i],m_iRetina4inchX+597,i*36+421-108+21,1);
						}
						else if(!aString.isEqual(m_sItemExplanation[m_iItemSelect][i-1], "＠")) {
							g.drawString(text[i],m_iRetina4inchX+597,i*36+421-108+21,1);
						}
					}
				}
				else {
					for(int i=0;i<4;i++) {
						if(aString.isEqual(m_sWarning2[19][i], "＠")) break;
						g.drawString(text[i],m_iRetina4inchX+597,i*36+421-108+21,1);
					}
				}							
			}			
		}
				
				// The two 572-wide door halves meet at the screen centre when m_iDoorX is 0 and
				// slide apart as it grows. Mapinit sets getWidth() for fully open and getWidth()/2
				// for half open.
				g.drawScaledImage(img2[0], getWidth()/2-572-m_iDoorX, 0, 572,637,0);
				g.drawScaledImage(img2[0], m_iDoorX+getWidth()/2, 0, 572,637,1);
				
				int value = 0;
				
				// The cat's vertical offset comes from the animation table picked by m_iCatFlag[0]
				// at step m_iCount[0]. Flag value 2 leaves it at 0.
				if(m_iGameStartFlag==0) {				
					if(m_iCatFlag[0]==0) {
						value = m_iCatAnimation1[m_iCount[0]];
					}
					else if(m_iCatFlag[0]==1) {
						value = m_iCatAnimation2[m_iCount[0]];
					}
					else if(m_iCatFlag[0]==2) {
						
					}					
				}
				
				// Start sequence. m_iCount[0] drives five stamps of img[12] frames 0 to 4,
				// starting at counts 2, 6, 10, 14 and 18. Language 1 uses four stamps with
				// different sizes.
				if(m_iGameStartFlag==1) {
					int setY = 312;
					
					if(_Ja_And_En_==0) {
						// The cat rises 4 px on the first two counts of each stamp. Language 1
						// lists only the first four stamps, because it draws no fifth.
						if(m_iCount[0]==2 || m_iCount[0]==3 || m_iCount[0]==6 || m_iCount[0]==7 || m_iCount[0]==10 || m_iCount[0]==11 || m_iCount[0]==14 || m_iCount[0]==15 || m_iCount[0]==18 || m_iCount[0]==19) {
							setY = 312-4;
						}						
					}
					else if(_Ja_And_En_==1) {
						if(m_iCount[0]==2 || m_iCount[0]==3 || m_iCount[0]==6 || m_iCount[0]==7 || m_iCount[0]==10 || m_iCount[0]==11 || m_iCount[0]==14 || m_iCount[0]==15) {
							setY = 312-4;
						}												
					}
					
					
					g.drawScaledImage(img[1],m_iRetina4inchX+659,setY,355,355,0);
					
					// Each stamp shrinks over three steps about a fixed centre. For language 0 the
					// sizes are 504, 378, 252 and 126, and x advances by 63, which is half of each
					// 126 px shrink. For example, -28+252 and 35+189 both give the centre 224.
					if(m_iCount[0]-2>=0) {
						if(_Ja_And_En_==0) {
							if(m_iCount[0]-2==0) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2-28,-1,504,504,0);
							}
							else if(m_iCount[0]-2==1) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+35,62,378,378,0);
							}
							else if(m_iCount[0]-2==2) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+98,125,252,252,0);
							}
							else if(m_iCount[0]-2>=3) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+161,188,126,126,0);
							}							
						}
						else if(_Ja_And_En_==1) {
							if(m_iCount[0]-2==0) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2-244,-1,980,504,0);
							}
							else if(m_iCount[0]-2==1) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2-122,62,735,378,0);
							}
							else if(m_iCount[0]-2==2) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+1,125,490,252,0);
							}
							else if(m_iCount[0]-2>=3) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+123,188,245,126,0);
							}														
						}
					}
					
					
					// Later stamps repeat the pattern 128 px further right each time for language
					// 0, and with their own widths for language 1.
					if(m_iCount[0]-6>=0) {
						if(_Ja_And_En_==0) {
							if(m_iCount[0]-6==0) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+100,-1,504,504,1);
							}
							else if(m_iCount[0]-6==1) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+163,62,378,378,1);
							}
							else if(m_iCount[0]-6==2) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+226,125,252,252,1);
							}
							else if(m_iCount[0]-6>=3) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+289,188,126,126,1);
							}							
						}
						else if(_Ja_And_En_==1) {
							if(m_iCount[0]-6==0) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2-191,-1,1500,504,1);
							}
							else if(m_iCount[0]-6==1) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2-4,62,1125,378,1);
							}
							else if(m_iCount[0]-6==2) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+184,125,750,252,1);
							}
							else if(m_iCount[0]-6>=3) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+371,188,375,126,1);
							}														
						}
					}
					
					
					if(m_iCount[0]-10>=0) {
						if(_Ja_And_En_==0) {
							if(m_iCount[0]-10==0) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+228,-1,504,504,2);
							}
							else if(m_iCount[0]-10==1) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+291,62,378,378,2);
							}
							else if(m_iCount[0]-10==2) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+354,125,252,252,2);
							}
							else if(m_iCount[0]-10>=3) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+417,188,126,126,2);
							}							
						}
						else if(_Ja_And_En_==1) {
							if(m_iCount[0]-10==0) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+683,-1,176,504,2);
							}
							else if(m_iCount[0]-10==1) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+705,62,132,378,2);
							}
							else if(m_iCount[0]-10==2) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+727,125,88,252,2);
							}
							else if(m_iCount[0]-10>=3) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+749,188,44,126,2);
							}														
						}
					}
					
					
					if(m_iCount[0]-14>=0) {
						if(_Ja_And_En_==0) {
							if(m_iCount[0]-14==0) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+356,-1,504,504,3);
							}
							else if(m_iCount[0]-14==1) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+419,62,378,378,3);
							}
							else if(m_iCount[0]-14==2) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+482,125,252,252,3);
							}
							else if(m_iCount[0]-14>=3) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+545,188,126,126,3);
							}							
						}
						else if(_Ja_And_En_==1) {
							
							if(m_iCount[0]-14==0) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+727,-1,176,504,3);
							}
							else if(m_iCount[0]-14==1) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+749,62,132,378,3);
							}
							else if(m_iCount[0]-14==2) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+771,125,88,252,3);
							}
							else if(m_iCount[0]-14>=3) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+793,188,44,126,3);
							}														
						}
					}
					
					
					// The fifth stamp exists for language 0 only; the language 1 branch is empty.
					if(m_iCount[0]-18>=0) {
						if(_Ja_And_En_==0) {
							if(m_iCount[0]-18==0) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+484,-1,504,504,4);
							}
							else if(m_iCount[0]-18==1) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+547,62,378,378,4);
							}
							else if(m_iCount[0]-18==2) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+610,125,252,252,4);
							}
							else if(m_iCount[0]-18>=3) {
								g.drawScaledImage(img[12],m_iRetina4inchX/2+673,188,126,126,4);
							}							
						}
						else if(_Ja_And_En_==1) {
							
						}
					}
					
				}
				else {
					// Outside the start sequence, the cat is drawn at the animated height while a
					// stage start is running (m_bFlag[2]). When m_iFirstSave is at least 1 it is
					// drawn as well.
					if(m_bFlag[2]) {
						g.drawScaledImage(img[1], m_iRetina4inchX+659, value, 355,355,0);
					}
					
					if(m_iFirstSave>=1) {
						value = 0;
						if(m_iCatFlag[0]==0) {
							value = m_iCatAnimation1[m_iCount[0]];
						}
						else if(m_iCatFlag[0]==1) {
							value = m_iCatAnimation2[m_iCount[0]];
						}
						else if(m_iCatFlag[0]==2) {
							
						}						
						
						g.drawScaledImage(img[1],m_iRetina4inchX+659,value,355,355,0);
						
						// Adds the top 191 px of frame 2 over the cat on steps 1, 2, 4 and 5 of
						// m_iCount[1].
						if(m_iCount[1]==1 || m_iCount[1]==2 || m_iCount[1]==4 || m_iCount[1]==5) {
							g.drawScaledImage(img[1],m_iRetina4inchX+659, value, 355,191,2);
						}
					}		
				}								
				

				// Top and bottom bars; the bottom one is the top frame drawn with flip mode 2.
				g.drawScaledImage(img[2],0,-42,getWidth(),44,10);
				g.drawScaledImage(img[2],0,638,getWidth(),44,10);
				g.drawScaledImage(img[2],0,0,getWidth(),55,0);
				g.setFlipMode(2);
				g.drawScaledImage(img[2],0,585,getWidth(),55,0);
				g.setFlipMode(0);
						
				// Menu-name banners slide in from the left: x is 8-m_iMenuNameX-m_iX[2], and 297
				// means hidden. Banner 0 shows frame 1 or frame 8 depending on m_iItemShopFlag,
				// and banner 1 shows frame 6.
				if(m_iMenuNameX[0]<297) {
					if(m_iItemShopFlag==0) {
						g.drawImage(img[2],8-m_iMenuNameX[0]-m_iX[2],3,1);	
					}
					else if(m_iItemShopFlag==1) {
						g.drawImage(img[2],8-m_iMenuNameX[0]-m_iX[2],3,8);
					}								
				}
						
				if(m_iMenuNameX[1]<297) {
					g.drawImage(img[2], 8-m_iMenuNameX[1]-m_iX[2],3,6);	
				}
				
				// The back button at the m_iPushButton[5] rectangle moves down by m_iY[0], which
				// MapUpdate grows while a stage starts, taking the button off screen.
				g.drawScaledImage(img[0], m_iPushButton[5][0]-(m_iButtonAnimation[m_iBAC[5]]/2),m_iPushButton[5][1]-(m_iButtonAnimation[m_iBAC[5]]/2)+m_iY[0],m_iPushButton[5][2]+m_iButtonAnimation[m_iBAC[5]],m_iPushButton[5][3]+m_iButtonAnimation[m_iBAC[5]],9);
				g.drawScaledImage(img[0], m_iPushButton[5][0]+4-(m_iButtonAnimation[m_iBAC[5]]/2),m_iPushButton[5][1]+13+4-(m_iButtonAnimation[m_iBAC[5]]/2)+m_iY[0],84+m_iButtonAnimation[m_iBAC[5]],60+m_iButtonAnimation[m_iBAC[5]],3);
		
				// The back-button highlight shows only when no door, close, start, shop or fade
				// transition runs. It also needs m_bFlag[10], which MapUpdate sets while the
				// button is touched.
				if(!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFlag[13] && !m_bFadeFlag)
				{
					if(m_bFlag[10] && !m_bMapDeleteFlag && !m_bItemFlag)
					{	
						g.drawScaledImage(img[0], 3,540,96,96,12+m_iCount[3]%4/2);
					}
				}

				g.drawImage(img[5],m_iRetina4inchX+670+m_iX[2],0+0,11);
				
				g.drawImage(img[5],m_iRetina4inchX+570+50+m_iX[2],0+17,10);
				// Experience digits are right-aligned at 924 and step 29 px left.
				int count = 0;
				int level = m_iExperiencePointSave.get();
				
				while(true) {
					g.drawImage(img[5], m_iRetina4inchX+924-(count*29)+m_iX[2],6+0,level%10);

					level /= 10;
					count++;

					if(level <= 0) break;
				}
				
				float value_1 = 0;			
				float value_2 = 0;
				float value_3 = 0;
				float value_4 = 0;
				
				// value_n is the extra size that scaleXX adds to a dimension, and half of it is
				// subtracted to keep the icon centred. At scaleXX 1.1, value_1 is 4.4, so the 44
				// px icon draws 48.4 wide and 2.2 px further left.
				value_1 = 44*scaleXX-44;
				value_2 = 45*scaleXX-45;
				value_3 = (m_iButtonAnimation[m_iBAC[15]]+27)*scaleXX-(m_iButtonAnimation[m_iBAC[15]]+27);
				value_4 = (m_iButtonAnimation[m_iBAC[15]]+26)*scaleXX-(m_iButtonAnimation[m_iBAC[15]]+26);
				
				// _step turns down above 1.2 and up below 0.9, so scaleXX swings between about 0.9
				// and 1.2. scaleXX itself changes only at the += _step in the purchase-button
				// branch near the end of this method.
				if(m_iCatFoodFlagSave>=1)
				{
					if(scaleXX > 1.2)
					{
						_step = -0.02f;
					}						
					if (scaleXX < 0.9)
					{
						_step = 0.02f;
					}
					
					g.drawScaledImage(img[0], (int)(m_iRetina4inchX+633-(m_iButtonAnimation[m_iBAC[15]]/2)+m_iX[2]+50-(value_1/2)),(int)(8-5-(m_iButtonAnimation[m_iBAC[15]]/2)-(value_2/2)),(int)(44*scaleXX), (int)(45*scaleXX), 23);
					
					g.drawScaledImage(img[0], (int)(m_iRetina4inchX+681-(m_iButtonAnimation[m_iBAC[15]]/2)+m_iX[2]+40-(value_3/2)+(value_1/2)),(int)(23-(m_iButtonAnimation[m_iBAC[15]]/2)-(value_4/2)+(value_2/2)), (int)((m_iButtonAnimation[m_iBAC[15]]+27)*scaleXX),(int)((m_iButtonAnimation[m_iBAC[15]]+26)*scaleXX), 18);						
				}
				else
				{
					g.drawScaledImage(img[0], m_iRetina4inchX+633-(m_iButtonAnimation[m_iBAC[15]]/2)+m_iX[2]+50,8-5-(m_iButtonAnimation[m_iBAC[15]]/2),44+m_iButtonAnimation[m_iBAC[15]],45+m_iButtonAnimation[m_iBAC[15]], 23);
				}
				
				g.setFlipMode(2);
				g.drawImage(img[5],m_iRetina4inchX+670+m_iX[2],585,11);
				g.setFlipMode(0);				
								
					if(m_iItemShopFlagSave>=1) {
						g.drawScaledImage(img[0],344-(m_iButtonAnimation[m_iBAC[13]]/2)+m_iX[2]+m_iRetina4inchX,590-(m_iButtonAnimation[m_iBAC[13]]/2),247+m_iButtonAnimation[m_iBAC[13]],48+m_iButtonAnimation[m_iBAC[13]], 22);
				
						// Sale timer, shown when m_iItemTimeSaleFlag is at least 2, with
						// m_iItemTimeSaleSessionTime in seconds.
						if(m_iItemTimeSaleFlag>=2)
						{
							g.drawScaledImage(img[3], 154+m_iX[2]+m_iRetina4inchX, 574 , 205,65,8);
							int timeCount = m_iItemTimeSaleSessionTime;
							// The clamp keeps the display in range. 359940 s is 99 h 59 min, and
							// any value below a minute shows as 00:01.
							if(timeCount>=359940) timeCount = 359940;
							if(timeCount<=59) timeCount = 60;
							
							if(_Ja_And_En_==0)
							{
								// Digits are tens of hours, hours, tens of minutes (mod 6) and
								// minutes; seconds are not shown. For 5400 s: 5400/3600 gives 0
								// and 1; 5400/60=90 gives 9%6=3 and 90%10=0, so the display reads
								// 01:30.
								g.drawImage(img2[4], 154+m_iX[2]+m_iRetina4inchX+70, 606, timeCount/60/60/10%10+57);
								g.drawImage(img2[4], 154+m_iX[2]+m_iRetina4inchX+84, 606, timeCount/60/60%10+57);
								
								g.drawImage(img2[4], 154+m_iX[2]+m_iRetina4inchX+135, 606, timeCount/60/10%6+57);
								g.drawImage(img2[4], 154+m_iX[2]+m_iRetina4inchX+149, 606, timeCount/60%10+57);
							}
							else
							{
								g.drawImage(img2[4], 154+m_iX[2]+m_iRetina4inchX+111, 606, timeCount/60/60/10%10+57);
								g.drawImage(img2[4], 154+m_iX[2]+m_iRetina4inchX+125, 606, timeCount/60/60%10+57);
								
								g.drawImage(img2[4], 154+m_iX[2]+m_iRetina4inchX+150, 606, timeCount/60/10%6+57);
								g.drawImage(img2[4], 154+m_iX[2]+m_iRetina4inchX+164, 606, timeCount/60%10+57);
							}
						}
						// The badge blinks while m_iItemShopFlagSave is exactly 1: m_iCount[3]%8/4
						// is 0 for four frames out of eight.
						if(m_iItemShopFlagSave==1 && m_iCount[3]%8/4==0)
						{
							g.drawScaledImage(imgNew, 312+m_iX[2]+m_iRetina4inchX, 550, 80,80,0);
						}
					}
				
					// The bottom icon pulses with scaleXX when m_iCatFoodFlagSave is at least 1
					// and is drawn at plain size otherwise.
					if(m_iCatFoodFlagSave>=1) {
						value_1 = 55*scaleXX-55;
						value_2 = 42*scaleXX-42;
						
						g.drawScaledImage(img[0], (int)(m_iRetina4inchX+688-(m_iButtonAnimation[m_iBAC[14]]/2)+m_iX[2]-(value_1/2)),(int)(593-(m_iButtonAnimation[m_iBAC[14]]/2)-(value_2/2)),(int)((m_iButtonAnimation[m_iBAC[14]]+55)*scaleXX),(int)((m_iButtonAnimation[m_iBAC[14]]+42)*scaleXX), 21);
						g.drawScaledImage(img[0], (int)(m_iRetina4inchX+733-(m_iButtonAnimation[m_iBAC[14]]/2)+m_iX[2]-(value_3/2)+(value_1/2)),(int)(610-(m_iButtonAnimation[m_iBAC[14]]/2)-(value_4/2)+(value_2/2)), (int)((m_iButtonAnimation[m_iBAC[14]]+27)*scaleXX),(int)((m_iButtonAnimation[m_iBAC[14]]+26)*scaleXX), 18);						
					}
					else {
						g.drawScaledImage(img[0], m_iRetina4inchX+688-(m_iButtonAnimation[m_iBAC[14]]/2)+m_iX[2],593-(m_iButtonAnimation[m_iBAC[14]]/2),55+m_iButtonAnimation[m_iBAC[14]],42+m_iButtonAnimation[m_iBAC[14]], 21);
					}	
									
				// The bottom counter shows m_iCatFoodSave right-aligned at 924, 29 px per digit,
				// like the experience counter.
				g.drawImage(img[0], m_iRetina4inchX+610+m_iX[2],607,24);
				int count_1 = 0;
				level = m_iCatFoodSave.get();

				while(true) {
					g.drawImage(img[5], m_iRetina4inchX+924-(count_1*29)+m_iX[2],592,level%10);

					level /= 10;
					count_1++;

					if(level <= 0) break;
				}
				
					if(m_iFirstSave>=1)
					{
					}
					
					// The imgIAPCommon button shows only when isShowIAPALL_telecom3 is set, the
					// map is not being left, and the world course in the SaveData singleton is
					// above 0.
					if(isShowIAPALL_telecom3) 
					{		
						if(!m_bMapDeleteFlag)
						{
							if(SaveData.getInstance().m_iStageCourseSave[0]>0)
							{
								// While touched, frame 4 is drawn plus an overlay that cycles with
								// m_iCount[5] over four draws: frame 5, frame 6, then nothing
								// twice. m_iCount[5] advances on every such draw, so drawing
								// changes this counter.
								if(isTouch() && SquareCollision(m_Yodo1Button[1][0], m_Yodo1Button[1][1], m_Yodo1Button[1][2], m_Yodo1Button[1][3]))
								{
									g.drawScaledImage(imgIAPCommon, m_Yodo1Button[1][0] - m_iButtonAnimation[m_drateno[0]]/2,
											m_Yodo1Button[1][1], m_Yodo1Button[1][2] + m_iButtonAnimation[m_drateno[0]], m_Yodo1Button[1][3] + m_iButtonAnimation[m_drateno[0]], 4);						
		
									m_iCount[5]++;
									if(m_iCount[5]%4==0){
										g.drawScaledImage(imgIAPCommon, m_Yodo1Button[1][0] - m_iButtonAnimation[m_drateno[0]]/2,
												m_Yodo1Button[1][1], m_Yodo1Button[1][2] + m_iButtonAnimation[m_drateno[0]], m_Yodo1Button[1][3] + m_iButtonAnimation[m_drateno[0]], 5);
									}else if(m_iCount[5]%4==1){
										g.drawScaledImage(imgIAPCommon, m_Yodo1Button[1][0] - m_iButtonAnimation[m_drateno[0]]/2,
												m_Yodo1Button[1][1], m_Yodo1Button[1][2] + m_iButtonAnimation[m_drateno[0]], m_Yodo1Button[1][3] + m_iButtonAnimation[m_drateno[0]], 6);	
									}					 	      
								}
								else
								{
									// When not touched, the button pulses. This is the only place
									// in the file where scaleXX advances, so the other pulsing
									// icons hold still whenever this branch is not reached.
									value_1 = (int)((m_Yodo1Button[1][2] + m_iButtonAnimation[m_drateno[0]]) * scaleXX - (m_Yodo1Button[1][3] + m_iButtonAnimation[m_drateno[0]]));
									value_2 = (int)((m_Yodo1Button[1][2] + m_iButtonAnimation[m_drateno[0]]) * scaleXX - (m_Yodo1Button[1][3] + m_iButtonAnimation[m_drateno[0]]));
																
									if(scaleXX > 1.2)
									{
										_step = -0.02f;
									}					
									if (scaleXX < 0.9)
									{				
										_step = 0.02f;
									}
									
									g.drawScaledImage(imgIAPCommon,(int)(m_Yodo1Button[1][0]-m_iButtonAnimation[m_drateno[0]]/2-value_1/2),
											(int)(m_Yodo1Button[1][1]-value_2/2),(int)((m_Yodo1Button[1][2]+m_iButtonAnimation[m_drateno[0]])*scaleXX), (int)((m_Yodo1Button[1][3]+m_iButtonAnimation[m_drateno[0]])*scaleXX), 4);						
									
									scaleXX += _step;
								}
							}
						}
					}
				
	}

	
	/**
	 * One update step. It scrolls the stage strip and snaps it to pages, maps the strip position
	 * to a selected stage, eases the map toward it and walks the cat there. It also runs button
	 * press animations to their actions, manages the item panel, and plays door, start and shop
	 * transitions. It returns false after switching to a popup, tutorial or other screen.
	 */
	boolean MapUpdate(){
		// Shows tutorial 7 the first time the shop is unlocked and the opening door is not
		// running. Setting m_iTutorialSave[7] to 1 prevents an immediate repeat, but Mapinit turns
		// 1 back into 0.
		if(m_iItemShopFlagSave>=1&&!m_bFlag[0]&&m_iTutorialSave[7]==0){
			onDraw();
			m_iTutorialSave[7] = 1;
			m_bTutorialFlag = true;//チュートリアルフラグ
			for(int i=0;i<arraySize(m_iTutorialTime);i++){
				m_iTutorialTime[i] = 0;
			}
			return false;
		}
		
		// Strip inertia: m_iX[0] moves by m_iSpeed[0] and m_iX[1] moves the opposite way, then the
		// speed decays by a factor of 0.9 each step.
		m_iX[0] += m_iSpeed[0];
		m_iX[1] -= m_iSpeed[0];
		m_iSpeed[0] *= 0.9;
		// Clamps overscroll to 80 px past either end. With m_iIntervalX 200 and m_iPageValue[0] 2
		// the upper bound is 100-400-20=-320, while stage 0 sits at -400. With 11 pages the lower
		// bound is -2480 and the last stage sits at -2400.
		if(m_iX[0]>m_iIntervalX/2-m_iIntervalX*m_iPageValue[0]-20){
			m_iX[0] = m_iIntervalX/2-m_iIntervalX*m_iPageValue[0]-20;
			m_iX[1] = m_iIntervalX*100;
			m_iSpeed[0] = 0;
		}else if(m_iX[0]<-(m_iIntervalX*(m_iPageValue[0]-1)+m_iIntervalX*m_iPageValue[1]+m_iIntervalX/2-20)){
			m_iX[0] = -(m_iIntervalX*(m_iPageValue[0]-1)+m_iIntervalX*m_iPageValue[1]+m_iIntervalX/2-20);
			m_iSpeed[0] = 0;
			m_iX[1] = m_iIntervalX*100;
		}
		// Dragging is allowed only when no transition, start, fade or item panel is active and the
		// start button is not animating.
		if(isTouch()&&!m_bFlag[0]&&!m_bFlag[1]&&!m_bFlag[2]&&!m_bFlag[3]&&!m_bFlag[13]&&m_iGameStartFlag == 0&&!m_bFadeFlag&&!m_bItemFlag&&m_iBAC[0]==0){
			// Moves under 10 px per frame are ignored until m_bCorrection latches. After that the
			// strip follows the finger's frame-to-frame delta exactly.
			if(getTouchX()-getTouchPreviousX()>-10&&getTouchX()-getTouchPreviousX()<10&&!m_bCorrection){
				m_iSpeed[0] = 0;
			}else{
				m_bCorrection = true;
			}
			if(m_bCorrection){
				m_iSpeed[0] = getTouchX()-getTouchPreviousX();
				// The first real drag sets m_bFlag[9] and clears the warning and text timers. That
				// hides the stage detail and blocks the button handling below while the strip
				// moves.
				if(m_iSpeed[0]!=0&&!m_bFlag[9]){
					m_iWarningTime = 0;
					m_iTextCount[0] = 0;
					m_bFlag[9] = true;
				}
			}
		}else{
			m_bCorrection = false;
			//速度が小さくなったら最寄りのページ位置へ寄せる
			if(m_iSpeed[0]>=0&&m_iSpeed[0]<8||m_iSpeed[0]>-8&&m_iSpeed[0]<=0){
				m_iSpeed[0] = 0;
				if(m_iX[0]%m_iIntervalX!=0){
					if(-m_iX[0]%m_iIntervalX>=m_iIntervalX/2){
						m_iX[0] = m_iX[0]-((m_iX[0]%m_iIntervalX+m_iIntervalX+4)/4);
						if(((m_iX[0]%m_iIntervalX+m_iIntervalX+4)/4)==0){
							m_iX[0] = (m_iX[0]/m_iIntervalX-1)*m_iIntervalX;
						}
					}else{
						m_iX[0] = m_iX[0]-((m_iX[0]%m_iIntervalX-4)/4);
						if(((m_iX[0]%m_iIntervalX-4)/4)==0){
							m_iX[0] = (m_iX[0]/m_iIntervalX)*m_iIntervalX;
						}
					}
				}
			}
			// m_bFlag[9] stays set on the release frame itself and clears one frame later. A drag
			// released over a button therefore does not also count as a tap, since the button code
			// needs !m_bFlag[9].
			if(!isTouchUp()){
				m_bFlag[9] = false;
			}
		}
		// The tick sound plays when the page index changes in the scroll direction, or once when
		// the strip comes to rest on a page. These comparisons must run before the index update
		// below, or no change would ever be seen.
		if(m_iSpeed[0]<0){
			if(m_iMapSelect[0]!=-(m_iX[0]/m_iIntervalX)){
				aSound.getInstance().play(10);
			}
			m_bSndPushFlag[6] = false;
		}else if(m_iSpeed[0]>0){
			if(m_iMapSelect[1]!=(m_iIntervalX*100+m_iX[0])/m_iIntervalX){
				aSound.getInstance().play(10);
			}
			m_bSndPushFlag[6] = false;
		}else if(m_iX[0]%m_iIntervalX==0&&m_iSpeed[0]==0&&!m_bSndPushFlag[6]){
			aSound.getInstance().play(10);
			m_bSndPushFlag[6] = true;
		}
		// m_iMapSelect[0] is the page index by truncated division; -450 gives 2. m_iMapSelect[1]
		// counts from 100 pages further right so its numerator stays positive.
		if(m_iMapSelect[0]!=-(m_iX[0]/m_iIntervalX)){m_iMapSelect[0] = -(m_iX[0]/m_iIntervalX);}
		if(m_iMapSelect[1]!=(m_iIntervalX*100+m_iX[0])/m_iIntervalX){m_iMapSelect[1] = ((m_iIntervalX*100+m_iX[0])/m_iIntervalX);}
		
		//選択中のステージへマップをスクロールさせる
		if(m_iStageLv<3){
			// m_iMapSelect[2] is the stage nearest the centre. For example, at -550 the page is 2,
			// -(-550)%200=150 is at least 100, so the stage is 2+1-2=1; at -450 it is 0. On a
			// change, the target map offset is computed and m_iMapX[1]/m_iMapY[1] keep the
			// distance still to travel.
			if(-m_iX[0]%m_iIntervalX>=m_iIntervalX/2){
				if(m_iMapSelect[0]+1-m_iPageValue[0]!=m_iMapSelect[2]){
					m_iMapSelect[2] = m_iMapSelect[0]+1-m_iPageValue[0];
					// The target places the stage point at (getWidth()/2-80, 400) on screen.
					// Mapinit's intro offsets end at the same place.
					m_iTmp[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]+(getWidth()/2-(160/2));
					m_iTmp[1] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]+(320+(160/2));
					m_iMapX[1] = m_iMapX[0]-m_iTmp[0];
					m_iMapY[1] = m_iMapY[0]-m_iTmp[1];
				}
			}else{
				if(m_iMapSelect[0]-m_iPageValue[0]!=m_iMapSelect[2]){
					m_iMapSelect[2] = m_iMapSelect[0]-m_iPageValue[0];
					m_iTmp[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]+(getWidth()/2-(160/2));
					m_iTmp[1] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]+(320+(160/2));
					m_iMapX[1] = m_iMapX[0]-m_iTmp[0];
					m_iMapY[1] = m_iMapY[0]-m_iTmp[1];
				}
			}
		}else{
			if(-m_iX[0]%m_iIntervalX>=m_iIntervalX/2){
				if(m_iMapSelect[0]+1-m_iPageValue[0]!=m_iMapSelect[2]){
					m_iMapSelect[2] = m_iMapSelect[0]+1-m_iPageValue[0];
					m_iTmp[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]+(getWidth()/2-(160/2));
					m_iTmp[1] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]+(320+(160/2));
					m_iMapX[1] = m_iMapX[0]-m_iTmp[0];
					m_iMapY[1] = m_iMapY[0]-m_iTmp[1];
				}
			}else{
				if(m_iMapSelect[0]-m_iPageValue[0]!=m_iMapSelect[2]){
					m_iMapSelect[2] = m_iMapSelect[0]-m_iPageValue[0];
					m_iTmp[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]+(getWidth()/2-(160/2));
					m_iTmp[1] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]+(320+(160/2));
					m_iMapX[1] = m_iMapX[0]-m_iTmp[0];
					m_iMapY[1] = m_iMapY[0]-m_iTmp[1];
				}
			}
		}
		// Each step moves the map by a sixth of the remaining distance. From 300 that is 50, then
		// 41, then 34, stopping once under 6 px remain because integer /6 gives 0. Both branches
		// are identical.
		if(m_iMapX[1]>0){
			m_iMapX[0] -= ((m_iMapX[1])/6);
			m_iMapY[0] -= ((m_iMapY[1])/6);
			m_iMapX[1] -= ((m_iMapX[1])/6);
			m_iMapY[1] -= ((m_iMapY[1])/6);
		}
		else{
			m_iMapX[0] -= ((m_iMapX[1])/6);
			m_iMapY[0] -= ((m_iMapY[1])/6);
			m_iMapX[1] -= ((m_iMapX[1])/6);
			m_iMapY[1] -= ((m_iMapY[1])/6);
		}
		
		// m_iBAC[n] and m_iIBAC[n] are press-animation counters: 0 means idle, and a press sets
		// them to 1. Each update advances one step, and the action fires once the counter passes
		// the last index of m_iButtonAnimation.
		if(!m_bFlag[0]&&!m_bFlag[1]&&!m_bFlag[2]&&!m_bFlag[3]&&!m_bFlag[13]&&m_iGameStartFlag == 0&&!m_bFlag[9]&&!m_bFadeFlag){//処理をしていない時
			if(m_iBAC[0]>=1){//一つのボタンを押した状態で次のボタンを押せないようにする
				m_iBAC[0]++;
				// Cost checks on the start button. With m_iFirstSave 0 there are only two
				// outcomes: start the stage when energy covers the cost, or let the animation end
				// with nothing else happening.
				if(m_iFirstSave==0){
					int cost;
					if(m_iStageLv<3){
						cost = m_iStagePoint[m_iMapSelect[2]]+ENERGY_STAGE[m_iStageLv];
					}else{
						cost = m_iMapStageData[m_iMapSelect[2]][0];
					}
					if(m_iLeaderShipSave>=cost){
						// m_bMapDeleteFlag goes up one step before the start fires. That hides the
						// arrows, item bar and purchase button on the last frame of the press.
						if(m_iBAC[0]>arraySize(m_iButtonAnimation)-2){
							m_bMapDeleteFlag = true;
						}
						// Starts the stage: records the selection, sets the slide-out state
						// (m_iX[2] 0, m_iX[3] 960) and deducts the cost. The deduction happens
						// only here, after the animation ends, not when the button is first
						// pressed.
						if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
							m_iBAC[0] = 0;
							m_iStageSelect = m_iMapSelect[2];
							m_bFlag[2] = true;
							m_iX[2] = 0;//ステージセレクトX座標
							m_iX[3] = 960;
							aSound.getInstance().play(7);
							m_iTextCount[0] = 0;
							m_iWarningTime = 0;
							m_iLeaderShipSave-=cost;
						}
					}else if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
						m_iBAC[0] = 0;
					}
				}else{
					int cost;
					if(m_iStageLv<3){
						cost = m_iStagePoint[m_iMapSelect[2]]+ENERGY_STAGE[m_iStageLv];
					}else{
						cost = m_iMapStageData[m_iMapSelect[2]][0];
					}
					if(m_iLeaderShipSave>=cost){
						if(m_iStageLv<3){
							if(m_iBAC[0]>arraySize(m_iButtonAnimation)-2){
								m_bMapDeleteFlag = true;
							}
							if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
								m_iBAC[0] = 0;
								m_iStageSelect = m_iMapSelect[2];
								m_bFlag[2] = true;
								m_iX[2] = 0;//ステージセレクトX座標
								m_iX[3] = 960;
								aSound.getInstance().play(7);
								m_iTextCount[0] = 0;
								m_iWarningTime = 0;
								m_iLeaderShipSave-=cost;
							}
						}else{
							// Loaded maps send one analytics event per map and stage key, for
							// example "mapname3_n_5". The key is stored as 1 in the private
							// shared-preferences file the first time, so later presses skip the
							// event.
							Context context = aGlobal.getInstance().getContext();
							SharedPreferences pref = context.getSharedPreferences("umengStateSave",
									Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = pref.edit();
							String key = "mapname"+m_iMapStageSelect+"_n_"+m_iMapSelect[2];
							if (pref.getInt(key, 0) == 0) {
								Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), key);
								editor.putInt(key, 1);
								editor.commit();
							}
							// For map types 1 and 2, a map whose stage_sp_flag or stage_co_flag
							// entry is false does not start; instead it opens popup 50000 when the
							// animation ends. Type 0 needs no flag.
							if(m_iMSType==1){
								if(!stage_sp_flag[m_iMapStageSelect]){
									if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
										m_iBAC[0] = 0;
										onDraw();
										m_bPopUpFlag = true;//ポップアップフラグ
										m_iPopUpType = 50000;
										return false;
									}
								}else{
									if(m_iBAC[0]>arraySize(m_iButtonAnimation)-2){
										m_bMapDeleteFlag = true;
									}
									if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
										m_iBAC[0] = 0;
										m_iStageSelect = m_iMapSelect[2];
										m_bFlag[2] = true;
										m_iX[2] = 0;//ステージセレクトX座標
										m_iX[3] = 960;
										aSound.getInstance().play(7);
										m_iTextCount[0] = 0;
										m_iWarningTime = 0;
										m_iLeaderShipSave-=cost;
									}
								}
							}else if(m_iMSType==2){
								if(!stage_co_flag[m_iMapStageSelect]){
									if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
										m_iBAC[0] = 0;
										onDraw();
										m_bPopUpFlag = true;//ポップアップフラグ
										m_iPopUpType = 50000;
										return false;
									}
								}else{
									if(m_iBAC[0]>arraySize(m_iButtonAnimation)-2){
										m_bMapDeleteFlag = true;
									}
									if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
										m_iBAC[0] = 0;
										m_iStageSelect = m_iMapSelect[2];
										m_bFlag[2] = true;
										m_iX[2] = 0;//ステージセレクトX座標
										m_iX[3] = 960;
										aSound.getInstance().play(7);
										m_iTextCount[0] = 0;
										m_iWarningTime = 0;
										m_iLeaderShipSave-=cost;
									}
								}
							}else{
								if(m_iBAC[0]>arraySize(m_iButtonAnimation)-2){
									m_bMapDeleteFlag = true;
								}
								if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
									m_iBAC[0] = 0;
									m_iStageSelect = m_iMapSelect[2];
									m_bFlag[2] = true;
									m_iX[2] = 0;//ステージセレクトX座標
									m_iX[3] = 960;
									aSound.getInstance().play(7);
									m_iTextCount[0] = 0;
									m_iWarningTime = 0;
									m_iLeaderShipSave-=cost;
								}
							}
						}
					}else{
						// Not enough energy. The popup depends on the energy cap, computed with
						// the same bonus sum as MapDraw. Popup 4 opens when the cap would cover
						// the cost and popup 5 when even a full cap would not.
						int bonus = 0;
						for(int i=0;i<10;i++){
							bonus += m_iTreasure4[10]*m_iTreasureValue[i][3]/100;
						}
						if(m_iStageLv<3){
							if(m_iCatDefaultValue[10]+m_iCatLvSave[10]*10+bonus>=cost){
								if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
									m_iBAC[0] = 0;
									onDraw();
									m_bPopUpFlag = true;//ポップアップフラグ
									m_iPopUpType = 4;
									return false;
								}
							}else if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
								m_iBAC[0] = 0;
								onDraw();
								m_bPopUpFlag = true;//ポップアップフラグ
								m_iPopUpType = 5;
								return false;
							}
						}else{
							// On loaded maps the lock check comes first, so a locked type 1 or 2
							// map shows popup 50000 even when energy is also short.
							if(m_iMSType==1){
								if(!stage_sp_flag[m_iMapStageSelect]&&m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
									m_iBAC[0] = 0;
									onDraw();
									m_bPopUpFlag = true;//ポップアップフラグ
									m_iPopUpType = 50000;
									return false;
								}
							}else if(m_iMSType==2&&!stage_co_flag[m_iMapStageSelect]&&m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
								m_iBAC[0] = 0;
								onDraw();
								m_bPopUpFlag = true;//ポップアップフラグ
								m_iPopUpType = 50000;
								return false;
							}
							if(m_iCatDefaultValue[10]+m_iCatLvSave[10]*10+bonus>=cost){
								if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
									m_iBAC[0] = 0;
									onDraw();
									m_bPopUpFlag = true;//ポップアップフラグ
									m_iPopUpType = 4;
									return false;
								}
							}else if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1){
								m_iBAC[0] = 0;
								onDraw();
								m_bPopUpFlag = true;//ポップアップフラグ
								m_iPopUpType = 5;
								return false;
							}
						}
					}
				}
			}else if(m_iBAC[5]>=1){//同上
				m_iBAC[5]++;
				if(m_iBAC[5]>arraySize(m_iButtonAnimation)-1){
					m_iBAC[5] = 0;
					if(m_iFirstSave==0){
						onDraw();
						m_bPopUpFlag = true;//ポップアップフラグ
						m_iPopUpType = 7;
						return false;
					}else{
						m_bFlag[1] = true;
						m_iTextCount[0] = 0;
						m_iWarningTime = 0;
					}
				}
			}else if(m_iBAC[13]>=1){
				m_iBAC[13]++;
				if(m_iBAC[13]>arraySize(m_iButtonAnimation)-1){
					m_iBAC[13] = 0;
					// The door to the item shop (m_bFlag[13]) opens only if the shop is unlocked,
					// but the timers reset either way.
					if(m_iItemShopFlagSave>=1){
						m_bFlag[13] = true;
					}
					m_iTextCount[0] = 0;
					m_iWarningTime = 0;
				}
			}else if(m_iBAC[14]>=1){
				m_iBAC[14]++;
				if(m_iBAC[14]>arraySize(m_iButtonAnimation)-1){
					m_iBAC[14] = 0;
					m_iTextCount[0] = 0;
					m_iWarningTime = 0;
					// The first use of button 14 shows tutorial 8 instead and lowers the music to
					// 50. After that, popup 10000 opens when m_iCatFoodSave is at least 900000,
					// and the network view opens otherwise.
					if(m_iTutorialSave[8]==0){
						onDraw();
						m_iTutorialSave[8] = 1;
						m_bTutorialFlag = true;//チュートリアルフラグ
						for(int i=0;i<arraySize(m_iTutorialTime);i++){
							m_iTutorialTime[i] = 0;
						}
						aSound.getInstance().setBGMVolume(50);
						return false;
					}
					if(m_iCatFoodSave.get()>=900000){
						onDraw();
						m_bPopUpFlag = true;//ポップアップフラグ
						m_iPopUpType = 10000;
						return false;
					}
					onDraw();
					browser_tag = 0;
					m_bNetworkFlag = true;
					return false;
				}
			}else if(m_iBAC[15]>=1){
				m_iBAC[15]++;
				if(m_iBAC[15]>arraySize(m_iButtonAnimation)-1){
					m_iBAC[15] = 0;
					// Button 15 installs a fresh MyUtilityListener, requests the product list for
					// MyCatFood.nekokan_product_id through aPurchase and shows the activity
					// indicator. The listener must be set before the request is made.
					if(m_iCatFoodFlagSave>=1){
						my_scene = 1;
						browser_tag = 0;
					    MyUtilityListener listener = new MyUtilityListener();
					    aUtilityBase.getInstance().setListener(listener);
						aPurchase.getInstance().requestProducts(MyCatFood.nekokan_product_id);
						aUtilityBase.getInstance().showIndicatorView();
						m_iTextCount[0] = 0;
						m_iWarningTime = 0;
					}
				}
			}else if(m_iBAC[16]>=1){
				m_iBAC[16]++;
				if(m_iBAC[16]>arraySize(m_iButtonAnimation)-1){
					// Button 16 opens popup 6 when the energy is at its cap and popup 3 otherwise,
					// using the same cap formula as above.
					int bonus = 0;
					for(int i=0;i<10;i++){
						bonus += m_iTreasure4[10]*m_iTreasureValue[i][3]/100;
					}
					if(m_iLeaderShipSave>=m_iCatDefaultValue[10]+m_iCatLvSave[10]*10+bonus){
						m_iBAC[16] = 0;
						onDraw();
						m_bPopUpFlag = true;//ポップアップフラグ
						m_iPopUpType = 6;
						return false;
					}
					m_iBAC[16] = 0;
					onDraw();
					m_bPopUpFlag = true;//ポップアップフラグ
					m_iPopUpType = 3;
					return false;
				}
			}else if(m_iBAC[17]>=1){
				// Buttons 17 and 18 only reset their counter, redraw and return false in this
				// method.
				m_iBAC[17]++;
				if(m_iBAC[17]>arraySize(m_iButtonAnimation)-1){
					m_iBAC[17] = 0;
					onDraw();
					return false;
				}
			}else if(m_iBAC[18]>=1){
				m_iBAC[18]++;
				if(m_iBAC[18]>arraySize(m_iButtonAnimation)-1){
					m_iBAC[18] = 0;
					onDraw();
					return false;
				}
			}else if(m_iIBAC[0]>=1){
				m_iIBAC[0]++;
				// Item toggles: switching on needs a stock of at least 1, and switching off always
				// works. While the key flag is on, the new state is copied into
				// m_bMapItemSelectFlagSave so Mapinit can restore it on the next visit.
				if(m_iIBAC[0]>arraySize(m_iButtonAnimation)-1){
					m_iIBAC[0] = 0;
					if(!m_bOnOFFFlag[0]){
						if(m_iItemValueSave[0]>=1){
							m_bOnOFFFlag[0] = true;
						}
					}else{
						m_bOnOFFFlag[0] = false;
					}
					if(m_bMapItemKeyFlagSave)m_bMapItemSelectFlagSave[0] = m_bOnOFFFlag[0];
				}
			}else if(m_iIBAC[1]>=1){
				m_iIBAC[1]++;
				if(m_iIBAC[1]>arraySize(m_iButtonAnimation)-1){
					m_iIBAC[1] = 0;
					// Item 1 also needs m_iFirstTreasureSave of at least 1 before it toggles
					// either way.
					if(m_iFirstTreasureSave>=1){
						if(!m_bOnOFFFlag[1]){
							if(m_iItemValueSave[1]>=1){
								m_bOnOFFFlag[1] = true;
							}
						}else{
							m_bOnOFFFlag[1] = false;
						}
						if(m_bMapItemKeyFlagSave)m_bMapItemSelectFlagSave[1] = m_bOnOFFFlag[1];
					}
				}
			}else if(m_iIBAC[2]>=1){
				m_iIBAC[2]++;
				if(m_iIBAC[2]>arraySize(m_iButtonAnimation)-1){
					m_iIBAC[2] = 0;
					if(!m_bOnOFFFlag[2]){
						if(m_iItemValueSave[2]>=1){
							m_bOnOFFFlag[2] = true;
						}
					}else{
						m_bOnOFFFlag[2] = false;
					}
					if(m_bMapItemKeyFlagSave)m_bMapItemSelectFlagSave[2] = m_bOnOFFFlag[2];
				}
			}else if(m_iIBAC[3]>=1){
				m_iIBAC[3]++;
				if(m_iIBAC[3]>arraySize(m_iButtonAnimation)-1){
					m_iIBAC[3] = 0;
					if(!m_bOnOFFFlag[3]){
						if(m_iItemValueSave[3]>=1){
							m_bOnOFFFlag[3] = true;
						}
					}else{
						m_bOnOFFFlag[3] = false;
					}
					if(m_bMapItemKeyFlagSave)m_bMapItemSelectFlagSave[3] = m_bOnOFFFlag[3];
				}
			}else if(m_iIBAC[4]>=1){
				m_iIBAC[4]++;
				if(m_iIBAC[4]>arraySize(m_iButtonAnimation)-1){
					m_iIBAC[4] = 0;
					if(!m_bOnOFFFlag[4]){
						if(m_iItemValueSave[4]>=1){
							m_bOnOFFFlag[4] = true;
						}
					}else{
						m_bOnOFFFlag[4] = false;
					}
					if(m_bMapItemKeyFlagSave)m_bMapItemSelectFlagSave[4] = m_bOnOFFFlag[4];
				}
			}else if(m_iIBAC[5]>=1){
				m_iIBAC[5]++;
				if(m_iIBAC[5]>arraySize(m_iButtonAnimation)-1){
					m_iIBAC[5] = 0;
					if(!m_bOnOFFFlag[5]){
						if(m_iItemValueSave[5]>=1){
							m_bOnOFFFlag[5] = true;
						}
					}else{
						m_bOnOFFFlag[5] = false;
					}
					if(m_bMapItemKeyFlagSave)m_bMapItemSelectFlagSave[5] = m_bOnOFFFlag[5];
				}
			}else if(m_iIBAC[6]>=1){
				m_iIBAC[6]++;
				if(m_iIBAC[6]>arraySize(m_iButtonAnimation)-1){
					// Closing the item view clears m_bItemFlag and restores full music volume.
					m_iIBAC[6] = 0;
					m_bItemFlag = false;
					aSound.getInstance().setBGMVolume(100);
				}
			}else if(m_iIBAC[10]>=1){
				m_iIBAC[10]++;
				if(m_iIBAC[10]>arraySize(m_iButtonAnimation)-1){
					m_iIBAC[10] = 0;
					// Turning the key flag on snapshots every current on/off state into the saved
					// selection. Turning it off leaves the saved selection as it was.
					if(!m_bMapItemKeyFlagSave){
						m_bMapItemKeyFlagSave = true;
						for(int i=0;i<arraySize(m_bMapItemSelectFlagSave);i++){
							if(m_bOnOFFFlag[i])m_bMapItemSelectFlagSave[i] = true;
							else m_bMapItemSelectFlagSave[i] = false;
						}
					}else{
						m_bMapItemKeyFlagSave = false;
					}
				}
			}else{
				// Hover sounds are edge-triggered. Each m_bSndPushFlag entry plays sound 10 once
				// when a touch enters its button and is cleared when the touch leaves, so holding
				// still does not repeat the sound.
				if(isTouch()&&SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])){
					if(!m_bSndPushFlag[0]){
						aSound.getInstance().play(10);
						m_bSndPushFlag[0] = true;
					}
				}else{
					m_bSndPushFlag[0] = false;
				}
				if(isTouch()&&SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
					if(!m_bSndPushFlag[5]){
						aSound.getInstance().play(10);
						m_bSndPushFlag[5] = true;
					}
				}else{
					m_bSndPushFlag[5] = false;
				}
				if(m_iStageLv<3){
					// Buttons 17 and 18 give hover feedback only on world maps and only under the
					// same progress conditions that MapDraw uses for the selected card's badge.
					if(isTouch()&&SquareCollision(m_iPushButton[17][0],m_iPushButton[17][1],m_iPushButton[17][2],m_iPushButton[17][3])&&!m_bItemFlag&&(m_iTFFlag==2&&m_iFirstTreasureSave>=2&&(m_iStageCourseSave[0]>=48))){
						if(!m_bSndPushFlag[17]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[17] = true;
						}
					}else{
						m_bSndPushFlag[17] = false;
					}
					if(isTouch()&&SquareCollision(m_iPushButton[18][0],m_iPushButton[18][1],m_iPushButton[18][2],m_iPushButton[18][3])&&!m_bItemFlag&&(m_iTCFlagSave[m_iStageLv]>=2&&m_iTCViewSave[m_iStageLv]>=2&&(m_iStageCourseSave[m_iStageLv]>=25)&&m_iFirstTreasureSave>=1&&m_iFirstTreasureSave>=2)){
						if(!m_bSndPushFlag[18]){
							aSound.getInstance().play(10);
							m_bSndPushFlag[18] = true;
						}
					}else{
						m_bSndPushFlag[18] = false;
					}
				}
				// Holding a finger on an item button counts frames in m_iMapItemCount, and
				// touching anything else resets it to 0. Picking a different item clears
				// m_bItemFlag so its text is rebuilt below.
				if(m_iItemShopFlagSave>=1){
					if(isTouch()&&SquareCollision(m_iItemPushButton[0][0],m_iItemPushButton[0][1],m_iItemPushButton[0][2],m_iItemPushButton[0][3])){
						m_iMapItemCount++;
						if(m_iItemSelect!=0)m_bItemFlag = false;
						m_iItemSelect = 0;
					}else
					if(isTouch()&&SquareCollision(m_iItemPushButton[1][0],m_iItemPushButton[1][1],m_iItemPushButton[1][2],m_iItemPushButton[1][3])){
						m_iMapItemCount++;
						if(m_iItemSelect!=1)m_bItemFlag = false;
						m_iItemSelect = 1;
					}else
					if(isTouch()&&SquareCollision(m_iItemPushButton[2][0],m_iItemPushButton[2][1],m_iItemPushButton[2][2],m_iItemPushButton[2][3])){
						m_iMapItemCount++;
						if(m_iItemSelect!=2)m_bItemFlag = false;
						m_iItemSelect = 2;
					}else
					if(isTouch()&&SquareCollision(m_iItemPushButton[3][0],m_iItemPushButton[3][1],m_iItemPushButton[3][2],m_iItemPushButton[3][3])){
						m_iMapItemCount++;
						if(m_iItemSelect!=3)m_bItemFlag = false;
						m_iItemSelect = 3;
					}else
					if(isTouch()&&SquareCollision(m_iItemPushButton[4][0],m_iItemPushButton[4][1],m_iItemPushButton[4][2],m_iItemPushButton[4][3])){
						m_iMapItemCount++;
						if(m_iItemSelect!=4)m_bItemFlag = false;
						m_iItemSelect = 4;
					}else
					if(isTouch()&&SquareCollision(m_iItemPushButton[5][0],m_iItemPushButton[5][1],m_iItemPushButton[5][2],m_iItemPushButton[5][3])){
						m_iMapItemCount++;
						if(m_iItemSelect!=5)m_bItemFlag = false;
						m_iItemSelect = 5;
					}else
					if(isTouch()&&SquareCollision(m_iItemPushButton[10][0],m_iItemPushButton[10][1],m_iItemPushButton[10][2],m_iItemPushButton[10][3])){
						m_iMapItemCount++;
						if(m_iItemSelect!=6)m_bItemFlag = false;
						m_iItemSelect = 6;
					}else{
						m_iMapItemCount = 0;
					}
				}
				// On the first held frame for an item, every text slot is released and rebuilt.
				// Slots 0 to 3 hold the name and explanation (or m_sWarning2[19] for item 6),
				// slots 10+ and 20+ hold the two warning lists, and slots 40 to 52 hold
				// m_sWarning1[15..27]. Language 1 uses size 18 for the last of these.
				if(m_iMapItemCount>=1&&!m_bItemFlag){
					m_iWarningTime = 0;
					m_bItemFlag = true;
					for(int i=0;i<arraySize(text);i++){
						if(text[i].isCreated()){
							text[i].release();
						}
					}	
					if(m_iItemSelect!=6){
						text[0].setText(m_sItemName[m_iItemSelect], "FONT_SYSTEM_BOLD", 30, 1);
						for(int i=0;i<3;i++){
							text[i+1].setText(m_sItemExplanation[m_iItemSelect][i], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}else{
						for(int i=0;i<4;i++){
							if(aString.isEqual(m_sWarning2[19][i], "\uff20"))break;
							text[i].setText(m_sWarning2[19][i], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
					for(int i=0;i<arraySize(m_sWarning2[1]);i++){
						text[i+10].setText(m_sWarning2[1][i], "FONT_SYSTEM_BOLD", 30, 1);
					}
					for(int i=0;i<arraySize(m_sWarning2[15]);i++){
						text[i+20].setText(m_sWarning2[15][i], "FONT_SYSTEM_BOLD", 30, 1);
					}
					for(int i=0;i<13;i++){
						if(_Ja_And_En_ == 0){
							text[i+40].setText(m_sWarning1[i+15], "FONT_SYSTEM_BOLD", 24, 0);
						}else if(_Ja_And_En_ == 1){
							if(i==12){
								text[i+40].setText(m_sWarning1[i+15], "FONT_SYSTEM_BOLD", 18, 0);
							}else{
								text[i+40].setText(m_sWarning1[i+15], "FONT_SYSTEM_BOLD", 24, 0);
							}
						}
					}
					// Keeps the panel up for 5 update steps after release, counted down near the
					// end of this method.
					m_iTextCount[0] = 5;
				}
				if(isTouchUp()&&SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])&&!m_bItemFlag){//ゲーム開始
					Context context = aGlobal.getInstance().getContext();
					SharedPreferences pref = context.getSharedPreferences("umengStateSave",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					// The analytics event fires once, gated by a shared-preferences flag. The
					// commit runs on every tap, whether or not anything was put.
					if (pref.getInt("FIRST_GAME", 0) == 0) {
						Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(),
								"FIRST_GAME");
						editor.putInt("FIRST_GAME", 1);
					}
					editor.commit();
					
					// Taps on the start button count only when the strip rests exactly on a page,
					// so a tap while scrolling does nothing.
					if(m_iX[0]%m_iIntervalX==0&&m_iSpeed[0]==0){
						int cost;
						if(m_iStageLv<3){
							cost = m_iStagePoint[m_iMapSelect[2]]+ENERGY_STAGE[m_iStageLv];
						}else{
							cost = m_iMapStageData[m_iMapSelect[2]][0];
						}
						// Sound 15 plays when m_iFirstSave is 0 and energy is short; every other
						// case plays sound 11.
						if(m_iFirstSave==0){
							if(m_iLeaderShipSave<cost){
								aSound.getInstance().play(15);
							}else{
								aSound.getInstance().play(11);
							}
						}else{
							aSound.getInstance().play(11);
						}
						// With enough energy, m_bTFFlag and m_bTCFlag are raised under their
						// progress conditions. Without it, both are cleared.
						if(m_iLeaderShipSave>=cost){
							if(m_iTFFlag>=2){
								m_bTFFlag = true;
							}
							if((m_iTCFlagSave[m_iStageLv]>=2&&m_iTCViewSave[m_iStageLv]>=2&&(m_iStageCourseSave[m_iStageLv]>=25)&&m_iFirstTreasureSave>=1)){
								m_bTCFlag = true;
							}
						}else{
							m_bTCFlag = false;
							m_bTFFlag = false;
						}
						
						m_iBAC[0]++;
						m_iTextCount[0] = 0;
						m_iWarningTime = 0;
					}
				}else if(isTouchUp()&&SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])&&!m_bItemFlag){
					aSound.getInstance().play(11);
					m_iBAC[5]++;
					m_iTextCount[0] = 0;
					m_iWarningTime = 0;
				}else if(isTouchUp()&&SquareCollision(m_iPushButton[13][0],m_iPushButton[13][1],m_iPushButton[13][2],m_iPushButton[13][3])&&!m_bItemFlag){//アイテム屋選択
					if(m_iItemShopFlagSave>=1){
						aSound.getInstance().play(11);
						m_iBAC[13]++;
						m_iTextCount[0] = 0;
						m_iWarningTime = 0;
						m_iItemShopOrXP = 0;
					}
				}else if(isTouchUp()&&SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3])&&!m_bItemFlag){
					if(m_iCatFoodFlagSave>=1){
						aSound.getInstance().play(11);
						m_iBAC[14]++;
						m_iTextCount[0] = 0;
						m_iWarningTime = 0;
					}
				}else if(isTouchUp()&&SquareCollision(m_iPushButton[15][0],m_iPushButton[15][1],m_iPushButton[15][2],m_iPushButton[15][3])&&!m_bItemFlag){//ネコカン課金
					if(m_iCatFoodFlagSave>=1){
						aSound.getInstance().play(11);
						m_iBAC[15]++;
						m_iTextCount[0] = 0;
						m_iWarningTime = 0;
						m_iItemShopOrXP = 1;
					}
				}else if(isTouchUp()&&SquareCollision(m_iPushButton[16][0],m_iPushButton[16][1],m_iPushButton[16][2],m_iPushButton[16][3])&&!m_bItemFlag){
					if(m_iFirstSave!=0){
						aSound.getInstance().play(11);
						m_iBAC[16]++;
					}
				}else if(m_iStageLv<3&&isTouchUp()&&SquareCollision(m_iPushButton[17][0],m_iPushButton[17][1],m_iPushButton[17][2],m_iPushButton[17][3])&&!m_bItemFlag&&(m_iTFFlag==2&&m_iFirstTreasureSave>=2&&(m_iStageCourseSave[0]>=48))&&m_iStageLv<3){
					aSound.getInstance().play(11);
					m_iBAC[17]++;
				}else if(m_iStageLv<3&&isTouchUp()&&SquareCollision(m_iPushButton[18][0],m_iPushButton[18][1],m_iPushButton[18][2],m_iPushButton[18][3])&&!m_bItemFlag&&(m_iTCFlagSave[m_iStageLv]>=2&&m_iTCViewSave[m_iStageLv]>=2&&(m_iStageCourseSave[m_iStageLv]>=25)&&m_iFirstTreasureSave>=1&&m_iFirstTreasureSave>=2&&m_iStageLv<3)){
					aSound.getInstance().play(11);
					m_iBAC[18]++;
				}else if(isTouchUp()&&SquareCollision(m_iItemPushButton[0][0],m_iItemPushButton[0][1],m_iItemPushButton[0][2],m_iItemPushButton[0][3])){
					if(m_iItemShopFlagSave>=1){
						if(m_iItemValueSave[0]>=1){
							aSound.getInstance().play(11);
							m_iIBAC[0]++;
						}else{
							aSound.getInstance().play(15);
							m_iIBAC[0]++;
						}
					}
				}else if(isTouchUp()&&SquareCollision(m_iItemPushButton[1][0],m_iItemPushButton[1][1],m_iItemPushButton[1][2],m_iItemPushButton[1][3])){
					if(m_iItemShopFlagSave>=1){
						if(m_iItemValueSave[1]>=1&&(m_iFirstTreasureSave>=1)){
							aSound.getInstance().play(11);
							m_iIBAC[1]++;
						}else{
							aSound.getInstance().play(15);
							m_iIBAC[1]++;
						}
					}
				}else if(isTouchUp()&&SquareCollision(m_iItemPushButton[2][0],m_iItemPushButton[2][1],m_iItemPushButton[2][2],m_iItemPushButton[2][3])){
					if(m_iItemShopFlagSave>=1){
						if(m_iItemValueSave[2]>=1){
							aSound.getInstance().play(11);
							m_iIBAC[2]++;
						}else{
							aSound.getInstance().play(15);
							m_iIBAC[2]++;
						}
					}
				}else if(isTouchUp()&&SquareCollision(m_iItemPushButton[3][0],m_iItemPushButton[3][1],m_iItemPushButton[3][2],m_iItemPushButton[3][3])){
					if(m_iItemShopFlagSave>=1){
						if(m_iItemValueSave[3]>=1){
							aSound.getInstance().play(11);
							m_iIBAC[3]++;
						}else{
							aSound.getInstance().play(15);
							m_iIBAC[3]++;
						}
					}
				}else if(isTouchUp()&&SquareCollision(m_iItemPushButton[4][0],m_iItemPushButton[4][1],m_iItemPushButton[4][2],m_iItemPushButton[4][3])){
					if(m_iItemShopFlagSave>=1){
						if(m_iItemValueSave[4]>=1){
							aSound.getInstance().play(11);
							m_iIBAC[4]++;
						}else{
							aSound.getInstance().play(15);
							m_iIBAC[4]++;
						}
					}
				}else if(isTouchUp()&&SquareCollision(m_iItemPushButton[5][0],m_iItemPushButton[5][1],m_iItemPushButton[5][2],m_iItemPushButton[5][3])){
					if(m_iItemShopFlagSave>=1){
						if(m_iItemValueSave[5]>=1){
							aSound.getInstance().play(11);
							m_iIBAC[5]++;
						}else{
							aSound.getInstance().play(15);
							m_iIBAC[5]++;
						}
					}
				}else if(isTouchUp()&&SquareCollision(m_iItemPushButton[10][0],m_iItemPushButton[10][1],m_iItemPushButton[10][2],m_iItemPushButton[10][3])){
					if(m_iItemShopFlagSave>=1){
						aSound.getInstance().play(11);
						m_iIBAC[10]++;
					}
				}else if(isBackKeyPressed()){//戻る機能
					// The back key does the same as the back button but skips its press animation.
					if(m_iFirstSave==0){
						onDraw();
						m_bPopUpFlag = true;//ポップアップフラグ
						m_iPopUpType = 7;
						return false;
					}else{
						m_bFlag[1] = true;
						m_iTextCount[0] = 0;
						m_iWarningTime = 0;
					}
				}
				
				if(isTouch()&&SquareCollision(m_iPushButton[13][0],m_iPushButton[13][1],m_iPushButton[13][2],m_iPushButton[13][3])&&m_iItemShopFlagSave>=1){//アイテム屋選択
					if(!m_bSndPushFlag[13]){
						m_bSndPushFlag[13] = true;
						aSound.getInstance().play(10);
					}
				}else{
					m_bSndPushFlag[13] = false;
				}
				if(isTouch()&&SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3])&&m_iCatFoodFlagSave>=1){
					if(!m_bSndPushFlag[14]){
						m_bSndPushFlag[14] = true;
						aSound.getInstance().play(10);
					}
				}else{
					m_bSndPushFlag[14] = false;
				}
			}
		}

		if(m_iItemShopFlagSave>=1&&(m_bItemFlag||m_iTextCount[0]>=1)){//アイテムを選択中は
			for(int i=0;i<7;i++){
				int b = (i==6)?10:i;
				// While the panel is open, sliding onto another item switches the text at once.
				// Index 6 stands for hit box 10, and the text is rebuilt exactly as on first open.
				if(isTouch()&&SquareCollision(m_iItemPushButton[b][0],m_iItemPushButton[b][1],m_iItemPushButton[b][2],m_iItemPushButton[b][3])&&m_iItemSelect!=i){
					m_iItemSelect = i;
					for(int j=0;j<arraySize(text);j++){
						if(text[j].isCreated()){
							text[j].release();
						}
					}	
					if(m_iItemSelect!=6){
						text[0].setText(m_sItemName[m_iItemSelect], "FONT_SYSTEM_BOLD", 30, 1);
						for(int j=0;j<3;j++){
							text[j+1].setText(m_sItemExplanation[m_iItemSelect][j], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}else{
						for(int j=0;j<4;j++){
							if(aString.isEqual(m_sWarning2[19][j], "\uff20"))break;
							text[j].setText(m_sWarning2[19][j], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
					for(int j=0;j<arraySize(m_sWarning2[1]);j++){
						text[j+10].setText(m_sWarning2[1][j], "FONT_SYSTEM_BOLD", 30, 1);
					}
					for(int j=0;j<arraySize(m_sWarning2[15]);j++){
						text[j+20].setText(m_sWarning2[15][j], "FONT_SYSTEM_BOLD", 30, 1);
					}
					for(int j=0;j<13;j++){
						if(_Ja_And_En_ == 0){
								text[j+40].setText(m_sWarning1[j+15], "FONT_SYSTEM_BOLD", 24, 0);
						}else if(_Ja_And_En_ == 1){
							if(j==12){
								text[j+40].setText(m_sWarning1[j+15], "FONT_SYSTEM_BOLD", 18, 0);
							}else{
								text[j+40].setText(m_sWarning1[j+15], "FONT_SYSTEM_BOLD", 24, 0);
							}
						}
					}
				}
			}
			// Lifting the finger clears m_bItemFlag. The panel then stays only for the remaining
			// text timer.
			if(!isTouch()){
				m_bItemFlag = false;
				m_iMapItemCount = 0;
			}
		}
		
			//-----------　アニメーション　-----------//
		
			if(m_bFlag[0]){//開く時アニメーション
				m_iCount[2]++;
				// Banner 0 slides out by doubling: 0, 1, 3, 7, ..., 255, 511, clamped to 297 in 9
				// steps. Banner 1 then halves from 297 to 0 over a further 9 steps.
				m_iMenuNameX[0] = m_iMenuNameX[0]*2+1;
				if(m_iMenuNameX[0]>=297){
					m_iMenuNameX[0] = 297;
					m_iMenuNameX[1] = m_iMenuNameX[1]/2;
					m_iMilitaryPotentialFlag = 0;
				}
				// Door positions come from m_iDoor1 indexed by m_iCount[2]. At the end of the
				// table the doors stay fully open until banner 1 is fully in, and then the opening
				// state and the shop-return flag clear.
				if(m_iCount[2]>arraySize(m_iDoor1)-1){
					m_iCount[2] = arraySize(m_iDoor1)-1;
					m_iDoorX = getWidth();
					if(m_iMenuNameX[1]<=0){
						m_bFlag[0] = false;
						m_iCount[2] = 0;
						m_iItemShopFlag = 0;
					}
				}else m_iDoorX = m_iDoor1[m_iCount[2]];
			}else if(m_bFlag[1]){//閉じる時アニメーション
				m_iCount[2]++;
				// Closing mirrors opening: the door table is read backwards, and when the doors
				// are shut and banner 0 is fully in, the method sets m_iTitleSelect 5 with
				// m_iTitleinit -1 and returns false.
				m_iMenuNameX[1] = m_iMenuNameX[1]*2+1;
				if(m_iMenuNameX[1]>=297){
					m_iMenuNameX[1] = 297;
					m_iMenuNameX[0] = m_iMenuNameX[0]/2;
				}
				if(m_iCount[2]>arraySize(m_iDoor1)-1){
					m_iCount[2] = arraySize(m_iDoor1)-1;
					m_iDoorX = 0;
					if(m_iMenuNameX[0]<=0){
						m_iCount[2] = 0;
						onDraw();
						m_iTitleSelect = 5;
						m_iTitleinit = -1;
						m_bFlag[1] = false;	
						return false;
					}
				}else m_iDoorX = m_iDoor1[arraySize(m_iDoor1)-1-m_iCount[2]];
			}else if(m_bFlag[2]){
				// The slide-out doubles plus one: 0, 1, 3, ..., 1023 reaches a 960 px width after
				// 10 steps. Then the cat animation plays through m_iCatAnimation1 before the start
				// sequence (m_iGameStartFlag 1) takes over.
				m_iX[2] = m_iX[2]*2+1;
				m_iY[0] = m_iY[0]*2+1;
				if(m_iX[2]>=getWidth()){
					m_iX[2] = getWidth();//ステージセレクトX座標
					m_iY[0] = getHeight();
					m_iX[3] = m_iX[3]/2;
					if(m_iX[3]>=getWidth()){
						m_iX[3] = getWidth();
					}
					m_iCount[0]++;
					if(m_iCount[0]>=arraySize(m_iCatAnimation1)){
						m_iCatFlag[0] = 1;
						m_iGameStartFlag = 1;
						m_bFlag[2] = false;
						m_iCount[0] = 0;
					}
				}
			}
			
		if(m_iGameStartFlag == 1){
			// m_iCount[1] is never reset here, so from the tenth step on m_iCount[0] rises once
			// per step. MapDraw's stamps therefore appear at steps 12, 16, 20, 24 and 28, and the
			// fade begins at 60.
			m_iCount[1]++;
			if(m_iCount[1]>=10){//10フレーム後にイベントカウンターを進める
				m_iCount[0]++;
				if(m_iCount[0]>=60){//60フレームでフェード状態移行
					m_bFadeFlag = true;
					m_iFadeType = 1;
				}
			}	
		}
		if(m_bFlag[13]){//ドア（アイテムショップ移行）
			m_iCount[2]++;
			if(m_iCount[2]>arraySize(m_iDoor1)-1){
				m_iDoorX = 0;
			}else m_iDoorX = m_iDoor1[arraySize(m_iDoor1)-1-m_iCount[2]];
			if(m_iCount[2]>arraySize(m_iDoor1)){
				m_iCount[2] = 0;
				onDraw();
				//マップの選択状態とスクロール位置を退避
				int i;
				for(i=0;i<arraySize(m_iMapSelect);i++){m_iItemShopTmpValue[i] = m_iMapSelect[i];}
				// Stores the scroll position in the slot just after the copied selection indices.
				// Mapinit reads it back from the same slot, so m_iItemShopTmpValue needs at least
				// arraySize(m_iMapSelect)+1 entries.
				m_iItemShopTmpValue[i] = m_iX[0];
				for(int j=0;j<arraySize(m_iPageValue);j++){m_iPageValueTmp[j] = m_iPageValue[j];}
				m_iDoorX = 0;
				m_iTitleSelect = 999;
				m_iTitleinit = -1;
				m_iItemShopFlag = 1;
				return false;
			}
		}


		// Card sizes: the page being left shrinks from 243x81 and the next page grows from 194x64,
		// in proportion to the distance past the page. At -450: -450%200=-50, giving -25 percent,
		// and -25*49/100=-12, so the cards are 231 and 206 wide. Clamping keeps every size between
		// 194 and 243 wide and 64 and 81 high.
		for(int i=0;i<arraySize(m_iSelectIcon);i++){
			for(int j=0;j<arraySize(m_iSelectIcon[i]);j++){
				if(j==0){
					if(i==m_iMapSelect[0]){
						m_iSelectIcon[i][j] = 243+((m_iX[0]%m_iIntervalX)*100/m_iIntervalX)*(243-194)/100;
						if(m_iX[0]>0){
							m_iSelectIcon[i][j] = 243-((m_iX[0]%m_iIntervalX)*100/m_iIntervalX)*(243-194)/100;
						}
					}else if(i==m_iMapSelect[0]+1){
						m_iSelectIcon[i][j] = 194-((m_iX[0]%m_iIntervalX)*100/m_iIntervalX)*(243-194)/100;
					}else{
						m_iSelectIcon[i][j] = 194;
					}
					if(m_iSelectIcon[i][j]>=243){
						m_iSelectIcon[i][j] = 243;
					}else if(m_iSelectIcon[i][j]<=194){
						m_iSelectIcon[i][j] = 194;
					}
				}else if(j==1){
					if(i==m_iMapSelect[0]){
						m_iSelectIcon[i][j] = 81+((m_iX[0]%m_iIntervalX)*100/m_iIntervalX)*(81-64)/100;
						if(m_iX[0]>0){
							m_iSelectIcon[i][j] = 81-((m_iX[0]%m_iIntervalX)*100/m_iIntervalX)*(81-64)/100;
						}
					}else if(i==m_iMapSelect[0]+1){
						m_iSelectIcon[i][j] = 64-((m_iX[0]%m_iIntervalX)*100/m_iIntervalX)*(81-64)/100;
					}else{
						m_iSelectIcon[i][j] = 64;
					}
					if(m_iSelectIcon[i][j]>=81){
						m_iSelectIcon[i][j] = 81;
					}else if(m_iSelectIcon[i][j]<=64){
						m_iSelectIcon[i][j] = 64;
					}
				}
			}
		}

		if(!m_bFlag[2]&&m_iGameStartFlag==0){
			// When idle, m_iCount[0] counts down to 0. Mapinit starts it at the last index of
			// m_iCatAnimation1, so the cat animation plays in reverse after entry.
			m_iCount[0]--;
			if(m_iCount[0]<=0){
				m_iCount[0] = 0;
			}
		}
		
		m_iLineX+=2;
		m_iLineY+=2;
		
		// m_iCount[3] is the free-running step counter behind MapDraw's walk cycle, blinking
		// frames and arrow bob.
		m_iCount[3]++;
	
		if(m_iStageLv<3){
			// The cat walks one stage at a time from m_iMapCatPoint toward the selected stage.
			// Standing on it resets the speed and places the cat there; the -28 makes the stored
			// point the sprite's top-left corner.
			if(m_iMapCatPoint==m_iMapSelect[2]&&m_iMapCatCount==0){
				m_iMapCatSpeed = 0;
				m_iMapCatCount = 0;
				m_iMapCatX[0] = m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]-((8+20)*2/2);
				m_iMapCatY[0] = m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]-((8+20)*2/2);
			}else{
				if(m_iMapCatCount==0){
					// Walks toward lower positions when at or past the target, decrementing on
					// arrival (flag 0), and toward higher positions otherwise (flag 1).
					if(m_iMapCatPoint>=m_iMapSelect[2]){
						m_iMapCatSpan[0] = m_iStageNumber[m_iMapCatPoint];
						m_iMapCatSpan[1] = m_iStageNumber[m_iMapCatPoint-1];
						m_iMapCatFlag = 0;
					}else{
						m_iMapCatSpan[0] = m_iStageNumber[m_iMapCatPoint];
						m_iMapCatSpan[1] = m_iStageNumber[m_iMapCatPoint+1];
						m_iMapCatFlag = 1;
					}
					float angle = aMath.atan2((float)m_iMapCord[m_iMapCatSpan[1]][1]-m_iMapCord[m_iMapCatSpan[0]][1],(float)m_iMapCord[m_iMapCatSpan[1]][0]-m_iMapCord[m_iMapCatSpan[0]][0]);
					//進行方向で向きを決める
					if(angle>=270.0f||angle>=0.0f&&angle<=90.0f){
						m_iMapCatAngle = 0;
					}else{
						m_iMapCatAngle = 1;
					}
					
					//後続のラインの位置を計算しておく
					for(int i=0;i<200;i++){
						// Precomputes the whole leg in one go. Speed rises by 1 per point, capped
						// at 400, and point i lies speed*i/2 from the start, so from rest the
						// distances are 0, 1, 3, 6, 10 and the cat accelerates. Speed resets only
						// when the cat stands on the target, so later legs of a long walk start
						// faster.
						if(i%(1)==0){m_iMapCatSpeed+=1;}
						if(m_iMapCatSpeed>400){
							m_iMapCatSpeed = 400;
						}
						// The leg ends at the first point whose circle, of radius speed/2+1, meets
						// the same-sized circle round the end stage. At most 200 points are
						// written.
						if(getCircleAndCircleCollision((int)(m_iMapCord[m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*i/2)*aMath.cos(angle)),(int)(m_iMapCord[m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*i/2)*aMath.sin(angle)),m_iMapCatSpeed/2+1,m_iMapCord[m_iMapCatSpan[1]][0],m_iMapCord[m_iMapCatSpan[1]][1],m_iMapCatSpeed/2+1)){
							m_iMapCatX[i] = (int)(m_iMapCord[m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*i/2)*aMath.cos(angle)-(8+20)*2/2);
							m_iMapCatY[i] = (int)(m_iMapCord[m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*i/2)*aMath.sin(angle)-(8+20)*2/2);
							m_iMapCatR[i] = m_iMapCatSpeed;
							break;
						}else{
							m_iMapCatX[i] = (int)(m_iMapCord[m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*i/2)*aMath.cos(angle)-(8+20)*2/2);
							m_iMapCatY[i] = (int)(m_iMapCord[m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*i/2)*aMath.sin(angle)-(8+20)*2/2);
							m_iMapCatR[i] = m_iMapCatSpeed;
						}
					}
				}
				// Each step advances one precomputed point. On reaching the end stage, the
				// position moves by one, the count resets, and the next step builds the next leg.
				if(getCircleAndCircleCollision(m_iMapCatX[m_iMapCatCount]+(8+20)*2/2,m_iMapCatY[m_iMapCatCount]+(8+20)*2/2,(m_iMapCatR[m_iMapCatCount]/2)+1,m_iMapCord[m_iMapCatSpan[1]][0],m_iMapCord[m_iMapCatSpan[1]][1],m_iMapCatSpeed/2+1)){
					if(m_iMapCatFlag==0){
							m_iMapCatPoint--;
					}else{
							m_iMapCatPoint++;
					}						
					m_iMapCatCount = 0;
					m_iMapCatX[0] = m_iMapCord[m_iStageNumber[m_iMapCatPoint]][0]-((8+20)*2/2);
					m_iMapCatY[0] = m_iMapCord[m_iStageNumber[m_iMapCatPoint]][1]-((8+20)*2/2);
				}else{
					m_iMapCatCount++;
				}
			}
		}else{
			if(m_iMapCatPoint==m_iMapSelect[2]&&m_iMapCatCount==0){
				m_iMapCatSpeed = 0;
				m_iMapCatCount = 0;
				m_iMapCatX[0] = m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]-((8+20)*2/2);
				m_iMapCatY[0] = m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]-((8+20)*2/2);
			}else{
				if(m_iMapCatCount==0){
					if(m_iMapCatPoint>=m_iMapSelect[2]){
						m_iMapCatSpan[0] = m_iMapCatPoint;
						m_iMapCatSpan[1] = m_iMapCatPoint-1;
						m_iMapCatFlag = 0;
					}else{
						m_iMapCatSpan[0] = m_iMapCatPoint;
						m_iMapCatSpan[1] = m_iMapCatPoint+1;
						m_iMapCatFlag = 1;
					}
					float angle = aMath.atan2((float)m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][1]-m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][1],(float)m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][0]-m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][0]);
					//進行方向で向きを決める
					if(angle>=270.0f||angle>=0.0f&&angle<=90.0f){
						m_iMapCatAngle = 0;
					}else{
						m_iMapCatAngle = 1;
					}
					
					//後続のラインの位置を計算しておく
					for(int i=0;i<200;i++){
						if(i%(1)==0){m_iMapCatSpeed+=1;}
						if(m_iMapCatSpeed>400){
							m_iMapCatSpeed = 400;
						}
						if(getCircleAndCircleCollision((int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*i/2)*aMath.cos(angle)),(int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*i/2)*aMath.sin(angle)),m_iMapCatSpeed/2+1,m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][0],m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][1],m_iMapCatSpeed/2+1)){
							m_iMapCatX[i] = (int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*i/2)*aMath.cos(angle)-(8+20)*2/2);
							m_iMapCatY[i] = (int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*i/2)*aMath.sin(angle)-(8+20)*2/2);
							m_iMapCatR[i] = m_iMapCatSpeed;
							break;
						}else{
							m_iMapCatX[i] = (int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*i/2)*aMath.cos(angle)-(8+20)*2/2);
							m_iMapCatY[i] = (int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*i/2)*aMath.sin(angle)-(8+20)*2/2);
							m_iMapCatR[i] = m_iMapCatSpeed;
						}
					}
				}
				if(getCircleAndCircleCollision(m_iMapCatX[m_iMapCatCount]+(8+20)*2/2,m_iMapCatY[m_iMapCatCount]+(8+20)*2/2,(m_iMapCatR[m_iMapCatCount]/2)+1,m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][0],m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][1],m_iMapCatSpeed/2+1)){
					if(m_iMapCatFlag==0){
							m_iMapCatPoint--;
					}else{
							m_iMapCatPoint++;
					}						
					m_iMapCatCount = 0;
					m_iMapCatX[0] = m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatPoint][0]-((8+20)*2/2);
					m_iMapCatY[0] = m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatPoint][1]-((8+20)*2/2);
				}else{
					m_iMapCatCount++;
				}
			}
		}
	
		if(!m_bFlag[0]&&!m_bFlag[1]&&!m_bFlag[13]&&!m_bPageFlag[0]&&!m_bPageFlag[1]&&!m_bFadeFlag&&!m_bFlag[9]){
			// The back-button highlight is set while it is touched or released on. Otherwise it is
			// cleared, except during a fade when m_iFirstSave is 0, or while its press animation
			// or the closing animation runs when m_iFirstSave is not 0.
			if((isTouch()||isTouchUp())&&SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
				m_bFlag[10] = true;
			}else{
				if(m_iFirstSave==0){
					m_bFlag[10] = m_bFadeFlag?m_bFlag[10]:false;
				}else{
					m_bFlag[10] = m_iBAC[5]==0&&!(m_bFlag[1])?false:m_bFlag[10];
				}
			}
		}else{
			if(m_iFirstSave==0){
				m_bFlag[10] = m_bFadeFlag?m_bFlag[10]:false;
			}else{
				m_bFlag[10] = m_iBAC[5]==0&&!(m_bFlag[1])?false:m_bFlag[10];
			}
		}
		
		// Both timers count down one per step and stop at 0. MapDraw uses them to decide which
		// item panel to show.
		m_iWarningTime--;
		if(m_iWarningTime<=0){
			m_iWarningTime = 0;
		}

		m_iTextCount[0]--;
		if(m_iTextCount[0]<=0){
			m_iTextCount[0] = 0;
		}
		
		// A release on the imgIAPCommon button starts its press counter. When both telecom flags
		// are set, the counter runs like the other buttons and then opens popup 60000 with
		// ShowState 0.
		if(isShowIAPALL_telecom3&&!m_bMapDeleteFlag&&isTouchUp()&&SquareCollision(m_Yodo1Button[1][0],m_Yodo1Button[1][1],m_Yodo1Button[1][2],m_Yodo1Button[1][3])){
			m_drateno[0]++;
			aSound.getInstance().play(11);
		}
		
		if(isShowIAPALL_telecom3&&isShowIAP_telecom3){
		    if(m_drateno[0]>=1){
				m_drateno[0]++;
				if(m_drateno[0]>arraySize(m_iButtonAnimation)-1){
					m_drateno[0] = 0;
					onDraw();
			    	m_bPopUpFlag = true;//ポップアップフラグ
					m_iPopUpType = 60000;
				    ShowState = 0;
				}
		    }
		}

		// Once the world course reaches 7, the first missing notice wins, one per update:
		// m_iMainMenuTextFlagSave[3], then the shop unlock, then m_iMessageFlagSave[2]. The first
		// two branches leave the values they test unchanged. The third marks its flag and reruns
		// Mapinit.
		if(m_iStageCourseSave[0]>=7&&m_iMainMenuTextFlagSave[3]==0){//ワールドで7までいっていたら
			m_iPopUpTime[0] = 0;
			onDraw();
			m_bPopUpFlag = true;//ポップアップフラグ
			m_iPopUpType = 0;
			m_iPopUpNumber = 2;
			return false;
		}else if(m_iStageCourseSave[0]>=7&&m_iItemShopFlagSave==0){//ワールドで7までいっていたら
			m_iPopUpTime[0] = 0;
			m_bPopUpFlag = true;//ポップアップフラグ
			m_iPopUpType = 0;
			m_iPopUpNumber = 4;
			onDraw();
			return false;
		}else if(m_iStageCourseSave[0]>=7&&m_iMessageFlagSave[2]==0){
			m_iPopUpTime[0] = 0;
			m_bPopUpFlag = true;//ポップアップフラグ
			m_iPopUpType = 0;
			m_iPopUpNumber = 14;
			m_iMessageFlagSave[2] = 1;
			onDraw();
			Mapinit();
			return false;
		}
		return true;
	}

	/**
	 * Loads the map screen and resets its state. It returns false without resetting anything when
	 * a loaded map's data cannot be read; world maps never read data here because of the
	 * short-circuit. It returns true otherwise.
	 */
	boolean Mapinit(){
		// Each image slot is released if present and then loaded, so every call reloads it. The
		// two popup images choose their second variant once the buy_30 or buy_18 preference is
		// nonzero.
		if(imgIAPCommon.isCreated()){
			imgIAPCommon.release();
		}
		if(!imgIAPCommon.isCreated()){
			imgIAPCommon.load(aUtilityBase.localize("iap_common.png"), aUtilityBase.localize(aString.format("iap_common.imgcut")));
		}
		SharedPreferences mStageState = aGlobal.getInstance().getContext().getSharedPreferences("umengStateSave", Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mStageState.edit();

		if(imgIAPPop_1.isCreated()){
			imgIAPPop_1.release();
		}
		if(!imgIAPPop_1.isCreated()){
			if(mStageState.getInt("buy_30", 0) == 0)
				imgIAPPop_1.load(aUtilityBase.localize("iap_30rmb.png"), aUtilityBase.localize(aString.format("iap_30rmb.imgcut")));
			else
				imgIAPPop_1.load(aUtilityBase.localize("iap_30rmb_2.png"), aUtilityBase.localize(aString.format("iap_30rmb_2.imgcut")));
		}
		if(imgIAPPop_2.isCreated()){
			imgIAPPop_2.release();
		}
		if(!imgIAPPop_2.isCreated()){
			if(mStageState.getInt("buy_18", 0)==0)
				imgIAPPop_2.load(aUtilityBase.localize("iap_18rmb.png"), aUtilityBase.localize(aString.format("iap_18rmb.imgcut")));
			else
				imgIAPPop_2.load(aUtilityBase.localize("iap_18rmb_2.png"), aUtilityBase.localize(aString.format("iap_18rmb_2.imgcut")));
		}
		mEditor.commit(); //提交修改
		if(m_iStageLv < 3 || MapStageReadData(m_iMapStageSelect, true)){

			for(int i=0;i<arraySize(m_iRMNFlagSave);i++){
				for(int j=0;j<arraySize(m_iRMNFlagSave[i]);j++){
					for(int k=0;k<arraySize(m_iRMNFlagSave[i][j]);k++){
						// Every saved flag at 2 or above becomes 3 on each entry.
						if(m_iRMNFlagSave[i][j][k] >= 2){
							m_iRMNFlagSave[i][j][k] = 3;
						}
					}
				}
			}
			
			m_bChangeOverFlag = false;
			aAd.getInstance().hide();
			zoom_value = 10000;
			
			for(int i=0;i<arraySize(m_iSpeed);i++){
				m_iSpeed[i] = 0;
			}
			for(int i=0;i<arraySize(m_bSndPushFlag);i++){
				m_bSndPushFlag[i] = false;
			}
			// The settle tick in MapUpdate plays only while this flag is false. Starting it true
			// stops a tick from playing on the first step, when the strip already rests on a page.
			m_bSndPushFlag[6] = true; //サウンド側用
			// Moving every button rectangle to -1000 leaves only the ones set further down able to
			// be hit.
			for(int i=0;i<arraySize(m_iPushButton);i++){
				for(int j=0;j<arraySize(m_iPushButton[i]);j++){
					m_iPushButton[i][j] = -1000;
				}
			}
			ImagesRelease();
			for(int i=6;i<arraySize(img)-6;i++){
				if(img[i].isCreated()){
					img[i].release();
				}
			}
			
			// All text slots are emptied, then slots 10+ and 40 to 52 are rebuilt. Slots 0 to 3
			// and 20+ are filled only when MapUpdate opens an item.
			for(int i=0;i<arraySize(text);i++){
				if(text[i].isCreated()){
					text[i].release();
				}
			}
			
			for(int i=0;i<arraySize(m_iTextCount);i++){
				m_iTextCount[i] = 0;
			}
			
			for(int i=0;i<arraySize(m_sWarning2[1]);i++){
				text[i+10].setText(m_sWarning2[1][i], "FONT_SYSTEM_BOLD", 30, 1);
			}
			
			for(int i=0;i<13;i++){
				if(_Ja_And_En_ == 0){
					text[i+40].setText(m_sWarning1[i+15], "FONT_SYSTEM_BOLD", 24, 0);
				}else if(_Ja_And_En_ == 1){
					if(i == 12){
						text[i+40].setText(m_sWarning1[i+15], "FONT_SYSTEM_BOLD", 18, 0);
					}else{
						text[i+40].setText(m_sWarning1[i+15], "FONT_SYSTEM_BOLD", 24, 0);
					}
				}
			}
			
			// Stage names follow m_iStageNumber order; language 1 reads the names from entry 49
			// onward.
			if(_Ja_And_En_ == 0){
				for(int i=0;i<arraySize(textstagename);i++){
					textstagename[i].setText(m_sStageName[m_iStageNumber[i]],"FONT_SYSTEM_BOLD", 24, 0);
				}	
			}else if(_Ja_And_En_ == 1){
				
				for(int i=0;i<arraySize(textstagename);i++){
					textstagename[i].setText(m_sStageName[m_iStageNumber[i]+49],"FONT_SYSTEM_BOLD", 24, 0);
				}
			}
			
			if(m_iStageLv < 3){
				
				if(img[7].isCreated()){
					img[7].release();
				}
				if(!img[7].isCreated()){
					// aString.format with %03d zero-pads, so this loads img019.png with its cut
					// file. The map images below follow the same pattern, for example map004_00
					// and map004_01 for map 4.
					img[7].load(aUtilityBase.localize(aString.format("img%03d.png", 19)), aUtilityBase.localize(aString.format("img%03d.imgcut", 19)));
				}
				
				if(img[50].isCreated()){
					img[50].release();
				}
				if(!img[50].isCreated()){
					img[50].load("China_SE_01.png", "China_SE_01.imgcut", 0);
				}
				
				if(img[51].isCreated()){
					img[51].release();
				}
				if(!img[51].isCreated()){
					img[51].load("China_NE_02.png", "China_NE_02.imgcut", 0);
				}
				
				if(img[52].isCreated()){
					img[52].release();
				}
				if(!img[52].isCreated()){
					img[52].load("China_NW_03.png", "China_NW_03.imgcut", 0);
				}
				
				if(img[53].isCreated()){
					img[53].release();
				}
				if(!img[53].isCreated()){
					img[53].load("China_SW_04.png", "China_SW_04.imgcut", 0);
				}
				
				if(img[9].isCreated()){
					img[9].release();
				}
				if(!img[9].isCreated()){
					img[9].load(aUtilityBase.localize(aString.format("img%03d.png", 31)), aUtilityBase.localize(aString.format("img%03d.imgcut", 31)));
				}
			}else{
				if(img[6].isCreated()){
					img[6].release();
				}
				
				if(!img[6].isCreated()){
					img[6].load(aUtilityBase.localize(aString.format("map%03d_%02d.png", m_iMapDataNumber1,0)), aUtilityBase.localize(aString.format("map%03d_%02d.imgcut", m_iMapDataNumber1,0)));
				}
			
				if(img[7].isCreated()){
					img[7].release();
				}
				
				if(!img[7].isCreated()){
					if(m_iMSType == 0){
						// The card image for a loaded map depends on its type: letter n, s or c
						// for types 0, 1 and 2, followed by the localized "lang" value. Any other
						// type leaves img[7] empty.
						img[7].load(aUtilityBase.localize(aString.format("mapsn%03d_n_%s.png",m_iMapStageSelect, aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("mapsn%03d_n_%s.imgcut",m_iMapStageSelect, aUtilityBase.localize("lang"))));
					}else if(m_iMSType == 1){
						img[7].load(aUtilityBase.localize(aString.format("mapsn%03d_s_%s.png",m_iMapStageSelect, aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("mapsn%03d_s_%s.imgcut",m_iMapStageSelect, aUtilityBase.localize("lang"))));	
					}else if(m_iMSType == 2){
						img[7].load(aUtilityBase.localize(aString.format("mapsn%03d_c_%s.png",m_iMapStageSelect, aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("mapsn%03d_c_%s.imgcut",m_iMapStageSelect, aUtilityBase.localize("lang"))));	
					}
				}
				
				if(img[11].isCreated()){
					img[11].release();
				}
				
				if(!img[11].isCreated()){
					img[11].load(aUtilityBase.localize(aString.format("map%03d_%02d.png", m_iMapDataNumber1,1)), aUtilityBase.localize(aString.format("map%03d_%02d.imgcut", m_iMapDataNumber1,1)));
				}
			
				if(img[9].isCreated()){
					img[9].release();
				}
				
				if(!img[9].isCreated()){
					img[9].load(aUtilityBase.localize(aString.format("img%03d.png", 31)), aUtilityBase.localize(aString.format("img%03d.imgcut", 31)));
				}

				if(img[14].isCreated()){
					img[14].release();
				}
				if(!img[14].isCreated()){
					img[14].load(aUtilityBase.localize(aString.format("mapicon.png")), aUtilityBase.localize(aString.format("mapicon.imgcut")));
				}

			}
			if(img[10].isCreated()){
				img[10].release();
			}
			if(!img[10].isCreated()){
				img[10].load(aUtilityBase.localize(aString.format("img%03d.png", 25)), aUtilityBase.localize(aString.format("img%03d.imgcut", 25)));
			}
			
			if(img[12].isCreated()){
				img[12].release();
			}
				
			if(!img[12].isCreated()){
				img[12].load(aUtilityBase.localize(aString.format("img%03d.png", 33)), aUtilityBase.localize(aString.format("img%03d.imgcut", 33)));
			}
			
			if(img[13].isCreated()){
				img[13].release();
			}
				
			if(!img[13].isCreated()){
				img[13].load(aUtilityBase.localize(aString.format("img%03d.png", 1)), aUtilityBase.localize(aString.format("img%03d.imgcut", 1)));
			}
			
			if(img2[7].isCreated()){
				img2[7].release();
			}
				
			if(!img2[7].isCreated()){
				img2[7].load(aUtilityBase.localize(aString.format("clear01.png")));
			}
			// Each rectangle is x, y, width, height for SquareCollision. Several sit at fixed
			// offsets from the art MapDraw draws: start at (640,411) over the 304 px plate, and
			// energy at (667,318) over the panel.
			m_iPushButton[0][0] = (640+m_iRetina4inchX);
			m_iPushButton[0][1] = 411;
			m_iPushButton[0][2] = 304;
			m_iPushButton[0][3] = 88;
			
			m_iPushButton[5][0] = 4;
			m_iPushButton[5][1] = 541;
			m_iPushButton[5][2] = 95;
			m_iPushButton[5][3] = 95;
			m_iPushButton[13][0] = (344+m_iRetina4inchX);
			m_iPushButton[13][1] = 560;
			m_iPushButton[13][2] = 247;
			m_iPushButton[13][3] = 88;
			m_iPushButton[14][0] = (680+m_iRetina4inchX);
			m_iPushButton[14][1] = 552;
			m_iPushButton[14][2] = 88;
			m_iPushButton[14][3] = 88;
			m_iPushButton[15][0] = (626+m_iRetina4inchX);
			m_iPushButton[15][1] = 0;
			m_iPushButton[15][2] = 88;
			m_iPushButton[15][3] = 88;
			
			m_iPushButton[16][0] = (667+m_iRetina4inchX);
			m_iPushButton[16][1] = 318;
			m_iPushButton[16][2] = 272;
			m_iPushButton[16][3] = 88;
			m_iPushButton[17][0] = 7;
			m_iPushButton[17][1] = 368;
			m_iPushButton[17][2] = 277;
			m_iPushButton[17][3] = 174;
			m_iPushButton[18][0] = 7;
			m_iPushButton[18][1] = 361;
			m_iPushButton[18][2] = 282;
			m_iPushButton[18][3] = 197;
			
			m_Yodo1Button[1][0] = 131;
			m_Yodo1Button[1][1] = 541;
			m_Yodo1Button[1][2] = 95;
			m_Yodo1Button[1][3] = 95;
			
			// Items 0 to 5 sit at 340+88*i to match the icons MapDraw spaces 88 px apart. Entries
			// 6 and 10 are then moved, and entry 10 lines up with the key toggle drawn near x 881.
			for(int i=0;i<arraySize(m_iItemPushButton);i++){
				m_iItemPushButton[i][0] = (i*88+340+m_iRetina4inchX);
				m_iItemPushButton[i][1] = 502;
				m_iItemPushButton[i][2] = 88;
				m_iItemPushButton[i][3] = 88;
			}
			m_iItemPushButton[6][0] = 736;
			m_iItemPushButton[6][1] = 247;
			m_iItemPushButton[6][2] = 95;
			m_iItemPushButton[6][3] = 95;
			
			
			m_iItemPushButton[10][0] = (m_iRetina4inchX+863);
			m_iItemPushButton[10][1] = 485;
			m_iItemPushButton[10][2] = 88;
			m_iItemPushButton[10][3] = 88;
			
			for(int i=0;i<arraySize(m_iCount);i++){
				m_iCount[i] = 0;
			}
				
			
			// A banner at 297 is hidden. With m_iFirstSave 0 and m_iMilitaryPotentialFlag not 1,
			// the doors also start open. In every other case banner 0 starts shown and waits for
			// the opening animation to slide it out.
			if(m_iFirstSave == 0){
				if(m_iMilitaryPotentialFlag ==1 ){
					for(int i=0;i<arraySize(m_iMenuNameX);i++){
						m_iMenuNameX[i] = 0;
					}
					m_iMenuNameX[1] = 297;
				}else{
					for(int i=0;i<arraySize(m_iMenuNameX);i++){
						m_iMenuNameX[i] = 0;
					}
					m_iMenuNameX[0] = 297;
					m_iDoorX = getWidth();
				}
			}else{
				for(int i=0;i<arraySize(m_iMenuNameX);i++){
					m_iMenuNameX[i] = 0;
				}
				m_iMenuNameX[1] = 297;
			}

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
			
			for(int i=0;i<arraySize(m_iTmp);i++){
				m_iTmp[i] = 0;
			}
		
			for(int i=0;i<arraySize(m_bFlag);i++){
				m_bFlag[i] = false;
			}
			// The opening animation runs only when m_iFirstSave is not 0.
			if(m_iFirstSave != 0){
				m_bFlag[0] = true;
			}
			for(int i=0;i<arraySize(m_iX);i++){
				m_iX[i] = 0;
			}
			for(int i=0;i<arraySize(m_iY);i++){
				m_iY[i] = 0;
			}
			
			
			
			if(m_iItemShopFlag == 0){
				for(int i=0;i<arraySize(m_iX);i++){
					m_iX[i] = 0;
				}
				for(int i=0;i<arraySize(m_iY);i++){
					m_iY[i] = 0;
				}
				m_iCatFlag[0] = 0;
				m_iCount[0] = (arraySize(m_iCatAnimation1) - 1);

				// Every page calculation in MapUpdate and MapDraw assumes this 200 px page spacing
				// and the 2 leading slots.
				m_iIntervalX = 200;

				m_iPageValue[0] = 2; //アイコンの位置
				if(m_iStageLv < 3){
					// On a completed world course (position 48), all 48 pages show. The strip
					// centres on m_iStageSelect unless that is the last stage or beyond, in which
					// case it uses page 47.
					if((m_iStageCourseSave[m_iStageLv]+1) >= 49){
						if((m_iStageSelect != (m_iStageCourseSave[m_iStageLv]-1)) && (m_iStageSelect < 48)){
							if((m_iStageCourseSave[m_iStageLv]+1) >= 49){
								m_iPageValue[1] = 48;
							}else{
								m_iPageValue[1] = m_iStageCourseSave[m_iStageLv] + 1;
							}
							
							m_iX[0] = -(m_iPageValue[0]*m_iIntervalX + m_iStageSelect*m_iIntervalX);
							m_iMapSelect[0] = m_iPageValue[0]; //一個目～
							// The selected stage comes from the saved location, not the scroll.
							// MapUpdate recomputes the page indices on its first step and moves
							// m_iMapSelect[2] only when it differs from the page nearest the
							// centre.
							m_iMapSelect[2] = m_iStagePresentLocationSave[m_iStageLv];
							m_iMapSelect[1] = m_iX[0]/m_iIntervalX+1*m_iIntervalX*100;
						}else{
							m_iPageValue[1] = 48;
							m_iX[0] = -(m_iPageValue[0]*m_iIntervalX + 47*m_iIntervalX);
							m_iMapSelect[0] = m_iPageValue[0]; //一個目～
							m_iMapSelect[2] = m_iStagePresentLocationSave[m_iStageLv];
							m_iMapSelect[1] = m_iX[0]/m_iIntervalX+1*m_iIntervalX*100;
						}
						
					}else{
						// Otherwise the page count is course+1. The strip centres on the newest
						// position when the last selection was the previous stage with
						// m_iMapPointinit -1, or was that position itself; in every other case it
						// centres on m_iStageSelect. With course 10: 11 pages and
						// m_iX[0]=-(400+2000)=-2400.
						if((m_iStageSelect == (m_iStageCourseSave[m_iStageLv]-1) && m_iMapPointinit == -1) 
								||  
							(m_iStageSelect == (m_iStageCourseSave[m_iStageLv])) ){
							m_iPageValue[1] = m_iStageCourseSave[m_iStageLv] + 1;
							m_iX[0] = -(m_iPageValue[0]*m_iIntervalX + m_iStageCourseSave[m_iStageLv]*m_iIntervalX);
							m_iMapSelect[0] = m_iPageValue[0]; //一個目～
							m_iMapSelect[2] = m_iStagePresentLocationSave[m_iStageLv];
							m_iMapSelect[1] = m_iX[0]/m_iIntervalX+1*m_iIntervalX*100;
							m_iStageSelect = m_iStageCourseSave[m_iStageLv];
						}else{
							m_iPageValue[1] = m_iStageCourseSave[m_iStageLv] + 1;
							m_iX[0] = -(m_iPageValue[0]*m_iIntervalX + m_iStageSelect*m_iIntervalX);
							m_iMapSelect[0] = m_iPageValue[0]; //一個目～
							m_iMapSelect[2] = m_iStagePresentLocationSave[m_iStageLv];
							m_iMapSelect[1] = m_iX[0]/m_iIntervalX+1*m_iIntervalX*100;
						}
					}
				}else{
					// Loaded maps follow the same rules, with m_iMapData1's stage count in place
					// of 48 and m_iRMCSave/m_iRMPLSave in place of the world saves.
					if((m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]+1) >= (m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2]+1)){
						if((m_iStageSelect != (m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]-1)) && (m_iStageSelect < (m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2]+1))){
							if((m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]+1) >= (m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2]+1)){
								m_iPageValue[1] = m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2];
							}else{
								m_iPageValue[1] = m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] + 1;
							}
							
							m_iX[0] = -(m_iPageValue[0]*m_iIntervalX + m_iStageSelect*m_iIntervalX);
							m_iMapSelect[0] = m_iPageValue[0]; //一個目～
							m_iMapSelect[2] = m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
							m_iMapSelect[1] = m_iX[0]/m_iIntervalX+1*m_iIntervalX*100;
						}else{
							m_iPageValue[1] = m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2];
							m_iX[0] = -(m_iPageValue[0]*m_iIntervalX + (m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2]-1)*m_iIntervalX);
							m_iMapSelect[0] = m_iPageValue[0]; //一個目～
							m_iMapSelect[2] = m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
							m_iMapSelect[1] = m_iX[0]/m_iIntervalX+1*m_iIntervalX*100;
						}
						
					}else{
						if((m_iStageSelect == (m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]-1) && m_iMapPointinit == -1) 
								||  
							(m_iStageSelect == (m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect])) ){
							m_iPageValue[1] = m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] + 1;
							m_iX[0] = -(m_iPageValue[0]*m_iIntervalX + m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]*m_iIntervalX);
							m_iMapSelect[0] = m_iPageValue[0]; //一個目～
							m_iMapSelect[2] = m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
							m_iMapSelect[1] = m_iX[0]/m_iIntervalX+1*m_iIntervalX*100;
							m_iStageSelect = m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
						}else{
							m_iPageValue[1] = m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] + 1;
							m_iX[0] = -(m_iPageValue[0]*m_iIntervalX + m_iStageSelect*m_iIntervalX);
							m_iMapSelect[0] = m_iPageValue[0]; //一個目～
							m_iMapSelect[2] = m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
							m_iMapSelect[1] = m_iX[0]/m_iIntervalX+1*m_iIntervalX*100;
						}
					}
				}
				
				for(int i=0;i<arraySize(m_iSelectIcon);i++){
					for(int j=0;j<arraySize(m_iSelectIcon[i]);j++){
						if(j==0){
							m_iSelectIcon[i][j] = 194;
						}else if(j==1){
							m_iSelectIcon[i][j] = 64;
						}
					}
				}
				m_iLineX = 0;
				m_iLineY = 0;
				for(int i=0;i<arraySize(m_iMapX);i++){
					m_iMapX[i] = 0;
				}
				for(int i=0;i<arraySize(m_iMapY);i++){
					m_iMapY[i] = 0;
				}
				
			}else{
				// Returning from the shop restores exactly what MapUpdate stored before leaving,
				// in the same slot order, then half-opens the doors and plays the opening
				// animation.
				m_iIntervalX = 200;
				m_iPageValue[0] = 2;
				int k = 0;
				for(int i=0;i<arraySize(m_iMapSelect);i++){
					m_iMapSelect[i] = m_iItemShopTmpValue[i];
					k+=1;
				}
				m_iX[0] = m_iItemShopTmpValue[k];

				for(int i=0;i<arraySize(m_iPageValue);i++){
					m_iPageValue[i] = m_iPageValueTmp[i];
				}
				m_bFlag[0] = true;
				m_iDoorX = getWidth()/2;
				m_iMenuNameX[0] = 0;
				m_iMenuNameX[1] = 297;
			}
			
			
		
			// After this reset, the -1 case in the page choice above applies only when
			// m_iMapPointinit is set to -1 again before the next call.
			m_iMapPointinit = 0;
			
			// The map starts 200 px off its target on both axes, in one of four random diagonal
			// directions, and m_iMapX[1]/m_iMapY[1] hold that gap. MapUpdate's easing removes it,
			// ending at the same (getWidth()/2-80, 400) placement it aims for. For example, case 0
			// starts Y at -y+200 with a gap of -200 and ends at -y+400.
			int random = aMath.rand(4);
			if(m_iStageLv < 3){
				if(random == 0){ //左上
					m_iMapX[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]+(getWidth()/2-80)-200;
					m_iMapY[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]+200;
					m_iMapX[1] = -200;
					m_iMapY[1] = -200;
				}else if(random == 1){ //左下
					m_iMapX[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]+(getWidth()/2-80)+200;
					m_iMapY[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]+600;
					m_iMapX[1] = 200;
					m_iMapY[1] = 200;
				}else if(random == 2){ //右下
					m_iMapX[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]+(getWidth()/2-80)-200;
					m_iMapY[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]+600;
					m_iMapX[1] = -200;
					m_iMapY[1] = 200;
				}else if(random == 3){ //右上
					m_iMapX[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]+(getWidth()/2-80)+200;
					m_iMapY[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]+200;
					m_iMapX[1] = 200;
					m_iMapY[1] = -200;
				}
			}else{
				if(random == 0){ //左上
					m_iMapX[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]+(getWidth()/2-80)-200;
					m_iMapY[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]+200;
					m_iMapX[1] = -200;
					m_iMapY[1] = -200;
				}else if(random == 1){ //左下
					m_iMapX[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]+(getWidth()/2-80)+200;
					m_iMapY[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]+600;
					m_iMapX[1] = 200;
					m_iMapY[1] = 200;
				}else if(random == 2){ //右下
					m_iMapX[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]+(getWidth()/2-80)-200;
					m_iMapY[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]+600;
					m_iMapX[1] = -200;
					m_iMapY[1] = 200;
				}else if(random == 3){ //右上
					m_iMapX[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]+(getWidth()/2-80)+200;
					m_iMapY[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]+200;
					m_iMapX[1] = 200;
					m_iMapY[1] = -200;
				}
			}
		
			if(m_iMilitaryPotentialFlag == 1){
				m_iMilitaryPotentialFlag = 0;
			}
			

			for(int i=0;i<arraySize(m_iMapCatX);i++){
				m_iMapCatX[i] = 0;
			}
			for(int i=0;i<arraySize(m_iMapCatY);i++){
				m_iMapCatY[i] = 0;
			}
			for(int i=0;i<arraySize(m_iMapCatR);i++){
				m_iMapCatR[i] = 0;
			}
			
			for(int i=0;i<arraySize(m_iMapCatSpan);i++){
				m_iMapCatSpan[i] = 0;
			}
			m_iMapCatFlag = 0;
			m_iMapCatAngle = 0;
			m_iMapCatSpeed = 0;
			m_bMapDeleteFlag = false;
			m_iGameStartFlag = 0;
			m_iMapCatCount = 0;
			// The cat starts on the saved location. If MapUpdate then picks a different stage, the
			// cat walks there.
			m_iMapCatPoint = m_iMapSelect[2];

			m_iWarningTime = 0;
			
			int LeaderShipTmp = 0;
			for(int i=0;i<10;i++){
				LeaderShipTmp += (m_iTreasure4[10]*m_iTreasureValue[i][3]/100);
			}
			// Saved energy above the cap is cut back to the cap, using the same bonus sum as
			// MapDraw and MapUpdate.
			if(m_iLeaderShipSave >= (m_iCatDefaultValue[10]+m_iCatLvSave[10]*10 + LeaderShipTmp)){
				m_iLeaderShipSave = (m_iCatDefaultValue[10]+m_iCatLvSave[10]*10 + LeaderShipTmp);
			}
			
			if(m_iLeaderShipLvSave <= 0){
				m_iLeaderShipLvSave = 0;
			}

			//アイコン作成
			for(int i=0;i<arraySize(m_iSelectIcon);i++){
				for(int j=0;j<arraySize(m_iSelectIcon[i]);j++){
						
					if(j==0){
						// Same card-size rule as MapUpdate. Since the strip starts on a page, the
						// selected card gets 243x81 and the others 194x64.
						if(i == m_iMapSelect[0]){
							m_iSelectIcon[i][j] = 243+(m_iX[0]%m_iIntervalX)*100/m_iIntervalX*(243-194)/100;
							if(m_iX[0] > 0)
								m_iSelectIcon[i][j] = 243-(m_iX[0]%m_iIntervalX)*100/m_iIntervalX*(243-194)/100;
						}else if(i == (m_iMapSelect[0]+1)){
							m_iSelectIcon[i][j] = 194-(m_iX[0]%m_iIntervalX)*100/m_iIntervalX*(243-194)/100;
						}else{
							m_iSelectIcon[i][j] = 194;
						}
						
						if(m_iSelectIcon[i][j] >= 243)
							m_iSelectIcon[i][j] = 243;
						else if(m_iSelectIcon[i][j] <= 194)
							m_iSelectIcon[i][j] = 194;
					}else if(j==1){
					
						if(i == m_iMapSelect[0]){
							m_iSelectIcon[i][j] = 81+(m_iX[0]%m_iIntervalX)*100/m_iIntervalX*(81-64)/100;
							if(m_iX[0] > 0)
								m_iSelectIcon[i][j] = 81-(m_iX[0]%m_iIntervalX)*100/m_iIntervalX*(81-64)/100;
						}else if(i == (m_iMapSelect[0]+1)){
							m_iSelectIcon[i][j] = 64-(m_iX[0]%m_iIntervalX)*100/m_iIntervalX*(81-64)/100;
						}else{
							m_iSelectIcon[i][j] = 64;
						}
						
						if(m_iSelectIcon[i][j] >= 81)
							m_iSelectIcon[i][j] = 81;
						else if(m_iSelectIcon[i][j] <= 64)
							m_iSelectIcon[i][j] = 64;
					}
				}
			}
			
			// With the key flag on, each item that is off is switched to its remembered state if
			// it still has stock. Without stock, both the item and its remembered state are
			// cleared.
			if(m_bMapItemKeyFlagSave){ 
				for(int i=0;i<arraySize(m_bMapItemSelectFlagSave);i++){
					if(!m_bOnOFFFlag[i]){
						if(m_iItemValueSave[i] > 0){
							m_bOnOFFFlag[i] = m_bMapItemSelectFlagSave[i];
						}else{
							m_bOnOFFFlag[i] = false;
							m_bMapItemSelectFlagSave[i] = false;
						}
					}
				}
			}
			
			m_bCorrection = false;
			m_bTCFlag = false;
			m_bTFFlag = false;
			
			checkSale();
		
			// A saved view value of 1 becomes 2, which meets the at-least-2 tests in MapDraw and
			// MapUpdate.
			for(int i=0;i<arraySize(m_iTCViewSave);i++){
				if(m_iTCViewSave[i] == 1){
					m_iTCViewSave[i] = 2;
				}
			}

			// A value of 1, as set by the tutorial trigger in MapUpdate, goes back to 0 here, so
			// that trigger can fire again unless the value is above 1.
			if(m_iTutorialSave[7] <= 1)
				m_iTutorialSave[7] = 0;
			return true;
		}else{
			return false;
		}
	}
}
