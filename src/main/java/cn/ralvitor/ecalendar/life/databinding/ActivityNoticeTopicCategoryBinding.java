/*
 * Gives typed access to the views of the activity_notice_topic_category layout, among them a
 * ListView, a LoadingView and an empty-state RelativeLayout with its ImageView. Either inflate
 * overload produces the view tree and forwards it to bind. bind finds each child by id in a fixed
 * order and throws on the first absent one, so every public field of a returned binding is
 * non-null. llRoot and getRoot() return the same LinearLayout root.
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

public final class ActivityNoticeTopicCategoryBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ListView listView;

  /**
   * Same object as rootLayout; bind assigns it by casting the root itself.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final TextView tvTitle;

  private ActivityNoticeTopicCategoryBinding(@NonNull LinearLayout rootLayout,
      @NonNull ETIconButtonTextView buttonBack, @NonNull ImageView ivEmpty,
      @NonNull ListView listView, @NonNull LinearLayout llRoot, @NonNull LoadingView loading,
      @NonNull RelativeLayout rlEmpty, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.buttonBack = buttonBack;
    this.ivEmpty = ivEmpty;
    this.listView = listView;
    this.llRoot = llRoot;
    this.loading = loading;
    this.rlEmpty = rlEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNoticeTopicCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent and is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeTopicCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the false flag leaves attachment to
    // the addView call below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_notice_topic_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeTopicCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, and the first miss ends the block. For example, with both
      // iv_empty and tv_title absent, the exception names iv_empty.
      id = R.id.button_back;
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // Placed between two lookups, this cast does not change id, so a later failure still reports
      // the correct id; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.loading;
      LoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This point is reached only after all five id lookups succeeded.
      return new ActivityNoticeTopicCategoryBinding((LinearLayout) rootView, buttonBack, ivEmpty,
          listView, llRoot, loading, rlEmpty, tvTitle);
    }
    // Reached only by break; id is the last id assigned, which is exactly the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
