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

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.tools.life.MyListView;

/**
 * Holds the views of one inflated layout, each looked up once in bind so callers read fields
 * instead of repeating findViewById. Every field except rootView and rlRoot must be found among
 * the root's descendants, or bind throws.
 */
public final class ActivityPublicNoticeDetailBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final ETIconButtonTextView btnBack;
   @NonNull
   public final ETIconButtonTextView btnMore;
   @NonNull
   public final ETIconButtonTextView btnRefresh;
   @NonNull
   public final ETIconButtonTextView btnShare;
   @NonNull
   public final ImageView ivBottomLine;
   @NonNull
   public final MyListView listView;
   @NonNull
   public final LinearLayout llEmpty;
   @NonNull
   public final LoadingView loading;
   @NonNull
   public final RelativeLayout rl1;
   @NonNull
   public final RelativeLayout rlAddComment;
   @NonNull
   public final RelativeLayout rlRoot;
   @NonNull
   public final RelativeLayout rlShadow;
   @NonNull
   public final RelativeLayout rlTitle;
   @NonNull
   public final TextView textCalendar;
   @NonNull
   public final TextView tvAddComment;

   private ActivityPublicNoticeDetailBinding(@NonNull RelativeLayout rootView, @NonNull ETIconButtonTextView btnBack, @NonNull ETIconButtonTextView btnMore, @NonNull ETIconButtonTextView btnRefresh, @NonNull ETIconButtonTextView btnShare, @NonNull ImageView ivBottomLine, @NonNull MyListView listView, @NonNull LinearLayout llEmpty, @NonNull LoadingView loading, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlAddComment, @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlShadow, @NonNull RelativeLayout rlTitle, @NonNull TextView textCalendar, @NonNull TextView tvAddComment) {
      this.rootView = rootView;
      this.btnBack = btnBack;
      this.btnMore = btnMore;
      this.btnRefresh = btnRefresh;
      this.btnShare = btnShare;
      this.ivBottomLine = ivBottomLine;
      this.listView = listView;
      this.llEmpty = llEmpty;
      this.loading = loading;
      this.rl1 = rl1;
      this.rlAddComment = rlAddComment;
      this.rlRoot = rlRoot;
      this.rlShadow = rlShadow;
      this.rlTitle = rlTitle;
      this.textCalendar = textCalendar;
      this.tvAddComment = tvAddComment;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityPublicNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, layout_* attributes on the layout's root element are not turned into
      // LayoutParams.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityPublicNoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attachToParent false even when attaching, so the returned View is the
      // layout's own root rather than parent; bind needs that root. A non-null parent still
      // supplies the LayoutParams.
      View root = inflater.inflate(2131492966, parent, false);
      // When attachToParent is true, parent must be non-null; a null parent here ends in a
      // NullPointerException from addView.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityPublicNoticeDetailBinding bind(@NonNull View rootView) {
      // id always holds the id of the lookup in progress, so the exception names the first missing
      // view. Lookups stop at that first miss, and later views are never checked.
      int id = 2131296972;
      ETIconButtonTextView btnBack = (ETIconButtonTextView)rootView.findViewById(2131296972);
      if (btnBack != null) {
         id = 2131297014;
         ETIconButtonTextView btnMore = (ETIconButtonTextView)rootView.findViewById(2131297014);
         if (btnMore != null) {
            id = 2131297046;
            ETIconButtonTextView btnRefresh = (ETIconButtonTextView)rootView.findViewById(2131297046);
            if (btnRefresh != null) {
               id = 2131297057;
               ETIconButtonTextView btnShare = (ETIconButtonTextView)rootView.findViewById(2131297057);
               if (btnShare != null) {
                  id = 2131297972;
                  ImageView ivBottomLine = (ImageView)rootView.findViewById(2131297972);
                  if (ivBottomLine != null) {
                     id = 2131299051;
                     MyListView listView = (MyListView)rootView.findViewById(2131299051);
                     if (listView != null) {
                        id = 2131299171;
                        LinearLayout llEmpty = (LinearLayout)rootView.findViewById(2131299171);
                        if (llEmpty != null) {
                           id = 2131299460;
                           LoadingView loading = (LoadingView)rootView.findViewById(2131299460);
                           if (loading != null) {
                              id = 2131299861;
                              RelativeLayout rl1 = (RelativeLayout)rootView.findViewById(2131299861);
                              if (rl1 != null) {
                                 id = 2131299865;
                                 RelativeLayout rlAddComment = (RelativeLayout)rootView.findViewById(2131299865);
                                 if (rlAddComment != null) {
                                    // rlRoot is the root itself, not a descendant lookup, so it
                                    // gets no null check and id is not moved to it. rootView must
                                    // be a RelativeLayout or this cast throws ClassCastException.
                                    RelativeLayout rlRoot = (RelativeLayout)rootView;
                                    id = 2131299992;
                                    RelativeLayout rlShadow = (RelativeLayout)rootView.findViewById(2131299992);
                                    if (rlShadow != null) {
                                       id = 2131300012;
                                       RelativeLayout rlTitle = (RelativeLayout)rootView.findViewById(2131300012);
                                       if (rlTitle != null) {
                                          id = 2131300339;
                                          TextView textCalendar = (TextView)rootView.findViewById(2131300339);
                                          if (textCalendar != null) {
                                             id = 2131300627;
                                             TextView tvAddComment = (TextView)rootView.findViewById(2131300627);
                                             if (tvAddComment != null) {
                                                return new ActivityPublicNoticeDetailBinding((RelativeLayout)rootView, btnBack, btnMore, btnRefresh, btnShare, ivBottomLine, listView, llEmpty, loading, rl1, rlAddComment, rlRoot, rlShadow, rlTitle, textCalendar, tvAddComment);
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

      // Reached only when a lookup returned null. A view of the wrong type instead fails at its
      // cast with ClassCastException and never gets here.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
