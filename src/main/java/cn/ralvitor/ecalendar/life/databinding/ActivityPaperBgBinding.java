/*
 * Gives typed access to the views of the activity_paper_bg layout: a GridView, a back control, a
 * title TextView and the LinearLayout root. The inflate overloads create the view tree and hand it
 * to bind. bind looks up the children in order and throws NullPointerException naming the first
 * one missing, so a returned binding has no null fields. llRoot and getRoot() both return the
 * root.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityPaperBgBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final GridView gridView;

  /**
   * Same object as rootLayout; bind assigns it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ETIconButtonTextView tvBack;

  @NonNull
  public final TextView tvTitle;

  private ActivityPaperBgBinding(@NonNull LinearLayout rootLayout, @NonNull GridView gridView,
      @NonNull LinearLayout llRoot, @NonNull ETIconButtonTextView tvBack,
      @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.gridView = gridView;
    this.llRoot = llRoot;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPaperBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root has no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets suitable layout params; the false flag leaves
    // attachment to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_paper_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperBgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // gridView is checked first, so a layout lacking both gridView and tv_back reports gridView.
      id = R.id.gridView;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      // The cast does not touch id; a root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_back;
      ETIconButtonTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, as the value behind getRoot() and as llRoot.
      return new ActivityPaperBgBinding((LinearLayout) rootView, gridView, llRoot, tvBack, tvTitle);
    }
    // This is reached only through a break, with id naming the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
