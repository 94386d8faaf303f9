/*
 * Binds the public_notice_hot_comment_view layout, giving callers its iv_nav image view and its
 * ll_comments LinearLayout under a LinearLayout root. inflate creates the tree and calls bind,
 * which finds both children once and throws if either is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class PublicNoticeHotCommentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final LinearLayout llComments;

  private PublicNoticeHotCommentViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNav, @NonNull LinearLayout llComments) {
    this.rootView = rootView;
    this.ivNav = ivNav;
    this.llComments = llComments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicNoticeHotCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicNoticeHotCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation; parent still goes to the inflater so the
    // root gets LayoutParams matching it, and attachToParent true needs parent non-null.
    View root = inflater.inflate(R.layout.public_notice_hot_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicNoticeHotCommentViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // iv_nav is searched first, so if both views are missing the exception names iv_nav;
    // ll_comments is reported only when iv_nav exists.
    missingId: {
      id = R.id.iv_nav;
      ImageView ivNav = rootView.findViewById(R.id.iv_nav);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.ll_comments;
      LinearLayout llComments = rootView.findViewById(R.id.ll_comments);
      if (llComments == null) {
        break missingId;
      }

      // The cast happens after both lookups; a root that is not a LinearLayout throws
      // ClassCastException.
      return new PublicNoticeHotCommentViewBinding((LinearLayout) rootView, ivNav, llComments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
