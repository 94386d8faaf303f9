/*
 * Holds typed references to the views of the layout R.layout.widget_weathertrendwidget4x4, so
 * callers can reach each one without repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind, which finds each required child by ID in a fixed order and passes the
 * results to the private constructor. A caller that already has an inflated tree can call bind
 * directly. bind throws a NullPointerException naming the first ID it could not find, so an
 * instance exists only when every field is non-null. The root FrameLayout is kept twice, as the
 * value of getRoot and as the public layoutRoot field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is final
 * and the constructor is private, so bind is the only way to get an instance, and the references
 * it holds never change afterwards.
 */
public final class WidgetWeathertrendwidget4x4Binding implements ViewBinding {
    /**
     * Backing value for getRoot. It is the same object as layoutRoot, because bind passes the cast
     * root view for both.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout belowLayout;

    /**
     * day1 to day6, and the other numbered groups below, come in sets of six whose suffix matches
     * the suffix of their layout ID. Code that fills them by position must map slot i to the field
     * ending in i by hand, since the binding offers no indexed access.
     */
    @NonNull
    public final TextView day1;

    @NonNull
    public final TextView day2;

    @NonNull
    public final TextView day3;

    @NonNull
    public final TextView day4;

    @NonNull
    public final TextView day5;

    @NonNull
    public final TextView day6;

    @NonNull
    public final TextView dayweather1;

    @NonNull
    public final TextView dayweather2;

    @NonNull
    public final TextView dayweather3;

    @NonNull
    public final TextView dayweather4;

    @NonNull
    public final TextView dayweather5;

    @NonNull
    public final TextView dayweather6;

    /**
     * The imgDayweather and imgNightweather groups are ImageViews while the dayweather and
     * nightweather groups are TextViews, all numbered 1 to 6, so the same number selects one view
     * from each group.
     */
    @NonNull
    public final ImageView imgDayweather1;

    @NonNull
    public final ImageView imgDayweather2;

    @NonNull
    public final ImageView imgDayweather3;

    @NonNull
    public final ImageView imgDayweather4;

    @NonNull
    public final ImageView imgDayweather5;

    @NonNull
    public final ImageView imgDayweather6;

    @NonNull
    public final ImageView imgNightweather1;

    @NonNull
    public final ImageView imgNightweather2;

    @NonNull
    public final ImageView imgNightweather3;

    @NonNull
    public final ImageView imgNightweather4;

    @NonNull
    public final ImageView imgNightweather5;

    @NonNull
    public final ImageView imgNightweather6;

    @NonNull
    public final ImageView imgWtTrendView;

    @NonNull
    public final ImageView imgWtWeather;

    /**
     * Not looked up by ID: bind fills it by casting the root view itself, so it always equals
     * getRoot() rather than being a descendant of it.
     */
    @NonNull
    public final FrameLayout layoutRoot;

    @NonNull
    public final RelativeLayout layoutTitlebar;

    @NonNull
    public final TextView line;

    @NonNull
    public final TextView nightweather1;

    @NonNull
    public final TextView nightweather2;

    @NonNull
    public final TextView nightweather3;

    @NonNull
    public final TextView nightweather4;

    @NonNull
    public final TextView nightweather5;

    @NonNull
    public final TextView nightweather6;

    /**
     * rlClickTrendView and widgetWtClick are RelativeLayouts. If the layout element with either ID
     * were changed to another ViewGroup type, bind would fail with a ClassCastException instead of
     * the missing-ID error.
     */
    @NonNull
    public final RelativeLayout rlClickTrendView;

    @NonNull
    public final TextView tvWtAir;

    @NonNull
    public final TextView tvWtCity;

    @NonNull
    public final TextView tvWtCurrTmp;

    @NonNull
    public final TextView tvWtMonth;

    @NonNull
    public final TextView tvWtWeatherTmp;

    @NonNull
    public final LinearLayout upLayout;

    @NonNull
    public final TextView week1;

    @NonNull
    public final TextView week2;

    @NonNull
    public final TextView week3;

    @NonNull
    public final TextView week4;

    @NonNull
    public final TextView week5;

    @NonNull
    public final TextView week6;

    @NonNull
    public final ImageView widgetWtBg;

    @NonNull
    public final RelativeLayout widgetWtClick;

    @NonNull
    public final TextView wtChange;

    @NonNull
    public final TextView wtRefresh;

