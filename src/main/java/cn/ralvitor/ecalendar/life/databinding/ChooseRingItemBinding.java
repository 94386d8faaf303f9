/*
 * Binds the choose_ring_item layout, giving typed access to seven views under a LinearLayout root,
 * including a RepeatStatusCircleView. inflate inflates the layout and passes the root to bind.
 * bind looks up each id in order and stops at the first missing one, throwing with its resource
 * name; otherwise it constructs the binding. All fields are final, so an instance refers to one
 * inflated tree for its whole life.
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
import cn.ralvitor.ecalendar.tools.alarm.RepeatStatusCircleView;

public final class ChooseRingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filenameTextview;

  @NonNull
  public final ImageView iconImageView1;

  @NonNull
  public final ImageView imageFlag;

  /**
   * findViewById's generic result is assigned straight to this custom type. If the view with this
   * id has another type, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RepeatStatusCircleView imageSelect;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView1;

  /**
   * The constructor is private; bind supplies every argument after null checks.
   */
  private ChooseRingItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView filenameTextview, @NonNull ImageView iconImageView1,
      @NonNull ImageView imageFlag, @NonNull RepeatStatusCircleView imageSelect,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.filenameTextview = filenameTextview;
    this.iconImageView1 = iconImageView1;
    this.imageFlag = imageFlag;
    this.imageSelect = imageSelect;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.textView1 = textView1;
  }

  /**
   * Returns the root that was passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If a parent is given, it only shapes the root's layout params during inflation. Attaching uses
   * addView and requires a non-null parent.
   */
  @NonNull
  public static ChooseRingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_ring_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRingItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Ids are checked in field order. If linearLayout2 is missing, the first five lookups succeed
    // and the message names R.id.linearLayout2.
    missingId: {
      id = R.id.FilenameTextview;
      TextView filenameTextview = rootView.findViewById(id);
      if (filenameTextview == null) {
        break missingId;
      }

      id = R.id.IconImageView1;
      ImageView iconImageView1 = rootView.findViewById(id);
      if (iconImageView1 == null) {
        break missingId;
      }

      id = R.id.imageFlag;
      ImageView imageFlag = rootView.findViewById(id);
      if (imageFlag == null) {
        break missingId;
      }

      id = R.id.imageSelect;
      RepeatStatusCircleView imageSelect = rootView.findViewById(id);
      if (imageSelect == null) {
        break missingId;
      }

      // The ids linear_layout1 and linearLayout2 are written in different styles, so both
      // spellings must exist in the layout exactly as written.
      id = R.id.linear_layout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // Reached only once all seven lookups returned non-null. The cast needs a LinearLayout root.
      return new ChooseRingItemBinding((LinearLayout) rootView, filenameTextview, iconImageView1,
          imageFlag, imageSelect, linearLayout1, linearLayout2, textView1);
    }
    // Reached only through a break. Converts the failing id to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
