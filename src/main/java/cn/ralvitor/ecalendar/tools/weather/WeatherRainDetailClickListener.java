/*
 * Click binding for WeatherRainDetailActivity: DebouncingOnClickListener drops a click that
 * follows another too closely, each accepted click calls onViewClicked, and the view binding
 * reference is only stored.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeatherRainDetailClickListener extends DebouncingOnClickListener {
  final WeatherRainDetailActivity_ViewBinding viewBinding;

  final WeatherRainDetailActivity activity;

  WeatherRainDetailClickListener(WeatherRainDetailActivity_ViewBinding viewBinding,
      WeatherRainDetailActivity activity) {
    this.viewBinding = viewBinding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked();
  }
}
