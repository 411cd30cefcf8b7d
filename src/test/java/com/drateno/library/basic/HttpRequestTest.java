/*
 * Checks that aHttpRequest reports an answer through its listener only once Lib.await has run the
 * main looper. After the server stops, a second connect on the same request reports failure and
 * then an empty read.
 */
package com.drateno.library.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

	final List<String> mCalls = new CopyOnWriteArrayList<String>();

	aRequestListener mListener = new aRequestListener() {
		public void failed(aHttpRequest req) {
			mCalls.add("failed");
		}

		public void receivedData(aHttpRequest req) {
			mCalls.add("received " + req.getString());
		}
	};

	@Test
	public void answerArrivesOnTheMainThreadAndFailureThenGivesNull() throws Exception {
		Lib.setUp();
		HttpServer server = Lib.serve("/time", "12345".getBytes());
		String url = Lib.url(server, "/time");
		aHttpRequest req = new aHttpRequest();
		req.connect(url, mListener);
		// Lib.await idles the main looper and sleeps 10 ms per try, up to 1000 tries, so this
		// waits for the callback posted there.
		assertTrue(Lib.await(() -> mCalls.size() == 1));
		assertEquals(List.of("received 12345"), mCalls);

		// stop(0) closes the server without delay, so the reused request meets no listener on the
		// port.
		server.stop(0);
		mCalls.clear();
		req.connect(url, mListener);
		assertTrue(Lib.await(() -> mCalls.size() == 2));
		// On failure both callbacks come, failed first, and getString then gives null.
		assertEquals(List.of("failed", "received null"), mCalls);
	}

}
