/*
 * Collects the views of the more_tools_history_item layout: a RelativeLayout root with a line
 * image, an ad layout, and count and title text views. Instances come either from inflate, which
 * builds the tree and calls bind, or from bind on an existing view. bind finds the four children
 * by id in order and fails on the first one missing.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class MoreToolsHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageLine;

  @NonNull
  public final ETADLayout llMoreTools1;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private MoreToolsHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageLine, @NonNull ETADLayout llMoreTools1, @NonNull TextView tvCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageLine = imageLine;
    this.llMoreTools1 = llMoreTools1;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreToolsHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreToolsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root with addView, which needs a non-null parent. With false,
    // the parent only informs the layout params.
    View root = inflater.inflate(R.layout.more_tools_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreToolsHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If image_line and llMoreTools1 are found but tv_count is not, id is R.id.tv_count at the
    // break and tv_title is never looked up.
    missingId: {
      id = R.id.image_line;
      ImageView imageLine = rootView.findViewById(R.id.image_line);
      if (imageLine == null) {
        break missingId;
      }

      id = R.id.llMoreTools1;
      // The result is assigned straight to an ETADLayout, so a different view class under this id
      // throws ClassCastException here.
      ETADLayout llMoreTools1 = rootView.findViewById(R.id.llMoreTools1);
      if (llMoreTools1 == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a RelativeLayout for the
      // cast.
      return new MoreToolsHistoryItemBinding((RelativeLayout) rootView, imageLine, llMoreTools1,
          tvCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
