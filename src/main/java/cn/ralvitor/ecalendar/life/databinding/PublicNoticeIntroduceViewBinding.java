/*
 * Binds the public_notice_introduce_view layout, whose LinearLayout root holds two image views, a
 * LinearLayout and two text views found by the ids iv_fold, iv_nav, ll_fold, tv_content and
 * tv_unfold. Both inflate methods route through bind, so every holder comes out of the same
 * lookup-and-check path. bind fills all five final fields or throws, so the holder never carries a
 * null view.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class PublicNoticeIntroduceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final LinearLayout llFold;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUnfold;

  private PublicNoticeIntroduceViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFold, @NonNull ImageView ivNav, @NonNull LinearLayout llFold,
      @NonNull TextView tvContent, @NonNull TextView tvUnfold) {
    this.rootView = rootView;
    this.ivFold = ivFold;
    this.ivNav = ivNav;
    this.llFold = llFold;
    this.tvContent = tvContent;
    this.tvUnfold = tvUnfold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicNoticeIntroduceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicNoticeIntroduceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_notice_introduce_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicNoticeIntroduceViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // Order matters only for the error: the first id in the sequence iv_fold, iv_nav, ll_fold,
    // tv_content, tv_unfold that findViewById cannot resolve is the one reported, for example
    // ll_fold when it is missing and iv_fold and iv_nav are present.
    missingId: {
      id = R.id.iv_fold;
      ImageView ivFold = rootView.findViewById(R.id.iv_fold);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.iv_nav;
      ImageView ivNav = rootView.findViewById(R.id.iv_nav);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.ll_fold;
      LinearLayout llFold = rootView.findViewById(R.id.ll_fold);
      if (llFold == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_unfold;
      TextView tvUnfold = rootView.findViewById(R.id.tv_unfold);
      if (tvUnfold == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new PublicNoticeIntroduceViewBinding((LinearLayout) rootView, ivFold, ivNav, llFold,
          tvContent, tvUnfold);
    }
    // The id is turned into its package:id/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
