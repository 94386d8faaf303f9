/*
 * Connects the astro_pair_item_n layout to three typed fields: a nested LinearLayout and two
 * TextViews under the LinearLayout root. Both inflate overloads end in bind. bind resolves the ids
 * layout, tv_astro and tvDate in that order and throws a NullPointerException naming the first one
 * not found.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class AstroPairItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvAstro;

  @NonNull
  public final TextView tvDate;

  private AstroPairItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView tvAstro, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvAstro = tvAstro;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AstroPairItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AstroPairItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the root take parent-derived layout
    // parameters without being added yet.
    View root = inflater.inflate(R.layout.astro_pair_item_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AstroPairItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned before each lookup, so a break leaves it pointing at the view that was
      // not found.
      id = R.id.layout;
      LinearLayout layout = (LinearLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_astro;
      TextView tvAstro = (TextView) rootView.findViewById(id);
      if (tvAstro == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // Built only after all three lookups returned non-null, which is what lets the fields be
      // marked @NonNull.
      return new AstroPairItemBinding((LinearLayout) rootView, layout, tvAstro, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
