/*
 * Wraps a BillingStore behind a static instance that getInstance returns null until createInstance
 * runs. start builds the store once, and requestProducts and purchaseProduct call it first, so
 * they work without an explicit start. register, unregister and onActivityResult do nothing while
 * no store exists. Each answer goes to the delegate, or is dropped if none is set.
 */
package com.drateno.library.purchase3;

import android.content.Intent;

// The game's wrapper around the app store: set up once, asks for prices and purchases, and hands
// each answer to the delegate.
public class aPurchase {

	static aPurchase _instance;

	aPurchaseDelegate mDelegate;
	BillingStore mStore;

	public static void createInstance() {
		_instance = new aPurchase();
	}

	public static aPurchase getInstance() {
		return _instance;
	}

	public void setDelegate(aPurchaseDelegate delegate) {
		mDelegate = delegate;
	}

	// Sets billing up once.
	public void start() {
		if (mStore == null) {
			mStore = new BillingStore();
		}
	}

	public void register() {
		if (mStore != null) {
			mStore.setListening(true);
		}
	}

	public void unregister() {
		if (mStore != null) {
			mStore.setListening(false);
		}
	}

	public void dispose() {
		// After this, the next start or request builds a fresh store.
		mStore = null;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mStore != null) {
			mStore.handleActivityResult(requestCode, resultCode, data);
		}
	}

	public void requestProducts(String[] skus) {
		start();
		mStore.queryInventory(skus, new BillingStore.InventoryListener() {
			public void onInventory(Inventory inventory) {
				if (mDelegate == null) return;
				if (inventory == null) {
					mDelegate.productsReceiveFailed();
				} else {
					mDelegate.productsReceived(inventory);
				}
			}
		});
	}

	public void purchaseProduct(final String sku) {
		start();
		mStore.purchase(sku, new BillingStore.PurchaseListener() {
			public void onPurchase(int result, Purchase purchase) {
				if (mDelegate == null) return;
				// An OK result with a null purchase falls through to purchaseFailed.
				if (result == BillingStore.RESULT_OK && purchase != null) {
					mDelegate.purchaseCompleted(sku, purchase);
				} else if (result == BillingStore.RESULT_CANCELED) {
					mDelegate.purchaseCancelled();
				} else {
					mDelegate.purchaseFailed();
				}
			}
		});
	}

}
