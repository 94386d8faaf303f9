/*
 * A screen for quickly adding up to four birthday reminders, one per tab, each backed by its own
 * FestivalDataBean. initData fills the four beans with defaults, then initView wires the tabs,
 * form fields and date picker and shows tab 0. The form (title, phone, date picker) always mirrors
 * the bean at currentIndex: selectTab pushes a bean into the form, and readFormIntoEvent pulls the
 * form back into a bean before saveDate inserts it into the calendar table. Saved tabs are flagged
 * in savedFlags, can no longer be selected, and after each save the next unsaved tab is opened;
 * when none are left the activity finishes.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.data.FestivalDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFestival4BirBean;
import cn.ralvitor.ecalendar.tools.timepicker.DatePickerView;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BirthdayQuickAddActivity extends EFragmentActivity implements OnClickListener {
    Context context;
    Activity activity;
    /**
     * The icon, label and item id arrays are index-aligned with each other and with festivalData,
     * savedFlags and defaultTitles, so index i always means the same tab everywhere.
     */
    private int[] iconIds = {
            R.id.img_icon_1, R.id.img_icon_2, R.id.img_icon_3, R.id.img_icon_4
    };
    private int[] labelIds = {
            R.id.txt_label_1, R.id.txt_label_2, R.id.txt_label_3, R.id.txt_label_4
    };
    private TextView[] labelViews = new TextView[4];
    private ImageView[] iconViews = new ImageView[4];
    private int[] itemIds = {
            R.id.item_layout_1, R.id.item_layout_2, R.id.item_layout_3, R.id.item_layout_4
    };
    RelativeLayout[] itemLayouts = new RelativeLayout[4];
    /**
     * One flag per tab, set once that tab's bean has been inserted; a flagged tab ignores clicks
     * and is skipped when choosing the next tab.
     */
    Boolean[] savedFlags = {
            false, false, false, false
    };// 保存记录
    private FrameLayout calendarContainer;
    private DatePickerView calendarView;
    private TextView backText;
    private EditText titleEdit, phoneEdit;
    private ImageView headerImage, helpImage;
    private Button saveButton;
    /**
     * Working copy of each tab's reminder; the form edits these in place, and saveDate inserts
     * whichever one is current.
     */
    FestivalDataBean[] festivalData = new FestivalDataBean[4];
    private String[] defaultTitles = {"我的生日", "妈妈的生日", "爸爸的生日", "朋友的生日"};
    MessageDialog unsavedDialog, confirmDialog;

    /**
     * Index of the tab whose bean is shown in the form; set by selectTab and by the save paths.
     */
    int currentIndex = 0;

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    private void initData() {

        // Every bean starts from today's date and current hour with minute 0 and no advance; the
        // per-tab blocks below then override the title, birth year and role.
        for (int i = 0; i < 4; i++) {
            festivalData[i] = new FestivalDataBean();
            festivalData[i].dataFestival4BirBean = new DataFestival4BirBean();
            festivalData[i].isNormal = 1;
            Calendar c = Calendar.getInstance();
            festivalData[i].syear = c.get(Calendar.YEAR);
            festivalData[i].smonth = c.get(Calendar.MONTH) + 1;
            festivalData[i].sdate = c.get(Calendar.DAY_OF_MONTH);
            festivalData[i].shour = c.get(Calendar.HOUR_OF_DAY);
            festivalData[i].sminute = 0;
            festivalData[i].advance = 0;
            // Two reminder offsets: 0 and 86400, which is the number of seconds in one day.
            festivalData[i].dataFestival4BirBean.advances = new long[]{0, 86400};
        }

        festivalData[0].title = defaultTitles[0];
        festivalData[0].syear = 1987;
        festivalData[0].dataFestival4BirBean.role.relation_desc = "自己";

        festivalData[1].title = defaultTitles[1];
        festivalData[1].syear = 1960;
        festivalData[1].dataFestival4BirBean.role.relation_desc = "妈妈";
        festivalData[1].dataFestival4BirBean.role.sex = 0;

        festivalData[2].title = defaultTitles[2];
        festivalData[2].syear = 1960;
        festivalData[2].dataFestival4BirBean.role.relation_desc = "爸爸";
        festivalData[2].dataFestival4BirBean.role.sex = 1;

        festivalData[3].title = defaultTitles[3];
        festivalData[3].syear = 1987;
        festivalData[3].dataFestival4BirBean.role.relation_desc = "朋友";

    }

    private void initView() {
        ViewGroup rootLayout = findViewById(R.id.root_layout);
        setThemeAttr(rootLayout);
        // The listener returns false, so the root layout never consumes the touch and the event
        // continues through normal handling.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        titleEdit = findViewById(R.id.edit_title);
        phoneEdit = findViewById(R.id.edit_phone);
        backText = findViewById(R.id.txt_back);
        backText.setOnClickListener(this);

        headerImage = findViewById(R.id.img_image);
        // The header is full screen width with a 7:15 height ratio, e.g. a 1080-pixel-wide screen
        // gives 1080 * 7 / 15 = 504 pixels of height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppConstants.main_screenWidth, AppConstants.main_screenWidth * 7 / 15);
        headerImage.setLayoutParams(params);

        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        CommonUtils.setViewSelectorBg(saveButton, 1, AppConstants.theme_IconColor, AppConstants.theme_IconColor, AppConstants.theme_IconColor, AppConstants.theme_IconColor, CommonUtils.dip2px(context, 4));
        saveButton.setTextColor(Color.WHITE);


        for (int i = 0; i < itemIds.length; i++) {
            labelViews[i] = findViewById(labelIds[i]);
            iconViews[i] = findViewById(iconIds[i]);
            itemLayouts[i] = findViewById(itemIds[i]);
            // The tab index is stored as the view tag and read back in the click handler, so one
            // listener body serves all four tabs.
            itemLayouts[i].setTag(i);
            itemLayouts[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int index = Integer.parseInt(v.getTag() + "");
                    if (index == currentIndex) {
                        return;
                    }
                    if (savedFlags[index]) {
                        return;
                    }
                    // If the form still matches the current bean there is nothing to lose, so the
                    // switch happens without asking.
                    if (!isEventEdited(festivalData[currentIndex])) {
                        currentIndex = index;
                        selectTab(currentIndex);
                        return;
                    }

                    // The dialog is built once, but both buttons are set again on every click
                    // because their handlers capture this click's target index.
                    if (unsavedDialog == null) {
                        unsavedDialog = new MessageDialog(activity);
                        unsavedDialog.setTitle(context.getString(R.string.notice));
                        unsavedDialog.setMessage(context.getString(R.string.exit_message));
                    }
                    unsavedDialog.setNegativeButton(context.getString(R.string.noSave), new OnClickListener() {
                        public void onClick(View v) {
                            // Even without saving, the edited form is copied into the current
                            // bean, so the edits reappear when the user returns to that tab.
                            readFormIntoEvent(festivalData[currentIndex]);
                            currentIndex = index;
                            selectTab(currentIndex);
                        }
                    });
                    unsavedDialog.setPositiveButton(context.getString(R.string.save), new OnClickListener() {
                        public void onClick(View v) {
                            readFormIntoEvent(festivalData[currentIndex]);
                            restoreDefaultTitle();
                            saveDate(festivalData[currentIndex]);

                            savedFlags[currentIndex] = true;
                            ViewHelper.setAlpha(itemLayouts[currentIndex], 0.4f);
                            int nextIndex = -1;
                            // Searches the other three tabs in wrap-around order starting after
                            // the current one; e.g. with currentIndex 3 and tab 0 saved, i=1
                            // checks tab 0, i=2 finds tab 1.
                            for (int i = 1; i < 4; i++) {
                                int temp = (currentIndex + i) % 4;
                                if (!savedFlags[temp]) {
                                    nextIndex = temp;
                                    break;
                                }
                            }
                            if (nextIndex >= 0) {
                                currentIndex = nextIndex;
                                selectTab(currentIndex);
                            } else {
                                activity.finish();
                            }

                            currentIndex = index;
                            selectTab(currentIndex);
                        }
                    });
                    unsavedDialog.show();
                }
            });
        }

        calendarView = new DatePickerView(activity, false, true, false, true, 2000, 1, 1, 0, false);
        calendarContainer = findViewById(R.id.calendar_container);
        calendarContainer.addView(calendarView.getRoot());
        helpImage = findViewById(R.id.img_help);
        helpImage.setImageBitmap(CommonUtils.getColorBitmap(CommonUtils.drawableToBitmap(activity.getResources().getDrawable(R.drawable.icon_help)), AppConstants.theme_IconColor));
        helpImage.setOnClickListener(this);

        // Runs last because selectTab reads the date picker and help image created above.
        selectTab(0);
    }

    /**
     * Compares the bean with the live form: trimmed title, trimmed phone, then calendar type,
     * year, month and day from the picker's getCurrentData array (indexes 0 to 3). Hour and minute
     * are not compared, so changes to them alone do not count as an edit.
     */
    boolean isEventEdited(FestivalDataBean dataBean) {
        if (!dataBean.title.equals(titleEdit.getText().toString().trim())) {
            return true;
        }
        if (!dataBean.dataFestival4BirBean.role.phone.equals(phoneEdit.getText().toString().trim())) {
            return true;
        }
        int[] calendarData = calendarView.getCurrentData();
        if (dataBean.isNormal != calendarData[0]) {
            return true;
        }
        if (dataBean.syear != calendarData[1]) {
            return true;
        }
        if (dataBean.smonth != calendarData[2]) {
            return true;
        }
        if (dataBean.sdate != calendarData[3]) {
            return true;
        }
        return false;
    }

    /**
     * Only a title still equal to the tab's default is replaced by a shorter relation word; a
     * title the user typed is kept as is, e.g. tab 1 keeps "Aunt" but turns its untouched default
     * into the short form.
     */
    void restoreDefaultTitle() {
        switch (currentIndex) {
            case 0:
                if (festivalData[0].title.equals(defaultTitles[0])) {
                    festivalData[0].title = "我";
                }
                break;
            case 1:
                if (festivalData[1].title.equals(defaultTitles[1])) {
                    festivalData[1].title = "妈妈";
                }
                break;
            case 2:
                if (festivalData[2].title.equals(defaultTitles[2])) {
                    festivalData[2].title = "爸爸";
                }
                break;
            case 3:
                if (festivalData[3].title.equals(defaultTitles[3])) {
                    festivalData[3].title = "朋友";
                }
                break;
        }
    }

    private void showEvent(FestivalDataBean dataBean) {
        titleEdit.setText(dataBean.title);
        // Places the cursor at the end of the text so typing continues after the existing value.
        titleEdit.setSelection(dataBean.title.length());
        phoneEdit.setText(dataBean.dataFestival4BirBean.role.phone);
        phoneEdit.setSelection(dataBean.dataFestival4BirBean.role.phone.length());
    }

    /**
     * Copies the form into the bean, the reverse of showEvent plus the picker data. When a contact
     * phone is attached and its normalized form differs from the typed phone, the contact phone is
     * replaced by the typed one so both stay consistent.
     */
    void readFormIntoEvent(FestivalDataBean dataBean) {
        dataBean.title = titleEdit.getText().toString().trim();
        dataBean.dataFestival4BirBean.role.phone = phoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(dataBean.dataFestival4BirBean.peoples.phone)) {
            if (!dataBean.dataFestival4BirBean.role.phone.equals(CommonUtils.purePhone(dataBean.dataFestival4BirBean.peoples.phone)))
                dataBean.dataFestival4BirBean.peoples.phone = dataBean.dataFestival4BirBean.role.phone;
        }
        int[] calendarData = calendarView.getCurrentData();
        dataBean.isNormal = calendarData[0];
        dataBean.syear = calendarData[1];
        dataBean.smonth = calendarData[2];
        dataBean.sdate = calendarData[3];
    }

    /**
     * Highlights the chosen tab and loads its bean into the title, phone and date picker.
     * Unselected tabs are drawn at 0.6 alpha when saved and fully opaque otherwise.
     */
    void selectTab(int index) {
        currentIndex = index;
        for (int i = 0; i < itemLayouts.length; i++) {
            RelativeLayout itemLayout = itemLayouts[i];
            TextView txtLabel = labelViews[i];
            ImageView imgIcon = iconViews[i];
            if (currentIndex == i) {
                txtLabel.setTextColor(context.getResources().getColor(R.color.white));
                imgIcon.setImageResource(R.drawable.icon_birthday_quick_add_selected);
            } else {
                txtLabel.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                imgIcon.setImageResource(R.drawable.icon_birthday_quick_add_unselected);
                if (savedFlags[i]) {
                    ViewHelper.setAlpha(itemLayout, 0.6f);
                } else {
                    ViewHelper.setAlpha(itemLayout, 1f);
                }
            }
        }

        if (currentIndex < 4) {
            // Save button text is a fixed prefix string followed by the tab's default title, so it
            // names the person being saved even after the title is edited.
            StringBuilder builder = new StringBuilder(activity.getString(R.string.dialog_exit));
            builder.append(defaultTitles[currentIndex]);
            saveButton.setText(builder);
            showEvent(festivalData[currentIndex]);
            calendarView.refreshData2View(festivalData[currentIndex]);
        }

        // The help icon is only shown on the first tab.
        if (currentIndex == 0) {
            helpImage.setVisibility(View.VISIBLE);
        } else {
            helpImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity and context must be set before initView, which uses both to build dialogs,
        // colors and the date picker.
        activity = this;
        context = getApplicationContext();
        setContentView(R.layout.activity_birthday_quick_add);
        // initData has to run first because initView ends with selectTab(0), which reads
        // festivalData.
        initData();
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the contact picker result: the "contacts" extra is a JSON array, and only its
        // first entry fills the current bean's contact icon, phone and name.
        if (resultCode == Activity.RESULT_OK && requestCode == 2001) {
            String json = data.getStringExtra("contacts");
            try {
                JSONArray peoples = new JSONArray(json);
                if (currentIndex >= 4)
                    return;
                FestivalDataBean bean = festivalData[currentIndex];
                // The previous contact is cleared first, so fields missing from the new entry do
                // not keep stale values.
                bean.dataFestival4BirBean.peoples.clear();
                if (peoples.length() > 0) {
                    try {
                        JSONObject people = peoples.getJSONObject(0);
                        if (people.has("icon")) {
                            bean.dataFestival4BirBean.peoples.icon = people.optString("icon");
                        }
                        if (people.has("phone")) {
                            bean.dataFestival4BirBean.peoples.phone = people.optString("phone");
                            // The raw contact phone is kept on peoples while the role phone gets
                            // the normalized form that the phone field shows.
                            bean.dataFestival4BirBean.role.phone = CommonUtils.purePhone(bean.dataFestival4BirBean.peoples.phone);
                        }
                        if (people.has("name")) {
                            bean.dataFestival4BirBean.peoples.name = people.optString("name");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty array means no contact was picked, so the role phone is emptied as
                    // well.
                    bean.dataFestival4BirBean.role.phone = "";
                }

                // Only the title and phone fields are refreshed; the date picker keeps its current
                // values.
                showEvent(bean);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.btn_save:
                // An empty phone is allowed; a non-empty one must pass isPhoneNumberValid,
                // otherwise the keyboard opens on the phone field with the cursor at the end and
                // nothing is saved.
                String phone = phoneEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && !CommonUtils.isPhoneNumberValid(phone)) {
                    CommonUtils.showKeyBord(phoneEdit);
                    phoneEdit.setSelection(phone.length());
                    CommonUtils.Toast(context, R.string.phone_error);
                    return;
                }
                // Order matters: the form goes into the bean first, then the default title is
                // shortened, and only then is the bean inserted.
                readFormIntoEvent(festivalData[currentIndex]);
                restoreDefaultTitle();
                saveDate(festivalData[currentIndex]);

                savedFlags[currentIndex] = true;
                ViewHelper.setAlpha(itemLayouts[currentIndex], 0.4f);
                int nextIndex = -1;
                // Same wrap-around search as in the unsaved dialog: e.g. currentIndex 2 with only
                // tab 3 unsaved, i=1 gives (2+1)%4 = 3, which becomes the next tab.
                for (int i = 1; i < 4; i++) {
                    int temp = (currentIndex + i) % 4;
                    if (!savedFlags[temp]) {
                        nextIndex = temp;
                        break;
                    }
                }
                if (nextIndex >= 0) {
                    currentIndex = nextIndex;
                    selectTab(currentIndex);
                } else {
                    activity.finish();
                }
                break;

            case R.id.img_help:
                // Built once on first use; the positive button has a null listener.
                if (confirmDialog == null) {
                    confirmDialog = new MessageDialog(activity);
                    confirmDialog.setTitle(context.getString(R.string.birthday_calendar_select));
                    confirmDialog.setMessage(context.getString(R.string.birthday_calendar_select_message));
                    confirmDialog.setPositiveButton(context.getString(R.string.see), null);
                }
                confirmDialog.show();

                break;
        }

    }

    /**
     * Stamps the bean with update time and fixed type fields, computes the event time from its
     * date, derives the notice date and time from that, serializes the bean through getDataStr,
     * inserts it and asks RefreshManager to refresh with the bean's id and type fields. Returns
     * the id given by the insert.
     */
    public long saveDate(FestivalDataBean dataBean) {
        Calendar c = Calendar.getInstance();
        dataBean.update_time = System.currentTimeMillis();
        dataBean.isSyn = 0;
        dataBean.lineType = 2;
        dataBean.flag = 5;
        // Calendar months are 0-based, so smonth 5 is set as 4. Only year, month, day, hour and
        // minute are set; seconds and milliseconds keep the values from getInstance.
        c.set(dataBean.syear, dataBean.smonth - 1, dataBean.sdate, dataBean.shour, dataBean.sminute);
        dataBean.time = c.getTimeInMillis();
        // The notice time is the event time moved back by advance seconds (times 1000 for
        // milliseconds); e.g. an advance of 86400 gives one day earlier, and with the default
        // advance of 0 the n fields equal the s fields.
        c.setTimeInMillis(c.getTimeInMillis() - dataBean.advance * 1000);
        dataBean.nyear = c.get(Calendar.YEAR);
        dataBean.nmonth = c.get(Calendar.MONTH) + 1;
        dataBean.ndate = c.get(Calendar.DAY_OF_MONTH);
        dataBean.nhour = c.get(Calendar.HOUR_OF_DAY);
        dataBean.nminute = c.get(Calendar.MINUTE);

        dataBean.cycle = 1;
        dataBean.cycleWeek = 0;
        dataBean.sub_catid = 1003;
        // Serialized after all fields above are set, so the stored data string reflects the final
        // values.
        dataBean.data = dataBean.getDataStr();

        long id = CalendarDataManager.open(context).insertOneDataToEcalendarTableData(dataBean);
        RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(dataBean.id, dataBean.flag,
                dataBean.lineType, dataBean.sub_catid);
        return id;
    }
}
