/*
 * Gives typed access to the views of the life_item_popup_menu layout: a LinearLayout root and
 * three TextViews. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each required child by id in a fixed order. It either builds the holder or throws, naming the
 * first id it could not find. The root is reused as llRoot, so the layout's top element must be a
 * LinearLayout.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class LifeItemPopupMenuBinding implements ViewBinding {
  /**
   * Same object as llRoot; kept so getRoot can return it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewFlag;

  private LifeItemPopupMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textViewFlag) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textViewFlag = textViewFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeItemPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeItemPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the returned view is the layout's
    // own root rather than the parent, which bind needs; a non-null parent still supplies layout
    // params. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.life_item_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeItemPopupMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // Unlike the text views, the root is neither looked up nor null-checked; a root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.text_view1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textViewFlag;
      TextView textViewFlag = rootView.findViewById(id);
      if (textViewFlag == null) {
        break missingId;
      }

      return new LifeItemPopupMenuBinding((LinearLayout) rootView, llRoot, textView1, textView2,
          textViewFlag);
    }
    // Reached only through break, so id holds the lookup that failed, e.g. R.id.text_view2 when
    // textView1 was found but textView2 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
