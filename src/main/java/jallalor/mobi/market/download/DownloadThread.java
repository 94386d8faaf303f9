/*
 * Downloads one URL on its own thread with HttpURLConnection, writes the body into savePath and
 * can unpack a .zip into extractDir through ZipExtractor. Progress and state go to the static
 * DownloadItemRepository, keyed by the URL: ChangeIsDownloading marks the stage, and
 * ChangeTotleSize and ChangeDownloadSize report sizes and cancel the transfer by returning false.
 * The shared DownloadToken counter is given back, capped at TotleToken, on each path that ends the
 * task, and the optional DownloadCallback hears start, stop, extract, success and error.
 */
package jallalor.mobi.market.download;

import android.content.Context;

import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import cn.ralvitor.ecalendar.common.MLog;

public class DownloadThread extends Thread {

	private Context context			 = null;
	private int    taskId            = 0;
	private String savePath          = "";
	private String url               = "";
	/**
	 * Extraction happens only when this is true, extractDir is non-empty and the saved file name
	 * ends in .zip.
	 */
	private boolean extractZip       = false;
	private String extractDir        = "";
	private DownloadMarketService.DownloadCallback listener = null;

	public DownloadThread(Context ctx, int id, boolean unzip, String filePath, String urlStr, DownloadMarketService.DownloadCallback dcb, String saveDirPath) {
		context = ctx;
		taskId = id;
		extractZip = unzip;
		extractDir = filePath;
		savePath = saveDirPath;
		url = urlStr;
		listener = dcb;
	}

	@Override
	public void run() {
		// Status 1 is set before connecting; this catch handles failures in URL parsing or
		// connecting, while errors during the transfer are caught inside downloadResponse itself.
		DownloadItemRepository.ChangeIsDownloading(url, 1);
		HttpURLConnection urlConn;
		try {
			URL mUrl = new URL(url);
			urlConn = (HttpURLConnection) mUrl.openConnection();
			urlConn.setConnectTimeout(10000);
			urlConn.setReadTimeout(20000);
			// Asking for identity encoding keeps the body uncompressed, so getContentLength and
			// the bytes written to disk describe the same data.
			urlConn.setRequestProperty("Accept-Encoding", "identity");
			urlConn.setInstanceFollowRedirects(true);
			urlConn.connect();
			downloadResponse(urlConn);
		} catch (Exception e) {
			if (DownloadItemRepository.DownloadToken < DownloadItemRepository.TotleToken) {
				DownloadItemRepository.DownloadToken ++;
			}
			// 404 is the status every failure path records for this URL.
			DownloadItemRepository.ChangeIsDownloading(url, 404);
			if (null != listener) {
				listener.onDownloadError(url);
			}
			e.printStackTrace();
		}
	}

