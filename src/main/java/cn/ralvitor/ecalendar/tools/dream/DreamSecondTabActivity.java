/*
 * Shows the subcategories of one top-level dream group, whose id and title arrive as the intent
 * extras firstId and firstName. A background thread reads rows from DreamDatabase into the
 * categories list and sends either a success or an empty message through handler. handlerMessage
 * then hides the loading view and binds the list to a ListView or GridView, or shows the empty
 * state. Tapping an item opens DreamResultActivity with that subcategory's title and id, and the
 * loading view's retry runs the same database query again.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.NoticeCategoryBean;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.DreamDatabase;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;

import java.util.ArrayList;

public class DreamSecondTabActivity extends EFragmentActivity implements View.OnClickListener, MessageListener {
	private GridView gridView;
	ListView listView;
	ArrayList<NoticeCategoryBean> categories = new ArrayList<>();
	/**
	 * These are the message codes sent from the worker thread to handlerMessage. They only need to
	 * differ from each other.
	 */
	private final int successWhat = 100, emptyWhat = 101;
	private String firstName = "";
	int firstId = 0;
	private LoadingView loadingView;
	RelativeLayout navBar;
	private ETIconButtonTextView backButton;
	WeakMessageHandler handler = new WeakMessageHandler(this);
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.dream_second_tab_activity);
	firstName = getIntent().getStringExtra("firstName");
	// firstId defaults to 0 when the extra is absent. The same value later decides whether the
	// list or the grid layout is used.
	firstId = getIntent().getIntExtra("firstId", 0);
	navBar = (RelativeLayout) findViewById(R.id.nav_bar);
	setTheme(navBar);
	backButton = (ETIconButtonTextView) findViewById(R.id.view_today_backButton);
	backButton.setOnClickListener(this);
	gridView = (GridView) findViewById(R.id.gridView1);
	listView = (ListView) findViewById(R.id.my_listview);
	loadingView = (LoadingView) findViewById(R.id.view_loading);
	loadingView.setClicklistener(new LoadingView.LoadingClickListener() {
		
		@Override
		public void startLoading() {
			// A retry from the loading view reruns the query for the group this activity was
			// opened with.
			getSecondGroup(firstId);
		}
	});
	
	getSecondGroup(firstId);
	TextView textView = (TextView)findViewById(R.id.view_today_title_textview);
	textView.setText(firstName);
	CommonUtils.setNavIconColor(backButton, DreamSecondTabActivity.this);
	CommonUtils.setNavTitleColor(textView, DreamSecondTabActivity.this);
}

public void getSecondGroup(final int firstId){
	new Thread(new Runnable() {
		@Override
		public void run() {
			// The list is cleared and refilled on the worker thread. The adapters built later keep
			// a reference to this same list object.
			categories.clear();
			DreamDatabase dreamDatabase = DreamDatabase.getInstance(DreamSecondTabActivity.this);
			Cursor cursor = dreamDatabase.getDreamSecondGroup(firstId);
			if(cursor != null && cursor.moveToFirst()){
				do {
					// Column 0 is read as the id and column 1 as the title. A null cursor or one
					// with no rows takes the empty branch instead.
					categories.add(new NoticeCategoryBean(cursor.getInt(0), cursor.getString(1)));
				} while (cursor.moveToNext());
				handler.sendEmptyMessage(successWhat);
			} else {
				handler.sendEmptyMessage(emptyWhat);
			}
			// Whenever a cursor was returned, it is closed after the message is sent, in both
			// branches.
			if(cursor != null){
				cursor.close();
			}
		}
	}).start();
}
@Override
public void handlerMessage(Message msg) {
	switch (msg.what) {
	case successWhat:
		loadingView.dismiss();
		// groups 11 and 12 are shown as a list, all others as a grid
		if(firstId == 12 || firstId == 11){
			gridView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.setOnItemClickListener(itemClickListener);
			ListCategoryAdapter listAdapter = new ListCategoryAdapter(DreamSecondTabActivity.this, categories);
			listView.setAdapter(listAdapter);
		} else {
			listView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			gridView.setOnItemClickListener(itemClickListener);
			GridCategoryAdapter gridAdapter = new GridCategoryAdapter(DreamSecondTabActivity.this, categories);
			gridView.setAdapter(gridAdapter);
		}
		break;
	case emptyWhat:
		loadingView.showEmpty();
		break;
	}
}

private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if(firstId == 12 || firstId == 11){
				// List positions count header views, so they are shifted down. For example, with
				// one header, a tap at position 1 maps to categories index 0. The grid needs no
				// such offset.
				position = position - listView.getHeaderViewsCount();
			}
			// Taps on a header, or on a position outside the loaded range, are ignored.
			if(position >= 0 && position < categories.size()){
				Intent intent = new Intent(DreamSecondTabActivity.this, DreamResultActivity.class);
				intent.putExtra("secondName", categories.get(position).title);
				intent.putExtra("secondId", categories.get(position).id);
				intent.putExtra("is_need_share", 1);
				startActivity(intent);
			}
		}
	};
	@Override
	public void onClick(View v) {
		if(v == backButton){
			finish();
		}
		
	}
	
}
