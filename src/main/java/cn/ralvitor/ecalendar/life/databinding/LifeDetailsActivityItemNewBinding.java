/*
 * Binds one inflated life_details_activity_item_new layout to typed fields, so callers reach its
 * nineteen child views and its ConstraintLayout root without repeating lookups. Both inflate
 * overloads build the view tree and then pass it to bind. bind looks up every required id in a
 * fixed order and constructs the binding only when all of them are found. If any lookup returns
 * null, bind stops at that id and throws a NullPointerException that names it, so a finished
 * binding never holds a null view. The fields are final and set once in the private constructor,
 * so instances come only from inflate or bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.customview.MedalView;
import cn.ralvitor.ecalendar.widget.RoundedImageView;

public final class LifeDetailsActivityItemNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to ConstraintLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final RoundedImageView avatarImg;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final TextView counselorTeacherTagTxt;

  @NonNull
  public final ImageView ettvZan;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final LinearLayout llReplyContent;

  @NonNull
  public final LinearLayout llReplyParent;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final MedalView medalView;

  @NonNull
  public final TextView replyTxt;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewNick;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAllComments;

  @NonNull
  public final TextView tvZanNum;

  @NonNull
  public final ImageView vipImg;

  /**
   * Reached only from bind, after every lookup has succeeded; it stores the views as given and
   * does no checks of its own.
   */
  private LifeDetailsActivityItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull RoundedImageView avatarImg,
      @NonNull RelativeLayout avatarLayout, @NonNull TextView counselorTeacherTagTxt,
      @NonNull ImageView ettvZan, @NonNull ImageView imageViewMore, @NonNull LinearLayout llImages,
      @NonNull LinearLayout llReplyContent, @NonNull LinearLayout llReplyParent,
      @NonNull LinearLayout llZan, @NonNull MedalView medalView, @NonNull TextView replyTxt,
      @NonNull TextView textViewDesc, @NonNull TextView textViewNick, @NonNull TextView textViewTime,
      @NonNull TextView tvAddress, @NonNull TextView tvAllComments, @NonNull TextView tvZanNum,
      @NonNull ImageView vipImg) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.avatarImg = avatarImg;
    this.avatarLayout = avatarLayout;
    this.counselorTeacherTagTxt = counselorTeacherTagTxt;
    this.ettvZan = ettvZan;
    this.imageViewMore = imageViewMore;
    this.llImages = llImages;
    this.llReplyContent = llReplyContent;
    this.llReplyParent = llReplyParent;
    this.llZan = llZan;
    this.medalView = medalView;
    this.replyTxt = replyTxt;
    this.textViewDesc = textViewDesc;
    this.textViewNick = textViewNick;
    this.textViewTime = textViewTime;
    this.tvAddress = tvAddress;
    this.tvAllComments = tvAllComments;
    this.tvZanNum = tvZanNum;
    this.vipImg = vipImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeDetailsActivityItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container; use the three-argument form when the view will go into a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeDetailsActivityItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot is
    // always false here and attaching is done by the explicit addView below, so the returned root
    // is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.life_details_activity_item_new, parent, false);
    // Passing true for attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeDetailsActivityItemNewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress and is assigned before each findViewById, so after a
    // break it names the view that was missing.
    int id;
    // The labeled block is a single exit for every failed lookup: each null result breaks to the
    // error path after the block, and reaching the end of the block returns the finished binding.
    missingId: {
      id = R.id.addressLayout;
      // findViewById is generic, so a view with this id but of an unrelated class causes a
      // ClassCastException at this assignment, not a null result.
      LinearLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.avatar_img;
      RoundedImageView avatarImg = rootView.findViewById(id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      RelativeLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.counselor_teacher_tag_txt;
      TextView counselorTeacherTagTxt = rootView.findViewById(id);
      if (counselorTeacherTagTxt == null) {
        break missingId;
      }

      id = R.id.ettv_zan;
      ImageView ettvZan = rootView.findViewById(id);
      if (ettvZan == null) {
        break missingId;
      }

      id = R.id.imageviewMore;
      ImageView imageViewMore = rootView.findViewById(id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.ll_images;
      LinearLayout llImages = rootView.findViewById(id);
      if (llImages == null) {
        break missingId;
      }

      id = R.id.ll_reply_content;
      LinearLayout llReplyContent = rootView.findViewById(id);
      if (llReplyContent == null) {
        break missingId;
      }

      id = R.id.ll_reply_parent;
      LinearLayout llReplyParent = rootView.findViewById(id);
      if (llReplyParent == null) {
        break missingId;
      }

      id = R.id.llZan;
      LinearLayout llZan = rootView.findViewById(id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.medalView;
      MedalView medalView = rootView.findViewById(id);
      if (medalView == null) {
        break missingId;
      }

      id = R.id.reply_txt;
      TextView replyTxt = rootView.findViewById(id);
      if (replyTxt == null) {
        break missingId;
      }

      id = R.id.textViewDesc;
      TextView textViewDesc = rootView.findViewById(id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textViewNick;
      TextView textViewNick = rootView.findViewById(id);
      if (textViewNick == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAllComments;
      TextView tvAllComments = rootView.findViewById(id);
      if (tvAllComments == null) {
        break missingId;
      }

      id = R.id.tvZanNum;
      TextView tvZanNum = rootView.findViewById(id);
      if (tvZanNum == null) {
        break missingId;
      }

      id = R.id.vip_img;
      ImageView vipImg = rootView.findViewById(id);
      if (vipImg == null) {
        break missingId;
      }

      // The root cast runs only after all child lookups, so a missing child is reported before a
      // wrong root type would be.
      return new LifeDetailsActivityItemNewBinding((ConstraintLayout) rootView, addressLayout,
          avatarImg, avatarLayout, counselorTeacherTagTxt, ettvZan, imageViewMore, llImages,
          llReplyContent, llReplyParent, llZan, medalView, replyTxt, textViewDesc, textViewNick,
          textViewTime, tvAddress, tvAllComments, tvZanNum, vipImg);
    }
    // Only the first missing id in lookup order is reported: if reply_txt and vip_img were both
    // absent, the block exits at reply_txt and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
