/*
 * Binds the layout_find_scroll_item layout, a LinearLayout root holding one required
 * GridViewInScrollView, to typed references. inflate inflates the layout, optionally attaches it
 * to a parent, and calls bind. bind returns the holder, or throws with the missing id's name if
 * gv_bottom_ad is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.GridViewInScrollView;
import cn.ralvitor.ecalendar.life.R;

/**
 * One public field. The private constructor is reached only through bind, so gvBottomAd is never
 * null.
 */
public final class LayoutFindScrollItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridViewInScrollView gvBottomAd;

  private LayoutFindScrollItemBinding(@NonNull LinearLayout rootView,
      @NonNull GridViewInScrollView gvBottomAd) {
    this.rootView = rootView;
    this.gvBottomAd = gvBottomAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindScrollItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindScrollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_find_scroll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindScrollItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that could not be found.
    int id;
    // With a single required view, the break path can only report gv_bottom_ad.
    missingId: {
      id = R.id.gv_bottom_ad;
      GridViewInScrollView gvBottomAd = (GridViewInScrollView) rootView.findViewById(id);
      if (gvBottomAd == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so an inflated root of another class throws
      // ClassCastException rather than the missing-view NullPointerException.
      return new LayoutFindScrollItemBinding((LinearLayout) rootView, gvBottomAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
