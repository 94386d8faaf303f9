/*
 * Shows an exit-confirmation dialog that can also carry one native ad card. The constructor
 * inflates the layout and ButterKnife fills the view fields, so setViewData can be called right
 * after construction. setViewData stores stats data on etAdLayout, then picks one of three bind
 * methods by the bean's runtime type. Each bind method fills the cover, text and source icon, then
 * hooks up exposure or click reporting. show runs a visibility pass through ETADMapCache 200 ms
 * after the dialog appears. Confirm calls the ExitListener before dismissing, while cancel only
 * dismisses.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.GDTMediaAdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.KuaiMaAdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.TouTiaoAdsBean;
import cn.ralvitor.ecalendar.widget.RoundedImageView;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class ExitAppDialog extends Dialog {

    /**
     * Kept for image loading, the GDT SDK binding and the dp/status-bar sizes computed in show.
     */
    private Context context;

    /**
     * Receives stats data in setViewData and click reports from GDT and KuaiMa ads, and is the
     * exposure target for TouTiao ads.
     */
    @BindView(R.id.et_ad_layout)
    ETADLayout    etAdLayout;
    @BindView(R.id.tv_ad_content)
    TextView                   mAdContentTv;
    @BindView(R.id.iv_ad_cover)
    RoundedImageView           mAdCoverRoundImg;
    @BindView(R.id.iv_ad_type)
    ImageView                  mAdTypeImg;
    @BindView(R.id.cl_ad_parent)
    ConstraintLayout           mClAdParent;
    /**
     * Handed to the GDT SDK in bindGdtMediaAd as the container it binds the ad into.
     */
    @BindView(R.id.native_ad_container)
    NativeAdContainer mNativeAdContainer;
    /**
     * When null, confirm just dismisses.
     */
    ExitListener dialogClickListener;

    public ExitAppDialog(@NonNull Context context) {
        super(context);
        this.context = context;

        Window window = getWindow();
        // A touch outside cancels the dialog without reaching dialogClickListener.
        setCanceledOnTouchOutside(true);

        if (window != null) {
            window.setWindowAnimations(R.style.DialogBottomAnim);
        }
        // requestWindowFeature has to run before setContentView below, or Android throws when the
        // feature is requested.
        if (window != null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Inflated with no parent, so the root's own layout width is not applied;
        // onAttachedToWindow sets the width instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exit_app, null, false);
        // Binding before setContentView is fine because the views are found inside the inflated
        // view itself.
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    /**
     * Picks the cover by image count. With three or more images the first one is used; otherwise
     * imgUrl is used, falling back to iconUrl when imgUrl is empty or null. Both branches set the
     * same description and GDT badge. Click wiring is skipped when the bean has no SDK object.
     */
    private void bindGdtMediaAd(GDTMediaAdsBean bean) {
        if (bean == null) {
            return;
        }
        List<String> icons = bean.getImageArray();
        if (icons != null && icons.size() >= 3) {
            ImageLoader.getInstance().load(context, mAdCoverRoundImg, icons.get(0));
            mAdContentTv.setText(bean.getDesc());
            mAdTypeImg.setImageResource(R.drawable.ad_icon_gdt);
        } else {
            if (!StringUtils.isEmptyOrNull(bean.getImgUrl())) {
                ImageLoader.getInstance().load(context, mAdCoverRoundImg, bean.getImgUrl());
            } else {
                ImageLoader.getInstance().load(context, mAdCoverRoundImg, bean.getIconUrl());
            }
            mAdContentTv.setText(bean.getDesc());
            mAdTypeImg.setImageResource(R.drawable.ad_icon_gdt);
        }
        NativeUnifiedADData nativeUnifiedADData = bean.getGDTMediaAd();
        if (nativeUnifiedADData == null) {
            return;
        }
        // Drops any listener left on mClAdParent, for example by an earlier KuaiMa binding, so
        // clicks go only through the SDK registration below.
        mClAdParent.setOnClickListener(null);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mClAdParent);
        // mClAdParent is the only view registered as clickable. The zero-size params are passed
        // for the SDK's own child inside mNativeAdContainer.
        nativeUnifiedADData.bindAdToView(context, mNativeAdContainer, new FrameLayout.LayoutParams(0, 0), clickViews);
        nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                // Only clicks are reported; the other three callbacks do nothing.
                etAdLayout.tongjiClick();
            }

            @Override
            public void onADError(AdError error) {

            }

            @Override
            public void onADExposed() {

            }

            @Override
            public void onADStatusChanged() {

            }
        });
    }

    /**
     * The cover is the first image when the list has any, else imgUrl. The badge is loaded from
     * sourceIcon, with the KuaiMa drawable used when that is empty or null. Exposure is reported
     * at bind time, before the dialog is shown.
     */
    private void bindKuaiMaAd(KuaiMaAdsBean bean) {
        if (bean == null) {
            return;
        }
        List<String> images = bean.getImageArray();
        if (images != null && !images.isEmpty()) {
            ImageLoader.getInstance().load(context, mAdCoverRoundImg, images.get(0));
        } else {
            ImageLoader.getInstance().load(context, mAdCoverRoundImg, bean.getImgUrl());
        }
        mAdContentTv.setText(bean.getDesc());
        if (StringUtils.isEmptyOrNull(bean.getSourceIcon())) {
            mAdTypeImg.setImageResource(R.drawable.ad_icon_ksad);
        } else {
            ImageLoader.getInstance().load(context, mAdTypeImg, bean.getSourceIcon());
        }
        bean.onExposured(mClAdParent);
        // Replaces any earlier listener on mClAdParent.
        mClAdParent.setOnClickListener(v -> onKuaiMaAdClicked(bean, v));
    }

    /**
     * Every path loads the first image when the list is non-empty and imgUrl only when it is null
     * or empty. For example, both a two-image and a five-image list show images.get(0). Exposure
     * is reported against etAdLayout, and no click listener is set here.
     */
    private void bindTouTiaoAd(TouTiaoAdsBean bean) {
        if (bean == null) {
            return;
        }
        ArrayList<String> images = bean.getImageArray();
        if (images != null && images.size() >= 3) {
            ImageLoader.getInstance().load(context, mAdCoverRoundImg, images.get(0));
            mAdContentTv.setText(bean.getDesc());
            mAdTypeImg.setImageResource(R.drawable.ad_icon_touttiao);

        } else {
            if (images != null && !images.isEmpty()) {
                ImageLoader.getInstance().load(context, mAdCoverRoundImg, images.get(0));
            } else {
                ImageLoader.getInstance().load(context, mAdCoverRoundImg, bean.getImgUrl());
            }
            mAdContentTv.setText(bean.getDesc());
            mAdTypeImg.setImageResource(R.drawable.ad_icon_touttiao);
        }
        bean.onExposured(etAdLayout);
    }

    /**
     * The bean's click handling runs first, then the stats click on etAdLayout.
     */
    private void onKuaiMaAdClicked(KuaiMaAdsBean bean, View view) {
        bean.onClicked(view);
        etAdLayout.tongjiClick();
    }

    /**
     * Returns true for a null, finishing, or destroyed activity. The version guard is needed
     * because isDestroyed exists only from API 17 (JELLY_BEAN_MR1). It is not called inside this
     * class.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity
                .isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sizes the window to 80% of the display width and centers it, leaving the height as it is.
     * For example, a 1080 px wide display gives (int)(1080 * 0.8) = 864 px.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (display.getWidth() * 0.8);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * Confirm calls onExit while the dialog is still showing and dismisses afterwards. Cancel
     * dismisses without any callback.
     */
    @OnClick({R.id.tv_exit_confirm, R.id.tv_exit_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exit_confirm:
                if (dialogClickListener != null) {
                    dialogClickListener.onExit();
                }
                dismiss();
                break;
            case R.id.tv_exit_cancel:
                dismiss();
                break;
        }
    }

    public void setDialogClickListener(ExitListener listener) {
        this.dialogClickListener = listener;
    }

    /**
     * A null stats bean leaves etAdLayout's event data unset. A null ad, or one of any other type,
     * binds nothing, so the layout keeps its default content.
     */
    public void setViewData(AdsBean adsBean, AdDex24Bean tongjiDex24Bean) {
        if (tongjiDex24Bean != null) {
            etAdLayout.setAdEventData(tongjiDex24Bean.id, 99, tongjiDex24Bean.is_anchor);
        }
        if (adsBean instanceof KuaiMaAdsBean) {
            bindKuaiMaAd((KuaiMaAdsBean) adsBean);
        } else if (adsBean instanceof TouTiaoAdsBean) {
            bindTouTiaoAd((TouTiaoAdsBean) adsBean);
        } else if (adsBean instanceof GDTMediaAdsBean) {
            bindGdtMediaAd((GDTMediaAdsBean) adsBean);
        }
    }

    /**
     * The offset is the status bar height plus 44 dp. For example, a 72 px bar at density 3 gives
     * 72 + 132 = 204 px. new Handler() binds to the calling thread's Looper, so show must run on a
     * thread that has one; the pass then runs 200 ms later.
     */
    @Override
    public void show() {
        super.show();
        final int statusBarHeight = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ETADMapCache.viewAllETADLayouts(etAdLayout, statusBarHeight, AppConstants.main_screenHeight);
            }
        }, 200);
    }


    /**
     * Called only from the confirm button, before the dialog dismisses.
     */
    public interface ExitListener {
        public void onExit();
    }

}
