/*
 * Callbacks from aPurchase: one pair for a product query's answer, and three for a purchase's
 * outcome (completed, cancelled, failed).
 */
package com.drateno.library.purchase3;

// What the game hears back from aPurchase.
public abstract class aPurchaseDelegate {

	public abstract void productsReceiveFailed();

	public abstract void productsReceived(Inventory inventory);

	public abstract void purchaseCancelled();

	public abstract void purchaseCompleted(String itemID, Purchase purchase);

	public abstract void purchaseFailed();

}
