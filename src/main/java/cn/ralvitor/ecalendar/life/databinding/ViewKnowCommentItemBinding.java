/*
 * Binds the views of the view_know_comment_item layout to typed public fields. An inflate overload
 * creates the layout and passes its root to bind, which finds nine children by id in a fixed
 * order. The binding is built only when all nine are present; the first missing one ends binding
 * with a NullPointerException naming its id. The root must be a LinearLayout, and getRoot returns
 * it.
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

import cn.ralvitor.ecalendar.know.adapter.KnowRateView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

/**
 * Instances come only from bind, since the constructor is private. All fields are final, so a
 * binding always refers to the views it was built from.
 */
public final class ViewKnowCommentItemBinding implements ViewBinding {
  /**
   * The root LinearLayout, cast in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETNetworkImageView ivAvatar;

  @NonNull
  public final ImageView ivBottomLine;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final KnowRateView rateView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTime;

  private ViewKnowCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ETNetworkImageView ivAvatar, @NonNull ImageView ivBottomLine,
      @NonNull ImageView ivMore, @NonNull LinearLayout llTitle, @NonNull KnowRateView rateView,
      @NonNull TextView tvAddress, @NonNull TextView tvDesc, @NonNull TextView tvNick,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBottomLine = ivBottomLine;
    this.ivMore = ivMore;
    this.llTitle = llTitle;
    this.rateView = rateView;
    this.tvAddress = tvAddress;
    this.tvDesc = tvDesc;
    this.tvNick = tvNick;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnowCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are taken from a container and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the addView below attaches the root instead. parent,
    // if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.view_know_comment_item, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowCommentItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id still set.
    int id;
    // Lookups stop at the first miss. For example, if iv_avatar through tv_address are found but
    // tv_desc is not, id is left at R.id.tv_desc for the error.
    missingId: {
      id = R.id.iv_avatar;
      ETNetworkImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bottom_line;
      ImageView ivBottomLine = rootView.findViewById(id);
      if (ivBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rateView;
      KnowRateView rateView = rootView.findViewById(id);
      if (rateView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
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

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout, even when
      // all nine children were found.
      return new ViewKnowCommentItemBinding((LinearLayout) rootView, ivAvatar, ivBottomLine,
          ivMore, llTitle, rateView, tvAddress, tvDesc, tvNick, tvTime);
    }
    // Resolves the id to its full resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
