/*
 * Binds the rename dialog layout, exposing cancel and OK buttons and an EditText as non-null
 * fields. inflate builds the tree from R.layout.dialog_for_rename and calls bind. bind looks up
 * the three views in order and throws with the first missing ID. The root must be a LinearLayout.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class DialogForRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Typed as EditText, and the result is cast to it in bind, so the layout element must be an
   * EditText or a subclass of it.
   */
  @NonNull
  public final EditText etContent;

  private DialogForRenameBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull EditText etContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etContent = etContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent present, the root gets LayoutParams of the parent's type, but it is attached
    // only by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_for_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForRenameBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so an early exit reports the exact view that was absent.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = (Button) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = (EditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // Reaching this point means all three lookups returned views. The root cast still requires a
      // LinearLayout.
      return new DialogForRenameBinding((LinearLayout) rootView, btnCancel, btnOk, etContent);
    }
    // Turns the ID into its resource name for the exception message, for example the et_content
    // entry if the text field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
