package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.sdk.game.Drateno4GameAnalytics;

import javax.microedition.khronos.opengles.GL10;

/**
 * The WrongCall suppression covers the direct onDraw() calls below. This layer adds the god-event
 * update to MyApplication_Storage, and all state it touches is inherited.
 */
@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage {
	
	// Per-frame update of the god event: intro animation, item selection, the chosen item's effect
	// and the camera zoom. Returns false when the frame should stop after this call.
	boolean GodUpdate(GL10 gl){
    	// m_iGodCount[1] is the phase: 0 spin, 1 drop, 2 slide-in, 3 item selection, 4 ascent, 5
    	// effect and fade-out. In phase 0 the spin speed grows 0.5 per frame and reaches 30 after
    	// 60 frames.
    	if(m_iGodCount[1]==0){
    		m_fGodAngle[1]+=0.5f;
    		m_fGodAngle[0]+=m_fGodAngle[1];
    		m_iGodY[0]-=1;
    		if(m_fGodAngle[1]>=30){
    			m_iGodCount[1]=1;
    			m_iGodY[0]=-100;
    			
	    		// Every text slot is released before the god texts are set.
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
    		// In phase 1 the fall speed grows 40 per frame, and [0] rises 20 per frame until it is
    		// capped at 178 on the ninth frame.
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
    		// Compound assignment multiplies as double and truncates toward zero, so the offset
    		// goes -600, -420, -294, -205, and so on. Truncation turns -1 into 0, and that is what
    		// lets the >= 0 test end phase 2.
    		m_iGodY[1] *= 0.7;
    		
    		if(m_iGodY[1]>=0){
    			m_iGodY[1]=0;
    			
    			m_iGodCount[1]=3;
    		}
    	}
    	else if(m_iGodCount[1]==3){
    		m_fGodAngle[0]+=6;
    		m_iGodY[2] = (int) (10*aMath.sin(m_fGodAngle[0]));
    		
    		// On the first visit to selection, the tutorial starts 60 frames later and the frame
    		// ends by returning false.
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
    			
    			// A tap release sets a counter to 1. It then advances once per frame until it
    			// passes the last m_iButtonAnimation index, so the action fires only after the
    			// press animation has played. The else-if chain lets only one pending counter run
    			// per frame, in the order [1] to [7], then m_iBAC[14].
    			if(m_iGBAC[1]>=1){
        			m_iGBAC[1]++;
        			if(m_iGBAC[1]>arraySize(m_iButtonAnimation)-1){
        				m_iGBAC[1]=0;
        				
        				m_iGodItemSelect=0;
        				m_bGodFlag[1]=true;
        				
        				// After the tutorial, an unaffordable pick shows the m_sGod3 text. While
        				// it stays selected the rotation timer is frozen, so the text remains.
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
        				// Closing tears down all god state, restores the stage texts and BGM, and
        				// ends the frame by returning false.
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
    	            	
    	            	// m_iTmp[0] picks the BGM slot. It becomes m_iStageLv only when
    	            	// m_iFlag1[0] is 47 and the level is 0 to 9, then any non-zero value is
    	            	// raised by one, so levels 0, 1 and 2 map to 0, 2 and 3. The
    	            	// m_bKerihimeFlag case forces 2.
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
    	                
    	            	// m_iStageBGM is read in groups of three: offset 0 when m_iBGMFade[4] is
    	            	// 0, offset 2 otherwise. For example, m_iFlag1[0] 47 with m_iStageLv 1
    	            	// gives m_iTmp[0] 2 and base (47+2)*3 = 147. Map stages read
    	            	// m_iMapStageData at m_iTmp[0]*3 plus 2 or 4.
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
								// The popup returns before anything is deducted, so the selection
								// stays open. Type 60000 is used only when both
								// isShowNotGold_stage and isShowIAP_telecom3 are set.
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
        						// The cost is deducted before the counters update and before save4
        						// is called.
        						m_iCatFoodSave.sub(m_iCatFoodGMoney[m_iGodItemSelect]);
        						
        						// m_iFirstGodUse goes from 0 to 1 here, so FIRST_GOD_STAGE is sent
        						// once, while the per-item event is sent on every use.
        						if(m_iFirstGodUse.get()==0){
        							Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "FIRST_GOD_STAGE", "" + m_iStageSelect);
        							m_iFirstGodUse.add(1);
        						}
        						
        						Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "GOD_" + m_iGodItemSelect + "_TIMES");
        	            	
        	            	
        	            	// Usage counters saturate at 999999999 instead of growing toward the
        	            	// int limit.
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
        						    // Moving to phase 4 ends all button handling for this event.
        						    m_iGodCount[1]=4;
        			            save4();
        					}
        				}
        				else{
        					// Before tutorial step 3 the item is used with no cost check or
        					// deduction, and the tutorial moves to step 3.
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
        				
        				// The first use of this button starts tutorial 8 and lowers the BGM to 50.
        				// Later uses open popup 10000 when cat food is at or above 900000, and
        				// otherwise set m_bNetworkFlag with browser_tag 0.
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
        				// The buttons for items 1 to 3 respond only from tutorial step 3, and
        				// button 4 from step 2.
        				if(m_iTutorialSave[9]>=3){
							if(isTouch() && SquareCollision(m_iGodPushButton[1][0],m_iGodPushButton[1][1],m_iGodPushButton[1][2],m_iGodPushButton[1][3])){
								// The m_bGSndPushFlag latch plays the press sound once per touch
								// and re-arms when the touch leaves the button or ends.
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
	        					// Sound 15 marks an unaffordable confirm, but the counter still
	        					// advances, and the cost is checked again when it fires.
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
    				// While a selected item is unaffordable this timer does not tick.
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
    		// In the phase 4 ascent, frames 2 to 29 rise 1 every third frame, frames 30 to 39
    		// every second frame, frames 40 to 49 every frame, and frame 50 rises by 2, about 26
    		// in all. After that the velocity doubles from -2 each frame: -28, -32, -40 and on to
    		// -2072 at frame 60, which passes -2000 and starts phase 5.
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
	    			// On the first zoom frame, [20] records the range down to the floor
	    			// m_iFlag1[28]*100, [22] the zoom to return to later, and [23] the current
	    			// scroll.
	    			m_iGodCount[20]=zoom_value-m_iFlag1[28]*100;
	    			m_iGodCount[22]=zoom_value;
	    			m_iGodCount[23]=m_iFlag1[5];
	    		}
	    		// Zoom out step by step, keeping the screen centre in place
		    	{
		    		// Old and new zoom are compared in whole percent. The do-while walks the
		    		// difference one percent per pass, with addend_k one step behind offset_k, so
		    		// each pass rescales the scroll from the previous zoom to the next. A change
		    		// under 100 gives zero steps, and the loop still runs once with both offsets
		    		// at 0, which only re-rounds m_iFlag1[5].
		    		m_iTmp[0] = zoom_value/100;
			    	m_iTmp[1] = zoom_value/100;
			    	float zoom_k = m_iTmp[0] / 100.0f;
			    	float OFFSET = 0.01f;
			    	float offset_k = 0;
			    	float addend_k = 0;
			    	
			    	// The integer step is a two-hundredth of the recorded range. Zoom 10000 with
			    	// floor 5000 gives a range of 5000 and 25 per frame, so the floor is reached
			    	// after 200 frames. A range under 200 gives a step of 0.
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
		            	
		            	// m_iFlag1[5] holds ten times the scroll used here. The +5 rounds it to
		            	// the nearest unit before scaling.
		            	int iLeft = -((m_iFlag1[5]+5)/10);
                		int iCenter = (int) ((getWidth()/2/(zoom_k+offset_k)-iLeft));
               			m_iFlag1[5]=(int) -(((iCenter+iLeft)*(zoom_k+addend_k)/(zoom_k+offset_k)-iCenter)*10);
        	            if(m_iFlag1[5]<0)m_iFlag1[5]=0;
		            }while(m_iTmp[0]!=0);
		            
		            if(zoom_value<m_iFlag1[28]*100)zoom_value=m_iFlag1[28]*100;
		            else if(zoom_value>10000)zoom_value=10000;
		            m_iTmp[1] = zoom_value/100;
		            zoom_k = m_iTmp[1] / 100.0f;
		            
		            // The scroll is kept between 0 and the limit derived from m_iData1[0] at the
		            // new zoom. Hitting either edge also zeroes m_iFlag1[12] when m_iFlag1[14] is
		            // 0.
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
    		
    		// Item 0 may leave its intro 40 frames early, and god number 3 leaves after at most
    		// 380 frames. On leaving, [6] is pinned to the full length, so this branch runs on
    		// every later frame.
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
    			// Item 0 runs three overlapping counters, [7], [8] and [9]. Each plays sound 36 on
    			// its first frame and 37 on frame 32, and the next one starts once the previous
    			// reaches 30. The item finishes when [9] reaches the animation length.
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
    				// On item 1's first frame, each live enemy unit (id not 0, state not 4) gets a
    				// floor from its collision x in [30], a drain of 10 in [32], a frame counter
    				// in [31] and a delay of aMath.rand(60)+10 in [33].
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
	    						// Before the delay, [3] falls by 1 per frame. After it, [3] falls
	    						// by the drain, which doubles each frame: 10, 20, 40. It is never
	    						// left below the floor in [30].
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
    				// When the animation ends, every live unit is set exactly to its floor, and
    				// clearing m_iGodItemFlag[2] makes this run once.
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
    				// Item 2 uses ten chained counters, [7] to [16]. Each starts once the one
    				// before has run 6 frames and draws an m_iGodEX/EY offset, re-rolled until it
    				// differs from the previous one. Only the tenth, [16], reaching the animation
    				// length finishes the item.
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
    				// For item 3, [7] rises 10 per frame and reaches 255 in 26 frames. Then both
    				// positions halve each frame, and integer halving takes positive values to 0;
    				// 400 takes 9 halvings. m_iRushTime is reset once both are at or below 0.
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
    			
    			// The fade-out drops [0] by 20 per frame from 178, reaching 0 after 9 frames.
    			// Setting [26] to 1 stops the zoom-out for the rest of the event.
    			if(b){
    				
    				m_iGodCount[0]-=20;
    				m_iGodCount[26]=1;
    				if(m_iGodCount[0]<=0)m_iGodCount[0]=0;
    				
    				m_iGodCount[21]=0;
    				// [24] counts fade frames. The volume is set before the cap, so it goes 90, 80
    				// and so on, and stays 0 from the tenth frame.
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
				    	
				    	// Zoom returns by a tenth of the recorded range per frame, capped at the
				    	// saved zoom in [22] rather than at 10000.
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
    				
    				// Teardown waits for both the fade to finish and the zoom to return to [22].
    				if(m_iGodCount[0]<=0 && zoom_value>=m_iGodCount[22]){
	            	
	            	// Item 3 raises m_iJobCat[0] to 7 unless it is already 7, and recomputes
	            	// m_iFlag1[9] as [7]*45/10 and [8] as [6]*17/10, each plus ten treasure terms.
	            	// [7] at 100 gives 450 before treasures. m_iFlag1[10] takes [9] even when the
	            	// level was already 7.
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
    				
    				// Zeroing m_iGodCount also puts the phase [1] back to 0, so the next event
    				// starts from the intro.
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
			    	
			    	// Only god numbers 0, 1 and 3 are marked in m_iGodItemFlag.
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
		// [2] counts every frame that does not return early, and only those frames reach the skill
		// callback and return true.
		m_iGodCount[2]++;

        MyApplication.gameEventCallback(MyApplication.BCGameEvent.BCEVENT_SHOOT_SKILL, gl);

    	return true;
    }
}
