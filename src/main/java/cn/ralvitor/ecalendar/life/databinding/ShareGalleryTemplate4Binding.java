/*
 * Binds the share_gallery_template4 layout, whose root is a ConstraintLayout, to eleven typed
 * child references, three of them ETAlmanacTextView. Callers get an instance from inflate, which
 * inflates the layout and forwards its root, or from bind on an existing tree. bind looks up each
 * ID beneath the root in a fixed order and reaches the private constructor only once all eleven
 * are found. Instances are immutable holders with no further state.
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
import cn.ralvitor.ecalendar.tools.almanac.ETAlmanacTextView;

public final class ShareGalleryTemplate4Binding implements ViewBinding {
  /**
   * The rootView passed to bind, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivLog;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ETAlmanacTextView tvDateChina;

  @NonNull
  public final ETAlmanacTextView tvDateChinaMonth;

  @NonNull
  public final TextView tvTimeDate;

  @NonNull
  public final TextView tvTimeYearMonth;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final ETAlmanacTextView tvYearChina;

  /**
   * Typed as ImageView, so the view with ID view_line must be an ImageView or the lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView viewLine;

  /**
   * Parameter order must match the argument order in bind; several parameters share a type, so a
   * swap would still compile but put views in the wrong fields.
   */
  private ShareGalleryTemplate4Binding(@NonNull ConstraintLayout root, @NonNull ImageView ivLog,
      @NonNull ImageView ivPic, @NonNull ImageView ivQr, @NonNull TextView tvContent,
      @NonNull ETAlmanacTextView tvDateChina, @NonNull ETAlmanacTextView tvDateChinaMonth,
      @NonNull TextView tvTimeDate, @NonNull TextView tvTimeYearMonth, @NonNull TextView tvWeek,
      @NonNull ETAlmanacTextView tvYearChina, @NonNull ImageView viewLine) {
    this.root = root;
    this.ivLog = ivLog;
    this.ivPic = ivPic;
    this.ivQr = ivQr;
    this.tvContent = tvContent;
    this.tvDateChina = tvDateChina;
    this.tvDateChinaMonth = tvDateChinaMonth;
    this.tvTimeDate = tvTimeDate;
    this.tvTimeYearMonth = tvTimeYearMonth;
    this.tvWeek = tvWeek;
    this.tvYearChina = tvYearChina;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareGalleryTemplate4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareGalleryTemplate4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent; a non-null
    // parent only lends its LayoutParams type.
    View root = inflater.inflate(R.layout.share_gallery_template4, parent, false);
    // Manual attach; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareGalleryTemplate4Binding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the error path knows which one failed.
    int id;
    // Any null lookup breaks out of this block to the throw below. For example, if iv_qr is
    // absent, id is R.id.iv_qr and the eight lookups after it never run.
    missingId: {
      id = R.id.iv_log;
      ImageView ivLog = rootView.findViewById(R.id.iv_log);
      if (ivLog == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(R.id.iv_pic);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = rootView.findViewById(R.id.iv_qr);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date_china;
      ETAlmanacTextView tvDateChina = rootView.findViewById(R.id.tv_date_china);
      if (tvDateChina == null) {
        break missingId;
      }

      id = R.id.tv_date_china_month;
      ETAlmanacTextView tvDateChinaMonth = rootView.findViewById(R.id.tv_date_china_month);
      if (tvDateChinaMonth == null) {
        break missingId;
      }

      id = R.id.tv_time_date;
      TextView tvTimeDate = rootView.findViewById(R.id.tv_time_date);
      if (tvTimeDate == null) {
        break missingId;
      }

      id = R.id.tv_time_year_month;
      TextView tvTimeYearMonth = rootView.findViewById(R.id.tv_time_year_month);
      if (tvTimeYearMonth == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = rootView.findViewById(R.id.tv_week);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_year_china;
      ETAlmanacTextView tvYearChina = rootView.findViewById(R.id.tv_year_china);
      if (tvYearChina == null) {
        break missingId;
      }

      id = R.id.view_line;
      ImageView viewLine = rootView.findViewById(R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires a ConstraintLayout root.
      return new ShareGalleryTemplate4Binding((ConstraintLayout) rootView, ivLog, ivPic, ivQr,
          tvContent, tvDateChina, tvDateChinaMonth, tvTimeDate, tvTimeYearMonth, tvWeek,
          tvYearChina, viewLine);
    }
    // getResourceName gives the ID as package:id/name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
