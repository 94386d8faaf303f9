/*
 * Holds typed references to the views of the comment detail layout so callers can use them without
 * their own lookups. Both inflate methods end in bind, and bind can also be given a view that was
 * inflated elsewhere. bind looks up the views by ID in a fixed order and throws on the first one
 * it cannot find, so any instance it returns has every field filled. The root must be a
 * LinearLayout: bind casts it, and it also serves as both rootView and llRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;

import cn.ralvitor.ecalendar.life.R;

public final class ActivityCommentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final ImageView ivBottomLine;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * This is the same object as the root returned by getRoot, because bind assigns it from the cast
   * root instead of looking it up.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final ListView lvReply;

  @NonNull
  public final RelativeLayout rlAddComment;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityCommentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView buttonBack, @NonNull ImageView ivBottomLine,
      @NonNull ImageView ivEmpty, @NonNull LinearLayout llRoot, @NonNull LoadingView loading,
      @NonNull ListView lvReply, @NonNull RelativeLayout rlAddComment,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlEmpty,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.ivBottomLine = ivBottomLine;
    this.ivEmpty = ivEmpty;
    this.llRoot = llRoot;
    this.loading = loading;
    this.lvReply = lvReply;
    this.rlAddComment = rlAddComment;
    this.rlBottom = rlBottom;
    this.rlEmpty = rlEmpty;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no layout parameters from a container and is
    // not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout
    // parameters for the root, and the attach step is done separately below. When attachToParent
    // is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    // A missing view breaks out of this labeled block to the throw after it, so the return at its
    // end is reached only when every lookup succeeded.
    missingId: {
      id = R.id.Button_back;
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.iv_bottomLine;
      ImageView ivBottomLine = rootView.findViewById(id);
      if (ivBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a root that is not a LinearLayout throws
      // ClassCastException only if those three views were found.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.Loading;
      LoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lv_reply;
      ListView lvReply = rootView.findViewById(id);
      if (lvReply == null) {
        break missingId;
      }

      id = R.id.rl_add_comment;
      RelativeLayout rlAddComment = rootView.findViewById(id);
      if (rlAddComment == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCommentDetailBinding((LinearLayout) rootView, buttonBack, ivBottomLine,
          ivEmpty, llRoot, loading, lvReply, rlAddComment, rlBottom, rlEmpty, titleBar, tvTitle);
    }
    // Turns the ID saved before the failed lookup into its full resource name; a missing reply
    // list, for example, gives a message ending in id/lv_reply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
