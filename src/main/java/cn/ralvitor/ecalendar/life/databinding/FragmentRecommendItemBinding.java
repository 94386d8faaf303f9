/*
 * Binds the views of one recommend item layout, whose root is an ETADLayout. The inflate overloads
 * build the tree from R.layout.fragment_recommend_item and call bind. bind casts the root first
 * and then looks up ten children by ID: three ImageViews, one ETNetworkImageView, a LinearLayout,
 * a RelativeLayout and four TextViews. The instance holds only these references and the root,
 * which is exposed both through getRoot and through etLayout.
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
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class FragmentRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by lookup.
   */
  @NonNull
  public final ETADLayout etLayout;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBottomLine;

  @NonNull
  public final ImageView ivHeadLine;

  /**
   * Typed as ETNetworkImageView, so a view with this ID of another type fails the assignment from
   * findViewById with ClassCastException.
   */
  @NonNull
  public final ETNetworkImageView ivImage;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvSubtitle;

  private FragmentRecommendItemBinding(@NonNull ETADLayout rootView, @NonNull ETADLayout etLayout,
      @NonNull ImageView ivAdd, @NonNull ImageView ivBottomLine, @NonNull ImageView ivHeadLine,
      @NonNull ETNetworkImageView ivImage, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlAdd, @NonNull TextView tvAdd, @NonNull TextView tvNoticeTitle,
      @NonNull TextView tvSubscription, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.etLayout = etLayout;
    this.ivAdd = ivAdd;
    this.ivBottomLine = ivBottomLine;
    this.ivHeadLine = ivHeadLine;
    this.ivImage = ivImage;
    this.llRoot = llRoot;
    this.rlAdd = rlAdd;
    this.tvAdd = tvAdd;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvSubscription = tvSubscription;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the explicit addView below does it, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // A break jumps past the constructor call to the exception, with id holding the ID of the
    // first missing child.
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any child ID is checked, and id is still unassigned at that point.
      ETADLayout etLayout = (ETADLayout) rootView;

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_bottom_line;
      ImageView ivBottomLine = rootView.findViewById(id);
      if (ivBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_head_line;
      ImageView ivHeadLine = rootView.findViewById(id);
      if (ivHeadLine == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ETNetworkImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // ll_root is a descendant found by ID, distinct from the ETADLayout root held in rootView
      // and etLayout.
      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = rootView.findViewById(id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = rootView.findViewById(id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = rootView.findViewById(id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the root is passed twice, once
      // as rootView and once as etLayout.
      return new FragmentRecommendItemBinding((ETADLayout) rootView, etLayout, ivAdd, ivBottomLine,
          ivHeadLine, ivImage, llRoot, rlAdd, tvAdd, tvNoticeTitle, tvSubscription, tvSubtitle);
    }
    // For example, if iv_add is missing, this runs right after the first lookup and the message
    // names the iv_add resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
