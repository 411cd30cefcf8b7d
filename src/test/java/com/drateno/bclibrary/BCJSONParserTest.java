/*
 * Checks that BCJSONParser reads JSON out of an encrypted pack entry, that BCLocalStorage keeps
 * the entries it is given, and how the parsed data comes out. Lib.setUp, Lib.pack and
 * aPackFile.addFile must run in that order before jsonObjectFromEncryptedDataPackFile, so that the
 * list and blob exist and are registered when the entry is looked up. Numbers are written both
 * quoted and bare, and the parsed fields come back as ints either way.
 */
package com.drateno.bclibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drateno.library.basic.Lib;
import com.drateno.library.basic.io.aPackFile;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BCJSONParserTest {

	/**
	 * "N", "SR" and "ER" are quoted and "R" is bare, so both number forms go through the percent
	 * parsing.
	 */
	static final String SET_ALL = "{\"silhouette\":\"1\",\"catfood\":150,\"message\":\"normal\","
			+ "\"percent\":{\"N\":\"7000\",\"R\":2500,\"SR\":\"450\",\"ER\":\"50\"}}";
	static final String SET_B = "{\"silhouette\":0,\"catfood\":\"300\",\"message\":\"rare\","
			+ "\"percent\":{\"N\":0,\"R\":0,\"SR\":\"9000\",\"ER\":\"1000\"}}";
	/**
	 * Entry "1" has two sets and a commonData block, and entry "2" has one set and no commonData.
	 * "set1-unit-N1" sits outside gatyadata and feeds only the callback test.
	 */
	static final String GATYA = "{\"gatyadata\":{"
			+ "\"1\":{\"gatyaSetDict\":{\"B\":" + SET_B + ",\"ALL\":" + SET_ALL + "},\"rareFlag\":\"2\","
			+ "\"commonData\":{\"beginDate\":\"20140101\",\"beginTime\":\"1000\",\"endDate\":20300101,\"endTime\":\"0\","
			+ "\"time1\":\"0\",\"time2\":\"2400\",\"version1\":\"20200\",\"version2\":\"99999\",\"flag\":\"5\"}},"
			+ "\"2\":{\"gatyaSetDict\":{\"A\":" + SET_ALL + "}}},"
			+ "\"set1-unit-N1\":{\"B\":[5,-1],\"ALL\":[3,4,-1,2]}}";

	@Test
	public void gatyaDataFromThePackIsStoredAndParsed() throws Exception {
		Lib.setUp();
		// With rawBlob true, the blob is served as the raw resource "gblob" and the encrypted list
		// is written to the external files dir.
		Lib.pack("glist.lst", "gblob.jpg", true, "lib_gatya.json", GATYA);
		aPackFile.getInstance().addFile("glist.lst", "gblob.jpg");
		JSONObject file = BCJSONParser.jsonObjectFromEncryptedDataPackFile("lib_gatya.json");
		// A storage of its own: the game's singleton lives on into other tests.
		BCLocalStorage storage = new BCLocalStorage();
		storage.saveToGachaFile(file.getJSONObject("gatyadata"), 7);
		// Only the keys under gatyadata are counted ("1" and "2"), so the result is 2.
		assertEquals(2, storage.getGatyaDataCount());

		BCDataAdapter.BCGatyaData g = BCJSONParser.parseObjectToGatyaData(storage.getGatyaData("1"));
		assertEquals(2, g.rareFlag);
		// The count of 2 matches the two keys in entry 1's gatyaSetDict.
		assertEquals(2, g.count);
		// Set keys in sorted order: "ALL" is set 0, "B" set 2.
		assertEquals(0, g.serverGatyaSets[0].number);
		assertEquals(150, g.serverGatyaSets[0].catfood);
		// The percent array has five slots, filled in N, R, SR, ER order, so the fifth stays 0.
		assertArrayEquals(new int[] { 7000, 2500, 450, 50, 0 }, g.serverGatyaSets[0].percent);
		assertEquals(2, g.serverGatyaSets[1].number);
		assertEquals("rare", g.serverGatyaSets[1].message);
		assertEquals(1000, g.commonData.beginTime);
		assertEquals(20300101, g.commonData.endDate);
		assertEquals(0, g.commonData.flag);

		// Without commonData an entry is open from 1971 to 9999.
		g = BCJSONParser.parseObjectToGatyaData(storage.getGatyaData("2"));
		// "A" is set 1, between "ALL" (0) and "B" (2).
		assertEquals(1, g.serverGatyaSets[0].number);
		assertEquals(19710101, g.commonData.beginDate);
		assertEquals(99990101, g.commonData.endDate);
	}

	@Test
	public void gatyaSetsGiveEachValueAndTheTypeAfterMinusOne() throws Exception {
		final List<String> calls = new ArrayList<String>();
		JSONObject sets = new JSONObject(GATYA).getJSONObject("set1-unit-N1");
		// Each set key's array is walked in order, with serial as the index.
		BCJSONParser.parseObjectToGatyaSetCallback(sets, new BCJSONParser.GatyaSetCallback() {
			public void setArray(int set, int serial, int k, int usePt) {
				calls.add(set + "," + serial + "," + k + "," + usePt);
			}
		});
		// Trace: ALL [3,4,-1,2] gives 3 and 4 with usePt -100, then -1 carrying the 2 that follows
		// it. B [5,-1] ends on -1 with nothing after, so its usePt is -100.
		assertEquals(List.of("0,0,3,-100", "0,1,4,-100", "0,2,-1,2", "2,0,5,-100", "2,1,-1,-100"), calls);
	}

	@Test
	public void badInputGivesNull() {
		// An object without gatyaSetDict gives null rather than an empty result.
		assertNull(BCJSONParser.parseObjectToGatyaData(new JSONObject()));
		// Truncated JSON gives null instead of throwing.
		assertNull(BCJSONParser.jsonObjectFromFileStream(new ByteArrayInputStream("{\"a\":".getBytes())));
	}

}