    /**
     * Private, so instances come only from bind. The parameter order must match the argument list
     * at the end of bind exactly, because many neighbouring parameters share a type and a swapped
     * pair would still compile.
     */
    private WidgetWeathertrendwidget4x4Binding(@NonNull FrameLayout rootView,
        @NonNull LinearLayout belowLayout, @NonNull TextView day1, @NonNull TextView day2,
        @NonNull TextView day3, @NonNull TextView day4, @NonNull TextView day5,
        @NonNull TextView day6, @NonNull TextView dayweather1, @NonNull TextView dayweather2,
        @NonNull TextView dayweather3, @NonNull TextView dayweather4, @NonNull TextView dayweather5,
        @NonNull TextView dayweather6, @NonNull ImageView imgDayweather1,
        @NonNull ImageView imgDayweather2, @NonNull ImageView imgDayweather3,
        @NonNull ImageView imgDayweather4, @NonNull ImageView imgDayweather5,
        @NonNull ImageView imgDayweather6, @NonNull ImageView imgNightweather1,
        @NonNull ImageView imgNightweather2, @NonNull ImageView imgNightweather3,
        @NonNull ImageView imgNightweather4, @NonNull ImageView imgNightweather5,
        @NonNull ImageView imgNightweather6, @NonNull ImageView imgWtTrendView,
        @NonNull ImageView imgWtWeather, @NonNull FrameLayout layoutRoot,
        @NonNull RelativeLayout layoutTitlebar, @NonNull TextView line,
        @NonNull TextView nightweather1, @NonNull TextView nightweather2,
        @NonNull TextView nightweather3, @NonNull TextView nightweather4,
        @NonNull TextView nightweather5, @NonNull TextView nightweather6,
        @NonNull RelativeLayout rlClickTrendView, @NonNull TextView tvWtAir,
        @NonNull TextView tvWtCity, @NonNull TextView tvWtCurrTmp, @NonNull TextView tvWtMonth,
        @NonNull TextView tvWtWeatherTmp, @NonNull LinearLayout upLayout, @NonNull TextView week1,
        @NonNull TextView week2, @NonNull TextView week3, @NonNull TextView week4,
        @NonNull TextView week5, @NonNull TextView week6, @NonNull ImageView widgetWtBg,
        @NonNull RelativeLayout widgetWtClick, @NonNull TextView wtChange,
        @NonNull TextView wtRefresh) {
        // rootView is stored here as rootLayout and, through the separate layoutRoot argument, a
        // second time below.
        this.rootLayout = rootView;
        this.belowLayout = belowLayout;
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
        this.day5 = day5;
        this.day6 = day6;
        this.dayweather1 = dayweather1;
        this.dayweather2 = dayweather2;
        this.dayweather3 = dayweather3;
        this.dayweather4 = dayweather4;
        this.dayweather5 = dayweather5;
        this.dayweather6 = dayweather6;
        this.imgDayweather1 = imgDayweather1;
        this.imgDayweather2 = imgDayweather2;
        this.imgDayweather3 = imgDayweather3;
        this.imgDayweather4 = imgDayweather4;
        this.imgDayweather5 = imgDayweather5;
        this.imgDayweather6 = imgDayweather6;
        this.imgNightweather1 = imgNightweather1;
        this.imgNightweather2 = imgNightweather2;
        this.imgNightweather3 = imgNightweather3;
        this.imgNightweather4 = imgNightweather4;
        this.imgNightweather5 = imgNightweather5;
        this.imgNightweather6 = imgNightweather6;
        this.imgWtTrendView = imgWtTrendView;
        this.imgWtWeather = imgWtWeather;
        this.layoutRoot = layoutRoot;
        this.layoutTitlebar = layoutTitlebar;
        this.line = line;
        this.nightweather1 = nightweather1;
        this.nightweather2 = nightweather2;
        this.nightweather3 = nightweather3;
        this.nightweather4 = nightweather4;
        this.nightweather5 = nightweather5;
        this.nightweather6 = nightweather6;
        this.rlClickTrendView = rlClickTrendView;
        this.tvWtAir = tvWtAir;
        this.tvWtCity = tvWtCity;
        this.tvWtCurrTmp = tvWtCurrTmp;
        this.tvWtMonth = tvWtMonth;
        this.tvWtWeatherTmp = tvWtWeatherTmp;
        this.upLayout = upLayout;
        this.week1 = week1;
        this.week2 = week2;
        this.week3 = week3;
        this.week4 = week4;
        this.week5 = week5;
        this.week6 = week6;
        this.widgetWtBg = widgetWtBg;
        this.widgetWtClick = widgetWtClick;
        this.wtChange = wtChange;
        this.wtRefresh = wtRefresh;
    }

