/*
 * Binds the views of the include_neight_discuss layout, whose root is a LinearLayout, to typed
 * final fields so callers reach them without repeated lookups. Either inflate overload inflates
 * the layout and hands the root to bind, which finds each child by ID and builds the instance.
 * bind can also be called on a view already inflated from this layout, as IncludeNeightPlayBinding
 * and IncludeNeightPlayCopyBinding do for their ll_discuss child. An instance holds view
 * references and no other state.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.ImagePointView;
import cn.ralvitor.ecalendar.life.R;

/**
 * Each public field is non-null once an instance exists, because bind throws before reaching the
 * private constructor if any lookup returns null.
 */
public final class IncludeNeightDiscussBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImagePointView imgHistory;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final CustomCircleView ivDicussHint;

  @NonNull
  public final ImageView ivDiscuss;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final TextView tvAnim;

  @NonNull
  public final TextView tvNightClick;

  @NonNull
  public final TextView tvNightDiscuss;

  @NonNull
  public final RelativeLayout viewDiscuss;

  @NonNull
  public final FrameLayout viewHistory;

  @NonNull
  public final RelativeLayout viewZan;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null.
   */
  private IncludeNeightDiscussBinding(@NonNull LinearLayout rootView,
      @NonNull ImagePointView imgHistory, @NonNull ImageView imgPlay,
      @NonNull CustomCircleView ivDicussHint, @NonNull ImageView ivDiscuss,
      @NonNull ImageView ivTimer, @NonNull ImageView ivZan, @NonNull ImageView loading,
      @NonNull TextView tvAnim, @NonNull TextView tvNightClick, @NonNull TextView tvNightDiscuss,
      @NonNull RelativeLayout viewDiscuss, @NonNull FrameLayout viewHistory,
      @NonNull RelativeLayout viewZan) {
    this.rootView = rootView;
    this.imgHistory = imgHistory;
    this.imgPlay = imgPlay;
    this.ivDicussHint = ivDicussHint;
    this.ivDiscuss = ivDiscuss;
    this.ivTimer = ivTimer;
    this.ivZan = ivZan;
    this.loading = loading;
    this.tvAnim = tvAnim;
    this.tvNightClick = tvNightClick;
    this.tvNightDiscuss = tvNightDiscuss;
    this.viewDiscuss = viewDiscuss;
    this.viewHistory = viewHistory;
    this.viewZan = viewZan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNeightDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNeightDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, while false
    // keeps inflate from attaching and makes it return the layout root rather than the parent;
    // attaching is done by hand just below. With attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_neight_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNeightDiscussBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its resource ID into id before searching, so when a check breaks out of
    // this block id still holds the ID of the first missing view; the checks run in field order
    // and stop at the first miss.
    missingId: {
      id = R.id.img_history;
      ImagePointView imgHistory = rootView.findViewById(id);
      if (imgHistory == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.iv_dicuss_hint;
      CustomCircleView ivDicussHint = rootView.findViewById(id);
      if (ivDicussHint == null) {
        break missingId;
      }

      id = R.id.iv_discuss;
      ImageView ivDiscuss = rootView.findViewById(id);
      if (ivDiscuss == null) {
        break missingId;
      }

      id = R.id.iv_timer;
      ImageView ivTimer = rootView.findViewById(id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = rootView.findViewById(id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.loading;
      ImageView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_anim;
      TextView tvAnim = rootView.findViewById(id);
      if (tvAnim == null) {
        break missingId;
      }

      id = R.id.tv_night_click;
      TextView tvNightClick = rootView.findViewById(id);
      if (tvNightClick == null) {
        break missingId;
      }

      id = R.id.tv_night_discuss;
      TextView tvNightDiscuss = rootView.findViewById(id);
      if (tvNightDiscuss == null) {
        break missingId;
      }

      id = R.id.view_discuss;
      RelativeLayout viewDiscuss = rootView.findViewById(id);
      if (viewDiscuss == null) {
        break missingId;
      }

      id = R.id.view_history;
      FrameLayout viewHistory = rootView.findViewById(id);
      if (viewHistory == null) {
        break missingId;
      }

      id = R.id.view_zan;
      RelativeLayout viewZan = rootView.findViewById(id);
      if (viewZan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new IncludeNeightDiscussBinding((LinearLayout) rootView, imgHistory, imgPlay,
          ivDicussHint, ivDiscuss, ivTimer, ivZan, loading, tvAnim, tvNightClick, tvNightDiscuss,
          viewDiscuss, viewHistory, viewZan);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing tv_anim
    // is reported by its id/tv_anim entry; the exception is a NullPointerException even though
    // nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
