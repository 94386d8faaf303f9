/*
 * Binds the gallery-detail layout, whose root is an UnLockView holding a MyFlowViewHorizontal and
 * a TextView. inflate builds the tree and calls bind. bind looks up the two children by id, throws
 * NullPointerException naming the first one that is missing, and otherwise wraps the root.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.MyFlowViewHorizontal;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.remind.UnLockView;

public final class LayoutLifeTimeGalleryDetailBinding implements ViewBinding {
  @NonNull
  private final UnLockView root;

  @NonNull
  public final MyFlowViewHorizontal myflowview;

  @NonNull
  public final TextView tvBack;

  /**
   * Same object as root; bind fills both from the given view.
   */
  @NonNull
  public final UnLockView unLockView;

  private LayoutLifeTimeGalleryDetailBinding(@NonNull UnLockView root,
      @NonNull MyFlowViewHorizontal myflowview, @NonNull TextView tvBack,
      @NonNull UnLockView unLockView) {
    this.root = root;
    this.myflowview = myflowview;
    this.tvBack = tvBack;
    this.unLockView = unLockView;
  }

  @Override
  @NonNull
  public UnLockView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutLifeTimeGalleryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLifeTimeGalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is this layout's root. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_life_time_gallery_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifeTimeGalleryDetailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id set to the child that was not found.
    missingId: {
      id = R.id.myflowview;
      MyFlowViewHorizontal myflowview = (MyFlowViewHorizontal) rootView.findViewById(id);
      if (myflowview == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = (TextView) rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it never triggers the missing-view error.
      // The cast throws ClassCastException if the root is not an UnLockView.
      UnLockView unLockView = (UnLockView) rootView;

      return new LayoutLifeTimeGalleryDetailBinding((UnLockView) rootView, myflowview, tvBack,
          unLockView);
    }
    // Builds the message from the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
