/*
 * Binds the activity_festival_detail layout, whose root is a RelativeLayout, to typed fields.
 * inflate produces the tree and passes it to bind. bind resolves twelve required children by id in
 * declaration order and calls the private constructor only after every one is found. The field
 * rlRoot is looked up by id and is separate from the object returned by getRoot(). A missing child
 * aborts with a NullPointerException naming its resource.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.view.pulltozoomview.PullToZoomScrollViewEx;

public final class ActivityFestivalDetailBinding implements ViewBinding {
  /**
   * The root handed to bind; getRoot() returns it, and it is held apart from rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBirthCard;

  @NonNull
  public final ImageView ivBirthCollection;

  @NonNull
  public final RelativeLayout rlBirthCard;

  @NonNull
  public final RelativeLayout rlNav;

  /**
   * Found by R.id.rl_root, not taken from the root; findViewById also checks the root's own id, so
   * this is the root only if the layout gives the root that id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlRoot2;

  @NonNull
  public final RelativeLayout rlSms;

  /**
   * Typed as PullToZoomScrollViewEx, so the view with R.id.sv_content must be that class or a
   * subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PullToZoomScrollViewEx svContent;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final RelativeLayout vgBless;

  @NonNull
  public final ImageView viewNew;

  private ActivityFestivalDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBirthCard, @NonNull ImageView ivBirthCollection,
      @NonNull RelativeLayout rlBirthCard, @NonNull RelativeLayout rlNav,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlRoot2,
      @NonNull RelativeLayout rlSms, @NonNull PullToZoomScrollViewEx svContent,
      @NonNull TextView tvCard, @NonNull TextView tvSms, @NonNull RelativeLayout vgBless,
      @NonNull ImageView viewNew) {
    this.rootView = rootView;
    this.ivBirthCard = ivBirthCard;
    this.ivBirthCollection = ivBirthCollection;
    this.rlBirthCard = rlBirthCard;
    this.rlNav = rlNav;
    this.rlRoot = rlRoot;
    this.rlRoot2 = rlRoot2;
    this.rlSms = rlSms;
    this.svContent = svContent;
    this.tvCard = tvCard;
    this.tvSms = tvSms;
    this.vgBless = vgBless;
    this.viewNew = viewNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFestivalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFestivalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only contributes layout params; attachToParent true needs a
    // non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_festival_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFestivalDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each lookup sets id first and then breaks out of the labeled block on null, so id always
      // names the view that failed.
      id = R.id.iv_birth_card;
      ImageView ivBirthCard = rootView.findViewById(id);
      if (ivBirthCard == null) {
        break missingId;
      }

      id = R.id.iv_birth_collection;
      ImageView ivBirthCollection = rootView.findViewById(id);
      if (ivBirthCollection == null) {
        break missingId;
      }

      id = R.id.rl_birth_card;
      RelativeLayout rlBirthCard = rootView.findViewById(id);
      if (rlBirthCard == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = rootView.findViewById(id);
      if (rlNav == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.rl_root_2;
      RelativeLayout rlRoot2 = rootView.findViewById(id);
      if (rlRoot2 == null) {
        break missingId;
      }

      id = R.id.rl_sms;
      RelativeLayout rlSms = rootView.findViewById(id);
      if (rlSms == null) {
        break missingId;
      }

      id = R.id.sv_content;
      PullToZoomScrollViewEx svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = rootView.findViewById(id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_sms;
      TextView tvSms = rootView.findViewById(id);
      if (tvSms == null) {
        break missingId;
      }

      id = R.id.vg_bless;
      RelativeLayout vgBless = rootView.findViewById(id);
      if (vgBless == null) {
        break missingId;
      }

      id = R.id.view_new;
      ImageView viewNew = rootView.findViewById(id);
      if (viewNew == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root is cast here, which throws
      // ClassCastException if it is not a RelativeLayout.
      return new ActivityFestivalDetailBinding((RelativeLayout) rootView, ivBirthCard,
          ivBirthCollection, rlBirthCard, rlNav, rlRoot, rlRoot2, rlSms, svContent, tvCard, tvSms,
          vgBless, viewNew);
    }
    // With iv_birth_card and iv_birth_collection present but rl_birth_card absent, the break
    // leaves id at R.id.rl_birth_card and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
