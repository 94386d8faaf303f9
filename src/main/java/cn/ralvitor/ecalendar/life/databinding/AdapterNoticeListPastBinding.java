/*
 * Binds the adapter_notice_list__past layout, a RelativeLayout root with an ImageView, two
 * LinearLayouts and a TextView, into typed fields. Each inflate form builds the tree and hands its
 * root to bind. bind finds btnIsDoneShow, layoutMain, llHead and tvTitle in that order and throws
 * a NullPointerException naming the first one missing.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class AdapterNoticeListPastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnIsDoneShow;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after all four lookups have succeeded.
   */
  private AdapterNoticeListPastBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnIsDoneShow, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout llHead, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnIsDoneShow = btnIsDoneShow;
    this.layoutMain = layoutMain;
    this.llHead = llHead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNoticeListPastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNoticeListPastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name contains a double underscore, and the lookup goes by that exact
    // name. With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.adapter_notice_list__past, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is stored in id before its lookup. If btnIsDoneShow and layoutMain are found but
   * llHead is not, id is R.id.llHead at the break, and the message names that view.
   */
  @NonNull
  public static AdapterNoticeListPastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnIsDoneShow;
      ImageView btnIsDoneShow = rootView.findViewById(R.id.btnIsDoneShow);
      if (btnIsDoneShow == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayout layoutMain = rootView.findViewById(R.id.layoutMain);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayout llHead = rootView.findViewById(R.id.llHead);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AdapterNoticeListPastBinding((RelativeLayout) rootView, btnIsDoneShow, layoutMain,
          llHead, tvTitle);
    }
    // getResourceName gives the full "package:type/entry" name, and throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
