/*
 * Inflates the activity_clean_garbage layout and holds typed references to its root FrameLayout
 * and 19 child views found by ID, so callers read fields instead of calling findViewById. Both
 * inflate overloads pass the inflated root to bind, which can also be used alone on a view tree
 * that was inflated elsewhere. bind looks up each ID in a fixed order. It stops at the first ID
 * that finds nothing and throws with that ID's resource name. Only when every lookup succeeds does
 * it call the private constructor, which copies the views into final fields.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.module.kit.component.widget.CleaningGarbageView;
import cn.ralvitor.ecalendar.tools.astro.wishing.RiseNumberTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityCleanGarbageBinding implements ViewBinding {
  /**
   * This is the layout's top-level view, exposed through getRoot. bind casts it to FrameLayout, so
   * a layout whose root element is not a FrameLayout fails that cast with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is assigned once in the constructor. Because bind refuses to construct when
   * any lookup returns null, none of these fields is ever null on a built instance.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout cleanPageLayout;

  @NonNull
  public final View cleanScanBg;

  @NonNull
  public final TextView cleanScanGarbageTips;

  @NonNull
  public final CleaningGarbageView cleaningGarbageView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final RiseNumberTextView garbageSizeTxt;

  @NonNull
  public final TextView intelligentScan;

  @NonNull
  public final ImageView intelligentScanning;

  @NonNull
  public final Button oneKeyCleanBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView scanProgressText;

  @NonNull
  public final ConstraintLayout scanProgressView;

  @NonNull
  public final FrameLayout statusToolbarLayout;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final ImageView toolbarBackImg;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView unitTxt;

  /**
   * The constructor is private, so every instance comes from bind, either directly or through
   * inflate, and bind has already null-checked every argument.
   */
  private ActivityCleanGarbageBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout cleanPageLayout, @NonNull View cleanScanBg,
      @NonNull TextView cleanScanGarbageTips, @NonNull CleaningGarbageView cleaningGarbageView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull RiseNumberTextView garbageSizeTxt, @NonNull TextView intelligentScan,
      @NonNull ImageView intelligentScanning, @NonNull Button oneKeyCleanBtn,
      @NonNull RecyclerView recyclerView, @NonNull TextView scanProgressText,
      @NonNull ConstraintLayout scanProgressView, @NonNull FrameLayout statusToolbarLayout,
      @NonNull TextView titleTxt, @NonNull ImageView toolbarBackImg,
      @NonNull ConstraintLayout toolbarLayout, @NonNull TextView unitTxt) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.appBar = appBar;
    this.cleanPageLayout = cleanPageLayout;
    this.cleanScanBg = cleanScanBg;
    this.cleanScanGarbageTips = cleanScanGarbageTips;
    this.cleaningGarbageView = cleaningGarbageView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.garbageSizeTxt = garbageSizeTxt;
    this.intelligentScan = intelligentScan;
    this.intelligentScanning = intelligentScanning;
    this.oneKeyCleanBtn = oneKeyCleanBtn;
    this.recyclerView = recyclerView;
    this.scanProgressText = scanProgressText;
    this.scanProgressView = scanProgressView;
    this.statusToolbarLayout = statusToolbarLayout;
    this.titleTxt = titleTxt;
    this.toolbarBackImg = toolbarBackImg;
    this.toolbarLayout = toolbarLayout;
    this.unitTxt = unitTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This is shorthand for inflate(inflater, null, false). With no parent, the inflater creates no
   * container layout params, and the root is left detached for the caller to place.
   */
  @NonNull
  public static ActivityCleanGarbageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is then
   * called on it directly.
   */
  @NonNull
  public static ActivityCleanGarbageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false here so that the inflater returns the layout's own root
    // rather than parent. Passing parent still lets the inflater build layout params that suit
    // that container.
    View root = inflater.inflate(R.layout.activity_clean_garbage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view is reported only after root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCleanGarbageBinding bind(@NonNull View rootView) {
    // Every step assigns this before calling findViewById, so after a break it names exactly the
    // view that was not found.
    int id;
    // The labeled block acts as a forward jump. Any failed lookup breaks to the error path below,
    // and the block is left normally only through its return, so the code after it runs only on
    // failure.
    missingId: {
      // Lookups stop at the first miss in this order. For example, if both appBar and unitTxt were
      // absent, only appBar's name would be reported.
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cleanPageLayout;
      CoordinatorLayout cleanPageLayout = rootView.findViewById(id);
      if (cleanPageLayout == null) {
        break missingId;
      }

      id = R.id.cleanScanBg;
      // cleanScanBg is declared as plain View, so a view of any class with this ID passes. The
      // other lookups assign findViewById's generic result to a specific class, and they throw
      // ClassCastException if the found view is incompatible.
      View cleanScanBg = rootView.findViewById(id);
      if (cleanScanBg == null) {
        break missingId;
      }

      id = R.id.cleanScanGarbageTips;
      TextView cleanScanGarbageTips = rootView.findViewById(id);
      if (cleanScanGarbageTips == null) {
        break missingId;
      }

      id = R.id.cleaningGarbageView;
      CleaningGarbageView cleaningGarbageView = rootView.findViewById(id);
      if (cleaningGarbageView == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.garbageSizeTxt;
      RiseNumberTextView garbageSizeTxt = rootView.findViewById(id);
      if (garbageSizeTxt == null) {
        break missingId;
      }

      id = R.id.intelligentScan;
      TextView intelligentScan = rootView.findViewById(id);
      if (intelligentScan == null) {
        break missingId;
      }

      id = R.id.intelligentScanning;
      ImageView intelligentScanning = rootView.findViewById(id);
      if (intelligentScanning == null) {
        break missingId;
      }

      id = R.id.oneKeyCleanBtn;
      Button oneKeyCleanBtn = rootView.findViewById(id);
      if (oneKeyCleanBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scanProgressText;
      TextView scanProgressText = rootView.findViewById(id);
      if (scanProgressText == null) {
        break missingId;
      }

      id = R.id.scanProgressView;
      ConstraintLayout scanProgressView = rootView.findViewById(id);
      if (scanProgressView == null) {
        break missingId;
      }

      id = R.id.statusToolbarLayout;
      FrameLayout statusToolbarLayout = rootView.findViewById(id);
      if (statusToolbarLayout == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.toolbarBackImg;
      ImageView toolbarBackImg = rootView.findViewById(id);
      if (toolbarBackImg == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.unitTxt;
      TextView unitTxt = rootView.findViewById(id);
      if (unitTxt == null) {
        break missingId;
      }

      // findViewById searches rootView itself and all its descendants, so each of these views may
      // sit at any depth in the tree.
      return new ActivityCleanGarbageBinding((FrameLayout) rootView, animationView, appBar,
          cleanPageLayout, cleanScanBg, cleanScanGarbageTips, cleaningGarbageView,
          collapsingToolbarLayout, garbageSizeTxt, intelligentScan, intelligentScanning,
          oneKeyCleanBtn, recyclerView, scanProgressText, scanProgressView, statusToolbarLayout,
          titleTxt, toolbarBackImg, toolbarLayout, unitTxt);
    }
    // This turns the numeric ID into its full resource name, in package:type/entry form, so the
    // message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
