/*
 * Downloads one URL into a file with several threads: a first request reads the length, the file
 * is sized to it, and each Part thread requests its own byte range and writes it at that offset.
 * Parts report their bytes to read, which updates the shared totals under a lock. downFile waits
 * for all parts, then calls downFinished with 1 only if each part got its whole range.
 */
package content.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a file over HTTP in parts, each read by its own thread with a Range request. */
public class MultiDownLoadManager {
	private static final String TAG = "MultiDownLoadManager";
	private long length;
	private long done;
	private int percent;

	/**
	 * threadCount must be above 0; zero divides by zero, which is caught and reported as 0. Length
	 * 10 over 3 threads gives size 3 and ranges 0-2, 3-5 and 6-9, with the last part taking the
	 * remainder.
	 */
	public void downFile(String url, String fileName, ProgressCallBack callback, int threadCount) {
		boolean ok = false;
		try {
			// the length of the whole file, before its body is read in parts
			HttpURLConnection probe = (HttpURLConnection) new URL(url).openConnection();
			int code = probe.getResponseCode();
			length = probe.getContentLength();
			probe.disconnect();
			if (code != HttpURLConnection.HTTP_OK || length < 0) {
				throw new IOException("HTTP " + code + ", length " + length);
			}
			done = 0;
			// -1 makes the first read report, even at 0 percent.
			percent = -1;
			RandomAccessFile file = new RandomAccessFile(fileName, "rw");
			file.setLength(length);
			file.close();
			Part[] parts = new Part[threadCount];
			long size = length / threadCount;
			for (int i = 0; i < threadCount; i++) {
				long end = i == threadCount - 1 ? length - 1 : (i + 1) * size - 1;
				parts[i] = new Part(url, fileName, i * size, end, callback);
				parts[i].start();
			}
			ok = true;
			for (Part part : parts) {
				part.join();
				ok &= part.ok;
			}
		} catch (Exception e) {
			Log.d(TAG, "download failed: " + e);
		}
		callback.downFinished(ok ? 1 : 0);
	}

	private synchronized void read(int count, ProgressCallBack callback) {
		done += count;
		int now = length == 0 ? 100 : (int) (done * 100 / length);
		if (now != percent) {
			percent = now;
			callback.updateSpeed(done);
			callback.updateProgress(now);
		}
	}

	private class Part extends Thread {
		private final String url;
		private final String fileName;
		private final long start;
		private final long end;
		private final ProgressCallBack callback;
		boolean ok;

		Part(String url, String fileName, long start, long end, ProgressCallBack callback) {
			this.url = url;
			this.fileName = fileName;
			this.start = start;
			this.end = end;
			this.callback = callback;
		}

		@Override
		public void run() {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
				int code = conn.getResponseCode();
				// A 200 is accepted only for the part starting at 0, where the server ignored
				// Range; the read loop still stops after that part's own bytes.
				if (code != HttpURLConnection.HTTP_PARTIAL && (code != HttpURLConnection.HTTP_OK || start > 0)) {
					throw new IOException("HTTP " + code + " for bytes " + start + "-" + end);
				}
				InputStream in = conn.getInputStream();
				RandomAccessFile file = new RandomAccessFile(fileName, "rw");
				file.seek(start);
				byte[] buffer = new byte[8192];
				long left = end - start + 1;
				int n;
				// Capping each read at left keeps a part out of the next part's range; an early
				// end of stream leaves ok false.
				while (left > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
					file.write(buffer, 0, n);
					left -= n;
					read(n, callback);
				}
				file.close();
				in.close();
				ok = left == 0;
			} catch (IOException e) {
				Log.d(TAG, "part " + start + "-" + end + " failed: " + e);
			}
		}
	}
}
