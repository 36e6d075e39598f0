/*
 * Streams a URL's response body into a temporary file and renames it to the final path only when
 * the download finished without cancellation. downloadToFile does the work and download turns any
 * exception into null. Progress callbacks are throttled by progressInterval, so
 * setProgressListener must be called before download to get them.
 */
package com.obdedex.lib.communication.http;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.net.URI;

import com.obdedex.lib.util.Logger;
import com.obdedex.lib.communication.model.DownloadTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

public class FileDownloader extends BaseHttpClient {

	private static final String TAG = FileDownloader.class.getName();

	private ProgressListener progressListener;
	/**
	 * Minimum milliseconds between progress callbacks. Zero or less turns off every callback,
	 * including the first one at 0 bytes.
	 */
	private int progressInterval;

	public FileDownloader(Context context) {
		// Passes method 2, which gives a GET; only requestMethod 1 gives a POST.
		super(context, 2);
	}

	/**
	 * TRUE when the rename succeeded, FALSE when cancelled or the rename failed, and null when any
	 * exception was thrown.
	 */
	public Boolean download(String url, DownloadTask task) {
		Boolean downloadResult = null;
		try {
			downloadResult = downloadToFile(url, task);
		} catch (Exception e) {
			logError(e);
		}
		return downloadResult;
	}

	protected Boolean downloadToFile(String url, DownloadTask task) throws Exception {
		File tempFile = new File(task.getTempFilePath());
		// Missing parent directories are created for both paths before any network work.
		tempFile.getParentFile().mkdirs();

		File file = new File(task.getFilePath());
		file.getParentFile().mkdirs();

		BufferedInputStream input = null;
		BufferedOutputStream output = null;
		boolean result = false;
		try {

			// Timed from before the request, so the first chunk can already trigger a callback if
			// the request itself took longer than the interval.
			long linkCheckTime = System.currentTimeMillis();
			// request method 1 sends a POST, any other one a GET
			if (requestMethod == 1) {
				request = new HttpPost();
			} else {
				request = new HttpGet();
			}
			request.setURI(new URI(url));
			HttpResponse response = getHttpClient().execute(request);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new SocketException("Status Code : " + response.getStatusLine().getStatusCode());
			}
			// Returns -1 when the server gives no length, and listeners receive that value as
			// totalLength.
			long totalLength = response.getEntity().getContentLength();
			if (progressListener != null && progressInterval > 0) {
				progressListener.onProgress(0, totalLength);
			}
			input = new BufferedInputStream(response.getEntity().getContent());
			tempFile.createNewFile();
			output = new BufferedOutputStream(new FileOutputStream(tempFile));
			byte[] bytes = new byte[1024];
			int readBytes;
			long totalReadBytes = 0;
			while ((readBytes = input.read(bytes, 0, bytes.length)) != -1 && !cancelled) {
				output.write(bytes, 0, readBytes);
				totalReadBytes += readBytes;
				if (progressListener != null && progressInterval > 0) {
					long linkCurrentTime = System.currentTimeMillis();
					// With an interval of 500, at most one callback is made per 500 ms. The last
					// chunks may therefore never be reported.
					if ((linkCurrentTime - linkCheckTime) >= progressInterval) {
						linkCheckTime = linkCurrentTime;
						progressListener.onProgress(totalReadBytes, totalLength);
					}
				}
			}
			output.flush();

			// Closed before the rename and set to null so the finally block does not close it
			// twice. On cancellation the partial temp file is left on disk.
			output.close();
			output = null;
			if (cancelled) {
				result = false;
			} else {
				result = tempFile.renameTo(file);
			}
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					Logger.error(TAG, e.getMessage(), e);
				}
			}
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					Logger.error(TAG, e.getMessage(), e);
				}
			}
		}
		return result;
	}

	@Override
	protected void logError(Exception e) {
		Logger.error(TAG, e.getMessage(), e);
	}

	public void setProgressListener(ProgressListener progressListener, int progressInterval) {
		this.progressListener = progressListener;
		this.progressInterval = progressInterval;
	}

	public interface ProgressListener {
		void onProgress(long progress, long totalLength);
	}
}
