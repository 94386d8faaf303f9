/*
 * Binds R.layout.life_timeline_one_picture to public final fields for two ImageViews, an
 * ETNetworkImageView, a RelativeLayout, a TextView and the root. The root must be an ETADLayout.
 * bind casts it instead of searching by ID and stores the same object as both the private root and
 * the public layout field. inflate builds the tree and calls bind, which throws a
 * NullPointerException naming the first required child ID it cannot find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class LifeTimelineOnePictureBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ImageView iconMedia;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ETNetworkImageView imgGdt;

  @NonNull
  public final ETADLayout layout;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvTitle;

  private LifeTimelineOnePictureBinding(@NonNull ETADLayout rootView, @NonNull ImageView iconMedia,
      @NonNull ImageView imageView, @NonNull ETNetworkImageView imgGdt, @NonNull ETADLayout layout,
      @NonNull RelativeLayout rlImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconMedia = iconMedia;
    this.imageView = imageView;
    this.imgGdt = imgGdt;
    this.layout = layout;
    this.rlImage = rlImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeTimelineOnePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeTimelineOnePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params for the root. It is attached only on request,
    // so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.life_timeline_one_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeTimelineOnePictureBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.icon_media;
      ImageView iconMedia = (ImageView) rootView.findViewById(id);
      if (iconMedia == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgGdt;
      // imgGdt must be an ETNetworkImageView here. A plain ImageView under this ID throws
      // ClassCastException.
      ETNetworkImageView imgGdt = (ETNetworkImageView) rootView.findViewById(id);
      if (imgGdt == null) {
        break missingId;
      }

      // The root is cast directly and id is not changed. A root of another type fails with
      // ClassCastException, not with the missing-ID message.
      ETADLayout layout = (ETADLayout) rootView;

      id = R.id.rl_image;
      RelativeLayout rlImage = (RelativeLayout) rootView.findViewById(id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The single root object fills both the root and layout parameters.
      return new LifeTimelineOnePictureBinding(layout, iconMedia, imageView, imgGdt,
          layout, rlImage, tvTitle);
    }
    // id is the ID assigned just before the failing lookup. For example, with icon_media,
    // imageView and imgGdt present but rl_image absent, the message names rl_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
