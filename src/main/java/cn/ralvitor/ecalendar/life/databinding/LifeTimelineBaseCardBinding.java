/*
 * Binds the life_timeline_base_card layout, a RelativeLayout root with two FrameLayout children
 * looked up by ID. Both inflate overloads inflate the layout and delegate to bind, which throws on
 * the first missing child and otherwise returns a holder with final references.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class LifeTimelineBaseCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Like flContent, this is found by its ID under the root rather than taken from the root itself.
   */
  @NonNull
  public final FrameLayout layoutOuter;

  private LifeTimelineBaseCardBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContent, @NonNull FrameLayout layoutOuter) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.layoutOuter = layoutOuter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeTimelineBaseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeTimelineBaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create matching layout params without attaching;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.life_timeline_base_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeTimelineBaseCardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.layout_outer;
      FrameLayout layoutOuter = rootView.findViewById(id);
      if (layoutOuter == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both children are found.
      return new LifeTimelineBaseCardBinding((RelativeLayout) rootView, flContent, layoutOuter);
    }
    // For example, if fl_content resolves but layout_outer does not, id holds R.id.layout_outer
    // and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
