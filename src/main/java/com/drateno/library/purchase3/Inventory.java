/*
 * Keeps store products keyed by SKU in insertion order; adding a product whose SKU is already
 * present replaces its details but keeps its place.
 */
package com.drateno.library.purchase3;

import java.util.LinkedHashMap;

// The products the store knows, by SKU.
public class Inventory {

	LinkedHashMap<String, SkuDetails> mSkuMap = new LinkedHashMap<String, SkuDetails>();

	public void addSkuDetails(SkuDetails details) {
		mSkuMap.put(details.getSku(), details);
	}

	public String[] getSkus() {
		return mSkuMap.keySet().toArray(new String[0]);
	}

	public SkuDetails getSkuDetails(String sku) {
		// Null when no product with this SKU was added.
		return mSkuMap.get(sku);
	}

}
