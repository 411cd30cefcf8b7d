/*
 * Turns server and asset JSON into the library's data holders and callbacks. Loading helpers read
 * an asset, a data pack entry, a stream or an HTTP entity into a JSONObject. Accessor methods pull
 * code, msg, data, items and days out of a response. The parseObjectTo* methods fill BCDataAdapter
 * records, using unlimitedCommonData as the fallback validity window when commonData is absent.
 * Set keys reach GatyaSetCallback as indices from mapSetKeyToIndex, and item numbers reach
 * LoginBonusCallback as image numbers from mapItemNumberToImgNumber. Most failures are logged and
 * turned into null, 0 or -1 rather than thrown, so callers must check results.
 */
package com.drateno.bclibrary;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state: every member is static, and the constructor does nothing beyond Object's.
 */
public class BCJSONParser {
	//ITEM ID
	public static final int GOD_ANGRY = 1000;
	/**
	 * The god items use numbers from 1000 up. None has a case in mapItemNumberToImgNumber, so each
	 * maps to image 0.
	 */
	public static final int GOD_SNEEZE = 1001;
	public static final int GOD_CURE = 1002;
	public static final int GOD_SUPER = 1003;
	//LoginBonus special Item
	public static final int SPEEDUP = 1;
	/**
	 * Only CATCAN, SPEEDUP, T_RADER, COMPUTER, ECONOMIST, GATYA_N, GATYA_R and XP have image
	 * numbers in mapItemNumberToImgNumber; every other item number here maps to 0.
	 */
	public static final int T_FESTIVAL = 100;
	public static final int T_RADER = 2;
	public static final int COMPUTER = 4;
	public static final int ECONOMIST = 5;
	public static final int CATCAN = 200;
	public static final int XP = 201;
	public static final int PNMT = 3;
	public static final int SNIPER = 6;
	public static final int XP_A5000 = 7;
	public static final int XP_B12000 = 8;
	public static final int XP_C40000 = 9;
	public static final int XP_D100000 = 10;
	public static final int XP_E200000 = 11;
	public static final int ENOTIFICATION = 300;
	public static final int GATYA_RESET = 301;
	public static final int GATYA10_RESET = 302;
	public static final int GATYA_N = 202;
	public static final int GATYA_R = 203;
	private final static String TAG = "BCJSONParser";
	/**
	 * Response field names used by the accessors below: a response carries code and msg, and its
	 * data object holds days and an items object.
	 */
	private static final String P_KEY_CODE = "code";
	private static final String P_KEY_DATA = "data";
    private static final String P_KEY_MSG="msg";
    private static final String P_KEY_DAYS="days";
    private static final String P_KEY_ITEMS="items";
	public BCJSONParser() {
		super();
	}
	
