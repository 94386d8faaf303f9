/*
 * Wraps the adapter_todo_list_done layout, which exposes no child views, so the binding holds only
 * its LinearLayout root. The inflate overloads create the view and pass it to bind, which does no
 * id lookups and only checks and casts the root.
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

public final class AdapterTodoListDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout todoListDoneRoot;

  private AdapterTodoListDoneBinding(@NonNull LinearLayout todoListDoneRoot) {
    this.todoListDoneRoot = todoListDoneRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return todoListDoneRoot;
  }

  @NonNull
  public static AdapterTodoListDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTodoListDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the new root itself rather than the parent, because attaching is done
    // separately. This step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_todo_list_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTodoListDoneBinding bind(@NonNull View rootView) {
    // Casting null to LinearLayout would succeed, so this explicit check is what stops a null root
    // from entering the binding. It throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterTodoListDoneBinding((LinearLayout) rootView);
  }
}
