/*
 * Binds the life_fragment_header2 layout, which has a LinearLayout root, to typed fields for its
 * direct views and for five included sub-layouts. Each included section is found as a plain View
 * and then passed to its own binding class's bind method, so this binding holds nested bindings
 * rather than raw views for those sections. bind checks the ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The two inflate overloads inflate the
 * layout and delegate to bind.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class LifeFragmentHeader2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBannerContainer;

  @NonNull
  public final LinearLayout llHotPost;

  @NonNull
  public final LinearLayout llHotTheme;

  @NonNull
  public final LinearLayout llThemeLine1;

  @NonNull
  public final LinearLayout llTopPostContainer;

  /**
   * The four theme fields are separate bindings of the same item layout, one for each included
   * copy, so each exposes its own set of child views.
   */
  @NonNull
  public final ViewFindTopThemeItemBinding rlTheme0;

  @NonNull
  public final ViewFindTopThemeItemBinding rlTheme1;

  @NonNull
  public final ViewFindTopThemeItemBinding rlTheme2;

  @NonNull
  public final ViewFindTopThemeItemBinding rlTheme3;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvMoreTheme;

  /**
   * Nested binding for the section included under tv_refresh; callers reach that section's views
   * through this object.
   */
  @NonNull
  public final IncludeNewPostBinding tvRefresh;

  /**
   * Called only from bind, after every lookup and every nested bind call has returned.
   */
  private LifeFragmentHeader2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBannerContainer, @NonNull LinearLayout llHotPost,
      @NonNull LinearLayout llHotTheme, @NonNull LinearLayout llThemeLine1,
      @NonNull LinearLayout llTopPostContainer, @NonNull ViewFindTopThemeItemBinding rlTheme0,
      @NonNull ViewFindTopThemeItemBinding rlTheme1, @NonNull ViewFindTopThemeItemBinding rlTheme2,
      @NonNull ViewFindTopThemeItemBinding rlTheme3, @NonNull TextView tvBannerTitle,
      @NonNull TextView tvMoreTheme, @NonNull IncludeNewPostBinding tvRefresh) {
    this.rootView = rootView;
    this.flBannerContainer = flBannerContainer;
    this.llHotPost = llHotPost;
    this.llHotTheme = llHotTheme;
    this.llThemeLine1 = llThemeLine1;
    this.llTopPostContainer = llTopPostContainer;
    this.rlTheme0 = rlTheme0;
    this.rlTheme1 = rlTheme1;
    this.rlTheme2 = rlTheme2;
    this.rlTheme3 = rlTheme3;
    this.tvBannerTitle = tvBannerTitle;
    this.tvMoreTheme = tvMoreTheme;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeFragmentHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from XML are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeFragmentHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done separately below, so the
    // inflated view is what gets bound and returned.
    View root = inflater.inflate(R.layout.life_fragment_header2, parent, false);
    // A true attachToParent together with a null parent fails with a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeFragmentHeader2Binding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id that was not found.
    int id;
    // Every failed lookup breaks out of this block to the error path; falling through to the end
    // of it returns the binding.
    missingId: {
      id = R.id.fl_banner_container;
      FrameLayout flBannerContainer = rootView.findViewById(id);
      if (flBannerContainer == null) {
        break missingId;
      }

      id = R.id.ll_hot_post;
      LinearLayout llHotPost = rootView.findViewById(id);
      if (llHotPost == null) {
        break missingId;
      }

      id = R.id.ll_hot_theme;
      LinearLayout llHotTheme = rootView.findViewById(id);
      if (llHotTheme == null) {
        break missingId;
      }

      id = R.id.ll_theme_line_1;
      LinearLayout llThemeLine1 = rootView.findViewById(id);
      if (llThemeLine1 == null) {
        break missingId;
      }

      id = R.id.ll_top_post_container;
      LinearLayout llTopPostContainer = rootView.findViewById(id);
      if (llTopPostContainer == null) {
        break missingId;
      }

      id = R.id.rl_theme0;
      // Looked up as a plain View because this id marks an included layout; the views inside it
      // are handled by the nested bind call below.
      View rlTheme0 = rootView.findViewById(id);
      if (rlTheme0 == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, so if that call throws, the
      // later ids are never looked up.
      ViewFindTopThemeItemBinding binding_rlTheme0 = ViewFindTopThemeItemBinding.bind(rlTheme0);

      id = R.id.rl_theme1;
      View rlTheme1 = rootView.findViewById(id);
      if (rlTheme1 == null) {
        break missingId;
      }
      ViewFindTopThemeItemBinding binding_rlTheme1 = ViewFindTopThemeItemBinding.bind(rlTheme1);

      id = R.id.rl_theme2;
      View rlTheme2 = rootView.findViewById(id);
      if (rlTheme2 == null) {
        break missingId;
      }
      ViewFindTopThemeItemBinding binding_rlTheme2 = ViewFindTopThemeItemBinding.bind(rlTheme2);

      id = R.id.rl_theme3;
      View rlTheme3 = rootView.findViewById(id);
      if (rlTheme3 == null) {
        break missingId;
      }
      ViewFindTopThemeItemBinding binding_rlTheme3 = ViewFindTopThemeItemBinding.bind(rlTheme3);

      id = R.id.tvBannerTitle;
      TextView tvBannerTitle = rootView.findViewById(id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_theme;
      TextView tvMoreTheme = rootView.findViewById(id);
      if (tvMoreTheme == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      View tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }
      IncludeNewPostBinding binding_tvRefresh = IncludeNewPostBinding.bind(tvRefresh);

      // The root cast to LinearLayout runs last, so a root of another type gives a
      // ClassCastException here, after all children were found.
      return new LifeFragmentHeader2Binding((LinearLayout) rootView, flBannerContainer, llHotPost,
          llHotTheme, llThemeLine1, llTopPostContainer, binding_rlTheme0, binding_rlTheme1,
          binding_rlTheme2, binding_rlTheme3, tvBannerTitle, tvMoreTheme, binding_tvRefresh);
    }
    // Only the first missing id is reported: with rl_theme2 and tv_more_theme both absent, the
    // message names rl_theme2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
