/*
 * Binds the adapter_add_city layout into one object whose public fields are typed, non-null
 * references to its views. Each inflate form builds the view tree and passes its root to bind.
 * bind looks up thirteen child views by ID in a fixed order and throws at the first one it cannot
 * find. The root itself must be a RelativeLayout. After any of the three static entry points
 * returns, callers read the fields directly. The object keeps no state beyond these references.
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

public final class AdapterAddCityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. Every public field below was found by
   * searching this view and its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final RelativeLayout rlLeftIcon;

  @NonNull
  public final RelativeLayout rlRightIcon;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEnv;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Private, so instances come only from bind, which passes an argument only after checking that
   * it is non-null.
   */
  private AdapterAddCityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDrag,
      @NonNull ImageView ivEdit, @NonNull ImageView ivLocation, @NonNull ImageView ivWeather,
      @NonNull LinearLayout llWeather, @NonNull RelativeLayout rlCity,
      @NonNull RelativeLayout rlLeftIcon, @NonNull RelativeLayout rlRightIcon,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvCity, @NonNull TextView tvDelete,
      @NonNull TextView tvEnv, @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.ivDrag = ivDrag;
    this.ivEdit = ivEdit;
    this.ivLocation = ivLocation;
    this.ivWeather = ivWeather;
    this.llWeather = llWeather;
    this.rlCity = rlCity;
    this.rlLeftIcon = rlLeftIcon;
    this.rlRightIcon = rlRightIcon;
    this.rlRoot = rlRoot;
    this.tvCity = tvCity;
    this.tvDelete = tvDelete;
    this.tvEnv = tvEnv;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are not turned into layout
   * params. Use the three-argument form when the row goes into a container.
   */
  @NonNull
  public static AdapterAddCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build layout params for the
    // parent's type, while attaching stays with the explicit addView below. If attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.adapter_add_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup, id is set to the ID about to be searched, so a null result lets the break
   * leave the labeled block with id naming the missing view. For example, if ivDrag through
   * ivWeather are found but llWeather is not, id holds R.id.llWeather and the exception names that
   * ID. A view of the wrong class under one of these IDs throws ClassCastException at its
   * assignment instead.
   */
  @NonNull
  public static AdapterAddCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivDrag;
      ImageView ivDrag = rootView.findViewById(R.id.ivDrag);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(R.id.ivEdit);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = rootView.findViewById(R.id.ivLocation);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivWeather;
      ImageView ivWeather = rootView.findViewById(R.id.ivWeather);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.llWeather;
      LinearLayout llWeather = rootView.findViewById(R.id.llWeather);
      if (llWeather == null) {
        break missingId;
      }

      id = R.id.rlCity;
      RelativeLayout rlCity = rootView.findViewById(R.id.rlCity);
      if (rlCity == null) {
        break missingId;
      }

      id = R.id.rlLeftIcon;
      RelativeLayout rlLeftIcon = rootView.findViewById(R.id.rlLeftIcon);
      if (rlLeftIcon == null) {
        break missingId;
      }

      id = R.id.rlRightIcon;
      RelativeLayout rlRightIcon = rootView.findViewById(R.id.rlRightIcon);
      if (rlRightIcon == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = rootView.findViewById(R.id.rlRoot);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(R.id.tvCity);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(R.id.tvDelete);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEnv;
      TextView tvEnv = rootView.findViewById(R.id.tvEnv);
      if (tvEnv == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = rootView.findViewById(R.id.tvTemperature);
      if (tvTemperature == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root class throws
      // ClassCastException here, after all lookups have passed.
      return new AdapterAddCityBinding((RelativeLayout) rootView, ivDrag, ivEdit, ivLocation,
          ivWeather, llWeather, rlCity, rlLeftIcon, rlRightIcon, rlRoot, tvCity, tvDelete, tvEnv,
          tvTemperature);
    }
    // Reached only through a break. getResourceName returns the full "package:type/entry" name,
    // and throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
