/*
 * Holds typed references to the views of the activity_simple_main layout: two text views, a
 * LinearLayout and a RelativeLayout, under a LinearLayout root. inflate builds the layout and
 * passes the root to bind. bind finds each of the four children by ID and only then casts the
 * root. A missing child makes bind throw a NullPointerException naming its ID, so a returned
 * binding has no null fields.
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

import cn.ralvitor.ecalendar.life.R;

public final class ActivitySimpleMainBinding implements ViewBinding {
  /**
   * Unlike the other views, this root is not exposed as a public field; callers reach it through
   * getRoot.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView mainClickTxt;

  @NonNull
  public final TextView mainDateTxt;

  @NonNull
  public final LinearLayout mainParentLayout;

  @NonNull
  public final RelativeLayout mainTopLayout;

  private ActivitySimpleMainBinding(@NonNull LinearLayout root, @NonNull TextView mainClickTxt,
      @NonNull TextView mainDateTxt, @NonNull LinearLayout mainParentLayout,
      @NonNull RelativeLayout mainTopLayout) {
    this.root = root;
    this.mainClickTxt = mainClickTxt;
    this.mainDateTxt = mainDateTxt;
    this.mainParentLayout = mainParentLayout;
    this.mainTopLayout = mainTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySimpleMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes produce no layout params until it is added
    // to a container that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only helps build layout params, and the root is attached by hand below. If
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_simple_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.mainClickTxt;
      TextView mainClickTxt = rootView.findViewById(id);
      if (mainClickTxt == null) {
        break missingId;
      }

      id = R.id.mainDateTxt;
      TextView mainDateTxt = rootView.findViewById(id);
      if (mainDateTxt == null) {
        break missingId;
      }

      // mainParentLayout is found by ID rather than taken from the root. findViewById also checks
      // the view it is called on, so this can be the root itself or a descendant, depending on
      // where the layout places that ID.
      id = R.id.mainParentLayout;
      LinearLayout mainParentLayout = rootView.findViewById(id);
      if (mainParentLayout == null) {
        break missingId;
      }

      id = R.id.mainTopLayout;
      RelativeLayout mainTopLayout = rootView.findViewById(id);
      if (mainTopLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups have succeeded. A root of
      // another type throws a ClassCastException here, not the missing-view error.
      return new ActivitySimpleMainBinding((LinearLayout) rootView, mainClickTxt, mainDateTxt,
          mainParentLayout, mainTopLayout);
    }
    // Only a break reaches this line. id names the failed lookup; for example, a missing
    // mainDateTxt yields a resource name ending in id/mainDateTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
