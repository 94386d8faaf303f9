/*
 * Wraps one inflated backupdetails_item layout and keeps typed references to its root
 * LinearLayout, a nested LinearLayout and three TextViews, so callers use fields instead of
 * findViewById. Both inflate overloads build the tree and pass it to bind, which checks each
 * required child by id in a fixed order and either builds the holder or throws a
 * NullPointerException that names the first child it could not find.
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

public final class BackupdetailsItemBinding implements ViewBinding {
  /**
   * This is the same object as the view passed to bind, cast to LinearLayout, and getRoot returns
   * it.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llSearchalldataItemCommonRing;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private BackupdetailsItemBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llSearchalldataItemCommonRing, @NonNull TextView tvContent,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.root = root;
    this.llSearchalldataItemCommonRing = llSearchalldataItemCommonRing;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BackupdetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackupdetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater uses parent only for layout params. Attaching
    // happens below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.backupdetails_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackupdetailsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. If
      // tv_time is absent, for example, the message names tv_time and the tv_title lookup never
      // runs.
      id = R.id.ll_searchalldata_item_common_ring;
      LinearLayout llSearchalldataItemCommonRing = rootView.findViewById(id);
      if (llSearchalldataItemCommonRing == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException, and only after all
      // four children were found.
      return new BackupdetailsItemBinding((LinearLayout) rootView, llSearchalldataItemCommonRing,
          tvContent, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
