/*
 * Binds the view_item_record_date layout, a LinearLayout root holding an ImageView and a TextView,
 * to an object exposing both. inflate builds the layout and hands its root to bind. bind resolves
 * iv_divider first and tvMonth second, and throws, naming the ID, as soon as one is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewItemRecordDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final TextView tvMonth;

  private ViewItemRecordDateBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivDivider,
      @NonNull TextView tvMonth) {
    this.rootLayout = rootLayout;
    this.ivDivider = ivDivider;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewItemRecordDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRecordDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root; passing parent here only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_item_record_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRecordDateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_divider;
      ImageView ivDivider = (ImageView) rootView.findViewById(id);
      if (ivDivider == null) {
        break missingId;
      }

      // Reached only after iv_divider is found, so when both are missing the reported ID is
      // iv_divider.
      id = R.id.tvMonth;
      TextView tvMonth = (TextView) rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      // The root cast is the last check. A root that is not a LinearLayout throws
      // ClassCastException.
      return new ViewItemRecordDateBinding((LinearLayout) rootView, ivDivider, tvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
