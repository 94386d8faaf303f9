/*
 * Binds the fragment_add_normal_alarm layout, whose root is a LinearLayout, to twelve typed view
 * fields. The inflate overloads inflate the layout, attach it to a parent only when asked, and
 * pass the root to bind. bind fetches each view by ID in field order and stops at the first one
 * missing. It then throws a NullPointerException naming that ID, so a returned binding always has
 * every field set.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

/**
 * Instances come only from bind or inflate, since the constructor is private and all fields are
 * final.
 */
public final class FragmentAddNormalAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxVibration;

  @NonNull
  public final EditText edtAlarmsettingTitle;

  @NonNull
  public final LinearLayout llAlarmsettingRingchose;

  @NonNull
  public final LinearLayout llAlarmsettingSleeptime;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final LinearLayout llVibration;

  @NonNull
  public final TextView tvAlarmsettingRepeat;

  @NonNull
  public final TextView tvAlarmsettingRingchose;

  @NonNull
  public final TextView tvAlarmsettingSleeptime;

  @NonNull
  public final TextView tvTimeing;

  /**
   * Both wheel fields use the app's WheelView class; a view under that ID of any other class fails
   * the implicit cast in bind.
   */
  @NonNull
  public final WheelView wvAlarmsettingHour;

  @NonNull
  public final WheelView wvAlarmsettingMin;

  /**
   * Only copies references; the non-null guarantee comes from the checks in bind.
   */
  private FragmentAddNormalAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxVibration, @NonNull EditText edtAlarmsettingTitle,
      @NonNull LinearLayout llAlarmsettingRingchose, @NonNull LinearLayout llAlarmsettingSleeptime,
      @NonNull LinearLayout llRepeat, @NonNull LinearLayout llVibration,
      @NonNull TextView tvAlarmsettingRepeat, @NonNull TextView tvAlarmsettingRingchose,
      @NonNull TextView tvAlarmsettingSleeptime, @NonNull TextView tvTimeing,
      @NonNull WheelView wvAlarmsettingHour, @NonNull WheelView wvAlarmsettingMin) {
    this.rootView = rootView;
    this.checkBoxVibration = checkBoxVibration;
    this.edtAlarmsettingTitle = edtAlarmsettingTitle;
    this.llAlarmsettingRingchose = llAlarmsettingRingchose;
    this.llAlarmsettingSleeptime = llAlarmsettingSleeptime;
    this.llRepeat = llRepeat;
    this.llVibration = llVibration;
    this.tvAlarmsettingRepeat = tvAlarmsettingRepeat;
    this.tvAlarmsettingRingchose = tvAlarmsettingRingchose;
    this.tvAlarmsettingSleeptime = tvAlarmsettingSleeptime;
    this.tvTimeing = tvTimeing;
    this.wvAlarmsettingHour = wvAlarmsettingHour;
    this.wvAlarmsettingMin = wvAlarmsettingMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root is neither attached nor given parent layout params; the caller
   * attaches getRoot.
   */
  @NonNull
  public static FragmentAddNormalAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on null.
   */
  @NonNull
  public static FragmentAddNormalAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so inflate returns the root itself
    // and the attach decision stays in the next step.
    View root = inflater.inflate(R.layout.fragment_add_normal_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the lookups see the same tree either way.
    return bind(root);
  }

  @NonNull
  public static FragmentAddNormalAlarmBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a failed lookup it holds the missing view's ID. For
    // example, a layout without ll_repeat leaves id at R.id.ll_repeat, and the message names it.
    int id;
    // A break jumps past the return to the throw below; no partial binding is ever built.
    missingId: {
      id = R.id.checkBox_vibration;
      CheckBox checkBoxVibration = rootView.findViewById(id);
      if (checkBoxVibration == null) {
        break missingId;
      }

      id = R.id.edt_alarmsetting_title;
      EditText edtAlarmsettingTitle = rootView.findViewById(id);
      if (edtAlarmsettingTitle == null) {
        break missingId;
      }

      id = R.id.ll_alarmsetting_ringchose;
      LinearLayout llAlarmsettingRingchose = rootView.findViewById(id);
      if (llAlarmsettingRingchose == null) {
        break missingId;
      }

      id = R.id.ll_alarmsetting_sleeptime;
      LinearLayout llAlarmsettingSleeptime = rootView.findViewById(id);
      if (llAlarmsettingSleeptime == null) {
        break missingId;
      }

      id = R.id.ll_repeat;
      LinearLayout llRepeat = rootView.findViewById(id);
      if (llRepeat == null) {
        break missingId;
      }

      id = R.id.ll_vibration;
      LinearLayout llVibration = rootView.findViewById(id);
      if (llVibration == null) {
        break missingId;
      }

      id = R.id.tv_alarmsetting_repeat;
      TextView tvAlarmsettingRepeat = rootView.findViewById(id);
      if (tvAlarmsettingRepeat == null) {
        break missingId;
      }

      id = R.id.tv_alarmsetting_ringchose;
      TextView tvAlarmsettingRingchose = rootView.findViewById(id);
      if (tvAlarmsettingRingchose == null) {
        break missingId;
      }

      id = R.id.tv_alarmsetting_sleeptime;
      TextView tvAlarmsettingSleeptime = rootView.findViewById(id);
      if (tvAlarmsettingSleeptime == null) {
        break missingId;
      }

      id = R.id.tv_timeing;
      TextView tvTimeing = rootView.findViewById(id);
      if (tvTimeing == null) {
        break missingId;
      }

      id = R.id.wv_alarmsetting_hour;
      WheelView wvAlarmsettingHour = rootView.findViewById(id);
      if (wvAlarmsettingHour == null) {
        break missingId;
      }

      id = R.id.wv_alarmsetting_min;
      WheelView wvAlarmsettingMin = rootView.findViewById(id);
      if (wvAlarmsettingMin == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayout, matching the return type
      // of getRoot.
      return new FragmentAddNormalAlarmBinding((LinearLayout) rootView, checkBoxVibration,
          edtAlarmsettingTitle, llAlarmsettingRingchose, llAlarmsettingSleeptime, llRepeat,
          llVibration, tvAlarmsettingRepeat, tvAlarmsettingRingchose, tvAlarmsettingSleeptime,
          tvTimeing, wvAlarmsettingHour, wvAlarmsettingMin);
    }
    // The numeric ID is resolved to its package:type/entry name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
