package com.drateno.battlecats;

import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aString;

/**
 * Draws the power-up screen from the state fields inherited through MyApplication_Map.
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
    	// The card loop runs i1 from 1 to m_iPageValue[0]+m_iPageValue[1]+m_iPageValue[2]. Only
    	// cards from two left to three right of m_iPowerUpSelect[0] are drawn. Index
    	// i1-m_iPageValue[0] is negative for left page tabs, 0 to m_iPageValue[1] for items, and
    	// higher for right tabs. Items below m_iBreakUp[1] form the first group. Items up to
    	// m_iBreakUp[0] are units looked up through m_iUnitNumber[index-m_iBreakUp[1]]. The rest
    	// are cat items at offset index-m_iBreakUp[0].
    	for(int i1=1;i1<m_iPageValue[0]+1+m_iPageValue[1]+m_iPageValue[2];i1++){
    		if(i1>=m_iPowerUpSelect[0]-5){
    			if(i1<=m_iPowerUpSelect[0]+5){
    				float intervalX;
    				// 拡大縮小が加算される場合
    				if(m_iPowerUpSelect[0]==i1){
    					// m_iTmp is shared scratch that every card rewrites. m_iTmp[0] indexes
    					// m_iChangeOver: only the selected card follows m_iChangeOverTime, and all
    					// others use entry 0. m_iTmp[2] indexes m_iButtonAnimation: only the card
    					// named by m_iPowerUpSelect[5] pulses with m_iBAC[2] (0 = selected, 1 =
    					// next, -1 = previous). Every branch sets both, so nothing carries over
    					// from the previous card.
    					m_iTmp[0]=m_iChangeOverTime;
    					if(m_iPowerUpSelect[5]==0){
    						m_iTmp[2]=m_iBAC[2];
    					}else{
    						m_iTmp[2]=0;
    					}
    					// intervalX closes the gaps left by shrunken cards, where 328 is the full
    					// card width. The selected card moves left by its own shortfall. The cards
    					// to the right move right by their own shortfall plus half of each
    					// shortfall between them and the selected card.
    					intervalX=-(328-m_iSelectIcon[i1][0]);
    				}else if(m_iPowerUpSelect[0]+1==i1){
    					m_iTmp[0]=0;
    					if(m_iPowerUpSelect[5]==1){
    						m_iTmp[2]=m_iBAC[2];
    					}else{
    						m_iTmp[2]=0;
    					}
    					// Example: a neighbour of width 264 moves 64 right. A card two slots away,
    					// also 264 wide after a 264 card, moves 64+32=96 (see 45 and 46).
    					intervalX=328-m_iSelectIcon[i1][0];
    				}else if(m_iPowerUpSelect[0]+2==i1){
    					m_iTmp[0]=0;
    					m_iTmp[2]=0;
    					intervalX=328-m_iSelectIcon[i1][0];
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
    					intervalX=-(328-m_iSelectIcon[i1][0]+(328-m_iSelectIcon[i1+1][0])/2f);
    				}else if(m_iPowerUpSelect[0]-2==i1){
    					m_iTmp[0]=0;
    					m_iTmp[2]=0;
    					intervalX=-(328-m_iSelectIcon[i1][0]+(328-m_iSelectIcon[i1+1][0])/2f
    							+(328-m_iSelectIcon[i1+2][0])/2f);
    				}else{
    					continue;
    				}
    				
    				if(i1-m_iPageValue[0]>-1&&i1-m_iPageValue[0]<m_iPageValue[1]+1){
    					
    					if(i1-m_iPageValue[0]<m_iBreakUp[1]){
				    		// m_iChangeOver holds a percentage of the 328 width to collapse. The
				    		// card loses value*328/100 in width and moves right by half of that,
				    		// so it shrinks about its centre. At 50 it loses 164 and shifts 82.
				    		// Cards are bottom-aligned at y 347 and lifted by m_iCount[11].
				    		g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
				    						   intervalX+m_iChangeOver[m_iTmp[0]]*328/100f/2f,
				    				   		   347-m_iSelectIcon[i1][1]+m_iCount[11],
				    				   		   m_iSelectIcon[i1][0]-m_iChangeOver[m_iTmp[0]]*328/100f, 
				    				   		   m_iSelectIcon[i1][1], 47);
				    		
				    	}else if(i1-m_iPageValue[0]<m_iBreakUp[0]){
							
							// 次のレベル
							int levelNext=m_iFriendLvSave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]+1;
							
				    		// Every branch of this chain draws the same frame 0 backdrop.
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
				    		// Cat items from m_iBreakUp[0] onward use backdrop frame 54, and the
				    		// first group uses 47.
				    		g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
				    				   		   intervalX+m_iChangeOver[m_iTmp[0]]*328/100f/2f,
							       		       347-m_iSelectIcon[i1][1]+m_iCount[11], 
							       		   	   m_iSelectIcon[i1][0]-m_iChangeOver[m_iTmp[0]]*328/100f, 
							       		   	   m_iSelectIcon[i1][1], 54);
					    	
					    }
					    
					}else{
						g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
								   		   intervalX+m_iChangeOver[m_iTmp[0]]*328/100f/2f-(m_iButtonAnimation[m_iTmp[2]]/2),
										   347-m_iSelectIcon[i1][1]-(m_iButtonAnimation[m_iTmp[2]]/2)+m_iCount[11], 
								   		   m_iSelectIcon[i1][0]-m_iChangeOver[m_iTmp[0]]*328/100f
										   +(m_iButtonAnimation[m_iTmp[2]]), 
								   		   m_iSelectIcon[i1][1]+(m_iButtonAnimation[m_iTmp[2]]), 53);
						
						// Only tabs at index -2 or below, or at m_iPageValue[1]+2 or above, show
						// page numbers. The two tabs next to the item range fall to the else and
						// draw frame 49.
						if(!(i1-m_iPageValue[0]>-2&&i1-m_iPageValue[0]<m_iPageValue[1]+2)){
							int pageNumber=0;

							// Tabs count outward from the items. Index -2 and index
							// m_iPageValue[1]+2 both read m_iPageNumber[1], so entry 0 is not
							// reached here.
							if(i1-m_iPageValue[0]<=-1)
	                            pageNumber=m_iPageNumber[(-(i1-m_iPageValue[0]))-1];
							else if(i1-m_iPageValue[0]>=m_iPageValue[1]+1)
	                            pageNumber=m_iPageNumber[(i1-m_iPageValue[0])-(m_iPageValue[1]+1)];
							
							// Page 10 has its own frame 82. Other pages map to frame
							// pageNumber+76, so page 2 uses 78.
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
					
					if(i1-m_iPageValue[0]>=0&&i1-m_iPageValue[0]<=m_iPageValue[1]){
						
						if(i1-m_iPageValue[0]<m_iBreakUp[1]){
							// text[index] holds the item title images. Titles that are not yet
							// created are skipped.
							float imStrWidth=text[i1-m_iPageValue[0]].getWidth();
							
							if(text[i1-m_iPageValue[0]].isCreated()){
								
								// w*10000f/328f/10000f is just w/328, and h*10000f/263f/10000f is
								// h/263, so every part of the 328x263 card layout scales with the
								// card. At width 164 the scale is 0.5, and the 309-wide bar
								// becomes 154.5. The title image is also narrowed by the
								// m_iChangeOver percentage and shifted half of that.
								g.drawScaledImagef(text[i1-m_iPageValue[0]], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
										   		   intervalX+328f*(m_iSelectIcon[i1][0]*10000f/328f)/10000f/2f
										   		   -imStrWidth*(m_iSelectIcon[i1][0]*10000f/328f)/10000f/2f
										   		   +imStrWidth*(m_iSelectIcon[i1][0]*10000f/328f)/10000f*m_iChangeOver[m_iTmp[0]]/100f/2f, 
										   		   347f-254f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+m_iCount[11], 
										   		   imStrWidth*(m_iSelectIcon[i1][0]*10000f/328f)/10000f
										   		  -imStrWidth*(m_iSelectIcon[i1][0]*10000f/328f)/10000f*m_iChangeOver[m_iTmp[0]]/100f,
										   		  30f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f);
								
							}
							
							g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
										   	   intervalX+6f*(m_iSelectIcon[i1][0]*100f/328f)/100f
										   	   +6f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f
										   	   +309f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f
									   		   /2f-.5f, 
									   		   347f-102f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+m_iCount[11]-2f, 
									   		   309f*(m_iSelectIcon[i1][0]*10000f/328f)/10000f-309f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
									   		   92f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f, 56);
				    		
				    		g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
				    					   	   intervalX+180f*(m_iSelectIcon[i1][0]*100f/328f)/100f
				    					   	   -.5f, 
				    					   	   347f-138f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+m_iCount[11]-2f,
				    					   	   138f*(m_iSelectIcon[i1][0]*10000f/328f)/10000f,
				    					   	   34f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f, 57);
				    		
				    		if(m_iGodFlagSave==0){
				    			
				    		}

						}else if(i1-m_iPageValue[0]<m_iBreakUp[0]){
                            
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
									g.setImageColor(0, 0, 0);
								}
								
							}else{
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
				    		// Unit icon images start at img[11] for item index 0.
				    		g.drawScaledImagef(img[i1+11-m_iPageValue[0]], getWidth()/2f-m_iSelectIcon[i1][0]/2f+
										   		  (m_iIntervalX*i1)+m_iX[0]+
										   		    intervalX
										   		    +328f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f/2f, 
										   		  347f-219f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11], 
										   		  328f*(m_iSelectIcon[i1][0]*100f/328f)/100f-328f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
										   		  114f*(m_iSelectIcon[i1][1]*100f/263f)/100f, 0);
				    	}
						
				    	g.setImageColor(255, 255, 255);


						// 必要経験値
						int levelNumber=0;
						m_iTmp[1]=0;

						if(i1-m_iPageValue[0]<m_iBreakUp[1]){
							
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
								// An unbought unit shows column 1 of m_iUnitBuy as its price, the
								// same value the buy button compares at 998 and 1007.
								m_iTmp[1]=1;
								levelNumber=m_iUnitBuy[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]][1];
								
							}else{
								m_iTmp[1]=1;
								// Cost of the next unit level is column (next%10)+2 of m_iUnitBuy,
								// times (next/10+1). For a unit at level 12 the next level is 13,
								// so the cost is m_iUnitBuy[u][5]*2. Next levels 1 to 9 read
								// columns 3 to 11 with multiplier 1, and next level 10 reads
								// column 2 with multiplier 2. The button check at 1042 uses the
								// same formula, so change both together.
								levelNumber=m_iUnitBuy[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]][(m_iFriendLvSave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]+1)%10+2]
										   *((m_iFriendLvSave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]+1)/10+1);
							}
							
						}else if(i1-m_iPageValue[0]-m_iBreakUp[0]>=0){
							if(i1-m_iPageValue[0]-m_iBreakUp[0]==0){
								// Cat item cost uses the same scheme with no column offset:
								// m_iCatExperiencePoint[k][next%10]*(next/10+1). A next level of
								// 20 reads column 0 times 3.
								levelNumber=m_iCatExperiencePoint[0][(m_iCatLvSave[0]+1)%10]*((m_iCatLvSave[0]+1)/10+1);
								m_iTmp[1]=1;
								
							}else{
								// For cat items at offset k of 1 or more, the saved level is read
								// from m_iCatLvSave[k+1], while m_iCatExperiencePoint and
								// m_iAbilityData use k itself, so m_iCatLvSave[1] is never read.
								// The same shift appears at 399, 573, 743 and in the button code
								// from 1096, and all of them must stay in step.
								levelNumber=m_iCatExperiencePoint[i1-m_iPageValue[0]-m_iBreakUp[0]][(m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]+1]+1)%10]*((m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]+1]+1)/10+1);
								m_iTmp[1]=1;
							}
						}
						
						
						// 合成する場合
						if(i1-m_iPageValue[0]<m_iBreakUp[1]){
							m_iTmp[3]=0;
							
						}else if(i1-m_iPageValue[0]<m_iBreakUp[0]){
							int levelNext=m_iFriendLvSave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]+1;
							
							// Hides the cost at next level 10 while m_iModePlusSave is 1 or less,
							// and whenever the next level reaches the cap in column 18.
							if(levelNext==10&&m_iModePlusSave<=1){
								m_iTmp[1]=0;
							}else if(levelNext>=m_iUnitBuy[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]][18]){
								m_iTmp[1]=0;
							}
							
							// Column 12 of m_iUnitBuy picks the cost icon. 0 gives the frame-23
							// variant. 2 on an unbought unit hides the cost entirely. Any other
							// unbought unit gets the frame-21 variant.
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
							
							if(i1-m_iPageValue[0]-m_iBreakUp[0]==0){
								levelNext=m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]]+1;
								
							}else{
								levelNext=m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]+1]+1;
								
							}
							
							// Item offset 1 stops showing a cost from next level 10. Other items
							// stop once the next level reaches m_iMaxLvSave, unless it is 11 or
							// more and still below m_iAbilityData[k][2].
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
						
								
								
						if(m_iTmp[1]==1){	
				    		g.drawScaledImagef(img[8], getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
				    					   	   intervalX+107f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
				    					   	   57f*(m_iSelectIcon[i1][0]*100f/328f/100f)*m_iChangeOver[m_iTmp[0]]/100f, 
				    					   	   347f-88f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f+m_iCount[11],
				    					   	   213f*(m_iSelectIcon[i1][0]*10000f/328f)/10000f-213f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
				    					   	   45f*(m_iSelectIcon[i1][1]*10000f/263f)/10000f,	72);

				    		int levelDecimalPlace=0;
				    		int experiencePoint=levelNumber;
				    		
							// A do-while, so a cost of 0 still prints one "0". Digits run right to
							// left, each 29 (times the card scale) further left. levelDecimalPlace
							// ends as the digit count, for example 2 for 45.
							do{
								g.drawScaledImagef(img[5], 
											getWidth()/2f-m_iSelectIcon[i1][0]/2f+(m_iIntervalX*i1)+m_iX[0]+
											intervalX-levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f)
									+281f*(m_iSelectIcon[i1][0]*100f/328f)/100f+
											(-117f+levelDecimalPlace*(29f*(m_iSelectIcon[i1][0]*100f/328f)/100f))*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
									347f-86f*(m_iSelectIcon[i1][1]*100f/263f)/100f+m_iCount[11], 
									30f*(m_iSelectIcon[i1][0]*100f/328f)/100f-30f*(m_iSelectIcon[i1][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
									42f*(m_iSelectIcon[i1][1]*100f/263f)/100f, experiencePoint%10);
								
								experiencePoint/=10;
				    			levelDecimalPlace++;
				    			
				    		}while(experiencePoint>0);
				    		
				    		// 桁数が多い場合はアイコンを左へずらす
				    		if(levelDecimalPlace>=5){
				    			// With five or more digits, the icon and label move left by the
				    			// digit count times 29. Shorter numbers use the fixed spots from
				    			// 488. m_iTmp[3] of 0 draws frame 23, 1 draws frame 21, and 2
				    			// draws neither.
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
				    		// m_iFriendSelectSave entries hold the unit number plus 2, so unit 5
				    		// matches an entry of 7. Each matching entry draws the img[9] mark.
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
				    	
				    	// From here m_iTmp[1] means which level readout to draw: 0 none, 1 unit, 2
				    	// cat item at offset 0, 3 cat item at offset 1 or more. levelNumber now
				    	// holds the next level and is consumed digit by digit below.
				    	if(i1-m_iPageValue[0]<m_iBreakUp[1]){
				    		m_iTmp[1]=0;
				    		
				    	}else if(i1-m_iPageValue[0]<m_iBreakUp[0]){
				    		levelNumber=m_iFriendLvSave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]+1;
				    		if(m_iFriendBuySave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]==0){
				    			m_iTmp[1]=0;
				    		}else{
								m_iTmp[1]=1;
				    		}
				    		
				    	}else if(i1-m_iPageValue[0]-m_iBreakUp[0]>=0){
				    		if(i1-m_iPageValue[0]-m_iBreakUp[0]==0){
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
				    		
				    		if(m_iTmp[1]==1){
								if(i1-m_iPageValue[0]<m_iBreakUp[0]){
									// Frame 52 replaces the level digits when the next level has
									// reached m_iMaxLvSave and is either below 11 or at or above
									// the unit's cap in column 18 of m_iUnitBuy.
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
							    		
							    		int levelNext=m_iFriendLvSave[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]]+1;
							    		
							    		if(levelNext>m_iUnitBuy[m_iUnitNumber[i1-m_iPageValue[0]-m_iBreakUp[1]]][18]){
							    			// Only the part above the cap is printed, in img2[4]
							    			// digits. A next level of 23 with cap 20 prints 3,
							    			// then frame 103 goes one digit slot further left.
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
				    		}else if(m_iTmp[1]==2){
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
					    			
						    		int levelNext=m_iCatLvSave[i1-m_iPageValue[0]-m_iBreakUp[0]]+1;
						    		
						    		// Same surplus display for cat item 0, measured against
						    		// m_iAbilityData[0][2].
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
			    	
					g.setColor(0, 0, 0);
					
					if(m_bChangeOverFlag&&m_iPowerUpSelect[0]==i1){
						// During a change-over, the selected card's overlay follows m_iChangeOver:
						// 100 gives alpha 255 and 0 gives 0.
						g.setAlpha(m_iChangeOver[m_iTmp[0]]*255/100);
						
					}else{
						
						// Integer arithmetic throughout. A full-width card of 328 gives
						// 100*255/100=255, so alpha is 0 and the card is not shaded. Width 264
						// gives 264*100/328=80, then 80*255/100=204, then (255-204)*2=102. The
						// narrower the card, the darker the black overlay.
						g.setAlpha((255-((((m_iSelectIcon[i1][0]*100/328)*255/100))))*2);
					}
					
					
					if(i1-m_iPageValue[0]>-1&&i1-m_iPageValue[0]<m_iPageValue[1]+1){
						g.fillRect((int)(getWidth()/2-m_iSelectIcon[i1][0]/2+(m_iIntervalX*i1)+m_iX[0]+
								   intervalX+(m_iChangeOver[m_iTmp[0]]*328/100/2)), 
								   347-m_iSelectIcon[i1][1]+m_iCount[11], 
								   m_iSelectIcon[i1][0]-m_iChangeOver[m_iTmp[0]]*328/100,
								   m_iSelectIcon[i1][1]);
						
					}
					
					
					if(i1-m_iPageValue[0]>=0){
						// Item and right-tab indices go up to m_iPageValue[1]+m_iPageValue[2], so
						// m_iWhiteNumber needs that many entries plus one. The white flash fades
						// with m_iCount[5].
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
		
		
		if(m_iStageCourseSave[0]>=48){
			// The carousel is at rest when its position is an exact multiple of m_iIntervalX and
			// its speed is 0. m_iIntervalX must not be 0, or the modulo throws
			// ArithmeticException.
			if(m_iX[0]%m_iIntervalX==0&&m_iSpeed[0]==0&&m_iPowerUpSelect[2]>=0&&
			   m_iPowerUpSelect[2]<=m_iPageValue[1]&&m_iPowerUpSelect[2]>=m_iBreakUp[1]&&m_iPowerUpSelect[2]<m_iBreakUp[0]){
				
				// This mark appears only on unit items whose next level is 10 or more, and only
				// once m_iStageCourseSave[0] is 48 or more.
				if(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]]+1>=10){
					
					g.drawScaledImage(img[8], getWidth()/2-164+285-(m_iButtonAnimation[m_iBAC[1]]/2),
							  		  304-(m_iButtonAnimation[m_iBAC[1]]/2)+m_iCount[11], 69+m_iButtonAnimation[m_iBAC[1]], 69+m_iButtonAnimation[m_iBAC[1]], 46);
				}
			}
		}
		
		if(m_iPowerUpSelect[2]>-1&&m_iPowerUpSelect[2]<m_iPageValue[1]+1){
		}else{
			if(m_iX[0]%m_iIntervalX==0&&m_iSpeed[0]==0&&!m_bFlag[9]){
				// Frames 31 and 32 swap every two ticks of m_iCount[3].
				if(m_iCount[3]%4==0||m_iCount[3]%4==1){
					g.drawScaledImage(img[8], m_iRetina4inchX/2+316, 83, 324, 260, 31);
					
				}else{
					g.drawScaledImage(img[8], m_iRetina4inchX/2+316, 83, 324, 260, 32);
					
				}
			}
		}
		
		
		// NEWマーク
		for(int i2=1;i2<m_iPageValue[0]+1+m_iPageValue[1]+m_iPageValue[2];i2++){
			
			// This loop repeats the card placement so that NEW marks draw above every card.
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
				intervalX=-(328-m_iSelectIcon[i2][0]+(328-m_iSelectIcon[i2+1][0])/2f);
			}else{
				continue;
			}
			
			
			if(i2-m_iPageValue[0]>-1&&i2-m_iPageValue[0]<m_iPageValue[1]+1){
				if(i2-m_iPageValue[0]>=0&&i2-m_iPageValue[0]<m_iBreakUp[0]){
					if(i2-m_iPageValue[0]>=m_iBreakUp[1]){
						if(m_iFriendBuySave[m_iUnitNumber[i2-m_iPageValue[0]-m_iBreakUp[1]]]==0){
							// NEW marks show while m_iCount[3]%8 is 0 to 3 and hide for 4 to 7.
							// They appear only on unbought units and on pages whose
							// m_iPageNewFlagSave entry is 0.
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
				// Same tab-to-page mapping as 155, but here the tabs next to the range read entry
				// 0.
				int trdNumber=0;
				if(i2-m_iPageValue[0]<=-1){
					trdNumber=(-(i2-m_iPageValue[0]))-1;
					
				}else if(i2-m_iPageValue[0]>=m_iPageValue[1]+1){
					trdNumber=(i2-m_iPageValue[0])-(m_iPageValue[1]+1);
					
				}
				if(m_iPageNewFlagSave[m_iPageNumber[trdNumber]]==0){
					if(m_iCount[3]%8/4==0){
						g.drawScaledImagef(imgNew, getWidth()/2f-m_iSelectIcon[i2][0]/2f
								   +(m_iIntervalX*i2)+m_iX[0]+
								   intervalX+269f*(m_iSelectIcon[i2][0]*100f/328f)/100f+
								   -135f*(m_iSelectIcon[i2][0]*100f/328f/100f)*m_iChangeOver[m_iTmp[0]]/100f,
						   				   347f-303f*(m_iSelectIcon[i2][1]*10000f/263f)/10000f+m_iCount[11]+m_iCount[11],
						   				   80f*(m_iSelectIcon[i2][0]*100f/328f)/100f-80f*(m_iSelectIcon[i2][0]*100f/328f)/100f*m_iChangeOver[m_iTmp[0]]/100f, 
						   				   80f*(m_iSelectIcon[i2][1]*100f/263f)/100f, 0);
					}
				}
			}
			
			
		}
		
		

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
    	if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<=m_iPageValue[1]){
    		g.drawString(text[m_iTextCount[4]], 146, 82, 1);
    	}
    	
    	
    	// 合成する場合
		if(m_iPrice>=0&&m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<=m_iPageValue[1]){
			if(m_iPowerUpSelect[2]<m_iBreakUp[1]){
	    		if(m_iGodFlagSave==0){
	    			
	    		}
			}else if(m_iPowerUpSelect[2]<m_iBreakUp[0]){
				if(m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]]==0){
					
					if(m_iPowerUpSelect[3]==0){

						g.drawScaledImage(img2[3], 4-(m_iButtonAnimation[m_iBAC[0]]/2), 367-(m_iButtonAnimation[m_iBAC[0]]/2), 383+m_iButtonAnimation[m_iBAC[0]], 85+m_iButtonAnimation[m_iBAC[0]], 3);
						g.drawScaledImage(img[7], 43-(m_iButtonAnimation[m_iBAC[0]]/2), 378-(m_iButtonAnimation[m_iBAC[0]]/2), 292+m_iButtonAnimation[m_iBAC[0]], 62+m_iButtonAnimation[m_iBAC[0]], 4);
						if(m_iExperiencePointSave.get()<m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][1]){
							g.setImageColor(0, 0, 0);
							// Dims the button with black at alpha 127 when experience falls short.
							// Colour and alpha are reset right after, because they stay set on g
							// for every later draw.
							g.setImageAlpha(127);
							g.drawScaledImage(img2[3], 4-(m_iButtonAnimation[m_iBAC[0]]/2), 367-(m_iButtonAnimation[m_iBAC[0]]/2), 383+m_iButtonAnimation[m_iBAC[0]], 85+m_iButtonAnimation[m_iBAC[0]], 3);
							g.setImageColor(255, 255, 255);
							g.setImageAlpha(255);
						}
							
					}else{
						// Outside mode 0, cat food is compared to the column-1 price, and an equal
						// amount counts as enough.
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
					
					if(m_iStoragePowerFlag==0){
						if(m_iCount[3]%4==0||m_iCount[3]%4==1){
							g.drawScaledImage(img2[3], 4, 367, 383, 85, 4);
						}else{
							g.drawScaledImage(img2[3], 4, 367, 383, 85, 5);
						}
					}
					
				}else{
					
					// && binds tighter than ||. The upgrade button shows when the next level is
					// below m_iMaxLvSave, or is 11 or more and still below the column-18 cap.
					if(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]]+1<m_iMaxLvSave
					   || (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]]+1>=11&&
						   m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]]+1<m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][18])){

						// The width term 383-pulse+pulse stays 383, so only the height and
						// position follow the pulse.
						g.drawScaledImage(img[7], 4-(m_iButtonAnimation[m_iBAC[0]]/2), 367-(m_iButtonAnimation[m_iBAC[0]]/2), 383-m_iButtonAnimation[m_iBAC[0]]+m_iButtonAnimation[m_iBAC[0]], 85+m_iButtonAnimation[m_iBAC[0]], 2);
						g.drawScaledImage(img[7], 43-(m_iButtonAnimation[m_iBAC[0]]/2), 378-(m_iButtonAnimation[m_iBAC[0]]/2), 292+m_iButtonAnimation[m_iBAC[0]], 62+m_iButtonAnimation[m_iBAC[0]], 3);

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
				if(m_iPowerUpSelect[2]-m_iBreakUp[0]==0){
					if(m_iCatLvSave[0]+1<m_iMaxLvSave
					   || m_iCatLvSave[0]+1>=11&&
					   m_iCatLvSave[0]+1<m_iAbilityData[0][2]){
					    
		    			g.drawScaledImage(img[7], 4-(m_iButtonAnimation[m_iBAC[0]]/2), 367-(m_iButtonAnimation[m_iBAC[0]]/2), 383-m_iButtonAnimation[m_iBAC[0]]+m_iButtonAnimation[m_iBAC[0]], 85+m_iButtonAnimation[m_iBAC[0]], 2);
		    			g.drawScaledImage(img[7], 43-(m_iButtonAnimation[m_iBAC[0]]/2), 378-(m_iButtonAnimation[m_iBAC[0]]/2), 292+m_iButtonAnimation[m_iBAC[0]], 62+m_iButtonAnimation[m_iBAC[0]], 3);
    					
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
					if(m_iPowerUpSelect[2]-m_iBreakUp[0]==1){
						// The offset-1 cat item shows its button only below level 10.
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
						// && binds tighter than ||, as at 1035, with m_iAbilityData as the cap.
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
		
		
	    if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<m_iBreakUp[0]){
			if(m_iPowerUpSelect[2]-m_iBreakUp[1]>=0){
				// Levels beyond the column-18 cap but below column 20 show line m_iTextCount[5]+1
				// in yellow. Column 20 set to -1 turns this off.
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
			if(m_iPowerUpSelect[2]<m_iBreakUp[1]){
				// A positive m_iWarningTime replaces the three description lines, spaced 36 apart,
				// with a single yellow warning line.
				if(m_iWarningTime<=0){
					g.setColor(255, 255, 255);
					for(int i2=m_iTextCount[3];i2<m_iTextCount[3]+3;i2++){
						g.drawString(text[i2], getWidth()/2+20, (i2-m_iTextCount[3])*36+470-5, 1);
						
					}
					
				}else{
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
			for(int i2=m_iTextCount[3];i2<m_iTextCount[3]+3;i2++){
				g.drawString(text[i2], getWidth()/2+20, (i2-m_iTextCount[3])*36+470-5, 1);
				
			}
		}
		
		
    	if(m_iStoragePowerFlag==0){
    		g.setImageAlpha(127);
    		// The left arrow shows while m_iPowerUpSelect[2] is above 1-m_iPageValue[0], and the
    		// right arrow while it is below m_iPageValue[1]+m_iPageValue[2]. Both bob up to 10 px
    		// with aMath.sin.
    		if((m_iPowerUpSelect[2])>1-m_iPageValue[0]){
	    		g.drawImage(img[10], (int)(49f+(10f*aMath.sin(m_iCount[4]*30))), 171, 0);
	    	}
	    	if((m_iPowerUpSelect[2])<m_iPageValue[1]+m_iPageValue[2]){
	    		// Flip mode 1 mirrors the right arrow. 1234 resets flip mode and alpha so later
	    		// draws are unaffected.
	    		g.setFlipMode(1);
	    		g.drawImage(img[10], (int)(849f-(10f*aMath.sin(m_iCount[4]*30)) + m_iRetina4inchX), 171, 0);
	    	}
    	}
    	
    	g.setFlipMode(0);
    	g.setImageAlpha(255);


    	int unitCount2=0;
    	int unitTrr2=0;
    	// unitCount2 counts the changes of m_iUnitBuy[..][13] along m_iUnitNumber, skipping -1
    	// slots. It starts from 0, so a leading run of category 0 adds nothing: categories
    	// 0,0,1,1,2 give 2.
    	for(int i2=0;i2<arraySize(m_iUnitNumber);i2++){
    		if(m_iUnitNumber[i2]!=-1){
    			if(m_iUnitBuy[m_iUnitNumber[i2]][13]!=unitTrr2){
    				unitTrr2=m_iUnitBuy[m_iUnitNumber[i2]][13];
    				unitCount2++;
    				
    			}
    		}
    	}
    	
    	
    	if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<=m_iPageValue[1]){
    		// One dot per page, m_iPageValue[1]+1 in all, centred on the screen. With
    		// m_iPageValue[1]=3, trr2 runs -3,-1,1,3, giving x offsets of -30,-10,10,30. The
    		// current page is opaque white and the others are black at alpha 200.
    		int trr2=-m_iPageValue[1];
    		int power2=m_iPageValue[1];
    		int correct=0;
    		if(m_iPowerUpSelect[3]!=10){
    			do{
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
    			// Mode 10 draws unitCount2+1 dots 60 apart. A dot is lit when the category of
    			// pageJump[correct] equals unitCategory, so pageJump needs unitCount2+1 entries.
    			trr2=-unitCount2;
    			power2=unitCount2;
    			correct=0;
    			do{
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
    	// The two 572-wide door halves slide apart by m_iDoorX.
    	g.drawScaledImage(img2[0], getWidth()/2+m_iDoorX, 0, 572, 637, 1);
    	
    	
    	if(m_iStoragePowerFlag==0){
	    	// ネコ
		    int catY1YY=0;
		    // m_iCatFlag[0] picks the bob table indexed by m_iCount[0]. The value 2 leaves y at 0.
		    if(m_iCatFlag[0]==0){
		    	catY1YY=m_iCatAnimation1[m_iCount[0]];
		    	
		    }else if(m_iCatFlag[0]==1){
		    	catY1YY=m_iCatAnimation2[m_iCount[0]];
		    	
		    }else if(m_iCatFlag[0]==2){
		    	
		    }
		    
		    g.drawScaledImage(img[1], m_iRetina4inchX+659, catY1YY, 355, 355, 0);
	    	
		    // Overlay frame 2 draws on m_iCount[1] values 1, 2, 4 and 5.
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
    	// Flip mode 2 mirrors the top band for the bottom one. It is reset before the menu name.
    	g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);
    	g.setFlipMode(0);
    	
    	
    	g.setFlipMode(0);
    	// The menu name draws only while its slide offset is below 297.
    	if(m_iMenuNameX[0]<297){
	    	if(m_iItemShopFlag==0&&m_iStoragePowerFlag==0){
	    		g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 1);

	    	}else if(m_iStoragePowerFlag>=1){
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
    	
    	if(m_iMenuNameX[1]<297){
	    	g.drawImage(img[2], 8-m_iMenuNameX[1], 3, 2);
	    	
    	}
    	
    	
		g.drawScaledImage(img[0], m_iPushButton[5][0]-(m_iButtonAnimation[m_iBAC[5]]/2), m_iPushButton[5][1]-(m_iButtonAnimation[m_iBAC[5]]/2), 
						  m_iPushButton[5][2]+m_iButtonAnimation[m_iBAC[5]], m_iPushButton[5][3]+m_iButtonAnimation[m_iBAC[5]], 9);
		
		g.drawScaledImage(img[0], m_iPushButton[5][0]+4-(m_iButtonAnimation[m_iBAC[5]]/2), m_iPushButton[5][1]+17-(m_iButtonAnimation[m_iBAC[5]]/2), 
						  84+m_iButtonAnimation[m_iBAC[5]], 60+m_iButtonAnimation[m_iBAC[5]], 3);
		
    	
    	// The hint button shows only while all of those flags are clear and m_bFlag[10] is set.
    	if(!m_bFlag[0]&&!m_bFlag[1]&&!m_bFlag[2]&&!m_bFlag[13]&&!m_bFadeFlag&&m_bFlag[10]){
    		g.drawScaledImage(img[0], 3, 540, 96, 96, (m_iCount[3]%4/2)+12);
    	}
    	
    	
	    g.drawImage(img[5], m_iRetina4inchX+670, 0, 11);
    	g.drawImage(img[5], m_iRetina4inchX+570+50, 17, 10);
    	
    	int ii=0;
    	// While gatyaMillionFlag[1] is true, the counter shows experiencePointTmp instead of the
    	// saved experience.
    	if(gatyaMillionFlag[1]!=true){
			ii=m_iExperiencePointSave.get();
    		
    	}else{
    		ii=experiencePointTmp;
    		
    	}
    	int trr=0;
    	// Right-aligned at x 924 with 29 px per digit. The do-while still prints a lone 0.
    	do{
    		g.drawImage(img[5], 924-(trr*29)+m_iRetina4inchX, 6, ii%10);
    		ii/=10;
    		trr++;
    	}while(ii>0);
    	
    	// 拡大縮小アニメーションによるずれ
    	float scaleW=44f*scaleXX-44f;
    	// scaleW and scaleH are the extra size from scaleXX. Subtracting half of each keeps the
    	// icon centred: at scaleXX 1.1 the icon is 4.4 wider and shifts 2.2 left.
    	float scaleH=45f*scaleXX-45f;
    	float scaleMarkW=(m_iButtonAnimation[m_iBAC[15]]+27)*scaleXX-(m_iButtonAnimation[m_iBAC[15]]+27);
    	float scaleMarkH=(m_iButtonAnimation[m_iBAC[15]]+26)*scaleXX-(m_iButtonAnimation[m_iBAC[15]]+26);
    	// The direction flips once scaleXX passes 1.2 or falls below 0.9. scaleXX only advances at
    	// 1507, while m_iCatFoodFlagSave is 1 or more, so otherwise the pulse holds still.
    	if(scaleXX>1.2){
    		_step=-0.02f;
    	}
    	if(scaleXX<0.9){
    		_step=0.02f;
    	}
    	
    	if(m_iStoragePowerFlag==0){
	    	g.drawScaledImage(img[0], (int)(633-(m_iButtonAnimation[m_iBAC[15]]/2)+m_iX[2]+m_iRetina4inchX+50-scaleW/2f), (int)(8-(m_iButtonAnimation[m_iBAC[15]]/2)-5-scaleH/2f), 
							  (int)(44f*scaleXX), (int)(45f*scaleXX), 23);
	    	g.drawScaledImage(img[0], (int)(681-(m_iButtonAnimation[m_iBAC[15]]/2)+m_iX[2]+m_iRetina4inchX+40-scaleMarkW/2f+scaleW/2f), (int)(23-(m_iButtonAnimation[m_iBAC[15]]/2)-scaleMarkH/2f+scaleH/2f), 
							  (int)((m_iButtonAnimation[m_iBAC[15]]+27)*scaleXX), (int)((m_iButtonAnimation[m_iBAC[15]]+26)*scaleXX), 18);
	    	
    	}else{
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
	    		
	    		// trrTime is split into hours and minutes as seconds. The upper clamp 359940 is
	    		// 99*3600+59*60, the largest value that fits two hour digits (99:59). The lower
	    		// clamp makes anything under a minute show 00:01. Example: 3725 shows 01:02.
	    		if(trrTime>=359940){
					trrTime=359940;
				}
				if(trrTime<=59){
					trrTime=60;
				}
	    		// Digit frames start at 57. Minute tens use %6 because they only run 0 to 5. The
	    		// two layouts differ only in x offsets, chosen by _Ja_And_En_.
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

	    	if(m_iItemShopFlagSave==1){
	    		// Blinks the NEW mark four ticks on and four ticks off, the same rhythm as 912.
	    		if(m_iCount[3]%8/4==0){
		    		g.drawScaledImage(imgNew, m_iRetina4inchX+312, 550, 80, 80, 0);
	    		}
			}
    	}
    	
    	
    	// ガチャ
    	float scaleGatyaW=55f*scaleXX-55f;
    	float scaleGatyaH=42f*scaleXX-42f;
    	g.drawScaledImage(img[0], (int)(688-(m_iButtonAnimation[m_iBAC[14]]/2)+m_iX[2]+m_iRetina4inchX-scaleGatyaW/2f), (int)(593-(m_iButtonAnimation[m_iBAC[14]]/2)-scaleGatyaH/2f), 
						  (int)((m_iButtonAnimation[m_iBAC[14]]+55)*scaleXX), (int)((m_iButtonAnimation[m_iBAC[14]]+42)*scaleXX), 21);
    	
    	if(m_iCatFoodFlagSave>=1){
			g.drawScaledImage(img[0], (int)(733-(m_iButtonAnimation[m_iBAC[14]]/2)+m_iX[2]+m_iRetina4inchX-scaleMarkW/2f+scaleGatyaW/2f), (int)(610-(m_iButtonAnimation[m_iBAC[14]]/2)-scaleMarkH/2f+scaleGatyaH/2f), 
							  (int)((m_iButtonAnimation[m_iBAC[14]]+27)*scaleXX), (int)((m_iButtonAnimation[m_iBAC[14]]+26)*scaleXX), 18);
			scaleXX+=_step;
			
		}
    	g.drawImage(img[0], m_iRetina4inchX+610, 607, 24);

    	ii=m_iCatFoodSave.get();
    	trr=0;
    	do{
    		g.drawImage(img[5], 924-(trr*29)+m_iRetina4inchX, 592, ii%10);
    		ii/=10;
    		trr++;
    	}while(ii>0);
		
    }
	
}
