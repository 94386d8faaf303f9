/*
 * Binds R.layout.life_timeline_more_picture_n to public final fields for three ImageViews, a
 * LinearLayout, a TextView and the root. The root must be an ETADLayout and is not looked up by
 * ID. bind casts it and passes the same object as both the private root and the public layout
 * field. inflate builds the tree and delegates to bind, which throws a NullPointerException naming
 * the first child ID it cannot find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class LifeTimelineMorePictureBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ImageView imageView0;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ETADLayout layout;

  @NonNull
  public final LinearLayout llPictures;

  @NonNull
  public final TextView tvTitle;

  private LifeTimelineMorePictureBinding(@NonNull ETADLayout rootView,
      @NonNull ImageView imageView0, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ETADLayout layout, @NonNull LinearLayout llPictures, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView0 = imageView0;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.layout = layout;
    this.llPictures = llPictures;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeTimelineMorePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeTimelineMorePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params even though attaching is deferred. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.life_timeline_more_picture_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeTimelineMorePictureBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // imageView0, imageView1 and imageView2 are each required. Binding stops at the first one
      // that is absent.
      id = R.id.imageView0;
      ImageView imageView0 = (ImageView) rootView.findViewById(id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // This is a cast, not a lookup, and id is left untouched. A root of another type therefore
      // throws ClassCastException rather than the missing-ID error.
      ETADLayout layout = (ETADLayout) rootView;

      id = R.id.ll_pictures;
      LinearLayout llPictures = (LinearLayout) rootView.findViewById(id);
      if (llPictures == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // layout appears twice: once as the root returned by getRoot and once as the public field.
      return new LifeTimelineMorePictureBinding(layout, imageView0, imageView1,
          imageView2, layout, llPictures, tvTitle);
    }
    // id still holds the ID whose lookup returned null. For example, if ll_pictures is missing
    // while all three image views exist, the message names ll_pictures.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
