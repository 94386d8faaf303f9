/*
 * Exposes the private-setting screen's views: a back button and title, an ObservableScrollView,
 * and the rows rl_calendar through rl_sd, each with a matching tv_ text. The inflate overloads
 * create the view and defer to bind, which checks seventeen children by id and takes the root as
 * llRoot, then builds one holder with only final fields. The same LinearLayout root is returned by
 * getRoot and held as llRoot, so a binding always refers to the views of a single inflation.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;

public final class ActivityPrivateSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  /**
   * Typed RelativeLayout; findViewById's result is assigned to this type in bind, so a layout that
   * declares this id with another view class fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlCalendar;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlMicro;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlSd;

  /**
   * Only located by bind; no scroll listener is registered on it here.
   */
  @NonNull
  public final ObservableScrollView scrollView1;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMicro;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSd;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to build one is through bind with every view already found.
   */
  private ActivityPrivateSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView buttonBack, @NonNull RelativeLayout linearLayout1,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlCalendar, @NonNull RelativeLayout rlCamera,
      @NonNull RelativeLayout rlLocation, @NonNull RelativeLayout rlMicro,
      @NonNull RelativeLayout rlPhone, @NonNull RelativeLayout rlSd,
      @NonNull ObservableScrollView scrollView1, @NonNull TextView tvCalendar,
      @NonNull TextView tvCamera, @NonNull TextView tvLocation, @NonNull TextView tvMicro,
      @NonNull TextView tvPhone, @NonNull TextView tvSd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.linearLayout1 = linearLayout1;
    this.linearLayout3 = linearLayout3;
    this.llRoot = llRoot;
    this.rlCalendar = rlCalendar;
    this.rlCamera = rlCamera;
    this.rlLocation = rlLocation;
    this.rlMicro = rlMicro;
    this.rlPhone = rlPhone;
    this.rlSd = rlSd;
    this.scrollView1 = scrollView1;
    this.tvCalendar = tvCalendar;
    this.tvCamera = tvCamera;
    this.tvLocation = tvLocation;
    this.tvMicro = tvMicro;
    this.tvPhone = tvPhone;
    this.tvSd = tvSd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller adds it to a container, or passes it to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_private_setting_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups follow the field order, and a view whose runtime class differs from the declared
      // variable type throws ClassCastException at this assignment instead of the missing-view
      // exception.
      id = R.id.Button_back;
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      RelativeLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a LinearLayout fails after
      // Button_back, linearLayout1 and linearLayout3 are found but before rl_calendar is checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_calendar;
      RelativeLayout rlCalendar = rootView.findViewById(id);
      if (rlCalendar == null) {
        break missingId;
      }

      id = R.id.rl_camera;
      RelativeLayout rlCamera = rootView.findViewById(id);
      if (rlCamera == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout rlLocation = rootView.findViewById(id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rl_micro;
      RelativeLayout rlMicro = rootView.findViewById(id);
      if (rlMicro == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = rootView.findViewById(id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_sd;
      RelativeLayout rlSd = rootView.findViewById(id);
      if (rlSd == null) {
        break missingId;
      }

      // Only the first view with this id, searching from the root, is returned.
      id = R.id.scrollView1;
      ObservableScrollView scrollView1 = rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = rootView.findViewById(id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_micro;
      TextView tvMicro = rootView.findViewById(id);
      if (tvMicro == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sd;
      TextView tvSd = rootView.findViewById(id);
      if (tvSd == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and llRoot are the same object.
      return new ActivityPrivateSettingBinding((LinearLayout) rootView, buttonBack, linearLayout1,
          linearLayout3, llRoot, rlCalendar, rlCamera, rlLocation, rlMicro, rlPhone, rlSd,
          scrollView1, tvCalendar, tvCamera, tvLocation, tvMicro, tvPhone, tvSd, tvTitle);
    }
    // If rl_sd were the first missing view, the message would carry its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
