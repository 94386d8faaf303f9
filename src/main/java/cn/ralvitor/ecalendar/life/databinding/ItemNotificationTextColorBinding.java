/*
 * Gives typed access to a selection image and a text view inside the RelativeLayout root of
 * item_notification_text_color. The inflate overloads create the tree and delegate to bind. bind
 * looks up both children by id and either builds the immutable binding or throws naming the first
 * missing id.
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

public final class ItemNotificationTextColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvTextColor;

  private ItemNotificationTextColorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelected, @NonNull TextView tvTextColor) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvTextColor = tvTextColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationTextColorBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in id.
    int id;
    // iv_selected is checked before tv_text_color, so when both are absent the message names
    // iv_selected.
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = (ImageView) rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_text_color;
      TextView tvTextColor = (TextView) rootView.findViewById(id);
      if (tvTextColor == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here, after
      // both lookups have passed.
      return new ItemNotificationTextColorBinding((RelativeLayout) rootView, ivSelected,
          tvTextColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemNotificationTextColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the view is detached and its root has no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the item's root instead of parent. The manual addView then
    // attaches it only when asked, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.item_notification_text_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
