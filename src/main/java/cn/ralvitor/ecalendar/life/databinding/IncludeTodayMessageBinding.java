/*
 * Gives typed access to the fifteen required views of the include_today_message layout, whose root
 * is a LinearLayout. inflate builds the tree, and bind looks up each view by id in a fixed order.
 * bind casts each view to its declared widget type, including a ConstraintLayout, a RecyclerView
 * and an ETADLayout, and builds the binding only when all are found. The first absent view stops
 * the search and its id becomes the NullPointerException message, so a layout missing several
 * views reports only the earliest one in this order.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class IncludeTodayMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgProgressCountDown;

  @NonNull
  public final ETADLayout etAlmanac;

  @NonNull
  public final FrameLayout etYunshi;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final ImageView progressCountDown;

  @NonNull
  public final ConstraintLayout rlScore;

  @NonNull
  public final RecyclerView rvAds;

  @NonNull
  public final TextView tvDayWeekNongli;

  @NonNull
  public final TextView tvLastDay;

  @NonNull
  public final TextView tvPastDay;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTodayYunshiContent;

  @NonNull
  public final TextView tvYearMonthDay;

  /**
   * Only bind calls this, with every argument already checked against null. The parameter order
   * must match the call in bind exactly, because many neighbouring parameters share a type:
   * swapping two TextViews would compile but bind the wrong widget.
   */
  private IncludeTodayMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bgProgressCountDown, @NonNull ETADLayout etAlmanac,
      @NonNull FrameLayout etYunshi, @NonNull LinearLayout llCountDown,
      @NonNull ImageView progressCountDown, @NonNull ConstraintLayout rlScore,
      @NonNull RecyclerView rvAds, @NonNull TextView tvDayWeekNongli, @NonNull TextView tvLastDay,
      @NonNull TextView tvPastDay, @NonNull TextView tvPercent, @NonNull TextView tvScore,
      @NonNull TextView tvTips, @NonNull TextView tvTodayYunshiContent,
      @NonNull TextView tvYearMonthDay) {
    this.rootView = rootView;
    this.bgProgressCountDown = bgProgressCountDown;
    this.etAlmanac = etAlmanac;
    this.etYunshi = etYunshi;
    this.llCountDown = llCountDown;
    this.progressCountDown = progressCountDown;
    this.rlScore = rlScore;
    this.rvAds = rvAds;
    this.tvDayWeekNongli = tvDayWeekNongli;
    this.tvLastDay = tvLastDay;
    this.tvPastDay = tvPastDay;
    this.tvPercent = tvPercent;
    this.tvScore = tvScore;
    this.tvTips = tvTips;
    this.tvTodayYunshiContent = tvTodayYunshiContent;
    this.tvYearMonthDay = tvYearMonthDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTodayMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTodayMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added to parent only if attachToParent is true,
    // so bind always receives the LinearLayout root.
    View root = inflater.inflate(R.layout.include_today_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTodayMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its id.
    int id;
    // The lookups run in this order. For example, if both rv_ads and tv_tips are absent, the error
    // names rv_ads, because its check comes first and exits the block.
    missingId: {
      id = R.id.bg_progress_count_down;
      ImageView bgProgressCountDown = (ImageView) rootView.findViewById(id);
      if (bgProgressCountDown == null) {
        break missingId;
      }

      id = R.id.et_almanac;
      // Expects the view under et_almanac to be an ETADLayout; a view of another type throws
      // ClassCastException at this cast instead of reaching the missing-view path.
      ETADLayout etAlmanac = (ETADLayout) rootView.findViewById(id);
      if (etAlmanac == null) {
        break missingId;
      }

      id = R.id.et_yunshi;
      FrameLayout etYunshi = (FrameLayout) rootView.findViewById(id);
      if (etYunshi == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = (LinearLayout) rootView.findViewById(id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.progress_count_down;
      ImageView progressCountDown = (ImageView) rootView.findViewById(id);
      if (progressCountDown == null) {
        break missingId;
      }

      id = R.id.rl_score;
      // The score area must be a ConstraintLayout, even though its name starts with rl; the cast
      // follows the declared field type.
      ConstraintLayout rlScore = (ConstraintLayout) rootView.findViewById(id);
      if (rlScore == null) {
        break missingId;
      }

      id = R.id.rv_ads;
      // The RecyclerView is returned as found; bind sets no adapter or layout manager on it.
      RecyclerView rvAds = (RecyclerView) rootView.findViewById(id);
      if (rvAds == null) {
        break missingId;
      }

      id = R.id.tv_day_week_nongli;
      TextView tvDayWeekNongli = (TextView) rootView.findViewById(id);
      if (tvDayWeekNongli == null) {
        break missingId;
      }

      id = R.id.tv_last_day;
      TextView tvLastDay = (TextView) rootView.findViewById(id);
      if (tvLastDay == null) {
        break missingId;
      }

      id = R.id.tv_past_day;
      TextView tvPastDay = (TextView) rootView.findViewById(id);
      if (tvPastDay == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = (TextView) rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = (TextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_today_yunshi_content;
      TextView tvTodayYunshiContent = (TextView) rootView.findViewById(id);
      if (tvTodayYunshiContent == null) {
        break missingId;
      }

      id = R.id.tv_year_month_day;
      TextView tvYearMonthDay = (TextView) rootView.findViewById(id);
      if (tvYearMonthDay == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a tree whose top view is another type throws
      // ClassCastException here, after all fifteen lookups have succeeded.
      return new IncludeTodayMessageBinding((LinearLayout) rootView, bgProgressCountDown, etAlmanac,
          etYunshi, llCountDown, progressCountDown, rlScore, rvAds, tvDayWeekNongli, tvLastDay,
          tvPastDay, tvPercent, tvScore, tvTips, tvTodayYunshiContent, tvYearMonthDay);
    }
    // Reached only through a break, so id always holds an assigned value here: the resource id
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
