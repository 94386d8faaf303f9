/*
 * Binds the view_vehicle_restriction_card layout, rooted in a ConstraintLayout, to fourteen typed
 * child fields. The fields fall into a header part (title, address, location and selection views)
 * and two parallel groups prefixed today and tomorrow. Each group is a FrameLayout plus three
 * TextViews. The inflate overloads create the tree and pass it to bind. bind looks up all fourteen
 * ids in declaration order and builds the instance only if none is missing. Otherwise it throws a
 * NullPointerException with the first missing id's resource name.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewVehicleRestrictionCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView carWashTv;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final ImageView sanjiaoIv;

  @NonNull
  public final RelativeLayout selectAddressRl;

  @NonNull
  public final TextView titleTv;

  /**
   * todayCv and tomorrowCv share the same shape, a FrameLayout followed by day, num and week
   * TextViews, so code filling one group can mirror the other field by field.
   */
  @NonNull
  public final FrameLayout todayCv;

  @NonNull
  public final TextView todayDayTv;

  @NonNull
  public final TextView todayNumTv;

  @NonNull
  public final TextView todayWeekTv;

  @NonNull
  public final FrameLayout tomorrowCv;

  @NonNull
  public final TextView tomorrowDayTv;

  @NonNull
  public final TextView tomorrowNumTv;

  @NonNull
  public final TextView tomorrowWeekTv;

  private ViewVehicleRestrictionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTv, @NonNull TextView carWashTv, @NonNull ImageView locationIv,
      @NonNull ImageView sanjiaoIv, @NonNull RelativeLayout selectAddressRl,
      @NonNull TextView titleTv, @NonNull FrameLayout todayCv, @NonNull TextView todayDayTv,
      @NonNull TextView todayNumTv, @NonNull TextView todayWeekTv, @NonNull FrameLayout tomorrowCv,
      @NonNull TextView tomorrowDayTv, @NonNull TextView tomorrowNumTv,
      @NonNull TextView tomorrowWeekTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.carWashTv = carWashTv;
    this.locationIv = locationIv;
    this.sanjiaoIv = sanjiaoIv;
    this.selectAddressRl = selectAddressRl;
    this.titleTv = titleTv;
    this.todayCv = todayCv;
    this.todayDayTv = todayDayTv;
    this.todayNumTv = todayNumTv;
    this.todayWeekTv = todayWeekTv;
    this.tomorrowCv = tomorrowCv;
    this.tomorrowDayTv = tomorrowDayTv;
    this.tomorrowNumTv = tomorrowNumTv;
    this.tomorrowWeekTv = tomorrowWeekTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVehicleRestrictionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVehicleRestrictionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater produce layout params that fit it while leaving the
    // root unattached. The conditional addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_vehicle_restriction_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVehicleRestrictionCardBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so whichever lookup breaks out leaves its own id here
    // for the error message after the block.
    int id;
    missingId: {
      id = R.id.addressTv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.carWashTv;
      TextView carWashTv = rootView.findViewById(id);
      if (carWashTv == null) {
        break missingId;
      }

      // These two resource entries start with a capital letter while their fields do not, so
      // lookups depend on R.id.LocationIv and R.id.SanjiaoIv exactly as spelled.
      id = R.id.LocationIv;
      ImageView locationIv = rootView.findViewById(id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.SanjiaoIv;
      ImageView sanjiaoIv = rootView.findViewById(id);
      if (sanjiaoIv == null) {
        break missingId;
      }

      id = R.id.selectAddressRl;
      RelativeLayout selectAddressRl = rootView.findViewById(id);
      if (selectAddressRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.today_cv;
      // findViewById is generic, so a view with this id that is not a FrameLayout fails with
      // ClassCastException at this assignment rather than with the missing-id exception.
      FrameLayout todayCv = rootView.findViewById(id);
      if (todayCv == null) {
        break missingId;
      }

      id = R.id.today_day_tv;
      TextView todayDayTv = rootView.findViewById(id);
      if (todayDayTv == null) {
        break missingId;
      }

      id = R.id.today_num_tv;
      TextView todayNumTv = rootView.findViewById(id);
      if (todayNumTv == null) {
        break missingId;
      }

      id = R.id.today_week_tv;
      TextView todayWeekTv = rootView.findViewById(id);
      if (todayWeekTv == null) {
        break missingId;
      }

      id = R.id.tomorrow_cv;
      FrameLayout tomorrowCv = rootView.findViewById(id);
      if (tomorrowCv == null) {
        break missingId;
      }

      id = R.id.tomorrow_day_tv;
      TextView tomorrowDayTv = rootView.findViewById(id);
      if (tomorrowDayTv == null) {
        break missingId;
      }

      id = R.id.tomorrow_num_tv;
      TextView tomorrowNumTv = rootView.findViewById(id);
      if (tomorrowNumTv == null) {
        break missingId;
      }

      id = R.id.tomorrow_week_tv;
      TextView tomorrowWeekTv = rootView.findViewById(id);
      if (tomorrowWeekTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all fourteen lookups succeed, so a missing
      // child is always reported before a wrong root type would be.
      return new ViewVehicleRestrictionCardBinding((ConstraintLayout) rootView, addressTv, carWashTv,
          locationIv, sanjiaoIv, selectAddressRl, titleTv, todayCv, todayDayTv, todayNumTv,
          todayWeekTv, tomorrowCv, tomorrowDayTv, tomorrowNumTv, tomorrowWeekTv);
    }
    // For example, if today_num_tv is missing, eight views were found, id equals
    // R.id.today_num_tv, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
