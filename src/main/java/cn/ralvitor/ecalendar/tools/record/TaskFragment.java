/*
 * Hosts the task record list as a fragment whose category can be changed from a group picker or
 * reset when the shown group is removed. init builds a RecordListController and reports the
 * current group name and the list view to the optional listener and host callback. The refresh
 * overrides decide which DataChangedEvent causes reload the list; unlike RecordFutureActivity,
 * cause 2 is included. Lifecycle calls are forwarded to the controller and paired with analytics
 * page start and end calls.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CategoryNames;
import cn.ralvitor.ecalendar.common.DataChangedEventFragment;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;

import com.umeng.analytics.MobclickAgent;

public class TaskFragment extends DataChangedEventFragment {

	private View rootView;
	private RecordListController recordList = null;
	private UGCDataListActivity.OnRefreshGroupNameListener refreshGroupListener;
	private RecordRefreshCallback pageHost;

	private void changeCatId(int catId) {
		if (recordList != null) {
			recordList.changedSelectCat(catId);
		}
	}

	/**
	 * Only stores the flag in the arguments under "isSelect".
	 */
	public static TaskFragment newInstance(boolean isSelect) {
		TaskFragment fragment = new TaskFragment();
		Bundle args = new Bundle();
		args.putBoolean("isSelect", isSelect);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public boolean checkIsNeedRefreshDataValue(DataChangedEvent event) {
		if (event.causeBy == 0) {
			// Data-only changes (cause 0) never refresh while isSelect is true; causes 1, 2, 3, 7,
			// 8, 9 and 10 always refresh.
			if (isSelect) {
				return false;
			}
			if (event.dataLineType == 3 || event.dataLineType == 5 && event.dataSub_catid != 5001 || event.dataSub_catid == 8001) {
				return true;
			}
		} else if (event.causeBy == 1 || event.causeBy == 3 || event.causeBy == 7 || event.causeBy == 8 || event.causeBy == 9 || event.causeBy == 2 || event.causeBy == 10) {
			return true;
		}
		return false;
	}

	public int getCatId() {
		if (recordList != null) {
			return recordList.getCatId();
		}
		// -2 before init matches the fallback category used for results without "catid".
		return -2;
	}

	@Override
	public void init() {
		recordList = new RecordListController(getActivity(), true);
		recordList.setMainPageListener(mainPageListener);
		rootView = recordList.getRootView();
		TextView view = new TextView(ApplicationManager.ctx);
		view.setHeight(1);
		// A one-pixel invisible header is added to the controller's list view.
		view.setVisibility(View.INVISIBLE);
		recordList.getListView().addHeaderView(view);
		if (refreshGroupListener != null) {
			refreshGroupListener.refreshGroupName(CategoryNames.getCatName(getActivity(), getCatId(), false));
		}
		if (pageHost != null) {
			pageHost.onPullRefreshListener(recordList.getListView());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && requestCode == RecordFutureActivity.JUMP2NOTEGROUP) {
			if (data != null) {
				int catId = data.getIntExtra("catid", -2);
				// Picking the current group returns early, which also skips
				// super.onActivityResult.
				if (getCatId() == catId) {
					return;
				}
				changeCatId(catId);
				if (refreshGroupListener != null) {
					refreshGroupListener.refreshGroupName(CategoryNames.getCatName(getActivity(), getCatId(), false));
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A host that is not a RecordRefreshCallback throws ClassCastException, which is
		// swallowed; pageHost stays null and init skips the pull-refresh hookup.
		try {
			pageHost = (RecordRefreshCallback) getActivity();
		} catch (Exception e) {
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The same rootView is returned each time the view is created, so it is first detached
		// from its old parent; adding a view that already has a parent throws
		// IllegalStateException.
		if (rootView != null && rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		if (recordList != null) {
			recordList.onDestoryView();
		}
		super.onDestroy();
	}

	public void onEvent(RecordChange event) {
		if (event != null) {
			// Only removal (type 2) of the shown group resets to -2, but the group name is re-sent
			// for any RecordChange.
			if (event.catId == getCatId() && event.type == 2) {
				changeCatId(-2);
			}
			if (refreshGroupListener != null) {
				refreshGroupListener.refreshGroupName(CategoryNames.getCatName(getActivity(), getCatId(), false));
			}
		}
	}

	@Override
	public void onPause() {
		if (recordList != null) {
			recordList.onPause();
		}
		MobclickAgent.onPageEnd("main.recordView.record.event");
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (recordList != null) {
			recordList.onResume();
		}
		// Page name matches onPauses's onPageEnd so each visit is logged as one start/end pair.
		MobclickAgent.onPageStart("main.recordView.record.event");
	}

	@Override
	public void refreshData4View() {
		recordList.reloadData("");
	}

	@Override
	public void refreshDataWhenViewGetEvent(DataChangedEvent event) {
		switch (event.causeBy) {
			case 1:
			case 2:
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

	@Override
	public boolean isNeedLoadDataWhenInit() {
		return true;
	}

	@Override
	public void setMainPageListener(MainActivity.MainPageListener pageListener) {
		super.setMainPageListener(pageListener);
		// Before init there is no controller; init then passes mainPageListener when it builds
		// one.
		if (recordList != null) {
			recordList.setMainPageListener(pageListener);
		}
	}

	public void setRefreshGroupListener(UGCDataListActivity.OnRefreshGroupNameListener refreshGroupListener) {
		this.refreshGroupListener = refreshGroupListener;
	}

}
