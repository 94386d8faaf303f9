/*
 * Binds the five views of layout_per_guide_view, which is inflated straight into a caller-supplied
 * parent instead of standing as a root of its own. Because of that, the only inflate overload
 * requires a parent and binds the parent itself. As a result, getRoot() returns the parent, and
 * the child lookups search the parent's whole subtree. bind can also be called on any view that
 * already contains the five required ids.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

import java.util.Objects;

public final class LayoutPerGuideViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container the views were bound from; when the
   * binding is created through inflate, that container is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout permissionDescLayout;

  @NonNull
  public final TextView permissionDeviceDescTxt;

  @NonNull
  public final TextView permissionDeviceTxt;

  @NonNull
  public final TextView permissionStorageDescTxt;

  @NonNull
  public final TextView permissionStorageTxt;

  private LayoutPerGuideViewBinding(@NonNull View rootView,
      @NonNull LinearLayout permissionDescLayout, @NonNull TextView permissionDeviceDescTxt,
      @NonNull TextView permissionDeviceTxt, @NonNull TextView permissionStorageDescTxt,
      @NonNull TextView permissionStorageTxt) {
    this.rootView = rootView;
    this.permissionDescLayout = permissionDescLayout;
    this.permissionDeviceDescTxt = permissionDeviceDescTxt;
    this.permissionDeviceTxt = permissionDeviceTxt;
    this.permissionStorageDescTxt = permissionStorageDescTxt;
    this.permissionStorageTxt = permissionStorageTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before any
    // inflation takes place.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated content to parent, so no
    // separate addView step follows and the content is never created detached.
    inflater.inflate(R.layout.layout_per_guide_view, parent);
    // The parent is what gets bound, so it becomes the stored root and is the view searched for
    // each id.
    return bind(parent);
  }

  @NonNull
  public static LayoutPerGuideViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.permission_desc_layout;
      LinearLayout permissionDescLayout = rootView.findViewById(id);
      if (permissionDescLayout == null) {
        break missingId;
      }

      id = R.id.permission_device_desc_txt;
      TextView permissionDeviceDescTxt = rootView.findViewById(id);
      if (permissionDeviceDescTxt == null) {
        break missingId;
      }

      id = R.id.permission_device_txt;
      TextView permissionDeviceTxt = rootView.findViewById(id);
      if (permissionDeviceTxt == null) {
        break missingId;
      }

      id = R.id.permission_storage_desc_txt;
      TextView permissionStorageDescTxt = rootView.findViewById(id);
      if (permissionStorageDescTxt == null) {
        break missingId;
      }

      id = R.id.permission_storage_txt;
      TextView permissionStorageTxt = rootView.findViewById(id);
      if (permissionStorageTxt == null) {
        break missingId;
      }

      // rootView is stored uncast, so unlike the other bindings this one raises no
      // ClassCastException for the root's type.
      return new LayoutPerGuideViewBinding(rootView, permissionDescLayout, permissionDeviceDescTxt,
          permissionDeviceTxt, permissionStorageDescTxt, permissionStorageTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
