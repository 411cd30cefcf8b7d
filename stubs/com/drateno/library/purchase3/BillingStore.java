package com.drateno.library.purchase3;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

// Stand-in for the app store's billing service, which is not rebuilt here. It answers unpaid:
// every product query fails and every purchase fails, delivered on the main thread. It never
// completes a purchase.
class BillingStore {

	static final int RESULT_OK = 0;
	static final int RESULT_CANCELED = 1;
	static final int RESULT_ERROR = 6;

	interface InventoryListener {
		void onInventory(Inventory inventory);
	}

	interface PurchaseListener {
		void onPurchase(int result, Purchase purchase);
	}

	Handler mHandler = new Handler(Looper.getMainLooper());
	boolean mListening;

	void setListening(boolean listening) {
		mListening = listening;
	}

	boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	void queryInventory(String[] skus, final InventoryListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				listener.onInventory(null);
			}
		});
	}

	void purchase(String sku, final PurchaseListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				listener.onPurchase(RESULT_ERROR, null);
			}
		});
	}

}
