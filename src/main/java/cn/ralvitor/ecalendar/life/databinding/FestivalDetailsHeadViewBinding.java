/*
 * Wraps the festival_details_head_view layout, whose root is a LinearLayout, exposing nine child
 * views as typed fields. Both inflate methods inflate the layout and pass the root to bind. bind
 * searches the root's tree for each id in a fixed order and constructs the binding only when all
 * nine are found. The first absent view stops the search and raises a NullPointerException with
 * that view's resource name, so views after it are never looked up. The private constructor leaves
 * bind as the only way to create an instance.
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
import cn.ralvitor.ecalendar.tools.notice.festival.FestivalDetailsADView;
import cn.ralvitor.ecalendar.tools.notice.festival.FestivalDetailsIntroduceView;
import cn.ralvitor.ecalendar.tools.notice.festival.FestivalIntroduceView;

public final class FestivalDetailsHeadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FestivalDetailsADView festivalAd;

  @NonNull
  public final FestivalDetailsIntroduceView festivalDetailsIntroduce;

  @NonNull
  public final FestivalIntroduceView festivalIntroduce;

  @NonNull
  public final ImageView imageLine;

  /**
   * Comes from the ll_head lookup, unlike rootView, which is the inflated root passed to bind.
   */
  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textIntroduceTitle;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  private FestivalDetailsHeadViewBinding(@NonNull LinearLayout rootView,
      @NonNull FestivalDetailsADView festivalAd,
      @NonNull FestivalDetailsIntroduceView festivalDetailsIntroduce,
      @NonNull FestivalIntroduceView festivalIntroduce, @NonNull ImageView imageLine,
      @NonNull LinearLayout llHead, @NonNull TextView textDate,
      @NonNull TextView textIntroduceTitle, @NonNull TextView textTime,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.festivalAd = festivalAd;
    this.festivalDetailsIntroduce = festivalDetailsIntroduce;
    this.festivalIntroduce = festivalIntroduce;
    this.imageLine = imageLine;
    this.llHead = llHead;
    this.textDate = textDate;
    this.textIntroduceTitle = textIntroduceTitle;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FestivalDetailsHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FestivalDetailsHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, with parent used only for layout params. Attaching is
    // done by the addView call, which requires a non-null parent.
    View root = inflater.inflate(R.layout.festival_details_head_view, parent, false);
    if (attachToParent) {
      // Runs before bind, so the root stays added to parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FestivalDetailsHeadViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.festivalAd;
      // The lookup result is typed by the assignment, so a festivalAd view of another class throws
      // ClassCastException here instead of being reported as missing.
      FestivalDetailsADView festivalAd = rootView.findViewById(R.id.festivalAd);
      if (festivalAd == null) {
        break missingId;
      }

      id = R.id.festivalDetailsIntroduce;
      FestivalDetailsIntroduceView festivalDetailsIntroduce = rootView.findViewById(R.id.festivalDetailsIntroduce);
      if (festivalDetailsIntroduce == null) {
        break missingId;
      }

      id = R.id.festivalIntroduce;
      FestivalIntroduceView festivalIntroduce = rootView.findViewById(R.id.festivalIntroduce);
      if (festivalIntroduce == null) {
        break missingId;
      }

      id = R.id.image_line;
      ImageView imageLine = rootView.findViewById(R.id.image_line);
      if (imageLine == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = rootView.findViewById(R.id.ll_head);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = rootView.findViewById(R.id.text_date);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_introduce_title;
      TextView textIntroduceTitle = rootView.findViewById(R.id.text_introduce_title);
      if (textIntroduceTitle == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = rootView.findViewById(R.id.text_time);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups, so a root that is not a LinearLayout
      // is reported only once every child was found.
      return new FestivalDetailsHeadViewBinding((LinearLayout) rootView, festivalAd,
          festivalDetailsIntroduce, festivalIntroduce, imageLine, llHead, textDate,
          textIntroduceTitle, textTime, textTitle);
    }
    // For example, if text_time is absent, id was last set to R.id.text_time, so the message names
    // that resource; text_title is then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
