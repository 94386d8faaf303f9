/*
 * Gives typed, non-null access to the views of the add-voice-or-picture dialog layout. inflate
 * builds the tree from R.layout.dialog_add_voice_pic and passes it to bind. bind finds five child
 * views by ID and throws an exception that names the first one absent. The root fills two fields,
 * because the private root and llRoot refer to the same LinearLayout.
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

public final class DialogAddVoicePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView llPic;

  /**
   * Same object as the private root that getRoot returns, not a separate child. bind fills it by
   * casting rootView instead of looking it up.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ImageView llVoice;

  @NonNull
  public final TextView textView1;

  private DialogAddVoicePicBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView imageView22, @NonNull ImageView llPic, @NonNull LinearLayout llRoot,
      @NonNull ImageView llVoice, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.imageView22 = imageView22;
    this.llPic = llPic;
    this.llRoot = llRoot;
    this.llVoice = llVoice;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddVoicePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddVoicePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the type of LayoutParams for the root. Attaching happens below, and
    // only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_voice_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddVoicePicBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so the exception after the labeled block can name the first
    // missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = (ImageView) rootView.findViewById(id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.llPic;
      ImageView llPic = (ImageView) rootView.findViewById(id);
      if (llPic == null) {
        break missingId;
      }

      // There is no lookup at this step, because the root element itself carries this ID. id keeps
      // its previous value, and nothing can be reported missing here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llVoice;
      ImageView llVoice = (ImageView) rootView.findViewById(id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llRoot. A root that is not a
      // LinearLayout fails its cast at the line above, before this point is reached.
      return new DialogAddVoicePicBinding((LinearLayout) rootView, btnCancel, imageView22, llPic,
          llRoot, llVoice, textView1);
    }
    // Resolves the failed ID to its full resource name for the message, so if llPic were the first
    // view absent, the message would name its id/llPic entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
