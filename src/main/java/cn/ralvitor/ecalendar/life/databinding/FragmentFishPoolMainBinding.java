/*
 * Holds typed references to the views of the fragment_fish_pool_main layout, whose root must be a
 * RelativeLayout. Both inflate overloads build that layout and pass its root to bind. bind looks
 * up each of the seven child views by id in a fixed order. It either returns a binding that holds
 * all of them or throws an exception naming the first id it could not find. The fields are final,
 * so a binding stays tied to the one view tree it was built from.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.view.CycleView;

public final class FragmentFishPoolMainBinding implements ViewBinding {
  /**
   * The same object that was passed to bind; it is private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETADLayout adFloatArea;

  @NonNull
  public final CycleView cv;

  @NonNull
  public final FrameLayout flAddPost;

  @NonNull
  public final ImageView imageFishGuide;

  @NonNull
  public final ETNetworkImageView ivFloatArea;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final ViewPager viewpager;

  private FragmentFishPoolMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ETADLayout adFloatArea, @NonNull CycleView cv, @NonNull FrameLayout flAddPost,
      @NonNull ImageView imageFishGuide, @NonNull ETNetworkImageView ivFloatArea,
      @NonNull TextView tvPublish, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.adFloatArea = adFloatArea;
    this.cv = cv;
    this.flAddPost = flAddPost;
    this.imageFishGuide = imageFishGuide;
    this.ivFloatArea = ivFloatArea;
    this.tvPublish = tvPublish;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the layout root itself, so a fragment can hand this view back as its content view.
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static FragmentFishPoolMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFishPoolMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here because inflating with attachment returns the parent instead of the new
    // root; attaching separately below means bind always receives the layout root. An
    // attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fish_pool_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFishPoolMainBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching and breaks out of this block on a null result, so after
    // the break id still names the missing view; if only tv_publish is absent, the first five
    // lookups succeed and the message names tv_publish.
    missingId: {
      id = R.id.ad_float_area;
      ETADLayout adFloatArea = rootView.findViewById(id);
      if (adFloatArea == null) {
        break missingId;
      }

      id = R.id.cv;
      CycleView cv = rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.fl_add_post;
      FrameLayout flAddPost = rootView.findViewById(id);
      if (flAddPost == null) {
        break missingId;
      }

      id = R.id.image_fish_guide;
      ImageView imageFishGuide = rootView.findViewById(id);
      if (imageFishGuide == null) {
        break missingId;
      }

      id = R.id.iv_float_area;
      ETNetworkImageView ivFloatArea = rootView.findViewById(id);
      if (ivFloatArea == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout; this
      // is checked only after every child has been found.
      return new FragmentFishPoolMainBinding((RelativeLayout) rootView, adFloatArea, cv,
          flAddPost, imageFishGuide, ivFloatArea, tvPublish, viewpager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
