/*
 * Binds the select_pictures_from_device_activity_item layout, whose root is a FrameLayout, to four
 * typed child views. inflate creates the view tree and passes its root to bind. bind finds
 * imageView1, imageView2, linearLayoutRoot and linearLayoutSelect by ID in that order. It then
 * either builds the binding or throws a NullPointerException naming the first missing ID.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.notebook.imagelvjing.TuKuImageView;

public final class SelectPicturesFromDeviceActivityItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TuKuImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  /**
   * Found by ID, so despite its name this is a child view and not the FrameLayout returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout linearLayoutRoot;

  @NonNull
  public final LinearLayout linearLayoutSelect;

  private SelectPicturesFromDeviceActivityItemBinding(@NonNull FrameLayout root,
      @NonNull TuKuImageView imageView1, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearLayoutRoot, @NonNull LinearLayout linearLayoutSelect) {
    this.root = root;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.linearLayoutRoot = linearLayoutRoot;
    this.linearLayoutSelect = linearLayoutSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectPicturesFromDeviceActivityItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPicturesFromDeviceActivityItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this root rather than parent; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.select_pictures_from_device_activity_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPicturesFromDeviceActivityItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.imageView1;
      // The assignment casts to TuKuImageView, so a view with this ID of another class throws
      // ClassCastException.
      TuKuImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayoutRoot;
      LinearLayout linearLayoutRoot = rootView.findViewById(id);
      if (linearLayoutRoot == null) {
        break missingId;
      }

      id = R.id.linearLayoutSelect;
      LinearLayout linearLayoutSelect = rootView.findViewById(id);
      if (linearLayoutSelect == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a root that is not a
      // FrameLayout throws ClassCastException here.
      return new SelectPicturesFromDeviceActivityItemBinding((FrameLayout) rootView, imageView1,
          imageView2, linearLayoutRoot, linearLayoutSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
