/*
 * Inflates or wraps the second ad item layout and exposes its icon image, title text and
 * ETADLayout root as typed fields. Both inflate overloads end in bind. bind looks up each child by
 * ID under the root and returns a binding holding them, or throws naming the first ID it did not
 * find. The layout field and getRoot hand back the same root object.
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

public final class ViewAlmanacItemAd2Binding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ETNetworkImageView etivAdIc;

  @NonNull
  public final ETADLayout layout;

  @NonNull
  public final TextView tvAdTitle;

  private ViewAlmanacItemAd2Binding(@NonNull ETADLayout rootView,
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
  public static ViewAlmanacItemAd2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlmanacItemAd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; the addView below then attaches it at most once.
    View root = inflater.inflate(R.layout.view_almanac_item_ad2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlmanacItemAd2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.et_iv_ad_ic;
      ETNetworkImageView etivAdIc = rootView.findViewById(id);
      if (etivAdIc == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes this field, so a root that is not an ETADLayout
      // fails with ClassCastException instead of a missing-ID message.
      ETADLayout layout = (ETADLayout) rootView;

      id = R.id.tv_ad_title;
      TextView tvAdTitle = rootView.findViewById(id);
      if (tvAdTitle == null) {
        break missingId;
      }

      return new ViewAlmanacItemAd2Binding((ETADLayout) rootView, etivAdIc, layout, tvAdTitle);
    }
    // id still holds the last ID tried. If the icon is found but tv_ad_title is not, the message
    // ends with the title's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
