/*
 * Gives typed access to the views of the newselecttime_view layout. inflate builds the tree from
 * that layout and passes it to bind, and bind may also be called on a tree inflated elsewhere.
 * bind looks up 30 ids one after another, stops at the first one that is absent and throws a
 * NullPointerException naming it. Otherwise it passes the 30 views and the root to the private
 * constructor. The root must be a LinearLayout and doubles as the rootViewSelecttime field, so a
 * finished binding exposes 31 public views, none of them null.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class NewselecttimeViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; rootViewSelecttime refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImageView01;

  @NonNull
  public final LinearLayout LinearLayout07;

  @NonNull
  public final TextView TextView02;

  @NonNull
  public final TextView TextViewGongnong;

  @NonNull
  public final Button btnBackTime;

  @NonNull
  public final Button btnSubmitTime;

  /**
   * Typed as CheckBox, so callers can read or set its checked state without a cast; the same holds
   * for ckbGongnong.
   */
  @NonNull
  public final CheckBox ckbAllday;

  @NonNull
  public final CheckBox ckbGongnong;

  @NonNull
  public final ImageView image0;

  @NonNull
  public final LinearLayout linearLayoutTaskEtime;

  @NonNull
  public final LinearLayout linearLayoutTaskStime;

  /**
   * The declared type must match the view in the layout. findViewById infers its return type from
   * the assignment in bind, so a different actual class fails there with ClassCastException, not
   * with the missing-view exception.
   */
  @NonNull
  public final RelativeLayout llNewstAllday;

  @NonNull
  public final LinearLayout llNewstEndtime;

  @NonNull
  public final RelativeLayout llNewstGongnong;

  @NonNull
  public final LinearLayout llNewstStarttime;

  @NonNull
  public final LinearLayout llSubmitTime;

  @NonNull
  public final LinearLayout llTimechoise1;

  /**
   * Filled from the root itself, not from an id lookup, so it is always the same LinearLayout as
   * getRoot().
   */
  @NonNull
  public final LinearLayout rootViewSelecttime;

  @NonNull
  public final LinearLayout taskLlTime;

  @NonNull
  public final TextView taskTvTime11;

  @NonNull
  public final TextView taskTvTime21;

  @NonNull
  public final LinearLayout timePicker1;

  @NonNull
  public final TextView tvFragmengWeek;

  @NonNull
  public final TextView tvNewstEndDate;

  @NonNull
  public final TextView tvNewstEndTime;

  @NonNull
  public final TextView tvNewstStartDate;

  @NonNull
  public final TextView tvNewstStartTime;

  /**
   * One of four WheelView fields. All four are looked up last in bind, so a missing wheel is
   * reported only if every other view was found.
   */
  @NonNull
  public final WheelView wvNewstDay;

  @NonNull
  public final WheelView wvNewstHour;

  @NonNull
  public final WheelView wvNewstMinute;

  @NonNull
  public final WheelView wvNewstMonth;

  /**
   * Takes the root first and then the 31 views in the same order as the fields. Many arguments
   * share a type, such as the TextView ones, so swapping two of them in the call in bind would
   * compile but bind the wrong views.
   */
  private NewselecttimeViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ImageView01,
      @NonNull LinearLayout LinearLayout07, @NonNull TextView TextView02,
      @NonNull TextView TextViewGongnong, @NonNull Button btnBackTime,
      @NonNull Button btnSubmitTime, @NonNull CheckBox ckbAllday, @NonNull CheckBox ckbGongnong,
      @NonNull ImageView image0, @NonNull LinearLayout linearLayoutTaskEtime,
      @NonNull LinearLayout linearLayoutTaskStime, @NonNull RelativeLayout llNewstAllday,
      @NonNull LinearLayout llNewstEndtime, @NonNull RelativeLayout llNewstGongnong,
      @NonNull LinearLayout llNewstStarttime, @NonNull LinearLayout llSubmitTime,
      @NonNull LinearLayout llTimechoise1, @NonNull LinearLayout rootViewSelecttime,
      @NonNull LinearLayout taskLlTime, @NonNull TextView taskTvTime11,
      @NonNull TextView taskTvTime21, @NonNull LinearLayout timePicker1,
      @NonNull TextView tvFragmengWeek, @NonNull TextView tvNewstEndDate,
      @NonNull TextView tvNewstEndTime, @NonNull TextView tvNewstStartDate,
      @NonNull TextView tvNewstStartTime, @NonNull WheelView wvNewstDay,
      @NonNull WheelView wvNewstHour, @NonNull WheelView wvNewstMinute,
      @NonNull WheelView wvNewstMonth) {
    this.rootView = rootView;
    this.ImageView01 = ImageView01;
    this.LinearLayout07 = LinearLayout07;
    this.TextView02 = TextView02;
    this.TextViewGongnong = TextViewGongnong;
    this.btnBackTime = btnBackTime;
    this.btnSubmitTime = btnSubmitTime;
    this.ckbAllday = ckbAllday;
    this.ckbGongnong = ckbGongnong;
    this.image0 = image0;
    this.linearLayoutTaskEtime = linearLayoutTaskEtime;
    this.linearLayoutTaskStime = linearLayoutTaskStime;
    this.llNewstAllday = llNewstAllday;
    this.llNewstEndtime = llNewstEndtime;
    this.llNewstGongnong = llNewstGongnong;
    this.llNewstStarttime = llNewstStarttime;
    this.llSubmitTime = llSubmitTime;
    this.llTimechoise1 = llTimechoise1;
    this.rootViewSelecttime = rootViewSelecttime;
    this.taskLlTime = taskLlTime;
    this.taskTvTime11 = taskTvTime11;
    this.taskTvTime21 = taskTvTime21;
    this.timePicker1 = timePicker1;
    this.tvFragmengWeek = tvFragmengWeek;
    this.tvNewstEndDate = tvNewstEndDate;
    this.tvNewstEndTime = tvNewstEndTime;
    this.tvNewstStartDate = tvNewstStartDate;
    this.tvNewstStartTime = tvNewstStartTime;
    this.wvNewstDay = wvNewstDay;
    this.wvNewstHour = wvNewstHour;
    this.wvNewstMinute = wvNewstMinute;
    this.wvNewstMonth = wvNewstMonth;
  }

  /**
   * Returns the root narrowed to LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static NewselecttimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewselecttimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. parent is passed only so the
    // inflater can create the root's layout parameters from it.
    View root = inflater.inflate(R.layout.newselecttime_view, parent, false);
    // Attaches manually after inflation. With attachToParent true, parent must be non-null, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // stays added to parent.
    return bind(root);
  }

  @NonNull
  public static NewselecttimeViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Every lookup writes id before calling findViewById, which keeps id equal to the last id
    // tried; after a break, that is the absent one.
    missingId: {
      id = R.id.ImageView01;
      ImageView ImageView01 = rootView.findViewById(id);
      if (ImageView01 == null) {
        break missingId;
      }

      id = R.id.LinearLayout07;
      LinearLayout LinearLayout07 = rootView.findViewById(id);
      if (LinearLayout07 == null) {
        break missingId;
      }

      id = R.id.TextView02;
      TextView TextView02 = rootView.findViewById(id);
      if (TextView02 == null) {
        break missingId;
      }

      id = R.id.TextViewGongnong;
      TextView TextViewGongnong = rootView.findViewById(id);
      if (TextViewGongnong == null) {
        break missingId;
      }

      id = R.id.btnBackTime;
      Button btnBackTime = rootView.findViewById(id);
      if (btnBackTime == null) {
        break missingId;
      }

      id = R.id.btnSubmitTime;
      Button btnSubmitTime = rootView.findViewById(id);
      if (btnSubmitTime == null) {
        break missingId;
      }

      // Resource ids with underscores appear as camel-case Java names: ckb_allday becomes
      // ckbAllday, and llNewst_allday becomes llNewstAllday.
      id = R.id.ckb_allday;
      CheckBox ckbAllday = rootView.findViewById(id);
      if (ckbAllday == null) {
        break missingId;
      }

      id = R.id.ckb_gongnong;
      CheckBox ckbGongnong = rootView.findViewById(id);
      if (ckbGongnong == null) {
        break missingId;
      }

      id = R.id.image0;
      ImageView image0 = rootView.findViewById(id);
      if (image0 == null) {
        break missingId;
      }

      id = R.id.linearLayoutTaskEtime;
      LinearLayout linearLayoutTaskEtime = rootView.findViewById(id);
      if (linearLayoutTaskEtime == null) {
        break missingId;
      }

      id = R.id.linearLayoutTaskStime;
      LinearLayout linearLayoutTaskStime = rootView.findViewById(id);
      if (linearLayoutTaskStime == null) {
        break missingId;
      }

      id = R.id.llNewst_allday;
      RelativeLayout llNewstAllday = rootView.findViewById(id);
      if (llNewstAllday == null) {
        break missingId;
      }

      id = R.id.llNewst_endtime;
      LinearLayout llNewstEndtime = rootView.findViewById(id);
      if (llNewstEndtime == null) {
        break missingId;
      }

      id = R.id.llNewst_gongnong;
      RelativeLayout llNewstGongnong = rootView.findViewById(id);
      if (llNewstGongnong == null) {
        break missingId;
      }

      id = R.id.llNewst_starttime;
      LinearLayout llNewstStarttime = rootView.findViewById(id);
      if (llNewstStarttime == null) {
        break missingId;
      }

      id = R.id.ll_submit_time;
      LinearLayout llSubmitTime = rootView.findViewById(id);
      if (llSubmitTime == null) {
        break missingId;
      }

      id = R.id.ll_timechoise1;
      LinearLayout llTimechoise1 = rootView.findViewById(id);
      if (llTimechoise1 == null) {
        break missingId;
      }

      // No lookup or null check is needed for the root. The cast throws ClassCastException if the
      // layout's root is another class, and it does so before the remaining lookups run.
      LinearLayout rootViewSelecttime = (LinearLayout) rootView;

      id = R.id.task_llTime;
      LinearLayout taskLlTime = rootView.findViewById(id);
      if (taskLlTime == null) {
        break missingId;
      }

      id = R.id.task_tvTime11;
      TextView taskTvTime11 = rootView.findViewById(id);
      if (taskTvTime11 == null) {
        break missingId;
      }

      id = R.id.task_tvTime21;
      TextView taskTvTime21 = rootView.findViewById(id);
      if (taskTvTime21 == null) {
        break missingId;
      }

      id = R.id.time_picker1;
      LinearLayout timePicker1 = rootView.findViewById(id);
      if (timePicker1 == null) {
        break missingId;
      }

      id = R.id.tv_fragmeng_week;
      TextView tvFragmengWeek = rootView.findViewById(id);
      if (tvFragmengWeek == null) {
        break missingId;
      }

      id = R.id.tvNewst_end_date;
      TextView tvNewstEndDate = rootView.findViewById(id);
      if (tvNewstEndDate == null) {
        break missingId;
      }

      id = R.id.tvNewst_end_time;
      TextView tvNewstEndTime = rootView.findViewById(id);
      if (tvNewstEndTime == null) {
        break missingId;
      }

      id = R.id.tvNewst_start_date;
      TextView tvNewstStartDate = rootView.findViewById(id);
      if (tvNewstStartDate == null) {
        break missingId;
      }

      id = R.id.tvNewst_start_time;
      TextView tvNewstStartTime = rootView.findViewById(id);
      if (tvNewstStartTime == null) {
        break missingId;
      }

      // Reaching the four wheel lookups means all 26 earlier ids were found.
      id = R.id.wv_newst_day;
      WheelView wvNewstDay = rootView.findViewById(id);
      if (wvNewstDay == null) {
        break missingId;
      }

      id = R.id.wv_newst_hour;
      WheelView wvNewstHour = rootView.findViewById(id);
      if (wvNewstHour == null) {
        break missingId;
      }

      id = R.id.wv_newst_minute;
      WheelView wvNewstMinute = rootView.findViewById(id);
      if (wvNewstMinute == null) {
        break missingId;
      }

      id = R.id.wv_newst_month;
      WheelView wvNewstMonth = rootView.findViewById(id);
      if (wvNewstMonth == null) {
        break missingId;
      }

      // Reached only when all 30 lookups returned a view, so no constructor argument is null.
      return new NewselecttimeViewBinding((LinearLayout) rootView, ImageView01, LinearLayout07,
          TextView02, TextViewGongnong, btnBackTime, btnSubmitTime, ckbAllday, ckbGongnong, image0,
          linearLayoutTaskEtime, linearLayoutTaskStime, llNewstAllday, llNewstEndtime,
          llNewstGongnong, llNewstStarttime, llSubmitTime, llTimechoise1, rootViewSelecttime,
          taskLlTime, taskTvTime11, taskTvTime21, timePicker1, tvFragmengWeek, tvNewstEndDate,
          tvNewstEndTime, tvNewstStartDate, tvNewstStartTime, wvNewstDay, wvNewstHour,
          wvNewstMinute, wvNewstMonth);
    }
    // getResourceName maps the numeric id to a package:type/entry name. For example, if
    // tv_fragmeng_week is absent after the 21 ids before it were found, id holds
    // R.id.tv_fragmeng_week and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is named. The lookups after it never run, so finding several
    // absent views takes several runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
