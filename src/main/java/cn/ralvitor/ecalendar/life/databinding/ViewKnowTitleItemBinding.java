/*
 * Binds the view_know_title_item layout, whose root is an ETADLayout holding an ImageView
 * iv_section_type and a TextView tv_title. inflate builds the layout and passes the root to bind,
 * which casts it and then finds the two children. The binding is created only if both lookups
 * succeed. The root is exposed both by getRoot and as etLayout.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewKnowTitleItemBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  /**
   * The same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ETADLayout etLayout;

  @NonNull
  public final ImageView ivSectionType;

  @NonNull
  public final TextView tvTitle;

  private ViewKnowTitleItemBinding(@NonNull ETADLayout rootView, @NonNull ETADLayout etLayout,
      @NonNull ImageView ivSectionType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etLayout = etLayout;
    this.ivSectionType = ivSectionType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnowTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, and addView below attaches only when asked. A null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.view_know_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowTitleItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id still set.
    int id;
    missingId: {
      // The root is this view, so no lookup is needed. A root of another class fails with
      // ClassCastException before any child is checked.
      ETADLayout etLayout = (ETADLayout) rootView;

      // If this lookup fails, tv_title is not searched and the error names R.id.iv_section_type.
      id = R.id.iv_section_type;
      ImageView ivSectionType = rootView.findViewById(id);
      if (ivSectionType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewKnowTitleItemBinding((ETADLayout) rootView, etLayout, ivSectionType, tvTitle);
    }
    // Gets the full resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
