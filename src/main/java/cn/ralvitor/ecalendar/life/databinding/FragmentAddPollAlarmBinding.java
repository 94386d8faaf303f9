/*
 * Binds the fragment_add_poll_alarm layout, whose one bound view is its root LinearLayout.
 * llContent is that same root, so bind does no ID lookups and cannot fail over a missing child;
 * inflate works as in the other bindings.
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

public final class FragmentAddPollAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  private FragmentAddPollAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPollAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPollAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_poll_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPollAlarmBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would be stored in both fields;
    // this rejects it with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llContent and getRoot return the same object; a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout llContent = (LinearLayout) rootView;

    return new FragmentAddPollAlarmBinding((LinearLayout) rootView, llContent);
  }
}
