/*
 * Binds the choose_number_dialog layout: a LinearLayout root holding one ListView found by id.
 * inflate creates the view tree and passes it to bind. bind either returns a binding with both
 * references set or throws an exception that names the missing id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ChooseNumberDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference. bind fails if the layout has no lv_chose view.
   */
  @NonNull
  public final ListView lvChose;

  private ChooseNumberDialogBinding(@NonNull LinearLayout rootView, @NonNull ListView lvChose) {
    this.rootView = rootView;
    this.lvChose = lvChose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseNumberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment goes through addView rather than the inflater, so attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static ChooseNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_number_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseNumberDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.lv_chose;
      ListView lvChose = rootView.findViewById(id);
      if (lvChose == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ChooseNumberDialogBinding((LinearLayout) rootView, lvChose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
