/*
 * Binds the views of the getui_notification layout to typed fields, so callers reach them without
 * their own findViewById calls. Either inflate overload inflates the layout, optionally adds it to
 * a parent, and hands the root to bind. bind can also be called directly on a root that is already
 * inflated. It looks up each required id in a fixed order, stops at the first id with no view, and
 * throws with that id's resource name. Only when every view is found does it call the private
 * constructor, which stores each view in a final field; the binding holds no other state and does
 * no work after that.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * Every field is final and set once by the private constructor, so a binding reflects the view
 * tree as it was when bind ran; a view replaced in the tree afterwards is still the old reference
 * here.
 */
public final class GetuiNotificationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind passes this same object into
   * getuiRootView as well, so the two fields always reference one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is filled from the lookup of the id whose snake_case name matches it,
   * e.g. this one from R.id.getui_big_bigtext_default_view. bind only builds a binding when that
   * lookup returned a view, which is what the NonNull annotation relies on.
   */
  @NonNull
  public final TextView getuiBigBigtextDefaultView;

  @NonNull
  public final ImageView getuiBigBigviewDefaultView;

  @NonNull
  public final RelativeLayout getuiBigDefaultContent;

  @NonNull
  public final RelativeLayout getuiBigDefaultView;

  @NonNull
  public final ImageView getuiBigImageViewHeadsup;

  @NonNull
  public final ImageView getuiBigImageViewHeadsup2;

  @NonNull
  public final LinearLayout getuiBigNotification;

  @NonNull
  public final TextView getuiBigNotificationContent;

  @NonNull
  public final TextView getuiBigNotificationDate;

  @NonNull
  public final ImageView getuiBigNotificationIcon;

  @NonNull
  public final ImageView getuiBigNotificationIcon2;

  @NonNull
  public final TextView getuiBigNotificationTitle;

  @NonNull
  public final TextView getuiBigNotificationTitleCenter;

  @NonNull
  public final TextView getuiBigTextHeadsup;

  @NonNull
  public final ImageView getuiBigviewBanner;

  @NonNull
  public final ImageView getuiBigviewExpanded;

  @NonNull
  public final ImageView getuiHeadsupBanner;

  @NonNull
  public final ImageView getuiIconHeadsup;

  @NonNull
  public final TextView getuiMessageHeadsup;

  @NonNull
  public final ImageView getuiNotificationBg;

  @NonNull
  public final TextView getuiNotificationDate;

  @NonNull
  public final TextView getuiNotificationDownloadContent;

  @NonNull
  public final TextView getuiNotificationDownloadContentL;

  @NonNull
  public final TextView getuiNotificationDownloadInfoL;

  /**
   * Found under R.id.getui_notification_download_l; fields ending in L map in the same way to ids
   * ending in _l.
   */
  @NonNull
  public final LinearLayout getuiNotificationDownloadL;

  /**
   * Found under R.id.getui_notification_download_progressBar_l, a separate id from the one behind
   * getuiNotificationDownloadProgressbar below, though the two names differ only in case and the
   * _l suffix.
   */
  @NonNull
  public final ProgressBar getuiNotificationDownloadProgressBarL;

  @NonNull
  public final ProgressBar getuiNotificationDownloadProgressbar;

  @NonNull
  public final TextView getuiNotificationDownloadTitleL;

  @NonNull
  public final RelativeLayout getuiNotificationHeadsup;

  @NonNull
  public final ImageView getuiNotificationIcon;

  @NonNull
  public final ImageView getuiNotificationIcon2;

  @NonNull
  public final LinearLayout getuiNotificationL;

  @NonNull
  public final TextView getuiNotificationLContext;

  @NonNull
  public final ImageView getuiNotificationLIcon;

  @NonNull
  public final RelativeLayout getuiNotificationLLayout;

  @NonNull
  public final RelativeLayout getuiNotificationLLine1;

  @NonNull
  public final LinearLayout getuiNotificationLLine2;

  @NonNull
  public final LinearLayout getuiNotificationLLine3;

  @NonNull
  public final ImageView getuiNotificationLRightIcon;

  @NonNull
  public final TextView getuiNotificationLTime;

  /**
   * Found under R.id.getui_notification_style_1, with an underscore before the digit, while the
   * ids for style1_content and style1_title have none; an id renamed to the other spelling makes
   * the lookup in bind fail.
   */
  @NonNull
  public final LinearLayout getuiNotificationStyle1;

  @NonNull
  public final TextView getuiNotificationStyle1Content;

  @NonNull
  public final TextView getuiNotificationStyle1Title;

  @NonNull
  public final LinearLayout getuiNotificationStyle2;

  @NonNull
  public final TextView getuiNotificationStyle2Title;

  @NonNull
  public final LinearLayout getuiNotificationStyle3;

  @NonNull
  public final TextView getuiNotificationStyle3Content;

  @NonNull
  public final LinearLayout getuiNotificationStyle4;

  @NonNull
  public final TextView getuiNotificationTitleL;

  /**
   * Not looked up by id: bind casts the root view itself, so this is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout getuiRootView;

  @NonNull
  public final TextView getuiTimeHeadsup;

  @NonNull
  public final TextView getuiTitleHeadsup;

  /**
   * Only bind calls this constructor, and it passes arguments by position. Many neighbouring
   * parameters share a type, so a reordering here or at the call site still compiles but stores
   * views in the wrong fields.
   */
  private GetuiNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView getuiBigBigtextDefaultView, @NonNull ImageView getuiBigBigviewDefaultView,
      @NonNull RelativeLayout getuiBigDefaultContent, @NonNull RelativeLayout getuiBigDefaultView,
      @NonNull ImageView getuiBigImageViewHeadsup, @NonNull ImageView getuiBigImageViewHeadsup2,
      @NonNull LinearLayout getuiBigNotification, @NonNull TextView getuiBigNotificationContent,
      @NonNull TextView getuiBigNotificationDate, @NonNull ImageView getuiBigNotificationIcon,
      @NonNull ImageView getuiBigNotificationIcon2, @NonNull TextView getuiBigNotificationTitle,
      @NonNull TextView getuiBigNotificationTitleCenter, @NonNull TextView getuiBigTextHeadsup,
      @NonNull ImageView getuiBigviewBanner, @NonNull ImageView getuiBigviewExpanded,
      @NonNull ImageView getuiHeadsupBanner, @NonNull ImageView getuiIconHeadsup,
      @NonNull TextView getuiMessageHeadsup, @NonNull ImageView getuiNotificationBg,
      @NonNull TextView getuiNotificationDate, @NonNull TextView getuiNotificationDownloadContent,
      @NonNull TextView getuiNotificationDownloadContentL,
      @NonNull TextView getuiNotificationDownloadInfoL,
      @NonNull LinearLayout getuiNotificationDownloadL,
      @NonNull ProgressBar getuiNotificationDownloadProgressBarL,
      @NonNull ProgressBar getuiNotificationDownloadProgressbar,
      @NonNull TextView getuiNotificationDownloadTitleL,
      @NonNull RelativeLayout getuiNotificationHeadsup, @NonNull ImageView getuiNotificationIcon,
      @NonNull ImageView getuiNotificationIcon2, @NonNull LinearLayout getuiNotificationL,
      @NonNull TextView getuiNotificationLContext, @NonNull ImageView getuiNotificationLIcon,
      @NonNull RelativeLayout getuiNotificationLLayout,
      @NonNull RelativeLayout getuiNotificationLLine1,
      @NonNull LinearLayout getuiNotificationLLine2,
      @NonNull LinearLayout getuiNotificationLLine3,
      @NonNull ImageView getuiNotificationLRightIcon, @NonNull TextView getuiNotificationLTime,
      @NonNull LinearLayout getuiNotificationStyle1,
      @NonNull TextView getuiNotificationStyle1Content,
      @NonNull TextView getuiNotificationStyle1Title,
      @NonNull LinearLayout getuiNotificationStyle2,
      @NonNull TextView getuiNotificationStyle2Title,
      @NonNull LinearLayout getuiNotificationStyle3,
      @NonNull TextView getuiNotificationStyle3Content,
      @NonNull LinearLayout getuiNotificationStyle4, @NonNull TextView getuiNotificationTitleL,
      @NonNull RelativeLayout getuiRootView, @NonNull TextView getuiTimeHeadsup,
      @NonNull TextView getuiTitleHeadsup) {
    // Each argument is stored unchanged, with no checks here, because bind has already rejected
    // every null lookup.
    this.rootView = rootView;
    this.getuiBigBigtextDefaultView = getuiBigBigtextDefaultView;
    this.getuiBigBigviewDefaultView = getuiBigBigviewDefaultView;
    this.getuiBigDefaultContent = getuiBigDefaultContent;
    this.getuiBigDefaultView = getuiBigDefaultView;
    this.getuiBigImageViewHeadsup = getuiBigImageViewHeadsup;
    this.getuiBigImageViewHeadsup2 = getuiBigImageViewHeadsup2;
    this.getuiBigNotification = getuiBigNotification;
    this.getuiBigNotificationContent = getuiBigNotificationContent;
    this.getuiBigNotificationDate = getuiBigNotificationDate;
    this.getuiBigNotificationIcon = getuiBigNotificationIcon;
    this.getuiBigNotificationIcon2 = getuiBigNotificationIcon2;
    this.getuiBigNotificationTitle = getuiBigNotificationTitle;
    this.getuiBigNotificationTitleCenter = getuiBigNotificationTitleCenter;
    this.getuiBigTextHeadsup = getuiBigTextHeadsup;
    this.getuiBigviewBanner = getuiBigviewBanner;
    this.getuiBigviewExpanded = getuiBigviewExpanded;
    this.getuiHeadsupBanner = getuiHeadsupBanner;
    this.getuiIconHeadsup = getuiIconHeadsup;
    this.getuiMessageHeadsup = getuiMessageHeadsup;
    this.getuiNotificationBg = getuiNotificationBg;
    this.getuiNotificationDate = getuiNotificationDate;
    this.getuiNotificationDownloadContent = getuiNotificationDownloadContent;
    this.getuiNotificationDownloadContentL = getuiNotificationDownloadContentL;
    this.getuiNotificationDownloadInfoL = getuiNotificationDownloadInfoL;
    this.getuiNotificationDownloadL = getuiNotificationDownloadL;
    this.getuiNotificationDownloadProgressBarL = getuiNotificationDownloadProgressBarL;
    this.getuiNotificationDownloadProgressbar = getuiNotificationDownloadProgressbar;
    this.getuiNotificationDownloadTitleL = getuiNotificationDownloadTitleL;
    this.getuiNotificationHeadsup = getuiNotificationHeadsup;
    this.getuiNotificationIcon = getuiNotificationIcon;
    this.getuiNotificationIcon2 = getuiNotificationIcon2;
    this.getuiNotificationL = getuiNotificationL;
    this.getuiNotificationLContext = getuiNotificationLContext;
    this.getuiNotificationLIcon = getuiNotificationLIcon;
    this.getuiNotificationLLayout = getuiNotificationLLayout;
    this.getuiNotificationLLine1 = getuiNotificationLLine1;
    this.getuiNotificationLLine2 = getuiNotificationLLine2;
    this.getuiNotificationLLine3 = getuiNotificationLLine3;
    this.getuiNotificationLRightIcon = getuiNotificationLRightIcon;
    this.getuiNotificationLTime = getuiNotificationLTime;
    this.getuiNotificationStyle1 = getuiNotificationStyle1;
    this.getuiNotificationStyle1Content = getuiNotificationStyle1Content;
    this.getuiNotificationStyle1Title = getuiNotificationStyle1Title;
    this.getuiNotificationStyle2 = getuiNotificationStyle2;
    this.getuiNotificationStyle2Title = getuiNotificationStyle2Title;
    this.getuiNotificationStyle3 = getuiNotificationStyle3;
    this.getuiNotificationStyle3Content = getuiNotificationStyle3Content;
    this.getuiNotificationStyle4 = getuiNotificationStyle4;
    this.getuiNotificationTitleL = getuiNotificationTitleL;
    this.getuiRootView = getuiRootView;
    this.getuiTimeHeadsup = getuiTimeHeadsup;
    this.getuiTitleHeadsup = getuiTitleHeadsup;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; with no parent, LayoutInflater does not turn
   * the layout_* attributes of the layout's root into layout params.
   */
  @NonNull
  public static GetuiNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the attach step calls
   * parent.addView; when attachToParent is false, parent may be null.
   */
  @NonNull
  public static GetuiNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater returns the parent instead of
    // the inflated root, and bind would then search and cast the wrong view. Passing parent still
    // lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.getui_notification, parent, false);
    // Attaching is done here by hand, so the layout's own root is still the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach but searches only inside root, so the parent's other children
    // never satisfy or disturb the lookups.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains all the required ids, not only one produced by inflate.
   * The root itself must be a RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static GetuiNotificationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block used as the single failure exit: a break skips the constructor call and falls
    // through to the throw below, with id still holding the id that failed.
    missingId: {
      // id is assigned before every lookup so that, whichever lookup returns null, the message
      // names exactly that view; moving a lookup without its assignment would report the wrong id.
      id = R.id.getui_big_bigtext_default_view;
      // findViewById searches rootView itself and its descendants; if an id occurs more than once
      // in the tree, only one of those views is returned and bound.
      TextView getuiBigBigtextDefaultView = rootView.findViewById(id);
      // The lookups stop at the first null, so when several views are missing, only the earliest
      // one in this order is reported.
      if (getuiBigBigtextDefaultView == null) {
        break missingId;
      }

      id = R.id.getui_big_bigview_default_view;
      ImageView getuiBigBigviewDefaultView = rootView.findViewById(id);
      if (getuiBigBigviewDefaultView == null) {
        break missingId;
      }

      id = R.id.getui_big_default_content;
      RelativeLayout getuiBigDefaultContent = rootView.findViewById(id);
      if (getuiBigDefaultContent == null) {
        break missingId;
      }

      id = R.id.getui_big_default_view;
      RelativeLayout getuiBigDefaultView = rootView.findViewById(id);
      if (getuiBigDefaultView == null) {
        break missingId;
      }

      id = R.id.getui_big_image_view_headsup;
      ImageView getuiBigImageViewHeadsup = rootView.findViewById(id);
      if (getuiBigImageViewHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_big_image_view_headsup2;
      ImageView getuiBigImageViewHeadsup2 = rootView.findViewById(id);
      if (getuiBigImageViewHeadsup2 == null) {
        break missingId;
      }

      id = R.id.getui_big_notification;
      LinearLayout getuiBigNotification = rootView.findViewById(id);
      if (getuiBigNotification == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_content;
      TextView getuiBigNotificationContent = rootView.findViewById(id);
      if (getuiBigNotificationContent == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_date;
      TextView getuiBigNotificationDate = rootView.findViewById(id);
      if (getuiBigNotificationDate == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_icon;
      ImageView getuiBigNotificationIcon = rootView.findViewById(id);
      if (getuiBigNotificationIcon == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_icon2;
      ImageView getuiBigNotificationIcon2 = rootView.findViewById(id);
      if (getuiBigNotificationIcon2 == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_title;
      TextView getuiBigNotificationTitle = rootView.findViewById(id);
      if (getuiBigNotificationTitle == null) {
        break missingId;
      }

      id = R.id.getui_big_notification_title_center;
      TextView getuiBigNotificationTitleCenter = rootView.findViewById(id);
      if (getuiBigNotificationTitleCenter == null) {
        break missingId;
      }

      id = R.id.getui_big_text_headsup;
      TextView getuiBigTextHeadsup = rootView.findViewById(id);
      if (getuiBigTextHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_bigview_banner;
      ImageView getuiBigviewBanner = rootView.findViewById(id);
      if (getuiBigviewBanner == null) {
        break missingId;
      }

      id = R.id.getui_bigview_expanded;
      ImageView getuiBigviewExpanded = rootView.findViewById(id);
      if (getuiBigviewExpanded == null) {
        break missingId;
      }

      id = R.id.getui_headsup_banner;
      ImageView getuiHeadsupBanner = rootView.findViewById(id);
      if (getuiHeadsupBanner == null) {
        break missingId;
      }

      id = R.id.getui_icon_headsup;
      ImageView getuiIconHeadsup = rootView.findViewById(id);
      if (getuiIconHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_message_headsup;
      TextView getuiMessageHeadsup = rootView.findViewById(id);
      if (getuiMessageHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_notification_bg;
      ImageView getuiNotificationBg = rootView.findViewById(id);
      if (getuiNotificationBg == null) {
        break missingId;
      }

      id = R.id.getui_notification_date;
      TextView getuiNotificationDate = rootView.findViewById(id);
      if (getuiNotificationDate == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_content;
      TextView getuiNotificationDownloadContent = rootView.findViewById(id);
      if (getuiNotificationDownloadContent == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_content_l;
      TextView getuiNotificationDownloadContentL = rootView.findViewById(id);
      if (getuiNotificationDownloadContentL == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_info_l;
      TextView getuiNotificationDownloadInfoL = rootView.findViewById(id);
      if (getuiNotificationDownloadInfoL == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_l;
      LinearLayout getuiNotificationDownloadL = rootView.findViewById(id);
      if (getuiNotificationDownloadL == null) {
        break missingId;
      }

      // Both progress bar ids are required; a layout that keeps only one of them fails either here
      // or at the next lookup.
      id = R.id.getui_notification_download_progressBar_l;
      ProgressBar getuiNotificationDownloadProgressBarL = rootView.findViewById(id);
      if (getuiNotificationDownloadProgressBarL == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_progressbar;
      ProgressBar getuiNotificationDownloadProgressbar = rootView.findViewById(id);
      if (getuiNotificationDownloadProgressbar == null) {
        break missingId;
      }

      id = R.id.getui_notification_download_title_l;
      TextView getuiNotificationDownloadTitleL = rootView.findViewById(id);
      if (getuiNotificationDownloadTitleL == null) {
        break missingId;
      }

      id = R.id.getui_notification_headsup;
      RelativeLayout getuiNotificationHeadsup = rootView.findViewById(id);
      if (getuiNotificationHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_notification_icon;
      ImageView getuiNotificationIcon = rootView.findViewById(id);
      if (getuiNotificationIcon == null) {
        break missingId;
      }

      id = R.id.getui_notification_icon2;
      ImageView getuiNotificationIcon2 = rootView.findViewById(id);
      if (getuiNotificationIcon2 == null) {
        break missingId;
      }

      id = R.id.getui_notification_l;
      LinearLayout getuiNotificationL = rootView.findViewById(id);
      if (getuiNotificationL == null) {
        break missingId;
      }

      id = R.id.getui_notification_l_context;
      TextView getuiNotificationLContext = rootView.findViewById(id);
      if (getuiNotificationLContext == null) {
        break missingId;
      }

      id = R.id.getui_notification_l_icon;
      ImageView getuiNotificationLIcon = rootView.findViewById(id);
      if (getuiNotificationLIcon == null) {
        break missingId;
      }

      id = R.id.getui_notification_l_layout;
      RelativeLayout getuiNotificationLLayout = rootView.findViewById(id);
      if (getuiNotificationLLayout == null) {
        break missingId;
      }

      id = R.id.getui_notification_l_line1;
      RelativeLayout getuiNotificationLLine1 = rootView.findViewById(id);
      if (getuiNotificationLLine1 == null) {
        break missingId;
      }

      id = R.id.getui_notification_l_line2;
      LinearLayout getuiNotificationLLine2 = rootView.findViewById(id);
      if (getuiNotificationLLine2 == null) {
        break missingId;
      }

      id = R.id.getui_notification_l_line3;
      LinearLayout getuiNotificationLLine3 = rootView.findViewById(id);
      if (getuiNotificationLLine3 == null) {
        break missingId;
      }

      id = R.id.getui_notification_l_right_icon;
      ImageView getuiNotificationLRightIcon = rootView.findViewById(id);
      if (getuiNotificationLRightIcon == null) {
        break missingId;
      }

      id = R.id.getui_notification_l_time;
      TextView getuiNotificationLTime = rootView.findViewById(id);
      if (getuiNotificationLTime == null) {
        break missingId;
      }

      id = R.id.getui_notification_style_1;
      LinearLayout getuiNotificationStyle1 = rootView.findViewById(id);
      if (getuiNotificationStyle1 == null) {
        break missingId;
      }

      id = R.id.getui_notification_style1_content;
      TextView getuiNotificationStyle1Content = rootView.findViewById(id);
      if (getuiNotificationStyle1Content == null) {
        break missingId;
      }

      id = R.id.getui_notification_style1_title;
      TextView getuiNotificationStyle1Title = rootView.findViewById(id);
      if (getuiNotificationStyle1Title == null) {
        break missingId;
      }

      id = R.id.getui_notification_style_2;
      LinearLayout getuiNotificationStyle2 = rootView.findViewById(id);
      if (getuiNotificationStyle2 == null) {
        break missingId;
      }

      id = R.id.getui_notification_style2_title;
      TextView getuiNotificationStyle2Title = rootView.findViewById(id);
      if (getuiNotificationStyle2Title == null) {
        break missingId;
      }

      id = R.id.getui_notification_style_3;
      LinearLayout getuiNotificationStyle3 = rootView.findViewById(id);
      if (getuiNotificationStyle3 == null) {
        break missingId;
      }

      id = R.id.getui_notification_style3_content;
      TextView getuiNotificationStyle3Content = rootView.findViewById(id);
      if (getuiNotificationStyle3Content == null) {
        break missingId;
      }

      id = R.id.getui_notification_style_4;
      LinearLayout getuiNotificationStyle4 = rootView.findViewById(id);
      if (getuiNotificationStyle4 == null) {
        break missingId;
      }

      id = R.id.getui_notification_title_l;
      TextView getuiNotificationTitleL = rootView.findViewById(id);
      if (getuiNotificationTitleL == null) {
        break missingId;
      }

      // The root becomes getuiRootView by cast rather than by lookup. This runs before the last
      // two lookups, so a root that is not a RelativeLayout throws ClassCastException here even
      // when getui_time_headsup or getui_title_headsup is also missing.
      RelativeLayout getuiRootView = (RelativeLayout) rootView;

      id = R.id.getui_time_headsup;
      TextView getuiTimeHeadsup = rootView.findViewById(id);
      if (getuiTimeHeadsup == null) {
        break missingId;
      }

      id = R.id.getui_title_headsup;
      TextView getuiTitleHeadsup = rootView.findViewById(id);
      if (getuiTitleHeadsup == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; rootView is cast again for the root field,
      // giving the same object as getuiRootView.
      return new GetuiNotificationBinding((RelativeLayout) rootView, getuiBigBigtextDefaultView,
          getuiBigBigviewDefaultView, getuiBigDefaultContent, getuiBigDefaultView,
          getuiBigImageViewHeadsup, getuiBigImageViewHeadsup2, getuiBigNotification,
          getuiBigNotificationContent, getuiBigNotificationDate, getuiBigNotificationIcon,
          getuiBigNotificationIcon2, getuiBigNotificationTitle, getuiBigNotificationTitleCenter,
          getuiBigTextHeadsup, getuiBigviewBanner, getuiBigviewExpanded, getuiHeadsupBanner,
          getuiIconHeadsup, getuiMessageHeadsup, getuiNotificationBg, getuiNotificationDate,
          getuiNotificationDownloadContent, getuiNotificationDownloadContentL,
          getuiNotificationDownloadInfoL, getuiNotificationDownloadL,
          getuiNotificationDownloadProgressBarL, getuiNotificationDownloadProgressbar,
          getuiNotificationDownloadTitleL, getuiNotificationHeadsup, getuiNotificationIcon,
          getuiNotificationIcon2, getuiNotificationL, getuiNotificationLContext,
          getuiNotificationLIcon, getuiNotificationLLayout, getuiNotificationLLine1,
          getuiNotificationLLine2, getuiNotificationLLine3, getuiNotificationLRightIcon,
          getuiNotificationLTime, getuiNotificationStyle1, getuiNotificationStyle1Content,
          getuiNotificationStyle1Title, getuiNotificationStyle2, getuiNotificationStyle2Title,
          getuiNotificationStyle3, getuiNotificationStyle3Content, getuiNotificationStyle4,
          getuiNotificationTitleL, getuiRootView, getuiTimeHeadsup, getuiTitleHeadsup);
    }
    // Worked case: if the lookup for R.id.getui_bigview_banner returned null, id still holds that
    // value, and getResourceName turns it into the full name in package:type/entry form, ending in
    // id/getui_bigview_banner, which becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull return of bind, and so of both inflate
    // overloads, true on every normal return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
