/*
 * Holds typed references to the view_almanac_3pic layout: a LinearLayout root, three ETADLayout
 * views and three ETNetworkImageView views, with ids suffixed 0 to 2. Callers can inflate the
 * layout or pass an existing root to bind. bind looks up all six children by id before the private
 * constructor stores them, so a returned instance never has a null field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewAlmanac3picBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETADLayout etadLayout0;

  @NonNull
  public final ETADLayout etadLayout1;

  @NonNull
  public final ETADLayout etadLayout2;

  @NonNull
  public final ETNetworkImageView etniv0;

  @NonNull
  public final ETNetworkImageView etniv1;

  @NonNull
  public final ETNetworkImageView etniv2;

  private ViewAlmanac3picBinding(@NonNull LinearLayout rootView, @NonNull ETADLayout etadLayout0,
      @NonNull ETADLayout etadLayout1, @NonNull ETADLayout etadLayout2,
      @NonNull ETNetworkImageView etniv0, @NonNull ETNetworkImageView etniv1,
      @NonNull ETNetworkImageView etniv2) {
    this.rootView = rootView;
    this.etadLayout0 = etadLayout0;
    this.etadLayout1 = etadLayout1;
    this.etadLayout2 = etadLayout2;
    this.etniv0 = etniv0;
    this.etniv1 = etniv1;
    this.etniv2 = etniv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlmanac3picBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlmanac3picBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the inflater returns the inflated root rather than the
    // parent. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_almanac_3pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlmanac3picBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    // All three etadLayout ids are checked before any etniv id, so the etadLayout id wins when
    // views of both kinds are missing. For example, with etadLayout_2 and etniv_0 both absent, id
    // stops at R.id.etadLayout_2.
    missingId: {
      id = R.id.etadLayout_0;
      ETADLayout etadLayout0 = rootView.findViewById(id);
      if (etadLayout0 == null) {
        break missingId;
      }

      id = R.id.etadLayout_1;
      ETADLayout etadLayout1 = rootView.findViewById(id);
      if (etadLayout1 == null) {
        break missingId;
      }

      id = R.id.etadLayout_2;
      ETADLayout etadLayout2 = rootView.findViewById(id);
      if (etadLayout2 == null) {
        break missingId;
      }

      id = R.id.etniv_0;
      ETNetworkImageView etniv0 = rootView.findViewById(id);
      if (etniv0 == null) {
        break missingId;
      }

      id = R.id.etniv_1;
      ETNetworkImageView etniv1 = rootView.findViewById(id);
      if (etniv1 == null) {
        break missingId;
      }

      id = R.id.etniv_2;
      ETNetworkImageView etniv2 = rootView.findViewById(id);
      if (etniv2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ViewAlmanac3picBinding((LinearLayout) rootView, etadLayout0, etadLayout1,
          etadLayout2, etniv0, etniv1, etniv2);
    }
    // Runs only after a break, and turns the failed numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
