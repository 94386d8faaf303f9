/*
 * Holds typed references to the view_almanac_4pic layout: a LinearLayout root, four ETADLayout
 * views and four ETNetworkImageView views, with ids suffixed 0 to 3. Either inflate method
 * inflates the layout and passes it to bind, and callers with an existing root can call bind
 * themselves. bind checks all eight ids before the private constructor runs, so each field of a
 * returned instance is non-null and stays fixed.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewAlmanac4picBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETADLayout etadLayout0;

  @NonNull
  public final ETADLayout etadLayout1;

  @NonNull
  public final ETADLayout etadLayout2;

  @NonNull
  public final ETADLayout etadLayout3;

  @NonNull
  public final ETNetworkImageView etniv0;

  @NonNull
  public final ETNetworkImageView etniv1;

  @NonNull
  public final ETNetworkImageView etniv2;

  @NonNull
  public final ETNetworkImageView etniv3;

  private ViewAlmanac4picBinding(@NonNull LinearLayout rootView, @NonNull ETADLayout etadLayout0,
      @NonNull ETADLayout etadLayout1, @NonNull ETADLayout etadLayout2,
      @NonNull ETADLayout etadLayout3, @NonNull ETNetworkImageView etniv0,
      @NonNull ETNetworkImageView etniv1, @NonNull ETNetworkImageView etniv2,
      @NonNull ETNetworkImageView etniv3) {
    this.rootView = rootView;
    this.etadLayout0 = etadLayout0;
    this.etadLayout1 = etadLayout1;
    this.etadLayout2 = etadLayout2;
    this.etadLayout3 = etadLayout3;
    this.etniv0 = etniv0;
    this.etniv1 = etniv1;
    this.etniv2 = etniv2;
    this.etniv3 = etniv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlmanac4picBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlmanac4picBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here, because attachToRoot is false. The
    // returned view is therefore always the inflated root that bind expects.
    View root = inflater.inflate(R.layout.view_almanac_4pic, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlmanac4picBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    // Lookups run in a fixed order, with the four etadLayout ids first and then the four etniv
    // ids. The first miss breaks out with id set to that id. For example, if only etniv_3 is
    // missing, the seven earlier lookups succeed and id stops at R.id.etniv_3, the last check.
    missingId: {
      id = R.id.etadLayout_0;
      ETADLayout etadLayout0 = rootView.findViewById(id);
      if (etadLayout0 == null) {
        break missingId;
      }

      id = R.id.etadLayout_1;
      ETADLayout etadLayout1 = rootView.findViewById(id);
      if (etadLayout1 == null) {
        break missingId;
      }

      id = R.id.etadLayout_2;
      ETADLayout etadLayout2 = rootView.findViewById(id);
      if (etadLayout2 == null) {
        break missingId;
      }

      id = R.id.etadLayout_3;
      ETADLayout etadLayout3 = rootView.findViewById(id);
      if (etadLayout3 == null) {
        break missingId;
      }

      id = R.id.etniv_0;
      ETNetworkImageView etniv0 = rootView.findViewById(id);
      if (etniv0 == null) {
        break missingId;
      }

      id = R.id.etniv_1;
      ETNetworkImageView etniv1 = rootView.findViewById(id);
      if (etniv1 == null) {
        break missingId;
      }

      id = R.id.etniv_2;
      ETNetworkImageView etniv2 = rootView.findViewById(id);
      if (etniv2 == null) {
        break missingId;
      }

      id = R.id.etniv_3;
      ETNetworkImageView etniv3 = rootView.findViewById(id);
      if (etniv3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout, even after
      // every child was found.
      return new ViewAlmanac4picBinding((LinearLayout) rootView, etadLayout0, etadLayout1,
          etadLayout2, etadLayout3, etniv0, etniv1, etniv2, etniv3);
    }
    // Reached only after a break. getResourceName gives the package:type/entry name of the missing
    // id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
