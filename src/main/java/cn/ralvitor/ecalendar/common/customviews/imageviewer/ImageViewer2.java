/*
 * Full-screen image browser fed an array of paths or URLs through the intent: a ViewPager shows
 * one zoomable page per item, and a horizontal thumbnail strip mirrors it. Both read the shared
 * imageItems list and currentPosition. Paging, thumbnail taps and deletions only change that
 * state, then post Handler messages that rebuild the pager, counter or thumbnails. In add-data
 * mode the top-right button deletes the current image, and the original indices of deleted items
 * are returned as the activity result. Otherwise it saves the loaded bitmap to the gallery after a
 * storage permission request.
 */
package cn.ralvitor.ecalendar.common.customviews.imageviewer;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.customviews.CustomRecyclerView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.RecyclerItemClickListener;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.eloader.image.ETImageView;
import cn.ralvitor.eloader.image.ETNetImageView;

import cn.ralvitor.ecalendar.life.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ImageViewer2 extends EFragmentActivity implements View.OnClickListener{
	/**
	 * Set from the "isAddData" extra; switches the top-right button between delete (true) and save
	 * to gallery (false).
	 */
	private boolean isAddData=false;
	/**
	 * Index into imageItems of the page on screen, shared by the pager, thumbnails, counter and
	 * the delete and save actions; it is clamped to the last index after a deletion.
	 */
	private int currentPosition=0;
	private boolean hasDeleted;
	/**
	 * Original indices (ImageItem.position) of deleted images; created on the first deletion and
	 * sorted largest first before being returned.
	 */
	ArrayList<Integer> deletedPositions;
	private TextView pageCounter;
	private HackyViewPager viewPager;
	private ImagePagerAdapter pagerAdapter;
	private CustomRecyclerView thumbnailList;
	private ThumbnailAdapter thumbnailAdapter;
	/**
	 * Left margin of each thumbnail, derived in init; a value of zero or less makes the adapter
	 * fall back to fixed dp margins.
	 */
	private int thumbWidth;
	private Activity activity;
	private ImageView saveButton;
	
	/**
	 * One entry per intent path; deletion removes entries, so list indices can drift from each
	 * item's original position.
	 */
	private ArrayList<ImageItem> imageItems = new ArrayList<ImageViewer2.ImageItem>();
	
	/**
	 * Must run after setContentView and after imageItems and currentPosition are filled, because
	 * it reads both for the counter and queues the adapter build.
	 */
	private void init(){
		setTheme((LinearLayout)findViewById(R.id.context_view));
		ETIconButtonTextView backBtn = (ETIconButtonTextView) findViewById(R.id.btn_back);
		backBtn.setOnClickListener(this);
		pageCounter = (TextView) findViewById(R.id.counter);
		viewPager = (HackyViewPager) findViewById(R.id.viewpager);
		viewPager.addOnPageChangeListener(new PageChangeListener());
		// The counter is 1-based: currentPosition 2 with 5 items shows 3/5.
		pageCounter.setText((1 + currentPosition) + "/" + imageItems.size());
		
		saveButton = (ImageView) findViewById(R.id.save);
		saveButton.setOnClickListener(this);
		
		// Example: a 1080 px screen where 68 dp is 204 px gives (1080 - 918) / 6 = 27 px; a narrow
		// screen can make this zero or negative.
		thumbWidth = (int) ((AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 68) * 4.5) / 6.0);
		thumbnailList = (CustomRecyclerView) findViewById(R.id.recycler_view);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		thumbnailList.setLayoutManager(manager);
		thumbnailList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickCallback() {

			@Override
			public void onItemClick(View view, int position) {
				// Ignores touches that do not land on a valid item before moving the pager.
				if(position >=0 && position < imageItems.size()){
					currentPosition = position;
					handler.sendEmptyMessage(MSG_REFRESH_PAGER);
				}
			}
		}));
		// The pager and thumbnail adapters are built when this message is handled on the main
		// looper, after onCreate has returned.
		handler.sendEmptyMessage(MSG_INIT_PAGER);
		
		CommonUtils.setNavIconColor(backBtn, this);
		CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tv_title), this);
		// The button shows icon_del in add-data mode and double_cross_bg otherwise, tinted with
		// the theme sub-color for bg_skin_ backgrounds and white for any other.
		Bitmap bmp = null;
		if(isAddData){
			bmp=BitmapFactory.decodeResource (getResources(), R.drawable.icon_del);
		}else{
			bmp = BitmapFactory.decodeResource (getResources(), R.drawable.double_cross_bg);
		}
		if(AppSettings.getInstance(this).getBgPicPath().toLowerCase().startsWith("bg_skin_")){
			saveButton.setImageBitmap(CommonUtils.getColorBitmap(bmp, AppConstants.theme_SubColor));
		}else{
			saveButton.setImageBitmap(CommonUtils.getColorBitmap(bmp, getResources().getColor(R.color.white)));
		}
		// Releases the decoded source icon once it has been passed to getColorBitmap.
		if(bmp != null){
			bmp.recycle();
		}
	}
	
	/**
	 * Resolves a content Uri to a file path through the MediaStore DATA column. Returns null for a
	 * null Uri or when the query does not yield exactly one row, and throws if the query returns
	 * no cursor. The cursor is closed on every path out.
	 */
	private String getImagePath(Context context, Uri uri){
		if(uri == null) return null;
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		if (cursor == null) {
			throw new IllegalArgumentException("Query on " + uri + " returns null result.");
		}
		try {
			if (cursor.getCount() == 1 && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			return null;
		} finally {
			cursor.close();
		}
	}
	
	/**
	 * A null bitmap only shows a toast. Otherwise the permission dialog is started from a task on
	 * myApplicationManager, and the save runs only when WRITE_EXTERNAL_STORAGE is granted.
	 */
	private void checkPermissionAndSave(final Bitmap bitmap){
		if(bitmap != null){
			myApplicationManager.execute(new Runnable() {
				
				@Override
				public void run() {
					PermissionUtils.requestPermissionDialog(ImageViewer2.this, new PermissionCallback(){
						@Override
				        public void onResult(final boolean allGranted) {
							super.onResult(allGranted);
							if(allGranted){
								saveBitmapToGallery(bitmap);
							}else{
								CommonUtils.Toast(ImageViewer2.this, ImageViewer2.this.getString(R.string.no_permission_to_save_pic));
							}
				        }
				    }, getString(R.string.storage_permission), "android.permission.WRITE_EXTERNAL_STORAGE");
				}
			});
		}else{
			CommonUtils.Toast(ImageViewer2.this, R.string.none_pic_to_save);
		}
	}
	
	/**
	 * Toasts go through runOnUiThread, so this works whichever thread calls it. Any exception,
	 * including Uri.parse failing on a null result from insertImage, is caught and reported as a
	 * failed save.
	 */
	final void saveBitmapToGallery(Bitmap bitmap){
		try {
			ContentResolver contentResolver = getContentResolver();
			// The DCIM/Camera and Pictures folders are created if absent before the image is
			// inserted into the media store.
			File dcim = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
			if (!dcim.exists())
				dcim.mkdirs();
			File folder = new File(Environment.getExternalStorageDirectory() + "/Pictures");
			if(!folder.exists()){
				folder.mkdirs();
			}
			String uriStr = MediaStore.Images.Media.insertImage(contentResolver, bitmap, "", "");
			Uri uri = Uri.parse(uriStr);
			String path=getImagePath(ImageViewer2.this, uri);
			// The media scanner broadcast is sent only when a file path resolved; without one the
			// save is still reported as a success.
			if(!TextUtils.isEmpty(path)){
				Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				scanIntent.setData(Uri.fromFile(new File(path)));
				sendBroadcast(scanIntent);
			}
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					CommonUtils.Toast(ImageViewer2.this, R.string.pic_save_success_tip);
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					CommonUtils.Toast(ImageViewer2.this, R.string.pic_save_fail_tip);
				}
			});
			
		}
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.btn_back:{
				close();
				break;
			} case R.id.save:{
				if(isAddData){
					// On confirm, the item's original index is recorded before it is removed, and
					// the activity closes when the list empties. Otherwise currentPosition is
					// clamped: deleting index 4 of 5 leaves 4 items and moves to index 3.
					Resources r = getResources();
					MessageDialog messageDialog = new MessageDialog(this);
					messageDialog.setTitle(r.getString(R.string.alert));
					messageDialog.setMessage(r.getString(R.string.determine_delete_pic));
					messageDialog.setPositiveButton(r.getString(R.string.add_theme_ok), new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							hasDeleted=true;
							if(deletedPositions == null){
								deletedPositions = new ArrayList<Integer>();
							}
							deletedPositions.add(imageItems.get(currentPosition).position);
							imageItems.remove(currentPosition);
							int size = imageItems.size();
							if(size == 0){
								close();
							}else{
								if(currentPosition > size - 1){
									currentPosition =size - 1;
								}
								handler.sendEmptyMessage(MSG_REFRESH_PAGER);
								handler.sendEmptyMessage(MSG_UPDATE_COUNTER);
							}
						}
					});
					messageDialog.setNegativeButton(r.getString(R.string.cancel), null);
					messageDialog.show();
				}else{
					// Looks up the visible page by the position tag set in instantiateItem; if no
					// such page is attached, nothing happens.
					PageImageView imageView = (PageImageView) viewPager.findViewWithTag(currentPosition);
					if(imageView != null){
						// Saving needs the full image; a page that is still loading or failed
						// shows the not-loaded toast.
						if(imageView.isLoadSuccess()){
							checkPermissionAndSave(imageView.getTheViewImageBitmap());
						}else{
							handler.sendEmptyMessage(MSG_SHOW_ERROR);
						}
					}
				}
				break;
			}
		}
	}
	
	
	/**
	 * A missing or empty pic_paths extra closes the screen before init runs. Each path becomes an
	 * ImageItem that keeps its array index, and that index is reported back if the item is
	 * deleted. The position extra is used without range checks.
	 */
	@Override
	public void onCreate(Bundle icicles) {
		super.onCreate(icicles);
		setContentView(R.layout.image_viewer_layout);
		activity=this;
		String[] pitPaths=getIntent().getStringArrayExtra("pic_paths");  
		if(pitPaths==null||pitPaths.length<1){
			close();
			return;
		}
		isAddData=getIntent().getBooleanExtra("isAddData", false);
		currentPosition = getIntent().getIntExtra("position", 0);
		for(int i=0;i<pitPaths.length;i++){
			ImageItem item = new ImageItem();
			item.imageUrl = pitPaths[i];
			item.position = i;
			imageItems.add(item);
		}
		init();
	}
	
	/**
	 * Builds a new PageImageView for every page it is asked for. Because getItemPosition returns
	 * POSITION_NONE, notifyDataSetChanged discards and recreates every page, which is how a
	 * deletion becomes visible.
	 */
	class ImagePagerAdapter extends PagerAdapter{

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return imageItems.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			PageImageView pageImageView = new PageImageView(container.getContext());
			// Tagged with its position so the save action can find the current page
			pageImageView.setTag(position);
			pageImageView.setImageUrl(imageItems.get(position).imageUrl);
			container.addView(pageImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return pageImageView;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
	}
	
	/**
	 * Stacks a preview ImageView under a hidden PhotoView, with a spinner centred on top. The
	 * PhotoView is revealed only when the full image loads, and at that point the preview is
	 * cleared and recycled.
	 */
	class PageImageView extends RelativeLayout{
		private Context context;
		private PhotoView photoView;
		private ImageView imageView;
		private Bitmap smallBitmap = null;
		private boolean loadSuccess = false;
		private ProgressBar progressBar;
		private View.OnClickListener clickListener;

		PageImageView(Context context) {
			super(context);
			initChildViews(context);
		}
		
		private void initChildViews(Context context) {
			this.context = context;
			progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			LayoutParams params =  new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			addView(progressBar, params);
			
			params =  new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			imageView = new ImageView(context);
			// Index 0 places the preview beneath the spinner; the PhotoView added next sits above
			// both.
			addView(imageView, 0,  params);
			photoView = new PhotoView(context);
			photoView.setOnPhotoTapListener(tapListener);
			photoView.setVisibility(View.INVISIBLE);
			addView(photoView, params);
			
		}
		
		/**
		 * On error only the spinner is hidden, so loadSuccess stays false and the save action
		 * refuses this page.
		 */
		ETNetImageView.ImageLoadListener loadCallback = new ETNetImageView.ImageLoadListener() {
			
			@Override
			public void error(ETNetImageView view, String message) {
				progressBar.setVisibility(View.GONE);
			}
			
			@Override
			public void success(ETNetImageView view) {
				loadSuccess = true;
				photoView.setVisibility(View.VISIBLE);
				imageView.setImageBitmap(null);
				recycleTheSmallBitmap();
				progressBar.setVisibility(View.GONE);
			}
		};
		/**
		 * Forwards taps on the photo to the listener set through setOnClickListener, with this
		 * page as the clicked view.
		 */
		PhotoViewAttacher.OnPhotoTapListener tapListener = new PhotoViewAttacher.OnPhotoTapListener() {
			
			@Override
			public void onPhotoTap(View view, float x, float y) {
				if(clickListener != null){
					clickListener.onClick(PageImageView.this);
				}
			}
		};
		
		// Shows a cached lower-resolution copy of a remote image while the full one loads
		private void loadLargeImage(final String imageUrl){
			// Any previous preview is cleared and recycled before a new one is looked up.
			imageView.setImageBitmap(null);
			if(smallBitmap != null && !smallBitmap.isRecycled()){
				smallBitmap.recycle();
				System.gc();
			}
			myApplicationManager.execute(new Runnable() {
				
				@Override
				public void run() {
					 try {
						// Only http and ftp URLs get a preview; other paths rely on the full load
						// alone.
						if(imageUrl.startsWith("http") || imageUrl.startsWith("ftp")){
							ScreenImageLoader imageLoader=ScreenImageLoader.getInstance(ImageViewer2.this);
							String imagePath;
							// Walks width_collection from its third-last entry down to index 0.
							// The first result under appDir is decoded as the preview, and a
							// result equal to the URL itself ends the search with no preview.
							for(int i=CommonUtils.width_collection.length -3;i>=0;i--){
								imagePath=imageLoader.getTheTargetScreenImage(imageUrl, CommonUtils.width_collection[i]);
								if(imagePath.equals(imageUrl)){
									return;
								}else if(imagePath.startsWith(AppConstants.appDir)){
									try{
										smallBitmap = BitmapFactory.decodeFile(imagePath);
									} catch (OutOfMemoryError e) {
										e.printStackTrace();
										smallBitmap=null;
										System.gc();
										return;
									}
									// The decoded bitmap reaches the view through the view's
									// handler rather than from this task.
									getHandler().post(new Runnable() {
										
										@Override
										public void run() {
											imageView.setImageBitmap(smallBitmap);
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
		
		public Bitmap getTheViewImageBitmap(){
			return photoView.getImageBitmap();
		}
		
		public boolean isLoadSuccess() {
			return loadSuccess;
		}
		
		@Override
		protected void onDetachedFromWindow() {
			// Frees the preview when the pager removes this page.
			recycleTheSmallBitmap();
			super.onDetachedFromWindow();
		}
		
		/**
		 * Clears the reference after recycling, so repeated calls do nothing.
		 */
		public void recycleTheSmallBitmap(){
			if(smallBitmap != null && !smallBitmap.isRecycled()){
				smallBitmap.recycle();
				smallBitmap = null;
			}
		}
		
		/**
		 * Starts the full load into the PhotoView with a placeholder and the load callback, then
		 * looks for a preview.
		 */
		public void setImageUrl(String imageUrl){
			progressBar.setVisibility(View.VISIBLE);
			photoView.setImageUrl(imageUrl, R.drawable.iv_default_bg, loadCallback);
			loadLargeImage(imageUrl);
		}

		@Override
		public void setOnClickListener(View.OnClickListener l) {
			// Stored so that photo taps reach the same listener, which is also set on the
			// PhotoView and on this layout.
			clickListener = l;
			photoView.setOnClickListener(l);
			super.setOnClickListener(l);
		}
	}
	
	/**
	 * imageUrl is what gets displayed; position is the item's index in the original pic_paths
	 * array and stays fixed when other items are deleted.
	 */
	class ImageItem{
		public String imageUrl = "";
		public int position = 0;
	}
	
	private class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder>{

		@Override
		public int getItemCount() {
			return imageItems.size();
		}

		@Override
		public void onBindViewHolder(ThumbnailHolder holder, int position) {
			// The current item gets a 2 dp border in the icon color at alpha 127 with 3 dp
			// corners; every other item has no background.
			if(position == currentPosition){
				GradientDrawable drawable = new GradientDrawable();
				drawable.setStroke(CommonUtils.dip2px(activity, 2),CommonUtils.getColorAlpha(127, AppConstants.theme_IconColor));
				drawable.setCornerRadius(CommonUtils.dip2px(activity, 3));
				holder.itemLayout.setBackgroundDrawable(drawable);
			}else{
				holder.itemLayout.setBackgroundDrawable(null);
			}
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
			// The first thumbnail gets twice the margin: thumbWidth 27 gives 54 px, then 27 px for
			// the rest. When thumbWidth is not positive, the margins are 20 dp and 10 dp.
			if(thumbWidth > 0){
				params.leftMargin = (position == 0 ? thumbWidth * 2 : thumbWidth);
			}else{
				params.leftMargin = CommonUtils.dip2px(activity, position == 0 ? 20 : 10);
			}
			
			// Only the last thumbnail gets a 15 dp right margin; the others are reset to 0 because
			// holders are reused.
			if(position == imageItems.size() - 1){
				params.rightMargin = CommonUtils.dip2px(activity, 15);
			}else{
				params.rightMargin = 0;
			}
			holder.thumbnail.setImageUrl(imageItems.get(position).imageUrl, -1);
		}

		@Override
		public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int position) {
			return new ThumbnailHolder(LayoutInflater.from(activity).inflate(R.layout.item_image_viewer_2_thumbnail, parent, false));
		}
		
		class ThumbnailHolder extends RecyclerView.ViewHolder {
			RelativeLayout itemLayout;
			ETNetworkImageView thumbnail;
			
			ThumbnailHolder(View itemView) {
				super(itemView);
				itemLayout = (RelativeLayout) itemView.findViewById(R.id.layout);
				thumbnail = (ETNetworkImageView) itemView.findViewById(R.id.thumbnail);
				thumbnail.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
				thumbnail.setImageRoundedPixel(CommonUtils.dip2px(activity, 3));
			}
		}
		
	}
	
	class PageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageSelected(int position) {
			// A swipe updates the counter and the thumbnail highlight only; the pager's pages are
			// not rebuilt.
			currentPosition = position;
			handler.sendEmptyMessage(MSG_UPDATE_COUNTER);
			handler.sendEmptyMessage(MSG_REFRESH_THUMBS);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		
	}
	
	@Override
	protected void prepareDestroy() {
		super.prepareDestroy();
		if(hasDeleted){
			Collections.sort(deletedPositions, new PositionComparator());
			Intent rt=new Intent(); 
			rt.putIntegerArrayListExtra("DelPositionArray", deletedPositions);		
			setResult(RESULT_OK,rt);
		}
	}
	
	/**
	 * Orders values by their parsed integers in descending order; a parse failure is logged and
	 * the pair counts as equal.
	 */
	class PositionComparator implements Comparator{

		@Override
		public int compare(Object obj1, Object obj2) {
			int rt=0;
			try{
				int i=Integer.valueOf(obj1.toString());
				int j=Integer.valueOf(obj2.toString());
				rt=i>j?-1:(i<j?1:0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return rt;
		}	
	}
	
	private final int MSG_SHOW_ERROR = 1;
	private final int MSG_INIT_PAGER = 2;
	private final int MSG_UPDATE_COUNTER = 3;
	private final int MSG_REFRESH_PAGER = 4;
	private final int MSG_REFRESH_THUMBS = 5;
	/**
	 * Every UI refresh passes through here on the main looper, and messages that arrive once the
	 * activity is finishing are dropped.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage (Message msg){
			if(ImageViewer2.this.isFinishing()){
				return;
			}
			super.handleMessage(msg);
			switch(msg.what){
				case MSG_SHOW_ERROR:{
					CommonUtils.Toast(ImageViewer2.this, R.string.pic_not_loaded);
					break;
				}
				case MSG_INIT_PAGER:{
					// Builds or refreshes the pager, then the thumbnails, and jumps without
					// animation; index 0 needs no jump because a new adapter starts there.
					if(pagerAdapter == null){
						pagerAdapter = new ImagePagerAdapter();
						viewPager.setAdapter(pagerAdapter);
					}else{
						pagerAdapter.notifyDataSetChanged();
					}
					sendEmptyMessage(MSG_REFRESH_THUMBS);
					if(currentPosition > 0){
						viewPager.setCurrentItem(currentPosition, false);
					}
					break;
				}
				case MSG_UPDATE_COUNTER:{
					pageCounter.setText((1 + currentPosition) + "/" + imageItems.size());
					break;
				}
				case MSG_REFRESH_PAGER:{
					// Unlike the init case, this always moves to currentPosition, including 0,
					// using the pager's default scrolling.
					if(pagerAdapter == null){
						pagerAdapter = new ImagePagerAdapter();
						viewPager.setAdapter(pagerAdapter);
					}else{
						pagerAdapter.notifyDataSetChanged();
					}
					sendEmptyMessage(MSG_REFRESH_THUMBS);
					viewPager.setCurrentItem(currentPosition);
					break;
				}
				case MSG_REFRESH_THUMBS:{
					// Rebinds every thumbnail so the border follows currentPosition, then scrolls
					// the strip to that item.
					if(thumbnailAdapter == null){
						thumbnailAdapter = new ThumbnailAdapter();
						thumbnailList.setAdapter(thumbnailAdapter);
					}else{
						thumbnailAdapter.notifyDataSetChanged();
					}
					thumbnailList.smoothScrollToPosition(currentPosition);
					break;
				}
			}
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and handled by close(), the same path as the back button.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			close();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean isUseGestureView() {
		return false;
	}
}
