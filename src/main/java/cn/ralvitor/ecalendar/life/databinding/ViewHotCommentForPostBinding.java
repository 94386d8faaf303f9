/*
 * Binds the view_hot_comment_for_post layout: a LinearLayout root holding a LinearLayout exposed
 * as llComments and a RelativeLayout exposed as rlSeeAll. inflate builds the hierarchy, optionally
 * attaches it, and passes the root to bind. bind finds both children by ID and throws a
 * NullPointerException naming the first one absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewHotCommentForPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llComments;

  @NonNull
  public final RelativeLayout rlSeeAll;

  private ViewHotCommentForPostBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llComments, @NonNull RelativeLayout rlSeeAll) {
    this.rootView = rootView;
    this.llComments = llComments;
    this.rlSeeAll = rlSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotCommentForPostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot() to a container to display it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHotCommentForPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_hot_comment_for_post, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHotCommentForPostBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so after the break it identifies the missing child.
    // ll_comments is checked before rl_see_all, so if both are absent only ll_comments is named.
    int id;
    missingId: {
      id = R.id.ll_comments;
      LinearLayout llComments = (LinearLayout) rootView.findViewById(id);
      if (llComments == null) {
        break missingId;
      }

      id = R.id.rl_see_all;
      RelativeLayout rlSeeAll = (RelativeLayout) rootView.findViewById(id);
      if (rlSeeAll == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a LinearLayout; otherwise
      // ClassCastException is thrown.
      return new ViewHotCommentForPostBinding((LinearLayout) rootView, llComments, rlSeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
