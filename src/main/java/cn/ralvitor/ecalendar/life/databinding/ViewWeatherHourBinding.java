/*
 * Binds the view_weather_hour layout, rooted in a LinearLayout, to seven typed child fields,
 * including a horizontal scroll view, an ETADLayout, a Today24HourView and three TextViews. Both
 * inflate overloads turn the layout resource into a view tree and pass it to bind. bind looks up
 * the seven ids in a fixed order inside a labeled block and constructs the binding only when all
 * are present. A missing id leads to a NullPointerException naming it.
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

import cn.ralvitor.ecalendar.common.customviews.CustomHorizontalScrollView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.weather.Today24HourView;

public final class ViewWeatherHourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomHorizontalScrollView indexHorizontalScrollView;

  /**
   * Found by id under the LinearLayout root rather than taken from the root, so this ETADLayout is
   * a separate object from rootView.
   */
  @NonNull
  public final ETADLayout llContent;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final Today24HourView today24HourView;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvTag;

  private ViewWeatherHourBinding(@NonNull LinearLayout rootView,
      @NonNull CustomHorizontalScrollView indexHorizontalScrollView,
      @NonNull ETADLayout llContent, @NonNull LinearLayout llTemp,
      @NonNull Today24HourView today24HourView, @NonNull TextView tvHigh, @NonNull TextView tvLow,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.indexHorizontalScrollView = indexHorizontalScrollView;
    this.llContent = llContent;
    this.llTemp = llTemp;
    this.today24HourView = today24HourView;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherHourBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is returned detached and carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching is left to the
    // conditional addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_weather_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherHourBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if tv_low is missing, the first five lookups
    // succeeded, id equals R.id.tv_low, and the code after the block reports that name.
    int id;
    missingId: {
      id = R.id.indexHorizontalScrollView;
      CustomHorizontalScrollView indexHorizontalScrollView = rootView.findViewById(id);
      if (indexHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ETADLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_temp;
      LinearLayout llTemp = rootView.findViewById(id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.today_24_hour_view;
      // findViewById is generic, so a view with this id that is not a Today24HourView fails with
      // ClassCastException at this assignment instead of being reported as missing.
      Today24HourView today24HourView = rootView.findViewById(id);
      if (today24HourView == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView tvHigh = rootView.findViewById(id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = rootView.findViewById(id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup succeeds, so a wrong root
      // type surfaces as ClassCastException here and not as a missing id.
      return new ViewWeatherHourBinding((LinearLayout) rootView, indexHorizontalScrollView,
          llContent, llTemp, today24HourView, tvHigh, tvLow, tvTag);
    }
    // getResourceName turns the id recorded before the failed lookup into its readable
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
