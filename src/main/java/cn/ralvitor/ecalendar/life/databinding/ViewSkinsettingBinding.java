/*
 * Binds the view_skinsetting layout, a RelativeLayout holding two Buttons, two LinearLayout panels
 * and a ListView, to typed fields. The inflate overloads build the layout and pass its root to
 * bind. bind resolves the five children by id in a fixed order and returns an instance only when
 * all of them are found; otherwise it throws a NullPointerException that names the first absent
 * id.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;

public final class ViewSkinsettingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button btnLocal;
    @NonNull
    public final Button btnNodata;
    @NonNull
    public final LinearLayout layoutLoading;
    @NonNull
    public final LinearLayout layoutNodata;
    @NonNull
    public final ListView lvWidgetSkin;

    private ViewSkinsettingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLocal, @NonNull Button btnNodata, @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutNodata, @NonNull ListView lvWidgetSkin) {
        this.rootView = rootView;
        this.btnLocal = btnLocal;
        this.btnNodata = btnNodata;
        this.layoutLoading = layoutLoading;
        this.layoutNodata = layoutNodata;
        this.lvWidgetSkin = lvWidgetSkin;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewSkinsettingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and has no container-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSkinsettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, so the parent only shapes the
        // root's LayoutParams. With attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_skinsetting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSkinsettingBinding bind(@NonNull View rootView) {
        // Tracks the id being searched, and after a failed lookup it is the one reported. For
        // example, if btn_local and btn_nodata resolve but layout_loading does not, the error
        // names layout_loading.
        int id = R.id.btn_local;
        Button btnLocal = (Button) rootView.findViewById(R.id.btn_local);
        if (btnLocal != null) {
            id = R.id.btn_nodata;
            Button btnNodata = (Button) rootView.findViewById(R.id.btn_nodata);
            if (btnNodata != null) {
                id = R.id.layout_loading;
                LinearLayout layoutLoading = (LinearLayout) rootView.findViewById(R.id.layout_loading);
                if (layoutLoading != null) {
                    id = R.id.layout_nodata;
                    LinearLayout layoutNodata = (LinearLayout) rootView.findViewById(R.id.layout_nodata);
                    if (layoutNodata != null) {
                        id = R.id.listView_widgetSkin;
                        ListView lvWidgetSkin = (ListView) rootView.findViewById(R.id.listView_widgetSkin);
                        if (lvWidgetSkin != null) {
                            // The root must be a RelativeLayout, or this cast throws
                            // ClassCastException even though every child was found.
                            return new ViewSkinsettingBinding((RelativeLayout) rootView, btnLocal, btnNodata, layoutLoading, layoutNodata, lvWidgetSkin);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
