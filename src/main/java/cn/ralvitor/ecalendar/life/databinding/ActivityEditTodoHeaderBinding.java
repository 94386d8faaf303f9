/*
 * Binds the activity_edit_todo_header layout to typed fields for its EditText, ImageViews,
 * TextViews and date-time container. inflate creates the tree and hands it to bind. bind resolves
 * eight children by id in a fixed order and takes the LinearLayout root itself as layoutHead; the
 * private constructor then stores them all. The first child not found stops binding with a
 * NullPointerException naming its id, so no partly bound instance is ever returned.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ActivityEditTodoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivClearDate;

  @NonNull
  public final ImageView ivIsDone;

  @NonNull
  public final LinearLayout layoutDatetime;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final TextView tvAdddate;

  @NonNull
  public final TextView tvSelectdate;

  @NonNull
  public final TextView tvSelecttime;

  private ActivityEditTodoHeaderBinding(@NonNull LinearLayout rootView, @NonNull EditText etTitle,
      @NonNull ImageView imageView1, @NonNull ImageView ivClearDate,
      @NonNull ImageView ivIsDone, @NonNull LinearLayout layoutDatetime,
      @NonNull LinearLayout layoutHead, @NonNull TextView tvAdddate,
      @NonNull TextView tvSelectdate, @NonNull TextView tvSelecttime) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.imageView1 = imageView1;
    this.ivClearDate = ivClearDate;
    this.ivIsDone = ivIsDone;
    this.layoutDatetime = layoutDatetime;
    this.layoutHead = layoutHead;
    this.tvAdddate = tvAdddate;
    this.tvSelectdate = tvSelectdate;
    this.tvSelecttime = tvSelecttime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTodoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTodoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attachToParent true requires a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_edit_todo_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTodoHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.et_title;
      // findViewById searches the root and its descendants; each result is cast to the declared
      // local type, so an id on a different widget class throws ClassCastException instead of
      // breaking out.
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.iv_clear_date;
      ImageView ivClearDate = rootView.findViewById(id);
      if (ivClearDate == null) {
        break missingId;
      }

      id = R.id.iv_is_done;
      ImageView ivIsDone = rootView.findViewById(id);
      if (ivIsDone == null) {
        break missingId;
      }

      id = R.id.layout_datetime;
      LinearLayout layoutDatetime = rootView.findViewById(id);
      if (layoutDatetime == null) {
        break missingId;
      }

      // layoutHead is the root itself, taken between lookups, so it is never null-checked; the
      // cast throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout layoutHead = (LinearLayout) rootView;

      id = R.id.tv_adddate;
      TextView tvAdddate = rootView.findViewById(id);
      if (tvAdddate == null) {
        break missingId;
      }

      id = R.id.tv_selectdate;
      TextView tvSelectdate = rootView.findViewById(id);
      if (tvSelectdate == null) {
        break missingId;
      }

      id = R.id.tv_selecttime;
      TextView tvSelecttime = rootView.findViewById(id);
      if (tvSelecttime == null) {
        break missingId;
      }

      return new ActivityEditTodoHeaderBinding((LinearLayout) rootView, etTitle, imageView1,
          ivClearDate, ivIsDone, layoutDatetime, layoutHead, tvAdddate, tvSelectdate, tvSelecttime);
    }
    // Because id is reassigned just before each lookup, a missing tv_selectdate after the first
    // six lookups succeed yields the resource name for tv_selectdate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
