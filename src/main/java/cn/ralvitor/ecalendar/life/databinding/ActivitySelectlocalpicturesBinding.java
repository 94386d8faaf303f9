/*
 * Holds typed references to the views of the activity_selectlocalpictures layout, including a
 * grid, a list, two permission layouts, a loading view and three text views. inflate builds the
 * layout and hands its root to bind. bind resolves fourteen children by ID, takes the root itself
 * as rlRoot, and passes all of them to the private constructor. The first absent child ends the
 * lookups, and bind throws a NullPointerException naming that ID, so a returned binding never has
 * a null field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivitySelectlocalpicturesBinding implements ViewBinding {
  /**
   * Holds the same view as rlRoot, since bind passes rootView for both constructor arguments.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final GridView gridView1;

  @NonNull
  public final ETIconButtonTextView ivArrow;

  @NonNull
  public final LinearLayout layoutComplete;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final LinearLayout layoutHeadCategory;

  @NonNull
  public final FrameLayout layoutListview;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final LinearLayout llNoPermission;

  @NonNull
  public final LinearLayout llSetPermission;

  @NonNull
  public final LoadingView loadingView1;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, and it stores the
   * arguments without checking them. Several arguments share a type, such as buttonBack and
   * ivArrow, textView1, textView2 and textViewTitle, and the four LinearLayouts. A swap among them
   * still compiles, so the argument order must match the parameter list exactly.
   */
  private ActivitySelectlocalpicturesBinding(@NonNull RelativeLayout root,
      @NonNull ETIconButtonTextView buttonBack, @NonNull GridView gridView1,
      @NonNull ETIconButtonTextView ivArrow, @NonNull LinearLayout layoutComplete,
      @NonNull RelativeLayout layoutHead, @NonNull LinearLayout layoutHeadCategory,
      @NonNull FrameLayout layoutListview, @NonNull ListView listView1,
      @NonNull LinearLayout llNoPermission, @NonNull LinearLayout llSetPermission,
      @NonNull LoadingView loadingView1, @NonNull RelativeLayout rlRoot, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textViewTitle) {
    this.root = root;
    this.buttonBack = buttonBack;
    this.gridView1 = gridView1;
    this.ivArrow = ivArrow;
    this.layoutComplete = layoutComplete;
    this.layoutHead = layoutHead;
    this.layoutHeadCategory = layoutHeadCategory;
    this.layoutListview = layoutListview;
    this.listView1 = listView1;
    this.llNoPermission = llNoPermission;
    this.llSetPermission = llSetPermission;
    this.loadingView1 = loadingView1;
    this.rlRoot = rlRoot;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySelectlocalpicturesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container. A caller that adds it to
    // one later must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectlocalpicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to shape the root's layout params, and attaching happens by hand
    // below. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_selectlocalpictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectlocalpicturesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the order of the fields, and that order decides which ID is reported when
      // several are absent. For example, if both gridView1 and listView1 are missing, the error
      // names gridView1, because its lookup comes first.
      id = R.id.buttonBack;
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.gridView1;
      GridView gridView1 = rootView.findViewById(id);
      if (gridView1 == null) {
        break missingId;
      }

      // The resource ID is iv_arrow but the field is ivArrow. IDs in this layout mix underscore
      // and camel-case names, while the field names are always camel case.
      id = R.id.iv_arrow;
      ETIconButtonTextView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_complete;
      LinearLayout layoutComplete = rootView.findViewById(id);
      if (layoutComplete == null) {
        break missingId;
      }

      id = R.id.layout_head;
      RelativeLayout layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_head_category;
      LinearLayout layoutHeadCategory = rootView.findViewById(id);
      if (layoutHeadCategory == null) {
        break missingId;
      }

      id = R.id.layout_listview;
      FrameLayout layoutListview = rootView.findViewById(id);
      if (layoutListview == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = rootView.findViewById(id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.llNoPermission;
      LinearLayout llNoPermission = rootView.findViewById(id);
      if (llNoPermission == null) {
        break missingId;
      }

      id = R.id.ll_set_permission;
      LinearLayout llSetPermission = rootView.findViewById(id);
      if (llSetPermission == null) {
        break missingId;
      }

      id = R.id.loadingView1;
      LoadingView loadingView1 = rootView.findViewById(id);
      if (loadingView1 == null) {
        break missingId;
      }

      // The root is used directly as rlRoot, so id is not updated and no null check applies. A
      // root of another type fails with a ClassCastException instead of the missing-view message.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // rootView is cast again here and passed both as root and as rlRoot.
      return new ActivitySelectlocalpicturesBinding((RelativeLayout) rootView, buttonBack, gridView1,
          ivArrow, layoutComplete, layoutHead, layoutHeadCategory, layoutListview, listView1,
          llNoPermission, llSetPermission, loadingView1, rlRoot, textView1, textView2, textViewTitle);
    }
    // Only a break reaches this line. id still holds the ID of the failed lookup, so
    // getResourceName returns a name in package:id/entry form, for example ending in
    // id/llNoPermission.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