	private void downloadResponse(HttpURLConnection urlConn) {
		InputStream is = null;
		OutputStream os = null;
		try {
			int code = urlConn.getResponseCode();
			MLog.d("Download code:" + code);
			String responseUrl = urlConn.getURL().toString();
			// Redirects the connection did not follow itself, such as between http and https, are
			// handled by reconnecting to the Location header and re-entering downloadResponse;
			// this call returns without touching the token, since the nested call settles it.
			if (code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_SEE_OTHER) {
				handleRedirect(urlConn);
				return;
			}
			MLog.d("Download start");
			int totalSize = urlConn.getContentLength();
			// A false result rejects the download after sizing: the connection is dropped and the
			// token returned, with no status change and no listener call. getContentLength is -1
			// when the server sends no length.
			if (!DownloadItemRepository.ChangeTotleSize(url, totalSize)) {
				urlConn.disconnect();
				if (DownloadItemRepository.DownloadToken < DownloadItemRepository.TotleToken) {
					DownloadItemRepository.DownloadToken ++;
				}
				return;
			}
			is = urlConn.getInputStream();
			PushbackInputStream pis = new PushbackInputStream(new BufferedInputStream(is, 256));
			File mFilePath = new File(savePath);
			if (!mFilePath.exists()) {
				mFilePath.mkdirs();
			}
			String fileName = "";
			if (responseUrl.contains("?")) {
				String urlWithoutQuery = responseUrl.substring(0,responseUrl.indexOf("?"));
				fileName = urlWithoutQuery.substring(urlWithoutQuery.lastIndexOf("/") + 1);
			} else {
				fileName = responseUrl.substring(responseUrl.lastIndexOf("/") + 1);
			}
			String filePath = savePath + fileName;
			File mFile = new File(filePath);
			// An existing file is kept here; FileOutputStream truncates it when opened.
			if (!mFile.exists()) {
				mFile.createNewFile();
			}
			os = new BufferedOutputStream(new FileOutputStream(mFile), 256);

			int readSize = 0;
			int readCount = 0;
			byte[] bufferByte = new byte[128];

			if (null != listener) {
				listener.onDownloadStart(url);
			}

			while ((readSize = pis.read(bufferByte)) != -1) {
				os.write(bufferByte, 0, readSize);
				readCount += readSize;
				// The running total is reported after each read of up to 128 bytes; a false return
				// cancels, closing the streams, returning the token and firing onStopDownload, and
				// the partial file stays on disk.
				if (!DownloadItemRepository.ChangeDownloadSize(url, readCount)) {
					pis.close();
					is.close();
					urlConn.disconnect();
					os.close();
					if (DownloadItemRepository.DownloadToken < DownloadItemRepository.TotleToken) {
						DownloadItemRepository.DownloadToken ++;
					}
					if (null != listener) {
						listener.onStopDownload(taskId, url);
					}
					return;
				}
			}
			pis.close();
			is.close();
			urlConn.disconnect();
			os.close();

			// 判断是否为zip包
			if (fileName.toLowerCase().endsWith(".zip")) {
				// 判断是否存在解压缩路径
				if (extractZip && !extractDir.equals("")) {
					// 设置状态为解压
					DownloadItemRepository.ChangeIsDownloading(url, 3);
					if (null != listener) {
						listener.onStartExtend(url);
					}
					// 该zip包所在解压缩路径
					String resultPathStr = ZipExtractor.extnativeZipFileList(mFile.getAbsolutePath(), extractDir);
					// 记录解压路径
					DownloadItemRepository.ChangeTheTaskSkinRootDir(url, resultPathStr);
				}
			}
			if (DownloadItemRepository.DownloadToken < DownloadItemRepository.TotleToken) {
				DownloadItemRepository.DownloadToken ++;
			}
			// Status 2 and onDownloadSuccess with the saved file path are reached whether or not
			// extraction ran.
			DownloadItemRepository.ChangeIsDownloading(url, 2);
			if (null != listener) {
				listener.onDownloadSuccess(mFile.getAbsolutePath(), url);
			}
		}catch (Exception e) {
			if (DownloadItemRepository.DownloadToken < DownloadItemRepository.TotleToken) {
				DownloadItemRepository.DownloadToken ++;
			}
			DownloadItemRepository.ChangeIsDownloading(url, 404);
			if (null != listener) {
				listener.onDownloadError(url);
			}
			e.printStackTrace();
			// Each stream is closed in its own try so that a failure closing one still lets the
			// other close and the connection disconnect.
			try {
				if (is != null) is.close();
			} catch (Exception ignored) {
			}
			try {
				if (os != null) os.close();
			} catch (Exception ignored) {
			}
			urlConn.disconnect();
		}
	}

	private void handleRedirect(HttpURLConnection urlConn) throws Exception {
		String newUrl = urlConn.getHeaderField("Location");

		MLog.d("Download Redirects newUrl:" + newUrl);

		// A null or malformed Location makes this throw, and the caller's catch turns that into
		// the error status.
		URL url = new URL(newUrl);
		urlConn = (HttpURLConnection) url.openConnection();
		urlConn.setConnectTimeout(10000);
		urlConn.setReadTimeout(20000);
		urlConn.setRequestProperty("Accept-Encoding", "identity");
		urlConn.setInstanceFollowRedirects(true);
		urlConn.connect();
		downloadResponse(urlConn);
	}
}
