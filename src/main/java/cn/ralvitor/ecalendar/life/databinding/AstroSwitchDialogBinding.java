/*
 * Binds the astro_switch_dialog layout, whose LinearLayout root must contain a GridView with id
 * gridview. The inflate overloads create the tree and pass it to bind. bind returns the binding or
 * throws a NullPointerException with the resource name of the missing id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.ralvitor.ecalendar.life.R;

public final class AstroSwitchDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridview;

  private AstroSwitchDialogBinding(@NonNull LinearLayout rootView, @NonNull GridView gridview) {
    this.rootView = rootView;
    this.gridview = gridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AstroSwitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AstroSwitchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters here. addView below runs only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.astro_switch_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AstroSwitchDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds a single lookup, so the break path is taken only when gridview is
    // absent.
    missingId: {
      id = R.id.gridview;
      GridView gridview = (GridView) rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      return new AstroSwitchDialogBinding((LinearLayout) rootView, gridview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
