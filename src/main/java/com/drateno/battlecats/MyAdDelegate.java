/*
 * Handles option data from the ad library. The payload holds three length-prefixed blocks, and
 * each is encrypted with a key made from an MD5 hash and written to its own file under a different
 * MD5 setting. ServerDataManager then reloads, SaveData records local and server timestamps, and
 * the game is saved unless the scene is 4, 5 or 1000. If at least 86400 seconds of server time
 * have passed since the stored get time, the stamp value and sale bonus flags are refreshed and
 * saved again.
 */
package com.drateno.battlecats;

import com.drateno.library.ad.aAd;
import com.drateno.library.ad.aAdDelegate;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aFileStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class MyAdDelegate extends aAdDelegate {
	
	private static byte[] readBlock(DataInputStream dis) throws IOException {
		// Reads a 4-byte little-endian length: bytes 0x10,0,0,0 give 16. End of stream makes
		// read() return -1, and the OR stays negative, so that case is rejected below.
		int length = dis.read()|dis.read()<<8|dis.read()<<16|dis.read()<<24;
		// Lengths beyond the remaining bytes are refused, so readFully never runs past the end.
		if (length < 0 || length > dis.available()) {
			throw new IOException("invalid block length: " + length);
		}
		byte[] block = new byte[length];
		dis.readFully(block);
		return block;
	}
	
	@Override
	public void optionDataReceived(byte[] data) {
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			
			aFileStream fs = new aFileStream();
			fs.openWrite("s.dat");
			fs.enableMD5("0");
			data = readBlock(dis);
			fs.write((data=aUtilityBase.encrypt2(aUtilityBase.md5("battlecats"),data)));
			fs.close();
			data=null;
			
			fs.openWrite("g.dat");
			fs.enableMD5("1");
			data = readBlock(dis);
			fs.write((data=aUtilityBase.encrypt2(aUtilityBase.md5("battlecats"),data)));
			fs.close();
			data=null;
			
			fs.openWrite("i.dat");
			fs.enableMD5("2");
			data = readBlock(dis);
			fs.write((data=aUtilityBase.encrypt2(aUtilityBase.md5("battlecats"),data)));
			fs.close();
			data=null;

		} catch(Exception e) { }
		
		ServerDataManager.getInstance().load();

		SaveData.getInstance().g_timestamp = aUtilityBase.getTimeStamp();
		SaveData.getInstance().g_servertimestamp = aAd.getInstance().getServerTimestamp();
		// This copies the stored get time before the daily check can overwrite it, so it keeps the
		// earlier value.
		SaveData.getInstance().m_gettimesave=SaveData.getInstance().m_dGetTimeSave;
		
		if(SaveData.getInstance().getScene()!=4 && SaveData.getInstance().getScene()!=5 && SaveData.getInstance().getScene()!=1000) {
			SaveData.getInstance().save();
		}
		
		// With server time 200000 and a stored get time of 100000, the difference is 100000, which
		// is at least 86400, so the daily refresh runs.
		if(aAd.getInstance().getServerTimestamp()-SaveData.getInstance().m_dGetTimeSave>=24*60*60) {
			SaveData.getInstance().m_dGetTimeSave=aAd.getInstance().getServerTimestamp();
			SaveData.getInstance().m_iStampValueSave=2;
			SaveData.getInstance().my_sale.updateBonusFlag();
			
			if(SaveData.getInstance().getScene()!=4 && SaveData.getInstance().getScene()!=5 && SaveData.getInstance().getScene()!=1000) {
				SaveData.getInstance().save();
			}
		}
	}
}
