/*
 * Binds the views of the layout_know_ad layout to typed, final fields so callers reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each required child by ID and casts it to its declared type, and it fails
 * with a NullPointerException that names the first ID it cannot find. The root itself must be a
 * LinearLayout.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.life.R;

/**
 * The constructor is private and bind is the only caller, so every field is non-null once an
 * instance exists.
 */
public final class LayoutKnowAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout appsIndicator;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final ETBannerView knowRcmdBannerView;

  @NonNull
  public final RecyclerView topicEntryList;

  private LayoutKnowAdBinding(@NonNull LinearLayout root, @NonNull LinearLayout appsIndicator,
      @NonNull RelativeLayout bannerContainer, @NonNull ETBannerView knowRcmdBannerView,
      @NonNull RecyclerView topicEntryList) {
    this.root = root;
    this.appsIndicator = appsIndicator;
    this.bannerContainer = bannerContainer;
    this.knowRcmdBannerView = knowRcmdBannerView;
    this.topicEntryList = topicEntryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutKnowAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKnowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout parameters are built from it;
    // attaching is done separately below, and when attachToParent is true the parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.layout_know_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKnowAdBinding bind(@NonNull View rootView) {
    // The id is kept outside the labeled block so that after any break it still holds the ID of
    // the lookup that failed.
    int id;
    missingId: {
      id = R.id.apps_indicator;
      LinearLayout appsIndicator = (LinearLayout) rootView.findViewById(id);
      if (appsIndicator == null) {
        break missingId;
      }

      id = R.id.banner_container;
      RelativeLayout bannerContainer = (RelativeLayout) rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.know_rcmd_banner_view;
      ETBannerView knowRcmdBannerView = (ETBannerView) rootView.findViewById(id);
      if (knowRcmdBannerView == null) {
        break missingId;
      }

      id = R.id.topic_entry_list;
      RecyclerView topicEntryList = (RecyclerView) rootView.findViewById(id);
      if (topicEntryList == null) {
        break missingId;
      }

      return new LayoutKnowAdBinding((LinearLayout) rootView, appsIndicator, bannerContainer,
          knowRcmdBannerView, topicEntryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
