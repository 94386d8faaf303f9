/*
 * Wraps an inflated life_sub_comment_popup_menu view tree so callers reach its root and four text
 * views through final fields instead of repeated lookups. Both inflate overloads create the tree
 * and hand it to bind, which checks every required view before the private constructor runs.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class LifeSubCommentPopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. bind casts the root itself rather than searching for a
   * child, so the layout's root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvZan;

  private LifeSubCommentPopupMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView tvDelete, @NonNull TextView tvLine2,
      @NonNull TextView tvReport, @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvDelete = tvDelete;
    this.tvLine2 = tvLine2;
    this.tvReport = tvReport;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeSubCommentPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container-specific layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeSubCommentPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attaching is
    // always done by the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.life_sub_comment_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeSubCommentPopupMenuBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast comes before any child lookup, so a root of another type fails with
      // ClassCastException straight away.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_line2;
      TextView tvLine2 = rootView.findViewById(id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView tvZan = rootView.findViewById(id);
      if (tvZan == null) {
        break missingId;
      }

      return new LifeSubCommentPopupMenuBinding((LinearLayout) rootView, llRoot, tvDelete, tvLine2,
          tvReport, tvZan);
    }
    // This is reached only through a break, and id still holds the last ID tried. For example, if
    // tv_delete resolves but tv_line2 does not, the message names tv_line2 in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
