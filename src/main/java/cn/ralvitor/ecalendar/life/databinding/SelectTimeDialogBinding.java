/*
 * Wraps the select_time_dialog layout in a holder with one typed, final field per required child
 * view, so callers reach the start and end time texts, the two CheckBox and ImageView pairs, the
 * buttons and the four WheelView columns without their own lookups. Callers either inflate the
 * layout through inflate or pass an already inflated root to bind. Both paths end in bind, which
 * resolves every child id and only then calls the private constructor. A binding therefore exists
 * only when every listed view was found, and getRoot hands back the root the fields were looked up
 * under.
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

/**
 * Holds view references only and keeps no other state; every field is final, so a binding always
 * points at the same view tree it was built from.
 */
public final class SelectTimeDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind passes the same LinearLayout object here and to llRoot, so the
   * two always refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout07;

  @NonNull
  public final TextView btnRepeatBack;

  @NonNull
  public final TextView btnRepeatSubmit;

  @NonNull
  public final CheckBox ckbAllday;

  @NonNull
  public final ImageView ckbAlldayBg;

  @NonNull
  public final CheckBox ckbGongnong;

  @NonNull
  public final ImageView ckbGongnongBg;

  @NonNull
  public final RelativeLayout flAlldayCheckbox;

  @NonNull
  public final RelativeLayout flGongnongCheckbox;

  @NonNull
  public final LinearLayout llCancelRepeat;

  @NonNull
  public final RelativeLayout llNewstAllday;

  @NonNull
  public final RelativeLayout llNewstGongnong;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final LinearLayout llSubmitRepeat;

  @NonNull
  public final LinearLayout timePicker1;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvFragmengWeek;

  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final WheelView wvNewstDay;

  @NonNull
  public final WheelView wvNewstHour;

  @NonNull
  public final WheelView wvNewstMinute;

  @NonNull
  public final WheelView wvNewstMonth;

  /**
   * Private, so the only way to build a binding is through bind, which has already checked that
   * each argument is non-null; arguments arrive in field order and are stored unchanged.
   */
  private SelectTimeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout07, @NonNull TextView btnRepeatBack,
      @NonNull TextView btnRepeatSubmit, @NonNull CheckBox ckbAllday,
      @NonNull ImageView ckbAlldayBg, @NonNull CheckBox ckbGongnong, @NonNull ImageView ckbGongnongBg,
      @NonNull RelativeLayout flAlldayCheckbox, @NonNull RelativeLayout flGongnongCheckbox,
      @NonNull LinearLayout llCancelRepeat, @NonNull RelativeLayout llNewstAllday,
      @NonNull RelativeLayout llNewstGongnong, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llSkip, @NonNull LinearLayout llSubmitRepeat,
      @NonNull LinearLayout timePicker1, @NonNull TextView tvEndtime,
      @NonNull TextView tvFragmengWeek, @NonNull TextView tvStarttime,
      @NonNull WheelView wvNewstDay, @NonNull WheelView wvNewstHour,
      @NonNull WheelView wvNewstMinute, @NonNull WheelView wvNewstMonth) {
    this.rootView = rootView;
    this.LinearLayout07 = LinearLayout07;
    this.btnRepeatBack = btnRepeatBack;
    this.btnRepeatSubmit = btnRepeatSubmit;
    this.ckbAllday = ckbAllday;
    this.ckbAlldayBg = ckbAlldayBg;
    this.ckbGongnong = ckbGongnong;
    this.ckbGongnongBg = ckbGongnongBg;
    this.flAlldayCheckbox = flAlldayCheckbox;
    this.flGongnongCheckbox = flGongnongCheckbox;
    this.llCancelRepeat = llCancelRepeat;
    this.llNewstAllday = llNewstAllday;
    this.llNewstGongnong = llNewstGongnong;
    this.llRoot = llRoot;
    this.llSkip = llSkip;
    this.llSubmitRepeat = llSubmitRepeat;
    this.timePicker1 = timePicker1;
    this.tvEndtime = tvEndtime;
    this.tvFragmengWeek = tvFragmengWeek;
    this.tvStarttime = tvStarttime;
    this.wvNewstDay = wvNewstDay;
    this.wvNewstHour = wvNewstHour;
    this.wvNewstMinute = wvNewstMinute;
    this.wvNewstMonth = wvNewstMonth;
  }

  /**
   * Declared to return LinearLayout, narrower than the View the interface requires, so callers can
   * use the root as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * use the three-argument form when a container's params should apply.
   */
  @NonNull
  public static SelectTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater.inflate only so the root receives layout params that match
   * that parent. Attachment there is always false and is done separately afterwards, so bind sees
   * the layout's own root rather than the parent. When attachToParent is true, parent must not be
   * null, because addView is called on it directly.
   */
  @NonNull
  public static SelectTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id under rootView and builds the binding, or throws
   * NullPointerException naming the first id that was not found.
   */
  @NonNull
  public static SelectTimeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to id before searching, so a break out of this labeled block
    // leaves id holding the id that was missing. The lookups run in a fixed order and stop at the
    // first gap.
    missingId: {
      id = R.id.LinearLayout07;
      LinearLayout LinearLayout07 = rootView.findViewById(id);
      if (LinearLayout07 == null) {
        break missingId;
      }

      id = R.id.btn_repeat_back;
      TextView btnRepeatBack = rootView.findViewById(id);
      if (btnRepeatBack == null) {
        break missingId;
      }

      id = R.id.btn_repeat_submit;
      TextView btnRepeatSubmit = rootView.findViewById(id);
      if (btnRepeatSubmit == null) {
        break missingId;
      }

      id = R.id.ckb_allday;
      CheckBox ckbAllday = rootView.findViewById(id);
      if (ckbAllday == null) {
        break missingId;
      }

      id = R.id.ckb_allday_bg;
      ImageView ckbAlldayBg = rootView.findViewById(id);
      if (ckbAlldayBg == null) {
        break missingId;
      }

      id = R.id.ckb_gongnong;
      CheckBox ckbGongnong = rootView.findViewById(id);
      if (ckbGongnong == null) {
        break missingId;
      }

      id = R.id.ckb_gongnong_bg;
      ImageView ckbGongnongBg = rootView.findViewById(id);
      if (ckbGongnongBg == null) {
        break missingId;
      }

      id = R.id.fl_allday_checkbox;
      RelativeLayout flAlldayCheckbox = rootView.findViewById(id);
      if (flAlldayCheckbox == null) {
        break missingId;
      }

      id = R.id.fl_gongnong_checkbox;
      RelativeLayout flGongnongCheckbox = rootView.findViewById(id);
      if (flGongnongCheckbox == null) {
        break missingId;
      }

      id = R.id.ll_cancel_repeat;
      LinearLayout llCancelRepeat = rootView.findViewById(id);
      if (llCancelRepeat == null) {
        break missingId;
      }

      id = R.id.ll_newst_allday;
      RelativeLayout llNewstAllday = rootView.findViewById(id);
      if (llNewstAllday == null) {
        break missingId;
      }

      id = R.id.ll_newst_gongnong;
      RelativeLayout llNewstGongnong = rootView.findViewById(id);
      if (llNewstGongnong == null) {
        break missingId;
      }

      // ll_root is the layout's root view itself
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_skip;
      LinearLayout llSkip = rootView.findViewById(id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.ll_submit_repeat;
      LinearLayout llSubmitRepeat = rootView.findViewById(id);
      if (llSubmitRepeat == null) {
        break missingId;
      }

      id = R.id.timePicker1;
      LinearLayout timePicker1 = rootView.findViewById(id);
      if (timePicker1 == null) {
        break missingId;
      }

      id = R.id.tv_endtime;
      TextView tvEndtime = rootView.findViewById(id);
      if (tvEndtime == null) {
        break missingId;
      }

      id = R.id.tv_fragmeng_week;
      TextView tvFragmengWeek = rootView.findViewById(id);
      if (tvFragmengWeek == null) {
        break missingId;
      }

      id = R.id.tv_starttime;
      TextView tvStarttime = rootView.findViewById(id);
      if (tvStarttime == null) {
        break missingId;
      }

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

      // llRoot is passed twice, once as the root and once as the llRoot field, so getRoot() and
      // llRoot return the same object.
      return new SelectTimeDialogBinding(llRoot, LinearLayout07, btnRepeatBack,
          btnRepeatSubmit, ckbAllday, ckbAlldayBg, ckbGongnong, ckbGongnongBg, flAlldayCheckbox,
          flGongnongCheckbox, llCancelRepeat, llNewstAllday, llNewstGongnong, llRoot, llSkip,
          llSubmitRepeat, timePicker1, tvEndtime, tvFragmengWeek, tvStarttime, wvNewstDay,
          wvNewstHour, wvNewstMinute, wvNewstMonth);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name; for example, a layout without tv_endtime produces a message ending
    // in id/tv_endtime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
