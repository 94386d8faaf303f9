/*
 * Binds the astro_head_switch_item layout, a LinearLayout root holding two ImageViews found by id.
 * Inflate creates the tree and delegates to bind. bind checks both ids in turn and either builds
 * the binding or throws with the missing id's name.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.ralvitor.ecalendar.life.R;

public final class AstroHeadSwitchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgFlag;

  private AstroHeadSwitchItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imgFlag) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgFlag = imgFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AstroHeadSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AstroHeadSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the view itself; attachToParent decides whether addView runs
    // afterwards.
    View root = inflater.inflate(R.layout.astro_head_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AstroHeadSwitchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both ids must be present; if imageView is missing, img_flag is not looked up at all.
      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_flag;
      ImageView imgFlag = (ImageView) rootView.findViewById(id);
      if (imgFlag == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new AstroHeadSwitchItemBinding((LinearLayout) rootView, imageView, imgFlag);
    }
    // The message comes from the resource name of whichever id failed, not from the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
