/*
 * Binds fragment_weather. inflate builds the tree, then bind resolves fifteen required children by
 * id and pairs them with the root, and the private constructor stores all of them as final fields.
 * Several children use view classes from other packages of the app, resolved by the same typed
 * lookup. rlRoot is not looked up: it is the root itself, so the binding holds the root twice,
 * privately for getRoot and publicly as rlRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FragmentWeatherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout, so the view under R.id.LinearLayout02 must be a RelativeLayout, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout LinearLayout02;

  @NonNull
  public final ETIconButtonTextView btnHome;

  @NonNull
  public final ETIconButtonTextView btnMore;

  /**
   * ETNetworkImageView is found by id like the platform views; bind checks only that it exists and
   * has this type.
   */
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
   * Not a child: this is the same object as rootView, set from a cast in bind rather than from a
   * lookup.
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
  public final LinearLayout weatherEmptyLayout;

  @NonNull
  public final TextView weatherEmptyTxt;

  @NonNull
  public final RelativeLayout weatherMainLayout;

  /**
   * rlRoot is passed separately even though bind gives it the same object as rootView, so both
   * fields refer to the single root.
   */
  private FragmentWeatherBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LinearLayout02, @NonNull ETIconButtonTextView btnHome,
      @NonNull ETIconButtonTextView btnMore, @NonNull ETNetworkImageView etBg,
      @NonNull ETNetworkImageView etBgImage, @NonNull IndicatorView indicatorView,
      @NonNull ImageView ivIslocal, @NonNull RelativeLayout layoutCity,
      @NonNull MyFlowViewHorizontal myflowview, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlWeatherShare, @NonNull TextView tvCity, @NonNull TextView tvDate,
      @NonNull LinearLayout weatherEmptyLayout, @NonNull TextView weatherEmptyTxt,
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
    this.weatherEmptyLayout = weatherEmptyLayout;
    this.weatherEmptyTxt = weatherEmptyTxt;
    this.weatherMainLayout = weatherMainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Lookups stop at the first missing id. If btn_home is absent, the exception names btn_home
    // even when later ids are absent too.
    missingId: {
      id = R.id.LinearLayout02;
      RelativeLayout LinearLayout02 = rootView.findViewById(id);
      if (LinearLayout02 == null) {
        break missingId;
      }

      id = R.id.btn_home;
      // The cast to ETIconButtonTextView happens at this assignment; a view with this id but
      // another class throws ClassCastException instead of the missing-view message.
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

      id = R.id.indicatorView;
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

      // The root is taken by cast, with no id check and no break. A root that is not a
      // RelativeLayout throws ClassCastException here, after the nine earlier lookups have
      // succeeded and before the rest run. id still holds myflowview's id, but it is never used
      // for this failure.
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

      id = R.id.weather_empty_layout;
      LinearLayout weatherEmptyLayout = rootView.findViewById(id);
      if (weatherEmptyLayout == null) {
        break missingId;
      }

      id = R.id.weather_empty_txt;
      TextView weatherEmptyTxt = rootView.findViewById(id);
      if (weatherEmptyTxt == null) {
        break missingId;
      }

      id = R.id.weather_main_layout;
      RelativeLayout weatherMainLayout = rootView.findViewById(id);
      if (weatherMainLayout == null) {
        break missingId;
      }

      // Casts the root again; this object and rlRoot are identical.
      return new FragmentWeatherBinding((RelativeLayout) rootView, LinearLayout02, btnHome, btnMore,
          etBg, etBgImage, indicatorView, ivIslocal, layoutCity, myflowview, rlRoot, rlWeatherShare,
          tvCity, tvDate, weatherEmptyLayout, weatherEmptyTxt, weatherMainLayout);
    }
    // Reached only through a break, so id is the first missing view's id; getResourceName gives
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here ensures a binding is returned only when all fifteen lookups have succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
