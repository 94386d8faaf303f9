/*
 * Wraps the festival_introduce_view layout, a LinearLayout root with ivFold, llFold, tvContent and
 * tvUnfold. The inflate methods inflate the layout and hand its root to bind. bind searches for
 * iv_fold, ll_fold, tv_content and tv_unfold in that order. It builds the binding only when all
 * four exist and otherwise throws a NullPointerException naming the first one absent.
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

public final class FestivalIntroduceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final LinearLayout llFold;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUnfold;

  private FestivalIntroduceViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFold,
      @NonNull LinearLayout llFold, @NonNull TextView tvContent, @NonNull TextView tvUnfold) {
    this.rootView = rootView;
    this.ivFold = ivFold;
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
  public static FestivalIntroduceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FestivalIntroduceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.festival_introduce_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FestivalIntroduceViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_fold;
      // The search covers the whole tree under rootView, not only its direct children.
      ImageView ivFold = rootView.findViewById(R.id.iv_fold);
      if (ivFold == null) {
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

      // The root is cast only after all four lookups succeed, so a root of the wrong type surfaces
      // as ClassCastException here.
      return new FestivalIntroduceViewBinding((LinearLayout) rootView, ivFold, llFold, tvContent,
          tvUnfold);
    }
    // For example, a layout without tv_unfold passes the first three lookups, breaks with id equal
    // to R.id.tv_unfold, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
