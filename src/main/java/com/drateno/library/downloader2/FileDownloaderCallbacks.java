package com.drateno.library.downloader2;

// What a FileDownloader reports: the size in KB, the progress, and each change of state.
public interface FileDownloaderCallbacks {

	enum State { Idle, Connecting, Downloading, Complete, Failed, FileNotFound, SdcardUnavailable }

	void onFileSize(int kb);

	void onProgress(float progress);

	void onStateChanged(State state);

}
