/*
 * Wraps the fish_item_acti layout, whose root is an ETADLayout, in an object with typed references
 * to its cover image, two dividers and three text views. inflate creates the view tree and hands
 * it to bind. bind checks each child in a fixed order and either builds the binding or throws for
 * the first absent id. The root view is exposed twice, through getRoot() and as linear.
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
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class FishItemActiBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ETNetworkCustomView ivActiCover;

  @NonNull
  public final View lineDivider;

  /**
   * Same object as the root returned by getRoot(). It is not a separate child, so the layout root
   * must be an ETADLayout.
   */
  @NonNull
  public final ETADLayout linear;

  @NonNull
  public final View spaceDivider;

  @NonNull
  public final TextView tvActDetail;

  @NonNull
  public final TextView tvActTitle;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Only bind calls this, once every child has been located.
   */
  private FishItemActiBinding(@NonNull ETADLayout rootView,
      @NonNull ETNetworkCustomView ivActiCover, @NonNull View lineDivider,
      @NonNull ETADLayout linear, @NonNull View spaceDivider, @NonNull TextView tvActDetail,
      @NonNull TextView tvActTitle, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivActiCover = ivActiCover;
    this.lineDivider = lineDivider;
    this.linear = linear;
    this.spaceDivider = spaceDivider;
    this.tvActDetail = tvActDetail;
    this.tvActTitle = tvActTitle;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FishItemActiBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller adds the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FishItemActiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the value returned is this layout's root, which bind
    // needs. parent, when given, only provides layout params, and addView below performs the
    // attach.
    View root = inflater.inflate(R.layout.fish_item_acti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FishItemActiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still set to the resource that was
    // searched for, so the code after the block can name it.
    missingId: {
      id = R.id.iv_acti_cover;
      // findViewById infers the target type from the local. A view with this id but of another
      // class throws ClassCastException instead of taking the missing-id path.
      ETNetworkCustomView ivActiCover = rootView.findViewById(id);
      if (ivActiCover == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = rootView.findViewById(id);
      if (lineDivider == null) {
        break missingId;
      }

      // Cast placed after the line_divider check. A root of the wrong type fails here even if
      // later children such as tv_item_title are also missing.
      ETADLayout linear = (ETADLayout) rootView;

      id = R.id.space_divider;
      View spaceDivider = rootView.findViewById(id);
      if (spaceDivider == null) {
        break missingId;
      }

      id = R.id.tv_act_detail;
      TextView tvActDetail = rootView.findViewById(id);
      if (tvActDetail == null) {
        break missingId;
      }

      id = R.id.tv_act_title;
      TextView tvActTitle = rootView.findViewById(id);
      if (tvActTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = rootView.findViewById(id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new FishItemActiBinding((ETADLayout) rootView, ivActiCover, lineDivider, linear,
          spaceDivider, tvActDetail, tvActTitle, tvItemTitle);
    }
    // Reached only through a break. getResourceName converts the last assigned id into its name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
