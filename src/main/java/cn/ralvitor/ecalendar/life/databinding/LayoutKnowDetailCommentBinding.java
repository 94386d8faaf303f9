/*
 * Wraps the layout_know_detail_comment layout, exposing its TextView, inner LinearLayout and
 * ETADLayout as final fields. inflate builds the tree and passes its root to bind. bind looks up
 * the three children in a fixed order and requires the root to be a LinearLayout. It throws a
 * NullPointerException naming the first missing ID.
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

import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.life.R;

public final class LayoutKnowDetailCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnKnowDetailComment;

  @NonNull
  public final LinearLayout containerKnowDetailPingjia;

  @NonNull
  public final ETADLayout etadView;

  private LayoutKnowDetailCommentBinding(@NonNull LinearLayout root,
      @NonNull TextView btnKnowDetailComment,
      @NonNull LinearLayout containerKnowDetailPingjia, @NonNull ETADLayout etadView) {
    this.root = root;
    this.btnKnowDetailComment = btnKnowDetailComment;
    this.containerKnowDetailPingjia = containerKnowDetailPingjia;
    this.etadView = etadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutKnowDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the returned root
    // carries no parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKnowDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_know_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKnowDetailCommentBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here before searching, so a break leaves the ID of the view that
    // was not found; for example, if only etad_view is absent, the message names that ID.
    int id;
    missingId: {
      id = R.id.btn_know_detail_comment;
      TextView btnKnowDetailComment = (TextView) rootView.findViewById(id);
      if (btnKnowDetailComment == null) {
        break missingId;
      }

      id = R.id.container_know_detail_pingjia;
      LinearLayout containerKnowDetailPingjia = (LinearLayout) rootView.findViewById(id);
      if (containerKnowDetailPingjia == null) {
        break missingId;
      }

      id = R.id.etad_view;
      ETADLayout etadView = (ETADLayout) rootView.findViewById(id);
      if (etadView == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root view is not a LinearLayout, even
      // after every child was found.
      return new LayoutKnowDetailCommentBinding((LinearLayout) rootView, btnKnowDetailComment,
          containerKnowDetailPingjia, etadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
