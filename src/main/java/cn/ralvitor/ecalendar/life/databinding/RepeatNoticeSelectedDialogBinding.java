/*
 * Wraps the repeat_notice_selected_dialog layout. The inflate overloads build the tree, optionally
 * attach it to a parent, and hand the root to bind. bind finds every named child once and stores
 * it in a final field, so callers reach the views without further lookups. The root must be a
 * LinearLayout, and the same object is exposed both through getRoot and as llRoot. Binding fails
 * as a whole with a NullPointerException naming the first absent id, so no instance ever holds a
 * null view.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class RepeatNoticeSelectedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRepeatBack;

  @NonNull
  public final TextView btnRepeatSubmit;

  @NonNull
  public final ImageView ckbBg;

  @NonNull
  public final CheckBox ckbRepeatNo;

  @NonNull
  public final RelativeLayout flCheckbox;

  @NonNull
  public final LinearLayout llAlaws;

  @NonNull
  public final LinearLayout llCancelRepeat;

  @NonNull
  public final LinearLayout llContainsRepeatSelected;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is the same reference as
   * rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final LinearLayout llSubmitRepeat;

  @NonNull
  public final RelativeLayout rlRepeatNo;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvStop;

  private RepeatNoticeSelectedDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRepeatBack, @NonNull TextView btnRepeatSubmit,
      @NonNull ImageView ckbBg, @NonNull CheckBox ckbRepeatNo,
      @NonNull RelativeLayout flCheckbox, @NonNull LinearLayout llAlaws,
      @NonNull LinearLayout llCancelRepeat, @NonNull LinearLayout llContainsRepeatSelected,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSkip,
      @NonNull LinearLayout llSubmitRepeat, @NonNull RelativeLayout rlRepeatNo,
      @NonNull TextView tvRepeat, @NonNull TextView tvStop) {
    this.rootView = rootView;
    this.btnRepeatBack = btnRepeatBack;
    this.btnRepeatSubmit = btnRepeatSubmit;
    this.ckbBg = ckbBg;
    this.ckbRepeatNo = ckbRepeatNo;
    this.flCheckbox = flCheckbox;
    this.llAlaws = llAlaws;
    this.llCancelRepeat = llCancelRepeat;
    this.llContainsRepeatSelected = llContainsRepeatSelected;
    this.llRoot = llRoot;
    this.llSkip = llSkip;
    this.llSubmitRepeat = llSubmitRepeat;
    this.rlRepeatNo = rlRepeatNo;
    this.tvRepeat = tvRepeat;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeatNoticeSelectedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container and is not
    // attached; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeatNoticeSelectedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always inflating with attachToRoot false lets LayoutInflater build
    // LayoutParams suited to that parent, yet returns the layout's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.repeat_notice_selected_dialog, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent throws a
    // NullPointerException at addView, so callers must supply a parent whenever they ask to
    // attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeatNoticeSelectedDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed. The block ends normally only through the return, so the code after it runs
    // only on a failure.
    missingId: {
      id = R.id.btn_repeat_back;
      TextView btnRepeatBack = rootView.findViewById(id);
      if (btnRepeatBack == null) {
        break missingId;
      }

      id = R.id.btn_repeat_submit;
      TextView btnRepeatSubmit = rootView.findViewById(id);
      if (btnRepeatSubmit == null) {
        break missingId;
      }

      id = R.id.ckb_bg;
      ImageView ckbBg = rootView.findViewById(id);
      if (ckbBg == null) {
        break missingId;
      }

      id = R.id.ckb_repeat_no;
      CheckBox ckbRepeatNo = rootView.findViewById(id);
      if (ckbRepeatNo == null) {
        break missingId;
      }

      id = R.id.fl_checkbox;
      RelativeLayout flCheckbox = rootView.findViewById(id);
      if (flCheckbox == null) {
        break missingId;
      }

      id = R.id.ll_alaws;
      LinearLayout llAlaws = rootView.findViewById(id);
      if (llAlaws == null) {
        break missingId;
      }

      id = R.id.ll_cancel_repeat;
      LinearLayout llCancelRepeat = rootView.findViewById(id);
      if (llCancelRepeat == null) {
        break missingId;
      }

      id = R.id.ll_contains_repeat_selected;
      LinearLayout llContainsRepeatSelected = rootView.findViewById(id);
      if (llContainsRepeatSelected == null) {
        break missingId;
      }

      // The root is the llRoot view itself, so it needs no lookup or null check; a root that is
      // not a LinearLayout fails here with a ClassCastException rather than the missing-view
      // error.
      LinearLayout llRoot = (LinearLayout) rootView;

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

      id = R.id.rl_repeat_no;
      RelativeLayout rlRepeatNo = rootView.findViewById(id);
      if (rlRepeatNo == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = rootView.findViewById(id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = rootView.findViewById(id);
      if (tvStop == null) {
        break missingId;
      }

      return new RepeatNoticeSelectedDialogBinding((LinearLayout) rootView, btnRepeatBack,
          btnRepeatSubmit, ckbBg, ckbRepeatNo, flCheckbox, llAlaws, llCancelRepeat,
          llContainsRepeatSelected, llRoot, llSkip, llSubmitRepeat, rlRepeatNo, tvRepeat, tvStop);
    }
    // Example: if btn_repeat_back and btn_repeat_submit are found but ckb_bg is not, id still
    // equals R.id.ckb_bg, and the message ends with its package:type/entry name ending in
    // id/ckb_bg; later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
