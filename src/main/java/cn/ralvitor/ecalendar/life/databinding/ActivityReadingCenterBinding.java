/*
 * Binds the reading-center layout, holding typed handles to its back button, a custom ad layout,
 * two selectable sections (each a RelativeLayout with an icon and a label), a title bar, a
 * ViewPager and the root. inflate builds the layout resource activity_reading_center_n and passes
 * its root to bind. bind resolves each child by id and throws a NullPointerException naming the
 * first one it cannot find. Every field of a returned instance is therefore non-null, and root and
 * layoutRoot hold the same LinearLayout.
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
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import cn.ralvitor.ecalendar.life.R;

public final class ActivityReadingCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ETIconButtonTextView btnBack;

  /**
   * Found by R.id.et_user_center and typed as ETADLayout.
   */
  @NonNull
  public final ETADLayout etUserCenter;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivHistory;

  /**
   * bind sets this from the root view, not by a lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final RelativeLayout rlCollect;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final ViewPager viewpager;

  private ActivityReadingCenterBinding(@NonNull LinearLayout root,
      @NonNull ETIconButtonTextView btnBack, @NonNull ETADLayout etUserCenter,
      @NonNull ImageView ivCollect, @NonNull ImageView ivHistory,
      @NonNull LinearLayout layoutRoot, @NonNull RelativeLayout rlCollect,
      @NonNull RelativeLayout rlHistory, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvCollect, @NonNull TextView tvHistory, @NonNull ViewPager viewpager) {
    this.root = root;
    this.btnBack = btnBack;
    this.etUserCenter = etUserCenter;
    this.ivCollect = ivCollect;
    this.ivHistory = ivHistory;
    this.layoutRoot = layoutRoot;
    this.rlCollect = rlCollect;
    this.rlHistory = rlHistory;
    this.titleBar = titleBar;
    this.tvCollect = tvCollect;
    this.tvHistory = tvHistory;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityReadingCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadingCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource name here differs from the class name; renaming either one does not update the
    // other. A non-null parent only supplies layout params, because attaching is done below.
    View root = inflater.inflate(R.layout.activity_reading_center_n, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadingCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each search, so after a break it names the first child not found. For
    // example, if ib_back, et_user_center and iv_collect resolve but iv_history does not, the
    // exception names iv_history.
    missingId: {
      id = R.id.ib_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_user_center;
      ETADLayout etUserCenter = rootView.findViewById(id);
      if (etUserCenter == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this is reached only after
      // the first four lookups succeed.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.rl_collect;
      RelativeLayout rlCollect = rootView.findViewById(id);
      if (rlCollect == null) {
        break missingId;
      }

      id = R.id.rl_history;
      RelativeLayout rlHistory = rootView.findViewById(id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      // The ViewPager is the last required view, so a layout lacking it fails only after all the
      // other lookups pass.
      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView fills both root and layoutRoot, and the argument order must match the private
      // constructor.
      return new ActivityReadingCenterBinding((LinearLayout) rootView, btnBack, etUserCenter,
          ivCollect, ivHistory, layoutRoot, rlCollect, rlHistory, titleBar, tvCollect, tvHistory,
          viewpager);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
