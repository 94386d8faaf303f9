/*
 * Binds the layout_self_start_tips layout, a LinearLayout holding a description TextView and
 * cancel and ok Buttons. inflate creates the tree and calls bind. bind resolves the two buttons
 * and the text by id, treats the root itself as dialogRootView, and throws naming the first absent
 * id.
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

public final class LayoutSelfStartTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Refers to the same LinearLayout as rootView, so changes made through either name affect one
   * view.
   */
  @NonNull
  public final LinearLayout dialogRootView;

  @NonNull
  public final TextView textDesc;

  private LayoutSelfStartTipsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull LinearLayout dialogRootView, @NonNull TextView textDesc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dialogRootView = dialogRootView;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelfStartTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelfStartTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_self_start_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelfStartTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // No lookup is made here because the root is the dialog root. id is left at btn_ok, and only
      // the later text_desc search can still fail.
      LinearLayout dialogRootView = (LinearLayout) rootView;

      id = R.id.text_desc;
      TextView textDesc = rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      // rootView is cast twice, once above for dialogRootView and here for the root field, and
      // both casts yield the same reference.
      return new LayoutSelfStartTipsBinding((LinearLayout) rootView, btnCancel, btnOk,
          dialogRootView, textDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
