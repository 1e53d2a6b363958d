package com.eAlim.utils;

/**
 * Stand-in for the eAlim downloader's callback: SyncedDownloader calls it on the context that
 * started the download, with 2 when all arrived, 3 when the user cancelled, 4 on a network error.
 */
public interface DownloadCallback {

	public void downloadResponse(int success);
}
