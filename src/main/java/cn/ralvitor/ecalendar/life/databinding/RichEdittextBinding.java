/*
 * Wraps the rich_edittext layout, whose root is a DeletableEditText with no named children, so
 * binding just casts the inflated root and keeps it for getRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.notebook.DeletableEditText;

public final class RichEdittextBinding implements ViewBinding {
  @NonNull
  private final DeletableEditText rootView;

  private RichEdittextBinding(@NonNull DeletableEditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DeletableEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static RichEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rich_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichEdittextBinding bind(@NonNull View rootView) {
    // This is the only check: a null root is rejected with a NullPointerException whose message is
    // just rootView, and a root of any other type fails at the cast below with a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DeletableEditText view = (DeletableEditText) rootView;
    return new RichEdittextBinding(view);
  }
}
