/*
 * Ties the views of the activity_alarm_remind layout to typed final fields so an activity can
 * reach them without doing its own lookups. Both inflate overloads build the layout and pass its
 * root to bind, which can also be called on a root that was inflated elsewhere. bind resolves each
 * required child by ID in a fixed order, stops at the first one it cannot find and throws, so an
 * instance only exists once every looked-up child is present. Nothing is held beyond those view
 * references.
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
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.remind.RemindScrollView;

public final class ActivityAlarmRemindBinding implements ViewBinding {
  /**
   * Layout root handed to bind; getRoot returns it, and rlRoot refers to the very same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageArrowDown;

  @NonNull
  public final ImageView imageArrowUp;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ETNetworkCustomView ivCover;

  @NonNull
  public final LinearLayout llAlarmRemind;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RemindScrollView remindScroll;

  /**
   * Unlike the other fields, this one is never looked up by ID; bind casts the root to fill it.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlRoot2;

  @NonNull
  public final TextView textClose;

  @NonNull
  public final TextView textCountdown;

  @NonNull
  public final TextView textRemark;

  @NonNull
  public final TextView textSnooze;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTime2;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null.
   */
  private ActivityAlarmRemindBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageArrowDown, @NonNull ImageView imageArrowUp,
      @NonNull ImageView imageClose, @NonNull ETNetworkCustomView ivCover,
      @NonNull LinearLayout llAlarmRemind, @NonNull LinearLayout llContent,
      @NonNull RemindScrollView remindScroll, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlRoot2, @NonNull TextView textClose, @NonNull TextView textCountdown,
      @NonNull TextView textRemark, @NonNull TextView textSnooze, @NonNull TextView textTime,
      @NonNull TextView textTime2, @NonNull TextView textTips, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageArrowDown = imageArrowDown;
    this.imageArrowUp = imageArrowUp;
    this.imageClose = imageClose;
    this.ivCover = ivCover;
    this.llAlarmRemind = llAlarmRemind;
    this.llContent = llContent;
    this.remindScroll = remindScroll;
    this.rlRoot = rlRoot;
    this.rlRoot2 = rlRoot2;
    this.textClose = textClose;
    this.textCountdown = textCountdown;
    this.textRemark = textRemark;
    this.textSnooze = textSnooze;
    this.textTime = textTime;
    this.textTime2 = textTime2;
    this.textTips = textTips;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached instance with no parent, leaving the caller to add getRoot() to a view
   * hierarchy, for example through setContentView.
   */
  @NonNull
  public static ActivityAlarmRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the layout's own root rather than the
    // parent, which is what bind expects; the parent still supplies layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.activity_alarm_remind, parent, false);
    // Attaching is done by hand afterwards, so a caller that passes true must also pass a non-null
    // parent for addView to work on.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in declaration order, so if both imageArrowDown and textTitle were
   * missing, the exception would name imageArrowDown.
   */
  @NonNull
  public static ActivityAlarmRemindBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imageArrowDown;
      ImageView imageArrowDown = rootView.findViewById(id);
      if (imageArrowDown == null) {
        break missingId;
      }

      id = R.id.imageArrowUp;
      ImageView imageArrowUp = rootView.findViewById(id);
      if (imageArrowUp == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ETNetworkCustomView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_alarm_remind;
      LinearLayout llAlarmRemind = rootView.findViewById(id);
      if (llAlarmRemind == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.remindScroll;
      RemindScrollView remindScroll = rootView.findViewById(id);
      if (remindScroll == null) {
        break missingId;
      }

      // The root view itself serves as rlRoot, so no lookup happens and id keeps
      // R.id.remindScroll; a root of another type makes this cast throw ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_root2;
      RelativeLayout rlRoot2 = rootView.findViewById(id);
      if (rlRoot2 == null) {
        break missingId;
      }

      id = R.id.textClose;
      TextView textClose = rootView.findViewById(id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.textCountdown;
      TextView textCountdown = rootView.findViewById(id);
      if (textCountdown == null) {
        break missingId;
      }

      id = R.id.textRemark;
      TextView textRemark = rootView.findViewById(id);
      if (textRemark == null) {
        break missingId;
      }

      id = R.id.textSnooze;
      TextView textSnooze = rootView.findViewById(id);
      if (textSnooze == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTime2;
      TextView textTime2 = rootView.findViewById(id);
      if (textTime2 == null) {
        break missingId;
      }

      id = R.id.textTips;
      TextView textTips = rootView.findViewById(id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast root is passed both as rootView and as
      // rlRoot.
      return new ActivityAlarmRemindBinding((RelativeLayout) rootView, imageArrowDown, imageArrowUp,
          imageClose, ivCover, llAlarmRemind, llContent, remindScroll, rlRoot, rlRoot2, textClose,
          textCountdown, textRemark, textSnooze, textTime, textTime2, textTips, textTitle);
    }
    // Only reached by a break, when id names the view that came back null; the resource name
    // includes package and type, in package:id/entry form, rather than just the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
