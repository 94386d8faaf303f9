/*
 * Binds the fragment_add_birthday layout, rooted at a LinearLayout, to eighteen child views: three
 * EditTexts, two ImageViews, two RelativeLayouts, one nested LinearLayout, nine TextViews and one
 * plain View. Both inflate overloads build the tree and pass it to bind. bind looks up every child
 * in a fixed order and either returns a binding with all fields set or throws on the first id it
 * cannot find. The binding only holds references; it keeps no other state and adds no listeners.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class FragmentAddBirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBirthdayName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivRelationArrow;

  @NonNull
  public final ImageView ivReminderArrow;

  /**
   * Typed as RelativeLayout, not LinearLayout like the field after it, so code that assigns or
   * casts it as a LinearLayout fails.
   */
  @NonNull
  public final RelativeLayout llSelectNoticeBirthday;

  @NonNull
  public final LinearLayout llSelectTimeBirthday;

  @NonNull
  public final RelativeLayout rlRemindRole;

  @NonNull
  public final TextView textNoticeBirthday;

  @NonNull
  public final TextView textRemark;

  @NonNull
  public final TextView textTimeBirthday;

  @NonNull
  public final TextView tvBirthAlertTip;

  @NonNull
  public final TextView tvBirthdayName;

  @NonNull
  public final TextView tvGongliNongli;

  @NonNull
  public final TextView tvPhoneTip;

  @NonNull
  public final TextView tvRelationTip;

  @NonNull
  public final TextView tvRemindRole;

  /**
   * Declared as a plain View, so the lookup accepts whatever widget class carries the view2 id.
   */
  @NonNull
  public final View view2;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragmentAddBirthdayBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBirthdayName, @NonNull EditText etPhone, @NonNull EditText etRemark,
      @NonNull ImageView ivRelationArrow, @NonNull ImageView ivReminderArrow,
      @NonNull RelativeLayout llSelectNoticeBirthday, @NonNull LinearLayout llSelectTimeBirthday,
      @NonNull RelativeLayout rlRemindRole, @NonNull TextView textNoticeBirthday,
      @NonNull TextView textRemark, @NonNull TextView textTimeBirthday,
      @NonNull TextView tvBirthAlertTip, @NonNull TextView tvBirthdayName,
      @NonNull TextView tvGongliNongli, @NonNull TextView tvPhoneTip,
      @NonNull TextView tvRelationTip, @NonNull TextView tvRemindRole, @NonNull View view2) {
    this.rootView = rootView;
    this.etBirthdayName = etBirthdayName;
    this.etPhone = etPhone;
    this.etRemark = etRemark;
    this.ivRelationArrow = ivRelationArrow;
    this.ivReminderArrow = ivReminderArrow;
    this.llSelectNoticeBirthday = llSelectNoticeBirthday;
    this.llSelectTimeBirthday = llSelectTimeBirthday;
    this.rlRemindRole = rlRemindRole;
    this.textNoticeBirthday = textNoticeBirthday;
    this.textRemark = textRemark;
    this.textTimeBirthday = textTimeBirthday;
    this.tvBirthAlertTip = tvBirthAlertTip;
    this.tvBirthdayName = tvBirthdayName;
    this.tvGongliNongli = tvGongliNongli;
    this.tvPhoneTip = tvPhoneTip;
    this.tvRelationTip = tvRelationTip;
    this.tvRemindRole = tvRemindRole;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout attributes have nothing to generate LayoutParams from,
   * and the returned view stays unattached.
   */
  @NonNull
  public static FragmentAddBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_birthday, parent, false);
    // Because attach is disabled in the inflate call, the returned root is the inflated
    // LinearLayout itself. Attaching here afterwards places it in the parent and requires parent
    // to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBirthdayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are absent only the first is reported. For
    // example, with et_phone missing, the first lookup succeeds, id stops at R.id.et_phone, and
    // the remaining sixteen lookups never run.
    missingId: {
      id = R.id.et_birthday_name;
      // The generic lookup result is cast to the declared local type, so a view of another class
      // under this id throws ClassCastException here instead of taking the missing-id path.
      EditText etBirthdayName = rootView.findViewById(id);
      if (etBirthdayName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_relation_arrow;
      ImageView ivRelationArrow = rootView.findViewById(id);
      if (ivRelationArrow == null) {
        break missingId;
      }

      id = R.id.iv_reminder_arrow;
      ImageView ivReminderArrow = rootView.findViewById(id);
      if (ivReminderArrow == null) {
        break missingId;
      }

      id = R.id.ll_select_notice_birthday;
      RelativeLayout llSelectNoticeBirthday = rootView.findViewById(id);
      if (llSelectNoticeBirthday == null) {
        break missingId;
      }

      id = R.id.ll_select_time_birthday;
      LinearLayout llSelectTimeBirthday = rootView.findViewById(id);
      if (llSelectTimeBirthday == null) {
        break missingId;
      }

      id = R.id.rl_remind_role;
      RelativeLayout rlRemindRole = rootView.findViewById(id);
      if (rlRemindRole == null) {
        break missingId;
      }

      id = R.id.text_notice_birthday;
      TextView textNoticeBirthday = rootView.findViewById(id);
      if (textNoticeBirthday == null) {
        break missingId;
      }

      id = R.id.text_remark;
      TextView textRemark = rootView.findViewById(id);
      if (textRemark == null) {
        break missingId;
      }

      id = R.id.text_time_birthday;
      TextView textTimeBirthday = rootView.findViewById(id);
      if (textTimeBirthday == null) {
        break missingId;
      }

      // The resource id carries two underscores after tv while the field name has none, so
      // renaming the id in the layout requires changing this line.
      id = R.id.tv__birth_alert_tip;
      TextView tvBirthAlertTip = rootView.findViewById(id);
      if (tvBirthAlertTip == null) {
        break missingId;
      }

      id = R.id.tv_birthday_name;
      TextView tvBirthdayName = rootView.findViewById(id);
      if (tvBirthdayName == null) {
        break missingId;
      }

      id = R.id.tv_gongli_nongli;
      TextView tvGongliNongli = rootView.findViewById(id);
      if (tvGongliNongli == null) {
        break missingId;
      }

      id = R.id.tv_phone_tip;
      TextView tvPhoneTip = rootView.findViewById(id);
      if (tvPhoneTip == null) {
        break missingId;
      }

      id = R.id.tv_relation_tip;
      TextView tvRelationTip = rootView.findViewById(id);
      if (tvRelationTip == null) {
        break missingId;
      }

      id = R.id.tv_remind_role;
      TextView tvRemindRole = rootView.findViewById(id);
      if (tvRemindRole == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups return non-null views. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentAddBirthdayBinding((LinearLayout) rootView, etBirthdayName, etPhone,
          etRemark, ivRelationArrow, ivReminderArrow, llSelectNoticeBirthday, llSelectTimeBirthday,
          rlRemindRole, textNoticeBirthday, textRemark, textTimeBirthday, tvBirthAlertTip,
          tvBirthdayName, tvGongliNongli, tvPhoneTip, tvRelationTip, tvRemindRole, view2);
    }
    // getResourceName yields the fully qualified package:type/entry form, so the message carries
    // the id's name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
