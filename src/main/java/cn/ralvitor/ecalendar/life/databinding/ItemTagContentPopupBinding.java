/*
 * Gives typed access to the one text view, text_view, inside the LinearLayout root of
 * item_tag_content_popup. inflate builds the tree and passes it to bind, which returns the binding
 * or throws naming the missing id.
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

public final class ItemTagContentPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private ItemTagContentPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagContentPopupBinding bind(@NonNull View rootView) {
    // With a single child the check throws inline rather than breaking out of a labelled block.
    int id= R.id.text_view;
    TextView textView = (TextView) rootView.findViewById(id);
    if (textView == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root of any type other than LinearLayout throws ClassCastException here.
    return new ItemTagContentPopupBinding((LinearLayout) rootView, textView);

  }

  @NonNull
  public static ItemTagContentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagContentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the popup's root while parent sets its layout params. A
    // true flag requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_tag_content_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
