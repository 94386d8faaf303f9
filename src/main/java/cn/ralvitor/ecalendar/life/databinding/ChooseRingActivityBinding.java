/*
 * Binds the choose_ring_activity layout, whose LinearLayout root also serves as the
 * allLinearlayout field. inflate builds the view tree and delegates to bind. bind looks up the
 * back button, the list and the title by id and throws on the first one not found. The resulting
 * instance keeps these as final references.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ChooseRingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout allLinearlayout;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final ListView filderListView1;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so only bind creates instances.
   */
  private ChooseRingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allLinearlayout, @NonNull ETIconButtonTextView btnBack,
      @NonNull ListView filderListView1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.allLinearlayout = allLinearlayout;
    this.btnBack = btnBack;
    this.filderListView1 = filderListView1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view. When requested, addView attaches it afterwards, which
   * needs a non-null parent.
   */
  @NonNull
  public static ChooseRingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_ring_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRingActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The root is cast before any id is set, so a root that is not a LinearLayout throws
    // ClassCastException at once, before any lookup. Every later break follows an assignment to
    // id, so id is always set when the block is left.
    missingId: {
      LinearLayout allLinearlayout = (LinearLayout) rootView;

      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // The id keeps its capital first letter, FilderListView1, while the field name lowercases
      // it. The layout must use the id exactly as written.
      id = R.id.FilderListView1;
      ListView filderListView1 = rootView.findViewById(id);
      if (filderListView1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ChooseRingActivityBinding((LinearLayout) rootView, allLinearlayout, btnBack,
          filderListView1, tvTitle);
    }
    // Runs only after a break, turning the failing id into a resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
