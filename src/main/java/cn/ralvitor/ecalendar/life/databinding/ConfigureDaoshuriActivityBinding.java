/*
 * Binds the configure_daoshuri_activity layout to typed references for seven child views found by
 * ID, plus its LinearLayout root. inflate builds the hierarchy detached, attaches it to the parent
 * only when asked, and calls bind. bind resolves each ID in declaration order and constructs the
 * binding only when none is missing. The root appears twice: as the private rootView behind
 * getRoot and as the public linearLayoutRoot field.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ConfigureDaoshuriActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDaoshuriconfAdd;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivDaoshuriconfTishi;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final FrameLayout linearLayout4;

    @NonNull
    public final LinearLayout linearLayoutRoot;

    @NonNull
    public final ListView lvDaoshuriconf;

    @NonNull
    public final TextView textView1;

    /**
     * The only caller is bind, which passes the same root view for both rootView and
     * linearLayoutRoot.
     */
    private ConfigureDaoshuriActivityBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnDaoshuriconfAdd, @NonNull ImageView imageView,
            @NonNull ImageView ivDaoshuriconfTishi, @NonNull LinearLayout linearLayout1,
            @NonNull FrameLayout linearLayout4, @NonNull LinearLayout linearLayoutRoot,
            @NonNull ListView lvDaoshuriconf, @NonNull TextView textView1) {
        this.rootView = rootView;
        this.btnDaoshuriconfAdd = btnDaoshuriconfAdd;
        this.imageView = imageView;
        this.ivDaoshuriconfTishi = ivDaoshuriconfTishi;
        this.linearLayout1 = linearLayout1;
        this.linearLayout4 = linearLayout4;
        this.linearLayoutRoot = linearLayoutRoot;
        this.lvDaoshuriconf = lvDaoshuriconf;
        this.textView1 = textView1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigureDaoshuriActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfigureDaoshuriActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned View is the inflated root rather than parent.
        // parent, when given, only supplies layout params here.
        View root = inflater.inflate(R.layout.configure_daoshuri_activity, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is invoked
            // on it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfigureDaoshuriActivityBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and is reported by its ID.
        int id;
        missingId: {
            id = R.id.btn_daoshuriconf_add;
            Button btnDaoshuriconfAdd = (Button) rootView.findViewById(id);
            if (btnDaoshuriconfAdd == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iv_daoshuriconf_tishi;
            ImageView ivDaoshuriconfTishi = (ImageView) rootView.findViewById(id);
            if (ivDaoshuriconfTishi == null) {
                break missingId;
            }

            id = R.id.linearLayout1;
            LinearLayout linearLayout1 = (LinearLayout) rootView.findViewById(id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            // The view with ID linearLayout4 must be a FrameLayout. Any other type makes this cast
            // throw ClassCastException instead of reaching the missing-ID report.
            FrameLayout linearLayout4 = (FrameLayout) rootView.findViewById(id);
            if (linearLayout4 == null) {
                break missingId;
            }

            // The root needs no lookup or null check: rootView is taken as given and cast
            // directly. This cast fails with ClassCastException if the layout root is not a
            // LinearLayout.
            LinearLayout linearLayoutRoot = (LinearLayout) rootView;

            id = R.id.lv_daoshuriconf;
            ListView lvDaoshuriconf = (ListView) rootView.findViewById(id);
            if (lvDaoshuriconf == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = (TextView) rootView.findViewById(id);
            if (textView1 == null) {
                break missingId;
            }

            return new ConfigureDaoshuriActivityBinding((LinearLayout) rootView, btnDaoshuriconfAdd,
                    imageView, ivDaoshuriconfTishi, linearLayout1, linearLayout4, linearLayoutRoot, lvDaoshuriconf, textView1);
        }
        // Runs only after a break, so id names the failing lookup. If btn_daoshuriconf_add is
        // found but imageView is not, the message ends with the resource name for id/imageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
