/*
 * Holds typed references to the views of layout_night_talk_forecast_head, so callers can fill them
 * in without searching the tree. The two inflate overloads create the tree and hand its root to
 * bind. bind looks up each required child by id in a fixed order and throws a NullPointerException
 * naming the first one that is missing. Otherwise it passes all of them to the private
 * constructor. The root LinearLayout is exposed twice, through getRoot and through llHead.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

import cn.ralvitor.ecalendar.life.R;

/**
 * Created only by bind; the constructor is private and checks nothing, so the non-null fields
 * depend on bind's lookups succeeding first.
 */
public final class LayoutNightTalkForecastHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETNetworkImageView imgAuthor;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llAuthor;

  /**
   * Points at the root view, not a child: bind assigns it from the cast root without any lookup.
   */
  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RelativeLayout rlNightTopic;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvAuthorDecs;

  @NonNull
  public final TextView tvBanner;

  @NonNull
  public final TextView tvHour1;

  @NonNull
  public final TextView tvHour2;

  @NonNull
  public final TextView tvMin1;

  @NonNull
  public final TextView tvMin2;

  @NonNull
  public final TextView tvNightTopic;

  @NonNull
  public final TextView tvPast;

  @NonNull
  public final TextView tvSecond1;

  @NonNull
  public final TextView tvSecond2;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvSubjectDecs;

  /**
   * Declared as a plain View, so bind assigns it without a cast and accepts any view type carrying
   * this id.
   */
  @NonNull
  public final View viewLine;

  /**
   * The argument order must match the call at the end of bind exactly. Many parameters share the
   * TextView type, so a swapped pair still compiles but binds the wrong views to the fields.
   */
  private LayoutNightTalkForecastHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ETNetworkImageView imgAuthor, @NonNull LinearLayout layout,
      @NonNull LinearLayout llAuthor, @NonNull LinearLayout llHead, @NonNull LinearLayout llTime,
      @NonNull RelativeLayout rlNightTopic, @NonNull TextView tvAuthor,
      @NonNull TextView tvAuthorDecs, @NonNull TextView tvBanner, @NonNull TextView tvHour1,
      @NonNull TextView tvHour2, @NonNull TextView tvMin1, @NonNull TextView tvMin2,
      @NonNull TextView tvNightTopic, @NonNull TextView tvPast, @NonNull TextView tvSecond1,
      @NonNull TextView tvSecond2, @NonNull TextView tvSpace, @NonNull TextView tvSubject,
      @NonNull TextView tvSubjectDecs, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgAuthor = imgAuthor;
    this.layout = layout;
    this.llAuthor = llAuthor;
    this.llHead = llHead;
    this.llTime = llTime;
    this.rlNightTopic = rlNightTopic;
    this.tvAuthor = tvAuthor;
    this.tvAuthorDecs = tvAuthorDecs;
    this.tvBanner = tvBanner;
    this.tvHour1 = tvHour1;
    this.tvHour2 = tvHour2;
    this.tvMin1 = tvMin1;
    this.tvMin2 = tvMin2;
    this.tvNightTopic = tvNightTopic;
    this.tvPast = tvPast;
    this.tvSecond1 = tvSecond1;
    this.tvSecond2 = tvSecond2;
    this.tvSpace = tvSpace;
    this.tvSubject = tvSubject;
    this.tvSubjectDecs = tvSubjectDecs;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNightTalkForecastHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params; the caller is left to attach the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNightTalkForecastHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because with attachToRoot set LayoutInflater would return
    // parent rather than the new root. Attaching is done by the step below instead.
    View root = inflater.inflate(R.layout.layout_night_talk_forecast_head, parent, false);
    // A true flag with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNightTalkForecastHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because lookups run top to bottom, a tree lacking both tv_min1 and tv_past reports only
    // tv_min1, and tv_past is never searched for.
    missingId: {
      id = R.id.img_author;
      ETNetworkImageView imgAuthor = (ETNetworkImageView) rootView.findViewById(id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_author;
      LinearLayout llAuthor = (LinearLayout) rootView.findViewById(id);
      if (llAuthor == null) {
        break missingId;
      }

      // This cast happens midway through the lookups, with no null check. A root that is not a
      // LinearLayout throws ClassCastException here, after img_author, layout and ll_author were
      // found and before ll_time is looked up.
      LinearLayout llHead = (LinearLayout) rootView;

      id = R.id.ll_time;
      LinearLayout llTime = (LinearLayout) rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rl_night_topic;
      RelativeLayout rlNightTopic = (RelativeLayout) rootView.findViewById(id);
      if (rlNightTopic == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = (TextView) rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_author_decs;
      TextView tvAuthorDecs = (TextView) rootView.findViewById(id);
      if (tvAuthorDecs == null) {
        break missingId;
      }

      id = R.id.tv_banner;
      TextView tvBanner = (TextView) rootView.findViewById(id);
      if (tvBanner == null) {
        break missingId;
      }

      id = R.id.tv_hour1;
      TextView tvHour1 = (TextView) rootView.findViewById(id);
      if (tvHour1 == null) {
        break missingId;
      }

      id = R.id.tv_hour2;
      TextView tvHour2 = (TextView) rootView.findViewById(id);
      if (tvHour2 == null) {
        break missingId;
      }

      id = R.id.tv_min1;
      TextView tvMin1 = (TextView) rootView.findViewById(id);
      if (tvMin1 == null) {
        break missingId;
      }

      id = R.id.tv_min2;
      TextView tvMin2 = (TextView) rootView.findViewById(id);
      if (tvMin2 == null) {
        break missingId;
      }

      id = R.id.tv_night_topic;
      TextView tvNightTopic = (TextView) rootView.findViewById(id);
      if (tvNightTopic == null) {
        break missingId;
      }

      id = R.id.tv_past;
      TextView tvPast = (TextView) rootView.findViewById(id);
      if (tvPast == null) {
        break missingId;
      }

      id = R.id.tv_second1;
      TextView tvSecond1 = (TextView) rootView.findViewById(id);
      if (tvSecond1 == null) {
        break missingId;
      }

      id = R.id.tv_second2;
      TextView tvSecond2 = (TextView) rootView.findViewById(id);
      if (tvSecond2 == null) {
        break missingId;
      }

      id = R.id.tv_space;
      TextView tvSpace = (TextView) rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = (TextView) rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_subject_decs;
      TextView tvSubjectDecs = (TextView) rootView.findViewById(id);
      if (tvSubjectDecs == null) {
        break missingId;
      }

      id = R.id.view_line;
      // No cast, unlike the other lookups, so only the view's absence can fail this step.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new LayoutNightTalkForecastHeadBinding((LinearLayout) rootView, imgAuthor, layout,
          llAuthor, llHead, llTime, rlNightTopic, tvAuthor, tvAuthorDecs, tvBanner, tvHour1,
          tvHour2, tvMin1, tvMin2, tvNightTopic, tvPast, tvSecond1, tvSecond2, tvSpace, tvSubject,
          tvSubjectDecs, viewLine);
    }
    // Reached only by a break, with id still holding the lookup that failed; getResourceName gives
    // the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
