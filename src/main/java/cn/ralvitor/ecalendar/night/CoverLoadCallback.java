/*
 * Handles the result of loading a cover image: on success it stores the bitmap on the service and
 * rebuilds the notification for the given position.
 */
package cn.ralvitor.ecalendar.night;

import cn.ralvitor.eloader.image.ImageLoader;

class CoverLoadCallback implements ImageLoader.ImageListener {
    final NightPlayService service;
    final int position;

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean immediate) {
        service.coverBitmap = imageContainer.getBitmap();
        service.showNotification(position);
    }

    @Override
    public void onErrorResponse(cn.ralvitor.eloader.http.VolleyError error) {
        // On failure the stored cover is cleared, and no notification is shown from here.
        service.coverBitmap = null;
    }

    CoverLoadCallback(NightPlayService playService, int index) {
        service = playService;
        position = index;
    }
}
