/*
 * Wraps the activity_weather_rain_detail layout, whose root is a RelativeLayout, and keeps its
 * views as final fields. The inflate overloads produce the root and pass it to bind. bind looks up
 * each id in order, stopping at the first null, and an instance is built only when every view has
 * been found. A missing view surfaces as an exception naming its id, not as a null field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.weather.widget.WeatherBigAdLayout;
import cn.ralvitor.ecalendar.tools.weather.widget.WeatherRainView;

public final class ActivityWeatherRainDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WeatherBigAdLayout rainAdLayout;

  @NonNull
  public final TextView rainContentDetailTxt;

  @NonNull
  public final TextView rainContentTitleTxt;

  @NonNull
  public final TextView rainTitleTxt;

  @NonNull
  public final WeatherRainView rainView;

  /**
   * Not found by id: this is the root cast to RelativeLayout, the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ImageView weatherRainBackImg;

  @NonNull
  public final ImageView weatherRainBgImg;

  @NonNull
  public final TextView weatherRainCityTxt;

  @NonNull
  public final LinearLayout weatherRainLayout;

  @NonNull
  public final RelativeLayout weatherRainTopLayout;

  /**
   * Only bind calls this constructor, and it does so after all the lookups have succeeded.
   */
  private ActivityWeatherRainDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull WeatherBigAdLayout rainAdLayout, @NonNull TextView rainContentDetailTxt,
      @NonNull TextView rainContentTitleTxt, @NonNull TextView rainTitleTxt,
      @NonNull WeatherRainView rainView, @NonNull RelativeLayout rlRoot,
      @NonNull ImageView weatherRainBackImg, @NonNull ImageView weatherRainBgImg,
      @NonNull TextView weatherRainCityTxt, @NonNull LinearLayout weatherRainLayout,
      @NonNull RelativeLayout weatherRainTopLayout) {
    this.rootView = rootView;
    this.rainAdLayout = rainAdLayout;
    this.rainContentDetailTxt = rainContentDetailTxt;
    this.rainContentTitleTxt = rainContentTitleTxt;
    this.rainTitleTxt = rainTitleTxt;
    this.rainView = rainView;
    this.rlRoot = rlRoot;
    this.weatherRainBackImg = weatherRainBackImg;
    this.weatherRainBgImg = weatherRainBgImg;
    this.weatherRainCityTxt = weatherRainCityTxt;
    this.weatherRainLayout = weatherRainLayout;
    this.weatherRainTopLayout = weatherRainTopLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherRainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params during inflation but is never attached by the inflater; addView
   * runs only when attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static ActivityWeatherRainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weather_rain_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherRainDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Because each id is assigned before its lookup, the break leaves the failed id behind. For
    // example, if rain_ad_layout, rain_content_detail_txt and rain_content_title_txt are found but
    // rain_title_txt is not, id holds R.id.rain_title_txt and rain_view is never searched.
    missingId: {
      id = R.id.rain_ad_layout;
      WeatherBigAdLayout rainAdLayout = rootView.findViewById(id);
      if (rainAdLayout == null) {
        break missingId;
      }

      id = R.id.rain_content_detail_txt;
      TextView rainContentDetailTxt = rootView.findViewById(id);
      if (rainContentDetailTxt == null) {
        break missingId;
      }

      id = R.id.rain_content_title_txt;
      TextView rainContentTitleTxt = rootView.findViewById(id);
      if (rainContentTitleTxt == null) {
        break missingId;
      }

      id = R.id.rain_title_txt;
      TextView rainTitleTxt = rootView.findViewById(id);
      if (rainTitleTxt == null) {
        break missingId;
      }

      id = R.id.rain_view;
      WeatherRainView rainView = rootView.findViewById(id);
      if (rainView == null) {
        break missingId;
      }

      // The five lookups above run before this cast, so a missing view among them is reported
      // before a root of the wrong type throws ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.weather_rain_back_img;
      ImageView weatherRainBackImg = rootView.findViewById(id);
      if (weatherRainBackImg == null) {
        break missingId;
      }

      id = R.id.weather_rain_bg_img;
      ImageView weatherRainBgImg = rootView.findViewById(id);
      if (weatherRainBgImg == null) {
        break missingId;
      }

      id = R.id.weather_rain_city_txt;
      TextView weatherRainCityTxt = rootView.findViewById(id);
      if (weatherRainCityTxt == null) {
        break missingId;
      }

      id = R.id.weather_rain_layout;
      LinearLayout weatherRainLayout = rootView.findViewById(id);
      if (weatherRainLayout == null) {
        break missingId;
      }

      id = R.id.weather_rain_top_layout;
      RelativeLayout weatherRainTopLayout = rootView.findViewById(id);
      if (weatherRainTopLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rlRoot, so both refer to the same
      // view.
      return new ActivityWeatherRainDetailBinding((RelativeLayout) rootView, rainAdLayout,
          rainContentDetailTxt, rainContentTitleTxt, rainTitleTxt, rainView, rlRoot,
          weatherRainBackImg, weatherRainBgImg, weatherRainCityTxt, weatherRainLayout,
          weatherRainTopLayout);
    }
    // Maps the failing id to its package:type/entry name, and the line after it puts that name in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
