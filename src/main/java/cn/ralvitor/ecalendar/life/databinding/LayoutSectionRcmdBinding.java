/*
 * Binds the layout_section_rcmd layout, exposing its LinearLayout root and the textSectionName
 * TextView. inflate builds the view tree from the layout and passes it to bind, which finds the
 * child by id and returns the holder, or throws if the child is missing.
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

public final class LayoutSectionRcmdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textSectionName;

  private LayoutSectionRcmdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textSectionName) {
    this.rootView = rootView;
    this.textSectionName = textSectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSectionRcmdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSectionRcmdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_section_rcmd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSectionRcmdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_section_name;
      TextView textSectionName = rootView.findViewById(id);
      if (textSectionName == null) {
        break missingId;
      }

      // The root is cast unchecked, so bind assumes the view it is given is a LinearLayout whose
      // subtree contains text_section_name.
      return new LayoutSectionRcmdBinding((LinearLayout) rootView, textSectionName);
    }
    // Reached only through the break above. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
