/*
 * Receives record-load results for a RecordListController and acts only on future-data results,
 * which a LoadDataTask applies to the list.
 */
package cn.ralvitor.ecalendar.tools.record;

import java.util.ArrayList;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;

class DataLoadCallback implements RecordLoader.DataLoadListener {
	final RecordListController owner;

	DataLoadCallback(RecordListController recordListView) {
		this.owner = recordListView;
	}

	@Override
	public void getFutureDataSuccess(ArrayList<EcalendarTableDataBean> beans) {
		// Posting to the owner's handler moves the label update and list refresh onto that
		// handler's thread, off the loader's calling thread.
		owner.handler.post(new LoadDataTask(this, beans));
	}

	@Override
	public void getDataSuccess(ArrayList<EcalendarTableDataBean> beans) {

	}

	@Override
	public void getPastDataSuccess(ArrayList<EcalendarTableDataBean> beans) {

	}
}
