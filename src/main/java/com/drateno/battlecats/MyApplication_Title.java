/*
 * Runs the title scene of a game: Titleinit loads the scene's images and texts, resets the shared
 * animation and input state and lays out the touch rectangles, after which TitleUpdate advances
 * that state once per frame and TitleDraw paints it. The scene has a main menu and a scrolling
 * strip of stage cards, chosen by m_iTitleMenuSelect[0], plus overlays for options, an about text,
 * a service panel, an event picture and a run-in animation before the first stage. Most buttons
 * work the same way: a release inside a rectangle sets a counter in m_iBAC or m_iOBAC to 1,
 * TitleUpdate steps it each frame while TitleDraw grows the button by m_iButtonAnimation at that
 * index, and the action fires once the counter passes the table's last index. A tap on a card can
 * also start an HTTP version check and a download, whose results come back through a request
 * listener and a downloader singleton that Yodo1Update and Yodo1Update1 poll every frame.
 */
package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.drateno.attach.utils.Drateno4AttachUtils;
import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aHttpRequest;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.sdk.game.Drateno4GameAnalytics;
import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.Drateno4GameCommunity;
import com.drateno.sdk.game.umeng.YgOnlineConfig;

/**
 * Most of the state used here is inherited from MyApplication_ED. The WrongCall lint warning is
 * suppressed because TitleUpdate calls onDraw() directly before raising popups and before opening
 * the network view.
 */
@SuppressLint("WrongCall") public class MyApplication_Title extends MyApplication_ED {

	/**
	 * Publish channel of the build, read once in Titleinit. TitleDraw and TitleUpdate compare it
	 * against fixed names to decide which extra bottom buttons are drawn and which of them react
	 * to taps.
	 */
	String publishChannelName = "";
	boolean debugFlag = true;
	int debugCount = 0;
	
	/**
	 * Starts the check that comes before entering a card. Every early exit sets
	 * yodo1RequestListener.isGoin, which Yodo1Update turns into a card press on the next frame, so
	 * the player still proceeds when checking is disabled or the network is down. Otherwise the
	 * dialog and the request are created inside a Runnable posted to the shared handler, and the
	 * listener later reports back through its flags.
	 */
	public void CheckVersion(){
			// Checking is switched off, so the request is skipped and Yodo1Update treats it as
			// already finished.
			if(!isCheckVersion){
				yodo1RequestListener.isGoin= true;
				return;
			}
			// With no connection the code hides the spinner and shows the localized alert, then
			// still lets the player through by setting the same isGoin flag.
			if (!aUtilityBase.isNetworkAvailable() ) {
				aUtilityBase.getInstance().hideIndicatorView();
				aUtilityBase.getInstance().showAlertView(aUtilityBase.getInstance().localize("textNOInternet"));
				yodo1RequestListener.isGoin= true;
				return;
			}
			
			Context context = aGlobal.getInstance().getContext(); 
			context = aGlobal.getInstance().getContext();    
			SharedPreferences prefs = context.getSharedPreferences("umengStateSave",Context.MODE_PRIVATE); 
			// This suffix is appended to the check URL. When the preference was never stored, the
			// default "100" is used.
			final String url = prefs.getString("Yodo1CheckVersion", "100");
			
			(aGlobal.getInstance().getHandler()).post(new Runnable() {
				@Override
				public void run() {
					// Kept in the pd field so Yodo1Update1 can dismiss it once the listener raises
					// isCloseProgressDialog.
					pd = ProgressDialog.show(aGlobal.getInstance().getContext(), "",aUtilityBase.getInstance().localize("textWait"));
					
					request = new aHttpRequest();
					// The URL is MySettings.VERSION_CHECK_URL, then Yodo1URL, then the stored
					// suffix. The listener's isGoin and isCloseProgressDialog flags carry the
					// outcome back into the frame loop.
					request.connect(MySettings.VERSION_CHECK_URL+Yodo1URL+url, yodo1RequestListener);
				}
			});
	}
	
