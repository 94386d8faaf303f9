/*
 * Binds the three required children of the daoshuri_item layout, plus its LinearLayout root, into
 * final fields. inflate builds the layout and calls bind, which finds each child by id. bind
 * returns a binding only when all three are present and otherwise throws, naming the missing id.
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

public final class DaoshuriItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llImageXuanzhong;

  @NonNull
  public final TextView tvCat;

  @NonNull
  public final TextView tvTitle;

  private DaoshuriItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llImageXuanzhong, @NonNull TextView tvCat, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llImageXuanzhong = llImageXuanzhong;
    this.tvCat = tvCat;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaoshuriItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaoshuriItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item's own root; parent still provides
    // layout params, and the addView below attaches the root only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.daoshuri_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaoshuriItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Checked in the order ll_image_xuanzhong, tv_cat, tv_title; if only tv_title is absent, the
    // first two checks pass and the break leaves id set to R.id.tv_title for the message.
    missingId: {
      id = R.id.ll_image_xuanzhong;
      LinearLayout llImageXuanzhong = rootView.findViewById(id);
      if (llImageXuanzhong == null) {
        break missingId;
      }

      id = R.id.tv_cat;
      TextView tvCat = rootView.findViewById(id);
      if (tvCat == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the item layout's top element is a
      // LinearLayout.
      return new DaoshuriItemBinding((LinearLayout) rootView, llImageXuanzhong, tvCat, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
