/*
 * Binds the choose_number_item layout, exposing two ImageViews and a TextView under a LinearLayout
 * root. Callers get an instance either from inflate, which inflates the layout and calls bind, or
 * from bind on a view tree that is already inflated. bind checks the three ids in declaration
 * order and throws on the first one that is absent.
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

public final class ChooseNumberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBomLine;

  /**
   * Looked up as an ImageView, so callers work with it through image APIs rather than a checked
   * state.
   */
  @NonNull
  public final ImageView radioButtonSelect;

  @NonNull
  public final TextView tvNumber;

  /**
   * The constructor is private and is reached only from bind, after all three lookups succeed.
   */
  private ChooseNumberItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBomLine,
      @NonNull ImageView radioButtonSelect, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.imgBomLine = imgBomLine;
    this.radioButtonSelect = radioButtonSelect;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and calls addView only when asked, so a null parent is
   * allowed only while attachToParent is false.
   */
  @NonNull
  public static ChooseNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseNumberItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If radioButtonSelect is missing, img_bom_line passes, the break leaves id as
    // R.id.radioButtonSelect, and the message names that resource.
    missingId: {
      id = R.id.img_bom_line;
      ImageView imgBomLine = rootView.findViewById(id);
      if (imgBomLine == null) {
        break missingId;
      }

      id = R.id.radioButtonSelect;
      ImageView radioButtonSelect = rootView.findViewById(id);
      if (radioButtonSelect == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ChooseNumberItemBinding((LinearLayout) rootView, imgBomLine, radioButtonSelect,
          tvNumber);
    }
    // Reached only through a break, turning the failing id into its resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
