/*
 * Binds R.layout._view_life_focus_header, including an included sub-layout that gets its own
 * binding object. inflate creates the layout unattached, optionally adds it to parent, then calls
 * bind. bind casts the root to ETADLayout, looks up two views and the include's root by id, and
 * wraps that root with IncludeNewPostBinding.bind. A missing view ends in an exception naming its
 * id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewLifeFocusHeaderBinding implements ViewBinding {
  @NonNull
  private final ETADLayout rootView;

  @NonNull
  public final ETADLayout etRoot;

  @NonNull
  public final ImageView ivPersonIcon;

  @NonNull
  public final TextView tvFocusMore;

  /**
   * A nested binding rather than a view; the view with id tvRefresh is the root it was bound from.
   */
  @NonNull
  public final IncludeNewPostBinding tvRefresh;

  private ViewLifeFocusHeaderBinding(@NonNull ETADLayout rootView, @NonNull ETADLayout etRoot,
      @NonNull ImageView ivPersonIcon, @NonNull TextView tvFocusMore,
      @NonNull IncludeNewPostBinding tvRefresh) {
    this.rootView = rootView;
    this.etRoot = etRoot;
    this.ivPersonIcon = ivPersonIcon;
    this.tvFocusMore = tvFocusMore;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLifeFocusHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLifeFocusHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout._view_life_focus_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLifeFocusHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Runs before any id is assigned, so a wrong root type throws ClassCastException and never
      // reaches the message below that reads id.
      ETADLayout etRoot = (ETADLayout) rootView;

      id = R.id.ivPersonIcon;
      ImageView ivPersonIcon = rootView.findViewById(id);
      if (ivPersonIcon == null) {
        break missingId;
      }

      id = R.id.tvFocusMore;
      TextView tvFocusMore = rootView.findViewById(id);
      if (tvFocusMore == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      // Looked up as a plain View because only its presence is checked here; the included layout's
      // own children are resolved by IncludeNewPostBinding.bind.
      View tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates from this call rather than through
      // the missingId block.
      IncludeNewPostBinding binding_tvRefresh = IncludeNewPostBinding.bind(tvRefresh);

      return new ViewLifeFocusHeaderBinding((ETADLayout) rootView, etRoot, ivPersonIcon,
          tvFocusMore, binding_tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
