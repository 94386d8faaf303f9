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

import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticePunchAnimationView;

/**
 * Binds the views of one inflated layout whose root is a LinearLayout. All thirty-three child
 * fields are filled only after every lookup in bind succeeds, so a live instance never holds a
 * null view. Unlike the other bindings, no field refers back to the root apart from rootView.
 */
public final class ActivityPublicNoticeDetailHeadviewBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final ImageView ivAllCommentHead;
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
      // Returns the same LinearLayout that bind received, cast, not a copy or a new view.
      return this.rootView;
   }

   @NonNull
   public static ActivityPublicNoticeDetailHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent: layout_* attributes on the layout's root element are not turned into
      // LayoutParams, so whoever adds the root later must supply them.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityPublicNoticeDetailHeadviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is always passed as false here so the inflater returns the layout root
      // instead of parent; attaching is done by hand just below, and bind receives the root either
      // way.
      View root = inflater.inflate(2131492967, parent, false);
      // Needs a non-null parent when true; with parent null, addView throws a NullPointerException
      // before any binding happens.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityPublicNoticeDetailHeadviewBinding bind(@NonNull View rootView) {
      // id is updated before every lookup, so when one fails it names the view being searched for.
      // The order of these lookups decides which view the message names when several are absent;
      // reordering changes only that message.
      int id = 2131297946;
      // findViewById searches the whole subtree, not just direct children, and returns the first
      // match it meets; if two descendants share an id, the first one found is bound.
      ImageView ivAllCommentHead = (ImageView)rootView.findViewById(2131297946);
      if (ivAllCommentHead != null) {
         id = 2131297996;
         // The cast checks type only after the view is found; a view with this id but a different
         // class throws ClassCastException here, not the missing-view error.
         ETNetworkImageView ivCover = (ETNetworkImageView)rootView.findViewById(2131297996);
         if (ivCover != null) {
            id = 2131298130;
            ImageView ivRankHead = (ImageView)rootView.findViewById(2131298130);
            if (ivRankHead != null) {
               id = 2131299073;
               LinearLayout llAd = (LinearLayout)rootView.findViewById(2131299073);
               if (llAd != null) {
                  id = 2131299088;
                  LinearLayout llAllComment = (LinearLayout)rootView.findViewById(2131299088);
                  if (llAllComment != null) {
                     id = 2131299152;
                     LinearLayout llDesc = (LinearLayout)rootView.findViewById(2131299152);
                     if (llDesc != null) {
                        id = 2131299200;
                        LinearLayout llHotComment = (LinearLayout)rootView.findViewById(2131299200);
                        if (llHotComment != null) {
                           id = 2131299218;
                           LinearLayout llIntroduce = (LinearLayout)rootView.findViewById(2131299218);
                           if (llIntroduce != null) {
                              id = 2131299290;
                              LinearLayout llOther = (LinearLayout)rootView.findViewById(2131299290);
                              if (llOther != null) {
                                 id = 2131299316;
                                 LinearLayout llRank = (LinearLayout)rootView.findViewById(2131299316);
                                 if (llRank != null) {
                                    id = 2131299359;
                                    LinearLayout llSettingTime = (LinearLayout)rootView.findViewById(2131299359);
                                    if (llSettingTime != null) {
                                       id = 2131299398;
                                       LinearLayout llTodayRank = (LinearLayout)rootView.findViewById(2131299398);
                                       if (llTodayRank != null) {
                                          id = 2131299403;
                                          LinearLayout llTotalRank = (LinearLayout)rootView.findViewById(2131299403);
                                          if (llTotalRank != null) {
                                             id = 2131299546;
                                             // Same rule as the other casts: the view under this
                                             // id must be a PublicNoticePunchAnimationView or its
                                             // subclass.
                                             PublicNoticePunchAnimationView mav = (PublicNoticePunchAnimationView)rootView.findViewById(2131299546);
                                             if (mav != null) {
                                                id = 2131299875;
                                                RelativeLayout rlBeatPeople = (RelativeLayout)rootView.findViewById(2131299875);
                                                if (rlBeatPeople != null) {
                                                   id = 2131299899;
                                                   RelativeLayout rlCover = (RelativeLayout)rootView.findViewById(2131299899);
                                                   if (rlCover != null) {
                                                      id = 2131299906;
                                                      RelativeLayout rlDo = (RelativeLayout)rootView.findViewById(2131299906);
                                                      if (rlDo != null) {
                                                         id = 2131300616;
                                                         TextView tvActText = (TextView)rootView.findViewById(2131300616);
                                                         if (tvActText != null) {
                                                            id = 2131300655;
                                                            TextView tvAniToast = (TextView)rootView.findViewById(2131300655);
                                                            if (tvAniToast != null) {
                                                               id = 2131300681;
                                                               TextView tvBannerDesc = (TextView)rootView.findViewById(2131300681);
                                                               if (tvBannerDesc != null) {
                                                                  id = 2131300682;
                                                                  TextView tvBannerPlay = (TextView)rootView.findViewById(2131300682);
                                                                  if (tvBannerPlay != null) {
                                                                     id = 2131300713;
                                                                     TextView tvCenter = (TextView)rootView.findViewById(2131300713);
                                                                     if (tvCenter != null) {
                                                                        id = 2131300731;
                                                                        TextView tvCompleteTimes = (TextView)rootView.findViewById(2131300731);
                                                                        if (tvCompleteTimes != null) {
                                                                           id = 2131300768;
                                                                           TextView tvDesc = (TextView)rootView.findViewById(2131300768);
                                                                           if (tvDesc != null) {
                                                                              id = 2131300781;
                                                                              TextView tvDo = (TextView)rootView.findViewById(2131300781);
                                                                              if (tvDo != null) {
                                                                                 id = 2131300873;
                                                                                 TextView tvJoinNumber = (TextView)rootView.findViewById(2131300873);
                                                                                 if (tvJoinNumber != null) {
                                                                                    id = 2131300882;
                                                                                    TextView tvLeft = (TextView)rootView.findViewById(2131300882);
                                                                                    if (tvLeft != null) {
                                                                                       id = 2131300983;
                                                                                       TextView tvNoticeTitle = (TextView)rootView.findViewById(2131300983);
                                                                                       if (tvNoticeTitle != null) {
                                                                                          id = 2131301018;
                                                                                          TextView tvPeople = (TextView)rootView.findViewById(2131301018);
                                                                                          if (tvPeople != null) {
                                                                                             id = 2131301020;
                                                                                             TextView tvPercent = (TextView)rootView.findViewById(2131301020);
                                                                                             if (tvPercent != null) {
                                                                                                id = 2131301054;
                                                                                                TextView tvRankSeeAll = (TextView)rootView.findViewById(2131301054);
                                                                                                if (tvRankSeeAll != null) {
                                                                                                   id = 2131301104;
                                                                                                   TextView tvSettingTime = (TextView)rootView.findViewById(2131301104);
                                                                                                   if (tvSettingTime != null) {
                                                                                                      id = 2131301130;
                                                                                                      TextView tvSubtitle = (TextView)rootView.findViewById(2131301130);
                                                                                                      if (tvSubtitle != null) {
                                                                                                         // Every lookup has succeeded by now; the root must
                                                                                                         // be a LinearLayout or this cast throws
                                                                                                         // ClassCastException after all the lookups were
                                                                                                         // done.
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

      // Reached only when some findViewById returned null. getResourceName turns id into the
      // resource's full name, so the message identifies the view without reading raw numbers.
      String missingId = rootView.getResources().getResourceName(id);
      // A NullPointerException, not a checked exception, so callers are not forced to handle it;
      // one carrying this message means the layout lacks a required view.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
