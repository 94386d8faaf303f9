/*
 * Wraps the inflated choose_city_activity layout and exposes fourteen of its views as typed public
 * fields, so callers avoid repeated lookups. Every instance comes from bind: either bind is called
 * directly on an existing view tree, or one of the inflate overloads inflates the layout first and
 * then calls it. The private constructor only stores the references that bind found. bind resolves
 * each view by id in a fixed order and throws on the first one that is absent, so a returned
 * instance has no null fields. The root is a CustomUGCRelativeLayout, and the rlRoot field is that
 * same root object rather than a separate child.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.ugc.CustomUGCRelativeLayout;

public final class ChooseCityActivityBinding implements ViewBinding {
  /**
   * Holds the root passed to bind. It is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final CustomUGCRelativeLayout rootView;

  @NonNull
  public final ETIconButtonTextView btnBack;

  @NonNull
  public final CheckBox checkBoxSettingsAutoLocation;

  @NonNull
  public final EditText edtSelectCityInput;

  @NonNull
  public final ImageView ivSbSearch;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout llGps;

  @NonNull
  public final LinearLayout llHotCity;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ListView lvSearch;

  @NonNull
  public final ProgressBar pbSearching;

  @NonNull
  public final RelativeLayout rlNav;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking up an id.
   * No lookup can fail for this field.
   */
  @NonNull
  public final CustomUGCRelativeLayout rlRoot;

  @NonNull
  public final TextView textViewGpsCity;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ChooseCityActivityBinding(@NonNull CustomUGCRelativeLayout rootView,
      @NonNull ETIconButtonTextView btnBack, @NonNull CheckBox checkBoxSettingsAutoLocation,
      @NonNull EditText edtSelectCityInput, @NonNull ImageView ivSbSearch,
      @NonNull LinearLayout layoutEdit, @NonNull LinearLayout llGps, @NonNull LinearLayout llHotCity,
      @NonNull LinearLayout llSearch, @NonNull ListView lvSearch, @NonNull ProgressBar pbSearching,
      @NonNull RelativeLayout rlNav, @NonNull CustomUGCRelativeLayout rlRoot,
      @NonNull TextView textViewGpsCity, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.checkBoxSettingsAutoLocation = checkBoxSettingsAutoLocation;
    this.edtSelectCityInput = edtSelectCityInput;
    this.ivSbSearch = ivSbSearch;
    this.layoutEdit = layoutEdit;
    this.llGps = llGps;
    this.llHotCity = llHotCity;
    this.llSearch = llSearch;
    this.lvSearch = lvSearch;
    this.pbSearching = pbSearching;
    this.rlNav = rlNav;
    this.rlRoot = rlRoot;
    this.textViewGpsCity = textViewGpsCity;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the top-level view of the layout, typed as CustomUGCRelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public CustomUGCRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ChooseCityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent lets the inflater build layout params suited to that container. False
   * is always passed to the inflater, and attachment is done by hand afterwards. With
   * attachToParent true the parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ChooseCityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_city_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then looks up every child, so a layout missing any required id fails here instead of
    // returning a partial binding.
    return bind(root);
  }

  /**
   * Every child except rlRoot is found with findViewById on the given root. The root must be a
   * CustomUGCRelativeLayout; otherwise the casts throw ClassCastException once they are reached.
   */
  @NonNull
  public static ChooseCityActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. For
    // example, if ll_gps is absent, the first five lookups succeed, the break leaves id equal to
    // R.id.ll_gps, and the message names that resource.
    missingId: {
      id = R.id.btn_back;
      ETIconButtonTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.checkBoxSettingsAutoLocation;
      CheckBox checkBoxSettingsAutoLocation = rootView.findViewById(id);
      if (checkBoxSettingsAutoLocation == null) {
        break missingId;
      }

      id = R.id.edtSelectCityInput;
      EditText edtSelectCityInput = rootView.findViewById(id);
      if (edtSelectCityInput == null) {
        break missingId;
      }

      id = R.id.iv_sb_search;
      ImageView ivSbSearch = rootView.findViewById(id);
      if (ivSbSearch == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = rootView.findViewById(id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.ll_gps;
      LinearLayout llGps = rootView.findViewById(id);
      if (llGps == null) {
        break missingId;
      }

      id = R.id.ll_hot_city;
      LinearLayout llHotCity = rootView.findViewById(id);
      if (llHotCity == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.lv_search;
      ListView lvSearch = rootView.findViewById(id);
      if (lvSearch == null) {
        break missingId;
      }

      id = R.id.pb_searching;
      ProgressBar pbSearching = rootView.findViewById(id);
      if (pbSearching == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      // This cast sits between two lookups and sets no id, so a ClassCastException here does not
      // go through the missing-id message below.
      CustomUGCRelativeLayout rlRoot = (CustomUGCRelativeLayout) rootView;

      id = R.id.textViewGpsCity;
      TextView textViewGpsCity = rootView.findViewById(id);
      if (textViewGpsCity == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ChooseCityActivityBinding((CustomUGCRelativeLayout) rootView, btnBack,
          checkBoxSettingsAutoLocation, edtSelectCityInput, ivSbSearch, layoutEdit, llGps,
          llHotCity, llSearch, lvSearch, pbSearching, rlNav, rlRoot, textViewGpsCity, tvTitle);
    }
    // Runs only after a break from the block above. getResourceName turns the numeric id into its
    // full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
