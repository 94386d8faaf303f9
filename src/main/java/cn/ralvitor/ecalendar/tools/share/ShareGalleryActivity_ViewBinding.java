/*
 * Butter Knife view binding for ShareGalleryActivity. The constructor looks up the gallery's
 * background, container, pager and close button into the activity's fields. It routes clicks on
 * the close button and on eight share-channel views to the activity's single onViewClicked
 * handler. It keeps its own reference to every view it gave a listener, so that unbind can detach
 * those listeners and drop all references. The constructor must run on the UI thread after the
 * content view is set, and unbind may be called only once.
 */
package cn.ralvitor.ecalendar.tools.share;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;

public class ShareGalleryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    private ShareGalleryActivity target;
    /**
     * Views bound only for their clicks are kept here so unbind can clear their listeners. The
     * activity itself receives only mBtnClose among them.
     */
    private View btnCloseView;
    private View sinaView;
    private View smsView;
    private View weiXinPyView;
    private View weiXinPyqView;
    private View tencentView;
    private View qZoneView;
    private View shareOtherView;
    private View shareOrder10View;

    @UiThread
    public ShareGalleryActivity_ViewBinding(ShareGalleryActivity shareGalleryActivity) {
        // The window's decor view is the search root, so any view in the activity's inflated
        // layout can be found; the layout must already be set.
        this(shareGalleryActivity, shareGalleryActivity.getWindow().getDecorView());
    }

    @UiThread
    public ShareGalleryActivity_ViewBinding(final ShareGalleryActivity target2, View source) {
        this.target = target2;
        // A required lookup throws, with the given description in its message, if the id is
        // missing or the view has another type. A layout change therefore fails at bind time
        // rather than showing up later as a null field.
        target2.mViewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'mViewBg'", ETNetworkCustomView.class);
        target2.mViewContain = Utils.findRequiredViewAsType(source, R.id.view_contain, "field 'mViewContain'", FrameLayout.class);
        target2.mShareGalleryViewpager = Utils.findRequiredViewAsType(source, R.id.share_gallery_viewpager, "field 'mShareGalleryViewpager'", ViewPager.class);
        View findRequiredView = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onViewClicked'");
        target2.mBtnClose = findRequiredView;
        this.btnCloseView = findRequiredView;
        // The debouncing listener drops clicks that arrive while an earlier click is still pending
        // in the same main-thread pass, so a quick double tap reaches onViewClicked once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so the single handler can tell the buttons
                // apart.
                target2.onViewClicked(p0);
            }
        });
        // These share views are bound only for their click, yet a missing id still fails the whole
        // bind, because the lookup is required.
        View findRequiredView3 = Utils.findRequiredView(source, R.id.ll_Sina, "method 'onViewClicked'");
        this.sinaView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onViewClicked(p0);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(source, R.id.ll_sms, "method 'onViewClicked'");
        this.smsView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onViewClicked(p0);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(source, R.id.ll_WeiXin_py, "method 'onViewClicked'");
        this.weiXinPyView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onViewClicked(p0);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(source, R.id.ll_WeiXin_pyq, "method 'onViewClicked'");
        this.weiXinPyqView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onViewClicked(p0);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(source, R.id.ll_Tencent, "method 'onViewClicked'");
        this.tencentView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onViewClicked(p0);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(source, R.id.ll_QZone, "method 'onViewClicked'");
        this.qZoneView = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onViewClicked(p0);
            }
        });
        View findRequiredView9 = Utils.findRequiredView(source, R.id.ll_shareOther, "method 'onViewClicked'");
        this.shareOtherView = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onViewClicked(p0);
            }
        });
        View findRequiredView10 = Utils.findRequiredView(source, R.id.share_order_10, "method 'onViewClicked'");
        this.shareOrder10View = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareGalleryActivity target2 = this.target;
        // A second unbind finds target already null and throws, since the first call has already
        // cleared every listener and reference.
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes any later unbind fail fast.
        this.target = null;
        target2.mViewBg = null;
        target2.mViewContain = null;
        target2.mShareGalleryViewpager = null;
        target2.mBtnClose = null;
        // Each anonymous listener captures the activity, so removing it stops a view that outlives
        // the activity from keeping that activity reachable.
        this.btnCloseView.setOnClickListener(null);
        this.btnCloseView = null;
        this.sinaView.setOnClickListener(null);
        this.sinaView = null;
        this.smsView.setOnClickListener(null);
        this.smsView = null;
        this.weiXinPyView.setOnClickListener(null);
        this.weiXinPyView = null;
        this.weiXinPyqView.setOnClickListener(null);
        this.weiXinPyqView = null;
        this.tencentView.setOnClickListener(null);
        this.tencentView = null;
        this.qZoneView.setOnClickListener(null);
        this.qZoneView = null;
        this.shareOtherView.setOnClickListener(null);
        this.shareOtherView = null;
        this.shareOrder10View.setOnClickListener(null);
        this.shareOrder10View = null;
    }
}
