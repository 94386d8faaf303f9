/*
 * Binds R.layout.life_timeline_vedio_n, a LinearLayout root, to public final fields for its
 * background image, ETADLayout, two LinearLayouts, a RelativeLayout, a spacer-typed View and a
 * title. It has the same shape as the ad variant but has no imgGdt field. inflate builds the tree
 * and calls bind, which looks up seven children in order and throws a NullPointerException naming
 * the first ID absent. The resulting object only holds references and keeps no other state.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import cn.ralvitor.ecalendar.life.R;

public final class LifeTimelineVedioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETNetworkImageView imgBg;

  @NonNull
  public final ETADLayout layout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final RelativeLayout rlMedia;

  @NonNull
  public final View tvJiange;

  @NonNull
  public final TextView tvTitle;

  private LifeTimelineVedioBinding(@NonNull LinearLayout rootView, @NonNull ETNetworkImageView imgBg,
      @NonNull ETADLayout layout, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDownload, @NonNull RelativeLayout rlMedia, @NonNull View tvJiange,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.layout = layout;
    this.llContent = llContent;
    this.llDownload = llDownload;
    this.rlMedia = rlMedia;
    this.tvJiange = tvJiange;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeTimelineVedioBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeTimelineVedioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent provides layout params, and attaching happens separately. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.life_timeline_vedio_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeTimelineVedioBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_bg;
      ETNetworkImageView imgBg = (ETNetworkImageView) rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.layout;
      // layout is found by ID rather than taken from the root, so it can be any descendant, or the
      // root itself if the root has this ID.
      ETADLayout layout = (ETADLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = (LinearLayout) rootView.findViewById(id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.rl_media;
      RelativeLayout rlMedia = (RelativeLayout) rootView.findViewById(id);
      if (rlMedia == null) {
        break missingId;
      }

      id = R.id.tv_jiange;
      // No cast is applied, so any view type with this ID satisfies the check.
      View tvJiange = rootView.findViewById(id);
      if (tvJiange == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast last. A root of another type throws ClassCastException only after every
      // child was found.
      return new LifeTimelineVedioBinding((LinearLayout) rootView, imgBg, layout, llContent,
          llDownload, rlMedia, tvJiange, tvTitle);
    }
    // id holds the ID assigned just before the break. For example, a layout lacking rl_media but
    // having img_bg, layout, llContent and ll_download produces a message naming rl_media.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
