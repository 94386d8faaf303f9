/*
 * Inflates or wraps the astro ad item layout, with an icon image and a title text under an
 * ETADLayout root. inflate creates the view and optionally adds it to a parent, then hands it to
 * bind. bind finds the icon first and the title second, and returns the binding or throws naming
 * whichever was missing first. The layout field is the root itself.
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

public final class ViewAstroItemAdBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ETNetworkImageView etivAdIc;

  @NonNull
  public final ETADLayout layout;

  @NonNull
  public final TextView tvAdTitle;

  private ViewAstroItemAdBinding(@NonNull ETADLayout rootView,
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
  public static ViewAstroItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAstroItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching gives the root the parent's layout params; the
    // explicit addView decides attachment.
    View root = inflater.inflate(R.layout.view_astro_item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAstroItemAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, on the break below, it still names the view that was
      // not found.
      id = R.id.et_iv_ad_ic;
      ETNetworkImageView etivAdIc = rootView.findViewById(id);
      if (etivAdIc == null) {
        break missingId;
      }

      // The root doubles as the layout field; a root of another type throws ClassCastException
      // here, between the two lookups.
      ETADLayout layout = (ETADLayout) rootView;

      id = R.id.tv_ad_title;
      TextView tvAdTitle = rootView.findViewById(id);
      if (tvAdTitle == null) {
        break missingId;
      }

      return new ViewAstroItemAdBinding((ETADLayout) rootView, etivAdIc, layout, tvAdTitle);
    }
    // For example, a layout lacking et_iv_ad_ic stops at the first check, and the message carries
    // that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
