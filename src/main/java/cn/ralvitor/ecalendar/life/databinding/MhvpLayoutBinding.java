/*
 * Binds the mhvp_layout views (a translatable header, a custom header area and a scrollable pager)
 * to a parent container. Unlike bindings that own their root, this binding's root is the parent
 * passed to inflate, so getRoot returns that container and lookups search its whole subtree. bind
 * returns a binding only when all three ids are found, and otherwise throws naming the first
 * missing one.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.view.hvp.ScrollableViewPager;
import cn.ralvitor.ecalendar.common.view.hvp.SizeSensitiveLinearLayout;
import cn.ralvitor.ecalendar.common.view.hvp.TranslatableLinearLayout;
import cn.ralvitor.ecalendar.life.R;

public final class MhvpLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TranslatableLinearLayout mhvpHeader;

  @NonNull
  public final SizeSensitiveLinearLayout mhvpHeaderCustom;

  @NonNull
  public final ScrollableViewPager mhvpPager;

  private MhvpLayoutBinding(@NonNull View rootView, @NonNull TranslatableLinearLayout mhvpHeader,
      @NonNull SizeSensitiveLinearLayout mhvpHeaderCustom,
      @NonNull ScrollableViewPager mhvpPager) {
    this.rootView = rootView;
    this.mhvpHeader = mhvpHeader;
    this.mhvpHeaderCustom = mhvpHeaderCustom;
    this.mhvpPager = mhvpPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MhvpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout goes straight into it; there is no detached form of
    // inflate here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent. bind then runs on parent rather than
    // on the inflated view.
    inflater.inflate(R.layout.mhvp_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MhvpLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mhvp_header;
      TranslatableLinearLayout mhvpHeader = rootView.findViewById(R.id.mhvp_header);
      if (mhvpHeader == null) {
        break missingId;
      }

      id = R.id.mhvp_header_custom;
      SizeSensitiveLinearLayout mhvpHeaderCustom = rootView.findViewById(R.id.mhvp_header_custom);
      if (mhvpHeaderCustom == null) {
        break missingId;
      }

      id = R.id.mhvp_pager;
      ScrollableViewPager mhvpPager = rootView.findViewById(R.id.mhvp_pager);
      if (mhvpPager == null) {
        break missingId;
      }

      // rootView is stored as given with no cast, so any View whose subtree holds the three ids
      // can be bound.
      return new MhvpLayoutBinding(rootView, mhvpHeader, mhvpHeaderCustom, mhvpPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
