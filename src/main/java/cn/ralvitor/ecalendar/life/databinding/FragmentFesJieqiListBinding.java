/*
 * Binds the fragment_fes_jieqi_list layout, whose root is a LinearLayout, to its two required
 * children: a TabPageIndicator and a ViewPager. Either inflate overload inflates the layout and
 * passes the root to bind. bind looks up both IDs, throws on the first absent one, and otherwise
 * stores them in final fields through the private constructor.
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

public final class FragmentFesJieqiListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabPageIndicator indicator;

    @NonNull
    public final ViewPager viewpager;

    private FragmentFesJieqiListBinding(@NonNull LinearLayout rootView,
            @NonNull TabPageIndicator indicator, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFesJieqiListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFesJieqiListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView below, so the returned root is the layout's
        // own LinearLayout even when a parent is given.
        View root = inflater.inflate(R.layout.fragment_fes_jieqi_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFesJieqiListBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            // indicator is checked first, so if both views are absent only indicator is named in
            // the exception.
            id = R.id.indicator;
            TabPageIndicator indicator = rootView.findViewById(R.id.indicator);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = rootView.findViewById(R.id.viewpager);
            if (viewpager == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here; a root of any other type throws
            // ClassCastException after both lookups succeed.
            return new FragmentFesJieqiListBinding((LinearLayout) rootView, indicator, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
