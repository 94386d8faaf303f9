/*
 * Binds layout_repeat_mode, a RelativeLayout root holding an ImageView and a RecyclerView, to
 * typed final fields. The inflate overloads differ only in whether a parent supplies layout params
 * and receives the view; both end in bind. bind looks up img_down and then modeRecyclerView, and
 * throws a NullPointerException naming the first absent id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class LayoutRepeatModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final RecyclerView modeRecyclerView;

  private LayoutRepeatModeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDown,
      @NonNull RecyclerView modeRecyclerView) {
    this.rootView = rootView;
    this.imgDown = imgDown;
    this.modeRecyclerView = modeRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRepeatModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRepeatModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed with attachToParent false. With attachToParent true, the parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_repeat_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRepeatModeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.img_down;
      ImageView imgDown = rootView.findViewById(id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.modeRecyclerView;
      RecyclerView modeRecyclerView = rootView.findViewById(id);
      if (modeRecyclerView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // have succeeded.
      return new LayoutRepeatModeBinding((RelativeLayout) rootView, imgDown, modeRecyclerView);
    }
    // If both ids are missing, only img_down is reported, since the first failed lookup ends the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
