/*
 * Binds the views of the include_neight_play layout, a RelativeLayout root, to typed final fields.
 * The inflate overloads inflate the layout and pass the root to bind, which looks up each child by
 * ID, hands the ll_discuss child to IncludeNeightDiscussBinding.bind, and keeps the result as the
 * nested llDiscuss binding. Building an instance therefore needs both this layout's views and the
 * discussion layout's views under ll_discuss; a miss at either level ends in a
 * NullPointerException naming the missing ID.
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

public final class IncludeNeightPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final ETIconButtonTextView ivShare;

  @NonNull
  public final LinearLayout layout1;

  /**
   * A nested binding rather than a view: its getRoot is the ll_discuss LinearLayout and its fields
   * reach that layout's children.
   */
  @NonNull
  public final IncludeNeightDiscussBinding llDiscuss;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final SeekBar mediaProgress;

  @NonNull
  public final TextView playTitle;

  /**
   * The same object as rootView, exposed publicly under the layout's own ID name.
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

  @NonNull
  public final TextView tvUpHint;

  private IncludeNeightPlayBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flTitle,
      @NonNull ImageView ivScale, @NonNull ETIconButtonTextView ivShare,
      @NonNull LinearLayout layout1, @NonNull IncludeNeightDiscussBinding llDiscuss,
      @NonNull LinearLayout llProgress, @NonNull SeekBar mediaProgress,
      @NonNull TextView playTitle, @NonNull RelativeLayout rlPlay,
      @NonNull TextView tvNowProgress, @NonNull TextView tvPlayAuthor,
      @NonNull TextView tvPlayTitle, @NonNull TextView tvTotalProgress,
      @NonNull TextView tvUpHint) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivScale = ivScale;
    this.ivShare = ivShare;
    this.layout1 = layout1;
    this.llDiscuss = llDiscuss;
    this.llProgress = llProgress;
    this.mediaProgress = mediaProgress;
    this.playTitle = playTitle;
    this.rlPlay = rlPlay;
    this.tvNowProgress = tvNowProgress;
    this.tvPlayAuthor = tvPlayAuthor;
    this.tvPlayTitle = tvPlayTitle;
    this.tvTotalProgress = tvTotalProgress;
    this.tvUpHint = tvUpHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNeightPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNeightPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false resolves the root's layout params against parent without
    // attaching; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.include_neight_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNeightPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, after a break, it names the first child that was not
    // found.
    missingId: {
      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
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
      // Looked up as a plain View because only IncludeNeightDiscussBinding.bind uses it, and that
      // method casts it to LinearLayout, throwing ClassCastException if it is another type.
      View llDiscuss = rootView.findViewById(id);
      if (llDiscuss == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException for a missing child of ll_discuss;
      // that exception leaves this method directly, so its message names the inner view, not
      // ll_discuss.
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

      // rlPlay is taken to be the root view itself, so no lookup is made, id is left unchanged,
      // and the only possible failure is a ClassCastException when the root is not a
      // RelativeLayout.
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

      id = R.id.tv_up_hint;
      TextView tvUpHint = rootView.findViewById(id);
      if (tvUpHint == null) {
        break missingId;
      }

      return new IncludeNeightPlayBinding((RelativeLayout) rootView, flTitle, ivScale, ivShare,
          layout1, binding_llDiscuss, llProgress, mediaProgress, playTitle, rlPlay, tvNowProgress,
          tvPlayAuthor, tvPlayTitle, tvTotalProgress, tvUpHint);
    }
    // Reached only through a break; getResourceName yields the package:type/entry form of the ID
    // held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
