/*
 * Binds the select_system_calendar_activity_new layout to typed view references. Both inflate
 * overloads build the view tree and hand its root to bind, so a fresh tree and an existing one go
 * through the same lookups. Bind casts the root to LinearLayout, finds nine descendants by ID in a
 * fixed order, and returns a holder only when every one is present; otherwise it throws, naming
 * the first missing ID.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class SelectSystemCalendarActivityNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutRoot;

  @NonNull
  public final CheckBox checkBoxSyscalendarbuttonAutoLocation;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearLayoutSettingsSyscalendarbutton;

  @NonNull
  public final LinearLayout noSystemDataView;

  @NonNull
  public final ListView sysCalendarListView;

  @NonNull
  public final LinearLayout sysCalendarListViewLlayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private SelectSystemCalendarActivityNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutRoot,
      @NonNull CheckBox checkBoxSyscalendarbuttonAutoLocation, @NonNull ImageView imageView1,
      @NonNull LinearLayout linearLayoutSettingsSyscalendarbutton,
      @NonNull LinearLayout noSystemDataView, @NonNull ListView sysCalendarListView,
      @NonNull LinearLayout sysCalendarListViewLlayout, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.LinearLayoutRoot = LinearLayoutRoot;
    this.checkBoxSyscalendarbuttonAutoLocation = checkBoxSyscalendarbuttonAutoLocation;
    this.imageView1 = imageView1;
    this.linearLayoutSettingsSyscalendarbutton = linearLayoutSettingsSyscalendarbutton;
    this.noSystemDataView = noSystemDataView;
    this.sysCalendarListView = sysCalendarListView;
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
  public static SelectSystemCalendarActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSystemCalendarActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // without attaching it, which the explicit addView below then does. If attachToParent is true,
    // parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.select_system_calendar_activity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSystemCalendarActivityNewBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, before any lookup runs.
    LinearLayout LinearLayoutRoot = (LinearLayout) rootView;
    int id;
    // The first null lookup breaks out of this labeled block, so only the first missing view is
    // reported. For example, if the check box is found but imageView1 is not, id still holds
    // R.id.imageView1 when control leaves the block.
    missingId: {
      id = R.id.checkBox_syscalendarbutton_autoLocation;
      CheckBox checkBoxSyscalendarbuttonAutoLocation = rootView.findViewById(id);
      if (checkBoxSyscalendarbuttonAutoLocation == null) {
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

      id = R.id.sys_calendar_list_view;
      ListView sysCalendarListView = rootView.findViewById(id);
      if (sysCalendarListView == null) {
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

      return new SelectSystemCalendarActivityNewBinding((LinearLayout) rootView, LinearLayoutRoot,
          checkBoxSyscalendarbuttonAutoLocation, imageView1, linearLayoutSettingsSyscalendarbutton,
          noSystemDataView, sysCalendarListView, sysCalendarListViewLlayout, textView, textView2,
          textView3);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
