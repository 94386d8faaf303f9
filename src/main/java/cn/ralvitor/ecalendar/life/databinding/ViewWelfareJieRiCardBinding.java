/*
 * Binds the view_welfare_jie_ri_card layout, a LinearLayout root, to two custom card views, a
 * HomeHuangLiCardView and a WelfareZoneCardView, found by id. Inflating feeds bind, which checks
 * jie_ri_card first and welfare_zone_card second and constructs the binding only when both are
 * found.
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
import cn.ralvitor.ecalendar.tools.life.HomeHuangLiCardView;
import cn.ralvitor.ecalendar.tools.life.WelfareZoneCardView;

public final class ViewWelfareJieRiCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeHuangLiCardView jieRiCard;

  @NonNull
  public final WelfareZoneCardView welfareZoneCard;

  private ViewWelfareJieRiCardBinding(@NonNull LinearLayout rootView,
      @NonNull HomeHuangLiCardView jieRiCard,
      @NonNull WelfareZoneCardView welfareZoneCard) {
    this.rootView = rootView;
    this.jieRiCard = jieRiCard;
    this.welfareZoneCard = welfareZoneCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWelfareJieRiCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWelfareJieRiCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach off lets the inflater give the root layout params for that
    // parent while still returning the root itself to bind.
    View root = inflater.inflate(R.layout.view_welfare_jie_ri_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWelfareJieRiCardBinding bind(@NonNull View rootView) {
    // Remembers the id of the last looked-up view for the error message.
    int id;
    missingId: {
      id = R.id.jie_ri_card;
      HomeHuangLiCardView jieRiCard = rootView.findViewById(id);
      if (jieRiCard == null) {
        break missingId;
      }

      id = R.id.welfare_zone_card;
      // Reached only when jie_ri_card was found, so if both cards are absent the exception names
      // jie_ri_card.
      WelfareZoneCardView welfareZoneCard = rootView.findViewById(id);
      if (welfareZoneCard == null) {
        break missingId;
      }

      return new ViewWelfareJieRiCardBinding((LinearLayout) rootView, jieRiCard, welfareZoneCard);
    }
    // getResourceName yields the full package:type/entry form for the message, and throws
    // Resources.NotFoundException if these resources lack the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
