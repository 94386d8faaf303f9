/*
 * Holds typed references to the views of the customdialog_for_userinfo layout, so callers read
 * fields instead of looking views up again. Either inflate overload builds the layout and hands
 * its root to bind. bind finds each required child by id and calls the private constructor only
 * when every child is present. Otherwise it throws, naming the first id it could not find. All
 * fields are final, so the references a binding holds never change after it is built.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

public final class CustomdialogForUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final CheckBox ckbIsnongli;

  @NonNull
  public final EditText etContent1;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final LinearLayout llFragmentDatepick;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final WheelView wvFragmengDay;

  @NonNull
  public final WheelView wvFragmengMonth;

  @NonNull
  public final WheelView wvFragmengYear;

  /**
   * Private, so instances come only from bind (directly or through inflate), which passes nothing
   * until every lookup has succeeded.
   */
  private CustomdialogForUserinfoBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull CheckBox ckbIsnongli, @NonNull EditText etContent1,
      @NonNull ImageView imageView, @NonNull ImageView imageView28,
      @NonNull LinearLayout llFragmentDatepick, @NonNull TextView textView1,
      @NonNull WheelView wvFragmengDay, @NonNull WheelView wvFragmengMonth,
      @NonNull WheelView wvFragmengYear) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.ckbIsnongli = ckbIsnongli;
    this.etContent1 = etContent1;
    this.imageView = imageView;
    this.imageView28 = imageView28;
    this.llFragmentDatepick = llFragmentDatepick;
    this.textView1 = textView1;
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
  public static CustomdialogForUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must place it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomdialogForUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root rather than the parent,
    // which is what bind needs; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.customdialog_for_userinfo, parent, false);
    if (attachToParent) {
      // Attaching happens here by hand instead; parent must be non-null whenever attachToParent is
      // true, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomdialogForUserinfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Lookups run in field order and id always holds the one being tried, so a break leaves the
    // failing id behind: if button1 and button2 exist but ckb_isnongli does not, the third check
    // breaks with id still equal to R.id.ckb_isnongli.
    missingId: {
      id = R.id.button1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.ckb_isnongli;
      CheckBox ckbIsnongli = rootView.findViewById(id);
      if (ckbIsnongli == null) {
        break missingId;
      }

      id = R.id.et_content1;
      EditText etContent1 = rootView.findViewById(id);
      if (etContent1 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView28;
      ImageView imageView28 = rootView.findViewById(id);
      if (imageView28 == null) {
        break missingId;
      }

      id = R.id.ll_fragment_datepick;
      LinearLayout llFragmentDatepick = rootView.findViewById(id);
      if (llFragmentDatepick == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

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

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new CustomdialogForUserinfoBinding((LinearLayout) rootView, button1, button2,
          ckbIsnongli, etContent1, imageView, imageView28, llFragmentDatepick, textView1,
          wvFragmengDay, wvFragmengMonth, wvFragmengYear);
    }
    // getResourceName turns the leftover id into its full name in package:id/entry form, so the
    // message names the layout element instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
