/*
 * Gives typed access to the item_more_tools_card layout, whose root is an ETADLayout holding a
 * network image, a frame and a title text view. The inflate overloads build the tree and hand its
 * root to bind. bind resolves the children by id in a fixed order and throws with the resource
 * name of the first one it cannot find. The layout field and getRoot return the same root object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ItemMoreToolsCardBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ETNetworkImageView etivAdIc;

  @NonNull
  public final FrameLayout flayout;

  /**
   * bind does not look this up by id; it assigns the root view itself, so this is the same
   * instance that getRoot returns.
   */
  @NonNull
  public final ETADLayout layout;

  @NonNull
  public final TextView tvAdTitle;

  private ItemMoreToolsCardBinding(@NonNull ETADLayout rootView,
      @NonNull ETNetworkImageView etivAdIc, @NonNull FrameLayout flayout,
      @NonNull ETADLayout layout, @NonNull TextView tvAdTitle) {
    this.rootView = rootView;
    this.etivAdIc = etivAdIc;
    this.flayout = flayout;
    this.layout = layout;
    this.tvAdTitle = tvAdTitle;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreToolsCardBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in id.
    int id;
    // The order checked is etiv_ad_ic, flayout, tv_ad_title; if several are missing, the exception
    // names the earliest in that order.
    missingId: {
      id = R.id.etiv_ad_ic;
      ETNetworkImageView etivAdIc = (ETNetworkImageView) rootView.findViewById(id);
      if (etivAdIc == null) {
        break missingId;
      }

      id = R.id.flayout;
      FrameLayout flayout = (FrameLayout) rootView.findViewById(id);
      if (flayout == null) {
        break missingId;
      }

      // This cast runs before tv_ad_title is looked up, so a root of the wrong type throws
      // ClassCastException even when a later child is also missing.
      ETADLayout layout = (ETADLayout) rootView;

      id = R.id.tv_ad_title;
      TextView tvAdTitle = (TextView) rootView.findViewById(id);
      if (tvAdTitle == null) {
        break missingId;
      }

      return new ItemMoreToolsCardBinding((ETADLayout) rootView, etivAdIc, flayout, layout,
          tvAdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMoreToolsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout attributes get no parent params and the view
    // stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreToolsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params without attaching it. It is attached
    // below only on request, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_more_tools_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
