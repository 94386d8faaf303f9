/*
 * Wraps the view_item_wongtaisin_record_item layout: bind looks up three TextViews under the root,
 * and the instance holds them as tvJixiong, tvNumber and tvTime next to the LinearLayout root
 * returned by getRoot. Both inflate overloads end in bind, so any returned instance has all three
 * views set.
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

public final class ViewItemWongtaisinRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvJixiong;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTime;

  private ViewItemWongtaisinRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvJixiong, @NonNull TextView tvNumber, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvJixiong = tvJixiong;
    this.tvNumber = tvNumber;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemWongtaisinRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without parent layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemWongtaisinRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root; attaching is done below only on
    // request.
    View root = inflater.inflate(R.layout.view_item_wongtaisin_record_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemWongtaisinRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are checked in the order tv_jixiong, tv_number, tv_time, with id updated before each
    // lookup, so a break reports the first one missing.
    missingId: {
      id = R.id.tv_jixiong;
      TextView tvJixiong = (TextView) rootView.findViewById(id);
      if (tvJixiong == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a non-LinearLayout root then throws
      // ClassCastException.
      return new ViewItemWongtaisinRecordItemBinding((LinearLayout) rootView, tvJixiong, tvNumber,
          tvTime);
    }
    // For example, if tv_number is missing, id holds R.id.tv_number, tv_time is never looked up,
    // and the message names tv_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
