/*
 * Builds request tokens by hashing request values twice with MD5 together with a secret.
 * generateToken relies on md5_32bit for fixed-width lowercase hex digests.
 */
package com.drateno.bclibrary;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BCTokenGenerator {
	public static final String GTKEY_UID="uid";
	public static final String GTKEY_TIME="time";
	public static final String GTKEY_VERSION="version";
	public static final String GTKEY_PLATFORM="platform";
	public static final String GTKEY_SECRET_KEY="secret_key";
	public static final String GTKEY_DATA="data";
	public static final String GTVAL_IOS="1";
	public static final String GTVAL_ANDROID="2";
	private static final String SECRET_KEY="YOUR_SECRET_KEY";
	
	
	/**
	 * Values are joined in sorted key order: for keys uid, time and version, the value of time
	 * comes first. That text is hashed, then the hex digest with SECRET_KEY appended is hashed
	 * again.
	 */
	public static String generateToken(HashMap<String,String> dict) {
		// sort keys
		final List<String> filteredKeys = new ArrayList<String>(dict.keySet());
		Collections.sort(filteredKeys);
		String strToEncode = null; 
		for (String key : filteredKeys) {
			strToEncode += dict.get(key);
		}
		final String enc1 = md5_32bit(strToEncode);
		
		final String enc2 = md5_32bit(enc1 + SECRET_KEY);  
		
		return enc2;
	}

	/**
	 * Returns the parameter name for the secret; getSecretValue returns the secret value itself.
	 */
	public static String getSecretKey(){
		return GTKEY_SECRET_KEY;
	}
	
	public static String getSecretValue(){
		return SECRET_KEY;
	}
	
	  /**
	   * Encodes the string with the platform default charset. BigInteger drops leading zeros, so a
	   * digest that starts with a zero byte gives fewer than 32 digits and is left-padded. Returns
	   * null if MD5 is unavailable.
	   */
	  public static String md5_32bit(String s) {
	      MessageDigest digest;
	      String hashword = null;
	      try{
	          digest = MessageDigest.getInstance("MD5");
	          digest.update(s.getBytes());
	          hashword = new BigInteger(1, digest.digest()).toString(16);
	          while (hashword.length() < 32) {
	              hashword = "0" + hashword;
	          }
	      } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	      }
	      return hashword;
	    }
}
