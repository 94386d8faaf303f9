/*
 * Gives typed access to the views of the include_time_gallery layout, whose root is an ETADLayout.
 * inflate creates the tree and passes it to bind. bind requires four child views by id and then
 * builds the binding, filling two fields from the root itself. A missing child produces a
 * NullPointerException carrying that child's resource name.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class IncludeTimeGalleryBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ETNetworkImageView ivTimeGallery;

  @NonNull
  public final TextView tvGalleryContent;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Always the same object as rootView, since bind assigns the root to it instead of looking it
   * up; this field and getRoot return the same view.
   */
  @NonNull
  public final ETADLayout viewTimeGallery;

  private IncludeTimeGalleryBinding(@NonNull ETADLayout rootView,
      @NonNull ETNetworkImageView ivTimeGallery, @NonNull TextView tvGalleryContent,
      @NonNull TextView tvMore, @NonNull TextView tvTitle, @NonNull ETADLayout viewTimeGallery) {
    this.rootView = rootView;
    this.ivTimeGallery = ivTimeGallery;
    this.tvGalleryContent = tvGalleryContent;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.viewTimeGallery = viewTimeGallery;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTimeGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTimeGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and only then adds the root to parent, so the returned binding
    // always wraps the layout root and never the parent.
    View root = inflater.inflate(R.layout.include_time_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTimeGalleryBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.iv_time_gallery;
      // The cast expects an ETNetworkImageView; a view of another type under this id throws
      // ClassCastException instead of the missing-view error.
      ETNetworkImageView ivTimeGallery = (ETNetworkImageView) rootView.findViewById(id);
      if (ivTimeGallery == null) {
        break missingId;
      }

      id = R.id.tv_gallery_content;
      TextView tvGalleryContent = (TextView) rootView.findViewById(id);
      if (tvGalleryContent == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // No lookup happens here; the root itself is used, so this step can never fail and leaves id
      // unchanged.
      ETADLayout viewTimeGallery = (ETADLayout) rootView;

      return new IncludeTimeGalleryBinding((ETADLayout) rootView, ivTimeGallery, tvGalleryContent,
          tvMore, tvTitle, viewTimeGallery);
    }
    // When reached, id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
