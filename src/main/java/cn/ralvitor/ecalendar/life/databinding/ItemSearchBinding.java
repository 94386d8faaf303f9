/*
 * Gives typed access to a delete image and a content text view inside the LinearLayout root of
 * item_search. The inflate overloads create the tree and pass its root to bind. bind resolves both
 * children by id and either returns one immutable binding or throws with the first missing id's
 * resource name.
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

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView historyDeleteView;

  @NonNull
  public final TextView tvContent;

  private ItemSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView historyDeleteView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.historyDeleteView = historyDeleteView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in id.
    int id;
    // history_delete_view is checked before tv_content, so when both are missing the message names
    // history_delete_view.
    missingId: {
      id = R.id.history_delete_view;
      ImageView historyDeleteView = (ImageView) rootView.findViewById(id);
      if (historyDeleteView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, after both children
      // were found.
      return new ItemSearchBinding((LinearLayout) rootView, historyDeleteView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view detached, with no container layout params on its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root rather than parent, while parent still sets
    // layout params. addView below runs only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
