/*
 * Binds the wish_main_list_view layout, exposing an ETListView and a RiseNumberTextView under a
 * RelativeLayout root. inflate inflates without attaching, attaches by hand only if asked, and
 * passes the root to bind. bind then resolves both views or throws.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.astro.wishing.RiseNumberTextView;

public final class WishMainListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETListView listView;

  @NonNull
  public final RiseNumberTextView textTotalWish;

  private WishMainListViewBinding(@NonNull RelativeLayout rootView, @NonNull ETListView listView,
      @NonNull RiseNumberTextView textTotalWish) {
    this.rootView = rootView;
    this.listView = listView;
    this.textTotalWish = textTotalWish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishMainListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishMainListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, not the parent. That
    // root is what bind needs, and a null parent with attachToParent true fails on the next line.
    View root = inflater.inflate(R.layout.wish_main_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishMainListViewBinding bind(@NonNull View rootView) {
    int id;
    // list_view is checked before text_total_wish, so when both are missing the error names
    // list_view.
    missingId: {
      id = R.id.list_view;
      ETListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.text_total_wish;
      RiseNumberTextView textTotalWish = rootView.findViewById(id);
      if (textTotalWish == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new WishMainListViewBinding((RelativeLayout) rootView, listView, textTotalWish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
