/*
 * Inflates or wraps the birth date picker layout. It exposes three WheelViews for day, month and
 * year, a week text, and two groups named vg_ignore_year and vg_nongli, each with a background and
 * a check image. Both inflate overloads call bind. bind looks up all eleven children by ID in a
 * fixed order and returns a binding only when every one is found. Otherwise it throws with the
 * first missing ID's resource name. The binding holds nothing beyond these final view references.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

public final class ViewBirthDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIgnoreYearBg;

  @NonNull
  public final ImageView ivIgnoreYearCheck;

  @NonNull
  public final ImageView ivNongliBg;

  @NonNull
  public final ImageView ivNongliCheck;

  @NonNull
  public final LinearLayout llFragmentDatepick;

  @NonNull
  public final TextView tvFragmengWeek;

  @NonNull
  public final LinearLayout vgIgnoreYear;

  @NonNull
  public final LinearLayout vgNongli;

  @NonNull
  public final WheelView wvFragmengDay;

  @NonNull
  public final WheelView wvFragmengMonth;

  @NonNull
  public final WheelView wvFragmengYear;

  /**
   * Private, so instances come only from inflate or bind, which have already checked that every
   * argument is non-null.
   */
  private ViewBirthDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIgnoreYearBg, @NonNull ImageView ivIgnoreYearCheck,
      @NonNull ImageView ivNongliBg, @NonNull ImageView ivNongliCheck,
      @NonNull LinearLayout llFragmentDatepick, @NonNull TextView tvFragmengWeek,
      @NonNull LinearLayout vgIgnoreYear, @NonNull LinearLayout vgNongli,
      @NonNull WheelView wvFragmengDay, @NonNull WheelView wvFragmengMonth,
      @NonNull WheelView wvFragmengYear) {
    this.rootView = rootView;
    this.ivIgnoreYearBg = ivIgnoreYearBg;
    this.ivIgnoreYearCheck = ivIgnoreYearCheck;
    this.ivNongliBg = ivNongliBg;
    this.ivNongliCheck = ivNongliCheck;
    this.llFragmentDatepick = llFragmentDatepick;
    this.tvFragmengWeek = tvFragmengWeek;
    this.vgIgnoreYear = vgIgnoreYear;
    this.vgNongli = vgNongli;
    this.wvFragmengDay = wvFragmengDay;
    this.wvFragmengMonth = wvFragmengMonth;
    this.wvFragmengYear = wvFragmengYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBirthDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBirthDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is added to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_birth_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBirthDatePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups follow alphabetical field order, from iv_ignore_year_bg to wv_fragmeng_year, so if
    // both iv_ignore_year_bg and vg_ignore_year are missing the message names iv_ignore_year_bg.
    missingId: {
      id = R.id.iv_ignore_year_bg;
      // findViewById is generic, so a view with this ID but a non-ImageView class throws
      // ClassCastException here rather than reporting a missing ID.
      ImageView ivIgnoreYearBg = rootView.findViewById(id);
      if (ivIgnoreYearBg == null) {
        break missingId;
      }

      id = R.id.iv_ignore_year_check;
      ImageView ivIgnoreYearCheck = rootView.findViewById(id);
      if (ivIgnoreYearCheck == null) {
        break missingId;
      }

      id = R.id.iv_nongli_bg;
      ImageView ivNongliBg = rootView.findViewById(id);
      if (ivNongliBg == null) {
        break missingId;
      }

      id = R.id.iv_nongli_check;
      ImageView ivNongliCheck = rootView.findViewById(id);
      if (ivNongliCheck == null) {
        break missingId;
      }

      id = R.id.ll_fragment_datepick;
      LinearLayout llFragmentDatepick = rootView.findViewById(id);
      if (llFragmentDatepick == null) {
        break missingId;
      }

      id = R.id.tv_fragmeng_week;
      TextView tvFragmengWeek = rootView.findViewById(id);
      if (tvFragmengWeek == null) {
        break missingId;
      }

      id = R.id.vg_ignore_year;
      LinearLayout vgIgnoreYear = rootView.findViewById(id);
      if (vgIgnoreYear == null) {
        break missingId;
      }

      id = R.id.vg_nongli;
      LinearLayout vgNongli = rootView.findViewById(id);
      if (vgNongli == null) {
        break missingId;
      }

      // The wheels are checked day, month, year; a layout lacking both month and year reports
      // wv_fragmeng_month.
      id = R.id.wv_fragmeng_day;
      WheelView wvFragmengDay = rootView.findViewById(id);
      if (wvFragmengDay == null) {
        break missingId;
      }

      id = R.id.wv_fragmeng_month;
      WheelView wvFragmengMonth = rootView.findViewById(id);
      if (wvFragmengMonth == null) {
        break missingId;
      }

      id = R.id.wv_fragmeng_year;
      WheelView wvFragmengYear = rootView.findViewById(id);
      if (wvFragmengYear == null) {
        break missingId;
      }

      // All eleven lookups have passed; the root cast comes last, so a non-LinearLayout root
      // raises ClassCastException only after every child was found.
      return new ViewBirthDatePickerBinding((LinearLayout) rootView, ivIgnoreYearBg,
          ivIgnoreYearCheck, ivNongliBg, ivNongliCheck, llFragmentDatepick, tvFragmengWeek,
          vgIgnoreYear, vgNongli, wvFragmengDay, wvFragmengMonth, wvFragmengYear);
    }
    // id holds the ID set just before the failing lookup, and getResourceName turns it into a
    // readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
