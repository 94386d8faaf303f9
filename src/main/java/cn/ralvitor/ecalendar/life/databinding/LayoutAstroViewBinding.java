/*
 * Binds the views of the layout_astro_view layout. inflate creates the tree and calls bind, which
 * looks up each required child in a fixed order and passes them with the root to the private
 * constructor. The first id that finds nothing stops the lookups and ends in a
 * NullPointerException naming it. The root must be a RelativeLayout, since it is also cast to fill
 * layoutRoot.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;

public final class LayoutAstroViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnShare;

  @NonNull
  public final ETIconButtonTextView buttonBack;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ETBaseListView lvRelated;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView title;

  private LayoutAstroViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ETIconButtonTextView btnShare, @NonNull ETIconButtonTextView buttonBack,
      @NonNull RelativeLayout layoutRoot, @NonNull LinearLayout llTitle,
      @NonNull ETBaseListView lvRelated, @NonNull RelativeLayout rlTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.buttonBack = buttonBack;
    this.layoutRoot = layoutRoot;
    this.llTitle = llTitle;
    this.lvRelated = lvRelated;
    this.rlTitle = rlTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAstroViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so that root is the layout's own view, then adds it to parent only
   * when asked; parent must be non-null in that case, and bind runs after the add.
   */
  @NonNull
  public static LayoutAstroViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_astro_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAstroViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_share;
      ETIconButtonTextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.Button_back;
      ETIconButtonTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      // The cast sits between lookups. If btn_share or Button_back is missing, the
      // NullPointerException comes first; otherwise a root that is not a RelativeLayout fails here
      // with ClassCastException before llTitle is searched.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.lv_related;
      ETBaseListView lvRelated = rootView.findViewById(id);
      if (lvRelated == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only without a break, so no argument is null; the root is passed twice, as
      // rootView and as layoutRoot.
      return new LayoutAstroViewBinding((RelativeLayout) rootView, btnShare, buttonBack, layoutRoot,
          llTitle, lvRelated, rlTitle, title);
    }
    // After a break, id still holds the failed lookup's id, so the message names the first missing
    // view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
