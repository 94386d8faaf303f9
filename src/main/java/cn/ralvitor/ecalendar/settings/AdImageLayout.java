/*
 * Shows an ad image that fills its frame. initViews builds the view tree, with a network image
 * view inside an ETADLayout that is added to this frame, and shows a blank drawable until
 * loadImage supplies a URL. Call initViews before loadImage or getAdLayout, because both views are
 * created only there.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.bean.AdBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.concurrent.ExecutorService;

public class AdImageLayout extends FrameLayout {
	private ETADLayout adLayout;
	private ETNetworkImageView adImage;
	private AdBean adBean = null;
	private boolean loadDisabled = false;
	private Context context = null;
	public  AdImageLayout(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * The image view is null until initViews runs, so calling this first throws a
	 * NullPointerException.
	 */
	public void loadImage(final String url,ExecutorService mThreadPool){
		if (!loadDisabled) {
			adImage.setImageUrl(url, -1);
		}
	}
	
	public void cancelAd() {
		// The reference is cleared after cancelling, so a second call does nothing.
		if (adBean != null) {
			adBean.cancel();
			adBean = null;
		}
	}
	public ETADLayout getAdLayout(){
		return adLayout;
	}

	public void initViews() {
		adLayout = new ETADLayout(context);
		adImage = new ETNetworkImageView(context);

		FrameLayout.LayoutParams params0 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adImage.setLayoutParams(params1);
		// CENTER_CROP scales the image to cover the whole area and crops the overflow, so no empty
		// bands are left.
		adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        adLayout.addView(adImage,params1);

        addView(adLayout, params0);

		adImage.setImageResource(R.drawable.blank);
	}
}
