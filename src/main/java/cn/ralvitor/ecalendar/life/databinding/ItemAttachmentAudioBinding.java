/*
 * Binds the item_attachment_audio layout, a RelativeLayout root with a TextView, an ImageView and
 * an ETNetworkImageView, to typed fields. inflate creates the tree and passes it to bind. bind
 * checks the three children in that order and throws on the first absent one. rlRoot and root are
 * the same object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class ItemAttachmentAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView audioDurationView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ETNetworkImageView ivImage;

  @NonNull
  public final RelativeLayout rlRoot;

  private ItemAttachmentAudioBinding(@NonNull RelativeLayout root,
      @NonNull TextView audioDurationView, @NonNull ImageView btnDelete,
      @NonNull ETNetworkImageView ivImage, @NonNull RelativeLayout rlRoot) {
    this.root = root;
    this.audioDurationView = audioDurationView;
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
  public static ItemAttachmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the RelativeLayout root that bind casts,
    // not parent.
    View root = inflater.inflate(R.layout.item_attachment_audio, parent, false);
    if (attachToParent) {
      // This requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentAudioBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.audioDurationView;
      TextView audioDurationView = rootView.findViewById(id);
      if (audioDurationView == null) {
        break missingId;
      }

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

      // The root is cast after the lookups, so a missing child is reported ahead of a wrong root
      // type.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new ItemAttachmentAudioBinding((RelativeLayout) rootView, audioDurationView, btnDelete, ivImage, rlRoot);
    }
    // If audioDurationView is present but btn_delete is absent, id holds btn_delete and the
    // message ends in package:id/btn_delete. In that case iv_image is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
