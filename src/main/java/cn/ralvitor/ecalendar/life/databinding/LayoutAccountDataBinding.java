/*
 * Wraps the inflated account data screen: a LinearLayout root with a back button, four row
 * containers, the logoff text and two further text views. The field names do not follow the layout
 * IDs, so bind maps each ID to its field explicitly, for instance securityLayout to
 * linearLayoutSettingsNoteBook and ib_back to btnBack. As in the other bindings, inflate delegates
 * to bind, which either fills all nine public fields or throws naming the first missing ID.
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

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class LayoutAccountDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  /**
   * The root itself, cast to LinearLayout, rather than a child found by ID.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayoutImportBirthday;

  @NonNull
  public final LinearLayout linearLayoutSettingsBackupAndRecovery;

  @NonNull
  public final LinearLayout linearLayoutSettingsBindSns;

  /**
   * Bound to R.id.securityLayout, so code using this field reaches that row even though the names
   * differ.
   */
  @NonNull
  public final LinearLayout linearLayoutSettingsNoteBook;

  /**
   * Bound to R.id.logoffText.
   */
  @NonNull
  public final TextView settingsLogoutAccountTxt;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewDeletenow;

  private LayoutAccountDataBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayoutImportBirthday,
      @NonNull LinearLayout linearLayoutSettingsBackupAndRecovery,
      @NonNull LinearLayout linearLayoutSettingsBindSns,
      @NonNull LinearLayout linearLayoutSettingsNoteBook,
      @NonNull TextView settingsLogoutAccountTxt, @NonNull TextView textView1,
      @NonNull TextView textViewDeletenow) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.linearLayout1 = linearLayout1;
    this.linearLayoutImportBirthday = linearLayoutImportBirthday;
    this.linearLayoutSettingsBackupAndRecovery = linearLayoutSettingsBackupAndRecovery;
    this.linearLayoutSettingsBindSns = linearLayoutSettingsBindSns;
    this.linearLayoutSettingsNoteBook = linearLayoutSettingsNoteBook;
    this.settingsLogoutAccountTxt = settingsLogoutAccountTxt;
    this.textView1 = textView1;
    this.textViewDeletenow = textViewDeletenow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only contributes layout parameters; attachToParent true
    // requires a non-null parent, because the root is then added by hand.
    View root = inflater.inflate(R.layout.layout_account_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountDataBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so that any break out of the labeled block leaves it
    // pointing at the absent view.
    int id;
    missingId: {
      id = R.id.ib_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so it cannot trigger a break; it runs only after
      // ib_back is found, which means a layout missing ib_back reports that ID before a wrong root
      // type could surface as a ClassCastException.
      LinearLayout linearLayout1 = (LinearLayout) rootView;

      id = R.id.importLayout;
      LinearLayout linearLayoutImportBirthday = rootView.findViewById(id);
      if (linearLayoutImportBirthday == null) {
        break missingId;
      }

      id = R.id.backupLayout;
      LinearLayout linearLayoutSettingsBackupAndRecovery = rootView.findViewById(id);
      if (linearLayoutSettingsBackupAndRecovery == null) {
        break missingId;
      }

      id = R.id.bindSnsLayout;
      LinearLayout linearLayoutSettingsBindSns = rootView.findViewById(id);
      if (linearLayoutSettingsBindSns == null) {
        break missingId;
      }

      id = R.id.securityLayout;
      LinearLayout linearLayoutSettingsNoteBook = rootView.findViewById(id);
      if (linearLayoutSettingsNoteBook == null) {
        break missingId;
      }

      id = R.id.logoffText;
      TextView settingsLogoutAccountTxt = rootView.findViewById(id);
      if (settingsLogoutAccountTxt == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view_deletenow;
      TextView textViewDeletenow = rootView.findViewById(id);
      if (textViewDeletenow == null) {
        break missingId;
      }

      return new LayoutAccountDataBinding((LinearLayout) rootView, btnBack, linearLayout1,
          linearLayoutImportBirthday, linearLayoutSettingsBackupAndRecovery,
          linearLayoutSettingsBindSns, linearLayoutSettingsNoteBook, settingsLogoutAccountTxt,
          textView1, textViewDeletenow);
    }
    // For example, if importLayout resolves but backupLayout does not, id still equals
    // R.id.backupLayout here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
