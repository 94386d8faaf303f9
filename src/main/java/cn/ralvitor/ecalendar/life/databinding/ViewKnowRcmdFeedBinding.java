/*
 * Binds the view_know_rcmd_feed layout's ll_feed_foot and text_feed children to typed public
 * fields under a LinearLayout root. inflate builds the layout and passes the root to bind. bind
 * finds the two children in order and returns a binding only when both exist; otherwise it throws
 * a NullPointerException naming the missing id.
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

import cn.ralvitor.ecalendar.life.R;

public final class ViewKnowRcmdFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFeedFoot;

  @NonNull
  public final TextView textFeed;

  private ViewKnowRcmdFeedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFeedFoot, @NonNull TextView textFeed) {
    this.rootView = rootView;
    this.llFeedFoot = llFeedFoot;
    this.textFeed = textFeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnowRcmdFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowRcmdFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, and the next step attaches when asked. parent, when non-null,
    // still sets the root's layout params.
    View root = inflater.inflate(R.layout.view_know_rcmd_feed, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowRcmdFeedBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id still set.
    int id;
    // If ll_feed_foot is missing, id is R.id.ll_feed_foot at the break, and text_feed is never
    // searched.
    missingId: {
      id = R.id.ll_feed_foot;
      LinearLayout llFeedFoot = rootView.findViewById(id);
      if (llFeedFoot == null) {
        break missingId;
      }

      id = R.id.text_feed;
      TextView textFeed = rootView.findViewById(id);
      if (textFeed == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after both lookups
      // succeed.
      return new ViewKnowRcmdFeedBinding((LinearLayout) rootView, llFeedFoot, textFeed);
    }
    // getResourceName supplies the full id name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
