/*
 * Gives typed access to the notice item's five child views under a LinearLayout root: a circle
 * view, two linear containers and two text views. The inflate overloads inflate the layout
 * detached, add it to a parent when asked, and hand the root to bind. bind resolves each view by
 * id in a fixed order. It either constructs the binding with none of them null or throws a
 * NullPointerException naming the first missing id.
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

public final class LifePublicNoticeItemBinding implements ViewBinding {
  /**
   * This is the same object returned by getRoot. It is not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCircleView customCircle;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textViewTitle;

  private LifePublicNoticeItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCircleView customCircle, @NonNull LinearLayout llData,
      @NonNull LinearLayout llMore, @NonNull TextView textTime, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.customCircle = customCircle;
    this.llData = llData;
    this.llMore = llMore;
    this.textTime = textTime;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifePublicNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifePublicNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource here is life_public_notice_item_n. The parent only lends layout params,
    // the root itself is returned, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.life_public_notice_item_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifePublicNoticeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // For example, if customCircle and ll_data resolve but ll_more does not, id is R.id.ll_more
    // when control lands below. The textTime and textViewTitle lookups never run.
    missingId: {
      id = R.id.customCircle;
      CustomCircleView customCircle = rootView.findViewById(id);
      if (customCircle == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated top view is not a LinearLayout.
      return new LifePublicNoticeItemBinding((LinearLayout) rootView, customCircle, llData, llMore,
          textTime, textViewTitle);
    }
    // Only the first missing id reaches the message, because the block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
