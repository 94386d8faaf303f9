/*
 * Binds the item_attachment_add layout, a RelativeLayout root holding one ETNetworkImageView, to
 * typed fields. inflate creates the tree and hands it to bind. bind requires the image view and
 * throws if it is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class ItemAttachmentAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ETNetworkImageView ivImage;

  /**
   * This is the same object as root; it comes from casting the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private ItemAttachmentAddBinding(@NonNull RelativeLayout root,
      @NonNull ETNetworkImageView ivImage, @NonNull RelativeLayout rlRoot) {
    this.root = root;
    this.ivImage = ivImage;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAttachmentAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned because attachToRoot is false, while parent, if given,
    // still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.item_attachment_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_image;
      ETNetworkImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The root is cast after the image lookup, so a missing iv_image is reported before a wrong
      // root type would raise ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new ItemAttachmentAddBinding((RelativeLayout) rootView, ivImage, rlRoot);
    }
    // iv_image is the only id looked up, so any failure here names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
