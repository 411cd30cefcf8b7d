package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.drateno.library.basic.aBrowserOption;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aFile;
import com.drateno.library.purchase3.Inventory;
import com.drateno.library.purchase3.SkuDetails;
import com.drateno.server.GameServer;
import com.drateno.services.CloudSaveService;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

// The in-game browser's pages and the script interface they call: the device transfer, present
// codes and the cat-food shop. The WebView runs no script here, so each step calls the interface
// the browser was given, as the button on the loaded page would.
@RunWith(RobolectricTestRunner.class)
public class WebTest {

	@Test
	public void transferMovesTheSaveOutAndBackIn() throws Exception {
		Game game = Game.start();
		MyApplication app = game.app();
		app.m_iFirstSave = 1;
		app.m_iExperiencePointSave.set(12345);
		app.save();

		// out: sign in, on to the send page, send
		open(game, "kisyuhen_01_top.html");
		// a plain link opens in the browser; only the game's own scheme is kept from it
		WebView view = find(aGlobal.getInstance().getLayout());
		assertFalse(web(game).getWebViewClient().shouldOverrideUrlLoading(view, "file:///android_asset/kisyuhen_02_kisyuhen01.html"));
		assertTrue(web(game).getWebViewClient().shouldOverrideUrlLoading(view, "battlecats://none"));
		step(game, "cloudsave_save1");
		call(game, "cloudsave_saveload");
		step(game, "cloudsave_save2");
		call(game, "cloudsave_close2");

		// play goes on here and is saved
		app.m_iExperiencePointSave.set(7);
		app.save();

		// in: sign in (fetches the sent save), on, receive, start with it
		open(game, "kisyuhen_01_top.html");
		step(game, "cloudsave_load1");
		call(game, "cloudsave_saveload");
		call(game, "cloudsave_load2");
		assertEquals(12345, app.m_iExperiencePointSave.get());
		call(game, "cloudsave_close1");
		assertEquals(94, app.getScene());
		assertEquals(12345, game.restart().app().m_iExperiencePointSave.get());
	}

	@Test
	public void badChecksumEndsInTheErrorSceneAndLeavesTheLocalSave() throws Exception {
		Game game = Game.start();
		MyApplication app = game.app();
		app.m_iFirstSave = 1;
		app.m_iExperiencePointSave.set(12345);
		app.save();
		byte[] bad = "not a save, and no checksum that fits".getBytes();
		CloudSaveService.save(game.activity(), bad, app.mGameServicesDelegate);

		open(game, "kisyuhen_01_top.html");
		step(game, "cloudsave_load1");
		call(game, "cloudsave_saveload");
		call(game, "cloudsave_load2");
		assertEquals(4, app.getScene());
		assertFalse(aFile.isExists("SAVE_DATA8"));
		assertEquals(12345, game.restart().app().m_iExperiencePointSave.get());
	}

	@Test
	public void presentCodeGrantsItsPresentOnce() throws Exception {
		GameServer server = new GameServer();
		try {
			MySettings.PRESENT_URL = server.url() + GameServer.PRESENT;
			server.present(3);
			Game game = Game.start();
			MyApplication app = game.app();
			int food = app.m_iCatFoodSave.get();

			new MyJSInterface().getPresent(7);
			assertTrue(game.status(), game.until(500, Game.served(() -> app.present_use[3])));
			assertEquals(food + 30, app.m_iCatFoodSave.get());

			new MyJSInterface().getPresent(7);
			assertTrue(game.status(), game.until(500, Game.served(() -> server.m_Requests.size() == 2)));
			game.frames(10);
			assertEquals(food + 30, app.m_iCatFoodSave.get());
			assertEquals(List.of("/present?type=7", "/present?type=7"), server.m_Requests);

			// an empty answer grants nothing, and the game goes on
			server.add(GameServer.PRESENT, "text/plain", new byte[0]);
			new MyJSInterface().getPresent(9);
			assertTrue(game.status(), game.until(500, Game.served(() -> server.m_Requests.size() == 3)));
			game.frames(10);
			assertEquals(food + 30, app.m_iCatFoodSave.get());

			// the server down: the error alert, and the game goes on
			server.stop();
			new MyJSInterface().getPresent(8);
			String alert = aUtilityBase.localize("error");
			assertTrue(game.status(), game.until(500, Game.served(() -> alert.equals(Game.alert()))));
			game.frames(10);
		} finally {
			server.stop();
		}
	}

