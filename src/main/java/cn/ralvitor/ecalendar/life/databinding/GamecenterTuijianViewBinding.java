/*
 * Binds the gamecenter_tuijian_view layout: a RelativeLayout root with one required ListView. bind
 * performs the single lookup and either wraps both views or throws an exception naming the missing
 * id.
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

public final class GamecenterTuijianViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView1;

  /**
   * The same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout llRoot;

  private GamecenterTuijianViewBinding(@NonNull RelativeLayout rootView,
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
  public static GamecenterTuijianViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamecenterTuijianViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. addView below does that, and only when attachToParent
    // is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.gamecenter_tuijian_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamecenterTuijianViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listView1;
      ListView listView1 = rootView.findViewById(id);
      if (listView1 == null) {
        break missingId;
      }

      RelativeLayout llRoot = (RelativeLayout) rootView;

      // Both root arguments are the same view cast to RelativeLayout, so getRoot and llRoot return
      // one object.
      return new GamecenterTuijianViewBinding((RelativeLayout) rootView, listView1, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
