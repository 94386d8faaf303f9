/*
 * Binds the views of the activity_channel_manager layout. inflate builds the tree and passes its
 * root to bind. bind looks up each required child and constructs the binding only if all of them
 * are found. The root is a RelativeLayout that is exposed both through getRoot and through the
 * llRoot field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityChannelManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout linearLayout01;

  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityChannelManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull RelativeLayout linearLayout01,
      @NonNull RelativeLayout llRoot, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.linearLayout01 = linearLayout01;
    this.llRoot = llRoot;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that inflate returns the layout root rather than parent, while
    // parent, if given, still contributes layout params. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_channel_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any break leaves this block early, with id set to the lookup that failed.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linearLayout01;
      RelativeLayout linearLayout01 = rootView.findViewById(id);
      if (linearLayout01 == null) {
        break missingId;
      }

      // There is no lookup here: llRoot is the root view itself, cast, so it can never be missing
      // and is the same object as rootView. A root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityChannelManagerBinding((RelativeLayout) rootView, ivClose, linearLayout01,
          llRoot, loadingView, recyclerView);
    }
    // Reached only through a break, with id holding the first id not found. Example: if
    // recyclerView is absent after the other three lookups succeed, the message names
    // recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
