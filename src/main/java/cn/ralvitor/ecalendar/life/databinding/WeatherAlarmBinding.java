/*
 * Provides typed fields for eight views of the weather_alarm layout under a LinearLayout root: a
 * network image view, a LinearLayout, a ScrollView and five TextViews. Inflation and binding
 * follow one route, since both inflate overloads delegate to bind. bind tries the ids in a fixed
 * order and keeps the current one in a local, so a failed lookup can report it. Only after every
 * lookup succeeds does it call the private constructor that fills the final fields.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public final class WeatherAlarmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ETNetworkImageView imageView1;

    @NonNull
    public final LinearLayout layoutStandard;

    /**
     * Found by id anywhere under the root, so the ScrollView need not be a direct child.
     */
    @NonNull
    public final ScrollView scrollView1;

    /**
     * Among the numbered TextViews, only the ids textView1, textView3, textView4 and textView6 are
     * bound, plus textViewDate.
     */
    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textViewDate;

    /**
     * Private, so every instance comes from bind with all nine views checked.
     */
    private WeatherAlarmBinding(@NonNull LinearLayout rootView, @NonNull ETNetworkImageView imageView1,
            @NonNull LinearLayout layoutStandard, @NonNull ScrollView scrollView1, @NonNull TextView textView1,
            @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView6,
            @NonNull TextView textViewDate) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.layoutStandard = layoutStandard;
        this.scrollView1 = scrollView1;
        this.textView1 = textView1;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView6 = textView6;
        this.textViewDate = textViewDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout parameters
        // for that container without adding it. The addView below attaches it when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.weather_alarm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeatherAlarmBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order, so if imageView1 and textViewDate are both absent, the
            // exception names imageView1.
            id = R.id.imageView1;
            ETNetworkImageView imageView1 = rootView.findViewById(id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.layout_standard;
            LinearLayout layoutStandard = rootView.findViewById(id);
            if (layoutStandard == null) {
                break missingId;
            }

            id = R.id.scrollView1;
            ScrollView scrollView1 = rootView.findViewById(id);
            if (scrollView1 == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = rootView.findViewById(id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = rootView.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = rootView.findViewById(id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = rootView.findViewById(id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textViewDate;
            TextView textViewDate = rootView.findViewById(id);
            if (textViewDate == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all eight
            // lookups.
            return new WeatherAlarmBinding((LinearLayout) rootView, imageView1, layoutStandard, scrollView1,
                    textView1, textView3, textView4, textView6, textViewDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the resource name returned by getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
