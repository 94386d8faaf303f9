/*
 * Binds the tool layout, a LinearLayout root containing five item views under the ids layout_0 to
 * layout_4. bind finds each item view and immediately wraps it with
 * LayoutLifeToolItemBinding.bind, so the item children are reached through five nested bindings.
 * The outer binding is only created once all five nested ones exist.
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

public final class LayoutLifeToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Nested binding for the item under layout_0. That item's own views are reached through this
   * binding's fields; layout1 to layout4 follow the same pattern for their ids.
   */
  @NonNull
  public final LayoutLifeToolItemBinding layout0;

  @NonNull
  public final LayoutLifeToolItemBinding layout1;

  @NonNull
  public final LayoutLifeToolItemBinding layout2;

  @NonNull
  public final LayoutLifeToolItemBinding layout3;

  @NonNull
  public final LayoutLifeToolItemBinding layout4;

  /**
   * Private, so every instance comes from bind with all five nested bindings already built.
   */
  private LayoutLifeToolBinding(@NonNull LinearLayout root, @NonNull LayoutLifeToolItemBinding layout0,
      @NonNull LayoutLifeToolItemBinding layout1, @NonNull LayoutLifeToolItemBinding layout2,
      @NonNull LayoutLifeToolItemBinding layout3, @NonNull LayoutLifeToolItemBinding layout4) {
    this.root = root;
    this.layout0 = layout0;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutLifeToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLifeToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and attachToParent controls attaching separately. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_life_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifeToolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each item is found and bound before the next id is checked. An exception from the nested
      // bind for layout_0 therefore surfaces before a missing layout_1 would be reported, and such
      // exceptions propagate out of this method unchanged.
      id = R.id.layout_0;
      // Looked up as a plain View, because the nested bind does the typing. The null check covers
      // only the item root itself.
      View layout0 = rootView.findViewById(id);
      if (layout0 == null) {
        break missingId;
      }
      LayoutLifeToolItemBinding binding_layout0 = LayoutLifeToolItemBinding.bind(layout0);

      id = R.id.layout_1;
      View layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }
      LayoutLifeToolItemBinding binding_layout1 = LayoutLifeToolItemBinding.bind(layout1);

      id = R.id.layout_2;
      View layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }
      LayoutLifeToolItemBinding binding_layout2 = LayoutLifeToolItemBinding.bind(layout2);

      id = R.id.layout_3;
      View layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }
      LayoutLifeToolItemBinding binding_layout3 = LayoutLifeToolItemBinding.bind(layout3);

      id = R.id.layout_4;
      View layout4 = rootView.findViewById(id);
      if (layout4 == null) {
        break missingId;
      }
      LayoutLifeToolItemBinding binding_layout4 = LayoutLifeToolItemBinding.bind(layout4);

      // Casts the root, throwing ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new LayoutLifeToolBinding((LinearLayout) rootView, binding_layout0, binding_layout1,
          binding_layout2, binding_layout3, binding_layout4);
    }
    // Only the ids of the five item views reach this message. A failure inside a nested bind
    // leaves this method before getting here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
