/*
 * Holds typed references to the LinearLayout root of dialog_public_notice_share and ten views
 * inside it, so callers use fields instead of calling findViewById. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up each child by id in a fixed order and creates
 * the instance only when every one is found; otherwise it throws. Instances do not change after
 * construction and share no state.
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

/**
 * Every public field is final and non-null once bind returns, so callers can use them without null
 * checks, and each one lies within getRoot()'s hierarchy.
 */
public final class DialogPublicNoticeShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTodayScore;

  @NonNull
  public final TextView tvTomorrowScore;

  @NonNull
  public final TextView tvTotalScore;

  /**
   * Private, so bind is the only way to create an instance, and that is what guarantees the
   * non-null fields.
   */
  private DialogPublicNoticeShareBinding(@NonNull LinearLayout root, @NonNull ImageView ivClose,
      @NonNull ImageView ivHeadBg, @NonNull ImageView ivMedal, @NonNull LinearLayout rlContent,
      @NonNull RelativeLayout rlHead, @NonNull TextView tvDesc, @NonNull TextView tvShare,
      @NonNull TextView tvTodayScore, @NonNull TextView tvTomorrowScore,
      @NonNull TextView tvTotalScore) {
    this.root = root;
    this.ivClose = ivClose;
    this.ivHeadBg = ivHeadBg;
    this.ivMedal = ivMedal;
    this.rlContent = rlContent;
    this.rlHead = rlHead;
    this.tvDesc = tvDesc;
    this.tvShare = tvShare;
    this.tvTodayScore = tvTodayScore;
    this.tvTomorrowScore = tvTomorrowScore;
    this.tvTotalScore = tvTotalScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPublicNoticeShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root get no LayoutParams from a
    // parent, and the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublicNoticeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that suit it. Attaching is
    // done separately below, so this returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_public_notice_share, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers must supply a parent
      // whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublicNoticeShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      // The lookups run in this order, so when several views are missing only the first in this
      // sequence is reported.
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      ImageView ivHeadBg = rootView.findViewById(id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = rootView.findViewById(id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.rl_content;
      LinearLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_today_score;
      TextView tvTodayScore = rootView.findViewById(id);
      if (tvTodayScore == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_score;
      TextView tvTomorrowScore = rootView.findViewById(id);
      if (tvTomorrowScore == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView tvTotalScore = rootView.findViewById(id);
      if (tvTotalScore == null) {
        break missingId;
      }

      // The cast needs the view passed in to be a LinearLayout itself; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogPublicNoticeShareBinding((LinearLayout) rootView, ivClose, ivHeadBg, ivMedal,
          rlContent, rlHead, tvDesc, tvShare, tvTodayScore, tvTomorrowScore, tvTotalScore);
    }
    // Reached only through a break, when id still holds the id of the failed lookup. For example,
    // if iv_medal is absent, iv_close and iv_head_bg are found, id is left at R.id.iv_medal, and
    // getResourceName puts that full name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
