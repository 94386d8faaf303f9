/*
 * Holds typed references to the views of one weather layout whose root is a LinearLayout, so
 * callers can fill the views without repeated lookups. Callers either pass an inflater to inflate,
 * which builds the view tree and hands it to bind, or pass an already inflated tree straight to
 * bind. bind resolves each required ID in a fixed order and throws a NullPointerException naming
 * the first ID it cannot find. Only after all 31 child lookups succeed does it call the private
 * constructor, so a binding object never holds a null reference. All fields are final and set
 * once, so a binding stays tied to the single view tree it was built from.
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

public final class NotificationWeatherHuaweiBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the view it receives to LinearLayout, so any
   * other root type fails with ClassCastException before an instance exists.
   */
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

  /**
   * dateTv0 to dateTv3 form one of four index-matched groups, with temperIv0-3, weatherIv0-3 and
   * weatherExtraLy0-3; each group resolves its own IDs with the suffixes 0 through 3.
   */
  @NonNull
  public final TextView dateTv0;

  @NonNull
  public final TextView dateTv1;

  @NonNull
  public final TextView dateTv2;

  @NonNull
  public final TextView dateTv3;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout layoutWeatherExtra;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final RelativeLayout llAir;

  @NonNull
  public final TextView nongliTv;

  @NonNull
  public final TextView otherContentTv;

  @NonNull
  public final TextView temperDayTv;

  /**
   * Declared as TextView like the other temperIv fields, so the views under these IDs must be
   * TextView or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final TextView temperIv0;

  @NonNull
  public final TextView temperIv1;

  @NonNull
  public final TextView temperIv2;

  @NonNull
  public final TextView temperIv3;

  @NonNull
  public final TextView temperTv;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final LinearLayout weatherExtraLy0;

  @NonNull
  public final LinearLayout weatherExtraLy1;

  @NonNull
  public final LinearLayout weatherExtraLy2;

  @NonNull
  public final LinearLayout weatherExtraLy3;

  @NonNull
  public final ImageView weatherIv0;

  @NonNull
  public final ImageView weatherIv1;

  @NonNull
  public final ImageView weatherIv2;

  @NonNull
  public final ImageView weatherIv3;

  @NonNull
  public final TextView weatherTv;

  private NotificationWeatherHuaweiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView airColor, @NonNull TextView airNumTv, @NonNull TextView airStrTv,
      @NonNull TextView cityTv, @NonNull TextView dateTv0, @NonNull TextView dateTv1,
      @NonNull TextView dateTv2, @NonNull TextView dateTv3, @NonNull ImageView imageView1,
      @NonNull LinearLayout layoutWeatherExtra, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout6, @NonNull RelativeLayout llAir,
      @NonNull TextView nongliTv, @NonNull TextView otherContentTv, @NonNull TextView temperDayTv,
      @NonNull TextView temperIv0, @NonNull TextView temperIv1, @NonNull TextView temperIv2,
      @NonNull TextView temperIv3, @NonNull TextView temperTv, @NonNull TextView textView6,
      @NonNull LinearLayout weatherExtraLy0, @NonNull LinearLayout weatherExtraLy1,
      @NonNull LinearLayout weatherExtraLy2, @NonNull LinearLayout weatherExtraLy3,
      @NonNull ImageView weatherIv0, @NonNull ImageView weatherIv1, @NonNull ImageView weatherIv2,
      @NonNull ImageView weatherIv3, @NonNull TextView weatherTv) {
    this.rootView = rootView;
    this.airColor = airColor;
    this.airNumTv = airNumTv;
    this.airStrTv = airStrTv;
    this.cityTv = cityTv;
    this.dateTv0 = dateTv0;
    this.dateTv1 = dateTv1;
    this.dateTv2 = dateTv2;
    this.dateTv3 = dateTv3;
    this.imageView1 = imageView1;
    this.layoutWeatherExtra = layoutWeatherExtra;
    this.linearLayout2 = linearLayout2;
    this.linearLayout6 = linearLayout6;
    this.llAir = llAir;
    this.nongliTv = nongliTv;
    this.otherContentTv = otherContentTv;
    this.temperDayTv = temperDayTv;
    this.temperIv0 = temperIv0;
    this.temperIv1 = temperIv1;
    this.temperIv2 = temperIv2;
    this.temperIv3 = temperIv3;
    this.temperTv = temperTv;
    this.textView6 = textView6;
    this.weatherExtraLy0 = weatherExtraLy0;
    this.weatherExtraLy1 = weatherExtraLy1;
    this.weatherExtraLy2 = weatherExtraLy2;
    this.weatherExtraLy3 = weatherExtraLy3;
    this.weatherIv0 = weatherIv0;
    this.weatherIv1 = weatherIv1;
    this.weatherIv2 = weatherIv2;
    this.weatherIv3 = weatherIv3;
    this.weatherTv = weatherTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind, which is the tree to add to a parent or to show as
    // content.
    return rootView;
  }

  @NonNull
  public static NotificationWeatherHuaweiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout attributes that need a parent's LayoutParams are not
    // applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationWeatherHuaweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so the inflater returns the layout root rather than the parent, while a
    // non-null parent still supplies LayoutParams for the root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.notification_weather_huawei, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup throws while the view has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static NotificationWeatherHuaweiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the missing
    // view, and a full pass ends in the return inside the block. Example: if airColor and airNumTv
    // are found but airStrTv is null, the break leaves id equal to R.id.airStrTv, the remaining
    // lookups are skipped, and the message names that resource.
    missingId: {
      id = R.id.airColor;
      // findViewById searches rootView and its descendants; assigning the result to ImageView
      // casts it, so a view of another class under this ID throws ClassCastException instead of
      // taking the missing-ID path.
      ImageView airColor = rootView.findViewById(id);
      if (airColor == null) {
        break missingId;
      }

      id = R.id.airNumTv;
      TextView airNumTv = rootView.findViewById(id);
      if (airNumTv == null) {
        break missingId;
      }

      id = R.id.airStrTv;
      TextView airStrTv = rootView.findViewById(id);
      if (airStrTv == null) {
        break missingId;
      }

      id = R.id.cityTv;
      TextView cityTv = rootView.findViewById(id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.date_tv0;
      TextView dateTv0 = rootView.findViewById(id);
      if (dateTv0 == null) {
        break missingId;
      }

      id = R.id.date_tv1;
      TextView dateTv1 = rootView.findViewById(id);
      if (dateTv1 == null) {
        break missingId;
      }

      id = R.id.date_tv2;
      TextView dateTv2 = rootView.findViewById(id);
      if (dateTv2 == null) {
        break missingId;
      }

      id = R.id.date_tv3;
      TextView dateTv3 = rootView.findViewById(id);
      if (dateTv3 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.layout_weather_extra;
      LinearLayout layoutWeatherExtra = rootView.findViewById(id);
      if (layoutWeatherExtra == null) {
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

      id = R.id.nongliTv;
      TextView nongliTv = rootView.findViewById(id);
      if (nongliTv == null) {
        break missingId;
      }

      id = R.id.otherContentTv;
      TextView otherContentTv = rootView.findViewById(id);
      if (otherContentTv == null) {
        break missingId;
      }

      id = R.id.temperDayTv;
      TextView temperDayTv = rootView.findViewById(id);
      if (temperDayTv == null) {
        break missingId;
      }

      id = R.id.temper_iv0;
      TextView temperIv0 = rootView.findViewById(id);
      if (temperIv0 == null) {
        break missingId;
      }

      id = R.id.temper_iv1;
      TextView temperIv1 = rootView.findViewById(id);
      if (temperIv1 == null) {
        break missingId;
      }

      id = R.id.temper_iv2;
      TextView temperIv2 = rootView.findViewById(id);
      if (temperIv2 == null) {
        break missingId;
      }

      id = R.id.temper_iv3;
      TextView temperIv3 = rootView.findViewById(id);
      if (temperIv3 == null) {
        break missingId;
      }

      id = R.id.temperTv;
      TextView temperTv = rootView.findViewById(id);
      if (temperTv == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.weather_extra_ly0;
      LinearLayout weatherExtraLy0 = rootView.findViewById(id);
      if (weatherExtraLy0 == null) {
        break missingId;
      }

      id = R.id.weather_extra_ly1;
      LinearLayout weatherExtraLy1 = rootView.findViewById(id);
      if (weatherExtraLy1 == null) {
        break missingId;
      }

      id = R.id.weather_extra_ly2;
      LinearLayout weatherExtraLy2 = rootView.findViewById(id);
      if (weatherExtraLy2 == null) {
        break missingId;
      }

      id = R.id.weather_extra_ly3;
      LinearLayout weatherExtraLy3 = rootView.findViewById(id);
      if (weatherExtraLy3 == null) {
        break missingId;
      }

      id = R.id.weather_iv0;
      ImageView weatherIv0 = rootView.findViewById(id);
      if (weatherIv0 == null) {
        break missingId;
      }

      id = R.id.weather_iv1;
      ImageView weatherIv1 = rootView.findViewById(id);
      if (weatherIv1 == null) {
        break missingId;
      }

      id = R.id.weather_iv2;
      ImageView weatherIv2 = rootView.findViewById(id);
      if (weatherIv2 == null) {
        break missingId;
      }

      id = R.id.weather_iv3;
      ImageView weatherIv3 = rootView.findViewById(id);
      if (weatherIv3 == null) {
        break missingId;
      }

      id = R.id.weatherTv;
      TextView weatherTv = rootView.findViewById(id);
      if (weatherTv == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after every child lookup has succeeded,
      // so a wrong root type is reported after any missing-ID check.
      return new NotificationWeatherHuaweiBinding((LinearLayout) rootView, airColor, airNumTv,
          airStrTv, cityTv, dateTv0, dateTv1, dateTv2, dateTv3, imageView1, layoutWeatherExtra,
          linearLayout2, linearLayout6, llAir, nongliTv, otherContentTv, temperDayTv, temperIv0,
          temperIv1, temperIv2, temperIv3, temperTv, textView6, weatherExtraLy0, weatherExtraLy1,
          weatherExtraLy2, weatherExtraLy3, weatherIv0, weatherIv1, weatherIv2, weatherIv3,
          weatherTv);
    }
    // Reached only through a break; turns the numeric ID left in id into its resource name so the
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that catches that type also catches a layout
    // that lacks one of these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
