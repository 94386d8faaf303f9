/*
 * Binds the activity_user_protocol layout's back button, web view, title and no-data views to
 * typed fields. The inflate overloads build the tree and delegate to bind, which finds each child
 * by id and throws if any is absent. Fields are final and set once per tree.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityUserProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final ETWebView etwebviewUser;

  @NonNull
  public final RelativeLayout linearLayout1;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every lookup has returned a view.
   */
  private ActivityUserProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView buttonBack, @NonNull ETWebView etwebviewUser,
      @NonNull RelativeLayout linearLayout1, @NonNull LinearLayout llNodata,
      @NonNull LinearLayout llRoot, @NonNull TextView textView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.etwebviewUser = etwebviewUser;
    this.linearLayout1 = linearLayout1;
    this.llNodata = llNodata;
    this.llRoot = llRoot;
    this.textView = textView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params for the root; attaching happens below so
    // it is done at most once.
    View root = inflater.inflate(R.layout.activity_user_protocol, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProtocolBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block and is reported by id.
    int id;
    // id is assigned before each lookup, so a break carries the first missing one. Example: if
    // button_back and etwebview_user are found but linearLayout1 is not, the exception names
    // linearLayout1.
    missingId: {
      id = R.id.button_back;
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.etwebview_user;
      ETWebView etwebviewUser = rootView.findViewById(id);
      if (etwebviewUser == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      RelativeLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_nodata;
      LinearLayout llNodata = rootView.findViewById(id);
      if (llNodata == null) {
        break missingId;
      }

      // llRoot is the root view itself, not a child, so it has no id check; a root of another type
      // makes this cast throw ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityUserProtocolBinding((LinearLayout) rootView, buttonBack, etwebviewUser,
          linearLayout1, llNodata, llRoot, textView, tvTitle);
    }
    // Only a break reaches here; the id is turned into its resource name for the message, and the
    // NullPointerException stops the binding from being used half-built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
