/*
 * Binds the list_dialog_setting layout, a LinearLayout root with an ImageView under id
 * imageview_ok and a TextView under id textView0. Inflation and binding follow one path: inflate
 * builds the tree, and bind verifies both ids before constructing the holder.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ListDialogSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewOk;

  @NonNull
  public final TextView textView0;

  private ListDialogSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageviewOk,
      @NonNull TextView textView0) {
    this.rootView = rootView;
    this.imageviewOk = imageviewOk;
    this.textView0 = textView0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the root detached until addView. With
    // attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.list_dialog_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDialogSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // imageview_ok is checked before textView0, so when both are absent the exception names
    // imageview_ok.
    missingId: {
      id = R.id.imageview_ok;
      ImageView imageviewOk = rootView.findViewById(id);
      if (imageviewOk == null) {
        break missingId;
      }

      id = R.id.textView0;
      TextView textView0 = rootView.findViewById(id);
      if (textView0 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes the lookups and then throws ClassCastException at
      // this cast.
      return new ListDialogSettingBinding((LinearLayout) rootView, imageviewOk, textView0);
    }
    // Only the single id held at the break is named, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
