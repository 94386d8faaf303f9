/*
 * Binds the layout_market_notification layout: a LinearLayout root with an ImageView, a
 * ProgressBar and four TextViews. A binding is created either through inflate, which inflates
 * detached, optionally attaches and calls bind, or through bind directly on an already inflated
 * root. bind checks all six children in declaration order and throws on the first absent one, so a
 * returned binding never holds a null field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class LayoutMarketNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAppIcon;

  /**
   * Typed as ProgressBar, so bind fails with ClassCastException if progressbar_notification is
   * some other widget type.
   */
  @NonNull
  public final ProgressBar progressbarNotification;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDownloadSize;

  @NonNull
  public final TextView tvDownloadStatus;

  @NonNull
  public final TextView tvTotalSize;

  private LayoutMarketNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAppIcon, @NonNull ProgressBar progressbarNotification,
      @NonNull TextView tvAppName, @NonNull TextView tvDownloadSize,
      @NonNull TextView tvDownloadStatus, @NonNull TextView tvTotalSize) {
    this.rootView = rootView;
    this.imgAppIcon = imgAppIcon;
    this.progressbarNotification = progressbarNotification;
    this.tvAppName = tvAppName;
    this.tvDownloadSize = tvDownloadSize;
    this.tvDownloadStatus = tvDownloadStatus;
    this.tvTotalSize = tvTotalSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from it
    // without adding the view; the explicit addView below does the adding.
    View root = inflater.inflate(R.layout.layout_market_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // findViewById searches the root itself and all its descendants, so a matching ID anywhere
      // at or below the root satisfies the lookup.
      id = R.id.img_app_icon;
      ImageView imgAppIcon = (ImageView) rootView.findViewById(id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.progressbar_notification;
      ProgressBar progressbarNotification = (ProgressBar) rootView.findViewById(id);
      if (progressbarNotification == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = (TextView) rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_download_size;
      TextView tvDownloadSize = (TextView) rootView.findViewById(id);
      if (tvDownloadSize == null) {
        break missingId;
      }

      id = R.id.tv_download_status;
      TextView tvDownloadStatus = (TextView) rootView.findViewById(id);
      if (tvDownloadStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_size;
      TextView tvTotalSize = (TextView) rootView.findViewById(id);
      if (tvTotalSize == null) {
        break missingId;
      }

      return new LayoutMarketNotificationBinding((LinearLayout) rootView, imgAppIcon,
          progressbarNotification, tvAppName, tvDownloadSize, tvDownloadStatus, tvTotalSize);
    }
    // getResourceName turns the numeric ID back into a readable name. It runs only on the failure
    // path, after one of the six lookups has returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
