/*
 * Gives typed access to the single text view, tag_btn, inside the LinearLayout root of
 * item_preference. inflate builds the tree and hands it to bind, which finds the view or throws
 * with its resource name.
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

public final class ItemPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tagBtn;

  private ItemPreferenceBinding(@NonNull LinearLayout rootView, @NonNull TextView tagBtn) {
    this.rootView = rootView;
    this.tagBtn = tagBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferenceBinding bind(@NonNull View rootView) {
    // With only one child there is no labelled block; the exception is thrown directly, using this
    // same id to look up the name.
    int id= R.id.tag_btn;
    TextView tagBtn = (TextView) rootView.findViewById(id);
    if (tagBtn == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new ItemPreferenceBinding((LinearLayout) rootView, tagBtn);
  }

  @NonNull
  public static ItemPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the new root while parent supplies layout params. Attachment happens below
    // only on request, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
