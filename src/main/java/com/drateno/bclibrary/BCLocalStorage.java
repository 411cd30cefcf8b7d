/*
 * Keeps login bonus progress, save timestamps and the server item, sale and gatya dictionaries in
 * one process-wide instance. That instance is persisted with Java serialization to the file named
 * by ARCHIVE_FILE_NAME. getInstance loads the file once or starts empty; the mutators change
 * memory only, so archiveInstance must be called to write changes back. writeExternal and
 * readExternal store the dictionaries as JSON text, and their field order must stay identical.
 */
package com.drateno.bclibrary;

import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Externalizable needs a public no-argument constructor, which the implicit default one provides.
 * Deserialization runs it first and then readExternal overwrites the fields.
 */
public class BCLocalStorage implements Externalizable {
    private static String ARCHIVE_FILE_NAME = "BCLocalStorage_archive";

    private static BCLocalStorage instance = null;
    public long lastLoginBonusSaveTimeStamp = 0;
    public long lastEventSaveTimeStamp = 0;
    public long lastGachaSaveTimeStamp = 0;
    private int m_dailyLoginBonusGettedDays = 0;
    private JSONObject m_serverItemDataDict = new JSONObject();
    private JSONObject m_serverSaleDataDict = new JSONObject();
    private JSONObject m_serverGatyaDataDict = new JSONObject();

    /**
     * Synchronized, so the archive is read at most once. A missing file, an IO error or an unknown
     * class all leave a fresh empty instance.
     */
    public static synchronized BCLocalStorage getInstance() {
        if (instance == null) {
            try {
                File archiveFile = new File(ARCHIVE_FILE_NAME);
                if (archiveFile.exists()) {
                    FileInputStream fileIn = new FileInputStream(archiveFile);
                    try {
                        ObjectInputStream objIn = new ObjectInputStream(fileIn);
                        instance = (BCLocalStorage) objIn.readObject();
                    } finally {
                        fileIn.close();
                    }
                } else {
                    instance = new BCLocalStorage();
                }
            } catch (IOException i) {
                i.printStackTrace();
            } catch (ClassNotFoundException c) {
                c.printStackTrace();
            }
            if (instance == null) {
                instance = new BCLocalStorage();
            }
        }

        return instance;
    }

    /**
     * Accepts only the next day in sequence. With 3 days stored, day 4 stores 4 and calls
     * onSuccess, while days 3 or 5 are ignored. The timestamp is updated either way.
     */
    public void addDailyLoginBonus(int days, long timeStamp, AddDailyLoginBonusSuccessCallback cb) {
        if (days == (m_dailyLoginBonusGettedDays + 1)) {
            m_dailyLoginBonusGettedDays = days;
            cb.onSuccess();
        }
        lastLoginBonusSaveTimeStamp = timeStamp;
    }

