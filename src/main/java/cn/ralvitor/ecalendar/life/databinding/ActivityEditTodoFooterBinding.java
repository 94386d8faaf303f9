/*
 * Binds the activity_edit_todo_footer layout, a RelativeLayout root holding one required EditText,
 * to typed fields. inflate builds the tree and delegates to bind. bind checks editText1 and reuses
 * the root as rlRoot, so getRoot() and rlRoot are the same view.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ActivityEditTodoFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final RelativeLayout rlRoot;

  private ActivityEditTodoFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editText1, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.editText1 = editText1;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTodoFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTodoFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only sets layout params; with attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_edit_todo_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTodoFooterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.editText1;
      EditText editText1 = rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      // rlRoot is the root itself rather than a lookup, so it needs no null check; a root of any
      // other type throws ClassCastException here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new ActivityEditTodoFooterBinding((RelativeLayout) rootView, editText1, rlRoot);
    }
    // Only the editText1 check can break out of the block, so the reported name is always that of
    // R.id.editText1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
