/*
 * Gives typed access to the views of the widget layout: four ImageViews and six TextViews under a
 * RelativeLayout root, with rlRoot pointing at that same root. The inflate methods create the
 * layout and delegate to bind. Bind resolves the children by ID in a fixed order and only then
 * calls the private constructor. A missing child ends binding with a NullPointerException that
 * names the first ID not found.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class WidgetBinding implements ViewBinding {
  /**
   * Returned by getRoot; once bind has run, it is the same object as rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageViewWidgetDayBg;

  /**
   * Set from the root view, not from a lookup, so it never fails and is identical to getRoot().
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNlDate;

  @NonNull
  public final TextView tvNlMonth;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWeekNum;

  /**
   * Only bind constructs instances, so every field here is non-null.
   */
  private WidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageViewWidgetDayBg, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvDate, @NonNull TextView tvNlDate, @NonNull TextView tvNlMonth,
      @NonNull TextView tvTask, @NonNull TextView tvWeek, @NonNull TextView tvWeekNum) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageViewWidgetDayBg = imageViewWidgetDayBg;
    this.rlRoot = rlRoot;
    this.tvDate = tvDate;
    this.tvNlDate = tvNlDate;
    this.tvNlMonth = tvNlMonth;
    this.tvTask = tvTask;
    this.tvWeek = tvWeek;
    this.tvWeekNum = tvWeekNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets the inflater create layout params for it. false keeps attachment
    // under the control of attachToParent.
    View root = inflater.inflate(R.layout.widget, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      // The typed lookup throws a ClassCastException if the view with this ID is not an ImageView,
      // before the null check runs.
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageViewWidgetDayBg;
      ImageView imageViewWidgetDayBg = rootView.findViewById(id);
      if (imageViewWidgetDayBg == null) {
        break missingId;
      }

      // A cast with no null check: the root is annotated non-null. A root that is not a
      // RelativeLayout fails at this line, before tvDate is looked up.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_nl_date;
      TextView tvNlDate = rootView.findViewById(id);
      if (tvNlDate == null) {
        break missingId;
      }

      id = R.id.tv_nl_month;
      TextView tvNlMonth = rootView.findViewById(id);
      if (tvNlMonth == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = rootView.findViewById(id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_week_num;
      TextView tvWeekNum = rootView.findViewById(id);
      if (tvWeekNum == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail, because the rlRoot cast above already
      // succeeded.
      return new WidgetBinding((RelativeLayout) rootView, imageView, imageView1, imageView2,
          imageViewWidgetDayBg, rlRoot, tvDate, tvNlDate, tvNlMonth, tvTask, tvWeek, tvWeekNum);
    }
    // id holds the lookup that failed. If tv_week is missing the message names it, and tv_week_num
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
