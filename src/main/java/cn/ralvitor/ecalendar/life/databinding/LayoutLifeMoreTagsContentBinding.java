/*
 * Binds the more-tags content layout: a RelativeLayout root with a TabPageIndicator, a
 * SetScrollableViewPage, a LoadingView, a LinearLayout with an ImageView and TextViews for the
 * no-data state, two further RelativeLayouts, more TextViews and a plain View. inflate creates the
 * tree and passes it to bind. bind looks up the twelve child ids in order and throws on the first
 * one it cannot find, so an instance always has every reference set.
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

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.SetScrollableViewPage;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;

public final class LayoutLifeMoreTagsContentBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the given view to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TabPageIndicator indicator;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlNav;

  /**
   * Resolved by id like the other children, so it is a separate field from root. View.findViewById
   * also matches the view it is called on, so this would be the root itself if the root carried
   * this id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView textReadGuide;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvNodataBtn;

  /**
   * Declared as a plain View, so bind stores the lookup result without a cast, and any view class
   * is accepted under this id.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final SetScrollableViewPage viewPager;

  /**
   * Private, so only bind creates instances, after every reference has been null-checked.
   */
  private LayoutLifeMoreTagsContentBinding(@NonNull RelativeLayout root,
      @NonNull TabPageIndicator indicator, @NonNull ImageView ivNodata,
      @NonNull LinearLayout llNoData, @NonNull LoadingView loadingView,
      @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlRoot,
      @NonNull TextView textReadGuide, @NonNull TextView tvMore, @NonNull TextView tvNodata,
      @NonNull TextView tvNodataBtn, @NonNull View viewBottom,
      @NonNull SetScrollableViewPage viewPager) {
    this.root = root;
    this.indicator = indicator;
    this.ivNodata = ivNodata;
    this.llNoData = llNoData;
    this.loadingView = loadingView;
    this.rlNav = rlNav;
    this.rlRoot = rlRoot;
    this.textReadGuide = textReadGuide;
    this.tvMore = tvMore;
    this.tvNodata = tvNodata;
    this.tvNodataBtn = tvNodataBtn;
    this.viewBottom = viewBottom;
    this.viewPager = viewPager;
  }

  /**
   * Exposes the root with its RelativeLayout type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Uses no parent, so the caller must attach getRoot() and supply layout params.
   */
  @NonNull
  public static LayoutLifeMoreTagsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLifeMoreTagsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is always this layout's root. Any attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.layout_life_more_tags_content, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifeMoreTagsContentBinding bind(@NonNull View rootView) {
    // After a break, this still holds the id that was not found.
    int id;
    // Each missing view breaks out of this block. The code after it builds the error, so the first
    // absent id in this order is the one reported.
    missingId: {
      id = R.id.indicator;
      TabPageIndicator indicator = (TabPageIndicator) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_nodata;
      ImageView ivNodata = (ImageView) rootView.findViewById(id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = (LinearLayout) rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = (RelativeLayout) rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = (RelativeLayout) rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.text_read_guide;
      TextView textReadGuide = (TextView) rootView.findViewById(id);
      if (textReadGuide == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = (TextView) rootView.findViewById(id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_nodata_btn;
      TextView tvNodataBtn = (TextView) rootView.findViewById(id);
      if (tvNodataBtn == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // No cast is needed, because the field is a plain View.
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_pager;
      SetScrollableViewPage viewPager = (SetScrollableViewPage) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All twelve children were found. The root cast throws ClassCastException if the top element
      // is not a RelativeLayout.
      return new LayoutLifeMoreTagsContentBinding((RelativeLayout) rootView, indicator, ivNodata,
          llNoData, loadingView, rlNav, rlRoot, textReadGuide, tvMore, tvNodata, tvNodataBtn,
          viewBottom, viewPager);
    }
    // The full resource name from getResourceName makes the message identify the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
