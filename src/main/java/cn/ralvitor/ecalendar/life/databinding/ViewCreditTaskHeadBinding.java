/*
 * Binds the view_credit_task_head layout: a LinearLayout root with four TextViews and a
 * WaterWaveAnimationView, all exposed as final fields. inflate creates the tree and hands it to
 * bind. bind resolves all five children by id in a fixed order and throws on the first one
 * missing, so the constructor only ever receives views that were found.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.sign.WaterWaveAnimationView;

public final class ViewCreditTaskHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCompletePercent;

  @NonNull
  public final TextView tvMyScore;

  @NonNull
  public final TextView tvSeeDetail;

  @NonNull
  public final TextView tvToadyScore;

  @NonNull
  public final WaterWaveAnimationView waterAni;

  private ViewCreditTaskHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCompletePercent, @NonNull TextView tvMyScore,
      @NonNull TextView tvSeeDetail, @NonNull TextView tvToadyScore,
      @NonNull WaterWaveAnimationView waterAni) {
    this.rootView = rootView;
    this.tvCompletePercent = tvCompletePercent;
    this.tvMyScore = tvMyScore;
    this.tvSeeDetail = tvSeeDetail;
    this.tvToadyScore = tvToadyScore;
    this.waterAni = waterAni;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreditTaskHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreditTaskHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the add is deferred to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_credit_task_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreditTaskHeadBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it pointing at the view that
    // returned null; for example, it holds tv_see_detail if the first two views were found and
    // that one was not.
    missingId: {
      id = R.id.tv_complete_percent;
      TextView tvCompletePercent = (TextView) rootView.findViewById(id);
      if (tvCompletePercent == null) {
        break missingId;
      }

      id = R.id.tv_my_score;
      TextView tvMyScore = (TextView) rootView.findViewById(id);
      if (tvMyScore == null) {
        break missingId;
      }

      id = R.id.tv_see_detail;
      TextView tvSeeDetail = (TextView) rootView.findViewById(id);
      if (tvSeeDetail == null) {
        break missingId;
      }

      id = R.id.tv_toady_score;
      TextView tvToadyScore = (TextView) rootView.findViewById(id);
      if (tvToadyScore == null) {
        break missingId;
      }

      id = R.id.water_ani;
      // The cast assumes the water_ani view is a WaterWaveAnimationView; a different view type
      // under that id throws ClassCastException rather than the missing-view exception.
      WaterWaveAnimationView waterAni = (WaterWaveAnimationView) rootView.findViewById(id);
      if (waterAni == null) {
        break missingId;
      }

      return new ViewCreditTaskHeadBinding((LinearLayout) rootView, tvCompletePercent, tvMyScore,
          tvSeeDetail, tvToadyScore, waterAni);
    }
    // Only reached after a break, so id always names a looked-up child here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
