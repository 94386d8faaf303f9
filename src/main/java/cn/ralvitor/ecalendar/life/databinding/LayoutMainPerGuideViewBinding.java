/*
 * Binds the layout_main_per_guide_view layout: a LinearLayout root with three required TextViews.
 * inflate builds the view tree detached, optionally adds it to the parent, and hands it to bind.
 * bind resolves each child by ID in a fixed order and builds the immutable binding, or throws on
 * the first child it cannot find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class LayoutMainPerGuideViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view; it is taken from the root itself, not looked up by ID.
   */
  @NonNull
  public final LinearLayout permissionDescLayout;

  @NonNull
  public final TextView permissionDeviceDetailTxt;

  @NonNull
  public final TextView permissionDeviceTxt;

  @NonNull
  public final TextView permissionStorageTxt;

  private LayoutMainPerGuideViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout permissionDescLayout,
      @NonNull TextView permissionDeviceDetailTxt,
      @NonNull TextView permissionDeviceTxt,
      @NonNull TextView permissionStorageTxt) {
    this.rootView = rootView;
    this.permissionDescLayout = permissionDescLayout;
    this.permissionDeviceDetailTxt = permissionDeviceDetailTxt;
    this.permissionDeviceTxt = permissionDeviceTxt;
    this.permissionStorageTxt = permissionStorageTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainPerGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainPerGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attachment
    // happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_per_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainPerGuideViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup is made and no ID is recorded here, so this step never triggers the missing-view
      // error. A root that is not a LinearLayout fails the cast with ClassCastException instead.
      LinearLayout permissionDescLayout = (LinearLayout) rootView;

      id = R.id.permission_device_detail_txt;
      TextView permissionDeviceDetailTxt = (TextView) rootView.findViewById(id);
      if (permissionDeviceDetailTxt == null) {
        break missingId;
      }

      id = R.id.permission_device_txt;
      TextView permissionDeviceTxt = (TextView) rootView.findViewById(id);
      if (permissionDeviceTxt == null) {
        break missingId;
      }

      id = R.id.permission_storage_txt;
      TextView permissionStorageTxt = (TextView) rootView.findViewById(id);
      if (permissionStorageTxt == null) {
        break missingId;
      }

      return new LayoutMainPerGuideViewBinding((LinearLayout) rootView, permissionDescLayout,
          permissionDeviceDetailTxt, permissionDeviceTxt, permissionStorageTxt);
    }
    // id still holds the last ID tried, which is the first one missing. For example, if
    // permission_device_txt is absent, the block exits there, and its resource name in
    // package:type/entry form ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
