/*
 * Binds the view_weather_xianxing layout, whose root is an ETADLayout, to the root and two
 * TextViews inside it. The inflate overloads inflate the layout, optionally add it to a parent,
 * and hand it to bind; bind resolves the two views by id in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewWeatherXianxingBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  /**
   * Holds the same ETADLayout as rootView, so callers reach the root both here and through
   * getRoot.
   */
  @NonNull
  public final ETADLayout etLayout;

  @NonNull
  public final TextView tvXianxingLogo;

  @NonNull
  public final TextView tvXinaxingText;

  private ViewWeatherXianxingBinding(@NonNull ETADLayout rootView, @NonNull ETADLayout etLayout,
      @NonNull TextView tvXianxingLogo, @NonNull TextView tvXinaxingText) {
    this.rootView = rootView;
    this.etLayout = etLayout;
    this.tvXianxingLogo = tvXianxingLogo;
    this.tvXinaxingText = tvXinaxingText;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherXianxingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherXianxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_weather_xianxing, parent, false);
    // Adding happens only after inflation, with the parent used just for layout params in the call
    // above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherXianxingBinding bind(@NonNull View rootView) {
    // Remembers the id of the last looked-up view for the error message.
    int id;
    missingId: {
      ETADLayout etLayout = (ETADLayout) rootView;

      id = R.id.tv_xianxing_logo;
      TextView tvXianxingLogo = rootView.findViewById(id);
      if (tvXianxingLogo == null) {
        break missingId;
      }

      // Reached only after tv_xianxing_logo was found, so when both views are absent the message
      // names tv_xianxing_logo.
      id = R.id.tv_xinaxing_text;
      TextView tvXinaxingText = rootView.findViewById(id);
      if (tvXinaxingText == null) {
        break missingId;
      }

      return new ViewWeatherXianxingBinding((ETADLayout) rootView, etLayout, tvXianxingLogo,
          tvXinaxingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
