/*
 * Binds the view_chooseday_head layout, whose RelativeLayout root holds four required TextViews
 * exposed as final fields. inflate builds the tree and passes it to bind, which checks each text
 * view by id and throws on the first absent one before the constructor stores them.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewChoosedayHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView textTips2;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView tvDetail;

  private ViewChoosedayHeadBinding(@NonNull RelativeLayout rootView, @NonNull TextView textTips,
      @NonNull TextView textTips2, @NonNull TextView textTotal, @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.textTips = textTips;
    this.textTips2 = textTips2;
    this.textTotal = textTotal;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChoosedayHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoosedayHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_chooseday_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoosedayHeadBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order, and the first null breaks out with id still set to that
    // view's id, so the error names exactly one missing view even when several are absent.
    missingId: {
      id = R.id.text_tips;
      TextView textTips = (TextView) rootView.findViewById(id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.text_tips_2;
      TextView textTips2 = (TextView) rootView.findViewById(id);
      if (textTips2 == null) {
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = (TextView) rootView.findViewById(id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = (TextView) rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      return new ViewChoosedayHeadBinding((RelativeLayout) rootView, textTips, textTips2, textTotal,
          tvDetail);
    }
    // The message is built from the resource name of the id left in place by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
