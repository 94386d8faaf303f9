/*
 * Holds typed references to the twenty child views of the date_picker_dialog layout and its
 * LinearLayout root. These include three WheelView fields named year, month and day, two
 * ETIconTextView fields and a RadioGroup with two RadioButtons. inflate builds the layout and
 * passes its root to bind, which looks up each child by id in field order. Only when every child
 * is found does bind call the private constructor, so each field of a returned binding is
 * non-null. A missing child stops the lookups and throws a NullPointerException naming its id, so
 * a caller gets either a complete binding or an exception.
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

public final class DatePickerDialogBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final WheelView day;

  @NonNull
  public final ImageView imageLine;

  @NonNull
  public final ImageView imageView;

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
   * Private, so the only path to an instance is bind, which reaches this call only after all
   * twenty lookups have returned non-null views.
   */
  private DatePickerDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonOk, @NonNull WheelView day, @NonNull ImageView imageLine,
      @NonNull ImageView imageView, @NonNull LinearLayout linearL,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayoutGlnl,
      @NonNull WheelView month, @NonNull RadioButton radio0, @NonNull RadioButton radio1,
      @NonNull RadioGroup radioGroup1, @NonNull ETIconTextView textViewGongli,
      @NonNull ETIconTextView textViewNongli, @NonNull TextView textViewTitle,
      @NonNull LinearLayout timePicker1, @NonNull TextView tvDatepickerdialogBottomTime,
      @NonNull WheelView year) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.day = day;
    this.imageLine = imageLine;
    this.imageView = imageView;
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
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root is built
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the dialog layout's own root, not
    // the parent; bind depends on receiving that root.
    View root = inflater.inflate(R.layout.date_picker_dialog, parent, false);
    if (attachToParent) {
      // Attaching is done separately here; a true flag with a null parent makes addView throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // id is set before each lookup, so on a break it names the view that failed: if button_cancel,
    // button_ok, day and image_line are found but imageView is not, the fifth check breaks and id
    // still holds R.id.imageView.
    missingId: {
      id = R.id.button_cancel;
      // findViewById is generic, so this assignment casts to Button; a view with this id of an
      // unrelated type throws ClassCastException instead of being reported as missing.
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

      id = R.id.image_line;
      ImageView imageLine = rootView.findViewById(id);
      if (imageLine == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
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

      // linearLayout_glnl is a separate id from linearLayout1 to linearLayout3, and each is
      // checked on its own, so a layout missing any one of the four fails here or at its own
      // check.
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

      // Reachable only when every one of the twenty lookups succeeded; the root cast throws
      // ClassCastException unless the layout's top element is a LinearLayout.
      return new DatePickerDialogBinding((LinearLayout) rootView, buttonCancel, buttonOk, day,
          imageLine, imageView, linearL, linearLayout1, linearLayout2, linearLayout3,
          linearLayoutGlnl, month, radio0, radio1, radioGroup1, textViewGongli, textViewNongli,
          textViewTitle, timePicker1, tvDatepickerdialogBottomTime, year);
    }
    // Converts the id left by the failed check into its full resource name in package:id/entry
    // form, so the error text identifies the layout element directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
