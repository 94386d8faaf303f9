/*
 * A LinearLayout that adds every adapter item as a child, with no scrolling or view reuse.
 */
package cn.ralvitor.ecalendar.tools.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {
	private BaseAdapter adapter;
	public CustomLinearLayout(Context context,AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomLinearLayout(Context context) {
		super(context);
	}
	
	/**
	 * Needs an adapter set first; each call discards all children and builds fresh views, passing
	 * null for the recycled view and the parent.
	 */
	public void fillLinearLayout(){
		removeAllViews();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View tmp = adapter.getView(i, null, null);
			addView(tmp,i);
		}
	}
		
	public BaseAdapter getAdpater(){
		return adapter;
	}
	public void setAdapter(BaseAdapter adapter){
		this.adapter = adapter;
		fillLinearLayout();
	}
}
