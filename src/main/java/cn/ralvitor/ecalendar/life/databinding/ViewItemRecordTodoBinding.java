/*
 * Wraps the view_item_record_todo layout: inflate builds the view tree, and bind finds six
 * descendants by ID, casts the root and constructs the holder. The layout's root appears twice, as
 * the private root returned by getRoot and as the public rootView field, and both point to the
 * same LinearLayout. Construction fails with an exception naming the first ID not found.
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

public final class ViewItemRecordTodoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivTodoSelected;

  @NonNull
  public final LinearLayout llCellView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Same object as root; bind passes its single cast root view to both fields.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDoneCount;

  @NonNull
  public final TextView tvTodoTitle;

  private ViewItemRecordTodoBinding(@NonNull LinearLayout root, @NonNull ImageView ivTime,
      @NonNull ImageView ivTodoSelected, @NonNull LinearLayout llCellView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout rootView, @NonNull TextView tvDoneCount,
      @NonNull TextView tvTodoTitle) {
    this.root = root;
    this.ivTime = ivTime;
    this.ivTodoSelected = ivTodoSelected;
    this.llCellView = llCellView;
    this.llContent = llContent;
    this.rootView = rootView;
    this.tvDoneCount = tvDoneCount;
    this.tvTodoTitle = tvTodoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewItemRecordTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRecordTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own root view and not the
    // parent.
    View root = inflater.inflate(R.layout.view_item_record_todo, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRecordTodoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on break it names the first missing view, checked in the
    // order iv_time, iv_todo_selected, ll_cell_view, ll_content, tv_done_count, tv_todo_title.
    missingId: {
      id = R.id.iv_time;
      ImageView ivTime = (ImageView) rootView.findViewById(id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.iv_todo_selected;
      ImageView ivTodoSelected = (ImageView) rootView.findViewById(id);
      if (ivTodoSelected == null) {
        break missingId;
      }

      id = R.id.ll_cell_view;
      LinearLayout llCellView = (LinearLayout) rootView.findViewById(id);
      if (llCellView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // The root is cast between the fourth and fifth lookups, so a non-LinearLayout root throws
      // ClassCastException after four successful lookups and before tv_done_count is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_done_count;
      TextView tvDoneCount = (TextView) rootView.findViewById(id);
      if (tvDoneCount == null) {
        break missingId;
      }

      id = R.id.tv_todo_title;
      TextView tvTodoTitle = (TextView) rootView.findViewById(id);
      if (tvTodoTitle == null) {
        break missingId;
      }

      // rootView_ fills both the root and rootView parameters, giving two fields for one view.
      return new ViewItemRecordTodoBinding(rootView_, ivTime, ivTodoSelected,
          llCellView, llContent, rootView_, tvDoneCount, tvTodoTitle);
    }
    // Resolves id to its resource name for the message; if ll_content is missing, for example, the
    // exception names ll_content and no later ID is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
