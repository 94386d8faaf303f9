/*
 * Binds the related-reading screen layout under a RelativeLayout root, exposing its back control,
 * a list, a pull-to-refresh container, a loading view and the no-data image, text and container as
 * typed fields. The inflate overloads inflate the layout detached, add it to a parent on request,
 * and call bind. bind resolves each child by id in field order, except rlRoot, which is the root
 * itself. It either returns a binding with every field non-null or throws a NullPointerException
 * naming the first missing id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;

public final class LifeRelatedReadActivityBinding implements ViewBinding {
  /**
   * Also stored in rlRoot, so both give the same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ImageView ivNodata;

  /**
   * Declared as RelativeLayout despite its name, so the view under linearLayout1 must be a
   * RelativeLayout or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearLayout1;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ListView lvRelated;

  @NonNull
  public final PullToRefreshRelativeLayout pullToRefreshLayout;

  @NonNull
  public final RelativeLayout rlNoData;

  /**
   * Not looked up by id. bind assigns the root view itself here.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances only come from bind after every lookup has succeeded. The eleven
   * arguments are positional and several share a type, so the order at the call site must match
   * the field it fills.
   */
  private LifeRelatedReadActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull ImageView ivNodata,
      @NonNull RelativeLayout linearLayout1, @NonNull LoadingView loadingView,
      @NonNull ListView lvRelated, @NonNull PullToRefreshRelativeLayout pullToRefreshLayout,
      @NonNull RelativeLayout rlNoData, @NonNull RelativeLayout rlRoot, @NonNull TextView tvNodata,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivNodata = ivNodata;
    this.linearLayout1 = linearLayout1;
    this.loadingView = loadingView;
    this.lvRelated = lvRelated;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.rlNoData = rlNoData;
    this.rlRoot = rlRoot;
    this.tvNodata = tvNodata;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeRelatedReadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeRelatedReadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot false makes inflate return the layout
    // root that bind expects. attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.life_related_read_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeRelatedReadActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id set to that lookup's id. For example, if iv_nodata,
    // linearLayout1 and loadingView resolve but lv_related does not, the error names lv_related
    // and the rest are not tried.
    missingId: {
      // btnBack is filled from the id ib_back, not an id spelled like the field.
      id = R.id.ib_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_nodata;
      ImageView ivNodata = rootView.findViewById(id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      RelativeLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lv_related;
      ListView lvRelated = rootView.findViewById(id);
      if (lvRelated == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      PullToRefreshRelativeLayout pullToRefreshLayout = rootView.findViewById(id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = rootView.findViewById(id);
      if (rlNoData == null) {
        break missingId;
      }

      // This takes the root by cast, so id is not updated and stays R.id.rl_no_data. A
      // non-RelativeLayout root throws ClassCastException before tv_nodata is looked up.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_nodata;
      TextView tvNodata = rootView.findViewById(id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, the same object passed as rlRoot.
      return new LifeRelatedReadActivityBinding((RelativeLayout) rootView, btnBack, ivNodata,
          linearLayout1, loadingView, lvRelated, pullToRefreshLayout, rlNoData, rlRoot, tvNodata,
          tvTitle);
    }
    // Only the first missing id is reported, in its "package:type/entry" form from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
