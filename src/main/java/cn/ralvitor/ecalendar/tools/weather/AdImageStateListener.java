/*
 * Shows the lower ad container of a TodayWeatherView when its image loads and refreshes the lower
 * indicator with this listener's ad, or hides the container when loading fails.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.view.View;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.eloader.image.ETNetImageView;

/**
 * 设置广告位置
 */
class AdImageStateListener implements ETNetImageView.ImageLoadListener {
  final TodayWeatherView owner;
  final AdItem adData;

  AdImageStateListener(TodayWeatherView owner, AdItem adData) {
    this.owner = owner;
    this.adData = adData;
  }

  @Override
  public void success(ETNetImageView imageView) {
    this.owner.adDownLayout.setVisibility(View.VISIBLE);
    this.owner.refreshDownPoint(this.adData);
  }

  @Override
  public void error(ETNetImageView imageView, String error) {
    this.owner.adDownLayout.setVisibility(View.GONE);
  }
}
