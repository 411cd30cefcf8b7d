package com.drateno.library.purchase3;

// One product as the store lists it: its SKU and its price text.
public class SkuDetails {

	String mSku;
	String mPrice;

	public SkuDetails(String sku, String price) {
		mSku = sku;
		mPrice = price;
	}

	public String getSku() {
		return mSku;
	}

	public String getPrice() {
		return mPrice;
	}

}
