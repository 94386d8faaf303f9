/*
 * Wraps the view_home_content_card_list layout, whose root is itself the LinearLayout exposed as
 * contentLl, so the binding holds that one view twice and looks up no child IDs.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import cn.ralvitor.ecalendar.life.R;

public final class ViewHomeContentCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  private ViewHomeContentCardListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLl) {
    this.rootView = rootView;
    this.contentLl = contentLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeContentCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeContentCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets a non-null parent supply layout params without attaching the view
    // twice. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_home_content_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeContentCardListBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other view class throws ClassCastException here.
    LinearLayout contentLl = (LinearLayout) rootView;

    return new ViewHomeContentCardListBinding(contentLl, contentLl);
  }
}