    /**
     * Each key of data is an item number and its int value is the unit. Entries are stored as
     * bonus0, bonus1 and so on in names() order, overwriting earlier entries with the same name.
     */
    public void addSpecialLoginBonus(JSONObject data, long timeStamp) {
        try {
            ArrayList<String> keys = BCJSONParser.listFromJSONArray(data.names(), false);
            int i = 0;
            for (String itemNum : keys) {
                JSONObject item = new JSONObject();
                item.put("commonData", newDefaultCommonData());
                item.put("gameFlag", 33);
                item.put("itemNumber", itemNum);
                item.put("itemUnit", data.getInt(itemNum));
                item.put("title", "测试登陆奖励");
                item.put("message", "这是一个测试用的登陆奖励");
                m_serverItemDataDict.put("bonus" + i, item);
                i++;
            }

            lastLoginBonusSaveTimeStamp = timeStamp;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the shared instance to the archive file. Returns true on success, and false when no
     * instance exists or writing fails.
     */
    public boolean archiveInstance() {
        if (instance != null) {
            try {
                FileOutputStream fileOut = new FileOutputStream(ARCHIVE_FILE_NAME);
                try {
                    ObjectOutputStream objOut = new ObjectOutputStream(fileOut);
                    objOut.writeObject(instance);
                    objOut.close();
                    return true;
                } finally {
                    fileOut.close();
                }
            } catch (IOException i) {
                i.printStackTrace();
            }
        }

        return false;
    }

    /**
     * These getters return the stored objects themselves, so edits made through them change what
     * archiveInstance writes.
     */
    public JSONObject getAllGatyaData() {
        return m_serverGatyaDataDict;
    }

    public JSONObject getAllItemData() {
        return m_serverItemDataDict;
    }

    public JSONObject getAllSaleData() {
        return m_serverSaleDataDict;
    }

    /**
     * Returns null when number is not a key; the same holds for getItemData and getSaleData.
     */
    public JSONObject getGatyaData(String number) {
        JSONObject obj = null;
        try {
            obj = m_serverGatyaDataDict.getJSONObject(number);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

    public int getGatyaDataCount() {
        return m_serverGatyaDataDict.length();
    }

    public JSONObject getItemData(String number) {
        JSONObject obj = null;
        try {
            obj = m_serverItemDataDict.getJSONObject(number);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

    public int getItemDataCount() {
        return m_serverItemDataDict.length();
    }

    public JSONObject getSaleData(String number) {
        JSONObject obj = null;
        try {
            obj = m_serverSaleDataDict.getJSONObject(number);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

    public int getSaleDataCount() {
        return m_serverSaleDataDict.length();
    }

    /**
     * Validity window for the entries built in addSpecialLoginBonus. It is narrower than
     * BCJSONParser.unlimitedCommonData.
     */
    public JSONObject newDefaultCommonData() {
        JSONObject obj = null;
        try {
            obj = new JSONObject().put("beginDate", "20140101")
                    .put("beginTime", "0")
                    .put("endDate", "20300101")
                    .put("endTime", "0")
                    .put("time1", "0")
                    .put("time2", "2400")
                    .put("version1", "20200")
                    .put("version2", "99999")
                    .put("flag", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Must read in exactly the order writeExternal writes: three timestamps, the day count, then
     * the item, sale and gatya JSON strings. Bad JSON is rethrown as IOException, so getInstance
     * falls back to an empty instance.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        lastLoginBonusSaveTimeStamp = in.readLong();
        lastEventSaveTimeStamp = in.readLong();
        lastGachaSaveTimeStamp = in.readLong();
        m_dailyLoginBonusGettedDays = in.readInt();
        try {
            m_serverItemDataDict = new JSONObject((String) in.readObject());
            m_serverSaleDataDict = new JSONObject((String) in.readObject());
            m_serverGatyaDataDict = new JSONObject((String) in.readObject());
        } catch (JSONException e) {
            throw new IOException(e.toString());
        }

    }

    /**
     * Event data is kept in the sale dictionary, which is replaced whole rather than merged.
     */
    public void saveToEventFile(JSONObject items, long timeStamp) {
        m_serverSaleDataDict = null;
        m_serverSaleDataDict = items;
        lastEventSaveTimeStamp = timeStamp;
    }

    /**
     * Gacha data replaces the gatya dictionary whole.
     */
    public void saveToGachaFile(JSONObject items, long timeStamp) {
        m_serverGatyaDataDict = null;
        m_serverGatyaDataDict = items;
        lastGachaSaveTimeStamp = timeStamp;
    }

    /**
     * Each dictionary is written as its JSON string, which readExternal parses back into a
     * JSONObject.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeLong(lastLoginBonusSaveTimeStamp);
        out.writeLong(lastEventSaveTimeStamp);
        out.writeLong(lastGachaSaveTimeStamp);
        out.writeInt(m_dailyLoginBonusGettedDays);
        out.writeObject(m_serverItemDataDict.toString());
        out.writeObject(m_serverSaleDataDict.toString());
        out.writeObject(m_serverGatyaDataDict.toString());

    }

    public static interface AddDailyLoginBonusSuccessCallback {
        void onSuccess();

    }
}
