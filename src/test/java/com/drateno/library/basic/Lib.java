package com.drateno.library.basic;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.RuntimeEnvironment;

/**
 * Test set-up for the library classes: aGlobal on the application, whose raw resources are the
 * blobs the tests make (ids from 0x7f7f0000); a resource manager that knows only those; settings
 * with download data on (so files are also looked for in the external files dir).
 */
public final class Lib {

	static final int RAW_BASE = 0x7f7f0000;
	static final ArrayList<String> sRawNames = new ArrayList<String>();
	static final ArrayList<byte[]> sRawData = new ArrayList<byte[]>();

	public static Context setUp() {
		final Context app = RuntimeEnvironment.getApplication();
		final Resources base = app.getResources();
		final Resources res = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
			@Override
			public InputStream openRawResource(int id) {
				if (id >= RAW_BASE && id < RAW_BASE + sRawData.size()) {
					return new ByteArrayInputStream(sRawData.get(id - RAW_BASE));
				}
				return super.openRawResource(id);
			}
		};
		aGlobal g = new aGlobal();
		g.setContext(new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return res;
			}
		});
		aGlobal.setInstance(g);
		aResourceManager.setInstance(new aResourceManager() {
			public int getDrawable(String name) {
				return -1;
			}

			public int getRaw(String name) {
				int i = sRawNames.lastIndexOf(name);
				return i == -1 ? -1 : RAW_BASE + i;
			}

			public int getString(String name) {
				return -1;
			}
		});
		aSettings s = new aSettings() {
		};
		s.DOWNLOADER2_ENABLE = true;
		aSettings.setInstance(s);
		aTextureList.createInstance();
		return g.getContext();
	}

	/**
	 * Writes a pack as aPackFile reads it: the list (count, then name,offset,length) AES-encrypted
	 * with md5("pack") into the external files dir; the blob as a raw resource, or into the external
	 * files dir. entries: name, content (String or byte[]), ...
	 */
	public static void pack(String list, String data, boolean rawBlob, Object... entries) throws Exception {
		ByteArrayOutputStream blob = new ByteArrayOutputStream();
		StringBuilder text = new StringBuilder().append(entries.length / 2).append('\n');
		for (int i = 0; i < entries.length; i += 2) {
			byte[] b = entries[i + 1] instanceof String ? ((String) entries[i + 1]).getBytes("UTF-8") : (byte[]) entries[i + 1];
			text.append(entries[i]).append(',').append(blob.size()).append(',').append(b.length).append('\n');
			blob.write(b);
		}
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aUtilityBase.md5("pack").substring(0, 16).getBytes(), "AES"));
		Files.write(external(list).toPath(), cipher.doFinal(text.toString().getBytes("UTF-8")));
		if (rawBlob) {
			sRawNames.add(aString.getFileNameWithoutExtension(data));
			sRawData.add(blob.toByteArray());
		} else {
			Files.write(external(data).toPath(), blob.toByteArray());
		}
	}

	public static File external(String name) {
		return new File(aGlobal.getInstance().getContext().getExternalFilesDir(null), name);
	}

	/** A PNG of w x h with an alpha channel. */
	public static byte[] png(int w, int h) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_ARGB), "png", out);
			return out.toByteArray();
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** An HTTP server on 127.0.0.1 (any free port) answering path with body; others get 404. */
	public static com.sun.net.httpserver.HttpServer serve(String path, final byte[] body) throws java.io.IOException {
		com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(path, exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static String url(com.sun.net.httpserver.HttpServer server, String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** Runs the main looper until done holds (background work posts its answers there), at most 10 s. */
	public static boolean await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return done.getAsBoolean();
	}

}
