/*
 * Wraps the inflated image_viewer_new layout so callers reach its pager, action icons, top bar and
 * counter through typed final fields instead of repeated lookups. Callers either use an inflate
 * method, which inflates the layout and passes its root to bind, or call bind on a view they
 * already inflated. bind finds each required child by ID and throws a NullPointerException naming
 * the first ID it cannot find. The constructor is reached only after every lookup succeeds, so a
 * returned binding has all fields set.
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

import cn.ralvitor.ecalendar.common.customviews.imageviewer.HackyViewPager;
import cn.ralvitor.ecalendar.life.R;

public final class ImageViewerNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind does not look this view up: it stores the root cast to RelativeLayout, so this field and
   * rootView hold the same object.
   */
  @NonNull
  public final RelativeLayout frameLayoutRoot;

  @NonNull
  public final HackyViewPager hackyViewPager1;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ImageView imageViewDownload;

  @NonNull
  public final RelativeLayout relativeLayoutTopbar;

  @NonNull
  public final TextView textViewCount;

  private ImageViewerNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout frameLayoutRoot, @NonNull HackyViewPager hackyViewPager1,
      @NonNull ImageView imageViewDelete, @NonNull ImageView imageViewDownload,
      @NonNull RelativeLayout relativeLayoutTopbar, @NonNull TextView textViewCount) {
    this.rootView = rootView;
    this.frameLayoutRoot = frameLayoutRoot;
    this.hackyViewPager1 = hackyViewPager1;
    this.imageViewDelete = imageViewDelete;
    this.imageViewDownload = imageViewDownload;
    this.relativeLayoutTopbar = relativeLayoutTopbar;
    this.textViewCount = textViewCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is inflated without a container, so the result stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than the
    // parent, which bind needs; a non-null parent still supplies layout params, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.image_viewer_new, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerNewBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break it names exactly the view that was missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path after it; falling
    // through to the return means all lookups found their views.
    missingId: {
      // The root must be a RelativeLayout; any other type fails here with a ClassCastException
      // before any child lookup runs.
      RelativeLayout frameLayoutRoot = (RelativeLayout) rootView;

      id = R.id.hackyViewPager1;
      HackyViewPager hackyViewPager1 = rootView.findViewById(id);
      if (hackyViewPager1 == null) {
        break missingId;
      }

      id = R.id.imageViewDelete;
      ImageView imageViewDelete = rootView.findViewById(id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.imageViewDownload;
      ImageView imageViewDownload = rootView.findViewById(id);
      if (imageViewDownload == null) {
        break missingId;
      }

      id = R.id.relativeLayoutTopbar;
      RelativeLayout relativeLayoutTopbar = rootView.findViewById(id);
      if (relativeLayoutTopbar == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      TextView textViewCount = rootView.findViewById(id);
      if (textViewCount == null) {
        break missingId;
      }

      return new ImageViewerNewBinding((RelativeLayout) rootView, frameLayoutRoot, hackyViewPager1,
          imageViewDelete, imageViewDownload, relativeLayoutTopbar, textViewCount);
    }
    // getResourceName turns the numeric ID into its readable resource name so the exception
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
