/*
 * Binds the views of a HuangLiPoffAdView by resource id into its fields and wires its three close
 * views to its onViewClicked method. The constructor fills every field, then attaches one click
 * listener to each of the three clickable views. unbind reverses this by nulling the fields and
 * detaching the listeners. The binding must be created once the target's view hierarchy exists,
 * and unbind may be called only once.
 */
package cn.ralvitor.ecalendar.tools.almanac.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class HuangLiPoffAdView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind. A null value marks the bindings as
     * already released.
     */
    private HuangLiPoffAdView target;

    /**
     * The three clickable views are kept so unbind can detach their listeners. Only the first of
     * them is also stored in a target field; the other two are bound for clicks alone.
     */
    private View adCloseOnePicView;
    private View clickViewFirst;
    private View clickViewSecond;

    @UiThread
    public HuangLiPoffAdView_ViewBinding(HuangLiPoffAdView target) {
        // Uses the target itself as the root, so every id is looked up inside the custom view's
        // own hierarchy.
        this(target, target);
    }

    @UiThread
    public HuangLiPoffAdView_ViewBinding(final HuangLiPoffAdView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the requested
        // class. The quoted string names the field in that error.
        target.mTvOnePicAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_one_pic_ad_title, "field 'mTvOnePicAdTitle'", TextView.class);
        target.mAdOnePicImg = Utils.findRequiredViewAsType(source, R.id.ad_one_pic_img, "field 'mAdOnePicImg'", ETNetworkImageView.class);
        target.mClOnePicParent = Utils.findRequiredViewAsType(source, R.id.cl_one_pic_parent, "field 'mClOnePicParent'", ConstraintLayout.class);
        target.mTvThreePicAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_three_pic_ad_title, "field 'mTvThreePicAdTitle'", TextView.class);
        target.mEtImg1 = Utils.findRequiredViewAsType(source, R.id.et_img1, "field 'mEtImg1'", ETNetworkImageView.class);
        target.mEtImg2 = Utils.findRequiredViewAsType(source, R.id.et_img2, "field 'mEtImg2'", ETNetworkImageView.class);
        target.mEtImg3 = Utils.findRequiredViewAsType(source, R.id.et_img3, "field 'mEtImg3'", ETNetworkImageView.class);
        target.mAdLogoOnePicImg = Utils.findRequiredViewAsType(source, R.id.ad_logo_one_pic_img, "field 'mAdLogoOnePicImg'", ETNetworkImageView.class);
        target.mAdLogoThreePicImg = Utils.findRequiredViewAsType(source, R.id.ad_logo_three_pic_img, "field 'mAdLogoThreePicImg'", ETNetworkImageView.class);
        target.mLlThreePicParent = Utils.findRequiredViewAsType(source, R.id.ll_three_pic_parent_fl, "field 'mLlThreePicParent'", LinearLayout.class);
        target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", ETADLayout.class);
        target.mNativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'mNativeAdContainer'", NativeAdContainer.class);
        target.mTvAdHintOnePic = Utils.findRequiredViewAsType(source, R.id.tv_ad_hint_one_pic, "field 'mTvAdHintOnePic'", TextView.class);
        target.mClPoffParent = Utils.findRequiredViewAsType(source, R.id.cl_poff_parent, "field 'mClPoffParent'", ConstraintLayout.class);
        target.mTvPoffTitle = Utils.findRequiredViewAsType(source, R.id.tv_poff_title, "field 'mTvPoffTitle'", TextView.class);
        target.mAdPoffImg = Utils.findRequiredViewAsType(source, R.id.ad_poff_img, "field 'mAdPoffImg'", ETNetworkImageView.class);
        target.mAdPoffSubTitle = Utils.findRequiredViewAsType(source, R.id.ad_poff_sub_title, "field 'mAdPoffSubTitle'", TextView.class);
        target.mTvHintThreeTag = Utils.findRequiredViewAsType(source, R.id.tv_hint_three_tag, "field 'mTvHintThreeTag'", TextView.class);
        target.mMediaContentLayout = Utils.findRequiredViewAsType(source, R.id.media_content_fl, "field 'mMediaContentLayout'", FrameLayout.class);
        target.mATNativeAdView = Utils.findRequiredViewAsType(source, R.id.at_native_ad_view, "field 'mATNativeAdView'", ATNativeAdView.class);
        View view;
        // This view is found once and used twice: it is cast into the field and given a click
        // listener, so its description string mentions both.
        view = Utils.findRequiredView(source, R.id.ad_close_one_pic_img, "field 'mAdCloseOnePicImg' and method 'onViewClicked'");
        target.mAdCloseOnePicImg = Utils.castView(view, R.id.ad_close_one_pic_img, "field 'mAdCloseOnePicImg'", ImageView.class);
        adCloseOnePicView = view;
        // All three listeners call the same onViewClicked, which has to tell the buttons apart by
        // the view it receives. The debouncing base class drops a click that comes too soon after
        // another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three-picture close view has no field on the target and is reachable only through
        // clickViewFirst.
        view = Utils.findRequiredView(source, R.id.ad_close_three_pic_img, "method 'onViewClicked'");
        clickViewFirst = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ad_poff_close_img, "method 'onViewClicked'");
        clickViewSecond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HuangLiPoffAdView target = this.target;
        // A second unbind call fails here rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvOnePicAdTitle = null;
        target.mAdOnePicImg = null;
        target.mClOnePicParent = null;
        target.mTvThreePicAdTitle = null;
        target.mEtImg1 = null;
        target.mEtImg2 = null;
        target.mEtImg3 = null;
        target.mAdLogoOnePicImg = null;
        target.mAdLogoThreePicImg = null;
        target.mLlThreePicParent = null;
        target.mAdLayout = null;
        target.mNativeAdContainer = null;
        target.mTvAdHintOnePic = null;
        target.mClPoffParent = null;
        target.mTvPoffTitle = null;
        target.mAdPoffImg = null;
        target.mAdPoffSubTitle = null;
        target.mTvHintThreeTag = null;
        target.mMediaContentLayout = null;
        target.mATNativeAdView = null;
        target.mAdCloseOnePicImg = null;
        // Listeners are removed through the stored views, not through target fields. Two of these
        // views have no target field, and mAdCloseOnePicImg was already nulled above.
        adCloseOnePicView.setOnClickListener(null);
        adCloseOnePicView = null;
        clickViewFirst.setOnClickListener(null);
        clickViewFirst = null;
        clickViewSecond.setOnClickListener(null);
        clickViewSecond = null;
    }
}
