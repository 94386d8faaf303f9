/*
 * Gives typed access to the two frames and three images inside the CardView root of
 * item_time_line_image. The inflate overloads build the tree and pass its root to bind. bind
 * checks all five ids in a fixed order, stops at the first missing one and throws with its
 * resource name, or else builds one immutable binding holding every view.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ItemTimeLineImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flAdd;

  @NonNull
  public final FrameLayout fvContent;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivImage;

  private ItemTimeLineImageBinding(@NonNull CardView rootView, @NonNull FrameLayout flAdd,
      @NonNull FrameLayout fvContent, @NonNull ImageView ivAdd, @NonNull ImageView ivDel,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.flAdd = flAdd;
    this.fvContent = fvContent;
    this.ivAdd = ivAdd;
    this.ivDel = ivDel;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeLineImageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in id.
    int id;
    // The order checked is fl_add, fv_content, iv_add, iv_del, iv_image. For example, with iv_add
    // and iv_image both missing, the exception names iv_add, and iv_image is never looked up.
    missingId: {
      id = R.id.fl_add;
      FrameLayout flAdd = (FrameLayout) rootView.findViewById(id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.fv_content;
      FrameLayout fvContent = (FrameLayout) rootView.findViewById(id);
      if (fvContent == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = (ImageView) rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = (ImageView) rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The root must be a CardView; the cast throws ClassCastException only after all five
      // children have been found.
      return new ItemTimeLineImageBinding((CardView) rootView, flAdd, fvContent, ivAdd, ivDel,
          ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTimeLineImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card's root gets no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeLineImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the card itself rather than parent, while parent still supplies
    // layout params. The view is attached below only on request, and a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_time_line_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
