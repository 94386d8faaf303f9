/*
 * Binds the dialog_normal_layout layout, rooted in a RelativeLayout, holding two buttons, a
 * ConstraintLayout container, two text views and two plain views. inflate creates the tree and
 * hands the root to bind, which looks each child up by id in a fixed order and builds the holder
 * only once all seven are found. The first absent one ends binding with a NullPointerException
 * that names its resource.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class DialogNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView content;

  /**
   * Typed as plain View, so it can be any view class in the layout; bind only checks that it
   * exists.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final TextView title;

  /**
   * Also a plain View; bind does not require any specific subclass for it.
   */
  @NonNull
  public final View verticalGuideLine;

  private DialogNormalLayoutBinding(@NonNull RelativeLayout rootLayout, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView content, @NonNull View divideLine, @NonNull TextView title,
      @NonNull View verticalGuideLine) {
    this.rootLayout = rootLayout;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.containerLayout = containerLayout;
    this.content = content;
    this.divideLine = divideLine;
    this.title = title;
    this.verticalGuideLine = verticalGuideLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; the parent, when given, only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    missingId: {
      // Seven lookups in the order btn_left, btn_right, container_layout, content, divide_line,
      // title, vertical_guide_line; the first one that returns null decides the reported id.
      id = R.id.btn_left;
      Button btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.container_layout;
      ConstraintLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = rootView.findViewById(id);
      if (divideLine == null) {
        break missingId;
      }

      // This id is likewise taken from R. Changing the layout's title id breaks this
      // lookup.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vertical_guide_line;
      View verticalGuideLine = rootView.findViewById(id);
      if (verticalGuideLine == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so another root class throws
      // ClassCastException instead of the missing-view error.
      return new DialogNormalLayoutBinding((RelativeLayout) rootView, btnLeft, btnRight,
          containerLayout, content, divideLine, title, verticalGuideLine);
    }
    // getResourceName yields the full package:type/name form, e.g. a missing title gives a message
    // ending in the app package followed by :id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
