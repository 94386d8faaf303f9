/*
 * Binds the layout_discuss_list_head resource, whose root is a FrameLayout, to three typed child
 * fields. inflate creates the layout and delegates to bind, which checks each child in turn and
 * throws with the name of the first missing id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class LayoutDiscussListHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivNightDiscussTitle;

  @NonNull
  public final ImageView ivTop;

  private LayoutDiscussListHeadBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivNightDiscussTitle,
      @NonNull ImageView ivTop) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivNightDiscussTitle = ivNightDiscussTitle;
    this.ivTop = ivTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscussListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscussListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches by hand afterwards, so bind always receives the
    // layout's own FrameLayout root rather than parent.
    View root = inflater.inflate(R.layout.layout_discuss_list_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscussListHeadBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checks run fl_content, iv_night_discuss_title, then iv_top; with the first two present and
    // iv_top absent, id is R.id.iv_top when the block is left.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_night_discuss_title;
      ImageView ivNightDiscussTitle = rootView.findViewById(id);
      if (ivNightDiscussTitle == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new LayoutDiscussListHeadBinding((FrameLayout) rootView, flContent,
          ivNightDiscussTitle, ivTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
