/*
 * Binds the footview_life layout and exposes its root LinearLayout both through getRoot and as the
 * public llFootviewLife field, so the two always refer to the same object. Either inflate overload
 * creates the binding by passing the inflated tree to bind.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class FootviewLifeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same instance as rootView; no child lookup is performed to set it.
   */
  @NonNull
  public final LinearLayout llFootviewLife;

  private FootviewLifeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFootviewLife) {
    this.rootView = rootView;
    this.llFootviewLife = llFootviewLife;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootviewLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootviewLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footview_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootviewLifeBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so this explicit check turns a null argument
    // into a named exception before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root layout itself is the bound view.
    LinearLayout llFootviewLife = (LinearLayout) rootView;

    return new FootviewLifeBinding((LinearLayout) rootView, llFootviewLife);
  }
}
