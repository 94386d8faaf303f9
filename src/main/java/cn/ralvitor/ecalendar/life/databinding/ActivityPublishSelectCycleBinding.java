/*
 * Wraps the select-cycle screen layout in one object that holds typed, final handles to its grid,
 * bottom bar, close and skip containers, loading view, skip and title text, and root. Callers get
 * an instance from inflate, which builds the layout and passes its root to bind, or by calling
 * bind on a tree that is already built. bind looks up each required child by id in a fixed order
 * and throws on the first one it cannot find, so every field of a returned instance is non-null.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.life.R;

public final class ActivityPublishSelectCycleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final LoadingView loading;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView textSkip;

  @NonNull
  public final TextView textTitle;

  private ActivityPublishSelectCycleBinding(@NonNull RelativeLayout root,
      @NonNull GridView gridView, @NonNull LinearLayout llBottom, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llSkip, @NonNull LoadingView loading, @NonNull RelativeLayout rlRoot,
      @NonNull TextView textSkip, @NonNull TextView textTitle) {
    this.root = root;
    this.gridView = gridView;
    this.llBottom = llBottom;
    this.llClose = llClose;
    this.llSkip = llSkip;
    this.loading = loading;
    this.rlRoot = rlRoot;
    this.textSkip = textSkip;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPublishSelectCycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishSelectCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here; the parent only supplies matching layout params, and
    // any attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_publish_select_cycle, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishSelectCycleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before it searches, so when a break leaves this block, id names the
    // first view not found. For example, if gridView resolves but ll_bottom does not, id is
    // R.id.ll_bottom when the exception is built.
    missingId: {
      id = R.id.gridView;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = rootView.findViewById(id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llSkip;
      LinearLayout llSkip = rootView.findViewById(id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.Loading;
      LoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; it runs only after
      // the earlier lookups succeed.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.text_skip;
      TextView textSkip = rootView.findViewById(id);
      if (textSkip == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new ActivityPublishSelectCycleBinding((RelativeLayout) rootView, gridView, llBottom,
          llClose, llSkip, loading, rlRoot, textSkip, textTitle);
    }
    // Turns the numeric id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
