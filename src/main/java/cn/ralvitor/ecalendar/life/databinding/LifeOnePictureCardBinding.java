/*
 * Wraps the inflated one-picture card layout so callers reach its seven child views through typed
 * final fields instead of repeated lookups. Both inflate overloads inflate the layout and end in
 * bind, and bind can also be given a view that is already inflated. bind finds each child by id
 * under the given root. It either builds the object with every view present or throws, naming the
 * first id it could not find, so a constructed instance never holds a null view.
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

public final class LifeOnePictureCardBinding implements ViewBinding {
  /**
   * The layout's top-level view is kept private and handed out only through getRoot, typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconMedia;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ETNetworkImageView imgGdt;

  @NonNull
  public final ETADLayout layout;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvTitle;

  private LifeOnePictureCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconMedia,
      @NonNull ImageView imageView, @NonNull ETNetworkImageView imgGdt, @NonNull ETADLayout layout,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconMedia = iconMedia;
    this.imageView = imageView;
    this.imgGdt = imgGdt;
    this.layout = layout;
    this.llRoot = llRoot;
    this.rlImage = rlImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeOnePictureCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeOnePictureCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for
    // that parent and still return the layout's own root, which bind needs. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.life_one_picture_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeOnePictureCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block and skips construction, and id still holds the id
    // that failed. For example, if icon_media is found but imageView is not, id is R.id.imageView
    // and the message names that entry.
    missingId: {
      id = R.id.icon_media;
      ImageView iconMedia = rootView.findViewById(id);
      if (iconMedia == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgGdt;
      ETNetworkImageView imgGdt = rootView.findViewById(id);
      if (imgGdt == null) {
        break missingId;
      }

      id = R.id.layout;
      ETADLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = rootView.findViewById(id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top view is not a LinearLayout fails
      // here with a ClassCastException.
      return new LifeOnePictureCardBinding((LinearLayout) rootView, iconMedia, imageView, imgGdt,
          layout, llRoot, rlImage, tvTitle);
    }
    // getResourceName turns the numeric id into its readable "package:type/entry" form for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
