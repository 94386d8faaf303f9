/*
 * Binds the views of layout_record_in_cal_setting, whose root is a LinearLayout. Besides plain
 * views, the layout contains three included items, each found by its own id and then wrapped in a
 * LayoutSelectorItemBinding, so callers reach their inner views through the nested bindings. Both
 * inflate overloads create the layout detached and end in bind. bind checks the children in field
 * order and throws a NullPointerException naming the first missing id. Any exception thrown by
 * LayoutSelectorItemBinding.bind propagates unchanged.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class LayoutRecordInCalSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, set by a cast in bind instead of by an id lookup.
   */
  @NonNull
  public final LinearLayout LinearLayoutRoot;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final ImageView ivRecordShowInCal;

  /**
   * Nested bindings for the three included items; each wraps the view found under layout_item1,
   * layout_item2 or layout_item3 respectively.
   */
  @NonNull
  public final LayoutSelectorItemBinding layoutItem1;

  @NonNull
  public final LayoutSelectorItemBinding layoutItem2;

  @NonNull
  public final LayoutSelectorItemBinding layoutItem3;

  @NonNull
  public final RelativeLayout linearLayoutSettingsSyscalendarbutton;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView3;

  private LayoutRecordInCalSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutRoot, @NonNull ETIconButtonTextView buttonBack,
      @NonNull ImageView ivRecordShowInCal, @NonNull LayoutSelectorItemBinding layoutItem1,
      @NonNull LayoutSelectorItemBinding layoutItem2, @NonNull LayoutSelectorItemBinding layoutItem3,
      @NonNull RelativeLayout linearLayoutSettingsSyscalendarbutton, @NonNull TextView textView1,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.LinearLayoutRoot = LinearLayoutRoot;
    this.buttonBack = buttonBack;
    this.ivRecordShowInCal = ivRecordShowInCal;
    this.layoutItem1 = layoutItem1;
    this.layoutItem2 = layoutItem2;
    this.layoutItem3 = layoutItem3;
    this.linearLayoutSettingsSyscalendarbutton = linearLayoutSettingsSyscalendarbutton;
    this.textView1 = textView1;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordInCalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordInCalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's own root, which bind
    // casts to LinearLayout. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_record_in_cal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordInCalSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-id check runs.
      LinearLayout LinearLayoutRoot = (LinearLayout) rootView;

      id = R.id.buttonBack;
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.iv_record_show_in_cal;
      ImageView ivRecordShowInCal = rootView.findViewById(id);
      if (ivRecordShowInCal == null) {
        break missingId;
      }

      id = R.id.layout_item1;
      // Looked up as a plain View because it is only handed on to the nested binding, which
      // resolves its own children.
      View layoutItem1 = rootView.findViewById(id);
      if (layoutItem1 == null) {
        break missingId;
      }
      // The nested bind runs immediately, so a failure inside item 1 is reported before items 2
      // and 3 or the later views are looked up.
      LayoutSelectorItemBinding binding_layoutItem1 = LayoutSelectorItemBinding.bind(layoutItem1);

      id = R.id.layout_item2;
      View layoutItem2 = rootView.findViewById(id);
      if (layoutItem2 == null) {
        break missingId;
      }
      LayoutSelectorItemBinding binding_layoutItem2 = LayoutSelectorItemBinding.bind(layoutItem2);

      id = R.id.layout_item3;
      View layoutItem3 = rootView.findViewById(id);
      if (layoutItem3 == null) {
        break missingId;
      }
      LayoutSelectorItemBinding binding_layoutItem3 = LayoutSelectorItemBinding.bind(layoutItem3);

      id = R.id.linearLayoutSettings_syscalendarbutton;
      RelativeLayout linearLayoutSettingsSyscalendarbutton = rootView.findViewById(id);
      if (linearLayoutSettingsSyscalendarbutton == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      return new LayoutRecordInCalSettingBinding((LinearLayout) rootView, LinearLayoutRoot,
          buttonBack, ivRecordShowInCal, binding_layoutItem1, binding_layoutItem2,
          binding_layoutItem3, linearLayoutSettingsSyscalendarbutton, textView1, textView3);
    }
    // For example, if layout_item2 is absent, the message names layout_item2, since id was set to
    // it just before the break; ids after it were never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
