/*
 * Callback base for aHttpRequest outcomes; both methods do nothing unless overridden.
 */
package com.drateno.library.basic;

public abstract class aRequestListener {
	public void failed(aHttpRequest req) {
	}

	public void receivedData(aHttpRequest req) {
	}
}
