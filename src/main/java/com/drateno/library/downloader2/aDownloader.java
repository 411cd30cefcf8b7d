/*
 * Prepares a bundle of data files in the app's external files directory, either by copying a zip
 * from the app's assets or by downloading one, and then unzipping it. prepare reads a
 * tab-separated list of expected files and sizes and decides whether the files are complete, can
 * be unpacked from a cached download.zip, or must be downloaded. download(int, int) starts a
 * FileDownloader whose Complete state triggers unPackAssets through onStateChanged. download(int)
 * copies the filesa.zip asset into the external cache and unpacks it. Results reach the app as
 * integer STATE_ codes on the aDownloaderDelegate, and a spinner shown during the asset copy is
 * cancelled when unpacking ends.
 */
package com.drateno.library.downloader2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.util.Log;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aSettings;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aResourceTextFileStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class aDownloader implements FileDownloaderCallbacks
{
	public static final int STATE_COMPLETED = 0;
	public static final int STATE_DOWNLOAD_FAILED = 2;
	public static final int STATE_DOWNLOAD_REQUIRED = 6;
	public static final int STATE_DOWNLOAD_SUCCEEDED = 1;
	public static final int STATE_FAILED = 5;
	public static final int STATE_SDCARD_UNAVAILABLE = 8;
	public static final int STATE_UNKNOWN = 7;
	public static final int STATE_UNPACK_FAILED = 4;
	public static final int STATE_UNPACK_SUCCEEDED = 3;
	
	/**
	 * Single shared instance; getInstance returns null until createInstance has run.
	 */
	private static aDownloader sInstance;
    /**
     * Spinner created on the UI thread by copyBigDataToSD and cancelled by unPackAssets or on copy
     * failure.
     */
    ProgressDialog MyDialog;
	private aDownloaderDelegate mDelegate;
	
	private float mProgress;
	
	/**
	 * Expected byte length of download.zip, taken from the list file's first row by prepare.
	 */
	public int mZipFileSize;
	
	/**
	 * Copies the named asset into the external cache. Returns true only after a fresh copy; if
	 * filesa.zip is already cached it reports STATE_UNPACK_SUCCEEDED and returns false, so
	 * download(int) does not unpack again.
	 */
	private boolean copyBigDataToSD(final String strFileName)
	{
		boolean bRunResult = false;
		String sdcardPath = aGlobal.getInstance().getContext().getExternalCacheDir().getAbsolutePath()+File.separator;
		String myfilepath = sdcardPath + strFileName;
		File file = new File(sdcardPath + "filesa.zip");
		
		try
		{
			SharedPreferences umengStateSave = aGlobal.getInstance().getContext().getSharedPreferences("umengStateSave", Activity.MODE_PRIVATE);
			SharedPreferences.Editor setInt = umengStateSave.edit();
			int currentAppVersionCode = getVersionCode();
			// The stored version code decides whether old data is stale: 0 means first run, so the
			// current code is only saved. A lower stored code, for example 3 against 5, clears the
			// cached zip and the extracted files so they are rebuilt.
			int currentVersionCodeIntDB = umengStateSave.getInt("versionCode", 0);
			if(currentVersionCodeIntDB==0){
				setInt.putInt("versionCode", currentAppVersionCode);
			}else{
				if(currentVersionCodeIntDB<currentAppVersionCode){
					setInt.putInt("versionCode", currentAppVersionCode);
				
				if (file.exists()){
					Log.e("delete", "file is delete");
					file.delete();
				}
				File file2 = new File(aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath()+File.separator);
				if (file2.exists() && file2.isDirectory())
				{
					Log.e("delete", "file2 is delete");
					// Only direct children are deleted; a subdirectory that still has contents is
					// not removed, and then the directory itself stays.
					File flist[] = file2.listFiles();
					if (flist == null || flist.length == 0) {
						file2.delete();
					}
					for(int i = 0; i < flist.length; i++)
						flist[i].delete();
					file2.delete();
				}
			
				}
			}
			 // Persists the version code before the existence check and the copy.
			 setInt.commit();

			if (file.exists())
			{
				if (mDelegate != null)
				{
					mDelegate.stateChanged(aDownloader.STATE_UNPACK_SUCCEEDED);
				}
			}
			else
			{
				

				((Activity) aGlobal.getInstance().getContext()).runOnUiThread(new Runnable() {
					@Override
					public void run() {

						// Dialog creation must run on the UI thread, which requires the context to
						// be an Activity; the copy below continues on the calling thread without
						// waiting for it.
						MyDialog = new ProgressDialog(aGlobal.getInstance().getContext());
						MyDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						MyDialog.setMessage(aUtilityBase.localize("first_loading"));  
						MyDialog.setIndeterminate(false);  
						MyDialog.setCancelable(false);
						MyDialog.show();
					}
				});
				OutputStream OS = null;
				InputStream IS = null;
				try
				{
				OS = new FileOutputStream(myfilepath);
				IS = aGlobal.getInstance().getContext().getAssets().open(strFileName);
				byte[] buffer = new byte[1024];
				int length = IS.read(buffer);
				// Copies 1024 bytes at a time until read returns -1 at the end of the asset.
				while(length > 0)
				{
				    OS.write(buffer, 0, length);
				    length = IS.read(buffer);
				}
				 OS.flush();
				}
				finally
				{
					try
					{
						if (IS != null) IS.close();
					}
					finally
					{
						if (OS != null) OS.close();
					}
				}
				bRunResult = true;
			}

		}
		catch (Exception e)
		{
			 Log.e("myApplications", e.toString());
			 e.printStackTrace();
			 bRunResult = false;
			 // Removes the partial copy so it is not left in the cache.
			 new File(myfilepath).delete();
			 // The dialog is cancelled on the UI thread only when the context is an Activity.
			 if (aGlobal.getInstance().getContext() instanceof Activity)
			 {
				 ((Activity) aGlobal.getInstance().getContext()).runOnUiThread(new Runnable() {
					 @Override
					 public void run() {
						 if (MyDialog != null)
						 {
							 MyDialog.cancel();
						 }
					 }
				 });
			 }
			 if (mDelegate != null)
			 {
				 mDelegate.stateChanged(STATE_FAILED);
			 }
		}
		return bRunResult;
	}
	
	public static void createInstance()
	{
		if (sInstance == null)
		{
			sInstance = new aDownloader();
		}
	}

	public static aDownloader getInstance()
	{
		return sInstance;
	}
	
	
	  //获取版本号  
	  private int getVersionCode() throws Exception{  
	      int versionCode = aGlobal.getInstance().getContext().getPackageManager().getPackageInfo(aGlobal.getInstance().getContext().getPackageName(), 0).versionCode;  
	       return versionCode;  
	  } 
	
	public void download(int versionCode)
	{
		// Unpacks only after a fresh copy; when the zip was already cached, copyBigDataToSD has
		// already reported STATE_UNPACK_SUCCEEDED.
		if (copyBigDataToSD("filesa.zip")){
			File file = new File(aGlobal.getInstance().getContext().getExternalCacheDir().getAbsolutePath() + File.separator + "filesa.zip");
			
			if(file.exists()){
				aDownloader.getInstance().unPackAssets(aGlobal.getInstance().getContext().getExternalCacheDir().getAbsolutePath() + File.separator,
						aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator,
						 "filesa.zip");
			}
		}
	}
	
	/**
	 * Runs on the UI thread because AsyncTask.execute must be called there; the download itself
	 * then proceeds on a worker thread.
	 */
	public void download(int version,int versionCode)
	{
		((Activity) aGlobal.getInstance().getContext()).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				
				// The archive name is PROJECT_NAME, the version and, when versionCode is not 0, a
				// versionCode suffix: version 3 with versionCode 2 gives NAME_3_2.zip, and with 0
				// it gives NAME_3.zip.
				String[] strURLFull={"https://downloads.example/cdn-static-resource/android/"+(aSettings.getInstance().PROJECT_NAME+"_"+version+(versionCode==0?"":("_"+versionCode))+".zip")};


			// The file lands in the external cache as download.zip, the name that onStateChanged
			// and prepare look for.
			File externalStorageDirectory = aGlobal.getInstance().getContext().getExternalCacheDir();
			String strDestinationPathFull= externalStorageDirectory.getAbsolutePath()+File.separator;

				// FileDownloader reads the URL as a String from the first parameter
				new FileDownloader(strDestinationPathFull,(FileDownloaderCallbacks) aDownloader.this).execute(strURLFull[0], "download.zip");
			}
		});
	}
	
	public float getProgress()
	{
		return mProgress;
	}
	
	@Override
	public void onFileSize(int size)
	{
	}

	@Override
	public void onProgress(float progress)
	{
		// Kilobytes received so far, as reported by FileDownloader; read back by getProgress.
		mProgress = progress;
	}

	@Override
	public void onStateChanged(State state)
	{
		// Nothing happens without a delegate, not even unpacking. This is called from
		// FileDownloader's worker thread, so the unpack runs there too; Idle, Connecting and
		// Downloading are ignored.
		if (mDelegate != null)
		{
			if (state == State.Complete)																								 
			{
			  unPackAssets(aGlobal.getInstance().getContext().getExternalCacheDir().getAbsolutePath() + File.separator,
							aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator,
							"download.zip");																	 
			}
			else if (state == State.FileNotFound || state == State.SdcardUnavailable || state == State.Failed)
			{
				mDelegate.stateChanged(STATE_FAILED);
			}

		}

	}
	
	/**
	 * Returns STATE_COMPLETED when every listed file is present and STATE_DOWNLOAD_REQUIRED when a
	 * download is needed. Otherwise it returns STATE_UNKNOWN, including after a successful unpack
	 * of a cached download.zip. The delegate hears COMPLETED, SDCARD_UNAVAILABLE or FAILED, but
	 * not DOWNLOAD_REQUIRED.
	 */
	public int prepare(String strListFileName)
	{
		
		int nRunResult = STATE_UNKNOWN;
		try{
			mProgress = 0;
			
			Hashtable<String, Object> table = new Hashtable<String, Object>();
			
			aResourceTextFileStream resourceTextFileStream = new aResourceTextFileStream();
			
			if (resourceTextFileStream.openRead(strListFileName))
			{
				// The first row's second column is the expected zip size in bytes; a row ending in
				// a tab and 52428800 sets mZipFileSize to 52428800.
				resourceTextFileStream.readTSVLine();
				mZipFileSize=resourceTextFileStream.getInt(1);
				// Each later row maps a relative file name to its size or, without the size flag,
				// to its third column; a repeated name keeps its last row.
				while (resourceTextFileStream.readTSVLine() != null)
				{
					if (aSettings.getInstance().DOWNLOADER2_CHECK_FILESIZE)
					{
						// Use file size for comparison.
						
						table.put(resourceTextFileStream.getString(0), resourceTextFileStream.getInt(1));
					}
					else
					{
						// Store the third column instead of the size.
						table.put(resourceTextFileStream.getString(0), resourceTextFileStream.getString(2));
					}
				}
				
				resourceTextFileStream.close();
				
				// Without an external cache directory the files are not checked, and the delegate
				// gets STATE_SDCARD_UNAVAILABLE.
				if (aGlobal.getInstance().getContext().getExternalCacheDir()!=null)
				{
					boolean bPass = true;
					
					// Check listed files.
					
					for (String key : table.keySet())
					{
						File file = new File(aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + key);
						if (!file.exists())
						{
							bPass = false;
							break;
						}
						else
						{
							if (aSettings.getInstance().DOWNLOADER2_CHECK_FILESIZE)
							{
								// Compares the exact byte length, so a file one byte short fails
								// and sends control to the cached-zip path below.
								if (file.length() != (Integer) table.get(key))
								{
									bPass = false;
									break;
								}
							}
						}
					}
					
					if (bPass)
					{
						nRunResult = STATE_COMPLETED;	
						
						if (mDelegate != null)
						{
							mDelegate.stateChanged(nRunResult);
						}
						return nRunResult;
					}
					
					File file = new File(aGlobal.getInstance().getContext().getExternalCacheDir().getAbsolutePath()  + File.separator +  "download.zip");
					// A cached download.zip is reused only if its length equals mZipFileSize, so a
					// partial or outdated archive leads to a new download; unPackAssets itself
					// notifies the delegate.
					if (file.exists() && file.length() == mZipFileSize && unPackAssets(aGlobal.getInstance().getContext().getExternalCacheDir().getAbsolutePath()  + File.separator, aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator, "download.zip"))
					{
						nRunResult = STATE_UNKNOWN;	
					}
					else
					{
						nRunResult = STATE_DOWNLOAD_REQUIRED;	
						return nRunResult;
					}
					
				}
				else
				{
					nRunResult = STATE_UNKNOWN;
					if (mDelegate != null)
					{
						mDelegate.stateChanged(STATE_SDCARD_UNAVAILABLE);
					}
				}
			}
			else
			{
				nRunResult = STATE_UNKNOWN;
				if (mDelegate != null)
				{
					mDelegate.stateChanged(STATE_FAILED);
				}
			}
		}catch(Exception e){
			nRunResult = STATE_UNKNOWN;
			if (mDelegate != null)
			{
				mDelegate.stateChanged(STATE_FAILED);
			}
		}
		
		return nRunResult;
	}
	
	public void setDelegate(aDownloaderDelegate delegate)
	{
		mDelegate = delegate;
	}
	
	/**
	 * Extracts the zip at strSourceDir plus strEntryNames into strTargetDir. Both directory
	 * strings must end with a separator because names are joined by concatenation. Returns true
	 * only if every entry was processed without an exception.
	 */
	public boolean unPackAssets(String strSourceDir, String strTargetDir, String strEntryNames)
	{
		boolean bRunResult = false;
		ZipInputStream unZipStream = null;
		BufferedOutputStream bufferedOutputStream = null;
		
		try
		{
			unZipStream = new ZipInputStream(new FileInputStream(strSourceDir + strEntryNames));
			final int BUFFEREDSIZE = 1024;
			
			byte buffered[] = new byte[BUFFEREDSIZE];
			
			// The trailing separator makes the prefix check exact: with the target /data/files/,
			// neither an entry resolving to /data/files2/x nor ../x matches.
			String strTargetCanonical = new File(strTargetDir).getCanonicalPath() + File.separator;
			
			ZipEntry zipEntry = null;
			while (  (zipEntry = unZipStream.getNextEntry()) != null)
			{
				File outFile = new File(strTargetDir + zipEntry.getName());
				
				// Skip entries that would be written outside the target directory.
				if (!outFile.getCanonicalPath().startsWith(strTargetCanonical))
				{
					unZipStream.closeEntry();
					continue;
				}
				
				if (zipEntry.isDirectory())
				{
					outFile.mkdirs();
					unZipStream.closeEntry();
					continue;
				}
				// Parent directories are created for entries whose folders are not listed
				// separately in the archive.
				outFile.getParentFile().mkdirs();
				
				bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(outFile));
				
				int read = 0;
				while ((read = unZipStream.read(buffered, 0, buffered.length)) != -1)
				{
					bufferedOutputStream.write(buffered, 0, read);
				}
				
				bufferedOutputStream.close();
				// Nulled after closing so the finally block does not close it a second time.
				bufferedOutputStream = null;
				unZipStream.closeEntry();
			}
			
			unZipStream.close();
			
			// The dialog is cancelled only inside this delegate check.
			if (mDelegate != null)
			{
				mDelegate.stateChanged(STATE_UNPACK_SUCCEEDED);
				if(MyDialog != null)
				{
					MyDialog.cancel();
				}
			}
			
			bRunResult = true;
		}
		catch (Exception e)
		{
			if (mDelegate != null)
			{
				mDelegate.stateChanged(STATE_UNPACK_FAILED);
				if(MyDialog != null)
				{
					MyDialog.cancel();
				}
			}
		}
		finally
		{
			try
			{
				if (bufferedOutputStream != null) bufferedOutputStream.close();
			}
			catch (Exception e)
			{
			}
			try
			{
				if (unZipStream != null) unZipStream.close();
			}
			catch (Exception e)
			{
			}
		}
		
		return bRunResult;
	}

	
}
