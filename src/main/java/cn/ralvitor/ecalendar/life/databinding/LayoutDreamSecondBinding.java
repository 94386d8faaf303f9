/*
 * Binds a RelativeLayout-rooted screen layout to typed references so callers can reach its views
 * without their own lookups. The two inflate overloads inflate layout_dream_second, optionally add
 * the result to a parent, and pass the root to bind. bind looks up each required view by id in a
 * fixed order. If every lookup succeeds, it builds an immutable holder through the private
 * constructor. The first lookup that returns null stops the search and throws an exception that
 * names that id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.view.ETScrollView;

/**
 * The constructor is private, so instances come only from bind, which passes in nothing null;
 * every public field can therefore be read without a null check. The holder keeps the root plus 22
 * public view references, and 21 of them are found by id.
 */
public final class LayoutDreamSecondBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final ETADLayout etAd;

  @NonNull
  public final ETNetworkImageView ivAdCover;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout llDreamsecondRoot;

  @NonNull
  public final LinearLayout llLoadFailed;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final ETScrollView svDream;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAdDesc;

  @NonNull
  public final TextView tvAdLook;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final ETIconButtonTextView tvBack;

  @NonNull
  public final TextView tvDreamResult;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final ETIconButtonTextView tvShare;

  @NonNull
  public final TextView tvShareDream;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the arguments without checks; it relies on bind having already rejected any missing
   * view.
   */
  private LayoutDreamSecondBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentFrame, @NonNull ETADLayout etAd,
      @NonNull ETNetworkImageView ivAdCover, @NonNull ImageView ivLoading,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout llDreamsecondRoot,
      @NonNull LinearLayout llLoadFailed, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llShare, @NonNull RelativeLayout rlNav, @NonNull ETScrollView svDream,
      @NonNull TextView tvAbout, @NonNull TextView tvAdDesc, @NonNull TextView tvAdLook,
      @NonNull TextView tvAdTitle, @NonNull ETIconButtonTextView tvBack,
      @NonNull TextView tvDreamResult, @NonNull TextView tvLoading, @NonNull TextView tvReload,
      @NonNull ETIconButtonTextView tvShare, @NonNull TextView tvShareDream,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.etAd = etAd;
    this.ivAdCover = ivAdCover;
    this.ivLoading = ivLoading;
    this.llBottom = llBottom;
    this.llDreamsecondRoot = llDreamsecondRoot;
    this.llLoadFailed = llLoadFailed;
    this.llLoading = llLoading;
    this.llShare = llShare;
    this.rlNav = rlNav;
    this.svDream = svDream;
    this.tvAbout = tvAbout;
    this.tvAdDesc = tvAdDesc;
    this.tvAdLook = tvAdLook;
    this.tvAdTitle = tvAdTitle;
    this.tvBack = tvBack;
    this.tvDreamResult = tvDreamResult;
    this.tvLoading = tvLoading;
    this.tvReload = tvReload;
    this.tvShare = tvShare;
    this.tvShareDream = tvShareDream;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the exact view that was passed to bind, narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so layout_
   * attributes on the root element are not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static LayoutDreamSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDreamSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose. With true, LayoutInflater returns the parent
    // rather than the inflated root, and bind would then search and cast the parent. Here the
    // parent only supplies LayoutParams, and the view is attached separately below.
    View root = inflater.inflate(R.layout.layout_dream_second, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView, so
    // callers that pass true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById result is cast to the declared field type, so a view with the right id but a
   * different class raises ClassCastException instead of the missing-view error. The search runs
   * over the whole subtree below rootView, not just its direct children.
   */
  @NonNull
  public static LayoutDreamSecondBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that could not be found.
    int id;
    // A labeled block stands in for an early exit. Every failed lookup breaks out to the shared
    // error path after the block, and id still holds the id that failed. For example, if both
    // tv_about and tv_title are absent, tv_about is reported because it is checked first.
    missingId: {
      id = R.id.content_frame;
      RelativeLayout contentFrame = (RelativeLayout) rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.et_ad;
      ETADLayout etAd = (ETADLayout) rootView.findViewById(id);
      if (etAd == null) {
        break missingId;
      }

      id = R.id.iv_ad_cover;
      ETNetworkImageView ivAdCover = (ETNetworkImageView) rootView.findViewById(id);
      if (ivAdCover == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      // The root is reused through a cast instead of a lookup, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout llDreamsecondRoot = (RelativeLayout) rootView;

      id = R.id.ll_loadFailed;
      LinearLayout llLoadFailed = (LinearLayout) rootView.findViewById(id);
      if (llLoadFailed == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = (LinearLayout) rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = (LinearLayout) rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = (RelativeLayout) rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      id = R.id.sv_dream;
      ETScrollView svDream = (ETScrollView) rootView.findViewById(id);
      if (svDream == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = (TextView) rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_ad_desc;
      TextView tvAdDesc = (TextView) rootView.findViewById(id);
      if (tvAdDesc == null) {
        break missingId;
      }

      id = R.id.tv_ad_look;
      TextView tvAdLook = (TextView) rootView.findViewById(id);
      if (tvAdLook == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = (TextView) rootView.findViewById(id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ETIconButtonTextView tvBack = (ETIconButtonTextView) rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_dream_result;
      TextView tvDreamResult = (TextView) rootView.findViewById(id);
      if (tvDreamResult == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = (TextView) rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = (TextView) rootView.findViewById(id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.tv_share;
      ETIconButtonTextView tvShare = (ETIconButtonTextView) rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_dream;
      TextView tvShareDream = (TextView) rootView.findViewById(id);
      if (tvShareDream == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This point is reached only when all 21 lookups returned non-null. rootView is cast again
      // for the private root field, which holds the same object as llDreamsecondRoot.
      return new LayoutDreamSecondBinding((RelativeLayout) rootView, contentFrame, etAd, ivAdCover,
          ivLoading, llBottom, llDreamsecondRoot, llLoadFailed, llLoading, llShare, rlNav, svDream,
          tvAbout, tvAdDesc, tvAdLook, tvAdTitle, tvBack, tvDreamResult, tvLoading, tvReload,
          tvShare, tvShareDream, tvTitle);
    }
    // getResourceName returns the full "package:id/entry" form, so the message reads like "Missing
    // required view with ID: <package>:id/tv_about". If the id has no resource entry, this call
    // itself throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
