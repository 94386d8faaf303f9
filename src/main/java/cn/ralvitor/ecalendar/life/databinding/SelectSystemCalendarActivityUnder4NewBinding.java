/*
 * Binds the select_system_calendar_activity_under4_new layout to typed references. It mirrors the
 * SelectSystemCalendarActivityNewBinding holder, but keeps an ExpandableListView,
 * expandableListView1, in place of sysCalendarListView. Both inflate overloads end in bind. Bind
 * casts the root to LinearLayout, looks up nine descendants by ID in a fixed order, and returns
 * the holder only when all are found; otherwise it throws naming the first missing ID.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class SelectSystemCalendarActivityUnder4NewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutRoot;

  @NonNull
  public final CheckBox checkBoxSyscalendarbuttonAutoLocation;

  /**
   * Looked up as an ExpandableListView. Another view class under this ID makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ExpandableListView expandableListView1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearLayoutSettingsSyscalendarbutton;

  @NonNull
  public final LinearLayout noSystemDataView;

  @NonNull
  public final LinearLayout sysCalendarListViewLlayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so holders come only from bind, after every lookup has succeeded.
   */
  private SelectSystemCalendarActivityUnder4NewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutRoot,
      @NonNull CheckBox checkBoxSyscalendarbuttonAutoLocation,
      @NonNull ExpandableListView expandableListView1, @NonNull ImageView imageView1,
      @NonNull LinearLayout linearLayoutSettingsSyscalendarbutton,
      @NonNull LinearLayout noSystemDataView, @NonNull LinearLayout sysCalendarListViewLlayout,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.LinearLayoutRoot = LinearLayoutRoot;
    this.checkBoxSyscalendarbuttonAutoLocation = checkBoxSyscalendarbuttonAutoLocation;
    this.expandableListView1 = expandableListView1;
    this.imageView1 = imageView1;
    this.linearLayoutSettingsSyscalendarbutton = linearLayoutSettingsSyscalendarbutton;
    this.noSystemDataView = noSystemDataView;
    this.sysCalendarListViewLlayout = sysCalendarListViewLlayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSystemCalendarActivityUnder4NewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSystemCalendarActivityUnder4NewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params while attachToRoot stays false, and attaching happens in
    // the addView below. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.select_system_calendar_activity_under4_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSystemCalendarActivityUnder4NewBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, before any ID is searched.
    LinearLayout LinearLayoutRoot = (LinearLayout) rootView;
    int id;
    // Each null result breaks out of this labeled block, so later lookups are skipped and only the
    // first absent view is reported. For example, if checkBox_syscalendarbutton_autoLocation is
    // found but expandableListView1 is not, id equals R.id.expandableListView1 on exit.
    missingId: {
      id = R.id.checkBox_syscalendarbutton_autoLocation;
      CheckBox checkBoxSyscalendarbuttonAutoLocation = rootView.findViewById(id);
      if (checkBoxSyscalendarbuttonAutoLocation == null) {
        break missingId;
      }

      id = R.id.expandableListView1;
      ExpandableListView expandableListView1 = rootView.findViewById(id);
      if (expandableListView1 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.linearLayout_settings_syscalendarbutton;
      LinearLayout linearLayoutSettingsSyscalendarbutton = rootView.findViewById(id);
      if (linearLayoutSettingsSyscalendarbutton == null) {
        break missingId;
      }

      id = R.id.no_system_data_view;
      LinearLayout noSystemDataView = rootView.findViewById(id);
      if (noSystemDataView == null) {
        break missingId;
      }

      id = R.id.sys_calendar_list_view_llayout;
      LinearLayout sysCalendarListViewLlayout = rootView.findViewById(id);
      if (sysCalendarListViewLlayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      return new SelectSystemCalendarActivityUnder4NewBinding((LinearLayout) rootView,
          LinearLayoutRoot, checkBoxSyscalendarbuttonAutoLocation, expandableListView1, imageView1,
          linearLayoutSettingsSyscalendarbutton, noSystemDataView, sysCalendarListViewLlayout,
          textView, textView2, textView3);
    }
    // Reached only via a break. The resource name of id makes the NullPointerException message
    // point at the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
