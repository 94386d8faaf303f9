/*
 * Lets the user create or edit a birthday reminder, held as a FestivalDataBean whose
 * birthday-specific part is a DataFestival4BirBean. onCreateView runs readArguments, initView and
 * initData in that order, once per fragment instance. initData then fills the form from one of
 * three sources: guide preload data, today's date converted to a lunar date for a new record, or a
 * record read from the database by id. The date, reminder and relation pickers write their results
 * back into the shared festivalData and birData objects and refresh the labels. The host calls
 * checkIsModify, checkTitleIsEmpty and checkPhoneValid before saveDate, which derives the
 * remaining fields and then inserts or updates the record.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.EditDialog;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.PreloadCache;
import cn.ralvitor.ecalendar.data.FestivalDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFestival4BirBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.RoleItem;
import cn.ralvitor.ecalendar.refactoring.gson.bean.RecordGuideNetBean;
import cn.ralvitor.ecalendar.tools.notebook.NoticeSelectDialog;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.ugc.CalendarDataUtils;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the date, reminder and relation rows through the single onClick method, and
 * receives contact and relation results through onActivityResult.
 */
public class AddBirthdayFragment extends Fragment implements View.OnClickListener {

    private Activity activity = null;
    private View rootView = null;
    private CalendarDataManager dataManager;

    EditText titleView;
    private ViewGroup dateLayout, noticeLayout;
    private TextView dateView, advanceView;
    private RelativeLayout relationLayout;
    private EditText phoneView;
    private TextView relationView;
    private String[] relationNames;
    private EditText noteView;
    private TextView typeView;
    /**
     * Starts empty and is swapped for the stored role in bindRoleInfo, so the phone watcher writes
     * into whichever RoleItem is held at that moment.
     */
    private RoleItem role = new RoleItem();
    FestivalDataBean festivalData;
    DataFestival4BirBean birData;
    private boolean isGuideAdd = false;
    /**
     * Stays -1 while creating a record. Otherwise it holds the id that loadFestivalFromDb reads
     * and that saveDate updates.
     */
    private int dataId = -1;
    private RecordGuideNetBean.PreloadData preloadData;
    /**
     * Only set after an existing record has been loaded. For new or guide-added records it stays
     * empty and is never compared.
     */
    private String originalSnapshot = "";

    /**
     * Used as request codes, not result codes, in onActivityResult and in the relation picker
     * launch.
     */
    public static final int RESULT_EDIT_RELATION = 222;
    public static final int RESULT_IMPORT = 1010;

    /**
     * Joins the six displayed texts in a fixed order. checkIsModify compares the result before and
     * after editing.
     */
    private String buildSnapshot() {
        return titleView.getText() + "" + dateView.getText() + "" + phoneView.getText() + ""
                + advanceView.getText() + "" + relationView.getText() + "" + noteView.getText();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and cached. On later calls it is detached from its previous
        // parent, because Android refuses to add a view that already has a parent. readArguments
        // must run before initData, which depends on isGuideAdd and dataId. initView must also run
        // first, because the fill methods write into its views.
        if (null == rootView) {
            activity = getActivity();
            rootView = activity.getLayoutInflater().inflate(R.layout.activity_add_birthday, null);

            readArguments();
            initView();
            initData();
        } else {
            if (rootView.getParent() != null)
                ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    private void initExtra() {
    }

    private void initView() {
        titleView = rootView.findViewById(R.id.et_title);
        setEditTextRequest();
        dateLayout = rootView.findViewById(R.id.ll_date);
        dateLayout.setOnClickListener(this);
        noticeLayout = rootView.findViewById(R.id.rl_notice);
        noticeLayout.setOnClickListener(this);
        dateView = rootView.findViewById(R.id.tv_date);
        advanceView = rootView.findViewById(R.id.tv_advance);

        relationLayout = rootView.findViewById(R.id.rl_relation);
        relationLayout.setOnClickListener(this);
        phoneView = rootView.findViewById(R.id.et_phone);
        phoneView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the role's phone in step with every keystroke, so saveDate can attach the
                // typed number without reading the field again.
                role.phone = s.toString();
                EditDialog.hasErr = false;
            }
        });
        relationView = rootView.findViewById(R.id.tv_relation);
        noteView = rootView.findViewById(R.id.et_note);

