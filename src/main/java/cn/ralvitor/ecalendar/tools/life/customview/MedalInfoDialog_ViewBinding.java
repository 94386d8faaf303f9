/*
 * Connects a MedalInfoDialog to its layout. It looks up the title, medal and description views
 * into the dialog's fields and routes clicks on the close image to onViewClicked; unbind reverses
 * all of this.
 */
package cn.ralvitor.ecalendar.tools.life.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.life.R;

public class MedalInfoDialog_ViewBinding implements Unbinder {
    private MedalInfoDialog target;

    private View clickView;

    @UiThread
    public MedalInfoDialog_ViewBinding(MedalInfoDialog target) {
        // Without a source view, lookups start from the dialog window's decor view, so the
        // dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedalInfoDialog_ViewBinding(final MedalInfoDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgMedal = Utils.findRequiredViewAsType(source, R.id.img_medal, "field 'imgMedal'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // Each required lookup throws an exception naming the field or method when its id is
        // missing from the source view.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
        clickView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MedalInfoDialog target = this.target;
        // A second unbind throws, because the first call has already cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.imgMedal = null;
        target.tvDesc = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
