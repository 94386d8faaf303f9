/*
 * Binds the post image item layout, exposing its GIF tag image and its network image as typed
 * fields. bind looks both up under the given root and returns them, or throws naming the first
 * absent id. Both inflate overloads inflate the layout detached and then call bind.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class LifePostImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGifTag;

  @NonNull
  public final ETNetworkImageView ivImgItem;

  private LifePostImageItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGifTag,
      @NonNull ETNetworkImageView ivImgItem) {
    this.rootView = rootView;
    this.ivGifTag = ivGifTag;
    this.ivImgItem = ivImgItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifePostImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifePostImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent while returning
    // the root itself. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.life_post_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifePostImageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, so if both views are missing only iv_gif_tag is reported.
    missingId: {
      id = R.id.iv_gif_tag;
      ImageView ivGifTag = rootView.findViewById(id);
      if (ivGifTag == null) {
        break missingId;
      }

      id = R.id.iv_img_item;
      ETNetworkImageView ivImgItem = rootView.findViewById(id);
      if (ivImgItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new LifePostImageItemBinding((RelativeLayout) rootView, ivGifTag, ivImgItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
