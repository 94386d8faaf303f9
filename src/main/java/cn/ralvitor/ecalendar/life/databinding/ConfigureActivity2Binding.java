/*
 * Binds the configure_activity2 layout to typed references for its twelve child views found by ID,
 * plus its RelativeLayout root. Both inflate overloads inflate the layout detached, add it to the
 * given parent only on request, and pass the root to bind. bind finds each ID in a fixed order and
 * calls the private constructor only once every view has been found; otherwise it throws before
 * any instance exists. Fields are final and are set once.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ConfigureActivity2Binding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, exposed only through getRoot. It is the same view bind
     * received, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView imgBg2x1;

    @NonNull
    public final ImageView imgBg2x1Preview;

    @NonNull
    public final ImageView imgBg4x2;

    @NonNull
    public final ImageView imgBg4x2Preview;

    @NonNull
    public final ImageView imgBg4x3;

    @NonNull
    public final ImageView imgBg4x3Preview;

    @NonNull
    public final ImageView imgBg4x4;

    @NonNull
    public final ImageView imgBg4x4Preview;

    @NonNull
    public final ImageView imgBgPreview;

    @NonNull
    public final ImageView imgWidgetsetBg;

    @NonNull
    public final RelativeLayout rlWidgetsetTop;

    private ConfigureActivity2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg,
            @NonNull ImageView imgBg2x1, @NonNull ImageView imgBg2x1Preview, @NonNull ImageView imgBg4x2,
            @NonNull ImageView imgBg4x2Preview, @NonNull ImageView imgBg4x3, @NonNull ImageView imgBg4x3Preview,
            @NonNull ImageView imgBg4x4, @NonNull ImageView imgBg4x4Preview, @NonNull ImageView imgBgPreview,
            @NonNull ImageView imgWidgetsetBg, @NonNull RelativeLayout rlWidgetsetTop) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.imgBg2x1 = imgBg2x1;
        this.imgBg2x1Preview = imgBg2x1Preview;
        this.imgBg4x2 = imgBg4x2;
        this.imgBg4x2Preview = imgBg4x2Preview;
        this.imgBg4x3 = imgBg4x3;
        this.imgBg4x3Preview = imgBg4x3Preview;
        this.imgBg4x4 = imgBg4x4;
        this.imgBg4x4Preview = imgBg4x4Preview;
        this.imgBgPreview = imgBgPreview;
        this.imgWidgetsetBg = imgWidgetsetBg;
        this.rlWidgetsetTop = rlWidgetsetTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigureActivity2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached. The caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfigureActivity2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, which is
        // what bind needs. parent, when given, still supplies matching layout params, and
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.configure_activity2, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfigureActivity2Binding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and is reported by its ID.
        int id;
        missingId: {
            id = R.id.img_bg;
            // findViewById searches rootView and its descendants. A view with this ID but of
            // another type makes the cast throw ClassCastException instead of producing the
            // missing-view message.
            ImageView imgBg = (ImageView) rootView.findViewById(id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.img_bg_2x1;
            ImageView imgBg2x1 = (ImageView) rootView.findViewById(id);
            if (imgBg2x1 == null) {
                break missingId;
            }

            id = R.id.img_bg_2x1_preview;
            ImageView imgBg2x1Preview = (ImageView) rootView.findViewById(id);
            if (imgBg2x1Preview == null) {
                break missingId;
            }

            id = R.id.img_bg_4x2;
            ImageView imgBg4x2 = (ImageView) rootView.findViewById(id);
            if (imgBg4x2 == null) {
                break missingId;
            }

            id = R.id.img_bg_4x2_preview;
            ImageView imgBg4x2Preview = (ImageView) rootView.findViewById(id);
            if (imgBg4x2Preview == null) {
                break missingId;
            }

            id = R.id.img_bg_4x3;
            ImageView imgBg4x3 = (ImageView) rootView.findViewById(id);
            if (imgBg4x3 == null) {
                break missingId;
            }

            id = R.id.img_bg_4x3_preview;
            ImageView imgBg4x3Preview = (ImageView) rootView.findViewById(id);
            if (imgBg4x3Preview == null) {
                break missingId;
            }

            id = R.id.img_bg_4x4;
            ImageView imgBg4x4 = (ImageView) rootView.findViewById(id);
            if (imgBg4x4 == null) {
                break missingId;
            }

            id = R.id.img_bg_4x4_preview;
            ImageView imgBg4x4Preview = (ImageView) rootView.findViewById(id);
            if (imgBg4x4Preview == null) {
                break missingId;
            }

            id = R.id.img_bg_preview;
            ImageView imgBgPreview = (ImageView) rootView.findViewById(id);
            if (imgBgPreview == null) {
                break missingId;
            }

            id = R.id.img_widgetset_bg;
            ImageView imgWidgetsetBg = (ImageView) rootView.findViewById(id);
            if (imgWidgetsetBg == null) {
                break missingId;
            }

            id = R.id.rl_widgetset_top;
            RelativeLayout rlWidgetsetTop = (RelativeLayout) rootView.findViewById(id);
            if (rlWidgetsetTop == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed. rootView must itself be a
            // RelativeLayout, or this cast throws ClassCastException.
            return new ConfigureActivity2Binding((RelativeLayout) rootView, imgBg, imgBg2x1, imgBg2x1Preview,
                    imgBg4x2, imgBg4x2Preview, imgBg4x3, imgBg4x3Preview, imgBg4x4, imgBg4x4Preview, imgBgPreview, imgWidgetsetBg, rlWidgetsetTop);
        }
        // id still holds the ID of the lookup that failed, because each step assigns id before
        // searching. For example, if img_bg is found but img_bg_2x1 is not, the break leaves id at
        // R.id.img_bg_2x1, and getResourceName yields a name ending in id/img_bg_2x1 for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
