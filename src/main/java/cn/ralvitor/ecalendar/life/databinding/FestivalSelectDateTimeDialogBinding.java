/*
 * Wraps the festival_select_date_time_dialog layout, whose root is a LinearLayout, exposing eight
 * views found by id plus llRoot, which is the root itself. Both inflate methods end in bind. bind
 * looks up the ids in a fixed order, casting the root partway through. It constructs the binding
 * only when every lookup succeeds and otherwise throws a NullPointerException naming the first
 * view not found.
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

public final class FestivalSelectDateTimeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRepeatBack;

  @NonNull
  public final TextView btnRepeatSubmit;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout llCancelRepeat;

  /**
   * Same object as rootView: bind casts the root once and passes it for both, so getRoot() and
   * llRoot always agree.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final LinearLayout llSubmitRepeat;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTime;

  private FestivalSelectDateTimeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRepeatBack, @NonNull TextView btnRepeatSubmit,
      @NonNull LinearLayout layoutContainer, @NonNull LinearLayout llCancelRepeat,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSkip,
      @NonNull LinearLayout llSubmitRepeat, @NonNull TextView tvDay, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnRepeatBack = btnRepeatBack;
    this.btnRepeatSubmit = btnRepeatSubmit;
    this.layoutContainer = layoutContainer;
    this.llCancelRepeat = llCancelRepeat;
    this.llRoot = llRoot;
    this.llSkip = llSkip;
    this.llSubmitRepeat = llSubmitRepeat;
    this.tvDay = tvDay;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FestivalSelectDateTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FestivalSelectDateTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params without attaching it. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.festival_select_date_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FestivalSelectDateTimeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_repeat_back;
      TextView btnRepeatBack = rootView.findViewById(R.id.btn_repeat_back);
      if (btnRepeatBack == null) {
        break missingId;
      }

      id = R.id.btn_repeat_submit;
      TextView btnRepeatSubmit = rootView.findViewById(R.id.btn_repeat_submit);
      if (btnRepeatSubmit == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = rootView.findViewById(R.id.layout_container);
      if (layoutContainer == null) {
        break missingId;
      }

      // The id is spelled llCancelRepeat in this layout; the lookup must match the layout's id
      // exactly.
      id = R.id.llCancelRepeat;
      LinearLayout llCancelRepeat = rootView.findViewById(R.id.llCancelRepeat);
      if (llCancelRepeat == null) {
        break missingId;
      }

      // The cast sits between lookups: if the root is not a LinearLayout, ClassCastException is
      // thrown after the first four children were found and before ll_Skip is searched. No id is
      // recorded because this view cannot be missing.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llSkip;
      LinearLayout llSkip = rootView.findViewById(R.id.llSkip);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.llSubmitRepeat;
      LinearLayout llSubmitRepeat = rootView.findViewById(R.id.llSubmitRepeat);
      if (llSubmitRepeat == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = rootView.findViewById(R.id.tvDay);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // llRoot serves as both rootView and the llRoot field, so the constructor gets one
      // already-cast root and needs no second cast.
      return new FestivalSelectDateTimeDialogBinding(llRoot, btnRepeatBack,
          btnRepeatSubmit, layoutContainer, llCancelRepeat, llRoot, llSkip, llSubmitRepeat, tvDay,
          tvTime);
    }
    // id is the last one assigned before the break; for example, R.id.tvDay if tvDay is absent, in
    // which case tv_time is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
