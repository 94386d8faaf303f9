/*
 * Holds typed references to the views of the activity_tag_add_manager layout: a back button, a
 * save text view, a CustomFlexBox and a title, under a LinearLayout root. inflate builds the
 * layout and passes the root to bind, which looks up each child by ID. bind exposes the root both
 * through getRoot and as the container field. If a child is missing, bind throws a
 * NullPointerException naming its ID, so a returned binding holds only non-null views.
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

import cn.ralvitor.ecalendar.common.customviews.CustomFlexBox;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityTagAddManagerBinding implements ViewBinding {
  /**
   * Holds the same view as container, because bind passes rootView for both.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final CustomFlexBox cfTagManger;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, once every lookup has succeeded. btnSave and tvTitle are
   * both TextViews, so swapping those two arguments would compile without error.
   */
  private ActivityTagAddManagerBinding(@NonNull LinearLayout root,
      @NonNull ETIconButtonTextView btnBack, @NonNull TextView btnSave,
      @NonNull CustomFlexBox cfTagManger, @NonNull LinearLayout container,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.cfTagManger = cfTagManger;
    this.container = container;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTagAddManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagAddManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false. The parent only shapes the root's layout params, and the root is
    // added by hand below. With attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_tag_add_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagAddManagerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnBack;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // The ID is cf_tag_manger, and the field keeps that spelling in camel case as cfTagManger.
      id = R.id.cf_tag_manger;
      CustomFlexBox cfTagManger = rootView.findViewById(id);
      if (cfTagManger == null) {
        break missingId;
      }

      // container is the root itself, so it needs no lookup, and id is not changed. A root that is
      // not a LinearLayout throws a ClassCastException here, not the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityTagAddManagerBinding((LinearLayout) rootView, btnBack, btnSave,
          cfTagManger, container, tvTitle);
    }
    // Only a break reaches this line. id holds the failed lookup's ID; for example, a missing
    // btnSave gives a resource name ending in id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