    /**
     * Returns the root of the inflated tree, which is the view a caller attaches or displays. It
     * cannot be null, because bind only succeeds with a FrameLayout root.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without a parent. The root then gets no LayoutParams from a container, so size
     * attributes on the layout's root element are not applied until the caller adds it somewhere
     * with its own params.
     */
    @NonNull
    public static WidgetWeathertrendwidget4x4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it is used only to create the root's LayoutParams; attachment is a
     * separate step. attachToParent true with a null parent ends in a NullPointerException at
     * addView.
     */
    @NonNull
    public static WidgetWeathertrendwidget4x4Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout's own root. With true, inflate would
        // return parent, and bind would then search and cast the parent instead of this layout.
        View root = inflater.inflate(R.layout.widget_weathertrendwidget4x4, parent, false);
        // Attaching after inflation keeps the LayoutParams built from parent while still adding
        // the view when the caller asks for it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required view is missing, the exception is thrown
        // after the tree has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any tree already inflated from this layout. It walks the required IDs one at a time
     * in the written order and either returns a complete binding or throws, never a partial one.
     * Each findViewById searches rootView and all its descendants and returns the first match, so
     * a duplicated ID binds to whichever view that search reaches first.
     */
    @NonNull
    public static WidgetWeathertrendwidget4x4Binding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so that after a break it names the view that was
        // missing.
        int id;
        // The labeled block lets every failed lookup jump to the single error path below with one
        // break, instead of each check building its own exception.
        missingId: {
            // Each step sets id before calling findViewById. If the two lines were swapped, a null
            // result would report the previous step's ID.
            id = R.id.below_layout;
            // The result is assigned to the declared view type, so a view with this ID but of an
            // unrelated class throws ClassCastException here, not the missing-view error.
            LinearLayout belowLayout = rootView.findViewById(R.id.below_layout);
            if (belowLayout == null) {
                break missingId;
            }

            id = R.id.day1;
            TextView day1 = rootView.findViewById(R.id.day1);
            if (day1 == null) {
                break missingId;
            }

            id = R.id.day2;
            TextView day2 = rootView.findViewById(R.id.day2);
            if (day2 == null) {
                break missingId;
            }

            id = R.id.day3;
            TextView day3 = rootView.findViewById(R.id.day3);
            if (day3 == null) {
                break missingId;
            }

            id = R.id.day4;
            TextView day4 = rootView.findViewById(R.id.day4);
            if (day4 == null) {
                break missingId;
            }

            id = R.id.day5;
            TextView day5 = rootView.findViewById(R.id.day5);
            if (day5 == null) {
                break missingId;
            }

            id = R.id.day6;
            TextView day6 = rootView.findViewById(R.id.day6);
            if (day6 == null) {
                break missingId;
            }

            id = R.id.dayweather1;
            TextView dayweather1 = rootView.findViewById(R.id.dayweather1);
            if (dayweather1 == null) {
                break missingId;
            }

            id = R.id.dayweather2;
            TextView dayweather2 = rootView.findViewById(R.id.dayweather2);
            if (dayweather2 == null) {
                break missingId;
            }

            id = R.id.dayweather3;
            TextView dayweather3 = rootView.findViewById(R.id.dayweather3);
            if (dayweather3 == null) {
                break missingId;
            }

            id = R.id.dayweather4;
            TextView dayweather4 = rootView.findViewById(R.id.dayweather4);
            if (dayweather4 == null) {
                break missingId;
            }

            id = R.id.dayweather5;
            TextView dayweather5 = rootView.findViewById(R.id.dayweather5);
            if (dayweather5 == null) {
                break missingId;
            }

            id = R.id.dayweather6;
            TextView dayweather6 = rootView.findViewById(R.id.dayweather6);
            if (dayweather6 == null) {
                break missingId;
            }

            id = R.id.img_dayweather1;
            ImageView imgDayweather1 = rootView.findViewById(R.id.img_dayweather1);
            if (imgDayweather1 == null) {
                break missingId;
            }

            id = R.id.img_dayweather2;
            ImageView imgDayweather2 = rootView.findViewById(R.id.img_dayweather2);
            if (imgDayweather2 == null) {
                break missingId;
            }

            id = R.id.img_dayweather3;
            ImageView imgDayweather3 = rootView.findViewById(R.id.img_dayweather3);
            if (imgDayweather3 == null) {
                break missingId;
            }

            id = R.id.img_dayweather4;
            ImageView imgDayweather4 = rootView.findViewById(R.id.img_dayweather4);
            if (imgDayweather4 == null) {
                break missingId;
            }

            id = R.id.img_dayweather5;
            ImageView imgDayweather5 = rootView.findViewById(R.id.img_dayweather5);
            if (imgDayweather5 == null) {
                break missingId;
            }

            id = R.id.img_dayweather6;
            ImageView imgDayweather6 = rootView.findViewById(R.id.img_dayweather6);
            if (imgDayweather6 == null) {
                break missingId;
            }

            id = R.id.img_nightweather1;
            ImageView imgNightweather1 = rootView.findViewById(R.id.img_nightweather1);
            if (imgNightweather1 == null) {
                break missingId;
            }

            id = R.id.img_nightweather2;
            ImageView imgNightweather2 = rootView.findViewById(R.id.img_nightweather2);
            if (imgNightweather2 == null) {
                break missingId;
            }

            id = R.id.img_nightweather3;
            ImageView imgNightweather3 = rootView.findViewById(R.id.img_nightweather3);
            if (imgNightweather3 == null) {
                break missingId;
            }

            id = R.id.img_nightweather4;
            ImageView imgNightweather4 = rootView.findViewById(R.id.img_nightweather4);
            if (imgNightweather4 == null) {
                break missingId;
            }

            id = R.id.img_nightweather5;
            ImageView imgNightweather5 = rootView.findViewById(R.id.img_nightweather5);
            if (imgNightweather5 == null) {
                break missingId;
            }

            id = R.id.img_nightweather6;
            ImageView imgNightweather6 = rootView.findViewById(R.id.img_nightweather6);
            if (imgNightweather6 == null) {
                break missingId;
            }

            id = R.id.img_wt_trend_view;
            ImageView imgWtTrendView = rootView.findViewById(R.id.img_wt_trend_view);
            if (imgWtTrendView == null) {
                break missingId;
            }

            id = R.id.img_wt_weather;
            ImageView imgWtWeather = rootView.findViewById(R.id.img_wt_weather);
            if (imgWtWeather == null) {
                break missingId;
            }

            // The cast sits in the middle of the sequence. A non-FrameLayout root that also lacks
            // one of the earlier IDs reports that missing ID, while one that has all the earlier
            // IDs fails here with ClassCastException.
            FrameLayout layoutRoot = (FrameLayout) rootView;

            // Lookups resume after the cast. id still holds R.id.img_wt_weather until this
            // assignment, which is harmless because the cast cannot break out of the block.
            id = R.id.layout_titlebar;
            RelativeLayout layoutTitlebar = rootView.findViewById(R.id.layout_titlebar);
            if (layoutTitlebar == null) {
                break missingId;
            }

            id = R.id.line;
            TextView line = rootView.findViewById(R.id.line);
            if (line == null) {
                break missingId;
            }

            id = R.id.nightweather1;
            TextView nightweather1 = rootView.findViewById(R.id.nightweather1);
            if (nightweather1 == null) {
                break missingId;
            }

            id = R.id.nightweather2;
            TextView nightweather2 = rootView.findViewById(R.id.nightweather2);
            if (nightweather2 == null) {
                break missingId;
            }

            id = R.id.nightweather3;
            TextView nightweather3 = rootView.findViewById(R.id.nightweather3);
            if (nightweather3 == null) {
                break missingId;
            }

            id = R.id.nightweather4;
            TextView nightweather4 = rootView.findViewById(R.id.nightweather4);
            if (nightweather4 == null) {
                break missingId;
            }

            id = R.id.nightweather5;
            TextView nightweather5 = rootView.findViewById(R.id.nightweather5);
            if (nightweather5 == null) {
                break missingId;
            }

            id = R.id.nightweather6;
            TextView nightweather6 = rootView.findViewById(R.id.nightweather6);
            if (nightweather6 == null) {
                break missingId;
            }

            id = R.id.rl_click_trend_view;
            RelativeLayout rlClickTrendView = rootView.findViewById(R.id.rl_click_trend_view);
            if (rlClickTrendView == null) {
                break missingId;
            }

            id = R.id.tv_wt_air;
            TextView tvWtAir = rootView.findViewById(R.id.tv_wt_air);
            if (tvWtAir == null) {
                break missingId;
            }

            id = R.id.tv_wt_city;
            TextView tvWtCity = rootView.findViewById(R.id.tv_wt_city);
            if (tvWtCity == null) {
                break missingId;
            }

            id = R.id.tv_wt_curr_tmp;
            TextView tvWtCurrTmp = rootView.findViewById(R.id.tv_wt_curr_tmp);
            if (tvWtCurrTmp == null) {
                break missingId;
            }

            id = R.id.tv_wt_month;
            TextView tvWtMonth = rootView.findViewById(R.id.tv_wt_month);
            if (tvWtMonth == null) {
                break missingId;
            }

            id = R.id.tv_wt_weather_tmp;
            TextView tvWtWeatherTmp = rootView.findViewById(R.id.tv_wt_weather_tmp);
            if (tvWtWeatherTmp == null) {
                break missingId;
            }

            id = R.id.up_layout;
            LinearLayout upLayout = rootView.findViewById(R.id.up_layout);
            if (upLayout == null) {
                break missingId;
            }

            id = R.id.week1;
            TextView week1 = rootView.findViewById(R.id.week1);
            if (week1 == null) {
                break missingId;
            }

            id = R.id.week2;
            TextView week2 = rootView.findViewById(R.id.week2);
            if (week2 == null) {
                break missingId;
            }

            id = R.id.week3;
            TextView week3 = rootView.findViewById(R.id.week3);
            if (week3 == null) {
                break missingId;
            }

            id = R.id.week4;
            TextView week4 = rootView.findViewById(R.id.week4);
            if (week4 == null) {
                break missingId;
            }

            id = R.id.week5;
            TextView week5 = rootView.findViewById(R.id.week5);
            if (week5 == null) {
                break missingId;
            }

            id = R.id.week6;
            TextView week6 = rootView.findViewById(R.id.week6);
            if (week6 == null) {
                break missingId;
            }

            id = R.id.widget_wt_bg;
            ImageView widgetWtBg = rootView.findViewById(R.id.widget_wt_bg);
            if (widgetWtBg == null) {
                break missingId;
            }

            id = R.id.widget_wt_click;
            RelativeLayout widgetWtClick = rootView.findViewById(R.id.widget_wt_click);
            if (widgetWtClick == null) {
                break missingId;
            }

            id = R.id.wt_change;
            TextView wtChange = rootView.findViewById(R.id.wt_change);
            if (wtChange == null) {
                break missingId;
            }

            // Last required lookup; reaching the return below means every lookup succeeded.
            id = R.id.wt_refresh;
            TextView wtRefresh = rootView.findViewById(R.id.wt_refresh);
            if (wtRefresh == null) {
                break missingId;
            }

            // rootView is cast again for the rootLayout parameter and layoutRoot is passed
            // separately, so both fields hold the same FrameLayout.
            return new WidgetWeathertrendwidget4x4Binding((FrameLayout) rootView, belowLayout, day1,
                day2, day3, day4, day5, day6, dayweather1, dayweather2, dayweather3, dayweather4,
                dayweather5, dayweather6, imgDayweather1, imgDayweather2, imgDayweather3,
                imgDayweather4, imgDayweather5, imgDayweather6, imgNightweather1, imgNightweather2,
                imgNightweather3, imgNightweather4, imgNightweather5, imgNightweather6,
                imgWtTrendView, imgWtWeather, layoutRoot, layoutTitlebar, line, nightweather1,
                nightweather2, nightweather3, nightweather4, nightweather5, nightweather6,
                rlClickTrendView, tvWtAir, tvWtCity, tvWtCurrTmp, tvWtMonth, tvWtWeatherTmp,
                upLayout, week1, week2, week3, week4, week5, week6, widgetWtBg, widgetWtClick,
                wtChange, wtRefresh);
        }
        // Worked case: if the layout has day1 and day2 but no day3, id is R.id.day3 when the break
        // fires, and getResourceName turns it into a name of the form package:id/day3 for the
        // message. The local String can share the label's name because Java keeps labels and
        // variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with an absent
        // view. The message names only the first missing ID, even if later ones are missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
