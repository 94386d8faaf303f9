/*
 * Wraps the inflated fragment_time_line layout so callers reach its 35 required child views
 * through typed final fields instead of repeated lookups. Instances come only from the static
 * methods: inflate builds the view tree from the layout resource and passes its root to bind. bind
 * looks up every child by id and hands them all to the private constructor. If any child is
 * absent, bind throws before an instance exists, so every field of a returned binding holds a real
 * view. getRoot returns the same root object that bind received, typed as ConstraintLayout.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.ralvitor.ecalendar.life.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Final and implementing ViewBinding, so code written against that interface can call getRoot
 * without knowing the layout.
 */
public final class FragmentTimeLineBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, read only through getRoot; bind stores the view it was given
   * here rather than a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is assigned once in the constructor from a view that bind
   * found under the root, so it is never reassigned and never null on a constructed binding.
   */
  @NonNull
  public final ConstraintLayout clCollects;

  @NonNull
  public final ConstraintLayout clPhotos;

  @NonNull
  public final ConstraintLayout clSwitchFamily;

  @NonNull
  public final ConstraintLayout clTags;

  @NonNull
  public final ConstraintLayout clTimeLineTab;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ConstraintLayout clVideoListTab;

  /**
   * A Material CollapsingToolbarLayout, looked up and required by bind exactly like the plain
   * layouts.
   */
  @NonNull
  public final CollapsingToolbarLayout ctlTimeLine;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSelectPictures;

  @NonNull
  public final ImageView ivShareCode;

  @NonNull
  public final ImageView ivShareTimeLine;

  @NonNull
  public final ImageView ivSwitchFamily;

  @NonNull
  public final ImageView ivTimeLineHeader;

  @NonNull
  public final ImageView ivTimeLineHeaderEdit;

  @NonNull
  public final ImageView ivTopBarBg;

  /**
   * Looked up by R.id.time_line_app_bar; the Material AppBarLayout type is enforced at the
   * assignment in bind.
   */
  @NonNull
  public final AppBarLayout timeLineAppBar;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCollectNumber;

  @NonNull
  public final TextView tvMineFamily;

  @NonNull
  public final TextView tvMineFamilyNumber;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvPhotoNumber;

  @NonNull
  public final TextView tvSwitchFamily;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTagNumber;

  @NonNull
  public final TextView tvTimeLineName;

  @NonNull
  public final TextView tvTimeLineNameDesc;

  @NonNull
  public final TextView tvTimeLineTab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoListTab;

  /**
   * Typed as plain View, so callers get only View methods here, and any view class under this id
   * satisfies bind.
   */
  @NonNull
  public final View vTimeLineIndicator;

  @NonNull
  public final View vVideoListIndicator;

  /**
   * A ViewPager2 from AndroidX, found by id like the other children.
   */
  @NonNull
  public final ViewPager2 vpTimeLine;

  /**
   * Private so a binding exists only after bind has checked every lookup. It stores the arguments
   * without checks because bind has already rejected nulls. Adding a view means changing the
   * field, this parameter list and the call in bind together.
   */
  private FragmentTimeLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCollects, @NonNull ConstraintLayout clPhotos,
      @NonNull ConstraintLayout clSwitchFamily, @NonNull ConstraintLayout clTags,
      @NonNull ConstraintLayout clTimeLineTab, @NonNull ConstraintLayout clTopBar,
      @NonNull ConstraintLayout clUserInfo, @NonNull ConstraintLayout clVideoListTab,
      @NonNull CollapsingToolbarLayout ctlTimeLine, @NonNull ImageView ivCover,
      @NonNull ImageView ivSelectPictures, @NonNull ImageView ivShareCode,
      @NonNull ImageView ivShareTimeLine, @NonNull ImageView ivSwitchFamily,
      @NonNull ImageView ivTimeLineHeader, @NonNull ImageView ivTimeLineHeaderEdit,
      @NonNull ImageView ivTopBarBg, @NonNull AppBarLayout timeLineAppBar,
      @NonNull TextView tvCollect, @NonNull TextView tvCollectNumber, @NonNull TextView tvMineFamily,
      @NonNull TextView tvMineFamilyNumber, @NonNull TextView tvPhoto,
      @NonNull TextView tvPhotoNumber, @NonNull TextView tvSwitchFamily, @NonNull TextView tvTag,
      @NonNull TextView tvTagNumber, @NonNull TextView tvTimeLineName,
      @NonNull TextView tvTimeLineNameDesc, @NonNull TextView tvTimeLineTab,
      @NonNull TextView tvTitle, @NonNull TextView tvVideoListTab,
      @NonNull View vTimeLineIndicator, @NonNull View vVideoListIndicator,
      @NonNull ViewPager2 vpTimeLine) {
    this.rootView = rootView;
    this.clCollects = clCollects;
    this.clPhotos = clPhotos;
    this.clSwitchFamily = clSwitchFamily;
    this.clTags = clTags;
    this.clTimeLineTab = clTimeLineTab;
    this.clTopBar = clTopBar;
    this.clUserInfo = clUserInfo;
    this.clVideoListTab = clVideoListTab;
    this.ctlTimeLine = ctlTimeLine;
    this.ivCover = ivCover;
    this.ivSelectPictures = ivSelectPictures;
    this.ivShareCode = ivShareCode;
    this.ivShareTimeLine = ivShareTimeLine;
    this.ivSwitchFamily = ivSwitchFamily;
    this.ivTimeLineHeader = ivTimeLineHeader;
    this.ivTimeLineHeaderEdit = ivTimeLineHeaderEdit;
    this.ivTopBarBg = ivTopBarBg;
    this.timeLineAppBar = timeLineAppBar;
    this.tvCollect = tvCollect;
    this.tvCollectNumber = tvCollectNumber;
    this.tvMineFamily = tvMineFamily;
    this.tvMineFamilyNumber = tvMineFamilyNumber;
    this.tvPhoto = tvPhoto;
    this.tvPhotoNumber = tvPhotoNumber;
    this.tvSwitchFamily = tvSwitchFamily;
    this.tvTag = tvTag;
    this.tvTagNumber = tvTagNumber;
    this.tvTimeLineName = tvTimeLineName;
    this.tvTimeLineNameDesc = tvTimeLineNameDesc;
    this.tvTimeLineTab = tvTimeLineTab;
    this.tvTitle = tvTitle;
    this.tvVideoListTab = tvVideoListTab;
    this.vTimeLineIndicator = vTimeLineIndicator;
    this.vVideoListIndicator = vVideoListIndicator;
    this.vpTimeLine = vpTimeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, the same object passed to bind or produced by inflate.
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. Without a parent the inflater builds no
   * LayoutParams for the root, so the root's layout_ attributes take effect only once some
   * container adds it with its own params.
   */
  @NonNull
  public static FragmentTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams for the root
    // from parent. With false, inflate returns the layout's own root rather than the parent, which
    // is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_time_line, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException after the tree has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the fresh root; this throws if the layout lacks any id that bind requires.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy contains every required id. The view itself must be a
   * ConstraintLayout, or the cast at construction throws ClassCastException even after every
   * lookup has succeeded.
   */
  @NonNull
  public static FragmentTimeLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding that
    // lookup's id. The lookups run in a fixed order and the first missing one is reported. For
    // example, if cl_collects is found but cl_photos and cl_tags are both absent, the block exits
    // at cl_photos and the message names only cl_photos.
    missingId: {
      id = R.id.cl_collects;
      // findViewById searches rootView and its descendants. The cast to the local's type happens
      // at this assignment, so a view that carries the id but has another class fails here with
      // ClassCastException, not with the missing-view message.
      ConstraintLayout clCollects = rootView.findViewById(id);
      if (clCollects == null) {
        break missingId;
      }

      id = R.id.cl_photos;
      ConstraintLayout clPhotos = rootView.findViewById(id);
      if (clPhotos == null) {
        break missingId;
      }

      id = R.id.cl_switch_family;
      ConstraintLayout clSwitchFamily = rootView.findViewById(id);
      if (clSwitchFamily == null) {
        break missingId;
      }

      id = R.id.cl_tags;
      ConstraintLayout clTags = rootView.findViewById(id);
      if (clTags == null) {
        break missingId;
      }

      id = R.id.cl_time_line_tab;
      ConstraintLayout clTimeLineTab = rootView.findViewById(id);
      if (clTimeLineTab == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = rootView.findViewById(id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = rootView.findViewById(id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.cl_video_list_tab;
      ConstraintLayout clVideoListTab = rootView.findViewById(id);
      if (clVideoListTab == null) {
        break missingId;
      }

      id = R.id.ctl_time_line;
      CollapsingToolbarLayout ctlTimeLine = rootView.findViewById(id);
      if (ctlTimeLine == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_select_pictures;
      ImageView ivSelectPictures = rootView.findViewById(id);
      if (ivSelectPictures == null) {
        break missingId;
      }

      id = R.id.iv_share_code;
      ImageView ivShareCode = rootView.findViewById(id);
      if (ivShareCode == null) {
        break missingId;
      }

      id = R.id.iv_share_time_line;
      ImageView ivShareTimeLine = rootView.findViewById(id);
      if (ivShareTimeLine == null) {
        break missingId;
      }

      id = R.id.iv_switch_family;
      ImageView ivSwitchFamily = rootView.findViewById(id);
      if (ivSwitchFamily == null) {
        break missingId;
      }

      id = R.id.iv_time_line_header;
      ImageView ivTimeLineHeader = rootView.findViewById(id);
      if (ivTimeLineHeader == null) {
        break missingId;
      }

      id = R.id.iv_time_line_header_edit;
      ImageView ivTimeLineHeaderEdit = rootView.findViewById(id);
      if (ivTimeLineHeaderEdit == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_bg;
      ImageView ivTopBarBg = rootView.findViewById(id);
      if (ivTopBarBg == null) {
        break missingId;
      }

      // The one id here without the prefix used by the other lookups; the check and break work the
      // same way.
      id = R.id.time_line_app_bar;
      AppBarLayout timeLineAppBar = rootView.findViewById(id);
      if (timeLineAppBar == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_collect_number;
      TextView tvCollectNumber = rootView.findViewById(id);
      if (tvCollectNumber == null) {
        break missingId;
      }

      id = R.id.tv_mine_family;
      TextView tvMineFamily = rootView.findViewById(id);
      if (tvMineFamily == null) {
        break missingId;
      }

      id = R.id.tv_mine_family_number;
      TextView tvMineFamilyNumber = rootView.findViewById(id);
      if (tvMineFamilyNumber == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_photo_number;
      TextView tvPhotoNumber = rootView.findViewById(id);
      if (tvPhotoNumber == null) {
        break missingId;
      }

      id = R.id.tv_switch_family;
      TextView tvSwitchFamily = rootView.findViewById(id);
      if (tvSwitchFamily == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_number;
      TextView tvTagNumber = rootView.findViewById(id);
      if (tvTagNumber == null) {
        break missingId;
      }

      id = R.id.tv_time_line_name;
      TextView tvTimeLineName = rootView.findViewById(id);
      if (tvTimeLineName == null) {
        break missingId;
      }

      id = R.id.tv_time_line_name_desc;
      TextView tvTimeLineNameDesc = rootView.findViewById(id);
      if (tvTimeLineNameDesc == null) {
        break missingId;
      }

      id = R.id.tv_time_line_tab;
      TextView tvTimeLineTab = rootView.findViewById(id);
      if (tvTimeLineTab == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_list_tab;
      TextView tvVideoListTab = rootView.findViewById(id);
      if (tvVideoListTab == null) {
        break missingId;
      }

      // Because the local is a plain View, this lookup can fail only when the id is absent, never
      // on the view's class.
      id = R.id.v_time_line_indicator;
      View vTimeLineIndicator = rootView.findViewById(id);
      if (vTimeLineIndicator == null) {
        break missingId;
      }

      id = R.id.v_video_list_indicator;
      View vVideoListIndicator = rootView.findViewById(id);
      if (vVideoListIndicator == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 35 locals are non-null.
      id = R.id.vp_time_line;
      ViewPager2 vpTimeLine = rootView.findViewById(id);
      if (vpTimeLine == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many share a type, so
      // swapping two of them, such as tvPhoto and tvTag, would still compile but bind each field
      // to the wrong view.
      return new FragmentTimeLineBinding((ConstraintLayout) rootView, clCollects, clPhotos,
          clSwitchFamily, clTags, clTimeLineTab, clTopBar, clUserInfo, clVideoListTab, ctlTimeLine,
          ivCover, ivSelectPictures, ivShareCode, ivShareTimeLine, ivSwitchFamily, ivTimeLineHeader,
          ivTimeLineHeaderEdit, ivTopBarBg, timeLineAppBar, tvCollect, tvCollectNumber, tvMineFamily,
          tvMineFamilyNumber, tvPhoto, tvPhotoNumber, tvSwitchFamily, tvTag, tvTagNumber,
          tvTimeLineName, tvTimeLineNameDesc, tvTimeLineTab, tvTitle, tvVideoListTab,
          vTimeLineIndicator, vVideoListIndicator, vpTimeLine);
    }
    // Reached only through a break, so id is the first missing view's id. getResourceName turns it
    // into the package:type/entry form, so a missing cl_photos gives a name ending in
    // id/cl_photos.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly filled binding is ever returned. The message is the fixed
    // prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
