/*
 * Gives typed access to the views in the widget_daoshuri layout, whose root is a FrameLayout. Both
 * inflate overloads inflate that layout and pass its root to bind, which resolves fourteen
 * descendants by id and stores them in final fields. If any lookup comes back null, bind stops and
 * throws a NullPointerException that carries the resource name of that id. An instance exists only
 * when every referenced view was found, so callers never need to null-check the fields.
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

public final class WidgetDaoshuriBinding implements ViewBinding {
    /**
     * Root of the inflated layout. getRoot returns it as a FrameLayout because bind casts the root
     * to that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imgDaoshuriBg;

    @NonNull
    public final RelativeLayout llDaoshuriMain;

    @NonNull
    public final RelativeLayout llDaoshuriNormal;

    @NonNull
    public final LinearLayout llDaoshuriTitle;

    @NonNull
    public final LinearLayout llLeftdays;

    @NonNull
    public final LinearLayout llWidgetdaoshuriLeftdays;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView tvDaoshuriAlreadyDel;

    @NonNull
    public final TextView tvDaoshuriAndhave;

    @NonNull
    public final TextView tvWidgetdaoshuriDays;

    @NonNull
    public final TextView tvWidgetdaoshuriTitle;

    /**
     * Reachable only from bind, which supplies views it has already checked for null.
     */
    private WidgetDaoshuriBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView1,
            @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imgDaoshuriBg,
            @NonNull RelativeLayout llDaoshuriMain, @NonNull RelativeLayout llDaoshuriNormal,
            @NonNull LinearLayout llDaoshuriTitle, @NonNull LinearLayout llLeftdays,
            @NonNull LinearLayout llWidgetdaoshuriLeftdays, @NonNull TextView textView3,
            @NonNull TextView tvDaoshuriAlreadyDel, @NonNull TextView tvDaoshuriAndhave,
            @NonNull TextView tvWidgetdaoshuriDays, @NonNull TextView tvWidgetdaoshuriTitle) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imgDaoshuriBg = imgDaoshuriBg;
        this.llDaoshuriMain = llDaoshuriMain;
        this.llDaoshuriNormal = llDaoshuriNormal;
        this.llDaoshuriTitle = llDaoshuriTitle;
        this.llLeftdays = llLeftdays;
        this.llWidgetdaoshuriLeftdays = llWidgetdaoshuriLeftdays;
        this.textView3 = textView3;
        this.tvDaoshuriAlreadyDel = tvDaoshuriAlreadyDel;
        this.tvDaoshuriAndhave = tvDaoshuriAndhave;
        this.tvWidgetdaoshuriDays = tvWidgetdaoshuriDays;
        this.tvWidgetdaoshuriTitle = tvWidgetdaoshuriTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetDaoshuriBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment. The root's layout_ attributes
        // are then not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetDaoshuriBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent's layout params type
        // apply to the root. Attachment then happens below only if it was asked for.
        View root = inflater.inflate(R.layout.widget_daoshuri, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each id with findViewById in the order written, so the reported id is always the
     * first absent one. For example, if ll_leftdays is missing, the seven views before it are
     * found, then the break exits with id set to ll_leftdays, and that name appears in the
     * message. A view that exists but has a different class throws a ClassCastException at its
     * cast rather than being reported as missing.
     */
    @NonNull
    public static WidgetDaoshuriBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any break leaves this block and falls through to the throw, so the return inside is
        // reached only after every lookup succeeded.
        missingId: {
            id = R.id.imageView1;
            ImageView imageView1 = (ImageView) rootView.findViewById(id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = (ImageView) rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = (ImageView) rootView.findViewById(id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.img_daoshuri_bg;
            ImageView imgDaoshuriBg = (ImageView) rootView.findViewById(id);
            if (imgDaoshuriBg == null) {
                break missingId;
            }

            id = R.id.ll_daoshuri_main;
            RelativeLayout llDaoshuriMain = (RelativeLayout) rootView.findViewById(id);
            if (llDaoshuriMain == null) {
                break missingId;
            }

            id = R.id.ll_daoshuri_normal;
            RelativeLayout llDaoshuriNormal = (RelativeLayout) rootView.findViewById(id);
            if (llDaoshuriNormal == null) {
                break missingId;
            }

            id = R.id.ll_daoshuri_title;
            LinearLayout llDaoshuriTitle = (LinearLayout) rootView.findViewById(id);
            if (llDaoshuriTitle == null) {
                break missingId;
            }

            id = R.id.ll_leftdays;
            LinearLayout llLeftdays = (LinearLayout) rootView.findViewById(id);
            if (llLeftdays == null) {
                break missingId;
            }

            id = R.id.ll_widgetdaoshuri_leftdays;
            LinearLayout llWidgetdaoshuriLeftdays = (LinearLayout) rootView.findViewById(id);
            if (llWidgetdaoshuriLeftdays == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = (TextView) rootView.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.tv_daoshuri_already_del;
            TextView tvDaoshuriAlreadyDel = (TextView) rootView.findViewById(id);
            if (tvDaoshuriAlreadyDel == null) {
                break missingId;
            }

            id = R.id.tv_daoshuri_andhave;
            TextView tvDaoshuriAndhave = (TextView) rootView.findViewById(id);
            if (tvDaoshuriAndhave == null) {
                break missingId;
            }

            id = R.id.tv_widgetdaoshuri_days;
            TextView tvWidgetdaoshuriDays = (TextView) rootView.findViewById(id);
            if (tvWidgetdaoshuriDays == null) {
                break missingId;
            }

            id = R.id.tv_widgetdaoshuri_title;
            TextView tvWidgetdaoshuriTitle = (TextView) rootView.findViewById(id);
            if (tvWidgetdaoshuriTitle == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all fourteen children are found. A root
            // of another type therefore fails here with a ClassCastException.
            return new WidgetDaoshuriBinding((FrameLayout) rootView, imageView1, imageView2, imageView3, imgDaoshuriBg,
                    llDaoshuriMain, llDaoshuriNormal, llDaoshuriTitle, llLeftdays, llWidgetdaoshuriLeftdays, textView3,
                    tvDaoshuriAlreadyDel, tvDaoshuriAndhave, tvWidgetdaoshuriDays, tvWidgetdaoshuriTitle);
        }
        // Converts the integer id into a readable resource name for the exception text.
        // Resources.getResourceName throws Resources.NotFoundException for an id it cannot
        // resolve.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
