/*
 * Binds the four named children of the view_know_info_bar layout to typed public fields. inflate
 * builds the layout and hands the root to bind. bind finds iv_hot, ll_root, ll_tips and
 * viewFlipper in that order and creates the binding only if all four exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewKnowInfoBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHot;

  /**
   * Despite the name, this is a child found by the ll_root id, not the root returned by getRoot.
   */
  @NonNull
  public final ETADLayout llRoot;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ViewKnowInfoBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHot,
      @NonNull ETADLayout llRoot, @NonNull LinearLayout llTips,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.ivHot = ivHot;
    this.llRoot = llRoot;
    this.llTips = llTips;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnowInfoBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent, so it stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowInfoBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent only shapes the root's layout params, and
    // attaching happens in the addView below.
    View root = inflater.inflate(R.layout.view_know_info_bar, parent, false);
    // parent must not be null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowInfoBarBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id still set.
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found.
    missingId: {
      id = R.id.iv_hot;
      ImageView ivHot = rootView.findViewById(id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.ll_root;
      ETADLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewKnowInfoBarBinding((LinearLayout) rootView, ivHot, llRoot, llTips,
          viewFlipper);
    }
    // The full resource name makes the exception say which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
