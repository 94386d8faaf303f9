/*
 * Turns the activity_life_cycle_detail layout into a typed holder of its views. The inflate
 * methods create the view tree and hand it to bind. bind finds each child by resource ID, casts
 * it, and passes them all to the private constructor; it can also be called alone on a tree
 * inflated elsewhere. Callers then read the public final fields directly and use getRoot as the
 * content view. The object keeps no other state and does no work after construction.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.MyListView;
import cn.ralvitor.ecalendar.view.CycleView;

public final class ActivityLifeCycleDetailBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, typed as RelativeLayout because bind casts it; getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is filled once in the constructor from a bind lookup, so all of them are
   * non-null for the life of the object.
   */
  @NonNull
  public final ETIconButtonTextView btnRefresh;

  @NonNull
  public final CycleView cv;

  @NonNull
  public final FrameLayout flAddPost;

  @NonNull
  public final ImageView imageViewBackTop;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final MyListView lvPost;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlNav;

  /**
   * Not looked up: bind assigns the root view itself here, so this field and rootView refer to the
   * same view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView textAddPost;

  @NonNull
  public final ETIconButtonTextView tvBack;

  @NonNull
  public final ETIconButtonTextView tvLocal;

  @NonNull
  public final ETIconButtonTextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private ActivityLifeCycleDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnRefresh, @NonNull CycleView cv,
      @NonNull FrameLayout flAddPost, @NonNull ImageView imageViewBackTop,
      @NonNull LinearLayout llTitle, @NonNull LoadingView loadingView, @NonNull MyListView lvPost,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlTitle, @NonNull TextView textAddPost,
      @NonNull ETIconButtonTextView tvBack, @NonNull ETIconButtonTextView tvLocal,
      @NonNull ETIconButtonTextView tvShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.cv = cv;
    this.flAddPost = flAddPost;
    this.imageViewBackTop = imageViewBackTop;
    this.llTitle = llTitle;
    this.loadingView = loadingView;
    this.lvPost = lvPost;
    this.rl1 = rl1;
    this.rlNav = rlNav;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.textAddPost = textAddPost;
    this.tvBack = tvBack;
    this.tvLocal = tvLocal;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ActivityLifeCycleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifeCycleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater so that the returned view is the layout's root rather
    // than the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_life_cycle_detail, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a ClassCastException if rootView or any found child is not the expected class.
   * Fails with a NullPointerException if a child ID is absent from the tree.
   */
  @NonNull
  public static ActivityLifeCycleDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The id variable is reassigned before every lookup, so when a lookup breaks out of this block
    // id still holds the ID that was not found.
    missingId: {
      id = R.id.btn_refresh;
      // findViewById searches rootView and its whole subtree, so the child may be nested at any
      // depth.
      ETIconButtonTextView btnRefresh = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cv;
      CycleView cv = (CycleView) rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.fl_add_post;
      FrameLayout flAddPost = (FrameLayout) rootView.findViewById(id);
      if (flAddPost == null) {
        break missingId;
      }

      id = R.id.image_view_back_top;
      ImageView imageViewBackTop = (ImageView) rootView.findViewById(id);
      if (imageViewBackTop == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lv_post;
      MyListView lvPost = (MyListView) rootView.findViewById(id);
      if (lvPost == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = (RelativeLayout) rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = (RelativeLayout) rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      // No id is set and no null check is made here, because the view already exists; this cast
      // matches the one on rootView in the return.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.text_add_post;
      TextView textAddPost = (TextView) rootView.findViewById(id);
      if (textAddPost == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ETIconButtonTextView tvBack = (ETIconButtonTextView) rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_local;
      ETIconButtonTextView tvLocal = (ETIconButtonTextView) rootView.findViewById(id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_share;
      ETIconButtonTextView tvShare = (ETIconButtonTextView) rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityLifeCycleDetailBinding((RelativeLayout) rootView, btnRefresh, cv,
          flAddPost, imageViewBackTop, llTitle, loadingView, lvPost, rl1, rlNav, rlRoot, rlTitle,
          textAddPost, tvBack, tvLocal, tvShare, tvTitle);
    }
    // Resolves the failing ID to its full resource name in the package:type/entry form, for
    // example one ending in id/cv when the CycleView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
