/*
 * Gives typed access to the views of the activity_noticedetail layout through fourteen public
 * fields plus the private root. The inflate overloads create the view tree and pass it to bind.
 * bind performs thirteen id lookups in a fixed order and stops at the first null, throwing an
 * exception that names that id. When all lookups succeed, bind casts the root for llRoot and
 * passes everything to the private constructor. getRoot() and llRoot therefore return the same
 * LinearLayout.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ActivityNoticedetailBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button cbNoticeswitch;

  @NonNull
  public final RelativeLayout layoutMessageTime;

  @NonNull
  public final LinearLayout llPoll;

  @NonNull
  public final LinearLayout llPollContent;

  /**
   * Refers to the same object as rootLayout; it is taken from the root by cast, not found by id.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlRepeat;

  @NonNull
  public final TextView textRepeatTips;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvDetailTime;

  @NonNull
  public final TextView tvNap;

  @NonNull
  public final TextView tvPollAlarm;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvRing;

  @NonNull
  public final TextView tvTime;

  private ActivityNoticedetailBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button cbNoticeswitch, @NonNull RelativeLayout layoutMessageTime,
      @NonNull LinearLayout llPoll, @NonNull LinearLayout llPollContent,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlRepeat,
      @NonNull TextView textRepeatTips, @NonNull TextView textTitle, @NonNull TextView tvDetailTime,
      @NonNull TextView tvNap, @NonNull TextView tvPollAlarm, @NonNull TextView tvRepeat,
      @NonNull TextView tvRing, @NonNull TextView tvTime) {
    this.rootLayout = rootLayout;
    this.cbNoticeswitch = cbNoticeswitch;
    this.layoutMessageTime = layoutMessageTime;
    this.llPoll = llPoll;
    this.llPollContent = llPollContent;
    this.llRoot = llRoot;
    this.rlRepeat = rlRepeat;
    this.textRepeatTips = textRepeatTips;
    this.textTitle = textTitle;
    this.tvDetailTime = tvDetailTime;
    this.tvNap = tvNap;
    this.tvPollAlarm = tvPollAlarm;
    this.tvRepeat = tvRepeat;
    this.tvRing = tvRing;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNoticedetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deliberately false here; when attachToParent is true the root is added below,
    // which needs a non-null parent, and is then bound.
    View root = inflater.inflate(R.layout.activity_noticedetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticedetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Each miss breaks out at once, so only the first missing id is reported. For example, if
      // tv_nap and tv_time are both absent, the message names tv_nap, because it is checked
      // earlier.
      id = R.id.cb_noticeswitch;
      Button cbNoticeswitch = rootView.findViewById(id);
      if (cbNoticeswitch == null) {
        break missingId;
      }

      id = R.id.layout_message_time;
      RelativeLayout layoutMessageTime = rootView.findViewById(id);
      if (layoutMessageTime == null) {
        break missingId;
      }

      id = R.id.ll_poll;
      LinearLayout llPoll = rootView.findViewById(id);
      if (llPoll == null) {
        break missingId;
      }

      id = R.id.ll_poll_content;
      LinearLayout llPollContent = rootView.findViewById(id);
      if (llPollContent == null) {
        break missingId;
      }

      // No lookup is needed for the root, so id keeps the previous value and nothing breaks out
      // here; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_repeat;
      RelativeLayout rlRepeat = rootView.findViewById(id);
      if (rlRepeat == null) {
        break missingId;
      }

      id = R.id.text_repeat_tips;
      TextView textRepeatTips = rootView.findViewById(id);
      if (textRepeatTips == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_detail_time;
      TextView tvDetailTime = rootView.findViewById(id);
      if (tvDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_nap;
      TextView tvNap = rootView.findViewById(id);
      if (tvNap == null) {
        break missingId;
      }

      id = R.id.tv_poll_alarm;
      TextView tvPollAlarm = rootView.findViewById(id);
      if (tvPollAlarm == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = rootView.findViewById(id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_ring;
      TextView tvRing = rootView.findViewById(id);
      if (tvRing == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all thirteen children were found.
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Eight of these arguments are TextViews, so swapping two of them would still compile. Their
      // order must match the constructor's parameters exactly, or fields would point at the wrong
      // views.
      return new ActivityNoticedetailBinding((LinearLayout) rootView, cbNoticeswitch,
          layoutMessageTime, llPoll, llPollContent, llRoot, rlRepeat, textRepeatTips, textTitle,
          tvDetailTime, tvNap, tvPollAlarm, tvRepeat, tvRing, tvTime);
    }
    // id holds the value set just before the failed lookup; getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
