/*
 * Binds the view_date_picker layout: a LinearLayout root holding three WheelViews, two CheckBoxes
 * with ImageView backgrounds in RelativeLayout containers, four LinearLayout containers and a
 * TextView. All fourteen children are exposed as final fields. inflate creates the tree and hands
 * it to bind, which looks up the fourteen children by id in the order of the fields and throws on
 * the first one absent. The private constructor runs only when every lookup succeeds, so a
 * returned binding holds no null field and callers may use any field directly.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

public final class ViewDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckbFragmentDatapickIgnoreyear;

  @NonNull
  public final CheckBox ckbFragmentDatapickIsnongli;

  @NonNull
  public final ImageView ckbIgnoreyearBg;

  @NonNull
  public final ImageView ckbIsnongliBg;

  @NonNull
  public final RelativeLayout flIgnoreyear;

  @NonNull
  public final RelativeLayout flIsnongli;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llDatapickIgnoreyear;

  @NonNull
  public final LinearLayout llDatapickIsnongli;

  @NonNull
  public final LinearLayout llFragmentDatepick;

  @NonNull
  public final TextView tvFragmengWeek;

  /**
   * The day, month and year wheels are three separate fields; bind looks them up day first, then
   * month, then year.
   */
  @NonNull
  public final WheelView wvFragmengDay;

  @NonNull
  public final WheelView wvFragmengMonth;

  @NonNull
  public final WheelView wvFragmengYear;

  /**
   * Stores the fourteen views as bind found them; being private, it can only be reached through
   * bind or inflate.
   */
  private ViewDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox ckbFragmentDatapickIgnoreyear, @NonNull CheckBox ckbFragmentDatapickIsnongli,
      @NonNull ImageView ckbIgnoreyearBg, @NonNull ImageView ckbIsnongliBg,
      @NonNull RelativeLayout flIgnoreyear, @NonNull RelativeLayout flIsnongli,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout llDatapickIgnoreyear,
      @NonNull LinearLayout llDatapickIsnongli, @NonNull LinearLayout llFragmentDatepick,
      @NonNull TextView tvFragmengWeek, @NonNull WheelView wvFragmengDay,
      @NonNull WheelView wvFragmengMonth, @NonNull WheelView wvFragmengYear) {
    this.rootView = rootView;
    this.ckbFragmentDatapickIgnoreyear = ckbFragmentDatapickIgnoreyear;
    this.ckbFragmentDatapickIsnongli = ckbFragmentDatapickIsnongli;
    this.ckbIgnoreyearBg = ckbIgnoreyearBg;
    this.ckbIsnongliBg = ckbIsnongliBg;
    this.flIgnoreyear = flIgnoreyear;
    this.flIsnongli = flIsnongli;
    this.linearLayout2 = linearLayout2;
    this.llDatapickIgnoreyear = llDatapickIgnoreyear;
    this.llDatapickIsnongli = llDatapickIsnongli;
    this.llFragmentDatepick = llFragmentDatepick;
    this.tvFragmengWeek = tvFragmengWeek;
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
  public static ViewDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the explicit addView that follows requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDatePickerBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the failure path can report it.
    int id;
    // Each null check breaks out of this block, skipping the remaining lookups and the
    // constructor; for example, if wv_fragmeng_month is missing, the year wheel is never looked up
    // and id is left at R.id.wv_fragmeng_month.
    missingId: {
      id = R.id.ckb_fragment_datapick_ignoreyear;
      // findViewById searches the root and its descendants; a view of another type under this id
      // fails the cast with ClassCastException instead of reaching the missing-id path.
      CheckBox ckbFragmentDatapickIgnoreyear = (CheckBox) rootView.findViewById(id);
      if (ckbFragmentDatapickIgnoreyear == null) {
        break missingId;
      }

      id = R.id.ckb_fragment_datapick_isnongli;
      CheckBox ckbFragmentDatapickIsnongli = (CheckBox) rootView.findViewById(id);
      if (ckbFragmentDatapickIsnongli == null) {
        break missingId;
      }

      id = R.id.ckb_ignoreyear_bg;
      ImageView ckbIgnoreyearBg = (ImageView) rootView.findViewById(id);
      if (ckbIgnoreyearBg == null) {
        break missingId;
      }

      id = R.id.ckb_isnongli_bg;
      ImageView ckbIsnongliBg = (ImageView) rootView.findViewById(id);
      if (ckbIsnongliBg == null) {
        break missingId;
      }

      id = R.id.fl_ignoreyear;
      RelativeLayout flIgnoreyear = (RelativeLayout) rootView.findViewById(id);
      if (flIgnoreyear == null) {
        break missingId;
      }

      id = R.id.fl_isnongli;
      RelativeLayout flIsnongli = (RelativeLayout) rootView.findViewById(id);
      if (flIsnongli == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_datapick_ignoreyear;
      LinearLayout llDatapickIgnoreyear = (LinearLayout) rootView.findViewById(id);
      if (llDatapickIgnoreyear == null) {
        break missingId;
      }

      id = R.id.ll_datapick_isnongli;
      LinearLayout llDatapickIsnongli = (LinearLayout) rootView.findViewById(id);
      if (llDatapickIsnongli == null) {
        break missingId;
      }

      id = R.id.ll_fragment_datepick;
      LinearLayout llFragmentDatepick = (LinearLayout) rootView.findViewById(id);
      if (llFragmentDatepick == null) {
        break missingId;
      }

      id = R.id.tv_fragmeng_week;
      TextView tvFragmengWeek = (TextView) rootView.findViewById(id);
      if (tvFragmengWeek == null) {
        break missingId;
      }

      id = R.id.wv_fragmeng_day;
      WheelView wvFragmengDay = (WheelView) rootView.findViewById(id);
      if (wvFragmengDay == null) {
        break missingId;
      }

      id = R.id.wv_fragmeng_month;
      WheelView wvFragmengMonth = (WheelView) rootView.findViewById(id);
      if (wvFragmengMonth == null) {
        break missingId;
      }

      id = R.id.wv_fragmeng_year;
      WheelView wvFragmengYear = (WheelView) rootView.findViewById(id);
      if (wvFragmengYear == null) {
        break missingId;
      }

      // All fourteen children were found; the root cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ViewDatePickerBinding((LinearLayout) rootView, ckbFragmentDatapickIgnoreyear,
          ckbFragmentDatapickIsnongli, ckbIgnoreyearBg, ckbIsnongliBg, flIgnoreyear, flIsnongli,
          linearLayout2, llDatapickIgnoreyear, llDatapickIsnongli, llFragmentDatepick,
          tvFragmengWeek, wvFragmengDay, wvFragmengMonth, wvFragmengYear);
    }
    // Only reached after a break; getResourceName turns the leftover id into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is named, even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
