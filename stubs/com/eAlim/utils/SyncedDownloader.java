package com.eAlim.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Stand-in for the eAlim downloader: fetches each link into the folder under its last path
 * segment, behind a progress dialog with the message, then calls the context's downloadResponse.
 */
public class SyncedDownloader {

	private Context context;
	private String folder;
	private String message;
	private volatile boolean cancelled = false;

	public SyncedDownloader(Context context, String folder, String message) {
		this.context = context;
		this.folder = folder;
		this.message = message;
	}

	public void downloadfiles(final String[] links) {
		final ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				cancelled = true;
			}
		});
		dialog.show();
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				int result = 2;
				try {
					for (int i = 0; i < links.length && !cancelled; i++) {
						fetch(links[i]);
					}
				} catch (IOException e) {
					result = 4;
				}
				final int response = cancelled ? 3 : result;
				handler.post(new Runnable() {
					public void run() {
						dialog.dismiss();
						((DownloadCallback) context).downloadResponse(response);
					}
				});
			}
		}).start();
	}

	private void fetch(String link) throws IOException {
		URL url = new URL(link);
		String path = url.getPath();
		InputStream in = url.openStream();
		OutputStream out = new FileOutputStream(new File(folder, path.substring(path.lastIndexOf('/') + 1)));
		try {
			byte[] buffer = new byte[8192];
			int read;
			while (!cancelled && (read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			out.close();
			in.close();
		}
	}
}
