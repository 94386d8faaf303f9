/*
 * Gives typed, non-null access to the thirteen child views of the weather_settings_dialog layout
 * and to its LinearLayout root. Callers either inflate the layout through one of the inflate
 * overloads or hand an already inflated tree to bind. Both paths end in bind, which looks each
 * child up by ID once and constructs an instance only when every lookup succeeds. All references
 * are final and set only by the private constructor, so a binding keeps pointing at the tree it
 * was bound to.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.view.CycleView;

public final class WeatherSettingsDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the very view bind received, not the result
   * of a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final CycleView cvCycle1;

  @NonNull
  public final CycleView cvCycle2;

  @NonNull
  public final CycleView cvCycle3;

  @NonNull
  public final CycleView cvCycle4;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTip4;

  /**
   * Private, so every instance comes from bind, which has already rejected null for each argument;
   * several parameters share a type, so the order here must match the call in bind.
   */
  private WeatherSettingsDialogBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull CycleView cvCycle1, @NonNull CycleView cvCycle2,
      @NonNull CycleView cvCycle3, @NonNull CycleView cvCycle4, @NonNull ImageView imageView,
      @NonNull ImageView imageView22, @NonNull TextView textView1, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull TextView tvTip3, @NonNull TextView tvTip4) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.cvCycle1 = cvCycle1;
    this.cvCycle2 = cvCycle2;
    this.cvCycle3 = cvCycle3;
    this.cvCycle4 = cvCycle4;
    this.imageView = imageView;
    this.imageView22 = imageView22;
    this.textView1 = textView1;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip4 = tvTip4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's XML layout parameters have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the layout's own root, which bind needs; the
    // parent only supplies layout parameters and is attached by hand below. Passing true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.weather_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherSettingsDialogBinding bind(@NonNull View rootView) {
    // Each step stores its ID here before the lookup, so a break out of the labeled block leaves
    // id naming the missing view. Lookups run in fixed order: with button2 and tvTip4 both absent,
    // only button2 is reported.
    int id;
    missingId: {
      id = R.id.button1;
      Button button1 = rootView.findViewById(R.id.button1);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(R.id.button2);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.cv_cycle_1;
      CycleView cvCycle1 = rootView.findViewById(R.id.cv_cycle_1);
      if (cvCycle1 == null) {
        break missingId;
      }

      id = R.id.cv_cycle_2;
      CycleView cvCycle2 = rootView.findViewById(R.id.cv_cycle_2);
      if (cvCycle2 == null) {
        break missingId;
      }

      id = R.id.cv_cycle_3;
      CycleView cvCycle3 = rootView.findViewById(R.id.cv_cycle_3);
      if (cvCycle3 == null) {
        break missingId;
      }

      id = R.id.cv_cycle_4;
      CycleView cvCycle4 = rootView.findViewById(R.id.cv_cycle_4);
      if (cvCycle4 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = rootView.findViewById(R.id.imageView22);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = rootView.findViewById(R.id.tv_tip1);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = rootView.findViewById(R.id.tv_tip2);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      TextView tvTip3 = rootView.findViewById(R.id.tv_tip3);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_tip4;
      TextView tvTip4 = rootView.findViewById(R.id.tv_tip4);
      if (tvTip4 == null) {
        break missingId;
      }

      // Requires the bound view itself to be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new WeatherSettingsDialogBinding((LinearLayout) rootView, button1, button2, cvCycle1,
          cvCycle2, cvCycle3, cvCycle4, imageView, imageView22, textView1, tvTip1, tvTip2, tvTip3,
          tvTip4);
    }
    // Reached only through a break; the numeric ID becomes its package:id/name form so the message
    // points at the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
