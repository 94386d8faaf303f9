/*
 * Binds the share_gallery_template3 layout, rooted at a ConstraintLayout, to seven typed child
 * references. inflate builds the view tree and passes its root to bind. bind finds each child by
 * ID beneath that root and constructs the binding only when all seven are present; otherwise it
 * throws, naming the first absent ID. Instances hold only final references.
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

public final class ShareGalleryTemplate3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTimeDate;

  @NonNull
  public final TextView tvTimeYearMonth;

  @NonNull
  public final TextView tvWeek;

  /**
   * Typed as plain View, so the view_bottom lookup accepts any view class and cannot fail on a
   * cast.
   */
  @NonNull
  public final View viewBottom;

  private ShareGalleryTemplate3Binding(@NonNull ConstraintLayout root, @NonNull ImageView ivPic,
      @NonNull ImageView ivQr, @NonNull TextView tvContent, @NonNull TextView tvTimeDate,
      @NonNull TextView tvTimeYearMonth, @NonNull TextView tvWeek, @NonNull View viewBottom) {
    this.root = root;
    this.ivPic = ivPic;
    this.ivQr = ivQr;
    this.tvContent = tvContent;
    this.tvTimeDate = tvTimeDate;
    this.tvTimeYearMonth = tvTimeYearMonth;
    this.tvWeek = tvWeek;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareGalleryTemplate3Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root is detached and gets no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareGalleryTemplate3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the layout root that bind needs. Attaching,
    // if requested, follows separately and calls addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.share_gallery_template3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareGalleryTemplate3Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup; on the first null, break exits this block with id naming
    // that view, and the throw below runs.
    missingId: {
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

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(R.id.view_bottom);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is of another
      // type.
      return new ShareGalleryTemplate3Binding((ConstraintLayout) rootView, ivPic, ivQr, tvContent,
          tvTimeDate, tvTimeYearMonth, tvWeek, viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the name from getResourceName, so a layout lacking one
    // of the seven IDs fails at bind time instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
