/*
 * Maps the birthday-guide dialog layout to a binding object with non-null fields for its two
 * buttons, two text views and root. inflate builds the view tree from
 * R.layout.dialog_birthday_guide and then calls bind. bind resolves three child views by ID and
 * stops at the first one missing, throwing an exception that carries its resource name. llRoot is
 * the root view itself rather than a looked-up child.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class DialogBirthdayGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  /**
   * Refers to the same LinearLayout as the private root, because bind assigns it by casting
   * rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTitle;

  private DialogBirthdayGuideBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull LinearLayout llRoot, @NonNull TextView textName,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.llRoot = llRoot;
    this.textName = textName;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthdayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthdayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so LayoutParams match the parent's type without the
    // inflater attaching the view. The explicit addView below does the attaching when
    // attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_birthday_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthdayGuideBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, which is the one reported if the labeled block is left
    // through a break.
    int id;
    missingId: {
      id = R.id.button1;
      Button button1 = (Button) rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = (Button) rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      // No lookup and no null check are needed, because the root carries this ID. A root that is
      // not a LinearLayout fails here with a ClassCastException rather than the missing-view
      // exception.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.textName;
      TextView textName = (TextView) rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new DialogBirthdayGuideBinding((LinearLayout) rootView, button1, button2, llRoot,
          textName, textTitle);
    }
    // Converts the numeric ID to its full resource name so the message identifies the first view
    // not found, for example the textName entry if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
