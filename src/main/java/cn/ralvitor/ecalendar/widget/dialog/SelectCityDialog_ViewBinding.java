/*
 * Finds the city dialog's wheel and its two icon views in a source view, stores them in the
 * dialog's fields, and routes clicks on the close and confirm containers to the dialog's
 * onViewClicked. The two-argument constructor does the work, and the one-argument form uses the
 * dialog window's decor view as the source. unbind reverses every assignment and may be called
 * only once.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

public class SelectCityDialog_ViewBinding implements Unbinder {
    private SelectCityDialog target;

    private View closeClickView;
    private View sureClickView;

    @UiThread
    public SelectCityDialog_ViewBinding(SelectCityDialog target) {
        // Needs the window's decor view, which holds the dialog's views only after content has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCityDialog_ViewBinding(final SelectCityDialog target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another class, and the
        // error names the field.
        target.mWvSnooze = Utils.findRequiredViewAsType(source, R.id.wv_snooze, "field 'mWvSnooze'", WheelView.class);
        target.mDialogIconClose = Utils.findRequiredViewAsType(source, R.id.dialog_icon_close, "field 'mDialogIconClose'", TextView.class);
        target.mDialogIconSure = Utils.findRequiredViewAsType(source, R.id.dialog_icon_sure, "field 'mDialogIconSure'", TextView.class);
        closeClickView = Utils.findRequiredView(source, R.id.dialog_layout_close, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeat taps, which keeps a double tap from reaching
        // onViewClicked twice.
        closeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        sureClickView = Utils.findRequiredView(source, R.id.dialog_layout_sure, "method 'onViewClicked'");
        sureClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCityDialog target = this.target;
        // The target is cleared before the fields, so a second unbind call is detected and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWvSnooze = null;
        target.mDialogIconClose = null;
        target.mDialogIconSure = null;

        // Removing the listeners leaves the views with no reference back to the dialog.
        closeClickView.setOnClickListener(null);
        closeClickView = null;
        sureClickView.setOnClickListener(null);
        sureClickView = null;
    }
}
