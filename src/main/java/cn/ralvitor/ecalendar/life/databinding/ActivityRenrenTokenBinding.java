/*
 * Holds typed references to the views of the activity_renren_token layout, so callers can reach
 * them without their own lookups. Both inflate overloads build the layout and pass its root to
 * bind, which finds each child by ID and gives the results to the private constructor. A caller
 * can also call bind alone on a view that is already inflated. Lookups stop at the first absent
 * child, and bind then throws instead of returning a partial binding, so every field of a returned
 * object is non-null.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityRenrenTokenBinding implements ViewBinding {
  /**
   * Holds the same view as rlRoot, because bind passes the root view for both constructor
   * arguments.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final LoadingView loadingRenren;

  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webviewRenren;

  private ActivityRenrenTokenBinding(@NonNull RelativeLayout root,
      @NonNull ETIconButtonTextView btnBack, @NonNull LoadingView loadingRenren,
      @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlRoot, @NonNull TextView tvTitle,
      @NonNull WebView webviewRenren) {
    this.root = root;
    this.btnBack = btnBack;
    this.loadingRenren = loadingRenren;
    this.rlNav = rlNav;
    this.rlRoot = rlRoot;
    this.tvTitle = tvTitle;
    this.webviewRenren = webviewRenren;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRenrenTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container from which to build the root's layout
    // params. A caller that adds the root to a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenrenTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false. The inflater can then use the parent for the
    // root's layout params without adding the root, and the root is added by hand below. If
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_renren_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenrenTokenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnBack;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.loadingRenren;
      LoadingView loadingRenren = rootView.findViewById(id);
      if (loadingRenren == null) {
        break missingId;
      }

      id = R.id.rlNav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      // rlRoot is the root view itself, so it needs no lookup or null check, and id stays at its
      // last value. A root that is not a RelativeLayout fails here with a ClassCastException, not
      // with the missing-view error.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview_renren;
      WebView webviewRenren = rootView.findViewById(id);
      if (webviewRenren == null) {
        break missingId;
      }

      return new ActivityRenrenTokenBinding((RelativeLayout) rootView, btnBack, loadingRenren,
          rlNav, rlRoot, tvTitle, webviewRenren);
    }
    // Only a break reaches this line, so id still holds the ID whose lookup failed. For example, a
    // missing title leaves R.id.tvTitle, whose resource name has the package:id/tvTitle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
