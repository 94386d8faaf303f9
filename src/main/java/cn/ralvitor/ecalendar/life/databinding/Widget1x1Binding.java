/*
 * Maps the 1x1 widget layout onto typed fields: a background RelativeLayout and three TextViews
 * under a RelativeLayout root. Inflating creates the layout and passes it to bind. Bind looks up
 * the four children in order and returns a binding only when all of them exist. Otherwise it
 * throws a NullPointerException that names the missing ID.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class Widget1x1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlWidget1x1Bg;

  @NonNull
  public final TextView tvWidget1x1Click;

  @NonNull
  public final TextView tvWidget1x1Gongli;

  @NonNull
  public final TextView tvWidget1x1Nongli;

  /**
   * Private: bind is the only caller, once all four views are found.
   */
  private Widget1x1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlWidget1x1Bg, @NonNull TextView tvWidget1x1Click,
      @NonNull TextView tvWidget1x1Gongli, @NonNull TextView tvWidget1x1Nongli) {
    this.rootView = rootView;
    this.rlWidget1x1Bg = rlWidget1x1Bg;
    this.tvWidget1x1Click = tvWidget1x1Click;
    this.tvWidget1x1Gongli = tvWidget1x1Gongli;
    this.tvWidget1x1Nongli = tvWidget1x1Nongli;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widget1x1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget1x1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the returned view is always the layout
    // root; adding it is done just below.
    View root = inflater.inflate(R.layout.widget_1x1, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widget1x1Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rl_widget_1x1_bg;
      // A view with this ID that is not a RelativeLayout throws a ClassCastException on assignment
      // rather than counting as missing.
      RelativeLayout rlWidget1x1Bg = rootView.findViewById(id);
      if (rlWidget1x1Bg == null) {
        break missingId;
      }

      id = R.id.tv_widget_1x1_click;
      TextView tvWidget1x1Click = rootView.findViewById(id);
      if (tvWidget1x1Click == null) {
        break missingId;
      }

      id = R.id.tv_widget_1x1_gongli;
      TextView tvWidget1x1Gongli = rootView.findViewById(id);
      if (tvWidget1x1Gongli == null) {
        break missingId;
      }

      id = R.id.tv_widget_1x1_nongli;
      TextView tvWidget1x1Nongli = rootView.findViewById(id);
      if (tvWidget1x1Nongli == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other class throws a ClassCastException.
      return new Widget1x1Binding((RelativeLayout) rootView, rlWidget1x1Bg, tvWidget1x1Click,
          tvWidget1x1Gongli, tvWidget1x1Nongli);
    }
    // id names the lookup that broke out of the block. A missing tv_widget_1x1_nongli, for
    // example, is reported only after the three earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
