/*
 * Binds the activity_public_notice_main layout, whose root is a RelativeLayout, to seven typed
 * view references. inflate hands the inflated root to bind, which looks up six child views by ID
 * in a fixed order and throws a NullPointerException naming the first ID that is missing. A
 * binding that bind returns therefore has every final field filled.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;

public final class ActivityPublicNoticeMainBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final ETIconButtonTextView buttonBack;
   @NonNull
   public final TabPageIndicator indicator;
   @NonNull
   public final LinearLayout llIndicator;
   @NonNull
   public final RelativeLayout rlNav;
   /**
    * Same object as rootView: bind casts the root rather than finding a child.
    */
   @NonNull
   public final RelativeLayout rlRoot;
   @NonNull
   public final TextView tvTitle;
   @NonNull
   public final ViewPager viewpager;

   private ActivityPublicNoticeMainBinding(@NonNull RelativeLayout rootView, @NonNull ETIconButtonTextView buttonBack, @NonNull TabPageIndicator indicator, @NonNull LinearLayout llIndicator, @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlRoot, @NonNull TextView tvTitle, @NonNull ViewPager viewpager) {
      this.rootView = rootView;
      this.buttonBack = buttonBack;
      this.indicator = indicator;
      this.llIndicator = llIndicator;
      this.rlNav = rlNav;
      this.rlRoot = rlRoot;
      this.tvTitle = tvTitle;
      this.viewpager = viewpager;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityPublicNoticeMainBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityPublicNoticeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passes attachToRoot false so the inflated root itself reaches bind. A given parent still
      // supplies its layout parameters, and attachment happens below, which requires a non-null
      // parent when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_public_notice_main, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityPublicNoticeMainBinding bind(@NonNull View rootView) {
      // id tracks the ID currently being looked up, so the throw below names whichever lookup
      // first returned null.
      int id = R.id.Button_back;
      ETIconButtonTextView buttonBack = (ETIconButtonTextView)rootView.findViewById(R.id.Button_back);
      if (buttonBack != null) {
         id = R.id.indicator;
         TabPageIndicator indicator = (TabPageIndicator)rootView.findViewById(R.id.indicator);
         if (indicator != null) {
            id = R.id.llIndicator;
            LinearLayout llIndicator = (LinearLayout)rootView.findViewById(R.id.llIndicator);
            if (llIndicator != null) {
               id = R.id.rlNav;
               RelativeLayout rlNav = (RelativeLayout)rootView.findViewById(R.id.rlNav);
               if (rlNav != null) {
                  // Cast without a lookup and without updating id, so a non-RelativeLayout root
                  // fails here with ClassCastException instead of the missing-view message.
                  RelativeLayout rlRoot = (RelativeLayout)rootView;
                  id = R.id.tvTitle;
                  TextView tvTitle = (TextView)rootView.findViewById(R.id.tvTitle);
                  if (tvTitle != null) {
                     id = R.id.viewpager;
                     ViewPager viewpager = (ViewPager)rootView.findViewById(R.id.viewpager);
                     if (viewpager != null) {
                        return new ActivityPublicNoticeMainBinding((RelativeLayout)rootView, buttonBack, indicator, llIndicator, rlNav, rlRoot, tvTitle, viewpager);
                     }
                  }
               }
            }
         }
      }

      // Example: if Button_back, indicator and llIndicator are found but rlNav is not, id equals
      // R.id.rlNav and the message ends with its full resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
