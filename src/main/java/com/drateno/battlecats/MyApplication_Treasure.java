/*
 * Runs the treasure screen: a horizontally scrolling row of eleven pages, each a grid of treasure
 * slots four to a row, whose save state picks an icon and a three-line description. Treasureinit
 * resets the shared counters, button rectangles and flags, loads the sheets in img[6] and img[8],
 * and starts the door-opening transition through m_bFlag[0]. TreasureUpdate runs once per frame:
 * it moves the scroll offset m_iX[0] with drag, inertia and page snapping, derives the current
 * page into m_iTreasureSelect[2], handles slot and button taps, and drives the door transitions
 * that leave the screen. TreasureDraw renders from the same shared fields, so it shows whatever
 * state TreasureUpdate left. TreasureUpdate returns false on the frame it hands control to another
 * screen or overlay.
 */
package com.drateno.battlecats;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;

/**
 * All state used here lives in fields inherited from MyApplication_UnitAdoption and its ancestors,
 * shared with the other screens.
 */
public class MyApplication_Treasure extends MyApplication_UnitAdoption
{

	/**
	 * Draws back to front: background, page markers, slot grid and description text shift with the
	 * scroll offset so neighbouring pages slide in during a drag; the arrows, doors, cat, bars,
	 * back button and counters stay fixed.
	 */
	void TreasureDraw(aGraphics g) 
	{
		g.setColor(0, 0, 0);
		g.fillRect(0, 0 - m_iiPad_Y, getWidth(), getHeight());
		g.drawScaledImage(img[6], 0,  0, getWidth(), 640, 0);
		// One marker per page from img[8], each m_iIntervalX further right, so the markers scroll
		// with the pages.
		for(int i=0; i<m_iPageValue[1] ; i++)
		{
			g.drawImage(img[8], m_iX[0] + 179 + m_iIntervalX * i + m_iRetina4inchX/2, 68, 0);
		}
		// The img[7] marker is placed over the marker of the current page m_iTreasureSelect[2].
		g.drawImage(img[7], m_iX[0] + 179 + m_iTreasureSelect[2] * m_iIntervalX + m_iRetina4inchX/2, 68, 0);
		int iStringSize = 0;
		// Total width of the centred header line: page title, a 30-pixel gap, the formatted
		// m_iTreasureValue number and two suffix strings. It stays 0 when text[3] does not exist,
		// and the else branch then centres text[0] alone with anchor 1.
		if(text[3].isCreated()) iStringSize = aTexture.getTextWidth(m_sTreasure3[m_iTreasureSelect[2]][0], 30) + 30 + aTexture.getTextWidth(aString.format("%d",m_iTreasureValue[m_iStageLv][m_iTreasureSelect[2]]), 30) + aTexture.getTextWidth(m_sTreasure2[8], 30) + aTexture.getTextWidth(m_sTreasure2[7], 30);
		g.setColor(255, 255, 255);
		if(text[3].isCreated())
		{
			// m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX is 0 when the current page rests fully
			// in view and follows the drag otherwise; every page-bound element below adds it.
			g.drawString(text[0], getWidth()/2-iStringSize/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 75, 0);
			// Reused as the x of the yellow number: the line's left edge plus the title width and
			// the 30-pixel gap. Example: screen width 960, line width 400, title 200 puts text[0]
			// at 280 and text[3] at 510, before the scroll offset.
			iStringSize = getWidth()/2-iStringSize/2 + (aTexture.getTextWidth(m_sTreasure3[m_iTreasureSelect[2]][0], 30)+30);
			g.setColor(255, 255, 0);
			g.drawString(text[3], m_iX[0] + iStringSize + m_iTreasureSelect[2] * m_iIntervalX, 75, 0);
		}
		else
		{
			g.drawString(text[0], getWidth()/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 75, 1);
		}
		
		g.setColor(255, 255, 255);
		g.drawString(text[1], getWidth()/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 232, 1);
		g.drawString(text[2], getWidth()/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 268, 1);
		
		
		// Draws the slots of every page, not just the current one, so neighbours are visible while
		// scrolling. Slot j sits in column j%4, 133 px apart, and row j/4, 90 px apart; j=5 is
		// column 1, row 1.
		for(int i=0; i<arraySize(m_iTreasure1); i++)
		{
			for(int j=0; j<m_iTreasure1[i]; j++)
			{
				// m_iTreasure2 maps page and slot to an index into m_iTreasureSave for the current
				// m_iStageLv. Save states 0 to 3 select frames 1 to 4 of img[6], and any other
				// value leaves the slot undrawn.
				if(m_iTreasureSave[m_iStageLv][m_iTreasure2[i][j]] == 0)
				{	
					g.drawImage(img[6], 224 + j%4 * 133 + m_iX[0] + m_iIntervalX * i + m_iRetina4inchX/2, 325 + j/4 * 90, 1);
				}
				else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[i][j]] == 1)
				{	
					g.drawImage(img[6], 224 + j%4 * 133 + m_iX[0] + m_iIntervalX * i + m_iRetina4inchX/2, 325 + j/4 * 90, 2);
				}
				else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[i][j]] == 2)
				{	
					g.drawImage(img[6], 224 + j%4 * 133 + m_iX[0] + m_iIntervalX * i + m_iRetina4inchX/2, 325 + j/4 * 90, 3);
				}
				else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[i][j]] == 3)
				{
					g.drawImage(img[6], 224 + j%4 * 133 + m_iX[0] + m_iIntervalX * i + m_iRetina4inchX/2, 325 + j/4 * 90, 4);
				}
			}
		}
		
		// Only the selected slot of the current page gets the frame. Frames 5, 5, 6, 6 repeat with
		// m_iCount[3], so it blinks with a period of four updates.
		for(int i=0; i<8; i++)
		{
			if(i == m_iTreasureSelect[3])
			{
				if(m_iCount[3]%4 == 0 || m_iCount[3]%4 == 1)
					g.drawImage(img[6], 217 + i%4 * 133 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX + m_iRetina4inchX/2, 319 + i/4 * 90, 5);
				else
					g.drawImage(img[6], 217 + i%4 * 133 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX + m_iRetina4inchX/2, 319 + i/4 * 90, 6);
			}
		}
		
		// The three description lines of the selected slot are text[4 + slot*3] to text[6 +
		// slot*3]. The widths measured here only position them, and which strings are measured
		// depends on the save state and on _Ja_And_En_ being 0 or 1.
		if(_Ja_And_En_ == 0)
		{
			if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 0)
			{
				// State 0 measures the label m_sTreasure2[3], a 15-pixel gap and m_sTreasure1[48],
				// so the yellow label and the white value are centred as one line.
				iStringSize = aTexture.getTextWidth(m_sTreasure2[3], 30)+15 + aTexture.getTextWidth(m_sTreasure1[48], 30);
		   
				g.setColor(255, 255, 0);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 0], getWidth()/2-iStringSize/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 505, 0);
				
				iStringSize = getWidth()/2-iStringSize/2 + (aTexture.getTextWidth(m_sTreasure2[3], 30)+15);
				g.setColor(255, 255, 255);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 1], m_iX[0] + iStringSize + m_iTreasureSelect[2] * m_iIntervalX, 505, 0);

				// Page index 10, the last of the 11 pages set in Treasureinit, gets no third line
				// in state 0.
				if(m_iTreasureSelect[2] != 10)
				{
					iStringSize = aTexture.getTextWidth(m_sStageName[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30) + aTexture.getTextWidth(m_sTreasure2[9], 30);
					g.drawString(text[4+m_iTreasureSelect[3]*3 + 2], getWidth()/2-iStringSize/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 541, 0);
				}
			}
			else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 1)
			{
				// Non-zero states measure the treasure's own name from m_sTreasure1, together with
				// the state word m_sTreasure2[0], [1] or [2] for states 1, 2 and 3.
				iStringSize = aTexture.getTextWidth(m_sTreasure2[3], 30)+15 + aTexture.getTextWidth(m_sTreasure2[0], 30) + aTexture.getTextWidth(m_sTreasure1[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30);
		   
				g.setColor(255, 255, 0);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 0], getWidth()/2-iStringSize/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 505, 0);
				
				iStringSize = getWidth()/2-iStringSize/2 + (aTexture.getTextWidth(m_sTreasure2[3], 30)+15);
				g.setColor(255, 255, 255);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 1], m_iX[0] + iStringSize + m_iTreasureSelect[2] * m_iIntervalX, 505, 0);

	
			    iStringSize = aTexture.getTextWidth(m_sStageName[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30) + aTexture.getTextWidth(m_sTreasure2[4], 30);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 2], getWidth()/2-iStringSize/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 541, 0);
			}
			else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 2)
			{
				iStringSize = aTexture.getTextWidth(m_sTreasure2[3], 30)+15 + aTexture.getTextWidth(m_sTreasure2[1], 30) + aTexture.getTextWidth(m_sTreasure1[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30);
		   
				g.setColor(255, 255, 0);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 0], getWidth()/2-iStringSize/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 505, 0);
				
				iStringSize = getWidth()/2-iStringSize/2 + (aTexture.getTextWidth(m_sTreasure2[3], 30)+15);
				g.setColor(255, 255, 255);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 1], m_iX[0] + iStringSize + m_iTreasureSelect[2] * m_iIntervalX, 505, 0);

				iStringSize = aTexture.getTextWidth(m_sStageName[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30) + aTexture.getTextWidth(m_sTreasure2[4], 30);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 2], getWidth()/2-iStringSize/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 541, 0);
			}
			else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 3)
			{
				iStringSize = aTexture.getTextWidth(m_sTreasure2[3], 30)+15 + aTexture.getTextWidth(m_sTreasure2[2], 30) + aTexture.getTextWidth(m_sTreasure1[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30);
		   
				g.setColor(255, 255, 0);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 0], getWidth()/2-iStringSize/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 505, 0);
				
				iStringSize = getWidth()/2-iStringSize/2 + (aTexture.getTextWidth(m_sTreasure2[3], 30)+15);
				g.setColor(255, 255, 255);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 1], m_iX[0] + iStringSize + m_iTreasureSelect[2] * m_iIntervalX, 505);

				iStringSize = aTexture.getTextWidth(m_sStageName[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30) + aTexture.getTextWidth(m_sTreasure2[4], 30);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 2], getWidth()/2-iStringSize/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 541, 0);
			}
		}
		else if(_Ja_And_En_ == 1)
		{
			if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 0)
			{
				// With _Ja_And_En_ at 1, the gap is the measured width of a single space instead
				// of 15 pixels.
				iStringSize = aTexture.getTextWidth(m_sTreasure2[3], 30) + aTexture.getTextWidth(aString.format(" "), 30) + aTexture.getTextWidth(m_sTreasure1[48], 30);
		   
				g.setColor(255, 255, 0);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 0], getWidth()/2-iStringSize/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 505, 0);
				
				iStringSize = getWidth()/2-iStringSize/2 + (aTexture.getTextWidth(m_sTreasure2[3], 30)+aTexture.getTextWidth(aString.format(" "), 30));
				g.setColor(255, 255, 255);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 1], m_iX[0] + iStringSize + m_iTreasureSelect[2] * m_iIntervalX, 505, 0);

				if(m_iTreasureSelect[2] != 10)
				{
					// Here the third line's width comes from one formatted string: m_sTreasure2[4]
					// and the stage name, taken 49 entries further into m_sStageName, joined by a
					// space.
					iStringSize = aTexture.getTextWidth(aString.format("%s %s", m_sTreasure2[4],m_sStageName[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]+49]), 30);
					g.drawString(text[4+m_iTreasureSelect[3]*3 + 2], getWidth()/2-iStringSize/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 541, 0);
				}
			}
			else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 1)
			{
				iStringSize = aTexture.getTextWidth(m_sTreasure2[10], 30) + aTexture.getTextWidth(aString.format(" "), 30) + aTexture.getTextWidth(m_sTreasure2[0], 30) + aTexture.getTextWidth(aString.format(" "), 30) + aTexture.getTextWidth(m_sTreasure1[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30);
		   
				// In states 1 to 3 of this layout the colours swap, so the first line is white and
				// the second yellow.
				g.setColor(255, 255, 255);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 0], getWidth()/2-iStringSize/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 505, 0);
				
				iStringSize = getWidth()/2-iStringSize/2 + (aTexture.getTextWidth(m_sTreasure2[10], 30) + aTexture.getTextWidth(aString.format(" "), 30));
				g.setColor(255, 255, 0);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 1], m_iX[0] + iStringSize + m_iTreasureSelect[2] * m_iIntervalX, 505, 0);

				g.setColor(255, 255, 255);
				iStringSize = aTexture.getTextWidth(aString.format("%s %s", m_sTreasure2[4],m_sStageName[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]+49]), 30);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 2], getWidth()/2-iStringSize/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 541, 0);
			}
			else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 2)
			{
				iStringSize = aTexture.getTextWidth(m_sTreasure2[10], 30) + aTexture.getTextWidth(aString.format(" "), 30) + aTexture.getTextWidth(m_sTreasure2[1], 30) + aTexture.getTextWidth(aString.format(" "), 30) + aTexture.getTextWidth(m_sTreasure1[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30);
		   
				g.setColor(255, 255, 255);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 0], getWidth()/2-iStringSize/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 505, 0);
				
				iStringSize = getWidth()/2-iStringSize/2 + (aTexture.getTextWidth(m_sTreasure2[10], 30) + aTexture.getTextWidth(aString.format(" "), 30));
				g.setColor(255, 255, 0);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 1], m_iX[0] + iStringSize + m_iTreasureSelect[2] * m_iIntervalX, 505, 0);

				g.setColor(255, 255, 255);
				iStringSize = aTexture.getTextWidth(aString.format("%s %s", m_sTreasure2[4],m_sStageName[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]+49]), 30);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 2], getWidth()/2-iStringSize/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 541, 0);
			}
			else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 3)
			{
				
				iStringSize = aTexture.getTextWidth(m_sTreasure2[10], 30) + aTexture.getTextWidth(aString.format(" "), 30) + aTexture.getTextWidth(m_sTreasure2[2], 30) + aTexture.getTextWidth(aString.format(" "), 30) + aTexture.getTextWidth(m_sTreasure1[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30);
		   
				g.setColor(255, 255, 255);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 0], getWidth()/2-iStringSize/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 505, 0);
				
				iStringSize = getWidth()/2-iStringSize/2 + (aTexture.getTextWidth(m_sTreasure2[10], 30) + aTexture.getTextWidth(aString.format(" "), 30));
				g.setColor(255, 255, 0);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 1], m_iX[0] + iStringSize + m_iTreasureSelect[2] * m_iIntervalX, 505, 0);

				g.setColor(255, 255, 255);
				iStringSize = aTexture.getTextWidth(aString.format("%s %s", m_sTreasure2[4],m_sStageName[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]+49]), 30);
				g.drawString(text[4+m_iTreasureSelect[3]*3 + 2], getWidth()/2-iStringSize/2 + m_iX[0] + m_iTreasureSelect[2] * m_iIntervalX, 541, 0);
			}
		}
		if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 0)
		{
			if(_Ja_And_En_ == 0)
			{
			}
			else if(_Ja_And_En_ == 1)
			{
			}
		}
		else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 1)
		{
			if(_Ja_And_En_ == 0)
			{
			}
			else if(_Ja_And_En_ == 1)
			{
			}
		}
		else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 2)
		{
			if(_Ja_And_En_ == 0)
			{
			}
			else if(_Ja_And_En_ == 1)
			{
			}
		}
		else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 3)
		{
			if(_Ja_And_En_ == 0)
			{
			}
			else if(_Ja_And_En_ == 1)
			{
			}
		}
		
		// Both page arrows are half transparent and bob by up to 10 pixels through aMath.sin of
		// m_iCount[4]*30. The left arrow shows only past the first page; the right one, drawn with
		// flip mode 1, shows only before the last page.
		g.setImageAlpha(127);
		if(m_iTreasureSelect[2] > 0) g.drawImage(img[0], (int)(49 + 10 * aMath.sin(m_iCount[4]*30)), 171, 8);
		g.setFlipMode(1);
		if(m_iTreasureSelect[2] < m_iPageValue[1]-1) g.drawImage(img[0], (int)(849 - 10 * aMath.sin(m_iCount[4]*30)) + m_iRetina4inchX, 171, 8);
		g.setFlipMode(0);
		g.setFlipMode(0);
		g.setImageAlpha(255);

		
		// The two 572-wide door halves meet at the screen centre when m_iDoorX is 0 and part by
		// m_iDoorX on each side; TreasureUpdate moves m_iDoorX along m_iDoor1.
		g.drawScaledImage(img2[0], getWidth()/2-572-m_iDoorX, 0, 572, 637, 0);
		g.drawScaledImage(img2[0], getWidth()/2+m_iDoorX, 0, 572, 637, 1);
		// The cat's vertical offset comes from the table chosen by m_iCatFlag[0], indexed by
		// m_iCount[0], which TreasureUpdate counts down to 0. With flag 2, or any other value, the
		// offset stays 0.
		int iTemp = 0;
		if(m_iCatFlag[0] == 0)
			iTemp = m_iCatAnimation1[m_iCount[0]];
		else if(m_iCatFlag[0] == 1)
		{
			
				iTemp = m_iCatAnimation2[m_iCount[0]];
		}
		else if(m_iCatFlag[0] == 2)
		{
			
		}
		g.drawScaledImage(img[1], 659 + m_iRetina4inchX, iTemp, 355, 355, 0);
	
		// Overlay frame 2 covers the upper 191 rows of the cat only while m_iCount[1] is 1, 2, 4
		// or 5.
		if((m_iCount[1] == 1) || (m_iCount[1] == 2) || (m_iCount[1] == 4) || (m_iCount[1] == 5))
		{
			g.drawScaledImage(img[1], 659 + m_iRetina4inchX, iTemp, 355, 191, 2);
		}
		
		
	
		g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);
		g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);
		g.drawScaledImage(img[2],  0, 0, getWidth(), 55, 0);
		g.setFlipMode(2);
		g.drawScaledImage(img[2],  0, 585, getWidth(), 55, 0);
		g.setFlipMode(0);
		// The menu titles slide out to the left as m_iMenuNameX grows, and are skipped from 297,
		// the value at which the transitions clamp them. Title 0 uses frame 8 instead of 1 while
		// m_iItemShopFlag is non-zero.
		if(m_iMenuNameX[0] < 297)
		{
			if(m_iItemShopFlag == 0)
			{
				g.drawImage(img[2], 8 - m_iMenuNameX[0], 3, 1);
			}
			else
			{
				g.drawImage(img[2], 8 - m_iMenuNameX[0], 3, 8);
			}
		}
		if(m_iMenuNameX[1] < 297) g.drawImage(img[2], 8 - m_iMenuNameX[1], 3, 4);

		// The back button's rectangle m_iPushButton[5] is enlarged by
		// m_iButtonAnimation[m_iBAC[5]] and shifted back by half that amount, so the press
		// animation grows it around its centre.
		g.drawScaledImage(img[0], m_iPushButton[5][0] - m_iButtonAnimation[m_iBAC[5]]/2, m_iPushButton[5][1]  - m_iButtonAnimation[m_iBAC[5]]/2, m_iPushButton[5][2] + m_iButtonAnimation[m_iBAC[5]], m_iPushButton[5][3] + m_iButtonAnimation[m_iBAC[5]], 9);
		g.drawScaledImage(img[0], m_iPushButton[5][0] + 4 - m_iButtonAnimation[m_iBAC[5]]/2, m_iPushButton[5][1] + 17 - m_iButtonAnimation[m_iBAC[5]]/2, m_iButtonAnimation[m_iBAC[5]] + 84, m_iButtonAnimation[m_iBAC[5]] + 60, 3);
		// Highlight on the back button while m_bFlag[10] is set and no transition or fade is
		// running. Frame 12 + m_iCount[3]%4/2 gives 12, 12, 13, 13 repeating.
		if(!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFlag[13] && !m_bFadeFlag && m_bFlag[10]) g.drawScaledImage(img[0], 3, 540, 96, 96, 12 + m_iCount[3]%4/2);
	
		   g.drawImage(img[5], 670 + m_iRetina4inchX, 0, 11);
		   g.drawImage(img[5], 570 + 50 + m_iRetina4inchX, 17, 10);						
		   // Digits are drawn right to left from x 924, 29 pixels apart, each frame index equal to
		   // the digit. The do-while draws a single 0 for a zero value. Example: 305 draws 5 at
		   // 924, 0 at 895 and 3 at 866, plus m_iRetina4inchX.
		   int iMoney = m_iExperiencePointSave.get();
		   int iMoneyPos = 0;
		   do{
		   g.drawImage(img[5], 924 - iMoneyPos * 29 + m_iRetina4inchX, 6, iMoney%10);
		   iMoney /= 10;
		   iMoneyPos++;
		   }while(iMoney > 0);
		   
		   g.drawScaledImage(img[0], 633 - m_iButtonAnimation[m_iBAC[15]]/2 + m_iRetina4inchX + 50, 8 - m_iButtonAnimation[m_iBAC[15]]/2-5, 44 + m_iButtonAnimation[m_iBAC[15]], 45 + m_iButtonAnimation[m_iBAC[15]], 23);
					  	
		   g.setFlipMode(2);
		   g.drawImage(img[5], 670 + m_iRetina4inchX, 585, 11);
		   g.setFlipMode(0);
	
		   // With m_iCatFoodFlagSave at 1 or more, the food button pulses. scaleXX moves by _step
		   // on each draw and turns around above 1.2 and below 0.9. w1, h1, w2 and h2 are the
		   // extra size at that scale, and half of it is subtracted to keep each image centred.
		   if(m_iCatFoodFlagSave >= 1)
		   {
			   float w1 = 55 * scaleXX - 55;
			   float h1 = 42 * scaleXX - 42;
			   float w2 = (m_iButtonAnimation[m_iBAC[14]]+27)* scaleXX - (m_iButtonAnimation[m_iBAC[14]]+27);
			   float h2 = (m_iButtonAnimation[m_iBAC[14]]+26)* scaleXX - (m_iButtonAnimation[m_iBAC[14]]+26);
			   
			   if(scaleXX > 1.2)
			   {
				   _step = -0.02f;
			   }

			   if(scaleXX < 0.9)
			   {
				   _step = 0.02f;
			   }
			   g.drawScaledImage(img[0], (int)(688 - m_iButtonAnimation[m_iBAC[14]]/2 + m_iX[2] + m_iRetina4inchX - w1/2), (int)(593 - m_iButtonAnimation[m_iBAC[14]]/2 - h1/2), (int)((m_iButtonAnimation[m_iBAC[14]]+55) * scaleXX), (int)((m_iButtonAnimation[m_iBAC[14]]+42) * scaleXX), 21);
			   scaleXX += _step;
			   // Adding back w1/2 and h1/2 keeps the badge at the same spot relative to the scaled
			   // button. scaleXX has already advanced by _step before this image is drawn.
			   g.drawScaledImage(img[0], (int)(733 - m_iButtonAnimation[m_iBAC[14]]/2 + m_iX[2] + m_iRetina4inchX - w2/2 + w1/2), (int)(610 - m_iButtonAnimation[m_iBAC[14]]/2 - h2/2 + h1/2), (int)((m_iButtonAnimation[m_iBAC[14]] + 27) * scaleXX), (int)((m_iButtonAnimation[m_iBAC[14]] + 26) * scaleXX), 18);  	
		   }
		   else
		   {
		   // Without the food flag, the button is drawn at its plain size with only the press
		   // animation.
		   g.drawScaledImage(img[0], 688 - m_iButtonAnimation[m_iBAC[14]]/2 + m_iRetina4inchX, 593 - m_iButtonAnimation[m_iBAC[14]]/2, 55 + m_iButtonAnimation[m_iBAC[14]], 42 + m_iButtonAnimation[m_iBAC[14]], 21);
		   }
		   
		   g.drawImage(img[0], 610+m_iRetina4inchX, 607, 24);
		   
		   iMoney = m_iCatFoodSave.get();
		   iMoneyPos = 0;
		   do{
		   g.drawImage(img[5], 924 - iMoneyPos * 29 + m_iRetina4inchX, 592, iMoney%10);
		   iMoney /= 10;
		   iMoneyPos++;
		   }while(iMoney > 0);
	}
	/**
	 * Advances the treasure screen by one frame and returns true to stay on it. It returns false,
	 * after calling onDraw(), on the frame it sets up another screen, the tutorial, a popup or the
	 * network browser.
	 */
	boolean TreasureUpdate()
	{
         
		
         // m_iCount[3] drives the blink timing in TreasureDraw.
         m_iCount[3]++;      
         // Scrolling and input run only while no door transition (m_bFlag[0], [1], [13]) and no
         // fade is active.
         if(!m_bFlag[0] && !m_bFlag[1] && !m_bFadeFlag && !m_bFlag[13])
         {
        	 // Inertia: the offset moves by m_iSpeed[0] each frame, and the speed keeps 90 percent
        	 // truncated to int. For example, 20 becomes 18, then 16, 14, and so on, and it falls
        	 // from 1 to 0.
        	 m_iX[0] = m_iX[0] + m_iSpeed[0];
			 m_iX[1] = m_iX[1] - m_iSpeed[0];			
			 m_iSpeed[0] = (int)(m_iSpeed[0] * 0.9);
				 
				// Overscroll is clamped to m_iIntervalX/2-20 before the first page and the same
				// past the last, and the motion stops. With width 960 and 11 pages the range is
				// 460 down to -10060, with the last page resting at -9600.
				if(m_iX[0] >= m_iIntervalX/2-20)
				{
					m_iX[0] = m_iIntervalX/2-20;
					m_iX[1] = m_iIntervalX * 100;
					m_iSpeed[0] = 0;				
				}
				else if(m_iX[0] < - (m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2]) - m_iIntervalX + m_iIntervalX/2-20))
				{
					m_iX[0] = - (m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2]) - m_iIntervalX + m_iIntervalX/2-20);
					m_iSpeed[0] = 0;
					m_iX[1] = m_iIntervalX * 100;
				}	
				// While a slot tap has set m_bFlag[5], the drag is ignored, so picking a slot does
				// not scroll.
				if(isTouch() && !m_bFlag[5] )	
				{
					// Dead zone: moves under 10 pixels per frame do not scroll until one larger
					// move sets m_bCorrection; after that the finger delta becomes the speed.
					// m_bFlag[9] marks a drag, so button taps are ignored.
					if(getTouchX()-getTouchPreviousX() > -10 && getTouchX()-getTouchPreviousX() < 10 && !m_bCorrection)
					{
						m_iSpeed[0] = 0;
					}
					else
					{
						m_bCorrection = true;
					}
					if(m_bCorrection)
					{
						m_iSpeed[0] = getTouchX() - getTouchPreviousX();
						if(m_iSpeed[0] != 0 && !m_bFlag[9]) m_bFlag[9] = true;
						
					}
				}
				else
				{
					m_bCorrection = false;						
					// A release keeps gliding while the speed is 8 or more either way. Below that,
					// the speed is cut to 0 and the offset snaps.
					if(!(m_iSpeed[0] >= 0 && m_iSpeed[0] < 8 || m_iSpeed[0] > -8 && m_iSpeed[0] <= 0))
					{
						
					}
					else
					{
						m_iSpeed[0] = 0;
						
						// Snap the scroll position toward the nearest page
						if(m_iX[0]%m_iIntervalX != 0)
						{
							if(-m_iX[0] >= 0)
							{
								// Past the halfway point the offset moves toward the next page,
								// otherwise back toward the current one. Each frame it covers a
								// quarter of the remaining distance, but at least one pixel.
								// Example at width 960: -1000 moves to -989 on its way to -960,
								// and -1500 moves to -1606 on its way to -1920.
								if(-m_iX[0]%m_iIntervalX >= m_iIntervalX/2)
								{
									m_iX[0] = m_iX[0] - (m_iX[0]%m_iIntervalX + m_iIntervalX + 4)/4;
									if((m_iX[0]%m_iIntervalX + m_iIntervalX + 4)/4 == 0)
										m_iX[0] = (m_iX[0]/m_iIntervalX-1) * m_iIntervalX;
								}
								else
								{
									m_iX[0] = m_iX[0] - (m_iX[0]%m_iIntervalX - 4)/4;
									if((m_iX[0]%m_iIntervalX - 4)/4 == 0)
										m_iX[0] = m_iX[0]/m_iIntervalX * m_iIntervalX;
								}
							}
							else
							{
								// The same snapping for a positive offset, which is the overscroll
								// before the first page. The Java remainder is then positive,
								// hence the changed signs.
								if(-m_iX[0]%m_iIntervalX >= m_iIntervalX/2)
								{
									m_iX[0] = m_iX[0] - (m_iX[0]%m_iIntervalX + m_iIntervalX - 4)/4;
									if((m_iX[0]%m_iIntervalX + m_iIntervalX - 4)/4 == 0)
									m_iX[0] = (m_iX[0]/m_iIntervalX-1) * m_iIntervalX;
								}
								else
								{
									m_iX[0] = m_iX[0] - (m_iX[0]%m_iIntervalX + 4)/4;
									if((m_iX[0]%m_iIntervalX + 4)/4 == 0)
										m_iX[0] = m_iX[0]/m_iIntervalX * m_iIntervalX;
								}
							}
						}
						
						// The drag flag survives the touch-up frame, so the release that ends a
						// drag is not taken as a tap on a button.
						if(!isTouchUp()) m_bFlag[9] = false;
					}
				}
				// A click plays while moving when the page boundary crossed differs from the
				// stored one: m_iTreasureSelect[0] tracks this when moving left and [1] when
				// moving right, with 100 pages added so the division stays positive.
				// m_bSndPushFlag[3] allows one more click when the offset settles exactly on a
				// page.
				if(m_iSpeed[0] < 0)
				{
					if(m_iTreasureSelect[0] != -(m_iX[0]/m_iIntervalX))
						aSound.getInstance().play(10);
					m_bSndPushFlag[3] = false;
				}
				else if(m_iSpeed[0] > 0)
				{
					if(m_iTreasureSelect[1] != (m_iIntervalX * 100 + m_iX[0])/m_iIntervalX)
						aSound.getInstance().play(10);
					m_bSndPushFlag[3] = false;
				}
				else if(m_iX[0]%m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bSndPushFlag[3])
				{
					aSound.getInstance().play(10);
					m_bSndPushFlag[3] = true;
				}
				if(m_iTreasureSelect[0] != -(m_iX[0]/m_iIntervalX) && -(m_iX[0]/m_iIntervalX) >= 0) m_iTreasureSelect[0] = -(m_iX[0]/m_iIntervalX);
			    if(m_iTreasureSelect[1] != (m_iIntervalX * 100 + m_iX[0])/m_iIntervalX) m_iTreasureSelect[1] = (m_iIntervalX * 100 + m_iX[0])/m_iIntervalX;
			    // The current page is the one whose centre is within half an interval. With width
			    // 960, -1400 gives page 1 and -1500 gives page 2. A change clears the slot
			    // selection and sets m_iTreasureLoadinit to -1 before the TreasureLoadinit call at
			    // the end.
			    if(-(m_iX[0]-m_iIntervalX/2)/m_iIntervalX != m_iTreasureSelect[2]) 
			    {
			    	m_iTreasureSelect[2] = -(m_iX[0]-m_iIntervalX/2)/m_iIntervalX;
			    	 m_iTreasureLoadinit = -1;
			    	 m_iTreasureSelect[3] = 0;
			    }
			    
				// Buttons are handled only with no popup, fade or drag. A non-zero m_iBAC entry is
				// a press animation in progress, and only one advances at a time, one step per
				// frame; its action fires once it passes the end of m_iButtonAnimation.
				if(!m_bPopUpFlag && !m_bFadeFlag && !m_bFlag[9])
				{
					// When the back button finishes, m_bFlag[1] starts the closing doors that lead
					// to title 5.
					if(m_iBAC[5] >= 1)
					{
						m_iBAC[5]++;
						if(m_iBAC[5] > arraySize(m_iButtonAnimation)-1)
						{
							m_iBAC[5] = 0;
							m_bFlag[1] = true;
						}
					}
			
					else if(m_iBAC[13] >= 1)
					{
						// Button 13 starts the item-screen transition m_bFlag[13] only when
						// m_iItemShopFlagSave is at least 1.
						m_iBAC[13]++;
						if(m_iBAC[13] > arraySize(m_iButtonAnimation)-1)
						{
							m_iBAC[13] = 0;
							if(m_iItemShopFlagSave >= 1) m_bFlag[13] = true;	
						}
					}
					else if(m_iBAC[14] >= 1)
					{
						m_iBAC[14]++;
						if(m_iBAC[14] > arraySize(m_iButtonAnimation)-1)
						{
							m_iBAC[14] = 0;

							// The first completed press of the food button shows the tutorial
							// once, records it in m_iTutorialSave[8], clears m_iTutorialTime and
							// lowers the BGM volume to 50.
							if(m_iTutorialSave[8] == 0)
							{
								onDraw();
								m_iTutorialSave[8] = 1;
								m_bTutorialFlag = true;
								for(int i=0; i<arraySize(m_iTutorialTime) ; i++)
								{
									m_iTutorialTime[i] = 0;
								}
								aSound.getInstance().setBGMVolume(50);
								return false;
							}
							else
							{
								// Otherwise, a food total of 900000 or more opens popup 10000
								// instead of the network browser.
								if(m_iCatFoodSave.get() >= 900000)
								{
									onDraw();
									m_bPopUpFlag = true;
									m_iPopUpType = 10000;
									return false;
								}else
								{
									onDraw();
									browser_tag = 0;
									m_bNetworkFlag = true;
									return false;
								}
							}
					   }
					   
					}

					else
					{
						// The hover sound plays once when a touch enters the back button and
						// re-arms when the touch leaves it.
						if(isTouch() && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3] ))
						{
							 if(!m_bSndPushFlag[5])
					       {
							    aSound.getInstance().play(10);
					       		m_bSndPushFlag[5] = true;
					       }
					
						}
						else 
						{
							m_bSndPushFlag[5] = false;
						}
						
						if(isTouchUp() && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3] ))
						{
							// A release on the back button starts its press animation, while the
							// back key below skips the animation and starts leaving at once.
							m_iBAC[5]++;
							aSound.getInstance().play(11);
				
						}
						else if(isBackKeyPressed())
						{						
					        m_bFlag[1] = true;
						}
						else if(isTouchUp() && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3] ))
						{
							// The food button starts its animation only when m_iCatFoodFlagSave is
							// at least 1.
							if(m_iCatFoodFlagSave >= 1)
							{
								aSound.getInstance().play(11);
								m_iBAC[14]++;
							}
					
						}
						else if(isTouch() && !m_bFlag[9])
						{
							  
						    // Slot hit boxes use a four-column layout 127 by 90 pixels apart and
						    // 112 by 88 in size. Touching an unselected slot selects it and sets
						    // m_bFlag[5], which blocks dragging until the touch ends.
						    for(int i=0; i<m_iTreasure1[m_iTreasureSelect[2]] ; i++)
						    {
						    	 if(SquareCollision(getWidth()/2-254+i%4 * 127 + 8, 342+i/4 * 90-6, 112, 88) && m_iTreasureSelect[3] != i)
								 {
									 
									 aSound.getInstance().play(10);
									 m_iTreasureSelect[3] = i;
									 m_bFlag[5] = true;
								
								 }
						    }
						}
						else
						{
							 // Clearing m_bFlag[5] here re-enables dragging once the slot touch is
							 // over.
							 m_bFlag[5] = false;
						}
						
						// Food button hover sound, active only when the food flag allows the
						// button.
						if(isTouch() && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3] ))
						{
							if(m_iCatFoodFlagSave >= 1)
							{
								 if(!m_bSndPushFlag[14])
						       {
						       		m_bSndPushFlag[14] = true;
									aSound.getInstance().play(10);
						       }	
							}
							else 
							{
								m_bSndPushFlag[14] = false;
							}
							
						}
						else 
						{
							m_bSndPushFlag[14] = false;
						}
						
					}
					
				}					
         }
		  // Opening transition: title 0 slides out as m_iMenuNameX[0] goes 1, 3, 7 … 511, clamped
		  // to 297. After that, title 1 halves each frame from 297 to 0. The doors follow m_iDoor1
		  // to its end and then stay open at the screen width, and the flag clears only when both
		  // are done.
		  if(m_bFlag[0])
		  {
		   m_iCount[2]++;
		   m_iMenuNameX[0] = m_iMenuNameX[0] * 2 + 1;
		   if(m_iMenuNameX[0] >= 297)
		   {
			 m_iMenuNameX[0] = 297;
			 m_iMenuNameX[1] = m_iMenuNameX[1] / 2;
		   }
		   if(m_iCount[2] > arraySize(m_iDoor1)-1)
		   {
			m_iCount[2] = arraySize(m_iDoor1)-1;
			m_iDoorX = getWidth();
			if(m_iMenuNameX[1] <= 0)
			{
				m_bFlag[0] = false;
				m_iCount[2] = 0;
				m_iItemShopFlag = 0;
			}
			
		   }
		   else
		   {
			   m_iDoorX = m_iDoor1[m_iCount[2]];		   	
		   }
		  }
		  else if(m_bFlag[1])
		  {
			  // Closing transition, the mirror of the above: the titles swap roles and m_iDoor1 is
			  // read backwards, so the doors close to 0. When title 0 is back at 0, the screen
			  // switches to title 5 and returns false.
			  m_iCount[2]++;
			  m_iMenuNameX[1] = m_iMenuNameX[1] * 2 + 1;
			   if(m_iMenuNameX[1] >= 297)
			   {
				 m_iMenuNameX[1] = 297;
				 m_iMenuNameX[0] = m_iMenuNameX[0] / 2;
			   }
			   
			   if(m_iCount[2] > arraySize(m_iDoor1)-1)
			   {
			 	m_iCount[2] = arraySize(m_iDoor1)-1;
			 	m_iDoorX = 0;
			 	if(m_iMenuNameX[0] <= 0)
				{
			 		m_iCount[2] = 0;
					onDraw();
				    
					m_iTitleSelect = 5;
			 		m_iTitleinit = -1;
			 		m_bFlag[1] = false;
			 		return false;
				}
				
			   }
			   else
			   {
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1)-1 - m_iCount[2]];		   	
			   }
		   
		  }
		  // m_iCount[4] drives the arrow bob, and m_iCount[0] drives the cat animation, counting
		  // down and held at 0.
		  m_iCount[4]++;
		  m_iCount[0]--;
		  
		  if(m_iCount[0] <= 0) m_iCount[0] = 0;
		  // Item-screen transition: the doors close along the reversed m_iDoor1. One frame after
		  // m_iCount[2] passes the table's end, the screen switches to title 999 with
		  // m_iItemShopFlag set to 4.
		  if(m_bFlag[13])
		  {		  
			  m_iCount[2]++;
			   if(m_iCount[2] > arraySize(m_iDoor1)-1)
			   {
				   m_iDoorX = 0;
			   }
			   else
			   {
				   m_iDoorX = m_iDoor1[arraySize(m_iDoor1)-1 - m_iCount[2]];		   	
			   }
			  if(m_iCount[2] > arraySize(m_iDoor1))
			   {
				  m_iDoorX = 0;
						m_iCount[2] = 0;
						onDraw();
					    
						m_iTitleSelect = 999;
				 		m_iTitleinit = -1;
						m_iItemShopFlag = 4;
                        return false;
						
					
			   }
		  }
		 
		  // m_bFlag[10] lights the back button while it is touched in an idle state, and stays on
		  // during its press animation or the exit.
		  if((!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag && !m_bChangeOverFlag && !m_bFlag[9]) && (isTouch() || isTouchUp()) && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3] ))
			{
				m_bFlag[10] = true;
			}
			else 
			{
				if(m_iBAC[5] == 0 && !m_bFlag[1])
				{
					m_bFlag[10] = false;
				}
			}
		 
		   // Called every frame with the current page, after m_iTreasureLoadinit has been reset on
		   // any page change.
		   TreasureLoadinit(m_iTreasureSelect[2]); 		
		   return true;
	}
	
	/**
	 * Must run before the first TreasureUpdate or TreasureDraw, since it sets the page layout,
	 * m_iIntervalX and the button rectangles that both rely on.
	 */
	void Treasureinit()
	{	
		aAd.getInstance().hide();		
		
		ImagesRelease();	
		
		// Releases img[6] up to the seventh-last entry; img[6] and img[8] are loaded again further
		// down.
		for(int i=6 ; i < arraySize(img)-6 ; i++)
		{
			if(img[i].isCreated()) img[i].release();
		}
		
		for(int i=0; i<arraySize(m_bSndPushFlag); i++)
		{
			m_bSndPushFlag[i] = false;
		}
		
		// Starting with flag 3 set suppresses the settle click on the first frame, when the offset
		// already rests on a page.
		m_bSndPushFlag[3] = true;
		
		// Every hit rectangle is moved to -1000, so only the buttons assigned below respond.
		for(int i=0 ; i<arraySize(m_iPushButton) ; i++)
		{
			for(int j=0; j<arraySize(m_iPushButton[i]) ; j++)
			{
				m_iPushButton[i][j] = -1000;
			}
		}
		m_iCatFlag[0] = 0;
		TreasureValue();
		for(int i=0; i<arraySize(m_iCount); i++)
		{
			m_iCount[i] = 0;
		}
		// With m_iItemShopFlag 0, the cat animation starts from the last entry of
		// m_iCatAnimation1, and TreasureUpdate counts it down.
		if(m_iItemShopFlag == 0) m_iCount[0] = arraySize(m_iCatAnimation1)-1;
		
		m_iPushButton[1][0] = 36;
		m_iPushButton[1][1] = 171;
		m_iPushButton[1][2] = 88;
		m_iPushButton[1][3] = 97;
		
		m_iPushButton[2][0] = 836+ m_iRetina4inchX;
		m_iPushButton[2][1] = 171;
		m_iPushButton[2][2] = 88;
		m_iPushButton[2][3] = 97;
		
		// Page and slot selection are cleared only when m_iItemShopFlag is 0. Otherwise the
		// previous page is kept and m_iX[0] is placed on it; for example, page 3 at width 960
		// gives -2880.
		if(m_iItemShopFlag == 0) for(int i=0; i<arraySize(m_iTreasureSelect); i++) m_iTreasureSelect[i] = 0;
		for(int i=0 ; i<arraySize(m_iX) ; i++) m_iX[i] = 0;
		for(int i=0 ; i<arraySize(m_iY) ; i++) m_iY[i] = 0;
		for(int i=0 ; i<arraySize(m_iPageValue) ; i++) m_iPageValue[i] = 0;
		for(int i=0 ; i<arraySize(m_iSpeed) ; i++) m_iSpeed[i] = 0;
		m_iPageValue[0] = 0;
		// Eleven pages with none before or after. The scroll limits and the right arrow depend on
		// the sum and on m_iPageValue[1].
		m_iPageValue[1] = 11;
		m_iPageValue[2] = 0;
		// One page is one screen width, so every resting page offset is a multiple of getWidth().
		m_iIntervalX = getWidth();
		m_iX[0] = - (m_iIntervalX * (m_iPageValue[0] + m_iTreasureSelect[2]));
	    // Sets m_iTreasureLoadinit to -1 before the first TreasureLoadinit call, as TreasureUpdate
	    // does on a page change.
	    m_iTreasureLoadinit = -1;
		TreasureLoadinit(m_iTreasureSelect[2]);
		
		m_iPushButton[5][0] = 4;
		m_iPushButton[5][1] = 541;
		m_iPushButton[5][2] = 95;
		m_iPushButton[5][3] = 95;
		
		m_iPushButton[13][0] = 344+ m_iRetina4inchX;
		m_iPushButton[13][1] = 560;
		m_iPushButton[13][2] = 247;
		m_iPushButton[13][3] = 88;
		
		m_iPushButton[14][0] = 680+ m_iRetina4inchX;
		m_iPushButton[14][1] = 552;
		m_iPushButton[14][2] = 88;
		m_iPushButton[14][3] = 88;
		
		m_iPushButton[15][0] = 626+ m_iRetina4inchX;
		m_iPushButton[15][1] = 0;
		m_iPushButton[15][2] = 88;
		m_iPushButton[15][3] = 88;
		
		// Title 0 starts in view and title 1 out of view at 297, the state the opening transition
		// in TreasureUpdate expects.
		for(int i=0 ; i<arraySize(m_iMenuNameX) ; i++) m_iMenuNameX[i] = 0;
		
		m_iMenuNameX[1] = 297;
		
		for(int i=0 ; i<arraySize(m_iBAC) ; i++) m_iBAC[i] = 0;
		for(int i=0 ; i<arraySize(m_iIBAC) ; i++) m_iIBAC[i] = 0;
		for(int i=0 ; i<arraySize(m_iGBAC) ; i++) m_iGBAC[i] = 0;
		for(int i=0 ; i<arraySize(m_iOBAC) ; i++) m_iOBAC[i] = 0;
		
		for(int i=0 ; i<arraySize(m_iUBAC) ; i++) m_iUBAC[i] = 0;
		for(int i=0 ; i<arraySize(m_iPBAC) ; i++) m_iPBAC[i] = 0;
		for(int i=0 ; i<arraySize(m_iTBAC) ; i++) m_iTBAC[i] = 0;
		
		// Reloads img[6] from the localized img017 files; TreasureDraw uses it for the background
		// and slot frames.
		if(img[6].isCreated()) img[6].release();
		if(!img[6].isCreated()) img[6].load(aUtilityBase.localize(aString.format("img%03d.png", 17)),aUtilityBase.localize(aString.format("img%03d.imgcut", 17)));
		
		if(img[8].isCreated()) img[8].release();
		if(!img[8].isCreated()) img[8].load(aUtilityBase.localize(aString.format("ot%03d_c.png", 11)),aUtilityBase.localize(aString.format("ot%03d_c.imgcut", 11)));
	
		// All flags are cleared, then m_bFlag[0] starts the opening transition, during which
		// TreasureUpdate ignores scrolling and taps.
		for(int i=0 ; i<arraySize(m_bFlag) ; i++) m_bFlag[i] = false;
		
		m_bFlag[0] = true;
		
		
		m_bCorrection = false;
			
		m_bTCFlag = false;
		m_bTFFlag = false;

		// Every m_iTCViewSave entry at 1 becomes 2; other values stay as they are.
		for(int i=0 ; i < arraySize(m_iTCViewSave) ; i++)
		{
			if(m_iTCViewSave[i] == 1)  m_iTCViewSave[i] = 2;
		}
		
	}	

}
