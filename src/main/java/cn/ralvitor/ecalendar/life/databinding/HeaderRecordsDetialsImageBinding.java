/*
 * Binds the header_records_detials_image layout, whose root is itself an ETNetworkImageView, so
 * rootView and ivCover refer to the same object. Inflation flows through bind, which needs no
 * child lookups and so can fail only on a null or wrongly typed root.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class HeaderRecordsDetialsImageBinding implements ViewBinding {
  @NonNull
  private final ETNetworkImageView rootView;

  /**
   * Same object as rootView, exposed under its own name.
   */
  @NonNull
  public final ETNetworkImageView ivCover;

  private HeaderRecordsDetialsImageBinding(@NonNull ETNetworkImageView rootView,
      @NonNull ETNetworkImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ETNetworkImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecordsDetialsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecordsDetialsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_records_detials_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecordsDetialsImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as the cover view, so it is cast rather than searched for. A root of another
    // type throws ClassCastException.
    ETNetworkImageView ivCover = (ETNetworkImageView) rootView;

    return new HeaderRecordsDetialsImageBinding((ETNetworkImageView) rootView, ivCover);
  }
}
