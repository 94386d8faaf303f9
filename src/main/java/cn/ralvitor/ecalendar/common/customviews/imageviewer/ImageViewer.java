/*
 * Shows the image strings passed in the launching intent under "pic_paths" as swipeable
 * full-screen pages, with either a delete button or a save button. onCreate wraps each string in
 * an ImageItem that remembers its original index. Init wires the buttons and posts a handler
 * message that builds the ViewPager adapter. Each page is a PhotoPageView that shows a cached
 * thumbnail while the full image loads into one of three views. Deleting edits imageList and
 * currentPosition and then posts handler messages to rebuild the pages; on teardown the original
 * indices of removed items go back to the caller. Saving first asks for storage permission, then
 * either stores the rendered bitmap through MediaStore or copies a cached file into Pictures
 * through the helper runnables and callbacks.
 */
package cn.ralvitor.ecalendar.common.customviews.imageviewer;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.eloader.image.ETNetCustomView;
import cn.ralvitor.eloader.image.ETNetImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONObject;

public class ImageViewer extends EFragmentActivity implements OnClickListener {
	@Override
	public boolean isUseGestureView() {
		return false;
	}

	private HackyViewPager viewPager;
	private TextView counterText;
	private ScreenImageLoader imageCacheManager;

	/**
	 * position is the item's index in the original pic_paths array. It is not renumbered when
	 * earlier items are removed, so deletions can be reported against the caller's own list.
	 */
	class ImageItem {
		public String imageUrl = "";
		public int position = 0;
	}

