/*
 * Binds the view_item_know_arts layout, whose root is a RelativeLayout, to an object with one
 * public final field per child view the code looks up: eight TextViews, two ETADLayouts, three
 * LinearLayouts, two ImageViews, an ETNetworkImageView, a CustomCircleView and a plain View.
 * inflate creates the layout and passes its root to bind. bind resolves all eighteen children in a
 * fixed order and returns a binding only when every lookup succeeds, so no public field is ever
 * null. The views stay owned by the inflated hierarchy; the binding only keeps references to them.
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

import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewItemKnowArtsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView btnComment;

  @NonNull
  public final ETADLayout commentTongjiView;

  /**
   * Looked up without a cast, so a view of any class carrying this ID satisfies bind.
   */
  @NonNull
  public final View div;

  @NonNull
  public final ETADLayout etAd;

  @NonNull
  public final CustomCircleView itemKnowPurchasedDot;

  @NonNull
  public final ETNetworkImageView ivPic;

  @NonNull
  public final ImageView ivRcmd;

  @NonNull
  public final ImageView ivSectionType;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final LinearLayout llKnowItemTextInfo;

  @NonNull
  public final LinearLayout llPrice;

  /**
   * Never the same object as rootLayout: the lookup result is cast to LinearLayout, while the root
   * is a RelativeLayout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvAuthorNick;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvReleaseTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores references. bind is the sole caller and has already checked each one for null.
   */
  private ViewItemKnowArtsBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView btnComment,
      @NonNull ETADLayout commentTongjiView, @NonNull View div, @NonNull ETADLayout etAd,
      @NonNull CustomCircleView itemKnowPurchasedDot, @NonNull ETNetworkImageView ivPic,
      @NonNull ImageView ivRcmd, @NonNull ImageView ivSectionType, @NonNull TextView labelView,
      @NonNull LinearLayout llKnowItemTextInfo, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout llRoot, @NonNull TextView tvAuthorNick, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvReadNum, @NonNull TextView tvReleaseTime,
      @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnComment = btnComment;
    this.commentTongjiView = commentTongjiView;
    this.div = div;
    this.etAd = etAd;
    this.itemKnowPurchasedDot = itemKnowPurchasedDot;
    this.ivPic = ivPic;
    this.ivRcmd = ivRcmd;
    this.ivSectionType = ivSectionType;
    this.labelView = labelView;
    this.llKnowItemTextInfo = llKnowItemTextInfo;
    this.llPrice = llPrice;
    this.llRoot = llRoot;
    this.tvAuthorNick = tvAuthorNick;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvReadNum = tvReadNum;
    this.tvReleaseTime = tvReleaseTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewItemKnowArtsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes from XML are not resolved against any
    // container and the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemKnowArtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root rather than parent; bind
    // needs that root, since it casts it to RelativeLayout.
    View root = inflater.inflate(R.layout.view_item_know_arts, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemKnowArtsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets each failed lookup break out while id still holds the ID just tried,
    // so the code after the block knows which view was missing. Reaching the return inside the
    // block skips the throw.
    missingId: {
      id = R.id.btn_comment;
      // findViewById searches rootView and its descendants. A view found under this ID but of
      // another class makes the cast throw ClassCastException before the null check is reached.
      TextView btnComment = (TextView) rootView.findViewById(id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.comment_tongji_view;
      ETADLayout commentTongjiView = (ETADLayout) rootView.findViewById(id);
      if (commentTongjiView == null) {
        break missingId;
      }

      id = R.id.div;
      View div = rootView.findViewById(id);
      if (div == null) {
        break missingId;
      }

      id = R.id.et_ad;
      ETADLayout etAd = (ETADLayout) rootView.findViewById(id);
      if (etAd == null) {
        break missingId;
      }

      id = R.id.item_know_purchased_dot;
      CustomCircleView itemKnowPurchasedDot = (CustomCircleView) rootView.findViewById(id);
      if (itemKnowPurchasedDot == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ETNetworkImageView ivPic = (ETNetworkImageView) rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      // The lookup order, not the field order, decides which ID is reported when several are
      // missing. With both ivRcmd and tvTitle absent, the block breaks here and the message names
      // ivRcmd.
      id = R.id.ivRcmd;
      ImageView ivRcmd = (ImageView) rootView.findViewById(id);
      if (ivRcmd == null) {
        break missingId;
      }

      id = R.id.iv_section_type;
      ImageView ivSectionType = (ImageView) rootView.findViewById(id);
      if (ivSectionType == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = (TextView) rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.ll_know_item_text_info;
      LinearLayout llKnowItemTextInfo = (LinearLayout) rootView.findViewById(id);
      if (llKnowItemTextInfo == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = (LinearLayout) rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_author_nick;
      TextView tvAuthorNick = (TextView) rootView.findViewById(id);
      if (tvAuthorNick == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = (TextView) rootView.findViewById(id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_read_num;
      TextView tvReadNum = (TextView) rootView.findViewById(id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = R.id.tv_release_time;
      TextView tvReleaseTime = (TextView) rootView.findViewById(id);
      if (tvReleaseTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all eighteen lookups pass. A root that is not a RelativeLayout
      // then fails with ClassCastException instead of the missing-view message.
      return new ViewItemKnowArtsBinding((RelativeLayout) rootView, btnComment, commentTongjiView,
          div, etAd, itemKnowPurchasedDot, ivPic, ivRcmd, ivSectionType, labelView,
          llKnowItemTextInfo, llPrice, llRoot, tvAuthorNick, tvOriginPrice, tvPrice, tvReadNum,
          tvReleaseTime, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_price gives a
    // message ending in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
