/*
 * Binds the view_comment_reply_item layout, exposing its container for reply pictures and its
 * reply text view as final fields alongside the LinearLayout root. inflate builds the tree and
 * bind resolves both children, so a returned binding holds all three views.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewCommentReplyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llReplyPics;

  @NonNull
  public final TextView tvReplyContent;

  private ViewCommentReplyItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReplyPics, @NonNull TextView tvReplyContent) {
    this.rootView = rootView;
    this.llReplyPics = llReplyPics;
    this.tvReplyContent = tvReplyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it; addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_comment_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentReplyItemBinding bind(@NonNull View rootView) {
    int id;
    // llReplyPics is looked up first, so when both children are absent the exception names
    // ll_reply_pics.
    missingId: {
      id = R.id.ll_reply_pics;
      LinearLayout llReplyPics = (LinearLayout) rootView.findViewById(id);
      if (llReplyPics == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      TextView tvReplyContent = (TextView) rootView.findViewById(id);
      if (tvReplyContent == null) {
        break missingId;
      }

      return new ViewCommentReplyItemBinding((LinearLayout) rootView, llReplyPics, tvReplyContent);
    }
    // The id left from the failed lookup becomes a readable resource name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
