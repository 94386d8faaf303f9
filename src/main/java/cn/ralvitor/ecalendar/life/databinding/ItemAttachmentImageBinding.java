/*
 * Binds the item_attachment_image layout, a RelativeLayout root with an ImageView and an
 * ETNetworkImageView, to typed fields. inflate creates the tree and hands it to bind. bind needs
 * both children, finds btn_delete before iv_image, and throws on the first absent one.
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

public final class ItemAttachmentImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ETNetworkImageView ivImage;

  /**
   * This is the same object as root, taken by casting the root view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private ItemAttachmentImageBinding(@NonNull RelativeLayout root, @NonNull ImageView btnDelete,
      @NonNull ETNetworkImageView ivImage, @NonNull RelativeLayout rlRoot) {
    this.root = root;
    this.btnDelete = btnDelete;
    this.ivImage = ivImage;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAttachmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams. Attaching is left to the next step so that the
    // returned view stays the root that bind casts.
    View root = inflater.inflate(R.layout.item_attachment_image, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ETNetworkImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new ItemAttachmentImageBinding((RelativeLayout) rootView, btnDelete, ivImage, rlRoot);
    }
    // When both children are absent, the message names btn_delete, because bind stops at the first
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
