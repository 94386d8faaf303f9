/*
 * Wraps the notification_small layout, whose root must be a LinearLayout, in an object with typed
 * references to 14 of its child views. inflate builds the view tree and passes it to bind. bind
 * finds each required id in turn and throws, naming the first one missing, so a returned binding
 * never has a null field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class NotificationSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView airColor;

  @NonNull
  public final TextView airNumTv;

  @NonNull
  public final TextView airStrTv;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout6;

  /**
   * The only RelativeLayout here; the lookup in bind assigns it to a RelativeLayout variable, so
   * if the layout gives this id a different view class, bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llAir;

  @NonNull
  public final TextView nongliTv;

  @NonNull
  public final TextView otherContentTv;

  @NonNull
  public final TextView temperDayTv;

  @NonNull
  public final TextView temperTv;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView weatherTv;

  /**
   * Private; only bind calls it, passing the root plus 14 views in field-name order after every
   * lookup succeeded.
   */
  private NotificationSmallBinding(@NonNull LinearLayout rootView, @NonNull ImageView airColor,
      @NonNull TextView airNumTv, @NonNull TextView airStrTv, @NonNull TextView cityTv,
      @NonNull ImageView imageView1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout6, @NonNull RelativeLayout llAir,
      @NonNull TextView nongliTv, @NonNull TextView otherContentTv, @NonNull TextView temperDayTv,
      @NonNull TextView temperTv, @NonNull TextView textView6, @NonNull TextView weatherTv) {
    this.rootView = rootView;
    this.airColor = airColor;
    this.airNumTv = airNumTv;
    this.airStrTv = airStrTv;
    this.cityTv = cityTv;
    this.imageView1 = imageView1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout6 = linearLayout6;
    this.llAir = llAir;
    this.nongliTv = nongliTv;
    this.otherContentTv = otherContentTv;
    this.temperDayTv = temperDayTv;
    this.temperTv = temperTv;
    this.textView6 = textView6;
    this.weatherTv = weatherTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static NotificationSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root rather than the parent,
    // which is the view bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.notification_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id set to that view's resource id; falling through to the
    // return means all 14 views were found.
    missingId: {
      id = R.id.air_color;
      ImageView airColor = rootView.findViewById(id);
      if (airColor == null) {
        break missingId;
      }

      id = R.id.air_num_tv;
      TextView airNumTv = rootView.findViewById(id);
      if (airNumTv == null) {
        break missingId;
      }

      id = R.id.air_str_tv;
      TextView airStrTv = rootView.findViewById(id);
      if (airStrTv == null) {
        break missingId;
      }

      id = R.id.city_tv;
      TextView cityTv = rootView.findViewById(id);
      if (cityTv == null) {
        break missingId;
      }

      // Ids such as imageView1, linearLayout2 and textView6 are looked up exactly as named, so
      // renaming them in the layout makes bind throw.
      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.ll_air;
      RelativeLayout llAir = rootView.findViewById(id);
      if (llAir == null) {
        break missingId;
      }

      id = R.id.nongli_tv;
      TextView nongliTv = rootView.findViewById(id);
      if (nongliTv == null) {
        break missingId;
      }

      id = R.id.other_content_tv;
      TextView otherContentTv = rootView.findViewById(id);
      if (otherContentTv == null) {
        break missingId;
      }

      id = R.id.temper_day_tv;
      TextView temperDayTv = rootView.findViewById(id);
      if (temperDayTv == null) {
        break missingId;
      }

      id = R.id.temper_tv;
      TextView temperTv = rootView.findViewById(id);
      if (temperTv == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.weather_tv;
      TextView weatherTv = rootView.findViewById(id);
      if (weatherTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new NotificationSmallBinding((LinearLayout) rootView, airColor, airNumTv, airStrTv,
          cityTv, imageView1, linearLayout2, linearLayout6, llAir, nongliTv, otherContentTv,
          temperDayTv, temperTv, textView6, weatherTv);
    }
    // Reached only after a break; the resource name of the missing id, such as one ending in
    // id/weather_tv, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
