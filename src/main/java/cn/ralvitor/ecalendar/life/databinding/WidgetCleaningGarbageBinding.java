/*
 * Exposes the views of the garbage cleaning layout as typed fields under a ConstraintLayout root.
 * These are two Lottie animation views, three TextViews, an ImageView, a GarbageSizeView and an
 * inner ConstraintLayout. Both inflate methods produce the layout and pass its root to bind, which
 * can also be called directly on a view from elsewhere. Bind finds the eight children in order and
 * constructs the binding only when all are present. The first absent ID is reported by name
 * through a NullPointerException.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.module.kit.component.widget.GarbageSizeView;

import com.airbnb.lottie.LottieAnimationView;

public final class WidgetCleaningGarbageBinding implements ViewBinding {
  /**
   * The root; it must be a ConstraintLayout for the final cast in bind to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LottieAnimationView appAnimView;

  @NonNull
  public final TextView cleanCountTxt;

  @NonNull
  public final TextView cleaningGarbage;

  @NonNull
  public final GarbageSizeView garbageSizeView;

  @NonNull
  public final TextView intelligentScan;

  @NonNull
  public final ImageView intelligentScanning;

  /**
   * A ConstraintLayout child found by ID; it is separate from the root even though it has the same
   * class.
   */
  @NonNull
  public final ConstraintLayout scanProgressView;

  /**
   * Private, so only bind creates instances, after all eight lookups succeed.
   */
  private WidgetCleaningGarbageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LottieAnimationView appAnimView,
      @NonNull TextView cleanCountTxt, @NonNull TextView cleaningGarbage,
      @NonNull GarbageSizeView garbageSizeView, @NonNull TextView intelligentScan,
      @NonNull ImageView intelligentScanning, @NonNull ConstraintLayout scanProgressView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.appAnimView = appAnimView;
    this.cleanCountTxt = cleanCountTxt;
    this.cleaningGarbage = cleaningGarbage;
    this.garbageSizeView = garbageSizeView;
    this.intelligentScan = intelligentScan;
    this.intelligentScanning = intelligentScanning;
    this.scanProgressView = scanProgressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCleaningGarbageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCleaningGarbageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToRoot false, the returned view is always
    // the layout root.
    View root = inflater.inflate(R.layout.widget_cleaning_garbage, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCleaningGarbageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.animationView;
      // The found view must be a LottieAnimationView or a subclass, or the assignment throws a
      // ClassCastException instead of reaching the null check.
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.appAnimView;
      LottieAnimationView appAnimView = rootView.findViewById(id);
      if (appAnimView == null) {
        break missingId;
      }

      id = R.id.cleanCountTxt;
      TextView cleanCountTxt = rootView.findViewById(id);
      if (cleanCountTxt == null) {
        break missingId;
      }

      id = R.id.cleaningGarbage;
      TextView cleaningGarbage = rootView.findViewById(id);
      if (cleaningGarbage == null) {
        break missingId;
      }

      id = R.id.garbageSizeView;
      // Same typed rule for the project view: a view with this ID of another class fails with a
      // ClassCastException.
      GarbageSizeView garbageSizeView = rootView.findViewById(id);
      if (garbageSizeView == null) {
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

      id = R.id.scanProgressView;
      // findViewById checks the root's own ID before its descendants, so the root would be
      // returned if it carried this ID.
      ConstraintLayout scanProgressView = rootView.findViewById(id);
      if (scanProgressView == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a root of the wrong class is
      // detected last.
      return new WidgetCleaningGarbageBinding((ConstraintLayout) rootView, animationView,
          appAnimView, cleanCountTxt, cleaningGarbage, garbageSizeView, intelligentScan,
          intelligentScanning, scanProgressView);
    }
    // id keeps the first failed lookup. With only intelligentScan missing, for example, the
    // message names intelligentScan, and intelligentScanning and scanProgressView are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
