/*
 * Binds the layout_dream_second_tab layout, whose root is a RelativeLayout, to typed references.
 * inflate inflates the layout, optionally adds it to a parent, and hands the root to bind. bind
 * checks six ids in order and returns a holder built through the private constructor. It stops at
 * the first missing view and throws an exception naming that id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

/**
 * Eight public fields. Seven are found by id, and LinearLayout01 is the root itself. Because only
 * bind calls the private constructor, none of the fields is null.
 */
public final class LayoutDreamSecondTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite its name, this is a RelativeLayout and is the same object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout LinearLayout01;

  @NonNull
  public final ETIconButtonTextView button1;

  @NonNull
  public final GridView gvDreamSecondTab;

  @NonNull
  public final RelativeLayout llDreamFenlei;

  @NonNull
  public final RelativeLayout llSearchTab;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ListView lvDreamSecondTab;

  @NonNull
  public final TextView tvTitle;

  private LayoutDreamSecondTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LinearLayout01, @NonNull ETIconButtonTextView button1,
      @NonNull GridView gvDreamSecondTab, @NonNull RelativeLayout llDreamFenlei,
      @NonNull RelativeLayout llSearchTab, @NonNull LoadingView loadingView,
      @NonNull ListView lvDreamSecondTab, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.button1 = button1;
    this.gvDreamSecondTab = gvDreamSecondTab;
    this.llDreamFenlei = llDreamFenlei;
    this.llSearchTab = llSearchTab;
    this.loadingView = loadingView;
    this.lvDreamSecondTab = lvDreamSecondTab;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDreamSecondTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDreamSecondTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the inflated root and not the parent. The
    // optional addView below attaches it, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_dream_second_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDreamSecondTabBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that could not be found.
    int id;
    // Any null lookup breaks here, skipping construction; id then holds the first missing id in
    // check order, from button1 through tv_title.
    missingId: {
      // Not looked up: the root is cast directly, so a root of another class fails here with
      // ClassCastException before any id is checked.
      RelativeLayout LinearLayout01 = (RelativeLayout) rootView;

      id = R.id.button1;
      ETIconButtonTextView button1 = (ETIconButtonTextView) rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.gv_dream_second_tab;
      GridView gvDreamSecondTab = (GridView) rootView.findViewById(id);
      if (gvDreamSecondTab == null) {
        break missingId;
      }

      id = R.id.ll_dream_fenlei;
      RelativeLayout llDreamFenlei = (RelativeLayout) rootView.findViewById(id);
      if (llDreamFenlei == null) {
        break missingId;
      }

      id = R.id.ll_search_tab;
      RelativeLayout llSearchTab = (RelativeLayout) rootView.findViewById(id);
      if (llSearchTab == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lv_dream_second_tab;
      ListView lvDreamSecondTab = (ListView) rootView.findViewById(id);
      if (lvDreamSecondTab == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is passed twice, once as the private
      // root and once as LinearLayout01.
      return new LayoutDreamSecondTabBinding((RelativeLayout) rootView, LinearLayout01, button1,
          gvDreamSecondTab, llDreamFenlei, llSearchTab, loadingView, lvDreamSecondTab, tvTitle);
    }
    // getResourceName turns the failing int id into its "package:id/entry" name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
