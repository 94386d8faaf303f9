/*
 * Receives the cover image for the media service. A response stores the bitmap and rebuilds the
 * notification, while an error clears the bitmap without refreshing it.
 */
package cn.ralvitor.ecalendar.know.home;

import cn.ralvitor.eloader.image.ImageLoader;

class MediaCoverCallback implements ImageLoader.ImageListener {
    final KnowMediaService mediaService;

    MediaCoverCallback(KnowMediaService service) {
        this.mediaService = service;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean immediate) {
        this.mediaService.coverBitmap = container.getBitmap();
        this.mediaService.showNotification();
    }

    @Override
    public void onErrorResponse(cn.ralvitor.eloader.http.VolleyError error) {
        this.mediaService.coverBitmap = null;
    }
}
