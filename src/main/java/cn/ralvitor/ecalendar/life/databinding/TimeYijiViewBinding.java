/*
 * Binds the time_yiji_view layout, a LinearLayout root, to twelve public fields: three ImageViews,
 * two inner LinearLayouts, five TextViews, one ETAlmanacTextView, and the root itself exposed as
 * linearLayout. Callers go through inflate or bind. bind runs eleven id lookups in a fixed order
 * and stops at the first null with a NullPointerException that names that id. When all are found,
 * the private constructor stores them with the root in final fields, so a returned binding has no
 * null field.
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
import cn.ralvitor.ecalendar.tools.almanac.ETAlmanacTextView;

public final class TimeYijiViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgJi;

  @NonNull
  public final ImageView imgYi;

  @NonNull
  public final ImageView ivJiXiong;

  /**
   * The root view itself, held a second time beside the private rootView.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llJi;

  @NonNull
  public final LinearLayout llYi;

  @NonNull
  public final TextView tvChong;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as ETAlmanacTextView, so the view under tv_time_nong must be of that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ETAlmanacTextView tvTimeNong;

  @NonNull
  public final TextView tvZhushen;

  @NonNull
  public final TextView txJi;

  @NonNull
  public final TextView txYi;

  private TimeYijiViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgJi,
      @NonNull ImageView imgYi, @NonNull ImageView ivJiXiong, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llJi, @NonNull LinearLayout llYi, @NonNull TextView tvChong,
      @NonNull TextView tvTime, @NonNull ETAlmanacTextView tvTimeNong, @NonNull TextView tvZhushen,
      @NonNull TextView txJi, @NonNull TextView txYi) {
    this.rootView = rootView;
    this.imgJi = imgJi;
    this.imgYi = imgYi;
    this.ivJiXiong = ivJiXiong;
    this.linearLayout = linearLayout;
    this.llJi = llJi;
    this.llYi = llYi;
    this.tvChong = tvChong;
    this.tvTime = tvTime;
    this.tvTimeNong = tvTimeNong;
    this.tvZhushen = tvZhushen;
    this.txJi = txJi;
    this.txYi = txYi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeYijiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeYijiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the view is added to parent afterwards only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.time_yiji_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeYijiViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in this order: imgJi, imgYi, iv_ji_xiong, ll_ji, ll_yi, tv_chong, tv_time,
      // tv_time_nong, tv_zhushen, tx_ji, tx_yi; the first one not found is the one reported.
      id = R.id.imgJi;
      ImageView imgJi = (ImageView) rootView.findViewById(id);
      if (imgJi == null) {
        break missingId;
      }

      id = R.id.imgYi;
      ImageView imgYi = (ImageView) rootView.findViewById(id);
      if (imgYi == null) {
        break missingId;
      }

      id = R.id.iv_ji_xiong;
      ImageView ivJiXiong = (ImageView) rootView.findViewById(id);
      if (ivJiXiong == null) {
        break missingId;
      }

      // The root is reused here without a lookup, so id stays at R.id.iv_ji_xiong; the next lookup
      // sets id to R.id.ll_ji before checking, so the reported name stays correct.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.ll_ji;
      LinearLayout llJi = (LinearLayout) rootView.findViewById(id);
      if (llJi == null) {
        break missingId;
      }

      id = R.id.ll_yi;
      LinearLayout llYi = (LinearLayout) rootView.findViewById(id);
      if (llYi == null) {
        break missingId;
      }

      id = R.id.tv_chong;
      TextView tvChong = (TextView) rootView.findViewById(id);
      if (tvChong == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_nong;
      ETAlmanacTextView tvTimeNong = (ETAlmanacTextView) rootView.findViewById(id);
      if (tvTimeNong == null) {
        break missingId;
      }

      id = R.id.tv_zhushen;
      TextView tvZhushen = (TextView) rootView.findViewById(id);
      if (tvZhushen == null) {
        break missingId;
      }

      id = R.id.tx_ji;
      TextView txJi = (TextView) rootView.findViewById(id);
      if (txJi == null) {
        break missingId;
      }

      id = R.id.tx_yi;
      TextView txYi = (TextView) rootView.findViewById(id);
      if (txYi == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root appears first as rootView and
      // again as linearLayout.
      return new TimeYijiViewBinding((LinearLayout) rootView, imgJi, imgYi, ivJiXiong, linearLayout,
          llJi, llYi, tvChong, tvTime, tvTimeNong, tvZhushen, txJi, txYi);
    }
    // Only reached by a break, with id set to the last id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
