/*
 * Wraps the find_card_item layout: its LinearLayout root serves as llHeadRoot, and one
 * RecyclerView, rvAds, is looked up by id. The inflate methods inflate the layout and pass the
 * root to bind. bind throws a NullPointerException naming rvAds if that view is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class FindCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout llHeadRoot;

  @NonNull
  public final RecyclerView rvAds;

  private FindCardItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHeadRoot,
      @NonNull RecyclerView rvAds) {
    this.rootView = rootView;
    this.llHeadRoot = llHeadRoot;
    this.rvAds = rvAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.find_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before the only lookup, so a root of another type fails with
      // ClassCastException before rvAds is searched.
      LinearLayout llHeadRoot = (LinearLayout) rootView;

      id = R.id.rvAds;
      // The only lookup, so a failure here always reports rvAds; a view with that id but not a
      // RecyclerView throws ClassCastException instead.
      RecyclerView rvAds = rootView.findViewById(R.id.rvAds);
      if (rvAds == null) {
        break missingId;
      }

      return new FindCardItemBinding((LinearLayout) rootView, llHeadRoot, rvAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
