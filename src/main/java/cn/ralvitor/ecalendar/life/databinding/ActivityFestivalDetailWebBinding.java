/*
 * Binds the views of the activity_festival_detail_web layout to typed, non-null fields, so callers
 * look each view up only once. Both inflate overloads build the view tree and pass it to bind.
 * bind finds each required child by ID, casts it to its declared type and hands them all to the
 * private constructor. A caller that already has an inflated tree can call bind directly. The root
 * must be a RelativeLayout and all eleven child IDs must resolve, otherwise bind throws before any
 * binding object exists.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETListView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ActivityFestivalDetailWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ETIconButtonTextView btnIsRing;

  @NonNull
  public final ETIconButtonTextView btnMore;

  @NonNull
  public final ETADLayout etAd;

  @NonNull
  public final ETNetworkImageView ivCover;

  @NonNull
  public final ETListView listView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView textCalendar;

  /**
   * Private so that instances come only from bind, which has already confirmed every argument is
   * non-null.
   */
  private ActivityFestivalDetailWebBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull ETIconButtonTextView btnIsRing,
      @NonNull ETIconButtonTextView btnMore, @NonNull ETADLayout etAd,
      @NonNull ETNetworkImageView ivCover, @NonNull ETListView listView,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout rlNav,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlTitle,
      @NonNull TextView textCalendar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnIsRing = btnIsRing;
    this.btnMore = btnMore;
    this.etAd = etAd;
    this.ivCover = ivCover;
    this.listView = listView;
    this.loadingView = loadingView;
    this.rlNav = rlNav;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.textCalendar = textCalendar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFestivalDetailWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFestivalDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches afterwards. The parent still supplies the root's layout
    // params, and inflate returns the layout root instead of the parent. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_festival_detail_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFestivalDetailWebBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_is_ring;
      ETIconButtonTextView btnIsRing = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnIsRing == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ETIconButtonTextView btnMore = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.et_ad;
      ETADLayout etAd = (ETADLayout) rootView.findViewById(id);
      if (etAd == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ETNetworkImageView ivCover = (ETNetworkImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.list_view;
      ETListView listView = (ETListView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = (RelativeLayout) rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = (RelativeLayout) rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.text_calendar;
      TextView textCalendar = (TextView) rootView.findViewById(id);
      if (textCalendar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      // The earlier casts do the same when a view with a matching ID has a different type.
      return new ActivityFestivalDetailWebBinding((RelativeLayout) rootView, btnBack, btnIsRing,
          btnMore, etAd, ivCover, listView, loadingView, rlNav, rlRoot, rlTitle, textCalendar);
    }
    // Turns the numeric ID into its package:type/entry resource name for the message. This line is
    // reached only through a break, so id names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
