/*
 * Edits one to-do record (a title, a checklist of items, an overall done flag and an optional
 * reminder time) and writes it to the calendar database. onCreateView runs readIntent, initView
 * and initData once, in that order, and keeps the inflated root view. readIntent chooses a new or
 * an existing record from the "data_id" extra, and initData either renders an empty record or
 * loads the stored row. Every edit changes the shared eventData bean and then sends UPDATE_CONTENT
 * or UPDATE_LISTVIEW through uiHandler, and handlerMessage redraws the views from the bean. The
 * public deal* methods validate the title, fold any pending footer text into a new item, then save
 * or close.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.data.TodoDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataTodoBean;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.notice.DateTimePickerDialog;
import cn.ralvitor.ecalendar.tools.todo.TodoEditDialog;

import java.util.Calendar;

/**
 * uiHandler is built with this fragment as its MessageListener, and the UPDATE_* codes sent to it
 * are handled in handlerMessage, so every redraw is queued rather than done inline.
 */
public class AddTodoFragment extends Fragment implements View.OnClickListener, MessageListener {
    private View rootView = null;
    private Activity activity = null;

    /**
     * The single record that all views, dialogs and listeners read and change; it is the source
     * for each redraw and for saveData.
     */
    private TodoDataBean eventData = new TodoDataBean();
    /**
     * -1 means a new record. Any other value is the row id read from the intent and later passed
     * to loadData.
     */
    private int dataId = -1;
    /**
     * Set when items are added, toggled or deleted and when a date is picked. Title typing does
     * not set it, so dealKeyBack compares the title separately.
     */
    private boolean changed = false;

    private EditText titleEdit;
    private ListView listView;
    private TextView addRemindText, dateText, timeText;
    private EditText addEdit;
    private ImageView doneIcon, nowIcon;
    private LinearLayout timeLayout;

    private TodoAdapter adapter;

    /**
     * These are the msg.what codes that handlerMessage switches on.
     */
    public static final int UPDATE_LISTVIEW = 0;
    public static final int UPDATE_CONTENT = 2;
    private WeakMessageHandler uiHandler = new WeakMessageHandler(this);

