package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aTexture;

@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage {

    void GodDraw(aGraphics g)
    {
		// The fill starts 100 pixels above the padded top and is 200 pixels taller than the
		// screen, so the dimming also covers the iPad padding above and below. Its alpha is
		// m_iGodCount[0].
		g.setColor(0, 0, 0, m_iGodCount[0]);
		g.fillRect(0, -m_iiPad_Y-100, getWidth(), getHeight()+200);

		// Stage m_iGodCount[1]: 2 or more draws the panel, 2-3 shows all four items, 4 and up
		// shows only the selected one, and 5 plays its animation.
		if(m_iGodCount[1] >= 2)
		{
			g.drawScaledImage(gimg[0], m_iRetina4inchX/2+29, m_iGodY[1]+16+m_iGodY[2], 548, 508, 0);
			g.drawScaledImage(img[23], m_iRetina4inchX/2+172, m_iGodY[1]+283, 768, 256, 0);

			if(m_iGodCount[1] <= 3)
			{
				// Each button grows by m_iButtonAnimation[...] and shifts back by half of it, so
				// it scales about its center. For example, 8 gives x-4 and a size of 104.
				g.drawScaledImage(img[25], m_iRetina4inchX/2+246-m_iButtonAnimation[m_iGBAC[1]]/2, m_iGodY[1]+345-m_iButtonAnimation[m_iGBAC[1]]/2, m_iButtonAnimation[m_iGBAC[1]]+96, m_iButtonAnimation[m_iGBAC[1]]+96, 0);
				// Items 1 and 3 sit 10 pixels higher than items 0 and 2. The odd-index prices
				// below are raised by 10 to match.
				g.drawScaledImage(img[25], m_iRetina4inchX/2+426-m_iButtonAnimation[m_iGBAC[2]]/2, m_iGodY[1]+345-m_iButtonAnimation[m_iGBAC[2]]/2-10, m_iButtonAnimation[m_iGBAC[2]]+96, m_iButtonAnimation[m_iGBAC[2]]+96, 1);
				g.drawScaledImage(img[25], m_iRetina4inchX/2+606-m_iButtonAnimation[m_iGBAC[3]]/2, m_iGodY[1]+345-m_iButtonAnimation[m_iGBAC[3]]/2, m_iButtonAnimation[m_iGBAC[3]]+96, m_iButtonAnimation[m_iGBAC[3]]+96, 2);
				// The guide arrow appears only in tutorial step 2, and only while the confirm
				// panel (m_bGodFlag[1]) is closed.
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
				for(int p=0; p<arraySize(m_iCatFoodGMoney); p++)
				{
					int temp2, temp3;
					temp2 = 10; temp3 = 0;
					// This counts the digits. For 150, temp2 goes 10, 100, 1000 and temp3 ends at
					// -2, so longer prices start further left. A value below 10 keeps temp3 at 0.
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
					// Digits are drawn from the most significant, 14 pixels apart. For 150, the
					// loop uses 150/100%10=1, then 150/10%10=5, then 150/1%10=0.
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
			// The alpha is put back to 255 right after the banner so the text and buttons that
			// follow are drawn opaque.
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
				if(m_iTutorialSave[9] >= 3)
				{
					// The pressed highlight switches between frames 12 and 13, because
					// m_iGodCount[2]%4/2 runs 0,0,1,1.
					if(isTouch() && SquareCollision(m_iGodPushButton[5][0], m_iGodPushButton[5][1], m_iGodPushButton[5][2], m_iGodPushButton[5][3]) && !m_bPopUpFlag && !m_bFadeFlag)
						g.drawScaledImage(img[21], 3, 540, 96, 96, m_iGodCount[2]%4/2+12);
				}

				g.drawScaledImage(img[21], m_iRetina4inchX+688-m_iButtonAnimation[m_iBAC[14]]/2, 593-m_iButtonAnimation[m_iBAC[14]]/2, m_iButtonAnimation[m_iBAC[14]]+55, m_iButtonAnimation[m_iBAC[14]]+42, 21); // 돈 표시
				g.drawScaledImage(img[21], m_iRetina4inchX+733-m_iButtonAnimation[m_iBAC[14]]/2, 610-m_iButtonAnimation[m_iBAC[14]]/2, m_iButtonAnimation[m_iBAC[14]]+27, m_iButtonAnimation[m_iBAC[14]]+26, 18); // 돈 표시
				int temp = m_iCatFoodSave.get();
				int temp3 = 0;
				// A do-while draws at least one digit, so a balance of 0 still shows "0". Digits
				// are right-aligned at +924 and step 29 pixels to the left.
				do{
					g.drawImage(img[4], m_iRetina4inchX+924-temp3*29, 592, temp%10);
					temp/=10;
					temp3++;
				}while(temp>0);

				g.drawScaledImage(img[21], m_iRetina4inchX+610, 607, 76, 25, 24);
			}

		}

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
				// The buy button is dimmed when the balance is below the selected price. Tint and
				// alpha are reset afterwards so later images are not darkened.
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

			if(m_iTutorialSave[9] == 2)
				g.drawScaledImage(imgArrow, m_iRetina4inchX/2+564, (int)(211 + 10.f*aMath.sin(m_iGodCount[28]*30)), 96, 96, 0);
		}

		if(m_iGodCount[1] == 5)
		{
			if(m_iGodItemSelect == 0){
				if(m_iGodCount[6] < m_gAnim[1][0].getLength())
				{
					// Drawing stops once the counter reaches the animation length. For counters
					// 7-9, a value of 0 means that effect has not started.
					m_gModel[1][0].setAction(m_gAnim[1][0], m_iGodCount[6]);
					g.drawModel(m_gModel[1][0], 0, 0);
				}
				if(m_iGodCount[7]>=1 && m_iGodCount[7] < m_gAnim[1][1].getLength())
				{
					// One model is shared by three placements. Its action must be set just before
					// each drawModel, or every copy would show the last frame set.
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
				// The overlay alpha is m_iGodCount[8] minus m_iGodCount[9].
				g.setColor(0, 0, 0, m_iGodCount[8]-m_iGodCount[9]);
				g.fillRect(0, 0-m_iiPad_Y, getWidth(), getHeight());
			}
			else if(m_iGodItemSelect == 2){
				if(m_iGodCount[6] < m_gAnim[0][0].getLength())
				{
					m_gModel[0][0].setAction(m_gAnim[0][0], m_iGodCount[6]);
					g.drawModel(m_gModel[0][0], m_iRetina4inchX/2+0, 0);
				}
				// Ten effects use counters 7-16 and are placed on a grid of m_iGodEX*40 by
				// m_iGodEY*30.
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
				// Unlike the other items, this action is set without checking
				// m_gAnim[3][0].getLength().
				m_gModel[3][0].setAction(m_gAnim[3][0], m_iGodCount[6]);
				g.drawModel(m_gModel[3][0], m_iRetina4inchX/2+0, 0);

				m_iTmp[1] = m_iGodX[0]+8;	// 쪽지 글자 표시
				m_iTmp[2] = m_iGodY[2]+64;
				m_iTmp[3] = 6000;
				if(m_iTmp[3] < 1000)
					g.setImageColor(255, 0, 0);
				else
					g.setImageColor(255, 255, 255);
				g.setImageAlpha(m_iGodCount[7]);
				// two digits drawn right to left, then the separator
				int temp = m_iTmp[3]/6000;
				int temp2 = 2;
				// The units digit goes at start+24 and the tens digit at start, so after the loop
				// +48 lands just past them. Digit d uses frame 83+d.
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
				// With 6000, the first group shows "01". The remainder is 0, so temp stays 0 from
				// the first loop and this group shows "00".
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
				// The smaller 38.33-high glyphs are shifted down by 46-38.33 so their bottoms line
				// up with the 46-high glyphs.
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
}
