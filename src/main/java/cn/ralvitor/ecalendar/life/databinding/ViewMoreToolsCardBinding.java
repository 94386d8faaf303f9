/*
 * Binds the view_more_tools_card layout, a LinearLayout root, to its RecyclerView,
 * ETNetworkImageView and TextView children. Both inflate overloads inflate the layout and pass the
 * root to bind. bind resolves the three ids in the order dataRv, img_title, tv_title and builds
 * the binding only when every one is found.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class ViewMoreToolsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind sets no adapter or layout manager on this list; it only stores the reference.
   */
  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final ETNetworkImageView imgTitle;

  @NonNull
  public final TextView tvTitle;

  private ViewMoreToolsCardBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dataRv,
      @NonNull ETNetworkImageView imgTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dataRv = dataRv;
    this.imgTitle = imgTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreToolsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreToolsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the card's own root rather than parent, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_more_tools_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreToolsCardBinding bind(@NonNull View rootView) {
    int id;
    // Example: dataRv is found, img_title is not; id then holds R.id.img_title, getResourceName
    // turns it into its full package:id/img_title form, and tv_title is never looked up.
    missingId: {
      id = R.id.dataRv;
      RecyclerView dataRv = (RecyclerView) rootView.findViewById(id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.img_title;
      // findViewById returns a plain View; a view under img_title of any other class makes this
      // cast throw ClassCastException.
      ETNetworkImageView imgTitle = (ETNetworkImageView) rootView.findViewById(id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewMoreToolsCardBinding((LinearLayout) rootView, dataRv, imgTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
