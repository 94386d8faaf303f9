/*
 * Binds the include_today_weather layout, a LinearLayout root with five required children, to
 * typed fields. inflate builds the view tree and passes it to bind, while bind on its own wraps a
 * tree that already exists. bind looks up each child once and throws on the first absent one, so
 * any instance holds only non-null views.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class IncludeTodayWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llTomorrow;

  @NonNull
  public final TextView tvHighLow;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTomorrowAqi;

  @NonNull
  public final TextView tvWeather;

  private IncludeTodayWeatherBinding(@NonNull LinearLayout root, @NonNull LinearLayout llTomorrow,
      @NonNull TextView tvHighLow, @NonNull TextView tvTime, @NonNull TextView tvTomorrowAqi,
      @NonNull TextView tvWeather) {
    this.root = root;
    this.llTomorrow = llTomorrow;
    this.tvHighLow = tvHighLow;
    this.tvTime = tvTime;
    this.tvTomorrowAqi = tvTomorrowAqi;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeTodayWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTodayWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from parent but still return
    // the layout's own root. With true it would return parent instead, and bind would then cast
    // and search the wrong view.
    View root = inflater.inflate(R.layout.include_today_weather, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then parent must be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTodayWeatherBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_tomorrow;
      LinearLayout llTomorrow = rootView.findViewById(id);
      if (llTomorrow == null) {
        break missingId;
      }

      id = R.id.tv_high_low;
      TextView tvHighLow = rootView.findViewById(id);
      if (tvHighLow == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_aqi;
      TextView tvTomorrowAqi = rootView.findViewById(id);
      if (tvTomorrowAqi == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all five lookups have passed.
      return new IncludeTodayWeatherBinding((LinearLayout) rootView, llTomorrow, tvHighLow, tvTime,
          tvTomorrowAqi, tvWeather);
    }
    // The checks run in field order. If both tv_time and tv_weather are absent, id still holds
    // tv_time, and the message ends with its full name, such as package:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
