/*
 * Holds typed references to the views of the repeat_alarm_selected_dialog layout: two TextViews
 * and several LinearLayout rows beneath a LinearLayout root. Both inflate overloads finish in
 * bind, which finds each view by id and hands them to the private constructor, so every field is
 * non-null once an instance exists. The root is stored twice, as rootLayout and as llRoot.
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

public final class RepeatAlarmSelectedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView btnRepeatBack;

  @NonNull
  public final TextView btnRepeatSubmit;

  @NonNull
  public final LinearLayout llCancelRepeat;

  @NonNull
  public final LinearLayout llContainsRepeatSelected;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final LinearLayout llSubmitRepeat;

  /**
   * Private so only bind creates instances, after all its lookups passed; rootLayout and llRoot
   * receive the same root view.
   */
  private RepeatAlarmSelectedDialogBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView btnRepeatBack, @NonNull TextView btnRepeatSubmit,
      @NonNull LinearLayout llCancelRepeat, @NonNull LinearLayout llContainsRepeatSelected,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSkip,
      @NonNull LinearLayout llSubmitRepeat) {
    this.rootLayout = rootLayout;
    this.btnRepeatBack = btnRepeatBack;
    this.btnRepeatSubmit = btnRepeatSubmit;
    this.llCancelRepeat = llCancelRepeat;
    this.llContainsRepeatSelected = llContainsRepeatSelected;
    this.llRoot = llRoot;
    this.llSkip = llSkip;
    this.llSubmitRepeat = llSubmitRepeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RepeatAlarmSelectedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeatAlarmSelectedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned and bound; parent only
    // shapes the root's LayoutParams, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.repeat_alarm_selected_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeatAlarmSelectedDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // A failed check breaks out of this block with id still set to that lookup, so the message
    // below names the first missing view in search order, starting with btnRepeatBack.
    missingId: {
      id = R.id.btnRepeatBack;
      TextView btnRepeatBack = (TextView) rootView.findViewById(id);
      if (btnRepeatBack == null) {
        break missingId;
      }

      id = R.id.btnRepeatSubmit;
      TextView btnRepeatSubmit = (TextView) rootView.findViewById(id);
      if (btnRepeatSubmit == null) {
        break missingId;
      }

      id = R.id.llCancelRepeat;
      LinearLayout llCancelRepeat = (LinearLayout) rootView.findViewById(id);
      if (llCancelRepeat == null) {
        break missingId;
      }

      id = R.id.llContainsRepeatSelected;
      LinearLayout llContainsRepeatSelected = (LinearLayout) rootView.findViewById(id);
      if (llContainsRepeatSelected == null) {
        break missingId;
      }

      // The root itself, with no lookup or null check; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llSkip;
      LinearLayout llSkip = (LinearLayout) rootView.findViewById(id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.llSubmitRepeat;
      LinearLayout llSubmitRepeat = (LinearLayout) rootView.findViewById(id);
      if (llSubmitRepeat == null) {
        break missingId;
      }

      return new RepeatAlarmSelectedDialogBinding((LinearLayout) rootView, btnRepeatBack,
          btnRepeatSubmit, llCancelRepeat, llContainsRepeatSelected, llRoot, llSkip,
          llSubmitRepeat);
    }
    // Reached only by a break, so id is one of the looked-up ids; its resource name makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
