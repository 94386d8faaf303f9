/*
 * Binds the touxiang_listview layout, a LinearLayout root with two TextViews, to typed fields.
 * inflate builds the layout and passes its root to bind, which looks up text_select and then
 * text_select_edit. It throws a NullPointerException naming the first one it cannot find.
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

import cn.ralvitor.ecalendar.life.R;

public final class TouxiangListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textSelect;

  @NonNull
  public final TextView textSelectEdit;

  private TouxiangListviewBinding(@NonNull LinearLayout rootView, @NonNull TextView textSelect,
      @NonNull TextView textSelectEdit) {
    this.rootView = rootView;
    this.textSelect = textSelect;
    this.textSelectEdit = textSelectEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouxiangListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouxiangListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; addView runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.touxiang_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouxiangListviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_select;
      // If text_select is missing, text_select_edit is never looked up, so the error names
      // text_select even when both are absent.
      TextView textSelect = (TextView) rootView.findViewById(id);
      if (textSelect == null) {
        break missingId;
      }

      id = R.id.text_select_edit;
      TextView textSelectEdit = (TextView) rootView.findViewById(id);
      if (textSelectEdit == null) {
        break missingId;
      }

      return new TouxiangListviewBinding((LinearLayout) rootView, textSelect, textSelectEdit);
    }
    // id still holds the failing id here; getResourceName turns it into the resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
