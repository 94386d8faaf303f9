/*
 * Wraps the view tree of the R.layout.widget_weather2 layout, whose root is a FrameLayout, in an
 * object exposing 27 required views as final fields, four of them TextClock. inflate builds the
 * tree and hands its root to bind. bind searches for 26 children by id in a fixed order, stops at
 * the first one that is absent, and otherwise passes them with the root to the private
 * constructor. The root appears twice in the result, as rootView and as widgetDay1Click, and each
 * call to bind yields a new wrapper over the given tree.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

/**
 * Instances come only from bind, so holding one means every required view was present when it was
 * built.
 */
public final class WidgetWeather2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageViewWidgetWeatherBg;

    @NonNull
    public final ImageView imgLocal;

    @NonNull
    public final ImageView ivWeather;

    @NonNull
    public final LinearLayout layout1;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final LinearLayout linearLayoutRili;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final RelativeLayout rlWeather;

    @NonNull
    public final TextView textViewClick1;

    @NonNull
    public final TextView textViewClick2;

    @NonNull
    public final TextView textViewClick3;

    @NonNull
    public final TextView textViewClick4;

    @NonNull
    public final TextView textViewClick5;

    /**
     * tvAmorpm, tvDate, tvNowTime and tvWeek are typed TextClock, so if the layout gives those ids
     * a different view class, their lookups fail with ClassCastException rather than the
     * missing-view message.
     */
    @NonNull
    public final TextClock tvAmorpm;

    @NonNull
    public final TextView tvAqi;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextClock tvDate;

    @NonNull
    public final TextView tvFengli;

    @NonNull
    public final TextView tvNlDate;

    @NonNull
    public final TextClock tvNowTime;

    @NonNull
    public final TextView tvShichen;

    @NonNull
    public final TextView tvTask;

    @NonNull
    public final TextView tvTianqi;

    @NonNull
    public final TextClock tvWeek;

    @NonNull
    public final TextView tvWendu;

    /**
     * Not found by id: bind assigns the root FrameLayout itself, so this field and getRoot return
     * the same view.
     */
    @NonNull
    public final FrameLayout widgetDay1Click;

    /**
     * Stores the views in the order bind passes them; the parameter list and the argument list in
     * bind must stay aligned, because many neighbouring parameters share a type and a swap would
     * still compile.
     */
    private WidgetWeather2Binding(@NonNull FrameLayout rootView, @NonNull ImageView imageViewWidgetWeatherBg,
                                  @NonNull ImageView imgLocal, @NonNull ImageView ivWeather,
                                  @NonNull LinearLayout layout1, @NonNull LinearLayout linearLayout3,
                                  @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayoutRili,
                                  @NonNull LinearLayout llDate, @NonNull RelativeLayout rlWeather,
                                  @NonNull TextView textViewClick1, @NonNull TextView textViewClick2,
                                  @NonNull TextView textViewClick3, @NonNull TextView textViewClick4,
                                  @NonNull TextView textViewClick5, @NonNull TextClock tvAmorpm,
                                  @NonNull TextView tvAqi, @NonNull TextView tvCity, @NonNull TextClock tvDate,
                                  @NonNull TextView tvFengli, @NonNull TextView tvNlDate, @NonNull TextClock tvNowTime,
                                  @NonNull TextView tvShichen, @NonNull TextView tvTask, @NonNull TextView tvTianqi,
                                  @NonNull TextClock tvWeek, @NonNull TextView tvWendu,
                                  @NonNull FrameLayout widgetDay1Click) {
        this.rootView = rootView;
        this.imageViewWidgetWeatherBg = imageViewWidgetWeatherBg;
        this.imgLocal = imgLocal;
        this.ivWeather = ivWeather;
        this.layout1 = layout1;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayoutRili = linearLayoutRili;
        this.llDate = llDate;
        this.rlWeather = rlWeather;
        this.textViewClick1 = textViewClick1;
        this.textViewClick2 = textViewClick2;
        this.textViewClick3 = textViewClick3;
        this.textViewClick4 = textViewClick4;
        this.textViewClick5 = textViewClick5;
        this.tvAmorpm = tvAmorpm;
        this.tvAqi = tvAqi;
        this.tvCity = tvCity;
        this.tvDate = tvDate;
        this.tvFengli = tvFengli;
        this.tvNlDate = tvNlDate;
        this.tvNowTime = tvNowTime;
        this.tvShichen = tvShichen;
        this.tvTask = tvTask;
        this.tvTianqi = tvTianqi;
        this.tvWeek = tvWeek;
        this.tvWendu = tvWendu;
        this.widgetDay1Click = widgetDay1Click;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetWeather2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetWeather2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToParent is forced to false so inflation uses the parent only to build layout
        // params; attaching, if requested, happens in the next step.
        View root = inflater.inflate(R.layout.widget_weather2, parent, false);
        // Requires a non-null parent when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound whether or not it was attached, so the returned binding refers to the
        // same views in both cases.
        return bind(root);
    }

    @NonNull
    public static WidgetWeather2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        // Every failed lookup breaks out to the throw below with id still holding the id being
        // searched, so the first absent view in this order is the one reported; for example, if
        // both tv_city and tv_wendu are missing, the message names tv_city.
        missingId: {
            // findViewById checks the root itself and then searches all its descendants, so a view
            // nested anywhere in the tree satisfies its lookup.
            id = R.id.imageViewWidgetWeatherBg;
            ImageView imageViewWidgetWeatherBg = rootView.findViewById(R.id.imageViewWidgetWeatherBg);
            if (imageViewWidgetWeatherBg == null) {
                break missingId;
            }

            id = R.id.img_local;
            ImageView imgLocal = rootView.findViewById(R.id.img_local);
            if (imgLocal == null) {
                break missingId;
            }

            id = R.id.iv_weather;
            ImageView ivWeather = rootView.findViewById(R.id.iv_weather);
            if (ivWeather == null) {
                break missingId;
            }

            id = R.id.layout1;
            LinearLayout layout1 = rootView.findViewById(R.id.layout1);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = rootView.findViewById(R.id.linearLayout3);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = rootView.findViewById(R.id.linearLayout4);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.linearLayout_rili;
            LinearLayout linearLayoutRili = rootView.findViewById(R.id.linearLayout_rili);
            if (linearLayoutRili == null) {
                break missingId;
            }

            id = R.id.ll_date;
            LinearLayout llDate = rootView.findViewById(R.id.ll_date);
            if (llDate == null) {
                break missingId;
            }

            id = R.id.rl_weather;
            RelativeLayout rlWeather = rootView.findViewById(R.id.rl_weather);
            if (rlWeather == null) {
                break missingId;
            }

            id = R.id.textViewClick1;
            TextView textViewClick1 = rootView.findViewById(R.id.textViewClick1);
            if (textViewClick1 == null) {
                break missingId;
            }

            id = R.id.textViewClick2;
            TextView textViewClick2 = rootView.findViewById(R.id.textViewClick2);
            if (textViewClick2 == null) {
                break missingId;
            }

            id = R.id.textViewClick3;
            TextView textViewClick3 = rootView.findViewById(R.id.textViewClick3);
            if (textViewClick3 == null) {
                break missingId;
            }

            id = R.id.textViewClick4;
            TextView textViewClick4 = rootView.findViewById(R.id.textViewClick4);
            if (textViewClick4 == null) {
                break missingId;
            }

            id = R.id.textViewClick5;
            TextView textViewClick5 = rootView.findViewById(R.id.textViewClick5);
            if (textViewClick5 == null) {
                break missingId;
            }

            id = R.id.tvAmorpm;
            TextClock tvAmorpm = rootView.findViewById(R.id.tvAmorpm);
            if (tvAmorpm == null) {
                break missingId;
            }

            id = R.id.tv_aqi;
            TextView tvAqi = rootView.findViewById(R.id.tv_aqi);
            if (tvAqi == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView tvCity = rootView.findViewById(R.id.tv_city);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextClock tvDate = rootView.findViewById(R.id.tvDate);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_fengli;
            TextView tvFengli = rootView.findViewById(R.id.tv_fengli);
            if (tvFengli == null) {
                break missingId;
            }

            id = R.id.tvNLDate;
            TextView tvNlDate = rootView.findViewById(R.id.tvNLDate);
            if (tvNlDate == null) {
                break missingId;
            }

            id = R.id.tvNowTime;
            TextClock tvNowTime = rootView.findViewById(R.id.tvNowTime);
            if (tvNowTime == null) {
                break missingId;
            }

            id = R.id.tv_shichen;
            TextView tvShichen = rootView.findViewById(R.id.tv_shichen);
            if (tvShichen == null) {
                break missingId;
            }

            id = R.id.tv_task;
            TextView tvTask = rootView.findViewById(R.id.tv_task);
            if (tvTask == null) {
                break missingId;
            }

            id = R.id.tv_tianqi;
            TextView tvTianqi = rootView.findViewById(R.id.tv_tianqi);
            if (tvTianqi == null) {
                break missingId;
            }

            id = R.id.tvWeek;
            TextClock tvWeek = rootView.findViewById(R.id.tvWeek);
            if (tvWeek == null) {
                break missingId;
            }

            id = R.id.tv_wendu;
            TextView tvWendu = rootView.findViewById(R.id.tv_wendu);
            if (tvWendu == null) {
                break missingId;
            }

            // The root is cast rather than looked up and is not null-checked; a root of another
            // class fails here with ClassCastException, after all 26 lookups have succeeded.
            FrameLayout widgetDay1Click = (FrameLayout) rootView;

            // Reached only when all 26 lookups returned non-null, so no field of the new binding
            // is null.
            return new WidgetWeather2Binding((FrameLayout) rootView, imageViewWidgetWeatherBg, imgLocal, ivWeather,
                    layout1, linearLayout3, linearLayout4, linearLayoutRili, llDate, rlWeather, textViewClick1,
                    textViewClick2, textViewClick3, textViewClick4, textViewClick5, tvAmorpm, tvAqi, tvCity, tvDate,
                    tvFengli, tvNlDate, tvNowTime, tvShichen, tvTask, tvTianqi, tvWeek, tvWendu, widgetDay1Click);
        }
        // getResourceName turns the numeric id into its package:id/entry name, which is what the
        // message shows, for example ...:id/tv_city.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying the concatenated name, so callers see which id
        // is absent rather than a later null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
