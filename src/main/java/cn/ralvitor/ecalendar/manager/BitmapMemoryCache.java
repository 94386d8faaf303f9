/*
 * Keeps bitmaps in memory by string key and tracks their total byte size. Once the total passes
 * the limit, it evicts the least recently accessed bitmaps first. put adds to the running size and
 * then trims. Both trimming and clearAll recycle the bitmaps they drop, so a bitmap that may have
 * been evicted or cleared must not be drawn again.
 */
package cn.ralvitor.ecalendar.manager;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public class BitmapMemoryCache {
	/**
	 * Access-ordered LinkedHashMap: each get or put moves its entry to the end, so iteration
	 * starts at the least recently used entry.
	 */
	private Map<String, Bitmap> cache = Collections.synchronizedMap(
	        new LinkedHashMap<String, Bitmap>(10, 1.5f, true));//Last argument true for LRU ordering
	private long currentSize = 0;
	private long maxSize = 1000000;
	
	public BitmapMemoryCache(){
	    //use 10% of available heap size
	    setLimit(Runtime.getRuntime().maxMemory()/10);
	}
	
	public void setLimit(long new_limit){
	    maxSize = new_limit;
	}
	
	private void trimToLimit() throws NullPointerException{
	    CommonUtils.printlog("e", "MemoryCache", "cache size=" + currentSize + " length=" + cache.size());
	    if(currentSize > maxSize){
	        Iterator<Entry<String, Bitmap>> iter = cache.entrySet().iterator();//least recently accessed item will be the first one iterated
	        while(iter.hasNext()){
	            Entry<String, Bitmap> entry = iter.next();
	            currentSize -= sizeOf(entry.getValue());
					Bitmap bitmap = entry.getValue();
					if (bitmap != null && !bitmap.isRecycled())
						bitmap.recycle();
	            iter.remove();
	            // Eviction goes down to half the limit, not just under it. For example, with a 100
	            // MB limit and 110 MB cached, the oldest entries are removed until at most 50 MB
	            // remain.
	            if(currentSize <= maxSize*1/2){
	                break;
	            }
	        }
	        CommonUtils.printlog("e", "MemoryCache", "Clean cache. New size " + cache.size());
	    }
	}
	
	long sizeOf(Bitmap bitmap) {
		if (bitmap == null) {
			return 0;
		}
		// Size is row stride times height. For example, 100 rows of 400 bytes give 40000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
	
	
	public void clearAll(){
	    for(Entry<String, Bitmap> entry : cache.entrySet()) {
				Bitmap bitmap = entry.getValue();
				if (bitmap != null && !bitmap.isRecycled())
					bitmap.recycle();
		}
	   
	    cache.clear();
	    currentSize = 0;
	}
	public Bitmap get(String id) {
		try {
			if (!cache.containsKey(id))
				return null;
			return cache.get(id);
		} catch (NullPointerException ex) {
			return null;
		}
	}
	
	public void put(String id, Bitmap bitmap){
	    try{
	        // Replacing a key first subtracts the old bitmap's size so it isn't counted twice. The
	        // replaced bitmap is not recycled here.
	        if(cache.containsKey(id))
	            currentSize -= sizeOf(cache.get(id));
	        cache.put(id, bitmap);
	        currentSize += sizeOf(bitmap);
	        trimToLimit();
	    } catch(Throwable th){
	        th.printStackTrace();
	    }
	}

}
