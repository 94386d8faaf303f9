package cn.ralvitor.eloader.image;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralvitor.eloader.http.Request2;
import cn.ralvitor.eloader.http.VolleyError;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 *
 * 可以根据该自定义控件方便的异步获取网络图片并缓存
 * 使用时需子类要继承此类并实现getImageLoader方法，返回ImageLoader对象即可！
 */
abstract public class ETNetCustomView extends RelativeLayout {

	private ImageLoader imageLoader;
	private ETImageView imageView;
	private GifImageView gifImageView;

	private int placeholderResId;
	private int errorResId;
	private String imageUrl = null;
	private ImageLoader.ImageResponse currentRequest;
	private boolean animateOnShow = false;
	private boolean preferMemory = false;
	private boolean needsReload = false;
	private boolean memoryCacheFlag;
	private boolean diskCacheFlag;
	private LoadCallback loadListener;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
	private boolean supportGif = true;//默认支持GIF图片
	private boolean adjustViewBounds = false;

	public ETNetCustomView(Context context) {
		super(context);
		initView(context);
	}

	public ETNetCustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ETNetCustomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * The bitmap view is the first child, so a GIF view added later lies above it. Exactly one of
	 * the two is left visible at a time.
	 */
	private void initView(Context context) {

		imageView = new ETImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(imageView,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Fades the whole view from 0.4 to full opacity over 250 ms. ObjectAnimator is used from API
	 * 14 on, a view animation before that.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void animateFadeIn() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			ObjectAnimator alpha = ObjectAnimator.ofFloat(this, View.ALPHA, 0.4f,
					1.0f);
			alpha.setDuration(250);
			alpha.start();
		} else {
			AlphaAnimation animation = new AlphaAnimation(0.4f, 1.0f);
			animation.setDuration(250);
			startAnimation(animation);
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	public Bitmap getImageBitmap() {
		return imageView.getImageBitmap();
	}

	/**
	 * get view 实际宽度
	 * 
	 * @return
	 */
	public int getViewWidth() {
		int width = getWidth();
		if (width > 0)
			return width;
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
			width = getWidth(); // Get actual image width
		}
		if (width <= 0 && params != null) {
			width = params.width; // Get layout width parameter
		}
		if (width <= 0) {
			width = getResources().getDisplayMetrics().widthPixels;
		}
		return width;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Only when a request is in flight, it is cancelled and the bitmap dropped, so a response
		// arriving after detach cannot set an image.
		if (currentRequest != null) {
			currentRequest.cancelRequest();
			imageView.setImageBitmap(null);
			currentRequest = null;
		}

		super.onDetachedFromWindow();
	}

	public void setAdjustViewBounds(boolean adjustViewBounds)
	{
		imageView.setAdjustViewBounds(adjustViewBounds);
		if (gifImageView != null)
		{
			gifImageView.setAdjustViewBounds(adjustViewBounds);
		}else {
			// With no GIF view yet, the value is kept and applied when that view is created.
			this.adjustViewBounds = adjustViewBounds;
		}
	}

	/**
	 * 设置显示模式
	 * @param mode
     */
	public void setDisplayMode(ETImageView.DisplayMode mode) {
		imageView.setDisplayMode(mode);
	}

	public void setErrorImageResId(int errorImage) {
		this.errorResId = errorImage;
	}

	public void setImageBitmap(Bitmap bitmap) {

		// If we have an ongoing request, cancel it, as we are changing the response.
		if (currentRequest != null) {
			currentRequest.cancelRequest();
			currentRequest = null;
		}

		// The empty URL marks the view as no longer showing a remote image.
		imageUrl = "";
		if (gifImageView != null)
		{
			gifImageView.setVisibility(View.GONE);
		}
		imageView.setVisibility(View.VISIBLE);
		imageView.setImageBitmap(bitmap);
	}

	/**
	 * 加载圆角图片的时候，边框的颜色及宽度
	 * @param color 边框颜色
	 * @param strokeWidth 边框宽度
     */
	public void setImageCircleBorderColorAndWidth(int color,int strokeWidth) {
		imageView.setImageCircleBorderColorAndWidth(color,strokeWidth);
	}

	/**
	 * Sets default image for the view
	 * 
	 * @param resId
	 *            Image resource id
	 */
	public void setImageResource(int resId) {
		// If we have an ongoing request, cancel it, as we are changing the response.
		if (currentRequest != null) {
			currentRequest.cancelRequest();
			currentRequest = null;
		}

		imageUrl = "";
		// Kept as the placeholder, so later empty-URL and no-bitmap fallbacks show this resource.
		placeholderResId = resId;
		setTheImageResource(resId);
	}

	/**
	 * 设置圆角像素
	 * @param pixel 圆角像素
     */
	public void setImageRoundedPixel(int pixel) {
		imageView.setImageRoundedPixel(pixel);
	}

	/**
	 * 设置图片地址
	 * @param url 图片地址
	 * @param defaultImage  默认占位图图片 
	 * @param listener		加载图片回调
	 * @param canMemory	是否缓存到内存
	 * @param canDisk		是否缓存到磁盘
	 * @throws Exception
	 */
	public void setImageUrl(String url, int defaultImage,LoadCallback listener,boolean canMemory, boolean canDisk)
			throws Exception
	{
		loadListener = listener;
		placeholderResId = defaultImage;
		// A null URL becomes empty, which loadImage reports through the error callback.
		imageUrl = (url == null) ? "" : url;
		memoryCacheFlag = canMemory;
		diskCacheFlag = canDisk;
		imageLoader = getImageLoader();
		// The fields above are already assigned when this throws.
		if (imageLoader == null)
			throw new Exception("Please overwrite the NetImageView and set the mImageLoader value");

		loadImage(false, memoryCacheFlag, diskCacheFlag);
	}

	public void setIsAnimationShow(boolean animationShow)
	{
		animateOnShow = animationShow;
	}
	
	/**
	 * 设置是否支持加载GIF
	 * @param isSupport
	 */
	public void setIsSupportGif(boolean isSupport)
	{
		supportGif = isSupport;
	}

	public void setScaleType(ImageView.ScaleType scaleType) {
		this.scaleType = scaleType;
		if (imageView != null){
			imageView.setScaleType(scaleType);
		}
		if (gifImageView != null)
		{
			gifImageView.setScaleType(this.scaleType);
		}
	}
	
	private void loadImage(final boolean isInLayoutPass,
			final boolean isCheckCache, final boolean isCheckDiskCache) 
	{
		int width = getViewWidth();
		boolean isFullWrap = false; // Whether the view's both dimension set as WRAP_CONTENT
		ViewGroup.LayoutParams params = getLayoutParams();
		// Full wrap only when both height and width are WRAP_CONTENT.
		if (params != null && (getLayoutParams().height == LayoutParams.WRAP_CONTENT)
				&& getLayoutParams().width == LayoutParams.WRAP_CONTENT) {
			isFullWrap = true;
		}

		// if the view's bounds aren't known yet, and this is not a wrap-content/wrap-content
		// view, hold off on loading the image.
		if (width == 0 && !isFullWrap) {
			setTheImageResource(placeholderResId);
			return;
		}

		// if the URL to be loaded in this view is empty, cancel any old requests and clear the
		// currently loaded image.
		if (TextUtils.isEmpty(imageUrl)) {
			if (currentRequest != null) {
				currentRequest.cancelRequest();
				currentRequest = null;
			}
			setTheImageResource(placeholderResId);
			if (loadListener != null) {
				loadListener.error(this,"图片地址为空！");
			}
			return;
		}

		// Calculate the max image width / height to use while ignoring WRAP_CONTENT dimens.
		int maxWidth = (width == 0) ? getResources().getDisplayMetrics().widthPixels : width;
		// A reload is forced when the cache mode differs from the previous call's. Example: the
		// previous call was memory-only (true), this one is false, so the same URL is fetched
		// again.
		needsReload = preferMemory == isCheckCache ? false : true;

		// The pre-existing content of this view didn't match the current URL. Load the new image
		// from the network.
		if (currentRequest != null
				&& currentRequest.getRequestUrl() != null) {

			// the URL is the same, we're done here.
			if (currentRequest.getRequestUrl().equals(imageUrl)
					&& !needsReload) {
				return;
			}
			// if there is a pre-existing request, cancel it if it's fetching a different URL.
			currentRequest.cancelRequest();
			// When the disk cache is checked, the old image stays up until the new result arrives,
			// instead of flashing the placeholder.
			if (!isCheckDiskCache) {
				setTheImageResource(placeholderResId);
			}
		}

		// create a response listener to notify this view to display based on responses.
		currentRequest = imageLoader.get(imageUrl,
				new ImageLoader.ImageResponseListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						// With no error resource the current image stays. The load callback is
						// told of the failure here.
						if (errorResId != 0) {
							setTheImageResource(errorResId);
						}
						if (loadListener != null) {
							loadListener.error(ETNetCustomView.this, "图片加载失败！");
						}
					}

					@Override
					public void onResponse(final ImageLoader.ImageResponse response,
							boolean isImmediate) {
						// If this was an immediate response that was delivered inside of a layout
						// pass do not set the image immediately as it will trigger a requestLayout
						// inside of a layout. Instead, defer setting the image by posting back to
						// the main thread.
						if (isImmediate && isInLayoutPass) {
							post(new Runnable() {
								@Override
								public void run() {
									onResponse(response, false);
								}
							});
							return;
						}

						showLoadedResult(response, isImmediate, true);
					}

				}, maxWidth, isCheckCache?Request2.ProgressListener.MEMORY:Request2.ProgressListener.AUTO, isCheckDiskCache,supportGif);
		// Stored after the request is issued, so the next call compares against this mode.
		this.preferMemory = isCheckCache;
	}

	private void showLoadedResult(ImageLoader.ImageResponse response,
			boolean isImmediate,boolean enableAnim) {
		// GIFs are decoded from the cached file path, not from a bitmap.
		boolean gifChoose = response.getmImageType().equals("gif");
		if (gifChoose)
		{
			if (gifImageView == null)
			{
				gifImageView = new GifImageView(getContext());
				gifImageView.setScaleType(scaleType);
				addView(gifImageView,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				gifImageView.setAdjustViewBounds(adjustViewBounds);
			}
			
			try {
				// success is reported only if decoding works. Only then is the bitmap view
				// hidden.
				GifDrawable gifFromFile = new GifDrawable(response.getmImageCachePath());
				gifImageView.setImageDrawable(gifFromFile);
				gifImageView.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.GONE);
				if (loadListener != null) {
					loadListener.success(this);
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (loadListener != null) {
					loadListener.error(this, "图片加载失败！");
				}
			}
		}else
		{
			// No bitmap: the placeholder is shown and no callback fires.
			if (response.getBitmap() == null) {
				setTheImageResource(placeholderResId);
			} else {
				if (gifImageView != null)
				{
					gifImageView.setVisibility(View.GONE);
				}
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageBitmap(response.getBitmap());
				
				if (loadListener != null) {
					loadListener.success(this);
				}
				
				// Only results that were not delivered immediately fade in.
				if (!isImmediate && enableAnim && animateOnShow) {
					animateFadeIn();
				}
			}
		}
	}

	/**
	 * The target view is chosen by the resource's file type, and the other view is hidden.
	 */
	private void setTheImageResource(int resId)
	{
		// Switching on the type keeps a GIF placeholder or error image animated.
		String fileTypeByResourceID = ImageTypeUtils.getFileTypeByResourceID(getContext(), resId);
		boolean gifChoose = fileTypeByResourceID.equals("gif");
		if (gifChoose)
		{
			if (gifImageView == null)
			{
				gifImageView = new GifImageView(getContext());
				gifImageView.setScaleType(scaleType);
				addView(gifImageView,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				gifImageView.setAdjustViewBounds(adjustViewBounds);
			}
			
			try {
				gifImageView.setImageResource(resId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			gifImageView.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.GONE);
		}else
		{
			if (gifImageView != null)
			{
				gifImageView.setVisibility(View.GONE);
			}
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(resId);
		}
	}

	/**
	 * 获取ImageLoader对象，子类实现
	 * @return ImageLoader 对象
     */
	protected abstract ImageLoader getImageLoader();


	/**
	 * 加载图片回调
	 */
	public interface LoadCallback {

		public void success(ETNetCustomView imageView);
		public void error(ETNetCustomView imageView, String errorMessage);
	}

}
