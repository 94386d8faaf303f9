/*
 * Holds typed references to seven views of the life_user_read_item layout under a RelativeLayout
 * root: an ETADLayout, two ETNetworkImageView fields and four TextView fields. Both inflate
 * overloads end in bind, so a binding exists only after every listed id has been found. The
 * one-argument inflate builds a detached root. The fields are final and set once in the private
 * constructor, so they keep pointing at the views found at bind time.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class LifeUserReadItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETADLayout etLayout;

  @NonNull
  public final ETNetworkImageView imageView;

  @NonNull
  public final ETNetworkImageView ivAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPicNum;

  @NonNull
  public final TextView tvTime;

  private LifeUserReadItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ETADLayout etLayout, @NonNull ETNetworkImageView imageView,
      @NonNull ETNetworkImageView ivAvatar, @NonNull TextView tvDesc, @NonNull TextView tvNick,
      @NonNull TextView tvPicNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etLayout = etLayout;
    this.imageView = imageView;
    this.ivAvatar = ivAvatar;
    this.tvDesc = tvDesc;
    this.tvNick = tvNick;
    this.tvPicNum = tvPicNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeUserReadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeUserReadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets the parent supply layout params
    // without the inflater attaching the view. With attachToParent true, the parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.life_user_read_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeUserReadItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, et_layout first and tv_time last, and stop at the first miss.
    // For example, if only tv_nick is absent, the four earlier finds succeed and id holds
    // R.id.tv_nick when the break fires. The message names that id alone, even if later views are
    // also missing.
    missingId: {
      id = R.id.et_layout;
      ETADLayout etLayout = rootView.findViewById(id);
      if (etLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      ETNetworkImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ETNetworkImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_pic_num;
      TextView tvPicNum = rootView.findViewById(id);
      if (tvPicNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all seven lookups pass, so a wrong root type shows
      // up as ClassCastException rather than the missing-view error.
      return new LifeUserReadItemBinding((RelativeLayout) rootView, etLayout, imageView, ivAvatar,
          tvDesc, tvNick, tvPicNum, tvTime);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the error
    // text shows a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
