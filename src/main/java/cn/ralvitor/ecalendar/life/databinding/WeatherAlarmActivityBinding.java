/*
 * Holds references to the views of the weather_alarm_activity layout, which has a RelativeLayout
 * root. Both inflate methods feed the inflated root into bind. bind looks up five children by id
 * in order and builds the binding only if all of them exist. The root is stored twice, as rootView
 * for getRoot and as layoutRoot, so both fields point at the same object.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class WeatherAlarmActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ETIconButtonTextView btnBack;

    @NonNull
    public final ImageView ivBackTop;

    /**
     * Same object as the private rootView. It is never looked up by id, so bind does not check
     * that it is present.
     */
    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final ETBaseListView lvRelated;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final TextView tvTitle;

    private WeatherAlarmActivityBinding(@NonNull RelativeLayout rootView, @NonNull ETIconButtonTextView btnBack,
            @NonNull ImageView ivBackTop, @NonNull RelativeLayout layoutRoot, @NonNull ETBaseListView lvRelated,
            @NonNull RelativeLayout titleBar, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.ivBackTop = ivBackTop;
        this.layoutRoot = layoutRoot;
        this.lvRelated = lvRelated;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherAlarmActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherAlarmActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root itself, which bind
        // requires. The addView below does any attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.weather_alarm_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeatherAlarmActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_back;
            ETIconButtonTextView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.iv_back_top;
            ImageView ivBackTop = rootView.findViewById(id);
            if (ivBackTop == null) {
                break missingId;
            }

            // The root view itself is the layout_root element
            RelativeLayout layoutRoot = (RelativeLayout) rootView;

            // The layoutRoot step just before this sets no id and cannot fail, so a missing
            // lv_related is the next case that can break out.
            id = R.id.lv_related;
            ETBaseListView lvRelated = rootView.findViewById(id);
            if (lvRelated == null) {
                break missingId;
            }

            id = R.id.title_bar;
            RelativeLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast once for layoutRoot and again here. A root that is not a
            // RelativeLayout throws ClassCastException at the first cast, which runs after the
            // iv_back_top lookup and before lv_related is searched.
            return new WeatherAlarmActivityBinding((RelativeLayout) rootView, btnBack, ivBackTop, layoutRoot, lvRelated,
                    titleBar, tvTitle);
        }
        // Names the first missing id in the order btn_back, iv_back_top, lv_related, title_bar,
        // tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
