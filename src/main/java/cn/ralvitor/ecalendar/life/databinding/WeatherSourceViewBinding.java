/*
 * Binds the three child views of the weather_source_view layout, an ETNetworkImageView, a nested
 * LinearLayout and a TextView, under a LinearLayout root. Both inflate overloads end in bind,
 * which either returns a complete binding or throws a NullPointerException naming the first ID it
 * could not find.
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
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class WeatherSourceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the lookup to this type, so the element with ID imageView must be an
   * ETNetworkImageView or a subclass, or bind throws a ClassCastException; the same ID bound as a
   * plain ImageView in the settings dialog binding does not conflict, since each bind searches
   * only its own tree.
   */
  @NonNull
  public final ETNetworkImageView imageView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvFrom;

  private WeatherSourceViewBinding(@NonNull LinearLayout rootView,
      @NonNull ETNetworkImageView imageView, @NonNull LinearLayout layout,
      @NonNull TextView tvFrom) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout = layout;
    this.tvFrom = tvFrom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherSourceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherSourceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is this layout's root; attaching, if asked, happens
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_source_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherSourceViewBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      ETNetworkImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(R.id.tv_from);
      if (tvFrom == null) {
        break missingId;
      }

      return new WeatherSourceViewBinding((LinearLayout) rootView, imageView, layout, tvFrom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
