/*
 * Wraps dialog_select_poll_type_time in a binding whose root is a LinearLayout. bind finds
 * fourteen views by id (seven TextViews, four LinearLayouts, two WheelViews and one CheckBox) and
 * fills llRoot with the root itself. The inflate overloads create the tree and delegate to bind,
 * which either returns a fully populated binding or throws, naming the first id it could not
 * resolve.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

/**
 * getRoot() and llRoot return the same LinearLayout, so code may use either.
 */
public final class DialogSelectPollTypeTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnRepeatBack;

  @NonNull
  public final TextView btnRepeatSubmit;

  @NonNull
  public final CheckBox checkBoxNotice;

  @NonNull
  public final LinearLayout llCancelRepeat;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final LinearLayout llSubmitRepeat;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textType0;

  @NonNull
  public final TextView textType1;

  @NonNull
  public final TextView textType2;

  @NonNull
  public final TextView textType3;

  @NonNull
  public final WheelView wvHour;

  @NonNull
  public final WheelView wvMin;

  /**
   * Takes sixteen view arguments. From bind, root and llRoot receive the same object, and all the
   * rest have already been checked non-null.
   */
  private DialogSelectPollTypeTimeBinding(@NonNull LinearLayout root,
      @NonNull TextView btnRepeatBack, @NonNull TextView btnRepeatSubmit,
      @NonNull CheckBox checkBoxNotice, @NonNull LinearLayout llCancelRepeat,
      @NonNull LinearLayout llNotice, @NonNull LinearLayout llRoot, @NonNull LinearLayout llSkip,
      @NonNull LinearLayout llSubmitRepeat, @NonNull TextView textTitle,
      @NonNull TextView textType0, @NonNull TextView textType1, @NonNull TextView textType2,
      @NonNull TextView textType3, @NonNull WheelView wvHour, @NonNull WheelView wvMin) {
    this.root = root;
    this.btnRepeatBack = btnRepeatBack;
    this.btnRepeatSubmit = btnRepeatSubmit;
    this.checkBoxNotice = checkBoxNotice;
    this.llCancelRepeat = llCancelRepeat;
    this.llNotice = llNotice;
    this.llRoot = llRoot;
    this.llSkip = llSkip;
    this.llSubmitRepeat = llSubmitRepeat;
    this.textTitle = textTitle;
    this.textType0 = textType0;
    this.textType1 = textType1;
    this.textType2 = textType2;
    this.textType3 = textType3;
    this.wvHour = wvHour;
    this.wvMin = wvMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSelectPollTypeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-based LayoutParams and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPollTypeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only. Attachment is handled below, so the returned
    // view is the layout's root, not the parent.
    View root = inflater.inflate(R.layout.dialog_select_poll_type_time, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPollTypeTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_repeat_back;
      // This order decides the reported id. btn_repeat_back is checked first, and the WheelViews
      // last.
      TextView btnRepeatBack = rootView.findViewById(id);
      if (btnRepeatBack == null) {
        break missingId;
      }

      id = R.id.btn_repeat_submit;
      TextView btnRepeatSubmit = rootView.findViewById(id);
      if (btnRepeatSubmit == null) {
        break missingId;
      }

      id = R.id.checkBox_notice;
      CheckBox checkBoxNotice = rootView.findViewById(id);
      if (checkBoxNotice == null) {
        break missingId;
      }

      id = R.id.ll_cancel_repeat;
      LinearLayout llCancelRepeat = rootView.findViewById(id);
      if (llCancelRepeat == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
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

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The four text_type views are checked in index order 0 to 3. For example, if text_type_2 is
      // missing, text_type_0 and text_type_1 are found and the error names text_type_2.
      id = R.id.text_type_0;
      TextView textType0 = rootView.findViewById(id);
      if (textType0 == null) {
        break missingId;
      }

      id = R.id.text_type_1;
      TextView textType1 = rootView.findViewById(id);
      if (textType1 == null) {
        break missingId;
      }

      id = R.id.text_type_2;
      TextView textType2 = rootView.findViewById(id);
      if (textType2 == null) {
        break missingId;
      }

      id = R.id.text_type_3;
      TextView textType3 = rootView.findViewById(id);
      if (textType3 == null) {
        break missingId;
      }

      // The WheelViews are checked only after the twelve earlier lookups pass, so a missing wheel
      // is reported only when every other view exists.
      id = R.id.wv_hour;
      WheelView wvHour = rootView.findViewById(id);
      if (wvHour == null) {
        break missingId;
      }

      id = R.id.wv_min;
      WheelView wvMin = rootView.findViewById(id);
      if (wvMin == null) {
        break missingId;
      }

      // rootView is cast twice, for root and llRoot. A root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new DialogSelectPollTypeTimeBinding((LinearLayout) rootView, btnRepeatBack,
          btnRepeatSubmit, checkBoxNotice, llCancelRepeat, llNotice, (LinearLayout) rootView, llSkip,
          llSubmitRepeat, textTitle, textType0, textType1, textType2, textType3, wvHour, wvMin);
    }
    // For example, with wv_min absent, thirteen lookups succeed, id is R.id.wv_min, and the
    // message ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
