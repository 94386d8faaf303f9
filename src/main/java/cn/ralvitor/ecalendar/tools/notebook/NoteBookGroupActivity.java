/*
 * Shows note or task groups as a drag-sortable list under a header of fixed entries, and returns
 * the chosen group's id, image and name to the caller as a RESULT_OK intent. onCreate reads the
 * type and add-mode extras and builds the header. loadAllGroups then reads every group on a worker
 * thread and hands the list through the handler to handlerMessage, which replaces groups and
 * refreshes the adapter. Dragging reorders groups in memory and sets sortChanged, so
 * prepareDestroy writes the new order. EventBus RecordChange events insert or update single
 * groups, and each row's more button opens an edit or delete menu.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarNoteBookGroupBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CacheLoadAdapter;
import cn.ralvitor.ecalendar.common.CategoryNames;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.StringListDialog;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.NoticeHelper;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.tools.record.RecordChange;
import cn.ralvitor.ecalendar.view.dragsort.DragSortController;
import cn.ralvitor.ecalendar.view.dragsort.DragSortListView;

import java.util.ArrayList;

public class NoteBookGroupActivity extends EFragmentActivity implements View.OnClickListener, MessageListener {
    Activity activity;
    private ETIconButtonTextView closeButton, addButton;
    DragSortListView listView;
    private NoteGroupPanel headerView;
    private BaseAdapter adapter = null;
    ArrayList<EcalendarNoteBookGroupBean> groups = new ArrayList<>();
    /**
     * Read from the "isAdd" extra; when true, refreshHeader leaves out the -2 entry and the
     * task-list entry, so only the -1 unassigned entry remains in the header.
     */
    private boolean addMode = false;
    public static final String TYPE_NOTE = "NOTE";
    public static final String TYPE_TASK = "TASK";
    /**
     * Either TYPE_NOTE or TYPE_TASK; passed to every note-count query, so the counts shown match
     * the kind of item this screen was opened for.
     */
    String type = TYPE_NOTE;
    public static final String TYPE = "type";
    /**
     * Built lazily on the first refused delete and reused for later ones.
     */
    MessageDialog dialog = null;
    /**
     * Carries the loaded list from the worker thread in loadAllGroups back to handlerMessage under
     * message code 1000.
     */
    WeakMessageHandler handler = new WeakMessageHandler(this);
    /**
     * Set by dropListener when a row moves; saveGroupOrder writes nothing unless it is true.
     */
    boolean sortChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notebook_group);
        activity = this;
        // Registered here and unregistered in onDestroy, so onEvent receives RecordChange posts
        // for as long as the activity lives.
        EventBus.getDefault().register(this);
        type = getIntent().getStringExtra(TYPE);
        // A missing or empty extra falls back to notes, so later calls such as type.equals never
        // see null.
        if (TextUtils.isEmpty(type)) {
            type = TYPE_NOTE;
        }
        addMode = getIntent().getBooleanExtra("isAdd", false);
        setTheme((RelativeLayout) findViewById(R.id.content));
        // init must run before refreshHeader because refreshHeader adds the header to listView.
        // The header is also added before refreshAdapter first calls setAdapter.
        init();
        refreshHeader();
        loadAllGroups();
    }

    private void init() {
        closeButton = (ETIconButtonTextView) findViewById(R.id.nav_close_btn_etitb);
        addButton = (ETIconButtonTextView) findViewById(R.id.nav_add_btn_etitb);
        addButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        listView = (DragSortListView) findViewById(R.id.main_dslv);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions include the header views, so they are shifted into groups
                // indices. With one header, tapping list position 3 selects groups.get(2).
                position -= listView.getHeaderViewsCount();
                if (position < 0 || position >= groups.size()) {
                    return;
                }
                EcalendarNoteBookGroupBean bean = groups.get(position);
                if (bean == null) {
                    return;
                }
                int catid = bean.id;
                Intent intent = new Intent();
                intent.putExtra("catid", catid);
                intent.putExtra("image", bean.image);
                intent.putExtra("labelName", bean.labelName);
                // The same three extras the header panel returns through groupItemListener, so the
                // caller reads both kinds of choice in one way.
                setResult(RESULT_OK, intent);
                close();
            }
        });
        // Sorting is done only by dragging the view with id img_mm. Removal is turned off, so
        // drops only reorder and never delete rows.
        DragSortController controller = new DragSortController(listView);
        controller.setDragInitMode(2);
        controller.setBackgroundColor(getResources().getColor(R.color.light_divider_color));
        controller.setDragHandleId(R.id.img_mm);
        controller.setSortEnabled(true);
        controller.setRemoveEnabled(false);
        listView.setFloatViewManager(controller);
        listView.setOnTouchListener(controller);
        listView.setDragEnabled(true);
        listView.setDropListener(dropListener);
        // Returning true consumes long presses, so they do not fall through to the click listener.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return true;
            }
        });
        CommonUtils.setNavIconColor(closeButton, this);
        CommonUtils.setNavIconColor(addButton, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.mTitleTv), this);
    }

    /**
     * Type 3 loads the group by catId and puts it first in the list. Type 1 copies only the new
     * image and name onto the matching group already shown. Any other type, or a group that cannot
     * be loaded, leaves the list unchanged.
     */
    public void onEvent(RecordChange recordChange) {
        if (recordChange == null) {
            return;
        }
        if (recordChange.type == 3) {
            EcalendarNoteBookGroupBean newGroup = loadGroupById(recordChange.catId);
            if (newGroup != null) {
                // Inserted at index 0, which also shifts every existing row down by one without
                // touching their cover colours.
                groups.add(0, newGroup);
                NoticeHelper.NoticeAddDataDialog(this);
                refreshAdapter();
            }
        } else if (recordChange.type == 1) {
            EcalendarNoteBookGroupBean newGroup = loadGroupById(recordChange.catId);
            if (newGroup != null) {
                for (int i = 0; i < groups.size(); i++) {
                    EcalendarNoteBookGroupBean oldGroup = groups.get(i);
                    if (oldGroup.id == recordChange.catId) {
                        oldGroup.image = newGroup.image;
                        oldGroup.labelName = newGroup.labelName;
                        break;
                    }
                }
                refreshAdapter();
            }
        }
    }

    /**
     * Reads one group row by column position (id, sid, flag, isSync, name, image, time) and
     * returns null when the cursor is null or empty. noteCount is not set here.
     */
    private EcalendarNoteBookGroupBean loadGroupById(int groupId) {
        CalendarDataManager dataManager = CalendarDataManager.open(activity);
        EcalendarNoteBookGroupBean bean = null;
        Cursor cursor = dataManager.getOneNoteBookGroupById(groupId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                bean = new EcalendarNoteBookGroupBean();
                bean.id = cursor.getInt(0);
                bean.sid = cursor.getString(1);
                bean.flag = cursor.getInt(2);
                bean.isSync = cursor.getInt(3);
                bean.labelName = cursor.getString(4);
                bean.image = cursor.getString(5);
                bean.time = cursor.getLong(6);
                // The colour slot comes from the current list size, so with 4 groups loaded the
                // new group gets the fifth colour.
                bean.cover_bg_color = coverColors[groups.size() % 10];
            }
            cursor.close();
        }
        return bean;
    }

    /**
     * Builds the fixed entries shown above the groups: -2 (not in add mode), -1 unassigned
     * (always), and -32 task list (tasks only, not in add mode). For notes in add mode that leaves
     * just the -1 entry.
     */
    private void refreshHeader() {
        ArrayList<EcalendarNoteBookGroupBean> headerList = new ArrayList<>();
        CalendarDataManager dataManager = CalendarDataManager.open(this);
        EcalendarNoteBookGroupBean bean;
        if (!addMode) {
            bean = new EcalendarNoteBookGroupBean();
            bean.id = -2;
            bean.image = "";
            bean.labelName = CategoryNames.getCatName(activity, bean.id, TextUtils.equals(TYPE_NOTE, type));
            bean.noteCount = dataManager.getOneNoteGroupNoteCount(bean.id, true, type);
            headerList.add(bean);
        }
        bean = new EcalendarNoteBookGroupBean();
        bean.id = -1;
        bean.image = "";
        bean.labelName = getResources().getString(R.string.noteUnassigned);
        bean.noteCount = dataManager.getOneNoteGroupNoteCount(bean.id, true, type);
        headerList.add(bean);

        if (!addMode && type.equals(TYPE_TASK)) {
            bean = new EcalendarNoteBookGroupBean();
            bean.id = -32;
            bean.image = "";
            bean.labelName = getResources().getString(R.string.infoTaskList);
            // -1 marks an entry with no note count to show.
            bean.noteCount = -1;
            headerList.add(bean);
        }

        // The panel is created once and reused; its data is replaced on every call.
        if (headerView == null) {
            headerView = new NoteGroupPanel(activity);
            headerView.setOnGroupItemListener(groupItemListener);
        }
        headerView.setData(headerList);
        listView.addHeaderView(headerView.getRoot());
        refreshAdapter();
    }

    /**
     * Handles taps on the header entries and returns the same extras as a tap on a group row.
     */
    private NoteGroupPanel.OnGroupItemClickListener groupItemListener = new NoteGroupPanel.OnGroupItemClickListener() {
        @Override
        public void onItemClick(int groupId, String image, String labelName) {
            Intent intent = new Intent();
            intent.putExtra("catid", groupId);
            intent.putExtra("image", image);
            intent.putExtra("labelName", labelName);
            setResult(RESULT_OK, intent);
            close();
        }
    };

    /**
     * Ten cover colours, assigned by index modulo 10, so the twelfth group (i = 11) gets the
     * second colour.
     */
    int[] coverColors = {R.color.note_book_cover_color1, R.color.note_book_cover_color2,
            R.color.note_book_cover_color3, R.color.note_book_cover_color4, R.color.note_book_cover_color5,
            R.color.note_book_cover_color6, R.color.note_book_cover_color7, R.color.note_book_cover_color8,
            R.color.note_book_cover_color9, R.color.note_book_cover_color10};

    /**
     * Runs the queries on a new thread so the database work is kept off the UI thread. Each group
     * also gets its note count for the current type before the whole list is posted to the
     * handler.
     */
    private void loadAllGroups() {
        new Thread() {
            @Override
            public void run() {
                CalendarDataManager dataManager = CalendarDataManager.open(activity);
                ArrayList<EcalendarNoteBookGroupBean> dataList = new ArrayList<>();
                EcalendarNoteBookGroupBean bean;
                Cursor cursor = dataManager.getAllNoteBookGroup();
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int i = 0;
                        do {
                            bean = new EcalendarNoteBookGroupBean();
                            bean.id = cursor.getInt(0);
                            bean.sid = cursor.getString(1);
                            bean.flag = cursor.getInt(2);
                            bean.isSync = cursor.getInt(3);
                            bean.labelName = cursor.getString(4);
                            bean.image = cursor.getString(5);
                            bean.time = cursor.getLong(6);
                            bean.noteCount = dataManager.getOneNoteGroupNoteCount(bean.id, true, type);
                            bean.cover_bg_color = coverColors[i % 10];
                            dataList.add(bean);
                            i++;
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                // An empty list is still posted, so handlerMessage can hide the header's user view
                // when there are no groups.
                handler.obtainMessage(1000, dataList).sendToTarget();
            }
        }.start();

    }

    /**
     * Writes each group's list index as its sequence inside one transaction, so the order is saved
     * all together. Example: after dragging, [B, C, A] stores B=0, C=1, A=2. Nothing is written
     * when sortChanged is false or the list is empty.
     */
    private void saveGroupOrder() {
        if (sortChanged && groups.size() > 0) {
            CalendarDataManager dataManager = CalendarDataManager.open(activity);
            dataManager.beginTransaction();
            EcalendarNoteBookGroupBean bean;
            for (int i = 0; i < groups.size(); i++) {
                bean = groups.get(i);
                dataManager.updateOneGroupSequenceById(bean.id, i);
            }
            dataManager.setTransactionSuccessful();
            dataManager.endTransaction();
        }
    }

    /**
     * The first call creates and attaches the adapter; later calls only notify it, because it
     * reads groups directly.
     */
    void refreshAdapter() {
        if (adapter == null) {
            adapter = new GroupAdapter(activity);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves the dragged group inside groups. Example: groups [A, B, C] and drop(0, 2) removes A to
     * give [B, C], then inserts it at 2 to give [B, C, A]. A drop at the same position changes
     * nothing and leaves sortChanged untouched.
     */
    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            MLog.d("xujun", "from-->" + from);
            MLog.d("xujun", "to-->" + to);
            if (from != to) {
                sortChanged = true;
                EcalendarNoteBookGroupBean movedGroup = groups.get(from);
                groups.remove(movedGroup);
                groups.add(to, movedGroup);
                refreshAdapter();
            }
        }
    };

    /**
     * Caches the row's child views in the row tag, so recycled rows skip findViewById.
     */
    class GroupViewHolder {
        TextView countView, nameView;
        ETNetworkImageView iconView, coverView;
        ImageView moreView;
        TextView letterView;
        ImageView colorView;
    }

    /**
     * Reads straight from the activity's groups list. getItemId returns the position, so ids
     * change when rows are reordered.
     */
    class GroupAdapter extends CacheLoadAdapter {
        private Activity context;
        final NoteBookGroupActivity host = NoteBookGroupActivity.this;

        public GroupAdapter(Activity act) {
            context = act;
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int location) {
            return groups.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        GroupViewHolder holder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Positions outside the list return the recycled view unchanged rather than throwing.
            if (position < 0 || position >= groups.size()) {
                return convertView;
            }
            if (convertView == null) {
                convertView = context.getLayoutInflater().inflate(R.layout.notebook_group_item, null);
                holder = new GroupViewHolder();
                holder.countView = (TextView) convertView.findViewById(R.id.note_count);
                holder.nameView = (TextView) convertView.findViewById(R.id.note_book_name);
                holder.iconView = (ETNetworkImageView) convertView.findViewById(R.id.note_book_icon);
                holder.coverView = (ETNetworkImageView) convertView.findViewById(R.id.note_book_cover);
                holder.moreView = (ImageView) convertView.findViewById(R.id.note_book_more);
                holder.letterView = (TextView) convertView.findViewById(R.id.note_book_letter);
                holder.colorView = (ImageView) convertView.findViewById(R.id.note_book_cover_color);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            final EcalendarNoteBookGroupBean bean = groups.get(position);
            if (bean != null) {
                holder.colorView.setBackgroundColor(context.getResources().getColor(bean.cover_bg_color));
                // A group without an image shows the first letter of its name instead. If the name
                // is empty as well, neither the icon nor the letter is shown.
                if (TextUtils.isEmpty(bean.image)) {
                    holder.iconView.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(bean.labelName) || bean.labelName.length() <= 0) {
                        holder.letterView.setVisibility(View.GONE);
                    } else {
                        holder.letterView.setVisibility(View.VISIBLE);
                        holder.letterView.setText(bean.labelName.substring(0, 1));
                    }
                } else {
                    holder.letterView.setVisibility(View.GONE);
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.iconView.setImageUrl(bean.image, -1);
                }
                // A negative count hides the label. Zero shows the empty-group text. Any other
                // value is the number followed by the unit string, so 5 becomes "5" plus noteUnit.
                if (bean.noteCount < 0) {
                    holder.countView.setVisibility(View.GONE);
                } else {
                    holder.countView.setVisibility(View.VISIBLE);
                    if (bean.noteCount == 0) {
                        holder.countView.setText(R.string.noNoteInGroup);
                    } else {
                        holder.countView.setText(bean.noteCount + context.getResources().getString(R.string.noteUnit));
                    }
                }
                holder.nameView.setText(bean.labelName);
                // The position is stored as text in the view's tag and parsed back on click. It is
                // checked against the current size because the list may have changed since the row
                // was bound.
                holder.moreView.setTag(position + "");
                holder.moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int p = Integer.parseInt(v.getTag().toString());
                        if (p < 0 || p >= groups.size()) {
                            return;
                        }
                        final EcalendarNoteBookGroupBean clickedBean = groups.get(p);
                        final StringListDialog listDialog = new StringListDialog(context,
                                context.getResources().getStringArray(R.array.note_book_group_edit_items),
                                new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Menu item 0 opens the group editor for this group; item
                                        // 1 tries to delete it.
                                        if (position == 0) {
                                            if (clickedBean == null) {
                                                return;
                                            }
                                            int catid = clickedBean.id;
                                            Intent intent = new Intent(context, NoteAddGroupActivity.class);
                                            intent.putExtra("noteGroupId", catid);
                                            context.startActivityForResult(intent, 2000);
                                        } else if (position == 1) {
                                            CalendarDataManager dataManager = CalendarDataManager
                                                    .open(ApplicationManager.ctx);
                                            // Counts notes in the group using false and an empty
                                            // type, unlike the per-type counts shown in the rows.
                                            // Deletion goes ahead only when this count is zero.
                                            int count = dataManager.getOneNoteGroupNoteCount(clickedBean.id, false, "");
                                            if (count == 0) {
                                                // isSync is cleared and flag is set to 7 before the
                                                // delete call. A group with no sid is deleted by id;
                                                // one with a sid is passed whole and the sync
                                                // manager is told that data changed.
                                                clickedBean.isSync = 0;
                                                clickedBean.flag = 7;
                                                if (TextUtils.isEmpty(clickedBean.sid)) {
                                                    dataManager.deleteOneNoteGroup(clickedBean.id);
                                                } else {
                                                    // 如果该分组中有笔记，就不删除了
                                                    if (count == 0) {
                                                        dataManager.deleteOneNoteGroup(clickedBean);
                                                        SyncManager.getInstance(context).oneDataChanged();
                                                    }
                                                }
                                                // The group leaves the list and a RecordChange of
                                                // type 2 is posted.
                                                groups.remove(clickedBean);
                                                refreshAdapter();
                                                EventBus.getDefault()
                                                        .post(new RecordChange(clickedBean.id, 2,
                                                                clickedBean.labelName));
                                            } else {
                                                // Groups that still hold notes are kept, and an
                                                // alert with a single OK button is shown instead.
                                                if (dialog == null) {
                                                    dialog = new MessageDialog(NoteBookGroupActivity.this);
                                                    dialog.setTitle(R.string.title_alartdialog_alart);
                                                    dialog.setMessage(
                                                            getResources().getString(R.string.noteGroupDeleteAlert));
                                                    dialog.setPositiveButton(R.string.btnOk, null);
                                                }
                                                dialog.show();
                                            }
                                        }
                                    }
                                });
                        // Any key press cancels the menu and is consumed.
                        listDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                                listDialog.cancel();
                                return true;
                            }
                        });
                        listDialog.show();
                    }
                });
            }
            return convertView;
        }
    }

    /* 点击事件处理 */
    @Override
    public void onClick(View v) {
        // Close returns no result; the add button opens the group editor with request code 2001.
        if (v == closeButton) {
            close();
        } else if (v == addButton) {
            Intent intent = new Intent(this, NoteAddGroupActivity.class);
            startActivityForResult(intent, 2001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handlerMessage(Message msg) {
        // Messages that arrive after the activity has stopped running are dropped.
        if (!isActivityRun)
            return;
        if (msg.what == 1000) {
            // Always replaces the whole list, so repeated loads never duplicate rows.
            groups.clear();
            ArrayList<EcalendarNoteBookGroupBean> newGroups = (ArrayList<EcalendarNoteBookGroupBean>) msg.obj;
            if (newGroups != null) {
                groups.addAll(newGroups);
            }
            // The header's user view is shown only when at least one group exists.
            if (groups == null || groups.size() <= 0) {
                if (headerView != null) {
                    headerView.setUserViewVisible(false);
                }
            } else {
                if (headerView != null) {
                    headerView.setUserViewVisible(true);
                }
            }
            refreshAdapter();
        }
    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
        // Runs during teardown so a changed drag order is saved once, when the screen is leaving.
        saveGroupOrder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to close() and consumed, so it leaves the same way as the close button.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isUseGestureView() {
        return super.isUseGestureView();
    }
}
