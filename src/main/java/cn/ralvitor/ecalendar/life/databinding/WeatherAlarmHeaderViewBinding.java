/*
 * Gives typed access to the views of the weather_alarm_header_view layout, whose root is a
 * LinearLayout. Both inflate overloads build that layout from a LayoutInflater and pass it to
 * bind. bind finds seven child views by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. Only a fully successful bind creates an instance, whose
 * final fields keep the root and those seven views.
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
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class WeatherAlarmHeaderViewBinding implements ViewBinding {
  /**
   * Same object that was given to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETNetworkImageView ivAlarm;

  @NonNull
  public final LinearLayout llZixun;

  @NonNull
  public final TextView tvAlarmCity;

  @NonNull
  public final TextView tvAlarmDesc;

  @NonNull
  public final TextView tvAlarmName;

  @NonNull
  public final TextView tvAlarmTime;

  @NonNull
  public final TextView tvZixunBg;

  /**
   * Private, so an instance exists only once bind has found every view.
   */
  private WeatherAlarmHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull ETNetworkImageView ivAlarm, @NonNull LinearLayout llZixun,
      @NonNull TextView tvAlarmCity, @NonNull TextView tvAlarmDesc, @NonNull TextView tvAlarmName,
      @NonNull TextView tvAlarmTime, @NonNull TextView tvZixunBg) {
    this.rootView = rootView;
    this.ivAlarm = ivAlarm;
    this.llZixun = llZixun;
    this.tvAlarmCity = tvAlarmCity;
    this.tvAlarmDesc = tvAlarmDesc;
    this.tvAlarmName = tvAlarmName;
    this.tvAlarmTime = tvAlarmTime;
    this.tvZixunBg = tvZixunBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherAlarmHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the inflated tree gets no layout params from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherAlarmHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params. Attaching is done below through addView, which throws a NullPointerException
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.weather_alarm_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherAlarmHeaderViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that, after a break, it still names the missing view.
    int id;
    missingId: {
      id = R.id.iv_alarm;
      // findViewById checks rootView itself and its descendants; a view with this id but another
      // class makes the cast throw ClassCastException rather than the missing-view error.
      ETNetworkImageView ivAlarm = (ETNetworkImageView) rootView.findViewById(id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.ll_zixun;
      LinearLayout llZixun = (LinearLayout) rootView.findViewById(id);
      if (llZixun == null) {
        break missingId;
      }

      id = R.id.tv_alarm_city;
      TextView tvAlarmCity = (TextView) rootView.findViewById(id);
      if (tvAlarmCity == null) {
        break missingId;
      }

      id = R.id.tv_alarm_desc;
      TextView tvAlarmDesc = (TextView) rootView.findViewById(id);
      if (tvAlarmDesc == null) {
        break missingId;
      }

      id = R.id.tv_alarm_name;
      TextView tvAlarmName = (TextView) rootView.findViewById(id);
      if (tvAlarmName == null) {
        break missingId;
      }

      id = R.id.tv_alarm_time;
      TextView tvAlarmTime = (TextView) rootView.findViewById(id);
      if (tvAlarmTime == null) {
        break missingId;
      }

      id = R.id.tv_zixun_bg;
      TextView tvZixunBg = (TextView) rootView.findViewById(id);
      if (tvZixunBg == null) {
        break missingId;
      }

      return new WeatherAlarmHeaderViewBinding((LinearLayout) rootView, ivAlarm, llZixun,
          tvAlarmCity, tvAlarmDesc, tvAlarmName, tvAlarmTime, tvZixunBg);
    }
    // For example, if tv_alarm_time is absent, the break leaves id at R.id.tv_alarm_time, and the
    // message ends with its full resource name in package:id/tv_alarm_time form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
