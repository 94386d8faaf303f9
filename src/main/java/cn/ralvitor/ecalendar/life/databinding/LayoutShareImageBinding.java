/*
 * Binds the layout_share_image layout, whose root is a ConstraintLayout holding one ImageView,
 * ivShareImage. inflate builds the tree and defers to bind, which finds the image by id and either
 * returns the holder or throws a NullPointerException naming the missing id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class LayoutShareImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShareImage;

  private LayoutShareImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShareImage) {
    this.rootView = rootView;
    this.ivShareImage = ivShareImage;
  }

  /**
   * Returns the root with its narrowed ConstraintLayout type, so callers need no cast to use
   * ConstraintLayout methods on it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_share_image;
      ImageView ivShareImage = rootView.findViewById(id);
      if (ivShareImage == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted holders in this package, this cast needs the root to be a
      // ConstraintLayout. Any other root type fails here with ClassCastException after the image
      // lookup has already succeeded.
      return new LayoutShareImageBinding((ConstraintLayout) rootView, ivShareImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
