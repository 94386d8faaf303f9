/*
 * Binds the include_weather layout, whose root is an ETADLayout, to typed fields for two
 * LinearLayouts and eight text views. inflate creates the tree and passes it to bind. bind checks
 * nine children by id in a fixed order and throws on the first absent one. The root is exposed
 * twice, as root and as llWeather, and both refer to the same object.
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
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class IncludeWeatherBinding implements ViewBinding {
  @NonNull
  private final ETADLayout root;

  @NonNull
  public final LinearLayout llFuture;

  /**
   * This is the same object as root. bind casts it from the root view rather than finding it by
   * id, so it has no missing-id case.
   */
  @NonNull
  public final ETADLayout llWeather;

  @NonNull
  public final LinearLayout llWeatherContent;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final TextView tvHighLowWendu;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvNoCity;

  @NonNull
  public final TextView tvNowWendu;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWind;

  private IncludeWeatherBinding(@NonNull ETADLayout root, @NonNull LinearLayout llFuture,
      @NonNull ETADLayout llWeather, @NonNull LinearLayout llWeatherContent,
      @NonNull TextView tvAqi, @NonNull TextView tvHighLowWendu, @NonNull TextView tvLimit,
      @NonNull TextView tvNoCity, @NonNull TextView tvNowWendu, @NonNull TextView tvPlace,
      @NonNull TextView tvWeather, @NonNull TextView tvWind) {
    this.root = root;
    this.llFuture = llFuture;
    this.llWeather = llWeather;
    this.llWeatherContent = llWeatherContent;
    this.tvAqi = tvAqi;
    this.tvHighLowWendu = tvHighLowWendu;
    this.tvLimit = tvLimit;
    this.tvNoCity = tvNoCity;
    this.tvNowWendu = tvNowWendu;
    this.tvPlace = tvPlace;
    this.tvWeather = tvWeather;
    this.tvWind = tvWind;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no LayoutParams until the caller adds
    // the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ETADLayout root rather than parent, and
    // the casts in bind depend on that.
    View root = inflater.inflate(R.layout.include_weather, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWeatherBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_future;
      LinearLayout llFuture = rootView.findViewById(id);
      if (llFuture == null) {
        break missingId;
      }

      // This cast sits between lookups. If ll_future is present but the root is not an ETADLayout,
      // ClassCastException is thrown before later ids are checked. If ll_future is absent, the
      // missing-id error is thrown first.
      ETADLayout llWeather = (ETADLayout) rootView;

      id = R.id.ll_weather_content;
      LinearLayout llWeatherContent = rootView.findViewById(id);
      if (llWeatherContent == null) {
        break missingId;
      }

      id = R.id.tv_aqi;
      TextView tvAqi = rootView.findViewById(id);
      if (tvAqi == null) {
        break missingId;
      }

      id = R.id.tv_high_low_wendu;
      TextView tvHighLowWendu = rootView.findViewById(id);
      if (tvHighLowWendu == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_no_city;
      TextView tvNoCity = rootView.findViewById(id);
      if (tvNoCity == null) {
        break missingId;
      }

      id = R.id.tv_now_wendu;
      TextView tvNowWendu = rootView.findViewById(id);
      if (tvNowWendu == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = rootView.findViewById(id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      TextView tvWind = rootView.findViewById(id);
      if (tvWind == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups return non-null views. The cast of
      // rootView repeats the one above, so it cannot fail here.
      return new IncludeWeatherBinding((ETADLayout) rootView, llFuture, llWeather, llWeatherContent,
          tvAqi, tvHighLowWendu, tvLimit, tvNoCity, tvNowWendu, tvPlace, tvWeather, tvWind);
    }
    // If tv_aqi and tv_wind are both absent, the checks stop at tv_aqi, so the message names only
    // that first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
