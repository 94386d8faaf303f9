/*
 * Loads an image from a cached file path, decoding it to a Bitmap scaled down toward a target
 * width, and wraps the result with its path and sniffed type in a CachedImage for the registered
 * listener. Its type comes from ImageTypeUtils, which reads the file's leading bytes; skip flags
 * let callers get a result without decoding, for every file or only for GIFs.
 */
package cn.ralvitor.eloader.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.ralvitor.eloader.http.CachedImage;
import cn.ralvitor.eloader.http.Request2;
import cn.ralvitor.eloader.http.Response2;
import com.android.volley.DefaultRetryPolicy;
import cn.ralvitor.eloader.http.ServerError;

public class BitmapRequest extends Request2<Bitmap>{

	private static final Object LOCK = new Object();
	private final Response2.ResponseListener<CachedImage> listener;
	private final Bitmap.Config config;
	private final int targetWidth;
	
	public BitmapRequest(String url, Response2.ResponseListener<CachedImage> listener, int targetWidth, Bitmap.Config config, Response2.ErrorListener errorListener, ProgressListener progressListener, boolean skipGif) {
		this(url, listener, targetWidth, config, errorListener, progressListener, skipGif, false);
	}
	
	public BitmapRequest(String url, Response2.ResponseListener<CachedImage> listener, int targetWidth, Bitmap.Config config, Response2.ErrorListener errorListener, ProgressListener progressListener, boolean skipGif, boolean skipDecode) {
		super(0, url, errorListener);
		// Volley's policy here means a 1000 ms initial timeout, up to 2 retries, and a backoff
		// multiplier of 2 applied to the timeout on each retry.
		setRetryPolicy(new DefaultRetryPolicy(1000, 2, 2f));
		this.listener = listener;
		this.config = config;
		this.targetWidth = targetWidth;
		this.progressListener = progressListener;
		this.skipGif = skipGif;
		this.skipDecode = skipDecode;
	}

	@Override
	protected void deliverResponse(CachedImage response) {
		listener.onResponse(response);
	}

	@Override
	public cn.ralvitor.eloader.http.Request2.Priority getPriority() {
		// LOW priority lets other requests in the queue be served before image loads.
		return Priority.LOW;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Response2<CachedImage> decodeImage(String filePath) {
		// bitmap and fileType live outside the try so the finally block can decide between error
		// and success.
		Bitmap bitmap = null;
		String fileType = "";
		try { 
			if (TextUtils.isEmpty(filePath)) {
				bitmap = null;
				return null;
			}
			fileType = ImageTypeUtils.getFileTypeByFilePath(filePath);
			
			// In skip cases the finally block still returns success with a null bitmap, keeping
			// the path and type.
			if (skipDecode || (skipGif && fileType.equals("gif"))) {
				bitmap = null;
				return null;
			}
			
			BitmapFactory.Options opts = new BitmapFactory.Options();

			// 先只解码尺寸，用于计算采样率
			opts.inJustDecodeBounds = true;
			opts.inPreferredConfig = config;
			bitmap = BitmapFactory.decodeFile(filePath, opts);
			opts.inJustDecodeBounds = false;
			
			// Integer division: outWidth 1000 with targetWidth 300 gives 3; a narrower image or
			// failed bounds read gives 0 or less, which falls back to 1.
			int scale = targetWidth > 0 ? (opts.outWidth / targetWidth) : 1;
			opts.inSampleSize = scale > 0 ? scale : 1;
			
			bitmap = BitmapFactory.decodeFile(filePath, opts);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 结果总在此处生成，覆盖 try 中的返回值
			if (bitmap == null && !skipDecode && (!skipGif || !fileType.equals("gif"))) {
				return Response2.error(new ServerError());
			}
			
			CachedImage result = new CachedImage();
			result.setImageBitmap(bitmap);
			result.setImageCachePath(filePath);
			result.setImageType(fileType);
			
			return Response2.success(result, null);
		}
	}
}
