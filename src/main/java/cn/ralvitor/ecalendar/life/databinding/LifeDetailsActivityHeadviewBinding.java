/*
 * Wraps one inflated header layout of the details screen and holds a typed, non-null reference to
 * each of its required child views. Callers either inflate the layout through one of the two
 * inflate methods or hand an already inflated root to bind. Both paths end in bind, which looks up
 * every id under the root and builds the binding only when all of them resolve. The private
 * constructor only stores the views, so every instance comes from bind and its fields never change
 * afterwards. A missing id fails the whole bind with a NullPointerException that names that id.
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

import cn.ralvitor.ecalendar.common.customviews.ETIconTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.TopicAndUrlTextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ViewBinding so generic code can reach the header's root through getRoot. The public
 * final fields give direct access to the children without repeated findViewById calls.
 */
public final class LifeDetailsActivityHeadviewBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout. getRoot returns it, and it is the same object
   * as the public field linear.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconTextView ettvCenterZan;

  @NonNull
  public final ETNetworkImageView imageView2;

  @NonNull
  public final ETNetworkImageView imgMediaUser;

  @NonNull
  public final ImageView imgNoComment;

  @NonNull
  public final ImageView ivDaren;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivHeightArrow;

  @NonNull
  public final ETNetworkImageView ivInnerShareImg;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final GifImageView ivVip;

  /**
   * Not looked up by id: bind assigns the root view itself here, so linear and getRoot() return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearLayoutPicture;

  @NonNull
  public final LinearLayout linearLayoutRemindMe;

  @NonNull
  public final LinearLayout linearLayoutTitle;

  @NonNull
  public final LinearLayout linearLayoutWebview;

  @NonNull
  public final LinearLayout llCenterDislike;

  @NonNull
  public final LinearLayout llCenterZan;

  @NonNull
  public final LinearLayout llCenterZanList;

  @NonNull
  public final LinearLayout llHeightBtn;

  @NonNull
  public final LinearLayout llHeightMore;

  @NonNull
  public final LinearLayout llHotComment;

  @NonNull
  public final LinearLayout llInnerShare;

  @NonNull
  public final LinearLayout llLifeTimePicture;

  @NonNull
  public final LinearLayout llNoComment;

  @NonNull
  public final LinearLayout llRelated;

  @NonNull
  public final LinearLayout llRootMedia;

  @NonNull
  public final LinearLayout llZanTemp;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlCenterZanLayout;

  @NonNull
  public final RelativeLayout rlCommentNum;

  /**
   * Typed as LinearLayout, unlike the RelativeLayout fields next to it. bind casts the view found
   * under rl_comment_title to this type, so changing that view's class in the layout without
   * changing this field makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout rlCommentTitle;

  @NonNull
  public final TextView textViewCity;

  /**
   * Declared as the custom TopicAndUrlTextView, so the layout must use that class for
   * textView_desc. The item binding's field of the same name is a plain TextView.
   */
  @NonNull
  public final TopicAndUrlTextView textViewDesc;

  @NonNull
  public final TextView textViewNick;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView tvCenterZan;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHeightMore;

  @NonNull
  public final TextView tvInnerShareDesc;

  @NonNull
  public final TextView tvInnerShareTitle;

  @NonNull
  public final TextView tvMediaTitle;

  @NonNull
  public final TextView tvMediaUser;

  @NonNull
  public final TextView tvNongli;

  @NonNull
  public final TextView tvNongliYear;

  @NonNull
  public final TextView tvTimePictureDesc;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvYear;

  /**
   * Only reached from bind after every lookup has succeeded, so each argument is non-null. The
   * argument order must match the field list, because many neighbouring parameters share a type
   * and a swap would still compile.
   */
  private LifeDetailsActivityHeadviewBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconTextView ettvCenterZan, @NonNull ETNetworkImageView imageView2,
      @NonNull ETNetworkImageView imgMediaUser, @NonNull ImageView imgNoComment,
      @NonNull ImageView ivDaren, @NonNull ImageView ivGender, @NonNull ImageView ivHeightArrow,
      @NonNull ETNetworkImageView ivInnerShareImg, @NonNull ImageView ivVideo,
      @NonNull GifImageView ivVip, @NonNull LinearLayout linear,
      @NonNull LinearLayout linearLayoutPicture, @NonNull LinearLayout linearLayoutRemindMe,
      @NonNull LinearLayout linearLayoutTitle, @NonNull LinearLayout linearLayoutWebview,
      @NonNull LinearLayout llCenterDislike, @NonNull LinearLayout llCenterZan,
      @NonNull LinearLayout llCenterZanList, @NonNull LinearLayout llHeightBtn,
      @NonNull LinearLayout llHeightMore, @NonNull LinearLayout llHotComment,
      @NonNull LinearLayout llInnerShare, @NonNull LinearLayout llLifeTimePicture,
      @NonNull LinearLayout llNoComment, @NonNull LinearLayout llRelated,
      @NonNull LinearLayout llRootMedia, @NonNull LinearLayout llZanTemp,
      @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout rlCenterZanLayout,
      @NonNull RelativeLayout rlCommentNum, @NonNull LinearLayout rlCommentTitle,
      @NonNull TextView textViewCity, @NonNull TopicAndUrlTextView textViewDesc,
      @NonNull TextView textViewNick, @NonNull TextView textViewTime, @NonNull TextView tvCenterZan,
      @NonNull TextView tvDate, @NonNull TextView tvHeightMore, @NonNull TextView tvInnerShareDesc,
      @NonNull TextView tvInnerShareTitle, @NonNull TextView tvMediaTitle,
      @NonNull TextView tvMediaUser, @NonNull TextView tvNongli, @NonNull TextView tvNongliYear,
      @NonNull TextView tvTimePictureDesc, @NonNull TextView tvWeek, @NonNull TextView tvYear) {
    // Plain field stores only; no view is changed, so building a binding has no visible effect on
    // the layout.
    this.rootView = rootView;
    this.ettvCenterZan = ettvCenterZan;
    this.imageView2 = imageView2;
    this.imgMediaUser = imgMediaUser;
    this.imgNoComment = imgNoComment;
    this.ivDaren = ivDaren;
    this.ivGender = ivGender;
    this.ivHeightArrow = ivHeightArrow;
    this.ivInnerShareImg = ivInnerShareImg;
    this.ivVideo = ivVideo;
    this.ivVip = ivVip;
    this.linear = linear;
    this.linearLayoutPicture = linearLayoutPicture;
    this.linearLayoutRemindMe = linearLayoutRemindMe;
    this.linearLayoutTitle = linearLayoutTitle;
    this.linearLayoutWebview = linearLayoutWebview;
    this.llCenterDislike = llCenterDislike;
    this.llCenterZan = llCenterZan;
    this.llCenterZanList = llCenterZanList;
    this.llHeightBtn = llHeightBtn;
    this.llHeightMore = llHeightMore;
    this.llHotComment = llHotComment;
    this.llInnerShare = llInnerShare;
    this.llLifeTimePicture = llLifeTimePicture;
    this.llNoComment = llNoComment;
    this.llRelated = llRelated;
    this.llRootMedia = llRootMedia;
    this.llZanTemp = llZanTemp;
    this.rlAvatar = rlAvatar;
    this.rlCenterZanLayout = rlCenterZanLayout;
    this.rlCommentNum = rlCommentNum;
    this.rlCommentTitle = rlCommentTitle;
    this.textViewCity = textViewCity;
    this.textViewDesc = textViewDesc;
    this.textViewNick = textViewNick;
    this.textViewTime = textViewTime;
    this.tvCenterZan = tvCenterZan;
    this.tvDate = tvDate;
    this.tvHeightMore = tvHeightMore;
    this.tvInnerShareDesc = tvInnerShareDesc;
    this.tvInnerShareTitle = tvInnerShareTitle;
    this.tvMediaTitle = tvMediaTitle;
    this.tvMediaUser = tvMediaUser;
    this.tvNongli = tvNongli;
    this.tvNongliYear = tvNongliYear;
    this.tvTimePictureDesc = tvTimePictureDesc;
    this.tvWeek = tvWeek;
    this.tvYear = tvYear;
  }

  /**
   * Returns the LinearLayout that bind received. When inflate was called without attaching, this
   * is the view the caller must add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add getRoot() somewhere itself.
   */
  @NonNull
  public static LifeDetailsActivityHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent is never touched here, because with attachToParent false the addView branch
    // is skipped.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static LifeDetailsActivityHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from the parent without adding it. Attaching is then done by hand below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.life_details_activity_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when an id is missing the root may already sit in the parent at
    // the moment the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains the header's ids. The root itself must be a
   * LinearLayout, or the cast to that type throws ClassCastException.
   */
  @NonNull
  public static LifeDetailsActivityHeadviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // exception code. Control can only leave the block through break, because its last statement
    // is a return.
    missingId: {
      // Lookups run in field order and stop at the first null, so only the first missing id is
      // ever reported. Example: if ettv_center_zan through iv_daren are found but iv_gender is
      // not, id still holds R.id.iv_gender at the break and the remaining ids are never searched.
      id = R.id.ettv_center_zan;
      ETIconTextView ettvCenterZan = rootView.findViewById(id);
      if (ettvCenterZan == null) {
        break missingId;
      }

      // The item binding also looks up imageView2, but findViewById only searches this root and
      // its descendants, so the two layouts never see each other's view.
      id = R.id.imageView2;
      ETNetworkImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.img_media_user;
      ETNetworkImageView imgMediaUser = rootView.findViewById(id);
      if (imgMediaUser == null) {
        break missingId;
      }

      id = R.id.img_no_comment;
      ImageView imgNoComment = rootView.findViewById(id);
      if (imgNoComment == null) {
        break missingId;
      }

      id = R.id.iv_daren;
      ImageView ivDaren = rootView.findViewById(id);
      if (ivDaren == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_height_arrow;
      ImageView ivHeightArrow = rootView.findViewById(id);
      if (ivHeightArrow == null) {
        break missingId;
      }

      id = R.id.iv_inner_share_img;
      ETNetworkImageView ivInnerShareImg = rootView.findViewById(id);
      if (ivInnerShareImg == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      // The view under iv_vip must be a GifImageView from the pl.droidsonroids.gif library; the
      // generic findViewById casts to the declared type at this assignment.
      GifImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      // The root doubles as the linear field, so this step has no lookup and no null check. A root
      // of any other class throws ClassCastException here, after the earlier lookups have already
      // run.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.linearLayout_picture;
      LinearLayout linearLayoutPicture = rootView.findViewById(id);
      if (linearLayoutPicture == null) {
        break missingId;
      }

      id = R.id.linearLayout_remind_me;
      LinearLayout linearLayoutRemindMe = rootView.findViewById(id);
      if (linearLayoutRemindMe == null) {
        break missingId;
      }

      id = R.id.linearLayout_title;
      LinearLayout linearLayoutTitle = rootView.findViewById(id);
      if (linearLayoutTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout_webview;
      LinearLayout linearLayoutWebview = rootView.findViewById(id);
      if (linearLayoutWebview == null) {
        break missingId;
      }

      id = R.id.ll_center_dislike;
      LinearLayout llCenterDislike = rootView.findViewById(id);
      if (llCenterDislike == null) {
        break missingId;
      }

      id = R.id.ll_center_zan;
      LinearLayout llCenterZan = rootView.findViewById(id);
      if (llCenterZan == null) {
        break missingId;
      }

      id = R.id.ll_center_zan_list;
      LinearLayout llCenterZanList = rootView.findViewById(id);
      if (llCenterZanList == null) {
        break missingId;
      }

      id = R.id.ll_height_btn;
      LinearLayout llHeightBtn = rootView.findViewById(id);
      if (llHeightBtn == null) {
        break missingId;
      }

      id = R.id.ll_height_more;
      LinearLayout llHeightMore = rootView.findViewById(id);
      if (llHeightMore == null) {
        break missingId;
      }

      id = R.id.ll_hot_comment;
      LinearLayout llHotComment = rootView.findViewById(id);
      if (llHotComment == null) {
        break missingId;
      }

      id = R.id.ll_inner_share;
      LinearLayout llInnerShare = rootView.findViewById(id);
      if (llInnerShare == null) {
        break missingId;
      }

      id = R.id.ll_life_time_picture;
      LinearLayout llLifeTimePicture = rootView.findViewById(id);
      if (llLifeTimePicture == null) {
        break missingId;
      }

      id = R.id.ll_no_comment;
      LinearLayout llNoComment = rootView.findViewById(id);
      if (llNoComment == null) {
        break missingId;
      }

      id = R.id.ll_related;
      LinearLayout llRelated = rootView.findViewById(id);
      if (llRelated == null) {
        break missingId;
      }

      id = R.id.ll_root_media;
      LinearLayout llRootMedia = rootView.findViewById(id);
      if (llRootMedia == null) {
        break missingId;
      }

      id = R.id.ll_zan_temp;
      LinearLayout llZanTemp = rootView.findViewById(id);
      if (llZanTemp == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = rootView.findViewById(id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_center_zan_layout;
      RelativeLayout rlCenterZanLayout = rootView.findViewById(id);
      if (rlCenterZanLayout == null) {
        break missingId;
      }

      id = R.id.rl_comment_num;
      RelativeLayout rlCommentNum = rootView.findViewById(id);
      if (rlCommentNum == null) {
        break missingId;
      }

      id = R.id.rl_comment_title;
      LinearLayout rlCommentTitle = rootView.findViewById(id);
      if (rlCommentTitle == null) {
        break missingId;
      }

      id = R.id.textView_city;
      TextView textViewCity = rootView.findViewById(id);
      if (textViewCity == null) {
        break missingId;
      }

      id = R.id.textView_desc;
      TopicAndUrlTextView textViewDesc = rootView.findViewById(id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textView_nick;
      TextView textViewNick = rootView.findViewById(id);
      if (textViewNick == null) {
        break missingId;
      }

      id = R.id.textView_time;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.tv_center_zan;
      TextView tvCenterZan = rootView.findViewById(id);
      if (tvCenterZan == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_height_more;
      TextView tvHeightMore = rootView.findViewById(id);
      if (tvHeightMore == null) {
        break missingId;
      }

      id = R.id.tv_inner_share_desc;
      TextView tvInnerShareDesc = rootView.findViewById(id);
      if (tvInnerShareDesc == null) {
        break missingId;
      }

      id = R.id.tv_inner_share_title;
      TextView tvInnerShareTitle = rootView.findViewById(id);
      if (tvInnerShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_media_title;
      TextView tvMediaTitle = rootView.findViewById(id);
      if (tvMediaTitle == null) {
        break missingId;
      }

      id = R.id.tv_media_user;
      TextView tvMediaUser = rootView.findViewById(id);
      if (tvMediaUser == null) {
        break missingId;
      }

      id = R.id.tv_nongli;
      TextView tvNongli = rootView.findViewById(id);
      if (tvNongli == null) {
        break missingId;
      }

      id = R.id.tv_nongli_year;
      TextView tvNongliYear = rootView.findViewById(id);
      if (tvNongliYear == null) {
        break missingId;
      }

      id = R.id.tv_time_picture_desc;
      TextView tvTimePictureDesc = rootView.findViewById(id);
      if (tvTimePictureDesc == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      // tv_year is the last lookup, so reaching the return below means every looked-up id
      // resolved.
      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only when all lookups passed. The root is cast again for the private rootView
      // field, which is the same object already stored as linear.
      return new LifeDetailsActivityHeadviewBinding((LinearLayout) rootView, ettvCenterZan,
          imageView2, imgMediaUser, imgNoComment, ivDaren, ivGender, ivHeightArrow, ivInnerShareImg,
          ivVideo, ivVip, linear, linearLayoutPicture, linearLayoutRemindMe, linearLayoutTitle,
          linearLayoutWebview, llCenterDislike, llCenterZan, llCenterZanList, llHeightBtn,
          llHeightMore, llHotComment, llInnerShare, llLifeTimePicture, llNoComment, llRelated,
          llRootMedia, llZanTemp, rlAvatar, rlCenterZanLayout, rlCommentNum, rlCommentTitle,
          textViewCity, textViewDesc, textViewNick, textViewTime, tvCenterZan, tvDate, tvHeightMore,
          tvInnerShareDesc, tvInnerShareTitle, tvMediaTitle, tvMediaUser, tvNongli, tvNongliYear,
          tvTimePictureDesc, tvWeek, tvYear);
    }
    // getResourceName turns the failing integer id into its full resource name of the form
    // package:id/entry, so the message names, for example, id/iv_gender instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
