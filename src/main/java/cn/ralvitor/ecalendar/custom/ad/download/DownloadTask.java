/*
 * Runs one file download on a shared thread pool, resuming into a file under the app's download
 * directory and optionally extracting zip archives. start submits a DownloadThread whose run calls
 * startDownload, which opens the connection and hands it to downloadFile; handleRedirect re-enters
 * downloadFile for 301, 302 and 303 replies. State goes to DownloadTaskManager through
 * ChangeIsDownloading (1 on start, 0 on stop, 3 before extraction, 2 on success, 404 on failure)
 * alongside listener callbacks. The static DownloadToken is lowered on start and raised, up to 3,
 * on success, failure, stop or a refused size update. stop clears isDown, which the copy loop
 * polls through isActive.
 */
package cn.ralvitor.ecalendar.custom.ad.download;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.util.ThreadPoolManager;
import cn.ralvitor.ecalendar.custom.ad.download.bean.DownloadItem;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.concurrent.ThreadPoolExecutor;

import jallalor.mobi.market.download.ZipExtractor;

/**
 * 下载的任务管理
 *
 */
public class DownloadTask {
	/** 此任务的位置 */
	private int position = 0;
	/** 此任务的下载地址 */
	private String url = "";
	/** 此任务是否正在下载 */
	public boolean isDown;
	/** 下载线程 */
	DownloadThread thread;
	private boolean unzip = false;
	private String extractDir = "";

	private AdDownLoadService.DownloadListener listener = null;

	private ThreadPoolExecutor executor;

	/**
	 * Set to the running DownloadThread on the pool worker, so isActive can tell a worker from an
	 * earlier, stopped run apart from the current one.
	 */
	private final ThreadLocal<DownloadThread> current = new ThreadLocal<DownloadThread>();

	/**
	 * 创建一个下载任务管理类
	 * 
	 * @param ctx
	 *            上下文对象
	 * @param position
	 *            此任务的位置
	 * @param url
	 *            此任务的请求地址
	 */
	public DownloadTask(Context ctx, int position, boolean unzip, String extractDir, String url,
			AdDownLoadService.DownloadListener listener) {
		this.position = position;
		this.unzip = unzip;
		this.extractDir = extractDir;
		this.url = url;
		this.listener = listener;
		this.executor = ThreadPoolManager.getInstance().getExecutor();
	}

