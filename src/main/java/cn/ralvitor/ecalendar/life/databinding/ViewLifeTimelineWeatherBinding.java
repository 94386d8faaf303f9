/*
 * Binds the timeline weather card layout, whose root is an ETADLayout, to typed references for its
 * background image, weather icon, city and no-city sections, temperature row and six text views.
 * bind looks up ten children by ID in a fixed order and fails at the first one that is missing. On
 * success the root view fills two fields: the private rootView returned by getRoot, and the public
 * layout field. The inflate overloads inflate the layout without attaching it, add it to the
 * parent only when asked, and then hand it to bind.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public final class ViewLifeTimelineWeatherBinding implements ViewBinding {
    @NonNull
    public final ETNetworkImageView imageWeatherBg;
    @NonNull
    public final ImageView ivTodayWeather;
    /**
     * Refers to the root view itself, so it is the same object that getRoot returns.
     */
    @NonNull
    public final ETADLayout layout;
    @NonNull
    public final LinearLayout layoutNoCity;
    @NonNull
    public final LinearLayout layoutWeather;
    @NonNull
    public final LinearLayout llWendu;
    /**
     * Private and exposed only through getRoot, which returns it typed as ETADLayout.
     */
    @NonNull
    private final ETADLayout rootView;
    @NonNull
    public final TextView textDesc;
    @NonNull
    public final TextView tvAqi;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvHighLow;
    @NonNull
    public final TextView tvNowWendu;
    @NonNull
    public final TextView tvWeather;

    /**
     * The first and fourth parameters receive the same object from bind, which fills both rootView
     * and layout; the remaining parameters follow the lookup order in bind.
     */
    private ViewLifeTimelineWeatherBinding(@NonNull ETADLayout eTADLayout, @NonNull ETNetworkImageView eTNetworkImageView, @NonNull ImageView imageView, @NonNull ETADLayout eTADLayout2, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
        this.rootView = eTADLayout;
        this.imageWeatherBg = eTNetworkImageView;
        this.ivTodayWeather = imageView;
        this.layout = eTADLayout2;
        this.layoutNoCity = linearLayout;
        this.layoutWeather = linearLayout2;
        this.llWendu = linearLayout3;
        this.textDesc = textView;
        this.tvAqi = textView2;
        this.tvCity = textView3;
        this.tvHighLow = textView4;
        this.tvNowWendu = textView5;
        this.tvWeather = textView6;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ETADLayout getRoot() {
        return this.rootView;
    }

    /**
     * Runs ten lookups in order; i is set to each ID just before its lookup, so after the first
     * null result the exception names that view; for example, if tv_city is missing, the message
     * names tv_city and tv_high_low, tv_now_wendu and tv_weather are never looked up.
     */
    @NonNull
    public static ViewLifeTimelineWeatherBinding bind(@NonNull View view) {
        int i = R.id.image_weather_bg;
        ETNetworkImageView eTNetworkImageView = (ETNetworkImageView) view.findViewById(R.id.image_weather_bg);
        if (eTNetworkImageView != null) {
            i = R.id.iv_today_weather;
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_today_weather);
            if (imageView != null) {
                // The root cast comes after the first two lookups, so a root of the wrong type
                // raises ClassCastException only when image_weather_bg and iv_today_weather were
                // both found; if either is missing, the missing-view exception comes first.
                ETADLayout eTADLayout = (ETADLayout) view;
                i = R.id.layout_no_city;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout_no_city);
                if (linearLayout != null) {
                    i = R.id.layout_weather;
                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.layout_weather);
                    if (linearLayout2 != null) {
                        i = R.id.ll_wendu;
                        LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.ll_wendu);
                        if (linearLayout3 != null) {
                            i = R.id.text_desc;
                            TextView textView = (TextView) view.findViewById(R.id.text_desc);
                            if (textView != null) {
                                i = R.id.tv_aqi;
                                TextView textView2 = (TextView) view.findViewById(R.id.tv_aqi);
                                if (textView2 != null) {
                                    i = R.id.tv_city;
                                    TextView textView3 = (TextView) view.findViewById(R.id.tv_city);
                                    if (textView3 != null) {
                                        i = R.id.tv_high_low;
                                        TextView textView4 = (TextView) view.findViewById(R.id.tv_high_low);
                                        if (textView4 != null) {
                                            i = R.id.tv_now_wendu;
                                            TextView textView5 = (TextView) view.findViewById(R.id.tv_now_wendu);
                                            if (textView5 != null) {
                                                i = R.id.tv_weather;
                                                TextView textView6 = (TextView) view.findViewById(R.id.tv_weather);
                                                if (textView6 != null) {
                                                    // eTADLayout is passed twice, once for rootView and
                                                    // once for the public layout field.
                                                    return new ViewLifeTimelineWeatherBinding(eTADLayout, eTNetworkImageView, imageView, eTADLayout, linearLayout, linearLayout2, linearLayout3, textView, textView2, textView3, textView4, textView5, textView6);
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
        // Reached only after a null lookup; i still holds the ID of that failed lookup, and
        // getResourceName converts it to a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewLifeTimelineWeatherBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewLifeTimelineWeatherBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only supplies layout parameters and the returned
        // view is the layout root that bind expects.
        View inflate = layoutInflater.inflate(R.layout.view_life_timeline_weather, viewGroup, false);
        // A true flag needs a non-null parent, because addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
