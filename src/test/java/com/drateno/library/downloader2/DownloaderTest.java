/*
 * Runs FileDownloader against an HTTP server on this machine that serves a zip, using aDownloader
 * as the callbacks that unpack the download, and records each state sent to the delegate. setUp
 * builds the zip in memory from a short text entry, a 4096-byte random entry and an entry whose
 * name climbs out of the target dir. prepare compares the files listed in a TSV with the files dir
 * and answers whether a download is needed. The download then reports its end state through the
 * delegate.
 */
package com.drateno.library.downloader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.drateno.library.basic.Lib;
import com.drateno.library.basic.aSettings;
import com.drateno.library.basic.io.aPackFile;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// aDownloader.download builds its address on a fixed host, so these tests hand the 127.0.0.1
// address to FileDownloader with aDownloader as its callbacks, as download does.
@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

	/**
	 * Copy-on-write, so states added by the callbacks can be read by the test without locking.
	 */
	final List<Object> mStates = new CopyOnWriteArrayList<Object>();
	Context mContext;
	HttpServer mServer;
	byte[] mZip;

	@Before
	public void setUp() throws Exception {
		mContext = Lib.setUp();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		byte[] big = new byte[4096];
		// The fixed seed makes the 4096 bytes the same on every run.
		new Random(1).nextBytes(big);
		Object[] entries = { "a.txt", "alpha".getBytes(), "b.bin", big, "../escape.txt", "x".getBytes() };
		for (int i = 0; i < entries.length; i += 2) {
			zip.putNextEntry(new ZipEntry((String) entries[i]));
			zip.write((byte[]) entries[i + 1]);
		}
		zip.close();
		mZip = bytes.toByteArray();
		// The server answers /files.zip with these zip bytes.
		mServer = Lib.serve("/files.zip", mZip);
		aDownloader.createInstance();
		aDownloader.getInstance().setDelegate(new aDownloaderDelegate() {
			public void stateChanged(int state) {
				mStates.add(state);
			}
		});
	}

	@After
	public void tearDown() {
		mServer.stop(0);
		// The delegate is cleared so the next test's instance does not keep a delegate that writes
		// to this test's list.
		aDownloader.getInstance().setDelegate(null);
	}

	boolean download(String path, FileDownloaderCallbacks callbacks) throws Exception {
		// Downloads into the external cache dir as download.zip and waits at most 10 seconds for
		// the boolean result. It then idles the main looper so that callbacks posted there run
		// before the asserts.
		FileDownloader f = new FileDownloader(mContext.getExternalCacheDir().getAbsolutePath() + File.separator, callbacks);
		f.execute(Lib.url(mServer, path), "download.zip");
		boolean result = f.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		return result;
	}

	@Test
	public void missingFilesAreDownloadedAndUnpackedIntoTheFilesDir() throws Exception {
		aSettings.getInstance().DOWNLOADER2_CHECK_FILESIZE = true;
		// The TSV's first row gives the zip's name and byte size, and the next rows give each file
		// and its size. a.txt and b.bin are not yet in the files dir, so prepare answers
		// STATE_DOWNLOAD_REQUIRED.
		Lib.pack("dllist.lst", "dlblob.jpg", true, "download_lib.tsv", "files\t" + mZip.length + "\na.txt\t5\nb.bin\t4096\n");
		aPackFile.getInstance().addFile("dllist.lst", "dlblob.jpg");
		aDownloader d = aDownloader.getInstance();
		assertEquals(aDownloader.STATE_DOWNLOAD_REQUIRED, d.prepare("download_lib.tsv"));

		assertTrue(download("/files.zip", d));
		assertEquals(List.of(aDownloader.STATE_UNPACK_SUCCEEDED), mStates);
		assertEquals("alpha", new String(Files.readAllBytes(Lib.external("a.txt").toPath())));
		assertEquals(4096, Lib.external("b.bin").length());
		// An entry pointing outside the target dir is skipped.
		assertFalse(new File(Lib.external("").getParentFile(), "escape.txt").exists());
		// Progress is counted in kilobytes: mZip.length / 1024 with integer division.
		assertEquals(mZip.length / 1024, d.getProgress(), 0);

		// Both files now exist at their listed sizes, so prepare answers completed, and the
		// delegate records that as its second state.
		assertEquals(aDownloader.STATE_COMPLETED, d.prepare("download_lib.tsv"));
		assertEquals(aDownloader.STATE_COMPLETED, mStates.get(1));
	}

	@Test
	public void missingFileOrDownServerFails() throws Exception {
		FileDownloaderCallbacks record = new FileDownloaderCallbacks() {
			public void onFileSize(int kb) {
			}

			public void onProgress(float progress) {
			}

			public void onStateChanged(State state) {
				mStates.add(state);
			}
		};
		// A path the server does not serve gives false and the states Idle, Connecting,
		// FileNotFound.
		assertFalse(download("/none.zip", record));
		assertEquals(List.of(FileDownloaderCallbacks.State.Idle, FileDownloaderCallbacks.State.Connecting,
				FileDownloaderCallbacks.State.FileNotFound), mStates);

		mStates.clear();
		mServer.stop(0);
		// With the server stopped the connection fails, and aDownloader passes on only
		// STATE_FAILED.
		assertFalse(download("/files.zip", aDownloader.getInstance()));
		assertEquals(List.of(aDownloader.STATE_FAILED), mStates);
	}

}
