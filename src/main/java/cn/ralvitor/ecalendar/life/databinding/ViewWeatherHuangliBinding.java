/*
 * Binds the view_weather_huangli layout, whose root is a LinearLayout, to typed fields for nine
 * views inside it. Both inflate methods end in bind, which callers may also call on a tree they
 * inflated themselves. Bind looks each view up by id in a fixed order and constructs the binding
 * only when every lookup succeeds, so no field of a built instance is null.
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
import cn.ralvitor.ecalendar.tools.almanac.ETAlmanacTextView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewWeatherHuangliBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETADLayout etAdLayout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ETAlmanacTextView tvDate;

  @NonNull
  public final TextView tvJi;

  @NonNull
  public final TextView tvNongliDate;

  @NonNull
  public final TextView tvNongliFangwei;

  @NonNull
  public final TextView tvToCalendar;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvYi;

  private ViewWeatherHuangliBinding(@NonNull LinearLayout rootView, @NonNull ETADLayout etAdLayout,
      @NonNull LinearLayout llContent, @NonNull ETAlmanacTextView tvDate, @NonNull TextView tvJi,
      @NonNull TextView tvNongliDate, @NonNull TextView tvNongliFangwei,
      @NonNull TextView tvToCalendar, @NonNull TextView tvWeek, @NonNull TextView tvYi) {
    this.rootView = rootView;
    this.etAdLayout = etAdLayout;
    this.llContent = llContent;
    this.tvDate = tvDate;
    this.tvJi = tvJi;
    this.tvNongliDate = tvNongliDate;
    this.tvNongliFangwei = tvNongliFangwei;
    this.tvToCalendar = tvToCalendar;
    this.tvWeek = tvWeek;
    this.tvYi = tvYi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherHuangliBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherHuangliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params here; attaching is done below instead,
    // because inflating with attach set would return the parent rather than this layout's root,
    // which bind needs.
    View root = inflater.inflate(R.layout.view_weather_huangli, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherHuangliBinding bind(@NonNull View rootView) {
    // Remembers the id of the last looked-up view for the error message.
    int id;
    // Every break jumps past the return to the exception below, so the first failed lookup in this
    // order is the one reported: with tv_ji and tv_week both missing, the message names tv_ji.
    missingId: {
      id = R.id.et_ad_layout;
      // The generic findViewById result is cast on assignment, so a view with this id but of
      // another class throws ClassCastException instead of breaking out of the block.
      ETADLayout etAdLayout = rootView.findViewById(id);
      if (etAdLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      ETAlmanacTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_ji;
      TextView tvJi = rootView.findViewById(id);
      if (tvJi == null) {
        break missingId;
      }

      id = R.id.tv_nongli_date;
      TextView tvNongliDate = rootView.findViewById(id);
      if (tvNongliDate == null) {
        break missingId;
      }

      id = R.id.tv_nongli_fangwei;
      TextView tvNongliFangwei = rootView.findViewById(id);
      if (tvNongliFangwei == null) {
        break missingId;
      }

      id = R.id.tv_to_calendar;
      TextView tvToCalendar = rootView.findViewById(id);
      if (tvToCalendar == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_yi;
      TextView tvYi = rootView.findViewById(id);
      if (tvYi == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ViewWeatherHuangliBinding((LinearLayout) rootView, etAdLayout, llContent, tvDate,
          tvJi, tvNongliDate, tvNongliFangwei, tvToCalendar, tvWeek, tvYi);
    }
    // Converts the numeric id into its full resource name for the message; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
