/*
 * Downloads one URL into a destination directory on an AsyncTask worker thread and reports to
 * FileDownloaderCallbacks. execute takes the URL string and a target file name. State callbacks
 * run on the worker thread, while progress in kilobytes is posted through publishProgress to the
 * UI thread. The body is streamed into a .tmp file that is renamed to the final name only after
 * the copy finishes.
 */
package com.drateno.library.downloader2;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader extends AsyncTask<Object, Float, Boolean>
{

	/**
	 * 保存文件路径
	 */
	private String mDestination;
	
	/**
	 * 回调接口
	 */
	private FileDownloaderCallbacks mCallbacks;
		
	/**
	 * destination is joined directly to the file name, so it must end with a path separator.
	 */
	public FileDownloader(String destination, FileDownloaderCallbacks callbacks) {
		super();
		this.mDestination = destination;
		this.mCallbacks = callbacks;		
	}
	
	
	@Override
	protected Boolean doInBackground(Object... params) {

		// Stays true unless a step fails; Complete is sent only while it is still true.
		boolean result = true;

		//开始下载
		mCallbacks.onStateChanged(FileDownloaderCallbacks.State.Idle);

		//判断文件保存路径
		File dir = new File(mDestination);
		// Proceeds if the directory exists or could be created; otherwise reports Failed without
		// connecting.
		if(!dir.isDirectory()&&!dir.mkdirs()){
			
			mCallbacks.onStateChanged(FileDownloaderCallbacks.State.Failed);
			
			result = false;
			
		}else{

			try {
				
				mCallbacks.onStateChanged(FileDownloaderCallbacks.State.Connecting);
				
				final URL url = new URL((String) params[0]);
				
				
				URLConnection conn = url.openConnection();
				
				conn.connect();
				 
				// Content length is -1 when the server does not send it, which becomes 0 after the
				// division below.
				final int lenghtOfFile = conn.getContentLength();
				
				mCallbacks.onFileSize(lenghtOfFile/1024);
				
				// A second connection via openStream supplies the body; the first was used only
				// for the length.
				final InputStream input = new BufferedInputStream(url.openStream(),512);

				String fileName = (String) params[1]; 
				
		         Log.i("FileDownloader", "the filename is:"+fileName);

				OutputStream output = null;
				try {
				output = new FileOutputStream(mDestination + fileName + ".tmp");
				
				mCallbacks.onStateChanged(FileDownloaderCallbacks.State.Downloading);
				
				byte data[] = new byte[512];
				int total = 0;
				int count; 
				while ((count = input.read(data)) != -1) {
					total += count;
					// Integer division happens before the cast, so progress moves in whole
					// kilobytes: 1500 bytes gives 1.0.
					publishProgress((float)(total/1024));
					output.write(data, 0, count);
				}
				
				output.flush();
				output.close();
				input.close();
				} finally {
					try {
						if (output != null) {
							output.close();
						}
					} finally {
						input.close();
					}
				}

				// Reached only when the copy loop and the stream closing finished without an
				// exception.
				File tmpFile=new File(mDestination + fileName + ".tmp");								

				tmpFile.renameTo(new File(mDestination + fileName));


			} catch (MalformedURLException e) {
				
				mCallbacks.onStateChanged(FileDownloaderCallbacks.State.Failed);
				
				result = false;
				
			}catch (FileNotFoundException e) {
				
				// FileOutputStream also throws this when the .tmp file cannot be created; it maps
				// to FileNotFound rather than Failed.
				mCallbacks.onStateChanged(FileDownloaderCallbacks.State.FileNotFound);
				
				result = false;
				
			}catch (IOException e) {
				
				mCallbacks.onStateChanged(FileDownloaderCallbacks.State.Failed);
				
				result = false;
			}
			
			if(result){
				mCallbacks.onStateChanged(FileDownloaderCallbacks.State.Complete);
			}
		}				
		return result;
	}

	@Override
	protected void onPostExecute(Boolean result) {

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onProgressUpdate(Float... values) {
		
		// Runs on the UI thread; each publishProgress call carries a single value.
		mCallbacks.onProgress(values[0]);
	}


}
