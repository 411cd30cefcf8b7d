package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aString;

@SuppressLint("WrongCall")
public class MyApplication_Map extends MyApplication_MainMenu {
	
	/**
	 * Draws the whole map screen back to front: background, route, stage markers, cat, start
	 * button, stage cards, item bar, help box, doors, title letters and the top and bottom bars.
	 * Alpha, flip mode and colour persist on g between calls, so each section sets the state it
	 * needs and resets it afterwards.
	 */
	void MapDraw(aGraphics g) {
		if (m_iStageLv < 3) {
			g.setColor(220, 223, 209);
		} else {
			// Custom maps take their background RGB from the first three entries of their
			// m_iMapData3 row.
			g.setColor(m_iMapData3[m_iMapDataNumber1][0],m_iMapData3[m_iMapDataNumber1][1],m_iMapData3[m_iMapDataNumber1][2]);
		}
		
		g.fillRect(0, 0, getWidth(), getHeight());
		
		if (m_iStageLv < 3) {
			// Four 1024x730 tiles form the main map. The left column's 2-px downward shift and the
			// right column's 2-px leftward shift make neighbouring tiles overlap by 2 px.
			g.drawScaledImage(img[50], m_iMapX[0]+1024-2, m_iMapY[0]+730, 1024, 730, 0);
			g.drawScaledImage(img[51], m_iMapX[0]+1024-2, m_iMapY[0]+0, 1024, 730, 0);
			g.drawScaledImage(img[52], m_iMapX[0]+0, m_iMapY[0]+2, 1024, 730, 0);
			g.drawScaledImage(img[53], m_iMapX[0]+0, m_iMapY[0]+730, 1024, 730, 0);
		}
		else {
			// Per-map positions of the custom map artwork. Maps 5, 6, 7, 9 and 13 have no img[11]
			// pair. Elsewhere img[11] frame 1 sits about 506 px below frame 0.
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
			// There are 47 segments between 48 stages. Segment i is drawn once stage i has a value
			// of at least 1, and it reads m_iStageNumber[i+1], so that table needs at least 48
			// entries.
			for(int i=0;i<47;i++) {
				if(m_iStageValueSave[m_iStageLv][i]>=1) {
					int x1 = m_iStageNumber[i];
					int x2 = m_iStageNumber[i+1];
					// atan2 takes dy first and dx second. The cos and sin of the angle give the
					// unit step toward the next node.
					float angle = aMath.atan2(m_iMapCord[x2][1] - m_iMapCord[x1][1], m_iMapCord[x2][0] - m_iMapCord[x1][0]);
									
					// Dots are laid every 20 px along the line, starting 24 px out from the source
					// node. The loop stops at the first dot whose 8-px circle touches the 20-px
					// circle of the next node. A segment longer than 200 dots (about 4000 px) is
					// cut off there.
					for(int ii=0;ii<200;ii++)
					{  	
						// The 16x16 dot is drawn 8 px up and left so its centre lands on the
						// computed point.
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
			
			for(int i=0;i<48;i++) {
				int x3 = m_iStageNumber[i];	
				
				// Reset on every pass because the previous marker can leave a different alpha or
				// flip.
				g.setImageAlpha(255);
				g.setFlipMode(0);
				
				// The current stage uses a 47-px sprite 4 and cleared stages a 41-px sprite 2.
				// Integer halves (23 and 20) put the centre half a pixel off.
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
			// Custom maps have one segment fewer than stages. If m_iMapData3[..][3] is 0, the
			// first iteration breaks and no route is drawn.
			for(int i=0;i<m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2]-1;i++) {
				if(m_iMapData3[m_iMapDataNumber1][3]==0) {
					break;
				}
				
				if(m_iRMVSave[m_iMSType][m_iMapStageSelect][i][stageLvLSelect]>=1) {
					int x1 = i;
					int x2 = i+1;
					// m_iMapData2 is indexed [m_iMapDataNumber2][m_iMapDataNumber1]. That is the
					// reverse order from m_iMapData1 and m_iMapData3.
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
		
		// The shadow is drawn at quarter alpha, 40 px below the cat, before the cat so it lies
		// underneath.
		g.setImageAlpha(255/4);
		g.drawScaledImage(img[1],m_iMapCatX[m_iMapCatCount]+m_iMapX[0]-1, m_iMapCatY[m_iMapCatCount]+m_iMapY[0]+40, 59,26,6);		
		
		g.setImageAlpha(255);
		
		// A non-zero m_iMapCatAngle mirrors the cat to face the other way.
		if(m_iMapCatAngle==0) {
			g.setFlipMode(0);
		}
		else {
			g.setFlipMode(1);
		}

		// m_iCount[3]%16/4 steps 0..3, each value lasting 4 ticks, so the walk cycle repeats every
		// 16 ticks as sprites 3,4,3,5. For example, a count of 9 gives 9%16=9 and 9/4=2, which
		// selects sprite 3.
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
				
		if(!m_bFlag[2] && m_iGameStartFlag==0) {
			// Buttons grow by m_iButtonAnimation, and half of that growth is taken off x and y so
			// each button stays centred.
			g.drawScaledImage(img[9], m_iRetina4inchX+640-(m_iButtonAnimation[m_iBAC[0]]/2),411-(m_iButtonAnimation[m_iBAC[0]]/2),304+m_iButtonAnimation[m_iBAC[0]],74+m_iButtonAnimation[m_iBAC[0]], 10);
			g.drawScaledImage(img[9], m_iRetina4inchX+678-(m_iButtonAnimation[m_iBAC[0]]/2),417-(m_iButtonAnimation[m_iBAC[0]]/2),231+m_iButtonAnimation[m_iBAC[0]],62+m_iButtonAnimation[m_iBAC[0]], 11);
			
			if(m_iFirstSave==0) {
				// Uses the same energy cost as the card price below. For main levels it is the
				// stage point plus the per-level surcharge; for custom maps it comes from
				// m_iMapStageData.
				int need_energy = (m_iStageLv < 3) ? m_iStagePoint[m_iMapSelect[2]] + ENERGY_STAGE[m_iStageLv] :  m_iMapStageData[m_iMapSelect[2]][0];
				
				// Darkens the start button at half alpha when there is not enough energy. Colour
				// and alpha are restored right after so later sprites are unaffected.
				if(m_iLeaderShipSave < need_energy) {
					g.setImageColor(0, 0, 0);
					g.setImageAlpha(255/2);
					g.drawScaledImage(img[9], m_iRetina4inchX+640-(m_iButtonAnimation[m_iBAC[0]]/2),411-(m_iButtonAnimation[m_iBAC[0]]/2),304+m_iButtonAnimation[m_iBAC[0]],74+m_iButtonAnimation[m_iBAC[0]], 10);
					g.setImageColor(255, 255, 255);
					g.setImageAlpha(255);
				}
			}
			// 5+m_iCount[3]%4/2 switches between sprites 5 and 6 every 2 ticks.
			g.drawScaledImage(img[9], m_iRetina4inchX+640,411,304,74, 5+m_iCount[3]%4/2);
			g.drawScaledImage(img[9], m_iRetina4inchX+667-(m_iButtonAnimation[m_iBAC[16]]/2),362-(m_iButtonAnimation[m_iBAC[16]]/2),272+m_iButtonAnimation[m_iBAC[16]],44+m_iButtonAnimation[m_iBAC[16]], 39);
			
			if(m_iFirstSave!=0) {
				g.drawScaledImage(img[0], m_iRetina4inchX+899-(m_iButtonAnimation[m_iBAC[16]]/2),358-(m_iButtonAnimation[m_iBAC[16]]/2),27+m_iButtonAnimation[m_iBAC[16]],26+m_iButtonAnimation[m_iBAC[16]], 18);
			}
			
			int treasureValue = 0;
			for(int j=0;j<10;j++) {
				// The same product is added once per j, and each term is truncated by the /100 on
				// its own. With m_iTreasure4[10]=150 and m_iTreasureValue[j][3]=3, every term is 4
				// rather than 4.5.
				treasureValue += (m_iTreasure4[10]*m_iTreasureValue[j][3])/100;
			}
			
			int count = 0;
			int c = m_iLeaderShipSave;
			// Shows the leadership value in green when it reaches the threshold for cat 10: base
			// value, plus 10 per level, plus the treasure bonus.
			if (m_iLeaderShipSave >= m_iCatDefaultValue[10] + (m_iCatLvSave[10] * 10) + treasureValue) g.setImageColor(128, 255, 0);
			else g.setImageColor(255, 255, 255);
			// start the digits left of centre so the number stays centred
			while(true) {
				c /= 10;
				
				if(c <= 0) break;
				count -= 1;
			}

			c = m_iLeaderShipSave;
			// The loop draws before it tests, so a value of 0 still shows one "0". Digits are
			// drawn from ones upward, moving left by 16 px each.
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
		
		// Card slots start at 2, so j-2 is the stage index used for the stage tables and the save
		// arrays.
		for(int j=2;j<m_iPageValue[0]+m_iPageValue[1];j++) {
			float value3 = 0;
			
			if(m_iMapSelect[0]==j) {
				// value3 pulls the cards around the selection together to close gaps left by
				// neighbours narrower than the full 243. The selected card moves left by its own
				// shrink and the next one moves right by its shrink. Cards further out also add
				// half of each shrink between them and the selection.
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
				// Only cards from two before to three after m_iMapSelect[0] are drawn. The rest
				// are skipped.
				continue;
			}
			
			// Fades side cards by their shrunken width using integer arithmetic. A full 243-wide
			// card gives 255. A 180-wide card gives 180*100/243=74, then 74*255/100=188, so
			// 255-(255-188)*2=121.
			g.setImageAlpha(255-(255-m_iSelectIcon[j][0]*100/243*255/100)*2);

			// Every card element scales by the card size as a percentage of 243 wide by 81 high.
			// At full size the factor is 100, so an offset of 10 stays 10. At width 162 the factor
			// is 66.67, so the same offset becomes 6.67.
			g.drawScaledImagef(img[9],getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3, 66,m_iSelectIcon[j][0],m_iSelectIcon[j][1], 0);
			if(m_iStageLv<3) {
				g.drawScaledImagef(img[7], getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3+(((float)m_iSelectIcon[j][0]*100/243)*10)/100, 66+(((float)m_iSelectIcon[j][1]*100/81)*19)/100, (224*((float)m_iSelectIcon[j][0]*100/243))/100, (45*((float)m_iSelectIcon[j][1]*100/81))/100, m_iStageNumber[j-2]);
				
				// Cleared cards (index below the course progress) get the img2[7] stamp at their
				// top-left.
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
			
			int point = (m_iStageLv<3) ? m_iStagePoint[j-2]+ENERGY_STAGE[m_iStageLv] : m_iMapStageData[j-2][0];
			
			int count_1 = 0;
			while(true) {
				// Price digits are drawn right to left, 17 px apart at full card size, starting at
				// offset 182. After the last digit, sprite 28 is drawn one step further left. A
				// price of 0 still draws a single "0".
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
					int a = m_iStageValueSave[m_iStageLv][j-2];
					
					// The clear count shows only on the selected card, and only after that stage
					// has been cleared at least once. The two language layouts differ only in
					// label and digit offsets.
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
				
				// Treasure badges appear only after main course 0 reaches stage 7. Save values 1,
				// 2 and 3 map to sprites 7, 8 and 9; any other value draws nothing.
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
					// Only the selected card gets the badge below. The other slots end here after
					// their treasure icons.
					if(j-2!=m_iMapSelect[2]) continue;
					
					if (!m_bFlag[9]) {
					
						if(m_iTFFlag==2 && m_iFirstTreasureSave>=2 && m_iStageCourseSave[0]>=48)
						{
							if(!m_bFlag[2] && m_iGameStartFlag==0 && j-2==m_iMapSelect[2] && !m_bFlag[9])
							{
								g.drawScaledImagef(img[3],getWidth()/2.0f-m_iSelectIcon[j][0]/2.0f+(float)m_iIntervalX*j+m_iX[0]+value3+(((float)200*((float)m_iSelectIcon[j][0]*100/243))/100), 66+(((float)67*((float)m_iSelectIcon[j][1]*100/81))/100), 113*(((float)m_iSelectIcon[j][0]*100/243))/100, 97*(((float)m_iSelectIcon[j][1]*100/81))/100, 7);
							}
						}
						else 
						{
							if(m_iTCFlagSave[m_iStageLv]>=2 && m_iTCViewSave[m_iStageLv]>=2 && m_iStageCourseSave[m_iStageLv]>=25 && m_iFirstTreasureSave>=1)
							{
								// The badge goes on the card whose stage number matches the one
								// stored in m_iTCStageNumberSave for this level.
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
		
		if(!m_bMapDeleteFlag) {
			// Arrows appear only when a page exists in that direction. sin of m_iCount[3]*30 makes
			// them bob up to 10 px, and the right arrow is mirrored.
			if(m_iMapSelect[2]>=1) g.drawImage(img[10], (int)(49+(10*aMath.sin(m_iCount[3]*30))), 58, 0);	
			if(m_iMapSelect[2]<=m_iPageValue[1]-2) {
				g.setFlipMode(1);
				g.drawImage(img[10], (int)(849-(10*aMath.sin(m_iCount[3]*30)))+m_iRetina4inchX, 58, 0);						
			}
		}
				
		g.setFlipMode(0);
		g.setImageAlpha(255);
		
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
			
				// Six item slots, 88 px apart. Main levels use img[7] sprites (56+j off, 50+j on);
				// custom maps use img[14] sprites (6+j off, j on).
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
					
					// already_value grows by 10 until it exceeds e, and value drops by 1 per extra
					// digit so wider numbers shift left. For e=123, already_value ends at 1000 and
					// value at -1.
					int already_value = 10;
					int value = 1;
					int e = 0;
					
					// While an item is switched on, the shown count is one lower than the saved
					// count.
					if(!m_bOnOFFFlag[j]) {
						e = m_iItemValueSave[j];
					}
					else {
						e = m_iItemValueSave[j]-1;
					}
							
					while (e >= already_value)
					{
						already_value *= 10;
						value -= 1;
					}

					// Sprite 102 sits one glyph-slot (12 px) left of the first digit.
					g.drawImage(img[13], m_iRetina4inchX+369+(88*j)+((value-2)*6)-7,561,102);
					
					// With 123, the divisor goes 100, 10, 1. The digits 1, 2, 3 are drawn 12 px
					// apart, and the loop ends when the divisor reaches 0. For e=0 the first loop
					// is skipped and a single "0" is drawn.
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
								
					// Warning lines end at the first "＠" entry, or at the end of the array,
					// whichever comes first.
					for(int i=0;i<arraySize(m_sWarning2[1]);i++) {
						if(aString.isEqual(m_sWarning2[1][i], "＠")) break;
						g.drawString(text[10+i],m_iRetina4inchX+597,i*36+421-108+21,1);
					}
				}
			}
			else {
				// Selection 6 is the extra slot at x 892, outside the six item slots. Warnings
				// apply only to slots 0-5.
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
				
				// The two door halves open outward from the centre by m_iDoorX.
				g.drawScaledImage(img2[0], getWidth()/2-572-m_iDoorX, 0, 572,637,0);
				g.drawScaledImage(img2[0], m_iDoorX+getWidth()/2, 0, 572,637,1);
				
				int value = 0;
				
				if(m_iGameStartFlag==0) {				
					if(m_iCatFlag[0]==0) {
						// m_iCount[0] indexes the animation table for the cat's offset, so it must
						// stay within that table's length.
						value = m_iCatAnimation1[m_iCount[0]];
					}
					else if(m_iCatFlag[0]==1) {
						value = m_iCatAnimation2[m_iCount[0]];
					}
					else if(m_iCatFlag[0]==2) {
						
					}					
				}
				
				if(m_iGameStartFlag==1) {
					int setY = 312;
					
					if(_Ja_And_En_==0) {
						// On ticks 2-3, 6-7 and so on the cat is drawn 4 px higher, giving a small
						// hop as each letter lands. The English list stops at 15.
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
					
					// Each title letter appears 4 ticks after the previous one, at ticks 2, 6, 10,
					// 14 and 18. It shrinks over three ticks and then holds. Japanese sizes go
					// 504, 378, 252, 126, and x moves 63 each step (half the width change) so the
					// letter stays centred.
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
								// English letters shrink by quarters in the same way: 980, 735,
								// 490, 245. The x step of 122 or 123 is half of 245, rounded.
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
						
						if(m_iCount[1]==1 || m_iCount[1]==2 || m_iCount[1]==4 || m_iCount[1]==5) {
							g.drawScaledImage(img[1],m_iRetina4inchX+659, value, 355,191,2);
						}
					}		
				}								
				

				g.drawScaledImage(img[2],0,-42,getWidth(),44,10);
				g.drawScaledImage(img[2],0,638,getWidth(),44,10);
				g.drawScaledImage(img[2],0,0,getWidth(),55,0);
				// Flip mode 2 mirrors the top bar vertically for the bottom bar. Mode 0 is
				// restored right after.
				g.setFlipMode(2);
				g.drawScaledImage(img[2],0,585,getWidth(),55,0);
				g.setFlipMode(0);
						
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
				
				g.drawScaledImage(img[0], m_iPushButton[5][0]-(m_iButtonAnimation[m_iBAC[5]]/2),m_iPushButton[5][1]-(m_iButtonAnimation[m_iBAC[5]]/2)+m_iY[0],m_iPushButton[5][2]+m_iButtonAnimation[m_iBAC[5]],m_iPushButton[5][3]+m_iButtonAnimation[m_iBAC[5]],9);
				g.drawScaledImage(img[0], m_iPushButton[5][0]+4-(m_iButtonAnimation[m_iBAC[5]]/2),m_iPushButton[5][1]+13+4-(m_iButtonAnimation[m_iBAC[5]]/2)+m_iY[0],84+m_iButtonAnimation[m_iBAC[5]],60+m_iButtonAnimation[m_iBAC[5]],3);
		
				if(!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFlag[13] && !m_bFadeFlag)
				{
					if(m_bFlag[10] && !m_bMapDeleteFlag && !m_bItemFlag)
					{	
						g.drawScaledImage(img[0], 3,540,96,96,12+m_iCount[3]%4/2);
					}
				}

				g.drawImage(img[5],m_iRetina4inchX+670+m_iX[2],0+0,11);
				
				g.drawImage(img[5],m_iRetina4inchX+570+50+m_iX[2],0+17,10);
				int count = 0;
				int level = m_iExperiencePointSave.get();
				
				while(true) {
					// The level is drawn right to left, 29 px per digit. A level of 0 still shows
					// "0".
					g.drawImage(img[5], m_iRetina4inchX+924-(count*29)+m_iX[2],6+0,level%10);

					level /= 10;
					count++;

					if(level <= 0) break;
				}
				
				float value_1 = 0;			
				float value_2 = 0;
				float value_3 = 0;
				float value_4 = 0;
				
				// value_1..value_4 are how many pixels scaleXX adds to each size. Half of that is
				// subtracted from x and y so the pulse grows from the centre. At scaleXX 1.1, the
				// 44-wide icon grows by 4.4 and shifts 2.2 left.
				value_1 = 44*scaleXX-44;
				value_2 = 45*scaleXX-45;
				value_3 = (m_iButtonAnimation[m_iBAC[15]]+27)*scaleXX-(m_iButtonAnimation[m_iBAC[15]]+27);
				value_4 = (m_iButtonAnimation[m_iBAC[15]]+26)*scaleXX-(m_iButtonAnimation[m_iBAC[15]]+26);
				
				if(m_iCatFoodFlagSave>=1)
				{
					// _step flips sign once scaleXX leaves 0.9..1.2, so the pulse swings between
					// those scales in 0.02 steps. In this method scaleXX itself only advances at
					// the purchase button below.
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
				
						if(m_iItemTimeSaleFlag>=2)
						{
							g.drawScaledImage(img[3], 154+m_iX[2]+m_iRetina4inchX, 574 , 205,65,8);
							int timeCount = m_iItemTimeSaleSessionTime;
							// Clamps the sale timer to 359940 s (99 h 59 min), the most two hour
							// digits and two minute digits can show. Anything under a minute shows
							// as one minute. For example, 3725 s shows as 01:02.
							if(timeCount>=359940) timeCount = 359940;
							if(timeCount<=59) timeCount = 60;
							
							if(_Ja_And_En_==0)
							{
								g.drawImage(img2[4], 154+m_iX[2]+m_iRetina4inchX+70, 606, timeCount/60/60/10%10+57);
								g.drawImage(img2[4], 154+m_iX[2]+m_iRetina4inchX+84, 606, timeCount/60/60%10+57);
								
								// The tens-of-minutes digit uses %6 because it only runs 0-5.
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
						// The "new" badge blinks: shown 4 ticks, hidden 4, and only while the shop
						// flag equals exactly 1.
						if(m_iItemShopFlagSave==1 && m_iCount[3]%8/4==0)
						{
							g.drawScaledImage(imgNew, 312+m_iX[2]+m_iRetina4inchX, 550, 80,80,0);
						}
					}
				
					if(m_iCatFoodFlagSave>=1) {
						value_1 = 55*scaleXX-55;
						value_2 = 42*scaleXX-42;
						
						g.drawScaledImage(img[0], (int)(m_iRetina4inchX+688-(m_iButtonAnimation[m_iBAC[14]]/2)+m_iX[2]-(value_1/2)),(int)(593-(m_iButtonAnimation[m_iBAC[14]]/2)-(value_2/2)),(int)((m_iButtonAnimation[m_iBAC[14]]+55)*scaleXX),(int)((m_iButtonAnimation[m_iBAC[14]]+42)*scaleXX), 21);
						g.drawScaledImage(img[0], (int)(m_iRetina4inchX+733-(m_iButtonAnimation[m_iBAC[14]]/2)+m_iX[2]-(value_3/2)+(value_1/2)),(int)(610-(m_iButtonAnimation[m_iBAC[14]]/2)-(value_4/2)+(value_2/2)), (int)((m_iButtonAnimation[m_iBAC[14]]+27)*scaleXX),(int)((m_iButtonAnimation[m_iBAC[14]]+26)*scaleXX), 18);						
					}
					else {
						g.drawScaledImage(img[0], m_iRetina4inchX+688-(m_iButtonAnimation[m_iBAC[14]]/2)+m_iX[2],593-(m_iButtonAnimation[m_iBAC[14]]/2),55+m_iButtonAnimation[m_iBAC[14]],42+m_iButtonAnimation[m_iBAC[14]], 21);
					}	
									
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
					
					if(isShowIAPALL_telecom3) 
					{		
						if(!m_bMapDeleteFlag)
						{
							if(SaveData.getInstance().m_iStageCourseSave[0]>0)
							{
								// While the button is pressed it is drawn at fixed size with the
								// overlay frames. Otherwise it pulses with scaleXX.
								if(isTouch() && SquareCollision(m_Yodo1Button[1][0], m_Yodo1Button[1][1], m_Yodo1Button[1][2], m_Yodo1Button[1][3]))
								{
									g.drawScaledImage(imgIAPCommon, m_Yodo1Button[1][0] - m_iButtonAnimation[m_drateno[0]]/2,
											m_Yodo1Button[1][1], m_Yodo1Button[1][2] + m_iButtonAnimation[m_drateno[0]], m_Yodo1Button[1][3] + m_iButtonAnimation[m_drateno[0]], 4);						
		
									m_iCount[5]++;
									// m_iCount[5] advances once per frame while the button is
									// held. Counts ending in 0 or 1 overlay sprite 5 or 6; the
									// other two draw no overlay.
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
									
									// Advances the shared pulse scale, which the cat food icons
									// above also read.
									scaleXX += _step;
								}
							}
						}
					}
				
	}
}
