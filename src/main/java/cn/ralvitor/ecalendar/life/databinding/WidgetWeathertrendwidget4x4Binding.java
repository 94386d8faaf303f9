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

import com.bytedance.sdk.openadsdk.R;

/**
 * Holds direct references to every view that bind() requires under the root, so callers reach them
 * without repeated lookups. Instances come only from inflate() or bind(), because the constructor
 * is private. Each field is assigned once and is never null after construction.
 */
public final class WidgetWeathertrendwidget4x4Binding implements ViewBinding {
    /**
     * Returned by getRoot(). It is the same object as layoutRoot, so the two are interchangeable.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout belowLayout;

    /**
     * The day, week, dayweather, nightweather, imgDayweather and imgNightweather groups each have
     * six separate fields numbered 1 to 6 rather than an array. Code that walks a group must name
     * every field. Adding a seventh entry needs a new field, a constructor parameter and a lookup
     * in bind().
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
     * Not looked up by ID. bind() assigns the root view itself here.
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
     * Parameters arrive in the order bind() passes them. Many share a type, so swapping two
     * adjacent TextView arguments still compiles but wires fields to the wrong views.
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
     * Always the view passed to bind(), whether or not it has since been attached to a parent.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
     * until the caller adds the view to a container.
     */
    @NonNull
    public static WidgetWeathertrendwidget4x4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws
     * NullPointerException. Inflation always passes false for attaching and then calls addView
     * separately. Inflating with attach set to true returns the parent rather than the new view,
     * and bind() needs the inflated root. The parent is still passed so the root's layout params
     * are generated for that container.
     */
    @NonNull
    public static WidgetWeathertrendwidget4x4Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131494046, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view under rootView in a fixed order and fails on the first one that
     * is absent. rootView must be a FrameLayout. Any other type throws ClassCastException at the
     * cast further down, once all earlier lookups have succeeded.
     */
    @NonNull
    public static WidgetWeathertrendwidget4x4Binding bind(@NonNull View rootView) {
        // Set just before each lookup so that, on a break, it holds the ID of the view that was
        // missing.
        int id;
        // Any null lookup breaks out of this block to the throw below. The only normal exit is the
        // return at its end.
        missingId: {
            id = 2131296930;
            // findViewById searches rootView and its descendants. If two views share an ID, the
            // first one reached is bound.
            LinearLayout belowLayout = rootView.findViewById(2131296930);
            if (belowLayout == null) {
                break missingId;
            }

            id = 2131297292;
            TextView day1 = rootView.findViewById(2131297292);
            if (day1 == null) {
                break missingId;
            }

            id = 2131297293;
            TextView day2 = rootView.findViewById(2131297293);
            if (day2 == null) {
                break missingId;
            }

            id = 2131297294;
            TextView day3 = rootView.findViewById(2131297294);
            if (day3 == null) {
                break missingId;
            }

            id = 2131297295;
            TextView day4 = rootView.findViewById(2131297295);
            if (day4 == null) {
                break missingId;
            }

            id = 2131297296;
            TextView day5 = rootView.findViewById(2131297296);
            if (day5 == null) {
                break missingId;
            }

            id = 2131297297;
            TextView day6 = rootView.findViewById(2131297297);
            if (day6 == null) {
                break missingId;
            }

            id = 2131297298;
            TextView dayweather1 = rootView.findViewById(2131297298);
            if (dayweather1 == null) {
                break missingId;
            }

            id = 2131297299;
            TextView dayweather2 = rootView.findViewById(2131297299);
            if (dayweather2 == null) {
                break missingId;
            }

            id = 2131297300;
            TextView dayweather3 = rootView.findViewById(2131297300);
            if (dayweather3 == null) {
                break missingId;
            }

            id = 2131297301;
            TextView dayweather4 = rootView.findViewById(2131297301);
            if (dayweather4 == null) {
                break missingId;
            }

            id = 2131297302;
            TextView dayweather5 = rootView.findViewById(2131297302);
            if (dayweather5 == null) {
                break missingId;
            }

            id = 2131297303;
            TextView dayweather6 = rootView.findViewById(2131297303);
            if (dayweather6 == null) {
                break missingId;
            }

            id = 2131297838;
            ImageView imgDayweather1 = rootView.findViewById(2131297838);
            if (imgDayweather1 == null) {
                break missingId;
            }

            id = 2131297839;
            ImageView imgDayweather2 = rootView.findViewById(2131297839);
            if (imgDayweather2 == null) {
                break missingId;
            }

            id = 2131297840;
            ImageView imgDayweather3 = rootView.findViewById(2131297840);
            if (imgDayweather3 == null) {
                break missingId;
            }

            id = 2131297841;
            ImageView imgDayweather4 = rootView.findViewById(2131297841);
            if (imgDayweather4 == null) {
                break missingId;
            }

            id = 2131297842;
            ImageView imgDayweather5 = rootView.findViewById(2131297842);
            if (imgDayweather5 == null) {
                break missingId;
            }

            id = 2131297843;
            ImageView imgDayweather6 = rootView.findViewById(2131297843);
            if (imgDayweather6 == null) {
                break missingId;
            }

            id = 2131297865;
            ImageView imgNightweather1 = rootView.findViewById(2131297865);
            if (imgNightweather1 == null) {
                break missingId;
            }

            id = 2131297866;
            ImageView imgNightweather2 = rootView.findViewById(2131297866);
            if (imgNightweather2 == null) {
                break missingId;
            }

            id = 2131297867;
            ImageView imgNightweather3 = rootView.findViewById(2131297867);
            if (imgNightweather3 == null) {
                break missingId;
            }

            id = 2131297868;
            ImageView imgNightweather4 = rootView.findViewById(2131297868);
            if (imgNightweather4 == null) {
                break missingId;
            }

            id = 2131297869;
            ImageView imgNightweather5 = rootView.findViewById(2131297869);
            if (imgNightweather5 == null) {
                break missingId;
            }

            id = 2131297870;
            ImageView imgNightweather6 = rootView.findViewById(2131297870);
            if (imgNightweather6 == null) {
                break missingId;
            }

            id = 2131297900;
            ImageView imgWtTrendView = rootView.findViewById(2131297900);
            if (imgWtTrendView == null) {
                break missingId;
            }

            id = 2131297901;
            ImageView imgWtWeather = rootView.findViewById(2131297901);
            if (imgWtWeather == null) {
                break missingId;
            }

            // The root is reused rather than searched for, so id is not updated here. A failed
            // cast throws ClassCastException, not the missing-view error.
            FrameLayout layoutRoot = (FrameLayout) rootView;

            id = 2131298951;
            RelativeLayout layoutTitlebar = rootView.findViewById(2131298951);
            if (layoutTitlebar == null) {
                break missingId;
            }

            // Unlike the other lookups, this ID is read from the imported R class rather than
            // written as a number, so it follows whatever value that class holds for line.
            id = R.id.line;
            TextView line = rootView.findViewById(R.id.line);
            if (line == null) {
                break missingId;
            }

            id = 2131299655;
            TextView nightweather1 = rootView.findViewById(2131299655);
            if (nightweather1 == null) {
                break missingId;
            }

            id = 2131299656;
            TextView nightweather2 = rootView.findViewById(2131299656);
            if (nightweather2 == null) {
                break missingId;
            }

            id = 2131299657;
            TextView nightweather3 = rootView.findViewById(2131299657);
            if (nightweather3 == null) {
                break missingId;
            }

            id = 2131299658;
            TextView nightweather4 = rootView.findViewById(2131299658);
            if (nightweather4 == null) {
                break missingId;
            }

            id = 2131299659;
            TextView nightweather5 = rootView.findViewById(2131299659);
            if (nightweather5 == null) {
                break missingId;
            }

            id = 2131299660;
            TextView nightweather6 = rootView.findViewById(2131299660);
            if (nightweather6 == null) {
                break missingId;
            }

            id = 2131299892;
            RelativeLayout rlClickTrendView = rootView.findViewById(2131299892);
            if (rlClickTrendView == null) {
                break missingId;
            }

            id = 2131301296;
            TextView tvWtAir = rootView.findViewById(2131301296);
            if (tvWtAir == null) {
                break missingId;
            }

            id = 2131301297;
            TextView tvWtCity = rootView.findViewById(2131301297);
            if (tvWtCity == null) {
                break missingId;
            }

            id = 2131301298;
            TextView tvWtCurrTmp = rootView.findViewById(2131301298);
            if (tvWtCurrTmp == null) {
                break missingId;
            }

            id = 2131301299;
            TextView tvWtMonth = rootView.findViewById(2131301299);
            if (tvWtMonth == null) {
                break missingId;
            }

            id = 2131301300;
            TextView tvWtWeatherTmp = rootView.findViewById(2131301300);
            if (tvWtWeatherTmp == null) {
                break missingId;
            }

            id = 2131301342;
            LinearLayout upLayout = rootView.findViewById(2131301342);
            if (upLayout == null) {
                break missingId;
            }

            id = 2131301454;
            TextView week1 = rootView.findViewById(2131301454);
            if (week1 == null) {
                break missingId;
            }

            id = 2131301455;
            TextView week2 = rootView.findViewById(2131301455);
            if (week2 == null) {
                break missingId;
            }

            id = 2131301456;
            TextView week3 = rootView.findViewById(2131301456);
            if (week3 == null) {
                break missingId;
            }

            id = 2131301457;
            TextView week4 = rootView.findViewById(2131301457);
            if (week4 == null) {
                break missingId;
            }

            id = 2131301458;
            TextView week5 = rootView.findViewById(2131301458);
            if (week5 == null) {
                break missingId;
            }

            id = 2131301459;
            TextView week6 = rootView.findViewById(2131301459);
            if (week6 == null) {
                break missingId;
            }

            id = 2131301469;
            ImageView widgetWtBg = rootView.findViewById(2131301469);
            if (widgetWtBg == null) {
                break missingId;
            }

            id = 2131301470;
            RelativeLayout widgetWtClick = rootView.findViewById(2131301470);
            if (widgetWtClick == null) {
                break missingId;
            }

            id = 2131301487;
            TextView wtChange = rootView.findViewById(2131301487);
            if (wtChange == null) {
                break missingId;
            }

            id = 2131301488;
            TextView wtRefresh = rootView.findViewById(2131301488);
            if (wtRefresh == null) {
                break missingId;
            }

            // The first argument and layoutRoot are the same object, so getRoot() and layoutRoot
            // always agree.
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
        // getResourceName turns the ID into its package:type/entry name for the message. If the ID
        // is not a known resource, it throws Resources.NotFoundException instead, and that
        // replaces the missing-view error.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null because every field is declared non-null. Callers
        // never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
