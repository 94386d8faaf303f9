/*
 * Adapts a TTFeedAd to the LifeAd interface used by life feed items. The text getters pass through
 * to the SDK ad, the source is a fixed name and the label is empty. The image getters branch on
 * the image mode: they use the image list, or the video cover for mode 5. registerView binds the
 * ad view for interaction so that a creative click is counted through the layout.
 */
package cn.ralvitor.ecalendar.tools.life.item;

import android.view.View;
import android.view.ViewGroup;

import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedAd extends LifeAd implements Serializable {

	private TTFeedAd feedAd;

	public FeedAd(TTFeedAd feedAd) {
		this.feedAd = feedAd;
	}

	@Override
	public String getSource() {
		return "toutiao";
	}

	@Override
	public String getDescription() {
		return feedAd.getDescription();
	}

	@Override
	public String getIconUrl() {
		return feedAd.getIcon().getImageUrl();
	}

	@Override
	public ArrayList<String> getImageUrls() {
		ArrayList<String> urls = new ArrayList<>();
		// image mode 5 is a video ad, which has no image list
		if (feedAd.getImageMode() != 5) {
			List<TTImage> imageList = feedAd.getImageList();
			// A null image list yields an empty result instead of an exception.
			for (int i = 0; imageList != null && i < imageList.size(); i++) {
				urls.add(imageList.get(i).getImageUrl());
			}
		}
		return urls;
	}

	@Override
	public String getCoverUrl() {
		// The cover is the first listed image, or null when the list is null or empty.
		if (feedAd.getImageMode() != 5) {
			List<TTImage> imageList = feedAd.getImageList();
			return imageList != null && imageList.size() > 0 ? imageList.get(0).getImageUrl() : null;
		}
		TTImage coverImage = feedAd.getVideoCoverImage();
		return coverImage != null ? coverImage.getImageUrl() : null;
	}

	@Override
	public String getTitle() {
		return feedAd.getTitle();
	}

	@Override
	public String getLabel() {
		return "";
	}

	@Override
	public boolean isDownloadAd() {
		return feedAd.getInteractionType() == 4;
	}

	public TTFeedAd getFeedAd() {
		return feedAd;
	}

	@Override
	public void onDisplay(View adView) {
	}

	@Override
	public void registerView(View adView) {
		try {
			// The view serves as both the container and the clickable view and must be an
			// ETADLayout; a failed cast is caught and printed, leaving the ad unregistered.
			feedAd.registerViewForInteraction((ViewGroup)adView, adView, new ClickListener((ETADLayout)adView));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class ClickListener implements TTNativeAd.AdInteractionListener {
		ETADLayout layout;

		public ClickListener(ETADLayout layout) {
			this.layout = layout;
		}

		@Override
		public void onAdClicked(View view, TTNativeAd ad) {
		}

		@Override
		public void onAdCreativeClick(View view, TTNativeAd ad) {
			layout.tongjiClick();
		}

		@Override
		public void onAdShow(TTNativeAd ad) {
		}
	}

}
