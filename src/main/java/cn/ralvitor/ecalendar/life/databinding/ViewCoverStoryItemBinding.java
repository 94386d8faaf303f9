/*
 * Binds the view_cover_story_item layout, whose root is an ETADLayout, exposing a shadow ImageView
 * and an ETNetworkImageView cover. inflate builds the tree, and bind looks up the two children by
 * id and throws on the first absent one.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewCoverStoryItemBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ImageView imageShadow;

  @NonNull
  public final ETNetworkImageView ivCover;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final ETADLayout rlImage;

  private ViewCoverStoryItemBinding(@NonNull ETADLayout rootView, @NonNull ImageView imageShadow,
      @NonNull ETNetworkImageView ivCover, @NonNull ETADLayout rlImage) {
    this.rootView = rootView;
    this.imageShadow = imageShadow;
    this.ivCover = ivCover;
    this.rlImage = rlImage;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoverStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoverStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.view_cover_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoverStoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_shadow;
      ImageView imageShadow = (ImageView) rootView.findViewById(id);
      if (imageShadow == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ETNetworkImageView ivCover = (ETNetworkImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // rl_image is the root itself, so no lookup is needed and no missing-id check applies; the
      // cast fails if the root is not an ETADLayout.
      ETADLayout rlImage = (ETADLayout) rootView;

      return new ViewCoverStoryItemBinding((ETADLayout) rootView, imageShadow, ivCover, rlImage);
    }
    // Only the two looked-up children can reach this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
