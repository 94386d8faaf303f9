/*
 * Binds the views of the public-notice rank fragment layout, which is rooted at a RelativeLayout.
 * The inflate overloads build the tree from R.layout.fragment_public_notice_rank and call bind.
 * bind finds four children by ID, reuses the root as rlRoot, and stores all of them in public
 * final fields. It throws if any child it looks up is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.life.R;

public final class FragmentPublicNoticeRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Refers to the same RelativeLayout as rootView, not to a separate child.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvEmpty;

  private FragmentPublicNoticeRankBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listView, @NonNull LinearLayout llEmpty, @NonNull LoadingView loadingView,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.listView = listView;
    this.llEmpty = llEmpty;
    this.loadingView = loadingView;
    this.rlRoot = rlRoot;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicNoticeRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicNoticeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params to the inflater; attaching happens
    // afterwards through addView, which requires that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_public_notice_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicNoticeRankBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out with id still set to that view's ID. For example, a missing
    // ll_empty leaves id at R.id.ll_empty after list_view has matched.
    missingId: {
      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The root doubles as rlRoot without a lookup; if the root is not a RelativeLayout, the cast
      // throws ClassCastException instead of the NullPointerException below.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new FragmentPublicNoticeRankBinding((RelativeLayout) rootView, listView, llEmpty,
          loadingView, rlRoot, tvEmpty);
    }
    // Only reached after a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
