/*
 * Holds typed references to the views of the widget_weather_custom layout, whose root must be a
 * FrameLayout. inflate builds the layout and hands its root to bind, which checks each required id
 * in a fixed order. bind then either returns a binding whose fields are all non-null or throws,
 * naming the first missing id. The root is exposed both through getRoot and as widgetDay1Click.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class WidgetWeatherCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageViewWidgetWeatherBg;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayoutWidgetPrompt;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewPrompt;

  /**
   * Same object as the root view; bind assigns it by cast rather than by id.
   */
  @NonNull
  public final FrameLayout widgetDay1Click;

  /**
   * Private, so bind is the only source of instances and every field has passed its null check.
   */
  private WidgetWeatherCustomBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageViewWidgetWeatherBg, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayoutWidgetPrompt, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textViewPrompt, @NonNull FrameLayout widgetDay1Click) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageViewWidgetWeatherBg = imageViewWidgetWeatherBg;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayoutWidgetPrompt = linearLayoutWidgetPrompt;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textViewPrompt = textViewPrompt;
    this.widgetDay1Click = widgetDay1Click;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWeatherCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the XML root do not become LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWeatherCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself; parent, if given, only supplies
    // LayoutParams before the optional addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_weather_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWeatherCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks to the throw after this block; the return inside it is reached only
    // when all fourteen lookups succeed.
    missingId: {
      id = R.id.imageView_1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView_2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView_3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView_4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView_widget_weather_bg;
      ImageView imageViewWidgetWeatherBg = rootView.findViewById(id);
      if (imageViewWidgetWeatherBg == null) {
        break missingId;
      }

      id = R.id.linearLayout_1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout_2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout_3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout_widget_prompt;
      LinearLayout linearLayoutWidgetPrompt = rootView.findViewById(id);
      if (linearLayoutWidgetPrompt == null) {
        break missingId;
      }

      id = R.id.textView_1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView_2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView_3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView_4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView_prompt;
      TextView textViewPrompt = rootView.findViewById(id);
      if (textViewPrompt == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up, and this cast runs after all lookups,
      // so a missing id is reported before a wrong root type would be.
      FrameLayout widgetDay1Click = (FrameLayout) rootView;

      return new WidgetWeatherCustomBinding((FrameLayout) rootView, imageView1, imageView2,
          imageView3, imageView4, imageViewWidgetWeatherBg, linearLayout1, linearLayout2,
          linearLayout3, linearLayoutWidgetPrompt, textView1, textView2, textView3, textView4,
          textViewPrompt, widgetDay1Click);
    }
    // id holds the id of the lookup that failed, and getResourceName maps it to its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
