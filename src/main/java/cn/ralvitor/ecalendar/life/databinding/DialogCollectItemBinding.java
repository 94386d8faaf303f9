/*
 * Binds the collect-item dialog layout, whose only required child is the btn_know button. inflate
 * builds the tree from R.layout.dialog_collect_item and calls bind. bind throws an exception that
 * names the ID if the button is absent, and requires the root to be a LinearLayout.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class DialogCollectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnKnow;

  private DialogCollectItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnKnow) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it right
    // after inflation.
    View root = inflater.inflate(R.layout.dialog_collect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block allows a single exit to the throw. With only one lookup, reaching the
    // return means btn_know was found.
    missingId: {
      id = R.id.btn_know;
      Button btnKnow = (Button) rootView.findViewById(id);
      if (btnKnow == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new DialogCollectItemBinding((LinearLayout) rootView, btnKnow);
    }
    // Resolves the ID into its resource name so the message shows which view was required.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
