/*
 * Binds the gamecenter_jingxuan_view layout, whose RelativeLayout root holds one required
 * ListView. inflate builds the tree, and bind checks for the ListView by id, throwing an exception
 * that names the id when the ListView is absent.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class GamecenterJingxuanViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView1;

  /**
   * The same object as rootView; bind fills it from the root itself, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout llRoot;

  private GamecenterJingxuanViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listView1, @NonNull RelativeLayout llRoot) {
    this.rootView = rootView;
    this.listView1 = listView1;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamecenterJingxuanViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamecenterJingxuanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment waits for addView below, so a parent passed here only supplies layout parameters;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.gamecenter_jingxuan_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamecenterJingxuanViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listView1;
      ListView listView1 = rootView.findViewById(id);
      if (listView1 == null) {
        break missingId;
      }

      // The root serves directly as llRoot. A root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view exception.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      return new GamecenterJingxuanViewBinding((RelativeLayout) rootView, listView1, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
