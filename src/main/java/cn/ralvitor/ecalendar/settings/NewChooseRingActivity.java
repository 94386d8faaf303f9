/*
 * Lets the user pick a ring sound from two lists, one built from the device's internal audio store
 * and one from external storage, previews a tapped sound, and on confirm writes the chosen path
 * and title to one of two settings stores picked by an intent extra. onCreate reads the extras,
 * builds the views, then loads the system list on a worker thread. The handler shows that list on
 * the main thread and only then starts the external load, so the two lists fill in that order.
 * Index 0 of each list is a silence entry, and the checked index of each list lives in activity
 * fields that the adapters read when drawing rows. A broadcast clears the saved ring settings and
 * reruns both loads.
 */
package cn.ralvitor.ecalendar.settings;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.alarm.RepeatStatusCircleView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NewChooseRingActivity extends EFragmentActivity implements View.OnClickListener {

    private LinearLayout titleBar;
    private ETIconButtonTextView closeButton;

    private ListView sysListView;    //系统铃声
    private ListView sdcardListView; //自定义铃声
    /**
     * Both lists are filled on worker threads and read on the main thread by the adapters; each
     * loader clears its list first and adds the silence row before any file rows.
     */
    private List<RingItem> ringListSys = new ArrayList<RingItem>(); 
    private List<RingItem> ringListSDcard = new ArrayList<RingItem>(); 
    /**
     * Written by saveRingSelection when comeFrom is RemindSettingActivity; the storage receiver
     * also clears it.
     */
    private AppSettings remindSetting;
    /**
     * Receives a temporary alarm ring path and title when comeFrom is AlarmSettingActivity; the
     * storage receiver clears these too.
     */
    private AppPreferences alarmSetting;
    private BroadcastReceiver sdcardReceiver;
    /**
     * One dialog serves both loading steps: handler case 0 dismisses it and shows it again for the
     * external load, and case 1 dismisses it.
     */
    private ProgressDialog pDialog;

    private RingAdapter adapterSys;    //系统铃声适配器
    private RingAdapter adapterSDcard; //sd卡铃声适配器
    private Button doneBtn;
    /**
     * Scratch field reused by both loaders for the row being built; set to null when a file's
     * extension doesn't match.
     */
    private RingItem ringItem = null;
    /**
     * Copied from AppConstants in onCreate before Init, which needs it for the tab underlines;
     * switchTab uses it for the active tab title.
     */
    private int THEME_TEXT_COLOR;
    private String comeFrom; //从哪里切换铃声过来？

    //播放器
	private MediaPlayer mPlayer;

	/**
	 * Set from the starting ring's path in loadIntentExtras, then kept in step with the page by
	 * switchTab; the done button uses it to choose which list's selection to save.
	 */
	private boolean isSystemTab = true;// 记录当前Tab，默认为系统Tab
	/**
	 * Index into ringListSys of the checked row, 0 meaning silence. restoreRingSelection may set
	 * it while loading and taps update it; the adapter's own selectedPosition is separate and only
	 * tracks the row being previewed.
	 */
	private int selectedPositionSys = 0; //记录系统铃声选中的位置
	private int selectedPositionSD = 0;  //记录sd铃声选中的位置
	
	/**
	 * Index 0 of each array belongs to the system tab and index 1 to the external tab.
	 */
	private RelativeLayout[] tabLayout = new RelativeLayout[2];
	private TextView[] tabTitles = new TextView[2];
	private ImageView[] tabLines = new ImageView[2];
	private ViewPager mViewPager;

	/**
	 * Set by playMusic before it tries to play and cleared when a tap stops playback; the item
	 * click handlers use it to choose between starting and stopping.
	 */
	boolean isPlay = false; //播放标记
	/**
	 * After loadIntentExtras this holds only the file name part, such as a.mp3, which the loaders
	 * compare against each file name.
	 */
	private String rawProjectionName = ""; //原铃声名称
	/**
	 * Cleared up front when no path was passed or the file is missing, and cleared again once a
	 * loader finds the matching name, so only the first match in load order sets an index.
	 */
	private boolean needSetSelectedPosition = true;
	/**
	 * Message code posted by getSdcardMedia when external storage isn't mounted.
	 */
	private final int errorWhat = 10;
    /**
     * Built on the main thread while the activity is created, so messages sent from the worker
     * threads run their UI work on the main thread.
     */
    Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
            switch(msg.what){
                case 0://系统铃声获取完毕
                    // A worker may finish after the activity started closing; the dialog and list
                    // work is then skipped.
                    if(isFinishing()){
                        return;
                    }

                    if(pDialog.isShowing()){
                        pDialog.dismiss();
                    }

                    // Either branch builds a fresh adapter over the refilled list, so rows are
                    // drawn from the current selectedPositionSys.
                    if(adapterSys == null){
						adapterSys = new RingAdapter(NewChooseRingActivity.this.ringListSys, 0);
						sysListView.setAdapter(adapterSys);
                    }else{
                        adapterSys = new RingAdapter(NewChooseRingActivity.this.ringListSys, 0);
                        sysListView.setAdapter(adapterSys);
                        adapterSys.notifyDataSetChanged();
                    }
					// Scrolls to the row restored from the intent path, or to the silence row when
					// none matched.
					sysListView.setSelection(selectedPositionSys);

					// The dialog is shown again because the external load starts only after the
					// system list is on screen.
					pDialog.setCanceledOnTouchOutside(false);
					pDialog.setMessage(getResources().getString(R.string.generating_file_rings));
					pDialog.show();

					new Thread(new Runnable() {
						@Override
						public void run() {
							// Cleared before loading so a reload from the storage receiver doesn't
							// append to the old rows.
							ringListSDcard.clear();
							getSdcardMedia();
							// Sent even when getSdcardMedia returned early, so the dialog is
							// dismissed and the list shows at least the silence row.
							handler.sendEmptyMessage(1);
						}
					}).start();
                    break;
                case 1://自定义铃声获取完毕
                    if(isFinishing()){
                        return;
                    }

                    if(pDialog.isShowing()){
                        pDialog.dismiss();
                    }

                    if(adapterSDcard == null){
						adapterSDcard = new RingAdapter(NewChooseRingActivity.this.ringListSDcard, 1);
						sdcardListView.setAdapter(adapterSDcard);
                    }else{
                        adapterSDcard = new RingAdapter(NewChooseRingActivity.this.ringListSDcard, 1);
                        sdcardListView.setAdapter(adapterSDcard);
                        adapterSDcard.notifyDataSetChanged();
                    }
                    sdcardListView.setSelection(selectedPositionSD);
                    break;
                // Posted from getSdcardMedia before it returns early; message 1 still follows from
                // the worker.
                case errorWhat:
                    CommonUtils.Toast(getApplicationContext(),getResources().getString(R.string.sdcard_error_file_rings));
                    break;
            }
        }
    };

    //初始化设置
    private void Init(){
        // Created before any load starts, since the handler and the storage receiver show and
        // dismiss this dialog.
        pDialog = new ProgressDialog(this);

        //titleBar根布局
        titleBar = (LinearLayout) findViewById(R.id.ll_root);
        //根据主题改变头部颜色
        setTheme(titleBar);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        //两个标签以及点击事件
        tabLayout[0] = (RelativeLayout) findViewById(R.id.rl_tab1);
        tabLayout[0].setOnClickListener(this);
        tabLayout[1] = (RelativeLayout) findViewById(R.id.rl_tab2);
        tabLayout[1].setOnClickListener(this);

        //两个标签文字
        tabTitles[0] = (TextView) findViewById(R.id.tab1);
        tabTitles[1] = (TextView) findViewById(R.id.tab2);

        //两个标签作为下划线标识
        tabLines[0] = (ImageView) findViewById(R.id.iv_tab1);
        tabLines[0].setBackgroundColor(THEME_TEXT_COLOR);
        tabLines[1] = (ImageView) findViewById(R.id.iv_tab2);
        tabLines[1].setBackgroundColor(THEME_TEXT_COLOR);

        //标题栏的关闭按钮
        closeButton = (ETIconButtonTextView) findViewById(R.id.imgbtn_close);
        closeButton.setOnClickListener(this);

        // Both lists are built in code rather than found in the layout; RingPagerAdapter hands
        // them to the pager as its two pages.
        sysListView = new ListView(this);
        sysListView.setDivider(new ColorDrawable(this.getResources().getColor(R.color.line_view)));
		sysListView.setDividerHeight(0);
		sysListView.setVerticalScrollBarEnabled(false);
		sysListView.setCacheColorHint(0);
		sysListView.setFadingEdgeLength(0);
		sysListView.setSelector(R.color.line_view);

		sdcardListView = new ListView(this);
		sdcardListView.setDivider(new ColorDrawable(this.getResources().getColor(R.color.line_view)));
		sdcardListView.setDividerHeight(0);
		sdcardListView.setVerticalScrollBarEnabled(false);
		sdcardListView.setCacheColorHint(0);
		sdcardListView.setFadingEdgeLength(0);
		sdcardListView.setSelector(R.color.line_view);
        //确认按钮
        doneBtn = (Button) findViewById(R.id.btn_done);
        doneBtn.setOnClickListener(this);

        //系统列表点击事件
		sysListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Row 0 is silence: tapping it stops any preview and makes silence the checked
                // row.
                if(position==0 ){ //静音
                    if(isPlay){
                        adapterSys.selectedPosition = 0;
                        mPlayer.stop();
                        isPlay = false;
                    }
                    selectedPositionSys = 0;
                    adapterSys.notifyDataSetChanged();
                }else{                 //有铃声
                    RingItem ringItem = NewChooseRingActivity.this.ringListSys.get(position);
                    new File(ringItem.filePath);
                    // Tapping the row already previewing stops it and sets the adapter's playing
                    // index to -1; tapping any other row starts its preview.
                    if(isPlay){
                        if(adapterSys.selectedPosition!=position){//点击可用铃声
                            adapterSys.selectedPosition = position;
                            playMusic(ringItem.filePath);
                        }else{
                            adapterSys.selectedPosition = -1;
                            mPlayer.stop();
                            isPlay = false;
                        }
                    }else{
                        adapterSys.selectedPosition = position;
                        playMusic(ringItem.filePath);
                    }
                    // The checked row is set even when the tap stopped playback, so the done
                    // button still saves it.
                    selectedPositionSys = position;
                    adapterSys.notifyDataSetChanged();
                }
            }
        });

        //sd卡列表点击事件
        sdcardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Same flow as the system list, acting on the external list and its own indexes.
                if(position==0){ //静音
                    if(isPlay){
                        adapterSDcard.selectedPosition = 0;
                        mPlayer.stop();
                        isPlay = false;
                    }
                    selectedPositionSD = 0;
                    adapterSDcard.notifyDataSetChanged();
                }else{                  //有铃声
                    RingItem ringItem = ringListSDcard.get(position);
                    new File(ringItem.filePath);
                    if(isPlay){
                        if(adapterSDcard.selectedPosition!=position){//点击可用铃声
                            adapterSDcard.selectedPosition = position;
                            playMusic(ringItem.filePath);
                        }else{
                            adapterSDcard.selectedPosition = -1;
                            mPlayer.stop();
                            isPlay = false;
                        }
                    }else{
                        adapterSDcard.selectedPosition = position;
                        playMusic(ringItem.filePath);
                    }
                    selectedPositionSD = position;
                    adapterSDcard.notifyDataSetChanged();
                }
            }
        });

		// One player serves both tabs; playMusic resets it before each preview and onDestroy
		// releases it.
		mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When playback ends, only the playing index of the tab now showing is cleared;
                // the checked row is left as it is.
                if(isSystemTab){
                    if(adapterSys!=null){
                        adapterSys.selectedPosition=-1;
                        adapterSys.notifyDataSetChanged();
                    }
                }else{
                    if(adapterSDcard!=null){
                        adapterSDcard.selectedPosition=-1;
                        adapterSDcard.notifyDataSetChanged();
                    }
                }
            }
        });
		
		// isSystemTab was already set by loadIntentExtras, so the screen opens on the tab holding
		// the starting ring.
		int options = isSystemTab ? 0 : 1;
		switchTab(options);

		PagerAdapter pageAdapter = new RingPagerAdapter();
		mViewPager.setAdapter(pageAdapter);
		pageAdapter.notifyDataSetChanged();
		mViewPager.setCurrentItem(isSystemTab ? 0 : 1);
		// Swipes and tab taps both end in onPageSelected, keeping tab styling and isSystemTab in
		// step with the page.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int pos) {
				switchTab(pos);
			}
		});
        CommonUtils.setNavIconColor(closeButton,this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tv_title),this);
        CommonUtils.setNavTitleColor(doneBtn,this);
	}

    //播放铃声
    private void playMusic(String path){
        // isPlay is set before the attempt. reset() returns the player to idle so a new source can
        // be set after an earlier preview or stop; prepare() blocks until the file is ready.
        isPlay = true;
        try {
        	mPlayer.reset();
			mPlayer.setDataSource(path);
			mPlayer.prepare();
			mPlayer.start();
		} catch (IOException e) {
			// 无法播放的文件直接忽略
		}
    }

    // 遍历判断文件后缀是否是要搜索的
	private boolean isExtens(String name, String [] exts) {
		// Plain case-sensitive suffix match: with .mp3 in exts, a.mp3 matches and a.MP3 does not;
		// an empty array gives false.
		boolean b = false;
		for (String ext : exts) {
			if (name.endsWith(ext)) {
				b = true;
				break;
			}
		}
		return b;
	}

	//读取intent传递过来的参数，为null时取默认值
	private void loadIntentExtras(){
		// 获取intent传递的当前铃声
		if (this.getIntent().getStringExtra("selectedPath") == null) {
			rawProjectionName = ""; // 默认无设置
		} else {
			rawProjectionName = this.getIntent().getStringExtra("selectedPath");
		}

		if (this.getIntent().getStringExtra("activityComeFrom") == null) {
			comeFrom = ""; // 默认无设置
		} else {
			comeFrom = this.getIntent().getStringExtra("activityComeFrom");
		}

		// With no path or a missing file, no row is restored and both lists start checked on
		// silence.
		if (rawProjectionName.equals("")) {
			needSetSelectedPosition = false;
		} else {
			File file = new File(rawProjectionName);
			if (!file.exists()) {
				needSetSelectedPosition = false;
			} else {
				// Example: an existing /storage/emulated/0/Ringtones/a.mp3 opens the external tab
				// and leaves a.mp3 as the name to match; a path with neither /sdcard nor /storage
				// opens the system tab.
				isSystemTab = !rawProjectionName.contains("/sdcard") && !rawProjectionName.contains("/storage");
				rawProjectionName = rawProjectionName.substring(
						rawProjectionName.lastIndexOf("/") + 1,
						rawProjectionName.length());
			}
		}
	}

	/**
	 * The loaders call this just before adding a row, so size is the index that row will get: with
	 * silence at 0, the first matching file arrives with size 1. tabFlag 0 sets the system index,
	 * anything else the external one.
	 */
	private void restoreRingSelection(String name,int size,int tabFlag){
		if(needSetSelectedPosition){
			if (name.equals(rawProjectionName)) {
				if (tabFlag == 0) {
					selectedPositionSys = size;
				}else {
					selectedPositionSD = size;
				}
				needSetSelectedPosition = false;
			}
		}
	}

	/**
	 * Empty path and title stand for silence. A comeFrom other than the two names saves nothing,
	 * though the done button still closes the screen.
	 */
	private void saveRingSelection(String path,String title){
		if (comeFrom.equals("RemindSettingActivity")) {
			remindSetting.setRingPath(path);
			remindSetting.setRingTitle(title);
		}else if (comeFrom.equals("AlarmSettingActivity")) {
			alarmSetting.setTempAlarmRingPath(path);
			alarmSetting.setTempAlarmRingTitle(title);
		}
	}

	/**
	 * Only 0 and 1 change anything: the active tab gets text size 18, the theme colour and a
	 * visible underline, the other gets size 16, a fixed colour and no underline.
	 */
	private void switchTab(int tabIndex){
		if(tabIndex==0){
			isSystemTab = true;
			setIsGestureViewEnable(true);
			tabTitles[0].setTextSize(18);
			tabTitles[0].setTextColor(THEME_TEXT_COLOR); 
			tabTitles[1].setTextSize(16);
			tabTitles[1].setTextColor(this.getResources().getColor(R.color.text_color_ss_yuan));
			tabLines[0].setVisibility(View.VISIBLE);
			tabLines[1].setVisibility(View.GONE);
		}else if(tabIndex==1){
			isSystemTab = false;
			setIsGestureViewEnable(false);
			tabTitles[0].setTextSize(16);
			tabTitles[0].setTextColor(this.getResources().getColor(R.color.text_color_ss_yuan));
			tabTitles[1].setTextSize(18);
			tabTitles[1].setTextColor(THEME_TEXT_COLOR); 
			tabLines[0].setVisibility(View.GONE);
			tabLines[1].setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Uses 1000 as the byte cutoff but 1024 as the divisor, keeping two truncated decimals.
	 * Example: 1536 bytes gives 1 and remainder 512, 512*100/1024 = 50, so 1.50K; 1050 gives 1.02K
	 * through the zero pad; 1000 gives 0.97K; 1572864 gives 1.50M.
	 */
	public String getFileSize(File file) {
		// file.length()获取到的是字节
		long size = file.length();
		String fileSize = "";
		if (size < 1000) {
			fileSize = size + "B";
		} else if (size < 1024000) {
			long kb = size / 1024;
			long xiaoshu = size % 1024;
			long xiaoshu0 = xiaoshu * 100 / 1024;
			fileSize = kb + "." + (xiaoshu0 < 10 ? "0" : "") + xiaoshu0 + "K";
		} else {
			long mb = size / 1024 / 1024;
			long xiaoshu = (size % (1024 * 1024));
			long xiaoshu0 = xiaoshu * 100 / 1024 / 1024;
			fileSize = mb + "." + (xiaoshu0 < 10 ? "0" : "") + xiaoshu0 + "M";
		}
		return fileSize;
	}

	/**
	 * Runs on a worker thread. Adds the silence row, then a row for each audio file in the
	 * external media store whose name ends in a listed extension, in title key order.
	 */
	public void getSdcardMedia() {
		ringItem = new RingItem(ApplicationManager.ctx.getResources().getString(R.string.noring),getResources().getString(R.string.noring),"","");
		ringListSDcard.add(ringItem);

		// When storage isn't mounted, only the silence row remains and a toast is requested
		// through the handler.
		if (!hasStorage()) {
		    handler.sendEmptyMessage(errorWhat);
		    return;
        }

		ContentResolver contentResolver = this.getContentResolver();
		Cursor cursor = null;

		cursor = contentResolver.query(
				Media.EXTERNAL_CONTENT_URI, null, null, null,
				MediaStore.Audio.Media.TITLE_KEY);
		// A null cursor leaves just the silence row.
		if (cursor == null)
			return;
		while (cursor.moveToNext()) {
			// 音频文件路径
			String path = cursor.getString(cursor
					.getColumnIndexOrThrow(Media.DATA));
			// 音频的标题
			String title = cursor.getString(cursor
					.getColumnIndexOrThrow(Media.TITLE));
			// 音频文件的大小
			long size = cursor.getLong(cursor
					.getColumnIndexOrThrow(Media.SIZE));

			ringItem = new RingItem();
			ringItem.filePath = path;
			// Name after the last slash, e.g. /storage/x/Song.mp3 gives Song.mp3.
			String name = path.substring(path.lastIndexOf("/") + 1, path.length());
			if (isExtens(name, ApplicationManager.ctx.getResources().getStringArray(R.array.mp3_extensions))) {
				
				// The display name drops the extension and, when present, the text from [mqms
				// onward.
				if(name.contains("[mqms")){
					ringItem.displayName = name.substring(0, name.lastIndexOf(".")).substring(0, name.lastIndexOf("[mqms"));
				}else{
					ringItem.displayName = name.substring(0, name.lastIndexOf("."));
				}
				  
				// Same size text as getFileSize, worked from the media store's SIZE column rather
				// than the file.
				String fileSize = "";
				if (size < 1000) {
					fileSize = size + "B";
				} else if (size < 1024000) {
					long kb = size / 1024;
					long xiaoshu = size % 1024;
					long xiaoshu0 = xiaoshu * 100 / 1024;
					fileSize = kb + "." + (xiaoshu0 < 10 ? "0" : "") + xiaoshu0 + "K";
				} else {
					long mb = size / 1024 / 1024;
					long xiaoshu = (size % (1024 * 1024));
					long xiaoshu0 = xiaoshu * 100 / 1024 / 1024;
					fileSize = mb + "." + (xiaoshu0 < 10 ? "0" : "") + xiaoshu0 + "M";
				}
				ringItem.fileSize = fileSize;
				// Called before add so the passed size equals this row's index.
				restoreRingSelection(name,ringListSDcard.size(),1);
				ringListSDcard.add(ringItem);
			}else{
				ringItem = null;
			}
		}
		cursor.close();
	}

	/**
	 * 获取系统铃声
	 */
	public void getSysMedia() {
		// Runs on a worker thread from onCreate or the storage receiver. Works like the external
		// loader but reads the internal media store, skips rows whose path begins with
		// /system/media/audio/ui, and shows the media store title instead of the file name.
		ringItem = new RingItem(getResources().getString(R.string.noring),getResources().getString(R.string.noring),"","");
		ringListSys.add(ringItem);

		ContentResolver contentResolver = this.getContentResolver();
		Cursor cursor = null;

		cursor = contentResolver.query(
				Media.INTERNAL_CONTENT_URI,
				null,
				"_data not like '/system/media/audio/ui%'",
				null,
				MediaStore.Audio.Media.TITLE_KEY);

		if (cursor == null)
			return;
		// On an empty cursor moveToFirst leaves it after the last row, so the loop body never
		// runs.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// 音频文件路径
			String path = cursor.getString(cursor
					.getColumnIndexOrThrow(Media.DATA));
			// 音频名称
			String ringName = cursor.getString(cursor
					.getColumnIndexOrThrow(Media.TITLE));

			// 音频文件的大小
			long size = cursor.getLong(cursor
					.getColumnIndexOrThrow(Media.SIZE));

			ringItem = new RingItem();
			ringItem.filePath = path;
			String name = path.substring(path.lastIndexOf("/") + 1, path.length());
			if (isExtens(name, getResources().getStringArray(R.array.mp3_extensions))) {
				
				ringItem.displayName = ringName;
				
				String fileSize = "";
				if (size < 1000) {
					fileSize = size + "B";
				} else if (size < 1024000) {
					long kb = size / 1024;
					long xiaoshu = size % 1024;
					long xiaoshu0 = xiaoshu * 100 / 1024;
					fileSize = kb + "." + (xiaoshu0 < 10 ? "0" : "") + xiaoshu0 + "K";
				} else {
					long mb = size / 1024 / 1024;
					long xiaoshu = (size % (1024 * 1024));
					long xiaoshu0 = xiaoshu * 100 / 1024 / 1024;
					fileSize = mb + "." + (xiaoshu0 < 10 ? "0" : "") + xiaoshu0 + "M";
				}
				ringItem.fileSize = fileSize;
				restoreRingSelection(name,ringListSys.size(),0);
				ringListSys.add(ringItem);
			}else{
				ringItem = null;
			}

			cursor.moveToNext();
		}
		cursor.close();
	}

	/**
	 * True only for the MEDIA_MOUNTED state; storage mounted read-only counts as unavailable.
	 */
	public boolean hasStorage() {
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			return true;
		}
		return false;
	}

    @Override
    public void onClick(View view){
    	// Tab taps only change the page; onPageSelected then calls switchTab.
    	if(view == tabLayout[0]) {
			mViewPager.setCurrentItem(0);
		} else if(view == tabLayout[1]) {
			mViewPager.setCurrentItem(1);
		}

        if(view == closeButton){ //关闭
            close();
        }
        // 确认，保存并关闭,回到设置界面.
        if(view.getId() == R.id.btn_done){
            if(isSystemTab){
            	if (selectedPositionSys == 0) {
            		saveRingSelection("","");
    				finish();
                }else {
                	RingItem ringItem = this.ringListSys.get(selectedPositionSys);
                    File file = new File(ringItem.filePath);
                    String title = "";
                    String path = "";
                    if(file.exists()){
                        path = file.getAbsolutePath();
                        title = ringItem.displayName;
                    } else {
                        CommonUtils.Toast(getApplicationContext(),getResources().getString(R.string.sdcard_error_file_not_exists));
                    }
					saveRingSelection(path,title);
                    finish();
                }           	
            }else{
                if (selectedPositionSD == 0) {
                	saveRingSelection("","");
    				finish();
                }else {
                	RingItem ringItem = this.ringListSDcard.get(selectedPositionSD);
                    File file = new File(ringItem.filePath);
                    String title = "";
                    String path = "";
                    if(file.exists()){
                        path = file.getAbsolutePath();
                        title = ringItem.displayName;
                    } else {
                        CommonUtils.Toast(getApplicationContext(),getResources().getString(R.string.sdcard_error_file_not_exists));
                    }
					saveRingSelection(path,title);
                    finish();
                }
            }
        }
    }


    /*------------------------------------------------继承系统方法------------------------------------*/

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_choose_ring);
		// Settings stores and theme colour are read before Init, which uses THEME_TEXT_COLOR for
		// the tab underlines.
		remindSetting = AppSettings.getInstance(this);
		alarmSetting = AppPreferences.getInstance(this);
		THEME_TEXT_COLOR = AppConstants.theme_TextColor;

		// Must come before Init, which picks the opening tab from isSystemTab.
		loadIntentExtras();

		Init();

		pDialog.setCanceledOnTouchOutside(false);
	    pDialog.setMessage(getResources().getString(R.string.generating_system_rings));
	    pDialog.show();
	    // 获取资源在子线程中进行.
	    new Thread(new Runnable() {
	    	public void run() {
				ringListSys.clear();
                getSysMedia();   //获取手机自带铃声
				handler.sendEmptyMessage(0);
	    	}
	    }).start();

	    // On the storage-change broadcast, clears the saved ring in both stores, detaches both
	    // adapters and reruns the two-step load; the worker clears ringListSys and handler case 0
	    // later clears ringListSDcard.
	    sdcardReceiver = new BroadcastReceiver(){
			@Override
			public void onReceive(Context context, Intent intent) {
                //重置铃声设置
				remindSetting.setRingPath("");
				remindSetting.setRingTitle("");
				alarmSetting.setTempAlarmRingPath("");
				alarmSetting.setTempAlarmRingTitle("");

				 pDialog.setCanceledOnTouchOutside(false);
				 pDialog.setMessage(getResources().getString(R.string.generating_system_rings));
				 pDialog.show();
				 sysListView.setAdapter(null);
				 sdcardListView.setAdapter(null);
				 // 获取资源在子线程中进行.
				 new Thread(new Runnable() {
					 public void run() {
						 ringListSys.clear();
						 getSysMedia();   //获取手机自带铃声
						 handler.sendEmptyMessage(0);
					 }
				 }).start();
			}
        };
		IntentFilter filter = new IntentFilter("cn.ralvitor.ecalendar.life_CN_ETOUCH_ECALENDAR_WEATHERWIDGET_SDCARD_CHANGE");
		registerReceiver(sdcardReceiver, filter);
	}

	@Override
	protected void onDestroy() {
        // Releases the preview player and unregisters the receiver registered in onCreate.
        if(mPlayer!=null) {
            mPlayer.release();
        }
		if(sdcardReceiver != null){
			unregisterReceiver(sdcardReceiver);
        }
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Stops any preview when the screen leaves the foreground.
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.stop();
		}
		super.onPause();
	}

	@Override
	protected void prepareDestroy() {
		super.prepareDestroy();
	}

	/*------------------------------------------------辅助类------------------------------------*/

	//项目列表
    public class RingItem{
        /**
         * Row data; for the silence row the size and path are empty strings.
         */
        public String displayName;//显示名称
        public String fileSize;   //大小
        public String filePath;   //路径

        /**
         * Only the first, third and fourth arguments are stored.
         */
        public RingItem(String displayName,String ringName,String fileSize,String filePath){
            this.displayName = displayName;
            this.fileSize = fileSize;
            this.filePath = filePath;
        }

        public RingItem(){
        	
        }
    }

    //铃声适配器，用于渲染listview
    public class RingAdapter extends BaseAdapter {
        private List<RingItem> items;
		private int listType;  //标记哪个适配器，0为系统，1为自定义

        /**
         * Index of the row now previewing, -1 when none; the click handlers compare against it to
         * toggle playback. The check mark is drawn from the activity's selectedPositionSys or
         * selectedPositionSD instead.
         */
        int selectedPosition = -1;

        public RingAdapter(List<RingItem> items,int listType){
			this.listType = listType;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder{
            ImageView iconView; //图标
            TextView titleView; //标题
            TextView sizeView; //大小
			RepeatStatusCircleView checkView; //是否选中
			ImageView selectedIcon; //是否有√
        }

        @Override
		public View getView(int position, View convertView, ViewGroup parent) {
        	
            // Recycled row views carry their ViewHolder as the tag, so view lookups happen only
            // when a row is first inflated.
            ViewHolder holder = null;
            if(convertView==null){
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.view_newchoose_ring,null);
                holder.iconView = (ImageView) convertView.findViewById(R.id.iconIV);
                holder.titleView = (TextView) convertView.findViewById(R.id.titleTV);
                holder.sizeView = (TextView) convertView.findViewById(R.id.sizeTV);
				holder.checkView = (RepeatStatusCircleView) convertView.findViewById(R.id.checkItem);
				holder.selectedIcon = (ImageView) convertView.findViewById(R.id.selectedIcon);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            RingItem item = items.get(position);
            holder.titleView.setText(item.displayName);
            holder.sizeView.setText(item.fileSize);
            // Row 0 is silence and has no size to show.
            if(position == 0) {
				holder.sizeView.setVisibility(View.GONE);
			} else {
				holder.sizeView.setVisibility(View.VISIBLE);
			}
			// listType picks which activity index marks the checked row: 0 uses the system index,
			// anything else the external one.
			if(listType == 0) {
				if(selectedPositionSys == position) {
					holder.checkView.setIsChecked(true);
					holder.selectedIcon.setVisibility(View.VISIBLE);
					holder.iconView.setImageResource(R.drawable.ic_calendar_ring_selected);
				} else {
					holder.checkView.setIsChecked(false);
					holder.selectedIcon.setVisibility(View.GONE);
					holder.iconView.setImageResource(R.drawable.ic_calendar_ring_not_selected);
				}
			} else {
				if(selectedPositionSD == position) {
					holder.checkView.setIsChecked(true);
					holder.selectedIcon.setVisibility(View.VISIBLE);
					holder.iconView.setImageResource(R.drawable.ic_calendar_ring_selected);
				} else {
					holder.checkView.setIsChecked(false);
					holder.selectedIcon.setVisibility(View.GONE);
					holder.iconView.setImageResource(R.drawable.ic_calendar_ring_not_selected);
				}
			}
            return convertView;
        }
    }
	
	/**
	 * Two fixed pages, each one of the ListViews built in Init. destroyItem does nothing, so the
	 * lists stay attached to the pager.
	 */
	class RingPagerAdapter extends PagerAdapter {
		@Override
        public int getCount() {
            return 2;
        }

        @Override
		public void destroyItem(View container, int position, Object object) {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = null;
			if(position == 0) {
				view = sysListView;
			} else {
				view = sdcardListView;
			}


			// addView throws when the list already has a parent; the list is then removed and
			// added again.
			try {
				((ViewPager) container).addView(view);
			} catch (Exception e) {
				((ViewPager) container).removeView(view);
				((ViewPager) container).addView(view);
			}
            return view;
        }
        
        @Override
		public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == object;
        }
	}
}
