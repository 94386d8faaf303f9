/*
 * Binds the theme_select_item layout, a LinearLayout root, to five typed child views, one of them
 * an ETNetworkImageView. It is used on its own through inflate or bind, and ThemeLineItemBinding
 * calls its bind on each item view it finds. bind checks the children in a fixed order and throws
 * a NullPointerException naming the first id it cannot find. A view that is found but is of
 * another class fails its cast with ClassCastException instead.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class ThemeSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETNetworkImageView ivBgColor;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvStatus;

  private ThemeSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull ETNetworkImageView ivBgColor, @NonNull ImageView ivNew, @NonNull ImageView ivTick,
      @NonNull RelativeLayout rlBg, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivBgColor = ivBgColor;
    this.ivNew = ivNew;
    this.ivTick = ivTick;
    this.rlBg = rlBg;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind; when built by ThemeLineItemBinding this is one of
    // that layout's ll_item views.
    return rootView;
  }

  @NonNull
  public static ThemeSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only lends layout params; the view is added to
    // parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.theme_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order below and stop at the first null, so only one missing id is ever
      // reported even if several are absent.
      id = R.id.iv_bg_color;
      ETNetworkImageView ivBgColor = (ETNetworkImageView) rootView.findViewById(id);
      if (ivBgColor == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = (ImageView) rootView.findViewById(id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.iv_tick;
      ImageView ivTick = (ImageView) rootView.findViewById(id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = (RelativeLayout) rootView.findViewById(id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // LinearLayout.
      return new ThemeSelectItemBinding((LinearLayout) rootView, ivBgColor, ivNew, ivTick, rlBg,
          tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
