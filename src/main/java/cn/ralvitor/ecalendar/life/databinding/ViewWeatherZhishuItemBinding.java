/*
 * Binds the view_weather_zhishu_item layout, an ETADLayout root holding an ETNetworkImageView and
 * a TextView, to typed fields. Whichever way the tree arrives, through inflate or directly, bind
 * resolves the two children by id and builds the binding only if both exist; otherwise it reports
 * the absent id through a NullPointerException.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewWeatherZhishuItemBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ETADLayout etLayout;

  @NonNull
  public final ETNetworkImageView ivLogo;

  @NonNull
  public final TextView tvText;

  private ViewWeatherZhishuItemBinding(@NonNull ETADLayout rootView, @NonNull ETADLayout etLayout,
      @NonNull ETNetworkImageView ivLogo, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.etLayout = etLayout;
    this.ivLogo = ivLogo;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherZhishuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root takes no layout params from a container and stays unattached,
    // leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherZhishuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_weather_zhishu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherZhishuItemBinding bind(@NonNull View rootView) {
    // Remembers the id of the last looked-up view for the error message.
    int id;
    missingId: {
      // Casting the root up front means a layout whose root is not an ETADLayout fails with
      // ClassCastException before either lookup runs.
      ETADLayout etLayout = (ETADLayout) rootView;

      id = R.id.iv_logo;
      ETNetworkImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so both fields end up referring to the
      // same object.
      return new ViewWeatherZhishuItemBinding((ETADLayout) rootView, etLayout, ivLogo, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
