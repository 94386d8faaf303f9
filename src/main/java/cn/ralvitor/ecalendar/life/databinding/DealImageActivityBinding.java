/*
 * Binds the deal_image_activity layout, exposing its LinearLayout root both through getRoot and as
 * llRoot, plus one child found by id, llProgress. inflate builds the layout and passes the root to
 * bind. bind throws a NullPointerException naming ll_progress if that child is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class DealImageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llRoot;

  private DealImageActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.llProgress = llProgress;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root; the addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.deal_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealImageActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Only one lookup happens here, so the error path can report nothing but R.id.ll_progress.
    missingId: {
      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view bind received, so llRoot and getRoot()
      // return the same object; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new DealImageActivityBinding((LinearLayout) rootView, llProgress, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
