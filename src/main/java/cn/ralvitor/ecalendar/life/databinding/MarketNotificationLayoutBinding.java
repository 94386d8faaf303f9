/*
 * Holds typed references to the seven views of the market_notification_layout layout: a close
 * icon, two containers, a progress bar and three text views under a LinearLayout root. inflate
 * builds the view tree and hands it to bind. bind looks each required child up by id in a fixed
 * order. It either returns a binding holding all of them or throws naming the first one it could
 * not find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class MarketNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ProgressBar progressbarNotification;

  @NonNull
  public final TextView tvCurrentStatus;

  @NonNull
  public final TextView tvNotificationAppName;

  @NonNull
  public final TextView tvTotalSize;

  private MarketNotificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RelativeLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull ProgressBar progressbarNotification,
      @NonNull TextView tvCurrentStatus, @NonNull TextView tvNotificationAppName,
      @NonNull TextView tvTotalSize) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.progressbarNotification = progressbarNotification;
    this.tvCurrentStatus = tvCurrentStatus;
    this.tvNotificationAppName = tvNotificationAppName;
    this.tvTotalSize = tvTotalSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can derive layout params for the root, and attaching
    // is left to the next step. So attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.market_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketNotificationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so a break carries exactly the missing id out. For
    // example, if iv_close exists but linearLayout1 does not, id ends as R.id.linearLayout1 and
    // none of the five later views is searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      RelativeLayout linearLayout1 = rootView.findViewById(R.id.linearLayout1);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(R.id.linearLayout2);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.progressbar_notification;
      ProgressBar progressbarNotification = rootView.findViewById(R.id.progressbar_notification);
      if (progressbarNotification == null) {
        break missingId;
      }

      id = R.id.tv_current_status;
      TextView tvCurrentStatus = rootView.findViewById(R.id.tv_current_status);
      if (tvCurrentStatus == null) {
        break missingId;
      }

      id = R.id.tv_notification_app_name;
      TextView tvNotificationAppName = rootView.findViewById(R.id.tv_notification_app_name);
      if (tvNotificationAppName == null) {
        break missingId;
      }

      id = R.id.tv_total_size;
      TextView tvTotalSize = rootView.findViewById(R.id.tv_total_size);
      if (tvTotalSize == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast throws ClassCastException if
      // the view handed in is not a LinearLayout.
      return new MarketNotificationLayoutBinding((LinearLayout) rootView, ivClose, linearLayout1,
          linearLayout2, progressbarNotification, tvCurrentStatus, tvNotificationAppName,
          tvTotalSize);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, so
    // the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
