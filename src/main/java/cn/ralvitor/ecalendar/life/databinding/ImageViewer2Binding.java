/*
 * Binds the image_viewer2 layout, a LinearLayout root holding a HackyViewPager, a
 * CustomRecyclerView, a RelativeLayout bar, two TextViews, an ETIconButtonTextView and an
 * ImageView. bind searches for seven children by id in field order and throws NullPointerException
 * naming the first one absent. llRoot is not searched for because it is the root itself. Callers
 * reach every view through final fields set once by the private constructor.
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

import cn.ralvitor.ecalendar.common.customviews.CustomRecyclerView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.HackyViewPager;
import cn.ralvitor.ecalendar.life.R;

public final class ImageViewer2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HackyViewPager hackyViewPager1;

  @NonNull
  public final ImageView ivDel;

  /**
   * Same object as rootView. It is assigned from the cast root, so it can never be the missing
   * view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayoutTopbar;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final ETIconButtonTextView tvBack;

  @NonNull
  public final TextView tvNavTitle;

  private ImageViewer2Binding(@NonNull LinearLayout rootView,
      @NonNull HackyViewPager hackyViewPager1, @NonNull ImageView ivDel,
      @NonNull LinearLayout llRoot, @NonNull CustomRecyclerView recyclerView,
      @NonNull RelativeLayout relativeLayoutTopbar, @NonNull TextView textViewCount,
      @NonNull ETIconButtonTextView tvBack, @NonNull TextView tvNavTitle) {
    this.rootView = rootView;
    this.hackyViewPager1 = hackyViewPager1;
    this.ivDel = ivDel;
    this.llRoot = llRoot;
    this.recyclerView = recyclerView;
    this.relativeLayoutTopbar = relativeLayoutTopbar;
    this.textViewCount = textViewCount;
    this.tvBack = tvBack;
    this.tvNavTitle = tvNavTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewer2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller gets a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the inflater make layout params for that parent.
    // Attachment, if requested, happens by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.image_viewer2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewer2Binding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // id is reassigned before each search, so an early break leaves the unmatched id for the
    // message. Searching stops at the first failure.
    missingId: {
      id = R.id.hackyViewPager1;
      HackyViewPager hackyViewPager1 = rootView.findViewById(id);
      if (hackyViewPager1 == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      // The root is cast in the middle of the sequence without touching id. A non-LinearLayout
      // root therefore throws ClassCastException here, once the first two searches have passed and
      // before recyclerView is searched for.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.recyclerView;
      CustomRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      id = R.id.tvBack;
      ETIconButtonTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvNavTitle;
      TextView tvNavTitle = rootView.findViewById(id);
      if (tvNavTitle == null) {
        break missingId;
      }

      // Reached only once all seven searches succeeded. The root is passed twice, as rootView and
      // as llRoot.
      return new ImageViewer2Binding((LinearLayout) rootView, hackyViewPager1, ivDel, llRoot,
          recyclerView, relativeLayoutTopbar, textViewCount, tvBack, tvNavTitle);
    }
    // getResourceName gives the package:type/name form of the failed id; for example, a missing
    // tvBack gives a name ending in id/tvBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
