/*
 * Binds the life_more_picture_card layout: a LinearLayout root with three ImageViews, an
 * ETADLayout, a LinearLayout and a title TextView. The inflate overloads and bind share one path.
 * bind checks six child ids in order and either builds the holder or throws a NullPointerException
 * naming the first absent id.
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

public final class LifeMorePictureCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike llPictures, it is the layout root and is never looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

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

  private LifeMorePictureCardBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeMorePictureCardBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that attach the view themselves; equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeMorePictureCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below rather than by the inflater, so bind sees the
    // card root; passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.life_more_picture_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeMorePictureCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // The three image slots are required individually, so a layout missing imageView2 fails even
      // when the first two are present.
      id = R.id.imageView0;
      ImageView imageView0 = rootView.findViewById(id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // Looks up the generic id R.id.layout; findViewById returns the first view in the tree with
      // that id, and a view of another type throws ClassCastException on assignment.
      id = R.id.layout;
      ETADLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_pictures;
      LinearLayout llPictures = rootView.findViewById(id);
      if (llPictures == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LifeMorePictureCardBinding((LinearLayout) rootView, imageView0, imageView1,
          imageView2, layout, llPictures, tvTitle);
    }
    // id is whatever was last assigned, e.g. R.id.tv_title when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
