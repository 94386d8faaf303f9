/*
 * Gives typed access to the views of the calculate_activity layout, rooted at a LinearLayout.
 * inflate turns the layout into a view tree and bind resolves eight children by id, plus the root
 * itself, into public final fields. The lookups stop at the first missing id and report it through
 * a NullPointerException, so a returned holder has every field set.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.CalculateSelectView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class CalculateActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The field type is RelativeLayout, fixed by the generic findViewById at its lookup. A view of
   * another class under LinearLayout02 throws ClassCastException there.
   */
  @NonNull
  public final RelativeLayout LinearLayout02;

  @NonNull
  public final ETIconButtonTextView button1;

  @NonNull
  public final CalculateSelectView calculateSelectView;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * This is the same object as root, so both names reach the top LinearLayout of the tree.
   */
  @NonNull
  public final LinearLayout linearLayoutRoot;

  @NonNull
  public final TextView tvCalculate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvTitle;

  private CalculateActivityBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout LinearLayout02, @NonNull ETIconButtonTextView button1,
      @NonNull CalculateSelectView calculateSelectView, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayoutRoot, @NonNull TextView tvCalculate,
      @NonNull TextView tvDistance, @NonNull TextView tvExchange, @NonNull TextView tvTitle) {
    this.root = root;
    this.LinearLayout02 = LinearLayout02;
    this.button1 = button1;
    this.calculateSelectView = calculateSelectView;
    this.linearLayout2 = linearLayout2;
    this.linearLayoutRoot = linearLayoutRoot;
    this.tvCalculate = tvCalculate;
    this.tvDistance = tvDistance;
    this.tvExchange = tvExchange;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalculateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. The addView below does that, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.calculate_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculateActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookups run in field order, and only the first missing id is reported. Ids after it
      // are never checked in that call.
      id = R.id.LinearLayout02;
      RelativeLayout LinearLayout02 = rootView.findViewById(id);
      if (LinearLayout02 == null) {
        break missingId;
      }

      id = R.id.button1;
      ETIconButtonTextView button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.calculateSelectView;
      CalculateSelectView calculateSelectView = rootView.findViewById(id);
      if (calculateSelectView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // Casting here means a root that is not a LinearLayout fails with ClassCastException before
      // tv_calculate and the later ids are looked up.
      LinearLayout linearLayoutRoot = (LinearLayout) rootView;

      id = R.id.tv_calculate;
      TextView tvCalculate = rootView.findViewById(id);
      if (tvCalculate == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CalculateActivityBinding((LinearLayout) rootView, LinearLayout02, button1,
          calculateSelectView, linearLayout2, linearLayoutRoot, tvCalculate, tvDistance, tvExchange,
          tvTitle);
    }
    // id still holds the value set just before the failed lookup. A layout without tv_distance,
    // for example, yields a message ending in the resource name for tv_distance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
