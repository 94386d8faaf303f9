/*
 * Exposes twelve views of the activity_almanac2 layout as typed fields, one of which, layoutRoot,
 * is the RelativeLayout root itself. Callers either inflate through the overloads, which pass the
 * new root to bind, or call bind on a root they already have. bind looks up the other eleven by ID
 * in order and throws a NullPointerException naming the first ID it cannot resolve, so a returned
 * instance has every field set.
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

public final class ActivityAlmanac2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ETIconButtonTextView btnShare;

  @NonNull
  public final ImageView ivAlmanac;

  @NonNull
  public final ImageView ivYunshi;

  /**
   * Same object as rootView, so changes made through either one affect the single root view.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout rlAlmanac;

  @NonNull
  public final RelativeLayout rlYunshi;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvAlmanac;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvYunshi;

  @NonNull
  public final ViewPager viewpager;

  private ActivityAlmanac2Binding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull ETIconButtonTextView btnShare,
      @NonNull ImageView ivAlmanac, @NonNull ImageView ivYunshi,
      @NonNull RelativeLayout layoutRoot, @NonNull RelativeLayout rlAlmanac,
      @NonNull RelativeLayout rlYunshi, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvAlmanac, @NonNull TextView tvDate, @NonNull TextView tvYunshi,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.ivAlmanac = ivAlmanac;
    this.ivYunshi = ivYunshi;
    this.layoutRoot = layoutRoot;
    this.rlAlmanac = rlAlmanac;
    this.rlYunshi = rlYunshi;
    this.titleBar = titleBar;
    this.tvAlmanac = tvAlmanac;
    this.tvDate = tvDate;
    this.tvYunshi = tvYunshi;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlmanac2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the resulting root is free to be added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlmanac2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than the parent depends on attach being false here; with
    // attach true, bind would receive the parent instead.
    View root = inflater.inflate(R.layout.activity_almanac2, parent, false);
    // Requires a non-null parent whenever true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlmanac2Binding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      // ETIconButtonTextView is resolved the same way as the stock widgets; a view with this ID
      // but of another class would fail the generic cast with ClassCastException.
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_share;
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

      // There is no lookup for the root; it is cast directly, so id keeps R.id.iv_yunshi until the
      // next assignment, and a later missing view is never reported as this one.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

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

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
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

      // rootView is cast a second time for the root parameter, so rootView and layoutRoot in the
      // new instance are one object.
      return new ActivityAlmanac2Binding((RelativeLayout) rootView, btnBack, btnShare, ivAlmanac,
          ivYunshi, layoutRoot, rlAlmanac, rlYunshi, titleBar, tvAlmanac, tvDate, tvYunshi,
          viewpager);
    }
    // Only the break path arrives here; getResourceName turns the int ID into its full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
