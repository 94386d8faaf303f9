/*
 * Gives typed access to the views of the include_night_herald layout, whose root is a FrameLayout.
 * inflate builds the tree and calls bind. bind looks up three direct views and then the title_bar
 * subtree, which it hands to IncludeTitleBarBinding.bind so the nested include gets its own
 * binding object. A failure in either lookup pass ends in a NullPointerException naming the
 * missing id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class IncludeNightHeraldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBlurBg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ListView lsHistory;

  /**
   * Nested binding for the included title bar; its views are reached through this object, for
   * example titleBar.tvTitle.
   */
  @NonNull
  public final IncludeTitleBarBinding titleBar;

  private IncludeNightHeraldBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBlurBg,
      @NonNull LinearLayout llContent, @NonNull ListView lsHistory,
      @NonNull IncludeTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.ivBlurBg = ivBlurBg;
    this.llContent = llContent;
    this.lsHistory = lsHistory;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNightHeraldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNightHeraldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach; when attachToParent is true, the root is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.include_night_herald, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNightHeraldBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.iv_blur_bg;
      ImageView ivBlurBg = (ImageView) rootView.findViewById(id);
      if (ivBlurBg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ls_history;
      ListView lsHistory = (ListView) rootView.findViewById(id);
      if (lsHistory == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Fetched as a plain View because it is only passed on; the nested bind casts it to
      // RelativeLayout and checks its children.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // If the included bar lacks one of its own views, the exception comes from
      // IncludeTitleBarBinding.bind and names that inner id, not title_bar.
      IncludeTitleBarBinding binding_titleBar = IncludeTitleBarBinding.bind(titleBar);

      return new IncludeNightHeraldBinding((FrameLayout) rootView, ivBlurBg, llContent, lsHistory,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
