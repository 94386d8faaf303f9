/*
 * Ad banner layout that fills itself with a network image view and adds a close icon aligned to
 * the right. The image load callback shows the banner on success and hides it on error, and
 * adLoaded records whether an image is up. show and hide slide the banner along X with lazily
 * built 300 ms animators, and both do nothing until an image has loaded. Tapping close hides the
 * banner and clears adLoaded.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.eloader.image.ETNetCustomView;

public class CalendarAdImageView extends ETADLayout {

    private Context context;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    private ETNetworkCustomView adView;
    /**
     * Set only by a successful image load and cleared by the close button; it gates show() and
     * hide().
     */
    boolean adLoaded;

    public CalendarAdImageView(Context context) {
        this(context, null);
    }

    public CalendarAdImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarAdImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // The ad image is added first so the close icon, added after it, is drawn on top.
        adView = new ETNetworkCustomView(context);
        RelativeLayout.LayoutParams adPararm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(adView, adPararm);

        ImageView closeIv = new ImageView(this.context);
        closeIv.setImageResource(R.drawable.calendar_ad_close);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(this.context.getResources().getDimensionPixelSize(R.dimen.calendar_ad_close_size),
                this.context.getResources().getDimensionPixelSize(R.dimen.calendar_ad_close_size));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeIv.setOnClickListener(view -> onCloseClick(view));
        addView(closeIv, closeParams);
    }

    private void onCloseClick(View view) {
        setVisibility(GONE);
        // Clearing the flag stops later show()/hide() calls from animating a closed banner back
        // into view until another image loads.
        adLoaded = false;
    }

    public void hide() {
        if (!adLoaded) {
            return;
        }
        if (hideAnimator == null) {
            // Built once and reused; it moves the banner from translation 0 to
            // calendar_ad_hide_offset along X.
            hideAnimator = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0, context.getResources().getDimensionPixelSize(R.dimen.calendar_ad_hide_offset));
            hideAnimator.setDuration(300);
            hideAnimator.setInterpolator(new AccelerateInterpolator());
        }
        hideAnimator.start();
    }
    public void setImageAdUrl(String adUrl) {
        // The loading drawable is shown while the URL loads; the callback then decides whether the
        // banner is visible at all.
        adView.setImageUrl(adUrl, R.drawable.ad_image_loading, new ETNetCustomView.LoadCallback() {
            @Override
            public void error(ETNetCustomView etNetCustomView, String s) {
                setVisibility(View.GONE);
            }

            @Override
            public void success(ETNetCustomView etNetCustomView) {
                adLoaded = true;
                setVisibility(View.VISIBLE);
            }
        });
    }
    public void show() {
        if (!adLoaded) {
            return;
        }
        if (showAnimator == null) {
            // Mirror of the hide animator: it moves from calendar_ad_hide_offset back to
            // translation 0, so show undoes hide.
            showAnimator = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, context.getResources().getDimensionPixelSize(R.dimen.calendar_ad_hide_offset), 0);
            showAnimator.setDuration(300);
            showAnimator.setInterpolator(new AccelerateInterpolator());
        }
        showAnimator.start();
    }
}
