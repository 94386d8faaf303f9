/*
 * Holds typed references to ten views of the activity_almanac1 layout, whose root must be a
 * RelativeLayout. The inflate overloads create the layout and delegate to bind. bind looks up each
 * view by ID, leaves the labeled block at the first miss, and turns that ID into a named
 * NullPointerException. Every exposed child here comes from a lookup, and none is the root itself.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;

import cn.ralvitor.ecalendar.life.R;

public final class ActivityAlmanac1Binding implements ViewBinding {
  /**
   * Only reachable through getRoot; it is not among the public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnShare;

  @NonNull
  public final ImageView ivAlmanac;

  @NonNull
  public final ImageView ivYunshi;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlAlmanac;

  @NonNull
  public final RelativeLayout rlYunshi;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvAlmanac;

  @NonNull
  public final TextView tvYunshi;

  @NonNull
  public final ViewPager viewpager;

  private ActivityAlmanac1Binding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnShare, @NonNull ImageView ivAlmanac,
      @NonNull ImageView ivYunshi, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlAlmanac,
      @NonNull RelativeLayout rlYunshi, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvAlmanac, @NonNull TextView tvYunshi, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivAlmanac = ivAlmanac;
    this.ivYunshi = ivYunshi;
    this.rl1 = rl1;
    this.rlAlmanac = rlAlmanac;
    this.rlYunshi = rlYunshi;
    this.titleBar = titleBar;
    this.tvAlmanac = tvAlmanac;
    this.tvYunshi = tvYunshi;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, yielding a root the caller must add to a hierarchy itself.
   */
  @NonNull
  public static ActivityAlmanac1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlmanac1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root itself, so bind receives the
    // RelativeLayout rather than the parent group.
    View root = inflater.inflate(R.layout.activity_almanac1, parent, false);
    // parent is only touched when attaching, so a null parent is acceptable exactly when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlmanac1Binding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break skips the return below and falls through to the throw, so no binding is ever built
    // from a partial set of views.
    missingId: {
      id = R.id.btn_share;
      // findViewById searches the root and its descendants and casts to the declared type, so a
      // view with this ID but another class fails with ClassCastException rather than null.
      ETIconButtonTextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_almanac;
      ImageView ivAlmanac = rootView.findViewById(id);
      if (ivAlmanac == null) {
        break missingId;
      }

      id = R.id.iv_yunshi;
      ImageView ivYunshi = rootView.findViewById(id);
      if (ivYunshi == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_almanac;
      RelativeLayout rlAlmanac = rootView.findViewById(id);
      if (rlAlmanac == null) {
        break missingId;
      }

      id = R.id.rl_yunshi;
      RelativeLayout rlYunshi = rootView.findViewById(id);
      if (rlYunshi == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_almanac;
      TextView tvAlmanac = rootView.findViewById(id);
      if (tvAlmanac == null) {
        break missingId;
      }

      id = R.id.tv_yunshi;
      TextView tvYunshi = rootView.findViewById(id);
      if (tvYunshi == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast here without a check, so a layout whose root is not a RelativeLayout
      // throws at this point.
      return new ActivityAlmanac1Binding((RelativeLayout) rootView, btnShare, ivAlmanac, ivYunshi,
          rl1, rlAlmanac, rlYunshi, titleBar, tvAlmanac, tvYunshi, viewpager);
    }
    // Translates the numeric ID into its resource name so the message points at the layout entry
    // to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
