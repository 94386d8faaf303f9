/*
 * Wraps an inflated topic-comment item whose root is a LinearLayout, exposing that same root again
 * as container so callers can work with it as a LinearLayout. inflate builds the tree and
 * delegates to bind, which does no child lookups.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.ralvitor.ecalendar.life.R;

public final class ItemTopicCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private ItemTopicCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicCommentBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a NullPointerException whose message is only the parameter
    // name, since there is no ID to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView are the same object; a root of another type fails here with a
    // ClassCastException.
    LinearLayout container = (LinearLayout) rootView;

    return new ItemTopicCommentBinding((LinearLayout) rootView, container);
  }
}
