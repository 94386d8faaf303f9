/*
 * Binds the view_weather_zhishu_new layout, whose root is a LinearLayout, to typed fields for
 * three LinearLayouts, an ETADLayout and a TextView found beneath it. The inflate methods produce
 * the tree and pass it to bind, which looks the five views up in a fixed order, returns a binding
 * only when all are present and otherwise throws a NullPointerException naming the first absent
 * id. The root is cast only at the end, after every lookup.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewWeatherZhishuNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llZhishu;

  @NonNull
  public final LinearLayout llZhishu1;

  @NonNull
  public final LinearLayout llZhishu2;

  /**
   * Declared as ETADLayout, so the view under rl_see_detail must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final ETADLayout rlSeeDetail;

  @NonNull
  public final TextView tvSeeDetail;

  private ViewWeatherZhishuNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llZhishu, @NonNull LinearLayout llZhishu1,
      @NonNull LinearLayout llZhishu2, @NonNull ETADLayout rlSeeDetail,
      @NonNull TextView tvSeeDetail) {
    this.rootView = rootView;
    this.llZhishu = llZhishu;
    this.llZhishu1 = llZhishu1;
    this.llZhishu2 = llZhishu2;
    this.rlSeeDetail = rlSeeDetail;
    this.tvSeeDetail = tvSeeDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherZhishuNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherZhishuNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attachment is off here; the optional
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.view_weather_zhishu_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherZhishuNewBinding bind(@NonNull View rootView) {
    // Remembers the id of the last looked-up view for the error message.
    int id;
    missingId: {
      // Lookup order decides the error: with ll_zhishu1 and rl_see_detail both gone, only
      // ll_zhishu1 is named, since the block is left at the first miss.
      id = R.id.ll_zhishu;
      LinearLayout llZhishu = rootView.findViewById(id);
      if (llZhishu == null) {
        break missingId;
      }

      id = R.id.ll_zhishu1;
      LinearLayout llZhishu1 = rootView.findViewById(id);
      if (llZhishu1 == null) {
        break missingId;
      }

      id = R.id.ll_zhishu2;
      LinearLayout llZhishu2 = rootView.findViewById(id);
      if (llZhishu2 == null) {
        break missingId;
      }

      id = R.id.rl_see_detail;
      ETADLayout rlSeeDetail = rootView.findViewById(id);
      if (rlSeeDetail == null) {
        break missingId;
      }

      id = R.id.tv_see_detail;
      TextView tvSeeDetail = rootView.findViewById(id);
      if (tvSeeDetail == null) {
        break missingId;
      }

      return new ViewWeatherZhishuNewBinding((LinearLayout) rootView, llZhishu, llZhishu1,
          llZhishu2, rlSeeDetail, tvSeeDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
