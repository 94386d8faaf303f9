/*
 * Wraps the float-view layout, a RelativeLayout root with two ImageViews and a RecyclerView, in
 * typed non-null fields so callers skip repeated view lookups. Both inflate overloads end in bind,
 * which finds every child by resource ID and throws at once if one is absent. The constructor is
 * private, so instances come only from these static factories.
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

public final class LayoutFloatViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTongjiClear;

  @NonNull
  public final ImageView ivTongjiSwitch;

  @NonNull
  public final RecyclerView listView;

  private LayoutFloatViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTongjiClear, @NonNull ImageView ivTongjiSwitch,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.ivTongjiClear = ivTongjiClear;
    this.ivTongjiSwitch = ivTongjiSwitch;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the root take its layout params from parent.
    // Attaching happens only in the addView below, and attachToParent true then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup. A break out of this block therefore leaves id holding
    // the first view not found, checked in the order clear, switch, list.
    missingId: {
      id = R.id.iv_tongji_clear;
      ImageView ivTongjiClear = rootView.findViewById(id);
      if (ivTongjiClear == null) {
        break missingId;
      }

      id = R.id.iv_tongji_switch;
      ImageView ivTongjiSwitch = rootView.findViewById(id);
      if (ivTongjiSwitch == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      return new LayoutFloatViewBinding((RelativeLayout) rootView, ivTongjiClear, ivTongjiSwitch,
          listView);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the exception
    // message says which layout item is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
