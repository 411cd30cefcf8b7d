/*
 * Drives aPurchase through setup, a product request and two purchases against a billing store that
 * answers every query and every purchase as failed, and checks the delegate callbacks. Answers are
 * posted to the main looper, so nothing reaches the delegate until the looper is idled.
 */
package com.drateno.library.purchase3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	@Test
	public void storeAnswersUnpaidOnTheMainThread() {
		final List<String> calls = new ArrayList<String>();
		aPurchase.createInstance();
		aPurchase p = aPurchase.getInstance();
		p.setDelegate(new aPurchaseDelegate() {
			public void productsReceiveFailed() {
				calls.add("productsReceiveFailed");
			}

			public void productsReceived(Inventory inventory) {
				calls.add("productsReceived");
			}

			public void purchaseCancelled() {
				calls.add("purchaseCancelled");
			}

			public void purchaseCompleted(String itemID, Purchase purchase) {
				calls.add("purchaseCompleted");
			}

			public void purchaseFailed() {
				calls.add("purchaseFailed");
			}
		});
		p.start();
		p.register();
		p.requestProducts(new String[] { "item18", "item30" });
		// The answer has only been posted so far, so no callback has run yet.
		assertTrue(calls.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("productsReceiveFailed"), calls);

		p.purchaseProduct("item18");
		// An OK activity result does not complete the purchase; the store's posted error becomes
		// purchaseFailed once the looper is idled.
		p.onActivityResult(1, android.app.Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		// After dispose a purchase sets the store up again, and still fails.
		p.dispose();
		p.purchaseProduct("item30");
		shadowOf(Looper.getMainLooper()).idle();
		// One product failure, then one purchaseFailed for each of the two purchases, in call
		// order.
		assertEquals(List.of("productsReceiveFailed", "purchaseFailed", "purchaseFailed"), calls);
	}

}
