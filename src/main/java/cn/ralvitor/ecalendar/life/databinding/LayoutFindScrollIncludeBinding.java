/*
 * Binds the layout_find_scroll_include layout, whose root is an ETADLayout, to typed references.
 * inflate adds the root to a parent when asked and then calls bind. bind checks four ids in order
 * and returns a holder built through the private constructor. If a view is missing, it throws an
 * exception naming the first id that failed.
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

import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

/**
 * The root is an ETADLayout rather than a framework layout, so getRoot() returns that type. Five
 * public fields, one of which, layout, is the root itself.
 */
public final class LayoutFindScrollIncludeBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ETNetworkImageView etivAdIc;

  @NonNull
  public final FrameLayout flayout;

  @NonNull
  public final ETADLayout layout;

  @NonNull
  public final CustomCircleView redPoint;

  @NonNull
  public final TextView tvAdTitle;

  private LayoutFindScrollIncludeBinding(@NonNull ETADLayout rootView,
      @NonNull ETNetworkImageView etivAdIc, @NonNull FrameLayout flayout,
      @NonNull ETADLayout layout, @NonNull CustomCircleView redPoint,
      @NonNull TextView tvAdTitle) {
    this.rootView = rootView;
    this.etivAdIc = etivAdIc;
    this.flayout = flayout;
    this.layout = layout;
    this.redPoint = redPoint;
    this.tvAdTitle = tvAdTitle;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindScrollIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindScrollIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_find_scroll_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindScrollIncludeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that could not be found.
    int id;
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

      // The root is cast, not looked up, so layout and getRoot() return the same object. A root of
      // another class fails here with ClassCastException.
      ETADLayout layout = (ETADLayout) rootView;

      id = R.id.red_point;
      CustomCircleView redPoint = (CustomCircleView) rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = (TextView) rootView.findViewById(id);
      if (tvAdTitle == null) {
        break missingId;
      }

      // Reached only when etiv_ad_ic, flayout, red_point and tv_ad_title are all found. The root
      // is passed twice, as the private root and as layout.
      return new LayoutFindScrollIncludeBinding((ETADLayout) rootView, etivAdIc, flayout, layout,
          redPoint, tvAdTitle);
    }
    // Runs only when a lookup broke out of the block. id then holds the first missing id, turned
    // into a "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
