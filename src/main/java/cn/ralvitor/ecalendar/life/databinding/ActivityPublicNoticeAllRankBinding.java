/*
 * Binds a tabbed ranking screen: a navigation bar with back button and title, a TabPageIndicator
 * inside llIndicator, and a ViewPager under a RelativeLayout root. inflate hands the new root to
 * bind, which resolves each view in order and throws at the first missing id. After that the
 * instance only holds these references. The indicator and pager are only located here; nothing in
 * this class connects them or gives the pager an adapter.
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
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;

public final class ActivityPublicNoticeAllRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final TabPageIndicator indicator;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final RelativeLayout rlNav;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewpager;

  private ActivityPublicNoticeAllRankBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView buttonBack, @NonNull TabPageIndicator indicator,
      @NonNull LinearLayout llIndicator, @NonNull RelativeLayout rlNav,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.indicator = indicator;
    this.llIndicator = llIndicator;
    this.rlNav = rlNav;
    this.rlRoot = rlRoot;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicNoticeAllRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicNoticeAllRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since the root is added by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_public_notice_all_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicNoticeAllRankBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.Button_back;
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabPageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.rlNav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so it can never be the reported missing view; the
      // cast throws ClassCastException when the root is another type.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The ViewPager is found with no adapter set by this class.
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityPublicNoticeAllRankBinding((RelativeLayout) rootView, buttonBack,
          indicator, llIndicator, rlNav, rlRoot, tvTitle, viewpager);
    }
    // Reports the first id in lookup order whose view was absent, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
