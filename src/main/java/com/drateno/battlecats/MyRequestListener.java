/*
 * Handles the reply to a present-claim HTTP request. On failure it hides the progress indicator
 * and shows a localized error alert. On success it splits the body into &-separated key=value
 * pairs and checks them. When the reply has result=ok and a present number from 0 to 62 that
 * SaveData has not yet flagged in present_use, one switch branch adds that present's reward to the
 * SaveData counters or unlocks a unit. The number is then flagged as used and the save data is
 * written. A non-null reply that fails any check only hides the indicator.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aHashtable;
import com.drateno.library.basic.aHttpRequest;
import com.drateno.library.basic.aRequestListener;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

/**
 * Callback object for aHttpRequest; the two overrides keep no fields of their own and act only
 * through the aUtilityBase and SaveData singletons.
 */
class MyRequestListener extends aRequestListener {
	// リクエスト失敗処理
	@Override
	public void failed(aHttpRequest aHttpRequest){
		// The failure path ends the wait by removing the indicator, then shows the localized
		// "error" text; no save data is touched.
		aUtilityBase.getInstance().hideIndicatorView();
		aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("error"));
	}
	// リクエスト正常終了処理
	@Override
	public void receivedData(aHttpRequest request)
	{
		String[] data;
		String[] result;
		// Decoded reply fields keyed by name; only "result" and "present" are read below, and any
		// other keys are stored but ignored.
		aHashtable result_info = new aHashtable();
		// After a failure this still runs, with no data; failed() has already shown the alert.
		if( request.getString() == null )
		{
			return;
		}
		// Limit -1 keeps trailing empty pieces, so "result=ok&present=5&" gives three pieces, the
		// last one empty; the pair loop then drops it because it has no '='.
		data = request.getString().split("&", -1);

		for (int i = 0; i < data.length; i++)
		{
			// Each piece is split on every '=', so "present=5" gives ["present","5"], "flag="
			// gives ["flag",""] (the empty value is kept thanks to limit -1), and "a=b=c" keeps
			// only "b" as the value.
			result = data[i].split("=", -1);
			// A piece without '=' yields a one-element array and is skipped rather than stored
			// without a value.
			if( result.length < 2 )
			{
				continue;
			}
			result_info.add(result[0], result[1]);
		}

		// The indicator is hidden for every non-null reply before any check, so the early returns
		// below never leave a progress view on screen.
		aUtilityBase.getInstance().hideIndicatorView();

		// Both keys must be present; a reply missing either one does nothing beyond hiding the
		// indicator.
		if ( result_info.containsKey("result") && result_info.containsKey("present"))
		{
			// Only the literal "ok" grants anything; the "ng" branch below is empty, so a refusal
			// changes no save data.
			if( aString.isEqual(result_info.getValue("result"), "ok"))
			{
				// The present number selects both the reward branch and the present_use slot that
				// records the claim.
				int id = aString.parseInt(result_info.getValue("present"));
				// Only ids 0 to 62 have a branch below; any id outside that range is ignored, with
				// no flag set and no save.
				if( id < 0 || id > 62)
				{
					return;
				}
				// Each present is granted at most once: an id already flagged in present_use is
				// dropped, so receiving the same reply again cannot add the reward twice.
				if( SaveData.getInstance().present_use[id] )
				{
					return;
				}

				// Every case either adds a fixed amount to one counter and clamps it at that
				// counter's cap, or unlocks unit gift flags. The caps are 99999999 for experience,
				// 999999 for cat food, and 9999 for item slots and TicketR. For example, cat food
				// at 999980 receiving case 3 becomes 1000010, which is >= 999999, so it is set to
				// 999999.
				switch( id )
				{
				case 0:
					// Ids 0, 1, 40 and 55 all add the same 10000 experience; one reward appears
					// under several present numbers.
					SaveData.getInstance().m_iExperiencePointSave.add( 10000 );
					if( SaveData.getInstance().m_iExperiencePointSave.get() >= 99999999 )
					{
						SaveData.getInstance().m_iExperiencePointSave.set( 99999999 );
					}
					break;

				case 1:
					SaveData.getInstance().m_iExperiencePointSave.add( 10000 );
					if( SaveData.getInstance().m_iExperiencePointSave.get() >= 99999999 )
					{
						SaveData.getInstance().m_iExperiencePointSave.set( 99999999 );
					}
					break;
					
				case 2:
					// m_iItemValueSave[0] grows by 15 here and in case 61, while index 1 gets 3 or
					// 5 in cases 5, 8, 59 and 60.
					SaveData.getInstance().m_iItemValueSave[0] += 15;
					if( SaveData.getInstance().m_iItemValueSave[0] >= 9999 )
					{
						SaveData.getInstance().m_iItemValueSave[0] = 9999;
					}
					break;
					
				case 3:
					SaveData.getInstance().m_iCatFoodSave.add( 30 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 4:
					// Experience grants are 10000, 30000 or 50000: 30000 appears in cases 4 and
					// 56, and 50000 in cases 7 and 57.
					SaveData.getInstance().m_iExperiencePointSave.add( 30000 );
					if( SaveData.getInstance().m_iExperiencePointSave.get() >= 99999999 )
					{
						SaveData.getInstance().m_iExperiencePointSave.set( 99999999 );
					}
					break;
					
				case 5:
					SaveData.getInstance().m_iItemValueSave[1] += 3;
					if( SaveData.getInstance().m_iItemValueSave[1] >= 9999 )
					{
						SaveData.getInstance().m_iItemValueSave[1] = 9999;
					}
					break;
					
				case 6:
					SaveData.getInstance().m_iCatFoodSave.add( 30 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
				
				case 7:
					SaveData.getInstance().m_iExperiencePointSave.add( 50000 );
					if( SaveData.getInstance().m_iExperiencePointSave.get() >= 99999999 )
					{
						SaveData.getInstance().m_iExperiencePointSave.set( 99999999 );
					}
					break;
				
				case 8:
					SaveData.getInstance().m_iItemValueSave[1] += 5;
					if( SaveData.getInstance().m_iItemValueSave[1] >= 9999 )
					{
						SaveData.getInstance().m_iItemValueSave[1] = 9999;
					}
					break;
					
				case 9:
					SaveData.getInstance().m_iCatFoodSave.add( 30 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 10:
					// Unlock pattern shared by the unit cases: set the gift flag, set main-menu
					// item 1, clear the page-new flag at the index stored in column 13 of that
					// unit's m_iUnitBuy row, then clear page-new flag 10 as well.
					SaveData.getInstance().m_iFriendIntroductionSave[0] = 1;
					SaveData.getInstance().m_iMainMenuItemSave[ 1 ] = 1;
					SaveData.getInstance().m_iPageNewFlagSave[ SaveData.getInstance().m_iUnitBuy[ 16 ][ 13 ] ] = 0;	
					SaveData.getInstance().m_iPageNewFlagSave[ 10 ] = 0;
					break;	
					
				case 11:
					// Cases 11 and 12 use m_iUnitFreeGiftSave, while the later unit cases use
					// m_iUnitFreeGift2Save; the slot numbers differ from the m_iUnitBuy row
					// numbers they pair with.
					SaveData.getInstance().m_iUnitFreeGiftSave[0] = 1;
					SaveData.getInstance().m_iMainMenuItemSave[ 1 ] = 1;
					SaveData.getInstance().m_iPageNewFlagSave[ SaveData.getInstance().m_iUnitBuy[ 28 ][ 13 ] ] = 0;
					SaveData.getInstance().m_iPageNewFlagSave[ 10 ] = 0;
					break;	
					
				case 12:
					SaveData.getInstance().m_iUnitFreeGiftSave[1] = 1;
					SaveData.getInstance().m_iMainMenuItemSave[ 1 ] = 1;
					SaveData.getInstance().m_iPageNewFlagSave[ SaveData.getInstance().m_iUnitBuy[ 29 ][ 13] ] = 0;
					SaveData.getInstance().m_iPageNewFlagSave[ 10 ] = 0;
					break;	
					
				case 13:
					SaveData.getInstance().m_iUnitFreeGift2Save[2] = 1;
					SaveData.getInstance().m_iMainMenuItemSave[ 1 ] = 1;
					SaveData.getInstance().m_iPageNewFlagSave[ SaveData.getInstance().m_iUnitBuy[ 53 ][ 13 ] ] = 0;
					SaveData.getInstance().m_iPageNewFlagSave[ 10 ] = 0;
					break;	
					
				case 14:
					SaveData.getInstance().m_iUnitFreeGift2Save[0] = 1;
					SaveData.getInstance().m_iMainMenuItemSave[ 1 ] = 1;
					SaveData.getInstance().m_iPageNewFlagSave[ SaveData.getInstance().m_iUnitBuy[ 45 ][ 13 ] ] = 0;
					SaveData.getInstance().m_iPageNewFlagSave[ 10 ] = 0;
					break;	
					
				case 15:
					SaveData.getInstance().m_iUnitFreeGift2Save[4] = 1;
					SaveData.getInstance().m_iMainMenuItemSave[ 1 ] = 1;
					SaveData.getInstance().m_iPageNewFlagSave[ SaveData.getInstance().m_iUnitBuy[ 62 ][ 13 ] ] = 0;
					SaveData.getInstance().m_iPageNewFlagSave[ 10 ] = 0;
					break;	

				case 16:
					// Cases 16 to 24 and 30 to 38 form two identical ladders of cat food amounts:
					// 5, 8, 12, 15, 18, 21, 24, 27, 30.
					SaveData.getInstance().m_iCatFoodSave.add( 5 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 17:
					SaveData.getInstance().m_iCatFoodSave.add( 8 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 18:
					SaveData.getInstance().m_iCatFoodSave.add( 12 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 19:
					SaveData.getInstance().m_iCatFoodSave.add( 15 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 20:
					SaveData.getInstance().m_iCatFoodSave.add( 18 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 21:
					SaveData.getInstance().m_iCatFoodSave.add( 21 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 22:
					SaveData.getInstance().m_iCatFoodSave.add( 24 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 23:
					SaveData.getInstance().m_iCatFoodSave.add( 27 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 24:
					SaveData.getInstance().m_iCatFoodSave.add( 30 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 25:
					SaveData.getInstance().m_iUnitFreeGift2Save[13] = 1;
					SaveData.getInstance().m_iMainMenuItemSave[ 1 ] = 1;
					SaveData.getInstance().m_iPageNewFlagSave[ SaveData.getInstance().m_iUnitBuy[ 82 ][ 13 ] ] = 0;
					SaveData.getInstance().m_iPageNewFlagSave[ 10 ] = 0;
					break;
					
				case 26:
					// The TicketR cases (26, 28, 42, 58 and 62) each add a single ticket, capped
					// at 9999.
					SaveData.getInstance().m_iTicketRSave.add( 1 );
					if( SaveData.getInstance().m_iTicketRSave.get() >= 9999 )
					{
						SaveData.getInstance().m_iTicketRSave.set( 9999 );
					}
					break;

				case 27:
					// Case 27 unlocks two units at once, repeating the four-step unlock for gift
					// slots 26 and 27 with m_iUnitBuy rows 101 and 102.
					SaveData.getInstance().m_iUnitFreeGift2Save[26] = 1;
					SaveData.getInstance().m_iMainMenuItemSave[ 1 ] = 1;
					SaveData.getInstance().m_iPageNewFlagSave[ SaveData.getInstance().m_iUnitBuy[ 101 ][ 13 ] ] = 0;
					SaveData.getInstance().m_iPageNewFlagSave[ 10 ] = 0;

					SaveData.getInstance().m_iUnitFreeGift2Save[27] = 1;
					SaveData.getInstance().m_iMainMenuItemSave[ 1 ] = 1;
					SaveData.getInstance().m_iPageNewFlagSave[ SaveData.getInstance().m_iUnitBuy[ 102 ][ 13 ] ] = 0;
					SaveData.getInstance().m_iPageNewFlagSave[ 10 ] = 0;
					break;
					
				case 28:
					SaveData.getInstance().m_iTicketRSave.add( 1 );
					if( SaveData.getInstance().m_iTicketRSave.get() >= 9999 )
					{
						SaveData.getInstance().m_iTicketRSave.set( 9999 );
					}
					break;
					
				case 29:
					SaveData.getInstance().m_iUnitFreeGift2Save[30] = 1;
					SaveData.getInstance().m_iMainMenuItemSave[ 1 ] = 1;
					SaveData.getInstance().m_iPageNewFlagSave[ SaveData.getInstance().m_iUnitBuy[ 108 ][ 13 ] ] = 0;
					SaveData.getInstance().m_iPageNewFlagSave[ 10 ] = 0;
					break;
					
				case 30:
					SaveData.getInstance().m_iCatFoodSave.add( 5 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 31:
					SaveData.getInstance().m_iCatFoodSave.add( 8 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 32:
					SaveData.getInstance().m_iCatFoodSave.add( 12 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 33:
					SaveData.getInstance().m_iCatFoodSave.add( 15 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 34:
					SaveData.getInstance().m_iCatFoodSave.add( 18 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 35:
					SaveData.getInstance().m_iCatFoodSave.add( 21 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 36:
					SaveData.getInstance().m_iCatFoodSave.add( 24 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 37:
					SaveData.getInstance().m_iCatFoodSave.add( 27 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 38:
					SaveData.getInstance().m_iCatFoodSave.add( 30 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 39:
					// Case 39 is the only 3000 cat food grant, standing apart from the ladders.
					SaveData.getInstance().m_iCatFoodSave.add( 3000 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 40:
					SaveData.getInstance().m_iExperiencePointSave.add( 10000 );
					if( SaveData.getInstance().m_iExperiencePointSave.get() >= 99999999 )
					{
						SaveData.getInstance().m_iExperiencePointSave.set( 99999999 );
					}
					break;
					
				case 41:
					SaveData.getInstance().m_iCatFoodSave.add( 50 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 42:
					SaveData.getInstance().m_iTicketRSave.add( 1 );
					if( SaveData.getInstance().m_iTicketRSave.get() >= 9999 )
					{
						SaveData.getInstance().m_iTicketRSave.set( 9999 );
					}
					break;

				case 43:
					// Cases 43 and 44 follow the same unlock steps for gift slots 34 and 41, with
					// m_iUnitBuy rows 123 and 133.
					SaveData.getInstance().m_iUnitFreeGift2Save[34] = 1;
					SaveData.getInstance().m_iMainMenuItemSave[ 1 ] = 1;
					SaveData.getInstance().m_iPageNewFlagSave[ SaveData.getInstance().m_iUnitBuy[ 123 ][ 13 ] ] = 0;
					SaveData.getInstance().m_iPageNewFlagSave[ 10 ] = 0;
					break;

				case 44:
					SaveData.getInstance().m_iUnitFreeGift2Save[41] = 1;
					SaveData.getInstance().m_iMainMenuItemSave[ 1 ] = 1;
					SaveData.getInstance().m_iPageNewFlagSave[ SaveData.getInstance().m_iUnitBuy[ 133 ][ 13 ] ] = 0;
					SaveData.getInstance().m_iPageNewFlagSave[ 10 ] = 0;
					break;
					
				case 45:
					// Unlike the other unit cases, case 45 unlocks only while gift slot 28 is
					// still 0. If the slot is already set nothing changes, but the id is still
					// flagged as used below.
					if( SaveData.getInstance().m_iUnitFreeGift2Save[28] == 0 )
					{
						SaveData.getInstance().m_iUnitFreeGift2Save[28] = 1;
						SaveData.getInstance().m_iMainMenuItemSave[ 1 ] = 1;
						SaveData.getInstance().m_iPageNewFlagSave[ SaveData.getInstance().m_iUnitBuy[ 103 ][ 13 ] ] = 0;
						SaveData.getInstance().m_iPageNewFlagSave[ 10 ] = 0;
					}
					break;
					
				case 46:
					// Cases 46 to 54 add rising cat food amounts: 30, 50, 90, 180, 330, 690, 1080,
					// 1860, 3900, each clamped at 999999.
					SaveData.getInstance().m_iCatFoodSave.add( 30 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 47:
					SaveData.getInstance().m_iCatFoodSave.add( 50 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 48:
					SaveData.getInstance().m_iCatFoodSave.add( 90 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 49:
					SaveData.getInstance().m_iCatFoodSave.add( 180 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 50:
					SaveData.getInstance().m_iCatFoodSave.add( 330 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 51:
					SaveData.getInstance().m_iCatFoodSave.add( 690 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 52:
					SaveData.getInstance().m_iCatFoodSave.add( 1080 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 53:
					SaveData.getInstance().m_iCatFoodSave.add( 1860 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;
					
				case 54:
					SaveData.getInstance().m_iCatFoodSave.add( 3900 );
					if( SaveData.getInstance().m_iCatFoodSave.get() >= 999999 )
					{
						SaveData.getInstance().m_iCatFoodSave.set( 999999 );
					}
					break;

				case 55:
					SaveData.getInstance().m_iExperiencePointSave.add( 10000 );
					if( SaveData.getInstance().m_iExperiencePointSave.get() >= 99999999 )
					{
						SaveData.getInstance().m_iExperiencePointSave.set( 99999999 );
					}
					break;
					
				case 56:
					SaveData.getInstance().m_iExperiencePointSave.add( 30000 );
					if( SaveData.getInstance().m_iExperiencePointSave.get() >= 99999999 )
					{
						SaveData.getInstance().m_iExperiencePointSave.set( 99999999 );
					}
					break;
					
				case 57:
					SaveData.getInstance().m_iExperiencePointSave.add( 50000 );
					if( SaveData.getInstance().m_iExperiencePointSave.get() >= 99999999 )
					{
						SaveData.getInstance().m_iExperiencePointSave.set( 99999999 );
					}
					break;

				case 58:
					SaveData.getInstance().m_iTicketRSave.add( 1 );
					if( SaveData.getInstance().m_iTicketRSave.get() >= 9999 )
					{
						SaveData.getInstance().m_iTicketRSave.set( 9999 );
					}
					break;
					
				case 59:
					// Cases 59 to 61 repeat the item rewards of cases 5, 8 and 2 with the same
					// amounts and caps.
					SaveData.getInstance().m_iItemValueSave[1] += 3;
					if( SaveData.getInstance().m_iItemValueSave[1] >= 9999 )
					{
						SaveData.getInstance().m_iItemValueSave[1] = 9999;
					}
					break;
					
				case 60:
					SaveData.getInstance().m_iItemValueSave[1] += 5;
					if( SaveData.getInstance().m_iItemValueSave[1] >= 9999 )
					{
						SaveData.getInstance().m_iItemValueSave[1] = 9999;
					}
					break;
					
				case 61:
					SaveData.getInstance().m_iItemValueSave[0] += 15;
					if( SaveData.getInstance().m_iItemValueSave[0] >= 9999 )
					{
						SaveData.getInstance().m_iItemValueSave[0] = 9999;
					}
					break;
					
				case 62:
					SaveData.getInstance().m_iTicketRSave.add( 1 );
					if( SaveData.getInstance().m_iTicketRSave.get() >= 9999 )
					{
						SaveData.getInstance().m_iTicketRSave.set( 9999 );
					}
					break;

				}

				// The flag is set after the switch for every id in range, including case 45 when
				// it granted nothing, so that id can never be claimed again.
				SaveData.getInstance().present_use[ id ] = true;

				// Writing right away keeps the reward and its used flag persisted together in one
				// save.
				SaveData.getInstance().save();
			}
			else if( aString.isEqual(result_info.getValue("result"), "ng") )
			{
			}
		}
	}
}
