/*
 * Gives typed access to the views of the notice_data_dialog layout. The inflate methods create the
 * tree, and bind resolves eight children plus the root into one immutable holder. bind returns a
 * binding only when every child is found; otherwise it throws a NullPointerException naming the
 * first id that failed. Callers read the public fields and show getRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * Fields are final and filled once by the private constructor. No binding exists with a null view,
 * so callers need no null checks on these fields.
 */
public final class NoticeDataDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final LinearLayout ckbNoticeDialogLayout;

  @NonNull
  public final CheckBox ckbNoticeDialogSet;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView22;

  /**
   * Refers to the same LinearLayout as rootView; bind reuses the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private NoticeDataDialogBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull LinearLayout ckbNoticeDialogLayout,
      @NonNull CheckBox ckbNoticeDialogSet, @NonNull ImageView imageView,
      @NonNull ImageView imageView22, @NonNull LinearLayout llRoot, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.ckbNoticeDialogLayout = ckbNoticeDialogLayout;
    this.ckbNoticeDialogSet = ckbNoticeDialogSet;
    this.imageView = imageView;
    this.imageView22 = imageView22;
    this.llRoot = llRoot;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeDataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The root is inflated without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflated root, not parent, comes back for bind.
    // Attaching is then done explicitly, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.notice_data_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeDataDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The eight lookups are checked in field order before anything is built. For example, with
    // imageView22 and textView2 both missing, the break at imageView22 fires first, so that name
    // appears in the message.
    missingId: {
      id = R.id.button1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.ckb_notice_dialog_layout;
      LinearLayout ckbNoticeDialogLayout = rootView.findViewById(id);
      if (ckbNoticeDialogLayout == null) {
        break missingId;
      }

      id = R.id.ckb_notice_dialog_set;
      CheckBox ckbNoticeDialogSet = rootView.findViewById(id);
      if (ckbNoticeDialogSet == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = rootView.findViewById(id);
      if (imageView22 == null) {
        break missingId;
      }

      // Cast from the root itself. A non-LinearLayout root throws ClassCastException here, after
      // the six earlier lookups have already succeeded.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      return new NoticeDataDialogBinding((LinearLayout) rootView, button1, button2,
          ckbNoticeDialogLayout, ckbNoticeDialogSet, imageView, imageView22, llRoot, textView1,
          textView2);
    }
    // Converts the id recorded at the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
