/*
 * Runs a screen where units are bought and levelled and where a second list of m_iCatLvSave
 * entries is raised with experience. PowerUpinit builds the page, PowerUpUpdate handles one frame
 * of input, scrolling, purchases and transitions, and PowerUpDraw renders the current state.
 * PowerUpinit must run first, because it fills m_iUnitNumber, m_iPageValue, m_iBreakUp,
 * m_iPageNumber, the button rectangles and the m_iTextCount slot layout that the other two methods
 * index without checks. The cards sit on one horizontal strip. m_iX[0] is the strip offset,
 * m_iPowerUpSelect[0] is the slot under the centre, and m_iPowerUpSelect[2] is that slot minus
 * m_iPageValue[0]. Values from 0 to m_iPageValue[1] are cards, and values outside that range are
 * page cards. A tap only starts an m_iBAC counter; its effect runs in PowerUpUpdate once the
 * counter passes the end of m_iButtonAnimation, the same table PowerUpDraw uses to pulse the
 * pressed button.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aString;
import android.util.Log;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.purchase3.aPurchase;

/**
 * Declares no fields of its own: every array and flag used by the three methods is inherited, so
 * all of them read and write the same shared state.
 */
public class MyApplication_PowerUp extends MyApplication_Map{
	
	//================================================================================
	//
	//
	// 画面
	//
	//
	//================================================================================
	
    void PowerUpDraw(aGraphics g){
        // パワーアップ表示
    	g.drawScaledImage(img[7], 0, 0, getWidth(), 407, 0);
    	// Walks the strip slots from 1 to m_iPageValue[0]+m_iPageValue[1]+m_iPageValue[2]; slot i1
    	// shows card index i1-m_iPageValue[0]. The two range checks keep slots within five of the
    	// centre slot m_iPowerUpSelect[0]. The branch chain below narrows this to the six slots
    	// from two left to three right of the centre, so slots far off screen cost nothing.
    	for(int i1=1;i1<m_iPageValue[0]+1+m_iPageValue[1]+m_iPageValue[2];i1++){
    		if(i1>=m_iPowerUpSelect[0]-5){
    			if(i1<=m_iPowerUpSelect[0]+5){
    				// Extra horizontal shift that stops cards overlapping while the centre card is
    				// larger: every card narrower than the full 328 pulls or pushes its neighbours
    				// by the missing width. Example: a centre width of 279 gives -(328-279) = -49,
    				// and a right neighbour of width 278 moves right by 50.
    				float intervalX;
    				// 拡大縮小が加算される場合
    				if(m_iPowerUpSelect[0]==i1){
    					// m_iTmp[0] indexes m_iChangeOver, so only the centre card plays the
    					// change-over squeeze at m_iChangeOverTime and all others use entry 0.
    					// m_iTmp[2] indexes m_iButtonAnimation. It takes m_iBAC[2] only when this
    					// card's offset equals m_iPowerUpSelect[5] (0 for the centre, 1 for the
    					// next card, -1 for the previous one), so only the tapped card pulses.
    					m_iTmp[0]=m_iChangeOverTime;
    					if(m_iPowerUpSelect[5]==0){
    						m_iTmp[2]=m_iBAC[2];
    					}else{
    						m_iTmp[2]=0;
    					}
    					// The centre card moves left by its own shrink, which keeps its right edge
    					// in place as it narrows during a scroll.
    					intervalX=-(328-m_iSelectIcon[i1][0]);
    				}else if(m_iPowerUpSelect[0]+1==i1){
    					m_iTmp[0]=0;
    					if(m_iPowerUpSelect[5]==1){
    						m_iTmp[2]=m_iBAC[2];
    					}else{
    						m_iTmp[2]=0;
    					}
    					// The right neighbour moves right by its own shrink.
    					intervalX=328-m_iSelectIcon[i1][0];
    				}else if(m_iPowerUpSelect[0]+2==i1){
    					m_iTmp[0]=0;
    					m_iTmp[2]=0;
    					intervalX=328-m_iSelectIcon[i1][0];
    					// Two to the right also adds half of the shrink of the card between it and
    					// the centre.
    					intervalX+=(328-m_iSelectIcon[i1-1][0])/2f;
    				}else if(m_iPowerUpSelect[0]+3==i1){
    					m_iTmp[0]=0;
    					m_iTmp[2]=0;
    					intervalX=328-m_iSelectIcon[i1][0];
    					intervalX+=(328-m_iSelectIcon[i1-1][0])/2f;
    					intervalX+=(328-m_iSelectIcon[i1-2][0])/2f;
    				}else if(m_iPowerUpSelect[0]-1==i1){
    					m_iTmp[0]=0;
    					if(m_iPowerUpSelect[5]==-1){
    						m_iTmp[2]=m_iBAC[2];
    					}else{
    						m_iTmp[2]=0;
    					}
    					// Left neighbours mirror the right side: their own shrink plus half the
    					// shrink of the card toward the centre, negated so they move left.
    					intervalX=-(328-m_iSelectIcon[i1][0]+(328-m_iSelectIcon[i1+1][0])/2f);
    				}else if(m_iPowerUpSelect[0]-2==i1){
    					m_iTmp[0]=0;
    					m_iTmp[2]=0;
    					intervalX=-(328-m_iSelectIcon[i1][0]+(328-m_iSelectIcon[i1+1][0])/2f
    							+(328-m_iSelectIcon[i1+2][0])/2f);
    				}else{
    					// Slots outside the window from two left to three right of the centre are
    					// skipped, even when they passed the ±5 check.
    					continue;
    				}
    				
    				// Card slots (index 0..m_iPageValue[1]) get a background frame chosen by index
    				// band; other slots are page cards. m_iBreakUp[1] ends the leading special
    				// card, present only on page 1, and m_iBreakUp[0] ends the unit range. Indexes
    				// at or past m_iBreakUp[0] are the m_iCatLvSave entries.
    				if(i1-m_iPageValue[0]>-1&&i1-m_iPageValue[0]<m_iPageValue[1]+1){
    					
    					if(i1-m_iPageValue[0]<m_iBreakUp[1]){
				    		// Geometry shared by every card layer. The x position centres the
				    		// current width, adds the slot spacing m_iIntervalX*i1, the scroll
				    		// offset m_iX[0] and intervalX, and during a change-over moves right
				    		// by half of the width being removed. The y position bottom-aligns the
				    		// card at 347 and adds the page slide offset m_iCount[11].
				    		g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
				    						   intervalX+m_iChangeOver[m_iTmp[0]]*328/100f/2f,
				    				   		   347-m_iSelectIcon[i1][1]+m_iCount[11],
				    				   		   m_iSelectIcon[i1][0]-m_iChangeOver[m_iTmp[0]]*328/100f, 
				    				   		   m_iSelectIcon[i1][1], 47);
				    		
				    	}else if(i1-m_iPageValue[0]<m_iBreakUp[0]){
							
							// 次のレベル
							int levelNext=m_iFriendLvSave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]+1;
							
				    		// The m_iUnitNumber position is the card index minus m_iBreakUp[1]; a
				    		// -1 entry marks an empty position and takes this branch. Every branch
				    		// of this chain draws frame 0.
				    		if(m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]<0||m_iUnitNumber[i1-m_iPageValue[0]]<0){

					    		g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
					    				   		   intervalX+m_iChangeOver[m_iTmp[0]]*328/100f/2f,
					    			       		   347-m_iSelectIcon[i1][1]+m_iCount[11], 
					    				       	   m_iSelectIcon[i1][0]-m_iChangeOver[m_iTmp[0]]*328/100f, 
					    				       	   m_iSelectIcon[i1][1], 0);

							// 購入チェックON
							}else if(m_iFriendBuySave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]==0){
				    			
					    		g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
					    				   		   intervalX+m_iChangeOver[m_iTmp[0]]*328/100f/2f,
					    			       		   347-m_iSelectIcon[i1][1]+m_iCount[11], 
					    				       	   m_iSelectIcon[i1][0]-m_iChangeOver[m_iTmp[0]]*328/100f, 
					    				       	   m_iSelectIcon[i1][1], 0);
				    			
							// レベルが最大レベル以下
							}else if(levelNext<m_iMaxLvSave){
                                
                                g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
                                                   intervalX+m_iChangeOver[m_iTmp[0]]*328/100f/2f,
                                                   347-m_iSelectIcon[i1][1]+m_iCount[11],
                                                   m_iSelectIcon[i1][0]-m_iChangeOver[m_iTmp[0]]*328/100f,
                                                   m_iSelectIcon[i1][1], 0);
				    			
