/*
 * Binds the views of the adapter_wishing_praise_record layout, whose root is a FrameLayout, to
 * typed final fields. The inflate overloads build the tree and pass it to bind. bind looks up
 * seven children by ID in declaration order, then either builds the binding or throws a
 * NullPointerException naming the first absent ID.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class AdapterWishingPraiseRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot() typed as FrameLayout; bind casts the root to that class, so a root of
   * any other class throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomCircleView customCircle;

  @NonNull
  public final ETNetworkImageView imageUserIcon;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textNickName;

  @NonNull
  public final TextView textTime;

  private AdapterWishingPraiseRecordBinding(@NonNull FrameLayout rootView,
      @NonNull CustomCircleView customCircle, @NonNull ETNetworkImageView imageUserIcon,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llUser, @NonNull TextView textDate,
      @NonNull TextView textNickName, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.customCircle = customCircle;
    this.imageUserIcon = imageUserIcon;
    this.llTime = llTime;
    this.llUser = llUser;
    this.textDate = textDate;
    this.textNickName = textNickName;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWishingPraiseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, and attaching is done only by the addView call
   * below. With attachToParent true, parent must be non-null.
   */
  @NonNull
  public static AdapterWishingPraiseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(cn.ralvitor.ecalendar.R.layout.adapter_wishing_praise_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself is not one of the public fields; only its seven descendants are, and each one
   * must exist.
   */
  @NonNull
  public static AdapterWishingPraiseRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If custom_circle is present but ll_user is absent, the lookups stop at ll_user and the
      // message names that ID, even when later views are also missing.
      id = R.id.custom_circle;
      CustomCircleView customCircle = rootView.findViewById(id);
      if (customCircle == null) {
        break missingId;
      }

      id = R.id.image_user_icon;
      ETNetworkImageView imageUserIcon = rootView.findViewById(id);
      if (imageUserIcon == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_nick_name;
      TextView textNickName = rootView.findViewById(id);
      if (textNickName == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a missing child is reported before
      // a wrong root class would be.
      return new AdapterWishingPraiseRecordBinding((FrameLayout) rootView, customCircle,
          imageUserIcon, llTime, llUser, textDate, textNickName, textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
