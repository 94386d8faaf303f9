/*
 * Binds the collect_headview layout, a LinearLayout root holding a single ETADLayout found by id.
 * inflate inflates the layout and delegates to bind. bind either returns a binding with that child
 * set or throws an exception naming the missing id.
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
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class CollectHeadviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference. It is non-null in any instance, because bind throws when et_layout
   * is absent.
   */
  @NonNull
  public final ETADLayout etLayout;

  private CollectHeadviewBinding(@NonNull LinearLayout rootView, @NonNull ETADLayout etLayout) {
    this.rootView = rootView;
    this.etLayout = etLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment goes through addView, so a null parent works only with attachToParent false.
   */
  @NonNull
  public static CollectHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collect_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectHeadviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.et_layout;
      ETADLayout etLayout = rootView.findViewById(id);
      if (etLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CollectHeadviewBinding((LinearLayout) rootView, etLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
