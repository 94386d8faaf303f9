/*
 * Binds the layout_et_media_view layout to typed references. Its views include a TextureView, a
 * SeekBar, a ProgressBar and several image and text views under a RelativeLayout root. The inflate
 * overloads inflate the layout, optionally attach it to a parent, and delegate to bind. bind finds
 * all 16 required views by id in a fixed order and builds the holder through the private
 * constructor. At the first missing id it throws NullPointerException with that id's resource
 * name.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

/**
 * Unlike some layouts, none of the 16 public fields is the root itself; each one comes from
 * findViewById. The root is reachable only through getRoot().
 */
public final class LayoutEtMediaViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETNetworkImageView imgBg;

  @NonNull
  public final ImageView imgFullBack;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgSmallFullscreen;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout layoutController;

  @NonNull
  public final LinearLayout llFullScreenTitle;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SeekBar mediaProgress;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvFullTitle;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain assignment with no validation. bind is the only caller and never passes null.
   */
  private LayoutEtMediaViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ETNetworkImageView imgBg, @NonNull ImageView imgFullBack, @NonNull ImageView imgPlay,
      @NonNull ImageView imgSmallFullscreen, @NonNull ImageView imgStatus,
      @NonNull LinearLayout layoutController, @NonNull LinearLayout llFullScreenTitle,
      @NonNull ProgressBar loading, @NonNull SeekBar mediaProgress, @NonNull RelativeLayout rlAll,
      @NonNull TextureView textureView, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvFullTitle, @NonNull TextView tvLength, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgFullBack = imgFullBack;
    this.imgPlay = imgPlay;
    this.imgSmallFullscreen = imgSmallFullscreen;
    this.imgStatus = imgStatus;
    this.layoutController = layoutController;
    this.llFullScreenTitle = llFullScreenTitle;
    this.loading = loading;
    this.mediaProgress = mediaProgress;
    this.rlAll = rlAll;
    this.textureView = textureView;
    this.tvCurrentTime = tvCurrentTime;
    this.tvFullTitle = tvFullTitle;
    this.tvLength = tvLength;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEtMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the LayoutParams, because attachToRoot is false. If attachToParent is
   * true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static LayoutEtMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_et_media_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup casts its result to a concrete type, for example SeekBar for media_progress and
   * TextureView for texture_view. A view that carries the right id but has another class raises
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static LayoutEtMediaViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that could not be found.
    int id;
    // The labeled block gives a single exit for every failed lookup. Code after the block runs
    // only on failure, because the success path returns from inside it.
    missingId: {
      // The first id checked. The lookups run in alphabetical field order, from img_bg to
      // tv_title, so if img_bg and tv_time are both absent, the error names img_bg.
      id = R.id.img_bg;
      ETNetworkImageView imgBg = (ETNetworkImageView) rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_full_back;
      ImageView imgFullBack = (ImageView) rootView.findViewById(id);
      if (imgFullBack == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = (ImageView) rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_small_fullscreen;
      ImageView imgSmallFullscreen = (ImageView) rootView.findViewById(id);
      if (imgSmallFullscreen == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = (ImageView) rootView.findViewById(id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.layout_controller;
      LinearLayout layoutController = (LinearLayout) rootView.findViewById(id);
      if (layoutController == null) {
        break missingId;
      }

      id = R.id.ll_full_screen_title;
      LinearLayout llFullScreenTitle = (LinearLayout) rootView.findViewById(id);
      if (llFullScreenTitle == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = (ProgressBar) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.media_progress;
      SeekBar mediaProgress = (SeekBar) rootView.findViewById(id);
      if (mediaProgress == null) {
        break missingId;
      }

      id = R.id.rl_all;
      RelativeLayout rlAll = (RelativeLayout) rootView.findViewById(id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.texture_view;
      TextureView textureView = (TextureView) rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = (TextView) rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_full_title;
      TextView tvFullTitle = (TextView) rootView.findViewById(id);
      if (tvFullTitle == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = (TextView) rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 16 lookups are non-null. The root is cast to RelativeLayout here,
      // which throws ClassCastException if the inflated root has another class.
      return new LayoutEtMediaViewBinding((RelativeLayout) rootView, imgBg, imgFullBack, imgPlay,
          imgSmallFullscreen, imgStatus, layoutController, llFullScreenTitle, loading,
          mediaProgress, rlAll, textureView, tvCurrentTime, tvFullTitle, tvLength, tvTime, tvTitle);
    }
    // Builds the message from the full "package:id/entry" name of the first id that failed, such
    // as media_progress when that SeekBar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
