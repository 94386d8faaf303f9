/*
 * Holds the inflated adapter_relation_item layout, whose root is a RelativeLayout, together with
 * its single TextView tv_item. The inflate overloads build the view tree and hand it to bind,
 * which finds tv_item or throws with that id's resource name. bind also works on an existing view
 * from this layout.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.ralvitor.ecalendar.life.R;

public final class AdapterRelationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout relationItemRoot;

  @NonNull
  public final TextView tvItem;

  private AdapterRelationItemBinding(@NonNull RelativeLayout relationItemRoot,
      @NonNull TextView tvItem) {
    this.relationItemRoot = relationItemRoot;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return relationItemRoot;
  }

  @NonNull
  public static AdapterRelationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRelationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the new RelativeLayout itself, so bind gets the
    // right view. The parent only supplies layout params here and is added to afterwards, so it
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_relation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRelationItemBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.tv_item;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      // The root is cast only after tv_item is found, and the cast fails with ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new AdapterRelationItemBinding((RelativeLayout) rootView, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