	/**
	 * 重定向
	 */
	private void handleRedirect(HttpURLConnection connection, String key) throws Exception {
		String newUrl = connection.getHeaderField("Location");
		DownloadItem item = DownloadTaskManager.getItem(key);
		url = newUrl;
		if (item != null) {
			item.downloadUrl = newUrl;
			item.notifyNeedUpdate = true;
		}
		Log.println(Log.ERROR, "Download", "Download Redirects" + " newUrl:" + newUrl);
		URL url2 = new URL(newUrl);
		HttpURLConnection urlConn = (HttpURLConnection) url2.openConnection();
		urlConn.setConnectTimeout(10000);
		urlConn.setReadTimeout(20000);
		urlConn.setRequestProperty("Accept-Encoding", "gzip, deflate");
		urlConn.setInstanceFollowRedirects(true);
		urlConn.connect();
		downloadFile(urlConn, newUrl);
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

	/**
	 * True while isDown holds and the calling worker is not bound to an older DownloadThread;
	 * after stop nulls or start replaces thread, a leftover worker sees owner != thread and quits.
	 */
	private boolean isActive() {
		DownloadThread owner = current.get();
		return isDown && (owner == null || owner == thread);
	}

	private void downloadFile(HttpURLConnection conn, String key) {
		RandomAccessFile out = null;
		InputStream is = null;
		try {
			int responseCode = conn.getResponseCode();
			String realUrl = conn.getURL().toString();
			// handleRedirect performs the whole download itself, so this call returns; the finally
			// block still disconnects this first connection.
			if (responseCode == 302 || responseCode == 301 || responseCode == 303) {
				handleRedirect(conn, key);
				return;
			}
			int totleSize = conn.getContentLength();
			// A false reply from the manager ends the run silently, with no state change or
			// callback.
			if(!DownloadTaskManager.ChangeTotleSize(key, totleSize)){
				return;
			}

			String dir = AppConstants.appDir + "download/";
			File mFile = new File(dir);
			if (!mFile.exists()) {
				mFile.mkdirs();
			}

			String name = "";
			String contentDisposition = conn.getHeaderField("Content-Disposition");
			// Without a filename in Content-Disposition, the last path segment of the final URL is
			// used, minus any query: .../files/app.apk?v=2 gives app.apk.
			if (TextUtils.isEmpty(contentDisposition) || !contentDisposition.contains("filename=")) {
				if (realUrl.contains("?")) {
					String subUrl = realUrl.substring(0, realUrl.indexOf("?"));
					name = subUrl.substring(subUrl.lastIndexOf("/") + 1);
				} else {
					name = realUrl.substring(realUrl.lastIndexOf("/") + 1);
				}
			} else {
				int startIndex = contentDisposition.indexOf("filename=");
				// The value after "filename=" up to the next ';' is taken, URL-decoded and stripped
				// of quotes, so filename="a%20b.apk" becomes a b.apk.
				name = contentDisposition.substring(startIndex + "filename=".length());
				if (name.indexOf(';') >= 0) {
					name = name.substring(0, name.indexOf(';'));
				}
				name = URLDecoder.decode(name.trim(), "UTF-8");
				name = name.replaceAll("\"", "");
			}
			String path = dir + name;
			File file = new File(path);
			// Rejects names that resolve outside the download directory, such as ../x, and an
			// empty name, which resolves to the directory itself; the exception lands in the error
			// branch.
			if (!file.getCanonicalPath().startsWith(mFile.getCanonicalPath() + File.separator)) {
				throw new IOException("Invalid file name: " + name);
			}

			// A file already on disk with exactly the reported length counts as finished without
			// fetching anything; a length of -1 never matches.
			if (file.exists() && file.length() == totleSize) {
				DownloadTaskManager.ChangeIsDownloading(key, 2);
				if (DownloadTaskManager.DownloadToken < 3) {
					DownloadTaskManager.DownloadToken++;
				}
				if (listener != null)
					listener.onDownloadSuccess(file.getAbsolutePath(), key);
				return;
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			out = new RandomAccessFile(file, "rwd");
			OkHttpClient client = new OkHttpClient();
			// Resumes from the bytes already on disk: with 4096 bytes stored and a total of 10000
			// the request asks for bytes=4096-10000, sent through OkHttp rather than conn.
			long start = file.length();
			out.seek(start);
			Request request = new Request.Builder().url(key)
					.addHeader("Range", "bytes=" + start + "-" + totleSize)
					.build();
			Response response = client.newCall(request).execute();
			is = response.body().byteStream();
			if (!response.isSuccessful()) {
				throw new IOException("Unexpected response code: " + response.code());
			}
			// A server that ignores Range answers with the whole body, so the partial file is
			// truncated and rewritten from the start; total then starts at 0.
			if (start > 0 && response.code() != 206) {
				out.setLength(0);
				out.seek(0);
			}
			byte[] buf = new byte[1024];
			int len = 0;
			int total = (int) file.length();
			if (listener != null)
				listener.onDownloadStart(key);
			// Stops at end of stream or as soon as stop makes isActive false; a refused progress
			// update ends the run early.
			while ((len = is.read(buf)) != -1 && isActive()) {
				out.write(buf, 0, len);
				total += len;
				if(!DownloadTaskManager.ChangeDownloadSize(key,total)){
					conn.disconnect();
					is.close();
					if (DownloadTaskManager.DownloadToken < 3) {
						DownloadTaskManager.DownloadToken++;
					}
					return;
				}
			}
			conn.disconnect();
			is.close();
			// A stopped run keeps the partial file for a later resume; stop has already set state
			// 0 and raised the token.
			if (!isActive()) {
				return;
			}
			// Extraction needs a .zip name, unzip set and a non-empty extractDir; the result of
			// extnativeZipFileList goes to ChangeTheTaskSkinRootDir.
			if (name.toLowerCase().endsWith(".zip") && unzip) {
				if (!extractDir.equals("")) {
					DownloadTaskManager.ChangeIsDownloading(key, 3);
					if (listener != null) {
						listener.onStartExtend(key);
					}
					DownloadTaskManager.ChangeTheTaskSkinRootDir(key,
							ZipExtractor.extnativeZipFileList(file.getAbsolutePath(), extractDir));
				}
			}
			if (DownloadTaskManager.DownloadToken < 3) {
				DownloadTaskManager.DownloadToken++;
			}
			DownloadTaskManager.ChangeIsDownloading(key, 2);
			if (listener != null)
				listener.onDownloadSuccess(file.getAbsolutePath(), key);
		} catch (Exception e) {
			if (DownloadTaskManager.DownloadToken < 3) {
				DownloadTaskManager.DownloadToken++;
			}
			DownloadTaskManager.ChangeIsDownloading(key, 404);
			if (listener != null)
				listener.onDownloadError(key);
			e.printStackTrace();
		} finally {
			// Runs on every exit, including the early returns; closeQuietly accepts null and
			// swallows close errors.
			conn.disconnect();
			closeQuietly(is);
			closeQuietly(out);
		}
	}
	/**
	 * 开始下载
	 */
	public void start() {
		// Repeated calls while running do nothing; the thread object is reused unless stop cleared
		// it.
		if (isDown) {
			return;
		}
		if (thread == null) {
			thread = new DownloadThread();
		}
		
		DownloadTaskManager.ChangeIsDownloading(url, 1);
		if(DownloadTaskManager.DownloadToken > 0)
			DownloadTaskManager.DownloadToken--;
		isDown = true;
		executor.execute(thread);
		if(listener != null)listener.onDownloadStart(url);
	}

	public void startDownload() {
		DownloadTaskManager.ChangeIsDownloading(url, 1);
		try {
			URL url2 = new URL(url);
			HttpURLConnection urlConn = (HttpURLConnection) url2.openConnection();
			urlConn.setConnectTimeout(10000);
			urlConn.setReadTimeout(20000);
			urlConn.setRequestProperty("Accept-Encoding", "gzip, deflate");
			urlConn.setInstanceFollowRedirects(true);
			urlConn.connect();
			downloadFile(urlConn, url);

		} catch (Exception e) {
			if (DownloadTaskManager.DownloadToken < 3) {
				DownloadTaskManager.DownloadToken++;
			}
			DownloadTaskManager.ChangeIsDownloading(url, 404);
			if(listener != null) listener.onDownloadError(url);
			e.printStackTrace();
		}
	}

	public class DownloadThread extends Thread {

		@Override
		public void run() {
			// The Runnable runs on a reused pool worker, so the ThreadLocal is removed afterwards
			// to keep a stale owner off that worker.
			super.run();
			current.set(this);
			try {
				startDownload();
			} finally {
				current.remove();
			}
		}
	}

	/**
	 * 停止下载当前任务
	 */
	public void stop() {
		if (!isDown) {
			return;
		}
		if (thread != null) {
			isDown = false; // 标志为已停止下载
			// remove only drops the task if it is still queued; a running copy ends at its next
			// chunk through isActive.
			executor.remove(thread);
			if(DownloadTaskManager.DownloadToken < 3){
				DownloadTaskManager.DownloadToken ++;
			}
			thread = null;
			
			DownloadTaskManager.ChangeIsDownloading(url, 0);
			if(listener != null)listener.onDownloadPause(url);
		}
	}

}
