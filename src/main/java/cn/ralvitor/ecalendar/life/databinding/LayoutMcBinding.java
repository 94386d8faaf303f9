/*
 * Binds the layout_mc layout: a LinearLayout root containing an ETIconButtonTextView, a Button,
 * two CheckBoxes, a RelativeLayout, six nested LinearLayouts and eight TextViews, all of them
 * required. inflate inflates the tree detached, attaches it on request, then calls bind. bind
 * resolves nineteen children by ID in a fixed order and exits to one error path at the first
 * missing ID; otherwise it passes them all to the private constructor. The root appears twice in
 * the binding: as rootView for getRoot and as the public rootLayout field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class LayoutMcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ETIconButtonTextView is a project custom view; the cast in bind requires button_back to be
   * that class or a subclass.
   */
  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final CheckBox cbAdvance;

  @NonNull
  public final CheckBox cbShowMonth;

  @NonNull
  public final LinearLayout llAdvanceItem1;

  @NonNull
  public final LinearLayout llAlarmAdvance;

  @NonNull
  public final LinearLayout llLastdate;

  @NonNull
  public final LinearLayout llLayout1;

  @NonNull
  public final LinearLayout llLayout2;

  @NonNull
  public final LinearLayout llShowMonth;

  @NonNull
  public final TextView mcD;

  @NonNull
  public final Button mcSave;

  @NonNull
  public final RelativeLayout rlNav;

  /**
   * Holds the root view itself, so rootLayout is the same object getRoot returns, and changes
   * through either reference act on that one LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvAdvance1;

  @NonNull
  public final TextView tvAdvance2;

  @NonNull
  public final TextView tvAdvance3;

  @NonNull
  public final TextView tvAdvance4;

  @NonNull
  public final TextView tvTextview1;

  @NonNull
  public final TextView tvTextview2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments must come in exactly this order. Several neighbouring parameters share a type, such
   * as the run of LinearLayouts and the run of TextViews, so a swapped argument still compiles but
   * binds the wrong widget.
   */
  private LayoutMcBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView buttonBack,
      @NonNull CheckBox cbAdvance,
      @NonNull CheckBox cbShowMonth,
      @NonNull LinearLayout llAdvanceItem1,
      @NonNull LinearLayout llAlarmAdvance,
      @NonNull LinearLayout llLastdate,
      @NonNull LinearLayout llLayout1,
      @NonNull LinearLayout llLayout2,
      @NonNull LinearLayout llShowMonth,
      @NonNull TextView mcD,
      @NonNull Button mcSave,
      @NonNull RelativeLayout rlNav,
      @NonNull LinearLayout rootLayout,
      @NonNull TextView tvAdvance1,
      @NonNull TextView tvAdvance2,
      @NonNull TextView tvAdvance3,
      @NonNull TextView tvAdvance4,
      @NonNull TextView tvTextview1,
      @NonNull TextView tvTextview2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.cbAdvance = cbAdvance;
    this.cbShowMonth = cbShowMonth;
    this.llAdvanceItem1 = llAdvanceItem1;
    this.llAlarmAdvance = llAlarmAdvance;
    this.llLastdate = llLastdate;
    this.llLayout1 = llLayout1;
    this.llLayout2 = llLayout2;
    this.llShowMonth = llShowMonth;
    this.mcD = mcD;
    this.mcSave = mcSave;
    this.rlNav = rlNav;
    this.rootLayout = rootLayout;
    this.tvAdvance1 = tvAdvance1;
    this.tvAdvance2 = tvAdvance2;
    this.tvAdvance3 = tvAdvance3;
    this.tvAdvance4 = tvAdvance4;
    this.tvTextview1 = tvTextview1;
    this.tvTextview2 = tvTextview2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToRoot false, so inflate returns the layout's root, which
    // bind then casts to LinearLayout. If attachToParent is true and parent is null, the call
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMcBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Every lookup writes id before searching, so the shared error path below reports the first
      // ID, in this order, whose view is absent.
      id = R.id.button_back;
      ETIconButtonTextView buttonBack = (ETIconButtonTextView) rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.cb_advance;
      CheckBox cbAdvance = (CheckBox) rootView.findViewById(id);
      if (cbAdvance == null) {
        break missingId;
      }

      id = R.id.cb_show_month;
      CheckBox cbShowMonth = (CheckBox) rootView.findViewById(id);
      if (cbShowMonth == null) {
        break missingId;
      }

      id = R.id.ll_advance_item1;
      LinearLayout llAdvanceItem1 = (LinearLayout) rootView.findViewById(id);
      if (llAdvanceItem1 == null) {
        break missingId;
      }

      id = R.id.ll_alarm_advance;
      LinearLayout llAlarmAdvance = (LinearLayout) rootView.findViewById(id);
      if (llAlarmAdvance == null) {
        break missingId;
      }

      id = R.id.ll_lastdate;
      LinearLayout llLastdate = (LinearLayout) rootView.findViewById(id);
      if (llLastdate == null) {
        break missingId;
      }

      // These two IDs use a capital L, ll_Layout1 and ll_Layout2. The generated constant names are
      // case-sensitive, so they must match the layout exactly.
      id = R.id.ll_Layout1;
      LinearLayout llLayout1 = (LinearLayout) rootView.findViewById(id);
      if (llLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_Layout2;
      LinearLayout llLayout2 = (LinearLayout) rootView.findViewById(id);
      if (llLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_show_month;
      LinearLayout llShowMonth = (LinearLayout) rootView.findViewById(id);
      if (llShowMonth == null) {
        break missingId;
      }

      id = R.id.mc_D;
      TextView mcD = (TextView) rootView.findViewById(id);
      if (mcD == null) {
        break missingId;
      }

      id = R.id.mc_save;
      Button mcSave = (Button) rootView.findViewById(id);
      if (mcSave == null) {
        break missingId;
      }

      // rl_nav must be a RelativeLayout or a subclass, or the cast throws ClassCastException. That
      // exception is not caught, so it bypasses the missing-ID message.
      id = R.id.rl_nav;
      RelativeLayout rlNav = (RelativeLayout) rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      // Taken from the root without a lookup and without updating id, so if tv_advance1 is missing
      // next, the error names tv_advance1 rather than rl_nav.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_advance1;
      TextView tvAdvance1 = (TextView) rootView.findViewById(id);
      if (tvAdvance1 == null) {
        break missingId;
      }

      id = R.id.tv_advance2;
      TextView tvAdvance2 = (TextView) rootView.findViewById(id);
      if (tvAdvance2 == null) {
        break missingId;
      }

      id = R.id.tv_advance3;
      TextView tvAdvance3 = (TextView) rootView.findViewById(id);
      if (tvAdvance3 == null) {
        break missingId;
      }

      id = R.id.tv_advance4;
      TextView tvAdvance4 = (TextView) rootView.findViewById(id);
      if (tvAdvance4 == null) {
        break missingId;
      }

      id = R.id.tv_textview1;
      TextView tvTextview1 = (TextView) rootView.findViewById(id);
      if (tvTextview1 == null) {
        break missingId;
      }

      id = R.id.tv_textview2;
      TextView tvTextview2 = (TextView) rootView.findViewById(id);
      if (tvTextview2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both rootView and the public rootLayout field with the
      // same object. The argument list follows the constructor's parameter order one to one.
      return new LayoutMcBinding(rootLayout, buttonBack, cbAdvance, cbShowMonth,
          llAdvanceItem1, llAlarmAdvance, llLastdate, llLayout1, llLayout2, llShowMonth, mcD,
          mcSave, rlNav, rootLayout, tvAdvance1, tvAdvance2, tvAdvance3, tvAdvance4, tvTextview1,
          tvTextview2, tvTitle);
    }
    // Reached only by a break out of the labeled block. For example, if every view exists except
    // cb_show_month, id was last set to R.id.cb_show_month, the block exits after the third
    // lookup, and the exception message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
