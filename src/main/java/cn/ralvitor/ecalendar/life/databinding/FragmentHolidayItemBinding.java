/*
 * Binds the fragment_holiday_item layout: a RelativeLayout root and ten child views, made up of an
 * ImageView, two LinearLayouts and seven TextViews, each exposed as a final field. Either inflate
 * overload builds the layout and passes the root to bind. bind resolves each child by id in field
 * order. It stops at the first absent child and throws an exception naming it, or it returns a
 * binding with every field set.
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

import cn.ralvitor.ecalendar.life.R;

public final class FragmentHolidayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageLine;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFangjia;

  @NonNull
  public final TextView tvHeadYear;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTiaoxiu;

  @NonNull
  public final TextView tvTotalDays;

  @NonNull
  public final TextView tvWeekday;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentHolidayItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageLine,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llHead, @NonNull TextView tvDate,
      @NonNull TextView tvFangjia, @NonNull TextView tvHeadYear, @NonNull TextView tvName,
      @NonNull TextView tvTiaoxiu, @NonNull TextView tvTotalDays, @NonNull TextView tvWeekday) {
    this.rootView = rootView;
    this.imageLine = imageLine;
    this.llContent = llContent;
    this.llHead = llHead;
    this.tvDate = tvDate;
    this.tvFangjia = tvFangjia;
    this.tvHeadYear = tvHeadYear;
    this.tvName = tvName;
    this.tvTiaoxiu = tvTiaoxiu;
    this.tvTotalDays = tvTotalDays;
    this.tvWeekday = tvWeekday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolidayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a container; the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolidayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout params at this point; the add on the next lines
    // does the attaching, so bind gets the new root and not the container.
    View root = inflater.inflate(R.layout.fragment_holiday_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolidayItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. If tv_name cannot be found, for example, tv_tiaoxiu,
    // tv_total_days and tv_weekday are never searched, and the message reports only tv_name even
    // if those are missing too.
    missingId: {
      id = R.id.image_line;
      ImageView imageLine = rootView.findViewById(id);
      if (imageLine == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_fangjia;
      TextView tvFangjia = rootView.findViewById(id);
      if (tvFangjia == null) {
        break missingId;
      }

      id = R.id.tv_head_year;
      TextView tvHeadYear = rootView.findViewById(id);
      if (tvHeadYear == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tiaoxiu;
      TextView tvTiaoxiu = rootView.findViewById(id);
      if (tvTiaoxiu == null) {
        break missingId;
      }

      id = R.id.tv_total_days;
      TextView tvTotalDays = rootView.findViewById(id);
      if (tvTotalDays == null) {
        break missingId;
      }

      id = R.id.tv_weekday;
      TextView tvWeekday = rootView.findViewById(id);
      if (tvWeekday == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout; this happens only after
      // all ten lookups have succeeded.
      return new FragmentHolidayItemBinding((RelativeLayout) rootView, imageLine, llContent, llHead,
          tvDate, tvFangjia, tvHeadYear, tvName, tvTiaoxiu, tvTotalDays, tvWeekday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of bind and inflate are not
    // forced to catch anything.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
