/*
 * Binds the layout of a screen built around a WebView, holding typed handles to its back button,
 * loading view, navigation bar, title text and root. inflate builds the layout and hands its root
 * to bind. bind resolves each child by id and throws a NullPointerException naming the first
 * absent id, so every field it returns is non-null.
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

public final class ActivityQqTokenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final LoadingView loadingQq;

  @NonNull
  public final RelativeLayout rlNav;

  /**
   * Holds the same object as root, because bind uses the passed root view rather than a lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webviewQq;

  private ActivityQqTokenBinding(@NonNull RelativeLayout root, @NonNull ETIconButtonTextView btnBack,
      @NonNull LoadingView loadingQq, @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvTitle, @NonNull WebView webviewQq) {
    this.root = root;
    this.btnBack = btnBack;
    this.loadingQq = loadingQq;
    this.rlNav = rlNav;
    this.rlRoot = rlRoot;
    this.tvTitle = tvTitle;
    this.webviewQq = webviewQq;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityQqTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQqTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately false here; the parent only shapes the layout params, and
    // attaching is handled separately.
    View root = inflater.inflate(R.layout.activity_qq_token, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQqTokenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    // For example, if ib_back and loading_qq resolve but rlNav does not, the exception names
    // rlNav.
    missingId: {
      id = R.id.ib_back;
      // Looked up by R.id.ib_back although the field is called btnBack.
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.loading_qq;
      LoadingView loadingQq = rootView.findViewById(id);
      if (loadingQq == null) {
        break missingId;
      }

      id = R.id.rlNav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview_qq;
      WebView webviewQq = rootView.findViewById(id);
      if (webviewQq == null) {
        break missingId;
      }

      return new ActivityQqTokenBinding((RelativeLayout) rootView, btnBack, loadingQq, rlNav,
          rlRoot, tvTitle, webviewQq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
