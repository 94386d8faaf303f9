/*
 * Gives typed access to the views of the activity_notebook_group layout, including a
 * DragSortListView and two ETIconButtonTextView controls. The inflate overloads build the view
 * tree and pass it to bind. bind checks each required child in a fixed order and throws
 * NullPointerException naming the first id it cannot find, so no field of a built binding is null.
 * getRoot() and rlRoot both expose the RelativeLayout root.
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
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.view.dragsort.DragSortListView;

public final class ActivityNotebookGroupBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ETIconButtonTextView ButtonAdd;

  @NonNull
  public final ETIconButtonTextView ButtonBack;

  @NonNull
  public final DragSortListView listView;

  @NonNull
  public final LinearLayout llNav;

  /**
   * Refers to the same object as rootLayout; it is taken from the root by cast, not found by id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView textViewDate;

  private ActivityNotebookGroupBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ETIconButtonTextView ButtonAdd, @NonNull ETIconButtonTextView ButtonBack,
      @NonNull DragSortListView listView, @NonNull LinearLayout llNav,
      @NonNull RelativeLayout rlRoot, @NonNull TextView textViewDate) {
    this.rootLayout = rootLayout;
    this.ButtonAdd = ButtonAdd;
    this.ButtonBack = ButtonBack;
    this.listView = listView;
    this.llNav = llNav;
    this.rlRoot = rlRoot;
    this.textViewDate = textViewDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNotebookGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotebookGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it, while the false flag defers
    // attachment to the addView call below; a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_notebook_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotebookGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides what is reported: if both Button_add and listView are absent, the
      // exception names Button_add, because the first break wins.
      id = R.id.Button_add;
      ETIconButtonTextView ButtonAdd = rootView.findViewById(id);
      if (ButtonAdd == null) {
        break missingId;
      }

      id = R.id.Button_back;
      ETIconButtonTextView ButtonBack = rootView.findViewById(id);
      if (ButtonBack == null) {
        break missingId;
      }

      id = R.id.listView;
      DragSortListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_nav;
      LinearLayout llNav = rootView.findViewById(id);
      if (llNav == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot fail on a missing id; a
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.textView_date;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      // The root appears twice in the arguments, once as the value for getRoot() and once as
      // rlRoot.
      return new ActivityNotebookGroupBinding((RelativeLayout) rootView, ButtonAdd, ButtonBack,
          listView, llNav, rlRoot, textViewDate);
    }
    // id still holds the value set just before the failed lookup, which getResourceName turns into
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
