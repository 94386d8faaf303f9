/*
 * Binds the view_cycle_head_banner layout, exposing its ETNetworkImageView and description
 * TextView as final fields over a RelativeLayout root. inflate builds the tree and passes it to
 * bind, which must find both children before a binding is returned.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class ViewCycleHeadBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETNetworkImageView ivImage;

  @NonNull
  public final TextView textDesc;

  private ViewCycleHeadBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ETNetworkImageView ivImage, @NonNull TextView textDesc) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCycleHeadBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCycleHeadBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params only; attachToParent true makes addView run, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.view_cycle_head_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCycleHeadBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_image is checked before text_desc, so it is the one reported when both are absent.
      id = R.id.iv_image;
      ETNetworkImageView ivImage = (ETNetworkImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = (TextView) rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ViewCycleHeadBannerBinding((RelativeLayout) rootView, ivImage, textDesc);
    }
    // Turns the failing numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
