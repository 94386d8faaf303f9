/*
 * Gives typed access to the views of the layout_almanac_notification_n layout, so callers reach
 * them through final fields instead of repeated ID lookups. The inflate overloads build the view
 * tree and pass it to bind; callers that already hold an inflated tree can call bind directly.
 * bind looks up eleven child IDs in a fixed order and constructs the binding only when every one
 * is found, otherwise it throws. Fields are set once in the private constructor, and getRoot
 * returns the same view that was handed to bind.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class LayoutAlmanacNotificationBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot so the ViewBinding
   * contract supplies it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final RelativeLayout llNoData;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView today;

  @NonNull
  public final TextView tvArrowGray;

  @NonNull
  public final TextView tvNongli;

  @NonNull
  public final TextView tvNongli2;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView txJi;

  @NonNull
  public final TextView txYi;

  private LayoutAlmanacNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLayout, @NonNull LinearLayout llData,
      @NonNull RelativeLayout llNoData, @NonNull TextView text, @NonNull TextView today,
      @NonNull TextView tvArrowGray, @NonNull TextView tvNongli, @NonNull TextView tvNongli2,
      @NonNull TextView tvScore, @NonNull TextView txJi, @NonNull TextView txYi) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.llData = llData;
    this.llNoData = llNoData;
    this.text = text;
    this.today = today;
    this.tvArrowGray = tvArrowGray;
    this.tvNongli = tvNongli;
    this.tvNongli2 = tvNongli2;
    this.tvScore = tvScore;
    this.txJi = txJi;
    this.txYi = txYi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlmanacNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to take layout params from, and the root is
    // left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlmanacNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and the
    // returned View is the layout's own root; attaching happens separately below. A true
    // attachToParent with a null parent reaches parent.addView and throws.
    View root = inflater.inflate(R.layout.layout_almanac_notification_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlmanacNotificationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // returned null, which the message below reports.
    int id;
    // Each lookup breaks out at the first null, so only the first absent view in this order is
    // named: if both tv_score and tx_yi are missing, the message names tv_score.
    missingId: {
      id = R.id.fl_layout;
      FrameLayout flLayout = rootView.findViewById(id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      RelativeLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.today;
      TextView today = rootView.findViewById(id);
      if (today == null) {
        break missingId;
      }

      id = R.id.tv_arrow_gray;
      TextView tvArrowGray = rootView.findViewById(id);
      if (tvArrowGray == null) {
        break missingId;
      }

      id = R.id.tv_nongli;
      TextView tvNongli = rootView.findViewById(id);
      if (tvNongli == null) {
        break missingId;
      }

      id = R.id.tv_nongli_2;
      TextView tvNongli2 = rootView.findViewById(id);
      if (tvNongli2 == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tx_ji;
      TextView txJi = rootView.findViewById(id);
      if (txJi == null) {
        break missingId;
      }

      id = R.id.tx_yi;
      TextView txYi = rootView.findViewById(id);
      if (txYi == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a tree whose root is not a LinearLayout
      // throws ClassCastException even when every child ID is present.
      return new LayoutAlmanacNotificationBinding((LinearLayout) rootView, flLayout, llData,
          llNoData, text, today, tvArrowGray, tvNongli, tvNongli2, tvScore, txJi, txYi);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
