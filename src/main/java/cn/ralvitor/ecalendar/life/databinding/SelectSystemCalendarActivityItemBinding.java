/*
 * Binds one select_system_calendar_activity_item row. LinearLayoutRoot is the root itself, and
 * bind finds imageView1, textView1, textView3 and textViewDate by ID before building the holder. A
 * missing ID stops the build with a NullPointerException that names it. inflate simply creates the
 * row and calls bind.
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

public final class SelectSystemCalendarActivityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout LinearLayoutRoot;

  @NonNull
  public final ImageView imageView1;

  /**
   * Declared as ImageView despite its name, so it has no setText and the view with ID textView1
   * must be an ImageView.
   */
  @NonNull
  public final ImageView textView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewDate;

  private SelectSystemCalendarActivityItemBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout LinearLayoutRoot, @NonNull ImageView imageView1,
      @NonNull ImageView textView1, @NonNull TextView textView3, @NonNull TextView textViewDate) {
    this.root = root;
    this.LinearLayoutRoot = LinearLayoutRoot;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.textViewDate = textViewDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectSystemCalendarActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSystemCalendarActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_system_calendar_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSystemCalendarActivityItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any lookup.
      LinearLayout LinearLayoutRoot = (LinearLayout) rootView;

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      // The assignment casts to ImageView, so if the view with this ID is a TextView, bind throws
      // ClassCastException instead of the missing-view error.
      ImageView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      return new SelectSystemCalendarActivityItemBinding((LinearLayout) rootView, LinearLayoutRoot,
          imageView1, textView1, textView3, textViewDate);
    }
    // Only a break reaches here; the resource name makes the message name the view, for example
    // textView3 when imageView1 and textView1 were found but textView3 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
