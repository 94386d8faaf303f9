/*
 * Binds the layout_night_talk_history_dialog_n resource, whose FrameLayout root is exposed both by
 * getRoot and as flRoot. inflate creates the tree, and bind resolves the four required children by
 * id. The binding is built only when all four exist; otherwise bind throws a NullPointerException
 * that names the first missing id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;

public final class LayoutNightTalkHistoryDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ETNetworkCustomView imgBg;

  @NonNull
  public final View ivBg;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView tvClose;

  private LayoutNightTalkHistoryDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull ETNetworkCustomView imgBg, @NonNull View ivBg,
      @NonNull ListView listView, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.imgBg = imgBg;
    this.ivBg = ivBg;
    this.listView = listView;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNightTalkHistoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNightTalkHistoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_night_talk_history_dialog_n, parent, false);
    // Passing true with a null parent throws a NullPointerException here, because the inflation
    // above never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNightTalkHistoryDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken before any lookup and without a check, so a root that is not a FrameLayout fails
      // here with ClassCastException before any id is assigned.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.img_bg;
      ETNetworkCustomView imgBg = (ETNetworkCustomView) rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // A plain View with no cast, so any view type with this id is accepted.
      View ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = (ListView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      return new LayoutNightTalkHistoryDialogBinding((FrameLayout) rootView, flRoot, imgBg, ivBg,
          listView, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
