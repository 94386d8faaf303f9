/*
 * Binds a small popup layout made of a container, an up arrow, a down arrow and a text view, under
 * a LinearLayout root that the layout itself supplies. inflate builds the tree, attaches it if
 * asked, and passes the new root to bind. bind resolves the four children by id and throws on the
 * first one missing. Unlike the splash bindings, the root here is the inflated layout itself, not
 * the caller's parent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class LayoutTextPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout containerPop;

  @NonNull
  public final ImageView imgArrowDown;

  @NonNull
  public final ImageView imgArrowUp;

  @NonNull
  public final TextView textContent;

  private LayoutTextPopupBinding(@NonNull LinearLayout root, @NonNull LinearLayout containerPop,
      @NonNull ImageView imgArrowDown, @NonNull ImageView imgArrowUp,
      @NonNull TextView textContent) {
    this.root = root;
    this.containerPop = containerPop;
    this.imgArrowDown = imgArrowDown;
    this.imgArrowUp = imgArrowUp;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTextPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller must add it to a window
    // or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root even when parent is
    // given, and that root is what bind needs. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_text_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextPopupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The first lookup that returns null leaves the block with id naming that view, so the binding
    // is never created half-filled.
    missingId: {
      id = R.id.container_pop;
      LinearLayout containerPop = rootView.findViewById(id);
      if (containerPop == null) {
        break missingId;
      }

      id = R.id.img_arrow_down;
      ImageView imgArrowDown = rootView.findViewById(id);
      if (imgArrowDown == null) {
        break missingId;
      }

      id = R.id.img_arrow_up;
      ImageView imgArrowUp = rootView.findViewById(id);
      if (imgArrowUp == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all four
      // children were found.
      return new LayoutTextPopupBinding((LinearLayout) rootView, containerPop, imgArrowDown,
          imgArrowUp, textContent);
    }
    // Only the first missing id is reported, because the lookups after it are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
