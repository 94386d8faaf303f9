/*
 * Wraps the view_item_img layout, a LinearLayout root holding an ETNetworkImageView and a
 * RelativeLayout, in an object that exposes those views as final fields. Both inflate overloads
 * end in bind, which is also callable on an already inflated root; bind looks up each child once
 * and throws if one is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class ViewItemImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ETNetworkImageView ivAvatar;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Private, so instances come only from bind, which has already null-checked every reference
   * passed here.
   */
  private ViewItemImgBinding(@NonNull LinearLayout rootLayout,
      @NonNull ETNetworkImageView ivAvatar, @NonNull RelativeLayout rlContent) {
    this.rootLayout = rootLayout;
    this.ivAvatar = ivAvatar;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, so bind
    // gets the LinearLayout it casts; parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_item_img, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemImgBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ETNetworkImageView ivAvatar = (ETNetworkImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass; a root of another type throws
      // ClassCastException rather than the missing-view message.
      return new ViewItemImgBinding((LinearLayout) rootView, ivAvatar, rlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
