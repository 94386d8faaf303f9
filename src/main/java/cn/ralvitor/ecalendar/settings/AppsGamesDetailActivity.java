/*
 * Shows one game passed in as a serialized string extra, along with its icon, text and a row of
 * screenshots that load asynchronously. Before any tap, it compares the installed package's
 * versionCode with the game's vercode and decides whether the button downloads the game or
 * launches it. A download goes through DownloadMarketService, whose callbacks are matched to this
 * game by URL and update the status text and progress bar. After a successful download, the
 * button's listener is swapped for one that installs the APK or launches the app. onDestroy
 * unregisters the listener, closes the image loader and recycles the screenshot bitmaps.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.GamesBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.ImageLoader;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.tools.device.DeviceUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jallalor.mobi.market.download.DownloadCacheDatabase;
import jallalor.mobi.market.download.DownloadItemRepository;
import jallalor.mobi.market.download.DownloadMarketService;
import jallalor.mobi.market.download.DownloadTask;
import cn.ralvitor.ecalendar.common.MLog;

public class AppsGamesDetailActivity extends EFragmentActivity implements View.OnClickListener {
	
	/**
	 * Intent extra key; its value is the string that GamesBean.stringToBean parses.
	 */
	public static final String EXTRA_DATA = "AppsGamesData";
	
	private RelativeLayout titleLayout;
	private TextView nameView, titleView, sizeView, descView, detailsView, statusView;
	private ETIconButtonTextView backButton;
	private ETNetworkImageView iconView;
	private LinearLayout screenshotContainer;
    ImageView[] screenshotViews;
    private ImageLoader imageLoader;
    private RelativeLayout downloadButton;
    private Intent launchIntent;
    private GamesBean game = new GamesBean();
    /**
     * Chooses the button action: true starts a download, false launches launchIntent.
     */
    private boolean needsDownload = true;
    /**
     * The game's trimmed actionUrl; download callbacks count only when their URL equals it
     * exactly.
     */
    private String downloadUrl = "";
    private String downloadedPath = "";
    private String downloadedUrl = "";
    /**
     * Reference height in pixels for the screenshots, 240dp converted with CommonUtils.dip2px;
     * each screenshot's width is scaled from it.
     */
    int screenshotWidth;
    HashMap<ImageView, Bitmap> screenshotBitmaps = new HashMap();
    /**
     * Maps each screenshot URL to its view index so the image callback can find the target view.
     */
    HashMap<String, Integer> urlToIndex = new HashMap();
    private ProgressBar progressBar;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_detail);
		screenshotWidth = CommonUtils.dip2px(getApplicationContext(), 240);
		initView();
	}
	
	private void initView(){
		titleLayout = (RelativeLayout)findViewById(R.id.rl_title);
		setTheme(titleLayout);
		nameView = (TextView)findViewById(R.id.name);
		titleView = (TextView)findViewById(R.id.title);
		sizeView = (TextView)findViewById(R.id.size);
		descView = (TextView)findViewById(R.id.desc);
		detailsView = (TextView)findViewById(R.id.details);
		backButton = (ETIconButtonTextView)findViewById(R.id.ibtn_back);
		backButton.setOnClickListener(this);
		downloadButton = (RelativeLayout)findViewById(R.id.download);
		downloadButton.setOnClickListener(this);
		progressBar = (ProgressBar)findViewById(R.id.progress);
		statusView = (TextView)findViewById(R.id.status);
		iconView = (ETNetworkImageView)findViewById(R.id.icon);
		game.stringToBean(getIntent().getStringExtra(EXTRA_DATA));
		downloadUrl = game.actionUrl.trim();
		nameView.setText(game.title);
		titleView.setText(game.title);
		sizeView.setText(game.size);
		if(TextUtils.isEmpty(game.desc))
			descView.setVisibility(View.GONE);
		else{
			descView.setVisibility(View.VISIBLE);
			descView.setText(game.desc);
		}
		detailsView.setText(game.details);
		iconView.setImageUrl(game.icon,-1);
		screenshotContainer = (LinearLayout)findViewById(R.id.screenshots);
		imageLoader = new ImageLoader(getApplicationContext());
		try {
	        screenshotContainer.setVisibility(View.VISIBLE);
			// Comma-separated list, e.g. "a.png,b.png" makes two views; any exception in this
			// block skips the remaining screenshots but setup continues.
			final String urls[] = game.images.split(",");
			screenshotViews = new ImageView[urls.length];
			for (int i = 0; i < urls.length;i++) {
				screenshotViews[i] = new ImageView(this);
				screenshotViews[i].setImageResource(R.drawable.blank);
				// When a URL appears twice, the map keeps the later index, so only that view
				// receives the bitmap.
				urlToIndex.put(urls[i],i);
            	// Views show the blank drawable until the loader calls imageLoadListener with the
            	// bitmap.
            	imageLoader.loadImageRaw(urls[i], imageLoadListener);
            	screenshotViews[i].setScaleType(ImageView.ScaleType.FIT_XY);
            	screenshotContainer.addView(screenshotViews[i]);
            	final int index = i;
            	screenshotViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AppsGamesDetailActivity.this, ImageViewer.class);
                        // The viewer gets the full URL array plus the tapped index so it can open
                        // at that screenshot.
                        intent.putExtra("pic_paths", urls);
                        intent.putExtra("downloaderDir", AppConstants.tempDir);
                        intent.putExtra("position", index);
                        startActivity(intent);
                    }
                });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null launch intent means the package cannot be launched, so the button offers a
		// download.
		launchIntent = getPackageManager().getLaunchIntentForPackage(game.pkg);
		if (launchIntent == null) {
			statusView.setText(R.string.download_the_app);
			needsDownload = true;
		} else {
			try {
				PackageInfo pi = getPackageManager().getPackageInfo(game.pkg, 0);
				// An installed version older than game.vercode offers an update; an equal or newer
				// one offers launch.
				if (pi.versionCode < Integer.valueOf(game.vercode)) {
					statusView.setText(R.string.update_the_app);
					needsDownload = true;
				} else {
					statusView.setText(R.string.start_the_app);
					needsDownload = false;
				}
			} catch (PackageManager.NameNotFoundException e) {
				statusView.setText(R.string.start_the_app);
				needsDownload = false;
				e.printStackTrace();
			} catch (NumberFormatException nef) {
				statusView.setText(R.string.start_the_app);
				needsDownload = false;
				CommonUtils.printlog("e", "NumberFormatException",
				        AppsGamesDetailActivity.class.getSimpleName() + " App: " + game.title  + ", vercode: " + game.vercode);
			}
		}
		
		CommonUtils.setNavIconColor(backButton, this);
		CommonUtils.setNavTitleColor(nameView, this);
		
		// Registers for download callbacks; onDestroy sets it back to null.
		DownloadMarketService.setDownloadProgressChangeListener(downloadListener);
	}
	
	/**
	 * Puts a loaded bitmap into its view and sizes the view to the bitmap's aspect ratio; null
	 * bitmaps are ignored.
	 */
	ImageLoader.ImageBitmapCallback imageLoadListener = new ImageLoader.ImageBitmapCallback() {
        @Override
        public void ImageLoadFinished(Bitmap bitmap, String url) {
            if (bitmap == null)
                return;
            int index = urlToIndex.get(url);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            screenshotBitmaps.put(screenshotViews[index], bitmap);
            screenshotViews[index].setImageBitmap(screenshotBitmaps.get(screenshotViews[index]));
            // Width that keeps the aspect ratio at the reference height, e.g. screenshotWidth 720
            // with a 480x800 bitmap gives 720*480/800 = 432.
            int displayWidth = screenshotWidth * bitmapWidth / bitmapHeight;
            MLog.d("AppsGamesDetailActivity", "bitmapWidth:"+bitmapWidth+",bitmapHeight:"+bitmapHeight+",displayWidth:"+displayWidth);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(displayWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            // 4dp margins on both sides separate the screenshots in the row.
            lp.leftMargin = lp.rightMargin = CommonUtils.dip2px(getApplicationContext(), 4);
            screenshotViews[index].setLayoutParams(lp);
        }
    };
    
    /**
     * Frees every stored screenshot bitmap that is not yet recycled, then empties the map; called
     * from onDestroy.
     */
    private void recycleBitmaps() {
        Iterator<Map.Entry<ImageView, Bitmap>> iter = screenshotBitmaps.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<ImageView, Bitmap> entry = iter.next();
            Bitmap bitmap = entry.getValue();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        screenshotBitmaps.clear();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_back:
			this.finish();
			break;
		case R.id.download:
			if (needsDownload) {
				if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					// The file name is the text after the last '/', e.g. "a/b/game.apk" gives
					// "game.apk"; with no '/', lastIndexOf gives -1 and the whole URL is used.
					String fileNameString = downloadUrl.substring(downloadUrl.lastIndexOf("/")+1);
					DownloadMarketService.DownloadTheFile(getApplicationContext(), fileNameString, false, "", downloadUrl, "");
				} else {
					CommonUtils.Toast(this, R.string.disconnect);
				}
			} else {
				startActivity(launchIntent);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Callbacks are ignored once the activity has stopped running or is finishing, and whenever
	 * their URL is not this game's downloadUrl.
	 */
	DownloadMarketService.DownloadProgressListener downloadListener = new DownloadMarketService.DownloadProgressListener() {

        @Override
        public void change(DownloadTask download_item) {
            if (isActivityRun && !isFinishing()) {
                if (downloadUrl.equals(download_item.downloadUrl)) {
                    // State codes as used here: 1 downloading, 2 finished, 404 failed; any other
                    // value leaves the view unchanged.
                    if (download_item.isDownloading == 1) {
                        // Shown as at least 1% while downloading and truncated otherwise, e.g. a
                        // progress of 0.4 shows 1% and 37.8 shows 37%.
                        double progress = download_item.downloadSize*100/download_item.totalSize;
                        int percent = 1;
                        if (!(progress < 1)) percent = (int)progress;
                        statusView.setText(percent+"%");
                        progressBar.setProgress(percent);
                    } else if (download_item.isDownloading == 2) {
                        statusView.setText("\u4e0b\u8f7d\u5b8c\u6210");
                        progressBar.setProgress(100);
                    } else if (download_item.isDownloading == 404) {
                        statusView.setText("\u4e0b\u8f7d\u5931\u8d25");
                        progressBar.setProgress(0);
                    }
                }
            }
        }
        
        @Override
        public void success(final String path, final String url) {
            if (isActivityRun && !isFinishing()) {
                if (downloadUrl.equals(url)) {
                    statusView.setText("\u4e0b\u8f7d\u5b8c\u6210");
                    progressBar.setProgress(100);
                    downloadedPath = path;
                    downloadedUrl = url;
                    // After this, taps on the button go to installClickListener instead of this
                    // activity's onClick.
                    downloadButton.setOnClickListener(installClickListener);
                }
            }
        }

        @Override
        public void stop(String url) {
            if (isActivityRun && !isFinishing()) {
                if (downloadUrl.equals(url)) {
                    // A stopped download resets the bar to 0 and shows its own status string.
                    statusView.setText("\u91cd\u65b0\u5b89\u88c5");
                    progressBar.setProgress(0);
                }
            }
        }

        @Override
        public void error(String url) {
            if (isActivityRun && !isFinishing()) {
                if (downloadUrl.equals(url)) {
                    statusView.setText("\u4e0b\u8f7d\u5931\u8d25");
                    progressBar.setProgress(0);
                }
            }
        }
    };
    
    /**
     * Launches the app if it is installed by now; otherwise installs the downloaded file.
     */
    private View.OnClickListener installClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Queried again because the package may have been installed since the screen opened.
            launchIntent = getPackageManager().getLaunchIntentForPackage(game.pkg);
            if (launchIntent == null) {
                installDownloadedApk(downloadedPath, downloadedUrl);
            } else {
                startActivity(launchIntent);
            }
        }
    };
    
    /**
     * Acts only on paths ending in .apk, case-insensitively. It starts the install, and if the
     * archive can be parsed, records the URL, package name, apkid, ad_rtp and current time in
     * DownloadCacheDatabase.
     */
    private void installDownloadedApk(String apkPath, final String taskUrl) {
        if (apkPath.toLowerCase().endsWith(".apk")) {
            DeviceUtils.installApk(getApplicationContext(), apkPath);
            final PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(apkPath,
                    PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                // The database write runs on the shared executor rather than the main thread.
                ApplicationManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        DownloadCacheDatabase downloadCacheDatabase = DownloadCacheDatabase
                                .open(AppsGamesDetailActivity.this.getApplicationContext());
                        DownloadTask dbTaskTab = DownloadItemRepository.getItem(taskUrl);
                        downloadCacheDatabase.insertOrUpdateOneDataToCache(taskUrl, packageInfo.packageName,
                                dbTaskTab.apkid, dbTaskTab.ad_rtp, System.currentTimeMillis(),
                                0L);
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
    	// Cleared first so the download service stops calling into this closing activity.
    	DownloadMarketService.setDownloadProgressChangeListener(null);
        imageLoader.closeExecutor();
        recycleBitmaps();
        super.onDestroy();
    }
}
