/*
 * Wraps the save_image_dialog layout. inflate builds the tree, optionally attaches it, and passes
 * the root to bind, which resolves ten child references in a fixed order and keeps them in final
 * fields. The root must be a LinearLayout and is stored twice, as rootView for getRoot and as
 * llRoot. If any looked-up id is absent, bind throws a NullPointerException naming the first one
 * in lookup order, so a built binding never holds null.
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

public final class SaveImageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView ivCheckDate;

  @NonNull
  public final ImageView ivCheckText;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView textView1;

  private SaveImageDialogBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull ImageView imageView, @NonNull ImageView imageView22,
      @NonNull ImageView ivCheckDate, @NonNull ImageView ivCheckText,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llRoot, @NonNull LinearLayout llText,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.imageView = imageView;
    this.imageView22 = imageView22;
    this.ivCheckDate = ivCheckDate;
    this.ivCheckText = ivCheckText;
    this.llDate = llDate;
    this.llRoot = llRoot;
    this.llText = llText;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can give the root layout params fitting that
    // container; attaching stays separate, so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.save_image_dialog, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveImageDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from any check skips the return and lands on the throw with id left at the failing
    // lookup, which is why id lives outside the block.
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

      id = R.id.iv_check_date;
      ImageView ivCheckDate = rootView.findViewById(id);
      if (ivCheckDate == null) {
        break missingId;
      }

      id = R.id.iv_check_text;
      ImageView ivCheckText = rootView.findViewById(id);
      if (ivCheckText == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      // llRoot is the root itself rather than a child found by id, so it has no null check; a root
      // of another type throws ClassCastException at this cast.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_text;
      LinearLayout llText = rootView.findViewById(id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      return new SaveImageDialogBinding((LinearLayout) rootView, button1, button2, imageView,
          imageView22, ivCheckDate, ivCheckText, llDate, llRoot, llText, textView1);
    }
    // Example: if button1, button2 and imageView resolve but imageView22 does not, id still holds
    // R.id.imageView22, and the message reports that entry's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
