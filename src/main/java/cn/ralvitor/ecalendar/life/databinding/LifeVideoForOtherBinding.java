/*
 * Binds the life_video_for_other layout, whose root is a LinearLayout, to five typed child fields:
 * an ETNetworkImageView, an ETADLayout, a nested LinearLayout, a RelativeLayout and a TextView.
 * inflate builds the view tree and forwards the root to bind. bind resolves each id below the root
 * and either returns a complete binding or throws, naming the first id it could not find.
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

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class LifeVideoForOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETNetworkImageView imgBg;

  @NonNull
  public final ETADLayout layout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlMedia;

  @NonNull
  public final TextView tvTitle;

  private LifeVideoForOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ETNetworkImageView imgBg, @NonNull ETADLayout layout,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlMedia, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.layout = layout;
    this.llContent = llContent;
    this.rlMedia = rlMedia;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeVideoForOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeVideoForOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens at the addView call. So
    // attachToParent true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.life_video_for_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeVideoForOtherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters only for the error. With img_bg present but layout missing, id is R.id.layout
    // at the break, and the exception names layout even if ll_content, rl_media or tv_title are
    // also absent.
    missingId: {
      id = R.id.img_bg;
      ETNetworkImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.layout;
      ETADLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_media;
      RelativeLayout rlMedia = rootView.findViewById(id);
      if (rlMedia == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root element is
      // another type. The cast happens only after all five lookups succeed.
      return new LifeVideoForOtherBinding((LinearLayout) rootView, imgBg, layout, llContent,
          rlMedia, tvTitle);
    }
    // The name built here is for the last id assigned before the break, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
