/*
 * Binds the six views of the adapter_zan_list layout, rooted in a LinearLayout, to typed final
 * fields. inflate produces an unattached tree, adds it to the given parent if asked, and passes it
 * to bind. bind finds each child by ID and builds the binding, or throws a NullPointerException
 * naming the first ID that is absent.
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

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

import pl.droidsonroids.gif.GifImageView;

public final class AdapterZanListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETNetworkImageView ivAvatar;

  @NonNull
  public final ImageView ivDaren;

  @NonNull
  public final ImageView ivGender;

  /**
   * Declared as GifImageView, a view that can play GIF drawables. The view with ID iv_vip must be
   * that class for the lookup in bind to succeed.
   */
  @NonNull
  public final GifImageView ivVip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private AdapterZanListBinding(@NonNull LinearLayout rootView, @NonNull ETNetworkImageView ivAvatar,
      @NonNull ImageView ivDaren, @NonNull ImageView ivGender, @NonNull GifImageView ivVip,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivDaren = ivDaren;
    this.ivGender = ivGender;
    this.ivVip = ivVip;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterZanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static AdapterZanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(cn.ralvitor.ecalendar.R.layout.adapter_zan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go in the order iv_avatar, iv_daren, iv_gender, iv_vip, tv_name, tv_time, and only the
   * first missing one is reported.
   */
  @NonNull
  public static AdapterZanListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ETNetworkImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_daren;
      ImageView ivDaren = rootView.findViewById(id);
      if (ivDaren == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      GifImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, after all six lookups have succeeded.
      return new AdapterZanListBinding((LinearLayout) rootView, ivAvatar, ivDaren, ivGender, ivVip,
          tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
