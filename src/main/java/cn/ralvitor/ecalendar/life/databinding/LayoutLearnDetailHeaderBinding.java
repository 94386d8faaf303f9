/*
 * Holds direct typed references to the views of the learn-detail header layout: a TextureView, a
 * SeekBar, a ProgressBar, several ImageViews, an ETNetworkImageView, TextViews and their
 * RelativeLayout and FrameLayout containers. Both inflate overloads build the view tree and then
 * hand it to bind, which is also the entry point for a tree inflated elsewhere. bind resolves
 * every child id once, in a fixed order, and passes the results to the private constructor.
 * Because every field is final, a binding stays tied to that one tree and never looks views up
 * again.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class LayoutLearnDetailHeaderBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind requires it to be a RelativeLayout, and stores the same
   * object again in mediaHeaderRootView.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPre;

  @NonNull
  public final FrameLayout flMedia;

  @NonNull
  public final ETNetworkImageView imgMediaBg;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgVideoFullscreen;

  @NonNull
  public final ProgressBar loading;

  /**
   * Same object as root. It is taken from the given view itself rather than found by id, so it can
   * never be the view reported as missing.
   */
  @NonNull
  public final RelativeLayout mediaHeaderRootView;

  @NonNull
  public final SeekBar mediaProgress;

  @NonNull
  public final RelativeLayout rlMedia;

  @NonNull
  public final RelativeLayout rlSeekbar;

  @NonNull
  public final RelativeLayout rlVideoFullscreen;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvMediaTry;

  @NonNull
  public final TextView tvNowProgress;

  @NonNull
  public final TextView tvTotalProgress;

  /**
   * The constructor is private, so bind is the only way an instance is created, and every
   * reference has already passed its null check when it is stored here.
   */
  private LayoutLearnDetailHeaderBinding(@NonNull RelativeLayout root, @NonNull ImageView btnNext,
      @NonNull ImageView btnPre, @NonNull FrameLayout flMedia,
      @NonNull ETNetworkImageView imgMediaBg, @NonNull ImageView imgPlay,
      @NonNull ImageView imgVideoFullscreen, @NonNull ProgressBar loading,
      @NonNull RelativeLayout mediaHeaderRootView, @NonNull SeekBar mediaProgress,
      @NonNull RelativeLayout rlMedia, @NonNull RelativeLayout rlSeekbar,
      @NonNull RelativeLayout rlVideoFullscreen, @NonNull TextureView textureView,
      @NonNull TextView tvMediaTry, @NonNull TextView tvNowProgress,
      @NonNull TextView tvTotalProgress) {
    this.root = root;
    this.btnNext = btnNext;
    this.btnPre = btnPre;
    this.flMedia = flMedia;
    this.imgMediaBg = imgMediaBg;
    this.imgPlay = imgPlay;
    this.imgVideoFullscreen = imgVideoFullscreen;
    this.loading = loading;
    this.mediaHeaderRootView = mediaHeaderRootView;
    this.mediaProgress = mediaProgress;
    this.rlMedia = rlMedia;
    this.rlSeekbar = rlSeekbar;
    this.rlVideoFullscreen = rlVideoFullscreen;
    this.textureView = textureView;
    this.tvMediaTry = tvMediaTry;
    this.tvNowProgress = tvNowProgress;
    this.tvTotalProgress = tvTotalProgress;
  }

  /**
   * Narrows the interface's return type to RelativeLayout, so callers can use RelativeLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must attach getRoot() itself.
   */
  @NonNull
  public static LayoutLearnDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearnDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its
    // layout attributes. attachToRoot is always false, so the returned view is the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.layout_learn_detail_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearnDetailHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being resolved at each step. When a lookup fails, the block is left with id
    // still naming that view, and the code after the block reports it.
    int id;
    // Any break skips the return at the end of this block. Views are checked in the order below,
    // so only the first absent one is reported. A view found under the right id but of another
    // class fails its cast with ClassCastException instead.
    missingId: {
      id = R.id.btn_next;
      ImageView btnNext = (ImageView) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_pre;
      ImageView btnPre = (ImageView) rootView.findViewById(id);
      if (btnPre == null) {
        break missingId;
      }

      id = R.id.fl_media;
      FrameLayout flMedia = (FrameLayout) rootView.findViewById(id);
      if (flMedia == null) {
        break missingId;
      }

      id = R.id.img_media_bg;
      ETNetworkImageView imgMediaBg = (ETNetworkImageView) rootView.findViewById(id);
      if (imgMediaBg == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = (ImageView) rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_video_fullscreen;
      ImageView imgVideoFullscreen = (ImageView) rootView.findViewById(id);
      if (imgVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = (ProgressBar) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast. The cast throws ClassCastException if the
      // layout's top element is not a RelativeLayout.
      RelativeLayout mediaHeaderRootView = (RelativeLayout) rootView;

      id = R.id.media_progress;
      SeekBar mediaProgress = (SeekBar) rootView.findViewById(id);
      if (mediaProgress == null) {
        break missingId;
      }

      id = R.id.rl_media;
      RelativeLayout rlMedia = (RelativeLayout) rootView.findViewById(id);
      if (rlMedia == null) {
        break missingId;
      }

      id = R.id.rl_seekbar;
      RelativeLayout rlSeekbar = (RelativeLayout) rootView.findViewById(id);
      if (rlSeekbar == null) {
        break missingId;
      }

      id = R.id.rl_video_fullscreen;
      RelativeLayout rlVideoFullscreen = (RelativeLayout) rootView.findViewById(id);
      if (rlVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.texture_view;
      TextureView textureView = (TextureView) rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_media_try;
      TextView tvMediaTry = (TextView) rootView.findViewById(id);
      if (tvMediaTry == null) {
        break missingId;
      }

      id = R.id.tv_now_progress;
      TextView tvNowProgress = (TextView) rootView.findViewById(id);
      if (tvNowProgress == null) {
        break missingId;
      }

      id = R.id.tv_total_progress;
      TextView tvTotalProgress = (TextView) rootView.findViewById(id);
      if (tvTotalProgress == null) {
        break missingId;
      }

      // Reached only when all fifteen id lookups found a view.
      return new LayoutLearnDetailHeaderBinding((RelativeLayout) rootView, btnNext, btnPre, flMedia,
          imgMediaBg, imgPlay, imgVideoFullscreen, loading, mediaHeaderRootView, mediaProgress,
          rlMedia, rlSeekbar, rlVideoFullscreen, textureView, tvMediaTry, tvNowProgress,
          tvTotalProgress);
    }
    // getResourceName turns the int id into its full resource name (package, type and entry), so
    // the exception message names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
