/*
 * Binds the include_toolbar_search layout to typed fields for an edit box, two image views and a
 * text view; its LinearLayout root also fills one of those fields. inflate creates the tree and
 * hands it to bind, and bind can also wrap a tree inflated elsewhere. Each of the four children is
 * required, and bind throws on the first one it cannot find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class IncludeToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * This holds the same object as root. bind takes it from the root itself rather than from a
   * lookup, so it has no missing-id case.
   */
  @NonNull
  public final LinearLayout actionbarRootView;

  @NonNull
  public final EditText edtToolSearch;

  @NonNull
  public final ImageView imgToolBack;

  @NonNull
  public final ImageView viewClear;

  @NonNull
  public final TextView viewSearch;

  private IncludeToolbarSearchBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout actionbarRootView, @NonNull EditText edtToolSearch,
      @NonNull ImageView imgToolBack, @NonNull ImageView viewClear, @NonNull TextView viewSearch) {
    this.root = root;
    this.actionbarRootView = actionbarRootView;
    this.edtToolSearch = edtToolSearch;
    this.imgToolBack = imgToolBack;
    this.viewClear = viewClear;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root, which bind
    // casts. parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.include_toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before a missing child can be reported.
      LinearLayout actionbarRootView = (LinearLayout) rootView;

      id = R.id.edt_tool_search;
      EditText edtToolSearch = rootView.findViewById(id);
      if (edtToolSearch == null) {
        break missingId;
      }

      id = R.id.img_tool_back;
      ImageView imgToolBack = rootView.findViewById(id);
      if (imgToolBack == null) {
        break missingId;
      }

      id = R.id.view_clear;
      ImageView viewClear = rootView.findViewById(id);
      if (viewClear == null) {
        break missingId;
      }

      id = R.id.view_search;
      TextView viewSearch = rootView.findViewById(id);
      if (viewSearch == null) {
        break missingId;
      }

      return new IncludeToolbarSearchBinding((LinearLayout) rootView, actionbarRootView,
          edtToolSearch, imgToolBack, viewClear, viewSearch);
    }
    // id holds the last id tried. For example, when edt_tool_search exists but img_tool_back does
    // not, getResourceName turns img_tool_back into package:id/img_tool_back for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