    /**
     * Returns -1 when code is missing or not an integer, so that case can't be told apart from a
     * server that sends -1.
     */
    public final static int codeFromJsonObject(JSONObject jsonObj){        
        int code = -1;
        
        try {
            code = jsonObj.getInt(P_KEY_CODE);  
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return code;
    }
    
    /**
     * Returns null when msg is missing.
     */
    public final static String messageFromJsonObject(JSONObject jsonObj){        
        String msg = null;
        
        try {
            msg = jsonObj.getString(P_KEY_MSG);  
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return msg;
    }
    
    /**
     * Returns null when data is missing or is not an object. Its result is the input for
     * dailyBonusObjectFromDataObject and dailyBonusDayIndexFromDataObject.
     */
    public final static JSONObject dataObjectFromJsonObject(JSONObject jsonObj){      
        JSONObject dataObj = null; 
        
        try {
            dataObj = jsonObj.getJSONObject(P_KEY_DATA);  
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return dataObj;
    }
    
    /**
     * Reads the items object inside data. Its first key is the bonus ID that
     * bonusIDFromDailyBonusObject extracts.
     */
    public final static JSONObject dailyBonusObjectFromDataObject(JSONObject dataObj){   
        JSONObject daily = null; 
        
        try {
            daily = dataObj.getJSONObject(P_KEY_ITEMS);  
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return daily;
    }
    
    /**
     * Parses the first key listed by names() as the ID, e.g. {"201":"3"} gives 201. A
     * JSONException leaves 0, while a non-numeric key throws NumberFormatException to the caller.
     */
    public final static int bonusIDFromDailyBonusObject(JSONObject dailyBonusObj){      
        int bonusID = 0;
        
        try {
            bonusID = Integer.parseInt(dailyBonusObj.names().getString(0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return bonusID;
    }
    
    /**
     * Returns 0 when days is missing or not an integer.
     */
    public final static int dailyBonusDayIndexFromDataObject(JSONObject dataObj){ 
        int days = 0;
        
        try {
            days = dataObj.getInt(P_KEY_DAYS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return days;
    }
    
	/**
	 * "ALL" gives 0; for any other key only the first letter counts, so "A" gives 1, "C" gives 3
	 * and "B2" gives 2. An empty key throws StringIndexOutOfBoundsException.
	 */
	public final static int mapSetKeyToIndex(String key){
		int i = 0;
		if (!key.equals("ALL")) {
			i = key.charAt(0) - 'A' + 1;
		}
		
		return i;
	}
    
	/**
	 * For example, XP (201) gives 6 and CATCAN (200) gives 1. Any number without a case, such as
	 * PNMT or a god item, gives 0.
	 */
	public final static int mapItemNumberToImgNumber(int itemNumber){
		int ret = 0;
		switch (itemNumber) {
		case CATCAN:
			ret = 1;
			break;
		case SPEEDUP:
			ret = 2;
			break;
		case T_RADER:
			ret = 5;
			break;
		case COMPUTER:
			ret = 3;
			break;
		case ECONOMIST:
			ret = 4;
			break;
		case GATYA_N:
			ret = 7;
			break;
		case GATYA_R:
			ret = 8;
			break;
		case XP:
			ret = 6;
			break;
		}
		
		return ret;
	}

	/**
	 * Each of the eight time and version fields goes through getInt, so a missing one becomes 0.
	 * flag is set to 0 whatever the input holds.
	 */
	public final static BCDataAdapter.BCCommonData parseObjectToCommonData(JSONObject obj){
		BCDataAdapter.BCCommonData commonData = new BCDataAdapter.BCCommonData();
        commonData.beginDate = getInt(obj,"beginDate");
        commonData.beginTime = getInt(obj,"beginTime");
        commonData.endDate = getInt(obj,"endDate");
        commonData.endTime = getInt(obj,"endTime");  
        commonData.time1 = getInt(obj,"time1");       
        commonData.time2 = getInt(obj,"time2");
        commonData.version1 = getInt(obj,"version1");
        commonData.version2 = getInt(obj,"version2");
        commonData.flag = 0;
        return commonData;
	}
	
	/**
	 * Builds a BCGatyaData from commonData, rareFlag and gatyaSetDict. Any JSONException discards
	 * the whole result and returns null, for example a missing gatyaSetDict or a set that lacks
	 * percent or message.
	 */
	public final static BCDataAdapter.BCGatyaData parseObjectToGatyaData(JSONObject obj){
		int i=0;
		BCDataAdapter.BCGatyaData gatyaData = null;
		try {
			JSONObject gatyaSetDict = obj.getJSONObject("gatyaSetDict");
			// There is one slot per set key, and i below walks these slots in sorted key order.
			int count = gatyaSetDict.length(); 
			gatyaData = new BCDataAdapter.BCGatyaData(count);
			if (obj.has("commonData")) {
				JSONObject cd = obj.getJSONObject("commonData");
				if (cd != null) {
					gatyaData.commonData = parseObjectToCommonData(cd);
				}
			}
			// Without a commonData object, the gatya falls back to the unlimited window and is
			// valid at all times.
			if (gatyaData.commonData == null) {
				gatyaData.commonData = parseObjectToCommonData(unlimitedCommonData());
			}
			gatyaData.rareFlag = getInt(obj,"rareFlag");		
			if (gatyaSetDict != null) {
				JSONArray keysArr = gatyaSetDict.names();
				if (keysArr != null && keysArr.length() != 0) {
					// Keys sort as plain strings. For keys "A", "ALL" and "B" the slot order is A,
					// ALL, B, while number stores their mapped indices 1, 0 and 2.
					ArrayList<String> setKeys = listFromJSONArray(keysArr,true);	
					for (String key : setKeys) {     
						JSONObject obj4 = gatyaSetDict.getJSONObject(key);
						if (obj4 != null) {
			                gatyaData.serverGatyaSets[i].number = mapSetKeyToIndex(key);       
			                gatyaData.serverGatyaSets[i].silhouette= getInt(obj4,"silhouette");       
			                gatyaData.serverGatyaSets[i].catfood = getInt(obj4,"catfood");               

							JSONObject percentObj = obj4.getJSONObject("percent");
			                if (percentObj != null) {
			                	// Rates go into slots 0 to 3 in the order N, R, SR, ER; slot 4 is
			                	// always set to 0.
			                	gatyaData.serverGatyaSets[i].percent[0] = getInt(percentObj,"N");
			                	gatyaData.serverGatyaSets[i].percent[1] = getInt(percentObj,"R");
			                	gatyaData.serverGatyaSets[i].percent[2] = getInt(percentObj,"SR");
			                	gatyaData.serverGatyaSets[i].percent[3] = getInt(percentObj,"ER");
			                	gatyaData.serverGatyaSets[i].percent[4] = 0;
                            }
							String msg = obj4.getString("message");
			                if (msg != null) {
			                	gatyaData.serverGatyaSets[i].message = msg;
                            }
			                
			                if (i < count) {					
				                i++;
                            }
			                else {
			                	break;
                            }
                        }
	                }
                }
            }		
		} catch (JSONException e) {
			e.printStackTrace();
			gatyaData = null;
		}
		
		return gatyaData;
	}
	
	/**
	 * The numeric fields are read first, so a missing title or message still returns them filled.
	 * title and message are stored only when both are present, because both reads happen before
	 * either assignment.
	 */
	public final static BCDataAdapter.BCItemData parseObjectToItemData(JSONObject obj){
		BCDataAdapter.BCItemData itemData = new BCDataAdapter.BCItemData();
		try {
			// optJSONObject returns null instead of throwing, so a missing commonData falls back
			// to the unlimited window.
			JSONObject cd = obj.optJSONObject("commonData");
			if (cd != null) {
				itemData.commonData = parseObjectToCommonData(cd);
			}
			else {
				itemData.commonData = parseObjectToCommonData(unlimitedCommonData());
            }
			itemData.eventNumber= getInt(obj,"eventNumber");		
			itemData.gameFlag = getInt(obj,"gameFlag");		
			itemData.itemNumber= getInt(obj,"itemNumber");
			itemData.itemUnit = getInt(obj,"itemUnit");				
			String strTitle = obj.getString("title");
			String strMsg = obj.getString("message");
			if ( strTitle != null) {
				itemData.title = strTitle;	
            }
			if ( strMsg != null) {
				itemData.message = strMsg;
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return itemData;
	}
	
	/**
	 * targetCount is read outside the try and passed to the BCSaleData constructor. commonData is
	 * required: if it is missing, the JSONException skips the target copy, leaving commonData and
	 * target as the constructor set them.
	 */
	public final static BCDataAdapter.BCSaleData parseObjectToSaleData(JSONObject obj){
		int i = 0;
		int count = getInt(obj,"targetCount");
		BCDataAdapter.BCSaleData saleData = new BCDataAdapter.BCSaleData(count);
		try {
			JSONObject cd = obj.getJSONObject("commonData");
			if (cd != null) {
				saleData.commonData = parseObjectToCommonData(cd);
            }
			JSONArray array = obj.getJSONArray("targetData");
			if (array != null) {
				// Copies only as far as the shorter of the two lengths. Five targetData values
				// with a target array of three copy just the first three.
				for (i = 0; i<array.length() && i<saleData.target.length; i++) {
					int d = array.getInt(i);
					saleData.target[i] = d;
                }
            }
		}
		catch (JSONException e) {
			e.printStackTrace();
		}		
		
		return saleData;		
	}
	
	/**
	 * Widest validity window, used when a record has no commonData. Every value is a string that
	 * getInt parses back, e.g. time2 "2400" becomes 2400.
	 */
	public final static JSONObject unlimitedCommonData(){
		JSONObject obj = null;
		try {
			obj = new JSONObject().put("beginDate", "19710101")
					.put("beginTime", "0")
					.put("endDate", "99990101")
					.put("endTime", "0")
					.put("time1", "0")
					.put("time2", "2400")
					.put("version1", "00001")
					.put("version2", "99999")
					.put("flag", "0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return obj;
	}
	
	/**
	 * Keys are day numbers and are not sorted. Each day object holds one pair: the key is the item
	 * number and the value is the unit. For example, {"3":{"200":"5"}} calls cb.setArray(3, 1, 5),
	 * since CATCAN maps to image 1. Empty days are skipped, and a non-numeric day, item or unit
	 * throws NumberFormatException to the caller.
	 */
	public final static void parseObjectToDailyLoginBonusDataCallback(JSONObject obj, LoginBonusCallback cb){
        try {
            ArrayList<String> keys = listFromJSONArray(obj.names(), false);
            if (keys == null) {
                return;
            }
            for (String key : keys) {
                int i = Integer.parseInt(key);
                JSONObject eachDay = obj.getJSONObject(key);
                if (eachDay == null || eachDay.length() == 0) {
					continue;
                }
                
                String itemNumberStr = eachDay.names().getString(0);
                String itemUnitStr = eachDay.getString(itemNumberStr);
                int itemNumber = Integer.parseInt(itemNumberStr);
                int itemUnit = Integer.parseInt(itemUnitStr);
	
                cb.setArray(i, mapItemNumberToImgNumber(itemNumber), itemUnit);			
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Each key is turned into a set index by mapSetKeyToIndex, and each array entry goes to cb
	 * with its position as serialID. An IndexOutOfBoundsException, from the callback or from an
	 * empty key, is logged and ends the walk.
	 */
	public final static void parseObjectToGatyaSetCallback(JSONObject obj, GatyaSetCallback cb){	
		try {
			ArrayList<String> keys = listFromJSONArray(obj.names(),true);	
			int i = 0;
			if (keys == null) {
				return;
			}
			for (String key : keys) {
				i = mapSetKeyToIndex(key);
				JSONArray arr = obj.getJSONArray(key);
				for (int j = 0; j < arr.length(); j++) {
					int k = arr.getInt(j);
	
					if (k == -1) {
						// the value after a -1 marker is its usePt, if present, and is skipped: it is no item
						int usePt = j + 1 >= arr.length() ? -100 : arr.getInt(j + 1);
						cb.setArray(i, j++, k, usePt);
					}
					else {
						// -100 marks an entry that has no usePt.
						cb.setArray(i, j, k, -100);
                    }
                }
            }
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		
	}
    
    /**
     * Parses the string form, so both 5 and "5" give 5. A missing key gives 0, while a non-integer
     * such as "5.0" throws NumberFormatException to the caller.
     */
    private static int getInt(JSONObject obj, String key) {
        int i = 0;
        try {
            String str = obj.getString(key);
            i = Integer.parseInt(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return i;
    }
	
	/**
	 * Writes only when all three arguments are non-null, replacing any itemNumber or itemUnit
	 * already in obj.
	 */
	final public static void addSpecialLoginBonus(String itemNumber, String itemUnit, JSONObject obj) {
		if (itemNumber != null && itemUnit != null && obj != null) {
			try {
				obj.put("itemNumber", itemNumber);
				obj.put("itemUnit", itemUnit);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Through parseObjectToGatyaSetCallback this gives one call, setArray(0, 0, -1, -100), because
	 * the -1 has nothing after it.
	 */
	public final static JSONObject dummySetR2Data(){
		JSONObject obj = null;
		try {
			obj = new JSONObject().put("ALL", new JSONArray().put(-1));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return obj;
	}
	
	/**
	 * Builds one gatya record with unlimitedCommonData and a single set, and returns it wrapped
	 * under key "1". Returns null if building it throws.
	 */
	final public static JSONObject testGatyaData(){
		JSONObject obj = new JSONObject();
		JSONObject result = null;
		
		try {
			obj.put("commonData", unlimitedCommonData());
			obj.put("rareFlag", "0");
			obj.put("gatyaSetCount", "1");
			obj.put("gatyaSetDict", new JSONObject()
					.put("0", new JSONObject()
					.put("number", "0")
					.put("silhouette", "0")
					.put("catfood", "0")
					.put("percent", new JSONObject()
							.put("0", "10000")
							.put("1", "0")
							.put("2", "0")
							.put("3", "0")
							.put("4", "0"))
					.put("message","测试数据：这是普通扭蛋")));
			result = new JSONObject().put("1", obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	final public static JSONObject jsonObjectFromEncryptedDataPackFile(String path) {
		InputStream is = BCFileManager.streamFromEncryptedDataPackFile(path);
		// a file missing from the pack reads as an empty object, so its keys are missing
		if (is == null) {
			return new JSONObject();
		}
		return jsonObjectFromFileStream(is);				
	}

	/**
	 * Reads the whole stream into memory in 40 KB chunks and decodes it with the platform default
	 * charset. The stream is left open for the caller. Returns null on a read error or when the
	 * text is not a JSON object.
	 */
	final public static JSONObject jsonObjectFromFileStream(InputStream is) {
		byte[] buf;
		JSONObject jsonObj = null;
		try {
			buf = new byte[10*4096];
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int n;
			while ((n = is.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			String str = new String(bos.toByteArray());
			jsonObj = new JSONObject(str);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObj;
	}
	
	/**
	 * path is relative to the assets root. Returns null when the asset can't be opened or parsed.
	 */
	final public static JSONObject jsonObjectFromFilePath(Context context, String path) {
		AssetManager assets = context.getAssets();
		JSONObject jsonObj = null;
		
		try {
			InputStream is = assets.open(path);	
			jsonObj = jsonObjectFromFileStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		return jsonObj;
	}
	
	final public static JSONObject jsonObjectFromFileNameInAssets(Context context, String fileName) {
		String path = fileName;		
		return jsonObjectFromFilePath(context, path);
	}
	
	/**
	 * Reads the whole entity body as text and returns null on a read or parse failure.
	 */
	final public static JSONObject jsonObjectFromHTTPResponseEntity(HttpEntity entity) {
		JSONObject jsonObj = null;
		
		try {
			jsonObj = new JSONObject(EntityUtils.toString(entity));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObj;
	}	
	
	/**
	 * Returns null for a null or empty array or on a JSONException, so callers must check.
	 * naturalCompare sorts in plain string order, so "10" comes before "2".
	 */
	final public static ArrayList<String> listFromJSONArray(JSONArray array, boolean naturalCompare) {
		if (array == null || array.length() == 0) {
			return null;
        }
		
		int size = array.length();
		ArrayList<String> list = new ArrayList<String>(size);

		try {
			for (int i = 0; i < size; i++) {
				String str = array.getString(i);
				list.add(str);
			}
			
			if (naturalCompare) {
				Collections.sort(list);
            }
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}  
		
		return null;
	}
	
	/**
	 * serialID is the entry's position in its set array, and usePt is -100 unless k is the -1
	 * marker.
	 */
	public static interface GatyaSetCallback {
		void setArray(int setNumber, int serialID, int k, int usePt);
	}	

	/**
	 * day is the key from the bonus object, and itemNumber has already been mapped to an image
	 * number.
	 */
	public static interface LoginBonusCallback {
		void setArray(int day, int itemNumber, int itemUnit);
	}


}
