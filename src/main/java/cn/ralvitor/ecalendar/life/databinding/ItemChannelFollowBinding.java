/*
 * Binds the item_channel_follow layout, a RelativeLayout root with an ImageView and a TextView, to
 * typed fields. inflate creates the tree and passes it to bind. bind finds img_edit and then
 * tv_title, and throws on the first absent one.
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

public final class ItemChannelFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final TextView tvTitle;

  private ItemChannelFollowBinding(@NonNull RelativeLayout root, @NonNull ImageView imgEdit,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.imgEdit = imgEdit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChannelFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the RelativeLayout root that bind
    // casts, while parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_channel_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelFollowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.img_edit;
      ImageView imgEdit = rootView.findViewById(id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a root of the
      // wrong type raises ClassCastException.
      return new ItemChannelFollowBinding((RelativeLayout) rootView, imgEdit, tvTitle);
    }
    // If only tv_title is absent, id was last set to it, so the message reads as the fixed text
    // followed by package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
