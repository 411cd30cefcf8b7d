package com.drateno.battlecats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aPackFile;
import com.drateno.server.GameServer;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// The version check from the title's event picture, against the stand-in server.
// Waits run up to 1000 frames, each after 5 ms of real time (Game.served) for the request and download.
@RunWith(RobolectricTestRunner.class)
public class VersionTest {

	GameServer m_Server;

	@Before
	public void setUp() throws Exception {
		System.setProperty("online.CheckVersion_1.1.0", "on");
		m_Server = new GameServer();
		MySettings.VERSION_CHECK_URL = m_Server.url();
		// the downloader outlives a test in the sandbox, as in one process
		if (Yodo1Downloader.getInstance() != null) {
			Yodo1Downloader.getInstance().isShowEventpic = true;
			Yodo1Downloader.getInstance().isDownloading = false;
		}
	}

	@After
	public void tearDown() {
		m_Server.stop();
		System.clearProperty("online.CheckVersion_1.1.0");
	}

	@Test
	public void upToDateOpensTheEventCard() throws Exception {
		Game game = cardMenu();
		m_Server.upToDate();
		check(game);
		assertTrue(game.status(), game.until(1000, Game.served(() -> game.app().m_iStageLv == 3)));
		assertEquals(List.of("/checkVersion/index?version=100"), m_Server.m_Requests);
	}

	@Test
	public void newVersionDownloadsAndUnpacksThePack() throws Exception {
		Game game = cardMenu();
		byte[] data = "new,pack\n".getBytes();
		m_Server.newVersion("101", updateZip("update.csv", data));
		check(game);
		assertTrue(game.status(), game.until(1000, Game.served(() -> game.app().yodo1RequestListener.getUrl() != null)));
		assertEquals("检测到新版本,是否更新?", Game.alert());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(game.status(), game.until(1000, Game.served(() -> prefs().getInt("unPackAssets", 0) == 1)));
		assertEquals("101", prefs().getString("Yodo1CheckVersion", ""));

		// the next start unpacks and registers the pack
		game.restart();
		assertEquals(0, prefs().getInt("unPackAssets", 1));
		assertArrayEquals(data, aPackFile.getInstance().getDataFromDownloadData("update.csv"));
	}

	@Test
	public void serverDownShowsTheNoNetworkAlert() throws Exception {
		Game game = cardMenu();
		m_Server.stop();
		check(game);
		String alert = aUtilityBase.localize("textNOInternet");
		assertTrue(game.status(), game.until(1000, Game.served(() -> alert.equals(Game.alert()))));
		// failed() also lets the card open
		assertTrue(game.status(), game.until(1000, Game.served(() -> game.app().m_iStageLv == 3)));
	}

	@Test
	public void aMalformedAnswerAlsoOpensTheEventCard() throws Exception {
		Game game = cardMenu();
		m_Server.add(GameServer.CHECK_VERSION, "text/html", "<html>busy</html>".getBytes());
		check(game);
		assertTrue(game.status(), game.until(1000, Game.served(() -> game.app().m_iStageLv == 3)));
	}

	// From the title to the card menu, where the event picture shows (48 clears on chapter 0, each
	// won by sending cats levelled with the XP won).
	static Game cardMenu() throws Exception {
		Game game = Game.start();
		MyApplication app = game.app();
		app.m_iStageCourseSave[0] = 48;
		game.tap(app.m_iPushButton[0]);
		assertTrue(game.status(), game.until(1000, Game.served(() -> app.m_iTitleMenuSelect[0] == 1 && !app.m_bFlag[1] && !app.m_bFlag[2])));
		return game;
	}

	// The event picture's button: the version check.
	static void check(Game game) {
		game.tap(game.app().m_Yodo1Button[4]);
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("umengStateSave", Context.MODE_PRIVATE);
	}

	// A zip holding a pack of one file, as server_pack_name names it, in the format aPackFile reads.
	static byte[] updateZip(String name, byte[] data) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry(MyApplication_init.server_pack_name[0][0]));
		zip.write(aUtilityBase.encrypt2(aUtilityBase.md5("pack"), ("1\n" + name + ",0," + data.length + "\n").getBytes("UTF-8")));
		zip.putNextEntry(new ZipEntry(MyApplication_init.server_pack_name[0][1]));
		zip.write(data);
		zip.close();
		return bytes.toByteArray();
	}

}
