package cn.ralvitor.ecalendar.settings;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.ContactBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.PinyinConverter;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.data.FestivalDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ContactManager;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFestival4BirBean;
import cn.weli.common.libs.EcalendarLib;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists birthdays from the device's birthday events and from a server lookup of the device's phone
 * numbers, and writes the checked ones to the calendar. Results reach the list only through
 * handler messages, which run on the looper of the thread that built this view.
 */
public class CalendarImportBirthdayView extends RelativeLayout {
    private LinearLayout listContainer;
    private LoadingView loadingView;
    LinearLayout emptyView;
    TextView lunarToggle;
    private Button importButton;
    private View rootView;
    Context context;
    private NetworkUtils requester;
    private CnNongLiManager lunarCalendar;
    private ContactQueryHandler queryHandler;
    private boolean showResultDialog;

    private ContactManager contactManager;
    private ArrayList<String> phoneGroups = new ArrayList<String>();
    private ArrayList<String> birthdayBatches = new ArrayList<String>();
    ArrayList<ContactItem> items = new ArrayList<ContactItem>();
    private ArrayList<ContactItem> birthdayItems = new ArrayList<ContactItem>();
    private boolean noData = false;
    private boolean noContacts = false;

    public boolean isAllCheck = true;
    public boolean isAllNotCheck = false;

    private HashMap<String, ContactBean> contactsByPhone = new HashMap<String, ContactBean>();
    private HashMap<String, ContactItem> itemsByPhone = new HashMap<String, ContactItem>();
    ContactAdapter adapter;
    /**
     * Count dispatched lookups and received answers; case 22 compares them before showing the
     * empty state.
     */
    private int requestCount = 0;
    private int responseCount = 0;
    boolean showLunar = true;
    private MessageDialog dialog = null;
    /**
     * Two reminder offsets; the second is 24 * 3600 = 86400, the number of seconds in a day.
     */
    private long advances[] = {0, 24 * 3600};
    /**
     * Set once any row lacks a year and never cleared here; while set, every lunar toggle ends
     * with the error toast.
     */
    boolean hasYearlessBirthday = false;
    ListView contactList;
    private final int toastErrorWhat = 1002;

    private ImageView selectAllIcon;
    private LinearLayout selectAllLayout;

    public CalendarImportBirthdayView(Context context, boolean showResultDialog) {
        super(context);
        this.context = context;
        this.showResultDialog = showResultDialog;

        queryHandler = new ContactQueryHandler(this.context.getContentResolver());
        contactManager = ContactManager.getInstance(context);

        initViews();
    }

    /**
     * An empty list counts as all checked.
     */
    private void updateSelectAllIcon() {
        boolean isAllCheck = true;
        for (ContactItem item : items) {
            if (!item.isChecked) {
                isAllCheck = false;
                break;
            }
        }
        selectAllIcon.setImageResource(isAllCheck ? R.drawable.check_box_checked : R.drawable.check_box_unchecked);
        this.isAllCheck = isAllCheck;
    }

