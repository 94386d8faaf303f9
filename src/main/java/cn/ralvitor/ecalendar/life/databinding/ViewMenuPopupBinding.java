/*
 * Binds the view_menu_popup layout, a FrameLayout root holding one ListView with id menu_list,
 * exposed as menuList. inflate builds the layout and delegates to bind, which throws a
 * NullPointerException naming menu_list when that child is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewMenuPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView menuList;

  private ViewMenuPopupBinding(@NonNull FrameLayout rootView, @NonNull ListView menuList) {
    this.rootView = rootView;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given but not attached, the inflater takes layout params from parent and still
    // returns the inflated FrameLayout root.
    View root = inflater.inflate(R.layout.view_menu_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_list;
      ListView menuList = (ListView) rootView.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if bind is handed a root of
      // another class.
      return new ViewMenuPopupBinding((FrameLayout) rootView, menuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
