/*
 * Handles the purchase library's callbacks for the in-app shop. When the product inventory
 * arrives, it builds an HTML shop page from eight localized template files and shows it in the
 * in-app browser. When a purchase completes, it grants rewards into the shared SaveData singleton
 * and saves. productsReceived first maps each product slot in MyCatFood.nekokan_product_id to its
 * position in the inventory through SaveData.index, then picks a row template per slot. That
 * choice depends on transactionlist, the item shop flag, the pay and publish channels, and the
 * buy_18 and buy_30 flags in the "umengStateSave" preferences, which purchaseCompleted writes.
 */
package com.drateno.battlecats;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.drateno.library.basic.aBrowserOption;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aStringBuffer;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.purchase3.Inventory;
import com.drateno.library.purchase3.Purchase;
import com.drateno.library.purchase3.SkuDetails;
import com.drateno.library.purchase3.aPurchaseDelegate;
import com.drateno.sdk.game.Drateno4GameBasic;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyPurchaseDelegate extends aPurchaseDelegate
{
	/**
	 * Inserts target into the pattern as is, so regex characters in it keep their special meaning.
	 * Because '.' does not cross newlines and '.*' is greedy, a match runs from the first "<div"
	 * to the last "</div>" on one line. Strings are immutable, so src is not changed and the
	 * result only goes to the log.
	 */
	void deletePurchaseItem(String target, String src)
	{
		String result;
		String regEx = "<div.*id='"+target+"'.*</div>";
	    Pattern p = Pattern.compile(regEx);         // 编译正则表达式
	    
	    Matcher m = p.matcher(src);             // 指定要匹配的字符
	    result = m.replaceAll("");
	    Log.e("result", result);
	}
	@Override
	public void productsReceiveFailed() 
	{
		// Hides the loading indicator before the localized "nekokan_err" alert is shown.
		aUtilityBase.getInstance().hideIndicatorView();
		aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("nekokan_err"));
	}

	@Override
	public void productsReceived(Inventory inventory) 
	{
		int i, j;
		// Template 0 opens the page and template 2 closes it; templates 1 and 3 to 7 are row
		// variants chosen per product below. For i = 3 the file read is nekokan_buy_<lang>3.html.
		String[] html = new String[8];
		aStringBuffer sb = new aStringBuffer();
		aUtilityBase.getInstance().hideIndicatorView();
		
		for(i = 0; i < html.length; i++)
		{
			aResourceTextFileStream2 fs = new aResourceTextFileStream2();
				
			fs.openRead(aString.format("nekokan_buy_%s%d.html", 
						aUtilityBase.localize("lang"), i));
			html[i] = fs.readToEnd();
			fs.close();
		}
		
		sb.append(html[0]);
		// Every slot starts at -1, so a product the store did not return stays unmapped and later
		// checks skip it.
		for(i = 0; i < SaveData.getInstance().index.length; i++)
			SaveData.getInstance().index[i] = -1;

		String[] list = inventory.getSkus();
		// For each inventory SKU, the first slot with an equal ID receives the SKU's position.
		// Example: list = {x, y} with y equal to nekokan_product_id[0] gives index[0] = 1.
		for(i = 0; i < list.length; i++)
			for(j = 0; j < MyCatFood.productInfo.length; j++)
				if(aString.isEqual(list[i], MyCatFood.nekokan_product_id[j])) 
				{
					SaveData.getInstance().index[j] = i;
					break;
				}

		// itemcount keeps only the digits of slot 0's price when that price starts with "￥", so
		// "￥1,800" becomes 1800. It stays 0 if slot 0 is unmapped, has no details, or is priced in
		// another currency.
		int itemcount = 0;

		if(SaveData.getInstance().index[0] != -1)
		{
			SkuDetails details = inventory.getSkuDetails(list[SaveData.getInstance().index[0]]);
			if(details!=null && details.getPrice().startsWith("￥"))
				itemcount = SaveData.getInstance().index[0] == -1 ? 0 : Integer.parseInt(details.getPrice().replaceAll("[^0-9]", ""));
		}
		
		for(i = 0; i < list.length; i++)
		{
			// The SkuDetails come from the SKU mapped to slot i, and the row text comes from
			// productInfo[i].
			if(SaveData.getInstance().index[i] >= 0) 
			{
				SkuDetails details = inventory.getSkuDetails(list[SaveData.getInstance().index[i]]);
				
				// With no yen price found, the stored price string for this slot is cleared.
				if(itemcount==0)
					SaveData.getInstance().nekokan_price_str[i] = null;
				
				String itemID = details.getSku();

				Context mContext = aGlobal.getInstance().getContext();
				aGlobal.getInstance().getContext();
				SharedPreferences checkSave = mContext.getSharedPreferences("umengStateSave", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = checkSave.edit();
				String publishChannel = Drateno4GameBasic.getInstance().getPublishChannelName(mContext);
				String payChannelName = Drateno4GameBasic.getInstance().getPayChannelName(mContext);
				// Slots 3 and 11 appear only when m_iItemShopFlagSave is nonzero. Slot 2 is hidden
				// when the pay channel is "telecom" or the publish channel is "telecom3".
				if((SaveData.getInstance().m_iItemShopFlagSave != 0 || (!itemID.equals(MyCatFood.nekokan_product_id[3]) && !itemID.equals(MyCatFood.nekokan_product_id[11])))
						&& (!itemID.equals(MyCatFood.nekokan_product_id[2]) || (!payChannelName.equals("telecom") && !"telecom3".equals(publishChannel))))
				{
					// Slots 4 and 8 use template 6 once their SKU is in transactionlist and
					// template 3 before that. Both templates get productInfo column 0 twice and no
					// column 4.
					if(itemID.equals(MyCatFood.nekokan_product_id[4]) || itemID.equals(MyCatFood.nekokan_product_id[8]))
					{
						if(SaveData.getInstance().transactionlist.contains(itemID) == true)
							sb.append(aString.format(html[6], 
								MyCatFood.productInfo[i][0], 
								MyCatFood.productInfo[i][1], 
								MyCatFood.productInfo[i][2], 
								MyCatFood.productInfo[i][3], 
								MyCatFood.productInfo[i][0],
								MyCatFood.productInfo[i][5]));
						else
							sb.append(aString.format(html[3], 
								MyCatFood.productInfo[i][0], 
								MyCatFood.productInfo[i][1], 
								MyCatFood.productInfo[i][2], 
								MyCatFood.productInfo[i][3], 
								MyCatFood.productInfo[i][0],
								MyCatFood.productInfo[i][5]));
					}
			        else if(itemID.equals(MyCatFood.nekokan_product_id[2]) || itemID.equals(MyCatFood.nekokan_product_id[3]))
			        {
			        	// Slots 2 and 3 get a row only while their SKU is absent from
			        	// transactionlist, so the offer disappears after the null-purchase path
			        	// records it.
			        	if(!SaveData.getInstance().transactionlist.contains(itemID))
				        	sb.append(aString.format(html[1], 
				        		MyCatFood.productInfo[i][0], 
				        		MyCatFood.productInfo[i][1], 
				        		MyCatFood.productInfo[i][2], 
				        		MyCatFood.productInfo[i][3], 
				        		MyCatFood.productInfo[i][4],
				        		MyCatFood.productInfo[i][0],
				        		MyCatFood.productInfo[i][5]));
			        }
					else if(itemID.equals(MyCatFood.nekokan_product_id[11]))
			        {
			    		// Slot 11 always uses template 5, whatever its purchase record.
			    		sb.append(aString.format(html[5], 
			    				MyCatFood.productInfo[i][0], 
			    				MyCatFood.productInfo[i][1], 
			    				MyCatFood.productInfo[i][2], 
			    				MyCatFood.productInfo[i][3], 
			    				MyCatFood.productInfo[i][4],
			    				MyCatFood.productInfo[i][0],
			    				MyCatFood.productInfo[i][5]));			        	
					}
					else if(itemID.equals(MyCatFood.nekokan_product_id[0]))
					{
						// buy_18 is set to 1 by purchaseCompleted for slot 0, which switches its
						// image from blue2.png to blue1.png.
						if(checkSave.getInt("buy_18", 0) == 1)
						{
							sb.append(aString.format(html[7],MyCatFood.productInfo[i][0], 
									MyCatFood.productInfo[i][0], "blue1.png"));
						}else
						{
							sb.append(aString.format(html[7],MyCatFood.productInfo[i][0], 
									MyCatFood.productInfo[i][0], "blue2.png"));
						}
					}
					else if(itemID.equals(MyCatFood.nekokan_product_id[1]))
					{
						// The same switch for slot 1, using buy_30 and the red images.
						if(checkSave.getInt("buy_30", 0) == 1)
						{
							sb.append(aString.format(html[7],MyCatFood.productInfo[i][0], 
									MyCatFood.productInfo[i][0], "red1.png"));
						}else
						{
							sb.append(aString.format(html[7],MyCatFood.productInfo[i][0], 
									MyCatFood.productInfo[i][0], "red2.png"));
						}
					}
			        else
		    		{
			        	// Other slots use template 5 once their SKU is recorded and template 4
			        	// before that.
			        	if(SaveData.getInstance().transactionlist.contains(itemID))
			        	{
				    		sb.append(aString.format(html[5], 
				    				MyCatFood.productInfo[i][0], 
				    				MyCatFood.productInfo[i][1], 
				    				MyCatFood.productInfo[i][2], 
				    				MyCatFood.productInfo[i][3], 
					    			MyCatFood.productInfo[i][4],
				    				MyCatFood.productInfo[i][0],
				    				MyCatFood.productInfo[i][5]));
			        	}
			        	else
			        	{
				    		sb.append(aString.format(html[4], 
				    				MyCatFood.productInfo[i][0], 
				    				MyCatFood.productInfo[i][1], 
				    				MyCatFood.productInfo[i][2], 
				    				MyCatFood.productInfo[i][3], 
				    				MyCatFood.productInfo[i][4],
				    				MyCatFood.productInfo[i][0],
				    				MyCatFood.productInfo[i][5]));
			        	}
						editor.commit();
		    		}
				}
			}
		}
		
		sb.append(html[2]);
		
		// The finished page is shown with one toolbar button and a bar background image.
		aBrowserOption option = new aBrowserOption();
		
		option.addButton(1, 0, "button_iphone4.png");
		option.setBackgroundImage("bar_iphone4.png");
		
		aUtilityBase.getInstance().showHtml(sb.toString(), option);
	}

	@Override
	public void purchaseCancelled() 
	{
		
	}

	@Override
	public synchronized void purchaseCompleted(final String itemID, final Purchase purchase) 
	{
		// Each slot whose ID equals itemID triggers the grant below.
		for(int i = 0; i < MyCatFood.productInfo.length; i++)
		{
			if(aString.isEqual(itemID, MyCatFood.nekokan_product_id[i])) 
			{
				//sharedpreferences数据存取
				if(purchase == null)
				{
					int catfood = 0;
					int exper = 0;
					Context mContext = aGlobal.getInstance().getContext();
					SharedPreferences checkSave = mContext.getSharedPreferences("umengStateSave", Context.MODE_PRIVATE);
					aGlobal.getInstance().getContext();
					SharedPreferences.Editor editor = checkSave.edit();
					if(itemID.equals(MyCatFood.nekokan_product_id[2]))
					{
						// Slot 2 gives 40 cat food and no experience.
						catfood = 40;
						exper = 0;
					}
					else if(itemID.equals(MyCatFood.nekokan_product_id[4]))			
					{
						if(SaveData.getInstance().transactionlist.contains(itemID) == true)
							catfood = 10;
						else
							catfood = 20;
					}
					else if(itemID.equals(MyCatFood.nekokan_product_id[5]))
					{
						if(SaveData.getInstance().transactionlist.contains(itemID) == true)
							catfood = 22;
						else
							catfood = 44;
					}
					else if(itemID.equals(MyCatFood.nekokan_product_id[6]))
					{
						if(SaveData.getInstance().transactionlist.contains(itemID) == true)
							catfood = 48;
						else
							catfood = 96;
					}
					else if(itemID.equals(MyCatFood.nekokan_product_id[7]))
					{
						if(SaveData.getInstance().transactionlist.contains(itemID) == true)
							catfood = 78;
						else
							catfood = 156;
					}
					else if(itemID.equals(MyCatFood.nekokan_product_id[0]))
					{	
						// The slot 0 bundle raises stage course 0 to at least 8 and sets the
						// first-treasure flag when it is 0. It adds soldier 122, 123 cat food,
						// 34500 experience, 5 of each ticket type and 3 of each of six items.
						if(SaveData.getInstance().m_iStageCourseSave[0] < 8)
						{	
							SaveData.getInstance().m_iStageCourseSave[0] = 8;
						}
						if(SaveData.getInstance().m_iFirstTreasureSave == 0)
							SaveData.getInstance().m_iFirstTreasureSave = 1;
						SaveData.getInstance().addSoldier(122);
						catfood = 123;
						exper = 34500;
						SaveData.getInstance().m_iTicketNSave.add(5);
						// Values are clamped after adding, so 9997 tickets plus 5 gives 10002,
						// which becomes 9999.
						if(SaveData.getInstance().m_iTicketNSave.get() >= 9999)
							SaveData.getInstance().m_iTicketNSave.set(9999);
						SaveData.getInstance().m_iTicketRSave.add(5);
						if(SaveData.getInstance().m_iTicketRSave.get() >= 9999)
							SaveData.getInstance().m_iTicketRSave.set(9999);
						
						for(int j = 0; j < 6; j++)
						{
							SaveData.getInstance().m_iItemValueSave[j] += 3;
							if(SaveData.getInstance().m_iItemValueSave[j] >= 9999)
								SaveData.getInstance().m_iItemValueSave[j] = 9999;
						}

						// Committed right away so productsReceived sees the flag on the next shop
						// page.
						editor.putInt("buy_18", 1);
						editor.commit();
					}
					else if(itemID.equals(MyCatFood.nekokan_product_id[1]))
					{
						// The slot 1 bundle follows the same steps with soldier 76, 345 cat food,
						// 66666 experience, 10 tickets and 10 items each, and sets the buy_30
						// flag.
						if(SaveData.getInstance().m_iStageCourseSave[0] < 8)
						{	
							SaveData.getInstance().m_iStageCourseSave[0] = 8;
						}
						if(SaveData.getInstance().m_iFirstTreasureSave == 0)
							SaveData.getInstance().m_iFirstTreasureSave = 1;
						SaveData.getInstance().addSoldier(76);
						catfood = 345;
						exper = 66666;
						SaveData.getInstance().m_iTicketNSave.add(10);
						if(SaveData.getInstance().m_iTicketNSave.get() >= 9999)
							SaveData.getInstance().m_iTicketNSave.set(9999);
						SaveData.getInstance().m_iTicketRSave.add(10);
						if(SaveData.getInstance().m_iTicketRSave.get() >= 9999)
							SaveData.getInstance().m_iTicketRSave.set(9999);
						
						for(int j = 0; j < 6; j++)
						{
							SaveData.getInstance().m_iItemValueSave[j] += 10;
							if(SaveData.getInstance().m_iItemValueSave[j] >= 9999)
								SaveData.getInstance().m_iItemValueSave[j] = 9999;
						}

						editor.putInt("buy_30", 1);
						editor.commit();
					}
					else if(itemID.equals(MyCatFood.nekokan_product_id[8]))
					{
						// Slots 8 to 10 give only experience, again doubled on the first purchase.
						// For example, slot 10 gives 252000 first, then 126000.
						if(SaveData.getInstance().transactionlist.contains(itemID) == true)
							exper = 10000;
						else
							exper = 20000;
					}
					else if(itemID.equals(MyCatFood.nekokan_product_id[9]))
					{
						if(SaveData.getInstance().transactionlist.contains(itemID) == true)
							exper = 34500;
						else
							exper = 69000;
					}
					else if(itemID.equals(MyCatFood.nekokan_product_id[10]))
					{
						if(SaveData.getInstance().transactionlist.contains(itemID) == true)
							exper = 126000;
						else
							exper = 252000;
					}
					else if((itemID.equals(MyCatFood.nekokan_product_id[11]) || itemID.equals(MyCatFood.nekokan_product_id[3])))
					{
						// Slots 3 and 11 add the per-item amounts from m_iCatFoodIValue only while
						// m_iItemShopSelect[2] is below m_iBreakUp[0].
						if(SaveData.getInstance().m_iItemShopSelect[2] < SaveData.getInstance().m_iBreakUp[0])
						{
							for(int j = 0; j < 6; j++)
							{
								SaveData.getInstance().m_iItemValueSave[j] += MyApplication_init.m_iCatFoodIValue[j];
								if(SaveData.getInstance().m_iItemValueSave[j] >= 9999)
									SaveData.getInstance().m_iItemValueSave[j] = 9999;
							}
						}
					}
					// Totals are capped after adding, so 999900 plus 345 becomes 999999.
					if(catfood != 0)					
					{
						SaveData.getInstance().m_iCatFoodSave.add(catfood);
						if(SaveData.getInstance().m_iCatFoodSave.get() >= 999999)
							SaveData.getInstance().m_iCatFoodSave.set(999999);
					}
					if(exper != 0)					
					{
						SaveData.getInstance().m_iExperiencePointSave.add(exper);
						if(SaveData.getInstance().m_iExperiencePointSave.get() >= 99999999)
							SaveData.getInstance().m_iExperiencePointSave.set(99999999);
					}
					SaveData.getInstance().my_scene = 0;
					// The SKU is recorded once; this drives the halved repeat amounts and hides
					// the one-time rows on the shop page.
					if(!SaveData.getInstance().transactionlist.contains(itemID))
						SaveData.getInstance().transactionlist.add(itemID);
					SaveData.getInstance().save();
					aUtilityBase.getInstance().browserClose();
				}
				else
				{
					// With a Purchase, the order ID guards against granting twice. The cat food
					// amount is productInfo[i][5] parsed as an int.
					if(!SaveData.getInstance().transactionlist.contains(purchase.getOrderId())) 
					{	
			            SaveData.getInstance().m_iCatFoodSave.add(Integer.parseInt(MyCatFood.productInfo[i][5]));
			            if(SaveData.getInstance().m_iCatFoodSave.get() >= 999999)
			            	SaveData.getInstance().m_iCatFoodSave.set(999999);
			            SaveData.getInstance().transactionlist.add(purchase.getOrderId());
		            	// Trimming from the front drops the oldest entries until 50 remain. The
		            	// list also holds SKUs from the other path, so those can be dropped as
		            	// well.
		            	while(50 < SaveData.getInstance().transactionlist.size())
		            	{	
		            		SaveData.getInstance().transactionlist.remove(0);
		            	}	
		            	SaveData.getInstance().save();
			            SaveData.getInstance().my_scene = 0;

						aUtilityBase.getInstance().browserClose();
					}
				}
			}
		}
	}

	@Override
	public void purchaseFailed() 
	{
		
	}
}
