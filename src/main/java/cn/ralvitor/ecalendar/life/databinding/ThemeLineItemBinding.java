/*
 * Binds the theme_line_item layout, a LinearLayout root holding four item views, each wrapped in
 * its own ThemeSelectItemBinding. bind finds the items by id in order from 0 to 3 and binds each
 * one at once through ThemeSelectItemBinding.bind, so the four nested bindings point into this
 * binding's view tree. A missing item stops the chain and throws a NullPointerException naming
 * that item's id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ThemeLineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each item field is a full binding for one item subtree; its getRoot returns the item view
   * found under its id.
   */
  @NonNull
  public final ThemeSelectItemBinding llItem0;

  @NonNull
  public final ThemeSelectItemBinding llItem1;

  @NonNull
  public final ThemeSelectItemBinding llItem2;

  @NonNull
  public final ThemeSelectItemBinding llItem3;

  private ThemeLineItemBinding(@NonNull LinearLayout rootView,
      @NonNull ThemeSelectItemBinding llItem0, @NonNull ThemeSelectItemBinding llItem1,
      @NonNull ThemeSelectItemBinding llItem2, @NonNull ThemeSelectItemBinding llItem3) {
    this.rootView = rootView;
    this.llItem0 = llItem0;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent only when attachToParent is true, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.theme_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeLineItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_item0;
      View llItem0 = rootView.findViewById(id);
      if (llItem0 == null) {
        break missingId;
      }
      // The nested bind runs before the next item is looked up; if a view inside this item is
      // missing, the exception comes from ThemeSelectItemBinding.bind and names the inner id, not
      // ll_item0. It also casts the item view to LinearLayout.
      ThemeSelectItemBinding binding_llItem0 = ThemeSelectItemBinding.bind(llItem0);

      id = R.id.ll_item1;
      View llItem1 = rootView.findViewById(id);
      if (llItem1 == null) {
        break missingId;
      }
      ThemeSelectItemBinding binding_llItem1 = ThemeSelectItemBinding.bind(llItem1);

      id = R.id.ll_item2;
      View llItem2 = rootView.findViewById(id);
      if (llItem2 == null) {
        break missingId;
      }
      ThemeSelectItemBinding binding_llItem2 = ThemeSelectItemBinding.bind(llItem2);

      id = R.id.ll_item3;
      View llItem3 = rootView.findViewById(id);
      if (llItem3 == null) {
        break missingId;
      }
      ThemeSelectItemBinding binding_llItem3 = ThemeSelectItemBinding.bind(llItem3);

      // Reached only when all four items and every view inside them were found.
      return new ThemeLineItemBinding((LinearLayout) rootView, binding_llItem0, binding_llItem1,
          binding_llItem2, binding_llItem3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