    /**
     * Runs one lookup on its own worker. It always posts message 22, even after an exception,
     * carrying whatever was parsed before the failure, so responseCount can reach requestCount.
     */
    private void requestBirthdays(final String phoneStr) {
        ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
        fixedThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                ArrayList<ContactItem> birthdayBatchItems = new ArrayList<>();
                try {
                    handler.sendEmptyMessage(21);
                    requester = NetworkUtils.getInstance();
                    String responseResult = "";
                    Hashtable<String, String> params = new Hashtable<String, String>();
                    params.put("app_key", "YOUR_APP_KEY");
                    // The same timestamp string goes into app_ts and into the signed string, so
                    // both sides hash identical text.
                    String ts = "" + System.currentTimeMillis();
                    params.put("app_ts", ts);
                    String data = EcalendarLib.getInstance().doTheEncrypt(phoneStr, 2);
                    //sn格式：  sn = key + ts + secret + data

                    String secret = "YOUR_APP_SECRET";
                    String sn = "YOUR_APP_KEY" + ts + secret + data;
                    String md5Sn = CommonUtils.getMD5(sn.getBytes());
                    params.put("app_sign", md5Sn);
                    params.put("data", data);
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
                    responseResult = requester.doGetAsString(ApiUrls.find_birthday_info, params);

                    if (!TextUtils.isEmpty(responseResult)) {
                        JSONObject birthdayObj = new JSONObject(responseResult);
                        // Only status 1000 is read; any other status or an empty body yields an
                        // empty list.
                        if (1000 == birthdayObj.optInt("status")) {
                            String birthdayArr = birthdayObj.optString("data");
                            if (!TextUtils.isEmpty(birthdayArr)) {
                                JSONArray birthdays = new JSONArray(birthdayArr);
                                int birlen = birthdays.length();

                                if (birlen > 0) {
                                    for (int m = 0; m < birlen; m++) {
                                        JSONObject bir_obj = birthdays.getJSONObject(m);
                                        ContactItem item = new ContactItem();
                                        // After the user deselects all, rows arriving later start
                                        // unchecked as well.
                                        if (isAllNotCheck) {
                                            item.isChecked = false;
                                        }
                                        item.jsonToBean(bir_obj);
                                        // Rows whose birthday string failed to parse keep month
                                        // and day 0 and are dropped here.
                                        if (item.bir_month != 0 && item.bir_date != 0) {
                                            if (item.bir_year == 0) {
                                                hasYearlessBirthday = true;
                                            }
                                            birthdayBatchItems.add(item);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    handler.obtainMessage(22, birthdayBatchItems).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.obtainMessage(22, birthdayBatchItems).sendToTarget();
                }
            }
        });
    }

    private void initViews() {
        lunarCalendar = new CnNongLiManager();
        rootView = LayoutInflater.from(context).inflate(R.layout.calendar_import_birthday_view, null);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading);
        // A click listener makes the loading overlay consume taps so the rows behind it cannot be
        // toggled while it is shown.
        loadingView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }

        });
        emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view);
        // Tapping the empty state restarts the whole load, including the permission request.
        emptyView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                emptyView.setVisibility(GONE);
                getDataWithPermiss();
            }
        });
        emptyView.setVisibility(GONE);
        listContainer = (LinearLayout) rootView.findViewById(R.id.list_container);
        lunarToggle = (TextView) rootView.findViewById(R.id.tv_lunar_toggle);
        lunarToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the mode of every row that has a year. Yearless rows keep their mode,
                // matching the per-row toggle that refuses them.
                handler.sendEmptyMessage(1000);
                if (showLunar) {
                    showLunar = false;
                    lunarToggle.setBackgroundResource(R.drawable.birthday_toggle_solar);
                    for (int i = 0, len = items.size(); i < len; i++) {
                        if (items.get(i).bir_year != 0) {
                            items.get(i).is_normal_after = 0;
                        }
                    }

                    if (adapter != null) {
                        adapter.setItems(items);
                    } else {
                        adapter = new ContactAdapter();
                        adapter.setItems(items);
                        contactList.setAdapter(adapter);
                    }
                } else {
                    showLunar = true;
                    lunarToggle.setBackgroundResource(R.drawable.birthday_toggle_lunar);

                    for (int i = 0, len = items.size(); i < len; i++) {
                        if (items.get(i).bir_year != 0) {
                            items.get(i).is_normal_after = 1;
                        }
                    }

                    if (adapter != null) {
                        adapter.setItems(items);
                    } else {
                        adapter = new ContactAdapter();
                        adapter.setItems(items);
                        contactList.setAdapter(adapter);
                    }
                }
                if (hasYearlessBirthday) {
                    handler.sendEmptyMessage(toastErrorWhat);
                }
                handler.sendEmptyMessage(1001);
            }
        });
        importButton = (Button) rootView.findViewById(R.id.importButton);
        importButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty lists count as nothing checked, so the activity closes without writing.
                if (checkIsAllNotCheck()) {
                    ((Activity) context).finish();
                } else {
                    save2db();
                }
            }
        });
        selectAllLayout = (LinearLayout) rootView.findViewById(R.id.ll_selectAll);
        selectAllLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(1000);
                if (isAllCheck) {
                    isAllCheck = false;
                    isAllNotCheck = true;
                    for (ContactItem item : items) {
                        item.isChecked = false;
                    }
                } else {
                    isAllCheck = true;
                    isAllNotCheck = false;
                    for (ContactItem item : items) {
                        item.isChecked = true;
                    }
                }
                selectAllIcon.setImageResource(isAllCheck ? R.drawable.check_box_checked : R.drawable.check_box_unchecked);
                handler.sendEmptyMessage(14);
                handler.sendEmptyMessage(1001);
            }
        });

        contactList = (ListView) rootView.findViewById(R.id.contact_list);
        selectAllIcon = (ImageView) rootView.findViewById(R.id.iv_selectAll);

        // position indexes items directly; setItems sorts that same list in place, so the index
        // matches the shown row.
        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                ContactItem item = items.get(position);
                if (item.isChecked) {
                    item.isChecked = false;
                    // Unchecking any row means not all are checked, so no scan is needed.
                    selectAllIcon.setImageResource(R.drawable.check_box_unchecked);
                } else {
                    isAllNotCheck = false;
                    item.isChecked = true;
                    updateSelectAllIcon();
                }
                handler.sendEmptyMessage(14);
            }
        });
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        getDataWithPermiss();
    }

    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 10:
                    loadingView.setVisibility(View.VISIBLE);
                    contactList.setVisibility(View.GONE);
                    listContainer.setVisibility(View.GONE);
                    break;
                case 11:
                    loadingView.setVisibility(View.GONE);
                    contactList.setVisibility(View.VISIBLE);
                    listContainer.setVisibility(View.VISIBLE);
                    break;
                // The empty state needs no device contacts and either no server data or no
                // network.
                case 13:
                {
                     if ((noData || !CommonUtils.isNetworkAvailable(context)) && noContacts) {
                        loadingView.setVisibility(View.GONE);
                        contactList.setVisibility(View.GONE);
                        listContainer.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                     }
                }
                    break;
                case 14:
                    if (adapter != null) {
                        adapter.setItems(items);
                    } else {
                        adapter = new ContactAdapter();
                        adapter.setItems(items);
                        contactList.setAdapter(adapter);
                    }
                    break;
                // Batches come from onQueryComplete, where a batch closes whenever m % 49 == 0, so
                // group 0 holds only the number from row 0 and later groups hold up to 49 numbers.
                // Group 0 is therefore sent together with group 1 in one request, and groups 2
                // onward are sent alone. With 120 valid rows: group 0 = row 0, group 1 = rows
                // 1–49, group 2 = rows 50–98, and rows 99–119 arrive as msg.obj.
                case 20:
                {
                    // Both counters restart here, so the empty-state check in case 22 waits only
                    // for the requests dispatched by this message.
                    requestCount = 0;
                    responseCount = 0;

                    String birthdayBatchStr = (String) msg.obj;
                    if (phoneGroups != null && phoneGroups.size() == 1) {
                        requestCount++;
                        requestBirthdays(phoneGroups.get(0));
                    } else if (phoneGroups != null && phoneGroups.size() > 1) {
                        for (int i = 0; i < phoneGroups.size(); i++) {
                            if (i > 1) {
                                requestCount++;
                                requestBirthdays(phoneGroups.get(i));
                            } else if (i == 1) {
                                requestCount++;
                                requestBirthdays(phoneGroups.get(1) + "," + phoneGroups.get(0));
                            }
                        }
                    }

                    // The leftover numbers that never reached a multiple of 49 are sent as their
                    // own request; an empty leftover sends nothing.
                    if (!TextUtils.isEmpty(birthdayBatchStr)) {
                        requestCount++;
                        requestBirthdays(birthdayBatchStr);
                    }
                }
                break;
                // Each server entry replaces the device-birthday entry with the same phone
                // (ContactItem.equals compares phone only). If no entry is mapped for that phone,
                // the remove does nothing.
                case 22:
                    responseCount++;
                    ArrayList<ContactItem> birthdayItems = (ArrayList<ContactItem>) msg.obj;
                    if (birthdayItems != null && birthdayItems.size() > 0) {
                        for (ContactItem birthdayItem : birthdayItems) {
                            items.remove(itemsByPhone.get(birthdayItem.phone));
                            if (birthdayItem.isFromContacts) {
                                birthdayItem.rb_name = contactsByPhone.get(birthdayItem.phone).name;
                            }
                        }
                        items.addAll(birthdayItems);
                    }
                    if (adapter == null) {
                        adapter = new ContactAdapter();
                        adapter.setItems(items);
                        contactList.setAdapter(adapter);
                    } else {
                        adapter.setItems(items);
                    }
                    loadingView.setVisibility(View.GONE);
                    // The empty state is only considered once every dispatched request has
                    // answered, so an early empty batch cannot hide the rows from later batches.
                    if (items.size() < 1) {
                        if (responseCount == requestCount) {
                            handler.sendEmptyMessage(13);
                            noData = true;
                        }
                    }else{
                        noData = false;
                        contactList.setVisibility(VISIBLE);
                        listContainer.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(GONE);
                    }
                    break;
                case 23:
                    loadingView.setVisibility(View.GONE);
                    if (items.size() < 1) {
                        handler.sendEmptyMessage(13);
                        noData = true;
                    }
                    break;
                // The device-birthday rows are appended as they are; with none at all, noContacts
                // is set and case 13 decides on the empty state.
                case 202:
                    ArrayList<ContactItem> items2 = (ArrayList<ContactItem>) msg.obj;
                    items.addAll(items2);
                    if (items.size() < 1) {
                        handler.sendEmptyMessage(13);
                        noContacts = true;
                    } else {
                        noContacts = false;
                        if (adapter == null) {
                            adapter = new ContactAdapter();
                            adapter.setItems(items);
                            contactList.setAdapter(adapter);
                        } else {
                            adapter.setItems(items);
                        }
                        loadingView.setVisibility(View.GONE);
                        contactList.setVisibility(VISIBLE);
                        listContainer.setVisibility(VISIBLE);
                    }
                    break;
                // The dialog is shown only when showResultDialog is false; the refresh below runs
                // in both cases.
                case 517:
                    if (!showResultDialog) {
                        CommonUtils.Toast(context, R.string.import_birthday_done);
                        if (dialog == null) {
                            dialog = new MessageDialog(context);
                            dialog.setTitle(R.string.dialog_title_warm);
                        }
                        dialog.setPositiveButton(context.getString(R.string.import_birthday_view),
                                new OnClickListener() {
                                    public void onClick(View v) {
                                        ((Activity) context).setResult(Activity.RESULT_OK);
                                        ((Activity) context).finish();
                                    }
                                });
                        dialog.setNegativeButton(context.getString(R.string.import_birthday_later),
                                new OnClickListener() {
                                    public void onClick(View v) {
                                        ((Activity) context).finish();
                                    }
                                });
                        int successNum = (Integer) msg.obj;
                        String result = String.format(getResources().getString(R.string.import_birthday_result), successNum);
                        dialog.setMessage(result);
                        dialog.show();
                    }
                    RefreshManager.getInstance(context.getApplicationContext()).refreshAppBothForegroudBackground(-1, 5, 2, 1003);

                    break;
                case 1000:
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case 1001:
                    loadingView.setVisibility(View.GONE);
                    break;
                case toastErrorWhat:
                    CommonUtils.Toast(context, context.getString(R.string.import_birthday_error));
                    break;
                default:
                    break;
            }
        }
    };
    private ArrayList<ContactItem> itemsToSave = new ArrayList<>();

    /**
     * The list is copied on the calling thread so the worker walks a snapshot, while the handler
     * may keep changing items.
     */
    private void importBirthdays() throws ConcurrentModificationException {
        itemsToSave.clear();
        itemsToSave.addAll(items);
        ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
        fixedThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                //导入
                int successNum = 0;
                FestivalDataBean fData = null;
                CalendarDataManager manager = CalendarDataManager.open(context);
                for (ContactItem item : itemsToSave) {
                    try {
                        // Unchecked rows and rows without month or day are never written.
                        if (!item.isChecked || item.bir_month == 0 || item.bir_date == 0) {
                            continue;
                        }
                        ContactBean contact;
                        // Server rows take name and phone from the device phone query;
                        // device-birthday rows carry their own name, logo and phone.
                        if (item.isFromContacts) {
                            contact = contactsByPhone.get(item.phone);
                        } else {
                            contact = new ContactBean();
                            contact.name = item.rb_name;
                            contact.icon = item.rb_logo;
                            contact.phone = item.phone;
                        }
                        fData = new FestivalDataBean();

                        // Four cases: is_normal is how the stored date was obtained (1 from
                        // doBirthday2YMD, 0 after nongli2Gongli), and is_normal_after is the mode
                        // chosen in the list. When both agree the date is copied. Otherwise it is
                        // converted with nongliToGongli or calGongliToNongli.
                        fData.isNormal = item.is_normal_after;
                        if (fData.isNormal == 1) {
                            if (item.is_normal == 1) {
                                fData.syear = item.bir_year;
                                fData.smonth = item.bir_month;
                                fData.sdate = item.bir_date;
                            } else {
                                long[] l = lunarCalendar.nongliToGongli(item.bir_year, item.bir_month, item.bir_date, false);
                                fData.syear = (int) l[0];
                                fData.smonth = (int) l[1];
                                fData.sdate = (int) l[2];
                            }
                        } else {
                            if (item.is_normal == 1) {
                                long[] l = lunarCalendar.calGongliToNongli(item.bir_year, item.bir_month, item.bir_date);
                                fData.syear = (int) l[0];
                                fData.smonth = (int) l[1];
                                // A zero year means the month length is unknown, so the day is
                                // capped at 30. For example, day 31 becomes 30; with a known year
                                // the cap is monthDays for that year and month.
                                if (fData.syear == 0) {
                                    if ((int) l[2] > 30) {
                                        fData.sdate = 30;
                                    } else {
                                        fData.sdate = (int) l[2];
                                    }
                                } else {
                                    int monthDays = new CnNongLiManager().monthDays(fData.syear, fData.smonth);
                                    if ((int) l[2] > monthDays) {
                                        fData.sdate = monthDays;
                                    } else {
                                        fData.sdate = (int) l[2];
                                    }
                                }
                            } else {
                                fData.syear = item.bir_year;
                                fData.smonth = item.bir_month;
                                if (fData.syear == 0) {
                                    if (item.bir_date > 30) {
                                        fData.sdate = 30;
                                    } else {
                                        fData.sdate = item.bir_date;
                                    }
                                } else {
                                    int monthDays = new CnNongLiManager().monthDays(fData.syear, fData.smonth);
                                    if (item.bir_date > monthDays) {
                                        fData.sdate = monthDays;
                                    } else {
                                        fData.sdate = item.bir_date;
                                    }
                                }
                            }
                        }

                        fData.nyear = fData.syear;
                        fData.nmonth = fData.smonth;
                        fData.ndate = fData.sdate;
                        // Every imported birthday uses 10:00 for both date forms.
                        fData.shour = 10;
                        fData.sminute = 0;

                        fData.nhour = 10;
                        fData.nminute = 0;

                        DataFestival4BirBean dataBir = new DataFestival4BirBean();
                        dataBir.peoples.name = contact.name;
                        dataBir.peoples.icon = contact.icon;
                        dataBir.peoples.phone = contact.phone;
                        // The same advances array is shared by every record built in this loop.
                        dataBir.advances = advances;
                        dataBir.role.phone = contact.phone;
                        fData.title = contact.name;
                        fData.isRing = 2;
                        fData.cycle = 1;
                        fData.lineType = 2;
                        fData.sub_catid = 1003;

                        Calendar c = Calendar.getInstance();
                        c.set(fData.syear, fData.smonth - 1, fData.sdate, fData.shour, fData.sminute);

                        fData.time = c.getTimeInMillis();
                        fData.update_time = System.currentTimeMillis();// 设定的是系统当前时间
                        fData.dataFestival4BirBean = dataBir;
                        // The data string is built here, before the year and day adjustments
                        // below, so those adjustments only change the fields on fData itself.
                        fData.data = fData.getDataStr();
                        // For items with is_normal 0, years up to 1900 are stored as 0 (no year);
                        // later years get the day capped to monthDays.
                        if (item.is_normal == 0) {
                            if (fData.syear != 0) {
                                if (fData.syear <= 1900) {
                                    fData.syear = 0;
                                } else {
                                    int dayOfMonth = lunarCalendar.monthDays(fData.syear, fData.smonth);
                                    if (fData.sdate > dayOfMonth) {
                                        fData.sdate = dayOfMonth;
                                    }
                                }
                            } else {
                                if (fData.sdate > 30) {
                                    fData.sdate = 30;
                                }
                            }
                        }

                        // An existing birthday row gives its id and flag 6 so the row is updated.
                        // Otherwise flag 5 is set and, with id unassigned here, the branch below
                        // inserts.
                        Cursor cursor = manager.getQueryBirthdayExists(fData);
                        if (cursor != null && cursor.moveToFirst()) {
                            fData.id = cursor.getInt(0);
                            fData.flag = 6;
                        } else {
                            fData.flag = 5;
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        successNum++;
                        //创建或者更新事件
                        if (fData.id != -1) {
                            manager.updateOneDataToEcalendarTableData(fData);
                        } else {
                            manager.insertOneDataToEcalendarTableData(fData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Always posted once the loop ends, carrying the count as an Integer that case 517
                // unboxes.
                handler.obtainMessage(517, successNum).sendToTarget();
            }
        });
    }

    /**
     * Loads every phone row asynchronously: column 0 is the name, 1 the number, 2 the photo id, 3
     * the contact id. Results arrive in ContactQueryHandler.onQueryComplete.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private void getContacts() {
        handler.sendEmptyMessage(10);
        Uri CONTENT_URI = Uri.parse(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
        String[] projection = new String[]{"display_name", "data1", "photo_id", "contact_id"};
        queryHandler.startQuery(0, null, CONTENT_URI,
                projection, null, null,
                null);
    }

    private void getContacts_birthday() {
        ExecutorService cachedThreadPool = Executors.newSingleThreadExecutor();
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Cursor cursor_birthday = null;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                        cursor_birthday = context.getContentResolver().query(
                                ContactsContract.Data.CONTENT_URI,
                                new String[]{
                                        ContactsContract.CommonDataKinds.Event.START_DATE,
                                        ContactsContract.CommonDataKinds.Event.DISPLAY_NAME,
                                        ContactsContract.CommonDataKinds.Event.PHOTO_ID,
                                        ContactsContract.CommonDataKinds.Event.RAW_CONTACT_ID
                                },
                                ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE + "' and " + ContactsContract.CommonDataKinds.Event.TYPE + "='" + ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY + "'", null, null);

                        if (cursor_birthday != null && cursor_birthday.getCount() > 0) {
                            StringBuffer batchPhoneStr = new StringBuffer();
                            cursor_birthday.moveToFirst();
                            for (int m = 0; m < cursor_birthday.getCount(); m++) {
                                cursor_birthday.moveToPosition(m);
                                ContactBean contact = new ContactBean();
                                // Column 3 is the raw contact id; it is used to look up the phone
                                // and is kept as text in rb_logo.
                                long rawContactId = cursor_birthday.getInt(3);
                                String phone = CommonUtils.purePhone(contactManager.getPhoneNumber(rawContactId));
                                contact.phone = phone;
                                contact.birthday = cursor_birthday.getString(0);//生日
                                contact.name = cursor_birthday.getString(1);//名字

                                ContactItem item = new ContactItem();
                                item.phone = phone;
                                item.rb_name = contact.name;
                                item.rb_logo = "" + rawContactId;

                                int[] b_blocks = contactManager.doBirthday2YMD(contact.birthday);
                                item.bir_year = b_blocks[0];//年
                                item.bir_month = b_blocks[1];//月
                                item.bir_date = b_blocks[2];//日
                                item.is_normal = 1;
                                item.is_normal_after = 1;

                                item.isFromContacts = false;
                                // Dates that doBirthday2YMD cannot split are retried with the
                                // nongli parser. Rows still lacking month or day are skipped, and
                                // an unparsable year becomes 0.
                                if (item.bir_month == 0 || item.bir_date == 0) {
                                    String[] nongli_blocks = contactManager.doBirthdat2NongliYMD(contact.birthday);
                                    int[] r_blocks = CommonUtils.nongli2Gongli(nongli_blocks[1], nongli_blocks[2]);
                                    if (r_blocks[0] != 0 && r_blocks[1] != 0) {
                                        item.bir_month = r_blocks[0];
                                        item.bir_date = r_blocks[1];
                                        item.is_normal = 0;
                                        item.is_normal_after = 0;

                                        try {
                                            item.bir_year = Integer.parseInt(nongli_blocks[0]);
                                        } catch (Exception e) {
                                            item.bir_year = 0;
                                        }

                                    } else {
                                        continue;
                                    }
                                }
                                // Rows that isContactRepeated reports for the same name and date
                                // are not listed.
                                if (!contactManager.isContactRepeated(item.rb_name, item.is_normal, item.bir_year, item.bir_month, item.bir_date)) {
                                    if (item.bir_year == 0) {
                                        hasYearlessBirthday = true;
                                    }
                                    birthdayItems.add(item);
                                    itemsByPhone.put(phone, item);

                                    JSONObject obj = new JSONObject();
                                    // The year, month and day are packed in the same order that
                                    // jsonToBean reads back (year in chars 0–4, month 4–6, day
                                    // 6–8). A missing year is written as "0000".
                                    String birthday = (item.bir_year == 0 ? "0000" : item.bir_year)
                                            + CommonUtils.intTo2String(item.bir_month)
                                            + CommonUtils.intTo2String(item.bir_date);
                                    obj.put("phone", phone);
                                    obj.put("birthday", birthday);
                                    obj.put("is_normal", 1);
                                    obj.put("sex", 1);
                                    batchPhoneStr.append(obj + "");
                                    batchPhoneStr.append(",");
                                    // Uses the same m % 49 == 0 batching as the phone query, e.g.
                                    // batches close at rows 0, 49 and 98 when those rows are kept.
                                    if (m % 49 == 0) {
                                        batchPhoneStr.deleteCharAt(batchPhoneStr.length() - 1);
                                        birthdayBatches.add(batchPhoneStr + "");
                                        batchPhoneStr.delete(0, batchPhoneStr.length());
                                    }
                                }
                            }
                            // The field list itself is posted; case 202 copies its elements into
                            // items.
                            handler.obtainMessage(202, birthdayItems).sendToTarget();
                        } else {
                            birthdayItems.clear();
                            handler.obtainMessage(202, birthdayItems).sendToTarget();
                        }
                    } else {
                        birthdayItems.clear();
                        handler.obtainMessage(202, birthdayItems).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor_birthday != null) {
                        cursor_birthday.close();
                    }
                }
            }
        });
    }

    /**
     * Loading starts only when hosted in an Activity. The server lookup is started only if the
     * network is up at this moment.
     */
    void getDataWithPermiss() {
        if (context instanceof Activity) {
            PermissionUtils.requestPermiss((Activity) context, new PermissionCallback() {
                @Override
                public void onResult(boolean has) {
                    super.onResult(has);

                    if (has) {
                        getContacts_birthday();
                        if (CommonUtils.isNetworkAvailable(context)) {
                            getContacts();
                        }
                    } else {
                        // A refused permission marks both sources empty so case 13 shows the empty
                        // state.
                        noContacts = true;
                        noData = true;
                        handler.sendEmptyMessage(13);
                    }
                }
            }, Manifest.permission.READ_CONTACTS);
        }
    }

    private class ContactQueryHandler extends AsyncQueryHandler {

        public ContactQueryHandler(ContentResolver cr) {
            super(cr);
        }

        /**
         * This callback runs on the thread that created the handler, so the row loop is moved to a
         * worker, and the cursor is closed there when the loop ends.
         */
        @Override
        protected void onQueryComplete(int token, Object cookie,
                                       final Cursor result) {

            ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
            fixedThreadPool.execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (result != null) {
                            if (result.getCount() > 0) {
                                StringBuffer batchPhoneStr = new StringBuffer();
                                result.moveToFirst();
                                for (int m = 0; m < result.getCount(); m++) {
                                    result.moveToPosition(m);
                                    String phone = result.getString(1);
                                    phone = (phone != null ? phone.trim() : "");
                                    phone = CommonUtils.purePhone(phone);
                                    // Only numbers that are 11 digits after dealPhoneString and
                                    // pass isPhoneNumberValid are looked up.
                                    if (phone.length() == 11 && CommonUtils.isPhoneNumberValid(phone)) {
                                        String name = result.getString(0);//名字
                                        result.getLong(3);
                                        ContactBean contact = new ContactBean();
                                        // A contact without a name is shown under its number.
                                        if (TextUtils.isEmpty(name)) {
                                            contact.name = phone;
                                        } else {
                                            contact.name = name;
                                        }
                                        contact.icon = "";
                                        contact.phone = phone;

                                        // A phone seen twice keeps the last row's name.
                                        contactsByPhone.put(phone, contact);

                                        batchPhoneStr.append(phone);
                                        batchPhoneStr.append(",");

                                        // The batch closes only when the row at a multiple of 49
                                        // has a valid number. If that row is skipped, the open
                                        // batch keeps growing until the next such row is valid.
                                        // Row 0 always closes a batch, so the first group holds
                                        // one number.
                                        if (m % 49 == 0) {
                                            batchPhoneStr.deleteCharAt(batchPhoneStr.length() - 1);
                                            phoneGroups.add(batchPhoneStr.toString());
                                            batchPhoneStr.delete(0, batchPhoneStr.length());
                                        }
                                    }
                                }
                                // Drops the trailing comma of the leftover batch, which case 20
                                // sends separately; with no leftover the string stays empty and
                                // case 20 skips it.
                                if (batchPhoneStr.length() > 0) {
                                    batchPhoneStr.deleteCharAt(batchPhoneStr.length() - 1);
                                }
                                handler.obtainMessage(20, batchPhoneStr.toString()).sendToTarget();
                                noContacts = false;
                            } else {
                                noContacts = true;
                                noData = true;
                                handler.sendEmptyMessage(13);
                            }
                        } else {
                            noContacts = true;
                            noData = true;
                            handler.sendEmptyMessage(13);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (result != null) {
                            result.close();
                        }
                    }
                }
            });
        }
    }

    /**
     * One list row. bir_year 0 means no year is known; isFromContacts stays true for server rows
     * and is set false for device-birthday rows.
     */
    class ContactItem {
        String birthday;
        String phone;
        public int is_normal;
        public int is_normal_after;
        public int bir_year;
        public int bir_month;
        public int bir_date;
        public String rb_name = "";
        public String rb_logo;
        public int sex;
        boolean isFromContacts = true;
        boolean isChecked = true;

        public ContactItem() {
        }

        /**
         * Equality uses phone only; case 22 relies on this when removing the device entry for a
         * phone.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ContactItem)) {
                return false;
            }
            ContactItem contact = (ContactItem) obj;
            return contact.phone.equals(phone);
        }

        public int hashCode() {
            return phone.hashCode() * bir_date;
        }

        /**
         * Expects birthday as eight digits, year-month-day, e.g. "19900315" gives 1990, 3, 15 and
         * "00000315" gives year 0. A missing or short string leaves the fields at 0, so the row is
         * later dropped. Missing keys default to phone "", is_normal 1 and sex 1.
         */
        public void jsonToBean(JSONObject obj) throws JSONException {
            birthday = obj.has("birthday") ? obj.getString("birthday") : "";
            phone = obj.has("phone_number") ? obj.getString("phone_number") : "";
            is_normal = obj.has("is_normal") ? obj.getInt("is_normal") : 1;
            sex = obj.has("sex") ? obj.getInt("sex") : 1;

            try {
                bir_year = Integer.parseInt(birthday.substring(0, 4));
                bir_month = Integer.parseInt(birthday.substring(4, 6));
                bir_date = Integer.parseInt(birthday.substring(6, 8));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String toString() {
            return super.toString();
        }

    }

    class ContactAdapter extends BaseAdapter {
        LayoutInflater inflater;
        ViewHolder holder;
        ArrayList<ContactItem> items;

        class ViewHolder {
            ImageView avatar;
            TextView nameView;
            public ImageView imageView_logo, iv_checkBox;
            public TextView tv_birthday, tv_nongliOrGongli;
        }

        /**
         * Stores the given list itself and sorts it in place, so the caller's list is reordered
         * too.
         */
        void setItems(ArrayList<ContactItem> items) {
            synchronized (items) {
                this.items = items;
                sortContactor(this.items);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Rows are read by position from items; getItem and getItemId are not used for that.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @TargetApi(Build.VERSION_CODES.ECLAIR)
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            inflater = LayoutInflater.from(context);
            final ContactItem contact;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.calendar_import_birthday_view_2, null);
                holder = new ViewHolder();
                holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                holder.imageView_logo = (ImageView) convertView.findViewById(R.id.imageView_logo);
                holder.nameView = (TextView) convertView.findViewById(R.id.phoneNameView);
                holder.tv_birthday = (TextView) convertView.findViewById(R.id.tv_birthday);
                holder.iv_checkBox = (ImageView) convertView.findViewById(R.id.iv_checkBox);
                holder.tv_nongliOrGongli = (TextView) convertView.findViewById(R.id.tv_nongliOrGongli);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // Guards against a position beyond the list if it shrank before this row was
                // drawn.
                if (position < items.size()) {
                    contact = items.get(position);
                    ContactBean cb = null;
                    if (contact.isFromContacts) {
                        holder.imageView_logo.setVisibility(View.VISIBLE);
                        cb = contactsByPhone.get(contact.phone);
                    } else {
                        holder.imageView_logo.setVisibility(View.INVISIBLE);
                        cb = new ContactBean();
                        cb.name = contact.rb_name;
                        cb.icon = contact.rb_logo;
                    }
                    String birhdayStr = "";
                    // is_normal_after 1 shows a year-month-day text, converting with
                    // nongliToGongli when is_normal is 0. Otherwise the text comes from
                    // gongli2Nongli, converting first with calGongliToNongli when is_normal is 1.
                    if (contact.is_normal_after == 1) {
                        if (contact.is_normal == 1) {
                            birhdayStr = (contact.bir_year != 0 ? contact.bir_year + "年" : "")
                                    + contact.bir_month
                                    + "月"
                                    + contact.bir_date + "日";

                        } else {
                            long[] tem = lunarCalendar.nongliToGongli(contact.bir_year,
                                    contact.bir_month, contact.bir_date, false);
                            birhdayStr = (tem[0] != 0 ? tem[0] + "年" : "")
                                    + tem[1]
                                    + "月"
                                    + tem[2]
                                    + "日";
                        }
                    } else {
                        if (contact.is_normal == 0) {
                            birhdayStr = CommonUtils.gongli2Nongli(contact.bir_year, contact.bir_month, contact.bir_date, context);
                        } else {
                            long[] tem = lunarCalendar.calGongliToNongli(contact.bir_year,
                                    contact.bir_month, contact.bir_date);
                            birhdayStr = CommonUtils.gongli2Nongli((int) tem[0], (int) tem[1], (int) tem[2], context);
                        }
                    }
                    holder.tv_birthday.setText(birhdayStr);
                    holder.nameView.setText(cb.name);

                    holder.iv_checkBox.setImageResource(contact.isChecked ? R.drawable.check_box_checked : R.drawable.check_box_unchecked);
                    holder.iv_checkBox.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (contact.isChecked) {
                                contact.isChecked = false;
                                selectAllIcon.setImageResource(R.drawable.check_box_unchecked);
                            } else {
                                isAllNotCheck = false;
                                contact.isChecked = true;
                                updateSelectAllIcon();
                            }
                            adapter.notifyDataSetChanged();

                        }
                    });
                    holder.avatar.setImageResource(R.drawable.contact_avatar_default);

                    if (contact.is_normal_after == 1) {
                        holder.tv_nongliOrGongli.setBackgroundResource(R.drawable.birthday_toggle_lunar);
                    } else {
                        holder.tv_nongliOrGongli.setBackgroundResource(R.drawable.birthday_toggle_solar);
                    }
                    // Rows without a year cannot switch mode; they only show the error toast.
                    holder.tv_nongliOrGongli.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (contact.bir_year != 0) {
                                if (contact.is_normal_after == 1) {
                                    contact.is_normal_after = 0;
                                } else {
                                    contact.is_normal_after = 1;
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                handler.sendEmptyMessage(toastErrorWhat);
                            }
                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Returns true for a null or empty list or when no row is checked, and stops at the first
     * checked row.
     */
    public boolean checkIsAllNotCheck() {
        boolean flag = true;

        if (items != null && items.size() > 0) {
            for (ContactItem contact : items) {
                if (!contact.isChecked) {
                    flag = true;
                } else {
                    flag = false;
                    return flag;
                }
            }

        }

        return flag;
    }

    /**
     * With showResultDialog true, the import is skipped while isAllNotCheck is set; otherwise it
     * always runs.
     */
    public void save2db() {
        //导入
        if (showResultDialog) {
            if (!isAllNotCheck) {
                try {
                    importBirthdays();
                } catch (ConcurrentModificationException e) {
                    if (!showResultDialog) {
                        CommonUtils.Toast(context, "导入失败！");
                        ((Activity) context).finish();
                    }
                }
            }
        } else {
            try {
                importBirthdays();
            } catch (ConcurrentModificationException e) {
                if (!showResultDialog) {
                    CommonUtils.Toast(context, "导入失败！");
                    ((Activity) context).finish();
                }
            }
        }
    }

    /**
     * A spelling of "@" sorts before the rest and "#" after; others compare with String.compareTo.
     */
    public class PinyinComparator implements Comparator<ContactItem> {

        @Override
        public int compare(ContactItem item1, ContactItem item2) {
            String spell1 = PinyinConverter.converterToSpell(item1.rb_name);
            String spell2 = PinyinConverter.converterToSpell(item2.rb_name);

            if (spell1.equals("@") || spell2.equals("#")) {
                return -1;
            } else if (spell1.equals("#") || spell2.equals("@")) {
                return 1;
            } else {
                return spell1.compareTo(spell2);
            }
        }

    }

    public void sortContactor(ArrayList<ContactItem> phoneContactList) {

        if (phoneContactList != null && phoneContactList.size() > 0) {
            Collections.sort(phoneContactList, new PinyinComparator());
        }
    }

    /**
     * These constructors skip initViews, so no layout is inflated and nothing is loaded.
     */
    public CalendarImportBirthdayView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public CalendarImportBirthdayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

}
