/*
 * Binds the select_system_calendar_activity layout. Its LinearLayout root holds an
 * ETIconButtonTextView, two ImageViews, three RelativeLayouts, a ListView with a LinearLayout
 * container, and three TextViews. inflate builds the tree and passes the root to bind, which finds
 * each child by ID and hands them to the private constructor. bind also works on an existing view.
 * LinearLayoutRoot is the root itself, so that field and getRoot() return one object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class SelectSystemCalendarActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Not found by ID: bind fills it by casting the root, so it is identical to root.
   */
  @NonNull
  public final LinearLayout LinearLayoutRoot;

  @NonNull
  public final ETIconButtonTextView btnBack;

  /**
   * Typed as ImageView, so it offers no CheckBox methods such as isChecked; the same holds for
   * checkBoxSyscalendarbuttonAutoLocation.
   */
  @NonNull
  public final ImageView checkBox1;

  @NonNull
  public final ImageView checkBoxSyscalendarbuttonAutoLocation;

  @NonNull
  public final RelativeLayout linearLayout6;

  @NonNull
  public final RelativeLayout linearLayoutSettings1;

  @NonNull
  public final RelativeLayout linearLayoutSettingsSyscalendarbutton;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final LinearLayout sysCalendarListViewLlayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView7;

  /**
   * Private and called only by bind after all lookups succeed; it stores the arguments unchecked.
   */
  private SelectSystemCalendarActivityBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout LinearLayoutRoot, @NonNull ETIconButtonTextView btnBack,
      @NonNull ImageView checkBox1, @NonNull ImageView checkBoxSyscalendarbuttonAutoLocation,
      @NonNull RelativeLayout linearLayout6, @NonNull RelativeLayout linearLayoutSettings1,
      @NonNull RelativeLayout linearLayoutSettingsSyscalendarbutton, @NonNull ListView listView1,
      @NonNull LinearLayout sysCalendarListViewLlayout, @NonNull TextView textView3,
      @NonNull TextView textView31, @NonNull TextView textView7) {
    this.root = root;
    this.LinearLayoutRoot = LinearLayoutRoot;
    this.btnBack = btnBack;
    this.checkBox1 = checkBox1;
    this.checkBoxSyscalendarbuttonAutoLocation = checkBoxSyscalendarbuttonAutoLocation;
    this.linearLayout6 = linearLayout6;
    this.linearLayoutSettings1 = linearLayoutSettings1;
    this.linearLayoutSettingsSyscalendarbutton = linearLayoutSettingsSyscalendarbutton;
    this.listView1 = listView1;
    this.sysCalendarListViewLlayout = sysCalendarListViewLlayout;
    this.textView3 = textView3;
    this.textView31 = textView31;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectSystemCalendarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSystemCalendarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the inflated root; parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.select_system_calendar_activity, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSystemCalendarActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any lookup.
      LinearLayout LinearLayoutRoot = (LinearLayout) rootView;

      id = R.id.btnBack;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.checkBox1;
      ImageView checkBox1 = rootView.findViewById(id);
      if (checkBox1 == null) {
        break missingId;
      }

      // Resource IDs keep the underscores from the layout, while field names drop them; for
      // example, R.id.checkBox_syscalendarbuttonAutoLocation fills
      // checkBoxSyscalendarbuttonAutoLocation, so renaming the ID in the layout changes the R.id
      // name this line refers to.
      id = R.id.checkBox_syscalendarbuttonAutoLocation;
      ImageView checkBoxSyscalendarbuttonAutoLocation = rootView.findViewById(id);
      if (checkBoxSyscalendarbuttonAutoLocation == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      // The assignment casts to RelativeLayout, so if the view with this ID is a LinearLayout,
      // bind throws ClassCastException; the same applies to the next two rows.
      RelativeLayout linearLayout6 = rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayoutSettings1;
      RelativeLayout linearLayoutSettings1 = rootView.findViewById(id);
      if (linearLayoutSettings1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutSettings_syscalendarbutton;
      RelativeLayout linearLayoutSettingsSyscalendarbutton = rootView.findViewById(id);
      if (linearLayoutSettingsSyscalendarbutton == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = rootView.findViewById(id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.sys_calendar_listView_llayout;
      LinearLayout sysCalendarListViewLlayout = rootView.findViewById(id);
      if (sysCalendarListViewLlayout == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = rootView.findViewById(id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      return new SelectSystemCalendarActivityBinding((LinearLayout) rootView, LinearLayoutRoot,
          btnBack, checkBox1, checkBoxSyscalendarbuttonAutoLocation, linearLayout6,
          linearLayoutSettings1, linearLayoutSettingsSyscalendarbutton, listView1,
          sysCalendarListViewLlayout, textView3, textView31, textView7);
    }
    // Reached only through a break, with id at the first lookup that failed, so exactly one
    // missing view is named even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
