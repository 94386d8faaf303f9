/*
 * Gives code typed, non-null references to the views of the web view screen layout: the web view,
 * bottom bar buttons, progress bar, empty-state area and text labels. Callers either use one of
 * the two inflate methods, which both end in bind, or call bind on a root that is already
 * inflated. Bind looks up each child by ID in a fixed order and reuses the root itself for
 * frameLayout1. It builds the instance only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.life.R;

public final class WebviewActivityBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to RelativeLayout, so the layout must keep that root class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final ETIconButtonTextView btnCollect;

  @NonNull
  public final ETIconButtonTextView btnShare;

  @NonNull
  public final ETIconButtonTextView button1;

  @NonNull
  public final ETIconButtonTextView button2;

  /**
   * Not a child lookup: bind sets this to the same object as rootView, so changes through either
   * reference act on one view.
   */
  @NonNull
  public final RelativeLayout frameLayout1;

  @NonNull
  public final LinearLayout llBottomArea;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvReadAll;

  @NonNull
  public final ETWebView webView1;

  @NonNull
  public final RelativeLayout webViewLayout;

  /**
   * Private, so an instance exists only once bind has found every view.
   */
  private WebviewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBar, @NonNull ETIconButtonTextView btnCollect,
      @NonNull ETIconButtonTextView btnShare, @NonNull ETIconButtonTextView button1,
      @NonNull ETIconButtonTextView button2, @NonNull RelativeLayout frameLayout1,
      @NonNull LinearLayout llBottomArea, @NonNull LinearLayout llNodata,
      @NonNull ProgressBar progressBar1, @NonNull TextView textView, @NonNull TextView textView1,
      @NonNull TextView tvReadAll, @NonNull ETWebView webView1,
      @NonNull RelativeLayout webViewLayout) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnCollect = btnCollect;
    this.btnShare = btnShare;
    this.button1 = button1;
    this.button2 = button2;
    this.frameLayout1 = frameLayout1;
    this.llBottomArea = llBottomArea;
    this.llNodata = llNodata;
    this.progressBar1 = progressBar1;
    this.textView = textView;
    this.textView1 = textView1;
    this.tvReadAll = tvReadAll;
    this.webView1 = webView1;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-specific layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. With attachToRoot false the returned view is
    // the layout root, which the next step may add.
    View root = inflater.inflate(R.layout.webview_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      // A typed lookup: a view with this ID but another class throws a ClassCastException here
      // instead of being reported as missing.
      RelativeLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      ETIconButtonTextView btnCollect = rootView.findViewById(id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ETIconButtonTextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.button1;
      ETIconButtonTextView button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      ETIconButtonTextView button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      // No lookup and no null check, because the root is reused. id is not updated, and nothing
      // between this line and the next assignment can break out of the block.
      RelativeLayout frameLayout1 = (RelativeLayout) rootView;

      id = R.id.ll_bottom_area;
      LinearLayout llBottomArea = rootView.findViewById(id);
      if (llBottomArea == null) {
        break missingId;
      }

      id = R.id.ll_nodata;
      LinearLayout llNodata = rootView.findViewById(id);
      if (llNodata == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_read_all;
      TextView tvReadAll = rootView.findViewById(id);
      if (tvReadAll == null) {
        break missingId;
      }

      id = R.id.webView1;
      // The found view must be an ETWebView or a subclass, or the assignment throws a
      // ClassCastException.
      ETWebView webView1 = rootView.findViewById(id);
      if (webView1 == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      RelativeLayout webViewLayout = rootView.findViewById(id);
      if (webViewLayout == null) {
        break missingId;
      }

      // The root cast succeeds here because the frameLayout1 cast above already required a
      // RelativeLayout root.
      return new WebviewActivityBinding((RelativeLayout) rootView, bottomBar, btnCollect, btnShare,
          button1, button2, frameLayout1, llBottomArea, llNodata, progressBar1, textView,
          textView1, tvReadAll, webView1, webViewLayout);
    }
    // Reached only through a break, so id holds the lookup that failed. If only tv_read_all is
    // absent, every earlier view was found and the message names tv_read_all in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
