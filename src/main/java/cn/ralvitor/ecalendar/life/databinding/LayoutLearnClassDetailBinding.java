/*
 * Binds the layout_learn_class_detail layout, whose root is a RelativeLayout, to twenty-seven
 * public typed fields. They cover buttons, frames, images, a MyListView, a ProgressBar, a
 * LoadingView, a SeekBar and several containers and text views. inflate produces the tree and
 * passes its root to bind. bind fills twenty-six of the fields by ID lookups in a fixed order and
 * sets llRoot to the root itself. Any missing child stops construction with a NullPointerException
 * naming that child's ID, so a binding is never partly filled.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.tools.life.MyListView;
import cn.ralvitor.ecalendar.life.R;

public final class LayoutLearnClassDetailBinding implements ViewBinding {
  /**
   * Holds the same view as llRoot; getRoot returns it through the ViewBinding interface while
   * llRoot exposes it as a public field.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ETIconButtonTextView btnFullBack;

  @NonNull
  public final ETIconButtonTextView btnShare;

  @NonNull
  public final FrameLayout flBuy;

  @NonNull
  public final FrameLayout flFullScreen;

  @NonNull
  public final ImageView imgFullPlay;

  @NonNull
  public final ImageView imgFullSmall;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final MyListView listView;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llFullTitle;

  /**
   * Not looked up by ID: bind assigns the root view here, so llRoot and getRoot() return the same
   * object, and it has no null check of its own.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final ProgressBar loadingFull;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SeekBar mediaFullProgress;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlFullControl;

  @NonNull
  public final RelativeLayout rlFullScreen;

  @NonNull
  public final LinearLayout rlNoData;

  @NonNull
  public final TextView textPriseOrigin;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvFullCurrent;

  @NonNull
  public final TextView tvFullTitle;

  @NonNull
  public final TextView tvFullTotal;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so only bind creates instances; it stores each argument unchanged, with root first
   * and llRoot placed between llFullTitle and loadingFull.
   */
  private LayoutLearnClassDetailBinding(@NonNull RelativeLayout root,
      @NonNull ETIconButtonTextView btnBack, @NonNull ETIconButtonTextView btnFullBack,
      @NonNull ETIconButtonTextView btnShare, @NonNull FrameLayout flBuy,
      @NonNull FrameLayout flFullScreen, @NonNull ImageView imgFullPlay,
      @NonNull ImageView imgFullSmall, @NonNull ImageView ivNodata, @NonNull MyListView listView,
      @NonNull LinearLayout llBuy, @NonNull LinearLayout llFullTitle, @NonNull RelativeLayout llRoot,
      @NonNull ProgressBar loadingFull, @NonNull LoadingView loadingView,
      @NonNull SeekBar mediaFullProgress, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlFullControl,
      @NonNull RelativeLayout rlFullScreen, @NonNull LinearLayout rlNoData,
      @NonNull TextView textPriseOrigin, @NonNull TextView tvFrom,
      @NonNull TextView tvFullCurrent, @NonNull TextView tvFullTitle, @NonNull TextView tvFullTotal,
      @NonNull TextView tvNodata, @NonNull TextView tvPrice) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnFullBack = btnFullBack;
    this.btnShare = btnShare;
    this.flBuy = flBuy;
    this.flFullScreen = flFullScreen;
    this.imgFullPlay = imgFullPlay;
    this.imgFullSmall = imgFullSmall;
    this.ivNodata = ivNodata;
    this.listView = listView;
    this.llBuy = llBuy;
    this.llFullTitle = llFullTitle;
    this.llRoot = llRoot;
    this.loadingFull = loadingFull;
    this.loadingView = loadingView;
    this.mediaFullProgress = mediaFullProgress;
    this.rl1 = rl1;
    this.rlContent = rlContent;
    this.rlFullControl = rlFullControl;
    this.rlFullScreen = rlFullScreen;
    this.rlNoData = rlNoData;
    this.textPriseOrigin = textPriseOrigin;
    this.tvFrom = tvFrom;
    this.tvFullCurrent = tvFullCurrent;
    this.tvFullTitle = tvFullTitle;
    this.tvFullTotal = tvFullTotal;
    this.tvNodata = tvNodata;
    this.tvPrice = tvPrice;
  }

  /**
   * Declared as RelativeLayout rather than View, narrowing the interface's return type so callers
   * can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutLearnClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching; the root then has
    // no parent-derived layout parameters and stays outside any container until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearnClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the root's layout parameters; the inflater is told not to
    // attach, and the explicit addView below does that instead, which throws if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.layout_learn_class_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearnClassDetailBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so it survives a break; every lookup stores its ID here
    // first, which lets the error path name whichever view was missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure, so with both btn_share and
      // tv_price absent the message names only btn_share.
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_full_back;
      ETIconButtonTextView btnFullBack = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnFullBack == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ETIconButtonTextView btnShare = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.fl_buy;
      FrameLayout flBuy = (FrameLayout) rootView.findViewById(id);
      if (flBuy == null) {
        break missingId;
      }

      id = R.id.fl_full_screen;
      FrameLayout flFullScreen = (FrameLayout) rootView.findViewById(id);
      if (flFullScreen == null) {
        break missingId;
      }

      id = R.id.img_full_play;
      ImageView imgFullPlay = (ImageView) rootView.findViewById(id);
      if (imgFullPlay == null) {
        break missingId;
      }

      id = R.id.img_full_small;
      ImageView imgFullSmall = (ImageView) rootView.findViewById(id);
      if (imgFullSmall == null) {
        break missingId;
      }

      id = R.id.iv_nodata;
      ImageView ivNodata = (ImageView) rootView.findViewById(id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.list_view;
      // MyListView is cast like the platform types; if the view with this ID is of another class,
      // the cast throws ClassCastException instead of the missing-ID error.
      MyListView listView = (MyListView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      LinearLayout llBuy = (LinearLayout) rootView.findViewById(id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_full_title;
      LinearLayout llFullTitle = (LinearLayout) rootView.findViewById(id);
      if (llFullTitle == null) {
        break missingId;
      }

      // The root view is cast instead of searched for, so it cannot fail with a missing ID; a root
      // that is not a RelativeLayout throws ClassCastException here, before the remaining lookups
      // run.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.loading_full;
      ProgressBar loadingFull = (ProgressBar) rootView.findViewById(id);
      if (loadingFull == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.media_full_progress;
      // findViewById searches the root and all its descendants, so these IDs may sit at any depth,
      // and if an ID occurs more than once the first match in the search is the one bound.
      SeekBar mediaFullProgress = (SeekBar) rootView.findViewById(id);
      if (mediaFullProgress == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = (RelativeLayout) rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_full_control;
      RelativeLayout rlFullControl = (RelativeLayout) rootView.findViewById(id);
      if (rlFullControl == null) {
        break missingId;
      }

      id = R.id.rl_full_screen;
      RelativeLayout rlFullScreen = (RelativeLayout) rootView.findViewById(id);
      if (rlFullScreen == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      LinearLayout rlNoData = (LinearLayout) rootView.findViewById(id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.text_prise_origin;
      TextView textPriseOrigin = (TextView) rootView.findViewById(id);
      if (textPriseOrigin == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = (TextView) rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_full_current;
      TextView tvFullCurrent = (TextView) rootView.findViewById(id);
      if (tvFullCurrent == null) {
        break missingId;
      }

      id = R.id.tv_full_title;
      TextView tvFullTitle = (TextView) rootView.findViewById(id);
      if (tvFullTitle == null) {
        break missingId;
      }

      id = R.id.tv_full_total;
      TextView tvFullTotal = (TextView) rootView.findViewById(id);
      if (tvFullTotal == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = (TextView) rootView.findViewById(id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded; rootView is passed twice, once as root
      // and once as llRoot.
      return new LayoutLearnClassDetailBinding((RelativeLayout) rootView, btnBack, btnFullBack,
          btnShare, flBuy, flFullScreen, imgFullPlay, imgFullSmall, ivNodata, listView, llBuy,
          llFullTitle, llRoot, loadingFull, loadingView, mediaFullProgress, rl1, rlContent,
          rlFullControl, rlFullScreen, rlNoData, textPriseOrigin, tvFrom, tvFullCurrent,
          tvFullTitle, tvFullTotal, tvNodata, tvPrice);
    }
    // The numeric ID left by the failed lookup becomes its full resource name here, so the message
    // identifies the view in the layout rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
