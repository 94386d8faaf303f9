/*
 * Binds the widget_note_dialog layout, whose root is a LinearLayout, to typed fields. Both inflate
 * overloads inflate the layout and call bind. bind finds seven children by id and uses the root
 * itself for llRoot, so llRoot and getRoot return the same view. If any child is missing, bind
 * throws a NullPointerException naming that id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.ralvitor.ecalendar.life.R;

public final class WidgetNoteDialogBinding implements ViewBinding {
    /**
     * Outer LinearLayout of the layout, and the same object that is stored in llRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button button1;

    @NonNull
    public final Button button2;

    @NonNull
    public final LinearLayout ckbNoticeDialogLayout;

    @NonNull
    public final CheckBox ckbNoticeDialogSet;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageView22;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView textView2;

    /**
     * Private, so instances are made only in bind, after each lookup has been checked.
     */
    private WidgetNoteDialogBinding(@NonNull LinearLayout rootView, @NonNull Button button1, @NonNull Button button2,
            @NonNull LinearLayout ckbNoticeDialogLayout, @NonNull CheckBox ckbNoticeDialogSet,
            @NonNull ImageView imageView, @NonNull ImageView imageView22, @NonNull LinearLayout llRoot,
            @NonNull TextView textView2) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.ckbNoticeDialogLayout = ckbNoticeDialogLayout;
        this.ckbNoticeDialogSet = ckbNoticeDialogSet;
        this.imageView = imageView;
        this.imageView22 = imageView22;
        this.llRoot = llRoot;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetNoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The root stays detached, and its layout_ attributes are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetNoteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. A given parent is used only to build layout params
        // until the explicit attach below.
        View root = inflater.inflate(R.layout.widget_note_dialog, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and in that case needs a non-null parent to
            // avoid a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order written, and the first id not found is the one reported. For
     * example, if ckb_notice_dialog_set is missing, button1, button2 and ckb_notice_dialog_layout
     * are found first, then id holds ckb_notice_dialog_set when the block is left.
     */
    @NonNull
    public static WidgetNoteDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.button1;
            Button button1 = (Button) rootView.findViewById(id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button2;
            Button button2 = (Button) rootView.findViewById(id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.ckb_notice_dialog_layout;
            LinearLayout ckbNoticeDialogLayout = (LinearLayout) rootView.findViewById(id);
            if (ckbNoticeDialogLayout == null) {
                break missingId;
            }

            id = R.id.ckb_notice_dialog_set;
            CheckBox ckbNoticeDialogSet = (CheckBox) rootView.findViewById(id);
            if (ckbNoticeDialogSet == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.ImageView22;
            ImageView imageView22 = (ImageView) rootView.findViewById(id);
            if (imageView22 == null) {
                break missingId;
            }

            // llRoot is the root view itself, so it is cast rather than looked up. Because this
            // cast comes before the textView2 lookup, a root that is not a LinearLayout throws a
            // ClassCastException here even if textView2 is also missing.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.textView2;
            TextView textView2 = (TextView) rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }

            return new WidgetNoteDialogBinding((LinearLayout) rootView, button1, button2, ckbNoticeDialogLayout,
                    ckbNoticeDialogSet, imageView, imageView22, llRoot, textView2);
        }
        // Turns the last id tried into its resource name. getResourceName throws
        // Resources.NotFoundException if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
