/*
 * Binds the view_public_notice_record_item layout, a RelativeLayout root, to a CircleRingView, an
 * ImageView and a TextView. Both inflate overloads inflate the layout and pass its root to bind.
 * bind resolves crvCircle, ivCheck and tvNum in that order and builds the binding only when all
 * three exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.CircleRingView;
import cn.ralvitor.ecalendar.life.R;

public final class ViewPublicNoticeRecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Stored as the custom CircleRingView type, so the view found under crvCircle must be that class
   * or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final CircleRingView crvCircle;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvNum;

  private ViewPublicNoticeRecordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleRingView crvCircle, @NonNull ImageView ivCheck, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.crvCircle = crvCircle;
    this.ivCheck = ivCheck;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicNoticeRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicNoticeRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the RelativeLayout root that bind
    // expects.
    View root = inflater.inflate(R.layout.view_public_notice_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicNoticeRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if crvCircle is found but ivCheck is not, id holds R.id.ivCheck on leaving the
    // block, and tvNum is never looked up.
    missingId: {
      id = R.id.crvCircle;
      CircleRingView crvCircle = (CircleRingView) rootView.findViewById(id);
      if (crvCircle == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = (ImageView) rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewPublicNoticeRecordItemBinding((RelativeLayout) rootView, crvCircle, ivCheck,
          tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
