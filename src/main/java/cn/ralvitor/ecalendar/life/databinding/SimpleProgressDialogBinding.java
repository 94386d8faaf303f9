/*
 * Binds simple_progress_dialog's views to typed, final fields. inflate loads the layout, and bind
 * gathers the children by id in a fixed order, stopping at the first missing one with a
 * NullPointerException that names it. dialogView is not searched for: it is the root itself cast
 * to LinearLayout, so it and getRoot() return the same object. A root of any other type fails
 * before any lookup runs.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * Simple API wrapper for layout/simple_progress_dialog.
 */
public final class SimpleProgressDialogBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout. It is the same reference as dialogView.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root in bind rather than found by id, so it can never be reported as missing.
   */
  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivMin;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final TextView tvEmpty;

  private SimpleProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogView, @NonNull ImageView ivEmpty, @NonNull ImageView ivMin,
      @NonNull RelativeLayout rlEmpty, @NonNull RelativeLayout rlMain,
      @NonNull TextView tipTextView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.ivEmpty = ivEmpty;
    this.ivMin = ivMin;
    this.rlEmpty = rlEmpty;
    this.rlMain = rlMain;
    this.tipTextView = tipTextView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.simple_progress_dialog, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleProgressDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast is the first step, so a root that is not a LinearLayout throws
      // ClassCastException before any child is looked up.
      LinearLayout dialogView = (LinearLayout) rootView;

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_min;
      ImageView ivMin = rootView.findViewById(id);
      if (ivMin == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = rootView.findViewById(id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = rootView.findViewById(id);
      if (tipTextView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // This repeats the cast already done for dialogView, so it cannot fail here.
      return new SimpleProgressDialogBinding((LinearLayout) rootView, dialogView, ivEmpty,
          ivMin, rlEmpty, rlMain, tipTextView, tvEmpty);
    }
    // Example: if rl_empty and tv_empty are both missing, the iv_empty and iv_min checks pass. The
    // block breaks at rl_empty with id equal to R.id.rl_empty, so only that resource is named in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
