/*
 * Wraps the fish_item_acti_history layout in typed references to its cover image, tag image,
 * spacer and summary and title texts. The ETADLayout root is also exposed as linear. Callers go
 * through inflate or bind; bind verifies each child and throws on the first one it cannot find, so
 * a returned binding has all fields set.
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
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class FishItemActiHistoryBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ETNetworkCustomView ivActiCover;

  @NonNull
  public final ImageView ivTag;

  /**
   * Refers to the root itself, identical to getRoot(); bind casts rather than looks it up.
   */
  @NonNull
  public final ETADLayout linear;

  @NonNull
  public final View spaceDivider;

  @NonNull
  public final TextView tvActSummary;

  @NonNull
  public final TextView tvActTitle;

  /**
   * Reachable only from bind, which supplies only located, non-null views.
   */
  private FishItemActiHistoryBinding(@NonNull ETADLayout rootView,
      @NonNull ETNetworkCustomView ivActiCover, @NonNull ImageView ivTag,
      @NonNull ETADLayout linear, @NonNull View spaceDivider, @NonNull TextView tvActSummary,
      @NonNull TextView tvActTitle) {
    this.rootView = rootView;
    this.ivActiCover = ivActiCover;
    this.ivTag = ivTag;
    this.linear = linear;
    this.spaceDivider = spaceDivider;
    this.tvActSummary = tvActSummary;
    this.tvActTitle = tvActTitle;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FishItemActiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving layout params unset and the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FishItemActiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root. attachToParent is handled
    // after inflation through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fish_item_acti_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FishItemActiHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id tracks the lookup in progress. A break leaves it on the failing id, and the message below
    // is built from that id.
    missingId: {
      id = R.id.iv_acti_cover;
      ETNetworkCustomView ivActiCover = rootView.findViewById(id);
      if (ivActiCover == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      // Root type check sits after iv_tag, so a non-ETADLayout root raises ClassCastException
      // before space_divider, tv_act_summary or tv_act_title are checked.
      ETADLayout linear = (ETADLayout) rootView;

      id = R.id.space_divider;
      View spaceDivider = rootView.findViewById(id);
      if (spaceDivider == null) {
        break missingId;
      }

      id = R.id.tv_act_summary;
      TextView tvActSummary = rootView.findViewById(id);
      if (tvActSummary == null) {
        break missingId;
      }

      id = R.id.tv_act_title;
      TextView tvActTitle = rootView.findViewById(id);
      if (tvActTitle == null) {
        break missingId;
      }

      return new FishItemActiHistoryBinding((ETADLayout) rootView, ivActiCover, ivTag, linear,
          spaceDivider, tvActSummary, tvActTitle);
    }
    // Formats the last attempted id as its resource name and throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
