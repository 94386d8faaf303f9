/*
 * Binds the fragment_notice_list layout, a LinearLayout root holding a TabPageIndicator with id
 * indicator and a ViewPager with id viewpager. inflate builds the tree, and bind looks up both
 * views, indicator first, and builds the binding only when both exist. A missing view makes bind
 * throw a NullPointerException naming its resource.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;

public final class FragmentNoticeListBinding implements ViewBinding {
    @NonNull
    public final TabPageIndicator indicator;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ViewPager viewpager;

    private FragmentNoticeListBinding(@NonNull LinearLayout linearLayout, @NonNull TabPageIndicator tabPageIndicator, @NonNull ViewPager viewPager) {
        this.rootView = linearLayout;
        this.indicator = tabPageIndicator;
        this.viewpager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentNoticeListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentNoticeListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_notice_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentNoticeListBinding bind(@NonNull View view) {
        // indicator is checked before viewpager, so when both are missing the message names
        // indicator; each branch throws directly instead of tracking a missing id.
        TabPageIndicator tabPageIndicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        if (tabPageIndicator != null) {
            ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
            if (viewPager != null) {
                return new FragmentNoticeListBinding((LinearLayout) view, tabPageIndicator, viewPager);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.viewpager)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.indicator)));
    }
}
