/*
 * Binds the settings screen layout: inflate or bind produce one object whose final fields point at
 * the back button, the update-check layout, the scroll view, the cache-size and version texts, the
 * logout row and the other labels. inflate always ends in bind. bind takes the root as
 * LinearLayout01 and looks up the other 27 child ids before the private constructor runs, so every
 * binding that exists holds all 28 views. ETIconButtonTextView, ETADLayout and
 * ObservableScrollView are looked up the same way as the platform widgets, with the type fixed by
 * the variable they are assigned to.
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

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

/**
 * Fields are public and final, so callers read views directly and none can be replaced after
 * construction.
 */
public final class SettingsactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; kept as a field so the root can be reached by its layout id name as
   * well as through getRoot.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final ETADLayout etCheckUpdate;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RelativeLayout layoutFeed;

  @NonNull
  public final RelativeLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayoutSettingsClearCache;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final ObservableScrollView scrollView1;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textAboutUs;

  @NonNull
  public final TextView textLogout;

  @NonNull
  public final TextView textSettingStatusbar;

  @NonNull
  public final TextView textSettingsAccountData;

  @NonNull
  public final TextView textSettingsCalendar;

  @NonNull
  public final TextView textSettingsRing;

  @NonNull
  public final TextView textSettingsWeather;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvCoverStory;

  @NonNull
  public final TextView tvFeedBackHot;

  @NonNull
  public final TextView tvMoreIsnewversion;

  @NonNull
  public final TextView tvMoreIsnewversionCode;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvTimeManager;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the root twice, as rootView and as LinearLayout01; bind has already found every other
   * argument non-null.
   */
  private SettingsactivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull ETIconButtonTextView buttonBack,
      @NonNull ETADLayout etCheckUpdate, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull RelativeLayout layoutFeed,
      @NonNull RelativeLayout linearLayout1, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayoutSettingsClearCache, @NonNull LinearLayout llLogout,
      @NonNull ObservableScrollView scrollView1, @NonNull TextView text,
      @NonNull TextView textAboutUs, @NonNull TextView textLogout,
      @NonNull TextView textSettingStatusbar, @NonNull TextView textSettingsAccountData,
      @NonNull TextView textSettingsCalendar, @NonNull TextView textSettingsRing,
      @NonNull TextView textSettingsWeather, @NonNull TextView textViewDate,
      @NonNull TextView tvCacheSize, @NonNull TextView tvCoverStory, @NonNull TextView tvFeedBackHot,
      @NonNull TextView tvMoreIsnewversion, @NonNull TextView tvMoreIsnewversionCode,
      @NonNull TextView tvPrivate, @NonNull TextView tvTimeManager, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.buttonBack = buttonBack;
    this.etCheckUpdate = etCheckUpdate;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.layoutFeed = layoutFeed;
    this.linearLayout1 = linearLayout1;
    this.linearLayout3 = linearLayout3;
    this.linearLayoutSettingsClearCache = linearLayoutSettingsClearCache;
    this.llLogout = llLogout;
    this.scrollView1 = scrollView1;
    this.text = text;
    this.textAboutUs = textAboutUs;
    this.textLogout = textLogout;
    this.textSettingStatusbar = textSettingStatusbar;
    this.textSettingsAccountData = textSettingsAccountData;
    this.textSettingsCalendar = textSettingsCalendar;
    this.textSettingsRing = textSettingsRing;
    this.textSettingsWeather = textSettingsWeather;
    this.textViewDate = textViewDate;
    this.tvCacheSize = tvCacheSize;
    this.tvCoverStory = tvCoverStory;
    this.tvFeedBackHot = tvFeedBackHot;
    this.tvMoreIsnewversion = tvMoreIsnewversion;
    this.tvMoreIsnewversionCode = tvMoreIsnewversionCode;
    this.tvPrivate = tvPrivate;
    this.tvTimeManager = tvTimeManager;
    this.tvTitle = tvTitle;
  }

  /**
   * Declared to return LinearLayout, narrower than the interface's View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating detached with no parent, which leaves the root's layout params unset by
   * LayoutInflater.
   */
  @NonNull
  public static SettingsactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to LayoutInflater.inflate only so the root's layout params are generated for
   * that container. Attachment is always false there, and the view is added afterwards when
   * attachToParent is true, so bind always receives the layout's own root. A true attachToParent
   * with a null parent fails at addView.
   */
  @NonNull
  public static SettingsactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settingsactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the whole tree in one pass and throws NullPointerException at the first absent id, so
   * a partly bound object is never returned.
   */
  @NonNull
  public static SettingsactivityBinding bind(@NonNull View rootView) {
    int id;
    // No id is assigned before the root cast. The first break can only happen after id is set to
    // R.id.buttonBack, which keeps id definitely assigned for the message below.
    missingId: {
      // LinearLayout01 is the layout's root view itself
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      id = R.id.buttonBack;
      // findViewById is generic and its cast is unchecked. If this id sat on a view of a different
      // class, the assignment would throw ClassCastException instead of breaking out; the same
      // holds for every typed lookup in this block.
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.et_check_update;
      ETADLayout etCheckUpdate = rootView.findViewById(id);
      if (etCheckUpdate == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.layout_feed;
      RelativeLayout layoutFeed = rootView.findViewById(id);
      if (layoutFeed == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      RelativeLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout_settings_clear_cache;
      LinearLayout linearLayoutSettingsClearCache = rootView.findViewById(id);
      if (linearLayoutSettingsClearCache == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = rootView.findViewById(id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ObservableScrollView scrollView1 = rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textAboutUs;
      TextView textAboutUs = rootView.findViewById(id);
      if (textAboutUs == null) {
        break missingId;
      }

      id = R.id.textLogout;
      TextView textLogout = rootView.findViewById(id);
      if (textLogout == null) {
        break missingId;
      }

      id = R.id.textSettingStatusbar;
      TextView textSettingStatusbar = rootView.findViewById(id);
      if (textSettingStatusbar == null) {
        break missingId;
      }

      id = R.id.textSettingsAccountData;
      TextView textSettingsAccountData = rootView.findViewById(id);
      if (textSettingsAccountData == null) {
        break missingId;
      }

      id = R.id.textSettingsCalendar;
      TextView textSettingsCalendar = rootView.findViewById(id);
      if (textSettingsCalendar == null) {
        break missingId;
      }

      id = R.id.textSettingsRing;
      TextView textSettingsRing = rootView.findViewById(id);
      if (textSettingsRing == null) {
        break missingId;
      }

      id = R.id.textSettingsWeather;
      TextView textSettingsWeather = rootView.findViewById(id);
      if (textSettingsWeather == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_cover_story;
      TextView tvCoverStory = rootView.findViewById(id);
      if (tvCoverStory == null) {
        break missingId;
      }

      id = R.id.tv_feedBackHot;
      TextView tvFeedBackHot = rootView.findViewById(id);
      if (tvFeedBackHot == null) {
        break missingId;
      }

      id = R.id.tv_more_isnewversion;
      TextView tvMoreIsnewversion = rootView.findViewById(id);
      if (tvMoreIsnewversion == null) {
        break missingId;
      }

      id = R.id.tv_more_isnewversion_code;
      TextView tvMoreIsnewversionCode = rootView.findViewById(id);
      if (tvMoreIsnewversionCode == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = rootView.findViewById(id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tv_time_manager;
      TextView tvTimeManager = rootView.findViewById(id);
      if (tvTimeManager == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // (LinearLayout) rootView and LinearLayout01 are the same reference; the cast already
      // succeeded at the top of the block, so it cannot fail here.
      return new SettingsactivityBinding((LinearLayout) rootView, LinearLayout01, buttonBack,
          etCheckUpdate, imageView2, imageView3, layoutFeed, linearLayout1, linearLayout3,
          linearLayoutSettingsClearCache, llLogout, scrollView1, text, textAboutUs, textLogout,
          textSettingStatusbar, textSettingsAccountData, textSettingsCalendar, textSettingsRing,
          textSettingsWeather, textViewDate, tvCacheSize, tvCoverStory, tvFeedBackHot,
          tvMoreIsnewversion, tvMoreIsnewversionCode, tvPrivate, tvTimeManager, tvTitle);
    }
    // Reached only through a break, with id still holding the last id assigned, which is the one
    // findViewById returned null for. For example, a layout without tv_cache_size yields a message
    // naming id/tv_cache_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
