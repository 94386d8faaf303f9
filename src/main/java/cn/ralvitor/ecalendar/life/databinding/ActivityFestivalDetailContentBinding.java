/*
 * Binds the activity_festival_detail_content layout, a LinearLayout root with twenty-five required
 * children, to typed fields. Both inflate overloads build the tree and hand it to bind. bind looks
 * up every child by id in a fixed order and calls the private constructor only after all of them
 * are found. The root is exposed only through getRoot(), and no field aliases it. A missing child
 * aborts with a NullPointerException that names its resource, so callers get either a fully
 * populated binding or none.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ActivityFestivalDetailContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView; the element with R.id.btn_lunar_switch must be an ImageView or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final ImageView btnLunarSwitch;

  @NonNull
  public final RelativeLayout layoutMessageTime;

  @NonNull
  public final LinearLayout linearLayoutCountdown;

  @NonNull
  public final LinearLayout llRemainDays;

  @NonNull
  public final TextView tvBirthTip;

  /**
   * tvBirthday and vgBirthday come from separate lookups by different ids, tv_birthday and
   * vg_birthday, so the layout must hold each one.
   */
  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBornDays;

  @NonNull
  public final TextView tvBornDaysTip;

  @NonNull
  public final TextView tvGongliNongli;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvRemainNum;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkTip;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvTimeDetail;

  @NonNull
  public final TextView tvTimeStatus;

  @NonNull
  public final TextView tvTimeUnit;

  @NonNull
  public final TextView tvXingzuo;

  @NonNull
  public final RelativeLayout vgBirthday;

  @NonNull
  public final RelativeLayout vgBornDays;

  @NonNull
  public final RelativeLayout vgRelation;

  @NonNull
  public final RelativeLayout vgRemark;

  @NonNull
  public final RelativeLayout vgReminder;

  @NonNull
  public final RelativeLayout vgXingzuo;

  /**
   * Typed as plain View, so a widget of any class with R.id.view_extra satisfies bind; callers
   * that need a subtype must cast it themselves.
   */
  @NonNull
  public final View viewExtra;

  private ActivityFestivalDetailContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnLunarSwitch, @NonNull RelativeLayout layoutMessageTime,
      @NonNull LinearLayout linearLayoutCountdown, @NonNull LinearLayout llRemainDays,
      @NonNull TextView tvBirthTip, @NonNull TextView tvBirthday, @NonNull TextView tvBornDays,
      @NonNull TextView tvBornDaysTip, @NonNull TextView tvGongliNongli,
      @NonNull TextView tvRelation, @NonNull TextView tvRemainNum, @NonNull TextView tvRemark,
      @NonNull TextView tvRemarkTip, @NonNull TextView tvReminder, @NonNull TextView tvTimeDetail,
      @NonNull TextView tvTimeStatus, @NonNull TextView tvTimeUnit, @NonNull TextView tvXingzuo,
      @NonNull RelativeLayout vgBirthday, @NonNull RelativeLayout vgBornDays,
      @NonNull RelativeLayout vgRelation, @NonNull RelativeLayout vgRemark,
      @NonNull RelativeLayout vgReminder, @NonNull RelativeLayout vgXingzuo,
      @NonNull View viewExtra) {
    this.rootView = rootView;
    this.btnLunarSwitch = btnLunarSwitch;
    this.layoutMessageTime = layoutMessageTime;
    this.linearLayoutCountdown = linearLayoutCountdown;
    this.llRemainDays = llRemainDays;
    this.tvBirthTip = tvBirthTip;
    this.tvBirthday = tvBirthday;
    this.tvBornDays = tvBornDays;
    this.tvBornDaysTip = tvBornDaysTip;
    this.tvGongliNongli = tvGongliNongli;
    this.tvRelation = tvRelation;
    this.tvRemainNum = tvRemainNum;
    this.tvRemark = tvRemark;
    this.tvRemarkTip = tvRemarkTip;
    this.tvReminder = tvReminder;
    this.tvTimeDetail = tvTimeDetail;
    this.tvTimeStatus = tvTimeStatus;
    this.tvTimeUnit = tvTimeUnit;
    this.tvXingzuo = tvXingzuo;
    this.vgBirthday = vgBirthday;
    this.vgBornDays = vgBornDays;
    this.vgRelation = vgRelation;
    this.vgRemark = vgRemark;
    this.vgReminder = vgReminder;
    this.vgXingzuo = vgXingzuo;
    this.viewExtra = viewExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, the same object the caller inflated or supplied.
    return rootView;
  }

  @NonNull
  public static ActivityFestivalDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root carries no parent-derived
    // layout params and the caller must add it to a container if one is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFestivalDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params; attaching happens through
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_festival_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFestivalDetailContentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, and the first null one wins: if both
      // tv_remark and vg_remark were absent, only tv_remark would be reported because it is
      // checked first.
      id = R.id.btn_lunar_switch;
      ImageView btnLunarSwitch = rootView.findViewById(id);
      if (btnLunarSwitch == null) {
        break missingId;
      }

      // findViewById is generic, so each result is cast to the local type on assignment; an id
      // that exists on a different widget class throws ClassCastException instead of the
      // missing-view NullPointerException.
      id = R.id.layout_messageTime;
      RelativeLayout layoutMessageTime = rootView.findViewById(id);
      if (layoutMessageTime == null) {
        break missingId;
      }

      id = R.id.linearLayout_countdown;
      LinearLayout linearLayoutCountdown = rootView.findViewById(id);
      if (linearLayoutCountdown == null) {
        break missingId;
      }

      id = R.id.ll_remain_days;
      LinearLayout llRemainDays = rootView.findViewById(id);
      if (llRemainDays == null) {
        break missingId;
      }

      id = R.id.tv_birth_tip;
      TextView tvBirthTip = rootView.findViewById(id);
      if (tvBirthTip == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_born_days;
      TextView tvBornDays = rootView.findViewById(id);
      if (tvBornDays == null) {
        break missingId;
      }

      id = R.id.tv_born_days_tip;
      TextView tvBornDaysTip = rootView.findViewById(id);
      if (tvBornDaysTip == null) {
        break missingId;
      }

      id = R.id.tv_gongliNongli;
      TextView tvGongliNongli = rootView.findViewById(id);
      if (tvGongliNongli == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      TextView tvRelation = rootView.findViewById(id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tv_remain_num;
      TextView tvRemainNum = rootView.findViewById(id);
      if (tvRemainNum == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_tip;
      TextView tvRemarkTip = rootView.findViewById(id);
      if (tvRemarkTip == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      TextView tvReminder = rootView.findViewById(id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tv_time_detail;
      TextView tvTimeDetail = rootView.findViewById(id);
      if (tvTimeDetail == null) {
        break missingId;
      }

      id = R.id.tv_time_status;
      TextView tvTimeStatus = rootView.findViewById(id);
      if (tvTimeStatus == null) {
        break missingId;
      }

      id = R.id.tv_time_unit;
      TextView tvTimeUnit = rootView.findViewById(id);
      if (tvTimeUnit == null) {
        break missingId;
      }

      id = R.id.tv_xingzuo;
      TextView tvXingzuo = rootView.findViewById(id);
      if (tvXingzuo == null) {
        break missingId;
      }

      id = R.id.vg_birthday;
      RelativeLayout vgBirthday = rootView.findViewById(id);
      if (vgBirthday == null) {
        break missingId;
      }

      id = R.id.vg_born_days;
      RelativeLayout vgBornDays = rootView.findViewById(id);
      if (vgBornDays == null) {
        break missingId;
      }

      id = R.id.vg_relation;
      RelativeLayout vgRelation = rootView.findViewById(id);
      if (vgRelation == null) {
        break missingId;
      }

      id = R.id.vg_remark;
      RelativeLayout vgRemark = rootView.findViewById(id);
      if (vgRemark == null) {
        break missingId;
      }

      id = R.id.vg_reminder;
      RelativeLayout vgReminder = rootView.findViewById(id);
      if (vgReminder == null) {
        break missingId;
      }

      id = R.id.vg_xingzuo;
      RelativeLayout vgXingzuo = rootView.findViewById(id);
      if (vgXingzuo == null) {
        break missingId;
      }

      id = R.id.view_extra;
      // The last lookup; because it accepts any View, it can fail only by absence, never by type.
      View viewExtra = rootView.findViewById(id);
      if (viewExtra == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the root is cast to LinearLayout here,
      // which throws ClassCastException if the layout root has another type.
      return new ActivityFestivalDetailContentBinding((LinearLayout) rootView, btnLunarSwitch,
          layoutMessageTime, linearLayoutCountdown, llRemainDays, tvBirthTip, tvBirthday,
          tvBornDays, tvBornDaysTip, tvGongliNongli, tvRelation, tvRemainNum, tvRemark,
          tvRemarkTip, tvReminder, tvTimeDetail, tvTimeStatus, tvTimeUnit, tvXingzuo, vgBirthday,
          vgBornDays, vgRelation, vgRemark, vgReminder, vgXingzuo, viewExtra);
    }
    // id holds the id assigned just before the break; getResourceName turns it into a
    // package:type/entry string, so a missing tv_time_unit is reported by that resource name
    // rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind returns nothing on this path, so no partly populated binding exists for the caller to
    // use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
