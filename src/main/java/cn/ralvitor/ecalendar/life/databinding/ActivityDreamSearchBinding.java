/*
 * Binds the views of the activity_dream_search layout to typed fields so callers can read them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind;
 * bind can also wrap a tree inflated elsewhere. bind resolves each required child by id and passes
 * them all to the private constructor. A missing child ends binding with a NullPointerException
 * naming that id, so a caller gets either a full binding or none.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityDreamSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot(): bind passes the cast root both as rootView and as llRoot.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSearchTab;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ListView lvSearchResult;

  @NonNull
  public final ETIconButtonTextView tvBack;

  @NonNull
  public final TextView tvTitle;

  private ActivityDreamSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llSearchTab, @NonNull LoadingView loadingView,
      @NonNull ListView lvSearchResult, @NonNull ETIconButtonTextView tvBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.llSearchTab = llSearchTab;
    this.loadingView = loadingView;
    this.lvSearchResult = lvSearchResult;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDreamSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDreamSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params; attaching happens through
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dream_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDreamSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    LinearLayout llRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.ll_search_tab;
      LinearLayout llSearchTab = rootView.findViewById(id);
      if (llSearchTab == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lv_search_result;
      ListView lvSearchResult = rootView.findViewById(id);
      if (lvSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ETIconButtonTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityDreamSearchBinding((LinearLayout) rootView, llRoot, llSearchTab,
          loadingView, lvSearchResult, tvBack, tvTitle);
    }
    // id still holds the last id assigned before the break, so if tv_back were absent the message
    // would carry the resource name for tv_back, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
