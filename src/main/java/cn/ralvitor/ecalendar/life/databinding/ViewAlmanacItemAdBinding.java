/*
 * Inflates or wraps the ad item layout, whose ETADLayout root carries an icon image and a title
 * text. Each inflate overload inflates the layout and passes the result to bind. bind resolves
 * et_iv_ad_ic and then tv_ad_title under the root. It builds the binding only when both exist and
 * otherwise throws. Fields are final, so a binding keeps the views it found for its whole life.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewAlmanacItemAdBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ETNetworkImageView etivAdIc;

  @NonNull
  public final ETADLayout layout;

  @NonNull
  public final TextView tvAdTitle;

  private ViewAlmanacItemAdBinding(@NonNull ETADLayout rootView,
      @NonNull ETNetworkImageView etivAdIc, @NonNull ETADLayout layout,
      @NonNull TextView tvAdTitle) {
    this.rootView = rootView;
    this.etivAdIc = etivAdIc;
    this.layout = layout;
    this.tvAdTitle = tvAdTitle;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlmanacItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlmanacItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params match it; attaching is left to the
    // explicit addView so it happens only when asked.
    View root = inflater.inflate(R.layout.view_almanac_item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlmanacItemAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.et_iv_ad_ic;
      ETNetworkImageView etivAdIc = rootView.findViewById(id);
      if (etivAdIc == null) {
        break missingId;
      }

      // Same object as the root, cast rather than looked up; both the layout field and getRoot
      // return it.
      ETADLayout layout = (ETADLayout) rootView;

      id = R.id.tv_ad_title;
      TextView tvAdTitle = rootView.findViewById(id);
      if (tvAdTitle == null) {
        break missingId;
      }

      return new ViewAlmanacItemAdBinding((ETADLayout) rootView, etivAdIc, layout, tvAdTitle);
    }
    // getResourceName yields a package:type/name string for id, so the exception tells which ID
    // the layout lacks, e.g. tv_ad_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
