/*
 * Binds the ImageView and TextView of layout_refresh_header, whose root is a LinearLayout, to two
 * final fields. Callers either inflate it through one of the inflate overloads or bind an existing
 * root. bind looks up refresh_img and then refresh_txt, and throws a NullPointerException naming
 * the first one missing.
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

public final class LayoutRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView refreshImg;

  @NonNull
  public final TextView refreshTxt;

  private LayoutRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView refreshImg, @NonNull TextView refreshTxt) {
    this.rootView = rootView;
    this.refreshImg = refreshImg;
    this.refreshTxt = refreshTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that the result is the header's own root.
    // A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.refresh_img;
      ImageView refreshImg = rootView.findViewById(id);
      if (refreshImg == null) {
        break missingId;
      }

      id = R.id.refresh_txt;
      TextView refreshTxt = rootView.findViewById(id);
      if (refreshTxt == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a wrong root type surfaces as ClassCastException only
      // once both children have been found.
      return new LayoutRefreshHeaderBinding((LinearLayout) rootView, refreshImg, refreshTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
