/*
 * Binds shownotsyncdata_activity's views: inflate loads the layout, and bind finds three children
 * by id while taking linearLayoutRoot directly from the root. If a child is absent, bind throws
 * NullPointerException naming the first missing one, so a returned binding has every field set.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * Simple API wrapper for layout/shownotsyncdata_activity.
 */
public final class ShownotsyncdataActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * The same object as the one getRoot returns, because bind casts the root rather than searching
   * for it.
   */
  @NonNull
  public final LinearLayout linearLayoutRoot;

  @NonNull
  public final ListView lvSearchAllData;

  @NonNull
  public final TextView textView1;

  private ShownotsyncdataActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayoutRoot,
      @NonNull ListView lvSearchAllData, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.linearLayout3 = linearLayout3;
    this.linearLayoutRoot = linearLayoutRoot;
    this.lvSearchAllData = lvSearchAllData;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShownotsyncdataActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are ignored and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShownotsyncdataActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so bind receives the layout root itself. Attaching
    // happens below, and only on request.
    View root = inflater.inflate(R.layout.shownotsyncdata_activity, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShownotsyncdataActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The root is cast after linearLayout3 is found but before the list lookup, so a root that
      // is not a LinearLayout fails here with ClassCastException.
      LinearLayout linearLayoutRoot = (LinearLayout) rootView;

      id = R.id.lv_search_all_data;
      ListView lvSearchAllData = rootView.findViewById(id);
      if (lvSearchAllData == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      return new ShownotsyncdataActivityBinding((LinearLayout) rootView, linearLayout3,
          linearLayoutRoot, lvSearchAllData, textView1);
    }
    // The id left over from the failed check is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
