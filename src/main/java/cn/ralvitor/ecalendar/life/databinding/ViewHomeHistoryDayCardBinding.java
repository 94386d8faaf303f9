/*
 * Holds typed references to the views of the view_home_history_day_card layout: a ConstraintLayout
 * root with text views, an icon, a container layout and three plain View lines. inflate builds the
 * hierarchy from the layout resource, adds it to the parent if asked, and hands the root to bind.
 * bind finds each child by ID and only then calls the private constructor, so every field of a
 * returned binding is non-null.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewHomeHistoryDayCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dataContentTv;

  @NonNull
  public final TextView dataTypeTv;

  @NonNull
  public final TextView dataYearTv;

  @NonNull
  public final ConstraintLayout historyContainCl;

  @NonNull
  public final TextView historyDateTv;

  @NonNull
  public final ImageView historyIcIv;

  @NonNull
  public final TextView moreTv;

  /**
   * vLineOne, vLineTwo and vLineYear are typed as plain View, so bind casts nothing for them and
   * accepts any view class carrying those IDs.
   */
  @NonNull
  public final View vLineOne;

  @NonNull
  public final View vLineTwo;

  @NonNull
  public final View vLineYear;

  private ViewHomeHistoryDayCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dataContentTv, @NonNull TextView dataTypeTv, @NonNull TextView dataYearTv,
      @NonNull ConstraintLayout historyContainCl, @NonNull TextView historyDateTv,
      @NonNull ImageView historyIcIv, @NonNull TextView moreTv, @NonNull View vLineOne,
      @NonNull View vLineTwo, @NonNull View vLineYear) {
    this.rootView = rootView;
    this.dataContentTv = dataContentTv;
    this.dataTypeTv = dataTypeTv;
    this.dataYearTv = dataYearTv;
    this.historyContainCl = historyContainCl;
    this.historyDateTv = historyDateTv;
    this.historyIcIv = historyIcIv;
    this.moreTv = moreTv;
    this.vLineOne = vLineOne;
    this.vLineTwo = vLineTwo;
    this.vLineYear = vLineYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeHistoryDayCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeHistoryDayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_history_day_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeHistoryDayCardBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the labeled block, it still holds
    // the ID that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null. If both more_tv and v_line_one
      // are absent, the exception names more_tv only.
      id = R.id.data_content_tv;
      TextView dataContentTv = (TextView) rootView.findViewById(id);
      if (dataContentTv == null) {
        break missingId;
      }

      id = R.id.data_type_tv;
      TextView dataTypeTv = (TextView) rootView.findViewById(id);
      if (dataTypeTv == null) {
        break missingId;
      }

      id = R.id.data_year_tv;
      TextView dataYearTv = (TextView) rootView.findViewById(id);
      if (dataYearTv == null) {
        break missingId;
      }

      id = R.id.history_contain_cl;
      // findViewById searches the root and its descendants. A view found with this ID but of
      // another class throws ClassCastException and never reaches the null check.
      ConstraintLayout historyContainCl = (ConstraintLayout) rootView.findViewById(id);
      if (historyContainCl == null) {
        break missingId;
      }

      id = R.id.history_date_tv;
      TextView historyDateTv = (TextView) rootView.findViewById(id);
      if (historyDateTv == null) {
        break missingId;
      }

      id = R.id.history_ic_iv;
      ImageView historyIcIv = (ImageView) rootView.findViewById(id);
      if (historyIcIv == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = (TextView) rootView.findViewById(id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.v_line_one;
      View vLineOne = rootView.findViewById(id);
      if (vLineOne == null) {
        break missingId;
      }

      id = R.id.v_line_two;
      View vLineTwo = rootView.findViewById(id);
      if (vLineTwo == null) {
        break missingId;
      }

      id = R.id.v_line_year;
      View vLineYear = rootView.findViewById(id);
      if (vLineYear == null) {
        break missingId;
      }

      return new ViewHomeHistoryDayCardBinding((ConstraintLayout) rootView, dataContentTv,
          dataTypeTv, dataYearTv, historyContainCl, historyDateTv, historyIcIv, moreTv, vLineOne,
          vLineTwo, vLineYear);
    }
    // getResourceName turns the integer ID back into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
