/*
 * Collects the views of the activity_weather layout into final fields, found once by id under one
 * RelativeLayout root. Both inflate overloads lead to bind, and bind can also wrap a root that
 * already exists. bind looks up each id in a fixed order, stops at the first one that is absent
 * and reports it by name; an instance exists only when every view was found.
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

import cn.ralvitor.ecalendar.common.MyFlowViewHorizontal;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.weather.IndicatorView;

public final class ActivityWeatherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a RelativeLayout, whatever its name says: if the view with this id is of another
   * type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout LinearLayout02;

  @NonNull
  public final ETIconButtonTextView btnHome;

  @NonNull
  public final ETIconButtonTextView btnMore;

  @NonNull
  public final ETNetworkImageView etBg;

  @NonNull
  public final ETNetworkImageView etBgImage;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivIslocal;

  @NonNull
  public final RelativeLayout layoutCity;

  @NonNull
  public final MyFlowViewHorizontal myflowview;

  /**
   * Not found by id; it is the root view cast to RelativeLayout, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlWeatherShare;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final RelativeLayout weatherMainLayout;

  /**
   * Reached only from bind, after each view has been checked for null.
   */
  private ActivityWeatherBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LinearLayout02, @NonNull ETIconButtonTextView btnHome,
      @NonNull ETIconButtonTextView btnMore, @NonNull ETNetworkImageView etBg,
      @NonNull ETNetworkImageView etBgImage, @NonNull IndicatorView indicatorView,
      @NonNull ImageView ivIslocal, @NonNull RelativeLayout layoutCity,
      @NonNull MyFlowViewHorizontal myflowview, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlWeatherShare, @NonNull TextView tvCity, @NonNull TextView tvDate,
      @NonNull RelativeLayout weatherMainLayout) {
    this.rootView = rootView;
    this.LinearLayout02 = LinearLayout02;
    this.btnHome = btnHome;
    this.btnMore = btnMore;
    this.etBg = etBg;
    this.etBgImage = etBgImage;
    this.indicatorView = indicatorView;
    this.ivIslocal = ivIslocal;
    this.layoutCity = layoutCity;
    this.myflowview = myflowview;
    this.rlRoot = rlRoot;
    this.rlWeatherShare = rlWeatherShare;
    this.tvCity = tvCity;
    this.tvDate = tvDate;
    this.weatherMainLayout = weatherMainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes the root's layout params during inflation; the root is
   * attached with addView only when attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Storing the id before each search means that on a break, id still holds the lookup that
    // failed. For example, with btn_home present and btn_more absent, id ends as R.id.btn_more.
    missingId: {
      id = R.id.LinearLayout02;
      RelativeLayout LinearLayout02 = rootView.findViewById(id);
      if (LinearLayout02 == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ETIconButtonTextView btnHome = rootView.findViewById(id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ETIconButtonTextView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.et_bg;
      ETNetworkImageView etBg = rootView.findViewById(id);
      if (etBg == null) {
        break missingId;
      }

      id = R.id.et_bg_image;
      ETNetworkImageView etBgImage = rootView.findViewById(id);
      if (etBgImage == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_islocal;
      ImageView ivIslocal = rootView.findViewById(id);
      if (ivIslocal == null) {
        break missingId;
      }

      id = R.id.layout_city;
      RelativeLayout layoutCity = rootView.findViewById(id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.myflowview;
      MyFlowViewHorizontal myflowview = rootView.findViewById(id);
      if (myflowview == null) {
        break missingId;
      }

      // The cast comes after nine successful lookups, so a missing view among them is reported
      // before a root that is not a RelativeLayout causes a ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_weather_share;
      RelativeLayout rlWeatherShare = rootView.findViewById(id);
      if (rlWeatherShare == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.weather_main_layout;
      RelativeLayout weatherMainLayout = rootView.findViewById(id);
      if (weatherMainLayout == null) {
        break missingId;
      }

      // rlRoot and the cast rootView argument are the same object, so the public field and getRoot
      // agree.
      return new ActivityWeatherBinding((RelativeLayout) rootView, LinearLayout02, btnHome, btnMore,
          etBg, etBgImage, indicatorView, ivIslocal, layoutCity, myflowview, rlRoot, rlWeatherShare,
          tvCity, tvDate, weatherMainLayout);
    }
    // getResourceName gives the package:type/entry form of the id, which makes the message
    // readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
