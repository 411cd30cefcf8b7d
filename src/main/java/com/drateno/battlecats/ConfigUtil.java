/*
 * Loads a properties file named after the publish channel from the app's raw resources once, and
 * serves its keys to callers. getBasicConfigValue goes through the lazily created singleton, which
 * on first use builds the resource name, resolves it to a raw id and parses it. A parsed result is
 * cached, but a failed lookup leaves the cache null, so the next call tries again.
 */
package com.drateno.battlecats;

import android.content.Context;

import com.talaya.share.android.utils.RR;
import com.talaya.share.android.utils.YLog;
import com.drateno.sdk.game.Drateno4GameApplication;
import com.drateno.sdk.game.Drateno4GameBasic;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

class ConfigUtil {
	
	private static final String TAG = "ConfigUtil";
	
	private static ConfigUtil mInstance;
	
	private Properties mConfigPorProperties;
	
	private ConfigUtil(){
		
	}
	
	/**
	 * 获取基础配置文件名称
	 */
	private String getBasicConfigFileName(Context context){
		String channel = Drateno4GameBasic.getInstance().getPublishChannelName(context);
		return "drateno_4_game_basic_config_" + channel;
	}
	
	public static String getBasicConfigValue(String key){
		// Null here means no file could be loaded, so callers get the same null for a missing file
		// and a missing key.
		Properties properties = ConfigUtil.getInstance().getBasicConfigProperties();
		if (properties == null) {
			return null;
		}
		return properties.getProperty(key);
	}
	
	/**
	 * 获取实例
	 */
	public static ConfigUtil getInstance(){
		if (mInstance == null) {
			mInstance = new ConfigUtil();
		}
		return mInstance;
	}
	
	private Properties getPropertiesFromRaw(Context context, int resid){
		// A non-positive id means the resource lookup failed, so no stream is opened.
		if (resid <= 0) {
			return null;
		}
		Properties properties = null;
		InputStream is = null;
		try {
			// The object exists before loading starts, so a load that throws part way returns
			// whatever keys were read, not null.
			properties = new Properties();
			is = context.getResources().openRawResource(resid);
			properties.load(is);
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return properties;
	}
	
	public Properties getBasicConfigProperties(){
		if (mConfigPorProperties == null) {
			Context context = Drateno4GameApplication.getContext();
			String configFileName = getBasicConfigFileName(context);
			int resid = RR.raw(context, configFileName);
			// Only a found resource fills the cache; otherwise the error is logged and null is
			// returned.
			if (resid > 0) {
				mConfigPorProperties = getPropertiesFromRaw(context, resid);
			}else {
				YLog.e(TAG, "config file not found : " + configFileName);
			}
		}
		return mConfigPorProperties;
	}
	
}
