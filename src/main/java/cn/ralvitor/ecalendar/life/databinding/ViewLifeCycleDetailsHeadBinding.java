/*
 * Holds typed references to the views of R.layout._view_life_cycle_details_head, whose root must
 * be a RelativeLayout. inflate builds the layout without attaching it, adds it to the parent only
 * on request, and hands the root to bind. bind resolves nine children by id in field order and
 * stops at the first one absent, throwing an exception that names it. rlRoot is not looked up; it
 * is the root cast to RelativeLayout, the same object getRoot returns.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.HoriScrollViewContainer4GestureActivity;

public final class ViewLifeCycleDetailsHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETBannerView etBanner;

  /**
   * An ETADLayout found by id inside the header, not the root view.
   */
  @NonNull
  public final ETADLayout etLayout;

  @NonNull
  public final HoriScrollViewContainer4GestureActivity horiSc;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LinearLayout llRcmTopic;

  @NonNull
  public final LinearLayout llTopPostContainer;

  /**
   * Same object as the private rootView; set from the root cast rather than a lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final LinearLayout vgHotTopic;

  /**
   * Only bind calls this, after each lookup has succeeded.
   */
  private ViewLifeCycleDetailsHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull ETBannerView etBanner, @NonNull ETADLayout etLayout,
      @NonNull HoriScrollViewContainer4GestureActivity horiSc, @NonNull LinearLayout llBanner,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llIndicator,
      @NonNull LinearLayout llRcmTopic, @NonNull LinearLayout llTopPostContainer,
      @NonNull RelativeLayout rlRoot, @NonNull LinearLayout vgHotTopic) {
    this.rootView = rootView;
    this.etBanner = etBanner;
    this.etLayout = etLayout;
    this.horiSc = horiSc;
    this.llBanner = llBanner;
    this.llContent = llContent;
    this.llIndicator = llIndicator;
    this.llRcmTopic = llRcmTopic;
    this.llTopPostContainer = llTopPostContainer;
    this.rlRoot = rlRoot;
    this.vgHotTopic = vgHotTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLifeCycleDetailsHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLifeCycleDetailsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so the inflater returns this layout's root rather than
    // parent.
    View root = inflater.inflate(R.layout._view_life_cycle_details_head, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLifeCycleDetailsHeadBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw below with id holding the failed id; only a full pass
    // reaches the return.
    missingId: {
      id = R.id.etBanner;
      ETBannerView etBanner = rootView.findViewById(id);
      if (etBanner == null) {
        break missingId;
      }

      id = R.id.etLayout;
      ETADLayout etLayout = rootView.findViewById(id);
      if (etLayout == null) {
        break missingId;
      }

      id = R.id.horiSc;
      HoriScrollViewContainer4GestureActivity horiSc = rootView.findViewById(id);
      if (horiSc == null) {
        break missingId;
      }

      id = R.id.llBanner;
      LinearLayout llBanner = rootView.findViewById(id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.llRcmTopic;
      LinearLayout llRcmTopic = rootView.findViewById(id);
      if (llRcmTopic == null) {
        break missingId;
      }

      id = R.id.llTopPostContainer;
      LinearLayout llTopPostContainer = rootView.findViewById(id);
      if (llTopPostContainer == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type throws ClassCastException
      // before vgHotTopic is ever checked.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.vgHotTopic;
      LinearLayout vgHotTopic = rootView.findViewById(id);
      if (vgHotTopic == null) {
        break missingId;
      }

      return new ViewLifeCycleDetailsHeadBinding((RelativeLayout) rootView, etBanner, etLayout,
          horiSc, llBanner, llContent, llIndicator, llRcmTopic, llTopPostContainer, rlRoot,
          vgHotTopic);
    }
    // Turns the int id back into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
