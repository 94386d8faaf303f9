/*
 * Gives typed, non-null access to the views of the activity_help layout, a web view page with a
 * navigation bar, a loading indicator and a no-data area with feedback controls. inflate creates
 * the tree and passes it to bind. bind resolves eight children by ID in a fixed order, takes the
 * root itself as rootLayout and builds the binding through the private constructor. If any lookup
 * returns null, bind throws a NullPointerException naming the first missing ID, so no binding is
 * returned with an unset field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final Button btnFeedbackNew;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final RelativeLayout rlNav;

  /**
   * The same object as rootView, so a change made through rootLayout also shows through getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTofeedback;

  @NonNull
  public final LoadingView webLoadingView;

  @NonNull
  public final ETWebView webView1;

  /**
   * Private; the only caller is bind, after every lookup has produced a non-null view.
   */
  private ActivityHelpBinding(@NonNull RelativeLayout rootView, @NonNull ETIconButtonTextView btnBack,
      @NonNull Button btnFeedbackNew, @NonNull LinearLayout llNodata, @NonNull RelativeLayout rlNav,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvTitle, @NonNull TextView tvTofeedback,
      @NonNull LoadingView webLoadingView, @NonNull ETWebView webView1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFeedbackNew = btnFeedbackNew;
    this.llNodata = llNodata;
    this.rlNav = rlNav;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.tvTofeedback = tvTofeedback;
    this.webLoadingView = webLoadingView;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params and the call returns the layout
    // root. When attachToParent is true, addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_feedback_new;
      Button btnFeedbackNew = (Button) rootView.findViewById(id);
      if (btnFeedbackNew == null) {
        break missingId;
      }

      id = R.id.ll_nodata;
      LinearLayout llNodata = (LinearLayout) rootView.findViewById(id);
      if (llNodata == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = (RelativeLayout) rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it cannot trigger a break and id keeps R.id.rl_nav
      // until the next assignment.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tofeedback;
      TextView tvTofeedback = (TextView) rootView.findViewById(id);
      if (tvTofeedback == null) {
        break missingId;
      }

      id = R.id.web_loadingView;
      LoadingView webLoadingView = (LoadingView) rootView.findViewById(id);
      if (webLoadingView == null) {
        break missingId;
      }

      id = R.id.webView1;
      ETWebView webView1 = (ETWebView) rootView.findViewById(id);
      if (webView1 == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException unless the layout's top view is a
      // RelativeLayout.
      return new ActivityHelpBinding((RelativeLayout) rootView, btnBack, btnFeedbackNew, llNodata,
          rlNav, rootLayout, tvTitle, tvTofeedback, webLoadingView, webView1);
    }
    // Runs only after a break, so id is the first ID whose lookup returned null; it becomes a
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
