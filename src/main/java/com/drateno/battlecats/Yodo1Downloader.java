/*
 * Runs a single shared downloader that fetches a zip from a URL into the app's external cache
 * directory as "download.zip" through FileDownloader, and takes its size, progress and state
 * callbacks. createInstance must run before getInstance returns anything, and setDelegate must be
 * called before state callbacks have any effect. When the download completes, the preset version
 * and an unpack flag are saved to shared preferences. Failures go to the delegate as STATE_FAILED.
 * unPackAssets separately extracts a zip into a directory and reports the outcome to the delegate.
 */
package com.drateno.battlecats;

import android.app.Activity;
import android.content.SharedPreferences;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.downloader2.FileDownloader;
import com.drateno.library.downloader2.FileDownloaderCallbacks;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Yodo1Downloader implements FileDownloaderCallbacks {
	private float mProgress;
	/**
	 * Stays null until createInstance, so getInstance returns null before then.
	 */
	private static Yodo1Downloader sInstance = null;
	private Yodo1DownloaderDelegate mDelegate = null;
	public static final int STATE_COMPLETED = 0;
	public static final int STATE_DOWNLOAD_SUCCEEDED = 1;
	public static final int STATE_DOWNLOAD_FAILED = 2;
	public static final int STATE_UNPACK_SUCCEEDED = 3;
	public static final int STATE_UNPACK_FAILED = 4;
	public static final int STATE_FAILED = 5;
	public static final int STATE_DOWNLOAD_REQUIRED = 6;
	public static final int STATE_UNKNOWN = 7;
	public static final int STATE_SDCARD_UNAVAILABLE = 8;
	/**
	 * Filled by onFileSize; holds 0 until FileDownloader reports a size.
	 */
	public int mZipFileSize;
	public boolean isShowEventpic = true;
	public boolean isDownloading = false;
	/**
	 * Must be assigned before the download completes, because onStateChanged writes this value to
	 * preferences on State.Complete.
	 */
	public String version;

	public static void createInstance() {
		if (null == sInstance) {
			sInstance = new Yodo1Downloader();
		}
	}

	public static Yodo1Downloader getInstance() {
		return sInstance;
	}

	/**
	 * The context is cast to Activity so the downloader is created and started on the UI thread.
	 */
	public void download(final String urls) {

		final Yodo1Downloader callbacks = this;
		((Activity) aGlobal.getInstance().getContext())
				.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						FileDownloader downloader;
						File ss = aGlobal.getInstance().getContext()
								.getExternalCacheDir();
						downloader = new FileDownloader(ss.getAbsolutePath()
								+ File.separator, callbacks);
						downloader.execute(urls, "download.zip");
					}
				});
	}

	public int getFileSize() {
		return mZipFileSize;
	}

	public float getProgress() {
		return mProgress;
	}

	@Override
	public void onFileSize(int fileSize) {
		mZipFileSize = fileSize;
	}

	@Override
	public void onProgress(float progress) {
		mProgress = progress;
	}

	@Override
	public void onStateChanged(State state) {
		// With no delegate, every state is ignored, including the preference write on completion.
		if (mDelegate != null) {
			// On completion the version and unPackAssets=1 are saved, but the delegate is not
			// told.
			if (state == State.Complete) {
				SharedPreferences umengState = null;
				umengState = aGlobal.getInstance().getContext()
						.getSharedPreferences("umengStateSave", 0);
				SharedPreferences.Editor editor = umengState.edit();
				editor.putString("Yodo1CheckVersion", version);
				editor.putInt("unPackAssets", 1);
				editor.commit();

			} else if (state == State.FileNotFound
					|| state == State.SdcardUnavailable || state == State.Failed) {
				mDelegate.stateChanged(STATE_FAILED);
			}
		}
	}

	public void setDelegate(Yodo1DownloaderDelegate me) {
		mDelegate = me;
	}

	/**
	 * Paths are joined by plain concatenation, so savepath and fileDir need a trailing separator.
	 * Returns true only if every entry was written.
	 */
	public boolean unPackAssets(String savepath, String fileDir, String fileName) {
		boolean res = false;
		ZipInputStream inZip = null;
		BufferedOutputStream outZip = null;
		try {
			inZip = new ZipInputStream(new FileInputStream(
					savepath + fileName));
			ZipEntry zipEntry;
			byte[] buf = new byte[1024];
			while ((zipEntry = inZip.getNextEntry()) != null) {
				// reject entries that would escape the target directory
				for (String part : zipEntry.getName().split("[/\\\\]")) {
					// For example, "img/../x.png" splits into img, .., x.png and is rejected; the
					// thrown IOException is caught below.
					if (part.equals("..")) {
						inZip.close();
						throw new IOException("Invalid zip entry: " + zipEntry.getName());
					}
				}
				File outFile = new File(fileDir + zipEntry.getName());
				if (zipEntry.isDirectory()) {
					outFile.mkdirs();
					inZip.closeEntry();
					continue;
				}
				// Creates parent folders for file entries whose directory entry is absent or comes
				// later.
				File parentDir = outFile.getParentFile();
				if (parentDir != null) {
					parentDir.mkdirs();
				}
				outZip = new BufferedOutputStream(new FileOutputStream(outFile));
				int b = 0;
				while ((b = inZip.read(buf, 0, buf.length)) != -1) {
					outZip.write(buf, 0, b);
				}
				outZip.close();
				// Cleared so the finally block does not close this stream a second time.
				outZip = null;
				inZip.closeEntry();
			}
			inZip.close();
			res = true;
			if (mDelegate != null) {
				mDelegate.stateChanged(STATE_UNPACK_SUCCEEDED);
			}
		} catch (Exception e) {
			if (mDelegate != null) {
				mDelegate.stateChanged(STATE_UNPACK_FAILED);
			}
			res = false;
		} finally {
			try {
				if (outZip != null) {
					outZip.close();
				}
			} catch (IOException closeError) {
			}
			try {
				if (inZip != null) {
					inZip.close();
				}
			} catch (IOException closeError) {
			}
		}
		return res;
	}

}
