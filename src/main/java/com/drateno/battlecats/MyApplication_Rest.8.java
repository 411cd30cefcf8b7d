package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage{
	void LosePopDraw(aGraphics g){
		g.setColor(0, 0,0);
		g.setAlpha(178);
		g.fillRect(0,-m_iiPad_Y, getWidth(), getHeight());
		// Popup width is m_iPopUpAnimation percent of 690 and is centred on x 480 (plus half the
		// retina offset); at 100 it is 690 wide starting at 480-345=135, and at 50 it is 345 wide
		// starting at 307.
		g.drawScaledImage(imgPopUP, 480-m_iPopUpAnimation[m_iPopUpCount]*690/100/2+m_iRetina4inchX/2,364-m_iPopUpAnimation[m_iPopUpCount]*229/100/2,m_iPopUpAnimation[m_iPopUpCount]*690/100,m_iPopUpAnimation[m_iPopUpCount]*229/100,0);
		g.setColor(255,255,255);
		// lines run until the "＠" terminator; start offset centres them vertically
		int y=0;
		for(int i=0;i<4 && !aString.isEqual(m_sWarning2[80][i], "＠");i++)
			y = -i;
		// Lines sit 36 px apart around y 306; with three lines y starts at -2, giving rows at 270,
		// 306 and 342.
		for(int i=0;i<4 && !aString.isEqual(m_sWarning2[80][i], "＠");i++){
			g.drawString(text[i+2],getWidth()/2,306+(y*18), 1);
			y+=2;
		}
		g.drawScaledImage(img[21],251-m_iButtonAnimation[m_iPBAC[1]]/2+m_iRetina4inchX/2,382-m_iButtonAnimation[m_iPBAC[1]]/2,m_iButtonAnimation[m_iPBAC[1]]+168,m_iButtonAnimation[m_iPBAC[1]]+72,25);
		g.drawScaledImage(img[21],541-m_iButtonAnimation[m_iPBAC[0]]/2+m_iRetina4inchX/2,382-m_iButtonAnimation[m_iPBAC[0]]/2,m_iButtonAnimation[m_iPBAC[0]]+168,m_iButtonAnimation[m_iPBAC[0]]+72,2);
		g.drawScaledImage(img[21],260-m_iButtonAnimation[m_iPBAC[1]]/2+m_iRetina4inchX/2,390-m_iButtonAnimation[m_iPBAC[1]]/2,m_iButtonAnimation[m_iPBAC[1]]+150,m_iButtonAnimation[m_iPBAC[1]]+55,5);
		g.drawScaledImage(img[21],550-m_iButtonAnimation[m_iPBAC[0]]/2+m_iRetina4inchX/2,390-m_iButtonAnimation[m_iPBAC[0]]/2,m_iButtonAnimation[m_iPBAC[0]]+150,m_iButtonAnimation[m_iPBAC[0]]+55,4);
		if(!m_bTutorialFlag && isTouch() && SquareCollision(m_iPPushButton[1][0],m_iPPushButton[1][1],m_iPPushButton[1][2],m_iPPushButton[1][3]) && !m_bFadeFlag){
			g.drawScaledImage(img2[2], 251+m_iRetina4inchX/2, 382, 168, 72, m_iPopUpTime[2]%4/2+1);
			m_iFlag1[15] = 11;
		}
		else if(!m_bTutorialFlag && isTouch() && SquareCollision(m_iPPushButton[1][0],m_iPPushButton[1][1],m_iPPushButton[1][2],m_iPPushButton[1][3]) && !m_bFadeFlag)
			g.drawScaledImage(img2[2], 541+m_iRetina4inchX/2, 382, 168, 72, m_iPopUpTime[2]%4/2+1);
		if(0>=5){
			int k = 0-4;
		}
		// The hit rectangles are written after the touch checks above, so those checks use the
		// values stored by an earlier frame.
		m_iPPushButton[0][0]=251+m_iRetina4inchX/2;
		m_iPPushButton[0][1]=374;
		m_iPPushButton[0][2]=168;
		m_iPPushButton[0][3]=88;
		m_iPPushButton[1][0]=541+m_iRetina4inchX/2;
		m_iPPushButton[1][1]=374;
		m_iPPushButton[1][2]=168;
		m_iPPushButton[1][3]=88;
		// Texts are set after drawing, so the strings drawn above are the ones set on the previous
		// frame; text needs at least two more slots than m_sWarning2[80] has entries.
		for(int i=0;i<arraySize(m_sWarning2[80]);i++){
			text[i+2].setText(m_sWarning2[80][i], "FONT_SYSTEM_BOLD",30, 1);
		}
	}
	
	/**
	 * Returns 1 only when the unit at Pos2 on the other side has [0] above 0, has [1] of 2 or
	 * less, and its span lies wholly inside the span of Pos1; otherwise 0.
	 */
	int Range(int Num,int Pos1,int Pos2){
	    int Tag = 0,range_min1,range_min2,range_max1,range_max2;
	        if(Num == 0){
	            Tag = 1;
	        }else{
	            Tag = 0;
	        }
	        if(Num == 0){
	            // Example: side 0 at 500 with [13]=100 spans 400..500; a target at 450 with
	            // [14]=30 and [15]=10 spans 420..440, which fits, so 1.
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
		// Blink frame m_iCount[4]%4/2+4 cycles 4,4,5,5.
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
		// do/while draws at least one digit, so 0 shows as "0"; digits go right to left from x 924
		// in 29 px steps.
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
			// Runs once per entry: m_iSPFlag stays 1 until SpecialPresentinit clears it, so popup
			// type 100000 opens only the first time the stamp animation ends.
			if(!m_bPopUpFlag && !m_bFadeFlag && m_iSPFlag == 0){
				onDraw();
				m_bPopUpFlag = true;
				m_iPopUpType = 100000;
				m_iSPFlag = 1;
			}
			if(!m_bPopUpFlag && !m_bFadeFlag){
				// After release the counter steps through m_iButtonAnimation one entry per frame;
				// past the last entry it resets, starts fade type 1 and returns false.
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
						// m_bSndPushFlag keeps the press sound to once per press rather than once
						// per frame.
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
		// Only the middle of img is released; the first six and last six entries are kept.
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
		// Bounded by both the stated length and the array length; m_iCount[0], cleared above, ends
		// as the number of comment lines drawn.
		for(int i=0;i<m_iSPCommentLength && i<m_sSPComment.length;i++){
			text[i+1].setText(m_sSPComment[i], "FONT_SYSTEM_BOLD",24, 0);
			m_iCount[0]++;
		}
		text[20].setText(m_sWarning1[28], "FONT_SYSTEM_BOLD",24, 1);
		m_iPushButton[0][0] = getWidth()/2-190;
		m_iPushButton[0][1] = 485;
		m_iPushButton[0][2] = 381;
		m_iPushButton[0][3] = 88;
		// Releasing first forces a fresh load, so the isCreated check below always loads.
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
		// Any entry at 1 moves to 2; other values are left as they are.
		for(int i=0;i<arraySize(m_iTCViewSave);i++){
			if(m_iTCViewSave[i]==1)
				m_iTCViewSave[i]=2;
		}
		// Cleared last so SpecialPresentUpdate opens the popup again on this entry.
		m_iSPFlag = 0;
	}

	void Start(aGraphics g){}

	void UnitAnimation1(int Num){
		int i=0,k;
		// Looks up the slot whose id matches this unit; with no match i stays 0 and slot 0's
		// animations are used.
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
			// A length of -1 means the wrap point comes from getInterval instead.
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
}
