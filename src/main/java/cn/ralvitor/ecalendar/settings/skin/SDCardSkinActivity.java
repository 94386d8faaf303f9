/*
 * Lists the widget skins stored as folders under the skin directory and lets the user apply or
 * delete them. Init sizes the screen, wires the views and starts a worker thread that scans the
 * folders into skinList, then the UI fills the list. Applying a skin and deleting a skin each run
 * on a worker thread. All threads report back through messageHandler using integer codes, so view
 * changes, preference updates and adapter refreshes happen on the main thread. skinList is filled
 * by the loader thread before message 2 creates the adapter, and it is changed later only on the
 * main thread.
 */
package cn.ralvitor.ecalendar.settings.skin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.widget.display.SkinBitmapRenderer;
import cn.ralvitor.ecalendar.widget.display.SkinConfig;

import java.io.File;
import java.util.ArrayList;

public class SDCardSkinActivity extends EFragmentActivity implements
		View.OnClickListener {
	private RelativeLayout rootLayout;
	private ETIconButtonTextView backButton;
	private LayoutInflater inflater;
	private LoadingView loadingView;
	private ListView skinListView;
	private SkinListAdapter skinAdapter;
	private LinearLayout emptyLayout;
	/**
	 * Filled by loadSkins, read by the adapter by position, and shrunk by the delete confirmation;
	 * the adapter does not exist until message 2 arrives, so the list view never reads it while
	 * the loader is still adding.
	 */
	private ArrayList<SkinInfo> skinList = new ArrayList<SkinInfo>();
	/**
	 * Screen width and height after sorting so shortSide is never larger than longSide; both are
	 * passed to every WidgetSettingsParser so a skin lays out the same in either orientation.
	 */
	private int shortSide;
	private int longSide;

	/**
	 * 删除选中皮肤
	 */
	private void deleteSkin(final String dir) {
		new Thread() {
			// Children are removed first because File.delete only removes an empty directory; the
			// result is that of the final delete of dirFile itself.
			public boolean deleteFile(File dirFile) {
				// 如果文件不存在，则退出
				if (!dirFile.exists()) {
					return false;
				}
				if (dirFile.isFile()) {
					dirFile.delete();
				} else if (dirFile.isDirectory()) {
					File[] files = dirFile.listFiles();
					for (int i = 0; i < files.length; i++) {
						deleteFile(files[i]);
					}
				}
				return dirFile.delete();
			}

			@Override
			public void run() {
				// Code 5 is a no-op in the handler; codes 6 and 7 pick the toast and 8 refreshes
				// the list.
				messageHandler.sendEmptyMessage(5);
				File dirFile = new File(dir);
				// Starts as true so a folder that is already gone still counts as success and
				// shows the success toast.
				boolean deleted = true;
				if (dirFile.exists()) {
					deleted = deleteFile(dirFile);
				}
				messageHandler.sendEmptyMessage(deleted ? 6 : 7);
				messageHandler.sendEmptyMessage(8);
			}
		}.start();
	}

	/**
	 * 从SD卡加载皮肤
	 */
	private void loadSkins(final Context context) {
		new Thread() {
			@Override
			public void run() {
				File etouchDir = new File(AppConstants.skinDir);
				File[] fileList = null;
				if (etouchDir.exists()) {
					fileList = etouchDir.listFiles();
					for (File file : fileList != null ? fileList : new File[0]) {
						// A folder is shown only if it is a directory named with the "skin_"
						// prefix that holds both logo.png and widgetSettings.xml; any other entry
						// is skipped without error.
						if (file.isDirectory() && file.getName().startsWith("skin_") && new File(file.getAbsolutePath() + "/logo.png").exists() && new File(file.getAbsolutePath() + "/widgetSettings.xml").exists()) {
							WidgetSettingsParser settingsParser = new WidgetSettingsParser(
									context, file.getAbsolutePath() + "/",
									shortSide, longSide);
							SkinConfig tempSkinConfig = settingsParser
									.startParser();
							SkinInfo skinInfo = new SkinInfo();

							// Every "skin_" in the name is removed, so a folder named
							// "skin_spring" gets theme id "spring".
							skinInfo.theme_id = file.getName().replace("skin_",
									"");
							skinInfo.name = tempSkinConfig.skinName;
							skinInfo.vercode_name = tempSkinConfig.skinVersion;
							skinInfo.vercode = tempSkinConfig.versionCode;
							skinInfo.skinDir = file.getAbsolutePath() + "/";
							skinInfo.cover = file.getAbsolutePath()
									+ "/logo.png";
							skinInfo.state = SkinInfo.DownloadState.DOWNLOADED;
							skinList.add(skinInfo);
						}
					}
				}
				// Sent even when the directory is missing or empty, so the loading view always
				// closes and the empty layout can appear.
				messageHandler.sendEmptyMessage(2);
			}
		}.start();

	}

	/**
	 * Must run after setContentView, because it looks up views and assigns rootLayout, which
	 * onCreate then passes to setTheme.
	 */
	public void Init() {
		DisplayMetrics metric = getApplicationContext().getResources()
				.getDisplayMetrics();
		this.shortSide = metric.widthPixels;
		this.longSide = metric.heightPixels;
		// Example: a 1920 by 1080 landscape screen becomes shortSide 1080 and longSide 1920.
		if (this.shortSide > this.longSide) {
			int tempInt = this.shortSide;
			this.shortSide = this.longSide;
			this.longSide = tempInt;
		}
		inflater = LayoutInflater.from(this);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
		backButton = (ETIconButtonTextView) findViewById(R.id.bt_back);
		backButton.setOnClickListener(this);
		loadingView = (LoadingView) findViewById(R.id.loadingview);
		skinListView = (ListView) findViewById(R.id.lv_skin_list);
		loadingView.setVisibility(View.VISIBLE);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
		skinListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int position, long id) {
						// Long press offers deletion only for a row whose state is not
						// NOT_DOWNLOAD and that is not the default skin; returning false leaves
						// the press unhandled.
						if (skinList.get(position).state != SkinInfo.DownloadState.NOT_DOWNLOAD) {
							if (skinList.get(position).isTheDefaultSkin) {
								return false;
							}
							MessageDialog m = new MessageDialog(
									SDCardSkinActivity.this);
							m.setTitle(getString(R.string.deleteDialogTitle));
							m.setMessage(getString(R.string.confirmDelSkin)
									+ skinList.get(position).name + " ？");
							m.setPositiveButton(
									getString(R.string.btn_ok),
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											deleteSkin(skinList
													.get(position).skinDir);
											// If the deleted folder is the one the widget is
											// drawing from, the three skin preferences are cleared
											// and the change broadcast is sent, so the widget
											// stops using a folder that is being removed.
											if (skinList
													.get(position).skinDir
													.equals(myPreferences
															.getEtouchWidgetThemeDir())) {
												myPreferences
														.setUsedSkin("");
												myPreferences
														.setUsedSkinDir("");
												myPreferences
														.setEtouchWidgetThemeDir("");
												BroadcastUtils
														.sendBroadcastFor8(
																SDCardSkinActivity.this,
																"cn.ralvitor.ecalendar.life_CN_ETOUCH_ECALENDAR_WIDGET_SKIN_CHANGE");
											}
											// The row is removed and the list refreshed at once,
											// without waiting for the worker; the worker sends its
											// own refresh and toast when the delete finishes.
											skinList.remove(position);
											messageHandler
													.sendEmptyMessage(8);
											DiySkinActivity.isSkinChanged = true;
										}
									});
							m.setNegativeButton(
									getString(R.string.str_cancel), null);
							m.show();
							return true;
						} else {
							return false;
						}

					}
				});
		loadSkins(this.getApplicationContext());
		CommonUtils.setNavIconColor(backButton, this);
		TextView tv_nav_title = (TextView) findViewById(R.id.tv_nav_title);
		CommonUtils.setNavTitleColor(tv_nav_title, this);
	}

	/**
	 * 设置皮肤
	 */
	public void initAndUseTheSkin(final String skinDir, final int position) {
		new Thread() {
			@Override
			public void run() {
				// Code 3 shows the loading view while parsing and rendering run off the main
				// thread.
				messageHandler.sendEmptyMessage(3);

				WidgetSettingsParser settingsParser = new WidgetSettingsParser(
						SDCardSkinActivity.this, skinDir, shortSide, longSide);
				SkinConfig tempSkinConfig = settingsParser.startParser();
				SkinBitmapRenderer innerSkinBitmapRenderer = new SkinBitmapRenderer();
				// Time bitmaps are written to a ".temp/" subfolder of the skin folder; skinDir
				// already ends with "/", so the path becomes ".../skin_x/.temp/".
				innerSkinBitmapRenderer.makeTheTimeBitmapToDir(
						SDCardSkinActivity.this, skinDir, tempSkinConfig,
						skinDir + ".temp/");

				Message msg = new Message();
				msg.what = 4;
				// The handler takes the folder from the message, so later list changes do not
				// affect message 4.
				msg.arg2 = position;
				msg.obj = skinDir;
				messageHandler.sendMessage(msg);
			}
		}.start();
	}

	class SkinListAdapter extends BaseAdapter {
		private SkinItemHolder viewHolder;

		@Override
		public int getCount() {
			return skinList.size();
		}

		@Override
		public Object getItem(int position) {
			return skinList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are simply positions, so they shift when a row is removed.
			return position;
		}

		/**
		 * Holds the row's skin and position from when the row was bound; getView creates a new one
		 * on each bind because recycled row views would otherwise keep an older row's data.
		 */
		class UseSkinClickListener implements View.OnClickListener {
			final SkinInfo skinInfo;
			final int position;
			final SkinListAdapter adapter;

			class ConfirmUseSkinListener implements View.OnClickListener {
				final UseSkinClickListener clickListener;

				ConfirmUseSkinListener(UseSkinClickListener clickListener) {
					this.clickListener = clickListener;
				}

				@Override
				public void onClick(View v) {
					// Name and folder are saved at once, but the widget theme folder is set only
					// when message 4 arrives, after the bitmaps exist.
					myPreferences.setUsedSkin(clickListener.skinInfo.name);
					myPreferences.setUsedSkinDir(clickListener.skinInfo.skinDir);
					initAndUseTheSkin(clickListener.skinInfo.skinDir,
							clickListener.position);
					DiySkinActivity.isSkinChanged = true;
				}
			}

			UseSkinClickListener(SkinListAdapter adapter, SkinInfo skinInfo,
					int position) {
				this.adapter = adapter;
				this.skinInfo = skinInfo;
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				// Tapping the button for the folder already saved as the used skin does nothing;
				// for any other folder a confirmation dialog appears first.
				if (!myPreferences.getusedSkinDir().equals(skinInfo.skinDir)) {
					MessageDialog messageDialogl = new MessageDialog(
							SDCardSkinActivity.this);
					messageDialogl.setTitle(R.string.useadvTitle);
					messageDialogl.setPositiveButton(R.string.useadvOk,
							new ConfirmUseSkinListener(this));
					messageDialogl
							.setNegativeButton(R.string.str_cancel, null);
					messageDialogl.setMessage(R.string.skinUsedNotice);
					messageDialogl.show();
				}
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Standard holder pattern: a new row view is inflated only when no recycled view is
			// given, and its child views are cached in the tag.
			if (convertView == null) {
				viewHolder = new SkinItemHolder();
				convertView = inflater.inflate(
						R.layout.item_skin_displayer_grid, null);
				viewHolder.itemLayout = (RelativeLayout) convertView
						.findViewById(R.id.item_layout);
				viewHolder.coverImage = (ETNetworkImageView) convertView
						.findViewById(R.id.coverImage);
				viewHolder.downloadText = (TextView) convertView
						.findViewById(R.id.downloadnumText);
				viewHolder.nameText = (TextView) convertView
						.findViewById(R.id.skinNameText);
				viewHolder.useButton = (TextView) convertView
						.findViewById(R.id.tv_use);
				viewHolder.useLayout = (LinearLayout) convertView.findViewById(R.id.ll_use);
				CommonUtils.setViewSelector(viewHolder.useButton);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (SkinItemHolder) convertView.getTag();
			}
			SkinInfo skinInfo = skinList.get(position);
			viewHolder.nameText.setText(skinInfo.name);
			// A count of 0 hides the text; otherwise the count is doubled as a long before
			// formatting, so downloadnum 15 shows as 30.
			if (skinInfo.downloadnum == 0)
				viewHolder.downloadText.setVisibility(View.GONE);
			else {
				viewHolder.downloadText.setVisibility(View.VISIBLE);
				viewHolder.downloadText.setText(String.format(getResources()
						.getString(R.string.useForTimes), skinInfo.downloadnum * 2L));
			}

			// The default skin gets a grey background and a bundled icon; other skins load their
			// logo.png path with a placeholder image.
			if (skinInfo.isTheDefaultSkin) {
				viewHolder.itemLayout.setBackgroundColor(getResources()
						.getColor(R.color.color_f4f4f4));
				viewHolder.coverImage.setImageResource(R.drawable.common_iocn);
			} else {
				viewHolder.itemLayout.setBackgroundColor(getResources()
						.getColor(R.color.white));
				viewHolder.coverImage.setImageUrl(skinInfo.cover,
						R.drawable.randombg40);
			}

			if (skinInfo.state == SkinInfo.DownloadState.NOT_DOWNLOAD) {
				viewHolder.useButton.setVisibility(View.GONE);
                viewHolder.useLayout.setVisibility(View.GONE);
			} else if (skinInfo.state == SkinInfo.DownloadState.DOWNLOADING) {
				viewHolder.useButton.setVisibility(View.GONE);
                viewHolder.useLayout.setVisibility(View.GONE);
			} else {
				// A downloaded skin whose folder matches the widget's current theme folder shows
				// the in-use layout in place of the use button.
				if (skinInfo
						.skinDir
						.equals(myPreferences.getEtouchWidgetThemeDir())) {
					viewHolder.useButton.setVisibility(View.GONE);
                    viewHolder.useLayout.setVisibility(View.VISIBLE);
				} else {
					viewHolder.useButton.setVisibility(View.VISIBLE);
                    viewHolder.useLayout.setVisibility(View.GONE);
				}
			}

			viewHolder.useButton.setOnClickListener(new UseSkinClickListener(
					this, skinInfo, position));
			return convertView;
		}

		class SkinItemHolder {
			RelativeLayout itemLayout;
			ETNetworkImageView coverImage;
			TextView nameText;
			TextView downloadText;
			TextView useButton;
            LinearLayout useLayout;
		}
	}

	/**
	 * Runs on the main thread and is the only place where worker results reach the views and the
	 * widget preferences.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				loadingView.setVisibility(View.VISIBLE);
				skinListView.setVisibility(View.GONE);
				break;
			// Creates the adapter only once loading is done, and shows the empty layout when no
			// skin folder qualified.
			case 2:
				loadingView.setVisibility(View.GONE);
				skinListView.setVisibility(View.VISIBLE);
				skinAdapter = new SkinListAdapter();
				skinListView.setAdapter(skinAdapter);
				if (skinList == null || skinList.size() == 0)
					emptyLayout.setVisibility(View.VISIBLE);
				break;
			case 3:
				loadingView.setVisibility(View.VISIBLE);
				break;
			// Message 4 is sent only from the use button, which exists only after message 2 has
			// set skinAdapter, so skinAdapter is set here.
			case 4:
				loadingView.setVisibility(View.GONE);
				// Saving the theme folder here makes the widget and getView treat this skin as
				// current; the broadcast tells the widget to redraw.
				myPreferences
						.setEtouchWidgetThemeDir((String) msg.obj);
				BroadcastUtils
						.sendBroadcastFor8(SDCardSkinActivity.this,
								"cn.ralvitor.ecalendar.life_CN_ETOUCH_ECALENDAR_WIDGET_SKIN_CHANGE");
				skinAdapter.notifyDataSetChanged();
				break;
			case 6:
				CommonUtils.Toast(getApplicationContext(),
						R.string.delSkinSuccess);
				break;
			case 7:
				CommonUtils.Toast(getApplicationContext(),
						R.string.delSkinError);
				break;
			// Also covers a delete finishing before any adapter exists by creating one instead of
			// refreshing.
			case 8:
				if (skinAdapter == null) {
					skinAdapter = new SkinListAdapter();
					skinListView.setAdapter(skinAdapter);
				} else
					skinAdapter.notifyDataSetChanged();
				if (skinList == null || skinList.size() == 0)
					emptyLayout.setVisibility(View.VISIBLE);
				break;
			case 5:
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_back) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_skin_setting_sdcard);
		Init();
		// rootLayout is assigned inside Init, so this call has to follow it.
		setTheme(rootLayout);
	}
}
