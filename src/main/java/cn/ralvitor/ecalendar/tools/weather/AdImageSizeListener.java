/*
 * Handles the load result of a TodayWeatherView's upper ad image. On failure it hides the upper ad
 * container. On success it shows the container and, if a bitmap is present, sizes the image view
 * from the image's pixel size, then refreshes the upper indicator. It reads and writes the owner's
 * fields directly, so those views must exist before the load finishes.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.eloader.image.ETNetImageView;

class AdImageSizeListener implements ETNetImageView.ImageLoadListener {
  final TodayWeatherView owner;
  final AdItem adData;

  AdImageSizeListener(TodayWeatherView owner, AdItem adData) {
    this.owner = owner;
    this.adData = adData;
  }

  @Override
  public void success(ETNetImageView imageView) {
    this.owner.adUpLayout.setVisibility(View.VISIBLE);
    // With no bitmap the container stays visible, but neither the size nor the indicator is
    // updated.
    if (null != this.owner.adUpImage.getImageBitmap()) {
      RelativeLayout.LayoutParams layoutParams =
          (RelativeLayout.LayoutParams) this.owner.adUpImage.getLayoutParams();
      int width = this.owner.adUpImage.getImageBitmap().getWidth();
      int height = this.owner.adUpImage.getImageBitmap().getHeight();
      int minSize = CommonUtils.dip2px(this.owner.context, 36.0F);

      // 图片过小时读取缓存文件的原始尺寸
      if (width < minSize || height < minSize) {
        String adImagePath =
            ScreenImageLoader.getInstance(this.owner.context)
                .getTheTargetScreenImage(this.adData.iconUrl, this.owner.adUpImage.getViewWidth());
        if (!TextUtils.isEmpty(adImagePath)) {
          BitmapFactory.Options opts = new BitmapFactory.Options();
          // Only the cached file's dimensions are read, with no pixels decoded; if decoding fails
          // the out fields are -1, and the clamps below raise them to minSize.
          opts.inJustDecodeBounds = true;
          BitmapFactory.decodeFile(adImagePath, opts);
          width = opts.outWidth;
          height = opts.outHeight;
        }
      }

      if (width < minSize) {
        width = minSize;
      }

      if (height < minSize) {
        height = minSize;
      }

      // Without RelativeLayout params nothing is resized, but the indicator is still refreshed.
      if (layoutParams != null) {
        // Each side is divided by 3 with integer division before dip2px: a 100-pixel width gives
        // dip2px(33), and a side clamped to minSize gives dip2px(minSize / 3).
        layoutParams.width = CommonUtils.dip2px(this.owner.context, width / 3);
        layoutParams.height = CommonUtils.dip2px(this.owner.context, height / 3);

      }

      this.owner.refreshUpPoint(this.owner.adUpBean);
    }
  }

  @Override
  public void error(ETNetImageView imageView, String error) {
    this.owner.adUpLayout.setVisibility(View.GONE);
  }
}
