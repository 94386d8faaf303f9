/*
 * Collects typed references to the views of the activity_charge_setting layout, whose root is a
 * LinearLayout. Both inflate overloads produce the tree and delegate to bind. bind resolves each
 * id in order. It then either returns a binding holding every view or throws a
 * NullPointerException that names the first absent one. llRoot and getRoot refer to the same view.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityChargeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final CheckBox cbChargingProtection;

  @NonNull
  public final RelativeLayout linearLayout1;

  @NonNull
  public final LinearLayout llChargingProtection;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvTitle;

  private ActivityChargeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull CheckBox cbChargingProtection,
      @NonNull RelativeLayout linearLayout1, @NonNull LinearLayout llChargingProtection,
      @NonNull LinearLayout llRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cbChargingProtection = cbChargingProtection;
    this.linearLayout1 = linearLayout1;
    this.llChargingProtection = llChargingProtection;
    this.llRoot = llRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root instead of parent, which is what bind
    // needs. parent still supplies layout params when it is non-null. attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_charge_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed check breaks out of this block to the error path below, and id still holds the id
    // it was looking for.
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // Example: in a tree without cb_charging_protection, the btn_back check passes, id takes
      // this value, and the null check breaks. The exception message then names
      // cb_charging_protection.
      id = R.id.cb_charging_protection;
      CheckBox cbChargingProtection = rootView.findViewById(id);
      if (cbChargingProtection == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      RelativeLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_charging_protection;
      LinearLayout llChargingProtection = rootView.findViewById(id);
      if (llChargingProtection == null) {
        break missingId;
      }

      // llRoot is the root cast to LinearLayout rather than a lookup, so it cannot be absent. It
      // is the same object that getRoot returns, and a root of another type throws
      // ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityChargeSettingBinding((LinearLayout) rootView, btnBack,
          cbChargingProtection, linearLayout1, llChargingProtection, llRoot, tvTitle);
    }
    // Converts the numeric id into its resource name so the failure says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
