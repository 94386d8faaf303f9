/*
 * Holds typed references to the views of the weather trend item layout, so callers can reach them
 * without their own lookups. Either inflate overload creates the layout and passes its root to
 * bind. Bind can also be called on a view inflated elsewhere. It finds ten child views in a fixed
 * order and hands them, with the root, to the private constructor. If any child is absent, binding
 * stops with a NullPointerException naming that ID, so a returned binding always has every field
 * set.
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

public final class WeatherTrendViewItemUpBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView tvBanjia;

  @NonNull
  public final TextView tvFengli;

  @NonNull
  public final TextView tvFengxiang;

  @NonNull
  public final TextView tvText;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private WeatherTrendViewItemUpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView tvBanjia, @NonNull TextView tvFengli,
      @NonNull TextView tvFengxiang, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.tvBanjia = tvBanjia;
    this.tvFengli = tvFengli;
    this.tvFengxiang = tvFengxiang;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherTrendViewItemUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherTrendViewItemUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater builds layout params suited to
    // that parent. The add step is left to the code below, and the returned view is the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.weather_trend_view_item_up, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherTrendViewItemUpBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      // findViewById searches the root and its descendants. A view with this ID but another class
      // fails the typed assignment with a ClassCastException before the null check runs.
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView_2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.tvBanjia;
      TextView tvBanjia = rootView.findViewById(id);
      if (tvBanjia == null) {
        break missingId;
      }

      id = R.id.tv_fengli;
      TextView tvFengli = rootView.findViewById(id);
      if (tvFengli == null) {
        break missingId;
      }

      id = R.id.tv_fengxiang;
      TextView tvFengxiang = rootView.findViewById(id);
      if (tvFengxiang == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root class throws a ClassCastException
      // here, after every lookup has succeeded.
      return new WeatherTrendViewItemUpBinding((LinearLayout) rootView, imageView,
          imageView2, text1, text2, text3, text4, tvBanjia, tvFengli, tvFengxiang, tvText);
    }
    // Reached only through a break, so id still holds the first ID that failed. For example, with
    // no text_3 view the message ends in that ID's full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
