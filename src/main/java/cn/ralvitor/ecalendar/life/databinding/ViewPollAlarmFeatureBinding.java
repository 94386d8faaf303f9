/*
 * Binds the view_poll_alarm_feature layout, a LinearLayout root, to one ImageView and three
 * TextViews. Either inflate overload inflates the layout and passes the root to bind. bind looks
 * up image_line, text_desc, text_time and tv_poll_alarm in that order and builds the binding only
 * when all four exist. Otherwise it throws a NullPointerException with the resource name of the
 * first one that is missing.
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

public final class ViewPollAlarmFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once constructed, because bind returns only after each lookup has succeeded.
   */
  @NonNull
  public final ImageView imageLine;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView tvPollAlarm;

  private ViewPollAlarmFeatureBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageLine,
      @NonNull TextView textDesc, @NonNull TextView textTime, @NonNull TextView tvPollAlarm) {
    this.rootView = rootView;
    this.imageLine = imageLine;
    this.textDesc = textDesc;
    this.textTime = textTime;
    this.tvPollAlarm = tvPollAlarm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPollAlarmFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPollAlarmFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching, so bind receives the inflated root;
    // attaching is done separately when requested.
    View root = inflater.inflate(R.layout.view_poll_alarm_feature, parent, false);
    // parent must be non-null whenever this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPollAlarmFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: with image_line and text_desc present but text_time absent, id is left at
      // R.id.text_time, the exception names it, and tv_poll_alarm is not searched.
      id = R.id.image_line;
      ImageView imageLine = (ImageView) rootView.findViewById(id);
      if (imageLine == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = (TextView) rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = (TextView) rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.tv_poll_alarm;
      TextView tvPollAlarm = (TextView) rootView.findViewById(id);
      if (tvPollAlarm == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root class throws ClassCastException here.
      return new ViewPollAlarmFeatureBinding((LinearLayout) rootView, imageLine, textDesc, textTime,
          tvPollAlarm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
