package com.drateno.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

// Stand-in for the game-services sign-in and cloud-save service, which is not rebuilt here. The
// player is always signed in, and the saved bytes are kept in a file in the app's files dir on
// this machine and given back from there. Every answer comes on the main thread.
public class CloudSaveService {

	public interface Listener {
		void onSignedIn();
		void onSaved();
		void onLoaded(byte[] data);
	}

	static final String FILE_NAME = "cloudsave.dat";

	public static void signIn(final Listener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onSignedIn();
			}
		});
	}

	public static void save(final Context context, final byte[] data, final Listener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try (FileOutputStream out = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE)) {
					out.write(data);
				} catch (Exception e) {
				}
				listener.onSaved();
			}
		});
	}

	// Gives back the bytes kept, or null when nothing is kept.
	public static void load(final Context context, final Listener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				byte[] data = null;
				try (InputStream in = context.openFileInput(FILE_NAME)) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					in.transferTo(out);
					data = out.toByteArray();
				} catch (Exception e) {
				}
				listener.onLoaded(data);
			}
		});
	}

}
