/*
 * Binds the fragment_add_countdown layout, rooted at a LinearLayout, to thirteen child views: two
 * EditTexts, one ImageView, one RelativeLayout, two nested LinearLayouts and seven TextViews. The
 * inflate overloads create the view tree and forward it to bind. bind resolves each child by id in
 * declaration order and returns a fully populated binding, or throws naming the first id it could
 * not find.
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

public final class FragmentAddCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCountdownTitle;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivReminderArrow;

  /**
   * This is a RelativeLayout, while the two following ll fields are LinearLayouts; the declared
   * type must match the class the layout uses for this id.
   */
  @NonNull
  public final RelativeLayout llSelectNoticeCountdown;

  @NonNull
  public final LinearLayout llSelectReplyCountdown;

  @NonNull
  public final LinearLayout llSelectTimeCountdown;

  @NonNull
  public final TextView textNoticeCountdown;

  @NonNull
  public final TextView textRemark;

  @NonNull
  public final TextView textReplyCountdown;

  @NonNull
  public final TextView textTimeCountdown;

  /**
   * Several ids here, such as tv_birthday_name and et_remark, also appear in the birthday form's
   * binding. Lookups are scoped to this root, so the shared names do not clash.
   */
  @NonNull
  public final TextView tvBirthdayName;

  @NonNull
  public final TextView tvFestivalTip;

  @NonNull
  public final TextView tvGongliNongli;

  /**
   * Only bind calls this constructor, after every lookup has produced a non-null view, so no field
   * is ever null.
   */
  private FragmentAddCountdownBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCountdownTitle, @NonNull EditText etRemark,
      @NonNull ImageView ivReminderArrow, @NonNull RelativeLayout llSelectNoticeCountdown,
      @NonNull LinearLayout llSelectReplyCountdown, @NonNull LinearLayout llSelectTimeCountdown,
      @NonNull TextView textNoticeCountdown, @NonNull TextView textRemark,
      @NonNull TextView textReplyCountdown, @NonNull TextView textTimeCountdown,
      @NonNull TextView tvBirthdayName, @NonNull TextView tvFestivalTip,
      @NonNull TextView tvGongliNongli) {
    this.rootView = rootView;
    this.etCountdownTitle = etCountdownTitle;
    this.etRemark = etRemark;
    this.ivReminderArrow = ivReminderArrow;
    this.llSelectNoticeCountdown = llSelectNoticeCountdown;
    this.llSelectReplyCountdown = llSelectReplyCountdown;
    this.llSelectTimeCountdown = llSelectTimeCountdown;
    this.textNoticeCountdown = textNoticeCountdown;
    this.textRemark = textRemark;
    this.textReplyCountdown = textReplyCountdown;
    this.textTimeCountdown = textTimeCountdown;
    this.tvBirthdayName = tvBirthdayName;
    this.tvFestivalTip = tvFestivalTip;
    this.tvGongliNongli = tvGongliNongli;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attach disabled so it can supply layout parameters. The view is then
   * added explicitly only when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentAddCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCountdownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Falling out through break skips the return. For example, if text_reply_countdown is absent,
    // eight lookups succeed, id stays at R.id.text_reply_countdown, and the exception names it.
    missingId: {
      id = R.id.et_countdown_title;
      // The assignment casts the generic lookup to EditText, so a different widget class under
      // this id throws ClassCastException rather than reaching the missing-id path.
      EditText etCountdownTitle = rootView.findViewById(id);
      if (etCountdownTitle == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_reminder_arrow;
      ImageView ivReminderArrow = rootView.findViewById(id);
      if (ivReminderArrow == null) {
        break missingId;
      }

      id = R.id.ll_select_notice_countdown;
      RelativeLayout llSelectNoticeCountdown = rootView.findViewById(id);
      if (llSelectNoticeCountdown == null) {
        break missingId;
      }

      id = R.id.ll_select_reply_countdown;
      LinearLayout llSelectReplyCountdown = rootView.findViewById(id);
      if (llSelectReplyCountdown == null) {
        break missingId;
      }

      id = R.id.ll_select_time_countdown;
      LinearLayout llSelectTimeCountdown = rootView.findViewById(id);
      if (llSelectTimeCountdown == null) {
        break missingId;
      }

      id = R.id.text_notice_countdown;
      TextView textNoticeCountdown = rootView.findViewById(id);
      if (textNoticeCountdown == null) {
        break missingId;
      }

      id = R.id.text_remark;
      TextView textRemark = rootView.findViewById(id);
      if (textRemark == null) {
        break missingId;
      }

      id = R.id.text_reply_countdown;
      TextView textReplyCountdown = rootView.findViewById(id);
      if (textReplyCountdown == null) {
        break missingId;
      }

      id = R.id.text_time_countdown;
      TextView textTimeCountdown = rootView.findViewById(id);
      if (textTimeCountdown == null) {
        break missingId;
      }

      id = R.id.tv_birthday_name;
      TextView tvBirthdayName = rootView.findViewById(id);
      if (tvBirthdayName == null) {
        break missingId;
      }

      id = R.id.tv_festival_tip;
      TextView tvFestivalTip = rootView.findViewById(id);
      if (tvFestivalTip == null) {
        break missingId;
      }

      id = R.id.tv_gongli_nongli;
      TextView tvGongliNongli = rootView.findViewById(id);
      if (tvGongliNongli == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many of these are TextViews,
      // so a swap between them would still compile.
      return new FragmentAddCountdownBinding((LinearLayout) rootView, etCountdownTitle, etRemark,
          ivReminderArrow, llSelectNoticeCountdown, llSelectReplyCountdown, llSelectTimeCountdown,
          textNoticeCountdown, textRemark, textReplyCountdown, textTimeCountdown,
          tvBirthdayName, tvFestivalTip, tvGongliNongli);
    }
    // The id is resolved to its package:type/entry name so the message identifies the view without
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
