/*
 * Gives typed access to the records_olddata_view layout: a RelativeLayout root holding two
 * ImageViews, three TextViews and an ETWebView. inflate creates the tree and hands it to bind.
 * bind fetches each child by id in a fixed order and stops at the first one that is absent. The
 * private constructor is reached only when every lookup succeeded, so all public fields are
 * non-null for the life of the binding.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.life.R;

public final class RecordsOlddataViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoteBg;

  @NonNull
  public final ImageView ivNoteBgSecond;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTimeGroup;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view with id webview_olddata is assigned to an ETWebView, so a layout that declares a
   * different class there makes bind throw ClassCastException.
   */
  @NonNull
  public final ETWebView webviewOlddata;

  private RecordsOlddataViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNoteBg,
      @NonNull ImageView ivNoteBgSecond, @NonNull TextView tvStar, @NonNull TextView tvTimeGroup,
      @NonNull TextView tvTitle, @NonNull ETWebView webviewOlddata) {
    this.rootView = rootView;
    this.ivNoteBg = ivNoteBg;
    this.ivNoteBgSecond = ivNoteBgSecond;
    this.tvStar = tvStar;
    this.tvTimeGroup = tvTimeGroup;
    this.tvTitle = tvTitle;
    this.webviewOlddata = webviewOlddata;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordsOlddataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordsOlddataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attachment happens only through the addView below; the parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.records_olddata_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordsOlddataViewBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before it is checked, which is what lets the code after the block
    // report exactly which view was missing.
    int id;
    missingId: {
      id = R.id.iv_note_bg;
      ImageView ivNoteBg = rootView.findViewById(id);
      if (ivNoteBg == null) {
        break missingId;
      }

      id = R.id.iv_note_bg_second;
      ImageView ivNoteBgSecond = rootView.findViewById(id);
      if (ivNoteBgSecond == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_time_group;
      TextView tvTimeGroup = rootView.findViewById(id);
      if (tvTimeGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview_olddata;
      ETWebView webviewOlddata = rootView.findViewById(id);
      if (webviewOlddata == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new RecordsOlddataViewBinding((RelativeLayout) rootView, ivNoteBg, ivNoteBgSecond,
          tvStar, tvTimeGroup, tvTitle, webviewOlddata);
    }
    // Worked case: if the first five lookups succeed and webview_olddata is absent, id is
    // R.id.webview_olddata and getResourceName returns its full name in package:id/webview_olddata
    // form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
