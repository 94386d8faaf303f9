package cn.ralvitor.ecalendar.tools.ugc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.data.event.EventAlertData;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataTodoBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataTodoBean.DataSubToDoBean;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.notice.StartTimeDialog;

import java.util.Calendar;

public class TodoEditFragment extends Fragment implements OnClickListener,
		MessageListener {
		
	/**
	 * The view is created once and kept, so editing state survives later onCreateView calls.
	 */
	private View rootView = null;
	Activity activity = null;

	EditText titleEdit;
	EditText footerEdit;
	ListView listView;
	private ImageView doneView;
	private TextView addDateView;

	private TextView selectDateView;

	private TextView selectTimeView;

	private ImageView clearDateView;

	private LinearLayout dateTimeLayout;
	TodoListAdapter adapter;
	
	
	/**
	 * This single model is shared with the adapter and the item click listeners; loadTodo
	 * overwrites its fields from the database row.
	 */
	EventAlertData editData = new EventAlertData();
	private int todoId = -1;
	/**
	 * Set by every edit path and read by handleBackPressed to decide whether to validate or just
	 * close.
	 */
	boolean modified = false;
	/**
	 * Message 0 refreshes the list and message 2 refreshes the header; it also runs posted focus
	 * and scroll tasks.
	 */
	WeakMessageHandler handler = new WeakMessageHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On later calls the cached view is detached from its old parent first, because a view
		// that still has a parent cannot be added to a new container.
		if (rootView == null) {
			activity = this.getActivity();
			rootView = this.getActivity().getLayoutInflater()
					.inflate(R.layout.fragment_add_todo, null);
			initData();
			initViews();
			initContent();
		} else {
			if (rootView.getParent() != null) {
				ViewGroup parent = (ViewGroup) rootView.getParent();
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	private void initData() {
		Intent intent = activity.getIntent();
		todoId = intent.getIntExtra("data_id", -1);
		// 初始化数据
		editData.type = 4;
		editData.subCatalogId = 4001;
		editData.alertEnabled = 0;
		if (todoId == -1) {
			// 初始化日期时间
			editData.todo = new DataTodoBean();

			int year = intent.getIntExtra("year", 0);
			int month = intent.getIntExtra("month", 0);
			int date = intent.getIntExtra("date", 0);
			Calendar c = Calendar.getInstance();
			// A missing or zero date extra falls back to today. Calendar.MONTH is 0-based, so
			// January becomes month 1. Hour and minute always come from the current time.
			if (date == 0) {
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH) + 1;
				date = c.get(Calendar.DATE);
			}
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);

			editData.startYear = year;
			editData.startMonth = month;
			editData.startDay = date;
			editData.startHour = hour;
			editData.startMinute = minute;
			editData.endYear = year;
			editData.endMonth = month;
			editData.endDay = date;
			editData.endHour = hour;
			editData.endMinute = minute;
			editData.isSolar = 1;
		}
	}

	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.listView);
		View header = LayoutInflater.from(activity).inflate(
				R.layout.activity_edit_todo_header, null);
		// One header is added, so the header is list position 0 and rows start at 1.
		listView.addHeaderView(header);
		doneView = (ImageView) header.findViewById(R.id.iv_isDone);
		doneView.setOnClickListener(this);
		addDateView = (TextView) header.findViewById(R.id.tv_adddate);
		addDateView.setOnClickListener(this);
		selectDateView = (TextView) header.findViewById(R.id.tv_selectdate);
		selectDateView.setOnClickListener(this);
		selectTimeView = (TextView) header.findViewById(R.id.tv_selecttime);
		selectTimeView.setOnClickListener(this);
		clearDateView = (ImageView) header.findViewById(R.id.iv_clearDate);
		clearDateView.setOnClickListener(this);
		dateTimeLayout = (LinearLayout) header
				.findViewById(R.id.layout_datetime);
		titleEdit = (EditText) header.findViewById(R.id.et_title);
		titleEdit.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Done on an empty title only hides the keyboard. Otherwise any pending footer
				// text becomes a new item and the footer is cleared. Returning false leaves the
				// default editor action in place.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					String title = titleEdit.getText().toString();
					if (TextUtils.isEmpty(title)) {
						// 隐藏输入法
						hideInput();
						return false;
					}
					// 添加子项，同时清空foot栏数据
					if(addSubTodo(footerEdit.getText().toString().trim())){
						footerEdit.setText("");
					}
					return false;
				}
				return false;
			}
		});

		titleEdit.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter is always consumed, so the title gets no newline. A non-empty title moves
				// focus to the footer, which is posted so it runs after the key event.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					String title = titleEdit.getText().toString();
					if (TextUtils.isEmpty(title)) {
						return true;
					}
					// 选中footer
					handler.post(new Runnable() {

						@Override
						public void run() {
							// adapter.getCount() plus the header count is the footer's position:
							// with 3 items and 1 header it is 4.
							listView.setSelection(adapter.getCount()
									+ listView.getHeaderViewsCount());
							footerEdit.requestFocus();
						}
					});
					
					return true;
				}
				return false;
			}
		});

		View footer = LayoutInflater.from(activity).inflate(
				R.layout.activity_edit_todo_footer, null);
		listView.addFooterView(footer);
		footerEdit = (EditText) footer.findViewById(R.id.editText1);
		footerEdit.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// A non-empty footer becomes an item and the field is cleared. Returning true
					// consumes Done even when the field is empty.
					String footer = footerEdit.getText().toString().trim();
					if (!TextUtils.isEmpty(footer)) {
						// 添加子项
						addSubTodo(footer);
						//清空footer
						footerEdit.setText("");
						footerEdit.requestFocus();
					}
					return true;
				}
				return false;
			}
		});
		footerEdit.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter in the footer adds the trimmed text as an item and is always consumed, so
				// no newline is typed.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					String footer = footerEdit.getText().toString().trim();
					if (TextUtils.isEmpty(footer)) {
						return true;
					}
					// 添加子项
					addSubTodo(footer);
					//清空footer
					footerEdit.setText("");
					
					
					return true;
				}
				return false;
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 1、点击头部进入输入状态
				// 2、点击尾巴进入新增子项状态
				if (position == 0) {
					focusTitle();
				} else if (position - listView.getHeaderViewsCount() == adapter
						.getCount()) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							listView.setSelection(adapter.getCount()
									+ listView.getHeaderViewsCount());
							footerEdit.requestFocus();
						}
					});
				}

			}
		});
	}

	private void initContent() {
		if (todoId == -1) {
			focusTitle();
			handler.sendEmptyMessage(0);
			handler.sendEmptyMessage(2);
		} else {
			loadTodo(todoId);
		}

	}

	/**
	 * Does nothing before the views exist. The title must be non-empty and at most 100 characters,
	 * and pending footer text is kept as an item before saving.
	 */
	public void checkAndSave() {
		if (titleEdit == null) {
			return;
		}
		if (TextUtils.isEmpty(titleEdit.getText().toString())) {
			CommonUtils.Toast(activity, "待办名称不能为空");
			titleEdit.requestFocus();
			return;
		}
		if (titleEdit.getText().toString().length() > 100) {
			titleEdit
					.setError(cn.ralvitor.ecalendar.manager.CommonUtils.errorHtml(
							activity, "内容过长"));
			titleEdit.requestFocus();
			return;
		}
		String footer = footerEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(footer)) {
			// 添加子项
			addSubTodo(footer);
		}
		//保存
		saveTodo();
	}

	private boolean addSubTodo(String footer) {
		if(!TextUtils.isEmpty(footer)){
			
			modified = true;
			//添加子项
			DataSubToDoBean data = new DataSubToDoBean();
			data.text = footer;
			editData.todo.list.add(data);
			//修改完成状态
			editData.todo.isDone = 0;
			handler.sendEmptyMessage(2);
			handler.sendEmptyMessage(0);
			// 滚动到底部并选中footer
			handler.post(new Runnable() {

				@Override
				public void run() {
					listView.setSelection(adapter.getCount()
							+ listView.getHeaderViewsCount());
					footerEdit.requestFocus();
				}
			});
			
			
			return true;
		}
		return false;
	}

	/**
	 * 保存事项，设置提醒后关闭页面
	 */
	private void saveTodo() {
		CalendarDataManager dm = CalendarDataManager.open(activity);
		// 待办内容
		editData.syncState = 0;
		editData.title = titleEdit.getText().toString().trim();
		// data is rebuilt from the current editData on every save, so item edits made since
		// loading are stored.
		editData.data = editData.buildData();
		//修改添加时间
		editData.updateTime = System.currentTimeMillis();
		
		//设置提醒时间
		Calendar c = Calendar.getInstance();
		
		// The month is stored 1-based and converted back here. set() keeps the current seconds and
		// milliseconds, so alertTime carries them.
		c.set(editData.startYear , editData.startMonth -1 , editData.startDay , editData.startHour , editData.startMinute);
		if(editData.todo.isDone == 1){
			editData.alertEnabled = 0;
		}
		editData.alertTime = c.getTimeInMillis() ;
		
		
		//如果id=-1则插入，否则更新
		if (editData.id == -1)
		{
			//插入
			editData.flag = 5;
			long ret = dm.insertEvent(editData);
			editData.id = (int) ret ;
		}
		else
		{
			//更新
			editData.flag = 6;

			dm.updateEvent(editData);
		}
		//设置提醒
      	RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(editData.id, editData.flag, editData.type, editData.subCatalogId);
		
		// RESULT_OK is set before the activity closes so the caller can see that a save happened.
		activity.setResult(Activity.RESULT_OK);
		((EFragmentActivity)activity).close();
	}

	@Override
	public void handlerMessage(Message msg) {
		// Message 0 creates the adapter the first time, after the header and footer are added, and
		// later only notifies it.
		switch (msg.what) {
		case 0:
			// 数据改变
			if (adapter == null) {
				adapter = new TodoListAdapter();
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			break;
		case 2:
			// 标题栏相关内容
			String t = titleEdit.getText().toString().trim();
			if(!TextUtils.isEmpty(t)){
				editData.title = t;
			}
			titleEdit.setText(editData.title);
			titleEdit.setSelection(editData.title.length());
			if (editData.todo.isDone == 1) {
				doneView.setImageResource(R.drawable.check_box_sel);
			} else {
				doneView.setImageResource(R.drawable.check_box_bg);
			}
			// The date row shows only while the alert is enabled; otherwise the add-date link
			// shows instead.
			if (editData.alertEnabled != 0) {
				selectDateView.setText(NotebookUtils.getYearAndMonth(editData.startYear,
						editData.startMonth, editData.startDay, editData.isSolar == 1));
				selectTimeView.setText(CommonUtils.formatTime(editData.startHour, editData.startMinute));
				dateTimeLayout.setVisibility(View.VISIBLE);
				addDateView.setVisibility(View.GONE);
			} else {
				dateTimeLayout.setVisibility(View.GONE);
				addDateView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	class TodoListAdapter extends BaseAdapter {

		/**
		 * Exposed so the top-level listener classes can reach the fragment's data, handler and
		 * modified flag.
		 */
		final TodoEditFragment owner = TodoEditFragment.this;

		/**
		 * One listener of each kind serves every row; the row is identified by the view tag.
		 */
		private OnClickListener selectListener = new TodoDoneClickListener(this);
		private OnClickListener deleteListener = new TodoDeleteClickListener(this);

		private TodoListAdapter() {
		}

		@Override
		public int getCount() {
			return editData.todo.list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TodoItemViewHolder holder;
			DataSubToDoBean data = editData.todo.list.get(position);

			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.adapter_todoedit_list, null);
				holder = new TodoItemViewHolder();
				holder.selectedView = (ImageView) convertView.findViewById(R.id.iv_selected);
				holder.selectedView.setOnClickListener(selectListener);
				holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
				holder.deleteView.setOnClickListener(deleteListener);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
				convertView.setTag(holder);
			} else {
				holder = (TodoItemViewHolder) convertView.getTag();
			}

			// Tags are rewritten on each bind because a recycled row view may now show a different
			// position.
			holder.selectedView.setTag(position);
			holder.deleteView.setTag(position);
			// A done item is grey with a strikethrough over its whole text; otherwise it is black
			// and plain.
			if (data.done == 1) {
				holder.selectedView.setImageResource(R.drawable.check_box_sel);
				holder.titleView.setTextColor(getResources().getColor(R.color.grey));
				SpannableString spanString = new SpannableString(data.text);
				StrikethroughSpan span = new StrikethroughSpan();
				spanString.setSpan(span, 0, data.text.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.titleView.setText(spanString);
			} else {
				holder.selectedView.setImageResource(R.drawable.check_box_bg);
				holder.titleView.setTextColor(getResources().getColor(R.color.black));
				holder.titleView.setText(data.text);
			}

			return convertView;
		}

	}

	class TodoItemViewHolder {
		ImageView selectedView;
		ImageView deleteView;
		TextView titleView;
	}

	@Override
	public void onClick(View v) {
		// (isDone + 1) % 2 flips 0 and 1, and every item is set to match. doneCount is set
		// directly without countItems, to itemCount or to 0.
		if (v == doneView) {
			// 设置完成状态
			DataTodoBean todo = editData.todo;
			//修改完成状态
			todo.isDone = (todo.isDone + 1) % 2;
			//修改子项完成状态
			for (DataSubToDoBean temp : todo.list) {
				temp.done = editData.todo.isDone;
			}
			editData.doneCount = editData.todo.isDone == 1 ?
					editData.itemCount:0;
			
			if(editData.todo.isDone == 1 ){
				doneView.setImageResource(R.drawable.check_box_sel);
			}
			else{
				doneView.setImageResource(R.drawable.check_box_bg);
			}
			handler.sendEmptyMessage(2);
			handler.sendEmptyMessage(0);
			
			
			
			modified = true;
		} else if (v == addDateView) {
			// 选择日期时间
			showDateTimePicker(1);
		} else if (v == selectDateView) {
			// 选择日期
			showDateTimePicker(1);
		} else if (v == selectTimeView) {
			// 选择时间
			showDateTimePicker(2);
		} else if (v == clearDateView) {
			// 清除日期
			editData.alertEnabled = 0;
			Calendar calendar = Calendar.getInstance();
			editData.startYear = calendar.get(Calendar.YEAR);
			editData.startMonth = calendar.get(Calendar.MONTH) + 1;
			editData.startDay = calendar.get(Calendar.DAY_OF_MONTH);
			editData.startHour = calendar.get(Calendar.HOUR_OF_DAY);
			editData.startMinute = calendar.get(Calendar.MINUTE);
			editData.isSolar = 1;
			editData.endYear = editData.startYear ;
			editData.endMonth = editData.startMonth;
			editData.endDay = editData.startDay;
			editData.endHour = editData.startHour;
			editData.endMinute = editData.startMinute;
			handler.sendEmptyMessage(2);
		}
	}
	
	/**
	 * 展示日期时间选择
	 * type 1:日期选择   2：时间选择
	 */
	private void showDateTimePicker(int type){
		// 隐藏输入法
		hideInput();
		//展示日期时间选择对话框
		StartTimeDialog d = new StartTimeDialog(activity, true);
		d.setData(editData, true, false, false,0);
		d.setOnTimeSetListener(new StartTimeDialog.OnTimeSetListener() {
			
			@Override
			public void onTimeSet(long result,EventAlertData data) {
				modified = true;
				//待办重设状态
				editData.alertEnabled = 1;
				handler.sendEmptyMessage(2);
			}
		});
		d.setSelectPosition(type);
		d.show();
	}

	


	/**
	 * Takes no arguments; the fragment reads its input from the activity's intent in initData.
	 */
	public static TodoEditFragment newInstance() {
		return new TodoEditFragment();
	}
	
	/**
	 * 隐藏输入法
	 */
	public void hideInput(){
		if(titleEdit == null){
			return;
		}
		CommonUtils.hideKeyBord(titleEdit);
	}
	
	/**
	 * 选中标题
	 */
	public void focusTitle(){
		if(titleEdit == null){
			return;
		}
		titleEdit.requestFocus();
		titleEdit.setSelection(titleEdit.getText().toString().trim()
				.length());
		//打开输入法
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(titleEdit, 0);
			}
		}, 100);
		
	}
	
	
	/**
	 * Columns are read by index 0 to 30 in this fixed order, so the query's column order must
	 * match. parseData is given the stored data string after all fields are set. The cursor is
	 * closed whether or not a row was found, and messages 0 and 2 are posted either way.
	 */
	private void loadTodo(int todoId) {
		Cursor cursor = CalendarDataManager.open(activity).getOneDataFromEcalendarTableData(todoId);
		if (cursor != null && cursor.moveToFirst()) {
			if (editData == null) {
				editData = new EventAlertData();
			}
			editData.id = cursor.getInt(0);
			editData.remoteId = cursor.getString(1);
			editData.flag = cursor.getInt(2);
			editData.syncState = cursor.getInt(3);
			editData.timestamp = cursor.getLong(4);

			editData.type =cursor.getInt(5);
			editData.title = cursor.getString(6);
			editData.note = cursor.getString(7);
			editData.category = cursor.getInt(8);
			editData.alertEnabled = cursor.getInt(9);

			editData.ringtone = cursor.getString(10);
			editData.isSolar = cursor.getInt(11);
			editData.startYear = cursor.getInt(12);
			editData.startMonth = cursor.getInt(13);
			editData.startDay = cursor.getInt(14);
			editData.startHour =cursor.getInt(15);
			editData.startMinute = cursor.getInt(16);
			editData.endYear = cursor.getInt(17);
			editData.endMonth =  cursor.getInt(18);
			editData.endDay =cursor.getInt(19);

			editData.endHour = cursor.getInt(20);
			editData.endMinute =cursor.getInt(21);
			editData.repeatType =cursor.getInt(22);
			editData.repeatValue =cursor.getInt(23);
			editData.advanceMinutes = cursor.getInt(24);

			editData.data = cursor.getString(25);
			editData.extraData = cursor.getString(26);
			editData.alertTime =cursor.getLong(27);
			editData.subCatalogId = cursor.getInt(28);
			editData.format =cursor.getInt(29);
			editData.updateTime =cursor.getLong(30);
			editData.parseData(editData.data);
		}
		if (cursor != null) {
			cursor.close();
		}

		handler.sendEmptyMessage(0);
		handler.sendEmptyMessage(2);
	}

	public boolean handleBackPressed() {
		if(modified){
			String title = titleEdit.getText().toString().trim();
			if(TextUtils.isEmpty(title)&&editData.todo.list.size()<1){
				((EFragmentActivity)activity).close();
				return true;
			}
			if (TextUtils.isEmpty(title)) {
				CommonUtils.Toast(activity, "待办名称不能为空");
				titleEdit.requestFocus();
				return true;
			}
			if (title.length() > 100) {
				titleEdit.setError(cn.ralvitor.ecalendar.manager.CommonUtils.errorHtml(
						activity, "内容过长"));
				titleEdit.requestFocus();
				return true;
			}
			String footer = footerEdit.getText().toString().trim();
			if(!TextUtils.isEmpty(footer)){
				addSubTodo(footer);
			}
			return false;
		}
		else{
			((EFragmentActivity)activity).close();
			return true;
		}
	}
	
	/**
	 * Closes through the hosting EFragmentActivity without saving.
	 */
	public void closeActivity(){
		((EFragmentActivity)activity).close();
	}
}
