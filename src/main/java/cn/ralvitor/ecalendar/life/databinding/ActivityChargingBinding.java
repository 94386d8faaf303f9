/*
 * Gives typed access to the views of the activity_charging layout, whose root is a
 * ConstraintLayout. inflate creates the tree, and bind fills the binding by resolving each id
 * under the root in a fixed order. If an id is not found, bind fails with a NullPointerException
 * that names the first missing one. The root field and getRoot return the same object, and each
 * referenced view belongs to that one tree.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.remind.UnLockView;

public final class ActivityChargingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  /**
   * Declared as plain View, so bind's lookup accepts whatever view type carries
   * bottom_gradient_view. Code that uses it sees only the View API unless it casts.
   */
  @NonNull
  public final View bottomGradientView;

  @NonNull
  public final UnLockView dailyRemindContainer;

  @NonNull
  public final LinearLayout llPagerIndicator;

  /**
   * This is the same object as the private rootView field: the tree root cast to ConstraintLayout,
   * not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView settingTipView;

  @NonNull
  public final ImageView settingView;

  @NonNull
  public final TextView slideUpEntryView;

  @NonNull
  public final RelativeLayout translucentView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityChargingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgView,
      @NonNull View bottomGradientView, @NonNull UnLockView dailyRemindContainer,
      @NonNull LinearLayout llPagerIndicator, @NonNull ConstraintLayout root,
      @NonNull ImageView settingTipView, @NonNull ImageView settingView,
      @NonNull TextView slideUpEntryView, @NonNull RelativeLayout translucentView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomGradientView = bottomGradientView;
    this.dailyRemindContainer = dailyRemindContainer;
    this.llPagerIndicator = llPagerIndicator;
    this.root = root;
    this.settingTipView = settingTipView;
    this.settingView = settingView;
    this.slideUpEntryView = slideUpEntryView;
    this.translucentView = translucentView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root rather than parent, and bind must
    // receive that root. A non-null parent still provides layout params. attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_charging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Every break jumps past the return to the exception below, leaving id at the id that was not
    // found.
    missingId: {
      id = R.id.bg_view;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottom_gradient_view;
      View bottomGradientView = rootView.findViewById(id);
      if (bottomGradientView == null) {
        break missingId;
      }

      id = R.id.daily_remind_container;
      UnLockView dailyRemindContainer = rootView.findViewById(id);
      if (dailyRemindContainer == null) {
        break missingId;
      }

      id = R.id.ll_pager_indicator;
      LinearLayout llPagerIndicator = rootView.findViewById(id);
      if (llPagerIndicator == null) {
        break missingId;
      }

      // The root needs no null check because it is the argument itself. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.setting_tip_view;
      ImageView settingTipView = rootView.findViewById(id);
      if (settingTipView == null) {
        break missingId;
      }

      id = R.id.setting_view;
      ImageView settingView = rootView.findViewById(id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.slide_up_entry_view;
      TextView slideUpEntryView = rootView.findViewById(id);
      if (slideUpEntryView == null) {
        break missingId;
      }

      id = R.id.translucentView;
      RelativeLayout translucentView = rootView.findViewById(id);
      if (translucentView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityChargingBinding((ConstraintLayout) rootView, bgView, bottomGradientView,
          dailyRemindContainer, llPagerIndicator, root, settingTipView, settingView, slideUpEntryView,
          translucentView, viewPager);
    }
    // Example: bg_view through slide_up_entry_view are present but translucentView is missing. id
    // was last set to R.id.translucentView, so that name appears in the message, and viewPager is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
