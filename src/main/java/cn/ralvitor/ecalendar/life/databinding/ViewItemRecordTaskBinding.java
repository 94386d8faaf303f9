/*
 * Wraps the view_item_record_task layout: inflate builds the view tree from the layout resource,
 * bind looks up six child views by ID, and the resulting object holds them as final fields with
 * the LinearLayout root behind getRoot. Both inflate overloads end in bind, so every instance has
 * all six views present. A missing ID stops construction with an exception that names that ID.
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

public final class ViewItemRecordTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final TextView tvAmorpm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  private ViewItemRecordTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLine,
      @NonNull ImageView ivRing, @NonNull TextView tvAmorpm, @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.ivRing = ivRing;
    this.tvAmorpm = tvAmorpm;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemRecordTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent and is left detached;
    // the caller adds it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRecordTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only to build layout parameters and returns the
    // layout's own root rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.view_item_record_task, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRecordTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first ID
    // not found, checked in the order iv_line, iv_ring, tv_amorpm, tv_content, tv_date, tv_time.
    missingId: {
      id = R.id.iv_line;
      ImageView ivLine = (ImageView) rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_ring;
      ImageView ivRing = (ImageView) rootView.findViewById(id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.tv_amorpm;
      TextView tvAmorpm = (TextView) rootView.findViewById(id);
      if (tvAmorpm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only here, so a layout whose root is not a LinearLayout fails with
      // ClassCastException even when all six children exist.
      return new ViewItemRecordTaskBinding((LinearLayout) rootView, ivLine, ivRing, tvAmorpm,
          tvContent, tvDate, tvTime);
    }
    // Turns the numeric ID into its resource name for the message; for example, if tv_date is
    // absent, id still holds R.id.tv_date and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
