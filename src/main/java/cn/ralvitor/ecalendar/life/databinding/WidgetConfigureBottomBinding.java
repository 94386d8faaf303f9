/*
 * Holds typed references to the views of the widget_configure_bottom layout, so callers reach
 * those views through fields instead of repeated lookups. Callers either inflate the layout with
 * one of the inflate methods, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up fourteen child views by id in a fixed order and builds an instance only if
 * every one is found. Otherwise it throws a NullPointerException that names the first missing id.
 * The fields never change after construction, and getRoot returns the outer LinearLayout that
 * contains them all.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.ralvitor.ecalendar.life.R;

public final class WidgetConfigureBottomBinding implements ViewBinding {
    /**
     * Outer view of the layout. bind casts the supplied root to LinearLayout only after every
     * child is found, so a root of another type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnChangeSkin;

    @NonNull
    public final RelativeLayout btnWidgetsetBack;

    @NonNull
    public final RelativeLayout btnWidgetsetSave;

    @NonNull
    public final RelativeLayout rlChangeSkin;

    @NonNull
    public final RelativeLayout rlSeekbar;

    @NonNull
    public final RelativeLayout rlWidgetsetBotom;

    @NonNull
    public final LinearLayout rlWidgetsetCenter;

    @NonNull
    public final SeekBar sbWidgetsetSeekBar;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textWidgetTips;

    @NonNull
    public final TextView tvHowSync;

    @NonNull
    public final TextView tvSelfStart;

    @NonNull
    public final TextView tvWidgetsetNum;

    @NonNull
    public final TextView tvWidgetsetProname;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * argument for null.
     */
    private WidgetConfigureBottomBinding(@NonNull LinearLayout rootView, @NonNull Button btnChangeSkin,
            @NonNull RelativeLayout btnWidgetsetBack, @NonNull RelativeLayout btnWidgetsetSave,
            @NonNull RelativeLayout rlChangeSkin, @NonNull RelativeLayout rlSeekbar,
            @NonNull RelativeLayout rlWidgetsetBotom, @NonNull LinearLayout rlWidgetsetCenter,
            @NonNull SeekBar sbWidgetsetSeekBar, @NonNull TextView textView1, @NonNull TextView textWidgetTips,
            @NonNull TextView tvHowSync, @NonNull TextView tvSelfStart, @NonNull TextView tvWidgetsetNum,
            @NonNull TextView tvWidgetsetProname) {
        this.rootView = rootView;
        this.btnChangeSkin = btnChangeSkin;
        this.btnWidgetsetBack = btnWidgetsetBack;
        this.btnWidgetsetSave = btnWidgetsetSave;
        this.rlChangeSkin = rlChangeSkin;
        this.rlSeekbar = rlSeekbar;
        this.rlWidgetsetBotom = rlWidgetsetBotom;
        this.rlWidgetsetCenter = rlWidgetsetCenter;
        this.sbWidgetsetSeekBar = sbWidgetsetSeekBar;
        this.textView1 = textView1;
        this.textWidgetTips = textWidgetTips;
        this.tvHowSync = tvHowSync;
        this.tvSelfStart = tvSelfStart;
        this.tvWidgetsetNum = tvWidgetsetNum;
        this.tvWidgetsetProname = tvWidgetsetProname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetConfigureBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes have no parent to resolve
        // against, and the returned view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetConfigureBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params
        // from it while the view stays detached. Attaching is done separately below, so the value
        // handed to bind is this layout's root in both cases.
        View root = inflater.inflate(R.layout.widget_configure_bottom, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses findViewById, which searches rootView itself and its descendants. Ids are checked in
     * the order written, and the first one not found stops the search. For example, if rl_seekbar
     * is absent, the four views before it are found, the break leaves id holding rl_seekbar, and
     * only that name appears in the message. A view found with the wrong class fails its cast with
     * a ClassCastException instead.
     */
    @NonNull
    public static WidgetConfigureBottomBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every break jumps past the return to the error path below, so reaching the return means
        // all fourteen lookups succeeded.
        missingId: {
            id = R.id.btn_change_skin;
            Button btnChangeSkin = (Button) rootView.findViewById(id);
            if (btnChangeSkin == null) {
                break missingId;
            }

            id = R.id.btn_widgetset_back;
            RelativeLayout btnWidgetsetBack = (RelativeLayout) rootView.findViewById(id);
            if (btnWidgetsetBack == null) {
                break missingId;
            }

            id = R.id.btn_widgetset_save;
            RelativeLayout btnWidgetsetSave = (RelativeLayout) rootView.findViewById(id);
            if (btnWidgetsetSave == null) {
                break missingId;
            }

            id = R.id.rl_change_skin;
            RelativeLayout rlChangeSkin = (RelativeLayout) rootView.findViewById(id);
            if (rlChangeSkin == null) {
                break missingId;
            }

            id = R.id.rl_seekbar;
            RelativeLayout rlSeekbar = (RelativeLayout) rootView.findViewById(id);
            if (rlSeekbar == null) {
                break missingId;
            }

            id = R.id.rl_widgetset_botom;
            RelativeLayout rlWidgetsetBotom = (RelativeLayout) rootView.findViewById(id);
            if (rlWidgetsetBotom == null) {
                break missingId;
            }

            id = R.id.rl_widgetset_center;
            LinearLayout rlWidgetsetCenter = (LinearLayout) rootView.findViewById(id);
            if (rlWidgetsetCenter == null) {
                break missingId;
            }

            id = R.id.sb_widgetset_seek_bar;
            SeekBar sbWidgetsetSeekBar = (SeekBar) rootView.findViewById(id);
            if (sbWidgetsetSeekBar == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = (TextView) rootView.findViewById(id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.text_widget_tips;
            TextView textWidgetTips = (TextView) rootView.findViewById(id);
            if (textWidgetTips == null) {
                break missingId;
            }

            id = R.id.tv_how_sync;
            TextView tvHowSync = (TextView) rootView.findViewById(id);
            if (tvHowSync == null) {
                break missingId;
            }

            id = R.id.tv_self_start;
            TextView tvSelfStart = (TextView) rootView.findViewById(id);
            if (tvSelfStart == null) {
                break missingId;
            }

            id = R.id.tv_widgetset_num;
            TextView tvWidgetsetNum = (TextView) rootView.findViewById(id);
            if (tvWidgetsetNum == null) {
                break missingId;
            }

            id = R.id.tv_widgetset_proname;
            TextView tvWidgetsetProname = (TextView) rootView.findViewById(id);
            if (tvWidgetsetProname == null) {
                break missingId;
            }

            // The root is cast only here, after all children have been found, so a missing child
            // is reported before a root of the wrong type is.
            return new WidgetConfigureBottomBinding((LinearLayout) rootView, btnChangeSkin, btnWidgetsetBack,
                    btnWidgetsetSave, rlChangeSkin, rlSeekbar, rlWidgetsetBotom, rlWidgetsetCenter, sbWidgetsetSeekBar,
                    textView1, textWidgetTips, tvHowSync, tvSelfStart, tvWidgetsetNum, tvWidgetsetProname);
        }
        // Turns the integer id into its full resource name for the message. getResourceName throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
