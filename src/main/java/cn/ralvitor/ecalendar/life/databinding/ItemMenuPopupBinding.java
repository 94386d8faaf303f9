/*
 * Gives typed access to the text and image views of the item_menu_popup layout. Both inflate
 * overloads build the view tree and pass its root to bind; bind can also wrap a tree inflated
 * elsewhere. bind finds each child by id and stores them with the root in one immutable instance.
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

public final class ItemMenuPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final ImageView imageView1;

  private ItemMenuPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView TextView01,
      @NonNull ImageView imageView1) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.imageView1 = imageView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuPopupBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in id.
    int id;
    // The ids are checked in field order, so when both are absent the exception names TextView01,
    // the first one tried.
    missingId: {
      id = R.id.TextView01;
      TextView TextView01 = (TextView) rootView.findViewById(id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after both
      // children were found.
      return new ItemMenuPopupBinding((LinearLayout) rootView, TextView01, imageView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params, and inflate returns the new
    // root rather than the parent. The root is added by hand below, so a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_menu_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