    public static AddTodoFragment newInstance() {
        return new AddTodoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built only once, so eventData and the views survive a later
        // onCreateView after the fragment's view was torn down.
        if (rootView == null) {
            this.activity = getActivity();
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_add_todo, null);
            // readIntent must run first because it sets dataId and creates dataTodoBean for a new
            // record, and initView, initData and the adapter depend on both.
            readIntent();
            initView();
            initData();
        } else {
            // A view can have only one parent, so the cached root is detached from its old
            // container before it is returned again.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // The adapter is created on the first list refresh and only notified after that, so
            // any caller can send this message without checking for null.
            case UPDATE_LISTVIEW:
                if (adapter == null) {
                    adapter = new TodoAdapter();
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case UPDATE_CONTENT:
                // The typed title is copied into eventData before the field is rewritten, so a
                // redraw keeps what the user typed. A blank field keeps the stored title: with
                // stored "A" and an empty field, the field is reset to "A".
                String sTitle = titleEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(sTitle)) {
                    eventData.title = sTitle;
                }
                titleEdit.setText(eventData.title);
                // Puts the cursor after the last character of the restored title.
                titleEdit.setSelection(eventData.title.length());
                if (eventData.dataTodoBean.isDone == 1) {
                    doneIcon.setImageResource(R.drawable.ico_todo_donefull);
                } else {
                    doneIcon.setImageResource(R.drawable.ico_todo_doneempty);
                }
                // A non-zero isRing shows the date and time row. Zero hides that row and shows the
                // add-reminder link in its place.
                if (eventData.isRing != 0) {
                    // isNormal is passed as a boolean, 1 giving true, to choose how the date
                    // string is formatted.
                    dateText.setText(NotebookUtils.getYearAndMonth(eventData.syear, eventData.smonth, eventData.sdate, eventData.isNormal == 1));
                    timeText.setText(CommonUtils.get24Or12HourTime(eventData.shour, eventData.sminute));
                    timeLayout.setVisibility(View.VISIBLE);
                    addRemindText.setVisibility(View.GONE);
                } else {
                    timeLayout.setVisibility(View.GONE);
                    addRemindText.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    private void initData() {
        // A new record focuses the title and renders right away. An existing one goes through
        // loadData, which sends the same two messages after reading the row.
        if (dataId == -1) {
            setEditTextRequest();
            uiHandler.sendEmptyMessage(UPDATE_LISTVIEW);
            uiHandler.sendEmptyMessage(UPDATE_CONTENT);
        }else {
            loadData(dataId);
        }
    }

    private void initView() {
        listView = rootView.findViewById(R.id.listview);
        // The header holds the title, the done icon and the reminder controls. Because it is added
        // as a header, ListView positions are shifted by one compared with list indices.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.view_todo_edit_header, null);
        listView.addHeaderView(headerView);
        doneIcon = headerView.findViewById(R.id.iv_icon);
        doneIcon.setOnClickListener(this);
        addRemindText = headerView.findViewById(R.id.tv_add_remind);
        addRemindText.setOnClickListener(this);
        dateText = headerView.findViewById(R.id.date_text);
        dateText.setOnClickListener(this);
        timeText = headerView.findViewById(R.id.time_text);
        timeText.setOnClickListener(this);
        nowIcon = headerView.findViewById(R.id.now_icon);
        nowIcon.setOnClickListener(this);
        timeLayout = headerView.findViewById(R.id.time_layout);
        titleEdit = headerView.findViewById(R.id.et_title);
        // The Done action on the title moves focus to the footer's add field, scrolling toward the
        // end of the list when it has items.
        titleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (adapter.getCount()>0){
                        listView.setSelection(adapter.getCount() - 1);
                    }
                    titleEdit.clearFocus();
                    addEdit.requestFocus();
                    return true;
                }
                return false;
            }
        });
        // Hardware Enter is handled on key-up only, so one press triggers the focus move once and
        // not on both down and up.
        titleEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (adapter.getCount()>0){
                        listView.setSelection(adapter.getCount() - 1);
                    }
                    titleEdit.clearFocus();
                    addEdit.requestFocus();
                    return true;
                }
                return false;
            }
        });

        View addFooterView = LayoutInflater.from(activity).inflate(R.layout.view_todo_add, null);
        listView.addFooterView(addFooterView);
        addEdit = addFooterView.findViewById(R.id.et_add);
        // Done in the footer field adds its trimmed text as an item and clears the field.
        // addTodoItem ignores empty text, so an empty Done only clears the field.
        addEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    addTodoItem(addEdit.getText().toString().trim());
                    addEdit.setText("");
                    return true;
                }
                return false;
            }
        });
        addEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    addTodoItem(addEdit.getText().toString().trim());
                    addEdit.setText("");
                    return true;
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, positions 1 to size are items, and size+1 is the
                // footer. With 3 items, clicks on 0 and 4 are ignored.
                if (position < 1 || position > eventData.dataTodoBean.list.size()) {
                    return;
                }
                // position - 1 turns a ListView position into a list index, so position 1 is item
                // 0.
                DataTodoBean.DataSubToDoBean bean = eventData.dataTodoBean.list.get(position - 1);
                TodoEditDialog dialog = new TodoEditDialog(activity, bean);
                dialog.setCallback(new TodoEditDialog.TodoEditCallback() {
                    @Override
                    public void onDelete(DataTodoBean.DataSubToDoBean currentBean) {
                        eventData.dataTodoBean.list.remove(currentBean);
                        eventData.getDoneCoutAndHasDoned();
                        // After a delete, the record is done only when doneCount is positive and
                        // matches hasDonedCount, as recomputed just before. Deleting the last item
                        // gives 0 > 0, which is false, so isDone becomes 0.
                        eventData.dataTodoBean.isDone = (eventData.doneCount > 0 && eventData.hasDonedCount == eventData.doneCount) ? 1 : 0;
                        uiHandler.sendEmptyMessage(UPDATE_CONTENT);
                        uiHandler.sendEmptyMessage(UPDATE_LISTVIEW);
                    }

                    @Override
                    public void onEditSelect(DataTodoBean.DataSubToDoBean currentBean) {
                        // Unchecking any item clears the overall flag right away. Checking one
                        // recomputes the counts, so with hasDonedCount 2 and doneCount 3 the flag
                        // stays 0, and it becomes 1 only when they are equal.
                        if (currentBean.done==0){
                            eventData.dataTodoBean.isDone =0;
                        }else {
                            eventData.getDoneCoutAndHasDoned();
                            eventData.dataTodoBean.isDone = (eventData.hasDonedCount == eventData.doneCount) ? 1 : 0;
                        }
                        uiHandler.sendEmptyMessage(UPDATE_CONTENT);
                        uiHandler.sendEmptyMessage(UPDATE_LISTVIEW);
                    }

                    @Override
                    public void onSave(DataTodoBean.DataSubToDoBean currentBean) {
                        // A save only changes item text, so only the list is redrawn and the done
                        // state is left as it is.
                        uiHandler.sendEmptyMessage(UPDATE_LISTVIEW);
                    }
                });
                dialog.show();
            }
        });

    }

    /**
     * Returns whether an item was added. Adding one always resets the overall done flag to 0.
     */
    private boolean addTodoItem(String content) {
        if (!TextUtils.isEmpty(content)) {
            this.changed = true;
            DataTodoBean.DataSubToDoBean itemBean = new DataTodoBean.DataSubToDoBean();
            itemBean.text = content;
            eventData.dataTodoBean.list.add(itemBean);
            eventData.dataTodoBean.isDone = 0;
            uiHandler.sendEmptyMessage(UPDATE_CONTENT);
            uiHandler.sendEmptyMessage(UPDATE_LISTVIEW);
            // The runnable goes on the same queue after the two messages, so the list already
            // holds the new row when it scrolls and moves focus to the add field.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(adapter.getCount() - 1);
                    titleEdit.clearFocus();
                    addEdit.requestFocus();
                }
            });
            return true;
        }
        return false;
    }

    private void loadData(int id) {
        // Reads the row by column position 0 to 30, so these indices must stay in step with the
        // column order of the query's result.
        CalendarDataManager dbManager=CalendarDataManager.open(activity);
        Cursor cursor=dbManager.getOneDataFromEcalendarTableData(id);
        if (cursor!=null){
            if (cursor.moveToFirst()){
                if (eventData==null){
                    eventData=new TodoDataBean();
                }
                eventData.id=cursor.getInt(0);
                eventData.sid=cursor.getString(1);
                eventData.flag=cursor.getInt(2);
                eventData.isSyn=cursor.getInt(3);
                eventData.tx=cursor.getLong(4);
                eventData.lineType=cursor.getInt(5);
                eventData.title=cursor.getString(6);
                eventData.note=cursor.getString(7);
                eventData.catId=cursor.getInt(8);
                eventData.isRing=cursor.getInt(9);
                eventData.ring=cursor.getString(10);
                eventData.isNormal=cursor.getInt(11);
                eventData.syear=cursor.getInt(12);
                eventData.smonth=cursor.getInt(13);
                eventData.sdate=cursor.getInt(14);
                eventData.shour=cursor.getInt(15);
                eventData.sminute=cursor.getInt(16);
                eventData.nyear=cursor.getInt(17);
                eventData.nmonth=cursor.getInt(18);
                eventData.ndate=cursor.getInt(19);
                eventData.nhour=cursor.getInt(20);
                eventData.nminute=cursor.getInt(21);
                eventData.advance=cursor.getInt(22);
                eventData.cycle=cursor.getInt(23);
                eventData.cycleWeek=cursor.getInt(24);
                eventData.data=cursor.getString(25);
                eventData.otherData=cursor.getString(26);
                eventData.time=cursor.getLong(27);
                eventData.sub_catid=cursor.getInt(28);
                eventData.format_versioncode=cursor.getInt(29);
                eventData.update_time=cursor.getLong(30);
                // Rebuilds the structured to-do part from the stored data string. saveData writes
                // it back through getDataStr.
                eventData.convert2DataBean(eventData.data);
            }
        }
        // The cursor is closed whether or not a row was found, and the redraw messages are sent
        // either way.
        if (cursor!=null){
            cursor.close();
        }
        uiHandler.sendEmptyMessage(UPDATE_LISTVIEW);
        uiHandler.sendEmptyMessage(UPDATE_CONTENT);
    }

    private void readIntent() {
        Intent i = activity.getIntent();
        dataId = i.getIntExtra("data_id", -1);
        // These defaults apply to both modes. For an existing record, loadData overwrites them
        // with the stored values.
        eventData.lineType = 4;
        eventData.sub_catid = 4001;
        eventData.isRing = 0;

        if (dataId == -1) {
            this.eventData.dataTodoBean = new DataTodoBean();
            int year = i.getIntExtra("year", 0);
            int month = i.getIntExtra("month", 0);
            int date = i.getIntExtra("date", 0);

            Calendar c = Calendar.getInstance();
            // A date of 0 means no date was passed in, so today's date is used. Calendar.MONTH is
            // zero-based, so January (0) becomes month 1.
            if (date == 0) {
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH) + 1;
                date = c.get(Calendar.DATE);
            }
            // Hour and minute always come from the current time, even when a date was passed in.
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            eventData.syear = year;
            eventData.smonth = month;
            eventData.sdate = date;
            eventData.shour = hour;
            eventData.sminute = minute;

            // The n* fields mirror the s* fields here, as they do in the picker and now-icon
            // handlers.
            eventData.nyear = year;
            eventData.nmonth = month;
            eventData.ndate = date;
            eventData.nhour = hour;
            eventData.nminute = minute;

            eventData.isNormal = 1;
        }
    }

    /**
     * Copies the trimmed title and the serialized items into eventData, stamps update_time, builds
     * the epoch time, then inserts or updates the row and closes the activity with RESULT_OK.
     */
    private void saveData() {
        CalendarDataManager dbManager=CalendarDataManager.open(activity);
        eventData.isSyn=0;
        eventData.title=titleEdit.getText().toString().trim();
        eventData.data=eventData.getDataStr();
        eventData.update_time=System.currentTimeMillis();
        Calendar c=Calendar.getInstance();
        // smonth is stored 1-based, so 1 is subtracted for Calendar. A stored month of 3 gives
        // Calendar month 2, which is March.
        c.set(eventData.syear, eventData.smonth - 1, eventData.sdate, eventData.shour, eventData.sminute);
        // A record marked done has its reminder turned off before it is written.
        if (eventData.dataTodoBean.isDone==1){
            eventData.isRing=0;
        }
        eventData.time=c.getTimeInMillis();
        // An id of -1 takes the insert path, and the returned row id is kept in eventData.id so
        // the refresh call gets the real id. Any other id updates the existing row.
        if (eventData.id==-1){
            eventData.flag = 5;
            long id= dbManager.insertOneDataToEcalendarTableData(eventData);
            eventData.id=(int)id;
        }else {
            eventData.flag = 6;
            dbManager.updateOneDataToEcalendarTableData(eventData);
        }
        RefreshManager refreshManager=RefreshManager.getInstance(activity);
        refreshManager.refreshAppBothForegroudBackground(eventData.id, eventData.flag, eventData.lineType, eventData.sub_catid);
        activity.setResult(Activity.RESULT_OK);
        ((EFragmentActivity)activity).close();
    }

    /**
     * positionType picks the picker's starting page. The add-reminder link and the date text pass
     * 1, and the time text passes 2.
     */
    private void showDateTimePicker(int positionType){
        hideKeyBoard();
        // The keyboard is hidden first so it does not cover the dialog, which starts from
        // eventData's current date and time.
        DateTimePickerDialog dialog = new DateTimePickerDialog(activity, true);
        dialog.setDateTime(eventData, true, false, false, 0);
        dialog.setDateTimeListener(new DateTimePickerDialog.DateTimeListener() {
            @Override
            public void onBack() {

            }

            @Override
            public void onDateTime(boolean isNormal, boolean isClearRemind, int syear, int smonth, int sdate, int shour, int sminute, int remindType) {
                // Picking a time turns the reminder on (any non-zero isRing shows the time row)
                // and copies the start fields into the n* fields.
                eventData.isRing = 2;
                eventData.syear = syear;
                eventData.smonth = smonth;
                eventData.sdate = sdate;
                eventData.shour = shour;
                eventData.sminute = sminute;
                eventData.nyear = syear;
                eventData.nmonth = smonth;
                eventData.ndate = sdate;
                eventData.nhour = shour;
                eventData.nminute = sminute;

                eventData.isNormal = isNormal ? 1 : 0;
                uiHandler.sendEmptyMessage(UPDATE_CONTENT);
                changed = true;
            }
        });
        dialog.setSelectPosition(positionType);
        dialog.show();
    }



    @Override
    public void onClick(View v) {
        if (v == doneIcon) {
            // (x + 1) % 2 flips between 0 and 1. The new value is then pushed onto every item, so
            // checking the header checks the whole list.
            eventData.dataTodoBean.isDone = (eventData.dataTodoBean.isDone + 1) % 2;
            for (DataTodoBean.DataSubToDoBean bean : eventData.dataTodoBean.list) {
                bean.done = eventData.dataTodoBean.isDone;
            }
            // hasDonedCount is set directly to doneCount or 0 and is not recomputed, which matches
            // every item sharing the same done value.
            eventData.hasDonedCount = (eventData.dataTodoBean.isDone == 1 ? eventData.doneCount : 0);
            doneIcon.setImageResource(eventData.dataTodoBean.isDone == 1 ? R.drawable.ico_todo_donefull : R.drawable.ico_todo_doneempty);
            uiHandler.sendEmptyMessage(UPDATE_CONTENT);
            uiHandler.sendEmptyMessage(UPDATE_LISTVIEW);
            changed = true;
        } else if (v == addRemindText) {
            showDateTimePicker(1);
        } else if (v == dateText) {
            showDateTimePicker(1);
        } else if (v == timeText) {
            showDateTimePicker(2);
        } else if (v == nowIcon) {
            // The now icon turns the reminder off and resets the start and n* fields to the
            // current moment. It does not set changed.
            eventData.isRing = 0;
            Calendar c = Calendar.getInstance();
            eventData.syear = c.get(Calendar.YEAR);
            eventData.smonth = c.get(Calendar.MONTH) + 1;
            eventData.sdate = c.get(Calendar.DATE);
            eventData.shour = c.get(Calendar.HOUR_OF_DAY);
            eventData.sminute = c.get(Calendar.MINUTE);
            eventData.isNormal = 1;

            eventData.nyear = eventData.syear;
            eventData.nmonth = eventData.smonth;
            eventData.ndate = eventData.sdate;
            eventData.nhour = eventData.shour;
            eventData.nminute = eventData.sminute;
            uiHandler.sendEmptyMessage(UPDATE_CONTENT);
        }
    }

    public void hideKeyBoard(){
        if (titleEdit!=null){
            CommonUtils.hideKeyBord(titleEdit);
        }
    }

    public void dealClose(){
       ((EFragmentActivity)activity).close();
    }

    /**
     * Returns early when the view has not been built. The empty check runs on the raw, untrimmed
     * text. A title longer than 100 characters puts an error on the field and blocks saving.
     */
    public void dealSaveDate() {
        if (titleEdit==null){
            return;
        }
        if (TextUtils.isEmpty(titleEdit.getText().toString())) {
            CommonUtils.Toast(activity, "待办名称不能为空");
            titleEdit.requestFocus();
            return;
        }
        if (titleEdit.getText().toString().length()>100){
            titleEdit.setError(CommonUtils.errorHtml(activity, "内容过长"));
            titleEdit.requestFocus();
            return;
        }
        // Text still in the add field becomes an item before saving, so it is not lost.
        String itemContent=addEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(itemContent)){
            addTodoItem(itemContent);
        }
        saveData();
    }

    /**
     * Returns true when it has handled the back press itself, either by closing or by stopping on
     * a validation error. It returns false only after validation passes and any pending footer
     * text has been added, leaving the next step to the caller.
     */
    public boolean dealKeyBack(){
        // The title comparison catches title edits, which the changed flag does not track.
        if (changed || !TextUtils.equals(titleEdit.getText().toString().trim(), eventData.title)){
            String sTitle=titleEdit.getText().toString().trim();
            // A blank title with no items closes without saving.
            if (TextUtils.isEmpty(sTitle)&& eventData.dataTodoBean.list.size()<1){
                ((EFragmentActivity)activity).close();
                return true;
            }
            if (TextUtils.isEmpty(sTitle)) {
                CommonUtils.Toast(activity, "待办名称不能为空");
                titleEdit.requestFocus();
                return true;
            }
            if (sTitle.length()>100){
                titleEdit.setError(CommonUtils.errorHtml(activity, "内容过长"));
                titleEdit.requestFocus();
                return true;
            }
            String itemContent=addEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(itemContent)){
                addTodoItem(itemContent);
            }
            return false;
        }else{
             ((EFragmentActivity)activity).close();
            return true;
        }
    }

    /**
     * Holds a row's subviews, stored in the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView doneIcon;
        TextView titleText;
        ImageView deleteIcon;
    }

    /**
     * Reads eventData's item list directly, so count and rows always follow the bean. Header and
     * footer are not counted here. getItem and getItemId are not used by this class.
     */
    private class TodoAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            return eventData.dataTodoBean.list.size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            DataTodoBean.DataSubToDoBean itemBean = eventData.dataTodoBean.list.get(position);
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_todo_edit, null);
                holder = new ViewHolder();
                holder.doneIcon = view.findViewById(R.id.iv_done);
                // One listener per adapter is shared by all rows. Each row's index is carried in
                // the icon tags instead.
                holder.doneIcon.setOnClickListener(doneClickListener);
                holder.deleteIcon = view.findViewById(R.id.iv_delete);
                holder.deleteIcon.setOnClickListener(deleteClickListener);
                holder.titleText = view.findViewById(R.id.tv_title);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Tags are reset on every bind because a recycled row may now show a different index.
            holder.doneIcon.setTag(position);
            holder.deleteIcon.setTag(position);
            if (itemBean.done == 1) {
                holder.doneIcon.setImageResource(R.drawable.ico_todo_donefull);
                holder.titleText.setTextColor(getResources().getColor(R.color.gray_aaaaaa));
                SpannableString spannableString = new SpannableString(itemBean.text);
                StrikethroughSpan span = new StrikethroughSpan();
                // The strikethrough covers the whole text, from 0 to its length.
                spannableString.setSpan(span, 0, itemBean.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.titleText.setText(spannableString);
            } else {
                holder.doneIcon.setImageResource(R.drawable.ico_todo_doneempty);
                holder.titleText.setTextColor(getResources().getColor(com.kwad.sdk.R.color.black));
                holder.titleText.setText(itemBean.text);
            }
            return view;
        }

        private View.OnClickListener doneClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the zero-based list index set in getView, not the ListView position.
                int position = (int) v.getTag();
                DataTodoBean.DataSubToDoBean bean = eventData.dataTodoBean.list.get(position);
                bean.done = bean.done == 0 ? 1 : 0;
                if (bean.done==0){
                    eventData.dataTodoBean.isDone =0;
                }else {
                    eventData.getDoneCoutAndHasDoned();
                    eventData.dataTodoBean.isDone = (eventData.hasDonedCount == eventData.doneCount) ? 1 : 0;
                }
                uiHandler.sendEmptyMessage(UPDATE_CONTENT);
                uiHandler.sendEmptyMessage(UPDATE_LISTVIEW);
                changed = true;
            }
        };

        private View.OnClickListener deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                int position = (int) v.getTag();
                // position is an int, so this calls List.remove(int) and removes by index rather
                // than by object.
                eventData.dataTodoBean.list.remove(position);
                eventData.getDoneCoutAndHasDoned();
                eventData.dataTodoBean.isDone = (eventData.doneCount > 0 && eventData.hasDonedCount == eventData.doneCount) ? 1 : 0;
                uiHandler.sendEmptyMessage(UPDATE_CONTENT);
                uiHandler.sendEmptyMessage(UPDATE_LISTVIEW);
                changed = true;
            }
        };
    }

    /**
     * Focuses the title and places the cursor after its trimmed length. The keyboard is opened
     * after 100 ms on the handler queue instead of immediately.
     */
    public void setEditTextRequest(){
        if (titleEdit == null)
            return;

        titleEdit.requestFocus();
        titleEdit.setSelection(titleEdit.getText().toString().trim().length());
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyBord(titleEdit);
            }
        }, 100);
    }
}
