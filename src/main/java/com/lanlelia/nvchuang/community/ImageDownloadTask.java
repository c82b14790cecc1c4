/*
 * Runs on its own thread, downloads the image as a thumbnail and leaves the bytes on the activity.
 * If the download fails, thumbnail keeps whatever it held before.
 */
package com.lanlelia.nvchuang.community;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a small thumbnail of the image (for the WeChat share card) into the screen's thumbnail bytes. */
class ImageDownloadTask extends Thread {
	private final ImageFileDetailActivity activity;

	ImageDownloadTask(ImageFileDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			// The imageView2 query asks the image host for a 100×100 cropped version instead of
			// the full image.
			conn = (HttpURLConnection) new URL(activity.imagePath + "?imageView2/1/w/100/h/100").openConnection();
			// Ten seconds each for connecting and reading, so a stalled host ends the thread.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			in.close();
			activity.thumbnail = out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
