/*
 * Lists the calendar backups that can be restored, runs a new backup or an import on a background
 * thread, and opens a details screen for the chosen backup. refreshBackupList builds backupItems
 * from backup files under AppConstants.appDir and from database queries. Its result decides what a
 * tap on the recovery row does: nothing, open the single entry, or show a chooser. Worker threads
 * never touch views; they post numbered messages to messageHandler, which shows and dismisses the
 * shared progressDialog on the main thread. A hidden row counts rapid taps to start a separate
 * background job.
 */
package cn.ralvitor.ecalendar.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.DataBackup;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TxtFileUtils;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CalendarQueryDao;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.manager.ShareFileHelper;

import java.io.File;
import java.util.ArrayList;

public class BackupAndRecoveryActivity extends EFragmentActivity implements
		View.OnClickListener {
	private LinearLayout secretLayout;
	private LinearLayout backupLayout;
	private LinearLayout recoveryLayout;
	private LinearLayout rootLayout;
	private ETIconButtonTextView backButton;
	private TextView statusText;

	private boolean isAlive = false;

	/**
	 * Shared by the backup and recovery flows: messages 1 and 3 create it and messages 2, 4 and 5
	 * dismiss it, so each start message must reach the handler before its finishing message.
	 */
	private ProgressDialog progressDialog;
	private AppSettings settingsManager;
	private DataBackup dataBackupHelper;
	/**
	 * Only ever set to true in refreshBackupList, where it picks the status text at the end.
	 */
	private boolean hasBackupData = false;
	/**
	 * Rebuilt by refreshBackupList in the order 600, 340, 330, 300, 212; the recovery row and its
	 * chooser both index into it by position.
	 */
	private ArrayList<BackupItem> backupItems = new ArrayList<BackupItem>();

	/**
	 * One restorable backup: a display name and the version code passed to BackUpDetailsActivity
	 * as the "version" extra.
	 */
	class BackupItem {
		public String name;
		public int code;
	}

	/**
	 * Clears and refills backupItems. A version is added when either of its two files exists under
	 * AppConstants.appDir, or, for 330, 300 and 212, when either DAO query returns a non-null
	 * cursor; a non-null cursor counts even if it has no rows.
	 */
	private void refreshBackupList() {
		backupItems.clear();
		CalendarQueryDao dao = CalendarQueryDao.getInstance(this);

		File file = new File(AppConstants.appDir
				+ DataBackup.backUpDataFileName_600);
		File file2 = new File(AppConstants.appDir
				+ DataBackup.backUpDataGroupFileName_600);

		if (file.exists() || file2.exists()) {
			BackupItem item = new BackupItem();
			item.name = this.getString(R.string.backup_item_600);
			item.code = 600;
			backupItems.add(item);
			hasBackupData = true;
		}

		file = new File(AppConstants.appDir
				+ "ecalendarTableData340.txt");
		file2 = new File(AppConstants.appDir
				+ "ecalendarNoteGroup340.txt");
		if (file.exists() || file2.exists()) {
			BackupItem item = new BackupItem();
			item.name = this.getString(R.string.backup_item_340);
			item.code = 340;
			backupItems.add(item);
			hasBackupData = true;
		}

		file = new File(AppConstants.appDir
				+ "ecalendarFestival.txt");
		file2 = new File(AppConstants.appDir
				+ "ecalendarTask.txt");

		// Both cursors are queried before the check, so a non-null result alone can add the 330
		// entry; they are closed inside the branch, which runs whenever either is non-null.
		Cursor cursor1 = dao.getAllPersonalFestivalFromEcalendarFestival();
		Cursor cursor2 = dao.getAllPersonalEcalendarTask();
		if (file.exists() || file2.exists() || cursor1 != null || cursor2 != null) {
			BackupItem item = new BackupItem();
			item.name = this.getString(R.string.backup_item_330);
			item.code = 330;
			backupItems.add(item);
			hasBackupData = true;
			if (cursor1 != null) {
				cursor1.close();
			}
			if (cursor2 != null) {
				cursor2.close();
			}
		}

		cursor1 = dao.getAllMyFestival();
		cursor2 = dao.getAllNoteContents();

		file = new File(AppConstants.appDir
				+ "festivalAndTask.txt");
		file2 = new File(AppConstants.appDir
				+ "noteContent.txt");

		if (file.exists() || file2.exists() || cursor1 != null
				|| cursor2 != null) {
			BackupItem item = new BackupItem();
			item.name = this.getString(R.string.backup_item_300);
			item.code = 300;
			backupItems.add(item);
			hasBackupData = true;

			if (cursor1 != null) {
				cursor1.close();
			}
			if (cursor2 != null) {
				cursor2.close();
			}
		}

		// Version 212 has no file check; it depends only on the two DAO cursors.
		cursor1 = dao.getAllPersonalFestivals();
		cursor2 = dao.getAllPersonalTask();
		if (cursor1 != null || cursor2 != null) {
			BackupItem item = new BackupItem();
			item.name = this.getString(R.string.backup_item_212);
			item.code = 212;
			backupItems.add(item);
			hasBackupData = true;

			if (cursor1 != null) {
				cursor1.close();
			}
			if (cursor2 != null) {
				cursor2.close();
			}
		}
		// Example: no files and all cursors null leave the list empty and show the no-backup text;
		// a tap on the recovery row then returns at once.
		if (hasBackupData) {
			statusText.setText(R.string.shezhi_bfhcdlist);
		} else {
			statusText.setText(R.string.noBackUpData);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_backupandrecoverydata);
		isAlive = true;
		settingsManager = AppSettings.getInstance(this);
		dataBackupHelper = new DataBackup(this);
		rootLayout = (LinearLayout) this.findViewById(R.id.rootLayout);
		secretLayout = (LinearLayout) this.findViewById(R.id.secretLayout);
		secretLayout.setOnClickListener(this);
		backupLayout = (LinearLayout) this.findViewById(R.id.backupLayout);
		statusText = (TextView) this.findViewById(R.id.status_text);
		recoveryLayout = (LinearLayout) this.findViewById(R.id.recoveryLayout);
		backupLayout.setOnClickListener(this);
		recoveryLayout.setOnClickListener(this);
		backButton = (ETIconButtonTextView) findViewById(R.id.topbtn_back);
		backButton.setOnClickListener(this);
		setTheme(rootLayout);
		// A missing SD card only produces a toast; the screen still loads and lists what the files
		// and DAO report.
		if (!ShareFileHelper.isSDCardAvailable()) {
			CommonUtils.Toast(this, "SD卡不可用");
		}
		// Runs after statusText is bound above, since refreshBackupList writes to it.
		refreshBackupList();
		CommonUtils.setNavIconColor(backButton, this);
		TextView mNavTitle = (TextView) findViewById(R.id.top_title);
		CommonUtils.setNavTitleColor(mNavTitle, this);
	}

	/**
	 * The worker builds its own DataBackup from the activity and reports through messageHandler:
	 * message 1 before starting, then 2 on success or 5 on failure.
	 */
	public void BackUpData(Context context) {
		new Thread() {
			public void run() {
				messageHandler.sendEmptyMessage(1);
				DataBackup dataBackup = new DataBackup(
						BackupAndRecoveryActivity.this);
				boolean success = dataBackup.BackupEcalendarData(true);
				if (success) {
					messageHandler.sendEmptyMessage(2);
				} else {
					messageHandler.sendEmptyMessage(5);
				}
			}
		}.start();
	}

	/**
	 * Counts taps on the hidden row; resetClickCountTask zeroes it once the taps pause.
	 */
	private int clickCount = 0;
	private Runnable resetClickCountTask = new Runnable() {

		@Override
		public void run() {
			clickCount = 0;
		}
	};

	/**
	 * Imports with the fixed version 212 through the shared dataBackupHelper and sends the
	 * import's return value as arg1 of message 4; a value above zero makes the handler refresh the
	 * app.
	 */
	public void RecoveryData(Context context) {
		new Thread() {
			public void run() {
				messageHandler.sendEmptyMessage(3);
				int version = 212; // 老版本
				int result = dataBackupHelper.ImportOldVersionData(version);

				Message msg = new Message();
				msg.arg1 = result;
				msg.what = 4;
				messageHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Created while the activity is constructed, so handleMessage runs on that thread and may
	 * touch dialogs and views. It drops every message once the activity is finishing.
	 */
	Handler messageHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (isFinishing())
				return;
			switch (msg.what) {
			case 1:
				progressDialog = new ProgressDialog(
						BackupAndRecoveryActivity.this);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setMessage("正在备份数据...");
				progressDialog.show();
				break;
			case 2:
				progressDialog.dismiss();
				CommonUtils.Toast(BackupAndRecoveryActivity.this, "备份完成");
				// Reloads the list so the backup just written appears in the chooser.
				refreshBackupList();
				break;
			case 3:
				progressDialog = new ProgressDialog(
						BackupAndRecoveryActivity.this);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setMessage("正在恢复数据...");
				progressDialog.show();
				break;
			case 4:
				progressDialog.dismiss();
				// Only a positive import result triggers the app-wide refresh; the completion
				// toast shows either way.
				if (msg.arg1 > 0) {
					RefreshManager.getInstance(BackupAndRecoveryActivity.this)
							.refreshAppBothForegroudBackgroundByBatchImportData();
					if (dataBackupHelper.hasAlarm) {
						dataBackupHelper.hasAlarm = false;
					}
				}
				CommonUtils.Toast(BackupAndRecoveryActivity.this, "恢复完成");
				break;
			case 5:
				progressDialog.dismiss();
				CommonUtils.Toast(BackupAndRecoveryActivity.this,
						"备份失败，请重试");
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Dismisses a dialog still open from an unfinished worker so it does not outlive the
		// window.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		isAlive = false;
		super.onDestroy();
	}

	@Override
	public boolean isNeedUserInputPsw() {
		return true;
	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.topbtn_back:
			finish();
			break;
		case R.id.secretLayout:
			// Trace: taps one to five raise clickCount from 0 to 5; the sixth tap sees 5, resets
			// the count and starts TxtFileUtils.doSecryptUserOldData on a new thread.
			if (clickCount == 5) {
				clickCount = 0;
				CommonUtils.Toast(this, "触发了万年历彩蛋O(∩_∩)O");
				new Thread(new Runnable() {

					@Override
					public void run() {
						TxtFileUtils.doSecryptUserOldData(BackupAndRecoveryActivity.this);
					}
				}).start();
			} else
				clickCount++;
			// Each tap pushes the reset three seconds later, so the count clears only after a
			// three-second pause between taps.
			messageHandler.removeCallbacks(resetClickCountTask);
			messageHandler.postDelayed(resetClickCountTask, 3000);

			break;
		case R.id.backupLayout:
			// Backup starts only after the user confirms; the cancel button has no listener.
			MessageDialog mMDialog = new MessageDialog(
					BackupAndRecoveryActivity.this);
			mMDialog.setTitle(R.string.memoryData);
			mMDialog.setMessage(R.string.saveMemoData);
			mMDialog.setPositiveButton(R.string.sure,
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							BackUpData(BackupAndRecoveryActivity.this
									.getApplicationContext());
						}
					});
			mMDialog.setNegativeButton(R.string.cancel, null);
			mMDialog.show();
			break;
		case R.id.recoveryLayout:

			// With no items the tap is ignored. With one item, that version opens directly; with
			// more, a list dialog maps the chosen position back into backupItems.
			if (backupItems.size() == 0) {
				return;
			} else if (backupItems.size() == 1) {
				BackupItem target = backupItems.get(0);
				i = new Intent(this, BackUpDetailsActivity.class);
				i.putExtra("version", target.code);
				this.startActivity(i);
			} else {
				// 弹出层
				int length = backupItems.size();
				String[] list = new String[length];
				for (int j = 0; j < length; j++) {
					list[j] = backupItems.get(j).name;
				}
				AlertDialog alertDialog = new AlertDialog.Builder(this)
						.setItems(list, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								BackupItem target = backupItems.get(which);
								Intent intent = new Intent(BackupAndRecoveryActivity.this,
										BackUpDetailsActivity.class);
								intent.putExtra("version", target.code);
								BackupAndRecoveryActivity.this
										.startActivity(intent);
							}
						}).create();
				alertDialog.setCanceledOnTouchOutside(true);
				alertDialog.show();
			}

			break;
		default:
			break;
		}
	}
}
