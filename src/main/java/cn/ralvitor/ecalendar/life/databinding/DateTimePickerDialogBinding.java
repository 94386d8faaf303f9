/*
 * Holds typed references to the twenty-one child views of the date_time_picker_dialog layout and
 * its LinearLayout root. Its ids match those of date_picker_dialog above, except that it adds an
 * hour WheelView and imageView19 and has no image_line. inflate builds the layout and hands the
 * root to bind. bind checks each child by id in field order, builds the binding only when all are
 * present, and otherwise throws a NullPointerException naming the first id not found.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

public final class DateTimePickerDialogBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the incoming View to LinearLayout before storing
   * it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final WheelView day;

  /**
   * Sits between day and month in both the field order and the lookup order, so a layout lacking
   * only this view fails on the fourth check.
   */
  @NonNull
  public final WheelView hour;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final LinearLayout linearL;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayoutGlnl;

  @NonNull
  public final WheelView month;

  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final ETIconTextView textViewGongli;

  @NonNull
  public final ETIconTextView textViewNongli;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout timePicker1;

  @NonNull
  public final TextView tvDatepickerdialogBottomTime;

  @NonNull
  public final WheelView year;

  /**
   * Private constructor; bind is the only caller and passes views only after confirming that none
   * of the twenty-one is null.
   */
  private DateTimePickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonOk, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull ImageView imageView, @NonNull ImageView imageView19,
      @NonNull LinearLayout linearL, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayoutGlnl, @NonNull WheelView month,
      @NonNull RadioButton radio0, @NonNull RadioButton radio1, @NonNull RadioGroup radioGroup1,
      @NonNull ETIconTextView textViewGongli, @NonNull ETIconTextView textViewNongli,
      @NonNull TextView textViewTitle, @NonNull LinearLayout timePicker1,
      @NonNull TextView tvDatepickerdialogBottomTime, @NonNull WheelView year) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.day = day;
    this.hour = hour;
    this.imageView = imageView;
    this.imageView19 = imageView19;
    this.linearL = linearL;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayoutGlnl = linearLayoutGlnl;
    this.month = month;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.radioGroup1 = radioGroup1;
    this.textViewGongli = textViewGongli;
    this.textViewNongli = textViewNongli;
    this.textViewTitle = textViewTitle;
    this.timePicker1 = timePicker1;
    this.tvDatepickerdialogBottomTime = tvDatepickerdialogBottomTime;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root therefore receives no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call yields the layout's own root rather than the parent, which
    // is what bind must receive; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.date_time_picker_dialog, parent, false);
    if (attachToParent) {
      // Attaching is manual; a null parent with attachToParent set to true makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimePickerDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Each check assigns id before calling findViewById, so after a break id names the failed
    // view: with button_cancel, button_ok and day found but hour absent, the fourth check breaks
    // and id equals R.id.hour.
    missingId: {
      id = R.id.button_cancel;
      // Assigning the generic findViewById result casts it to Button; a view at this id of another
      // type throws ClassCastException rather than taking the missing-view path.
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = rootView.findViewById(id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.linearL;
      LinearLayout linearL = rootView.findViewById(id);
      if (linearL == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // linearLayout_glnl is checked separately from linearLayout1 to linearLayout3; each of the
      // four ids must exist in the layout.
      id = R.id.linearLayout_glnl;
      LinearLayout linearLayoutGlnl = rootView.findViewById(id);
      if (linearLayoutGlnl == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.radio0;
      RadioButton radio0 = rootView.findViewById(id);
      if (radio0 == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = rootView.findViewById(id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = rootView.findViewById(id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.textView_gongli;
      ETIconTextView textViewGongli = rootView.findViewById(id);
      if (textViewGongli == null) {
        break missingId;
      }

      id = R.id.textView_nongli;
      ETIconTextView textViewNongli = rootView.findViewById(id);
      if (textViewNongli == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.time_picker1;
      LinearLayout timePicker1 = rootView.findViewById(id);
      if (timePicker1 == null) {
        break missingId;
      }

      id = R.id.tv_datepickerdialog_bottom_time;
      TextView tvDatepickerdialogBottomTime = rootView.findViewById(id);
      if (tvDatepickerdialogBottomTime == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // Reached only if all twenty-one lookups found a view; the cast of rootView throws
      // ClassCastException when the layout's top element is not a LinearLayout.
      return new DateTimePickerDialogBinding((LinearLayout) rootView, buttonCancel, buttonOk, day,
          hour, imageView, imageView19, linearL, linearLayout1, linearLayout2, linearLayout3,
          linearLayoutGlnl, month, radio0, radio1, radioGroup1, textViewGongli, textViewNongli,
          textViewTitle, timePicker1, tvDatepickerdialogBottomTime, year);
    }
    // getResourceName renders the leftover id as package:id/entry, so the exception names the
    // element instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
