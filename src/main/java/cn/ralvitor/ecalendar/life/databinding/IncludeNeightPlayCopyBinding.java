/*
 * Binds the views of the include_neight_play_copy layout, a RelativeLayout root, to typed final
 * fields. It mirrors IncludeNeightPlayBinding but adds a cover area (cover_bg, img_cover, rl_img)
 * and has no tv_up_hint field. inflate hands the inflated root to bind, which resolves each child
 * by ID, builds the nested IncludeNeightDiscussBinding from the ll_discuss child, and only then
 * calls the private constructor.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class IncludeNeightPlayCopyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout coverBg;

  /**
   * Typed as ETNetworkImageView, so the view under img_cover must be that class or a subclass; the
   * generic findViewById result is cast at the assignment in bind and throws ClassCastException
   * otherwise.
   */
  @NonNull
  public final ETNetworkImageView imgCover;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final ETIconButtonTextView ivShare;

  @NonNull
  public final LinearLayout layout1;

  /**
   * Nested binding for the ll_discuss subtree; its getRoot returns the LinearLayout found under
   * ll_discuss.
   */
  @NonNull
  public final IncludeNeightDiscussBinding llDiscuss;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final SeekBar mediaProgress;

  @NonNull
  public final TextView playTitle;

  @NonNull
  public final FrameLayout rlImg;

  /**
   * Refers to the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvNowProgress;

  @NonNull
  public final TextView tvPlayAuthor;

  @NonNull
  public final TextView tvPlayTitle;

  @NonNull
  public final TextView tvTotalProgress;

  private IncludeNeightPlayCopyBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout coverBg, @NonNull ETNetworkImageView imgCover, @NonNull ImageView ivScale,
      @NonNull ETIconButtonTextView ivShare, @NonNull LinearLayout layout1,
      @NonNull IncludeNeightDiscussBinding llDiscuss, @NonNull LinearLayout llProgress,
      @NonNull SeekBar mediaProgress, @NonNull TextView playTitle, @NonNull FrameLayout rlImg,
      @NonNull RelativeLayout rlPlay, @NonNull TextView tvNowProgress,
      @NonNull TextView tvPlayAuthor, @NonNull TextView tvPlayTitle,
      @NonNull TextView tvTotalProgress) {
    this.rootView = rootView;
    this.coverBg = coverBg;
    this.imgCover = imgCover;
    this.ivScale = ivScale;
    this.ivShare = ivShare;
    this.layout1 = layout1;
    this.llDiscuss = llDiscuss;
    this.llProgress = llProgress;
    this.mediaProgress = mediaProgress;
    this.playTitle = playTitle;
    this.rlImg = rlImg;
    this.rlPlay = rlPlay;
    this.tvNowProgress = tvNowProgress;
    this.tvPlayAuthor = tvPlayAuthor;
    this.tvPlayTitle = tvPlayTitle;
    this.tvTotalProgress = tvTotalProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNeightPlayCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNeightPlayCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later lets the root's layout params come from parent; with
    // attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.include_neight_play_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNeightPlayCopyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id
    // holding the failed ID; lookups run in field order, so if both img_cover and tv_play_title
    // are absent, img_cover is reported.
    missingId: {
      id = R.id.cover_bg;
      FrameLayout coverBg = rootView.findViewById(id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ETNetworkImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.iv_scale;
      ImageView ivScale = rootView.findViewById(id);
      if (ivScale == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ETIconButtonTextView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.ll_discuss;
      View llDiscuss = rootView.findViewById(id);
      if (llDiscuss == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a broken ll_discuss subtree is reported even when
      // later views such as ll_progress are also missing; the exception comes from the nested bind
      // and names the inner ID.
      IncludeNeightDiscussBinding binding_llDiscuss = IncludeNeightDiscussBinding.bind(llDiscuss);

      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.media_progress;
      SeekBar mediaProgress = rootView.findViewById(id);
      if (mediaProgress == null) {
        break missingId;
      }

      id = R.id.play_title;
      TextView playTitle = rootView.findViewById(id);
      if (playTitle == null) {
        break missingId;
      }

      id = R.id.rl_img;
      FrameLayout rlImg = rootView.findViewById(id);
      if (rlImg == null) {
        break missingId;
      }

      // The root doubles as rlPlay; no lookup is made and id keeps its previous value.
      RelativeLayout rlPlay = (RelativeLayout) rootView;

      id = R.id.tv_now_progress;
      TextView tvNowProgress = rootView.findViewById(id);
      if (tvNowProgress == null) {
        break missingId;
      }

      id = R.id.tv_play_author;
      TextView tvPlayAuthor = rootView.findViewById(id);
      if (tvPlayAuthor == null) {
        break missingId;
      }

      id = R.id.tv_play_title;
      TextView tvPlayTitle = rootView.findViewById(id);
      if (tvPlayTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_progress;
      TextView tvTotalProgress = rootView.findViewById(id);
      if (tvTotalProgress == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as rlPlay, so both fields point
      // at one view.
      return new IncludeNeightPlayCopyBinding((RelativeLayout) rootView, coverBg, imgCover, ivScale,
          ivShare, layout1, binding_llDiscuss, llProgress, mediaProgress, playTitle, rlImg, rlPlay,
          tvNowProgress, tvPlayAuthor, tvPlayTitle, tvTotalProgress);
    }
    // getResourceName maps the int ID back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
