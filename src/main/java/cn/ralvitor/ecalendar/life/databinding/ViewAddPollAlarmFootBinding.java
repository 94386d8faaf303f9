/*
 * Holds typed references to the views of the view_add_poll_alarm_foot layout: a LinearLayout root,
 * one CheckBox, one EditText, four LinearLayout rows and three TextViews. Callers can inflate the
 * layout with either inflate method, both of which end in bind, or they can pass an already
 * inflated root to bind directly. bind finds every child by id before it calls the private
 * constructor, so a returned instance has all nine child fields set, and because they are final
 * they never change.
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

public final class ViewAddPollAlarmFootBinding implements ViewBinding {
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
  public final LinearLayout llStartTime;

  @NonNull
  public final LinearLayout llVibration;

  @NonNull
  public final TextView textStartTime;

  @NonNull
  public final TextView tvAlarmsettingRingchose;

  @NonNull
  public final TextView tvAlarmsettingSleeptime;

  /**
   * Private, so instances come only from bind, which calls this only after all nine lookups have
   * returned non-null views.
   */
  private ViewAddPollAlarmFootBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxVibration, @NonNull EditText edtAlarmsettingTitle,
      @NonNull LinearLayout llAlarmsettingRingchose, @NonNull LinearLayout llAlarmsettingSleeptime,
      @NonNull LinearLayout llStartTime, @NonNull LinearLayout llVibration,
      @NonNull TextView textStartTime, @NonNull TextView tvAlarmsettingRingchose,
      @NonNull TextView tvAlarmsettingSleeptime) {
    this.rootView = rootView;
    this.checkBoxVibration = checkBoxVibration;
    this.edtAlarmsettingTitle = edtAlarmsettingTitle;
    this.llAlarmsettingRingchose = llAlarmsettingRingchose;
    this.llAlarmsettingSleeptime = llAlarmsettingSleeptime;
    this.llStartTime = llStartTime;
    this.llVibration = llVibration;
    this.textStartTime = textStartTime;
    this.tvAlarmsettingRingchose = tvAlarmsettingRingchose;
    this.tvAlarmsettingSleeptime = tvAlarmsettingSleeptime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddPollAlarmFootBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddPollAlarmFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that the inflater can build layout params
    // from it without adding the view. The inflater then returns the inflated root itself rather
    // than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.view_add_poll_alarm_foot, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddPollAlarmFootBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that failed, so the
    // code after the block runs only on a miss. For example, if ll_start_time is absent but the
    // four ids before it are found, the break at that check leaves id at R.id.ll_start_time, and
    // the message names it.
    missingId: {
      id = R.id.checkBoxVibration;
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

      id = R.id.ll_start_time;
      LinearLayout llStartTime = rootView.findViewById(id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.ll_vibration;
      LinearLayout llVibration = rootView.findViewById(id);
      if (llVibration == null) {
        break missingId;
      }

      id = R.id.text_start_time;
      TextView textStartTime = rootView.findViewById(id);
      if (textStartTime == null) {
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

      // The cast throws ClassCastException when the given root is not a LinearLayout, even if
      // every child was found.
      return new ViewAddPollAlarmFootBinding((LinearLayout) rootView, checkBoxVibration,
          edtAlarmsettingTitle, llAlarmsettingRingchose, llAlarmsettingSleeptime, llStartTime,
          llVibration, textStartTime, tvAlarmsettingRingchose, tvAlarmsettingSleeptime);
    }
    // getResourceName turns the numeric id into its package:type/entry name so that the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
