/*
 * Binds the configure_note2x2_activity layout to typed references: sixteen child views found by
 * ID, plus the RelativeLayout root, which is also exposed as rlNote2x2Root. Callers use one of the
 * inflate overloads, which inflate the layout detached, attach it to a parent only on request and
 * delegate to bind; code that already holds the inflated root calls bind directly. bind resolves
 * every ID in a fixed order and stops at the first one absent, reporting it by resource name. A
 * binding is therefore only built with every view present, and its final fields are set once in
 * the private constructor.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;

public final class ConfigureNote2x2ActivityBinding implements ViewBinding {
    /**
     * Same object as rlNote2x2Root; getRoot returns it as the ViewBinding root.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView addnotebutton;

    @NonNull
    public final ETIconButtonTextView btnAdd;

    @NonNull
    public final ETIconButtonTextView btnBack;

    @NonNull
    public final ImageButton btnWidgetnote2x2Color1;

    @NonNull
    public final ImageButton btnWidgetnote2x2Color2;

    @NonNull
    public final ImageButton btnWidgetnote2x2Color3;

    @NonNull
    public final ImageButton btnWidgetnote2x2Color4;

    @NonNull
    public final ImageButton btnWidgetnote2x2Color5;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imgWidgetset1;

    @NonNull
    public final LinearLayout linearLayouNodata;

    @NonNull
    public final ListView lvWidgetnote2x2List;

    @NonNull
    public final RelativeLayout rlNote2x2Root;

    @NonNull
    public final RelativeLayout rlWidgetnote2x2Top;

    @NonNull
    public final RelativeLayout rlWidgetsetBotom;

    @NonNull
    public final RelativeLayout rlWidgetsetCenter;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private. bind calls it with arguments in field-declaration order, so adding a view means
     * updating the field list, this signature and the call in bind together.
     */
    private ConfigureNote2x2ActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView addnotebutton, @NonNull ETIconButtonTextView btnAdd,
            @NonNull ETIconButtonTextView btnBack, @NonNull ImageButton btnWidgetnote2x2Color1,
            @NonNull ImageButton btnWidgetnote2x2Color2, @NonNull ImageButton btnWidgetnote2x2Color3,
            @NonNull ImageButton btnWidgetnote2x2Color4, @NonNull ImageButton btnWidgetnote2x2Color5,
            @NonNull ImageView imageView, @NonNull ImageView imgWidgetset1,
            @NonNull LinearLayout linearLayouNodata, @NonNull ListView lvWidgetnote2x2List,
            @NonNull RelativeLayout rlNote2x2Root, @NonNull RelativeLayout rlWidgetnote2x2Top,
            @NonNull RelativeLayout rlWidgetsetBotom, @NonNull RelativeLayout rlWidgetsetCenter,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.addnotebutton = addnotebutton;
        this.btnAdd = btnAdd;
        this.btnBack = btnBack;
        this.btnWidgetnote2x2Color1 = btnWidgetnote2x2Color1;
        this.btnWidgetnote2x2Color2 = btnWidgetnote2x2Color2;
        this.btnWidgetnote2x2Color3 = btnWidgetnote2x2Color3;
        this.btnWidgetnote2x2Color4 = btnWidgetnote2x2Color4;
        this.btnWidgetnote2x2Color5 = btnWidgetnote2x2Color5;
        this.imageView = imageView;
        this.imgWidgetset1 = imgWidgetset1;
        this.linearLayouNodata = linearLayouNodata;
        this.lvWidgetnote2x2List = lvWidgetnote2x2List;
        this.rlNote2x2Root = rlNote2x2Root;
        this.rlWidgetnote2x2Top = rlWidgetnote2x2Top;
        this.rlWidgetsetBotom = rlWidgetsetBotom;
        this.rlWidgetsetCenter = rlWidgetsetCenter;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigureNote2x2ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfigureNote2x2ActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so bind receives the layout root itself. parent, if
        // non-null, still supplies its layout params.
        View root = inflater.inflate(R.layout.configure_note2x2_activity, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is invoked
            // on it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfigureNote2x2ActivityBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and is reported by its ID.
        int id;
        missingId: {
            id = R.id.addnotebutton;
            TextView addnotebutton = (TextView) rootView.findViewById(id);
            if (addnotebutton == null) {
                break missingId;
            }

            id = R.id.btn_add;
            // A view with ID btn_add that is not an ETIconButtonTextView fails here with
            // ClassCastException, not with the missing-view message. The same holds for btn_back
            // below.
            ETIconButtonTextView btnAdd = (ETIconButtonTextView) rootView.findViewById(id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ETIconButtonTextView btnBack = (ETIconButtonTextView) rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            // The five color buttons are looked up one by one in numeric order. If several are
            // absent, the lowest-numbered one is the one reported.
            id = R.id.btn_widgetnote2x2_color_1;
            ImageButton btnWidgetnote2x2Color1 = (ImageButton) rootView.findViewById(id);
            if (btnWidgetnote2x2Color1 == null) {
                break missingId;
            }

            id = R.id.btn_widgetnote2x2_color_2;
            ImageButton btnWidgetnote2x2Color2 = (ImageButton) rootView.findViewById(id);
            if (btnWidgetnote2x2Color2 == null) {
                break missingId;
            }

            id = R.id.btn_widgetnote2x2_color_3;
            ImageButton btnWidgetnote2x2Color3 = (ImageButton) rootView.findViewById(id);
            if (btnWidgetnote2x2Color3 == null) {
                break missingId;
            }

            id = R.id.btn_widgetnote2x2_color_4;
            ImageButton btnWidgetnote2x2Color4 = (ImageButton) rootView.findViewById(id);
            if (btnWidgetnote2x2Color4 == null) {
                break missingId;
            }

            id = R.id.btn_widgetnote2x2_color_5;
            ImageButton btnWidgetnote2x2Color5 = (ImageButton) rootView.findViewById(id);
            if (btnWidgetnote2x2Color5 == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.img_widgetset_1;
            ImageView imgWidgetset1 = (ImageView) rootView.findViewById(id);
            if (imgWidgetset1 == null) {
                break missingId;
            }

            id = R.id.linearLayou_nodata;
            LinearLayout linearLayouNodata = (LinearLayout) rootView.findViewById(id);
            if (linearLayouNodata == null) {
                break missingId;
            }

            id = R.id.lv_widgetnote2x2_list;
            ListView lvWidgetnote2x2List = (ListView) rootView.findViewById(id);
            if (lvWidgetnote2x2List == null) {
                break missingId;
            }

            // The root is taken as it is rather than searched for, so it cannot be reported
            // missing. This cast is what requires the layout root to be a RelativeLayout.
            RelativeLayout rlNote2x2Root = (RelativeLayout) rootView;

            id = R.id.rl_widgetnote2x2_top;
            RelativeLayout rlWidgetnote2x2Top = (RelativeLayout) rootView.findViewById(id);
            if (rlWidgetnote2x2Top == null) {
                break missingId;
            }

            id = R.id.rl_widgetset_botom;
            RelativeLayout rlWidgetsetBotom = (RelativeLayout) rootView.findViewById(id);
            if (rlWidgetsetBotom == null) {
                break missingId;
            }

            id = R.id.rl_widgetset_center;
            RelativeLayout rlWidgetsetCenter = (RelativeLayout) rootView.findViewById(id);
            if (rlWidgetsetCenter == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed. rootView and rlNote2x2Root are
            // passed as the same object.
            return new ConfigureNote2x2ActivityBinding((RelativeLayout) rootView, addnotebutton, btnAdd,
                    btnBack, btnWidgetnote2x2Color1, btnWidgetnote2x2Color2, btnWidgetnote2x2Color3, btnWidgetnote2x2Color4, btnWidgetnote2x2Color5, imageView, imgWidgetset1, linearLayouNodata, lvWidgetnote2x2List, rlNote2x2Root, rlWidgetnote2x2Top, rlWidgetsetBotom, rlWidgetsetCenter, tvTitle);
        }
        // Only reached via break, so id is the ID assigned just before the failed lookup. For
        // example, if everything through lv_widgetnote2x2_list is found but rl_widgetnote2x2_top
        // is not, the root assignment in between leaves id untouched, and the message ends with
        // the resource name for id/rl_widgetnote2x2_top.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