        typeView = rootView.findViewById(R.id.tv_type);

        initExtra();
    }

    private void initData() {
        // Builds an empty record and links its birthday part only when none exists yet. The record
        // is then filled in by one of the branches below.
        if (null == festivalData) {
            festivalData = new FestivalDataBean();
            birData = new DataFestival4BirBean();
            festivalData.dataFestival4BirBean = birData;
        }
        // The guide preload takes precedence over data_id. This path returns early, so no snapshot
        // is taken.
        if (isGuideAdd && null != PreloadCache.preloadData) {
            preloadData = PreloadCache.preloadData;
            fillFromPreload();
            return;
        }
        if (dataId == -1)
            initDefaultDate();
        else {
            loadFestivalFromDb();
            fillFromBean();
            // Taken after fillFromBean, so the snapshot reflects the texts as loaded rather than
            // any later edits.
            originalSnapshot = buildSnapshot();
        }
    }

    /**
     * If the database returns null, the empty bean built in initData is kept.
     */
    private void loadFestivalFromDb() {
        FestivalDataBean bean = CalendarDataUtils.getFestivalDataFromDB(activity,
                dataId);
        if (bean != null) {
            festivalData = bean;
        }
    }

    private void initDefaultDate() {
        // Read here as year, month, day and hour at indexes 0 to 3.
        int[] today = CommonUtils.getTodayDate();
        Bundle bundle = getArguments();
        int year = bundle.getInt("year", 0);
        int month = bundle.getInt("month", 0);
        int day = bundle.getInt("date", 0);

        // A zero in any of the three arguments, including a missing key, falls back to today.
        if (year == 0 || month == 0 || day == 0) {
            year = today[0];
            month = today[1];
            day = today[2];
        } else {
            // Both dates are encoded as year*10000 + month*100 + day, so one integer comparison
            // orders them by year, then month, then day. For example, month 12 day 31 adds 1231. A
            // requested date later than today is replaced by today.
            if (today[0] * 10000 + today[1] * 100 + today[2] < year
                    * 10000 + month * 100 + day) {
                year = today[0];
                month = today[1];
                day = today[2];
            }
        }
        // Converts the solar date to a lunar one. Only indexes 0, 1 and 2 (lunar year, month, day)
        // and 6 (leap-month flag) are used.
        long[] lDate = new CnNongLiManager().calGongliToNongli(year, month, day);


        festivalData.syear = (int) lDate[0];
        festivalData.smonth = (int) lDate[1];
        festivalData.sdate = (int) lDate[2];
        birData.isLeapMonth = (int) lDate[6];
        // The hour comes from the current time and the minute is forced to 0.
        festivalData.shour = today[3];
        festivalData.sminute = 0;
        // isNormal 0 marks a lunar date, which selects the festivalTime_nong label below.
        festivalData.isNormal = 0;
        festivalData.advance = 0;
        // By default there are two reminder offsets in seconds: 0, and 86400, which is one day
        // ahead.
        birData.advances = new long[]{0, 24 * 3600};

        advanceView.setText(NotebookUtils.getAdvanceStr(birData.advances));

        dateView.setText(NotebookUtils.getYearAndMonth(festivalData.syear,
                festivalData.smonth, festivalData.sdate,
                festivalData.isNormal == 1, true, birData.isLeapMonth)
                + " "
                + CommonUtils.get24Or12HourTime(festivalData.shour,
                festivalData.sminute));
        if (festivalData.isNormal == 1)
            typeView.setText(R.string.festivalTime_yang);
        else
            typeView.setText(R.string.festivalTime_nong);

        // The relation row is hidden for a new record and shown only in fillFromBean.
        relationLayout.setVisibility(View.GONE);
    }

    private void fillFromBean() {
        // A record without a birthday part gets a fresh one, so later code can dereference
        // birData.
        if (null != festivalData.dataFestival4BirBean) {
            birData = festivalData.dataFestival4BirBean;
        } else {
            birData = new DataFestival4BirBean();
        }// fill data into view.
        titleView.setText(festivalData.title);
        titleView.setSelection(festivalData.title.length());

        // isRing 0 means the reminder is off. The offsets are reset to the default pair, so
        // turning it back on starts from them, and the label shows notice_clock instead of the
        // offsets.
        if (festivalData.isRing == 0) {
            festivalData.advance = 0;
            birData.advances = new long[]{0, 24 * 3600};
            advanceView.setText(R.string.notice_clock);
        } else {
            // An empty or missing offset array while ringing is replaced by the default pair.
            if (birData.advances == null || birData.advances.length <= 0) {
                birData.advances = new long[]{0, 24 * 3600};
            }
            advanceView.setText(NotebookUtils.getAdvanceStr(birData.advances));
        }

        dateView.setText(NotebookUtils.getYearAndMonth(festivalData.syear,
                festivalData.smonth, festivalData.sdate,
                festivalData.isNormal == 1, true, birData.isLeapMonth)
                + " "
                + CommonUtils.get24Or12HourTime(festivalData.shour,
                festivalData.sminute));
        if (festivalData.isNormal == 1)
            typeView.setText(R.string.festivalTime_yang);
        else
            typeView.setText(R.string.festivalTime_nong);
        // Must run after birData is assigned above, because it reads the role from birData.
        bindRoleInfo();
        relationLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(festivalData.note))
            noteView.setText(festivalData.note);
    }

    /**
     * Fills the title, start time, calendar type and reminder offsets from the preload bean. The
     * start time defaults to the current moment.
     */
    private void fillFromPreload() {
        Calendar startCalendar = Calendar.getInstance();
        titleView.setText(preloadData.title);
        titleView.setSelection(preloadData.title.length());
        // start_time is parsed as epoch milliseconds. Unparseable text is logged and the calendar
        // keeps the current time.
        if (!TextUtils.isEmpty(preloadData.start_time)) {
            try {
                startCalendar.setTimeInMillis(Long.parseLong(preloadData.start_time));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        festivalData.syear = startCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to store months as 1 to 12.
        festivalData.smonth = startCalendar.get(Calendar.MONTH) + 1;
        festivalData.sdate = startCalendar.get(Calendar.DATE);
        festivalData.shour = startCalendar.get(Calendar.HOUR_OF_DAY);
        festivalData.sminute = startCalendar.get(Calendar.MINUTE);
        // A missing or unparseable is_normal leaves isNormal at the bean's existing value.
        if (!TextUtils.isEmpty(preloadData.is_normal)) {
            try {
                festivalData.isNormal = Integer.parseInt(preloadData.is_normal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A negative advance switches ringing off but is still stored as the only offset. saveDate
        // multiplies advance by 1000, so the value is in seconds.
        if (!TextUtils.isEmpty(preloadData.advance)) {
            try {
                festivalData.advance = Integer.parseInt(preloadData.advance);
                if (festivalData.advance < 0) {
                    festivalData.isRing = 0;
                }
                birData.advances = new long[]{festivalData.advance};
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a preload advance, the same default pair used for new records applies.
            festivalData.advance = 0;
            birData.advances = new long[]{0, 24 * 3600};
        }

        advanceView.setText(NotebookUtils.getAdvanceStr(birData.advances));
    }

    /**
     * A missing argument bundle leaves isGuideAdd false and dataId at -1. The relation names and
     * the data manager are loaded in either case.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isGuideAdd = bundle.getBoolean("isGuideAdd", false);
            dataId = bundle.getInt("data_id", -1);
        }
        relationNames = activity.getResources().getStringArray(R.array.notice_relation_array);
        dataManager = CalendarDataManager.open(activity);
    }

    private void bindRoleInfo() {
        // Adopts the stored role object as the fragment's role, so edits to the phone field change
        // the stored role directly.
        if (null != birData && null != birData.role) {
            role = birData.role;
            if (!TextUtils.isEmpty(role.phone)) {
                phoneView.setText(role.phone);
            }
            // A free-text relation_desc wins. Otherwise relation is treated as a 1-based index
            // into relationNames: relation 3 shows relationNames[2]. A relation of 0, or one past
            // the array's end, leaves the label unchanged.
            if (!TextUtils.isEmpty(role.relation_desc)) {
                relationView.setText(role.relation_desc);
            } else if (role.relation - 1 >= 0 && role.relation
                    - 1 < relationNames.length) {
                relationView.setText(relationNames[role.relation
                        - 1]);
                // Copies the resolved name into relation_desc, so later displays and the relation
                // picker see it as text.
                role.relation_desc = relationNames[role.relation - 1];
            }
        }
    }

    private void showDatePicker() {
        hideSoftKeybord();
        DateTimePickerDialog mDateTimePickerDialog = new DateTimePickerDialog(activity, true);
        // Seeds the picker with the current record and the current leap-month flag.
        mDateTimePickerDialog.setDateTime(festivalData, true, true, true, birData.isLeapMonth);
        mDateTimePickerDialog.setDateTimeListener(new DateTimePickerDialog.DateTimeListener() {
            @Override
            public void onDateTime(boolean isNongli, boolean isBirth, int nongliY, int nongliM, int nongliD, int hour, int minute, int isLeapMonth) {
                // For a birthday the year is stored as 0. saveDate then substitutes the current
                // year when it builds the timestamp.
                int year = isBirth ? 0 : nongliY;
                // The picker's isNongli flag is passed through as the isNormal argument.
                setDateTime(year, nongliM, nongliD, hour, minute, isNongli ? 1 : 0, isLeapMonth);
            }

            @Override
            public void onBack() {
            }

        });
        mDateTimePickerDialog.setSelectPosition(1);
        mDateTimePickerDialog.show();
    }

    private void showNoticePicker() {
        hideSoftKeybord();
        NoticeSelectDialog noticeDialog = new NoticeSelectDialog(activity);
        noticeDialog.setNoticeSelectedDialogListener(noticeListener);
        // When ringing is off, -1 is passed both as the advance and as the single offset.
        if (festivalData.isRing != 0) {
            noticeDialog.setData(false, festivalData.advance, birData.advances, 1);
        } else {
            noticeDialog.setData(false, -1, new long[]{-1}, 1);
        }
        noticeDialog.show();
    }

    private NoticeSelectDialog.OnNoticeSelectListener noticeListener = new NoticeSelectDialog.OnNoticeSelectListener() {
        @Override
        public void onNoticeSubmit(long ahead) {
            // A negative value turns the reminder off and any other value sets isRing to 2. In
            // both cases the offsets go back to the default pair, whatever value was chosen.
            if (ahead < 0) {
                festivalData.isRing = 0;
            } else {
                festivalData.isRing = 2;
            }

            birData.advances = new long[]{0, 24 * 3600};
            festivalData.advance = 0;
            setAdvances();
        }

        @Override
        public void onNoticeCancel() {
        }

        @Override
        public void onNoticeSubmitNew(long[] advance) {
            // An empty selection turns ringing off and keeps the default pair for later. A
            // non-empty array becomes the offsets as given.
            if (advance.length <= 0) {
                birData.advances = new long[]{0, 24 * 3600};
                festivalData.isRing = 0;
            } else {
                birData.advances = advance;
                festivalData.isRing = 2;
            }
            // Both callbacks zero advance, so saveDate computes the notice time equal to the start
            // time.
            festivalData.advance = 0;
            setAdvances();
        }
    };

    public void hideSoftKeybord() {
        CommonUtils.hideKeyBord(titleView);
        CommonUtils.hideKeyBord(phoneView);
    }

    /**
     * Returns the save-prompt text when there is something unsaved, or an empty string when there
     * is nothing to save. A new record counts as changed once its trimmed title is non-empty. An
     * existing record counts as changed when any snapshot text differs from the loaded one.
     */
    public String checkIsModify() {
        hideSoftKeybord();
        if (dataId == -1) {
            if (!TextUtils.isEmpty(titleView.getText().toString().trim())) {
                return activity.getString(R.string.notebook_saveNote);
            }
        } else {
            String currentSnapshot = buildSnapshot();
            if (!currentSnapshot.equals(originalSnapshot)) {
                return activity.getString(R.string.notebook_saveNote);
            }
        }
        return "";
    }

    /**
     * An empty phone is accepted. Only a non-empty number that fails
     * CommonUtils.isPhoneNumberValid is rejected.
     */
    public boolean checkPhoneValid() {
        String phoneStr = phoneView.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneStr) && !CommonUtils.isPhoneNumberValid(phoneStr)) {
            return false;
        }
        return true;
    }

    public boolean checkTitleIsEmpty() {
        return TextUtils.isEmpty(titleView.getText().toString().trim());
    }

    /**
     * Fills the derived fields from the form and writes the record. It returns the insert result
     * for a new record or the update result for an existing one.
     */
    public long saveDate() {
        hideSoftKeybord();
        festivalData.update_time = System.currentTimeMillis();
        festivalData.isSyn = 0;
        festivalData.lineType = 2;
        // Flag 5 marks a new record and 6 an edited one. The same value is passed on to the
        // refresh call after an update.
        festivalData.flag = dataId == -1 ? 5 : 6;
        festivalData.title = titleView.getText().toString().trim();
        festivalData.note = noteView.getText().toString().trim();
        Calendar c = Calendar.getInstance();
        // A year of 0, as stored for birthdays by the date picker, is replaced by the current
        // year.
        int sourceYear = festivalData.syear == 0 ? c.get(Calendar.YEAR) : festivalData.syear;
        // set leaves seconds and milliseconds as they were at the moment of saving, so time
        // carries them too.
        c.set(
                sourceYear,
                festivalData.smonth - 1,
                festivalData.sdate,
                festivalData.shour,
                festivalData.sminute);
        festivalData.time = c.getTimeInMillis();
        // The notice fields are the start time minus advance seconds. For example, advance 3600
        // moves them one hour earlier, which can roll back the date at midnight.
        c.setTimeInMillis(c.getTimeInMillis() - festivalData.advance * 1000);
        festivalData.nyear = c.get(Calendar.YEAR);
        festivalData.nmonth = c.get(Calendar.MONTH) + 1;
        festivalData.ndate = c.get(Calendar.DATE);
        festivalData.nhour = c.get(Calendar.HOUR_OF_DAY);
        festivalData.nminute = c.get(Calendar.MINUTE);
        festivalData.cycle = 1;
        festivalData.cycleWeek = 0;
        festivalData.sub_catid = 1003;

        // The role is attached only when is_sms is 1. Otherwise birData keeps whatever role it
        // already held.
        if (birData.is_sms == 1) {
            birData.role = role;
        }
        festivalData.dataFestival4BirBean = birData;
        // Serialised only after birData is attached, so the data string includes the birthday
        // part.
        festivalData.data = festivalData.getDataStr();

        long ret;
        if (dataId == -1) {
            ret = dataManager.insertOneDataToEcalendarTableData(festivalData);
            // The long row id is narrowed to int for the bean's id field.
            festivalData.id = (int) ret;
            ItemActionMenu manager = new ItemActionMenu(activity);
            manager.itemClick(festivalData);
            // Disables the transition animation for the screen change triggered by the item click
            // above.
            getActivity().overridePendingTransition(0, 0);
        } else {
            ret = dataManager.updateOneDataToEcalendarTableData(festivalData);
            // After an update, refreshes dependent views using the record's id, flag, line type
            // and sub category.
            RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(
                    festivalData.id, festivalData.flag,
                    festivalData.lineType, festivalData.sub_catid);
        }
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2001:
                    // The extra is a JSON array of contacts, and only its first entry is read.
                    String contacts = data.getStringExtra("contacts");
                    try {
                        JSONArray array = new JSONArray(contacts);
                        // Clears the previous person before applying the first entry. A malformed
                        // array is logged and leaves the form unchanged.
                        festivalData.dataFestival4BirBean.peoples.clear();
                        if (array.length() > 0) {
                            try {
                                JSONObject obj = array.getJSONObject(0);
                                if (obj.has("icon"))
                                    festivalData.dataFestival4BirBean.peoples.icon = obj.optString("icon");
                                if (obj.has("phone")) {
                                    festivalData.dataFestival4BirBean.peoples.phone = obj.optString("phone");
                                    // The stored phone is the purified form of the picked number,
                                    // and that form is what the field displays.
                                    festivalData.dataFestival4BirBean.role.phone = CommonUtils.purePhone(festivalData.dataFestival4BirBean.peoples.phone);
                                }
                                if (obj.has("name")) {
                                    festivalData.dataFestival4BirBean.peoples.name = obj.optString("name");
                                    // The contact's name replaces the title.
                                    festivalData.title = festivalData.dataFestival4BirBean.peoples.name;
                                }
                                phoneView.setText(festivalData.dataFestival4BirBean.role.phone);
                                titleView.setText(festivalData.title);
                                titleView.setSelection(festivalData.title.length());
                                phoneView.setSelection(festivalData.dataFestival4BirBean.role.phone.length());
                                // An invalid number is still kept. The user only sees a toast.
                                if (!CommonUtils.isPhoneNumberValid(festivalData.dataFestival4BirBean.role.phone)) {
                                    CommonUtils.Toast(activity, getResources().getString(R.string.notice_phonevalid));
                                }

                            } catch (Exception e) {
                                MLog.e(e);
                            }
                        } else {
                            // An empty selection clears the stored and displayed phone.
                            festivalData.dataFestival4BirBean.role.phone = "";
                            phoneView.setText("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case RESULT_IMPORT:
                    ((EFragmentActivity) activity).close();
                    startActivity(new Intent(activity, MainActivity.class));
                    break;
                case RESULT_EDIT_RELATION: {
                    hideSoftKeybord();
                    // Sex defaults to 1 when the result carries no value.
                    festivalData.dataFestival4BirBean.role.sex = data.getIntExtra("sex", 1);
                    festivalData.dataFestival4BirBean.role.relation_desc = data.getStringExtra("relation");
                    if (!TextUtils.isEmpty(festivalData.dataFestival4BirBean.role.relation_desc)) {
                        // The label is read from the fragment's role field, while the check above
                        // reads the record's role.
                        relationView.setText(role.relation_desc);
                    } else {
                        relationView.setText(R.string.notice_uncontact_relation);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        hideSoftKeybord();
        // Views are matched by identity against the three clickable rows. Any other click only
        // hides the keyboard.
        if (v == dateLayout) {
            showDatePicker();
        } else if (v == noticeLayout) {
            showNoticePicker();
        } else if (v == relationLayout) {
            RelationPickerActivity.openRelationPickerActivity(this, RESULT_EDIT_RELATION, festivalData.title, festivalData.dataFestival4BirBean.role.sex, festivalData.dataFestival4BirBean.role.relation_desc);
        }
    }

    /**
     * Shows notice_clock when ringing is off, otherwise the text built from the current offsets.
     */
    public void setAdvances() {
        if (festivalData.isRing == 0) {
            advanceView.setText(R.string.notice_clock);
        } else {
            advanceView.setText(NotebookUtils.getAdvanceStr(birData.advances));
        }
    }

    /**
     * Stores the picked date and time in the start fields and the leap flag in birData, then
     * redraws the date and calendar-type labels.
     */
    public void setDateTime(int year, int month, int date, int hour,
                            int minute, int isNormal, int isLeapMonth) {
        festivalData.syear = year;
        festivalData.smonth = month;
        festivalData.sdate = date;
        festivalData.shour = hour;
        festivalData.sminute = minute;
        festivalData.isNormal = isNormal;
        birData.isLeapMonth = isLeapMonth;
        dateView.setText(NotebookUtils.getYearAndMonth(festivalData.syear,
                festivalData.smonth, festivalData.sdate,
                festivalData.isNormal == 1, true, isLeapMonth)
                + " "
                + CommonUtils.get24Or12HourTime(festivalData.shour,
                festivalData.sminute));

        if (festivalData.isNormal == 1)
            typeView.setText(R.string.festivalTime_yang);
        else
            typeView.setText(R.string.festivalTime_nong);
    }

    /**
     * Used only to post the delayed keyboard request in setEditTextRequest.
     */
    Handler handler = new Handler();

    /**
     * Called from initView right after the title field is found. It focuses the title, puts the
     * cursor after the trimmed text, and opens the keyboard 100 ms later.
     */
    public void setEditTextRequest() {
        if (null != titleView) {
            titleView.requestFocus();
            titleView.setSelection(titleView.getText().toString().trim().length());
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    CommonUtils.showKeyBord(titleView);
                }
            }, 100);
        }
    }

}
