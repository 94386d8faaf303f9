/*
 * Binds the view_hotword layout, whose root is a single TextView. The binding exposes that same
 * view as both the root and tv, and bind performs no ID lookups.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import cn.ralvitor.ecalendar.life.R;

public final class ViewHotwordBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tv;

  private ViewHotwordBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotwordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHotwordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_hotword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHotwordBinding bind(@NonNull View rootView) {
    // Only a null root is rejected up front, with a NullPointerException whose message is
    // rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root of another view class throws ClassCastException here.
    TextView tv = (TextView) rootView;

    return new ViewHotwordBinding(tv, tv);
  }
}
