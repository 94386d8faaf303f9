/*
 * Binds share_to_fishpool_dialog's views to typed, final fields through the same path: inflate
 * loads the layout, and bind collects the children by id before building the instance. One field
 * is not searched for: llRoot is the root view itself cast to LinearLayout, so llRoot and
 * getRoot() return the same object. A missing child stops bind with NullPointerException, so no
 * partly filled binding is ever returned.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * Simple API wrapper for layout/share_to_fishpool_dialog.
 */
public final class ShareToFishpoolDialogBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout. It is the same reference as llRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final LinearLayout ckbNoticeDialogLayout;

  @NonNull
  public final CheckBox ckbNoticeDialogSet;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView22;

  /**
   * Taken straight from the root in bind, with no id lookup and no null check.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded.
   */
  private ShareToFishpoolDialogBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull LinearLayout ckbNoticeDialogLayout,
      @NonNull CheckBox ckbNoticeDialogSet, @NonNull ImageView imageView,
      @NonNull ImageView imageView22, @NonNull LinearLayout llRoot, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.ckbNoticeDialogLayout = ckbNoticeDialogLayout;
    this.ckbNoticeDialogSet = ckbNoticeDialogSet;
    this.imageView = imageView;
    this.imageView22 = imageView22;
    this.llRoot = llRoot;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareToFishpoolDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareToFishpoolDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root. The parent is
    // used only to build layout params.
    View root = inflater.inflate(R.layout.share_to_fishpool_dialog, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareToFishpoolDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks stop at the first null, with id still holding that view's resource id.
    missingId: {
      id = R.id.button1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.ckb_notice_dialog_layout;
      LinearLayout ckbNoticeDialogLayout = rootView.findViewById(id);
      if (ckbNoticeDialogLayout == null) {
        break missingId;
      }

      id = R.id.ckb_notice_dialog_set;
      CheckBox ckbNoticeDialogSet = rootView.findViewById(id);
      if (ckbNoticeDialogSet == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = rootView.findViewById(id);
      if (imageView22 == null) {
        break missingId;
      }

      // This cast happens in the middle of the checks. If the root is not a LinearLayout,
      // ClassCastException is thrown here, before textView1 and textView2 are ever checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so by this point it cannot fail.
      return new ShareToFishpoolDialogBinding((LinearLayout) rootView, button1, button2,
          ckbNoticeDialogLayout, ckbNoticeDialogSet, imageView, imageView22, llRoot, textView1,
          textView2);
    }
    // Example: for a layout without button2, the button1 check passes, the block breaks with id
    // equal to R.id.button2, and the message names button2's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
