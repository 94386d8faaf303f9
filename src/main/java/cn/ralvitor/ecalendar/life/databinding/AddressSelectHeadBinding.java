/*
 * Binds one inflated address_select_head tree, whose root is a LinearLayout, to final fields for
 * each of its named children. inflate builds the tree and hands it to bind. bind looks up the five
 * children in a fixed order and either builds the binding or throws for the first one missing.
 * Instances come only from bind.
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

public final class AddressSelectHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMyAddress;

  @NonNull
  public final LinearLayout llNoAddress;

  @NonNull
  public final TextView textAddressUser;

  @NonNull
  public final TextView tvAddressIcon;

  @NonNull
  public final TextView tvAroundPlace;

  private AddressSelectHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMyAddress, @NonNull LinearLayout llNoAddress,
      @NonNull TextView textAddressUser, @NonNull TextView tvAddressIcon,
      @NonNull TextView tvAroundPlace) {
    this.rootView = rootView;
    this.llMyAddress = llMyAddress;
    this.llNoAddress = llNoAddress;
    this.textAddressUser = textAddressUser;
    this.tvAddressIcon = tvAddressIcon;
    this.tvAroundPlace = tvAroundPlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSelectHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSelectHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. This way the root view, not
    // the parent, is what gets bound.
    View root = inflater.inflate(R.layout.address_select_head, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSelectHeadBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so the failure path can name the exact view that findViewById did
    // not find.
    int id;
    missingId: {
      id = R.id.ll_my_address;
      LinearLayout llMyAddress = rootView.findViewById(id);
      if (llMyAddress == null) {
        break missingId;
      }

      id = R.id.ll_no_address;
      LinearLayout llNoAddress = rootView.findViewById(id);
      if (llNoAddress == null) {
        break missingId;
      }

      id = R.id.textAddress_user;
      TextView textAddressUser = rootView.findViewById(id);
      if (textAddressUser == null) {
        break missingId;
      }

      id = R.id.tv_address_icon;
      TextView tvAddressIcon = rootView.findViewById(id);
      if (tvAddressIcon == null) {
        break missingId;
      }

      id = R.id.tv_around_place;
      TextView tvAroundPlace = rootView.findViewById(id);
      if (tvAroundPlace == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all five lookups succeed. A root of another type
      // throws ClassCastException here instead of the missing-ID error.
      return new AddressSelectHeadBinding((LinearLayout) rootView, llMyAddress, llNoAddress,
          textAddressUser, tvAddressIcon, tvAroundPlace);
    }
    // For example, if ll_no_address is absent, the message ends with ":id/ll_no_address", since
    // getResourceName returns the "package:id/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
