/*
 * Binds the share_gallery_template_1 layout, a ConstraintLayout with two ImageViews, a TextView
 * and an included date block. bind finds each child under the root. For the included block, it
 * hands the found view to IncludeDateGalleryBinding.bind, so callers get a nested binding instead
 * of a raw view.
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

public final class ShareGalleryTemplate1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLog;

  @NonNull
  public final ImageView ivPic;

  /**
   * Nested binding for the ll_date include; its inner views are reached through this object rather
   * than through fields of their own here.
   */
  @NonNull
  public final IncludeDateGalleryBinding llDate;

  @NonNull
  public final TextView tvContent;

  private ShareGalleryTemplate1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLog,
      @NonNull ImageView ivPic, @NonNull IncludeDateGalleryBinding llDate,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivLog = ivLog;
    this.ivPic = ivPic;
    this.llDate = llDate;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareGalleryTemplate1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other bindings, parent only supplies layout params; a true attachToParent with a
   * null parent fails at addView.
   */
  @NonNull
  public static ShareGalleryTemplate1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_gallery_template_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareGalleryTemplate1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_log;
      ImageView ivLog = rootView.findViewById(id);
      if (ivLog == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      // The include is first found as a plain View by its id. Its children are then bound by
      // IncludeDateGalleryBinding.bind before tv_content is looked up.
      id = R.id.ll_date;
      View llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }
      IncludeDateGalleryBinding binding_llDate = IncludeDateGalleryBinding.bind(llDate);

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child lookup succeeded, and it throws
      // ClassCastException if bind was given a root of another type.
      return new ShareGalleryTemplate1Binding((ConstraintLayout) rootView, ivLog, ivPic,
          binding_llDate, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