	@Test
	public void copiedTextReadsBackFromTheClipboardStyledOrNot() throws Exception {
		Game game = Game.start();
		open(game, "kisyuhen_02_kisyuhen03_title.html");
		call(game, "copyToClipboard", "Sign in");
		assertEquals("Sign in", aUtilityBase.getInstance().getClipBoardText());
		// text copied from a web page comes styled
		ClipboardManager cm = (ClipboardManager) game.activity().getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("page", new SpannableString("Sign in")));
		assertEquals("Sign in", aUtilityBase.getInstance().getClipBoardText());
	}

	@Test
	public void shopPurchaseAnsweredUnpaidGrantsNothing() throws Exception {
		Game game = Game.start();
		MyApplication app = game.app();
		int food = app.m_iCatFoodSave.get();
		// the shop page as the code builds it from a store's list (the store stand-in lists nothing)
		Inventory inventory = new Inventory();
		for (String sku : MyCatFood.nekokan_product_id) inventory.addSkuDetails(new SkuDetails(sku, "￥6"));
		new MyPurchaseDelegate().productsReceived(inventory);
		game.frames(2);
		assertTrue(web(game).getLastLoadDataWithBaseURL().data.contains("ponos.buyaa(5-1)"));

		app.m_bPFlag = true;
		call(game, "buyaa", 4);
		assertFalse(app.m_bPFlag);
		game.frames(10);
		assertEquals(food, app.m_iCatFoodSave.get());
		assertTrue(app.transactionlist.isEmpty());
	}

	// Opens the transfer browser on a page with tag 7, the transfer's tag (cloudsave_title); no screen
	// in the code opens it.
	static void open(Game game, String page) {
		game.app().browser_tag = 7;
		aUtilityBase.getInstance().showURL(page, new aBrowserOption());
		game.frames(2);
		assertEquals("file:///android_asset/" + page, web(game).getLastLoadedUrl());
	}

	// A button of the loaded page: the page must call the method; then it is called on the interface
	// the browser was given under the name the pages use.
	static void call(Game game, String method, Object... args) throws Exception {
		game.frames(2);
		ShadowWebView web = web(game);
		String page;
		if (web.getLastLoadedUrl() != null) {
			try (InputStream in = game.activity().getAssets().open(web.getLastLoadedUrl().substring("file:///android_asset/".length()))) {
				page = new String(in.readAllBytes(), "UTF-8");
			}
		} else {
			page = web.getLastLoadDataWithBaseURL().data;
		}
		assertTrue(method + " on " + web.getLastLoadedUrl(), page.contains("ponos." + method + "("));
		Object js = web.getJavascriptInterface("ponos");
		for (Method m : js.getClass().getMethods()) {
			if (m.getName().equals(method)) m.invoke(js, args);
		}
	}

	// A button whose work the service answers later: the page may go on once the busy flag clears.
	static void step(Game game, String method) throws Exception {
		call(game, method);
		assertTrue(game.app().m_bStopFlag);
		assertTrue(game.status(), game.until(500, Game.served(() -> !game.app().m_bStopFlag)));
	}

	static ShadowWebView web(Game game) {
		return shadowOf(find(aGlobal.getInstance().getLayout()));
	}

	static WebView find(View view) {
		if (view instanceof WebView) return (WebView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView web = find(((ViewGroup) view).getChildAt(i));
				if (web != null) return web;
			}
		}
		return null;
	}

}
