/*
 * Maps image URLs to screen-sized variants and, when a copy already exists in the temp directory,
 * to that local file path. It also owns one shared image loader, backed by a request queue and an
 * in-memory bitmap cache. The first getInstance call builds the queue, sizes the cache from the
 * heap limit and wires both into the loader. The two URL methods apply the same rewrite and differ
 * only in the disk lookup.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import java.io.File;

import cn.ralvitor.eloader.http.RequestQueue;
import cn.ralvitor.eloader.image.ImageLoader;
import cn.ralvitor.eloader.image.ImageQueues;
import cn.ralvitor.ecalendar.common.AppConstants;

public class ScreenImageLoader {

	private static ScreenImageLoader instance;
	private BitmapMemoryCache memoryCache;
	private RequestQueue requestQueue;
	private ImageLoader volleyImageLoader;

	/**
	 * Set context's  application context no activity context.
	 * @param context
	 */
	private ScreenImageLoader(Context context){
		//设置缓存文件夹
		requestQueue = ImageQueues.newRequestQueue(context.getApplicationContext(), AppConstants.tempDir);
		
		// Get max available VM memory in bytes, exceeding this amount will throw an
		// OutOfMemory exception.
		final int maxMemory = (int) Runtime.getRuntime().maxMemory();

		// Use 1/6th of the available memory for this memory cache.
		final int cacheSize = maxMemory / 6;
		// The cache measures entries in bytes (see sizeOf), so this limit is a byte count; a 192
		// MB heap limit gives 32 MB.
		memoryCache = new BitmapMemoryCache(cacheSize);
		volleyImageLoader = new ImageLoader(requestQueue, memoryCache);
	}
	
	private String buildCacheKey(String url, int width, int height){
		StringBuilder keyBuilder = new StringBuilder(url.length() + 12);
		// The size comes before the URL: url "a.jpg", width 3 and height 0 give "#W3#H0a.jpg".
		keyBuilder.append("#W").append(width).append("#H").append(height).append(url);
		return keyBuilder.toString();
	}
    
    public static ScreenImageLoader getInstance(Context context){
    	if(instance == null){
    		// Only the first call builds the instance, so contexts passed later are ignored.
    		instance = new ScreenImageLoader(context.getApplicationContext());
    	}
    	
		return instance;
	}
    
    //根据屏幕类别获取不同的图片 //如果有缓存文件返回缓存文件,如果没有返回网络地址
    public String getTheTargetScreenImage(String originalImageUrl, int screen){
		try {
			if(TextUtils.isEmpty(originalImageUrl)){
				return "";
			}
			if(originalImageUrl.startsWith("http") || originalImageUrl.startsWith("ftp")){ //文件为网络文件
				// The first host gets ".w<width>.jpg" appended. For the second, any existing
				// "!w<digits>.jpg" is stripped before the new suffix is added so widths don't
				// stack: "x!w320.jpg" at width 640 becomes "x!w640.jpg".
				if(originalImageUrl.startsWith("http://static.images.example")){
					originalImageUrl = originalImageUrl + ".w" +CommonUtils.getImageWidth(screen)+".jpg";
				}else if(originalImageUrl.contains(".static.images.example")){
					//修改从七牛获取的图片格式
					originalImageUrl = originalImageUrl.replaceAll("!w[0-9]*\\.jpg", "") + "!w" +CommonUtils.getImageWidth(screen)+".jpg";
				}
				//查找缓存目录下是否有对应的图 有则返回本地缓存地址
				String localName = CommonUtils.getMD5(originalImageUrl.getBytes());
				// The file name is the MD5 of the rewritten URL, so only a file cached under the
				// sized URL is found; tempDir is joined without a separator, so it must already
				// end with one.
				File file = new File(AppConstants.tempDir + localName);
				if(file.exists()){
					originalImageUrl = file.getAbsolutePath();
				}
				return originalImageUrl;
			}else{ //文件为本地文件
				return originalImageUrl;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when the rewrite throws, so callers get "" just as for empty input.
		return "";
	}

	public String getTheTargetScreenImageNoLocal(String originalImageUrl, int screen){
		try {
			if(TextUtils.isEmpty(originalImageUrl)){
				return "";
			}
			if(originalImageUrl.startsWith("http") || originalImageUrl.startsWith("ftp")){ //文件为网络文件
				// This is the same rewrite as getTheTargetScreenImage, but the remote URL is
				// returned even when a cached file exists.
				if(originalImageUrl.startsWith("http://static.images.example")){
					originalImageUrl = originalImageUrl + ".w" +CommonUtils.getImageWidth(screen)+".jpg";
				}else if(originalImageUrl.contains(".static.images.example")){
					//修改从七牛获取的图片格式
					originalImageUrl = originalImageUrl.replaceAll("!w[0-9]*\\.jpg", "") + "!w" +CommonUtils.getImageWidth(screen)+".jpg";
				}
				return originalImageUrl;
			}else{ //文件为本地文件
				return originalImageUrl;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public ImageLoader getVolleyImageLoader(){
		return volleyImageLoader;
	}

	class BitmapMemoryCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache{

		public BitmapMemoryCache(int maxSize) {
			super(maxSize);
		}

		/**
		 * Measure item size in bytes rather than units which is more practical
		 * for a bitmap cache
		 */
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			// Row bytes times height is the size of the pixel buffer, which matches the byte-based
			// limit set in the constructor.
			return bitmap.getRowBytes() * bitmap.getHeight();
		}

		@Override
		public Bitmap getBitmap(String s) {
			return get(s);
		}

		@Override
		public void putBitmap(String s, Bitmap bitmap) {
			put(s, bitmap);
		}
	}

	/**
     * 移除内存中对应的图片缓存
     * @param originalImageUrl 原连接地址
     * @param screen 屏幕类别
     */
    public void removeTheMemoryCache(String originalImageUrl, int screen){
		try {
			// The screen value goes into the width slot with height 0, so only an entry stored
			// under exactly that key is removed.
			String contentKey = buildCacheKey(originalImageUrl,screen,0);
			memoryCache.remove(contentKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
}
