/*
 * Shows a record list for one category, with the category name as the title, and lets the user
 * switch category by tapping the title. A RecordListController2 built in init does the listing; a
 * category picked in NoteBookGroupActivity comes back through onActivityResult and is passed on
 * with changedSelectCat. DataChangedEvent broadcasts on the EventBus set the needRefresh flag, and
 * the list is reloaded at once only while resumed; otherwise onResume reloads it. RecordChange
 * events keep the title and selection in step when the shown category changes or is removed.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CategoryNames;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.NoteBookGroupActivity;

import cn.ralvitor.ecalendar.life.R;

import de.greenrobot.event.EventBus;

/**
 * 未来计划
 */
public class RecordFutureActivity extends EFragmentActivity implements View.OnClickListener {

	/**
	 * Request code for the group picker; TaskFragment checks the same value in its own
	 * onActivityResult.
	 */
	public static final int JUMP2NOTEGROUP = 105;
	private RelativeLayout rootLayout;
	private ETIconButtonTextView backButton;
	private TextView titleView;
	private RecordListController2 recordList = null;
	/**
	 * -2 is the fallback category, used when the intent or a result carries no "catid" and after
	 * the current category is removed.
	 */
	private int catId = -2;
	private String catName = "";
	protected ApplicationManager appManager = null;
	/**
	 * Set by events that arrive while paused so the reload can be done later in onResume.
	 */
	private boolean needRefresh = false;
	private boolean resumed = false;

	private void init() {
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(catName);
		backButton = (ETIconButtonTextView) findViewById(R.id.bt_back);
		backButton.setOnClickListener(this);
		titleView.setOnClickListener(this);
		// The controller needs catId, so onCreate must read the intent extra before calling init.
		recordList = new RecordListController2(this, true, catId);
		LinearLayout listView = (LinearLayout) findViewById(R.id.ll_list);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		listView.addView(recordList.getRootView(), params);

		setTheme(rootLayout);

		CommonUtils.setNavIconColor(backButton, this);
		CommonUtils.setNavIconColor((ETIconButtonTextView) findViewById(R.id.bt_right_2), this);
		CommonUtils.setNavTitleColor(titleView, this);
	}

	public boolean checkIsNeedRefreshDataValue(DataChangedEvent event) {
		// && binds tighter than ||, so this is true for line type 3, for line type 5 with any
		// sub-category except 5001, or for sub-category 8001 with any line type; for example, type
		// 5 with sub-category 5001 gives false.
		if (event.dataLineType == 3 || event.dataLineType == 5 && event.dataSub_catid != 5001 || event.dataSub_catid == 8001) {
			return true;
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == JUMP2NOTEGROUP) {
			if (data != null) {
				// A result without "catid" resets the selection to -2.
				catId = data.getIntExtra("catid", -2);
				catName = data.getStringExtra("labelName");
				titleView.setText(catName);
				if (recordList != null) {
					recordList.changedSelectCat(catId);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == titleView) {
			// "TASK" tells the picker which kind of groups to list; the chosen group comes back
			// with request code JUMP2NOTEGROUP.
			Intent intent = new Intent(this, NoteBookGroupActivity.class);
			intent.putExtra("type", "TASK");
			startActivityForResult(intent, JUMP2NOTEGROUP);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appManager = ApplicationManager.getInstance();
		catId = getIntent().getIntExtra("catid", -2);
		catName = CategoryNames.getCatName(ApplicationManager.ctx, catId, false);
		setContentView(R.layout.record_list_layout2);
		init();
		// Registered only after init so handlers never see a null recordList or titleView;
		// onDestroy unregisters.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		if (recordList != null) {
			recordList.onDestoryView();
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEvent(DataChangedEvent event) {
		String className = this.getClass().getName();
		// An event marked as coming from this class skips the reload and also discards any refresh
		// already pending.
		if (event.exceptClassName.equals(className)) {
			needRefresh = false;
			return;
		}
		// Cause 0 refreshes only for matching data, and an earlier pending refresh is kept with
		// ||; any other cause always marks a refresh.
		if (event.causeBy == 0) {
			needRefresh = needRefresh || checkIsNeedRefreshDataValue(event);
		} else {
			needRefresh = true;
		}

		if (resumed) {
			if (needRefresh) {
				refreshDataWhenViewGetEvent(event);
				// Cleared after the call whatever the switch chose, so a cause not listed there,
				// such as 2, sets the flag and then clears it without reloading.
				needRefresh = false;
			}
		}
	}

	@Override
	public void onPause() {
		// Cleared first so that events arriving after this point are only stored in needRefresh.
		resumed = false;
		if (recordList != null) {
			recordList.onPause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		if (recordList != null) {
			recordList.onResume();
		}
		// Applies a refresh stored while paused; the resume-time reload does not depend on the
		// event's cause.
		if (needRefresh && recordList != null) {
			recordList.reloadData("");
			needRefresh = false;
		}
	}

	public void refreshDataWhenViewGetEvent(DataChangedEvent event) {
		switch (event.causeBy) {
			case 1:
			case 3:
			case 7:
			case 8:
			case 9:
			case 10:
				recordList.reloadData("");
				break;
			case 0:
				if (event.dataLineType == 3 || event.dataLineType == 5 && event.dataSub_catid != 5001 || event.dataSub_catid == 8001) {
					recordList.reloadData("");
				}
				break;
			default:
				break;
		}
	}

	public void onEvent(RecordChange event) {
		if (event != null) {
			if (event.catId == catId) {
				// Type 2 on the shown category drops the list back to category -2; the title is
				// then re-read either way, so a rename also shows.
				if (event.type == 2) {
					catId = -2;
					if (recordList != null) {
						recordList.changedSelectCat(catId);
					}
				}
				catName = CategoryNames.getCatName(this, catId, false);
				titleView.setText(catName);
			}
		}
	}

}
