/*
 * Checks BCLocalStorage's bookkeeping for daily and special login bonuses and for event data. Each
 * test uses a fresh instance, so no stored state carries over from other tests.
 */
package com.drateno.bclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BCLocalStorageTest {

	@Test
	public void dailyBonusCountsOnlyTheNextDay() {
		BCLocalStorage s = new BCLocalStorage();
		final int[] got = new int[1];
		BCLocalStorage.AddDailyLoginBonusSuccessCallback cb = new BCLocalStorage.AddDailyLoginBonusSuccessCallback() {
			public void onSuccess() {
				got[0]++;
			}
		};
		// Trace: 1 fires (count 1), and the repeated 1 and then 3 do not. Next, 2 fires (count 2),
		// and the timestamp of that last call, 400, is kept.
		s.addDailyLoginBonus(1, 100, cb);
		s.addDailyLoginBonus(1, 200, cb);
		s.addDailyLoginBonus(3, 300, cb);
		assertEquals(1, got[0]);
		s.addDailyLoginBonus(2, 400, cb);
		assertEquals(2, got[0]);
		assertEquals(400, s.lastLoginBonusSaveTimeStamp);
	}

	@Test
	public void specialBonusBecomesItemDataAndDictsAreReplaced() throws Exception {
		BCLocalStorage s = new BCLocalStorage();
		// Each key becomes an item number and its value the unit count, stored as "bonus0" and
		// "bonus1". A set is compared because the order of the two is not asserted.
		s.addSpecialLoginBonus(new JSONObject("{\"201\":3,\"1\":2}"), 50);
		assertEquals(2, s.getItemDataCount());
		Set<String> items = new HashSet<String>();
		for (int i = 0; i < 2; i++) {
			BCDataAdapter.BCItemData d = BCJSONParser.parseObjectToItemData(s.getItemData("bonus" + i));
			items.add(d.itemNumber + "x" + d.itemUnit);
			assertEquals(33, d.gameFlag);
			assertEquals(20140101, d.commonData.beginDate);
		}
		assertEquals(Set.of("201x3", "1x2"), items);
		assertEquals(50, s.lastLoginBonusSaveTimeStamp);

		// Saving the event file replaces the sale dict: after this only "s1" is there, and the
		// count is 1.
		s.saveToEventFile(new JSONObject("{\"s1\":{}}"), 60);
		assertEquals(1, s.getSaleDataCount());
		assertNull(s.getSaleData("s2"));
		assertEquals(60, s.lastEventSaveTimeStamp);
	}

}
