package com.drateno.library.purchase3;

// One completed purchase; its order id tells a purchase from a repeat of it.
public class Purchase {

	String mOrderId;
	String mSku;

	public Purchase(String orderId, String sku) {
		mOrderId = orderId;
		mSku = sku;
	}

	public String getOrderId() {
		return mOrderId;
	}

	public String getSku() {
		return mSku;
	}

}
