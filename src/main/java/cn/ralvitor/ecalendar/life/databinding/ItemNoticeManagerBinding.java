/*
 * Gives typed access to the item_notice_manager layout: an icon, a line image and its container,
 * and title and subtitle texts under a LinearLayout root. inflate builds the tree and passes the
 * root to bind. bind casts the root, checks five child ids in order and builds one immutable
 * instance, or throws naming the first id it cannot find. The drag handle is the root view itself,
 * not a separate child.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class ItemNoticeManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * No id lookup fills this field: bind assigns the root LinearLayout, so dragHandle and getRoot
   * return the same object.
   */
  @NonNull
  public final LinearLayout dragHandle;

  @NonNull
  public final ETNetworkImageView etivIcon;

  @NonNull
  public final ImageView imageLine;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemNoticeManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dragHandle, @NonNull ETNetworkImageView etivIcon,
      @NonNull ImageView imageLine, @NonNull LinearLayout llLine, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.etivIcon = etivIcon;
    this.imageLine = imageLine;
    this.llLine = llLine;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeManagerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in id.
    int id;
    // The ids are checked in the order etiv_icon, image_line, ll_line, tv_subtitle, tv_title. For
    // example, if image_line and tv_title are both absent, the message names image_line.
    missingId: {
      // This cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any child id is checked.
      LinearLayout dragHandle = (LinearLayout) rootView;

      id = R.id.etiv_icon;
      ETNetworkImageView etivIcon = (ETNetworkImageView) rootView.findViewById(id);
      if (etivIcon == null) {
        break missingId;
      }

      id = R.id.image_line;
      ImageView imageLine = (ImageView) rootView.findViewById(id);
      if (imageLine == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayout llLine = (LinearLayout) rootView.findViewById(id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once as rootView and once as dragHandle.
      return new ItemNoticeManagerBinding((LinearLayout) rootView, dragHandle, etivIcon, imageLine,
          llLine, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemNoticeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root itself while still letting parent supply layout
    // params. A true flag needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_notice_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
