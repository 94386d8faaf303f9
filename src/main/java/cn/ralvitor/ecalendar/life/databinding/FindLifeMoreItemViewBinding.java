/*
 * Binds the find_life_more_item_view layout, whose root is an ETADLayout, to typed fields for a
 * CustomCircleView, an ETNetworkImageView, a LinearLayout and a TextView. The inflate overloads
 * build the tree and pass it to bind. bind finds the four children by id in order and either
 * constructs the binding or throws a NullPointerException naming the first id it could not find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class FindLifeMoreItemViewBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final CustomCircleView ccvRedPoint;

  @NonNull
  public final ETNetworkImageView ivIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTitle;

  private FindLifeMoreItemViewBinding(@NonNull ETADLayout rootView,
      @NonNull CustomCircleView ccvRedPoint, @NonNull ETNetworkImageView ivIcon,
      @NonNull LinearLayout llContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ccvRedPoint = ccvRedPoint;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    // Returned as ETADLayout rather than plain View, so callers can use the root's own methods
    // without casting.
    return rootView;
  }

  @NonNull
  public static FindLifeMoreItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindLifeMoreItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to, then adds the view to parent itself. A null
    // parent is allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.find_life_more_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindLifeMoreItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in the order ccv_red_point, iv_icon, ll_content, tv_title, so when several
    // are absent only the earliest one is reported.
    missingId: {
      id = R.id.ccv_red_point;
      CustomCircleView ccvRedPoint = rootView.findViewById(id);
      if (ccvRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ETNetworkImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up. Binding a tree whose top view is not an ETADLayout
      // throws ClassCastException even when all four children exist.
      return new FindLifeMoreItemViewBinding((ETADLayout) rootView, ccvRedPoint, ivIcon, llContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
