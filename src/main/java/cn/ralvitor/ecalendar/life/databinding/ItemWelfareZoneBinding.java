/*
 * Wraps an inflated welfare-zone item whose root is an ETADLayout holding an icon image and a
 * title text. bind exposes the root twice, as the private rootView returned by getRoot and as the
 * public conainer field. It then resolves the two children by ID, throwing with the missing ID's
 * name if either is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ItemWelfareZoneBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ETADLayout conainer;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView titleTxt;

  private ItemWelfareZoneBinding(@NonNull ETADLayout rootView, @NonNull ETADLayout conainer,
      @NonNull ImageView iconIv, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.conainer = conainer;
    this.iconIv = iconIv;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so parent only lends layout parameters; with attachToParent
    // true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_welfare_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareZoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root of another type throws ClassCastException
      // before the missing-ID check can report anything.
      ETADLayout conainer = (ETADLayout) rootView;

      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      return new ItemWelfareZoneBinding((ETADLayout) rootView, conainer, iconIv, titleTxt);
    }
    // Reached only through a break, with id set to icon_iv or titleTxt, whichever lookup returned
    // null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
