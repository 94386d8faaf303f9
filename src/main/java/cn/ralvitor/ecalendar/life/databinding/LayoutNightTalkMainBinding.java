/*
 * Binds the views of layout_night_talk_main, whose root is a RelativeLayout, to final fields. Both
 * inflate overloads inflate the layout detached and pass the new root to bind. bind looks up four
 * children by id and fails with a NullPointerException naming the first one it cannot find. rlRoot
 * is not looked up: it is the root view itself, so rlRoot and getRoot() return the same object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.night.NightHeraldView;
import cn.ralvitor.ecalendar.night.NightPlayView;

public final class LayoutNightTalkMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETNetworkCustomView imgBg;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Alias of the root view, filled by a cast in bind rather than by findViewById.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final NightHeraldView viewNightHerald;

  @NonNull
  public final NightPlayView viewNightPlay;

  private LayoutNightTalkMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ETNetworkCustomView imgBg, @NonNull LoadingView loadingView,
      @NonNull RelativeLayout rlRoot, @NonNull NightHeraldView viewNightHerald,
      @NonNull NightPlayView viewNightPlay) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.loadingView = loadingView;
    this.rlRoot = rlRoot;
    this.viewNightHerald = viewNightHerald;
    this.viewNightPlay = viewNightPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNightTalkMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching, so the root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNightTalkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned view as
    // the inflated layout's own root rather than the parent, and that root is what bind casts.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_night_talk_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNightTalkMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.img_bg;
      ETNetworkCustomView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, but only after img_bg
      // and loadingView have been found.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.viewNightHerald;
      NightHeraldView viewNightHerald = rootView.findViewById(id);
      if (viewNightHerald == null) {
        break missingId;
      }

      id = R.id.viewNightPlay;
      NightPlayView viewNightPlay = rootView.findViewById(id);
      if (viewNightPlay == null) {
        break missingId;
      }

      return new LayoutNightTalkMainBinding((RelativeLayout) rootView, imgBg, loadingView, rlRoot,
          viewNightHerald, viewNightPlay);
    }
    // The message is built from the resource name of whichever id was assigned last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
