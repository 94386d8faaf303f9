/*
 * Binds the view_know_topic_detail_web_head layout, a LinearLayout root holding a TextView and an
 * ETWebView. inflate creates the tree and calls bind, which must find both ids before it builds
 * the holder. The views are exposed through final public fields, and getRoot returns the root.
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

import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.life.R;

public final class ViewKnowTopicDetailWebHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textNoDetails;

  @NonNull
  public final ETWebView webView;

  private ViewKnowTopicDetailWebHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textNoDetails, @NonNull ETWebView webView) {
    this.rootView = rootView;
    this.textNoDetails = textNoDetails;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnowTopicDetailWebHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowTopicDetailWebHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so only the explicit addView attaches the root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_know_topic_detail_web_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowTopicDetailWebHeadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // text_no_details is checked first. If both views are missing, the exception names
    // text_no_details and web_view is never looked up.
    missingId: {
      id = R.id.text_no_details;
      TextView textNoDetails = rootView.findViewById(id);
      if (textNoDetails == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The ETWebView type comes from this assignment; a view with this id of another class throws
      // ClassCastException, not the missing-view exception.
      ETWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The bound view is cast to LinearLayout here, so it must be the layout's root, not one of
      // its children.
      return new ViewKnowTopicDetailWebHeadBinding((LinearLayout) rootView, textNoDetails, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
