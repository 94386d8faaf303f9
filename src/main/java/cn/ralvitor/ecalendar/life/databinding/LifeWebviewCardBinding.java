/*
 * Binds the life_webview_card layout, whose root is itself an ETADLayout, exposing that root plus
 * a title TextView and a URL TextView. Inflation forwards to bind, which requires both text views
 * to be present under the root.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class LifeWebviewCardBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ETADLayout etLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrl;

  private LifeWebviewCardBinding(@NonNull ETADLayout rootView, @NonNull ETADLayout etLayout,
      @NonNull TextView tvTitle, @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.etLayout = etLayout;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeWebviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeWebviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does it below. So attachToParent true with a
    // null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.life_webview_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeWebviewCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // etLayout is the root itself, not a child lookup, so it cannot be missing and sets no id;
      // getRoot and etLayout return the same object. A root of another type throws
      // ClassCastException here, before any id lookup.
      ETADLayout etLayout = (ETADLayout) rootView;
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = rootView.findViewById(id);
      if (tvUrl == null) {
        break missingId;
      }

      // Reaching here means tv_title and tv_url were both found. If only tv_url is absent, id is
      // R.id.tv_url at the break and the message names it.
      return new LifeWebviewCardBinding((ETADLayout) rootView, etLayout, tvTitle, tvUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
