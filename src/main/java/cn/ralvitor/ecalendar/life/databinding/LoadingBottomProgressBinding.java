/*
 * Binds the loading_bottom_progress layout, whose LinearLayout root doubles as the dialogView
 * field, to an ImageView, a nested LinearLayout and a TextView. inflate builds the tree and
 * forwards it to bind, which checks iv_min, rl_main and tip_textView in that order.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class LoadingBottomProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; bind assigns it by casting the root, not by id.
   */
  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final ImageView ivMin;

  @NonNull
  public final LinearLayout rlMain;

  @NonNull
  public final TextView tipTextView;

  private LoadingBottomProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogView, @NonNull ImageView ivMin, @NonNull LinearLayout rlMain,
      @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.ivMin = ivMin;
    this.rlMain = rlMain;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBottomProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBottomProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.loading_bottom_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBottomProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Taking dialogView from the root means no id is checked for it. A root that is not a
      // LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout dialogView = (LinearLayout) rootView;

      id = R.id.iv_min;
      ImageView ivMin = rootView.findViewById(id);
      if (ivMin == null) {
        break missingId;
      }

      id = R.id.rl_main;
      LinearLayout rlMain = rootView.findViewById(id);
      if (rlMain == null) {
        break missingId;
      }

      // If iv_min and rl_main were found but this lookup fails, id is R.id.tip_textView at the
      // break and the exception names tip_textView.
      id = R.id.tip_textView;
      TextView tipTextView = rootView.findViewById(id);
      if (tipTextView == null) {
        break missingId;
      }

      // rootView and dialogView are passed the same LinearLayout, so both getters reach one view.
      return new LoadingBottomProgressBinding((LinearLayout) rootView, dialogView, ivMin, rlMain,
          tipTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
