/*
 * Lets the user pick up to ten phone contacts or typed names and returns them as a JSON array
 * string in the "contacts" result extra. onCreate reads the earlier selection and catId, builds
 * the views, records the restored keys, then loads contacts once READ_CONTACTS is granted, either
 * at once or after a later grant. ContactQueryHandler reads the rows on a worker thread, fills
 * allContacts and selectedContacts, and posts codes to the Handler. The Handler updates the
 * loading view, the list and the row of chosen names. With catId "1003" a pick replaces the
 * selection and submits at once; otherwise the submit layout sends it.
 */
package cn.ralvitor.ecalendar.tools.task;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.ContactBean;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.manager.BitmapMemoryCache;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ContactManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectContactActivity extends EFragmentActivity implements View.OnClickListener {
    /**
     * Selection cap; it is checked before a list row is added and shown as the denominator of the
     * count text, e.g. "3/10".
     */
    private final int maxCount = 10;
    BitmapMemoryCache imageCache = new BitmapMemoryCache();
    private Activity activity;
    private EditText searchInput;
    private LoadingView loadingView;
    private ListView contactListView;
    /**
     * Set from the "catid" extra in onCreate before init reads it; a null extra behaves like any
     * value other than "1003".
     */
    private String catId = "";
    private LinearLayout permissionTipLayout;
    private LinearLayout permissionSettingsLayout;
    private CustomLinearLayout selectedContainer = null;
    private LinearLayout submitLayout;
    private ETIconButtonTextView backButton;
    private TextView countText;
    private Button addButton;
    private ContactListAdapter contactListAdapter;
    /**
     * Every phone row from the last query; filtering reads from it and never changes it.
     */
    private ArrayList<ContactBean> allContacts = new ArrayList<>();
    /**
     * What the list shows: allContacts itself after loading, or a filtered list sharing the same
     * ContactBean objects, so isSelected marks survive a change of search text.
     */
    private ArrayList<ContactBean> displayedContacts;
    /**
     * Kept in selection order; it mixes list contacts with name-only entries from the add button
     * or restoreSelected.
     */
    private ArrayList<ContactBean> selectedContacts = new ArrayList<>();
    /**
     * Names and phones from the incoming selection, used only as a key set by the query thread.
     */
    private Hashtable<String, String> preselectedKeys = new Hashtable<>();

    /**
     * Stays false after a denial so onResume can start the load once the permission appears, and
     * becomes true so later resumes do not query again.
     */
    private boolean hasPermission = true;

    private TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The add button is offered only while the search box holds text.
            if (s != null && !TextUtils.isEmpty(s.toString())) {
                addButton.setVisibility(View.VISIBLE);
            } else {
                addButton.setVisibility(View.GONE);
            }
            // Before contacts load there is no adapter, so typing only toggles the button; the
            // Filter runs performFiltering off the main thread and publishResults on it.
            if (contactListAdapter != null) {
                contactListAdapter.getFilter().filter(s);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Binds views and listeners; catId must be set before this runs, and restoreSelected runs
     * after it.
     */
    private void init() {
        RelativeLayout main = (RelativeLayout) findViewById(R.id.main);
        setTheme(main);
        selectedContainer = (CustomLinearLayout) findViewById(R.id.linear_container);
        submitLayout = (LinearLayout) findViewById(R.id.ll_submit);
        submitLayout.setOnClickListener(this);
        backButton = (ETIconButtonTextView) findViewById(R.id.mIBTV_back);
        backButton.setOnClickListener(this);
        countText = (TextView) findViewById(R.id.tv_count);
        addButton = (Button) findViewById(R.id.bt_add);
        searchInput = (EditText) findViewById(R.id.et_search);
        contactListView = (ListView) findViewById(R.id.lv_contacts);
        loadingView = (LoadingView) findViewById(R.id.mLoadingView);
        loadingView.setText(R.string.contact_loading);
        searchInput.addTextChangedListener(searchWatcher);
        // In "1003" mode there is no submit layout, because a single tap returns the result.
        if ("1003".equals(catId)) {
            submitLayout.setVisibility(View.GONE);
        } else {
            submitLayout.setVisibility(View.VISIBLE);
        }
        addButton.setOnClickListener(this);
        contactListView.setTextFilterEnabled(true);
        contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions refer to displayedContacts, which a filter can replace; taps outside
                // its range are ignored.
                if (displayedContacts == null || position < 0 || position >= displayedContacts.size()) {
                    return;
                }
                ContactBean contact = displayedContacts.get(position);
                // Tapping a selected row deselects it; the object is the same one held in
                // allContacts, so the check mark follows it across filters.
                if (contact.isSelected) {
                    contact.isSelected = false;
                    selectedContacts.remove(contact);
                } else {
                    // At the cap a tap only shows a toast; e.g. with 10 chosen, an eleventh tap
                    // changes nothing.
                    if (selectedContacts.size() >= maxCount) {
                        CommonUtils.Toast(activity, "您已经选择了" + maxCount + "位联系人");
                        return;
                    }
                    contact.isSelected = true;
                    // Single-pick mode: the new contact replaces whatever the selection held
                    // before.
                    if ("1003".equals(catId)) {
                        selectedContacts.clear();
                    }
                    selectedContacts.add(contact);

                }
                // In single-pick mode any tap, even a deselect, returns straight away; otherwise
                // message 1 refreshes the check marks and then rebuilds the chosen-name row.
                if ("1003".equals(catId)) {
                    submitResult();
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        });

        permissionTipLayout = (LinearLayout) main.findViewById(R.id.permission_tips);
        permissionSettingsLayout = (LinearLayout) main.findViewById(R.id.settings_layout);
        permissionSettingsLayout.setOnClickListener(this);

        CommonUtils.setNavIconColor(backButton, this);
        TextView title = (TextView) findViewById(R.id.title);
        CommonUtils.setNavTitleColor(title, this);
        CommonUtils.setNavTitleColor(countText, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.permission_settings), this);
    }

    private void submitResult() {
        // Serializes selectedContacts in order as objects with name, phone and icon; icon is
        // written as an empty string when the bean's icon is null or empty.
        JSONArray array = new JSONArray();
        try {
            int size = selectedContacts.size();
            for (int i = 0; i < size; i++) {
                JSONObject item = new JSONObject();

                ContactBean contact = selectedContacts.get(i);
                item.put("name", contact.name);
                item.put("phone", contact.phone);
                if (TextUtils.isEmpty(contact.icon)) {
                    item.put("icon", "");
                } else {
                    item.put("icon", contact.icon);
                }

                array.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        // The array travels as JSON text under the same "contacts" key and format that
        // restoreSelected parses on input.
        intent.putExtra("contacts", array + "");
        setResult(Activity.RESULT_OK, intent);
        close();
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private void loadContacts() {
        // Goes to the Handler field; the local ContactQueryHandler below shadows that name only
        // from its declaration on.
        handler.sendEmptyMessage(0);
        Uri uri = Uri.parse(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
        // Column order matters: onQueryComplete reads name, number, photo ID and contact ID by
        // index 0 to 3.
        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

        ContentResolver cr = getContentResolver();
        ContactQueryHandler handler = new ContactQueryHandler(cr);
        // The query runs asynchronously with no selection or sort order, and its results arrive in
        // onQueryComplete.
        handler.startQuery(0, null, uri, projection, null, null,
                null);
    }

    /**
     * 解析已选择的联系人
     *
     * @param strContacts
     */

    private void restoreSelected(String strContacts) {
        if (TextUtils.isEmpty(strContacts)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(strContacts);
            int size = array.length();
            for (int i = 0; i < size; i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                String phone = item.optString("phone");
                String name = item.optString("name");
                if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(name)) {
                    continue;
                }
                // An entry without a phone cannot match a contacts row, so it becomes a selected
                // name-only entry at once; an entry with a phone waits for the query to select the
                // matching row.
                if (TextUtils.isEmpty(phone)) {
                    ContactBean contact = new ContactBean();
                    contact.name = name;
                    contact.isSelected = true;
                    selectedContacts.add(contact);
                }
                // Both keys are recorded for every kept entry so the query thread can reselect the
                // matching row.
                preselectedKeys.put(name, "");
                preselectedKeys.put(phone, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            close();
        } else if (v == submitLayout) {
            submitResult();
        } else if (v == addButton) {
            ContactBean contact = new ContactBean();
            // The typed text becomes a selected entry that has only a name.
            contact.name = searchInput.getText().toString().trim();
            contact.isSelected = true;
            if ("1003".equals(catId)) {
                selectedContacts.clear();
            }
            selectedContacts.add(contact);
            // Clearing the box fires the watcher, which hides the add button and reruns the
            // filter.
            searchInput.setText("");

            if ("1003".equals(catId)) {
                submitResult();
            } else {
                // Only the chosen-name row and count change, since no check mark in the list is
                // affected.
                handler.sendEmptyMessage(7);
            }
        } else if (v == permissionSettingsLayout) {
            CommonUtils.hideKeyBord(searchInput);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Opens this app's details page in system settings: the details action with a package
            // URI from Gingerbread on, the legacy settings class on Froyo and below; coming back
            // runs the onResume permission check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
            }
            activity.startActivity(intent);

        }
    }

    /**
     * Message codes: 0 shows the loading view, 1 refreshes the list after a load or a selection
     * change and chains to 7, 6 reports no contacts, and 7 rebuilds the chosen-name row and count.
     * It runs on the main thread, so the query thread touches views only through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops messages that arrive once the activity is finishing, e.g. from a query thread
            // that outlives it.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 0: /* 开始加载 */
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case 1: /* 加载完成 */
                    loadingView.setVisibility(View.GONE);
                    permissionTipLayout.setVisibility(View.GONE);
                    // The adapter is created on the first load, and only from then on does typing
                    // filter the list.
                    if (contactListAdapter == null) {
                        contactListAdapter = new ContactListAdapter();
                        contactListView.setAdapter(contactListAdapter);
                    } else {
                        contactListAdapter.notifyDataSetChanged();
                    }
                    handler.sendEmptyMessage(7);
                    break;
                case 6:
                    loadingView.setVisibility(View.GONE);
                    CommonUtils.Toast(activity, R.string.no_contact);
                    break;
                case 7:
                    // A new adapter each time; CustomLinearLayout.setAdapter removes all children
                    // and inflates one view per selected contact.
                    SelectedContactAdapter adapter = new SelectedContactAdapter();
                    selectedContainer.setAdapter(adapter);
                    countText.setText(selectedContacts.size() + "/" + maxCount);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Backs the row of chosen names; each view carries a remove control bound to its contact.
     */
    class SelectedContactAdapter extends BaseAdapter {

        LayoutInflater inflater;
        SelectedViewHolder holder;

        @Override
        public int getCount() {
            return selectedContacts.size();
        }

        @Override
        public Object getItem(int position) {
            return selectedContacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                if (inflater == null) {
                    inflater = LayoutInflater.from(SelectContactActivity.this);
                }
                convertView = inflater.inflate(R.layout.adapter_select_contact, null);
                holder = new SelectedViewHolder();
                holder.removeLayout = (LinearLayout) convertView.findViewById(R.id.ll_remove);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_contact_name);
                convertView.setTag(holder);
            } else {
                holder = (SelectedViewHolder) convertView.getTag();
            }

            ContactBean contact = selectedContacts.get(position);
            holder.nameText.setText(contact.name);
            holder.removeLayout.setOnClickListener(createRemoveListener(holder.removeLayout, contact, position));
            return convertView;
        }

        /**
         * The listener captures the contact itself, so it removes the right entry even after the
         * list shifts; message 1 then clears its check mark in the list and rebuilds this row.
         */
        private View.OnClickListener createRemoveListener(final View v, final ContactBean contact, final int position) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contact.isSelected = false;
                    selectedContacts.remove(contact);
                    handler.sendEmptyMessage(1);
                }
            };
        }

    }

    /**
     * Shows displayedContacts with avatar and check mark, and filters them by name.
     */
    class ContactListAdapter extends BaseAdapter implements Filterable {

        LayoutInflater inflater;
        ContactViewHolder holder;


        public void onDestroy() {
            if (imageCache != null) {
                imageCache.clearAll();
            }
        }


        @Override
        public int getCount() {
            // displayedContacts is null until the first load, so the list starts empty.
            return displayedContacts == null ? 0 : displayedContacts.size();
        }

        @Override
        public Object getItem(int position) {
            return displayedContacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @TargetApi(Build.VERSION_CODES.ECLAIR)
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            inflater = LayoutInflater.from(SelectContactActivity.this);

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_contacts_list, null);
                holder = new ContactViewHolder();
                holder.checkImage = (ImageView) convertView.findViewById(R.id.iv_check);
                holder.indexText = (TextView) convertView.findViewById(R.id.tv_index);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                holder.phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
                holder.avatarImage = (ImageView) convertView.findViewById(R.id.iv_avatar);
                convertView.setTag(holder);
            } else {
                holder = (ContactViewHolder) convertView.getTag();
            }

            ContactBean contact = displayedContacts.get(position);
            // Only the first row shows the index header, and recycled views reset it to hidden.
            if (position == 0) {
                holder.indexText.setVisibility(View.VISIBLE);
                holder.indexText.setText(R.string.list_self_num);
            } else {
                holder.indexText.setVisibility(View.GONE);
            }
            holder.nameText.setText(contact.name);
            holder.phoneText.setText(contact.phone);
            // Rows without a decoded photo fall back to the default avatar, which also replaces a
            // bitmap left on a recycled view.
            if (contact.bitmap == null) {
                holder.avatarImage.setImageResource(R.drawable.default_contact);
            } else {
                holder.avatarImage.setImageBitmap(contact.bitmap);
            }
            if (contact.isSelected) {
                holder.checkImage.setImageResource(R.drawable.selected);
            } else {
                holder.checkImage.setImageResource(R.drawable.select);
            }
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new Filter() {

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The shown list is replaced by the filtered copy; an empty result invalidates
                    // the list instead of notifying a change.
                    displayedContacts = (ArrayList<ContactBean>) results.values;
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Case-insensitive substring match on the name only, e.g. "an" matches "Dan"
                    // and "ANNA"; phone numbers are not searched.
                    String filterString = constraint.toString().toLowerCase();
                    FilterResults results = new FilterResults();
                    ArrayList<ContactBean> filteredContacts = new ArrayList<>();
                    // Before a load the result is an empty list.
                    if (allContacts == null || allContacts.size() == 0) {
                        results.values = filteredContacts;
                        results.count = filteredContacts.size();
                        return results;
                    }
                    for (int i = 0; i < allContacts.size(); i++) {
                        String filterMeb = allContacts.get(i).name.toLowerCase();
                        if (filterMeb.contains(filterString)) {
                            filteredContacts.add(allContacts.get(i));
                        }
                    }
                    results.values = filteredContacts;
                    results.count = filteredContacts.size();
                    return results;
                }
            };
        }
    }

    class ContactViewHolder {
        TextView indexText;
        TextView nameText;
        TextView phoneText;
        ImageView checkImage;
        ImageView avatarImage;
    }

    class SelectedViewHolder {
        TextView nameText;
        LinearLayout removeLayout;
    }

    /**
     * 获取电话联系人
     */

    private class ContactQueryHandler extends AsyncQueryHandler {
        public ContactQueryHandler(ContentResolver cr) {
            super(cr);
        }

        /**
         * AsyncQueryHandler delivers this on the thread that created it; the row loop, including
         * photo decoding, moves to a new thread and reports back through handler messages.
         */
        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            new Thread() {

                @Override
                public void run() {
                    if (cursor != null && cursor.getCount() > 0) {
                        // Replaces rows from any earlier load.
                        allContacts.clear();
                        cursor.moveToFirst();
                        for (int i = 0; i < cursor.getCount(); i++) {
                            cursor.moveToPosition(i);
                            String number = "";
                            // The number stays empty when the column is null or empty; otherwise
                            // it is trimmed, and that trimmed form is what is matched against
                            // preselectedKeys.
                            if (!TextUtils.isEmpty(cursor.getString(1))) {
                                number = cursor.getString(1).trim();
                            }
                            String name = cursor.getString(0);
                            Long contactID = cursor.getLong(3);
                            String photoID = cursor.getString(2);

                            ContactBean contact = new ContactBean();
                            // A row without a display name shows its number as the name, and that
                            // name also feeds the preselection check below.
                            if (TextUtils.isEmpty(name)) {
                                contact.name = number;
                            } else {
                                contact.name = name;
                            }
                            contact.phone = number;
                            // The contact ID, as text, is what submitResult later returns as icon.
                            contact.icon = "" + contactID;
                            // Only rows with a photo ID open and decode the photo stream; others
                            // keep a null bitmap and get the default avatar.
                            if (!TextUtils.isEmpty(photoID)) {
                                Uri singleUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactID);
                                InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), singleUri);
                                contact.bitmap = BitmapFactory.decodeStream(in);
                            }
                            // Preselection requires both the number and the name shown (the
                            // number for a row without a display name) to be present in
                            // preselectedKeys.
                            if (preselectedKeys.containsKey(number) && preselectedKeys.containsKey(contact.name)) {
                                contact.isSelected = true;
                                selectedContacts.add(contact);
                            }
                            allContacts.add(contact);
                        }
                        // The list shows allContacts itself until the first filter replaces it.
                        displayedContacts = allContacts;
                        handler.sendEmptyMessage(1);
                    } else {
                        // A null cursor and an empty cursor both end in message 6, the no-contact
                        // toast.
                        handler.sendEmptyMessage(6);
                    }
                    if (cursor != null) {
                        // Closed on the worker thread after reading, in either branch.
                        cursor.close();
                    }
                }
            }.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        activity = this;
        Intent intent = getIntent();
        String contactStr = intent.getStringExtra("contacts");
        catId = intent.getStringExtra("catid");
        init();
        // Must run before loadContacts, because the query thread reads preselectedKeys to reselect
        // rows.
        restoreSelected(contactStr);
        // Without permission the tip stays visible and hasPermission stays false; a grant in the
        // request callback or a later onResume starts the load.
        if (ContactManager.getInstance(activity).checkPermission()) {
            hasPermission = true;
            permissionTipLayout.setVisibility(View.GONE);
            loadContacts();
        } else {
            hasPermission = false;
            permissionTipLayout.setVisibility(View.VISIBLE);
            PermissionUtils.requestPermiss(this, new PermissionCallback() {
                @Override
                public void onResult(boolean b) {
                    // A denial leaves the tip and the flag as they are, for onResume to recheck.
                    if (b) {
                        hasPermission = true;
                        permissionTipLayout.setVisibility(View.GONE);
                        loadContacts();
                    }
                }
            }, Manifest.permission.READ_CONTACTS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and routed to close(), the same path as the back button, so this
            // path sets no result.
            case KeyEvent.KEYCODE_BACK:
                close();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers a grant made in system settings while this screen was paused; the flag keeps
        // later resumes from loading again.
        if (!hasPermission && ContactManager.getInstance(activity).checkPermission()) {
            hasPermission = true;
            permissionTipLayout.setVisibility(View.GONE);
            loadContacts();
        }
    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
        if (searchInput != null) {
            // Hides the soft keyboard tied to the search box as the screen is torn down.
            CommonUtils.hideKeyBord(searchInput);
        }
    }
}
