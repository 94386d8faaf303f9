/*
 * Binds signing_task_item's views to typed, final fields, with a RelativeLayout root. inflate
 * loads the layout and calls bind, which finds each child by id and builds the instance only after
 * all of them are present. The first view not found stops bind with NullPointerException carrying
 * that view's resource name. The root is checked as a RelativeLayout only at construction, after
 * all the lookups.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * Simple API wrapper for layout/signing_task_item.
 */
public final class SigningTaskItemBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout. getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The lookup result is cast to ProgressBar, so a view with this id but of another class makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDoneCount;

  @NonNull
  public final TextView tvLimitCount;

  @NonNull
  public final TextView tvStatus;

  private SigningTaskItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llContent,
      @NonNull ProgressBar progress, @NonNull TextView textViewName, @NonNull TextView tvDesc,
      @NonNull TextView tvDoneCount, @NonNull TextView tvLimitCount, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.progress = progress;
    this.textViewName = textViewName;
    this.tvDesc = tvDesc;
    this.tvDoneCount = tvDoneCount;
    this.tvLimitCount = tvLimitCount;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigningTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigningTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false makes the call return the layout
    // root.
    View root = inflater.inflate(R.layout.signing_task_item, parent, false);
    // parent must be non-null when this flag is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigningTaskItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in the order below and stop at the first null, leaving id set to that view's
    // resource id.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_done_count;
      TextView tvDoneCount = rootView.findViewById(id);
      if (tvDoneCount == null) {
        break missingId;
      }

      id = R.id.tv_limit_count;
      TextView tvLimitCount = rootView.findViewById(id);
      if (tvLimitCount == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes every lookup and then throws ClassCastException
      // at this cast.
      return new SigningTaskItemBinding((RelativeLayout) rootView, llContent, progress,
          textViewName, tvDesc, tvDoneCount, tvLimitCount, tvStatus);
    }
    // Example: with tv_desc absent, the ll_content, progress and textView_name checks pass. The
    // block breaks with id equal to R.id.tv_desc, and the message names tv_desc's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