							// レベルを最大までレベルアップする場合
							}else if(levelNext==m_iMaxLvSave){
				    		g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
				    				   		   intervalX+m_iChangeOver[m_iTmp[0]]*328/100f/2f,
				    			       		   347-m_iSelectIcon[i1][1]+m_iCount[11],
				    				       	   m_iSelectIcon[i1][0]-m_iChangeOver[m_iTmp[0]]*328/100f,
				    				       	   m_iSelectIcon[i1][1], 0);

							// 解放レベルを越える場合
							}else if(levelNext>=m_iUnitBuy[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]][18]){
					    		g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
					    				   		   intervalX+m_iChangeOver[m_iTmp[0]]*328/100f/2f,
					    			       		   347-m_iSelectIcon[i1][1]+m_iCount[11], 
					    				       	   m_iSelectIcon[i1][0]-m_iChangeOver[m_iTmp[0]]*328/100f, 
					    				       	   m_iSelectIcon[i1][1], 0);
								
							}else{
				    		g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
				    				   		   intervalX+m_iChangeOver[m_iTmp[0]]*328/100f/2f,
				    			       		   347-m_iSelectIcon[i1][1]+m_iCount[11], 
				    				       	   m_iSelectIcon[i1][0]-m_iChangeOver[m_iTmp[0]]*328/100f, 
				    				       	   m_iSelectIcon[i1][1], 0);
					    		
				    		}
					    	
					    }else{
				    		// Indexes from m_iBreakUp[0] on use background frame 54, the special
				    		// band uses 47, and units use 0.
				    		g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
				    				   		   intervalX+m_iChangeOver[m_iTmp[0]]*328/100f/2f,
							       		       347-m_iSelectIcon[i1][1]+m_iCount[11], 
							       		   	   m_iSelectIcon[i1][0]-m_iChangeOver[m_iTmp[0]]*328/100f, 
							       		   	   m_iSelectIcon[i1][1], 54);
					    	
					    }
					    
					}else{
						// Page cards pulse with m_iButtonAnimation[m_iTmp[2]]. The size grows by
						// that value and the position moves back by half of it, so the card grows
						// around its centre.
						g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
								   		   intervalX+m_iChangeOver[m_iTmp[0]]*328/100f/2f-(m_iButtonAnimation[m_iTmp[2]]/2),
										   347-m_iSelectIcon[i1][1]-(m_iButtonAnimation[m_iTmp[2]]/2)+m_iCount[11], 
								   		   m_iSelectIcon[i1][0]-m_iChangeOver[m_iTmp[0]]*328/100f
										   +(m_iButtonAnimation[m_iTmp[2]]), 
								   		   m_iSelectIcon[i1][1]+(m_iButtonAnimation[m_iTmp[2]]), 53);
						
						// Page cards one step outside the card range (index -1 or
						// m_iPageValue[1]+1) get frame 49. Page cards further out show the label
						// of their page from m_iPageNumber.
						if(!(i1-m_iPageValue[0]>-2&&i1-m_iPageValue[0]<m_iPageValue[1]+2)){
							int pageNumber=0;

							// Indexes -2 and m_iPageValue[1]+2 both read m_iPageNumber[1], -3 and
							// +3 read m_iPageNumber[2], and so on. The same mapping drives the NEW
							// marks, the page texts and the page chosen by PowerUpinit.
							if(i1-m_iPageValue[0]<=-1)
	                            pageNumber=m_iPageNumber[(-(i1-m_iPageValue[0]))-1];
							else if(i1-m_iPageValue[0]>=m_iPageValue[1]+1)
	                            pageNumber=m_iPageNumber[(i1-m_iPageValue[0])-(m_iPageValue[1]+1)];
							
							// Page 10 has its own label frame, 82; other pages map linearly, so
							// page 3 gives frame 3-2+78 = 79.
							if(pageNumber==10){
								
								g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
														intervalX+m_iChangeOver[m_iTmp[0]]*328/100f/2f-(m_iButtonAnimation[m_iTmp[2]]/2),
												 347f-162f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f-(m_iButtonAnimation[m_iTmp[2]]/2)+m_iCount[11], 
												 m_iSelectIcon[i1][0]-m_iChangeOver[m_iTmp[0]]*328/100f
												+(m_iButtonAnimation[m_iTmp[2]]),
												60f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+(m_iButtonAnimation[m_iTmp[2]]), 82);
							}else{
								
								g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
														intervalX+m_iChangeOver[m_iTmp[0]]*328/100f/2f-(m_iButtonAnimation[m_iTmp[2]]/2),
												 347f-162f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f-(m_iButtonAnimation[m_iTmp[2]]/2)+m_iCount[11], 
												 m_iSelectIcon[i1][0]-m_iChangeOver[m_iTmp[0]]*328/100f
												+(m_iButtonAnimation[m_iTmp[2]]),
												60f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+(m_iButtonAnimation[m_iTmp[2]]), pageNumber-2+78);
								
							}
							
						}else{
							g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
									   		   intervalX+m_iChangeOver[m_iTmp[0]]*328/100f/2f-(m_iButtonAnimation[m_iTmp[2]]/2),
									   347f-162f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f-(m_iButtonAnimation[m_iTmp[2]]/2)+m_iCount[11], 
									   m_iSelectIcon[i1][0]-m_iChangeOver[m_iTmp[0]]*328/100f
									   +(m_iButtonAnimation[m_iTmp[2]]), 
									   60f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+(m_iButtonAnimation[m_iTmp[2]]), 49);
							
						}
					}
					
					// Card contents: name, plates, unit icon, cost and level. The *10000f/328f and
					// *10000f/263f factors turn the current card width and height into fractions
					// of the full 328x263 size, so every layer scales with the card. 328 and 263
					// are also the upper limits that PowerUpUpdate clamps m_iSelectIcon to.
					if(i1-m_iPageValue[0]>=0&&i1-m_iPageValue[0]<=m_iPageValue[1]){
						
						if(i1-m_iPageValue[0]<m_iBreakUp[1]){
							// The name texture's width is read before isCreated is checked, but
							// the name is drawn only once the loader has produced it.
							float imStrWidth=text[i1-m_iPageValue[0]].getWidth();
							
							if(text[i1-m_iPageValue[0]].isCreated()){
								
								// The name is centred in the card and squeezed horizontally during
								// a change-over, in step with the card.
								g.drawScaledImagef(text[i1-m_iPageValue[0]], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
										   		   intervalX+328f*(m_iSelectIcon[i1][0]*10000f/328f)/10000f/2f
										   		   -imStrWidth*(m_iSelectIcon[i1][0]*10000f/328f)/10000f/2f
										   		   +imStrWidth*(m_iSelectIcon[i1][0]*10000f/328f)/10000f*m_iChangeOver[m_iTmp[0]]/100f/2f, 
										   		   347f-254f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+m_iCount[11], 
										   		   imStrWidth*(m_iSelectIcon[i1][0]*10000f/328f)/10000f
										   		  -imStrWidth*(m_iSelectIcon[i1][0]*10000f/328f)/10000f*m_iChangeOver[m_iTmp[0]]/100f,
										   		  30f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f);
								
							}
							
							// Plate frames 56 and 57 for the special band; the -.5f and -2f
							// offsets appear only in this band.
							g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
										   	   intervalX+6f*(m_iSelectIcon[i1][0]*100f/328f)/100f
										   	   +6f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f
										   	   +309f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f
									   		   /2f-.5f, 
									   		   347f-102f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+m_iCount[11]-2f, 
									   		   309f*(m_iSelectIcon[i1][0]*10000f/328f)/10000f-309f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
									   		   92f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f, 56);
				    		
				    		// Second plate, placed at 180/328 of the card width.
				    		g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
				    					   	   intervalX+180f*(m_iSelectIcon[i1][0]*100f/328f)/100f
				    					   	   -.5f, 
				    					   	   347f-138f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+m_iCount[11]-2f,
				    					   	   138f*(m_iSelectIcon[i1][0]*10000f/328f)/10000f,
				    					   	   34f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f, 57);
				    		
				    		if(m_iGodFlagSave==0){
				    			
				    		}

						}else if(i1-m_iPageValue[0]<m_iBreakUp[0]){
                            
							// Units not yet owned draw the name without the change-over squeeze,
							// then the plates, and finally choose the image color for the icon
							// drawn below.
							if(m_iFriendBuySave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]==0){
								
				    			g.setColor(255, 255, 255);
								float imStrWidth=text[i1-m_iPageValue[0]].getWidth();
                                
                                if(text[i1-m_iPageValue[0]].isCreated()){
                                    
                                    g.drawScaledImagef(text[i1-m_iPageValue[0]], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
                                                       intervalX+328f*(m_iSelectIcon[i1][0]*10000f/328f)/10000f/2f-imStrWidth*(m_iSelectIcon[i1][0]*10000f/328f)/10000f/2f,
                                                       347f-254f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+m_iCount[11], imStrWidth*(m_iSelectIcon[i1][0]*10000f/328f)/10000f,
                                                       30f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f);
                                    
                                }
                                
                                g.setImageColor(255, 255, 255);
				    			// Image color is set to white first, so a black tint left from an
				    			// earlier card does not fall on these plates.
				    			g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
									   		   	   intervalX+6f*(m_iSelectIcon[i1][0]*100f/328f)/100f
									   		   	   +6f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f
									   		   	   +309f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f/2f, 
									   		   	   347f-102f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+m_iCount[11],
									   		   	   309f*(m_iSelectIcon[i1][0]*10000f/328f)/10000f-309f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f,
									   		   	   92f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f, 56);
				    			
				    			g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+
				    					   	   (m_iIntervalX*i1)+m_iX[0]+
				    					   	   intervalX+180f*(m_iSelectIcon[i1][0]*100f/328f)/100f,
				    					   	   347f-138f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+m_iCount[11],
				    					   	   138f*(m_iSelectIcon[i1][0]*10000f/328f)/10000f,
				    					   	   34f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f, 57);
				    			
				    			// 未購入ならアイコンを黒く塗る
								if(m_iPowerUpSelect[3]==0||m_iPowerUpSelect[3]==10&&m_iUnitBuy[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]][13]==0){
									// This black image color stays in effect for the unit icon
									// drawn below and is reset to white right after it. Because &&
									// binds tighter than ||, the test reads: page 0, or mode 10
									// with category column 13 equal to 0.
									g.setImageColor(0, 0, 0);
								}
								
							}else{
								// Owned units draw the plate first and the squeezed name after it.
								g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+
										(m_iIntervalX*i1)+m_iX[0]+
										intervalX+6f*(m_iSelectIcon[i1][0]*100f/328f)/100f
										+158f*(m_iSelectIcon[i1][0]*100f/328f/100f)*m_iChangeOver[m_iTmp[0]]/100f, 
										347f-102f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+m_iCount[11],
										309f*(m_iSelectIcon[i1][0]*10000f/328f)/10000f-309f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f,
										92f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f, 56);
				    			
				    			g.setColor(255, 255, 255);
								float imStrWidth=text[i1-m_iPageValue[0]].getWidth();
                                
                                if(text[i1-m_iPageValue[0]].isCreated()){
                                    
                                    // Owned units' names follow the change-over squeeze, because
                                    // only owned units can change form.
                                    g.drawScaledImagef(text[i1-m_iPageValue[0]], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
                                                       intervalX+328f*(m_iSelectIcon[i1][0]*10000f/328f)/10000f/2f
                                                       -imStrWidth*(m_iSelectIcon[i1][0]*10000f/328f)/10000f/2f
                                                       +imStrWidth*(m_iSelectIcon[i1][0]*10000f/328f)/10000f*m_iChangeOver[m_iTmp[0]]/100f/2f,
                                                       347f-254f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+m_iCount[11], imStrWidth*(m_iSelectIcon[i1][0]*10000f/328f)/10000f
                                                       -imStrWidth*(m_iSelectIcon[i1][0]*10000f/328f)/10000f*m_iChangeOver[m_iTmp[0]]/100f,
                                                       30f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f);
                                    
                                }
                                
                                g.setImageColor(255, 255, 255);
				    			
							}
							
						}else{
							
							// m_iCatLvSave entries draw their name without the squeeze.
							g.setColor(255, 255, 255);
							float imStrWidth=text[i1-m_iPageValue[0]].getWidth();
                            
                            if(text[i1-m_iPageValue[0]].isCreated()){
                                
                                g.drawScaledImagef(text[i1-m_iPageValue[0]], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
                                                   intervalX+328f*(m_iSelectIcon[i1][0]*10000f/328f)/10000f/2f-imStrWidth*(m_iSelectIcon[i1][0]*10000f/328f)/10000f/2f,
                                                   347f-254f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+m_iCount[11], imStrWidth*(m_iSelectIcon[i1][0]*10000f/328f)/10000f,
                                                   30f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f);
                                
                            }
					    	
					    }
						
				    	// ユニットアイコン
						if(img[i1+11-m_iPageValue[0]].isCreated()){
				    		// The unit icon lives in img[card index + 11]. It is drawn only after
				    		// the loader has created it, so an icon can appear a few frames after
				    		// its card scrolls into range.
				    		g.drawScaledImagef(img[i1+11-m_iPageValue[0]], getWidth()/2f-m_iSelectIcon[i1][0]/2f+
										   		  (m_iIntervalX*i1)+m_iX[0]+
										   		    intervalX
										   		    +328f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f/2f, 
										   		  347f-219f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11], 
										   		  328f*(m_iSelectIcon[i1][0]*100f/328f)/100f-328f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
										   		  114f*(m_iSelectIcon[i1][1]*100f/263f)/100f, 0);
				    	}
						
				    	// Resets the tint so the black applied to unowned icons does not carry
				    	// over to later draws.
				    	g.setImageColor(255, 255, 255);


						// 必要経験値
						int levelNumber=0;
						// m_iTmp[1] serves as a show-cost flag for the rest of this block. It is
						// set to 1 where a price exists and cleared below when the card is capped
						// or cannot be bought.
						m_iTmp[1]=0;

						if(i1-m_iPageValue[0]<m_iBreakUp[1]){
							
							// While m_iGodFlagSave is 0, the special card's text is rebuilt with
							// setText on every frame it is drawn.
							if(m_iGodFlagSave==0){
								text_god.setText(aString.format("%s", m_sWarning2[82][0]),"FONT_SYSTEM_BOLD",26,2);

				    			g.setColor(255, 255, 255);
				    			g.drawString(text_god, (int)(getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+intervalX
				    							-0*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
						    					194f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
						    					(-30f+0*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f)-20, 
						    					(int)(347f-75f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11]), 1);
							}
				    		
						}else if(i1-m_iPageValue[0]<m_iBreakUp[0]){
							
							// マン解放
							if(m_iFriendBuySave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]==0){
								m_iTmp[1]=1;
								// An unowned unit's price is column 1 of its m_iUnitBuy row.
								levelNumber=m_iUnitBuy[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]][1];
								
							}else{
								m_iTmp[1]=1;
								// Upgrade price: one of ten per-level columns (2..11) multiplied
								// by the ten-level band. Example: m_iFriendLvSave 12 gives 13,
								// column 13%10+2 = 5 and factor 13/10+1 = 2, so the price is twice
								// column 5.
								levelNumber=m_iUnitBuy[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]][(m_iFriendLvSave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]+1)%10+2]
										   *((m_iFriendLvSave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]+1)/10+1);
							}
							
						}else if(i1-m_iPageValue[0]-m_iBreakUp[0]>=0){
							if(i1-m_iPageValue[0]-m_iBreakUp[0]==0){
								// The first m_iCatLvSave entry uses the same ten-column,
								// band-multiplied scheme over m_iCatExperiencePoint[0].
								levelNumber=m_iCatExperiencePoint[0][(m_iCatLvSave[0]+1)%10]*((m_iCatLvSave[0]+1)/10+1);
								m_iTmp[1]=1;
								
							}else{
								// Later entries read the level one slot further on,
								// m_iCatLvSave[index+1], because slot 1 rises together with slot 0
								// in PowerUpUpdate. Example: entry 3 is priced from
								// m_iCatExperiencePoint[3] using m_iCatLvSave[4].
								levelNumber=m_iCatExperiencePoint[i1-m_iPageValue[0]-m_iBreakUp[0]][(m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]+1]+1)%10]*((m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]+1]+1)/10+1);
								m_iTmp[1]=1;
							}
						}
						
						
						// 合成する場合
						if(i1-m_iPageValue[0]<m_iBreakUp[1]){
							// m_iTmp[3] selects the currency icon drawn next to the cost: 0 and 1
							// are two icon layouts, and 2 draws no icon.
							m_iTmp[3]=0;
							
						}else if(i1-m_iPageValue[0]<m_iBreakUp[0]){
							int levelNext=m_iFriendLvSave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]+1;
							
							// The cost is hidden at level 10 unless m_iModePlusSave is above 1,
							// and at or past the level stored in column 18 of the unit's
							// m_iUnitBuy row.
							if(levelNext==10&&m_iModePlusSave<=1){
								m_iTmp[1]=0;
							}else if(levelNext>=m_iUnitBuy[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]][18]){
								m_iTmp[1]=0;
							}
							
							// Column 12 selects the currency. Value 0 uses icon layout 0. Value 2
							// on an unowned unit hides the cost entirely. Any other value on an
							// unowned unit uses layout 1, and owned units use layout 0.
							if(m_iUnitBuy[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]][12]==0){
								m_iTmp[3]=0;
								
							}else if(m_iUnitBuy[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]][12]==2&&
									 m_iFriendBuySave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]==0){
								m_iTmp[1]=0;
								m_iTmp[3]=2;
								
							}else if(m_iFriendBuySave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]==0){
								m_iTmp[3]=1;
							}else{
								m_iTmp[3]=0;
							}
							
						}else{
							int levelNext=0;
							
							// levelNext uses the same slot shift as the price: slot 0 for the
							// first entry, slot index+1 for the later ones.
							if(i1-m_iPageValue[0]-m_iBreakUp[0]==0){
								levelNext=m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]]+1;
								
							}else{
								levelNext=m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]+1]+1;
								
							}
							
							// Entry 1 stops showing a cost at level 10. The others stop once they
							// reach m_iMaxLvSave, unless the level lies between 11 and the cap in
							// m_iAbilityData[index][2].
							if(i1-m_iPageValue[0]-m_iBreakUp[0]==1){
								if(levelNext>=10){
									m_iTmp[1]=0;
								}
							}else{
								if(m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]+1]+1>=m_iMaxLvSave){
									
									if(m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]+1]+1<11
									   ||m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]+1]+1>=m_iAbilityData[i1-m_iPageValue[0]-m_iBreakUp[0]][2]){
										if(levelNext>=m_iMaxLvSave){
											m_iTmp[1]=0;
										}
									}
								}
							}
									
							m_iTmp[3]=0;
									
						}
						
								
								
						// Only cards whose show-cost flag survived get the cost plate (frame 72)
						// and the digits.
						if(m_iTmp[1]==1){	
				    		g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
				    					   	   intervalX+107f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
				    					   	   57f*(m_iSelectIcon[i1][0]*100f/328f/100f)*m_iChangeOver[m_iTmp[0]]/100f, 
				    					   	   347f-88f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+m_iCount[11],
				    					   	   213f*(m_iSelectIcon[i1][0]*10000f/328f)/10000f-213f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
				    					   	   45f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f,	72);

				    		// Digits are drawn right to left. Each pass draws experiencePoint%10
				    		// and moves 29 scaled pixels further left. Example: 1500 draws 0, 0,
				    		// 5, 1 and leaves levelDecimalPlace at 4. The do-while still draws a
				    		// single 0 for a price of 0.
				    		int levelDecimalPlace=0;
				    		int experiencePoint=levelNumber;
				    		
							do{
								g.drawScaledImagef(img[5], 
											getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
											intervalX-levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)
									+281f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
											(-117f+levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
									347f-86f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11], 
									30f*(m_iSelectIcon[i1][0]*100f/328f)/100f-30f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
									42f*(m_iSelectIcon[i1][1]*100f/263f)/100f, experiencePoint%10);
								
								// levelDecimalPlace ends as the digit count, which sets the
								// position of the currency icons below.
								experiencePoint/=10;
				    			levelDecimalPlace++;
				    			
				    		}while(experiencePoint>0);
				    		
				    		// 桁数が多い場合はアイコンを左へずらす
				    		if(levelDecimalPlace>=5){
				    			// With five or more digits the currency icons move left by the
				    			// digit count so they stay clear of the number. With four or fewer
				    			// they sit at a fixed spot. Example: five digits put the icon at
				    			// 241-5*29 = 96 scaled pixels, left of the fixed 125.
				    			if(m_iTmp[3]==0){
					    			g.drawScaledImagef(img[0], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
					    					   	   intervalX-levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
							    				   241f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
							    				   (-79f+levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
							    				   347f-83f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11],
							    				   44f*(m_iSelectIcon[i1][0]*100f/328f)/100f-44f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
									    		   45f*(m_iSelectIcon[i1][1]*100f/263f)/100f, 23);
					    			g.drawScaledImagef(img[5], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
				    						   intervalX-levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
				    						   194f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
				    						   (-30f+levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
				    						   347f-75f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11],
				    						   47f*(m_iSelectIcon[i1][0]*100f/328f)/100f-47f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
				    						   28f*(m_iSelectIcon[i1][1]*100f/263f)/100f, 15);

				    			}else if(m_iTmp[3]==1){
									// Layout 1 uses a wider icon (frame 21) with its own offsets
									// and shrinks it slightly faster during a change-over.
									g.drawScaledImagef(img[0], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
					    					   	   intervalX-levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
							    				   243f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
							    				   (-81f+levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
							    				   347f-86f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11],
							    				   55f*(m_iSelectIcon[i1][0]*100f/328f)/100f-62f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
									    		   42f*(m_iSelectIcon[i1][1]*100f/263f)/100f, 21);
					    			g.drawScaledImagef(img[5], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
				    						   intervalX-levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
				    						   194f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
				    						   (-30f+levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
				    						   347f-75f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11],
				    						   47f*(m_iSelectIcon[i1][0]*100f/328f)/100f-47f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
				    						   28f*(m_iSelectIcon[i1][1]*100f/263f)/100f, 15);

				    			}
				    			
				    		}else if(m_iTmp[3]==0){
				    			// Fixed placement for prices of up to four digits; the 0* terms
				    			// drop the digit-count shift.
				    			g.drawScaledImagef(img[0], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
				    					   	   intervalX-0*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
						    				   125f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
						    				   (39f+0*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
						    				   347f-83f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11],
						    				   44f*(m_iSelectIcon[i1][0]*100f/328f)/100f-44f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
								    		   45f*(m_iSelectIcon[i1][1]*100f/263f)/100f, 23);
				    			g.drawScaledImagef(img[5], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
			    						   intervalX-0*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
			    						   78f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
			    						   (86f+0*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
			    						   347f-75f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11],
			    						   47f*(m_iSelectIcon[i1][0]*100f/328f)/100f-47f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
			    						   28f*(m_iSelectIcon[i1][1]*100f/263f)/100f, 15);

				    		}else if(m_iTmp[3]==1){
								// Layout 1 at the fixed placement.
								g.drawScaledImagef(img[0], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
				    					   	   intervalX-0*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
						    				   127f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
						    				   (37f+0*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
						    				   347f-86f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11],
						    				   55f*(m_iSelectIcon[i1][0]*100f/328f)/100f-62f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
								    		   42f*(m_iSelectIcon[i1][1]*100f/263f)/100f, 21);
				    			g.drawScaledImagef(img[5], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
			    						   intervalX-0*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
			    						   78f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
			    						   (86f+0*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
			    						   347f-75f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11],
			    						   47f*(m_iSelectIcon[i1][0]*100f/328f)/100f-47f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
			    						   28f*(m_iSelectIcon[i1][1]*100f/263f)/100f, 15);

				    		}
				    		
				    	}
				    	
				    	// Unowned units get the frame-58 overlay in the band from m_iBreakUp[1] up
				    	// to m_iBreakUp[0].
				    	if(i1-m_iPageValue[0]>=m_iBreakUp[1]&&i1-m_iPageValue[0]<m_iBreakUp[0]){
				    		if(m_iFriendBuySave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]==0){
					    		if(m_iPowerUpSelect[3]==0){
					    			g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
					    					   	   intervalX+125f*(m_iSelectIcon[i1][0]*100f/328f)/100f, 
							    				   347f-146f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+m_iCount[11], 
							    				   187f*(m_iSelectIcon[i1][0]*10000f/328f)/10000f, 53f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f, 58);
					    			
					    		}else{
					    			g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
					    					   	   intervalX+125f*(m_iSelectIcon[i1][0]*100f/328f)/100f, 
							    				   347f-146f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+m_iCount[11], 
							    				   187f*(m_iSelectIcon[i1][0]*10000f/328f)/10000f, 53f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f, 58);
					    			
					    		}
					    	}
				    	}
				    	
				    	if(i1-m_iPageValue[0]>=m_iBreakUp[1]&&i1-m_iPageValue[0]<m_iBreakUp[0]){
				    		// Marks units that are in the current team. m_iFriendSelectSave stores
				    		// unit number + 2 in each slot and -1 for an empty one; PowerUpinit
				    		// decodes the same value by subtracting 2.
				    		for(int i2=0;i2<arraySize(m_iFriendSelectSave[friendSelectTypeSave]);i2++){
				    			if(m_iFriendSelectSave[friendSelectTypeSave][i2]==
				    			   m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]+2){
				    				g.drawScaledImagef(img[9], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
									   		   		  intervalX+223f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
									   		   		  -59f*(m_iSelectIcon[i1][0]*100f/328f/100f)*m_iChangeOver[m_iTmp[0]]/100f, 
								    				  347f-223f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11], 
								   		   		      80f*(m_iSelectIcon[i1][0]*100f/328f)/100f-80f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
								   		   		      80f*(m_iSelectIcon[i1][1]*100f/263f)/100f, 0);
				    				
				    			}
				    		}
				    	}
				    	
				    	// m_iTmp[1] is reused as the level display mode: 0 shows none, 1 a unit
				    	// level, 2 the first m_iCatLvSave entry, and 3 later entries. levelNumber
				    	// becomes the shown level, which is the saved value plus 1.
				    	if(i1-m_iPageValue[0]<m_iBreakUp[1]){
				    		m_iTmp[1]=0;
				    		
				    	}else if(i1-m_iPageValue[0]<m_iBreakUp[0]){
				    		// Unowned units show no level.
				    		levelNumber=m_iFriendLvSave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]+1;
				    		if(m_iFriendBuySave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]==0){
				    			m_iTmp[1]=0;
				    		}else{
								m_iTmp[1]=1;
				    		}
				    		
				    	}else if(i1-m_iPageValue[0]-m_iBreakUp[0]>=0){
				    		if(i1-m_iPageValue[0]-m_iBreakUp[0]==0){
								// The first entry reads slot 0, and later entries read slot
								// index+1, matching the price lookup.
								levelNumber=m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]]+1;
								m_iTmp[1]=2;
					    		
				    		}else{
								levelNumber=m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]+1]+1;
								m_iTmp[1]=3;
				    		}
				    	}else{
				    		m_iTmp[1]=0;
				    		
				    	}
				    	
				    	// ネコレベルアップ		
				    	if(i1-m_iPageValue[0]==m_iBreakUp[0]+1&&levelNumber>=10&&m_iPowerUpSelect[3]==0){
				    		g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+
				    				(m_iIntervalX*i1)+m_iX[0]+
				    										  intervalX-1*(43f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
				    										  290f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
				    										  (-126f+1*(43f*(m_iSelectIcon[i1][0]*100f/328f)/100f))
				    										  *(m_iSelectIcon[i1][0]*100f/328f)/100f*
				    										  m_iChangeOver[m_iTmp[0]]/100f, 
				    										  347f-144f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11],
				    										  58f*(m_iSelectIcon[i1][0]*100f/328f)/100f-
				    										  58f*(m_iSelectIcon[i1][0]*100f/328f)/100f*
				    										  m_iChangeOver[m_iTmp[0]]/100f, 
				    										  35f*(m_iSelectIcon[i1][1]*100f/263f)/100f, 52);
				    	}else{
				    		int levelDecimalPlace=0;
				    		
				    		// Unit level, or the capped badge when the unit cannot rise further.
				    		if(m_iTmp[1]==1){
								if(i1-m_iPageValue[0]<m_iBreakUp[0]){
									// Capped units show frame 52 instead of the number. A unit is
									// capped when the shown level is at or over m_iMaxLvSave and
									// is either below 11 or at or past column 18.
									if(m_iFriendLvSave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]+1>=m_iMaxLvSave
									   &&(m_iFriendLvSave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]+1<11
										  ||m_iFriendLvSave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]+1>=m_iUnitBuy[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]][18])){
							    		g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+
							    				(m_iIntervalX*i1)+m_iX[0]+
								    			                          intervalX-1*(43f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
								    			                          290f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
								    			                          (-126f+1*(43f*(m_iSelectIcon[i1][0]*100f/328f)/100f))
								    			                          *(m_iSelectIcon[i1][0]*100f/328f)/100f*
								    			                          m_iChangeOver[m_iTmp[0]]/100f, 
								    			                          347f-144f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11],
								    			                          58f*(m_iSelectIcon[i1][0]*100f/328f)/100f-
								    			                          58f*(m_iSelectIcon[i1][0]*100f/328f)/100f*
								    			                          m_iChangeOver[m_iTmp[0]]/100f, 
								    			                          35f*(m_iSelectIcon[i1][1]*100f/263f)/100f, 52);
							    		
							    		// Levels past column 18 also draw the excess in img2[4]
							    		// digits, followed by frame 103 to the left of them.
							    		// Example: shown level 32 with column 18 at 30 draws 2.
							    		int levelNext=m_iFriendLvSave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]+1;
							    		
							    		if(levelNext>m_iUnitBuy[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]][18]){
							    			// The excess is drawn with the same right-to-left
							    			// digit loop as the cost.
							    			int tmp=((m_iFriendLvSave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]+1)-m_iUnitBuy[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]][18]);
								    		do{
								    			g.drawScaledImagef(img2[4], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
								    					intervalX-levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
								    						290f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
								    						(-126f+levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*
								    						 (m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
								    						347f-121f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11], 
								    						30f*(m_iSelectIcon[i1][0]*100f/328f)/100f-30f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 42f*(m_iSelectIcon[i1][1]*100f/263f)/100f, tmp%10);
								    			
								    			tmp/=10;
								    			levelDecimalPlace++;
								    			
								    		}while(tmp>0);
								    		
								    		// After the loop, levelDecimalPlace points one digit
								    		// further left, which is where frame 103 sits.
								    		g.drawScaledImagef(img2[4], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
													intervalX-levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
									290f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
													(-126f+levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*
													 (m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
													347f-121f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11], 
													33f*(m_iSelectIcon[i1][0]*100f/328f)/100f-33f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 42f*(m_iSelectIcon[i1][1]*100f/263f)/100f, 103);
								    		
							    		}
							    		
									}else{
										// Uncapped cards draw the shown level right to left with
										// the same 29-pixel step as the cost, higher on the card
										// (y offset 152).
										do{
											g.drawScaledImagef(img[5], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
													intervalX-levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
													281f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
													(-117f+levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*
													 (m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
													347f-152f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11], 
													30f*(m_iSelectIcon[i1][0]*100f/328f)/100f-30f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 42f*(m_iSelectIcon[i1][1]*100f/263f)/100f, levelNumber%10);
											
											levelNumber/=10;
											levelDecimalPlace++;
											
										}while(levelNumber>0);
										
									}
								}
				    		}else if(m_iTmp[1]==2){
				    			// The first m_iCatLvSave entry uses the same capped test against
				    			// m_iAbilityData[0][2].
				    			if(m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]]+1>=m_iMaxLvSave
					    				   &&(m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]]+1<11
					    				   ||m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]]+1>=m_iAbilityData[i1-m_iPageValue[0]-m_iBreakUp[0]][2])){
					    			
					    			g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+
						    			  (m_iIntervalX*i1)+m_iX[0]+
						    			  intervalX-1*(43f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
						    			  290f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
						    			  (-126f+1*(43f*(m_iSelectIcon[i1][0]*100f/328f)/100f))
						    			  *(m_iSelectIcon[i1][0]*100f/328f)/100f*
						    			  m_iChangeOver[m_iTmp[0]]/100f, 
						    			  347f-144f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11],
						    			  58f*(m_iSelectIcon[i1][0]*100f/328f)/100f-
						    			  58f*(m_iSelectIcon[i1][0]*100f/328f)/100f*
						    			  m_iChangeOver[m_iTmp[0]]/100f, 
						    			 35f*(m_iSelectIcon[i1][1]*100f/263f)/100f, 52);
					    			
						    		// The excess over m_iAbilityData[index][2] is drawn in img2[4]
						    		// digits, as for units.
						    		int levelNext=m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]]+1;
						    		
						    		if(levelNext>m_iAbilityData[i1-m_iPageValue[0]-m_iBreakUp[0]][2]){
						    			
						    			int tmp=((m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]]+1)
						    					 -m_iAbilityData[i1-m_iPageValue[0]-m_iBreakUp[0]][2]);
							    		do{
							    			g.drawScaledImagef(img2[4], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
							    					intervalX-levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
								290f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
												(-126f+levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*
												 (m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
												347f-121f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11], 
												30f*(m_iSelectIcon[i1][0]*100f/328f)/100f-30f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 42f*(m_iSelectIcon[i1][1]*100f/263f)/100f, tmp%10);
							    			
							    			tmp/=10;
							    			levelDecimalPlace++;
							    			
							    		}while(tmp>0);
							    		
							    		g.drawScaledImagef(img2[4], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
											intervalX-levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
									290f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
											(-126f+levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*
											 (m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
											347f-121f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11], 
											33f*(m_iSelectIcon[i1][0]*100f/328f)/100f-33f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 42f*(m_iSelectIcon[i1][1]*100f/263f)/100f, 103);
							    		
						    		}
						    		
								}else{
									do{
										g.drawScaledImagef(img[5], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
												intervalX-levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
												281f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
												(-117f+levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*
												 (m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
												347f-152f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11], 
												30f*(m_iSelectIcon[i1][0]*100f/328f)/100f-30f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 42f*(m_iSelectIcon[i1][1]*100f/263f)/100f, levelNumber%10);
										
										levelNumber/=10;
										levelDecimalPlace++;
										
									}while(levelNumber>0);
									
								}
				    		}else if(m_iTmp[1]==3){

				    			// Later entries read m_iCatLvSave[index+1] but compare it against
				    			// m_iAbilityData[index][2].
				    			if(m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]+1]+1>=m_iMaxLvSave
					    				   &&(m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]+1]+1<11
					    				   ||m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]+1]+1>=m_iAbilityData[i1-m_iPageValue[0]-m_iBreakUp[0]][2])){
				    			g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+
					    			  (m_iIntervalX*i1)+m_iX[0]+
					    			  intervalX-1*(43f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
					    			  290f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
					    			  (-126f+1*(43f*(m_iSelectIcon[i1][0]*100f/328f)/100f))
					    			  *(m_iSelectIcon[i1][0]*100f/328f)/100f*
					    			  m_iChangeOver[m_iTmp[0]]/100f, 
					    			  347f-144f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11],
					    			  58f*(m_iSelectIcon[i1][0]*100f/328f)/100f-
					    			  58f*(m_iSelectIcon[i1][0]*100f/328f)/100f*
					    			  m_iChangeOver[m_iTmp[0]]/100f, 
					    			  35f*(m_iSelectIcon[i1][1]*100f/263f)/100f, 52);
					    			
						    		int levelNext=m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]+1]+1;
						    		
						    		// The excess over m_iAbilityData[index][2] is drawn the same
						    		// way as for units.
						    		if(levelNext>m_iAbilityData[i1-m_iPageValue[0]-m_iBreakUp[0]][2]){
						    			int tmp=((m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]+1]+1)
						    					 -m_iAbilityData[i1-m_iPageValue[0]-m_iBreakUp[0]][2]);
							    		do{
							    			g.drawScaledImagef(img2[4], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
							    					intervalX-levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
								290f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
												(-126f+levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*
												 (m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
												347f-121f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11], 
												30f*(m_iSelectIcon[i1][0]*100f/328f)/100f-30f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 42f*(m_iSelectIcon[i1][1]*100f/263f)/100f, tmp%10);
							    			
							    			tmp/=10;
							    			levelDecimalPlace++;
							    			
							    		}while(tmp>0);
							    		
							    		g.drawScaledImagef(img2[4], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
										intervalX-levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
								290f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
										(-126f+levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*
										 (m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
										347f-121f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11], 
										33f*(m_iSelectIcon[i1][0]*100f/328f)/100f-33f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 42f*(m_iSelectIcon[i1][1]*100f/263f)/100f, 103);
							    		
						    		}
						    		
								}else{
									do{
										g.drawScaledImagef(img[5], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
												intervalX-levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)+
												281f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
												(-117f+levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*
												 (m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
												347f-152f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11], 
												30f*(m_iSelectIcon[i1][0]*100f/328f)/100f-30f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 42f*(m_iSelectIcon[i1][1]*100f/263f)/100f, levelNumber%10);
										
										levelNumber/=10;
										levelDecimalPlace++;
										
									}while(levelNumber>0);
									
								}
				    		}
				    		
				    	}
				    	
					}
			    	
					// Darkens cards by width with a black rectangle. The alpha is (255 -
					// (width*100/328)*255/100)*2 in integer math, so a full 328 card gets 0 and a
					// 229 card gets (255-175)*2 = 160.
					g.setColor(0, 0, 0);
					
					if(m_bChangeOverFlag&&m_iPowerUpSelect[0]==i1){
						g.setAlpha(m_iChangeOver[m_iTmp[0]]*255/100);
						
					}else{
						
						// Off-centre cards stay dimmer than the centre card, and the centre card
						// brightens as it grows while the strip scrolls.
						g.setAlpha((255-((((m_iSelectIcon[i1][0]*100/328)*255/100))))*2);
					}
					
					
					// During a change-over the centre card instead fades to black with
					// m_iChangeOver, reaching alpha 255 at 100. Page cards are not darkened.
					if(i1-m_iPageValue[0]>-1&&i1-m_iPageValue[0]<m_iPageValue[1]+1){
						g.fillRect((int)(getWidth()/2-m_iSelectIcon[i1][0]/2+(m_iIntervalX*i1)+m_iX[0]+
								   intervalX+(m_iChangeOver[m_iTmp[0]]*328/100/2)), 
								   347-m_iSelectIcon[i1][1]+m_iCount[11], 
								   m_iSelectIcon[i1][0]-m_iChangeOver[m_iTmp[0]]*328/100,
								   m_iSelectIcon[i1][1]);
						
					}
					
					
					// White flash over the card whose m_iWhiteNumber entry is 1. It fades with
					// m_iCount[5], which PowerUpUpdate sets to 255 after a purchase or level-up
					// and lowers by 10 per frame.
					if(i1-m_iPageValue[0]>=0){
						if(m_iWhiteNumber[i1-m_iPageValue[0]]==1){
							g.setColor(255, 255, 255);
							g.setAlpha(m_iCount[5]);
							g.fillRect((int)(getWidth()/2-m_iSelectIcon[i1][0]/2+(m_iIntervalX*i1)+m_iX[0]+intervalX),
									   347-m_iSelectIcon[i1][1]+m_iCount[11],
									   m_iSelectIcon[i1][0], 
									   m_iSelectIcon[i1][1]);

						}	
					}

				}
			}
		}
		
		
		// Form-change button (frame 46). It appears only once stage course progress reaches 48.
		if(m_iStageCourseSave[0]>=48){
			if(m_iX[0]%m_iIntervalX==0&&m_iSpeed[0]==0&&m_iPowerUpSelect[2]>=0&&
			   m_iPowerUpSelect[2]<=m_iPageValue[1]&&m_iPowerUpSelect[2]>=m_iBreakUp[1]&&m_iPowerUpSelect[2]<m_iBreakUp[0]){
				
				// Shown while the strip is at rest on a unit card whose shown level is 10 or more.
				// The same conditions gate the m_iPushButton[1] release in PowerUpUpdate that
				// starts the change-over.
				if(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]]+1>=10){
					
					g.drawScaledImage(img[8], getWidth()/2-164+285-(m_iButtonAnimation[m_iBAC[1]]/2),
							  		  304-(m_iButtonAnimation[m_iBAC[1]]/2)+m_iCount[11], 69+m_iButtonAnimation[m_iBAC[1]], 69+m_iButtonAnimation[m_iBAC[1]], 46);
				}
			}
		}
		
		// On a page card at rest and not being dragged, frames 31 and 32 alternate every two
		// frames of m_iCount[3].
		if(m_iPowerUpSelect[2]>-1&&m_iPowerUpSelect[2]<m_iPageValue[1]+1){
		}else{
			if(m_iX[0]%m_iIntervalX==0&&m_iSpeed[0]==0&&!m_bFlag[9]){
				if(m_iCount[3]%4==0||m_iCount[3]%4==1){
					g.drawScaledImage(img[8], m_iRetina4inchX/2+316, 83, 324, 260, 31);
					
				}else{
					g.drawScaledImage(img[8], m_iRetina4inchX/2+316, 83, 324, 260, 32);
					
				}
			}
		}
		
		
		// NEWマーク
		for(int i2=1;i2<m_iPageValue[0]+1+m_iPageValue[1]+m_iPageValue[2];i2++){
			
			// Second pass for the NEW marks so they are drawn over every card. It recomputes
			// intervalX and m_iTmp because the first pass left them holding the last card's
			// values.
			float intervalX;
			
			// 拡大縮小が加算される場合
			if(m_iPowerUpSelect[0]==i2){
				m_iTmp[0]=m_iChangeOverTime;
				if(m_iPowerUpSelect[5]==0){
					m_iTmp[2]=m_iBAC[2];
				}else{
					m_iTmp[2]=0;
				}
				intervalX=-(328-m_iSelectIcon[i2][0]);
			}else if(m_iPowerUpSelect[0]+1==i2){
				m_iTmp[0]=0;
				if(m_iPowerUpSelect[5]==1){
					m_iTmp[2]=m_iBAC[2];
				}else{
					m_iTmp[2]=0;
				}
				intervalX=328-m_iSelectIcon[i2][0];
			}else if(m_iPowerUpSelect[0]+2==i2){
				m_iTmp[0]=0;
				m_iTmp[2]=0;
				intervalX=328-m_iSelectIcon[i2][0];
				intervalX+=(328-m_iSelectIcon[i2-1][0])/2f;
			}else if(m_iPowerUpSelect[0]+3==i2){
				m_iTmp[0]=0;
				m_iTmp[2]=0;
				intervalX=328-m_iSelectIcon[i2][0];
				intervalX+=(328-m_iSelectIcon[i2-1][0])/2f;
				intervalX+=(328-m_iSelectIcon[i2-2][0])/2f;
			}else if(m_iPowerUpSelect[0]-1==i2){
				m_iTmp[0]=0;
				if(m_iPowerUpSelect[5]==-1){
					m_iTmp[2]=m_iBAC[2];
				}else{
					m_iTmp[2]=0;
				}
				intervalX=-(328-m_iSelectIcon[i2][0]+(328-m_iSelectIcon[i2+1][0])/2f);
			}else if(m_iPowerUpSelect[0]-2==i2){
				m_iTmp[0]=0;
				m_iTmp[2]=0;
				intervalX=-(328-m_iSelectIcon[i2][0]+(328-m_iSelectIcon[i2+1][0])/2f
						+(328-m_iSelectIcon[i2+2][0])/2f);
			}else{
				continue;
			}
			
			
			// Card slots can carry a mark only in the unit band.
			if(i2-m_iPageValue[0]>-1&&i2-m_iPageValue[0]<m_iPageValue[1]+1){
				if(i2-m_iPageValue[0]>=0&&i2-m_iPageValue[0]<m_iBreakUp[0]){
					if(i2-m_iPageValue[0]>=m_iBreakUp[1]){
						// Unowned units blink the NEW mark: m_iCount[3]%8/4 is 0 for four frames
						// of every eight.
						if(m_iFriendBuySave[m_iUnitNumber[i2-m_iPageValue[0]-m_iBreakUp[1]]]==0){
							if(m_iCount[3]%8/4==0){
					    		g.drawScaledImagef(imgNew, getWidth()/2f-m_iSelectIcon[i2][0]/2f
			    							   +(m_iIntervalX*i2)+m_iX[0]+
							   intervalX+269f*(m_iSelectIcon[i2][0]*100f/328f)/100f+
							   -135f*(m_iSelectIcon[i2][0]*100f/328f/100f)*m_iChangeOver[m_iTmp[0]]/100f, 
				    		   347f-303f*(m_iSelectIcon[i2][1]*10000f/263f)/10000f+m_iCount[11],
				    		   80f*(m_iSelectIcon[i2][0]*100f/328f)/100f-80f*(m_iSelectIcon[i2][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
				    		   80f*(m_iSelectIcon[i2][1]*100f/263f)/100f, 0);
							}
						}
					}
				}
				
			}else{
				// Page cards keep NEW until their page has been opened. trdNumber uses the
				// page-label mapping, so index -1 and m_iPageValue[1]+1 both read slot 0.
				int trdNumber=0;
				if(i2-m_iPageValue[0]<=-1){
					trdNumber=(-(i2-m_iPageValue[0]))-1;
					
				}else if(i2-m_iPageValue[0]>=m_iPageValue[1]+1){
					trdNumber=(i2-m_iPageValue[0])-(m_iPageValue[1]+1);
					
				}
				// PowerUpinit sets m_iPageNewFlagSave to 1 for the page it opens, which ends the
				// mark.
				if(m_iPageNewFlagSave[m_iPageNumber[trdNumber]]==0){
					if(m_iCount[3]%8/4==0){
						g.drawScaledImagef(imgNew, getWidth()/2f-m_iSelectIcon[i2][0]/2f
								   +(m_iIntervalX*i2)+m_iX[0]+
								   intervalX+269f*(m_iSelectIcon[i2][0]*100f/328f)/100f+
								   -135f*(m_iSelectIcon[i2][0]*100f/328f/100f)*m_iChangeOver[m_iTmp[0]]/100f,
						   				   347f-303f*(m_iSelectIcon[i2][1]*10000f/263f)/10000f+m_iCount[11],
						   				   80f*(m_iSelectIcon[i2][0]*100f/328f)/100f-80f*(m_iSelectIcon[i2][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
						   				   80f*(m_iSelectIcon[i2][1]*100f/263f)/100f, 0);
					}
				}
			}
			
			
		}
		
		

		// Bottom panel: frame 7 with label 55 only on page 0 when the selection is at or past
		// m_iBreakUp[0]. Every other case uses frame 1 with label 48.
		if(m_iPowerUpSelect[3]==0){
			if(m_iPowerUpSelect[2]<m_iBreakUp[1]){
		    	g.drawScaledImage(img[7], 0, 362, getWidth(), 238, 1);
		    	// レベル表示
		    	g.drawImage(img[8], 0, 78, 48);
		    	
			}else if(m_iPowerUpSelect[2]<m_iBreakUp[0]){
		    	g.drawScaledImage(img[7], 0, 362, getWidth(), 238, 1);
		    	// レベル表示
		    	g.drawImage(img[8], 0, 78, 48);
		    	
			}else{
		    	// The m_iCatLvSave entries on page 0 use this second panel and label.
		    	g.drawScaledImage(img[7], 0, 362, getWidth(), 238, 7);
		    	// レベル表示
		    	g.drawImage(img[8], 0, 78, 55);
		    	
			}
			
		}else{
	    	g.drawScaledImage(img[7], 0, 362, getWidth(), 238, 1);
	    	// レベル表示
	    	g.drawImage(img[8], 0, 78, 48);
	    	
		}
		
		

		g.setColor(255, 255, 255);
    	// The page title in slot m_iTextCount[4] is drawn only while a card, not a page card, is
    	// selected.
    	if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<=m_iPageValue[1]){
    		g.drawString(text[m_iTextCount[4]], 146, 82, 1);
    	}
    	
    	
    	// 合成する場合
		if(m_iPrice>=0&&m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<=m_iPageValue[1]){
			if(m_iPowerUpSelect[2]<m_iBreakUp[1]){
	    		if(m_iGodFlagSave==0){
	    			
	    		}
			}else if(m_iPowerUpSelect[2]<m_iBreakUp[0]){
				// Unowned units show the buy graphic (img2[3] frame 3 with img[7] frame 4),
				// pulsing with m_iBAC[0].
				if(m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]]==0){
					
					// Page 0 compares experience with column 1; other pages compare m_iCatFoodSave
					// with it.
					if(m_iPowerUpSelect[3]==0){

						g.drawScaledImage(img2[3], 4-(m_iButtonAnimation[m_iBAC[0]]/2), 367-(m_iButtonAnimation[m_iBAC[0]]/2), 383+m_iButtonAnimation[m_iBAC[0]], 85+m_iButtonAnimation[m_iBAC[0]], 3);
						g.drawScaledImage(img[7], 43-(m_iButtonAnimation[m_iBAC[0]]/2), 378-(m_iButtonAnimation[m_iBAC[0]]/2), 292+m_iButtonAnimation[m_iBAC[0]], 62+m_iButtonAnimation[m_iBAC[0]], 4);
						// A shortfall repeats the button in black at alpha 127 over itself to grey
						// it out. Image color and alpha are then restored for the draws that
						// follow.
						if(m_iExperiencePointSave.get()<m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][1]){
							g.setImageColor(0, 0, 0);
							g.setImageAlpha(127);
							g.drawScaledImage(img2[3], 4-(m_iButtonAnimation[m_iBAC[0]]/2), 367-(m_iButtonAnimation[m_iBAC[0]]/2), 383+m_iButtonAnimation[m_iBAC[0]], 85+m_iButtonAnimation[m_iBAC[0]], 3);
							g.setImageColor(255, 255, 255);
							g.setImageAlpha(255);
						}
							
					}else{
						// Both branches draw the button; only the insufficient one adds the grey
						// overlay.
						if(m_iCatFoodSave.get()>=m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][1]){
							g.drawScaledImage(img2[3], 4-(m_iButtonAnimation[m_iBAC[0]]/2), 367-(m_iButtonAnimation[m_iBAC[0]]/2), 383+m_iButtonAnimation[m_iBAC[0]], 85+m_iButtonAnimation[m_iBAC[0]], 3);
							g.drawScaledImage(img[7], 43-(m_iButtonAnimation[m_iBAC[0]]/2), 378-(m_iButtonAnimation[m_iBAC[0]]/2), 292+m_iButtonAnimation[m_iBAC[0]], 62+m_iButtonAnimation[m_iBAC[0]], 4);
							
						}else{
							g.drawScaledImage(img2[3], 4-(m_iButtonAnimation[m_iBAC[0]]/2), 367-(m_iButtonAnimation[m_iBAC[0]]/2), 383+m_iButtonAnimation[m_iBAC[0]], 85+m_iButtonAnimation[m_iBAC[0]], 3);
							g.drawScaledImage(img[7], 43-(m_iButtonAnimation[m_iBAC[0]]/2), 378-(m_iButtonAnimation[m_iBAC[0]]/2), 292+m_iButtonAnimation[m_iBAC[0]], 62+m_iButtonAnimation[m_iBAC[0]], 4);
							
							g.setImageColor(0, 0, 0);
							g.setImageAlpha(127);

							g.drawScaledImage(img2[3], 4-(m_iButtonAnimation[m_iBAC[0]]/2), 367-(m_iButtonAnimation[m_iBAC[0]]/2), 383+m_iButtonAnimation[m_iBAC[0]], 85+m_iButtonAnimation[m_iBAC[0]], 3);
							
							g.setImageColor(255, 255, 255);
							g.setImageAlpha(255);
						}
					}
					
					// Outside storage mode, a highlight alternates between frames 4 and 5 every
					// two frames over the button.
					if(m_iStoragePowerFlag==0){
						if(m_iCount[3]%4==0||m_iCount[3]%4==1){
							g.drawScaledImage(img2[3], 4, 367, 383, 85, 4);
						}else{
							g.drawScaledImage(img2[3], 4, 367, 383, 85, 5);
						}
					}
					
				}else{
					
					// Level-up allowed while the shown level is below m_iMaxLvSave, or from 11 up
					// to but not including column 18. Example with m_iMaxLvSave 10 and column 18
					// at 30: levels 1-9 and 11-29 show the button, 10 and 30 do not.
					if(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]]+1<m_iMaxLvSave
					   || (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]]+1>=11&&
						   m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]]+1<m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][18])){

						// The width works out to 383 whatever the animation value, so only the
						// position and height follow m_iButtonAnimation[m_iBAC[0]].
						g.drawScaledImage(img[7], 4-(m_iButtonAnimation[m_iBAC[0]]/2), 367-(m_iButtonAnimation[m_iBAC[0]]/2), 383-m_iButtonAnimation[m_iBAC[0]]+m_iButtonAnimation[m_iBAC[0]], 85+m_iButtonAnimation[m_iBAC[0]], 2);
						g.drawScaledImage(img[7], 43-(m_iButtonAnimation[m_iBAC[0]]/2), 378-(m_iButtonAnimation[m_iBAC[0]]/2), 292+m_iButtonAnimation[m_iBAC[0]], 62+m_iButtonAnimation[m_iBAC[0]], 3);

	    				// Greys the button while experience is below the band-multiplied price
	    				// that PowerUpUpdate will charge.
	    				if(m_iExperiencePointSave.get()<m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]]+1)%10+2]
												*((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]]+1)/10+1)){
							g.setImageColor(0, 0, 0);
							g.setImageAlpha(127);

							g.drawScaledImage(img2[3], 4-(m_iButtonAnimation[m_iBAC[0]]/2), 367-(m_iButtonAnimation[m_iBAC[0]]/2), 383+m_iButtonAnimation[m_iBAC[0]], 85+m_iButtonAnimation[m_iBAC[0]], 3);
							
							g.setImageColor(255, 255, 255);
							g.setImageAlpha(255);
	    				}

						if(m_iStoragePowerFlag==0){
							if(m_iCount[3]%4==0||m_iCount[3]%4==1){
								g.drawScaledImage(img2[3], 4, 367, 383, 85, 4);
							}else{
								g.drawScaledImage(img2[3], 4, 367, 383, 85, 5);
							}
						}
					}
				}
				
			}else{
				// First m_iCatLvSave entry: the same allowed range, tested against
				// m_iAbilityData[0][2].
				if(m_iPowerUpSelect[2]-m_iBreakUp[0]==0){
					if(m_iCatLvSave[0]+1<m_iMaxLvSave
					   || m_iCatLvSave[0]+1>=11&&
					   m_iCatLvSave[0]+1<m_iAbilityData[0][2]){
					    
		    			g.drawScaledImage(img[7], 4-(m_iButtonAnimation[m_iBAC[0]]/2), 367-(m_iButtonAnimation[m_iBAC[0]]/2), 383-m_iButtonAnimation[m_iBAC[0]]+m_iButtonAnimation[m_iBAC[0]], 85+m_iButtonAnimation[m_iBAC[0]], 2);
		    			g.drawScaledImage(img[7], 43-(m_iButtonAnimation[m_iBAC[0]]/2), 378-(m_iButtonAnimation[m_iBAC[0]]/2), 292+m_iButtonAnimation[m_iBAC[0]], 62+m_iButtonAnimation[m_iBAC[0]], 3);
    					
		    			// Its price uses m_iCatLvSave[0], the slot that rises together with slot
		    			// 1.
		    			if(m_iExperiencePointSave.get()<m_iCatExperiencePoint[0][(m_iCatLvSave[0]+1)%10]
	    				*((m_iCatLvSave[0]+1)/10+1)){
			    			g.setImageColor(0, 0, 0);
		    				g.setImageAlpha(127);

			    			g.drawScaledImage(img2[3], 4-(m_iButtonAnimation[m_iBAC[0]]/2), 367-(m_iButtonAnimation[m_iBAC[0]]/2), 383+m_iButtonAnimation[m_iBAC[0]], 85+m_iButtonAnimation[m_iBAC[0]], 3);
			    			
		    				g.setImageColor(255, 255, 255);
		    				g.setImageAlpha(255);
		    			}
						
						if(m_iStoragePowerFlag==0){	
			    			if(m_iCount[3]%4==0||m_iCount[3]%4==1){
		                		
			    				g.drawScaledImage(img2[3], 4, 367, 383, 85, 4);
		                	}else{
		                		
			    				g.drawScaledImage(img2[3], 4, 367, 383, 85, 5);
		                	}
						}		
					}

				}else if(m_iPowerUpSelect[2]-m_iBreakUp[0]>=1){
					// Entry 1 has a button only below level 10, and its level sits in
					// m_iCatLvSave[2].
					if(m_iPowerUpSelect[2]-m_iBreakUp[0]==1){
						if(m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1]+1<10){
							
			    			g.drawScaledImage(img[7], 4-(m_iButtonAnimation[m_iBAC[0]]/2), 367-(m_iButtonAnimation[m_iBAC[0]]/2), 383-m_iButtonAnimation[m_iBAC[0]]+m_iButtonAnimation[m_iBAC[0]], 85+m_iButtonAnimation[m_iBAC[0]], 2);
			    			g.drawScaledImage(img[7], 43-(m_iButtonAnimation[m_iBAC[0]]/2), 378-(m_iButtonAnimation[m_iBAC[0]]/2), 292+m_iButtonAnimation[m_iBAC[0]], 62+m_iButtonAnimation[m_iBAC[0]], 3);
	    					
			    			if(m_iExperiencePointSave.get()<m_iCatExperiencePoint[m_iPowerUpSelect[2]-m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1]+1)%10]
			    			*((m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1]+1)/10+1)){
				    			g.setImageColor(0, 0, 0);
			    				g.setImageAlpha(127);

				    			g.drawScaledImage(img2[3], 4-(m_iButtonAnimation[m_iBAC[0]]/2), 367-(m_iButtonAnimation[m_iBAC[0]]/2), 383+m_iButtonAnimation[m_iBAC[0]], 85+m_iButtonAnimation[m_iBAC[0]], 3);

				    			g.setImageColor(255, 255, 255);
			    				g.setImageAlpha(255);
			    			}
	    					
							if(m_iStoragePowerFlag==0){	
				    			if(m_iCount[3]%4==0||m_iCount[3]%4==1){
			                		
				    				g.drawScaledImage(img2[3], 4, 367, 383, 85, 4);
			                	}else{
			                		
				    				g.drawScaledImage(img2[3], 4, 367, 383, 85, 5);
			                	}
							}
						}
						
					}else{
						// Later entries use m_iCatLvSave[index+1] against
						// m_iAbilityData[index][2].
						if(m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1]+1<m_iMaxLvSave
						   || m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1]+1>=11&&
						   m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1]+1<m_iAbilityData[m_iPowerUpSelect[2]-m_iBreakUp[0]][2]){
						    
			    			g.drawScaledImage(img[7], 4-(m_iButtonAnimation[m_iBAC[0]]/2), 367-(m_iButtonAnimation[m_iBAC[0]]/2), 383-m_iButtonAnimation[m_iBAC[0]]+m_iButtonAnimation[m_iBAC[0]], 85+m_iButtonAnimation[m_iBAC[0]], 2);
			    			g.drawScaledImage(img[7], 43-(m_iButtonAnimation[m_iBAC[0]]/2), 378-(m_iButtonAnimation[m_iBAC[0]]/2), 292+m_iButtonAnimation[m_iBAC[0]], 62+m_iButtonAnimation[m_iBAC[0]], 3);
	    					
			    			if(m_iExperiencePointSave.get()<m_iCatExperiencePoint[m_iPowerUpSelect[2]-m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1]+1)%10]
			    			*((m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1]+1)/10+1)){
				    			g.setImageColor(0, 0, 0);
			    				g.setImageAlpha(127);

				    			g.drawScaledImage(img2[3], 4-(m_iButtonAnimation[m_iBAC[0]]/2), 367-(m_iButtonAnimation[m_iBAC[0]]/2), 383+m_iButtonAnimation[m_iBAC[0]], 85+m_iButtonAnimation[m_iBAC[0]], 3);
			    				
				    			g.setImageColor(255, 255, 255);
			    				g.setImageAlpha(255);
			    			}

							if(m_iStoragePowerFlag==0){	
				    			if(m_iCount[3]%4==0||m_iCount[3]%4==1){
				            		
				    				g.drawScaledImage(img2[3], 4, 367, 383, 85, 4);
				            	}else{
		    		                
		    		        	g.drawScaledImage(img2[3], 4, 367, 383, 85, 5);
		                	}
							}
						}
					}
	    		}
				
			}
			
		}
		
		
	    // Shows the yellow, right-aligned text in slot m_iTextCount[5]+1 when a unit is past its
	    // column-18 level, column 20 is not -1 and the shown level is still below column 20.
	    // PowerUpUpdate writes that text with the gap column 20 minus column 18.
	    if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<m_iBreakUp[0]){
			if(m_iPowerUpSelect[2]-m_iBreakUp[1]>=0){
				if(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]]+1>
				   m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][18]){
			        
					if(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][20]!=-1&&
					   m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]]+1<
					   m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][20]){
						g.setColor(255, 234, 0);
						g.drawString(text[m_iTextCount[5]+1], getWidth()-10, 410, 2);
						
					}
				}
			}
		}

		// テキスト
		if(m_iPowerUpSelect[2]>-1&&m_iPowerUpSelect[2]<m_iPageValue[1]+1){
			// Explanation area: the three lines from m_iTextCount[3], each 36 pixels apart. While
			// m_iWarningTime runs, the single warning line in slot m_iTextCount[5] is drawn in
			// yellow instead.
			if(m_iPowerUpSelect[2]<m_iBreakUp[1]){
				if(m_iWarningTime<=0){
					g.setColor(255, 255, 255);
					for(int i2=m_iTextCount[3];i2<m_iTextCount[3]+3;i2++){
						g.drawString(text[i2], getWidth()/2+20, (i2-m_iTextCount[3])*36+470-5, 1);
						
					}
					
				}else{
					// A failed purchase tap sets m_iWarningTime to 50, so the warning stays for 50
					// frames.
					g.setColor(255, 255, 0);
					g.drawString(text[m_iTextCount[5]], getWidth()/2+20, 465, 1);
				}
			}else if(m_iPowerUpSelect[2]<m_iBreakUp[0]){
				if(m_iWarningTime<=0){
					g.setColor(255, 255, 255);
					for(int i2=m_iTextCount[3];i2<m_iTextCount[3]+3;i2++){
						g.drawString(text[i2], getWidth()/2+20, (i2-m_iTextCount[3])*36+470-5, 1);
						
					}
					
				}else{
					g.setColor(255, 255, 0);
					g.drawString(text[m_iTextCount[5]], getWidth()/2+20, 465, 1);
				}
			}else{
				if(m_iWarningTime<=0){
					g.setColor(255, 255, 255);
					for(int i2=m_iTextCount[3];i2<m_iTextCount[3]+3;i2++){
						g.drawString(text[i2], getWidth()/2+20, (i2-m_iTextCount[3])*36+470-5, 1);
						
					}
					
				}else{
					g.setColor(255, 255, 0);
					g.drawString(text[m_iTextCount[5]], getWidth()/2+20, 465, 1);
				}
			}
		}else{
			// Page cards show the three description lines in whatever color the previous draw left
			// set.
			for(int i2=m_iTextCount[3];i2<m_iTextCount[3]+3;i2++){
				g.drawString(text[i2], getWidth()/2+20, (i2-m_iTextCount[3])*36+470-5, 1);
				
			}
		}
		
		
    	// Scroll arrows from img[10], at alpha 127 and only outside storage mode. The left arrow
    	// hides at the first slot (selection 1-m_iPageValue[0]) and the right arrow at the last
    	// (m_iPageValue[1]+m_iPageValue[2]).
    	if(m_iStoragePowerFlag==0){
    		g.setImageAlpha(127);
    		if((m_iPowerUpSelect[2])>1-m_iPageValue[0]){
	    		// Each arrow swings 10 pixels using aMath.sin(m_iCount[4]*30), with m_iCount[4]
	    		// advancing once per frame.
	    		g.drawImage(img[10], (int)(49f+(10f*aMath.sin(m_iCount[4]*30))), 171, 0);
	    	}
	    	if((m_iPowerUpSelect[2])<m_iPageValue[1]+m_iPageValue[2]){
	    		g.setFlipMode(1);
	    		// The right arrow is the left image drawn mirrored with flip mode 1.
	    		g.drawImage(img[10], (int)(849f-(10f*aMath.sin(m_iCount[4]*30)) + m_iRetina4inchX), 171, 0);
	    	}
    	}
    	
    	// Flip mode and image alpha go back to their defaults, which later draws depend on.
    	g.setFlipMode(0);
    	g.setImageAlpha(255);


    	// Counts how often the category in column 13 changes along m_iUnitNumber, starting from
    	// category 0. Example: categories 0,0,1,1,3 count 2. PowerUpUpdate repeats this count to
    	// size its dot hit boxes.
    	int unitCount2=0;
    	int unitTrr2=0;
    	for(int i2=0;i2<arraySize(m_iUnitNumber);i2++){
    		if(m_iUnitNumber[i2]!=-1){
    			if(m_iUnitBuy[m_iUnitNumber[i2]][13]!=unitTrr2){
    				unitTrr2=m_iUnitBuy[m_iUnitNumber[i2]][13];
    				unitCount2++;
    				
    			}
    		}
    	}
    	
    	
    	// Page dots: one img[6] dot per card, 20 pixels apart and centred. trr2 runs from
    	// -m_iPageValue[1] to +m_iPageValue[1] in steps of 2. Example: m_iPageValue[1] 4 puts dots
    	// at -40, -20, 0, 20, 40 around getWidth()/2-6.
    	if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<=m_iPageValue[1]){
    		int trr2=-m_iPageValue[1];
    		int power2=m_iPageValue[1];
    		int correct=0;
    		if(m_iPowerUpSelect[3]!=10){
    			do{
    				// The selected card's dot is opaque white; the rest are black at alpha 200.
    				if(m_iPowerUpSelect[2]==correct){
    					g.setImageColor(255, 255, 255);
						g.setImageAlpha(255);
    					
    				}else{
    					g.setImageColor(0, 0, 0);
						g.setImageAlpha(200);
    					
    				}
    				g.drawImage(img[6], getWidth()/2-6+(trr2*10), 60, 0);
			    	
    				trr2+=2;
			        power2-=1;
			        correct++;
			    }while(power2>=0);
    			
    		}else{
    			// Mode 10 shows one dot per category run, 60 pixels apart.
    			trr2=-unitCount2;
    			power2=unitCount2;
    			correct=0;
    			do{
    				// A dot is lit when the first unit of its run (m_iUnitNumber at
    				// pageJump[correct]) has the current unitCategory.
    				if(unitCategory==m_iUnitBuy[m_iUnitNumber[pageJump[correct]]][13]){
    					g.setImageColor(255, 255, 255);
						g.setImageAlpha(255);
    					
    				}else{
    					g.setImageColor(0, 0, 0);
						g.setImageAlpha(200);
    					
    				}
    				g.drawImage(img[6], getWidth()/2-6+(trr2*30), 60, 0);
			    	
    				trr2+=2;
			        power2-=1;
			        correct++;
			    }while(power2>=0);
    			
    		}
    	}
        
    	g.setImageColor(255, 255, 255);
		g.setImageAlpha(255);


        //================================================================================
        //
        //
        // 戸
        //
        //
        //================================================================================

    	g.drawScaledImage(img2[0], getWidth()/2-572-m_iDoorX, 0, 572, 637, 0);
    	// The door halves sit m_iDoorX away from the centre. PowerUpUpdate animates m_iDoorX from
    	// the m_iDoor1 table for the intro, exit, page and shop transitions.
    	g.drawScaledImage(img2[0], getWidth()/2+m_iDoorX, 0, 572, 637, 1);
    	
    	
    	if(m_iStoragePowerFlag==0){
	    	// ネコ
		    int catY1YY=0;
		    // The cat's y offset comes from one of two animation tables indexed by m_iCount[0],
		    // which PowerUpUpdate counts down to 0. Flag value 2 leaves the offset at 0.
		    if(m_iCatFlag[0]==0){
		    	catY1YY=m_iCatAnimation1[m_iCount[0]];
		    	
		    }else if(m_iCatFlag[0]==1){
		    	catY1YY=m_iCatAnimation2[m_iCount[0]];
		    	
		    }else if(m_iCatFlag[0]==2){
		    	
		    }
		    
		    g.drawScaledImage(img[1], m_iRetina4inchX+659, catY1YY, 355, 355, 0);
	    	
		    // Frame 2 is drawn over the cat on m_iCount[1] values 1, 2, 4 and 5.
		    if(m_iCount[1]==1||m_iCount[1]==2||m_iCount[1]==4||m_iCount[1]==5){
			    g.drawScaledImage(img[1], m_iRetina4inchX+659, catY1YY, 355, 191, 2);
			    
		    }
	    	
    	}
    	
    	
    	//================================================================================
		//
		//
		// メッセージ帯
		//
		//
		//================================================================================
		
		// ウインドウ 上
    	g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);
		// ウインドウ 下
    	g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);
		
		// メッセージ帯 上
    	g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
		// メッセージ帯 下
    	g.setFlipMode(2);
    	// Flip mode 2 turns the top band into the bottom one and is reset right after.
    	g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);
    	g.setFlipMode(0);
    	
    	
    	g.setFlipMode(0);
    	// Title plates slide by m_iMenuNameX; 297 or more means fully out of view. During the
    	// intro slot 0 slides out and slot 1 slides in, and the exit reverses this.
    	if(m_iMenuNameX[0]<297){
	    	if(m_iItemShopFlag==0&&m_iStoragePowerFlag==0){
	    		g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 1);

	    	}else if(m_iStoragePowerFlag>=1){
	    		// Slot 0's plate depends on the shop and storage flags and, in storage mode, on
	    		// nyankogatyaPowerUpFlag and m_iGatyaType.
	    		if(nyankogatyaPowerUpFlag != true){
					g.drawImage(img2[5], 8-m_iMenuNameX[0], 3, 2);
					
				}else{
					if(m_iGatyaType==0){
				    	g.drawImage(img2[5], 8-m_iMenuNameX[0], 3, 1);
				    	
					}else if(m_iGatyaType==1){
				    	g.drawImage(img2[5], 8-m_iMenuNameX[0], 3, 0);
				    	
					}
				}
	    	}else{
	    		
		    	g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 8);
		    	
	    	}
    	}
    	
    	// Slot 1 always shows frame 2 of img[2].
    	if(m_iMenuNameX[1]<297){
	    	g.drawImage(img[2], 8-m_iMenuNameX[1], 3, 2);
	    	
    	}
    	
    	
		// Back button at m_iPushButton[5], pulsing with m_iBAC[5].
		g.drawScaledImage(img[0], m_iPushButton[5][0]-(m_iButtonAnimation[m_iBAC[5]]/2), m_iPushButton[5][1]-(m_iButtonAnimation[m_iBAC[5]]/2), 
						  m_iPushButton[5][2]+m_iButtonAnimation[m_iBAC[5]], m_iPushButton[5][3]+m_iButtonAnimation[m_iBAC[5]], 9);
		
		g.drawScaledImage(img[0], m_iPushButton[5][0]+4-(m_iButtonAnimation[m_iBAC[5]]/2), m_iPushButton[5][1]+17-(m_iButtonAnimation[m_iBAC[5]]/2), 
						  84+m_iButtonAnimation[m_iBAC[5]], 60+m_iButtonAnimation[m_iBAC[5]], 3);
		
    	
    	// Frames 12 and 13 alternate every two frames while m_bFlag[10] is set and no door, page,
    	// shop or fade transition runs. PowerUpUpdate keeps m_bFlag[10] set while the back button
    	// is held.
    	if(!m_bFlag[0]&&!m_bFlag[1]&&!m_bFlag[2]&&!m_bFlag[13]&&!m_bFadeFlag&&m_bFlag[10]){
    		g.drawScaledImage(img[0], 3, 540, 96, 96, (m_iCount[3]%4/2)+12);
    	}
    	
    	
	    g.drawImage(img[5], m_iRetina4inchX+670, 0, 11);
    	g.drawImage(img[5], m_iRetina4inchX+570+50, 17, 10);
    	
    	// Experience readout. While gatyaMillionFlag[1] is set, the stored experiencePointTmp is
    	// shown instead of the live value.
    	int ii=0;
    	if(gatyaMillionFlag[1]!=true){
			ii=m_iExperiencePointSave.get();
    		
    	}else{
    		ii=experiencePointTmp;
    		
    	}
    	int trr=0;
    	// The number is drawn right-aligned at x 924, one 29-pixel digit per pass; the do-while
    	// still shows a single 0.
    	do{
    		g.drawImage(img[5], 924-(trr*29)+m_iRetina4inchX, 6, ii%10);
    		ii/=10;
    		trr++;
    	}while(ii>0);
    	
    	// 拡大縮小アニメーションによるずれ
    	float scaleW=44f*scaleXX-44f;
    	// scaleW and scaleH are the extra size that scaleXX adds. Subtracting half of them from
    	// the position keeps the pulsing icon centred. Example: scaleXX 1.1 adds 4.4 pixels to
    	// width 44 and moves x left by 2.2.
    	float scaleH=45f*scaleXX-45f;
    	float scaleMarkW=(m_iButtonAnimation[m_iBAC[15]]+27)*scaleXX-(m_iButtonAnimation[m_iBAC[15]]+27);
    	float scaleMarkH=(m_iButtonAnimation[m_iBAC[15]]+26)*scaleXX-(m_iButtonAnimation[m_iBAC[15]]+26);
    	// scaleXX moves back and forth between about 0.9 and 1.2 in steps of 0.02. Only the
    	// direction is chosen here; the step is applied further down.
    	if(scaleXX>1.2){
    		_step=-0.02f;
    	}
    	if(scaleXX<0.9){
    		_step=0.02f;
    	}
    	
    	// Outside storage mode the icon and its mark pulse with scaleXX; in storage mode only the
    	// button animation changes the size.
    	if(m_iStoragePowerFlag==0){
	    	g.drawScaledImage(img[0], (int)(633-(m_iButtonAnimation[m_iBAC[15]]/2)+m_iX[2]+m_iRetina4inchX+50-scaleW/2f), (int)(8-(m_iButtonAnimation[m_iBAC[15]]/2)-5-scaleH/2f), 
							  (int)(44f*scaleXX), (int)(45f*scaleXX), 23);
	    	g.drawScaledImage(img[0], (int)(681-(m_iButtonAnimation[m_iBAC[15]]/2)+m_iX[2]+m_iRetina4inchX+40-scaleMarkW/2f+scaleW/2f), (int)(23-(m_iButtonAnimation[m_iBAC[15]]/2)-scaleMarkH/2f+scaleH/2f), 
							  (int)((m_iButtonAnimation[m_iBAC[15]]+27)*scaleXX), (int)((m_iButtonAnimation[m_iBAC[15]]+26)*scaleXX), 18);
	    	
    	}else{
	    	// Storage mode draws the icon without the scaleXX pulse and without the mark.
	    	g.drawScaledImage(img[0], 633-(m_iButtonAnimation[m_iBAC[15]]/2)+m_iRetina4inchX+50, 8-(m_iButtonAnimation[m_iBAC[15]]/2)-5, 
					  		  44+m_iButtonAnimation[m_iBAC[15]], 45+m_iButtonAnimation[m_iBAC[15]], 23);
	    	
    	}
    	
    	g.setFlipMode(2);
	    g.drawImage(img[5], m_iRetina4inchX+670, 585, 11);
    	
    	g.setFlipMode(0);
    	
		
		// アイテムショップ
    	if(m_iItemShopFlagSave>=1&&m_iStoragePowerFlag==0){
	    	
	    	g.drawScaledImage(img[0], 344-(m_iButtonAnimation[m_iBAC[13]]/2)+m_iRetina4inchX, 590-(m_iButtonAnimation[m_iBAC[13]]/2), 
							  247+m_iButtonAnimation[m_iBAC[13]], 48+m_iButtonAnimation[m_iBAC[13]], 22);
	    	
	    	if(m_iItemTimeSaleFlag>=2&&m_iStoragePowerFlag==0){
	    		g.drawScaledImage(img[3], m_iRetina4inchX+154, 574, 205, 65, 8);
	    		
	    		// 残り時間表示
	    		int trrTime=m_iItemTimeSaleSessionTime;
	    		
	    		// Sale countdown. The digit math divides by 60 twice, so the value counts seconds;
	    		// it is clamped to 60..359940 so it reads between 00:01 and 99:59. Example: 5430
	    		// gives hours 1 (digits 0 and 1) and minutes 90/10%6 = 3 and 90%10 = 0, which
	    		// reads 01:30.
	    		if(trrTime>=359940){
					trrTime=359940;
				}
				if(trrTime<=59){
					trrTime=60;
				}
	    		// The two layouts differ only in x positions, chosen by _Ja_And_En_. Digit frames
	    		// start at 57 in img2[4].
	    		if(_Ja_And_En_==0){
	    			// 時 10
	    			g.drawImage(img2[4], m_iRetina4inchX+154+70, 606, trrTime/60/60/10%10+57);
	    			// 時 1
	    			g.drawImage(img2[4], m_iRetina4inchX+154+84, 606, trrTime/60/60%10+57);
	    			// 分 10
	    			g.drawImage(img2[4], m_iRetina4inchX+154+135, 606, trrTime/60/10%6+57);
	    			// 分 1
	    			g.drawImage(img2[4], m_iRetina4inchX+154+149, 606, trrTime/60%10+57);
			    	
	    		}else{
	    			// 時 10
	    			g.drawImage(img2[4], m_iRetina4inchX+154+111, 606, trrTime/60/60/10%10+57);
	    			// 時 1
	    			g.drawImage(img2[4], m_iRetina4inchX+154+125, 606, trrTime/60/60%10+57);
	    			// 分 10
	    			g.drawImage(img2[4], m_iRetina4inchX+154+150, 606, trrTime/60/10%6+57);
	    			// 分 1
	    			g.drawImage(img2[4], m_iRetina4inchX+154+164, 606, trrTime/60%10+57);
			    	
	    		}
	    		
	    	}

	    	// m_iItemShopFlagSave value 1 adds a blinking NEW mark to the shop button.
	    	if(m_iItemShopFlagSave==1){
	    		if(m_iCount[3]%8/4==0){
		    		g.drawScaledImage(imgNew, m_iRetina4inchX+312, 550, 80, 80, 0);
	    		}
			}
    	}
    	
    	
    	// ガチャ
    	float scaleGatyaW=55f*scaleXX-55f;
    	float scaleGatyaH=42f*scaleXX-42f;
    	// The m_iBAC[14] icon also pulses with scaleXX, kept centred with scaleGatyaW and
    	// scaleGatyaH.
    	g.drawScaledImage(img[0], (int)(688-(m_iButtonAnimation[m_iBAC[14]]/2)+m_iX[2]+m_iRetina4inchX-scaleGatyaW/2f), (int)(593-(m_iButtonAnimation[m_iBAC[14]]/2)-scaleGatyaH/2f), 
						  (int)((m_iButtonAnimation[m_iBAC[14]]+55)*scaleXX), (int)((m_iButtonAnimation[m_iBAC[14]]+42)*scaleXX), 21);
    	
    	if(m_iCatFoodFlagSave>=1){
			g.drawScaledImage(img[0], (int)(733-(m_iButtonAnimation[m_iBAC[14]]/2)+m_iX[2]+m_iRetina4inchX-scaleMarkW/2f+scaleGatyaW/2f), (int)(610-(m_iButtonAnimation[m_iBAC[14]]/2)-scaleMarkH/2f+scaleGatyaH/2f), 
							  (int)((m_iButtonAnimation[m_iBAC[14]]+27)*scaleXX), (int)((m_iButtonAnimation[m_iBAC[14]]+26)*scaleXX), 18);
			// scaleXX advances only here, so both icons stop pulsing while m_iCatFoodFlagSave is
			// 0.
			scaleXX+=_step;
			
		}
    	g.drawImage(img[0], m_iRetina4inchX+610, 607, 24);

    	// m_iCatFoodSave readout, drawn with the same right-to-left digit loop at y 592.
    	ii=m_iCatFoodSave.get();
    	trr=0;
    	do{
    		g.drawImage(img[5], 924-(trr*29)+m_iRetina4inchX, 592, ii%10);
    		ii/=10;
    		trr++;
    	}while(ii>0);
		
    }


	/**
	 * Advances the screen by one frame: storage-mode popups, inertia and snapping, dot and drag
	 * input, selection and text refresh, windowed loading, the m_iBAC actions, transitions and
	 * card sizes. It returns false when it hands over to a popup, another screen, the tutorial or
	 * a network or purchase flow, usually after calling onDraw(). It returns true when the screen
	 * keeps running.
	 */
	boolean PowerUpUpdate() {
		int i, j, k;

		// In storage mode (m_iStoragePowerFlag 1 or more) the first queued entry of the 64-slot
		// powerUpPpopUp arrays becomes the active popup and its slot is cleared, so one popup
		// opens per frame.
		if (!m_bFlag[1] && m_iStoragePowerFlag >= 1) // 警告視窗
		{
			for (i = 0; i < 64; i++) {
				if (powerUpPpopUpFlag[i]) {
					m_bPopUpFlag = true;
					m_iPopUpNumber = powerUpPpopUpNumber[i];
					m_iPopUpType = powerUpPpopUpType[i];
					powerUpPpopUpFlag[i] = false;
					powerUpPpopUpType[i] = 0;
					powerUpPpopUpNumber[i] = 0;
					break;
				}
			}
			// While a popup is open, nothing else in this frame runs.
			if (m_bPopUpFlag) {
				return false;
			}
			// With the queue empty, the screen waits 30 frames and then starts the exit transition
			// by setting m_bFlag[1].
			m_iStoragePowerWaitTime++;
			if (m_iStoragePowerWaitTime >= 30) {
				m_bFlag[1] = true;
				settleFlag = false;
				m_iStoragePowerWaitTime = 0;
			}
		}

		int count = 0;
		int type = 0;
		boolean isHaveBonus = false;
		// Inertia: the strip moves by m_iSpeed[0] and the speed decays by 10% each frame, until
		// the snapping code below zeroes it.
		m_iX[0] += m_iSpeed[0];
		m_iX[1] -= m_iSpeed[0];
		m_iSpeed[0] *= 0.9;

		// Clamps the strip. With m_iIntervalX 200, as PowerUpinit sets it, the right end is
		// 100-200-20 = -120 and the left end is -(200*slot count+80). m_iX[0] therefore stays
		// negative and the % arithmetic below works on negative remainders. Hitting either end
		// stops the motion.
		if (m_iX[0] >= m_iIntervalX / 2 - m_iIntervalX - 20) {
			m_iX[0] = m_iIntervalX / 2 - m_iIntervalX - 20;
			m_iX[1] = m_iIntervalX * 100;
			m_iSpeed[0] = 0;
		} else if (m_iX[0] < -(m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2]) + m_iIntervalX
				/ 2 - 20)) {
			m_iX[0] = -(m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2]) + m_iIntervalX / 2 - 20);
			m_iSpeed[0] = 0;
			m_iX[1] = (m_iIntervalX) * 100;
		}

		// Same category-run count as in PowerUpDraw; it sizes the dot hit boxes in mode 10.
		for (i = 0; i < arraySize(m_iUnitNumber); i++) {
			if (m_iUnitNumber[i] != -1) {
				if (m_iUnitBuy[m_iUnitNumber[i]][13] != type) {
					type = m_iUnitBuy[m_iUnitNumber[i]][13];
					count++;
				}
			}
		}

		// isHaveBonus is true while any m_iBAC counter is running, and it blocks dot taps until
		// that action finishes.
		for (i = 0; i < arraySize(m_iBAC); i++) {
			if (m_iBAC[i] >= 1) {
				isHaveBonus = true;
			}
		}

		// Page-dot input, accepted only when the screen is idle on a card and outside storage
		// mode. Otherwise m_bFlag[5] is cleared at the end of this block.
		if (m_iStoragePowerFlag == 0 && m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1] && !m_bFlag[0]
				&& !m_bFlag[1] && !m_bFlag[9] && !m_bFlag[11] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1]
				&& !m_bFadeFlag && !m_bChangeOverFlag && !isHaveBonus) {
			if (m_iPowerUpSelect[3] != 10) {
				for (i = -m_iPageValue[1], j = m_iPageValue[1], k = 0; j >= 0; i += 2, j--, k++) {
					// A press inside a dot's box arms m_bFlag[5]. The boxes step 20 pixels (i
					// moves by 2, times 10) to match the dots drawn by PowerUpDraw.
					if (isTouchDown() && SquareCollision(getWidth() / 2 - 6 + i * 10 - 4, 56, 20, 88))// 中間標記按下事件
					{
						m_bFlag[5] = true;
					}
					// While armed, holding or releasing over a dot jumps straight to its card;
					// lifting the finger elsewhere disarms.
					if (m_bFlag[5])// 中間標記按住事件
					{
						if ((isTouch() || isTouchUp())
								&& SquareCollision(getWidth() / 2 - 6 + i * 10 - 4, 54, 20, 88))// 中間標記放開事件
						{
							// Jumping to card k sets m_iX[0] so that slot k+m_iPageValue[0] is
							// centred, with no inertia. The click plays only when the target
							// differs from the current card.
							if (m_iPowerUpSelect[2] != k) {
								m_iSpeed[0] = 0;
								m_iX[0] = -((k + m_iPageValue[0]) * m_iIntervalX);
								m_iX[1] = m_iIntervalX * 100;
								aSound.getInstance().play(10);
							}
							// Only the first dot under the finger is handled.
							break;
						} else if (!isTouch() && !isTouchUp())
							m_bFlag[5] = false;
					}
				}
			} else {
				// Mode 10 dots are 60-pixel boxes, one per category run.
				for (i = -count, j = count, k = 0; j >= 0; i += 2, j--, k++) {
					if (isTouchDown() && SquareCollision(getWidth() / 2 - 6 + i * 30 - 4 - 20, 54, 60, 88)) // 中間標記按下事件
					{
						m_bFlag[5] = true;
					}
					if (m_bFlag[5])// 中間標記按住事件
					{
						if ((isTouch() || isTouchUp())
								&& SquareCollision(getWidth() / 2 - 6 + i * 30 - 4 - 20, 54, 60, 88))// 中間標記放開事件
						{
							// A mode-10 dot jumps to the first unit of its run, pageJump[k],
							// unless the current unit already has that category.
							if (unitCategory != m_iUnitBuy[m_iUnitNumber[pageJump[k]]][13]) {
								m_iSpeed[0] = 0;
								m_iX[0] = -((pageJump[k] + m_iPageValue[0]) * m_iIntervalX);
								m_iX[1] = m_iIntervalX * 100;
								aSound.getInstance().play(10);
							}
							break;
						} else if (!isTouch() && !isTouchUp())
							m_bFlag[5] = false;
					}
				}
			}
		} else
			m_bFlag[5] = false;

		// Drag scrolling, outside storage mode and only while no dot press is in progress.
		if (m_iStoragePowerFlag == 0 && !m_bFlag[5])
			/** 翻頁一 */
			if (isTouch() && m_iStoragePowerFlag == 0 && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[11] && !m_bFlag[13]
					&& !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bChangeOverFlag && m_iBAC[1] == 0 && !m_bFadeFlag
					&& m_iBAC[0] == 0) {
				// A touch that stays within 10 pixels of where it started is treated as a tap and
				// does not scroll. Once it leaves that band, m_bCorrection latches for the rest of
				// the touch.
				if (getTouchX() - getTouchDownX() > -10 && getTouchX() - getTouchDownX() < 10 && !m_bCorrection) {
					m_iSpeed[0] = 0;
				} else {
					m_bCorrection = true;
				}

				if (m_bCorrection) {
					// The speed becomes the finger's movement since the previous frame, so the
					// strip follows the finger.
					m_iSpeed[0] = (getTouchX() - getTouchPreviousX());

					if (m_iSpeed[0] != 0) {
						// m_bFlag[9] marks a drag in progress. Tap handlers require it to be
						// clear, and starting a drag also cancels any warning text.
						if (!m_bFlag[9]) {
							m_bFlag[9] = true; // 是否觸摸點與之前不同
							m_iWarningTime = 0;
						}
					}
				}
			} else {
				// With the finger up the tap band resets, and a slow strip snaps to the nearest
				// card.
				m_bCorrection = false;
				/** 翻頁二 */
				if (m_iSpeed[0] >= 0 && m_iSpeed[0] < 8 || (m_iSpeed[0] > -8 && m_iSpeed[0] <= 0)) {
					// Snapping starts once the speed is between -8 and 8: the speed is zeroed and
					// m_iX[0] eases toward a multiple of m_iIntervalX.
					m_iSpeed[0] = 0;
					if (m_iX[0] % m_iIntervalX != 0) {
						// The remainder r = m_iX[0] % m_iIntervalX lies in (-m_iIntervalX, 0].
						// Past half a card the strip moves left by (r+m_iIntervalX+4)/4 per frame.
						// Example with 200: -350 gives r -150 and moves 13 to -363. The +4 keeps
						// the last steps at 1 pixel, so the strip lands exactly.
						if (-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2) {
							m_iX[0] -= ((m_iX[0] % m_iIntervalX) + m_iIntervalX + 4) / 4;
							if (((((m_iX[0] % m_iIntervalX) + m_iIntervalX + 4) / 4)) == 0)
								m_iX[0] = (m_iX[0] / m_iIntervalX - 1) * m_iIntervalX;
						} else if (-m_iX[0] % m_iIntervalX < m_iIntervalX / 2) {
							// Otherwise it moves right by (4-r)/4 pixels, since (r-4)/4 truncates
							// toward zero. Example: r -50 moves 13, and r -1 moves the last pixel.
							m_iX[0] -= (m_iX[0] % m_iIntervalX - 4) / 4;
							if (((m_iX[0] % m_iIntervalX - 4) / 4) == 0)
								m_iX[0] = m_iX[0] / m_iIntervalX * m_iIntervalX;
						}
					}
				}
				// m_bFlag[9] survives the frame of the touch-up, so the release that ends a drag
				// is not taken as a tap by the handlers below. It is cleared on the next frame.
				if (!isTouchUp())
					m_bFlag[9] = false;
			}

		if (!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag
				&& m_iBAC[0] == 0) {
			// Tick sound while scrolling. Moving left compares the truncated index
			// -(m_iX[0]/m_iIntervalX) with m_iPowerUpSelect[0]; moving right compares the floored
			// index with m_iPowerUpSelect[1]. Both still hold last frame's values, so a tick plays
			// on the frame a card boundary is crossed.
			if (m_iSpeed[0] < 0) {
				if (m_iPowerUpSelect[0] != -(m_iX[0] / m_iIntervalX))
					aSound.getInstance().play(10);
				m_bSndPushFlag[3] = false;
			} else if (m_iSpeed[0] > 0) {
				if (m_iPowerUpSelect[1] != ((m_iIntervalX * 100) + m_iX[0]) / m_iIntervalX)
					aSound.getInstance().play(10);
				m_bSndPushFlag[3] = false;
			} else if (m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bSndPushFlag[3]) {
				// Coming to rest plays one more tick, and m_bSndPushFlag[3] keeps it to one tick
				// per stop.
				aSound.getInstance().play(10);
				m_bSndPushFlag[3] = true;
			}
		}

		/** 翻頁三 */
		{
			// m_iPowerUpSelect[0] truncates toward zero, while m_iPowerUpSelect[1] adds 100 cards
			// before dividing and so floors instead. Example with 200 and m_iX[0] -250: [0] = 1
			// and [1] = 19750/200 = 98.
			if (m_iPowerUpSelect[0] != -(m_iX[0] / m_iIntervalX)) {
				m_iPowerUpSelect[0] = -(m_iX[0] / m_iIntervalX);
			}
			// Updating both here, after the sound checks, is what lets those checks detect the
			// crossing on this frame.
			if (m_iPowerUpSelect[1] != ((m_iIntervalX * 100) + m_iX[0]) / m_iIntervalX) {
				m_iPowerUpSelect[1] = ((m_iIntervalX * 100) + m_iX[0]) / m_iIntervalX;
			}

			// textload
			if (backLoadFlag) {
				int a = 0;
				if (m_iPowerUpSelect[3] == 1) {
					a = 1;
				}
				// a counts the name slots in use: filled m_iUnitNumber positions among the first
				// 140 that MyApplication.isUnitDelete does not exclude, plus slot 0 on page 1,
				// plus the m_sCat_Explanation entries on page 0.
				for (i = 0; i < 140; i++) {
					if (!MyApplication.isUnitDelete(i + 1) && m_iUnitNumber[i] != -1) {
						a++;
					}
				}
				if (m_iPowerUpSelect[3] == 0) {
					a += arraySize(m_sCat_Explanation);
				}
				// These releases and the loads go through SaveData.getInstance(), while the
				// binding below uses the fields directly.
				for (i = 0; i < a; i++) {
					if (i < SaveData.getInstance().m_iPowerUpSelect[2] - 4 || i > SaveData.getInstance().m_iPowerUpSelect[2] + 4)
						if (text[i].isCreated()) {
							text[i].release();
						}
				}
				// Icons for cards 0..m_iPageValue[1] live in img[11] and up.
				for (i = 0; i < SaveData.getInstance().m_iPageValue[1] + 1; i++) {
					if (i < SaveData.getInstance().m_iPowerUpSelect[2] - 4 || i > SaveData.getInstance().m_iPowerUpSelect[2] + 4) {
						if (SaveData.getInstance().img[i + 11].isCreated())
							SaveData.getInstance().img[i + 11].release();
					}
				}
				backLoadFlag = false;
			}

			// Each frame calls bindTexture on the name texts and icons whose _load_state is 1. The
			// loader below only prepares them with setTextToMemory and loadToMemory, and draw code
			// uses an entry only once isCreated is true.
			int a = 0;
			if (SaveData.getInstance().m_iPowerUpSelect[3] == 1) {
				a = 1;
			}
			for (i = 0; i < 140; i++) {
				if (!MyApplication.isUnitDelete(i + 1) && m_iUnitNumber[i] != -1) {
					a++;
				}
			}
			if (m_iPowerUpSelect[3] == 0) {
				a += arraySize(m_sCat_Explanation);
			}
			// Same slot count as above, computed again for the binding pass.
			for (i = 0; i < a; i++) {
				if (text[i]._load_state == 1)
					text[i].bindTexture();
			}
			// Icons are checked for cards 0..m_iPageValue[1].
			for (i = 0; i < m_iPageValue[1] + 1; i++) {
				if (img[i + 11]._load_state == 1) {
					img[i + 11].bindTexture();
				}
			}

			// The selection rounds to the nearest card: past half an interval, the card to the
			// right of m_iPowerUpSelect[0] counts.
			if (-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2) {
				// Texts that depend on the selection are rebuilt only on the frame it changes, not
				// every frame.
				if (m_iPowerUpSelect[0] + 1 - m_iPageValue[0] != m_iPowerUpSelect[2]) {
					m_iPowerUpSelect[2] = m_iPowerUpSelect[0] + 1 - m_iPageValue[0];

					// For a unit card, slot m_iTextCount[5]+1 gets the m_sWarning2[33] message
					// around column 20 minus column 18, the text PowerUpDraw shows for units past
					// column 18.
					if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] < m_iBreakUp[0]
							&& m_iPowerUpSelect[2] - m_iBreakUp[1] >= 0 && m_iUnitNumber[m_iPowerUpSelect[2]
							- m_iBreakUp[1]] >= 0) {
						text[m_iTextCount[5] + 1].setText(aString.format(
								"%s%d%s",
								m_sWarning2[33][0],
								(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] - m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][18]), m_sWarning2[33][1]), "FONT_SYSTEM_BOLD", 26, 2);

					}

					// Cards take one of three explanation sets. Page cards take a page description
					// instead.
					if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {

						if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
							for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
								text[i].setText(m_sGod_Explanation[i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							}
							text[m_iTextCount[4]].setText(m_sPageName[7], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
							// Units use the m_sUnit_Explanation set for their m_iClassChangeSave
							// form, 0, 1 or 2.
							for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
								if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
									if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
										text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD",
												30, 1);
									} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
										text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD",
												30, 1);
									} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
										text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD",
												30, 1);
									}
								}
							}
							// Page titles: pages 0, 1, 2, 3 and 4 read m_sPageName 0, 5, 9, 10 and
							// 11, and other pages get an empty title. Mode 10 sets its title from
							// unitCategory further below instead.
							if (m_iPowerUpSelect[3] != 10) {
								if (m_iPowerUpSelect[3] == 0)
									text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[3] == 1)
									text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[3] == 2)
									text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[3] == 3)
									text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[3] == 4)
									text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
								else
									text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
							}
						} else {
							// m_iCatLvSave entries use m_sCat_Explanation.
							for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
								text[i].setText(m_sCat_Explanation[m_iPowerUpSelect[2] - m_iBreakUp[0]][i
										- m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							}
							// Their titles group the entries: 0-2 use m_sPageName[1], 3-4 use [2],
							// 5 uses [3] and the rest use [4].
							if (m_iPowerUpSelect[3] != 10) {
								if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 0
										&& m_iPowerUpSelect[2] - m_iBreakUp[0] <= 2)
									text[m_iTextCount[4]].setText(m_sPageName[1], "FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 3
										&& m_iPowerUpSelect[2] - m_iBreakUp[0] <= 4)
									text[m_iTextCount[4]].setText(m_sPageName[2], "FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 5)
									text[m_iTextCount[4]].setText(m_sPageName[3], "FONT_SYSTEM_BOLD", 30, 1);
								else
									text[m_iTextCount[4]].setText(m_sPageName[4], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}

					} else {
						// Page cards on page 0 show their page's description: index -1 and
						// m_iPageValue[1]+1 read m_sCategory_Explanation[m_iPageNumber[0]-1], -2
						// and +2 read [m_iPageNumber[1]], and so on up to -5 and +5.
						if (m_iPowerUpSelect[3] == 0) {
							for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
								// The description has three lines, taken from index 0 of the set.
								if (m_iPowerUpSelect[2] == -1)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[0] - 1]
											[i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] == -2)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i - m_iTextCount[3]],
											"FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] == -3)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i - m_iTextCount[3]],
											"FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] == -4)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i - m_iTextCount[3]],
											"FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] == -5)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i - m_iTextCount[3]],
											"FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 1)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[0] - 1]
											[i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 2)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i - m_iTextCount[3]],
											"FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 3)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i - m_iTextCount[3]],
											"FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 4)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i - m_iTextCount[3]],
											"FONT_SYSTEM_BOLD", 30, 1);
								else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 5)
									text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i - m_iTextCount[3]],
											"FONT_SYSTEM_BOLD", 30, 1);
							}
						} else {
							// Page cards on the other pages always show description set 1.
							for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
								text[i].setText(m_sCategory_Explanation[1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD",
										30, 1);
							}
						}
					}
				}
			} else if (m_iPowerUpSelect[0] - m_iPageValue[0] != m_iPowerUpSelect[2]) {
				// Within the left half of an interval the selected card is m_iPowerUpSelect[0]
				// itself; the rebuild below repeats the one above for this case.
				m_iPowerUpSelect[2] = m_iPowerUpSelect[0] - m_iPageValue[0];

				if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] < m_iBreakUp[0]
						&& m_iPowerUpSelect[2] - m_iBreakUp[1] >= 0
						&& m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]] >= 0) {
					text[m_iTextCount[5] + 1]
							.setText(
									aString.format(
											"%s%d%s",
											m_sWarning2[33][0],
											(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] - m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
													- m_iBreakUp[1]]][18]), m_sWarning2[33][1]), "FONT_SYSTEM_BOLD",
											26, 2);
				}

				if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {

					if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
						for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							text[i].setText(m_sGod_Explanation[i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
						text[m_iTextCount[4]].setText(m_sPageName[7], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
						for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
								if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								}
							}
						}
						if (m_iPowerUpSelect[3] != 10) {
							if (m_iPowerUpSelect[3] == 0)
								text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[3] == 1)
								text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[3] == 2)
								text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[3] == 3)
								text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[3] == 4)
								text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
							else
								text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
						}
					} else {
						for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							text[i].setText(
									m_sCat_Explanation[m_iPowerUpSelect[2] - m_iBreakUp[0]][i - m_iTextCount[3] + 1],
									"FONT_SYSTEM_BOLD", 30, 1);
						}
						if (m_iPowerUpSelect[3] != 10) {
							if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 0
									&& m_iPowerUpSelect[2] - m_iBreakUp[0] <= 2)
								text[m_iTextCount[4]].setText(m_sPageName[1], "FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 3
									&& m_iPowerUpSelect[2] - m_iBreakUp[0] <= 4)
								text[m_iTextCount[4]].setText(m_sPageName[2], "FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 5)
								text[m_iTextCount[4]].setText(m_sPageName[3], "FONT_SYSTEM_BOLD", 30, 1);
							else
								text[m_iTextCount[4]].setText(m_sPageName[4], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}

				} else {
					if (m_iPowerUpSelect[3] == 0) {
						for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							if (m_iPowerUpSelect[2] == -1)
								text[i].setText(
										m_sCategory_Explanation[m_iPageNumber[0] - 1][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] == -2)
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] == -3)
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] == -4)
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] == -5)
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 1)
								text[i].setText(
										m_sCategory_Explanation[m_iPageNumber[0] - 1][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 2)
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 3)
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 4)
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
							else if (m_iPowerUpSelect[2] - m_iPageValue[1] == 5)
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i - m_iTextCount[3]],
										"FONT_SYSTEM_BOLD", 30, 1);
						}
					} else {
						for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							text[i].setText(m_sCategory_Explanation[1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
				}
			}

			// Mode 10 lists every category, so the title follows the category of the selected
			// unit.
			if (m_iPowerUpSelect[3] == 10 && m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
				// unitCategory caches that category, so the title is re-rendered only when it
				// changes.
				if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]]][13] != unitCategory) {
					unitCategory = m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]]][13];
					if (unitCategory == 0)
						text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
					else if (unitCategory == 1)
						text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
					else if (unitCategory == 2)
						text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
					else if (unitCategory == 3)
						text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
					else if (unitCategory == 4)
						text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
					else
						text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
				}
			}

			// Windowed loading. When the selection moves and no load is marked running, entries
			// within five cards of the new selection are prepared into memory. Only entries not
			// yet created are loaded.
			if (!backLoadThread && backLoad != m_iPowerUpSelect[2]) {
				backLoadThread = true;
				backLoad = m_iPowerUpSelect[2];
				// Loading runs only while m_iTitleSelect is 7 and backLoadStop is clear. Otherwise
				// backLoadThread stays true, and no further loading starts until PowerUpinit
				// resets it.
				if (SaveData.getInstance().m_iTitleSelect == 7 && !SaveData.getInstance().backLoadStop) {
					a = 0;
					// Text slots follow PowerUpinit's order: slot 0 for the special card on page
					// 1, then one slot per listed unit, then the m_sCat_Explanation entries on
					// page 0.
					if (SaveData.getInstance().m_iPowerUpSelect[3] == 1) {
						if (a >= SaveData.getInstance().backLoad - 5 && a <= SaveData.getInstance().backLoad + 5) {
							if (!SaveData.getInstance().text[a].isCreated()) {
								SaveData.getInstance().text[a].setTextToMemory(SaveData.getInstance().m_sGod_Explanation[0],
										"FONT_SYSTEM_BOLD", 30, 1);
							}
						}
						a = 1;
					}
					// a advances for every listed unit, loaded or not, so slot numbers stay
					// aligned with card indexes.
					for (i = 0; i < 140; i++) {
						if (!MyApplication.isUnitDelete(i + 1) && SaveData.getInstance().m_iUnitNumber[i] != -1) {
							if (a >= SaveData.getInstance().backLoad - 5 && a <= SaveData.getInstance().backLoad + 5) {
								if (!SaveData.getInstance().text[a].isCreated()) {
									if (SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 0) {
										SaveData.getInstance().text[a].setTextToMemory(
												SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][0][0],
												"FONT_SYSTEM_BOLD", 30, 1);
									} else if (SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 1) {
										SaveData.getInstance().text[a].setTextToMemory(
												SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][1][0],
												"FONT_SYSTEM_BOLD", 30, 1);
									} else if (SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 2) {
										SaveData.getInstance().text[a].setTextToMemory(
												SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][2][0],
												"FONT_SYSTEM_BOLD", 30, 1);
									}
								}
							}
							a++;
						}
					}
					// On page 0 the m_sCat_Explanation names follow the units.
					if (SaveData.getInstance().m_iPowerUpSelect[3] == 0) {
						for (i = a; i < arraySize(SaveData.getInstance().m_sCat_Explanation) + a; i++) {
							if (!MyApplication.isUnitDelete(i - a + 1) && !SaveData.getInstance().text[i].isCreated()
									&& i >= SaveData.getInstance().backLoad - 5 && i <= SaveData.getInstance().backLoad + 5) {
								SaveData.getInstance().text[i].setTextToMemory(
										SaveData.getInstance().m_sCat_Explanation[i - a][0], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
					}

					// Icons go to img[card+11], loaded only within five cards of backLoad.
					for (i = 0; i < SaveData.getInstance().m_iPageValue[1] + 1; i++) {
						if (i >= SaveData.getInstance().backLoad - 5 && i <= SaveData.getInstance().backLoad + 5) {
							// The special card uses file index 0. Units use the file for their
							// m_iClassChangeSave form.
							if (i < SaveData.getInstance().m_iBreakUp[1]) {
								if (!SaveData.getInstance().img[i + 11].isCreated()) {
									SaveData.getInstance().img[i + 11].loadToMemory(
											aUtilityBase.localize(aString.format("udi%03d_g.png", 0)),
											aUtilityBase.localize(aString.format("udi%03d_g.imgcut", 0)));
								}
							} else if (i < SaveData.getInstance().m_iBreakUp[0]) {
								if (!SaveData.getInstance().img[i + 11].isCreated()) {
									if (SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i
											- SaveData.getInstance().m_iBreakUp[1]]] == 0) {
										SaveData.getInstance().img[i + 11].loadToMemory(
												aUtilityBase.localize(aString.format("udi%03d_f.png",
														SaveData.getInstance().m_iUnitNumber[i - SaveData.getInstance().m_iBreakUp[1]])),
												aUtilityBase.localize(aString.format("udi%03d_f.imgcut",
														SaveData.getInstance().m_iUnitNumber[i - SaveData.getInstance().m_iBreakUp[1]])));
									} else if (SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i
											- SaveData.getInstance().m_iBreakUp[1]]] == 1) {
										SaveData.getInstance().img[i + 11].loadToMemory(
												aUtilityBase.localize(aString.format("udi%03d_c.png",
														SaveData.getInstance().m_iUnitNumber[i - SaveData.getInstance().m_iBreakUp[1]])),
												aUtilityBase.localize(aString.format("udi%03d_c.imgcut",
														SaveData.getInstance().m_iUnitNumber[i - SaveData.getInstance().m_iBreakUp[1]])));
									} else if (SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i
											- SaveData.getInstance().m_iBreakUp[1]]] == 2) {
										SaveData.getInstance().img[i + 11].loadToMemory(
												aUtilityBase.localize(aString.format("udi%03d_s.png",
														SaveData.getInstance().m_iUnitNumber[i - SaveData.getInstance().m_iBreakUp[1]])),
												aUtilityBase.localize(aString.format("udi%03d_s.imgcut",
														SaveData.getInstance().m_iUnitNumber[i - SaveData.getInstance().m_iBreakUp[1]])));
									}
								}
							} else {
								// The m_iCatLvSave entries use one of two localized file name
								// patterns, chosen by the same allowed-level test that shows their
								// action button; entry 1 tests level 10 on slot 2 instead.
								if (i - SaveData.getInstance().m_iBreakUp[0] == 0
										&& (SaveData.getInstance().m_iCatLvSave[0] + 1 < SaveData.getInstance().m_iMaxLvSave || (SaveData
												.getInstance().m_iCatLvSave[0] + 1 >= 11 && SaveData.getInstance().m_iCatLvSave[0] + 1 < SaveData
												.getInstance().m_iAbilityData[0][2]))) {
									if (!SaveData.getInstance().img[i + 11].isCreated()) {
										SaveData.getInstance().img[i + 11].loadToMemory(
												aUtilityBase.localize(aString.format("udi%03d_s_%s.png",
														i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))),
												aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut",
														i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))));
									}
								} else if (i - SaveData.getInstance().m_iBreakUp[0] == 0) {
									if (!SaveData.getInstance().img[i + 11].isCreated()) {
										SaveData.getInstance().img[i + 11].loadToMemory(
												aUtilityBase.localize(aString.format("udi%03d_sg_%s.png",
														i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))),
												aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut",
														i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))));
									}
								} else if (i - SaveData.getInstance().m_iBreakUp[0] == 1
										&& (SaveData.getInstance().m_iCatLvSave[2] + 1 < 10 || (SaveData.getInstance().m_iCatLvSave[2] + 1 >= 11 && SaveData
												.getInstance().m_iCatLvSave[2] + 1 < SaveData.getInstance().m_iAbilityData[1][2]))) {
									if (!SaveData.getInstance().img[i + 11].isCreated()) {
										SaveData.getInstance().img[i + 11].loadToMemory(
												aUtilityBase.localize(aString.format("udi%03d_s_%s.png",
														i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))),
												aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut",
														i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))));
									}
								} else if (i - SaveData.getInstance().m_iBreakUp[0] == 1) {
									if (!SaveData.getInstance().img[i + 11].isCreated()) {
										SaveData.getInstance().img[i + 11].loadToMemory(
												aUtilityBase.localize(aString.format("udi%03d_sg_%s.png",
														i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))),
												aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut",
														i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))));
									}
								} else {
									// Later entries take the second pattern when capped by the
									// same rule PowerUpDraw uses for the frame-52 badge.
									if (SaveData.getInstance().m_iCatLvSave[i - SaveData.getInstance().m_iBreakUp[0] + 1] + 1 >= SaveData
											.getInstance().m_iMaxLvSave
											&& (SaveData.getInstance().m_iCatLvSave[i - SaveData.getInstance().m_iBreakUp[0] + 1] + 1 < 11 || SaveData
													.getInstance().m_iCatLvSave[i - SaveData.getInstance().m_iBreakUp[0] + 1] + 1 >= SaveData
													.getInstance().m_iAbilityData[i - SaveData.getInstance().m_iBreakUp[0]][2])) {
										if (!SaveData.getInstance().img[i + 11].isCreated()) {
											SaveData.getInstance().img[i + 11].loadToMemory(
													aUtilityBase.localize(aString.format("udi%03d_sg_%s.png",
															i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))),
													aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut",
															i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									} else {
										if (!SaveData.getInstance().img[i + 11].isCreated()) {
											SaveData.getInstance().img[i + 11].loadToMemory(
													aUtilityBase.localize(aString.format("udi%03d_s_%s.png",
															i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))),
													aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut",
															i - SaveData.getInstance().m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									}
								}
							}
						}
					}
					// Setting backLoadFlag makes the next frame release entries outside the
					// window. Clearing backLoadThread lets the next selection change load again,
					// since all of the loading above runs within this call.
					SaveData.getInstance().backLoadFlag = true;
					SaveData.getInstance().backLoadThread = false;
				}
			}

		} // end

		// The white flash fades by 10 per frame, so 255 reaches 0 after 26 frames.
		m_iCount[5] -= 10;
		if (m_iCount[5] <= 0) {
			m_iCount[5] = 0;
		}

		// Button-animation actions, skipped during drags, dot presses, door, page, shop or fade
		// transitions and change-overs. A tap only starts an m_iBAC counter. Each frame the first
		// running counter, in the order 0, 1, 2, 5, 13, 14, 15, advances, and when it passes the
		// last index of m_iButtonAnimation it resets to 0 and its action runs.
		if (!m_bFlag[5] && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bFlag[9] && !m_bPageFlag[0]
				&& !m_bPageFlag[1] && !m_bFadeFlag && !m_bChangeOverFlag) {
			// m_iBAC[0] buys or levels the selected card. Funds are checked again here, so the tap
			// handler can start the animation even when funds are short; the shortfall then opens
			// a popup.
			if (m_iBAC[0] >= 1) {
				m_iBAC[0]++;
				if (m_iBAC[0] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[0] = 0;
					// The action applies only to a card selection; on a page card it does nothing.
					if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
						if (m_iPowerUpSelect[2] < m_iBreakUp[1])// 神龕
						{
							// The special card is priced by m_iGodMoney. Without enough
							// experience, popup 60000 with ShowState 2 opens when
							// isShowNotGold_stage and both isShowIAP flags are set; otherwise
							// popup 99 opens.
							if (m_iExperiencePointSave.get() < m_iGodMoney) {
								onDraw();

								m_bPopUpFlag = true;
								if (isShowNotGold_stage && isShowIAPALL_telecom3 && isShowIAP_telecom3) {
									m_iPopUpType = 60000;//跳telecom付費畫面
									ShowState = 2;
								} else {
									m_iPopUpType = 99;//付款商店警告
								}

								return false;
							}
							if (m_iGodFlagSave == 0) {
							}
						} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) 
						{
							// Unowned units are bought; owned units are levelled further down.
							if (m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) 
							{
								if (m_iPowerUpSelect[3] == 0) 
								{
									// On page 0 an unowned unit costs column 1 in experience.
									if (m_iExperiencePointSave.get() < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]][1]) {
										onDraw();
										m_bPopUpFlag = true;
										if (isShowNotGold_stage && isShowIAP_telecom3) {
											m_iPopUpType = 60000;//跳telecom付費畫面
											ShowState = 2;
										} else {
											m_iPopUpType = 99;//付款商店警告
										}

										return false;
									} else {
										// Pays, marks the unit owned, counts it in m_unitsave and
										// calls save() before any popup.
										m_iExperiencePointSave.sub(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]);
										m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
										// m_unitsave counts purchases made here; its value is also
										// written to the log.
										m_unitsave.add(1);
										save();
										Log.e("unit_count",
												m_unitsave.get() + "=============");
										// 部隊編制
										if (m_unitsave.get() >= 4 && m_iOrganizationSave == 0)
										{
											// On the fourth purchase with m_iOrganizationSave
											// still 0, it sets that flag, clears the popup timers
											// and textpop texts, and opens popup 0 with
											// m_iPopUpNumber 0.
											m_iOrganizationSave = 1;
											m_iPopUpType = 1;
											for (i = 0; i < arraySize(m_iPopUpTime); i++) {
												m_iPopUpTime[i] = 0;
											}
											for (i = 0; i < arraySize(textpop); i++) {
												if (textpop[i].isCreated()) {
													textpop[i].release();
												}
											}

											m_bPopUpFlag = true;
											m_iPopUpType = 0;
											m_iOrganizationSave = 1;
											m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
											m_iPopUpNumber = 0;
											save();
											for (i = 0; i < arraySize(m_iWhiteNumber); i++) {
												m_iWhiteNumber[i] = 0;
											}
											m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
											m_iCount[5] = 255;

										}

										// When no such popup was due, the new unit goes into the
										// first empty (-1) team slot as unit number + 2, and the
										// team is then sorted.
										if (m_iOrganizationSave == 0) {
											for (i = 0; i < arraySize(m_iFriendSelectSave
													[friendSelectTypeSave]); i++)// 如果有空格則 自動填入
											{
												// Only the first empty slot is filled; a full team
												// is left unchanged.
												if (m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
													m_iFriendSelectSave[friendSelectTypeSave][i] = ((m_iUnitNumber[m_iPowerUpSelect[2]
															- m_iBreakUp[1]]) + 2);
													break;
												}
											}

											// 排序
											for (j = 0; j < arraySize(m_iFriendSelectSave
													[friendSelectTypeSave]); j++)
											{
												// Sort: on each out-of-order pair of filled slots (j
												// before i with the larger value) the values swap
												// and j is set to -1, so the scan restarts from the
												// front. Empty -1 slots never move, so the units end
												// up ascending across the filled positions. Example:
												// 7,-1,3 becomes 3,-1,7.
												if (m_iFriendSelectSave[friendSelectTypeSave][j] != -1) {
													for (i = 0; i < arraySize(m_iFriendSelectSave
															[friendSelectTypeSave]); i++)
													{
														if (m_iFriendSelectSave[friendSelectTypeSave][i] != -1
																&& (j != i)
																&& (j < i)
																&& (m_iFriendSelectSave[friendSelectTypeSave][j] > m_iFriendSelectSave[friendSelectTypeSave][i])) 
														{
															m_iTmp[0] = m_iFriendSelectSave[friendSelectTypeSave][i];
															m_iFriendSelectSave[friendSelectTypeSave][i] = m_iFriendSelectSave[friendSelectTypeSave][j];
															m_iFriendSelectSave[friendSelectTypeSave][j] = m_iTmp[0];
															// j = -1 becomes 0 after the loop increment, so the
															// next pass starts from slot 0.
															j = -1;
															break;
														}
													}
												}
											}

										}

										for (i = 0; i < arraySize(m_iWhiteNumber); i++)// 歸零
										{
											m_iWhiteNumber[i] = 0;
										}
										m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
										m_iCount[5] = 255;

										// check stays false only when the first nine
										// m_iFriendBuySave entries are all owned, and that case
										// opens popup 8.
										boolean check = false;
										for (i = 0; i < 9; i++) {
											if (m_iFriendBuySave[i] == 0) {
												check = true;
											}
										}
										save();

										// Completing those nine ends the frame at popup 8 after
										// the flash and save.
										if (!check)//如果都集齊
										{
											onDraw();
											m_bPopUpFlag = true;
											m_iPopUpType = 8;
											return false;
										}
									}
								} 
								else {
									// On other pages column 12 decides how the unit is bought.
									// Value 0 buys it with experience. Value 1 compares
									// m_iCatFoodSave with the price and only opens a popup: 2 when
									// there is enough, otherwise 60000 with ShowState 1 or plain
									// 1. No cat food is deducted here.
									if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] == 0) 
									{
										if (m_iExperiencePointSave.get() < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]) {
											onDraw();
											m_bPopUpFlag = true;
											if (isShowNotGold_stage && isShowIAP_telecom3) {
												m_iPopUpType = 60000;
												ShowState = 2;
											} else {
												m_iPopUpType = 99;
											}
											return false;
										}
										// Experience is taken before the m_iOrganizationSave
										// check, so both branches below start from the paid state.
										m_iExperiencePointSave.sub(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]);
										// While m_iOrganizationSave is still 0, this purchase also
										// sets it and opens popup 0, returning before the rest of
										// the frame.
										if (m_iOrganizationSave == 0) {
											onDraw();
											m_bPopUpFlag = true;
											m_iPopUpType = 0;
											m_iOrganizationSave = 1;
											m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
											m_iPopUpNumber = 0;
											save();
											for (i = 0; i < arraySize(m_iWhiteNumber); i++) {
												m_iWhiteNumber[i] = 0;
											}
											m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
											m_iCount[5] = 255;
											return false;
										} else {
											m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
											save();
											for (i = 0; i < arraySize(m_iWhiteNumber); i++) {
												m_iWhiteNumber[i] = 0;
											}
											m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
											m_iCount[5] = 255;
										}
									} else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] == 1) {
										if (m_iCatFoodSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]][1]) {
											onDraw();
											m_bPopUpFlag = true;
											m_iPopUpType = 2;
											return false;
										} else {
											onDraw();
											m_bPopUpFlag = true;
											if (isShowNotGold_stage && isShowIAP_telecom3) {
												m_iPopUpType = 60000;
												ShowState = 1;
											} else {
												m_iPopUpType = 1;
											}
											return false;
										}
									}
								}
							} else {
								// Level-up: the price is the same band-multiplied column that
								// PowerUpDraw shows, with the same popup rules on a shortfall.
								if (m_iExperiencePointSave.get() < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]] + 1) % 10 + 2]
										* ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1)
												/ 10 + 1)) {
									onDraw();
									m_bPopUpFlag = true;
									if (isShowNotGold_stage) {
										if (!isShowIAP_telecom3) {
											m_iPopUpType = 99;
										} else {
											m_iPopUpType = 60000;
											ShowState = 2;
										}
									} else {
										m_iPopUpType = 99;
									}

									return false;
								}

								// Pays first, then raises the level, so the price always matches
								// the level shown before the tap.
								m_iExperiencePointSave.sub(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]] + 1) % 10 + 2]
										* ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1)
												/ 10 + 1));
								// m_iFriendLvSave now holds the new level minus one.
								m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]]++;

								// Reaching shown level 10, or the column-20 level when column 20
								// is not -1, changes the form to 1 or 2.
								if ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) == 10
										|| (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] != -1 && (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]] + 1) == m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]][20])) {
									if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 == 10)
										m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
									else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] != -1
											&& (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) == m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
													- m_iBreakUp[1]]][20])
										m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 2;
									// The card's icon is released and loaded again with load() for
									// the new form, and its name is rebuilt.
									if (img[m_iPowerUpSelect[2] + 11].isCreated())
										img[m_iPowerUpSelect[2] + 11].release();
									if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
										if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
											img[m_iPowerUpSelect[2] + 11].load(
													aUtilityBase.localize(aString.format("udi%03d_f.png",
															(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))),
													aUtilityBase.localize(aString.format("udi%03d_f.imgcut",
															(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))));
											text[m_iPowerUpSelect[2]].setText(
													m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
															- m_iBreakUp[1]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);

										} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
											img[m_iPowerUpSelect[2] + 11].load(
													aUtilityBase.localize(aString.format("udi%03d_c.png",
															(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))),
													aUtilityBase.localize(aString.format("udi%03d_c.imgcut",
															(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))));
											text[m_iPowerUpSelect[2]].setText(
													m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
															- m_iBreakUp[1]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
										} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
											img[m_iPowerUpSelect[2] + 11].load(
													aUtilityBase.localize(aString.format("udi%03d_s.png",
															(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))),
													aUtilityBase.localize(aString.format("udi%03d_s.imgcut",
															(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))));
											text[m_iPowerUpSelect[2]].setText(
													m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
															- m_iBreakUp[1]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
										}
									}
									// The three explanation lines switch to the new form's set.
									for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
										if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
											text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
													- m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD",
													30, 1);
										} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
											text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
													- m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD",
													30, 1);
										} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
											text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
													- m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD",
													30, 1);
										}
									}

									for (i = 0; i < arraySize(m_iWhiteNumber); i++)// 歸零
									{
										m_iWhiteNumber[i] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									m_iCount[5] = 255;
									// The first such form change opens popup 10 once, tracked by
									// m_iUnitMessageSave[1], and save() is called before
									// returning.
									if (m_iUnitMessageSave[1] == 0) {
										onDraw();
										m_bPopUpFlag = true;
										m_iPopUpType = 10;
										m_iUnitMessageSave[1] = 1;
										save();

										return false;
									}
								} else {
									for (i = 0; i < arraySize(m_iWhiteNumber); i++)// 歸零
									{
										m_iWhiteNumber[i] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									m_iCount[5] = 255;
								}
								save();

							}

						} else {
							// First m_iCatLvSave entry, priced from m_iCatExperiencePoint[0].
							if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 0) {
								if (m_iExperiencePointSave.get() < m_iCatExperiencePoint[0][(m_iCatLvSave[0] + 1) % 10]
										* ((m_iCatLvSave[0] + 1) / 10 + 1)) {
									onDraw();
									m_bPopUpFlag = true;
									if (isShowNotGold_stage && isShowIAP_telecom3) {
										m_iPopUpType = 60000;
										ShowState = 2;
									} else {
										m_iPopUpType = 99;
									}

									return false;
								}
								m_iExperiencePointSave.sub(m_iCatExperiencePoint[0][(m_iCatLvSave[0] + 1) % 10]
										* ((m_iCatLvSave[0] + 1) / 10 + 1));
								// Slots 0 and 1 rise together, which is why later entries are read
								// one slot further on.
								m_iCatLvSave[0]++;
								m_iCatLvSave[1]++;

								// On reaching m_iMaxLvSave the icon is reloaded: the _s_ pattern
								// while the level is from 11 up to m_iAbilityData[0][2], the _sg_
								// pattern otherwise.
								if (m_iCatLvSave[0] + 1 >= m_iMaxLvSave) {
									if (m_iCatLvSave[0] + 1 >= 11 && m_iCatLvSave[0] + 1 < m_iAbilityData[0][2]) {
										if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
											img[m_iPowerUpSelect[2] + 11].release();
										}
										if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
											img[m_iPowerUpSelect[2] + 11].load(
													aUtilityBase.localize(aString.format("udi%03d_s_%s.png",
															m_iPowerUpSelect[2] - m_iBreakUp[0],
															aUtilityBase.localize("lang"))), aUtilityBase.localize(aString
															.format("udi%03d_s_%s.imgcut", m_iPowerUpSelect[2]
																	- m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									} else {
										if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
											img[m_iPowerUpSelect[2] + 11].release();
										}
										if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
											img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format(
													"udi%03d_sg_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0],
													aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format(
													"udi%03d_sg_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0],
													aUtilityBase.localize("lang"))));
										}
									}
								}
								for (i = 0; i < arraySize(m_iWhiteNumber); i++)// 歸零
								{
									m_iWhiteNumber[i] = 0;
								}
								m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
								m_iCount[5] = 255;
								save();
							} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 1)
							{
								// Entry 1 levels only below 10 (stored in m_iCatLvSave[2]); at 10
								// or more the action does nothing.
								if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 1) {
									// The whole purchase runs only while the level is below 10.
									if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < 10) {
										if (m_iExperiencePointSave.get() < m_iCatExperiencePoint[m_iPowerUpSelect[2]
												- m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0]
												+ 1] + 1) % 10]
												* ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10 + 1)) {
											onDraw();
											m_bPopUpFlag = true;
											if (isShowNotGold_stage && isShowIAP_telecom3) {
												m_iPopUpType = 60000;
												ShowState = 2;
											} else {
												m_iPopUpType = 99;
											}

											return false;
										}
										m_iExperiencePointSave
												.sub(m_iCatExperiencePoint[m_iPowerUpSelect[2] - m_iBreakUp[0]]
														[(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1)
																% 10]
														* ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10 + 1));
										m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1]++;
										// Reaching 10 switches entry 1 to the _sg_ icon.
										if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= 10) {
											if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].release();
											}
											if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format(
														"udi%03d_sg_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0],
														aUtilityBase.localize("lang"))), aUtilityBase
														.localize(aString.format("udi%03d_sg_%s.imgcut",
																m_iPowerUpSelect[2] - m_iBreakUp[0],
																aUtilityBase.localize("lang"))));
											}
										}
										for (i = 0; i < arraySize(m_iWhiteNumber); i++)// 歸零
										{
											m_iWhiteNumber[i] = 0;
										}
										m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
										m_iCount[5] = 255;
										save();
									}
								} else {
									if (m_iExperiencePointSave.get() < m_iCatExperiencePoint[m_iPowerUpSelect[2]
											- m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1)
											% 10]
											* ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10 + 1)) {
										onDraw();
										m_bPopUpFlag = true;
										if (isShowNotGold_stage && isShowIAP_telecom3) {
											m_iPopUpType = 60000;
											ShowState = 2;
										} else {
											m_iPopUpType = 99;
										}

										return false;
									}
									m_iExperiencePointSave.sub(m_iCatExperiencePoint[m_iPowerUpSelect[2]
											- m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1]
											+ 1) % 10]
											* ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10 + 1));
									// Later entries store their level at index entry+1.
									m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1]++;

									// Icon reload rules match the first entry, against
									// m_iAbilityData[entry][2].
									if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= m_iMaxLvSave) {
										if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= 11
												&& m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < m_iAbilityData[m_iPowerUpSelect[2]
														- m_iBreakUp[0]][2]) {
											if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].release();
											}
											if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format(
														"udi%03d_s_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0],
														aUtilityBase.localize("lang"))), aUtilityBase
														.localize(aString.format("udi%03d_s_%s.imgcut",
																m_iPowerUpSelect[2] - m_iBreakUp[0],
																aUtilityBase.localize("lang"))));
											}
										} else {
											if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].release();
											}
											if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format(
														"udi%03d_sg_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0],
														aUtilityBase.localize("lang"))), aUtilityBase
														.localize(aString.format("udi%03d_sg_%s.imgcut",
																m_iPowerUpSelect[2] - m_iBreakUp[0],
																aUtilityBase.localize("lang"))));
											}
										}
									}

									// treasureValue sums
									// m_iTreasure4[10]*m_iTreasureValue[i][3]/100 over i 0..9,
									// with integer division in each term.
									int treasureValue = 0;
									for (i = 0; i < 10; i++) {
										treasureValue += m_iTreasure4[10] * m_iTreasureValue[i][3] / 100;
									}

									// Entry 9 stores its level in m_iCatLvSave[10]. Each level
									// adds 10 to m_iLeaderShipSave, capped at
									// m_iCatDefaultValue[10] + m_iCatLvSave[10]*10 +
									// treasureValue. Example: a slot value of 3 and a
									// treasureValue of 0 cap it at the default plus 30.
									if (m_iPowerUpSelect[2] - m_iBreakUp[0] + 1 == 10) {
										m_iLeaderShipSave += 10;

										if (m_iLeaderShipSave >= (m_iCatDefaultValue[10] + (m_iCatLvSave[10] * 10) + treasureValue)) {
											m_iLeaderShipSave = (m_iCatDefaultValue[10] + (m_iCatLvSave[10] * 10) + treasureValue);
										}

										// Negative m_iLeaderShipLvSave is raised to 0.
										if (m_iLeaderShipLvSave <= 0) {
											m_iLeaderShipLvSave = 0;
										}
									}

									for (i = 0; i < arraySize(m_iWhiteNumber); i++)// 歸零
									{
										m_iWhiteNumber[i] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									m_iCount[5] = 255;
									save();
								}
							}
						}
					}
				}
			} else if (m_iBAC[1] >= 1) {
				// m_iBAC[1] finished: starts the change-over that swaps the unit's form.
				m_iBAC[1]++;
				if (m_iBAC[1] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[1] = 0;
					m_bChangeOverFlag = true;
				}
			} else if (m_iBAC[2] >= 1) {
				// m_iBAC[2] finished: the tapped card is the selection plus m_iPowerUpSelect[5].
				m_iBAC[2]++;
				if (m_iBAC[2] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[2] = 0;
					// If that card lies outside 0..m_iPageValue[1], it is a page card, and
					// m_bPageFlag[0] reloads the screen on that page.
					if ((m_iPowerUpSelect[2] + m_iPowerUpSelect[5] <= -1)
							|| (m_iPowerUpSelect[2] + m_iPowerUpSelect[5] >= (m_iPageValue[1] + 1))) {
						m_bPageFlag[0] = true;
					}
				}
			} else if (m_iBAC[5] >= 1) // 強制鍵
			{
				// Back button. m_bFlag[10] stays set during its animation.
				m_iBAC[5]++;
				m_bFlag[10] = true;
				if (m_iBAC[5] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[5] = 0;
					// Afterwards a sub page reloads through m_bPageFlag[0], and PowerUpinit
					// returns to page 0 when the selection plus m_iPowerUpSelect[5] is a card.
					// Page 0 starts the exit instead.
					if (m_iPowerUpSelect[3] != 0) {
						m_bPageFlag[0] = true;
					} else {
						m_bFlag[1] = true;
					}
				}
			} else if (m_iBAC[13] >= 1) // 道具商店
			{
				// Item shop button: the shop transition starts only if the shop is unlocked and
				// storage mode is off.
				m_iBAC[13]++;
				if (m_iBAC[13] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[13] = 0;
					if (m_iItemShopFlagSave >= 1 && m_iStoragePowerFlag == 0) {
						m_bFlag[13] = true;
					}
				}
			} else if (m_iBAC[14] >= 1)
			{
				// m_iBAC[14] finished.
				m_iBAC[14]++;
				if (m_iBAC[14] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[14] = 0;
					// The first use shows tutorial 8 at half BGM volume and records it in
					// m_iTutorialSave[8].
					if (m_iTutorialSave[8] == 0) {
						onDraw();
						m_iTutorialSave[8] = 1;
						m_bTutorialFlag = true;
						for (i = 0; i < arraySize(m_iTutorialTime); i++) {
							m_iTutorialTime[i] = 0;
						}
						aSound.getInstance().setBGMVolume(50);
						return false;
					} else {
						// Later uses open popup 10000 when m_iCatFoodSave is 900000 or more.
						if(m_iCatFoodSave.get()>=900000)
						{
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 10000;
							return false;
						}
						else
						{
							// Otherwise it raises m_bNetworkFlag with browser_tag 0 and returns.
							onDraw();
							browser_tag=0;
							m_bNetworkFlag = true;
							return false;
						}
					}
				}
			} else if (m_iBAC[15] >= 1) // 貓寶石購買
			{
				// m_iBAC[15] finished.
				m_iBAC[15]++;
				if (m_iBAC[15] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[15] = 0;
					// Starts a product request through aPurchase with a new MyUtilityListener and
					// shows the indicator; the result arrives outside this method.
					my_scene=1;
					browser_tag=0;
					MyUtilityListener listener = new MyUtilityListener();
					aUtilityBase.getInstance().setListener(listener);
					aPurchase.getInstance().requestProducts(MyCatFood.nekokan_product_id);	
					aUtilityBase.getInstance().showIndicatorView();

				}
			} else {
				// With no animation running, taps are handled here. Press sounds play once per
				// press through the m_bSndPushFlag guards, and only releases start actions.
				if (((m_iPowerUpSelect[2] <= -1) || (m_iPowerUpSelect[2] >= (m_iPageValue[1] + 1))) && isTouch()
						&& m_iStoragePowerFlag == 0)
				{
					// The centre card's hit box, using the same -(328-width) shift as PowerUpDraw.
					if (SquareCollision(((getWidth() / 2)
							- (m_iSelectIcon[m_iPowerUpSelect[0]][0] / 2)
							+ (m_iIntervalX * m_iPowerUpSelect[0])
							+ m_iX[0]
							- (328 - m_iSelectIcon[m_iPowerUpSelect[0]][0])),
							(347 - m_iSelectIcon[m_iPowerUpSelect[0]][1]),
							(m_iSelectIcon[m_iPowerUpSelect[0]][0]),
							(m_iSelectIcon[m_iPowerUpSelect[0]][1]))) {
						// Sound 10 plays once when a finger is over the centre page card.
						if (!m_bSndPushFlag[2]) {
							aSound.getInstance().play(10);
							m_bSndPushFlag[2] = true;
						}
					} else {
						m_bSndPushFlag[2] = false;
					}
				} else {
					m_bSndPushFlag[2] = false;
				}

				// Press over the action button.
				if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1],
						m_iPushButton[0][2], m_iPushButton[0][3])) {
					// The press sound plays only when the selected card can still be bought or
					// levelled. m_bSndPushFlag[0] keeps it to once per press.
					if ((m_bSndPushFlag[0] || !((m_iPowerUpSelect[2] <= -1) || (m_iPowerUpSelect[2] >= (m_iPageValue[1] + 1))))
							&& !m_bSndPushFlag[0] && m_iPowerUpSelect[2] >= 0
							&& m_iPowerUpSelect[2] <= m_iPageValue[1] && m_iPowerUpSelect[2] >= m_iBreakUp[1])
					{
						// Unit cards test the same allowed range as the drawn button.
						if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
							if ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 < m_iMaxLvSave)
									|| (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= 11 && m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] + 1 < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]][18])) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[0] = true;
							}
						} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 0) {
							if (m_iCatLvSave[0] + 1 < m_iMaxLvSave) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[0] = true;
							}
						} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 1) {
							if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 1) {
								if ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) < 10) {
									aSound.getInstance().play(10);
									m_bSndPushFlag[0] = true;
								}
							} else {
								if ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) < m_iMaxLvSave) {
									aSound.getInstance().play(10);
									m_bSndPushFlag[0] = true;
								}
							}
						}
					}
				} else {
					m_bSndPushFlag[0] = false;
				}

				// Press sound for the form-change button, with the same gates as its drawing.
				if (m_iStageCourseSave[0] >= 48) {
					if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[1][0],
							m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3])) {
						// Gated on level 10 or more and a strip at rest.
						if (!m_bSndPushFlag[1] && m_iPowerUpSelect[2] >= m_iBreakUp[1]
								&& m_iPowerUpSelect[2] < m_iBreakUp[0] && m_iPowerUpSelect[2] >= 0
								&& m_iPowerUpSelect[2] <= m_iPageValue[1]
								&& m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= 10
								&& m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0) {
							aSound.getInstance().play(10);
							m_bSndPushFlag[1] = true;
						}
					} else {
						m_bSndPushFlag[1] = false;
					}
				}

				// Back button press sound, suppressed during a drag.
				if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[5][0],
						m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])) {
					if (!m_bFlag[9] && !m_bSndPushFlag[5]) {
						aSound.getInstance().play(10);
						m_bSndPushFlag[5] = true;
					}
				} else {
					m_bSndPushFlag[5] = false;
				}

				// Taps on a neighbour card while the strip is at rest start m_iBAC[2] and store
				// the direction in m_iPowerUpSelect[5]: -1 left, 1 right, 0 the centre card. This
				// one is the left neighbour while the selection is card 0 or a left page card.
				if (m_iBAC[2] == 0
						&& (m_iPowerUpSelect[0] - 1 - (1)) >= 0
						&& m_iPowerUpSelect[2] <= 0
						&& (m_iX[0] % m_iIntervalX) == 0
						&& (m_iSpeed[0] == 0)
						&& !m_bFlag[9]
						&& isTouchUp()
						&& m_iStoragePowerFlag == 0
						&& SquareCollision(
								(int) (getWidth() / 2
										- m_iSelectIcon[m_iPowerUpSelect[0] - 1][0] / 2
										+ m_iIntervalX * (m_iPowerUpSelect[0] - 1)
										+ m_iX[0] - ((328 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][0]) + (328 - m_iSelectIcon[(m_iPowerUpSelect[0] - 1) + 1][0]) / 2.0f)),
								(347 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][1]),
								(m_iSelectIcon[m_iPowerUpSelect[0] - 1][0]),
								(m_iSelectIcon[m_iPowerUpSelect[0] - 1][1]))) {
					// Each hit box repeats the neighbour's drawn position; the left one subtracts
					// its own shrink plus half the centre card's.
					m_iBAC[2] += 1;
					m_iPowerUpSelect[5] = -1;
					m_bFlag[11] = true;// 滑動事件
					aSound.getInstance().play(11);
				}

				if (m_iBAC[2] == 0
						&& (m_iPowerUpSelect[0] - 1 - (1)) >= 0
						&& m_iPowerUpSelect[2] <= 0
						&& (m_iX[0] % m_iIntervalX) == 0
						&& (m_iSpeed[0] == 0)
						&& !m_bFlag[9]
						&& isTouchUp()
						&& m_iStoragePowerFlag == 0
						&& SquareCollision(
								(int) (getWidth() / 2
										- m_iSelectIcon[m_iPowerUpSelect[0] - 1][0] / 2
										+ m_iIntervalX * (m_iPowerUpSelect[0] - 1)
										+ m_iX[0] - ((328 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][0]) + (328 - m_iSelectIcon[(m_iPowerUpSelect[0] - 1) + 1][0]) / 2.0f)),
								(347 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][1]),
								(m_iSelectIcon[m_iPowerUpSelect[0] - 1][0]),
								(m_iSelectIcon[m_iPowerUpSelect[0] - 1][1]))) {
					m_iBAC[2] += 1;
					m_iPowerUpSelect[5] = -1;
					m_bFlag[11] = true;// 滑動事件
					aSound.getInstance().play(11);

				}

				// Right neighbour while the selection is a page card two or more to the left.
				if (m_iBAC[2] == 0
						&& (m_iPowerUpSelect[0] - 1 - (1)) >= -1
						&& m_iPowerUpSelect[2] <= -2
						&& (m_iX[0] % m_iIntervalX) == 0
						&& (m_iSpeed[0] == 0)
						&& !m_bFlag[9]
						&& isTouchUp()
						&& m_iStoragePowerFlag == 0
						&& SquareCollision(
								(((getWidth() / 2)
										- (m_iSelectIcon[m_iPowerUpSelect[0] + 1][0]) / 2
										+ (m_iIntervalX * (m_iPowerUpSelect[0] + 1))
										+ m_iX[0] + (328 - m_iSelectIcon[m_iPowerUpSelect[0] + 1][0]))),
								(347 - m_iSelectIcon[m_iPowerUpSelect[0] + 1][1]),
								(m_iSelectIcon[m_iPowerUpSelect[0] + 1][0]),
								(m_iSelectIcon[m_iPowerUpSelect[0] + 1][1]))) {
					m_iBAC[2] += 1;
					m_iPowerUpSelect[5] = 1;
					m_bFlag[11] = true;// 滑動事件
					aSound.getInstance().play(11);

				}

				// Right neighbour while the selection is the last card or a right page card short
				// of the end.
				if (m_iBAC[2] == 0
						&& m_iPowerUpSelect[2] <= m_iPageValue[1] + (m_iPageValue[2] - 1)
						&& m_iPowerUpSelect[2] >= m_iPageValue[1]
						&& (m_iX[0] % m_iIntervalX) == 0
						&& (m_iSpeed[0] == 0)
						&& !m_bFlag[9]
						&& isTouchUp()
						&& m_iStoragePowerFlag == 0
						&& SquareCollision(
								(((getWidth() / 2)
										- (m_iSelectIcon[m_iPowerUpSelect[0] + 1][0]) / 2
										+ (m_iIntervalX * (m_iPowerUpSelect[0] + 1))
										+ m_iX[0] + (328 - m_iSelectIcon[m_iPowerUpSelect[0] + 1][0]))),
								(347 - m_iSelectIcon[m_iPowerUpSelect[0] + 1][1]),
								(m_iSelectIcon[m_iPowerUpSelect[0] + 1][0]),
								(m_iSelectIcon[m_iPowerUpSelect[0] + 1][1]))) {
					m_iBAC[2] += 1;
					m_iPowerUpSelect[5] = 1;
					aSound.getInstance().play(11);
					m_bFlag[11] = true;// 滑動事件
				}

				// Left neighbour once the selection is two or more past the last card.
				if (m_iBAC[2] == 0
						&& m_iPowerUpSelect[2] <= m_iPageValue[1] + (m_iPageValue[2])
						&& m_iPowerUpSelect[2] >= m_iPageValue[1]
						&& (m_iPowerUpSelect[2] >= m_iPageValue[1] + 2)
						&& (m_iX[0] % m_iIntervalX) == 0
						&& (m_iSpeed[0] == 0)
						&& !m_bFlag[9]
						&& isTouchUp()
						&& m_iStoragePowerFlag == 0
						&& SquareCollision(
								(int) (getWidth() / 2
										- m_iSelectIcon[m_iPowerUpSelect[0] - 1][0] / 2
										+ m_iIntervalX * (m_iPowerUpSelect[0] - 1)
										+ m_iX[0] - ((328 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][0]) + (328 - m_iSelectIcon[(m_iPowerUpSelect[0] - 1) + 1][0]) / 2.0f)),
								(347 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][1]),
								(m_iSelectIcon[m_iPowerUpSelect[0] - 1][0]),
								(m_iSelectIcon[m_iPowerUpSelect[0] - 1][1]))) {
					m_iBAC[2] += 1;
					m_iPowerUpSelect[5] = -1;
					m_bFlag[11] = true;// 滑動事件
					aSound.getInstance().play(11);
				}

				// Tapping the centre page card itself opens its page with direction 0. Otherwise
				// the chain checks the buttons, handling one release per frame.
				if (m_iBAC[2] == 0
						&& ((m_iPowerUpSelect[2] <= -1)
						|| (m_iPowerUpSelect[2] >= (m_iPageValue[1] + 1)))
						&& (m_iX[0] % m_iIntervalX) == 0
						&& (m_iSpeed[0] == 0)
						&& !m_bFlag[9]
						&& isTouchUp()
						&& m_iStoragePowerFlag == 0
						&& SquareCollision((((getWidth() / 2) - m_iSelectIcon[m_iPowerUpSelect[0]][0] / 2
								+ (m_iIntervalX * (m_iPowerUpSelect[0])) + m_iX[0]
								- ((328 - m_iSelectIcon[m_iPowerUpSelect[0]][0])))), (347 - m_iSelectIcon[m_iPowerUpSelect[0]][1]),
								(m_iSelectIcon[m_iPowerUpSelect[0]][0]), (m_iSelectIcon[m_iPowerUpSelect[0]][1]))) {
					m_iBAC[2] += 1;
					m_iPowerUpSelect[5] = 0;
					aSound.getInstance().play(11);
					m_bFlag[11] = true;// 滑動事件
				} else if (!m_bFlag[11] && isTouchUp() && m_iStoragePowerFlag == 0
						&& SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2],
								m_iPushButton[0][3])) // 監聽按鍵一是否放開
				{
					// Action button release, accepted only when the strip is at rest on a card and
					// no drag was in progress.
					if (m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]
							&& (m_iPowerUpSelect[2] > -1) && (m_iPowerUpSelect[2] < (m_iPageValue[1] + 1))) {
						if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
							if (m_iGodFlagSave == 0) {
							}
						} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
							// Unowned units: the release always starts m_iBAC[0]; the sound
							// reports whether funds suffice.
							if (m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
								if (m_iPowerUpSelect[3] == 0) {
									if (m_iExperiencePointSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]) {
										aSound.getInstance().play(14);
									} else {
										aSound.getInstance().play(15);
										m_iWarningTime = 50;
									}
								} else {
									// Experience-priced units play 14 when affordable; otherwise
									// they play 15 and show the warning for 50 frames.
									if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] == 0) {
										if (m_iExperiencePointSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]][1]) {
											aSound.getInstance().play(14);
										} else {
											aSound.getInstance().play(15);
											m_iWarningTime = 50;
										}
									} else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] >= 1) {
										if (m_iCatFoodSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]][1]) {
											aSound.getInstance().play(11);
										} else {
											aSound.getInstance().play(11);
										}
									}
								}
								// The action starts even when funds are short, so the m_iBAC[0]
								// action re-checks them and opens a popup.
								m_iBAC[0] += 1;
							} else {
								// Owned units start the level-up only inside the allowed range, so
								// capped cards start nothing.
								if ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 < m_iMaxLvSave)
										|| (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= 11 && m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]] + 1 < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]][18])) {
									if (m_iExperiencePointSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]][(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] + 1) % 10 + 2]
											* ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) / 10 + 1)) {
										aSound.getInstance().play(14);
									} else {
										aSound.getInstance().play(15);
										m_iWarningTime = 50;
									}
									m_iBAC[0] += 1;
								}
							}

						} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 0) {
							// The m_iCatLvSave entries use the same pattern, each against its own
							// cap.
							if ((m_iCatLvSave[0] + 1 < m_iMaxLvSave)
									|| (m_iCatLvSave[0] + 1 >= 11 && m_iCatLvSave[0] + 1 < m_iAbilityData[0][2])) {
								if (m_iExperiencePointSave.get() >= m_iCatExperiencePoint[0][(m_iCatLvSave[0] + 1) % 10]
										* ((m_iCatLvSave[0] + 1) / 10 + 1)) {
									aSound.getInstance().play(14);
								} else {
									aSound.getInstance().play(15);
									m_iWarningTime = 50;
								}
								m_iBAC[0] += 1;
							}
						} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 1) {
							// Entry 1 accepts the release only below level 10.
							if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 1) {
								if (((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) < 10)) {
									if (m_iExperiencePointSave.get() >= m_iCatExperiencePoint[m_iPowerUpSelect[2]
											- m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) % 10]
											* ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10 + 1)) {
										aSound.getInstance().play(14);
									} else {
										aSound.getInstance().play(15);
										m_iWarningTime = 50;
									}
									m_iBAC[0] += 1;
								}
							} else if ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < m_iMaxLvSave)
									|| (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= 11 && m_iCatLvSave[m_iPowerUpSelect[2]
											- m_iBreakUp[0] + 1] + 1 < m_iAbilityData[m_iPowerUpSelect[2]
											- m_iBreakUp[0]][2])) {
								if (m_iExperiencePointSave.get() >= m_iCatExperiencePoint[m_iPowerUpSelect[2]
										- m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) % 10]
										* ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10 + 1)) {
									aSound.getInstance().play(14);
								} else {
									aSound.getInstance().play(15);
									m_iWarningTime = 50;
								}
								m_iBAC[0] += 1;
							}
						}
					}

				} else if (m_iBAC[2] == 0 && isTouchUp() && m_iStoragePowerFlag == 0
						&& SquareCollision(m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2],
								m_iPushButton[1][3]))// 監聽按鍵二是否放開
				{
					// Form-change release: the same gates as its drawing, starting m_iBAC[1].
					if (m_iStageCourseSave[0] >= 48) {
						if (m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]
								&& (m_iPowerUpSelect[2] >= 0) && (m_iPowerUpSelect[2] <= m_iPageValue[1])
								&& (m_iPowerUpSelect[2] >= m_iBreakUp[1]) && (m_iPowerUpSelect[2] < m_iBreakUp[0])
								&& m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= 10) {
							aSound.getInstance().play(11);
							m_iBAC[1] += 1;
						}
					}
				} else if (isTouchUp() && m_iStoragePowerFlag == 0
					&& SquareCollision(m_iPushButton[5][0],
							m_iPushButton[5][1], m_iPushButton[5][2],
							m_iPushButton[5][3]))// 監聽按鍵五是否放開 對應強制鍵
				{
					// Back button release is ignored during a drag.
					if (!m_bFlag[9]) {
						aSound.getInstance().play(11);
						m_iBAC[5] += 1;
						m_bFlag[10] = true;
					}
				} else if (isTouchUp() && m_iStoragePowerFlag == 0
						&& SquareCollision(m_iPushButton[13][0], m_iPushButton[13][1], m_iPushButton[13][2],
								m_iPushButton[13][3]))// 監聽道具商店
				{
					// Shop release starts m_iBAC[13] and resets m_iItemShopOrXP and
					// m_iTextCount[0].
					if (m_iItemShopFlagSave >= 1) {
						m_iBAC[13] += 1;
						aSound.getInstance().play(11);
						m_iItemShopOrXP = 0;
						m_iTextCount[0] = 0;
					}
				} else if (isTouchUp() && m_iStoragePowerFlag == 0
						&& SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2],
								m_iPushButton[14][3]))
				{
					// m_iBAC[14] starts only while m_iCatFoodFlagSave is 1 or more.
					if (m_iCatFoodFlagSave >= 1) {
						aSound.getInstance().play(11);
						m_iBAC[14] += 1;
					}
				} else if (isTouchUp() && m_iStoragePowerFlag == 0
						&& SquareCollision(m_iPushButton[15][0], m_iPushButton[15][1], m_iPushButton[15][2],
								m_iPushButton[15][3])&&!m_bItemFlag)
				{
					// Purchase button m_iPushButton[15], ignored while m_bItemFlag is set.
					aSound.getInstance().play(11);
					m_iBAC[15] += 1;
					m_iTextCount[0] = 0;
				} else if (isBackKeyPressed() && m_iStoragePowerFlag == 0// 回到標題
						&& !m_bFlag[9]) {
					// The back key leaves directly, without a button animation.
					m_bFlag[10] = true;
					m_bFlag[1] = true;
				}

				// Press sounds for buttons 13 and 14, each gated on the flag that makes the button
				// usable.
				if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[13][0], m_iPushButton[13][1],
						m_iPushButton[13][2], m_iPushButton[13][3]) && m_iItemShopFlagSave >= 1) {
					if (!m_bSndPushFlag[13]) {
						m_bSndPushFlag[13] = true;
						aSound.getInstance().play(10);
					}
				} else {
					m_bSndPushFlag[13] = false;
				}

				if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1],
						m_iPushButton[14][2], m_iPushButton[14][3]) && m_iCatFoodFlagSave >= 1) {
					if (!m_bSndPushFlag[14]) {
						m_bSndPushFlag[14] = true;
						aSound.getInstance().play(10);
					}
				} else {
					m_bSndPushFlag[14] = false;
				}

				// Button 15's press sound requires both the shop and the m_iCatFoodFlagSave flags.
				if (m_iItemShopFlagSave >= 1 && m_iStoragePowerFlag == 0) {
					if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[15][0],
							m_iPushButton[15][1], m_iPushButton[15][2], m_iPushButton[15][3])
							&& m_iCatFoodFlagSave >= 1) {
						if (!m_bSndPushFlag[15]) {
							m_bSndPushFlag[15] = true;
							aSound.getInstance().play(10);
						}
					} else {
						m_bSndPushFlag[15] = false;
					}
				}
			}
		}

		// m_iPrice tracks the selected card's price every frame; PowerUpDraw draws the action
		// button only while it is 0 or more.
		if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
			if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
				if (m_iGodFlagSave == 0) {
				}
			} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
				// Unowned units use column 1; owned units use the band-multiplied level column.
				if (m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
					m_iPrice = m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1];
				} else {
					m_iPrice = m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
							- m_iBreakUp[1]]] + 1) % 10 + 2]
							* ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) / 10 + 1);
				}
			} else if (m_iPowerUpSelect[2] - m_iBreakUp[1] - m_iBreakUp[0] == 0) {
				// Here the entry index is the selection minus m_iBreakUp[1] and m_iBreakUp[0].
				m_iPrice = m_iCatExperiencePoint[0][(m_iCatLvSave[0] + 1) % 10] * ((m_iCatLvSave[0] + 1) / 10 + 1);
			} else if (m_iPowerUpSelect[2] - m_iBreakUp[1] - m_iBreakUp[0] >= 1) {
				// Later entries read their level from slot index+1.
				m_iPrice = m_iCatExperiencePoint[m_iPowerUpSelect[2] - m_iBreakUp[1] - m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2]
						- m_iBreakUp[1] - m_iBreakUp[0] + 1] + 1) % 10]
						* ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[1] - m_iBreakUp[0] + 1] + 1) / 10 + 1);
			}
		}

		// Change-over animation: m_iChangeOverTime steps through m_iChangeOver.
		if (m_bChangeOverFlag) {
			m_iChangeOverTime++;
			// The time resets before m_iChangeOver is read, so the index stays in range.
			if (m_iChangeOverTime > arraySize(m_iChangeOver) - 1) {
				m_iChangeOverTime = 0;
				m_bChangeOverFlag = false;
			}

			// At the entry equal to 100, the width term m_iSelectIcon-m_iChangeOver*328/100 is 0
			// for a full card and its darkening is at 255, so the form swaps while nothing is
			// visible.
			if (m_iChangeOver[m_iChangeOverTime] == 100)
				if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
					// Form 0 becomes 1, and the name and explanation switch to set 1.
					if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
						m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
						if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0)
							text[m_iPowerUpSelect[2]].setText(
									m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][0],
									"FONT_SYSTEM_BOLD", 30, 1);
						else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1)
							text[m_iPowerUpSelect[2]].setText(
									m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][0],
									"FONT_SYSTEM_BOLD", 30, 1);
						else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2)
							text[m_iPowerUpSelect[2]].setText(
									m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][0],
									"FONT_SYSTEM_BOLD", 30, 1);
						for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							}

						}
						// Team slots holding this unit (stored as unit + 2) take the new form in
						// m_iClassChange.
						for (i = 0; i < 10; i++) {
							if (m_iFriendSelectSave[friendSelectTypeSave][i] == m_iUnitNumber[m_iPowerUpSelect[2]
									- m_iBreakUp[1]] + 2) {
								m_iClassChange[i] = 1;
							}
						}

					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
						// Form 1 becomes 2 when column 20 is set and reached, otherwise 0.
						if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] != -1
								&& (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][20])
							m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 2;
						else
							m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 0;
						if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0)
							text[m_iPowerUpSelect[2]].setText(
									m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][0],
									"FONT_SYSTEM_BOLD", 30, 1);
						else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1)
							text[m_iPowerUpSelect[2]].setText(
									m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][0],
									"FONT_SYSTEM_BOLD", 30, 1);
						else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2)
							text[m_iPowerUpSelect[2]].setText(
									m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][0],
									"FONT_SYSTEM_BOLD", 30, 1);
						for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							}

						}
						for (i = 0; i < 10; i++) {
							if (m_iFriendSelectSave[friendSelectTypeSave][i] == m_iUnitNumber[m_iPowerUpSelect[2]
									- m_iBreakUp[1]] + 2) {
								m_iClassChange[i] = 0;
							}
						}
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
						// Form 2 returns to 0.
						m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 0;
						if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0)
							text[m_iPowerUpSelect[2]].setText(
									m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][0],
									"FONT_SYSTEM_BOLD", 30, 1);
						else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1)
							text[m_iPowerUpSelect[2]].setText(
									m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][0],
									"FONT_SYSTEM_BOLD", 30, 1);
						else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2)
							text[m_iPowerUpSelect[2]].setText(
									m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][0],
									"FONT_SYSTEM_BOLD", 30, 1);
						for (i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
								text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							}

						}
					}

					// The icon is released and loaded again with load() for the new form.
					if (img[m_iPowerUpSelect[2] + 11].isCreated())
						img[m_iPowerUpSelect[2] + 11].release();
					if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
						if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
							img[m_iPowerUpSelect[2] + 11].load(
									aUtilityBase.localize(aString.format("udi%03d_f.png",
											(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))),
									aUtilityBase.localize(aString.format("udi%03d_f.imgcut",
											(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))));
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
							img[m_iPowerUpSelect[2] + 11].load(
									aUtilityBase.localize(aString.format("udi%03d_c.png",
											(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))),
									aUtilityBase.localize(aString.format("udi%03d_c.imgcut",
											(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))));
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
							img[m_iPowerUpSelect[2] + 11].load(
									aUtilityBase.localize(aString.format("udi%03d_s.png",
											(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))),
									aUtilityBase.localize(aString.format("udi%03d_s.imgcut",
											(m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]))));
						}

					}

				}
			if (m_iChangeOverTime > arraySize(m_iChangeOver) - 1) {
				m_iChangeOverTime = 0;
				m_bChangeOverFlag = false;
			}
		}

		// Intro (m_bFlag[0]): m_iCount[2] steps forward through m_iDoor1 to move the doors.
		if (m_bFlag[0])
		{
			m_iCount[2]++;
			// m_iMenuNameX[0] grows as x*2+1 (0, 1, 3, 7, ... 255, then 511 clamped to 297). From
			// then on m_iMenuNameX[1] halves each frame: 297, 148, 74, 37, 18, 9, 4, 2, 1, 0.
			m_iMenuNameX[0] = m_iMenuNameX[0] * 2 + 1;
			if (m_iMenuNameX[0] >= 297) {
				m_iMenuNameX[0] = 297;
				m_iMenuNameX[1] = m_iMenuNameX[1] / 2;
			}
			// After the last door entry the doors stay fully open at getWidth(). The intro ends
			// once m_iMenuNameX[1] reaches 0.
			if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
				m_iCount[2] = arraySize(m_iDoor1) - 1;
				m_iDoorX = getWidth();
				if (m_iMenuNameX[1] <= 0) {
					m_bFlag[0] = false;
					m_iCount[2] = 0;
					m_iItemShopFlag = 0;
					// In storage mode 1, the end of the intro moves the mode to 2 and opens popup
					// 30002.
					if (m_iStoragePowerFlag == 1) {
						m_bPopUpFlag = true;
						m_iPopUpType = 30002;
						m_iStoragePowerFlag = 2;
						onDraw();
						return false;
					}
				}
			} else
				m_iDoorX = m_iDoor1[m_iCount[2]];
		} else if (m_bFlag[1]) {
			// Exit (m_bFlag[1]) runs the doors backwards and swaps the roles of the two title
			// plates.
			if (m_iStoragePowerFlag == 0) {
				m_iCount[2]++;
				m_iMenuNameX[1] = m_iMenuNameX[1] * 2 + 1;
				if (m_iMenuNameX[1] >= 297) {
					m_iMenuNameX[1] = 297;
					m_iMenuNameX[0] = m_iMenuNameX[0] / 2;
				}
				if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
					m_iCount[2] = arraySize(m_iDoor1) - 1;
					m_iDoorX = 0;
					// Once the doors are closed and m_iMenuNameX[0] is 0, the screen switches to
					// m_iTitleSelect 5.
					if (m_iMenuNameX[0] <= 0) {
						m_iCount[2] = 0;

						onDraw();

						m_iTitleSelect = 5;
						m_iTitleinit = -1;
						m_bFlag[1] = false;
						return false;
					}
				} else
					m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
			} else {
				// Storage mode skips the title plates.
				m_iCount[2]++;

				if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
					m_iDoorX = 0;
				} else
					m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
				// The storage exit waits one frame past the door table before switching.
				if (m_iCount[2] > arraySize(m_iDoor1)) {
					m_iDoorX = 0;
					m_iCount[2] = 0;

					onDraw();
					// The target depends on nyankogatyaPowerUpFlag: 100002 when it is clear,
					// 100001 when it is set.
					if(!nyankogatyaPowerUpFlag)
					{
						m_iTitleSelect = 100002;
					}
					else
					{
						m_iTitleSelect = 100001;}
					m_iTitleinit = -1;
					m_bFlag[1] = false;
					return false;
				}
			}
		} else if (m_bPageFlag[0]) {
			// Page change: this screen is rebuilt as m_iTitleSelect 7. backLoadStop blocks loading
			// until PowerUpinit clears it.
			backLoadStop = true;
			m_iCount[6] = 0;
			backLoadStop = true;
			m_iTitleSelect = 7;
			m_iTitleinit = -1;
			onDraw();

			return false;
		} else if (m_bPageFlag[1]) {
			// Page slide-in: m_iCount[11] starts at the screen height and shrinks to 60% each
			// frame, and it is added to every card's y. Example with height 640: 640, 384, 230,
			// 138, 82, 49, 29, 17, 10, 6, 3, 1, 0.
			m_iCount[6]++;
			if (m_iCount[6] == 1) {
				m_iCount[11] = getHeight();
			} else
				m_iCount[11] *= 0.6;
			m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1];
			if (m_iCount[11] <= 0) {
				m_bPageFlag[1] = false;
				m_iCount[11] = 0;
				m_iCount[6] = 0;
			}
		}

		// Shop transition: the doors close, and loading is stopped while they do.
		if (m_bFlag[13]) {
			backLoadStop = true;
			m_iCount[2]++;
			if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
				m_iDoorX = 0;
			} else
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
			if (m_iCount[2] > arraySize(m_iDoor1)) {
				m_iDoorX = 0;
				m_iCount[2] = 0;
				onDraw();
				m_iTitleSelect = 999;
				m_iTitleinit = -1;
				m_iItemShopFlag = 2;
				j = 0;
				// Saves every m_iPowerUpSelect entry and, in the slot after them, m_iX[0] into
				// m_iItemShopTmpValue. PowerUpinit restores these when m_iItemShopFlag is 1 or
				// more.
				for (i = 0; i < arraySize(m_iPowerUpSelect); i++) {
					m_iItemShopTmpValue[i] = m_iPowerUpSelect[i];
					j = i + 1;
				}
				m_iItemShopTmpValue[j] = m_iX[0];

				return false;
			}
		}
		// Per-frame counters: m_iCount[0] drives the cat animation down to 0, while m_iCount[3]
		// and m_iCount[4] drive blinking and the arrow swing.
		m_iCount[0]--;
		if (m_iCount[0] <= 0)
			m_iCount[0] = 0;
		m_iCount[3]++;
		m_iCount[4]++;

		// The warning timer counts down to 0.
		m_iWarningTime--;
		if (m_iWarningTime <= 0) {
			m_iWarningTime = 0;
		}

		{
			// Card sizes: the centre card shrinks from 328x263 and the next one grows from 229x184
			// in proportion to the scroll offset within the interval. All others stay at 229x184.
			for (i = 0; i < arraySize(m_iSelectIcon); i++) {
				for (j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
					if (j == 0)
					{
						if (i == (m_iPowerUpSelect[0]))
						{
							// Example with 200 and m_iX[0] -300: -100*100/200 = -50, times 99/100
							// gives -49. The centre width becomes 279 and the next card's 278.
							m_iSelectIcon[i][j] = 328 + (m_iX[0] % m_iIntervalX * 100 / m_iIntervalX) * 99 / 100;
							if (m_iX[0] > 0) {
								m_iSelectIcon[i][j] = 328 - (m_iX[0] % m_iIntervalX * 100 / m_iIntervalX) * 99 / 100;
							}
						} else if (i == (m_iPowerUpSelect[0] + 1)) {
							m_iSelectIcon[i][j] = 229 - (m_iX[0] % m_iIntervalX * 100 / m_iIntervalX) * 99 / 100;
						} else {
							m_iSelectIcon[i][j] = 229;
						}
						// The clamp keeps widths in 229..328, whatever the offset.
						if (m_iSelectIcon[i][j] >= 328)
							m_iSelectIcon[i][j] = 328;
						else if (m_iSelectIcon[i][j] <= 229)
							m_iSelectIcon[i][j] = 229;
					} else if (j == 1)
					{
						// Heights follow with 79 instead of 99. In the same example: 263-39 = 224
						// and 184+39 = 223.
						if (i == (m_iPowerUpSelect[0]))
						{
							m_iSelectIcon[i][j] = 263 + (m_iX[0] % m_iIntervalX * 100 / m_iIntervalX) * 79 / 100;
							if (m_iX[0] > 0) {
								m_iSelectIcon[i][j] = 263 - (m_iX[0] % m_iIntervalX * 100 / m_iIntervalX) * 79 / 100;
							}
						} else if (i == (m_iPowerUpSelect[0] + 1)) {
							m_iSelectIcon[i][j] = 184 - (m_iX[0] % m_iIntervalX * 100 / m_iIntervalX) * 79 / 100;
						} else {
							m_iSelectIcon[i][j] = 184;
						}
						if (m_iSelectIcon[i][j] >= 263)
							m_iSelectIcon[i][j] = 263;
						else if (m_iSelectIcon[i][j] <= 184)
							m_iSelectIcon[i][j] = 184;
					}
				}
			}
		}

		// m_bFlag[10] follows the back button while it is pressed or released. It is cleared only
		// when its animation is not running and no exit is under way.
		if (!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag
				&& !m_bChangeOverFlag && !m_bFlag[9]) {
			if ((isTouch() || isTouchUp()) &&
					m_iStoragePowerFlag == 0
					&& SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2],
					m_iPushButton[5][3]))
			{
				m_bFlag[10] = true;
			} else if (m_iBAC[5] == 0 && !m_bFlag[1]) {
				m_bFlag[10] = false;
			}
		} else if (m_iBAC[5] == 0 && !m_bFlag[1]) {
			m_bFlag[10] = false;
		}

		// Either powerUpInit_18 or powerUpInit_30 requests a full rebuild at the end of the frame.
		if (powerUpInit_18 || powerUpInit_30) {
			PowerUpinit();
			powerUpInit_18 = false;
			powerUpInit_30 = false;
		}

		return true;

	}


    /**
     * Builds the screen for the page in m_iPowerUpSelect[3]: button rectangles, page list, unit
     * list, card ranges, text slots and images. With m_bPageFlag[0] set it is a page change: the
     * intro is skipped and the new page comes from the tapped card. Otherwise everything is reset
     * and the intro starts. It finishes by loading the first window of names and icons around the
     * selection.
     */
    void PowerUpinit(){
        m_iWarningTime = 0;
        // Clears the warning and all press-sound guards.
        for(int i=0; i<arraySize(m_bSndPushFlag); i++) {
            m_bSndPushFlag[i] = false;
        }

        // The special card's text is released so it can be rebuilt on the new page.
        if(text_god.isCreated())
            text_god.release();

        // Each team slot takes m_iClassChangeSave of its unit (slot value minus 2); empty slots
        // get 0.
        for(int i=0; i<10; i++) {
            if(m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
                m_iClassChange[i] = 0;
            }
            else {
                m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i]-2];
            }
        }

        // Pre-set so that the first arrival at rest does not play the stop tick.
        m_bSndPushFlag[3] = true;

        // Every button rectangle is cleared before the used ones are set.
        for(int i=0; i<arraySize(m_iPushButton); i++) {
            for(int j=0; j<arraySize(m_iPushButton[i]); j++) {
                m_iPushButton[i][j] = 0;
            }
        }

        for(int i=0; i<arraySize(m_iWhiteNumber); i++) {
            m_iWhiteNumber[i] = 0;
        }

        for(int i=0; i<arraySize(m_iTextCount); i++) {
            m_iTextCount[i] = 0;
        }
        // Rectangles as x, y, width, height: 0 is the action button, 1 the form change, 5 back, 13
        // the shop, and 14 and 15 the buttons behind m_iBAC[14] and m_iBAC[15].
        m_iPushButton[0][0] = 4;
        m_iPushButton[0][1] = 365;
        m_iPushButton[0][2] = 98+285;
        m_iPushButton[0][3] = 89;

        // The form-change rectangle is 10 pixels larger around the drawn 69-pixel button.
        m_iPushButton[1][0] = getWidth()/2 - 164 + 285 - 10;
        m_iPushButton[1][1] = 294;
        m_iPushButton[1][2] = 89;
        m_iPushButton[1][3] = 89;

        m_iPushButton[5][0] = 4;
        m_iPushButton[5][1] = 541;
        m_iPushButton[5][2] = 95;
        m_iPushButton[5][3] = 95;

        // The shop and right-side buttons shift with m_iRetina4inchX, like their drawings.
        m_iPushButton[13][0] = 344 + m_iRetina4inchX;
        m_iPushButton[13][1] = 560;
        m_iPushButton[13][2] = 247;
        m_iPushButton[13][3] = 88;

        m_iPushButton[14][0] = 680 + m_iRetina4inchX;
        m_iPushButton[14][1] = 560 - 8;
        m_iPushButton[14][2] = 88;
        m_iPushButton[14][3] = 88;

        m_iPushButton[15][0] = 626 + m_iRetina4inchX;
        m_iPushButton[15][1] = 0;
        m_iPushButton[15][2] = 88;
        m_iPushButton[15][3] = 88;

        // Page 0 never shows a NEW mark.
        m_iPageNewFlagSave[0] = 1;

        // The unit list is emptied before it is rebuilt below.
        for(int i=0; i<arraySize(m_iUnitNumber); i++){
            m_iUnitNumber[i] = -1;
        }

        // Full entry: the title plates are reset, with slot 1 out at 297.
        if(!m_bPageFlag[0]){
            for(int i=0; i<arraySize(m_iMenuNameX); i++){
                m_iMenuNameX[i] = 0;
            }
            // Slot 1 starts fully out, so the intro slides it in.
            m_iMenuNameX[1] = 297;

            m_iCatFlag[0] = 0;

            for(int i=0; i<arraySize(m_iCount); i++) {
                m_iCount[i] = 0;
            }
            // The cat animation starts at its last frame unless the screen is returning from the
            // shop.
            if(m_iItemShopFlag == 0) {
                m_iCount[0]  = arraySize(m_iCatAnimation1)-1;
            }
            for(int i=0; i<arraySize(m_bFlag); i++) {
                m_bFlag[i] = false;
            }
            // All m_bFlag entries are cleared, then m_bFlag[0] is set to run the intro.
            m_bFlag[0] = true;

            for(int i=0; i<arraySize(m_iPowerUpSelect); i++) {
                m_iPowerUpSelect[i] = 0;
            }
        }
        else {
            // Page change: the page slides in through m_bPageFlag[1]. The tapped card is the
            // selection plus m_iPowerUpSelect[5].
            m_bPageFlag[1] = true;
            if(m_iPowerUpSelect[2]+m_iPowerUpSelect[5] <= -1) {
                // Left page cards map through m_iPageNumber[-(sum)-1] and right ones through
                // m_iPageNumber[sum-m_iPageValue[1]-1]. The opened page's m_iPageNewFlagSave
                // becomes 1, which removes its NEW mark.
                m_iPowerUpSelect[3] = m_iPageNumber[-(m_iPowerUpSelect[2]+m_iPowerUpSelect[5])-1];
                m_iPageNewFlagSave[m_iPageNumber[-(m_iPowerUpSelect[2]+m_iPowerUpSelect[5])-1]] = 1;
            }
            else if(m_iPowerUpSelect[2]+m_iPowerUpSelect[5]-(m_iPageValue[1]+1) >= 0){
                m_iPowerUpSelect[3] = m_iPageNumber[m_iPowerUpSelect[2]+m_iPowerUpSelect[5]-m_iPageValue[1]-1];
                m_iPageNewFlagSave[m_iPageNumber[m_iPowerUpSelect[2]+m_iPowerUpSelect[5]-m_iPageValue[1]-1]] = 1;
            }
            else {
                // A sum inside the card range returns to page 0.
                m_iPowerUpSelect[3] = 0;
                m_iPageNewFlagSave[0] = 1;
            }
            // The direction is consumed, so a later rebuild does not reuse it.
            m_iPowerUpSelect[5] = 0;

            m_bFlag[11] = false;
        }

        // All name texts are released; setText calls and the loader recreate the ones needed.
        for(int i=0; i<arraySize(text); i++) {
            if(text[i].isCreated())
                text[i].release();
        }

        for(int i=0;i<arraySize(m_iX); i++) {
            m_iX[i] = 0;
        }
        for(int i=0;i<arraySize(m_iY); i++) {
            m_iY[i] = 0;
        }

        for(int i=0;i<arraySize(m_iUnitBuyNumber); i++) {
            m_iUnitBuyNumber[i] = 0;
        }

        // m_iUnitBuyNumber records the category (column 13) of each available unit. The stage
        // reached on course column 15 must be at least column 0, column 12 value 2 needs
        // ownership, and each listed unit needs its m_iUnitFreeGift2Save flag.
        for(int i=0; i<140; i++) {
            if(!MyApplication.isUnitDelete(i+1)){
                if(m_iStageCourseSave[m_iUnitBuy[i][15]]>=m_iUnitBuy[i][0] && (m_iUnitBuy[i][12] != 2 || m_iFriendBuySave[i] != 0) && !(i == 53 && (m_iUnitFreeGift2Save[2] == 0)) && !(i == 60 && (m_iUnitFreeGift2Save[3] == 0)) && !(i == 63 && (m_iUnitFreeGift2Save[5] == 0)) && !(i == 69 && (m_iUnitFreeGift2Save[6] == 0)) && !(i == 70 && (m_iUnitFreeGift2Save[7] == 0)) && !(i == 74 && (m_iUnitFreeGift2Save[8] == 0)) && !(i == 77 && (m_iUnitFreeGift2Save[9] == 0)) && !(i == 79 && (m_iUnitFreeGift2Save[10] == 0)) && !(i == 80 && (m_iUnitFreeGift2Save[11] == 0)) && !(i == 81 && (m_iUnitFreeGift2Save[12] == 0)) && !(i == 82 && (m_iUnitFreeGift2Save[13] == 0)) && !(i == 78 && (m_iUnitFreeGift2Save[14] == 0)) && !(i == 88 && (m_iUnitFreeGift2Save[15] == 0)) && !(i == 91 && (m_iUnitFreeGift2Save[16] == 0)) && !(i == 92 && (m_iUnitFreeGift2Save[17] == 0)) && !(i == 93 && (m_iUnitFreeGift2Save[18] == 0)) && !(i == 94 && (m_iUnitFreeGift2Save[19] == 0)) && !(i == 95 && (m_iUnitFreeGift2Save[20] == 0)) && !(i == 96 && (m_iUnitFreeGift2Save[21] == 0)) && !(i == 97 && (m_iUnitFreeGift2Save[22] == 0)) && !(i == 98 && (m_iUnitFreeGift2Save[23] == 0)) && !(i == 99 && (m_iUnitFreeGift2Save[24] == 0)) && !(i == 100 && (m_iUnitFreeGift2Save[25] == 0)) && !(i == 101 && (m_iUnitFreeGift2Save[26] == 0)) && !(i == 102 && (m_iUnitFreeGift2Save[27] == 0)) && !(i == 103 && (m_iUnitFreeGift2Save[28] == 0)) && !(i == 104 && (m_iUnitFreeGift2Save[29] == 0)) && !(i == 108 && (m_iUnitFreeGift2Save[30] == 0)) && !(i == 109 && (m_iUnitFreeGift2Save[31] == 0)) && !(i == 121 && (m_iUnitFreeGift2Save[32] == 0)) && !(i == 120 && (m_iUnitFreeGift2Save[33] == 0)) && !(i == 123 && (m_iUnitFreeGift2Save[34] == 0)) && !(i == 127 && (m_iUnitFreeGift2Save[35] == 0)) && !(i == 122 && (m_iUnitFreeGift2Save[36] == 0)) && !(i == 126 && (m_iUnitFreeGift2Save[37] == 0)) && !(i == 128 && (m_iUnitFreeGift2Save[38] == 0)) && !(i == 130 && (m_iUnitFreeGift2Save[39] == 0)) &&
                        !(i == 132 && (m_iUnitFreeGift2Save[40] == 0)) && !(i == 133 && (m_iUnitFreeGift2Save[41] == 0)) && !(i == 139 && (m_iUnitFreeGift2Save[42] == 0))
                        ) {
                    m_iUnitBuyNumber[i] = m_iUnitBuy[i][13];
                }
            }
        }

        // Only entries that MyApplication.isUnitDelete does not exclude are checked.
        boolean isAllZero = true;
        for(int i=0;i<140;i++)
            if(!MyApplication.isUnitDelete(i+1))
                if(m_iUnitBuyNumber[i] != 0)
                    isAllZero	= false;

        // With no category found, slot 0 is set to 1, so at least one page besides 0 exists.
        if(isAllZero)
            m_iUnitBuyNumber[0] = 1;

        // Bubble sort ascending, so each larger value met in the pass below is a new category.
        for(int i=0; i<arraySize(m_iUnitBuyNumber); i++) {
            for(int j=arraySize(m_iUnitBuyNumber)-1; j>i; j--) {
                if(m_iUnitBuyNumber[j]<m_iUnitBuyNumber[j-1]) {
                    int a = m_iUnitBuyNumber[j];
                    m_iUnitBuyNumber[j] = m_iUnitBuyNumber[j-1];
                    m_iUnitBuyNumber[j-1] = a;
                }
            }
        }

        // m_bKerihimePowerUpFlag picks the page before the page list is built, so the forced page
        // is left out of it.
        if(m_bKerihimePowerUpFlag) {
            if(m_iKerihimePopType == 0) {
                m_iPowerUpSelect[3] = 1;
            }
            else if(m_iKerihimePopType == 1) {
                m_iPowerUpSelect[3] = m_iUnitBuy[69][13];
            }
            else if(m_iKerihimePopType == 2) {
                m_iPowerUpSelect[3] = m_iUnitBuy[121][13];
            }
            else if(m_iKerihimePopType == 3) {
                m_iPowerUpSelect[3] = m_iUnitBuy[127][13];
            }
        }

        // Storage mode does the same from m_iGatyaBoxFlagSave: value 1 opens the box unit's
        // category, value 2 opens page 0.
        if(m_iStoragePowerFlag >= 1) {
            if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 1) {
                m_iPowerUpSelect[3] = m_iUnitBuy[m_iGatyaBoxSave[m_iStroageUnitSelect]][13];
            }
            else if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2) {
                m_iPowerUpSelect[3] = 0;
            }
        }

        // Builds the page list. Each distinct category other than the current page goes into
        // m_iPageNumber (d counts them), and b counts all distinct categories. Example: sorted
        // 0,0,0,1,1,3 on page 0 gives m_iPageNumber {1, 3} and b 3.
        int a = -1;
        int b = 0;
        int d =0;
        for(int i=0; i<arraySize(m_iUnitBuyNumber); i++) {
            // Because the array is sorted, a strictly larger value marks the start of a new
            // category.
            if(m_iUnitBuyNumber[i]>a) {///ゼロ=>レア=>新たなキャラ=>第二形態=>第三形態
                a = m_iUnitBuyNumber[i];
                if(m_iPowerUpSelect[3] != m_iUnitBuyNumber[i]) {
                    if(m_iItemShopFlag == 0) {
                        m_iPageNumber[d] = m_iUnitBuyNumber[i];
                    }
                    d++;
                }
                b++;
            }
        }

        // Once m_iStageCourseSave[1] reaches 48, page 10 is appended; in the example above b then
        // becomes 4.
        if(m_iStageCourseSave[1]>=48) {
            m_iPageNumber[d] = 10;
            b++;
        }

        // First shop restore, so the page test below sees the page that was open before the shop.
        if(m_iItemShopFlag>=1) {
            int a1 = 0;
            for(int i=0; i<arraySize(m_iPowerUpSelect); i++) {
                m_iPowerUpSelect[i] = m_iItemShopTmpValue[i];
                a1 = i+1;
            }

            m_iX[0] = m_iItemShopTmpValue[a1];
        }

        // Sub pages use b 2.
        if(m_iPowerUpSelect[3] >= 1) {
            b = 2;
        }
        // m_iIntervalX is 200, and the clamp and snap arithmetic in PowerUpUpdate assume this
        // spacing.
        m_iIntervalX = 200;

        // The strip holds b-1 page cards on each side of the m_iPageValue[1]+1 cards.
        m_iPageValue[0] = b;
        m_iPageValue[2] = b-1;
        // m_iX[0] starts at -(200*b), which centres slot b, card 0.
        m_iX[0] = -(m_iIntervalX*m_iPageValue[0]);
        m_iPowerUpSelect[0] = m_iPageValue[0];
        m_iPowerUpSelect[2] = 0;
        m_iPowerUpSelect[1] = m_iIntervalX*100+(m_iX[0]/m_iIntervalX);

        // Second shop restore: brings back the selection and offset that the lines above reset.
        if(m_iItemShopFlag>=1) {
            int a1 = 0;
            for(int i=0; i<arraySize(m_iPowerUpSelect); i++) {
                m_iPowerUpSelect[i] = m_iItemShopTmpValue[i];
                a1 = i+1;
            }

            m_iX[0] = m_iItemShopTmpValue[a1];
        }

        // The forced-page overrides repeat here so they win over the restored values.
        if(m_bKerihimePowerUpFlag) {
            if(m_iKerihimePopType == 0) {
                m_iPowerUpSelect[3] = 1;
            }
            else if(m_iKerihimePopType == 1) {
                m_iPowerUpSelect[3] = m_iUnitBuy[69][13];
            }
            else if(m_iKerihimePopType == 2) {
                m_iPowerUpSelect[3] = m_iUnitBuy[121][13];
            }
            else if(m_iKerihimePopType == 3) {
                m_iPowerUpSelect[3] = m_iUnitBuy[127][13];
            }
        }

        if(m_iStoragePowerFlag >= 1) {
            if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 1) {
                m_iPowerUpSelect[3] = m_iUnitBuy[m_iGatyaBoxSave[m_iStroageUnitSelect]][13];
            }
            else if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2) {
                m_iPowerUpSelect[3] = 0;
            }
        }

        // Collects the units of the current page (mode 10 takes every category) that are owned or
        // available by the same rules as above. In storage mode, unless the box flag is 1, every
        // unit of the page is taken. With flag 1, the box unit joins the available ones.
        for(int i=0; i<140; i++) {
            if(!MyApplication.isUnitDelete(i+1)){
                if((m_iUnitBuy[i][13] == m_iPowerUpSelect[3]) || m_iPowerUpSelect[3] == 10) {
                    if(m_iFriendBuySave[i] != 0 || ((m_iStoragePowerFlag >= 1)
                            ? (m_iGatyaBoxFlagSave[m_iStroageUnitSelect] != 1 || m_iGatyaBoxSave[m_iStroageUnitSelect] == i || ((m_iUnitBuy[i][12] != 2 || m_iFriendBuySave[i] != 0) && m_iStageCourseSave[m_iUnitBuy[i][15]]>=m_iUnitBuy[i][0] && !(i == 17 && (m_iStampFirstFruitionSave == 0)) && !(i == 16 && (m_iFriendIntroductionSave[0] == 0)) && !(i == 26 && (m_iKerihimeSave[0] == 0)) && !(i == 27 && (m_iKerihimeSave[1] == 0)) && !(i == 28 && (m_iUnitFreeGiftSave[0] == 0)) && !(i == 29 && (m_iUnitFreeGiftSave[1] == 0)) && !(i == 45 && (m_iUnitFreeGift2Save[0] == 0)) && !(i == 53 && (m_iUnitFreeGift2Save[2] == 0)) && !(i == 54 && (m_iUnitFreeGift2Save[1] == 0)) && !(i == 60 && (m_iUnitFreeGift2Save[3] == 0)) && !(i == 62 && (m_iUnitFreeGift2Save[4] == 0)) && !(i == 63 && (m_iUnitFreeGift2Save[5] == 0)) && !(i == 69 && (m_iUnitFreeGift2Save[6] == 0)) && !(i == 70 && (m_iUnitFreeGift2Save[7] == 0)) && !(i == 74 && (m_iUnitFreeGift2Save[8] == 0)) && !(i == 77 && (m_iUnitFreeGift2Save[9] == 0)) && !(i == 79 && (m_iUnitFreeGift2Save[10] == 0)) && !(i == 80 && (m_iUnitFreeGift2Save[11] == 0)) && !(i == 81 && (m_iUnitFreeGift2Save[12] == 0)) && !(i == 82 && (m_iUnitFreeGift2Save[13] == 0)) && !(i == 78 && (m_iUnitFreeGift2Save[14] == 0)) && !(i == 88 && (m_iUnitFreeGift2Save[15] == 0)) && !(i == 91 && (m_iUnitFreeGift2Save[16] == 0)) && !(i == 92 && (m_iUnitFreeGift2Save[17] == 0)) && !(i == 93 && (m_iUnitFreeGift2Save[18] == 0)) && !(i == 94 && (m_iUnitFreeGift2Save[19] == 0)) && !(i == 95 && (m_iUnitFreeGift2Save[20] == 0)) && !(i == 96 && (m_iUnitFreeGift2Save[21] == 0)) && !(i == 97 && (m_iUnitFreeGift2Save[22] == 0)) && !(i == 98 && (m_iUnitFreeGift2Save[23] == 0)) && !(i == 99 && (m_iUnitFreeGift2Save[24] == 0)) && !(i == 100 && (m_iUnitFreeGift2Save[25] == 0)) && !(i == 101 && (m_iUnitFreeGift2Save[26] == 0)) && !(i == 102 && (m_iUnitFreeGift2Save[27] == 0)) && !(i == 103 && (m_iUnitFreeGift2Save[28] == 0)) && !(i == 104 && (m_iUnitFreeGift2Save[29] == 0)) && !(i == 108 && (m_iUnitFreeGift2Save[30] == 0)) && !(i == 109 && (m_iUnitFreeGift2Save[31] == 0)) && !(i == 121 && (m_iUnitFreeGift2Save[32] == 0)) && !(i == 120 && (m_iUnitFreeGift2Save[33] == 0)) && !(i == 123 && (m_iUnitFreeGift2Save[34] == 0)) && !(i == 127 && (m_iUnitFreeGift2Save[35] == 0)) && !(i == 122 && (m_iUnitFreeGift2Save[36] == 0)) && !(i == 126 && (m_iUnitFreeGift2Save[37] == 0)) && !(i == 128 && (m_iUnitFreeGift2Save[38] == 0)) && !(i == 130 && (m_iUnitFreeGift2Save[39] == 0)) && !(i == 132 && (m_iUnitFreeGift2Save[40] == 0)) && !(i == 133 && (m_iUnitFreeGift2Save[41] == 0)) && !(i == 139 && (m_iUnitFreeGift2Save[42] == 0))))
                            : ((m_iUnitBuy[i][12] != 2 || m_iFriendBuySave[i] != 0) && m_iStageCourseSave[m_iUnitBuy[i][15]]>=m_iUnitBuy[i][0] && !(i == 17 && (m_iStampFirstFruitionSave == 0)) && !(i == 16 && (m_iFriendIntroductionSave[0] == 0)) && !(i == 26 && (m_iKerihimeSave[0] == 0)) && !(i == 27 && (m_iKerihimeSave[1] == 0)) && !(i == 28 && (m_iUnitFreeGiftSave[0] == 0)) && !(i == 29 && (m_iUnitFreeGiftSave[1] == 0)) && !(i == 45 && (m_iUnitFreeGift2Save[0] == 0)) && !(i == 53 && (m_iUnitFreeGift2Save[2] == 0)) && !(i == 54 && (m_iUnitFreeGift2Save[1] == 0)) && !(i == 60 && (m_iUnitFreeGift2Save[3] == 0)) && !(i == 62 && (m_iUnitFreeGift2Save[4] == 0)) && !(i == 63 && (m_iUnitFreeGift2Save[5] == 0)) && !(i == 69 && (m_iUnitFreeGift2Save[6] == 0)) && !(i == 70 && (m_iUnitFreeGift2Save[7] == 0)) && !(i == 74 && (m_iUnitFreeGift2Save[8] == 0)) && !(i == 77 && (m_iUnitFreeGift2Save[9] == 0)) && !(i == 79 && (m_iUnitFreeGift2Save[10] == 0)) && !(i == 80 && (m_iUnitFreeGift2Save[11] == 0)) && !(i == 81 && (m_iUnitFreeGift2Save[12] == 0)) && !(i == 82 && (m_iUnitFreeGift2Save[13] == 0)) && !(i == 78 && (m_iUnitFreeGift2Save[14] == 0)) && !(i == 88 && (m_iUnitFreeGift2Save[15] == 0)) && !(i == 91 && (m_iUnitFreeGift2Save[16] == 0)) && !(i == 92 && (m_iUnitFreeGift2Save[17] == 0)) && !(i == 93 && (m_iUnitFreeGift2Save[18] == 0)) && !(i == 94 && (m_iUnitFreeGift2Save[19] == 0)) && !(i == 95 && (m_iUnitFreeGift2Save[20] == 0)) && !(i == 96 && (m_iUnitFreeGift2Save[21] == 0)) && !(i == 97 && (m_iUnitFreeGift2Save[22] == 0)) && !(i == 98 && (m_iUnitFreeGift2Save[23] == 0)) && !(i == 99 && (m_iUnitFreeGift2Save[24] == 0)) && !(i == 100 && (m_iUnitFreeGift2Save[25] == 0)) && !(i == 101 && (m_iUnitFreeGift2Save[26] == 0)) && !(i == 102 && (m_iUnitFreeGift2Save[27] == 0)) && !(i == 103 && (m_iUnitFreeGift2Save[28] == 0)) && !(i == 104 && (m_iUnitFreeGift2Save[29] == 0)) && !(i == 108 && (m_iUnitFreeGift2Save[30] == 0)) && !(i == 109 && (m_iUnitFreeGift2Save[31] == 0)) && !(i == 121 && (m_iUnitFreeGift2Save[32] == 0)) && !(i == 120 && (m_iUnitFreeGift2Save[33] == 0)) && !(i == 123 && (m_iUnitFreeGift2Save[34] == 0)) && !(i == 127 && (m_iUnitFreeGift2Save[35] == 0)) && !(i == 122 && (m_iUnitFreeGift2Save[36] == 0)) && !(i == 126 && (m_iUnitFreeGift2Save[37] == 0)) && !(i == 128 && (m_iUnitFreeGift2Save[38] == 0)) && !(i == 130 && (m_iUnitFreeGift2Save[39] == 0)) && !(i == 132 && (m_iUnitFreeGift2Save[40] == 0)) && !(i == 133 && (m_iUnitFreeGift2Save[41] == 0)) && !(i == 139 && (m_iUnitFreeGift2Save[42] == 0))))) {
                        // Each unit fills the first -1 position, so the list keeps the 0..139 scan
                        // order until it is sorted.
                        for(int j=0; j<arraySize(m_iUnitNumber); j++) {
                            if(m_iUnitNumber[j]==-1) {
                                m_iUnitNumber[j] = i;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Bubble sort by column 14, skipping empty positions.
        for(int j=0; j<arraySize(m_iUnitNumber)-1; j++) {
            for(int i=arraySize(m_iUnitNumber)-1; i>j; i--) {
                if(m_iUnitNumber[i]!=-1 && m_iUnitNumber[i-1]!=-1) {
                    if(m_iUnitBuy[m_iUnitNumber[i]][14]<m_iUnitBuy[m_iUnitNumber[i-1]][14]) {
                        int a1 = m_iUnitNumber[i];
                        m_iUnitNumber[i] = m_iUnitNumber[i-1];
                        m_iUnitNumber[i-1] = a1;
                    }
                }
            }
        }

        // Mode 10 then sorts by category. This bubble sort swaps only strictly smaller values, so
        // the column-14 order survives inside each category.
        if(m_iPowerUpSelect[3] == 10) {
            for(int j=0; j<arraySize(m_iUnitNumber)-1; j++) {
                for(int i=arraySize(m_iUnitNumber)-1; i>j; i--) {
                    if(m_iUnitNumber[i]!=-1 && m_iUnitNumber[i-1]!=-1) {
                        if(m_iUnitBuy[m_iUnitNumber[i]][13]<m_iUnitBuy[m_iUnitNumber[i-1]][13]) {
                            int a1 = m_iUnitNumber[i];
                            m_iUnitNumber[i] = m_iUnitNumber[i-1];
                            m_iUnitNumber[i-1] = a1;
                        }
                    }
                }
            }
        }

        // Jumps to the requested unit. On page 1, card 0 is the special card, so list position i
        // sits at slot m_iPageValue[0]+1+i; otherwise it sits at m_iPageValue[0]+i.
        if(m_bKerihimePowerUpFlag) {
            for(int i=0; i<140; i++) {
                if(!MyApplication.isUnitDelete(i+1)){
                    if(m_iKerihimePopType == 0) {
                        if(m_iUnitNumber[i] == 26) {
                            m_iPowerUpSelect[0] = m_iPageValue[0]+1+i;
                            break;
                        }
                    }
                    else if(m_iKerihimePopType == 1) {
                        if(m_iUnitNumber[i] == 69) {
                            if(m_iPowerUpSelect[3] == 1) {
                                m_iPowerUpSelect[0] = m_iPageValue[0]+1+i;
                            }
                            else {
                                m_iPowerUpSelect[0] = m_iPageValue[0]+i;
                            }
                            break;
                        }
                    }
                    else if(m_iKerihimePopType == 2) {
                        if(m_iUnitNumber[i] == 121) {
                            if(m_iPowerUpSelect[3] == 1) {
                                m_iPowerUpSelect[0] = m_iPageValue[0]+1+i;
                            }
                            else {
                                m_iPowerUpSelect[0] = m_iPageValue[0]+i;
                            }
                            break;
                        }
                    }
                    else if(m_iKerihimePopType == 3) {
                        if(m_iUnitNumber[i] == 127) {
                            if(m_iPowerUpSelect[3] == 1) {
                                m_iPowerUpSelect[0] = m_iPageValue[0]+1+i;
                            }
                            else {
                                m_iPowerUpSelect[0] = m_iPageValue[0]+i;
                            }
                            break;
                        }
                    }
                }
            }
            // The strip is then centred on that slot.
            m_iX[0] = -(m_iIntervalX*m_iPowerUpSelect[0]);
        }

        // Storage flag 1 centres the box unit by the same rule.
        if(m_iStoragePowerFlag >= 1) {
            if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 1) {
                for(int i=0; i<140; i++) {
                    if(!MyApplication.isUnitDelete(i+1)){
                        if(m_iPowerUpSelect[3] == 1) {
                            if(m_iUnitNumber[i] == m_iGatyaBoxSave[m_iStroageUnitSelect]) {
                                m_iPowerUpSelect[0] = m_iPageValue[0]+1+i;
                            }
                        }
                        else {
                            if(m_iUnitNumber[i] == m_iGatyaBoxSave[m_iStroageUnitSelect]) {
                                m_iPowerUpSelect[0] = m_iPageValue[0]+i;
                            }
                        }
                    }
                }
            }
            else if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2) {
                // Storage flag 2 first centres card 0; the exact entry is placed once the card
                // ranges are known.
                m_iPowerUpSelect[0] = m_iPageValue[0];
            }
            m_iX[0] = -(m_iIntervalX*m_iPowerUpSelect[0]);
        }

        // Card ranges. Page 1 reserves card 0 by setting m_iBreakUp[1] to 1.
        int a1 = 0;
        if(m_iPowerUpSelect[3] == 1) {
            m_iBreakUp[1] = 1;
            a1 = 1;
            m_iBreakUp[0] = 0;
            m_iTextCount[0] = a1;
            m_iPageValue[1] = m_iBreakUp[0];
        }
        else {
            m_iBreakUp[1] = 0;
        }
        // Each unit takes the next text slot. m_iBreakUp[0] ends one past the last unit, and on
        // sub pages m_iPageValue[1] is the last card. Example: page 1 with five units gives
        // m_iBreakUp {6, 1}, cards 0..5, m_iPageValue[1] 5 and m_iTextCount[0] 6.
        for(int i=0; i<140; i++) {
            if(!MyApplication.isUnitDelete(i+1)){
                if(m_iUnitNumber[i]!=-1) {
                    if(a1>=m_iPowerUpSelect[2]-5 && a1<=m_iPowerUpSelect[2]+5) {
                        if(m_iClassChangeSave[m_iUnitNumber[i]] == 0) {
                            text[a1].setText(m_sUnit_Explanation[m_iUnitNumber[i]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iClassChangeSave[m_iUnitNumber[i]] == 1) {
                            text[a1].setText(m_sUnit_Explanation[m_iUnitNumber[i]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iClassChangeSave[m_iUnitNumber[i]] == 2) {
                            text[a1].setText(m_sUnit_Explanation[m_iUnitNumber[i]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                    }
                    // Unit names are set here only for slots within five of the current selection.
                    m_iBreakUp[0] = a1+1;
                    if(m_iPowerUpSelect[3]>=1) {
                        m_iTextCount[0] = a1+1;
                        m_iPageValue[1] = m_iBreakUp[0]-1;
                    }
                    a1++;
                }
            }
        }
        // Page 0 appends one card per m_sCat_Explanation entry after the units. m_iPageValue[1]
        // becomes the last of them and m_iTextCount[0] the slot after.
        if(m_iPowerUpSelect[3] == 0) {
            for(int i=a1; i<arraySize(m_sCat_Explanation)+a1; i++) {
                m_iTextCount[0] = i+1;
                m_iPageValue[1] = i;
            }
        }

        // Storage flag 2 centres the m_iCatLvSave entry numbered by m_iGatyaBoxSave.
        if(m_iStoragePowerFlag >= 1) {
            if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2) {
                m_iPowerUpSelect[0] = m_iPageValue[0]+m_iBreakUp[0]+m_iGatyaBoxSave[m_iStroageUnitSelect];
            }
            m_iX[0] = -(m_iIntervalX*m_iPowerUpSelect[0]);
        }

        // Text slot layout after the names: m_sWarning1 lines from m_iTextCount[2], three
        // explanation lines from m_iTextCount[3], the page title at m_iTextCount[4], the warning
        // at m_iTextCount[5] and the column-20 message at m_iTextCount[5]+1.
        m_iTextCount[2] = m_iTextCount[1] = m_iTextCount[0];
        m_iPowerUpSelect[2] = m_iPowerUpSelect[0]-m_iPageValue[0];
        // m_iTextCount[3] ends one past the last m_sWarning1 line.
        for(int i=m_iTextCount[2]; i<arraySize(m_sWarning1)+m_iTextCount[2]; i++) {
            text[i].setText(m_sWarning1[i-m_iTextCount[2]], "FONT_SYSTEM_BOLD", 30, 1);
            m_iTextCount[3] = i+1;
        }

        // Explanation lines for the starting selection, written only into slots not yet created.
        if(m_iPowerUpSelect[3] == 0) {
            if(m_iPowerUpSelect[2]>-1 && m_iPowerUpSelect[2]<m_iPageValue[1]+1) {
                if(m_iPowerUpSelect[2]>=m_iBreakUp[1] && m_iPowerUpSelect[2]<m_iBreakUp[0]) {
                    for(int i=m_iTextCount[3]; i<m_iTextCount[3]+3; i++) {
                        if(m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] == 0) {
                            if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<=m_iPageValue[1]) {
                                if(!text[i].isCreated())
                                    text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][0][i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                        }
                        else if(m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] == 1) {
                            if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<=m_iPageValue[1]) {
                                if(!text[i].isCreated())
                                    text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][1][i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                        }
                        else if(m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] == 2) {
                            if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<=m_iPageValue[1]) {
                                if(!text[i].isCreated())
                                    text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][2][i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                        }
                        m_iTextCount[4] = i+1;
                    }
                }
                else if(m_iPowerUpSelect[2]-m_iBreakUp[0]>=0) {
                    for(int i=m_iTextCount[3]; i<m_iTextCount[3]+3; i++) {
                        if(!text[i].isCreated())
                            text[i].setText(m_sCat_Explanation[m_iPowerUpSelect[2]-m_iBreakUp[0]][i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
                        m_iTextCount[4] = i+1;
                    }
                }
                else {
                    m_iTextCount[4] = m_iTextCount[3]+2;
                }
            }
            else {
                // Page cards on page 0 use the same m_iPageNumber mapping for their description as
                // PowerUpUpdate.
                if(m_iPowerUpSelect[3] == 0) {
                    for(int i=m_iTextCount[3]; i<m_iTextCount[3]+3; i++) {
                        if(m_iPowerUpSelect[2] == -1) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[0]-1][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iPowerUpSelect[2] == -2) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iPowerUpSelect[2] == -3) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iPowerUpSelect[2] == -4) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iPowerUpSelect[2] == -5) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iPowerUpSelect[2]-m_iPageValue[1] == 1) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[0]-1][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iPowerUpSelect[2]-m_iPageValue[1] == 2) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iPowerUpSelect[2]-m_iPageValue[1] == 3) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iPowerUpSelect[2]-m_iPageValue[1] == 4) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        else if(m_iPowerUpSelect[2]-m_iPageValue[1] == 5) {
                            text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        m_iTextCount[4] = i+1;
                    }
                }
                else {
                    for(int i=m_iTextCount[3]; i<m_iTextCount[3]+3; i++) {
                        text[i].setText(m_sCategory_Explanation[1][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        m_iTextCount[4] = i+1;
                    }
                }
            }
        }
        else if(m_iPowerUpSelect[3] >= 1) {
            // Sub pages use m_sGod_Explanation for the special card and the form set for units.
            if(m_iPowerUpSelect[2]>-1 && m_iPowerUpSelect[2]<m_iPageValue[1]+1) {
                if(m_iPowerUpSelect[2]<m_iBreakUp[1]) {
                    for(int i=m_iTextCount[3]; i<m_iTextCount[3]+3; i++) {
                        if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<=m_iPageValue[1]) {
                            if(!text[i].isCreated())
                                text[i].setText(m_sGod_Explanation[i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        m_iTextCount[4] = i+1;
                    }
                }
                else if(m_iPowerUpSelect[2]<m_iBreakUp[0]) {
                    for(int i=m_iTextCount[3]; i<m_iTextCount[3]+3; i++) {
                        if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<=m_iPageValue[1]) {
                            if(m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] == 0) {
                                if(!text[i].isCreated())
                                    text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][0][i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                            else if(m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] == 1) {
                                if(!text[i].isCreated())
                                    text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][1][i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                            else if(m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] == 2) {
                                if(!text[i].isCreated())
                                    text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][2][i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                        }
                        m_iTextCount[4] = i+1;
                    }
                }
                else {
                    m_iTextCount[4] = m_iTextCount[3]+2;
                }
            }
            else {
                if(m_iPowerUpSelect[3] == 0) {
                    for(int i=m_iTextCount[3]; i<m_iTextCount[3]+3; i++) {
                        text[i].setText(m_sCategory_Explanation[0][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        m_iTextCount[4] = i+1;
                    }
                }
                else {
                    for(int i=m_iTextCount[3]; i<m_iTextCount[3]+3; i++) {
                        text[i].setText(m_sCategory_Explanation[1][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        m_iTextCount[4] = i+1;
                    }
                }
            }
        }

        // Page title for the starting selection, with the same mapping as PowerUpUpdate.
        if(!text[m_iTextCount[4]].isCreated()) {
            if(m_iPowerUpSelect[3] == 0) {
                if(m_iPowerUpSelect[2]<m_iBreakUp[0]) {
                    text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(m_iPowerUpSelect[2]-m_iBreakUp[0] >= 0 && m_iPowerUpSelect[2]-m_iBreakUp[0] <= 2) {
                    text[m_iTextCount[4]].setText(m_sPageName[1], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(m_iPowerUpSelect[2]-m_iBreakUp[0] >= 3 && m_iPowerUpSelect[2]-m_iBreakUp[0] <= 4) {
                    text[m_iTextCount[4]].setText(m_sPageName[2], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(m_iPowerUpSelect[2]-m_iBreakUp[0] == 5) {
                    text[m_iTextCount[4]].setText(m_sPageName[3], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else {
                    text[m_iTextCount[4]].setText(m_sPageName[4], "FONT_SYSTEM_BOLD", 30, 1);
                }
            }
            else {
                if(m_iPowerUpSelect[2]<m_iBreakUp[1]) {
                    text[m_iTextCount[4]].setText(m_sPageName[7], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(m_iPowerUpSelect[3]==1) {
                    text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(m_iPowerUpSelect[3]==2) {
                    text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(m_iPowerUpSelect[3]==3) {
                    text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(m_iPowerUpSelect[3]==4) {
                    text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else {
                    text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
                }
            }
        }
        // The warning slot comes right after the title.
        m_iTextCount[5] = m_iTextCount[4]+1;
        if(!text[m_iTextCount[5]].isCreated())
            text[m_iTextCount[5]].setText(m_sWarning1[6], "FONT_SYSTEM_BOLD", 30, 1);

        // For a unit with column 20 set, the column-20 message is prepared now, so it is ready
        // before the first selection change.
        if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<m_iBreakUp[0]&&m_iPowerUpSelect[2]-m_iBreakUp[1]>=0&&m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]>=0) {
            if(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][20]!=-1) {
                text[m_iTextCount[5]+1].setText(aString.format("%s%d%s",m_sWarning2[33][0],m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][20] - m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][18], m_sWarning2[33][1]), "FONT_SYSTEM_BOLD", 26, 2);
            }
        }

        // Resets the warning and the scroll speed.
        m_iWarningTime = 0;

        // Clears every button-animation counter, so no action left over from before fires on the
        // new page.
        for(int i=0; i<arraySize(m_iSpeed); i++) {
            m_iSpeed[i] = 0;
        }
        for(int i=0; i<arraySize(m_iBAC); i++) {
            m_iBAC[i] = 0;
        }
        for(int i=0; i<arraySize(m_iIBAC); i++) {
            m_iIBAC[i] = 0;
        }
        for(int i=0; i<arraySize(m_iGBAC); i++) {
            m_iGBAC[i] = 0;
        }
        for(int i=0; i<arraySize(m_iOBAC); i++) {
            m_iOBAC[i] = 0;
        }
        for(int i=0; i<arraySize(m_iUBAC); i++) {
            m_iUBAC[i] = 0;
        }
        for(int i=0; i<arraySize(m_iPBAC); i++) {
            m_iPBAC[i] = 0;
        }
        for(int i=0; i<arraySize(m_iTBAC); i++) {
            m_iTBAC[i] = 0;
        }

        // Initial sizes: all cards small and slot 0 large. PowerUpUpdate recomputes them from the
        // scroll offset every frame.
        for(int i=0; i<arraySize(m_iSelectIcon); i++) {
            for(int j=0; j<arraySize(m_iSelectIcon[i]); j++) {
                if(j==0) {
                    m_iSelectIcon[i][j] = 229;
                }
                else if(j==1) {
                    m_iSelectIcon[i][j] = 184;
                }
            }
        }
        // Slot 0 starts at the full 328x263.
        m_iSelectIcon[0][0] = 328;
        m_iSelectIcon[0][1] = 263;

        // The sheets in img[6], img[9] and img[10] reload only on a full entry.
        if(!m_bPageFlag[0]) {
            if(img[6].isCreated())
                img[6].release();
            if(!img[6].isCreated())
                img[6].load(aUtilityBase.localize(aString.format("img%03d.png",21)), aUtilityBase.localize(aString.format("img%03d.imgcut",21)));
        }
        // img[7] and img[8] depend on whether the page is 0 or a sub page, so they reload on every
        // call.
        if(m_iPowerUpSelect[3] ==0) {
            if(img[7].isCreated())
                img[7].release();
            if(!img[7].isCreated())
                img[7].load(aUtilityBase.localize(aString.format("img%03d.png",22)), aUtilityBase.localize(aString.format("img%03d.imgcut",22)));
            if(img[8].isCreated())
                img[8].release();
            if(!img[8].isCreated())
                img[8].load(aUtilityBase.localize(aString.format("img%03d.png",23)), aUtilityBase.localize(aString.format("img%03d.imgcut",23)));
        }
        else if(m_iPowerUpSelect[3] >=1) {
            if(img[7].isCreated())
                img[7].release();
            if(!img[7].isCreated())
                img[7].load(aUtilityBase.localize(aString.format("img%03d.png",26)), aUtilityBase.localize(aString.format("img%03d.imgcut",26)));
            if(img[8].isCreated())
                img[8].release();
            if(!img[8].isCreated())
                img[8].load(aUtilityBase.localize(aString.format("img%03d.png",27)), aUtilityBase.localize(aString.format("img%03d.imgcut",27)));
        }
        if(!m_bPageFlag[0]) {
            if(img[9].isCreated())
                img[9].release();
            if(!img[9].isCreated()) {
                img[9].load(aUtilityBase.localize(aString.format("img%03d.png",28)), aUtilityBase.localize(aString.format("img%03d.imgcut",28)));
            }
            if(img[10].isCreated())
                img[10].release();
            if(!img[10].isCreated()) {
                img[10].load(aUtilityBase.localize(aString.format("img%03d.png",25)), aUtilityBase.localize(aString.format("img%03d.imgcut",25)));
            }
        }
        // Per-card icons img[11..] are released and come back through the windowed loader.
        for(int i=0; i<m_iPageValue[1]+1; i++) {
            if(img[i+11].isCreated())
                img[i+11].release();
        }

        // Clears the price and the page, drag and other state flags.
        m_iPrice = 0;
        m_bPageFlag[0] = false;
        m_bCorrection = false;
        m_bTCFlag = false;
        m_bTFFlag = false;
        checkSale();

        // m_iTCViewSave entries at 1 move to 2.
        for(int i=0; i<arraySize(m_iTCViewSave); i++) {
            if(m_iTCViewSave[i]==1) {
                m_iTCViewSave[i] = 2;
            }
        }

        // The m_bKerihimePowerUpFlag jump applies only to this rebuild.
        m_bKerihimePowerUpFlag = false;

        // Loader state is reset, and then the first window around the selection is loaded directly
        // here, with the same slot and file rules as in PowerUpUpdate.
        backLoad = m_iPowerUpSelect[2];
        backLoadFlag = false;
        backLoadThread = false;
        backLoadStop = false;
        m_iStoragePowerWaitTime = 0;
        powerUpCount = 0;
        powerUpImageini = 0;

        // backLoadThread was just cleared, so this first load always starts.
        if(!backLoadThread) {
            backLoadThread = true;

            backLoad = m_iPowerUpSelect[2];
            if(SaveData.getInstance().m_iTitleSelect == 7 && !SaveData.getInstance().backLoadStop) {
                int loadIndex = 0;

                // On page 1, slot 0 holds the special card's name.
                if(SaveData.getInstance().m_iPowerUpSelect[3] == 1) {
                    if((loadIndex>=SaveData.getInstance().backLoad-5&&loadIndex<=SaveData.getInstance().backLoad+5)) {
                        if(!SaveData.getInstance().text[loadIndex].isCreated())
                            SaveData.getInstance().text[loadIndex].setTextToMemory(SaveData.getInstance().m_sGod_Explanation[0], "FONT_SYSTEM_BOLD", 30, 1);
                    }
                    loadIndex = 1;
                }

                for(int i=0; i<140; i++) {
                    if(!MyApplication.isUnitDelete(i+1)){
                        if(SaveData.getInstance().m_iUnitNumber[i]!=-1) {
                            if((loadIndex>=SaveData.getInstance().backLoad-5&&loadIndex<=SaveData.getInstance().backLoad+5)) {
                                if(!SaveData.getInstance().text[loadIndex].isCreated()){
                                    if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 0) {
                                        SaveData.getInstance().text[loadIndex].setTextToMemory(SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
                                    }
                                    else if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 1) {
                                        SaveData.getInstance().text[loadIndex].setTextToMemory(SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
                                    }
                                    else if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i]] == 2) {
                                        SaveData.getInstance().text[loadIndex].setTextToMemory(SaveData.getInstance().m_sUnit_Explanation[SaveData.getInstance().m_iUnitNumber[i]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
                                    }
                                }
                            }
                            loadIndex++;
                        }
                    }
                }

                // On page 0, the m_sCat_Explanation names follow the units.
                if(SaveData.getInstance().m_iPowerUpSelect[3] == 0){
                    for(int i=loadIndex; i<arraySize(SaveData.getInstance().m_sCat_Explanation)+loadIndex; i++) {
                        if(!SaveData.getInstance().text[i].isCreated()){
                            if(i>=SaveData.getInstance().backLoad-5&&i<=SaveData.getInstance().backLoad+5) {
                                SaveData.getInstance().text[i].setTextToMemory(SaveData.getInstance().m_sCat_Explanation[i-loadIndex][0], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                        }
                    }
                }

                // Icons within five cards of the selection; the per-band file rules match
                // PowerUpUpdate.
                for(int i=0; i<SaveData.getInstance().m_iPageValue[1]+1; i++){
                    if(i>=SaveData.getInstance().backLoad-5&&i<=SaveData.getInstance().backLoad+5){

                        if(i<SaveData.getInstance().m_iBreakUp[1]){
                            if(!SaveData.getInstance().img[i+11].isCreated()){
                                SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_g.png",0)), aUtilityBase.localize(aString.format("udi%03d_g.imgcut",0)));
                            }
                        }
                        else if(i<SaveData.getInstance().m_iBreakUp[0]){
                            if(!SaveData.getInstance().img[i+11].isCreated()){
                                if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i-SaveData.getInstance().m_iBreakUp[1]]] == 0) {
                                    SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_f.png",SaveData.getInstance().m_iUnitNumber[i-SaveData.getInstance().m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_f.imgcut",SaveData.getInstance().m_iUnitNumber[i-SaveData.getInstance().m_iBreakUp[1]])));
                                }
                                else if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i-SaveData.getInstance().m_iBreakUp[1]]] == 1) {
                                    SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_c.png",SaveData.getInstance().m_iUnitNumber[i-SaveData.getInstance().m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_c.imgcut",SaveData.getInstance().m_iUnitNumber[i-SaveData.getInstance().m_iBreakUp[1]])));
                                }
                                else if(SaveData.getInstance().m_iClassChangeSave[SaveData.getInstance().m_iUnitNumber[i-SaveData.getInstance().m_iBreakUp[1]]] == 2) {
                                    SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s.png",SaveData.getInstance().m_iUnitNumber[i-SaveData.getInstance().m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_s.imgcut",SaveData.getInstance().m_iUnitNumber[i-SaveData.getInstance().m_iBreakUp[1]])));
                                }
                            }
                        }
                        else if(i-SaveData.getInstance().m_iBreakUp[0] == 0){///special0～2
                            // The first entry's file pattern follows the allowed-level test of its
                            // action button.
                            if((SaveData.getInstance().m_iCatLvSave[0]+1<SaveData.getInstance().m_iMaxLvSave) || ((SaveData.getInstance().m_iCatLvSave[0]+1>=11)&&(SaveData.getInstance().m_iCatLvSave[0]+1<SaveData.getInstance().m_iAbilityData[0][2]))){
                                if(!SaveData.getInstance().img[i+11].isCreated()){
                                    SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s_%s.png",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))));
                                }
                            }
                            else if(i-SaveData.getInstance().m_iBreakUp[0] == 0){
                                if(!SaveData.getInstance().img[i+11].isCreated()){
                                    SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))));
                                }
                            }
                        }
                        else if(i-SaveData.getInstance().m_iBreakUp[0] == 1){///special0～2
                            // Entry 1 tests level 10 on slot 2.
                            if((SaveData.getInstance().m_iCatLvSave[2]+1<10) || ((SaveData.getInstance().m_iCatLvSave[2]+1>=11)&&(SaveData.getInstance().m_iCatLvSave[2]+1<SaveData.getInstance().m_iAbilityData[1][2]))){
                                if(!SaveData.getInstance().img[i+11].isCreated()){
                                    SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s_%s.png",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))));
                                }
                            }
                            else if(i-SaveData.getInstance().m_iBreakUp[0] == 1){
                                if(!SaveData.getInstance().img[i+11].isCreated()){
                                    SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))));
                                }
                            }
                        }
                        else{
                            // Later entries compare m_iCatLvSave[index+1] with
                            // m_iAbilityData[index][2].
                            if((SaveData.getInstance().m_iCatLvSave[i-SaveData.getInstance().m_iBreakUp[0]+1]+1<SaveData.getInstance().m_iMaxLvSave) || ((SaveData.getInstance().m_iCatLvSave[i-SaveData.getInstance().m_iBreakUp[0]+1]+1>=11)&&(SaveData.getInstance().m_iCatLvSave[i-SaveData.getInstance().m_iBreakUp[0]+1]+1<SaveData.getInstance().m_iAbilityData[i-SaveData.getInstance().m_iBreakUp[0]][2]))){
                                if(!SaveData.getInstance().img[i+11].isCreated()){
                                    SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s_%s.png",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))));
                                }
                            }
                            else{
                                if(!SaveData.getInstance().img[i+11].isCreated()){
                                    SaveData.getInstance().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut",i-SaveData.getInstance().m_iBreakUp[0],aUtilityBase.localize("lang"))));
                                }
                            }
                        }
                    }
                }
                // Raises backLoadFlag so the first update frame binds these textures and releases
                // anything outside the window.
                SaveData.getInstance().backLoadFlag = true;
                SaveData.getInstance().backLoadThread = false;
            }
        }

        // pageJump[k] is the m_iUnitNumber position where the k-th category change happens,
        // counted from category 0, with pageJump[0] left at 0. Example: categories 0,0,1,1,3 give
        // {0, 2, 4}.
        for(int i=0; i<arraySize(pageJump); i++) {
            pageJump[i] = 0;
        }

        int a2 = 0;///計算
        int a3 = 0;

        // Mode-10 dots and their taps in PowerUpUpdate jump to these positions.
        for(int i=0; i<arraySize(m_iUnitNumber); i++) {
            if(m_iUnitNumber[i] != -1){
                if(m_iUnitBuy[m_iUnitNumber[i]][13] != a2) {
                    a2 = m_iUnitBuy[m_iUnitNumber[i]][13];
                    a3++;
                    pageJump[a3] = i;
                }
            }
        }

        // unitCategory -1 means no title has been set; in mode 10 it is set here for the starting
        // selection.
        unitCategory = -1;

        if(m_iPowerUpSelect[3] == 10 && m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
            unitCategory = m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]]][13];
            if(unitCategory == 0) {
                text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
            }
            else if(unitCategory == 1) {
                text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
            }
            else if(unitCategory == 2) {
                text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
            }
            else if(unitCategory == 3) {
                text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
            }
            else if(unitCategory == 4) {
                text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
            }
            else {
                text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
            }
        }
    }
}
