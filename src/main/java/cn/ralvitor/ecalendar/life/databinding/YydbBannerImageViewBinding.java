/*
 * Binds the yydb_banner_image_view layout, giving typed access to an ETNetworkImageView, a
 * LinearLayout and a TextView under a RelativeLayout root. inflate creates the view tree, adds it
 * to a parent only when asked, and passes the root to bind. bind finds the three views by ID, in a
 * set order, or throws naming the first one it cannot find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class YydbBannerImageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETNetworkImageView ivImage;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTitle;

  private YydbBannerImageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ETNetworkImageView ivImage, @NonNull LinearLayout llTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YydbBannerImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YydbBannerImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back and reaches bind; attaching
    // happens below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.yydb_banner_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YydbBannerImageViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ivImage, llTitle, tvTitle, and id always holds the one being tried, so a break
    // names the first missing one.
    missingId: {
      id = R.id.ivImage;
      ETNetworkImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three views exist at this point. The root must be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new YydbBannerImageViewBinding((RelativeLayout) rootView, ivImage, llTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
