/*
 * Wires a CleanGarbageActivity's view fields and two click handlers to views found under a root
 * view, and later undoes that wiring. The constructor looks up each required view by ID and
 * assigns it to the activity's field. It also attaches debounced listeners that call the
 * activity's click methods, and it keeps the two clicked views here. unbind clears every assigned
 * field and both listeners, and it may run only once: a second call throws.
 */
package cn.ralvitor.ecalendar.module.kit.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.module.kit.component.widget.CleaningGarbageView;
import cn.ralvitor.ecalendar.tools.astro.wishing.RiseNumberTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CleanGarbageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a repeated call.
   */
  private CleanGarbageActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the activity's button field is cleared
   * separately.
   */
  private View oneKeyCleanBtnView;

  private View toolbarBackImgView;

  @UiThread
  public CleanGarbageActivity_ViewBinding(CleanGarbageActivity target) {
    // Uses the window's decor view as the search root, so this form needs the activity's content
    // view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanGarbageActivity_ViewBinding(final CleanGarbageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the ID is missing or the view has another type, naming the
    // field in the message. A layout lacking one of these IDs therefore fails here, at bind time.
    target.mCleanContentLayout = Utils.findRequiredViewAsType(source, R.id.cl_clean_content, "field 'mCleanContentLayout'", CoordinatorLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mGarbageSizeTxt = Utils.findRequiredViewAsType(source, R.id.tv_clean_garbage_size, "field 'mGarbageSizeTxt'", RiseNumberTextView.class);
    target.mUnitTxt = Utils.findRequiredViewAsType(source, R.id.tv_clean_unit, "field 'mUnitTxt'", TextView.class);
    target.mScanProgressTxt = Utils.findRequiredViewAsType(source, R.id.tv_clean_scan_progress, "field 'mScanProgressTxt'", TextView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTxt'", TextView.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", FrameLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBar'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The button is looked up once and used twice: it is cast for the field and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_clean_one_click_clean, "field 'mOneKeyCleanBtn' and method 'onOneKeyCleanBtnClicked'");
    target.mOneKeyCleanBtn = Utils.castView(view, R.id.btn_clean_one_click_clean, "field 'mOneKeyCleanBtn'", Button.class);
    oneKeyCleanBtnView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so one quick burst triggers
    // onOneKeyCleanBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOneKeyCleanBtnClicked();
      }
    });
    target.mCleanScanGarbageTips = Utils.findRequiredViewAsType(source, R.id.tv_clean_scan_garbage_tips, "field 'mCleanScanGarbageTips'", TextView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.av_clean_animation, "field 'mAnimationView'", LottieAnimationView.class);
    target.mIntelligentScanning = Utils.findRequiredViewAsType(source, R.id.iv_clean_intelligent_scanning, "field 'mIntelligentScanning'", ImageView.class);
    // mCleanScanBg is bound as a plain View with no type check.
    target.mCleanScanBg = Utils.findRequiredView(source, R.id.iv_clean_scan_bg, "field 'mCleanScanBg'");
    target.mCleaningGarbageView = Utils.findRequiredViewAsType(source, R.id.v_clean_cleaning_garbage, "field 'mCleaningGarbageView'", CleaningGarbageView.class);
    // back_img has no field on the activity; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onToolbarBackImgClicked'");
    toolbarBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarBackImgClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the member, so the fields below can still be
    // reached.
    CleanGarbageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCleanContentLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mGarbageSizeTxt = null;
    target.mUnitTxt = null;
    target.mScanProgressTxt = null;
    target.mTitleTxt = null;
    target.mToolbarLayout = null;
    target.mAppBar = null;
    target.mRecyclerView = null;
    target.mOneKeyCleanBtn = null;
    target.mCleanScanGarbageTips = null;
    target.mAnimationView = null;
    target.mIntelligentScanning = null;
    target.mCleanScanBg = null;
    target.mCleaningGarbageView = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    oneKeyCleanBtnView.setOnClickListener(null);
    oneKeyCleanBtnView = null;
    toolbarBackImgView.setOnClickListener(null);
    toolbarBackImgView = null;
  }
}
