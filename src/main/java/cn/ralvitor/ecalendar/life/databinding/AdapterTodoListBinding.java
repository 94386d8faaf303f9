/*
 * Binds the adapter_todo_list row layout: a LinearLayout root holding a CheckBox, two ImageViews,
 * four TextViews and a LinearLayout, each resolved by id. inflate creates the tree and hands it to
 * bind. bind checks the eight ids in turn and throws, naming the first one absent, so a returned
 * binding holds no null view. Callers holding a view from this layout may call bind directly.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class AdapterTodoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout todoListRoot;

  @NonNull
  public final CheckBox deleteMarkView;

  @NonNull
  public final ImageView ivImportant;

  @NonNull
  public final ImageView ivSelected;

  /**
   * line is typed TextView, so the view with id line in the layout must be a TextView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout llImportant;

  @NonNull
  public final TextView tvDoneCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private AdapterTodoListBinding(@NonNull LinearLayout todoListRoot,
      @NonNull CheckBox deleteMarkView, @NonNull ImageView ivImportant,
      @NonNull ImageView ivSelected, @NonNull TextView line, @NonNull LinearLayout llImportant,
      @NonNull TextView tvDoneCount, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.todoListRoot = todoListRoot;
    this.deleteMarkView = deleteMarkView;
    this.ivImportant = ivImportant;
    this.ivSelected = ivSelected;
    this.line = line;
    this.llImportant = llImportant;
    this.tvDoneCount = tvDoneCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return todoListRoot;
  }

  @NonNull
  public static AdapterTodoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTodoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new row root rather than the parent, so bind receives the
    // layout's own view. The parent, when given, still supplies layout params, and it must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_todo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTodoListBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // The checks run from deleteMarkView to tvTitle in field order. For example, a layout lacking
    // both iv_selected and tvTime reports only iv_selected, because the block is left at the first
    // failure.
    missingId: {
      id = R.id.deleteMarkView;
      CheckBox deleteMarkView = rootView.findViewById(id);
      if (deleteMarkView == null) {
        break missingId;
      }

      id = R.id.iv_important;
      ImageView ivImportant = rootView.findViewById(id);
      if (ivImportant == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_important;
      LinearLayout llImportant = rootView.findViewById(id);
      if (llImportant == null) {
        break missingId;
      }

      id = R.id.tv_done_count;
      TextView tvDoneCount = rootView.findViewById(id);
      if (tvDoneCount == null) {
        break missingId;
      }

      // tvTime and tvTitle use camel-case ids while the other lookups use underscores, so each
      // name has to match the layout exactly.
      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, and it throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new AdapterTodoListBinding((LinearLayout) rootView, deleteMarkView, ivImportant,
          ivSelected, line, llImportant, tvDoneCount, tvTime, tvTitle);
    }
    // The numeric id left in id is turned into its package:id/name form for the message. An absent
    // tv_done_count, for example, yields text ending in id/tv_done_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
