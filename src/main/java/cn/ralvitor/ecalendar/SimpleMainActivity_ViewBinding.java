/*
 * Binds SimpleMainActivity's three view fields and its go-main click to views found in a layout,
 * by default the window's decor view. The constructor throws if a required view is missing or has
 * the wrong type, and routes clicks on the button through a debouncing listener to onViewClick.
 * unbind clears those fields and the button listener and may run only once; a second call throws
 * IllegalStateException.
 */
package cn.ralvitor.ecalendar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SimpleMainActivity_ViewBinding implements Unbinder {
    private SimpleMainActivity target;

    private View goMainButton;

    @UiThread
    public SimpleMainActivity_ViewBinding(SimpleMainActivity target) {
        // This form searches the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SimpleMainActivity_ViewBinding(final SimpleMainActivity target, View source) {
        this.target = target;

        View view;
        target.mPagerView = Utils.findRequiredViewAsType(source, R.id.pages, "field 'mPagerView'", LinearLayout.class);
        target.mMainTopLayout = Utils.findRequiredViewAsType(source, R.id.simple_main_layout, "field 'mMainTopLayout'", RelativeLayout.class);
        target.mMainDateTxt = Utils.findRequiredViewAsType(source, R.id.simple_date_txt, "field 'mMainDateTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.go_main_btn, "method 'onViewClick'");
        goMainButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SimpleMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, so a repeated unbind is caught by the check above.
        this.target = null;

        target.mPagerView = null;
        target.mMainTopLayout = null;
        target.mMainDateTxt = null;

        goMainButton.setOnClickListener(null);
        goMainButton = null;
    }
}
