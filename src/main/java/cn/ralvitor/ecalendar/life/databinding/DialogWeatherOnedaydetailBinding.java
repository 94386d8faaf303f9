/*
 * Gives typed access to the dialog_weather_onedaydetail layout through public final fields set
 * once by the private constructor: two ImageViews, two LinearLayouts, a RelativeLayout, a
 * ScrollView and thirteen TextViews. The inflate overloads create the view tree and pass its root
 * to bind. bind resolves every child by id in a fixed order and fails as soon as one is absent, so
 * a built instance never holds a null view. The root must itself be a LinearLayout, since bind
 * casts it before construction.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class DialogWeatherOnedaydetailBinding implements ViewBinding {
  /**
   * Same object that bind received; getRoot returns it so the caller can attach or show the whole
   * tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDay;

  @NonNull
  public final ImageView ivNight;

  @NonNull
  public final LinearLayout layoutSun1;

  @NonNull
  public final LinearLayout layoutSun2;

  @NonNull
  public final RelativeLayout rlSeeDetail;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final TextView tvDayT;

  @NonNull
  public final TextView tvDayTemp;

  @NonNull
  public final TextView tvDayWeather;

  @NonNull
  public final TextView tvDayWind;

  @NonNull
  public final TextView tvNightT;

  @NonNull
  public final TextView tvNightTemp;

  @NonNull
  public final TextView tvNightWeather;

  @NonNull
  public final TextView tvNightWind;

  @NonNull
  public final TextView tvSeeDetail;

  @NonNull
  public final TextView tvSunrise;

  @NonNull
  public final TextView tvSunset;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every argument has been checked for null. The
   * argument order here must match the call at the end of bind.
   */
  private DialogWeatherOnedaydetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDay,
      @NonNull ImageView ivNight, @NonNull LinearLayout layoutSun1, @NonNull LinearLayout layoutSun2,
      @NonNull RelativeLayout rlSeeDetail, @NonNull ScrollView scrollView1, @NonNull TextView tvAqi,
      @NonNull TextView tvDayT, @NonNull TextView tvDayTemp, @NonNull TextView tvDayWeather,
      @NonNull TextView tvDayWind, @NonNull TextView tvNightT, @NonNull TextView tvNightTemp,
      @NonNull TextView tvNightWeather, @NonNull TextView tvNightWind, @NonNull TextView tvSeeDetail,
      @NonNull TextView tvSunrise, @NonNull TextView tvSunset, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDay = ivDay;
    this.ivNight = ivNight;
    this.layoutSun1 = layoutSun1;
    this.layoutSun2 = layoutSun2;
    this.rlSeeDetail = rlSeeDetail;
    this.scrollView1 = scrollView1;
    this.tvAqi = tvAqi;
    this.tvDayT = tvDayT;
    this.tvDayTemp = tvDayTemp;
    this.tvDayWeather = tvDayWeather;
    this.tvDayWind = tvDayWind;
    this.tvNightT = tvNightT;
    this.tvNightTemp = tvNightTemp;
    this.tvNightWeather = tvNightWeather;
    this.tvNightWind = tvNightWind;
    this.tvSeeDetail = tvSeeDetail;
    this.tvSunrise = tvSunrise;
    this.tvSunset = tvSunset;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeatherOnedaydetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent layout parameters and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeatherOnedaydetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout parameters. Attaching
    // happens through addView below, and a true attachToParent with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_weather_onedaydetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view whose tree contains these ids. findViewById also matches
   * the root view itself, so an id on the root counts as found.
   */
  @NonNull
  public static DialogWeatherOnedaydetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in an exception naming its id.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first is reported. If
      // both iv_night and tv_title are missing, the exception names iv_night.
      id = R.id.iv_day;
      ImageView ivDay = rootView.findViewById(id);
      if (ivDay == null) {
        break missingId;
      }

      id = R.id.iv_night;
      ImageView ivNight = rootView.findViewById(id);
      if (ivNight == null) {
        break missingId;
      }

      id = R.id.layout_sun1;
      LinearLayout layoutSun1 = rootView.findViewById(id);
      if (layoutSun1 == null) {
        break missingId;
      }

      id = R.id.layout_sun2;
      LinearLayout layoutSun2 = rootView.findViewById(id);
      if (layoutSun2 == null) {
        break missingId;
      }

      id = R.id.rl_see_detail;
      RelativeLayout rlSeeDetail = rootView.findViewById(id);
      if (rlSeeDetail == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.tv_aqi;
      TextView tvAqi = rootView.findViewById(id);
      if (tvAqi == null) {
        break missingId;
      }

      id = R.id.tv_day_t;
      TextView tvDayT = rootView.findViewById(id);
      if (tvDayT == null) {
        break missingId;
      }

      id = R.id.tv_day_temp;
      TextView tvDayTemp = rootView.findViewById(id);
      if (tvDayTemp == null) {
        break missingId;
      }

      id = R.id.tv_day_weather;
      TextView tvDayWeather = rootView.findViewById(id);
      if (tvDayWeather == null) {
        break missingId;
      }

      id = R.id.tv_day_wind;
      TextView tvDayWind = rootView.findViewById(id);
      if (tvDayWind == null) {
        break missingId;
      }

      id = R.id.tv_night_t;
      TextView tvNightT = rootView.findViewById(id);
      if (tvNightT == null) {
        break missingId;
      }

      id = R.id.tv_night_temp;
      TextView tvNightTemp = rootView.findViewById(id);
      if (tvNightTemp == null) {
        break missingId;
      }

      id = R.id.tv_night_weather;
      TextView tvNightWeather = rootView.findViewById(id);
      if (tvNightWeather == null) {
        break missingId;
      }

      id = R.id.tv_night_wind;
      TextView tvNightWind = rootView.findViewById(id);
      if (tvNightWind == null) {
        break missingId;
      }

      id = R.id.tv_see_detail;
      TextView tvSeeDetail = rootView.findViewById(id);
      if (tvSeeDetail == null) {
        break missingId;
      }

      id = R.id.tv_sunrise;
      TextView tvSunrise = rootView.findViewById(id);
      if (tvSunrise == null) {
        break missingId;
      }

      id = R.id.tv_sunset;
      TextView tvSunset = rootView.findViewById(id);
      if (tvSunset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All nineteen lookups succeeded here. Even so, the cast of rootView throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new DialogWeatherOnedaydetailBinding((LinearLayout) rootView, ivDay, ivNight,
          layoutSun1, layoutSun2, rlSeeDetail, scrollView1, tvAqi, tvDayT, tvDayTemp, tvDayWeather,
          tvDayWind, tvNightT, tvNightTemp, tvNightWeather, tvNightWind, tvSeeDetail, tvSunrise,
          tvSunset, tvTitle);
    }
    // Only reached via break missingId, so id still holds the resource that findViewById could not
    // find. getResourceName turns that integer into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
