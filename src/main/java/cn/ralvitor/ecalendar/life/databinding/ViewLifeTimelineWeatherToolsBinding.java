/*
 * Binds the weather tools layout, whose root is a RelativeLayout, to the contaner and two other
 * LinearLayouts and to an ETADLayout card found among its children. bind checks all four children
 * before it builds the binding, and the inflate overloads always finish by calling bind. The ad
 * layout here is a child looked up by ID, so it is a different object from the root.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewLifeTimelineWeatherToolsBinding implements ViewBinding {
    /**
     * Name kept as declared; it matches the resource ID R.id.contaner that bind looks up.
     */
    @NonNull
    public final LinearLayout contaner;
    @NonNull
    public final ETADLayout layoutCard;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llWeather;
    @NonNull
    private final RelativeLayout rootView;

    private ViewLifeTimelineWeatherToolsBinding(@NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout, @NonNull ETADLayout eTADLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3) {
        this.rootView = relativeLayout;
        this.contaner = linearLayout;
        this.layoutCard = eTADLayout;
        this.llContent = linearLayout2;
        this.llWeather = linearLayout3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the four children in order, updating i before each lookup so that the exception
     * names the first view not found; for example, a missing layout_card stops the search before
     * ll_content.
     */
    @NonNull
    public static ViewLifeTimelineWeatherToolsBinding bind(@NonNull View view) {
        int i = R.id.contaner;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.contaner);
        if (linearLayout != null) {
            i = R.id.layout_card;
            // This ETADLayout is a child view, not the root.
            ETADLayout eTADLayout = (ETADLayout) view.findViewById(R.id.layout_card);
            if (eTADLayout != null) {
                i = R.id.ll_content;
                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_content);
                if (linearLayout2 != null) {
                    i = R.id.ll_weather;
                    LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.ll_weather);
                    if (linearLayout3 != null) {
                        // The root is cast only after every lookup succeeds, so a root that is not
                        // a RelativeLayout raises ClassCastException at this point.
                        return new ViewLifeTimelineWeatherToolsBinding((RelativeLayout) view, linearLayout, eTADLayout, linearLayout2, linearLayout3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewLifeTimelineWeatherToolsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewLifeTimelineWeatherToolsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates without attaching, so bind receives the layout root; the parent, if any, only
        // supplies layout parameters.
        View inflate = layoutInflater.inflate(R.layout.view_life_timeline_weather_tools, viewGroup, false);
        // Requires a non-null parent when z is true, as addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
