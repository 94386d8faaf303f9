/*
 * Gives typed access to the views of the activity_add_city layout, whose root must be a
 * LinearLayout. inflate, with or without a parent, builds the tree and passes it to bind. bind
 * checks nine ids in turn and keeps the root itself as linear. A missing id ends in a
 * NullPointerException carrying its resource name. Otherwise the private constructor stores each
 * view in a final field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.view.dragsort.DragSortListView;

public final class ActivityAddCityBinding implements ViewBinding {
  /**
   * The same LinearLayout object as linear; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnAdd;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ETIconButtonTextView btnCityEdit;

  /**
   * Set from the root view itself in bind, with no id lookup.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RelativeLayout linearLayout2;

  @NonNull
  public final LinearLayout llCityManager;

  @NonNull
  public final LinearLayout llOtherViewArea;

  @NonNull
  public final DragSortListView lvCity;

  @NonNull
  public final PullToRefreshRelativeLayout pullToRefreshLayout;

  @NonNull
  public final TextView textView1;

  /**
   * Only reachable from bind, so every argument has already been checked for null.
   */
  private ActivityAddCityBinding(@NonNull LinearLayout rootView, @NonNull ETIconButtonTextView btnAdd,
      @NonNull ETIconButtonTextView btnBack, @NonNull ETIconButtonTextView btnCityEdit,
      @NonNull LinearLayout linear, @NonNull RelativeLayout linearLayout2,
      @NonNull LinearLayout llCityManager, @NonNull LinearLayout llOtherViewArea,
      @NonNull DragSortListView lvCity, @NonNull PullToRefreshRelativeLayout pullToRefreshLayout,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnCityEdit = btnCityEdit;
    this.linear = linear;
    this.linearLayout2 = linearLayout2;
    this.llCityManager = llCityManager;
    this.llOtherViewArea = llOtherViewArea;
    this.lvCity = lvCity;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is never attached here; the
    // explicit addView below does that when asked.
    View root = inflater.inflate(R.layout.activity_add_city, parent, false);
    // A true value with a null parent fails at parent.addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may be any view that contains all nine ids, for example a root inflated elsewhere;
   * findViewById also matches the view itself and its descendants.
   */
  @NonNull
  public static ActivityAddCityBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // The first id that cannot be found decides the error. If btnAdd is missing, the block is left
    // right away with id set to R.id.btnAdd, and neither the later lookups nor the root cast below
    // run.
    missingId: {
      id = R.id.btnAdd;
      ETIconButtonTextView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCityEdit;
      ETIconButtonTextView btnCityEdit = rootView.findViewById(id);
      if (btnCityEdit == null) {
        break missingId;
      }

      // Placed after the first three lookups: a root of the wrong type throws ClassCastException
      // only once btnAdd, btnBack and btnCityEdit have been found.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.linearLayout2;
      RelativeLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_cityManager;
      LinearLayout llCityManager = rootView.findViewById(id);
      if (llCityManager == null) {
        break missingId;
      }

      id = R.id.ll_other_view_area;
      LinearLayout llOtherViewArea = rootView.findViewById(id);
      if (llOtherViewArea == null) {
        break missingId;
      }

      id = R.id.lv_city;
      DragSortListView lvCity = rootView.findViewById(id);
      if (lvCity == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      PullToRefreshRelativeLayout pullToRefreshLayout = rootView.findViewById(id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // Every field is known to be non-null here; the root is passed as both rootView and linear.
      return new ActivityAddCityBinding((LinearLayout) rootView, btnAdd, btnBack, btnCityEdit,
          linear, linearLayout2, llCityManager, llOtherViewArea, lvCity, pullToRefreshLayout,
          textView1);
    }
    // The name is looked up in the view's resources so the message shows the id by name instead of
    // as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
