/*
 * Binds the select_system_calendar_activity_under4 layout. Its LinearLayout root holds btnBack (an
 * ETIconButtonTextView), an ExpandableListView, a RelativeLayout and a TextView. Both inflate
 * overloads funnel into bind, which finds the four children by ID in a fixed order. It returns a
 * holder with all of them, or throws naming the first one missing.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class SelectSystemCalendarActivityUnder4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutRoot;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ExpandableListView expandableListView1;

  /**
   * Looked up as a RelativeLayout. A view of another class under this ID makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearLayout6;

  @NonNull
  public final TextView textView7;

  private SelectSystemCalendarActivityUnder4Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutRoot, @NonNull ETIconButtonTextView btnBack,
      @NonNull ExpandableListView expandableListView1, @NonNull RelativeLayout linearLayout6,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.LinearLayoutRoot = LinearLayoutRoot;
    this.btnBack = btnBack;
    this.expandableListView1 = expandableListView1;
    this.linearLayout6 = linearLayout6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSystemCalendarActivityUnder4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSystemCalendarActivityUnder4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params because attachToRoot stays false. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.select_system_calendar_activity_under4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSystemCalendarActivityUnder4Binding bind(@NonNull View rootView) {
    LinearLayout LinearLayoutRoot = (LinearLayout) rootView;
    int id;
    // Breaking out of this block skips the return, leaving id at the ID whose lookup returned
    // null.
    missingId: {
      id = R.id.btnBack;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.expandableListView1;
      ExpandableListView expandableListView1 = rootView.findViewById(id);
      if (expandableListView1 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      RelativeLayout linearLayout6 = rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      return new SelectSystemCalendarActivityUnder4Binding((LinearLayout) rootView, LinearLayoutRoot,
          btnBack, expandableListView1, linearLayout6, textView7);
    }
    // Converts that id into its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
