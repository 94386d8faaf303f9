/*
 * Maps the life_details_activity layout onto typed, non-null fields for its buttons, text and edit
 * views, list, loading and media views, comment input area and no-data panel. The inflate
 * overloads build the view tree and pass its root to bind. bind resolves every child by ID in a
 * fixed order and hands the results to the private constructor, so a binding exists only when the
 * whole layout matched. The root must be a RelativeLayout, and it is exposed both through getRoot
 * and as rlRoot. All fields are final and set once, so the binding holds nothing beyond these view
 * references.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import cn.ralvitor.ecalendar.common.customviews.ETIconTextView;
import cn.ralvitor.ecalendar.common.customviews.KeyboardListenRelativeLayout;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.life.video.ETMediaView;
import cn.ralvitor.ecalendar.tools.life.MyListView;

public final class LifeDetailsActivityBinding implements ViewBinding {
  /**
   * Top of the layout tree; bind stores the same object in rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionBottom;

  @NonNull
  public final ETIconButtonTextView btnCollect;

  @NonNull
  public final ETIconButtonTextView btnMore;

  @NonNull
  public final ETIconButtonTextView button1;

  @NonNull
  public final TextView buttonReply;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final ETIconTextView ettvComent;

  @NonNull
  public final ETIconTextView ettvShare;

  @NonNull
  public final ETIconTextView ettvZan;

  @NonNull
  public final FrameLayout flFullScreen;

  @NonNull
  public final ImageView imageViewLineTitle;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final MyListView listView1;

  @NonNull
  public final LinearLayout llNavTitle;

  @NonNull
  public final LoadingView loadingView1;

  @NonNull
  public final ETMediaView mediaView;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final KeyboardListenRelativeLayout rlCommentInput;

  @NonNull
  public final RelativeLayout rlNoData;

  /**
   * Set from the root view itself, not from an ID lookup, so it is identical to getRoot().
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlRootNochange;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvNavTitle;

  @NonNull
  public final TextView tvNavTitleUrl;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvZan;

  /**
   * Typed as plain View, so whatever widget class carries this ID binds without a cast.
   */
  @NonNull
  public final View vForkeyboard;

  /**
   * Private so that instances come only from bind, which checks every child argument for null
   * before calling.
   */
  private LifeDetailsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionBottom, @NonNull ETIconButtonTextView btnCollect,
      @NonNull ETIconButtonTextView btnMore, @NonNull ETIconButtonTextView button1,
      @NonNull TextView buttonReply, @NonNull EditText editText1,
      @NonNull ETIconTextView ettvComent, @NonNull ETIconTextView ettvShare,
      @NonNull ETIconTextView ettvZan, @NonNull FrameLayout flFullScreen,
      @NonNull ImageView imageViewLineTitle, @NonNull ImageView ivNodata,
      @NonNull MyListView listView1, @NonNull LinearLayout llNavTitle,
      @NonNull LoadingView loadingView1, @NonNull ETMediaView mediaView, @NonNull RelativeLayout rl1,
      @NonNull KeyboardListenRelativeLayout rlCommentInput, @NonNull RelativeLayout rlNoData,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlRootNochange,
      @NonNull TextView tvComment, @NonNull TextView tvCommentNum, @NonNull TextView tvNavTitle,
      @NonNull TextView tvNavTitleUrl, @NonNull TextView tvNodata, @NonNull TextView tvZan,
      @NonNull View vForkeyboard) {
    this.rootView = rootView;
    this.actionBottom = actionBottom;
    this.btnCollect = btnCollect;
    this.btnMore = btnMore;
    this.button1 = button1;
    this.buttonReply = buttonReply;
    this.editText1 = editText1;
    this.ettvComent = ettvComent;
    this.ettvShare = ettvShare;
    this.ettvZan = ettvZan;
    this.flFullScreen = flFullScreen;
    this.imageViewLineTitle = imageViewLineTitle;
    this.ivNodata = ivNodata;
    this.listView1 = listView1;
    this.llNavTitle = llNavTitle;
    this.loadingView1 = loadingView1;
    this.mediaView = mediaView;
    this.rl1 = rl1;
    this.rlCommentInput = rlCommentInput;
    this.rlNoData = rlNoData;
    this.rlRoot = rlRoot;
    this.rlRootNochange = rlRootNochange;
    this.tvComment = tvComment;
    this.tvCommentNum = tvCommentNum;
    this.tvNavTitle = tvNavTitle;
    this.tvNavTitleUrl = tvNavTitleUrl;
    this.tvNodata = tvNodata;
    this.tvZan = tvZan;
    this.vForkeyboard = vForkeyboard;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root then carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root that bind needs; with true it would
    // return parent instead. A non-null parent still supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.life_details_activity, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as its root is a RelativeLayout and every
   * listed ID is present in it. findViewById returns the first match in a depth-first search, so
   * with duplicate IDs the earliest view found is the one bound.
   */
  @NonNull
  public static LifeDetailsActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its ID.
    int id;
    // A failed lookup leaves this block through break before the constructor call, with id holding
    // that lookup's ID. Lookups stop at the first missing view, so only one ID is reported; e.g.
    // if both btn_more and tv_zan are absent, only btn_more appears in the message.
    missingId: {
      id = R.id.action_bottom;
      LinearLayout actionBottom = (LinearLayout) rootView.findViewById(id);
      if (actionBottom == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      // A view with this ID but of an unrelated class fails here with ClassCastException, not with
      // the missing-view exception below.
      ETIconButtonTextView btnCollect = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ETIconButtonTextView btnMore = (ETIconButtonTextView) rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.button1;
      ETIconButtonTextView button1 = (ETIconButtonTextView) rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_reply;
      TextView buttonReply = (TextView) rootView.findViewById(id);
      if (buttonReply == null) {
        break missingId;
      }

      id = R.id.editText1;
      EditText editText1 = (EditText) rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.ettv_coment;
      ETIconTextView ettvComent = (ETIconTextView) rootView.findViewById(id);
      if (ettvComent == null) {
        break missingId;
      }

      id = R.id.ettv_share;
      ETIconTextView ettvShare = (ETIconTextView) rootView.findViewById(id);
      if (ettvShare == null) {
        break missingId;
      }

      id = R.id.ettv_zan;
      ETIconTextView ettvZan = (ETIconTextView) rootView.findViewById(id);
      if (ettvZan == null) {
        break missingId;
      }

      id = R.id.flFullScreen;
      FrameLayout flFullScreen = (FrameLayout) rootView.findViewById(id);
      if (flFullScreen == null) {
        break missingId;
      }

      id = R.id.imageView_line_title;
      ImageView imageViewLineTitle = (ImageView) rootView.findViewById(id);
      if (imageViewLineTitle == null) {
        break missingId;
      }

      id = R.id.iv_nodata;
      ImageView ivNodata = (ImageView) rootView.findViewById(id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.listView1;
      // The layout must declare this ID with MyListView or a subclass for the cast to hold.
      MyListView listView1 = (MyListView) rootView.findViewById(id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.ll_nav_title;
      LinearLayout llNavTitle = (LinearLayout) rootView.findViewById(id);
      if (llNavTitle == null) {
        break missingId;
      }

      id = R.id.loadingView1;
      LoadingView loadingView1 = (LoadingView) rootView.findViewById(id);
      if (loadingView1 == null) {
        break missingId;
      }

      id = R.id.media_view;
      ETMediaView mediaView = (ETMediaView) rootView.findViewById(id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = (RelativeLayout) rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_comment_input;
      KeyboardListenRelativeLayout rlCommentInput = (KeyboardListenRelativeLayout) rootView.findViewById(id);
      if (rlCommentInput == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = (RelativeLayout) rootView.findViewById(id);
      if (rlNoData == null) {
        break missingId;
      }

      // Taken directly from the argument instead of searched for, so no missing-ID check applies
      // to it; a non-RelativeLayout root fails this cast.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_root_nochange;
      RelativeLayout rlRootNochange = (RelativeLayout) rootView.findViewById(id);
      if (rlRootNochange == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = (TextView) rootView.findViewById(id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tvNavTitle;
      TextView tvNavTitle = (TextView) rootView.findViewById(id);
      if (tvNavTitle == null) {
        break missingId;
      }

      id = R.id.tv_nav_title_url;
      TextView tvNavTitleUrl = (TextView) rootView.findViewById(id);
      if (tvNavTitleUrl == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = (TextView) rootView.findViewById(id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView tvZan = (TextView) rootView.findViewById(id);
      if (tvZan == null) {
        break missingId;
      }

      id = R.id.v_forkeyboard;
      // No cast: the field type is View, so only absence can make this lookup fail.
      View vForkeyboard = rootView.findViewById(id);
      if (vForkeyboard == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the root cast here cannot fail once
      // the rlRoot cast has succeeded.
      return new LifeDetailsActivityBinding((RelativeLayout) rootView, actionBottom, btnCollect,
          btnMore, button1, buttonReply, editText1, ettvComent, ettvShare, ettvZan, flFullScreen,
          imageViewLineTitle, ivNodata, listView1, llNavTitle, loadingView1, mediaView, rl1,
          rlCommentInput, rlNoData, rlRoot, rlRootNochange, tvComment, tvCommentNum, tvNavTitle,
          tvNavTitleUrl, tvNodata, tvZan, vForkeyboard);
    }
    // Runs only on the failure path, turning the integer ID into its package:type/entry resource
    // name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException because a missing view would otherwise leave a @NonNull field
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
