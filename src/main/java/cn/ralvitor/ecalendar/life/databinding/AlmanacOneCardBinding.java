/*
 * Holds typed references to the five child views of the almanac_one_card_n layout and to its
 * LinearLayout root. Inflating goes through bind, which looks up each id in a fixed order:
 * imageView, layout, tv_count, tv_item_title, tv_use. It stops at the first one that is absent, so
 * an error reports the earliest missing view in that order rather than all of them.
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

import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import cn.ralvitor.ecalendar.life.R;

public final class AlmanacOneCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETNetworkImageView imageView;

  @NonNull
  public final ETADLayout layout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvUse;

  private AlmanacOneCardBinding(@NonNull LinearLayout rootView,
      @NonNull ETNetworkImageView imageView, @NonNull ETADLayout layout, @NonNull TextView tvCount,
      @NonNull TextView tvItemTitle, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout = layout;
    this.tvCount = tvCount;
    this.tvItemTitle = tvItemTitle;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlmanacOneCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlmanacOneCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; the view joins it through
    // addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.almanac_one_card_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlmanacOneCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit: break skips the constructor
    // call and falls through to the error with id still set.
    missingId: {
      id = R.id.imageView;
      // The cast assumes the view carrying this id is an ETNetworkImageView; a view of another
      // type throws ClassCastException instead of returning null.
      ETNetworkImageView imageView = (ETNetworkImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout;
      ETADLayout layout = (ETADLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = (TextView) rootView.findViewById(id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = (TextView) rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      return new AlmanacOneCardBinding((LinearLayout) rootView, imageView, layout, tvCount,
          tvItemTitle, tvUse);
    }
    // Example: if tv_count is absent, the two earlier lookups pass, id equals R.id.tv_count at the
    // break, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
