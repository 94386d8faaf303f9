/*
 * Wraps the view_item_record_todotitle layout, exposing the LinearLayout root through getRoot plus
 * three descendants found by ID in bind. Both inflate overloads funnel into bind, so an instance
 * exists only when all three views were found and cast to their expected types.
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

public final class ViewItemRecordTodotitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBottomLine;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTitle;

  private ViewItemRecordTodotitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBottomLine, @NonNull LinearLayout llTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBottomLine = ivBottomLine;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemRecordTodotitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout parameters and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRecordTodotitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root; attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.view_item_record_todotitle, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRecordTodotitleBinding bind(@NonNull View rootView) {
    int id;
    // The three IDs are checked in the order iv_bottom_line, ll_title, tv_title, and id keeps the
    // one being searched, so a break reports the first missing ID.
    missingId: {
      id = R.id.iv_bottom_line;
      ImageView ivBottomLine = (ImageView) rootView.findViewById(id);
      if (ivBottomLine == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a missing ID is
      // reported before a wrong root type.
      return new ViewItemRecordTodotitleBinding((LinearLayout) rootView, ivBottomLine, llTitle,
          tvTitle);
    }
    // For example, if ll_title is absent, id still holds R.id.ll_title, and its resource name ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
