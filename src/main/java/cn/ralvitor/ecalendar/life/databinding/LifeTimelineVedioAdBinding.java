/*
 * Binds R.layout.life_timeline_vedio_ad_n, a LinearLayout root, to public final fields for its
 * media, content and title views. Unlike the picture bindings, layout here is an ETADLayout found
 * by ID below the root, not the root itself. inflate builds the tree and delegates to bind. bind
 * resolves eight children in a fixed order and throws a NullPointerException naming the first ID
 * absent.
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

import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import cn.ralvitor.ecalendar.life.R;

public final class LifeTimelineVedioAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETNetworkImageView imgBg;

  /**
   * Typed as a plain ImageView here, so any ImageView subclass under this ID binds.
   */
  @NonNull
  public final ImageView imgGdt;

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

  private LifeTimelineVedioAdBinding(@NonNull LinearLayout rootView,
      @NonNull ETNetworkImageView imgBg, @NonNull ImageView imgGdt, @NonNull ETADLayout layout,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llDownload,
      @NonNull RelativeLayout rlMedia, @NonNull View tvJiange, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgGdt = imgGdt;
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
  public static LifeTimelineVedioAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: there is no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeTimelineVedioAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Deferring the attach keeps the returned view the root that bind needs, while a non-null
    // parent still supplies layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.life_timeline_vedio_ad_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeTimelineVedioAdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_bg;
      ETNetworkImageView imgBg = (ETNetworkImageView) rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgGdt;
      ImageView imgGdt = (ImageView) rootView.findViewById(id);
      if (imgGdt == null) {
        break missingId;
      }

      id = R.id.layout;
      // layout is searched for like the other children, so the root may be any view and the
      // ETADLayout can sit anywhere in the subtree, or be the root itself if the root carries this
      // ID.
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
      // There is no cast, so only absence can fail this step.
      View tvJiange = rootView.findViewById(id);
      if (tvJiange == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new LifeTimelineVedioAdBinding((LinearLayout) rootView, imgBg, imgGdt, layout,
          llContent, llDownload, rlMedia, tvJiange, tvTitle);
    }
    // id names the lookup that returned null. For example, with all views through rl_media present
    // but tv_jiange absent, the message names tv_jiange.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
