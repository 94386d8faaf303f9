/*
 * Binds the adapter_feedback_bottom layout, a LinearLayout root holding an ImageView and a
 * TextView, into a two-field object. Each inflate form builds the tree and hands its root to bind.
 * bind requires both ivFeed and tvType, and throws naming the first one absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class AdapterFeedbackBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFeed;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so every instance comes from bind with both views already checked.
   */
  private AdapterFeedbackBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFeed,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivFeed = ivFeed;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFeedbackBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFeedbackBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.adapter_feedback_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ivFeed is looked up first and tvType second. If only tvType is missing, id holds R.id.tvType
   * at the break, and the message names it.
   */
  @NonNull
  public static AdapterFeedbackBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivFeed;
      ImageView ivFeed = rootView.findViewById(R.id.ivFeed);
      if (ivFeed == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(R.id.tvType);
      if (tvType == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterFeedbackBottomBinding((LinearLayout) rootView, ivFeed, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
