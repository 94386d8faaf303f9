/*
 * Binds the include_more layout, a FrameLayout root with one required FrameLayout child, to typed
 * fields. An inflate method inflates the layout detached, optionally adds it to the parent, and
 * passes the root to bind. bind looks up flButton first and throws a NullPointerException naming
 * its ID if it is missing, then casts the root and stores it both as rootView and rlSeeAll.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class IncludeMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flButton;

  /**
   * Holds the root cast to FrameLayout rather than a looked-up child, so it is the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout rlSeeAll;

  private IncludeMoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flButton,
      @NonNull FrameLayout rlSeeAll) {
    this.rootView = rootView;
    this.flButton = flButton;
    this.rlSeeAll = rlSeeAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's own root for bind; attaching is done
    // by addView only when asked.
    View root = inflater.inflate(R.layout.include_more, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flButton;
      FrameLayout flButton = rootView.findViewById(id);
      if (flButton == null) {
        break missingId;
      }

      // Cast only after flButton is found, so a missing flButton is reported before a root of the
      // wrong type would fail with a ClassCastException.
      FrameLayout rlSeeAll = (FrameLayout) rootView;

      return new IncludeMoreBinding((FrameLayout) rootView, flButton, rlSeeAll);
    }
    // Reached only when flButton was absent, so this always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
