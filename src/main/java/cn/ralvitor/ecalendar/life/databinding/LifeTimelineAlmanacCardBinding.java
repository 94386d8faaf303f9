/*
 * Gives typed access to the thirty-four child views of the life_timeline_almanac_card layout and
 * to its RelativeLayout root. Every child is required: bind does one lookup per field, sorted by
 * ID name, and builds the holder only if all of them succeed. The inflate overloads create the
 * tree and delegate to bind, so the same checks apply whether a caller inflates fresh or binds an
 * existing view. The fields are final and set once in the constructor, so each binding is tied to
 * a single view tree.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class LifeTimelineAlmanacCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is one of three ETNetworkCustomView fields, along with imgRight and ivYunshiImage. The
   * views under those IDs must be that class or a subclass, or the lookup assignment throws
   * ClassCastException.
   */
  @NonNull
  public final ETNetworkCustomView imageView;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView imgGdt;

  @NonNull
  public final ETNetworkCustomView imgRight;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ETNetworkCustomView ivYunshiImage;

  /**
   * This is one of four ETADLayout fields, along with layoutAlmanac, layoutRight and llYunshi.
   * Each is required to be that class when found.
   */
  @NonNull
  public final ETADLayout layout;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  /**
   * This field is bound to the layout2_1 ID.
   */
  @NonNull
  public final RelativeLayout layout21;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final ETADLayout layoutAlmanac;

  @NonNull
  public final ETADLayout layoutRight;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * The field is typed as plain View, so any view class under the line ID is accepted without a
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llJieri;

  @NonNull
  public final ETADLayout llYunshi;

  @NonNull
  public final RelativeLayout rlDel;

  @NonNull
  public final TextSwitcher tsSwitcher;

  @NonNull
  public final TextView tvArrowGray;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDayBefore;

  @NonNull
  public final TextView tvJieqi;

  @NonNull
  public final TextView tvNongli;

  @NonNull
  public final TextView tvTimeGongli;

  @NonNull
  public final TextView tvTimeNong;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWeekAstro;

  @NonNull
  public final TextView tvYunshiPosition;

  @NonNull
  public final TextView tvYunshiScore;

  @NonNull
  public final TextView txJi;

  @NonNull
  public final TextView txYi;

  /**
   * Only bind calls this, after every argument has been checked non-null. Many parameters share a
   * type, so the argument order in bind must match this list exactly; a swap would still compile
   * but attach the wrong views to fields.
   */
  private LifeTimelineAlmanacCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ETNetworkCustomView imageView, @NonNull ImageView imgDel,
      @NonNull ImageView imgGdt, @NonNull ETNetworkCustomView imgRight,
      @NonNull ImageView ivGuide, @NonNull ETNetworkCustomView ivYunshiImage,
      @NonNull ETADLayout layout, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull RelativeLayout layout21, @NonNull LinearLayout layout3,
      @NonNull ETADLayout layoutAlmanac, @NonNull ETADLayout layoutRight,
      @NonNull LinearLayout layoutTop, @NonNull View line, @NonNull LinearLayout llJieri,
      @NonNull ETADLayout llYunshi, @NonNull RelativeLayout rlDel,
      @NonNull TextSwitcher tsSwitcher, @NonNull TextView tvArrowGray, @NonNull TextView tvCount,
      @NonNull TextView tvDayBefore, @NonNull TextView tvJieqi, @NonNull TextView tvNongli,
      @NonNull TextView tvTimeGongli, @NonNull TextView tvTimeNong, @NonNull TextView tvTitle,
      @NonNull TextView tvType, @NonNull TextView tvWeek, @NonNull TextView tvWeekAstro,
      @NonNull TextView tvYunshiPosition, @NonNull TextView tvYunshiScore, @NonNull TextView txJi,
      @NonNull TextView txYi) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgDel = imgDel;
    this.imgGdt = imgGdt;
    this.imgRight = imgRight;
    this.ivGuide = ivGuide;
    this.ivYunshiImage = ivYunshiImage;
    this.layout = layout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout21 = layout21;
    this.layout3 = layout3;
    this.layoutAlmanac = layoutAlmanac;
    this.layoutRight = layoutRight;
    this.layoutTop = layoutTop;
    this.line = line;
    this.llJieri = llJieri;
    this.llYunshi = llYunshi;
    this.rlDel = rlDel;
    this.tsSwitcher = tsSwitcher;
    this.tvArrowGray = tvArrowGray;
    this.tvCount = tvCount;
    this.tvDayBefore = tvDayBefore;
    this.tvJieqi = tvJieqi;
    this.tvNongli = tvNongli;
    this.tvTimeGongli = tvTimeGongli;
    this.tvTimeNong = tvTimeNong;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvWeek = tvWeek;
    this.tvWeekAstro = tvWeekAstro;
    this.tvYunshiPosition = tvYunshiPosition;
    this.tvYunshiScore = tvYunshiScore;
    this.txJi = txJi;
    this.txYi = txYi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This returns the same view passed to bind, which by then has been cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static LifeTimelineAlmanacCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeTimelineAlmanacCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here, because attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.life_timeline_almanac_card, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeTimelineAlmanacCardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageView;
      // findViewById searches the root and its descendants and returns the first match. If an ID
      // occurs more than once in the tree, only that first view is bound.
      ETNetworkCustomView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView imgDel = rootView.findViewById(id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.img_gdt;
      ImageView imgGdt = rootView.findViewById(id);
      if (imgGdt == null) {
        break missingId;
      }

      id = R.id.img_right;
      ETNetworkCustomView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_yunshi_image;
      ETNetworkCustomView ivYunshiImage = rootView.findViewById(id);
      if (ivYunshiImage == null) {
        break missingId;
      }

      // This lookup expects an ETADLayout. A plain layout under this ID throws ClassCastException
      // at the assignment instead of taking the missing-ID path, and the same holds for
      // layout_almanac, layout_right and ll_yunshi.
      id = R.id.layout;
      ETADLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout2_1;
      RelativeLayout layout21 = rootView.findViewById(id);
      if (layout21 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout_almanac;
      ETADLayout layoutAlmanac = rootView.findViewById(id);
      if (layoutAlmanac == null) {
        break missingId;
      }

      id = R.id.layout_right;
      ETADLayout layoutRight = rootView.findViewById(id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.line;
      // A View needs no narrowing cast, so this step can fail only when the ID is absent.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_jieri;
      LinearLayout llJieri = rootView.findViewById(id);
      if (llJieri == null) {
        break missingId;
      }

      id = R.id.ll_yunshi;
      ETADLayout llYunshi = rootView.findViewById(id);
      if (llYunshi == null) {
        break missingId;
      }

      id = R.id.rl_del;
      RelativeLayout rlDel = rootView.findViewById(id);
      if (rlDel == null) {
        break missingId;
      }

      id = R.id.ts_switcher;
      TextSwitcher tsSwitcher = rootView.findViewById(id);
      if (tsSwitcher == null) {
        break missingId;
      }

      id = R.id.tv_arrow_gray;
      TextView tvArrowGray = rootView.findViewById(id);
      if (tvArrowGray == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_day_before;
      TextView tvDayBefore = rootView.findViewById(id);
      if (tvDayBefore == null) {
        break missingId;
      }

      id = R.id.tv_jieqi;
      TextView tvJieqi = rootView.findViewById(id);
      if (tvJieqi == null) {
        break missingId;
      }

      id = R.id.tv_nongli;
      TextView tvNongli = rootView.findViewById(id);
      if (tvNongli == null) {
        break missingId;
      }

      id = R.id.tv_time_gongli;
      TextView tvTimeGongli = rootView.findViewById(id);
      if (tvTimeGongli == null) {
        break missingId;
      }

      id = R.id.tv_time_nong;
      TextView tvTimeNong = rootView.findViewById(id);
      if (tvTimeNong == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_week_astro;
      TextView tvWeekAstro = rootView.findViewById(id);
      if (tvWeekAstro == null) {
        break missingId;
      }

      id = R.id.tv_yunshi_position;
      TextView tvYunshiPosition = rootView.findViewById(id);
      if (tvYunshiPosition == null) {
        break missingId;
      }

      id = R.id.tv_yunshi_score;
      TextView tvYunshiScore = rootView.findViewById(id);
      if (tvYunshiScore == null) {
        break missingId;
      }

      id = R.id.tx_ji;
      TextView txJi = rootView.findViewById(id);
      if (txJi == null) {
        break missingId;
      }

      id = R.id.tx_yi;
      TextView txYi = rootView.findViewById(id);
      if (txYi == null) {
        break missingId;
      }

      // The root is cast only here, after all child lookups have passed. A root that is not a
      // RelativeLayout therefore surfaces as ClassCastException only once every child is present.
      return new LifeTimelineAlmanacCardBinding((RelativeLayout) rootView, imageView, imgDel,
          imgGdt, imgRight, ivGuide, ivYunshiImage, layout, layout1, layout2, layout21, layout3,
          layoutAlmanac, layoutRight, layoutTop, line, llJieri, llYunshi, rlDel, tsSwitcher,
          tvArrowGray, tvCount, tvDayBefore, tvJieqi, tvNongli, tvTimeGongli, tvTimeNong, tvTitle,
          tvType, tvWeek, tvWeekAstro, tvYunshiPosition, tvYunshiScore, txJi, txYi);
    }
    // For example, if the first thirty-three lookups succeed and tx_yi is absent, id holds
    // R.id.tx_yi and the message ends with that resource's package:id/tx_yi name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers of bind and of both inflate methods never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
