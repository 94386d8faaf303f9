/*
 * Binds the activity_public_notice_detail layout to typed references for its views, so callers
 * reach them through fields instead of repeated lookups. Both inflate overloads inflate the layout
 * and pass the root to bind. A caller can also call bind directly on a view tree it has already
 * inflated. bind looks up fourteen child views by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so a binding it returns has no null
 * field. Every field is final and is set once in the private constructor.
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

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.MyListView;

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
   /**
    * Same object as rootView: bind casts the root itself instead of looking up a child, so this is
    * never a separate view.
    */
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

   /**
    * Private, so instances come only from bind, which has already checked every view argument
    * against null. The constructor does no checks of its own and only stores the references.
    */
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
      // Inflates with no parent and no attachment, so the root gets no layout parameters from any
      // container.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityPublicNoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passes attachToRoot false even when a parent is given. The parent still supplies layout
      // parameters for the root, but attaching is done below, so the inflated root is what reaches
      // bind rather than the parent.
      View root = inflater.inflate(R.layout.activity_public_notice_detail, parent, false);
      if (attachToParent) {
         // When attachToParent is true, parent must be non-null, because addView is called on it
         // directly.
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityPublicNoticeDetailBinding bind(@NonNull View rootView) {
      // id is always set to the ID about to be looked up. When a lookup returns null, the nested
      // ifs fall through to the throw with id still naming that view.
      int id = R.id.ib_back;
      // findViewById searches the root and its descendants. The cast throws ClassCastException
      // when a view with this ID exists but has another type, so that case is never reported as a
      // missing view.
      ETIconButtonTextView btnBack = (ETIconButtonTextView)rootView.findViewById(R.id.ib_back);
      if (btnBack != null) {
         id = R.id.btn_more;
         ETIconButtonTextView btnMore = (ETIconButtonTextView)rootView.findViewById(R.id.btn_more);
         if (btnMore != null) {
            id = R.id.btn_refresh;
            ETIconButtonTextView btnRefresh = (ETIconButtonTextView)rootView.findViewById(R.id.btn_refresh);
            if (btnRefresh != null) {
               id = R.id.btn_share;
               ETIconButtonTextView btnShare = (ETIconButtonTextView)rootView.findViewById(R.id.btn_share);
               if (btnShare != null) {
                  id = R.id.iv_bottomLine;
                  ImageView ivBottomLine = (ImageView)rootView.findViewById(R.id.iv_bottomLine);
                  if (ivBottomLine != null) {
                     id = R.id.listView;
                     MyListView listView = (MyListView)rootView.findViewById(R.id.listView);
                     if (listView != null) {
                        id = R.id.llEmpty;
                        LinearLayout llEmpty = (LinearLayout)rootView.findViewById(R.id.llEmpty);
                        if (llEmpty != null) {
                           id = R.id.Loading;
                           LoadingView loading = (LoadingView)rootView.findViewById(R.id.Loading);
                           if (loading != null) {
                              id = R.id.rl1;
                              RelativeLayout rl1 = (RelativeLayout)rootView.findViewById(R.id.rl1);
                              if (rl1 != null) {
                                 id = R.id.rl_add_comment;
                                 RelativeLayout rlAddComment = (RelativeLayout)rootView.findViewById(R.id.rl_add_comment);
                                 if (rlAddComment != null) {
                                    // rlRoot is the root itself, taken without a lookup and
                                    // without changing id. A root that is not a RelativeLayout
                                    // fails here with ClassCastException, not with the
                                    // missing-view message.
                                    RelativeLayout rlRoot = (RelativeLayout)rootView;
                                    id = R.id.rl_shadow;
                                    RelativeLayout rlShadow = (RelativeLayout)rootView.findViewById(R.id.rl_shadow);
                                    if (rlShadow != null) {
                                       id = R.id.rlTitle;
                                       RelativeLayout rlTitle = (RelativeLayout)rootView.findViewById(R.id.rlTitle);
                                       if (rlTitle != null) {
                                          id = R.id.text_calendar;
                                          TextView textCalendar = (TextView)rootView.findViewById(R.id.text_calendar);
                                          if (textCalendar != null) {
                                             id = R.id.tv_add_comment;
                                             TextView tvAddComment = (TextView)rootView.findViewById(R.id.tv_add_comment);
                                             if (tvAddComment != null) {
                                                // Reached only when all fourteen lookups return
                                                // non-null. The root is cast again for the private
                                                // rootView field.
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

      // Example: if ib_back and btn_more are found but btn_refresh is not, id still equals
      // R.id.btn_refresh here, and getResourceName turns it into the full package:type/entry name
      // used in the message. Only the first missing view in lookup order is reported.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
