/*
 * Binds the six child views of the weather_temperature layout under its LinearLayout root, among
 * them a CustomHorizontalScrollView, an ETADLayout and a TemperatureView4Detail. The inflate
 * overloads inflate the layout, optionally attach it to a parent, and hand the root to bind. bind
 * resolves each ID in a fixed order and either passes all six views to the private constructor or
 * throws a NullPointerException naming the first ID not found.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.CustomHorizontalScrollView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.weather.TemperatureView4Detail;

public final class WeatherTemperatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomHorizontalScrollView horizontalScrollView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Held as ETADLayout, so the element with ID rl_jump must be an ETADLayout or a subclass; any
   * other view type makes bind throw a ClassCastException.
   */
  @NonNull
  public final ETADLayout rlJump;

  @NonNull
  public final TemperatureView4Detail temperatureView1;

  @NonNull
  public final TextView tvJump;

  private WeatherTemperatureBinding(@NonNull LinearLayout rootView,
      @NonNull CustomHorizontalScrollView horizontalScrollView, @NonNull RelativeLayout layout,
      @NonNull LinearLayout linearLayout1, @NonNull ETADLayout rlJump,
      @NonNull TemperatureView4Detail temperatureView1, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.layout = layout;
    this.linearLayout1 = linearLayout1;
    this.rlJump = rlJump;
    this.temperatureView1 = temperatureView1;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so root is this layout's root and bind can cast it;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.weather_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherTemperatureBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup; a break leaves it naming the view that was missing,
    // which the code after the block reports.
    int id;
    missingId: {
      id = R.id.horizontalScrollView;
      CustomHorizontalScrollView horizontalScrollView = rootView.findViewById(R.id.horizontalScrollView);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(R.id.linearLayout1);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.rl_jump;
      ETADLayout rlJump = rootView.findViewById(R.id.rl_jump);
      if (rlJump == null) {
        break missingId;
      }

      id = R.id.temperatureView1;
      TemperatureView4Detail temperatureView1 = rootView.findViewById(R.id.temperatureView1);
      if (temperatureView1 == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = rootView.findViewById(R.id.tv_jump);
      if (tvJump == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast requires a LinearLayout root.
      return new WeatherTemperatureBinding((LinearLayout) rootView, horizontalScrollView, layout,
          linearLayout1, rlJump, temperatureView1, tvJump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
