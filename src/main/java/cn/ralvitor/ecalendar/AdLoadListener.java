/*
 * Receives the image download started by AdCache.load and, only when a bitmap came back, publishes
 * the ad and bitmap into the cache before notifying the caller.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.eloader.image.ImageLoader;

class AdLoadListener implements ImageLoader.ImageListener {
    final AdCache cache;
    final AdItem bean;
    final AdCache.Callback callback;

    AdLoadListener(AdCache adCache, AdItem adItem, AdCache.Callback callback) {
        this.cache = adCache;
        this.bean = adItem;
        this.callback = callback;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        // A response without a bitmap leaves the cache untouched and skips the callback.
        if (container.getBitmap() != null) {
            this.cache.ad = this.bean;
            this.cache.bitmap = container.getBitmap();
            if (this.callback != null) {
                this.callback.onCallback();
            }
        }
    }

    @Override
    public void onErrorResponse(cn.ralvitor.eloader.http.VolleyError error) {
        this.cache.ad = null;
        this.cache.bitmap = null;
    }
}
