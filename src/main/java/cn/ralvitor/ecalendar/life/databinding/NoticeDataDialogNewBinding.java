/*
 * Gives typed access to the four buttons of the notice_data_dialog_new layout. inflate creates the
 * tree and bind looks up each button by id, building the holder only if all four are present. If
 * any is absent, bind throws a NullPointerException naming the first missing id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * Immutable holder: the root plus four button fields, each set once by the private constructor.
 */
public final class NoticeDataDialogNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1Zxl;

  @NonNull
  public final Button button2Zxl;

  @NonNull
  public final Button button3Zxl;

  @NonNull
  public final Button button4Zxl;

  private NoticeDataDialogNewBinding(@NonNull LinearLayout rootView, @NonNull Button button1Zxl,
      @NonNull Button button2Zxl, @NonNull Button button3Zxl, @NonNull Button button4Zxl) {
    this.rootView = rootView;
    this.button1Zxl = button1Zxl;
    this.button2Zxl = button2Zxl;
    this.button3Zxl = button3Zxl;
    this.button4Zxl = button4Zxl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeDataDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeDataDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; the explicit addView that follows needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notice_data_dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeDataDialogNewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // No field aliases the root here. The root is cast only when the result is built, so a
    // non-LinearLayout root passes all four lookups and then throws ClassCastException at the
    // return.
    missingId: {
      id = R.id.button1_zxl;
      Button button1Zxl = rootView.findViewById(id);
      if (button1Zxl == null) {
        break missingId;
      }

      id = R.id.button2_zxl;
      Button button2Zxl = rootView.findViewById(id);
      if (button2Zxl == null) {
        break missingId;
      }

      id = R.id.button3_zxl;
      Button button3Zxl = rootView.findViewById(id);
      if (button3Zxl == null) {
        break missingId;
      }

      id = R.id.button4_zxl;
      Button button4Zxl = rootView.findViewById(id);
      if (button4Zxl == null) {
        break missingId;
      }

      return new NoticeDataDialogNewBinding((LinearLayout) rootView, button1Zxl, button2Zxl,
          button3Zxl, button4Zxl);
    }
    // Reached only through a break, with id holding the button that was not found, so the message
    // names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
