/*
 * Binds dialog_select_poll_cycle. inflate creates the tree, and bind looks up six child views by
 * id (two TextViews, one WheelView and three LinearLayouts) and returns them as final fields. The
 * root LinearLayout is stored twice, as root and as llRoot, because bind reuses rootView for
 * llRoot instead of looking it up. Any missing child makes bind throw with that child's resource
 * name.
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
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

public final class DialogSelectPollCycleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnRepeatBack;

  @NonNull
  public final TextView btnRepeatSubmit;

  @NonNull
  public final WheelView cycle;

  @NonNull
  public final LinearLayout llCancelRepeat;

  /**
   * Always the same object as getRoot(). bind performs no ll_root lookup, so the layout is not
   * searched for a child with that id.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final LinearLayout llSubmitRepeat;

  /**
   * Private. bind passes the same root object for both root and llRoot.
   */
  private DialogSelectPollCycleBinding(@NonNull LinearLayout root, @NonNull TextView btnRepeatBack,
      @NonNull TextView btnRepeatSubmit, @NonNull WheelView cycle,
      @NonNull LinearLayout llCancelRepeat, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llSkip, @NonNull LinearLayout llSubmitRepeat) {
    this.root = root;
    this.btnRepeatBack = btnRepeatBack;
    this.btnRepeatSubmit = btnRepeatSubmit;
    this.cycle = cycle;
    this.llCancelRepeat = llCancelRepeat;
    this.llRoot = llRoot;
    this.llSkip = llSkip;
    this.llSubmitRepeat = llSubmitRepeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSelectPollCycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, so the caller is responsible for adding getRoot() to a window or
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPollCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root LayoutParams from that parent,
    // while the inflater still returns the root itself.
    View root = inflater.inflate(R.layout.dialog_select_poll_cycle, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPollCycleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_repeat_back;
      // The lookups run in this order, so btn_repeat_back is reported first when several ids are
      // missing.
      TextView btnRepeatBack = rootView.findViewById(id);
      if (btnRepeatBack == null) {
        break missingId;
      }

      id = R.id.btn_repeat_submit;
      TextView btnRepeatSubmit = rootView.findViewById(id);
      if (btnRepeatSubmit == null) {
        break missingId;
      }

      id = R.id.cycle;
      WheelView cycle = rootView.findViewById(id);
      if (cycle == null) {
        break missingId;
      }

      id = R.id.ll_cancel_repeat;
      LinearLayout llCancelRepeat = rootView.findViewById(id);
      if (llCancelRepeat == null) {
        break missingId;
      }

      id = R.id.ll_skip;
      LinearLayout llSkip = rootView.findViewById(id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.ll_submit_repeat;
      LinearLayout llSubmitRepeat = rootView.findViewById(id);
      if (llSubmitRepeat == null) {
        break missingId;
      }

      // rootView is cast twice, once for root and once for llRoot. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new DialogSelectPollCycleBinding((LinearLayout) rootView, btnRepeatBack,
          btnRepeatSubmit, cycle, llCancelRepeat, (LinearLayout) rootView, llSkip, llSubmitRepeat);
    }
    // For example, if cycle is missing, btn_repeat_back and btn_repeat_submit are found, id stays
    // at R.id.cycle, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
