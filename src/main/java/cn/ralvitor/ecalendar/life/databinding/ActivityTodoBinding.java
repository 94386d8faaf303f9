/*
 * Gives typed access to the views of the activity_todo layout, whose root is a RelativeLayout.
 * inflate builds the view tree and always routes it through bind. bind checks that each required
 * child exists, in a fixed order, before the private constructor stores them. A missing view ends
 * in a NullPointerException that carries the resource name of the first absent id. The root is
 * reachable through getRoot and through rlRoot, both the same object.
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

public final class ActivityTodoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnAdd;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a binding exists only after bind has found all four child views; the arguments are
   * stored unchecked.
   */
  private ActivityTodoBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnAdd, @NonNull ETIconButtonTextView btnBack,
      @NonNull LinearLayout linearLayout1, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.linearLayout1 = linearLayout1;
    this.relativeLayout1 = relativeLayout1;
    this.rlRoot = rlRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's root, which is what bind needs;
    // parent only supplies layout params. It is attached afterwards only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodoBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it identifies the view that was missing.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: with both btn_add and tv_title absent, the
      // message names btn_add.
      id = R.id.btn_add;
      ETIconButtonTextView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      // The root needs no lookup. A root that is not a RelativeLayout throws ClassCastException
      // here, before tv_title is even checked.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityTodoBinding((RelativeLayout) rootView, btnAdd, btnBack, linearLayout1,
          relativeLayout1, rlRoot, tvTitle);
    }
    // Reached only via a break. getResourceName converts the remembered id into a readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
