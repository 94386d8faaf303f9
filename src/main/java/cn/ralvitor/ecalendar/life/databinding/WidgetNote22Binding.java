/*
 * Wraps the widget_note22 layout, whose root is a RelativeLayout, in an object with one final
 * field per child view. The inflate methods inflate that layout and hand the root to bind, and
 * bind can also be called directly on a root that is already inflated. bind finds ten children by
 * id and creates the instance only if all of them are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.ralvitor.ecalendar.life.R;

public final class WidgetNote22Binding implements ViewBinding {
    /**
     * The layout's outer RelativeLayout, returned by getRoot. It is obtained by casting the view
     * given to bind, not by an id lookup.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btWidgetnote2x2Set;

    @NonNull
    public final ImageView imgWidgetnote2x2Bg;

    @NonNull
    public final ImageView imgWidgetnote2x2First;

    @NonNull
    public final ImageView imgWidgetnote2x2Two;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llWidgetnote2x2Img;

    @NonNull
    public final LinearLayout llWidgetnote2x2Main;

    @NonNull
    public final TextView tvWidgetnote2x2Content;

    @NonNull
    public final TextView tvWidgetnote2x2Title;

    @NonNull
    public final TextView tvWidgetnote2x2Voice;

    /**
     * Private, so instances come only from bind, after each view has been checked for null.
     */
    private WidgetNote22Binding(@NonNull RelativeLayout rootView, @NonNull Button btWidgetnote2x2Set,
            @NonNull ImageView imgWidgetnote2x2Bg, @NonNull ImageView imgWidgetnote2x2First,
            @NonNull ImageView imgWidgetnote2x2Two, @NonNull LinearLayout llContent,
            @NonNull LinearLayout llWidgetnote2x2Img, @NonNull LinearLayout llWidgetnote2x2Main,
            @NonNull TextView tvWidgetnote2x2Content, @NonNull TextView tvWidgetnote2x2Title,
            @NonNull TextView tvWidgetnote2x2Voice) {
        this.rootView = rootView;
        this.btWidgetnote2x2Set = btWidgetnote2x2Set;
        this.imgWidgetnote2x2Bg = imgWidgetnote2x2Bg;
        this.imgWidgetnote2x2First = imgWidgetnote2x2First;
        this.imgWidgetnote2x2Two = imgWidgetnote2x2Two;
        this.llContent = llContent;
        this.llWidgetnote2x2Img = llWidgetnote2x2Img;
        this.llWidgetnote2x2Main = llWidgetnote2x2Main;
        this.tvWidgetnote2x2Content = tvWidgetnote2x2Content;
        this.tvWidgetnote2x2Title = tvWidgetnote2x2Title;
        this.tvWidgetnote2x2Voice = tvWidgetnote2x2Voice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetNote22Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment. The returned root is detached, and its
        // layout_ attributes are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetNote22Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets attachToRoot false, so the root is never attached implicitly.
        // When a parent is given, it is still used to generate layout params.
        View root = inflater.inflate(R.layout.widget_note22, parent, false);
        if (attachToParent) {
            // Attaches explicitly when requested. This requires a non-null parent, or it throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each findViewById searches rootView and all its descendants, and the ids are checked in the
     * order written. For example, if ll_widgetnote2x2_img is missing, the five views before it are
     * found, then the break leaves id set to ll_widgetnote2x2_img, and that is the name thrown. A
     * view of the wrong class fails its cast with a ClassCastException.
     */
    @NonNull
    public static WidgetNote22Binding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break from this labelled block skips the return and reaches the throw, so the return
        // runs only when all ten views were found.
        missingId: {
            id = R.id.bt_widgetnote2x2_set;
            Button btWidgetnote2x2Set = (Button) rootView.findViewById(id);
            if (btWidgetnote2x2Set == null) {
                break missingId;
            }

            id = R.id.img_widgetnote2x2_bg;
            ImageView imgWidgetnote2x2Bg = (ImageView) rootView.findViewById(id);
            if (imgWidgetnote2x2Bg == null) {
                break missingId;
            }

            id = R.id.img_widgetnote2x2_first;
            ImageView imgWidgetnote2x2First = (ImageView) rootView.findViewById(id);
            if (imgWidgetnote2x2First == null) {
                break missingId;
            }

            id = R.id.img_widgetnote2x2_two;
            ImageView imgWidgetnote2x2Two = (ImageView) rootView.findViewById(id);
            if (imgWidgetnote2x2Two == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_widgetnote2x2_img;
            LinearLayout llWidgetnote2x2Img = (LinearLayout) rootView.findViewById(id);
            if (llWidgetnote2x2Img == null) {
                break missingId;
            }

            id = R.id.ll_widgetnote2x2_main;
            LinearLayout llWidgetnote2x2Main = (LinearLayout) rootView.findViewById(id);
            if (llWidgetnote2x2Main == null) {
                break missingId;
            }

            id = R.id.tv_widgetnote2x2_content;
            TextView tvWidgetnote2x2Content = (TextView) rootView.findViewById(id);
            if (tvWidgetnote2x2Content == null) {
                break missingId;
            }

            id = R.id.tv_widgetnote2x2_title;
            TextView tvWidgetnote2x2Title = (TextView) rootView.findViewById(id);
            if (tvWidgetnote2x2Title == null) {
                break missingId;
            }

            id = R.id.tv_widgetnote2x2_voice;
            TextView tvWidgetnote2x2Voice = (TextView) rootView.findViewById(id);
            if (tvWidgetnote2x2Voice == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after every child lookup has passed.
            return new WidgetNote22Binding((RelativeLayout) rootView, btWidgetnote2x2Set, imgWidgetnote2x2Bg,
                    imgWidgetnote2x2First, imgWidgetnote2x2Two, llContent, llWidgetnote2x2Img, llWidgetnote2x2Main,
                    tvWidgetnote2x2Content, tvWidgetnote2x2Title, tvWidgetnote2x2Voice);
        }
        // Builds the message from the resource name of the last id tried. getResourceName throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
