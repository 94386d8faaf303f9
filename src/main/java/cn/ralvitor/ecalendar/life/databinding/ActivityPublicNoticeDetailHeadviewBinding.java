/*
 * Binds the activity_public_notice_detail_headview layout to thirty-three typed view references
 * held in final public fields, with a LinearLayout as root. Both inflate overloads inflate the
 * layout and hand the root to bind; bind can also be called on a view tree inflated elsewhere.
 * bind looks up each view by ID, one after another in a fixed order, and builds the binding only
 * after every lookup has returned a view. On the first missing ID it stops and throws a
 * NullPointerException naming that ID, so a caller either receives a binding with every field
 * filled or receives no binding at all. Nothing is cached: each call to bind or inflate repeats
 * all thirty-three lookups and returns a new instance.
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
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticePunchAnimationView;

public final class ActivityPublicNoticeDetailHeadviewBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final ImageView ivAllCommentHead;
   /**
    * Typed as ETNetworkImageView rather than ImageView, so the view carrying iv_cover in the
    * layout must be that class or a subclass.
    */
   @NonNull
   public final ETNetworkImageView ivCover;
   @NonNull
   public final ImageView ivRankHead;
   @NonNull
   public final LinearLayout llAd;
   @NonNull
   public final LinearLayout llAllComment;
   @NonNull
   public final LinearLayout llDesc;
   @NonNull
   public final LinearLayout llHotComment;
   @NonNull
   public final LinearLayout llIntroduce;
   @NonNull
   public final LinearLayout llOther;
   @NonNull
   public final LinearLayout llRank;
   @NonNull
   public final LinearLayout llSettingTime;
   @NonNull
   public final LinearLayout llTodayRank;
   @NonNull
   public final LinearLayout llTotalRank;
   /**
    * The only field whose type is PublicNoticePunchAnimationView; bind casts the view under
    * R.id.mav to that class.
    */
   @NonNull
   public final PublicNoticePunchAnimationView mav;
   @NonNull
   public final RelativeLayout rlBeatPeople;
   @NonNull
   public final RelativeLayout rlCover;
   @NonNull
   public final RelativeLayout rlDo;
   @NonNull
   public final TextView tvActText;
   @NonNull
   public final TextView tvAniToast;
   @NonNull
   public final TextView tvBannerDesc;
   @NonNull
   public final TextView tvBannerPlay;
   @NonNull
   public final TextView tvCenter;
   @NonNull
   public final TextView tvCompleteTimes;
   @NonNull
   public final TextView tvDesc;
   @NonNull
   public final TextView tvDo;
   @NonNull
   public final TextView tvJoinNumber;
   @NonNull
   public final TextView tvLeft;
   @NonNull
   public final TextView tvNoticeTitle;
   @NonNull
   public final TextView tvPeople;
   @NonNull
   public final TextView tvPercent;
   @NonNull
   public final TextView tvRankSeeAll;
   @NonNull
   public final TextView tvSettingTime;
   @NonNull
   public final TextView tvSubtitle;

   /**
    * Private, so bind is the only way to build an instance, and bind calls it only after checking
    * all thirty-three views against null. The constructor itself stores the references without
    * checks; its parameter order matches the argument order at the single call in bind.
    */
   private ActivityPublicNoticeDetailHeadviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAllCommentHead, @NonNull ETNetworkImageView ivCover, @NonNull ImageView ivRankHead, @NonNull LinearLayout llAd, @NonNull LinearLayout llAllComment, @NonNull LinearLayout llDesc, @NonNull LinearLayout llHotComment, @NonNull LinearLayout llIntroduce, @NonNull LinearLayout llOther, @NonNull LinearLayout llRank, @NonNull LinearLayout llSettingTime, @NonNull LinearLayout llTodayRank, @NonNull LinearLayout llTotalRank, @NonNull PublicNoticePunchAnimationView mav, @NonNull RelativeLayout rlBeatPeople, @NonNull RelativeLayout rlCover, @NonNull RelativeLayout rlDo, @NonNull TextView tvActText, @NonNull TextView tvAniToast, @NonNull TextView tvBannerDesc, @NonNull TextView tvBannerPlay, @NonNull TextView tvCenter, @NonNull TextView tvCompleteTimes, @NonNull TextView tvDesc, @NonNull TextView tvDo, @NonNull TextView tvJoinNumber, @NonNull TextView tvLeft, @NonNull TextView tvNoticeTitle, @NonNull TextView tvPeople, @NonNull TextView tvPercent, @NonNull TextView tvRankSeeAll, @NonNull TextView tvSettingTime, @NonNull TextView tvSubtitle) {
      this.rootView = rootView;
      this.ivAllCommentHead = ivAllCommentHead;
      this.ivCover = ivCover;
      this.ivRankHead = ivRankHead;
      this.llAd = llAd;
      this.llAllComment = llAllComment;
      this.llDesc = llDesc;
      this.llHotComment = llHotComment;
      this.llIntroduce = llIntroduce;
      this.llOther = llOther;
      this.llRank = llRank;
      this.llSettingTime = llSettingTime;
      this.llTodayRank = llTodayRank;
      this.llTotalRank = llTotalRank;
      this.mav = mav;
      this.rlBeatPeople = rlBeatPeople;
      this.rlCover = rlCover;
      this.rlDo = rlDo;
      this.tvActText = tvActText;
      this.tvAniToast = tvAniToast;
      this.tvBannerDesc = tvBannerDesc;
      this.tvBannerPlay = tvBannerPlay;
      this.tvCenter = tvCenter;
      this.tvCompleteTimes = tvCompleteTimes;
      this.tvDesc = tvDesc;
      this.tvDo = tvDo;
      this.tvJoinNumber = tvJoinNumber;
      this.tvLeft = tvLeft;
      this.tvNoticeTitle = tvNoticeTitle;
      this.tvPeople = tvPeople;
      this.tvPercent = tvPercent;
      this.tvRankSeeAll = tvRankSeeAll;
      this.tvSettingTime = tvSettingTime;
      this.tvSubtitle = tvSubtitle;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityPublicNoticeDetailHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and no attachment, so the inflated root gets no layout parameters
      // from any container. A caller that later adds the root to a container must supply any
      // layout parameters it needs.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityPublicNoticeDetailHeadviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passes attachToRoot false even when a parent is given. The parent still supplies layout
      // parameters for the root, but attaching is done below, so the inflated root, not the
      // parent, is what reaches bind.
      View root = inflater.inflate(R.layout.activity_public_notice_detail_headview, parent, false);
      if (attachToParent) {
         // When attachToParent is true, parent must be non-null, because addView is called on it
         // directly. The root is attached before bind runs, so if bind then throws for a missing
         // view, the root is already in the parent.
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityPublicNoticeDetailHeadviewBinding bind(@NonNull View rootView) {
      // id is set just before each lookup, so when the chain of nested ifs falls through to the
      // throw, id holds the ID of the view whose lookup returned null.
      int id = R.id.iv_all_comment_head;
      // findViewById searches the root and its descendants. A view found under this ID but of
      // another type makes the cast throw ClassCastException, which is not turned into the
      // missing-view message.
      ImageView ivAllCommentHead = (ImageView)rootView.findViewById(R.id.iv_all_comment_head);
      if (ivAllCommentHead != null) {
         id = R.id.iv_cover;
         // The cast to ETNetworkImageView fails with ClassCastException if the layout holds a
         // plain ImageView under iv_cover, even though a lookup by ID alone would succeed.
         ETNetworkImageView ivCover = (ETNetworkImageView)rootView.findViewById(R.id.iv_cover);
         if (ivCover != null) {
            id = R.id.iv_rank_head;
            ImageView ivRankHead = (ImageView)rootView.findViewById(R.id.iv_rank_head);
            if (ivRankHead != null) {
               id = R.id.ll_ad;
               // The lookup order is fixed in code. When several IDs are absent, this order alone
               // decides which one the exception names, because the chain stops at the first null.
               LinearLayout llAd = (LinearLayout)rootView.findViewById(R.id.ll_ad);
               if (llAd != null) {
                  id = R.id.ll_all_comment;
                  LinearLayout llAllComment = (LinearLayout)rootView.findViewById(R.id.ll_all_comment);
                  if (llAllComment != null) {
                     id = R.id.ll_desc;
                     LinearLayout llDesc = (LinearLayout)rootView.findViewById(R.id.ll_desc);
                     if (llDesc != null) {
                        id = R.id.ll_hot_comment;
                        LinearLayout llHotComment = (LinearLayout)rootView.findViewById(R.id.ll_hot_comment);
                        if (llHotComment != null) {
                           id = R.id.ll_introduce;
                           LinearLayout llIntroduce = (LinearLayout)rootView.findViewById(R.id.ll_introduce);
                           if (llIntroduce != null) {
                              id = R.id.ll_other;
                              LinearLayout llOther = (LinearLayout)rootView.findViewById(R.id.ll_other);
                              if (llOther != null) {
                                 id = R.id.ll_rank;
                                 // Tenth lookup. Views found so far live only in local variables,
                                 // so if this lookup or any later one fails, nothing found so far
                                 // is stored anywhere.
                                 LinearLayout llRank = (LinearLayout)rootView.findViewById(R.id.ll_rank);
                                 if (llRank != null) {
                                    id = R.id.ll_setting_time;
                                    LinearLayout llSettingTime = (LinearLayout)rootView.findViewById(R.id.ll_setting_time);
                                    if (llSettingTime != null) {
                                       id = R.id.ll_today_rank;
                                       LinearLayout llTodayRank = (LinearLayout)rootView.findViewById(R.id.ll_today_rank);
                                       if (llTodayRank != null) {
                                          id = R.id.ll_total_rank;
                                          LinearLayout llTotalRank = (LinearLayout)rootView.findViewById(R.id.ll_total_rank);
                                          if (llTotalRank != null) {
                                             id = R.id.mav;
                                             // Fourteenth lookup, sitting between the LinearLayout
                                             // group and the RelativeLayout group. Example: if
                                             // every earlier view exists and R.id.mav does not, id
                                             // equals R.id.mav when the chain falls through, and
                                             // the thirteen views already found are discarded.
                                             PublicNoticePunchAnimationView mav = (PublicNoticePunchAnimationView)rootView.findViewById(R.id.mav);
                                             if (mav != null) {
                                                id = R.id.rl_beat_people;
                                                RelativeLayout rlBeatPeople = (RelativeLayout)rootView.findViewById(R.id.rl_beat_people);
                                                if (rlBeatPeople != null) {
                                                   id = R.id.rl_cover;
                                                   RelativeLayout rlCover = (RelativeLayout)rootView.findViewById(R.id.rl_cover);
                                                   if (rlCover != null) {
                                                      id = R.id.rl_do;
                                                      RelativeLayout rlDo = (RelativeLayout)rootView.findViewById(R.id.rl_do);
                                                      if (rlDo != null) {
                                                         id = R.id.tv_act_text;
                                                         // The remaining sixteen lookups, from here to
                                                         // tv_subtitle, all target TextView. Any view class
                                                         // that extends TextView passes the cast.
                                                         TextView tvActText = (TextView)rootView.findViewById(R.id.tv_act_text);
                                                         if (tvActText != null) {
                                                            id = R.id.tv_ani_toast;
                                                            TextView tvAniToast = (TextView)rootView.findViewById(R.id.tv_ani_toast);
                                                            if (tvAniToast != null) {
                                                               id = R.id.tv_banner_desc;
                                                               TextView tvBannerDesc = (TextView)rootView.findViewById(R.id.tv_banner_desc);
                                                               if (tvBannerDesc != null) {
                                                                  id = R.id.tv_banner_play;
                                                                  TextView tvBannerPlay = (TextView)rootView.findViewById(R.id.tv_banner_play);
                                                                  if (tvBannerPlay != null) {
                                                                     id = R.id.tv_center;
                                                                     TextView tvCenter = (TextView)rootView.findViewById(R.id.tv_center);
                                                                     if (tvCenter != null) {
                                                                        id = R.id.tv_complete_times;
                                                                        TextView tvCompleteTimes = (TextView)rootView.findViewById(R.id.tv_complete_times);
                                                                        if (tvCompleteTimes != null) {
                                                                           id = R.id.tvDesc;
                                                                           // The ID here is R.id.tvDesc, spelled as it stands
                                                                           // in the resources. The lookup succeeds only if the
                                                                           // layout declares exactly that name.
                                                                           TextView tvDesc = (TextView)rootView.findViewById(R.id.tvDesc);
                                                                           if (tvDesc != null) {
                                                                              id = R.id.tv_do;
                                                                              TextView tvDo = (TextView)rootView.findViewById(R.id.tv_do);
                                                                              if (tvDo != null) {
                                                                                 id = R.id.tv_join_number;
                                                                                 TextView tvJoinNumber = (TextView)rootView.findViewById(R.id.tv_join_number);
                                                                                 if (tvJoinNumber != null) {
                                                                                    id = R.id.tv_left;
                                                                                    TextView tvLeft = (TextView)rootView.findViewById(R.id.tv_left);
                                                                                    if (tvLeft != null) {
                                                                                       id = R.id.tv_notice_title;
                                                                                       TextView tvNoticeTitle = (TextView)rootView.findViewById(R.id.tv_notice_title);
                                                                                       if (tvNoticeTitle != null) {
                                                                                          id = R.id.tv_people;
                                                                                          TextView tvPeople = (TextView)rootView.findViewById(R.id.tv_people);
                                                                                          if (tvPeople != null) {
                                                                                             id = R.id.tv_percent;
                                                                                             TextView tvPercent = (TextView)rootView.findViewById(R.id.tv_percent);
                                                                                             if (tvPercent != null) {
                                                                                                id = R.id.tv_rank_see_all;
                                                                                                TextView tvRankSeeAll = (TextView)rootView.findViewById(R.id.tv_rank_see_all);
                                                                                                if (tvRankSeeAll != null) {
                                                                                                   id = R.id.tv_setting_time;
                                                                                                   TextView tvSettingTime = (TextView)rootView.findViewById(R.id.tv_setting_time);
                                                                                                   if (tvSettingTime != null) {
                                                                                                      id = R.id.tv_subtitle;
                                                                                                      // Thirty-third and last lookup. Only when it also
                                                                                                      // returns non-null does control reach the
                                                                                                      // constructor call below.
                                                                                                      TextView tvSubtitle = (TextView)rootView.findViewById(R.id.tv_subtitle);
                                                                                                      if (tvSubtitle != null) {
                                                                                                         // Reached only after all thirty-three lookups return
                                                                                                         // non-null, which is what makes every @NonNull field
                                                                                                         // actually non-null. The root is cast to
                                                                                                         // LinearLayout here.
                                                                                                         return new ActivityPublicNoticeDetailHeadviewBinding((LinearLayout)rootView, ivAllCommentHead, ivCover, ivRankHead, llAd, llAllComment, llDesc, llHotComment, llIntroduce, llOther, llRank, llSettingTime, llTodayRank, llTotalRank, mav, rlBeatPeople, rlCover, rlDo, tvActText, tvAniToast, tvBannerDesc, tvBannerPlay, tvCenter, tvCompleteTimes, tvDesc, tvDo, tvJoinNumber, tvLeft, tvNoticeTitle, tvPeople, tvPercent, tvRankSeeAll, tvSettingTime, tvSubtitle);
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: if the first three image views and ll_ad are found but ll_all_comment is missing,
      // id holds R.id.ll_all_comment. getResourceName expands it to its package:type/entry form,
      // and that full name is appended to the message.
      String missingId = rootView.getResources().getResourceName(id);
      // NullPointerException is unchecked, so the inflate and bind methods declare no throws
      // clause. Because the throw is the only exit other than the successful return, a layout
      // lacking any listed ID never yields a partly filled binding.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
