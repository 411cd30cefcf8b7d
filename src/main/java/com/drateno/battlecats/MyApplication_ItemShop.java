/*
 * Runs the item shop screen as a scrolling carousel of items. ItemShopinit resets the shared
 * screen state, builds the text slots, loads the images and places the carousel on its first item.
 * ItemShopUpdate then runs once per frame: it applies drag scrolling with inertia and snapping,
 * works out which item is focused, advances button press animations and fires their actions, and
 * plays the door and title transitions. ItemShopDraw renders everything from that same inherited
 * state (m_iX, m_iSpeed, m_iItemShopSelect, m_iSelectIcon, m_iBAC, m_bFlag), so init must run
 * before the first update or draw. A price is m_iCatFoodIMoney divided by one plus the item's
 * time-sale count, and 500 is used when no price is set.
 */
package com.drateno.battlecats;

import android.annotation.SuppressLint;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.purchase3.aPurchase;
import com.drateno.sdk.game.Drateno4GameAnalytics;

/**
 * Every field used here is declared further up the superclass chain, so the three screen methods
 * communicate only through that inherited state.
 */
public class MyApplication_ItemShop extends MyApplication_EnemyPictureBook
{
	/**
	 * Draws one frame back to front: background, header and description text, buy button, stock
	 * counter, carousel icons, sale timer, arrows, page dots, doors, cat, bars, and the experience
	 * and cat food counters. It also advances scaleXX for the pulsing add-food button, so each
	 * call changes state.
	 */
	void ItemShopDraw( aGraphics g )
	{
		g.drawScaledImage( img[ 7 ], 0, 0, getWidth(), 407, 0 );
		g.drawScaledImage( img[ 7 ], 0, 362, getWidth(), 238, 1 );
		g.drawImage( img[ 8 ], 0, 78, 1 );

		g.setColor( 255, 255, 255 );
		// Slot m_iTextCount[0] holds the header text, which init and update rewrite whenever the
		// focused item changes.
		g.drawString( text[ m_iTextCount[ 0 ] ], 146, 82, 1 );

		for( int i = 0; i < 3; i++ )
		{
			// A description row equal to the full-width ＠ marker is left blank, so items can use
			// fewer than three rows; rows are 36 pixels apart.
			if( !aString.isEqual( m_sItemExplanation[ m_iItemShopSelect[ 2 ] ][ i ], "＠" ) )
				g.drawString( text[ m_iTextCount[ 1 ] + i ], getWidth() / 2 + 20, 470 + i * 36 - 5, 1 );
		}

		// The buy button is offered only below a cap: stock under 9000 for indices below
		// m_iBreakUp[0], experience under 90000000 otherwise. ItemShopUpdate repeats this test
		// before it accepts a press, so both copies must change together.
		boolean isOpenGacha = false;
		if( m_iItemShopSelect[ 2 ] < m_iBreakUp[ 0 ] )
		{
			if( m_iItemValueSave[ m_iItemShopSelect[ 2 ] ] < 9000 )
				isOpenGacha = true;
		}
		else
		{
			if( m_iExperiencePointSave.get() < 90000000 )
				isOpenGacha = true;
		}

		// m_iButtonAnimation[m_iBAC[0]] grows the width and height, and half of it is taken off x
		// and y so the button grows about its centre; m_iBAC[0] is 0 when the button is at rest.
		if( isOpenGacha )
			g.drawScaledImage( img[ 7 ], 4 - m_iButtonAnimation[ m_iBAC[ 0 ] ] / 2, 367 - m_iButtonAnimation[ m_iBAC[ 0 ] ] / 2, 383 + m_iButtonAnimation[ m_iBAC[ 0 ] ], 85 + m_iButtonAnimation[ m_iBAC[ 0 ] ], 2 );

		if( isOpenGacha )
		{
			// Affordability uses the same price rule as update. With no price set, 500 food is
			// needed; otherwise money divided by (sale count + 1), e.g. 300 with sale count 1
			// needs 150. When the player cannot pay, the button gets a black overlay at alpha 127.
			if( m_iCatFoodIMoney[ m_iItemShopSelect[ 2 ] ] <= 0 )
			{
				if( m_iCatFoodSave.get() >= 500 )
					g.drawScaledImage( img[ 7 ], 43 - m_iButtonAnimation[ m_iBAC[ 0 ] ] / 2, 378 - m_iButtonAnimation[ m_iBAC[ 0 ] ] / 2, 292 + m_iButtonAnimation[ m_iBAC[ 0 ] ], 62 + m_iButtonAnimation[ m_iBAC[ 0 ] ], 3 );
				else
				{
					g.drawScaledImage( img[ 7 ], 43 - m_iButtonAnimation[ m_iBAC[ 0 ] ] / 2, 378 - m_iButtonAnimation[ m_iBAC[ 0 ] ] / 2, 292 + m_iButtonAnimation[ m_iBAC[ 0 ] ], 62 + m_iButtonAnimation[ m_iBAC[ 0 ] ], 3 );
					g.setImageColor( 0, 0, 0 );
					g.setImageAlpha( 127 );
					g.drawScaledImage( img2[ 3 ], 4 - m_iButtonAnimation[ m_iBAC[ 0 ] ] / 2, 367 - m_iButtonAnimation[ m_iBAC[ 0 ] ] / 2, 383 + m_iButtonAnimation[ m_iBAC[ 0 ] ], 85 + m_iButtonAnimation[ m_iBAC[ 0 ] ], 3 );
					g.setImageColor( 255, 255, 255 );
					g.setImageAlpha( 255 );
				}
			}
			else if( m_iCatFoodSave.get() >= m_iCatFoodIMoney[ m_iItemShopSelect[ 2 ] ] / (m_iItemTimeSaleNumber[ m_iItemShopSelect[ 2 ] ] * 1 + 1) )
				g.drawScaledImage( img[ 7 ], 43 - m_iButtonAnimation[ m_iBAC[ 0 ] ] / 2, 378 - m_iButtonAnimation[ m_iBAC[ 0 ] ] / 2, 292 + m_iButtonAnimation[ m_iBAC[ 0 ] ], 62 + m_iButtonAnimation[ m_iBAC[ 0 ] ], 3 );
			else
			{
				g.drawScaledImage( img[ 7 ], 43 - m_iButtonAnimation[ m_iBAC[ 0 ] ] / 2, 378 - m_iButtonAnimation[ m_iBAC[ 0 ] ] / 2, 292 + m_iButtonAnimation[ m_iBAC[ 0 ] ], 62 + m_iButtonAnimation[ m_iBAC[ 0 ] ], 3 );
				g.setImageColor( 0, 0, 0 );
				g.setImageAlpha( 127 );
				g.drawScaledImage( img2[ 3 ], 4 - m_iButtonAnimation[ m_iBAC[ 0 ] ] / 2, 367 - m_iButtonAnimation[ m_iBAC[ 0 ] ] / 2, 383 + m_iButtonAnimation[ m_iBAC[ 0 ] ], 85 + m_iButtonAnimation[ m_iBAC[ 0 ] ], 3 );
				g.setImageColor( 255, 255, 255 );
				g.setImageAlpha( 255 );
			}
		}

		// The stock counter is shown only for items below m_iBreakUp[0]; otherwise a black
		// rectangle covers that area.
		if( m_iItemShopSelect[ 2 ] < m_iBreakUp[ 0 ] )
		{
			g.drawImage( img[ 7 ], 552 + m_iRetina4inchX, 402, 7 );

			int originalValue = m_iItemValueSave[ m_iItemShopSelect[ 2 ] ];

			// A do-while draws at least one digit, so a stock of 0 still shows "0". Digits go
			// right to left, 29 pixels apart: 123 puts 3 at 916, 2 at 887 and 1 at 858.
			int i = 0;
			do
			{
				g.drawScaledImage( img[ 5 ], m_iRetina4inchX + ( 916 - i * 29 ), 404, 30, 42, originalValue % 10 );

				originalValue /= 10;
				++i;
			}
			while( originalValue > 0 );
		}
		else
		{
			g.setColor( 0, 0, 0 );
			g.fillRect( 400, 395, getWidth(), 60 );
		}

		if( isOpenGacha )
		{
			// The overlay switches between frames 4 and 5 every two frames of m_iCount[3], giving
			// a blink.
			if( m_iCount[ 3 ] % 4 == 0 || m_iCount[ 3 ] % 4 == 1 )
				g.drawScaledImage( img2[ 3 ], 4, 367, 383, 85, 4 );
			else
				g.drawScaledImage( img2[ 3 ], 4, 367, 383, 85, 5 );
		}

		// Slot i runs from 1 to the sum of the three page values, but only slots from two before
		// to three after the focused slot m_iItemShopSelect[0] are drawn. Each slot sits on its
		// grid place m_iIntervalX * i + m_iX[0], shifted by add so that the gaps follow the icons'
		// current sizes.
		for( int i = 1; i < m_iPageValue[ 0 ] + 1 + m_iPageValue[ 1 ] + m_iPageValue[ 2 ]; ++i )
		{
			float add;

			// Only the focused slot takes m_iChangeOverTime into m_iTmp[0]. Every other slot uses
			// m_iChangeOver[0], so the horizontal squeeze applies to the focused icon alone.
			if( m_iItemShopSelect[ 0 ] == i )
			{
				m_iTmp[ 0 ] = m_iChangeOverTime;
				m_iTmp[ 1 ] = m_iBAC[ 2 ];
				// The focused icon moves left by however much narrower it is than the full 328; at
				// width 304, add is -24.
				add = -(328 - m_iSelectIcon[ i ][ 0 ]);
			}
			else if( m_iItemShopSelect[ 0 ] + 1 == i )
			{
				m_iTmp[ 0 ] = 0;
				m_iTmp[ 1 ] = 0;
				add = 328 - m_iSelectIcon[ i ][ 0 ];
			}
			else if( m_iItemShopSelect[ 0 ] + 2 == i )
			{
				m_iTmp[ 0 ] = 0;
				m_iTmp[ 1 ] = 0;
				// Slots further to the right also add half of each nearer neighbour's shrink, so
				// they spread out as the neighbours shrink.
				add = 328 - m_iSelectIcon[ i ][ 0 ] + (328 - m_iSelectIcon[ i - 1 ][ 0 ]) / 2.0f;
			}
			else if( m_iItemShopSelect[ 0 ] + 3 == i )
			{
				m_iTmp[ 0 ] = 0;
				m_iTmp[ 1 ] = 0;
				add = 328 - m_iSelectIcon[ i ][ 0 ] + (328 - m_iSelectIcon[ i - 1 ][ 0 ]) / 2.0f + (328 - m_iSelectIcon[ i - 2 ][ 0 ]) / 2.0f;
			}
			else if( m_iItemShopSelect[ 0 ] - 1 == i )
			{
				m_iTmp[ 0 ] = 0;
				m_iTmp[ 1 ] = 0;
				add = -(328 - m_iSelectIcon[ i ][ 0 ] + (328 - m_iSelectIcon[ i + 1 ][ 0 ]) / 2.0f);
			}
			else if( m_iItemShopSelect[ 0 ] - 2 == i )
			{
				m_iTmp[ 0 ] = 0;
				m_iTmp[ 1 ] = 0;
				add = -(328 - m_iSelectIcon[ i ][ 0 ] + (328 - m_iSelectIcon[ i + 1 ][ 0 ]) / 2.0f);
			}
			else
				continue;

			// The first m_iPageValue[0] slots carry no item. An icon frame is drawn only when i -
			// m_iPageValue[0] is an item index from 0 to m_iPageValue[1].
			if( ( i - m_iPageValue[ 0 ] ) > -1 && ( i - m_iPageValue[ 0 ] ) < m_iPageValue[ 1 ] + 1 )
				g.drawScaledImagef( img[ 8 ], getWidth() / 2.0f - m_iSelectIcon[ i ][ 0 ] / 2.0f + m_iIntervalX * i + m_iX[ 0 ] + add + m_iChangeOver[ m_iTmp[ 0 ] ] * 328 / 100.0f / 2.0f, 347 - m_iSelectIcon[ i ][ 1 ], m_iSelectIcon[ i ][ 0 ] - m_iChangeOver[ m_iTmp[ 0 ] ] * 328 / 100.0f, m_iSelectIcon[ i ][ 1 ], 0 );
			if( ( i - m_iPageValue[ 0 ] ) >= 0 && ( i - m_iPageValue[ 0 ] ) <= m_iPageValue[ 1 ] )
			{
				g.setColor( 255, 255, 255 );
				// Every inner sprite is scaled by the icon's current size over the full focused
				// size (width/328, height/263), so labels, pictures and prices shrink with the
				// icon. Item names live in text slots numbered by item index, and the item picture
				// is frame i - m_iPageValue[0] of img[11].
				int thisW = text[ i - m_iPageValue[ 0 ] ].getWidth();
				g.drawScaledImagef( text[ i - m_iPageValue[ 0 ] ], getWidth() / 2.0f - m_iSelectIcon[ i ][ 0 ] / 2.0f + m_iIntervalX * i + m_iX[ 0 ] + add + 328.0f * ( m_iSelectIcon[ i ][ 0 ] * 10000.0f / 328.0f ) / 10000.0f / 2.0f - thisW * ( m_iSelectIcon[ i ][ 0 ] * 10000.0f / 328.0f ) / 10000.0f / 2.0f, 347.0f - 254.0f * ( m_iSelectIcon[ i ][ 1 ] * 10000.0f / 263.0f ) / 10000.0f, thisW * ( m_iSelectIcon[ i ][ 0 ] * 10000.0f / 328.0f ) / 10000.0f, 30.0f * ( m_iSelectIcon[ i ][ 1 ] * 10000.0f / 263.0f ) / 10000.0f );
				g.drawScaledImagef( img[ 11 ], getWidth() / 2.0f - m_iSelectIcon[ i ][ 0 ] / 2.0f + m_iIntervalX * i + m_iX[ 0 ] + add + 310.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f * m_iChangeOver[ m_iTmp[ 0 ] ] / 100.0f / 2.0f, 347.0f - 219.0f * ( m_iSelectIcon[ i ][ 1 ] * 100.0f / 263.0f ) / 100.0f, 310.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f - 310.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f * m_iChangeOver[ m_iTmp[ 0 ] ] / 100.0f, 112.0f * ( m_iSelectIcon[ i ][ 1 ] * 100.0f / 263.0f ) / 100.0f, i - m_iPageValue[ 0 ] );
				g.drawScaledImagef( img[ 8 ], getWidth() / 2.0f - m_iSelectIcon[ i ][ 0 ] / 2.0f + m_iIntervalX * i + m_iX[ 0 ] + add + 107.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f + 57.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f / 100.0f ) * m_iChangeOver[ m_iTmp[ 0 ] ] / 100.0f, 347.0f - 88.0f * ( m_iSelectIcon[ i ][ 1 ] * 10000.0f / 263.0f ) / 10000.0f, 213.0f * ( m_iSelectIcon[ i ][ 0 ] * 10000.0f / 328.0f ) / 10000.0f - 213.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f * m_iChangeOver[ m_iTmp[ 0 ] ] / 100.0f, 45.0f * ( m_iSelectIcon[ i ][ 1 ] * 10000.0f / 263.0f ) / 10000.0f, 28 );

				if( 0 >= 5 )
				{
					g.drawScaledImagef( img[ 0 ], getWidth() / 2.0f - m_iSelectIcon[ i ][ 0 ] / 2.0f + m_iIntervalX * i + m_iX[ 0 ] + add - 0 * ( 29.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f ) + 243.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f + ( -81.0f + 0 * ( 29.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f ) ) * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f * m_iChangeOver[ m_iTmp[ 0 ] ] / 100.0f, 347.0f - 86.0f * ( m_iSelectIcon[ i ][ 1 ] * 100.0f / 263.0f ) / 100.0f, 55.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f - 62.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f * m_iChangeOver[ m_iTmp[ 0 ] ] / 100.0f, 42.0f * ( m_iSelectIcon[ i ][ 1 ] * 100.0f / 263.0f ) / 100.0f, 21 );
					g.drawScaledImagef( img[ 5 ], getWidth() / 2.0f - m_iSelectIcon[ i ][ 0 ] / 2.0f + m_iIntervalX * i + m_iX[ 0 ] + add - 0 * ( 29.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f ) + 194.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f + ( -30.0f + 0 * ( 29.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f ) ) * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f * m_iChangeOver[ m_iTmp[ 0 ] ] / 100.0f, 347.0f - 75.0f * ( m_iSelectIcon[ i ][ 1 ] * 100.0f / 263.0f ) / 100.0f, 47.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f - 47.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f * m_iChangeOver[ m_iTmp[ 0 ] ] / 100.0f, 28.0f * ( m_iSelectIcon[ i ][ 1 ] * 100.0f / 263.0f ) / 100.0f, 15 );
				}
				else
				{
					g.drawScaledImagef( img[ 0 ], getWidth() / 2.0f - m_iSelectIcon[ i ][ 0 ] / 2.0f + m_iIntervalX * i + m_iX[ 0 ] + add - 0 * ( 29.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f ) + 127.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f + ( 37.0f + 0 * ( 29.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f ) ) * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f * m_iChangeOver[ m_iTmp[ 0 ] ] / 100.0f, 347.0f - 86.0f * ( m_iSelectIcon[ i ][ 1 ] * 100.0f / 263.0f ) / 100.0f, 55.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f - 62.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f * m_iChangeOver[ m_iTmp[ 0 ] ] / 100.0f, 42.0f * ( m_iSelectIcon[ i ][ 1 ] * 100.0f / 263.0f ) / 100.0f, 21 );
					g.drawScaledImagef( img[ 5 ], getWidth() / 2.0f - m_iSelectIcon[ i ][ 0 ] / 2.0f + m_iIntervalX * i + m_iX[ 0 ] + add - 0 * ( 29.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f ) + 78.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f + ( 86.0f + 0 * ( 29.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f ) ) * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f * m_iChangeOver[ m_iTmp[ 0 ] ] / 100.0f, 347.0f - 75.0f * ( m_iSelectIcon[ i ][ 1 ] * 100.0f / 263.0f ) / 100.0f, 47.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f - 47.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f * m_iChangeOver[ m_iTmp[ 0 ] ] / 100.0f, 28.0f * ( m_iSelectIcon[ i ][ 1 ] * 100.0f / 263.0f ) / 100.0f, 15 );
				}

				// 价格
				int originalValue;
				// Uses the same price rule as the buy button: 0 or a negative value shows 500, and
				// a sale count of 1 halves the price.
				if( m_iCatFoodIMoney[ i - m_iPageValue[ 0 ] ] <= 0 )
					originalValue = 500;
				else
					originalValue = m_iCatFoodIMoney[ i - m_iPageValue[ 0 ] ] / (m_iItemTimeSaleNumber[ i - m_iPageValue[ 0 ] ] * 1 + 1);

				int j = 0;
				// Price digits go right to left, like the stock counter, with a 29-pixel step
				// scaled by the icon width.
				do
				{
					g.drawScaledImagef( img[ 5 ], getWidth() / 2.0f - m_iSelectIcon[ i ][ 0 ] / 2.0f + m_iIntervalX * i + m_iX[ 0 ] + add - j * ( 29.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f ) + 281.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f + ( -117.0f + j * ( 29.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f ) ) * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f * m_iChangeOver[ m_iTmp[ 0 ] ] / 100.0f, 347.0f - 86.0f * ( m_iSelectIcon[ i ][ 1 ] * 100.0f / 263.0f ) / 100.0f, 30.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f - 30.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f * m_iChangeOver[ m_iTmp[ 0 ] ] / 100.0f, 42.0f * ( m_iSelectIcon[ i ][ 1 ] * 100.0f / 263.0f ) / 100.0f, originalValue % 10 );

					originalValue /= 10;
					++j;
				}
				while( originalValue > 0 );
			}

			g.setColor( 0, 0, 0 );
			// Shade alpha is 0 for a full-size icon and grows as it shrinks. For width 229:
			// 229*100/328 = 69, 69*255/100 = 175, (255-175)*2 = 160.
			g.setAlpha( (255 - m_iSelectIcon[ i ][ 0 ] * 100 / 328 * 255 / 100 ) * 2 );
			g.fillRect( (int) ( getWidth() / 2 - m_iSelectIcon[ i ][ 0 ] / 2 + m_iIntervalX * i + m_iX[ 0 ] + add + m_iChangeOver[ m_iTmp[ 0 ] ] * 328 / 100 / 2 ), 347 - m_iSelectIcon[ i ][ 1 ], m_iSelectIcon[ i ][ 0 ] - m_iChangeOver[ m_iTmp[ 0 ] ] * 328 / 100, m_iSelectIcon[ i ][ 1 ] );
			if( ( i - m_iPageValue[ 0 ] ) >= 0 )
			{
				// A white flash covers items flagged in m_iWhiteNumber. Its alpha m_iCount[5]
				// drops by 10 per update, and the flags are cleared once it reaches 0.
				if( m_iWhiteNumber[ i - m_iPageValue[ 0 ] ] == 1 )
				{
					g.setColor( 255, 255, 255 );
					g.setAlpha( m_iCount[ 5 ] );
					g.fillRect( (int) ( getWidth() / 2 - m_iSelectIcon[ i ][ 0 ] / 2 + m_iIntervalX * i + m_iX[ 0 ] + add ), 347 - m_iSelectIcon[ i ][ 1 ], m_iSelectIcon[ i ][ 0 ], m_iSelectIcon[ i ][ 1 ] );
				}
			}

			if( ( i - m_iPageValue[ 0 ] ) > -1 )
			{
				if( m_iItemTimeSaleNumber[ i - m_iPageValue[ 0 ] ] >= 1 )
				{
					// The sale badge tint is the inverse of the shade, clamped to 0..255: 255 at
					// width 328, and 255 - 160 = 95 at width 229.
					int tmp = 255 - ( 255 - m_iSelectIcon[ i ][ 0 ] * 100 / 328 * 255 / 100 ) * 2;
					if( tmp >= 255 )
						tmp = 255;
					else if( tmp <= 0 )
						tmp = 0;
					g.setImageColor( tmp, tmp, tmp );
					g.drawScaledImagef( img[ 3 ], getWidth() / 2.0f - m_iSelectIcon[ i ][ 0 ] / 2.0f + m_iIntervalX * i + m_iX[ 0 ] + add + 163.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f + 1.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f / 100.0f ) * m_iChangeOver[ m_iTmp[ 0 ] ] / 100.0f, 347.0f - 43.0f * ( m_iSelectIcon[ i ][ 1 ] * 100.0f / 263.0f ) / 100.0f, 182.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f - 211.0f * ( m_iSelectIcon[ i ][ 0 ] * 100.0f / 328.0f ) / 100.0f * m_iChangeOver[ m_iTmp[ 0 ] ] / 100.0f, 61.0f * ( m_iSelectIcon[ i ][ 1 ] * 100.0f / 263.0f ) / 100.0f, 14 );
				}
				// The tint is reset after each slot so later sprites are drawn untinted.
				g.setImageColor( 255, 255, 255 );
				g.setImageAlpha( 255 );
			}
		}

		// 特卖剩余时间（时、分）
		if( m_iItemTimeSaleFlag >= 2 )
		{
			g.drawScaledImage( img[ 3 ], m_iRetina4inchX + 774, 60, 181, 46, 15 );
			// The /60 divisions treat the value as seconds. The upper clamp, 359940 = 99*3600 +
			// 59*60, caps the display at 99 hours 59 minutes. Anything under a minute is raised to
			// 60 so the display never reads zero.
			int tmp = m_iItemTimeSaleSessionTime;
			if( tmp >= 359940 )
				tmp = 359940;
			if( tmp <= 59 )
				tmp = 60;

			if( _Ja_And_En_ == 0 )
			{
				// Four digits: hour tens, hour units, minute tens (mod 6) and minute units. Their
				// x positions depend on _Ja_And_En_ being 0 or 1; any other value draws no digits.
				g.drawImage( img2[ 4 ], m_iRetina4inchX + 774 + 60, 74, tmp / 60 / 60 / 10 % 10 + 57 );
				g.drawImage( img2[ 4 ], m_iRetina4inchX + 774 + 74, 74, tmp / 60 / 60 % 10 + 57 );
				g.drawImage( img2[ 4 ], m_iRetina4inchX + 774 + 125, 74, tmp / 60 / 10 % 6 + 57 );
				g.drawImage( img2[ 4 ], m_iRetina4inchX + 774 + 139, 74, tmp / 60 % 10 + 57 );
			}
			else if( _Ja_And_En_ == 1 )
			{
				g.drawImage( img2[ 4 ], m_iRetina4inchX + 774 + 101, 74, tmp / 60 / 60 / 10 % 10 + 57 );
				g.drawImage( img2[ 4 ], m_iRetina4inchX + 774 + 115, 74, tmp / 60 / 60 % 10 + 57 );
				g.drawImage( img2[ 4 ], m_iRetina4inchX + 774 + 140, 74, tmp / 60 / 10 % 6 + 57 );
				g.drawImage( img2[ 4 ], m_iRetina4inchX + 774 + 154, 74, tmp / 60 % 10 + 57 );
			}
		}

		// The half-transparent arrows bob up to 10 pixels through aMath.sin of m_iCount[4]. The
		// left arrow appears only past the first item, the right one only before index
		// m_iPageValue[1] + m_iPageValue[2].
		g.setImageAlpha( 127 );
		if( m_iItemShopSelect[ 2 ] > 1 - m_iPageValue[ 0 ] )
			g.drawImage( img[ 10 ], (int) (49 + 10 * aMath.sin( m_iCount[ 4 ] * 30 )), 118 + 53, 0 );
		if( m_iItemShopSelect[ 2 ] < m_iPageValue[ 1 ] + m_iPageValue[ 2 ] )
		{
			// Flip mode 1 mirrors the same arrow sprite for the right side; it is set back to 0
			// after both arrows.
			g.setFlipMode( 1 );
			g.drawImage( img[ 10 ], (int) (849 - 10 * aMath.sin( m_iCount[ 4 ] * 30 )) + m_iRetina4inchX, 118 + 53, 0 );
		}
		g.setImageAlpha( 255 );
		g.setFlipMode( 0 );

		// Draws m_iPageValue[1] + 1 dots 20 pixels apart and centred; with 5, the offsets are -50,
		// -30, ... 50. The loop ends through the break when n drops below 0. The focused dot is
		// white and opaque, the others black at alpha 200.
		if( m_iItemShopSelect[ 2 ] >= 0 && m_iItemShopSelect[ 2 ] <= m_iPageValue[ 1 ] )
		{
			int tmp2x = -m_iPageValue[ 1 ];
			int n = m_iPageValue[ 1 ];
			for( int i = 0; i >= 0; ++i )
			{
				if( m_iItemShopSelect[ 2 ] == i )
				{
					g.setImageColor( 255, 255, 255 );
					g.setImageAlpha( 255 );
				}
				else
				{
					g.setImageColor( 0, 0, 0 );
					g.setImageAlpha( 200 );
				}
				g.drawImage( img[ 6 ], getWidth() / 2 - 6 + tmp2x * 10, 60, 0 );
				tmp2x += 2;
				--n;

				if( n < 0 )
					break;
			}
		}
		// The tint is reset because the last dot may have left black at alpha 200.
		g.setImageColor( 255, 255, 255 );
		g.setImageAlpha( 255 );

		// The two door halves meet in the middle when m_iDoorX is 0 and are fully apart at
		// getWidth(); update moves m_iDoorX through the m_iDoor1 table.
		g.drawScaledImage( img2[ 0 ], getWidth() / 2 - 572 - m_iDoorX, 0, 572, 637, 0 );
		g.drawScaledImage( img2[ 0 ], getWidth() / 2 + m_iDoorX, 0, 572, 637, 1 );

		int catX = 0;
		// The cat's vertical offset comes from m_iCatAnimation1 or m_iCatAnimation2 indexed by
		// m_iCount[0]. Update counts that down to 0, and init starts it at the last index only
		// when m_iItemShopFlag is 0.
		if( m_iCatFlag[ 0 ] == 0 )
			catX = m_iCatAnimation1[ m_iCount[ 0 ] ];
		else if( m_iCatFlag[ 0 ] == 1 )
			catX = m_iCatAnimation2[ m_iCount[ 0 ] ];
		else if( m_iCatFlag[ 0 ] == 2 )
			catX = 0;
		g.drawScaledImage( img[ 1 ], 659 + m_iRetina4inchX, catX, 355, 355, 0 );
		// Frame 2 is laid over the cat on counts 1, 2, 4 and 5 of m_iCount[1].
		if( m_iCount[ 1 ] == 1 || m_iCount[ 1 ] == 2 || m_iCount[ 1 ] == 4 || m_iCount[ 1 ] == 5 )
			g.drawScaledImage( img[ 1 ], 659 + m_iRetina4inchX, catX, 355, 191, 2 );

		g.drawScaledImage( img[ 2 ], 0, -42, getWidth(), 44, 10 );
		g.drawScaledImage( img[ 2 ], 0, 682 - 44, getWidth(), 44, 10 );
		g.drawScaledImage( img[ 2 ], 0, 0, getWidth(), 55, 0 );
		g.setFlipMode( 2 );
		g.drawScaledImage( img[ 2 ], 0, 585, getWidth(), 55, 0 );
		g.setFlipMode( 0 );
		// A title slides left as its m_iMenuNameX grows and is hidden at 297 or more. Title 0
		// picks its sprite by m_iItemShopFlag, and by m_iGatyaType for flag 6; title 1 always uses
		// sprite 8.
		if( m_iMenuNameX[ 0 ] < 297 )
		{
			if( m_iItemShopFlag == 0 )
				g.drawImage( img[ 2 ], 8 - m_iMenuNameX[ 0 ],  3, 1 );
			else if( m_iItemShopFlag == 1 )
				g.drawImage( img[ 2 ], 8 - m_iMenuNameX[ 0 ],  3, 6 );
			else if( m_iItemShopFlag == 2 )
				g.drawImage( img[ 2 ], 8 - m_iMenuNameX[ 0 ],  3, 2 );
			else if( m_iItemShopFlag == 3 )
				g.drawImage( img[ 2 ], 8 - m_iMenuNameX[ 0 ],  3, 3 );
			else if( m_iItemShopFlag == 4 )
				g.drawImage( img[ 2 ], 8 - m_iMenuNameX[ 0 ],  3, 4 );
			else if( m_iItemShopFlag == 5 )
				g.drawImage( img[ 2 ], 8 - m_iMenuNameX[ 0 ],  3, 5 );
			else if( m_iItemShopFlag == 6 )
			{
				if( m_iGatyaType == 0 )
					g.drawImage( img2[ 5 ], 8 - m_iMenuNameX[ 0 ],  3, 1 );
				else if( m_iGatyaType == 1 )
					g.drawImage( img2[ 5 ], 8 - m_iMenuNameX[ 0 ],  3, 0 );
			}
		}
		if( m_iMenuNameX[ 1 ] < 297 )
			g.drawImage( img[ 2 ], 8 - m_iMenuNameX[ 1 ],  3, 8 );

		// The back button uses press animation m_iBAC[5]; its inner icon sits 4 and 17 pixels
		// inside and grows with the button.
		g.drawScaledImage( img[ 0 ], m_iPushButton[ 5 ][ 0 ] - m_iButtonAnimation[ m_iBAC[ 5 ] ] / 2,  m_iPushButton[ 5 ][ 1 ] - m_iButtonAnimation[ m_iBAC[ 5 ] ] / 2, m_iPushButton[ 5 ][ 2 ] + m_iButtonAnimation[ m_iBAC[ 5 ] ], m_iPushButton[ 5 ][ 3 ] + m_iButtonAnimation[ m_iBAC[ 5 ] ], 9 );
		g.drawScaledImage( img[ 0 ], m_iPushButton[ 5 ][ 0 ] + 4 - m_iButtonAnimation[ m_iBAC[ 5 ] ] / 2,  m_iPushButton[ 5 ][ 1 ] + 17 - m_iButtonAnimation[ m_iBAC[ 5 ] ] / 2, 84 + m_iButtonAnimation[ m_iBAC[ 5 ] ], 60 + m_iButtonAnimation[ m_iBAC[ 5 ] ], 3 );

		// The pressed highlight of the back button switches between frames 12 and 13 every two
		// frames. It shows only with no transition or fade running, while update holds
		// m_bFlag[10], and not during the m_bFlag[13] exit.
		if( !m_bFlag[ 0 ] && !m_bFlag[ 1 ] && !m_bFlag[ 2 ] && !m_bFadeFlag )
		{
			if( m_bFlag[ 10 ] && !m_bFlag[ 13 ] )
				g.drawScaledImage( img[ 0 ], 3, 540, 96, 96, 12 + ( m_iCount[ 3 ] % 4 / 2 ) );
		}

		g.drawImage( img[ 5 ], m_iRetina4inchX + 670, 0, 11 );
		g.drawImage( img[ 5 ], m_iRetina4inchX + 570 + 50,  17, 10 );

		// Experience digits go right to left from x 924 with the same do-while, so 0 still shows
		// one digit.
		int catImage = m_iExperiencePointSave.get();
		int i = 0;
		do
		{
			g.drawImage( img[ 5 ], 924 - i * 29 + m_iRetina4inchX,  6, catImage % 10 );

			catImage /= 10;
			++i;
		}
		while( catImage > 0 );

		g.drawScaledImage( img[ 0 ], 633 - m_iButtonAnimation[ m_iBAC[ 15 ] ] / 2 + m_iRetina4inchX + 50,  8 - m_iButtonAnimation[ m_iBAC[ 15 ] ] / 2 - 5, 44 + m_iButtonAnimation[ m_iBAC[ 15 ] ], 45 + m_iButtonAnimation[ m_iBAC[ 15 ] ], 23 );

		g.setFlipMode( 2 );
		g.drawImage( img[ 5 ], m_iRetina4inchX + 670, 585, 11 );
		g.setFlipMode( 0 );

		// The add-food button pulses only when m_iCatFoodFlagSave is at least 1. scaleXX moves by
		// _step (±0.02) per draw and turns back above 1.2 and below 0.9. cw and ch are the extra
		// size, and half of each is taken off x and y to keep the button centred: at scale 1.1, cw
		// = 60.5 - 55 = 5.5, so x shifts 2.75 left.
		if( m_iCatFoodFlagSave >= 1 )
		{
			float cw = 55 * scaleXX - 55;
			float ch = 42 * scaleXX - 42;
			float cw2 = ( 27 + m_iButtonAnimation[ m_iBAC[15] ] ) * scaleXX - ( 27 + m_iButtonAnimation[ m_iBAC[15] ] );
			float ch2 = ( 26 + m_iButtonAnimation[ m_iBAC[15] ] ) * scaleXX - ( 26 + m_iButtonAnimation[ m_iBAC[15] ] );
			if( scaleXX > 1.2 )
				_step = -0.02f;
			if( scaleXX < 0.9 )
				_step = 0.02f;

			g.drawScaledImage( img[ 0 ], (int)( 688 - m_iButtonAnimation[ m_iBAC[ 14 ] ] / 2 + m_iX[ 2 ] + m_iRetina4inchX - cw/2 ),  (int)( 593 - m_iButtonAnimation[ m_iBAC[ 14 ] ] / 2 - ch/2 ), (int)((55 + m_iButtonAnimation[ m_iBAC[ 14 ] ])*scaleXX), (int)((42 + m_iButtonAnimation[ m_iBAC[ 14 ] ])*scaleXX), 21 );
			scaleXX += _step;
			g.drawScaledImage( img[ 0 ], (int)( 733 - m_iButtonAnimation[ m_iBAC[ 14 ] ] / 2 + m_iX[ 2 ] + m_iRetina4inchX - cw2/2 + cw/2 ),  (int)( 610 - m_iButtonAnimation[ m_iBAC[ 14 ] ] / 2 - ch2/2 + ch/2 ), (int)((27 + m_iButtonAnimation[ m_iBAC[ 14 ] ])*scaleXX), (int)((26 + m_iButtonAnimation[ m_iBAC[ 14 ] ])*scaleXX), 18 );
		}
		else
			g.drawScaledImage( img[ 0 ], 688 - m_iButtonAnimation[ m_iBAC[ 14 ] ] / 2 + m_iRetina4inchX,  593 - m_iButtonAnimation[ m_iBAC[ 14 ] ] / 2, 55 + m_iButtonAnimation[ m_iBAC[ 14 ] ], 42 + m_iButtonAnimation[ m_iBAC[ 14 ] ], 21 );
		g.drawImage( img[ 0 ], 610 + m_iRetina4inchX,  607, 24 );

		// The cat food total is drawn right to left on the bottom bar, the same way as experience.
		catImage = m_iCatFoodSave.get();
		i = 0;
		do
		{
			g.drawImage( img[ 5 ], 924 - i * 29 + m_iRetina4inchX,  592, catImage % 10 );

			catImage /= 10;
			++i;
		}
		while( catImage > 0 );
	}

	@SuppressLint("WrongCall")
	boolean ItemShopUpdate()
	{
		ImagesRelease();

		// 滚动画面时移动图标位置
		m_iX[ 0 ] += m_iSpeed[ 0 ];
		// m_iX[1] moves opposite to m_iX[0] and is reset to m_iIntervalX * 100 whenever either end
		// is hit.
		m_iX[ 1 ] -= m_iSpeed[ 0 ];
		// Friction: each frame keeps 90% of the scroll speed, so a fling slows down before the
		// snapping below takes over.
		m_iSpeed[ 0 ] *= 0.9;
		// With an interval of 200 and page values summing to 6, m_iX[0] is held between -1280 and
		// -120, and hitting either bound stops the scroll.
		if( m_iX[ 0 ] >= ( ( m_iIntervalX / 2 ) - m_iIntervalX ) - 20 )
		{
			m_iX[ 0 ] = ( ( m_iIntervalX / 2 ) - m_iIntervalX ) - 20;
			m_iX[ 1 ] = m_iIntervalX * 100;
			m_iSpeed[ 0 ] = 0;
		}
		else if( m_iX[ 0 ] < -( m_iIntervalX * ( m_iPageValue[ 0 ] + m_iPageValue[ 1 ] + m_iPageValue[ 2 ] ) + m_iIntervalX / 2 - 20 ) )
		{
			m_iX[ 0 ] = -( m_iIntervalX * ( m_iPageValue[ 0 ] + m_iPageValue[ 1 ] + m_iPageValue[ 2 ] ) + m_iIntervalX / 2 - 20 );
			m_iSpeed[ 0 ] = 0;
			m_iX[ 1 ] = m_iIntervalX * 100;
		}

		if( isTouch() && !m_bFlag[ 0 ] && !m_bFlag[ 1 ] && !m_bFlag[ 13 ] && !m_bPageFlag[ 0 ] && !m_bPageFlag[ 1 ] && m_iBAC[ 1 ] == 0 && !m_bFadeFlag && m_iBAC[ 0 ] == 0 )
		{
			// Dead zone: moves of under 10 pixels per frame keep the speed at 0 until one larger
			// move sets m_bCorrection. From then on the speed follows the finger for the rest of
			// the touch, so a fling keeps the last frame's delta.
			if( ( getTouchX() - getTouchPreviousX() > -10 && getTouchX() - getTouchPreviousX() < 10 ) && !m_bCorrection )
				m_iSpeed[ 0 ] = 0;
			else
				m_bCorrection = true;
			if( m_bCorrection )
			{
				m_iSpeed[ 0 ] = getTouchX() - getTouchPreviousX();

				// m_bFlag[9] marks a drag in progress; it blocks button handling and the
				// back-button highlight below.
				if( m_iSpeed[ 0 ] != 0 && m_bFlag[ 9 ] != true )
				{
					m_bFlag[ 9 ] = true;
					m_iWarningTime = 0;
				}
			}
		}
		else
		{
			m_bCorrection = false;

			// After release, once the speed is under 8 either way, the carousel snaps by moving a
			// quarter of the remaining distance each frame toward the nearer multiple of
			// m_iIntervalX.
			if( ( m_iSpeed[ 0 ] >= 0 && m_iSpeed[ 0 ] < 8 ) || ( m_iSpeed[ 0 ] > -8 && m_iSpeed[ 0 ] <= 0 ) )
			{
				m_iSpeed[ 0 ] = 0;

				if( m_iX[ 0 ] % m_iIntervalX != 0 )
					if( -m_iX[ 0 ] % m_iIntervalX >= m_iIntervalX / 2 )
					{
						// Java % keeps the sign of the dividend. At m_iX[0] = -350: the remainder
						// is -150, 350 % 200 = 150 ≥ 100, the step is (-150+200+4)/4 = 13, and
						// -363 heads on toward -400. The +4 keeps the step from rounding to 0.
						m_iX[ 0 ] -= ( m_iX[ 0 ] % m_iIntervalX + m_iIntervalX + 4 ) / 4;

						if( ( ( m_iX[ 0 ] % m_iIntervalX + m_iIntervalX + 4 ) / 4 ) == 0 )
							m_iX[ 0 ] = ( m_iX[ 0 ] / m_iIntervalX - 1 ) * m_iIntervalX;
					}
					else
					{
						// At m_iX[0] = -250: the remainder is -50, 250 % 200 = 50 < 100, the step
						// is (-50-4)/4 = -13, and -237 heads on toward -200.
						m_iX[ 0 ] -= ( m_iX[ 0 ] % m_iIntervalX - 4 ) / 4;

						if( ( ( m_iX[ 0 ] % m_iIntervalX - 4 ) / 4 ) == 0 )
							m_iX[ 0 ] = m_iX[ 0 ] / m_iIntervalX * m_iIntervalX;
					}
			}
			// m_bFlag[9] stays set through the release frame and clears only afterwards, so
			// lifting the finger after a drag can't press a button.
			if( !isTouchUp() )
				m_bFlag[ 9 ] = false;
		}

		if( !m_bFlag[ 0 ] && !m_bFlag[ 1 ] && !m_bPageFlag[ 0 ] && !m_bPageFlag[ 1 ] && !m_bFadeFlag )
		{
			// While scrolling, a tick plays when the slot under the view changes. At rest on the
			// grid, m_bSndPushFlag[3] lets the tick play only once; init sets that flag true so
			// entering the shop is silent.
			if( m_iSpeed[ 0 ] < 0 )
			{
				if( m_iItemShopSelect[ 0 ] != -( m_iX[ 0 ] / m_iIntervalX ) )
					aSound.getInstance().play( 10 );

				m_bSndPushFlag[ 3 ] = false;
			}
			else if( m_iSpeed[ 0 ] > 0 )
			{
				if( m_iItemShopSelect[ 1 ] != ( m_iIntervalX * 100 + m_iX[ 0 ] ) / m_iIntervalX )
					aSound.getInstance().play( 10 );
				m_bSndPushFlag[ 3 ] = false;
			}
			else
			{
				if( m_iX[ 0 ] % m_iIntervalX == 0 && m_iSpeed[ 0 ] == 0 && m_bSndPushFlag[ 3 ] == false )
				{
					aSound.getInstance().play( 10 );
					m_bSndPushFlag[ 3 ] = true;
				}
			}
		}

		// Division truncates toward zero, so -250 and -350 both give slot 1. The *100 offset in
		// m_iItemShopSelect[1] keeps its dividend positive: (20000 - 350)/200 = 98.
		if( m_iItemShopSelect[ 0 ] != -( m_iX[ 0 ] / m_iIntervalX ) )
			m_iItemShopSelect[ 0 ] = -( m_iX[ 0 ] / m_iIntervalX );

		if( m_iItemShopSelect[ 1 ] != ( m_iIntervalX * 100 + m_iX[ 0 ] ) / m_iIntervalX )
			m_iItemShopSelect[ 1 ] =( m_iIntervalX * 100 + m_iX[ 0 ] ) / m_iIntervalX;

		// m_iItemShopSelect[2] rounds to the nearer slot and subtracts the leading slots: -350
		// gives 1 + 1 - 1 = 1, and -250 gives 1 - 1 = 0.
		if( -m_iX[ 0 ] % m_iIntervalX >= m_iIntervalX / 2 )
		{
			if( m_iItemShopSelect[ 0 ] + 1 - m_iPageValue[ 0 ] != m_iItemShopSelect[ 2 ] )
			{
				m_iItemShopSelect[ 2 ] = m_iItemShopSelect[ 0 ] + 1 - m_iPageValue[ 0 ];
				// Text is rebuilt only on a change of focus and only for a valid item index. The
				// header is m_sPageName[6] or [8] by m_iBreakUp[0], and the three description rows
				// come from m_sItemExplanation.
				if( m_iItemShopSelect[ 2 ] >= 0 && m_iItemShopSelect[ 2 ] <= m_iPageValue[ 1 ] )
				{
					if( m_iItemShopSelect[ 2 ] < m_iBreakUp[ 0 ] )
						text[ m_iTextCount[ 0 ] ].setText( m_sPageName[ 6 ], "FONT_SYSTEM_BOLD", 30, 1 );
					else
						text[ m_iTextCount[ 0 ] ].setText( m_sPageName[ 8 ], "FONT_SYSTEM_BOLD", 30, 1 );

					for( int i = m_iTextCount[ 1 ]; i < m_iTextCount[ 1 ] + 3; ++i )
						text[ i ].setText( m_sItemExplanation[ m_iItemShopSelect[ 2 ] ][ i - m_iTextCount[ 1 ] ], "FONT_SYSTEM_BOLD", 30, 1 );
				}
			}
		}
		else
		{
			if( m_iItemShopSelect[ 0 ] - m_iPageValue[ 0 ] != m_iItemShopSelect[ 2 ] )
			{
				m_iItemShopSelect[ 2 ] = m_iItemShopSelect[ 0 ] - m_iPageValue[ 0 ];
				if( m_iItemShopSelect[ 2 ] >= 0 && m_iItemShopSelect[ 2 ] <= m_iPageValue[ 1 ] )
				{
					if( m_iItemShopSelect[ 2 ] < m_iBreakUp[ 0 ] )
						text[ m_iTextCount[ 0 ] ].setText( m_sPageName[ 6 ], "FONT_SYSTEM_BOLD", 30, 1 );
					else
						text[ m_iTextCount[ 0 ] ].setText( m_sPageName[ 8 ], "FONT_SYSTEM_BOLD", 30, 1 );

					for( int i = m_iTextCount[ 1 ]; i < m_iTextCount[ 1 ] + 3; ++i )
						text[ i ].setText( m_sItemExplanation[ m_iItemShopSelect[ 2 ] ][ i - m_iTextCount[ 1 ] ], "FONT_SYSTEM_BOLD", 30, 1 );
				}
			}
		}

		// Buttons are ignored during transitions, fades, drags and the exit. The else-if chain
		// advances at most one running press animation per frame, and a new press is read only
		// when none is running.
		if( !m_bFlag[ 0 ] && !m_bFlag[ 1 ] && !m_bFadeFlag && !m_bFlag[ 9 ] && !m_bFlag[ 13 ] )
		{
			if(  m_iBAC[ 0 ] >= 1 )
			{
				++m_iBAC[ 0 ];
				// The action fires once the counter passes the last index of m_iButtonAnimation.
				// The counter goes back to 0 first, and onDraw() renders a frame before the popup
				// is raised.
				if( m_iBAC[ 0 ] > arraySize( m_iButtonAnimation ) - 1 )
				{
					m_iBAC[ 0 ] = 0;
					// Purchase outcome uses the draw's price rule: popup 2 when affordable,
					// otherwise popup 1, or popup 60000 with ShowState 1.
					if( m_iCatFoodIMoney[ m_iItemShopSelect[ 2 ] ] <= 0 )
					{
						if( m_iCatFoodSave.get() >= 500 )
						{
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 2;
						}
						else
						{
							onDraw();
							m_bPopUpFlag = true;
							if( isShowNotGold_stage && isShowIAP_telecom3 )
							{
								m_iPopUpType = 60000;// 猫粮置换必须要开关都要开
								ShowState = 1;
							}
							else
							{
								m_iPopUpType = 1;
							}
						}
					}
					else if( m_iCatFoodSave.get() >= m_iCatFoodIMoney[ m_iItemShopSelect[ 2 ] ] / (m_iItemTimeSaleNumber[ m_iItemShopSelect[ 2 ] ] * 1 + 1) )
					{
						onDraw();
						m_bPopUpFlag = true;
						m_iPopUpType = 2;
					}
					else
					{
						onDraw();
						m_bPopUpFlag = true;
						if( isShowNotGold_stage && isShowIAP_telecom3 )
						{
							m_iPopUpType = 60000;// 猫粮置换必须要开关都要开
							ShowState = 1;
						}
						else
						{
							m_iPopUpType = 1;
						}
					}
					return false;
				}
			}
			else if( m_iBAC[ 5 ] >= 1 )
			{
				++m_iBAC[ 5 ];
				if( m_iBAC[ 5 ] > arraySize( m_iButtonAnimation ) - 1 )
				{
					m_iBAC[ 5 ] = 0;
					// When the back animation finishes, m_iItemShopFlag 0 closes toward the title
					// through m_bFlag[1]; any higher value leaves through m_bFlag[13].
					if( m_iItemShopFlag == 0 )
						m_bFlag[ 1 ] = true;
					else if( m_iItemShopFlag >= 1 )
						m_bFlag[ 13 ] = true;
				}
			}
			else if( m_iBAC[ 14 ] >= 1 )   //点击增加猫粮按钮;
			{
				++m_iBAC[ 14 ];
				if(  m_iBAC[ 14 ] > arraySize( m_iButtonAnimation ) - 1 )
				{
					m_iBAC[ 14 ] = 0;

					// The first add-food press only starts the tutorial: it marks
					// m_iTutorialSave[8], clears the tutorial timers and lowers the BGM to 50. The
					// store opens on a later press.
					if( m_iTutorialSave[ 8 ] == 0 )
					{
						onDraw();
						m_iTutorialSave[ 8 ] = 1;
						m_bTutorialFlag = true;
						for( int j = 0; j < arraySize( m_iTutorialTime ); ++j )
							m_iTutorialTime[ j ] = 0;

						aSound.getInstance().setBGMVolume( 50 );
						return false;
					}

					// Above 900000 food a cap popup shows. Otherwise m_bNetworkFlag with
					// browser_tag 0 hands off to NetworkUpdate.
					if( m_iCatFoodSave.get() >= 900000 )
					{
						onDraw();
						m_bPopUpFlag = true;
						m_iPopUpType = 10000; // 达到猫粮最大值
					}
					else
					{
						onDraw();
						browser_tag = 0;         // 转至商城
						m_bNetworkFlag = true;
					}
					return false;
				}
			}
			else
			{
				// Uses the same cap test as ItemShopDraw, so a buy button that isn't drawn can't
				// be pressed either.
				boolean isOpenGacha = false;
				if( m_iItemShopSelect[ 2 ] < m_iBreakUp[ 0 ] )
				{
					if( m_iItemValueSave[ m_iItemShopSelect[ 2 ] ] < 9000 )
						isOpenGacha = true;
				}
				else
				{
					if( m_iExperiencePointSave.get() < 90000000 )
						isOpenGacha = true;
				}

				// The tap sound plays once on the first frame a touch is inside the button. The
				// guard flag resets when the touch leaves or ends, so each press ticks once.
				if( isOpenGacha && isTouch() && SquareCollision( m_iPushButton[ 0 ][ 0 ], m_iPushButton[ 0 ][ 1 ], m_iPushButton[ 0 ][ 2 ], m_iPushButton[ 0 ][ 3 ] ) )
				{
					if( !m_bSndPushFlag[ 0 ] )
					{
						aSound.getInstance().play( 10 );
						m_bSndPushFlag[ 0 ] = true;
					}
				}
				else
					m_bSndPushFlag[ 0 ] = false;

				if( isTouch() && SquareCollision( m_iPushButton[ 5 ][ 0 ], m_iPushButton[ 5 ][ 1 ], m_iPushButton[ 5 ][ 2 ], m_iPushButton[ 5 ][ 3 ] ) )
				{
					if( m_bSndPushFlag[ 5 ] == false )
					{
						aSound.getInstance().play( 10 );
						m_bSndPushFlag[ 5 ] = true;
					}
				}
				else
					m_bSndPushFlag[ 5 ] = false;

				// Releasing on the buy button plays 11 if affordable and 15 if not. Either way the
				// press animation starts, and the outcome is chosen when it ends.
				if( isOpenGacha && isTouchUp() && SquareCollision( m_iPushButton[ 0 ][ 0 ], m_iPushButton[ 0 ][ 1 ], m_iPushButton[ 0 ][ 2 ], m_iPushButton[ 0 ][ 3 ] ) )
				{
					if( m_iCatFoodIMoney[ m_iItemShopSelect[ 2 ] ] <= 0 )
					{
						if( m_iCatFoodSave.get() >= 500 )
							aSound.getInstance().play( 11 );
						else
							aSound.getInstance().play( 15 );
					}
					else if( m_iCatFoodSave.get() >= m_iCatFoodIMoney[ m_iItemShopSelect[ 2 ] ] / (m_iItemTimeSaleNumber[ m_iItemShopSelect[ 2 ] ] * 1 + 1) )
						aSound.getInstance().play( 11 );
					else
						aSound.getInstance().play( 15 );

					++m_iBAC[ 0 ];
				}
				else if( isTouchUp() && SquareCollision( m_iPushButton[ 5 ][ 0 ], m_iPushButton[ 5 ][ 1 ], m_iPushButton[ 5 ][ 2 ], m_iPushButton[ 5 ][ 3 ] ) )
				{
					aSound.getInstance().play( 11 );
					++m_iBAC[ 5 ];
				}
				else if( isBackKeyPressed() )
				{
					// The back key takes the same exit as the back button but at once, without the
					// press animation.
					if( m_iItemShopFlag == 0 )
						m_bFlag[ 1 ] = true;
					else if( m_iItemShopFlag >= 1 )
						m_bFlag[ 13 ] = true;
				}
				else if( isTouchUp() && SquareCollision( m_iPushButton[ 14 ][ 0 ], m_iPushButton[ 14 ][ 1 ], m_iPushButton[ 14 ][ 2 ], m_iPushButton[ 14 ][ 3 ] ) )
				{
					// Add-food responds only while m_iCatFoodFlagSave is at least 1, the same
					// condition that makes the button pulse.
					if( m_iCatFoodFlagSave >= 1 )
					{
						++m_iBAC[ 14 ];		//点击增加猫粮按钮;
						aSound.getInstance().play( 11 );
					}
				}

				if( isTouch() && SquareCollision( m_iPushButton[ 14 ][ 0 ], m_iPushButton[ 14 ][ 1 ], m_iPushButton[ 14 ][ 2 ], m_iPushButton[ 14 ][ 3 ] ) )
				{
					if( m_bSndPushFlag[ 14 ] == false )
					{
						m_bSndPushFlag[ 14 ] = true;
						aSound.getInstance().play( 10 );
					}
				}
				else
					m_bSndPushFlag[ 14 ] = false;

			}
		}

		// Opening: m_iMenuNameX[0] doubles plus one (1, 3, 7 ... 255, 511, clamped to 297) to push
		// title 0 out. After that, m_iMenuNameX[1] halves from 297 (148, 74 ... 1, 0) to bring
		// title 1 in. The doors follow m_iDoor1 forward to getWidth(), and m_bFlag[0] clears only
		// when the table is done and title 1 has arrived.
		if( m_bFlag[ 0 ] )
		{
			++m_iCount[ 2 ];
			m_iMenuNameX[ 0 ] = m_iMenuNameX[ 0 ] * 2 + 1;
			if( m_iMenuNameX[ 0 ] >= 297 )
			{
				m_iMenuNameX[ 0 ] = 297;
				m_iMenuNameX[ 1 ] = m_iMenuNameX[ 1 ] / 2;
				m_iCount[ 6 ] = m_iCount[ 6 ] / 2;
			}
			if( m_iCount[ 2 ] > arraySize( m_iDoor1 ) - 1 )
			{
				m_iCount[ 2 ] = arraySize( m_iDoor1 ) - 1;

				m_iDoorX = getWidth();

				if( m_iMenuNameX[ 1 ] <= 0 )
				{
					m_bFlag[ 0 ] = false;
					m_iCount[ 2 ] = 0;
				}
			}
			else
				m_iDoorX = m_iDoor1[ m_iCount[ 2 ] ];
		}
		else if( m_bFlag[ 1 ] )
		{
			// Closing runs the opening in reverse: title 1 goes out while m_iCount[6] doubles plus
			// one and is clamped to 126, then title 0 comes back. The doors run m_iDoor1 backwards
			// to 0.
			++m_iCount[ 2 ];
			m_iMenuNameX[ 1 ] = m_iMenuNameX[ 1 ] * 2 + 1;
			m_iCount[ 6 ] = m_iCount[ 6 ] * 2 + 1;
			if( m_iMenuNameX[ 1 ] >= 297 )
			{
				m_iMenuNameX[ 1 ] = 297;
				m_iCount[ 6 ] = 126;
				m_iMenuNameX[ 0 ] = m_iMenuNameX[ 0 ] / 2;
			}

			if( m_iCount[ 2 ] > arraySize( m_iDoor1 ) - 1 )
			{
				m_iCount[ 2 ] = arraySize( m_iDoor1 ) - 1;

				m_iDoorX = 0;

				if( m_iMenuNameX[ 0 ] <= 0 )
				{
					// m_iTitleinit -1 together with the new m_iTitleSelect (5 for flag 0, 9 for
					// flag 1) switches screens; other flag values end here without changing
					// m_iTitleSelect.
					onDraw();
					if( m_iItemShopFlag == 0 )
					{
						m_iTitleSelect = 5;
						m_iTitleinit = -1;
						m_iCount[ 2 ] = 0;
						m_bFlag[ 1 ] = false;
					}
					else if( m_iItemShopFlag == 1 )
					{
						m_iTitleSelect = 9;
						m_iTitleinit = -1;
						m_iCount[ 2 ] = 0;
						m_bFlag[ 1 ] = false;
					}
					return false;
				}
			}
			else
				m_iDoorX = m_iDoor1[ arraySize( m_iDoor1 ) - 1 - m_iCount[ 2 ] ];
		}

		if( m_bFlag[ 13 ] )
		{
			// The m_bFlag[13] exit only closes the doors, through the reversed table. The extra
			// frame at 0 (count > size) shows them shut before m_iTitleSelect is chosen by
			// m_iItemShopFlag 1 to 6.
			++m_iCount[ 2 ];

			if( m_iCount[ 2 ] > arraySize( m_iDoor1 ) - 1 )
				m_iDoorX = 0;
			else
				m_iDoorX = m_iDoor1[ arraySize( m_iDoor1 ) - 1 - m_iCount[ 2 ] ];

			if( m_iCount[ 2 ] > arraySize( m_iDoor1 ) )
			{
				m_iDoorX = 0;
				m_iCount[ 2 ] = 0;
				onDraw();
				if( m_iItemShopFlag == 1 )
					m_iTitleSelect = 9;
				else if( m_iItemShopFlag == 2 )
					m_iTitleSelect = 7;
				else if( m_iItemShopFlag == 3 )
					m_iTitleSelect = 3;
				else if( m_iItemShopFlag == 4 )
					m_iTitleSelect = 6;
				else if( m_iItemShopFlag == 5 )
					m_iTitleSelect = 8;
				else if( m_iItemShopFlag == 6 )
					m_iTitleSelect = 100001;
				m_iTitleinit = -1;
				m_bFlag[ 1 ] = false;
				return false;
			}
		}

		// Counts the cat animation index down and holds it at 0.
		--m_iCount[ 0 ];
		if( m_iCount[ 0 ] <= 0 )
			m_iCount[ 0 ] = 0;

		// Icon sizes: the focused icon falls from 328×263 and the next one grows from 229×184 as
		// the scroll passes between slots. At m_iX[0] = -250: (-50*100/200)*99/100 = -24 gives
		// widths 304 and 253, and -25*79/100 = -19 gives heights 244 and 203. Values are clamped
		// to 229..328 and 184..263.
		for( int i = 0; i < arraySize( m_iSelectIcon ); ++i )
			for( int j = 0; j < arraySize( m_iSelectIcon[ i ] ); ++j )
			{
				if( j == 0 )
				{
					if( i == m_iItemShopSelect[ 0 ] )
					{
						m_iSelectIcon[ i ][ j ] = 328 + m_iX[ 0 ] % m_iIntervalX * 100 / m_iIntervalX * 99 / 100;
						if( m_iX[ 0 ] > 0 )
							m_iSelectIcon[ i ][ j ] = 328 - m_iX[ 0 ] % m_iIntervalX * 100 / m_iIntervalX * 99 / 100;
					}
					else if( i == m_iItemShopSelect[ 0 ] + 1 )
						m_iSelectIcon[ i ][ j ] = 229 - m_iX[ 0 ] % m_iIntervalX * 100 / m_iIntervalX * 99 / 100;
					else
						m_iSelectIcon[ i ][ j ] = 229;

					if( m_iSelectIcon[ i ][ j ] >= 328 )
						m_iSelectIcon[ i ][ j ] = 328;
					else if( m_iSelectIcon[ i ][ j ] <= 229 )
						m_iSelectIcon[ i ][ j ] = 229;
				}
				else if( j == 1 )
				{
					if( i == m_iItemShopSelect[ 0 ] )
					{
						m_iSelectIcon[ i ][ j ] = 263 + m_iX[ 0 ] % m_iIntervalX * 100 / m_iIntervalX * 79 / 100;
						if( m_iX[ 0 ] > 0 )
							m_iSelectIcon[ i ][ j ] = 263 - m_iX[ 0 ] % m_iIntervalX * 100 / m_iIntervalX * 79 / 100;
					}
					else if( i == m_iItemShopSelect[ 0 ] + 1 )
						m_iSelectIcon[ i ][ j ] = 184 - m_iX[ 0 ] % m_iIntervalX * 100 / m_iIntervalX * 79 / 100;
					else
						m_iSelectIcon[ i ][ j ] = 184;

					if( m_iSelectIcon[ i ][ j ] >= 263 )
						m_iSelectIcon[ i ][ j ] = 263;
					else if( m_iSelectIcon[ i ][ j ] <= 184 )
						m_iSelectIcon[ i ][ j ] = 184;
				}
			}

		// Drives the button blink and the arrow bob in ItemShopDraw.
		++m_iCount[ 3 ];
		++m_iCount[ 4 ];

		// Fades the white flash by 10 a frame and clears every m_iWhiteNumber flag when it reaches
		// 0.
		m_iCount[ 5 ] -= 10;
		if( m_iCount[ 5 ] <= 0 )
		{
			m_iCount[ 5 ] = 0;
			for( int i = 0; i < arraySize( m_iWhiteNumber ); ++i )
				m_iWhiteNumber[ i ] = 0;
		}

		// Caches the focused item's price in m_iPrice with the draw's rule, only while the index
		// is valid.
		if( m_iItemShopSelect[ 2 ] >= 0 && m_iItemShopSelect[ 2 ] <= m_iPageValue[ 1 ] )
		{
			if( m_iCatFoodIMoney[ m_iItemShopSelect[ 2 ] ] <= 0 )
				m_iPrice = 500;
			else
				m_iPrice = m_iCatFoodIMoney[ m_iItemShopSelect[ 2 ] ] / (m_iItemTimeSaleNumber[ m_iItemShopSelect[ 2 ] ] * 1 + 1);
		}

		// m_bFlag[10] is held while the back button is touched or just released; it drops only
		// when m_iBAC[10] is 0 and no closing is under way.
		if( !m_bFlag[ 0 ] && !m_bFlag[ 1 ] && !m_bPageFlag[ 0 ] && !m_bPageFlag[ 1 ] && !m_bFadeFlag && !m_bFlag[ 9 ] )
		{
			if( ( isTouch() || isTouchUp() ) && SquareCollision( m_iPushButton[ 5 ][ 0 ], m_iPushButton[ 5 ][ 1 ], m_iPushButton[ 5 ][ 2 ], m_iPushButton[ 5 ][ 3 ] ) )
				m_bFlag[ 10 ] = true;
			else
			{
				if( m_iBAC[ 10 ] == 0 && !m_bFlag[ 1 ] )
					m_bFlag[ 10 ] = false;
			}
		}
		else
		{
			if( m_iBAC[ 10 ] == 0 && !m_bFlag[ 1 ] )
				m_bFlag[ 10 ] = false;
		}

		return true;
	}

	// The add-food buttons (m_bNetworkFlag, browser_tag 0) open the cat food store, as the cat
	// food window's button does; the onProcess of the next frame calls this. Other tags open
	// nothing here.
	void NetworkUpdate()
	{
		// The flag is cleared first, so one request comes from each press even when browser_tag is
		// not 0.
		m_bNetworkFlag = false;
		if( browser_tag != 0 )
			return;
		my_scene = 1;
		aUtilityBase.getInstance().setListener( new MyUtilityListener() );
		aPurchase.getInstance().requestProducts( MyCatFood.nekokan_product_id );
		aUtilityBase.getInstance().showIndicatorView();
	}

	/**
	 * Prepares the shop: logs the OPEN_ITEM_SHOP analytics event, resets the shared state, sets
	 * the layout and starting position, builds the text slots, loads the images and checks sales.
	 * Update and draw index arrays with these values, so this must run first.
	 */
	void ItemShopinit()
	{
		Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "OPEN_ITEM_SHOP");
		// The first visit moves m_iItemShopFlagSave from 1 to 2; other values are kept.
		if( m_iItemShopFlagSave == 1 )
			m_iItemShopFlagSave = 2;
		ImagesRelease();

		// Releases image slots 6 up to arraySize - 7 left over from the previous screen; the slots
		// used here are reloaded below.
		for( int i = 6; i < arraySize( img ) - 6; ++i )
			if( img[ i ].isCreated() )
				img[ i ].release();

		for( int i = 0; i < arraySize( m_bSndPushFlag ); ++i )
			m_bSndPushFlag[ i ] = false;
		// Starting with flag 3 set stops the rest tick from sounding on the first frame.
		m_bSndPushFlag[ 3 ] = true;

		for( int i = 0; i < arraySize( m_iPageValue ); ++i )
			m_iPageValue[ i ] = 0;

		for( int i = 0; i < arraySize( m_iPushButton ); ++i )
			for( int j = 0; j < arraySize( m_iPushButton[ i ] ); ++j )
				m_iPushButton[ i ][ j ] = -1 * 1000;

		for( int i = 0; i < arraySize( m_iBAC ); ++i )
			m_iBAC[ i ] = 0;

		for( int i = 0; i < arraySize( m_bFlag ); ++i )
			m_bFlag[ i ] = false;

		for( int i = 0; i < arraySize( m_iCount ); ++i )
			m_iCount[ i ] = 0;

		for( int i = 0; i < arraySize( m_iX ); ++i )
			m_iX[ i ] = 0;

		for( int i = 0; i < arraySize( m_iBAC ); ++i )
			m_iBAC[ i ] = 0;

		for( int i = 0; i < arraySize( m_iIBAC ); ++i )
			m_iIBAC[ i ] = 0;

		for( int i = 0; i < arraySize( m_iGBAC ); ++i )
			m_iGBAC[ i ] = 0;

		for( int i = 0; i < arraySize( m_iOBAC ); ++i )
			m_iOBAC[ i ] = 0;

		for( int i = 0; i < arraySize( m_iPBAC ); ++i )
			m_iPBAC[ i ] = 0;

		for( int i = 0; i < arraySize( m_iTBAC ); ++i )
			m_iTBAC[ i ] = 0;

		for( int i = 0; i < arraySize( m_iUBAC ); ++i )
			m_iUBAC[ i ] = 0;

		for( int i = 0; i < arraySize( m_iSpeed ); ++i )
			m_iSpeed[ i ] = 0;

		for( int i = 0; i < arraySize( m_iCatFlag ); ++i )
			m_iCatFlag[ i ] = 0;

		for( int i = 0; i < arraySize( m_iItemShopItemValue ); ++i )
			m_iItemShopItemValue[ i ] = 0;

		// Every slot is 200 pixels apart, and all scroll, snap and size math divides by this.
		m_iIntervalX = 200;

		for( int i = 0; i < arraySize( m_iMenuNameX ); ++i )
			m_iMenuNameX[ i ] = 0;
		// Title 0 starts on screen and title 1 hidden at 297; the opening transition swaps them.
		m_iMenuNameX[ 1 ] = 297;

		if( m_iItemShopFlag == 0 )
			m_iCount[ 0 ] = arraySize( m_iCatAnimation1 ) - 1;

		for( int i = 0; i < arraySize( m_iBreakUp ); ++i )
			m_iBreakUp[ i ] = 0;
		// Starts the opening door and title transition handled by update.
		m_bFlag[ 0 ] = true;
		// One leading empty slot, then items 0 to 5, with no trailing page.
		m_iPageValue[ 0 ] = 1;
		m_iPageValue[ 2 ] = 0;
		m_iPageValue[ 1 ] = 5;

		if( m_iItemShopOrXP == 0 )
			m_iBreakUp[ 0 ] = 0;
		else
			m_iBreakUp[ 0 ] = 6;

		// With m_iItemShopOrXP 0 this gives m_iX[0] = -200, slot 1 and item 0. Otherwise it gives
		// -1400, slot 7 and item 6.
		m_iX[ 0 ] = -( m_iIntervalX * m_iPageValue[ 0 ] + m_iBreakUp[ 0 ] * m_iIntervalX );
		m_iItemShopSelect[ 0 ] = m_iPageValue[ 0 ] + m_iBreakUp[ 0 ];
		m_iItemShopSelect[ 2 ] = m_iBreakUp[ 0 ];

		m_iItemShopSelect[ 1 ] = m_iIntervalX * 100 + ( m_iX[ 0 ] / m_iIntervalX );
		// After positioning, m_iBreakUp[0] is 6 whatever the start, and the header and cap tests
		// use that value.
		m_iBreakUp[ 0 ] = 6;

		m_iPushButton[ 0 ][ 0 ] = 4;
		m_iPushButton[ 0 ][ 1 ] = 365;
		m_iPushButton[ 0 ][ 2 ] = 383;
		m_iPushButton[ 0 ][ 3 ] = 89;

		m_iPushButton[ 1 ][ 0 ] = getWidth() / 2 - 163 + 242 - 15;
		m_iPushButton[ 1 ][ 1 ] = 62;
		m_iPushButton[ 1 ][ 2 ] = 88;
		m_iPushButton[ 1 ][ 3 ] = 88;

		m_iPushButton[ 2 ][ 0 ] = getWidth() / 2 - 163 + 242 - 15;
		m_iPushButton[ 2 ][ 1 ] = 191;
		m_iPushButton[ 2 ][ 2 ] = 88;
		m_iPushButton[ 2 ][ 3 ] = 88;

		m_iPushButton[ 5 ][ 0 ] = 4;
		m_iPushButton[ 5 ][ 1 ] = 541;
		m_iPushButton[ 5 ][ 2 ] = 95;
		m_iPushButton[ 5 ][ 3 ] = 95;

		m_iPushButton[ 14 ][ 0 ] = 680 + m_iRetina4inchX;
		m_iPushButton[ 14 ][ 1 ] = 552;
		m_iPushButton[ 14 ][ 2 ] = 88;
		m_iPushButton[ 14 ][ 3 ] = 88;

		// Text slots are released and rebuilt: item names at their own indices, then the header,
		// then three description rows.
		for( int i = 0; i < arraySize( text ); ++i )
			if( text[ i ].isCreated() )
				text[ i ].release();

		for( int i = 0; i < arraySize( m_iTextCount ); ++i )
			m_iTextCount[ i ] = 0;

		for( int i = 0; i < arraySize( m_sItemName ); ++i )
		{
			text[ i ].setText( m_sItemName[ i ], "FONT_SYSTEM_BOLD", 30, 1 );
			// After the loop, m_iTextCount[0] equals the number of item names and so points at the
			// header slot just past them; m_iTextCount[1] follows it.
			m_iTextCount[ 0 ] = i + 1;
		}

		if( m_iItemShopSelect[ 2 ] < m_iBreakUp[ 0 ] )
			text[ m_iTextCount[ 0 ] ].setText( m_sPageName[ 6 ], "FONT_SYSTEM_BOLD", 30, 1 );
		else
			text[ m_iTextCount[ 0 ] ].setText( m_sPageName[ 8 ], "FONT_SYSTEM_BOLD", 30, 1 );

		m_iTextCount[ 1 ] = m_iTextCount[ 0 ] + 1;
		for( int i = m_iTextCount[ 1 ]; i < m_iTextCount[ 1 ] + 3; ++i )
			text[ i ].setText( m_sItemExplanation[ m_iItemShopSelect[ 2 ] ][ i - m_iTextCount[ 1 ] ], "FONT_SYSTEM_BOLD", 30, 1 );

		// Each image slot is released and reloaded from its localized png/imgcut pair so this
		// screen's sheets replace old content; img[11] is the item sheet drawn one frame per item.
		if( img[ 6 ].isCreated() )
			img[ 6 ].release();
		if( !img[ 6 ].isCreated() )
			img[ 6 ].load( aUtilityBase.localize( aString.format( "img%03d.png", 21 ) ), aUtilityBase.localize( aString.format( "img%03d.imgcut", 21 ) ) );

		if( img[ 7 ].isCreated() )
			img[ 7 ].release();
		if( !img[ 7 ].isCreated() )
			img[ 7 ].load( aUtilityBase.localize( aString.format( "img%03d.png", 37 ) ), aUtilityBase.localize( aString.format( "img%03d.imgcut", 37 ) ) );

		if( img[ 8 ].isCreated() )
			img[ 8 ].release();
		if( !img[ 8 ].isCreated() )
			img[ 8 ].load( aUtilityBase.localize( aString.format( "img%03d.png", 38 ) ), aUtilityBase.localize( aString.format( "img%03d.imgcut", 38 ) ) );

		if( img[ 10 ].isCreated() )
			img[ 10 ].release();
		if( !img[ 10 ].isCreated() )
			img[ 10 ].load( aUtilityBase.localize( aString.format( "img%03d.png", 25 ) ), aUtilityBase.localize( aString.format( "img%03d.imgcut", 25 ) ) );

		if( img[ 11 ].isCreated() )
			img[ 11 ].release();
		if( !img[ 11 ].isCreated() )
			img[ 11 ].load( aUtilityBase.localize( aString.format( "item%03d.png", 0 ) ), aUtilityBase.localize( aString.format( "item%03d.imgcut", 0 ) ) );

		for( int i = 0; i < arraySize( m_bPageFlag ); ++i )
			m_bPageFlag[ i ] = false;

		m_bCorrection = false;

		m_bTCFlag = false;
		m_bTFFlag = false;

		// After checkSale, view state 1 in m_iTCViewSave is moved to 2.
		checkSale();

		for( int i = 0; i < arraySize( m_iTCViewSave ); ++i )
			if( m_iTCViewSave[ i ] == 1 )
				m_iTCViewSave[ i ] = 2;
	}
}
