/*
 * Holds typed references to the eleven views inside the choose_day_result_item layout, whose root
 * is a LinearLayout. The inflate overloads inflate that layout and hand the root to bind. bind
 * looks up each child by id and builds the instance through the private constructor only when all
 * of them are found. The fields are final and set once, so a binding stays tied to the view tree
 * it was created from; binding a different tree needs a new bind call.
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

public final class ChooseDayResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final LinearLayout llNongli;

  @NonNull
  public final LinearLayout llTimeDate;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDays;

  @NonNull
  public final TextView textNongli;

  @NonNull
  public final TextView textNongli1;

  @NonNull
  public final TextView textNongli2;

  @NonNull
  public final TextView textNongli3;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textWeek;

  /**
   * The constructor is private, and bind is its only caller, passing only non-null views.
   */
  private ChooseDayResultItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAdd,
      @NonNull LinearLayout llNongli, @NonNull LinearLayout llTimeDate, @NonNull TextView textDate,
      @NonNull TextView textDays, @NonNull TextView textNongli, @NonNull TextView textNongli1,
      @NonNull TextView textNongli2, @NonNull TextView textNongli3, @NonNull TextView textTime,
      @NonNull TextView textWeek) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.llNongli = llNongli;
    this.llTimeDate = llTimeDate;
    this.textDate = textDate;
    this.textDays = textDays;
    this.textNongli = textNongli;
    this.textNongli1 = textNongli1;
    this.textNongli2 = textNongli2;
    this.textNongli3 = textNongli3;
    this.textTime = textTime;
    this.textWeek = textWeek;
  }

  /**
   * Returns the LinearLayout root that was given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and no attachment.
   */
  @NonNull
  public static ChooseDayResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. When attachment is requested, addView does it
   * afterwards, which requires a non-null parent. Passing a parent while attachToParent is false
   * still lets the inflater build the root's layout params for that parent without adding the root
   * to it.
   */
  @NonNull
  public static ChooseDayResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_day_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. Otherwise the final cast throws ClassCastException, but only
   * after all eleven lookups have succeeded.
   */
  @NonNull
  public static ChooseDayResultItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out with id still set to that view's id. For example, a layout
    // lacking textNongli2 passes the first seven checks and reports R.id.textNongli2.
    missingId: {
      id = R.id.btn_add;
      ImageView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.ll_nongli;
      LinearLayout llNongli = rootView.findViewById(id);
      if (llNongli == null) {
        break missingId;
      }

      id = R.id.ll_time_date;
      LinearLayout llTimeDate = rootView.findViewById(id);
      if (llTimeDate == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textDays;
      TextView textDays = rootView.findViewById(id);
      if (textDays == null) {
        break missingId;
      }

      id = R.id.textNongli;
      TextView textNongli = rootView.findViewById(id);
      if (textNongli == null) {
        break missingId;
      }

      id = R.id.textNongli1;
      TextView textNongli1 = rootView.findViewById(id);
      if (textNongli1 == null) {
        break missingId;
      }

      id = R.id.textNongli2;
      TextView textNongli2 = rootView.findViewById(id);
      if (textNongli2 == null) {
        break missingId;
      }

      id = R.id.textNongli3;
      TextView textNongli3 = rootView.findViewById(id);
      if (textNongli3 == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textWeek;
      TextView textWeek = rootView.findViewById(id);
      if (textWeek == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so no field of the new binding is null.
      return new ChooseDayResultItemBinding((LinearLayout) rootView, btnAdd, llNongli, llTimeDate,
          textDate, textDays, textNongli, textNongli1, textNongli2, textNongli3, textTime, textWeek);
    }
    // Reached only through a break. getResourceName turns the id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