	/**
	 * Paints one frame of the title scene from the state that Titleinit and TitleUpdate keep.
	 * Layers go back to front: background, title, version text, logo, darkened band, then either
	 * the main menu or the card strip, then the run-in, the service panel, the options panel and
	 * the cloud-save cover, so each later block hides the earlier ones. While the card strip is
	 * shown, it also completes a running download once the downloader's progress reaches the file
	 * size.
	 */
	void TitleDraw(aGraphics g) {
		// background offset, at the same scale as the drawn height
		float bg_page_move = (getWidth()/960f*720-640)/2;
		
		// Example at width 1136: the height is 720*1136/960 = 852, so the background is raised
		// (852-640)/2 = 106 px and stays centred.
		g.drawScaledImage(img[0], 0, (int)-bg_page_move, getWidth(), (int)((720)*(getWidth()/(float)960)), 0);
		
		// title
		g.drawImage(img[1], 0, (0-m_iiPad_Y), 1);
		// version
		g.setColor(255, 255, 255);
		// The version text is right-aligned 10 px from the right edge, using its width at size 30.
		// At a width of 960 with a text 100 px wide, it starts at x 850. The y of 0-m_iiPad_Y
		// lifts it by the top padding, as for the title image.
		int w = aTexture.getTextWidth(version, 30);
		g.drawString(textVer, (getWidth() - w-10), (0-m_iiPad_Y), 0);
		// logo
		g.drawImage(img[1], ((0+128)+(m_iRetina4inchX/2)), (m_iTitleLogY[m_iCount[0]]+10), 0);
		
		// darkened band behind the menu
		g.setColor(0, 0, 0);
		// The band's alpha is m_iCount[1]. TitleUpdate raises it by 4 per frame up to 89 and
		// lowers it by 8 while the menus switch.
		g.setAlpha(m_iCount[1]);
		// The band spans y 329 to 532 behind the two main-menu buttons, and y 241 to 532 behind
		// the card strip.
		if (m_iTitleMenuSelect[0] == 0) {
			g.fillRect(0, 329, getWidth(), 203);
		}else if (m_iTitleMenuSelect[0] == 1) {
			g.fillRect(0, 241, getWidth(), 291);
		}
		
		// メニュー
		if (m_iTitleMenuSelect[0] == 0) {
			
			// start button
			g.drawScaledImage(img2[2], ((289+m_iX[0])-m_iButtonAnimation[m_iBAC[0]]/2)+(m_iRetina4inchX/2), (349-m_iButtonAnimation[m_iBAC[0]]/2), 381+m_iButtonAnimation[m_iBAC[0]], 72+m_iButtonAnimation[m_iBAC[0]], 3);
			// Each button is a frame plus a label. Both grow by m_iButtonAnimation[m_iBAC[k]] and
			// shift left and up by half of it, so they grow around their centre: an offset of 10
			// widens the frame from 381 to 391 and moves it 5 px left. m_iX[0] slides both buttons
			// during the logo entry and the menu switch.
			g.drawScaledImage(img[0], ((345+m_iX[0])-m_iButtonAnimation[m_iBAC[0]]/2)+(m_iRetina4inchX/2), (358-m_iButtonAnimation[m_iBAC[0]]/2), 254+m_iButtonAnimation[m_iBAC[0]], 55+m_iButtonAnimation[m_iBAC[0]], 2);
			
			// option button
			g.drawScaledImage(img2[2], ((289+m_iX[0])-m_iButtonAnimation[m_iBAC[1]]/2)+(m_iRetina4inchX/2), (441-m_iButtonAnimation[m_iBAC[1]]/2), 381+m_iButtonAnimation[m_iBAC[1]], 72+m_iButtonAnimation[m_iBAC[1]], 3);
			g.drawScaledImage(img[0], ((345+m_iX[0])-m_iButtonAnimation[m_iBAC[1]]/2)+(m_iRetina4inchX/2), (450-m_iButtonAnimation[m_iBAC[1]]/2), 254+m_iButtonAnimation[m_iBAC[1]], 55+m_iButtonAnimation[m_iBAC[1]], 3);
			
			// Extra bottom buttons, laid out in m_Yodo1Button by Titleinit, are drawn only for
			// certain channels. The same channel tests guard their taps in TitleUpdate, so a
			// button reacts only where it is drawn.
			if (publishChannelName.equals("telecom3") || publishChannelName.equals("cmcc") || (publishChannelName.equals("4399")&&isShowExitAds_4399)) {
				g.drawScaledImage(img[0], m_Yodo1Button[0][0], m_Yodo1Button[0][1], m_Yodo1Button[0][2], m_Yodo1Button[0][3], 16);
			}
			if (publishChannelName.equals("cmcc")) {
				g.drawScaledImage(img[0], m_Yodo1Button[2][0], m_Yodo1Button[2][1], m_Yodo1Button[2][2], m_Yodo1Button[2][3], 19);
			}
			
			// No pressed highlight is drawn while the logo, a menu switch, the run-in, a fade or a
			// popup is active. TitleUpdate ignores menu input in the same states.
			if (
					m_bFlag[0]||
					m_bFlag[1]||m_bFlag[2]||
					m_bFlag[3]||m_bFlag[4]||
					m_bFadeFlag
					||m_bPopUpFlag
				) {
				
			}else {
				// pressed highlight
				if (isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3]) && !m_bOptionService) {
					// As the frame counter rises, m_iCount[5]%4/2 gives 0, 0, 1, 1, so the
					// highlight swaps between frames 4 and 5 every two frames.
					g.drawScaledImage(img2[2], (289+m_iX[0])+ (m_iRetina4inchX/2), 349, 381, 72, m_iCount[5]%4/2+4);
				}else if (isTouch() && SquareCollision(m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3])) {
					g.drawScaledImage(img2[2], (289+m_iX[0])+ (m_iRetina4inchX/2), 441, 381, 72, m_iCount[5]%4/2+4);
				}
			}
			
		}else if (m_iTitleMenuSelect[0] == 1) {
			
			// stage cards
			for (int i = 2; i < (m_iPageValue[0]+m_iPageValue[1]); i++) {
				// The loop walks card indices from 2 up to m_iPageValue[0]+m_iPageValue[1]-1. It
				// draws only the focused card m_iTitleMenuSelect[1], the two cards before it and
				// the three after it; every other card hits the final continue. interval is an
				// extra x shift that packs cards together as their neighbours shrink below the
				// full width of 328.
				float interval = 0;
				if (m_iTitleMenuSelect[1] == i) {
					
					// m_iTmp[0] and m_iTmp[1] pick the m_iChangeOver and m_iButtonAnimation
					// entries used by the draw calls below. Only the focused card takes the live
					// press counter m_iBAC[3], so only it grows when tapped; the other cards use
					// index 0.
					m_iTmp[0] = 0;
					m_iTmp[1] = m_iBAC[3];
					m_iTmp[2] = m_iBAC[4];
					m_iTmp[3] = m_iBAC[7];
					
					// The focused card shifts left by its shortfall from 328. At width 300 that is
					// 28 px.
					interval = -(328-m_iSelectIcon[i][0]);
					
				}else if (m_iTitleMenuSelect[1]+1 == i) {
					
					m_iTmp[0] = 0;
					m_iTmp[1] = 0;
					m_iTmp[2] = 0;
					m_iTmp[3] = 0;
					
					// The next card shifts right by its own shortfall. A card at the minimum width
					// of 229 moves 99 px.
					interval = (328-m_iSelectIcon[i][0]);
					
				}else if (m_iTitleMenuSelect[1]+2 == i) {
					
					m_iTmp[0] = 0;
					m_iTmp[1] = 0;
					m_iTmp[2] = 0;
					m_iTmp[3] = 0;
					
					// Farther cards also add half the shortfall of each card between them and the
					// focus. Two cards of width 229 give 99 + 49.5 = 148.5.
					interval = (328-m_iSelectIcon[i][0])+(328-m_iSelectIcon[i-1][0])/2f;
				}else if (m_iTitleMenuSelect[1]+3 == i) {
					
					m_iTmp[0] = 0;
					m_iTmp[1] = 0;
					m_iTmp[2] = 0;
					m_iTmp[3] = 0;
					
					interval = (328-m_iSelectIcon[i][0])+(328-m_iSelectIcon[i-1][0])/2f+(328-m_iSelectIcon[i-2][0])/2f;
				}else if (m_iTitleMenuSelect[1]-1 == i) {
					
					m_iTmp[0] = 0;
					m_iTmp[1] = 0;
					m_iTmp[2] = 0;
					m_iTmp[3] = 0;
					
					// Cards before the focus mirror the cards after it, with the sign reversed.
					interval = -((328-m_iSelectIcon[i][0])+(328-m_iSelectIcon[i+1][0])/2f);
				}else if (m_iTitleMenuSelect[1]-2 == i) {
					
					m_iTmp[0] = 0;
					m_iTmp[1] = 0;
					m_iTmp[2] = 0;
					m_iTmp[3] = 0;
					
					interval = -((328-m_iSelectIcon[i][0])+(328-m_iSelectIcon[i+1][0])/2f+(328-m_iSelectIcon[i+2][0])/2f);
				}else {
					continue;
				}
				
				// Card index i maps to page i-2. Pages up to m_iBreakUp[0] are chapter cards with
				// a treasure counter; later pages draw the legend card with the high score.
				if (i <= (m_iBreakUp[0]+2)) {
					
					// chapter card
					if (m_iStageCourseSave[0] >= 48) {
						// The frame depends on chapter-1 progress in m_iStageCourseSave[0]. At 48
						// or more, or at 7 or more, each m_iTitleMenuNumber value picks its own
						// frame, and the two tables differ only for values 0 and 3. Below 7, no
						// card frame is drawn.
						int frame = 0;
						if (m_iTitleMenuNumber[i-2] == 0) {
							frame = 22;
						}else if (m_iTitleMenuNumber[i-2] == 1) {
							frame = 18;
						}else if (m_iTitleMenuNumber[i-2] == 2) {
							frame = 19;
						}else if (m_iTitleMenuNumber[i-2] == 3) {
							frame = 20;
						}
						
						// For x, the code takes the screen centre minus half the card width, then
						// adds the page spacing m_iIntervalX*i, the scroll offset m_iX[2], the
						// packing shift and the slide m_iX[0]. The y puts the card's bottom edge
						// at 520 whatever its height.
						g.drawScaledImagef(img[1],
								m_iX[0]+(getWidth()/2f-m_iSelectIcon[i][0]/2f+m_iIntervalX*i+m_iX[2]+interval+m_iChangeOver[m_iTmp[0]]*328/100f/2f-m_iButtonAnimation[m_iTmp[1]]/2),
								520-m_iSelectIcon[i][1]-m_iButtonAnimation[m_iTmp[1]]/2,
								m_iButtonAnimation[m_iTmp[1]]+(m_iSelectIcon[i][0]-m_iChangeOver[m_iTmp[0]]*328/100f),
								m_iSelectIcon[i][1]+m_iButtonAnimation[m_iTmp[1]],
								frame);
						
					}else if (m_iStageCourseSave[0] >= 7) {
						int frame = 0;
						if (m_iTitleMenuNumber[i-2] == 0) {
							frame = 17;
						}else if (m_iTitleMenuNumber[i-2] == 1) {
							frame = 18;
						}else if (m_iTitleMenuNumber[i-2] == 2) {
							frame = 19;
						}else if (m_iTitleMenuNumber[i-2] == 3) {
							frame = 21;
						}
						
						g.drawScaledImagef(img[1],
								m_iX[0]+(getWidth()/2f-m_iSelectIcon[i][0]/2f+m_iIntervalX*i+m_iX[2]+interval+m_iChangeOver[m_iTmp[0]]*328/100f/2f-m_iButtonAnimation[m_iTmp[1]]/2),
								520-m_iSelectIcon[i][1]-m_iButtonAnimation[m_iTmp[1]]/2,
								m_iButtonAnimation[m_iTmp[1]]+(m_iSelectIcon[i][0]-m_iChangeOver[m_iTmp[0]]*328/100f),
								m_iSelectIcon[i][1]+m_iButtonAnimation[m_iTmp[1]],
								frame);
						
					}
					
					// treasure count
					if (m_iTitleMenuNumber[i-2] == 0 ||m_iTitleMenuNumber[i-2] == 1||m_iTitleMenuNumber[i-2] == 2) {
						
						// The chapter total, 48, is drawn digit by digit from the right. A
						// do-while is used so a zero value still draws one digit.
						int iNunber = 48;
						int iTimes = 0;
						
						do
						{	
							// m_iSelectIcon[i][0]*10000f/328f/10000f is the card's width as a
							// fraction of the full 328, and the height factor uses 263, so offsets
							// laid out for a full-size card scale with it. At width 229 the factor
							// is about 0.698, so the offset 286 becomes about 200. Digit glyphs
							// are frames 14 to 23, chosen by value%10+14.
							g.drawScaledImagef(img[6],
									getWidth()/2f-m_iSelectIcon[i][0]/2f+m_iIntervalX*i+m_iX[2]+interval+(286-iTimes*17)*(m_iSelectIcon[i][0]*10000f/(328f))/10000f+(286-iTimes*17)*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f-m_iButtonAnimation[m_iTmp[1]]/2+m_iX[0],
									520f-52f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f-m_iButtonAnimation[m_iTmp[1]]/2,
									18f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f-254f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f+m_iButtonAnimation[m_iTmp[1]],
									27f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f+m_iButtonAnimation[m_iTmp[1]],
									iNunber%10+14);
							
							// Each pass moves one digit 17 left: 48 draws 8 at offset 286, then 4
							// at 269.
							iNunber /= 10;
							iTimes++;
							
						} while( iNunber > 0);
						
						// Frame 101 sits at offset 252, between the collected count and the total.
						g.drawScaledImagef(img[6], 
								getWidth()/2f-m_iSelectIcon[i][0]/2f+m_iIntervalX*i+m_iX[2]+interval+252*(m_iSelectIcon[i][0]*10000f/(328f))/10000f+252*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f-m_iButtonAnimation[m_iTmp[1]]/2+m_iX[0],
								520f-52f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f-m_iButtonAnimation[m_iTmp[1]]/2,
								18f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f-254f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f+m_iButtonAnimation[m_iTmp[1]],
								27f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f+m_iButtonAnimation[m_iTmp[1]],
								101);
						
						// Counts this chapter's stages whose value in m_iTreasureSave is 3,
						// looking each one up through m_iStageNumber.
						int iTreasure = 0;
						for (int j = 0; j < arraySize(m_iTreasureSave[m_iTitleMenuNumber[i-2]]); j++) {
							if (m_iTreasureSave[m_iTitleMenuNumber[i-2]][m_iStageNumber[j]] == 3) {
								iTreasure++;
							}
						}
						
						int iNunber2 = iTreasure;
						// Starting at 3 puts the first digit at 286-3*17 = 235, left of the glyph
						// at 252. A count of 12 draws 2 at 235 and 1 at 218.
						int iTimes2 = 3;
						
						do
						{
							g.drawScaledImagef(img[6],
									getWidth()/2f-m_iSelectIcon[i][0]/2f+m_iIntervalX*i+m_iX[2]+interval+(286-iTimes2*17)*(m_iSelectIcon[i][0]*10000f/(328f))/10000f+(286-iTimes2*17)*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f-m_iButtonAnimation[m_iTmp[1]]/2+m_iX[0], 
									520f-52f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f-m_iButtonAnimation[m_iTmp[1]]/2, 
									18f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f-254f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f+m_iButtonAnimation[m_iTmp[1]],
									27f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f+m_iButtonAnimation[m_iTmp[1]],
									iNunber2%10+14);
							
							iNunber2 /= 10;
							iTimes2++;
							
						} while( iNunber2 > 0);
						
						int iTreasure2 = 0;
						for (int j = 0; j < arraySize(m_iTreasureSave[m_iTitleMenuNumber[i-2]]); j++) {
							if (m_iTreasureSave[m_iTitleMenuNumber[i-2]][m_iStageNumber[j]] == 3) {
								iTreasure2++;
							}
						}
						
						// スラッシュ
						g.drawScaledImagef(img[1],
								getWidth()/2f-m_iSelectIcon[i][0]/2f+m_iIntervalX*i+m_iX[2]+interval+102f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f+102f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f-m_iButtonAnimation[m_iTmp[1]]/2+m_iX[0],
								520f-57f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f-m_iButtonAnimation[m_iTmp[1]]/2,
								109f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f-254f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f+m_iButtonAnimation[m_iTmp[1]],
								33f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f+m_iButtonAnimation[m_iTmp[1]],
								8);
						
						// treasure icon
						g.drawScaledImagef(img[9],
								getWidth()/2f-m_iSelectIcon[i][0]/2f+m_iIntervalX*i+m_iX[2]+interval+34f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f+34f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f-m_iButtonAnimation[m_iTmp[1]]/2+m_iX[0],
								520f-67f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f-m_iButtonAnimation[m_iTmp[1]]/2,
								47f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f-254f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f+m_iButtonAnimation[m_iTmp[1]],
								47f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f+m_iButtonAnimation[m_iTmp[1]],
								9);
						
					}
					
				}else if (i >= m_iBreakUp[0]) {
					
					// legend card
					g.drawScaledImagef(img[0],
							getWidth()/2f-m_iSelectIcon[i][0]/2f+m_iIntervalX*i+m_iX[2]+interval+m_iChangeOver[m_iTmp[0]]*328/100f/2f-m_iButtonAnimation[m_iTmp[1]]/2+m_iX[0],
							520-m_iSelectIcon[i][1]-m_iButtonAnimation[m_iTmp[1]]/2,
							m_iSelectIcon[i][0]-m_iChangeOver[m_iTmp[0]]*328/100f+m_iButtonAnimation[m_iTmp[1]],
							m_iSelectIcon[i][1]+m_iButtonAnimation[m_iTmp[1]],
							6);
					
					// The legend card's layers are placed with the same width and height factors
					// as the chapter counter, relative to a full 328 by 263 card.
					g.drawScaledImagef(img[1],
							getWidth()/2f-m_iSelectIcon[i][0]/2f+m_iIntervalX*i+m_iX[2]+interval+14f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f+14f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f-m_iButtonAnimation[m_iTmp[1]]/2+m_iX[0],
							520f-166f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f-m_iButtonAnimation[m_iTmp[1]]/2,
							296f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f-254f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f+m_iButtonAnimation[m_iTmp[1]],
							69f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f+m_iButtonAnimation[m_iTmp[1]],
							5);
					
					// Half of 328 minus half of 254, both scaled, centres this 254-wide element on
					// the card.
					g.drawScaledImagef(img[0],  
							getWidth()/2f-m_iSelectIcon[i][0]/2f+m_iIntervalX*i+m_iX[2]+interval+328f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f/2f-254f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f/2f+254f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f/2f+m_iX[0]-m_iButtonAnimation[m_iTmp[1]]/2,
							520f-256f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f-m_iButtonAnimation[m_iTmp[1]]/2,
							254f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f-254f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f+m_iButtonAnimation[m_iTmp[1]],
							55f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f+m_iButtonAnimation[m_iTmp[1]],
							5);
					
					g.drawScaledImagef(img[1],
							getWidth()/2f-m_iSelectIcon[i][0]/2f+m_iIntervalX*i+m_iX[2]+interval+19f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f+19f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f+m_iX[0]-m_iButtonAnimation[m_iTmp[1]]/2,
							520f-182f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f-m_iButtonAnimation[m_iTmp[1]]/2,
							160f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f-254f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f+m_iButtonAnimation[m_iTmp[1]],
							33f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f+m_iButtonAnimation[m_iTmp[1]],
							9);
					
					g.drawScaledImagef(img[1],
							getWidth()/2f-m_iSelectIcon[i][0]/2f+m_iIntervalX*i+m_iX[2]+interval+271f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f+271f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f+m_iX[0]-m_iButtonAnimation[m_iTmp[1]]/2,
							520f-150f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f-m_iButtonAnimation[m_iTmp[1]]/2,
							33f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f-254f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f+m_iButtonAnimation[m_iTmp[1]],
							33f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f+m_iButtonAnimation[m_iTmp[1]],
							11);
					
					// とくてん
					int iScore = m_iHiScoreSave;
					// High-score digits are drawn from the right, starting at offset 250 and 17
					// apart. At least one digit is drawn, even for 0.
					int iTimes = 0;
					
					do
					{
						g.drawScaledImagef(img[6],
								getWidth()/2f-m_iSelectIcon[i][0]/2f+m_iIntervalX*i+m_iX[2]+interval+(250-iTimes*17)*(m_iSelectIcon[i][0]*10000f/(328f))/10000f+(250-iTimes*17)*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f-m_iButtonAnimation[m_iTmp[1]]/2+m_iX[0],
								520f-150f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f-m_iButtonAnimation[m_iTmp[1]]/2,
								18f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f-254f*(m_iSelectIcon[i][0]*10000f/(328f))/10000f*m_iChangeOver[m_iTmp[0]]/100f+m_iButtonAnimation[m_iTmp[1]],
								27f*(m_iSelectIcon[i][1]*10000f/(263f))/10000f+m_iButtonAnimation[m_iTmp[1]],
								iScore%10+14);
						
						iScore /= 10;
						iTimes++;
						
					} while( iScore > 0);
				}
				
				// shade cards that are not in focus
				g.setColor(0, 0, 0);
				// Shade grows as the card shrinks. A full 328-wide card gets (255-255)*2 = 0, so
				// the focused card is not darkened; a card at the minimum width of 229 gets
				// roughly 155 to 160.
				g.setAlpha(((255-m_iSelectIcon[i][0]*100/328*255/100)*2));
				g.fillRectf(getWidth()/2-m_iSelectIcon[i][0]/2+m_iIntervalX*i+m_iX[2]+interval+m_iChangeOver[m_iTmp[0]]*328/100/2+m_iX[0],
						520-m_iSelectIcon[i][1],
						m_iSelectIcon[i][0]-m_iChangeOver[m_iTmp[0]]*328/100,
						m_iSelectIcon[i][1]);
				
			}
			
			// The back button and the cat are hidden during a menu switch and its slide back.
			if (
					m_bFlag[1]||
					m_bFlag[2]
				) {
				
			}else {
				// back button
				g.drawScaledImage(img[2], (861+(m_iRetina4inchX))-m_iButtonAnimation[m_iBAC[5]]/2, 194-m_iButtonAnimation[m_iBAC[5]]/2, 95+m_iButtonAnimation[m_iBAC[5]], 95+m_iButtonAnimation[m_iBAC[5]],  9);
				g.drawScaledImage(img[2], (866+(m_iRetina4inchX))-m_iButtonAnimation[m_iBAC[5]]/2, 211-m_iButtonAnimation[m_iBAC[5]]/2, 84+m_iButtonAnimation[m_iBAC[5]], 60+m_iButtonAnimation[m_iBAC[5]], 11);
				
				// The pressed highlight is skipped while dragging (m_bFlag[9]) or while a popup is
				// up.
				if (
						!m_bFlag[9]
						&&!m_bPopUpFlag
						) {
					
					if (
							(isTouch()||isTouchUp())
							&&SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])
						) {
						g.drawScaledImage(img[2], (860+(m_iRetina4inchX)), 193, 96, 96, 12+m_iCount[5]%4/2);
					}
				}
				
				// cat animation
				if (m_iCount[5]%4 == 0||m_iCount[5]%4 == 1) {
					// The cat alternates between frames 7 and 8 every two frames, using the same
					// frame counter as the highlights.
					g.drawScaledImage(img[0], m_iRetina4inchX/2+316, 256, 324, 260, 7);
				}else {
					g.drawScaledImage(img[0], m_iRetina4inchX/2+316, 256, 324, 260, 8);
				}
				
			}
			
			// event picture
			if (isShowEventpic) {
				
				// The event overlay dims the whole screen, including the top padding, at alpha
				// 178. It centres img[10] and draws the action and close buttons at
				// m_Yodo1Button[4] and [3], the rectangles TitleUpdate tests while isShowEventpic
				// is set.
				g.setColor(0, 0, 0);
				g.setAlpha(178);
				g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
				
				g.drawImage(img[10], getWidth()/2-img[10].getWidth()/2, getHeight()/2-img[10].getHeight()/2);
				
				g.drawImage(img[2], m_Yodo1Button[4][0], m_Yodo1Button[4][1], 0);
				g.drawImage(img[2], (m_Yodo1Button[4][0]+35), m_Yodo1Button[4][1], 26);
				
				g.drawImage(img[2], m_Yodo1Button[3][0], m_Yodo1Button[3][1], 9);
				g.drawImage(img[2], (m_Yodo1Button[3][0]+5), (m_Yodo1Button[3][1]+15), 11);
			}
			
			// download progress
			if (
					isDownloading
					&&progressDialog != null
				) {
				// When the downloader reports progress at or above the file size, this clears both
				// download flags, sets isGoTo1 and presses the focused card. TitleUpdate then
				// finishes the press animation and starts page 0. This step runs here in the draw
				// pass, not in TitleUpdate.
				if (((int)Yodo1Downloader.getInstance().getProgress())>=Yodo1Downloader.getInstance().getFileSize()) {
					progressDialog.dismiss();
					Yodo1Downloader.getInstance().isDownloading = false;
					isDownloading = false;
					isGoTo1 = true;
					m_iBAC[3]++;
				}
				
				// Below API level 11 only setProgress is called. From 11 on, the maximum is set to
				// the file size and progress is given in the same units.
				if (Build.VERSION.SDK_INT < 11) {
					progressDialog.setProgress((int)(Yodo1Downloader.getInstance().getProgress()/Yodo1Downloader.getInstance().getFileSize()));
				} else {
					progressDialog.setMax(Yodo1Downloader.getInstance().getFileSize());
					progressDialog.setProgress((int)(Yodo1Downloader.getInstance().getProgress()));
				}
			}
			
			if (
					m_bFlag[1]||
					m_bFlag[2]
				) {
				
			}else {
				// page arrows
				g.setImageAlpha(127);
				// The left arrow appears when the page is 1 or more; the right arrow appears while
				// the page is at most m_iPageValue[1]-2. Both swing by up to 10 px with
				// m_iCount[6], which TitleUpdate advances each frame.
				if (m_iTitleMenuSelect[3] >= 1) {
					g.drawImage(img[3], (int)(49f+(10f*aMath.sin((m_iCount[6]*30)))), 324, 0);
				}
				
				if (m_iTitleMenuSelect[3] <= (m_iPageValue[1]-2)) {
					g.setFlipMode(1);
					g.drawImage(img[3], (int)(849f-(10f*aMath.sin((m_iCount[6]*30))))+(m_iRetina4inchX), 324, 0);
				}
				// Flip mode and image alpha are restored so they do not carry into later draws.
				g.setFlipMode(0);
				g.setImageAlpha(255);
			}
		}
		
		// transition to the first stage
		if (m_bFlag[3]) {
			
			// The run-in starts with a band that widens from the screen centre and spans
			// 2*m_iX[4]. TitleUpdate sets m_iX[4] to 2x+1 each frame (0, 1, 3, 7, and so on) up to
			// the screen width.
			g.setColor(0, 159, 214);
			g.fillRect((getWidth()/2)-m_iX[4], 0-m_iiPad_Y, m_iX[4]+m_iX[4], getHeight());
			
			int iY = 0;
			// m_iCatFlag[0] picks the table that gives the sprite's y for frame m_iCount[7]. In
			// the letter phase that value is replaced by 312.
			if (m_iCatFlag[0] == 0) {
				iY = m_iCatAnimation1[m_iCount[7]];
			}else if (m_iCatFlag[0] == 1) {
				iY = m_iCatAnimation2[m_iCount[7]];
			}else if (m_iCatFlag[0] == 2) {
			}
			
			if (m_bFlag[4]) {
				
				// In the letter phase the sprite sits at y 312 and rises to 308 on the first two
				// frames of each letter's entry (2 and 3, 6 and 7, and so on). There are five
				// letters for _Ja_And_En_ 0 and four for 1.
				iY = 312;
				
				if (_Ja_And_En_==0) {
					if (
							m_iCount[7] == 2
							||m_iCount[7] == 3
							||m_iCount[7] == 6
							||m_iCount[7] == 7
							
							||m_iCount[7] == 10
							||m_iCount[7] == 11
							||m_iCount[7] == 14
							||m_iCount[7] == 15
							
							||m_iCount[7] == 18
							||m_iCount[7] == 19
							) {
						
						iY = 308;
					}
				}else if (_Ja_And_En_==1) {
					if (
							m_iCount[7] == 2
							||m_iCount[7] == 3
							||m_iCount[7] == 6
							||m_iCount[7] == 7
							
							||m_iCount[7] == 10
							||m_iCount[7] == 11
							||m_iCount[7] == 14
							||m_iCount[7] == 15
							) {
						
						iY = 308;
					}
				}
				
				// letters zooming in one after another
				if (m_iCount[7]>=2) {
					if (_Ja_And_En_==0) {
						if ((m_iCount[7]-2) == 0) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2-28), -1, 504, 504, 0);
						}else if ((m_iCount[7]-2) == 1) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+35), 62, 378, 378, 0);
						}else if ((m_iCount[7]-2) == 2) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+98), 125, 252, 252, 0);
						}else if ((m_iCount[7]-2) >= 3) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+161), 188, 126, 126, 0);
						}	
					} else if (_Ja_And_En_==1) {
						// For _Ja_And_En_ 1 the letters keep the same heights but have their own
						// widths, which shrink by the same quarters.
						if ((m_iCount[7]-2) == 0) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2-244), -1, 980, 504, 0);
						}else if ((m_iCount[7]-2) == 1) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2-122), 62, 735, 378, 0);
						}else if ((m_iCount[7]-2) == 2) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+1), 125, 490, 252, 0);
						}else if ((m_iCount[7]-2) >= 3) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+123), 188, 245, 126, 0);
						}
					}
				}
				
				if (m_iCount[7]>=6) {
					if (_Ja_And_En_==0) {
						if ((m_iCount[7]-6) == 0) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+100), -1, 504, 504, 1);
						}else if ((m_iCount[7]-6) == 1) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+163), 62, 378, 378, 1);
						}else if ((m_iCount[7]-6) == 2) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+226), 125, 252, 252, 1);
						}else if ((m_iCount[7]-6) >= 3) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+289), 188, 126, 126, 1);
						}
					}else if (_Ja_And_En_==1) {
						if ((m_iCount[7]-6) == 0) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2-191), -1, 1500, 504, 1);
						}else if ((m_iCount[7]-6) == 1) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2-4), 62, 1125, 378, 1);
						}else if ((m_iCount[7]-6) == 2) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+184), 125, 750, 252, 1);
						}else if ((m_iCount[7]-6) >= 3) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+371), 188, 375, 126, 1);
						}
					}
					
				}
			
				if (m_iCount[7]>=10) {
					if (_Ja_And_En_==0) {
						if ((m_iCount[7]-10) == 0) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+228), -1, 504, 504, 2);
						}else if ((m_iCount[7]-10) == 1) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+291), 62, 378, 378, 2);
						}else if ((m_iCount[7]-10) == 2) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+354), 125, 252, 252, 2);
						}else if ((m_iCount[7]-10) >= 3) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+417), 188, 126, 126, 2);
						}
					}else if (_Ja_And_En_==1) {
						if ((m_iCount[7]-10) == 0) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+683), -1, 176, 504, 2);
						}else if ((m_iCount[7]-10) == 1) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+705), 62, 132, 378, 2);
						}else if ((m_iCount[7]-10) == 2) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+727), 125, 88, 252, 2);
						}else if ((m_iCount[7]-10) >= 3) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+749), 188, 44, 126, 2);
						}
					}
					
				}
				
				if (m_iCount[7]>=14) {
					if (_Ja_And_En_==0) {
						if ((m_iCount[7]-14) == 0) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+356), -1, 504, 504, 3);
						}else if ((m_iCount[7]-14) == 1) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+419), 62, 378, 378, 3);
						}else if ((m_iCount[7]-14) == 2) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+482), 125, 252, 252, 3);
						}else if ((m_iCount[7]-14) >= 3) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+545), 188, 126, 126, 3);
						} 
					}else if (_Ja_And_En_==1) {
						if ((m_iCount[7]-14) == 0) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+727), -1, 176, 504, 3);
						}else if ((m_iCount[7]-14) == 1) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+749), 62, 132, 378, 3);
						}else if ((m_iCount[7]-14) == 2) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+771), 125, 88, 252, 3);
						}else if ((m_iCount[7]-14) >= 3) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+793), 188, 44, 126, 3);
						} 
					}
					
				}
				
				if (m_iCount[7]>=18) {
					if (_Ja_And_En_==0) {
						if ((m_iCount[7]-18) == 0) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+484), -1, 504, 504, 4);
						}else if ((m_iCount[7]-18) == 1) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+547), 62, 378, 378, 4);
						}else if ((m_iCount[7]-18) == 2) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+610), 125, 252, 252, 4);
						}else if ((m_iCount[7]-18) >= 3) {
							g.drawScaledImage(img[5], (m_iRetina4inchX/2+673), 188, 126, 126, 4);
						}
					}else if (_Ja_And_En_==1) {
						
					}
					
				}
			}
			
			// The run-in's cat sprite is drawn at the y chosen above, lowered by 55 plus the top
			// padding.
			g.drawScaledImage(img[4], (640+19+(m_iRetina4inchX)), (iY+55+m_iiPad_Y), 355, 355, 0);
	        if (!m_bFlag[1]) {
				if (
						m_iCount[1] == 1
						||m_iCount[1] == 2
						||m_iCount[1] == 4
						||m_iCount[1] == 5
				) {
					g.drawScaledImage(img[4], (640+19+(m_iRetina4inchX)), (iY+55+m_iiPad_Y), 355, 191, 2);
				}
			}
			
		}
		
		// service panel
		if (m_bOptionService) {
			
			g.setColor(0, 0, 0);
			g.setAlpha(178);
			
			g.drawImage(img2[1], (248+(m_iRetina4inchX/2)), 84, 16);
			g.drawImage(img2[1], (308+131+30)+(m_iRetina4inchX/2), 113, 17);
			
			// The service panel's close button is shifted 30 px right and down from the options
			// close button, matching option box 9 in Titleinit.
			g.drawScaledImage(img2[1], ((248+40)-m_iButtonAnimation[m_iOBAC[5]]/2+30)+(m_iRetina4inchX/2), (464-m_iButtonAnimation[m_iOBAC[5]]/2+30), 384+m_iButtonAnimation[m_iOBAC[5]], 72+m_iButtonAnimation[m_iOBAC[5]], 4);
			g.drawScaledImage(img2[1], ((288+65)-m_iButtonAnimation[m_iOBAC[5]]/2+50)+(m_iRetina4inchX/2), (472-m_iButtonAnimation[m_iOBAC[5]]/2+30), 191+m_iButtonAnimation[m_iOBAC[5]], 49+m_iButtonAnimation[m_iOBAC[5]], 9);
			
			{
				int distance = 0;
				// Only text[5] and text[6] are shown here, 30 px apart starting at y 184.
				for (int i = 5; i < 7; i++) {
					g.drawString(text[i], ((248+15))+(m_iRetina4inchX/2), 184 + distance, 0);
					distance += 30;
				}
			}
			
			// The highlight uses option box 9, the same rectangle that closes the panel in
			// TitleUpdate.
			if (isTouch() && SquareCollision(m_iOPushButton[9][0], m_iOPushButton[9][1], m_iOPushButton[9][2], m_iOPushButton[9][3])) {
				g.drawScaledImage(img2[1], (288+30)+(m_iRetina4inchX/2), 494, 384, 72, 13+m_iCount[5]%4/2);
			}
		}
		
		// オプション
		if (
				m_bOptionFlag
				&&!m_bOptionService
			) {
			
			// The options panel is drawn only while the service panel is closed. It dims the whole
			// screen, including the padding, before drawing the panel.
			g.setColor(0, 0, 0);
			g.setAlpha(178);
			g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
			
			{
				g.drawImage(img2[1], (248+(m_iRetina4inchX/2)), 84, 0);
				g.drawImage(img2[1], (308+131)+(m_iRetina4inchX/2), 113, 10);
				
				// ボタン0
				g.drawScaledImage(img2[1], ((248+40)-m_iButtonAnimation[m_iOBAC[5]]/2)+(m_iRetina4inchX/2), (464-m_iButtonAnimation[m_iOBAC[5]]/2), 384+m_iButtonAnimation[m_iOBAC[5]], 72+m_iButtonAnimation[m_iOBAC[5]], 4);
				g.drawScaledImage(img2[1], ((288+65)-m_iButtonAnimation[m_iOBAC[5]]/2+20)+(m_iRetina4inchX/2), (472-m_iButtonAnimation[m_iOBAC[5]]/2), 191+m_iButtonAnimation[m_iOBAC[5]], 49+m_iButtonAnimation[m_iOBAC[5]], 9);
				
				// BGM / SE on-off
				{
					// The BGM and SE icons read the mute state from aSound each frame. They change
					// as soon as TitleUpdate flips that state at the end of the press animation.
					if (!aSound.getInstance().isMuteBGM()) {
						g.drawScaledImage(img2[1], ((248+252))-m_iButtonAnimation[m_iOBAC[3]]/2+(m_iRetina4inchX/2), 243-m_iButtonAnimation[m_iOBAC[3]]/2,68+m_iButtonAnimation[m_iOBAC[3]],68+m_iButtonAnimation[m_iOBAC[3]] ,2);
					}else {
						g.drawScaledImage(img2[1], ((248+252))-m_iButtonAnimation[m_iOBAC[3]]/2+(m_iRetina4inchX/2), 243-m_iButtonAnimation[m_iOBAC[3]]/2,68+m_iButtonAnimation[m_iOBAC[3]],68+m_iButtonAnimation[m_iOBAC[3]] ,3);
					}
					if (!aSound.getInstance().isMuteSE()) {
						g.drawScaledImage(img2[1], ((248+356))-m_iButtonAnimation[m_iOBAC[4]]/2+(m_iRetina4inchX/2), 243-m_iButtonAnimation[m_iOBAC[4]]/2,68+m_iButtonAnimation[m_iOBAC[4]],68+m_iButtonAnimation[m_iOBAC[4]] ,5);
					}else {
						g.drawScaledImage(img2[1], ((248+356))-m_iButtonAnimation[m_iOBAC[4]]/2+(m_iRetina4inchX/2), 243-m_iButtonAnimation[m_iOBAC[4]]/2,68+m_iButtonAnimation[m_iOBAC[4]],68+m_iButtonAnimation[m_iOBAC[4]] ,6);
					}
				}
				
				// Two smaller buttons with labels for option boxes 7 and 8; each grows with its
				// own m_iOBAC counter.
				g.drawScaledImage(img2[1], ((248+40)-m_iButtonAnimation[m_iOBAC[7]]/2)+(m_iRetina4inchX/2), (197-m_iButtonAnimation[m_iOBAC[7]]/2),170+m_iButtonAnimation[m_iOBAC[7]],72+m_iButtonAnimation[m_iOBAC[7]],1);
				g.drawScaledImage(img2[1], (298-m_iButtonAnimation[m_iOBAC[7]]/2+20)+(m_iRetina4inchX/2), (205-m_iButtonAnimation[m_iOBAC[7]]/2), 100+m_iButtonAnimation[m_iOBAC[7]], 53+m_iButtonAnimation[m_iOBAC[7]], 7);
				
				g.drawScaledImage(img2[1], ((248+40)-m_iButtonAnimation[m_iOBAC[8]]/2)+(m_iRetina4inchX/2), (284-m_iButtonAnimation[m_iOBAC[8]]/2),170+m_iButtonAnimation[m_iOBAC[8]],72+m_iButtonAnimation[m_iOBAC[8]],1);
				g.drawScaledImage(img2[1], (298-m_iButtonAnimation[m_iOBAC[8]]/2+20)+(m_iRetina4inchX/2), (292-m_iButtonAnimation[m_iOBAC[8]]/2), 99+m_iButtonAnimation[m_iOBAC[8]], 53+m_iButtonAnimation[m_iOBAC[8]], 15);
				
				// Highlights are drawn only while the confirm popup is closed.
				if (!m_bOptionBackUpFlag) {
					if (isTouch() && SquareCollision(m_iOPushButton[7][0], m_iOPushButton[7][1], m_iOPushButton[7][2], m_iOPushButton[7][3])) {
						g.drawScaledImage(img2[1], 288+(m_iRetina4inchX/2), 197, 170, 72, 11+m_iCount[5]%4/2);
					}else if (isTouch() && SquareCollision(m_iOPushButton[8][0], m_iOPushButton[8][1], m_iOPushButton[8][2], m_iOPushButton[8][3])) {
						g.drawScaledImage(img2[1], 288+(m_iRetina4inchX/2), 284, 170, 72, 11+m_iCount[5]%4/2);
					}else if ((isTouch() && SquareCollision(m_iOPushButton[9][0], m_iOPushButton[9][1], m_iOPushButton[9][2], m_iOPushButton[9][3]) && m_iFirstEDSave != 0)
							||!isTouch()||!SquareCollision(m_iOPushButton[6][0], m_iOPushButton[6][1], m_iOPushButton[6][2], m_iOPushButton[6][3])) {
					}
				}
				
				if (m_bOptionBackUpFlag) {
					
					// The confirm popup shows text[10] centred at y 295 and two buttons grown by
					// m_iOBAC[10] and m_iOBAC[11].
					g.drawScaledImage(imgPopUP, 135+(m_iRetina4inchX/2), 250, 690, 229, 0);
					g.setColor(255, 255, 255);
					g.drawString(text[10], getWidth()/2, 295, 1);
					
					g.drawScaledImage(img2[2], ((251)-m_iButtonAnimation[m_iOBAC[10]]/2)+(m_iRetina4inchX/2), (382-m_iButtonAnimation[m_iOBAC[10]]/2), 168+m_iButtonAnimation[m_iOBAC[10]], 72+m_iButtonAnimation[m_iOBAC[10]],0);
					g.drawScaledImage(img2[2], ((251+290)-m_iButtonAnimation[m_iOBAC[11]]/2)+(m_iRetina4inchX/2), (382-m_iButtonAnimation[m_iOBAC[11]]/2), 168+m_iButtonAnimation[m_iOBAC[11]],72+m_iButtonAnimation[m_iOBAC[11]],0);
					
					g.drawScaledImage(img[21], ((251+9)-m_iButtonAnimation[m_iOBAC[10]]/2)+(m_iRetina4inchX/2), (382+8-m_iButtonAnimation[m_iOBAC[10]]/2),150+m_iButtonAnimation[m_iOBAC[10]],  55+m_iButtonAnimation[m_iOBAC[10]], 4);
					g.drawScaledImage(img[21], ((251+9+290)-m_iButtonAnimation[m_iOBAC[11]]/2)+(m_iRetina4inchX/2), (382+8-m_iButtonAnimation[m_iOBAC[11]]/2),150+m_iButtonAnimation[m_iOBAC[11]],  55+m_iButtonAnimation[m_iOBAC[11]], 5);
					
					if (isTouch() && SquareCollision(m_iOPushButton[6][0], m_iOPushButton[6][1], m_iOPushButton[6][2], m_iOPushButton[6][3])) {
					}
					
					if (isTouch() && SquareCollision(m_iOPushButton[10][0], m_iOPushButton[10][1], m_iOPushButton[10][2], m_iOPushButton[10][3]) && !m_bFadeFlag && !m_bPopUpFlag) {
					}else if (isTouch() && SquareCollision(m_iOPushButton[11][0], m_iOPushButton[11][1], m_iOPushButton[11][2], m_iOPushButton[11][3]) && (!m_bFadeFlag&&!m_bPopUpFlag)) {
					}
					
				}
				
				// The close highlight is tested whether or not the popup is up.
				if (isTouch() && SquareCollision(m_iOPushButton[5][0], m_iOPushButton[5][1], m_iOPushButton[5][2], m_iOPushButton[5][3])) {
					g.drawScaledImage(img2[1], 288+(m_iRetina4inchX/2), 464, 384, 72, 13+m_iCount[5]%4/2);
				}
				
				g.setColor(0, 0, 0);
				if (isTouch() && SquareCollision(m_iPushButton[15][0], m_iPushButton[15][1], m_iPushButton[15][2], m_iPushButton[15][3])) {
				}
				
				if (isTouch() && SquareCollision(m_iPushButton[16][0], m_iPushButton[16][1], m_iPushButton[15][2], m_iPushButton[15][3])) {
				}
				
				// about
				if (m_bOptionAbout) {
					
					// The about panel is drawn over the options panel, with the same close-button
					// layout as the service panel.
					g.drawImage(img2[1], 248+(m_iRetina4inchX/2), 84, 16);
					g.drawImage(img2[1], (308+131+30)+(m_iRetina4inchX/2), 113, 15);
					
					// ボタン0
					g.drawScaledImage(img2[1], ((248+40)-m_iButtonAnimation[m_iOBAC[5]]/2+30)+(m_iRetina4inchX/2), (464-m_iButtonAnimation[m_iOBAC[5]]/2+30), 384+m_iButtonAnimation[m_iOBAC[5]], 72+m_iButtonAnimation[m_iOBAC[5]], 4);
					g.drawScaledImage(img2[1], ((288+65)-m_iButtonAnimation[m_iOBAC[5]]/2+50)+(m_iRetina4inchX/2), (472-m_iButtonAnimation[m_iOBAC[5]]/2+30), 191+m_iButtonAnimation[m_iOBAC[5]], 49+m_iButtonAnimation[m_iOBAC[5]], 9);
					
					int distance = 0;
					
					{
						int max = 7;
						
						// telecom3 shows four extra lines
						if (publishChannelName.equals("telecom3")) {
							max += 4;
						}
						
						for (int i = 1; i < max; i++) {
							g.drawString(text[i], ((248+15))+(m_iRetina4inchX/2), 184 + distance, 0);
							distance += 30;
						}
					}
					
					if (isTouch() && SquareCollision(m_iOPushButton[9][0], m_iOPushButton[9][1], m_iOPushButton[9][2], m_iOPushButton[9][3])) {
						g.drawScaledImage(img2[1], (288+30)+(m_iRetina4inchX/2), 494, 384, 72, 13+m_iCount[5]%4/2);
					}
				}
				
			}
		}
		
		// cloud save
		if (cloud_save) {
			// While cloud_save is set the whole screen is covered in black, and TitleUpdate
			// returns at once.
			g.setColor(0, 0, 0);
			g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
		}
	}

	/**
	 * Advances the title scene by one frame and applies input. It first polls the version check
	 * and the downloader, then handles the back key and the debug menu, then runs either the menu
	 * and card-strip logic (options closed) or the options logic, and finally bumps the frame
	 * counter m_iCount[5]. It returns false when cloud saving is in progress, when the back key
	 * was handled on the main menu, or when an option opens the network view; otherwise it returns
	 * true.
	 */
	boolean TitleUpdate() {

		// cloud save
		if (cloud_save) {
			return false;
		}
		
		// Polled before any input, so results from CheckVersion and the downloader take effect in
		// this same frame.
		Yodo1Update();
		Yodo1Update1();
		// back key on the title screen
		if (isBackKeyPressed()
				&& getScene() == 100
						&& m_iTitleSelect == 0&&m_iTitleMenuSelect[0] == 0
						&& !m_bOptionFlag&&!m_bOptionService) {
			// Back key on the bare main menu of scene 100. Depending on two config values and the
			// channel, exit is handed to an SDK dialog, or popup type 12 is raised after a direct
			// onDraw().
			String isShowBaiduDuokuStr = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "ShowBaiduDuoku");
			String isShowBaiduStr = ConfigUtil.getInstance().getBasicConfigValue("showBaiduExitGame");
			String publish2 = Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext());
			
			// The literal comes first in each equals call, so a missing config value simply fails
			// the test.
			if ("on".equals(isShowBaiduDuokuStr) && "true".equals(isShowBaiduStr)) {
				Drateno4AttachUtils.exitGame((Activity) aGlobal.getInstance().getContext());
			}else if ("cmcc".equals(publish2) || "cmmm".equals(publish2) || "unicom3".equals(publish2) || "telecom3".equals(publish2)) {
				// The SDK exit dialog finishes the activity only when the listener reports isExit
				// true.
				Drateno4GameBasic.getInstance().exitGame((Activity) aGlobal.getInstance().getContext(), new Drateno4GameBasic.Drateno4GameExitListener() {
					@Override
					public void onGameExit(boolean isExit) {
						if (isExit) {
							finish();
						}
					}
				});
			} else if ("4399".equals(publish2) ) {
				if (isShowExitAds_4399) {
					Drateno4AttachUtils.exitGame4399((Activity) aGlobal.getInstance().getContext());
				} else {
					onDraw();
					m_bPopUpFlag = true;
					m_iPopUpType = 12;
				}
			}else {
				onDraw();
				m_bPopUpFlag = true;
				m_iPopUpType = 12;
			}
			
			// Every path returns false for this frame, so the menu logic below does not see the
			// same key press.
			return false;
		}
		
		// debug menu
		if (((m_iTitleMenuSelect[0] == 1&&!isShowEventpic)||m_iTitleMenuSelect[0] == 0) &&isDebug&& !m_bOptionFlag) {
			// Only while isDebug is set and the options panel is closed, on the main menu or on
			// the strip without the event picture. A touch in the top 200 px opens an HTML page of
			// buttons, each calling a debug callback with its index (0 to 28 and 47 to 60).
			if (isTouch()&&SquareCollision(0, 0, getWidth(), 200)) {
				aUtilityBase.getInstance().showHtml("<input type='button' onClick='ponos.debug(0)' value='\u7b2c\u4e00\u7ae0\u6e05\u5173'><br><br>"
						+ "<input type='button' onClick='ponos.debug(1)' value='\u7b2c\u4e8c\u7ae0\u6e05\u5173'><br><br>"
						+ "<input type='button' onClick='ponos.debug(2)' value='\u7b2c\u4e09\u7ae0\u6e05\u5173'><br><br>"
						+ "<input type='button' onClick='ponos.debug(3)' value='\u7b2c\u4e00\u7ae0\u7684\u798f\u5188\u53bf\u6e05\u5173'><br><br>"
						+ "<input type='button' onClick='ponos.debug(4)' value='\u30cd\u30b3\u30ab\u30f3 9,999\u500b'><br><br>"
						+ "<input type='button' onClick='ponos.debug(5)' value='\u7d4c\u9a13\u5024 99,999,999'><br><br>"
						+ "<input type='button' onClick='ponos.debug(6)' value='\u5f3a\u5236\u8fdb\u884c\u901a\u4fe1'><br><br>"
						+ "<input type='button' onClick='ponos.debug(7)' value='\u5370\u7ae030\u500b'><br><br>"
						+ "<input type='button' onClick='ponos.debug(8)' value='\u5b9d1MAX'><br><br>"
						+ "<input type='button' onClick='ponos.debug(9)' value='\u5b9d2MAX'><br><br>"
						+ "<input type='button' onClick='ponos.debug(10)' value='\u5b9d3MAX'><br><br>"
						+ "<input type='button' onClick='ponos.debug(11)' value='\u5b9d1\u6d88\u53bb'><br><br>"
						+ "<input type='button' onClick='ponos.debug(12)' value='\u5b9d2\u6d88\u53bb'><br><br>"
						+ "<input type='button' onClick='ponos.debug(13)' value='\u5b9d3\u6d88\u53bb'><br><br>"
						+ "<input type='button' onClick='ponos.debug(14)' value='\u30b1\u30ea\u59eb\u6d88\u53bb'><br><br>"
						+ "<input type='button' onClick='ponos.debug(15)' value='\u3082\u306d\u3053\u30b2\u30c3\u30c8'><br><br>"
						+ "<input type='button' onClick='ponos.debug(16)' value='\u30b1\u30ea\u59eb\u30b2\u30c3\u30c8'><br><br>"
						+ "<input type='button' onClick='ponos.debug(17)' value='\u30cd\u30b3\u59eb\u30b2\u30c3\u30c8'><br><br>"
						+ "<input type='button' onClick='ponos.debug(18)' value='\u30cd\u30b3\u30ab\u30d7\u30bb\u30eb\u30b2\u30c3\u30c8'><br><br>"
						+ "<input type='button' onClick='ponos.debug(19)' value='\u30cd\u30b3\u30de\u30b9\u30af\u30b2\u30c3\u30c8'><br><br>"
						+ "<input type='button' onClick='ponos.debug(20)' value='\u7279\u6b8a\u30ad\u30e3\u30e9\u30b2\u30c3\u30c8\uff08\u30cd\u30b3\u30ea\u30f3\u30ea\u30f3\u306f\u306e\u305e\u304f\uff09'><br><br>"
						+ "<input type='button' onClick='ponos.debug(21)' value='\u30ec\u30d9\u30eb\u30de\u30c3\u30af\u30b9\uff08\u4e0d\u5177\u5408\u304c\u3042\u308b\u304b\u3082\u2026\uff09'><br><br>"
						+ "<input type='button' onClick='ponos.debug(22)' value='\u30ce\u30fc\u30de\u30eb\u30c1\u30b1\u30c3\u30c8\u3000+1\u679a'><br><br>"
						+ "<input type='button' onClick='ponos.debug(23)' value='\u30ec\u30a2\u30c1\u30b1\u30c3\u30c8 +1\u679a'><br><br>"
						+ "<input type='button' onClick='ponos.debug(24)' value='\u6575\u30ad\u30e3\u30e9\u56f3\u9451\u3059\u3079\u3066\u30ad\u30e3\u30e9\u304c\u51fa\u73fe'><br><br>"
						+ "<input type='button' onClick='ponos.debug(25)' value='\u30ec\u30b8\u30a7\u30f3\u30c9\u30b9\u30c6\u30fc\u30b8\u89e3\u653e'><br><br>"
						+ "<input type='button' onClick='ponos.debug(26)' value='\u30a2\u30a4\u30c6\u30e0\u30de\u30c3\u30af\u30b9'><br><br>"
						+ "<input type='button' onClick='ponos.debug(27)' value='\u30ce\u30fc\u30de\u30eb\u30c1\u30b1\u30c3\u30c8\u3000+100\u679a'><br><br>"
						+ "<input type='button' onClick='ponos.debug(28)' value='\u30ec\u30a2\u30c1\u30b1\u30c3\u30c8 +100\u679a'><br><br>"
						+ "<input type='button' onClick='ponos.debug(47)' value='\u7b2c1\u7ae0\u3092\u30af\u30ea\u30a2\u624b\u524d'><br><br>"
						+ "<input type='button' onClick='ponos.debug(48)' value='\u7b2c2\u7ae0\u3092\u30af\u30ea\u30a2\u624b\u524d'><br><br>"
						+ "<input type='button' onClick='ponos.debug(49)' value='\u7b2c3\u7ae0\u3092\u30af\u30ea\u30a2\u624b\u524d'><br><br>"
						+ "<input type='button' onClick='ponos.debug(50)' value='\u7b2c1\u7ae0\u3092\u5927\u5206\u770c\u30af\u30ea\u30a2\u624b\u524d'><br><br>"
						+ "<input type='button' onClick='ponos.debug(51)' value='\u7b2c1\u7ae0\u3092\u798f\u5ca1\u770c\u30af\u30ea\u30a2\u624b\u524d'><br><br>"
						+ "<input type='button' onClick='ponos.debug(52)' value='\u7b2c3\u7ae0\u3092\u6c96\u7e04\u770c\u30af\u30ea\u30a2\u624b\u524d'><br><br>"
						+ "<input type='button' onClick='ponos.debug(53)' value='\u4e00\u7ae0 \u9999\u5ddd\u770c\u30af\u30ea\u30a2\u624b\u524d'><br><br>"
						+ "<input type='button' onClick='ponos.debug(54)' value='\u4e00\u7ae0 \u65b0\u6f5f\u770c\u30af\u30ea\u30a2\u624b\u524d'><br><br>"
						+ "<input type='button' onClick='ponos.debug(55)' value='\u4e00\u7ae0\u3092\u6c96\u7e04\u770c\u30af\u30ea\u30a2\u624b\u524d'><br><br>"
						+ "<input type='button' onClick='ponos.debug(56)' value='\u4e8c\u7ae0\u3092\u6c96\u7e04\u770c\u30af\u30ea\u30a2\u624b\u524d'><br><br>"
						+ "<input type='button' onClick='ponos.debug(57)' value='\u30ec\u30b8\u30a7\u30f3\u30c9 \u30c6\u30f3\u30ac\u30ed\u30f3\u5c71\u30af\u30ea\u30a2\u624b\u524d'><br><br>"
						+ "<input type='button' onClick='ponos.debug(58)' value='\u30ec\u30b8\u30a7\u30f3\u30c9 \u3046\u308d\u305f\u3048\u308b\u5ca9\u30af\u30ea\u30a2\u624b\u524d'><br><br>"
						+ "<input type='button' onClick='ponos.debug(59)' value='\u30ec\u30b8\u30a7\u30f3\u30c9 \u30a8\u30f3\u30ac\u30ef\u306e\u68ee\u30af\u30ea\u30a2\u624b\u524d'><br><br>"
						+ "<input type='button' onClick='ponos.debug(60)' value='\u30ec\u30a2\u30c1\u30b1\u30c3\u30c8\u30009999'><br><br>"
						, null);
			}
		}

		if (!m_bOptionFlag) 
		{
			
			// Menu input is ignored during the logo entry, a menu switch, the run-in or a fade,
			// but the animation code further down still runs.
			if (
					m_bFlag[0]
					||m_bFlag[1]||m_bFlag[2]
					||m_bFlag[3]||m_bFlag[4]
					||m_bFadeFlag
			){
				
			}else {
				if (m_iTitleMenuSelect[0] == 0) {
					
					// more games
					if (m_drateno[1] >= 1) {
						// m_drateno entries are one-shot latches. A tap sets them to 1 (capped by
						// the < 1 tests), and they are cleared here before the call, so the call
						// fires once per tap.
						m_drateno[1]++;
						m_drateno[1] = 0;
						
						// The more-games page comes from one of two SDK calls, chosen by the
						// channel and the ad flag.
						if (publishChannelName.equals("4399") && isShowExitAds_4399) {
							Drateno4AttachUtils.showMoreGame4399((Activity) aGlobal.getInstance().getContext());
						}else {
							Drateno4GameCommunity.getInstance().showMoreGamesPage((Activity) aGlobal.getInstance().getContext());
						}
					}
					
					// service panel
					if (m_drateno[4] >= 1) {
						m_drateno[4]++;
						m_drateno[4] = 0;
						
						// Opens the service panel. Its drawing is in TitleDraw, and its close
						// handling is in the main-menu input block below.
						m_bOptionService = true;
					}
					
					// exit
					if (m_drateno[3] >= 1) {
						m_drateno[3]++;
						m_drateno[3] = 0;
						
						Drateno4GameBasic.getInstance().exitGame((Activity) aGlobal.getInstance().getContext(), new Drateno4GameBasic.Drateno4GameExitListener() {
							@Override
							public void onGameExit(boolean isExit) {
								if (isExit) {
									finish();
								}
							}
						});
					}

					
					// The tap sets this press counter to 1, and it then counts up one step per
					// frame. The action fires when the counter passes the last index of
					// m_iButtonAnimation: with a six-entry table it fires on the fifth frame after
					// the tap, when the counter reaches 6.
					if (m_iBAC[0] >= 1) {
						m_iBAC[0]++;
						if (m_iBAC[0] > (arraySize(m_iButtonAnimation)-1)) {
							m_iStageLv = 0;
							m_iBAC[0] = 0;
							
							m_iSpeed[0] = 0;
							
							// With chapter 1 cleared, Start switches to the card strip, sliding
							// left because m_iCount[9] is 0. Otherwise it fades straight into
							// stage level 0 at its saved location.
							if (m_iStageCourseSave[0] >= 48) {
								m_bFlag[1] = true;
								m_iCount[9] = 0;
							}else {
								
								// m_iStageLv was set to 0 above, so this always reads
								// m_iStagePresentLocationSave[0].
								if (m_iStageLv < 3) {
									m_iStageSelect = m_iStagePresentLocationSave[m_iStageLv];
								}else {
									m_iStageSelect = 0;
								}
								
								m_bFadeFlag = true;
								m_iFadeType = 0;
								
								m_iStageSelectLastSave = m_iStageLv;
							}
							
						}
					}else if (m_iBAC[1] >= 1) { // option button
						// The Option press opens the options panel, hides the ad once m_iFirstSave
						// is 1 or more, and drops BGM to 50. Closing the panel restores 100 and
						// shows the ad again.
						m_iBAC[1]++;
						if (m_iBAC[1] > (arraySize(m_iButtonAnimation)-1)) {
							m_iBAC[1] = 0;

							m_bOptionFlag = true;
							
							if (m_iFirstSave >= 1) {
								aAd.getInstance().hide();
							}
							
							aSound.getInstance().setBGMVolume(50);
						}
					}else if (m_iBAC[6] < 1){
						
						// Press sounds use m_bSndPushFlag as an edge latch: the click plays once
						// when the finger enters the box and rearms when it leaves.
						if (isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3]) && !m_bOptionService) {
							if (!m_bSndPushFlag[0]) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[0] = true;
								
								// report the first play once
								Context context = aGlobal.getInstance().getContext();
								context = aGlobal.getInstance().getContext(); 
								SharedPreferences prefs = context.getSharedPreferences("umengStateSave",Context.MODE_PRIVATE); 
								SharedPreferences.Editor editor = prefs.edit();
								
								// FIRST_PLAY is sent to analytics only once; the stored 1 blocks
								// later sends, and commit writes the preference synchronously.
								if (prefs.getInt("FIRST_PLAY", 0)==0) {
									Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "FIRST_PLAY");
									
									editor.putInt("FIRST_PLAY", 1);
								}
								
								editor.commit();
							}
						}else {
							m_bSndPushFlag[0] = false;
						}
						
						if (isTouch() && SquareCollision(m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3])) {
							if (!m_bSndPushFlag[1]) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[1] = true;
							}
						}else {
							m_bSndPushFlag[1] = false;
						}
						
						// telecom
						if (isTouchUp() && SquareCollision(m_Yodo1Button[0][0], m_Yodo1Button[0][1], m_Yodo1Button[0][2], m_Yodo1Button[0][3])) {
							if (
								(publishChannelName.equals("telecom3") || publishChannelName.equals("cmcc")||(publishChannelName.equals("4399")&&isShowExitAds_4399))
								&& m_drateno[1] < 1) {
								m_drateno[1]++;
								aSound.getInstance().play(10);
							}
						}
						
						// no action
						if (isTouchUp() && SquareCollision(m_Yodo1Button[1][0], m_Yodo1Button[1][1], m_Yodo1Button[1][2], m_Yodo1Button[1][3])) {
						}
						
						// cmcc
						if (isTouchUp() && SquareCollision(m_Yodo1Button[2][0], m_Yodo1Button[2][1], m_Yodo1Button[2][2], m_Yodo1Button[2][3])) {
							// The right-hand bottom button exits the game, for one channel only.
							if (publishChannelName.equals("cmcc") && m_drateno[3] < 1 ) {
								m_drateno[3]++;
								aSound.getInstance().play(10);
							}
						}
						
						// Below chapter-1 progress 7, releases on channel buttons 0 and 2 also
						// play sound 11 for their matching channels.
						if (m_iStageCourseSave[0] >= 7) {
							 if (isTouch() && SquareCollision(m_iPushButton[6][0], m_iPushButton[6][1], m_iPushButton[6][2], m_iPushButton[6][3])) {
								}else {
									m_bSndPushFlag[6] = false;
								}
						}else {
							if (isTouchUp() && 
									SquareCollision(m_Yodo1Button[0][0], m_Yodo1Button[0][1], m_Yodo1Button[0][2], m_Yodo1Button[0][3])
									&& (publishChannelName.equals("telecom3") || publishChannelName.equals("cmcc"))
									) {
								aSound.getInstance().play(11);
							}else if (isTouchUp() && SquareCollision(m_Yodo1Button[1][0], m_Yodo1Button[1][1], m_Yodo1Button[1][2], m_Yodo1Button[1][3])) {
							}else if (isTouchUp() && 
									SquareCollision(m_Yodo1Button[2][0], m_Yodo1Button[2][1], m_Yodo1Button[2][2], m_Yodo1Button[2][3])
									&& (publishChannelName.equals("cmcc"))
									) {
								aSound.getInstance().play(11);
							}
						}
						
						// Releases start the Start or Option press animation. Because of the
						// else-if chain, only the first matching box acts in a frame. The Start
						// box is ignored while the service panel is open.
						if (isTouchUp() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3]) && !m_bOptionService) {
							m_iBAC[0]++;
							aSound.getInstance().play(11);
						}else if (isTouchUp() && SquareCollision(m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3])) {
							m_iBAC[1]++;
							aSound.getInstance().play(11);
						}else if (isTouchUp() && SquareCollision(m_iPushButton[6][0], m_iPushButton[6][1], m_iPushButton[6][2], m_iPushButton[6][3]) ) {
						}else if (m_bOptionService) {
							
							// The service panel closes on its close box or on the back key.
							if (isTouchUp() && SquareCollision(m_iOPushButton[9][0], m_iOPushButton[9][1], m_iOPushButton[9][2], m_iOPushButton[9][3])) {
								aSound.getInstance().play(11);
								m_bOptionService = false;
							}else if (isBackKeyPressed()) {
								m_bOptionService = false;
							}
							
						}
					}
				}else if (m_iTitleMenuSelect[0] == 1 && !isShowEventpic) {
					
					// Card-strip physics: the offset m_iX[2] moves by m_iSpeed[0], which is scaled
					// by 0.9 each frame so a flick slows down.
					m_iX[2] += m_iSpeed[0];
					m_iSpeed[0] *= 0.9;
					
					// scroll limits
					if (m_iX[2] > m_iIntervalX/2-(m_iIntervalX*m_iPageValue[0])-20) {
						// The offset is clamped to half a card beyond the first and last card,
						// less 20 px. With m_iIntervalX 200, m_iPageValue[0] 2 and m_iPageValue[1]
						// 2, the range is -680 to -320; hitting either end stops the strip.
						m_iX[2] = m_iIntervalX/2-(m_iIntervalX*m_iPageValue[0])-20;
						m_iX[3] = m_iIntervalX*100;
						m_iSpeed[0] = 0;
					}else if (m_iX[2] < -(m_iIntervalX*(m_iPageValue[0]-1)+m_iIntervalX*m_iPageValue[1]+m_iIntervalX/2-20)) {
						m_iX[2] = -(m_iIntervalX*(m_iPageValue[0]-1)+m_iIntervalX*m_iPageValue[1]+m_iIntervalX/2-20);
						m_iSpeed[0] = 0;
						m_iX[3] = m_iIntervalX*100;
						
					}
					
					// dragging
					if (m_iBAC[3] == 0&&m_iBAC[5] == 0&&isTouch()) 
					{
						
						// Moves under 10 px per frame keep the strip still, so a tap is not read
						// as a drag. The first larger move sets m_bCorrection; after that the
						// speed equals the finger's movement, so the strip follows the finger, and
						// m_bFlag[9] marks the drag.
						if (
							(
									getTouchX()-getTouchPreviousX() > -10 
									&& getTouchX()-getTouchPreviousX() < 10
							)
							&& !m_bCorrection) {
							m_iSpeed[0] = 0;
						}else {
							m_bCorrection = true;
						}
						
						if (m_bCorrection) {
							m_iSpeed[0] = ((getTouchX()-getTouchPreviousX()));
							
							if (m_iSpeed[0] != 0&&!m_bFlag[9]) {
								m_bFlag[9] = true;
							}
						}
						
					}else {
						m_bCorrection = false;
						
						// On release, speeds from -7 to 7 count as stopped and the strip snaps to
						// the nearest card.
						if ((m_iSpeed[0] >= 0&&m_iSpeed[0] < 8) || (m_iSpeed[0] > -8&&m_iSpeed[0] <= 0)) {
							m_iSpeed[0] = 0;
							
							// snap to the nearest page
							if (m_iX[2]%m_iIntervalX != 0) {

								// Unary minus binds first, so -m_iX[2]%m_iIntervalX is the
								// positive distance past a card boundary. Each frame moves a
								// quarter of the remaining distance toward the nearer boundary,
								// and the 4 keeps the last steps at 1 px or more. With interval
								// 200, -450 goes to -437, then -427, and on to -400; -550 goes to
								// -563, heading for -600.
								if (-m_iX[2]%m_iIntervalX>=m_iIntervalX/2) {
									
									m_iX[2] -= (m_iX[2]%m_iIntervalX+m_iIntervalX+4)/4;
									
									if ((m_iX[2]%m_iIntervalX+m_iIntervalX+4)/4 == 0) {
										m_iX[2] = (m_iX[2]/m_iIntervalX-1)*m_iIntervalX;
									}
								}else {
									
									m_iX[2] -= (m_iX[2]%m_iIntervalX-4)/4;
									
									if ((m_iX[2]%m_iIntervalX-(4))/(4) == 0) {
										m_iX[2] = (m_iX[2]/m_iIntervalX)*m_iIntervalX;
									}
									
								}
							}
							
						}
						
						// The drag flag is cleared only after the release frame, so lifting the
						// finger after a drag is not taken as a card tap.
						if (!isTouchUp()) {
							m_bFlag[9] = false;
						}
					}
					
					// page change sound
					if (m_iSpeed[0] < 0) {
						// The click plays when moving left makes the focused index differ from
						// -(m_iX[2]/m_iIntervalX). Integer division truncates toward zero, so
						// -450/200 gives focus 2.
						if (m_iTitleMenuSelect[1] != -(m_iX[2]/m_iIntervalX)) {
							aSound.getInstance().play(10);
						}
						
						m_bSndPushFlag[6] = false;
					}else if (m_iSpeed[0] > 0) {
						// Adding m_iIntervalX*100 keeps the dividend positive, so the value rises
						// by one per card as the strip moves right; -450 gives (20000-450)/200 =
						// 97.
						if (m_iTitleMenuSelect[2] != ((m_iIntervalX*100+m_iX[2])/m_iIntervalX)) {
							aSound.getInstance().play(10);
						}

						
						m_bSndPushFlag[6] = false;
					}else {
						// When the strip rests exactly on a card, the click plays once; any
						// movement rearms it.
						if (m_iX[2]%m_iIntervalX == 0&&m_iSpeed[0] == 0) {
							if (!m_bSndPushFlag[6]) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[6] = true;
							}
						}
					}
					
					if (m_iTitleMenuSelect[1] != -(m_iX[2]/m_iIntervalX)) {
						m_iTitleMenuSelect[1] = -(m_iX[2]/m_iIntervalX);
					}
					
					if (m_iTitleMenuSelect[2] != ((m_iIntervalX*100+m_iX[2])/m_iIntervalX)) {
						m_iTitleMenuSelect[2] = ((m_iIntervalX*100+m_iX[2])/m_iIntervalX);
					}

					// The current page is the focused index minus m_iPageValue[0], rounded to the
					// nearer card. -450 gives 2-2 = 0; -550 is past halfway and gives 2+1-2 = 1.
					if (-m_iX[2]%m_iIntervalX>=m_iIntervalX/2) {
						if (m_iTitleMenuSelect[1]+(1)-m_iPageValue[0] != m_iTitleMenuSelect[3]) {
							m_iTitleMenuSelect[3] = m_iTitleMenuSelect[1]+(1)-m_iPageValue[0];
						}
					}else {
						if (m_iTitleMenuSelect[1]-m_iPageValue[0] != m_iTitleMenuSelect[3]) {
							m_iTitleMenuSelect[3] = m_iTitleMenuSelect[1]-m_iPageValue[0];
						}
					}
					
					// Press animations advance only when no drag is in progress.
					if (!m_bFlag[9]) {
						if (m_iBAC[3] >= 1) {
							m_iBAC[3]++;
							if (m_iBAC[3] > (arraySize(m_iButtonAnimation)-1)) {
								m_iBAC[3] = 0;
								
								// jump to the first page
								if (isGoTo1) {
									// isGoTo1, set after a version check or a completed download,
									// forces page 0 before the page is read.
									isGoTo1 = false;
									m_iTitleMenuSelect[3] = 0;
								}
								
								// On a chapter page, m_iTitleMenuNumber maps the page to a stage
								// level. Levels 0 and 3 always fade with type 0. Levels 1 and 2
								// use type 0 once that chapter reaches 48; otherwise they use type
								// 1 and set the gift flag.
								if (m_iTitleMenuSelect[3] <= m_iBreakUp[0]) {
									
									m_bFadeFlag = true;
									
									m_iStageLv = m_iTitleMenuNumber[m_iTitleMenuSelect[3]];
									
									if (m_iStageLv < 3) {
										m_iStageSelect = m_iStagePresentLocationSave[m_iStageLv];
									}else {
										m_iStageSelect = 0;
									}
									
									if (m_iStageLv == 0||m_iStageLv == 3) {
										m_iFadeType = 0;
									}else {
										if (m_iStageCourseSave[m_iStageLv] >= 48) {
											m_iFadeType = 0;
										}else {
											m_iFadeType = 1;
											m_bGiftFlag = true;
										}
									}
								}else if ((m_iTitleMenuSelect[3]-m_iBreakUp[0]) >= 1) {
									// Pages beyond m_iBreakUp[0] stop all sound, play track 7 and
									// start the run-in.
									aSound.getInstance().stop(-1);
									aSound.getInstance().play(7);
									
									m_bFlag[3] = true;
								}
							}
							
						}else if (m_iBAC[5] >= 1) {
							// When the back press finishes, the menus switch, sliding the other
							// way because m_iCount[9] is 1.
							m_iBAC[5]++;
							if (m_iBAC[5] > (arraySize(m_iButtonAnimation)-1)) {
								m_iBAC[5] = 0;
								
								m_iFadeType = 0;
								
								m_bFlag[1] = true;
								m_iCount[9] = 1;
							}
						}else if (m_iBAC[4] >= 1) {
							// m_iBAC[4] only animates; it triggers no action when it ends.
							m_iBAC[4]++;
							if (m_iBAC[4] > (arraySize(m_iButtonAnimation)-1)) {
								m_iBAC[4] = 0;
							}
						}else if (m_iBAC[7] >= 1) {
							// Same level and fade rules as a chapter card, with m_iOPType set to 1
							// first.
							m_iBAC[7]++;
							if (m_iBAC[7] > (arraySize(m_iButtonAnimation)-1)) {
								m_iBAC[7] = 0;
								
								m_iOPType = 1;
								
								m_bFadeFlag = true;
								m_iStageLv = m_iTitleMenuNumber[m_iTitleMenuSelect[3]];
								if (m_iStageLv < 3) {
									m_iStageSelect = m_iStagePresentLocationSave[m_iStageLv];
								}else {
									m_iStageSelect = 0;
								}
								if (m_iStageLv == 0||m_iStageLv == 3) {
									m_iFadeType = 0;
								}else {
									if (m_iStageCourseSave[m_iStageLv] >= 48) {
										m_iFadeType = 0;
									}else {
										m_iFadeType = 1;
										m_bGiftFlag = true;
									}
								}
							}
						}else {
							
							// focused card
							if (
									m_iX[2]%m_iIntervalX == 0
									&&m_iSpeed[0] == 0 
									&& isTouchUp()
									&&SquareCollision(getWidth()/2-164, 257, 328, 263)) {
								// The focused card's full-size rectangle, 328 by 263, centred with
								// its bottom at y 520, accepts taps only when the strip is resting
								// exactly on a card.
								if (!m_bSndPushFlag[3]) {
									aSound.getInstance().play(10);
									m_bSndPushFlag[3] = true;
								}
							}else {
								m_bSndPushFlag[3] = false;
							}
							
							// back button
							if (isTouch() && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])) {
								if (!m_bSndPushFlag[5]) {
									aSound.getInstance().play(10);
									m_bSndPushFlag[5] = true;
								}
							}else {
								m_bSndPushFlag[5] = false;
							}
							
							// Legend pages have a 68 px button whose box starts 67 px right of the
							// screen centre at y 428.
							if (m_iTitleMenuSelect[3] - m_iBreakUp[0] >= 1 && m_iX[2]%m_iIntervalX == 0&&m_iSpeed[0] == 0 && isTouchUp()) {
								if (SquareCollision(getWidth()/2-164+271-40, 428, 68, 68)) {
									m_iBAC[4]++;
								}
							}

							// Level-3 chapter cards with m_iROPSave at 1 or more have an 88 px
							// button 61 px right of centre at y 450, which starts m_iBAC[7].
							if((m_iTitleMenuSelect[3] <= m_iBreakUp[0]) && ((m_iROPSave >= 1&&m_iTitleMenuNumber[m_iTitleMenuSelect[3]] == 3)) ) {
								if(m_iX[2]%m_iIntervalX == 0&&m_iSpeed[0] == 0 && isTouchUp()) {
									if (SquareCollision(getWidth()/2-164+271-40+38-44, 450, 88, 88)) {
										m_iBAC[7]++;
										aSound.getInstance().play(11);
									}
								}
							}
							
							// Card and back taps are skipped once one of those buttons is pressed,
							// so one release does not start two actions.
							if (
									m_iBAC[4] == 0&&m_iBAC[7] == 0
									) {
								
								if (
										m_iX[2]%m_iIntervalX == 0
										&&m_iSpeed[0] == 0 
										&& isTouchUp()
										&&SquareCollision(getWidth()/2-164, 257, 328, 263)) {
									
									// Card 0 does not animate. It raises m_drateno[5], which runs
									// the version check below; the check's outcome then presses
									// the card through Yodo1Update.
									if (m_iTitleMenuSelect[3] == 0) {
										m_drateno[5]++;
									}else {
										m_iBAC[3]++;
									}
									
									aSound.getInstance().play(11);
								}else if (isTouchUp() && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])) {
									m_iBAC[5]++;
									
									aSound.getInstance().play(11);
								}else if (isBackKeyPressed()) {
									// The back key leaves the strip at once, without the press
									// animation.
									m_iBAC[5] = 0;
									
									m_iFadeType = 0;
									
									m_bFlag[1] = true;
									m_iCount[9] = 1;
									
								}
								
							}
						}
					}
				}else if (isShowEventpic) {
					
					// On the event picture, a release on the close box latches m_drateno[6] and a
					// release on the action box latches m_drateno[5].
					if (isTouchUp()&&SquareCollision(m_Yodo1Button[3][0], m_Yodo1Button[3][1], m_Yodo1Button[3][2], m_Yodo1Button[3][3])) {
						if (m_drateno[6] < 1) {
							m_drateno[6]++;
							aSound.getInstance().play(10);
						}
					}else if (isTouchUp()&&SquareCollision(m_Yodo1Button[4][0], m_Yodo1Button[4][1], m_Yodo1Button[4][2], m_Yodo1Button[4][3])) {
						if (m_drateno[5] < 1) {
							m_drateno[5]++;
							aSound.getInstance().play(10);
						}
					}
					
					// The close latch is consumed here; the action latch m_drateno[5] is handled
					// just below.
					if (m_drateno[6] >= 1) {
						m_drateno[6] = 0;
						
						isShowEventpic = false;
					}
				}
				
				// event button pressed
				if (m_drateno[5] >= 1) {
					
					Context context = aGlobal.getInstance().getContext();
					context = aGlobal.getInstance().getContext(); 
					SharedPreferences prefs = context.getSharedPreferences("umengStateSave",Context.MODE_PRIVATE); 
					SharedPreferences.Editor editor = prefs.edit();
					
					// BCS_EVENT_PRESS_TITLE is logged only once, flagged in the same preferences
					// file as FIRST_PLAY.
					if (prefs.getInt("BCS_EVENT_PRESS_TITLE", 0)==0) {
						Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "BCS_EVENT_PRESS_TITLE");
						
						editor.putInt("BCS_EVENT_PRESS_TITLE", 1);
						editor.commit();
					}
					
					m_drateno[5] = 0;
					
					// The result comes back later through yodo1RequestListener and Yodo1Update,
					// which then presses the focused card.
					CheckVersion();
				}
				
			}
			
			// menu switch animation
			if (m_bFlag[1]) {
				// During a menu switch, the band fades out by 8 per frame down to 0 while the
				// menus slide away.
				m_iCount[1] -= (8);
				
				if (m_iCount[9] == 0) {
					if (m_iCount[1] <= 0) {
						m_iCount[1] = 0;
					}
					
					m_iCount[4]++;
					// The first three frames nudge m_iX[0] to 10, 25 and 30 before the slide.
					if (m_iCount[4] == 1) {
						m_iX[0] = (10);
					}else if (m_iCount[4] == 2) {
						m_iX[0] = (25);
					}else if (m_iCount[4] == 3) {
						m_iX[0] = (30);
					}else if (m_iCount[4] >= 1) {
						// After that, m_iX[1] grows as 1, 3, 7, 15, and so on (x+x+1), and is
						// subtracted from m_iX[0], so the menu accelerates away. At width 960 the
						// limit of 2*960+200 = 2120 is passed at 4095, twelve frames after the
						// nudge.
						m_iX[0] -= m_iX[1];
						m_iX[1] += m_iX[1]+1;
					
						if (m_iX[1] >= getWidth()+getWidth()+200) {
							m_iX[0] = getWidth()+getWidth()+(200);
							m_iX[1] = 0;
							
							// Flips between the main menu (0) and the card strip (1), parks the
							// menu on the far side, and lets m_bFlag[2] slide it back.
							if (m_iTitleMenuSelect[0] == 0) {
								m_iTitleMenuSelect[0] = 1;
							}else if (m_iTitleMenuSelect[0] == 1) {
								m_iTitleMenuSelect[0] = 0;
							}

							m_iCount[4] = 0;
							
							m_bFlag[2] = true;
							m_bFlag[1] = false;
							m_iCount[1] = 0;
							
							// Sizes reset to the small 229 by 184. The per-frame sizing further
							// down recalculates them anyway.
							for (int i = 0; i < arraySize(m_iSelectIcon); i++) {
								for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
									if (j == 0) {
										m_iSelectIcon[i][j] = 229;
									}else if (j == 1) {
										m_iSelectIcon[i][j] = 184;
									}
									
								}
							}
							
							for (int i = 0; i < arraySize(m_iPageValue); i++) {
								m_iPageValue[i] = 0;
							}
							// Cards start at index m_iPageValue[0] = 2. With chapter 1 cleared
							// there are m_iModePlusSave+3 cards, and chapter cards end at page
							// m_iModePlusSave+1; at progress 7 or more there are 2 cards with the
							// break at 1. Without isOpenActivity, both drop by one. For example,
							// m_iModePlusSave 2 with isOpenActivity gives five cards: pages 0 to 3
							// are chapter cards and page 4 is the legend card.
							m_iPageValue[0] = 2;
							
							if (m_iStageCourseSave[0] >= 48) {
								m_iPageValue[1] = (m_iModePlusSave+3);
								m_iBreakUp[0] = (m_iModePlusSave+1);
							}else if (m_iStageCourseSave[0] >= 7) {
								m_iPageValue[1] = (2);
								m_iBreakUp[0] = (1);
							}else {
								m_iPageValue[1] = (1);
							}
							
							if (!isOpenActivity) {
								m_iPageValue[1]--;
								m_iBreakUp[0]--;
							}
							
							m_iSelectIcon[0][0] = (328);
							m_iSelectIcon[0][1] = (263);
							
							m_iIntervalX = 200;

							m_iTitleMenuSelect[3] = 0;
							// The strip returns to the last played level: levels 0 to 2 focus page
							// level+1, and level 3 focuses page 0. For level 1, m_iX[2] =
							// -(400+400) = -800, so the focus is 800/200 = 4 and the page is 4-2 =
							// 2.
							if (m_iStageSelectLastSave == 0||m_iStageSelectLastSave == 1||m_iStageSelectLastSave == 2) {
								m_iX[2] = -(m_iIntervalX*m_iPageValue[0]+m_iIntervalX*(m_iStageSelectLastSave+1));
								
								m_iTitleMenuSelect[3] = m_iStageSelectLastSave+1;
							}else if (m_iStageSelectLastSave == 3) {
								m_iX[2] = -(m_iIntervalX*m_iPageValue[0]);
								
								m_iTitleMenuSelect[3] = 0;
							}
							
							m_iX[3] = m_iIntervalX*100;

							if (m_iStageSelectLastSave == 0||m_iStageSelectLastSave == 1||m_iStageSelectLastSave == 2) {
								m_iTitleMenuSelect[1] = m_iPageValue[0]+m_iStageSelectLastSave+1;
							}else if (m_iStageSelectLastSave == 3) {
								m_iTitleMenuSelect[1] = m_iPageValue[0];
							}
							m_iTitleMenuSelect[2] = m_iIntervalX*100+m_iX[0]/m_iIntervalX;
							
							// Preset so resting on the restored card does not click.
							m_bSndPushFlag[6] = true;
						}
					}
					
				}else if (m_iCount[9] == 1) {
					
					if (m_iCount[1] <= 0) {
						m_iCount[1] = 0;
					}
					
					m_iCount[4]++;
					if (m_iCount[4] == 1) {
						// The same switch mirrored: the menu nudges left, accelerates to the
						// right, and ends parked at -width-200.
						m_iX[0] = -(10);
					}else if (m_iCount[4] == 2) {
						m_iX[0] = -(25);
					}else if (m_iCount[4] == 3) {
						m_iX[0] = -(30);
					}else if (m_iCount[4] >= 1) {
						m_iX[0] += m_iX[1];
						m_iX[1] += m_iX[1]+1;
					
						if (m_iX[1] >= getWidth()+getWidth()+200) {
							m_iX[0] = -getWidth()-200;
							m_iX[1] = 0;
							
							if (m_iTitleMenuSelect[0] == 0) {
								m_iTitleMenuSelect[0] = 1;
							}else if (m_iTitleMenuSelect[0] == 1) {
								m_iTitleMenuSelect[0] = 0;
							}

							m_iCount[4] = 0;
							
							m_bFlag[2] = true;
							m_bFlag[1] = false;
							m_iCount[1] = 0;
							
							for (int i = 0; i < arraySize(m_iSelectIcon); i++) {
								for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
									if (j == 0) {
										m_iSelectIcon[i][j] = 229;
									}else if (j == 1) {
										m_iSelectIcon[i][j] = 184;
									}
									
								}
							}
							
							for (int i = 0; i < arraySize(m_iPageValue); i++) {
								m_iPageValue[i] = 0;
							}
							
							m_iPageValue[0] = 2;
							
							if (m_iStageCourseSave[0] >= 48) {
								m_iPageValue[1] = (m_iModePlusSave+3);
								m_iBreakUp[0] = (m_iModePlusSave+1);
							}else if (m_iStageCourseSave[0] >= 7) {
								m_iPageValue[1] = (2);
								m_iBreakUp[0] = (1);
							}else {
								m_iPageValue[1] = (1);
							}
							
							if (!isOpenActivity) {
								m_iPageValue[1]--;
								m_iBreakUp[0]--;
							}
							
							m_iSelectIcon[0][0] = (328);
							m_iSelectIcon[0][1] = (263);
							
							m_iIntervalX = 200;

							m_iTitleMenuSelect[3] = 0;
							if (m_iStageSelectLastSave == 0||m_iStageSelectLastSave == 1||m_iStageSelectLastSave == 2) {
								m_iX[2] = -(m_iIntervalX*m_iPageValue[0]+m_iIntervalX*(m_iStageSelectLastSave+1));
								
								m_iTitleMenuSelect[3] = m_iStageSelectLastSave+1;
							}else if (m_iStageSelectLastSave == 3) {
								m_iX[2] = -(m_iIntervalX*m_iPageValue[0]);
								
								m_iTitleMenuSelect[3] = 0;
							}

							m_iX[2] = -(m_iIntervalX*m_iPageValue[0]+m_iIntervalX*(m_iStageSelectLastSave));
							m_iX[3] = m_iIntervalX*100;
							
							if (m_iStageSelectLastSave == 0||m_iStageSelectLastSave == 1||m_iStageSelectLastSave == 2) {
								m_iTitleMenuSelect[1] = m_iPageValue[0]+m_iStageSelectLastSave+1;
							}else if (m_iStageSelectLastSave == 3) {
								m_iTitleMenuSelect[1] = m_iPageValue[0];
							}
							
							m_iTitleMenuSelect[2] = m_iIntervalX*100+m_iX[0]/m_iIntervalX;
							
							m_bSndPushFlag[6] = true;
						}
					}
				}
			}
			
			// slide back in
			if (m_bFlag[2]) {
				// For the slide back in, m_iX[0] is scaled by 0.6 each frame. Integer truncation
				// brings it to exactly 0, which clears the flag.
				m_iX[0] *= 0.6;
				
				if (m_iX[0] == 0) {
					m_bFlag[2] = false;
				}
			}
			
			// cat run animation before the first stage
			if (m_bFlag[3]) {
				// Run-in phase 0 plays m_iCatAnimation1 once. At its end the run-in moves to phase
				// 1 and starts the letter phase m_bFlag[4] from frame 0.
				if (!m_bFlag[4] && m_iCatFlag[0] == 0) {
					m_iCount[7]++;
					if (m_iCount[7] >= arraySize(m_iCatAnimation1)) {
						m_iCatFlag[0] = 1;
						m_iCount[7] = 0;
						m_bFlag[4] = true;
					}
				}
				
				// The band's half-width goes 0, 1, 3, 7, and so on, capped at the screen width; at
				// 960 it caps on the tenth frame (1023).
				m_iX[4] = m_iX[4]*2+1;
				if (m_iX[4] >= getWidth()) {
					m_iX[4] = getWidth();
				}
			}
			
			// In the letter phase, m_iCount[8] counts ten frames of delay, then m_iCount[7]
			// advances one per frame. Past the end of m_iCatAnimation2 the cat moves to phase 2,
			// and from frame 60 the fade into stage level 0 with type 1 starts.
			if (m_bFlag[4]) {
				m_iCount[8]++;
				if (m_iCount[8] >= 10) {
					m_iCount[7]++;
					if (m_iCount[7] >= arraySize(m_iCatAnimation2)) {
						m_iCatFlag[0] = 2;
					}
					if (m_iCount[7] >= 60) {
						m_iStageLv = 0;
						m_bFadeFlag = true;
						m_iFadeType = 1;
					}
				}
			}
			
			// logo drop-in
			if (!m_bFadeFlag && m_bFlag[0]) {
				// The logo entry pauses during fades. m_iCount[0] walks m_iTitleLogY to its last
				// entry; then m_iX[0] shrinks to two thirds each frame, in integer steps, until it
				// reaches 0 or below.
				m_iCount[0]++;
				if (m_iCount[0] > arraySize(m_iTitleLogY)-1) {
					m_iCount[0] = arraySize(m_iTitleLogY)-1;
					
					m_iX[0] = m_iX[0]*100/150;
					if (m_iX[0] <= 0) {
						m_bFlag[0] = false;
					}
				}
			}
			
			// fade in the dark band
			if (!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2]) {
				// From 0, the band reaches its cap of 89 on the 23rd frame: 22 steps give 88, and
				// the next step is capped.
				m_iCount[1] += 4;
				if (m_iCount[1] >= 89) {
					m_iCount[1] = 89;
				}
			}
			
			// card sizes depending on the scroll position
			for (int i = 0; i < arraySize(m_iSelectIcon); i++) {
				for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
					if (j == 0) {
						if (i == m_iTitleMenuSelect[1]) {
							m_iSelectIcon[i][j] = m_iX[2]%m_iIntervalX*100/m_iIntervalX*99/100+328;
							if (m_iX[2] > 0) {
								m_iSelectIcon[i][j] = 328-m_iX[2]%m_iIntervalX*100/m_iIntervalX*99/100;
							}
						}else if (i == m_iTitleMenuSelect[1]+1) {
							m_iSelectIcon[i][j] = 229-m_iX[2]%m_iIntervalX*100/m_iIntervalX*99/100;
						}else {
							m_iSelectIcon[i][j] = 229;
						}
						
						if (m_iSelectIcon[i][j] >= 328) {
							m_iSelectIcon[i][j] = 328;
						}else if (m_iSelectIcon[i][j] <= 229) {
							m_iSelectIcon[i][j] = 229;
						}
					}else if (j == 1) {
						if (i == m_iTitleMenuSelect[1]) {
							m_iSelectIcon[i][j] = m_iX[2]%m_iIntervalX*100/m_iIntervalX*79/100+263;
							if (m_iX[2] > 0) {
								m_iSelectIcon[i][j] = 263-m_iX[2]%m_iIntervalX*100/m_iIntervalX*79/100;
							}
						}else if (i == m_iTitleMenuSelect[1]+1) {
							m_iSelectIcon[i][j] = 184-m_iX[2]%m_iIntervalX*100/m_iIntervalX*79/100;
						}else {
							m_iSelectIcon[i][j] = 184;
						}
						
						if (m_iSelectIcon[i][j] >= 263) {
							m_iSelectIcon[i][j] = 263;
						}else if (m_iSelectIcon[i][j] <= 184) {
							m_iSelectIcon[i][j] = 184;
						}
					}
				}
			}
			
			// m_iCount[6] drives the arrow swing and only advances while the options panel is
			// closed.
			m_iCount[6]++;
		}else if (m_bOptionFlag && !m_bFadeFlag) {
			
			// オプション
			if (m_iOBAC[1] >= 1) {
				// Option button 1: when its animation ends, it opens an external page, or shows an
				// alert if there is no network.
				m_iOBAC[1]++;
				if (m_iOBAC[1] > (arraySize(m_iButtonAnimation)-1)) {
					m_iOBAC[1] = 0;
					if (!aUtilityBase.isNetworkAvailable()) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("network_unavailable"));
					}else {
						aUtilityBase.getInstance().openURL(aString.format("https://social.example/gamepage"));
					}
				}
			}else if (m_iOBAC[2] >= 1) {
				m_iOBAC[2]++;
				if (m_iOBAC[2] > (arraySize(m_iButtonAnimation)-1)) {
					m_iOBAC[2] = 0;
				}
			}else if (m_iOBAC[3] >= 1) {
				// Mute toggles apply when the animation ends and are saved at once. Unmuting BGM
				// also calls resume.
				m_iOBAC[3]++;
				if (m_iOBAC[3] > (arraySize(m_iButtonAnimation)-1)) {
					m_iOBAC[3] = 0;
					if (!aSound.getInstance().isMuteBGM()) {
						aSound.getInstance().muteBGM(true);
					}else {
						aSound.getInstance().muteBGM(false);
						aSound.getInstance().resume();
					}
					save();
				}
			}else if (m_iOBAC[4] >= 1) {
				m_iOBAC[4]++;
				if (m_iOBAC[4] > (arraySize(m_iButtonAnimation)-1)) {
					m_iOBAC[4] = 0;
					if (!aSound.getInstance().isMuteSE()) {
						aSound.getInstance().muteSE(true);
					}else {
						aSound.getInstance().muteSE(false);
					}
					save();
				}
			}else if (m_iOBAC[5] >= 1) {
				// Closing the options undoes what opening did: the ad is shown again when
				// m_iFirstSave is 1 or more, and BGM goes back to 100.
				m_iOBAC[5]++;
				if (m_iOBAC[5] > (arraySize(m_iButtonAnimation)-1)) {
					m_iOBAC[5] = 0;
					m_bOptionFlag = false;
					m_bOptionBackUpFlag = false;
					
					if (m_iFirstSave >= 1) {
						aAd.getInstance().show();
					}
					
					aSound.getInstance().setBGMVolume(100);
				}
			}else if (m_iOBAC[6] < 1) {
				// Option 7 draws once, raises m_bNetworkFlag with browser_tag 2, hides the ad and
				// returns false at once, so the frame counter is not advanced.
				if (m_iOBAC[7] >= 1) {
					m_iOBAC[7]++;
					if (m_iOBAC[7] > (arraySize(m_iButtonAnimation)-1)) {
						m_iOBAC[7] = 0;
						
						onDraw();
						m_bNetworkFlag = true;
						browser_tag = 2;
						aAd.getInstance().hide();
						
						return false;
					}
				}else if (m_iOBAC[8] >= 1) {
					m_iOBAC[8]++;
					if (m_iOBAC[8] > (arraySize(m_iButtonAnimation)-1)) {
						m_iOBAC[8] = 0;
						
						// about
						m_bOptionAbout = true;
					}
				}else if (m_iOBAC[9] >= 1) {
					m_iOBAC[9]++;
					if (m_iOBAC[9] > (arraySize(m_iButtonAnimation)-1)) {
						m_iOBAC[9] = 0;
						
						m_bOptionAbout = false;
						m_bOptionFlag = true;
					}
				}else {
					
					if (!m_bOptionBackUpFlag&&!m_bOptionAbout&&!m_bOptionService) {
						// Boxes 3, 4, 6, 7, 8 and any index above 16 set their flag while held and
						// clear it otherwise. No sound plays here.
						for (int i = 0; i < arraySize(m_iOPushButton); i++) {
							if (i != 0 && i != 1 && i != 2 && i != 5 && i != 9 && i != 10 && i != 11 && i != 13
									&& i != 14 && i != 15 && i != 16 && i != 12) {
								if (isTouch() && SquareCollision(m_iOPushButton[i][0], m_iOPushButton[i][1], m_iOPushButton[i][2], m_iOPushButton[i][3])) {
									if (!m_bSndPushFlag[i]) {
										m_bSndPushFlag[i] = true;
									}
								}else {
									m_bSndPushFlag[i] = false;
								}
							}
						}
						
						// Main-menu boxes 13, 15 and 16 clear their flags when not held; box 14's
						// flag is always cleared.
						if (!isTouch() || !SquareCollision(m_iPushButton[13][0], m_iPushButton[13][1], m_iPushButton[13][2], m_iPushButton[13][3])) {
							m_bSndPushFlag[13] = false;
						}
						m_bSndPushFlag[14] = false;
						if (!isTouch() || !SquareCollision(m_iPushButton[15][0], m_iPushButton[15][1], m_iPushButton[15][2], m_iPushButton[15][3])) {
							m_bSndPushFlag[15] = false;
						}
						if (!isTouch() || !SquareCollision(m_iPushButton[16][0], m_iPushButton[16][1], m_iPushButton[16][2], m_iPushButton[16][3])) {
							m_bSndPushFlag[16] = false;
						}
					}else {
						// With the confirm popup or the about panel open, only the popup's two
						// boxes are tracked.
						if (!isTouch() || !SquareCollision(m_iOPushButton[10][0], m_iOPushButton[10][1], m_iOPushButton[10][2], m_iOPushButton[10][3])) {
							m_bSndPushFlag[10] = false;
						}
						if (!isTouch() || !SquareCollision(m_iOPushButton[11][0], m_iOPushButton[11][1], m_iOPushButton[11][2], m_iOPushButton[11][3])) {
							m_bSndPushFlag[11] = false;
						}
					}
					
					// The close box clicks once on press, except while the about panel is open.
					if (isTouch() && SquareCollision(m_iOPushButton[5][0], m_iOPushButton[5][1], m_iOPushButton[5][2], m_iOPushButton[5][3]) && !m_bOptionAbout) {
						if (!m_bSndPushFlag[5]) {
							aSound.getInstance().play(10);
							m_bSndPushFlag[5] = true;
						}
					}else {
						m_bSndPushFlag[5] = false;
					}
					
					if (!m_bOptionBackUpFlag&&!m_bOptionAbout) {
						// Release dispatch where only the first matching box acts. Boxes 3 and 4
						// start the BGM and SE toggles, 7 and 8 start their buttons, and 5 closes
						// the panel.
						if (isTouchUp() && SquareCollision(m_iOPushButton[0][0], m_iOPushButton[0][1], m_iOPushButton[0][2], m_iOPushButton[0][3])) {
						}else if (isTouchUp() && SquareCollision(m_iOPushButton[1][0], m_iOPushButton[1][1], m_iOPushButton[1][2], m_iOPushButton[1][3])) {
						}else if (isTouchUp() && SquareCollision(m_iOPushButton[3][0], m_iOPushButton[3][1], m_iOPushButton[3][2], m_iOPushButton[3][3])) {
							m_iOBAC[3]++;
							aSound.getInstance().play(11);
						}else if (isTouchUp() && SquareCollision(m_iOPushButton[4][0], m_iOPushButton[4][1], m_iOPushButton[4][2], m_iOPushButton[4][3])) {
							m_iOBAC[4]++;
						}else if (isTouchUp() && SquareCollision(m_iOPushButton[6][0], m_iOPushButton[6][1], m_iOPushButton[6][2], m_iOPushButton[6][3])) {
						}else if (isTouchUp() && SquareCollision(m_iOPushButton[7][0], m_iOPushButton[7][1], m_iOPushButton[7][2], m_iOPushButton[7][3])) {
							m_iOBAC[7]++;
							aSound.getInstance().play(11);
						}else if (isTouchUp() && SquareCollision(m_iOPushButton[8][0], m_iOPushButton[8][1], m_iOPushButton[8][2], m_iOPushButton[8][3])) {
							m_iOBAC[8]++;
							aSound.getInstance().play(11);
						}else if (isTouchUp() && SquareCollision(m_iOPushButton[12][0], m_iOPushButton[12][1], m_iOPushButton[12][2], m_iOPushButton[12][3])) {
						}else if (isTouchUp() && SquareCollision(m_iPushButton[13][0], m_iPushButton[13][1], m_iPushButton[13][2], m_iPushButton[13][3])) {
						}else if (isTouchUp() && SquareCollision(m_iPushButton[15][0], m_iPushButton[15][1], m_iPushButton[15][2], m_iPushButton[15][3])) {
						}else if (isTouchUp() && SquareCollision(m_iPushButton[16][0], m_iPushButton[16][1], m_iPushButton[16][2], m_iPushButton[16][3])) {
						}else if (isTouchUp() && SquareCollision(m_iOPushButton[5][0], m_iOPushButton[5][1], m_iOPushButton[5][2], m_iOPushButton[5][3]) && !m_bOptionAbout) {
							m_iOBAC[5]++;
							aSound.getInstance().play(11);
						}else if (isBackKeyPressed() && !m_bOptionAbout) {
							// The back key closes the options panel, or only the confirm popup
							// when it is up.
							if (!m_bOptionBackUpFlag) {
								m_bOptionFlag = false;
								m_bOptionBackUpFlag = false;
								
								if (m_iFirstSave >= 1) {
									aAd.getInstance().show();
								}
								
								aSound.getInstance().setBGMVolume(100);
							}else {
								m_iOBAC[11] = 0;
								m_bOptionBackUpFlag = false;
							}
						}
					}else {
						// With the popup or the about panel open, only the close box (outside the
						// about panel) and the back key act here.
						if (isTouchUp() && SquareCollision(m_iOPushButton[10][0], m_iOPushButton[10][1], m_iOPushButton[10][2], m_iOPushButton[10][3])) {
						}else if (isTouchUp() && SquareCollision(m_iOPushButton[11][0], m_iOPushButton[11][1], m_iOPushButton[11][2], m_iOPushButton[11][3])) {
						}else if (isTouchUp() && SquareCollision(m_iOPushButton[5][0], m_iOPushButton[5][1], m_iOPushButton[5][2], m_iOPushButton[5][3]) && !m_bOptionAbout) {
							m_iOBAC[5]++;
							aSound.getInstance().play(11);
						}else if (isBackKeyPressed()) {
							if (!m_bOptionBackUpFlag) {
								m_bOptionFlag = false;
								m_bOptionBackUpFlag = false;
								
								aSound.getInstance().setBGMVolume(100);
							}else {
								m_iOBAC[11] = 0;
								m_bOptionBackUpFlag = false;
							}
						}
					}
					
					// In the about panel, box 9 starts the close animation and the back key closes
					// it at once.
					if (m_bOptionAbout) {
						if (isTouchUp() && SquareCollision(m_iOPushButton[9][0], m_iOPushButton[9][1], m_iOPushButton[9][2], m_iOPushButton[9][3])) {
							m_iOBAC[9]++;
							aSound.getInstance().play(11);
						}else if (isBackKeyPressed()) {
							m_bOptionAbout = false;
							m_bOptionFlag = true;
						}
					}
				}
			}
		}
		
		// Frame counter for the blinking highlights and the cat; the early returns above skip it.
		m_iCount[5]++;
		
		return true;
	}
	
	/**
	 * Prepares the title scene each time it is entered. It reads the channel, restarts the title
	 * music, releases and reloads textures, clears every animation counter, flag and latch, lays
	 * out the touch rectangles and places the card strip. m_bChallengeFlag and
	 * m_iTitleOptionSelect choose between a fresh entry with the logo sliding in and a return that
	 * restores the strip or the settled main menu. It ends by working out m_iModePlusSave and
	 * m_iMaxLvSave and filling the about texts that TitleDraw reads.
	 */
	void Titleinit() {
		
		publishChannelName = Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext());
		
		isGoTo = false;
		// isOpenActivity is true only once chapter 1 reaches 48, and it decides whether one more
		// card is added to the strip.
		isOpenActivity = (m_iStageCourseSave[0] >= 48)?true:false;
		
		m_iOPType = 0;
		
		m_iNMMBY = 92;
		
		for (int i = 0; i < arraySize(m_iMSNumberC); i++) {
			m_iMSNumberC[i] = 0;
		}

		m_bChangeOverFlag = false;
		
		// Stops every sound (-1) and starts track 1.
		aSound.getInstance().stop(-1);
		aSound.getInstance().play(1);
		
		for (int i = 0; i < arraySize(m_bOnOFFFlag); i++) {
			m_bOnOFFFlag[i] = false;
		}
		
		for (int i = 0; i < arraySize(m_bSndPushFlag); i++) {
			m_bSndPushFlag[i] = false;
		}
		// Preset so the strip's resting click does not fire on the first frame.
		m_bSndPushFlag[6] = true;
		
		// The ad shows on entry when m_iFirstSave is 1 or more, unless the options panel is open.
		if (!m_bOptionFlag) {
			if (m_iFirstSave >= 1) {
				aAd.getInstance().show();
			}
		}else {
			aAd.getInstance().hide();
		}
		
		// Texts are released first. text[0] and textVer are set again just below, and text[1] to
		// text[10] at the end.
		for (int i = 0; i < arraySize(text); i++) {
			if (text[i].isCreated()) {
				text[i].release();
			}
		}

        // Main-menu rectangles start at -1000 and option rectangles at 0. Only the entries
        // assigned below get real positions.
        for (int i = 0; i < arraySize(m_iPushButton); i++) {
            for (int j = 0; j < arraySize(m_iPushButton[i]); j++) {
                m_iPushButton[i][j] = -1000;
            }
        }
        
        for (int i = 0; i < arraySize(m_iOPushButton); i++) {
            for (int j = 0; j < arraySize(m_iOPushButton[i]); j++) {
                m_iOPushButton[i][j] = 0;
            }
        }
        
        for (int i = 0; i < arraySize(m_iOBAC); i++) {
            m_iOBAC[i] = 0;
        }
        
        {
        	text[0].setText(m_sOption[0][0], "FONT_SYSTEM_BOLD",30,1);
        }
		
		ImagesRelease();
		
		textVer.setText(version,"FONT_SYSTEM_BOLD",30,0);
		
		// All img slots and img2[1] are released, so every load below runs and picks up the
		// current localization.
		for (int i = 0; i < arraySize(img); i++) {
			if (img[i].isCreated()) {
				img[i].release();
			}
		}
		if (img2[1].isCreated()) {
			img2[1].release();
		}
		
		// load title images
		if (!img2[1].isCreated()) img2[1].load(aUtilityBase.localize(aString.format("img%03d.png", 104)), aUtilityBase.localize(aString.format("img%03d.imgcut", 104)));
		
		// File names are img plus three digits, so 12 gives img012.png and img012.imgcut, each
		// passed through localize. TitleDraw depends on these slot numbers.
		if (!img[0].isCreated()) img[0].load(aUtilityBase.localize(aString.format("img%03d.png", 12)), aUtilityBase.localize(aString.format("img%03d.imgcut", 12)));
		if (!img[1].isCreated()) img[1].load(aUtilityBase.localize(aString.format("img%03d.png", 11)), aUtilityBase.localize(aString.format("img%03d.imgcut", 11)));
		if (!img[2].isCreated()) img[2].load(aUtilityBase.localize(aString.format("img%03d.png", 6)), aUtilityBase.localize(aString.format("img%03d.imgcut", 6)));
		if (!img[3].isCreated()) img[3].load(aUtilityBase.localize(aString.format("img%03d.png", 25)), aUtilityBase.localize(aString.format("img%03d.imgcut", 25)));
		if (!img[4].isCreated()) img[4].load(aUtilityBase.localize(aString.format("img%03d.png", 7)), aUtilityBase.localize(aString.format("img%03d.imgcut", 7)));
		if (!img[5].isCreated()) img[5].load(aUtilityBase.localize(aString.format("img%03d.png", 33)), aUtilityBase.localize(aString.format("img%03d.imgcut", 33)));
		if (!img[6].isCreated()) img[6].load(aUtilityBase.localize(aString.format("img%03d.png", 1)), aUtilityBase.localize(aString.format("img%03d.imgcut", 1)));
		
		if (!img[7].isCreated()) img[7].load(aUtilityBase.localize(aString.format("img%03d.png", 2)), aUtilityBase.localize(aString.format("img%03d.imgcut", 2)));
		if (!img[8].isCreated()) img[8].load(aUtilityBase.localize(aString.format("img%03d.png", 19)), aUtilityBase.localize(aString.format("img%03d.imgcut", 19)));
		if (!img[9].isCreated()) img[9].load(aUtilityBase.localize(aString.format("img%03d.png", 31)), aUtilityBase.localize(aString.format("img%03d.imgcut", 31)));
		
        // The event picture is a single image without a cut file; TitleDraw centres it whole.
        if (!img[10].isCreated()) img[10].load(aUtilityBase.localize("eventpic1.png"));
		
		// reset state
		for (int i = 0; i < arraySize(m_bFlag); i++) {
			// Every flag, counter, offset, press counter, speed and latch is reset, so the scene
			// starts from rest.
			m_bFlag[i] = false;
		}
		for (int i = 0; i < arraySize(m_iCount); i++) {
			m_iCount[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iX); i++) {
			m_iX[i] = 0;
		}
		
		for (int i = 0; i < arraySize(m_iBAC); i++) {
			m_iBAC[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iIBAC); i++) {
			m_iIBAC[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iGBAC); i++) {
			m_iGBAC[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iOBAC); i++) {
			m_iOBAC[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iUBAC); i++) {
			m_iUBAC[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iPBAC); i++) {
			m_iPBAC[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iTBAC); i++) {
			m_iTBAC[i] = 0;
		}
		
		for (int i = 0; i < arraySize(m_iSpeed); i++) {
			m_iSpeed[i] = 0;
		}
		
		for (int i = 0; i < arraySize(m_iCatFlag); i++) {
			m_iCatFlag[i] = 0;
		}
		
		for (int i = 0; i < arraySize(m_drateno); i++) {
			m_drateno[i] = 0;
		}
        
		{
            // Rectangles use the same units as TitleDraw: centred items add m_iRetina4inchX/2 and
            // right-hand items add all of it. Start and Option are 381 by 88 at y 341 and 433,
            // which is 8 px more above and below than their 72 px frames drawn at 349 and 441.
            m_iPushButton[0][0] = m_iRetina4inchX/2+289;
            m_iPushButton[0][1] = 341;
            m_iPushButton[0][2] = 320+61;
            m_iPushButton[0][3] = 66+22;
            
            m_iPushButton[1][0] = m_iRetina4inchX/2+289;
            m_iPushButton[1][1] = 433;
            m_iPushButton[1][2] = 320+61;
            m_iPushButton[1][3] = 66+22;
            
          
            m_iPushButton[2][0] = m_iRetina4inchX/2+660;
            m_iPushButton[2][1] = 30;
            m_iPushButton[2][2] = 150;
            m_iPushButton[2][3] = 150;
            
            // The back button's rectangle matches its 95 px frame as drawn.
            m_iPushButton[5][0] = (861+(m_iRetina4inchX));
            m_iPushButton[5][1] = 194;
            m_iPushButton[5][2] = 38+57;
            m_iPushButton[5][3] = 38+57;
            
            m_iPushButton[6][0] = (645+32)+(m_iRetina4inchX);
            m_iPushButton[6][1] = 479-3;
            m_iPushButton[6][2] = 151+136;
            m_iPushButton[6][3] = 74+99;
          
            m_iPushButton[10][0] = 8;
            m_iPushButton[10][1] = 455;
            m_iPushButton[10][2] = 149+85;
            m_iPushButton[10][3] = 66+22;
            
           
            {
				// Channel buttons are 107 px squares at y 531; buttons 0 and 1 sit at the left and
				// button 2 at the right.
				m_Yodo1Button[0][0] = 0;
				m_Yodo1Button[0][1] = 531;
			    m_Yodo1Button[0][2] = 107;
				m_Yodo1Button[0][3] = 107;
				
				m_Yodo1Button[1][0] = 117;
				m_Yodo1Button[1][1] = 531;
			    m_Yodo1Button[1][2] = 107;
				m_Yodo1Button[1][3] = 107;
				
				m_Yodo1Button[2][0] = (677+160)+(m_iRetina4inchX);
				m_Yodo1Button[2][1] = 531;
			    m_Yodo1Button[2][2] = 107;
				m_Yodo1Button[2][3] = 107;
				
				// event picture close button
				m_Yodo1Button[3][0] = (726-50)+(m_iRetina4inchX);
				m_Yodo1Button[3][1] = getHeight()/2-176-50;
			    m_Yodo1Button[3][2] = 110;
				m_Yodo1Button[3][3] = 110;
				
				m_Yodo1Button[4][0] = getWidth()/2-125;
				m_Yodo1Button[4][1] = getHeight()-100;
			    m_Yodo1Button[4][2] = 260;
				m_Yodo1Button[4][3] = 60;
			}
            
		}		
		
		// On a fresh entry, the logo slides in from m_iX[0] = width+500 and the strip is placed at
		// -(200*m_iPageValue[0]), which focuses card m_iPageValue[0].
		if (!m_bChallengeFlag) {
			
			m_iX[0] = (getWidth()+500);
			m_bFlag[0] = true;
			
			for (int i = 0; i < arraySize(m_iSelectIcon); i++) {
				for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
					if (j == 0) {
						m_iSelectIcon[i][j] = 229;
					}else if (j == 1) {
						m_iSelectIcon[i][j] = 184;
					}
				}
			}
			
			for (int i = 0; i < arraySize(m_iPageValue); i++) {
				m_iPageValue[i] = 0;
			}
			m_iPageValue[0] = (m_iModePlusSave+1);
			
			if (m_iStageCourseSave[0] >= 48) {
				m_iPageValue[1] = (m_iModePlusSave+3);
				m_iBreakUp[0] = (m_iModePlusSave+1);
			}else if (m_iStageCourseSave[0] >= 7) {
				m_iPageValue[1] = (2);
				m_iBreakUp[0] = (1);
			}else {
				m_iPageValue[1] = (1);
			}
			
			if (!isOpenActivity) {
				m_iPageValue[1]--;
				m_iBreakUp[0]--;
			}
			
			m_iSelectIcon[0][0] = (328);
			m_iSelectIcon[0][1] = (263);
			
			m_iIntervalX = 200;
			m_iX[2] = -(m_iIntervalX*m_iPageValue[0]);
			m_iX[3] = m_iIntervalX*100;
			m_iTitleMenuSelect[0] = 0;
			m_iTitleMenuSelect[1] = m_iPageValue[0];
			m_iTitleMenuSelect[2] = m_iIntervalX*100+m_iX[0]/m_iIntervalX;
			
			m_iTitleMenuSelect[3] = 0;
		}
		
		// On a return from a challenge, the logo is already settled and the strip goes back to
		// page m_iTitleMenuSelect[3]; page 1 gives -(400+200) = -600.
		if (m_bChallengeFlag) {
			
			for (int i = 0; i < arraySize(m_iSelectIcon); i++) {
				for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
					if (j == 0) {
						m_iSelectIcon[i][j] = 229;
					}else if (j == 1) {
						m_iSelectIcon[i][j] = 184;
					}
					
				}
			}
			
			for (int i = 0; i < arraySize(m_iPageValue); i++) {
				m_iPageValue[i] = 0;
			}
			m_iPageValue[0] = 2;
			
			if (m_iStageCourseSave[0] >= 48) {
				m_iPageValue[1] = (m_iModePlusSave+3);
				m_iBreakUp[0] = (m_iModePlusSave+1);
			}else if (m_iStageCourseSave[0] >= 7) {
				m_iPageValue[1] = (2);
				m_iBreakUp[0] = (1);
			}else {
				m_iPageValue[1] = (1);
			}
			
			if (!isOpenActivity) {
				m_iPageValue[1]--;
				m_iBreakUp[0]--;
			}
			
			m_iSelectIcon[0][0] = (328);
			m_iSelectIcon[0][1] = (263);
			
			m_iIntervalX = 200;
			
			m_iCount[0] = arraySize(m_iTitleLogY)-1;
			
			m_iX[2] = -(m_iIntervalX*m_iPageValue[0]+m_iIntervalX*m_iTitleMenuSelect[3]);
			m_iX[3] = m_iIntervalX*100;
			
		}
		
		// Cleared so the next entry is fresh unless the flag is set again.
		m_bChallengeFlag = false;
		
		// An m_iTitleOptionSelect of 0 closes the options panel. Any other value is used up here,
		// and the scene opens on the settled main menu with the logo in place and the band already
		// at 89.
		if (m_iTitleOptionSelect == 0) {
			m_bOptionFlag = false;
			m_bOptionBackUpFlag = false;
		}else {
			m_iCount[0] = arraySize(m_iTitleLogY)-1;
			
			m_iTitleOptionSelect = 0;
			
			m_iX[0] = 0;
			m_bFlag[0] = false;
			m_iCount[1] = 89;
			m_iTitleMenuSelect[0] = 0;
		}
		
		// option buttons
        {
            // Option rectangles are placed relative to the panel at 248 + m_iRetina4inchX/2. Box 9
            // is box 5 moved 30 px right and down, like the close button in the about and service
            // panels.
            m_iOPushButton[0][0] = m_iRetina4inchX/2+280;
            m_iOPushButton[0][1] = 80;
            m_iOPushButton[0][2] = 88;
            m_iOPushButton[0][3] = 88;
            m_iOPushButton[1][0] = 0;
            m_iOPushButton[1][1] = 0;
            m_iOPushButton[1][2] = 0;
            m_iOPushButton[1][3] = 0;
            m_iOPushButton[2][0] = m_iRetina4inchX/2+535;
            m_iOPushButton[2][1] = 276;
            m_iOPushButton[2][2] = 106;
            m_iOPushButton[2][3] = 88;
            m_iOPushButton[3][0] = m_iRetina4inchX/2+248+252-2;
            m_iOPushButton[3][1] = 241;
            m_iOPushButton[3][2] = 88;
            m_iOPushButton[3][3] = 88;
            m_iOPushButton[4][0] = m_iRetina4inchX/2+248+356-2;
            m_iOPushButton[4][1] = 241;
            m_iOPushButton[4][2] = 88;
            m_iOPushButton[4][3] = 88;
            m_iOPushButton[5][0] = m_iRetina4inchX/2+248+40;
            m_iOPushButton[5][1] = 456;
            m_iOPushButton[5][2] = 288+93;
            m_iOPushButton[5][3] = 66+22;
            
            m_iOPushButton[6][0] = m_iRetina4inchX/2+248+40;
            m_iOPushButton[6][1] = 356;
            m_iOPushButton[6][2] = 288+93;
            m_iOPushButton[6][3] = 66+22;
            
            m_iOPushButton[7][0] = m_iRetina4inchX/2+248+40;
            m_iOPushButton[7][1] = 205;
            m_iOPushButton[7][2] = 168;
            m_iOPushButton[7][3] = 88;
            
            m_iOPushButton[8][0] = m_iRetina4inchX/2+248+40;
            m_iOPushButton[8][1] = 276;
            m_iOPushButton[8][2] = 168;
            m_iOPushButton[8][3] = 88;
            
            m_iOPushButton[9][0] = m_iRetina4inchX/2+248+40+30;
            m_iOPushButton[9][1] = 486;
            m_iOPushButton[9][2] = 288+93;
            m_iOPushButton[9][3] = 66+22;

            m_iOPushButton[10][0] = m_iRetina4inchX/2+251;
            m_iOPushButton[10][1] = 374;
            m_iOPushButton[10][2] = 168;
            m_iOPushButton[10][3] = 88;
            
            m_iOPushButton[11][0] = m_iRetina4inchX/2+541;
            m_iOPushButton[11][1] = 374;
            m_iOPushButton[11][2] = 168;
            m_iOPushButton[11][3] = 88;
            
            m_iOPushButton[12][0] = m_iRetina4inchX/2+500;
            m_iOPushButton[12][1] = 191;
            m_iOPushButton[12][2] = 172;
            m_iOPushButton[12][3] = 88;
            
            // Boxes 13 to 16 are kept in m_iPushButton, though the options logic is what reads
            // them.
            m_iPushButton[13][0] = 8;
            m_iPushButton[13][1] = 455;
            m_iPushButton[13][2] = 149+85;
            m_iPushButton[13][3] = 66+22;
            
            m_iPushButton[14][0] = 78;
            m_iPushButton[14][1] = 171;
            m_iPushButton[14][2] = 88;
            m_iPushButton[14][3] = 88;
            
            m_iPushButton[15][0] = (640+114)+(m_iRetina4inchX/2);
            m_iPushButton[15][1] = 171;
            m_iPushButton[15][2] = 85+85;
            m_iPushButton[15][3] = 44+44;
            
            m_iPushButton[16][0] = (640+114)+(m_iRetina4inchX/2);
            m_iPushButton[16][1] = 171+87;
            m_iPushButton[16][2] = 85+85;
            m_iPushButton[16][3] = 44+44;
            
        }
		
		// extra modes unlocked by clearing chapters
        for (int i = 0; i < 2; i++) {
        	// Each cleared chapter among the first two sets m_iModePlusSave to its number plus one
        	// and marks m_iFirstEDSave; with both cleared the value is 2. The value is never
        	// lowered here, and the page counts above were set from the value it had before this
        	// loop.
        	if (m_iStageCourseSave[i] >= 48) {
            	m_iModePlusSave = i+1;
            	m_iFirstEDSave = 1;
            }
		}
		
		// Capped at 2. m_iMaxLvSave is 20 when the value is 2 and 10 otherwise.
		if (m_iModePlusSave >= 2) {
			m_iModePlusSave = 2;
		}
		if (m_iModePlusSave >= 2) {
			m_iMaxLvSave = (m_iModePlusSave-1)*10+10;
		}else {
			m_iMaxLvSave = 10;
		}
		
		m_bCorrection = false;
		
		// Loads the ten localized about lines at size 20, which the about and service panels use.
		for (int i = 1; i < 11; i++) {
			text[i].setText(aUtilityBase.getInstance().localize("about_"+i), "FONT_SYSTEM_BOLD", 20, 0);
		}
		
		achievementSend();
	}

    /**
     * Polls for outcomes that arrive outside the frame loop. The local event-picture flag follows
     * the downloader's. When the listener has set isGoin, the flag is consumed: the picture
     * closes, the focused card is pressed and isGoTo1 is set, so the strip finishes the press
     * animation and starts page 0. For a tap on page 0 the chain is m_drateno[5], then
     * CheckVersion, the listener, isGoin, and finally m_iBAC[3] here.
     */
    public void Yodo1Update() {
		
		if (
			isShowEventpic && Yodo1Downloader.getInstance()!= null && !Yodo1Downloader.getInstance().isShowEventpic) {
			isShowEventpic = false;
		}
		
		if (yodo1RequestListener.isGoin) {
			yodo1RequestListener.isGoin = false;
			
			isShowEventpic = false;
			m_iBAC[3]++;
			isGoTo1 = true;
		}
	}
	
	/**
	 * Shows the download dialog when the downloader starts, and closes the check's spinner when
	 * the listener asks. isDownloading latches locally so the show is posted once; TitleDraw
	 * clears it when the download completes.
	 */
	public void Yodo1Update1(){
		if (!isDownloading && Yodo1Downloader.getInstance()!= null && Yodo1Downloader.getInstance().isDownloading) {
			isDownloading = true;
			(aGlobal.getInstance().getHandler()).post(new Runnable() {
				@Override
				public void run() {
					// Checked again inside the posted Runnable, because the download may have
					// ended before it runs.
					if (isDownloading) {
						progressDialog.show();
					}
				}
			});
		}
		
		if (pd != null) {
			// The flag is reset before dismissing, so each request closes the spinner once.
			if (yodo1RequestListener.isCloseProgressDialog) {
				yodo1RequestListener.isCloseProgressDialog = false;
				pd.dismiss();
			}
		}
	}

}
