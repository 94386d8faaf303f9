/*
 * Binds the empty_night_discuss layout, whose FrameLayout root is exposed both through getRoot and
 * as flEmpty, together with the tvEmptyHint TextView. The inflate overloads produce a detached
 * tree and optionally add it to the parent. They rely on bind to cast the root and require
 * tv_empty_hint before constructing.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class EmptyNightDiscussBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final TextView tvEmptyHint;

  private EmptyNightDiscussBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flEmpty,
      @NonNull TextView tvEmptyHint) {
    this.rootView = rootView;
    this.flEmpty = flEmpty;
    this.tvEmptyHint = tvEmptyHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyNightDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyNightDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater use parent only for layout parameters;
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.empty_night_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyNightDiscussBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in an exception naming its id.
    int id;
    missingId: {
      // flEmpty comes from the cast, not from a lookup, so it is the same object as rootView. Only
      // tv_empty_hint can trigger the missing-view exception.
      FrameLayout flEmpty = (FrameLayout) rootView;

      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = rootView.findViewById(id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      return new EmptyNightDiscussBinding((FrameLayout) rootView, flEmpty, tvEmptyHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
