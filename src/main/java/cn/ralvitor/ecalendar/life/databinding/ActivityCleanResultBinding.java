/*
 * Inflates the activity_clean_result layout and binds its ConstraintLayout root, three child views
 * and a nested binding for the view under R.id.toolbarLayout. It uses the same first-miss lookup
 * order, throwing NullPointerException with the missing ID's resource name. The toolbar view is
 * found as a plain View and passed to LayoutCleanTransToolbarBinding.bind, so that class resolves
 * whatever it needs inside it.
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

import cn.ralvitor.ecalendar.life.R;

public final class ActivityCleanResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cleanDoneImg;

  @NonNull
  public final TextView cleanFinishTxt;

  @NonNull
  public final TextView cleanTipsTxt;

  /**
   * This field holds a binding object built from the view found under R.id.toolbarLayout, not the
   * view itself.
   */
  @NonNull
  public final LayoutCleanTransToolbarBinding toolbarLayout;

  @NonNull
  public final ConstraintLayout topBgLayout;

  private ActivityCleanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cleanDoneImg, @NonNull TextView cleanFinishTxt,
      @NonNull TextView cleanTipsTxt, @NonNull LayoutCleanTransToolbarBinding toolbarLayout,
      @NonNull ConstraintLayout topBgLayout) {
    this.rootView = rootView;
    this.cleanDoneImg = cleanDoneImg;
    this.cleanFinishTxt = cleanFinishTxt;
    this.cleanTipsTxt = cleanTipsTxt;
    this.toolbarLayout = toolbarLayout;
    this.topBgLayout = topBgLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCleanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: a null parent together with attachToParent set to true fails at addView.
   */
  @NonNull
  public static ActivityCleanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clean_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCleanResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cleanDoneImg;
      ImageView cleanDoneImg = rootView.findViewById(id);
      if (cleanDoneImg == null) {
        break missingId;
      }

      id = R.id.cleanFinishTxt;
      TextView cleanFinishTxt = rootView.findViewById(id);
      if (cleanFinishTxt == null) {
        break missingId;
      }

      id = R.id.cleanTipsTxt;
      TextView cleanTipsTxt = rootView.findViewById(id);
      if (cleanTipsTxt == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // toolbarLayout is typed as View because its only use is to be handed to the nested bind.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before topBgLayout is checked.
      // If topBgLayout is then missing, this object is dropped and the exception names
      // topBgLayout.
      LayoutCleanTransToolbarBinding binding_toolbarLayout = LayoutCleanTransToolbarBinding.bind(toolbarLayout);

      id = R.id.topBgLayout;
      ConstraintLayout topBgLayout = rootView.findViewById(id);
      if (topBgLayout == null) {
        break missingId;
      }

      return new ActivityCleanResultBinding((ConstraintLayout) rootView, cleanDoneImg,
          cleanFinishTxt, cleanTipsTxt, binding_toolbarLayout, topBgLayout);
    }
    // This is reached only through a break, so id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
