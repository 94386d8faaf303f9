/*
 * Reacts to the avatar image load: on success the fragment copies the loaded bitmap and redraws
 * its background; on error it records the failure and drops any earlier bitmap without redrawing.
 */
package cn.ralvitor.ecalendar.tools.find;

import cn.ralvitor.eloader.image.ETNetImageView;

class AdImageLoadCallback implements ETNetImageView.ImageLoadListener {
    final LifeFindFragment fragment;

    AdImageLoadCallback(LifeFindFragment pageContext) {
        this.fragment = pageContext;
    }

    public void success(ETNetImageView iv) {
        this.fragment.avatarBitmap = this.fragment.avatarImage.getImageBitmap();
        this.fragment.updateBackground();
    }
    public void error(ETNetImageView iv, String url) {
        this.fragment.avatarLoadFailed = true;
        this.fragment.avatarBitmap = null;
    }
}
