/*
 * Inflates or wraps the activity_credit view tree and keeps its LinearLayout root plus six views
 * found by id in final fields. Both inflate overloads end in bind, and bind is the only caller of
 * the private constructor. It checks the ids in a fixed order and either returns a binding with
 * every field set or throws, naming the first id it could not find.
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

public final class ActivityCreditBinding implements ViewBinding {
  /**
   * This is the same object as llRoot, kept private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RelativeLayout rlEmptyContent;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ETWebView webviewDuiba;

  /**
   * The constructor is private, so every instance comes from bind, which has already null-checked
   * each argument.
   */
  private ActivityCreditBinding(@NonNull LinearLayout rootView,
      @NonNull ETIconButtonTextView buttonBack, @NonNull LinearLayout llRoot,
      @NonNull ProgressBar progressBar1, @NonNull RelativeLayout rlEmptyContent,
      @NonNull TextView tvShare, @NonNull TextView tvTitle, @NonNull ETWebView webviewDuiba) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.llRoot = llRoot;
    this.progressBar1 = progressBar1;
    this.rlEmptyContent = rlEmptyContent;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.webviewDuiba = webviewDuiba;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached: the parent only supplies layout params, and the view
    // is added by hand below. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_back;
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      // There is no lookup here because llRoot is the root itself. A root that is not a
      // LinearLayout fails this cast with ClassCastException, not with the missing-view message.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.progressBar1;
      ProgressBar progressBar1 = rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.rl_empty_content;
      RelativeLayout rlEmptyContent = rootView.findViewById(id);
      if (rlEmptyContent == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview_duiba;
      ETWebView webviewDuiba = rootView.findViewById(id);
      if (webviewDuiba == null) {
        break missingId;
      }

      return new ActivityCreditBinding((LinearLayout) rootView, buttonBack, llRoot, progressBar1,
          rlEmptyContent, tvShare, tvTitle, webviewDuiba);
    }
    // Example: if tv_share is absent, id still holds the value assigned just before that lookup,
    // so the message ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
