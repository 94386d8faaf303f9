/*
 * Binds the adapter_todoedit_list_n layout: a LinearLayout root with two ImageViews, an inner
 * LinearLayout and a TextView. The inflate overloads build the tree and pass it to bind. bind
 * resolves the four ids in order and throws, naming the first one not found, so a returned binding
 * never holds a null view. bind may also be called on an existing view from this layout.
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

public final class AdapterTodoeditListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout todoeditListRoot;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Found under the id LinearLayout02, whose capitalisation must match the layout exactly for the
   * lookup to succeed.
   */
  @NonNull
  public final LinearLayout linearLayout02;

  @NonNull
  public final TextView tvTitle;

  private AdapterTodoeditListBinding(@NonNull LinearLayout todoeditListRoot,
      @NonNull ImageView ivDelete, @NonNull ImageView ivSelected,
      @NonNull LinearLayout linearLayout02, @NonNull TextView tvTitle) {
    this.todoeditListRoot = todoeditListRoot;
    this.ivDelete = ivDelete;
    this.ivSelected = ivSelected;
    this.linearLayout02 = linearLayout02;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return todoeditListRoot;
  }

  @NonNull
  public static AdapterTodoeditListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTodoeditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root instead of the parent, so bind gets the row's own
    // view. The parent only lends layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_todoedit_list_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTodoeditListBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // The lookups run as iv_delete, iv_selected, LinearLayout02, then tvTitle. If only tvTitle is
    // absent, the first three succeed and the message names tvTitle.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.LinearLayout02;
      LinearLayout linearLayout02 = rootView.findViewById(id);
      if (linearLayout02 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, and the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterTodoeditListBinding((LinearLayout) rootView, ivDelete, ivSelected,
          linearLayout02, tvTitle);
    }
    // getResourceName converts the failing numeric id into its package:id/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
