/*
 * Holds typed references to the views of the guang_dian_tong_life_head layout, so callers reach
 * them through fields instead of repeated lookups. Both inflate overloads end in bind. bind
 * searches for ten child views by id beneath a RelativeLayout root and passes them to the private
 * constructor, so a binding exists only once every one of those views was found. The fields are
 * final and set once.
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
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class GuangDianTongLifeHeadBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the passed view to RelativeLayout,
   * so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETADLayout etBottomAd;

  @NonNull
  public final ETNetworkImageView imageView;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView imgGdt;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final RelativeLayout rlDel;

  @NonNull
  public final TextView tvBottomAdTitle;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTag;

  private GuangDianTongLifeHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull ETADLayout etBottomAd, @NonNull ETNetworkImageView imageView,
      @NonNull ImageView imgDel, @NonNull ImageView imgGdt, @NonNull LinearLayout llDownload,
      @NonNull RelativeLayout rlDel, @NonNull TextView tvBottomAdTitle,
      @NonNull TextView tvDownload, @NonNull TextView tvFrom, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.etBottomAd = etBottomAd;
    this.imageView = imageView;
    this.imgDel = imgDel;
    this.imgGdt = imgGdt;
    this.llDownload = llDownload;
    this.rlDel = rlDel;
    this.tvBottomAdTitle = tvBottomAdTitle;
    this.tvDownload = tvDownload;
    this.tvFrom = tvFrom;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuangDianTongLifeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuangDianTongLifeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params suited to that parent
    // without adding the view. The addView below does the attaching, so the same root is bound
    // either way.
    View root = inflater.inflate(R.layout.guang_dian_tong_life_head, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuangDianTongLifeHeadBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Each step assigns id before it searches, so leaving the block early leaves the unmatched id
    // in place. findViewById searches the root and its descendants.
    missingId: {
      id = R.id.et_bottom_ad;
      ETADLayout etBottomAd = rootView.findViewById(id);
      if (etBottomAd == null) {
        break missingId;
      }

      id = R.id.imageView;
      ETNetworkImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView imgDel = rootView.findViewById(id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.imgGdt;
      ImageView imgGdt = rootView.findViewById(id);
      if (imgGdt == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = rootView.findViewById(id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.rl_del;
      RelativeLayout rlDel = rootView.findViewById(id);
      if (rlDel == null) {
        break missingId;
      }

      id = R.id.tv_bottom_ad_title;
      TextView tvBottomAdTitle = rootView.findViewById(id);
      if (tvBottomAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views.
      return new GuangDianTongLifeHeadBinding((RelativeLayout) rootView, etBottomAd, imageView,
          imgDel, imgGdt, llDownload, rlDel, tvBottomAdTitle, tvDownload, tvFrom, tvTag);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing tv_tag
    // gives a name ending in id/tv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
