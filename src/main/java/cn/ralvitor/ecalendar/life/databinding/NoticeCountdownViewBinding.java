/*
 * Gives typed access to the views of the notice_countdown_view layout. Either inflate method
 * builds the view tree and passes its root to bind. bind looks up each required child by id and
 * builds the holder only if every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first missing id. Callers then read the public fields and use getRoot as the view to
 * display.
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
import cn.ralvitor.ecalendar.tools.notice.CountDownNumberView;

/**
 * Holds the root LinearLayout and the six children found under it. Every field is final and set
 * once by the private constructor, so a binding always refers to the single tree it was built
 * from.
 */
public final class NoticeCountdownViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountDownNumberView cdvLeftContent;

  @NonNull
  public final CountDownNumberView cdvRightContent;

  /**
   * Same object as rootView: bind assigns the root itself here rather than searching for it, so
   * writes through llRoot and getRoot affect one view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvHaiyou;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvNoticeAllTitle;

  @NonNull
  public final TextView tvRightTitle;

  private NoticeCountdownViewBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownNumberView cdvLeftContent, @NonNull CountDownNumberView cdvRightContent,
      @NonNull LinearLayout llRoot, @NonNull TextView tvHaiyou, @NonNull TextView tvLeftTitle,
      @NonNull TextView tvNoticeAllTitle, @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.cdvLeftContent = cdvLeftContent;
    this.cdvRightContent = cdvRightContent;
    this.llRoot = llRoot;
    this.tvHaiyou = tvHaiyou;
    this.tvLeftTitle = tvLeftTitle;
    this.tvNoticeAllTitle = tvNoticeAllTitle;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeCountdownViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so layout_*
    // attributes on the layout's root take effect only once a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only for layout params, and the returned view
    // stays the inflated root rather than parent. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.notice_countdown_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeCountdownViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup breaks out of this block, so the throw below runs with id set to the first
    // missing view in field order. For example, if both title views were absent, tv_left_title is
    // the one reported.
    missingId: {
      id = R.id.cdv_left_content;
      CountDownNumberView cdvLeftContent = rootView.findViewById(id);
      if (cdvLeftContent == null) {
        break missingId;
      }

      id = R.id.cdv_right_content;
      CountDownNumberView cdvRightContent = rootView.findViewById(id);
      if (cdvRightContent == null) {
        break missingId;
      }

      // The root is cast, not searched. A root that is not a LinearLayout throws
      // ClassCastException here, before the remaining four lookups run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_haiyou;
      TextView tvHaiyou = rootView.findViewById(id);
      if (tvHaiyou == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = rootView.findViewById(id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_notice_all_title;
      TextView tvNoticeAllTitle = rootView.findViewById(id);
      if (tvNoticeAllTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = rootView.findViewById(id);
      if (tvRightTitle == null) {
        break missingId;
      }

      return new NoticeCountdownViewBinding((LinearLayout) rootView, cdvLeftContent,
          cdvRightContent, llRoot, tvHaiyou, tvLeftTitle, tvNoticeAllTitle, tvRightTitle);
    }
    // Turns the numeric id into its package:type/name form so the exception message names the
    // missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