	/**
	 * When true, the delete button is shown and the save button is hidden; when false, the
	 * reverse.
	 */
	private boolean isAddData = false;
	private int currentPosition = 0;
	private ArrayList<ImageItem> imageList = new ArrayList<>();
	private ImageView deleteButton, saveButton;
	/**
	 * Created on the first confirmed delete. It is read in prepareDestroy only when hasDeleted is
	 * true, so it is never read while still null.
	 */
	ArrayList<Integer> deletedPositions;
	private boolean hasDeleted;
	/**
	 * When true, every entry in imageList is a JSON object string with type, url and size fields
	 * rather than a plain path or url.
	 */
	private boolean isFromFunny = false;// 是否来自于搞笑

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_imageviewer);
		String[] pics = getIntent().getStringArrayExtra("pic_paths");
		isFromFunny = getIntent().getBooleanExtra("isFromFunny", false);
		// With no images there is nothing to page through, so the activity closes before Init runs
		// and the views and handler messages are never set up.
		if (pics == null || pics.length < 1) {
			close();
			return;
		}
		isAddData = getIntent().getBooleanExtra("isAddData", false);
		// The start index is used as given; for example, position 2 with 5 pictures opens on the
		// third page and the counter reads 3/5.
		currentPosition = getIntent().getIntExtra("position", 0);
		for (int i = 0; i < pics.length; i++) {
			ImageItem imageItem = new ImageItem();
			imageItem.imageUrl = pics[i];
			imageItem.position = i;
			imageList.add(imageItem);
		}
		Init();
	}

	private void Init() {
		counterText = (TextView) findViewById(R.id.tv_counter);
		deleteButton = (ImageView) findViewById(R.id.image_delete);
		saveButton = (ImageView) findViewById(R.id.image_save);
		deleteButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		viewPager = (HackyViewPager) findViewById(R.id.pager);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		// The counter is 1-based, while currentPosition is 0-based.
		counterText.setText((currentPosition + 1) + "/" + imageList.size());
		if (isAddData) {
			deleteButton.setVisibility(View.VISIBLE);
			saveButton.setVisibility(View.GONE);
		} else {
			deleteButton.setVisibility(View.GONE);
			saveButton.setVisibility(View.VISIBLE);
		}
		// The adapter is created in the handler's case 2 after onCreate returns, not inline here.
		handler.sendEmptyMessage(2);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive after the activity starts finishing are dropped, so no views
			// are touched during teardown.
			if (isFinishing()) {
				return;
			}
			super.handleMessage(msg);
			switch (msg.what) {
			case 4:
				// Case 4 follows a delete. Because getItemPosition returns POSITION_NONE,
				// notifyDataSetChanged rebuilds every page, and the pages are then re-tagged with
				// their new indices before the jump to the clamped currentPosition.
				if (pagerAdapter == null) {
					pagerAdapter = new ImagePagerAdapter();
					viewPager.setAdapter(pagerAdapter);
				} else {
					pagerAdapter.notifyDataSetChanged();
				}
				viewPager.setCurrentItem(currentPosition);
				break;
			case 3:
				counterText.setText((currentPosition + 1) + "/" + imageList.size());
				break;
			case 2:
				if (pagerAdapter == null) {
					pagerAdapter = new ImagePagerAdapter();
					viewPager.setAdapter(pagerAdapter);
				} else {
					pagerAdapter.notifyDataSetChanged();
				}
				// Page 0 is already the default, so only a nonzero start index needs
				// setCurrentItem; passing false skips the scroll animation on open.
				if (currentPosition > 0) {
					viewPager.setCurrentItem(currentPosition, false);
				}
				break;
			case 1:
				CommonUtils.Toast(ImageViewer.this, R.string.imageview_save_error);
				break;
			}
		}

	};

	private ImagePagerAdapter pagerAdapter;

	class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Reporting every page as gone makes ViewPager destroy and re-create all pages on
			// notifyDataSetChanged. Without this, pages after a removed item would keep their old
			// image and old tag.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {

			// Each call builds a new page for imageList at this index. Tapping the page closes the
			// viewer.
			PhotoPageView pageView = new PhotoPageView(container.getContext());
			pageView.setImageUrl(imageList.get(position).imageUrl);
			pageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					close();
				}
			});

			// The tag equals the adapter index, so the save path can find the visible page with
			// findViewWithTag(currentPosition).
			pageView.setTag(position);
			container.addView(pageView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			return pageView;
		}

	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// currentPosition is the index that the delete and save actions act on; message 3
			// refreshes the counter to match it.
			currentPosition = position;
			handler.sendEmptyMessage(3);
		}

	}

	/**
	 * Stacks a thumbnail, a progress bar and three full-size views: a PhotoView for static images,
	 * an ETNetworkCustomView for GIFs and a LargeImageView for long images. All three full-size
	 * views start INVISIBLE. Whichever one reports a successful load becomes visible, drops the
	 * thumbnail and hides the progress bar.
	 */
	class PhotoPageView extends android.widget.RelativeLayout {
		private ProgressBar progressBar;
		private ImageView smallImageView;
		private PhotoView photoView;
		private LargeImageView largeImageView;
		private ETNetworkCustomView netImageView;
		private Context context;
		private Bitmap smallBitmap = null;

		PhotoPageView(Context context) {
			super(context);
			initView(context);
		}

		private void initView(Context context) {
			this.context = context;

			progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, LayoutParams.FILL_PARENT);
			addView(progressBar, lp);
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, LayoutParams.FILL_PARENT);
			smallImageView = new ImageView(context);
			// Inserting at index 0 puts the thumbnail beneath the progress bar and beneath every
			// full-size view added after it.
			addView(smallImageView, 0, lp);

			lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			photoView = new PhotoView(context);
			photoView.setOnPhotoTapListener(onPhotoTapListener);
			photoView.setVisibility(View.INVISIBLE);
			addView(photoView, lp);

			lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, LayoutParams.FILL_PARENT);
			netImageView = new ETNetworkCustomView(context);
			netImageView.setVisibility(View.INVISIBLE);
			addView(netImageView, lp);

			lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, LayoutParams.FILL_PARENT);
			largeImageView = new LargeImageView(context);
			largeImageView.setVisibility(View.INVISIBLE);
			addView(largeImageView, lp);
			largeImageView.setOnClickListener(viewClickListener);
		}

		/**
		 * Thumbnails are only tried for http/ftp urls. It walks width_collection from length-3
		 * down to 0 and shows the first cached file under AppConstants.appDir. It stops if the loader
		 * hands back the url unchanged.
		 */
		private void loadSmallImage(final String url) {
			// The ImageView is cleared before the old bitmap is recycled, so it never draws a
			// recycled bitmap.
			smallImageView.setImageBitmap(null);
			if (smallBitmap != null && !smallBitmap.isRecycled()) {
				smallBitmap.recycle();
				System.gc();
			}
			// The file lookup and the decode run on the background executor; only setImageBitmap
			// is posted back to the view's handler.
			myApplicationManager.execute(new Runnable() {
				@Override
				public void run() {
					try {
						if (url.startsWith("http") || url.startsWith("ftp")) {
							ScreenImageLoader imageCacheManager = ScreenImageLoader.getInstance(ImageViewer.this);
							// For example, with 6 widths, indices 3, 2, 1 and 0 are tried in that
							// order, largest index first.
							for (int i = (CommonUtils.width_collection.length - 3); i >= 0; i--) {
								String image_url_thumbnail = imageCacheManager.getTheTargetScreenImage(url,
										CommonUtils.width_collection[i]);
								if (image_url_thumbnail.equals(url)) {
									return;
								}
								// Only a path under the app directory counts as a cached local
								// file; any other returned value moves the loop on to the next
								// smaller width.
								if (image_url_thumbnail.startsWith(AppConstants.appDir)) {
									try {
										smallBitmap = BitmapFactory.decodeFile(image_url_thumbnail);
									} catch (OutOfMemoryError e1) {
										e1.printStackTrace();
										smallBitmap = null;
										System.gc();
										return;
									}
									getHandler().post(new Runnable() {
										@Override
										public void run() {
											smallImageView.setImageBitmap(smallBitmap);
										}
									});
									return;
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		public Bitmap getTheViewImageBitmap() {
			return photoView.getImageBitmap();
		}

		/**
		 * Set by any of the three success callbacks and never reset. The save action refuses a
		 * page whose flag is still false.
		 */
		private boolean loadSuccess = false;

		public boolean isLoadSuccess() {
			return loadSuccess;
		}

		/**
		 * On error, only the progress bar is hidden, so any thumbnail stays on screen and
		 * loadSuccess stays false.
		 */
		ETNetImageView.ImageLoadListener photoLoadListener = new ETNetImageView.ImageLoadListener() {
			@Override
			public void success(final ETNetImageView imgView) {
				loadSuccess = true;
				photoView.setVisibility(View.VISIBLE);
				smallImageView.setImageBitmap(null);
				recycleTheSmallBitmap();
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void error(ETNetImageView imgView, String imageUrl) {
				progressBar.setVisibility(View.GONE);
			}
		};

		ETNetCustomView.LoadCallback netViewLoadListener = new ETNetCustomView.LoadCallback() {

			@Override
			public void success(final ETNetCustomView etNetCustomView) {
				loadSuccess = true;
				netImageView.setVisibility(View.VISIBLE);
				smallImageView.setImageBitmap(null);
				recycleTheSmallBitmap();
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void error(ETNetCustomView view, String url) {
				progressBar.setVisibility(View.GONE);
			}
		};
		LargeImageView.LoadListener largeLoadListener = new LargeImageView.LoadListener() {
			@Override
			public void success(final LargeImageView view) {
				loadSuccess = true;
				largeImageView.setVisibility(View.VISIBLE);
				smallImageView.setImageBitmap(null);
				recycleTheSmallBitmap();
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void error(LargeImageView largeImageView, String url) {
				progressBar.setVisibility(View.GONE);
			}
		};

		/**
		 * In plain mode, theurl is passed straight to PhotoView. In funny mode it is parsed as
		 * JSON. Type 0 loads url into PhotoView. Type 1 loads url into LargeImageView on Honeycomb
		 * or later, and otherwise loads url_s into PhotoView. Type 2 loads url as a GIF into the
		 * network view. Any other type loads nothing, and a parse failure is only logged.
		 */
		public void setImageUrl(String theurl) {
			progressBar.setVisibility(View.VISIBLE);
			if (isFromFunny) {
				try {
					JSONObject obj = new JSONObject(theurl);
					int type = obj.optInt("type", 0);
					String urlStr = obj.optString("url", "");// 本地路径或者服务器路径
					String url_s = obj.optString("url_s", "");
					int width = obj.optInt("width", 0);
					int height = obj.optInt("height", 0);
					int width_s = obj.optInt("width_s", 0);
					int height_s = obj.optInt("height_s", 0);

					// For a static image, the thumbnail lookup uses the full url, while long
					// images and GIFs use url_s.
					if (type == 0) {// 原静态图
						loadSmallImage(urlStr);
						photoView.setImageUrl(urlStr, R.drawable.bg_defaut_picture, photoLoadListener);
					} else if (type == 1) {// 长图
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
							loadSmallImage(url_s);
							largeImageView.setImageUrl(urlStr, R.drawable.bg_defaut_picture,
									largeLoadListener);
						} else {
							loadSmallImage(url_s);
							photoView.setImageUrl(url_s, R.drawable.bg_defaut_picture,
									photoLoadListener);
						}
					} else if (type == 2) {// 原GIF
						loadSmallImage(url_s);
						// The ratio prefers the small dimensions, then the full ones, and
						// otherwise stays square. For example, width_s 300 and height_s 600 give a
						// ratio of 2, so on a 1080-pixel-wide screen the view becomes 1080 by
						// 2160.
						float ratio = 1f;
						if ((width_s != 0) && (height_s != 0)) {
							ratio = (height_s * 1f) / width_s;
						} else if ((width != 0) && (height != 0)) {
							ratio = (height * 1f) / width;
						}
						RelativeLayout.LayoutParams netViewParams = (LayoutParams) netImageView
								.getLayoutParams();
						netViewParams.width = AppConstants.main_screenWidth;
						netViewParams.height = (int) (netViewParams.width * ratio);
						netImageView.setImageUrl(urlStr, R.drawable.bg_defaut_picture,
								netViewLoadListener);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// The full-size load is started before the thumbnail lookup; either one may finish
				// first.
				photoView.setImageUrl(theurl, R.drawable.bg_defaut_picture, photoLoadListener);
				loadSmallImage(theurl);
			}
		}

		/**
		 * ViewPager detaches a page in destroyItem, so a page's thumbnail is released as soon as
		 * the page leaves the pager.
		 */
		@Override
		protected void onDetachedFromWindow() {
			recycleTheSmallBitmap();
			super.onDetachedFromWindow();
		}

		/**
		 * Nulling the field after recycling makes later calls, from a success callback or a
		 * detach, skip the recycle.
		 */
		public void recycleTheSmallBitmap() {
			if (smallBitmap != null && !smallBitmap.isRecycled()) {
				smallBitmap.recycle();
				smallBitmap = null;
			}
		}

		OnClickListener viewClickListener = new OnClickListener() {
			public void onClick(View v) {
				close();
			}
		};
		private OnClickListener clickListener;
		/**
		 * Taps on the photo are forwarded to whatever listener setOnClickListener last stored; the
		 * adapter stores one that calls close().
		 */
		PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				if (clickListener != null) {
					clickListener.onClick(PhotoPageView.this);
				}
			}
		};

		/**
		 * The listener is stored for the tap callback and also set on the PhotoView and on this
		 * layout, so a tap on the photo or on empty space reaches it.
		 */
		public void setOnClickListener(View.OnClickListener l) {
			this.clickListener = l;
			photoView.setOnClickListener(l);
			super.setOnClickListener(l);
		}
	}

	/**
	 * Returns null for a null uri, or when the query does not yield exactly one row. A null cursor
	 * throws IllegalArgumentException, which saveBitmapToGallery catches and reports as a failed
	 * save. The cursor is closed in all cases.
	 */
	private String getRealPathFromUri(Context context, Uri contentUri) {
		if (contentUri == null) {
			return null;
		}
		Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
		if (cursor == null) {
			throw new IllegalArgumentException("Query on " + contentUri + " returns null result.");
		}
		try {
			String result = null;
			if (cursor.getCount() == 1 && cursor.moveToFirst()) {
				int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				result = cursor.getString(column);
			}
			return result;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Returns an empty string for an empty url. Otherwise it creates the loader on first use and
	 * returns whatever the loader resolves for this url at the given view width.
	 */
	private String getScreenImagePath(final String url, int viewWidth) {
		if (TextUtils.isEmpty(url))
			return "";
		if (imageCacheManager == null) {
			imageCacheManager = ScreenImageLoader.getInstance(ImageViewer.this);
		}
		return imageCacheManager.getTheTargetScreenImage(url, viewWidth);
	}

	/**
	 * A null bitmap means the page has nothing rendered, so a failure toast is shown at once.
	 * Otherwise the work goes to the executor, and the runnable asks for permission again before
	 * writing.
	 */
	private void saveBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			myApplicationManager.execute(new SaveBitmapRunnable(this, bitmap));
		} else {
			CommonUtils.Toast(ImageViewer.this, R.string.loading_failed);
		}

	}

	private void saveImageFromUrl(final String src, final String extension) {
		myApplicationManager.execute(new SaveUrlRunnable(this, src, extension));
	}

	/**
	 * Makes sure DCIM/Camera and Pictures exist, inserts the bitmap into MediaStore with an empty
	 * title and description, then resolves the stored file path to broadcast a media scan. Toasts
	 * go through runOnUiThread. Any exception, including a failed path query, ends in the failure
	 * toast.
	 */
	final void saveBitmapToGallery(Bitmap bitmap) {
		try {
			ContentResolver cr = getContentResolver();
			File externalFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
			if (!externalFile.exists()) {
				externalFile.mkdirs();
			}
			externalFile = new File(Environment.getExternalStorageDirectory() + "/Pictures");
			if (!externalFile.exists()) {
				externalFile.mkdirs();
			}
			String url = MediaStore.Images.Media.insertImage(cr,
					bitmap, "", "");

			url = getRealPathFromUri(ImageViewer.this, Uri
					.parse(url));
			if (!TextUtils.isEmpty(url)) {
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				File file = new File(url);
				Uri uri = Uri.fromFile(file);
				intent.setData(uri);
				ImageViewer.this.sendBroadcast(intent);
			}

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CommonUtils.Toast(ImageViewer.this, R.string.image_save_success);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CommonUtils.Toast(ImageViewer.this, R.string.image_save_failed);
				}
			});
		}

	}

	/**
	 * Copies src into Pictures under a name made of the current milliseconds plus the extension,
	 * for example "<millis>.gif", in 1024-byte chunks, then broadcasts a media scan. If src does
	 * not exist, nothing is copied and no toast appears. On an exception, the failure toast is
	 * shown. The finally block closes whichever streams were opened and logs any close error.
	 */
	final void copyFileToPictures(final String src, final String extension) {
		InputStream in = null;
		FileOutputStream out = null;
		try {
			File externalFile = new File(Environment.getExternalStorageDirectory() + "/Pictures");
			if (!externalFile.exists()) {
				externalFile.mkdirs();
			}
			String destPath = externalFile.getAbsolutePath() + "/" + System.currentTimeMillis() + "." + extension;
			if (new File(src).exists()) {
				in = new FileInputStream(src);
				out = new FileOutputStream(destPath);
				byte[] b = new byte[1024];
				int n;// n是一个实际读取的字节计数
				while ((n = in.read(b)) != -1) {// 每次读取n个字节,若读取的字节数为-1则说明源文件已经读完
					out.write(b, 0, n);// 从0开始,每次写n个字节
				}
				if (!TextUtils.isEmpty(destPath)) {
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					File file = new File(destPath);
					Uri uri = Uri.fromFile(file);
					intent.setData(uri);
					ImageViewer.this.sendBroadcast(intent);
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						CommonUtils.Toast(ImageViewer.this, R.string.image_save_success);
					}
				});
				out.flush();
				in.close();
				out.close();
			}
		} catch (Exception e) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CommonUtils.Toast(ImageViewer.this, R.string.image_save_failed);
				}
			});
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Confirming the dialog records the item's original index, removes it and closes the
		// viewer when the list becomes empty. Otherwise currentPosition is clamped; for example,
		// deleting index 2 of 3 leaves size 2 and moves to index 1. Message 4 then rebuilds the
		// pages before message 3 updates the counter.
		if (v == deleteButton) {
			final Resources r = getResources();
			final MessageDialog dialog = new MessageDialog(this);
			dialog.setTitle(r.getString(R.string.remind_title_info));
			dialog.setMessage(r.getString(R.string.whether_to_delete_picture));
			dialog.setPositiveButton(r.getString(R.string.str_ok), new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					hasDeleted = true;
					if (deletedPositions == null) {
						deletedPositions = new ArrayList<>();
					}
					deletedPositions.add(imageList.get(currentPosition).position);
					imageList.remove(currentPosition);
					int size = imageList.size();
					if (size == 0) {
						close();
						return;
					}
					if (currentPosition > size - 1) {
						currentPosition = size - 1;
					}
					handler.sendEmptyMessage(4);
					handler.sendEmptyMessage(3);
				}
			});
			dialog.setNegativeButton(r.getString(R.string.str_cancel), null);
			dialog.show();
		} else if (v == saveButton) {
			// After permission is granted, the visible page is found by its tag; if none is found,
			// nothing happens. A page that has not finished loading gets the save-error toast. In
			// funny mode, type 0 saves the rendered bitmap, while types 1 and 2 resolve the cached
			// file at the view's width and copy it as jpg or gif. A JSON failure gets the
			// save-error toast.
			PermissionUtils.requestPermissionDialog(this, new PermissionCallback() {
				@Override
				public void onResult(boolean success) {
					if (success) {
						PhotoPageView pageView = (PhotoPageView) viewPager.findViewWithTag(currentPosition);
						if (pageView != null) {
							if (pageView.isLoadSuccess()) {
								if (isFromFunny) {
									try {
										String url = imageList.get(currentPosition).imageUrl;
										JSONObject obj = new JSONObject(url);
										int type = obj.optInt("type", 0);
										String urlStr = obj.optString("url", "");// 本地路径或者服务器路径

										if (type == 0) {// 原静态图
											saveBitmap(pageView.getTheViewImageBitmap());
										} else if (type == 1) {// 长图
											urlStr = getScreenImagePath(urlStr,
													pageView.largeImageView.getViewWidth());
											saveImageFromUrl(urlStr, "jpg");
										} else if (type == 2) {// 原GIF
											urlStr = getScreenImagePath(urlStr,
													pageView.netImageView.getViewWidth());
											saveImageFromUrl(urlStr, "gif");
										}
									} catch (Exception e) {
										e.printStackTrace();
										handler.sendEmptyMessage(1);
									}
								} else {
									saveBitmap(pageView.getTheViewImageBitmap());
								}
							} else {
								handler.sendEmptyMessage(1);
							}
						}
					} else {
						CommonUtils.Toast(ImageViewer.this, R.string.permission_fix_read_phone_state_simple_fail);
					}
				}
			}, getString(R.string.str_storage), Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
	}

	/**
	 * Sorts in descending numeric order of each object's toString value; for example, [1, 4, 2]
	 * becomes [4, 2, 1]. A value that fails to parse compares as equal.
	 */
	class PositionComparator implements Comparator<Object> {
		@Override
		public int compare(Object object1, Object object2) {
			try {
				int one = Integer.valueOf(object1.toString());
				int two = Integer.valueOf(object2.toString());
				if (one > two) {
					return -1;
				}
				if (one < two) {
					return 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 0;
		}
	}

	@Override
	protected void prepareDestroy() {
		super.prepareDestroy();
		// Returns RESULT_OK with DelPositionArray only if something was deleted. Because of the
		// descending order, removing entries by these indices one at a time, for example 4 then 1,
		// never shifts an index that has not been removed yet.
		if (hasDeleted) {
			Collections.sort(deletedPositions, new PositionComparator());
			Intent intent = new Intent();
			intent.putIntegerArrayListExtra("DelPositionArray", deletedPositions);
			setResult(Activity.RESULT_OK, intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through close(), the same path that page taps use, instead of the default
		// back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			close();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
